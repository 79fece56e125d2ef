package com.tt.education.pad.activity.examoriented;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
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
 * Answer sheet screen that builds the one-to-many linking and grid-marking questions. Answers and
 * scores are stored per question, keyed by topicIndex.
 */
public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {
    public static ExamAnswerSheetActivity instance;
    /**
     * Index of the question being shown. All per-question maps and lists are read and written at
     * this index.
     */
    public int topicIndex = 0;
    List<ExamOrientedInfoBean> listExamOrientedInfoBean = new ArrayList<>();
    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;

    public Map<Integer, ExamOrientedInfoBean> mapExamOrientedInfoBean = new HashMap<>();

    //多连多
    public Map<String, List<Map<String, Object>>> mapListAnswer09;
    public Map<String, List<Map<String, Object>>> mapListAnswer11_09 = new LinkedHashMap<>();

    //每一小题的分数
    public Map<Integer, List<String>> mapScore = new LinkedHashMap<>();
    //每一小题的分数Map
    private Map<Integer, Float> mapEachMinorScore = new LinkedHashMap<>();

    /**
     * 多连多任务
     */
    public View baseTaskOneToManyConnections(ExamOrientedInfoBean examOrientedInfoBean) throws JSONException {
        View taskOneToManyConnectionsRoot = View.inflate(this, R.layout.task_one_to_many_connections, null);
        TextView tvOrderNum = taskOneToManyConnectionsRoot.findViewById(R.id.tv_task_one_to_many_connections_order_num);
        LineMultipleView lineMultipleView = taskOneToManyConnectionsRoot.findViewById(R.id.lmv_task_one_to_many_connections);
        ImageView ivClear = taskOneToManyConnectionsRoot.findViewById(R.id.iv_task_one_to_many_connections_clear);

        Map<String, Object> map = Tools.getMap(examOrientedInfoBean.getAnswer());
        tvOrderNum.setText(examOrientedInfoBean.getOrderNum());

        //答案
        Map<String, Object> map09 = Tools.getMap(map.get("answer").toString().trim());
        List<String> list09 = Tools.getListStr(map09.get("result").toString().trim());
        //本题分值
        String score = map09.get("score").toString().trim();

        // The clear button reads topicIndex when it is clicked, not when the view is built. It
        // resets the saved links, the score and the answer text for that question.
        ivClear.setOnClickListener(v -> {
            List<String> scoreList = mapScore.get(topicIndex);
            // The score list is emptied in place; a missing list stays null and is put back as
            // null.
            if (scoreList != null) {
                scoreList.clear();
            }
            mapScore.put(topicIndex, scoreList);
            for (int i = 0; i < list09.size(); i++) {
                List<String> list = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListListAnswer09().get(i);
                list.clear();
                mapListAnswer09.put(Tools.getListStr(map.get("answerLeftContent").toString().trim()).get(i), new ArrayList<>());
            }
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMapListMapAnswer09(new LinkedHashMap<>());
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore("");
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer("");
            lineMultipleView.clearAllConnections();
        });

        // Float.parseFloat throws NumberFormatException if the score text is not numeric.
        float singleScore = Float.parseFloat(score);
        mapEachMinorScore.put(topicIndex, singleScore);

        // A new insertion-ordered map is created for every build. Each left label starts with no
        // links, and the left items keep their original order.
        mapListAnswer09 = new LinkedHashMap<>();
        List<String> leftItems = Tools.getListStr(map.get("answerLeftContent").toString().trim());
        List<String> rightItems = Tools.getListStr(map.get("answerRightContent").toString().trim());

        // Result entry i belongs to left item i, and each entry is itself a list of right labels.
        Map<String, List<String>> correctPairs = new HashMap<>();
        for (int i = 0; i < list09.size(); i++) {
            correctPairs.put(leftItems.get(i), Tools.getListStr(list09.get(i)));
            mapListAnswer09.put(leftItems.get(i), new ArrayList<>());
        }

        lineMultipleView.setLeftLabels(leftItems);
        lineMultipleView.setRightLabels(rightItems);
        lineMultipleView.setCorrectPairs(correctPairs);

        List<List<String>> listListAnswer09 = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListListAnswer09();
        // 回显数据：预设连线
        Map<Integer, List<Integer>> initialConnections = new HashMap<>();
        for (int i = 0; i < listListAnswer09.size(); i++) {
            List<String> list = listListAnswer09.get(i);
            if (listListAnswer09 != null && listListAnswer09.size() > 0) {
                List<Integer> integerList = new ArrayList<>();
                for (int j = 0; j < list.size(); j++) {
                    String s = list.get(j);
                    // Saved right labels are turned back into right-item indices for the view; a
                    // label that no longer matches any right item is dropped.
                    for (int k = 0; k < rightItems.size(); k++) {
                        if (s.equals(rightItems.get(k))) {
                            integerList.add(k);
                            break;
                        }
                    }
                }
                initialConnections.put(i, integerList);
            }
        }

        // A saved map from an earlier visit replaces the fresh one. This keeps the earlier links
        // and their correctness flags when the question is shown again.
        if (listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMapListMapAnswer09().size() > 0) {
            mapListAnswer09 = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMapListMapAnswer09();
        }

        lineMultipleView.setInitialConnections(initialConnections);

        // 设置连线监听器
        lineMultipleView.setOnConnectionListener(new OnConnectionListener() {
            @Override
            public void onConnectionCorrect(List<String> leftItems, String leftLabel, String rightLabel) {
                Log.d("Connection", "连线正确: " + leftLabel + " -> " + rightLabel);
                // A link is recorded only once per left item, with "1" as its correctness flag,
                // before the question is scored again.
                List<Map<String, Object>> mapList = mapListAnswer09.get(leftLabel);
                Map<String, Object> map = new HashMap<>();
                if (mapList != null && mapList.size() > 0) {
                    boolean hasConnection = false;
                    for (int i = 0; i < mapList.size(); i++) {
                        String label = mapList.get(i).get("label").toString();
                        if (rightLabel.equals(label)) {
                            hasConnection = true;
                            break;
                        }
                    }
                    if (!hasConnection) {
                        map.put("label", rightLabel);
                        map.put("isCorrect", "1");
                        mapList.add(map);
                        ExamAnswerSheetActivity.instance.mapListAnswer11_09.put(leftLabel, mapList);
                    }
                } else {
                    map.put("label", rightLabel);
                    map.put("isCorrect", "1");
                    mapList.add(map);
                    mapListAnswer09.put(leftLabel, mapList);
                }
                for (int i = 0; i < leftItems.size(); i++) {
                    // A right item may belong to only one left item, so the same right label is
                    // removed from every other left item.
                    if (!leftLabel.equals(leftItems.get(i))) {
                        List<Map<String, Object>> mapList1 = mapListAnswer09.get(leftItems.get(i));
                        if (mapList1 != null && mapList1.size() > 0) {
                            for (int j = 0; j < mapList1.size(); j++) {
                                String label = mapList1.get(j).get("label").toString().trim();
                                if (label.equals(rightLabel)) {
                                    mapList1.remove(j);
                                    mapListAnswer09.put(leftItems.get(i), mapList1);
                                }
                            }
                        }
                    }
                }
                oneToManyConnectionsCalculateScore(leftItems, rightItems.size(), score);
            }

            @Override
            public void onConnectionWrong(List<String> leftItems, String leftLabel, String rightLabel) {
                Log.d("Connection", "连线错误: " + leftLabel + " -> " + rightLabel);
                // Wrong links are stored like correct ones, but with "0" as the flag, so they
                // appear in the answer text and earn no points.
                List<Map<String, Object>> mapList = mapListAnswer09.get(leftLabel);
                Map<String, Object> map = new HashMap<>();
                if (mapList != null && mapList.size() > 0) {
                    boolean hasConnection = false;
                    for (int i = 0; i < mapList.size(); i++) {
                        String label = mapList.get(i).get("label").toString();
                        if (rightLabel.equals(label)) {
                            hasConnection = true;
                            break;
                        }
                    }
                    if (!hasConnection) {
                        map.put("label", rightLabel);
                        map.put("isCorrect", "0");
                        mapList.add(map);
                        ExamAnswerSheetActivity.instance.mapListAnswer11_09.put(leftLabel, mapList);
                    }
                } else {
                    map.put("label", rightLabel);
                    map.put("isCorrect", "0");
                    mapList.add(map);
                    mapListAnswer09.put(leftLabel, mapList);
                }

                for (int i = 0; i < leftItems.size(); i++) {
                    if (!leftLabel.equals(leftItems.get(i))) {
                        List<Map<String, Object>> mapList1 = mapListAnswer09.get(leftItems.get(i));
                        if (mapList1 != null && mapList1.size() > 0) {
                            for (int j = 0; j < mapList1.size(); j++) {
                                String label = mapList1.get(j).get("label").toString().trim();
                                if (label.equals(rightLabel)) {
                                    // 移除其他左项上的同一右项连线
                                    mapList1.remove(j);
                                    mapListAnswer09.put(leftItems.get(i), mapList1);
                                }
                            }
                        }
                    }
                }
                oneToManyConnectionsCalculateScore(leftItems, rightItems.size(), score);
            }
        });

        // 设置所有连线完成监听器
        lineMultipleView.setOnAllConnectionsCompleteListener(isAllCorrect -> {
            // A complete and fully correct set of links stores the full score as it is. This
            // overrides the partial score stored by the last connection callback.
            if (isAllCorrect) {
                Log.d("Connections", "所有连线完成且全部正确！");

                List<String> singleScoreList = new ArrayList<>();
                singleScoreList.add(score);
                mapScore.put(topicIndex, singleScoreList);
            } else {
                Log.d("Connections", "所有连线完成，但有错误！");
            }
        });

        return taskOneToManyConnectionsRoot;
    }

    /**
     * Totals the correct links over all left items and rebuilds the answer text. Both, together
     * with the score, are saved for the current question.
     */
    public void oneToManyConnectionsCalculateScore(List<String> leftItems, int rightItems, String score) {
        // Only answer type "9" is scored here; for any other type nothing is saved.
        if ("9".equals(listExamOrientedInfoBean.get(topicIndex).getAnswerType())) {
            float fAllScore = Float.parseFloat(score);
            // Each correct link earns an equal share of the full score, taken over the number of
            // right items. For example, a score of "6" with 3 right items gives 2 points per
            // correct link.
            float sScoreNode = fAllScore / rightItems;
            float checkScore = 0;

            String s11 = "";
            for (int i = 0; i < leftItems.size(); i++) {
                List<Map<String, Object>> mapList = mapListAnswer09.get(leftItems.get(i));
                List<String> listS = new ArrayList<>();
                for (int j = 0; j < mapList.size(); j++) {
                    if ("1".equals(mapList.get(j).get("isCorrect").toString().trim())) {
                        checkScore = checkScore + sScoreNode;
                    }
                    listS.add(mapList.get(j).get("label").toString().trim());
                }
                // The label lists written back here are what the view reads on its next build to
                // show earlier links again.
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListListAnswer09().set(i, listS);
                String s = "";
                for (int j = 0; j < listS.size(); j++) {
                    s = s + listS.get(j);
                }
                if (!"".equals(s)) {
                    if (i == leftItems.size() - 1) {
                        // Each linked left item is written as its 1-based position followed by its
                        // right labels joined without separators. Left items with no links are
                        // skipped, but the positions of the others stay the same.
                        s = (i + 1) + s;
                    } else {
                        s = (i + 1) + s + ",";
                    }
                    s11 = s11 + s;
                }
            }
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMapListMapAnswer09(mapListAnswer09);
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore(String.valueOf(checkScore));
            // A trailing comma is left when the last left item has no links; with three left items
            // linked as A,B / C / none, the text "1AB,2C," becomes "1AB,2C".
            if (",".equals(s11.substring(s11.length() - 1, s11.length()))) {
                s11 = s11.substring(0, s11.length() - 1);
            }
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(s11);

            // 保存每小题的得分
            List<String> listScore = new ArrayList<>();
            listScore.add(String.valueOf(checkScore));
            mapScore.put(topicIndex, listScore);
        }
    }

    private View taskMeshSelectQuestion() throws JSONException {
        return baseTaskMeshSelectQuestion(mapExamOrientedInfoBean.get(topicIndex));
    }

    public View baseTaskMeshSelectQuestion(ExamOrientedInfoBean examOrientedInfoBean) {
        View taskMeshSelectQuestionRoot = View.inflate(this, R.layout.task_mesh_select_question, null);
        LinearLayout llTaskMeshSelectQuestionLayout = taskMeshSelectQuestionRoot.findViewById(R.id.ll_task_mesh_select_question_layout);
        llTaskMeshSelectQuestionLayout.setLayoutParams(new LinearLayout.LayoutParams(Tools.getScreenWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView tvOrderNum = taskMeshSelectQuestionRoot.findViewById(R.id.tv_task_mesh_select_question_order_num);
        TextView tvHint = taskMeshSelectQuestionRoot.findViewById(R.id.tv_task_mesh_select_question_prompt);

        List<MeshSelectQuestionBean> meshSelectQuestionBeanList09/*即用于展示，又用于获取答案*/ = new ArrayList<>();

        Map<String, Object> map = Tools.getMap(examOrientedInfoBean.getAnswer());

        tvOrderNum.setText(examOrientedInfoBean.getOrderNum());

        String score = map.get("score").toString().trim();

        String styleValue = map.get("styleValue").toString().trim();
        Map<String, Object> mapGroup = Tools.getMap(map.get("answer").toString().trim());
        List<String> listGroup = Tools.getListStr(mapGroup.get("list").toString().trim());

        if ("1".equals(styleValue)) {
            tvHint.setText("请点击下方网格，选择正确答案");
        } else if ("2".equals(styleValue)) {
            tvHint.setText("请点击下方网格，选择错误答案");
        } else if ("3".equals(styleValue)) {
            tvHint.setText("请点击下方网格，选择答案\n点击一次对号，二次错号，三次清空");
        }

        float singleScore = Float.parseFloat(score);

        RecyclerView rlvTaskMeshSelectQuestion = taskMeshSelectQuestionRoot.findViewById(R.id.rlv_task_mesh_select_question);
        // The column count is the cell count of the first row, so every row is laid out at that
        // width.
        GridLayoutManager gridLayoutManager09 = new GridLayoutManager(this, Tools.getList(listGroup.get(0)).size());
        rlvTaskMeshSelectQuestion.setLayoutManager(gridLayoutManager09);
        // An existing decoration is removed first, so rebuilding the view does not stack them.
        if (rlvTaskMeshSelectQuestion.getItemDecorationCount() > 0) {
            rlvTaskMeshSelectQuestion.removeItemDecorationAt(0);
        }

        // An empty saved answer means a fresh grid, so every cell starts with result "3" (blank).
        // The first field then holds the column index within the row.
        if ("".equals(listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMyAnswer())) {
            for (int i = 0; i < listGroup.size(); i++) {
                for (int j = 0; j < Tools.getList(listGroup.get(i)).size(); j++) {
                    meshSelectQuestionBeanList09.add(new MeshSelectQuestionBean("" + (j),
                            Tools.getList(listGroup.get(i).trim()).get(j).get("x").toString().trim(),
                            Tools.getList(listGroup.get(i).trim()).get(j).get("y").toString().trim(),
                            Tools.getList(listGroup.get(i).trim()).get(j).get("type").toString().trim(),
                            "3"
                    ));
                }
            }
        } else {
            // A saved answer is the row-by-row JSON written below. It restores each cell's
            // position and its earlier mark.
            List<String> listListAnswer09 = Tools.getListStr(listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMyAnswer());
            for (int i = 0; i < listListAnswer09.size(); i++) {
                List<Map<String, Object>> listMap = Tools.getList(listListAnswer09.get(i));
                for (int j = 0; j < listMap.size(); j++) {
                    meshSelectQuestionBeanList09.add(new MeshSelectQuestionBean(listMap.get(j).get("indexPosition").toString().trim(),
                            listMap.get(j).get("x").toString().trim(),
                            listMap.get(j).get("y").toString().trim(),
                            listMap.get(j).get("type").toString().trim(),
                            listMap.get(j).get("result").toString().trim()
                    ));
                }
            }
        }

        mapEachMinorScore.put(topicIndex, singleScore);

        MeshSelectQuestionAdapter meshSelectQuestionAdapter09 = new MeshSelectQuestionAdapter(this, meshSelectQuestionBeanList09, styleValue);
        rlvTaskMeshSelectQuestion.setAdapter(meshSelectQuestionAdapter09);

        meshSelectQuestionAdapter09.setItemOnClickListener((v, position) -> {
            /*点击后的答案*/
            String result = "";
            // Style 1 switches between blank "3" and tick "1"; any other current value becomes "".
            if ("1".equals(styleValue)) {/*选择正确答案：空与对号之间切换*/
                if (!"3".equals(meshSelectQuestionBeanList09.get(position).getResult())) {
                    if ("1".equals(meshSelectQuestionBeanList09.get(position).getResult())) {
                        result = "3";
                    }
                } else {
                    result = "1";
                }
            } else if ("2".equals(styleValue)) {/*选择错误答案：空与错号之间切换*/
                if (!"3".equals(meshSelectQuestionBeanList09.get(position).getResult())) {
                    if ("2".equals(meshSelectQuestionBeanList09.get(position).getResult())) {
                        result = "3";
                    }
                } else {
                    result = "2";
                }
            } else if ("3".equals(styleValue)) {/*混合模式，点击一次对号 二次错号 三次不显示*/
                // Style 3 cycles blank → tick → cross → blank.
                if ("3".equals(meshSelectQuestionBeanList09.get(position).getResult())) {
                    result = "1";
                } else if ("1".equals(meshSelectQuestionBeanList09.get(position).getResult())) {
                    result = "2";
                } else if ("2".equals(meshSelectQuestionBeanList09.get(position).getResult())) {
                    result = "3";
                }
            }
            // The cell is replaced, not changed in place, and its first field is rewritten as its
            // position in the flat list.
            meshSelectQuestionBeanList09.set(position, new MeshSelectQuestionBean("" + (position),
                    meshSelectQuestionBeanList09.get(position).getX(),
                    meshSelectQuestionBeanList09.get(position).getY(),
                    meshSelectQuestionBeanList09.get(position).getType(),
                    result));

            meshSelectQuestionAdapter09.notifyDataSetChanged();

            // The grid is scored again on a separate thread after every click. The score and the
            // answer JSON are stored for the question that is current when it runs.
            new Thread(() -> {
                int correct = 0;
                int wrong = 0;
                int count = 0;/*需要作答的格子数*/
                for (int i = 0; i < meshSelectQuestionBeanList09.size(); i++) {
                    String type = meshSelectQuestionBeanList09.get(i).getType();
                    String result1 = meshSelectQuestionBeanList09.get(i).getResult();

                    // Cells of type "1" or "2" must be answered and count toward the total. Cells
                    // of type "3" add nothing to the total, but marking one costs a wrong.
                    if ("2".equals(type)) {/*错号*/
                        count = count + 1;
                        if (type.equals(result1)) {
                            correct = correct + 1;
                        } else {
                            wrong = wrong + 1;
                        }
                    } else if ("1".equals(type)) {/*对号*/
                        count = count + 1;
                        if (type.equals(result1)) {
                            correct = correct + 1;
                        } else {
                            wrong = wrong + 1;
                        }
                    } else if ("3".equals(type)) {/*空*/
                        if (!type.equals(result1)) {
                            wrong = wrong + 1;
                        }
                    }
                }
                // A wrong mark cancels one correct mark, and the net count is floored at zero, so
                // the question never scores negative.
                if ((correct - wrong) < 0) {
                    correct = 0;
                } else {
                    correct = correct - wrong;
                }
                // The net count is scaled by the score per answerable cell. For example, a score
                // of 10, 5 answerable cells, 4 correct and 1 wrong gives a net of 3, which is 3 ×
                // 2 = 6.
                float score1 = (float) correct * (Float.valueOf(score) / count);
                List<String> listScore = new ArrayList<>();
                listScore.add(String.valueOf(score1));
                mapScore.put(topicIndex, listScore);
                //保存每一题的作答情况
                List<List<Map<String, Object>>> listParent = convertTo2DList(meshSelectQuestionBeanList09, Tools.getList(listGroup.get(0)).size());
                // The same JSON is stored both as the answer text and as the question's own
                // answer.
                listExamAnswerJsonBean.get(topicIndex).getAnswerDetail().get(0).setAnswerText(new Gson().toJson(listParent));
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(new Gson().toJson(listParent));
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore(String.valueOf(score1));
            }).start();
        });
        return taskMeshSelectQuestionRoot;
    }
}
