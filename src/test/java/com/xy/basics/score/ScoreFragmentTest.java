/*
 * Drives the score report fragment inside the main activity for a logged-in module. One set is
 * handed in, then the test walks the week view, the week before, the error-rate tab and the
 * comments tab, in that order. Each step waits on a visible change through BasicsHost.runUntil
 * before it asserts, because the report's numbers show only after loading. setUp must log in
 * before anything is handed in, and tearDown releases the host so the next test starts from
 * nothing.
 */
package com.xy.basics.score;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xy.basics.BasicsHost;
import com.xy.basics.R;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** W17: the module's score report (week report, error rates, teacher comments) from the server. */
@RunWith(RobolectricTestRunner.class)
public class ScoreFragmentTest {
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
     * Reads the text of the TextView with the given id under v; any other view type fails here
     * with a ClassCastException.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void reportShowsTheWeeksSetThenItsErrorRatesThenComments() throws Exception {
        // Two answers go in: 201 with zero stars and 202 with three. The later asserts expect 201
        // to be the question the error screen lists first.
        BasicsHost.handIn("[{\"id\":\"201\",\"star\":0},{\"id\":\"202\",\"star\":3}]");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScoreFragment f = new ScoreFragment();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        View v = f.getView();
        RelativeLayout bars = v.findViewById(R.id.tview);
        // The chart gets its bars only once the report has loaded, so waiting for the first bar
        // gates every assert below.
        BasicsHost.runUntil(() -> bars.getChildCount() > 0, 2000);
        // this week's set: its stars, one set, one bar in the chart
        assertEquals("5", text(v, R.id.lab1));
        assertEquals("1", text(v, R.id.lab2));
        assertEquals(1, bars.getChildCount());
        // Kept so that the next wait can tell when the period label has moved to the week before.
        String week = text(v, R.id.periodLab);

        // the week before: nothing handed in
        v.findViewById(R.id.btnLeft).performClick();
        BasicsHost.runUntil(() -> !text(v, R.id.periodLab).equals(week), 2000);
        assertEquals("0", text(v, R.id.lab2));
        assertEquals(0, bars.getChildCount());

        // error rates: each question's rate, with its name; the highest opens the wrong questions of that name (B11)
        v.findViewById(R.id.btn2).performClick();
        BasicsHost.runUntil(() -> text(v, R.id.lab100).length() > 0, 2000);
        assertEquals(View.VISIBLE, v.findViewById(R.id.view2).getVisibility());
        assertEquals("100%", text(v, R.id.lab100));
        assertEquals("Good morning", text(v, R.id.lab101));
        assertEquals("0%", text(v, R.id.lab130));
        // Emptying the queue of started activities means the next intent taken is the one the rate
        // tap starts.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // what the screen started before (its permission request)
        }
        v.findViewById(R.id.lab100).performClick();
        // peekNextStartedActivity only looks, which leaves the intent in place for the
        // getNextStartedActivity call below.
        BasicsHost.runUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 2000);
        android.content.Intent errors = shadowOf(a).getNextStartedActivity();
        assertEquals(ErrorInfoActivity.class.getName(), errors.getComponent().getClassName());
        assertEquals("201", new org.json.JSONArray(errors.getStringExtra("questions")).getJSONObject(0).getString("id"));

        // the teacher's comments
        v.findViewById(R.id.btn3).performClick();
        ListView comments = v.findViewById(R.id.tableView);
        // The list's adapter is a HeaderViewListAdapter, so the wrapped adapter's count is used;
        // it leaves out header and footer rows.
        BasicsHost.runUntil(() -> ((HeaderViewListAdapter) comments.getAdapter()).getWrappedAdapter().getCount() > 0, 2000);
        assertEquals(View.VISIBLE, comments.getVisibility());
        assertEquals(1, ((HeaderViewListAdapter) comments.getAdapter()).getWrappedAdapter().getCount());
    }
}
