/*
 * Checks the wrong-question review, details and correction-result screens under Robolectric,
 * feeding each screen two questions from wrongQuestions as a JSON string extra. Tests click views
 * or call the screens' handlers directly, then read labels, the latest dialog and the next started
 * activity. setUp only creates the host module, with no login or server, and tearDown releases it.
 */
package com.xy.basics.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.xy.basics.BasicsHost;
import com.xy.basics.R;
import com.xy.basics.workjichu.WorkBasicsActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** W14–W16: the review, details and correction-result screens of wrong basics questions. */
@RunWith(RobolectricTestRunner.class)
public class ErrorScreensTest {

    @Before
    public void setUp() {
        BasicsHost.module();
    }

    @After
    public void tearDown() {
        BasicsHost.release();
    }

    /** Two wrong listen-and-choose questions as myErrors returns them. */
    static JSONArray wrongQuestions() throws Exception {
        // Builds ids 701 and 702, each wrong because the pupil's answer B differs from wordAnswer
        // A; only the second has isNew true, which the redo-new test depends on.
        JSONArray a = new JSONArray();
        for (int i = 1; i <= 2; i++) {
            a.put(new JSONObject().put("id", 700 + i).put("name", "q" + i).put("subName", "It is a cat.").put("star", 0)
                    .put("questionType", new JSONObject().put("id", 5).put("answerType", 1).put("titleType", 1))
                    .put("options", "cat☆dog☆pig").put("wordAnswer", "A").put("answer", "B").put("isNew", i == 2)
                    .put("sounds", new JSONArray()).put("soundTitle", new JSONObject().put("oss", "http://media.example/c.mp3").put("duration", 1))
                    .put("busywork", new JSONObject().put("type", 3).put("beginTime", "2026-12-01 08:00:00")
                            .put("schedule", new JSONObject().put("name", "Unit 2"))));
        }
        return a;
    }

    static Intent start(Class<?> screen) throws Exception {
        // The questions travel as JSON text under the "questions" extra, the form every screen
        // here is started with.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("questions", wrongQuestions().toString());
    }

    /** W14: browse the wrong questions, see the analysis, and practise them again. */
    @Test
    public void reviewShowsAnalysisAndPractisesAgain() throws Exception {
        ErrorIndexActivity a = Robolectric.buildActivity(ErrorIndexActivity.class, start(ErrorIndexActivity.class)).setup().get();
        // Total label counts both questions.
        assertEquals("2", ((TextView) a.findViewById(R.id.totalLab)).getText().toString());
        a.findViewById(R.id.nextBtn).performClick();
        // Lets posted work run for 500 ms before the number label is read.
        BasicsHost.run(500);
        assertEquals("2", ((TextView) a.findViewById(R.id.noLab)).getText().toString());

        a.findViewById(R.id.analysisBtn).performClick();
        Dialog analysis = ShadowDialog.getLatestDialog();
        // The analysis pairs the pupil's B with the right A, each numbered from 1.
        assertEquals("我的答案：1.B ", ((TextView) analysis.findViewById(R.id.myAnswerTxt)).getText().toString());
        assertEquals("正确答案：1.A ", ((TextView) analysis.findViewById(R.id.trueAnswerTxt)).getText().toString());
        analysis.dismiss();

        a.findViewById(R.id.challengeBtn).performClick();
        Intent redo = shadowOf(a).getNextStartedActivity();
        assertEquals(WorkBasicsActivity.class.getName(), redo.getComponent().getClassName());
        // The redo screen gets status 3 and both questions, and the review screen finishes once it
        // starts.
        assertEquals(3, redo.getIntExtra("workTypeStatus", 0));
        assertEquals(2, new JSONArray(redo.getStringExtra("questions")).length());
        assertTrue(a.isFinishing());
    }

    /** W14: the analysis of a matching question (kind 109, pictures on the left) opens with the pupil's lines. */
    @Test
    public void matchingAnalysisWithPicturesOnTheLeftOpens() throws Exception {
        // Reuses the first question but turns it into kind 109 with line options, the expected
        // line pairs and the pupil's lines in answerBtns.
        JSONObject q = wrongQuestions().getJSONObject(0).put("questionType", new JSONObject().put("id", 109).put("answerType", 1).put("titleType", 1))
                .put("lineOptions", "http://media.example/dog.png★狗☆http://media.example/cat.png★猫").put("wordAnswer", "12☆34").put("answerBtns", "1★4☆3★2").put("answerWavName", "");
        ErrorIndexActivity a = Robolectric.buildActivity(ErrorIndexActivity.class, new Intent(RuntimeEnvironment.getApplication(), ErrorIndexActivity.class)
                .putExtra("questions", new JSONArray().put(q).toString())).setup().get();
        a.findViewById(R.id.analysisBtn).performClick();
        Dialog analysis = ShadowDialog.getLatestDialog();
        assertTrue(analysis != null && analysis.isShowing());
    }

    /** W15: the details page through the questions; redoing the new ones opens the work screen with them. */
    @Test
    public void detailsPageThroughAndRedoTheNewOnes() throws Exception {
        ErrorInfoActivity a = Robolectric.buildActivity(ErrorInfoActivity.class, start(ErrorInfoActivity.class)).setup().get();
        assertEquals("练一练", ((TextView) a.findViewById(R.id.typeLab)).getText().toString());
        // Handlers are called directly with a null view.
        a.next(null);
        assertEquals("2", ((TextView) a.findViewById(R.id.noLab)).getText().toString());
        a.previous(null);
        assertEquals("1", ((TextView) a.findViewById(R.id.noLab)).getText().toString());
        a.redoNew(null);
        Intent redo = shadowOf(a).getNextStartedActivity();
        JSONArray only = new JSONArray(redo.getStringExtra("questions"));
        // Only 702 is marked new, so it is the single question passed on.
        assertEquals(1, only.length());
        assertEquals(702, only.getJSONObject(0).getInt("id"));
    }

    /** W16: the correction result tells how many are still wrong; redo closes it. */
    @Test
    public void correctionResultCountsTheRestAndCloses() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SuccessForErrorActivity.class)
                .putExtra("questionCount", 5).putExtra("errorQuestions", wrongQuestions().toString());
        SuccessForErrorActivity a = Robolectric.buildActivity(SuccessForErrorActivity.class, i).setup().get();
        // Two questions are still wrong, and lab3 is expected to show 5 − 2 = 3.
        assertEquals("2", ((TextView) a.findViewById(R.id.lab2)).getText().toString());
        assertEquals("3", ((TextView) a.findViewById(R.id.lab3)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.nowBtn).getVisibility());
        a.findViewById(R.id.nowBtn).performClick();
        assertTrue(a.isFinishing());
    }
}
