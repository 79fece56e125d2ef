/*
 * Robolectric tests that start WorkBasicsActivity and WorkSceneBasicsActivity with intents
 * carrying JSON question lists, tap answer options and the next button, and then check what the
 * screens stored in the module from BasicsHost and which intent they started. Before each test,
 * setUp takes the module and grants audio, network and storage permissions, and tearDown releases
 * the host after it. The static helpers build one question, fill the scene extras, and simulate
 * taps. Because next() lets the host run after each click, work the click schedules has finished
 * before the test asserts.
 */
package com.xy.basics.workjichu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.view.ViewGroup;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.lang.reflect.Field;

/** W01–W04: the pad's scene screens start the basics work screens with a part's questions. */
@RunWith(RobolectricTestRunner.class)
public class WorkBasicsActivityTest {
    /**
     * Replaced in each setUp; the same module the screens write to is the one the assertions read.
     */
    private DataApplicationJichu module;

    @Before
    public void setUp() {
        module = BasicsHost.module();
        // Granted up front so screens that record or reach storage find the permissions already
        // given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Paired with BasicsHost.module() in setUp.
        BasicsHost.release();
    }

    /** A listen-and-choose question (kind 5) as the server stores it: wordAnswer is the option's letter. */
    static JSONObject choice(int id, int classify, String answer) throws Exception {
        // The options string holds three options joined by ☆, and the answer letter picks one by
        // position, so tapping child 0, 1 or 2 of oll5 answers A, B or C. For example, choice(101,
        // 3, "A") is answered right by tapOption(a, 0).
        return new JSONObject().put("id", id).put("name", "q" + id).put("subName", "").put("star", 0).put("classify", classify)
                .put("questionType", new JSONObject().put("id", 5).put("answerType", 1).put("titleType", 1))
                .put("wordAnswer", answer).put("options", "cat☆dog☆pig").put("sounds", new JSONArray())
                .put("soundTitle", new JSONObject().put("oss", "http://media.example/q" + id + ".mp3").put("duration", 1));
    }

    /** The extras of SceneReadyActivity's tile (H20). */
    static Intent sceneStart(Class<?> screen, JSONArray questions, int classify, boolean submit, int status) {
        // busyworkId 88 is the id the tests later pass to getUnfinishedBasics and getStar, and
        // questionIndex 0 starts the screen on the first question.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("questions", questions.toString()).putExtra("errorQuestions", new JSONArray().toString())
                .putExtra("busyworkId", 88).putExtra("busyworkType", 5).putExtra("classAge", "0")
                .putExtra("submit", submit).putExtra("workTypeStatus", status).putExtra("questionIndex", 0)
                .putExtra("type", 5).putExtra("classProperty", 1).putExtra("showScore", true)
                .putExtra("classify", classify).putExtra("studentSoundsTempPathList", "")
                .putExtra("scheduleName", "Unit 1");
    }

    /**
     * Child order in oll5 follows option order, so index 0 is option A.
     */
    static void tapOption(Activity a, int index) {
        ((ViewGroup) a.findViewById(R.id.oll5)).getChildAt(index).performClick();
    }

    static void next(Activity a) {
        a.findViewById(R.id.nextBtn).performClick();
        // Runs up to 3500 ms of host work queued by the click, so the screen has moved on or
        // finished before the caller checks it.
        BasicsHost.run(3500);
    }

    /** W01: the three parts of a scene set are answered; progress is kept per part and the last one hands the score on. */
    @Test
    public void sceneSetSavesProgressAndHandsTheScoreToTheResultScreen() throws Exception {
        // Each pass overwrites this, so after the loop it holds only the intent started by the
        // last part, classify 5.
        Intent over = null;
        // Parts 3, 4 and 5 make up the set and are answered in order.
        for (int classify = 3; classify <= 5; classify++) {
            // Ids are 100 + part and 200 + part, for example 103 and 203 for part 3, with answers
            // A then B.
            JSONArray qs = new JSONArray().put(choice(100 + classify, classify, "A")).put(choice(200 + classify, classify, "B"));
            WorkBasicsActivity a = Robolectric.buildActivity(WorkBasicsActivity.class, sceneStart(WorkBasicsActivity.class, qs, classify, true, 1)).setup().get();
            assertEquals("q" + (100 + classify), ((TextView) a.findViewById(R.id.titleLab)).getText().toString());
            tapOption(a, 0);
            next(a);
            JSONObject saved = module.getUnfinishedBasics(88, classify);
            assertNotNull(saved);
            assertEquals(1, saved.getInt("questionIndex"));
            // Part 5 taps index 2 (C) against answer B, so it is wrong; parts 3 and 4 tap index 1
            // (B), which is right.
            tapOption(a, classify == 5 ? 2 : 1);
            next(a);
            // Both answers right gives 5 stars, and one of two wrong gives 3.
            assertEquals(classify == 5 ? 3 : 5, module.getStar(88, classify));
            over = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull(over);
        assertEquals("SceneOverActivity", over.getAction());
        assertEquals("88", over.getStringExtra("busyworkId"));
        // Six questions come from three parts of two questions each, and the single error is part
        // 5's wrong tap.
        assertEquals("6", over.getStringExtra("questionNum"));
        assertEquals("1", over.getStringExtra("errorNum"));
        JSONArray sent = new JSONArray(over.getStringExtra("questionJson"));
        assertEquals(6, sent.length());
        // The sent list starts with part 3's first question, so the parts are collected in order.
        assertEquals("103", sent.getJSONObject(0).getString("questionId"));
        assertEquals("3", sent.getJSONObject(0).getString("star"));
    }

    /** W02: a past set replayed without submit is graded, stores nothing and closes. */
    @Test
    public void replayIsGradedAndStoresNothing() throws Exception {
        // Answer B, answered by tapping index 1; submit is false here.
        JSONArray qs = new JSONArray().put(choice(301, 3, "B"));
        WorkBasicsActivity a = Robolectric.buildActivity(WorkBasicsActivity.class, sceneStart(WorkBasicsActivity.class, qs, 3, false, 1)).setup().get();
        tapOption(a, 1);
        next(a);
        // With submit false, no progress is kept for part 3.
        assertNull(module.getUnfinishedBasics(88, 3));
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** W03: wrong basics questions redone from the review screen; the right ones are reported as corrected. */
    @Test
    public void redoOfWrongQuestionsReportsTheCorrectedOnes() throws Exception {
        BasicsHost.logIn(module, "13800000001", "123456");
        // Both questions are answered by tapping index 0, so 401 (A) is right and 402 (C) is
        // wrong.
        JSONArray qs = new JSONArray().put(choice(401, 3, "A").put("recordInfoId", 9)).put(choice(402, 3, "C").put("recordInfoId", 9));
        // Only questions and workTypeStatus 3 are passed, with no busyworkId or classify; the
        // checks at the end use 0 for both.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WorkBasicsActivity.class)
                .putExtra("questions", qs.toString()).putExtra("workTypeStatus", 3);
        WorkBasicsActivity a = Robolectric.buildActivity(WorkBasicsActivity.class, start).setup().get();
        tapOption(a, 0);
        next(a);
        tapOption(a, 0);
        next(a);
        // Polls up to 50 × 100 ms, or 5 s, for the screen to finish.
        for (int i = 0; i < 50 && !a.isFinishing(); i++) BasicsHost.run(100);
        assertTrue(a.isFinishing());
        assertTrue(module.getIsFirstCommit(0));
        assertNull(module.getUnfinishedBasics(0, 0));
    }

    /** W01 on the scene screen: with parts 3 and 4 stored, the last part's submit sends and scores each part once. */
    @Test
    public void sceneScreenSubmitTakesEachPartOnce() throws Exception {
        // Stores parts 3 and 4 as already done, each with one question answered A with 3 stars.
        for (int classify = 3; classify <= 4; classify++) {
            JSONObject q = choice(100 + classify, classify, "A").put("star", 3).put("beginTime", "").put("endTime", "").put("answer", "A");
            module.setUnfinishedBasicsError(88, new JSONArray().put(q), 1, new JSONArray(), new java.util.ArrayList<>(), classify, 5, 5, 3);
            module.setUnfinishedBasicsJSError(88, classify, module.getUnfinishedBasicsError(88, classify), 5, 3);
        }
        JSONArray qs = new JSONArray().put(choice(105, 5, "A"));
        // classProperty 5 overrides the 1 that sceneStart puts in.
        WorkSceneBasicsActivity a = Robolectric.buildActivity(WorkSceneBasicsActivity.class,
                sceneStart(WorkSceneBasicsActivity.class, qs, 5, true, 1).putExtra("classProperty", 5)).setup().get();
        tapOption(a, 0);
        next(a);
        JSONArray sent = new JSONArray(shadowOf(a).getNextStartedActivity().getStringExtra("questionJson"));
        // Three entries: the two stored parts plus the question answered here, each once.
        assertEquals(3, sent.length());
        assertEquals("103", sent.getJSONObject(0).getString("questionId"));
        assertEquals("104", sent.getJSONObject(1).getString("questionId"));
        assertEquals("105", sent.getJSONObject(2).getString("questionId"));
        // 70 x (0.2 + 0.35 + 0.45), each part's one question right
        assertEquals(70, a.basic_word(0.2f, 0.35f, 0.45f));
    }

    /** W04: wrong scene questions redone (status 3); the end goes to the correction result with the answers. */
    @Test
    public void redoOfWrongSceneQuestionsGoesToTheCorrectionResult() throws Exception {
        // 501 is answered right by tapping index 1 (B); 502 is answered C against A, so it is
        // wrong.
        JSONArray qs = new JSONArray().put(choice(501, 4, "B")).put(choice(502, 4, "A"));
        WorkSceneBasicsActivity a = Robolectric.buildActivity(WorkSceneBasicsActivity.class, sceneStart(WorkSceneBasicsActivity.class, qs, 4, true, 3)).setup().get();
        tapOption(a, 1);
        next(a);
        // In a redo (status 3), nothing is stored after the first question.
        assertNull(module.getUnfinishedBasics(88, 4));
        tapOption(a, 2);
        next(a);
        Intent over = shadowOf(a).getNextStartedActivity();
        assertEquals("SceneChangetOverActivity", over.getAction());
        JSONArray sent = new JSONArray(over.getStringExtra("questionJson"));
        assertEquals(2, sent.length());
        // The right answer carries star "3" and the wrong one "0".
        assertEquals("3", sent.getJSONObject(0).getString("star"));
        assertEquals("0", sent.getJSONObject(1).getString("star"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    /** Leaving either work screen while its recording without speech (kind 10) runs releases the microphone. */
    @Test
    public void leavingDuringARecordingReleasesTheRecorder() throws Exception {
        // Both screens are checked the same way.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(WorkBasicsActivity.class, WorkSceneBasicsActivity.class)) {
            // A kind 10 question with answerType 4 and a video title; its answer is empty.
            JSONArray qs = new JSONArray().put(choice(801, 3, "").put("questionType", new JSONObject().put("id", 10).put("answerType", 4).put("titleType", 1))
                    .put("videoTitle", new JSONObject().put("oss", "http://media.example/v.mp4")));
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, sceneStart(screen, qs, 3, false, 2)).setup();
            c.get().findViewById(R.id.recordWithoutSpeechBtn).performClick();
            // Reads the screen's mediaRecorder field by reflection so its shadow state can be
            // checked before and after destroy.
            Field f = screen.getDeclaredField("mediaRecorder");
            f.setAccessible(true);
            MediaRecorder recorder = (MediaRecorder) f.get(c.get());
            assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
            // Drives the activity through the end of its lifecycle; the recorder must be released
            // by then.
            c.destroy();
            assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        }
    }
}
