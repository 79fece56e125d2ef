package com.xy.basics.workjichu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tt.education.pad.view.GestureView;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import com.xy.basics.BasicsHost;
import com.xy.basics.R;
import com.xy.zuoyebao.PrivateShardedPreference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/** W05–W12: each kind of question on the basics work screen, answered right and wrong, graded on Next. */
@RunWith(RobolectricTestRunner.class)
public class QuestionKindsTest {

    @Before
    public void setUp() {
        BasicsHost.module();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        BasicsHost.release();
    }

    static JSONObject question(int id, int kind, int answerType, String wordAnswer) throws Exception {
        return new JSONObject().put("id", id).put("name", "q" + id).put("subName", "").put("star", 0).put("classify", 3)
                .put("questionType", new JSONObject().put("id", kind).put("answerType", answerType).put("titleType", 1))
                .put("wordAnswer", wordAnswer).put("sounds", new JSONArray())
                .put("soundTitle", new JSONObject().put("oss", "http://media.example/q" + id + ".mp3").put("duration", 1));
    }

    /** A replay (submit false, status 2) of the given questions: graded, nothing stored. */
    static WorkBasicsActivity open(JSONObject... qs) {
        JSONArray a = new JSONArray();
        for (JSONObject q : qs) a.put(q);
        return Robolectric.buildActivity(WorkBasicsActivity.class,
                WorkBasicsActivityTest.sceneStart(WorkBasicsActivity.class, a, 3, false, 2)).setup().get();
    }

    static JSONObject graded(WorkBasicsActivity a, int index) throws Exception {
        Field f = WorkBasicsActivity.class.getDeclaredField("questions");
        f.setAccessible(true);
        return ((JSONArray) f.get(a)).getJSONObject(index);
    }

    static void pressNext(WorkBasicsActivity a) {
        a.findViewById(R.id.nextBtn).performClick();
        BasicsHost.run(3500);
    }

    /** W05: a spoken answer goes through the speech engine; a free-speech kind earns 3 stars, a silent take of a read-aloud kind none. */
    @Test
    public void speakingKindsAreScoredFromTheRecording() throws Exception {
        PrivateShardedPreference.getInstance(RuntimeEnvironment.getApplication()).putString("speechType", "2");
        WorkBasicsActivity a = open(question(601, 22, 4, "hello").put("soundAnswer", new JSONObject().put("oss", "http://media.example/a.mp3").put("duration", 1)),
                question(602, 22, 2, "good morning").put("soundAnswer", new JSONObject().put("oss", "http://media.example/b.mp3").put("duration", 1)));
        for (int q = 0; q < 2; q++) {
            View record = a.findViewById(R.id.recordBtn);
            record.performClick();
            BasicsHost.run(1500);
            record.performClick();
            BasicsHost.run(1500);
            assertEquals(View.VISIBLE, a.findViewById(R.id.playMySoundsBtn).getVisibility());
            pressNext(a);
        }
        assertEquals(3, graded(a, 0).getInt("star"));
        assertEquals(0, graded(a, 1).getInt("star"));
    }

    /** W06: watching the video of kind 2 earns 3 stars. */
    @Test
    public void watchingAVideoEarnsThreeStars() throws Exception {
        WorkBasicsActivity a = open(question(611, 2, 1, "").put("videoTitle", new JSONObject().put("oss", "http://media.example/v.mp4")));
        pressNext(a);
        assertEquals(3, graded(a, 0).getInt("star"));
    }

    /** W07: a true/false kind (63): the tapped side is the answer; only the right one earns stars. */
    @Test
    public void trueFalseKindGradesTheTappedSide() throws Exception {
        WorkBasicsActivity a = open(question(621, 63, 1, "A").put("wordTitle", "It is a cat."), question(622, 63, 1, "A").put("wordTitle", "It is a dog."));
        a.findViewById(R.id.true63).performClick();
        pressNext(a);
        a.findViewById(R.id.false63).performClick();
        pressNext(a);
        assertEquals(3, graded(a, 0).getInt("star"));
        assertEquals("B", graded(a, 1).getString("answer"));
        assertEquals(0, graded(a, 1).getInt("star"));
    }

    /** W08: build-the-sentence kind (24): each slot's letter is checked, the joined answer is graded. */
    @Test
    public void orderingKindJoinsTheSlots() throws Exception {
        WorkBasicsActivity a = open(question(631, 24, 1, "2☆1").put("wordTitle", "I am Tom.☆Tom is fine."));
        ViewGroup rows = a.findViewById(R.id.qll24);
        String[] typed = {"2", "3"};
        for (int i = 0; i < rows.getChildCount(); i++) {
            RelativeLayout row = (RelativeLayout) rows.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                if (row.getChildAt(j) instanceof EditText) ((EditText) row.getChildAt(j)).setText(typed[i]);
            }
        }
        pressNext(a);
        assertEquals("23", graded(a, 0).getString("answer"));
        assertEquals(0, graded(a, 0).getInt("star"));
    }

    /** W09: a letter written on the board is recognised ($P), offered as a candidate and fills the blank. */
    @Test
    public void handwrittenLetterFillsTheBlank() throws Exception {
        WorkBasicsActivity a = open(question(641, 25, 1, "o").put("wordTitle", "d_g"));
        ViewGroup word = a.findViewById(R.id.qll25);
        View blank = null;
        for (int i = 0; i < word.getChildCount(); i++) if ("999".equals(word.getChildAt(i).getTag())) blank = word.getChildAt(i);
        blank.performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.gestureBoard).getVisibility());
        GestureView board = a.findViewById(R.id.qgv25);
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int k = 1; k <= 36; k++) {
            double r = Math.toRadians(k * 10);
            board.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, (float) (100 + 80 * Math.sin(r)), (float) (100 - 80 * Math.cos(r)), 0));
        }
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 20, 0));
        BasicsHost.run(1000);
        LinearLayout candidates = a.findViewById(R.id.buttons_ll);
        Button o = null;
        for (int i = 0; i < candidates.getChildCount(); i++) {
            Button b = (Button) candidates.getChildAt(i);
            if (b.getText().toString().equals("o")) o = b;
        }
        o.performClick();
        assertEquals("o", ((TextView) blank).getText().toString());
        pressNext(a);
        assertEquals(3, graded(a, 0).getInt("star"));
    }

    /** W12: the multi-select kind (41) needs exactly the right options. */
    @Test
    public void multiSelectNeedsExactlyTheRightOptions() throws Exception {
        WorkBasicsActivity a = open(question(651, 41, 1, "1★3").put("lineOptions", "red☆sky☆blue"),
                question(652, 41, 1, "1★3").put("lineOptions", "red☆sky☆blue"));
        for (int q = 0; q < 2; q++) {
            RelativeLayout options = a.findViewById(R.id.question_view_41);
            for (int i = 0; i < options.getChildCount(); i++) {
                View v = options.getChildAt(i);
                if (v instanceof TextView && v.getTag() != null && (q == 1 || !v.getTag().toString().equals("2"))) v.performClick();
            }
            pressNext(a);
        }
        assertEquals(3, graded(a, 0).getInt("star"));
        assertEquals("1★3", graded(a, 0).getString("answer"));
        assertEquals(0, graded(a, 1).getInt("star"));
        assertTrue(a.isFinishing());
    }

    /** A finger from the centre of one shown option to the centre of another, where the pupil sees them. */
    static void drawLine(LineBoard board, CGRect from, CGRect to) {
        View a = from.view, b = to.view;
        touch(board, MotionEvent.ACTION_DOWN, a.getLeft() + a.getWidth() / 2f, a.getTop() + a.getHeight() / 2f);
        for (int i = 1; i <= 4; i++) {
            touch(board, MotionEvent.ACTION_MOVE, a.getLeft() + a.getWidth() / 2f + (b.getLeft() - a.getLeft()) * i / 4f, a.getTop() + a.getHeight() / 2f + (b.getTop() - a.getTop()) * i / 4f);
        }
        touch(board, MotionEvent.ACTION_UP, b.getLeft() + b.getWidth() / 2f, b.getTop() + b.getHeight() / 2f);
    }

    /** A touch at (x, y) of the view, sent to its window as the screen sends it (so a scrolling parent may take it). */
    static void touch(View v, int action, float x, float y) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, at[0] + x, at[1] + y, 0);
        v.getRootView().dispatchTouchEvent(e);
        e.recycle();
    }

    static LineBoard board(ViewGroup v) {
        for (int i = 0; i < v.getChildCount(); i++) if (v.getChildAt(i) instanceof LineBoard) return (LineBoard) v.getChildAt(i);
        return null;
    }

    /** W10: matching lines (kind 7): lines drawn between the options where they show are checked pair by pair; wrong ones are redrawn red. */
    @Test
    public void matchingLinesAreCheckedPairByPair() throws Exception {
        JSONObject right = question(661, 7, 1, "14☆32").put("lineOptions", "cat★狗☆dog★猫");
        JSONObject wrong = question(662, 7, 1, "14☆32").put("lineOptions", "cat★狗☆dog★猫");
        WorkBasicsActivity a = open(right, wrong);
        for (int q = 0; q < 2; q++) {
            LineBoard lines = board(a.findViewById(R.id.question_view_7));
            List<CGRect> frames = lines.getBtnsFrame();
            drawLine(lines, frames.get(0), frames.get(q == 0 ? 3 : 1));
            drawLine(lines, frames.get(2), frames.get(q == 0 ? 1 : 3));
            assertEquals(2, lines.getLine().size());
            pressNext(a);
            if (q == 1) assertEquals(2, lines.getErrorLine().size());
        }
        assertEquals(3, graded(a, 0).getInt("star"));
        assertEquals(0, graded(a, 1).getInt("star"));
    }

    /** Matching of the given kind on the scene screen (a replay): dog picture to 狗, cat picture to 猫; its stars. */
    static int matchOnScene(int kind, String lineOptions, int view) throws Exception {
        JSONArray qs = new JSONArray().put(question(741, kind, 1, "12☆34").put("lineOptions", lineOptions));
        WorkSceneBasicsActivity a = Robolectric.buildActivity(WorkSceneBasicsActivity.class,
                WorkBasicsActivityTest.sceneStart(WorkSceneBasicsActivity.class, qs, 3, false, 2)).setup().get();
        LineBoard lines = board(a.findViewById(view));
        List<CGRect> frames = lines.getBtnsFrame();
        drawLine(lines, frames.get(0), frames.get(1));
        drawLine(lines, frames.get(2), frames.get(3));
        assertEquals(2, lines.getLine().size());
        a.findViewById(R.id.nextBtn).performClick();
        BasicsHost.run(3500);
        Field f = WorkSceneBasicsActivity.class.getDeclaredField("questions");
        f.setAccessible(true);
        return ((JSONArray) f.get(a)).getJSONObject(0).getInt("star");
    }

    /** W10 on the scene screen: matching of kind 108, pictures on the left: the lines are drawn on the board and graded. */
    @Test
    public void sceneMatchingLinesAreDrawnAndGraded() throws Exception {
        assertEquals(3, matchOnScene(108, "狗★http://media.example/dog.png☆猫★http://media.example/cat.png", R.id.basics_view_last_108));
    }

    /** W10 on the scene screen: matching of kind 109 (the words' side first) with pictures on the left is graded. */
    @Test
    public void sceneMatchingWithPicturesOnTheLeftIsGraded() throws Exception {
        assertEquals(3, matchOnScene(109, "http://media.example/dog.png★狗☆http://media.example/cat.png★猫", R.id.basics_view_last_109));
    }

    /** W08 on the scene screen: word reorder (kind 66): only the answer's words become blanks, even where a title word ("a") is inside one ("am"). */
    @Test
    public void sceneReorderBlanksOnlyTheAnswerWords() throws Exception {
        JSONArray qs = new JSONArray().put(question(751, 66, 1, "am☆cat").put("wordTitle", "I☆am☆a☆cat"));
        WorkSceneBasicsActivity a = Robolectric.buildActivity(WorkSceneBasicsActivity.class,
                WorkBasicsActivityTest.sceneStart(WorkSceneBasicsActivity.class, qs, 3, false, 2)).setup().get();
        ViewGroup chips = a.findViewById(R.id.qll66);
        assertEquals(2, chips.getChildCount());
        for (int i = 0; i < chips.getChildCount(); i++) chips.getChildAt(i).performClick();
        a.findViewById(R.id.nextBtn).performClick();
        BasicsHost.run(3500);
        Field f = WorkSceneBasicsActivity.class.getDeclaredField("questions");
        f.setAccessible(true);
        assertEquals(3, ((JSONArray) f.get(a)).getJSONObject(0).getInt("star"));
    }

    /** W08: a word-reorder blank tapped empty again counts as unanswered. */
    @Test
    public void reorderBlankTappedEmptyIsUnanswered() throws Exception {
        WorkBasicsActivity a = open(question(752, 66, 1, "am☆cat").put("wordTitle", "I☆am☆cat"));
        ViewGroup chips = a.findViewById(R.id.qll66);
        for (int i = 0; i < chips.getChildCount(); i++) chips.getChildAt(i).performClick();
        ((ViewGroup) a.findViewById(R.id.qtv66)).getChildAt(1).performClick();
        pressNext(a);
        assertEquals(0, graded(a, 0).getInt("star"));
    }

    /** W07: a choice after a dialogue (kind 60): each line shows its words, the options fill their slots; the tapped slot is the answer. */
    @Test
    public void dialogueChoiceKindShowsItsLinesAndGradesTheTappedSlot() throws Exception {
        WorkBasicsActivity a = open(question(691, 60, 1, "B").put("wordTitle", "Amy: Hello\nTom: What is it?").put("options", "cat☆dog☆bird"),
                question(692, 60, 1, "B").put("wordTitle", "Amy: Hello\nTom: What is it?").put("options", "cat☆dog☆bird"));
        for (int q = 0; q < 2; q++) {
            ViewGroup dialogue = a.findViewById(R.id.qtv60lltrlt), slots = a.findViewById(R.id.qtv60scr);
            assertEquals(View.VISIBLE, dialogue.findViewById(R.id.qtvlltduino1).getVisibility());
            assertEquals("What is it?", ((TextView) dialogue.findViewById(R.id.qtvduisay1)).getText().toString());
            assertEquals(View.GONE, dialogue.findViewById(R.id.qtvlltduino2).getVisibility());
            assertEquals("dog", ((TextView) slots.findViewById(R.id.qtv_1_info)).getText().toString());
            assertEquals(View.VISIBLE, slots.findViewById(R.id.qtv_2).getVisibility());
            assertEquals(View.GONE, slots.findViewById(R.id.qtv_3).getVisibility());
            slots.findViewById(q == 0 ? R.id.qtv_1 : R.id.qtv_0).performClick();
            pressNext(a);
        }
        assertEquals(3, graded(a, 0).getInt("star"));
        assertEquals("A", graded(a, 1).getString("answer"));
        assertEquals(0, graded(a, 1).getInt("star"));
    }

    /** W07: blanks under pictures (kind 59): each blank takes a word from the list it pops up; the words in order are the answer. */
    @Test
    public void pictureBlanksTakeTheWordsPickedFromTheirLists() throws Exception {
        WorkBasicsActivity a = open(question(701, 59, 1, "dog☆cat").put("wordTitle", "Look").put("options", "cat☆dog")
                .put("lineOptions", "a★http://media.example/cat.png☆b★http://media.example/dog.png"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.qiv59no1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.qtv59no2).getVisibility());
        String[] pick = {"dog", "cat"};
        for (int i = 0; i < 2; i++) {
            TextView blank = a.findViewById(i == 0 ? R.id.qtv59no0 : R.id.qtv59no1);
            blank.performClick();
            ViewGroup list = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            for (int j = 0; j < list.getChildCount(); j++) if (pick[i].equals(list.getChildAt(j).getTag())) list.getChildAt(j).performClick();
            assertEquals(pick[i], blank.getText().toString());
        }
        pressNext(a);
        assertEquals("dog☆cat", graded(a, 0).getString("answer"));
        assertEquals(3, graded(a, 0).getInt("star"));
    }

    /** W05: a read-aloud dialogue (kind 64) shows each speaker's name before the words. */
    @Test
    public void readAloudDialogueShowsSpeakerAndWords() throws Exception {
        WorkBasicsActivity a = open(question(711, 64, 2, "").put("wordTitle", "Amy: Good morning\nTom: Good morning, Amy"));
        ViewGroup dialogue = a.findViewById(R.id.qtv64lltrlt);
        assertEquals("Amy:", ((TextView) dialogue.findViewById(R.id.qtvduiren0)).getText().toString());
        assertEquals("Good morning, Amy", ((TextView) dialogue.findViewById(R.id.qtvduisay1)).getText().toString());
        assertEquals(View.GONE, dialogue.findViewById(R.id.qtv).getVisibility());
    }

    /** W12: statements judged one by one (kind 106): a numbered item opens its statement; the true/false taps in order are the answer. */
    @Test
    public void numberedStatementsAreJudgedOneByOne() throws Exception {
        WorkBasicsActivity a = open(question(721, 106, 1, "A☆B").put("options", "Dogs bark.☆Cats can fly."));
        TextView statement = a.findViewById(R.id.qtv106);
        ViewGroup items = a.findViewById(R.id.qtv106scr);
        assertEquals("Dogs bark.", statement.getText().toString());
        assertEquals(View.GONE, items.findViewById(R.id.rlt_chooseno2).getVisibility());
        a.findViewById(R.id.true106).performClick();
        items.findViewById(R.id.chooseno1).performClick();
        assertEquals("Cats can fly.", statement.getText().toString());
        a.findViewById(R.id.false106).performClick();
        pressNext(a);
        assertEquals("A☆B", graded(a, 0).getString("answer"));
        assertEquals(3, graded(a, 0).getInt("star"));
    }

    /** W05: read-along (kind 89): the first sentence shows with the read-along record button; a numbered item opens its sentence, marked words in red. */
    @Test
    public void readAlongShowsTheSentenceOfTheTappedItem() throws Exception {
        WorkBasicsActivity a = open(question(731, 89, 2, "").put("options", "I am Tom.★http://media.example/s1.mp3☆You are ◎Amy◎.★http://media.example/s2.mp3"));
        TextView sentence = a.findViewById(R.id.qiv89ll).findViewById(R.id.qtv);
        ViewGroup items = a.findViewById(R.id.qtv89scr);
        assertEquals("I am Tom.", sentence.getText().toString());
        assertEquals(View.GONE, items.findViewById(R.id.rlt_chooseno2).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.recordBtnBasicsLianDu).getVisibility());
        items.findViewById(R.id.chooseno1).performClick();
        assertEquals("You are Amy.", sentence.getText().toString());
        assertEquals(View.VISIBLE, items.findViewById(R.id.chooseno1pen).getVisibility());
    }

    /** The speech grading compares texts with punctuation turned to spaces; every letter stays. */
    @Test
    public void speechTextsKeepEveryLetterWhenPunctuationIsDropped() throws Exception {
        WorkBasicsActivity a = open(question(681, 6, 1, "A").put("options", "x☆y"));
        assertEquals("a map apple ", a.arrange("A map, apple!"));
        assertTrue(a.levenshtein(a.arrange("Apple map."), a.arrange("apple map")) > 0.6f);
    }
}
