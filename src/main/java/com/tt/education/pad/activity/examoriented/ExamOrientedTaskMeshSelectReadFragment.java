/*
 * Shows the grading grid for one cell-marking question in six columns, built from the cells parsed
 * out of contentAnswer's answer. Every cell starts with result "3". Tapping a cell cycles its
 * result in an order chosen by styleValue and redraws the grid. It then recounts right and wrong
 * cells and writes the resulting score into ExamAnswerSheetActivity.instance.mapScore11 under the
 * current question key.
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
import com.tt.education.pad.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//显示阅卷网格题目的fragment
public class ExamOrientedTaskMeshSelectReadFragment extends Fragment {

    /**
     * Cached so the grid and its listener are built only on the first onCreateView.
     */
    private View view = null;
    private Context context;

    //UI
    private TextView tv_fragment_exam_oriented_task_judge_question_read_title;

    //data
    private Map<String, Object> contentAnswer;

    //构造函数
    public ExamOrientedTaskMeshSelectReadFragment(Map<String, Object> contentAnswer) {
        this.contentAnswer = contentAnswer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.task_mesh_select_question,container, false);
            context = getActivity();
            initUI();
        }

        return view;
    }

    //初始化UI
    public void initUI(){
        RecyclerView rlv_task_mesh_select_question = (RecyclerView) view.findViewById(R.id.rlv_task_mesh_select_question);
        rlv_task_mesh_select_question.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        if(rlv_task_mesh_select_question.getItemDecorationCount() > 0){
            rlv_task_mesh_select_question.removeItemDecorationAt(0);
        }

        List<MeshSelectQuestionBean> listMeshSelectQuestionBean = new ArrayList<>();
        // The question's full score, shared out evenly over the cells whose type is 1 or 2.
        String score = contentAnswer.get("score").toString().trim();
        String styleValue = contentAnswer.get("styleValue").toString().trim();
        // The answer string parses into a map whose list entry becomes a list of strings. Each
        // string parses into a list of maps with x, y and type.
        List listStr = Tools.getListStr(Tools.getMap(contentAnswer.get("answer").toString().trim()).get("list").toString().trim());
        for (int i = 0; i < listStr.size(); i++) {
            for (int j = 0; j < Tools.getList((String) listStr.get(i)).size(); j++) {
                // Initial ids are the index within each inner list, so they restart at 0 for each
                // one. A tapped cell is rebuilt with its adapter position as its id.
                listMeshSelectQuestionBean.add(new MeshSelectQuestionBean("" + j,
                        ((Map) Tools.getList(((String) listStr.get(i)).trim()).get(j)).get("x").toString().trim(),
                        ((Map) Tools.getList(((String) listStr.get(i)).trim()).get(j)).get("y").toString().trim(),
                        ((Map) Tools.getList(((String) listStr.get(i)).trim()).get(j)).get("type").toString().trim(),
                        "3"));
            }
        }
        MeshSelectQuestionAdapter meshSelectQuestionAdapter = new MeshSelectQuestionAdapter(getActivity(), listMeshSelectQuestionBean, styleValue);
        rlv_task_mesh_select_question.setAdapter(meshSelectQuestionAdapter);

        //网格的点击监听（阅卷）：按styleValue循环切换格子的结果
        meshSelectQuestionAdapter.setItemOnClickListener((itemView, position) -> {
            // With styleValue 1 a result toggles between 3 and 1, with 2 between 3 and 2, and with
            // 3 it cycles 3→1→2→3. Any other styleValue or starting result leaves newResult empty.
            String oldResult = listMeshSelectQuestionBean.get(position).getResult();
            String newResult = "";
            if("1".equals(styleValue)){
                if("3".equals(oldResult)){
                    newResult = "1";
                }else if("1".equals(oldResult)){
                    newResult = "3";
                }
            }else if("2".equals(styleValue)){
                if("3".equals(oldResult)){
                    newResult = "2";
                }else if("2".equals(oldResult)){
                    newResult = "3";
                }
            }else if("3".equals(styleValue)){
                if("3".equals(oldResult)){
                    newResult = "1";
                }else if("1".equals(oldResult)){
                    newResult = "2";
                }else if("2".equals(oldResult)){
                    newResult = "3";
                }
            }
            // The cell is replaced with a new bean that keeps x, y and type and takes only the new
            // result.
            listMeshSelectQuestionBean.set(position, new MeshSelectQuestionBean("" + position,
                    listMeshSelectQuestionBean.get(position).getX(),
                    listMeshSelectQuestionBean.get(position).getY(),
                    listMeshSelectQuestionBean.get(position).getType(),
                    newResult));
            meshSelectQuestionAdapter.notifyDataSetChanged();

            //统计答对、答错及需作答的格子数
            int correctCount = 0;
            int wrongCount = 0;
            int totalCount = 0;
            for (int i = 0; i < listMeshSelectQuestionBean.size(); i++) {
                String type = listMeshSelectQuestionBean.get(i).getType();
                String result = listMeshSelectQuestionBean.get(i).getResult();
                if("1".equals(type) || "2".equals(type)){
                    totalCount++;
                    if(type.equals(result)){
                        correctCount++;
                    }else{
                        wrongCount++;
                    }
                }else if("3".equals(type) && !type.equals(result)){
                    wrongCount++;
                }
            }

            //得分 = (答对数 - 答错数，不小于0) * 每格分数
            int difference = correctCount - wrongCount;
            // For example, with score "6", four type 1/2 cells, three right and one wrong, the
            // difference is 2, giving 2 × (6/4) = 3.0. A negative difference scores 0. Float
            // division by a totalCount of 0 does not throw but yields NaN or Infinity.
            float calculate = (difference >= 0 ? difference : 0) * (Float.valueOf(score) / totalCount);
            String orderNumberIndex = ExamAnswerSheetActivity.instance.mapManyIndex.get(ExamAnswerSheetActivity.instance.topicIndex);
            // Stored as the float's string form, such as "3.0", under the same question key the
            // judge fragment uses.
            ExamAnswerSheetActivity.instance.mapScore11.put(orderNumberIndex, String.valueOf(calculate));
        });
    }

}
