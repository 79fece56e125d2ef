/*
 * Keeps one static instance holding the application context and a lazily built, started Volley
 * RequestQueue; addToRequestQueue and getRequestQueue both go through the lazy builder.
 */
package com.tt.education.pad.widge;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/** One Volley queue for the whole app (per Application). */
public class SingleVolleyRequestQueue {

    private static SingleVolleyRequestQueue instance;
    private RequestQueue requestQueue;
    private final Context context;

    private SingleVolleyRequestQueue(Context context) {
        this.context = context.getApplicationContext();
        requestQueue = getRequestQueue();
    }

    public static synchronized SingleVolleyRequestQueue getInstance(Context context) {
        // A call from a different Application context replaces the instance; contexts of the same
        // application map to the same one.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SingleVolleyRequestQueue(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Responses are cached on disk under cacheDir/volley and fetched through HurlStack;
            // start() runs once, when the queue is made.
            requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
