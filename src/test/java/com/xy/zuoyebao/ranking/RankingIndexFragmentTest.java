/*
 * Checks that handed-in sets show up in the ranking screens. The first test hands in a full-mark
 * homework set through the pad's result screen, waits for the ranking tab of the module home to
 * fill in, reads its counters, then opens the MVP and points-ranking screens with the fragment's
 * dic so that they show the same answer. The second test hands in a pronunciation set and checks
 * that its recording is listed. text reads a TextView's content under any root view.
 */
package com.xy.zuoyebao.ranking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.tt.education.pad.activity.home.PracticeOverActivity;
import com.xy.zuoyebao.ModuleHost;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.main.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;

/** Z19: the ranking tab shows the pupil's medals, points, best set, full marks and sofas from the class's records. */
@RunWith(RobolectricTestRunner.class)
public class RankingIndexFragmentTest {

    @Before
    public void setUp() throws Exception {
        ModuleHost.start();
        shadowOf(ModuleHost.signIn("13800000001", "123456")).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void fullMarksFirstInClassShowOnTheRankingTab() throws Exception {
        // the homework set 4002 handed in first of the class, full marks, in 2 min 5 s (the pad's result screen)
        JSONArray answers = new JSONArray().put(new JSONObject().put("questionId", 104).put("star", 3).put("answer", "cat"))
                .put(new JSONObject().put("questionId", 101).put("star", 3).put("answer", "http://files.example/answers/u101.wav"));
        // Handing the set in through PracticeOverActivity records it on the server; 10:00:00 to
        // 10:02:05 is the 2 min 5 s expected on the tab.
        Robolectric.buildActivity(PracticeOverActivity.class, new Intent(RuntimeEnvironment.getApplication(), PracticeOverActivity.class)
                .putExtra("busyworkId", "4002").putExtra("type", "2").putExtra("questionNum", "1").putExtra("errorNum", "0")
                .putExtra("beginTime", "2026-01-05 10:00:00").putExtra("endTime", "2026-01-05 10:02:05").putExtra("score", "100")
                .putExtra("questionJson", answers.toString())).setup();
        Host.waitIdle(1000);

        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) a.findViewById(android.R.id.tabhost)).setCurrentTabByTag("2");
        View tab = null;
        RankingIndexFragment f = null;
        // Up to 40 tries of 250 ms; the fragment is looked up again on every pass because it may
        // not exist yet, and the loop stops once txt41 has text, the last value the tab fills in.
        for (int i = 0; i < 40 && (tab == null || text(tab, R.id.txt41).isEmpty()); i++) {
            Host.waitIdle(250);
            f = (RankingIndexFragment) a.getSupportFragmentManager().findFragmentByTag("2");
            tab = f == null ? null : f.getView();
        }
        assertEquals("1x", text(tab, R.id.goldLab));
        assertEquals("0x", text(tab, R.id.silverLab));
        assertEquals("20", text(tab, R.id.txt10));
        assertEquals("100", text(tab, R.id.txt20));
        // The duration is the end minus the begin time: 125 s, shown as 2 minutes and 5 seconds.
        assertEquals("2分5秒", text(tab, R.id.txt21));
        assertEquals("1", text(tab, R.id.txt30));
        assertEquals("1 次", text(tab, R.id.txt41));

        // the detail screens read the same answer: the pupil and the set of its best score; its place by points
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), MvpActivity.class).putExtra("dic", f.dic.toString());
        View mvp = Robolectric.buildActivity(MvpActivity.class, detail).setup().get().getWindow().getDecorView();
        assertEquals("Lily", text(mvp, R.id.lab2));
        assertEquals(false, text(mvp, R.id.lab3).isEmpty());
        View points = Robolectric.buildActivity(RankingActivity.class, detail.setClass(RuntimeEnvironment.getApplication(), RankingActivity.class))
                .setup().get().getWindow().getDecorView();
        // lab1 and lab3 on the points ranking must read "1" and "2".
        assertEquals("1", text(points, R.id.lab1));
        assertEquals("2", text(points, R.id.lab3));
    }

    /** Z19: the pronunciation ranking lists the class's sets with their recordings of full stars. */
    @Test
    public void pronunciationRankingListsTheRecordings() throws Exception {
        JSONArray answers = new JSONArray().put(new JSONObject().put("questionId", 101).put("star", 3).put("answer", "http://files.example/answers/u101.wav"));
        Robolectric.buildActivity(PracticeOverActivity.class, new Intent(RuntimeEnvironment.getApplication(), PracticeOverActivity.class)
                .putExtra("busyworkId", "4001").putExtra("type", "1").putExtra("questionNum", "1").putExtra("errorNum", "0")
                .putExtra("beginTime", "2026-01-05 10:00:00").putExtra("endTime", "2026-01-05 10:01:00").putExtra("score", "100")
                .putExtra("questionJson", answers.toString())).setup();
        Host.waitIdle(1000);

        PronunciationActivity p = Robolectric.buildActivity(PronunciationActivity.class).setup().get();
        android.widget.ListView list = null;
        // Up to 20 tries of 250 ms, until the list exists and its adapter has at least one row.
        for (int i = 0; i < 20 && (list == null || list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            Host.waitIdle(250);
            list = p.findViewById(R.id.tableView);
        }
        // The expected text has two spaces before the unit, unlike the ranking tab's "1 次".
        assertEquals("1  次", text(p.getWindow().getDecorView(), R.id.lab0));
        // The row is built straight from the adapter with getView, so it does not depend on the
        // ListView having been laid out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Lily", text(row, R.id.nameLab));
        // One child in contentSv, matching the single star-3 answer with a recording in this set.
        assertEquals(1, ((android.view.ViewGroup) row.findViewById(R.id.contentSv)).getChildCount());
    }
}
