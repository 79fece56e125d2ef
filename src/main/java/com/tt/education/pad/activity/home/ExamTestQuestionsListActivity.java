/*
 * Lists the student's exam tests for a chosen month and opens a test's answer sheet when a row is
 * tapped. On creation, initUI formats the current year and month as "yyyy-MM", stores it in
 * dateStr and calls getExamTestQuestionsList, which sends a GET request and rebuilds the list and
 * adapter from the response. The year-month picker and refreshData reload through the same method,
 * the picker with a newly chosen month and refreshData with the stored dateStr. Tapping a row
 * opens the answer sheet directly for status "1". Status "2" first requires overlay permission.
 */
package com.tt.education.pad.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.examoriented.ExamAnswerSheetActivity;
import com.tt.education.pad.adapter.ExamTestQuestionsListAdapter;
import com.tt.education.pad.javabean.ExamTestQuestionsListBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.FunctionUtils;
import com.tt.education.pad.utils.PermissionUtil;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.CustomPromptDescribeDialog;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 考试测试题目列表页面
 */

public class ExamTestQuestionsListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_activity_exam_test_questions_list_back;
    private TextView tv_activity_exam_test_questions_list_time;
    private RecyclerView rlv_activity_exam_test_questions_list;
    private ExamTestQuestionsListAdapter examTestQuestionsListAdapter;
    /**
     * dateStr holds the last requested "yyyy-MM" value, so refreshData can reload the same month.
     */
    private String year = "";
    private String month = "";
    private String dateStr = "";
    private List<ExamTestQuestionsListBean> listExamTestQuestionsListBean = new ArrayList<>();
    /**
     * Status of the most recently tapped row, which is also sent to the answer sheet as
     * busyworkStatus.
     */
    private String testType = "";
    /**
     * Static handle set in onCreate, giving other code a reference to the live instance.
     */
    public static ExamTestQuestionsListActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_test_questions_list);
        instance = this;
        initUI();
    }


    /**
     * 每次进来执行
     */
    public void initUI() {
        //返回图标
        iv_activity_exam_test_questions_list_back = (ImageView) findViewById(R.id.iv_activity_exam_test_questions_list_back);
        iv_activity_exam_test_questions_list_back.setOnClickListener(this);
        //时间按钮
        tv_activity_exam_test_questions_list_time = (TextView) findViewById(R.id.tv_activity_exam_test_questions_list_time);
        tv_activity_exam_test_questions_list_time.setOnClickListener(this);
        //列表
        rlv_activity_exam_test_questions_list = (RecyclerView) findViewById(R.id.rlv_activity_exam_test_questions_list);
        //加载格式
        Tools.recLoad(this, rlv_activity_exam_test_questions_list, 2);
        //获取日期
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based and the server expects two digits. For example, index 1
        // becomes "02", while index 9 becomes "10" and is left unpadded.
        String strTimeMonth;
        if (calendar.get(Calendar.MONTH) + 1 < 10) {
            strTimeMonth = "0" + (calendar.get(Calendar.MONTH) + 1);
        } else {
            strTimeMonth = (calendar.get(Calendar.MONTH) + 1) + "";
        }
        // The label and dateStr carry the same "yyyy-MM" text.
        tv_activity_exam_test_questions_list_time.setText(calendar.get(Calendar.YEAR) + "-" + strTimeMonth);
        year = String.valueOf(calendar.get(Calendar.YEAR));
        dateStr = year + "-" + strTimeMonth;
        getExamTestQuestionsList(dateStr);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_exam_test_questions_list_back:
                // A fast repeated tap is ignored, so the back action runs only once.
                if (FunctionUtils.isFastDoubleClick()) {
                    return;
                }
                // Reports RESULT_OK to the caller before closing.
                ExamTestQuestionsListActivity.this.setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_activity_exam_test_questions_list_time:
                if (FunctionUtils.isFastDoubleClick()) {
                    return;
                }
                // The picker shows only the year and month wheels. Confirming a date repeats
                // initUI's padding, updates the label, year and dateStr, and reloads, while
                // cancelling changes nothing.
                TimePickerView pvCustomTime = new TimePickerBuilder(ExamTestQuestionsListActivity.this, (date, v1) -> {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    String strTimeMonth;
                    if (calendar.get(Calendar.MONTH) + 1 < 10) {
                        strTimeMonth = "0" + (calendar.get(Calendar.MONTH) + 1);
                    } else {
                        strTimeMonth = (calendar.get(Calendar.MONTH) + 1) + "";
                    }
                    tv_activity_exam_test_questions_list_time.setText(calendar.get(Calendar.YEAR) + "-" + strTimeMonth);
                    year = String.valueOf(calendar.get(Calendar.YEAR));
                    dateStr = year + "-" + strTimeMonth;
                    getExamTestQuestionsList(dateStr);
                })
                        .setTitleText("选择日期")
                        .setCancelColor(Color.GRAY)
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setLabel("年", "月", "", "", "", "")
                        .build();
                pvCustomTime.show();
                break;
            default:
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Reloads the month already shown, using the stored dateStr.
        getExamTestQuestionsList(dateStr);
    }

    /**
     * 获取测试题目列表
     *
     * @param Month 年/月
     */
    private void getExamTestQuestionsList(String Month) {
        createLoadingDialog();
        // Month is passed unchanged as the month query parameter, next to the student id.
        String url = "http://www.edu-service.example/student/homeworkclassbusywork/getStudentTestCoursePlanList?studentId=" + BcUtils.getStudentId() + "&month=" + Month;
        Tools.logLook("获取测试题", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            try {
                Tools.logLook("获取测试题", response);
                JSONObject jsonObject = new JSONObject(response);
                // The list is rebuilt only when Tools.getJsonData accepts the response.
                if (Tools.getJsonData(jsonObject)) {
                    String data = jsonObject.getString("data");
                    // The list is cleared first so it shows only the newly requested month.
                    listExamTestQuestionsListBean.clear();
                    List<Map<String, Object>> list;
                    // Tools.getList turns the data string into one map per test. Each field is
                    // read with toString, so a missing key throws, and the catch below logs it and
                    // abandons the rest of this response.
                    list = Tools.getList(data);
                    for (int i = 0; i < list.size(); i++) {
                        String coursePlanId = list.get(i).get("coursePlanId").toString().trim();//计划id
                        String paperId = list.get(i).get("paperId").toString().trim();//试卷id
                        String wholePaperName = list.get(i).get("wholePaperName").toString().trim();//试卷名称
                        String paperScore = list.get(i).get("paperScore").toString().trim();//试卷分数
                        String classId = list.get(i).get("classId").toString().trim();//班级id
                        String className = list.get(i).get("className").toString().trim();//班级
                        String classDate = list.get(i).get("classDate").toString().trim();//上课日期
                        String diff = list.get(i).get("diff").toString().trim();//难度
                        String testCourseStatus = list.get(i).get("testCourseStatus").toString().trim();//测试状态 1.未完成 2.完成
                        String scheduleId = list.get(i).get("scheduleId").toString().trim();//课表ID
                        String gradeId = list.get(i).get("gradeId").toString().trim();//年级ID
                        String textbookId = list.get(i).get("textbookId").toString().trim();//教材ID
                        String cacheContext = list.get(i).get("cacheContext").toString().trim();//缓存内容
                        String studentId = list.get(i).get("studentId").toString().trim();//学生ID

                        listExamTestQuestionsListBean.add(new ExamTestQuestionsListBean(coursePlanId, paperId, wholePaperName, paperScore, classId, className, classDate, diff, testCourseStatus, scheduleId, gradeId, textbookId, cacheContext, studentId));
                    }
                    // A new adapter and a new click listener replace the previous ones on every
                    // load.
                    examTestQuestionsListAdapter = new ExamTestQuestionsListAdapter(ExamTestQuestionsListActivity.this, listExamTestQuestionsListBean);
                    rlv_activity_exam_test_questions_list.setAdapter((examTestQuestionsListAdapter));
                    examTestQuestionsListAdapter.setOnAnswerClickListener(position -> {
                        if (FunctionUtils.isFastDoubleClick()) {
                            return;
                        }
                        // Status "1" means not done and "2" means done. Any other value falls
                        // through both branches and does nothing.
                        testType = listExamTestQuestionsListBean.get(position).getTestCourseStatus();//未完成是1，完成是2
                        if ("1".equals(testType)) {
                            Intent intent = new Intent(ExamTestQuestionsListActivity.this, ExamAnswerSheetActivity.class);
                            intent.putExtra("paperId", listExamTestQuestionsListBean.get(position).getPaperId());//试卷Id
                            intent.putExtra("textbookId", listExamTestQuestionsListBean.get(position).getTextbookId());//教材ID
                            intent.putExtra("classId", listExamTestQuestionsListBean.get(position).getClassId());//班级ID
                            intent.putExtra("taskId", listExamTestQuestionsListBean.get(position).getCoursePlanId());//计划ID
                            intent.putExtra("CacheContext", listExamTestQuestionsListBean.get(position).getCacheContext());//缓存内容
                            // isDrag and isTaskType are fixed values. Only busyworkStatus differs
                            // between the two branches.
                            intent.putExtra("isDrag", 1);
                            intent.putExtra("isTaskType", "testTask");//任务类型
                            intent.putExtra("busyworkStatus", testType);//是否完成 1.未完成 2.完成
                            startActivity(intent);
                        } else if ("2".equals(testType)) {//完成是2
                            //  逻辑：先检查悬浮窗权限 -> 没有权限弹窗授权 -> 有权限才跳转 ExamAnswerSheetActivity
                            if (!PermissionUtil.checkOverlayPermission(this)) {
                                // Without overlay permission, the prompt's authorise button opens
                                // the permission page through PermissionUtil with request code
                                // 1001. The answer sheet is not opened on this tap, so the user
                                // must tap the row again after granting.
                                CustomPromptDescribeDialog.Builder builder = new CustomPromptDescribeDialog.Builder(this);
                                builder.setMessage("授权打开“悬浮窗”权限，以便正常使用《题目解析》功能。操作步骤如下：\n1.点击“授权”按钮；\n2.在“悬浮窗”列表中找到“天天童学”，点击“打开开关”即可。");
                                builder.setTitle("提示");
                                builder.setPositiveButton("授权", (dialog, which) -> {
                                    dialog.dismiss();
                                    // 启动授权页面
                                    PermissionUtil.requestOverlayPermission(this, 1001);
                                });
                                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                                builder.create().show();
                            } else {
                                // 已授权 -> 跳转 ExamAnswerSheetActivity
                                Intent intent = new Intent(ExamTestQuestionsListActivity.this, ExamAnswerSheetActivity.class);
                                // These extras match the status "1" branch, with the status value
                                // being "2".
                                intent.putExtra("paperId", listExamTestQuestionsListBean.get(position).getPaperId());
                                intent.putExtra("textbookId", listExamTestQuestionsListBean.get(position).getTextbookId());
                                intent.putExtra("classId", listExamTestQuestionsListBean.get(position).getClassId());
                                intent.putExtra("taskId", listExamTestQuestionsListBean.get(position).getCoursePlanId());
                                intent.putExtra("CacheContext", listExamTestQuestionsListBean.get(position).getCacheContext());
                                intent.putExtra("isDrag", 1);
                                intent.putExtra("isTaskType", "testTask");
                                intent.putExtra("busyworkStatus", testType);
                                startActivity(intent);
                            }
                        }
                    });
                }
                // The dialog is dismissed whether or not Tools.getJsonData accepted the response.
                dismisProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            // The dialog is closed and the error is passed to checkError.
            dismisProgressDialog();
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Every request carries the deviceId header. Tools.sendVolleyMap builds the final
                // header map from it.
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        // The request is sent through the app's shared singleton queue.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }
}
