/*
 * Shows the student's history tasks in a pull-to-refresh list that loads one page at a time, and
 * opens a read-only answer screen when a row is tapped. init builds the adapter over the shared
 * list and requests page 1 through getQIMENG. onRefresh and onLoadMore post getQIMENG(1) or
 * getQIMENG(2), and the shared pages counter decides which page is sent. A row tap goes through
 * getAnswerInfo, which fetches the questions and passes them to goAnswer, and goAnswer launches
 * WorkActivity.
 */
package com.tt.education.pad.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.tt.education.pad.adapter.HistoryTaskAdapter;
import com.tt.education.pad.databinding.ActivityHistorytaskBinding;
import com.tt.education.pad.javabean.HistoryTaskBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;
import com.xy.zuoyebao.work.WorkActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryTaskActivity extends BaseActivity implements PullToRefreshListener {
    private ActivityHistorytaskBinding binding;
    /**
     * Backing list for historyTaskAdapter; it is changed only on the main thread inside the Volley
     * callbacks, each time followed by notifyDataSetChanged.
     */
    private List<HistoryTaskBean> list = new ArrayList<>();
    private HistoryTaskAdapter historyTaskAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityHistorytaskBinding) getDataBinding(R.layout.activity_historytask);
        setContentView(binding);
        init();
    }

    private void init() {
        createLoadingDialog();
        // Assumes BcUtils.getStudentInfo() already holds the logged-in student; the class name is
        // shown in the header.
        binding.txtClsName.setText(BcUtils.getStudentInfo().getClassName());
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        // Registers this activity as the PullToRefreshListener, so the recycler view calls
        // onRefresh and onLoadMore below.
        Tools.recLoad(HistoryTaskActivity.this, binding.recyclerView, HistoryTaskActivity.this);
        historyTaskAdapter = new HistoryTaskAdapter(HistoryTaskActivity.this, list, new HistoryTaskAdapter.MessageInfoClick() {
            @Override
            public void onClick(String ids, int type) {
                // Rapid repeated taps are dropped, so only one question request is queued per tap
                // burst.
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                getAnswerInfo(ids,type);
            }
        });
        binding.recyclerView.setAdapter(historyTaskAdapter);
        // The list is still empty here; rows appear when the page-1 response fills it.
        historyTaskAdapter.notifyDataSetChanged();
        //获取列表
        getQIMENG(1);
    }

    private void getAnswerInfo(String ids,int type) {
        //获取答题题型
        String url = "http://www.edu-app.example/student/homework/getQuestionsByIds";
        Tools.logLook("获取答题题型", url);
        // Request body for the question lookup: the ids string from the tapped row, plus a
        // cacheType entry sent with a fixed value.
        Map<String, Object> loginMap = new HashMap<>();
        loginMap.put("ids", ids);
        loginMap.put("cacheType", "cacheType");
        Log.i("传输json", "" + Tools.getReqJson(loginMap));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(loginMap), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Tools.logLook("获取答题题型", jsonObject);
                Gson gson = new Gson();
                // Runs before parsing, so the loading dialog is dismissed even when the body
                // reports failure or parsing throws.
                dismisProgressDialog();
                try {
                    // Tools.getJsonData decides from the response body whether it succeeded; only
                    // then is data.result handed on.
                    if (Tools.getJsonData(jsonObject)) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        //跳转答题页面
                        goAnswer(jsonObject1,type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                checkError(volleyError);
            }
        }) {
            //  在这里设置请求的header
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request carries the deviceId header, and the map returned by
                // Tools.sendVolleyMap is what is sent.
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        // Uses the shared request queue, so the response arrives later on the main thread and the
        // activity may already be finishing.
        SingleVolleyRequestQueue.getInstance(HistoryTaskActivity.this).addToRequestQueue(jsonObjectRequest);
    }

    private void goAnswer(JSONObject jsonObject1, int type) {
        try {
            // Creates the working folder under the app's external files dir; its last segment
            // carries the same 0 passed as busyworkId. If external storage is unavailable,
            // getExternalFilesDir returns null, the exception is caught below and no screen opens.
            String path = getExternalFilesDir(null).getAbsolutePath() + "/" + "zuoyebao" + "/" + "busyworkId0" + "/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            Intent intent = new Intent(HistoryTaskActivity.this, WorkActivity.class);
            intent.putExtra("submit", false);//是否提交作答
            intent.putExtra("showScore", true);//是否显示审阅
            // The questions travel as the raw JSON string from data.result, and WorkActivity
            // parses it.
            intent.putExtra("questions", jsonObject1.getString("result"));
            Log.i("查看数据", jsonObject1.getString("result"));
            intent.putExtra("busyworkId", 0);//任务id
            intent.putExtra("busyworkType", type);//任务题类型
            //收错题时用
            intent.putExtra("errorQuestions", (Bundle) null);//Bundle
            intent.putExtra("questionIndex", 0);//题序
            // Like errorQuestions above, the (Bundle) cast picks the Bundle overload of putExtra,
            // because a bare null would match several overloads.
            intent.putExtra("studentSoundsTempPathList", (Bundle) null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page number sent to the server. Refresh resets it to 1, load more raises it before the
     * request and an error lowers it again.
     */
    private int pages = 1;//默认值为1
    /**
     * Set true when a refresh starts and back to false when a response or error is handled.
     */
    private boolean mIsRefreshing = false;

    //获取列表   1下拉刷新 2加载更多
    private void getQIMENG(int pull) {
        // pull is 1 for refresh (page 1, replace the list) or 2 for load more (next page, append).
        // Load-more is re-enabled at the start of every request.
        binding.recyclerView.setLoadingMoreEnabled(true);
        if (pull == 1) {
            pages = 1;
        }
        String url = "http://www.edu-app.example/student/homework/history";
        Tools.logLook("启蒙历史任务", url);
        Map<String, Object> loginMap = new HashMap<>();
        loginMap.put("studentId", BcUtils.getStudentId());
        // Sends the current pages value. For example, after two load-mores from a fresh list this
        // is 3.
        loginMap.put("page", pages);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(loginMap), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // On refresh the old rows stay visible until a reply arrives, and are cleared here
                // before the new page is appended. They are cleared even if the body then reports
                // failure, which leaves an empty list.
                if (pull == 1) {
                    pages = 1;
                    list.clear();
                    historyTaskAdapter.notifyDataSetChanged();
                    binding.recyclerView.setRefreshComplete();
                } else if (pull == 2) {
                    binding.recyclerView.setLoadMoreComplete();
                }
                Tools.logLook("启蒙历史任务", jsonObject.toString());
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    if (Tools.getJsonData(jsonObject)) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        // Each element is parsed separately with Gson into a HistoryTaskBean and
                        // appended, so on load more the new page follows the existing rows.
                        JSONArray jsonArray = jsonObject1.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            HistoryTaskBean list1 = gson.fromJson(jsonArray.getString(i), HistoryTaskBean.class);
                            list.add(list1);
                        }
                        historyTaskAdapter.notifyDataSetChanged();
                    }
                    // Skipped when parsing throws, in which case mIsRefreshing stays true.
                    mIsRefreshing = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismisProgressDialog();
                // A failed refresh empties the list, so stale rows are not shown after an error.
                if (pull == 1) {
                    pages = 1;
                    list.clear();
                    historyTaskAdapter.notifyDataSetChanged();
                    binding.recyclerView.setRefreshComplete();
                    mIsRefreshing = false;
                } else if (pull == 2) {
                    binding.recyclerView.setLoadMoreComplete();
                    // Undoes the increment from onLoadMore. With pages at 3, a load more sends 4,
                    // fails, and pages returns to 3, so the next load more asks for 4 again.
                    pages--;
                    mIsRefreshing = false;
                }
                checkError(volleyError);
            }
        }) {
            //  在这里设置请求的header
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }

        };
        SingleVolleyRequestQueue.getInstance(HistoryTaskActivity.this).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onRefresh() {
        // Posting with 0 delay queues the request on the view's message queue, so it runs after
        // the pull-to-refresh callback returns.
        mIsRefreshing = true;
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getQIMENG(1);
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Increments before the request so getQIMENG(2) sends the next page; the error
                // listener reverses it on failure.
                pages++;
                getQIMENG(2);
            }
        }, 0);
    }
}
