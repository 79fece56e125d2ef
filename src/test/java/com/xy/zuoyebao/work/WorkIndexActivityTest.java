/*
 * Walks the pupil's homework path from the module home. homework keeps clicking MainActivity's
 * homework button until it starts WorkIndexActivity; homeworkList waits for the list of current
 * sets and checks it holds one; tapSet taps that row's answer button and waits for the
 * WorkActivity start. The second test stores progress for set 4002 first, so the same path must
 * hand the saved index and wrong answers to the work screen.
 */
package com.xy.zuoyebao.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.xy.zuoyebao.ModuleHost;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.main.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import host.Host;

/** Z16: the module home opens the pupil's current sets; a tapped set is fetched and opened in the work screen. */
@RunWith(RobolectricTestRunner.class)
public class WorkIndexActivityTest {
    private DataApplication module;

    @Before
    public void setUp() throws Exception {
        module = ModuleHost.start();
        // the login opens the module's home; that start is not this job's
        shadowOf(ModuleHost.signIn("13800000001", "123456")).getNextStartedActivity();
    }

    /** The homework list, with the tapped set's row (its one set) ready to tap. */
    private static ListView homeworkList(WorkIndexActivity a) {
        // The list is filled from the server; idling lets the reply arrive, and populateItems
        // makes the ListView build its rows so getChildAt finds them.
        Host.waitIdle(1500);
        ListView list = a.findViewById(R.id.tableView);
        shadowOf(list).populateItems();
        // Header and footer rows are not sets; exactly one row must remain.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        return list;
    }

    /** Taps the set's row and polls (up to 15 s) for the work screen it opens once the questions and their audio are in. */
    private static Intent tapSet(WorkIndexActivity a, ListView list) {
        // The row's answer button, not the row itself, starts the fetch; the first child after the
        // headers is the set's row.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.answerBtn).performClick();
        Intent work = null;
        // The questions and their audio are fetched before the start, so it is polled 60 times at
        // 250 ms.
        for (int i = 0; i < 60 && work == null; i++) {
            Host.waitIdle(250);
            work = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(WorkActivity.class.getName(), work.getComponent().getClassName());
        return work;
    }

    /** The module home's homework button, once its schedule poll has told it that there are sets. */
    private static WorkIndexActivity homework() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent start = null;
        // The home may not yet know of any sets, so each pass advances the looper, clicks again
        // and drains starts until one with a component appears.
        for (int i = 0; i < 60 && (start == null || start.getComponent() == null); i++) {
            Host.waitIdle(250);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));   // the schedule poll is posted 1 ms ahead
            home.findViewById(R.id.homBtn).performClick();
            do {
                start = shadowOf(home).getNextStartedActivity();   // the home asks for permissions first
            } while (start != null && start.getComponent() == null);
        }
        assertEquals(WorkIndexActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(2, start.getIntExtra("busyworkType", 0));
        return Robolectric.buildActivity(WorkIndexActivity.class, start).setup().get();
    }

    @Test
    public void tappedSetOpensItsQuestions() throws Exception {
        WorkIndexActivity a = homework();
        Intent work = tapSet(a, homeworkList(a));
        // Set 4002 from the server, opened for submitting, with three questions and 104 first.
        assertEquals(4002, work.getIntExtra("busyworkId", 0));
        assertTrue(work.getBooleanExtra("submit", false));
        JSONArray qs = new JSONArray(work.getStringExtra("questions"));
        assertEquals(3, qs.length());
        assertEquals("104", qs.getJSONObject(0).getString("id"));
    }

    /** A set with saved progress is resumed from it: its row tells how far it went, and the work screen gets the index and wrong answers. */
    @Test
    public void savedProgressOfTheSetIsResumed() throws Exception {
        // Only two questions are saved, the second without a sound title; the resumed start must
        // carry this saved array, not the server's three questions.
        JSONArray saved = new JSONArray().put(new JSONObject().put("id", 104).put("soundTitle", new JSONObject().put("oss", "http://media.example/cat.mp3")))
                .put(new JSONObject().put("id", 105).put("soundTitle", JSONObject.NULL));
        // Saved index 1, question 104 as the one wrong answer, and no queued recordings.
        module.setUnfinished(4002, saved, 1, new JSONArray().put(104), new ArrayList<>());
        WorkIndexActivity a = homework();
        ListView list = homeworkList(a);
        // The row's label reports the saved index as the number of questions done.
        assertEquals("上次完成1题", ((TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.unfinishedLab)).getText().toString());
        Intent work = tapSet(a, list);
        assertEquals(1, work.getIntExtra("questionIndex", 0));
        assertEquals("[104]", work.getStringExtra("errorQuestions"));
        assertEquals(2, new JSONArray(work.getStringExtra("questions")).length());
    }
}
