/*
 * Drives PrtcwPlugin through a FlutterHost registered on channel "prtcw", calling it as Dart would
 * and checking the state recorded on the TRTCCloud and RtcEngine objects, plus the events sent
 * back (read with dart.last and dart.sent). Each test gets a new activity and host in start(), and
 * stop() resets the engine holders so no engine carries into the next test. Most tests begin with
 * joinTrtc, which creates a type 3 engine, initialises it and joins room1. Periodic statistics are
 * driven by tick, which advances the main looper's clock.
 */
package cn.briretix.prtcw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import cn.briretix.rtcs.agora.AgoraEngine1609;
import cn.briretix.rtcs.trtc.TrtcEngine;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import host.FlutterHost;
import host.Host;

/** L06, L07, L08 and L10: Dart's calls on channel "prtcw", on the stand-in clouds; then its rules and error paths. */
@RunWith(RobolectricTestRunner.class)
public class PrtcwPluginTest {
    /**
     * The host with the plugin registered; every method call and every event passes through it.
     */
    private FlutterHost dart;

    @Before
    public void start() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dart = new FlutterHost(activity, "prtcw").register(new PrtcwPlugin());
    }

    @After
    public void stop() {
        // The Flutter engine is destroyed first so the plugin is detached before the static engine
        // holders, RtcEngine and the UserManager singleton are cleared for the next test.
        dart.engine.destroy();
        Engines.releaseEngine();
        RtcEngine.destroy();
        UserManager.getInstance().dispose();
    }

    static List<Object> list(Object... items) {
        return Arrays.asList(items);
    }

    /**
     * The reply exposes value, answered, errorCode and notImplemented, which the tests check
     * depending on how the method answers.
     */
    private FlutterHost.Reply call(String method, Object args) {
        return dart.call("prtcw", method, args);
    }

    /** createEngine, initEngine and join on TRTC, as a speaker with video. */
    private TRTCCloud joinTrtc(String role) {
        // Engine type 3 selects the TRTC engine, as l06 asserts; the app id arrives as a string
        // and shows up as the int 1400000001 in the room params.
        assertEquals(true, call("createEngine", list("1400000001", 3)).value);
        call("initEngine", list("", role, true));
        // Initialisation is given time to settle before join.
        Host.waitIdle(500);
        FlutterHost.Reply join = call("join", list("1001", "sig", "room1"));
        Host.waitIdle(150);
        // The join reply is read only after the wait, so its value can be set after the call
        // returns.
        assertEquals(true, join.value);
        return TRTCCloud.current();
    }

    private static void tick(long ms) {
        // idleFor moves the looper clock forward, so delayed and repeating tasks such as the stats
        // timers run; waitIdle then drains what they posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Host.waitIdle(150);
    }

    @Test
    public void l06_createInitJoinLeaveRelease() throws Exception {
        TRTCCloud cloud = joinTrtc("speaker");
        assertTrue(Engines.engine instanceof TrtcEngine);
        assertEquals("room1", cloud.roomParams.strRoomId);
        assertEquals(1400000001, cloud.roomParams.sdkAppId);
        assertEquals(TRTCCloudDef.TRTCRoleAnchor, cloud.roomParams.role);
        assertEquals(TRTCCloudDef.TRTC_APP_SCENE_LIVE, cloud.appScene);
        assertEquals(62, cloud.bigEncParam.videoResolution);   // the speaker's preset 0, 640x480
        assertEquals(52, cloud.smallEncParam.videoResolution); // the low stream, 240x180

        assertEquals(0, call("leave", null).value);
        Host.waitIdle(150);
        assertFalse(cloud.inRoom);
        assertEquals(true, dart.last("onExitRoom"));

        Context app = RuntimeEnvironment.getApplication();
        // The log folder is named after the current date, so the expected path is built with the
        // same yyyy.MM.dd pattern.
        String day = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        File log = new File(app.getExternalFilesDir("logs"), day + ".trtc.log/trtc.log");
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("enterRoom room1 user=1001"));

        // releaseEngine is only checked for having answered; the effect is checked on the holder
        // and on TRTCCloud.current().
        FlutterHost.Reply release = call("releaseEngine", null);
        assertTrue(release.answered);
        assertNull(Engines.engine);
        assertNull(TRTCCloud.current());
    }

    @Test
    public void l07_ownAudioAndVideo() {
        TRTCCloud cloud = joinTrtc("student");
        assertEquals(true, call("toggleMyAudio", list(true)).value);
        assertTrue(cloud.localAudioStarted);
        assertEquals(true, call("muteLocalAudioStream", list(true)).value);
        assertTrue(cloud.localAudioMuted);

        assertEquals(true, call("toggleMyVideo", list(true)).value);
        assertTrue(cloud.localPreview);
        assertEquals(Boolean.FALSE, cloud.localVideoMuted.get(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG));
        // Turning video off stops the preview and mutes only the big stream; the map holds just
        // that one entry.
        assertEquals(true, call("enableVideo", list(0, false)).value);
        assertFalse(cloud.localPreview);
        assertEquals(Boolean.TRUE, cloud.localVideoMuted.get(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG));
        assertEquals(1, cloud.localVideoMuted.size());

        assertEquals(true, call("resumePreview", null).value);
        assertTrue(cloud.localPreview);
        call("switchCamera", null);
        assertFalse(cloud.frontCamera);
        assertEquals(false, call("isFrontCamera", null).value);

        // Role 0 on a student makes it an anchor, and onRoleChanged reports the pair {1, 0}.
        assertEquals(true, call("toggleMyRole", list(0)).value);
        Host.waitIdle(150);
        assertEquals(TRTCCloudDef.TRTCRoleAnchor, cloud.role);
        assertArrayEquals(new int[]{1, 0}, (int[]) dart.last("onRoleChanged"));
    }

    @Test
    public void l08_othersStreams() {
        TRTCCloud cloud = joinTrtc("student");
        cloud.remoteUserEnters("2001");
        Host.waitIdle(150);
        assertEquals(true, call("muteAllRemoteAudioStream", list(false)).value);
        assertFalse(cloud.allRemoteAudioMuted);
        assertEquals(true, call("muteRemoteAudioStream", list("2001", true)).value);
        assertEquals(Boolean.TRUE, cloud.remoteAudioMuted.get("2001"));

        // The native view for user 2001 is first bound to the small stream, keyed "uid/streamType"
        // in remoteViews.
        FrameLayout shown = (FrameLayout) dart.platformView("prtcwview", list("2001", 0));
        TXCloudVideoView video = (TXCloudVideoView) shown.getChildAt(0);
        assertEquals(video, cloud.remoteViews.get("2001/" + TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL));

        // After asking for the big stream, unmuting video rebinds the same TXCloudVideoView under
        // the big-stream key.
        assertEquals(true, call("setRemoteBigStream", list("2001", true)).value);
        assertEquals(Integer.valueOf(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG), cloud.remoteStreamType.get("2001"));
        assertEquals(true, call("muteRemoteVideoStream", list("2001", false, 0)).value);
        assertEquals(video, cloud.remoteViews.get("2001/" + TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG));
        assertEquals(Boolean.FALSE, cloud.remoteVideoMuted.get("2001/" + TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG));

        call("setRenderMode", list("2001", 1, 0));
        assertEquals(1, video.getRenderMode());
        assertEquals(true, call("setMirror", list("2001", true, 0)).value);
        assertTrue(call("removeNativeView", list("2001", 2)).answered);
    }

    @Test
    public void l10_devicesAndStats() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the camera permission granted and one camera "0" with default characteristics,
        // deviceCameraInfo lists a single "back camera" entry.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        assertEquals(list(list("back camera")), call("deviceCameraInfo", null).value);
        assertTrue(call("getCurrentAudioRouteOutput", null).value instanceof Map);

        TRTCCloud cloud = joinTrtc("student");
        assertNotNull(dart.last("onErrorCodeStats"));
        assertTrue(call("subscribeChannelEvents", null).answered);
        assertTrue(call("subscribeVolumeEvents", null).answered);
        assertTrue(call("subscribeDeviceStateEvents", null).answered);
        call("muteAllRemoteAudioStream", list(false));
        Host.waitIdle(500);

        // An rtt of 120 and loss of 25 are expected to come back as rtt, upLoss and downLoss, with
        // the same loss used for both directions.
        cloud.setLinkConditions(120, 25);
        cloud.remoteUserEnters("2001");
        cloud.remoteUserSpeaks("2001", 255);
        call("toggleMyAudio", list(true));
        // Two seconds of looper time let the subscribed stats timers fire at least once.
        tick(2000);

        Map<?, ?> stats = null;
        // Several onChannelStats events may arrive; the loop keeps the last one that carries
        // "rtt".
        for (Object o : dart.sent("onChannelStats")) {
            if (((Map<?, ?>) o).containsKey("rtt")) stats = (Map<?, ?>) o;
        }
        assertEquals(120, stats.get("rtt"));
        assertEquals(25, stats.get("upLoss"));
        assertEquals(25, stats.get("downLoss"));
        // A speaking level of 255 from the cloud reaches Dart as a volume of 100.
        assertEquals(100, ((Map<?, ?>) dart.last("onVolumeStats")).get("2001"));
        assertEquals(list(1, 0), dart.last("onDeviceStats"));
    }

    @Test
    public void statsStopAtDetach() {
        TRTCCloud cloud = joinTrtc("student");
        call("subscribeChannelEvents", null);
        call("subscribeVolumeEvents", null);
        call("muteAllRemoteAudioStream", list(false));
        cloud.remoteUserEnters("2001");
        cloud.remoteUserSpeaks("2001", 255);
        tick(2000);
        FlutterHost first = dart;
        // Destroying the engine detaches the plugin; four more seconds of timer time must then add
        // no events, so the periodic stats stop with it.
        first.engine.destroy();
        int events = first.events.size();
        tick(4000);
        assertEquals(events, first.events.size());
    }

    @Test
    public void agoraIsType2AndAudioOnlyWithoutFhd() {
        // Type 2 selects the Agora engine.
        assertEquals(true, call("createEngine", list("agora-app", 2)).value);
        assertTrue(Engines.engine instanceof AgoraEngine1609);
        // Initialising without video leaves video disabled and sets no encoder configuration.
        call("initEngine", list("", "student", false));
        call("subscribeConnectStateEvents", null);
        Host.waitIdle(500);
        RtcEngine cloud = RtcEngine.current();
        assertFalse(cloud.videoEnabled);
        assertNull(cloud.encoderConfiguration);

        FlutterHost.Reply join = call("join", list("1001", "token", "room1"));
        Host.waitIdle(150);
        assertEquals(true, join.value);
        assertEquals("room1", cloud.channel);
        // The user id "1001" arrives as a string and is joined as the int uid 1001, which
        // onConnectStats then reports.
        assertEquals(1001, cloud.uid);
        // A student joins without publishing local audio.
        assertFalse(cloud.joinOptions.publishLocalAudio);
        assertEquals(1001, dart.last("onConnectStats"));
        assertEquals(true, call("toggleMyRole", list(0)).value);
        // Role 0 maps to the broadcaster role on Agora, as it maps to the anchor role on TRTC.
        assertEquals(Constants.CLIENT_ROLE_BROADCASTER, cloud.clientRole);
    }

    @Test
    public void unknownEngineTypeUnknownMethodAndCallsBeforeInit() {
        // Before any engine exists this call is answered with a null value rather than an error.
        FlutterHost.Reply gated = call("muteLocalAudioStream", list(true));
        assertTrue(gated.answered);
        assertNull(gated.value);

        // An unknown engine type answers false and leaves no engine behind.
        assertEquals(false, call("createEngine", list("x", 9)).value);
        assertNull(Engines.engine);
        assertEquals(true, call("createEngine", list("1400000001", 3)).value);
        assertTrue(call("noSuchMethod", null).notImplemented);
        // Each of these settings must be answered after createEngine but before initEngine; the
        // method name is the assertion message, so a failure names it.
        Object[][] settings = {{"setResidentCamera", false}, {"setVideoWall", false}, {"setSingleAudioConnect", false},
                {"setNewScreenShare", false}, {"setSelfHeadVisible", list(true)}, {"initHeadVideoView", list("1001", false)},
                {"switchOrientation", true}, {"enableVolumeGain", null}};
        for (Object[] setting : settings) {
            assertTrue((String) setting[0], call((String) setting[0], setting[1]).answered);
        }
        // join before initEngine fails with the error code "error".
        FlutterHost.Reply early = call("join", list("1001", "sig", "room1"));
        assertEquals("error", early.errorCode);

        // control with this message list fails with the error code "-1".
        FlutterHost.Reply control = call("control", Map.of("message", list(37, 60)));
        assertEquals("-1", control.errorCode);
    }
}
