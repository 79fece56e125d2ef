/*
 * Opens the WebView classroom activity from a real launch Intent and acts as its page. It calls
 * the manager's page-facing methods with JSON-array strings and answers, through the shadow
 * WebView, the scripts the activity evaluates. To launch, each test asks Host's server for a sign
 * for a live id, launches through StyleUpime to capture the Intent, and builds upimeActivity from
 * it. L3001 stays in the WebView, while L3002 goes on to FlutterUpimeActivity. Much of the
 * activity's work is posted, so waitFor polls a condition between idle waits before asserting.
 */
package com.briretix.plasoliveclassandroidsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.briretix.upime.ClassConfig;
import cn.briretix.upime.ILiveClassListener;
import cn.briretix.upime.StyleUpime;
import cn.briretix.upime.UpimeBoard;

import com.briretix.plasoliveclassandroidsdk.newupime.FlutterUpimeActivity;
import com.briretix.plasoliveclassandroidsdk.view.VideoView;
import com.tencent.trtc.TRTCCloud;
import com.tt.education.pad.constans.App;

import host.Host;

import io.agora.rtc.RtcEngine;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/**
 * The legacy (WebView) classroom as the pad opens it through the facade: L02 the classroom kind by the meeting's pv,
 * L03 the page's setupAgoreSDK joining the RTC cloud, L04 page actions reaching the manager and the activity, and
 * leaving. The test answers for the class page (Robolectric's WebView runs no script): it calls the objects the
 * classroom gives the page and answers the scripts the classroom runs.
 */
@RunWith(RobolectricTestRunner.class)
public class UpimeActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A fresh server per test keeps signs from carrying over. Camera, audio and storage
        // permissions are granted up front so permission checks pass.
        Host.freshServer();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The pad's sign request for a live class (as CloudCourseActivityJump sends it), then the launch. */
    private Intent launch(String liveId) throws Exception {
        // The live id appears both at the top of the body and as meetingId inside map. Only
        // data.sign.sign from the answer is kept, and it becomes classURL.
        JSONObject map = new JSONObject().put("userType", "listener").put("meetingId", liveId).put("mediaType", "video")
                .put("beginTime", 1.0).put("endTime", 2.0).put("loginName", "listener_2001");
        String body = new JSONObject().put("liveId", liveId).put("map", map).toString();
        HttpURLConnection c = (HttpURLConnection) new URL(Host.server() + "/student/cloud/getStudentListAndSign").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The "\A" delimiter makes next() return the whole response body as one token.
        String answer = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        String sign = new JSONObject(answer).getJSONObject("data").getJSONObject("sign").getString("sign");

        ClassConfig config = new ClassConfig();
        config.classURL = sign;
        config.host = "http://www.briretix.cn";
        config.userName = "Li";
        StyleUpime.create(app, "tt3", App.resProvider).launchLiveClass(config, new ILiveClassListener() {
            @Override
            public void onSkinChanged(int skinType) {
            }

            @Override
            public void onExited(int resultCode, String resultInfo) {
            }

            @Override
            public void onLiveClassReady(UpimeBoard upimeBoard) {
            }
        });
        // Only the Intent is returned; the caller builds the activity from it.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Polls up to 200 times with 50 ms idle waits, about 10 s in all. The final assert turns a
     * timeout into a failure.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Host.waitIdle(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static ShadowWebView page(upimeActivity activity) {
        return shadowOf((WebView) activity.getWebViewImpl().getView());
    }

    /** The classroom of a pv 6 meeting: the page loaded, the manager handed to it. */
    private ActivityController<upimeActivity> openWebViewClassroom() throws Exception {
        ActivityController<upimeActivity> controller = Robolectric.buildActivity(upimeActivity.class, launch("L3001")).setup();
        upimeActivity activity = controller.get();
        // mManager can still be null right after setup, so the test waits for it.
        waitFor(() -> activity.mManager != null);
        return controller;
    }

    @Test
    public void anOldMeetingOpensTheWebViewClassroomAtTheClassAddress() throws Exception {
        upimeActivity activity = openWebViewClassroom().get();

        ShadowWebView page = page(activity);
        assertEquals(activity.getIntent().getStringExtra(upimeActivity.EXTRA_URL), page.getLastLoadedUrl());
        assertTrue(page.getJavascriptInterface("upimeNative_") instanceof BriretixVideoLiveClassManager);
        assertTrue(page.getJavascriptInterface("upimeBridge") instanceof upimeActivity);
        // No further activity was started, so the class stays in the WebView.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void aPv7MeetingAt16To9GoesOnToTheFlutterClassroom() throws Exception {
        ActivityController<upimeActivity> controller = Robolectric.buildActivity(upimeActivity.class, launch("L3002")).setup();
        // The next activity must carry the same query extra. The WebView activity then finishes
        // within 300 ms of main-looper time.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FlutterUpimeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(controller.get().getIntent().getStringExtra(upimeActivity.EXTRA_QUERY), next.getStringExtra(upimeActivity.EXTRA_QUERY));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void thePageJoinsAgoraAndTheTilesGoTeacherFirst() throws Exception {
        upimeActivity activity = openWebViewClassroom().get();
        BriretixVideoLiveClassManager manager = activity.mManager;
        ShadowWebView page = page(activity);

        // As the page passes them, the arguments arrive as a JSON array string, here with the
        // query as the only element.
        manager.meetingConfigQuery("[\"onlineMode=0&mediaType=video&userType=listener&loginName=listener_2001\"]");
        // the page reports the microphone before it sets up the RTC cloud
        manager.voiceStatusChanged("[true]");
        // With a text app id this joins RtcEngine on channel L3001 as uid 2001, with remote audio
        // and video muted by default and a local renderer set.
        manager.setupAgoreSDK("[0, 0, 2001, \"token-1\", \"L3001\", \"agora-app\"]");
        waitFor(() -> RtcEngine.current() != null && "L3001".equals(RtcEngine.current().channel));
        RtcEngine engine = RtcEngine.current();
        assertEquals(2001, engine.uid);
        assertTrue(engine.defaultRemoteAudioMuted && engine.defaultRemoteVideoMuted);
        assertNotNull(engine.localRenderer);

        // the page gives its layout, then who uid 2001 is: our own tile joins the strip
        manager.setWidthInfo(60, 240, 600, 0, 0);
        // After the layout, the activity asks the page for the user behind media id 2001. The test
        // answers through the callback of that script.
        waitFor(() -> page.getLastEvaluatedJavascript().contains("getUserInfoByMediaId(2001)"));
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(
                "{\"loginName\":\"listener_2001\",\"name\":\"Li\",\"status\":5,\"upimeRole\":\"listener\"}");
        Host.waitIdle(100);

        // the teacher comes into the room and the page plays the teacher's stream
        engine.remoteUserJoins(1001);
        waitFor(() -> engine.remoteRenderers.containsKey(1001));
        manager.playRtcStream("[[{\"uid\":\"1001\",\"audio\":true,\"video\":true}]]");
        waitFor(() -> page.getLastEvaluatedJavascript().contains("getUserInfoByMediaId(1001)"));
        // For 1001 the activity asks twice: first the role, then the full user. Each answer goes
        // to the last evaluated script's callback, so the idle wait between them matters.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("{\"upimeRole\":\"speaker\"}");
        Host.waitIdle(100);
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(
                "{\"loginName\":\"speaker_3001\",\"name\":\"Ms Wang\",\"status\":5,\"upimeRole\":\"speaker\"}");
        Host.waitIdle(100);

        LinearLayout strip = activity.findViewById(R.id.view_container);
        // The teacher's tile (tag 1001) comes first even though our own tile (2001) was added
        // earlier, and the teacher's remote stream type is set to 0.
        assertEquals(2, strip.getChildCount());
        assertEquals(1001, ((VideoView) strip.getChildAt(0)).getTag());
        assertEquals(2001, ((VideoView) strip.getChildAt(1)).getTag());
        assertEquals(Integer.valueOf(0), engine.remoteStreamType.get(1001));

        // the cloud's stats reach the page as a network grade: 120 ms and 25 % loss give 5
        engine.setLinkConditions(120, 25);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("window.updateNetQuality(5,120,undefined,25)", page.getLastEvaluatedJavascript());

        // the page lays the strip out again, then the teacher's tile floats out: our own tile keeps its size
        manager.setWidthInfo(60, 240, 600, 0, 0);
        Host.waitIdle(100);
        VideoView own = (VideoView) strip.getChildAt(1);
        int width = own.getLayoutParams().width;
        // Moving the teacher's tile out leaves our own tile's width as the relayout set it.
        manager.moveOut((VideoView) strip.getChildAt(0));
        assertEquals(width, own.getLayoutParams().width);
    }

    @Test
    public void aNumericAppIdJoinsTheTrtcRoom() throws Exception {
        upimeActivity activity = openWebViewClassroom().get();

        // Here the uid is text while the room and app id are numbers. The numeric app id sends the
        // join to TRTCCloud in room 3001 as user "2001", with all remote streams muted.
        activity.mManager.setupAgoreSDK("[0, 0, \"2001\", \"sig-1\", 3001, 1400000001]");
        waitFor(() -> TRTCCloud.current() != null && TRTCCloud.current().inRoom);

        TRTCCloud cloud = TRTCCloud.current();
        assertEquals(3001, cloud.roomParams.roomId);
        assertEquals("2001", cloud.roomParams.userId);
        assertTrue(cloud.allRemoteAudioMuted && cloud.allRemoteVideoMuted);
    }

    @Test
    public void thePagesThemeReachesTheClassroomAndLeavingClosesIt() throws Exception {
        ActivityController<upimeActivity> controller = openWebViewClassroom();
        upimeActivity activity = controller.get();
        BriretixVideoLiveClassManager manager = activity.mManager;
        ShadowWebView page = page(activity);
        manager.setupAgoreSDK("[0, 0, 2001, \"token-1\", \"L3001\", \"agora-app\"]");
        waitFor(() -> RtcEngine.current() != null && RtcEngine.current().channel != null);

        // The page's colour becomes the opaque background of the page area, and the manager's
        // static colour switches to DARK_THEME.
        manager.updateThemeMode("[\"#40424C\"]");
        Host.waitIdle(100);
        ViewGroup pageArea = activity.findViewById(R.id.ll_upime);
        assertEquals(0xFF40424C, ((ColorDrawable) pageArea.getBackground()).getColor());
        assertEquals(BriretixVideoLiveClassManager.DARK_THEME, BriretixVideoLiveClassManager.color);

        // back: the leave dialog; confirming tells the page (logout 0) and closes the class
        activity.onBackPressed();
        View confirm = activity.dialog.findViewById(R.id.button_confirm_liveclass);
        confirm.performClick();
        assertEquals("window.UPIME.logout(0);", page.getLastEvaluatedJavascript());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.isFinishing());
        // Destroying the activity must release the engine, so RtcEngine.current() is null
        // afterwards.
        controller.pause().stop().destroy();
        assertNull(RtcEngine.current());
    }
}
