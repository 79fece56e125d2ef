/*
 * Result screen after a scene session that reads the session stats from intent extras, shows the
 * score on a 0–100 rating bar, and uploads the record. If the server rejects the record or its
 * reply can't be read, the same data plus an error code is posted to a logging endpoint, and the
 * screen then closes. A loading dialog opened in init is closed by the upload callbacks, or by a
 * polling runnable that checks a SharedPreferences store every second until it is empty. When
 * BcUtils.getYunyingPid() equals the listed value, neither the upload nor the polling starts.
 */
package com.tt.education.pad.activity.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.StatusBarUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SceneOverActivity extends BaseActivity {

    private RatingBar ratingBar;
    String classify = "";
    private TextView cd_txt_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.fullScreen(this);
        setContentView(R.layout.activity_practicesuccess);
        init();

    }
    private void init() {
        // Opened first so it covers the upload; sendResult's callbacks or the polling runnable
        // close it.
        createLoadingDialog();
        cd_txt_title = (TextView) findViewById(R.id.cd_txt_title);
        cd_txt_title.setText("答题完毕");
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
        ratingBar = findViewById(R.id.ratingBar);
        // With a maximum of 100, the score maps straight onto the bar, so a score of 80 fills 80
        // of 100 units.
        ratingBar.setMax(100);
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.btn_main_rec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes to MainActivity and closes this screen rather than returning a result.
                startAction(MainActivity.class);
                finish();
            }
        });

        // Every stat is read as a String; a Bundle returns null for a key that is absent or holds
        // another type.
        String busyworkid = getIntent().getExtras().getString("busyworkId");
        Log.i("传递的数据", busyworkid);
        String type = getIntent().getExtras().getString("type");
        String score = "";
        String beginTime = getIntent().getExtras().getString("beginTime");
        String endTime = getIntent().getExtras().getString("endTime");
        String errorNum = getIntent().getExtras().getString("errorNum");
        String score_basics = getIntent().getExtras().getString("score_basics");
        String questionJson = getIntent().getExtras().getString("questionJson");
        String firstCommit = getIntent().getExtras().getString("firstCommit");
        // Overwrites the empty initial value, so score and score_basics are the same string in the
        // upload.
        score = getIntent().getExtras().getString("score_basics");
        //星级
        String starNum = getIntent().getExtras().getString("starNum");
        String index = getIntent().getExtras().getString("index");
        String firstCount = getIntent().getExtras().getString("firstCount");
        String secondCount = getIntent().getExtras().getString("secondCount");
        String thirdCount = getIntent().getExtras().getString("thirdCount");
        String questionNum = getIntent().getExtras().getString("questionNum");
        //所用题型的枚举
        classify = getIntent().getExtras().getString("classify");
        try {
            // Integer.parseInt throws NumberFormatException on null or non-numeric text, so the
            // bar keeps its default until the server replies.
            ratingBar.setProgress(Integer.parseInt(score_basics));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (!BcUtils.getYunyingPid().equals("hmbbbyby")) {
            sendResult(busyworkid, type, questionNum, beginTime, endTime, errorNum, score, questionJson, firstCommit, score_basics, starNum, index, firstCount, secondCount, thirdCount);
            // The first poll runs after 500 ms; after that the runnable reschedules itself every
            // 1000 ms.
            handler.postDelayed(runnable, 500);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending poll so the runnable stops once the activity is destroyed.
        handler.removeCallbacks(runnable);
    }

    /**
     * Created on the main thread as a field, so the polls run on the main looper and can touch the
     * dialog.
     */
    Handler handler = new Handler();
    // 每秒检查一次临时音频数据，清空后关闭加载框
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            try {
                // Reschedules itself before doing any work, so a thrown exception does not stop
                // polling. When the store is empty, removeCallbacks cancels the poll that was just
                // posted. A null result from the store makes allData.toString() throw, which
                // closes the dialog through the catch while polling goes on.
                handler.postDelayed(this, 1000);
                Map<String, ?> allData = getStudentSoundsTempPathListData();
                Log.i("传递的数据studentSoundsTempPathListData", allData.toString());
                if (allData.size() == 0) {
                    dismisProgressDialog();
                    handler.removeCallbacks(runnable);
                }
            } catch (Exception e) {
                e.printStackTrace();
                dismisProgressDialog();
            }
        }
    };

    /*****************************************************************
     * @说明 上传答题结果
     *****************************************************************/
    private void sendResult(final String busyworkId, final String type, final String questionNum, final String beginTime, final String endTime, final String errorNum, final String score, final String questionJson, final String firstCommit, final String score_basics, final String starNum, final String index, final String firstCount, final String secondCount, final String thirdCount) {
        Tools.logLook("上传答题结果情景模式", "http://www.homework-app.example/student/homework/basic/addRecord");
        Map map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("busyworkId", busyworkId);
        map.put("type", type);//题型
        map.put("questionNum", questionNum);//完成道题
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("errorNum", errorNum);
        map.put("score", score);
        map.put("questionJson", questionJson);
        map.put("firstCommit", firstCommit);
        map.put("score_basics", score_basics);
        map.put("starNum", starNum);
        map.put("index", index);
        map.put("firstCount", firstCount);
        map.put("secondCount", secondCount);
        map.put("thirdCount", thirdCount);
        Tools.logLook("传输json", Tools.getReqJson(map) + "");
        JsonObjectRequest rq = new JsonObjectRequest(Request.Method.POST, "http://www.homework-app.example/student/homework/basic/addRecord",
                Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                // Closes the dialog whether or not the polled audio store has emptied yet.
                dismisProgressDialog();
                Tools.logLook("上传答题结果情景模式", response);
                Gson gson = new Gson();
                try {
                    if (Tools.getJsonData(response)) {
                        JSONObject data = response.getJSONObject("data");
                        JSONObject record = data.getJSONObject("record");
                        int score = record.getInt("score");
                        // The server's score replaces the one parsed from the intent.
                        ratingBar.setProgress(score);
                    } else {
                        dismisProgressDialog();
                        // score_basics is passed in both the score and score_basics slots;
                        // sendError is queued before finish so its request is already in the
                        // shared queue.
                        sendError(busyworkId, type, questionNum, beginTime, endTime, errorNum, score_basics, questionJson, firstCommit, score_basics, starNum, index, firstCount, secondCount, thirdCount, "android-" + response.getString("code"));
                        toast("提交失败");
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached when data, record or score is missing from the reply; this path does
                    // not finish itself and relies on sendError's callbacks to close the screen.
                    sendError(busyworkId, type, questionNum, beginTime, endTime, errorNum, score_basics, questionJson, firstCommit, score_basics, starNum, index, firstCount, secondCount, thirdCount, "android-error");
                    dismisProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures skip the error-log upload and only toast and close.
                dismisProgressDialog();
                checkError(error);
                toast("提交失败");
                setResult(RESULT_OK);
                finish();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                map = Tools.sendVolleyMap(map);
                return map;
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(rq);
    }

    /*****************************************************************
     * @说明 失败上传
     *****************************************************************/
    private void sendError(String busyworkId, String type, String questionNum, String beginTime, String endTime, String errorNum, String score, String questionJson, String firstCommit, String score_basics, String starNum, String index, String firstCount, String secondCount, String thirdCount, String errorMsg) {
        Tools.logLook("上传失败", "http://www.homework-app.example/student/homework/addRecordExLog");
        Map map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("busyworkId", busyworkId);
        map.put("type", type);//题型
        map.put("questionNum", questionNum);//完成道题
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("errorNum", errorNum);
        map.put("score", score);
        map.put("questionJson", questionJson);
        map.put("firstCommit", firstCommit);
        map.put("score_basics", score_basics);
        map.put("starNum", starNum);
        map.put("index", index);
        map.put("firstCount", firstCount);
        map.put("secondCount", secondCount);
        map.put("thirdCount", thirdCount);
        map.put("errorMsg", errorMsg);
        Tools.logLook("传输json", Tools.getReqJson(map) + "");
        JsonObjectRequest rq = new JsonObjectRequest(Request.Method.POST, "http://www.homework-app.example/student/homework/addRecordExLog",
                Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The reply body is only logged; success here still reports the submission as
                // failed to the user.
                Tools.logLook("上传失败", response.toString());
                toast("提交失败！");
                setResult(RESULT_OK);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                checkError(error);
                toast("提交失败");
                setResult(RESULT_OK);
                finish();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                map = Tools.sendVolleyMap(map);
                return map;
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(rq);
    }

    /*****************************************************************
     * @说明 获取临时音频路径数据
     *****************************************************************/
    public Map<String, ?> getStudentSoundsTempPathListData() {
        try {
            SharedPreferences cutneererrorUrlListStore = getSharedPreferences("studentSoundsTempPathListData", Context.MODE_PRIVATE);
            if (cutneererrorUrlListStore.getAll() != null) {
                return cutneererrorUrlListStore.getAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
