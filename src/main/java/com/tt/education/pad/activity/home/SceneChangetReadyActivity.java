/*
 * Shows one entry view for each distinct question category found in the question list passed in by
 * the launching intent. Tapping an entry gathers the ids of that category's questions, posts them
 * to the server, and opens WorkSceneBasicsActivity with the returned questions and fields copied
 * from the assignment object. Both intent payloads are parsed once in init into the questions and
 * busywork fields, which toTaskgo and getTaskInfo read later. So init must finish before any tap.
 * On a successful fetch, the per-student and per-assignment directories under the app's external
 * files directory are created before the next screen starts and this one finishes.
 */
package com.tt.education.pad.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.StatusBarUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;
import com.xy.basics.workjichu.WorkSceneBasicsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 情景选择页面
 */
public class SceneChangetReadyActivity extends BaseActivity {

    private LinearLayout  svll1;
    private RelativeLayout  svrl1, svrl11;
    TextView txt2;
    /**
     * Holds each classify value seen in the questions once, in first-seen order; the indexOf check
     * keeps duplicates out, so classifies 3, 5, 3 give [3, 5].
     */
    List<Integer> count = new ArrayList<>();
    View rli1, rli2, rli3, rli4, rli5, rli6, rli7, rli9, rli10, rli11, rli12, rli13, rli14, rli15, rli16;
    int star3 = 0;
    int star4 = 0;
    int star5 = 0;
    int star6 = 0;
    int star7 = 0;
    int star8 = 0;
    int star17 = 0;
    int star9 = 0;
    int star10 = 0;
    int star11 = 0;
    int star12 = 0;
    int star13 = 0;
    int star14 = 0;
    int star15 = 0;
    int star16 = 0;
    /**
     * Starts as an empty array, so if parsing the intent extra fails, the loop in init and the
     * grouping in toTaskgo see zero questions.
     */
    private JSONArray questions = new JSONArray();//问题集
    /**
     * Set from the assignment's "type" value parsed as an int; it stays 1 if JSON parsing throws
     * before that step.
     */
    private int busyworkType = 1;
    /**
     * The assignment object; its busyworkId, type, classProperty, scheduleName and classAge are
     * forwarded as extras to the next screen.
     */
    private JSONObject busywork = new JSONObject();
    private boolean isDownloadFlag = true;
    private boolean isInit = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.fullScreen(this);
        setContentView(R.layout.activity_sceneready);
        init();
    }

    private void init() {
        svrl11 = findViewById(R.id.svrl11);
        svrl1 = findViewById(R.id.svrl1);
        svll1 = findViewById(R.id.svll1);
        try {
            Intent intent = getIntent();
            //问题
            questions = new JSONArray(intent.getStringExtra("questions"));
            Log.i("准备答题数据questions", questions.toString());
            //作业
            busywork = new JSONObject(intent.getStringExtra("busywork"));
            Log.i("准备答题数据busywork", busywork.toString());
            // The type value is read as a string and parsed, so a non-numeric value throws
            // NumberFormatException, which this catch does not handle.
            busyworkType = Integer.parseInt(busywork.getString("type"));
            LinearLayout lin_time = (LinearLayout) findViewById(R.id.lin_time);
            lin_time.setVisibility(View.GONE);
            // Each question's classify picks one fixed entry view to reveal, and values outside
            // 3–17 match no case and are ignored. Revealing the same view twice is harmless, and
            // count only records it once.
            for (int i = 0; i < questions.length(); i++) {
                // A question without an integer "classify" throws here, which ends the loop and
                // leaves later categories hidden.
                switch (questions.getJSONObject(i).getInt("classify")) {
                    case 3:
                        rli1 = findViewById(R.id.rli1);
                        rli1.setVisibility(View.VISIBLE);
                        if (count.indexOf(3) == -1) {
                            count.add(3);
                        }
                        break;
                    case 4:
                        rli2 = findViewById(R.id.rli2);
                        rli2.setVisibility(View.VISIBLE);
                        if (count.indexOf(4) == -1) {
                            count.add(4);
                        }
                        break;
                    case 5:
                        rli3 = findViewById(R.id.rli3);
                        rli3.setVisibility(View.VISIBLE);
                        if (count.indexOf(5) == -1) {
                            count.add(5);
                        }
                        break;
                    case 6:
                        rli4 = findViewById(R.id.rli4);
                        rli4.setVisibility(View.VISIBLE);
                        if (count.indexOf(6) == -1) {
                            count.add(6);
                        }
                        break;
                    case 7:
                        rli5 = findViewById(R.id.rli5);
                        rli5.setVisibility(View.VISIBLE);
                        if (count.indexOf(7) == -1) {
                            count.add(7);
                        }
                        break;
                    case 8:
                        rli6 = findViewById(R.id.rli6);
                        rli6.setVisibility(View.VISIBLE);
                        if (count.indexOf(8) == -1) {
                            count.add(8);
                        }
                        break;
                    case 9:
                        rli9 = findViewById(R.id.rli9);
                        rli9.setVisibility(View.VISIBLE);
                        if (count.indexOf(9) == -1) {
                            count.add(9);
                        }
                        break;
                    case 10:
                        rli10 = findViewById(R.id.rli10);
                        rli10.setVisibility(View.VISIBLE);
                        if (count.indexOf(10) == -1) {
                            count.add(10);
                        }
                        break;
                    case 11:
                        rli11 = findViewById(R.id.rli11);
                        rli11.setVisibility(View.VISIBLE);
                        if (count.indexOf(11) == -1) {
                            count.add(11);
                        }
                        break;
                    case 12:
                        rli12 = findViewById(R.id.rli12);
                        rli12.setVisibility(View.VISIBLE);
                        if (count.indexOf(12) == -1) {
                            count.add(12);
                        }
                        break;
                    case 13:
                        rli13 = findViewById(R.id.rli13);
                        rli13.setVisibility(View.VISIBLE);
                        if (count.indexOf(13) == -1) {
                            count.add(13);
                        }
                        break;
                    case 14:
                        rli14 = findViewById(R.id.rli14);
                        rli14.setVisibility(View.VISIBLE);
                        if (count.indexOf(14) == -1) {
                            count.add(14);
                        }
                        break;
                    case 15:
                        rli15 = findViewById(R.id.rli15);
                        rli15.setVisibility(View.VISIBLE);
                        if (count.indexOf(15) == -1) {
                            count.add(15);
                        }
                        break;
                    case 16:
                        rli16 = findViewById(R.id.rli16);
                        rli16.setVisibility(View.VISIBLE);
                        if (count.indexOf(16) == -1) {
                            count.add(16);
                        }
                        break;
                    // Classify 17 reveals rli7, not a view numbered 17.
                    case 17:
                        rli7 = findViewById(R.id.rli7);
                        rli7.setVisibility(View.VISIBLE);
                        if (count.indexOf(17) == -1) {
                            count.add(17);
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns RESULT_OK to the caller even though nothing was chosen.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /*****************************************************************
     * 单位转换：dp转px
     *****************************************************************/
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Holds the comma-separated id list last built by toTaskgo.
     */
    String ids;

    // 手布局点击选中
    public void toTaskgo(View view) {
        // 防止快速重复点击
        try {
            // Returns before anything else on a rapid second tap, so only one request and loading
            // dialog start.
            if (Tools.isFastDoubleClick()) {
                return;
            }
            int classify = Integer.parseInt(view.getTag().toString());
            ids = "";
            for (int i = 0; i < questions.length(); i++) {
                if (questions.getJSONObject(i).getInt("classify") == classify) {
                    ids = ids + questions.getJSONObject(i).getString("id") + ",";
                }
            }
            // Called even if no question matched, in which case ids is an empty string.
            getTaskInfo(ids, classify);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*****************************************************************
     * 根据手布局获取题目
     *****************************************************************/
    private void getTaskInfo(String ids, final int tag) {
        createLoadingDialog();
        Tools.logLook("获取情景模式题内容", "http://www.homework-app.example/student/homework/basic/getQuestionsByIds");
        Map<String, String> map = new HashMap<>();
        map.put("cacheType", "cache_221");
        map.put("ids", ids);
        Log.i("传输json",Tools.getReqJson(map)+"");
        JsonObjectRequest rq = new JsonObjectRequest(Request.Method.POST, "http://www.homework-app.example/student/homework/basic/getQuestionsByIds",
                Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("获取情景模式题内容", response);
                // Dismissed before parsing, so the dialog closes whether or not the response
                // counts as success.
                dismisProgressDialog();
                try {
                    // When Tools.getJsonData reports failure, nothing else happens and the user
                    // stays on this screen to tap again.
                    if (Tools.getJsonData(response)) {
                        JSONObject data = response.getJSONObject("data");
                        JSONArray result = data.getJSONArray("result");

                        Intent intent = new Intent(SceneChangetReadyActivity.this, WorkSceneBasicsActivity.class);
                        // Only the questions returned by the server are forwarded, not the ones
                        // parsed in init.
                        intent.putExtra("questions", result.toString());
                        intent.putExtra("busyworkId", busywork.getInt("busyworkId"));
                        intent.putExtra("busyworkType", busyworkType);
                        intent.putExtra("classAge", busywork.optInt("classAge"));
                        intent.putExtra("submit", true);
                        intent.putExtra("showScore", true);
                        intent.putExtra("classify", tag);

                        intent.putExtra("type", busywork.getInt("type"));
                        intent.putExtra("classProperty", busywork.getInt("classProperty"));
                        // workTypeStatus is always 3 from this screen.
                        intent.putExtra("workTypeStatus", 3);
                        intent.putExtra("scheduleName", busywork.getString("scheduleName"));
                        intent.putExtra("busyworkId", busywork.getInt("busyworkId"));


                        // Builds the per-student directory path from the student id; mkdirs also
                        // creates any missing parents, and the exists check skips work when the
                        // directory is already there.
                        String studentPath = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + BcUtils.getStudentId() + "/";
                        File destDir = new File(studentPath);
                        if (!destDir.exists()) {
                            destDir.mkdirs();
                        }
                        //根据busyworkid
                        int busyworkId = busywork.getInt("busyworkId");
                        // The per-assignment directory sits inside the per-student one, named with
                        // the busyworkId.
                        String absolutePath = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + BcUtils.getStudentId() + "/" + "busyworkId" + busyworkId + "/";
                        File destDir11 = new File(absolutePath);
                        if (!destDir11.exists()) {
                            destDir11.mkdirs();
                        }


                        startActivity(intent);
                        // Finishing means backing out of the next screen does not return here.
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                // Network or HTTP failures only close the dialog and go to the base class's error
                // handling; the user stays here.
                checkError(error);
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
        // Sent through the app-wide request queue obtained from this activity.
        SingleVolleyRequestQueue.getInstance(SceneChangetReadyActivity.this).addToRequestQueue(rq);
    }

}
