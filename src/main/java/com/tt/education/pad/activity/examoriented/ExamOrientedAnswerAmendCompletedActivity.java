/*
 * Shows the screen reached after corrections are finished, with the current student's name and the
 * number of corrected questions read from the launching Intent. Leaving through the back image or
 * the hardware back key sets RESULT_OK on this activity and on the static
 * ExamAnswerSheetActivity.instance, then finishes both, so the answer sheet closes together with
 * this screen. Both exit paths depend on that static instance pointing to the live answer sheet.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.FunctionUtils;

/**
 * 答题卡：订正完成
 */

public class ExamOrientedAnswerAmendCompletedActivity extends BaseActivity implements View.OnClickListener {

    //头部标题栏部分
    private ImageView iv_activity_exam_oriented_answer_amend_completed_back;//返回
    private TextView tv_activity_exam_oriented_answer_amend_completed_student_name;

    //中间部分
    private TextView tv_activity_exam_oriented_answer_amend_completed_amend_num;//订正题数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定视图
        setContentView(R.layout.activity_exam_oriented_answer_amend_completed);
        // initUI runs after setContentView because the findViewById lookups need the inflated
        // layout.
        initUI();
    }

    public void initUI() {

        iv_activity_exam_oriented_answer_amend_completed_back = (ImageView)findViewById(R.id.iv_activity_exam_oriented_answer_amend_completed_back);
        iv_activity_exam_oriented_answer_amend_completed_back.setOnClickListener(this);

        tv_activity_exam_oriented_answer_amend_completed_student_name = (TextView)findViewById(R.id.tv_activity_exam_oriented_answer_amend_completed_student_name);
        tv_activity_exam_oriented_answer_amend_completed_student_name.setText("学员："+BcUtils.getStudentInfo().getStName());

        tv_activity_exam_oriented_answer_amend_completed_amend_num = (TextView)findViewById(R.id.tv_activity_exam_oriented_answer_amend_completed_amend_num);
        //获取Intent传递的值
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();//获取携带的信息
        // The launcher is expected to put an int extra named answerAmendNum. If the key is absent,
        // getInt returns 0 and the screen shows 0 corrected questions.
        int answerAmendNum = bundle.getInt("answerAmendNum");

        tv_activity_exam_oriented_answer_amend_completed_amend_num.setText("恭喜您订正了"+answerAmendNum+"题！");

    }

    /**
     * 点击事件监听方法
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_activity_exam_oriented_answer_amend_completed_back: {//返回

                // The fast double-click check stops a burst of quick taps from running the close
                // sequence more than once.
                if (!FunctionUtils.isFastDoubleClick()) {
                    setResult(RESULT_OK);//返回
                    finish();
                    // The answer sheet is also given RESULT_OK and finished, so its own caller
                    // sees success and the user does not land back on the sheet.
                    ExamAnswerSheetActivity.instance.setResult(RESULT_OK);
                    ExamAnswerSheetActivity.instance.finish();
                }
                break;
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key does the same as the back image, but without the double-click check. For
        // this key it returns without calling super.onKeyDown.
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
