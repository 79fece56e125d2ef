/*
 * Drives one exam answer sheet from loading to upload: with isDrag 1 it requests a paper for
 * answering, with isDrag 2 it requests a set of wrong questions for correction, and each question
 * becomes one page built from its answer JSON. When the wrong-question list arrives, uploadJson
 * creates one ExamAnswerJsonBean per question, the record later sent to the server, and
 * initFirstQuestion builds the page at topicIndex through sendView, which picks a builder by
 * answerType. Every builder and every answer listener reads and writes the maps and beans at the
 * current topicIndex, so topicIndex must already name a question before sendView runs. The
 * navigation methods time each question, mark it answered, rebuild the target page and refresh the
 * index adapter. On the last question verifySubmission recomputes every topic score and the total
 * into mapUploadJson, and the upload methods post it with Volley before opening a completion
 * screen.
 */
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
import com.tt.education.pad.activity.exercises.LineMatchingView;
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
import android.view.MotionEvent;
import android.webkit.WebSettings;
import com.tt.education.pad.utils.FunctionUtils;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.tt.education.pad.widge.CustomViewPager;
import org.json.JSONException;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.content.ClipData;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.DragEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import java.util.Arrays;
import java.util.Collections;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import androidx.core.content.ContextCompat;
import java.util.Objects;
import java.util.Set;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.tt.education.pad.utils.CustomerHttpClient;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;
import java.text.DecimalFormat;
import java.util.Iterator;
import org.json.JSONObject;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

/**
 * Each onCreate stores this activity in the static instance field, and nothing in this class
 * clears it again, so it keeps pointing at the most recently created sheet.
 *
 *Desc:  考试答题页面
 *
 * (答题界面)
 *
 * One page per exam question is built here. Every per-page map is keyed by topicIndex, so a page's
 * entries are written only while topicIndex holds that page's number.
 *
 * 考前作答页面
 *
 * 考试：【答题卡】
 *
 * Answer sheet screen that builds the one-to-many linking and grid-marking questions. Answers and
 * scores are stored per question, keyed by topicIndex.
 *
 * Answer sheet for an exam with two modes, chosen by isDrag: answering and correction.
 */
public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static handle to the latest sheet. Inside this class it is read by the classification page
     * builder, which fetches saved inputs through instance rather than this, and by the
     * one-to-many link listeners, which write into instance.mapListAnswer11_09. Both therefore
     * touch whichever sheet was created last, not necessarily the one whose page fired the
     * callback.
     */
    public static ExamAnswerSheetActivity instance;
    //当前题目下标
    /**
     * Zero-based. Answering mode shows it as "index+1/total". Correction mode shows the count
     * left, including the current question. With 5 questions at index 1 that is "2/5" or "4".
     */
    //每道题从0开始
    public int topicIndex = 0;
    private ImageView iv_activity_exam_answer_sheet_back;
    private LinearLayout ll_activity_exam_answer_sheet_unresolved_questions_num_layout;
    /**
     * Rewritten by every navigation path right after topicIndex changes, in the format chosen by
     * isDrag. Its parent layout is clickable only in answering mode, where a tap records the
     * current answered flag and opens the question list.
     */
    private TextView tv_activity_exam_answer_sheet_unresolved_questions_num;
    private ImageView iv_activity_exam_answer_sheet_unresolved_questions_num;
    private TextView tv_activity_exam_answer_sheet_title;
    private LinearLayout ll_activity_exam_answer_sheet_body;
    private RecyclerView rlv_activity_exam_answer_sheet_body;
    /**
     * Container made visible in correction mode in place of the normal body; initUI hides
     * whichever of the two the mode does not use.
     */
    private RelativeLayout rl_activity_exam_answer_sheet_drag_body;
    /**
     * Displays the question stem as HTML. Only the correction paths load content into it through
     * setWebView: initFirstQuestion with isDrag 2, nextJump, and the clickType 3 branch of the
     * dialog.
     */
    private WebView wv_activity_exam_answer_sheet_rich_textview;
    public CardView cardview_drag_top, cardview_drag_bottom;
    private RecyclerView rlv_activity_exam_answer_sheet_drag_body;
    /**
     * Overlay image faded in and out by showImageWithAnimation after a correct correction; the
     * fade-out's end listener hides it again, so it is visible for about the length of both
     * animations.
     */
    private ImageView iv_activity_exam_answer_sheet_amend_success_pic;
    //订正正确的总数
    private int answerAmendNum = 0;
    /**
     * Hidden at index 0 by initUI and lastQuestion. In correction mode every forward path keeps it
     * invisible, so a correction session only moves forward through the questions.
     */
    private ImageView iv_activity_exam_answer_sheet_last_question;
    /**
     * Its image becomes the submit icon on the last question and the normal next selector
     * elsewhere. A tap runs nextQuestion, nextQuestionDrag or a heartbeat check first, depending
     * on mode and task state.
     */
    private ImageView iv_activity_exam_answer_sheet_next_question;
    //模块07：分类填空题bean
    public TaskFillVacancyClassificationAdapter taskFillVacancyClassificationAdapter;
    /**
     * Rows of the classification page built most recently. The list is replaced on every build, so
     * notifyTaskFillVacancyClassification and the row listeners always work on that latest page's
     * rows.
     */
    public List<TaskFillVacancyClassificationBean> listTaskFillVacancyClassificationBean;
    /**
     * Filled only by getWrongQuestionList and never cleared in this class.
     */
    //获取错题时的集合（错题）
    List<ExamOrientedInfoBean> listExamOrientedInfoBean = new ArrayList<>();
    //每个任务的view
    //根据页面序号保存题型布局
    Map<Integer, View> mapTaskView = new HashMap<>();
    //根据页面序号保存题型数据
    /**
     * Topic info keyed by topicIndex.
     */
    //按题目序号存储的题目信息
    //  按题号存储各个题目信息
    public Map<Integer, ExamOrientedInfoBean> mapExamOrientedInfoBean = new HashMap<>();
    //已浏览过的题目下标
    /**
     * Keyed by question index. A value of "1" means nextJump has shown that question.
     */
    //根据页面序号保存ttNum
    public Map<Integer, String> mapManyIndex = new HashMap<>();
    //根据页面序号保存题型对应的ViewPage
    Map<Integer, ViewPager> mapTaskViewpage = new HashMap<>();
    //根据页面序号保存题型对应的ProgressBar
    Map<Integer, ProgressBar> mapTaskIndex = new HashMap<>();
    /**
     * 试卷
     */
    //json的数据
    //所有题目的详细信息集合（为了进行服务器数据处理要求）
    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;
    /**
     * Created by initFirstQuestion over mapTaskView. The navigation methods call notifyItemChanged
     * on it, so none of them may run before the first page has been set up.
     */
    private ExamAnswerSheetIndexAdapter examAnswerSheetIndexAdapter;
    public Map<Integer, String> mapScore06 = new LinkedHashMap<>();
    //模块07：分类填空题弹窗bean
    public Map<Integer, Map<Integer, List<TaskFillVacancyClassificationDialogBean>>> mapListMapBean07 = new LinkedHashMap<>();
    /**
     * Row index of the classification page whose option dialog was opened last, set by the row and
     * clean listeners; notifyTaskFillVacancyClassification reads it to know which row to refresh.
     */
    public int position07 = 0;
    //   一题中 多个子题目答案   key:题号
    public Map<Integer, List<String>> mapListAnswer08 = new LinkedHashMap<>();
    public Map<String, String> mapScore11 = new LinkedHashMap<>();
    public Map<String, List<String>> mapScore11_06 = new LinkedHashMap<>();
    public Map<String, String> mapScore11_07 = new LinkedHashMap<>();
    public Map<String, List<String>> mapScore11_08 = new LinkedHashMap<>();
    /**
     * Written by the one-to-many link listeners through instance when a label is added to a left
     * item that already had links; keyed by left label, each value the list of link records.
     */
    public Map<String, List<Map<String, Object>>> mapListAnswer11_09 = new LinkedHashMap<>();
    //多连多
    public Map<String, List<Map<String, Object>>> mapListAnswer09;
    //存储每个小题的得分
    //每一小题的分数
    public Map<Integer, List<String>> mapScore = new LinkedHashMap<>();
    //总分数
    /**
     * Both values are passed to the completion screen as float extras under the keys totalScore
     * and paperTotalScore.
     */
    //总得分
    // 得分
    public float totalScore = 0;
    //试卷总分数
    //总分量
    // 满分
    public float paperTotalScore = 0;
    public ExamScoreRulesBean examScoreRulesBean;
    /**
     * 1 shows the normal body and loads the paper by paperId; 2 shows the drag body and loads from
     * the "questionIds" extra. Any other value, including the 0 that getInt returns for a missing
     * extra, loads nothing.
     */
    //是否是拖动场景1-默认，非拖动；2-拖动
    /**
     * 1 is answering and 2 is correction. It picks the list view, the counter format, whether the
     * title shows and which exit prompt appears. Other values match neither branch.
     */
    //1为作答，2为订正
    /**
     * The value 2 stops item scores from being added to topic totals; 1 is the default.
     */
    // 1：答题界面 2：主观题订正界面
    private int isDrag = 1;
    /**
     * Only the value 1 makes the float ball open the analysis screen; for any other value its
     * click does nothing, not even the no-data toast.
     */
    public int floatBallViewType = 1;//1 -题目讲解;

    //每小题作答开始时间
    String minorQuestionsStartTime;
    //考试作答的开始时间,考试作答的结束时间
    String answerQuestionsStartTime;
    //每小题作答结束时间
    private String minorQuestionsEndTime;
    /**
     * Set equal to the start time by uploadJson and refreshed by verifySubmission, which writes it
     * and the derived wholeDuration into mapUploadJson.
     */
    String answerQuestionsEndTime;
    //每小题时长
    private String minorQuestionsDuration;
    /**
     * 题目得分集合
     */
    /**
     * Total score of each topic, keyed by topicIndex; insertion order is kept.
     */
    //每个题目得分
    //   每道题 每个子问题的分值
    //每一小题的分数Map
    private Map<Integer, Float> mapEachMinorScore = new LinkedHashMap<>();
    //试卷id
    //考试试卷id
    String paperId = "";
    //教材版本id
    private String textbookId = "";
    /**
     * Sent both as classId and as recordType in mapUploadJson, and as classId again by the history
     * upload.
     */
    String classId = "";
    /**
     * Also sent as busyworkId when answers are stored temporarily and appended as the query value
     * of the heartbeat request.
     */
    public String taskId = "";
    //是否是任务
    public String isTaskType = "";
    //任务的作答状态
    public String busyworkStatus = "";
    //上传数据
    public Map<String, Object> mapUploadJson;
    /**
     * Slot values of the drag-sort page built most recently. The field is replaced on each build,
     * and both answer listeners of that page edit it by slot index and rebuild the answer string
     * from it.
     */
    List<String> listMyAnswer04_05Str;
    /**
     * Running score of each drag-sort page, keyed by topicIndex. The page's listeners add a slot's
     * score when its correct letter lands and subtract it when a correct letter is replaced or
     * cleared.
     */
    Map<Integer, Float> score04_05 = new LinkedHashMap<>();
    /**
     * 一一连线
     */
    public Map<Integer, LineMatchingView> lineMatchingViewMap = new HashMap<>();
    /**
     * For each one-to-one page, maps a left item's 1-based id to the right label linked to it. The
     * map is reset to empty whenever that page is built and when its clear icon is tapped.
     */
    public Map<Integer, Map<String, String>> lineMatchingViewMapAnswer = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are built anew once the paper loads; saved ones can't be re-created (their data comes through constructors).
        super.onCreate(null);
        setContentView(R.layout.activity_exam_answer_sheet);
        // Set before initUI so that the page builders and listeners reaching the sheet through
        // instance already see this sheet once the first questions arrive.
        instance = this;
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The float ball exists only in this task state and only while the sheet is in front: it
        // is created on every resume and removed on every pause. initFloatBall runs first so a
        // click handler is installed, or the permission prompt shown, before the view is created.
        if ("testTask".equals(isTaskType) && "2".equals(busyworkStatus)) {
            initFloatBall();
            FloatBallView.getInstance(this).createFloatView(floatBallViewType);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same condition as onResume, so every ball created there is removed here.
        if ("testTask".equals(isTaskType) && "2".equals(busyworkStatus)) {
            FloatBallView.getInstance(this).removeFloatView();
        }
    }

    public void initUI() {
        // getExtras() must not be null here. Missing string extras stay null; isTaskType and
        // busyworkStatus are only compared with constant-first equals, so a null value simply
        // matches no task branch.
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
        // initCover looks up the view with id body, which setContentView has just provided, and
        // attaches the drag-to-move handler to it.
        initCover();
        rlv_activity_exam_answer_sheet_drag_body = findViewById(R.id.rlv_activity_exam_answer_sheet_drag_body);
        Tools.recLoadNoSlide(this, rlv_activity_exam_answer_sheet_drag_body, 1);
        iv_activity_exam_answer_sheet_amend_success_pic = findViewById(R.id.iv_activity_exam_answer_sheet_amend_success_pic);
        iv_activity_exam_answer_sheet_last_question = findViewById(R.id.iv_activity_exam_answer_sheet_last_question);
        iv_activity_exam_answer_sheet_last_question.setOnClickListener(this);
        // Starts hidden because topicIndex starts at 0 and there is no previous question to go
        // back to.
        iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
        iv_activity_exam_answer_sheet_next_question = findViewById(R.id.iv_activity_exam_answer_sheet_next_question);
        iv_activity_exam_answer_sheet_next_question.setOnClickListener(this);
        if (isDrag == 1) {
            // Only answering mode makes the counter area clickable; onClick then opens the
            // question list starting from the current question.
            ll_activity_exam_answer_sheet_unresolved_questions_num_layout.setOnClickListener(this);
            iv_activity_exam_answer_sheet_unresolved_questions_num.setVisibility(View.VISIBLE);
            ll_activity_exam_answer_sheet_body.setVisibility(View.VISIBLE);
            rl_activity_exam_answer_sheet_drag_body.setVisibility(View.GONE);
            // Answering mode loads the full paper by paperId and textbookId; the response is
            // handed to a ResponseCallback.
            getQuestionList(paperId, textbookId);
        } else if (isDrag == 2) {
            iv_activity_exam_answer_sheet_unresolved_questions_num.setVisibility(View.GONE);
            ll_activity_exam_answer_sheet_body.setVisibility(View.GONE);
            rl_activity_exam_answer_sheet_drag_body.setVisibility(View.VISIBLE);
            // Correction mode fetches only the listed questions; once they arrive
            // getWrongQuestionList itself calls uploadJson and initFirstQuestion.
            getWrongQuestionList(getIntent().getExtras().getString("questionIds"));
        }
    }

    private void initFloatBall() {
        // Without overlay permission a dialog offers to request it. With permission, only the
        // ball's click handler is installed here; the ball itself is created by the caller
        // afterwards.
        if (!PermissionUtil.checkOverlayPermission(this)) {
            CustomPromptDescribeDialog.Builder builder = new CustomPromptDescribeDialog.Builder(this);
            builder.setMessage("授权打开“悬浮窗”权限，以便正常使用《题目解析》功能。操作步骤如下：\n" +
                    "1.点击“授权”按钮；\n" +
                    "2.在“悬浮窗”列表中找到“天天童学”，点击“打开开关”即可。");
            builder.setTitle("提示");
            builder.setPositiveButton("授权", (di, i) -> {
                di.dismiss();
                // The outcome returns through onActivityResult with request code 1001, where
                // PermissionUtil.handleOverlayPermissionResult chooses between the granted and
                // denied callbacks.
                PermissionUtil.requestOverlayPermission(this, 1001);
            });
            builder.setNegativeButton("取消", (di, i) -> di.dismiss());
            builder.create().show();
        } else {
            FloatBallView.getInstance(this).onFloatViewClick(v -> {
                // Uses listExamOrientedInfoBean at topicIndex, so analysis is offered for
                // whichever question is on screen; with an empty list only a toast appears.
                if (listExamOrientedInfoBean != null && listExamOrientedInfoBean.size() > 0) {
                    if (floatBallViewType == 1) {
                        // analysisAnswerContent turns that question's standard answer into
                        // subQuestionNum/text maps. The list it returns is an ArrayList, so the
                        // Serializable cast holds for the intent extra.
                        List<Map<String, Object>> list = analysisAnswerContent(listExamOrientedInfoBean.get(topicIndex).getAnswerType());
                        Intent intent = new Intent(ExamAnswerSheetActivity.this, ProblemAnalysisDialogActivity.class);
                        intent.putExtra("answerType", listExamOrientedInfoBean.get(topicIndex).getAnswerType());
                        intent.putExtra("list_data", (Serializable) list);
                        // After the analysis screen starts, the ball is removed; onResume
                        // recreates it when the sheet comes back to the front.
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
        // Only the granted path installs a click handler, the same one initFloatBall sets. The
        // ball view itself is created by onResume, which Android calls after onActivityResult when
        // the sheet comes back.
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
    public void uploadJson() {
        // Starts the timer of the first question. nextQuestion and verifySubmission measure from
        // here and then chain each end time into the next start.
        minorQuestionsStartTime = getCurrentTime();
        answerQuestionsStartTime = getCurrentTime();
        // Begin and end start equal, so the first wholeDuration is "0" until verifySubmission sets
        // a real end time.
        answerQuestionsEndTime = answerQuestionsStartTime;
        mapUploadJson = new HashMap<>();
        mapUploadJson.put("studentId", BcUtils.getStudentId());
        mapUploadJson.put("schoolId", BcUtils.getStudentInfo().getSchId());
        mapUploadJson.put("classId", classId);
        mapUploadJson.put("taskId", taskId);
        // questionNum and the loop below both follow listExamOrientedInfoBean, so that list must
        // already hold every question.
        mapUploadJson.put("questionNum", listExamOrientedInfoBean.size());
        mapUploadJson.put("beginTime", answerQuestionsStartTime);
        mapUploadJson.put("endTime", answerQuestionsEndTime);
        mapUploadJson.put("wholeDuration", calculateDuration(answerQuestionsStartTime, answerQuestionsEndTime));
        mapUploadJson.put("score", totalScore);
        // recordType carries the same classId value as classId.
        mapUploadJson.put("recordType", classId);
        mapUploadJson.put("paperId", paperId);
        // A fresh list on each call: answers held in an earlier list are dropped, and
        // mapUploadJson receives this new list object below.
        listExamAnswerJsonBean = new ArrayList<>();
        for (int i = 0; i < listExamOrientedInfoBean.size(); i++) {
            List<ExamAnswerDetailBean> list = new ArrayList<>();
            for (int i1 = 0; i1 < list.size(); i1++) {
                list.add(new ExamAnswerDetailBean("", "", ""));
            }
            ArrayList<List<ExamMyAnswerBean>> list1 = new ArrayList<>();
            ArrayList<ExamMyAnswerBean> list2 = new ArrayList<>();
            // Each bean starts with its question's answerType; initMyAnswerJson then fills its id,
            // question type, standard-answer details and empty answer slots.
            ExamAnswerJsonBean examAnswerJsonBean = new ExamAnswerJsonBean("", "", listExamOrientedInfoBean.get(i).getAnswerType(), "", "0", "3", "", list, list2, list1);
            listExamAnswerJsonBean.add(examAnswerJsonBean);
            // initMyAnswerJson reads the bean just added at index i, so the add must come first.
            initMyAnswerJson(i);
        }
        // The list object itself is stored, so later edits to listExamAnswerJsonBean are visible
        // through mapUploadJson.get("answerJson"); onClick, nextQuestion, getHeartBeat and
        // setScrollToPosition read question ids that way.
        mapUploadJson.put("answerJson", listExamAnswerJsonBean);
        Log.e("json", "json: " + new Gson().toJson(mapUploadJson));

    }

    public String getCurrentTime() {
        // Second resolution in the device's default time zone. calculateDuration parses with the
        // same pattern, so the two patterns must change together.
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
        // Both strings must follow the getCurrentTime pattern. The difference is truncated to
        // whole seconds: 10:00:00 to 10:01:30 gives "90", and an end earlier than the start gives
        // a negative count. A string the pattern can't parse makes the method return "".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date startTime = sdf.parse(startTimeStr);
            Date endTime = sdf.parse(endTimeStr);

            long durationMillis = endTime.getTime() - startTime.getTime();
            long durationSeconds = durationMillis / 1000;

            System.out.println("Duration in seconds: " + durationSeconds);
            return String.valueOf(durationSeconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

	//初始化答案json列表
	public void initMyAnswerJson(int index){
		// Fills the bean at index from the question's answer JSON. The answer field holds JSON
		// whose "answer" value is itself JSON text, hence the double parse; "list" is optional.
		// Each branch sets answerDetail, the standard answers, one per sub-question or one for the
		// whole question, and the empty answer slots that page builders and listeners later fill.
		String answerType = listExamOrientedInfoBean.get(index).getAnswerType();
		String questionId = listExamOrientedInfoBean.get(index).getQuestionId();
		String questionType = listExamOrientedInfoBean.get(index).getQuestionTypeId();
		String answerStr = listExamOrientedInfoBean.get(index).getAnswer();
		Map answerMap = Tools.getMap(Tools.getMap(answerStr).get("answer").toString().trim());
		// Stays null when the answer has no "list"; the list-based branches below therefore need a
		// "list" in their answer JSON.
		List listAnswer = null;
		if(answerMap.get("list")!=null){
			listAnswer = Tools.getList(answerMap.get("list").toString().trim());
		}
		List<ExamMyAnswerBean> list = new ArrayList<ExamMyAnswerBean>();
		// Question id and question type are copied for every answer type, including types that no
		// branch below handles.
		listExamAnswerJsonBean.get(index).setQuestionId(questionId);
		listExamAnswerJsonBean.get(index).setQuestionType(questionType);
		// Types 1, 2 and 3 share one shape: one detail per list entry keyed by its subQuestionNum,
		// and one empty slot per entry numbered 1..n. A two-entry list gives slots numbered "1"
		// and "2".
		if("1".equals(answerType)){//选择
			List<ExamAnswerDetailBean> clist = new ArrayList<ExamAnswerDetailBean>();
			for(int i=0;i<listAnswer.size();i++){
				ExamAnswerDetailBean er = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), ((Map)listAnswer.get(i)).get("text").toString().trim(), "");
				clist.add(er);
			}
			listExamAnswerJsonBean.get(index).setAnswerDetail(clist);

			// One empty slot per list entry, numbered i+1; taskViewPager's type 1 branch compares
			// that number with its page index before restoring a saved choice.
			for(int i=0;i<listAnswer.size();i++){
				//给我的答案json里面的myAnswerList添加数据
				ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -1, "", new ArrayList<>(), "","","",new ArrayList<>(),null,null,null,null);
				list.add(bean);
			}
			listExamAnswerJsonBean.get(index).setMyAnswerList(list);
		}
		else if("2".equals(answerType)){//判断
			List<ExamAnswerDetailBean> clist = new ArrayList<ExamAnswerDetailBean>();
			for(int i=0;i<listAnswer.size();i++){
				ExamAnswerDetailBean er = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), ((Map)listAnswer.get(i)).get("text").toString().trim(), "");
				clist.add(er);
			}
			listExamAnswerJsonBean.get(index).setAnswerDetail(clist);

			for(int i=0;i<listAnswer.size();i++){
				//给我的答案json里面的myAnswerList添加数据
				ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -1, "", new ArrayList<>(), "","","",new ArrayList<>(),null,null,null,null);
				list.add(bean);
			}
			listExamAnswerJsonBean.get(index).setMyAnswerList(list);
		}
		else if("3".equals(answerType)){//多选
			List<ExamAnswerDetailBean> clist = new ArrayList<ExamAnswerDetailBean>();
			for(int i=0;i<listAnswer.size();i++){
				ExamAnswerDetailBean er = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), ((Map)listAnswer.get(i)).get("text").toString().trim(), "");
				clist.add(er);
			}
			listExamAnswerJsonBean.get(index).setAnswerDetail(clist);

			for(int i=0;i<listAnswer.size();i++){
				//给我的答案json里面的myAnswerList添加数据
				ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -1, "", new ArrayList<>(), "","","",new ArrayList<>(),null,null,null,null);
				list.add(bean);
			}
			listExamAnswerJsonBean.get(index).setMyAnswerList(list);
		}
		else if("4".equals(answerType)){//填空
			List<ExamAnswerDetailBean> clist = new ArrayList<ExamAnswerDetailBean>();
			// Types 4 and 5 treat the answer's "text" as one whole answer, so there is one detail
			// numbered "1" and one slot; the drag-sort page keeps its letter list and drop-slot
			// list on this single slot.
			ExamAnswerDetailBean er = new ExamAnswerDetailBean("1", answerMap.get("text").toString().trim(), "");
			clist.add(er);
			listExamAnswerJsonBean.get(index).setAnswerDetail(clist);


			ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, "1", -1, "", new ArrayList<>(), "","","",new ArrayList<>(),new ArrayList<>(),null,null,null);
			list.add(bean);
			listExamAnswerJsonBean.get(index).setMyAnswerList(list);
		}
		else if("5".equals(answerType)){
			List<ExamAnswerDetailBean> clist = new ArrayList<ExamAnswerDetailBean>();
			ExamAnswerDetailBean er = new ExamAnswerDetailBean("1", answerMap.get("text").toString().trim(), "");
			clist.add(er);
			listExamAnswerJsonBean.get(index).setAnswerDetail(clist);


			ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, "1", -1, "", new ArrayList<>(), "","","",new ArrayList<>(),new ArrayList<>(),null,null,null);
			list.add(bean);
			listExamAnswerJsonBean.get(index).setMyAnswerList(list);
		}
		else if("6".equals(answerType)){//单个视频题少于10
			// Type 6 makes one slot per list entry but numbers every slot "1"; taskViewPager
			// addresses these slots by page index and fills their input lists on first build.
			List<ExamAnswerDetailBean> clist = new ArrayList<ExamAnswerDetailBean>();
			for(int i=0;i<listAnswer.size();i++){
				ExamAnswerDetailBean er = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), ((Map)listAnswer.get(i)).get("text").toString().trim(), "");
				clist.add(er);
			}
			listExamAnswerJsonBean.get(index).setAnswerDetail(clist);

			for(int i=0;i<listAnswer.size();i++){
				//给我的答案json里面的myAnswerList添加数据
				ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, "1", -1, "", new ArrayList<>(), "","","",new ArrayList<>(),null,null,null,null);
				list.add(bean);
			}

			listExamAnswerJsonBean.get(index).setMyAnswerList(list);

		}
		else if("7".equals(answerType)){//单个视频题大于10
			List<ExamAnswerDetailBean> clist = new ArrayList<ExamAnswerDetailBean>();
			// Type 7 numbers its details itself, 1..n in list order, instead of reading
			// subQuestionNum; three entries give details "1", "2" and "3".
			int subQuestionNum=0;
			for(int i=0;i<listAnswer.size();i++){
				ExamAnswerDetailBean er = new ExamAnswerDetailBean(""+(subQuestionNum+1), ((Map)listAnswer.get(i)).get("text").toString().trim(), "");
				clist.add(er);
				subQuestionNum++;
			}
			listExamAnswerJsonBean.get(index).setAnswerDetail(clist);

			for(int i=0;i<listAnswer.size();i++){
				//给我的答案json里面的myAnswerList添加数据
				ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, "1", -1, "", new ArrayList<>(), "","","",new ArrayList<>(),null,null,null,null);
				list.add(bean);
			}

			listExamAnswerJsonBean.get(index).setMyAnswerList(list);

		}
		else if("8".equals(answerType)){//听力试题
			// Type 8 has one detail taken from "text" and a single slot, which the one-to-one page
			// fills with its per-left list, its score and its answer string.
			List<ExamAnswerDetailBean> clist = new ArrayList<ExamAnswerDetailBean>();
			ExamAnswerDetailBean er = new ExamAnswerDetailBean("1", answerMap.get("text").toString().trim(), "");
			clist.add(er);
			listExamAnswerJsonBean.get(index).setAnswerDetail(clist);


			ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, "1", -1, "", new ArrayList<>(), "","","",new ArrayList<>(),null,null,null,null);
			list.add(bean);
			listExamAnswerJsonBean.get(index).setMyAnswerList(list);
		}
		else if("9".equals(answerType)){
			// Type 9 keeps one empty inner list per entry of the answer's "result", one per left
			// item, plus an empty LinkedHashMap; the one-to-many page sets those lists by left
			// index and replaces the map with its link records.
			List<ExamAnswerDetailBean> clist = new ArrayList<ExamAnswerDetailBean>();
			ExamAnswerDetailBean er = new ExamAnswerDetailBean("1", answerMap.get("text").toString().trim(), "");
			clist.add(er);
			listExamAnswerJsonBean.get(index).setAnswerDetail(clist);

			List<String> listResult = Tools.getListStr(Tools.getMap(Tools.getMap(listExamOrientedInfoBean.get(index).getAnswer()).get("answer").toString().trim()).get("result").toString().trim());
			List<List<String>> listStr = new ArrayList<>();
			for(int i=0;i<listResult.size();i++){
				List<String> listStrItem = new ArrayList<>();
				listStr.add(listStrItem);
			}
			LinkedHashMap<String, List<Map<String, Object>>> map = new LinkedHashMap<>();
			ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, "1", -1, "", new ArrayList<>(), "","","",new ArrayList<>(),null,null,listStr,map);
			list.add(bean);
			listExamAnswerJsonBean.get(index).setMyAnswerList(list);
		}
		else if("10".equals(answerType)){
			// Type 10 follows the list-based pattern, one detail and one numbered slot per entry;
			// isAnsweredAllMethod later requires both the choice and the typed text of each slot.
			List<ExamAnswerDetailBean> cList = new ArrayList<ExamAnswerDetailBean>();
			for(int i=0;i<listAnswer.size();i++){
				ExamAnswerDetailBean er = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), ((Map)listAnswer.get(i)).get("text").toString().trim(), "");
				cList.add(er);
			}
			listExamAnswerJsonBean.get(index).setAnswerDetail(cList);


			for(int i=0;i<listAnswer.size();i++){
				ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -1, "", new ArrayList<>(), "","","",new ArrayList<>(),null,null,null,null);
				list.add(bean);
			}
			listExamAnswerJsonBean.get(index).setMyAnswerList(list);
		}
		else if("11".equals(answerType)){//组合题
			// Type 11 is a set of sub-questions. Every sub-question adds one detail and gets its
			// own slot list in listListMyAnswer, both in answer-list order, so detail l and slot
			// list l always describe the same sub-question.
			List<ExamAnswerDetailBean> cList = new ArrayList<ExamAnswerDetailBean>();
			List<List<ExamMyAnswerBean>> ListListMyAnswer = new ArrayList<List<ExamMyAnswerBean>>();
			for(int i=0;i<listAnswer.size();i++){//组合题子题数量  可能有多个选择题或判断题  判断
				List<ExamMyAnswerBean> listMyAnswer = new ArrayList<ExamMyAnswerBean>();
				// Each sub-question carries its own answerType and its own nested answer JSON,
				// which is parsed again here.
				String answerTypeI = ((Map)listAnswer.get(i)).get("answerType").toString().trim();
				Map answerMapItem = Tools.getMap(((Map)listAnswer.get(i)).get("answer").toString().trim());
				if("1".equals(answerTypeI)){//选择
					List listAnswerI = Tools.getList(answerMapItem.get("list").toString().trim());
					String answerTrue = "";
					// Joins the correct option texts with commas and no trailing comma: texts A
					// and C give "A,C".
					for(int k =0;k<listAnswerI.size();k++){
						if(k==(listAnswerI.size()-1)){
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim();
						}
						else{
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim()+",";
						}
					}
					ExamAnswerDetailBean eadb0 = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), answerTrue, "");
					cList.add(eadb0);
					// One read item per option; eachQuestionCalculateScore sums the items' scores
					// and isAnsweredAllMethod checks each item's answer.
					List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listR = new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>();
					for(int l=0;l<listAnswerI.size();l++){
						ExamMyAnswerBean.ExamMyAnswerItemReadBean e = new ExamMyAnswerBean.ExamMyAnswerItemReadBean(""+l,-1,"","0",null);
						listR.add(e);
					}
					// The slot stores the sub-question's own type, "1" here, as answerType11,
					// which the checking, scoring and joining code all switch on.
					ExamMyAnswerBean ex = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -11, "", listR, "1","","",new ArrayList<>(),null,null,null,null);
					listMyAnswer.add(ex);
				}
				else if("2".equals(answerTypeI)){//判断
					List listAnswerI = Tools.getList(answerMapItem.get("list").toString().trim());
					String answerTrue = "";
					for(int k =0;k<listAnswerI.size();k++){
						if(k==(listAnswerI.size()-1)){
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim();
						}
						else{
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim()+",";
						}

					}
					ExamAnswerDetailBean eadb0 = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), answerTrue, "");
					cList.add(eadb0);
					List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listR = new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>();
					for(int l=0;l<listAnswerI.size();l++){
						ExamMyAnswerBean.ExamMyAnswerItemReadBean e = new ExamMyAnswerBean.ExamMyAnswerItemReadBean(""+l,-1,"","0",null);
						listR.add(e);
					}
					ExamMyAnswerBean ex = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -11, "", listR, "2","","",new ArrayList<>(),null,null,null,null);
					listMyAnswer.add(ex);
				}
				else if("3".equals(answerTypeI)){//多选
					List listAnswerI = Tools.getList(answerMapItem.get("list").toString().trim());
					String answerTrue = "";
					for(int k =0;k<listAnswerI.size();k++){
						if(k==(listAnswerI.size()-1)){
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim();
						}
						else{
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim()+",";
						}

					}
					ExamAnswerDetailBean eadb0 = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), answerTrue, "");
					cList.add(eadb0);
					List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listR = new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>();
					for(int l=0;l<listAnswerI.size();l++){
						ExamMyAnswerBean.ExamMyAnswerItemReadBean e = new ExamMyAnswerBean.ExamMyAnswerItemReadBean(""+l,-1,"","0",null);
						listR.add(e);
					}
					ExamMyAnswerBean ex = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -11, "", listR, "3","","",new ArrayList<>(),null,null,null,null);
					listMyAnswer.add(ex);
				}else if("4".equals(answerTypeI)) {//填空
					// Blank sub-types 4 and 5 use the single "text" answer and one read item; the
					// drag-sort state lives on the slot itself, as for top-level types 4 and 5.
					ExamAnswerDetailBean eadb0 = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(),answerMapItem.get("text").toString().trim(), "");
					cList.add(eadb0);
					List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listR = new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>();
					ExamMyAnswerBean.ExamMyAnswerItemReadBean erb = new ExamMyAnswerBean.ExamMyAnswerItemReadBean("0",-1,"","0",null);
					listR.add(erb);
					ExamMyAnswerBean ex = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -11, "", listR, "4","","",new ArrayList<>(),new ArrayList<>(),null,null,null);
					listMyAnswer.add(ex);

				}
				else if("5".equals(answerTypeI)){//填空+图片（上传）
					ExamAnswerDetailBean eadb0 = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(),answerMapItem.get("text").toString().trim(), "");
					cList.add(eadb0);
					List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listR = new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>();
					ExamMyAnswerBean.ExamMyAnswerItemReadBean erb = new ExamMyAnswerBean.ExamMyAnswerItemReadBean("0",-1,"","0",null);
					listR.add(erb);
					ExamMyAnswerBean ex = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -11, "", listR, "5","","",new ArrayList<>(),new ArrayList<>(),null,null,null);
					listMyAnswer.add(ex);

				}
				else if("6".equals(answerTypeI)){//单个视频题少于10
					// Sub-type 6 gets one read item per list entry; isAnsweredAllMethod looks at
					// each item's input list and setAnswerForJson joins those inputs.
					List listAnswerI = Tools.getList(answerMapItem.get("list").toString().trim());
					String answerTrue = "";
					for(int k =0;k<listAnswerI.size();k++){
						if(k==(listAnswerI.size()-1)){
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim();
						}
						else{
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim()+",";
						}

					}
					ExamAnswerDetailBean eadb0 = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), answerTrue, "");
					cList.add(eadb0);
					List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listR = new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>();
					for(int l=0;l<listAnswerI.size();l++){
						ExamMyAnswerBean.ExamMyAnswerItemReadBean e = new ExamMyAnswerBean.ExamMyAnswerItemReadBean(""+l,-1,"","0",null);
						listR.add(e);
					}
					ExamMyAnswerBean ex = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -11, "", listR, "6","","",new ArrayList<>(),null,new ArrayList<>(),null,null);
					listMyAnswer.add(ex);
				}
				else if("13".equals(answerTypeI)){//单个段落题少于10
					List listAnswerI = Tools.getList(answerMapItem.get("list").toString().trim());
					String answerTrue = "";
					for(int k =0;k<listAnswerI.size();k++){
						if(k==(listAnswerI.size()-1)){
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim();
						}
						else{
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim()+",";
						}

					}
					ExamAnswerDetailBean eadb0 = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), answerTrue, "");
					cList.add(eadb0);
					List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listR = new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>();
					for(int l=0;l<listAnswerI.size();l++){
						ExamMyAnswerBean.ExamMyAnswerItemReadBean e = new ExamMyAnswerBean.ExamMyAnswerItemReadBean(""+l,-1,"","0",null);
						listR.add(e);
					}
					ExamMyAnswerBean ex = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -11, "", listR, "13","","",new ArrayList<>(),null,null,null,null);
					listMyAnswer.add(ex);
				}
				else if("8".equals(answerTypeI)){//听力试题
					// Sub-types 8 and 9 read their standard text from the sub-question's own
					// answer JSON; sub-type 9 also gets one empty list per result entry and a
					// LinkedHashMap, as top-level type 9 does.
					Map mapI = (Map)listAnswer.get(i);
					ExamAnswerDetailBean er = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(),Tools.getMap(mapI.get("answer").toString().trim()).get("text").toString().trim(), "");
					cList.add(er);
					List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listR = new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>();
					ExamMyAnswerBean.ExamMyAnswerItemReadBean erb = new ExamMyAnswerBean.ExamMyAnswerItemReadBean("0",-1,"","0",null);
					listR.add(erb);
					ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -11, "", listR, "8", "","",new ArrayList<>(),null,null,null,null);
					listMyAnswer.add(bean);
				}
				else if("9".equals(answerTypeI)){//听力填空
					Map mapI = (Map)listAnswer.get(i);
					ExamAnswerDetailBean er = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(),Tools.getMap(mapI.get("answer").toString().trim()).get("text").toString().trim(), "");
					cList.add(er);
					List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listR = new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>();
					ExamMyAnswerBean.ExamMyAnswerItemReadBean erb = new ExamMyAnswerBean.ExamMyAnswerItemReadBean("0",-1,"","0",null);
					listR.add(erb);
					List<String> listResult = Tools.getListStr(Tools.getMap(mapI.get("answer").toString().trim()).get("result").toString().trim());
					List<List<String>> listStr = new ArrayList<>();
					for(int k=0;k<listResult.size();k++){
						List<String> listStrItem = new ArrayList<>();
						listStr.add(listStrItem);
					}
					ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -11, "", listR, "9","","",new ArrayList<>(),null,null,listStr,new LinkedHashMap<>());
					listMyAnswer.add(bean);
				}
				else if("10".equals(answerTypeI)){
					// Sub-type 10 adds one slot per blank to the sub-question's list;
					// isAnsweredAllMethod, setAnswerForJson and the scoring loop walk all of those
					// slots rather than only the first.
					List listAnswerI = Tools.getList(answerMapItem.get("list").toString().trim());
					String answerTrue = "";
					for(int k =0;k<listAnswerI.size();k++){
						if(k==(listAnswerI.size()-1)){
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim();
						}
						else{
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim()+",";
						}

					}
					ExamAnswerDetailBean eadb0 = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), answerTrue, "");
					cList.add(eadb0);
					List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listR = new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>();
					for(int l=0;l<listAnswerI.size();l++){
						ExamMyAnswerBean.ExamMyAnswerItemReadBean e = new ExamMyAnswerBean.ExamMyAnswerItemReadBean(""+l,-1,"","0",null);
						listR.add(e);
					}
					//每个空对应一条我的答案
					for(int l=0;l<listAnswerI.size();l++){
						ExamMyAnswerBean ex = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -1, "", new ArrayList<>(), "10","","",new ArrayList<>(),null,null,null,null);
						listMyAnswer.add(ex);
					}
				}
				// Runs on every pass with the same growing list, so after the last sub-question
				// the bean holds all details.
				listExamAnswerJsonBean.get(index).setAnswerDetail(cList);
				ListListMyAnswer.add(listMyAnswer);
			}
			// Stored once after the loop; type 11 keeps its answers here rather than in
			// myAnswerList.
			listExamAnswerJsonBean.get(index).setListMyAnswerList(ListListMyAnswer);

			Log.i("listExamAnswerJsonBean",listExamAnswerJsonBean.toString());
		}else if("12".equals(answerType)){//文件
			// Type 12 keeps the raw "list" JSON text as the single standard answer; the grid page
			// later writes the student's grid into both this detail and the slot.
			List<ExamAnswerDetailBean> clist = new ArrayList<ExamAnswerDetailBean>();
			ExamAnswerDetailBean er = new ExamAnswerDetailBean("1", answerMap.get("list").toString().trim(), "");
			clist.add(er);
			listExamAnswerJsonBean.get(index).setAnswerDetail(clist);


			ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, "1", -1, "", new ArrayList<>(), "","","",new ArrayList<>(),null,null,null,null);
			list.add(bean);
			listExamAnswerJsonBean.get(index).setMyAnswerList(list);
		}
		else if("13".equals(answerType)){
			// Type 13 follows the same list-based pattern as type 10.
			List<ExamAnswerDetailBean> cList = new ArrayList<ExamAnswerDetailBean>();
			for(int i=0;i<listAnswer.size();i++){
				ExamAnswerDetailBean er = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), ((Map)listAnswer.get(i)).get("text").toString().trim(), "");
				cList.add(er);
			}
			listExamAnswerJsonBean.get(index).setAnswerDetail(cList);


			for(int i=0;i<listAnswer.size();i++){
				ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -1, "", new ArrayList<>(), "","","",new ArrayList<>(),null,null,null,null);
				list.add(bean);
			}
			listExamAnswerJsonBean.get(index).setMyAnswerList(list);
		}
	}

    public void initFirstQuestion() {
        // With no question only a toast appears; the next-button image is still set below.
        if (listExamOrientedInfoBean.size() > 0) {
            ExamOrientedInfoBean examOrientedInfoBean = listExamOrientedInfoBean.get(topicIndex);
            if (isDrag == 1) {
                tv_activity_exam_answer_sheet_unresolved_questions_num.setText((topicIndex + 1) + "/" + listExamOrientedInfoBean.size());
                tv_activity_exam_answer_sheet_title.setVisibility(View.VISIBLE);
                tv_activity_exam_answer_sheet_title.setText(examOrientedInfoBean.getModuleName());
            } else if (isDrag == 2) {
                tv_activity_exam_answer_sheet_unresolved_questions_num.setText(String.valueOf((listExamOrientedInfoBean.size() - topicIndex)));
                tv_activity_exam_answer_sheet_title.setVisibility(View.GONE);
                // Correction mode shows the stem as HTML above the answer area; answering mode
                // shows the module name instead.
                setWebView(listExamOrientedInfoBean.get(topicIndex).getStem());
            }
            // Builds the first page and stores it in mapTaskView before the adapter is created, so
            // the adapter's first bind can find it.
            sendView(examOrientedInfoBean);

            // The adapter is given mapTaskView; later sendView calls put new views into that map
            // and the navigation methods call notifyItemChanged afterwards.
            examAnswerSheetIndexAdapter = new ExamAnswerSheetIndexAdapter(mapTaskView);
            if (isDrag == 1) {
                rlv_activity_exam_answer_sheet_body.setAdapter(examAnswerSheetIndexAdapter);
            } else if (isDrag == 2) {
                rlv_activity_exam_answer_sheet_drag_body.setAdapter(examAnswerSheetIndexAdapter);
            }
        } else {
            toast("暂无数据");
        }
        // A one-question sheet shows the submit icon from the start, and the first tap of next
        // goes straight to the submission path.
        if (listExamOrientedInfoBean.size() == 1) {
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.mipmap.tiwen_tijiao);
        } else {
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.drawable.press_next_selector);
        }
    }

    //切换content到富文本控件
    public void setWebView(String describe) {
        // JavaScript is on and the base URL is null, so the HTML is loaded as plain UTF-8 text
        // without a page origin.
        WebSettings settingsTask = wv_activity_exam_answer_sheet_rich_textview.getSettings();
        settingsTask.setDefaultFontSize(15);
        settingsTask.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        settingsTask.setBuiltInZoomControls(false);//隐藏缩放控件
        settingsTask.setSupportZoom(false);// 是否可以缩放，默认true
        settingsTask.setJavaScriptEnabled(true);
        // Colour 0 together with alpha 0 makes the web view background transparent so the sheet
        // behind shows through.
        wv_activity_exam_answer_sheet_rich_textview.setBackgroundColor(0);
        wv_activity_exam_answer_sheet_rich_textview.getBackground().setAlpha(0);
        wv_activity_exam_answer_sheet_rich_textview.loadDataWithBaseURL(null, describe, "text/html", "UTF-8", null);

    }

    

    //对body处添加滑动事件
    public void initCover() {
        // One-element arrays act as mutable state captured by the listener. isFirst is never
        // reset, so the start point and original top come from the very first touch, and every
        // later drag is measured from there.
        final boolean[] isFirst = {true};
        final int[] startRawX = new int[1];
        final int[] startRawY = new int[1];
        final int[] top = new int[1];
        final float[] fingersY = new float[1];
        final float[] fingersY1 = new float[1];
        RelativeLayout body = findViewById(R.id.body);
        body.setOnTouchListener((view, motionEvent) -> {
            //计算滑动中最新的X和Y的值
            int moveX = (int) motionEvent.getRawX();
            int moveY = (int) motionEvent.getRawY();
            switch (motionEvent.getAction()) {
                //手指落下屏幕
                case MotionEvent.ACTION_DOWN:
                    if (isFirst[0]) {
                        //记录下第一次的X和Y的值
                        startRawX[0] = moveX;
                        startRawY[0] = moveY;
                        fingersY[0] = motionEvent.getY();//刚点击的位置
                        top[0] = body.getTop();
                        isFirst[0] = false;
                    }
                    Log.i("手势", body.getHeight() + "");
                    break;
                //手指在屏幕上滑动
                case MotionEvent.ACTION_MOVE:
                    //纵向上的变化量
                    int dy = moveY - startRawY[0];
                    // getY is relative to body, which itself moves, so the up/down decision
                    // compares positions inside the moving view rather than on screen.
                    fingersY1[0] = motionEvent.getY();//滑动后的位置
                    if (fingersY1[0] > fingersY[0]) {
                        Log.d("滑动", "下滑" + (top[0] + dy) + "必须大于" + top[0]);
                        // Moves only while dy is negative and below top, placing the top margin at
                        // top+dy; with top 300 and dy -100 the margin becomes 200.
                        if (dy<top[0]&&(top[0] + dy)<top[0]){
                            // New params replace the old ones on each move, so only the top margin
                            // and wrap_content sizing are kept for body.
                            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            linearParams.setMargins(0, top[0] + dy, 0, 0);
                            body.setLayoutParams(linearParams);
                        }
                    } else {
                        Log.d("滑动", "上滑" + (top[0] + dy));
                        // Upward moves are accepted while the new margin stays above 0 and dy is
                        // below top; top 300 with dy -350 gives -50 and is ignored.
                        if (dy<top[0]&&(top[0] + dy)>0){
                            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            linearParams.setMargins(0, top[0] + dy, 0, 0);
                            body.setLayoutParams(linearParams);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Returning true consumes every touch on body, including taps.
            return true;
        });
    }

    @Override
    public void onClick(View v) {
        // Every branch acts only when isFastDoubleClick reports no rapid repeat, so quick second
        // taps are ignored.
        switch (v.getId()) {
            case R.id.iv_activity_exam_answer_sheet_back: {//返回按钮
                if (!FunctionUtils.isFastDoubleClick()) {
                    if (isDrag == 1) {
                        // During a reviewed test the float ball is taken down before the exit
                        // dialog; choosing to stay recreates it in the dialog's confirm handler.
                        if ("testTask".equals(isTaskType) && "2".equals(busyworkStatus)) {
                            FloatBallView floatBallView = FloatBallView.getInstance(this);
                            floatBallView.removeFloatView();
                        }
                        // clickType 1 handles leaving by storing or submitting according to the
                        // task type; clickType 5 simply leaves correction.
                        showCustomDialog("温馨提示", "确认中途退出任务吗，将不记录成绩", "确认退出", "继续作答",1);
                    } else if (isDrag == 2) {
                        showCustomDialog("温馨提示", "确认退出订正吗？", "确认退出", "继续作答",5);
                    }
                }
            }

            break;
            case R.id.iv_activity_exam_answer_sheet_last_question: {//上一题
                if (!FunctionUtils.isFastDoubleClick()) {
                    // In a running test every move first asks the server whether the test is still
                    // open; getHeartBeat then calls lastQuestion or nextQuestion itself.
                    if ("testTask".equals(isTaskType) && "1".equals(busyworkStatus)) {//是任务
                        getHeartBeat("last");
                    } else {
                        lastQuestion();
                    }
                }
            }
            break;
            case R.id.iv_activity_exam_answer_sheet_next_question: {//下一题
                if (!FunctionUtils.isFastDoubleClick()) {
                    if (isDrag == 1) {
                        if ("testTask".equals(isTaskType) && "1".equals(busyworkStatus)) {//是任务
                            // On the last question of a running test, getHeartBeat("") opens the
                            // question list instead of moving, so nextQuestion's last-question
                            // scoring does not run on this path.
                            if (listExamOrientedInfoBean.size() == (topicIndex + 1)){
                                getHeartBeat("");
                            }else {
                                getHeartBeat("next");
                            }
                        } else {
                            nextQuestion();
                        }
                    } else if (isDrag == 2) {
                        // Correction mode checks the current answer before it moves on.
                        nextQuestionDrag();
                    }
                }
            }
            break;
            case R.id.tv_activity_exam_answer_sheet_unresolved_questions_num:
            case R.id.ll_activity_exam_answer_sheet_unresolved_questions_num_layout: {

                if (!FunctionUtils.isFastDoubleClick()) {
                    //跳转到查看问题列表的弹窗
                    isAnsweredAllMethod(topicIndex);
                    // The answered flag of the current question is recorded first. The id is read
                    // from the list object stored by uploadJson, the same one as
                    // listExamAnswerJsonBean, so it matches the question at topicIndex.
                    List<ExamAnswerJsonBean> mDatasExamAnswerJsonBean = (List<ExamAnswerJsonBean>) mapUploadJson.get("answerJson");
                    String questionIdStr = mDatasExamAnswerJsonBean.get(topicIndex).getQuestionId();
                    Intent intent = new Intent(this, ExamOrientedQuestionListDialogActivity.class);
                    intent.putExtra("questionId", questionIdStr);
                    intent.putExtra("paperId",paperId);
                    intent.putExtra("textbookId",textbookId);
                    startActivity(intent);
                }
            }
            break;
            default:
                break;
        }
    }

    //上一题
    public void lastQuestion() {
        // No lower bound is checked; the previous button is hidden at index 0, and
        // setScrollToPosition stops at its target.
        topicIndex--;
        // Marked before sendView, so the single-choice family of builders sees an existing entry
        // and keeps "1" instead of storing a ttNum.
        mapManyIndex.put(topicIndex, "1");
        if (topicIndex == 0) {
            iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
        } else {
            iv_activity_exam_answer_sheet_last_question.setVisibility(View.VISIBLE);
        }
        if (isDrag == 1) {
            tv_activity_exam_answer_sheet_unresolved_questions_num.setText((topicIndex + 1) + "/" + listExamOrientedInfoBean.size());
        } else if (isDrag == 2) {
            tv_activity_exam_answer_sheet_unresolved_questions_num.setText(String.valueOf((listExamOrientedInfoBean.size() - topicIndex)));
        }
        // Leaving the last question restores the normal next image.
        if (topicIndex < (listExamOrientedInfoBean.size() - 1)) {
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.drawable.press_next_selector);
        }

        ExamOrientedInfoBean examOrientedInfoBean = listExamOrientedInfoBean.get(topicIndex);
        //更新当前试题类型
        tv_activity_exam_answer_sheet_title.setText(examOrientedInfoBean.getModuleName());

        // Rebuilds the page from scratch: answers come back from the beans at topicIndex, and the
        // new view replaces the old one in mapTaskView.
        sendView(examOrientedInfoBean);
        if (isDrag == 1) {
            // Brings the rebuilt page into view in whichever list the mode uses.
            rlv_activity_exam_answer_sheet_body.getLayoutManager().scrollToPosition(topicIndex);
        } else if (isDrag == 2) {
            rlv_activity_exam_answer_sheet_drag_body.getLayoutManager().scrollToPosition(topicIndex);
        }
        // Rebinds only this position so the adapter can pick up the new view from mapTaskView.
        examAnswerSheetIndexAdapter.notifyItemChanged(topicIndex);
    }

    //下一题
    public void nextQuestion() {
        if (listExamOrientedInfoBean.size() <= 0) {
            return;
        }
        // On the last question topicIndex does not move. The sheet is scored, then a running test
        // goes to getHeartBeat("") and anything else opens the question list.
        if (topicIndex == (listExamOrientedInfoBean.size() - 1)) {//最后一题
            // Back stays hidden with a single question; otherwise it follows the mode, visible
            // while answering and hidden while correcting.
            if (listExamOrientedInfoBean.size() == 1) {
                iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
            } else {
                if (isDrag == 1) {
                    iv_activity_exam_answer_sheet_last_question.setVisibility(View.VISIBLE);
                } else if (isDrag == 2) {
                    iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
                }
            }
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.mipmap.tiwen_tijiao);
            // Times, scores and flags every question and refreshes score, endTime and
            // wholeDuration in mapUploadJson whichever way the flow continues.
            verifySubmission();//验证是否提交
            if ("testTask".equals(isTaskType) && "1".equals(busyworkStatus)) {//是任务
                getHeartBeat("");//可以提交
            } else {
                // Outside a running test the question list opens at the current question's id.
                List<ExamAnswerJsonBean> mDatasExamAnswerJsonBean = (List<ExamAnswerJsonBean>) mapUploadJson.get("answerJson");
                String questionIdStr = mDatasExamAnswerJsonBean.get(topicIndex).getQuestionId();
                Intent intent = new Intent(this, ExamOrientedQuestionListDialogActivity.class);
                intent.putExtra("questionId", questionIdStr);
                intent.putExtra("paperId",paperId);
                intent.putExtra("textbookId",textbookId);
                startActivity(intent);
            }
            // topicIndex stays on the last question after this return.
            return;
        }
        //每小题作答结束时间
        minorQuestionsEndTime = getCurrentTime();
        //每小题时长minor questions
        minorQuestionsDuration = calculateDuration(minorQuestionsStartTime, minorQuestionsEndTime);
        // The elapsed seconds belong to the question being left: started 10:00:00 and left
        // 10:00:45 gives "45", and the next question then counts from 10:00:45.
        listExamAnswerJsonBean.get(topicIndex).setDuration(minorQuestionsDuration);
        minorQuestionsStartTime = minorQuestionsEndTime;//下一次的开始时间=上一次的结束时间
        //判断这道题是否回答了
        isAnsweredAllMethod(topicIndex);
        //切换到下一题
        topicIndex++;
        if (isDrag == 1) {
            tv_activity_exam_answer_sheet_unresolved_questions_num.setText((topicIndex + 1) + "/" + listExamOrientedInfoBean.size());
            iv_activity_exam_answer_sheet_last_question.setVisibility(View.VISIBLE);
        } else if (isDrag == 2) {
            tv_activity_exam_answer_sheet_unresolved_questions_num.setText(String.valueOf((listExamOrientedInfoBean.size() - topicIndex)));
            iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
        }

        // Arriving on the last index swaps in the submit image; the next tap then takes the
        // submission branch above.
        if ((topicIndex) == (listExamOrientedInfoBean.size() - 1)) {//最后一题
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.mipmap.tiwen_tijiao);
        } else {
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.drawable.press_next_selector);
        }

        ExamOrientedInfoBean examOrientedInfoBean = listExamOrientedInfoBean.get(topicIndex);
        //更新当前试题类型
        tv_activity_exam_answer_sheet_title.setText(examOrientedInfoBean.getModuleName());

        // topicIndex was already advanced, so the builder writes its page, score and map entries
        // under the new question.
        sendView(examOrientedInfoBean);
        if (isDrag == 1) {
            rlv_activity_exam_answer_sheet_body.getLayoutManager().scrollToPosition(topicIndex);
        } else if (isDrag == 2) {
            rlv_activity_exam_answer_sheet_drag_body.getLayoutManager().scrollToPosition(topicIndex);
        }
        // Marked after sendView, overwriting any ttNum the builder stored on a first visit.
        mapManyIndex.put(topicIndex, "1");
        examAnswerSheetIndexAdapter.notifyItemChanged(topicIndex);
    }

    /**
     * Order matters here: the current question's duration and answered flag are stored,
     * eachQuestionCalculateScore recomputes every question's score, setAnswerForJson copies
     * answers into the details, and only then are isWrong and the total derived from those fresh
     * values.
     */
    public void verifySubmission() {
        //每小题作答结束时间
        minorQuestionsEndTime = getCurrentTime();
        //每小题时长minor questions
        minorQuestionsDuration = calculateDuration(minorQuestionsStartTime, minorQuestionsEndTime);
        listExamAnswerJsonBean.get(topicIndex).setDuration(minorQuestionsDuration);
        //判断这道题是否回答了
        isAnsweredAllMethod(topicIndex);
        eachQuestionCalculateScore();//计算当前这道题的分数
        setAnswerForJson();
        if (listExamOrientedInfoBean.size() > 0) {

            //判定总分
            totalScore = 0;
            // m runs from 0 to the map's size and reads get(m), so the keys must be exactly
            // 0..size-1, which holds when pages have been built in order from the first.
            for (int m = 0; m < mapEachMinorScore.size(); m++) {

                //每小题作答的总分
                float minorQuestionsTotalScore = mapEachMinorScore.get(m);
                //回显的分数
                float backScore = Float.parseFloat("".equals(listExamAnswerJsonBean.get(m).getScore()) ? "0" : listExamAnswerJsonBean.get(m).getScore());
                //设置是否计算正确
                int n = 0;
                // isSkipAnswer becomes "2" as soon as one detail has text, "3" when every detail
                // is empty, and stays "" when there are no details; only "3" is treated as
                // skipped.
                String isSkipAnswer = "";
                for (; n < listExamAnswerJsonBean.get(m).getAnswerDetail().size(); n++) {
                    if (!"".equals(listExamAnswerJsonBean.get(m).getAnswerDetail().get(n).getAnswerText())) {
                        // A provisional mark: the comparison below overwrites it when the scores
                        // match or the earned score is lower, and leaves it when the earned score
                        // is higher.
                        listExamAnswerJsonBean.get(m).setIsWrong("2");
                        isSkipAnswer = "2";
                        break;
                    } else {
                        isSkipAnswer = "3";
                    }
                }
                if ("3".equals(isSkipAnswer)) {//跳过的数据
                    listExamAnswerJsonBean.get(m).setIsWrong("3");
                } else {//非跳过答案

                    //商转化成小数点后一位
                    String siteSplit = floatRetainsOneDecimalPlace(minorQuestionsTotalScore);
                    String siteSplit1 = floatRetainsOneDecimalPlace(backScore);
                    // Scores are compared as one-decimal strings. Full 5 and earned 5 give "0";
                    // earned 2.5 gives "2"; earned 0 gives "1".
                    if (siteSplit.equals(siteSplit1)) {
                        listExamAnswerJsonBean.get(m).setIsWrong("0");//0为对
                    } else {
                        if (Float.parseFloat(siteSplit) > Float.parseFloat(siteSplit1)) {
                            if (Float.parseFloat(siteSplit1) == 0) {
                                listExamAnswerJsonBean.get(m).setIsWrong("1");//1为错
                            } else {
                                listExamAnswerJsonBean.get(m).setIsWrong("2");//2为半对
                            }
                        }
                    }
                }
                // Skipped questions are added too, with whatever score their bean holds.
                totalScore = totalScore + backScore;
                Log.i("得分", "得分" + totalScore);
            }
            // Replaces the score put in by uploadJson with the new total.
            mapUploadJson.put("score", totalScore);
            //获取时间
            answerQuestionsEndTime = getCurrentTime();
            // End time and wholeDuration are refreshed on every call, so a later submission
            // measures up to its own call.
            mapUploadJson.put("endTime", answerQuestionsEndTime);
            //考试作答的时长，answer questions
            String answerQuestionsDuration = calculateDuration(answerQuestionsStartTime, answerQuestionsEndTime);
            mapUploadJson.put("wholeDuration", answerQuestionsDuration);
            Log.i("已经是最后一题了", "得分" + totalScore);
        }
    }

    //订正的下一题
    public void nextQuestionDrag() {
        if (listExamOrientedInfoBean.size() <= 0) {
            return;
        }
        // Recomputes every question's score first, so the comparison below reads a current bean
        // score.
        eachQuestionCalculateScore();//计算当前这道题的分数
        if (topicIndex == (listExamOrientedInfoBean.size() - 1)) {//最后一题
            if (listExamOrientedInfoBean.size() == 1) {
                iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
            } else {
                if (isDrag == 1) {
                    iv_activity_exam_answer_sheet_last_question.setVisibility(View.VISIBLE);
                } else if (isDrag == 2) {
                    iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
                }
            }
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.mipmap.tiwen_tijiao);
            //每小题总分
            float minorQuestionsTotalScore = mapEachMinorScore.get(topicIndex);
            //最新计算的分数
            float afterScore = Float.parseFloat(!"".equals(listExamAnswerJsonBean.get(topicIndex).getScore()) ? listExamAnswerJsonBean.get(topicIndex).getScore() : "0");
            //商转化成小数点后一位
            String siteSplit = floatRetainsOneDecimalPlace(minorQuestionsTotalScore);
            String siteSplit1 = floatRetainsOneDecimalPlace(afterScore);
            // A correct correction on the last question counts and then, through the animation,
            // opens the correction-complete screen; a wrong one offers clickType 4, which opens
            // the same screen, or another try.
            if (siteSplit.equals(siteSplit1)) {
                answerAmendNum++;
                showImageWithAnimation(2);
            } else {
                showCustomDialog("订正失败，请选择", "", "完成", "重新作答",4);
            }
            return;
        }
        //每小题总分
        float minorQuestionsTotalScore = mapEachMinorScore.get(topicIndex);
        //最新计算的分数
        float afterScore = Float.parseFloat(!"".equals(listExamAnswerJsonBean.get(topicIndex).getScore()) ? listExamAnswerJsonBean.get(topicIndex).getScore() : "0");
        //商转化成小数点后一位
        String siteSplit = floatRetainsOneDecimalPlace(minorQuestionsTotalScore);
        String siteSplit1 = floatRetainsOneDecimalPlace(afterScore);
        // Full 3.0 and earned 3.0 match as "3.0" and count as corrected; earned 2.0 shows the
        // dialog whose first button, clickType 3, moves on without counting.
        if (siteSplit.equals(siteSplit1)) {
            answerAmendNum++;
            showImageWithAnimation(1);
        } else {
            showCustomDialog("订正失败，请选择", "", "下一题", "重新作答",3);
        }

    }

    private void showImageWithAnimation(int flag) {
        // 创建渐隐动画
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.image_fade_in);
        // 创建渐消动画
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.image_fade_out);

        // 设置渐消动画的监听器，在动画结束时隐藏图片
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // Runs when the fade-out starts, 1600 ms after the fade-in began. The request
                // reads the question at topicIndex before nextJump advances it, so this order
                // keeps the report tied to the corrected question.
                updateWrongQuestionRecommend(BcUtils.getStudentId(), BcUtils.getStudentInfo().getSchId(), listExamOrientedInfoBean.get(topicIndex).getQuestionId());

                if (flag == 1) {
                    nextJump();
                } else if (flag == 2) {
                    Intent intent = new Intent(ExamAnswerSheetActivity.this, ExamOrientedAnswerAmendCompletedActivity.class);
                    intent.putExtra("answerAmendNum", answerAmendNum);
                    startActivity(intent);
                }

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The image hides itself only after the fade-out ends.
                iv_activity_exam_answer_sheet_amend_success_pic.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });



        iv_activity_exam_answer_sheet_amend_success_pic.setImageResource(R.mipmap.amend_success_pic);
        iv_activity_exam_answer_sheet_amend_success_pic.setVisibility(View.VISIBLE);
        iv_activity_exam_answer_sheet_amend_success_pic.startAnimation(fadeInAnimation);


        // Handler() binds to the current thread's looper, the UI thread here, so the fade-out
        // starts on it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                iv_activity_exam_answer_sheet_amend_success_pic.startAnimation(fadeOutAnimation);
            }
        }, 1600); // 1600毫秒后开始渐消动画
    }

    public void nextJump() {
        // Advances without the timing, answered check or scoring of nextQuestion. It is reached
        // only after a correct correction that is not on the last question, so no upper bound is
        // checked.
        topicIndex++;

        if (isDrag == 1) {
            tv_activity_exam_answer_sheet_unresolved_questions_num.setText((topicIndex + 1) + "/" + listExamOrientedInfoBean.size());
            iv_activity_exam_answer_sheet_last_question.setVisibility(View.VISIBLE);
        } else if (isDrag == 2) {
            tv_activity_exam_answer_sheet_unresolved_questions_num.setText(String.valueOf(listExamOrientedInfoBean.size() - topicIndex));
            iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
        }


        if (topicIndex == listExamOrientedInfoBean.size() - 1) {
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.mipmap.tiwen_tijiao);
        } else {
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.drawable.press_next_selector);
        }



        ExamOrientedInfoBean examOrientedInfoBean = listExamOrientedInfoBean.get(topicIndex);
        // Stem and answer area both follow the new index.
        setWebView(examOrientedInfoBean.getStem());

        sendView(examOrientedInfoBean);

        if (isDrag == 1) {
            rlv_activity_exam_answer_sheet_body.getLayoutManager().scrollToPosition(topicIndex);
        } else if (isDrag == 2) {
            rlv_activity_exam_answer_sheet_drag_body.getLayoutManager().scrollToPosition(topicIndex);
        }

        mapManyIndex.put(topicIndex, "1");
        examAnswerSheetIndexAdapter.notifyItemChanged(topicIndex);

    }

    /**
     * 跳转到指定题目（找不到时跳到第一题）
     *
     * @param question_id
     */
    public void setScrollToPosition(String question_id) {

        // The target index defaults to 0, so an unknown id ends on the first question. Moves go
        // one step at a time through nextQuestion or lastQuestion, so every question passed is
        // timed, flagged and rebuilt; from index 1 to index 4 that is three nextQuestion calls.
        int jumpNum = 0;
        List<ExamAnswerJsonBean> listExamAnswerJsonBean1 = (List<ExamAnswerJsonBean>) mapUploadJson.get("answerJson");

        int toIndex = 0;
        for (int i = 0; i < listExamAnswerJsonBean1.size(); i++) {
            if (question_id.equals(listExamAnswerJsonBean1.get(i).getQuestionId())) {
                toIndex = i;
                break;
            }
        }


        // Stepping stops exactly at toIndex, so nextQuestion is never called while sitting on the
        // last index and its submission branch does not run here.
        if (toIndex > topicIndex) {
            jumpNum = toIndex - topicIndex;
            for (int i = 0; i < jumpNum; i++) {
                nextQuestion();
            }

        } else if (toIndex < topicIndex) {
            jumpNum = topicIndex - toIndex;
            for (int i = 0; i < jumpNum; i++) {
                lastQuestion();
            }
        }

    }

    /**
     * 是否全部回答
     */
    public void isAnsweredAllMethod(int i) {

        // Does nothing until uploadJson has built the beans. Each loop writes "1" for every filled
        // slot until it meets an empty one and writes "0"; a question whose slot list is empty
        // keeps its previous flag.
        if (listExamAnswerJsonBean != null && listExamAnswerJsonBean.size() > 0) {

            List<ExamMyAnswerBean> listExamMyAnswerBean = listExamAnswerJsonBean.get(i).getMyAnswerList();
            String answerType = listExamAnswerJsonBean.get(i).getAnswerType();

            if ("1".equals(answerType)) {
                for (int j = 0; j < listExamMyAnswerBean.size(); j++) {
                    if ("".equals(listExamMyAnswerBean.get(j).getMyAnswer())) {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                        break;
                    } else {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                    }
                }
            }

            else if ("2".equals(answerType)) {
                for (int j = 0; j < listExamMyAnswerBean.size(); j++) {
                    if ("".equals(listExamMyAnswerBean.get(j).getMyAnswer())) {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                        break;
                    } else {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                    }
                }
            }

            else if ("3".equals(answerType)) {
                for (int j = 0; j < listExamMyAnswerBean.size(); j++) {
                    if ("".equals(listExamMyAnswerBean.get(j).getMyAnswer())) {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                        break;
                    } else {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                    }
                }
            }

            else if ("4".equals(answerType)) {
                // Types 4 and 5 count as answered only when every drop slot holds a letter; a null
                // slot means unanswered, and a missing or empty slot list leaves the flag
                // unchanged.
                List<String> listBottom04_05 = listExamMyAnswerBean.get(0).getListBottom04_05();
                if (listBottom04_05 != null && listBottom04_05.size() > 0) {
                    for (int j = 0; j < listBottom04_05.size(); j++) {
                        if (listBottom04_05.get(j) == null) {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                            break;
                        } else {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                        }
                    }
                }
            }

            else if ("5".equals(answerType)) {
                List<String> listBottom04_05 = listExamMyAnswerBean.get(0).getListBottom04_05();
                if (listBottom04_05 != null && listBottom04_05.size() > 0) {
                    for (int j = 0; j < listBottom04_05.size(); j++) {
                        if (listBottom04_05.get(j) == null) {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                            break;
                        } else {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                        }
                    }
                }
            }

            else if ("6".equals(answerType)) {
                for (int j = 0; j < listExamMyAnswerBean.size(); j++) {
                    if ("".equals(listExamMyAnswerBean.get(j).getMyAnswer())) {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                        break;
                    } else {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                    }
                }
            }

            else if ("7".equals(answerType)) {
                for (int j = 0; j < listExamMyAnswerBean.size(); j++) {
                    if ("".equals(listExamMyAnswerBean.get(j).getMyAnswer())) {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                        break;
                    } else {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                    }
                }
            }

            else if ("8".equals(answerType)) {
                // Types 8 and 9 are unanswered only while both answer and score are still empty;
                // either one filled counts as answered.
                if ("".equals(listExamAnswerJsonBean.get(i).getMyAnswerList().get(0).getMyAnswer())
                        && "".equals(listExamAnswerJsonBean.get(i).getMyAnswerList().get(0).getMyScore())) {
                    listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                } else {
                    listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                }
            }

            else if ("9".equals(answerType)) {
                if ("".equals(listExamAnswerJsonBean.get(i).getMyAnswerList().get(0).getMyAnswer())
                        && "".equals(listExamAnswerJsonBean.get(i).getMyAnswerList().get(0).getMyScore())) {
                    listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                } else {
                    listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                }
            }

            else if ("10".equals(answerType)) {
                // Type 10 needs both the choice and the typed text in every slot.
                for (int j = 0; j < listExamMyAnswerBean.size(); j++) {
                    String myAnswer = listExamMyAnswerBean.get(j).getMyAnswer();
                    String inputText10 = listExamMyAnswerBean.get(j).getInputText10();
                    if ("".equals(myAnswer) || "".equals(inputText10)) {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                        break;
                    } else {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                    }
                }
            }

            else if ("12".equals(answerType)) {
                for (int j = 0; j < listExamMyAnswerBean.size(); j++) {
                    if ("".equals(listExamMyAnswerBean.get(j).getMyAnswer())) {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                        break;
                    } else {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                    }
                }
            }

            else if ("13".equals(answerType)) {
                for (int j = 0; j < listExamMyAnswerBean.size(); j++) {
                    if ("".equals(listExamMyAnswerBean.get(j).getMyAnswer())) {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                        break;
                    } else {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                    }
                }
            }

            // 11 由多个小题组成，逐个小题检查
            else if ("11".equals(answerType)) {

                // Sub-questions are checked in order and the loop stops at the first one that sets
                // "0"; any "1" written by answered sub-questions before it is overwritten by that
                // "0".
                List<List<ExamMyAnswerBean>> listMyAnswerList = listExamAnswerJsonBean.get(i).getListMyAnswerList();

                for (int j = 0; j < listMyAnswerList.size(); j++) {

                    List<ExamMyAnswerBean> listExamMyAnswerBean11 = listMyAnswerList.get(j);

                    // Item-based sub-types look only at the first slot's read items.
                    List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = listExamMyAnswerBean11.get(0).getListExamMyAnswerItemReadBean();

                    if ("1".equals(listExamMyAnswerBean11.get(0).getAnswerType11())) {
                        for (int k = 0; k < listExamMyAnswerItemReadBean.size(); k++) {
                            if ("".equals(listExamMyAnswerItemReadBean.get(k).getMyAnswer())) {
                                listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                break;
                            } else {
                                listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                            }
                        }
                    }

                    else if ("2".equals(listExamMyAnswerBean11.get(0).getAnswerType11())) {
                        for (int k = 0; k < listExamMyAnswerItemReadBean.size(); k++) {
                            if ("".equals(listExamMyAnswerItemReadBean.get(k).getMyAnswer())) {
                                listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                break;
                            } else {
                                listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                            }
                        }
                    }

                    else if ("3".equals(listExamMyAnswerBean11.get(0).getAnswerType11())) {
                        for (int k = 0; k < listExamMyAnswerItemReadBean.size(); k++) {
                            if ("".equals(listExamMyAnswerItemReadBean.get(k).getMyAnswer())) {
                                listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                break;
                            } else {
                                listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                            }
                        }
                    }

                    else if ("4".equals(listExamMyAnswerBean11.get(0).getAnswerType11())) {
                        List<String> listBottom04_05 = listExamMyAnswerBean11.get(0).getListBottom04_05();
                        if (listBottom04_05 != null && listBottom04_05.size() > 0) {
                            for (int k = 0; k < listBottom04_05.size(); k++) {
                                if (listBottom04_05.get(k) == null) {
                                    listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                    break;
                                } else {
                                    listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                                }
                            }
                        }
                    }

                    else if ("5".equals(listExamMyAnswerBean11.get(0).getAnswerType11())) {
                        List<String> listBottom04_05 = listExamMyAnswerBean11.get(0).getListBottom04_05();
                        if (listBottom04_05 != null && listBottom04_05.size() > 0) {
                            for (int k = 0; k < listBottom04_05.size(); k++) {
                                if (listBottom04_05.get(k) == null) {
                                    listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                    break;
                                } else {
                                    listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                                }
                            }
                        }
                    }

                    else if ("6".equals(listExamMyAnswerBean11.get(0).getAnswerType11())) {
                        for (int k = 0; k < listExamMyAnswerItemReadBean.size(); k++) {
                            // Sub-type 6 is unanswered when an item has no input list or its first
                            // input is empty; inputs after the first are not looked at.
                            if (listExamMyAnswerItemReadBean.get(k).getListInputText06() == null) {
                                listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                break;
                            } else if ("".equals(listExamMyAnswerItemReadBean.get(k).getListInputText06().get(0))) {
                                listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                break;
                            } else {
                                listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                            }
                        }
                    }

                    else if ("8".equals(listExamMyAnswerBean11.get(0).getAnswerType11())) {
                        // This break leaves the outer sub-question loop directly.
                        if ("".equals(listExamMyAnswerBean11.get(0).getMyAnswer()) && "".equals(listExamMyAnswerBean11.get(0).getMyScore())) {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                            break;
                        } else {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                        }
                    }

                    else if ("9".equals(listExamMyAnswerBean11.get(0).getAnswerType11())) {
                        if ("".equals(listExamMyAnswerBean11.get(0).getMyAnswer()) && "".equals(listExamMyAnswerBean11.get(0).getMyScore())) {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                            break;
                        } else {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                        }
                    }

                    else if ("10".equals(listExamMyAnswerBean11.get(0).getAnswerType11())) {
                        // Sub-type 10 walks all of the sub-question's slots, one per blank.
                        for (int k = 0; k < listExamMyAnswerBean11.size(); k++) {
                            String myAnswer = listExamMyAnswerBean11.get(k).getMyAnswer();
                            String inputText10 = listExamMyAnswerBean11.get(k).getInputText10();
                            if ("".equals(myAnswer) || "".equals(inputText10)) {
                                listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                break;
                            } else {
                                listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                            }
                        }
                    }

                    else if ("13".equals(listExamMyAnswerBean11.get(0).getAnswerType11())) {
                        for (int k = 0; k < listExamMyAnswerItemReadBean.size(); k++) {
                            if ("".equals(listExamMyAnswerItemReadBean.get(k).getMyAnswer())) {
                                listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                break;
                            } else {
                                listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                            }
                        }
                    }

                    if ("0".equals(listExamAnswerJsonBean.get(i).getIsAnsweredAll())) {
                        break;
                    }

                }

            }


        }


    }

    private void sendView(ExamOrientedInfoBean examOrientedInfoBean) {
        // Stores the question under topicIndex, then builds the view for its answerType; each
        // builder reads the question back from mapExamOrientedInfoBean at topicIndex. The new view
        // replaces any view kept for that index. A type without a case stores no view, and a
        // JSONException from a builder is only printed.
        try {
            Log.i("加载布局", examOrientedInfoBean.getAnswerType() + "---" + topicIndex);
            mapExamOrientedInfoBean.put(topicIndex, examOrientedInfoBean);
            switch (examOrientedInfoBean.getAnswerType()) {
                //单选任务
                case "1":
                    // Types 1, 2, 3, 6, 10, 11 and 13 all go through small methods that end in
                    // baseTaskLayout; the method called does not change the layout.
                    mapTaskView.put(topicIndex, taskSingleChoice());
                    break;
                //判断任务
                case "3":
                    mapTaskView.put(topicIndex, taskJudge());
                    break;
                //填空任务
                case "6":
                    mapTaskView.put(topicIndex, taskFillInTheBlanks());
                    break;
                //多选任务
                case "2":
                    mapTaskView.put(topicIndex, taskJudge());
                    break;
                //选择填空
                case "4":
                    // Types 4 and 5 share the drag-sort builder.
                    mapTaskView.put(topicIndex, taskDragSortQuestion());
                    break;
                //四选一(选词填空)
                case "5":
                    mapTaskView.put(topicIndex, taskDragSortQuestion());
                    break;
                case "13":
                    mapTaskView.put(topicIndex, taskJudge());
                    break;
                case "7":
                    mapTaskView.put(topicIndex, taskFillVacancyClassification());
                    break;
                //连连看
                case "8":
                    mapTaskView.put(topicIndex, taskOneByOneConnection());
                    break;
                case "9":
                    mapTaskView.put(topicIndex, taskOneToManyConnections());
                    break;
                //陈述型选词填空
                case "10":
                    mapTaskView.put(topicIndex, taskSelectFillVacancy());
                    break;
                //面向阅读
                case "11":
                    mapTaskView.put(topicIndex, taskOrientedReading());
                    break;
                //网状选择题
                case "12":
                    mapTaskView.put(topicIndex, taskMeshSelectQuestion());
                    break;


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    private List<Map<String, Object>> analysisAnswerContent(String answerType) {
        // Builds the rows shown by the analysis screen from the current question's standard
        // answer, each a map with "subQuestionNum" and "text". List-based types give one row per
        // entry; whole-answer types 4, 5, 8 and 9 give one row with an empty subQuestionNum; type
        // 12 puts the raw "list" JSON text into one row.
        List<Map<String, Object>> list = new ArrayList<>();
        //标准答案（JSON格式）
        Map map = Tools.getMap(Tools.getMap(listExamOrientedInfoBean.get(topicIndex).getAnswer()).get("answer").toString().trim());
        // Null when the answer has no "list"; the list-based branches need it.
        List<Map<String, Object>> listOptionData = null;
        if (map.get("list") != null) {
            listOptionData = Tools.getList(map.get("list").toString().trim());
        }
        //单选任务
        if ("1".equals(answerType)) {
            for (int m = 0; m < listOptionData.size(); m++) {
                Map<String, Object> mapAnswerContent = new HashMap<>();
                mapAnswerContent.put("subQuestionNum", listOptionData.get(m).get("subQuestionNum").toString().trim());
                mapAnswerContent.put("text", listOptionData.get(m).get("text").toString().trim());
                list.add(mapAnswerContent);
            }
        }
        //多选任务
        else if ("2".equals(answerType)) {
            for (int m = 0; m < listOptionData.size(); m++) {
                Map<String, Object> mapAnswerContent = new HashMap<>();
                mapAnswerContent.put("subQuestionNum", listOptionData.get(m).get("subQuestionNum").toString().trim());
                mapAnswerContent.put("text", listOptionData.get(m).get("text").toString().trim());
                list.add(mapAnswerContent);
            }
        }
        //判断任务
        else if ("3".equals(answerType)) {
            for (int m = 0; m < listOptionData.size(); m++) {
                Map<String, Object> mapAnswerContent = new HashMap<>();
                mapAnswerContent.put("subQuestionNum", listOptionData.get(m).get("subQuestionNum").toString().trim());
                mapAnswerContent.put("text", listOptionData.get(m).get("text").toString().trim());
                list.add(mapAnswerContent);
            }
        }
        //选词填空
        else if ("4".equals(answerType)) {
            Map<String, Object> mapAnswerContent = new HashMap<>();
            mapAnswerContent.put("subQuestionNum", "");
            mapAnswerContent.put("text", map.get("text").toString().trim());
            list.add(mapAnswerContent);
        }
        //四选一（选词填空）
        else if ("5".equals(answerType)) {
            Map<String, Object> mapAnswerContent = new HashMap<>();
            mapAnswerContent.put("subQuestionNum", "");
            mapAnswerContent.put("text", map.get("text").toString().trim());
            list.add(mapAnswerContent);
        }
        //填空任务
        else if ("6".equals(answerType)) {
            for (int i = 0; i < listOptionData.size(); i++) {
                Map<String, Object> mapAnswerContent = new HashMap<>();
                mapAnswerContent.put("subQuestionNum", listOptionData.get(i).get("subQuestionNum").toString().trim());
                mapAnswerContent.put("text", listOptionData.get(i).get("text").toString().trim());
                list.add(mapAnswerContent);
            }
        }
        else if ("7".equals(answerType)) {
            for (int i = 0; i < listOptionData.size(); i++) {
                Map<String, Object> mapAnswerContent = new HashMap<>();
                mapAnswerContent.put("subQuestionNum", listOptionData.get(i).get("subQuestionNum").toString().trim());
                mapAnswerContent.put("text", listOptionData.get(i).get("text").toString().trim());
                list.add(mapAnswerContent);
            }
        }
//        一对一连线（连连看）
        else if ("8".equals(answerType)) {
            Map<String, Object> mapAnswerContent = new HashMap<>();
            mapAnswerContent.put("subQuestionNum", "");
            mapAnswerContent.put("text", map.get("text").toString().trim());
            list.add(mapAnswerContent);
        }
//        一对多连线
        else if ("9".equals(answerType)) {
            Map<String, Object> mapAnswerContent = new HashMap<>();
            mapAnswerContent.put("subQuestionNum", "");
            mapAnswerContent.put("text", map.get("text").toString().trim());
            list.add(mapAnswerContent);
        }
        //陈述型选词填空
        else if ("10".equals(answerType)) {
            for (int i = 0; i < listOptionData.size(); i++) {
                Map<String, Object> mapAnswerContent = new HashMap<>();
                mapAnswerContent.put("subQuestionNum", listOptionData.get(i).get("subQuestionNum").toString().trim());
                mapAnswerContent.put("text", listOptionData.get(i).get("text").toString().trim());
                list.add(mapAnswerContent);
            }

        }

        //面向阅读
        else if ("11".equals(answerType)) {
            // Type 11 gives one row per sub-question. Option-based sub-types join their correct
            // texts with commas, "A" and "C" becoming "A,C", and sub-type 10 adds no row.
            for (int i = 0; i < listOptionData.size(); i++) {
                Map<String, Object> mapAnswerContent = new HashMap<>();
                String viewAnswerType = listOptionData.get(i).get("answerType").toString().trim();
                mapAnswerContent.put("subQuestionNum", listOptionData.get(i).get("subQuestionNum").toString().trim());
                Map answerMap = Tools.getMap(listOptionData.get(i).get("answer").toString().trim());
                List<Map<String, Object>> answerList = null;
                if (answerMap.get("list") != null) {
                    answerList = Tools.getList(answerMap.get("list").toString().trim());
                }
                //单选
                if ("1".equals(viewAnswerType)) {
                    String isAnswer = "";
                    for (int k = 0; k < answerList.size(); k++) {
                        if (k == answerList.size() - 1) {
                            isAnswer += answerList.get(k).get("text").toString().trim();
                        } else {
                            isAnswer += answerList.get(k).get("text").toString().trim() + ",";
                        }
                    }
                    mapAnswerContent.put("text", isAnswer);
                    list.add(mapAnswerContent);
                }
                //多选
                else if ("2".equals(viewAnswerType)) {
                    String isAnswer = "";
                    for (int k = 0; k < answerList.size(); k++) {
                        if (k == answerList.size() - 1) {
                            isAnswer += answerList.get(k).get("text").toString().trim();
                        } else {
                            isAnswer += answerList.get(k).get("text").toString().trim() + ",";
                        }
                    }
                    mapAnswerContent.put("text", isAnswer);
                    list.add(mapAnswerContent);
                }
                //判断
                else if ("3".equals(viewAnswerType)) {
                    String isAnswer = "";
                    for (int k = 0; k < answerList.size(); k++) {
                        if (k == answerList.size() - 1) {
                            isAnswer += answerList.get(k).get("text").toString().trim();
                        } else {
                            isAnswer += answerList.get(k).get("text").toString().trim() + ",";
                        }
                    }
                    mapAnswerContent.put("text", isAnswer);
                    list.add(mapAnswerContent);
                }
                //选词
                else if ("4".equals(viewAnswerType)) {
                    mapAnswerContent.put("text", answerMap.get("text").toString().trim());
                    list.add(mapAnswerContent);
                }
                //四选一
                else if ("5".equals(viewAnswerType)) {
                    mapAnswerContent.put("text", answerMap.get("text").toString().trim());
                    list.add(mapAnswerContent);
                }
                //填空
                else if ("6".equals(viewAnswerType)) {
                    String isAnswer = "";
                    for (int k = 0; k < answerList.size(); k++) {
                        if (k == answerList.size() - 1) {
                            isAnswer += answerList.get(k).get("text").toString().trim();
                        } else {
                            isAnswer += answerList.get(k).get("text").toString().trim() + ",";
                        }
                    }
                    mapAnswerContent.put("text", isAnswer);
                    list.add(mapAnswerContent);
                }
                //连线
                else if ("8".equals(viewAnswerType)) {
                    mapAnswerContent.put("text", answerMap.get("text").toString().trim());
                    list.add(mapAnswerContent);
                }
                //连线（一对多）
                else if ("9".equals(viewAnswerType)) {
                    mapAnswerContent.put("text", answerMap.get("text").toString().trim());
                    list.add(mapAnswerContent);
                }
                //选词填空（陈述型）：不添加答案
                else if ("10".equals(viewAnswerType)) {

                }
                else if ("13".equals(viewAnswerType)) {
                    String isAnswer = "";
                    for (int k = 0; k < answerList.size(); k++) {
                        if (k == answerList.size() - 1) {
                            isAnswer += answerList.get(k).get("text").toString().trim();
                        } else {
                            isAnswer += answerList.get(k).get("text").toString().trim() + ",";
                        }
                    }
                    mapAnswerContent.put("text", isAnswer);
                    list.add(mapAnswerContent);
                }
            }
        }
        //网状选择题
        else if ("12".equals(answerType)) {
            Map<String, Object> mapAnswerContent = new HashMap<>();
            mapAnswerContent.put("subQuestionNum", "");
            mapAnswerContent.put("text", map.get("list").toString().trim());
            list.add(mapAnswerContent);
        }
        else if ("13".equals(answerType)) {
            for (int i = 0; i < listOptionData.size(); i++) {
                Map<String, Object> mapAnswerContent = new HashMap<>();
                mapAnswerContent.put("subQuestionNum", listOptionData.get(i).get("subQuestionNum").toString().trim());
                mapAnswerContent.put("text", listOptionData.get(i).get("text").toString().trim());
                list.add(mapAnswerContent);
            }

        }

        return list;
    }

    //单选任务
    private View taskSingleChoice() throws JSONException {
        // Each builder of this family reads the current question back and, on first build, stores
        // the first entry's ttNum in mapManyIndex; an existing entry, such as the "1" written by
        // navigation, is kept.
        ExamOrientedInfoBean examOrientedInfoBean = mapExamOrientedInfoBean.get(topicIndex);
        Map onDataMap = Tools.getMap(examOrientedInfoBean.getAnswer());
        List<Map<String, Object>> listOptionData = Tools.getList(Tools.getMap(onDataMap.get("answer").toString().trim()).get("list").toString().trim());
        if (mapManyIndex.get(topicIndex) == null) {
            mapManyIndex.put(topicIndex, listOptionData.get(0).get("ttNum").toString().trim());
        }
        return baseTaskLayout(examOrientedInfoBean);
    }

    //判断任务
    private View taskJudge() throws JSONException {
        // Serves answer types 2, 3 and 13; it behaves exactly like taskSingleChoice.
        ExamOrientedInfoBean examOrientedInfoBean = mapExamOrientedInfoBean.get(topicIndex);
        Map onDataMap = Tools.getMap(examOrientedInfoBean.getAnswer());
        List<Map<String, Object>> listOptionData = Tools.getList(Tools.getMap(onDataMap.get("answer").toString().trim()).get("list").toString().trim());
        if (mapManyIndex.get(topicIndex) == null) {
            mapManyIndex.put(topicIndex, listOptionData.get(0).get("ttNum").toString().trim());
        }
        return baseTaskLayout(examOrientedInfoBean);
    }

    //填空任务
    private View taskFillInTheBlanks() throws JSONException {
        // Serves type 6, whose list entries are blank groups with a "handList" each.
        ExamOrientedInfoBean examOrientedInfoBean = mapExamOrientedInfoBean.get(topicIndex);
        Map onDataMap = Tools.getMap(examOrientedInfoBean.getAnswer());
        List<Map<String, Object>> listOptionData = Tools.getList(Tools.getMap(onDataMap.get("answer").toString().trim()).get("list").toString().trim());
        if (mapManyIndex.get(topicIndex) == null) {
            mapManyIndex.put(topicIndex, listOptionData.get(0).get("ttNum").toString().trim());
        }
        return baseTaskLayout(examOrientedInfoBean);
    }

    //选择填空任务
    private View taskSelectFillVacancy() throws JSONException {
        // Serves type 10, whose entries carry an "answerContent" option list.
        ExamOrientedInfoBean examOrientedInfoBean = mapExamOrientedInfoBean.get(topicIndex);
        Map onDataMap = Tools.getMap(examOrientedInfoBean.getAnswer());
        List<Map<String, Object>> listOptionData = Tools.getList(Tools.getMap(onDataMap.get("answer").toString().trim()).get("list").toString().trim());
        if (mapManyIndex.get(topicIndex) == null) {
            mapManyIndex.put(topicIndex, listOptionData.get(0).get("ttNum").toString().trim());
        }
        return baseTaskLayout(examOrientedInfoBean);
    }

    //面向阅读
    private View taskOrientedReading() throws JSONException {
        // Serves type 11, whose list entries are the sub-questions.
        ExamOrientedInfoBean examOrientedInfoBean = mapExamOrientedInfoBean.get(topicIndex);
        Map onDataMap = Tools.getMap(examOrientedInfoBean.getAnswer());
        List<Map<String, Object>> listOptionData = Tools.getList(Tools.getMap(onDataMap.get("answer").toString().trim()).get("list").toString().trim());
        if (mapManyIndex.get(topicIndex) == null) {
            mapManyIndex.put(topicIndex, listOptionData.get(0).get("ttNum").toString().trim());
        }
        return baseTaskLayout(examOrientedInfoBean);
    }

    public View baseTaskLayout(ExamOrientedInfoBean examOrientedInfoBean) {
        // Inflates one layout holding seven pagers, shows the one matching the answer type,
        // records it and the progress bar under topicIndex, and fills it through taskViewPager.
        // Types outside 1, 2, 3, 6, 10, 11 and 13 get no pager and no content.
        View viewTaskBase = View.inflate(this, R.layout.task_base_layout, null);

        CustomViewPager viewPager1 = viewTaskBase.findViewById(R.id.viewpager1);
        CustomViewPager viewPager2 = viewTaskBase.findViewById(R.id.viewpager2);
        CustomViewPager viewPager3 = viewTaskBase.findViewById(R.id.viewpager3);
        CustomViewPager viewPager13 = viewTaskBase.findViewById(R.id.viewpager13);
        CustomViewPager viewPager6 = viewTaskBase.findViewById(R.id.viewpager6);
        CustomViewPager viewPager10 = viewTaskBase.findViewById(R.id.viewpager10);
        CustomViewPager viewPager11 = viewTaskBase.findViewById(R.id.viewpager11);

        // Visibility and touch handling are set before the pager is filled.
        viewPagerConflict(examOrientedInfoBean.getAnswerType(), viewPager1, viewPager2, viewPager3, viewPager13, viewPager6, viewPager10, viewPager11);

        ProgressBar progressBar = viewTaskBase.findViewById(R.id.progressBar);
        TextView tv_progress_count = viewTaskBase.findViewById(R.id.tv_progress_count);


        //存放题型数据Map
        Map<String, Object> dataMap = Tools.getMap(examOrientedInfoBean.getAnswer());
        //子题序号
        String orderNum = examOrientedInfoBean.getOrderNum();
        //存放备选项集合
        List<Map<String, Object>> listOptionData = Tools.getList(Tools.getMap(dataMap.get("answer").toString().trim()).get("list").toString().trim());

        //指示器添加提示
        List<TaskExamOrientedNextIndexBean> taskExamOrientedNextIndexBeans = new ArrayList<>();
        //保存对应类型的ViewPage
        if ("1".equals(examOrientedInfoBean.getAnswerType())) {
            // The pager stored for the topic is the one filled below, so a lookup in
            // mapTaskViewpage finds the visible pager.
            mapTaskViewpage.put(topicIndex, viewPager1);
        } else if ("2".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, viewPager2);
        } else if ("3".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, viewPager3);
        } else if ("13".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, viewPager13);
        } else if ("6".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, viewPager6);
        } else if ("10".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, viewPager10);
        } else if ("11".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, viewPager11);
        }
        // The indicator beans are only counted: a single sub-question hides the progress bar and
        // its count text.
        for (int i = 0; i < listOptionData.size(); i++) {
            Log.i("循环题", i + "---");
            if (i == 0) {
                taskExamOrientedNextIndexBeans.add(new TaskExamOrientedNextIndexBean(i + "", false, true));
            } else {
                taskExamOrientedNextIndexBeans.add(new TaskExamOrientedNextIndexBean(i + "", false, false));
            }
        }

        // Passed to taskViewPager as isSelect; the page listener keeps only the current page's key
        // in it.
        HashMap<String, List<TaskExamOrientedNextIndexBean>> listHashMapNext = new HashMap<>();

        //只有一道子题时隐藏
        if (taskExamOrientedNextIndexBeans.size() == 1) {
            progressBar.setVisibility(View.GONE);
            tv_progress_count.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            tv_progress_count.setVisibility(View.VISIBLE);
        }
        if ("1".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(viewPager1, listOptionData, listHashMapNext, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), orderNum);
        } else if ("2".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(viewPager2, listOptionData, listHashMapNext, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), orderNum);
        } else if ("3".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(viewPager3, listOptionData, listHashMapNext, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), orderNum);
        } else if ("13".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(viewPager13, listOptionData, listHashMapNext, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), orderNum);
        } else if ("6".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(viewPager6, listOptionData, listHashMapNext, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), orderNum);
        } else if ("10".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(viewPager10, listOptionData, listHashMapNext, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), orderNum);
        } else if ("11".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(viewPager11, listOptionData, listHashMapNext, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), orderNum);
        }

        // Stored so the progress bar of each topic's page can be found by index.
        mapTaskIndex.put(topicIndex, progressBar);

        return viewTaskBase;
    }

    public void viewPagerConflict(String answerType,ViewPager viewPager1,ViewPager viewPager2,ViewPager viewPager3,
                                          ViewPager viewPager13,ViewPager viewPager6,ViewPager viewPager10,ViewPager viewPager11) {
        // Shows only the pager for answerType and gives that pager a touch listener. On
        // ACTION_DOWN it asks the other six not to intercept touches, and
        // requestDisallowInterceptTouchEvent passes that request up to their parents too;
        // ACTION_UP lifts it. The listener returns false, so the pager still handles the touch.
        // Types without a branch leave every pager as inflated.
        if ("1".equals(answerType)) {
            /**
             * 判断需要展示的题型
             */
            viewPager1.setVisibility(View.VISIBLE);
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.GONE);
            viewPager13.setVisibility(View.GONE);
            viewPager6.setVisibility(View.GONE);
            viewPager10.setVisibility(View.GONE);
            viewPager11.setVisibility(View.GONE);


            /**
             * 监听选中的viewPager，拦截其余viewPager的点击事件
             */

            viewPager1.setOnTouchListener((v, event) -> {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager13.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                    viewPager10.requestDisallowInterceptTouchEvent(true);
                    viewPager11.requestDisallowInterceptTouchEvent(true);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager13.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                    viewPager10.requestDisallowInterceptTouchEvent(false);
                    viewPager11.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        }else if ("2".equals(answerType)) {
            /**
             * 判断需要展示的题型
             */
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.VISIBLE);
            viewPager3.setVisibility(View.GONE);
            viewPager13.setVisibility(View.GONE);
            viewPager6.setVisibility(View.GONE);
            viewPager10.setVisibility(View.GONE);
            viewPager11.setVisibility(View.GONE);

            /**
             * 监听选中的viewPager，拦截其余viewPager的点击事件
             */

            viewPager2.setOnTouchListener((v, event) -> {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager13.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                    viewPager10.requestDisallowInterceptTouchEvent(true);
                    viewPager11.requestDisallowInterceptTouchEvent(true);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager13.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                    viewPager10.requestDisallowInterceptTouchEvent(false);
                    viewPager11.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        }else if ("3".equals(answerType)) {
            /**
             * 判断需要展示的题型
             */
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.VISIBLE);
            viewPager13.setVisibility(View.GONE);
            viewPager6.setVisibility(View.GONE);
            viewPager10.setVisibility(View.GONE);
            viewPager11.setVisibility(View.GONE);

            /**
             * 监听选中的viewPager，拦截其余viewPager的点击事件
             */

            viewPager3.setOnTouchListener((v, event) -> {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager13.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                    viewPager10.requestDisallowInterceptTouchEvent(true);
                    viewPager11.requestDisallowInterceptTouchEvent(true);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager13.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                    viewPager10.requestDisallowInterceptTouchEvent(false);
                    viewPager11.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        }else if ("13".equals(answerType)) {
            /**
             * 判断需要展示的题型
             */
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.GONE);
            viewPager13.setVisibility(View.VISIBLE);
            viewPager6.setVisibility(View.GONE);
            viewPager10.setVisibility(View.GONE);
            viewPager11.setVisibility(View.GONE);
            /**
             * 监听选中的viewPager，拦截其余viewPager的点击事件
             */

            viewPager13.setOnTouchListener((v, event) -> {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                    viewPager10.requestDisallowInterceptTouchEvent(true);
                    viewPager11.requestDisallowInterceptTouchEvent(true);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                    viewPager10.requestDisallowInterceptTouchEvent(false);
                    viewPager11.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        }else if ("6".equals(answerType)) {
            /**
             * 判断需要展示的题型
             */
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.GONE);
            viewPager13.setVisibility(View.GONE);
            viewPager6.setVisibility(View.VISIBLE);
            viewPager10.setVisibility(View.GONE);
            viewPager11.setVisibility(View.GONE);
            /**
             * 监听选中的viewPager，拦截其余viewPager的点击事件
             */

            viewPager6.setOnTouchListener((v, event) -> {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager13.requestDisallowInterceptTouchEvent(true);
                    viewPager10.requestDisallowInterceptTouchEvent(true);
                    viewPager11.requestDisallowInterceptTouchEvent(true);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager13.requestDisallowInterceptTouchEvent(false);
                    viewPager10.requestDisallowInterceptTouchEvent(false);
                    viewPager11.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        }else if ("10".equals(answerType)) {
            /**
             * 判断需要展示的题型
             */
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.GONE);
            viewPager13.setVisibility(View.GONE);
            viewPager6.setVisibility(View.GONE);
            viewPager10.setVisibility(View.VISIBLE);
            viewPager11.setVisibility(View.GONE);
            /**
             * 监听选中的viewPager，拦截其余viewPager的点击事件
             */

            viewPager10.setOnTouchListener((v, event) -> {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager13.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                    viewPager11.requestDisallowInterceptTouchEvent(true);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager13.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                    viewPager11.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        }else if ("11".equals(answerType)) {
            /**
             * 判断需要展示的题型
             */
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.GONE);
            viewPager13.setVisibility(View.GONE);
            viewPager6.setVisibility(View.GONE);
            viewPager10.setVisibility(View.GONE);
            viewPager11.setVisibility(View.VISIBLE);
            /**
             * 监听选中的viewPager，拦截其余viewPager的点击事件
             */

            viewPager11.setOnTouchListener((v, event) -> {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager13.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                    viewPager10.requestDisallowInterceptTouchEvent(true);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager13.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                    viewPager10.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        }
    }

        //加载分页内容
    public void taskViewPager(CustomViewPager viewPager, List<Map<String, Object>> list, Map isSelect, ProgressBar progressbar, TextView viewProgress, String type, String exercisesNum) {
        // Creates one fragment per entry of list and, on the way, adds up the topic's full score
        // into mapEachMinorScore under topicIndex. The fragment kind and the fields read from each
        // entry depend on type; a type without a branch gets an empty pager and no score entry.
        ArrayList<Fragment> fragments = new ArrayList<>();
        //根据题目值传入不同的fragment
        if ("11".equals(type)) {
            // For type 11 each entry is a sub-question with its own answerType, ttNum and nested
            // answer JSON, and each handled sub-question contributes one sub-total.
            List<Float> listAllMinorScore = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String subQuestionNum = list.get(i).get("subQuestionNum").toString().trim();
                String answerType = list.get(i).get("answerType").toString().trim();
                // ttNum must be an integer string; parseInt throws otherwise.
                int ttNum = Integer.parseInt(list.get(i).get("ttNum").toString().trim());
                Map<String, Object> map = Tools.getMap(list.get(i).get("answer").toString().trim());
                //判断传进来的
                if ("1".equals(answerType)) {
                    List<Map<String, Object>> minorAnswerList = Tools.getList(map.get("list").toString().trim());
                    ExamOrientedTaskSingleChoiceQuestionReadFragment question1Fragment = new ExamOrientedTaskSingleChoiceQuestionReadFragment(minorAnswerList, answerType, exercisesNum, subQuestionNum, ttNum);
                    fragments.add(question1Fragment);
                    float minorScore = 0;
                    for (int j = 0; j < minorAnswerList.size(); j++) {
                        // Item scores are summed only outside correction mode.
                        if (isDrag != 2) {
                            minorScore += Float.parseFloat(minorAnswerList.get(j).get("score").toString());
                        }
                    }
                    listAllMinorScore.add(minorScore);
                } else if ("2".equals(answerType)) {
                    List<Map<String, Object>> minorAnswerList = Tools.getList(map.get("list").toString().trim());
                    ExamOrientedTaskJudgeQuestionReadFragment question2Fragment = new ExamOrientedTaskJudgeQuestionReadFragment(minorAnswerList, answerType, exercisesNum, subQuestionNum, ttNum);
                    fragments.add(question2Fragment);
                    float minorScore = 0;
                    for (int j = 0; j < minorAnswerList.size(); j++) {
                        if (isDrag != 2) {
                            minorScore += Float.parseFloat(minorAnswerList.get(j).get("score").toString());
                        }
                    }
                    listAllMinorScore.add(minorScore);
                } else if ("3".equals(answerType)) {
                    List<Map<String, Object>> minorAnswerList = Tools.getList(map.get("list").toString().trim());
                    ExamOrientedTaskJudgeQuestionReadFragment question3Fragment = new ExamOrientedTaskJudgeQuestionReadFragment(minorAnswerList, answerType, exercisesNum, subQuestionNum, ttNum);
                    fragments.add(question3Fragment);
                    float minorScore = 0;
                    for (int j = 0; j < minorAnswerList.size(); j++) {
                        if (isDrag != 2) {
                            minorScore += Float.parseFloat(minorAnswerList.get(j).get("score").toString());
                        }
                    }
                    listAllMinorScore.add(minorScore);
                } else if ("4".equals(answerType)) {
                    ExamOrientedTaskDragSortQuestionFragment fragment = new ExamOrientedTaskDragSortQuestionFragment(map, type, answerType, exercisesNum, subQuestionNum, ttNum);
                    fragments.add(fragment);
                    float minorScore = 0;
                    // Sub-types 4 and 5 hand the whole answer map to the drag-sort fragment and
                    // sum the scores of its "list" entries.
                    for (int j = 0; j < Tools.getList(map.get("list").toString().trim()).size(); j++) {
                        if (isDrag != 2) {
                            minorScore += Float.parseFloat(Tools.getList(map.get("list").toString().trim()).get(j).get("score").toString());
                        }
                    }
                    listAllMinorScore.add(minorScore);
                } else if ("5".equals(answerType)) {
                    ExamOrientedTaskDragSortQuestionFragment fragment = new ExamOrientedTaskDragSortQuestionFragment(map, type, answerType, exercisesNum, subQuestionNum, ttNum);
                    fragments.add(fragment);
                    float minorScore = 0;
                    for (int j = 0; j < Tools.getList(map.get("list").toString().trim()).size(); j++) {
                        if (isDrag != 2) {
                            minorScore += Float.parseFloat(Tools.getList(map.get("list").toString().trim()).get(j).get("score").toString());
                        }
                    }
                    listAllMinorScore.add(minorScore);
                } else if ("6".equals(answerType)) {
                    List<Map<String, Object>> minorAnswerList = Tools.getList(map.get("list").toString().trim());
                    ExamOrientedTaskFillInTheBlanksQuestionReadFragment fragment = new ExamOrientedTaskFillInTheBlanksQuestionReadFragment(minorAnswerList, answerType, exercisesNum, subQuestionNum, ttNum);
                    fragments.add(fragment);
                    float minorScore = 0;
                    for (int z = 0; z < minorAnswerList.size(); z++) {
                        float minimumScore = 0;
                        // Sub-type 6 sums the scores of every hand entry of every blank group:
                        // groups worth 1+1 and 2 give 4.
                        for (int j = 0; j < Tools.getList(minorAnswerList.get(z).get("handList").toString()).size(); j++) {
                            if (isDrag != 2) {
                                minimumScore += Float.parseFloat(Tools.getList(minorAnswerList.get(z).get("handList").toString()).get(j).get("score").toString().trim());
                            }
                        }
                        minorScore += minimumScore;
                    }
                    listAllMinorScore.add(minorScore);
                } else if ("8".equals(answerType)) {
                    ExamOrientedTaskOneByOneConnectionReadFragment fragment = new ExamOrientedTaskOneByOneConnectionReadFragment(list.get(i), ttNum, exercisesNum, subQuestionNum);
                    fragments.add(fragment);
                    // Sub-types 8 and 9 take the single "score" of their answer, in both modes.
                    listAllMinorScore.add(Float.parseFloat(Tools.getMap(list.get(i).get("answer").toString().trim()).get("score").toString()));
                } else if ("9".equals(answerType)) {
                    ExamOrientedTaskOneToManyConnectionsReadFragment fragment = new ExamOrientedTaskOneToManyConnectionsReadFragment(list.get(i), ttNum, exercisesNum, subQuestionNum);
                    fragments.add(fragment);
                    listAllMinorScore.add(Float.parseFloat(Tools.getMap(list.get(i).get("answer").toString().trim()).get("score").toString()));
                } else if ("10".equals(answerType)) {
                    List<Map<String, Object>> minorAnswerList = Tools.getList(map.get("list").toString().trim());
                    SelectFillVacancyReadFragment question5Fragment = new SelectFillVacancyReadFragment(minorAnswerList, exercisesNum, subQuestionNum, ttNum);
                    fragments.add(question5Fragment);
                    float minorScore = 0;
                    for (int j = 0; j < minorAnswerList.size(); j++) {
                        if (isDrag != 2) {
                            minorScore += Float.parseFloat(minorAnswerList.get(j).get("score").toString());
                        }
                    }
                    listAllMinorScore.add(minorScore);
                } else if ("13".equals(answerType)) {
                    List<Map<String, Object>> minorAnswerList = Tools.getList(map.get("list").toString().trim());
                    ExamOrientedTaskJudgeQuestionReadFragment question13Fragment = new ExamOrientedTaskJudgeQuestionReadFragment(minorAnswerList, answerType, exercisesNum, subQuestionNum, ttNum);
                    fragments.add(question13Fragment);
                    float minorScore = 0;
                    for (int j = 0; j < minorAnswerList.size(); j++) {
                        if (isDrag != 2) {
                            minorScore += Float.parseFloat(minorAnswerList.get(j).get("score").toString());
                        }
                    }
                    listAllMinorScore.add(minorScore);
                }
            }
            // Adds the sub-totals in order; every entry of list must have produced one, so each
            // entry's answerType must be one handled above.
            float score = 0;
            for (int i = 0; i < list.size(); i++) {
                score += listAllMinorScore.get(i);
            }
            mapEachMinorScore.put(topicIndex, score);
        } else if ("1".equals(type)) {
            float score = 0;
            for (int i = 0; i < list.size(); i++) {
                int ttNum = Integer.parseInt(list.get(i).get("ttNum").toString().trim());
                List<SingleChoiceQuestionBean> listSingleChoiceQuestionBean = new ArrayList<>();
                // Options come from the entry's "answerContent" string list, numbered from "1" and
                // all unselected at first.
                for (int j = 0; j < Tools.getListStr(list.get(i).get("answerContent").toString()).size(); j++) {
                    SingleChoiceQuestionBean bean = new SingleChoiceQuestionBean("" + (j + 1), Tools.getListStr(list.get(i).get("answerContent").toString()).get(j).trim(), "0", i);
                    listSingleChoiceQuestionBean.add(bean);
                }
                // Restores a saved choice: slot i must carry i+1 as its number, and an
                // itemSelectPosition other than -1 marks that option, so a saved 2 selects the
                // third option.
                if (i == Integer.parseInt(listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(i).getSmallTopicNumber()) - 1) {
                    int itemSelectPosition = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(i).getItemSelectPosition();
                    if (itemSelectPosition != -1) {
                        listSingleChoiceQuestionBean.get(itemSelectPosition).setIsSelect("1");
                    }
                }
                //如果是多道题，将数据一条条传入
                ExamOrientedTaskSingleChoiceQuestionFragment question1Fragment = new ExamOrientedTaskSingleChoiceQuestionFragment(listSingleChoiceQuestionBean, list, exercisesNum, list.get(i).get("subQuestionNum") != null ? list.get(i).get("subQuestionNum").toString().trim() : "", ttNum);
                fragments.add(question1Fragment);
                //计算总分
                score += Float.parseFloat("".equals(list.get(i).get("score").toString().trim()) ? "0" : list.get(i).get("score").toString().trim());
            }
            mapEachMinorScore.put(topicIndex, score);
        } else if ("2".equals(type)) {
            float score = 0;
            for (int i = 0; i < list.size(); i++) {
                // Types 2, 3 and 13 build one bean and fragment per entry from its option, ttNum,
                // text, subQuestionNum and score.
                JudgeQuestionBean bean = new JudgeQuestionBean(list.get(i).get("option").toString().trim(), list.get(i).get("ttNum").toString().trim(), list.get(i).get("text").toString().trim(), list.get(i).get("subQuestionNum").toString().trim(), list.get(i).get("score").toString().trim());
                ExamOrientedTaskJudgeQuestionFragment question2Fragment = new ExamOrientedTaskJudgeQuestionFragment(bean, list, type, exercisesNum);
                fragments.add(question2Fragment);
                score += Float.parseFloat("".equals(list.get(i).get("score").toString().trim()) ? "0" : list.get(i).get("score").toString().trim());
            }
            mapEachMinorScore.put(topicIndex, score);
        } else if ("3".equals(type)) {
            float score = 0;
            for (int i = 0; i < list.size(); i++) {
                JudgeQuestionBean bean = new JudgeQuestionBean(list.get(i).get("option").toString().trim(), list.get(i).get("ttNum").toString().trim(), list.get(i).get("text").toString().trim(), list.get(i).get("subQuestionNum").toString().trim(), list.get(i).get("score").toString().trim());
                ExamOrientedTaskJudgeQuestionFragment question3Fragment = new ExamOrientedTaskJudgeQuestionFragment(bean, list, type, exercisesNum);
                fragments.add(question3Fragment);
                score += Float.parseFloat("".equals(list.get(i).get("score").toString().trim()) ? "0" : list.get(i).get("score").toString().trim());
            }
            mapEachMinorScore.put(topicIndex, score);
        } else if ("13".equals(type)) {
            float score = 0;
            for (int i = 0; i < list.size(); i++) {
                JudgeQuestionBean bean = new JudgeQuestionBean(list.get(i).get("option").toString().trim(), list.get(i).get("ttNum").toString().trim(), list.get(i).get("text").toString().trim(), list.get(i).get("subQuestionNum").toString().trim(), list.get(i).get("score").toString().trim());
                ExamOrientedTaskJudgeQuestionFragment question13Fragment = new ExamOrientedTaskJudgeQuestionFragment(bean, list, type, exercisesNum);
                fragments.add(question13Fragment);
                score += Float.parseFloat("".equals(list.get(i).get("score").toString().trim()) ? "0" : list.get(i).get("score").toString().trim());
            }
            mapEachMinorScore.put(topicIndex, score);
        } else if ("6".equals(type)) {
            float score = 0;
            List<FillInTheBlanksQuestionBean> listFillInTheBlanksQuestionBean;
            for (int i = 0; i < list.size(); i++) {
                String ttNum = list.get(i).get("ttNum").toString().trim();
                // On first build each slot gets one empty input per hand entry, so a group with
                // three hands starts as ["","",""] and the fragment can write by position.
                if (listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(i).getListInputText06() == null) {
                    List<String> listInputText = new ArrayList<>();
                    for (int j = 0; j < Tools.getList(list.get(i).get("handList").toString()).size(); j++) {
                        listInputText.add("");
                    }
                    listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(i).setListInputText06(listInputText);
                }
                float minimumScore = 0;
                listFillInTheBlanksQuestionBean = new ArrayList<>();
                // Each hand becomes a numbered blank with its score; the group's score counts only
                // outside correction.
                for (int j = 0; j < Tools.getList(list.get(i).get("handList").toString()).size(); j++) {
                    FillInTheBlanksQuestionBean bean = new FillInTheBlanksQuestionBean(j + 1 + "", Tools.getList(list.get(i).get("handList").toString()).get(j).get("hand").toString().trim(), Tools.getList(list.get(i).get("handList").toString()).get(j).get("score").toString().trim(), "");
                    listFillInTheBlanksQuestionBean.add(bean);
                    String temporaryScore = Tools.getList(list.get(i).get("handList").toString()).get(j).get("score").toString().trim();
                    if (isDrag != 2) {
                        minimumScore += Float.parseFloat(temporaryScore);
                    }
                }
                ExamOrientedTaskFillInTheBlanksQuestionFragment question2Fragment = new ExamOrientedTaskFillInTheBlanksQuestionFragment(listFillInTheBlanksQuestionBean, exercisesNum, list.get(i).get("subQuestionNum") != null ? list.get(i).get("subQuestionNum").toString().trim() : "", ttNum);
                fragments.add(question2Fragment);
                score += minimumScore;
            }
            mapEachMinorScore.put(topicIndex, score);
        } else if ("10".equals(type)) {
            float score = 0;
            for (int i = 0; i < list.size(); i++) {
                int ttNum = Integer.parseInt(list.get(i).get("ttNum").toString().trim());
                List<SelectFillVacancyBean> listSelectFillVacancyBean = new ArrayList<>();
                SelectFillVacancyFragment question5Fragment;
                // Type 10 options are numbered from "1" like type 1, but no saved choice is
                // restored here.
                for (int j = 0; j < Tools.getListStr(list.get(i).get("answerContent").toString()).size(); j++) {
                    SelectFillVacancyBean bean = new SelectFillVacancyBean("" + (j + 1), Tools.getListStr(list.get(i).get("answerContent").toString()).get(j).trim());
                    listSelectFillVacancyBean.add(bean);
                }
                question5Fragment = new SelectFillVacancyFragment(listSelectFillVacancyBean, list, exercisesNum, list.get(i).get("subQuestionNum") != null ? list.get(i).get("subQuestionNum").toString().trim() : "", ttNum);
                fragments.add(question5Fragment);
                score += Float.parseFloat("".equals(list.get(i).get("score").toString().trim()) ? "0" : list.get(i).get("score").toString().trim());
            }
            mapEachMinorScore.put(topicIndex, score);
        }
        // The maximum equals the page count, matching the progress values set below, which run
        // from 1 up to that count.
        progressbar.setMax(fragments.size());
        // The adapter serves the prebuilt fragments through the activity's support fragment
        // manager; getPageTitle returns an empty title.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence  getPageTitle(int position) {
                return "";
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Progress is page number plus scroll offset, truncated: position 0 with offset
                // 0.6 gives 1, so bar and text "(1/3)" change only once a page has settled.
                progressbar.setProgress((int) (position + 1 + positionOffset));
                viewProgress.setText("(" + (position + 1 + (int) (positionOffset)) + "/" + fragments.size() + ")");
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("位置", position + "");
                // isSelect ends up holding only the selected position's key, mapped to true.
                isSelect.clear();
                isSelect.put(position + "", true);
                // mapManyIndex follows the ttNum of the selected page.
                mapManyIndex.put(topicIndex, list.get(position).get("ttNum").toString().trim());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

        /**
         * 拖动排序题
         */
    private View taskDragSortQuestion() throws JSONException {
        return baseTaskDragSortQuestion(mapExamOrientedInfoBean.get(topicIndex));
    }

    public View baseTaskDragSortQuestion(ExamOrientedInfoBean examOrientedInfoBean){
        // Builds a drag-sort page: the top grid of 5 columns holds the letters from
        // "answerContent", the bottom grid of 4 columns one drop slot per "list" entry, each with
        // an "option" answer and a "score". Letter and slot state live on the first answer slot of
        // the bean, so a rebuilt page shows what was placed before, and score04_05 tracks the
        // running score.
        View v = View.inflate(this, R.layout.task_drag_sort_question, null);

        // 获取控件
        TextView orderNumber = v.findViewById(R.id.tv_task_drag_sort_question_order_num);
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        RecyclerView recyclerViewIndex = v.findViewById(R.id.indexRecyclerView);

        // 设置网格布局管理器，上方5列，下方4列
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerViewIndex.setLayoutManager(new GridLayoutManager(this, 4));

        // 获取题目字母选择数据
        List<DragSortQuestionBean> strings = new ArrayList<>();
        Map mapTitle = Tools.getMap(examOrientedInfoBean.getAnswer());

        orderNumber.setText(examOrientedInfoBean.getOrderNum());

        Map mapOption = Tools.getMap(mapTitle.get("answer").toString().trim());
        List<String> sT = Tools.getListStr(mapOption.get("answerContent").toString().trim());
        List maps = Tools.getList(mapOption.get("list").toString().trim());
        // Saved top letters from an earlier build, if any; they replace the fresh list so letters
        // already placed stay hidden.
        List<DragSortQuestionBean> listMyAnswer = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListTop04_05();
        if(listMyAnswer!=null&&listMyAnswer.size()>0){
            strings=listMyAnswer;

        }else {
            for (int i = 0; i < sT.size(); i++) {
                String s = sT.get(i);
                strings.add(new DragSortQuestionBean(s,false));
            }
            // The fresh list is stored on the slot so later builds and callbacks find it.
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListTop04_05(strings);
        }
        // 创建一个适配器并设置给 RecyclerView
        DragSortQuestionTopAdapter adapter = new DragSortQuestionTopAdapter(strings, (letter, isSelected,listCharacter) -> {
            /**
             * 这里相当于一个回调，获取到点击的值重新调整顺序
             */
            Log.e("恢复到原来为止的删除的项",letter);
            // Each letter change stores the adapter's current list back on the slot.
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListTop04_05(listCharacter);//每次操作数据重新赋值
        });

        recyclerView.setAdapter(adapter);
        List<String> answers = new ArrayList<>();
        List<String> listB05 = new ArrayList<>();
        // Replaced on every build; the listeners below update it by slot index.
        listMyAnswer04_05Str=new ArrayList<>();
        float mapEachMinorScore2=0;//计算每个小项的总分
        // 初始化数据
        for (int i = 0; i < maps.size(); i++) {
            // answers holds each slot's correct option, listB05 and listMyAnswer04_05Str one null
            // per slot, and mapEachMinorScore2 the total of slot scores: scores 1, 1 and 2 make 4.
            answers.add(((Map) maps.get(i)).get("option").toString().trim());
            listB05.add(null); // 初始值为空
            listMyAnswer04_05Str.add(null); // 初始值为空
            mapEachMinorScore2+=Float.parseFloat(((Map) maps.get(i)).get("score").toString().trim());//计算每个分值总分
        }
        // The topic's full mark is that total.
        mapEachMinorScore.put(topicIndex,mapEachMinorScore2);
        // Saved slot values decide the starting state: none, or all null, start from zero with
        // fresh empty slots; otherwise the saved values and the saved score are taken over.
        List<String> listBottom04_05 = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListBottom04_05();

        if(listBottom04_05!=null&&listBottom04_05.size()>0){
            //判断集合里的数据是否都为空
            if (Collections.frequency(listBottom04_05, null) == listBottom04_05.size()) {
                /**
                 *全为空了
                 */
                score04_05.put(topicIndex,0f);
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListBottom04_05(listB05);

            } else {
                /**
                 *部分不为空
                 */
                listMyAnswer04_05Str=listBottom04_05;
                // The saved score is restored only when one was written; an empty myScore leaves
                // score04_05 without a value for this topic.
                if(!"".equals(listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMyScore())){
                    score04_05.put(topicIndex,Float.valueOf(listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMyScore()));
                }
                listB05 = listBottom04_05;

            }
        }else {
            score04_05.put(topicIndex,0f);
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListBottom04_05(listB05);
        }
        // 设置适配器 创建一个适配器并设置给 RecyclerView
        DragSortQuestionBottomAdapter dragSortQuestionBottomAdapter = new DragSortQuestionBottomAdapter(listB05);
        // Changing a slot hides the new letter above and shows the replaced one again, then
        // adjusts the score and rewrites the slot's answer string and slot list.
        dragSortQuestionBottomAdapter.setAnswerListener(new DragSortQuestionBottomAdapter.OnAnswerChangedListener() {
            @Override
            public void onAnswerChanged(int position, String newValue, String oldValue) {
                /**
                 *隐藏新放入的字母，恢复被替换的字母
                 */
                    adapter.hideLetter(newValue);
                if(oldValue!=null){
                        adapter.showLetter(oldValue);
                }
                if (answers.size()==0){

                    for (int i = 0; i < maps.size(); i++) {
                        String trim = ((Map) maps.get(i)).get("option").toString().trim();

                        answers.add(trim);
                    }

                }
                // 处理回答改变事件
                boolean isMatch = newValue.equals(answers.get(position));

                String result = isMatch ? "回答正确!" : "回答错误!";
                Log.e("回答：",result);
               // A correct letter adds the slot's score; a wrong letter that replaces the correct
               // one takes that score off again. For a slot worth 2 with answer "C", dropping "C"
               // adds 2, and dropping "D" onto it afterwards removes 2.
               if(isMatch){
                   score04_05.put(topicIndex,score04_05.get(topicIndex)+Float.parseFloat(((Map) maps.get(position)).get("score").toString().trim()));//存储所有分值;
               }else if (oldValue != null) {
                   // 被替换的旧值原本正确时，扣回该项分值
                   String options = answers.get(position);
                   if(oldValue.equals(options)){
                       score04_05.put(topicIndex,score04_05.get(topicIndex)-Float.parseFloat(((Map) maps.get(position)).get("score").toString().trim()));//存储所有分值
                   }
                }
                // The slot list is edited in place, so every holder of this list sees the new
                // value.
                listMyAnswer04_05Str.set(position, newValue); // 更新字符串列表
                // The topic score and the slot's score both take the running total, which
                // eachQuestionCalculateScore later reads for types 4 and 5.
                listExamAnswerJsonBean.get(topicIndex).setScore(String.valueOf(score04_05.get(topicIndex)));

                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore(String.valueOf(score04_05.get(topicIndex)));
                // Joins the slot values with commas. An empty or null entry is skipped, so
                // ["A",null,"C"] gives "A,C".
                String s0= "";
                for (int i = 0; i < listMyAnswer04_05Str.size(); i++) {

                    if (i == listMyAnswer04_05Str.size() - 1) {
                        s0 += listMyAnswer04_05Str.get(i) == null ? "" : listMyAnswer04_05Str.get(i);
                    } else {
                        if(!TextUtils.isEmpty(listMyAnswer04_05Str.get(i))){
                            s0 += listMyAnswer04_05Str.get(i) + ",";
                        }

                    }
                }
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(s0);
                    // Empty strings become null so that isAnsweredAllMethod, which looks for null
                    // slots, treats them as empty.
                    List<String> listg = new ArrayList<>();
                for (int i = 0; i < listMyAnswer04_05Str.size(); i++) {
                    if("".equals(listMyAnswer04_05Str.get(i))){
                        listg.add(null);
                    }else {
                        listg.add(listMyAnswer04_05Str.get(i));
                    }
                }

                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListBottom04_05(listg);

            }

            // Clearing a slot shows its letter again and, if it held the correct option, takes
            // that slot's score off before the slot becomes null.
            @Override
            public void onAnswerCleared(int position, String oldValue) {
                // 处理回答清除事件
                adapter.showLetter(oldValue);
                if (answers.size()==0){
                    for (int i = 0; i < maps.size(); i++) {

                        String trim = ((Map) maps.get(i)).get("option").toString().trim();
                        answers.add(trim);


                    }
                }
                if (oldValue.equals(answers.get(position))) {
                    String oldValue1 = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMyAnswer();
                    String[] split = oldValue1.split(",");
                    List<String> list0 = new ArrayList<>(Arrays.asList(split));
                    //删除指定选项
                    list0.remove(answers.get(position));
                    String joinedString = TextUtils.join(",", list0);
                    listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(joinedString);

                    score04_05.put(topicIndex,score04_05.get(topicIndex)-Float.parseFloat(((Map) maps.get(position)).get("score").toString().trim()));//存储所有分值;
                }
                listMyAnswer04_05Str.set(position, null); // 更新字符串列表
                listExamAnswerJsonBean.get(topicIndex).setScore(String.valueOf(score04_05.get(topicIndex)));
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore(String.valueOf(score04_05.get(topicIndex)));

                String s0 = "";
                for (int i = 0; i < listMyAnswer04_05Str.size(); i++) {

                    if (i == listMyAnswer04_05Str.size() - 1) {
                        s0 += listMyAnswer04_05Str.get(i) == null ? "" : listMyAnswer04_05Str.get(i);
                    } else {
                        if(!TextUtils.isEmpty(listMyAnswer04_05Str.get(i))) {
                            s0 += listMyAnswer04_05Str.get(i) + ",";
                        }
                    }
                }
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(s0);

                // Nulls the slot in the list stored on the bean as well, so the answered check
                // sees it as empty.
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListBottom04_05().set(position, null);

            }
        });

        recyclerViewIndex.setAdapter(dragSortQuestionBottomAdapter);

        // 设置拖动监听器
        recyclerViewIndex.setOnDragListener(new View.OnDragListener() {
            // One Rect reused for the hit tests of every drop.
            private Rect rect = new Rect(); // 用于存储视图的矩形边界
            @Override
            public boolean onDrag(View v, DragEvent event) {
                // Returning true for DRAG_STARTED is what makes the framework keep sending this
                // drag's later events to the grid; the other events are simply accepted.
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        // 开始拖动时，返回true表示拖动事件可以处理
                        return true;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        return true;
                    case DragEvent.ACTION_DRAG_LOCATION:
                        return true;
                    case DragEvent.ACTION_DRAG_EXITED:
                        return true;
                    case DragEvent.ACTION_DROP:
                        // 放下时，获取ClipData中的文本
                        ClipData clipData = event.getClipData();
                        if (clipData != null) {
                            // The dragged letter travels as the text of the first ClipData item.
                            String droppedText = clipData.getItemAt(0).getText().toString();

                            // 通过视图的位置找到对应的 ViewHolder 的索引
                            RecyclerView rv = (RecyclerView) v;
                            float touchX = event.getX();
                            float touchY = event.getY();

                            // 尝试使用 findChildViewUnder 方法查找子视图
                            View childUnderTouch = rv.findChildViewUnder(touchX, touchY);
                            // When findChildViewUnder finds nothing, each child's hit rectangle is
                            // tested against the drop point; a drop outside every slot changes
                            // nothing.
                            if (childUnderTouch == null) {
                                // 如果 findChildViewUnder 没有找到子视图，使用 getHitRect 方法检查每个子视图的矩形边界
                                for (int i = 0; i < rv.getChildCount(); i++) {
                                    View child = rv.getChildAt(i);
                                    child.getHitRect(rect);
                                    if (rect.contains((int) touchX, (int) touchY)) {
                                        childUnderTouch = child;
                                        break;
                                    }
                                }
                            }

                            if (childUnderTouch != null) {
                                // The adapter position of the slot under the drop picks which slot
                                // receives the letter; NO_POSITION is ignored.
                                int position = rv.getChildAdapterPosition(childUnderTouch);
                                if (position != RecyclerView.NO_POSITION) {
                                    // 使用 adapter 的方法更新该位置的内容
                                    dragSortQuestionBottomAdapter.setAnswer(position, droppedText);
                                }
                            }
                        }
                        return true;
                    // Each drag end redraws the grid.
                    case DragEvent.ACTION_DRAG_ENDED:
                        // 拖动结束时，调用invalidate()来刷新视图
                        v.invalidate();
                        return true;
                    default:
                        break;
                }
                return true;
            }
        });
        return v;
    }

    /**
     * 填空分类题视图
     * */
    private View taskFillVacancyClassification() throws JSONException {

        return  baseTaskFillVacancyClassification(mapExamOrientedInfoBean.get(topicIndex));
    }

    //【分类填空】
    public View baseTaskFillVacancyClassification(ExamOrientedInfoBean examOrientedInfoBean) throws JSONException {
        // Builds a classification page with one row per "list" entry, holding its hand text, score
        // and the inputs saved on slot j, and sets the topic's full mark to the sum of row scores.
        // Tapping a row opens the option dialog for it; the clean listener either clears the row
        // or opens the same dialog.
        View view = View.inflate(this, R.layout.task_fill_vacancy_classification, null);

        // answerContent is the string list of options offered in every row's dialog.
        Map<String, Object> mapAnswer = Tools.getMap(Tools.getMap(examOrientedInfoBean.getAnswer()).get("answer").toString().trim());
        String answerContent = mapAnswer.get("answerContent").toString().trim();
        List<Map<String, Object>> listMap = Tools.getList(mapAnswer.get("list").toString().trim());

        //题干标题
        TextView tvTitle = view.findViewById(R.id.tv_task_fill_vacancy_classification_title);
        tvTitle.setText(examOrientedInfoBean.getOrderNum());

        //题目列表
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // The rows scroll with the enclosing page rather than on their own.
        recyclerView.setNestedScrollingEnabled(false);//禁止嵌入recyclerView滑动
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Removes a decoration at index 0 so rows have no default gap.
        if (recyclerView.getItemDecorationCount() > 0)
            recyclerView.removeItemDecorationAt(0);//清除默认间隔
        float score = 0;
        listTaskFillVacancyClassificationBean = new ArrayList<>();
        for (int j = 0; j < listMap.size(); j++) {
            //从当前实例的答案集合中获取已填写内容
            List<String> listInputText06 = instance.listExamAnswerJsonBean.get(instance.topicIndex).getMyAnswerList().get(j).getListInputText06();
            // A row without saved inputs starts with an empty list.
            if (listInputText06 == null)
                listInputText06 = new ArrayList<>();
            listTaskFillVacancyClassificationBean.add(new TaskFillVacancyClassificationBean(
                    (j + 1) + "",
                    listMap.get(j).get("subQuestionNum").toString().trim(),
                    listMap.get(j).get("hand").toString().trim(),
                    listInputText06,
                    listMap.get(j).get("score").toString().trim()));
            // Row scores add up to the full mark; an empty score counts as 0, so rows worth 2, ""
            // and 3 give 5.
            score = score + Float.parseFloat("".equals(listMap.get(j).get("score").toString().trim()) ? "0" : listMap.get(j).get("score").toString().trim());
        }

        mapEachMinorScore.put(topicIndex, score);
        taskFillVacancyClassificationAdapter = new TaskFillVacancyClassificationAdapter(this, listTaskFillVacancyClassificationBean);
        recyclerView.setAdapter(taskFillVacancyClassificationAdapter);
        taskFillVacancyClassificationAdapter.setOnItemClickListener((position, action) -> {
            // The second argument is the row index used throughout this listener; it is kept in
            // position07 for notifyTaskFillVacancyClassification.
            position07 = action;
            Intent intent = new Intent(ExamAnswerSheetActivity.this, TaskFillVacancyClassificationDialogActivity.class);

            // First dialog on this page: an empty per-row map is created and the dialog gets every
            // option marked "0". Nothing in this class adds options to that map;
            // notifyTaskFillVacancyClassification expects options for the row under position07 to
            // be there when it runs.
            if (mapListMapBean07.get(topicIndex) == null) {
                mapListMapBean07.put(topicIndex, new LinkedHashMap<>());

                //答案选项的集合
                List<TaskFillVacancyClassificationDialogBean> listBean = new ArrayList<>();
                for (int i = 0; i < Tools.getListStr(answerContent).size(); i++) {
                    listBean.add(new TaskFillVacancyClassificationDialogBean(
                            i + "",
                            Tools.getListStr(answerContent).get(i),
                            "0"));
                }

                intent.putExtra("answerContent", new Gson().toJson(listBean));
                intent.putExtra("position", action);
                intent.putExtra("hand", listTaskFillVacancyClassificationBean.get(action).getHand());
                intent.putExtra("score", listTaskFillVacancyClassificationBean.get(action).getScore());
                intent.putExtra("answerType", examOrientedInfoBean.getAnswerType());
                intent.putExtra("count", listTaskFillVacancyClassificationBean.size());
            } else {
                // Options kept for this row are reused, and each one whose text matches a saved
                // input is marked "1" before they are sent.
                if (mapListMapBean07.get(topicIndex).get(action) != null &&
                        mapListMapBean07.get(topicIndex).get(action).size() > 0) {
                    List<TaskFillVacancyClassificationDialogBean> listBean = mapListMapBean07.get(topicIndex).get(action);
                    List<String> listInputText06 = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(action).getListInputText06();
                    if (listInputText06 != null && listInputText06.size() > 0) {
                        for (int i = 0; i < listInputText06.size(); i++) {
                            String s = listInputText06.get(i);
                            for (int j = 0; j < listBean.size(); j++) {
                                if (s.equals(listBean.get(j).getText())) {
                                    listBean.get(j).setIsChosen("1");
                                }
                            }
                        }
                    }
                    if (listBean != null && listBean.size() > 0) {
                        intent.putExtra("answerContent", new Gson().toJson(listBean));
                        intent.putExtra("position", action);
                        intent.putExtra("hand", listTaskFillVacancyClassificationBean.get(action).getHand());
                        intent.putExtra("score", listTaskFillVacancyClassificationBean.get(action).getScore());
                        intent.putExtra("answerType", examOrientedInfoBean.getAnswerType());
                        intent.putExtra("count", listTaskFillVacancyClassificationBean.size());
                    }
                } else {
                    //答案选项的集合
                    List<TaskFillVacancyClassificationDialogBean> listBean = new ArrayList<>();
                    for (int i = 0; i < Tools.getListStr(answerContent).size(); i++) {
                        listBean.add(new TaskFillVacancyClassificationDialogBean(
                                i + "",
                                Tools.getListStr(answerContent).get(i),
                                "0"));
                    }

                    intent.putExtra("answerContent", new Gson().toJson(listBean));
                    intent.putExtra("position", action);
                    intent.putExtra("hand", listTaskFillVacancyClassificationBean.get(action).getHand());
                    intent.putExtra("score", listTaskFillVacancyClassificationBean.get(action).getScore());
                    intent.putExtra("answerType", examOrientedInfoBean.getAnswerType());
                    intent.putExtra("count", listTaskFillVacancyClassificationBean.size());
                }
            }
            // The dialog receives the options as JSON plus the row index, hand, score, answer type
            // and row count.
            startActivity(intent);
        });

        taskFillVacancyClassificationAdapter.setOnCleanClickListener((views, action, position) -> {
            // A positive action clears the row: its inputs, any kept options, its score entry, and
            // its slot's answer and score.
            if (action > 0) {
                listTaskFillVacancyClassificationBean.get(position).getStudentAnswer().clear();
                // A row restored from the cache has no saved options or scores yet. Removing the
                // saved options means the next open rebuilds the list with every option at "0".
                if (mapListMapBean07.get(topicIndex) != null) mapListMapBean07.get(topicIndex).remove(position);
                // The score list must already have an entry at position, since List.set does not
                // add one.
                if (mapScore.get(topicIndex) != null) mapScore.get(topicIndex).set(position, "0");
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(position).setMyAnswer("");
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(position).setMyScore("0");
                taskFillVacancyClassificationAdapter.notifyDataSetChanged();
            } else {
                // Any other action opens the row's dialog exactly as a row tap does.
                position07 = position;
                Intent intent = new Intent(ExamAnswerSheetActivity.this, TaskFillVacancyClassificationDialogActivity.class);
                if (mapListMapBean07.get(topicIndex) == null) {
                    mapListMapBean07.put(topicIndex, new LinkedHashMap<>());
                    //答案选项的集合
                    List<TaskFillVacancyClassificationDialogBean> listBean = new ArrayList<>();
                    for (int i = 0; i < Tools.getListStr(answerContent).size(); i++) {
                        listBean.add(new TaskFillVacancyClassificationDialogBean(
                                i + "",
                                Tools.getListStr(answerContent).get(i),
                                "0"));
                    }

                    intent.putExtra("answerContent", new Gson().toJson(listBean));
                    intent.putExtra("position", position);
                    intent.putExtra("hand", listTaskFillVacancyClassificationBean.get(position).getHand());
                    intent.putExtra("score", listTaskFillVacancyClassificationBean.get(position).getScore());
                    intent.putExtra("answerType", examOrientedInfoBean.getAnswerType());
                    intent.putExtra("count", listTaskFillVacancyClassificationBean.size());
                } else {
                    if (mapListMapBean07.get(topicIndex).get(position) != null &&
                            mapListMapBean07.get(topicIndex).get(position).size() > 0) {
                        List<TaskFillVacancyClassificationDialogBean> listBean = mapListMapBean07.get(topicIndex).get(position);
                        List<String> listInputText06 = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(position).getListInputText06();
                        if (listInputText06 != null && listInputText06.size() > 0) {
                            for (int i = 0; i < listInputText06.size(); i++) {
                                String s = listInputText06.get(i);
                                for (int j = 0; j < listBean.size(); j++) {
                                    if (s.equals(listBean.get(j).getText())) {
                                        listBean.get(j).setIsChosen("1");
                                    }
                                }
                            }
                        }
                        if (listBean != null && listBean.size() > 0) {
                            intent.putExtra("answerContent", new Gson().toJson(listBean));
                            intent.putExtra("position", position);
                            intent.putExtra("hand", listTaskFillVacancyClassificationBean.get(position).getHand());
                            intent.putExtra("score", listTaskFillVacancyClassificationBean.get(position).getScore());
                            intent.putExtra("answerType", examOrientedInfoBean.getAnswerType());
                            intent.putExtra("count", listTaskFillVacancyClassificationBean.size());
                        }
                    } else {
                        //答案选项的集合
                        List<TaskFillVacancyClassificationDialogBean> listBean = new ArrayList<>();
                        for (int i = 0; i < Tools.getListStr(answerContent).size(); i++) {
                            listBean.add(new TaskFillVacancyClassificationDialogBean(
                                    i + "",
                                    Tools.getListStr(answerContent).get(i),
                                    "0"));
                        }

                        intent.putExtra("answerContent", new Gson().toJson(listBean));
                        intent.putExtra("position", position);
                        intent.putExtra("hand", listTaskFillVacancyClassificationBean.get(position).getHand());
                        intent.putExtra("score", listTaskFillVacancyClassificationBean.get(position).getScore());
                        intent.putExtra("answerType", examOrientedInfoBean.getAnswerType());
                        intent.putExtra("count", listTaskFillVacancyClassificationBean.size());
                    }
                }
                startActivity(intent);
            }
        });

        return view;
    }

    //刷新【分类填空】
    public void notifyTaskFillVacancyClassification() {
        // Needs options kept under the current topic and position07. The row's answer becomes the
        // texts marked "1", in option order, so A chosen, B not, C chosen gives [A, C].
        List<TaskFillVacancyClassificationDialogBean> listBean = mapListMapBean07.get(topicIndex).get(position07);
        List<String> listStr = new ArrayList<>();
        for (int i = 0; i < listBean.size(); i++) {
            if ("1".equals(listBean.get(i).getIsChosen()))
                listStr.add(listBean.get(i).getText());
        }
        listTaskFillVacancyClassificationBean.get(position07).setStudentAnswer(listStr);
        // The adapter does not exist until a classification page has been built.
        if (taskFillVacancyClassificationAdapter != null)
            taskFillVacancyClassificationAdapter.notifyDataSetChanged();
    }

    //【一对一连线题】
    private View taskOneByOneConnection() throws JSONException {
        return baseTaskOneByOneConnection(mapExamOrientedInfoBean.get(topicIndex));
    }

    /**
     * Builds a one-to-one linking page: left items from "answerLeftContent", right items from
     * "answerRightContent", and each left item's correct right label from the answer's "result".
     * Each link is reported twice through onItemStateChanged; the second report records the pair
     * and rebuilds the per-left list, score and answer string on the first slot. Saved links are
     * redrawn once the view has been laid out.
     */
    public View baseTaskOneByOneConnection(ExamOrientedInfoBean examOrientedInfoBean) throws JSONException {

        //初始化各个题目的答案


        lineMatchingViewMapAnswer.put(topicIndex, new HashMap<>());

        View view = View.inflate(this, R.layout.task_one_by_one_connection, null);

        TextView tv_task_one_by_one_connection_order_num = view.findViewById(R.id.tv_task_one_by_one_connection_order_num);

        ImageView iv_task_one_by_one_connection_clear = view.findViewById(R.id.iv_task_one_by_one_connection_clear);

        // The clear icon empties the saved inputs, score and answer, restores the linking view and
        // forgets every pair for this topic.
        iv_task_one_by_one_connection_clear.setOnClickListener(v -> {
            if (listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListInputText06() != null)
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListInputText06().clear();
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore("");
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer("");
            Objects.requireNonNull(lineMatchingViewMap.get(topicIndex)).restore();
            Objects.requireNonNull(lineMatchingViewMapAnswer.get(topicIndex)).clear();
        });


        LineMatchingView mLineMatchingView = view.findViewById(R.id.lineMatchingView);


        // Kept per topic so the clear icon and the redraw can reach the view.
        lineMatchingViewMap.put(topicIndex, mLineMatchingView);

        String setAnswer = examOrientedInfoBean.getAnswer();

        Map examAnswerMap = Tools.getMap(setAnswer);
        String orderNum = examOrientedInfoBean.getOrderNum();
        tv_task_one_by_one_connection_order_num.setText(orderNum);
        Map resultMap = Tools.getMap(examAnswerMap.get("answer").toString().trim());

        List<String> mapAnswerList = Tools.getListStr(resultMap.get("result").toString().trim());


        // The whole question's score; each correct pair earns an equal share of it.
        String score = resultMap.get("score").toString().trim();
        float fScore = Float.parseFloat(score);
        mapEachMinorScore.put(topicIndex, fScore);

        List<OneByOneConnectionBean> listLeft = new ArrayList<>();
        String strAnswerLeftContent = examAnswerMap.get("answerLeftContent").toString().trim();

        List<String> answerLeftContent = Tools.getListStr(strAnswerLeftContent);

        List<ExamMyAnswerBean> myAnswerList = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList();
        List<String> listInputText06 = myAnswerList.get(0).getListInputText06();
        // With saved inputs, each left item's desc starts as the student's saved label; otherwise
        // as the correct label from "result". The saved list is also put into mapListAnswer08.
        if (listInputText06 != null && listInputText06.size() > 0) {

            for (int i = 0; i < listInputText06.size(); i++) {
                int j = i + 1;
                listLeft.add(new OneByOneConnectionBean("" + j, answerLeftContent.get(i), listInputText06.get(i)));

            }
            mapListAnswer08.put(topicIndex, listInputText06);
        } else {
            for (int i = 0; i < answerLeftContent.size(); i++) {
                int j = i + 1;
                listLeft.add(new OneByOneConnectionBean("" + j, answerLeftContent.get(i), mapAnswerList.get(i)));

            }
        }

        List<OneByOneConnectionBean> listRight = new ArrayList<>();

        String strAnswerRightContent = examAnswerMap.get("answerRightContent").toString().trim();
        List<String> answerRightContent = Tools.getListStr(strAnswerRightContent);
        // A right item uses its label as id, text and desc, so comparing desc strings decides
        // correctness.
        for (int i = 0; i < answerRightContent.size(); i++) {
            listRight.add(new OneByOneConnectionBean(answerRightContent.get(i), answerRightContent.get(i), answerRightContent.get(i)));
        }


        lineMatchingViewMap.get(topicIndex).init(new LineMatchingView.LinkableAdapter<OneByOneConnectionBean>() {
            // num counts the reports of one link and key keeps the first report's id; both live in
            // this adapter object.
            int num = 0;
            String key = "";
            @Override
            public boolean isCorrect(OneByOneConnectionBean left, OneByOneConnectionBean right, int leftPosition, int rightPosition) {

                // A link is correct when the left desc equals the right label.
                return TextUtils.equals(left.getDesc(), right.getDesc());
            }

            @Override
            public int getItemType(OneByOneConnectionBean data, int position) {
                return 0;
            }

            @Override
            public void onBindView(OneByOneConnectionBean data, View view, int position) {

            }

            @Override
            public View getView(final OneByOneConnectionBean item, ViewGroup parent, int type, int pos) {
                // Inflated without a parent, so layout parameters from the item's root element are
                // not applied.
                View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_one_by_one_connection, null);

                RelativeLayout rl_item_task_one_by_one_connection_bg = viewItem.findViewById(R.id.rl_item_task_one_by_one_connection_bg);
                TextView tv_item_task_one_by_one_connection_text = viewItem.findViewById(R.id.tv_item_task_one_by_one_connection_text);

                // 当控件加载完毕后，回调此方法：
                viewItem.post(() -> Log.i("加载完控件", "加载完毕"));

                tv_item_task_one_by_one_connection_text.setText(item.getText());
                return viewItem;
            }

            @Override
            public void onItemStateChanged(OneByOneConnectionBean oneByOneConnectionBean, View view, int state, int pos) {
                float sumEachMinorScore =0;
                switch (state) {
                    case 0:
                        // 默认状态
                        break;
                    case 100:
                        // 左边选中状态
                        ((RelativeLayout)view.findViewById(R.id.rl_item_task_one_by_one_connection_bg)).setBackgroundResource(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp);
                        ((TextView)view.findViewById(R.id.tv_item_task_one_by_one_connection_text)).setTextColor(ContextCompat.getColor(view.getContext(),R.color.gray_4D5364));
                        view.setBackgroundResource(0);
                        break;
                    case 101:
                        // 右边选中状态
                        ((RelativeLayout)view.findViewById(R.id.rl_item_task_one_by_one_connection_bg)).setBackgroundResource(R.drawable.shape_round_blue_ff5798f2_blue_ffeef5ff_4dp);
                        ((TextView)view.findViewById(R.id.tv_item_task_one_by_one_connection_text)).setTextColor(ContextCompat.getColor(view.getContext(),R.color.blue_5798F2));
                        view.setBackgroundResource(0);

                        // Selecting a right item puts the correct labels back into every left
                        // desc, replacing any restored saved labels, before a link is checked.
                        for (int j = 0; j < answerLeftContent.size(); j++) {
                            listLeft.get(j).setDesc(mapAnswerList.get(j));
                        }
                        break;
                    case 102:
                        // 右边默认状态
                        ((RelativeLayout)view.findViewById(R.id.rl_item_task_one_by_one_connection_bg)).setBackgroundResource(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp);
                        ((TextView)view.findViewById(R.id.tv_item_task_one_by_one_connection_text)).setTextColor(ContextCompat.getColor(view.getContext(),R.color.gray_4D5364));
                        view.setBackgroundResource(0);
                        break;
                    case 103:
                        //连线成功
                        num++;
                        // The first report only records its id; the second completes the pair. The
                        // first id must be a left id, because it is parsed as a 1-based left index
                        // below.
                        if (num == 1) {
                            key = oneByOneConnectionBean.getId();
                            break;
                        } else {
                            num=0;
                            Log.i("保存key", key + oneByOneConnectionBean.getId());

                            Map<String, String> keyMap = lineMatchingViewMapAnswer.get(topicIndex);
                            // Any left item already linked to this right label loses that link, so
                            // each right label belongs to one left item.
                            removeEntriesWithValue(keyMap, oneByOneConnectionBean.getId());
                            lineMatchingViewMapAnswer.get(topicIndex).put(key, oneByOneConnectionBean.getId());

                            // Rebuilds the per-left list from the pairs: with three left items and
                            // pairs {1:"B", 3:"A"} it becomes ["B","","A"].
                            List<String> answer06 = new ArrayList<>(Collections.nCopies(answerLeftContent.size(), ""));
                            Set<String> keySet = keyMap.keySet();
                            List<String> mapKey = new ArrayList<>();

                            for (String str : keySet) {
                                mapKey.add(str);
                                System.out.println(str);
                            }
                            for (int j = 0; j < mapKey.size(); j++) {
                                String key = mapKey.get(j);
                                answer06.set(Integer.parseInt(key) - 1, keyMap.get(key));
                            }
                            // mapListAnswer08 keeps the same list that is stored on the slot
                            // below.
                            mapListAnswer08.put(topicIndex, answer06);


                            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListInputText06(answer06);

                            // Each pair is worth score divided by the number of "result" entries;
                            // score 4 with four entries gives 1 per correct pair.
                            float priSingleScore = Float.parseFloat(score) / mapAnswerList.size();

                            String strMyAnswer = "";
                            // Non-empty entries are joined as index plus label, so ["B","","A"]
                            // becomes "1B,3A", and ["B","A",""] becomes "1B,2A," before the
                            // trailing comma is cut below.
                            for (int i = 0; i < mapAnswerList.size(); i++) {

                                if (mapAnswerList.get(i).equals(answer06.get(i))) {
                                    sumEachMinorScore += priSingleScore;
                                }

                                if (!"".equals(answer06.get(i))) {
                                    if (i == answer06.size() - 1) {

                                        strMyAnswer += (i + 1) + answer06.get(i);
                                    } else {
                                        strMyAnswer += (i + 1) + answer06.get(i) + ",";
                                    }
                                }
                            }

                            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore("" + sumEachMinorScore);
                            // The answer string can't be empty here, since the pair just stored
                            // fills at least one entry.
                            String strAnswer = strMyAnswer.substring(strMyAnswer.length() - 1, strMyAnswer.length());
                            if (",".equals(strAnswer)) {// 去掉末尾多余的逗号
                                strMyAnswer = strMyAnswer.substring(0, strMyAnswer.length() - 1);


                            }
                            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(strMyAnswer);
                            num = 0;
                            break;
                        }
                    // A wrong link is stored the same way; it simply earns nothing because its
                    // label doesn't match "result".
                    case 104:
                        //连线失败
                        num++;
                        Log.i("连线失败",oneByOneConnectionBean.getId());
                        Log.i("view连线", "" + view);
                        if (num == 1) {
                            key = oneByOneConnectionBean.getId();
                            break;
                        } else {
                            Log.i("保存key", key + oneByOneConnectionBean.getId());

                            Map<String, String> keyMap = lineMatchingViewMapAnswer.get(topicIndex);
                            removeEntriesWithValue(keyMap, oneByOneConnectionBean.getId());
                            lineMatchingViewMapAnswer.get(topicIndex).put(key, oneByOneConnectionBean.getId());

                            List<String> answer06 = new ArrayList<>(Collections.nCopies(answerLeftContent.size(), ""));
                            Set<String> keySet = keyMap.keySet();
                            List<String> mapKey = new ArrayList<>();

                            for (String str : keySet) {
                                mapKey.add(str);
                                System.out.println(str);
                            }
                            for (int j = 0; j < mapKey.size(); j++) {
                                String key = mapKey.get(j);
                                answer06.set(Integer.parseInt(key) - 1, keyMap.get(key));
                            }
                            mapListAnswer08.put(topicIndex, answer06);
                            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListInputText06(answer06);

                            float priSingleScore = Float.parseFloat(score) / mapAnswerList.size();


                            String strMyAnswer = "";
                            for (int i = 0; i < mapAnswerList.size(); i++) {

                                if (mapAnswerList.get(i).equals(answer06.get(i))) {
                                    sumEachMinorScore += priSingleScore;
                                }

                                if (!"".equals(answer06.get(i))) {
                                    if (i == answer06.size() - 1) {

                                        strMyAnswer += (i + 1) + answer06.get(i);
                                    } else {
                                        strMyAnswer += (i + 1) + answer06.get(i) + ",";
                                    }

                                }
                            }

                            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore("" + sumEachMinorScore);
                            String strAnswer = strMyAnswer.substring(strMyAnswer.length() - 1, strMyAnswer.length());
                            if (",".equals(strAnswer)) {// 去掉末尾多余的逗号
                                strMyAnswer = strMyAnswer.substring(0, strMyAnswer.length() - 1);

                            }
                            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(strMyAnswer);
                            num = 0;
                            break;
                        }
                    default:
                        break;
                }
            }
        }).setItems(listLeft, listRight);

        // Saved links are redrawn after the first layout, once item coordinates exist; the
        // listener removes itself, so this happens once per build.
        if (listInputText06 != null && listInputText06.size() > 0) {
            mLineMatchingView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    for (PointF point : mLineMatchingView.getLeftItemCoordinates()) {
                        Log.d("LeftItemCoordinate", "X: " + point.x + ", Y: " + point.y);
                    }
                    for (PointF point : mLineMatchingView.getRightItemCoordinates()) {
                        Log.d("RightItemCoordinate", "X: " + point.x + ", Y: " + point.y);
                    }

                    mLineMatchingView.generateAllLines();
                    // 检查结果是否正确
                    mLineMatchingView.checkResult();
                    mLineMatchingView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }
            });
        }

        view.invalidate();
        return view;

    }

    private View taskOneToManyConnections() throws JSONException {

        return baseTaskOneToManyConnections(mapExamOrientedInfoBean.get(topicIndex));
    }

    /**
     * 多连多任务
     */
    public View baseTaskOneToManyConnections(ExamOrientedInfoBean examOrientedInfoBean) throws JSONException {
        // Builds a one-to-many linking page on a LineMultipleView. A left label may link to
        // several right labels while each right label links to one left label; links are kept in
        // mapListAnswer09 as label/isCorrect records per left label, and every change rescores
        // through oneToManyConnectionsCalculateScore. Saved labels from the slot become initial
        // connections.
        View taskOneToManyConnectionsRoot = View.inflate(this, R.layout.task_one_to_many_connections, null);
        TextView tvOrderNum = taskOneToManyConnectionsRoot.findViewById(R.id.tv_task_one_to_many_connections_order_num);
        LineMultipleView lineMultipleView = taskOneToManyConnectionsRoot.findViewById(R.id.lmv_task_one_to_many_connections);
        ImageView ivClear = taskOneToManyConnectionsRoot.findViewById(R.id.iv_task_one_to_many_connections_clear);

        Map<String, Object> map = Tools.getMap(examOrientedInfoBean.getAnswer());
        tvOrderNum.setText(examOrientedInfoBean.getOrderNum());

        //答案
        Map<String, Object> map09 = Tools.getMap(map.get("answer").toString().trim());
        // One "result" entry per left item, each itself a string list of the right labels that
        // belong to it.
        List<String> list09 = Tools.getListStr(map09.get("result").toString().trim());
        //本题分值
        String score = map09.get("score").toString().trim();

        // Clearing empties the topic's score list, every left item's saved labels and link
        // records, the slot's score and answer, and the drawn links.
        ivClear.setOnClickListener(v -> {
            List<String> scoreList = mapScore.get(topicIndex);
            if (scoreList != null) {
                scoreList.clear();
            }
            mapScore.put(topicIndex, scoreList);
            for (int i = 0; i < list09.size(); i++) {
                List<String> list = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListListAnswer09().get(i);
                list.clear();
                mapListAnswer09.put(Tools.getListStr(map.get("answerLeftContent").toString().trim()).get(i), new ArrayList<>());
            }
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMapListMapAnswer09(new LinkedHashMap<>());
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore("");
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer("");
            lineMultipleView.clearAllConnections();
        });

        float singleScore = Float.parseFloat(score);
        // The full mark is the answer's single score.
        mapEachMinorScore.put(topicIndex, singleScore);

        // Reset on each build to an empty record list per left label; replaced below by the slot's
        // saved map when that has entries.
        mapListAnswer09 = new LinkedHashMap<>();
        List<String> leftItems = Tools.getListStr(map.get("answerLeftContent").toString().trim());
        List<String> rightItems = Tools.getListStr(map.get("answerRightContent").toString().trim());

        Map<String, List<String>> correctPairs = new HashMap<>();
        for (int i = 0; i < list09.size(); i++) {
            // correctPairs maps each left label to its correct right labels by position in
            // "result".
            correctPairs.put(leftItems.get(i), Tools.getListStr(list09.get(i)));
            mapListAnswer09.put(leftItems.get(i), new ArrayList<>());
        }

        lineMultipleView.setLeftLabels(leftItems);
        lineMultipleView.setRightLabels(rightItems);
        lineMultipleView.setCorrectPairs(correctPairs);

        List<List<String>> listListAnswer09 = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListListAnswer09();
        // 回显数据：预设连线
        Map<Integer, List<Integer>> initialConnections = new HashMap<>();
        // Saved labels become right indices per left index: right items [X, Y, Z] and saved [Z, X]
        // for left 0 give {0: [2, 0]}; labels not among the right items are dropped.
        for (int i = 0; i < listListAnswer09.size(); i++) {
            List<String> list = listListAnswer09.get(i);
            if (listListAnswer09 != null && listListAnswer09.size() > 0) {
                List<Integer> integerList = new ArrayList<>();
                for (int j = 0; j < list.size(); j++) {
                    String s = list.get(j);
                    for (int k = 0; k < rightItems.size(); k++) {
                        if (s.equals(rightItems.get(k))) {
                            integerList.add(k);
                            break;
                        }
                    }
                }
                initialConnections.put(i, integerList);
            }
        }

        // A saved record map replaces the empty one so further links extend the saved state.
        if (listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMapListMapAnswer09().size() > 0) {
            mapListAnswer09 = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMapListMapAnswer09();
        }

        lineMultipleView.setInitialConnections(initialConnections);

        // 设置连线监听器
        lineMultipleView.setOnConnectionListener(new OnConnectionListener() {
            @Override
            public void onConnectionCorrect(List<String> leftItems, String leftLabel, String rightLabel) {
                Log.d("Connection", "连线正确: " + leftLabel + " -> " + rightLabel);
                // Adds {label, isCorrect "1"} for this right label unless the left item already
                // has it.
                List<Map<String, Object>> mapList = mapListAnswer09.get(leftLabel);
                Map<String, Object> map = new HashMap<>();
                if (mapList != null && mapList.size() > 0) {
                    boolean hasConnection = false;
                    for (int i = 0; i < mapList.size(); i++) {
                        String label = mapList.get(i).get("label").toString();
                        if (rightLabel.equals(label)) {
                            hasConnection = true;
                            break;
                        }
                    }
                    if (!hasConnection) {
                        map.put("label", rightLabel);
                        map.put("isCorrect", "1");
                        mapList.add(map);
                        // mapList is the list held in mapListAnswer09, so adding to it already
                        // updates that map; the list is also put into mapListAnswer11_09.
                        ExamAnswerSheetActivity.instance.mapListAnswer11_09.put(leftLabel, mapList);
                    }
                } else {
                    // A left item whose record list is still empty takes its first record here.
                    map.put("label", rightLabel);
                    map.put("isCorrect", "1");
                    mapList.add(map);
                    mapListAnswer09.put(leftLabel, mapList);
                }
                // The same right label is then removed from every other left item, keeping one
                // owner per right label.
                for (int i = 0; i < leftItems.size(); i++) {
                    if (!leftLabel.equals(leftItems.get(i))) {
                        List<Map<String, Object>> mapList1 = mapListAnswer09.get(leftItems.get(i));
                        if (mapList1 != null && mapList1.size() > 0) {
                            for (int j = 0; j < mapList1.size(); j++) {
                                String label = mapList1.get(j).get("label").toString().trim();
                                if (label.equals(rightLabel)) {
                                    mapList1.remove(j);
                                    mapListAnswer09.put(leftItems.get(i), mapList1);
                                }
                            }
                        }
                    }
                }
                // Rescores after every change, using the count of right items.
                oneToManyConnectionsCalculateScore(leftItems, rightItems.size(), score);
            }

            @Override
            public void onConnectionWrong(List<String> leftItems, String leftLabel, String rightLabel) {
                Log.d("Connection", "连线错误: " + leftLabel + " -> " + rightLabel);
                // Wrong links are recorded the same way with isCorrect "0", so they appear in the
                // answer but earn nothing.
                List<Map<String, Object>> mapList = mapListAnswer09.get(leftLabel);
                Map<String, Object> map = new HashMap<>();
                if (mapList != null && mapList.size() > 0) {
                    boolean hasConnection = false;
                    for (int i = 0; i < mapList.size(); i++) {
                        String label = mapList.get(i).get("label").toString();
                        if (rightLabel.equals(label)) {
                            hasConnection = true;
                            break;
                        }
                    }
                    if (!hasConnection) {
                        map.put("label", rightLabel);
                        map.put("isCorrect", "0");
                        mapList.add(map);
                        ExamAnswerSheetActivity.instance.mapListAnswer11_09.put(leftLabel, mapList);
                    }
                } else {
                    map.put("label", rightLabel);
                    map.put("isCorrect", "0");
                    mapList.add(map);
                    mapListAnswer09.put(leftLabel, mapList);
                }

                for (int i = 0; i < leftItems.size(); i++) {
                    if (!leftLabel.equals(leftItems.get(i))) {
                        List<Map<String, Object>> mapList1 = mapListAnswer09.get(leftItems.get(i));
                        if (mapList1 != null && mapList1.size() > 0) {
                            for (int j = 0; j < mapList1.size(); j++) {
                                String label = mapList1.get(j).get("label").toString().trim();
                                if (label.equals(rightLabel)) {
                                    // 移除其他左项上的同一右项连线
                                    mapList1.remove(j);
                                    mapListAnswer09.put(leftItems.get(i), mapList1);
                                }
                            }
                        }
                    }
                }
                oneToManyConnectionsCalculateScore(leftItems, rightItems.size(), score);
            }
        });

        // 设置所有连线完成监听器
        lineMultipleView.setOnAllConnectionsCompleteListener(isAllCorrect -> {
            // Only a fully correct set puts the full score into mapScore; otherwise mapScore keeps
            // the value from the last rescore.
            if (isAllCorrect) {
                Log.d("Connections", "所有连线完成且全部正确！");

                List<String> singleScoreList = new ArrayList<>();
                singleScoreList.add(score);
                mapScore.put(topicIndex, singleScoreList);
            } else {
                Log.d("Connections", "所有连线完成，但有错误！");
            }
        });

        return taskOneToManyConnectionsRoot;
    }

    public void oneToManyConnectionsCalculateScore(List<String> leftItems, int rightItems, String score) {
        // Acts only when the current question is type 9. Each correct link earns score divided by
        // the number of right items: score 6 with three right items gives 2 per link, so two
        // correct links make 4.0.
        if ("9".equals(listExamOrientedInfoBean.get(topicIndex).getAnswerType())) {
            float fAllScore = Float.parseFloat(score);
            float sScoreNode = fAllScore / rightItems;
            float checkScore = 0;

            String s11 = "";
            for (int i = 0; i < leftItems.size(); i++) {
                // Every left label needs a record list in mapListAnswer09, which the page build
                // provides.
                List<Map<String, Object>> mapList = mapListAnswer09.get(leftItems.get(i));
                List<String> listS = new ArrayList<>();
                for (int j = 0; j < mapList.size(); j++) {
                    if ("1".equals(mapList.get(j).get("isCorrect").toString().trim())) {
                        checkScore = checkScore + sScoreNode;
                    }
                    listS.add(mapList.get(j).get("label").toString().trim());
                }
                // Slot entry i gets left item i's labels in record order, the form the page reads
                // back as saved connections.
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListListAnswer09().set(i, listS);
                String s = "";
                for (int j = 0; j < listS.size(); j++) {
                    s = s + listS.get(j);
                }
                // Left items with links add index plus labels, e.g. "1XY,2Z"; items without links
                // add nothing, and a trailing comma is cut below.
                if (!"".equals(s)) {
                    if (i == leftItems.size() - 1) {
                        s = (i + 1) + s;
                    } else {
                        s = (i + 1) + s + ",";
                    }
                    s11 = s11 + s;
                }
            }
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMapListMapAnswer09(mapListAnswer09);
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore(String.valueOf(checkScore));
            // s11 has content here because the left item just linked has at least one label.
            if (",".equals(s11.substring(s11.length() - 1, s11.length()))) {
                s11 = s11.substring(0, s11.length() - 1);
            }
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(s11);

            // 保存每小题的得分
            List<String> listScore = new ArrayList<>();
            listScore.add(String.valueOf(checkScore));
            mapScore.put(topicIndex, listScore);
        }
    }

    private View taskMeshSelectQuestion() throws JSONException {
        return baseTaskMeshSelectQuestion(mapExamOrientedInfoBean.get(topicIndex));
    }

    public View baseTaskMeshSelectQuestion(ExamOrientedInfoBean examOrientedInfoBean) {
        // Builds a grid-marking page: the answer's "list" holds rows of cells, each with x, y and
        // a "type", and every cell carries a result the student cycles by tapping. Each tap
        // rescores the whole grid on a new thread and stores the grid as JSON in both the answer
        // detail and the slot answer, which is also how a rebuilt page restores it.
        View taskMeshSelectQuestionRoot = View.inflate(this, R.layout.task_mesh_select_question, null);
        LinearLayout llTaskMeshSelectQuestionLayout = taskMeshSelectQuestionRoot.findViewById(R.id.ll_task_mesh_select_question_layout);
        // The grid layout spans the width reported by Tools.getScreenWidth.
        llTaskMeshSelectQuestionLayout.setLayoutParams(new LinearLayout.LayoutParams(Tools.getScreenWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView tvOrderNum = taskMeshSelectQuestionRoot.findViewById(R.id.tv_task_mesh_select_question_order_num);
        TextView tvHint = taskMeshSelectQuestionRoot.findViewById(R.id.tv_task_mesh_select_question_prompt);

        List<MeshSelectQuestionBean> meshSelectQuestionBeanList09/*即用于展示，又用于获取答案*/ = new ArrayList<>();

        Map<String, Object> map = Tools.getMap(examOrientedInfoBean.getAnswer());

        tvOrderNum.setText(examOrientedInfoBean.getOrderNum());

        // The full mark comes from the top-level "score" of the answer field, while most other
        // types read it from the nested answer.
        String score = map.get("score").toString().trim();

        String styleValue = map.get("styleValue").toString().trim();
        Map<String, Object> mapGroup = Tools.getMap(map.get("answer").toString().trim());
        List<String> listGroup = Tools.getListStr(mapGroup.get("list").toString().trim());

        // styleValue picks the prompt here and the marking cycle in the click handler.
        if ("1".equals(styleValue)) {
            tvHint.setText("请点击下方网格，选择正确答案");
        } else if ("2".equals(styleValue)) {
            tvHint.setText("请点击下方网格，选择错误答案");
        } else if ("3".equals(styleValue)) {
            tvHint.setText("请点击下方网格，选择答案\n点击一次对号，二次错号，三次清空");
        }

        float singleScore = Float.parseFloat(score);

        RecyclerView rlvTaskMeshSelectQuestion = taskMeshSelectQuestionRoot.findViewById(R.id.rlv_task_mesh_select_question);
        // The grid has as many columns as the first row has cells.
        GridLayoutManager gridLayoutManager09 = new GridLayoutManager(this, Tools.getList(listGroup.get(0)).size());
        rlvTaskMeshSelectQuestion.setLayoutManager(gridLayoutManager09);
        // Drops a decoration at index 0 so cells have no default gap.
        if (rlvTaskMeshSelectQuestion.getItemDecorationCount() > 0) {
            rlvTaskMeshSelectQuestion.removeItemDecorationAt(0);
        }

        // No saved answer: cells come from the answer rows, all starting with result "3", and
        // indexPosition is the column within the row.
        if ("".equals(listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMyAnswer())) {
            for (int i = 0; i < listGroup.size(); i++) {
                for (int j = 0; j < Tools.getList(listGroup.get(i)).size(); j++) {
                    meshSelectQuestionBeanList09.add(new MeshSelectQuestionBean("" + (j),
                            Tools.getList(listGroup.get(i).trim()).get(j).get("x").toString().trim(),
                            Tools.getList(listGroup.get(i).trim()).get(j).get("y").toString().trim(),
                            Tools.getList(listGroup.get(i).trim()).get(j).get("type").toString().trim(),
                            "3"
                    ));
                }
            }
        } else {
            // A saved answer is the 2D JSON written by an earlier tap, so cells come back with
            // their stored indexPosition and result.
            List<String> listListAnswer09 = Tools.getListStr(listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMyAnswer());
            for (int i = 0; i < listListAnswer09.size(); i++) {
                List<Map<String, Object>> listMap = Tools.getList(listListAnswer09.get(i));
                for (int j = 0; j < listMap.size(); j++) {
                    meshSelectQuestionBeanList09.add(new MeshSelectQuestionBean(listMap.get(j).get("indexPosition").toString().trim(),
                            listMap.get(j).get("x").toString().trim(),
                            listMap.get(j).get("y").toString().trim(),
                            listMap.get(j).get("type").toString().trim(),
                            listMap.get(j).get("result").toString().trim()
                    ));
                }
            }
        }

        mapEachMinorScore.put(topicIndex, singleScore);

        MeshSelectQuestionAdapter meshSelectQuestionAdapter09 = new MeshSelectQuestionAdapter(this, meshSelectQuestionBeanList09, styleValue);
        rlvTaskMeshSelectQuestion.setAdapter(meshSelectQuestionAdapter09);

        meshSelectQuestionAdapter09.setItemOnClickListener((v, position) -> {
            /*点击后的答案*/
            String result = "";
            // Style 1 toggles between "3" and "1"; a cell in any other state gets an empty result.
            if ("1".equals(styleValue)) {/*选择正确答案：空与对号之间切换*/
                if (!"3".equals(meshSelectQuestionBeanList09.get(position).getResult())) {
                    if ("1".equals(meshSelectQuestionBeanList09.get(position).getResult())) {
                        result = "3";
                    }
                } else {
                    result = "1";
                }
            } else if ("2".equals(styleValue)) {/*选择错误答案：空与错号之间切换*/
                // Style 2 toggles between "3" and "2" the same way.
                if (!"3".equals(meshSelectQuestionBeanList09.get(position).getResult())) {
                    if ("2".equals(meshSelectQuestionBeanList09.get(position).getResult())) {
                        result = "3";
                    }
                } else {
                    result = "2";
                }
            } else if ("3".equals(styleValue)) {/*混合模式，点击一次对号 二次错号 三次不显示*/
                // Style 3 cycles "3" to "1" to "2" and back to "3".
                if ("3".equals(meshSelectQuestionBeanList09.get(position).getResult())) {
                    result = "1";
                } else if ("1".equals(meshSelectQuestionBeanList09.get(position).getResult())) {
                    result = "2";
                } else if ("2".equals(meshSelectQuestionBeanList09.get(position).getResult())) {
                    result = "3";
                }
            }
            // The tapped cell is replaced by a new bean whose indexPosition is its flat position.
            meshSelectQuestionBeanList09.set(position, new MeshSelectQuestionBean("" + (position),
                    meshSelectQuestionBeanList09.get(position).getX(),
                    meshSelectQuestionBeanList09.get(position).getY(),
                    meshSelectQuestionBeanList09.get(position).getType(),
                    result));

            meshSelectQuestionAdapter09.notifyDataSetChanged();

            // Scoring runs off the UI thread and writes mapScore and the bean from there.
            new Thread(() -> {
                int correct = 0;
                int wrong = 0;
                // Cells of type "1" and "2" need an answer and count toward count; a type "3" cell
                // only adds a wrong when its result is not "3".
                int count = 0;/*需要作答的格子数*/
                for (int i = 0; i < meshSelectQuestionBeanList09.size(); i++) {
                    String type = meshSelectQuestionBeanList09.get(i).getType();
                    String result1 = meshSelectQuestionBeanList09.get(i).getResult();

                    if ("2".equals(type)) {/*错号*/
                        count = count + 1;
                        if (type.equals(result1)) {
                            correct = correct + 1;
                        } else {
                            wrong = wrong + 1;
                        }
                    } else if ("1".equals(type)) {/*对号*/
                        count = count + 1;
                        if (type.equals(result1)) {
                            correct = correct + 1;
                        } else {
                            wrong = wrong + 1;
                        }
                    } else if ("3".equals(type)) {/*空*/
                        if (!type.equals(result1)) {
                            wrong = wrong + 1;
                        }
                    }
                }
                // Wrong marks cancel correct ones, floored at 0, and the net is paid at
                // score/count per cell: score 8 over 4 cells with 3 correct and 1 wrong gives 2 ×
                // 2 = 4.0.
                if ((correct - wrong) < 0) {
                    correct = 0;
                } else {
                    correct = correct - wrong;
                }
                float score1 = correct * (Float.valueOf(score) / count);
                List<String> listScore = new ArrayList<>();
                listScore.add(String.valueOf(score1));
                mapScore.put(topicIndex, listScore);
                //保存每一题的作答情况
                List<List<Map<String, Object>>> listParent = convertTo2DList(meshSelectQuestionBeanList09, Tools.getList(listGroup.get(0)).size());
                listExamAnswerJsonBean.get(topicIndex).getAnswerDetail().get(0).setAnswerText(new Gson().toJson(listParent));
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(new Gson().toJson(listParent));
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore(String.valueOf(score1));
            }).start();
        });
        return taskMeshSelectQuestionRoot;
    }

	
	/**
	 * 将答案的内容赋值到目录
	 */
	@SuppressWarnings("all")
	public void setAnswerForJson(){
		// Copies each slot's answer into the detail with the same index, for every question rather
		// than only the current one. Type 10 writes "choice text"; type 11 writes one detail per
		// sub-question. Type 12 has no branch, since the grid page writes its detail itself.
		if(listExamAnswerJsonBean != null && listExamAnswerJsonBean.size() > 0){
			List<ExamMyAnswerBean> list = null;
			List<ExamAnswerDetailBean> listAnswerDetail = null;
			for(int i = 0; i < listExamAnswerJsonBean.size(); i++){
				listAnswerDetail = listExamAnswerJsonBean.get(i).getAnswerDetail();
				list = listExamAnswerJsonBean.get(i).getMyAnswerList();
				String answerType = listExamAnswerJsonBean.get(i).getAnswerType();
				if("1".equals(answerType)){//单选
					// Each detail takes its slot's answer; detail l and slot l come from the same
					// list entry in initMyAnswerJson.
					String multAnswer = "";
					for(int l = 0; l < list.size(); l++){
						ExamMyAnswerBean bean = list.get(l);
						multAnswer = bean.getMyAnswer();
						listAnswerDetail.get(l).setAnswerText(multAnswer);
					}
				}else if("2".equals(answerType)){//多选
					String multAnswer = "";
					for(int l = 0; l < list.size(); l++){
						ExamMyAnswerBean bean = list.get(l);
						multAnswer = bean.getMyAnswer();
						listAnswerDetail.get(l).setAnswerText(multAnswer);
					}
				}else if("3".equals(answerType)){//判断
					String multAnswer = "";
					for(int l = 0; l < list.size(); l++){
						ExamMyAnswerBean bean = list.get(l);
						multAnswer = bean.getMyAnswer();
						listAnswerDetail.get(l).setAnswerText(multAnswer);
					}
				}else if("4".equals(answerType)){//单排填空
					String multAnswer = "";
					for(int l = 0; l < list.size(); l++){
						ExamMyAnswerBean bean = list.get(l);
						multAnswer = bean.getMyAnswer();
						listAnswerDetail.get(l).setAnswerText(multAnswer);
					}
				}else if("5".equals(answerType)){//多排填空
					String multAnswer = "";
					for(int l = 0; l < list.size(); l++){
						ExamMyAnswerBean bean = list.get(l);
						multAnswer = bean.getMyAnswer();
						listAnswerDetail.get(l).setAnswerText(multAnswer);
					}
				}else if("6".equals(answerType)){//排序
					String multAnswer = "";
					for(int l = 0; l < list.size(); l++){
						ExamMyAnswerBean bean = list.get(l);
						multAnswer = bean.getMyAnswer();
						listAnswerDetail.get(l).setAnswerText(multAnswer);
					}
				}else if("7".equals(answerType)){//匹配
					String multAnswer = "";
					for(int l = 0; l < list.size(); l++){
						ExamMyAnswerBean bean = list.get(l);
						multAnswer = bean.getMyAnswer();
						listAnswerDetail.get(l).setAnswerText(multAnswer);
					}
				}else if("8".equals(answerType)){//完形填空
					
					String multAnswer = "";
					for(int l = 0; l < list.size(); l++){
						ExamMyAnswerBean bean = list.get(l);
						multAnswer = bean.getMyAnswer();
						listAnswerDetail.get(l).setAnswerText(multAnswer);
					}
				}else if("9".equals(answerType)){//单排大填空(含图片)
					
					String multAnswer = "";
					for(int l = 0; l < list.size(); l++){
						ExamMyAnswerBean bean = list.get(l);
						multAnswer = bean.getMyAnswer();
						listAnswerDetail.get(l).setAnswerText(multAnswer);
					}
				}else if("10".equals(answerType)){//单排模拟填空
					
					String multAnswer = "";
					for(int l = 0; l < list.size(); l++){
						ExamMyAnswerBean bean = list.get(l);
						multAnswer = bean.getMyAnswer();
						String multAnswer10 = bean.getInputText10();
						// Type 10 joins the choice and the typed text with a space: "B" and "cat"
						// give "B cat".
						listAnswerDetail.get(l).setAnswerText(multAnswer + " " + multAnswer10);
					}
				}else if("13".equals(answerType)){
					String multAnswer = "";
					for(int l = 0; l < list.size(); l++){
						ExamMyAnswerBean bean = list.get(l);
						multAnswer = bean.getMyAnswer();
						listAnswerDetail.get(l).setAnswerText(multAnswer);
					}
				}else if("11".equals(answerType)){//听说
					
					// Sub-question l's slot list fills detail l.
					List<List<ExamMyAnswerBean>> listAnswer = listExamAnswerJsonBean.get(i).getListMyAnswerList();
					for(int l = 0; l < listAnswer.size(); l++){
						List<ExamMyAnswerBean> listRead = listAnswer.get(l);
						
						if(listRead.size() != 0){
							String answerType11 = listRead.get(0).getAnswerType11();
							if("1".equals(answerType11)){
								List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listReadMyAnswer = listRead.get(0).getListExamMyAnswerItemReadBean();
								String muteanswer = "";
								// Non-empty item answers are joined with commas: ["A","","C"]
								// gives "A,C".
								for(int m = 0; m < listReadMyAnswer.size(); m++){
									ExamMyAnswerBean.ExamMyAnswerItemReadBean beanRead = listReadMyAnswer.get(m);
									String answerID = beanRead.getMyAnswer();
									if(!"".equals(answerID)){
										if(m == listReadMyAnswer.size() - 1){
											muteanswer = muteanswer + answerID;
										}else{
											muteanswer = muteanswer + answerID + ",";
										}
										
									}
								}
								
								listAnswerDetail.get(l).setAnswerText(muteanswer);
							}else if("2".equals(answerType11)){
								List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listReadMyAnswer = listRead.get(0).getListExamMyAnswerItemReadBean();
								String muteanswer = "";
								for(int m = 0; m < listReadMyAnswer.size(); m++){
									ExamMyAnswerBean.ExamMyAnswerItemReadBean beanRead = listReadMyAnswer.get(m);
									String answerID = beanRead.getMyAnswer();
									if(!"".equals(answerID)){
										if(m == listReadMyAnswer.size() - 1){
											muteanswer = muteanswer + answerID;
										}else{
											muteanswer = muteanswer + answerID + ",";
										}
									}
									
								}
								
								listAnswerDetail.get(l).setAnswerText(muteanswer);
							
							}else if("3".equals(answerType11)){
								List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listReadMyAnswer = listRead.get(0).getListExamMyAnswerItemReadBean();
								String muteanswer = "";
								for(int m = 0; m < listReadMyAnswer.size(); m++){
									ExamMyAnswerBean.ExamMyAnswerItemReadBean beanRead = listReadMyAnswer.get(m);
									String answerID = beanRead.getMyAnswer();
									if(!"".equals(answerID)){
										if(m == listReadMyAnswer.size() - 1){
											muteanswer = muteanswer + answerID;
										}else{
											muteanswer = muteanswer + answerID + ",";
										}
									}
								}
								
								listAnswerDetail.get(l).setAnswerText(muteanswer);
								
							}else if("4".equals(answerType11)){
								String muteanswer = "";
								muteanswer = listRead.get(0).getMyAnswer();
							
								listAnswerDetail.get(l).setAnswerText(muteanswer);
							}else if("5".equals(answerType11)){
								String muteanswer = "";
								muteanswer = listRead.get(0).getMyAnswer();
							
								listAnswerDetail.get(l).setAnswerText(muteanswer);
							}else if("6".equals(answerType11)){
								List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listReadMyAnswer = listRead.get(0).getListExamMyAnswerItemReadBean();
								String muteanswer = "";
								// Sub-type 6 joins each item's non-empty inputs with commas, then
								// joins the items the same way.
								for(int m = 0; m < listReadMyAnswer.size(); m++){
									ExamMyAnswerBean.ExamMyAnswerItemReadBean beanRead = listReadMyAnswer.get(m);
									List<String> listTxt = beanRead.getListInputText06();
									
									String answerID = "";
									if(listTxt != null && listTxt.size() > 0){
										for(int t = 0; t < listTxt.size(); t++){
											if(!"".equals(listTxt.get(t))){
												if(t == listTxt.size() - 1){
													answerID = answerID + listTxt.get(t);
												}else{
													answerID = answerID + listTxt.get(t) + ",";
												}
											}
																					
										}
									}											
									if(!"".equals(answerID)){
										if(m == listReadMyAnswer.size() - 1){
											muteanswer = muteanswer + answerID;
										}else{
											muteanswer = muteanswer + answerID + ",";
										}
									}
									
								}
								
								listAnswerDetail.get(l).setAnswerText(muteanswer);
							}else if("8".equals(answerType11)){
								String muteanswer = "";
								muteanswer = listRead.get(0).getMyAnswer();
							
								listAnswerDetail.get(l).setAnswerText(muteanswer);
							}else if("9".equals(answerType11)){
								String muteanswer = "";
								muteanswer = listRead.get(0).getMyAnswer();
							
								listAnswerDetail.get(l).setAnswerText(muteanswer);
							}else if("10".equals(answerType11)){
								String muteanswer = "";
								// Sub-type 10 walks every blank slot: a choice is followed by a
								// space and the text, and a blank choice leaves only the text, so
								// ("A","x") and ("","y") give "A x,y".
								for(int m = 0; m < listRead.size(); m++){
									String answerteam = listRead.get(m).getMyAnswer();
									String userextra = listRead.get(m).getInputText10();
									if(m == listRead.size() -1){
										muteanswer = muteanswer + (("".equals(answerteam)) ? "" : (answerteam + " ")) + userextra;
									}else{
										muteanswer = muteanswer + (("".equals(answerteam)) ? "" : (answerteam + " ")) + userextra + ",";								
									}
								}
								listAnswerDetail.get(l).setAnswerText(muteanswer);
							}else if("13".equals(answerType11)){
								List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listReadMyAnswer = listRead.get(0).getListExamMyAnswerItemReadBean();
								String muteanswer = "";
								for(int m = 0; m < listReadMyAnswer.size(); m++){
									ExamMyAnswerBean.ExamMyAnswerItemReadBean beanRead = listReadMyAnswer.get(m);
									String answerID = beanRead.getMyAnswer();
									if(!"".equals(answerID)){
										if(m == listReadMyAnswer.size() - 1){
											muteanswer = muteanswer + answerID;
										}else{
											muteanswer = muteanswer + answerID + ",";
										}
									}
									
								}
								
								listAnswerDetail.get(l).setAnswerText(muteanswer);
							}
						}
						
					}
				}
			}
		}
	}

    //各个题目累积分值计算（传入集合中计算出总分值）
    public void eachQuestionCalculateScore() {
        // Recomputes every question's score from its slots: most types add the slots' myScore, an
        // empty score counting as 0, while types 4 and 5 take the last slot's score, and they have
        // only one. Types without a branch keep their score.
        if (listExamAnswerJsonBean != null && listExamAnswerJsonBean.size() > 0) {
            for (int k = 0; k < listExamAnswerJsonBean.size(); k++) {
                List<ExamMyAnswerBean> myAnswerList = listExamAnswerJsonBean.get(k).getMyAnswerList();
                String answerType = listExamAnswerJsonBean.get(k).getAnswerType();
                if ("1".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        totalMyScore += Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("2".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        totalMyScore += Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("3".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        totalMyScore += Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("4".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    //只取最后一项的分值
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        totalMyScore = Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("5".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    //只取最后一项的分值
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        totalMyScore = Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("6".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        totalMyScore += Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("7".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        totalMyScore += Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("8".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        totalMyScore += Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("9".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        totalMyScore += Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("10".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        totalMyScore += Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("12".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        totalMyScore += Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("13".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        totalMyScore += Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("11".equals(answerType)) {
                    //按小题分别计算分值后汇总
                    List<List<ExamMyAnswerBean>> listMyAnswerList = listExamAnswerJsonBean.get(k).getListMyAnswerList();
                    // For type 11 the item scores of each option-based or sub-type 6 sub-question
                    // are summed into its first slot; sub-types 4, 5, 8 and 9 keep the slot score
                    // their page wrote, and sub-type 10 keeps each blank slot's own score.
                    for (int m = 0; m < listMyAnswerList.size(); m++) {
                        List<ExamMyAnswerBean> examMyAnswerBeanList = listMyAnswerList.get(m);
                        if (examMyAnswerBeanList.size() != 0) {
                            if ("1".equals(examMyAnswerBeanList.get(0).getAnswerType11())) {
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeanList.get(0).getListExamMyAnswerItemReadBean();
                                float totalMyScore = 0;
                                String myScore;
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    myScore = listExamMyAnswerItemReadBean.get(i).getMyScore();
                                    myScore = "".equals(myScore) ? "0" : myScore;
                                    totalMyScore += Float.parseFloat(myScore);
                                }
                                //填入总分值
                                examMyAnswerBeanList.get(0).setMyScore(String.valueOf(totalMyScore));
                            } else if ("2".equals(examMyAnswerBeanList.get(0).getAnswerType11())) {
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeanList.get(0).getListExamMyAnswerItemReadBean();
                                float totalMyScore = 0;
                                String myScore;
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    myScore = listExamMyAnswerItemReadBean.get(i).getMyScore();
                                    myScore = "".equals(myScore) ? "0" : myScore;
                                    totalMyScore += Float.parseFloat(myScore);
                                }
                                //填入总分值
                                examMyAnswerBeanList.get(0).setMyScore(String.valueOf(totalMyScore));
                            } else if ("3".equals(examMyAnswerBeanList.get(0).getAnswerType11())) {
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeanList.get(0).getListExamMyAnswerItemReadBean();
                                float totalMyScore = 0;
                                String myScore;
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    myScore = listExamMyAnswerItemReadBean.get(i).getMyScore();
                                    myScore = "".equals(myScore) ? "0" : myScore;
                                    totalMyScore += Float.parseFloat(myScore);
                                }
                                //填入总分值
                                examMyAnswerBeanList.get(0).setMyScore(String.valueOf(totalMyScore));
                            } else if ("4".equals(examMyAnswerBeanList.get(0).getAnswerType11())) {
                                String myScore = examMyAnswerBeanList.get(0).getMyScore();
                                examMyAnswerBeanList.get(0).setMyScore(myScore);
                            } else if ("5".equals(examMyAnswerBeanList.get(0).getAnswerType11())) {
                                String myScore = examMyAnswerBeanList.get(0).getMyScore();
                                examMyAnswerBeanList.get(0).setMyScore(myScore);
                            } else if ("6".equals(examMyAnswerBeanList.get(0).getAnswerType11())) {
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeanList.get(0).getListExamMyAnswerItemReadBean();
                                float totalMyScore = 0;
                                String myScore;
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    myScore = listExamMyAnswerItemReadBean.get(i).getMyScore();
                                    myScore = "".equals(myScore) ? "0" : myScore;
                                    totalMyScore += Float.parseFloat(myScore);
                                }
                                //填入总分值
                                examMyAnswerBeanList.get(0).setMyScore(String.valueOf(totalMyScore));
                            } else if ("8".equals(examMyAnswerBeanList.get(0).getAnswerType11())) {
                                String myScore = examMyAnswerBeanList.get(0).getMyScore();
                                examMyAnswerBeanList.get(0).setMyScore(myScore);
                            } else if ("9".equals(examMyAnswerBeanList.get(0).getAnswerType11())) {
                                String myScore = examMyAnswerBeanList.get(0).getMyScore();
                                examMyAnswerBeanList.get(0).setMyScore(myScore);
                            } else if ("10".equals(examMyAnswerBeanList.get(0).getAnswerType11())) {
                                //分值保持不变
                            } else if ("13".equals(examMyAnswerBeanList.get(0).getAnswerType11())) {
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeanList.get(0).getListExamMyAnswerItemReadBean();
                                float totalMyScore = 0;
                                String myScore;
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    myScore = listExamMyAnswerItemReadBean.get(i).getMyScore();
                                    myScore = "".equals(myScore) ? "0" : myScore;
                                    totalMyScore += Float.parseFloat(myScore);
                                }
                                //填入总分值
                                examMyAnswerBeanList.get(0).setMyScore(String.valueOf(totalMyScore));
                            }
                        }
                    }
                    // The topic score is the sum of every slot in every sub-question: slot totals
                    // 1.5 and 2.0 plus two blank slots of 1.0 give 5.5.
                    if (listMyAnswerList != null && listMyAnswerList.size() > 0) {
                        float allMyScoreSum = 0f;
                        for (int g = 0; g < listMyAnswerList.size(); g++) {
                            for (int h = 0; h < listMyAnswerList.get(g).size(); h++) {
                                String myScore = listMyAnswerList.get(g).get(h).getMyScore();
                                myScore = "".equals(myScore) ? "0" : myScore;
                                float myScoreFloat = Float.parseFloat(myScore);
                                allMyScoreSum += myScoreFloat;
                            }
                        }
                        listExamAnswerJsonBean.get(k).setScore(String.valueOf(allMyScoreSum));
                    }
                }
            }
        }
    }

    //保留一位小数
    public String floatRetainsOneDecimalPlace(float number) {
        // DecimalFormat rounds half-even and uses the default locale's separator; both sides of
        // every comparison go through here, so 2.96 and 3.0 both give "3.0" and match.
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(number);
    }

    /**
     * 删除给定Map中所有具有给定值的条目
     *
     * @param map   需要被处理的Map
     * @param value 需要删除的值
     */
    private static void removeEntriesWithValue(Map<String, String> map, Object value) {
        // Removing through the iterator deletes entries during iteration without a
        // ConcurrentModificationException.
        for (Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
             it.hasNext();
        ) {
            if (it.next().getValue().equals(value)) {
                it.remove();
            }
        }
    }

    /**
     * 将一维数组 转换为二维数组
     *
     * @param oneDimenArray 一维数组
     * @param rowNum        每组的元素个数
     * @return 二维数组
     */
    public static List<List<Map<String, Object>>> convertTo2DList(List<MeshSelectQuestionBean> oneDimenArray, int rowNum) {
        // Cuts the flat cell list into rows of rowNum, the last row taking the remainder: five
        // cells with rowNum 2 give rows of 2, 2 and 1. Each cell becomes a map with the keys the
        // grid page reads back.
        List<List<Map<String, Object>>> twoDimenArray = new ArrayList<>();              //新的二维数组

        int q = 0;
        List<Map<String, Object>> arrayColumn = new ArrayList<>();                                   //将一维数组中的数依次填入二维数组的每一组
        for (int i = 0; i < oneDimenArray.size(); i++) {
            MeshSelectQuestionBean meshSelectQuestionBean = oneDimenArray.get(i);

            Map<String, Object> stringMeshSelectQuestionBeanMap = new HashMap<>();
            stringMeshSelectQuestionBeanMap.put("indexPosition", meshSelectQuestionBean.getIndexPosition());
            stringMeshSelectQuestionBeanMap.put("x", meshSelectQuestionBean.getX());
            stringMeshSelectQuestionBeanMap.put("y", meshSelectQuestionBean.getY());
            stringMeshSelectQuestionBeanMap.put("type", meshSelectQuestionBean.getType());
            stringMeshSelectQuestionBeanMap.put("result", meshSelectQuestionBean.getResult());

            arrayColumn.add(stringMeshSelectQuestionBeanMap);
            q++;

            if (q % rowNum == 0 || i == oneDimenArray.size() - 1) {
                twoDimenArray.add(arrayColumn);
                arrayColumn = new ArrayList<>();
                q = 0;
            }
        }
        return twoDimenArray;
    }

    /**
     * Loads the paper on a worker thread; a ResponseCallback bound to this sheet receives the
     * result.
     */
    public void getQuestionList(String paper_id, String textbook_id) {

        createLoadingDialog();

        // The two ids are appended to the query as given.
        new Thread(() -> CustomerHttpClient.oKHttpGetRequest(this, "https://api.learning.example/student/homeworkclassbusywork/homeworkExamPaperPreviewById?paperId=" + paper_id + "&textbookId=" + textbook_id, new ResponseCallback(this))).start();
    }

    public void getWrongQuestionList(String question_ids) {
        // Posts the id string as JSON field questionIds. On a successful response the items become
        // questions in list order, then uploadJson builds their beans and initFirstQuestion shows
        // the first; an empty data string or list builds nothing.
        createLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("questionIds", question_ids);
        Tools.logLook("获取错题内容", "https://api.learning.example/student/homeworkclassbusywork/getWrongQuestionContent");

        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST,
                "https://api.learning.example/student/homeworkclassbusywork/getWrongQuestionContent",
                new JSONObject(map), object -> {
            Tools.logLook("获取错题内容", object.toString());
            Gson gson = new Gson();
            // The loading dialog is dismissed before parsing, so it also closes when parsing
            // fails.
            dismisProgressDialog();
            try {
                if (Tools.getJsonData(object)) {
                    // getString throws when "code" is missing, which lands in the catch and shows
                    // a toast.
                    object.getString("code");
                    String data = object.getString("data");
                    if (data != null && !"".equals(data)) {
                        List<Map<String, Object>> listMap = Tools.getList(data);

                        if (listMap != null && listMap.size() > 0) {
                            for (int j = 0; j < listMap.size(); j++) {
                                // Only questionId, answerType, stem and answerContent come from
                                // the response; the other fields stay empty.
                                ExamOrientedInfoBean examOrientedInfoBean = new ExamOrientedInfoBean(
                                        "",
                                        "",
                                        "",
                                        "",
                                        listMap.get(j).get("questionId").toString().trim(),
                                        "",
                                        "",
                                        listMap.get(j).get("answerType").toString().trim(),
                                        listMap.get(j).get("stem").toString().trim(),
                                        listMap.get(j).get("answerContent").toString().trim());
                                // Appended to the existing list; nothing in this class clears it
                                // between calls.
                                listExamOrientedInfoBean.add(examOrientedInfoBean);
                            }

                            uploadJson();
                            initFirstQuestion();
                        }
                    }
                }
            } catch (Exception e) {
                toast("获取错题内容失败," + e.toString());
                e.printStackTrace();
            }
        }, error -> {
            // A network error closes the dialog, shows a toast and hands the error to checkError.
            dismisProgressDialog();
            toast("获取错题内容失败," + String.valueOf(error));
            checkError(error);
        }) {
            //  用Map将头信息封装
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // Every request carries the device id header, passed through Tools.sendVolleyMap.
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    public void updateWrongQuestionRecommend(String student_id, String school_id, String question_id) {
        // Sends the corrected question as form fields. The loading dialog closes on a response
        // that Tools.getJsonData accepts or on an error; on any other response it stays up.
        createLoadingDialog();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.learning.example/student/homeworkclassbusywork/updateWrongQuestionRecommend",
                s -> {
                    Log.i("提交订正", s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (Tools.getJsonData(jsonObject)) {
                            dismisProgressDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
            checkError(error);
            toast("提交失败," + String.valueOf(error));
            dismisProgressDialog();
        })
        {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("studentId", student_id);
                hashMap.put("schoolId", school_id);
                hashMap.put("questionId", question_id);
                Log.i("提交订正", hashMap.toString());
                return hashMap;
            }
            //  用Map将头信息封装
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    //上传答题数据（按Map进行封装后上传）
    public void uploadJsonData() {
        // Submits the whole record for the newTask flow. Each bean is flattened into a map with
        // its answer details, and on success the completion screen opens 1500 ms later with
        // totalScore and paperTotalScore.
        createLoadingDialog();
        List<Map<String, Object>> list_answerJson = new ArrayList<>();
        for (int i = 0; i < listExamAnswerJsonBean.size(); i++) {
            Map<String, Object> map_answerJson = new HashMap<>();
            map_answerJson.put("questionId", listExamAnswerJsonBean.get(i).getQuestionId());
            map_answerJson.put("questionType", listExamAnswerJsonBean.get(i).getQuestionType());
            map_answerJson.put("answerType", listExamAnswerJsonBean.get(i).getAnswerType());
            map_answerJson.put("score", listExamAnswerJsonBean.get(i).getScore());
            map_answerJson.put("duration", listExamAnswerJsonBean.get(i).getDuration());
            map_answerJson.put("isWrong", listExamAnswerJsonBean.get(i).getIsWrong());
            map_answerJson.put("isAnsweredAll", listExamAnswerJsonBean.get(i).getIsAnsweredAll());
            map_answerJson.put("myAnswerList", listExamAnswerJsonBean.get(i).getMyAnswerList());
            map_answerJson.put("listMyAnswerList", listExamAnswerJsonBean.get(i).getListMyAnswerList());

            List<Map<String, Object>> list_examAnswerJsonChildrenBeans = new ArrayList<>();
            for (int j = 0; j < listExamAnswerJsonBean.get(i).getAnswerDetail().size(); j++) {
                Map<String, Object> map_examAnswerJsonChildrenBean = new HashMap<>();
                map_examAnswerJsonChildrenBean.put("num", listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getNum());
                map_examAnswerJsonChildrenBean.put("questionAnswerText", listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getQuestionAnswerText());
                map_examAnswerJsonChildrenBean.put("answerText", listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getAnswerText());
                list_examAnswerJsonChildrenBeans.add(map_examAnswerJsonChildrenBean);
            }
            map_answerJson.put("answerDetail", list_examAnswerJsonChildrenBeans);
            list_answerJson.add(map_answerJson);
        }
        // The request body is a copy whose answerJson holds the current list; mapUploadJson keeps
        // its answer beans.
        Map<String, Object> mapRequestJson = new HashMap<>(mapUploadJson);
        mapRequestJson.put("answerJson", list_answerJson);
        Tools.logLook("上传答题结果", "https://api.learning.example/student/homeworkclassbusywork/addRecord");
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST,
                "https://api.learning.example/student/homeworkclassbusywork/addRecord",
                new JSONObject(mapRequestJson), object -> {
            Tools.logLook("上传答题结果", object.toString());

            Gson gson = new Gson();
            dismisProgressDialog();
            try {
                if (Tools.getJsonData(object)) {
                    // Volley delivers responses on the main thread, so this Handler posts there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //延时后跳转至答题完成界面
                            Intent intent = new Intent(ExamAnswerSheetActivity.this, ExamOrientedAnswerCompletedActivity.class);

                            intent.putExtra("totalScore", totalScore);
                            intent.putExtra("paperTotalScore", paperTotalScore);
                            startActivity(intent);
                        }
                    }, 1500);
                }
            } catch (Exception e) {
                toast("提交失败," + e.toString());
                e.printStackTrace();
            }
        }, error -> {
            dismisProgressDialog();
            toast("提交失败," + String.valueOf(error));
            checkError(error);
        }) {
            //  用Map将头信息封装
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    public void uploadJsonDataHistory() {
        // History flow: only student, school, class and task ids, the begin and end times from
        // mapUploadJson and totalScore are sent, with no per-question answers.
        createLoadingDialog();
        String useUrl = "https://www.edu-platform.example/student/homeworkclassbusywork/addRecordHistory";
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
        // Sends array as jsonStr together with the student id and taskId as busyworkId; on success
        // the sheet finishes with RESULT_OK.
        createLoadingDialog();
        String useUrl = "https://www.edu-platform.example/student/homeworkstudentbusywork/temporaryAnswer";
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
        String useUrl = "https://www.edu-platform.example/student/homeworkclassbusywork/getHeartBeat?taskId=" + taskId;
        Tools.logLook("获取测试题", useUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, useUrl, response -> {
            Tools.logLook("获取测试题", response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean flag = Tools.getJsonData(jsonObject);
                if (flag) {
                    // Only data "0" counts as open. An empty pressType falls into the list branch,
                    // which first records the current question's answered flag; any other data
                    // shows the auto-submit dialog.
                    if ("0".equals(jsonObject.getString("data"))) {
                        if ("last".equals(pressType)) {
                            lastQuestion();
                        } else if ("next".equals(pressType)) {
                            nextQuestion();
                        } else {
                            isAnsweredAllMethod(topicIndex);
                            // The id is read from the list object stored in mapUploadJson, the
                            // same one as listExamAnswerJsonBean.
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
        // Single-button notice: the cancel button is hidden, touches outside don't close it, and
        // confirming submits with addStudentTestCoursePlanRecord(0), which ends on the
        // test-completed screen.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exam_oriented_submit_layout);

        Window window = dialog.getWindow();
        if (window != null) {
            // A colour with alpha 00 gives a fully transparent window background, while dimAmount
            // 0.5 darkens what lies behind.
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
        // Submits a test. verifySubmission runs first so scores, flags, end time and duration are
        // current. jsonStr is cleared before the copy is serialized, so the snapshot carries an
        // empty jsonStr instead of an older one; that snapshot then goes out as jsonStr and is
        // also kept in mapUploadJson.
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
                mapAnswerDetail.put("num", listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getNum());
                mapAnswerDetail.put("questionAnswerText", listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getQuestionAnswerText());
                mapAnswerDetail.put("answerText", listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getAnswerText());
                listMapAnswerDetail.add(mapAnswerDetail);
            }
            mapAnswerJson.put("answerDetail", listMapAnswerDetail);
            listMapAnswerJson.add(mapAnswerJson);
        }
        // topicIndex travels with the record.
        mapUploadJson.put("topicIndex", topicIndex);
        Map<String, Object> mapRequestJson = new HashMap<>(mapUploadJson);
        mapRequestJson.put("answerJson", listMapAnswerJson);
        mapRequestJson.put("jsonStr", new Gson().toJson(mapRequestJson));
        mapUploadJson.put("jsonStr", mapRequestJson.get("jsonStr"));

        String useUrl = "https://www.edu-platform.example/student/homeworkclassbusywork/addStudentTestCoursePlanRecord";
        Tools.logLook("上传答题结果", useUrl);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, useUrl,
                new JSONObject(mapRequestJson), response -> {
            Tools.logLook("上传答题结果", response.toString());
            dismisProgressDialog();
            try {
                boolean flag = Tools.getJsonData(response);
                if (flag) {
                    // type 1 just closes the sheet; any other type waits 200 ms, finishes the
                    // question list screen if one is open and opens the test-completed screen.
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

    /**
     * Shows a two-button dialog. The first button acts on clickType: 1 leaves answering, storing
     * or submitting by task type; 3 moves to the next question in correction without counting it;
     * 4 opens the correction-complete screen; 5 leaves correction; 2 does nothing. The second
     * button reopens the float ball for clickType 1 and uploads for clickType 2.
     */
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
        // clickType 2 gets a grey first button, every other type a green one.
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
                        // A new task is stored only after the student has moved past the first
                        // question; otherwise the sheet just closes.
                        if (listExamOrientedInfoBean.size() > 0 && topicIndex > 0) {
                            mapUploadJson.put("topicIndex", topicIndex);
                            // topicIndex is put into the record before it is serialized.
                            temporaryStorageAnswer(new Gson().toJson(mapUploadJson));
                        } else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    } else if ("testTask".equals(isTaskType) && "1".equals(busyworkStatus)) {
                        // A running test submits with type 1, which closes the sheet after
                        // success.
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
                    // Moves on as nextJump does, without timing, scoring or the correction report.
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
                    // Staying in a reviewed test brings back the float ball removed before the
                    // dialog.
                    if ("testTask".equals(isTaskType) && "2".equals(busyworkStatus)) {
                        FloatBallView.getInstance(this).createFloatView(floatBallViewType);
                    }
                } else if (clickType == 2) {
                    if ("newTask".equals(isTaskType)) {
                        // Only newTask and historyTask upload; other task types do nothing here.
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
        // The back key shows the exit dialog instead of leaving; super.onKeyDown is not called for
        // it, so the dialog's buttons decide whether the sheet closes.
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
