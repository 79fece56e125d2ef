/*
 * Shows one sub-question that pairs a four-column grid of choices with a typed blank, and grades
 * both parts as the user answers. On first inflation initUI restores the saved choice and typed
 * text from answer slot indexPage10 - 1 of the current topic in ExamAnswerSheetActivity.instance.
 * It then adds an option click listener and a text watcher. Each of them checks the choice against
 * the row's "option" value and the blank against its "hand" value, awards the row's "score" only
 * when both match, and replaces that answer slot with a new ExamMyAnswerBean. The two handlers
 * share selectPos, selectText and the two 0/1 flags, so a click changes what a later text change
 * grades with.
 */
package com.tt.education.pad.activity.examoriented;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lint's ValidFragment check is silenced because the only constructor takes arguments.
 */
@SuppressLint("ValidFragment")
public class SelectFillVacancyFragment extends Fragment {
    private Context context;
    private View view = null;

    private TextView tv_fragment_exam_oriented_task_select_fill_vacancy_question_title;
    private RecyclerView rlv_fragment_exam_oriented_task_select_fill_vacancy_question_list;
    private RelativeLayout rl_fragment_exam_oriented_task_select_fill_vacancy_question_layout;
    private EditText et_fragment_exam_oriented_task_select_fill_vacancy_question_text;

    /**
     * Choice items shown in the grid; the position of a click indexes into this list to get the
     * chosen text.
     */
    private List<SelectFillVacancyBean> listSelectFillVacancyBean;
    private SelectFillVacancyAdapter selectFillVacancyAdapter;
    /**
     * Rows of the question's key data; entries are read by the keys "ttNum", "option", "hand" and
     * "score".
     */
    private List<Map<String, Object>> contentList;

    private String orderNum, subQuestionNum;
    /**
     * Each flag holds 1 when that part matches the key and 0 otherwise; full marks need both at 1.
     */
    private int isSelectionCorrect = 0, isFillInTheBlankCorrect = 0;
    private int indexPage10;//当前小题的序号，从1开始
    /**
     * Index of the chosen grid item, -1 until a saved answer is restored; with selectText it is
     * overwritten on each click and read by the text watcher.
     */
    private int selectPos = -1;
    private String selectText = "";
    private String inputTextStr = "";

    /**
     * Per-row score strings for the current topic, either taken from mapScore or built fresh as
     * one "0" per contentList row.
     */
    private List<String> scoreList;

    public SelectFillVacancyFragment(List<SelectFillVacancyBean> listSelectFillVacancyBean, List<Map<String, Object>> contentList, String orderNum, String subQuestionNum, int indexPage10) {
        this.listSelectFillVacancyBean = listSelectFillVacancyBean;
        this.contentList = contentList;
        this.orderNum = orderNum;
        this.subQuestionNum = subQuestionNum;
        this.indexPage10 = indexPage10;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so later calls return it without running initUI again;
        // context is captured on that first inflation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_exam_oriented_task_select_fill_vacancy_question, container, false);
            context = getActivity();
            initUI();
        }

        return view;
    }

    public void initUI() {
        tv_fragment_exam_oriented_task_select_fill_vacancy_question_title = view.findViewById(R.id.tv_fragment_exam_oriented_task_select_fill_vacancy_question_title);
        tv_fragment_exam_oriented_task_select_fill_vacancy_question_title.setText(orderNum + subQuestionNum);
        rlv_fragment_exam_oriented_task_select_fill_vacancy_question_list = view.findViewById(R.id.rlv_fragment_exam_oriented_task_select_fill_vacancy_question_list);
        rlv_fragment_exam_oriented_task_select_fill_vacancy_question_list.setNestedScrollingEnabled(false);
        rlv_fragment_exam_oriented_task_select_fill_vacancy_question_list.setLayoutManager(new GridLayoutManager(context, 4));

        // Removes a leftover first item decoration so that setting up the grid again does not add
        // to an existing one.
        int decorationCount = rlv_fragment_exam_oriented_task_select_fill_vacancy_question_list.getItemDecorationCount();
        if (decorationCount > 0) {
            rlv_fragment_exam_oriented_task_select_fill_vacancy_question_list.removeItemDecorationAt(0);
        }

        // Restores the saved chosen position, chosen text and typed text from answer slot
        // indexPage10 - 1, for example slot 2 for the third sub-question.
        selectPos = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(indexPage10 - 1).getItemSelectPosition();
        selectText = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(indexPage10 - 1).getMyAnswer();
        inputTextStr = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(indexPage10 - 1).getInputText10();

        selectFillVacancyAdapter = new SelectFillVacancyAdapter(context, listSelectFillVacancyBean);
        // Marks the restored choice before the adapter is attached.
        selectFillVacancyAdapter.selectedPosition = selectPos;
        rlv_fragment_exam_oriented_task_select_fill_vacancy_question_list.setAdapter(selectFillVacancyAdapter);
        // Runs on each choice click; only the contentList row whose "ttNum" equals indexPage10 is
        // graded, and its loop index i is where the score is written.
        selectFillVacancyAdapter.setOnItemClickListener((view, selectPos) -> {
            for (int i = 0; i < contentList.size(); i++) {
                if (String.valueOf(indexPage10).equals(contentList.get(i).get("ttNum").toString().trim())) {
                    // Shadows the field; the field is updated only at the assignment further down.
                    String selectText = listSelectFillVacancyBean.get(selectPos).getText();
                    //判断当前分割第几次获取分数数组   求出该次的数组
                    if (ExamAnswerSheetActivity.instance.mapScore.get(ExamAnswerSheetActivity.instance.topicIndex) != null) {
                        scoreList = ExamAnswerSheetActivity.instance.mapScore.get(ExamAnswerSheetActivity.instance.topicIndex);
                    } else {
                        scoreList = new ArrayList<>();
                        for (int z = 0; z < contentList.size(); z++) {
                            scoreList.add("0");
                        }
                    }

                    //判断选择项是否正确
                    if (selectText.equals(contentList.get(indexPage10 - 1).get("option"))) {
                        isSelectionCorrect = 1;
                    } else {
                        isSelectionCorrect = 0;
                    }
                    //判断填空项是否正确
                    if (!contentList.get(indexPage10 - 1).get("hand").toString().trim().equals(ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(indexPage10 - 1).getInputText10())) {
                        isFillInTheBlankCorrect = 0;
                    } else {
                        isFillInTheBlankCorrect = 1;
                    }

                    ExamMyAnswerBean examMyAnswerBean;
                    // The EditText field is assigned further below in initUI, but clicks arrive
                    // only after initUI has finished, so it is set by then.
                    String inputContent = et_fragment_exam_oriented_task_select_fill_vacancy_question_text.getText().toString().trim();
                    // Stored in the fields so the text watcher grades against this latest choice.
                    this.selectPos = selectPos;
                    this.selectText = selectText;
                    // Example: a row i with score "5" puts "5" in scoreList and in the saved bean
                    // only if both flags are 1; one mismatch stores "0" instead.
                    if (isSelectionCorrect == 1 && isFillInTheBlankCorrect == 1) {
                        scoreList.set(i, contentList.get(i).get("score").toString().trim());
                        examMyAnswerBean = new ExamMyAnswerBean(ExamAnswerSheetActivity.instance.topicIndex + "", String.valueOf(indexPage10), this.selectPos, inputContent, new ArrayList<>(), "", this.selectText, contentList.get(i).get("score").toString().trim(), new ArrayList<>(), null, null, null, null);
                    } else {
                        scoreList.set(i, "0");
                        examMyAnswerBean = new ExamMyAnswerBean(ExamAnswerSheetActivity.instance.topicIndex + "", String.valueOf(indexPage10), this.selectPos, inputContent, new ArrayList<>(), "", this.selectText, "0", new ArrayList<>(), null, null, null, null);
                    }

                    selectFillVacancyAdapter.selectedPosition = selectPos;
                    // Replaces the whole answer slot, so the saved typed text becomes the trimmed
                    // EditText content read above.
                    ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().set(indexPage10 - 1, examMyAnswerBean);
                }
            }
        });

        rl_fragment_exam_oriented_task_select_fill_vacancy_question_layout = view.findViewById(R.id.rl_fragment_exam_oriented_task_select_fill_vacancy_question_layout);
        et_fragment_exam_oriented_task_select_fill_vacancy_question_text = view.findViewById(R.id.et_fragment_exam_oriented_task_select_fill_vacancy_question_text);
        // The saved text is set before the watcher is added, so restoring it does not trigger a
        // save.
        et_fragment_exam_oriented_task_select_fill_vacancy_question_text.setText(inputTextStr);
        et_fragment_exam_oriented_task_select_fill_vacancy_question_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //判断填空项是否正确
                if (s.toString().trim().equals(contentList.get(indexPage10 - 1).get("hand").toString().trim())) {
                    isFillInTheBlankCorrect = 1;
                } else {
                    isFillInTheBlankCorrect = 0;
                }
                //判断当前分割第几次获取分数数组   求出该次的数组
                if (ExamAnswerSheetActivity.instance.mapScore.get(ExamAnswerSheetActivity.instance.topicIndex) != null) {
                    scoreList = ExamAnswerSheetActivity.instance.mapScore.get(ExamAnswerSheetActivity.instance.topicIndex);
                } else {
                    scoreList = new ArrayList<>();
                    for (int z = 0; z < contentList.size(); z++) {
                        scoreList.add("0");
                    }
                }

                //判断选择项是否正确
                if (!selectText.equals(contentList.get(indexPage10 - 1).get("option"))) {
                    isSelectionCorrect = 0;
                } else {
                    isSelectionCorrect = 1;
                }

                ExamMyAnswerBean examMyAnswerBean;
                // The input is saved trimmed, as the click listener also saves it.
                String inputContent = s.toString().trim();
                if (isSelectionCorrect == 1 && isFillInTheBlankCorrect == 1) {
                    // Here the score index is indexPage10 - 1, the same slot that is replaced
                    // below.
                    scoreList.set(indexPage10 - 1, contentList.get(indexPage10 - 1).get("score").toString().trim());
                    examMyAnswerBean = new ExamMyAnswerBean(ExamAnswerSheetActivity.instance.topicIndex + "", String.valueOf(indexPage10), selectPos, inputContent, new ArrayList<>(), "", selectText, contentList.get(indexPage10 - 1).get("score").toString().trim(), new ArrayList<>(), null, null, null, null);
                } else {
                    scoreList.set(indexPage10 - 1, "0");
                    examMyAnswerBean = new ExamMyAnswerBean(ExamAnswerSheetActivity.instance.topicIndex + "", String.valueOf(indexPage10), selectPos, inputContent, new ArrayList<>(), "", selectText, "0", new ArrayList<>(), null, null, null, null);
                }

                // Each text change rewrites the slot with the current choice, typed text and
                // score.
                ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().set(indexPage10 - 1, examMyAnswerBean);
            }
        });

    }


}
