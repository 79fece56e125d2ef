/*
 * Shows the finish screen after an answer sheet is submitted. It turns the total score and the
 * paper's full score, both passed in the Intent, into a percentage rounded to one decimal place,
 * then maps that percentage onto a 0–100 RatingBar progress in steps of 10. It uses thresholds
 * from ExamAnswerSheetActivity.instance.examScoreRulesBean to choose the step. The back image, the
 * home image and the hardware back key each set RESULT_OK on this activity and on the answer
 * sheet, then finish both.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.FunctionUtils;

/**
 * 答题卡：答题完成
 */

public class ExamOrientedAnswerCompletedActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_activity_exam_oriented_answer_completed_back;//返回
    private TextView tv_activity_exam_oriented_answer_completed_student_name;//学员
    private RatingBar rb_activity_exam_oriented_answer_completed;//星级
    private ImageView iv_activity_exam_oriented_answer_completed_to_main;//返回首页

    //评分
    private int scoreStar=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定视图
        setContentView(R.layout.activity_exam_oriented_answer_completed);
        initUI();
    }

    public void initUI() {

        iv_activity_exam_oriented_answer_completed_back = (ImageView)findViewById(R.id.iv_activity_exam_oriented_answer_completed_back);
        iv_activity_exam_oriented_answer_completed_back.setOnClickListener(this);

        tv_activity_exam_oriented_answer_completed_student_name = (TextView)findViewById(R.id.tv_activity_exam_oriented_answer_completed_student_name);
        tv_activity_exam_oriented_answer_completed_student_name.setText("学员："+BcUtils.getStudentInfo().getStName());

        rb_activity_exam_oriented_answer_completed = (RatingBar)findViewById(R.id.rb_activity_exam_oriented_answer_completed);
        // Setting the maximum to 100 makes each step of 10 in scoreStar equal one half star, as
        // the level comments below describe.
        rb_activity_exam_oriented_answer_completed.setMax(100);//最大进度

        //获取Intent传递的值
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();//获取携带的信息
        float myTotalScore = bundle.getFloat("totalScore");//我的总分
        // Both values come from float extras. A missing key reads as 0.
        float paperTotalScore = bundle.getFloat("paperTotalScore");//试卷总分

        //得分率（百分比，保留一位小数）
        float totalScoreRate = Math.round(((myTotalScore/paperTotalScore)*100) * 10) / 10f;

        //★★★★★★★★★★星级评分 自定义★★★★★★★★★★
        if(totalScoreRate<ExamAnswerSheetActivity.instance.examScoreRulesBean.getHalfStar()){//星数
            scoreStar = 0;//0星
        }else if(totalScoreRate<ExamAnswerSheetActivity.instance.examScoreRulesBean.getOneStar()){
            scoreStar = 10;//半星

        }else if(totalScoreRate<ExamAnswerSheetActivity.instance.examScoreRulesBean.getHalfOneStar()){
            scoreStar = 20;//1星

        }else if(totalScoreRate<ExamAnswerSheetActivity.instance.examScoreRulesBean.getTwoStar()){
            scoreStar = 30;//1.5星

        }else if(totalScoreRate<ExamAnswerSheetActivity.instance.examScoreRulesBean.getHalfTwoStar()){
            scoreStar = 40;//2星

        }else if(totalScoreRate<ExamAnswerSheetActivity.instance.examScoreRulesBean.getThreeStar()){
            scoreStar = 50;//2.5星

        }else if(totalScoreRate<ExamAnswerSheetActivity.instance.examScoreRulesBean.getHalfThreeStar()){
            scoreStar = 60;//3星

        }else if(totalScoreRate<ExamAnswerSheetActivity.instance.examScoreRulesBean.getFourStar()){
            scoreStar = 70;//3.5星

        }else if(totalScoreRate<ExamAnswerSheetActivity.instance.examScoreRulesBean.getHalfFourStar()){
            scoreStar = 80;//4星

        }else if(totalScoreRate<ExamAnswerSheetActivity.instance.examScoreRulesBean.getFiveStar()){
            scoreStar = 90;//4.5星

        }else{
            // A rate at or above getFiveStar() reaches full progress, which fills every star.
            scoreStar = 100;//5星

        }

        rb_activity_exam_oriented_answer_completed.setProgress(scoreStar);

        iv_activity_exam_oriented_answer_completed_to_main = (ImageView)findViewById(R.id.iv_activity_exam_oriented_answer_completed_to_main);
        iv_activity_exam_oriented_answer_completed_to_main.setOnClickListener(this);

    }

    /**
     * 点击事件监听方法
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Both cases share one body through fall-through, so going back and going to the home
            // page do exactly the same thing.
            case R.id.iv_activity_exam_oriented_answer_completed_back://返回
            case R.id.iv_activity_exam_oriented_answer_completed_to_main: {//返回首页

                if (!FunctionUtils.isFastDoubleClick()) {
                    setResult(RESULT_OK);//返回
                    finish();
                    // The answer sheet is finished with RESULT_OK too, so both screens close
                    // together.
                    ExamAnswerSheetActivity.instance.setResult(RESULT_OK);
                    ExamAnswerSheetActivity.instance.finish();
                }
                break;
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key repeats the click path without the double-click check, and super.onKeyDown
        // is not called for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);//返回
            finish();
            ExamAnswerSheetActivity.instance.setResult(RESULT_OK);
            ExamAnswerSheetActivity.instance.finish();

            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
