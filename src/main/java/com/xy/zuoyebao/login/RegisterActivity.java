/*
 * Drives the sign-up screen: the user enters a phone number, requests a verification code, types a
 * password and the code, ticks the agreement box, then submits. sendCode posts the encrypted phone
 * to "sendCode" and, on status 200, starts the once-per-second timerHandler countdown that keeps
 * codeBtn disabled. next validates the inputs in a fixed order, then posts the encrypted phone,
 * the MD5 digest of the password and the raw code to "regist". On success it stores the returned
 * user and moves to StudentSetActivity. The checked flag, toggled by selected, gates next, and the
 * screen size read in onCreate sizes the two agreement dialogs.
 */
package com.xy.zuoyebao.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class RegisterActivity extends ParentActivity {
    //定义上下文
    private RegisterActivity activity = this;

    ImageButton checkBtn = null;
    Button codeBtn = null;
    Button nextBtn = null;

    EditText phoneTxt = null;
    EditText pwdTxt = null;
    EditText codeTxt = null;

    /**
     * Agreement tick state; flipped only by selected, and next refuses to send anything while it
     * is false.
     */
    boolean checked = false;

    RelativeLayout agreementView;
    TextView policy_text;

    /**
     * Seconds left on the code-button countdown; sendCode resets it to 60 before each countdown
     * starts, and handleMessage lowers it by one per message.
     */
    private int timerIndex = 60;

    // 验证码按钮倒计时，每秒刷新一次
    private Handler timerHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Each message shows the current count, schedules the next one a second later, then
            // decrements; starting from 60 the label reads 60 down to 1, and the message that sees
            // 0 re-enables the button, restores its label and ends the chain, so one countdown
            // takes 61 messages over about 60 seconds.
            if(timerIndex > 0) {
                codeBtn.setText(timerIndex + "秒后获取");
                timerHandler.sendEmptyMessageDelayed(0, 1000);
            }else{
                timerHandler.removeMessages(0);
                codeBtn.setAlpha(1);
                codeBtn.setEnabled(true);
                codeBtn.setText("获取验证码");
            }
            timerIndex -= 1;
        }
    };


    private int width;
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Screen size in pixels, kept so the dialogs opened later can be sized as fractions of it;
        // both dialog builders rely on these being set here first.
        width = windowManager.getDefaultDisplay().getWidth();
        height = windowManager.getDefaultDisplay().getHeight();
        checkBtn = (ImageButton)findViewById(R.id.checkBtn);
        codeBtn = (Button)findViewById(R.id.codeBtn);
        nextBtn = (Button)findViewById(R.id.nextBtn);

        phoneTxt = (EditText)findViewById(R.id.phoneTxt);
        pwdTxt = (EditText)findViewById(R.id.pwdTxt);
        codeTxt = (EditText)findViewById(R.id.codeTxt);

        agreementView = (RelativeLayout)findViewById(R.id.agreementView);
        policy_text = (TextView) findViewById(R.id.policy_text);
        Log.e("***","----");
        // Tapping the policy text reuses the agreement dialog layout, retitles it, fills it from
        // R.string.policy and sizes it to 80% of the screen in both directions, e.g. 864x1536 on a
        // 1080x1920 screen.
        policy_text.setOnClickListener(v->{
            View BuyView1 = LayoutInflater.from(this).inflate(R.layout.dialog_agree,null);
            ImageButton agreeCancle = (ImageButton) BuyView1.findViewById(R.id.agree_canale);
            TextView agree_content = (TextView) BuyView1.findViewById(R.id.agree_content);
            TextView agree_title = (TextView) BuyView1.findViewById(R.id.agree_title);
            agree_title.setText("隐私政策");
            agree_content.setText(""+getResources().getString(R.string.policy));
            // Size and transparent background are applied after show(), to the window the dialog
            // has just created.
            Dialog dialog1 = new AlertDialog.Builder(this).setView(BuyView1).show();
            android.view.WindowManager.LayoutParams params = dialog1.getWindow().getAttributes();
            params.width =  new Double(width*0.8).intValue();//定义宽度
            params.height = new Double(height*0.8).intValue();//定义高度
            dialog1.getWindow().setAttributes(params);
            dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            agreeCancle.setOnClickListener(view -> {
                dialog1.dismiss();
            });



        });
    }

    /**
     * Called from the layout with the tapped view; the phone is trimmed before both the isMobile
     * check and encryption, so surrounding spaces do not matter here.
     */
    public void sendCode(View view){
        hideKeyboard(view);

        if(isMobile(phoneTxt.getText().toString().trim())) {
            // The button is disabled and half-faded before the request so further taps cannot ask
            // for another code while one is pending; every failure path below restores it.
            codeBtn.setEnabled(false);
            codeBtn.setAlpha(.5f);

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("phone", Encrypt.encrypt(phoneTxt.getText().toString().trim()));
            // The fixed value "1" accompanies the encrypted phone on every request from this
            // screen.
            map.put("type", "1");

            TwitterRestClient.httpsPost(activity, "sendCode", map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        // Only status 200 in the JSON body counts as sent; the countdown then
                        // keeps the button disabled until it reaches 0. Any other status shows the
                        // server message and restores the button at once.
                        if (response.getInt("status") == 200) {
                            toast(response.getString("message"));
                            timerIndex = 60;
                            timerHandler.sendEmptyMessage(0);
                        } else {
                            codeBtn.setEnabled(true);
                            codeBtn.setAlpha(1);
                            codeBtn.setText("获取验证码");
                            toast(response.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The three onFailure overloads cover error bodies parsed as an object, an array
                // or plain text; all show the same message and re-enable the button, leaving its
                // label as it was since no countdown started.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    toast("发送失败，请稍候再试。");
                    activity.codeBtn.setEnabled(true);
                    activity.codeBtn.setAlpha(1);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    toast("发送失败，请稍候再试。");
                    activity.codeBtn.setEnabled(true);
                    activity.codeBtn.setAlpha(1);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    toast("发送失败，请稍候再试。");
                    activity.codeBtn.setEnabled(true);
                    activity.codeBtn.setAlpha(1);
                }
            });
        }else {
            toast("请填写正确的手机号");
        }
    }

    /**
     * The submit view is disabled for the whole attempt so a second tap cannot post twice; every
     * early return and every response path turns it back on.
     */
    public  void next(final View view){
        view.setEnabled(false);
        final String phone = phoneTxt.getText().toString();
        final String password = pwdTxt.getText().toString();
        final String code = codeTxt.getText().toString();

        // Checks run in the order phone, password pattern, password length, code, agreement, and
        // only the first failure is reported; e.g. an empty code with the box unticked shows just
        // the code message.
        if(phone.isEmpty() || !isMobile(phone)){
            toast("请填写正确的手机号");
            view.setEnabled(true);
            return;
        }
        if(password.isEmpty() || !isLetterDigit(password)){
            toast("密码长度为6-20个字符,并且至少包含大小写字母及数字中的两种");
            view.setEnabled(true);
            return;
        }

        // Length is checked apart from isLetterDigit: whatever that check allowed, only 6 to 20
        // characters get past here, so a 5-character password stops at this point.
        if(password.isEmpty() || (password.length() < 6 || password.length() > 20)){
            toast("密码长度为6-20个字符,并且至少包含大小写字母及数字中的两种");
            view.setEnabled(true);
            return;
        }

        if(code.isEmpty()){
            toast("验证码必填");
            view.setEnabled(true);
            return;
        }

        if(!checked){
            toast("请同意HOMEWORK HOUSE《用户协议》");
            view.setEnabled(true);
            return;
        }

        // beginWait is paired with endWait on every response path below.
        activity.beginWait();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("phone", Encrypt.encrypt(phone));
        // The password is sent only as the MD5.GetMD5Code digest and the phone only through
        // Encrypt.encrypt; the code is sent as typed.
        map.put("pwd", MD5.GetMD5Code(password));
        map.put("code", code);

        TwitterRestClient.httpsPost(activity, "regist", map, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    Log.e("***",response.toString());
                    // On status 200 the result object becomes the app's current user before
                    // StudentSetActivity opens and this screen finishes; other statuses just show
                    // the server message.
                    if(response.getInt("status") == 200) {
                        JSONObject user = response.getJSONObject("result");

                        RegisterActivity.this.dataApp.setUser(user);

                        Intent intent = new Intent(activity, StudentSetActivity.class);

                        startActivity(intent);
                        view.setEnabled(true);
                        activity.finish();
                    }else{
                        toast(response.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch so the wait ends and the button returns whether the
                // success branch ran, another status came back or parsing threw.
                activity.endWait();
                view.setEnabled(true);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                activity.endWait();
                view.setEnabled(true);
                toast("当前网络连接质量不佳，请稍候再试。");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                activity.endWait();
                view.setEnabled(true);
                toast("当前网络连接质量不佳，请稍候再试。");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                activity.endWait();
                view.setEnabled(true);
                toast("当前网络连接质量不佳，请稍候再试。");
            }
        });
    }

    /**
     * Opens the agreement dialog with its layout's own title and content, at 90% of the screen
     * width and 80% of its height, closed by its cancel button.
     */
    public void showAgreement(final View view){
        View BuyView = LayoutInflater.from(this).inflate(R.layout.dialog_agree,null);
        ImageButton agreeCancle = (ImageButton) BuyView.findViewById(R.id.agree_canale);
        Dialog dialog = new AlertDialog.Builder(this).setView(BuyView).show();
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width =  new Double(width*0.9).intValue();//定义宽度
        params.height = new Double(height*0.8).intValue();//定义高度
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        agreeCancle.setOnClickListener(v->{
            dialog.dismiss();
        });
    }

    /**
     * Hides the agreementView panel; nothing in this class shows it again.
     */
    public void hideAgreement(View view){
        agreementView.setVisibility(View.GONE);
    }

    /**
     * Flips checked and swaps the checkbox image to match, so the icon always mirrors the flag
     * that next reads.
     */
    public void selected(View view){
        checked = !checked;
        if(checked){
            checkBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1));
        }else{
            checkBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check));
        }
    }
}
