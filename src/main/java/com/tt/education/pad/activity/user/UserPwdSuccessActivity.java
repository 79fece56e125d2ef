/*
 * Confirms a password reset and returns to login. onCreate hides the back icon, deletes the stored
 * "parentId", and starts a three-second CountDownTimer that updates the label each tick. When the
 * timer ends, or when the OK button is tapped, it opens UserLogInActivity, sets RESULT_OK and
 * finishes. onDestroy cancels the timer, so a screen already left through the button does not open
 * login a second time.
 */
package com.tt.education.pad.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;

/**
 * 密码重置成功界面
 */
public class UserPwdSuccessActivity extends BaseActivity {

        @BindView(R.id.btn_ok)
        TextView btnOk;
        @BindView(R.id.txt_num)
        TextView txtNum;
        private CountDownTimer countDownTimer;
        private int num = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userpwdsuccess);
        ButterKnife.bind(this);
        Tools.title_init(UserPwdSuccessActivity.this,"重置成功");
        ImageView cd_img_more = (ImageView)findViewById(R.id.cd_img_fanhui);
        cd_img_more.setVisibility(View.GONE);
        BcUtils.deleteId("parentId");
        // With a 3000 ms total and 1000 ms interval, num drops by one on each tick starting from
        // 3, so the first tick shows 2.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
                num -= 1;
                txtNum.setText(num + "秒后自动跳转至登录页");
            }

            @Override
            public void onFinish() {
                num = 3;
                startAction(UserLogInActivity.class);
                setResult(RESULT_OK);
                finish();
            }
        }.start();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startAction(UserLogInActivity.class);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }

    }
}
