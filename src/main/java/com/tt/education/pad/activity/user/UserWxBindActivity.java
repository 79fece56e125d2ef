/*
 * Links a WeChat openid, passed in the launching intent, to a phone-and-password account and then
 * signs the user in. Submit calls wxBind, which posts the openid, phone and password; on success
 * it saves the parent id, the login student list and the openid, then calls getStudentInfo.
 * getStudentInfo fetches the student profiles for the same phone, saves the first one as the
 * current student along with the full list, phone and password, then opens the main screen or, for
 * the default password, the password-change screen. The title icon and the back key both open the
 * login screen.
 */
package com.tt.education.pad.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.home.MainActivity;
import com.tt.education.pad.databinding.ActivityWxbindBinding;
import com.tt.education.pad.javabean.LogInStudentBean;
import com.tt.education.pad.javabean.StudentUserInfoBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserWxBindActivity extends BaseActivity {
    private ActivityWxbindBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityWxbindBinding) getDataBinding(R.layout.activity_wxbind);
        setContentView(binding);
        Tools.title_init(this, "绑定微信");

        // Opens the login screen instead of finishing; this activity is not finished here.
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startAction(UserLogInActivity.class);
            }
        });
        init();
    }


    /**
     * 监控/拦截/屏蔽系统按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Skipping super.onKeyDown means the default back handling never runs; back opens the
        // login screen instead.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            startAction(UserLogInActivity.class);
            return false;//拦截返回键，让他无效
        }
        return super.onKeyDown(keyCode, event);
    }

    private void init() {
        binding.btnRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity must be started with extras holding an "openid" string; the value
                // is read at click time and passed on as the WeChat id.
                String openId = getIntent().getExtras().getString("openid");
                wxBind(openId);

            }
        });
        // This watcher and the next share one rule: submit is enabled only while both the phone
        // and password fields are non-blank after trimming.
        binding.editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!binding.editPhone.getText().toString().trim().equals("") && !binding.editPwdok.getText().toString().trim().equals("")) {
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
                if (!binding.editPhone.getText().toString().trim().equals("") && !binding.editPwdok.getText().toString().trim().equals("")) {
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
     * The parameter is named userid but holds the openid read from the intent; it is sent as
     * wxOpenId and saved through BcUtils.setOpenId only after the server accepts the binding.
     */
    private void wxBind(String userid) {
        createLoadingDialog();
        Tools.logLook("绑定微信", "https://api.school.example/student/bindingWeChat");
        Map<String, String> map = new HashMap<>();
        map.put("wxOpenId", userid);
        // The phone is sent untrimmed here, while getStudentInfo and the saved phone use the
        // trimmed text.
        map.put("phone", binding.editPhone.getText().toString());
        map.put("pwd", binding.editPwdok.getText().toString());
        map.put("isReset","0");
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.school.example/student/bindingWeChat", Tools.getReqJson(map), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("绑定微信", response.toString());
                // The dialog is closed here, before getStudentInfo runs; the follow-up request is
                // made without a loading dialog.
                dismisProgressDialog();
                Gson gson = new Gson();
                try {
                    if (Tools.getJsonData(response)) {
                        // Each element of data must be an object with studentId and parentId
                        // strings; a missing key throws and is caught below, so nothing after the
                        // failing entry is saved.
                        JSONArray student = response.getJSONArray("data");
                        List<String> stIdS = new ArrayList<>();
                        List<LogInStudentBean> logInStudentBeanList = new ArrayList<>();
                        for (int i = 0; i < student.length(); i++) {
                            JSONObject data = student.getJSONObject(i);
//遍历所以学生ID
                            String studentId = data.getString("studentId");
                            String parentId = data.getString("parentId");
                            if (i == 0) {
                                // Only the first entry's parentId is kept as the parent id.
                                BcUtils.setPid(parentId);
                            }
                            LogInStudentBean logInStudentBean = new LogInStudentBean(parentId, studentId);
                            logInStudentBeanList.add(logInStudentBean);
                            stIdS.add(studentId);
                        }
                        // Every (parentId, studentId) pair is stored as one Gson JSON array
                        // string.
                        String logStudentInfoStr = gson.toJson(logInStudentBeanList);
                        BcUtils.setLogInStudentInfoList(logStudentInfoStr);
                        // Turns the list's toString into a comma-joined id string: for ids a and
                        // b, "[a, b]" becomes "a, b]", then "a, b", then "a,b". The result is only
                        // logged.
                        String studentIDS = stIdS.toString().substring(stIdS.toString().lastIndexOf("[") + 1);
                        String s = studentIDS.substring(0, studentIDS.indexOf("]"));
                        String s1 =s.replaceAll(" ", "");
                        Log.i("学生ID",s1);
                        Log.i("保存登录信息",BcUtils.getLogInStudentUserInfoList().toString());
                        BcUtils.setOpenId(userid);
                        // Student profiles are fetched only after the binding has succeeded and
                        // its ids are saved.
                        getStudentInfo();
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
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                String deviceId = GetDeviceId.getDeviceId();
                map.put("deviceId", deviceId);
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(UserWxBindActivity.this).addToRequestQueue(request);
    }

    /**
     * Posts the trimmed phone and handles the reply on the main thread; only a non-empty data
     * array signs the user in and leaves this screen.
     */
    private void getStudentInfo() {
        Tools.logLook("学生信息", "http://api.school.example/student/info/getStudentInfo");
        Map<String, String> map = new HashMap<>();
        map.put("phone", binding.editPhone.getText().toString().trim());
        Tools.logLook("学生信息",Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://api.school.example/student/info/getStudentInfo", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Gson gson = new Gson();
                Tools.logLook("学生信息", response.toString());
                try {
                    if (Tools.getJsonData(response)) {
                        JSONArray list = response.getJSONArray("data");
                        // An empty list means the account has no student: BcUtils.deleteAll is
                        // called and the user stays on this screen.
                        if (list.length() == 0) {
                            toast("未绑定学生信息");
                            BcUtils.deleteAll();
                        } else {
                            List<StudentUserInfoBean> stuList = new ArrayList<>();
                            for (int i = 0; i < list.length(); i++) {
                                // getString on an object element returns its JSON text, which Gson
                                // then maps onto StudentUserInfoBean.
                                String date = list.getString(i);
                                StudentUserInfoBean userInfoEntity = gson.fromJson(date, StudentUserInfoBean.class);
                                stuList.add(userInfoEntity);
                                // The first profile becomes the current student; every profile,
                                // the first one included, goes into the list saved below.
                                if (i == 0) {
                                    // 只保存第一个ID的数据
                                    BcUtils.setStudentInfo(date);
                                    //保存学生主ID
                                    BcUtils.setStudentId(userInfoEntity.getStId());
                                }
                            }
                            BcUtils.setStudentInfoList(gson.toJson(stuList));
                            Log.i("获取学生列表",BcUtils.getStudentUserInfoList().toString());
                            Log.i("单独学生数据",  BcUtils.getStudentInfo().toString());
                            // The phone is saved trimmed but the password is saved exactly as
                            // typed, which matches the text that was sent.
                            BcUtils.setPhone(binding.editPhone.getText().toString().trim());
                            BcUtils.setPwd(binding.editPwdok.getText().toString());
                            //判断是否为默认密码888888
                            if (binding.editPwdok.getText().toString().equals("888888")) {
                                toast("您输入的是默认密码，请尽快修改");
                                // Leads to the password-change screen that cannot be left with
                                // back.
                                startAction(UserUpPwdnoCloseActivity.class);
                                finish();
                            } else {
                                startAction(MainActivity.class);
                                finish();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This request never opened a dialog; wxBind already dismissed it, so this call
                // follows the same error pattern as the other requests.
                dismisProgressDialog();
                checkError(error);

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }

            // Sets the content type with an explicit UTF-8 charset; wxBind's request keeps
            // Volley's default content type.
            @Override
            public String getBodyContentType() {
                return "application/json;charset=UTF-8";
            }
        };
        SingleVolleyRequestQueue.getInstance(UserWxBindActivity.this).addToRequestQueue(jsonObjectRequest);
    }
}
