/*
 * Covers the result screens that submit finished sets, then the history and correction screens
 * that read those submissions back. result() starts a result screen as the work screens do,
 * resolving its action name to a class and passing each extra as a String, then waits for the
 * submission. Server state carries through a test, so what one result screen sent is what the list
 * screens opened later show. pause() moves the main looper's clock past the app's double-tap
 * window so that the next tap is not dropped.
 */
package com.tt.education.pad.activity.home;

import static com.tt.education.pad.activity.home.HomeListsTest.next;
import static com.tt.education.pad.activity.home.HomeListsTest.open;
import static com.tt.education.pad.activity.home.HomeListsTest.tapRow;
import static com.tt.education.pad.activity.home.HomeSceneTest.firstShownTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;
import com.tt.education.pad.constans.App;
import com.tt.education.pad.utils.BcUtils;
import com.xy.basics.workjichu.WorkBasicsActivity;
import com.xy.basics.workjichu.WorkSceneBasicsActivity;
import com.xy.zuoyebao.work.WorkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import host.Host;

/** H21, H22, H28, H30-H32: results sent by the result screens, then past sets and corrections listed and reopened. */
@RunWith(RobolectricTestRunner.class)
public class HomeRedoTest {

    @Before
    public void setUp() {
        Host.freshServer();
        Host.resetPrefs();
        // Rights "010" and a class name are set for this pupil; both module applications are
        // started as well.
        BcUtils.setStudentInfo("{\"stId\":\"2002\",\"schId\":\"31\",\"stName\":\"Tom\",\"className\":\"Scene B\",\"rights\":\"010\"}");
        BcUtils.setStudentId("2002");
        App.moduleApplication.onCreate();
        App.moduleappjichu.onCreate();
    }

    /** A result screen as the work screens start it: by its action name, every extra a String. */
    static <T extends Activity> T result(String action, Class<T> screen, String... extras) {
        // The action is limited to this app's package; if nothing answers it, resolveActivity
        // gives null and the next line throws.
        Intent over = new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Copying the implicit intent keeps its action and package, and setClassName then makes it
        // explicit for the resolved activity.
        Intent i = new Intent(over).setClassName(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(over, 0).activityInfo.name);
        // Extras come in key, value pairs, so ("busyworkId", "4101") becomes one extra; an odd
        // count throws ArrayIndexOutOfBoundsException.
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        T a = Robolectric.buildActivity(screen, i).setup().get();
        // Gives the result screen 1500 ms for its submission reply.
        Host.waitIdle(1500);
        return a;
    }

    /** Lets the app's double-tap guard (500 ms of the app's clock) take the next tap. */
    static void pause() {
        // 600 ms exceeds the 500 ms guard; idleFor also runs main-looper tasks that come due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * A two-question scene set with one error, sent as type "5" with every count and score as a
     * String.
     */
    private static SceneOverActivity sceneDone(String busyworkId, String questionJson) {
        return result("SceneOverActivity", SceneOverActivity.class, "busyworkId", busyworkId, "type", "5", "questionNum", "2",
                "beginTime", "2026-01-01 10:00:00", "endTime", "2026-01-01 10:05:00", "errorNum", "1", "score_basics", "60",
                "questionJson", questionJson, "firstCommit", "0", "starNum", "2", "index", "0", "firstCount", "1",
                "secondCount", "0", "thirdCount", "1", "classify", "3");
    }

    /**
     * Question 201 scores star "0" and 202 star "3"; the correction tests expect only 201 to come
     * back as wrong.
     */
    private static final String SCENE = "[{\"questionId\":\"201\",\"star\":\"0\"},{\"questionId\":\"202\",\"star\":\"3\"}]";

    /** H28 then H21: a submitted scene set is listed among the past sets and its tile replays it without submitting. */
    @Test
    public void submittedSceneSetIsReplayedFromHistory() {
        SceneOverActivity over = sceneDone("4101", SCENE);
        assertEquals("答题完毕", ((TextView) over.findViewById(R.id.cd_txt_title)).getText().toString());
        // A set the server accepts leaves the screen open, while a refused one closes it.
        assertFalse(over.isFinishing());

        HistorySceneActivity history = open(HistorySceneActivity.class, null);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        tapRow(list, 0, 0);
        Intent ready = next(history);
        assertEquals(HistorySceneReadyActivity.class.getName(), ready.getComponent().getClassName());

        // Only the extras are carried over into a new intent for open to build the screen with.
        HistorySceneReadyActivity tiles = open(HistorySceneReadyActivity.class, new Intent().putExtras(ready.getExtras()));
        View tile = firstShownTile(tiles.getWindow().getDecorView());
        assertNotNull(tile);
        // performClick returns true only when a click listener ran.
        assertTrue(tile.performClick());
        Host.waitIdle(1500);
        Intent work = next(tiles);
        assertEquals(WorkBasicsActivity.class.getName(), work.getComponent().getClassName());
        // The default of true makes a missing extra fail as well.
        assertFalse(work.getBooleanExtra("submit", true));
    }

    /** H28's failure path: a set the server refuses is logged, "提交失败" shown and the screen closed. */
    @Test
    public void refusedSceneSetIsLoggedAndClosed() {
        ShadowToast.reset();
        // The server is expected to refuse busywork id 9999.
        SceneOverActivity over = sceneDone("9999", SCENE);
        assertTrue(over.isFinishing());
        assertEquals("提交失败！", ShadowToast.getTextOfLatestToast());
    }

    /** The operator's account (pid "hmbbbyby") sends no results: the set stays out of the history. */
    @Test
    public void operatorsAccountSendsNoResults() {
        // The operator pid is set before the submission, so the result screen sees it.
        BcUtils.setYunyingPid("hmbbbyby");
        sceneDone("4101", SCENE);
        HistorySceneActivity history = open(HistorySceneActivity.class, null);
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** H22: a submitted practice set shows in the practice history and opens for replay (submit false). */
    @Test
    public void pastPracticeSetOpensForReplay() {
        result("PracticeOverActivity", PracticeOverActivity.class, "busyworkId", "4001", "type", "1", "questionNum", "2",
                "beginTime", "2026-01-01 10:00:00", "endTime", "2026-01-01 10:05:00", "errorNum", "1", "score", "70",
                "questionJson", "[{\"id\":\"101\",\"star\":0},{\"id\":\"102\",\"star\":3}]");
        HistoryTaskActivity history = open(HistoryTaskActivity.class, new Intent().putExtra("type", "1"));
        RecyclerView list = history.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // The tap lands on btn_type1 inside row 0, not on the row itself.
        tapRow(list, 0, R.id.btn_type1);
        Intent work = next(history);
        assertEquals(WorkActivity.class.getName(), work.getComponent().getClassName());
        assertFalse(work.getBooleanExtra("submit", true));
        // Question 103 was never answered, so the replay carries the whole set, not just the
        // answered questions.
        assertTrue(work.getStringExtra("questions").contains("\"id\":\"103\""));
    }

    /** H30: corrections sent by the result screen move the question to the corrected list. */
    @Test
    public void sentPracticeCorrectionIsListedAsCorrected() {
        result("PracticeOverActivity", PracticeOverActivity.class, "busyworkId", "4001", "type", "1", "questionNum", "2",
                "beginTime", "2026-01-01 10:00:00", "endTime", "2026-01-01 10:05:00", "errorNum", "1", "score", "50",
                "questionJson", "[{\"id\":\"101\",\"star\":0},{\"id\":\"102\",\"star\":3}]");
        // The correction is sent under busywork id "40019", for question 101 with two stars.
        PracticeChangetOverActivity over = result("PracticeChangetOverActivity", PracticeChangetOverActivity.class,
                "busyworkId", "40019", "questionJson", "[{\"questionId\":101,\"star\":2}]");
        assertEquals("答题完毕", ((TextView) over.findViewById(R.id.cd_txt_title)).getText().toString());

        PracticeChangetActivity wrong = open(PracticeChangetActivity.class, new Intent().putExtra("type", "1"));
        // Lets the double-tap guard pass before the tab tap.
        pause();
        wrong.findViewById(R.id.btn_dingzhengNum).performClick();
        Host.waitIdle(1500);
        // One revised question counted and one row listed.
        assertEquals("1", ((TextView) wrong.findViewById(R.id.txt_revised)).getText().toString());
        assertEquals(1, ((RecyclerView) wrong.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** H31: a wrong scene question opens its set's tiles, and a tile the correction work (workTypeStatus 3). */
    @Test
    public void wrongSceneQuestionOpensTheCorrectionWork() {
        sceneDone("4101", SCENE);
        SceneChangetActivity wrong = open(SceneChangetActivity.class, null);
        RecyclerView list = wrong.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row's btn_res is tapped to reach the set's tiles.
        tapRow(list, 0, R.id.btn_res);
        Intent ready = next(wrong);
        assertEquals(SceneChangetReadyActivity.class.getName(), ready.getComponent().getClassName());
        String questions = ready.getStringExtra("questions");
        // Only the question scored star 0 is passed on; 202, scored 3, is left out.
        assertTrue(questions.contains("\"id\":\"201\"") && !questions.contains("\"id\":\"202\""));

        SceneChangetReadyActivity tiles = open(SceneChangetReadyActivity.class, new Intent().putExtras(ready.getExtras()));
        View tile = firstShownTile(tiles.getWindow().getDecorView());
        assertNotNull(tile);
        assertTrue(tile.performClick());
        Host.waitIdle(1500);
        Intent work = next(tiles);
        assertEquals(WorkSceneBasicsActivity.class.getName(), work.getComponent().getClassName());
        // A first correction opens with workTypeStatus 3, while one already corrected reopens with
        // 2.
        assertEquals(3, work.getIntExtra("workTypeStatus", 0));
    }

    /** H32 then H31's corrected branch: a sent scene correction is listed as corrected and reopens with workTypeStatus 2. */
    @Test
    public void sentSceneCorrectionReopensAsCorrected() {
        sceneDone("4101", SCENE);
        // This correction carries no busyworkId, only its questions, with 201 now scored 3.
        SceneChangetOverActivity over = result("SceneChangetOverActivity", SceneChangetOverActivity.class,
                "questionJson", "[{\"questionId\":\"201\",\"star\":\"3\"}]");
        assertEquals("答题完毕", ((TextView) over.findViewById(R.id.cd_txt_title)).getText().toString());
        assertFalse(over.isFinishing());

        SceneChangetActivity lists = open(SceneChangetActivity.class, null);
        // Once corrected, 201 leaves the wrong list, which is now empty.
        assertEquals(0, ((RecyclerView) lists.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        pause();
        // Switches the list to the corrected questions.
        lists.findViewById(R.id.btn_dingzhengNum).performClick();
        Host.waitIdle(1500);
        RecyclerView corrected = lists.findViewById(R.id.recyclerView);
        assertEquals(1, corrected.getAdapter().getItemCount());
        // A second pause, since the tab tap just above started a new guard window.
        pause();
        tapRow(corrected, 0, R.id.btn_res);
        Intent work = next(lists);
        assertEquals(WorkSceneBasicsActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(2, work.getIntExtra("workTypeStatus", 0));
    }
}
