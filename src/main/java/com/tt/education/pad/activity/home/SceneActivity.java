/*
 * Lists the student's homework in scene mode and opens one item. getPracticeList posts the
 * studentId to getMyHomework, refills listData from data.result with Gson and refreshes
 * SceneAdapter, switching to the nodata view when the result is empty; it runs once from init and
 * again on every swipe refresh. Tapping an item picks an id string from the item's schedule by its
 * numeric type, and getTaskInfo fetches those questions and starts SceneReadyActivity with the
 * questions and the item as JSON extras.
 */
package com.tt.education.pad.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.adapter.SceneAdapter;
import com.tt.education.pad.databinding.ActivitySceneBinding;
import com.tt.education.pad.javabean.SceneListBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.StatusBarUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SceneActivity extends BaseActivity {

    private ActivitySceneBinding binding;
    /**
     * The same list instance is handed to SceneAdapter, so it is cleared and refilled in place and
     * the adapter only needs notifyDataSetChanged.
     */
    private List<SceneListBean> listData = new ArrayList<>();
    private SceneAdapter sceneAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.fullScreen(this);

        binding = (ActivitySceneBinding) getDataBinding(R.layout.activity_scene);
        setContentView(binding);


        init();
    }

    private void init() {
        binding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Swipe-to-refresh is enabled only at the very top; scrolled down 40 px, the first
                // child's top is -40, so pulling down scrolls the list instead of refreshing.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                binding.swipeLy.setEnabled(topRowVerticalPosition >= 0 && recyclerView != null && !recyclerView.canScrollVertically(-1));
            }
        });
        Tools.getYunyingBc();
        binding.backImg.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });

        sceneAdapter = new SceneAdapter(SceneActivity.this, listData, busyworkBean -> {
            // Rapid repeat taps are dropped so one tap sends one question request and opens one
            // SceneReadyActivity.
            if (Tools.isFastDoubleClick()) return;
            // getType must be a numeric string, since parseInt throws on anything else.
            int busyType = Integer.parseInt(busyworkBean.getType());

            SceneListBean.Schedule schedule = busyworkBean.getSchedule();
            String ids = "";
            // Types 5 and 11 share the sentence ids; any type not listed leaves ids empty and the
            // request is still sent with that empty value.
            if (busyType == 5 || busyType == 11)
                ids = schedule.getSentenceIds();
            else if (busyType == 6)
                ids = schedule.getTextIds();
            else if (busyType == 7)
                ids = schedule.getSelfAssemblingIds();
            else if (busyType == 8)
                ids = schedule.getaWordIds();
            else if (busyType == 9)
                ids= schedule.getSubjectIds();


            getTaskInfo(ids,busyworkBean);
        });
        Tools.recLoad(SceneActivity.this, binding.recyclerview,2);
        binding.recyclerview.setAdapter(sceneAdapter);

        // First load; the refresh listener below repeats the same request.
        getPracticeList();
        binding.swipeLy.setOnRefreshListener(() -> {
            getPracticeList();
        });
    }

    private void getPracticeList() {
        Tools.logLook("作业列表情景模式", "http://www.homework-api.example/student/homework/basic/getMyHomework");
        Map map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        Log.i("传输json", Tools.getReqJson(map) + "");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://www.homework-api.example/student/homework/basic/getMyHomework", Tools.getReqJson(map), response -> {
            // The refresh indicator is stopped before any check, so it stops even when the
            // response is rejected.
            binding.swipeLy.setRefreshing(false);
            Tools.logLook("作业列表情景模式", response);
            Gson gson = new Gson();
            dismisProgressDialog();
            try {
                // A rejected response returns before clearing, so the items already shown stay.
                if (! Tools.getJsonData(response)) {
                    return;
                }
                // The list is cleared before the empty check; on the empty path the adapter is not
                // notified, but the RecyclerView is hidden.
                listData.clear();
                JSONArray dataJson = response.getJSONObject("data").getJSONArray("result");
                if (dataJson.length() == 0) {
                    binding.nodata.setVisibility(View.VISIBLE);
                    binding.recyclerview.setVisibility(View.GONE);
                    return;
                }
                binding.nodata.setVisibility(View.GONE);
                binding.recyclerview.setVisibility(View.VISIBLE);
                for (int i = 0; i < dataJson.length(); i++) {
                    // Each element is read back as a JSON string and parsed by Gson into a
                    // SceneListBean.
                    listData.add(gson.fromJson(dataJson.getString(i), SceneListBean.class));
                }
                sceneAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            dismisProgressDialog();
            checkError(error);
            // On a failed request the indicator is stopped only if a swipe started it.
            if (binding.swipeLy.isRefreshing()) {
                binding.swipeLy.setRefreshing(false);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    private void getTaskInfo(String ids,SceneListBean busywork) {
        // The dialog is dismissed in both callbacks of this request.
        createLoadingDialog();
        Tools.logLook("获取情景模式题内容", "http://www.homework-api.example/student/homework/basic/getQuestionsByIds");
        Map map = new HashMap<>();
        map.put("cacheType","cache_221");
        map.put("ids", ids);
        Log.i("传输json", Tools.getReqJson(map) + "");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://www.homework-api.example/student/homework/basic/getQuestionsByIds", Tools.getReqJson(map), response -> {
            Tools.logLook("获取情景模式题内容", response);
            dismisProgressDialog();
            try {
                // Only an accepted response opens the next screen; otherwise the list stays as it
                // is.
                if (Tools.getJsonData(response)) {
                    JSONObject jsonObject = response.getJSONObject("data");
                    JSONArray questionsArray = jsonObject.getJSONArray("result");
                    Intent intent = new Intent(SceneActivity.this, SceneReadyActivity.class);
                    // Questions pass as the raw JSON array text, and the tapped item is
                    // re-serialized with Gson so SceneReadyActivity can rebuild it.
                    intent.putExtra("questions", questionsArray.toString());
                    intent.putExtra("busywork", new Gson().toJson(busywork));
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            dismisProgressDialog();
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }
}
