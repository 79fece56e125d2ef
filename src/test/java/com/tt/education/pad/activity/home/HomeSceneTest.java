/*
 * Follows a scene set from the list to its category tiles, then checks that a tile hands that
 * category's questions to the work screen for submission. firstShownTile finds a clickable tile by
 * walking the view tree, and HomeRedoTest uses it too.
 */
package com.tt.education.pad.activity.home;

import static com.tt.education.pad.activity.home.HomeListsTest.next;
import static com.tt.education.pad.activity.home.HomeListsTest.open;
import static com.tt.education.pad.activity.home.HomeListsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;
import com.tt.education.pad.constans.App;
import com.tt.education.pad.utils.BcUtils;
import com.xy.basics.workjichu.WorkBasicsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

/** H19-H20: a scene set from the list, its category tiles, and a tile's questions handed to the work screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeSceneTest {

    @Before
    public void setUp() {
        Host.freshServer();
        Host.resetPrefs();
        BcUtils.setStudentInfo("{\"stId\":\"2002\",\"schId\":\"31\",\"stName\":\"Tom\",\"rights\":\"010\"}");
        BcUtils.setStudentId("2002");
        App.moduleApplication.onCreate();
        App.moduleappjichu.onCreate();
    }

    /**
     * Depth-first search for the first view that has a tag, is itself VISIBLE and has a click
     * listener; a parent's visibility is not checked. The tag is the category the handed-on
     * questions must carry, and null is returned when nothing matches.
     */
    static View firstShownTile(View v) {
        if (v.getTag() != null && v.getVisibility() == View.VISIBLE && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = firstShownTile(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void sceneSetOpensItsTilesAndATileOpensTheWork() {
        SceneActivity scenes = open(SceneActivity.class, null);
        RecyclerView list = scenes.findViewById(R.id.recyclerview);
        assertTrue(list.getAdapter().getItemCount() > 0);
        tapRow(list, 0, 0);
        Intent ready = next(scenes);
        assertEquals(SceneReadyActivity.class.getName(), ready.getComponent().getClassName());

        // When the started intent has no extras, null is passed to open.
        SceneReadyActivity tiles = open(SceneReadyActivity.class, ready.getExtras() == null ? null : new Intent().putExtras(ready.getExtras()));
        View tile = firstShownTile(tiles.getWindow().getDecorView());
        assertNotNull("a category tile is shown", tile);
        assertTrue(tile.performClick());
        Host.waitIdle(1500);
        Intent work = next(tiles);
        assertEquals(WorkBasicsActivity.class.getName(), work.getComponent().getClassName());
        // A new set opens for submission; the default of false makes a missing extra fail.
        assertTrue(work.getBooleanExtra("submit", false));
        // The tag's string value is joined unquoted, so tag 3 requires "classify":3 in the
        // questions JSON.
        assertTrue(work.getStringExtra("questions").contains("\"classify\":" + tile.getTag()));
    }
}
