/*
 * Opens the test index screen with three seeded questions and a busywork of type 5, then checks
 * which part cards show and the part's star. It then taps one part card twice. The first tap must
 * start the work screen with only that part's questions. After progress for the part is saved in
 * the module, the second tap must resume at the saved question index without running the host.
 */
package com.xy.basics.workjichu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.xy.basics.BasicsHost;
import com.xy.basics.R;
import com.xy.basics.main.DataApplicationJichu;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** W13: the parts of a test; a part card fetches its questions (or resumes saved progress) and opens the work screen. */
@RunWith(RobolectricTestRunner.class)
public class TestIndexActivityTest {
    private DataApplicationJichu module;

    @Before
    public void setUp() {
        module = BasicsHost.module();
    }

    @After
    public void tearDown() {
        BasicsHost.release();
    }

    /**
     * Two questions belong to part classify 3 and one to classify 4. The busywork carries the star
     * string 2,3,1,0 and the schedule name that the title shows.
     */
    private TestIndexActivity open() throws Exception {
        // the seeded questions 201, 202 (part classify 3) and 203 (classify 4)
        JSONArray qs = new JSONArray().put(new JSONObject().put("id", "201").put("classify", 3))
                .put(new JSONObject().put("id", "202").put("classify", 3)).put(new JSONObject().put("id", "203").put("classify", 4));
        JSONObject busywork = new JSONObject().put("id", 4101).put("type", 5).put("classAge", 0).put("classProperty", 1)
                .put("star", "2,3,1,0").put("schedule", new JSONObject().put("id", 7).put("name", "Unit 7"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TestIndexActivity.class)
                .putExtra("questions", qs.toString()).putExtra("busywork", busywork.toString());
        return Robolectric.buildActivity(TestIndexActivity.class, i).setup().get();
    }

    @Test
    public void partCardFetchesItsQuestionsOrResumesTheSavedOnes() throws Exception {
        TestIndexActivity a = open();
        assertEquals("Unit 7", ((TextView) a.findViewById(R.id.txt2)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rli1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rli3).getVisibility());
        // Once the screen has opened with that star string, the module is expected to give 3 for
        // busywork 4101, part 3.
        assertEquals(3, module.getStar(4101, 3));

        a.findViewById(R.id.rli1).performClick();
        Intent work = null;
        // Polls in steps of 100 ms, at most 50 times, because the work screen starts only after
        // the part's questions have come back.
        for (int k = 0; k < 50 && work == null; k++) {
            BasicsHost.run(100);
            work = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull(work);
        assertEquals(WorkBasicsActivity.class.getName(), work.getComponent().getClassName());
        JSONArray got = new JSONArray(work.getStringExtra("questions"));
        // Only 201 and 202 come back, because 203 belongs to part 4.
        assertEquals(2, got.length());
        assertEquals("201", got.getJSONObject(0).getString("id"));
        assertEquals(3, work.getIntExtra("classify", 0));
        assertEquals(1, work.getIntExtra("workTypeStatus", 0));

        // saved progress of the part is resumed without asking the server
        JSONArray saved = new JSONArray().put(got.getJSONObject(0)).put(got.getJSONObject(1));
        // Stores both questions for busywork 4101, part 3, with the question index at 1; the
        // resumed start must carry that index.
        module.setUnfinishedBasics(4101, saved, 1, new JSONArray(), new java.util.ArrayList<>(), 3, 5, 1, 0);
        // a second tap within a second of the first is taken as a double tap and ignored
        Thread.sleep(1100);
        a.findViewById(R.id.rli1).performClick();
        // There is no host run before this read, so the resume has to start the work screen
        // straight from the saved state.
        Intent resume = shadowOf(a).getNextStartedActivity();
        assertNotNull(resume);
        assertEquals(1, resume.getIntExtra("questionIndex", 0));
    }
}
