/*
 * Builds one exam page of sub-questions, each pairing a row of selectable options with a typed
 * answer, and writes the student's answers into the shared answer sheet reached through
 * ExamAnswerSheetActivity.instance. onCreateView inflates the layout once and calls initUI, which
 * turns each map's "answerContent", "option", "hand" and "score" values into beans for
 * SelectFillVacancyReadAdapter. Two adapter callbacks, one for an option tap and one for a text
 * edit, each take their own new value and read the other half of the answer back from the stored
 * entry. They compare both halves with the expected values and replace the entry for that row.
 * Entries must already exist at topicIndex, page indexPage10 - 1 and row pos before either
 * callback fires.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;
import com.tt.education.pad.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectFillVacancyReadFragment extends Fragment {
    private List<Map<String, Object>> contentList11;
    private String orderNum, subQuestionNum;
    private int indexPage10;
    private View view = null;
    private Context context;
    private TextView tv_fragment_exam_oriented_task_select_fill_vacancy_question_read_title;
    private List<SelectFillVacancyReadBean> listSelectFillVacancyReadBean;
    private RecyclerView rlv_fragment_exam_oriented_task_select_fill_vacancy_question_read_list;
    private List<String> scoreSingleChoiceList;
    private SelectFillVacancyReadAdapter selectFillVacancyReadAdapter;
    /**
     * selectPos starts at -1, meaning no option chosen yet, and the two strings start empty; both
     * callbacks overwrite all three before use.
     */
    private int isSelectionCorrect = 0, isFillInTheBlankCorrect = 0, selectPos = -1;
    private String selectText = "", inputTextStr = "";

    /**
     * indexPage10 is later used as indexPage10 - 1 to pick a page list in the answer sheet, so it
     * must be at least 1.
     */
    public SelectFillVacancyReadFragment(List<Map<String, Object>> contentList11, String orderNum, String subQuestionNum, int indexPage10) {
        this.contentList11 = contentList11;
        this.orderNum = orderNum;
        this.subQuestionNum = subQuestionNum;
        this.indexPage10 = indexPage10;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so when the fragment's view is recreated the same
        // view is returned and initUI, with its bean building and listener setup, runs only once
        // per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_exam_oriented_task_select_fill_vacancy_question_read, container, false);
            context = getActivity();
            initUI();
        }
        return view;
    }

    public void initUI() {
        tv_fragment_exam_oriented_task_select_fill_vacancy_question_read_title = view.findViewById(R.id.tv_fragment_exam_oriented_task_select_fill_vacancy_question_read_title);
        tv_fragment_exam_oriented_task_select_fill_vacancy_question_read_title.setText(orderNum + subQuestionNum);

        rlv_fragment_exam_oriented_task_select_fill_vacancy_question_read_list = view.findViewById(R.id.rlv_fragment_exam_oriented_task_select_fill_vacancy_question_read_list);
        rlv_fragment_exam_oriented_task_select_fill_vacancy_question_read_list.setNestedScrollingEnabled(false);
        rlv_fragment_exam_oriented_task_select_fill_vacancy_question_read_list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Only the first decoration is removed, so at most one decoration is cleared on setup.
        if (rlv_fragment_exam_oriented_task_select_fill_vacancy_question_read_list.getItemDecorationCount() > 0) {
            rlv_fragment_exam_oriented_task_select_fill_vacancy_question_read_list.removeItemDecorationAt(0);
        }
        listSelectFillVacancyReadBean = new ArrayList<SelectFillVacancyReadBean>();
        // Each map must hold non-null "answerContent", "option", "hand" and "score" values, or the
        // toString calls throw NullPointerException.
        for (int j = 0; j < contentList11.size(); j++) {
            String ss = contentList11.get(j).get("answerContent").toString().trim();
            List<String> ssList = Tools.getListStr(ss);
            List<SelectFillVacancyBean> listSelectFillVacancyBean = new ArrayList<SelectFillVacancyBean>();
            for (int i = 0; i < ssList.size(); i++) {
                // Option ids are their positions as strings ("0", "1", ...), matching the
                // selectPosition the adapter later reports.
                listSelectFillVacancyBean.add(new SelectFillVacancyBean(i + "", ssList.get(i)));
            }
            // The row id is the row index j as a string, and the fourth field starts empty.
            SelectFillVacancyReadBean selectFillVacancyReadBean = new SelectFillVacancyReadBean(j + "",
                    contentList11.get(j).get("option").toString().trim(),
                    contentList11.get(j).get("hand").toString().trim(), "",
                    contentList11.get(j).get("score").toString().trim(), listSelectFillVacancyBean);
            listSelectFillVacancyReadBean.add(selectFillVacancyReadBean);
        }
        selectFillVacancyReadAdapter = new SelectFillVacancyReadAdapter(context, listSelectFillVacancyReadBean, indexPage10);
        rlv_fragment_exam_oriented_task_select_fill_vacancy_question_read_list.setAdapter(selectFillVacancyReadAdapter);
        selectFillVacancyReadAdapter.setOnItemClickListener((view, pos, selectPosition) -> {

            // An option tap supplies only the choice, so the typed text for the same row is read
            // back from the stored answer entry.
            inputTextStr = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage10 - 1).get(pos).getInputText10();
            selectPos = selectPosition;
            selectText = (listSelectFillVacancyReadBean.get(pos).getListSelectFillVacancyBean().get(selectPosition).getText());
            ExamMyAnswerBean examMyAnswerBean;
            // Both halves must match exactly: for example, with hand "is" and option "A", typed
            // "is" plus tapped "A" stores the row's score, while "Is" or a different option stores
            // "0".
            if (inputTextStr.equals(listSelectFillVacancyReadBean.get(pos).getHand()) && selectText.equals(listSelectFillVacancyReadBean.get(pos).getOption())) {
                examMyAnswerBean = new ExamMyAnswerBean(ExamAnswerSheetActivity.instance.topicIndex + "", indexPage10 + "", selectPos, inputTextStr, new ArrayList<>(), "10", selectText, listSelectFillVacancyReadBean.get(pos).getScore(), new ArrayList<>(), null, null, null, null);
            } else {
                examMyAnswerBean = new ExamMyAnswerBean(ExamAnswerSheetActivity.instance.topicIndex + "", indexPage10 + "", selectPos, inputTextStr, new ArrayList<>(), "10", selectText, "0", new ArrayList<>(), null, null, null, null);
            }
            // set replaces the row's entry in place, so the list must already hold an element at
            // index pos.
            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage10 - 1).set(pos, examMyAnswerBean);
        });
        selectFillVacancyReadAdapter.setOnItemInputClickListener((editable, pos) -> {
            inputTextStr = editable.toString().trim();
            // A text edit supplies only the text, so the chosen position and option text come from
            // the stored entry, which reflects any earlier tap on this row.
            selectPos = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage10 - 1).get(pos).getItemSelectPosition();
            selectText = (ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage10 - 1).get(pos).getMyAnswer());
            ExamMyAnswerBean examMyAnswerBean;
            // This is the same scoring rule as the tap callback, applied to the edited text after
            // trimming.
            if (inputTextStr.equals(listSelectFillVacancyReadBean.get(pos).getHand()) && selectText.equals(listSelectFillVacancyReadBean.get(pos).getOption())) {
                examMyAnswerBean = new ExamMyAnswerBean(ExamAnswerSheetActivity.instance.topicIndex + "", indexPage10 + "", selectPos, inputTextStr, new ArrayList<>(), "10", selectText, listSelectFillVacancyReadBean.get(pos).getScore(), new ArrayList<>(), null, null, null, null);
            } else {
                examMyAnswerBean = new ExamMyAnswerBean(ExamAnswerSheetActivity.instance.topicIndex + "", indexPage10 + "", selectPos, inputTextStr, new ArrayList<>(), "10", selectText, "0", new ArrayList<>(), null, null, null, null);
            }
            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage10 - 1).set(pos, examMyAnswerBean);
        });
    }
}
