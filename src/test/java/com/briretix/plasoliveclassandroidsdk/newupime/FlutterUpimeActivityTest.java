/*
 * Drives the Flutter classroom end to end under Robolectric in a landscape tablet configuration.
 * config() posts the meeting to the server Host provides and builds a ClassConfig from the
 * returned sign and member list. open() launches the class through StyleUpime and follows the
 * recorded intents into FlutterUpimeActivity. dartReady() installs a handler that records every
 * call the activity sends on the upime channel, and tests then act as Dart through call() and
 * control() and read the traffic back through controlsToDart() and lastToDart(). A test that talks
 * to Dart must call dartReady after open, because call() uses the DartExecutor that dartReady
 * stores.
 */
package com.briretix.plasoliveclassandroidsdk.newupime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Presentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cn.briretix.Globals;
import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.FlutterModule;
import cn.briretix.bridge.UpimeSDKModule;
import cn.briretix.data.User;
import cn.briretix.upime.ClassConfig;
import cn.briretix.upime.ILiveClassListener;
import cn.briretix.upime.StyleUpime;
import cn.briretix.upime.UpimeBoard;
import cn.briretix.upime.UpimeObject;

import com.briretix.plasoliveclassandroidsdk.BaseUpimeActivity;
import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.ScreenShotService;
import com.briretix.plasoliveclassandroidsdk.fragment.AnswerAndStatisticsFragment;
import com.briretix.plasoliveclassandroidsdk.newupime.group.UserListFragment1609;
import com.briretix.plasoliveclassandroidsdk.upimeActivity;
import com.briretix.plasoliveclassandroidsdk.view.MirrorView;
import com.briretix.plasoliveclassandroidsdk.view.NetworkStatusPopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoView1609;
import com.briretix.plasoliveclassandroidsdk.view.v2.GroupOperationDialog;
import com.tt.education.pad.constans.App;

import host.FlutterHost;
import host.Host;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/**
 * The Flutter classroom as the pad opens it: the sign from the school server, StyleUpime.launchLiveClass, the
 * classroom kind chosen by the meeting's config (pv 7, 16:9), then FlutterUpimeActivity. The test plays the absent
 * Dart board on the module's "upime" channel: it calls the classroom and keeps what the classroom sends to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class FlutterUpimeActivityTest {
    /**
     * open(config, true) grants these up front, and L05 compares the activity's own request to
     * this array element by element, so the order here must match the order the activity asks in.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Application app;
    /**
     * Result codes passed to the listener's onExited, in arrival order; the leave tests compare it
     * with a whole list, so an extra or repeated exit shows up as a longer list and fails.
     */
    private final List<Integer> exits = new ArrayList<>();
    /**
     * Every MethodCall the classroom sends to Dart after dartReady, in arrival order; JUnit builds
     * a new test instance per test, so it starts empty each time and is never cleared within a
     * test.
     */
    private final List<MethodCall> toDart = new ArrayList<>();
    /**
     * Set by open(); tearDown needs it to shut the activity down, and it stays null in a test that
     * failed before open() was reached.
     */
    private ActivityController<FlutterUpimeActivity> controller;
    /**
     * Null until dartReady(), and call() dereferences it.
     */
    private DartExecutor dart;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.freshServer();
        // a fresh process: the Flutter module is made anew
        FlutterModule.MODULE = new UpimeSDKModule();
    }

    @After
    public void tearDown() {
        // Skips tests that never opened the activity, and activities that are already destroyed,
        // which the controller would otherwise be asked to destroy twice.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls the condition up to 200 times with Host.waitIdle(50) between checks and asserts it
        // at the end. A condition that never holds therefore fails the test instead of looping
        // forever, and one that already holds returns without waiting.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Host.waitIdle(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The pad's class config for meeting L3002 (pv 7, 16:9), its members and sign from the school server. */
    private ClassConfig config() throws Exception {
        // The request body wraps this map with the live id; the loginName listener_2001 is the
        // member later picked out as the local user.
        JSONObject map = new JSONObject().put("userType", "listener").put("meetingId", "L3002").put("mediaType", "video")
                .put("beginTime", 1.0).put("endTime", 2.0).put("loginName", "listener_2001");
        String body = new JSONObject().put("liveId", "L3002").put("map", map).toString();
        HttpURLConnection c = (HttpURLConnection) new URL(Host.server() + "/student/cloud/getStudentListAndSign").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes Scanner return the whole response as one token, which is then
        // parsed as JSON; only its data object is used.
        JSONObject data = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
        ClassConfig config = new ClassConfig();
        // The signed address becomes classURL; L05 later expects the part after its '?' to come
        // back to Dart as the meeting query.
        config.classURL = data.getJSONObject("sign").getString("sign");
        // ORs bits 0x1e into whatever features already holds, leaving its other bits unchanged.
        config.features |= 0x1e;
        config.host = "http://www.briretix.cn";
        config.classMember = new ArrayList<>();
        JSONArray people = data.getJSONArray("studentList");
        // Every studentList entry becomes a User in classMember, in response order, so
        // classMember's size is what L05 compares with the users sent to Dart.
        for (int i = 0; i < people.length(); i++) {
            JSONObject p = people.getJSONObject(i);
            User user = new User();
            user.setLoginName(p.getString("loginName"));
            user.setName(p.getString("userName"));
            user.setRole(p.getString("roleType"));
            config.classMember.add(user);
            // If no entry has that login name, userName stays at ClassConfig's default.
            if (user.getLoginName().equals("listener_2001")) config.userName = user.getName();
        }
        return config;
    }

    /** Launches the class through the facade and follows the classroom kind's choice to FlutterUpimeActivity. */
    private FlutterUpimeActivity open(ClassConfig config, boolean granted) {
        // With granted false nothing is granted, so the activity has to ask for the permissions
        // itself, which L05 relies on.
        if (granted) shadowOf(app).grantPermissions(PERMISSIONS);
        // The listener keeps only exit codes; skin changes and board readiness are ignored here.
        StyleUpime.create(app, "tt3", App.resProvider).launchLiveClass(config, new ILiveClassListener() {
            @Override
            public void onSkinChanged(int skinType) {
            }

            @Override
            public void onExited(int resultCode, String resultInfo) {
                exits.add(resultCode);
            }

            @Override
            public void onLiveClassReady(UpimeBoard upimeBoard) {
            }
        });
        // Robolectric records started activities instead of launching them, so the intent
        // launchLiveClass started is taken and upimeActivity is built by hand.
        Intent launch = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(upimeActivity.class, launch).setup();
        // upimeActivity may start the classroom only after further work, so the test polls until
        // it has recorded a next intent rather than reading it at once.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        // Fails if the meeting's config led upimeActivity to a different classroom class.
        assertEquals(FlutterUpimeActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(FlutterUpimeActivity.class, next).setup();
        // Runs whatever the activity posted during setup, so its fragments and posted work are in
        // place before the test inspects them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Dart is up: it listens on the board's channel and says ready. */
    private void dartReady() {
        // The executor belongs to the module created in setUp; the handler records each call and
        // never answers it.
        dart = FlutterModule.MODULE.getDartExecutor();
        dart.setDartHandler(FlutterModule.UPIME_CHANNEL, (call, result) -> toDart.add(call));
        // ready is sent only after the handler is installed, so whatever the classroom sends in
        // response, such as recorder, is recorded.
        call("ready", null);
    }

    /** Dart calls the classroom; a call that threw inside would be answered with an error. */
    private FlutterHost.Reply call(String method, Object arguments) {
        FlutterHost.Reply reply = new FlutterHost.Reply();
        // The call goes to the classroom's handler; idling the main looper afterwards runs
        // anything the handler posted, so its effects are visible when call() returns. A call that
        // threw inside fails the test here through errorMessage instead of surfacing later.
        dart.callPlatform(FlutterModule.UPIME_CHANNEL, method, arguments, reply);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, reply.errorMessage);
        return reply;
    }

    private void control(Object... message) {
        // Builds the argument shape the classroom expects, e.g. control(3000, 12) sends {message:
        // [3000, 12]}, the same shape controlsToDart reads back from the classroom's own control
        // calls.
        Map<String, Object> params = new HashMap<>();
        params.put("message", Arrays.asList(message));
        call("control", params);
    }

    /** The messages of the "control" calls the classroom sent to Dart, oldest first. */
    private List<List<?>> controlsToDart() {
        List<List<?>> list = new ArrayList<>();
        for (MethodCall call : toDart) {
            // Calls other than control are skipped; the cast assumes control arguments are always
            // a map.
            if (call.method.equals("control")) list.add((List<?>) ((Map<?, ?>) call.arguments).get("message"));
        }
        return list;
    }

    private MethodCall lastToDart(String method) {
        // Walks from the newest call backwards, so the latest of several same-named calls wins;
        // returns null when that method never arrived.
        for (int i = toDart.size() - 1; i >= 0; i--) {
            if (toDart.get(i).method.equals(method)) return toDart.get(i);
        }
        return null;
    }

    @Test
    public void L05_opensAfterThePermissionsSecureWithBoardStripAndReadyBridge() throws Exception {
        ClassConfig config = config();
        // With screen recording forbidden, the window is expected to be FLAG_SECURE already while
        // the permission request is still pending.
        config.fobiddenRecordScreen = true;
        FlutterUpimeActivity activity = open(config, false);

        // camera, microphone and storage are asked for first; the classroom starts once they are granted
        assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        // Masks out FLAG_SECURE alone, because the flags word carries other window flags as well.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // Robolectric never answers a permission request by itself: the grant is applied to the
        // shadow first and then reported through onRequestPermissionsResult with the same request
        // code 1000 and one GRANTED result per permission.
        shadowOf(app).grantPermissions(PERMISSIONS);
        activity.onRequestPermissionsResult(1000, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        // These lookups come after the grant and the looper idle, once the classroom has started
        // and added its board and camera list fragments.
        Fragment board = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container_w);
        assertNotNull(board);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.cl_camera) instanceof com.briretix.plasoliveclassandroidsdk.newupime.function.CameraListFragment);

        // Dart says ready: it gets the class's start parameters and asks for the meeting query
        dartReady();
        // recorder carries the class's start parameters; the last one is taken in case ready
        // caused it to be sent more than once.
        Map<?, ?> recorder = (Map<?, ?>) lastToDart("recorder").arguments;
        // E.g. for an address of the form base?x=1&y=2 the expected query is x=1&y=2; without a
        // '?', indexOf returns -1 and the whole address is used.
        String query = config.classURL.substring(config.classURL.indexOf('?') + 1);   // the signed class address's query
        assertEquals(query, recorder.get("query"));
        assertEquals("L3002", recorder.get("taskId"));
        assertEquals(config.userName, recorder.get("name"));
        assertEquals(config.classMember.size(), ((List<?>) recorder.get("users")).size());
        // The same query also comes back directly as the reply value of getMeetingQuery.
        assertEquals(query, call("getMeetingQuery", null).value);

        // the teacher's camera joins the strip
        Map<String, Object> teacher = new HashMap<>();
        teacher.put("loginName", "speaker_3002");
        teacher.put("name", "Ms Wang");
        teacher.put("userType", 1);
        teacher.put("idOfMedia1", 1001);
        teacher.put("status1", 4);
        // The map is sent as the second element of the control message, after the code 2010.
        control(2010, teacher);
        ViewGroup strip = activity.findViewById(R.id.ll_camera_list);
        // Polled rather than checked after one idle, because the tile can appear only after
        // further posted work.
        waitFor(() -> strip.getChildCount() == 1);
        CameraVideoView1609 tile = (CameraVideoView1609) strip.getChildAt(0);
        // mUser1609 is read as a field to confirm the tile is bound to the teacher's login name,
        // and the displayed name must match the map's name.
        assertEquals("speaker_3002", tile.mUser1609.getLoginName());
        assertEquals("Ms Wang", tile.getName().toString());
    }

    @Test
    public void aTileThatDartPlacesOnTheBoardLeavesTheStripAndComesBack() throws Exception {
        FlutterUpimeActivity activity = open(config(), true);
        dartReady();
        Map<String, Object> teacher = new HashMap<>();
        teacher.put("loginName", "speaker_3002");
        teacher.put("userType", 1);
        teacher.put("idOfMedia1", 1001);
        control(2010, teacher);
        ViewGroup strip = activity.findViewById(R.id.ll_camera_list);
        ViewGroup board = activity.findViewById(R.id.flFullScreenContainer);
        waitFor(() -> strip.getChildCount() == 1);

        // A 2013 message naming media id 1001 with non-zero values moves that tile from the strip
        // into flFullScreenContainer; with all four values zero it goes back to the strip.
        control(2013, 1001, 0.1, 0.1, 0.3, 0.3);
        waitFor(() -> strip.getChildCount() == 0 && board.getChildCount() == 1);
        control(2013, 1001, 0, 0, 0, 0);
        waitFor(() -> strip.getChildCount() == 1 && board.getChildCount() == 0);
        // 2012 with the login name removes the member's tile from the strip altogether.
        control(2012, "speaker_3002");
        waitFor(() -> strip.getChildCount() == 0);
    }

    @Test
    public void L13_theResourceCentreInsertsOntoTheBoardAndAScreenshotIsCaptured() throws Exception {
        FlutterUpimeActivity activity = open(config(), true);
        dartReady();

        // the app's resource centre inserts a PPT through the board it was given
        UpimeObject ppt = new UpimeObject();
        ppt.type = 1;
        ppt.title = "Lesson 1";
        ppt.info = Arrays.asList("p1.png", "p2.png");
        // The board handed to the app is compared by identity with the activity, so the activity
        // itself serves as the UpimeBoard.
        UpimeBoard board = Globals.INSTANCE.getCurrentUpimeBoard().get();
        // The && means insertObject runs only when the identity check passed; it must then also
        // report success.
        assertTrue(board == activity && board.insertObject(ppt));
        // The insert reaches Dart through posted work, so the looper is idled before dealTool is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Map<?, ?> insert = (Map<?, ?>) lastToDart("dealTool").arguments;
        assertEquals("insertPPT", insert.get("name"));
        assertEquals("Lesson 1", insert.get("title"));
        assertEquals(ppt.info, insert.get("info"));

        // exec 12: a screenshot asks for screen capture; granted, the capture service runs
        control(3000, 12);
        // The screenshot first asks for screen capture through startActivityForResult, which
        // Robolectric records instead of showing a system prompt.
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BaseUpimeActivity.REQUEST_MEDIA_PROJECTION, capture.requestCode);
        // Feeding RESULT_OK back to the recorded request stands for the user allowing capture,
        // after which the activity is expected to start ScreenShotService.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ScreenShotService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void L14_membersTestAndRedPacketRain() throws Exception {
        FlutterUpimeActivity activity = open(config(), true);
        dartReady();

        // exec 5: the member list, with the class's members
        control(3000, 5);
        // Looked up by tag, so the member list must have been added as UserListFragment1609.
        UserListFragment1609 members = (UserListFragment1609) activity.getSupportFragmentManager().findFragmentByTag("UserListFragment1609");
        assertNotNull(members);
        ViewGroup rows = members.getView().findViewById(R.id.ll_members_1609);
        // One row per user held by Globals; a missing or duplicated row fails the count.
        assertEquals(Globals.INSTANCE.getUsers().size(), rows.getChildCount());

        // exec 11: the test; B is chosen and handed in, and Dart gets the answer
        control(3000, 11);
        AnswerAndStatisticsFragment test = (AnswerAndStatisticsFragment) activity.getSupportFragmentManager().findFragmentByTag("TestFragment");
        assertTrue(test.isVisible() && DataManager.getInstance().getQuiz().isStarting());
        // Option B is reached from the state text view's parent: child 1 of that parent is taken
        // as B's row, and that row's child 1 is its toggle.
        ViewGroup options = (ViewGroup) test.getView().findViewById(R.id.tv_test_state_1609).getParent();
        ((ToggleButton) ((ViewGroup) options.getChildAt(1)).getChildAt(1)).performClick();
        test.getView().findViewById(R.id.btn_test_submit_1609).performClick();
        // Submitting sends [3000, 11, ["B"]], which must be the newest control to Dart, and the
        // quiz is no longer running afterwards.
        assertEquals(Arrays.asList(3000, 11, Collections.singletonList("B")), controlsToDart().get(controlsToDart().size() - 1));
        assertFalse(DataManager.getInstance().getQuiz().isStarting());

        // the teacher's red-packet rain: set (3 s), start; two packets grabbed; time up asks for the ranking
        User me = DataManager.getInstance().getMe();
        control(32, 3, 1, 3000, 100, "speaker_3002");
        // The rain dialog appears after the set message, and the grab button is enabled only after
        // the start message, so each is polled before the next step.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        control(32, 4);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_red_packet_grab_1609).isEnabled());
        Dialog rain = ShadowDialog.getLatestDialog();
        rain.findViewById(R.id.btn_red_packet_grab_1609).performClick();
        rain.findViewById(R.id.btn_red_packet_grab_1609).performClick();
        // Advancing the main looper's clock three seconds runs the rain's timed end, after which
        // the newest control to Dart must be [32, 1].
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList(32, 1), controlsToDart().get(controlsToDart().size() - 1));
        Map<String, Object> score = new HashMap<>();
        score.put("loginName", me.getLoginName());
        score.put("name", me.getName());
        score.put("score", 2);
        // Dart answers with the ranking, whose entry for this user carries score 2, matching the
        // two grabs; the classroom is expected to store it in me.score.
        control(32, 1, Collections.singletonList(score));
        waitFor(() -> me.score == 2);
    }

    @Test
    public void L14_theStatusBarOpensNetworkStateMembersAndProblemReport() throws Exception {
        FlutterUpimeActivity activity = open(config(), true);
        dartReady();
        Fragment bar = activity.getSupportFragmentManager().findFragmentById(R.id.fl_status_bar_1609);

        bar.getView().findViewById(R.id.llNetwork).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The network popup is a DialogFragment in the status bar fragment's child manager, so it
        // is looked up there and not in the activity's manager.
        Fragment network = bar.getChildFragmentManager().findFragmentByTag(NetworkStatusPopupWindow.TAG);
        // Only checks that the network state text is non-empty, not its wording.
        assertTrue(((TextView) ((DialogFragment) network).getDialog().findViewById(R.id.tv_network_state_1609)).getText().length() > 0);

        bar.getView().findViewById(R.id.rlMember).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("UserListFragment1609").isVisible());

        // a problem report from the message menu records when the class's logs were sent
        bar.getView().findViewById(R.id.rlMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest popup shown is the message menu opened by the click before.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.btn_report_problem_1609).performClick();
        // A positive time shows that the report recorded when the class's logs were sent.
        assertTrue(activity.getSendLogTime() > 0);
    }

    @Test
    public void L15_theStatusBarsExitMenuLeavesWithCode2() throws Exception {
        FlutterUpimeActivity activity = open(config(), true);
        dartReady();
        Fragment bar = activity.getSupportFragmentManager().findFragmentById(R.id.fl_status_bar_1609);

        // The exit item opens a menu; leaving happens only through its leave button.
        bar.getView().findViewById(R.id.rlExit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.btn_leave_class_1609).performClick();

        // Exactly one exit with code 2, and the activity is finishing.
        assertEquals(Collections.singletonList(2), exits);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void L15_backAndConfirmLeavesWithCode2() throws Exception {
        FlutterUpimeActivity activity = open(config(), true);
        dartReady();

        // Back opens a confirmation dialog, and its confirm button is what produces exit code 2.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.button_confirm_liveclass).performClick();

        assertEquals(Collections.singletonList(2), exits);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void L15_dartEndingTheClassLeavesWithCode3AndTimeOverWith1() throws Exception {
        FlutterUpimeActivity activity = open(config(), true);
        dartReady();

        // Ending the class from Dart finishes the activity and reports 3; the later time-over
        // message still reports 1 although the activity is already finishing, so exits ends as [3,
        // 1].
        control(3000, 2);
        assertTrue(activity.isFinishing());
        control(3000, 4);
        assertEquals(Arrays.asList(3, 1), exits);
    }

    @Test
    public void L15_removedFromTheClassTheExitDialogClosesIt() throws Exception {
        FlutterUpimeActivity activity = open(config(), true);
        dartReady();

        // This message shows the kicked prompt in a GroupOperationDialog instead of leaving at
        // once; the class ends only when its exit button is pressed.
        control(1002, 6);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GroupOperationDialog && dialog.isShowing());
        assertNotNull(withText(dialog.getWindow().getDecorView(), activity.getString(R.string.prompt_kicked)));
        // The exit button is found by its visible text through withText.
        withText(dialog.getWindow().getDecorView(), activity.getString(R.string.exit)).performClick();
        assertTrue(activity.isFinishing());
    }

    private static View withText(View view, String text) {
        // Depth-first search that checks a view before its children and returns the first TextView
        // whose text equals text exactly; it returns null when nothing matches, so a caller that
        // clicks the result fails if the text is absent.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void L16_hiddenByHomeTheClassIsLeftAfter30Seconds() throws Exception {
        FlutterUpimeActivity activity = open(config(), true);
        dartReady();

        // The app's only reported process is marked IMPORTANCE_CACHED before the home-key
        // broadcast, so a process check made by the activity sees the app as not in the
        // foreground.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // ACTION_CLOSE_SYSTEM_DIALOGS with reason homekey is the broadcast Android sends when Home
        // is pressed.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // 29 seconds leave the activity running and two more pass 30, so the two steps bracket the
        // timeout from both sides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-port")
    public void L17_mobileTeachingRotatesOnDartsAskAndScansACode() throws Exception {
        ClassConfig config = config();
        config.mobileTeaching = true;
        List<String> scans = new ArrayList<>();
        // The app's scanner hook is replaced so that each scan request is kept as "codeType
        // meetingId".
        Globals.INSTANCE.setScanCode((codeType, meetingId) -> scans.add(codeType + " " + meetingId));
        FlutterUpimeActivity activity = open(config, true);
        dartReady();
        // In mobile teaching on this portrait configuration the classroom requests portrait at
        // start.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // exec 25 (1, landscape): the orientation is set, and reported once the screen has turned
        control(3000, 25, 1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Requesting landscape does not change Robolectric's configuration, so the qualifiers are
        // switched and the configuration change is delivered by hand; only then is [3000, 26, 1]
        // sent to Dart.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(app.getResources().getConfiguration());
        assertEquals(Arrays.asList(3000, 26, 1), controlsToDart().get(controlsToDart().size() - 1));

        // exec 23: the app's scanner is started for this meeting; its code goes back to Dart
        control(3000, 23, "L3002");
        assertEquals(Collections.singletonList("mobile_teaching L3002"), scans);
        // The classroom's scan callback receives a success, and the scanned code goes back to Dart
        // as [3000, 27, "CODE-7"].
        Globals.INSTANCE.getScanCodeFinish().onScanSuccess("qr", "CODE-7");
        assertEquals(Arrays.asList(3000, 27, "CODE-7"), controlsToDart().get(controlsToDart().size() - 1));
    }

    @Test
    public void L18_aPresentationDisplayMirrorsTheClass() throws Exception {
        // A second display is added and flagged FLAG_PRESENTATION before open, so it already
        // exists while the classroom starts.
        int id = ShadowDisplayManager.addDisplay("w1920dp-h1080dp");
        Display display = ((DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(id);
        shadowOf(display).setFlags(Display.FLAG_PRESENTATION);

        FlutterUpimeActivity activity = open(config(), true);

        // No dartReady is needed, because the presentation is shown while the activity starts.
        assertTrue(activity.isCast);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof Presentation && shown.isShowing());
        // The presentation must sit on the added display rather than the default one and must
        // contain the MirrorView.
        assertEquals(id, ((Presentation) shown).getDisplay().getDisplayId());
        assertTrue(shown.findViewById(R.id.mv_upime) instanceof MirrorView);
    }
}
