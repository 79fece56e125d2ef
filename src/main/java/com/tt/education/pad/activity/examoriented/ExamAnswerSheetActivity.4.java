package com.tt.education.pad.activity.examoriented;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.utils.BcUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * (答题界面)
 */
public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_activity_exam_answer_sheet_unresolved_questions_num;

    /**
     * The "answerJson" key holds a List of ExamAnswerJsonBean in question order.
     */
    public Map<String, Object> mapUploadJson;

    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;

    /**
     * Passed to the completion screen as the "answerAmendNum" extra.
     */
    private int answerAmendNum = 0;



    /**
     * Zero-based index of the current question, shared by listExamOrientedInfoBean, both lists and
     * mapManyIndex.
     */
    public int topicIndex = 0;

    List<ExamOrientedInfoBean> listExamOrientedInfoBean = new ArrayList<>();

    /**
     * Mode 1 or 2. It selects which list scrolls, how the counter is formatted and whether the
     * previous button is shown.
     */
    private int isDrag = 1;

    private RecyclerView rlv_activity_exam_answer_sheet_body;
    private RecyclerView rlv_activity_exam_answer_sheet_drag_body;


    private ExamAnswerSheetIndexAdapter examAnswerSheetIndexAdapter;
    /**
     * Keyed by question index. A value of "1" means nextJump has shown that question.
     */
    public Map<Integer, String> mapManyIndex = new HashMap<>();


    private ImageView iv_activity_exam_answer_sheet_amend_success_pic;
    private ImageView iv_activity_exam_answer_sheet_last_question;
    private ImageView iv_activity_exam_answer_sheet_next_question;

    private void showImageWithAnimation(int flag) {
        // 创建渐隐动画
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.image_fade_in);
        // 创建渐消动画
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.image_fade_out);

        // 设置渐消动画的监听器，在动画结束时隐藏图片
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // The question id is read before any navigation, so the recommendation update
                // always refers to the question just shown, not the one nextJump moves to.
                updateWrongQuestionRecommend(BcUtils.getStudentId(), BcUtils.getStudentInfo().getSchId(), listExamOrientedInfoBean.get(topicIndex).getQuestionId());

                // Navigation starts as the fade-out begins, not when it ends. Flag 1 advances one
                // question, flag 2 opens the completion screen, and any other flag only updates
                // and hides the image.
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
                // The view is set to GONE only after the fade-out finishes, so the image does not
                // snap away mid-animation.
                iv_activity_exam_answer_sheet_amend_success_pic.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });



        iv_activity_exam_answer_sheet_amend_success_pic.setImageResource(R.mipmap.amend_success_pic);
        iv_activity_exam_answer_sheet_amend_success_pic.setVisibility(View.VISIBLE);
        iv_activity_exam_answer_sheet_amend_success_pic.startAnimation(fadeInAnimation);


        // The no-argument Handler posts to the calling thread's looper, so this method must run on
        // the main thread. The image stays fully shown until the fade-out starts 1600 ms after the
        // call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                iv_activity_exam_answer_sheet_amend_success_pic.startAnimation(fadeOutAnimation);
            }
        }, 1600); // 1600毫秒后开始渐消动画
    }


    /**
     * Advances exactly one question and refreshes the counter, buttons, stem, answer area, list
     * scroll and index marker. There is no bounds check, so callers must ensure topicIndex is
     * below size - 1; otherwise the get below throws.
     */
    public void nextJump() {
        topicIndex++;

        // In mode 1 the counter shows position over total, for example topicIndex 2 of 10 gives
        // "3/10". In mode 2 it shows how many remain, 10 - 2 = 8.
        if (isDrag == 1) {
            tv_activity_exam_answer_sheet_unresolved_questions_num.setText((topicIndex + 1) + "/" + listExamOrientedInfoBean.size());
            iv_activity_exam_answer_sheet_last_question.setVisibility(View.VISIBLE);
        } else if (isDrag == 2) {
            tv_activity_exam_answer_sheet_unresolved_questions_num.setText(String.valueOf(listExamOrientedInfoBean.size() - topicIndex));
            // INVISIBLE keeps the button's layout space, so the row does not shift in mode 2.
            iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
        }


        // On the last question the next button turns into the submit icon.
        if (topicIndex == listExamOrientedInfoBean.size() - 1) {
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.mipmap.tiwen_tijiao);
        } else {
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.drawable.press_next_selector);
        }



        ExamOrientedInfoBean examOrientedInfoBean = listExamOrientedInfoBean.get(topicIndex);
        setWebView(examOrientedInfoBean.getStem());

        sendView(examOrientedInfoBean);

        // Only the list that belongs to the current mode is scrolled.
        if (isDrag == 1) {
            rlv_activity_exam_answer_sheet_body.getLayoutManager().scrollToPosition(topicIndex);
        } else if (isDrag == 2) {
            rlv_activity_exam_answer_sheet_drag_body.getLayoutManager().scrollToPosition(topicIndex);
        }

        // Marks this index as visited and redraws only that cell in the index list.
        mapManyIndex.put(topicIndex, "1");
        examAnswerSheetIndexAdapter.notifyItemChanged(topicIndex);

    }

    /**
     * 跳转到指定题目（找不到时跳到第一题）
     *
     * @param question_id
     */
    public void setScrollToPosition(String question_id) {

        int jumpNum = 0;
        // The id lookup searches answerJson while the steps move through listExamOrientedInfoBean,
        // so both lists must share the same question order.
        List<ExamAnswerJsonBean> listExamAnswerJsonBean1 = (List<ExamAnswerJsonBean>) mapUploadJson.get("answerJson");

        // An id that is not found leaves toIndex at 0, which has the same effect as matching the
        // first question. question_id must not be null.
        int toIndex = 0;
        for (int i = 0; i < listExamAnswerJsonBean1.size(); i++) {
            if (question_id.equals(listExamAnswerJsonBean1.get(i).getQuestionId())) {
                toIndex = i;
                break;
            }
        }


        // Moves one step at a time through nextQuestion or lastQuestion so each step's side
        // effects run. For example, from index 2 to index 5 this makes three nextQuestion calls.
        // If toIndex equals topicIndex, nothing happens.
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

        // Sets isAnsweredAll on item i to "1" or "0". The guard checks only that the list is
        // non-empty, so i must be a valid index. Only "" counts as empty; a null answer passes as
        // answered.
        if (listExamAnswerJsonBean != null && listExamAnswerJsonBean.size() > 0) {

            List<ExamMyAnswerBean> listExamMyAnswerBean = listExamAnswerJsonBean.get(i).getMyAnswerList();
            String answerType = listExamAnswerJsonBean.get(i).getAnswerType();

            if ("1".equals(answerType)) {
                // Each filled entry writes "1", and the first empty one writes "0" and stops. If
                // myAnswer list is empty, the previous flag value is left untouched.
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
                // Types 4 and 5 read only the first answer entry, where a null slot means
                // unanswered. A null or empty slot list leaves the flag unchanged.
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
                // Types 8 and 9 count as answered when either the answer text or the score is
                // non-empty. The first answer entry must exist.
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
                for (int j = 0; j < listExamMyAnswerBean.size(); j++) {
                    String myAnswer = listExamMyAnswerBean.get(j).getMyAnswer();
                    String inputText10 = listExamMyAnswerBean.get(j).getInputText10();
                    // Type 10 needs both the chosen answer and the typed text on every entry.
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

                // Each element is one sub-question, and the answerType11 of its first entry
                // selects the rule. Types not listed here leave the flag unchanged.
                List<List<ExamMyAnswerBean>> listMyAnswerList = listExamAnswerJsonBean.get(i).getListMyAnswerList();

                for (int j = 0; j < listMyAnswerList.size(); j++) {

                    List<ExamMyAnswerBean> listExamMyAnswerBean11 = listMyAnswerList.get(j);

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
                            // Subtype 6 treats a missing input list, or an empty first input, as
                            // unanswered. Only the first input of each item is checked.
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
                        // The break here leaves the sub-question loop directly, so the "0" is
                        // final without reaching the check below.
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
                        // Unlike the other subtypes, subtype 10 checks every entry of the
                        // sub-question list, not the item beans of its first entry.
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

                    // Stops at the first incomplete sub-question. Otherwise a later complete
                    // sub-question would overwrite the "0" with "1".
                    if ("0".equals(listExamAnswerJsonBean.get(i).getIsAnsweredAll())) {
                        break;
                    }

                }

            }


        }


    }

}
