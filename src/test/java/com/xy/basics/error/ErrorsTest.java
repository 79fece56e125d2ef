package com.xy.basics.error;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.xy.basics.BasicsHost;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.MainActivity;
import com.xy.basics.score.ErrorIndexActivity;
import com.xy.basics.score.ErrorInfoActivity;

import org.json.JSONArray;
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
        Oss.OBJECTS.put("gm.mp3", new byte[]{1, 2, 3});
    }

    @After
    public void tearDown() {
        BasicsHost.release();
    }

    @Test
    public void unitRowOpensItsWrongQuestionsOnceTheirAudioIsFetched() throws Exception {
        ErrorBasicsActivity a = Robolectric.buildActivity(ErrorBasicsActivity.class).setup().get();
        BasicsHost.run(1000);
        View row = new View(a);
        row.setTag("{\"questionIds\":\"\",\"ids\":\"\"}");
        a.toErrorIndex(row);
        assertEquals("没有题目", ShadowToast.getTextOfLatestToast());
        // taps closer than 1.5 s count as one
        Thread.sleep(1600);

        row.setTag("{\"questionIds\":\"201\",\"ids\":\"9\"}");
        a.toErrorIndex(row);
        BasicsHost.run(3000);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ErrorIndexActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", new JSONArray(next.getStringExtra("questions")).getJSONObject(0).getString("id"));
    }

    @Test
    public void errorsByNameOpenTheErrorList() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View v = new View(a);
        v.setTag("Good morning");
        a.showErrors(v);
        BasicsHost.run(2000);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ErrorInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", new JSONArray(next.getStringExtra("questions")).getJSONObject(0).getString("id"));
    }
}
