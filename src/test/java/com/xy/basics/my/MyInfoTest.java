/*
 * Drives the "my" tab and each screen its tiles open, for a pupil logged in before every test and
 * released after it. Each test builds a screen with Robolectric and waits through
 * BasicsHost.runUntil until its load has filled a view. It then checks rows, dialogs, toasts or
 * the next started activity. The helpers reach through the HeaderViewListAdapter to the data
 * adapter, so row counts and items leave out header views. Some checks rely on earlier steps in
 * the same test, such as a friend accepted before the classmates list is opened.
 */
package com.xy.basics.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.xy.basics.BasicsHost;
import com.xy.basics.R;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** B12-B18: the "my" tab and the screens its tiles open (B12 tab, B13 messages, B14 calls, B15 attendance, B16 feedback, B17 classmates, B18 report). */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {
    /**
     * Kept so the monthly report test can compare the loaded URL with the session token.
     */
    private DataApplicationJichu m;

    @Before
    public void setUp() throws Exception {
        m = BasicsHost.module();
        BasicsHost.logIn(m, "13800000001", "123456");
    }

    @After
    public void tearDown() {
        BasicsHost.release();
    }

    /**
     * Counts data rows only; the cast fails if the list was not given a header or footer, since
     * only then does ListView wrap its adapter.
     */
    private static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void myTabShowsUnreadNoticesAndItsTilesOpenTheirScreens() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) a.findViewById(android.R.id.tabhost)).setCurrentTabByTag("4");
        // Waits for both the badge view and a non-empty latest-message text, since the text
        // arrives after the tab first draws; gives up after 2000.
        BasicsHost.runUntil(() -> a.findViewById(R.id.message_count) != null
                && ((TextView) a.findViewById(R.id.mytheme_make_lesson_message_text)).getText().length() > 0, 2000);

        TextView count = a.findViewById(R.id.message_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        // Ten unread notices, the same number of rows the notice list shows for this pupil.
        assertEquals("10", count.getText().toString());
        assertEquals("老师发布了玩一玩通知", ((TextView) a.findViewById(R.id.mytheme_make_lesson_message_text)).getText().toString());
        a.findViewById(R.id.mytheme_teacher_cell).performClick();
        // getNextStartedActivity takes the intent off the queue, so the next check sees only the
        // intent started by the second click.
        assertEquals(MyInfoTeacherCallActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.mytheme_my_message).performClick();
        assertEquals(MessageTypesActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messagesOfATypeAreListed() {
        // MessageType 1 limits the list to one type, which has a single row for this pupil.
        MyInfoMessageActivity a = Robolectric.buildActivity(MyInfoMessageActivity.class,
                new android.content.Intent().putExtra("MessageType", 1).putExtra("MessageTypeName", "玩一玩")).setup().get();
        BasicsHost.runUntil(() -> rows(a.findViewById(R.id.tableView)) > 0, 2000);
        assertEquals(1, rows(a.findViewById(R.id.tableView)));
    }

    /**
     * The data adapter holds JSONObject items, so a row's fields can be read without its view.
     */
    private static JSONObject row(ListView list, int i) {
        return (JSONObject) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(i);
    }

    private static View rowView(ListView list, int i) {
        // Passing null as the convert view inflates a fresh row each time, so a row read after a
        // reload reflects the new data rather than a recycled view.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(i, null, list);
    }

    /** B13: "my messages" list the teacher's call among the notices; confirming it rates the call (3 stars by default). */
    @Test
    public void aCallInMyMessagesIsRatedAndShownConnected() throws Exception {
        MyInfoMessageActivity a = Robolectric.buildActivity(MyInfoMessageActivity.class,
                new android.content.Intent().putExtra("MessageTypeName", "我的消息")).setup().get();
        ListView list = a.findViewById(R.id.tableView);
        // Without MessageType the list holds every kind: eleven rows, the ten notices plus the
        // call.
        BasicsHost.runUntil(() -> rows(list) == 11, 2000);
        assertEquals(11, rows(list));
        int call = 0;
        while (row(list, call).getJSONObject("type").getInt("id") != -1) call++;
        TextView confirm = rowView(list, call).findViewById(R.id.joinmeeting);
        assertEquals("确认", confirm.getText().toString());
        confirm.performClick();
        // Submits the rating dialog without picking, which keeps the default stars.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_teachercallinfo).performClick();
        final int c = call;
        // Reuses the row index found before the click, so it relies on the reloaded list keeping
        // the call at the same position.
        BasicsHost.runUntil(() -> rows(list) == 11 && row(list, c).optInt("status") == 1, 2000);
        // A new row view is built because status 1 changes the button text.
        assertEquals("已接通", ((TextView) rowView(list, c).findViewById(R.id.joinmeeting)).getText().toString());
    }

    /** B13: Amy's friend request (type 14) shows her card; accepting it makes her a friend. */
    @Test
    public void aFriendRequestIsAccepted() throws Exception {
        MyInfoMessageActivity a = Robolectric.buildActivity(MyInfoMessageActivity.class,
                new android.content.Intent().putExtra("MessageType", 14).putExtra("MessageTypeName", "好友申请")).setup().get();
        ListView list = a.findViewById(R.id.tableView);
        BasicsHost.runUntil(() -> rows(list) == 1, 2000);
        View reply = rowView(list, 0).findViewById(R.id.txtchoosebtn);
        assertEquals(View.VISIBLE, reply.getVisibility());
        reply.performClick();
        // The reply opens a card dialog only after the request's pupil has loaded, so the wait
        // checks that the card's name view exists, not just that some dialog is showing.
        BasicsHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.firend_studentname) != null, 2000);
        android.app.Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("Amy", ((TextView) card.findViewById(R.id.firend_studentname)).getText().toString());
        assertEquals("8", ((TextView) card.findViewById(R.id.firend_intefralname)).getText().toString());
        card.findViewById(R.id.btn1).performClick();
        BasicsHost.runUntil(() -> "已同意好友申请！".equals(ShadowToast.getTextOfLatestToast()), 2000);

        MyInfoClassmatesActivity friends = Robolectric.buildActivity(MyInfoClassmatesActivity.class).setup().get();
        // Two friends: the one the classmates test starts with plus the request just accepted.
        BasicsHost.runUntil(() -> rows(friends.findViewById(R.id.tableView)) == 2, 2000);
        assertEquals(2, rows(friends.findViewById(R.id.tableView)));
    }

    /** B14: a new call is rated by the pupil's pick; the list comes back with it rated; no pick, no rating. */
    @Test
    public void teacherCallIsRatedWithThePickedStars() throws Exception {
        MyInfoTeacherCallActivity a = Robolectric.buildActivity(MyInfoTeacherCallActivity.class).setup().get();
        ListView list = a.findViewById(R.id.tableView);
        BasicsHost.runUntil(() -> rows(list) > 0, 2000);
        assertEquals(1, rows(list));
        View cell = rowView(list, 0);
        // The teachercall_new marker shows on a call that has not been rated yet.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.teachercall_new).getVisibility());
        cell.findViewById(R.id.connectphone).performClick();
        android.app.Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.submit_teachercallinfo).performClick();
        // Submitting with no star picked only shows a toast and leaves the dialog open, which is
        // why the same dialog is used again below.
        assertEquals("请您对此次通话做出评价！", ShadowToast.getTextOfLatestToast());
        // no2no2 picks the second star, which is the value 2 checked in the reloaded row.
        rate.findViewById(R.id.no2no2).performClick();
        rate.findViewById(R.id.submit_teachercallinfo).performClick();
        BasicsHost.runUntil(() -> row(list, 0).optInt("status") == 1, 2000);
        assertEquals("成功上传", ShadowToast.getTextOfLatestToast());
        assertEquals(2, row(list, 0).getInt("star"));
        // A rated call loses its new marker.
        assertEquals(View.GONE, rowView(list, 0).findViewById(R.id.teachercall_new).getVisibility());
    }

    /** B15: this year's lessons by month, the latest first; its leave icon opens the make-up, which is accepted. */
    @Test
    public void theLeaveIconOpensItsMakeUpToAccept() {
        MyInfoAttendanceActivity a = Robolectric.buildActivity(MyInfoAttendanceActivity.class).setup().get();
        ListView list = a.findViewById(R.id.tableView);
        BasicsHost.runUntil(() -> rows(list) > 0, 3000);
        // The year and month labels come from today's date, so these checks follow the clock of
        // the machine running them.
        assertEquals(java.time.LocalDate.now().getYear() + "年", ((TextView) a.findViewById(R.id.myinfo_attendance_yearchoose)).getText().toString());
        // one class: no second class to pick, the first one's lessons listed at once
        assertEquals(View.INVISIBLE, a.findViewById(R.id.classes002).getVisibility());
        View month = rowView(list, 0);
        // The first row is the current month, since months are listed latest first.
        assertEquals(java.time.LocalDate.now().getMonthValue() + "月", ((TextView) month.findViewById(R.id.attendance_month)).getText().toString());
        // image01 is the row's leave icon; tapping it loads the make-up lesson into a dialog.
        month.findViewById(R.id.image01).performClick();
        // Waits until the dialog's room field exists, because the dialog fills in after its
        // request returns.
        BasicsHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt04) != null, 2000);
        android.app.Dialog makeUp = ShadowDialog.getLatestDialog();
        assertEquals("Room 3", ((TextView) makeUp.findViewById(R.id.txt04)).getText().toString());
        makeUp.findViewById(R.id.btn1).performClick();
        BasicsHost.runUntil(() -> "已提交补课状态！".equals(ShadowToast.getTextOfLatestToast()), 2000);
        assertEquals("已提交补课状态！", ShadowToast.getTextOfLatestToast());
    }

    /** B15: the report lists each set handed in with its name and a star view for each of its stars. */
    @Test
    public void scoreReportShowsTheSetsNameAndStars() throws Exception {
        // Hands in one set before the report opens, so the report has at least one row to read.
        BasicsHost.handIn("[{\"id\":\"201\",\"star\":3}]");
        MyInfoScoreActivity a = Robolectric.buildActivity(MyInfoScoreActivity.class).setup().get();
        ListView list = a.findViewById(R.id.tableView);
        BasicsHost.runUntil(() -> rows(list) > 0, 2000);
        View set = rowView(list, 0);
        assertEquals("（第四册）Scene 1 At school", ((TextView) set.findViewById(R.id.txttitle)).getText().toString());
        // The star container's children are counted, not their filled state.
        assertEquals(5, ((android.view.ViewGroup) set.findViewById(R.id.lltstar)).getChildCount());
    }

    /** B17: after a race its result (uploadGameResult) shows in the game rank with the race group and the pupil's dan. */
    @Test
    public void aRaceShowsInTheGameRank() {
        // Opening the race result page with a user object and content 1 uploads a race result for
        // user 2001 in group 1; the run below gives the upload time to finish before the rank is
        // read.
        Robolectric.buildActivity(com.xy.basics.racing.questionpage.Question_Result_Page.class, new android.content.Intent()
                .putExtra("myOwnUserObject", "{\"id\":2001,\"name\":\"Lily\",\"raceGroupId\":1}").putExtra("content", 1)).setup();
        BasicsHost.run(1000);
        MyInfoGameRankActivity a = Robolectric.buildActivity(MyInfoGameRankActivity.class).setup().get();
        ListView list = a.findViewById(R.id.tableView);
        BasicsHost.runUntil(() -> rows(list) > 0, 2000);
        View race = rowView(list, 0);
        assertEquals("Word race", ((TextView) race.findViewById(R.id.game_name)).getText().toString());
        // game_duanwei shows the pupil's dan, here "1".
        assertEquals("1", ((TextView) race.findViewById(R.id.game_duanwei)).getText().toString());
    }

    /** B17: the friends with their points; a search with one result is asked to be a friend. */
    @Test
    public void classmatesAreListedAndASingleResultIsAsked() {
        MyInfoClassmatesActivity a = Robolectric.buildActivity(MyInfoClassmatesActivity.class).setup().get();
        ListView list = a.findViewById(R.id.tableView);
        BasicsHost.runUntil(() -> rows(list) > 0, 2000);
        assertEquals(1, rows(list));
        // The single friend shows five points in the same field the friend-request card uses.
        assertEquals("5", ((TextView) rowView(list, 0).findViewById(R.id.firend_intefralname)).getText().toString());

        a.findViewById(R.id.addNewFriendBtn).performClick();
        android.app.Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.nameTxt)).setText("Tom");
        search.findViewById(R.id.select_classmates).performClick();
        // Compares dialog identity: the search dialog is replaced by a new result dialog once the
        // search returns.
        BasicsHost.runUntil(() -> ShadowDialog.getLatestDialog() != search, 2000);
        android.app.Dialog found = ShadowDialog.getLatestDialog();
        assertEquals("Tom", ((TextView) found.findViewById(R.id.firend_studentname)).getText().toString());
        // The tick box must be checked before confirming, or no request is sent.
        found.findViewById(R.id.choose_addfriend_box).performClick();
        found.findViewById(R.id.select_classmates2_confirm).performClick();
        BasicsHost.runUntil(() -> "已成功发送好友申请".equals(ShadowToast.getTextOfLatestToast()), 2000);
        assertEquals("已成功发送好友申请", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsSent() {
        MyInfoFeedbackActivity a = Robolectric.buildActivity(MyInfoFeedbackActivity.class).setup().get();
        BasicsHost.run(500);
        View send = null;
        ((EditText) a.findViewById(R.id.select_feedback_content)).setText("");
        // submitFeedback is called directly instead of through a click; a new View is only there
        // to fill the parameter.
        a.submitFeedback(new View(a));
        // Empty text is rejected with a toast right away, with no wait needed.
        assertEquals("意见反馈内容不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.select_feedback_content)).setText("More games please");
        a.submitFeedback(new View(a));
        BasicsHost.runUntil(() -> "已成功提交意见反馈！".equals(ShadowToast.getTextOfLatestToast()), 2000);
        assertEquals("已成功提交意见反馈！", ShadowToast.getTextOfLatestToast());

        // stars (mold 3): every row needs one; then the stars are sent
        a.findViewById(R.id.mold_type_3).performClick();
        a.submitFeedback(new View(a));
        assertEquals("最少要评一颗星哦", ShadowToast.getTextOfLatestToast());
        for (int row : new int[]{R.id.feedback_ping1, R.id.feedback_ping2, R.id.feedback_ping3})
            ((android.view.ViewGroup) a.findViewById(row)).getChildAt(3).performClick();
        a.submitFeedback(new View(a));
        BasicsHost.runUntil(() -> "已成功提交意见反馈！".equals(ShadowToast.getTextOfLatestToast()), 2000);
        assertEquals("已成功提交意见反馈！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void monthlyReportLoadsThePupilsPageWithItsToken() {
        // The report URL is loaded during setup, so it can be read without waiting.
        MonthlyReportActivity a = Robolectric.buildActivity(MonthlyReportActivity.class).setup().get();
        WebView web = findWebView(a.getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL must carry this session's token, student 2001 and a month parameter; the URL
        // itself is the failure message.
        assertTrue(url, url.contains("/teacher101/table/student?token=" + m.getToken() + "&studentId=2001&month="));
    }

    /**
     * Depth-first search of the view tree returning the first WebView found, or null when there is
     * none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
