/*
 * Shows a paged list of trial questions backed by a pull-to-refresh RecyclerView.
 * getTrialQuestions posts the student id for the page in pages. A mode of 1 restarts from page 1
 * and replaces the list, and a mode of 2 appends the next page. onRefresh and onLoadMore post
 * those requests, and the touch listener blocks scrolling while mIsRefreshing is set.
 */
package com.tt.education.pad.activity.home;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidkun.callback.PullToRefreshListener;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.adapter.TrialQuestionsAdapter;
import com.tt.education.pad.databinding.ActivityTrialquestionsBinding;
import com.tt.education.pad.javabean.TrialQuestionsBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @function: 试用题
 */
public class TrialQuestionsActivity extends BaseActivity implements PullToRefreshListener {
    private ActivityTrialquestionsBinding binding;

    private TrialQuestionsAdapter adapter;

    private List<TrialQuestionsBean> list = new ArrayList<>();
    /**
     * Current 1-based page number. onLoadMore advances it before requesting, and a failed
     * load-more moves it back.
     */
    private int pages = 1;
    /**
     * Set only by onRefresh and cleared by both response paths. While it is true, the touch
     * listener consumes touches on the list.
     */
    private boolean mIsRefreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityTrialquestionsBinding) getDataBinding(R.layout.activity_trialquestions);
        setContentView(binding);

        binding.cdImgFanhui.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });

        Tools.recLoad(TrialQuestionsActivity.this,binding.recyclerView,this);
        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //加载时防止滑动
                return mIsRefreshing;
            }
        });
        adapter = new TrialQuestionsAdapter(TrialQuestionsActivity.this,list);
        binding.recyclerView.setAdapter(adapter);

        // The first load uses mode 1, which resets pages to 1.
        getTrialQuestions(1);
    }

    /**
     * A mode of 1 means refresh and a mode of 2 means load more; any other value just fetches the
     * current page without resetting anything.
     */
    private void getTrialQuestions(int isRefresh) {
        if(isRefresh==1){pages = 1;}
        //请求url
        String url = "http://server.example/" + "exam/testcourse/getStuTestCourseAnswer?current=" + pages;
        Tools.logLook("获取测试题",url);
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The list is cleared only when the response arrives, so the old rows stay visible
                // until the new page is ready.
                if(isRefresh == 1){
                    pages = 1;
                    list.clear();
                    binding.recyclerView.setRefreshComplete();
                }else if(isRefresh == 2){
                    binding.recyclerView.setLoadMoreComplete();
                }
                Tools.logLook("获取测试题",s);
                try {
                    JSONObject object = new JSONObject(s);
                    if (Tools.getJsonData(object)) {
                        Gson gson = new Gson();
                        // Records are appended in mode 2. For example, with 10 rows loaded, a page
                        // of 10 more brings the list to 20.
                        JSONArray array = object.getJSONObject("data").getJSONArray("records");//获取数据对象
                        for(int i = 0;i<array.length();i++){
                            list.add(gson.fromJson(array.getString(i), TrialQuestionsBean.class));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Clears the refresh flag and updates the adapter whether parsing succeeded or
                    // threw.
                    mIsRefreshing = false;
                    adapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                checkError(volleyError);
                if(isRefresh ==1){
                    pages = 1;
                    list.clear();
                    adapter.notifyDataSetChanged();
                    binding.recyclerView.setRefreshComplete();
                }else if(isRefresh==2){
                    // Undoes the increment from onLoadMore. For example, if a request for page 4
                    // fails, pages returns to 3, so the next load-more asks for page 4 again.
                    pages--;
                    binding.recyclerView.setLoadMoreComplete();
                }
                mIsRefreshing = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                // The student id travels as a form parameter in the POST body, while the page
                // number is in the URL.
                hashMap.put("studentId", BcUtils.getStudentId());
                return hashMap;
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(mStringRequest);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // The flag is raised before the request is posted, so scrolling is blocked as soon as the
        // pull ends.
        mIsRefreshing = true;
        // A zero delay runs the request on a later pass of the main thread, after the refresh
        // callback returns.
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getTrialQuestions(1);
            }
        }, 0);
    }
    //上拉加载
    @Override
    public void onLoadMore() {
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is advanced before the request so the URL asks for the next page. The
                // error path reverses this step.
                pages++;
                getTrialQuestions(2);
            }
        }, 0);
    }
}
