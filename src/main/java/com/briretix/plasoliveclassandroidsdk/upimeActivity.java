/*
 * Hosts a live class in a web view and links it to native video, drawing tools, casting and
 * red-packet features. onCreate copies intent extras into Globals and asks UpimeViewModel for the
 * meeting config. The observer either hands off to a newer activity or calls init, which builds
 * the web view, the optional native toolbar, an optional second-display presentation and the
 * BriretixVideoLiveClassManager. The page and the manager report back through the
 * JavascriptInterface methods and the manager callbacks; these update the shared upimeStatus,
 * screenShare and pptPlaying fields and the toolbar. Native controls answer by evaluating
 * JavaScript on the player. Every exit path calls logout first and then posts LOGOUT, so finish
 * runs 100 ms later; release tears everything down at most once.
 */
package com.briretix.plasoliveclassandroidsdk;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Presentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.UiThread;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import cn.briretix.Globals;

import com.briretix.plasoliveclassandroidsdk.newupime.FlutterUpimeActivity;
import com.briretix.plasoliveclassandroidsdk.redpacket.RankingBean;
import com.briretix.plasoliveclassandroidsdk.redpacket.RedPacketUtil;
import com.briretix.plasoliveclassandroidsdk.view.MirrorView;
import com.briretix.plasoliveclassandroidsdk.view.PenSelectPopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.PicSelectPopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.RubberSelectPopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.SettingPopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.UpimeAnswer;
import com.briretix.plasoliveclassandroidsdk.view.UpimeMap;
import com.briretix.plasoliveclassandroidsdk.view.UpimeTimer;
import com.briretix.plasoliveclassandroidsdk.view.toolButton;
import com.briretix.plogger.upime.UpimeLog;
import com.briretix.util.Http;
import com.briretix.util.Permission;
import com.briretix.util.SoftKeyboardUtil;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import net.soulwolf.image.picturelib.PictureFrom;
import net.soulwolf.image.picturelib.PictureProcess;
import net.soulwolf.image.picturelib.exception.CameraOpenException;
import net.soulwolf.image.picturelib.listener.OnPicturePickListener;

/**
 * The manager and RedPacketUtil call back through the implemented interfaces. Callbacks that touch
 * views post their work with runOnUiThread, so they can be invoked from any thread.
 */
@Deprecated
public class upimeActivity extends AppCompatActivity implements View.OnClickListener,
        BriretixVideoLiveClassManager.WebViewInterface
        ,BriretixVideoLiveClassManager.ProcessImage
        , RedPacketUtil.RedPacketCmd {
    public static final String TAG = upimeActivity.class.getName();
    /**
     * This is the only message code the handler acts on. The Home key, backgrounding and the
     * exit-confirm button each call logout first and then send it with a 100 ms delay, so onClose
     * (stop timer, finish) always runs after the manager's logout call.
     */
    private static final int LOGOUT = 16;
    /**
     * This is the extra key read from ACTION_CLOSE_SYSTEM_DIALOGS broadcasts. Only a value equal
     * to SYSTEM_DIALOG_REASON_HOME_KEY ends the class; a missing reason or any other reason is
     * ignored.
     */
    final String SYSTEM_DIALOG_REASON_KEY = "reason";
    final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    BroadcastReceiver receiver;

    @SuppressWarnings("deprecation")
    DisplayManager mDisplayManager;
    View view;
    com.briretix.plasoliveclassandroidsdk.WebViewInterface webView;
    BriretixVideoLiveClassManager mManager;
    /**
     * Set only at the end of init, so the later callers (the config observer, the server-error
     * observer, the permission result) build the web view, manager and receiver once.
     */
    boolean initWebView = false;
    public static final String TYPE = "listener";
    /**
     * Read from EXTRA_IS_NATIVE_TOOL. When false, the toolbar views and popups are never created,
     * so every callback that touches them returns early on this flag.
     */
    boolean isNativeTool = false;

    /**
     * These bits are tested against upimeStatus. For example, status 6 means draw and camera are
     * on and mic is off. The same values are passed as the second argument of switchUserStatus.
     */
    static int STATUS_MIC = 1;
    static int STATUS_DRAW = 2;
    static int STATUS_CAMERA = 4;

    toolButton tb_choice, tb_pen, tb_rubber, tb_text, tb_pic, tb_setting;
    SettingPopupWindow pSetting;
    PenSelectPopupWindow pSelectPen;
    PicSelectPopupWindow pSelectPic;
    RubberSelectPopupWindow pSelectRube;
    UpimeMap mUpimeMap;
    UpimeTimer upimeTimer;
    UpimeAnswer upimeAnswer;
    String path;
    AlertDialog dialog;

    public static final String EXTRA_HOST = "host";
    public static final String EXTRA_QUERY = "query";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_USER_NAME = "userName";
    public static final String EXTRA_INVITE_CODE = "inviteCode";
    public static final String EXTRA_MEMBERLIST = "memberList";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_IS_ONE_CLASS = "is_oneclass";
    public static final String EXTRA_IS_PAD = "extra_is_pad";
    public static final String EXTRA_IS_NATIVE_TOOL = "extra_is_native_tool";
    public static final String EXTRA_FRAGMENT_DATA = "fragment data class";
    public static final String EXTRA_SUPPORT_CAST = "extra_support_cast";
    public static final String EXTRA_ENABLE_CLASS_ICON_TAG = "extra_enable_class_icon_tag";

    /**
     * The handler is built with the no-argument constructor while the activity is constructed, so
     * it posts onClose to the looper of the thread that creates the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == LOGOUT) {
                onClose();
            }
        };
    };

    private boolean isPad = false;
    boolean isCast = false;

    /**
     * Does nothing unless isNativeTool is set. Otherwise it shows the toolbar, binds the buttons
     * and hides the star views when the environment disables stars. It then wires each popup's
     * callbacks to player calls on webView. init assigns webView right after this returns; the
     * listeners only fire on later user input.
     */
    private void initNativeTool(Window window) {
        if(!isNativeTool) return;

        window.findViewById(R.id.rl_toolbar).setVisibility(View.VISIBLE);
        tb_choice = (toolButton) window.findViewById(R.id.tb_choice);
        tb_pen = (toolButton) window.findViewById(R.id.tb_pen);
        // The pen starts checked, so the first updateStatus that grants drawing makes setCanDraw
        // push draw mode and the saved pen and text colors.
        tb_pen.setChecked(true);
        tb_rubber = (toolButton) window.findViewById(R.id.tb_rubber);
        tb_text = (toolButton) window.findViewById(R.id.tb_text);
        tb_pic = (toolButton) window.findViewById(R.id.tb_pic);
        tb_setting = (toolButton) window.findViewById(R.id.tb_setting);
        View tb_star = window.findViewById(R.id.tb_star);
        View tv_star_view = window.findViewById(R.id.tv_star);
        if(!Globals.INSTANCE.getEnvFactory().isShowStar()){
            tb_star.setVisibility(View.GONE);
            tv_star_view.setVisibility(View.GONE);
        }
        upimeTimer = (UpimeTimer) window.findViewById(R.id.upime_timer);
        upimeAnswer = (UpimeAnswer) window.findViewById(R.id.upime_answer);

        upimeAnswer.setOnSubmitListener(new UpimeAnswer.OnSubmitListener() {
            @Override
            public void submit(int id, String answer) {

                // The answer is formatted as a command string and passed to the page. For example,
                // id 5 with answer "1,2" gives t[3,5,[1,2]], which is wrapped in single quotes
                // inside sendUpimeCmd.
                final String cmd = String.format("t[3,%d,[%s]]", id, answer);
                UpimeLog.d(TAG, "sendUpimeCmd:" + cmd);
                webView.evaluateJavascript("javascript:sendUpimeCmd('" + cmd + "');", null);
            }
        });

        pSelectPen = new PenSelectPopupWindow(this);
        pSelectPen.setOnClickListener(new PenSelectPopupWindow.OnClick() {
            @Override
            public void checkTextSize(int ts) {
                UpimeLog.d(TAG, "player.setTextSize:" + ts);
                webView.evaluateJavascript("javascript:player.setTextSize(" + ts + ")", null);
            }

            @Override
            public void checkLineSize(int ls) {
                UpimeLog.d(TAG, "player.setPensize:" + ls);
                webView.evaluateJavascript("javascript:player.setPenSize(" + ls + ")", null);
            }

            @Override
            public void checkLineColor(String lc, View BtId) {
                // One popup serves both the pen and the text tool. The anchor button's id decides
                // which player setter runs and which button's color swatch is updated; any other
                // anchor changes nothing.
                if (BtId.getId() == R.id.tb_pen) {
                    UpimeLog.d(TAG, "player.setPen:" + lc);
                    webView.evaluateJavascript("javascript:player.setPen(" + lc + ")", null);
                    tb_pen.setSmallLineColor(lc);
                } else if (BtId.getId() == R.id.tb_text) {
                    UpimeLog.d(TAG, "player.setTextColor:" + lc);
                    webView.evaluateJavascript("javascript:player.setTextColor(" + lc + ")", null);
                    tb_text.setSmallLineColor(lc);
                }

            }
        });

        pSetting = new SettingPopupWindow(this);
        pSetting.setOnClickListener(new SettingPopupWindow.OnClick() {
            @Override
            public void switchCamera() {
                mManager.justSwitchCamera();
            }

            @Override
            public void exit() {
                showOutDialog();
                pSetting.dismiss();
            }

            @Override
            public void micChecked(boolean isChecked) {
                UpimeLog.d(TAG, "micChecked.switchUserStatus:" + isChecked);
                // The mic toggle sends bit value 1 (STATUS_MIC) with the new state; the camera
                // toggle below sends 4 (STATUS_CAMERA).
                webView.evaluateJavascript("javascript:switchUserStatus(-1, " + STATUS_MIC + ", " + isChecked + ") ", null);
            }

            @Override
            public void cameraChecked(boolean isChecked) {
                UpimeLog.d(TAG, "cameraChecked.switchUserStatus:" + isChecked);
                webView.evaluateJavascript("javascript:switchUserStatus(-1, " + STATUS_CAMERA + ", " + isChecked + ") ", null);
            }
        });

        pSelectPic = new PicSelectPopupWindow(this);
        pSelectPic.setOnClickListener(new PicSelectPopupWindow.OnClick() {
            @Override
            public void take() {
                onTakePhoto();
                pSelectPic.dismiss();
            }

            @Override
            public void choose() {
                onSelectPic();
                pSelectPic.dismiss();
            }
        });

        pSelectRube = new RubberSelectPopupWindow(this);
        pSelectRube.setOnClickListener(new RubberSelectPopupWindow.OnClick() {
            @Override
            public void checkLineSize(int ls) {

                pSelectRube.dismiss();
                UpimeLog.d(TAG, "player.setRube:" + ls);
                webView.evaluateJavascript("javascript:player.setRube(" + ls + ")" + " ", null);
            }
        });
    }

    /**
     * Creates a DefaultWebView on the first call and keeps it in webView, so later calls, and
     * init, get the same instance.
     */
    public com.briretix.plasoliveclassandroidsdk.WebViewInterface getWebViewImpl() {
        if(webView != null) {
            return webView;
        }
        webView = new DefaultWebView(this);
        return webView;
    }

    String url;

    @SuppressLint({"SetJavaScriptEnabled"})
    private synchronized void init(Window window) {
        UpimeLog.d(TAG, "init begin");

        if(initWebView) return;

        initNativeTool(window);
        webView = getWebViewImpl();
        view = window.findViewById(R.id.ll_upime);
        mPictureProcess = new PictureProcess(this);

        ((ViewGroup)view).addView(webView.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The same object is exposed under three names. The page can reach every
        // @JavascriptInterface method here (onTakePhoto, onSelectPic, onClose, share) through any
        // of them.
        webView.addJavascriptInterface(this, "upimeBridge");
        webView.addJavascriptInterface(this, "upimeNative_");
        webView.addJavascriptInterface(this, "p403");

        // url comes from EXTRA_URL in initExtra, which onCreate runs before any path can reach
        // init.
        webView.loadUrl(url);
        mUpimeMap = (UpimeMap)window.findViewById(R.id.view_map);
        // The map is bound to the container that holds the web view. bt_cast handling and
        // setCanDraw later switch the map's mode and visibility.
        mUpimeMap.setMapView(view);

        initCast();

        boolean isShowStar = Globals.INSTANCE.getEnvFactory().isShowStar();

        mManager = new BriretixVideoLiveClassManager(this, this, ((ViewGroup) view), Globals.INSTANCE.isSpeaker(), isPad,
                isShowStar, isCast);
        mManager.setProcessImage(this);
        mManager.setEnableClassIconTag(Globals.INSTANCE.supportVideoMark());

        initBroadcast();
        initWebView = true;
        UpimeLog.d(TAG, "init end");
        // When the manager's log label flag is set, getMeetingId is called once and the flag is
        // cleared, so a repeated check does not call it again.
        if (mManager.getLogLabel()) {
            mManager.getMeetingId();
            mManager.setLogLabel(false);
        }

    }

    /**
     * Copies intent extras into Globals. When EXTRA_QUERY is absent, the query part of EXTRA_URL
     * is used instead: a URL ending in ?a=1&b=2 gives a=1&b=2. That value is written back into the
     * intent, so activities started later with putExtras(getIntent()) receive it. In that case
     * EXTRA_URL must be present, because Uri.parse is given the raw value.
     */
    private void initExtra() {
        isPad = getIntent().getBooleanExtra(EXTRA_IS_PAD, false);
        isNativeTool = getIntent().getBooleanExtra(EXTRA_IS_NATIVE_TOOL, false);
        url = getIntent().getStringExtra(EXTRA_URL);
        String query = getIntent().getStringExtra(EXTRA_QUERY);
        if(query == null) {
            Uri uri = Uri.parse(url);
            query = uri.getQuery();
            getIntent().putExtra(EXTRA_QUERY, query);
        }
        Globals.INSTANCE.setQuery(query);
        String host = getIntent().getStringExtra(EXTRA_HOST);
        if(host != null) {
            Globals.INSTANCE.setHost(host);
        }
        Globals.INSTANCE.setToken(getIntent().getStringExtra(EXTRA_TOKEN));
        // Feature bits are only ever added here, never cleared. For example, features 0 with both
        // extras set becomes 0x10 | 2 = 0x12 before it is stored back.
        int liveClassFeatures = Globals.INSTANCE.getLiveClassFeatures();
        boolean extra_support_cast = getIntent().getBooleanExtra(EXTRA_SUPPORT_CAST, false);
        if(extra_support_cast){
            // cast support feature bit
            liveClassFeatures |= 0x10;
        }
        boolean extra_enable_class_icon_tag = getIntent().getBooleanExtra(EXTRA_ENABLE_CLASS_ICON_TAG, false);
        if (extra_enable_class_icon_tag) {
            // video mark feature bit
            liveClassFeatures |= 2;
        }
        Globals.INSTANCE.setLiveClassFeatures(liveClassFeatures);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature must come before any content is set, so both window features are
        // requested ahead of setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        overridePendingTransition(R.anim.in_alpha, R.anim.out_alpha);

        super.onCreate(savedInstanceState);
        UpimeLog.d(TAG, "onCreate begin");

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_upime);
        initExtra();

        // getMeetingConfig triggers the load whose results reach the two observers below. Which
        // observer fires decides whether this activity builds its own class or hands off.
        UpimeViewModel upimeViewModel = new ViewModelProvider(this, ViewModelFactory.INSTANCE).get(UpimeViewModel.class);
        upimeViewModel.getLiveClassConfig().observe(this, liveClassConfig -> {
            // A config with pv of 7 or more is handed to a newer activity with the same extras,
            // including the query written back in initExtra. The ratio is compared with ==, so
            // only a value exactly equal to the double 16.0/9.0 picks FlutterUpimeActivity; any
            // other ratio picks upimefActivity. This activity finishes 200 ms later so the fade
            // transition can start first.
            if (liveClassConfig != null && liveClassConfig.getPv() >= 7) {
                if(Globals.INSTANCE.flutterDimensionRatio() == (16.0 / 9.0)) {
                    startActivity(new Intent(this, FlutterUpimeActivity.class).putExtras(getIntent()));
                } else {
                    startActivity(new Intent(this, upimefActivity.class).putExtras(getIntent()));
                }
                overridePendingTransition(R.anim.in_alpha, R.anim.out_alpha);
                handler.postDelayed(this::finish, 200);
            } else if(Permission.permissionCA(this)) {
                init(getWindow());
            }
        });
        // A server error reported as true takes the same permission-gated init path as an older
        // class config. A null or false value does nothing.
        upimeViewModel.getServerError().observe(this, oldLiveClass -> {
            if (oldLiveClass != null && oldLiveClass) {
                if(Permission.permissionCA(this)) {
                    init(getWindow());
                }
            }
        });
        upimeViewModel.getMeetingConfig();
        UpimeLog.d(TAG, "onCreate end");
    }

    /**
     * Runs from init after view is assigned. Casting needs more than one display and
     * Globals.supportCast(); the presentation always goes to display index 1. It is created only
     * once, shown, and isCast is set so the manager and toolbar switch to cast behaviour.
     */
    private void initCast() {
        mDisplayManager =
                (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
        Display[] presentationDisplays = mDisplayManager.getDisplays();
        if (presentationDisplays.length > 1) {
            if(Globals.INSTANCE.supportCast()) {
                if (remotePresentation == null) {
                    remotePresentation = new RemotePresentation(this, presentationDisplays[1], this);
                }
                remotePresentation.show();
                isCast = true;
            }
        }

    }

    /**
     * Registered once from init and unregistered in release. Pressing Home ends the class through
     * logout(3) followed by the delayed LOGOUT message.
     */
    public void initBroadcast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                    String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                    if (reason != null) {

                        if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                            logout(3);
                            Message message = new Message();
                            message.what = LOGOUT;
                            handler.sendMessageDelayed(message, 100);
                        }

                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        this.registerReceiver(receiver, filter);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        UpimeLog.d(TAG, "onRequestPermissionsResult begin");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for any other request code are ignored. A non-zero result (PERMISSION_GRANTED is
        // 0) shows the exit dialog and stops. Otherwise init runs, including when grantResults is
        // empty.
        if (requestCode == 666) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != 0) {
                    showExitDialog();
                    return;
                }
            }
            init(getWindow());
        }
        UpimeLog.d(TAG, "onRequestPermissionsResult end");
    }

    /**
     * Both buttons finish the activity, so refusing the permission always ends the class. The
     * dialog is stored in the dialog field so onPause can dismiss it.
     */
    private void showExitDialog() {
        AlertDialog.Builder dialogBuild = new AlertDialog.Builder(this, R.style.dialogNoBg);
        View v = View.inflate(this, R.layout.dialog_request_permission, null);
        Button mExitConfirmBtn = (Button) v.findViewById(R.id.button_confirm_liveclass);
        Button mExitCancelBtn = (Button) v.findViewById(R.id.button_cancle_liveclass);
        dialogBuild.setView(v);
        dialogBuild.setCancelable(true);
        dialog = dialogBuild.create();
        mExitConfirmBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mExitCancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Can be called from the page's bridge thread, so the camera launch is posted to the UI
     * thread. Video is disabled first; mPicturePickListener re-enables it on both success and
     * error.
     */
    @JavascriptInterface
    public void onTakePhoto() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mManager.disableVideo();
                mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
                mPictureProcess.setClip(true);
                mPictureProcess.setMaxPictureCount(1);
                mPictureProcess.execute(mPicturePickListener);
            }
        });

    }

    @JavascriptInterface
    public void onSelectPic() {
        mPictureProcess.setPictureFrom(PictureFrom.GALLERY);
        mPictureProcess.setClip(true);
        mPictureProcess.setMaxPictureCount(1);

        if (Build.MANUFACTURER.equals("HUAWEI") && Build.VERSION.SDK_INT == 27) {
            mPictureProcess.setOrientation(1);
        } else {
            mPictureProcess.setOrientation(0);
        }

        if (Build.MANUFACTURER.equals("360")) {
            mPictureProcess.setOrientation(1);
        }
        mPictureProcess.execute(mPicturePickListener);

    }

    PictureProcess mPictureProcess;
    /**
     * Receives picks from both onTakePhoto and onSelectPic. Only the first path in the list is
     * used.
     */
    OnPicturePickListener mPicturePickListener = new OnPicturePickListener() {
        public String bitmap2String(Bitmap bitmap) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
        }
        @Override
        public void onSuccess(List<String> list) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mManager.enableVideo();
                }
            });
            final String path = list.get(0);
            // File.length returns 0 for both missing and empty files, so such a pick stops here;
            // video has already been re-enabled above.
            if(new File(path).length() == 0) return;

            // Compression and Base64 encoding run on a new thread. Only the script call is posted
            // back to the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        new Compressor(upimeActivity.this).setQuality(99).setMaxWidth(1920).setMaxHeight(1080).setCompressFormat(Bitmap.CompressFormat.JPEG).compressToBitmap(new File(path));
                        final String strPath = file2Base64(path);
                        upimeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the file extension picks the MIME type of the data URI:
                                // .gif or .GIF gives image/gif, and every other path gives
                                // image/png.
                                if (path.endsWith(".gif") || path.endsWith(".GIF")) {
                                    webView.evaluateJavascript("javascript:player.prepareImage(\"data:image/gif;base64,"
                                            + strPath + "\", {autoResize: true})", null);
                                } else {

                                    webView.evaluateJavascript("javascript:player.prepareImage(\"data:image/png;base64,"
                                            + strPath + "\", {autoResize: true})", null);
                                }

                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }

        @Override
        public void onError(Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mManager.enableVideo();
                }
            });
            if(e instanceof CameraOpenException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(upimeActivity.this, R.string.android_open_camera_failed, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

    };

    @JavascriptInterface
    public void onClose() {
        UpimeLog.i(TAG, "onClose");
        stopTimer();
        finish();
    }

    /**
     * upimeTimer is null when the native toolbar is off. MAX_VALUE is the same reset value that
     * showTimer uses when it hides the timer.
     */
    private void stopTimer() {
        if(upimeTimer == null) return;
        upimeTimer.setTime(Integer.MAX_VALUE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes camera and gallery results back to the PictureProcess that started them, which
        // then calls mPicturePickListener.
        mPictureProcess.onProcessResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the red-packet dialog is showing. Otherwise it asks for
        // confirmation instead of finishing.
        if(!RedPacketUtil.getInstance().isDialogShowing()) {
            showOutDialog();
        }
    }

    /**
     * Both buttons are routed to onClick: confirm runs logout(0) and the delayed LOGOUT, and
     * cancel only dismisses the dialog. showExitDialog reuses the same button ids but sets its own
     * listeners.
     */
    private void showOutDialog() {
        AlertDialog.Builder dialogBuild = new AlertDialog.Builder(this, R.style.dialogNoBg);
        View v = View.inflate(this, R.layout.dialog_liveclass_out_layout, null);
        Button mExitConfirmBtn = (Button) v.findViewById(R.id.button_confirm_liveclass);
        Button mExitCancelBtn = (Button) v.findViewById(R.id.button_cancle_liveclass);
        dialogBuild.setView(v);
        dialogBuild.setCancelable(true);
        dialog = dialogBuild.create();
        mExitConfirmBtn.setOnClickListener(this);
        mExitCancelBtn.setOnClickListener(this);
        dialog.show();
    }

    /** Called when the system is about to start resuming a previous activity. */
    @Override
    protected void onPause() {
        // Any stored dialog is dismissed when the activity is paused. Teardown starts as early as
        // onPause when the activity is finishing. release is guarded, so the later call from
        // onDestroy does nothing.
        super.onPause();
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (isFinishing()) {
            release();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the app (not just this activity) ends the class the same way the Home key does:
        // logout(3) followed by the delayed LOGOUT message.
        if(isInBackground(getApplicationContext())) {
            logout(3);
            Message message = new Message();
            message.what = LOGOUT;
            handler.sendMessageDelayed(message, 100);
        }

    }

    /**
     * Looks at the first running process whose package list contains this app's package. The app
     * counts as foreground only at IMPORTANCE_FOREGROUND; any other importance, or no matching
     * process at all, returns true.
     */
    public static boolean isInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
            for (String activeProcess : appProcess.pkgList) {
                if (activeProcess.equals(context.getPackageName())) {
                    boolean isInBackground = true;
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        isInBackground = false;
                    }
                    return isInBackground;
                }
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // The cast presentation lives on another display, so it is dismissed here before the
        // shared teardown in release.
        if(remotePresentation != null)
            remotePresentation.dismiss();
        release();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        UpimeLog.d(TAG, "onConfigurationChanged:" + newConfig.toString());
    }

    /**
     * Guards release so the receiver is unregistered, the manager closed and the web view
     * destroyed at most once, even though both onPause and onDestroy call it.
     */
    boolean isDestroyed = false;
    private void release() {
        if(isDestroyed) return;
        if(receiver != null) {
            unregisterReceiver(receiver);
        }
        if(mManager != null) {
            mManager.close();
        }
        if(webView != null) {
            webView.destroy();
        }
        isDestroyed = true;
        RedPacketUtil.getInstance().closeDialog();
    }

    /**
     * Drawing tools ignore taps unless the STATUS_DRAW bit is set in upimeStatus. Tapping a tool
     * that is already checked opens its popup; a tool that was not checked is only selected. For
     * example, with the pen checked, tapping the pen opens the pen popup, while tapping the rubber
     * just switches the mode to cleaner.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tb_choice) {
            if((upimeStatus & STATUS_DRAW) == 0) return;
            unCheckAllTb(R.id.tb_choice);
            UpimeLog.d(TAG, "player.setMode:select");
            webView.evaluateJavascript("javascript:player.setMode(\"select\")", null);

        } else if (viewId == R.id.tb_pen) {
            if((upimeStatus & STATUS_DRAW) == 0) return;
            if (tb_pen.getChecked()) pSelectPen.show(tb_pen, PenSelectPopupWindow.MODE_PEN);
            unCheckAllTb(R.id.tb_pen);
            UpimeLog.d(TAG, "player.setMode:draw");
            webView.evaluateJavascript("javascript:player.setMode(\"draw\")", null);

        } else if (viewId == R.id.tb_rubber) {
            if((upimeStatus & STATUS_DRAW) == 0) return;
            if (tb_rubber.getChecked()) pSelectRube.show(tb_rubber);
            unCheckAllTb(R.id.tb_rubber);
            UpimeLog.d(TAG, "player.setMode:cleaner");
            webView.evaluateJavascript("javascript:player.setMode(\"cleaner\")", null);
        } else if (viewId == R.id.tb_text) {

            if((upimeStatus & STATUS_DRAW) == 0) return;
            if (tb_text.getChecked()) pSelectPen.show(tb_text, PenSelectPopupWindow.MODE_TEXT);
            unCheckAllTb(R.id.tb_text);
            UpimeLog.d(TAG, "player.setTextSize:" + pSelectPen.getTextSize());
            UpimeLog.d(TAG, "player.setTextColor:" + pSelectPen.getTextColor());
            UpimeLog.d(TAG, "player.setMode:insertText");

            // The text tool re-sends the popup's current size and color before switching mode, so
            // the player starts inserting text with those values.
            webView.evaluateJavascript("javascript:player.setTextSize(" + pSelectPen.getTextSize() + ")", null);
            webView.evaluateJavascript("javascript:player.setTextColor(" + pSelectPen.getTextColor() + ")", null);
            webView.evaluateJavascript("javascript:player.setMode(\"insertText\")", null);
        } else if (viewId == R.id.tb_pic) {
            if((upimeStatus & STATUS_DRAW) == 0) return;
            pSelectPic.show(tb_pic);
        } else if (viewId == R.id.tb_setting) {
            pSetting.show(tb_setting);

        } else if (viewId == R.id.button_confirm_liveclass) {
            logout(0);
            Message message = new Message();
            message.what = LOGOUT;
            handler.sendMessageDelayed(message, 100);
        } else if (viewId == R.id.button_cancle_liveclass) {
            dialog.dismiss();
        } else if (viewId == R.id.bt_cast) {
            // Toggles the map mode and resets the video layout. The map is visible only in mode 0.
            mUpimeMap.switchMode();
            mManager.resetAllVideo();
            findViewById(R.id.view_map).setVisibility(mUpimeMap.getMode() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Keeps choice, pen, text and rubber mutually exclusive. The pic and setting buttons are not
     * part of the group and are never checked here.
     */
    private void unCheckAllTb(int viewId) {
        tb_choice.setChecked(R.id.tb_choice == viewId);
        tb_pen.setChecked(R.id.tb_pen == viewId);
        tb_text.setChecked(R.id.tb_text == viewId);
        tb_rubber.setChecked(R.id.tb_rubber == viewId);
    }

    /**
     * The text and picture tools stay disabled while a slide show is playing, even when drawing is
     * allowed. When the pen is checked, draw mode and the saved colors are pushed to the player
     * again. In cast mode, losing draw rights hides the cast button and forces the map to mode 1.
     */
    private void setCanDraw(boolean can) {
        tb_pen.setEnable1(can);
        tb_choice.setEnable1(can);
        tb_text.setEnable1(can && !pptPlaying);
        tb_rubber.setEnable1(can);
        tb_pic.setEnable1(can && !pptPlaying);

        if (tb_pen.getChecked()) {
            UpimeLog.d(TAG, "player.setMode:draw");
            UpimeLog.d(TAG, "player.setPen:" + pSelectPen.getPenColor());
            UpimeLog.d(TAG, "player.setTextColor:" + pSelectPen.getTextColor());
            webView.evaluateJavascript("javascript:player.setMode(\"draw\")", null);
            webView.evaluateJavascript("javascript:player.setPen(" + pSelectPen.getPenColor() + ")", null);
            webView.evaluateJavascript("javascript:player.setTextColor(" + pSelectPen.getTextColor() + ")", null);
        }

        if (isCast) {
            findViewById(R.id.bt_cast).setVisibility(can ? View.VISIBLE : View.GONE);
            if (!can) mUpimeMap.setMode(1);
            findViewById(R.id.view_map).setVisibility(mUpimeMap.getMode() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Holds the last status bit mask from updateStatus. It stays 0 when the native toolbar is off,
     * because updateStatus returns before storing it.
     */
    int upimeStatus = 0;

    /**
     * Drawing is allowed only when the draw bit is set and no screen share is open. For example,
     * status 3 (mic and draw) enables drawing, checks mic and unchecks camera.
     */
    @Override
    public void updateStatus(final int status) {
        if(!isNativeTool) return;

        upimeStatus = status;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setCanDraw(!screenShare && (upimeStatus & STATUS_DRAW) == STATUS_DRAW);
                pSetting.setMicChecked((upimeStatus & STATUS_MIC) == STATUS_MIC);
                pSetting.setCameraChecked((upimeStatus & STATUS_CAMERA) == STATUS_CAMERA);
            }
        });
    }

    @Override
    public View getWebView() {
        return webView.getView();
    }

    /**
     * A positive time starts and shows the timer. Zero or a negative value hides it and resets it
     * to MAX_VALUE.
     */
    @Override
    public void showTimer(final int time) {
        if(!isNativeTool) return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (time > 0) {
                    upimeTimer.setTime(time);
                    upimeTimer.setVisibility(View.VISIBLE);
                } else {
                    upimeTimer.setVisibility(View.GONE);
                    upimeTimer.setTime(Integer.MAX_VALUE);

                }
            }
        });

    }

    /**
     * For a class of type "video", the manager's screen-share area is shown and its video hidden
     * while a dialog is up, and the reverse when it closes. In cast mode the cast button is hidden
     * while a dialog shows or when the draw bit is missing.
     */
    @Override
    public void showingDialog(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.equals("video", mManager.classType)) {
                    mManager.set_rl_screen_share_visible(show);
                    mManager.hideVideo(show);
                }
                if(isNativeTool && isCast) {
                    findViewById(R.id.bt_cast).setVisibility(show || (upimeStatus & STATUS_DRAW) != STATUS_DRAW ? View.GONE : View.VISIBLE);
                }
            }
        });

    }


    boolean pptPlaying = false;

    @Override
    public void pptPlaying(boolean playing) {
        if (!isNativeTool)return;
        // The flag is stored before posting, so the setCanDraw call in the posted block sees the
        // new value. Starting playback also moves the selection back to the pen.
        pptPlaying = playing;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pptPlaying) unCheckAllTb(R.id.tb_pen);
                setCanDraw((upimeStatus & STATUS_DRAW) == STATUS_DRAW);
            }
        });

    }




    @Override
    public void recvTestCmd(final String cmd) {
        if(!isNativeTool) return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The command is handed to the answer view unparsed. The page receives that view's
                // submit result through the listener set in initNativeTool.
                upimeAnswer.setCmd(cmd);
            }
        });

    }

    /**
     * The score is printed in decimal into tv_star, which exists only in the native toolbar
     * layout.
     */
    @Override
    public void updateUserScore(final int value) {
        if (!isNativeTool) return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((TextView)findViewById(R.id.tv_star)).setText(String.format("%d", value));
            }
        });
    }

    /**
     * Only the value 1 selects the white background. Every other value falls through to the dark
     * grey rgb(64, 66, 76) and mode 1.
     */
    @Override
    public void updateThemeMode(final int color) {
        if(!isNativeTool) return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mode 0 is the light theme, 1 the dark one
                findViewById(R.id.rl_toolbar).setBackgroundColor(color == 1? Color.WHITE: Color.rgb(64, 66, 76));
                tb_choice.setMode(color == 1? 0 : 1);
                tb_pen.setMode(color == 1? 0 : 1);
                tb_text.setMode(color == 1? 0 : 1);
                tb_pic.setMode(color == 1? 0 : 1);
                tb_rubber.setMode(color == 1? 0 : 1);
                upimeTimer.setMode(color == 1? 0 : 1);
                upimeAnswer.setMode(color == 1? 0 : 1);
                pSetting.setMode(color == 1? 0 : 1);
                pSelectPen.setThemeMode(color == 1? 0 : 1);
                pSelectRube.setThemeMode(color == 1? 0 : 1);
                pSelectPic.setThemeMode(color == 1? 0 : 1);
            }
        });
    }

    @SuppressWarnings("deprecation")
    @JavascriptInterface
    public void share(String data) {

    }

    /**
     * These three methods pass straight through to webView and let the manager reach the page.
     * They assume init has already assigned webView, which it does before building the manager.
     */
    @Override
    public void webViewAddJavascriptInterface(Object impl, String name) {
        webView.addJavascriptInterface(impl, name);
    }

    @Override
    public void webViewEvaluateJavascript(String script, ValueCallback<String> resultCallback) {
        webView.evaluateJavascript(script, resultCallback);
    }

    @Override
    public void webViewDestroy() {
        webView.destroy();
    }


    /**
     * Downloads into one fixed file, liveclass.jpg, in the app's private myFile directory,
     * creating it first if it is missing. Because the path always ends in .jpg, the image/png
     * branch below is the one taken. A download error shows the network toast on the UI thread;
     * success encodes the file on a new thread and posts prepareImage back to the UI thread.
     */
    @UiThread
    private void processPicture(final String url) {
        path = getDir("myFile", Context.MODE_PRIVATE).getAbsolutePath() + "/liveclass.jpg";
        try {
            File f = new File(path);
            if (!f.exists()) {
                f.createNewFile();
            }
        } catch (Exception e) {
            e.toString();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                Http.downloadWithProgress(url, path, new Http.DownloadProgress() {
                    @Override
                    public void progress(int p) {

                    }

                    @Override
                    public void error() {
                        upimeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(upimeActivity.this, R.string.android_dialog_content_network_err, Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    @Override
                    public void success() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    final String strPath = file2Base64(path);

                                    upimeActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (path.endsWith(".gif") || path.endsWith(".GIF")) {
                                                webView.evaluateJavascript("javascript:player.prepareImage(\"data:image/gif;base64,"
                                                        + strPath + "\", {autoResize: true})", null);
                                            } else {
                                                webView.evaluateJavascript("javascript:player.prepareImage(\"data:image/png;base64,"
                                                        + strPath + "\", {autoResize: true})", null);
                                            }
                                        }
                                    });
                                } catch (Exception e) {

                                    e.printStackTrace();
                                }
                            }
                        }).start();

                    }
                });
            }
        }).start();
    }


    /**
     * Reads the whole file in 1024-byte chunks and returns it as Base64 with NO_WRAP, so the
     * output has no line breaks and fits on one line inside the JavaScript string literal.
     */
    private String file2Base64(String path) {
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(path);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        //将文件内容写入字节数组
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int len = 0;
        try {
            while ((len = fin.read(buff)) != -1) {
                out.write(buff, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }


    @Override
    public void processImage(String url) {
        // The manager's ProcessImage callback, registered in init through setProcessImage.
        processPicture(url);
    }

    /**
     * A change to screen sharing replays the current status mask, so drawing rights are recomputed
     * without waiting for a new status.
     */
    private boolean screenShare = false;
    @Override
    public void openScreenShare(boolean open) {
        screenShare = open;
        updateStatus(upimeStatus);
    }

    /**
     * Does nothing before init creates the manager. Callers pass 0 from the confirm button and 3
     * from the Home key and background paths.
     */
    private void logout(int state) {
        if(mManager != null)
            mManager.logout(state);
    }

    /**
     * Tells the page the soft keyboard height: the reported height while the keyboard shows, and 0
     * when it hides.
     */
    public void getKeyBoardHeight() {
        SoftKeyboardUtil softKeyboardUtil = new SoftKeyboardUtil();
        softKeyboardUtil.setListener((height, isShowing) -> {
            int keyboardHeight = isShowing? height: 0;
            sendHeight(keyboardHeight);
        });
        softKeyboardUtil.observeSoftKeyboard(this);
    }

    private void sendHeight(int height) {
        // Keyboard events can arrive before init has created the web view; those events are
        // dropped here.
        if(webView == null) return;
        UpimeLog.d(TAG, "window.keyboardHeightDidChanged:" + height);
        webView.evaluateJavascript("window.keyboardHeightDidChanged(" + height + ");", null);
    }

    @Override
    public void uploadLiveClassLog(String content) {

    }

    @Override
    public void sendSetCmd(int mode, int duration, int id) {
        runOnUiThread(() -> {
            // The duration is multiplied by 1000 before sending. For example, mode 1, duration 30,
            // id 7 and login name u1 give c[32,3,1,30000,7,"u1"].
            String cmd = String.format("c[32,3,%d,%d,%d,\"%s\"]", mode, duration * 1000, id, mManager.loginName);
            webView.evaluateJavascript("window.UPIME.sendUpimeCmd('" + cmd + "');", null);
        });
    }

    @Override
    public void sendStartCmd() {
        // The start, close and score commands below carry no parameters and use the same
        // window.UPIME.sendUpimeCmd entry point on the UI thread.
        runOnUiThread(() -> {
            String cmd = "c[32,4]";
            webView.evaluateJavascript("window.UPIME.sendUpimeCmd('" + cmd + "');", null);
        });
    }

    @Override
    public void sendCloseCmd() {
        runOnUiThread(() -> {
            String cmd = "c[32,6]";
            webView.evaluateJavascript("window.UPIME.sendUpimeCmd('" + cmd + "');", null);
        });
    }

    @Override
    public void sendScoreCmd() {
        runOnUiThread(() -> {
            String cmd = "c[32,1]";
            webView.evaluateJavascript("window.UPIME.sendUpimeCmd('" + cmd + "');", null);
        });
    }
    @Override
    public void rankingMessage(String data) {
        // Each red-packet event first rebinds the RedPacketUtil singleton to the current user
        // type, login name and this activity as the command sink, then forwards the event on the
        // UI thread.
        runOnUiThread(() -> {
            bindRedPacketCmd();
            RedPacketUtil.getInstance().rankingMessage(data);
        });
    }

    @Override
    public void webSocketConnected() {
        runOnUiThread(() -> {
            bindRedPacketCmd();
            RedPacketUtil.getInstance().webSocketConnected();
        });

    }

    @Override
    public void redPacketCmd(String data) {
        runOnUiThread(() -> {
            bindRedPacketCmd();
            RedPacketUtil.getInstance().redPacketCmd(data);
        });
    }

    @Override
    public void setRedBagRain() {
        runOnUiThread(() -> {
            bindRedPacketCmd();
            RedPacketUtil.getInstance().setRedBagRain();
        });
    }

    @Override
    public void updateScore(List<RankingBean> list) {
        // Scores are shown on the video heads only for a class whose type is "video"; other class
        // types ignore the list.
        if(mManager.classType.equals("video")) {
            mManager.updateHeadScore(list);
        }
    }

    public boolean isListener = false;

    private void bindRedPacketCmd() {
        // Both listener and visitor users are treated as listeners by the red-packet logic; every
        // other user type is not.
        isListener = TextUtils.equals(mManager.userType, "listener") || TextUtils.equals(mManager.userType, "visitor");
        RedPacketUtil.getInstance().setMessage(isListener, mManager.loginName, this);
        RedPacketUtil.getInstance().setRedPacketCmd(this);
    }

    /**
     * Shows activity_upime_cast on the second display and gives its MirrorView the activity's view
     * field. That field is set in init before initCast creates this presentation, so the cast
     * screen mirrors the main class container.
     */
    @SuppressLint("NewApi")
    private final class RemotePresentation extends Presentation {
        upimeActivity activity;

        public RemotePresentation(Context outerContext, Display display, upimeActivity activity) {
            super(outerContext, display);
            this.activity = activity;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_upime_cast);
            MirrorView mv_upime = findViewById(R.id.mv_upime);
            mv_upime.setV(view);
        }
    }

    /**
     * Created once in initCast and reused if initCast runs again; dismissed in onDestroy.
     */
    RemotePresentation remotePresentation;

}
