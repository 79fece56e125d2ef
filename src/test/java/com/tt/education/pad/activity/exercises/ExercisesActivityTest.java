/*
 * Drives ExercisesActivity under Robolectric against a fresh local server for each test and checks
 * what the app shows, what it scores and what the server then holds. setUp stores student 2001.
 * start builds the task bean from a paper id and status and launches the activity, and the helpers
 * tap rows, buttons and dialog buttons. Each action is followed by settle, which waits for network
 * replies and advances the main looper past the app's delayed steps. Assertions read the
 * activity's answer and score maps and, through task5001, task 5001 as the server lists it. The
 * helpers are public static so ExercisesCorrectActivityTest can reuse them.
 */
package com.tt.education.pad.activity.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.graphics.Bitmap;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tt.education.pad.R;
import com.tt.education.pad.javabean.MainTaskNewBean;
import com.tt.education.pad.utils.PaintView;
import com.tt.education.pad.utils.BcUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import host.Host;
import stub.server.Oss;

/**
 * E01–E12: the homework paper as today's task list starts it (extras taskBean and typeTask), against the
 * stand-in server. Papers: P1 two read-aloud questions, P2 choice (9201), true/false (9202), line matching
 * (9203), copy-writing (9204), spelling (9205), P3 one choice question (9301, answer A), P9 one look-and-say
 * question with a picture (9851).
 */
@RunWith(RobolectricTestRunner.class)
public class ExercisesActivityTest {
    /**
     * Base URL of the server that Host.freshServer started for this test; task5001 builds its
     * requests on it.
     */
    private String server;

    @Before
    public void setUp() {
        server = Host.freshServer();
        // Runs before the student values are written, so the stored preferences hold only this
        // test's student and whatever a test sets itself.
        Host.resetPrefs();
        // The stId 2001 matches the studentId that task5001 queries, and stName is what the result
        // screen shows as "学员：Lily".
        BcUtils.setStudentInfo("{\"stId\":\"2001\",\"schId\":\"31\",\"stName\":\"Lily\"}");
        BcUtils.setStudentId("2001");
    }

    /**
     * Builds task 5001 from a paper id with fixed class, textbook T1 and volume V1; the tests pass
     * busyworkStatus "0" for a new paper, "1" for one in progress and "2" with typeTask "2" for a
     * redo, and cache is a saved cacheContext or null.
     */
    public static ActivityController<ExercisesActivity> start(String paperId, String typeTask, String status, String cache) {
        JsonObject task = new JsonObject();
        task.addProperty("paperId", paperId);
        task.addProperty("busyworkId", "5001");
        task.addProperty("classId", "11");
        task.addProperty("textbookId", "T1");
        task.addProperty("volumeId", "V1");
        task.addProperty("busyworkStatus", status);
        // With a null cache Gson stores a JSON null, so the bean's cacheContext field stays null
        // and the paper starts from its first question.
        task.addProperty("cacheContext", cache);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExercisesActivity.class);
        intent.putExtra("taskBean", new Gson().fromJson(task, MainTaskNewBean.class));
        intent.putExtra("typeTask", typeTask);
        // setup() takes the activity through create, start and resume before the paper's requests
        // are answered, so the waits below are needed before any view exists.
        ActivityController<ExercisesActivity> c = Robolectric.buildActivity(ExercisesActivity.class, intent).setup();
        Host.waitIdle(1500);
        // The extra 100 ms of looper time lets callbacks posted while the paper loaded run before
        // the test looks at the views.
        settle(100);
        return c;
    }

    /**
     * Hands back only the activity; tests that must re-create it use start to keep the controller.
     */
    public static ExercisesActivity open(String paperId, String typeTask, String status, String cache) {
        return start(paperId, typeTask, status, cache).get();
    }

    /** Network answers, then the app's own delays (the 1.6 s before the next question, 2 s before a save). */
    public static void settle(long delayMs) {
        // Lets pending server calls finish first, so the callbacks they post are already queued
        // when the looper clock moves.
        Host.waitIdle(300);
        // Advances only the main looper's clock, which makes postDelayed callbacks due within
        // delayMs run, e.g. settle(2000) passes both the 1.6 s step to the next question and the 2
        // s before a save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delayMs));
        // Waits again for requests that those delayed callbacks started, such as a save.
        Host.waitIdle(300);
    }

    /** Next and Prev refuse taps closer than 1.5 s apart. */
    public static void press(Activity a, int id) {
        try {
            // Sleeps 1.6 s of wall time, longer than the 1.5 s gap, so two presses in a row are
            // not both taken as one double tap; each press therefore costs real time.
            Thread.sleep(1600);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared, so the runner can
            // still see the interruption.
            Thread.currentThread().interrupt();
        }
        a.findViewById(id).performClick();
        // 2000 ms of looper time covers the app's longest delay after a tap, the 2 s before a
        // save.
        settle(2000);
    }

    /** The rows of a list on a question page, laid out so that they exist. */
    public static View row(View page, int listId, int index) {
        // In a test the list may not have laid out its rows yet, so getChildAt could return null.
        RecyclerView rv = page.findViewById(listId);
        if (rv.getChildCount() <= index) {
            // A width of exactly 1200 and at most 4000 in height lets many rows bind, but an index
            // past the rows that fit, or past the adapter's count, still returns null.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1200, rv.getMeasuredHeight());
        }
        return rv.getChildAt(index);
    }

    /** The page of question i. */
    public static View page(ExercisesActivity a, int i) {
        // mapTaskView is keyed by the zero-based question position, so page 1 is the second
        // question.
        return a.mapTaskView.get(i);
    }

    /** The item views of the two columns of the line-matching question on a page. */
    static View side(View page, int column, int index) {
        ViewGroup lines = page.findViewById(R.id.lineMatchingView);
        // The tests use column 0 for the left items and column 2 for the right items of the
        // line-matching view.
        return ((ViewGroup) lines.getChildAt(column)).getChildAt(index);
    }

    public static void clickButton(Dialog d, int id) {
        d.findViewById(id).performClick();
        // 2500 ms is more than press's 2000 ms, because a dialog button can start a submit or save
        // that runs after the app's own delay.
        settle(2500);
    }

    /** Task 5001 as the server lists it now (busyworkStatus, score, cacheContext), among the open or the done tasks. */
    JsonObject task5001(String list) throws Exception {
        // list is "getHistoryTask" for handed-in tasks or "getCurrentTask" for open ones, and the
        // studentId matches setUp.
        HttpURLConnection c = (HttpURLConnection) new URL(server + "/student/homeworkstudentbusywork/" + list + "?studentId=2001").openConnection();
        try (InputStream in = c.getInputStream()) {
            // Reads the whole body as UTF-8 and expects an object with a "data" array of tasks.
            JsonObject o = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : o.getAsJsonArray("data")) {
                // Returns the first entry with busyworkId 5001; if there is none the method
                // returns null, and the caller's get(...) then throws.
                if ("5001".equals(e.getAsJsonObject().get("busyworkId").getAsString())) return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void opensTodaysPaper() {
        // Paper P2 holds one question of each kind in order: choice, true/false, line matching,
        // copy-writing, spelling.
        ExercisesActivity a = open("P2", "1", "0", null);
        assertEquals(5, a.listTaskJsonObject.size());
        assertEquals("/5", ((TextView) a.findViewById(R.id.txtNumMax)).getText().toString());
        assertEquals("Choose", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        // The score rules are held in a static field, so they can be read on the class once a
        // paper has loaded them; 60 is P2's three-star threshold.
        assertEquals(60, ExercisesActivity.exercisesScoreRulesBean.getPaperStandard().getThreeStar());
        assertEquals("9201", a.getquestionId());
        assertTrue(a.findViewById(R.id.btnNext).isShown());   // a choice question's Next can be seen and tapped
    }

    @Test
    public void choiceQuestionsAreScoredAgainstTheAnswer() {
        ExercisesActivity a = open("P2", "1", "0", null);
        row(a.mapTaskView.get(0), R.id.recycleView, 0).performClick();   // A, the right option
        assertEquals("A", a.answerMap.get("9201"));
        press(a, R.id.btnNext);
        // scoreMap is filled only when Next leaves a question, so the choice score is read after
        // the press; option A is right, so it is 100.
        assertEquals(100, a.scoreMap.get(0).getScore());
        assertEquals("9202", a.getquestionId());

        View page = a.mapTaskView.get(1);
        row(page, R.id.recyclerview, 0).findViewById(R.id.btnyes).performClick();   // right: "1"
        row(page, R.id.recyclerview, 1).findViewById(R.id.btnyes).performClick();   // wrong: the answer is "0"
        assertEquals(java.util.Arrays.asList("1", "1"), a.answerListMap.get("9202"));
        press(a, R.id.btnNext);
        // A question's score is the share of its items answered right: one of two statements is
        // right, so 1 / 2 × 100 = 50.
        assertEquals(50, a.scoreMap.get(1).getScore());
    }

    @Test
    public void lineMatchingScoresEachRightLine() {
        ExercisesActivity a = open("P2", "1", "0", null);
        // Row 1 is option B, a wrong answer, which the next assertion scores 0.
        row(a.mapTaskView.get(0), R.id.recycleView, 1).performClick();
        press(a, R.id.btnNext);
        assertEquals(0, a.scoreMap.get(0).getScore());
        View rows = a.mapTaskView.get(1);
        row(rows, R.id.recyclerview, 0).findViewById(R.id.btnyes).performClick();
        // Yes on the first statement and no on the second match the answers "1" and "0", so both
        // are right and the score is 100.
        row(rows, R.id.recyclerview, 1).findViewById(R.id.btnno).performClick();
        press(a, R.id.btnNext);
        assertEquals(100, a.scoreMap.get(1).getScore());

        View page = a.mapTaskView.get(2);
        LineMatchingView lines = page.findViewById(R.id.lineMatchingView);
        side(page, 0, 0).performClick();   // cat
        side(page, 2, 0).performClick();   // 狗: wrong
        // isFinished becomes true only once every left item has a line, whether or not the lines
        // are right.
        assertFalse(lines.isFinished());
        side(page, 0, 1).performClick();   // dog
        side(page, 2, 1).performClick();   // 猫: wrong, and cat's line to 狗 stays
        assertTrue(lines.isFinished());
        // Tapping a right-side item that already has a line, then a left item, moves that line to
        // the new left item, which leaves dog without a line.
        side(page, 2, 1).performClick();   // 猫 again, then cat: replaces dog's line
        side(page, 0, 0).performClick();
        assertFalse(lines.isFinished());
        side(page, 0, 1).performClick();   // dog to 狗
        side(page, 2, 0).performClick();
        assertEquals(java.util.Arrays.asList("b", "a"), a.answerListMap.get("9203"));
        press(a, R.id.btnNext);
        // Both lines are right at the end, so the earlier wrong lines do not lower the score of
        // 100.
        assertEquals(100, a.scoreMap.get(2).getScore());
        assertEquals("9204", a.getquestionId());
    }

    /** E04 spelling: the given letters show beside the blank, and a handwritten pick fills it; then the whole paper is sent. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void spellingShowsItsLettersAndThePaperOfEveryKindIsSent() throws Exception {
        // The same right answers as in the tests above lead through the first three questions.
        ExercisesActivity a = open("P2", "1", "0", null);
        row(page(a, 0), R.id.recycleView, 0).performClick();
        press(a, R.id.btnNext);
        row(page(a, 1), R.id.recyclerview, 0).findViewById(R.id.btnyes).performClick();
        row(page(a, 1), R.id.recyclerview, 1).findViewById(R.id.btnno).performClick();
        press(a, R.id.btnNext);
        side(page(a, 2), 0, 0).performClick();   // cat to 猫, dog to 狗
        side(page(a, 2), 2, 1).performClick();
        side(page(a, 2), 0, 1).performClick();
        side(page(a, 2), 2, 0).performClick();
        press(a, R.id.btnNext);
        // Next on the empty copy-writing page moves on and scores it 0.
        press(a, R.id.btnNext);   // nothing copied: 0

        View c = row(page(a, 4), R.id.recyclerView, 0).findViewById(R.id.tvIndex);
        // Row 0 of the spelling list shows the given letter "c" rather than a blank.
        assertEquals("c", ((TextView) c).getText().toString());
        assertTrue(c.isShown());
        row(page(a, 4), R.id.recyclerView, 1).findViewById(R.id.lin).performClick();
        // Calls the handwriting callback as if the gesture view had recognised "a" with score 1,
        // so no strokes need to be drawn.
        a.recognitionResults(a.findViewById(R.id.gestureView), java.util.Arrays.asList(new com.tt.education.pad.view.PointCloudMatchResult("a", 1)));
        ((ViewGroup) a.findViewById(R.id.gestureText)).getChildAt(0).performClick();
        settle(100);
        assertEquals("cat", a.answerMap.get("9205"));
        press(a, R.id.btnNext);
        assertEquals(100, a.scoreMap.get(4).getScore());
        // Next on the last question opens the submit dialog, and OK sends the whole paper.
        clickButton(ShadowDialog.getLatestDialog(), R.id.btn_ok);
        // The sent score is the mean of the five question scores: (100 + 100 + 100 + 0 + 100) / 5
        // = 80.
        assertEquals("80", task5001("getHistoryTask").get("score").getAsString());
    }

    /** E08: the question audio plays at the speed that its label shows. */
    @Test
    @org.robolectric.annotation.Config(shadows = host.PlayerSpeed.class)
    public void questionAudioPlaysAtTheLabelledSpeed() {
        // Every audio source reports a length of 500 ms, which the page then uses as the seek
        // bar's maximum.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ExercisesActivity a = open("P1", "1", "0", null);
        assertEquals("x1.0", ((TextView) a.findViewById(R.id.tvTimeDouble)).getText().toString());
        assertEquals(500, ((android.widget.SeekBar) a.findViewById(R.id.seekbarAudio)).getMax());
        // One second of looper time runs the 500 ms clip to its end; nothing is asserted after it,
        // so the test passes only if the stopped timer throws nothing.
        settle(1000);   // played to its end: its progress timer stops
    }

    @Test
    public void answersStayAcrossPrevAndNext() {
        ExercisesActivity a = open("P2", "1", "0", null);
        row(a.mapTaskView.get(0), R.id.recycleView, 0).performClick();
        press(a, R.id.btnNext);
        assertEquals("9202", a.getquestionId());
        assertEquals("2", ((TextView) a.findViewById(R.id.txtTaskNum)).getText().toString());
        // btnUpper is the Prev button and is held to the same 1.5 s gap, so it goes through press.
        press(a, R.id.btnUpper);
        assertEquals("9201", a.getquestionId());
        assertEquals("A", a.answerMap.get("9201"));
        press(a, R.id.btnNext);
        assertEquals("9202", a.getquestionId());
        // Going back and then forward again leaves question 9201's score at 100.
        assertEquals(100, a.scoreMap.get(0).getScore());
    }

    @Test
    public void submitSendsTheRecordAndOpensTheResult() throws Exception {
        // P3 has one question, so the first Next already opens the submit dialog.
        ExercisesActivity a = open("P3", "1", "0", null);
        row(a.mapTaskView.get(0), R.id.recycleView, 0).performClick();
        press(a, R.id.btnNext);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否确认提交？", ((TextView) confirm.findViewById(R.id.txt_info)).getText().toString());
        clickButton(confirm, R.id.btn_ok);

        JsonObject task = task5001("getHistoryTask");
        // After the submit the task is among the handed-in tasks with busyworkStatus "2" and the
        // paper's score.
        assertEquals("2", task.get("busyworkStatus").getAsString());
        assertEquals("100", task.get("score").getAsString());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ExercisesOverActivity.class.getName(), next.getComponent().getClassName());
        // The result screen gets the final score as the int extra "score", and the paper screen
        // then finishes.
        assertEquals(100, next.getIntExtra("score", -1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void redoSendsOnlyTheFinalScore() throws Exception {
        // typeTask "2" with status "2" does the handed-in paper again.
        ExercisesActivity a = open("P3", "2", "2", null);
        row(a.mapTaskView.get(0), R.id.recycleView, 1).performClick();   // B: wrong
        press(a, R.id.btnNext);
        clickButton(ShadowDialog.getLatestDialog(), R.id.btn_ok);

        // answerStatus "0" on the open task shows that the redo sent no homework answers, only its
        // final score.
        assertEquals("0", task5001("getCurrentTask").get("answerStatus").getAsString());   // no homework record
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ExercisesOverActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("score", -1));
    }

    @Test
    public void leavingKeepsTheProgressAndOpeningAgainResumesIt() throws Exception {
        // Status "1" marks the task as in progress, which is the case in which leaving saves the
        // answers so far.
        ExercisesActivity a = open("P2", "1", "1", null);
        row(a.mapTaskView.get(0), R.id.recycleView, 0).performClick();
        press(a, R.id.btnNext);
        // The back key goes through onKeyDown, which asks before leaving; OK saves and finishes.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        clickButton(ShadowDialog.getLatestDialog(), R.id.btn_ok);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        JsonObject task = task5001("getCurrentTask");
        assertEquals("1", task.get("busyworkStatus").getAsString());
        // The saved cacheContext is read back from the server and passed to a new activity, as the
        // task list would pass it.
        String saved = task.get("cacheContext").getAsString();

        ExercisesActivity again = open("P2", "1", "1", saved);
        // The paper resumes at the question after the last one answered, with the saved answers
        // and scores.
        assertEquals("9202", again.getquestionId());
        assertEquals("A", again.answerMap.get("9201"));
        assertEquals(100, again.scoreMap.get(0).getScore());

        // The resumed question's time counts one a second.
        long from = SystemClock.uptimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        View rows = again.mapTaskView.get(1);
        row(rows, R.id.recyclerview, 0).findViewById(R.id.btnyes).performClick();
        row(rows, R.id.recyclerview, 1).findViewById(R.id.btnno).performClick();
        press(again, R.id.btnNext);
        long seconds = (SystemClock.uptimeMillis() - from) / 1000;
        // mapOneTime holds seconds spent per question index; after the 10 s idle and press's 2 s,
        // question 1 may count at most about 13 s, so a timer that ticks more than once a second
        // fails this check.
        assertTrue(again.mapOneTime.get(1) + " s in " + seconds + " s", again.mapOneTime.get(1) <= seconds + 1);
    }

    @Test
    public void leavingBeforeAnyAnswerSavesNothing() throws Exception {
        ExercisesActivity a = open("P2", "1", "1", null);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        clickButton(ShadowDialog.getLatestDialog(), R.id.btn_ok);
        assertTrue(a.isFinishing());
        // With no answer given, leaving stores nothing, so cacheContext stays the empty string the
        // server started with.
        assertEquals("", task5001("getCurrentTask").get("cacheContext").getAsString());
    }

    /** A microphone that hears a steady 440 Hz voice (or silence), delivered at the pace of real time. */
    static void microphone(boolean voice) {
        host.Host.microphone(() -> voice);
    }

    @Test
    public void readAloudLinesAreScoredFromTheRecording() {
        // P1 opens on question 9001 with two read-aloud lines.
        ExercisesActivity a = open("P1", "1", "0", null);
        microphone(true);
        // The first press starts recording the current line and the second stops it, after which
        // that line is scored.
        press(a, R.id.btnRecording);   // "apple"
        press(a, R.id.btnRecording);
        List<String> lines = a.answerListMap.get("9001");
        assertEquals(1, lines.size());
        // A line's score is kept as a string in the question's list, in reading order.
        assertEquals("100", lines.get(0));
        // The recording of the first line is kept under index 0.
        assertNotNull(a.map_RecordingAudio.get(0));

        microphone(false);
        press(a, R.id.btnRecording);   // "It is an apple." in silence
        press(a, R.id.btnRecording);
        assertEquals(java.util.Arrays.asList("100", "0"), a.answerListMap.get("9001"));
        press(a, R.id.btnNext);
        // The question score is the mean of its line scores: (100 + 0) / 2 = 50, and isSpeechCan
        // marks it as a speech question.
        assertEquals(50, a.scoreMap.get(0).getScore());
        assertTrue(a.scoreMap.get(0).isSpeechCan());
    }

    /** E09: each recording is stored by the storage stand-in, and the address that the record sends names it. */
    @Test
    public void recordingsAreStoredBeforeTheRecordIsSent() {
        // the home screen sets the upload folder and keys when it starts (MainActivity)
        BcUtils.setOssUrl("answers-android-1.0");
        BcUtils.setOssId("stand-in");
        BcUtils.setOssKey("stand-in");
        ExercisesActivity a = open("P1", "1", "0", null);
        microphone(true);
        for (int line = 0; line < 3; line++) {   // "apple", "It is an apple.", then "cat" on the next question
            // The third recording is made on the next question, so Next comes first.
            if (line == 2) press(a, R.id.btnNext);
            press(a, R.id.btnRecording);
            press(a, R.id.btnRecording);
        }
        press(a, R.id.btnNext);
        clickButton(ShadowDialog.getLatestDialog(), R.id.btn_ok);
        // Recordings are uploaded before the record is sent, so the test waits up to 20 s of
        // looper time until the result screen has started.
        for (int i = 0; i < 20 && shadowOf(a).peekNextStartedActivity() == null; i++) settle(1000);
        assertEquals(ExercisesOverActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Three recordings give three upload addresses.
        assertEquals(3, a.uploadWavMap.size());
        for (String url : a.uploadWavMap.values())
            assertNotNull(url, Oss.OBJECTS.get("audio-bucket/" + url.substring("https://audio-bucket.example/".length())));
    }

    /** Traces the grey model text of a copy-writing page on its pad, row by row (every third pixel row). */
    static void trace(ExercisesActivity a, PaintView pad) {
        // The model bitmap of the first copy-writing page.
        Bitmap model = a.paintViewMapBitmap.get(0);
        // Scale factors from model pixels to pad coordinates, e.g. a 100 px wide model on a 400 px
        // wide pad gives sx = 4.
        float sx = pad.getWidth() / (float) model.getWidth(), sy = pad.getHeight() / (float) model.getHeight();
        int[] row = new int[model.getWidth()];
        for (int y = 0; y < model.getHeight(); y += 3) {
            model.getPixels(row, 0, model.getWidth(), 0, y, model.getWidth(), 1);
            for (int x = 0; x < row.length; x++) {
                // A pixel value of 0 is fully transparent and has no ink.
                if (row[x] == 0) continue;
                int end = x;
                while (end + 1 < row.length && row[end + 1] != 0) end++;
                pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * sx, y * sy, 0));
                // Each run becomes one stroke, a down at its start and an up at its end, both at
                // the scaled row.
                pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, end * sx, y * sy, 0));
                // Skips the pixels of the run just drawn, so the next stroke starts after it.
                x = end;
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void copyWritingIsScoredByLikenessAndCanBeCleared() {
        // P4 opens on a copy-writing question.
        ExercisesActivity a = open("P4", "1", "0", null);
        PaintView pad = page(a, 0).findViewById(R.id.painview);
        trace(a, pad);
        // Clears the pad after the trace, so Next sees no writing.
        a.findViewById(R.id.imgClear).performClick();   // wipe it, then write nothing
        press(a, R.id.btnNext);
        assertEquals(0, a.scoreMap.get(0).getScore());
        // Next on the only question opened the submit dialog; dismissing it keeps the page open
        // for a second try.
        ShadowDialog.getLatestDialog().dismiss();

        trace(a, pad);
        press(a, R.id.btnNext);
        // Writing that follows the model closely enough scores 100.
        assertEquals(100, a.scoreMap.get(0).getScore());
    }

    /** Drags a word chip (as the chip's own touch handler packs it) and drops it on a slot. */
    static void drop(View slot, String sort, String text) {
        // The clip has the same label and JSON body, with the word's sort and text, as the chip's
        // touch handler builds.
        ClipData chip = ClipData.newPlainText("mybaseTask08IndexAdapter", "{\"sort\":\"" + sort + "\",\"text\":\"" + text + "\"}");
        // A slot handles the drop only after it has seen DRAG_STARTED with a matching clip
        // description.
        slot.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED)
                .setClipDescription(chip.getDescription()).build());
        slot.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setClipData(chip)
                .setClipDescription(chip.getDescription()).build());
    }

    @Test
    public void draggedWordsAreScoredByPosition() {
        ExercisesActivity a = open("P5", "1", "0", null);
        View page = page(a, 0);
        // indexRecyclerView holds the word chips and recyclerView the slots; the first chip is
        // "like".
        assertEquals("like", ((TextView) row(page, R.id.indexRecyclerView, 0).findViewById(R.id.tvName)).getText().toString());
        drop(row(page, R.id.recyclerView, 0), "1", "I");
        drop(row(page, R.id.recyclerView, 1), "3", "cats");
        drop(row(page, R.id.recyclerView, 2), "2", "like");
        // Dropping a word that already sits in another slot moves it, so only the filled slots
        // stay in the answer list, in slot order.
        drop(row(page, R.id.recyclerView, 1), "2", "like");   // moved: slot 3 is empty again
        assertEquals(java.util.Arrays.asList("I", "like"), a.answerListMap.get("9501"));
        press(a, R.id.btnNext);
        // Next with a slot still empty records no score.
        assertTrue(a.scoreMap.isEmpty());   // not all slots filled
        drop(row(page, R.id.recyclerView, 2), "3", "cats");
        press(a, R.id.btnNext);
        // Each word now sits in the slot that matches its sort, 1, 2 and 3, so the score is 100.
        assertEquals(100, a.scoreMap.get(0).getScore());
    }

    @Test
    public void rolePlayScoresEachSpokenLineInBothRoles() {
        // The player plays every sound (the lines and the recordings) as half a second of audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ExercisesActivity a = open("P6", "1", "0", null);
        // Three seconds of looper time show the other role's line and play its 500 ms audio.
        settle(3000);   // the other role's line is shown and played
        microphone(true);
        press(a, R.id.btnRecording);
        // The main record button opens a dialog that shows the line to speak.
        Dialog speak = ShadowDialog.getLatestDialog();
        assertEquals("It is a cat.", ((TextView) speak.findViewById(R.id.tvGendu)).getText().toString());
        // In the dialog the first tap starts recording and the second, one second later, stops it.
        speak.findViewById(R.id.dialogBtnRecording).performClick();
        settle(1000);
        speak.findViewById(R.id.dialogBtnRecording).performClick();
        settle(3000);
        assertEquals(1, a.answerListMap.get("9601").size());

        // btnTask18Next moves to the next line, where the roles swap.
        press(a, R.id.btnTask18Next);   // roles swap
        settle(3000);
        microphone(false);
        press(a, R.id.btnRecording);
        speak = ShadowDialog.getLatestDialog();
        assertEquals("What is it?", ((TextView) speak.findViewById(R.id.tvGendu)).getText().toString());
        speak.findViewById(R.id.dialogBtnRecording).performClick();
        settle(1000);
        speak.findViewById(R.id.dialogBtnRecording).performClick();
        settle(3000);
        List<String> lines = a.answerListMap.get("9601");
        assertEquals(2, lines.size());
        assertEquals("0", lines.get(1));
        press(a, R.id.btnNext);
        // The question score is the mean of the two line scores, and the second is 0, so it is
        // half the first, within 1 of the integer result.
        assertEquals(Integer.parseInt(lines.get(0)) / 2, a.scoreMap.get(0).getScore(), 1);
    }

    @Test
    public void theFinalScoreWeighsSpeechAndOtherQuestionsByTheRules() throws Exception {
        // P7 has a choice question and a read-aloud question, weighted 70 % and 30 %.
        ExercisesActivity a = open("P7", "1", "0", null);   // speech 30 %, other 70 %
        row(page(a, 0), R.id.recycleView, 1).performClick();   // wrong: 0
        press(a, R.id.btnNext);
        microphone(true);
        press(a, R.id.btnRecording);   // "cat": 100
        press(a, R.id.btnRecording);
        press(a, R.id.btnNext);
        clickButton(ShadowDialog.getLatestDialog(), R.id.btn_ok);
        // 0 × 0.7 + 100 × 0.3 = 30.
        assertEquals("30", task5001("getHistoryTask").get("score").getAsString());
    }

    @Test
    public void resultShowsTheStarsOfTheScore() {
        // Opening P3 loads the paper's star thresholds into the static score rules, which the
        // result screen then uses.
        open("P3", "1", "0", null);   // the paper's thresholds: 80 four stars, 90 four and a half
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExercisesOverActivity.class);
        intent.putExtra("score", 85);
        ExercisesOverActivity over = Robolectric.buildActivity(ExercisesOverActivity.class, intent).setup().get();
        // 85 lies between 80 and 90, so four stars; a progress of 8 is four stars when each step
        // is half a star.
        assertEquals(8, ((RatingBar) over.findViewById(R.id.ratingBar)).getProgress());
        assertEquals("学员：Lily", ((TextView) over.findViewById(R.id.tvStName)).getText().toString());
        over.findViewById(R.id.btnMainRec).performClick();
        // The return button ends the result screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(over).getResultCode());
        assertTrue(over.isFinishing());
    }

    /** Rotation or a process restore re-creates the paper; the look-and-say question comes back with its picture. */
    @Test
    public void picturePageSurvivesRecreation() {
        ActivityController<ExercisesActivity> c = start("P9", "1", "0", null);
        // recreate() destroys the activity and builds a new one from the same intent and saved
        // state.
        c.recreate();
        settle(100);
        assertEquals("9851", c.get().getquestionId());
        // The picture view must be shown again after the paper is rebuilt.
        assertTrue(c.get().findViewById(R.id.img).isShown());
    }
}
