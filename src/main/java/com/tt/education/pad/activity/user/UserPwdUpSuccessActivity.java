/*
 * Shows that the password change succeeded. It sets the title and message, hides the back icon,
 * calls BcUtils.deleteId for "parentId", and starts a countdown that opens UserLogInActivity, sets
 * RESULT_OK and finishes. The OK button does the same at once without waiting for the countdown,
 * and onDestroy cancels the timer.
 */
package com.tt.education.pad.activity.user;

import android.app.Activity;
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

public class UserPwdUpSuccessActivity extends BaseActivity {

    @BindView(R.id.txt_num)
    TextView txtNum;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.txt_pwd)
    TextView txt_pwd;
    /**
     * Seconds shown in the countdown text. Each tick lowers the value before showing it, so
     * starting from 3 the first text reads 2.
     */
    private int num = 3;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userpwdsuccess);
        ButterKnife.bind(this);
        Tools.title_init(this, "密码修改成功");
        txt_pwd.setText("密码修改成功");
        ImageView cd_img_fanhui = (ImageView) findViewById(R.id.cd_img_fanhui);
        cd_img_fanhui.setVisibility(View.GONE);

        BcUtils.deleteId("parentId");

        // Runs 3000 ms in total, ticking every 1000 ms, and each tick rewrites txtNum.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                num--;
                txtNum.setText(num + "秒后自动跳转至登录页");
            }

            @Override
            public void onFinish() {
                num = 3;
                startAction(UserLogInActivity.class);
                setResult(Activity.RESULT_OK);
                UserPwdUpSuccessActivity.this.finish();
            }
        }.start();


        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAction(UserLogInActivity.class);
                setResult(Activity.RESULT_OK);
                UserPwdUpSuccessActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from opening the login screen a second time after
        // the activity is gone, for example after the OK button has already finished it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
