package com.tt.education.pad.activity.examoriented;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 考试：【答题卡】
 */
public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {
    public static ExamAnswerSheetActivity instance = null;
    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;
    public int topicIndex = 0;

    //按题目序号存储的题目信息
    public Map<Integer, ExamOrientedInfoBean> mapExamOrientedInfoBean = new HashMap<>();
    //模块07：分类填空题bean
    public TaskFillVacancyClassificationAdapter taskFillVacancyClassificationAdapter;
    public List<TaskFillVacancyClassificationBean> listTaskFillVacancyClassificationBean;
    //模块07：分类填空题弹窗bean
    public Map<Integer, Map<Integer, List<TaskFillVacancyClassificationDialogBean>>> mapListMapBean07 = new LinkedHashMap<>();
    public int position07 = 0;
    //存储每个小题的得分
    public Map<Integer, List<String>> mapScore = new LinkedHashMap<>();
    //每个题目得分
    private Map<Integer, Float> mapEachMinorScore = new LinkedHashMap<>();

    //【分类填空】
    public View baseTaskFillVacancyClassification(ExamOrientedInfoBean examOrientedInfoBean) throws JSONException {
        View view = View.inflate(this, R.layout.task_fill_vacancy_classification, null);

        // The "answer" field holds its own JSON text containing "answerContent" and "list". If any
        // of these keys is missing, the toString call fails.
        Map<String, Object> mapAnswer = Tools.getMap(Tools.getMap(examOrientedInfoBean.getAnswer()).get("answer").toString().trim());
        String answerContent = mapAnswer.get("answerContent").toString().trim();
        List<Map<String, Object>> listMap = Tools.getList(mapAnswer.get("list").toString().trim());

        //题干标题
        TextView tvTitle = view.findViewById(R.id.tv_task_fill_vacancy_classification_title);
        tvTitle.setText(examOrientedInfoBean.getOrderNum());

        //题目列表
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);//禁止嵌入recyclerView滑动
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Only the first item decoration is removed, and only if there is one.
        if (recyclerView.getItemDecorationCount() > 0)
            recyclerView.removeItemDecorationAt(0);//清除默认间隔
        float score = 0;
        listTaskFillVacancyClassificationBean = new ArrayList<>();
        // One row is built per entry in listMap. Rows are numbered from 1, while the answers are
        // looked up by the 0-based index.
        for (int j = 0; j < listMap.size(); j++) {
            //从当前实例的答案集合中获取已填写内容
            List<String> listInputText06 = instance.listExamAnswerJsonBean.get(instance.topicIndex).getMyAnswerList().get(j).getListInputText06();
            if (listInputText06 == null)
                listInputText06 = new ArrayList<>();
            listTaskFillVacancyClassificationBean.add(new TaskFillVacancyClassificationBean(
                    (j + 1) + "",
                    listMap.get(j).get("subQuestionNum").toString().trim(),
                    listMap.get(j).get("hand").toString().trim(),
                    listInputText06,
                    listMap.get(j).get("score").toString().trim()));
            // An empty score counts as 0, but any other text that is not a number throws
            // NumberFormatException. For example, the scores "2", "" and "1.5" give a total of
            // 3.5.
            score = score + Float.parseFloat("".equals(listMap.get(j).get("score").toString().trim()) ? "0" : listMap.get(j).get("score").toString().trim());
        }

        // This overwrites the total stored for this topic each time the view is built.
        mapEachMinorScore.put(topicIndex, score);
        taskFillVacancyClassificationAdapter = new TaskFillVacancyClassificationAdapter(this, listTaskFillVacancyClassificationBean);
        recyclerView.setAdapter(taskFillVacancyClassificationAdapter);
        taskFillVacancyClassificationAdapter.setOnItemClickListener((position, action) -> {
            // This records which row the dialog edits, so that notifyTaskFillVacancyClassification
            // writes the result back to that row.
            position07 = action;
            Intent intent = new Intent(ExamAnswerSheetActivity.this, TaskFillVacancyClassificationDialogActivity.class);

            // On the first open for a topic, only an empty per-topic map is created. The fresh
            // option list is sent to the dialog but is not stored under the row index here.
            if (mapListMapBean07.get(topicIndex) == null) {
                mapListMapBean07.put(topicIndex, new LinkedHashMap<>());

                //答案选项的集合
                List<TaskFillVacancyClassificationDialogBean> listBean = new ArrayList<>();
                // Each option's id is its index as text, and every option starts unchosen ("0").
                for (int i = 0; i < Tools.getListStr(answerContent).size(); i++) {
                    listBean.add(new TaskFillVacancyClassificationDialogBean(
                            i + "",
                            Tools.getListStr(answerContent).get(i),
                            "0"));
                }

                // The dialog receives the options as JSON, plus the row index, hand, score, answer
                // type and the total row count.
                intent.putExtra("answerContent", new Gson().toJson(listBean));
                intent.putExtra("position", action);
                intent.putExtra("hand", listTaskFillVacancyClassificationBean.get(action).getHand());
                intent.putExtra("score", listTaskFillVacancyClassificationBean.get(action).getScore());
                intent.putExtra("answerType", examOrientedInfoBean.getAnswerType());
                intent.putExtra("count", listTaskFillVacancyClassificationBean.size());
            } else {
                // A saved option list exists for this row, so it is reused. Each option whose text
                // equals a previously entered answer is marked "1". Options already marked are
                // never reset to "0", and every option with matching text gets marked.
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
            startActivity(intent);
        });

        // An action above 0 clears the row. Any other value opens the dialog exactly like an item
        // click does.
        taskFillVacancyClassificationAdapter.setOnCleanClickListener((views, action, position) -> {
            if (action > 0) {
                listTaskFillVacancyClassificationBean.get(position).getStudentAnswer().clear();
                // Clearing needs both mapListMapBean07 and mapScore to already hold an entry for
                // this topic, and mapScore's list must reach position. Removing the saved options
                // means the next open rebuilds the list with every option at "0".
                mapListMapBean07.get(topicIndex).remove(position);
                mapScore.get(topicIndex).set(position, "0");
                taskFillVacancyClassificationAdapter.notifyDataSetChanged();
            } else {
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
        // Both the topic entry and the position07 entry must exist, or this throws. Only options
        // marked "1" become the student answer, and they keep the order of the option list.
        List<TaskFillVacancyClassificationDialogBean> listBean = mapListMapBean07.get(topicIndex).get(position07);
        List<String> listStr = new ArrayList<>();
        for (int i = 0; i < listBean.size(); i++) {
            if ("1".equals(listBean.get(i).getIsChosen()))
                listStr.add(listBean.get(i).getText());
        }
        listTaskFillVacancyClassificationBean.get(position07).setStudentAnswer(listStr);
        if (taskFillVacancyClassificationAdapter != null)
            taskFillVacancyClassificationAdapter.notifyDataSetChanged();
    }

    //【一对一连线题】
    private View taskOneByOneConnection() throws JSONException {
        // The bean is looked up by the current topicIndex, so that index must already have an
        // entry in mapExamOrientedInfoBean.
        return baseTaskOneByOneConnection(mapExamOrientedInfoBean.get(topicIndex));
    }
}
