/*
 * Runs the student login screen: it reads a phone number and password, refuses to proceed until
 * the consent toggle is on, hashes the password with MD5 and posts it, with the phone passed
 * through Encrypt.encrypt, to the "studentLogin" endpoint through TwitterRestClient. A successful
 * reply stores the credentials and user object in dataApp and routes either to StudentSetActivity
 * or to MainActivity. Transport failures are retried through errorLogin up to five times while a
 * modal seek bar shows progress. Meanwhile NetPing pings three public hosts in the background to
 * choose the hint shown when that dialog closes. createLoginBar must run before any retry, because
 * errorLogin and dismissLoginSeekar use the dialog and seek bar it creates, and the retry count
 * and stored credentials are shared across attempts.
 */
package com.xy.zuoyebao.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.Encrypt;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.util.MD5;
import com.xy.basics.main.LogDTO;
import com.xy.zuoyebao.main.MainActivity;
import com.xy.zuoyebao.main.ParentActivity;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends ParentActivity {
    /**
     * Explicit reference to the activity so that anonymous handler classes can pass it as a
     * Context without qualifying this.
     */
    private LoginActivity activity = this;
    Button register_btn = null;
    Button login_btn = null;
    Button forget_btn = null;

    EditText phone_txt = null;
    EditText pwd_txt = null;

    ImageButton checkBtn = null;
    /**
     * Consent flag flipped by selected(); login(View) refuses to send anything while it is false.
     */
    boolean checked = false;
    Handler handler = new Handler();
    Dialog mDialog = null;
    SeekBar loginSeekar = null;
    /**
     * Retries done so far in the current login attempt, from 0 to 5; errorLogin raises it and
     * dismissLoginSeekar resets it.
     */
    int loginCount = 0;
    /**
     * Hint picked by NetPing and shown by dismissLoginSeekar; null means no hint. It is only ever
     * assigned on the main thread via handler.post.
     */
    String loginPingResult = null;
    TextView policy_text  ;
    TextView agreement_text  ;
    /**
     * Screen size in pixels, captured in onCreate and used to size the agreement and policy
     * dialogs.
     */
    private int width;
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The display size is read before super.onCreate, so it is already set by the time any
        // dialog is sized.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        // The fullscreen flag is set before setContentView so the layout is first drawn without
        // the status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        checkBtn = findViewById(R.id.checkBtn);

        register_btn = (Button) findViewById(R.id.register_btn);
        login_btn = (Button) findViewById(R.id.login_btn);
        forget_btn = (Button) findViewById(R.id.forget_btn);

        phone_txt = (EditText) findViewById(R.id.phone_txt);
        pwd_txt = (EditText) findViewById(R.id.pwd_txt);
        agreement_text = (TextView) findViewById(R.id.agreement_text);
        policy_text = (TextView) findViewById(R.id.policy_text);
        Intent intent = getIntent();
        intent.getBooleanExtra("noLogo", false);

        registerMessageReceiver();

        try {
            TextView tv_login_version = (TextView) findViewById(R.id.tv_login_version);
            String versionName = this.getPackageManager().
                    getPackageInfo(this.getPackageName(), 0).versionName;
            // Shows the installed versionName; if the package lookup fails, the label keeps its
            // layout text and the error is only printed.
            tv_login_version.setText("版本号：" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listeners are reassigned on every resume; each call replaces the previous one, so
        // they never stack.
        agreement_text.setOnClickListener(view -> {
            yhxy();
        });
        policy_text.setOnClickListener(view -> {
            yscl("2");
        });
    }

    /**
     * Shows the user agreement in the dialog_agree layout, with its close button dismissing the
     * dialog.
     */
    private void yhxy(){
        View eview = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_agree, null);
        ImageButton agree_canale = eview.findViewById(R.id.agree_canale);

        Dialog dialog = new AlertDialog.Builder(LoginActivity.this)
                .setView(eview)
                .show();

        // The window attributes exist only after show(), so sizing happens afterwards: on a 1080 x
        // 1920 screen the dialog becomes 972 x 1536.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width =new Double(width*0.9).intValue();
        layoutParams.height =new Double(height*0.8).intValue();
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        agree_canale.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    /**
     * Shows either the consent dialog (type "1") or the privacy policy (any other value); in this
     * class it is only called with "2".
     */
    private void yscl(String type){

        if (type == "1"){
            View eview = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_agree, null);
            ImageButton agree_canale = eview.findViewById(R.id.agree_canale);
            agree_canale.setVisibility(View.GONE);

            TextView agree_content = (TextView) eview.findViewById(R.id.agree_content);
            // Readable consent text; the clickable spans below point at character positions inside
            // this exact literal.
            SpannableString spannableString = new SpannableString("(1) 《用户协议》中关于个人的注册、登录和使用等行为将视为对本协议的接受的使用说明。\n" +
                    "(2) 《隐私政策》中关于个人享有的权利、相关信息收集以及我们为您提供的访问、更新、删除和保护这些信息的使用说明。\n" +
                    "用户协议和隐藏政策说明：\n" +
                    "\t\t 可阅读完整的《用户协议》和《隐藏政策》了解详细内容。\"");
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    yhxy();

                }
            };
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    yscl("2");
                }
            };
            ClickableSpan clickableSpan3 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    yhxy();
                }
            };
            ClickableSpan clickableSpan4 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    yscl("2");
                }
            };
            // Offsets are start-inclusive and end-exclusive: 4 to 10 covers the first bracketed
            // title, which starts after the four characters "(1) ". Any edit to the text above
            // shifts these ranges, so each pair must be recounted.
            spannableString.setSpan(clickableSpan1,4, 10,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan2,48, 54,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan3,124, 130,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan4,131, 137,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod is what routes taps to the ClickableSpans; without it the spans
            // would render but not react.
            agree_content.setMovementMethod(LinkMovementMethod.getInstance());
            agree_content.setHighlightColor(getResources().getColor(android.R.color.transparent));
            agree_content.setText(spannableString);

            TextView agree_title = (TextView) eview.findViewById(R.id.agree_title);
            agree_title.setText("用户协议与隐私政策");

            Dialog dialog = new AlertDialog.Builder(LoginActivity.this)
                    .setView(eview)
                    .setPositiveButton("不同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Refusing consent ends the whole app process immediately rather than
                            // just closing the dialog.
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }).setNegativeButton("同意并继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
            // Not cancelable, so back or an outside tap cannot bypass the choice between the two
            // buttons.
            dialog.setCancelable(false);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width =new Double(width*0.9).intValue();
            layoutParams.height =new Double(height*0.6).intValue();
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        }
        else{
            View eview = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_agree, null);
            ImageButton agree_canale = eview.findViewById(R.id.agree_canale);
            // The close button is shown here because this dialog has no positive or negative
            // buttons to dismiss it.
            agree_canale.setVisibility(View.VISIBLE);

            TextView agree_content = (TextView) eview.findViewById(R.id.agree_content);
            agree_content.setText(""+getResources().getString(R.string.policy));

            TextView agree_title = (TextView) eview.findViewById(R.id.agree_title);
            agree_title.setText("隐私政策");


            Dialog dialog = new AlertDialog.Builder(LoginActivity.this)
                    .setView(eview)
                    .show();

            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width =new Double(width*0.9).intValue();
            layoutParams.height =new Double(height*0.8).intValue();
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


            agree_canale.setOnClickListener(view -> {
                dialog.dismiss();
            });
        }

    }

    /**
     * Last phone and hashed password sent, kept so errorLogin can resend the same request without
     * reading the inputs again.
     */
    String phoneStrAutoLogin;
    String md5PwdStrAutoLogin;

    /**
     * Sends one login request; it is called first from login(View) and then again from errorLogin
     * for each retry.
     */
    private void login(final String phoneStr, final String md5PwdStr) {
        phoneStrAutoLogin = phoneStr;
        md5PwdStrAutoLogin = md5PwdStr;
        Map<String, String> params = new HashMap<String, String>();

        params.put("phone", Encrypt.encrypt(phoneStr));
        params.put("pushToken", "pushToken");
        params.put("pwd", md5PwdStr);
        // The button stays disabled while the request is in flight. onSuccess enables it again at
        // its end; the failure paths enable it only once dismissLoginSeekar runs.
        login_btn.setEnabled(false);
        TwitterRestClient.httpsPost(activity, "studentLogin", params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            // Clearing the ping hint before dismissing means a reply from the
                            // server never shows the network hint, even for a non-200 status.
                            loginPingResult = null;
                            dismissLoginSeekar();
                            // The application status inside the JSON body decides success, not the
                            // HTTP code that brought it.
                            int status = response.getInt("status");
                            if (status == 200) {
                                if (response.has("message") && !TextUtils.isEmpty(response.getString("message"))) {
                                    Toast.makeText(LoginActivity.this, "" + response.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                                // The phone is saved in plain form and the password only as its
                                // MD5 hash.
                                dataApp.setSharedPreferencesValue("phone", phoneStr);
                                dataApp.setSharedPreferencesValue("pwd",
                                        md5PwdStr);

                                JSONObject user = response.getJSONObject("result");

                                // 保存用户信息
                                dataApp.setUser(user);

                                // A profile with no userName, an empty userName or no school goes
                                // to StudentSetActivity. Login is not finished on that path, so
                                // back returns here.
                                if (user.isNull("userName") || user.isNull("school") || user.get("userName").equals("")) {
                                    Intent intent = new Intent(activity, StudentSetActivity.class);
                                    startActivity(intent);
                                } else {
                                    //保存用户信息
                                    JSONObject userJson = response.getJSONObject("result");
                                    dataApp.setUser(userJson);
                                    Intent intent = new Intent(activity, MainActivity.class);
                                    startActivity(intent);
                                    // finish() removes the login screen so back from MainActivity
                                    // does not return to it.
                                    activity.finish();
                                }

                            } else {
                                // A non-200 status shows the server message without retrying; only
                                // transport-level failures reach errorLogin.
                                toast(response.getString("message"));
                                LogDTO logDTO = new LogDTO();
                                logDTO.setDevice(2);
                                logDTO.setType(0);
                                logDTO.setTelephone(phoneStr);
                                Date date = new Date();
                                SimpleDateFormat floderDs = new SimpleDateFormat("yyyy-MM-dd");
                                logDTO.setLogMapKey(floderDs.format(date));
                                logDTO.setContent(LogDTO.loginError(phoneStr, response.getString("message")));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception while reading the reply, such as a missing "status" or
                            // "result" key, lands here and shows the exception message with a
                            // network hint.
                            toast("请检查网络状况" + e.getMessage());
                            LogDTO logDTO = new LogDTO();
                            logDTO.setDevice(2);
                            logDTO.setType(0);
                            logDTO.setTelephone(phoneStr);
                            Date date = new Date();
                            SimpleDateFormat floderDs = new SimpleDateFormat("yyyy-MM-dd");
                            logDTO.setLogMapKey(floderDs.format(date));
                            logDTO.setContent(LogDTO.loginError(phoneStr, e.getMessage()));
                        }
                        // Runs after both the success and the error branch, so the button is
                        // usable again whatever the reply contained.
                        login_btn.setEnabled(true);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        // The three onFailure overloads cover an error body parsed as a JSON
                        // object, a JSON array, or left as a raw string; all of them end in
                        // errorLogin.
                        LogDTO logDTO = new LogDTO();
                        logDTO.setDevice(2);
                        logDTO.setType(0);
                        logDTO.setTelephone(phoneStr);
                        Date date = new Date();
                        SimpleDateFormat floderDs = new SimpleDateFormat("yyyy-MM-dd");
                        logDTO.setLogMapKey(floderDs.format(date));
                        logDTO.setContent(LogDTO.loginError(phoneStr, throwable.getMessage()));
                        errorLogin();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          JSONArray errorResponse) {
                        LogDTO logDTO = new LogDTO();
                        logDTO.setDevice(2);
                        logDTO.setType(0);
                        logDTO.setTelephone(phoneStr);
                        Date date = new Date();
                        SimpleDateFormat floderDs = new SimpleDateFormat("yyyy-MM-dd");
                        logDTO.setLogMapKey(floderDs.format(date));
                        logDTO.setContent(LogDTO.loginError(phoneStr, throwable.getMessage()));
                        errorLogin();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        LogDTO logDTO = new LogDTO();
                        logDTO.setDevice(2);
                        logDTO.setType(0);
                        logDTO.setTelephone(phoneStr);
                        Date date = new Date();
                        SimpleDateFormat floderDs = new SimpleDateFormat("yyyy-MM-dd");
                        logDTO.setLogMapKey(floderDs.format(date));
                        logDTO.setContent(LogDTO.loginError(phoneStr, throwable.getMessage()));
                        errorLogin();
                    }

                });
    }

    /**
     * 登录请求
     *
     * @param view
     */
    public void login(final View view) {
        // The consent check comes first, so empty fields are only reported once the box is ticked.
        if (!checked) {
            toast("请同意《用户协议》《隐私政策》");
            return;
        }
        final String phoneStr = phone_txt.getText().toString().trim();
        final String pwdStr = pwd_txt.getText().toString().trim();

        if (phoneStr.isEmpty() || pwdStr.isEmpty()) {
            toast("用户名和密码不能为空");
            return;
        }
        // Shows the modal progress dialog and starts the background ping before the first request
        // goes out.
        createLoginBar();
        login_btn.setEnabled(false);
        // Hashing and sending run 100 ms later on the main-thread Handler, after the dialog has
        // been posted for display.
        handler.postDelayed(() -> {
            String md5PwdStr = MD5.GetMD5Code(pwdStr);
            login(phoneStr, md5PwdStr);
        }, 100);

    }

    /**
     * Click handler for the consent box: it flips checked and swaps the checked or unchecked image
     * to match.
     */
    public void selected(final View view) {
        checked = !checked;
        if (checked) {
            checkBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_checkl1));
        } else {
            checkBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_checkl));
        }
    }

    /**
     * 注册页面
     *
     * @param view
     */
    public void register(final View view) {
        Intent intent = new Intent(activity, NewRegisterActivity.class);
        startActivity(intent);
    }

    /**
     * 忘记密码页面
     *
     * @param view
     */
    public void forget(final View view) {
        Intent intent = new Intent(activity, ForgetActivity.class);
        startActivity(intent);

    }

    /**
     * Builds a non-cancelable dialog around a seek bar with a maximum of 5, one step per retry,
     * and launches NetPing once per login attempt.
     */
    public void createLoginBar() {
        try {
            mDialog = new Dialog(activity, R.style.login_dialog);// 创建自定义样式dialog
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(activity).inflate(
                    R.layout.login_progress_bar, null);
            loginSeekar = (SeekBar) view.findViewById(R.id.loginseek);
            // Consuming every touch makes the seek bar display-only, so the user cannot drag the
            // progress.
            loginSeekar.setOnTouchListener((v, event) -> true);
            loginSeekar.setMax(5);
            loginSeekar.setProgress(0);
            mDialog.setContentView(view);
            mDialog.show();
            mDialog.setCancelable(false);
            new NetPing().execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retries after a transport failure. With loginCount at 0 the first failure sets it to 1 and
     * the bar to 1 of 5. The fifth failure sets it to 5 and still resends, and the sixth, finding
     * 5, dismisses the dialog, so there are six requests at most.
     */
    public void errorLogin() {
        try {
            if (loginCount < 5) {
                loginCount++;
                loginSeekar.setProgress(loginCount);
                // The 200 ms delay spaces out the resends; each one reuses the credentials stored
                // by the previous call.
                new Handler().postDelayed(() -> login(phoneStrAutoLogin, md5PwdStrAutoLogin), 200);
            } else {
                dismissLoginSeekar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-enables login, closes the progress dialog, and shows the ping hint if one was set.
     */
    public void dismissLoginSeekar() {
        try {
            activity.login_btn.setEnabled(true);
            // The counter and progress reset only when the dialog is actually showing, so a later
            // attempt starts again from zero retries.
            if (mDialog != null && mDialog.isShowing()) {
                loginSeekar.setProgress(0);
                loginCount = 0;
                mDialog.dismiss();
            }
            if (loginPingResult != null) {
                toast(loginPingResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the system ping command with three packets and a three-second deadline and returns true
     * only when it exits with status 0; an I/O error or interruption gives false.
     */
    public boolean Ping(String str) {
        boolean resault = false;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("ping -c 3 -w 3 " + str);
            // waitFor blocks the calling thread until ping exits, which is why this is called only
            // from NetPing's background thread.
            int status = process.waitFor();
            InputStream input = process.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }
            System.out.println("Return ============" + buffer.toString());

            if (status == 0) {
                resault = true;
            } else {
                resault = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return resault;
    }

    // 检测外网是否可达，用于登录失败时给出提示
    private class NetPing extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            // The three hosts are pinged one after another, so a fully offline check can take
            // around nine seconds.
            boolean baidu = Ping("www.baidu.com");
            boolean tencent = Ping("www.qq.com");
            boolean taobao = Ping("www.taobao.com");
            Log.i("pingDawn", "www.baidu.com-----------------------" + baidu);
            // If any host answers, the network is taken to work and the hint blames the server; if
            // none answers, the hint asks the user to check their connection.
            if (baidu || tencent || taobao) {
                // The field is written through handler.post so that the write happens on the main
                // thread, where dismissLoginSeekar reads it.
                handler.post(() -> loginPingResult = "服务器连接失败，稍后再试。");
                return "success";
            }
            handler.post(() -> loginPingResult = "现在网络不给力，请检查网络连接是否正常。");
            return "faile";
        }
    }

}
