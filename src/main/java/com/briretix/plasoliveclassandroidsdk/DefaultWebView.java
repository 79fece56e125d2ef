/*
 * Implements WebViewInterface by forwarding every call to one WebView that the constructor creates
 * and configures. getView hands out that same instance for the caller to place in a layout, and
 * destroy tears it down, so no call should follow destroy.
 */
package com.briretix.plasoliveclassandroidsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The page host over the system WebView, with JavaScript, DOM storage and autoplay on, links kept inside. */
public class DefaultWebView implements WebViewInterface {
    private final WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    public DefaultWebView(Context context) {
        webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets the page start audio and video playback without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Installing a plain WebViewClient makes navigations load in this view instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        webView.evaluateJavascript(script, resultCallback);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void addJavascriptInterface(Object object, String name) {
        // The object's @JavascriptInterface methods become callable from the page's JavaScript
        // under the given name.
        webView.addJavascriptInterface(object, name);
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public void destroy() {
        webView.destroy();
    }
}
