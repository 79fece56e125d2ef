/*
 * Prepares a homework made of question groups. init() reads the "questions" and "busywork" JSON
 * extras from the launching intent, starts a countdown taken from busywork's toTime, and shows one
 * tile for each classify value found among the questions. Tapping a tile calls toTaskgo(). If
 * DataApplicationJichu has unfinished progress for that busywork and classify, it opens
 * WorkBasicsActivity from that progress. Otherwise it POSTs the group's question ids through
 * getTaskInfo() and opens WorkBasicsActivity with the returned questions. init() must run first
 * because both paths read the questions and busywork fields it fills.
 */
package com.tt.education.pad.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.tt.education.pad.utils.TimeUtils;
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

public class SceneReadyActivity extends BaseActivity {

    /**
     * Tiles revealed by init(): classify 3 to 8 map to rli1 to rli6, 17 maps to rli7, and 9 to 16
     * map to the matching rli9 to rli16.
     */
    View rli1, rli2, rli3, rli4, rli5, rli6, rli7, rli9, rli10, rli11, rli12 ,rli13 ,rli14 ,rli15;
    View rli16;

    private LinearLayout svll1;
    private RelativeLayout svrl1;
    private RelativeLayout svrl11;
    CountDownTimer countDownTimer;
    TextView txt2;
    /**
     * Comma-joined ids of the tapped group, rebuilt on every tap and keeping a trailing comma; two
     * questions with ids 101 and 102 give "101,102,".
     */
    String ids;
    /**
     * Distinct classify values in order of first appearance; the indexOf check in each case keeps
     * a repeated classify from being added twice.
     */
    List<Integer> count = new ArrayList<>();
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
     * Starts empty, so if parsing fails in init() the loops in toTaskgo() run zero times and ids
     * stays "".
     */
    private JSONArray questions = new JSONArray();
    /**
     * Default used only until init() overwrites it with busywork's "type".
     */
    private int busyworkType = 1;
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is only assigned once parsing reaches it; cancelling stops onTick from writing
        // to txt_time after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private TextView txt_time;

    private void init() {
        svrl11 = (RelativeLayout) findViewById(R.id.svrl11);
        svrl1 = (RelativeLayout) findViewById(R.id.svrl1);
        svll1 = (LinearLayout) findViewById(R.id.svll1);

        try {
            Intent intent = getIntent();
            // Any JSONException here or below jumps to the catch at the end of the try, so the
            // timer and the tiles after the failing point are never set up.
            questions = new JSONArray(intent.getStringExtra("questions"));
            Log.i("准备答题数据questions", "" + questions.length());
            busywork = new JSONObject(intent.getStringExtra("busywork"));
            Log.i("准备答题数据busywork", busywork.toString());

            busyworkType = busywork.getInt("type");

            txt_time = (TextView) findViewById(R.id.txt_time);
            // toTime is read as a string of whole seconds and turned into milliseconds, ticking
            // each second; "90" gives 90000 ms.
            countDownTimer = new CountDownTimer(Long.parseLong(busywork.getString("toTime")) * 1000, 1000) {
                //时间格式转换
                @Override
                public void onTick(long l) {

                    // Passes whole remaining seconds to the formatter, e.g. l = 89500 gives 89.
                    txt_time.setText(TimeUtils.formatDuringnew1(l / 1000));
                }

                @Override
                public void onFinish() {

                }
            }.start();

            for (int i1 = 0; i1 < questions.length(); i1++) {
                JSONObject questionsData = questions.getJSONObject(i1);
                int classify = questionsData.getInt("classify");
                // Only classify values 3 to 17 reveal a tile; any other value is skipped silently.
                switch (classify) {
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
                    // Classify 17 is shown on rli7, not on a tile numbered 17.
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
        // Wired outside the try so the back button works even when parsing failed; the caller
        // always gets RESULT_OK.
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

    public static int dip2px(Context context, float dpValue) {
        // Converts dp to pixels, rounding to nearest; 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    //做题内容
    public void toTaskgo(View v) {
        try {
            // Drops rapid repeated taps so WorkBasicsActivity is not started twice.
            if (Tools.isFastDoubleClick()) {
                return;
            }
            // The tapped view's tag must hold a classify number as text, e.g. "5"; that number
            // selects both the question group and the cached progress.
            int id = Integer.parseInt(v.getTag().toString());
            ids = "";
            // Collects the ids of every question in this classify; the list is only used when
            // there is no cached progress.
            for (int i = 0; i < questions.length(); i++) {
                JSONObject questionsData = questions.getJSONObject(i);
                int classify = questionsData.getInt("classify");
                if (classify == id) {
                    ids += questionsData.getString("id") + ",";
                }
            }
            // Cached unfinished progress is looked up by busywork id and classify. If it exists,
            // the exercise resumes locally with its saved questions, errorQuestions and position;
            // if it is null, the questions are fetched from the server.
            JSONObject questionsObject = DataApplicationJichu.getInstance().getUnfinishedBasics(busywork.getInt("id"), id);
            if (questionsObject != null) {
                Log.e("questionsData2", questionsObject.toString());
                Intent intent = new Intent(this, WorkBasicsActivity.class);
                intent.putExtra("questions", questionsObject.getJSONArray("questions").toString());
                intent.putExtra("errorQuestions", questionsObject.getJSONArray("errorQuestions").toString());
                intent.putExtra("busyworkId", busywork.getInt("id"));
                intent.putExtra("busyworkType", busyworkType);

                intent.putExtra("classAge", busywork.getInt("classAge"));
                intent.putExtra("submit", true);
                intent.putExtra("workTypeStatus", 1);

                JSONArray questionArray = questionsObject.getJSONArray("questions");
                int questionIndex = questionsObject.getInt("questionIndex");
                // A saved position past the end restarts at the first question; with 5 questions,
                // a stored index of 5 becomes 0.
                if (questionIndex > questionArray.length() - 1) {
                    questionIndex = 0;
                }
                intent.putExtra("questionIndex", questionIndex);

                // On the resume path, type and classProperty come from the cached object, while
                // getTaskInfo() takes them from busywork.
                intent.putExtra("type", questionsObject.getInt("type"));
                intent.putExtra("classProperty", questionsObject.getInt("classProperty"));
                intent.putExtra("showScore", true);
                intent.putExtra("classify", id);
                // Read with getString, so a cache entry without this key throws and is caught
                // below, and nothing is started.
                intent.putExtra("studentSoundsTempPathList", questionsObject.getString("studentSoundsTempPathList"));
                intent.putExtra("scheduleName", busywork.getJSONObject("schedule").getString("name"));
                intent.putExtra("busyworkId", busywork.getInt("id"));

                int busyworkId = busywork.getInt("id");

                // Creates the per-student folder and then the per-busywork folder under the app's
                // external files directory before launching; mkdirs also creates any missing
                // parents.
                String filePath = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + BcUtils.getStudentId() + "/";
                File fileParent = new File(filePath);
                if (!fileParent.exists()) {
                    fileParent.mkdirs();
                }
                String filePath1 = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + BcUtils.getStudentId() + "/" + "busyworkId" + busyworkId + "/";
                File fileParentBusywork = new File(filePath1);
                if (!fileParentBusywork.exists()) {
                    fileParentBusywork.mkdirs();
                }
                startActivity(intent);
            } else {
                // No cached progress, so the ids gathered above are sent to the server; an empty
                // ids string is sent as is.
                getTaskInfo(ids, id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //做题内容
    private void getTaskInfo(String ids, int classify) {
        // The dialog is dismissed in both the response and the error listener, so every finished
        // request closes it.
        createLoadingDialog();
        String url = "https://www.homework.example/student/homework/basic/getQuestionsByIds";
        Tools.logLook("获取情景模式题内容", url);
        Map<String, String> map = new HashMap<>();
        // Tools.getReqJson turns these two entries into the JSON request body.
        map.put("cacheType", "cache_221");
        map.put("ids", ids);
        Log.i("传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                Tools.logLook("获取情景模式题内容", arg0);
                dismisProgressDialog();
                try {
                    // Tools.getJsonData decides whether the response counts as success; if it does
                    // not, the dialog is already closed and nothing else happens.
                    if (Tools.getJsonData(arg0)) {
                        JSONObject jsonObject = arg0.getJSONObject("data");
                        JSONArray qustionsArray = jsonObject.getJSONArray("result");
                        Intent intent = new Intent(SceneReadyActivity.this, WorkBasicsActivity.class);
                        intent.putExtra("questions", qustionsArray.toString());

                        intent.putExtra("busyworkId", busywork.getInt("id"));
                        intent.putExtra("busyworkType", busyworkType);

                        // optInt yields 0 when classAge is missing, whereas the resume path uses
                        // getInt and would throw.
                        intent.putExtra("classAge", busywork.optInt("classAge"));
                        intent.putExtra("submit", true);
                        intent.putExtra("showScore", true);

                        intent.putExtra("classify", classify);
                        // No questionIndex or errorQuestions are sent, so WorkBasicsActivity
                        // starts this group fresh.
                        intent.putExtra("type", busywork.getInt("type"));
                        intent.putExtra("classProperty", busywork.getInt("classProperty"));

                        intent.putExtra("workTypeStatus", 1);
                        intent.putExtra("scheduleName", busywork.getJSONObject("schedule").getString("name"));
                        intent.putExtra("busyworkId", busywork.getInt("id"));

                        String filePath = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + BcUtils.getStudentId() + "/";
                        File fileParent = new File(filePath);
                        if (!fileParent.exists()) {
                            fileParent.mkdirs();
                        }
                        int busyworkId = busywork.getInt("id");
                        String filePath1 = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + BcUtils.getStudentId() + "/" + "busyworkId" + busyworkId + "/";
                        File fileParentBusywork = new File(filePath1);
                        if (!fileParentBusywork.exists()) {
                            fileParentBusywork.mkdirs();
                        }

                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                dismisProgressDialog();
                // Error handling for failed requests is left to checkError from BaseActivity.
                checkError(arg0);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each request carries the device id header, passed through Tools.sendVolleyMap
                // before being sent.
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());

                return Tools.sendVolleyMap(map);
            }
        };
        // Uses the shared app-wide queue instead of creating a new queue for each request.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonRequest);
    }
}
