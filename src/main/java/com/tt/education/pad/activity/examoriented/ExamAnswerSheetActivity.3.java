package com.tt.education.pad.activity.examoriented;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.utils.FunctionUtils;
import com.tt.education.pad.view.FloatBallView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 *Desc:  考试答题页面
 */
public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Answer sheet for an exam with two modes, chosen by isDrag: answering and correction.
     */
    private TextView tv_activity_exam_answer_sheet_title;
    private TextView tv_activity_exam_answer_sheet_unresolved_questions_num;
    private ImageView iv_activity_exam_answer_sheet_last_question;
    private ImageView iv_activity_exam_answer_sheet_next_question;
    private RecyclerView rlv_activity_exam_answer_sheet_body;
    private ExamAnswerSheetIndexAdapter examAnswerSheetIndexAdapter;
    /**
     * Zero-based. Answering mode shows it as "index+1/total". Correction mode shows the count
     * left, including the current question. With 5 questions at index 1 that is "2/5" or "4".
     */
    public int topicIndex = 0;//每道题从0开始
    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;
    public Map<String, Object> mapUploadJson;
    String minorQuestionsStartTime;//每小题作答开始时间
    private String minorQuestionsEndTime;//每小题作答结束时间
    private String minorQuestionsDuration;//每小题时长
    String answerQuestionsStartTime, answerQuestionsEndTime;//考试作答的开始时间,考试作答的结束时间
    private WebView wv_activity_exam_answer_sheet_rich_textview;
    private RecyclerView rlv_activity_exam_answer_sheet_drag_body;
    private int answerAmendNum = 0;//订正正确的总数
    List<ExamOrientedInfoBean> listExamOrientedInfoBean = new ArrayList<>();
    Map<Integer, View> mapTaskView = new HashMap<>();//每个任务的view
    public Map<Integer, String> mapManyIndex = new HashMap<>();//已浏览过的题目下标
    public float totalScore = 0;//总分
    /**
     * 1 is answering and 2 is correction. It picks the list view, the counter format, whether the
     * title shows and which exit prompt appears. Other values match neither branch.
     */
    private int isDrag = 1;//1为作答，2为订正
    /**
     * Keyed by question index. verifySubmission unboxes get(m) for every m from 0 to size-1, so
     * the keys must run contiguously from 0.
     */
    private Map<Integer, Float> mapEachMinorScore = new LinkedHashMap<>();
    String paperId = "";//考试试卷id
    private String textbookId = "";//教材版本id
    public String isTaskType = "";//是否是任务
    public String busyworkStatus = "";//任务的作答状态

    /**
     * Builds the screen for the question at topicIndex, which need not be 0. The adapter is
     * recreated over mapTaskView and attached to the list that matches the mode.
     */
    public void initFirstQuestion() {
        if (listExamOrientedInfoBean.size() > 0) {
            ExamOrientedInfoBean examOrientedInfoBean = listExamOrientedInfoBean.get(topicIndex);
            if (isDrag == 1) {
                tv_activity_exam_answer_sheet_unresolved_questions_num.setText((topicIndex + 1) + "/" + listExamOrientedInfoBean.size());
                tv_activity_exam_answer_sheet_title.setVisibility(View.VISIBLE);
                tv_activity_exam_answer_sheet_title.setText(examOrientedInfoBean.getModuleName());
            } else if (isDrag == 2) {
                tv_activity_exam_answer_sheet_unresolved_questions_num.setText(String.valueOf((listExamOrientedInfoBean.size() - topicIndex)));
                tv_activity_exam_answer_sheet_title.setVisibility(View.GONE);
                // Only correction mode renders the stem in the WebView.
                setWebView(listExamOrientedInfoBean.get(topicIndex).getStem());
            }
            sendView(examOrientedInfoBean);

            examAnswerSheetIndexAdapter = new ExamAnswerSheetIndexAdapter(mapTaskView);
            if (isDrag == 1) {
                rlv_activity_exam_answer_sheet_body.setAdapter(examAnswerSheetIndexAdapter);
            } else if (isDrag == 2) {
                rlv_activity_exam_answer_sheet_drag_body.setAdapter(examAnswerSheetIndexAdapter);
            }
        } else {
            toast("暂无数据");
        }
        // Also runs when the list is empty, where a size of 0 gets the next arrow. A single
        // question shows the submit icon from the start.
        if (listExamOrientedInfoBean.size() == 1) {
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.mipmap.tiwen_tijiao);
        } else {
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.drawable.press_next_selector);
        }
    }


    //切换content到富文本控件
    public void setWebView(String describe) {
        WebSettings settingsTask = wv_activity_exam_answer_sheet_rich_textview.getSettings();
        settingsTask.setDefaultFontSize(15);
        settingsTask.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        settingsTask.setBuiltInZoomControls(false);//隐藏缩放控件
        settingsTask.setSupportZoom(false);// 是否可以缩放，默认true
        settingsTask.setJavaScriptEnabled(true);
        // Colour 0 is fully transparent, so the page draws over the layout behind it.
        wv_activity_exam_answer_sheet_rich_textview.setBackgroundColor(0);
        wv_activity_exam_answer_sheet_rich_textview.getBackground().setAlpha(0);
        wv_activity_exam_answer_sheet_rich_textview.loadDataWithBaseURL(null, describe, "text/html", "UTF-8", null);

    }
    

    //对body处添加滑动事件
    public void initCover() {
        // One-element arrays are used because the touch lambda may only capture effectively final
        // locals, yet this state must change between events.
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
                    // The start point and starting top are recorded only on the first touch ever.
                    // Later drags still measure dy from that first point.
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
                    fingersY1[0] = motionEvent.getY();//滑动后的位置
                    // Direction compares finger positions relative to body, which itself moves as
                    // its margin changes.
                    if (fingersY1[0] > fingersY[0]) {
                        Log.d("滑动", "下滑" + (top[0] + dy) + "必须大于" + top[0]);
                        // Both conditions hold only for a negative dy, so the margin set here
                        // stays above the first recorded top.
                        if (dy<top[0]&&(top[0] + dy)<top[0]){
                            // A fresh params object replaces the one from the layout, so body
                            // keeps only this top margin and a wrap-content size.
                            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            linearParams.setMargins(0, top[0] + dy, 0, 0);
                            body.setLayoutParams(linearParams);
                        }
                    } else {
                        Log.d("滑动", "上滑" + (top[0] + dy));
                        // Keeps the new top margin above 0, so body cannot be dragged past the
                        // container's top edge.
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
            // Consuming every event keeps ACTION_MOVE arriving after ACTION_DOWN.
            return true;
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_exam_answer_sheet_back: {//返回按钮
                // Taps in quick succession are ignored, here and for every button below.
                if (!FunctionUtils.isFastDoubleClick()) {
                    if (isDrag == 1) {
                        // The float ball is removed before the dialog shows, so it is gone even if
                        // the user chooses to keep answering.
                        if ("testTask".equals(isTaskType) && "2".equals(busyworkStatus)) {
                            FloatBallView floatBallView = FloatBallView.getInstance(this);
                            floatBallView.removeFloatView();
                        }
                        showCustomDialog("温馨提示", "确认中途退出任务吗，将不记录成绩", "确认退出", "继续作答",1);
                    } else if (isDrag == 2) {
                        showCustomDialog("温馨提示", "确认退出订正吗？", "确认退出", "继续作答",5);
                    }
                }
            }

            break;
            case R.id.iv_activity_exam_answer_sheet_last_question: {//上一题
                if (!FunctionUtils.isFastDoubleClick()) {
                    // For a task in status "1", the move goes through getHeartBeat with "last"
                    // instead of calling lastQuestion here.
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
                            // On the last question the heartbeat gets "", the same argument
                            // nextQuestion passes when a task reaches its last question.
                            if (listExamOrientedInfoBean.size() == (topicIndex + 1)){
                                getHeartBeat("");
                            }else {
                                getHeartBeat("next");
                            }
                        } else {
                            nextQuestion();
                        }
                    } else if (isDrag == 2) {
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
        topicIndex--;
        // Marks the question now shown as visited, as nextQuestion does after advancing.
        mapManyIndex.put(topicIndex, "1");
        // The previous arrow hides on the first question. The next arrow returns to its normal
        // icon whenever this is not the last question.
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
        if (topicIndex < (listExamOrientedInfoBean.size() - 1)) {
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.drawable.press_next_selector);
        }

        ExamOrientedInfoBean examOrientedInfoBean = listExamOrientedInfoBean.get(topicIndex);
        //更新当前试题类型
        tv_activity_exam_answer_sheet_title.setText(examOrientedInfoBean.getModuleName());

        sendView(examOrientedInfoBean);
        if (isDrag == 1) {
            rlv_activity_exam_answer_sheet_body.getLayoutManager().scrollToPosition(topicIndex);
        } else if (isDrag == 2) {
            rlv_activity_exam_answer_sheet_drag_body.getLayoutManager().scrollToPosition(topicIndex);
        }
        examAnswerSheetIndexAdapter.notifyItemChanged(topicIndex);
    }

    //下一题
    public void nextQuestion() {
        if (listExamOrientedInfoBean.size() <= 0) {
            return;
        }
        // On the last question topicIndex does not move. The sheet is scored, then a task goes to
        // getHeartBeat("") and anything else opens the question list.
        if (topicIndex == (listExamOrientedInfoBean.size() - 1)) {//最后一题
            if (listExamOrientedInfoBean.size() == 1) {
                iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
            } else {
                if (isDrag == 1) {
                    iv_activity_exam_answer_sheet_last_question.setVisibility(View.VISIBLE);
                } else if (isDrag == 2) {
                    // Correction mode never offers the previous arrow.
                    iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
                }
            }
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.mipmap.tiwen_tijiao);
            verifySubmission();//验证是否提交
            if ("testTask".equals(isTaskType)) {//是任务
                getHeartBeat("");//可以提交
            } else {
                List<ExamAnswerJsonBean> mDatasExamAnswerJsonBean = (List<ExamAnswerJsonBean>) mapUploadJson.get("answerJson");
                String questionIdStr = mDatasExamAnswerJsonBean.get(topicIndex).getQuestionId();
                Intent intent = new Intent(this, ExamOrientedQuestionListDialogActivity.class);
                intent.putExtra("questionId", questionIdStr);
                intent.putExtra("paperId",paperId);
                intent.putExtra("textbookId",textbookId);
                startActivity(intent);
            }
            return;
        }
        //每小题作答结束时间
        minorQuestionsEndTime = getCurrentTime();
        //每小题时长minor questions
        minorQuestionsDuration = calculateDuration(minorQuestionsStartTime, minorQuestionsEndTime);
        // The time spent on the question being left is stored before the index moves. Its end time
        // becomes the next start, so the durations chain without gaps.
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

        if ((topicIndex) == (listExamOrientedInfoBean.size() - 1)) {//最后一题
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.mipmap.tiwen_tijiao);
        } else {
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.drawable.press_next_selector);
        }

        ExamOrientedInfoBean examOrientedInfoBean = listExamOrientedInfoBean.get(topicIndex);
        //更新当前试题类型
        tv_activity_exam_answer_sheet_title.setText(examOrientedInfoBean.getModuleName());

        sendView(examOrientedInfoBean);
        if (isDrag == 1) {
            rlv_activity_exam_answer_sheet_body.getLayoutManager().scrollToPosition(topicIndex);
        } else if (isDrag == 2) {
            rlv_activity_exam_answer_sheet_drag_body.getLayoutManager().scrollToPosition(topicIndex);
        }
        // Marking happens after the increment, so the question just shown is the one recorded.
        mapManyIndex.put(topicIndex, "1");
        examAnswerSheetIndexAdapter.notifyItemChanged(topicIndex);
    }

    /**
     * Closes the timing of the current question and scores it. Then it recomputes isWrong for
     * every question and the total, and writes the results into mapUploadJson.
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
            for (int m = 0; m < mapEachMinorScore.size(); m++) {

                //每小题作答的总分
                float minorQuestionsTotalScore = mapEachMinorScore.get(m);
                //回显的分数
                float backScore = Float.parseFloat("".equals(listExamAnswerJsonBean.get(m).getScore()) ? "0" : listExamAnswerJsonBean.get(m).getScore());
                //设置是否计算正确
                int n = 0;
                // Any non-empty answer text stops the scan with "2". If every answer is empty the
                // question is "3", meaning skipped. An empty detail list leaves "" and falls
                // through to the score check.
                String isSkipAnswer = "";
                for (; n < listExamAnswerJsonBean.get(m).getAnswerDetail().size(); n++) {
                    if (!"".equals(((ExamAnswerDetailBean) listExamAnswerJsonBean.get(m).getAnswerDetail().get(n)).getAnswerText())) {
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
                // Skipped questions still add their stored score.
                totalScore = totalScore + backScore;
                Log.i("得分", "得分" + totalScore);
            }
            // Score, end time and whole duration are written only when there is at least one
            // question.
            mapUploadJson.put("score", totalScore);
            //获取时间
            answerQuestionsEndTime = getCurrentTime();
            mapUploadJson.put("endTime", answerQuestionsEndTime);
            //考试作答的时长，answer questions
            String answerQuestionsDuration = calculateDuration(answerQuestionsStartTime, answerQuestionsEndTime);
            mapUploadJson.put("wholeDuration", answerQuestionsDuration);
            Log.i("已经是最后一题了", "得分" + totalScore);
        }
    }

    //订正的下一题
    public void nextQuestionDrag() {
        // This method never changes topicIndex. It only judges the current correction and shows
        // the result.
        if (listExamOrientedInfoBean.size() <= 0) {
            return;
        }
        // Scoring must come first so the fresh score is what gets compared with full marks below.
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
            // A correction counts only when the new score matches full marks at one decimal. On
            // the last question the animation and the failure dialog use 2 and 4 instead of 1 and
            // 3.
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
        if (siteSplit.equals(siteSplit1)) {
            answerAmendNum++;
            showImageWithAnimation(1);
        } else {
            showCustomDialog("订正失败，请选择", "", "下一题", "重新作答",3);
        }

    }

}
