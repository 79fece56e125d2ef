/*
 * Screen where a signed-in student must set a new password; it is reached when the password used
 * on the WeChat binding screen equals the literal checked there, and it offers no normal way back.
 * onCreate builds the layout, then init wires the submit button, the title-bar icon and three text
 * watchers, and the eye icons toggle password masking. Submit posts the old and new passwords
 * through the shared Volley queue and opens the success screen when the reply passes
 * Tools.getJsonData. The back key is taken over by exit, which relies on the isExit flag and
 * closeHandler to need two presses within two seconds before the app closes.
 */
package com.tt.education.pad.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.databinding.ActivityUppwdBinding;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 改密码，无法关闭
 */

public class UserUpPwdnoCloseActivity extends BaseActivity {
    private ActivityUppwdBinding binding;
    /**
     * Set by the first back press and cleared two seconds later by closeHandler; while it is true,
     * a second back press closes the app.
     */
    private boolean isExit;

    /**
     * Built with the no-argument constructor during construction on the main thread, so it runs on
     * the main looper; any message it receives clears isExit, which ends the two-second window.
     */
    Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityUppwdBinding) getDataBinding(R.layout.activity_uppwd);
        setContentView(binding);
        Tools.title_init(this, "设置新密码");
        // Must run after the binding is assigned and set as content, because init attaches
        // listeners through it.
        init();

        binding.imgLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check needs the exact class-plus-password value; once the field is made
                // visible its type is the bare visible-password variation, so the next tap goes to
                // the else branch and masks it again.
                if (binding.editYpwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.editYpwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.imgLook.setImageResource(R.mipmap.dl_lookno);
                    // Puts the caret back at the end of the text after the input type changes.
                    binding.editYpwd.setSelection(binding.editYpwd.getText().length());
                } else {
                    binding.editYpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.imgLook.setImageResource(R.mipmap.dl_look);
                    binding.editYpwd.setSelection(binding.editYpwd.getText().length());
                }
            }
        });
        // Same mask toggle as above for the new-password field and its eye icon.
        binding.imgLook1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.editPwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.editPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.imgLook1.setImageResource(R.mipmap.dl_lookno);
                    binding.editPwd.setSelection(binding.editPwd.getText().length());
                } else {
                    binding.editPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.imgLook1.setImageResource(R.mipmap.dl_look);
                    binding.editPwd.setSelection(binding.editPwd.getText().length());
                }
            }
        });
        // Same mask toggle for the confirm-password field and its eye icon.
        binding.imgLook2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.editPwdok.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.editPwdok.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.imgLook2.setImageResource(R.mipmap.dl_lookno);
                    binding.editPwdok.setSelection(binding.editPwdok.getText().length());
                } else {
                    binding.editPwdok.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.imgLook2.setImageResource(R.mipmap.dl_look);
                    binding.editPwdok.setSelection(binding.editPwdok.getText().length());
                }
            }
        });
    }

    private void init() {
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title-bar back icon does not go back; it calls Tools.closeLogIN with true,
                // the same call exit makes before leaving the app.
                Tools.closeLogIN(UserUpPwdnoCloseActivity.this, true);
            }
        });

        binding.btnRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //提交请求
                if (binding.editPwd.getText().toString().equals(binding.editPwdok.getText().toString())) {
                    // Reached only when the new and confirm fields match character for character,
                    // untrimmed, so "abc " and "abc" count as different and show the mismatch
                    // toast.
                    updatePwd(BcUtils.getPhone());
                } else {
                    toast("两次密码输入不一致");
                }
            }
        });

        // The three watchers share one rule: the submit button is enabled, with the active
        // background, only while all three fields are non-blank after trimming. Each watcher
        // checks every field, so whichever field is edited last decides the state.
        binding.editYpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means a field holding only spaces still counts as empty and keeps the
                // button grey.
                if (!binding.editPwd.getText().toString().trim().equals("") && !binding.editPwdok.getText().toString().trim().equals("") && !binding.editYpwd.getText().toString().trim().equals("")) {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_btn);
                    binding.btnRes.setEnabled(true);
                } else {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_greyfe9);
                    binding.btnRes.setEnabled(false);
                }
            }
        });
        binding.editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!binding.editPwd.getText().toString().trim().equals("") && !binding.editPwdok.getText().toString().trim().equals("") && !binding.editYpwd.getText().toString().trim().equals("")) {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_btn);
                    binding.btnRes.setEnabled(true);
                } else {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_greyfe9);
                    binding.btnRes.setEnabled(false);
                }
            }
        });
        binding.editPwdok.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!binding.editPwd.getText().toString().trim().equals("") && !binding.editPwdok.getText().toString().trim().equals("") && !binding.editYpwd.getText().toString().trim().equals("")) {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_btn);
                    binding.btnRes.setEnabled(true);
                } else {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_greyfe9);
                    binding.btnRes.setEnabled(false);
                }
            }
        });
    }

    /**
     * Shows the loading dialog, sends the stored phone with the old and new passwords as a JSON
     * POST, and closes the dialog in both the success and error callbacks.
     */
    private void updatePwd(String phone) {
        createLoadingDialog();
        Tools.logLook("重置密码", "https://api.school.example/student/changePWD");
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("oldPwd", binding.editYpwd.getText().toString());
        // The confirm field is sent as the new password; the click handler has already made sure
        // it equals the new-password field.
        params.put("newPwd", binding.editPwdok.getText().toString());
        params.put("isReset", "0");
        JsonObjectRequest request = new JsonObjectRequest(1, "https://api.school.example/student/changePWD", Tools.getReqJson(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("重置密码", response.toString());
                dismisProgressDialog();
                try {
                    // Only a reply accepted by Tools.getJsonData moves on to the success screen
                    // and finishes this one; any other reply leaves the user here with the fields
                    // unchanged.
                    if (Tools.getJsonData(response)) {
                        startAction(UserPwdSuccessActivity.class);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is closed before checkError so it does not stay on screen after a
                // network or server error.
                dismisProgressDialog();
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                // The device id is added to every request's headers; Tools.sendVolleyMap builds
                // the final header map from it.
                String deviceId = GetDeviceId.getDeviceId();
                param.put("deviceId", deviceId);
                return Tools.sendVolleyMap(param);
            }
        };
        // Sent through the app-wide queue singleton rather than a queue owned by this activity.
        SingleVolleyRequestQueue.getInstance(UserUpPwdnoCloseActivity.this).addToRequestQueue(request);
    }

    /**
     * 监控/拦截/屏蔽系统按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is skipped for the back key, so the default back handling never runs and
        // this screen cannot be closed with back.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exit();
            return false;//拦截返回键，让他无效
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // First press: set the flag, show a hint and start a two-second timer; a second press
        // before the timer clears the flag closes the app.
        if (!isExit) {
            isExit = true;
            Tools.msgOK_("再按一次退出程序");
            // The message's what value does not matter; closeHandler clears isExit for any
            // message.
            closeHandler.sendEmptyMessageDelayed(0, 2000);
        } else {//退出整个app
            // Order matters: closeLogIN runs first, the home screen is brought to the front next,
            // and System.exit ends the process last, so the user lands on the launcher.
            Tools.closeLogIN(UserUpPwdnoCloseActivity.this, true);
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            startActivity(homeIntent);
            System.exit(0);
        }
    }

}
