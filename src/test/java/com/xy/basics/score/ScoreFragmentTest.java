package com.xy.basics.score;

import static org.junit.Assert.assertEquals;

import android.view.View;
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

    @Test
    public void reportShowsTheWeekThenErrorRatesThenComments() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScoreFragment f = new ScoreFragment();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        BasicsHost.run(2000);
        View v = f.getView();
        // no basics set was handed in this week: no stars and no sets
        assertEquals("0", ((TextView) v.findViewById(R.id.lab1)).getText().toString());
        assertEquals("0", ((TextView) v.findViewById(R.id.lab2)).getText().toString());
        String week = ((TextView) v.findViewById(R.id.periodLab)).getText().toString();

        v.findViewById(R.id.btnLeft).performClick();
        BasicsHost.run(2000);
        String before = ((TextView) v.findViewById(R.id.periodLab)).getText().toString();
        assertEquals(false, before.equals(week));

        v.findViewById(R.id.btn2).performClick();
        BasicsHost.run(2000);
        assertEquals(View.VISIBLE, v.findViewById(R.id.view2).getVisibility());

        v.findViewById(R.id.btn3).performClick();
        BasicsHost.run(2000);
        assertEquals(View.VISIBLE, v.findViewById(R.id.tableView).getVisibility());
    }
}
