/*
 * Shows the end-of-practice screen and uploads the answer record to the server. init reads the
 * busywork id, type, counts, times, score and question JSON from the launching Intent's extras,
 * shows the score on a RatingBar, then calls sendResult to post them to addRecord. On success the
 * busywork is removed from DataApplication's unfinished set and the bar shows the score the server
 * recorded. On a server-side failure or a network error, sendError posts the same fields plus an
 * errorMsg to addRecordExLog, a toast is shown and the activity finishes with RESULT_OK. Both
 * requests go through the shared SingleVolleyRequestQueue with a deviceId header.
 */
package com.tt.education.pad.activity.home;

import android.os.Bundle;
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
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;
import com.xy.zuoyebao.main.DataApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PracticeOverActivity extends BaseActivity {
    /**
     * Score display on a 0..100 scale, first filled from the Intent and later from the server's
     * recorded score.
     */
    private RatingBar ratingBar;
    private TextView cd_txt_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practicesuccess);
        init();
    }
    private void init( ) {
        // The loading dialog is dismissed in both callbacks of sendResult.
        createLoadingDialog();
        ratingBar = findViewById(R.id.ratingBar);
        // Progress is read against 100, so a score of 85 fills 85/100 of the bar.
        ratingBar.setMax(100);

        cd_txt_title = findViewById(R.id.cd_txt_title);

        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returning RESULT_OK lets the caller react; the failure paths below return the
                // same code.
                setResult(RESULT_OK);
                finish();
            }
        });

        findViewById(R.id.btn_main_rec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish removes this screen, so Back from MainActivity does not come back here.
                startAction(MainActivity.class);
                finish();
            }
        });

        // Every value is read as a String and forwarded to the server unchanged, numeric fields
        // included.
        String busyworkId = getIntent().getExtras().getString("busyworkId");
        Log.i("传递的数据",busyworkId);
        String type = getIntent().getExtras().getString("type");
        cd_txt_title.setText("答题完毕");
        String questionNum =getIntent().getExtras().getString("questionNum");
        String beginTime = getIntent().getExtras().getString("beginTime");
        String endTime = getIntent().getExtras().getString("endTime");
        String errorNum = getIntent().getExtras().getString("errorNum");
        String score = getIntent().getExtras().getString("score");
        String questionJson = getIntent().getExtras().getString("questionJson");

        // The local score is shown before any upload; "92" gives progress 92, while a null or
        // non-numeric score makes parseInt throw and the bar keeps its default.
        try {
            ratingBar.setProgress(Integer.parseInt(score));
        } catch (NumberFormatException e ) {
            e.printStackTrace();
        }
        // When the pid equals this fixed value nothing is posted, and the screen keeps the local
        // score.
        if (!BcUtils.getYunyingPid().equals("hmbbbyby")) {
            sendResult(busyworkId,type,questionNum, beginTime,endTime,errorNum,score,questionJson);
        }
    }

    /**
     * Builds the JSON body from the nine values and queues a POST; the response decides between
     * recording success and logging the failure through sendError.
     */
    private void sendResult(String busyworkId,String type,String questionNum,String beginTime,String endTime,String errorNum,String score,String questionJson) {
        Tools.logLook("上传答题结果", "https://www.homework-api.example/student/homework/addRecord");

        // Keys are the server's field names; the map is turned into the request body by
        // Tools.getReqJson.
        Map map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("busyworkId", busyworkId);
        map.put("type", type);
        map.put("questionNum", questionNum);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("errorNum", errorNum);
        map.put("score", score);
        map.put("questionJson", questionJson);
        Log.i("传输json", Tools.getReqJson(map) + "");
        Log.i("传输json",questionJson);
        // 请求
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.homework-api.example/student/homework/addRecord", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("上传答题结果", response);
                new Gson();
                dismisProgressDialog();
                try {
                    // When Tools.getJsonData rejects the response, the server's code is appended
                    // to the fixed prefix, so code "500" is logged as "androidHD-qimeng500".
                    if (!Tools.getJsonData(response)) {
                        sendError(busyworkId,type,questionNum,beginTime,endTime,errorNum,score,questionJson,"androidHD-qimeng" + response.getString("code"));
                        toast("提交失败");
                        setResult(RESULT_OK);
                        finish();
                        return;
                    }
                    // busyworkId must be numeric here; parseInt otherwise throws, the catch below
                    // takes over and the score update is skipped.
                    DataApplication.getInstance().removeUnfinished(Integer.parseInt(busyworkId));
                    // The authoritative score is read from data.record.score and replaces the
                    // local value on the bar.
                    JSONObject dataJson = response.getJSONObject("data");
                    JSONObject recordJson = dataJson.getJSONObject("record");
                    int int_score = recordJson.getInt("score");
                    ratingBar.setProgress(int_score);
                } catch (Exception e) {
                    // Any missing key or parse failure leaves the screen open with the score it
                    // already shows.
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                // A network failure is logged with a fixed errorMsg instead of a server code, then
                // the screen closes.
                sendError(busyworkId,type,questionNum,beginTime,endTime,errorNum,score,questionJson,"androidHD-qimeng-error");
                checkError(error);
                toast("提交失败");
                setResult(RESULT_OK);
                finish();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each request adds the deviceId header, and Tools.sendVolleyMap returns the
                // header map that is actually sent.
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }


    /**
     * Posts the failed record with its errorMsg to the exception log endpoint so the attempt is
     * not lost; a successful post is only logged.
     */
    private void sendError(String busyworkId,String type,String questionNum,String beginTime,String endTime,String errorNum,String score,String questionJson,String errorMsg) {
        Tools.logLook("上传失败", "https://www.homework-api.example/student/homework/addRecordExLog");

        Map map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("busyworkId", busyworkId);
        map.put("type", type);
        map.put("questionNum", questionNum);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("errorNum", errorNum);
        map.put("score", score);
        map.put("questionJson", questionJson);
        map.put("errorMsg", errorMsg);
        Tools.logLook("传输json", Tools.getReqJson(map) + "");
        // 请求
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.homework-api.example/student/homework/addRecordExLog", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("上传失败", response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // If the log post itself fails, the same toast and RESULT_OK finish are applied.
                dismisProgressDialog();
                checkError(error);
                toast("提交失败");
                setResult(RESULT_OK);
                finish();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }


}
