/*
 * Checks the history screen end to end: a set handed in through the pad's result screen shows as
 * one row, its entry button opens the replay screen, and that screen's redo starts the work screen
 * with only the wrong question. A second test switches the type filter and expects an empty list
 * with a toast. started polls for a launched screen and listed lays out the list rows, so both
 * tests can read what the screen built asynchronously.
 */
package com.xy.zuoyebao.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tt.education.pad.activity.home.PracticeOverActivity;
import com.xy.zuoyebao.ModuleHost;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.work.WorkActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Host;

/** Z17: a past set is listed, replayed with the pupil's wrong answers marked, and its wrong questions redone. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Before
    public void setUp() throws Exception {
        ModuleHost.start();
        // The intent the login starts is taken off Robolectric's started-activity queue, so later
        // polls see only screens the test itself opens.
        shadowOf(ModuleHost.signIn("13800000001", "123456")).getNextStartedActivity();
    }

    /** Polls for the next screen that {@code a} starts, up to 15 s. */
    private static Intent started(Activity a) {
        Intent next = null;
        // At most 60 tries of 250 ms each, which is the 15 s in the comment above; the result is
        // null if nothing was started in that time.
        for (int i = 0; i < 60 && next == null; i++) {
            Host.waitIdle(250);
            next = shadowOf(a).getNextStartedActivity();
        }
        return next;
    }

    private static ListView listed(HistoryActivity a) {
        Host.waitIdle(1500);
        ListView list = a.findViewById(R.id.tableView);
        // populateItems builds the adapter's rows as children of the ListView, so getChildAt can
        // return them.
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void pastSetRedoesItsWrongQuestions() throws Exception {
        // the review set 4003 (questions 101, 104) handed in through the pad's result screen, 104 wrong
        JSONArray answers = new JSONArray().put(new JSONObject().put("questionId", 101).put("star", 3).put("answer", ""))
                .put(new JSONObject().put("questionId", 104).put("star", 0).put("answer", "cot"));
        // Handing the set in through PracticeOverActivity records it on the server, and only then
        // does the history list have something to show; question 104 has star 0 and is the one
        // counted wrong.
        Robolectric.buildActivity(PracticeOverActivity.class, new Intent(RuntimeEnvironment.getApplication(), PracticeOverActivity.class)
                .putExtra("busyworkId", "4003").putExtra("type", "3").putExtra("questionNum", "2").putExtra("errorNum", "1")
                .putExtra("beginTime", "2026-01-05 10:00:00").putExtra("endTime", "2026-01-05 10:02:00").putExtra("score", "70")
                .putExtra("questionJson", answers.toString())).setup();
        Host.waitIdle(1000);

        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = listed(a);
        // Header and footer views are subtracted so that only data rows are counted: here exactly
        // one, the set just handed in.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        android.view.View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("练一练", ((TextView) row.findViewById(R.id.typeLab)).getText().toString());
        row.findViewById(R.id.enterBtn).performClick();
        Intent info = started(a);
        assertEquals(HistoryInfoActivity.class.getName(), info.getComponent().getClassName());
        // The replay screen receives the whole set as a JSON string in "busywork", and its id must
        // be the handed-in 4003.
        assertEquals(4003, new JSONObject(info.getStringExtra("busywork")).getInt("id"));

        HistoryInfoActivity replay = Robolectric.buildActivity(HistoryInfoActivity.class, info).setup().get();
        // redoError is called directly with a null view rather than through a button click.
        replay.redoError(null);
        Intent work = started(replay);
        assertEquals(WorkActivity.class.getName(), work.getComponent().getClassName());
        // submit passes if the extra is missing, but showScore is read with default true, so it
        // passes only if the extra is set to false.
        assertFalse(work.getBooleanExtra("submit", false));
        assertFalse(work.getBooleanExtra("showScore", true));
        JSONArray redo = new JSONArray(work.getStringExtra("questions"));
        assertEquals(1, redo.length());
        // Only 104 is redone because 101 was answered with star 3; the id is compared as the
        // string "104".
        assertEquals("104", redo.getJSONObject(0).getString("id"));
    }

    /** The type filter: a type with no past set lists nothing and says so. */
    @Test
    public void typeWithoutPastSetsListsNothing() throws Exception {
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        listed(a);
        ((android.widget.Spinner) a.findViewById(R.id.types_sp)).setSelection(1);
        Host.waitIdle(200);
        a.search(a.findViewById(R.id.showboardBtn));
        ListView list = listed(a);
        // Zero data rows, and the toast text has to match exactly.
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("没有找到哦。赶紧告诉老师吧！", ShadowToast.getTextOfLatestToast());
    }
}
