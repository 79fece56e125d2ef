/*
 * Exercises the score tab of the main screen against the school server. setUp starts the module
 * and signs a pupil in; each test then builds MainActivity, switches the TabHost to the tab tagged
 * "3" and idles the looper so the ScoreFragment's network replies are shown before its views are
 * read. The first test checks the week's star count and the comments page. The second first posts
 * a homework record straight to the server, so that the error-rate page has a wrong question to
 * open.
 */
package com.xy.zuoyebao.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.xy.zuoyebao.ModuleHost;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Host;

/** Z19: the score tab shows the week's result, and its third page the teachers' comments from the server. */
@RunWith(RobolectricTestRunner.class)
public class ScoreFragmentTest {

    @Before
    public void setUp() throws Exception {
        ModuleHost.start();
        // Signing in starts an activity; taking it off the shadow's queue keeps it from being read
        // later as a start the test caused.
        shadowOf(ModuleHost.signIn("13800000001", "123456")).getNextStartedActivity();
    }

    @Test
    public void scoreTabShowsTheWeekAndTheComments() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) a.findViewById(android.R.id.tabhost)).setCurrentTabByTag("3");
        // The fragment loads its data over the network, so 1500 ms of looper idling lets the reply
        // arrive and be bound before the labels are read.
        Host.waitIdle(1500);
        ScoreFragment f = (ScoreFragment) a.getSupportFragmentManager().findFragmentByTag("3");
        TextView lab1 = f.getView().findViewById(R.id.lab1);
        ListView comments = f.getView().findViewById(R.id.tableView);
        // no submitted work this week yet: the week's stars are 0
        assertEquals("0", lab1.getText().toString());
        f.getView().findViewById(R.id.btn3).performClick();
        Host.waitIdle(1000);
        boolean shown = false;
        // Items are matched by their toString, so the comment may sit at any position; once any
        // item matches, shown stays true.
        for (int i = 0; i < comments.getAdapter().getCount(); i++) {
            Object item = comments.getAdapter().getItem(i);
            shown |= item != null && item.toString().contains("Great pronunciation!");
        }
        assertTrue(shown);
    }

    /** Z18 from the score tab: a set handed in with "Good morning" wrong; its error rate opens the review of it. */
    @Test
    public void anErrorRateOpensTheWrongQuestionsOfItsName() throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(Host.server() + "/student/homework/basic/addRecord").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // questionJson is itself a JSON string inside the body, hence the doubled escaping:
        // question 201 gets 0 stars (wrong) and question 202 gets 3.
        c.getOutputStream().write(("{\"studentId\":\"2001\",\"busyworkId\":\"4101\",\"score\":\"50\",\"starNum\":\"3\","
                + "\"questionJson\":\"[{\\\"id\\\":\\\"201\\\",\\\"star\\\":0},{\\\"id\\\":\\\"202\\\",\\\"star\\\":3}]\"}").getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());

        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) a.findViewById(android.R.id.tabhost)).setCurrentTabByTag("3");
        Host.waitIdle(1500);
        ScoreFragment f = (ScoreFragment) a.getSupportFragmentManager().findFragmentByTag("3");
        f.getView().findViewById(R.id.btn2).performClick();
        Host.waitIdle(1000);
        TextView rate = f.getView().findViewById(R.id.lab100);
        // Question 201 was given 0 stars in the only record posted, so it is wrong in 1 of 1
        // hand-ins, shown as 100%.
        assertEquals("100%", rate.getText().toString());
        assertEquals("Good morning", ((TextView) f.getView().findViewById(R.id.lab101)).getText().toString());
        rate.performClick();
        // The review opens only after its data is fetched, so this wait is longer than the others
        // before the started activity is taken from the shadow.
        Host.waitIdle(3000);
        android.content.Intent review = shadowOf(a).getNextStartedActivity();
        assertEquals(ErrorInfoActivity.class.getName(), review.getComponent().getClassName());
        // The review screen receives the wrong questions as a JSON string; its first entry must be
        // 201, the question that got 0 stars.
        assertEquals(201, new org.json.JSONArray(review.getStringExtra("questions")).getJSONObject(0).getInt("id"));
    }
}
