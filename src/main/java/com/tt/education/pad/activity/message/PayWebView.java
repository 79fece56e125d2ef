/*
 * Hosts a web payment page for one charge and lets that page hand off to an external payment app
 * or save a screenshot of itself. initPay configures the WebView, registers this activity as the
 * script object "android", and loads the payment page with the charge, parent and school ids in
 * its query. The WebViewClient records each page's URL in currentUrl as loading starts. The script
 * entry points pay and saveAlbum compare that URL's scheme and host with PAY_PAGE_URL and do
 * nothing on any other page.
 */
package com.tt.education.pad.activity.message;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.constans.App;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class PayWebView extends BaseActivity {

    /**
     * Base of the page loaded in initPay, and the reference that isPayPage compares the current
     * page against.
     */
    private static final String PAY_PAGE_URL = "https://pay.school.example/h5payment/#/payment";

    private WebView webView;
    /**
     * Written in onPageStarted on the UI thread and read by the script interface methods, which
     * run on the WebView's bridge thread. volatile makes the latest value visible across both
     * threads.
     */
    private volatile String currentUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payweb);
        initPay();
    }


    private void initPay() {
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
        webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true); // 允许访问文件
        if (Build.VERSION.SDK_INT >= 26) {
            webSettings.setSafeBrowsingEnabled(true);
        }
        webSettings.setDomStorageEnabled(true); // 设置适应Html5
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDatabaseEnabled(true); // 开启 database storage API 功能
        webSettings.setGeolocationEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        // Every method of this activity annotated with @JavascriptInterface becomes callable from
        // page script as window.android; only pay and saveAlbum carry the annotation.
        webView.addJavascriptInterface(this, "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                try {
                    // URLs containing "platformapi/startapp" are parsed as intent URIs and started
                    // as browsable with no fixed component, and any parse or start failure is
                    // swallowed. Because this method returns false for every URL, the WebView also
                    // loads the URL itself.
                    if (url.contains("platformapi/startapp")) {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);

                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recording the URL here is what lets isPayPage check the page before honouring
                // later script calls.
                currentUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }
        });
        // The charge id comes from MessageInfoActivity's payment callback, where it was checked to
        // be non-empty.
        String chargeId = getIntent().getExtras().getString("chargeId");

        webView.loadUrl(PAY_PAGE_URL + "?chargeId=" + chargeId + "&parentId=" + BcUtils.getPid() + "&schoolId=" + BcUtils.getStudentInfo().getSchId() + "&phone=1");
        Log.i("支付地址", "http://www.school.example/h5payment/#/payment?chargeId=" + chargeId + "&parentId=" + BcUtils.getPid() + "&schoolId=" + BcUtils.getStudentInfo().getSchId()+ "&phone=1");

    }

    private boolean isPayPage() {
        String url = currentUrl;
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri payPage = Uri.parse(PAY_PAGE_URL);
        return payPage.getScheme().equalsIgnoreCase(page.getScheme())
                && payPage.getHost().equalsIgnoreCase(page.getHost());
    }

    /**
     * Expects a JSON string with "type" and "url" keys; bad JSON or a missing key ends in the
     * caught JSONException. Type "3" loads url in this WebView when checkAliPayInstalled is true,
     * "4" hands url to Tools.goToWechatApplet, "5" opens it through startActivityCMB, and any
     * other type does nothing.
     */
    @JavascriptInterface
    public void pay(String messages) {
        if (!isPayPage()) {
            return;
        }
        try {
            JSONObject object = new JSONObject(messages);
            String type = object.getString("type");
            String url = object.getString("url");
            if (type.equals("3")) {
                if ((checkAliPayInstalled(this))) {//这里建议先检查一下手机里面是否安装了支付宝客户端
                    // loadUrl is posted to the UI thread because this method runs on the script
                    // bridge thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            webView.loadUrl(url);

                        }
                    });
                } else {
                    toast("未安装支付宝应用");
                }
            } else if (type.equals("4")) {
                Tools.goToWechatApplet(this, url);
            }  else if (type.equals("5")) {
                startActivityCMB(url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("支付宝", "支付" + messages);
    }


    /**
     * True when some installed activity resolves an ACTION_VIEW intent for the alipays URI. It
     * only checks resolution and starts nothing.
     */
    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }


    @JavascriptInterface
    public void saveAlbum() {
        if (!isPayPage()) {
            return;
        }
        GetandSaveCurrentImage();
    }

    /**
     * Rebuilds the WebView's drawing cache so the bitmap shows the current content, then writes it
     * under DCIM/Camera in external storage with a millisecond timestamp in the file name. Only
     * when isMIUI is false is the file also inserted into MediaStore and a toast shown. Any
     * exception is printed and dropped.
     */
    private void GetandSaveCurrentImage() {
        webView.destroyDrawingCache();
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        Bitmap bitmap = webView.getDrawingCache();

        try {
            File file1 = new File(Environment.getExternalStorageDirectory(), "/DCIM/Camera");
            String fileName = System.currentTimeMillis() + "jietu.jpg";
            File file = new File(file1, fileName);
            if(!file1.exists()) {
                file1.mkdirs();//创建
            }
            FileOutputStream os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
            os.flush();
            os.close();
            if(!isMIUI()){
                try {
                    MediaStore.Images.Media.insertImage(getContentResolver(),
                            file.getAbsolutePath(), fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"));
                sendBroadcast(intent);
                //弹窗提醒
                Toast.makeText(PayWebView.this, "截屏已保存", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * True only when Build.MANUFACTURER equals the literal below, compared without regard to case.
     */
    public static boolean isMIUI() {
        String manufacturer = Build.MANUFACTURER;
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }
//调起招行app
        public void startActivityCMB(String url) {
            // Opens url with ACTION_VIEW only if some activity resolves it, and otherwise shows a
            // toast. Parse or start failures are printed and dropped.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                if (intent.resolveActivity(App.getContext().getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    toast("请您先下载招商银行APP");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

}
