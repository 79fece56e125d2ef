/*
 * Runs the two-step phone check for a forgotten password. The user first asks for a code, then
 * submits the phone and the code together, and only a confirmed code moves on to
 * UserSendPwdActivity. Both requests go through post, which shows the loading dialog, sends the
 * map as a JSON body with the shared headers, and calls the given OnOk only when Tools.getJsonData
 * accepts the reply; network errors go to checkError instead. The phone is always read fresh from
 * the edit field, so the number validated is whatever the field holds at that moment.
 */
package com.tt.education.pad.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.constans.Constants;
import com.tt.education.pad.databinding.ActivityUserforgetpwdBinding;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Forgotten password: a code is sent to the phone (extra "phone"; the server refuses a phone that
 * has no account), and once the code is confirmed UserSendPwdActivity sets the new password.
 */
public class UserForgetPwdActivity extends BaseActivity {

    private ActivityUserforgetpwdBinding binding;
    /**
     * Stays null until the first send succeeds; onDestroy cancels it so no tick writes to the
     * button after the screen is gone.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityUserforgetpwdBinding) getDataBinding(R.layout.activity_userforgetpwd);
        setContentView(binding);
        binding.cdImgFanhui.setOnClickListener(v -> finish());
        // The extra only pre-fills the field; phone() reads the field, so the user can still
        // change the number.
        String phone = getIntent().getStringExtra("phone");
        if (phone != null) {
            binding.editPhone.setText(phone);
        }
        binding.btnSendCode.setOnClickListener(v -> {
            // Checked before any request so a malformed number never reaches the server; the toast
            // says the phone number is wrong.
            if (!Tools.isPhoneNumber(phone())) {
                toast("手机号码输入有误");
                return;
            }
            sendCode();
        });
        // The confirm button is live from the start, so every check happens when it is tapped
        // rather than while the user types.
        binding.btnRes.setEnabled(true);
        binding.btnRes.setBackgroundResource(R.drawable.cir_btn);
        binding.btnRes.setOnClickListener(v -> {
            if (!Tools.isPhoneNumber(phone())) {
                toast("手机号码输入有误");
            } else if (!Tools.isEmpeyNull(binding.editCode.getText().toString().trim())) {
                toast("请输入验证码");
            } else {
                validateCode();
            }
        });
    }

    /**
     * Trimmed so spaces around the number neither fail isPhoneNumber nor reach the server.
     */
    private String phone() {
        return binding.editPhone.getText().toString().trim();
    }

    /** POST student/sendVerificationCode {phone}, then the button counts down a minute. */
    private void sendCode() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone());
        post(Constants.SENDCODE, map, response -> {
            toast("验证码已发送");
            // Disabled only after the server accepts the send, so a failed send can be retried at
            // once.
            binding.btnSendCode.setEnabled(false);
            // 60000 ms in total with a 1000 ms tick; the label shows whole seconds left, e.g.
            // 59500 ms left gives 59500 / 1000 = 59. The button stays disabled until onFinish, so
            // only one countdown runs at a time.
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    binding.btnSendCode.setText(millisUntilFinished / 1000 + "秒");
                }

                @Override
                public void onFinish() {
                    binding.btnSendCode.setEnabled(true);
                    binding.btnSendCode.setText("获取验证码");
                }
            }.start();
        });
    }

    /** POST student/validateCode {phone, code}; a valid code opens the new-password screen. */
    private void validateCode() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone());
        map.put("code", binding.editCode.getText().toString().trim());
        post(Constants.CODEVALIDATE, map, response -> {
            // The phone is read again and passed on as the "phone" extra; finish drops this screen
            // so Back does not return to it.
            Intent intent = new Intent(this, UserSendPwdActivity.class);
            intent.putExtra("phone", phone());
            startActivity(intent);
            finish();
        });
    }

    private interface OnOk {
        void ok(JSONObject response);
    }

    /**
     * The dialog opens before the request is queued and is closed on both the success and the
     * error path, so each call ends with it dismissed.
     */
    private void post(String url, Map<String, String> map, OnOk onOk) {
        createLoadingDialog();
        Tools.logLook("忘记密码", url + " " + map);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map),
                response -> {
                    Tools.logLook("忘记密码", response);
                    dismisProgressDialog();
                    // When this returns false, the step stops here with the dialog already closed.
                    if (Tools.getJsonData(response)) {
                        onOk.ok(response);
                    }
                }, error -> {
            dismisProgressDialog();
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Headers are rebuilt for every request from an empty map via Tools.sendVolleyMap.
                return Tools.sendVolleyMap(new HashMap<>());
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
