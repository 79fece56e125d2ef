/*
 * Test support for the basics module as the pad hosts it. module() resets the server and
 * preferences and runs the module Application's onCreate again. logIn posts the module's own
 * studentLogin request and stores the user it returns. handIn posts a finished set straight to the
 * server over HTTP, and release() clears the static module references after each test. run,
 * runUntil and waitFor move Robolectric's main-looper clock forward in step with the module's real
 * HTTP threads.
 */
package com.xy.basics;

import static org.junit.Assert.assertEquals;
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
        // This is the instance App created at startup; null here means release ran and no new App
        // has set it since.
        DataApplicationJichu m = App.moduleappjichu;
        assertNotNull(m);
        // onCreate runs again so the module sets itself up against the fresh server and
        // preferences.
        m.onCreate();
        return m;
    }

    /** Robolectric makes a new App per test; the pad keeps its module Applications in statics. */
    public static void release() {
        App.moduleappjichu = null;
        App.moduleApplication = null;
    }

    /**
     * Lets the app's clock run on, ms milliseconds in steps; before each step it waits (real time, bounded) until the
     * module's requests on their way have been answered, so that the clock does not run past an answer still coming.
     */
    public static void run(long ms) {
        // One 15 s real-time budget covers the whole run, not each step; once it is spent, later
        // steps no longer wait for requests.
        long budget = System.currentTimeMillis() + 15000;
        // Steps are 100 ms: run(250) takes steps at t = 0, 100 and 200, so 300 ms pass; an ms of 0
        // or less does nothing.
        for (long t = 0; t < ms; t += 100) {
            java.util.concurrent.ThreadPoolExecutor http = httpPool();
            // The looper is idled while waiting, so callbacks posted to the main thread are
            // delivered while the pool drains.
            while (http != null && http.getActiveCount() > 0 && System.currentTimeMillis() < budget) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and stops the run early.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            // Moves the paused clock on 100 ms and runs whatever became due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // A short real pause gives requests the step started time to reach the pool before
                // getActiveCount is checked again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The pool that runs the module's HTTP requests (its TwitterRestClient's client). */
    private static java.util.concurrent.ThreadPoolExecutor httpPool() {
        try {
            java.lang.reflect.Field f = com.xy.basics.annex.TwitterRestClient.class.getDeclaredField("client");
            f.setAccessible(true);
            // getThreadPool returns an ExecutorService; only a ThreadPoolExecutor has
            // getActiveCount, so any other kind gives null and run then waits for nothing.
            Object pool = ((com.loopj.android.http.AsyncHttpClient) f.get(null)).getThreadPool();
            return pool instanceof java.util.concurrent.ThreadPoolExecutor ? (java.util.concurrent.ThreadPoolExecutor) pool : null;
        } catch (ReflectiveOperationException e) {
            // A missing or renamed client field fails the test at once rather than skipping the
            // wait.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the clock on until done holds, for at most ms milliseconds of the app's clock; if it does not hold by then,
     * waits with the clock held, up to 30 s of real time, for what the servers have still to answer.
     */
    public static void runUntil(java.util.function.BooleanSupplier done, long ms) {
        // done is checked before each 100 ms step, so the clock stops within 100 ms of it holding;
        // each step is a full run(100) with its own HTTP wait.
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 100) {
            run(100);
        }
        // waitFor returns at once if done already holds.
        waitFor(done);
    }

    /** Runs what is due on the main looper, with the clock held, until done holds (up to 30 s of real time). */
    public static void waitFor(java.util.function.BooleanSupplier done) {
        // It returns quietly after 30 s even if done never holds; callers find out through their
        // own assertions.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Logs in by the module's studentLogin call and stores the user as the login screen does. */
    public static JSONObject logIn(DataApplicationJichu m, String phone, String pwd) throws Exception {
        HashMap<String, String> p = new HashMap<>();
        // The phone is encrypted and the password MD5-hashed with the module's own helpers, the
        // forms the login request carries.
        p.put("phone", com.xy.basics.annex.Encrypt.encrypt(phone));
        p.put("pushToken", "");
        p.put("pwd", com.xy.basics.annex.util.MD5.GetMD5Code(pwd));
        // A one-element array lets the anonymous callback hand its result out.
        JSONObject[] got = new JSONObject[1];
        // Only onSuccess is overridden; on failure got[0] stays null, waitFor gives up after 30 s
        // and reading got[0] below throws NullPointerException.
        com.xy.basics.annex.TwitterRestClient.httpsPost(null, "studentLogin", p, new com.xy.basics.annex.JsonHttpResponseHandler2() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
                got[0] = response;
            }
        });
        waitFor(() -> got[0] != null);
        JSONObject user = got[0].getJSONObject("result");
        m.setUser(user);
        m.setSharedPreferencesValue("phone", phone);
        // A short run lets anything that setUser or the preference write posted take effect before
        // the caller goes on.
        run(100);
        return user;
    }

    /** Set 4101 handed in now by pupil 2001, 5 stars, as the pad's scene-over screen sends it: questionJson its answers. */
    public static void handIn(String questionJson) throws Exception {
        // Goes around the module and posts JSON straight to the server's addRecord endpoint.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(Host.server() + "/student/homework/basic/addRecord").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Begin and end are the same moment, in local time to the second.
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        JSONObject body = new JSONObject().put("studentId", "2001").put("busyworkId", "4101").put("type", "5").put("beginTime", now).put("endTime", now)
                .put("score", "80").put("starNum", "5").put("questionJson", questionJson);
        try (java.io.OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test here, before a screen reads the record.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
