/*
 * Hosts a whiteboard session screen: startup waits until camera, microphone and storage
 * permissions are granted, then init starts the Flutter module, and subclasses call
 * setupBaseUimpeUI to place a toolbar and the board fragment. Each resume registers this activity
 * in Globals as the current board, so onFinishLocalFile and other callers reach insertObject
 * through that reference. insertObject routes content by its numeric type to request or message
 * objects that are sent onward; remote files are downloaded first, and Office files are converted
 * to PDF and shown in a page-picking preview. A MessageCenter subscription keeps the theme and
 * media counters current, and those counters cap how much audio, video and screen sharing
 * insertObject accepts.
 */
package com.briretix.plasoliveclassandroidsdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.Globals;
import cn.briretix.GlobalsKt;
import cn.briretix.api.HttpUtils;
import cn.briretix.bridge.TimeoutRequestResult;
import cn.briretix.bridge.msg.CTMessage;
import cn.briretix.bridge.msg.CtrlMessageKey;
import cn.briretix.bridge.msg.InsertExcelMessage;
import cn.briretix.bridge.msg.InsertPdfMessage;
import cn.briretix.bridge.msg.InsertWordMessage;
import cn.briretix.bridge.msg.Message;
import cn.briretix.bridge.msg.MessageCenter;
import cn.briretix.bridge.msg.MessageObserver;
import cn.briretix.bridge.msg.ThemeMessage;
import cn.briretix.server.req.dealtool.ConvertToPdfRequest;
import cn.briretix.server.req.dealtool.InsertAVRequest;
import cn.briretix.server.req.dealtool.InsertImageRequest;
import cn.briretix.server.req.dealtool.InsertImagesRequest;
import cn.briretix.server.req.dealtool.InsertPPTRequest;
import cn.briretix.server.req.dealtool.PreviewPdfRequest;
import cn.briretix.upime.IResourceProvider;
import cn.briretix.upime.UpimeBoard;
import cn.briretix.upime.UpimeConfig;
import cn.briretix.upime.UpimeObject;

import com.briretix.plasoliveclassandroidsdk.fragment.PdfPreview;
import com.briretix.plasoliveclassandroidsdk.fragment.ToolBar;
import com.briretix.plasoliveclassandroidsdk.skin.SkinHelper;
import com.briretix.plasoliveclassandroidsdk.skin.SkinInflaterFactory;
import com.briretix.plasoliveclassandroidsdk.util.CommUtil;
import com.briretix.plasoliveclassandroidsdk.util.ImageUtil;
import com.briretix.plasoliveclassandroidsdk.view.data.SkinBean;
import com.briretix.plasoliveclassandroidsdk.view.v2.GroupOperationDialog;
import com.briretix.plogger.upime.UpimeLog;

import io.flutter.plugin.common.MethodChannel;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.soulwolf.image.picturelib.PictureFrom;
import net.soulwolf.image.picturelib.PictureProcess;
import net.soulwolf.image.picturelib.listener.OnPicturePickListener;
import net.soulwolf.image.picturelib.listener.OnShotListener;

/**
 * Subclasses supply the session parameters and the PDF preview container. Everything that uses
 * mPictureProcess or the flutter module assumes init has already run.
 */
public abstract class BaseUpimeActivity extends BriretixFFActivity implements UpimeBoard {

    /**
     * Holds the runtime subclass's simple name, so log lines name the concrete activity rather
     * than this base class.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Requested together at startup. checkUpimeNeedPermissions tests each of these one by one, so
     * a permission added here also needs a check there, or init would run without it.
     */
    private static final String[] PERMISSIONS = new String[]{ Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE };
    /**
     * Request code for the startup permission request. Only a denial under this code opens the
     * go-to-settings dialog.
     */
    private static final int REQUEST_PERMISSION = 1000;
    /**
     * Request code for the document picker opened by insertLocalFile. onActivityResult hands its
     * result to onFinishLocalFile.
     */
    private static final int REQ_OPEN_LOCAL_FILE = 10;
    /**
     * Intent extra that init reads into skinId. It defaults to -1 when the extra is missing.
     */
    public static final String EXTRA_SKIN_ID = "extra_skin_id";

    /**
     * Both are set to this in onCreate. mContext is later used for toasts and to start and stop
     * ScreenShotService.
     */
    protected Activity mActivity;
    protected Context mContext;
    protected boolean mIsPad;
    protected ToolBar toolBar;
    /**
     * Real display size in dp, system bars included, computed once in onCreate. For example,
     * 2560x1600 px at density 2.0 gives 1280x800 dp.
     */
    protected double screenWidthInDp;
    protected double screenHeightInDp;
    /**
     * Created in init, so gallery, camera, crop and screenshot paths must not run before
     * permissions are granted and init has completed. onDestroy shuts it down.
     */
    private PictureProcess mPictureProcess;
    /**
     * The audio, video and screen-share counters are overwritten by message 2004. insertObject
     * compares their sum with the maximum media count before it accepts audio or video.
     */
    protected int videoCount = 0;
    protected int audioCount = 0;
    protected int screenShareCount = 0;
    /**
     * Set only when message 2004 carries a fifth parameter. It is not counted in the media cap.
     */
    protected int smallBoardCount = 0;
    protected int skinId = -1;
    /**
     * Built lazily once and reused, so repeated denials show the same dialog instead of stacking
     * new ones.
     */
    private AlertDialog permissionTipDialog;

    /**
     * Registered only after the user grants screen capture, and unregistered by itself after the
     * first matching broadcast.
     */
    private BroadcastReceiver mScreenReceiver;
    /**
     * Static, so they are shared by every instance. The screenshot receiver passes
     * mMediaProjection to screenShot and stops it after each shot.
     */
    public static MediaProjectionManager mProjectionManager;
    public static MediaProjection mMediaProjection;
    public static final int REQUEST_MEDIA_PROJECTION = 10001;

    /**
     * Broadcast action the screenshot receiver listens for. SHOT_PATH is the extra key that
     * carries the saved screenshot's file path.
     */
    public static String SCREEN_INTENT = "com.briretix.screenshot";

    public static String SHOT_PATH = "shotPath";

    /**
     * When true, the next screenshot broadcast captures the view to the album instead of inserting
     * an image. It is reset after every broadcast and when capture consent is cancelled.
     */
    protected boolean isScreenToAlbum = false;

    /**
     * Hook for subclasses to read their launch extras. It runs immediately before init on both
     * startup paths, so fields it sets are visible inside init.
     */
    protected void initExtra() {

    }

    /**
     * Installing the skin factory before super.onCreate lets it take part in every view inflated
     * afterwards, including the base class's layout.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        SkinInflaterFactory.setFactory(this);
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;

        // FLAG_SECURE makes the system block screenshots and screen recording of this window.
        // getScreenShotPermission lifts it temporarily for the in-app capture.
        if (isForbiddenRecordScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);
        screenWidthInDp = metrics.widthPixels / metrics.density;
        screenHeightInDp = metrics.heightPixels / metrics.density;
        // If any permission is missing, init is deferred to onRequestPermissionsResult. That path
        // calls init with null, so savedInstanceState is not passed on.
        if (!checkUpimeNeedPermissions()) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSION);
        } else {
            initExtra();
            init(savedInstanceState);
        }
    }

    /**
     * Re-reads the configuration flag on every call and returns false when no configuration has
     * been loaded yet.
     */
    public boolean isForbiddenRecordScreen() {
        if (Globals.INSTANCE.getUpimeConfig() != null) {
            UpimeLog.i(TAG,"forbiddenRecordScreen:  "+Globals.INSTANCE.getUpimeConfig().getFobiddenRecordScreen());
            return Globals.INSTANCE.getUpimeConfig().getFobiddenRecordScreen();
        } else {
            return false;
        }
    }

    /**
     * The request code is ignored here. Init always receives a null bundle on this path.
     */
    private void onPermissionGranted(int permissionCode) {
        initExtra();
        init(null);
    }

    /**
     * Denials under any other request code are ignored, so no dialog appears for them.
     */
    private void onPermissionNotGranted(int permissionCode) {
        if (permissionCode == REQUEST_PERMISSION) {
            showPermissionTipDialog();
        }
    }

    /**
     * The dialog cannot be cancelled. Its settings button opens this app's details page and
     * finishes the activity, so the screen is rebuilt when the user comes back after granting.
     */
    private void showPermissionTipDialog() {
        if (permissionTipDialog == null) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_no_permission_in_upime, null);
            dialogView.findViewById(R.id.tvGotoSetting).setOnClickListener(view -> {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                finish();
            });
            permissionTipDialog = new AlertDialog.Builder(this, R.style.Dialog_FullScreen)
                    .setCancelable(false)
                    .setView(dialogView)
                    .create();
        }
        if (!permissionTipDialog.isShowing()) {
            permissionTipDialog.show();
        }
    }

    /**
     * Runs once permissions are in place. It records the device kind and skin id, starts the
     * Flutter module without the second option, creates the picture helper, keeps immersive mode,
     * and subscribes to theme and media-count messages.
     */
    protected void init(Bundle savedInstanceState) {
        mIsPad = CommUtil.isPad(this);
        skinId = getIntent().getIntExtra(EXTRA_SKIN_ID, -1);
        flutterModule.init(this, false);
        mPictureProcess = new PictureProcess(this);
        // The FULLSCREEN bit being cleared means the system bars reappeared, for example after a
        // swipe. Re-hiding them keeps the board in immersive mode.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    hideSystemUI();
                }
            }
        });
        // Type 2000 is decoded as ThemeMessage. Type 2004 is registered without a class, and
        // cmdObserver casts it to CTMessage. onDestroy ends this subscription.
        MessageCenter.INSTANCE.subscribe(this, cmdObserver, new CtrlMessageKey(2000, ThemeMessage.class),
                new CtrlMessageKey(2004));
    }

    /**
     * Returns false at the first missing permission and logs only that one. For example, if both
     * camera and audio are missing, only camera is logged.
     */
    private boolean checkUpimeNeedPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            UpimeLog.e(TAG, "permission needed: " + Manifest.permission.CAMERA);
            return false;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            UpimeLog.e(TAG, "permission needed: " + Manifest.permission.RECORD_AUDIO);
            return false;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            UpimeLog.e(TAG, "permission needed: " + Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return false;
        }
        return true;
    }

    /**
     * Dispatches on the numeric type registered in init and returns false for both types.
     */
    private MessageObserver cmdObserver = new MessageObserver() {
        @Override
        public boolean onMessage(Message message, MethodChannel.Result result) {
            if (message.getType() == 2000) {
                handleThemeChanged((ThemeMessage) message);
            } else if (message.getType() == 2004) {
                handleMediaCountChanged((CTMessage) message);
            }
            return false;
        }
    };

    /**
     * Parameter index 0 is not read; indexes 1 to 3 are audio, video and screen share. For
     * example, params [x, 1, 2, 0] give audio 1, video 2, screen 0. Fewer than four elements or a
     * non-Integer value throws here.
     */
    private void handleMediaCountChanged(CTMessage msg) {
        audioCount = (Integer) msg.messageParams().get(1);
        videoCount = (Integer) msg.messageParams().get(2);
        screenShareCount = (Integer) msg.messageParams().get(3);
        if (msg.messageParams().size() > 4) {
            smallBoardCount = (Integer) msg.messageParams().get(4);
        }
        UpimeLog.i(TAG, String.format("Media count changed. audio:%d, video:%d, screen:%d, Max:%d", audioCount, videoCount, screenShareCount, CommUtil.getMaxMediaCount(this)));
    }

    private void handleThemeChanged(ThemeMessage msg) {
        // Both a Java null and the literal text "null" are normalised to an empty string before
        // the skin is matched, and the raw message is logged.
        if (msg.getBorderImage() == null || "null".equals(msg.getBorderImage())) {
            msg.setBorderImage("");
            UpimeLog.e(TAG, "server sends themmessage: " + msg.toString());
        }
        // If no skin matches, the current skin stays in place and only an error is logged.
        SkinBean skin = msg.getMatchedSkin();
        if (skin != null) {
            SkinHelper.setSkin(this, skin);
            UpimeLog.d(TAG, "Theme changed");
        } else {
            UpimeLog.e(TAG, "No matched theme");
        }
    }

    /**
     * Holds the single exit dialog so a new prompt can replace one that is already showing.
     */
    private GroupOperationDialog dialog;

    /**
     * Any exit dialog already showing is dismissed first, so only the newest message is visible.
     * The new dialog cannot be cancelled and has no cancel button, so tapping exit, which finishes
     * the activity, is its way out.
     */
    protected void showExitDialog(String content) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new GroupOperationDialog(this);
        dialog.setContent(getString(R.string.general_prompt), content);
        dialog.setCancelable(false);
        dialog.setOkContent(R.string.exit);
        dialog.setClickOKButton(view -> {
            dialog.dismiss();
            finish();
        });
        dialog.hideCancel();
        dialog.show();
    }

    /**
     * IMMERSIVE_STICKY lets the user pull the bars out briefly. Together with the listener
     * installed in init, the bars are hidden again whenever they return.
     */
    public void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        // Remember that you should never show the action bar if the
                        // status bar is hidden, so hide that too if necessary.
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    public boolean isPad() {
        return mIsPad;
    }

    /**
     * Subclasses return true to make insertObject route types 4 and 5 as 8 and 9.
     */
    public boolean isMobileTeaching() {
        return false;
    }

    /**
     * Runs its body only when neither the toolbar nor the board fragment exists yet, so a repeated
     * call does nothing. upimeFragment and flutterModule are inherited fields.
     * commitAllowingStateLoss avoids a crash after the state is saved, and the isDestroyed checks
     * skip commits once the manager is torn down.
     */
    protected void setupBaseUimpeUI(int toolBarId, int UpimeId) {
        if (toolBar == null && upimeFragment == null) {
            // The module is started with the subclass's parameters before buildUI is asked for the
            // board fragment.
            flutterModule.startUpime(getUpimeParams());
            toolBar = ToolBar.getToolBar();
            if (!getSupportFragmentManager().isDestroyed()) {
                getSupportFragmentManager().beginTransaction().replace(toolBarId, toolBar).commitAllowingStateLoss();
            }
            upimeFragment = flutterModule.buildUI();
            if (!getSupportFragmentManager().isDestroyed()) {
                getSupportFragmentManager().beginTransaction().replace(UpimeId, upimeFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the screen on while the board is in the foreground; onStop clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        BaseUpimeActivity currentActivity = this;
        // Posts the fullscreen flag and registers this activity as the current board. The
        // WeakReference stops Globals from keeping a destroyed activity alive, and onDestroy
        // clears the reference as well.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UpimeLog.i(TAG, "fullScreen onUiThread.");
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                Globals.INSTANCE.setCurrentUpimeBoard(new WeakReference<UpimeBoard>(currentActivity));
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        // The board reference and the subscription are removed before super.onDestroy. Any
        // exception during teardown is only printed, so a teardown failure does not crash the app.
        try {
            Globals.INSTANCE.setCurrentUpimeBoard(null);
            MessageCenter.INSTANCE.unsubscribe(cmdObserver);
            super.onDestroy();
            if (mPictureProcess != null) {
                mPictureProcess.shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request counts as granted only if no entry in grantResults differs from
     * PERMISSION_GRANTED. An empty array leaves granted true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = true;
        int i = 0;
        int len = grantResults.length;
        while (i < len) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
            i++;
        }
        if (granted) {
            onPermissionGranted(requestCode);
        } else {
            onPermissionNotGranted(requestCode);
        }
    }

    /**
     * Results are checked in a fixed order: screen-capture consent, then the file picker, then
     * camera codes 1105 and 1106. Those camera codes call onFinishCamera whatever the result, and
     * any RESULT_OK result is then also forwarded to the picture helper.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEDIA_PROJECTION) {
            if (resultCode == Activity.RESULT_OK) {
                // The consent result and data are passed to ScreenShotService. The receiver is
                // registered before the service starts, so its broadcast is not missed. API 26 and
                // above require startForegroundService for this start.
                Intent service = new Intent(this, ScreenShotService.class);
                service.putExtra("resultCode", resultCode);
                service.putExtra("data", data);
                registerShotBroadcast();
                if (Build.VERSION.SDK_INT >= 26) {
                    mContext.startForegroundService(service);
                } else {
                    mContext.startService(service);
                }
            } else {
                // Cancelled consent clears the album flag, so the next capture defaults to
                // inserting the image.
                isScreenToAlbum = false;
                UpimeLog.d(TAG, "onActivityResult media project cancel.");
            }
            return;
        }
        if (requestCode == REQ_OPEN_LOCAL_FILE) {
            // data is null when the picker is cancelled, and onFinishLocalFile then does nothing.
            onFinishLocalFile(data);
            return;
        }
        if (requestCode == 1105
                || requestCode == 1106) {
            onFinishCamera();
        }
        if (resultCode == Activity.RESULT_OK) {
            mPictureProcess.onProcessResult(requestCode, resultCode, data);
        }
    }

    /**
     * Resolves a path and MIME type from the picked document and stops silently if either is null.
     * Files over the length threshold are rejected with a toast. The rest become a UpimeObject
     * that is handed to the current board's insertObject.
     */
    protected void onFinishLocalFile(Intent data) {
        if (data != null) {
            UpimeLog.d(TAG, "onActivityResult data:" + data);
            Uri uri = data.getData();
            String filePath = CommUtil.getPath(mContext, uri);
            String mimeType = data.resolveType(mContext);
            UpimeLog.d(TAG, "onActivityResult filePath: " + filePath + ", mimeType: " + mimeType);
            if (mimeType != null && filePath != null) {
                if(CommUtil.isLongFileLength(filePath)) {
                    Toast.makeText(mContext, R.string.exceed_file_length_threshold, Toast.LENGTH_SHORT).show();
                    return;
                }
                UpimeObject uperObject = new UpimeObject();
                uperObject.title = CommUtil.getFileNameByPath(filePath);
                uperObject.info = filePath;
                uperObject.type = UpimeObject.getSupportedType(mimeType);
                // Types 4 and 5 are flagged for PDF conversion, which resolveWordAndExcel checks
                // before it calls the conversion service.
                if (uperObject.type == 4 || uperObject.type == 5) {
                    uperObject.shouldConvertToPdf = true;
                }
                // The configured parse type picks the PPT route. For example, pptType 17 turns
                // type 1 into 10, which insertNewPPT handles; 21 gives 11; any other value leaves
                // type 1 for insertPPT.
                if (uperObject.type == 1) {
                    // PPT type is remapped according to the configured PPT parse type
                    if (Globals.INSTANCE.getUpimeConfig() != null) {
                        UpimeConfig upimeConfig = Globals.INSTANCE.getUpimeConfig();
                        if (upimeConfig.getPptType() == 17) {
                            uperObject.type = 10;
                        } else if (upimeConfig.getPptType() == 21) {
                            uperObject.type = 11;
                        }
                    }
                }
                if (uperObject.type != -1) {
                    UpimeBoard upimeBoard = null;
                    // After onResume this reference points at this activity, so the object usually
                    // comes back into insertObject here.
                    if (Globals.INSTANCE.getCurrentUpimeBoard() != null) {
                        upimeBoard = Globals.INSTANCE.getCurrentUpimeBoard().get();
                    }
                    if (upimeBoard != null) {
                        upimeBoard.insertObject(uperObject);
                    } else {
                        UpimeLog.e(TAG, "onActivityResult insert fail, No UpimeBoard found");
                    }
                } else {
                    UpimeLog.e(TAG, "onActivityResult unsupported file type: " + mimeType);
                    Toast.makeText(mContext, R.string.unsupport_file_type, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    protected void onPrepareCamera() {
    }

    protected void onFinishCamera() {
    }

    /**
     * The wildcard type combined with EXTRA_MIME_TYPES limits the picker to the supported MIME
     * types. The result arrives under REQ_OPEN_LOCAL_FILE.
     */
    protected void insertLocalFile() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] mimeTypes = UpimeObject.getSupportedTypeArray();
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(intent, REQ_OPEN_LOCAL_FILE);
    }

    /**
     * Returns false only for null info or a full media cap. Otherwise it returns true at once and
     * does the routing in a task posted to the UI thread, so true does not mean the content was
     * inserted.
     */
    @Override
    public boolean insertObject(UpimeObject upimeObject) {
        UpimeLog.d(TAG, "insertObject..." + upimeObject);
        if (upimeObject.info == null) {
            UpimeLog.e(TAG,"insertObject. Invalid object info.");
            return false;
        }
        // Closes the resource center, if one is registered, before inserting, so the picker is not
        // left open over the board.
        if (Globals.INSTANCE.getResourceProvider() != null) {
            Globals.INSTANCE.getResourceProvider().dismissResourceCenter();
        }

        // Types 6 and 7 are audio and video. For example, with a maximum of 4, audio 1, video 2
        // and screen 1 sum to 4, which is at least 4, so the object is rejected. The toast is
        // posted because this method may be called off the UI thread.
        if (upimeObject.type == 7
                || upimeObject.type == 6) {
            // media exceed check
            int maxMediaCount = CommUtil.getMaxMediaCount(this);
            if (audioCount + videoCount + screenShareCount >= maxMediaCount) {
                UpimeLog.w(TAG, "Exceeding the max media count:" + maxMediaCount);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, R.string.exceed_max_media_count, Toast.LENGTH_SHORT).show();
                    }
                });
                return false;
            }
        }
        // A separate object carries only the routing type, so the mobile-teaching remap never
        // changes the caller's type. The cases below still read info and title from the original.
        UpimeObject upimeObject2 = new UpimeObject();
        upimeObject2.type = upimeObject.type;
        if (isMobileTeaching()) {
            if (upimeObject.type == 4) {
                upimeObject2.type = 8;
            }
            if (upimeObject.type == 5) {
                upimeObject2.type = 9;
            }
        }

        // Read once on the calling thread. Mode 1 sends PDF, Word and Excel as messages, and any
        // other value previews them locally.
        int openFileMode = Globals.INSTANCE.getOpenFileMode();
        
        runOnUiThread(() -> {
            // Types not listed here are accepted and then ignored without a message.
            switch (upimeObject2.type) {
                case 10:
                    insertNewPPT(upimeObject.info, upimeObject.title);
                    break;
                case 11:
                    insertISpringPPT(upimeObject.info, upimeObject.title);
                    break;
                case 1:
                    insertPPT(upimeObject.info, upimeObject.title);
                    break;
                case 2:
                    // Info is known to be non-null here. The "http" prefix test also matches https
                    // addresses.
                    String info2 = upimeObject.info.toString();
                    if (TextUtils.isEmpty(info2)) {
                        UpimeLog.w(TAG, "Insert image error: info is null");
                        return;
                    }
                    if(info2.startsWith("http")) {
                        // 处理网路文件
                        showLoading();
                        // The saved file takes its name from the URL's last segment; for example,
                        // a URL ending in /files/b.png is saved as b.png. After download, the
                        // image follows the same crop-and-insert path as a local file.
                        downloadFile(info2, Uri.parse(info2).getLastPathSegment(), new DownloadFileCallback() {
                            @Override
                            public void onSuccess(String filePath) {
                                hideLoading();
                                dealImageAndInsert(filePath);
                            }

                            @Override
                            public void onError() {
                                hideLoading();
                                Toast.makeText(BaseUpimeActivity.this, R.string.file_download_fail, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        dealImageAndInsert(info2);
                    }
                    break;
                case 3:
                    // In preview mode a non-String info is ignored without a message.
                    if (openFileMode == 1) {
                        new InsertPdfMessage(upimeObject.info, upimeObject.title, upimeObject.totalsPages).send();
                    } else {
                        if (upimeObject.info instanceof String) {
                            String path = (String) upimeObject.info;
                            if (path.startsWith("http")) {
                                // 处理网络文件, 先下载到本地再预览
                                showLoading();
                                downloadFile(path, Uri.parse(path).getLastPathSegment(), new DownloadFileCallback() {
                                    @Override
                                    public void onSuccess(String filePath) {
                                        hideLoading();
                                        // The caller's object is changed to point at the
                                        // downloaded copy so the preview opens the local file.
                                        upimeObject.info = filePath;
                                        pdfPreview(upimeObject);
                                    }

                                    @Override
                                    public void onError() {
                                        hideLoading();
                                        Toast.makeText(BaseUpimeActivity.this, R.string.file_download_fail, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                // 处理本地文件
                                pdfPreview(upimeObject);
                            }
                        }
                    }
                    break;
                case 4:
                case 5:
                    if (openFileMode == 1) {
                        // Word and Excel files are sent in mode 1 as a PDF message with a page
                        // count of 0.
                        new InsertPdfMessage(upimeObject.info, upimeObject.title, 0).send();
                    } else {
                        resolveWordAndExcel(upimeObject);
                    }
                    break;
                case 8:
                    if (openFileMode == 1) {
                        new InsertWordMessage(upimeObject.info, upimeObject.title).send();
                    } else {
                        // The toast shows the original type, for example 4 when mobile teaching
                        // remapped it to 8.
                        Toast.makeText(this, getString(R.string.file_type_error, upimeObject.type), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 9:
                    if (openFileMode == 1) {
                        new InsertExcelMessage(upimeObject.info, upimeObject.title).send();
                    } else {
                        Toast.makeText(this, getString(R.string.file_type_error, upimeObject.type), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 6:
                case 7:
                    // The original type picks the media kind: 7 is sent as video and 6 as audio.
                    insertAV(upimeObject.info, upimeObject.type == 7, upimeObject.title);
                    break;
            }
        });
        return true;
    }

    /**
     * Remote Office files are rejected. A local file without the conversion flag goes straight to
     * preview. Otherwise a signature is requested with op 1, and the file is sent to
     * ConvertToPdfRequest. A String result is treated as the converted PDF's address, downloaded
     * and previewed.
     */
    protected void resolveWordAndExcel(UpimeObject upimeObject) {
        if (upimeObject.info instanceof String) {
            String path = (String) upimeObject.info;
            if (path.startsWith("http")) {
                // 处理网络文件
                Toast.makeText(this, R.string.unsupport_file_type, Toast.LENGTH_SHORT).show();
            } else {
                // 处理本地文件
                if (!upimeObject.shouldConvertToPdf) {
                    pdfPreview(upimeObject);
                    return;
                }
                IResourceProvider resourceProvider = Globals.INSTANCE.getResourceProvider();
                // Returns before showLoading is called, so no spinner is left on screen when no
                // provider is registered.
                if (resourceProvider == null) {
                    UpimeLog.e(TAG, "resourceProvider not found");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                // 1：office文件转换
                params.put("op", 1);
                // The spinner is shown before the async signature query, so every branch below
                // must call hideLoading.
                showLoading();
                resourceProvider.signQuery(params, s -> {
                    UpimeLog.d(TAG, "signQuery " + s);
                    if (!TextUtils.isEmpty(s)) {
                        // The conversion may take up to 600000 ms, which is ten minutes, before
                        // onTimeout fires.
                        new ConvertToPdfRequest(s, path).send(new TimeoutRequestResult(600000) {
                            @Override
                            public void success(Object object) {
                                super.success(object);
                                UpimeLog.d(TAG, "convertToPdf success: " + object);
                                if(object instanceof String) {
                                    // 下载服务器解析过的pdf文件, 再进行预览和插入操作
                                    Uri uri = Uri.parse(path);
                                    // The converted PDF is saved under the source file's last path
                                    // segment. For example, /sdcard/docs/report.docx is saved as
                                    // report.docx.
                                    downloadFile(object.toString(), uri.getLastPathSegment(), new DownloadFileCallback() {
                                        @Override
                                        public void onSuccess(String filePath) {
                                            hideLoading();
                                            upimeObject.info = filePath;
                                            pdfPreview(upimeObject);
                                        }

                                        @Override
                                        public void onError() {
                                            hideLoading();
                                            Toast.makeText(BaseUpimeActivity.this, R.string.file_download_fail, Toast.LENGTH_SHORT).show();                                        }
                                    });
                                } else {
                                    hideLoading();
                                    Toast.makeText(BaseUpimeActivity.this, R.string.file_parse_fail, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onTimeout() {
                                hideLoading();
                                Toast.makeText(BaseUpimeActivity.this, R.string.file_parse_fail, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void error(@Nullable String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                                super.error(errorCode, errorMessage, errorDetails);
                                hideLoading();
                                Toast.makeText(BaseUpimeActivity.this, R.string.file_parse_fail, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        hideLoading();
                        Toast.makeText(this, R.string.file_parse_fail, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Can be called even when the spinner was never created or is already hidden.
     */
    private void hideLoading() {
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private Dialog loadingDialog;
    /**
     * One dialog is built lazily and reused. Its transparent window background leaves only the
     * progress bar visible.
     */
    private void showLoading() {
        if(loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setView(new ProgressBar(this))
                    .create();
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        loadingDialog.show();
    }

    /**
     * The path is URL-encoded as UTF-8, and the raw path is used if encoding fails. The extension
     * comes from the response's content subtype; for example, application/pdf gives pdf, which is
     * appended only when the name lacks it. Without an explicit event, AutoDispose ends the stream
     * at the event that matches the lifecycle state at subscription time.
     */
    private void getPdf(String path, String filename, DownloadFileCallback callback) {
        UpimeLog.d(TAG, "getPdf: " + path);
        String filter = path;
        try {
            filter = URLEncoder.encode(path, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpUtils.INSTANCE.fileService().getPdf(filter)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .to(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(BaseUpimeActivity.this)
                ))
                .subscribe(responseBody -> {
                    UpimeLog.d(TAG, "getPdf: " + responseBody.contentType());
                    String ext = responseBody.contentType().subtype();
                    String pdfName = filename;
                    if(!pdfName.endsWith(ext)) {
                        pdfName += "." + ext;
                    }
                    String pdfPath = CommUtil.getDownloadFilePath(this, pdfName);
                    GlobalsKt.saveToFile(responseBody.byteStream(), pdfPath);
                    runOnUiThread(() -> {
                        if(callback != null) {
                            callback.onSuccess(pdfPath);
                        }
                    });
                }, throwable -> {
                    UpimeLog.d(TAG, "getPdf error: " + throwable);
                    runOnUiThread(() -> {
                        if(callback != null) {
                            callback.onError();
                        }
                    });
                });
    }

    /**
     * Download and file write run on the io scheduler, and both callbacks are posted back to the
     * UI thread. AutoDispose ends the subscription at onDestroy, so a download still running when
     * the activity is destroyed is cancelled and neither callback runs.
     */
    private void downloadFile(String path, String filename, DownloadFileCallback callback) {
        System.out.println("downloadFile: " + path);
        HttpUtils.INSTANCE.fileService().downloadWithObservable(path)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .to(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(BaseUpimeActivity.this, Lifecycle.Event.ON_DESTROY)
                ))
                .subscribe(responseBody -> {
                    // contentType is only logged here. The name the caller passed decides the
                    // file's extension.
                    UpimeLog.d(TAG, "downloadFile: " + responseBody.contentType());
                    String localImageFilePath = CommUtil.getDownloadFilePath(this, filename);
                    UpimeLog.d(TAG, "downloadFile: localImageFilePath: " + localImageFilePath);
                    GlobalsKt.saveToFile(responseBody.byteStream(), localImageFilePath);
                    runOnUiThread(() -> {
                        if(callback != null) {
                            callback.onSuccess(localImageFilePath);
                        }
                    });
                }, throwable -> {
                    UpimeLog.d(TAG, "throwable " + throwable);
                    runOnUiThread(() -> {
                        if(callback != null) {
                            callback.onError();
                        }
                    });
                });
    }

    @Override
    public boolean exit(String reason) {
        // Finishing the activity leads to onDestroy, which clears the current-board reference. The
        // method returns true every time.
        UpimeLog.d(TAG, "exit with reason " + reason);
        finish();
        return true;
    }

    /**
     * The three PPT inserts differ only in the parser constant and number passed. This one is used
     * for type 1. It returns true without waiting for the send result.
     */
    protected boolean insertPPT(Object listPPTImage, String title) {
        UpimeLog.d(TAG, "Insert PPT: " + listPPTImage + ", " + title);
        new InsertPPTRequest(listPPTImage, title, InsertPPTRequest.MICRO_SOFT_PPT, 1).send();
        return true;
    }

    /**
     * Used for type 10, which onFinishLocalFile produces when the configured pptType is 17, the
     * number passed here.
     */
    protected boolean insertNewPPT(Object listPPTImage, String title) {
        UpimeLog.d(TAG, "Insert New PPT: " + listPPTImage + ", " + title);
        new InsertPPTRequest(listPPTImage, title, InsertPPTRequest.NEW_DX_PPT, 17).send();
        return true;
    }

    /**
     * Used for type 11, which onFinishLocalFile produces when the configured pptType is 21, the
     * number passed here.
     */
    protected boolean insertISpringPPT(Object listPPTImage, String title) {
        UpimeLog.d(TAG, "Insert ISpring PPT: " + listPPTImage + ", " + title);
        new InsertPPTRequest(listPPTImage, title, InsertPPTRequest.I_SPRING_PPT, 21).send();
        return true;
    }

    /**
     * Extension point for every preview path in this class. By default it opens the native
     * fragment preview, and a subclass can redirect it, for example to previewPdfInFlutter.
     */
    protected void pdfPreview(UpimeObject upimeObject) {
        previewPdf(upimeObject);
    }

    protected void previewPdfInFlutter(UpimeObject upimeObject) {
        UpimeLog.d(TAG, "Insert PDF : " + upimeObject);
        PreviewPdfRequest request = new PreviewPdfRequest();
        // The cast requires info to be a file path String.
        request.path = (String) upimeObject.info;
        request.title = upimeObject.title;
        request.type = upimeObject.type;
        request.send();
    }

    protected boolean insertAV(Object avInfo, boolean isVideo, String title) {
        UpimeLog.d(TAG, "Insert AV: " + avInfo + ", " + title);
        InsertAVRequest request = new InsertAVRequest();
        request.avInfo = avInfo;
        request.isVideo = isVideo;
        request.title = title;
        request.send();
        return true;
    }

    /**
     * The suffix test ignores case, so a.GIF is inserted as is, without cropping. Any other image
     * goes through the crop screen, and its result arrives in mPicturePickListener.
     */
    protected void dealImageAndInsert(String imagePath) {
        if (imagePath.toLowerCase().endsWith(".gif")) {
            insertImage(imagePath);
        } else {
            mPictureProcess.cropImageFile(new File(imagePath), mPicturePickListener);
        }
    }

    /**
     * Shared by the gallery, camera, crop and screenshot paths. It uses only the first returned
     * path and sends that image with its bitmap size.
     */
    private OnPicturePickListener mPicturePickListener = new OnPicturePickListener() {
        @Override
        public void onSuccess(List<String> paths) {
            String path = paths.get(0);
            // A .temp result is renamed to .jpg before its size is read; for example, /x/img.temp
            // becomes /x/img.jpg. replace changes every occurrence of .temp in the path, and the
            // rename result is not checked.
            if (!TextUtils.isEmpty(path) && path.endsWith(".temp")) {
                String newFilePath = path.replace(".temp", ".jpg");
                File newFile = new File(path);
                File targetFile = new File(newFilePath);
                newFile.renameTo(targetFile);
                path = newFilePath;
            }
            // size[0] is used as width and size[1] as height.
            int[] size = ImageUtil.getBitmapSize(path);
            InsertImageRequest insertImageRequest = new InsertImageRequest();
            insertImageRequest.path = path;
            insertImageRequest.width = size[0];
            insertImageRequest.height = size[1];
            insertImageRequest.send();
        }

        @Override
        public void onError(Exception cause) {
            UpimeLog.e(TAG, cause);
        }
    };


    /**
     * setupBaseUimpeUI passes this map to the Flutter module's startUpime.
     */
    protected abstract Map<String, Object> getUpimeParams();

    /**
     * The container needs a view id, because the preview fragment is placed and found by that id.
     */
    protected abstract View getPreviewContainer();

    /**
     * Refuses to open a second preview while the container still holds a fragment, so
     * hidePdfPreview must run before the next preview. The commit is asynchronous, so setting the
     * callback after it still takes effect before the fragment reports any selection.
     */
    protected void previewPdf(UpimeObject upimeObject) {
        if (getSupportFragmentManager().findFragmentById(getPreviewContainer().getId()) != null) {
            UpimeLog.e(TAG, "Failed to preview PDF. Please finish activity immediately after calling insertObject()");
            return;
        }

        PdfPreview fragment = PdfPreview.newInstance((String) upimeObject.info);
        View container = getPreviewContainer();
        container.setVisibility(View.VISIBLE);
        if (!getSupportFragmentManager().isDestroyed()) {
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment, "pdfPreview").commitAllowingStateLoss();
        }
        fragment.setCallback(new PdfPreview.Callback() {
            @Override
            public void onPageSelected(List<PdfPreview.PdfItem> data) {
                int size = data.size();
                if (size > 1) {
                    insertPDFs(data);
                } else if (size == 1) {
                    insertOnePagePDF(data.get(0));
                } else {
                    UpimeLog.w(TAG, "No PDF page is selected!!");
                }
            }

            @Override
            public void onClose() {
                hidePdfPreview();
            }
        });
    }

    /**
     * Removing the fragment, and not just hiding the container, is what lets previewPdf's guard
     * accept the next preview.
     */
    protected void hidePdfPreview() {
        View container = getPreviewContainer();
        container.setVisibility(View.GONE);
        Fragment fragment = getSupportFragmentManager().findFragmentById(container.getId());
        if (fragment != null && !getSupportFragmentManager().isDestroyed()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * A single page is inserted as an ordinary image with the page's own size.
     */
    protected void insertOnePagePDF(PdfPreview.PdfItem pdfItem) {
        InsertImageRequest request = new InsertImageRequest();
        request.path = pdfItem.path;
        request.width = pdfItem.width;
        request.height = pdfItem.height;
        request.send();

        hidePdfPreview();
    }

    /**
     * Paths keep selection order. Width and height are each taken from the first page where that
     * value is non-zero; for example, pages 0x0, 800x600 and 1024x768 give 800x600.
     */
    protected void insertPDFs(List<PdfPreview.PdfItem> data) {
        InsertImagesRequest insertImageRequest = new InsertImagesRequest();
        List<String> listPath = new ArrayList<>();
        for (PdfPreview.PdfItem pdfItem : data) {
            listPath.add(pdfItem.path);
            if (insertImageRequest.width == 0) {
                insertImageRequest.width = pdfItem.width;
            }
            if (insertImageRequest.height == 0) {
                insertImageRequest.height = pdfItem.height;
            }
        }
        insertImageRequest.listPath = listPath;
        insertImageRequest.send();

        hidePdfPreview();
    }

    /**
     * Empty or null paths are ignored. Other paths are sent with their decoded bitmap size,
     * without cropping.
     */
    protected void insertImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        InsertImageRequest uploadWhiteBoardImagesRequest = new InsertImageRequest();
        uploadWhiteBoardImagesRequest.path = path;
        int[] size = ImageUtil.getBitmapSize(path);
        uploadWhiteBoardImagesRequest.width = size[0];
        uploadWhiteBoardImagesRequest.height = size[1];
        uploadWhiteBoardImagesRequest.send();
    }

    /**
     * Picks one gallery picture with cropping enabled and no fixed orientation. The result goes to
     * mPicturePickListener through onActivityResult.
     */
    protected void insertImageFromGallery() {
        mPictureProcess.setPictureFrom(PictureFrom.GALLERY);
        mPictureProcess.setClip(true);
        mPictureProcess.setMaxPictureCount(1);
        mPictureProcess.setOrientation(Configuration.ORIENTATION_UNDEFINED);
        mPictureProcess.execute(mPicturePickListener);
    }

    /**
     * onPrepareCamera runs before the camera opens, and onFinishCamera runs when result code 1105
     * or 1106 returns.
     */
    protected void insertImageFromCamera() {
        onPrepareCamera();
        mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
        mPictureProcess.setClip(true);
        mPictureProcess.setMaxPictureCount(1);
        mPictureProcess.execute(mPicturePickListener);
    }

    /**
     * Only asks for capture consent. The image itself arrives later through the broadcast
     * registered in onActivityResult.
     */
    protected void insertScreenShot() {
        getScreenShotPermission();
    }

    /**
     * Writes JPEG at quality 100. IO errors are printed and the method returns without reporting
     * failure.
     */
    protected void saveBitmap(Bitmap bitmap, String path) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing below API 23. The secure flag is lifted before consent so the capture is not
     * blank, and the receiver sets it again after the shot.
     */
    private void getScreenShotPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            mProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            if (isForbiddenRecordScreen()) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
            if(mProjectionManager != null) {
                startActivityForResult(mProjectionManager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
            }
        }
    }

    /**
     * On SCREEN_INTENT, album mode captures the R.id.main view through the projection and only
     * logs the outcome. Otherwise the saved file is cropped and inserted. Either way, the receiver
     * then unregisters itself, stops the service and projection, and restores the secure flag.
     */
    private void registerShotBroadcast() {
        mScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                UpimeLog.i(TAG, "onReceive action: " + action);
                if (SCREEN_INTENT.equals(action)) {
                    if (isScreenToAlbum) {
                        mPictureProcess.screenShot(findViewById(R.id.main), mMediaProjection, new OnShotListener() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                UpimeLog.i(TAG, "screenShot onSuccess.");
                            }

                            @Override
                            public void onFailed() {
                                UpimeLog.i(TAG, "screenShot onFailed.");
                            }
                        });
                        UpimeLog.i(TAG, "screen shot to album.");
                    } else {
                        // ScreenShotService is expected to put the saved file path under
                        // SHOT_PATH.
                        String savePath = intent.getStringExtra(SHOT_PATH);
                        if (!TextUtils.isEmpty(savePath)) {
                            dealImageAndInsert(savePath);
                        } else {
                            UpimeLog.e(TAG, "savePath is null.");
                        }
                    }
                    // Unregistering after the first shot means each consent yields exactly one
                    // capture.
                    unResigterShotBroadcast();
                    if (mMediaProjection != null) {
                        mMediaProjection.stop();
                    }
                    if (isForbiddenRecordScreen()) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    }
                }
                // Runs for every broadcast this receiver gets, so album mode never carries over to
                // the next capture.
                isScreenToAlbum = false;
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(SCREEN_INTENT);
        registerReceiver(mScreenReceiver, filter);
    }

    private void unResigterShotBroadcast() {
        // unregisterReceiver throws if the receiver is not registered. The only caller is the
        // receiver itself, so it is registered when this runs.
        unregisterReceiver(mScreenReceiver);
        mContext.stopService(new Intent(this, ScreenShotService.class));
    }
    
    /**
     * Result of a file download. Both methods are called on the UI thread, so implementations can
     * touch views and dialogs directly.
     */
    interface DownloadFileCallback {
        void onSuccess(String filePath);
        
        void onError();
    }
}
