/*
 * Holds the helpers that the other home tests import statically (open, tapRow and next), plus two
 * list tests. open builds a screen through resume and then waits for its background work with
 * Host.waitIdle. tapRow forces a layout so that a row's holder exists before clicking it. next
 * takes the intent the screen started and fails if there is none. Tests call them in that order:
 * open, then tapRow, then next.
 */
package com.tt.education.pad.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.exercises.ExercisesActivity;
import com.tt.education.pad.utils.BcUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;

/** The home lists: H16 and H25, each from the stand-in server to the screen that a tap starts. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    @Before
    public void setUp() {
        Host.freshServer();
        Host.resetPrefs();
        BcUtils.setStudentInfo("{\"stId\":\"2001\",\"schId\":\"31\",\"stName\":\"Lily\",\"rights\":\"100\"}");
        BcUtils.setStudentId("2001");
    }

    /**
     * The extras are copied into an explicit intent for the screen's class; null means no extras.
     * The 1500 ms wait lets the screen's first server replies fill its views before the test reads
     * them.
     */
    static <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) i.putExtras(extras);
        T a = Robolectric.buildActivity(screen, i).setup().get();
        Host.waitIdle(1500);
        return a;
    }

    /** Lays the list out and taps row pos (on the view with clickId, or the row itself). */
    static void tapRow(RecyclerView list, int pos, int clickId) {
        list.scrollToPosition(pos);
        // An exact 1280 by 4000 measure and layout binds the rows without depending on the window
        // size, so findViewHolderForAdapterPosition can return a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 4000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + pos, h);
        // A clickId of 0 means the row itself; any other id clicks that child view of the row.
        View target = clickId == 0 ? h.itemView : h.itemView.findViewById(clickId);
        // performClick returns true only when a click listener ran, so a row with nothing wired to
        // it fails here.
        assertTrue(target.performClick());
        Host.waitIdle(1500);
    }

    static Intent next(Activity a) {
        // getNextStartedActivity removes the intent it returns, so successive calls to next give
        // successive starts.
        Intent n = shadowOf(a).getNextStartedActivity();
        assertNotNull("no screen started", n);
        return n;
    }

    /** H25: the current tasks; a homework task opens the paper screen with its task. */
    @Test
    public void currentTaskOpensItsPaper() {
        TaskListActivity a = open(TaskListActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // Tapping btn_res on the first task must start the paper screen with typeTask "1" and the
        // task bean as a serializable extra.
        tapRow(list, 0, R.id.btn_res);
        Intent n = next(a);
        assertEquals(ExercisesActivity.class.getName(), n.getComponent().getClassName());
        assertEquals("1", n.getStringExtra("typeTask"));
        assertNotNull(n.getSerializableExtra("taskBean"));
    }

    /** H16: micro-courses; a video course asks getPlayerUrl and plays what it returns. */
    @Test
    public void videoMicroCoursePlaysItsPlayerUrl() {
        AiCloudListActivity a = open(AiCloudListActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The server lists two micro-courses. Tapping the first, a video course, must play the URL
        // that getPlayerUrl returned.
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(list, 0, 0);
        Intent n = next(a);
        assertEquals(VideoPlayerActivity.class.getName(), n.getComponent().getClassName());
        assertEquals("http://media.example/colours.mp4", n.getStringExtra("url"));
    }
}
