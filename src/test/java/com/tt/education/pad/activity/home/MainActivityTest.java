/*
 * Tests the home screen against the stored login state it finds after sign-in. setUp writes a pid,
 * phone and password, plus a student with isUseNewTask "1", rights "100" and every permission flag
 * set. amy() swaps in a second account on the old UI, with isUseNewTask "0" and no permissions.
 * home() builds MainActivity, waits 2 s, then clears the activities started during startup, so
 * each test sees only the starts caused by its own taps. The tests cover the buttons each UI
 * shows, the mode toggle rewriting rights, the wrong-question book URL, the scanner round trip,
 * and how task rows open by type.
 */
package com.tt.education.pad.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.examoriented.ExamAnswerSheetActivity;
import com.tt.education.pad.activity.exercises.ExercisesActivity;
import com.tt.education.pad.constans.App;
import com.xy.zuoyebao.work.WorkActivity;
import com.tt.education.pad.utils.BcUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import host.Host;

/** H01, H10 and H11: the home screen as the login leaves it, its buttons by UI and mode, the wrong-question book and the scanner. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Host.freshServer();
        Host.resetPrefs();
        BcUtils.setPid("1001");
        BcUtils.setPhone("13800000001");
        BcUtils.setPwd("123456");
        // isUseNewTask "1" plus these permission flags are what the new-UI checks below rely on,
        // such as btnZxing being shown.
        BcUtils.setStudentInfo("{\"stId\":\"2001\",\"schId\":\"31\",\"stName\":\"Lily\",\"rights\":\"100\",\"isUseNewTask\":\"1\",\"permissions\":{\"mistakes\":\"1\",\"scan\":\"1\",\"minCourse\":\"1\",\"numPeople\":\"1\"}}");
        BcUtils.setStudentId("2001");
    }

    private MainActivity home() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.waitIdle(2000);
        // Without clearing, a test's first getNextStartedActivity could return something home
        // started on its own.
        shadowOf(a).clearNextStartedActivities();
        return a;
    }

    @Test
    public void newHomeShowsTheNewUisButtonsOnly() {
        MainActivity a = home();
        assertEquals("1", BcUtils.getIsUseNewTask());
        assertTrue(a.findViewById(R.id.btnNewAi).isShown());
        assertTrue(a.findViewById(R.id.btnZxing).isShown());
        // isShown requires the view and all its ancestors to be visible, so these checks also
        // catch a hidden parent container.
        assertFalse(a.findViewById(R.id.btn_kanyikan).isShown());
        assertFalse(a.findViewById(R.id.btn_typeImage).isShown());
    }

    /** H01 in the old UI: the practice buttons of the pupil's rights; the mode button flips 100 and 010. */
    @Test
    public void oldHomeModeButtonSwitchesItsButtons() {
        // amy() runs before home() so that the activity is built with the old-UI account already
        // stored.
        amy();
        MainActivity a = home();
        assertFalse(a.findViewById(R.id.btnNewAi).isShown());
        assertTrue(a.findViewById(R.id.btn_kanyikan).isShown());
        assertFalse(a.findViewById(R.id.btn_qingjing_hor).isShown());

        // Each tap flips the stored rights between "100" and "010" and swaps the visible buttons;
        // a second tap restores "100" and the first set.
        a.findViewById(R.id.btn_typeImage).performClick();
        assertEquals("010", BcUtils.getStudentInfo().getRights());
        assertTrue(a.findViewById(R.id.btn_qingjing_hor).isShown());
        assertFalse(a.findViewById(R.id.btn_zhonghe_hor).isShown());
        assertFalse(a.findViewById(R.id.btn_kanyikan).isShown());
        a.findViewById(R.id.btn_typeImage).performClick();
        assertEquals("100", BcUtils.getStudentInfo().getRights());
        assertTrue(a.findViewById(R.id.btn_kanyikan).isShown());
    }

    private static void amy() {
        BcUtils.setPid("1002");
        BcUtils.setPhone("13800000002");
        BcUtils.setStudentInfo("{\"stId\":\"2003\",\"schId\":\"31\",\"stName\":\"Amy\",\"rights\":\"100\",\"isUseNewTask\":\"0\",\"permissions\":{}}");
        BcUtils.setStudentId("2003");
    }

    @Test
    public void wrongQuestionBookOpensThePupilsPage() {
        MainActivity a = home();
        a.findViewById(R.id.btn_cuotiben).performClick();
        Host.waitIdle(100); // lets the debounced buttons take clicks again
        Intent n = shadowOf(a).getNextStartedActivity();
        assertEquals(TriaExamErrorActivity.class.getName(), n.getComponent().getClassName());
        // The book's URL must end with the student id stored in setUp (stId 2001) as appUserId.
        assertTrue(n.getStringExtra("examUrl").endsWith("appUserId=2001"));
    }

    @Test
    public void scanOpensOneScannerAndAnAudioCodeOpensItsPage() {
        MainActivity a = home();
        a.findViewById(R.id.btnZxing).performClick();
        Host.waitIdle(100); // lets the debounced buttons take clicks again
        ShadowActivity s = shadowOf(a);
        Intent scan = s.getNextStartedActivity();
        assertNotNull(scan);
        assertEquals(CustomCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // A second started activity here would mean one click opened the scanner twice.
        assertNull("only one scanner", s.getNextStartedActivity());

        // A code with the audioLibrary marker is expected to open WebviewActivity and pass the
        // whole code as the sign extra.
        String code = "https://media.example/book?id=7&tianTong=audioLibrary";
        // receiveResult delivers the result to the activity's onActivityResult as if the scanner
        // had finished with RESULT_OK.
        s.receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        Intent page = s.getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(code, page.getStringExtra("sign"));
    }

    /** H03: the new home lists today's tasks; a test opens the answer sheet, homework the paper screen. */
    @Test
    public void newHomeTaskOpensByItsType() {
        MainActivity a = home();
        RecyclerView tasks = a.findViewById(R.id.recyclerview_task);
        // At least two rows are needed so that both a test and a homework task can turn up.
        assertTrue(tasks.getAdapter().getItemCount() >= 2);
        boolean sawTest = false, sawHomework = false;
        for (int i = 0; i < tasks.getAdapter().getItemCount(); i++) {
            // Every row is tapped; any row that doesn't open the answer sheet must open
            // ExercisesActivity, so a third kind of task fails the test.
            HomeListsTest.tapRow(tasks, i, 0);
            Intent n = shadowOf(a).getNextStartedActivity();
            assertNotNull(n);
            if (n.getComponent().getClassName().equals(ExamAnswerSheetActivity.class.getName())) {
                sawTest = true;
                // The new-UI list marks test starts with isTaskType "newTask" and homework starts
                // with typeTask "1".
                assertEquals("newTask", n.getStringExtra("isTaskType"));
            } else {
                sawHomework = true;
                assertEquals(ExercisesActivity.class.getName(), n.getComponent().getClassName());
                assertEquals("1", n.getStringExtra("typeTask"));
            }
        }
        assertTrue(sawTest && sawHomework);
    }

    /** H04: the old home (isUseNewTask not "1") lists today's practice sets; one opens the practice screen. */
    @Test
    public void oldHomePracticeSetOpensTheWork() {
        // The same recyclerview_task lists practice sets instead of tasks once amy()'s
        // isUseNewTask "0" is stored.
        amy();
        MainActivity a = home();
        assertEquals("0", BcUtils.getIsUseNewTask());
        RecyclerView sets = a.findViewById(R.id.recyclerview_task);
        assertTrue(sets.getAdapter().getItemCount() > 0);
        HomeListsTest.tapRow(sets, 0, 0);
        Intent n = shadowOf(a).getNextStartedActivity();
        assertNotNull(n);
        assertEquals(WorkActivity.class.getName(), n.getComponent().getClassName());
        assertTrue(n.getBooleanExtra("submit", false));
    }
}
