/*
 * Entry screen that checks a stored first-launch flag. When the flag reads no_found, it shows a
 * consent dialog: "ok" stores ok and continues to routing, while "no" stores no, shows a warning
 * and opens the login screen. When the flag holds any other value, it routes at once. startInt
 * opens MainActivity or UserLogInActivity depending on whether a pid is stored, then finishes this
 * screen.
 */
package com.tt.education.pad.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.home.MainActivity;
import com.tt.education.pad.activity.user.UserLogInActivity;
import com.tt.education.pad.dialog.Dialog_first;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to this window.
        setTheme(R.style.AppTheme);
        if (BcUtils.getfirst().equals("no_found")) {
            Dialog_first dialog_first = new Dialog_first(this, new Dialog_first.OnSignOut() {
                @Override
                public void onClick(String string) {
                    if (string.equals("ok")) {
                        BcUtils.setfirst("ok");
                        startInt();
                    } else if (string.equals("no")) {
                        BcUtils.setfirst("no");
                        Tools.toast("拒绝隐私政策会导致内容展示不完全");
                        Tools.startAction(SplashActivity.this, UserLogInActivity.class);
                    }
                }
            });
            dialog_first.show();
        } else {
            startInt();
        }
        super.onCreate(savedInstanceState);
        /**
         * 设置透明状态栏
         */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_splash);

        // Binds annotated views after setContentView, so the layout's views already exist.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }


    public void startInt() {
        if (BcUtils.getfirst().equals("ok")) {
        }
        // A stored pid opens MainActivity; none opens UserLogInActivity (isEmpeyNull is true when a value has content).
        if (Tools.isEmpeyNull(BcUtils.getPid())) {
            Tools.startAction(this, MainActivity.class);
        } else {
            Tools.startAction(this, UserLogInActivity.class);
        }
        // RESULT_OK reaches only a caller that started this screen for a result, and finish() then
        // closes the splash.
        setResult(RESULT_OK);
        finish();
    }
}
