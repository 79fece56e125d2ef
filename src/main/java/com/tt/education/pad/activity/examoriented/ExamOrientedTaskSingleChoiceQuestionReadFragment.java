/*
 * Shows a group of single-choice questions as a vertical list of rows, each with its own option
 * grid, restoring earlier picks and recording new ones. initUI turns each map of the echo data set
 * into a row bean, parsing its answerContent string into option beans. It then marks the option
 * saved in the current topic's answer bean for page indexPage. A click clears the clicked row and
 * scores the pick against that row's correct option. It sums all row scores into mapScore11 under
 * the key from mapManyIndex, writes the row's answer back into the same saved bean, and then
 * redraws the list.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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

/**
 * 单选题
 */
public class ExamOrientedTaskSingleChoiceQuestionReadFragment extends Fragment {
    private Context context;
    private View view = null;

    private TextView tv_fragment_exam_oriented_task_single_choice_question_read_title;
    private RecyclerView rlv_fragment_exam_oriented_task_single_choice_question_read_list;
    private ExamOrientedTaskSingleChoiceQuestionReadAdapter examOrientedTaskSingleChoiceQuestionReadAdapter;
    /**
     * Each map needs non-null "answerContent", "text", "option" and "score" values, since each is
     * converted with toString.
     */
    private List<Map<String, Object>> contentList;//回显数据集
    private List<ExamOrientedTaskSingleChoiceQuestionReadBean> listExamOrientedTaskSingleChoiceQuestionReadBean;
    private String answerType11;
    /**
     * 1-based: slot indexPage - 1 of the topic's answer lists holds this page's saved answer bean.
     */
    private int indexPage;//当前页数
    private String orderNum;//题的顺序号
    private String subQuestionNum;//小问
    private List<String> scoreSingleChoiceList;//得分集合

    public ExamOrientedTaskSingleChoiceQuestionReadFragment(List<Map<String, Object>> contentList, String answerType11, String orderNum, String subQuestionNum, int indexPage) {
        this.contentList = contentList;
        this.answerType11 = answerType11;
        this.orderNum = orderNum;
        this.subQuestionNum = subQuestionNum;
        this.indexPage = indexPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once per instance; a later onCreateView returns the cached view with its restored
        // flags and handler unchanged.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_exam_oriented_task_single_choice_question_read, container, false);
            context = getActivity();
            initUI();
        }
        return view;
    }


    public void initUI() {
        tv_fragment_exam_oriented_task_single_choice_question_read_title = view.findViewById(R.id.tv_fragment_exam_oriented_task_single_choice_question_read_title);
        tv_fragment_exam_oriented_task_single_choice_question_read_title.setText(orderNum + subQuestionNum);
        rlv_fragment_exam_oriented_task_single_choice_question_read_list = view.findViewById(R.id.rlv_fragment_exam_oriented_task_single_choice_question_read_list);
        rlv_fragment_exam_oriented_task_single_choice_question_read_list.setNestedScrollingEnabled(false);
        // One question row per line, stacked vertically.
        rlv_fragment_exam_oriented_task_single_choice_question_read_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        if (rlv_fragment_exam_oriented_task_single_choice_question_read_list.getItemDecorationCount() > 0) {
            rlv_fragment_exam_oriented_task_single_choice_question_read_list.removeItemDecorationAt(0);//去除掉分割线
        }

        listExamOrientedTaskSingleChoiceQuestionReadBean = new ArrayList<>();
        for (int i = 0; i < contentList.size(); i++) {
            Map<String, Object> map = contentList.get(i);
            List<SingleChoiceQuestionBean> answerContent = new ArrayList<>();
            // Options are numbered from "1", start unselected and carry the row index i.
            for (int m = 0; m < Tools.getListStr(map.get("answerContent").toString().trim()).size(); m++) {
                SingleChoiceQuestionBean singleChoiceQuestionBean = new SingleChoiceQuestionBean("" + (m + 1), Tools.getListStr(map.get("answerContent").toString().trim()).get(m), "0", i);
                answerContent.add(singleChoiceQuestionBean);
            }
            // The row bean keeps the trimmed question text, correct option and score strings.
            ExamOrientedTaskSingleChoiceQuestionReadBean examOrientedTaskSingleChoiceQuestionReadBean = new ExamOrientedTaskSingleChoiceQuestionReadBean("" + (i + 1), answerContent, map.get("text").toString().trim(), map.get("option").toString().trim(), map.get("score").toString().trim());
            listExamOrientedTaskSingleChoiceQuestionReadBean.add(examOrientedTaskSingleChoiceQuestionReadBean);

            // The saved bean must already exist and hold one item read bean per row, since row i
            // reads item i.
            ExamMyAnswerBean examMyAnswerBean = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0);
            int itemIndex = i;//题目index
            // An item is used only when its itemPosition string parses to its own row index; a
            // non-numeric value throws.
            if (i == Integer.parseInt(examMyAnswerBean.getListExamMyAnswerItemReadBean().get(itemIndex).getItemPosition())) {
                int itemPosition = examMyAnswerBean.getListExamMyAnswerItemReadBean().get(itemIndex).getItemSelectPosition();//选项回显(显示选中的位置)
                // -1 means no option was picked for this row, so there is nothing to mark and the
                // list is not indexed with it.
                if (itemPosition == -1) {
                    continue;
                }
                // Restores the pick; e.g. a saved select position of 2 marks the third option of
                // row i.
                listExamOrientedTaskSingleChoiceQuestionReadBean.get(i).getAnswerContent().get(itemPosition).setIsSelect("1");
            }
        }
        examOrientedTaskSingleChoiceQuestionReadAdapter = new ExamOrientedTaskSingleChoiceQuestionReadAdapter(context, listExamOrientedTaskSingleChoiceQuestionReadBean, indexPage);
        rlv_fragment_exam_oriented_task_single_choice_question_read_list.setAdapter(examOrientedTaskSingleChoiceQuestionReadAdapter);

        // No header is set on this adapter, so position is the row index into both the row list
        // and contentList; adapter is that row's own option adapter.
        examOrientedTaskSingleChoiceQuestionReadAdapter.setOnItemClickListener((view, position, itemPosition, adapter) -> {
            List<SingleChoiceQuestionBean> listSingleChoiceQuestionBean = listExamOrientedTaskSingleChoiceQuestionReadBean.get(position).getAnswerContent();
            // Clears only the clicked row, so picks in other rows stay marked.
            for (int h = 0; h < listSingleChoiceQuestionBean.size(); h++) {
                listSingleChoiceQuestionBean.get(h).setIsSelect("0");
                adapter.notifyItemChanged(h);
            }
            // Key under which the summed score for this topic is stored in mapScore11.
            String me = ExamAnswerSheetActivity.instance.mapManyIndex.get(ExamAnswerSheetActivity.instance.topicIndex);//获取子题每题下标

            //点击的选项
            String option = listExamOrientedTaskSingleChoiceQuestionReadBean.get(position).getAnswerContent().get(itemPosition).getText();
            ExamMyAnswerBean.ExamMyAnswerItemReadBean examMyAnswerItemReadBean;
            // Built once per fragment instance with one entry per row, taken from the restored
            // choice when it is correct, else "0". Each click overwrites only the clicked row's
            // entry, so the latest choice per row counts.
            if (scoreSingleChoiceList == null) {//得分集合为空
                scoreSingleChoiceList = new ArrayList<>();
                ExamMyAnswerBean savedAnswerBean = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0);
                for (int i = 0; i < contentList.size(); i++) {
                    ExamMyAnswerBean.ExamMyAnswerItemReadBean savedItem = savedAnswerBean.getListExamMyAnswerItemReadBean().get(i);
                    int savedSelect = savedItem.getItemSelectPosition();
                    String savedScore = "0";
                    // The -1 test comes before get(savedSelect), so an unanswered row is never
                    // indexed. Only a restored correct pick earns its score; e.g. a saved pick "B"
                    // with option "B" and score "2" stores "2".
                    if (i == Integer.parseInt(savedItem.getItemPosition()) && savedSelect != -1
                            && listExamOrientedTaskSingleChoiceQuestionReadBean.get(i).getAnswerContent().get(savedSelect).getText().equals(contentList.get(i).get("option"))) {
                        savedScore = contentList.get(i).get("score").toString().trim();
                    }
                    scoreSingleChoiceList.add(savedScore);
                }
            }

            // Exact text match against the row's correct option; a wrong pick resets this row's
            // score to "0".
            if (option.equals(contentList.get(position).get("option"))) {//点击选项和标准答案相等才加其得分数
                scoreSingleChoiceList.set(position, contentList.get(position).get("score").toString().trim());
                // The item read bean records the row index as a string, the chosen option
                // position, its text and the earned score.
                examMyAnswerItemReadBean = new ExamMyAnswerBean.ExamMyAnswerItemReadBean("" + position, itemPosition, option, contentList.get(position).get("score").toString().trim(), null);//赋值每一个小题的答案
            } else {
                scoreSingleChoiceList.set(position, "0");
                examMyAnswerItemReadBean = new ExamMyAnswerBean.ExamMyAnswerItemReadBean("" + position, itemPosition, option, "0", null);//赋值每一个小题的答案
            }
            // Sums every row, not just the clicked one; e.g. row scores "2", "0" and "3" give 5.0,
            // stored as "5.0". Each entry must parse as a float.
            float scoreTotal = 0f;
            for (int s = 0; s < scoreSingleChoiceList.size(); s++) {
                scoreTotal = scoreTotal + Float.parseFloat(scoreSingleChoiceList.get(s));
            }
            ExamAnswerSheetActivity.instance.mapScore11.put(me, String.valueOf(scoreTotal));//题目对应的总得分

            // Set after the clear above, so exactly one option in this row is marked.
            listExamOrientedTaskSingleChoiceQuestionReadBean.get(position).getAnswerContent().get(itemPosition).setIsSelect("1");

            //储存答案
            ExamMyAnswerBean examMyAnswerBean = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0);
            // Replaces only this row's entry in the saved bean, the same bean initUI reads to
            // restore picks, so the list must already have an entry at position.
            examMyAnswerBean.getListExamMyAnswerItemReadBean().set(position, examMyAnswerItemReadBean);
            Log.e("examMyAnswerBean", examMyAnswerBean.toString());
            // Rebinding every row gives each a new option adapter over the same option beans, so
            // the new flags appear.
            examOrientedTaskSingleChoiceQuestionReadAdapter.notifyDataSetChanged();
        });
    }
}
