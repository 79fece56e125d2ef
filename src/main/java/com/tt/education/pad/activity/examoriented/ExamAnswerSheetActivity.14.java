package com.tt.education.pad.activity.examoriented;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.FunctionUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.view.FloatBallView;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener{

    private ImageView iv_activity_exam_answer_sheet_last_question;
    private ImageView iv_activity_exam_answer_sheet_next_question;
    private RecyclerView rlv_activity_exam_answer_sheet_body;
    private RecyclerView rlv_activity_exam_answer_sheet_drag_body;
    private TextView tv_activity_exam_answer_sheet_unresolved_questions_num;

    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;
    public Map<String, Object> mapUploadJson;
    public int topicIndex = 0;
    private int answerAmendNum = 0;
    List<ExamOrientedInfoBean> listExamOrientedInfoBean = new ArrayList<>();
    public Map<Integer, String> mapManyIndex = new HashMap<>();
    public float totalScore = 0;// 得分
    public float paperTotalScore = 0;// 满分
    private ExamAnswerSheetIndexAdapter examAnswerSheetIndexAdapter;
    private int isDrag = 1;// 1：答题界面 2：主观题订正界面
    public int floatBallViewType = 1;
    String paperId = "";
    private String textbookId = "";
    String classId = "";
    public String taskId = "";
    public String isTaskType = "";
    public String busyworkStatus = "";

    public void uploadJsonDataHistory() {
        createLoadingDialog();
        String useUrl = "http://www.edu-platform.example/student/homeworkclassbusywork/addRecordHistory";
        Tools.logLook("上传答题结果", useUrl);
        Map<String, Object> params = new HashMap<>();
        params.put("studentId", BcUtils.getStudentId());
        params.put("schoolId", BcUtils.getStudentInfo().getSchId());
        params.put("classId", classId);
        params.put("taskId", taskId);
        params.put("beginTime", mapUploadJson.get("beginTime"));
        params.put("endTime", mapUploadJson.get("endTime"));
        params.put("score", totalScore);
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, useUrl, jsonObject, response -> {
            Tools.logLook("上传答题结果", response.toString());
            Gson gson = new Gson();
            dismisProgressDialog();
            try {
                boolean flag = Tools.getJsonData(response);
                if (flag) {
                    new Handler().postDelayed(() -> {
                        Intent intent = new Intent(ExamAnswerSheetActivity.this,
                                ExamOrientedAnswerCompletedActivity.class);
                        intent.putExtra("totalScore", totalScore);
                        intent.putExtra("paperTotalScore", paperTotalScore);
                        startActivity(intent);
                    }, 1500);
                }
            } catch (Exception e) {
                toast("提交失败," + e.toString());
                e.printStackTrace();
            }
        }, volleyError -> {
            dismisProgressDialog();
            toast("提交失败," + volleyError);
            checkError(volleyError);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                headers = Tools.sendVolleyMap(headers);
                return headers;
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    private void temporaryStorageAnswer(Object array) {
        createLoadingDialog();
        String useUrl = "http://www.edu-platform.example/student/homeworkstudentbusywork/temporaryAnswer";
        Map<String, Object> params = new HashMap<>();
        params.put("studentId", BcUtils.getStudentId());
        params.put("busyworkId", taskId);
        params.put("jsonStr", array);
        Tools.logLook("暂存答题", useUrl);
        Tools.logLook("暂存答题 param", Tools.getReqJson(params));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, useUrl,
                Tools.getReqJson(params), response -> {
            Tools.logLook("暂存答题", response.toString());
            Gson gson = new Gson();
            dismisProgressDialog();
            try {
                boolean flag = Tools.getJsonData(response);
                if (flag) {
                    setResult(RESULT_OK);
                    finish();
                }
            } catch (Exception e) {
                toast("提交失败," + e.toString());
                e.printStackTrace();
            }
        }, volleyError -> {
            dismisProgressDialog();
            toast("暂存提交失败," + volleyError);
            checkError(volleyError);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                headers = Tools.sendVolleyMap(headers);
                return headers;
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    /**
     * 检查考试是否仍在进行，进行中则按 pressType 翻题或打开题目列表，否则提示并自动提交
     */
    private void getHeartBeat(String pressType) {
        createLoadingDialog();
        String useUrl = "http://www.edu-platform.example/student/homeworkclassbusywork/getHeartBeat?taskId=" + taskId;
        Tools.logLook("获取测试题", useUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, useUrl, response -> {
            Tools.logLook("获取测试题", response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean flag = Tools.getJsonData(jsonObject);
                if (flag) {
                    if ("0".equals(jsonObject.getString("data"))) {
                        if ("last".equals(pressType)) {
                            lastQuestion();
                        } else if ("next".equals(pressType)) {
                            nextQuestion();
                        } else {
                            isAnsweredAllMethod(topicIndex);
                            String questionId = ((ExamAnswerJsonBean) ((List) mapUploadJson.get("answerJson"))
                                    .get(topicIndex)).getQuestionId();
                            Intent intent = new Intent(ExamAnswerSheetActivity.this,
                                    ExamOrientedQuestionListDialogActivity.class);
                            intent.putExtra("questionId", questionId);
                            intent.putExtra("paperId", paperId);
                            intent.putExtra("textbookId", textbookId);
                            startActivity(intent);
                        }
                    } else {
                        showTestCustomDialog("温馨提示", "考试已结束，系统自动提交", "确认");
                    }
                }
                dismisProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, volleyError -> {
            dismisProgressDialog();
            checkError(volleyError);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                headers = Tools.sendVolleyMap(headers);
                return headers;
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    private void showTestCustomDialog(String title, String message, String textButton2) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exam_oriented_submit_layout);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ff00ff")));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0.5f;
            window.setAttributes(layoutParams);
        }
        TextView titleTxt = dialog.findViewById(R.id.title);
        titleTxt.setText(title);
        TextView tvMsg = dialog.findViewById(R.id.message);
        tvMsg.setText(message);
        Button btnCancel = dialog.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_cancel);
        btnCancel.setVisibility(View.GONE);
        Button btnConfirm = dialog.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_confirm);
        btnConfirm.setText(textButton2);
        btnConfirm.setOnClickListener(v -> {
            if (!FunctionUtils.isFastDoubleClick()) {
                dialog.dismiss();
                addStudentTestCoursePlanRecord(0);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 上传答题结果
     * type 为 1 时提交成功后直接关闭页面，否则跳转到完成页
     */
    public void addStudentTestCoursePlanRecord(int type) {
        createLoadingDialog();
        verifySubmission();
        mapUploadJson.put("jsonStr", "");
        List<Map<String, Object>> listMapAnswerJson = new ArrayList<>();
        for (int i = 0; i < listExamAnswerJsonBean.size(); i++) {
            Map<String, Object> mapAnswerJson = new HashMap<>();
            mapAnswerJson.put("questionId", listExamAnswerJsonBean.get(i).getQuestionId());
            mapAnswerJson.put("questionType", listExamAnswerJsonBean.get(i).getQuestionType());
            mapAnswerJson.put("answerType", listExamAnswerJsonBean.get(i).getAnswerType());
            mapAnswerJson.put("score", listExamAnswerJsonBean.get(i).getScore());
            mapAnswerJson.put("duration", listExamAnswerJsonBean.get(i).getDuration());
            mapAnswerJson.put("isWrong", listExamAnswerJsonBean.get(i).getIsWrong());
            mapAnswerJson.put("isAnsweredAll", listExamAnswerJsonBean.get(i).getIsAnsweredAll());
            mapAnswerJson.put("myAnswerList", listExamAnswerJsonBean.get(i).getMyAnswerList());
            mapAnswerJson.put("listMyAnswerList", listExamAnswerJsonBean.get(i).getListMyAnswerList());
            List<Map<String, Object>> listMapAnswerDetail = new ArrayList<>();
            for (int j = 0; j < listExamAnswerJsonBean.get(i).getAnswerDetail().size(); j++) {
                Map<String, Object> mapAnswerDetail = new HashMap<>();
                mapAnswerDetail.put("num", ((ExamAnswerDetailBean) listExamAnswerJsonBean.get(i).getAnswerDetail().get(j)).getNum());
                mapAnswerDetail.put("questionAnswerText", ((ExamAnswerDetailBean) listExamAnswerJsonBean.get(i).getAnswerDetail().get(j)).getQuestionAnswerText());
                mapAnswerDetail.put("answerText", ((ExamAnswerDetailBean) listExamAnswerJsonBean.get(i).getAnswerDetail().get(j)).getAnswerText());
                listMapAnswerDetail.add(mapAnswerDetail);
            }
            mapAnswerJson.put("answerDetail", listMapAnswerDetail);
            listMapAnswerJson.add(mapAnswerJson);
        }
        mapUploadJson.put("answerJson", listMapAnswerJson);
        mapUploadJson.put("topicIndex", topicIndex);
        mapUploadJson.put("jsonStr", new Gson().toJson(mapUploadJson));

        String useUrl = "http://www.edu-platform.example/student/homeworkclassbusywork/addStudentTestCoursePlanRecord";
        Tools.logLook("上传答题结果", useUrl);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, useUrl,
                new JSONObject(mapUploadJson), response -> {
            Tools.logLook("上传答题结果", response.toString());
            dismisProgressDialog();
            try {
                boolean flag = Tools.getJsonData(response);
                if (flag) {
                    if (type == 1) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        new Handler().postDelayed(() -> {
                            if (null != ExamOrientedQuestionListDialogActivity.instance) {
                                ExamOrientedQuestionListDialogActivity.instance.setResult(RESULT_OK);
                                ExamOrientedQuestionListDialogActivity.instance.finish();
                            }
                            Intent intent = new Intent(ExamAnswerSheetActivity.this,
                                    ExamTestQuestionsCompletedActivity.class);
                            intent.putExtra("totalScore", totalScore);
                            intent.putExtra("paperTotalScore", paperTotalScore);
                            intent.putExtra("testType", busyworkStatus);
                            startActivity(intent);
                            dismisProgressDialog();
                        }, 200);
                    }
                }
            } catch (Exception e) {
                toast("提交失败," + e.toString());
                e.printStackTrace();
            }
        }, volleyError -> {
            dismisProgressDialog();
            toast("暂存提交失败," + volleyError);
            checkError(volleyError);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                headers = Tools.sendVolleyMap(headers);
                return headers;
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    private void showCustomDialog(String title, String message, String textButton1,
                                  String textButton2, int clickType) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exam_oriented_submit_layout);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ff00ff")));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0.5f;
            window.setAttributes(layoutParams);
        }
        TextView titleTxt = dialog.findViewById(R.id.title);
        titleTxt.setText(title);
        TextView tvMsg = dialog.findViewById(R.id.message);
        tvMsg.setText(message);
        Button btnCancel = dialog.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_cancel);
        if (clickType == 2) {
            btnCancel.setBackgroundResource(R.drawable.shape_round_gray_f7f7f7_with_gray_f7f7f7_27dp);
            btnCancel.setTextColor(getResources().getColor(R.color.gray_bec4d6));
        } else {
            btnCancel.setBackgroundResource(R.drawable.shape_round_green_green_ffa5ef76_to_green_green_ff8adf71_27dp);
            btnCancel.setTextColor(getResources().getColor(R.color.white_ffffff));
        }
        btnCancel.setText(textButton1);
        btnCancel.setOnClickListener(v -> {
            if (!FunctionUtils.isFastDoubleClick()) {
                dialog.dismiss();
                if (clickType == 1) {
                    if ("newTask".equals(isTaskType) && "1".equals(busyworkStatus)) {
                        if (listExamOrientedInfoBean.size() > 0 && topicIndex > 0) {
                            mapUploadJson.put("topicIndex", topicIndex);
                            temporaryStorageAnswer(new Gson().toJson(mapUploadJson));
                        } else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    } else if ("testTask".equals(isTaskType) && "1".equals(busyworkStatus)) {
                        if (listExamOrientedInfoBean.size() > 0) {
                            addStudentTestCoursePlanRecord(1);
                        } else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                } else if (clickType == 2) {
                } else if (clickType == 3) {
                    ++topicIndex;
                    if (isDrag == 1) {
                        tv_activity_exam_answer_sheet_unresolved_questions_num.setText((topicIndex + 1) + "/" +
                                listExamOrientedInfoBean.size());
                        iv_activity_exam_answer_sheet_last_question.setVisibility(View.VISIBLE);
                    } else if (isDrag == 2) {
                        tv_activity_exam_answer_sheet_unresolved_questions_num.setText(String.valueOf(listExamOrientedInfoBean.size() -
                                topicIndex));
                        iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
                    }
                    if (topicIndex == listExamOrientedInfoBean.size() - 1) {
                        iv_activity_exam_answer_sheet_next_question.setImageResource(R.mipmap.tiwen_tijiao);
                    } else {
                        iv_activity_exam_answer_sheet_next_question.setImageResource(R.drawable.press_next_selector);
                    }
                    ExamOrientedInfoBean eoInfoBean = listExamOrientedInfoBean.get(topicIndex);
                    setWebView(eoInfoBean.getStem());
                    sendView(eoInfoBean);
                    if (isDrag == 1) {
                        rlv_activity_exam_answer_sheet_body.getLayoutManager().scrollToPosition(topicIndex);
                    } else if (isDrag == 2) {
                        rlv_activity_exam_answer_sheet_drag_body.getLayoutManager().scrollToPosition(topicIndex);
                    }
                    mapManyIndex.put(topicIndex, "1");
                    examAnswerSheetIndexAdapter.notifyItemChanged(topicIndex);
                } else if (clickType == 4) {
                    Intent intent = new Intent(ExamAnswerSheetActivity.this,
                            ExamOrientedAnswerAmendCompletedActivity.class);
                    intent.putExtra("answerAmendNum", answerAmendNum);
                    startActivity(intent);
                } else if (clickType == 5) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        Button btnConfirm = dialog.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_confirm);
        btnConfirm.setText(textButton2);
        btnConfirm.setOnClickListener(v -> {
            if (!FunctionUtils.isFastDoubleClick()) {
                dialog.dismiss();
                if (clickType == 1) {
                    if ("testTask".equals(isTaskType) && "2".equals(busyworkStatus)) {
                        FloatBallView.getInstance(this).createFloatView(floatBallViewType);
                    }
                } else if (clickType == 2) {
                    if ("newTask".equals(isTaskType)) {
                        uploadJsonData();
                    } else if ("historyTask".equals(isTaskType)) {
                        uploadJsonDataHistory();
                    }
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDrag == 1) {
                if ("testTask".equals(isTaskType) && "2".equals(busyworkStatus)) {
                    FloatBallView.getInstance(this).removeFloatView();
                }
                showCustomDialog("温馨提示",
                        "确认中途退出任务吗，将不记录成绩",
                        "确认退出", "继续作答",1);
            } else if (isDrag == 2) {
                showCustomDialog("温馨提示",
                        "确认退出订正吗？",
                        "确认退出", "继续作答",5);
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
