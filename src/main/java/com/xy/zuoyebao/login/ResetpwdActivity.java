/*
 * Sets a new password at the end of a reset flow that passes the phone and a reset token in the
 * launching Intent. onCreate reads those extras, and submit validates the two password fields. It
 * then posts the encrypted phone, the token and the MD5 digest of the new password to "reset". On
 * status 200 it clears the saved phone and pwd preferences and closes the screen shortly
 * afterwards.
 */
package com.xy.zuoyebao.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.Encrypt;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.util.MD5;
import com.xy.zuoyebao.main.ParentActivity;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResetpwdActivity extends ParentActivity {
    //定义上下文
    private ResetpwdActivity activity = this;

    EditText pwdTxt1 = null;
    EditText pwdTxt2 = null;

    /**
     * Both default to empty strings, which are kept when the activity is started without an
     * Intent.
     */
    String phone = "", resettoken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resetpwd);

        pwdTxt1 = (EditText)findViewById(R.id.pwdTxt1);
        pwdTxt2 = (EditText)findViewById(R.id.pwdTxt2);

        Intent intent = getIntent();
        if(intent != null){
            resettoken = intent.getStringExtra("resettoken");
            phone = intent.getStringExtra("phone");
        }
    }

    /**
     * Both fields are trimmed, so spaces around a password are ignored in every check and in what
     * is hashed.
     */
    public void submit(View view){
        String pwd1 = pwdTxt1.getText().toString().trim();
        String pwd2 = pwdTxt2.getText().toString().trim();

        // Checks run in the order pattern, length 6 to 20, then equality of the two entries; the
        // first failure shows its message and returns before any request.
        if(pwd1.isEmpty() || !isLetterDigit(pwd1)){
            toast("密码长度为6-20个字符,并且至少包含大小写字母及数字中的两种");
            return;
        }

        if(pwd1.isEmpty() || (pwd1.length() < 6 || pwd1.length() > 20)){
            toast("密码长度为6-20个字符,并且至少包含大小写字母及数字中的两种");
            return;
        }

        if(!pwd1.equals(pwd2)){
            toast("两次输入的密码必须一致");
            return;
        }

        try {
            beginWait();

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("phone", Encrypt.encrypt(phone));
            map.put("resettoken", resettoken);
            map.put("pwd", MD5.GetMD5Code(pwd1));

            TwitterRestClient.httpsPost(activity, "reset", map, new JsonHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (response.getInt("status") == 200) {
                            // Clearing the stored phone and pwd values means a later login must
                            // use the new password; the screen then closes after 1400*2 = 2800 ms,
                            // leaving the toast on screen first.
                            toast("密码已修改, 请重新登录");
                            dataApp.setSharedPreferencesValue("phone", "");
                            dataApp.setSharedPreferencesValue("pwd", "");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1400*2);
                        } else {
                            toast(response.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after the try/catch, so the wait ends whatever status came back or if
                    // parsing threw; each onFailure overload ends it too.
                    endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    toast("保存失败，请稍候再试。");
                    endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    toast("保存失败，请稍候再试。");
                    endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    toast("保存失败，请稍候再试。");
                    endWait();
                }
            });

            // Both fields are cleared as soon as httpsPost returns, without waiting for the
            // result, so a failed attempt needs the password typed again.
            pwdTxt1.setText("");
            pwdTxt2.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
