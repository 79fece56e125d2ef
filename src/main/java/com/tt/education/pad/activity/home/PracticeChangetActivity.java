/*
 * Shows the student's wrong-question list or corrected-question list for one assignment kind, and
 * opens the answering screen for a chosen set of questions. The static typeTitle selects which
 * list and endpoint getPracticeList uses, and the two tab buttons switch it and reload page one.
 * Pull-to-refresh and load-more call the same method with pull 1 or 2, and they share the pages
 * counter and the mIsRefreshing flag. Tapping an item or one of the two practice buttons sends
 * question ids to getAnswerInfo. Its reply goes to goAnswer, which starts WorkErrorActivity with
 * submit and typeTopic as extras.
 */
package com.tt.education.pad.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidkun.callback.PullToRefreshListener;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.adapter.PracticeChangetAdapter;
import com.tt.education.pad.databinding.ActivityPracticechangetBinding;
import com.tt.education.pad.javabean.PracticeChangetBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;
import com.xy.zuoyebao.work.WorkErrorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements PullToRefreshListener so the recycler view set up by Tools.recLoad can call back into
 * onRefresh and onLoadMore.
 */
public class PracticeChangetActivity extends BaseActivity implements
        PullToRefreshListener {

    private ActivityPracticechangetBinding binding;
    private PracticeChangetAdapter practiceAdapter;
    /**
     * The adapter is built on this list object, so the list is only cleared or appended in place
     * and then notifyDataSetChanged is called.
     */
    private List<PracticeChangetBean> listData = new ArrayList<>();
    private String typeTopic;
    /**
     * Set to true in onRefresh and back to false when a list reply or error arrives; the touch
     * listener reads it to block input in between.
     */
    private boolean mIsRefreshing = false;
    /**
     * Question ids sent by the practice button; while it is empty the button only shows a toast.
     */
    private String errorIds = "";
    /**
     * Question ids sent by the correction button; while it is empty the button only shows a toast.
     */
    private String correctQIds = "";
    /**
     * Being static, the value outlives any one screen, which is why onCreate sets it back to "1".
     */
    public static String typeTitle = "1";  //1:错题本  2:订正本
    /**
     * Counts are kept as text from the last reply for each tab, so switching tabs can show a count
     * before the new reply arrives; both start at "0".
     */
    private String numDingzheng = "0";
    private String numCuoti = "0";
    /**
     * Sent as both the "submit" and the "showScore" extras: true for wrong-question practice,
     * false for correction practice.
     */
    private boolean submit = true;
    /**
     * Its digits are appended to an item's busywork id to build the local busy id.
     */
    public static int typeError = 9;
    /**
     * The page sent with each list request; page-one loads reset it, onLoadMore raises it, and a
     * failed load-more lowers it again.
     */
    private int pages = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityPracticechangetBinding) getDataBinding(R.layout.activity_practicechanget);
        setContentView(binding);

        // The "type" extra must be a string. It picks the cache prefix, and goAnswer parses it as
        // an int, so item taps only do something for "1", "2" or "3". A missing value makes the
        // switch in the item listener throw.
        typeTopic = getIntent().getExtras().getString("type"); //1:预习  2:作业  3:复习

        binding.txtClaName.setText(BcUtils.getStudentInfo().getClassName());

        // Restarts on the wrong-question endpoint even if an earlier instance left the static on
        // "2".
        typeTitle = "1";

        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });

        init();
    }

    private void init() {
        createLoadingDialog();

        Tools.recLoad(this, binding.recyclerView, this);

        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so scrolling and taps are ignored until the
                // refresh reply or error clears the flag.
                return mIsRefreshing;
            }
        });

        practiceAdapter = new PracticeChangetAdapter(this, listData, new PracticeChangetAdapter.MessageInfoClick() {
            @Override
            public void onClick(PracticeChangetBean statisticsBean) {
                // For item taps, submit follows the tab that is active at tap time.
                if (typeTitle.equals("1")) {
                    submit = true;
                } else {
                    submit = false;
                }
                if (Tools.isFastDoubleClick()) {
                    return;
                } else {
                    // The id text is concatenated, not added: a busywork id of "123" with
                    // typeError 9 gives "1239", which parses to 1239. Text beyond the int range
                    // makes parseInt throw.
                    int busyId = Integer.parseInt(statisticsBean.getBusyworkId() + typeError);
                    // Any other typeTopic value matches no case, so no request is sent.
                    switch (typeTopic) {
                        case "1":
                            getAnswerInfo(statisticsBean.getQuestionIds(), "prepare" + "_" + busyId, busyId);
                            break;
                        case "2":
                            getAnswerInfo(statisticsBean.getQuestionIds(), "homework" + "_" + busyId, busyId);
                            break;
                        case "3":
                            getAnswerInfo(statisticsBean.getQuestionIds(), "review" + "_" + busyId, busyId);
                            break;
                    }
                }
            }
        });

        binding.recyclerView.setAdapter(practiceAdapter);

        // onResume also loads page one. Each page-one reply clears the list before adding, so the
        // two loads at start-up do not double the items.
        getPracticeList(1);

        binding.btnPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastDoubleClick()) {
                    return;
                } else {
                    // The practice button always answers with submit true, whichever tab is shown.
                    submit = true;
                    if (errorIds.equals("")) {
                        toast("未找到错题");
                    } else {
                        if (typeTopic.equals("1")) {
                            // The busy id is fixed per kind (10, 20, 30), and the cache key ends
                            // in the kind number, for example "homework_2".
                            getAnswerInfo(errorIds, "prepare" + "_" + typeTopic, 10);
                        } else {
                            if (typeTopic.equals("2")) {
                                getAnswerInfo(errorIds, "homework" + "_" + typeTopic, 20);
                            } else {
                                if (typeTopic.equals("3")) {
                                    getAnswerInfo(errorIds, "review" + "_" + typeTopic, 30);
                                }
                            }
                        }
                    }
                }
            }
        });

        binding.btnDingzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastDoubleClick()) {
                    return;
                } else {
                    // Correction practice opens with both submit and showScore false.
                    submit = false;
                    if (correctQIds.equals("")) {
                        toast("未找到订正题");
                    } else {
                        if (typeTopic.equals("1")) {
                            getAnswerInfo(correctQIds, "prepare" + "_" + typeTopic, 10);
                        } else {
                            if (typeTopic.equals("2")) {
                                getAnswerInfo(correctQIds, "homework" + "_" + typeTopic, 20);
                            } else {
                                if (typeTopic.equals("3")) {
                                    getAnswerInfo(correctQIds, "review" + "_" + typeTopic, 30);
                                }
                            }
                        }
                    }
                }
            }
        });

        binding.btnCuotiNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastDoubleClick()) {
                    return;
                } else {
                    // Swaps the tab highlight; the count text uses the stored number until the
                    // reply replaces it.
                    binding.btnCuotiNum.setTextColor(Color.parseColor("#FFFFFF"));
                    binding.btnCuotiNum.setBackgroundResource(R.mipmap.xxbg_zuo1);
                    binding.btnDingzhengNum.setTextColor(Color.parseColor("#4D5364"));
                    binding.btnDingzhengNum.setBackgroundResource(R.mipmap.xxbg_you0);
                    typeTitle = "1";
                    binding.txtNum.setText("共有" + numCuoti + "道错题");
                    // Reloads page one so the list matches the tab just chosen.
                    getPracticeList(1);
                }
            }
        });

        binding.btnDingzhengNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastDoubleClick()) {
                    return;
                } else {
                    binding.btnDingzhengNum.setTextColor(Color.parseColor("#FFFFFF"));
                    binding.btnDingzhengNum.setBackgroundResource(R.mipmap.xxbg_you1);
                    binding.btnCuotiNum.setTextColor(Color.parseColor("#4D5364"));
                    binding.btnCuotiNum.setBackgroundResource(R.mipmap.xxbg_zuo0);
                    binding.txtNum.setText("共有" + numDingzheng + "道订正");
                    typeTitle = "2";
                    getPracticeList(1);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so counts and lists reflect answers given in
        // WorkErrorActivity.
        getPracticeList(1);
    }

    private void getPracticeList(int pull) {
        String url = "";
        // typeTitle is read here to pick the URL and again when the reply arrives, so both
        // readings decide which keys are parsed.
        if (typeTitle.equals("1")) {
            url = "https://www.homework-api.example/student/homework/myErrorsListByType";
        } else {
            url = "https://www.homework-api.example/student/homework/myCorrectErrorsListByType";
        }

        // Pull 1 means a first load or refresh. Pull 2 means load-more, where onLoadMore has
        // already raised pages.
        if (pull == 1) {
            pages = 1;
        }

        Tools.logLook("启蒙改一改错题列表", url);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("page", pages);
        map.put("type", typeTopic);
        Log.i("传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(JsonObjectRequest.Method.POST, url,
                Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // On a page-one reply the list is emptied before new items are added; a load-more
                // reply appends to it.
                if (pull == 1) {
                    pages = 1;
                    listData.clear();
                    binding.recyclerView.setRefreshComplete();
                    mIsRefreshing = false;
                } else {
                    if (pull == 2) {
                        binding.recyclerView.setLoadMoreComplete();
                        mIsRefreshing = false;
                    }
                }
                mIsRefreshing = false;
                Tools.logLook("启蒙改一改错题列表", response);
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    // Tools.getJsonData decides whether the reply counts as success. If not,
                    // nothing is added, but the adapter is still notified below.
                    if (Tools.getJsonData(response)) {
                        JSONObject dataObject = response.getJSONObject("data");
                        // For example, errorNum "5" sets the badge to 5 and the text to "共有5道错题".
                        if (typeTitle.equals("1")) {
                            numCuoti = dataObject.getString("errorNum");
                            binding.txtErrorNum.setText(dataObject.getString("errorNum"));
                            binding.txtNum.setText("共有" + numCuoti + "道错题");
                        } else {
                            numDingzheng = dataObject.getString("correctNum");
                            binding.txtNum.setText("共有" + numDingzheng + "道订正");
                            binding.txtRevised.setText(dataObject.getString("correctNum"));
                        }
                        JSONArray dataArray;
                        if (typeTitle.equals("1")) {
                            dataArray = dataObject.getJSONArray("schedules");
                        } else {
                            dataArray = dataObject.getJSONArray("correctSchedules");
                        }

                        if (dataArray.length() != 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                // Each array element is converted from its JSON text into a
                                // PracticeChangetBean with Gson.
                                listData.add(gson.fromJson(dataArray.getString(i), PracticeChangetBean.class));
                            }
                        }
                    }
                    practiceAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // A missing key or bad element jumps here, skipping notifyDataSetChanged;
                    // items added before the failure stay in the list.
                    e.printStackTrace();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismisProgressDialog();
                        checkError(error);
                        // A failed page-one load shows an empty list. A failed load-more steps
                        // pages back, so the next attempt asks for the same page.
                        if (pull == 1) {
                            pages = 1;
                            listData.clear();
                            practiceAdapter.notifyDataSetChanged();
                            binding.recyclerView.setRefreshComplete();
                            mIsRefreshing = false;
                        } else {
                            if (pull == 2) {
                                binding.recyclerView.setLoadMoreComplete();
                                pages--;
                                mIsRefreshing = false;
                            }
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(PracticeChangetActivity.this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Posts the question ids with the cache key getType, then hands the reply's data and the busy
     * id to goAnswer.
     */
    private void getAnswerInfo(String questionIds, String getType, int busy) {
        createLoadingDialog();
        Tools.logLook("获取答题题型", "https://www.homework-api.example/student/homework/getQuestionsByIds");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("ids", questionIds);
        map.put("cacheType", getType);
        Log.i("传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(JsonObjectRequest.Method.POST, "https://www.homework-api.example/student/homework/getQuestionsByIds",
                Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("获取答题题型", response);
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    // goAnswer is called only for a reply Tools.getJsonData accepts; other replies
                    // just close the loading dialog.
                    if (Tools.getJsonData(response)) {
                        JSONObject dataObject = response.getJSONObject("data");
                        goAnswer(dataObject, busy);
                    }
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
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(PracticeChangetActivity.this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Makes sure a per-busy-id folder exists, then opens WorkErrorActivity at the first question
     * with no saved progress.
     */
    private void goAnswer(JSONObject dataObject, int type) {
        try {
            // For example, type 20 gives "<external files dir>/zuoyebao/busyworkId20/"; mkdirs
            // also creates missing parent folders.
            String path = this.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId" + type + "/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            Intent intent = new Intent(PracticeChangetActivity.this, WorkErrorActivity.class);
            intent.putExtra("submit", submit);
            intent.putExtra("showScore", submit);
            // The "result" field is passed on as raw JSON text; if it is missing, the exception is
            // printed and no screen opens.
            intent.putExtra("questions", dataObject.getString("result"));
            Log.i("查看数据", dataObject.getString("result"));
            intent.putExtra("busyworkId", type);
            intent.putExtra("busyworkType", Integer.parseInt(typeTopic));
            // Null extras and index 0 mark a fresh attempt, with no earlier wrong answers or
            // recordings.
            intent.putExtra("errorQuestions", (Bundle) null);
            intent.putExtra("questionIndex", 0);
            intent.putExtra("studentSoundsTempPathList", (Bundle) null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like goAnswer but resumes saved progress. The data object must hold a "questions"
     * array, an "errorQuestions" array, an int "questionIndex" and "studentSoundsTempPathList".
     */
    private void goAnswerHistory(JSONObject dataObject, int type) {
        try {
            String path = this.getExternalFilesDir(null).getAbsolutePath()
                    + "/zuoyebao/busyworkId" + type + "/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            Intent intent = new Intent(PracticeChangetActivity.this, WorkErrorActivity.class);
            intent.putExtra("submit", submit);
            intent.putExtra("showScore", submit);
            intent.putExtra("questions", dataObject.getJSONArray("questions").toString());
            Log.i("查看数据", dataObject.getString("questions").toString());
            intent.putExtra("busyworkId", type);
            intent.putExtra("busyworkType", Integer.parseInt(typeTopic));
            intent.putExtra("errorQuestions", dataObject.getJSONArray("errorQuestions").toString());
            intent.putExtra("questionIndex", dataObject.getInt("questionIndex"));
            intent.putExtra("studentSoundsTempPathList", dataObject.getString("studentSoundsTempPathList"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // The flag is set before the fetch. Posting with zero delay runs the fetch on the UI
        // thread after the current event finishes.
        mIsRefreshing = true;
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPracticeList(1);
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // pages is raised before the request, and the error listener lowers it again if
                // the request fails.
                pages++;
                getPracticeList(2);
            }
        }, 0);
    }
}
