package com.xy.basics;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tt.education.pad.constans.App;
import com.xy.basics.main.DataApplicationJichu;

import org.json.JSONObject;

import java.time.Duration;
import java.util.HashMap;

import host.Host;

/**
 * The basics module as the pad sets it up (its App makes the module Application, its home screen runs the
 * module's onCreate), against a fresh stand-in server; and a user logged in through the module's own login call.
 */
public final class BasicsHost {

    private BasicsHost() {
    }

    public static DataApplicationJichu module() {
        Host.freshServer();
        Host.resetPrefs();
        DataApplicationJichu m = App.moduleappjichu;
        assertNotNull(m);
        m.onCreate();
        return m;
    }

    /** Robolectric makes a new App per test; the pad keeps its module Applications in statics. */
    public static void release() {
        App.moduleappjichu = null;
        App.moduleApplication = null;
    }

    /** Lets the app's clock run on, ms milliseconds in steps, while answers from the servers arrive. */
    public static void run(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Runs the clock on until done holds, for at most ms milliseconds. */
    public static void runUntil(java.util.function.BooleanSupplier done, long ms) {
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 100) {
            run(100);
        }
    }

    /** Logs in by the module's studentLogin call and stores the user as the login screen does. */
    public static JSONObject logIn(DataApplicationJichu m, String phone, String pwd) throws Exception {
        HashMap<String, String> p = new HashMap<>();
        p.put("phone", com.xy.basics.annex.Encrypt.encrypt(phone));
        p.put("pushToken", "");
        p.put("pwd", com.xy.basics.annex.util.MD5.GetMD5Code(pwd));
        JSONObject[] got = new JSONObject[1];
        com.xy.basics.annex.TwitterRestClient.httpsPost(null, "studentLogin", p, new com.xy.basics.annex.JsonHttpResponseHandler2() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
                got[0] = response;
            }
        });
        for (int i = 0; i < 100 && got[0] == null; i++) run(100);
        JSONObject user = got[0].getJSONObject("result");
        m.setUser(user);
        m.setSharedPreferencesValue("phone", phone);
        run(100);
        return user;
    }
}
