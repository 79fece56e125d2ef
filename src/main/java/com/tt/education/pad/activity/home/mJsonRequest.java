/*
 * A Volley JsonObjectRequest fixed to GET, whatever the caller intends; only the URL, the optional
 * body and the two listeners are supplied.
 */
package com.tt.education.pad.activity.home;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * GET request whose answer is a JSON object; the body (null for a GET) is sent as given.
 */
public class mJsonRequest extends JsonObjectRequest {

    public mJsonRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, url, jsonRequest, listener, errorListener);
    }
}
