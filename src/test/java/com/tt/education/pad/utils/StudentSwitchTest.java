/*
 * Logs in an account with two students in setUp. Then it opens home, taps its switch button and
 * picks the second row of the popup list. It checks that the chosen student is saved in BcUtils
 * and shown as home's name. PasswordScreensTest.logIn must report home as its next screen, or
 * setUp fails before the test runs.
 */
package com.tt.education.pad.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.home.MainActivity;
import com.tt.education.pad.activity.user.PasswordScreensTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import host.Host;

/** U08: an account with two students switches from home's name to the other student. */
@RunWith(RobolectricTestRunner.class)
public class StudentSwitchTest {

    @Before
    public void setUp() throws Exception {
        Host.freshServer();
        Host.resetPrefs();
        // Failing here keeps a broken login from showing up as a switching fault.
        assertEquals(".activity.home.MainActivity", PasswordScreensTest.logIn("13800000001", "123456"));
    }

    @Test
    public void pickingTheOtherStudentStoresIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets home's start-up requests finish before the switch button is tapped.
        Host.waitIdle(1000);
        main.binding.btnCutStudent.performClick();
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        ListView list = popup.getContentView().findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the second student; after login the stored student is 2001. Clicking the row
        // built by the adapter runs the listener the adapter set on it.
        View tom = list.getAdapter().getView(1, null, list);
        tom.performClick();
        // Runs the work the click posted before the stored student and the label are read.
        ShadowLooper.idleMainLooper();

        assertEquals("2002", BcUtils.getStudentId());
        assertEquals("Tom", BcUtils.getStudentInfo().getStName());
        assertEquals("Tom", ((TextView) main.findViewById(R.id.txt_stuname)).getText().toString());
    }
}
