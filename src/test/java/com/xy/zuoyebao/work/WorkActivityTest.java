/*
 * Builds WorkActivity and WorkErrorActivity with start intents shaped like the pad's, answers each
 * question kind by clicking or filling the views it lays out, and reads the graded questions back.
 * Questions come from question, which choice and video extend; padStart always uses busyworkId 77,
 * so saved progress is looked up with module.getUnfinished(77). next clicks the next button and
 * idles the looper, which lets the screen grade, save and move on. questionsOf reads the
 * activity's private questions array, where each graded entry carries its answer and star.
 */
package com.xy.zuoyebao.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.view.GestureView;
import com.tt.education.pad.view.PointCloudMatchResult;
import com.xy.basics.annex.CGRect;
import com.xy.zuoyebao.ModuleHost;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.LineBoard;
import com.xy.zuoyebao.annex.finalNumber.FinalCoder;
import com.xy.zuoyebao.main.DataApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import host.Host;

/** Z01–Z10: the pad starts the work screens with a question set; answers are graded per kind. */
@RunWith(RobolectricTestRunner.class)
public class WorkActivityTest {
    /**
     * The running module; tests read and write per-set saved progress and the recording upload
     * queue through it.
     */
    private DataApplication module;

    @Before
    public void setUp() throws Exception {
        module = ModuleHost.start();
    }

    /**
     * Builds the smallest question JSON the screens read: questionType.id is the kind and picks
     * the layout, answerType picks the weight group in the end score, and wordAnswer is what the
     * pupil's answer is compared with. Every question gets its own sound title address.
     */
    private static JSONObject question(int id, int kind, int answerType, String wordAnswer) throws Exception {
        return new JSONObject().put("id", id).put("name", "q" + id).put("subName", "")
                .put("questionType", new JSONObject().put("id", kind).put("answerType", answerType))
                .put("wordAnswer", wordAnswer).put("sounds", new JSONArray())
                .put("soundTitle", new JSONObject().put("oss", "http://media.example/q" + id + ".mp3").put("duration", 1));
    }

    /**
     * Kind 5, answerType 2: three options separated by ☆, laid out as the children of oll5; as the
     * tests show, child 0 answers A, child 1 B and child 2 C.
     */
    private static JSONObject choice(int id, String answer) throws Exception {
        return question(id, 5, 2, answer).put("options", "cat☆dog☆pig");
    }

    /**
     * Kind 2, answerType 2, with an empty answer; the practice test shows it graded with 3 stars
     * after only pressing next.
     */
    private static JSONObject video(int id) throws Exception {
        return question(id, 2, 2, "").put("videoTitle", new JSONObject().put("oss", "http://media.example/v.mp4"));
    }

    /** The extras of the pad's goAnswer (H04, H23). */
    private static Intent padStart(Class<?> screen, JSONArray questions, boolean submit) {
        // With submit true the screen saves progress and, at the end, starts the pad's result
        // screen; with false it is a replay that only returns a result. The null extras are the
        // ones a fresh start has no value for.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("submit", submit).putExtra("showScore", true)
                .putExtra("questions", questions.toString())
                .putExtra("busyworkId", 77).putExtra("busyworkType", 3)
                .putExtra("errorQuestions", (Bundle) null).putExtra("questionIndex", 0)
                .putExtra("studentSoundsTempPathList", (Bundle) null);
    }

    private static void next(Activity a) {
        // A click alone is not enough when saving or starting the next screen is posted; idling
        // the main looper for 3 s lets those posts run.
        a.findViewById(R.id.nextBtn).performClick();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
    }

    /**
     * optionsRow is the layout holding one child per option, and the child at index is clicked as
     * the pupil would.
     */
    private static void tapOption(Activity a, int optionsRow, int index) {
        ((ViewGroup) a.findViewById(optionsRow)).getChildAt(index).performClick();
    }

    /** Z01: a practice set is answered to the end; progress is saved per question and the pad's result screen gets the score. */
    @Test
    public void practiceSetSavesProgressAndHandsTheScoreToThePad() throws Exception {
        // A video and a choice question whose right answer is B.
        JSONArray qs = new JSONArray().put(video(11)).put(choice(12, "B"));
        WorkActivity a = Robolectric.buildActivity(WorkActivity.class, padStart(WorkActivity.class, qs, true)).setup().get();
        assertEquals("练一练", ((TextView) a.findViewById(R.id.txt_title)).getText().toString());

        // Moving past the first question saves progress for set 77 with the index of the next
        // question, and the number label moves on to 2.
        next(a);
        JSONObject saved = module.getUnfinished(77);
        assertNotNull(saved);
        assertEquals(1, saved.getInt("questionIndex"));
        assertEquals("2", ((TextView) a.findViewById(R.id.noLab)).getText().toString());

        // Option 0 answers A while the answer is B, so this question is wrong and counts in
        // errorNum.
        tapOption(a, R.id.oll5, 0);
        next(a);
        // Past the last question with submit on, the screen starts the pad's result screen by
        // action name and passes every value as a string.
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals("PracticeOverActivity", result.getAction());
        assertEquals("77", result.getStringExtra("busyworkId"));
        assertEquals("3", result.getStringExtra("type"));
        assertEquals("2", result.getStringExtra("questionNum"));
        assertEquals("1", result.getStringExtra("errorNum"));
        // both questions are answerType 2: stars 3 and 0 give (1 + 0) / 2
        assertEquals("50", result.getStringExtra("score"));
        // questionJson holds each question's grading: the video got 3 stars, the choice got the
        // tapped A and 0 stars.
        JSONArray sent = new JSONArray(result.getStringExtra("questionJson"));
        assertEquals(3, sent.getJSONObject(0).getInt("star"));
        assertEquals("A", sent.getJSONObject(1).getString("answer"));
        assertEquals(0, sent.getJSONObject(1).getInt("star"));
        assertTrue(a.isFinishing());
    }

    /** The end score weighs right-or-wrong kinds (answerType 2) 30 % and the others 70 %. */
    @Test
    public void mixedSetWeighsRightOrWrongThirtyAndTheRestSeventy() throws Exception {
        JSONObject watched = video(111);
        // answerType 1 moves the video out of the right-or-wrong group and into the 70 % group.
        watched.getJSONObject("questionType").put("answerType", 1);
        JSONArray qs = new JSONArray().put(watched).put(choice(112, "B"));
        WorkActivity a = Robolectric.buildActivity(WorkActivity.class, padStart(WorkActivity.class, qs, true)).setup().get();
        next(a);
        // Option 2 answers C against B, so the right-or-wrong group scores 0 and the video scores
        // full: 0 × 30 % + 100 × 70 % = 70.
        tapOption(a, R.id.oll5, 2);
        next(a);
        assertEquals("70", shadowOf(a).getNextStartedActivity().getStringExtra("score"));
    }

    /** Z02: a past set replayed without submit is graded, saves nothing and returns RESULT_OK. */
    @Test
    public void replayReturnsOkAndSavesNothing() throws Exception {
        // submit false makes this a replay, so nothing may be stored under set 77.
        WorkActivity a = Robolectric.buildActivity(WorkActivity.class, padStart(WorkActivity.class, new JSONArray().put(choice(21, "B")), false)).setup().get();
        tapOption(a, R.id.oll5, 1);
        next(a);
        assertNull(module.getUnfinished(77));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // A replay only finishes with RESULT_OK; no result screen is started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Z03: saved progress restores the questions, the index and the wrong answers (the pad's goAnswerHistory). */
    @Test
    public void savedProgressResumesAtTheNextQuestion() throws Exception {
        JSONArray qs = new JSONArray().put(choice(31, "B")).put(choice(32, "C"));
        WorkActivity first = Robolectric.buildActivity(WorkActivity.class, padStart(WorkActivity.class, qs, true)).setup().get();
        // C against B is wrong, so the progress saved on next holds index 1 and one wrong answer.
        tapOption(first, R.id.oll5, 2);
        next(first);

        JSONObject saved = module.getUnfinished(77);
        // The resume intent is built from the saved record, as the pad does when it reopens an
        // unfinished set: questions, index, wrong answers and queued recordings.
        Intent resume = padStart(WorkActivity.class, saved.getJSONArray("questions"), true)
                .putExtra("questionIndex", saved.getInt("questionIndex"))
                .putExtra("errorQuestions", saved.getJSONArray("errorQuestions").toString())
                .putExtra("studentSoundsTempPathList", saved.getString("studentSoundsTempPathList"));
        WorkActivity a = Robolectric.buildActivity(WorkActivity.class, resume).setup().get();
        // The title shows the second question's name, so the saved index was honoured.
        assertEquals("q32", ((TextView) a.findViewById(R.id.titleLab)).getText().toString());
        tapOption(a, R.id.oll5, 2);
        next(a);
        Intent result = shadowOf(a).getNextStartedActivity();
        // errorNum stays 1: the wrong answer carried over from the first run counts, and the
        // resumed answer C is right.
        assertEquals("1", result.getStringExtra("errorNum"));
        JSONArray sent = new JSONArray(result.getStringExtra("questionJson"));
        // The first question keeps the answer C given in the first run, and the second gets 3
        // stars.
        assertEquals("C", sent.getJSONObject(0).getString("answer"));
        assertEquals(3, sent.getJSONObject(1).getInt("star"));
    }

    /** Z04: wrong questions are redone without saving; the end goes to the pad's correction result. */
    @Test
    public void redoOfWrongQuestionsGoesToTheCorrectionResult() throws Exception {
        // WorkErrorActivity takes the same extras; option 0 answers A, which matches.
        WorkErrorActivity a = Robolectric.buildActivity(WorkErrorActivity.class, padStart(WorkErrorActivity.class, new JSONArray().put(choice(41, "A")), true)).setup().get();
        tapOption(a, R.id.oll5, 0);
        next(a);
        // Even with submit true, redoing wrong questions stores no progress.
        assertNull(module.getUnfinished(77));
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals("PracticeChangetOverActivity", result.getAction());
        assertEquals("77", result.getStringExtra("busyworkId"));
        assertEquals(3, new JSONArray(result.getStringExtra("questionJson")).getJSONObject(0).getInt("star"));
    }

    /** Z06 (41): every right option and no wrong one must be tapped. */
    @Test
    public void multiSelectNeedsExactlyTheRightOptions() throws Exception {
        // Kind 41 with answer 1★3 over the options x, y and z; the loop clicks every tagged
        // TextView except the one tagged "2" and expects exactly two, one for each entry of the
        // answer.
        JSONObject q = question(51, 41, 2, "1★3").put("lineOptions", "x☆y☆z");
        WorkActivity a = Robolectric.buildActivity(WorkActivity.class, padStart(WorkActivity.class, new JSONArray().put(q), false)).setup().get();
        RelativeLayout board = a.findViewById(R.id.question_view_41);
        int picked = 0;
        for (int i = 0; i < board.getChildCount(); i++) {
            View v = board.getChildAt(i);
            if (v instanceof TextView && v.getTag() != null && !v.getTag().toString().equals("2")) {
                v.performClick();
                picked++;
            }
        }
        assertEquals(2, picked);
        // The star is read straight after the click with no idling, so grading must happen within
        // the click itself.
        a.findViewById(R.id.nextBtn).performClick();
        JSONObject graded = questionsOf(a).getJSONObject(0);
        assertEquals(3, graded.getInt("star"));
    }

    /** Z07: each word's row shows with its box; the blanks' contents joined in order must equal the answer. */
    @Test
    public void orderingJoinsTheBlanks() throws Exception {
        // Kind 24: wordTitle gives two words, each shown as a row in qll24 with an EditText;
        // typing 2 then 1 is graded as "21" with 3 stars against the answer 2☆1.
        JSONObject q = question(61, 24, 2, "2☆1").put("wordTitle", "leg☆rug");
        WorkActivity a = Robolectric.buildActivity(WorkActivity.class, padStart(WorkActivity.class, new JSONArray().put(q), false)).setup().get();
        // Idling lets the rows be laid out so that their visibility can be checked.
        ShadowLooper.idleMainLooper();
        LinearLayout rows = a.findViewById(R.id.qll24);
        String[] typed = {"2", "1"};
        assertEquals(typed.length, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            // Each row must be shown and have a visible area on screen, not merely be attached.
            assertTrue("row " + i, row.isShown() && row.getGlobalVisibleRect(new android.graphics.Rect()));
            for (int j = 0; j < row.getChildCount(); j++) {
                if (row.getChildAt(j) instanceof EditText) {
                    ((EditText) row.getChildAt(j)).setText(typed[i]);
                }
            }
        }
        a.findViewById(R.id.nextBtn).performClick();
        JSONObject graded = questionsOf(a).getJSONObject(0);
        assertEquals("21", graded.getString("answer"));
        assertEquals(3, graded.getInt("star"));
    }

    /** Z10 (9): the chosen colour is the answer. */
    @Test
    public void colourChoiceIsGraded() throws Exception {
        // Kind 9: the options are name★colour pairs separated by ☆; leaf★green is the fifth pair,
        // position 4, and its view is found by tag "4".
        JSONObject q = question(71, 9, 2, "green").put("options", "red★orange☆sky★blue☆sun★yellow☆leaf★green☆grape★purple");
        WorkActivity a = Robolectric.buildActivity(WorkActivity.class, padStart(WorkActivity.class, new JSONArray().put(q), false)).setup().get();
        View green = ((ViewGroup) a.findViewById(R.id.question_view_9)).findViewWithTag("4");
        green.performClick();
        a.findViewById(R.id.nextBtn).performClick();
        JSONObject graded = questionsOf(a).getJSONObject(0);
        assertEquals("green", graded.getString("answer"));
        assertEquals(3, graded.getInt("star"));
    }

    /** Z08: the letters recognised from the handwriting fill the blanks; together they must equal the answer. */
    @Test
    public void handwrittenLettersFillTheBlanks() throws Exception {
        // Kind 25: wordTitle c_t has one blank, and the answer a fills it.
        JSONObject q = question(81, 25, 2, "a").put("wordTitle", "c_t");
        WorkActivity a = Robolectric.buildActivity(WorkActivity.class, padStart(WorkActivity.class, new JSONArray().put(q), false)).setup().get();
        ViewGroup word = a.findViewById(R.id.qll25);
        // The blank carries tag 999; tapping it opens the gesture board for handwriting.
        word.findViewWithTag("999").performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.gestureBoard).getVisibility());
        GestureView board = a.findViewById(R.id.qgv25);
        // Recognition results are fed in directly, with o ranked above a; button 1 of buttons_ll
        // picks the second candidate, so a fills the blank.
        a.recognitionResults(board, Arrays.asList(new PointCloudMatchResult("o", 0.8), new PointCloudMatchResult("a", 0.7)));
        ((ViewGroup) a.findViewById(R.id.buttons_ll)).getChildAt(1).performClick();
        a.findViewById(R.id.nextBtn).performClick();
        JSONObject graded = questionsOf(a).getJSONObject(0);
        assertEquals("a", graded.getString("answer"));
        assertEquals(3, graded.getInt("star"));
    }

    /** Z09: each drawn line must join a pair of the answer. */
    @Test
    public void matchingLinesAreCheckedPairByPair() throws Exception {
        // Kind 7 with two pairs, cat★猫 and dog★狗; the answer 12☆34 joins end points 1 with 2 and 3
        // with 4.
        JSONObject q = question(91, 7, 2, "12☆34").put("lineOptions", "cat★猫☆dog★狗");
        WorkActivity a = Robolectric.buildActivity(WorkActivity.class, padStart(WorkActivity.class, new JSONArray().put(q), false)).setup().get();
        ViewGroup view = a.findViewById(R.id.question_view_7);
        LineBoard board = null;
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof LineBoard) board = (LineBoard) view.getChildAt(i);
        }
        // getBtnsFrame gives each end point's frame in board order; lines between the centres of
        // frames 0–1 and 2–3 are the pairs 12 and 34.
        List<CGRect> frames = board.getBtnsFrame();
        List<Point[]> lines = new ArrayList<>();
        lines.add(new Point[] {centre(frames.get(0)), centre(frames.get(1))});
        lines.add(new Point[] {centre(frames.get(2)), centre(frames.get(3))});
        // setLine sets the board's lines as if they had been drawn by hand.
        board.setLine(lines);
        a.findViewById(R.id.nextBtn).performClick();
        assertEquals(3, questionsOf(a).getJSONObject(0).getInt("star"));
    }

    private static Point centre(CGRect r) {
        // Centre of a frame, truncated to whole pixels: x 10 with width 41 gives 30.5, which
        // becomes 30.
        return new Point((int) (r.x + r.width / 2), (int) (r.y + r.height / 2));
    }

    /** Z05: with the cloud recogniser on (speechType "2") a spoken take is scored, its wav becomes the answer and is queued for upload. */
    @Test
    public void spokenTakeIsQueuedAndBecomesTheAnswer() throws Exception {
        // Selects the cloud recogniser that this test is about.
        BcUtils.setSpeechType("2");
        // a microphone that hears a steady tone: voice to the recogniser
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Writes 16-bit samples low byte first as a square wave, counted by i / 2: eight
                // samples at +8000, then eight at −8000.
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    short v = (short) ((i / 2) % 16 < 8 ? 8000 : -8000);
                    data[i] = (byte) v;
                    data[i + 1] = (byte) (v >> 8);
                }
                // The short sleep paces the reads; every read reports all size bytes as filled.
                SystemClock.sleep(10);
                return size;
            }
        });
        JSONObject q = question(101, 4, 2, "cat").put("wordTitle", "cat")
                .put("soundAnswer", new JSONObject().put("name", "cat").put("duration", 1).put("oss", "http://media.example/cat.mp3"));
        WorkActivity a = Robolectric.buildActivity(WorkActivity.class, padStart(WorkActivity.class, new JSONArray().put(q), true)).setup().get();
        View record = a.findViewById(R.id.recordBtn);
        assertEquals(View.VISIBLE, record.getVisibility());
        // The record button works by touch: down starts the take and up, about a second later,
        // ends it.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Both looper time and real time pass, so the recording thread reads samples before the
        // button is released.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        Thread.sleep(600);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // After release the take is scored and handled in the background; 1500 ms lets the result
        // come back.
        Host.waitIdle(1500);

        a.findViewById(R.id.nextBtn).performClick();
        String answer = questionsOf(a).getJSONObject(0).getString("answer");
        // The answer is the take's wav address under FinalCoder.RESPONSE_REQUEST_URL.
        assertTrue(answer, answer.startsWith(FinalCoder.RESPONSE_REQUEST_URL) && answer.endsWith(".wav"));
        // The take waits in the module's upload queue: exactly one entry, and it holds the
        // answer's address.
        Map<String, ?> queued = module.getStudentSoundsTempPathListData();
        assertEquals(1, queued.size());
        assertTrue(String.valueOf(queued.values().iterator().next()).contains(answer));
    }

    /** Z05, kind 1: the question's video is shown with the record button under it. */
    @Test
    public void recordingQuestionShowsItsVideoAndTheRecordButton() throws Exception {
        // Kind 1, answerType 1, with a video title and a sound answer.
        JSONObject q = question(131, 1, 1, "hello").put("videoTitle", new JSONObject().put("oss", "http://media.example/hello.mp4"))
                .put("soundAnswer", new JSONObject().put("name", "hello").put("duration", 2).put("oss", "http://media.example/hello.mp3"));
        WorkActivity a = Robolectric.buildActivity(WorkActivity.class, padStart(WorkActivity.class, new JSONArray().put(q), true)).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.videoView).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.recordBtn).getVisibility());
    }

    private static JSONArray questionsOf(Activity a) throws Exception {
        // getDeclaredField looks only at the activity's own class, so the questions field must be
        // declared there, not in a superclass.
        java.lang.reflect.Field f = a.getClass().getDeclaredField("questions");
        f.setAccessible(true);
        return (JSONArray) f.get(a);
    }
}
