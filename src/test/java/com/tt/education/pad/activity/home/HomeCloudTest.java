/*
 * Checks when a live class may be joined, from the course list and from the jump screen. setUp
 * creates App.styleUpime before any screen starts. Started classroom intents are read from the
 * application's shadow through classroom(), where null means nothing was started. The first test
 * taps both listed courses and expects exactly one to join and one to be refused with a toast. The
 * second builds a course 180 seconds ahead and expects the jump screen to start the classroom and
 * finish.
 */
package com.tt.education.pad.activity.home;

import static com.tt.education.pad.activity.home.HomeListsTest.open;
import static com.tt.education.pad.activity.home.HomeListsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briretix.plasoliveclassandroidsdk.upimeActivity;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.constans.App;
import com.tt.education.pad.javabean.CloudCourseBean;
import com.tt.education.pad.utils.BcUtils;

import cn.briretix.upime.StyleUpime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Host;

/** H05 and H06: joining a live class, only in the last 300 seconds before it starts. */
@RunWith(RobolectricTestRunner.class)
public class HomeCloudTest {

    @Before
    public void setUp() {
        Host.freshServer();
        Host.resetPrefs();
        BcUtils.setStudentInfo("{\"stId\":\"2001\",\"schId\":\"31\",\"stName\":\"Lily\",\"rights\":\"100\"}");
        BcUtils.setStudentId("2001");
        App.styleUpime = StyleUpime.create(RuntimeEnvironment.getApplication(), "tt3", App.resProvider);
    }

    private static Intent classroom() {
        // The query goes to the application rather than the activity. getNextStartedActivity also
        // removes the intent, so each tap sees only what it started itself.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void onlyAClassWithinFiveMinutesIsJoined() {
        CloudCourseActivity a = open(CloudCourseActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Counting joins and refusals, rather than checking by row, means the order of the
        // server's two courses does not matter.
        int joined = 0, refused = 0;
        for (int i = 0; i < 2; i++) {
            // The toast is reset before each tap, so the latest toast always belongs to that tap.
            ShadowToast.reset();
            tapRow(list, i, 0);
            Intent room = classroom();
            if (room != null) {
                joined++;
                assertEquals(upimeActivity.class.getName(), room.getComponent().getClassName());
                assertNotNull(room.getStringExtra(upimeActivity.EXTRA_URL));
            } else {
                refused++;
                assertEquals("课程未开始", ShadowToast.getTextOfLatestToast());
            }
        }
        assertEquals(1, joined);
        assertEquals(1, refused);
    }

    @Test
    public void todaysCourseCardJoinsHeadless() {
        // The class begins 180 000 ms (3 minutes) from now, inside the 300-second window, and ends
        // one hour later. Both times are passed as millisecond strings.
        long begin = System.currentTimeMillis() + 180_000;
        CloudCourseBean course = new Gson().fromJson("{\"courseId\":\"3001\",\"className\":\"Starter A\",\"toTime\":\"180\",\"beginTime\":\"" + begin
                + "\",\"endTime\":\"" + (begin + 3_600_000) + "\"}", CloudCourseBean.class);
        CloudCourseActivityJump a = open(CloudCourseActivityJump.class, new Intent().putExtra("CloudCourseBean", course));
        Intent room = classroom();
        assertNotNull(room);
        assertEquals(upimeActivity.class.getName(), room.getComponent().getClassName());
        // After starting the classroom, the jump screen finishes itself.
        assertTrue(a.isFinishing());
    }
}
