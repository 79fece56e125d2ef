/*
 * Lists the student's current tasks in a RecyclerView and opens the matching screen when one is
 * tapped. The list is reloaded by geTaskList on every onResume and onRestart, and a successful
 * response replaces the contents of taskNewList, which the adapter reads directly. Tasks whose
 * typeId is "-1" open the answer-sheet screen and all others open the exercises screen, while a
 * separate PDF click opens the paper's PDF. The adapter's timers are cancelled in onDestroy.
 */
package com.tt.education.pad.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.examoriented.ExamAnswerSheetActivity;
import com.tt.education.pad.activity.examoriented.PdfActivity;
import com.tt.education.pad.activity.exercises.ExercisesActivity;
import com.tt.education.pad.adapter.TaskNewListAdapter;
import com.tt.education.pad.databinding.ActivityTasklistBinding;
import com.tt.education.pad.javabean.MainTaskNewBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.FunctionUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @function: 所有任务
 */
public class TaskListActivity extends BaseActivity {
    private ActivityTasklistBinding binding;

    /**
     * Shared by reference with the adapter and the PDF click handler, so positions reported by the
     * adapter index straight into it.
     */
    private List<MainTaskNewBean> taskNewList = new ArrayList<>();
    private TaskNewListAdapter taskNewListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityTasklistBinding) getDataBinding(R.layout.activity_tasklist);
        setContentView(binding);
        initView();
    }

    private void initView(){
        binding.cdImgFanhui.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });

        // Configures the RecyclerView through Tools.recLoad before the adapter is attached below.
        Tools.recLoad(TaskListActivity.this,binding.recyclerView,2);
        taskNewListAdapter = new TaskNewListAdapter(TaskListActivity.this, taskNewList, v -> {
            // A typeId of "-1" marks an exam-paper task, which goes to ExamAnswerSheetActivity
            // with its ids passed as separate extras. Every other task passes the whole bean as a
            // Serializable extra.
            if("-1".equals(v.getTypeId())){
                Intent intent = new Intent(this, ExamAnswerSheetActivity.class);
                intent.putExtra("paperId", v.getPaperId());
                intent.putExtra("textbookId", v.getTextbookId());
                intent.putExtra("classId", v.getClassId());
                intent.putExtra("taskId", v.getBusyworkId());
                intent.putExtra("CacheContext", v.getCacheContext());
                // The answer sheet is told through fixed values that drag is on and that it was
                // opened from this task list.
                intent.putExtra("isDrag", 1);
                intent.putExtra("isTaskType", "newTask");
                intent.putExtra("busyworkStatus", v.getBusyworkStatus());
                startActivity(intent);
            }else {
                Intent intent = new Intent(TaskListActivity.this, ExercisesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("taskBean", v);
                intent.putExtras(bundle);
                //任务类型1
                intent.putExtra("typeTask","1");
                startActivity(intent);
            }
        });
        binding.recyclerView.setAdapter(taskNewListAdapter);
        taskNewListAdapter.setOnPdfClickListener(position -> {
            // Ignores a second tap that arrives within FunctionUtils' double-click window, so the
            // PDF screen is not opened twice.
            if (FunctionUtils.isFastDoubleClick()) {
                return;
            }
            Intent intentPDF = new Intent(TaskListActivity.this, PdfActivity.class);
            intentPDF.putExtra("id", taskNewList.get(position).getPaperId());
            intentPDF.putExtra("pdfUrl", taskNewList.get(position).getPaperURL());
            startActivity(intentPDF);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //关闭定时器
        if(taskNewListAdapter!=null){taskNewListAdapter.cancelAllTimers();}
    }

    @Override
    protected void onResume() {
        super.onResume();
        //加载数据
        geTaskList();
    }

    @Override
    protected void onRestart() {
        // onResume also runs after onRestart, so returning from a stopped state issues this
        // request as well as the one in onResume.
        super.onRestart();
        //加载数据
        geTaskList();
    }

    /**
     * 获取最新任务
     */
    public void geTaskList() {
        //提交的参数对象
        Map jsonP = new HashMap();
        // The student id is sent both in this body map and in the query string of the GET URL.
        jsonP.put("studentId", BcUtils.getStudentId());
        //请求url
        String url = "http://server.example/" + "student/homeworkstudentbusywork/getCurrentTask" +
                "?studentId=" + BcUtils.getStudentId();
        Tools.logLook("最新任务",url);
        Tools.logLook("传输JSON最新任务",jsonP.toString());
        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Request.Method.GET,url, Tools.getReqJson(jsonP), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("最新任务",response.toString());
                Gson gson = new Gson();
                try {
                    if (Tools.getJsonData(response)) {//使用成功
                        // The list is cleared only after a successful result. A rejected response
                        // leaves the old rows, and two overlapping responses each clear before
                        // adding, so rows are never doubled.
                        taskNewList.clear();
                        JSONArray array = response.getJSONArray("data");//获取数据对象
                        if (array.length() > 0) {
                            binding.linNodata.setVisibility(View.GONE);
                            for (int i = 0; i < array.length(); i++) {
                                // Each array element is deserialised on its own into a
                                // MainTaskNewBean.
                                taskNewList.add(gson.fromJson(array.getString(i), MainTaskNewBean.class));
                            }
                        } else {
                            // The no-data view is shown only for a successful empty array, not for
                            // failed or rejected requests.
                            binding.linNodata.setVisibility(View.VISIBLE);
                        }
                    }
                    // Runs on every parsed response, including rejected ones, so the adapter
                    // always reflects the current list.
                    taskNewListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Sends the device ID header on every request, with the final map built by
                // Tools.sendVolleyMap.
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(mJsonObjectRequest);
    }

}
