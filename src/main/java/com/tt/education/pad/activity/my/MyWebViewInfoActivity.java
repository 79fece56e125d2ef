/*
 * Shows one of two server pages in a WebView, chosen by the "type" extra. The title and the
 * address are both picked from the same flag.
 */
package com.tt.education.pad.activity.my;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.constans.Constants;
import com.tt.education.pad.utils.Tools;

/** Shows the user agreement (extra type "1") or the privacy policy (type "2") from the server. */
public class MyWebViewInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywebviewinfo);
        // Only the exact string "2" selects the privacy policy. A missing extra or any other value
        // shows the user service agreement.
        boolean privacy = "2".equals(getIntent().getStringExtra("type"));
        Tools.title_init(this, privacy ? "隐私政策" : "用户服务协议");
        WebView webView = findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView. JavaScript is left at
        // the WebView default, which is off.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(privacy ? Constants.YINSIZHENGCE : Constants.FUWUXIEYI);
    }
}
