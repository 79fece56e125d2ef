/*
 * Runs ExamAnswerSheetActivity end to end on paper E1 for student 2001 against the server that
 * ExamSheet.signedIn() reaches. Sheets are opened through ExamSheet.answer or ExamSheet.start,
 * driven with tap/text/find/root, and followed into the next started activity with follow. Results
 * are checked in the activity's public fields, its counter label, its dialogs, and the task and
 * test-plan lists fetched back with ExamSheet.get. Tests that submit or that wait for a screen
 * change call ExamSheet.later or Host.waitIdle before checking, because the next screen or the
 * refreshed list appears only after that wait.
 */
package com.tt.education.pad.activity.examoriented;

import static com.tt.education.pad.activity.examoriented.ExamSheet.answer;
import static com.tt.education.pad.activity.examoriented.ExamSheet.find;
import static com.tt.education.pad.activity.examoriented.ExamSheet.follow;
import static com.tt.education.pad.activity.examoriented.ExamSheet.root;
import static com.tt.education.pad.activity.examoriented.ExamSheet.tap;
import static com.tt.education.pad.activity.examoriented.ExamSheet.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.home.ExamTestQuestionsListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import host.Host;

/**
 * X01–X08 and X16–X18 on paper E1 (a single-choice and a true/false question, 10 points each), as the task list,
 * the test list and the wrong-question book start the sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ExamAnswerSheetActivityTest {
    /**
     * The value returned by signedIn(), passed to every ExamSheet.get call so that the task and
     * plan queries reach the same server that the sheet writes to.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        base = ExamSheet.signedIn();
        // Clears Robolectric's dialog record so dialog() only sees dialogs opened by this test.
        ShadowDialog.reset();
    }

    /**
     * Reads the counter label. On task sheets it shows "current/total", such as "1/2". On the
     * wrong-question sheet it shows the count of questions left, such as "2".
     */
    private static String counter(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_activity_exam_answer_sheet_unresolved_questions_num)).getText().toString();
    }

    /**
     * Returns the newest dialog, failing with "no dialog" rather than a later NullPointerException
     * when none opened.
     */
    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    /**
     * Joins title and message with "|". An empty message therefore ends the string with "|", as in
     * the failed-correction check.
     */
    private static String message(Dialog d) {
        return ((TextView) d.findViewById(R.id.title)).getText() + "|" + ((TextView) d.findViewById(R.id.message)).getText();
    }

    /**
     * Fetches student 2001's current task array and returns the entry whose busyworkId matches. It
     * returns null when the task is no longer listed, which is how a finished submission is
     * detected.
     */
    private JsonObject task(String busyworkId) throws Exception {
        for (JsonElement e : JsonParser.parseString(ExamSheet.get(base, "homeworkstudentbusywork/getCurrentTask?studentId=2001")).getAsJsonArray())
            if (busyworkId.equals(e.getAsJsonObject().get("busyworkId").getAsString())) return e.getAsJsonObject();
        return null;
    }

    /** X01, X08, X09 (T1): a new paper loads through the parser; leaving mid-way saves it; it resumes there. */
    @Test
    public void newPaperLoadsIsSavedOnLeavingAndResumes() throws Exception {
        // The arguments are used here as paper, task kind, task id, status and saved cache. An
        // empty cache starts a new paper: two questions at 10 points make paperTotalScore 20, and
        // the score rules give a three-star mark of 60.
        ExamAnswerSheetActivity a = answer("E1", "newTask", "5002", "1", "");
        assertEquals(2, a.listExamOrientedInfoBean.size());
        assertEquals(20f, a.paperTotalScore, 0.01);
        assertEquals(60, a.examScoreRulesBean.getThreeStar());
        assertEquals("1/2", counter(a));
        assertEquals("Listening", ((TextView) a.findViewById(R.id.tv_activity_exam_answer_sheet_title)).getText().toString());

        // Picking the right option scores the question at once. The answer list holds the full 10
        // and the chosen text before any submission.
        tap(text(root(a), "apple"));
        assertEquals("10", a.listExamAnswerJsonBean.get(0).getMyAnswerList().get(0).getMyScore());
        assertEquals("apple", a.listExamAnswerJsonBean.get(0).getMyAnswerList().get(0).getMyAnswer());
        tap(a.findViewById(R.id.iv_activity_exam_answer_sheet_next_question));
        assertEquals("2/2", counter(a));

        tap(a.findViewById(R.id.iv_activity_exam_answer_sheet_back));
        // On this prompt, the button with the cancel id is the one that leaves the sheet.
        Dialog leave = dialog();
        assertEquals("温馨提示|确认中途退出任务吗，将不记录成绩", message(leave));
        tap(leave.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_cancel));
        assertTrue(a.isFinishing());

        // Leaving from the second question stores status "1" and a cache whose topicIndex is 1,
        // the zero-based position of that question.
        JsonObject saved = task("5002");
        assertEquals("1", saved.get("busyworkStatus").getAsString());
        String cache = saved.get("cacheContext").getAsString();
        assertTrue(cache, cache.contains("\"topicIndex\":1"));

        // Passing the stored cache back in resumes at index 1 with the first answer's 10 points
        // intact.
        ExamAnswerSheetActivity again = answer("E1", "newTask", "5002", "1", cache);
        assertEquals(1, again.topicIndex);
        assertEquals("2/2", counter(again));
        assertEquals("10", again.listExamAnswerJsonBean.get(0).getMyAnswerList().get(0).getMyScore());
    }

    /** X09 (T1 wrong, T2 right), X06, X07, X16: answer, open the list from the last question, submit, see the result. */
    @Test
    public void paperIsScoredSubmittedAndRated() throws Exception {
        ExamAnswerSheetActivity a = answer("E1", "newTask", "5002", "1", "");
        // The wrong option records "0" for question 1. The true/false "true" then records "10" for
        // question 2, making 10 of 20.
        tap(text(root(a), "banana"));
        assertEquals("0", a.listExamAnswerJsonBean.get(0).getMyAnswerList().get(0).getMyScore());
        tap(a.findViewById(R.id.iv_activity_exam_answer_sheet_next_question));
        tap(find(root(a), R.id.rl_fragment_exam_oriented_task_judge_question_true));
        assertEquals("10", a.listExamAnswerJsonBean.get(1).getMyAnswerList().get(0).getMyScore());

        // Next on the last question does not wrap. It opens the question list, carrying the
        // current question's id 9102 and showing both section names.
        tap(a.findViewById(R.id.iv_activity_exam_answer_sheet_next_question));
        Activity list = follow(a);
        assertEquals(ExamOrientedQuestionListDialogActivity.class, list.getClass());
        assertEquals("9102", list.getIntent().getStringExtra("questionId"));
        assertNotNull(text(root(list), "Listening"));
        assertNotNull(text(root(list), "Reading"));

        tap(list.findViewById(R.id.tv_activity_exam_oriented_question_list_dialog_confirm));
        Dialog confirm = dialog();
        assertEquals("温馨提示|是否确认提交本次做题?", message(confirm));
        // Confirming submits. The wait lets the delayed move to the result screen happen before
        // follow() looks for it.
        tap(confirm.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_confirm));
        ExamSheet.later(300);
        Activity done = follow(list);
        assertEquals(ExamOrientedAnswerCompletedActivity.class, done.getClass());
        // The result screen gets 10 scored out of 20. With that score, the rating bar's progress
        // reads 50.
        assertEquals(10f, done.getIntent().getFloatExtra("totalScore", -1), 0.01);
        assertEquals(20f, done.getIntent().getFloatExtra("paperTotalScore", -1), 0.01);
        assertEquals("学员：Lily", ((TextView) done.findViewById(R.id.tv_activity_exam_oriented_answer_completed_student_name)).getText().toString());
        assertEquals(50, ((RatingBar) done.findViewById(R.id.rb_activity_exam_oriented_answer_completed)).getProgress());

        // the record is kept: the task has left the current list
        assertEquals(null, task("5002"));

        // Back on the result screen closes both the result and the sheet underneath it.
        tap(done.findViewById(R.id.iv_activity_exam_oriented_answer_completed_back));
        assertTrue(done.isFinishing());
        assertTrue(a.isFinishing());
    }

    /** X06: the counter opens the question list; a tap there jumps to that question. */
    @Test
    public void counterOpensTheListAndATapJumps() {
        ExamAnswerSheetActivity a = answer("E1", "newTask", "5002", "1", "");
        // The counter opens the same list carrying the current question 9101 and the paper id.
        // Tapping "2" there sets topicIndex to 1 and closes the list.
        tap(a.findViewById(R.id.ll_activity_exam_answer_sheet_unresolved_questions_num_layout));
        Activity list = follow(a);
        assertEquals("9101", list.getIntent().getStringExtra("questionId"));
        assertEquals("E1", list.getIntent().getStringExtra("paperId"));
        tap(text(root(list), "2"));
        assertEquals(1, a.topicIndex);
        assertEquals("2/2", counter(a));
        assertTrue(list.isFinishing());
    }

    /** X06, X09: a choice answered after a later true/false question is still scored. */
    @Test
    public void choiceAnsweredAfterTheNextQuestionIsScored() {
        // Order matters here: question 2 is answered first, then the Previous arrow returns to
        // question 1, whose choice must still score 10.
        ExamAnswerSheetActivity a = answer("E1", "newTask", "5002", "1", "");
        tap(a.findViewById(R.id.ll_activity_exam_answer_sheet_unresolved_questions_num_layout));
        tap(text(root(follow(a)), "2"));
        tap(find(root(a), R.id.rl_fragment_exam_oriented_task_judge_question_true));
        tap(a.findViewById(R.id.iv_activity_exam_answer_sheet_last_question));
        assertEquals("1/2", counter(a));
        tap(text(root(a), "apple"));
        assertEquals("10", a.listExamAnswerJsonBean.get(0).getMyAnswerList().get(0).getMyScore());
    }

    /** X02: a past paper starts fresh, whatever was saved. */
    @Test
    public void pastPaperStartsFresh() {
        // A past task with status "2" and a null cache opens at index 0. Its first answer's
        // itemSelectPosition is -1, meaning no option is selected.
        ExamAnswerSheetActivity a = answer("E1", "historyTask", "5002", "2", null);
        assertEquals(0, a.topicIndex);
        assertEquals("1/2", counter(a));
        assertEquals(-1, a.listExamAnswerJsonBean.get(0).getMyAnswerList().get(0).getItemSelectPosition());
    }

    /** X03, X18: a running test moves on after the heartbeat; an ended one is submitted by itself and rated. */
    @Test
    public void timedTestEndsAndIsSubmitted() throws Exception {
        // Test 7001 is still running, so Next moves on to 2/2. Test 7002 has ended, so Next stays
        // at 1/2 and raises the auto-submit prompt.
        ExamAnswerSheetActivity running = answer("E1", "testTask", "7001", "1", "");
        tap(text(root(running), "apple"));
        tap(running.findViewById(R.id.iv_activity_exam_answer_sheet_next_question));
        assertEquals("2/2", counter(running));

        ExamAnswerSheetActivity ended = answer("E1", "testTask", "7002", "1", "");
        tap(text(root(ended), "apple"));
        tap(ended.findViewById(R.id.iv_activity_exam_answer_sheet_next_question));
        assertEquals("1/2", counter(ended));
        Dialog over = dialog();
        assertEquals("温馨提示|考试已结束，系统自动提交", message(over));
        tap(over.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_confirm));
        ExamSheet.later(300);
        // The auto-submitted test opens ExamTestQuestionsCompletedActivity with 10 points, only
        // question 1 having been answered. That screen shows its text line and hides the rating
        // bar.
        Activity result = follow(ended);
        assertEquals(ExamTestQuestionsCompletedActivity.class, result.getClass());
        assertEquals(10f, result.getIntent().getFloatExtra("totalScore", -1), 0.01);
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_activity_exam_test_questions_completed_text).getVisibility());
        assertFalse(((TextView) result.findViewById(R.id.tv_activity_exam_test_questions_completed_text)).getText().toString().isEmpty());
        assertEquals(View.GONE, result.findViewById(R.id.rb_activity_exam_test_questions_completed).getVisibility());

        // the test list now shows it finished, with the answers kept for review
        JsonObject plan = null;
        // The plan list is queried by the month of one day (86,400,000 ms) before now. On the
        // first of a month this is the previous month.
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
        // The plan endpoint returns a JSON string that itself holds the array, so the body is
        // parsed twice.
        for (JsonElement e : JsonParser.parseString(JsonParser.parseString(ExamSheet.get(base,
                "homeworkclassbusywork/getStudentTestCoursePlanList?studentId=2001&month=" + month)).getAsString()).getAsJsonArray())
            if ("7002".equals(e.getAsJsonObject().get("coursePlanId").getAsString())) plan = e.getAsJsonObject();
        // Status "2" marks the plan finished, and its cache keeps the score 10.0 for later review.
        assertEquals("2", plan.get("testCourseStatus").getAsString());
        assertTrue(plan.get("cacheContext").getAsString().contains("\"score\":10.0"));
    }

    /** The rows of the test list (H34) that show a finished test, laid out so that they exist. */
    private static int finishedRows(RecyclerView rows) {
        // Measuring and laying out at 1280x4000 px makes every row's holder exist.
        // findViewHolderForAdapterPosition returns null for rows that are not laid out. A row
        // counts as finished when its button image was created from answer_again_pic.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1280, 4000);
        int n = 0;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            ImageView b = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_item_list_exam_test_questions_list_answer_questions);
            if (shadowOf(b.getDrawable()).getCreatedFromResId() == R.mipmap.answer_again_pic) n++;
        }
        return n;
    }

    /** X07 (test "1"), X18: a running test handed in from the list is recorded; the result's back button refreshes the test list. */
    @Test
    public void testResultBackRefreshesTheTestList() {
        // The test list is started first and counted before the test is taken, so the later count
        // can be compared against this baseline.
        ExamTestQuestionsListActivity tests = ExamSheet.start(ExamTestQuestionsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamTestQuestionsListActivity.class));
        RecyclerView rows = tests.findViewById(R.id.rlv_activity_exam_test_questions_list);
        int finished = finishedRows(rows);

        ExamAnswerSheetActivity a = answer("E1", "testTask", "7001", "1", "");
        tap(text(root(a), "apple"));
        tap(a.findViewById(R.id.iv_activity_exam_answer_sheet_next_question));
        tap(find(root(a), R.id.rl_fragment_exam_oriented_task_judge_question_true));
        tap(a.findViewById(R.id.iv_activity_exam_answer_sheet_next_question));
        Activity list = follow(a);
        tap(list.findViewById(R.id.tv_activity_exam_oriented_question_list_dialog_confirm));
        tap(dialog().findViewById(R.id.bt_dialog_exam_oriented_submit_layout_confirm));
        ExamSheet.later(300);
        // Both question 1 and question 2 were answered right, so submitting from the list opens
        // the test result with testType "1".
        Activity result = follow(a);
        assertEquals(ExamTestQuestionsCompletedActivity.class, result.getClass());
        assertEquals("1", result.getIntent().getStringExtra("testType"));

        tap(result.findViewById(R.id.iv_activity_exam_test_questions_completed_back));
        assertTrue(result.isFinishing());
        assertFalse(tests.isFinishing());
        // Polls up to 40 times at 250 ms (10 s) for the list to change, then requires exactly one
        // more finished row.
        for (int i = 0; i < 40 && finishedRows(rows) == finished; i++) Host.waitIdle(250);
        assertEquals(finished + 1, finishedRows(rows));
    }

    /** X08 (test): leaving a running test mid-way keeps its answers as the test's record and closes the sheet. */
    @Test
    public void leavingARunningTestKeepsItsRecord() throws Exception {
        ExamAnswerSheetActivity a = answer("E1", "testTask", "7001", "1", "");
        tap(text(root(a), "apple"));
        tap(a.findViewById(R.id.iv_activity_exam_answer_sheet_back));
        Dialog leave = dialog();
        assertEquals("温馨提示|确认中途退出任务吗，将不记录成绩", message(leave));
        tap(leave.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_cancel));
        // Finishing is not assumed to be immediate, so this polls up to 10 s for it.
        for (int i = 0; i < 40 && !a.isFinishing(); i++) Host.waitIdle(250);
        assertTrue(a.isFinishing());
        // Unlike the ended-test query, this one uses the current month.
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        String kept = null;
        for (JsonElement e : JsonParser.parseString(JsonParser.parseString(ExamSheet.get(base,
                "homeworkclassbusywork/getStudentTestCoursePlanList?studentId=2001&month=" + month)).getAsString()).getAsJsonArray())
            if ("7001".equals(e.getAsJsonObject().get("coursePlanId").getAsString())) kept = e.getAsJsonObject().get("cacheContext").getAsString();
        // The plan's cacheContext keeps the answer given before leaving.
        assertTrue(kept, kept.contains("\"myAnswer\":\"apple\""));
    }

    /** X04: a finished test under review shows the floating ball; it opens the standard answers. Without the overlay, a prompt asks for it. */
    @Test
    public void reviewShowsAnswersThroughTheBall() {
        // With overlay permission granted, a review (status "2") adds the ball as a TextView to
        // the window manager. It is found there by its label.
        ShadowSettings.setCanDrawOverlays(true);
        ExamAnswerSheetActivity a = answer("E1", "testTask", "7001", "2", "");
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
        List<View> overlays = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        View ball = null;
        for (View v : overlays) if (v instanceof TextView && "解析".contentEquals(((TextView) v).getText())) ball = v;
        assertNotNull("no floating ball", ball);
        tap(ball);
        // The ball starts ProblemAnalysisDialogActivity with answerType "1" and a list_data list
        // of maps. The first map's "text" holds the question stem.
        Intent analysis = shadowOf(a).getNextStartedActivity();
        assertEquals(ProblemAnalysisDialogActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals("1", analysis.getStringExtra("answerType"));
        List<Map<String, Object>> answers = (List<Map<String, Object>>) analysis.getSerializableExtra("list_data");
        assertEquals("Which one is red?", answers.get(0).get("text"));
        Activity shown = ExamSheet.start(ProblemAnalysisDialogActivity.class, analysis);
        assertNotNull(text(root(shown), "正确答案：Which one is red?"));

        // With overlay permission refused and the dialog record cleared, opening the review shows
        // a dialog. Its button with this label starts the overlay-permission settings screen for a
        // result.
        ShadowSettings.setCanDrawOverlays(false);
        ShadowDialog.reset();
        ExamAnswerSheetActivity refused = answer("E1", "testTask", "7001", "2", "");
        Dialog ask = dialog();
        tap(text(ask.getWindow().getDecorView(), "授权"));
        Intent settings = shadowOf(refused).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
    }

    /** X05, X17: correcting wrong questions: a right answer is recommended away and counted; a wrong one offers retry. */
    @Test
    public void wrongQuestionsAreCorrected() {
        // A wrong-question session takes a comma-separated questionIds list and empty paper, class
        // and task ids. isDrag 2 goes with the drag area being shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamAnswerSheetActivity.class);
        intent.putExtra("questionIds", "9101,9102");
        intent.putExtra("isTaskType", "wrongTask");
        intent.putExtra("paperId", "");
        intent.putExtra("classId", "");
        intent.putExtra("isDrag", 2);
        intent.putExtra("taskId", "");
        intent.putExtra("busyworkStatus", "");
        ExamAnswerSheetActivity a = ExamSheet.start(ExamAnswerSheetActivity.class, intent);
        // The counter shows the two questions left, and the first stem is loaded into the WebView
        // as HTML.
        assertEquals("2", counter(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_activity_exam_answer_sheet_drag_body).getVisibility());
        assertEquals("<p>Which one is red?</p>", shadowOf((WebView) a.findViewById(R.id.wv_activity_exam_answer_sheet_rich_textview)).getLastLoadDataWithBaseURL().data);

        // A right answer shows the success picture. After 2.5 s the sheet moves to index 1 and the
        // count drops to "1".
        tap(text(root(a), "apple"));
        tap(a.findViewById(R.id.iv_activity_exam_answer_sheet_next_question));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_activity_exam_answer_sheet_amend_success_pic).getVisibility());
        ExamSheet.later(2500);
        assertEquals(1, a.topicIndex);
        assertEquals("1", counter(a));

        // A wrong answer opens the failure prompt with an empty message. Its cancel button ends
        // the session on the amend-completed screen with one question corrected.
        tap(find(root(a), R.id.rl_fragment_exam_oriented_task_judge_question_false));
        tap(a.findViewById(R.id.iv_activity_exam_answer_sheet_next_question));
        Dialog failed = dialog();
        assertEquals("订正失败，请选择|", message(failed));
        tap(failed.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_cancel));
        Activity done = follow(a);
        assertEquals(ExamOrientedAnswerAmendCompletedActivity.class, done.getClass());
        assertEquals(1, done.getIntent().getIntExtra("answerAmendNum", -1));
        assertTrue(((TextView) done.findViewById(R.id.tv_activity_exam_oriented_answer_amend_completed_amend_num)).getText().toString().contains("1"));
    }
}
