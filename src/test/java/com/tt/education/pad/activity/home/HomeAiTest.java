/*
 * Drives the AI-teacher screens through HomeListsTest.open, which starts a screen with extras and
 * waits for its server calls. The teacher test checks that choosing the first banner page saves
 * that teacher in BcUtils and starts the topic list. The goals and dialogue screens are started
 * with the topic bean built by topic(). The longest test stubs media durations and the microphone
 * through Host, records one spoken answer, and follows the chat list row by row to the summary
 * dialog. setUp resets the server and the prefs, so each test starts with a logged-in student and
 * no saved teacher.
 */
package com.tt.education.pad.activity.home;

import static com.tt.education.pad.activity.home.HomeListsTest.next;
import static com.tt.education.pad.activity.home.HomeListsTest.open;
import static com.tt.education.pad.activity.exercises.ExercisesActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.stx.xhb.xbanner.XBanner;
import com.tt.education.pad.R;
import com.tt.education.pad.javabean.AiThemeListBean;
import com.tt.education.pad.utils.BcUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import host.Host;

/** H12, H14 and H15: the AI teacher, a topic's goals and the first turn of the dialogue, against the stand-in AI server. */
@RunWith(RobolectricTestRunner.class)
public class HomeAiTest {

    @Before
    public void setUp() {
        Host.freshServer();
        Host.resetPrefs();
        BcUtils.setStudentInfo("{\"stId\":\"2001\",\"schId\":\"31\",\"stName\":\"Lily\",\"rights\":\"100\"}");
        BcUtils.setStudentId("2001");
    }

    /**
     * The bean is built with Gson from JSON so that its fields are filled as the app's parser
     * would fill them: 3 questions, none answered, and an empty exerciseAnswerId. It travels under
     * the "aithemebean" key.
     */
    private static Intent topic() {
        AiThemeListBean bean = new Gson().fromJson("{\"topicId\":\"T100\",\"topicName\":\"At the market\",\"exerciseId\":\"T100\",\"exerciseAnswerId\":\"\",\"totalQuestionCount\":3,\"answeredQuestionCount\":0}", AiThemeListBean.class);
        return new Intent().putExtra("aithemebean", bean);
    }

    @Test
    public void pickedTeacherIsSavedAndTopicsOpen() {
        AiSelectTeacherActivity a = open(AiSelectTeacherActivity.class, null);
        XBanner banner = a.findViewById(R.id.xbanner);
        // The banner's first child is read as its ViewPager; two pages mean the server offered two
        // teachers.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        ViewGroup first = (ViewGroup) pages.getChildAt(0);
        assertNotNull(first);
        // Pressing btn_ok on the first page picks that teacher, who is then read back from BcUtils
        // by name.
        first.findViewById(R.id.btn_ok).performClick();
        assertEquals("Ella", BcUtils.getAiTeacherInfo().getName());
        assertEquals(AiSelectThemeActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void topicGoalsShowAndStartTheDialogue() {
        AiTargetActivity a = open(AiTargetActivity.class, topic());
        // The first child of lin_title carries the first goal heading, and the grid holds the two
        // goals of this topic.
        assertEquals("◦ Speaking", ((TextView) ((LinearLayout) a.findViewById(R.id.lin_title)).getChildAt(0)).getText().toString());
        assertEquals(2, ((GridView) a.findViewById(R.id.mygridview)).getAdapter().getCount());
        a.findViewById(R.id.btn_ok).performClick();
        Intent n = next(a);
        assertEquals(AiAnswerActivity.class.getName(), n.getComponent().getClassName());
        // The dialogue screen is started with a "target" extra, so it must be present; the other
        // tests pass "{}" in its place.
        assertNotNull(n.getStringExtra("target"));
    }

    @Test
    public void dialogueOpensWithTheTeachersFirstTurn() {
        // The dialogue screen reads the saved teacher, so it has to be set before the screen
        // opens.
        BcUtils.setAiTeacherInfo("{\"id\":\"1\",\"name\":\"Ella\",\"profileVideoUrl\":\"http://media.example/ella.mp4\"}");
        AiAnswerActivity a = open(AiAnswerActivity.class, topic().putExtra("target", "{}"));
        RecyclerView chat = a.findViewById(R.id.recycleView);
        // Right after opening, only the teacher's opening turn is in the list.
        assertEquals(1, chat.getAdapter().getItemCount());
    }

    /** H15: after the question's video the pupil records an answer; it is scored (stars, feedback), Next gives the choice, Yes the summary. */
    @Test
    public void spokenAnswerIsScoredAndTheDialogueEndsWithItsSummary() throws InterruptedException {
        // Every media source reports a 500 ms duration, so the videos finish within the settles
        // below. The microphone stub answers true.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Host.microphone(() -> true);
        BcUtils.setAiTeacherInfo("{\"id\":\"1\",\"name\":\"Ella\",\"profileVideoUrl\":\"http://media.example/ella.mp4\"}");
        AiAnswerActivity a = open(AiAnswerActivity.class, topic().putExtra("target", "{}"));
        // Two 1000 ms settles let the opening video end and the question turn be added, which
        // gives the two items asserted next.
        settle(1000);
        settle(1000);
        RecyclerView chat = a.findViewById(R.id.recycleView);
        assertEquals(2, chat.getAdapter().getItemCount());
        // The first chat row must span the full list width.
        assertEquals(chat.getWidth(), chat.getChildAt(0).getWidth());
        a.findViewById(R.id.btnrecord).performClick();
        // Thread.sleep waits 3.5 s of wall-clock time, not looper time, before the latest dialog's
        // btn_ok ends the recording.
        Thread.sleep(3500);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Host.waitIdle(2000);
        // Scoring adds two rows: the stars at position 2 and the feedback at position 3.
        assertEquals(4, chat.getAdapter().getItemCount());
        // Scrolling and then settling lays out the row before findViewByPosition is called; a row
        // that is not laid out would come back null.
        chat.scrollToPosition(2);
        settle(100);
        // A progress of 3 on myStar is the three stars that the summary repeats at the end.
        assertEquals(3, ((RatingBar) chat.getLayoutManager().findViewByPosition(2).findViewById(R.id.myStar)).getProgress());
        View feedback = chat.getLayoutManager().findViewByPosition(3);
        assertEquals("Excellent!", ((TextView) feedback.findViewById(R.id.tvPrimary)).getText().toString());
        // Next on the feedback row adds a choice row at position 4; its Yes button opens the
        // summary dialog.
        feedback.findViewById(R.id.btnNext).performClick();
        settle(1000);
        chat.scrollToPosition(4);
        settle(100);
        chat.getLayoutManager().findViewByPosition(4).findViewById(R.id.btnAddOnYes).performClick();
        settle(1000);
        Dialog summary = ShadowDialog.getLatestDialog();
        Host.waitIdle(1500);
        // The summary opens with the totals: one question answered and three stars, the same stars
        // shown on row 2.
        assertTrue(((TextView) summary.findViewById(R.id.txt_info)).getText().toString().startsWith("共回答1题，获得3颗星"));
    }
}
