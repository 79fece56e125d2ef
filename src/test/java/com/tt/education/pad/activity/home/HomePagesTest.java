/*
 * Robolectric tests that open home-related activities against the local test server and check the
 * dialogs they show, the intents they start, the addresses their pages load and the files they
 * write. Before each test, setUp calls Host.freshServer and Host.resetPrefs, then writes the
 * pupil's ids and student record through BcUtils for the screens to read. Some tests reach the
 * server class's static "db" JsonObject by reflection, either to change seeded data or to act on
 * it over HTTP. Host.waitIdle gives background requests time to answer before assertions run, and
 * the open, tapRow and next helpers come from HomeListsTest.
 */
package com.tt.education.pad.activity.home;

import static com.tt.education.pad.activity.home.HomeListsTest.next;
import static com.tt.education.pad.activity.home.HomeListsTest.open;
import static com.tt.education.pad.activity.home.HomeListsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tt.education.pad.R;
import com.tt.education.pad.dialog.Dialog_AiThemeList;
import com.tt.education.pad.dialog.UPDATEAPP;
import com.tt.education.pad.javabean.AiThemeListBean;
import com.tt.education.pad.javabean.PracticeListBean;
import com.tt.education.pad.constans.App;
import com.tt.education.pad.utils.BcUtils;
import com.xy.zuoyebao.work.WorkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import host.Host;

/** H02, H07, H09, H13, H24, H33 and H39: the update check, the web pages home opens, the AI topics and the screens nothing starts. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

    @Before
    public void setUp() {
        Host.freshServer();
        Host.resetPrefs();
        // These ids are what the screens put into their requests. The half-done-topic test posts
        // its progress for userId=2001 directly, so that value must stay equal to the id passed to
        // setStudentId.
        BcUtils.setPid("1001");
        BcUtils.setPhone("13800000001");
        BcUtils.setStudentInfo("{\"stId\":\"2001\",\"schId\":\"31\",\"stName\":\"Lily\",\"rights\":\"100\",\"isUseNewTask\":\"1\",\"permissions\":{}}");
        BcUtils.setStudentId("2001");
    }

    /**
     * Walks the view tree depth-first and appends each NumberPicker in the order it is visited.
     * The NumberPicker check comes before the ViewGroup branch, so a picker's own children are
     * never searched. The picker test depends on this order: index 0 is the year wheel and index 1
     * is the month wheel.
     */
    private static void collect(android.view.View v, java.util.List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Returns the address Robolectric recorded for the last load on a framework WebView, or null
     * if nothing was loaded. The SDK WebView used by other pages is read through getUrl() instead.
     */
    private static String loaded(WebView w) {
        return shadowOf(w).getLastLoadedUrl();
    }

    /** H02: a newer release on the server opens the update dialog, whose button opens the download; the storage keys are kept. */
    @Test
    public void newerReleaseOffersItsDownload() throws Exception {
        // The field is looked up by class name and read with get(null) because it is static. The
        // change below raises the seeded release's version before MainActivity runs its update
        // check.
        Field db = Class.forName("stub.server.SchoolServer").getDeclaredField("db");
        db.setAccessible(true);
        ((JsonObject) db.get(null)).getAsJsonObject("appVersion").addProperty("version", "1.7.5");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the version request time to answer, so the update dialog exists before it is
        // looked up.
        Host.waitIdle(2000);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof UPDATEAPP);
        d.findViewById(R.id.btn_ok).performClick();
        // MainActivity can start other activities during setup. The loop drains the queue until it
        // reaches the first ACTION_VIEW intent, or null if there is none, and only that intent
        // carries the download address.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (open != null && !Intent.ACTION_VIEW.equals(open.getAction())) open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(open);
        // The dialog's button must open exactly the download address seeded on the server.
        assertEquals(Uri.parse("http://download.school.example/pad.apk"), open.getData());
        // These checks show that the update flow leaves BcUtils' storage id and storage URL prefix
        // in place.
        assertEquals("stand-in", BcUtils.getOssId());
        assertTrue(BcUtils.getOssUrl().startsWith("answers-android-"));
    }

    /** H07: the month picked on the history tab lists its recording, which opens the player page with its file. */
    @Test
    public void classRecordingOpensThePlayerPage() {
        CloudCourseActivity a = open(CloudCourseActivity.class, null);
        // Switches to the history tab, and the wait lets that tab's first request finish before
        // the month picker is used.
        a.findViewById(R.id.txt_history).performClick();
        Host.waitIdle(500);
        a.findViewById(R.id.btn_lin_time).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Both year and month are taken from the same date because two days back can cross a
        // boundary. On 1 March, for example, the wheels are set to the same year and month 2, and
        // on 1 January they are set to the previous year and month 12.
        java.time.LocalDate held = java.time.LocalDate.now().minusDays(2); // the month of the seeded recording
        java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(held.getYear());
        wheels.get(1).setValue(held.getMonthValue());
        // Confirming the picker sends the request for that month, and the wait lets its rows
        // arrive before the adapter is counted.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitIdle(1500);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertTrue(list.getAdapter().getItemCount() > 0);
        tapRow(list, 0, 0);
        Intent page = next(a);
        assertEquals(CloudWebviewActivity.class.getName(), page.getComponent().getClassName());
        // The sign extra is a seeded file path. It must be records/R300, one digit, then .mp4, for
        // example records/R3001.mp4.
        assertTrue(page.getStringExtra("sign").matches("records/R300\\d\\.mp4"));
        CloudWebviewActivity player = open(CloudWebviewActivity.class, page);
        // The player builds its address by appending the sign extra, unchanged, to the player base
        // address as the l parameter.
        assertEquals("https://www.school-service.example/tt3player/?l=" + page.getStringExtra("sign"), loaded(player.findViewById(R.id.webview)));
    }

    /** H09: the AI lesson's start copies the bundled X5 core out of its assets for the SDK's install. */
    @Test
    public void aiLessonStartCopiesTheBundledCore() throws IOException {
        // The examUrl extra is what InitActivity receives. The copy of the bundled core starts
        // during setup.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InitActivity.class).putExtra("examUrl", "https://lessons.partner.example/");
        Robolectric.buildActivity(InitActivity.class, start).setup();
        long size;
        // The asset's byte count, read through available(), becomes the length the copied file
        // must reach.
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open("tbs_core_046247_20230317115214_nolog_fs_obfs_arm64-v8a_release.apk")) {
            size = in.available();
        }
        java.io.File core = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "x15.tbs.apk");
        // Polls up to 40 times at 100 ms each and stops early once the copy in filesDir is as long
        // as the asset. The extra 200 ms lets any follow-up work finish, and the assertion then
        // catches a copy that stayed short.
        for (int i = 0; i < 40 && core.length() < size; i++) Host.waitIdle(100);
        Host.waitIdle(200);
        assertEquals(size, core.length());
        // No toast means the copy path reported no error.
        assertNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** H09: the AI lesson page loads its address; the page's "openApp" closes it and landscape turns on and off. */
    @Test
    public void aiLessonPageLoadsAndAnswersItsScript() {
        String url = "https://lessons.partner.example/?appUserId=2001";
        AikebaoWebViewActivity a = Robolectric.buildActivity(AikebaoWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AikebaoWebViewActivity.class).putExtra("examUrl", url).putExtra("examName", "AI课包")).setup().get();
        // This page uses the SDK's WebView, which has no Robolectric shadow, so its own getUrl()
        // is compared.
        assertEquals(url, ((com.tencent.smtt.sdk.WebView) a.findViewById(R.id.webview)).getUrl());
        a.openLandscapeScreen();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        a.exitLandscapeScreen();
        // The page's openApp call must finish the activity.
        a.openApp();
        assertTrue(a.isFinishing());
    }

    /** H39: the trial exam page shows its name and loads its address. */
    @Test
    public void trialExamPageLoadsItsAddress() {
        String url = "https://wrongbook.partner.example/exam?id=1";
        TriaExamActivity a = Robolectric.buildActivity(TriaExamActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TriaExamActivity.class).putExtra("examUrl", url).putExtra("examName", "Trial")).setup().get();
        assertEquals("Trial", ((android.widget.TextView) a.findViewById(R.id.cd_txt_title)).getText().toString());
        assertEquals(url, ((com.tencent.smtt.sdk.WebView) a.findViewById(R.id.webview)).getUrl());
    }

    /** H13: the grade's tab lists its topics; a new topic opens its goals. */
    @Test
    public void topicOfTheGradeOpensItsGoals() {
        // The teacher record is written before the screen opens, because the screen reads it when
        // it is created.
        BcUtils.setAiTeacherInfo("{\"id\":\"1\",\"name\":\"Ella\",\"imgUrl\":\"http://media.example/ella.png\",\"profileVideoUrl\":\"http://media.example/ella.mp4\"}");
        AiSelectThemeActivity a = open(AiSelectThemeActivity.class, null);
        Host.waitIdle(1500);
        RecyclerView topics = a.findViewById(R.id.recyclerView);
        assertNotNull(topics);
        // The server seeds one topic for this grade, so the list must hold exactly one row.
        assertEquals(1, topics.getAdapter().getItemCount());
        tapRow(topics, 0, 0);
        Intent goals = next(a);
        assertEquals(AiTargetActivity.class.getName(), goals.getComponent().getClassName());
        // The tapped topic travels to the goals screen as the serializable "aithemebean" extra.
        assertEquals("T100", ((AiThemeListBean) goals.getSerializableExtra("aithemebean")).getTopicId());
    }

    /** H13: rotation or a process restore re-creates the topics screen and its topic switcher; their topics come back. */
    @Test
    public void topicPagesSurviveRecreation() {
        BcUtils.setAiTeacherInfo("{\"id\":\"1\",\"name\":\"Ella\"}");
        ActivityController<AiSelectThemeActivity> c = Robolectric.buildActivity(AiSelectThemeActivity.class).setup();
        Host.waitIdle(1500);
        // recreate() destroys the activity and builds it again from its saved state. The waits
        // before and after it let each instance's topic request answer.
        c.recreate();
        Host.waitIdle(1500);
        assertEquals(1, ((RecyclerView) c.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Dialog_AiThemeList is built as an activity, and it must also list its topic again after
        // recreation.
        ActivityController<Dialog_AiThemeList> d = Robolectric.buildActivity(Dialog_AiThemeList.class).setup();
        Host.waitIdle(1500);
        d.recreate();
        Host.waitIdle(1500);
        assertEquals(1, ((RecyclerView) d.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** H13's half-done branch: a topic left part-way asks to continue; "restart" opens it from the first question. */
    @Test
    public void halfDoneTopicRestartsFromTheStart() throws IOException {
        // Posting nextQuestion for user 2001 and topic T100 directly records partial progress on
        // the server. The topic's row is therefore half-done when the screen loads it.
        HttpURLConnection c = (HttpURLConnection) new URL(Host.server() + "/edu/k12-eng/speaking/client/nextQuestion?userId=2001&topicId=T100").openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
        c.disconnect();
        BcUtils.setAiTeacherInfo("{\"id\":\"1\",\"name\":\"Ella\"}");
        AiSelectThemeActivity a = open(AiSelectThemeActivity.class, null);
        Host.waitIdle(1500);
        tapRow(a.findViewById(R.id.recyclerView), 0, 0);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        // btn_no is the dialog's restart choice, and it must start the goals screen with the
        // topic's progress cleared.
        ask.findViewById(R.id.btn_no).performClick();
        AiThemeListBean topic = (AiThemeListBean) next(a).getSerializableExtra("aithemebean");
        // Restarting sends an empty answer id and zero answered questions, so the topic opens from
        // the first question.
        assertEquals("", topic.getExerciseAnswerId());
        assertEquals(Integer.valueOf(0), topic.getAnsweredQuestionCount());
    }

    /** H24: the headless list entry fetches the set's questions of its type and opens the practice screen. */
    @Test
    public void headlessPracticeEntryOpensTheWork() {
        // Runs the module's onCreate by hand before the jump screen starts, so the module is set
        // up first.
        App.moduleApplication.onCreate();
        // Set 4002 has type "2". Question 104 appears in homeworkIds and reviewIds but not in
        // prepareIds, which lets the question check below tell which list was used.
        PracticeListBean set = new Gson().fromJson("{\"id\":\"4002\",\"type\":\"2\",\"schedule\":{\"id\":\"501\",\"name\":\"Unit 1 Hello\","
                + "\"prepareIds\":\"101,102,103\",\"homeworkIds\":\"104,105,106\",\"reviewIds\":\"101,104\"}}", PracticeListBean.class);
        PracticeAnswerListActivityJump a = open(PracticeAnswerListActivityJump.class, new Intent().putExtra("type", "2").putExtra("PracticeListBean", set));
        Intent work = next(a);
        assertEquals(WorkActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(4002, work.getIntExtra("busyworkId", 0));
        assertEquals(2, work.getIntExtra("busyworkType", 0));
        assertTrue(work.getStringExtra("questions").contains("\"id\":\"104\""));
        // The jump screen finishes itself once it has started the practice screen.
        assertTrue(a.isFinishing());
    }

    /** H33: the practice result screen opens empty. */
    @Test
    public void practiceResultScreenOpensEmpty() {
        PracticeResultActivity a = Robolectric.buildActivity(PracticeResultActivity.class).setup().get();
        // Started with no extras, the screen has no rows laid out and must not close itself.
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recyclerview_ability)).getChildCount());
        assertTrue(!a.isFinishing());
    }
}
