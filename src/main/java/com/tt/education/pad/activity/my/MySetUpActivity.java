/*
 * Fills the settings page from the stored student info and offers three actions. Log out and
 * account cancellation share post(), which sends the same phone, parent, student and device fields
 * to a different address. Only a successful answer leads to the login screen. Cancellation first
 * shows a confirmation dialog and calls the server only when it returns "ok".
 */
package com.tt.education.pad.activity.my;

import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.user.UserUpPwdActivity;
import com.tt.education.pad.constans.Constants;
import com.tt.education.pad.databinding.ActivityMysetupBinding;
import com.tt.education.pad.dialog.Dialog_MessageCon;
import com.tt.education.pad.javabean.StudentUserInfoBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the my page: the student's head image, name, birthday and sex; change password
 * (UserUpPwdActivity); log out (student/logoutST, then the login screen); cancel the account
 * (student/cancelAccount after a confirmation, then the login screen).
 */
public class MySetUpActivity extends BaseActivity {

    /**
     * Data-binding object for activity_mysetup; every view on this screen is reached through it.
     */
    private ActivityMysetupBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityMysetupBinding) getDataBinding(R.layout.activity_mysetup);
        setContentView(binding);
        binding.cdImgFanhui.setOnClickListener(v -> finish());
        StudentUserInfoBean student = BcUtils.getStudentInfo();
        binding.txtName.setText(student.getStName());
        binding.txtBirthday.setText(student.getStBirthday());
        // Sex counts as female only for "2" or "女". Any other value, including null, selects the
        // male button and icon.
        boolean woman = "2".equals(student.getStSex()) || "女".equals(student.getStSex());
        binding.btnMan.setSelected(!woman);
        binding.btnWoman.setSelected(woman);
        binding.imgMan.setVisibility(woman ? View.INVISIBLE : View.VISIBLE);
        binding.imgWoman.setVisibility(woman ? View.VISIBLE : View.INVISIBLE);
        // "nohead" means there is no head image to load, so the default image in btnHead stays.
        // getHeadImg() must not return null here.
        if (!BcUtils.getHeadImg().equals("nohead")) {
            Tools.loadImgHead(this, BcUtils.getHeadImg(), binding.btnHead, false);
        }
        binding.btnUppwd.setOnClickListener(v -> startAction(UserUpPwdActivity.class));
        binding.btnClose.setOnClickListener(v -> post(Constants.LOGOUT, "退出登录"));
        // The dialog's callback gets a string, and only "ok" triggers cancellation; any other
        // value closes without a request.
        binding.btnZhuxiao.setOnClickListener(v -> new Dialog_MessageCon(this, s -> {
            if (s.equals("ok")) {
                post(Constants.ZHUXIAO, "注销账号");
            }
        }) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                // The title and message are set after super.onCreate, so the dialog's own layout
                // is already in place when txt_title and txt_info are looked up.
                super.onCreate(savedInstanceState);
                ((android.widget.TextView) findViewById(R.id.txt_title)).setText("注销账号");
                ((android.widget.TextView) findViewById(R.id.txt_info)).setText("注销后账号将无法登录，确定注销吗？");
            }
        }.show());
    }

    /** Logs out (or cancels the account) on the server, then opens the login screen alone. */
    private void post(String url, String what) {
        // The loading dialog is closed in both callbacks before anything else happens, so a failed
        // logout leaves the user on this page with the dialog gone.
        createLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("phone", BcUtils.getPhone());
        map.put("parentId", BcUtils.getPid());
        map.put("studentId", BcUtils.getStudentId());
        map.put("deviceId", GetDeviceId.getDeviceId());
        Tools.logLook(what, map);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map),
                response -> {
                    Tools.logLook(what, response);
                    dismisProgressDialog();
                    if (Tools.getJsonData(response)) {
                        // Reached only when Tools.getJsonData accepts the answer. On a rejected
                        // answer the user stays logged in locally.
                        Tools.closeLogIN(this, true);
                    }
                }, error -> {
            dismisProgressDialog();
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return Tools.sendVolleyMap(new HashMap<>());
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }
}
