/*
 * Runs the student login screen. It fills the phone and password from a saved JSON record, checks
 * the inputs and the agreement checkbox, then posts the credentials. A successful login stores
 * parent/student id pairs through BcUtils and calls getStudentInfo. That call loads the student
 * list, selects the first student, saves or clears the remembered credentials according to
 * rememberPwd, and opens either the main screen or a password-change screen. wxlogIn feeds the
 * same getStudentInfo step for an open-id login and goes to a bind screen on code "413". Every
 * request goes through the shared Volley queue with a deviceId header, and the back key needs two
 * presses to exit, tracked by isExit and closeHandler.
 */
package com.tt.education.pad.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.home.MainActivity;
import com.tt.education.pad.activity.my.MyWebViewInfoActivity;
import com.tt.education.pad.databinding.ActivityUserloginBinding;
import com.tt.education.pad.dialog.UPDATEAPP;
import com.tt.education.pad.javabean.LogInStudentBean;
import com.tt.education.pad.javabean.RememberPwdBean;
import com.tt.education.pad.javabean.StudentUserInfoBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.AppUtils;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserLogInActivity extends BaseActivity {
    private ActivityUserloginBinding binding;

    /**
     * Set true when saved credentials are restored in init, and afterwards only by clicks on the
     * checkbox. getStudentInfo reads it after a successful load to decide whether the phone and
     * password are written back as JSON or replaced by the "no_found" sentinel.
     */
    private boolean rememberPwd = false;// 记住密码


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityUserloginBinding) getDataBinding(R.layout.activity_userlogin);
        setContentView(binding);
        init();
        PackageInfo versionName = getPackageInfo(this);
        // The label is "v" followed by the package versionName, so versionName "1.2.0" shows as
        // "v1.2.0".
        binding.txtVesion.setText("v" + versionName.versionName);
    }

    /**
     * Asks the PackageManager for this app's own package info. On any exception it prints the
     * stack trace and falls through to return the initial null.
     */
    private PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    private void init() {
        //账号密码记忆
        if (!BcUtils.getRememberPwd().equals("no_found")) {
            Gson gson = new Gson();
            RememberPwdBean pwdBean = gson.fromJson(BcUtils.getRememberPwd(), RememberPwdBean.class);
            binding.editPhone.setText(pwdBean.getPhone());
            binding.editPwd.setText(pwdBean.getPwd());
            binding.checkbox.setChecked(true);//默认勾选
            binding.imgLook.setVisibility(View.VISIBLE);
            binding.btnForget.setVisibility(View.GONE);
            binding.btnClearPwd.setVisibility(View.VISIBLE);
            binding.btnClearPhone.setVisibility(View.VISIBLE);
            binding.checkboxDl.setChecked(true);
            rememberPwd = true;

        }
        // Forgot-password only proceeds when Tools.isPhoneNumber accepts the trimmed phone, and
        // the same trimmed value is passed on as the "phone" extra.
        binding.btnForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tools.isPhoneNumber(binding.editPhone.getText().toString().trim())) {
                    Intent intent = new Intent(UserLogInActivity.this, UserForgetPwdActivity.class);
                    intent.putExtra("phone", binding.editPhone.getText().toString().trim());
                    startActivity(intent);
                } else {
                    toast("手机号码输入有误");
                }
            }
        });

        // Attached after the prefill above, so that restoring saved values does not run the
        // watchers.
        jtInput();
        binding.btnRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The negated check leads to the empty-field messages, so login continues only
                // when isEmpeyNull returns true for both the trimmed phone and the trimmed
                // password.
                if (!Tools.isEmpeyNull(binding.editPhone.getText().toString().trim())) {
                    toast("登录手机号不能为空");
                } else if (!Tools.isEmpeyNull(binding.editPwd.getText().toString().trim())) {
                    toast("请输入密码");
                } else {
                    if (binding.checkboxDl.isChecked()) {
                        // Disabled before the request so repeated taps cannot start several
                        // logins. Both logIn callbacks enable it again, before the student-info
                        // request runs.
                        binding.btnRes.setEnabled(false);
                        logIn();
                    } else {
                        toast("请阅读并勾选《服务协议》和《隐私协议》");
                    }
                }

            }
        });
        //协议
        binding.btnFuwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both agreement buttons open the same web view activity, and only the "type"
                // extra ("1" or "2") tells it which page to show.
                Intent intent = new Intent(UserLogInActivity.this, MyWebViewInfoActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        binding.btnYinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserLogInActivity.this, MyWebViewInfoActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
    }

    //判断微信是否安装和支持
    private boolean isWXAppInstalledAndSupported() {
        IWXAPI api = WXAPIFactory.createWXAPI(UserLogInActivity.this, null);
        api.registerApp("YOUR_WX_APP_ID");//微信appid
        return api.isWXAppInstalled();
    }

    /**
     * Checks for an app update. The two query parameters in the URL are also built into a JSON
     * body map. On success it stores an OSS path made of answerOssFolder, "-androidHD-" and the
     * local version name; for example "folder" and "1.0" give "folder-androidHD-1.0". It then
     * compares the server version with the local one as plain strings.
     */
    private void version() {
        Tools.logLook("升级更新", "http://edu.example/student/getAppVersion?appSys=2&appClientType=4");

        Map<String, Object> map = new HashMap<>();
        map.put("appSys", "2");
        map.put("appClientType", "4");
        Log.i("传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "http://edu.example/student/getAppVersion?appSys=2&appClientType=4", Tools.getReqJson(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Tools.logLook("升级更新", response);
                        Gson gson = new Gson();
                        try {
                            // Nothing is read unless Tools.getJsonData accepts the response.
                            if (Tools.getJsonData(response)) {
                                JSONObject jsonObject = response.getJSONObject("data");
                                String vercode = jsonObject.getString("version");
                                String download = jsonObject.getString("downLoadUrl");
                                String isForcedUpdate = jsonObject.getString("isForcedUpdate");
                                String ossUrl = jsonObject.getString("answerOssFolder");
                                System.out.println("download:" + download);
                                //获取当前应用的版本信息
                                String version = AppUtils.getVersionName(UserLogInActivity.this);
                                //获取包名
                                String packname = AppUtils.getPackageName(UserLogInActivity.this);
                                System.out.println("packageName包名" + packname);
                                System.out.println("需要更新的版本vercode" + vercode);
                                BcUtils.setOssUrl(ossUrl + "-androidHD-" + version);
                                // Any string difference shows the UPDATEAPP dialog, whichever
                                // version is higher. isForcedUpdate is passed on as the raw server
                                // string.
                                if (!vercode.equals(version)) {
                                    new UPDATEAPP(UserLogInActivity.this, isForcedUpdate, download).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    private void jtInput() {
        Tools.EdittextWatcher(binding.editPwd);
        binding.editPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the phone also empties the password. That in turn fires the password
                // watcher below, which shows the forget button and hides the clear and look
                // controls.
                if (binding.editPhone.getText().toString().trim().equals("")) {
                    binding.btnClearPhone.setVisibility(View.GONE);
                    binding.editPwd.setText("");
                } else {
                    binding.btnClearPhone.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.editPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The forget-password button is visible only while the password field is empty;
                // typing anything replaces it with the clear and show/hide controls.
                if (binding.editPwd.getText().toString().trim().equals("")) {
                    binding.btnForget.setVisibility(View.VISIBLE);
                    binding.btnClearPwd.setVisibility(View.GONE);
                    binding.imgLook.setVisibility(View.GONE);
                } else {
                    binding.btnForget.setVisibility(View.GONE);
                    binding.btnClearPwd.setVisibility(View.VISIBLE);
                    binding.imgLook.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.btnClearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.editPhone.setText("");
            }
        });
        binding.btnClearPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.editPwd.setText("");
            }
        });
        binding.imgLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 129 equals 0x81, the value set in the hide branch. Only that exact type switches
                // to 0x90; any other type is treated as visible and set to 0x81. After each
                // switch, setSelection puts the cursor back at the end of the text.
                int inputType = binding.editPwd.getInputType();
                if (inputType == 129) {//显示密码
                    binding.editPwd.setInputType(0x00000090);
                    binding.imgLook.setImageResource(R.mipmap.dl_lookno);
                    binding.editPwd.setSelection(binding.editPwd.getText().length());
                } else {//隐藏密码
                    binding.editPwd.setInputType(0x00000081);
                    binding.imgLook.setImageResource(R.mipmap.dl_look);
                    binding.editPwd.setSelection(binding.editPwd.getText().length());
                }
            }
        });
        // rememberPwd follows the checkbox only on user clicks. The setChecked(true) call in init
        // does not run this listener, which is why init also sets the flag itself.
        binding.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rememberPwd = binding.checkbox.isChecked();
                Log.i("是否记住密码", "" + rememberPwd);
            }
        });
    }

    /**
     * Posts phone and pwd exactly as typed, without trimming, even though validation used trimmed
     * values. The loading dialog opened here is dismissed in both callbacks, and getStudentInfo
     * opens its own.
     */
    private void logIn() {
        createLoadingDialog();

        Tools.logLook("登录", "http://edu.example/student/login");

        Map<String, Object> map = new HashMap<>();
        map.put("phone", binding.editPhone.getText().toString());
        map.put("pwd", binding.editPwd.getText().toString()
        );
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://edu.example/student/login", Tools.getReqJson(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissing the dialog and enabling the button come before the try block,
                        // so they run even if parsing then fails.
                        dismisProgressDialog();
                        binding.btnRes.setEnabled(true);
                        Gson gson = new Gson();
                        Tools.logLook("登录", response.toString());
                        try {
                            if (Tools.getJsonData(response)) {
                                // Each element holds studentId and parentId. Only the first
                                // element's parentId becomes the stored pid, while every pair goes
                                // into the serialized LogInStudentBean list. An empty array stores
                                // "[]", sets no pid, and still calls getStudentInfo.
                                JSONArray jsonArray = response.getJSONArray("data");
                                List<String> list = new ArrayList<>();
                                List<LogInStudentBean> logInStudentBeanList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String studentId = jsonObject.getString("studentId");
                                    String parentId = jsonObject.getString("parentId");
                                    BcUtils.getfirst().equals("ok");
                                    if (i == 0) {
                                        BcUtils.setPid(parentId);
                                    }
                                    logInStudentBeanList.add(new LogInStudentBean(parentId, studentId));
                                    list.add(studentId);
                                }
                                BcUtils.setLogInStudentInfoList(gson.toJson(logInStudentBeanList));
                                //截取编号
                                String s = list.toString().substring(list.toString().lastIndexOf("[") + 1);
                                Log.i("学生ID", "" + s.substring(0, s.indexOf("]")).replaceAll(" ", ""));
                                Log.i("保存登录信息", "" + BcUtils.getLogInStudentUserInfoList().toString());
                                getStudentInfo();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                binding.btnRes.setEnabled(true);
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Logs in with an open id. The "413" code is checked before Tools.getJsonData and leads to
     * UserWxBindActivity with the id. Any other code saves the id and, on success, builds the same
     * pid and student list as logIn before calling getStudentInfo.
     */
    private void wxlogIn(String wxUid) {
        Tools.logLook("微信登录", "http://edu.example/student/wxLogin");
        Map<String, Object> map = new HashMap<>();
        map.put("wxOpenId", wxUid);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://edu.example/student/wxLogin", Tools.getReqJson(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Tools.logLook("微信登录", response.toString());
                        dismisProgressDialog();
                        try {
                            Gson gson = new Gson();
                            // A response without "code" throws JSONException, which the catch
                            // below only prints.
                            if (response.getString("code").equals("413")) {
                                Intent intent = new Intent(UserLogInActivity.this, UserWxBindActivity.class);
                                intent.putExtra("openid", wxUid);
                                startActivity(intent);
                                // Finishing removes the login screen, so backing out of the bind
                                // screen does not return here.
                                finish();
                            } else {
                                // Saved before the success check, so a failed response still
                                // stores this id. getStudentInfo then sends it as wxOpenId.
                                BcUtils.setOpenId(wxUid);
                                if (Tools.getJsonData(response)) {
                                    JSONArray jsonArray = response.getJSONArray("data");
                                    List<String> list = new ArrayList<>();
                                    List<LogInStudentBean> logInStudentBeanList = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        String studentId = jsonObject.getString("studentId");
                                        String parentId = jsonObject.getString("parentId");
                                        if (i == 0) {
                                            BcUtils.setPid(parentId);
                                        }
                                        logInStudentBeanList.add(new LogInStudentBean(parentId, studentId));
                                        list.add(studentId);
                                    }
                                    BcUtils.setLogInStudentInfoList(gson.toJson(logInStudentBeanList));
                                    //截取编号
                                    String s = list.toString().substring(list.toString().lastIndexOf("[") + 1);
                                    Log.i("学生ID", "" + s.substring(0, s.indexOf("]")).replaceAll(" ", ""));
                                    Log.i("保存登录信息", "" + BcUtils.getLogInStudentUserInfoList().toString());
                                    getStudentInfo();
                                }
                            }
                        } catch (JSONException e) {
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
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Posts the trimmed phone together with the stored open id, whichever login path was used, and
     * sets an explicit JSON content type. An empty student array shows a message and calls
     * BcUtils.deleteAll, leaving the user on this screen. Otherwise the students are stored, the
     * first becomes current, and navigation follows.
     */
    private void getStudentInfo() {
        createLoadingDialog();
        Tools.logLook("学生信息", "http://edu.example/student/info/getStudentInfo");
        Map<String, Object> map = new HashMap<>();
        map.put("phone", binding.editPhone.getText().toString().trim());
        map.put("wxOpenId", BcUtils.getOpenId());
        Tools.logLook("学生信息", Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://edu.example/student/info/getStudentInfo", Tools.getReqJson(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dismisProgressDialog();
                        Gson gson = new Gson();
                        Tools.logLook("学生信息", response.toString());
                        try {
                            if (Tools.getJsonData(response)) {
                                JSONArray jsonArray = response.getJSONArray("data");
                                if (jsonArray.length() == 0) {
                                    toast("未绑定学生信息");
                                    BcUtils.deleteAll();
                                } else {
                                    List<StudentUserInfoBean> studentUserInfoBeanList = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // getString on an object element returns its JSON text.
                                        // Gson parses it into the bean, and for the first element
                                        // the raw text is also stored with setStudentInfo.
                                        String data = jsonArray.getString(i);
                                        StudentUserInfoBean userInfoBean = gson.fromJson(data, StudentUserInfoBean.class);
                                        studentUserInfoBeanList.add(userInfoBean);
                                        //默认选中第一个
                                        if (i == 0) {
                                            BcUtils.setStudentInfo(data);
                                            BcUtils.setStudentId(userInfoBean.getStId());
                                        }
                                    }
                                    BcUtils.setStudentInfoList(gson.toJson(studentUserInfoBeanList));
                                    Log.i("获取学生列表", "" + BcUtils.getStudentUserInfoList().toString());
                                    // Credentials are saved or cleared only at this point, after
                                    // both the login and the student load succeeded. A failure
                                    // earlier leaves the previous remembered value as it was.
                                    if (rememberPwd) {
                                        String phone = binding.editPhone.getText().toString().trim();
                                        String pwd = binding.editPwd.getText().toString().trim();
                                        RememberPwdBean bean = new RememberPwdBean(phone, pwd);
                                        String jsonString = new Gson().toJson(bean);
                                        BcUtils.setRememberPwd(jsonString);
                                    } else {
                                        BcUtils.setRememberPwd("no_found");
                                    }
                                    // The phone is stored trimmed and the password untrimmed,
                                    // while the remembered password above is trimmed.
                                    BcUtils.setPhone(binding.editPhone.getText().toString().trim());
                                    BcUtils.setPwd(binding.editPwd.getText().toString());
                                    // An exact match with this literal sends the user to
                                    // UserUpPwdnoCloseActivity and finishes this screen. The
                                    // MainActivity branch does not finish this activity.
                                    if(binding.editPwd.getText().toString().equals("888888")){
                                        toast("您输入的是默认密码，请尽快修改");
                                        startAction(UserUpPwdnoCloseActivity.class);
                                        finish();
                                    }else{
                                        startAction(MainActivity.class);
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

            @Override
            public String getBodyContentType() {
                return "application/json;charset=UTF-8";
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    private boolean isExit;// 是否退出应用
    /**
     * Clears isExit when the delayed message from exit() arrives 2000 ms after the first back
     * press.
     */
    Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * 按返回键操作并且不会再返回到原来页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for the back key, so the default back handling never runs here;
        // exit() decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A first press sets isExit, shows a hint and schedules the reset. A second press within the
     * 2000 ms window opens the home screen and then ends the process with System.exit(0).
     */
    public void exit() {
        // 利用handler延迟发送更改状态信息
        if (!isExit) {
            isExit = true;
            Tools.msgOK_("再按一次退出程序");
            closeHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            // 回到Home面
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            System.exit(0);
        }
    }
}
