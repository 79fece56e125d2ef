/*
 * Shows a question navigator over an exam answer sheet, lets the student jump to a question, and
 * submits the answers. It loads the paper's modules and questions from the server and marks each
 * question answered or not, using the answer records held by ExamAnswerSheetActivity.instance. It
 * reads and writes that activity's static instance throughout (isTaskType, busyworkStatus,
 * mapUploadJson, listExamAnswerJsonBean, scores), so that activity must be alive before this one
 * starts. For "testTask" sessions with busyworkStatus "1", a heartbeat request runs before any
 * jump or submit. Other sessions post the answers to addRecord and open the completion screen.
 */
package com.tt.education.pad.activity.examoriented;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.utils.CustomerHttpClient;
import com.tt.education.pad.utils.FunctionUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamOrientedQuestionListDialogActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to the newest instance in onCreate before any request starts; the delayed navigation in
     * showCustomDialog finishes through this reference rather than through this.
     */
    public static ExamOrientedQuestionListDialogActivity instance = null;
    private ImageView iv_activity_exam_oriented_question_list_dialog_close;
    private TextView tv_activity_exam_oriented_question_list_dialog_confirm;
    RecyclerView rlv_activity_exam_oriented_question_list_dialog_list;
    /**
     * Both come from the launching intent and are joined into the query string of the preview
     * request in getQuestionList.
     */
    private String paperId = "", textbookId = "";
    /**
     * Handed to the adapter when the list is built; the loop variable with the same name inside
     * getQuestionList shadows it only within that loop.
     */
    String questionId = "";

    /**
     * One bean per module, each holding its questions; getQuestionList appends to it without
     * clearing, and the adapter's parent and child positions index directly into it.
     */
    List<ExamOrientedQuestionListDialogBean> listExamOrientedQuestionListDialogBean = new ArrayList<>();
    ExamOrientedQuestionListDialogAdapter examOrientedQuestionListDialogAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_oriented_question_list_dialog);
        //点击弹窗外部不消失
        setFinishOnTouchOutside(false);
        // Assigned before initUI so the static reference is ready before any callback can use it.
        instance = this;

        initUI();
    }

    public void initUI() {
        // getExtras() must be non-null here; a missing key yields null, and string concatenation
        // then puts the text "null" into the request URL.
        paperId = this.getIntent().getExtras().getString("paperId");
        textbookId = getIntent().getExtras().getString("textbookId");
        questionId = this.getIntent().getExtras().getString("questionId");
        iv_activity_exam_oriented_question_list_dialog_close = (ImageView) findViewById(R.id.iv_activity_exam_oriented_question_list_dialog_close);
        iv_activity_exam_oriented_question_list_dialog_close.setOnClickListener(this);
        rlv_activity_exam_oriented_question_list_dialog_list = (RecyclerView) findViewById(R.id.rlv_activity_exam_oriented_question_list_dialog_list);
        //布局管理
        rlv_activity_exam_oriented_question_list_dialog_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // removeItemDecorationAt throws on an index that doesn't exist, so the first decoration is
        // removed only when at least one is present.
        if (rlv_activity_exam_oriented_question_list_dialog_list.getItemDecorationCount() > 0) {
            rlv_activity_exam_oriented_question_list_dialog_list.removeItemDecorationAt(0);
        }
        // The load is asynchronous, so the confirm button is wired below before any result
        // arrives.
        getQuestionList(paperId);
        tv_activity_exam_oriented_question_list_dialog_confirm = (TextView) findViewById(R.id.tv_activity_exam_oriented_question_list_dialog_confirm);
        tv_activity_exam_oriented_question_list_dialog_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch acts only when FunctionUtils.isFastDoubleClick() returns false, so a tap it
        // flags is ignored.
        switch (v.getId()) {
            //关闭
            case R.id.iv_activity_exam_oriented_question_list_dialog_close:
                if (!FunctionUtils.isFastDoubleClick()) {
                    // Closing also reports RESULT_OK, so the caller cannot tell a close from a
                    // jump by the result code alone.
                    this.setResult(RESULT_OK);
                    this.finish();
                }
                break;
            case R.id.tv_activity_exam_oriented_question_list_dialog_confirm:
                if (!FunctionUtils.isFastDoubleClick()) {
                    // Nothing is submitted here; submission starts only from the confirm button of
                    // this dialog.
                    showCustomDialog("温馨提示", "是否确认提交本次做题?", "取消", "确定");
                }
                break;
        }
    }

    /**
     * Builds a two-button confirmation Dialog; its confirm button chooses the submit path from the
     * answer sheet's isTaskType and busyworkStatus.
     */
    private void showCustomDialog(String title, String message, String cancelButton, String confirmButton) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exam_oriented_submit_layout);

        Window window = dialog.getWindow();

        // Window attributes are changed only when the dialog has a window; otherwise the dialog
        // shows with default styling.
        if (window != null) {
            // 设置背景透明
            ColorDrawable drawable = new ColorDrawable(Color.parseColor("#00ff00ff"));
            window.setBackgroundDrawable(drawable);
            WindowManager.LayoutParams params = window.getAttributes();
            // 设置透明度
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }

        TextView tvTitle = dialog.findViewById(R.id.title);
        tvTitle.setText(title);
        TextView tvMessage = dialog.findViewById(R.id.message);
        tvMessage.setText(message);

        Button bt_cancel = dialog.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_cancel);
        bt_cancel.setBackgroundResource(R.drawable.shape_round_gray_f7f7f7_with_gray_f7f7f7_27dp);
        bt_cancel.setTextColor(this.getResources().getColor(R.color.gray_bec4d6));
        bt_cancel.setText(cancelButton);
        // Cancel only dismisses the dialog; no request is made.
        bt_cancel.setOnClickListener(view -> {
            if (!FunctionUtils.isFastDoubleClick()) {
                dialog.dismiss();
            }
        });

        Button bt_confirm = dialog.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_confirm);
        bt_confirm.setText(confirmButton);
        bt_confirm.setOnClickListener(view -> {
            if (!FunctionUtils.isFastDoubleClick()) {
                dialog.dismiss();
                // For "testTask", status "1" first asks the server through the heartbeat whether
                // the test is still open, and status "2" goes straight to the completion screen
                // without uploading. Any other status only dismisses the dialog. Sessions that are
                // not "testTask" verify the sheet and upload through uploadJsonData.
                if ("testTask".equals(ExamAnswerSheetActivity.instance.isTaskType)) {
                    if ("1".equals(ExamAnswerSheetActivity.instance.busyworkStatus)) {
                        // The pair -1, -1 is the sentinel that getHeartBeat reads as submit rather
                        // than jump to a question.
                        getHeartBeat(-1, -1);
                    } else if ("2".equals(ExamAnswerSheetActivity.instance.busyworkStatus)) {
                        // The no-argument Handler binds to the current thread's looper, which is
                        // the main thread inside a click listener; the intent starts 200 ms later.
                        new Handler().postDelayed(() -> {
                                    Intent intent = new Intent(ExamOrientedQuestionListDialogActivity.this, ExamTestQuestionsCompletedActivity.class);
                                    intent.putExtra("totalScore", ExamAnswerSheetActivity.instance.totalScore);
                                    intent.putExtra("paperTotalScore", ExamAnswerSheetActivity.instance.paperTotalScore);
                                    intent.putExtra("testType", ExamAnswerSheetActivity.instance.busyworkStatus);
                                    startActivity(intent);
                                    // Finishes through the static instance, which is this activity
                                    // as long as no newer instance has run onCreate.
                                    instance.setResult(RESULT_OK);
                                    instance.finish();
                                }
                                , 200);
                    }
                } else {
                    // Runs before uploadJsonData, which then reads the answer sheet's
                    // listExamAnswerJsonBean and mapUploadJson to build the request body.
                    ExamAnswerSheetActivity.instance.verifySubmission();
                    uploadJsonData();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false); // 点击弹窗外部是否消失
        dialog.show();
    }

    /**
     * Single-button notice used when the heartbeat reports the test has ended; its confirm button
     * hands submission to the answer sheet's addStudentTestCoursePlanRecord(0).
     */
    private void showTestCustomDialog(String title, String message, String confirmButton) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exam_oriented_submit_layout);

        Window window = dialog.getWindow();

        if (window != null) {
            // 设置背景透明
            ColorDrawable drawable = new ColorDrawable(Color.parseColor("#00ff00ff"));
            window.setBackgroundDrawable(drawable);
            WindowManager.LayoutParams params = window.getAttributes();
            // 设置透明度
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }

        TextView tvTitle = dialog.findViewById(R.id.title);
        tvTitle.setText(title);
        TextView tvMessage = dialog.findViewById(R.id.message);
        tvMessage.setText(message);

        Button bt_cancel = dialog.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_cancel);
        // Hiding cancel leaves confirm as the only button, so closing the notice by tapping always
        // starts the submission.
        bt_cancel.setVisibility(View.GONE);

        Button bt_confirm = dialog.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_confirm);
        bt_confirm.setText(confirmButton);
        bt_confirm.setOnClickListener(view -> {
            if (!FunctionUtils.isFastDoubleClick()) {
                dialog.dismiss();
                ExamAnswerSheetActivity.instance.addStudentTestCoursePlanRecord(0);
            }
        });
        dialog.setCanceledOnTouchOutside(false); // 点击弹窗外部是否消失
        dialog.show();
    }

    /**
     * Shows the loading dialog and runs the OkHttp GET on a new thread; the response callback
     * parses on the UI thread and fills the module list and adapter.
     */
    public void getQuestionList(String paperId) {
        createLoadingDialog();
        new Thread(() -> CustomerHttpClient.oKHttpGetRequest(ExamOrientedQuestionListDialogActivity.this, "http://www.edu-pad.example/student/homeworkclassbusywork/homeworkExamPaperPreviewById" + "?paperId=" + paperId + "&textbookId=" + textbookId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the error is only logged and the loading dialog closed; the list
                // stays empty.
                Log.d("GET请求", "连接失败" + e.getLocalizedMessage());
                dismisProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a string because string() consumes the stream; every
                // later parse works on responseStr.
                String responseStr = response.body().string();
                Log.d("接口调用", responseStr);
                if (response.body() != null) {
                    response.body().close();
                    // Parsing and adapter work move to the main thread because RecyclerView and
                    // other views may only be touched there.
                    runOnUiThread(() -> {
                        try {
                            // The code is compared as a string; org.json's getString also returns
                            // a numeric 200 as "200", so both forms match.
                            if ("200".equals(new JSONObject(responseStr).getString("code"))) {
                                String data = new JSONObject(responseStr).getString("data");
                                if (data != null && !"".equals(data)) {
                                    Map mapData = Tools.getMap(data);
                                    if (mapData != null && mapData.size() > 0) {
                                        // vo1List holds modules, each with moduleId, moduleName
                                        // and a vo2List of questions carrying questionId and
                                        // orderNum. Example: two modules with 3 and 2 questions
                                        // yield two beans holding 3 and 2 children.
                                        String vo1List = mapData.get("vo1List").toString().trim();
                                        List listVo1List = Tools.getList(vo1List);
                                        if (listVo1List != null && listVo1List.size() > 0) {
                                            // Answer records come from the answer sheet's
                                            // mapUploadJson under "answerJson" and are read as
                                            // ExamAnswerJsonBean objects to find each question's
                                            // answered state.
                                            List<ExamAnswerJsonBean> listExamAnswerJsonBean = (List<ExamAnswerJsonBean>) ExamAnswerSheetActivity.instance.mapUploadJson.get("answerJson");
                                            for (int i = 0; i < listVo1List.size(); i++) {
                                                List<ExamOrientedQuestionListDialogChildBean> listExamOrientedQuestionListDialogChildBean = new ArrayList<>();
                                                String vo2List = ((Map) listVo1List.get(i)).get("vo2List").toString().trim();
                                                for (int j = 0; j < Tools.getList(vo2List).size(); j++) {
                                                    // A question with no matching record stays "0". For
                                                    // example, with records {q1:"1", q3:"0"}, q1 shows
                                                    // "1", q2 shows "0", and if q1 appeared twice the
                                                    // last record would win.
                                                    String isAnsweredAll = "0";
                                                    String questionId = ((Map) Tools.getList(vo2List).get(j)).get("questionId").toString().trim();
                                                    for (int k = 0; k < listExamAnswerJsonBean.size(); k++) {
                                                        if (questionId.equals(listExamAnswerJsonBean.get(k).getQuestionId())) {
                                                            isAnsweredAll = listExamAnswerJsonBean.get(k).getIsAnsweredAll();
                                                        }
                                                    }
                                                    // Each child keeps questionId, orderNum and the
                                                    // isAnsweredAll value worked out above, in the order
                                                    // the server sent them.
                                                    listExamOrientedQuestionListDialogChildBean.add(new ExamOrientedQuestionListDialogChildBean(((Map) Tools.getList(vo2List).get(j)).get("questionId").toString().trim(),
                                                            ((Map) Tools.getList(vo2List).get(j)).get("orderNum").toString().trim(), isAnsweredAll));
                                                }
                                                ExamOrientedQuestionListDialogBean examOrientedQuestionListDialogBean = new ExamOrientedQuestionListDialogBean(((Map) listVo1List.get(i)).get("moduleId").toString(), ((Map) listVo1List.get(i)).get("moduleName").toString(), listExamOrientedQuestionListDialogChildBean);
                                                listExamOrientedQuestionListDialogBean.add(examOrientedQuestionListDialogBean);
                                            }
                                            // questionId here is the field taken from the intent,
                                            // because the loop variable of the same name is out of
                                            // scope at this point.
                                            examOrientedQuestionListDialogAdapter = new ExamOrientedQuestionListDialogAdapter(ExamOrientedQuestionListDialogActivity.this, listExamOrientedQuestionListDialogBean, questionId);
                                            rlv_activity_exam_oriented_question_list_dialog_list.setAdapter(examOrientedQuestionListDialogAdapter);
                                            // parentPos selects the module and childPos the
                                            // question within it, matching the order in which the
                                            // lists were filled above.
                                            examOrientedQuestionListDialogAdapter.setOnItemClickListener((view, parentPos, childPos) -> {
                                                if (!FunctionUtils.isFastDoubleClick()) {
                                                    // Uses the same routing as the submit dialog: status
                                                    // "1" tests need a heartbeat before jumping, while
                                                    // status "2" tests and non-test sessions scroll the
                                                    // answer sheet at once and close.
                                                    if ("testTask".equals(ExamAnswerSheetActivity.instance.isTaskType)) {
                                                        if ("1".equals(ExamAnswerSheetActivity.instance.busyworkStatus)) {
                                                            getHeartBeat(parentPos, childPos);
                                                        } else if ("2".equals(ExamAnswerSheetActivity.instance.busyworkStatus)) {
                                                            String questionId = listExamOrientedQuestionListDialogBean.get(parentPos).getListExamOrientedQuestionListDialogChildBean().get(childPos).getQuestionId();
                                                            ExamAnswerSheetActivity.instance.setScrollToPosition(questionId);
                                                            setResult(RESULT_OK);
                                                            finish();
                                                        }
                                                    } else {
                                                        String questionId = listExamOrientedQuestionListDialogBean.get(parentPos).getListExamOrientedQuestionListDialogChildBean().get(childPos).getQuestionId();
                                                        ExamAnswerSheetActivity.instance.setScrollToPosition(questionId);
                                                        setResult(RESULT_OK);
                                                        finish();
                                                    }
                                                }
                                            });
                                        } else {
                                            // An empty vo1List builds nothing new; on a first load
                                            // the adapter is still null, so the list stays blank.
                                            if (examOrientedQuestionListDialogAdapter != null) {
                                                examOrientedQuestionListDialogAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                                // Reached after any successful code, including the cases where
                                // data or vo1List is empty.
                                dismisProgressDialog();
                            } else {
                                String code = new JSONObject(responseStr).getString("msg");
                                dismisProgressDialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
        })).start();
    }

    //上传做题结果
    public void uploadJsonData() {
        // Converts each answer bean into plain maps and lists so that new JSONObject(map) can turn
        // the whole upload into nested JSON. The result replaces "answerJson" in the shared
        // mapUploadJson, so that entry holds maps afterwards, not beans.
        createLoadingDialog();
        List listAnswerJson = new ArrayList<>();
        for (int i = 0; i < ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.size(); i++) {
            Map mapAnswerJson = new HashMap<>();
            mapAnswerJson.put("questionId", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getQuestionId());
            mapAnswerJson.put("questionType", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getQuestionType());
            mapAnswerJson.put("answerType", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getAnswerType());
            mapAnswerJson.put("score", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getScore());
            mapAnswerJson.put("duration", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getDuration());
            mapAnswerJson.put("isWrong", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getIsWrong());
            mapAnswerJson.put("isAnsweredAll", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getIsAnsweredAll());
            mapAnswerJson.put("myAnswerList", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getMyAnswerList());
            mapAnswerJson.put("listMyAnswerList", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getListMyAnswerList());
            List listAnswerDetail = new ArrayList<>();
            // Example: a question with two answerDetail entries yields an answerDetail list of two
            // maps, each with num, questionAnswerText and answerText.
            for (int j = 0; j < ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getAnswerDetail().size(); j++) {
                Map mapAnswerDetail = new HashMap<>();
                mapAnswerDetail.put("num", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getNum());
                mapAnswerDetail.put("questionAnswerText", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getQuestionAnswerText());
                mapAnswerDetail.put("answerText", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getAnswerText());
                listAnswerDetail.add(mapAnswerDetail);
            }
            mapAnswerJson.put("answerDetail", listAnswerDetail);
            listAnswerJson.add(mapAnswerJson);
        }
        // The answer sheet's map is changed in place, so the rest of its keys are sent unchanged
        // along with the new answer list.
        ExamAnswerSheetActivity.instance.mapUploadJson.put("answerJson", listAnswerJson);
        Tools.logLook("上传答题结果", "http://www.edu-pad.example/student/homeworkclassbusywork/addRecord");
        JSONObject jsonObject = new JSONObject(ExamAnswerSheetActivity.instance.mapUploadJson);
        // The whole mapUploadJson is posted as the body; Volley delivers both callbacks on the
        // main thread, so views can be touched directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://www.edu-pad.example/student/homeworkclassbusywork/addRecord", jsonObject, response -> {
            Tools.logLook("上传答题结果", response.toString());
            Gson gson1 = new Gson();
            dismisProgressDialog();
            try {
                // Tools.getJsonData decides success; when it returns false the loading dialog
                // closes and the screen stays open without navigating.
                if (Tools.getJsonData(response)) {
                    // After 200 ms the completion screen opens with the answer sheet's totalScore
                    // and paperTotalScore, and this dialog closes with RESULT_OK.
                    new Handler().postDelayed(() -> {
                        Intent intent = new Intent(ExamOrientedQuestionListDialogActivity.this, ExamOrientedAnswerCompletedActivity.class);
                        intent.putExtra("totalScore", ExamAnswerSheetActivity.instance.totalScore);
                        intent.putExtra("paperTotalScore", ExamAnswerSheetActivity.instance.paperTotalScore);
                        startActivity(intent);
                        ExamOrientedQuestionListDialogActivity.this.setResult(RESULT_OK);
                        ExamOrientedQuestionListDialogActivity.this.finish();
                    }, 200);
                }
            } catch (Exception e) {
                toast("提交失败," + e.toString());
                e.printStackTrace();
            }
        }, error -> {
            // A network or server error closes the loading dialog, shows the error text in a toast
            // and passes it to checkError.
            dismisProgressDialog();
            toast("提交失败," + error);
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Sends the device id as a header; Tools.sendVolleyMap returns the final header
                // map used for the request.
                Map<String, String> headers = new HashMap<>();
                String deviceId = GetDeviceId.getDeviceId();
                headers.put("deviceId", deviceId);
                return Tools.sendVolleyMap(headers);
            }
        };
        // Uses the shared singleton queue, so this request runs alongside the app's other Volley
        // traffic.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * position and pos index a module and a question in listExamOrientedQuestionListDialogBean, or
     * are both -1 to request submission instead of a jump.
     */
    final void getHeartBeat(final int position, final int pos) {
        createLoadingDialog();
        // The task is identified only by the answer sheet's taskId; the server answer decides
        // whether the test is still open.
        String urlPath = "http://www.edu-pad.example/student/homeworkclassbusywork/getHeartBeat" + "?taskId=" + ExamAnswerSheetActivity.instance.taskId;
        Tools.logLook("获取测试题", urlPath);
        StringRequest sortRequest = new StringRequest(Request.Method.GET, urlPath, response -> {
            Tools.logLook("获取测试题", response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (Tools.getJsonData(jsonObject)) {
                    String data = jsonObject.getString("data");
                    //判断考试是否已经结束
                    if ("0".equals(data)) {
                        if (position == -1 && pos == -1) {
                            // The submit path hands over to the answer sheet and leaves this
                            // dialog open.
                            ExamAnswerSheetActivity.instance.addStudentTestCoursePlanRecord(0);
                        } else {
                            // The jump path resolves the question from the stored positions,
                            // scrolls the answer sheet to it and closes with RESULT_OK.
                            String questionId = listExamOrientedQuestionListDialogBean.get(position).getListExamOrientedQuestionListDialogChildBean().get(pos).getQuestionId();
                            ExamAnswerSheetActivity.instance.setScrollToPosition(questionId);
                            setResult(RESULT_OK);
                            finish();
                        }
                    } else {
                        showTestCustomDialog("温馨提示", "考试已结束，系统自动提交", "确认");
                    }
                }
                // Runs after either branch and also when Tools.getJsonData returns false; a parse
                // exception skips it.
                dismisProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            // Request errors close the loading dialog and go to checkError; no jump or submit
            // happens.
            dismisProgressDialog();
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                String deviceId = GetDeviceId.getDeviceId();
                headers.put("deviceId", deviceId);
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(ExamOrientedQuestionListDialogActivity.this).addToRequestQueue(sortRequest);
    }

    //添加测试任务记录
    private void addStudentTestCoursePlanRecord() {
        createLoadingDialog();
        List listAnswerJson = new ArrayList<>();
        for (int i = 0; i < ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.size(); i++) {
            Map mapAnswerJson = new HashMap<>();
            mapAnswerJson.put("questionId", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getQuestionId());
            mapAnswerJson.put("questionType", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getQuestionType());
            mapAnswerJson.put("answerType", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getAnswerType());
            mapAnswerJson.put("score", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getScore());
            mapAnswerJson.put("duration", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getDuration());
            mapAnswerJson.put("isWrong", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getIsWrong());
            mapAnswerJson.put("isAnsweredAll", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getIsAnsweredAll());
            mapAnswerJson.put("myAnswerList", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getMyAnswerList());
            mapAnswerJson.put("listMyAnswerList", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getListMyAnswerList());
            List listAnswerDetail = new ArrayList<>();
            for (int j = 0; j < ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getAnswerDetail().size(); j++) {
                Map mapAnswerDetail = new HashMap<>();
                mapAnswerDetail.put("num", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getNum());
                mapAnswerDetail.put("questionAnswerText", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getQuestionAnswerText());
                mapAnswerDetail.put("answerText", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getAnswerText());
                listAnswerDetail.add(mapAnswerDetail);
            }
            mapAnswerJson.put("answerDetail", listAnswerDetail);
            listAnswerJson.add(mapAnswerJson);
        }
        ExamAnswerSheetActivity.instance.mapUploadJson.put("answerJson", listAnswerJson);
        // topicIndex is copied from the answer sheet at call time, alongside the answers.
        ExamAnswerSheetActivity.instance.mapUploadJson.put("topicIndex", ExamAnswerSheetActivity.instance.topicIndex);
        ExamAnswerSheetActivity.instance.mapUploadJson.put("jsonStr", ExamAnswerSheetActivity.instance.mapUploadJson);
        Tools.logLook("上传答题结果", "http://www.edu-pad.example/student/homeworkclassbusywork/addStudentTestCoursePlanRecord");
        JSONObject jsonObject = new JSONObject(ExamAnswerSheetActivity.instance.mapUploadJson);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://www.edu-pad.example/student/homeworkclassbusywork/addStudentTestCoursePlanRecord", jsonObject, response -> {
            Tools.logLook("上传答题结果", response.toString());
            dismisProgressDialog();
            try {
                if (Tools.getJsonData(response)) {
                    // After 1500 ms the test completion screen opens with the scores and
                    // busyworkStatus as testType; unlike the other paths, this activity is not
                    // finished here.
                    new Handler().postDelayed(() -> {
                        Intent intent = new Intent(ExamOrientedQuestionListDialogActivity.this, ExamTestQuestionsCompletedActivity.class);
                        intent.putExtra("totalScore", ExamAnswerSheetActivity.instance.totalScore);
                        intent.putExtra("paperTotalScore", ExamAnswerSheetActivity.instance.paperTotalScore);
                        intent.putExtra("testType", ExamAnswerSheetActivity.instance.busyworkStatus);
                        startActivity(intent);
                    }, 1500);
                }
            } catch (Exception e) {
                toast("提交失败," + e.toString());
                e.printStackTrace();
            }
        }, error -> {
            dismisProgressDialog();
            // Failures close the loading dialog, show the error text in a toast and pass it to
            // checkError.
            toast("暂存提交失败," + error);
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                String deviceId = GetDeviceId.getDeviceId();
                headers.put("deviceId", deviceId);
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(ExamOrientedQuestionListDialogActivity.this).addToRequestQueue(jsonObjectRequest);
    }
}
