/*
 * Shows the finish screen after an error-practice session and uploads the answers. init reads
 * busyworkId and questionJson from the intent extras. Unless BcUtils.getYunyingPid() equals one
 * specific value, it passes them to sendResult, which posts the student id with the answer JSON.
 * On success the unfinished record for that busywork id is removed through DataApplication. A
 * rejected reply or a network error shows a toast and closes the screen with RESULT_OK.
 */
package com.tt.education.pad.activity.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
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
import com.xy.zuoyebao.main.DataApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PracticeChangetOverActivity extends BaseActivity {
    private TextView cd_txt_title;
    private RatingBar ratingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.fullScreen(this);
        setContentView(R.layout.activity_practicesuccess);
        init();
    }

    private void init() {
        createLoadingDialog();
        cd_txt_title = (TextView) this.findViewById(R.id.cd_txt_title);
        cd_txt_title.setText("答题完毕");
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        // INVISIBLE hides the rating bar but keeps its space in the layout.
        ratingBar.setVisibility(View.INVISIBLE);
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.btn_main_rec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity and closes this screen.
                startAction(MainActivity.class);
                finish();
            }
        });

        // Both extras are read as strings, and busyworkId must be numeric text because the success
        // path parses it as an int.
        String busyworkId = this.getIntent().getExtras().getString("busyworkId");
        String questionJson = this.getIntent().getExtras().getString("questionJson");
        // For that one pid value nothing is uploaded, so the unfinished record is kept and the
        // screen simply stays open.
        if (!BcUtils.getYunyingPid().equals("hmbbbyby")) {
            sendResult(busyworkId, questionJson);
        }
    }

    private void sendResult(String busyworkId, String questionJson) {
        Tools.logLook("上传答题结果错题", "https://www.homework-api.example/student/homework/updateRecordForErrors");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("questionJson", questionJson);
        Log.i("传输json", "" + Tools.getReqJson(map));
        Log.i("传输json", questionJson);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(JsonObjectRequest.Method.POST, "https://www.homework-api.example/student/homework/updateRecordForErrors",
                Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("上传答题结果错题", response);
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    // A non-success reply shows a toast and closes with RESULT_OK, the same result
                    // as the back button; saved progress stays.
                    if (!Tools.getJsonData(response)) {
                        toast("提交失败");
                        setResult(RESULT_OK);
                        finish();
                        return;
                    }
                    // If busyworkId is not numeric, the exception is only printed: no toast
                    // appears and the screen stays open.
                    DataApplication.getInstance().removeUnfinished(Integer.parseInt(busyworkId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismisProgressDialog();
                        checkError(error);
                        // Shown after checkError has handled the network error; closing returns
                        // the same result as the back button.
                        toast("提交失败");
                        setResult(RESULT_OK);
                        finish();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Sends the device id header, passed through Tools.sendVolleyMap in the same way
                // as the list requests.
                Map<String, String> map = new HashMap<String, String>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(PracticeChangetOverActivity.this).addToRequestQueue(jsonObjectRequest);
    }
}
