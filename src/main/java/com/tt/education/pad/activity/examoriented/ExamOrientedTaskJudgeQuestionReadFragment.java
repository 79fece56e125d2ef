/*
 * Shows the grading view for one page of a true/false question, with one row per entry in
 * contentList. Each entry is a map with option, text and score, and each row has a true control
 * and a false control. Tapping either control restyles that row using answerType11. It then
 * recomputes that row's score in scoreJudgeList, sums all rows, and writes the sum into
 * ExamAnswerSheetActivity.instance.mapScore11 under the current question key. It also replaces the
 * row's saved read record in that activity's answer list. Both listeners share scoreJudgeList,
 * which is seeded from the saved scores on the first tap.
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
import com.tt.education.pad.utils.FunctionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//显示阅卷判断题目的fragment
public class ExamOrientedTaskJudgeQuestionReadFragment extends Fragment {

    /**
     * Inflated view kept across onCreateView calls, so the rows and listeners are built only once
     * per fragment instance.
     */
    private View view = null;
    private Context context;

    /**
     * Used as indexPage-1 to pick the saved answer list, so it counts pages from 1.
     */
    private int indexPage;//当前页面数
    private String orderNum = "";//题目序号
    private String subQuestionNum = "";//题目的子题序号

    //UI
    private TextView tv_fragment_exam_oriented_task_judge_question_read_title;
    private RecyclerView rlv_fragment_exam_oriented_task_judge_question_read_list;

    //data
    private List<JudgeQuestionBean> listJudgeQuestionBean;
    /**
     * Holds each row's score as a string, indexed like contentList; it stays null until the first
     * tap on either control.
     */
    private List<String> scoreJudgeList;//阅卷中：判断题的所有分数数组

    private List<Map<String, Object>> contentList; //答案选项列表
    private String answerType11; //判断题：2:√、X，3:T、F，13:Y、N

    //adapter
    private ExamOrientedTaskJudgeQuestionReadAdapter examOrientedTaskJudgeQuestionReadAdapter;

    //构造函数
    public ExamOrientedTaskJudgeQuestionReadFragment(List<Map<String, Object>> contentList, String answerType11, String orderNum, String subQuestionNum, int indexPage) {
        this.contentList = contentList;
        this.answerType11 = answerType11;
        this.orderNum = orderNum;
        this.subQuestionNum = subQuestionNum;
        this.indexPage = indexPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates the view and wires it; later calls return the same view, keeping
        // its listeners and scoreJudgeList.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_exam_oriented_task_judge_question_read,container, false);
            // The listeners use context to load drawables, so it must be set before initUI runs.
            context = getActivity();
            initUI();
        }

        return view;
    }

    //初始化UI
    public void initUI(){
        tv_fragment_exam_oriented_task_judge_question_read_title = (TextView) view.findViewById(R.id.tv_fragment_exam_oriented_task_judge_question_read_title);
        // The title joins the two strings with no separator, so "3" and "(1)" show as "3(1)"; an
        // empty subQuestionNum leaves just the order number.
        tv_fragment_exam_oriented_task_judge_question_read_title.setText(orderNum+subQuestionNum);

        //选项列表
        rlv_fragment_exam_oriented_task_judge_question_read_list = (RecyclerView) view.findViewById(R.id.rlv_fragment_exam_oriented_task_judge_question_read_list);
        rlv_fragment_exam_oriented_task_judge_question_read_list.setNestedScrollingEnabled(false);
        rlv_fragment_exam_oriented_task_judge_question_read_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Removes at most one existing decoration, the first, before the adapter is set.
        if(rlv_fragment_exam_oriented_task_judge_question_read_list.getItemDecorationCount() > 0){
            rlv_fragment_exam_oriented_task_judge_question_read_list.removeItemDecorationAt(0);
        }

        // Row i is built from contentList entry i, and that same index addresses scoreJudgeList
        // and the saved read beans. Each map needs non-null option, text and score values, or
        // toString throws.
        listJudgeQuestionBean = new ArrayList<>();
        for (int i = 0; i < contentList.size(); i++) {
            JudgeQuestionBean judgeQuestionBean = new JudgeQuestionBean(contentList.get(i).get("option").toString().trim(), "", contentList.get(i).get("text").toString().trim(), "", contentList.get(i).get("score").toString().trim());
            listJudgeQuestionBean.add(judgeQuestionBean);
        }
        examOrientedTaskJudgeQuestionReadAdapter = new ExamOrientedTaskJudgeQuestionReadAdapter(context,listJudgeQuestionBean, answerType11, indexPage);
        rlv_fragment_exam_oriented_task_judge_question_read_list.setAdapter(examOrientedTaskJudgeQuestionReadAdapter);


        //选项"正确"的点击监听（阅卷）
        examOrientedTaskJudgeQuestionReadAdapter.setOnItemTrueClickListener((judgeTrueLayout, judgeTrueImage, judgeFalseLayout, judgeFalseImage, position) -> {
            // Taps that FunctionUtils.isFastDoubleClick reports as too quick are dropped before
            // any styling or scoring.
            if(FunctionUtils.isFastDoubleClick()){
                return;
            }

            // Marks the true control green and the false control gray for this row, whatever the
            // row's correct option is.
            judgeTrueLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_round_green_ff67c23a_with_green_ffeff8eb_4dp));
            judgeTrueImage.setBackground(context.getResources().getDrawable(R.drawable.shape_round_green_ff67c23a_with_green_ff67c23a_4dp));
            judgeFalseLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
            judgeFalseImage.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));

            // If answerType11 is not 2, 3 or 13, the images keep their current state and the
            // recorded symbol stays empty.
            String any = "";
            if("2".equals(answerType11)){//√、X
                judgeTrueImage.setImageResource(R.mipmap.gou_white_pic);
                judgeFalseImage.setImageResource(R.mipmap.x_gray_pic);
                any = "✔";
            }else if("3".equals(answerType11)){//T、F
                judgeTrueImage.setImageResource(R.mipmap.t_white_pic);
                judgeFalseImage.setImageResource(R.mipmap.f_gray_pic);
                any = "T";
            }else if("13".equals(answerType11)){//Y、N
                judgeTrueImage.setImageResource(R.mipmap.y_white_pic);
                judgeFalseImage.setImageResource(R.mipmap.n_gray_pic);
                any = "Y";
            }
            ExamMyAnswerBean.ExamMyAnswerItemReadBean examMyAnswerItemReadBean;

            //1、记录题号
            String orderNumberIndex = ExamAnswerSheetActivity.instance.mapManyIndex.get(ExamAnswerSheetActivity.instance.topicIndex);

            // Created on the first tap of either listener, from each row's saved score. It is shared
            // by both listeners, so scores from earlier taps on other rows stay in the total.
            if(null == scoreJudgeList){
                scoreJudgeList = new ArrayList<>();
                for (int i = 0; i < contentList.size(); i++) {
                    // Seeds from the first saved answer of page indexPage-1, reading getMyScore of
                    // read bean i. That saved list needs at least contentList.size() entries.
                    scoreJudgeList.add(ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage-1).get(0).getListExamMyAnswerItemReadBean().get(i).getMyScore());
                }
            }

            //2、处理分数：option为1时得分
            if("1".equals(contentList.get(position).get("option").toString().trim())){
                // For example, a row with option "1" and score "2" gets "2" here when true is
                // tapped; tapping false on it later stores "0".
                scoreJudgeList.set(position, contentList.get(position).get("score").toString().trim());
                // The bean records the row index as text, 1 for the true control, the displayed
                // symbol and the awarded score.
                examMyAnswerItemReadBean = new ExamMyAnswerBean.ExamMyAnswerItemReadBean(position+"", 1, any, contentList.get(position).get("score").toString().trim(), null);
            }else{
                scoreJudgeList.set(position, "0");
                examMyAnswerItemReadBean = new ExamMyAnswerBean.ExamMyAnswerItemReadBean(position+"", 1, any, "0", null);
            }
            // The total covers every row, not just the tapped one: scores "2", "0" and "1.5" give
            // 3.5, stored as "3.5". A non-numeric saved score makes Float.parseFloat throw.
            float calculate = 0f;
            for (int i = 0; i < scoreJudgeList.size(); i++) {
                calculate += Float.parseFloat(scoreJudgeList.get(i));
            }

            //3、重新计算得分过程
            ExamAnswerSheetActivity.instance.mapScore11.put(orderNumberIndex, String.valueOf(calculate));//当前题号的分数
            // Overwrites the saved read bean for this row, so the saved answer list matches
            // scoreJudgeList after each tap.
            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage-1).get(0).getListExamMyAnswerItemReadBean().set(position, examMyAnswerItemReadBean);

        });
        //选项"错误"的点击监听（阅卷）
        examOrientedTaskJudgeQuestionReadAdapter.setOnItemFalseClickListener((judgeTrueLayout, judgeTrueImage, judgeFalseLayout, judgeFalseImage, position) -> {
            if(FunctionUtils.isFastDoubleClick()){
                return;
            }

            // Mirrors the true listener: the true control turns gray and the false control red.
            judgeTrueLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
            judgeTrueImage.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));
            judgeFalseLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_round_red_fff38057_with_red_fffdf2ee_4dp));
            judgeFalseImage.setBackground(context.getResources().getDrawable(R.drawable.shape_round_red_fff38057_with_red_fff38057_4dp));

            ExamMyAnswerBean.ExamMyAnswerItemReadBean examMyAnswerItemReadBean;

            // The false symbols X, F and N pair with the true listener's ✔, T and Y.
            String any = "";
            if("2".equals(answerType11)){
                judgeTrueImage.setImageResource(R.mipmap.gou_gray_pic);
                judgeFalseImage.setImageResource(R.mipmap.x_white_pic);
                any = "X";
            }else if("3".equals(answerType11)){
                judgeTrueImage.setImageResource(R.mipmap.t_gray_pic);
                judgeFalseImage.setImageResource(R.mipmap.f_white_pic);
                any = "F";
            }else if("13".equals(answerType11)){
                judgeTrueImage.setImageResource(R.mipmap.y_gray_pic);
                judgeFalseImage.setImageResource(R.mipmap.n_white_pic);
                any = "N";
            }

            //1、记录题号
            String orderNumberIndex11 = ExamAnswerSheetActivity.instance.mapManyIndex.get(ExamAnswerSheetActivity.instance.topicIndex);

            // Whichever listener fires first creates the list, so the seeding must match the true
            // listener's seeding.
            if(null == scoreJudgeList){
                scoreJudgeList = new ArrayList<>();
                for (int i = 0; i < contentList.size(); i++) {
                    scoreJudgeList.add(ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage-1).get(0).getListExamMyAnswerItemReadBean().get(i).getMyScore());
                }
            }

            //2、处理分数：option为0时得分
            if("0".equals(contentList.get(position).get("option").toString().trim())){
                scoreJudgeList.set(position, contentList.get(position).get("score").toString().trim());
                // The second argument 0 marks that the false control was chosen.
                examMyAnswerItemReadBean = new ExamMyAnswerBean.ExamMyAnswerItemReadBean(position+"", 0, any, contentList.get(position).get("score").toString().trim(), null);
            }else{
                scoreJudgeList.set(position, "0");
                examMyAnswerItemReadBean = new ExamMyAnswerBean.ExamMyAnswerItemReadBean(position+"", 0, any, "0", null);
            }
            float calculate = 0f;
            for (int i = 0; i < scoreJudgeList.size(); i++) {
                calculate += Float.parseFloat(scoreJudgeList.get(i));
            }

            //3、重新计算得分过程
            ExamAnswerSheetActivity.instance.mapScore11.put(orderNumberIndex11, String.valueOf(calculate));//当前题号的分数
            // As in the true listener, the saved read bean at this row is replaced with the new
            // result.
            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage-1).get(0).getListExamMyAnswerItemReadBean().set(position, examMyAnswerItemReadBean);

        });

    }


}
