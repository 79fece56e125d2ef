/*
 * Starts HistoryIndexActivity with a past work's questions, its busywork JSON and busywork type 5.
 * It checks which part rows are visible, then clicks the classify-9 row and inspects the intent
 * that click starts. setUp logs a user in through BasicsHost before each test, and tearDown
 * releases the module, so every test begins with a fresh, logged-in module.
 */
package com.xy.basics.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.xy.basics.BasicsHost;
import com.xy.basics.R;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.workjichu.WorkBasicsActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B09: a past work's parts; a part opens its questions in the work screen. */
@RunWith(RobolectricTestRunner.class)
public class HistoryIndexActivityTest {

    @Before
    public void setUp() throws Exception {
        DataApplicationJichu m = BasicsHost.module();
        BasicsHost.logIn(m, "13800000001", "123456");
    }

    @After
    public void tearDown() {
        BasicsHost.release();
    }

    @Test
    public void partOpensTheWorkScreenWithItsQuestions() throws Exception {
        Intent in = new Intent()
                .putExtra("questions", "[{\"id\":\"201\",\"classify\":3},{\"id\":\"202\",\"classify\":3},{\"id\":\"203\",\"classify\":4},{\"id\":\"205\",\"classify\":9}]")
                .putExtra("busywork", "{\"id\":4102,\"type\":5,\"classProperty\":12,\"star\":\"3,1,1,1\",\"schedule\":{\"id\":600,\"name\":\"Scene 0 My family\"}}")
                .putExtra("busyworkType", 5);
        // The four questions carry classify 3, 3, 4 and 9. Three rows show while rli3 stays gone;
        // which row belongs to which classify is decided inside HistoryIndexActivity.
        HistoryIndexActivity a = Robolectric.buildActivity(HistoryIndexActivity.class, in).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rli1).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rli2).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rli9).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rli3).getVisibility());

        // the row of classify 9 opens that part's question
        a.findViewById(R.id.rli9).performClick();
        // The click's work does not finish during performClick, so the host runs for 2000 ms
        // before the started intent is read.
        BasicsHost.run(2000);

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WorkBasicsActivity.class.getName(), next.getComponent().getClassName());
        // Only question 205 has classify 9, so the list passed on holds one entry. busyworkId 4102
        // is the id from the busywork extra.
        assertEquals(1, new JSONArray(next.getStringExtra("questions")).length());
        assertEquals(9, next.getIntExtra("classify", 0));
        assertEquals(2, next.getIntExtra("workTypeStatus", 0));
        assertEquals(4102, next.getIntExtra("busyworkId", 0));
    }
}
