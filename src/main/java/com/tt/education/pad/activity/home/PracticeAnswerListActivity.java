/*
 * Shows a paged list of the current student's assignments of one type and opens the answering
 * screen for the one tapped. The intent extra "type" ("1", "2" or "3") selects the title image,
 * the request parameter, the JSON array read from the reply, and the id list and cache key used on
 * a tap. getPracticeList posts page requests and fills listData, which PracticeAdapter shares:
 * pull 1 resets to page 1 and replaces the list, and pull 2 appends the page that onLoadMore
 * already advanced. A tap first resumes unfinished answers held by DataApplication; otherwise
 * getAnswerInfo fetches the questions and WorkActivity starts at question zero.
 */
package com.tt.education.pad.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidkun.callback.PullToRefreshListener;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.adapter.PracticeAdapter;
import com.tt.education.pad.databinding.ActivityPracticeBinding;
import com.tt.education.pad.javabean.PracticeListBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.work.WorkActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PracticeAnswerListActivity extends BaseActivity implements PullToRefreshListener {
    private ActivityPracticeBinding binding;
    /**
     * The adapter receives this same list object, so the code clears it or adds to it in place and
     * then calls notifyDataSetChanged rather than handing over a new list.
     */
    private List<PracticeListBean> listData = new ArrayList<>();
    private PracticeAdapter practiceAdapter;
    /**
     * One-based page number sent to the server: onLoadMore raises it before requesting, a page-1
     * pull resets it, and a failed load-more lowers it again.
     */
    private int pages = 1;
    /**
     * While true, the recycler's touch listener consumes all touches so the list can't be scrolled
     * during a pull-to-refresh.
     */
    private boolean mIsRefreshing = false;
    /**
     * Every branch below compares against "1", "2" and "3"; no other value has a case.
     */
    private String typeTopic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityPracticeBinding) getDataBinding(R.layout.activity_practice);
        setContentView(binding);
        typeTopic = getIntent().getExtras().getString("type");
        binding.txtClsname.setText(BcUtils.getStudentInfo().getClassName());
        ImageView cd_txt_title = findViewById(R.id.cd_txt_title);
        if (typeTopic.equals("1")) {
            cd_txt_title.setImageResource(R.mipmap.lable_kanyikan);
        } else if (typeTopic.equals("2")) {
            cd_txt_title.setImageResource(R.mipmap.lable_wanyiwan);
        } else if (typeTopic.equals("3")) {
            cd_txt_title.setImageResource(R.mipmap.lable_lianyilian);
        }
        // The back image returns RESULT_OK to the caller before closing.
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        init();
        Tools.getYunyingBc();
    }

    /**
     * 初始化
     */
    private void init() {
        createLoadingDialog();
        // This activity is passed as the PullToRefreshListener, whose onRefresh and onLoadMore are
        // implemented at the end of the class.
        Tools.recLoad(this, binding.recyclerView, this);
        //处理事件冲突
        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //刷新时拦截触摸事件
                return mIsRefreshing;
            }
        });
        practiceAdapter = new PracticeAdapter(PracticeAnswerListActivity.this, listData, new PracticeAdapter.MessageInfoClick() {
            @Override
            public void onClick(PracticeListBean msg) {
                    // Ignores taps that Tools.isFastDoubleClick reports as too close together, so
                    // a double tap can't start two requests or two answering screens.
                    if (Tools.isFastDoubleClick()) {
                        return;
                    }
                    Log.i("答题列表数据", msg.toString());
                    //查询本地数据，有数据直接读取本地数据跳转
                    JSONObject jsonObject = DataApplication.getInstance().getUnfinished(Integer.parseInt(msg.getId()));
                    if (jsonObject != null) {
                        goAnswerHistory(jsonObject, msg);
                    } else {
                        // The type picks which id list of the schedule to fetch and prefixes the
                        // schedule id to make the cache key; for example, type "2" with schedule
                        // id 7 sends "homework_7".
                        if (typeTopic.equals("1")) {
                            getAnswerInfo(msg.getSchedule().getPrepareIds(), "prepare_" + msg.getSchedule().getId(), msg);
                        } else if (typeTopic.equals("2")) {
                            getAnswerInfo(msg.getSchedule().getHomeworkIds(), "homework_" + msg.getSchedule().getId(), msg);
                        } else if (typeTopic.equals("3")) {
                            getAnswerInfo(msg.getSchedule().getReviewIds(), "review_" + msg.getSchedule().getId(), msg);
                        }
                    }
            }
        });
        binding.recyclerView.setAdapter(practiceAdapter);
        // onResume also loads page 1 right after onCreate. Each page-1 reply clears listData
        // before adding, so whichever reply arrives last sets the list instead of it being
        // doubled.
        getPracticeList(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the adapter to cancel its timers when the screen is destroyed.
        if (practiceAdapter != null) {
            practiceAdapter.cancelAllTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every return to the screen, so the list reflects work done in
        // WorkActivity.
        getPracticeList(1);
    }

    /**
     * 获取作业列表
     */
    private void getPracticeList(final int pull) {
        // Re-enables load-more on every request, whatever the list widget's earlier state.
        binding.recyclerView.setLoadingMoreEnabled(true);
        if (pull == 1) {
            pages = 1;
        }
        String urlPath = "http://www.school-app.example/student/homework/getMyHomeworkByType";
        Tools.logLook("作业列表", urlPath);
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("page", pages);
        map.put("type", typeTopic);
        map.put("size", 20);
        Log.i("传输json", Tools.getReqJson(map) + "");
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, urlPath, Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The old rows are cleared only when a page-1 reply arrives, so they stay visible
                // while the request is in flight.
                if (pull == 1) {
                    pages = 1;
                    listData.clear();
                    practiceAdapter.notifyDataSetChanged();
                    binding.recyclerView.setRefreshComplete();
                } else if (pull == 2) {
                    binding.recyclerView.setLoadMoreComplete();
                }
                Tools.logLook("作业列表", jsonObject);
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    // Rows are parsed only when Tools.getJsonData accepts the reply; otherwise the
                    // list is left as the branch above set it.
                    if (Tools.getJsonData(jsonObject)) {
                        JSONObject jsObj = jsonObject.getJSONObject("data");
                        JSONArray jsonNative = null;
                        // Each type reads a different array name from data, matching the type sent
                        // in the request.
                        switch (typeTopic) {
                            case "1":
                                jsonNative = jsObj.getJSONArray("prepareBusyworks");
                                break;
                            case "2":
                                jsonNative = jsObj.getJSONArray("homeworkBusyworks");
                                break;
                            case "3":
                                jsonNative = jsObj.getJSONArray("reviewBusyworks");
                                break;
                        }
                        // An empty page adds nothing and leaves the list as it was; after a
                        // load-more past the end, pages stays at the advanced number.
                        if (jsonNative.length() != 0) {
                            for (int i = 0; i < jsonNative.length(); i++) {
                                listData.add(gson.fromJson(jsonNative.getString(i), PracticeListBean.class));
                            }
                            practiceAdapter.notifyDataSetChanged();
                        }
                    }
                    // Releases the touch block that onRefresh set.
                    mIsRefreshing = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismisProgressDialog();
                // A failed refresh empties the list. A failed load-more rolls pages back so that
                // the next load-more asks for the same page again: for example, pages 3 fails,
                // drops to 2, and the next onLoadMore requests 3 again.
                if (pull == 1) {
                    pages = 1;
                    listData.clear();
                    practiceAdapter.notifyDataSetChanged();
                    binding.recyclerView.setRefreshComplete();
                    mIsRefreshing = false;
                } else if (pull == 2) {
                    binding.recyclerView.setLoadMoreComplete();
                    pages--;
                    mIsRefreshing = false;
                }
                // Error reporting is left to BaseActivity's checkError.
                checkError(volleyError);
            }
        }) {
            //重写该方法，返回自己想要的请求头内容
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request carries the device id header; the map then goes through
                // Tools.sendVolleyMap before Volley uses it.
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        //请求队列
        SingleVolleyRequestQueue.getInstance(PracticeAnswerListActivity.this).addToRequestQueue(request);
    }

    /**
     * 获取题型数据
     */
    private void getAnswerInfo(String id, String cacheType, PracticeListBean par) {
        createLoadingDialog();
        String urlPath = "http://www.school-app.example/student/homework/getQuestionsByIds";
        Tools.logLook("获取答题题型", urlPath);
        Map<String, Object> map = new HashMap<>();
        map.put("ids", id);
        map.put("cacheType", cacheType);
        Log.i("传输json", Tools.getReqJson(map) + "");
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, urlPath, Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Tools.logLook("获取答题题型", jsonObject);
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    // If the reply is rejected, the dialog is only dismissed and the list screen
                    // stays as it was.
                    if (Tools.getJsonData(jsonObject)) {
                        JSONObject json = jsonObject.getJSONObject("data");
                        goAnswer(json, par);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismisProgressDialog();
                checkError(volleyError);
            }
        }) {
            //重写该方法，返回自己想要的请求头内容
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        //请求队列
        SingleVolleyRequestQueue.getInstance(PracticeAnswerListActivity.this).addToRequestQueue(request);
    }

    /**
     * 跳转到答题页面
     */
    private void goAnswer(JSONObject json, PracticeListBean par) {
        // Makes sure a per-assignment folder exists under the app's external files directory
        // before answering starts; for assignment id "15" it is .../zuoyebao/busyworkId15/.
        try {
            dismisProgressDialog();
            String rootPath = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/" + "busyworkId" + par.getId() + "/";
            File rootFile = new File(rootPath);
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }

            Intent intent = new Intent(this, WorkActivity.class);
            intent.putExtra("submit", true);
            intent.putExtra("showScore", true);
            // A fresh start passes the server's "result" string as the questions, no error
            // questions and no recorded sounds, and begins at index 0.
            intent.putExtra("questions", json.getString("result"));
            Log.i("查看数据", json.getString("result"));
            intent.putExtra("busyworkId", Integer.parseInt(par.getId()));
            intent.putExtra("busyworkType", Integer.parseInt(typeTopic));
            intent.putExtra("errorQuestions", (Bundle) null);
            intent.putExtra("questionIndex", 0);
            intent.putExtra("studentSoundsTempPathList", (Bundle) null);
            // The list screen stays open underneath, so returning from WorkActivity goes through
            // onResume and reloads page 1.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入到做题历史
     */
    private void goAnswerHistory(JSONObject json, PracticeListBean par) {
        try {
            //创建答题缓存目录
            String rootPath = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/" + "busyworkId" + par.getId() + "/";
            File rootFile = new File(rootPath);
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }

            Intent intent = new Intent(this, WorkActivity.class);
            intent.putExtra("submit", true);
            intent.putExtra("showScore", true);
            intent.putExtra("questions", json.getJSONArray("questions").toString());
            Log.i("查看数据", json.getString("questions") + "");
            intent.putExtra("busyworkId", Integer.parseInt(par.getId()));
            intent.putExtra("busyworkType", Integer.parseInt(typeTopic));
            intent.putExtra("errorQuestions", json.getJSONArray("errorQuestions").toString());
            intent.putExtra("questionIndex", json.getInt("questionIndex"));
            intent.putExtra("studentSoundsTempPathList", json.getString("studentSoundsTempPathList"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRefresh() {
        // The flag is set at once, so touches are blocked before the posted request runs after the
        // current message.
        mIsRefreshing = true;
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPracticeList(1);
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        // The page advances inside the posted runnable, just before the pull-2 request that uses
        // it.
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pages++;
                getPracticeList(2);
            }
        }, 0);
    }
}
