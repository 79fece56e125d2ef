/*
 * Changes the password of the logged-in account using three fields: editYpwd, whose text is sent
 * as oldPwd, then editPwd and its confirmation editPwdok. Each field has its own eye toggle, and
 * the submit button is enabled only while all three fields are non-blank. On submit the last two
 * fields must match exactly. updatePwd then posts to changePWD with the phone from
 * BcUtils.getPhone() and isReset "0". A response accepted by Tools.getJsonData opens
 * UserPwdUpSuccessActivity, which later moves on to the login screen.
 */
package com.tt.education.pad.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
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

public class UserUpPwdActivity extends BaseActivity {


    private ActivityUppwdBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityUppwdBinding) getDataBinding(R.layout.activity_uppwd);
        setContentView(binding);
        Tools.title_init(this, "修改密码");
        init();
        // The notice row in activity_uppwd stays hidden on this screen.
        binding.linNotice.setVisibility(View.GONE);

        binding.imgLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (1 | 128), exactly what
                // the else branch sets. A masked field is therefore shown in clear text, and any
                // other type is masked again. setSelection puts the cursor back at the end after
                // the change.
                if (binding.editYpwd.getInputType() == (129)) {
                    binding.editYpwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.imgLook.setImageResource(R.mipmap.dl_lookno);
                    binding.editYpwd.setSelection(binding.editYpwd.getText().length());
                } else {
                    binding.editYpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.imgLook.setImageResource(R.mipmap.dl_look);
                    binding.editYpwd.setSelection(binding.editYpwd.getText().length());
                }
            }
        });
        // imgLook1 toggles editPwd, the first of the two fields that must match, in the same way.
        binding.imgLook1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (binding.editPwd.getInputType() == (129)) {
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
        // imgLook2 does the same for editPwdok.
        binding.imgLook2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (binding.editPwdok.getInputType() == (129)) {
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


        binding.btnRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only editPwd and editPwdok are compared, exactly and without trimming. editYpwd
                // is not checked here and goes to the server as typed.
                if (binding.editPwd.getText().toString().equals(binding.editPwdok.getText().toString())) {
                    // The phone comes from BcUtils.getPhone(), whereas UserSendPwdActivity reads
                    // it from the intent extras.
                    String phone = BcUtils.getPhone();
                    updatePwd(phone);
                } else {
                    toast("两次密码输入不一致");
                }
            }
        });

        // All three watchers run the same three-field check, so an edit in any field recomputes
        // the button state. The state before the first edit comes from the layout.
        binding.editYpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // If any field is empty after trim (for example, only spaces), the button is
                // disabled and set to cir_greyfe9. If all three are non-blank, it is enabled and
                // set to cir_btn.
                if (binding.editPwd.getText().toString().trim().equals("") ||
                        binding.editPwdok.getText().toString().trim().equals("") ||
                        binding.editYpwd.getText().toString().trim().equals("")) {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_greyfe9);
                    binding.btnRes.setEnabled(false);
                } else {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_btn);
                    binding.btnRes.setEnabled(true);
                }
            }
        });
        binding.editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.editPwd.getText().toString().trim().equals("") ||
                        binding.editPwdok.getText().toString().trim().equals("") ||
                        binding.editYpwd.getText().toString().trim().equals("")) {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_greyfe9);
                    binding.btnRes.setEnabled(false);
                } else {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_btn);
                    binding.btnRes.setEnabled(true);
                }
            }
        });

        binding.editPwdok.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.editPwd.getText().toString().trim().equals("") ||
                        binding.editPwdok.getText().toString().trim().equals("") ||
                        binding.editYpwd.getText().toString().trim().equals("")) {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_greyfe9);
                    binding.btnRes.setEnabled(false);
                } else {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_btn);
                    binding.btnRes.setEnabled(true);
                }
            }
        });
    }

    /**
     * Shows the loading dialog, then sends the phone, BcUtils.getOpenId(), editYpwd's text and
     * editPwdok's text as a POST body. The dialog is closed in both the success listener and the
     * error listener.
     */
    private void updatePwd(String phone) {
        createLoadingDialog();
        Tools.logLook("重置密码", "https://api.school.example/student/changePWD");
        Map map = new HashMap<>();
        map.put("phone", phone);
        map.put("wxOpenId", BcUtils.getOpenId());
        map.put("oldPwd", binding.editYpwd.getText().toString());
        // newPwd takes editPwdok, which equals editPwd after the check in the submit handler.
        // isReset "0" goes with a separately typed oldPwd here, whereas UserSendPwdActivity sends
        // "1".
        map.put("newPwd", binding.editPwdok.getText().toString());
        map.put("isReset", "0");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.school.example/student/changePWD", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("重置密码", response.toString());
                dismisProgressDialog();
                // A false result or an exception leaves the user on this form, and exceptions are
                // only printed.
                try {
                    if (Tools.getJsonData(response)) {
                        startAction(UserPwdUpSuccessActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                checkError(error);
            }
        }) {
            // A new map holding deviceId is built on each call, and the result of
            // Tools.sendVolleyMap is what goes out as headers.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        // Adding the request to the queue is what sends it, and the loading dialog stays up until
        // one of the listeners runs.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }
}
