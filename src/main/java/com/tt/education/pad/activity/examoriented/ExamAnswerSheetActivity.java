package com.tt.education.pad.activity.examoriented;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.PermissionUtil;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.view.FloatBallView;
import com.tt.education.pad.widge.CustomPromptDescribeDialog;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Each onCreate stores this activity in the static instance field, and nothing in this class
 * clears it again, so it keeps pointing at the most recently created sheet.
 */
public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {
    public static ExamAnswerSheetActivity instance;
    //当前题目下标
    public int topicIndex = 0;
    private ImageView iv_activity_exam_answer_sheet_back;
    private LinearLayout ll_activity_exam_answer_sheet_unresolved_questions_num_layout;
    private TextView tv_activity_exam_answer_sheet_unresolved_questions_num;
    private ImageView iv_activity_exam_answer_sheet_unresolved_questions_num;
    private TextView tv_activity_exam_answer_sheet_title;
    private LinearLayout ll_activity_exam_answer_sheet_body;
    private RecyclerView rlv_activity_exam_answer_sheet_body;
    private RelativeLayout rl_activity_exam_answer_sheet_drag_body;
    private WebView wv_activity_exam_answer_sheet_rich_textview;
    public CardView cardview_drag_top, cardview_drag_bottom;
    private RecyclerView rlv_activity_exam_answer_sheet_drag_body;
    private ImageView iv_activity_exam_answer_sheet_amend_success_pic;
    private int answerAmendNum = 0;
    private ImageView iv_activity_exam_answer_sheet_last_question;
    private ImageView iv_activity_exam_answer_sheet_next_question;
    public TaskFillVacancyClassificationAdapter taskFillVacancyClassificationAdapter;
    public List<TaskFillVacancyClassificationBean> listTaskFillVacancyClassificationBean;
    List<ExamOrientedInfoBean> listExamOrientedInfoBean = new ArrayList<>();
    Map<Integer, View> mapTaskView = new HashMap<>();
    public Map<Integer, ExamOrientedInfoBean> mapExamOrientedInfoBean = new HashMap<>();
    public Map<Integer, String> mapManyIndex = new HashMap<>();
    Map<Integer, ViewPager> mapTaskViewpage = new HashMap<>();
    Map<Integer, ProgressBar> mapTaskIndex = new HashMap<>();
    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;
    private ExamAnswerSheetIndexAdapter examAnswerSheetIndexAdapter;
    public Map<Integer, String> mapScore06 = new LinkedHashMap<>();
    public Map<Integer, Map<Integer, List<TaskFillVacancyClassificationDialogBean>>> mapListMapBean07 = new LinkedHashMap<>();
    public int position07 = 0;
    public Map<Integer, List<String>> mapListAnswer08 = new LinkedHashMap<>();
    public Map<String, String> mapScore11 = new LinkedHashMap<>();
    public Map<String, List<String>> mapScore11_06 = new LinkedHashMap<>();
    public Map<String, String> mapScore11_07 = new LinkedHashMap<>();
    public Map<String, List<String>> mapScore11_08 = new LinkedHashMap<>();
    public Map<String, List<Map<String, Object>>> mapListAnswer11_09 = new LinkedHashMap<>();
    public Map<String, List<Map<String, Object>>> mapListAnswer09;
    public Map<Integer, List<String>> mapScore = new LinkedHashMap<>();
    //总分数
    public float totalScore = 0;
    //试卷总分数
    public float paperTotalScore = 0;
    /**
     * 1 shows the normal body and loads the paper by paperId; 2 shows the drag body and loads from
     * the "questionIds" extra. Any other value, including the 0 that getInt returns for a missing
     * extra, loads nothing.
     */
    private int isDrag = 1;//是否是拖动场景1-默认，非拖动；2-拖动
    public int floatBallViewType = 1;//1 -题目讲解;

    String minorQuestionsStartTime;
    String answerQuestionsStartTime;
    private String minorQuestionsEndTime;
    String answerQuestionsEndTime;
    private String minorQuestionsDuration;
    /**
     * 题目得分集合
     */
    private Map<Integer, Float> mapEachMinorScore = new LinkedHashMap<>();
    //试卷id
    String paperId = "";
    private String textbookId = "";
    String classId = "";
    public String taskId = "";
    public String isTaskType = "";
    public String busyworkStatus = "";
    public Map<String, Object> mapUploadJson;//上传数据
    List<String> listMyAnswer04_05Str;
    Map<Integer, Float> score04_05 = new LinkedHashMap<>();
    public Map<Integer, LineMatchingView> lineMatchingViewMap = new HashMap<>();
    public Map<Integer, Map<String, String>> lineMatchingViewMapAnswer = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_answer_sheet);
        instance = this;
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The float ball is only used for a "testTask" whose busyworkStatus is "2". The constants
        // sit on the left so a null extra simply skips the block.
        if ("testTask".equals(isTaskType) && "2".equals(busyworkStatus)) {
            initFloatBall();
            FloatBallView.getInstance(this).createFloatView(floatBallViewType);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // This uses the same condition as onResume, so the view is only removed in the case where
        // it was created.
        if ("testTask".equals(isTaskType) && "2".equals(busyworkStatus)) {
            FloatBallView.getInstance(this).removeFloatView();
        }
    }

    public void initUI() {
        // getExtras() must not be null here. A missing string extra leaves the field null, not "".
        paperId = getIntent().getExtras().getString("paperId");
        textbookId = getIntent().getExtras().getString("textbookId");
        classId = getIntent().getExtras().getString("classId");
        taskId = getIntent().getExtras().getString("taskId");
        isDrag = getIntent().getExtras().getInt("isDrag");
        isTaskType = getIntent().getExtras().getString("isTaskType");
        busyworkStatus = getIntent().getExtras().getString("busyworkStatus");
        iv_activity_exam_answer_sheet_back = findViewById(R.id.iv_activity_exam_answer_sheet_back);
        iv_activity_exam_answer_sheet_back.setOnClickListener(this);
        ll_activity_exam_answer_sheet_unresolved_questions_num_layout = findViewById(R.id.ll_activity_exam_answer_sheet_unresolved_questions_num_layout);
        tv_activity_exam_answer_sheet_unresolved_questions_num = findViewById(R.id.tv_activity_exam_answer_sheet_unresolved_questions_num);
        iv_activity_exam_answer_sheet_unresolved_questions_num = findViewById(R.id.iv_activity_exam_answer_sheet_unresolved_questions_num);
        tv_activity_exam_answer_sheet_title = findViewById(R.id.tv_activity_exam_answer_sheet_title);
        ll_activity_exam_answer_sheet_body = findViewById(R.id.ll_activity_exam_answer_sheet_body);
        rlv_activity_exam_answer_sheet_body = findViewById(R.id.rlv_activity_exam_answer_sheet_body);
        Tools.recLoadNoSlide(this, rlv_activity_exam_answer_sheet_body, 1);
        rl_activity_exam_answer_sheet_drag_body = findViewById(R.id.rl_activity_exam_answer_sheet_drag_body);
        wv_activity_exam_answer_sheet_rich_textview = findViewById(R.id.wv_activity_exam_answer_sheet_rich_textview);
        cardview_drag_top = findViewById(R.id.cardview_drag_top);
        cardview_drag_bottom = findViewById(R.id.cardview_drag_bottom);
        initCover();
        rlv_activity_exam_answer_sheet_drag_body = findViewById(R.id.rlv_activity_exam_answer_sheet_drag_body);
        Tools.recLoadNoSlide(this, rlv_activity_exam_answer_sheet_drag_body, 1);
        iv_activity_exam_answer_sheet_amend_success_pic = findViewById(R.id.iv_activity_exam_answer_sheet_amend_success_pic);
        iv_activity_exam_answer_sheet_last_question = findViewById(R.id.iv_activity_exam_answer_sheet_last_question);
        iv_activity_exam_answer_sheet_last_question.setOnClickListener(this);
        // The previous-question arrow starts hidden because topicIndex starts at 0.
        iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
        iv_activity_exam_answer_sheet_next_question = findViewById(R.id.iv_activity_exam_answer_sheet_next_question);
        iv_activity_exam_answer_sheet_next_question.setOnClickListener(this);
        if (isDrag == 1) {
            ll_activity_exam_answer_sheet_unresolved_questions_num_layout.setOnClickListener(this);
            iv_activity_exam_answer_sheet_unresolved_questions_num.setVisibility(View.VISIBLE);
            ll_activity_exam_answer_sheet_body.setVisibility(View.VISIBLE);
            rl_activity_exam_answer_sheet_drag_body.setVisibility(View.GONE);
            getQuestionList(paperId, textbookId);
        } else if (isDrag == 2) {
            iv_activity_exam_answer_sheet_unresolved_questions_num.setVisibility(View.GONE);
            ll_activity_exam_answer_sheet_body.setVisibility(View.GONE);
            rl_activity_exam_answer_sheet_drag_body.setVisibility(View.VISIBLE);
            getWrongQuestionList(getIntent().getExtras().getString("questionIds"));
        }
    }

    private void initFloatBall() {
        // Without overlay permission, the dialog requests it with code 1001 and no click handler
        // is set here. onActivityResult sets the same handler once permission is granted.
        if (!PermissionUtil.checkOverlayPermission(this)) {
            CustomPromptDescribeDialog.Builder builder = new CustomPromptDescribeDialog.Builder(this);
            builder.setMessage("授权打开“悬浮窗”权限，以便正常使用《题目解析》功能。操作步骤如下：\n" +
                    "1.点击“授权”按钮；\n" +
                    "2.在“悬浮窗”列表中找到“天天童学”，点击“打开开关”即可。");
            builder.setTitle("提示");
            builder.setPositiveButton("授权", (di, i) -> {
                di.dismiss();
                PermissionUtil.requestOverlayPermission(this, 1001);
            });
            builder.setNegativeButton("取消", (di, i) -> di.dismiss());
            builder.create().show();
        } else {
            FloatBallView.getInstance(this).onFloatViewClick(v -> {
                // An empty list shows a toast instead. topicIndex is read when the ball is
                // clicked, so it must be a valid index into listExamOrientedInfoBean at that
                // moment.
                if (listExamOrientedInfoBean != null && listExamOrientedInfoBean.size() > 0) {
                    if (floatBallViewType == 1) {
                        List<Map<String, Object>> list = analysisAnswerContent(listExamOrientedInfoBean.get(topicIndex).getAnswerType());
                        Intent intent = new Intent(ExamAnswerSheetActivity.this, ProblemAnalysisDialogActivity.class);
                        intent.putExtra("answerType", listExamOrientedInfoBean.get(topicIndex).getAnswerType());
                        // The cast throws at runtime if the returned list is not Serializable.
                        intent.putExtra("list_data", (Serializable) list);
                        startActivity(intent);
                        // 打开解析页后移除悬浮窗口
                        FloatBallView.getInstance(this).removeFloatView();
                    }
                } else {
                    if (floatBallViewType == 1) {
                        toast("暂无数据，不能解析");
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This handles the answer to the 1001 request. On grant it installs the same click handler
        // as initFloatBall's else branch, because that branch was skipped while permission was
        // missing.
        PermissionUtil.handleOverlayPermissionResult(this, requestCode, resultCode, data,
                new PermissionUtil.OverlayPermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        FloatBallView.getInstance(ExamAnswerSheetActivity.this).onFloatViewClick(v -> {
                            if (listExamOrientedInfoBean != null && listExamOrientedInfoBean.size() > 0) {
                                if (floatBallViewType == 1) {
                                    List<Map<String, Object>> list = analysisAnswerContent(listExamOrientedInfoBean.get(topicIndex).getAnswerType());
                                    Intent intent = new Intent(ExamAnswerSheetActivity.this, ProblemAnalysisDialogActivity.class);
                                    intent.putExtra("answerType", listExamOrientedInfoBean.get(topicIndex).getAnswerType());
                                    intent.putExtra("list_data", (Serializable) list);
                                    startActivity(intent);
                                    // 打开解析页后移除悬浮窗口
                                    FloatBallView.getInstance(ExamAnswerSheetActivity.this).removeFloatView();
                                }
                            } else {
                                if (floatBallViewType == 1) {
                                    toast("暂无数据，不能解析");
                                }
                            }
                        });
                    }

                    @Override
                    public void onPermissionDenied() {
                        toast("悬浮窗权限被拒绝，相关功能无法使用");
                    }
                });
    }
    /**
     * Each call rebuilds mapUploadJson and listExamAnswerJsonBean from scratch. It makes one
     * ExamAnswerJsonBean per question, in listExamOrientedInfoBean order.
     */
    public void uploadJson() {
        minorQuestionsStartTime = getCurrentTime();
        answerQuestionsStartTime = getCurrentTime();
        // End is set equal to start, so wholeDuration below comes out as "0".
        answerQuestionsEndTime = answerQuestionsStartTime;
        mapUploadJson = new HashMap<>();
        mapUploadJson.put("studentId", BcUtils.getStudentId());
        mapUploadJson.put("schoolId", BcUtils.getStudentInfo().getSchId());
        mapUploadJson.put("classId", classId);
        mapUploadJson.put("taskId", taskId);
        mapUploadJson.put("questionNum", listExamOrientedInfoBean.size());
        mapUploadJson.put("beginTime", answerQuestionsStartTime);
        mapUploadJson.put("endTime", answerQuestionsEndTime);
        mapUploadJson.put("wholeDuration", calculateDuration(answerQuestionsStartTime, answerQuestionsEndTime));
        // totalScore is copied as it stands at this call; it is not recomputed here.
        mapUploadJson.put("score", totalScore);
        mapUploadJson.put("recordType", classId);
        mapUploadJson.put("paperId", paperId);
        listExamAnswerJsonBean = new ArrayList<>();
        for (int i = 0; i < listExamOrientedInfoBean.size(); i++) {
            List<ExamAnswerDetailBean> list = new ArrayList<>();
            for (int i1 = 0; i1 < list.size(); i1++) {
                list.add(new ExamAnswerDetailBean("", "", ""));
            }
            ArrayList<List<ExamMyAnswerBean>> list1 = new ArrayList<>();
            ArrayList<ExamMyAnswerBean> list2 = new ArrayList<>();
            ExamAnswerJsonBean examAnswerJsonBean = new ExamAnswerJsonBean("", "", listExamOrientedInfoBean.get(i).getAnswerType(), "", "0", "3", "", list, list2, list1);
            listExamAnswerJsonBean.add(examAnswerJsonBean);
            // This runs after entry i has been added, so listExamAnswerJsonBean.get(i) already
            // exists when initMyAnswerJson(i) runs.
            initMyAnswerJson(i);
        }
        mapUploadJson.put("answerJson", listExamAnswerJsonBean);
        // The whole payload is logged at error level on every call.
        Log.e("json", "json: " + new Gson().toJson(mapUploadJson));

    }

    public String getCurrentTime() {
        // No explicit locale is given, so the default locale applies. calculateDuration also
        // parses with Locale.getDefault(), so the strings made here parse back there.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = dateFormat.format(new Date(System.currentTimeMillis()));
        return currentTime;
    }


    /**
     * 计算两个时间之间的时长
     *
     * @param startTimeStr 开始时间
     * @param endTimeStr   结束时间
     */
    public String calculateDuration(String startTimeStr, String endTimeStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date startTime = sdf.parse(startTimeStr);
            Date endTime = sdf.parse(endTimeStr);

            // Both strings only hold whole seconds, so this difference is always a multiple of
            // 1000 and the division loses nothing.
            long durationMillis = endTime.getTime() - startTime.getTime();
            long durationSeconds = durationMillis / 1000;

            System.out.println("Duration in seconds: " + durationSeconds);
            return String.valueOf(durationSeconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


}
