/*
 * Sends a GET through one shared OkHttpClient and runs it synchronously with execute(), so the
 * calling thread blocks until the answer arrives. A transport error reaches onFailure; any
 * response, whatever its HTTP status, reaches onResponse.
 */
package com.tt.education.pad.utils;

import android.content.Context;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp GET requests. The callers already run on a worker thread, so the call runs there and the
 * callback is told the outcome on that thread.
 */
public class CustomerHttpClient {

    /**
     * One client for every request, so its connection pool is shared.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient();

    public static void oKHttpGetRequest(Context context, String url, Callback callback) {
        Request request = new Request.Builder().url(url).get().build();
        Call call = okHttpClient.newCall(request);
        Response response;
        try {
            response = call.execute();
        } catch (IOException e) {
            callback.onFailure(call, e);
            return;
        }
        try {
            // An IOException thrown while the callback reads the response becomes onFailure, so
            // one call can see onResponse followed by onFailure.
            callback.onResponse(call, response);
        } catch (IOException e) {
            callback.onFailure(call, e);
        }
    }
}
