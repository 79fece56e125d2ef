/*
 * Hosts a WebView from the com.tencent.smtt SDK that shows an exam page, whose address arrives in
 * the examUrl extra, and lets that page call back into the activity. onCreate asks for storage and
 * audio permissions through reflection, then calls webviewload. webviewload configures the view,
 * registers this activity as the script object android and loads the page. The page can close the
 * screen, switch between landscape and portrait, or show a toast instead of opening a mini
 * program. init and initFinish drive the core setup through QbSdk and TbsDownloader, and call
 * webviewload again once a core is ready.
 */
package com.tt.education.pad.activity.home;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tt.education.pad.R;
import com.tt.education.pad.utils.Tools;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AikebaoWebViewActivity extends AppCompatActivity {
    private WebView webView;
    /**
     * Runtime permissions asked for at start. INTERNET is granted at install time on Android, so
     * usually only the other three can reach the dialog.
     */
    protected String[] needPermissions = new String[]{

            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Request code that ties onRequestPermissionsResult back to checkPermissions.
     */
    private final int PERMISSON_REQUESTCODE = 0;
    public final String TAG = "WordReadHelper";
    /**
     * True once a core is reported usable. It is set by onInstallFinish and by the result in
     * onViewInitFinished, and initFinish starts a download only while it is false.
     */
    private boolean mInit = false;
    private CountDownTimer countDownTimer;
    private final String TBS_INIT_KEY = "tbs_init_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aiwebview);
        checkPermissions(needPermissions);
        webView = findViewById(R.id.webview);
         // Loads the page right away with whatever core is available at that moment.
         webviewload();
    }

    /**
     * Collects every permission that is not granted, or for which the system says a rationale
     * should be shown, so one the user refused before is asked again. The checks go through
     * reflection. Any failure ends the loop silently and returns what was gathered so far. Below
     * API 23, or with an older target SDK, the list is always empty.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            String.class);

                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {
                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {
            }

        }
        return needRequestPermissonList;
    }

    /**
     * True only if every result is granted. An empty array, which Android delivers when the
     * request is interrupted, also counts as granted, so no toast appears.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requests only the permissions that findDeniedPermissions returned, calling
     * requestPermissions through reflection. Any error thrown is swallowed, so the page still
     * loads without the dialog.
     */
    private void checkPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});

                    method.invoke(this, array, PERMISSON_REQUESTCODE);
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);

        // A refusal shows the not-enabled toast only for this screen's request code. The page
        // keeps running either way.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(paramArrayOfInt)) {
                Toast.makeText(this, "未开启权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Called from page script as android.openApp(). It closes this screen and opens nothing.
     */
    @JavascriptInterface
    public void openApp() {
        finish();
    }


    /**
     * Applies resetSdk before initX5Environment, so those settings are already in place. It then
     * registers a listener that retries or reloads as the core downloads and installs.
     */
    public void init() {
        resetSdk();
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                // Any finish code other than 100 goes to initFinish, which restarts the download
                // only while no core is ready and none is downloading.
                if (i != 100) {
                    initFinish();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                Log.d(TAG, "=========load" + i);
            }

            @Override
            public void onInstallFinish(int i) {
                //内核初始化完成，可能为系统内核，也可能为系统内核
                mInit = true;
                Log.d(TAG, "=========finish" + i);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                // Only install code 200 reloads the page. mInit is set to true above for every
                // install result.
                if (i == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webviewload();
                        }
                    });
                }
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.d(TAG, "=========progress" + i);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }


        });

        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                //x5內核初始化完成
                Log.e(TAG, "X5加载内核完成");
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                // mInit equals isX5 from here on. In the else branch it is false, so that branch
                // depends only on whether a download is running: it starts one through initFinish,
                // or reloads the page on the current core while a download is in progress.
                mInit = isX5;
                Log.e(TAG, "X5加载内核是否成功:" + isX5);
                if (isX5) {
                    webviewload();
                } else {
                    if (!mInit && !TbsDownloader.isDownloading()) {
                        initFinish();
                    } else {
                        webviewload();
                    }
                }
            }
        });
    }

    /**
     * Shared SDK settings: two boolean flags passed through initTbsSettings, plus permission to
     * download the core without Wi-Fi. initFinish applies them again right after QbSdk.reset, so
     * the fresh download uses the same settings.
     */
    private void resetSdk() {
        HashMap map = new HashMap();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.setDownloadWithoutWifi(true);
    }

    /**
     * Starts a clean core download only when no usable core is known and none is downloading, so
     * repeated calls never stack downloads. It returns mInit as it stood, so true means a core was
     * already reported ready and nothing was started.
     */
    public boolean initFinish() {
        if (!mInit && !TbsDownloader.isDownloading()) {
            QbSdk.reset(this);
            resetSdk();
            TbsDownloader.startDownload(this);
        }
        return mInit;
    }

    /**
     * Can run several times, from onCreate and from SDK callbacks. Each run applies the settings
     * again, registers the bridge again and reloads examUrl from the start.
     */
    private void webviewload() {
        webView.setWebChromeClient(new WebChromeClient() {
            /*进度条变化*/
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            //授权相机、麦克风的权限
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Grants every resource the page requests without asking the user. Below API 21
                // the request is left unanswered.
                if (Build.VERSION.SDK_INT >= 21) {
                    request.grant(request.getResources());
                }
            }
        });
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);//允许javaScript脚本
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(true);
        }
        settings.setDomStorageEnabled(true); // 启用本地存储
        settings.setMediaPlaybackRequiresUserGesture(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许加载混合内容
            settings.setMixedContentMode(0);
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 其他细节操作
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH); //提高渲染的优先级
        settings.setSupportMultipleWindows(true); //支持多窗口
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持内容重新布局
        settings.setDatabaseEnabled(true);//启用或禁用 WebView 的数据库存储 API
        settings.setAppCacheEnabled(true); //启用或禁用 WebView 的 Application 缓存 API
        settings.setGeolocationEnabled(true); //使用JavaScript定位
        settings.setSupportMultipleWindows(true);
        // Exposes this activity's @JavascriptInterface methods to page script under the name
        // android. Only those annotated methods can be called from the page.
        webView.addJavascriptInterface(AikebaoWebViewActivity.this, "android");
        // The launch extras must carry an examUrl string.
        String url = getIntent().getExtras().getString("examUrl");
        //获取作答的地址
        webView.loadUrl(url);
    }

    @JavascriptInterface
    public void openLandscapeScreen() {
        // Lets the page force landscape. exitLandscapeScreen below switches back to sensor-driven
        // portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @JavascriptInterface
    public void exitLandscapeScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @JavascriptInterface
    public void toMiniProgram() {
        // The page's mini-program link has no target on the tablet, so only a toast is shown.
        Tools.toast("平板端不支持跳转小程序，请下载手机端");
    }
}
