/*
 * Lists the question groups of one past homework by their classify value and opens the answering
 * screen for a chosen group. init parses the questions array and the busywork entry from the
 * intent extras, shows one section view per classify found, and records the distinct classify
 * values in count. toTaskgo gets the tapped section, whose tag holds a classify, and collects that
 * group's question ids. It then either resumes saved unfinished progress from DataApplicationJichu
 * or fetches the questions by id through getTaskInfo. Both paths create the per-student and
 * per-homework directories under the app's external files dir, then start WorkBasicsActivity with
 * the homework's id, type and class fields.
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
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.workjichu.WorkBasicsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one section per question classify of a past scene-mode homework and opens the chosen section.
 */
public class HistorySceneReadyActivity extends BaseActivity {
    /**
     * Section views are looked up only when their classify appears in the questions, so those for
     * absent classify values stay null.
     */
    View section3, section4, section5, section6, section7, section8, section9, section10, section11, section12, section13, section14, section15, section16, section17;
    private LinearLayout sceneLinearLayout;
    private RelativeLayout sceneRelativeLayout, sceneHeaderLayout;

    /**
     * Distinct classify values in first-seen order; the indexOf check in each case keeps
     * duplicates out.
     */
    List<Integer> count = new ArrayList<>();
    TextView txt2;
    int
            star3 = 0,
            star4 = 0,
            star5 = 0,
            star6 = 0,
            star7 = 0,
            star8 = 0,
            star17 = 0,
            star9 = 0,
            star10 = 0,
            star11 = 0,
            star12 = 0,
            star13 = 0,
            star14 = 0,
            star15 = 0,
            star16 = 0;
    /**
     * Question array passed in as a JSON string; it is empty until init parses it, and toTaskgo
     * filters it by classify.
     */
    private JSONArray questions = new JSONArray();
    //正式的作业Id 和类型
    private int busyworkType = 1;
    /**
     * The tapped list entry, serialized by Gson in the previous screen. Its id, type,
     * classProperty, classAge and schedule.name are read when starting WorkBasicsActivity.
     */
    private JSONObject busywork = new JSONObject();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.fullScreen(this);
        setContentView(R.layout.activity_sceneready);
        init();
    }

    private void init() {
        sceneHeaderLayout = findViewById(R.id.svrl11);
        sceneRelativeLayout = findViewById(R.id.svrl1);
        sceneLinearLayout = findViewById(R.id.svll1);
        // Any JSONException, including a missing type, stops parsing at that point. Sections
        // already shown stay visible, and lin_time stays as laid out because hiding it comes after
        // reading type.
        try {
            Intent intent = getIntent();
            questions = new JSONArray(intent.getStringExtra("questions"));
            Log.i("准备答题数据questions", questions.length() + "");

            busywork = new JSONObject(intent.getStringExtra("busywork"));

            Log.i("准备答题数据busywork", busywork.toString());

            // busyworkType replaces its default of 1 with busywork's type and is forwarded as
            // busyworkType in both navigation paths.
            busyworkType = busywork.getInt("type");
            findViewById(R.id.lin_time).setVisibility(View.GONE);

            // Each question shows the section for its classify, and questions sharing a classify
            // show the same section once. Classify 3 to 8 use rli1 to rli6, 9 to 16 use rli9 to
            // rli16, and 17 uses rli7. Values outside 3 to 17 are ignored.
            for (int i = 0; i < questions.length(); i++) {
                switch (questions.getJSONObject(i).getInt("classify")) {
                    case 3:
                        section3 = findViewById(R.id.rli1);
                        section3.setVisibility(View.VISIBLE);
                        if (count.indexOf(3) == -1) {
                            count.add(3);
                        }
                        break;
                    case 4:
                        section4 = findViewById(R.id.rli2);
                        section4.setVisibility(View.VISIBLE);
                        if (count.indexOf(4) == -1) {
                            count.add(4);
                        }
                        break;
                    case 5:
                        section5 = findViewById(R.id.rli3);
                        section5.setVisibility(View.VISIBLE);
                        if (count.indexOf(5) == -1) {
                            count.add(5);
                        }
                        break;
                    case 6:
                        section6 = findViewById(R.id.rli4);
                        section6.setVisibility(View.VISIBLE);
                        if (count.indexOf(6) == -1) {
                            count.add(6);
                        }
                        break;
                    case 7:
                        section7 = findViewById(R.id.rli5);
                        section7.setVisibility(View.VISIBLE);
                        if (count.indexOf(7) == -1) {
                            count.add(7);
                        }
                        break;
                    case 8:
                        section8 = findViewById(R.id.rli6);
                        section8.setVisibility(View.VISIBLE);
                        if (count.indexOf(8) == -1) {
                            count.add(8);
                        }
                        break;
                    case 9:
                        section9 = findViewById(R.id.rli9);
                        section9.setVisibility(View.VISIBLE);
                        if (count.indexOf(9) == -1) {
                            count.add(9);
                        }
                        break;
                    case 10:
                        section10 = findViewById(R.id.rli10);
                        section10.setVisibility(View.VISIBLE);
                        if (count.indexOf(10) == -1) {
                            count.add(10);
                        }
                        break;
                    case 11:
                        section11 = findViewById(R.id.rli11);
                        section11.setVisibility(View.VISIBLE);
                        if (count.indexOf(11) == -1) {
                            count.add(11);
                        }

                        break;
                    case 12:
                        section12 = findViewById(R.id.rli12);
                        section12.setVisibility(View.VISIBLE);
                        if (count.indexOf(12) == -1) {
                            count.add(12);
                        }
                        break;
                    case 13:
                        section13 = findViewById(R.id.rli13);
                        section13.setVisibility(View.VISIBLE);
                        if (count.indexOf(13) == -1) {
                            count.add(13);
                        }
                        break;
                    case 14:
                        section14 = findViewById(R.id.rli14);
                        section14.setVisibility(View.VISIBLE);
                        if (count.indexOf(14) == -1) {
                            count.add(14);
                        }
                        break;
                    case 15:
                        section15 = findViewById(R.id.rli15);
                        section15.setVisibility(View.VISIBLE);
                        if (count.indexOf(15) == -1) {
                            count.add(15);
                        }
                        break;
                    case 16:
                        section16 = findViewById(R.id.rli16);
                        section16.setVisibility(View.VISIBLE);
                        if (count.indexOf(16) == -1) {
                            count.add(16);
                        }
                        break;
                    case 17:
                        section17 = findViewById(R.id.rli7);
                        section17.setVisibility(View.VISIBLE);
                        if (count.indexOf(17) == -1) {
                            count.add(17);
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Registered after the try block, so the back button works even when the extras fail to
        // parse.
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Converts dp to pixels by screen density, adding 0.5 before truncation to round positive
     * values to the nearest pixel. At density 1.5, 15dp gives 22.5 + 0.5 = 23 px; at density 2.0,
     * 10dp gives 20.5, truncated to 20.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private boolean isDownloadFlag = true;
    private boolean isInit = false;

    String ids;

    /**
     * Click handler of a section; the view's tag holds the section's classify value.
     */
    public void toTaskgo(View v) {
        try {
            // Taps repeated within Tools.isFastDoubleClick's window are dropped, so only one
            // screen is started.
            if (Tools.isFastDoubleClick()) {
                return;
            }
            // The tag is the section's classify as text; a non-numeric tag throws
            // NumberFormatException, which the JSONException catch below does not handle.
            int classify = Integer.parseInt(v.getTag().toString());
            ids = "";
            // Builds a comma-joined id list with a trailing comma: questions 12 and 15 in classify
            // 4 give "12,15,". No match leaves it empty.
            for (int i = 0; i < questions.length(); i++)
                if (questions.getJSONObject(i).getInt("classify") == classify) {
                    ids = ids + questions.getJSONObject(i).getString("id") + ",";
                }

            //查询未完成的题目
            JSONObject questionsData = DataApplicationJichu.getInstance().getUnfinishedBasics(busywork.getInt("id"), classify);
            // A non-null result means progress on this homework and classify was saved earlier, so
            // the answering screen resumes from it; otherwise the questions are fetched fresh by
            // id.
            if (questionsData != null) {
                Log.e("questionsData2", questionsData.toString());
                Intent intent = new Intent(this, WorkBasicsActivity.class);
                intent.putExtra("questions", questionsData.getJSONArray("questions").toString());
                intent.putExtra("errorQuestions", questionsData.getJSONArray("errorQuestions").toString());
                intent.putExtra("busyworkId", busywork.getInt("id"));
                intent.putExtra("busyworkType", busyworkType);
                intent.putExtra("classAge", busywork.getInt("classAge"));
                intent.putExtra("submit", false);
                intent.putExtra("workTypeStatus", 1);
                // This local shadows the field: it is the saved question list, used only to check
                // the saved index.
                JSONArray questions = questionsData.getJSONArray("questions");
                int questionIndex = questionsData.getInt("questionIndex");
                // A saved index past the end of the saved list falls back to the first question:
                // with 5 questions, index 3 is kept and index 5 becomes 0.
                intent.putExtra("questionIndex", questionIndex <= questions.length() - 1 ? questionIndex : 0);
                // In this resume path type and classProperty come from the saved data, while the
                // fetch path reads them from busywork.
                intent.putExtra("type", questionsData.getInt("type"));
                intent.putExtra("classProperty", questionsData.getInt("classProperty"));
                intent.putExtra("showScore", true);
                intent.putExtra("classify", classify);
                intent.putExtra("studentSoundsTempPathList", questionsData.getString("studentSoundsTempPathList"));

                intent.putExtra("scheduleName", busywork.getJSONObject("schedule").getString("name"));
                intent.putExtra("busyworkId", busywork.getInt("id"));
                int busyworkId = busywork.getInt("id");
                // Per-student folder under the app's external files dir, then the per-homework
                // subfolder inside it, in the form zuoyebao/telephone<studentId>/busyworkId<id>/;
                // both exist before WorkBasicsActivity starts.
                String path = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/" + "telephone" + BcUtils.getStudentId() + "/";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                String studentSoundsPath = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/" + "telephone" + BcUtils.getStudentId() + "/" + "busyworkId" + busyworkId + "/";
                File studentSoundsFile = new File(studentSoundsPath);
                if (!studentSoundsFile.exists()) {
                    studentSoundsFile.mkdirs();
                }
                startActivity(intent);
            } else {
                getTaskInfo(ids, classify);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取题目内容
     */
    private void getTaskInfo(String ids, int classify) {
        // Called from toTaskgo only when no saved progress exists; both listeners close the
        // loading dialog it opens.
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
                    // On an accepted response the fetched array becomes the questions extra.
                    // Unlike the resume path, no errorQuestions, questionIndex or
                    // studentSoundsTempPathList extras are sent.
                    if (Tools.getJsonData(response)) {

                        JSONObject responseDataJson = response.getJSONObject("data");
                        JSONArray questions = responseDataJson.getJSONArray("result");

                        Intent intent = new Intent(HistorySceneReadyActivity.this, WorkBasicsActivity.class);
                        intent.putExtra("questions", questions.toString());
                        intent.putExtra("busyworkId", busywork.getInt("id"));
                        intent.putExtra("busyworkType", busyworkType);
                        // optInt yields 0 when classAge is absent. The other busywork fields use
                        // getInt and throw when missing, and the catch below then skips
                        // navigation.
                        intent.putExtra("classAge", busywork.optInt("classAge"));
                        intent.putExtra("submit", false);
                        intent.putExtra("showScore", true);
                        intent.putExtra("classify", classify);
                        intent.putExtra("type", busywork.getInt("type"));
                        intent.putExtra("classProperty", busywork.getInt("classProperty"));
                        intent.putExtra("workTypeStatus", 1);
                        intent.putExtra("scheduleName", busywork.getJSONObject("schedule").getString("name"));


                        intent.putExtra("busyworkId", busywork.getInt("id"));

                        // Same directory pair as the resume path in toTaskgo, built from the
                        // student id and the busywork id.
                        String path = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/" + "telephone" + BcUtils.getStudentId() + "/";
                        File file = new File(path);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        String studentSoundsPath = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/" + "telephone" + BcUtils.getStudentId() + "/" + "busyworkId" + busywork.getInt("id") + "/";
                        File studentSoundsFile = new File(studentSoundsPath);
                        if (!studentSoundsFile.exists()) {
                            studentSoundsFile.mkdirs();
                        }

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

            // Same deviceId header as the other requests in these screens, passed through
            // Tools.sendVolleyMap.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(requestData);
    }


}
