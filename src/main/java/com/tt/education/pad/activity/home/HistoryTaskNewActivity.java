/*
 * Lists the student's finished tasks for one chosen month and routes each tapped task to the
 * matching answer or PDF screen. init sets up visibility of the past-tasks button, the adapter
 * click handlers and a year-month picker, then loads the current month. getHistoryList requests
 * tasks from the first day of the month in his_year and his_month and replaces taskNewList, which
 * the adapter displays. The list is reloaded when the month picker changes and again in every
 * onResume, so on first launch it is requested twice (once from init, once from onResume). The
 * permission helpers report whether the audio and storage permissions are all granted.
 */
package com.tt.education.pad.activity.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.examoriented.ExamAnswerSheetActivity;
import com.tt.education.pad.activity.examoriented.PdfActivity;
import com.tt.education.pad.activity.exercises.ExercisesActivity;
import com.tt.education.pad.adapter.TaskHistoryNewAdapter;
import com.tt.education.pad.databinding.ActivityHistorytasknewBinding;
import com.tt.education.pad.javabean.MainTaskNewBean;
import com.tt.education.pad.javabean.StudentUserInfoBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.FunctionUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryTaskNewActivity extends BaseActivity {
    private ActivityHistorytasknewBinding binding;
    /**
     * Storage permissions checked by tesPermission together with permissionsRecord.
     */
    public static String[] ccquanxian = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] permissionsRecord = new String[]{
            Manifest.permission.RECORD_AUDIO};
    private TaskHistoryNewAdapter taskHistoryNewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityHistorytasknewBinding) getDataBinding(R.layout.activity_historytasknew);
        setContentView(binding);
        init();
    }

    private void init() {
        // Assumes a logged-in student with non-null permissions; the button is shown only when
        // GuoWangRenWu equals "1".
        StudentUserInfoBean.Permissions permissions = BcUtils.getStudentInfo().getPermissions();
        // When the flag is null, neither branch runs and btnPast keeps its visibility from the
        // layout.
        if (null != permissions.getGuoWangRenWu()) {
            if (permissions.getGuoWangRenWu().equals("1")) {
                binding.btnPast.setVisibility(View.VISIBLE);
            } else {
                binding.btnPast.setVisibility(View.GONE);
            }
        }

        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        binding.btnPast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //过去任务
                //按国网用户权限选择历史页面
                String rights = BcUtils.getStudentInfo().getRights();
                // The rights string selects the screen: "011" or "010" open HistorySceneActivity,
                // and any other value opens the paginated HistoryTaskActivity. Both receive the
                // same type extra.
                if (rights.equals("011")||rights.equals("010")){
                    //跳转新历史
                    Intent intent = new Intent(HistoryTaskNewActivity.this, HistorySceneActivity.class);
                    intent.putExtra("type", "guowangrenwu");
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(HistoryTaskNewActivity.this, HistoryTaskActivity.class);
                    intent.putExtra("type", "guowangrenwu");
                    startActivity(intent);
                }
            }
        });
        // Recycler setup through Tools.recLoad with a fixed argument of 2; this screen has no
        // pull-to-refresh listener.
        Tools.recLoad(HistoryTaskNewActivity.this, binding.recyclerView, 2);
        taskHistoryNewAdapter = new TaskHistoryNewAdapter(HistoryTaskNewActivity.this, taskNewList, new TaskHistoryNewAdapter.MessageInfoClick() {
            @Override
            public void onClick(MainTaskNewBean msg) {
                // A typeId of "-1" marks a paper task that opens the exam answer sheet with its
                // ids. Every other type opens ExercisesActivity with the whole bean passed as a
                // Serializable.
                if ("-1".equals(msg.getTypeId())) {
                    Intent intent = new Intent(HistoryTaskNewActivity.this, ExamAnswerSheetActivity.class);
                    intent.putExtra("paperId", msg.getPaperId());//试卷id
                    intent.putExtra("textbookId", msg.getTextbookId());//课本id
                    intent.putExtra("classId", msg.getClassId());//班级id
                    intent.putExtra("taskId", msg.getBusyworkId());//任务id
                    intent.putExtra("isDrag", 1);//是否可以交卷
                    intent.putExtra("isTaskType", "historyTask");//答题页面来源标识
                    intent.putExtra("busyworkStatus", msg.getBusyworkStatus());//状态
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(HistoryTaskNewActivity.this, ExercisesActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("taskBean", msg);
                    intent.putExtras(bundle);
                    intent.putExtra("typeTask", "2");// 1首页 2已完成过去任务
                    startActivity(intent);
                }
            }
        });
        binding.recyclerView.setAdapter(taskHistoryNewAdapter);
        // The PDF button reads the row's paperId and paperURL by position from the same list the
        // adapter shows. FunctionUtils.isFastDoubleClick drops repeated taps.
        taskHistoryNewAdapter.setOnPdfClickListener(position -> {
            if (!FunctionUtils.isFastDoubleClick()) {
                Intent intent = new Intent(HistoryTaskNewActivity.this, PdfActivity.class);
                intent.putExtra("id",taskNewList.get(position).getPaperId());
                intent.putExtra("pdfUrl",taskNewList.get(position).getPaperURL());
                startActivity(intent);
            }
        });

        // Starts on the current month. For example, when the current month is March, his_month is
        // "03" from getNowMonth and the button shows year-03.
        his_year = "" + getNowYear();
        his_month = "" + getNowMonth();
        binding.btnTime.setText(his_year + "-" + his_month);
        //获取历史任务
        getHistoryList();
        binding.btnLinTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Month picker with only year and month columns. Picking a month updates the label
                // and the his_year and his_month fields, then reloads the list.
                TimePickerView twohzView = new TimePickerBuilder(HistoryTaskNewActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        String monthStr = "";
                        // Calendar.MONTH is zero-based, so 1 is added and one-digit months get a
                        // leading zero. MONTH 2 gives "03" and MONTH 10 gives "11", so the date
                        // sent is always in year-MM form.
                        if ((calendar.get(Calendar.MONTH) + 1) < 10) {
                            monthStr = "0" + (calendar.get(Calendar.MONTH) + 1);
                        } else {
                            monthStr = "" + (calendar.get(Calendar.MONTH) + 1);
                        }
                        binding.btnTime.setText(calendar.get(Calendar.YEAR) + "-" + monthStr);
                        his_year = calendar.get(Calendar.YEAR) + "";
                        his_month = monthStr;
                        getHistoryList();
                    }
                }).setTitleText("选择日期")
                        .setCancelColor(Color.GRAY)
                        .setType(new boolean[]{true, true, false, false, false, false})// 只选年月
                        .setLabel("年", "月", "", "", "", "")
                        .build();
                twohzView.show();
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads when the user comes back from a task screen, so the status of a task finished
        // there is shown.
        super.onResume();
        //获取历史任务
        getHistoryList();
    }

    /**
     * Year and two-digit month of the selected period; getHistoryList reads both when it builds
     * the startDate query.
     */
    private String his_year = "";
    private String his_month = "";
    private List<MainTaskNewBean> taskNewList = new ArrayList<>();

    private void getHistoryList() {
        // The query asks for tasks from the first day of the selected month, e.g. year-03-01. The
        // studentId is also in the query string.
        String url = "http://www.edu-app.example/student/homeworkstudentbusywork/getHistoryTask" + "?studentId=" + BcUtils.getStudentId() + "&startDate=" +
                his_year + "-" + his_month + "-01";
        Tools.logLook("历史任务 -获取答题题型", url);
        Map<String, Object> loginMap = new HashMap<>();
        loginMap.put("studentId", BcUtils.getStudentId());
        Tools.logLook("历史任务 -上传json", Tools.getReqJson(loginMap));
        // GET request; the student is identified by the query string, and the JSON body built from
        // loginMap is also passed to the request.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, Tools.getReqJson(loginMap),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Tools.logLook("历史任务", jsonObject.toString());
                        Gson gson = new Gson();
                        try {
                            if (Tools.getJsonData(jsonObject)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // The list is replaced only on a successful body, so a failed or
                                // erroring request leaves the previous month's rows on screen.
                                taskNewList.clear();
                                // An empty data array shows the no-data view instead of rows, and
                                // a non-empty one hides it.
                                if (jsonArray.length() > 0) {
                                    binding.linNodata.setVisibility(View.GONE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        MainTaskNewBean bean = gson.fromJson(jsonArray.getString(i), MainTaskNewBean.class);
                                        taskNewList.add(bean);
                                    }
                                } else {
                                    binding.linNodata.setVisibility(View.VISIBLE);
                                }
                                taskHistoryNewAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors go to the base class handler only, and the list and no-data view are left
                // unchanged.
                checkError(volleyError);
            }
        }) {
            //  在这里设置请求的header
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(HistoryTaskNewActivity.this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Current month as a two-digit string, padded the same way as in the month picker.
     */
    public static String getNowMonth() {
        String monthstr = "";
        Calendar calendar = Calendar.getInstance();
        if ((calendar.get(Calendar.MONTH) + 1) < 10) {
            monthstr = "0" + (calendar.get(Calendar.MONTH) + 1);
        } else {
            monthstr = "" + (calendar.get(Calendar.MONTH) + 1);
        }
        return monthstr;
    }

    /**
     * Current four-field calendar year as an int; init turns it into a string for his_year.
     */
    public static int getNowYear() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return year;
    }

    public boolean lacksPermissions(String[] mPermission) {
        // Returns true when nothing is missing, despite the name: true below API 23, where runtime
        // checks don't apply. From API 23 it returns false as soon as one permission in the array
        // is denied.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : mPermission) {
                if (lacksPermission(permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    // 判断是否缺少权限
    private boolean lacksPermission(String permission) {
        // True when ContextCompat reports the permission as PERMISSION_DENIED for this activity.
        return ContextCompat.checkSelfPermission(this, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    /**
     * True only when both the record-audio array and the storage array come back fully granted
     * from lacksPermissions.
     */
    private boolean tesPermission() {
        boolean b = lacksPermissions(permissionsRecord);
        boolean bb = lacksPermissions(ccquanxian);
        return b && bb;
    }

}
