/*
 * Opens the timetable, the task history and the test-paper list against a fresh server, and checks
 * what a row's button starts. The student info carries the guoWangRenWu and liShiRenWu permissions
 * set to "1". One test first hands in an exam paper with HomeBookTest.handIn, so that the
 * history's first row is that paper. Every test uses HomeListsTest's open, tapRow and next, in
 * that order.
 */
package com.tt.education.pad.activity.home;

import static com.tt.education.pad.activity.home.HomeListsTest.next;
import static com.tt.education.pad.activity.home.HomeListsTest.open;
import static com.tt.education.pad.activity.home.HomeListsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.examoriented.ExamAnswerSheetActivity;
import com.tt.education.pad.activity.exercises.ExercisesActivity;
import com.tt.education.pad.utils.BcUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

/** H08, H26 and H34: the timetable, the task history and the test papers of the month. */
@RunWith(RobolectricTestRunner.class)
public class HomeHistoryTest {

    @Before
    public void setUp() {
        Host.freshServer();
        Host.resetPrefs();
        // Unlike the other home setups, this student info includes a permissions object.
        BcUtils.setStudentInfo("{\"stId\":\"2001\",\"schId\":\"31\",\"stName\":\"Lily\",\"rights\":\"100\",\"permissions\":{\"guoWangRenWu\":\"1\",\"liShiRenWu\":\"1\"}}");
        BcUtils.setStudentId("2001");
    }

    @Test
    public void timetableShowsTodaysClasses() {
        CourseTimeActivity a = open(CourseTimeActivity.class, null);
        RecyclerView day = a.findViewById(R.id.recyclerView);
        assertTrue(day.getAdapter().getItemCount() > 0);
    }

    @Test
    public void pastTaskOpensForRedoing() {
        HistoryTaskNewActivity a = open(HistoryTaskNewActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // btn_res on the first history row must start ExercisesActivity with typeTask "2".
        tapRow(list, 0, R.id.btn_res);
        Intent n = next(a);
        assertEquals(ExercisesActivity.class.getName(), n.getComponent().getClassName());
        assertEquals("2", n.getStringExtra("typeTask"));
    }

    /** H26 and X02: a handed-in exam paper is listed with the stars of its score (10 of 20: two and a half) and opens for a redo. */
    @Test
    public void handedInPaperOpensForARedo() throws Exception {
        // Paper 5002 is handed in with a score of 10, 9102 wrong and 9101 right; it is then the
        // history's first row.
        HomeBookTest.handIn("5002", 10, "9102", "9101");
        HistoryTaskNewActivity a = open(HistoryTaskNewActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        tapRow(list, 0, R.id.btn_res);
        // The rating is read after tapRow has laid the list out, because before that the holder at
        // position 0 may not exist.
        assertEquals(5, ((RatingBar) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ratingBar)).getProgress());
        Intent n = next(a);
        assertEquals(ExamAnswerSheetActivity.class.getName(), n.getComponent().getClassName());
        assertEquals("historyTask", n.getStringExtra("isTaskType"));
        // The redo opens the handed-in paper 5002 with isTaskType "historyTask".
        assertEquals("5002", n.getStringExtra("taskId"));
    }

    @Test
    public void openTestStartsTheTimedPaper() {
        ExamTestQuestionsListActivity a = open(ExamTestQuestionsListActivity.class, null);
        RecyclerView list = a.findViewById(R.id.rlv_activity_exam_test_questions_list);
        int rows = list.getAdapter().getItemCount();
        assertTrue(rows > 0);
        // The first row's answer icon must start the answer sheet with task 7001 and isTaskType
        // "testTask".
        tapRow(list, 0, R.id.iv_item_list_exam_test_questions_list_answer_questions);
        Intent n = next(a);
        assertEquals(ExamAnswerSheetActivity.class.getName(), n.getComponent().getClassName());
        assertEquals("testTask", n.getStringExtra("isTaskType"));
        assertEquals("7001", n.getStringExtra("taskId"));
    }
}
