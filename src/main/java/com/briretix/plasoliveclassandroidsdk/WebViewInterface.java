/*
 * Lets the classroom talk to its page host without depending on WebView directly; DefaultWebView
 * implements each call by forwarding to the WebView method of the same name.
 */
package com.briretix.plasoliveclassandroidsdk;

import android.view.View;
import android.webkit.ValueCallback;

/** The legacy classroom's page host: a web view that loads the class page and talks to its JavaScript. */
public interface WebViewInterface {
    void loadUrl(String url);

    void evaluateJavascript(String script, ValueCallback<String> resultCallback);

    void addJavascriptInterface(Object object, String name);

    View getView();

    void destroy();
}
