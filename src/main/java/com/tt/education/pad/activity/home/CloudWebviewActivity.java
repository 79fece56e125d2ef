/*
 * Plays a recorded class in a WebView by loading a player page with the intent's "sign" extra
 * appended as the l query parameter, with JavaScript enabled and zoom turned off. The close button
 * returns RESULT_OK, and onDestroy releases the WebView.
 */
package com.tt.education.pad.activity.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.utils.Tools;

public class CloudWebviewActivity extends BaseActivity {

    private WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloudwebview);
        webview =(WebView) findViewById(R.id.webview);
        Tools.getYunyingBc();
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(false);
        //设置是否支持缩放
        settings.setSupportZoom(false);
        //设置是否支持多窗口
        settings.setSupportMultipleWindows(true);
        webview.addJavascriptInterface(this,"android");
        // Callers must supply "sign"; it is appended to the URL without encoding.
        String sign = getIntent().getExtras().getString("sign");
        webview.loadUrl("https://www.school-service.example/tt3player/?l="+sign);
        Log.i("获取历史课堂签名完整链接","https://www.school-service.example/tt3player/");
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The cache is cleared, including disk files, and the field is nulled after destroy so the
        // destroyed WebView is not used again.
        if(webview!=null){
            webview.clearCache(true);
            webview.destroy();
            webview=null;

        }
    }
}
