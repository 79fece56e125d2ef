/*
 * Opens the answering screen for a single assignment without showing a list, then closes itself.
 * onCreate reads the type and a serialized PracticeListBean from the intent. init then either
 * resumes unfinished answers stored by DataApplication or fetches the questions, using the same
 * id-list and cache-key rules as the list screen. Both launch paths start WorkActivity and then
 * finish, and a rejected question reply finishes with RESULT_OK. The activity therefore stays open
 * only while a request is pending, or after a network error or an exception.
 */
package com.tt.education.pad.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.javabean.PracticeListBean;
import com.tt.education.pad.utils.StatusBarUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.work.WorkActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 直接跳转做题页面
 */
public class PracticeAnswerListActivityJump extends BaseActivity {
    /**
     * Only "1", "2" and "3" lead to a request; with any other value init starts nothing.
     */
    private String typeTopic;
    /**
     * The assignment being opened; its id selects the stored progress and its schedule supplies
     * the id lists.
     */
    private PracticeListBean msg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        typeTopic = getIntent().getExtras().getString("type");
        msg = (PracticeListBean) getIntent().getSerializableExtra("PracticeListBean");
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        createLoadingDialog();
        //查询本地数据，有数据直接读取本地数据跳转
        JSONObject jsonObject =DataApplication.getInstance().getUnfinished(Integer.parseInt(msg.getId()));
        if (jsonObject != null) {
            goAnswerHistory(jsonObject, msg);
        } else {
            // Same key rule as the list screen; for example, type "3" with schedule id 9 gives
            // "review_9".
            if (typeTopic.equals("1")) {
                getAnswerInfo(msg.getSchedule().getPrepareIds(), "prepare_" + msg.getSchedule().getId(), msg);
            } else if (typeTopic.equals("2")) {
                getAnswerInfo(msg.getSchedule().getHomeworkIds(), "homework_" + msg.getSchedule().getId(), msg);
            } else if (typeTopic.equals("3")) {
                getAnswerInfo(msg.getSchedule().getReviewIds(), "review_" + msg.getSchedule().getId(), msg);
            }
        }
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
                    if (Tools.getJsonData(jsonObject)) {
                        JSONObject json = jsonObject.getJSONObject("data");
                        goAnswer(json, par);
                    }else {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error reports through checkError and leaves this screen open without
                // finishing.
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
        SingleVolleyRequestQueue.getInstance(PracticeAnswerListActivityJump.this).addToRequestQueue(request);
    }

    /**
     * 跳转到答题页面
     */
    private void goAnswer(JSONObject json, PracticeListBean par) {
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
            intent.putExtra("questions", json.getString("result"));
            Log.i("查看数据", json.getString("result"));
            intent.putExtra("busyworkId", Integer.parseInt(par.getId()));
            intent.putExtra("busyworkType", Integer.parseInt(typeTopic));
            intent.putExtra("errorQuestions", (Bundle) null);
            intent.putExtra("questionIndex", 0);
            intent.putExtra("studentSoundsTempPathList", (Bundle) null);
            startActivity(intent);
            // Finishing right after the launch means leaving WorkActivity returns to whatever
            // started this screen.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入到做题历史
     */
    private void goAnswerHistory(JSONObject json, PracticeListBean par) {
        // Resumes from the stored object. If any expected key is missing, a JSONException is
        // thrown and caught, and neither the launch nor the finish happens.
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
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
