/*
 * Loads the URL from the "sign" extra in an in-app WebView, with JavaScript, DOM storage and
 * gesture-free media playback enabled. The system back key walks the page history before closing
 * the screen. The top-left back button closes at once with RESULT_OK. The WebView is destroyed
 * together with the activity.
 */
package com.tt.education.pad.activity.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;

/**
 * Web page of a scanned code or a shared link: loads the "sign" extra as the URL.
 */
public class WebviewActivity extends BaseActivity {

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webview = (WebView) findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("sign"));
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button sets RESULT_OK; leaving through the system back key keeps the
                // default result, RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press after onDestroy has cleared the field.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView and drops the reference so that the page and its views are not kept
        // after the activity is gone.
        super.onDestroy();
        if (webview != null) {
            webview.destroy();
            webview = null;
        }
    }
}
