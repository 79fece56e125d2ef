/*
 * Runs a live-class screen whose main content is a Flutter-built fragment, with native views
 * around it for cameras, exams, members and an optional mirror on a presentation display.
 * initExtra copies intent extras into Globals, then init picks a layout handler by device kind
 * and, once the camera container has been laid out, starts the data and audio/video managers,
 * registers them with the flutter module and embeds the flutter fragment. A MessageCenter
 * subscription turns numbered exec events, connect messages and toast settings into native
 * actions. Home, recent-apps and system-bar signals post delayed handler messages that finish the
 * screen only if the app is then in the background or locked; onResume cancels them and onDestroy
 * releases everything.
 */
package com.briretix.plasoliveclassandroidsdk.newupime;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.Presentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.briretix.Globals;
import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.IBugReportListener;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.bridge.msg.ConnectMessage;
import cn.briretix.bridge.msg.CtrlMessageKey;
import cn.briretix.bridge.msg.ExecEventMessage;
import cn.briretix.bridge.msg.MessageCenter;
import cn.briretix.bridge.msg.MessageKey;
import cn.briretix.bridge.msg.MsgToastMessage;
import cn.briretix.bridge.msg.OnlineToastMessage;
import cn.briretix.bridge.msg.ShowExamMiniIconMessage;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.User;
import cn.briretix.sdknative.SdkNative;
import cn.briretix.server.req.control.BackPressedRequest;
import cn.briretix.server.req.control.ClassDisableRequest;
import cn.briretix.server.req.control.ClassEnableRequest;
import cn.briretix.server.req.control.DisableRequest;
import cn.briretix.server.req.control.EnableRequest;
import cn.briretix.server.req.control.ExecStateRequest;
import cn.briretix.server.req.control.NoParametersMessageRequest;
import cn.briretix.server.req.control.RedPacketRainRequest;
import cn.briretix.server.req.control.ScancodeFinishResponse;
import cn.briretix.server.req.control.ScreenOrientation;
import cn.briretix.upime.ClassConfig;
import cn.briretix.upime.ScanCodeFinishCallBack;
import cn.briretix.upime.UpimeConfig;
import cn.briretix.upime.UpimeObject;

import com.briretix.plasoliveclassandroidsdk.BaseUpimeActivity;
import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.fragment.AnswerAndStatisticsFragment;
import com.briretix.plasoliveclassandroidsdk.newupime.function.CameraListFragment;
import com.briretix.plasoliveclassandroidsdk.newupime.function.CameraVideoViewHelper1609;
import com.briretix.plasoliveclassandroidsdk.newupime.group.UserListFragment1609;
import com.briretix.plasoliveclassandroidsdk.newupime.layout.ILayoutHandler;
import com.briretix.plasoliveclassandroidsdk.newupime.layout.PadLayout;
import com.briretix.plasoliveclassandroidsdk.newupime.layout.PhoneLayout;
import com.briretix.plasoliveclassandroidsdk.newupime.layout.PhoneTeachingLayout;
import com.briretix.plasoliveclassandroidsdk.redpacket.RankingBean;
import com.briretix.plasoliveclassandroidsdk.redpacket.RedPacketUtil;
import com.briretix.plasoliveclassandroidsdk.skin.SkinHelper;
import com.briretix.plasoliveclassandroidsdk.util.ImageUtil;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.util.SettingHelper;
import com.briretix.plasoliveclassandroidsdk.view.DragView;
import com.briretix.plasoliveclassandroidsdk.view.MirrorView;
import com.briretix.plasoliveclassandroidsdk.view.UpimeMap;
import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoViewHelper;
import com.briretix.plasoliveclassandroidsdk.view.v2.GroupOperationDialog;
import com.briretix.plasoliveclassandroidsdk.view.v2.PenSelectPopupWindow;
import com.briretix.plogger.upime.UpimeLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterUpimeActivity extends BaseUpimeActivity implements AnswerAndStatisticsFragment.AnswerPageEvent, CameraListFragment.AudioClassRightContract, RedPacketUtil.RedPacketCmd {
    /**
     * Built from the runtime class, so a subclass logs under its own simple name.
     */
    private String TAG = this.getClass().getSimpleName();

    public static final String EXTRA_IS_ONE_CLASS = "is_oneclass";
    public static final String EXTRA_SUPPORT_CAST = "extra_support_cast";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_IS_PAD = "extra_is_pad";
    public static final String EXTRA_FEATURES = "features";
    public static final String EXTRA_FRAGMENT_DATA = "fragment data class";
    public static final String EXTRA_ENABLE_CLASS_ICON_TAG = "extra_enable_class_icon_tag";

    /**
     * Keys read by initExtra; each read value is copied into Globals before the rest of the screen
     * is built.
     */
    public static final String EXTRA_HOST = "host";
    public static final String EXTRA_QUERY = "query";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_USER_NAME = "userName";
    public static final String EXTRA_INVITE_CODE = "inviteCode";

    /**
     * Created and registered in initBroadcast and unregistered in onDestroy when it is non-null.
     */
    BroadcastReceiver receiver;
    /**
     * Message codes for the handler below. Only the what field tells them apart, so both must stay
     * distinct from any other code posted to the same handler.
     */
    private static final int LOGOUT = 16;
    private static final int SYSTEM_BAR_CHANGES = 17 ;
    private final static String TOOL_BAR_FRAGMENT = "toolbarfragment";

    /**
     * Views bound by ButterKnife.bind in init; they are null until that call, so nothing may touch
     * them earlier.
     */
    @BindView(R2.id.cl_camera)
    ConstraintLayout mClCamera;
    @BindView(R2.id.fl_continer_b)
    protected ConstraintLayout flContainer;
    @BindView(R2.id.flPdfContainer)
    protected FrameLayout flPdfContainer;
    /**
     * Passed to both camera helpers and linked to mClCamera at the end of init.
     */
    @BindView(R2.id.flFullScreenContainer)
    DragView flFullScreenContainer;
    @BindView(R2.id.fl_continer_c)
    ConstraintLayout mFlContinerC;

    /**
     * Both helpers are created in init and handed out through the getCameraVideoHelper overrides.
     */
    private CameraVideoViewHelper helper;
    private CameraVideoViewHelper1609 helper1609;
    /**
     * Created lazily by showTestFragment and reused afterwards; exit removes it from the fragment
     * manager but keeps this reference, so a later show reattaches the same instance.
     */
    private AnswerAndStatisticsFragment testFragment;

    @BindView(R2.id.examLayout)
    View examLayout;
    @BindView(R2.id.viewMain)
    public ConstraintLayout viewMain;
    private CameraListFragment mCameraListFragment;
    /**
     * Chosen once in init: PadLayout on a pad, PhoneTeachingLayout in mobile teaching, PhoneLayout
     * otherwise.
     */
    private ILayoutHandler mLayoutHandler;
    /**
     * Filled lazily by getPref; every log-throttling accessor goes through that method.
     */
    public SharedPreferences pref = null;
    public long sendLogTime = 0;
    public int meetingId;
    String query;
    @BindView(R2.id.upimeMapView)
    UpimeMap upimeMapView;
    @BindView(R2.id.btnCast)
    Button btnCast;
    private ClassRestDialog1609 classRestDialog;
    /**
     * Set only when initCast shows a RemotePresentation; showCastButton and switchCastMode do
     * nothing while it is false.
     */
    public boolean isCast = false;
    /**
     * The window's fl_container view, which RemotePresentation mirrors onto the presentation
     * display.
     */
    private View castView;
    /**
     * Starts true and is updated by init for mobile teaching and by onConfigurationChanged;
     * onBackPressed reads it.
     */
    private boolean landscap = true;//true 为横屏，false为竖屏
    private final int LANDSCAP = 1;

    /**
     * Pending orientation report built by exec event 25. onConfigurationChanged sends it and
     * clears it, so it goes out once, after the rotation has taken effect.
     */
    private ScreenOrientation screenOrientation = null;

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so its
     * messages run on the main thread. LOGOUT checks the background state only when it fires: if
     * the user came back in the meantime and onResume did not cancel it, nothing happens.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOGOUT:
                    boolean isBackground = isAppOnBackground();
                    UpimeLog.d(TAG,"exit class : " + isBackground);
                    if (isBackground) {
                        finish();
                    }
                    break;
                // Calls exitClass to restart the LOGOUT countdown, then reposts itself with the
                // same delay. The repeat continues until onResume, the system UI listener or
                // onDestroy removes it, and because exitClass drops any pending LOGOUT first, at
                // most one LOGOUT waits at a time.
                case SYSTEM_BAR_CHANGES:
                   exitClass();
                    Message logoutMsg = new Message();
                    logoutMsg.what = SYSTEM_BAR_CHANGES;
                    if ( Globals.INSTANCE.isVisitor() ){
                        handler.sendMessageDelayed(logoutMsg, VISITOR_LEAVE_CLASS_DELAY);
                    }else {
                        handler.sendMessageDelayed(logoutMsg, LEAVE_CLASS_DELAY);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Non-visitors get 30 000 ms before the background check; visitors get 1 000 ms.
     */
    private static final long LEAVE_CLASS_DELAY = 30 * 1000 ;
    //游客离开教室延时 1s
    private static final long VISITOR_LEAVE_CLASS_DELAY = 1000L;

    private static final int MAX_SMALL_BOARD_COUNT = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSubjectObserver();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Portrait is requested before super.init and setContentView, so mobile teaching never
        // lays out in landscape first.
        if ( isMobileTeaching() ){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.init(savedInstanceState);
        setContentView(R.layout.activity_upime_1609);
        // Binding has to follow setContentView so the annotated views exist, and initView needs
        // btnCast, so it must come after the bind.
        ButterKnife.bind(this);
        initView();
        // Pad is checked first, so a pad in mobile teaching still gets PadLayout and keeps the
        // landscape defaults.
        if (Globals.INSTANCE.isPad()){
            mLayoutHandler = new PadLayout(mFlContinerC);
        }else if ( isMobileTeaching() ){
            mLayoutHandler = new PhoneTeachingLayout(mFlContinerC);
            // Matches the forced portrait above, so onBackPressed sends BackPressedRequest instead
            // of opening the exit dialog.
            landscap = false;

            // Scan results go back through ScancodeFinishResponse. A successful scan also mutes
            // the local video stream before sending; a failed one sends the code without muting.
            // Audio classes send nothing either way.
            Globals.INSTANCE.setScanCodeFinish(new ScanCodeFinishCallBack() {
                @Override
                public void onScanSuccess(String codeType, String code) {
                    if ( !Globals.INSTANCE.isAudio() ) {
                        muteLocalVideoStream();
                        new ScancodeFinishResponse(code ).send();
                    }
                }

                @Override
                public void onScanFailed(String codeType, String code) {
                    if ( !Globals.INSTANCE.isAudio() ) {
                        new ScancodeFinishResponse(code ).send();
                    }
                }
            });
        }else {
            mLayoutHandler = new PhoneLayout(mFlContinerC);
        }
        helper = new CameraVideoViewHelper(this, flFullScreenContainer);
        helper1609 = new CameraVideoViewHelper1609(this, flFullScreenContainer);
        // Looked up from the window rather than through ButterKnife; RemotePresentation mirrors
        // it.
        castView = getWindow().findViewById(R.id.fl_container);
        initObserver();
        // The label is set by uploadProblemLog when a report falls inside its five-minute window;
        // a new session sees it here and clears it.
        if (getLogLabel()) {
            getMeetingId();
            setLogLabel(false);
        }
        initCast();
        // Posting waits until the container has been laid out, so the layout handler can size the
        // Flutter area from real dimensions. Managers are initialized and registered as command
        // handlers before setupBaseUimpeUI calls startUpime.
        mFlContinerC.post(() -> {
            calcularFlutterLayout();
            DataManager.getInstance().init(mContext);
            AVManager.getInstance().init(mContext);

            // A bug report from the data manager goes through the same throttled uploadProblemLog
            // path as exec event 10.
            DataManager.getInstance().addBugReportListener(new IBugReportListener() {
                @Override
                public void onSendBugReport(String reason) {
                    UpimeLog.d(TAG, "uploadProblemLog reason: " + reason);
                    uploadProblemLog();
                }
            });

            flutterModule.addCommandHandler(DataManager.getInstance());
            flutterModule.addCommandHandler(AVManager.getInstance());
            setupBaseUimpeUI(R.id.fl_toolbar, R.id.fl_container_w);
            // Audio classes get no camera list. The isDestroyed check skips the commit if the
            // activity has already been torn down when the post runs, and commitAllowingStateLoss
            // allows the commit after state has been saved.
            if ( !Globals.INSTANCE.isAudio() ) {
                mCameraListFragment = new CameraListFragment();
                if (!this.getSupportFragmentManager().isDestroyed()) {
                    this.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.cl_camera, mCameraListFragment)
                        .commitAllowingStateLoss();
                }
            }
            // Runs after the flutter fragment and camera list transactions have been queued, with
            // the false flag.
            mLayoutHandler.dealWhiteLocation(false);
        });
        flFullScreenContainer.linkSrcView(mClCamera);

        // These two calls start the leave-detection paths: the system-dialog broadcast and the
        // system UI visibility listener.
        initBroadcast();
        initListener();
    }

    @Override
    public boolean isMobileTeaching() {
        // Only a ClassConfig can turn on mobile teaching; a null config or any other UpimeConfig
        // type gives false.
        ClassConfig config = Globals.INSTANCE.getUpimeConfig() instanceof ClassConfig ? (ClassConfig) Globals.INSTANCE.getUpimeConfig() : null ;
        if ( config != null && config.mobileTeaching ){
            return true;
        }
        return false;
    }

    /**
     * @return boolean  true 应用切换到后台 or 锁屏， false 相反
     */
    private boolean isAppOnBackground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        KeyguardManager km = (KeyguardManager)mContext.getSystemService(Context.KEYGUARD_SERVICE);

        String packageName = getApplicationContext().getPackageName();
        // The process whose name equals the package name decides the result. Any importance other
        // than foreground or visible counts as background, and a keyguard-restricted state counts
        // even when the app is visible. A null process list, or no matching process, gives false.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (int i = 0; i < appProcesses.size(); i++) {
            ActivityManager.RunningAppProcessInfo appProcess = appProcesses.get(i);
            if (TextUtils.equals(appProcess.processName, packageName)) {
                boolean isBackground = appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                boolean isLockedState = km.inKeyguardRestrictedInputMode();
                UpimeLog.i(TAG, "isBackground: " + isBackground + " , isLockedState: " + isLockedState);

                return isBackground || isLockedState;
            }
        }
        return false;
    }

    public void initBroadcast(){
        // Only ACTION_CLOSE_SYSTEM_DIALOGS with reason homekey, recentapps or fs_gesture starts
        // the leave countdown. A null reason or any other reason is ignored. exitClass only
        // schedules a later background check; nothing finishes here.
        receiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                UpimeLog.i(TAG, "onReceive action: " + action);
                if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                    String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                    UpimeLog.i(TAG, "onReceive reason: " + reason);
                    if (reason != null
                            && (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)
                            || reason.equals(SYSTEM_DIALOG_RECENT_APP)
                            || reason.equals(SYSTEM_DIALOG_FS_GESTURE))) {
                        exitClass();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Unregistered in onDestroy; the receiver field is set just before, so that check always
        // passes once this ran.
        registerReceiver(receiver,filter);
    }

    private void initListener() {
        View decorView = getWindow().getDecorView();
        if(decorView == null) {
            return;
        }

        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if(handler == null) {
                    return ;
                }
                // Any pending repeat is dropped first. If the fullscreen flag is clear, meaning
                // the bars are shown, a new repeating SYSTEM_BAR_CHANGES starts at once; if it is
                // set, the repeat simply stays stopped. For example, visibility with
                // SYSTEM_UI_FLAG_FULLSCREEN set gives showBar false.
                if(handler.hasMessages(SYSTEM_BAR_CHANGES)){
                    handler.removeMessages(SYSTEM_BAR_CHANGES);
                }
                boolean showBar = ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) ;
                if( showBar ) {
                    Message logoutMsg = new Message();
                    logoutMsg.what = SYSTEM_BAR_CHANGES ;
                    handler.sendMessage(logoutMsg);
                }
                UpimeLog.i(TAG,"System bar visibility: "+showBar);
            }
        });
    }

    /**
     * Values compared with the reason extra of ACTION_CLOSE_SYSTEM_DIALOGS in the receiver above.
     */
    final String SYSTEM_DIALOG_REASON_KEY = "reason";
    final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    final String SYSTEM_DIALOG_RECENT_APP = "recentapps";
    final String SYSTEM_DIALOG_FS_GESTURE = "fs_gesture";

    /**
     * Replaces any pending LOGOUT, so repeated calls restart the countdown instead of stacking.
     * For a non-visitor, a home press at 0 s and another at 10 s give a single background check at
     * 40 s.
     */
    private void exitClass() {
        if(handler == null) {
            return ;
        }
        if(handler.hasMessages(LOGOUT)){
            handler.removeMessages(LOGOUT);
        }
        Message logoutMsg = new Message();
        logoutMsg.what = LOGOUT;
        if ( Globals.INSTANCE.isVisitor() ){
            handler.sendMessageDelayed(logoutMsg, VISITOR_LEAVE_CLASS_DELAY);
        }else {
            handler.sendMessageDelayed(logoutMsg, LEAVE_CLASS_DELAY);
        }
    }

    public ILayoutHandler getLayoutHandler() {
        return mLayoutHandler;
    }

    @Override
    protected void setupBaseUimpeUI(int toolbarId, int contentId) {
        // Runs only once per activity: after upimeFragment is set, later calls return without
        // restarting the module.
        if (upimeFragment != null) {
            return;
        }

        // The module is started with the parameter map before buildUI creates the fragment
        // embedded into contentId.
        flutterModule.startUpime(getUpimeParams());

        // 创建 Fragment 并嵌入
        upimeFragment = flutterModule.buildUI();
        if (!this.getSupportFragmentManager().isDestroyed()) {
            this.getSupportFragmentManager().beginTransaction().replace(contentId, upimeFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected View getPreviewContainer() {
        return flPdfContainer;
    }

    @Override
    protected Map<String, Object> getUpimeParams() {
        UpimeLog.d(TAG, "getUpimeParams");
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", Globals.INSTANCE.getMeetingId());
        params.put("query", Globals.INSTANCE.getQuery());
        params.put("name", Globals.INSTANCE.getUserName());

        String token = Globals.INSTANCE.getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("access_token", token);
        } else {
            UpimeLog.w(TAG, "access_token empty");
        }

        if (Globals.INSTANCE.getMurl() != null) {
            params.put("murl", Globals.INSTANCE.getMurl());
        } else {
            UpimeLog.w(TAG, "No valid murl!!");
        }
        Uri host = Uri.parse(Globals.INSTANCE.getHost());
        params.put("env", host.getHost());

        PenSelectPopupWindow.setDefaultPen(params, Globals.INSTANCE.getUserType());
        // A skinId of -1 takes the overload without an id; the id is stored through
        // SkinHelper.setSkinId in both cases.
        if (skinId == -1) {
            SkinHelper.setDefaultTheme(params);
        } else {
            SkinHelper.setDefaultTheme(params, skinId);
        }
        SkinHelper.setSkinId(this,skinId);

        if (Globals.INSTANCE.dimension() != null) {
            params.put("dimension", Globals.INSTANCE.dimension());
        }

        params.put("screenWidth", screenWidthInDp);
        params.put("screenHeight", screenHeightInDp);
        UpimeConfig upimeConfig = Globals.INSTANCE.getUpimeConfig();
        if (upimeConfig != null) {
            upimeConfig.addConfigToMap(params);
        }

        //通知flutter支持的云盘类型
        params.put("supportCloudDiskType",Globals.INSTANCE.supportCloudDiskType());

        List<User> users = Globals.INSTANCE.getUsers();
        if (users != null) {
            // Each user becomes a plain map, with hidden sent as the string "true" or "false"
            // rather than a boolean.
            List users_list = new ArrayList();
            for (User user : users) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", user.getLoginName());
                map.put("userType", user.getRole());
                map.put("userAvatar", user.avatar);
                map.put("name", user.getName());
                map.put("hidden", user.hidden ? "true" : "false");
                users_list.add(map);
                UpimeLog.i(TAG, "add user: " + map.toString());
            }
            params.put("users", users_list);
        }
        // One-class mode reports one group; every other class reports two.
        params.put("groupCount", Globals.INSTANCE.isOneClass() ? 1 : 2);
        params.put("hideOtherClient", Globals.INSTANCE.getHideOtherClient());

        UpimeLog.i(TAG, "UpimeParams: " + params.toString());
        return params;
    }

    private void initView() {
        // The answer-page entry shows the exam fragment and hides itself; hide() later shows the
        // exam mini icon through ShowExamMiniIconMessage.
        findViewById(R.id.rl_show_answerpage).setOnClickListener(v -> {
            showTestFragment();
            v.setVisibility(View.GONE);
        });

        btnCast.setOnClickListener(v -> {
            switchCastMode();
        });
    }

    @Override
    protected void initExtra() {
        // The query is stored even when the extra is missing (null). The host is stored only when
        // present, so an earlier host in Globals survives.
        query = getIntent().getStringExtra(EXTRA_QUERY);
        Globals.INSTANCE.setQuery(query);

        String host = getIntent().getStringExtra(EXTRA_HOST);
        if (host != null) {
            Globals.INSTANCE.setHost(host);
        }
        Globals.INSTANCE.setToken(getIntent().getStringExtra(EXTRA_TOKEN));
        Globals.INSTANCE.setUserName(getIntent().getStringExtra(EXTRA_USER_NAME));
        Globals.INSTANCE.setInviteCode(getIntent().getStringExtra(EXTRA_INVITE_CODE));

        // Feature bits start from the int extra, default 0, and the boolean extras OR further bits
        // in. For example, features 1 with cast and icon tag both true gives 1 | 0x10 | 2 = 0x13,
        // that is 19.
        int features = getIntent().getIntExtra(EXTRA_FEATURES, 0);
        // 投屏功能位
        if (getIntent().getBooleanExtra(EXTRA_SUPPORT_CAST, false)) {
            features |= 0x10;
        }
        // 课堂图标标记功能位
        if (getIntent().getBooleanExtra(EXTRA_ENABLE_CLASS_ICON_TAG, false)) {
            features |= 2;
        }
        Globals.INSTANCE.setLiveClassFeatures(features);
    }

    private void calcularFlutterLayout() {
        mLayoutHandler.layoutMain();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UpimeLog.d(TAG, "onResume: " + handler.hasMessages(LOGOUT));
        // Coming back to the screen within the leave delay cancels both the pending background
        // check and the repeating system-bar message, so the class stays open.
        if(handler.hasMessages(LOGOUT)) {
            handler.removeMessages(LOGOUT);
        }
        if(handler.hasMessages(SYSTEM_BAR_CHANGES)){
            handler.removeMessages(SYSTEM_BAR_CHANGES);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UpimeLog.d(TAG, "onPause.");
    }

    @Override
    public void onBackPressed() {
        UpimeLog.d(TAG, "onBackPressed.");
        // In mobile teaching held in portrait, back is reported as BackPressedRequest and nothing
        // closes locally. Otherwise a showing red-packet dialog swallows back, and if none is
        // showing a confirmation dialog decides.
        if ( isMobileTeaching() && !landscap ){
            new BackPressedRequest().send();
        }else {
            if (RedPacketUtil.getInstance().isDialogShowing()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialogNoBg);
            View dialog_view = View.inflate(this, R.layout.dialog_liveclass_out_layout, null);
            Button button_confirm_liveclass = (Button) dialog_view.findViewById(R.id.button_confirm_liveclass);
            Button button_cancle_liveclass = (Button) dialog_view.findViewById(R.id.button_cancle_liveclass);
            builder.setView(dialog_view);
            builder.setCancelable(true);
            final AlertDialog dialog_liveclass_out = builder.create();
            dialog_liveclass_out.setCanceledOnTouchOutside(false);
            button_confirm_liveclass.setOnClickListener(v -> {
                dialog_liveclass_out.dismiss();
                hideSystemUI();
                // Confirming reports exit code 2 with the meeting id to the listener, if one is
                // set, before super.onBackPressed closes the screen; cancel only restores the
                // hidden system UI.
                if (Globals.INSTANCE.getLiveClassListener() != null ) {
                    Globals.INSTANCE.getLiveClassListener().onExited(2, Globals.INSTANCE.getMeetingId());
                }
                super.onBackPressed();
            });
            button_cancle_liveclass.setOnClickListener(view -> {
                dialog_liveclass_out.dismiss();
                hideSystemUI();
            });
            dialog_liveclass_out.show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A pending orientation report is sent only once the new configuration arrives. Any
        // orientation other than landscape is treated as portrait.
        if ( screenOrientation != null ) {
            screenOrientation.send();
            screenOrientation = null;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            landscap = true;
        }else {
            landscap = false;
        }
    }

    private void initObserver() {
        // One subscription covers four message keys, and the handler returns false for every
        // message. Exec events 2, 3 and 4 finish the screen and report exit codes 3, 2 and 1.
        // finish only schedules destruction, so Globals still holds the meeting id when the
        // listener is called.
        MessageCenter.INSTANCE.subscribe(this, (message, msgBuffer) -> {
            if ( (message instanceof ExecEventMessage )){
                ExecEventMessage eventMessage = (ExecEventMessage) message;
                final int eventCode = eventMessage.getEventCode();
                switch (eventCode) {
                    case 2:
                        finish();
                        if (Globals.INSTANCE.getLiveClassListener() != null ) {
                            Globals.INSTANCE.getLiveClassListener().onExited(3, Globals.INSTANCE.getMeetingId());
                        }
                        break;
                    case 3:
                        finish();
                        if (Globals.INSTANCE.getLiveClassListener() != null ) {
                            Globals.INSTANCE.getLiveClassListener().onExited(2, Globals.INSTANCE.getMeetingId());
                        }
                        break;
                    case 4:
                        finish();
                        if (Globals.INSTANCE.getLiveClassListener() != null ) {
                            Globals.INSTANCE.getLiveClassListener().onExited(1, Globals.INSTANCE.getMeetingId());
                        }
                        break;
                    case 5:
                        // 成员管理
                        showMembers();
                        break;
                    case 6:
                        if (Globals.INSTANCE.getResourceProvider() != null ) {
                            Globals.INSTANCE.getResourceProvider().showResourceCenter();
                        }
                        break;
                    // Codes 7 to 9 and 12 go to the inherited insert methods for a local file, a
                    // camera image, a gallery image and a screenshot.
                    case 7:
                        insertLocalFile();
                        break;
                    case 8:
                        insertImageFromCamera();
                        break;
                    case 9:
                        insertImageFromGallery();
                        break;
                    case 10:
                        // The toast shows success even when uploadProblemLog only sets the
                        // throttle label.
                        uploadProblemLog();
                        Toast.makeText(FlutterUpimeActivity.this, R.string.android_problem_upload_success, Toast.LENGTH_SHORT).show();
                        break;
                    case 11:
                        showTestFragment();
                        break;
                    case 12:
                        insertScreenShot();
                        break;
                    case 29:
                        // 截图保存到相册
                        isScreenToAlbum = true;
                        insertScreenShot();
                        break;
                    case 13:
                        // 红包雨
                        bindRedPacketCmd();
                        RedPacketUtil.getInstance().setRedBagRain();
                        break;
                    case 25:
                    {
                        // 切换屏幕方向
                        screenOrientation = new ScreenOrientation(eventMessage.getLandscap());
                        if ( eventMessage.getLandscap() == 1 ) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }else {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                        hideSystemUI();
                        break;
                    }
                    case 23:
                        // 扫码
                        if ( Globals.INSTANCE.getScanCode() != null ) {
                            // The preview is paused and the calling thread blocks for 450 ms with
                            // the TRTC engine or 200 ms otherwise, before the scanner starts with
                            // the message's meeting id. Without a scan handler in Globals, the
                            // event does nothing.
                            pausePreviewOnMobileTeach();
                            UpimeLog.d(TAG,"isTrtcEngine: "+AVManager.getInstance().isTrtcEngine());
                            if ( AVManager.getInstance().isTrtcEngine() ) {
                                timeWait(450);
                            }else {
                                timeWait(200);
                            }
                            Globals.INSTANCE.getScanCode().startScanCode("mobile_teaching",eventMessage.getMeetingId() );
                        }
                        break;
                    default:
                        break;
                }
            }else if ( message instanceof ConnectMessage ){
                onConnectMessage((ConnectMessage) message);
            }else if ( message instanceof MsgToastMessage ){
                // Toast and online-tip switches are stored per login name of the current user; if
                // getMe returns null the setting is dropped.
                User me = DataManager.getInstance().getMe();
                if ( me != null ){
                    SettingHelper.getInstance(FlutterUpimeActivity.this).setToastMessageEnable(me.getLoginName(), ((MsgToastMessage) message).isEnabled());
                }
            }else if( message instanceof OnlineToastMessage){
                User me = DataManager.getInstance().getMe();
                if ( me != null ){
                    SettingHelper.getInstance(FlutterUpimeActivity.this).setOnlineTipsEnable(me.getLoginName(), ((OnlineToastMessage) message).isEnabled());
                }
            }
            return false;
        }, new MessageKey[]{new CtrlMessageKey(1002, ConnectMessage.class),
                new CtrlMessageKey(3000, ExecEventMessage.class),
                new CtrlMessageKey(3001, MsgToastMessage.class),
                new CtrlMessageKey(3002, OnlineToastMessage.class)}
        );
    }

    private void initSubjectObserver() {
        // Each red-packet list arrives on the main thread and rebinds the command sink before
        // processing, so the current user's data is refreshed on every batch.
        SubjectManager.getInstance().subjectRedPacketMessage()
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .to( AutoDispose.autoDisposable( AndroidLifecycleScopeProvider.from( this ) ) )
                .subscribe(list -> {
                    bindRedPacketCmd();
                    RedPacketUtil.getInstance().processRedPacketMessage(list);
                });
        SubjectManager.getInstance().subjectGroupInfo()
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .to( AutoDispose.autoDisposable( AndroidLifecycleScopeProvider.from( this ) ) )
                .subscribe( (GroupSetting groupSetting) -> {
                });
    }

    private void showMembers() {
        // Looked up by tag, so repeated member requests show the one fragment instead of adding
        // copies. The first request adds it into cl_function_container under that tag.
        UserListFragment1609 mFragment = (UserListFragment1609) getSupportFragmentManager().findFragmentByTag("UserListFragment1609");
        if (mFragment != null) {
            if (!this.getSupportFragmentManager().isDestroyed()) {
                this.getSupportFragmentManager().beginTransaction().show(mFragment)
                        .commitAllowingStateLoss();
            }
        } else {
            UserListFragment1609 memberFragment = UserListFragment1609.newInstance();
            if (!this.getSupportFragmentManager().isDestroyed()) {
                this.getSupportFragmentManager().beginTransaction().add(R.id.cl_function_container, memberFragment,
                        "UserListFragment1609").commitAllowingStateLoss();
            }
        }
    }

    private void onConnectMessage(ConnectMessage message){
        // Reasons 3, 6 and 10 pick a message, show the exit dialog and release audio/video. Reason
        // 12 and any other reason leave the class running. The class-ended text set first is the
        // fallback, used only by reason 10.
        String content = getString(R.string.prompt_class_ended);
        boolean finish = true;
        switch ( message.getReasonId() ){
            case 3:
                content = getString(R.string.prompt_kicked_by_self);
                break;
            case 6:
                content = getString(R.string.prompt_kicked);
                break;
            case 10:
                content = getString(R.string.prompt_class_ended);
                break;
            case 12:
                content = getString(R.string.prompt_class_ended_by_speaker, message.getName());
                finish = false;
                break;
            default:
                finish = false;
                break;
        }
        if ( finish ){
            showExitDialog(content);
            AVManager.getInstance().release();
        }
    }

    private void initCast(){
        // Without cast support nothing is scanned. Only the first valid display with
        // FLAG_PRESENTATION gets a RemotePresentation; the break keeps it to one. With no such
        // display, isCast stays false.
        if ( !Globals.INSTANCE.supportCast() ) {
            return;
        }
        DisplayManager mDisplayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
        Display d[] = mDisplayManager.getDisplays();

        for (Display display : d) {
            if (display.isValid()) {
                if ( (display.getFlags() & Display.FLAG_PRESENTATION) == Display.FLAG_PRESENTATION ){
                    RemotePresentation remotePresentation = new RemotePresentation(this, display, this);
                    remotePresentation.show();
                    isCast = true;
                    upimeMapView.setMapView(flContainer);
                    break;
                }
            }
        }
    }

    /**
     * Each branch changes views only when the button's visibility actually changes. The map view
     * is hidden in both branches.
     */
    private void showCastButton( boolean show ){
        if ( !isCast ){
            return;
        }

        if ( show ){
            if ( btnCast.getVisibility() != View.VISIBLE ) {
                btnCast.setVisibility(View.VISIBLE);
                upimeMapView.setVisibility(View.GONE);
            }
        }else {
            if ( btnCast.getVisibility() == View.VISIBLE ) {
                btnCast.setVisibility(View.GONE);
                upimeMapView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Toggles the map's mode and hides it in mode 1, showing it in every other mode.
     */
    private void switchCastMode(){
        if ( !isCast ){
            return;
        }
        upimeMapView.switchMode();
        if ( upimeMapView.getMode() == 1 ){
            upimeMapView.setVisibility(View.GONE);
        }else {
            upimeMapView.setVisibility(View.VISIBLE);
        }
    }

    private void showTestFragment() {
        // Making examLayout visible before the replace gives the fragment a visible container; the
        // tag lets it be found as TestFragment.
        if (testFragment == null) {
            testFragment = new AnswerAndStatisticsFragment();
            testFragment.setAnswerPageEvent(this);
        }
        examLayout.setVisibility(View.VISIBLE);
        if (!this.getSupportFragmentManager().isDestroyed()) {
            this.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.examLayout, testFragment, "TestFragment")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Hides only the container; the fragment stays attached, so its state survives until exit.
     */
    @Override
    public void hide() {
        examLayout.setVisibility(View.GONE);
        new ShowExamMiniIconMessage().send();
    }

    @Override
    public void exit() {
        //结束
        if (DataManager.getInstance().getQuiz().isStarting() ) {
            GroupOperationDialog dialog = new GroupOperationDialog( this );
            dialog.setContent(R.string.general_prompt, R.string.end_exam_tips);
            dialog.setOkContent( R.string.general_ok );
            dialog.setClickOKButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    testFragment.endQuiz();
                    dialog.dismiss();
                    examLayout.setVisibility(View.GONE);
                    if (!FlutterUpimeActivity.this.getSupportFragmentManager().isDestroyed()) {
                        FlutterUpimeActivity.this.getSupportFragmentManager().beginTransaction()
                                .remove(testFragment)
                                .commitAllowingStateLoss();
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            examLayout.setVisibility(View.GONE);
            if (!this.getSupportFragmentManager().isDestroyed()) {
                this.getSupportFragmentManager().beginTransaction().remove(testFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public CameraVideoViewHelper getCameraVideoHelper() {
        return helper;
    }

    @Override
    public CameraVideoViewHelper1609 getCameraVideoHelper1609() {
        return helper1609;
    }

    @Override
    protected void onDestroy() {
        // Command handlers are removed before their managers are released, and all handler
        // messages are cleared, so no delayed LOGOUT reaches finish after destruction.
        // super.onDestroy runs last.
        UpimeLog.i(TAG, "FlutterUpimeActivity onDestroy.");
        RedPacketUtil.getInstance().closeDialog();
        Globals.INSTANCE.resetMeetingConfig();
        Globals.INSTANCE.setLiveClassListener(null);

        SdkNative.getInstance().removeWebviewCallback();
        flutterModule.removeCommandHandler(DataManager.getInstance());
        flutterModule.removeCommandHandler(AVManager.getInstance());
        DataManager.getInstance().release();
        AVManager.getInstance().release();
        HeaderManager.getInstance().release();
        ImageUtil.getInsatnce().onRecycleBitmap();

        if (receiver != null){
            unregisterReceiver(receiver);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public void uploadProblemLog() {
        UpimeLog.d(TAG,"uploadProblemLog");
        // Uses the stored time, not the sendLogTime field. Within 300 000 ms of the last recorded
        // send, the label and meeting id are stored instead and the time is left alone. For
        // example, last send 1 000 000 and now 1 120 000 gives 120 000 < 300 000, so the label is
        // set; a stored 0 always records the current time.
        if (getSendLogTime() != 0L && System.currentTimeMillis() - getSendLogTime() < (5 * 60 * 1000)) { //5min
            setLogLabel(true);
            setMeetingId(Globals.INSTANCE.getMeetingId());
        } else {
            setSendLogTime(System.currentTimeMillis());
        }
    }

    public void setSendLogTime(long time) {
        // Kept in the private "logs" preferences file; apply writes asynchronously, so the value
        // is readable at once but reaches disk later.
        SharedPreferences.Editor edit = getPref().edit();
        edit.putLong("sendLogTime", time);
        edit.apply();
    }

    public Long getSendLogTime() {
        return getPref().getLong("sendLogTime", 0);
    }

    public SharedPreferences getPref() {
        // Created on first use and cached for the activity's lifetime.
        if (pref == null) {
            pref = getSharedPreferences("logs", MODE_PRIVATE);
        }
        return pref;
    }

    public void setLogLabel(boolean flag) {
        // Boolean key "logs" in the file also named "logs"; init reads it and clears it.
        SharedPreferences.Editor edit = getPref().edit();
        edit.putBoolean("logs", flag);
        edit.apply();
    }

    public boolean getLogLabel() {
        return getPref().getBoolean("logs", false);
    }

    public void setMeetingId(String meetingId) {
        SharedPreferences.Editor edit = getPref().edit();
        edit.putString("meetingId", meetingId);
        edit.apply();
    }

    public String getMeetingId() {
       // Returns the empty string when no meeting id has been stored.
       return  getPref().getString("meetingId", "");
    }

    @Override
    protected void onPrepareCamera() {
        // Audio classes skip all of this. Mobile teaching pauses the preview first. Phones then
        // block the current thread for 450 ms with the TRTC engine or 200 ms otherwise; tablets do
        // not wait.
        if (!Globals.INSTANCE.isAudio()) {
            if (isMobileTeaching()) {
                AVManager.getInstance().pausePreviewInMobileTeach();
            }
            boolean isTabletDevice = isTablet();
            UpimeLog.d(TAG, "onPrepareCamera: " + isTabletDevice + " isTrtcEngine: " + AVManager.getInstance().isTrtcEngine());
            if (!isTabletDevice) {
                if (AVManager.getInstance().isTrtcEngine()) {
                    timeWait(450);
                } else {
                    timeWait(200);
                }
            }
            UpimeLog.d(TAG, "onPrepareCamera end: " + isTabletDevice);

        }
    }

    private void timeWait(int time) {
        // Starts a thread that sleeps for time milliseconds and joins it, so the caller blocks for
        // about that long. An interruption of either thread is printed and ends the wait early.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private boolean isTablet() {
        boolean is_tablet = false;
        // Only the size bits of screenLayout are compared. Large and xlarge count as a tablet;
        // small, normal and undefined do not.
        int screenSize = (mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);

        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                is_tablet = true;
                break;
        }
        return is_tablet ;
    }

    private void pausePreviewOnMobileTeach(){
        // Audio classes have no video preview, so nothing is paused for them.
        if (!Globals.INSTANCE.isAudio()) {
            AVManager.getInstance().pausePreviewInMobileTeach();
        }
    }

    protected void muteLocalVideoStream() {
        if (!Globals.INSTANCE.isAudio()) {
            AVManager.getInstance().muteLocalVideoStream();
        }
    }

    @Override
    protected void onFinishCamera() {
        // Sends ExecStateRequest 21 when the camera step finishes.
        new ExecStateRequest(21).send();
    }

    public void showEndClass(){
        GroupOperationDialog dialog = new GroupOperationDialog( this );

        String text = null;
        // The remaining time is the stored end time minus now, formatted by Res.getSurplusTime.
        // Without an end time, a generic text is shown instead.
        Long endTimeInMills = Globals.INSTANCE.getEndTimeInMillis() ;
        if ( endTimeInMills != null ) {
            String time = Res.getSurplusTime(this, endTimeInMills - System.currentTimeMillis() );
            text = getString(R.string.end_class_time_format, time );
        }else {
            text = getString(R.string.end_class_time);
        }
        dialog.setContent( getString( R.string.general_prompt ), text );
        dialog.setOkContent( R.string.end_class );
        dialog.setClickOKButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK sends NoParametersMessageRequest 8 before dismissing the dialog and finishing
                // the screen.
                new NoParametersMessageRequest(8).send();
                dialog.dismiss();
                finish();
            }
        });
        dialog.setCanceledOnTouchOutside( false );
        dialog.show();
    }

    public void showRestDialog(boolean isMute, boolean isListener) {
        // Own permissions are disabled before the dialog appears. The size is set after show, on
        // the dialog's window, to 280 by 210 dp. When muted, ClassDisableRequest 16 is sent as
        // well.
        closeMyPermission(true);
        classRestDialog = new ClassRestDialog1609(FlutterUpimeActivity.this, R.style.customDialog, isMute,isListener);
        classRestDialog.show();

        //set width & height of dialog
        Window dialogWindow = classRestDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = Res.dp2px(this,280);
        lp.height = Res.dp2px(this,210);
        dialogWindow.setAttributes(lp);
        if (isMute) {
            new ClassDisableRequest(16).send();
            return;
        }
    }

    public void continueClass(boolean isBreaked) {
        // Dismisses any rest dialog and clears the reference, then re-enables own permissions.
        // Listeners do not send ClassEnableRequest 16.
        if (classRestDialog != null && classRestDialog.isShowing()) {
            classRestDialog.dismiss();//结束休息，回到上课
            classRestDialog = null;
        }
        closeMyPermission(false);
        if (!DataManager.getInstance().getMe().isListener()) {
            new ClassEnableRequest(16).send();
        }
    }

    private void closeMyPermission(boolean classBreak) {
        // Applies to the current user with argument 1. Status 3 is used in audio classes and 7
        // otherwise; a break sends DisableRequest and resuming sends EnableRequest.
        User mCurUser = DataManager.getInstance().getMe();
        if (classBreak) {
            if ( Globals.INSTANCE.isAudio()) {
                new DisableRequest(mCurUser.getLoginName(), 1).setStatus(3).send();
            }else {
                new DisableRequest(mCurUser.getLoginName(), 1).setStatus(7).send();
            }
        } else {
            if ( Globals.INSTANCE.isAudio()) {
                new EnableRequest(mCurUser.getLoginName(), 1).setStatus(3).send();
            }else {
                new EnableRequest(mCurUser.getLoginName(), 1).setStatus(7).send();
            }
        }
    }


    private void bindRedPacketCmd( ) {
        // Reads the current user on every call, so a later batch or rain event uses fresh listener
        // and login data.
        boolean isListener = DataManager.getInstance().getMe().isListener();
        String loginName = DataManager.getInstance().getMe().getLoginName();
        RedPacketUtil.getInstance().setMessage(isListener, loginName, this);
        RedPacketUtil.getInstance().setRedPacketCmd(this);
    }

    @Override
    public void sendSetCmd(int type, int mSecond, int money) {
        // Layout is 32, 3, type, duration, money, sender login name. The duration is converted
        // from seconds to milliseconds, so mSecond 10 goes out as 10000.
        List<Object> object = new ArrayList<>();
        object.add(32);
        object.add(3);
        object.add(type);
        object.add(mSecond * 1000);
        object.add(money);
        object.add(DataManager.getInstance().getMe().getLoginName());
        RedPacketRainRequest request = new RedPacketRainRequest(object);
        request.send();
    }

    @Override
    public void sendCloseCmd() {
        // Sub-command 6 after the leading 32, with no further fields.
        List<Object> object = new ArrayList<>();
        object.add(32);
        object.add(6);
        RedPacketRainRequest request = new RedPacketRainRequest(object);
        request.send();
    }

    @Override
    public void sendScoreCmd( ) {
        // Sub-command 1 after the leading 32, with no further fields.
        List<Object> object = new ArrayList<>();
        object.add(32);
        object.add(1);
        RedPacketRainRequest request = new RedPacketRainRequest(object);
        request.send();
    }

    @Override
    public void sendStartCmd( ) {
        // Sub-command 4 after the leading 32, with no further fields.
        List<Object> object = new ArrayList<>();
        object.add(32);
        object.add(4);
        RedPacketRainRequest request = new RedPacketRainRequest(object);
        request.send();
    }

    @Override
    public void updateScore(List<RankingBean> rankingBeans) {
        // A null or empty list returns without publishing anything. Zero scores are skipped. The
        // current user's total is published once per matching entry, while other users are updated
        // silently when found. For example, own score 5 with an entry of 3 publishes 8. The whole
        // list is published at the end.
        if (rankingBeans == null || rankingBeans.size() == 0) {
            return;
        }
        for (RankingBean bean : rankingBeans) {
            if (bean.score != 0) {
                User curUser = DataManager.getInstance().getMe();
                if (TextUtils.equals(curUser.getLoginName(), bean.loginName)) {
                    curUser.score += bean.score;
                    SubjectManager.getInstance().publicRedpacketScore(curUser.score);
                } else {
                    User user = DataManager.getInstance().getUserByLoginName(bean.loginName);
                    if (user != null) {
                        user.score += bean.score;
                    }
                }
            }
        }
        SubjectManager.getInstance().publishRedpacketAllScore(rankingBeans);
    }

    private void classBreak( boolean isBreak ){
        // true continues the class; false opens the rest dialog unmuted, with the current user's
        // listener flag.
        if ( isBreak ){
            continueClass( false );
        }else {
            showRestDialog( false,DataManager.getInstance().getMe().isListener() );
        }
    }

    @Override
    public void resolveWordAndExcel(UpimeObject upimeObject) {
        // Only String info is handled; other types are ignored. Paths starting with http get an
        // unsupported-type toast, and every other path is previewed locally.
        if ( upimeObject.info instanceof String) {
            String path = (String) upimeObject.info;
            if (path.startsWith("http")) {
                Toast.makeText(this, R.string.unsupport_file_type, Toast.LENGTH_SHORT).show();
            } else {
                pdfPreview(upimeObject);
            }
        }
    }

    @Override
    protected void pdfPreview(UpimeObject upimeObject) {
        // Previews are handled by the Flutter side, not by flPdfContainer directly.
        previewPdfInFlutter(upimeObject);
    }

    /**
     * 远端显示的 Presentation
     */
    private final class RemotePresentation extends Presentation {
        FlutterUpimeActivity activity;

        public RemotePresentation(Context context, Display display, FlutterUpimeActivity activity) {
            super(context, display);
            this.activity = activity;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_upime_cast);
            MirrorView mirrorView = (MirrorView) findViewById(R.id.mv_upime);
            mirrorView.setV(castView);
        }
    }

    public Observable<List<String>> getInviteCode() {
        return null;
    }
}
