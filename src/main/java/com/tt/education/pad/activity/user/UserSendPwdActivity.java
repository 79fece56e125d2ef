/*
 * Lets the user set a new password for the phone number passed in the starting intent. Each of the
 * two password fields has an eye icon that toggles masking, and both fields must be non-blank
 * before the submit button is enabled. On submit their texts must match exactly, and then
 * updatePwd posts a reset request to changePWD with isReset "1". A response that Tools.getJsonData
 * accepts opens UserPwdSuccessActivity, and request errors go to checkError.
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
import com.tt.education.pad.databinding.ActivitySendpwdBinding;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserSendPwdActivity extends BaseActivity {

    private ActivitySendpwdBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivitySendpwdBinding) getDataBinding(R.layout.activity_sendpwd);
        setContentView(binding);
        Tools.title_init(this, "设置新密码");

        // init() runs only after binding is assigned, because every listener it installs reads
        // views through binding.
        init();
        binding.imgLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 129 is TYPE_CLASS_TEXT (1) | TYPE_TEXT_VARIATION_PASSWORD (128), which is the
                // masked type the else branch sets. A masked field therefore becomes visible, and
                // any other type is switched back to masked. After each type change the cursor is
                // put at the end of the text.
                if (binding.editPwd.getInputType() == (129)) {
                    binding.editPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.imgLook.setImageResource(R.mipmap.dl_lookno);
                    binding.editPwd.setSelection(binding.editPwd.getText().length());
                } else {
                    binding.editPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.imgLook.setImageResource(R.mipmap.dl_look);
                    binding.editPwd.setSelection(binding.editPwd.getText().length());
                }
            }
        });
        // Same toggle for the confirmation field, driven by imgLook1.
        binding.imgLook1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.editPwdok.getInputType() == (129)) {
                    binding.editPwdok.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.imgLook1.setImageResource(R.mipmap.dl_lookno);
                    binding.editPwdok.setSelection(binding.editPwdok.getText().length());
                } else {
                    binding.editPwdok.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.imgLook1.setImageResource(R.mipmap.dl_look);
                    binding.editPwdok.setSelection(binding.editPwdok.getText().length());
                }
            }
        });
    }

    private void init() {


        binding.btnRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The comparison is exact and untrimmed, so "abc " and "abc" count as different.
                if (!binding.editPwd.getText().toString().equals(binding.editPwdok.getText().toString())) {
                    toast("两次密码输入不一致");
                    return;
                }
                // Expects the starting intent to carry extras with a "phone" entry, and that
                // string is the only account identifier passed to updatePwd.
                Bundle bundle = getIntent().getExtras();
                String phone = bundle.getString("phone");
                updatePwd(phone);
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
                // Blank means empty after trim, so a field holding only spaces keeps the button
                // disabled and grey. The button state changes only on edits, so its state before
                // the first edit comes from the layout.
                if (binding.editPwd.getText().toString().trim().equals("") ||
                        binding.editPwdok.getText().toString().trim().equals("")) {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_greyfe9);
                    binding.btnRes.setEnabled(false);
                } else {
                    binding.btnRes.setBackgroundResource(R.drawable.cir_btn);
                    binding.btnRes.setEnabled(true);
                }
            }
        });

        // The same check is attached to the confirmation field, so editing either field
        // re-evaluates both.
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
                        binding.editPwdok.getText().toString().trim().equals("")) {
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
     * Shows the loading dialog, builds the body from phone, BcUtils.getOpenId() and both fields,
     * and queues a POST. The success listener and the error listener both dismiss the dialog.
     */
    private void updatePwd(String phone) {
        createLoadingDialog();
        Tools.logLook("重置密码", "https://api.school.example/student/changePWD");
        Map map = new HashMap<>();
        map.put("phone", phone);
        map.put("wxOpenId", BcUtils.getOpenId());
        // The two fields were just checked to be equal, so oldPwd and newPwd carry the same new
        // password here. UserUpPwdActivity, by contrast, sends its first field as oldPwd with
        // isReset "0".
        map.put("oldPwd", binding.editPwd.getText().toString());
        map.put("newPwd", binding.editPwdok.getText().toString());
        map.put("isReset", "1");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.school.example/student/changePWD", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("重置密码", response.toString());
                dismisProgressDialog();
                // An exception from getJsonData or startAction is printed and dropped, which
                // leaves the user on this screen with the dialog already closed.
                try {
                    if (Tools.getJsonData(response)) {
                        startAction(UserPwdSuccessActivity.class);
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
            // Builds a new map on each call and adds deviceId to it. What is sent as headers is
            // the return value of Tools.sendVolleyMap.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        // Nothing is sent until the request is added to this queue.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }
}
