package com.xy.zuoyebao.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xy.zuoyebao.R;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.zuoyebao.main.ParentActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**月报
 *
 */
public class MonthlyReportActivity extends ParentActivity{
    MonthlyReportActivity activity = this;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinfo_monthly_report);
        webView = (WebView) findViewById(R.id.webView);
        // JavaScript is turned on before anything loads, so scripts on the report page run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new webViewClient());
        getList();
        findViewById(R.id.exit_my).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Loads the report for the current user and the current two-digit month, for example "03" in
     * March. Any failure, such as a user with no id, is only logged and leaves the page blank.
     */
    private void getList() {
        try {
            JSONObject user = dataApp.getUser_2();
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sim = new SimpleDateFormat("MM");
            long currentTime = System.currentTimeMillis();
            Date date = new Date(currentTime);
            String month = sim.format(date);
            String url = TwitterRestClient.Head+"teacher101/table/student?token="+dataApp.getToken()+"&studentId="+user.getInt("id")+"&month="+month;
            webView.loadUrl(url);
            webView.setSaveEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Every link is loaded inside this WebView, so navigation never leaves the activity.
     */
    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
