/*
 * Shows the result screen after a test: the student's name and, depending on the "testType" extra,
 * either a text message or a RatingBar. For type "2" it turns totalScore/paperTotalScore into a
 * percentage with one decimal place. It then finds the first threshold in
 * ExamAnswerSheetActivity.instance.examScoreRulesBean that the percentage is below and maps it to
 * RatingBar progress from 0 to 100 in steps of 10. The close and home buttons and the back key
 * finish this screen and, except for the close button, the answer-sheet screen too; both buttons
 * also call refreshData on ExamTestQuestionsListActivity.instance. Those static instances must
 * still be set when the screen opens and when a button is pressed.
 */
package com.tt.education.pad.activity.examoriented;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.home.ExamTestQuestionsListActivity;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.FunctionUtils;

public class ExamTestQuestionsCompletedActivity extends BaseActivity implements View.OnClickListener{

    private ImageView iv_activity_exam_test_questions_completed_back;
    private ImageView iv_activity_exam_test_questions_completed_to_main;
    private TextView tv_activity_exam_test_questions_completed_text;
    private RatingBar rb_activity_exam_test_questions_completed;

    private TextView tv_activity_exam_test_questions_completed_student_name;

    /**
     * RatingBar progress on a 0 to 100 scale, always a multiple of 10 as set below.
     */
    private int scoreStar=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_test_questions_completed);
        initUI();
    }

    public void initUI(){
        iv_activity_exam_test_questions_completed_back=findViewById(R.id.iv_activity_exam_test_questions_completed_back);
        iv_activity_exam_test_questions_completed_back.setOnClickListener(this);
        //学员姓名
        tv_activity_exam_test_questions_completed_student_name=findViewById(R.id.tv_activity_exam_test_questions_completed_student_name);
        // Student info is read from BcUtils when the screen is built; the label has the form "学员："
        // followed by the name.
        tv_activity_exam_test_questions_completed_student_name.setText("学员："+BcUtils.getStudentInfo().getStName());
        tv_activity_exam_test_questions_completed_text=findViewById(R.id.tv_activity_exam_test_questions_completed_text);
        rb_activity_exam_test_questions_completed=findViewById(R.id.rb_activity_exam_test_questions_completed);
        // Requires the launching intent to carry extras. "1" shows only the text and "2" shows
        // only the rating; any other value leaves both views as the layout defines them.
        String testType=getIntent().getExtras().getString("testType");
        if ("1".equals(testType)){
            tv_activity_exam_test_questions_completed_text.setVisibility(View.VISIBLE);
            rb_activity_exam_test_questions_completed.setVisibility(View.GONE);
        }else if ("2".equals(testType)){
            tv_activity_exam_test_questions_completed_text.setVisibility(View.GONE);
            rb_activity_exam_test_questions_completed.setVisibility(View.VISIBLE);
            rb_activity_exam_test_questions_completed.setMax(100);
            float totalScore=getIntent().getExtras().getFloat("totalScore");
            float paperTotalScore=getIntent().getExtras().getFloat("paperTotalScore");
            // Guards the division below; with a zero paper total the percentage becomes
            // totalScore*100.
            if (paperTotalScore==0) paperTotalScore=1;
            // Example: 37 of 45 gives 82.222...%, times 10 is 822.22, Math.round gives 822, and
            // dividing by 10.0F gives 82.2.
            float starScore=Math.round(totalScore / paperTotalScore * 100*10)/10.0F;//保留一位小数，四舍五入
            //按得分百分比对照评分规则换算星级进度
            if (starScore<ExamAnswerSheetActivity.instance.examScoreRulesBean.getHalfStar()){
                scoreStar=0;
            }else if (starScore<ExamAnswerSheetActivity.instance.examScoreRulesBean.getOneStar()){
                scoreStar=10;
            }else if (starScore<ExamAnswerSheetActivity.instance.examScoreRulesBean.getHalfOneStar()){
                scoreStar=20;
            }else if (starScore<ExamAnswerSheetActivity.instance.examScoreRulesBean.getTwoStar()){
                scoreStar=30;
            }else if (starScore<ExamAnswerSheetActivity.instance.examScoreRulesBean.getHalfTwoStar()){
                scoreStar=40;
            }else if (starScore<ExamAnswerSheetActivity.instance.examScoreRulesBean.getThreeStar()){
                scoreStar=50;
            }else if (starScore<ExamAnswerSheetActivity.instance.examScoreRulesBean.getHalfThreeStar()){
                scoreStar=60;
            }else if (starScore<ExamAnswerSheetActivity.instance.examScoreRulesBean.getFourStar()){
                scoreStar=70;
            }else if (starScore<ExamAnswerSheetActivity.instance.examScoreRulesBean.getHalfFourStar()){
                scoreStar=80;
            }else if (starScore<ExamAnswerSheetActivity.instance.examScoreRulesBean.getFiveStar()){
                scoreStar=90;
            }else{//满星
                scoreStar=100;
            }
            rb_activity_exam_test_questions_completed.setProgress(scoreStar);
        }
        //回到主页
        iv_activity_exam_test_questions_completed_to_main=findViewById(R.id.iv_activity_exam_test_questions_completed_to_main);
        iv_activity_exam_test_questions_completed_to_main.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_exam_test_questions_completed_back:
                // isFastDoubleClick filters repeated taps, so the finish and refresh steps run
                // once per deliberate press.
                if(!FunctionUtils.isFastDoubleClick()){
                    setResult(RESULT_OK);
                    finish();
                    // finish() does not stop this method, so the list screen is still refreshed
                    // after the call.
                    ExamTestQuestionsListActivity.instance.refreshData();
                }
                break;
            case R.id.iv_activity_exam_test_questions_completed_to_main:
                if(!FunctionUtils.isFastDoubleClick()){
                    setResult(RESULT_OK);
                    finish();
                    // Going home also closes the answer-sheet screen beneath this one, marking it
                    // RESULT_OK.
                    ExamAnswerSheetActivity.instance.setResult(RESULT_OK);
                    ExamAnswerSheetActivity.instance.finish();
                    ExamTestQuestionsListActivity.instance.refreshData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes this screen and the answer sheet like the home button, but without
        // refreshing the list; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            ExamAnswerSheetActivity.instance.setResult(RESULT_OK);
            ExamAnswerSheetActivity.instance.finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
