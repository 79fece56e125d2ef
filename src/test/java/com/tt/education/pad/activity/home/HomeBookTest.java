/*
 * Sets up the report and the wrong-question book by posting a hand-in straight to the server with
 * handIn, then opening the screen and waiting for its loads. HomeHistoryTest uses handIn too, so
 * its request shape is shared between the two test classes. The first two tests hand in task 5001
 * scoring 40, with one wrong and one right question. The third hands in 5002 scoring 10 and
 * expects the exam layout of the book. Each test taps a row with HomeListsTest.tapRow and checks
 * the intent it starts.
 */
package com.tt.education.pad.activity.home;

import static com.tt.education.pad.activity.home.HomeListsTest.next;
import static com.tt.education.pad.activity.home.HomeListsTest.open;
import static com.tt.education.pad.activity.home.HomeListsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.examoriented.ExamAnswerSheetActivity;
import com.tt.education.pad.activity.exercises.ExercisesActivity;
import com.tt.education.pad.activity.exercises.cont.ExercisesCorrectActivity;
import com.tt.education.pad.utils.BcUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import host.Host;

/** H36, H37 and X05: the task report and the wrong-question book, from a paper the pupil handed in. */
@RunWith(RobolectricTestRunner.class)
public class HomeBookTest {

    @Before
    public void setUp() throws IOException {
        Host.freshServer();
        Host.resetPrefs();
        // Unlike the other setups, this student info carries isUseNewTask "1".
        BcUtils.setStudentInfo("{\"stId\":\"2001\",\"schId\":\"31\",\"stName\":\"Lily\",\"rights\":\"100\",\"isUseNewTask\":\"1\"}");
        BcUtils.setStudentId("2001");
    }

    /** The paper screen's hand-in (E-part), sent to the server as that screen sends it: one question wrong, one right. */
    static void handIn(String taskId, int score, String wrong, String right) throws IOException {
        // The request goes directly to the server's addRecord path, so no paper screen has to be
        // driven first.
        HttpURLConnection c = (HttpURLConnection) new URL(Host.server() + "/student/homeworkstudentbusywork/addRecord").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The body is built by concatenation, so ids must not contain quotes. The score is sent as
        // a string, and answerJson lists the wrong question first (isWrong "1") and the right one
        // second (isWrong "0"). For example, handIn("5001", 40, "9001", "9002") sends busyworkId
        // "5001", score "40", 9001 wrong and 9002 right.
        String body = "{\"studentId\":\"2001\",\"busyworkId\":\"" + taskId + "\",\"score\":\"" + score + "\",\"answerJson\":[{\"questionId\":\""
                + wrong + "\",\"isWrong\":\"1\"},{\"questionId\":\"" + right + "\",\"isWrong\":\"0\"}]}";
        // Closing the stream completes the body before getResponseCode sends the request.
        // Asserting 200 makes a failed hand-in fail here, at its cause.
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** H36: the report of the textbook shows the questions done and the average score as stars (40 → 2 of 5). */
    @Test
    public void reportShowsTheHandedInPaper() throws IOException {
        handIn("5001", 40, "9001", "9002");
        TaskReportActivity a = open(TaskReportActivity.class, null);
        Host.waitIdle(1500);
        assertEquals("Starter English", ((TextView) a.findViewById(R.id.tv_book)).getText().toString());
        // A count of "2" is the two questions of the handed-in paper, one wrong and one right.
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_task_num)).getText().toString());
        assertEquals(2.0f, ((RatingBar) a.findViewById(R.id.ratingScort)).getRating(), 0.01f);
        // The time text is a range with " 至 " between its two ends; only the separator is checked.
        assertTrue(((TextView) a.findViewById(R.id.tv_task_time)).getText().toString().contains(" 至 "));
    }

    /** H37: the weak paper opens for redoing (typeTask "2"), the wrong kind for correcting with its question ids. */
    @Test
    public void wrongBookOpensRedoAndCorrection() throws IOException {
        handIn("5001", 40, "9001", "9002");
        WrongTaskActivity a = open(WrongTaskActivity.class, null);
        Host.waitIdle(1500);
        // The total wrong count is the single question marked wrong in handIn.
        assertEquals("总错题：1", ((TextView) a.findViewById(R.id.tvCuoti)).getText().toString());
        RecyclerView weak = a.findViewById(R.id.recyclerviewBoruo);
        assertEquals(1, weak.getAdapter().getItemCount());
        // Tapping the first weak-paper row must start ExercisesActivity with typeTask "2".
        tapRow(weak, 0, 0);
        Intent redo = next(a);
        assertEquals(ExercisesActivity.class.getName(), redo.getComponent().getClassName());
        assertEquals("2", redo.getStringExtra("typeTask"));

        RecyclerView wrong = a.findViewById(R.id.recyclerviewCuoti);
        // The wrong-question list is visible, and its first row carries the wrong id 9001 with
        // textbook T1 into the correction screen.
        assertEquals(View.VISIBLE, wrong.getVisibility());
        tapRow(wrong, 0, 0);
        Intent correct = next(a);
        assertEquals(ExercisesCorrectActivity.class.getName(), correct.getComponent().getClassName());
        assertEquals("9001", correct.getStringExtra("falseIds"));
        assertEquals("T1", correct.getStringExtra("textbookId"));
    }

    /** X05: with only exam papers handed in, the book is the exam layout (flag "2"); a unit's row opens its wrong questions for correcting. */
    @Test
    public void examPapersOpenTheExamBook() throws IOException {
        handIn("5002", 10, "9102", "9101");
        WrongTaskActivity a = open(WrongTaskActivity.class, null);
        Host.waitIdle(1500);
        // With the 5002 paper, the exam container is shown and holds a single unit row.
        assertEquals(View.VISIBLE, a.findViewById(R.id.lintaskExam).getVisibility());
        RecyclerView units = a.findViewById(R.id.recyclerviewExam);
        assertEquals(1, units.getAdapter().getItemCount());
        tapRow(units, 0, 0);
        Intent correct = next(a);
        assertEquals(ExamAnswerSheetActivity.class.getName(), correct.getComponent().getClassName());
        assertEquals("wrongTask", correct.getStringExtra("isTaskType"));
        // The unit row passes the wrong question 9102 as questionIds, and isTaskType "wrongTask".
        assertEquals("9102", correct.getStringExtra("questionIds"));
    }
}
