/*
 * Checks the module home after sign-in: its first tab is an IndexFragment, the special-question
 * list is kept in prefs, and exit followed by the dialog's positive button returns to the login
 * screen and clears the user.
 */
package com.xy.zuoyebao.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.xy.basics.annex.util.SPUtils;
import com.xy.zuoyebao.ModuleHost;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.Host;

/** Z15: the module's home: its first tab, the special-question list kept for grading, and signing out. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private DataApplication module;

    @Before
    public void setUp() throws Exception {
        module = ModuleHost.start();
        shadowOf(ModuleHost.signIn("13800000001", "123456")).getNextStartedActivity();
    }

    @Test
    public void homeKeepsSpecialQuestionsAndSignsOut() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.waitIdle(1000);
        // Fragments are looked up by tag; tag "1" must hold the IndexFragment.
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("1") instanceof IndexFragment);
        // Spaces are stripped, so both "[24,25]" and "[24, 25]" pass; the value is read from
        // SPUtils with an empty default.
        assertEquals("[24,25]", SPUtils.get("specialQuestions", "").toString().replace(" ", ""));

        // exit only opens a confirmation dialog; the sign-out happens when its positive button is
        // clicked.
        a.exit(null);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.positiveButton).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(module.getUser_2());
    }
}
