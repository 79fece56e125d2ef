/*
 * Shows the student's growth report for the current month in a WebView with JavaScript turned on.
 * getList reads the signed-in student from dataApp and builds the report URL on
 * TwitterRestClient.host from the session token, the student id and the two-digit month, then
 * loads it. A missing id or any other exception is caught and printed, which leaves the page
 * blank. The inner WebViewClient keeps every followed link inside the same WebView.
 */
package com.xy.basics.my;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xy.basics.R;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.main.ParentJichuActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * @功能:成长月报
 */

public class MonthlyReportActivity extends ParentJichuActivity {
    MonthlyReportActivity activity = this;
    private WebView webView;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinfo_monthly_report_basics);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new webViewClient());
        getList();

        findViewById(R.id.exit_my).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getList() {
        try {
            JSONObject jo = dataApp.getUser_2();
            // "MM" gives a zero-padded month, so March becomes "03". The year is not sent.
            SimpleDateFormat sdf = new SimpleDateFormat("MM");
            String date = sdf.format(new Date(System.currentTimeMillis()));
            // the token is left out of the log
            Log.e("h5", TwitterRestClient.host + "/teacher101/table/student" + "?studentId=" + jo.getInt("id") + "&month=" + date);
            String url =TwitterRestClient.host + "/teacher101/table/student" + "?token=" + dataApp.getToken() + "&studentId=" + jo.getInt("id") + "&month=" + date;
            webView.loadUrl(url);
            webView.setSaveEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation in this WebView instead of
            // handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
