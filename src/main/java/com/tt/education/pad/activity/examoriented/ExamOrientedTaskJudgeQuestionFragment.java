/*
 * Shows one true/false style sub-question of an exam answer sheet and lets the user pick the true
 * or the false answer. The pick and its score are written into state held on the static
 * ExamAnswerSheetActivity.instance. onCreateView inflates the layout once and runs initUI, which
 * wires both answer buttons and restores the earlier pick from that activity's answer list through
 * setStatus. onClick repaints the buttons with setStatus, then finds the sub-question in
 * contentList by its ttNum and fills the score list in mapScore. It also replaces the matching
 * answer entry, both keyed by the activity's current topicIndex. questionTypeId picks the symbol
 * set: "2" uses ✔/X, "3" uses T/F and "13" uses Y/N.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tt.education.pad.R;
import com.tt.education.pad.utils.FunctionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 考点任务活动答题页面--判断题
 */
public class ExamOrientedTaskJudgeQuestionFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated once and then kept; later onCreateView calls return this same view, so initUI and
     * the restore of the earlier pick run only the first time.
     */
    private View view = null;
    private Context context;
    private TextView fragment_exam_oriented_task_judge_question;
    /**
     * Per-sub-question scores as strings, one slot per contentList entry; after a click it is the
     * list stored in mapScore for the current topicIndex.
     */
    private List<String> scoreList;
    private RelativeLayout rl_fragment_exam_oriented_task_judge_question_true, rl_fragment_exam_oriented_task_judge_question_false;
    private ImageView iv_fragment_exam_oriented_task_judge_question_true, iv_fragment_exam_oriented_task_judge_question_false;

    /**
     * Prefix put directly before the sub-question number in the title text.
     */
    private String orderNum;
    /**
     * Question type code; "2", "3" and "13" select the ✔/X, T/F and Y/N symbols in both onClick
     * and setStatus.
     */
    private String questionTypeId;

    /**
     * Only stores its arguments; the views and context do not exist until onCreateView, so
     * setStatus must not run before it.
     */
    public ExamOrientedTaskJudgeQuestionFragment(JudgeQuestionBean judgeQuestionBean, List<Map<String, Object>> contentList, String questionTypeId, String orderNum) {
        this.judgeQuestionBean = judgeQuestionBean;
        this.contentList = contentList;
        this.orderNum = orderNum;
        this.questionTypeId = questionTypeId;
    }

    /**
     * Gives the sub-question's 1-based number read by initUI, the option that earns the score ("1"
     * for a true pick, "0" for a false pick) and the score string awarded.
     */
    private JudgeQuestionBean judgeQuestionBean;
    /**
     * Sub-question entries of the current topic; its size sets the length of new score lists, and
     * each entry's "ttNum" value is matched against mapManyIndex on click.
     */
    private List<Map<String, Object>> contentList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_exam_oriented_task_judge_question, container, false);
            // context must be set before initUI, because initUI's restore calls setStatus, which
            // loads drawables through it.
            context = getActivity();
            initUI();
        }
        return view;
    }

    public void initUI() {
        fragment_exam_oriented_task_judge_question = (TextView) view.findViewById(R.id.fragment_exam_oriented_task_judge_question);
        // Plain string join with no separator, e.g. orderNum "5" and sub-question number "2" give
        // "52".
        fragment_exam_oriented_task_judge_question.setText(orderNum + judgeQuestionBean.getSubQuestionNum());

        rl_fragment_exam_oriented_task_judge_question_true = (RelativeLayout) view.findViewById(R.id.rl_fragment_exam_oriented_task_judge_question_true);
        // Both the container and the icon of each answer get this listener, and onClick handles
        // the two ids of one side alike.
        rl_fragment_exam_oriented_task_judge_question_true.setOnClickListener(this);
        iv_fragment_exam_oriented_task_judge_question_true = (ImageView) view.findViewById(R.id.iv_fragment_exam_oriented_task_judge_question_true);
        iv_fragment_exam_oriented_task_judge_question_true.setOnClickListener(this);
        rl_fragment_exam_oriented_task_judge_question_false = (RelativeLayout) view.findViewById(R.id.rl_fragment_exam_oriented_task_judge_question_false);
        rl_fragment_exam_oriented_task_judge_question_false.setOnClickListener(this);
        iv_fragment_exam_oriented_task_judge_question_false = (ImageView) view.findViewById(R.id.iv_fragment_exam_oriented_task_judge_question_false);
        iv_fragment_exam_oriented_task_judge_question_false.setOnClickListener(this);
        // Restores the saved pick: only the index equal to getNum() minus one is read, e.g. num
        // "3" reads answer entry 2 of the current topic. A select position of 1 highlights true, 0
        // highlights false and any other value clears both. If no index matches, setStatus is not
        // called and the buttons keep the layout's look. getNum() must parse as an int or parseInt
        // throws.
        for (int i = 0; i < contentList.size(); i++) {
            if (i == Integer.parseInt(judgeQuestionBean.getNum()) - 1) {
                switch (ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(i).getItemSelectPosition()) {
                    case 1://对
                        setStatus(1);
                        break;
                    case 0://错
                        setStatus(0);
                        break;
                    default:
                        setStatus(-1);
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_fragment_exam_oriented_task_judge_question_true:
            case R.id.iv_fragment_exam_oriented_task_judge_question_true:
                // When this check reports a fast repeat click, the whole tap is ignored, including
                // the highlight.
                if (!FunctionUtils.isFastDoubleClick()) {
                    setStatus(1);
                    // Key of the sub-question that the activity holds for the current topicIndex;
                    // it must be non-null here since equals is called on it.
                    String manyIndex = ExamAnswerSheetActivity.instance.mapManyIndex.get(ExamAnswerSheetActivity.instance.topicIndex);

                    // Searches contentList for the entry whose trimmed ttNum equals manyIndex. Its
                    // position i is the slot written in both the score list and the answer list,
                    // so that answer list needs at least i+1 entries.
                    for (int i = 0; i < contentList.size(); i++) {
                        if (manyIndex.equals(contentList.get(i).get("ttNum").toString().trim())) {// 每小题的list
                            // This check looks for an entry stored under topicIndex itself.
                            // For example, when topicIndex 2 already has an entry, the stored list is
                            // reused and edited in place. With four sub-questions and no entry
                            // yet, a new list ["0","0","0","0"] is made.
                            if (ExamAnswerSheetActivity.instance.mapScore.get(ExamAnswerSheetActivity.instance.topicIndex) != null) {
                                scoreList = ExamAnswerSheetActivity.instance.mapScore.get(ExamAnswerSheetActivity.instance.topicIndex);
                            } else {
                                scoreList = new ArrayList<>();
                                // Sized to contentList so that set(i) below stays in range for
                                // every matched i.
                                for (int j = 0; j < contentList.size(); j++) {
                                    scoreList.add("0");
                                }
                            }
                            ExamMyAnswerBean examMyAnswerBean = null;
                            String questionContent = "";
                            // Symbol recorded for a true pick; any other type code records an
                            // empty string.
                            if ("2".equals(questionTypeId)) {//判断
                                questionContent = "✔";
                            } else if ("3".equals(questionTypeId)) {//tf判断
                                questionContent = "T";
                            } else if ("13".equals(questionTypeId)) {//yn判断
                                questionContent = "Y";
                            }
                            // A true pick earns judgeQuestionBean.getScore() only when the correct
                            // option is "1"; otherwise its slot is reset to "0". E.g. option "1",
                            // score "2" and a match at i = 1 of three entries with a fresh list
                            // give ["0","2","0"].
                            if ("1".equals(judgeQuestionBean.getOption())) {
                                scoreList.set(i, judgeQuestionBean.getScore());
                                // Arguments include the topic index and 1-based sub-question
                                // number as strings, the code 1 (the value initUI's switch treats
                                // as true), the symbol and the earned score.
                                examMyAnswerBean = new ExamMyAnswerBean(ExamAnswerSheetActivity.instance.topicIndex + "", String.valueOf(i + 1), 1, "", new ArrayList<>(), "", questionContent, judgeQuestionBean.getScore(), new ArrayList<>(), null, null, null, null);
                            } else {
                                scoreList.set(i, "0");
                                examMyAnswerBean = new ExamMyAnswerBean(ExamAnswerSheetActivity.instance.topicIndex + "", String.valueOf(i + 1), 1, "", new ArrayList<>(), "", questionContent, "0", new ArrayList<>(), null, null, null, null);
                            }
                            // On first use this stores the new list for the topic; a reused list
                            // is put back as the same object.
                            ExamAnswerSheetActivity.instance.mapScore.put(ExamAnswerSheetActivity.instance.topicIndex, scoreList);
                            // Replaces this sub-question's saved answer, so a later initUI reads
                            // the new pick back.
                            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().set(i, examMyAnswerBean);
                        }
                    }
                }
                break;
            case R.id.rl_fragment_exam_oriented_task_judge_question_false:
            case R.id.iv_fragment_exam_oriented_task_judge_question_false:
                if (!FunctionUtils.isFastDoubleClick()) {
                    // Mirrors the true branch, with the same lookup and score list handling. It
                    // differs by using the false symbols and the code 0, and by awarding the score
                    // only when the correct option is "0". E.g. option "1" with a saved score of
                    // "2" at slot 1 turns that slot back to "0".
                    setStatus(0);
                    String manyIndex = ExamAnswerSheetActivity.instance.mapManyIndex.get(ExamAnswerSheetActivity.instance.topicIndex);
                    for (int i = 0; i < contentList.size(); i++) {
                        if (manyIndex.equals(contentList.get(i).get("ttNum").toString().trim())) {// 每小题的list
                            if (ExamAnswerSheetActivity.instance.mapScore.get(ExamAnswerSheetActivity.instance.topicIndex) != null) {
                                scoreList = ExamAnswerSheetActivity.instance.mapScore.get(ExamAnswerSheetActivity.instance.topicIndex);
                            } else {
                                scoreList = new ArrayList<>();
                                for (int j = 0; j < contentList.size(); j++) {
                                    scoreList.add("0");
                                }
                            }
                            ExamMyAnswerBean examMyAnswerBean = null;
                            String questionContent = "";
                            if ("2".equals(questionTypeId)) {//判断
                                // Symbol recorded for a false pick; any other type code records an
                                // empty string.
                                questionContent = "X";
                            } else if ("3".equals(questionTypeId)) {//tf判断
                                questionContent = "F";
                            } else if ("13".equals(questionTypeId)) {//yn判断
                                questionContent = "N";
                            }
                            if ("0".equals(judgeQuestionBean.getOption())) {
                                scoreList.set(i, judgeQuestionBean.getScore());
                                examMyAnswerBean = new ExamMyAnswerBean(ExamAnswerSheetActivity.instance.topicIndex + "", String.valueOf(i + 1), 0, "", new ArrayList<>(), "", questionContent, judgeQuestionBean.getScore(), new ArrayList<>(), null, null, null, null);
                            } else {
                                scoreList.set(i, "0");
                                examMyAnswerBean = new ExamMyAnswerBean(ExamAnswerSheetActivity.instance.topicIndex + "", String.valueOf(i + 1), 0, "", new ArrayList<>(), "", questionContent, "0", new ArrayList<>(), null, null, null, null);
                            }
                            // Same write-back as the true branch, so a switch from true to false
                            // overwrites both the score slot and the answer entry.
                            ExamAnswerSheetActivity.instance.mapScore.put(ExamAnswerSheetActivity.instance.topicIndex, scoreList);
                            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().set(i, examMyAnswerBean);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 0 选择错误 1 选择正确 -1 清空选择
     */
    public void setStatus(int choose) {
        // Needs context and the four views bound in initUI. Only 1 and 0 are special; every other
        // value falls through to the cleared look.
        if (choose == 1) {
            // True pick: the true side takes the green-named drawables and a white icon, and the
            // false side goes gray.
            rl_fragment_exam_oriented_task_judge_question_true.setBackground(context.getResources().getDrawable(R.drawable.shape_round_green_ff67c23a_with_green_ffeff8eb_4dp));
            iv_fragment_exam_oriented_task_judge_question_true.setBackground(context.getResources().getDrawable(R.drawable.shape_round_green_ff67c23a_with_green_ff67c23a_4dp));

            rl_fragment_exam_oriented_task_judge_question_false.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
            iv_fragment_exam_oriented_task_judge_question_false.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));
            // Icons change only for types "2", "3" and "13"; for any other type only the
            // backgrounds change.
            if ("2".equals(questionTypeId)) {//判断
                iv_fragment_exam_oriented_task_judge_question_true.setImageResource(R.mipmap.gou_white_pic);
                iv_fragment_exam_oriented_task_judge_question_false.setImageResource(R.mipmap.x_gray_pic);
            } else if ("3".equals(questionTypeId)) {//tf判断
                iv_fragment_exam_oriented_task_judge_question_true.setImageResource(R.mipmap.t_white_pic);
                iv_fragment_exam_oriented_task_judge_question_false.setImageResource(R.mipmap.f_gray_pic);
            } else if ("13".equals(questionTypeId)) {//yn判断
                iv_fragment_exam_oriented_task_judge_question_true.setImageResource(R.mipmap.y_white_pic);
                iv_fragment_exam_oriented_task_judge_question_false.setImageResource(R.mipmap.n_gray_pic);
            }
        } else if (choose == 0) {
            // False pick: the false side takes the red-named drawables and a white icon, and the
            // true side goes gray.
            rl_fragment_exam_oriented_task_judge_question_true.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
            iv_fragment_exam_oriented_task_judge_question_true.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));

            rl_fragment_exam_oriented_task_judge_question_false.setBackground(context.getResources().getDrawable(R.drawable.shape_round_red_fff38057_with_red_fffdf2ee_4dp));
            iv_fragment_exam_oriented_task_judge_question_false.setBackground(context.getResources().getDrawable(R.drawable.shape_round_red_fff38057_with_red_fff38057_4dp));
            if ("2".equals(questionTypeId)) {
                iv_fragment_exam_oriented_task_judge_question_true.setImageResource(R.mipmap.gou_gray_pic);
                iv_fragment_exam_oriented_task_judge_question_false.setImageResource(R.mipmap.x_white_pic);
            } else if ("3".equals(questionTypeId)) {
                iv_fragment_exam_oriented_task_judge_question_true.setImageResource(R.mipmap.t_gray_pic);
                iv_fragment_exam_oriented_task_judge_question_false.setImageResource(R.mipmap.f_white_pic);
            } else if ("13".equals(questionTypeId)) {
                iv_fragment_exam_oriented_task_judge_question_true.setImageResource(R.mipmap.y_gray_pic);
                iv_fragment_exam_oriented_task_judge_question_false.setImageResource(R.mipmap.n_white_pic);
            }
        } else {
            // Cleared: both sides use the gray drawables and gray icons, the same look the
            // unpicked side has in the other branches.
            rl_fragment_exam_oriented_task_judge_question_true.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
            iv_fragment_exam_oriented_task_judge_question_true.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));

            rl_fragment_exam_oriented_task_judge_question_false.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
            iv_fragment_exam_oriented_task_judge_question_false.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));
            if ("2".equals(questionTypeId)) {
                iv_fragment_exam_oriented_task_judge_question_true.setImageResource(R.mipmap.gou_gray_pic);
                iv_fragment_exam_oriented_task_judge_question_false.setImageResource(R.mipmap.x_gray_pic);
            } else if ("3".equals(questionTypeId)) {
                iv_fragment_exam_oriented_task_judge_question_true.setImageResource(R.mipmap.t_gray_pic);
                iv_fragment_exam_oriented_task_judge_question_false.setImageResource(R.mipmap.f_gray_pic);
            } else if ("13".equals(questionTypeId)) {
                iv_fragment_exam_oriented_task_judge_question_true.setImageResource(R.mipmap.y_gray_pic);
                iv_fragment_exam_oriented_task_judge_question_false.setImageResource(R.mipmap.n_gray_pic);
            }
        }
    }
}
