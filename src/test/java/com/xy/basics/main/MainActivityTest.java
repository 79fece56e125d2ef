/*
 * Opens MainActivity for a logged-in user who has one queued LogDTO, and follows the screen from
 * welcome through tabs and side menu to exit. After 3000 ms it checks the welcome layer, the
 * first-run flag, and that the queued log was sent and removed. Closing the welcome lays out the
 * tab page, and the second tab's badge shows a positive count. The menu appears only after
 * showMenu, and confirming exit clears the user and phone, starts LoginActivity and finishes.
 */
package com.xy.basics.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.xy.basics.BasicsHost;
import com.xy.basics.R;
import com.xy.basics.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** B07: the module's main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private DataApplicationJichu m;

    @Before
    public void setUp() throws Exception {
        m = BasicsHost.module();
        BasicsHost.logIn(m, "13800000001", "123456");
    }

    @After
    public void tearDown() {
        BasicsHost.release();
    }

    @Test
    public void opensWithWelcomeSendsQueuedLogsShowsBadgeAndExitLogsOut() {
        LogDTO log = new LogDTO();
        log.setDevice(2);
        log.setType(1);
        log.setTelephone("13800000001");
        log.setLogMapKey("k1");
        log.setContent("login error");
        // The log is queued before MainActivity is built so the screen's start-up sends it; the
        // empty map checked later shows it was sent.
        m.setUploadServerLogs(log);

        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        BasicsHost.run(3000);

        assertEquals(View.VISIBLE, a.findViewById(R.id.welcom_rl).getVisibility());
        // After the welcome shows, the first-run preference holds the string false.
        assertEquals("false", m.getSharedPreferencesValue("first"));
        assertTrue(m.getUploadServerLogs().isEmpty());
        a.findViewById(R.id.welcom_rl).performClick();
        BasicsHost.run(100);
        // A height above zero after a 100 ms run shows the tab content was laid out once the
        // welcome closed.
        assertTrue("the tab's page shows once the welcome is closed", a.findViewById(android.R.id.tabcontent).getHeight() > 0);
        // the tab views, in order (Robolectric's tab host holds them itself)
        android.view.ViewGroup host = a.findViewById(android.R.id.tabhost);
        java.util.List<TextView> badges = new java.util.ArrayList<>();
        // Walks the tab host's direct children and keeps those that hold a tv_new_msg badge.
        // Exactly two are expected, and the second belongs to the "my" tab.
        for (int i = 0; i < host.getChildCount(); i++) {
            TextView t = host.getChildAt(i).findViewById(R.id.tv_new_msg);
            if (t != null) badges.add(t);
        }
        assertEquals(2, badges.size());
        TextView myTab = badges.get(1);
        // the unread notices of the seeded user show on the "my" tab
        assertEquals(View.VISIBLE, myTab.getVisibility());
        // The badge text must parse as an integer, or parseInt throws.
        assertTrue(Integer.parseInt(myTab.getText().toString()) > 0);

        // the side menu (the pupil's name, modify, second class, exit) shows only once the menu button opens it
        View menu = ((android.view.ViewGroup) a.findViewById(R.id.dl)).getChildAt(0);
        assertEquals(View.GONE, menu.getVisibility());
        a.showMenu(null);
        assertTrue(menu.isShown());
        assertEquals("Lily", ((TextView) menu.findViewById(R.id.nameLab_m)).getText().toString());

        a.exit(null);
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog is the exit prompt; only its confirm button logs out.
        d.findViewById(R.id.true_work_exit).performClick();

        assertNull(m.getUser_2());
        assertNull(m.getSharedPreferencesValue("phone"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
