/*
 * Shows an exam page inside the SDK's WebView, with the title and page address taken from the
 * "examName" and "examUrl" intent extras. initactivity configures the WebView settings, including
 * JavaScript, DOM storage, multiple windows, file access and caching, before loading the URL. It
 * also exposes the activity to page scripts under the name "android".
 */
package com.tt.education.pad.activity.home;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;

/**
 * 课程测试
 */

public class TriaExamActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_triaexam);
        initactivity();
    }

    private void initactivity() {
        TextView cd_txt_title = (TextView) findViewById(R.id.cd_txt_title);
        webView = findViewById(R.id.webview);

        // Both extras must be present in the bundle, because getExtras() is dereferenced here
        // without a null check.
        cd_txt_title.setText(getIntent().getExtras().getString("examName"));

        String examUrl = getIntent().getExtras().getString("examUrl");

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);

        // Media on the page plays only after a user gesture.
        settings.setMediaPlaybackRequiresUserGesture(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许混合内容
            settings.setMixedContentMode(0);
        }
        // 打开App的 本地文件
        settings.setAllowFileAccess(true);
        // 设置支持安全浏览
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(true);
        }

        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportMultipleWindows(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setSupportMultipleWindows(true);


        // Page scripts reach this activity through the global name "android".
        webView.addJavascriptInterface(this, "android");

        // The page is loaded only after all settings are applied, so they take effect for the
        // first page.
        webView.loadUrl(examUrl);



        // 返回上一页
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                // Leaving always reports RESULT_OK, whatever happened in the page.
                finish();
            }
        });
    }

}
