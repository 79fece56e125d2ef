package com.tt.education.pad.activity.examoriented;

import static com.tt.education.pad.activity.examoriented.ExamSheet.answer;
import static com.tt.education.pad.activity.examoriented.ExamSheet.find;
import static com.tt.education.pad.activity.examoriented.ExamSheet.follow;
import static com.tt.education.pad.activity.examoriented.ExamSheet.root;
import static com.tt.education.pad.activity.examoriented.ExamSheet.tap;
import static com.tt.education.pad.activity.examoriented.ExamSheet.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tt.education.pad.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import host.Host;

/** X09–X15: each answer type scored right and wrong on a one-question paper, as the sheet totals it on "Next". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ExamAnswerTypesTest {

    @Before
    public void setUp() throws Exception {
        ExamSheet.signedIn();
    }

    private static ExamAnswerSheetActivity open(String type) {
        return answer("X" + type, "historyTask", "5002", "2", null);
    }

    /** "Next" on the only question: the sheet is scored (verifySubmission) and its total returned. */
    private static float total(ExamAnswerSheetActivity a) {
        tap(a.findViewById(R.id.iv_activity_exam_answer_sheet_next_question));
        return a.totalScore;
    }

    private static String mine(ExamAnswerSheetActivity a) {
        return a.listExamAnswerJsonBean.get(0).getMyAnswerList().get(0).getMyAnswer();
    }

    /** X09: Y/N true-false: "Y" is right here. */
    @Test
    public void yesNo() {
        ExamAnswerSheetActivity a = open("13");
        tap(find(root(a), R.id.rl_fragment_exam_oriented_task_judge_question_true));
        assertEquals(5f, total(a), 0.01);
        assertEquals("0", a.listExamAnswerJsonBean.get(0).getIsWrong());
        tap(find(root(a), R.id.rl_fragment_exam_oriented_task_judge_question_false));
        assertEquals(0f, total(a), 0.01);
        assertEquals("1", a.listExamAnswerJsonBean.get(0).getIsWrong());
    }

    /** X11: each blank earns its score on a trimmed exact match. */
    @Test
    public void fillBlanks() {
        ExamAnswerSheetActivity a = open("6");
        EditText first = find(root(a), R.id.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text);
        first.setText("am");
        RecyclerView blanks = find(root(a), R.id.rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_list);
        EditText second = blanks.getChildAt(1).findViewById(R.id.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text);
        second.setText(" boy ");
        Host.waitIdle(300);
        assertEquals(5f, total(a), 0.01);
        second.setText("girl");
        Host.waitIdle(300);
        assertEquals(2f, total(a), 0.01);
        assertEquals("2", a.listExamAnswerJsonBean.get(0).getIsWrong());
    }

    /** X11: choose-and-type needs both the option and the text. */
    @Test
    public void chooseAndType() {
        ExamAnswerSheetActivity a = open("10");
        EditText typed = find(root(a), R.id.et_fragment_exam_oriented_task_select_fill_vacancy_question_text);
        tap(text(root(a), "are"));
        typed.setText("very");
        Host.waitIdle(300);
        assertEquals(0f, total(a), 0.01);
        tap(text(root(a), "is"));
        assertEquals(4f, total(a), 0.01);
        typed.setText("big");
        Host.waitIdle(300);
        assertEquals(0f, total(a), 0.01);
    }

    /** X15: grid marking, mixed style: one tap ticks, two cross; score is max(0, right - wrong) x score / cells. */
    @Test
    public void gridMarking() {
        ExamAnswerSheetActivity a = open("12");
        RecyclerView grid = find(root(a), R.id.rlv_task_mesh_select_question);
        tap(grid.getChildAt(0));
        Host.waitIdle(300);
        assertEquals(0f, total(a), 0.01);
        tap(grid.getChildAt(1));
        tap(grid.getChildAt(1));
        Host.waitIdle(300);
        assertEquals(4f, total(a), 0.01);
        assertTrue(mine(a), mine(a).contains("\"result\":\"2\""));
    }

    /** X12: classification: the row scores when the chosen options equal the key as a multiset; clearing takes it back. */
    @Test
    public void classification() {
        ExamAnswerSheetActivity a = open("7");
        tap(find(root(a), R.id.ll_item_list_task_fill_vacancy_classification_layout));
        Activity pick = follow(a);
        assertEquals(TaskFillVacancyClassificationDialogActivity.class, pick.getClass());
        tap(text(root(pick), "dog"));
        tap(text(root(pick), "cat"));
        tap(pick.findViewById(R.id.tv_activity_task_fill_vacancy_classification_dialog_confirm));
        assertTrue(pick.isFinishing());
        assertEquals("cat,dog", mine(a));
        assertEquals(4f, total(a), 0.01);

        tap(find(root(a), R.id.iv_item_list_task_fill_vacancy_classification_clean));
        assertEquals(0f, total(a), 0.01);

        tap(find(root(a), R.id.ll_item_list_task_fill_vacancy_classification_layout));
        Activity again = follow(a);
        tap(text(root(again), "cat"));
        tap(text(root(again), "red"));
        tap(again.findViewById(R.id.tv_activity_task_fill_vacancy_classification_dialog_confirm));
        assertEquals(0f, total(a), 0.01);
    }

    /** X13: one-to-one matching: each right pair earns score / pairs; the clear icon takes them back. */
    @Test
    public void oneToOne() {
        ExamAnswerSheetActivity a = open("8");
        tap(text(root(a), "apple"));
        tap(text(root(a), "A"));
        assertEquals(2f, total(a), 0.01);
        tap(text(root(a), "bus"));
        tap(text(root(a), "B"));
        assertEquals(4f, total(a), 0.01);
        tap(find(root(a), R.id.iv_task_one_by_one_connection_clear));
        assertEquals(0f, total(a), 0.01);
    }

    /** X13: the item tapped first is highlighted until its line is drawn; then neither end stays highlighted. */
    @Test
    public void oneToOneHighlightsOnlyTheSelection() {
        ExamAnswerSheetActivity a = open("8");
        TextView apple = text(root(a), "apple"), letter = text(root(a), "A");
        int blue = ContextCompat.getColor(a, R.color.blue_5798F2), gray = ContextCompat.getColor(a, R.color.gray_4D5364);
        tap(apple);
        assertEquals(blue, apple.getCurrentTextColor());
        tap(letter);
        assertEquals(gray, apple.getCurrentTextColor());
        assertEquals(gray, letter.getCurrentTextColor());
        assertEquals(2f, total(a), 0.01);
    }

    private static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** X13: one-to-many linking: each right link earns score / right items; "1AB,2C" style answer. */
    @Test
    public void oneToMany() {
        ExamAnswerSheetActivity a = open("9");
        LineMultipleView lines = find(root(a), R.id.lmv_task_one_to_many_connections);
        float d = lines.getResources().getDisplayMetrics().density, left = lines.getWidth() * 0.2f, right = lines.getWidth() * 0.8f;
        float[] row = {d * 35, d * 105, d * 175};
        touch(lines, left, row[0]);
        touch(lines, right, row[0]);
        touch(lines, left, row[0]);
        touch(lines, right, row[1]);
        assertEquals(2f, total(a), 0.01);
        assertEquals("1apple", mine(a).substring(0, 6));
        touch(lines, left, row[0]);
        touch(lines, right, row[2]);
        touch(lines, left, row[1]);
        touch(lines, right, row[1]);
        assertEquals(6f, total(a), 0.01);
        assertEquals("1applepear,2red", mine(a));
    }

    private static void drop(RecyclerView slots, int slot, String letter) {
        View child = slots.getChildAt(slot);
        DragEvent e = DragEvent.obtain(DragEvent.ACTION_DROP, child.getLeft() + child.getWidth() / 2f, child.getTop() + child.getHeight() / 2f,
                0, 0, 0, null, null, ClipData.newPlainText("letter", letter), null, null, false);
        try {
            // the drop reaches the slot list's drag listener, as the framework hands it a drop over one of its slots
            java.lang.reflect.Method info = View.class.getDeclaredMethod("getListenerInfo");
            info.setAccessible(true);
            Object li = info.invoke(slots);
            java.lang.reflect.Field f = li.getClass().getDeclaredField("mOnDragListener");
            f.setAccessible(true);
            ((View.OnDragListener) f.get(li)).onDrag(slots, e);
        } catch (ReflectiveOperationException x) {
            throw new AssertionError(x);
        }
        Host.waitIdle(300);
    }

    /** X10: letters dropped into slots: a letter equal to the slot's option earns its score; delete empties a slot. */
    @Test
    public void dragLetters() {
        ExamAnswerSheetActivity a = open("4");
        RecyclerView slots = find(root(a), R.id.indexRecyclerView);
        drop(slots, 0, "A");
        assertEquals(0f, total(a), 0.01);
        drop(slots, 0, "B");
        drop(slots, 1, "A");
        assertEquals(4f, total(a), 0.01);
        assertEquals("B,A", mine(a));
        tap(slots.getChildAt(0).findViewById(R.id.delete_icon));
        assertEquals(2f, total(a), 0.01);
        assertEquals("A", mine(a));
    }

    /** X14: a reading item's sub-question is scored by its own type and summed. */
    @Test
    public void readingComposite() {
        ExamAnswerSheetActivity a = open("11");
        tap(text(root(a), "tall"));
        assertEquals(3f, total(a), 0.01);
        tap(text(root(a), "short"));
        assertEquals(0f, total(a), 0.01);
    }

    /** X14: each fill-in sub-question of a reading item scores its own blanks, apart from the other's. */
    @Test
    public void readingFillInPagesScoredApart() {
        ExamAnswerSheetActivity a = open("11");
        ((ViewPager) find(root(a), R.id.viewpager11)).setCurrentItem(2);
        Host.waitIdle(600);
        List<RecyclerView> pages = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof ExamOrientedTaskFillInTheBlanksQuestionReadFragment)
                pages.add(find(f.getView(), R.id.rlv_item_list_exam_oriented_task_fill_in_the_blanks_question_read_list));
        int blank = R.id.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text;
        ((EditText) pages.get(0).getChildAt(0).findViewById(blank)).setText("am");
        ((EditText) pages.get(0).getChildAt(1).findViewById(blank)).setText("boy");
        ((EditText) pages.get(1).getChildAt(0).findViewById(blank)).setText("is");
        Host.waitIdle(300);
        assertEquals(5f, total(a), 0.01);
    }

    /** X14: rotation or a process restore re-creates the sheet; its reading pages come back with it. */
    @Test
    public void readingSurvivesRecreation() {
        ExamAnswerSheetActivity a = open("11");
        a.recreate();
        Host.waitIdle(1200);
        assertTrue(ExamAnswerSheetActivity.instance != a);
        assertNotNull(text(root(ExamAnswerSheetActivity.instance), "tall"));
    }
}
