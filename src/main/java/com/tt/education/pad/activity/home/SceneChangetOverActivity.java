/*
 * Shows the "答题完毕" screen after an answering session and uploads its result. It reads the answers
 * JSON from the "questionJson" extra and, unless BcUtils.getYunyingPid() equals one fixed value,
 * posts it with the student id to the endpoint that updates the wrong-question records. On success
 * the screen stays open until the student goes back or on to the main screen; a failure reply or
 * network error shows a toast, sets RESULT_OK and closes the screen.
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
import com.tt.education.pad.utils.StatusBarUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SceneChangetOverActivity extends BaseActivity {
    private TextView cd_txt_title;
    private RatingBar ratingBar;
    String classify = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.fullScreen(this);
        setContentView(R.layout.activity_practicesuccess);
        init();
    }

    private void init() {
        // The loading dialog opened here is closed only by sendResult's callbacks.
        createLoadingDialog();
        cd_txt_title = (TextView) findViewById(R.id.cd_txt_title);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);

        // INVISIBLE hides the rating bar but keeps its space in the layout.
        ratingBar.setVisibility(View.INVISIBLE);

        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.btn_main_rec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish after starting the main screen removes this screen from the back stack.
                startAction(MainActivity.class);
                finish();
            }
        });

        cd_txt_title.setText("答题完毕");
        // The launching intent must carry extras, or getExtras() returns null here.
        String questionJson = getIntent().getExtras().getString("questionJson");

        Tools.logLook("传递的数据", questionJson);
        // When the value matches, no upload is sent.
        if (!BcUtils.getYunyingPid().equals("hmbbbyby") ) {
            sendResult(questionJson);
        }

    }

    /*
     * 上传答题结果错题集     * */
    private void sendResult(String questionJson) {
        String url = "http://www.school-api.example/student/homework/basic/updateRecordForErrors";
        Tools.logLook("上传答题结果情景模式", url);
        Map<String, Object> params = new HashMap<>();
        params.put("studentId", BcUtils.getStudentId());
        params.put("questionJson", questionJson);
        Log.i("传输json", "" + Tools.getReqJson(params));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                url, Tools.getReqJson(params),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        dismisProgressDialog();
                        Tools.logLook("上传答题结果情景模式", response);
                        Gson gson = new Gson();
                        try {
                            // A success reply does nothing more, leaving the screen open.
                            if (Tools.getJsonData(response)) {

                            } else {
                                toast("提交失败");
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (Exception e) {
                            // An unreadable reply only shows a toast; unlike the other failures,
                            // the screen stays open.
                            toast("返回错误，提交失败");
                            dismisProgressDialog();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                checkError(error);
                toast("提交失败");
                setResult(RESULT_OK);
                // RESULT_OK is set even on failure, just as the back button does, so the caller
                // gets the same result code either way.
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
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

}
