/*
 * Shows one fill-in-the-blanks question as a title above a vertical list of blanks driven by
 * ExamOrientedTaskFillInTheBlanksQuestionAdapter. Before the adapter is built, this page's saved
 * answers are copied from ExamAnswerSheetActivity.instance into the beans, so the blanks reopen
 * with the learner's earlier text. The root view is inflated once and returned again on later
 * onCreateView calls.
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

import java.util.List;

/**
 * 项目作业-试卷本填空题 fragment
 */
public class ExamOrientedTaskFillInTheBlanksQuestionFragment extends Fragment {
    private Context context;
    private View view = null;
    private TextView tv_fragment_exam_oriented_task_fill_in_the_blanks_question_title;
    private RecyclerView rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_list;
    private ExamOrientedTaskFillInTheBlanksQuestionAdapter examOrientedTaskFillInTheBlanksQuestionAdapter;
    private List<FillInTheBlanksQuestionBean> listFillInTheBlanksQuestionBean;
    private String orderNum;
    private String subQuestionNum;
    /**
     * 1-based page number as text; initUI parses it and subtracts one to index the topic's answer
     * list.
     */
    private String indexPage6;

    public ExamOrientedTaskFillInTheBlanksQuestionFragment(List<FillInTheBlanksQuestionBean> listFillInTheBlanksQuestionBean, String orderNum, String subQuestionNum, String indexPage6) {
        this.listFillInTheBlanksQuestionBean = listFillInTheBlanksQuestionBean;
        this.orderNum = orderNum;
        this.subQuestionNum = subQuestionNum;
        this.indexPage6 = indexPage6;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is returned unchanged on later calls, so initUI runs only once per
        // fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_exam_oriented_task_fill_in_the_blanks_question, container, false);
            context = getActivity();
            initUI();
        }
        return view;
    }

    public void initUI() {
        tv_fragment_exam_oriented_task_fill_in_the_blanks_question_title = view.findViewById(R.id.tv_fragment_exam_oriented_task_fill_in_the_blanks_question_title);
        // The two strings are joined with no separator, e.g. "3" and "(2)" become "3(2)".
        tv_fragment_exam_oriented_task_fill_in_the_blanks_question_title.setText(orderNum + subQuestionNum);
        //RecyclerView初始化
        rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_list = view.findViewById(R.id.rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_list);
        // Nested scrolling is turned off and any first item decoration is removed, at most one per
        // call.
        rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_list.setNestedScrollingEnabled(false);
        rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        if (rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_list.getItemDecorationCount() > 0) {
            rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_list.removeItemDecorationAt(0);
        }
        //赋值用户答案
        List<String> listInputText06 = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(Integer.parseInt(indexPage6) - 1).getListInputText06();
        // Only non-empty saved answers overwrite a bean's input text; empty ones keep the bean's
        // own value. Index i must exist in the bean list too.
        if (listInputText06 != null && listInputText06.size() > 0) {
            for (int i = 0; i < listInputText06.size(); i++) {
                if (!"".equals(listInputText06.get(i))) {
                    listFillInTheBlanksQuestionBean.get(i).setInputText(listInputText06.get(i));
                }
            }
        }
        // The adapter is built after the beans are filled, so its bind step shows the restored
        // answers.
        examOrientedTaskFillInTheBlanksQuestionAdapter = new ExamOrientedTaskFillInTheBlanksQuestionAdapter(context, listFillInTheBlanksQuestionBean);
        rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_list.setAdapter(examOrientedTaskFillInTheBlanksQuestionAdapter);
    }

}
