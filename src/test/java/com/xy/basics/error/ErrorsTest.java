/*
 * Checks the two ways the basics module lists wrong questions after a set is handed in with one
 * wrong and one right answer. One is from the unit list in ErrorBasicsActivity, the other is by
 * question name from the module's home. setUp builds the module, logs in and puts an object into
 * Oss so the recording can be fetched; tearDown clears the statics. Each check calls a handler
 * with a View whose tag carries the request. It then runs the clock so the HTTP answers arrive
 * before the next started intent is read.
 */
package com.xy.basics.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.xy.basics.BasicsHost;
import com.xy.basics.R;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.MainActivity;
import com.xy.basics.score.ErrorIndexActivity;
import com.xy.basics.score.ErrorInfoActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Oss;

/** B10 wrong questions by unit, B11 by name. */
@RunWith(RobolectricTestRunner.class)
public class ErrorsTest {

    @Before
    public void setUp() throws Exception {
        DataApplicationJichu m = BasicsHost.module();
        BasicsHost.logIn(m, "13800000001", "123456");
        // Puts an object in Oss so the audio fetch the unit test waits on has something to return.
        Oss.OBJECTS.put("gm.mp3", new byte[]{1, 2, 3});
    }

    @After
    public void tearDown() {
        BasicsHost.release();
    }

    /** Set 4101 handed in with "Good morning" (201) wrong, spoken into a recording, and "desk" (202) right. */
    private static final String ANSWERS = "[{\"id\":\"201\",\"star\":0,\"answer\":\"http://files.example/userWav/gm.wav\"},{\"id\":\"202\",\"star\":3,\"answer\":\"A\"}]";

    @Test
    public void unitRowOpensItsWrongQuestionsOnceTheirAudioIsFetched() throws Exception {
        BasicsHost.handIn(ANSWERS);
        ErrorBasicsActivity a = Robolectric.buildActivity(ErrorBasicsActivity.class).setup().get();
        // One second of clock lets the list requests return before the rows are read.
        BasicsHost.run(1000);
        View empty = new View(a);
        // A tag with empty questionIds and ids is a unit with no questions, so toErrorIndex shows
        // a toast and starts nothing.
        empty.setTag("{\"questionIds\":\"\",\"ids\":\"\"}");
        a.toErrorIndex(empty);
        assertEquals("没有题目", ShadowToast.getTextOfLatestToast());
        // taps closer than 1.5 s count as one
        Thread.sleep(1600);

        // the set's row: one wrong, one right
        View row = a.findViewById(R.id.danyuanllt).findViewById(R.id.dantitle);
        // danright counts the right answers in the set's row: one of the two.
        assertEquals("1", ((TextView) a.findViewById(R.id.danyuanllt).findViewById(R.id.danright)).getText().toString());
        a.toErrorIndex(row);
        // Three seconds of clock covers the question request and the audio fetch before the next
        // screen starts.
        BasicsHost.run(3000);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ErrorIndexActivity.class.getName(), next.getComponent().getClassName());
        JSONObject q = new JSONArray(next.getStringExtra("questions")).getJSONObject(0);
        assertEquals("201", q.getString("id"));
        assertEquals("http://files.example/userWav/gm.wav", q.getString("answerWavName"));
        // A positive recordInfoId shows the question was tied to the saved hand-in record.
        assertTrue(q.getLong("recordInfoId") > 0);
    }

    /** B11: by name, only the questions of that name that the pupil got wrong. */
    @Test
    public void errorsByNameOpenThePupilsWrongQuestionsOfThatName() throws Exception {
        BasicsHost.handIn(ANSWERS);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(a).getNextStartedActivity(); // the home asks for permissions first
        View v = new View(a);
        // This name was answered right, so no wrong question matches and nothing may open.
        v.setTag("desk");
        a.showErrors(v);
        BasicsHost.run(2000);
        assertNull(shadowOf(a).getNextStartedActivity());

        v.setTag("Good morning");
        a.showErrors(v);
        BasicsHost.run(2000);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ErrorInfoActivity.class.getName(), next.getComponent().getClassName());
        JSONArray qs = new JSONArray(next.getStringExtra("questions"));
        assertEquals(1, qs.length());
        // The one wrong question carries the set it came from, 4101 as handed in.
        assertEquals(4101, qs.getJSONObject(0).getJSONObject("busywork").getInt("id"));
    }
}
