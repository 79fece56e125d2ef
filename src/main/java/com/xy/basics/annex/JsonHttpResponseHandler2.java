/*
 * Only fixes the response charset to UTF-8 through the superclass constructor; all parsing and
 * callbacks are loopj's.
 */
package com.xy.basics.annex;

import com.loopj.android.http.JsonHttpResponseHandler;

/**
 * The module's response handler: loopj's JSON handler, read as UTF-8. Callers override
 * onSuccess(int, Header[], JSONObject) and the onFailure forms.
 */
public class JsonHttpResponseHandler2 extends JsonHttpResponseHandler {

    public JsonHttpResponseHandler2() {
        super("UTF-8");
    }
}
