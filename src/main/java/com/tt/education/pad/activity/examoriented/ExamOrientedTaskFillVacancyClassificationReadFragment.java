/*
 * Shows one classification fill-in sub-question as a list and lets the student answer each item in
 * TaskFillVacancyClassificationDialogActivity. onCreateView inflates the layout once and calls
 * initUI. initUI builds one bean per entry of contentList and installs the adapter. All state
 * lives on ExamAnswerSheetActivity.instance, so that instance must exist before this fragment
 * creates its view: the bean list, the adapter, position07, the per-topic saved dialog lists in
 * mapListMapBean07 (keyed by topicIndex, then row position) and the scores in mapScore11 and
 * mapScore11_07. A tap on a row, or a clean tap on an unanswered row, opens the dialog. A clean
 * tap on an answered row clears that row's answer and takes its score back off the topic total.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tt.education.pad.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExamOrientedTaskFillVacancyClassificationReadFragment extends Fragment {
    /**
     * Cached root view; because onCreateView reuses it, initUI runs only once per fragment
     * instance even if the view is requested again.
     */
    private View view = null;
    private Context context;
    private TextView tv_task_fill_vacancy_classification_title;
    private RecyclerView recyclerView;
    private String subQuestionNum = "";

    /**
     * Each map must hold non-null "subQuestionNum", "hand" and "score" values, because initUI
     * calls toString() on them.
     */
    private List<Map<String, Object>> contentList;
    /**
     * Option texts offered in the dialog; each entry becomes one dialog bean whose id is its
     * index.
     */
    private List<String> answerContent;
    private String answerType11;

    /**
     * Stores the arguments as given, without copying; they are read later in initUI and in the
     * click listeners.
     */
    public ExamOrientedTaskFillVacancyClassificationReadFragment(List<Map<String, Object>> contentList, List<String> answerContent, String answerType11, String subQuestionNum) {
        this.contentList = contentList;
        this.answerContent = answerContent;
        this.answerType11 = answerType11;
        this.subQuestionNum = subQuestionNum;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 避免多次初始化视图
        if (view == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.task_fill_vacancy_classification, container, false);
            context = getActivity();
            initUI();
        }
        return view;
    }

    public void initUI() {
        tv_task_fill_vacancy_classification_title = view.findViewById(R.id.tv_task_fill_vacancy_classification_title);
        tv_task_fill_vacancy_classification_title.setText(subQuestionNum);

        recyclerView = view.findViewById(R.id.recyclerView);
        // Nested scrolling is turned off so that any outer scrolling parent handles the scroll
        // instead of the list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // Only the decoration at index 0 is removed, so at most one existing decoration is
        // cleared.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }

        // Replaces the activity's bean list, so beans built by an earlier fragment of this kind
        // are dropped and this fragment's rows become the shared list.
        ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean = new ArrayList<>();
        // Each bean gets a 1-based sequence string (i = 0 gives "1") and a fresh empty
        // student-answer list, which the clean listener later clears in place.
        for (int i = 0; i < contentList.size(); i++) {
            List<String> listStudentAnswer = new ArrayList<>();
            TaskFillVacancyClassificationBean taskFillVacancyClassificationBean = new TaskFillVacancyClassificationBean(
                    (i + 1) + "",
                    contentList.get(i).get("subQuestionNum").toString().trim(),
                    contentList.get(i).get("hand").toString().trim(),
                    listStudentAnswer,
                    contentList.get(i).get("score").toString().trim()
            );
            ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.add(taskFillVacancyClassificationBean);
        }
        // The adapter is kept on the activity, and the listeners below reach it through instance
        // rather than through a fragment field.
        ExamAnswerSheetActivity.instance.taskFillVacancyClassificationAdapter = new TaskFillVacancyClassificationAdapter(getActivity(), ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean);
        recyclerView.setAdapter(ExamAnswerSheetActivity.instance.taskFillVacancyClassificationAdapter);

        // Row tap: records the row in position07, then picks the dialog contents by one of three
        // paths. The paths are: no map yet for this topic, no saved list for this row, or a saved
        // list for this row.
        ExamAnswerSheetActivity.instance.taskFillVacancyClassificationAdapter.setOnItemClickListener((view1, position) -> {
            ExamAnswerSheetActivity.instance.position07 = position;
            Intent intent = new Intent(getActivity(), TaskFillVacancyClassificationDialogActivity.class);
            // First dialog for this topicIndex: an empty LinkedHashMap is registered for it, and
            // the dialog gets the default option list.
            if(ExamAnswerSheetActivity.instance.mapListMapBean07.get(ExamAnswerSheetActivity.instance.topicIndex)==null){
                ExamAnswerSheetActivity.instance.mapListMapBean07.put(ExamAnswerSheetActivity.instance.topicIndex,new LinkedHashMap<>());
                List<TaskFillVacancyClassificationDialogBean> listBean = new ArrayList<>();
                // Default list built from answerContent, e.g. ["a","b"] gives ("0","a","0") and
                // ("1","b","0"), so every option starts with "0".
                for (int i = 0; i < answerContent.size(); i++) {
                    listBean.add(new TaskFillVacancyClassificationDialogBean("" + i, answerContent.get(i), "0"));
                }
                // The list is passed as a Gson JSON string, along with the row position, its hand
                // and score, answerType "11" and the total row count.
                intent.putExtra("answerContent", new Gson().toJson(listBean));
                intent.putExtra("position", position);
                intent.putExtra("hand", ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(position).getHand());
                intent.putExtra("score", ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(position).getScore());
                intent.putExtra("answerType", "11");
                intent.putExtra("count", ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.size());
            }else{
                // The topic map exists but this row has no saved list, or an empty one, so the
                // defaults are rebuilt the same way.
                if(ExamAnswerSheetActivity.instance.mapListMapBean07.get(ExamAnswerSheetActivity.instance.topicIndex).get(position)==null||ExamAnswerSheetActivity.instance.mapListMapBean07.get(ExamAnswerSheetActivity.instance.topicIndex).get(position).size()<=0){
                    List<TaskFillVacancyClassificationDialogBean> listBean = new ArrayList<>();
                    for (int i = 0; i < answerContent.size(); i++) {
                        listBean.add(new TaskFillVacancyClassificationDialogBean("" + i, answerContent.get(i), "0"));
                    }
                    intent.putExtra("answerContent", new Gson().toJson(listBean));
                    intent.putExtra("position", position);
                    intent.putExtra("hand", ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(position).getHand());
                    intent.putExtra("score", ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(position).getScore());
                    intent.putExtra("answerType", "11");
                    intent.putExtra("count", ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.size());
                }else{
                    // A saved list exists for this row; serializing it reopens the dialog with the
                    // row's earlier choices instead of the defaults.
                    List<TaskFillVacancyClassificationDialogBean> listBean = ExamAnswerSheetActivity.instance.mapListMapBean07.get(ExamAnswerSheetActivity.instance.topicIndex).get(position);
                    if(listBean!=null&&listBean.size()>0){
                        intent.putExtra("answerContent", new Gson().toJson(listBean));
                        intent.putExtra("position", position);
                        intent.putExtra("hand", ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(position).getHand());
                        intent.putExtra("score", ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(position).getScore());
                        intent.putExtra("answerType", "11");
                        intent.putExtra("count", ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.size());
                    }
                }
            }
            // Reached on every path, so a dialog opens on each row tap.
            startActivity(intent);
        });

        // countExam comes from the adapter; a value above zero is treated as the row already
        // having an answer.
        ExamAnswerSheetActivity.instance.taskFillVacancyClassificationAdapter.setOnCleanClickListener((view1, countExam, position) -> {
            // 已有作答时清除答案并扣回该小题的得分，否则打开作答对话框
            if (countExam > 0) {
                // Clears the bean's answer list in place, so the adapter sees the row as empty
                // after the refresh below.
                ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(position).getStudentAnswer().clear();
                // Dropping the saved list makes the next dialog for this row fall into the
                // default-list path.
                ExamAnswerSheetActivity.instance.mapListMapBean07.get(ExamAnswerSheetActivity.instance.topicIndex).remove(position);
                // mapManyIndex turns the current topicIndex into the key under which mapScore11
                // holds the topic total.
                String mapManyIndexString = ExamAnswerSheetActivity.instance.mapManyIndex.get(ExamAnswerSheetActivity.instance.topicIndex);
                // New total = topic total minus this row's stored score, e.g. "5.0" - "2" = 3.0;
                // both entries must exist and parse as floats or Float.valueOf throws.
                float score = Float.valueOf(ExamAnswerSheetActivity.instance.mapScore11.get(mapManyIndexString)) - Float.valueOf(ExamAnswerSheetActivity.instance.mapScore11_07.get(String.valueOf(position)));
                // Setting the row's score to "0" means a second clean on this row subtracts
                // nothing more from the total.
                ExamAnswerSheetActivity.instance.mapScore11_07.put(String.valueOf(position),"0");
                // The total is stored back as a string, e.g. "3.0", matching how the scores are
                // read.
                ExamAnswerSheetActivity.instance.mapScore11.put(mapManyIndexString, String.valueOf(score));
                // Redraws every row so the cleared answer disappears.
                ExamAnswerSheetActivity.instance.taskFillVacancyClassificationAdapter.notifyDataSetChanged();
            } else {
                // An unanswered row's clean tap follows the same three-path dialog flow as a plain
                // row tap, including setting position07.
                ExamAnswerSheetActivity.instance.position07 = position;
                Intent intent = new Intent(getActivity(), TaskFillVacancyClassificationDialogActivity.class);
                if(ExamAnswerSheetActivity.instance.mapListMapBean07.get(ExamAnswerSheetActivity.instance.topicIndex)==null){
                    ExamAnswerSheetActivity.instance.mapListMapBean07.put(ExamAnswerSheetActivity.instance.topicIndex,new LinkedHashMap<>());
                    List<TaskFillVacancyClassificationDialogBean> listBean = new ArrayList<>();
                    for (int i = 0; i < answerContent.size(); i++) {
                        listBean.add(new TaskFillVacancyClassificationDialogBean("" + i, answerContent.get(i), "0"));
                    }
                    intent.putExtra("answerContent", new Gson().toJson(listBean));
                    intent.putExtra("position", position);
                    intent.putExtra("hand", ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(position).getHand());
                    intent.putExtra("score", ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(position).getScore());
                    intent.putExtra("answerType", "11");
                    intent.putExtra("count", ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.size());
                }else{
                    if(ExamAnswerSheetActivity.instance.mapListMapBean07.get(ExamAnswerSheetActivity.instance.topicIndex).get(position)==null||ExamAnswerSheetActivity.instance.mapListMapBean07.get(ExamAnswerSheetActivity.instance.topicIndex).get(position).size()<=0){
                        List<TaskFillVacancyClassificationDialogBean> listBean = new ArrayList<>();
                        for (int i = 0; i < answerContent.size(); i++) {
                            listBean.add(new TaskFillVacancyClassificationDialogBean("" + i, answerContent.get(i), "0"));
                        }
                        intent.putExtra("answerContent", new Gson().toJson(listBean));
                        intent.putExtra("position", position);
                        intent.putExtra("hand", ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(position).getHand());
                        intent.putExtra("score", ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(position).getScore());
                        intent.putExtra("answerType", "11");
                        intent.putExtra("count", ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.size());
                    }else{
                        List<TaskFillVacancyClassificationDialogBean> listBean = ExamAnswerSheetActivity.instance.mapListMapBean07.get(ExamAnswerSheetActivity.instance.topicIndex).get(position);
                        if(listBean!=null&&listBean.size()>0){
                            intent.putExtra("answerContent", new Gson().toJson(listBean));
                            intent.putExtra("position", position);
                            intent.putExtra("hand", ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(position).getHand());
                            intent.putExtra("score", ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(position).getScore());
                            intent.putExtra("answerType", "11");
                            intent.putExtra("count", ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.size());
                        }
                    }
                }
                // As with the row tap, every path ends by opening the dialog.
                startActivity(intent);
            }
        });
    }
}
