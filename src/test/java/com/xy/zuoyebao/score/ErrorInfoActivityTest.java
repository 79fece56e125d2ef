/*
 * Starts the wrong-question review screen with one question passed as JSON and checks that redoAll
 * starts the work screen with that question and with the score shown. The wait after redoAll gives
 * the screen time to fetch the question's sound before the started intent is read.
 */
package com.xy.zuoyebao.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.xy.zuoyebao.ModuleHost;
import com.xy.zuoyebao.work.WorkActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;

/** Z18: the wrong questions are reviewed, and "redo" opens them in the work screen once their sounds are fetched. */
@RunWith(RobolectricTestRunner.class)
public class ErrorInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        ModuleHost.start();
    }

    @Test
    public void redoOpensTheWrongQuestions() throws Exception {
        // One question with id 106; its soundTitle carries the sound URL that has to be fetched
        // before the work screen starts.
        JSONArray wrong = new JSONArray().put(new JSONObject().put("id", 106).put("name", "red").put("subName", "")
                .put("questionType", new JSONObject().put("id", 5).put("answerType", 2)).put("options", "1☆0").put("wordAnswer", "A")
                .put("soundTitle", new JSONObject().put("oss", "http://media.example/red.mp3")).put("sounds", new JSONArray()));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ErrorInfoActivity.class).putExtra("questions", wrong.toString());
        ErrorInfoActivity a = Robolectric.buildActivity(ErrorInfoActivity.class, start).setup().get();
        a.redoAll(null);
        // Without this wait the work screen may not have been started yet when the next line reads
        // the queue.
        Host.waitIdle(2000);
        Intent work = shadowOf(a).getNextStartedActivity();
        assertEquals(WorkActivity.class.getName(), work.getComponent().getClassName());
        // The work screen receives the questions as a JSON string, and the first one must be 106.
        assertEquals(106, new JSONArray(work.getStringExtra("questions")).getJSONObject(0).getInt("id"));
        // Read with default false, so this passes only if showScore is explicitly set to true.
        assertTrue(work.getBooleanExtra("showScore", false));
    }
}
