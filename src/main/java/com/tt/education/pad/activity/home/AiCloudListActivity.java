/*
 * Shows a paged, filterable list of a student's micro-course items, loaded from a server with POST
 * requests. onCreate calls init, which wires the back, query and "all months" buttons, the
 * year-month picker (historyInit) and the pull-to-refresh list, then loads page 1. Every load goes
 * through recorderCloud, which reads the shared state pages, his_year, his_month and the name
 * field, and then fills the shared list that the adapter displays. Tapping an item either first
 * asks the server for a player URL and then opens the video player, or opens the item's share URL
 * in a web view. The mIsRefreshing flag blocks touches on the list while a refresh is pending.
 */
package com.tt.education.pad.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.androidkun.callback.PullToRefreshListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.adapter.AiCloudListAdapter;
import com.tt.education.pad.databinding.ActivityAicloudBinding;
import com.tt.education.pad.javabean.WeiKeBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AiCloudListActivity extends BaseActivity implements PullToRefreshListener {
    private ActivityAicloudBinding binding;
    /**
     * The adapter holds this same list instance, so it is only cleared and appended to, never
     * replaced.
     */
    private List<WeiKeBean> list=new ArrayList<>();
    private AiCloudListAdapter adapter;
    /**
     * The 1-based page number sent to the server. It is reset to 1 on a full reload, raised in
     * onLoadMore before the request, and lowered again if that load-more request fails.
     */
    private int pages=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding = (ActivityAicloudBinding) getDataBinding(R.layout.activity_aicloud));
        init();
    }
    private void init() {
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets RESULT_OK before finishing, so the calling screen gets an OK result for a
                // plain back tap.
                AiCloudListActivity.this.setResult(Activity.RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.btnQuery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads from page 1 using the current month filter and the text in editName.
                recorderCloud(1);
            }
        });
        // btn_time and btn_lin_time must be assigned here, before historyInit attaches its click
        // listener to btn_lin_time.
        btn_time=((TextView)findViewById(R.id.btn_time));
        btn_lin_time=((LinearLayout)findViewById(R.id.btn_lin_time));
        Tools.recLoad(this, binding.recyclerView, this);
        // block touches while a refresh is running
        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch while mIsRefreshing is set; both response
                // listeners in recorderCloud clear it.
                return mIsRefreshing;
            }
        });
        adapter = new AiCloudListAdapter(this, list, new AiCloudListAdapter.MessageInfoClick() {
            @Override
            public void onClick(WeiKeBean bean) {
                // Source "0" needs a second request to turn the share URL into a playable URL; any
                // other source opens the share URL directly in WebviewWeikeActivity.
                if(bean.getSource().equals("0")){
                    getVideoUrl(bean.getShareUrl());
                }else{
                    Intent intent = new Intent(AiCloudListActivity.this, WebviewWeikeActivity.class);
                    intent.putExtra("sign",bean.getShareUrl());
                    startActivity(intent);
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
        // Start state: empty year and month select the highlighted "all months" button, and the
        // first page is then loaded with no month filter.
        historyInit();
        his_year="";
        his_month="";
        binding.btnMaxMonth.setBackgroundResource(R.drawable.gra_blue2);
        binding.btnMaxMonth.setTextColor(Color.parseColor("#FFFFFF"));
        binding.btnTime.setText("");
        recorderCloud(1);
        binding.btnMaxMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the month filter back to empty strings and restores the selected style
                // before reloading page 1.
                his_year="";
                his_month="";
                binding.btnMaxMonth.setBackgroundResource(R.drawable.gra_blue2);
                binding.btnMaxMonth.setTextColor(Color.parseColor("#FFFFFF"));
                binding.btnTime.setText("");
                recorderCloud(1);
            }
        });
    }
    private TextView btn_time;
    private LinearLayout btn_lin_time;
    private String his_year;
    private String his_month;
    private void historyInit() {
        btn_lin_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerView pvCustomTime = new TimePickerBuilder(AiCloudListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        String month = "";
                        // Calendar.MONTH is zero-based, so 1 is added and single digits get a
                        // leading zero: MONTH 2 becomes "03", MONTH 11 becomes "12".
                        if ((calendar.get(Calendar.MONTH) + 1) < 10) {
                            month = "0" + (calendar.get(Calendar.MONTH) + 1);
                        } else {
                            month = "" + (calendar.get(Calendar.MONTH) + 1);
                        }
                        btn_time.setText(calendar.get(Calendar.YEAR) + "-" + month);
                        his_year = calendar.get(Calendar.YEAR) + "";
                        his_month = month;

                        // Picking a month switches the "all months" button to its unselected style
                        // and reloads from page 1 with the new his_year and his_month.
                        binding.btnMaxMonth.setBackgroundResource(R.drawable.oval_blue8);
                        binding.btnMaxMonth.setTextColor(Color.parseColor("#5E5E5E"));
                        recorderCloud(1);
                    }
                })
                        .setTitleText("选择日期")//标题文字
                        .setCancelColor(Color.GRAY)//取消按钮文字颜色
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setLabel("年", "月", "", "", "", "")
                        .build();
                pvCustomTime.show();
            }
        });

    }
    public void getVideoUrl(String shareUrl) {
        // The loading dialog is dismissed first thing in the success path, before any JSON
        // parsing, so a parse failure still closes it.
        createLoadingDialog();
        StringRequest stringrequest = new StringRequest(Request.Method.POST, "http://www.edu-service.example/teacher/microcoursevideo/getPlayerUrl",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("获取视频链接", response);
                        try {
                            dismisProgressDialog();
                            // The playable URL is read from the "data" field; if that field is
                            // missing, getString throws, the exception is caught, and no player
                            // screen opens.
                            JSONObject jsonobject = new JSONObject(response);
                            Log.i("获取视频链接", jsonobject.getString("data"));
                            Intent intent = new Intent(AiCloudListActivity.this, VideoPlayerActivity.class);
                            intent.putExtra("url", jsonobject.getString("data"));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                checkError(volleyError);
                dismisProgressDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The share URL is sent as a form parameter named shareUrl in the POST body.
                params.put("shareUrl", shareUrl);
                return params;
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringrequest);
    }
    private boolean mIsRefreshing=false;
    // pull: 1 = reload from the first page, 2 = load the next page
    private void recorderCloud(final int pull) {
        // A full reload always starts at page 1; a load-more (pull 2) uses the pages value that
        // onLoadMore has already raised.
        if(pull==1){
            pages=1;
        }
        Tools.logLook("微课", "http://www.edu-service.example/student/microcourse/getStudentMicroCourse");
        Map<String, Object> params = new HashMap<>();
        params.put("studentId", BcUtils.getStudentId());
        params.put("page", pages);
        params.put("pageSize", 10);
        // When no month has been picked, year and month go out as empty strings.
        params.put("year",his_year);
        params.put("isNewVersion","1");
        params.put("month", his_month);
        params.put("courseName", binding.editName.getText().toString());
        Tools.logLook("微课", Tools.getReqJson(params));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "http://www.edu-service.example/student/microcourse/getStudentMicroCourse", Tools.getReqJson(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The old items are cleared only once a response arrives, so they stay visible
                // while the request is running.
                mIsRefreshing = false;
                if (pull == 1) {
                    pages = 1;
                    list.clear();
                    binding.recyclerView.setRefreshComplete();
                }else if(pull==2) {
                    binding.recyclerView.setLoadMoreComplete();
                }
                Tools.logLook("微课", response.toString());
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    // Records are added only when Tools.getJsonData accepts the response; each
                    // element of data.records is read as a string and parsed by Gson into a
                    // WeiKeBean.
                    if (Tools.getJsonData(response)) {
                        JSONObject data = response.getJSONObject("data");
                        JSONArray array =data.getJSONArray("records");
                        if(array.length()!=0){
                            for (int i = 0; i < array.length(); i++) {
                                String sour=array.getString(i);
                                WeiKeBean bean = gson.fromJson(sour, WeiKeBean .class);
                                list.add(bean);
                            }
                        }
                    }
                    // The adapter is notified even when getJsonData rejects the response, so a
                    // rejected full reload leaves the list empty.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mIsRefreshing = false;
                if (pull == 1) {
                    pages = 1;
                    // A failed full reload also empties the list rather than keeping the old
                    // items.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    binding.recyclerView.setRefreshComplete();
                }else if(pull==2) {
                    // A failed load-more takes pages back one step so the next load-more asks for
                    // the same page again; for example, pages 3 fails and returns to 2. The > 1
                    // check keeps it from going below 1.
                    if (pages > 1) {
                        pages--;
                    }
                    binding.recyclerView.setLoadMoreComplete();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Headers come from Tools.sendVolleyMap built on an empty map.
                return Tools.sendVolleyMap(params);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }
    @Override
    public void onRefresh() {
        // The flag is set before the request is queued, so touches are blocked from this point
        // until a response or an error clears it.
        mIsRefreshing = true;
        // A zero delay queues the reload on the view's handler so it runs after the current
        // refresh callback returns.
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recorderCloud(1);
            }
        }, 0);
    }
    @Override
    public void onLoadMore() {
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is raised before recorderCloud(2), which uses it as is; the error
                // listener undoes the increment if the request fails.
                pages++;
                recorderCloud(2);
            }
        }, 0);
    }

}
