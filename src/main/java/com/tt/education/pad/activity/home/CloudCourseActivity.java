/*
 * Shows a student's cloud classes in one RecyclerView with two tabs: upcoming courses, fetched
 * page by page, and the history for one year and month. The type field records the active tab, and
 * onRefresh, onLoadMore and onRestart use it to choose between notcloud and recorderCloud. Both
 * post to the server through the shared Volley queue, refill c_course_list or hisory_list, and
 * notify the matching adapter. Tapping an upcoming course starts a chain: liveIdInit gets a
 * liveId, getstuListNew uses it to fetch the member list and a sign, and initKetang launches the
 * live class with them.
 */
package com.tt.education.pad.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.Time;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.briretix.data.User;
import cn.briretix.upime.ClassConfig;
import cn.briretix.upime.ILiveClassListener;
import cn.briretix.upime.IResourceCallback;
import cn.briretix.upime.IResourceProvider;
import cn.briretix.upime.IUrlCallback;
import cn.briretix.upime.SignCallback;
import cn.briretix.upime.UpimeBoard;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidkun.callback.PullToRefreshListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.adapter.CloudCourseStartAdapter;
import com.tt.education.pad.adapter.CloudHistoryAdapter;
import com.tt.education.pad.constans.App;
import com.tt.education.pad.databinding.ActivityCloudcourseBinding;
import com.tt.education.pad.javabean.CloudCourseBean;
import com.tt.education.pad.javabean.CloudHisoryBean;
import com.tt.education.pad.javabean.CloudStuBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.OssUrlUtil;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.Arith;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudCourseActivity extends BaseActivity implements PullToRefreshListener {
    private ActivityCloudcourseBinding binding;
    /**
     * Page number sent to notcloud. Refresh resets it to 1 and onLoadMore raises it before
     * requesting.
     */
    private int pages=1;
    /**
     * Set by onRefresh and cleared when a reload finishes or fails. While true, the list's touch
     * listener consumes every touch event.
     */
    private boolean mIsRefreshing = false;
    /**
     * Rows for the upcoming tab. A refresh clears it and a load-more appends to it, both inside
     * the response callback.
     */
    private List<CloudCourseBean> c_course_list=new ArrayList<>();
    /**
     * Rows for the history tab. Every recorderCloud response or error replaces the whole list.
     */
    private List<CloudHisoryBean> hisory_list=new ArrayList<>();
    private CloudCourseStartAdapter cloudCourseStartAdapter;
    private CloudHistoryAdapter cloudHistoryAdapter;
    /**
     * Either "c_course" for the upcoming tab or "c_history" for the history tab. Refresh and
     * restart branch on this value, and load-more only acts on "c_course".
     */
    private String type="c_course";
    /**
     * Year and month sent to the history request. historyInit sets them to the current month and
     * the picker overwrites them.
     */
    private String his_year,his_month;
    /**
     * Points at the most recently created instance, assigned in onCreate.
     */
    public static CloudCourseActivity cloudCourseActivity= null;
    private CountDownTimer countDownTimer;
    /**
     * Resource hooks for the live class SDK. Only the sign query and resource-center support
     * answer true, and only file-name lookups do any work.
     */
    IResourceProvider resProvider  = new IResourceProvider() {
        @Override
        public boolean supportResourceCenter() {
            return true;
        }
        @Override
        public void showResourceCenter() {
        }
        @Override
        public void getExtFileName(Object o, IResourceCallback iResourceCallback) {
            // A null object leaves the callback uninvoked. Otherwise its string form is passed to
            // OssUrlUtil together with the callback that will receive the URL.
            if (o!=null)
            {
                Log.i("TAG",o.toString());
                OssUrlUtil.getInstance().getUrl(o.toString(),iResourceCallback);
            }
        }
        @Override
        public boolean signQuery(Map map, SignCallback signCallback) {
            return true;
        }
        @Override
        public void dismissResourceCenter() {
        }
        @Override
        public void getWebviewUrl(int i, IUrlCallback iUrlCallback) {
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cloudCourseActivity=this;
        // The binding has to be assigned before init runs, because every later view access goes
        // through it.
        setContentView(binding=(ActivityCloudcourseBinding)this.getDataBinding(R.layout.activity_cloudcourse));
        init();
    }

    private void init() {
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        // Runs first so the date label and the history year and month are set before any tab can
        // request history.
        historyInit();
        Tools.recLoad(this,binding.recyclerView,this);
        // Returning mIsRefreshing swallows taps and scrolls during a refresh, so rows cannot be
        // clicked while the list is being cleared and refilled.
        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mIsRefreshing;
            }
        });
        cloudCourseStartAdapter = new CloudCourseStartAdapter(this, c_course_list, new CloudCourseStartAdapter.MessageInfoClick() {
            @Override
            public void onClick(CloudCourseBean information) {
                Log.i("时间",information.getToTime());
                // getToTime is parsed as an int and compared with 300. For example, 301 shows the
                // not-started toast, while 300 or less goes on to liveIdInit.
                if (Integer.parseInt(information.getToTime())>5*60){
                    toast("课程未开始");
                }else {
                    Tools.getYunyingBc();
                    liveIdInit(information);
                }
            }
        });
        binding.recyclerView.setAdapter(cloudCourseStartAdapter);
        // Switching to the upcoming tab resets paging, restyles both buttons, hides the month
        // picker and reloads page 1. It then installs a fresh adapter over the same c_course_list.
        binding.txtNotstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pages=1;
                type="c_course";
                binding.txtNotstart.setBackgroundResource(R.mipmap.cloud_btn1);
                binding.txtHistory.setBackgroundResource(R.mipmap.cloud_btn3);
                binding.txtNotstart.setTextColor(Color.parseColor("#FFFFFF"));
                binding.txtHistory.setTextColor(Color.parseColor("#4D5364"));
                binding.btnLinTime.setVisibility(View.GONE);
                // The request is asynchronous, and Volley delivers responses on the main thread
                // after this handler returns. The adapter assigned below is therefore the one
                // notified when data arrives.
                notcloud(1);
                cloudCourseStartAdapter = new CloudCourseStartAdapter(CloudCourseActivity.this, c_course_list, new CloudCourseStartAdapter.MessageInfoClick() {
                    @Override
                    public void onClick(CloudCourseBean information) {
                        Log.i("时间",information.getToTime());
                        if (Integer.parseInt(information.getToTime())>5*60){
                            toast("课程未开始");
                        }else {
                            liveIdInit(information);
                        }
                    }
                });
                binding.recyclerView.setAdapter(cloudCourseStartAdapter);
            }
        });
        // Switching to history restyles the buttons, shows the month picker and reloads the
        // selected month. It then installs a history adapter whose row click opens
        // CloudWebviewActivity with the row's file location as "sign".
        binding.txtHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pages=1;
                type="c_history";
                binding.txtNotstart.setBackgroundResource(R.mipmap.cloud_btn4);
                binding.txtHistory.setBackgroundResource(R.mipmap.cloud_btn2);
                binding.txtHistory.setTextColor(Color.parseColor("#FFFFFF"));
                binding.txtNotstart.setTextColor(Color.parseColor("#4D5364"));
                binding.btnLinTime.setVisibility(View.VISIBLE);
                // recorderCloud notifies cloudHistoryAdapter only in its callback, which runs
                // after this handler has assigned that adapter a few lines below.
                recorderCloud();
                cloudHistoryAdapter = new CloudHistoryAdapter(CloudCourseActivity.this, hisory_list, new CloudHistoryAdapter.MessageInfoClick() {
                    @Override
                    public void onClick(CloudHisoryBean information) {
                        Intent intent=new Intent(CloudCourseActivity.this,CloudWebviewActivity.class);
                        intent.putExtra("sign",information.getFileLocation());
                        startActivity(intent);
                    }
                });
                binding.recyclerView.setAdapter(cloudHistoryAdapter);
            }
        });
        // Initial load for the default upcoming tab, using pull mode 1 so the list starts at page
        // 1.
        notcloud(1);
    }
    private void getCloudKey(CloudHisoryBean information) {
        createLoadingDialog();
        Tools.logLook("获取历史课堂签名","http://www.school.example/student/cloud/getSDKSign");
        Map<String,Object> map=new HashMap<>();
        map.put("appType","player");
        map.put("appId","YOUR_APP_ID");
        map.put("recordId",information.getRecordId());
        map.put("beginTime",information.getBeginTimestamp());
        map.put("withoutC",true);
        map.put("validTime","1800");
        Tools.logLook("获取历史签名_传值",Tools.getReqJson(map).toString());
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, "http://www.school.example/student/cloud/getSDKSign", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("获取历史课堂签名", response.toString());
                dismisProgressDialog();
                try {
                    String sign=response.getJSONObject("data").getString("sign");
                    Intent intent=new Intent(CloudCourseActivity.this,CloudWebviewActivity.class);
                    intent.putExtra("sign",sign);
                    startActivity(intent);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                checkError(error);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> stringMap=new HashMap<>();
                stringMap.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(stringMap);
            }
        };
        SingleVolleyRequestQueue.getInstance(CloudCourseActivity.this).addToRequestQueue(jsonObjectRequest);
    }
    ArrayList<User> cloudStuList=new ArrayList<>();
    int typeStart=0;
    private String courseId="";
    /**
     * Throttles course entry. The first tap sets typeStart to 1 and starts a 5-second timer that
     * clears it. Any tap before then only shows a toast. For example, taps at 0 s and 3 s send one
     * request, and a tap at 6 s sends another.
     */
    private void liveIdInit(CloudCourseBean information) {
        if (typeStart==0){
            typeStart=1;
            countDownTimer=new CountDownTimer(5 * 1000, 1 * 1000) {
                public void onTick(long millisUntilFinished) {

                }
                public void onFinish() {
                    typeStart=0;
                }
            }.start();
            createLoadingDialog();
            Tools.logLook("校验liveID","http://www.school.example/student/cloud/getCourseLiveId");
            Map<String,Object> map=new HashMap<>();
            map.put("courseId",information.getCourseId());
            map.put("studentId",BcUtils.getStudentId());
            Tools.logLook("校验liveID",Tools.getReqJson(map));
            JsonObjectRequest objectRequest=new JsonObjectRequest(Request.Method.POST, "http://www.school.example/student/cloud/getCourseLiveId", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Tools.logLook("校验liveID",response.toString());
                    Gson gson=new Gson();
                    dismisProgressDialog();
                    try {
                        // The liveId is only read when Tools.getJsonData accepts the response. Any
                        // parse failure is caught and printed, and the chain stops without a
                        // toast.
                        if (Tools.getJsonData(response))
                        {
                            // Records which course is being entered, then hands the liveId on to
                            // fetch the member list and sign.
                            courseId=information.getCourseId();
                            String liveId=response.getJSONObject("data").getString("liveId");
                            getstuListNew(liveId,information);
                        }
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismisProgressDialog();
                    checkError(error);
                }
            }){
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> stringMap=new HashMap<>();
                    stringMap.put("deviceId", GetDeviceId.getDeviceId());
                    return Tools.sendVolleyMap(stringMap);
                }
            };
            SingleVolleyRequestQueue.getInstance(CloudCourseActivity.this).addToRequestQueue(objectRequest);
        }else {
            toast("请求过于频繁，请稍后在试");
        }
    }

    /**
     * Second step of entering a class. It sends the liveId plus a nested "map" of meeting
     * settings, and on success it turns data.studentList into SDK User objects. It then passes
     * those users and data.sign.sign to initKetang.
     */
    private void getstuListNew(String liveId,CloudCourseBean information) {
        createLoadingDialog();
        Tools.logLook("取得云课堂学员列表","http://www.school.example/student/cloud/getStudentListAndSign");
        Map<String,Object> map=new HashMap<>();
        map.put("liveId",liveId);
        Map<String,Object> map1=new HashMap<>();
        map1.put("appType","liveclassSDK");
        map1.put("userType","listener");
        map1.put("meetingType","private");
        map1.put("mediaType","video");
        map1.put("meetingId",liveId);
        map1.put("onClose","back");
        // The bean's begin and end strings are parsed as doubles and passed to Arith.div with
        // 1000.0 before being sent. A non-numeric value throws here, before any request is queued.
        map1.put("beginTime", Arith.div(Double.parseDouble(information.getBeginTime()), 1000.0));
        map1.put("endopTime","");
        map1.put("endTime",Arith.div(Double.parseDouble(information.getEndTime()), 1000.0));
        map1.put("userName",BcUtils.getStudentInfo().getStName());
        // The login name is the fixed prefix "listener_" followed by the student id, which matches
        // the listener userType set above.
        map1.put("loginName","listener_"+BcUtils.getStudentId());
        map1.put("topic",information.getClassName());
        map1.put("enableDelay",true);
        map.put("map",map1);
        //上传
        Tools.logLook("传输json",map.toString());
        JsonObjectRequest objectRequest=new JsonObjectRequest(Request.Method.POST, "http://www.school.example/student/cloud/getStudentListAndSign", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("取得云课堂学员列表", response.toString());
                Gson gson=new Gson();
                dismisProgressDialog();
                try {
                    if (Tools.getJsonData(response))
                    {
                        // Cleared first so that entering a class twice does not repeat members
                        // from the earlier launch.
                        cloudStuList.clear();
                        JSONObject object=response.getJSONObject("data");
                        JSONArray array=object.getJSONArray("studentList");
                        for (int i=0;i<array.length();i++)
                        {
                            // Each array element is read back as a JSON string and mapped through
                            // Gson. Its login name, display name, role type and image URL are then
                            // copied onto a User.
                            CloudStuBean stuBean=gson.fromJson(array.getString(i),CloudStuBean.class);
                            User user=new User();
                            user.setLoginName(stuBean.getLoginName());
                            user.setName(stuBean.getUserName());
                            user.setRole(stuBean.getRoleType());
                            user.avatar=stuBean.getImageUrl();
                            cloudStuList.add(user);
                        }
                        String sign=object.getJSONObject("sign").getString("sign");
                        initKetang(sign,cloudStuList);
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                checkError(error);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> stringMap=new HashMap<String, String>();
                stringMap.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(stringMap);
            }
        };
        SingleVolleyRequestQueue.getInstance(CloudCourseActivity.this).addToRequestQueue(objectRequest);
    }
    /**
     * Fills a ClassConfig with the sign as the class URL, the SDK host, the student's name and the
     * member list, and launches the live class through App.styleUpime. The listener ignores all
     * SDK callbacks.
     */
    public void initKetang(String sign,ArrayList<User> stuList)
    {
        ClassConfig config = new ClassConfig();
        config.classURL = sign;
        // enable the class feature flags 0x02 | 0x04 | 0x08 | 0x10
        config.features |= 0x1e;
        config.host = "http://www.briretix.cn";
        config.userName = BcUtils.getStudentInfo().getStName();
        config.classMember = stuList;
        App.styleUpime.launchLiveClass(config, new ILiveClassListener() {
            @Override
            public void onExited(int i, String s) {
            }
            @Override
            public void onLiveClassReady(UpimeBoard upimeBoard) {
            }
            @Override
            public void onSkinChanged(int i) {
            }
        });
    }
    private void historyInit() {
        Time time = new Time();    //获取系统的时间
        time.setToNow();
        int year =time.year;   //当前年
        // Time.month counts from 0, so 1 is added. For example, March gives 2 and becomes 3.
        int month=time.month+1;    //当前月
        String monthStr="";
        // Single-digit months are zero-padded for the label only, so month 3 shows as "03" after
        // the year.
        if (month<10) {
            monthStr = "0" + month;
        }else
        {
            monthStr=month+"";
        }
        binding.btnTime.setText(year+"-"+monthStr);
        his_year=String.valueOf(year);
        his_month=String.valueOf(month);
        // The picker writes the chosen year and padded month into the label and the history
        // fields, then reloads history for that month right away.
        binding.btnLinTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerBuilder(CloudCourseActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Calendar c=Calendar.getInstance();
                        c.setTime(date);
                        String monthStr="";
                        if ((c.get(Calendar.MONTH) + 1)<10) {
                            monthStr = "0" + (c.get(Calendar.MONTH) + 1);
                        }else
                        {
                            monthStr=(c.get(Calendar.MONTH) + 1)+"";
                        }
                        binding.btnTime.setText(c.get(Calendar.YEAR)+"-"+monthStr);
                        his_year=String.valueOf(c.get(Calendar.YEAR));
                        his_month=monthStr;
                        recorderCloud();
                    }
                }).setTitleText("选择日期")//标题文字
                        .setCancelColor(Color.GRAY)
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setLabel("年", "月", "", "", "", "")
                        .build().show();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reloads whichever tab is active when the user comes back from another screen, such as the
     * history web view or the live class.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (type.equals("c_course")) {
            notcloud(1);
        }else {
            recorderCloud();
        }
    }
    /**
     * pull is 1 for a refresh or first load, and 2 for load-more. Mode 1 forces page 1. Mode 2
     * uses the page that onLoadMore has already raised.
     */
    public void notcloud(int pull) {
        binding.recyclerView.setLoadingMoreEnabled(true);
        if (pull==1){
            pages=1;
        }
        Tools.logLook("未开始课程","http://www.school.example/student/cloud/getNotBeginClass");
        Map<String,Object> map=new HashMap<>();
        map.put("studentId",BcUtils.getStudentId());
        map.put("page",pages);
        JsonObjectRequest objectRequest=new JsonObjectRequest(Request.Method.POST, "http://www.school.example/student/cloud/getNotBeginClass", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The list is cleared when the response arrives rather than when the request is
                // sent. Old rows stay visible until then, and each mode closes its own refresh or
                // load-more indicator.
                if (pull==1) {
                    pages = 1;
                    c_course_list.clear();
                    binding.recyclerView.setRefreshComplete();
                }else if(pull==2){
                    binding.recyclerView.setLoadMoreComplete();
                }
                Tools.logLook("未开始课程", response.toString());
                Gson gson=new Gson();
                dismisProgressDialog();
                try {
                    if (Tools.getJsonData(response))
                    {
                        JSONObject object=response.getJSONObject("data");
                        JSONArray array=object.getJSONArray("records");
                        // A non-empty page is appended. An empty page leaves the list unchanged
                        // and shows the all-loaded toast.
                        if (array.length()!=0) {
                            binding.recyclerView.setLoadingMoreEnabled(true);
                            for (int i = 0; i < array.length(); i++) {
                                CloudCourseBean courseBean = gson.fromJson(array.getString(i), CloudCourseBean.class);
                                c_course_list.add(courseBean);
                            }
                        }else {
                            toast("已加载全部数据");
                        }
                    }
                    // Only reached if no exception occurs before it. mIsRefreshing is cleared and
                    // the adapter redrawn for both the accepted and the rejected response.
                    mIsRefreshing = false;
                    cloudCourseStartAdapter.notifyDataSetChanged();
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                // A failed refresh empties the list. A failed load-more rolls the page back so the
                // next attempt asks for the same page. For example, onLoadMore raises pages from 2
                // to 3, and the failure returns it to 2.
                if (pull==1) {
                    pages = 1;
                    c_course_list.clear();
                    cloudCourseStartAdapter.notifyDataSetChanged();
                    binding.recyclerView.setRefreshComplete();
                    mIsRefreshing = false;
                }else if(pull==2){
                    binding.recyclerView.setLoadMoreComplete();
                    pages--;
                    mIsRefreshing = false;
                }
                checkError(error);
            }
        }){
            // Every request in this class adds a deviceId entry to a map, passes it through
            // Tools.sendVolleyMap, and sends the result as the headers.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> stringMap=new HashMap<>();
                stringMap.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(stringMap);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(objectRequest);

    }

    /**
     * History is a single unpaged list for his_year and his_month. Load-more is turned off for it,
     * and each response replaces hisory_list.
     */
    private void recorderCloud() {
        binding.recyclerView.setLoadingMoreEnabled(false);
        createLoadingDialog();
        Tools.logLook("历史课堂","http://www.school.example/student/cloud/getHistoryLiveClassList");
        Map<String,Object> map=new HashMap<>();
        map.put("studentId",BcUtils.getStudentId());
        map.put("year",his_year);
        map.put("month",his_month);
        Tools.logLook("历史课堂传输json",Tools.getReqJson(map));
        JsonObjectRequest objectRequest=new JsonObjectRequest(Request.Method.POST, "http://www.school.example/student/cloud/getHistoryLiveClassList", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The list is cleared, the refresh indicator closed and touches unblocked before
                // parsing. A rejected or malformed response therefore leaves an empty list rather
                // than stale rows.
                hisory_list.clear();
                binding.recyclerView.setRefreshComplete();
                mIsRefreshing = false;
                Tools.logLook("历史课堂", response.toString());
                Gson gson=new Gson();
                dismisProgressDialog();
                try {
                    if (Tools.getJsonData(response))
                    {
                        // Unlike the upcoming request, the history rows are read from a "data"
                        // array directly, with no records wrapper.
                        JSONArray array=response.getJSONArray("data");
                        if (array.length()!=0) {
                        for (int i = 0; i < array.length(); i++) {
                            CloudHisoryBean hisoryBean = gson.fromJson(array.getString(i), CloudHisoryBean.class);
                            hisory_list.add(hisoryBean);
                        }
                        }
                    }
                    cloudHistoryAdapter.notifyDataSetChanged();
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the history list is emptied and redrawn so stale rows from another
                // month do not remain.
                hisory_list.clear();
                cloudHistoryAdapter.notifyDataSetChanged();
                binding.recyclerView.setRefreshComplete();
                mIsRefreshing = false;
                dismisProgressDialog();
                checkError(error);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> stringMap=new HashMap<>();
                stringMap.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(stringMap);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(objectRequest);
    }

    @Override
    public void onRefresh() {
        mIsRefreshing = true;
        // Posting with a zero delay runs the reload on a later pass of the main loop, after the
        // pull-to-refresh callback has returned.
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type.equals("c_course")) {
                    notcloud(1);
                }else {
                    recorderCloud();
                }
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        // Load-more only requests data on the upcoming tab, where it raises the page before asking
        // for it with mode 2.
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pages++;
                if (type.equals("c_course")) {
                    notcloud(2);
                }
            }
        }, 0);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is null-checked before its timers are cancelled.
        if (cloudCourseStartAdapter!= null) {
            //取消所有定时器
            cloudCourseStartAdapter.cancelAllTimers();
        }
    }
}
