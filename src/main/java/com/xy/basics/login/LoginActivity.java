/*
 * Shows the student login screen, checks that the user agreed to the terms, and signs in with the
 * phone number and an MD5 hash of the password. About 500 ms after onCreate, kaishi runs: with no
 * saved credentials it shows the blocking policy dialog, otherwise it signs in with the stored
 * phone and hash. The login button goes through login(View) and then login(String, String). The
 * request, the progress dialog from createLoginBar, the NetPing reachability check, the errorLogin
 * retry loop and dismissLoginSeekar all share loginCount, loginPingResult and the remembered
 * credentials, so a retry or a later dismissal sees the latest values.
 */
package com.xy.basics.login;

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
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.basics.R;
import com.xy.basics.annex.Encrypt;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.util.MD5;
import com.xy.basics.loadingutils.BaseDialog;
import com.xy.basics.loadingutils.BaseDialogFragment;
import com.xy.basics.main.LogDTO;
import com.xy.basics.main.MainActivity;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class LoginActivity extends ParentJichuActivity {
    /**
     * Holds the outer instance so the anonymous listeners and runnables below can reach it, where
     * a bare this would mean the inner class.
     */
    private LoginActivity activity = this;
    Button register_btn = null;//注册页面
    ImageButton login_btn = null;//登陆
    Button forget_btn = null;//忘记密码
    EditText phone_txt = null;//手机号
    EditText pwd_txt = null;//密码
    private CheckBox checkBox;
    /**
     * Mirrors the agreement checkbox; login(View) refuses to send anything while it is false.
     * Auto-login in kaishi never reads it.
     */
    private Boolean checked = false;

    /**
     * Created while the activity is constructed, so its posts run on the main thread: the startup
     * runnable, the delayed manual login and NetPing's result writes.
     */
    Handler handler = new Handler();
    /**
     * Last credentials passed to login(String, String); errorLogin resends them on each retry, so
     * this holds the hash, never the typed password.
     */
    String md5PwdStrAutoLogin;        //md5密码 供自动登录用
    String phoneStrAutoLogin;        //phone号 供自动登录用

    /**
     * Display size captured in onCreate; used only to size the policy dialog in yscl("1").
     */
    private int width;
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {//初始化方法
        WindowManager wm = (WindowManager) getSystemService(Context. WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        // Fullscreen is set before the layout is inflated; kaishi clears it again once the startup
        // delay ends.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_basics_basics);
        //页面初始化控件
        register_btn = (Button) findViewById(R.id.register_btn);
        login_btn = (ImageButton) findViewById(R.id.login_btn);
        forget_btn = (Button) findViewById(R.id.forget_btn);
        phone_txt = (EditText) findViewById(R.id.phone_txt);
        pwd_txt = (EditText) findViewById(R.id.pwd_txt);
        checkBox = findViewById(R.id.agree_ck);
        TextView tvAgreement = findViewById(R.id.agreement_text);
        TextView tvPolicy = findViewById(R.id.policy_text);
        // Schedules kaishi after 500 ms. onPause removes it, and nothing in onResume posts it
        // again.
        handler.postDelayed(runnable, 500);

        String str = getIntent().getStringExtra("AnotherLogin");
        // Any non-empty value of this extra only shows the notice; no other state changes.
        if (!TextUtils.isEmpty(str)) {
            toast("您的账号已在另一个设备登录");
        }

        // Starts unchecked on every creation, so a manual login always needs a fresh tick.
        checkBox.setChecked(false);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked1) {
                // Keeps the field in step with every toggle, in both directions.
                if (checked1) { //同意
                    checked = true;
                } else {
                    checked = false;
                }
            }
        });

        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yhxy();
            }
        });
        tvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing "2" opens the closable dialog fragment rather than the blocking
                // first-run variant.
                yscl("2");
            }
        });
        TextView version = (TextView) findViewById(R.id.tv_login_version);
        try {
            // Reads the version name from the package manager; if the lookup fails it is only
            // logged and the label keeps its layout text.
            version.setText("版本号：" + getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户协议
     */
    private void yhxy() {
        // Shows the user agreement layout in a scaling dialog fragment whose close button
        // dismisses it; the show, cancel and dismiss listeners do nothing.
        new BaseDialogFragment.Builder(this)
                .setContentView(R.layout.dialog_agree_basics)
                .setAnimStyle(BaseDialog.AnimStyle.SCALE)
                .setOnClickListener(R.id.agree_canale, new BaseDialog.OnClickListener<ImageView>() {
                    @Override
                    public void onClick(BaseDialog dialog, ImageView view) {
                        dialog.dismiss();
                    }
                })
                .addOnShowListener(new BaseDialog.OnShowListener() {
                    @Override
                    public void onShow(BaseDialog dialog) {
                    }

                })
                .addOnCancelListener(new BaseDialog.OnCancelListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .addOnDismissListener(new BaseDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(BaseDialog dialog) {
                    }
                })
                .show();
    }

    /**
     * 隐私政策
     */
    private void yscl(String page) {
        // "1" builds the blocking first-run dialog with inline links; any other value shows the
        // plain policy dialog fragment.
        if ("1".equals(page)) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View v = inflater.inflate(R.layout.dialog_policy_basics, null);
            ImageButton agreeCanale = v.findViewById(R.id.agree_canale);
            // Hiding the close button leaves the two dialog buttons as the only way out.
            agreeCanale.setVisibility(View.GONE);
            TextView tvTwo = v.findViewById(R.id.agree_content);
            // The span ranges below are UTF-16 offsets into this exact text, so editing any
            // earlier character shifts every later link.
            SpannableString ss = new SpannableString("(1) 《用户协议》中关于个人的注册、登录和使用等行为将视为对本协议的接受的使用说明。\n" +
                    "(2) 《隐私政策》中关于个人享有的权利、相关信息收集以及我们为您提供的访问、更新、删除和保护这些信息的使用说明。\n" +
                    "用户协议和隐藏政策说明：\n" +
                    "\t\t 可阅读完整的《用户协议》和《隐藏政策》了解详细内容。\"");
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    yhxy();
                }

            }, 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    yscl("2");
                }

            }, 48, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    yhxy();
                }

            }, 124, 130, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    yscl("2");
                }

            }, 131, 137, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTwo.setMovementMethod(LinkMovementMethod.getInstance()); // 不加无法点击
            tvTwo.setHighlightColor(getResources().getColor(android.R.color.transparent)); // 可去点击背景
            tvTwo.setText(ss);

            TextView tvTitle = v.findViewById(R.id.agree_title);
            tvTitle.setText("用户协议与隐私政策");
            // The positive button is the refusal and ends the process; the negative one accepts
            // and only dismisses. Accepting does not tick the agreement checkbox.
            Dialog dialog = new AlertDialog.Builder(this)
                    .setView(v)
                    .setPositiveButton("不同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    })
                    .setNegativeButton("同意并继续", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }

                    })
                    .show();
            // Set after show, so back or outside taps cannot close the dialog without a choice.
            dialog.setCancelable(false);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The window is scaled to the captured display, for example 1080 by 1920 gives 972 by
            // 1152.
            params.width = new Double(width * 0.9).intValue();
            params.height = new Double(height * 0.6).intValue();
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } else {
            new BaseDialogFragment.Builder(this)
                    .setContentView(R.layout.dialog_policy_basics)
                    .setAnimStyle(BaseDialog.AnimStyle.SCALE)
                    .setOnClickListener(R.id.agree_canale, new BaseDialog.OnClickListener<ImageView>() {
                        @Override
                        public void onClick(BaseDialog dialog, ImageView view) {
                            dialog.dismiss();
                        }
                    })
                    .addOnShowListener(new BaseDialog.OnShowListener() {
                        @Override
                        public void onShow(BaseDialog dialog) {
                        }

                    })
                    .addOnCancelListener(new BaseDialog.OnCancelListener() {
                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    })
                    .addOnDismissListener(new BaseDialog.OnDismissListener() {
                        @Override
                        public void onDismiss(BaseDialog dialog) {
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the pending startup runnable so kaishi cannot run while the screen is paused.
        handler.removeCallbacks(runnable);
    }

    Runnable runnable = () -> {
        kaishi();
    };

    public void kaishi() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears the fullscreen bit from onCreate, so the status bar returns after the startup
        // delay.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Both values are written only after a successful login, and the stored password is
        // already a hash, so it goes to login unchanged.
        String phone = dataApp.getSharedPreferencesValue(("phone"));
        String pwd = dataApp.getSharedPreferencesValue(("pwd"));
        // Null or empty in either value means no usable saved account, so the first-run policy
        // dialog is shown instead.
        if (phone == null || pwd == null || phone.equals("") || pwd.equals("")) {
            yscl("1");
        } else {
            createLoginBar();
            // The auto-login path stores "false" here, while the manual path in login(View) stores
            // "true".
            dataApp.setSharedPreferencesValue("first", "false");
            login(phone, pwd);
        }
    }

    /**
     * 页面获取数据
     */
    @Override
    public void onResume() {//页面加载完成
        super.onResume();
        // The flag is cleared before use, so one return from registration redirects only once;
        // nothing happens unless getUser_2 yields a user.
        if (dataApp.getBackFromRegist()) {
            dataApp.setBackFromRegist(false);
            user = dataApp.getUser_2();
            if (user != null) {
                try {
                    startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 登陆方法
     *
     * @param phone 手机号
     * @param md5Pwd 密码
     */
    private void login(final String phone, final String md5Pwd) {
        // A missing push token is sent as an empty string rather than left out.
        String pushToken = dataApp.getSharedPreferencesValue("pushToken");
        if (pushToken == null) {
            pushToken = "";
        }
        phoneStrAutoLogin = phone;
        md5PwdStrAutoLogin = md5Pwd;

        //声明参数
        HashMap<String, String> params = new HashMap<>();
        // The phone number is encrypted with Encrypt; the password field carries whatever hash the
        // caller passed.
        params.put("phone", Encrypt.encrypt(phone));
        params.put("pushToken", pushToken);
        params.put("pwd", md5Pwd);
        //登录按钮不可用
        login_btn.setEnabled(false);

        //发送请求
        TwitterRestClient.httpsPost(activity, "studentLogin", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int index = response.getInt("status");
                    // Success is judged by the status field in the body, not the HTTP code. Any
                    // other status is a server rejection: it is logged and toasted, and never
                    // retried.
                    if (index == 200) {
                        if (response.has("message") && !TextUtils.isEmpty(response.getString("message"))) {
                            Toast.makeText(LoginActivity.this, "" + response.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                        Log.e("登录信息", response.toString());
                        //登录成功
                        dataApp.setSharedPreferencesValue("phone", phone);
                        dataApp.setSharedPreferencesValue("pwd", md5Pwd);
                        //缓存用户数据
                        JSONObject userContext = response.getJSONObject("result");
                        dataApp.setUser(userContext);
                        // A profile counts as complete when userName and school are non-null and
                        // userName is not empty. Then the main screen opens and this one finishes;
                        // otherwise StudentSetActivity opens on top and login stays on the back
                        // stack.
                        if (!userContext.isNull("userName") && !userContext.isNull("school") && !userContext.get("userName").equals("")) {
                            dataApp.setUser(userContext);
                            user = userContext;
                            //加载用户信息入缓存
                            String birthday = getBirthday(user.getString("birthday"));
                            dataApp.setSharedPreferencesValue("birthday", birthday + "");
                            Intent intent = new Intent(activity, MainActivity.class);
                            startActivity(intent);
                            activity.finish();
                        } else {
                            Intent intent = new Intent(activity, StudentSetActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        // The rejection is queued for upload, keyed by today's date, with the same
                        // device and type codes as the other login error logs.
                        LogDTO log = new LogDTO();
                        log.setDevice(2);
                        log.setType(1);
                        log.setTelephone(phone);
                        log.setLogMapKey(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                        log.setContent(LogDTO.loginError(phone, response.getString("message")));
                        dataApp.setUploadServerLogs(log);
                        toast(response.getString("message"));
                    }
                } catch (Exception e) {
                    // Missing keys or a malformed body land here; the user sees the exception
                    // message and the error is queued like a rejection.
                    e.printStackTrace();
                    toast("请检查网络状况" + e.getMessage());

                    LogDTO log = new LogDTO();
                    log.setDevice(2);
                    log.setType(1);
                    log.setTelephone(phone);
                    log.setLogMapKey(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                    log.setContent(LogDTO.loginError(phone, e.getMessage()));
                    dataApp.setUploadServerLogs(log);
                }
                //登录按钮可用
                login_btn.setEnabled(true);
                loginPingResult = null;
                dismissLoginSeekar();
            }

            // 请求返回失败
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                // Transport-level failures, whichever form the error body takes, are logged and
                // handed to errorLogin, which may retry.
                LogDTO log = new LogDTO();
                log.setDevice(2);
                log.setType(1);
                log.setTelephone(phone);
                log.setLogMapKey(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                log.setContent(LogDTO.loginError(phone, throwable.getMessage()));
                dataApp.setUploadServerLogs(log);
                errorLogin();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {

                LogDTO log = new LogDTO();
                log.setDevice(2);
                log.setType(1);
                log.setTelephone(phone);
                log.setLogMapKey(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                log.setContent(LogDTO.loginError(phone, throwable.getMessage()));
                dataApp.setUploadServerLogs(log);
                errorLogin();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                LogDTO log = new LogDTO();
                log.setDevice(2);
                log.setType(1);
                log.setTelephone(phone);
                log.setLogMapKey(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                log.setContent(LogDTO.loginError(phone, throwable.getMessage()));
                dataApp.setUploadServerLogs(log);
                errorLogin();
            }
        });
    }

    /**
     * 取得生日
     *
     * @param birthday 生日
     */
    private String getBirthday(String birthday) {
        // Null or empty input returns "" without parsing.
        if (TextUtils.isEmpty(birthday)) {
            return "";
        }
        // The input must match this full date-time pattern; on a parse failure the method returns
        // "".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        String str = "";
        try {
            Date date = simpleDateFormat.parse(birthday);
            str = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 登陆按钮点击事件，对文本框进行了必填校验
     *
     * @param view page
     */
    public void login(final View view) {
        // Nothing is sent, and no progress dialog appears, until the agreement box is ticked.
        if (!checked) {
            toast("请同意《用户协议》《隐私政策》");
        } else {
            dataApp.setSharedPreferencesValue("first", "true");
            final String phone = phone_txt.getText().toString().trim();
            final String pwd = pwd_txt.getText().toString().trim();

            // Both fields are trimmed first, so input made only of spaces counts as empty.
            if (phone.isEmpty() || pwd.isEmpty()) {
                toast("用户名和密码不能为空");
            } else {
                // The progress dialog and the connectivity check start before the request, and the
                // button is disabled at once so repeated taps do nothing.
                createLoginBar();
                login_btn.setEnabled(false);

                //延迟再访问密码
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Hashing happens here, so only the MD5 hash reaches login and is later
                        // saved.
                        login(phone, MD5.GetMD5Code(pwd));
                    }
                }, 100);
            }
        }
    }

    /**
     * 注册按钮点击事件
     */
    public void register(final View view) {
        startActivity(new Intent(activity, RegisterActivity.class));
    }

    /**
     * 忘记密码按钮点击事件
     */
    public void forget(final View view) {
        startActivity(new Intent(activity, ForgetActivity.class));
    }

    /**
     * Login progress state: loginCount runs from 0 to 5 across retries, and loginPingResult holds
     * NetPing's verdict until dismissLoginSeekar shows it.
     */
    Dialog mDialog            = null;
    SeekBar loginSeekar       = null;
    int     loginCount        = 0;
    String  loginPingResult   = null;

    /**
     * 创建登录进度条
     */
    public void createLoginBar() {
        try {
            //正在检查登录
            mDialog = new Dialog(activity, R.style.login_dialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            View loginView = LayoutInflater.from(activity).inflate(R.layout.login_progress_bar_basics, null);
            loginSeekar = (SeekBar) loginView.findViewById(R.id.loginseek);

            // 进度条不响应触摸
            loginSeekar.setOnTouchListener(new View.OnTouchListener() {
                // Consuming every touch makes the seek bar display-only.
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            // The maximum matches errorLogin's limit of 5, so the bar is full on the last retry.
            loginSeekar.setMax(5);
            loginSeekar.setProgress(0);
            mDialog.setContentView(loginView);
            mDialog.show();
            // Not cancelable, so only dismissLoginSeekar closes it.
            mDialog.setCancelable(false);

            // The ping check runs alongside the login request; its verdict is shown only when the
            // dialog closes.
            NetPing netPing = new NetPing();
            netPing.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void errorLogin() {
        try {
            // The first failure raises the count from 0 to 1 and retries after 200 ms. A failure
            // with the count already at 5 dismisses instead, so there are at most six attempts.
            if (loginCount < 5) {
                loginCount += 1;
                loginSeekar.setProgress(loginCount);

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        activity.login(phoneStrAutoLogin, md5PwdStrAutoLogin);
                    }
                }, 200);
            } else {
                dismissLoginSeekar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLoginSeekar() {
        try {
            // The button is always re-enabled, but the count and progress reset only while the
            // dialog is showing.
            activity.login_btn.setEnabled(true);
            if (mDialog != null && mDialog.isShowing()) {
                loginSeekar.setProgress(0);
                loginCount = 0;
                mDialog.dismiss();
            }
            // Shows NetPing's verdict if it has arrived and nothing has cleared it.
            if (loginPingResult != null) {
                toast(loginPingResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测网络状态
     *
     * @param hostname 检查网址
     * @return bool
     */
    public boolean Ping(String hostname) {
        boolean success = false;
        try {
            String line = null;
            // Runs the system ping with three packets and a three-second deadline; waitFor blocks,
            // so this must stay off the main thread, as it does in NetPing.
            Process p = Runtime.getRuntime().exec("ping -c 3 -w 3 " + hostname);

            int status = p.waitFor();

            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer buffer = new StringBuffer();
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }
            System.out.println("Return ============" + buffer.toString());
            // Only the exit code decides the result; the collected output is just printed.
            if (status == 0) {
                success = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Pings three well-known public hosts in the background. If all fail, the message blames the
     * local network; otherwise it blames the login server. The field is written through the
     * main-thread handler, and the string returned is never read.
     */
    private class NetPing extends AsyncTask<String, String, String> {

        protected String doInBackground(String... str) {
            boolean pingBaiDu = Ping("www.baidu.com");
            boolean pingQQ = Ping("www.qq.com");
            boolean pingTB = Ping("www.taobao.com");
            Log.i("pingDawn", "www.baidu.com-----------------------" + pingBaiDu);
            Log.i("pingDawn", "www.qq.com-----------------------" + pingQQ);
            Log.i("pingDawn", "www.taobao.com-----------------------" + pingTB);

            if (!pingBaiDu && !pingQQ && !pingTB) {
                handler.post(new Runnable() {
                    public void run() {
                        loginPingResult = "现在网络不给力，请检查网络连接是否正常。";
                    }
                });
                return "faile";
            } else {
                handler.post(new Runnable() {
                    public void run() {
                        loginPingResult = "服务器连接失败，稍后再试。";
                    }
                });
            }

            return "success";
        }
    }
}
