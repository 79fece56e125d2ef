/*
 * Shows one single-choice question as a four-column grid of options and records the student's
 * pick. The constructor supplies the options, the echo data set, the title parts and a 1-based
 * page number. onCreateView builds the UI once, and initUI wires up the click handler. A click
 * clears every option, finds the echo entry whose ttNum matches the page, and scores the pick
 * against that entry's correct option. It then writes the score and an answer bean into lists that
 * ExamAnswerSheetActivity.instance keeps under its current topicIndex.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 单选题
 */
public class ExamOrientedTaskSingleChoiceQuestionFragment extends Fragment {
    private Context context;
    private View view = null;
    /**
     * Option beans whose isSelect flags the click handler sets to "0" or "1"; the same list is
     * handed to the grid adapter.
     */
    private List<SingleChoiceQuestionBean> listSingleChoiceQuestionBean;//选项集合
    private TextView tv_fragment_exam_oriented_task_single_choice_question_title;
    private RecyclerView rlv_fragment_exam_oriented_task_single_choice_question_list;
    private ExamOrientedTaskSingleChoiceQuestionAdapter examOrientedTaskSingleChoiceQuestionAdapter;
    /**
     * Each map needs non-null "ttNum" and "score" values, since the handler calls toString on both
     * and a missing key throws.
     */
    private List<Map<String, Object>> contentList;//回显数据集
    /**
     * 1-based: it is matched against each entry's ttNum and used as slot indexPage01 - 1 of the
     * stored answer list, so page 1 writes slot 0.
     */
    private int indexPage01;//当前页数
    private String orderNum;//题的顺序号
    private String subQuestionNum;//小问
    /**
     * Refers to the list held in mapScore for the current topicIndex, so a set call here changes
     * the activity's map entry directly.
     */
    private List<String> scoreList;//得分集合

    public ExamOrientedTaskSingleChoiceQuestionFragment(List<SingleChoiceQuestionBean> listSingleChoiceQuestionBean, List<Map<String, Object>> contentList, String orderNum, String subQuestionNum, int indexPage) {
        this.listSingleChoiceQuestionBean = listSingleChoiceQuestionBean;
        this.contentList = contentList;
        this.orderNum = orderNum;
        this.subQuestionNum = subQuestionNum;
        this.indexPage01 = indexPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView on the same instance returns it
        // without rebuilding the UI or re-registering the click handler.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_exam_oriented_task_single_choice_question, container, false);
            context = getActivity();
            initUI();
        }
        return view;
    }


    public void initUI() {
        tv_fragment_exam_oriented_task_single_choice_question_title = view.findViewById(R.id.tv_fragment_exam_oriented_task_single_choice_question_title);
        // The order number and sub-question text are joined with no separator, e.g. "3" and "(1)"
        // give "3(1)".
        tv_fragment_exam_oriented_task_single_choice_question_title.setText(orderNum + subQuestionNum);
        rlv_fragment_exam_oriented_task_single_choice_question_list = view.findViewById(R.id.rlv_fragment_exam_oriented_task_single_choice_question_list);
        rlv_fragment_exam_oriented_task_single_choice_question_list.setNestedScrollingEnabled(false);
        // Four options per grid row.
        rlv_fragment_exam_oriented_task_single_choice_question_list.setLayoutManager(new GridLayoutManager(context, 4));
        if (rlv_fragment_exam_oriented_task_single_choice_question_list.getItemDecorationCount() > 0) {
            rlv_fragment_exam_oriented_task_single_choice_question_list.removeItemDecorationAt(0);//去除掉分割线
        }
        examOrientedTaskSingleChoiceQuestionAdapter = new ExamOrientedTaskSingleChoiceQuestionAdapter(context, listSingleChoiceQuestionBean);
        rlv_fragment_exam_oriented_task_single_choice_question_list.setAdapter(examOrientedTaskSingleChoiceQuestionAdapter);

        // position is the index of the clicked option in listSingleChoiceQuestionBean.
        examOrientedTaskSingleChoiceQuestionAdapter.setOnItemClickListener((view, position) -> {
            // Clearing every flag first leaves at most one option marked once the clicked one is
            // set below.
            for (int h = 0; h < listSingleChoiceQuestionBean.size(); h++) {
                listSingleChoiceQuestionBean.get(h).setIsSelect("0");
                examOrientedTaskSingleChoiceQuestionAdapter.notifyItemChanged(h);
            }

            for (int m = 0; m < contentList.size(); m++) {
                // Only entries whose trimmed ttNum equals the page number are scored; e.g. page 2
                // matches a ttNum of " 2 ".
                if (String.valueOf(indexPage01).equals(contentList.get(m).get("ttNum").toString().trim())) {//当前页对应的题
                    //点击的选项
                    String option = listSingleChoiceQuestionBean.get(position).getText();
                    ExamMyAnswerBean examMyAnswerBean;
                    // The score list is created on the first scored click for a topic, with one
                    // "0" per echo entry, and reused after that, so scores stored for other
                    // entries of the same topic are kept.
                    if (ExamAnswerSheetActivity.instance.mapScore.get(ExamAnswerSheetActivity.instance.topicIndex) == null) {//得分集合为空
                        scoreList = new ArrayList<>();
                        for (int i = 0; i < contentList.size(); i++) {
                            scoreList.add("0");
                        }
                        ExamAnswerSheetActivity.instance.mapScore.put(ExamAnswerSheetActivity.instance.topicIndex, scoreList);
                    } else {
                        scoreList = ExamAnswerSheetActivity.instance.mapScore.get(ExamAnswerSheetActivity.instance.topicIndex);
                    }
                    // This is an exact, case-sensitive match on the option text; any other pick
                    // stores a zero score for this entry.
                    if (option.equals(contentList.get(m).get("option"))) {//相等才加其得分数
                        scoreList.set(m, contentList.get(m).get("score").toString().trim());
                        // The answer bean carries the topic index, the first option's index plus
                        // one, the clicked position, the picked text and the earned score; the
                        // remaining slots are empty or null.
                        examMyAnswerBean = new ExamMyAnswerBean("" + ExamAnswerSheetActivity.instance.topicIndex, String.valueOf(listSingleChoiceQuestionBean.get(0).getIndex() + 1), position, "", new ArrayList<>(), "", option, contentList.get(m).get("score").toString().trim(), new ArrayList<>(), null, null, null, null);
                    } else {
                        scoreList.set(m, "0");
                        examMyAnswerBean = new ExamMyAnswerBean("" + ExamAnswerSheetActivity.instance.topicIndex, String.valueOf(listSingleChoiceQuestionBean.get(0).getIndex() + 1), position, "", new ArrayList<>(), "", option, "0", new ArrayList<>(), null, null, null, null);
                    }

                    // Marks the pick after the clear above. The answer bean then replaces slot
                    // indexPage01 - 1 of the topic's answer list, so that list must already hold
                    // at least indexPage01 entries.
                    listSingleChoiceQuestionBean.get(position).setIsSelect("1");

                    //储存答案
                    ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().set(indexPage01 - 1, examMyAnswerBean);

                    // Redraws the whole grid so the new flags show.
                    examOrientedTaskSingleChoiceQuestionAdapter.notifyDataSetChanged();
                }
            }
        });

    }

}
