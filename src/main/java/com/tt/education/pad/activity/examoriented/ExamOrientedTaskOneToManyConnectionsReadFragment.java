/*
 * Renders one page of a one-to-many matching question in a LineMultipleView and records the
 * student's links in the shared ExamAnswerSheetActivity.instance state. initUI reads the left
 * labels, the right labels, the correct pairs and the total score from the question map. It
 * restores earlier links from the page's saved answer bean and then installs the listeners. Each
 * link callback updates mapListAnswer11_09, which maps a left label to a list of {label,
 * isCorrect} entries. oneToManyConnectionsOf11CalculateScore then rewrites the bean's per-row
 * answers, its answer string and score, and mapScore11. The bean is always reached as
 * listExamAnswerJsonBean at topicIndex, then list indexPage - 1, then its first entry, so those
 * lists must already be filled before the view is built.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tt.education.pad.R;
import com.tt.education.pad.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 考试作答--任务--一对多连接提_ Fragment
 */
public class ExamOrientedTaskOneToManyConnectionsReadFragment extends Fragment {

    /**
     * Cached root view: onCreateView inflates only while this is null, so the UI and its listeners
     * are built once and then reused.
     */
    private View view = null;
    private Context context;
    /**
     * One-based page number; every lookup into the answer lists and every mapScore11 key uses
     * indexPage - 1.
     */
    private int indexPage;//当前页码
    private String orderNum;//小题序号
    private String answerType11;//小题类型
    private TextView tv_task_one_to_many_connections_order_num;
    //考试题目所有内容
    private Map<String, Object> contentAnswer;
    //标注子题号
    private String subQuestionNum = "";

    /**
     * @param contentAnswer  所有内容
     * @param indexPage      当前页码
     * @param orderNum       绝对题号
     * @param subQuestionNum 子题号
     */
    public ExamOrientedTaskOneToManyConnectionsReadFragment(Map<String, Object> contentAnswer, int indexPage, String orderNum, String subQuestionNum) {
        // The arguments are stored as given; initUI later reads the entries answer,
        // answerLeftContent and answerRightContent from contentAnswer as strings.
        this.contentAnswer = contentAnswer;
        this.indexPage = indexPage;
        this.orderNum = orderNum;
        this.subQuestionNum = subQuestionNum;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and initUI run only on the first call, and context is set only then as well;
        // later calls return the cached view unchanged.
        if (view == null) {
            view = inflater.inflate(R.layout.task_one_to_many_connections, container, false);
            context = getActivity();
            initUI();
        }
        return view;
    }

    /**
     * 数据显示
     */
    public void initUI() {
        // The heading is the absolute number followed by the sub-question number, for example "3"
        // and "(1)" give "3(1)".
        tv_task_one_to_many_connections_order_num = view.findViewById(R.id.tv_task_one_to_many_connections_order_num);
        //赋值
        tv_task_one_to_many_connections_order_num.setText(orderNum + subQuestionNum);

        LineMultipleView lineView = view.findViewById(R.id.lmv_task_one_to_many_connections);
        ImageView iv_task_one_to_many_connections_clear = view.findViewById(R.id.iv_task_one_to_many_connections_clear);
        iv_task_one_to_many_connections_clear.setOnClickListener(view -> {
            // Clearing sets the page score to "0" and gives each left label an empty entry list.
            // It blanks every saved string in the matching row of listListAnswer09, keeping the
            // row's length, and clears the stored answer and score before removing the drawn
            // links. Left label i is assumed to line up with row i.
            ExamAnswerSheetActivity.instance.mapScore11.put(String.valueOf(indexPage - 1), "0");
            List<String> listStr1 = Tools.getListStr(contentAnswer.get("answerLeftContent").toString().trim());
            //遍历
            for (int i = 0; i < listStr1.size(); i++) {
                // Keys here are the left label texts, as used by initUI and the scoring
                // method.
                ExamAnswerSheetActivity.instance.mapListAnswer11_09.put(listStr1.get(i), new ArrayList<>());
                List<String> listAnswer09 = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getListListAnswer09().get(i);
                for (int j = 0; j < listAnswer09.size(); j++) {
                    ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getListListAnswer09().get(i).set(j, "");
                }
            }
            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setMyAnswer("");
            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setMyScore("");

            lineView.clearAllConnections();
        });

        // The answer entry parses to a map: result holds one entry per left label, each a list of
        // correct right labels, and score holds the question's total points as text.
        Map<String, Object> map = Tools.getMap(contentAnswer.get("answer").toString().trim());
        List<String> listStr = Tools.getListStr(map.get("result").toString().trim());
        String score = map.get("score").toString().trim();
        // The shared map is replaced on every build so entries from another page don't carry over;
        // further down it may be swapped for this page's saved map.
        ExamAnswerSheetActivity.instance.mapListAnswer11_09 = new LinkedHashMap<>();
        List<String> listStr1 = Tools.getListStr(contentAnswer.get("answerLeftContent").toString().trim());
        List<String> listStr2 = Tools.getListStr(contentAnswer.get("answerRightContent").toString().trim());
        Map<String, List<String>> correctPairs = new HashMap<>();
        // 设置正确答案连线
        for (int i = 0; i < listStr.size(); i++) {
            // Result entry i belongs to left label i. Each such left label also gets an empty
            // entry list, so the callbacks and the scoring find a list for it.
            List<String> listStr3 = Tools.getListStr(listStr.get(i));
            correctPairs.put(listStr1.get(i), listStr3);
            ExamAnswerSheetActivity.instance.mapListAnswer11_09.put(listStr1.get(i), new ArrayList<>());
        }
        // 设置左侧和右侧标签
        lineView.setLeftLabels(listStr1);
        lineView.setRightLabels(listStr2);
        lineView.setCorrectPairs(correctPairs);

        // Per left row, the right-label texts chosen earlier on this page.
        List<List<String>> listListAnswer09 = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getListListAnswer09();//给左边选择的连接
        // 设置初始连接
        Map<Integer, List<Integer>> initialConnections = new HashMap<>();
        // Saved texts become right-label indexes by the first exact match, and a text not among
        // the right labels is dropped. For example, right labels [A, B, C] and saved row [C, A]
        // give [2, 0] for that left index.
        for (int i = 0; i < listListAnswer09.size(); i++) {
            List<String> listStr3 = listListAnswer09.get(i);
            if (listListAnswer09 != null && listListAnswer09.size() > 0) {
                List<Integer> integerList = new ArrayList<>();
                for (int j = 0; j < listStr3.size(); j++) {
                    String s = listStr3.get(j);
                    for (int k = 0; k < listStr2.size(); k++) {
                        if (s.equals(listStr2.get(k))) {
                            integerList.add(k);
                            break;
                        }
                    }
                }
                initialConnections.put(i, integerList);
            }
        }
        // A non-empty saved map replaces the fresh one, so new links extend the earlier entries
        // and keep their isCorrect flags.
        if (ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getMapListMapAnswer09().size() > 0) {
            ExamAnswerSheetActivity.instance.mapListAnswer11_09 = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getMapListMapAnswer09();
        }
        lineView.setInitialConnections(initialConnections);
        // 设置连接监听器
        lineView.setOnConnectionListener(new OnConnectionListener() {
            @Override
            public void onConnectionCorrect(List<String> listStr1, String leftLabel, String rightLabel) {
                Log.d("Connection", "连线正确: " + leftLabel + " -> " + rightLabel);
                // The right label is added to this left label's entries with isCorrect "1" unless
                // it is already listed there, so repeating a link adds nothing.
                List<Map<String, Object>> listMap = ExamAnswerSheetActivity.instance.mapListAnswer11_09.get(leftLabel);
                Map<String, Object> map = new HashMap<>();
                if (listMap != null && listMap.size() > 0) {
                    boolean isRepeat = false;
                    for (int i = 0; i < listMap.size(); i++) {
                        if (rightLabel.equals(listMap.get(i).get("label").toString())) {
                            isRepeat = true;
                            break;
                        }
                    }
                    if (!isRepeat) {
                        map.put("label", rightLabel);
                        map.put("isCorrect", "1");
                        listMap.add(map);
                        ExamAnswerSheetActivity.instance.mapListAnswer11_09.put(leftLabel, listMap);
                    }

                } else {
                    map.put("label", rightLabel);
                    map.put("isCorrect", "1");
                    listMap.add(map);
                    ExamAnswerSheetActivity.instance.mapListAnswer11_09.put(leftLabel, listMap);
                }
                // The same right label is then dropped from every other left label's list, so it
                // stays recorded under this left label only. After that the score is recomputed
                // from the whole map.
                for (int i = 0; i < listStr1.size(); i++) {
                    if (!leftLabel.equals(listStr1.get(i))) {
                        List<Map<String, Object>> listMap01 = ExamAnswerSheetActivity.instance.mapListAnswer11_09.get(listStr1.get(i));
                        if (listMap01 != null && listMap01.size() > 0) {
                            for (int j = 0; j < listMap01.size(); j++) {
                                if (listMap01.get(j).get("label").toString().trim().equals(rightLabel)) {
                                    listMap01.remove(j);
                                    ExamAnswerSheetActivity.instance.mapListAnswer11_09.put(listStr1.get(i), listMap01);
                                }
                            }
                        }
                    }
                }
                oneToManyConnectionsOf11CalculateScore(listStr1, listStr2.size(), score);
            }

            @Override
            public void onConnectionWrong(List<String> listStr1, String leftLabel, String rightLabel) {
                Log.d("Connection", "连线错误: " + leftLabel + " -> " + rightLabel);
                // Same bookkeeping as a correct link, except the entry is flagged "0", so it is
                // kept as part of the answer but earns no points.
                List<Map<String, Object>> listMap = ExamAnswerSheetActivity.instance.mapListAnswer11_09.get(leftLabel);
                Map<String, Object> map = new HashMap<>();
                if (listMap != null && listMap.size() > 0) {
                    boolean isRepeat = false;
                    for (int i = 0; i < listMap.size(); i++) {
                        if (rightLabel.equals(listMap.get(i).get("label").toString())) {
                            isRepeat = true;
                            break;
                        }
                    }
                    if (!isRepeat) {
                        map.put("label", rightLabel);
                        map.put("isCorrect", "0");
                        listMap.add(map);
                        ExamAnswerSheetActivity.instance.mapListAnswer11_09.put(leftLabel, listMap);
                    }

                } else {
                    map.put("label", rightLabel);
                    map.put("isCorrect", "0");
                    listMap.add(map);
                    ExamAnswerSheetActivity.instance.mapListAnswer11_09.put(leftLabel, listMap);
                }

                for (int i = 0; i < listStr1.size(); i++) {
                    if (!leftLabel.equals(listStr1.get(i))) {
                        List<Map<String, Object>> listMap01 = ExamAnswerSheetActivity.instance.mapListAnswer11_09.get(listStr1.get(i));
                        if (listMap01 != null && listMap01.size() > 0) {
                            for (int j = 0; j < listMap01.size(); j++) {
                                if (listMap01.get(j).get("label").toString().trim().equals(rightLabel)) {
                                    listMap01.remove(j);
                                    ExamAnswerSheetActivity.instance.mapListAnswer11_09.put(listStr1.get(i), listMap01);
                                }
                            }
                        }
                    }
                }
                oneToManyConnectionsOf11CalculateScore(listStr1, listStr2.size(), score);
            }
        });
        // 设置完成监听器
        lineView.setOnAllConnectionsCompleteListener(allCorrect -> {
            // When all links are complete and correct, the page gets the full total score,
            // replacing the per-link sum; otherwise the value from the last recompute stays.
            if (allCorrect) {
                Log.d("Connections", "所有连线完成且全部正确！");
                ExamAnswerSheetActivity.instance.mapScore11.put(String.valueOf(indexPage - 1), score);
            } else {
                Log.d("Connections", "所有连线完成，但有错误！");
            }
        });
    }

    /**
     * 一对多连线--11--计算得分
     *
     * @param listName 左侧标签
     * @param size     右侧标签数量
     * @param score    试题总分
     */
    public void oneToManyConnectionsOf11CalculateScore(List<String> listName, int size, String score) {
        //试题总分除以答案数量
        float eachScore = Float.parseFloat(score) / size;
        // Each correct link is worth the total score divided by the number of right labels. For
        // example, score "6" with 3 right labels gives 2.0 per link, so two correct links give
        // 4.0.
        float myScore = 0;
        String myAnswer = "";
        for (int i = 0; i < listName.size(); i++) {
            // Walks the left labels in order, and every left label needs a list in the map. Row i
            // of listListAnswer09 is overwritten with the right-label texts of left label i.
            List<Map<String, Object>> listMap = ExamAnswerSheetActivity.instance.mapListAnswer11_09.get(listName.get(i));
            List<String> listAnswer09 = new ArrayList<>();
            for (int j = 0; j < listMap.size(); j++) {
                if ("1".equals(listMap.get(j).get("isCorrect").toString().trim())) {//已连线且正确
                    myScore += eachScore;
                }
                listAnswer09.add(listMap.get(j).get("label").toString().trim());
            }
            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getListListAnswer09().set(i, listAnswer09);
            //单个答案
            String answer1 = "";
            for (int j = 0; j < listAnswer09.size(); j++) {
                answer1 += listAnswer09.get(j);
            }
            // Rows with no links are left out, and rows are numbered from 1. For example, left 1 →
            // "A","B", left 2 → none and left 3 → "C" build "1AB," and then "1AB,3C".
            if ("".equals(answer1)) {//空答案不写入
            } else {
                if (i == (listName.size() - 1)) {
                    myAnswer += (i + 1) + answer1;
                } else {
                    myAnswer += (i + 1) + answer1 + ",";
                }
            }
        }
        //全部答案
        ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setMapListMapAnswer09(ExamAnswerSheetActivity.instance.mapListAnswer11_09);
        //得分
        ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setMyScore(String.valueOf(myScore));
        // A trailing comma is left only when the last row is empty; for example, "1AB," becomes
        // "1AB".
        String str = myAnswer.substring((myAnswer.length() - 1), (myAnswer.length()));
        //判断是否是逗号结尾
        if (",".equals(str)) {
            myAnswer = myAnswer.substring(0, (myAnswer.length() - 1));
        }
        ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setMyAnswer(myAnswer);
        //写入分数map中
        ExamAnswerSheetActivity.instance.mapScore11.put(String.valueOf(indexPage - 1), String.valueOf(myScore));
    }
}
