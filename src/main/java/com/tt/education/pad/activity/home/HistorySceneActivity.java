/*
 * Shows a paged list of the student's past homework entries fetched by POST, and opens
 * HistorySceneReadyActivity for a tapped entry. getPracticeList handles both refresh and
 * load-more. Refresh (pull 1) restarts at page 1 and replaces the list; load-more (pull 2) appends
 * the next page. It shares listData with the adapter and the pages counter with onLoadMore.
 * onRefresh and onLoadMore are called by the pull-to-refresh list, and mIsRefreshing blocks
 * touches between a refresh start and its response. A tap picks question ids from the entry's
 * schedule by its type and fetches those questions before navigating.
 */
package com.tt.education.pad.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidkun.callback.PullToRefreshListener;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.adapter.HistorySceneChangetAdapter;
import com.tt.education.pad.databinding.ActivityHistorysceneBinding;
import com.tt.education.pad.javabean.SceneListBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paged list of past scene-mode homework; tapping an entry loads its questions.
 */
public class HistorySceneActivity extends BaseActivity implements PullToRefreshListener {

    private HistorySceneChangetAdapter practiceAdapter;

    private ActivityHistorysceneBinding binding;
    /**
     * Backing list handed to the adapter by reference; it changes only in the request callbacks,
     * and each change is followed by notifyDataSetChanged.
     */
    private List<SceneListBean> listData = new ArrayList<>();
    /**
     * Raised by onRefresh and cleared when the refresh or load-more request answers, on success or
     * failure; the touch listener reads it.
     */
    private boolean mIsRefreshing = false;
    /**
     * One-based page number sent with each list request. Refresh resets it to 1, onLoadMore raises
     * it, and a failed load-more lowers it again.
     */
    private int pages = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityHistorysceneBinding) getDataBinding(R.layout.activity_historyscene);
        setContentView(binding);
        init();
    }

    private String errorIds = "";

    private void init() {
        binding.txtClaName.setText(BcUtils.getStudentInfo().getClassName());
        createLoadingDialog();

        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });


        Tools.recLoad(this, binding.recyclerView, this);
        // Load-more starts off here, but every getPracticeList call turns it back on, so it is
        // enabled as soon as the first fetch is sent.
        binding.recyclerView.setLoadingMoreEnabled(false);
        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so scrolls and taps on the list are ignored
                // while a pull-to-refresh waits for its response.
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });

        practiceAdapter = new HistorySceneChangetAdapter(this, listData, new HistorySceneChangetAdapter.MessageInfoClick() {

            @Override
            public void onClick(SceneListBean msg) {
                // The entry's type string selects which schedule id list to send; types 5 and 11
                // both use the sentence ids. A type outside these cases leaves ids empty, and the
                // request is still sent with it.
                int lxname = Integer.parseInt(msg.getType());
                SceneListBean.Schedule schedule = msg.getSchedule();
                String ids = "";
                switch (lxname) {
                    case 5:
                        ids =  schedule.getSentenceIds();
                        break;
                    case 6:
                        ids = schedule.getTextIds();
                        break;
                    case 7:
                        ids = schedule.getSelfAssemblingIds();
                        break;
                    case 8:
                        ids = schedule.getaWordIds();
                        break;
                    case 9:
                        ids = schedule.getSubjectIds();
                        break;
                    case 11:
                        ids = schedule.getSentenceIds();
                        break;
                }
                getTaskInfo(ids, msg);

            }
        });


        binding.recyclerView.setAdapter(practiceAdapter);
        // Initial fetch of page 1; onResume also requests page 1 every time the screen comes back.
        getPracticeList(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPracticeList(1);
    }

    /**
     * pull 1 means refresh and pull 2 means load-more; the callbacks capture it to decide whether
     * to replace or append. Old entries stay visible while the request runs, because clearing
     * happens in the callbacks, not here.
     */
    private void getPracticeList(int pull) {
        binding.recyclerView.setLoadingMoreEnabled(true);
        if (pull == 1) {
            pages = 1;
        }
        Tools.logLook("启蒙历史列表", "http://www.school-app.example/student/homework/basic/history");
        Map<String, Object> parms = new HashMap<>();
        parms.put("studentId", BcUtils.getStudentId());
        parms.put("page", pages);
        Log.i("传输json", Tools.getReqJson(parms) + "");
        JsonObjectRequest requestData = new JsonObjectRequest(Request.Method.POST, "http://www.school-app.example/student/homework/basic/history", Tools.getReqJson(parms), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsppData) {

                // Refresh clears the list only on response, so a refresh that returns an empty
                // result leaves the list empty rather than showing the old rows.
                if (pull == 1) {
                    pages = 1;
                    listData.clear();
                    practiceAdapter.notifyDataSetChanged();
                    binding.recyclerView.setRefreshComplete();
                    mIsRefreshing = false;
                } else if (pull == 2) {
                    binding.recyclerView.setLoadMoreComplete();
                    mIsRefreshing = false;
                }
                Tools.logLook("启蒙历史列表", jsppData);
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    // Items are parsed only when Tools.getJsonData accepts the response. Each
                    // element of data.result is read with getString, mapped to SceneListBean by
                    // Gson, then appended. An empty array adds nothing. A parse failure mid-array
                    // keeps the items already added and is only logged.
                    if (Tools.getJsonData(jsppData)) {
                        JSONObject data = jsppData.getJSONObject("data");
                        JSONArray array = data.getJSONArray("result");
                        if (array.length() != 0) {
                            for (int i = 0; i < array.length(); i++) {

                                listData.add(gson.fromJson(array.getString(i), SceneListBean.class));
                            }
                            practiceAdapter.notifyDataSetChanged();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                dismisProgressDialog();
                if (pull == 1) {
                    pages = 1;
                    listData.clear();
                    practiceAdapter.notifyDataSetChanged();
                    binding.recyclerView.setRefreshComplete();
                    mIsRefreshing = false;
                } else if (pull == 2) {
                    binding.recyclerView.setLoadMoreComplete();
                    // Undoes the increment made in onLoadMore so the next load-more asks for the
                    // same page again: if page 3 fails, pages returns to 2, and the next scroll
                    // requests 3.
                    pages--;
                    mIsRefreshing = false;
                }
                checkError(volleyError);

            }
        }) {

            // Each request carries the device id header, passed through Tools.sendVolleyMap.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };


        // Volley delivers both listeners on the main thread, so the callbacks can touch the
        // adapter and views directly.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(requestData);
    }


    /**
     * 获取题目内容
     */
    private void getTaskInfo(String ids, SceneListBean ls) {
        // Sends the tapped entry's ids. On success it hands the returned question array and the
        // whole entry, both as JSON strings, to HistorySceneReadyActivity under questions and
        // busywork. The loading dialog is closed on both success and error.
        createLoadingDialog();
        Tools.logLook("获取情景模式题内容", "http://www.school-app.example/student/homework/basic/getQuestionsByIds");
        Map<String, Object> parms = new HashMap<>();
        parms.put("cacheType", "cache_221");
        parms.put("ids", ids);
        Log.i("传输json", Tools.getReqJson(parms) + "");
        JsonObjectRequest requestData = new JsonObjectRequest(Request.Method.POST, "http://www.school-app.example/student/homework/basic/getQuestionsByIds", Tools.getReqJson(parms), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("获取情景模式题内容", response);
                dismisProgressDialog();
                try {
                    if (Tools.getJsonData(response)) {

                        JSONObject responseDataJson = response.getJSONObject("data");
                        JSONArray questions = responseDataJson.getJSONArray("result");

                        Intent intent = new Intent(HistorySceneActivity.this, HistorySceneReadyActivity.class);
                        intent.putExtra("questions", questions.toString());
                        intent.putExtra("busywork", new Gson().toJson(ls));
                        startActivity(intent);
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

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(requestData);
    }


    @Override
    public void onRefresh() {
        // The flag is raised before the fetch is scheduled, so the touch listener blocks the list
        // from this point on.
        mIsRefreshing = true;
        // A zero delay still defers the fetch to a later pass of the main message queue, after
        // this refresh callback has returned.
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPracticeList(1);
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is raised inside the posted runnable, just before the load-more fetch
                // that sends it; that fetch's error handler lowers it again.
                pages++;
                getPracticeList(2);
            }
        }, 0);
    }


}
