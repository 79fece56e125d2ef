/*
 * Shows a student's list of wrong questions or of corrected questions, and switches between the
 * two with a pair of tab buttons and the static typeTitle flag. getPracticeList posts the student
 * id and a page number to one of two list endpoints chosen by typeTitle. It fills listData from
 * the reply and updates the count labels; pull-to-refresh reloads page 1 and load-more asks for
 * the next page. Tapping a row fetches that row's questions by id through one of two getAnswerInfo
 * overloads, again chosen by typeTitle, and opens the matching answering screen with the question
 * JSON. The list reloads on every onResume, so it is current again after an answering screen
 * closes.
 */
package com.tt.education.pad.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidkun.callback.PullToRefreshListener;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.adapter.SceneChangetAdapter;
import com.tt.education.pad.databinding.ActivityPracticechangetBinding;
import com.tt.education.pad.javabean.SceneReadyChangetBean;
import com.tt.education.pad.utils.BcUtils;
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
import org.json.JSONObject;

public class SceneChangetActivity extends BaseActivity implements PullToRefreshListener {
    //错题集是1 订正本是2
    public static String typeTitle = "1";
    private ActivityPracticechangetBinding binding;
    private SceneChangetAdapter practiceAdapter;
    /**
     * The adapter gets this same list object, so rows change on screen only after
     * notifyDataSetChanged; a page-1 reply clears it and later pages append to it.
     */
    private List<SceneReadyChangetBean> listData = new ArrayList<SceneReadyChangetBean>();
    /**
     * True from onRefresh until a reply or error clears it; the recycler view's touch listener
     * returns it, so touches are consumed and the list can't be scrolled during a refresh.
     */
    private boolean mIsRefreshing = false;
    private String errorIds = "";
    private String correctQIds = "";
    /**
     * Last counts the server returned, kept so a tab button can redraw the "共有 N" label at once;
     * each starts as "0" until its first list reply arrives.
     */
    private String numDingzheng = "0";
    private String numCuoti = "0";
    /**
     * Page number sent with each list request, starting at 1; a refresh resets it, onLoadMore
     * raises it, and a failed load-more lowers it again.
     */
    private int pages = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, which reads its views.
        binding = (ActivityPracticechangetBinding) getDataBinding(R.layout.activity_practicechanget);
        setContentView(binding);
        init();
    }

    private void init() {
        // typeTitle is static, so it outlives this activity; an earlier instance may have left it
        // at "2" while the tabs start on the wrong-question side.
        typeTitle = "1";
        binding.txtClaName.setText(BcUtils.getStudentInfo().getClassName());
        createLoadingDialog();
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        Tools.recLoad(this, binding.recyclerView, this);
        //设置触摸监听，判断是否允许滑动
        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, which blocks scrolling while mIsRefreshing is
                // set.
                return mIsRefreshing;
            }
        });

        practiceAdapter = new SceneChangetAdapter(this, listData, new SceneChangetAdapter.MessageInfoClick() {
            @Override
            public void onClick(SceneReadyChangetBean msg) {
                // Rapid repeat taps are ignored so one tap can't start two requests and open the
                // answering screen twice.
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                // The id must be an integer string or parseInt throws; the parsed number forms the
                // cache key, e.g. busyworkId "12" gives "prepare_12".
                int busyworkId = Integer.parseInt(msg.getBusyworkId());
                Log.i("答题列表数据", msg.toString());
                // Wrong-question rows open SceneChangetReadyActivity and carry the row itself;
                // corrected rows open WorkSceneBasicsActivity with workTypeStatus 2.
                if (typeTitle.equals("1")) {
                    getAnswerInfo(msg.getQuestionIds(), "prepare_" + busyworkId, msg);
                } else {
                    getAnswerInfo(msg.getQuestionIds(), 2);
                }


            }
        });
        binding.recyclerView.setAdapter(practiceAdapter);
        // onResume follows onCreate and requests page 1 again.
        getPracticeList(1);

        binding.btnCuotiNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                // The chosen tab gets white text and its highlighted background, and the other tab
                // is set back to grey with its plain background.
                binding.btnCuotiNum.setTextColor(Color.parseColor("#FFFFFF"));
                binding.btnCuotiNum.setBackgroundResource(R.mipmap.xxbg_zuo1);
                binding.btnDingzhengNum.setTextColor(Color.parseColor("#4D5364"));
                binding.btnDingzhengNum.setBackgroundResource(R.mipmap.xxbg_you0);
                typeTitle = "1";
                // The label shows the count cached from the last wrong-question reply, before the
                // new request returns.
                binding.txtNum.setText("共有" + numCuoti + "道错题");
                getPracticeList(1);

            }
        });
        binding.btnDingzhengNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                binding.btnDingzhengNum.setTextColor(Color.parseColor("#FFFFFF"));
                binding.btnDingzhengNum.setBackgroundResource(R.mipmap.xxbg_you1);
                binding.btnCuotiNum.setTextColor(Color.parseColor("#4D5364"));
                binding.btnCuotiNum.setBackgroundResource(R.mipmap.xxbg_zuo0);
                binding.txtNum.setText("共有" + numDingzheng + "道订正");
                typeTitle = "2";
                getPracticeList(1);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs whenever the activity comes back to the front, for example after an answering
        // screen closes, so the rows and counts follow the server.
        getPracticeList(1);
    }

    /*
     * 获取错题/订正列表   */
    private void getPracticeList(int pull) {
        // pull is 1 to reload from the first page and 2 to append the page already set by
        // onLoadMore; other values leave pages and listData alone.
        String url;
        if (typeTitle.equals("1")) {
            url = "http://www.school-api.example/student/homework/basic/myErrorsList";
        } else {
            url = "http://www.school-api.example/student/homework/basic/myCorrectErrorsList";
        }
        // pages is reset before the params are built, so a refresh always asks for page 1.
        if (pull == 1) {
            pages = 1;
        }
        Tools.logLook("基础改一改错题列表", url);
        Map<String, Object> params = new HashMap<>();
        params.put("studentId", BcUtils.getStudentId());
        params.put("page", pages);
        Log.i("传输json", "" + Tools.getReqJson(params));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                url, Tools.getReqJson(params),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // The list is cleared only when the reply arrives, so old rows stay on
                        // screen until then; a load-more reply appends instead.
                        if (pull == 1) {
                            pages = 1;
                            listData.clear();
                            binding.recyclerView.setRefreshComplete();
                        } else if (pull == 2) {
                            binding.recyclerView.setLoadMoreComplete();
                        }
                        Tools.logLook("基础改一改错题列表", response);
                        Gson gson = new Gson();
                        dismisProgressDialog();
                        try {
                            // Tools.getJsonData decides whether the reply counts as success; if
                            // not, no rows are added but the flag is still cleared and the adapter
                            // still notified.
                            if (Tools.getJsonData(response)) {
                                JSONObject jsonobj5 = response.getJSONObject("data");
                                JSONArray jsonarr2;
                                //获取错题数量/订正数量
                                if (typeTitle.equals("1")) {
                                    numCuoti = jsonobj5.getString("errorNum");
                                    binding.txtErrorNum.setText(jsonobj5.getString("errorNum"));
                                    binding.txtNum.setText("共有" + numCuoti + "道错题");
                                } else {
                                    numDingzheng = jsonobj5.getString("correctNum");
                                    binding.txtNum.setText("共有" + numDingzheng + "道订正");
                                    binding.txtRevised.setText(jsonobj5.getString("correctNum"));
                                }
                                // The two list types return their rows under different array keys.
                                if (typeTitle.equals("1")) {
                                    jsonarr2 = jsonobj5.getJSONArray("schedules");
                                } else {
                                    jsonarr2 = jsonobj5.getJSONArray("correctSchedules");
                                }

                                // An empty array adds nothing, so a load-more past the last page
                                // leaves the list as it was.
                                if (jsonarr2.length() != 0) {
                                    for (int i = 0; i < jsonarr2.length(); i++) {
                                        // Each array item is turned back into a JSON string and
                                        // parsed by Gson into a row bean.
                                        SceneReadyChangetBean bean = gson.fromJson(jsonarr2.getString(i), SceneReadyChangetBean.class);
                                        listData.add(bean);
                                    }
                                }
                            }
                            mIsRefreshing = false;
                            practiceAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                checkError(error);
                // A failed refresh empties the list; a failed load-more undoes the increment from
                // onLoadMore, e.g. a failed page 3 sets pages back to 2, so the next load-more
                // asks for page 3 again.
                if (pull == 1) {
                    pages = 1;
                    listData.clear();
                    practiceAdapter.notifyDataSetChanged();
                    binding.recyclerView.setRefreshComplete();
                    mIsRefreshing = false;
                } else if (pull == 2) {
                    binding.recyclerView.setLoadMoreComplete();
                    pages--;
                    mIsRefreshing = false;
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        // All requests go through the single shared Volley queue.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);

    }

    /*
     * 获取答题题型情景模式  */
    private void getAnswerInfo(String ids, String cacheType, final SceneReadyChangetBean busyworkId) {
        // ids is the row's question id string; the row bean is serialized back to JSON under
        // "busywork" so the next screen can rebuild it.
        createLoadingDialog();
        String url = "http://www.school-api.example/student/homework/basic/getQuestionsByIds";
        Tools.logLook("获取答题题型情景模式", url);
        Map<String, Object> params = new HashMap<>();
        params.put("ids", ids);
        params.put("cacheType", cacheType);
        Log.i("传输json", "" + Tools.getReqJson(params));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                url, Tools.getReqJson(params),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Tools.logLook("获取答题题型情景模式", response);
                        Gson gson = new Gson();
                        dismisProgressDialog();
                        try {
                            // When the reply is not a success, nothing opens; the loading dialog
                            // is already closed above.
                            if (Tools.getJsonData(response)) {
                                JSONObject jsonobj5 = response.getJSONObject("data");
                                JSONArray jsonarr2 = jsonobj5.getJSONArray("result");
                                Intent intent = new Intent(SceneChangetActivity.this, SceneChangetReadyActivity.class);
                                intent.putExtra("questions", jsonarr2.toString());
                                intent.putExtra("busywork", new Gson().toJson(busyworkId));
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                checkError(error);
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

    /**
     * Overload for corrected rows: it sends an empty cacheType and hands workTypeStatus to
     * WorkSceneBasicsActivity instead of the row bean.
     */
    private void getAnswerInfo(String ids, final int workTypeStatus) {
        createLoadingDialog();
        String url = "http://www.school-api.example/student/homework/basic/getQuestionsByIds";
        Tools.logLook("获取答题题型情景模式", url);
        Map<String, Object> params = new HashMap<>();
        params.put("ids", ids);
        params.put("cacheType", "");
        Log.i("传输json", "" + Tools.getReqJson(params));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                url, Tools.getReqJson(params),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Tools.logLook("获取答题题型情景模式", response);
                        Gson gson = new Gson();
                        dismisProgressDialog();
                        try {
                            if (Tools.getJsonData(response)) {
                                JSONObject jsonobj5 = response.getJSONObject("data");
                                JSONArray jsonarr2 = jsonobj5.getJSONArray("result");
                                Intent intent = new Intent(SceneChangetActivity.this, WorkSceneBasicsActivity.class);
                                intent.putExtra("questions", jsonarr2.toString());
                                intent.putExtra("workTypeStatus", workTypeStatus);
                                //创建目录
                                String filePath = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + BcUtils.getStudentId() + "/";
                                File file1 = new File(filePath);
                                if (!file1.exists()) {
                                    file1.mkdirs();
                                }
                                String fileBusyworkIdPath = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + BcUtils.getStudentId() + "/busyworkId0/";
                                File file2 = new File(fileBusyworkIdPath);
                                if (!file2.exists()) {
                                    file2.mkdirs();
                                }
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                checkError(error);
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


    @Override
    public void onRefresh() {
        // The flag is set before the post so touches are blocked at once.
        mIsRefreshing = true;
        // A zero delay runs the load on the next pass of the main loop, after the current callback
        // returns.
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
                // pages is raised before the request; the error listener lowers it again if the
                // load fails.
                pages++;
                getPracticeList(2);
            }
        }, 0);
    }


}
