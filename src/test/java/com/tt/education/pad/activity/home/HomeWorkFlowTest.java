/*
 * Drives the practice flow across its screens without going through home. setUp stores a student
 * and runs by hand the two module onCreate hooks that home runs. submit() opens
 * PracticeOverActivity with a full set of result extras and waits for the server reply. The first
 * test scores a submission, then opens ChangesActivity, whose ranked list must offer wrong
 * question 101 for preview. The other two tests check which work screen a row's button starts, and
 * with which questions, from the prepare list and from the wrong-set list. The open, tapRow and
 * next helpers come from HomeListsTest.
 */
package com.tt.education.pad.activity.home;

import static com.tt.education.pad.activity.home.HomeListsTest.next;
import static com.tt.education.pad.activity.home.HomeListsTest.open;
import static com.tt.education.pad.activity.home.HomeListsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;
import com.tt.education.pad.constans.App;
import com.tt.education.pad.utils.BcUtils;
import com.xy.zuoyebao.work.WorkActivity;
import com.xy.zuoyebao.work.WorkErrorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;

/** H27 then H17-H18: a submitted practice set is scored by the server and its wrong question is ranked and previewed. */
@RunWith(RobolectricTestRunner.class)
public class HomeWorkFlowTest {

    @Before
    public void setUp() {
        Host.freshServer();
        Host.resetPrefs();
        BcUtils.setStudentInfo("{\"stId\":\"2001\",\"schId\":\"31\",\"stName\":\"Lily\",\"rights\":\"100\"}");
        BcUtils.setStudentId("2001");
        // The screens here are opened without MainActivity, whose onCreate would otherwise run
        // these hooks.
        App.moduleApplication.onCreate();
        App.moduleappjichu.onCreate();
    }

    /** The result screen as the practice screen starts it: by its action name. */
    private PracticeOverActivity submit(String score, String questionJson) {
        // resolveActivity returns null if no activity declares this action, and reading
        // activityInfo then throws, so a missing intent filter fails the test here.
        Intent over = new Intent("PracticeOverActivity").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Intent resolved = new Intent(over).setClassName(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(over, 0).activityInfo.name);
        // Every value is passed as a string, numbers included; this submission reports two
        // questions with one error.
        resolved.putExtra("busyworkId", "4001").putExtra("type", "1").putExtra("questionNum", "2")
                .putExtra("beginTime", "2026-01-01 10:00:00").putExtra("endTime", "2026-01-01 10:05:00")
                .putExtra("errorNum", "1").putExtra("score", score).putExtra("questionJson", questionJson);
        PracticeOverActivity a = Robolectric.buildActivity(PracticeOverActivity.class, resolved).setup().get();
        Host.waitIdle(1500);
        return a;
    }

    @Test
    public void submittedPracticeIsScoredAndItsWrongQuestionRanked() {
        // Question 101 has zero stars and 102 has three, so 101 is the one the ranked list and the
        // preview are expected to carry.
        PracticeOverActivity over = submit("80", "[{\"id\":\"101\",\"star\":0},{\"id\":\"102\",\"star\":3}]");
        // The score string "80" is expected to become the rating bar's progress of 80.
        assertEquals(80, ((ProgressBar) over.findViewById(R.id.ratingBar)).getProgress());

        ChangesActivity changes = open(ChangesActivity.class, null);
        RecyclerView max = changes.findViewById(R.id.recyclerview_max);
        assertTrue(max.getAdapter().getItemCount() > 0);
        tapRow(max, 0, 0);
        Intent preview = next(changes);
        assertEquals(TaskAnnouncementPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("qIds").contains("101"));
    }

    /** H23: the prepare list; a set without saved progress fetches its questions and opens the practice screen. */
    @Test
    public void practiceSetOpensTheWorkWithItsQuestions() {
        // Type "1" matches the type submit() uses and comes back on the work intent as
        // busyworkType 1.
        PracticeAnswerListActivity list = open(PracticeAnswerListActivity.class, new Intent().putExtra("type", "1"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(rows.getAdapter().getItemCount() > 0);
        tapRow(rows, 0, R.id.btn_res);
        Intent work = next(list);
        assertEquals(WorkActivity.class.getName(), work.getComponent().getClassName());
        // A set with no saved progress is expected to open with submit set to true.
        assertTrue(work.getBooleanExtra("submit", false));
        assertEquals(1, work.getIntExtra("busyworkType", 0));
        // The questions JSON is checked by substring, so field order and extra fields don't affect
        // the result.
        assertTrue(work.getStringExtra("questions").contains("\"id\":\"101\""));
    }

    /** H29: after a submitted set, its wrong question is offered for redoing. */
    @Test
    public void wrongSetOpensTheCorrectionWork() {
        // A score of 50 with question 101 at zero stars leaves 101 as the question the correction
        // list should offer.
        submit("50", "[{\"id\":\"101\",\"star\":0},{\"id\":\"102\",\"star\":3}]");
        PracticeChangetActivity wrong = open(PracticeChangetActivity.class, new Intent().putExtra("type", "1"));
        RecyclerView rows = wrong.findViewById(R.id.recyclerView);
        assertTrue(rows.getAdapter().getItemCount() > 0);
        tapRow(rows, 0, R.id.btn_res);
        Intent work = next(wrong);
        // Wrong sets open WorkErrorActivity, not the WorkActivity used by the prepare list.
        assertEquals(WorkErrorActivity.class.getName(), work.getComponent().getClassName());
        assertTrue(work.getStringExtra("questions").contains("101"));
    }
}
