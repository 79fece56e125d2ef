/*
 * Sends signed POST requests through one shared AsyncHttpClient created in the static block. Each
 * post method runs sign on the caller's map, then posts the resulting RequestParams to a base path
 * plus url. sign adds device, app id, timestamp and token fields and appends an MD5 signature over
 * the sorted key-value pairs plus httpKey. isNetworkAvailable is a separate check of the device's
 * connection state.
 */
package com.xy.basics.annex;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.xy.basics.annex.util.MD5;
import com.xy.basics.main.DataApplicationJichu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TwitterRestClient {
	private static AsyncHttpClient client;

	public static String host = "http://api.example/";// 测试

	public static String httpKey = System.getProperty("basics.httpKey", "basics-sign-key");// 签名

	public static String pathHead = host + "/api100/";

	/** The server's root, for the pages the homework module opens in a WebView. */
	public static String Head = host;

	public static String httpsHead = host + "/api100/";

	public static String formalGameHost = "";

	public static String gameIP = "";

	public static int gamePort = 4000;

	static {

		// Older SDKs get explicit ports 80 and 443. The 10-second timeout applies to every request
		// because the client is shared.
		if (Build.VERSION.SDK_INT > 23) {
			client = new AsyncHttpClient();
		} else {
			client = new AsyncHttpClient(false, 80, 443);
		}
		client.setTimeout(10000);

	}

	public static void post(Activity act, String url,
			Map<String, ?> map, AsyncHttpResponseHandler responseHandler) {

		RequestParams requestParams = sign(act, map);

		Log.e("", pathHead + url);

		// The header is added to the shared client, so it is also sent on every later request.
		client.addHeader("version", "1" + "");
		try {
			client.post(pathHead + url.replace("", ""), requestParams,
					responseHandler);
		} catch (Exception e) {
			// Exceptions thrown by post are only printed here.
			e.printStackTrace();
		}

	}

	public static void post2(Activity act, String url,
			Map<String, ?> map, AsyncHttpResponseHandler responseHandler) {
		RequestParams requestParams = sign(act, map);

		Log.e("", host + url);

		client.addHeader("version", "1" + "");
		try {
			client.post(pathHead + url.replace("", ""), requestParams,
					responseHandler);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * POST简单加签
	 * 
	 * @param act
	 * @param map
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static RequestParams sign(Activity act, Map<String, ?> params) {
		// The cast writes into the caller's map, so the map must be mutable, and it keeps the
		// added fields after the call.
		Map<String, Object> map = (Map<String, Object>) params;

		// 请求设备
		map.put("device", "2");
		// 请求唯一数

		map.put("appId", UUIDS.getUUID());
		// 毫秒级时间变量
		map.put("timestamp", System.currentTimeMillis() + "");
		// 传入token

		String token = DataApplicationJichu.getInstance().getToken();

		if (token != null && (!token.equals(""))) {
			map.put("token", token);
		}
		// 传入token
		if (token != null && (!token.equals(""))) {
			map.put("token", token);
		}

		// 添加参数
		RequestParams requestParams = new RequestParams();

		List<String> paramStrings = new ArrayList<>();

		for (String key : map.keySet()) {
			paramStrings.add(key);
			requestParams.put(key, map.get(key));
		}

		// Natural String order is case-sensitive, so uppercase keys sort before lowercase ones.
		Collections.sort(paramStrings);

		String startstr = "";

		// 加签验证
		String sign = startstr;
		// For {page=1} plus the added fields, the sorted keys are appId, device, page, timestamp
		// and token (when present). That gives "appId…device2page1timestamp…" before httpKey is
		// appended. A null value contributes only its key.
		for (String est : paramStrings) {
			Object val = map.get(est);

			if (val == null)
				val = "";
			sign += est + val;
		}
		// 签名
		sign = sign + httpKey;

		requestParams.put("sign", MD5.GetMD5Code(sign));

		String string = "";

		for (String key : map.keySet()) {

			string = string + key + "=" + map.get(key) + "&";
		}

		String sign1 = MD5.GetMD5Code(sign);

		return requestParams;
	}

	public static void httpsPost(Activity act, String url,
			Map<String, ?> map, AsyncHttpResponseHandler responseHandler) {

		RequestParams requestParams = sign(act, map);

		Log.e("", pathHead + url);

		// The body that is sent comes from the second sign call inside post, so its timestamp and
		// signature are that call's.
		try {
			// 使用https请求
			client.post(httpsHead + url.replace("", ""), sign(act, map),
					responseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns true as soon as any network reports CONNECTED. Returns false when there is no
	 * ConnectivityManager or no network is connected.
	 */
	public static boolean isNetworkAvailable(Activity context) {
		Context context_ = context.getApplicationContext();
		ConnectivityManager connectivity = (ConnectivityManager) context_
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		} else {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

}
