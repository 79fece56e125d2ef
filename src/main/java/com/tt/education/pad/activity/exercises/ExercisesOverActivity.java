/*
 * Shows the student's name and a rating bar built from the "score" intent extra, plus a button
 * that closes the screen with RESULT_OK. The score is checked against the paper standard in the
 * static ExercisesActivity.exercisesScoreRulesBean, from the highest threshold down. The first
 * threshold the score meets sets the bar's progress, so that bean must already be filled before
 * this screen opens.
 */
package com.tt.education.pad.activity.exercises;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.tt.education.pad.R;
import com.tt.education.pad.databinding.ActivityExercisesoverBinding;
import com.tt.education.pad.utils.BcUtils;

/**
 * 提交成功界面
 */
public class ExercisesOverActivity extends BaseExercises {

    private ActivityExercisesoverBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigning binding inside the call means binding is set before any view below is touched.
        setContentView(binding= (ActivityExercisesoverBinding) getDataBinding(R.layout.activity_exercisesover));

        //学员姓名
        binding.tvStName.setText("学员："+ BcUtils.getStudentInfo().getStName());

        //返回列表页面
        binding.btnMainRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });

        //评分按半颗星计，共10档
        binding.ratingBar.setMax(10);

        // getExtras() returns null when the intent carries no extras, which would throw here. A
        // missing "score" key reads as 0.
        int score=getIntent().getExtras().getInt("score");
        Log.i("总分ExercisesOverActivity",""+score);
        // For example, if getFiveStar() is 95 and getHalfFourStar() is 85, a score of 90 fails the
        // first test and passes the second, so progress becomes 9. The tests run strictly in this
        // order, so the thresholds only work as a ladder if each is lower than the one before it.
        if(score >= ExercisesActivity.exercisesScoreRulesBean.getPaperStandard().getFiveStar()){//五颗星
            binding.ratingBar.setProgress(10);
        }else if(score >= ExercisesActivity.exercisesScoreRulesBean.getPaperStandard().getHalfFourStar()){
            binding.ratingBar.setProgress(9);
        }else if(score >= ExercisesActivity.exercisesScoreRulesBean.getPaperStandard().getFourStar()){
            binding.ratingBar.setProgress(8);
        }else if(score >= ExercisesActivity.exercisesScoreRulesBean.getPaperStandard().getHalfThreeStar()){
            binding.ratingBar.setProgress(7);
        }else if(score >= ExercisesActivity.exercisesScoreRulesBean.getPaperStandard().getThreeStar()){
            binding.ratingBar.setProgress(6);
        }else if(score >= ExercisesActivity.exercisesScoreRulesBean.getPaperStandard().getHalfTwoStar()){
            binding.ratingBar.setProgress(5);
        }else if(score >= ExercisesActivity.exercisesScoreRulesBean.getPaperStandard().getTwoStar()){
            binding.ratingBar.setProgress(4);
        }else if(score >= ExercisesActivity.exercisesScoreRulesBean.getPaperStandard().getHalfOneStar()){
            binding.ratingBar.setProgress(3);
        }else if(score >= ExercisesActivity.exercisesScoreRulesBean.getPaperStandard().getOneStar()){
            binding.ratingBar.setProgress(2);
        }else if(score >= ExercisesActivity.exercisesScoreRulesBean.getPaperStandard().getHalfStar()){
            binding.ratingBar.setProgress(1);
        }else if(score < ExercisesActivity.exercisesScoreRulesBean.getPaperStandard().getHalfStar()){
            binding.ratingBar.setProgress(0);
        }

    }

}
