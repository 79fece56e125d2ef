/*
 * Starts SplashActivity under Robolectric with cleared preferences and checks where it sends the
 * user. On a first start a consent dialog appears, and its two buttons store "ok" or "no" through
 * BcUtils.setfirst/getfirst. A later start reads that value to skip the dialog. With consent and a
 * parent id both stored, the start goes to MainActivity; without the id it goes to
 * UserLogInActivity.
 */
package com.tt.education.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.home.MainActivity;
import com.tt.education.pad.activity.user.UserLogInActivity;
import com.tt.education.pad.utils.BcUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.Host;

/** S02 first-run privacy consent and S03 the route at start, as Android starts the app. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Each test relies on starting from cleared preferences, so every test begins as a first start
     * with neither consent nor an id recorded.
     */
    @Before
    public void freshPrefs() {
        Host.resetPrefs();
    }

    /**
     * setup() runs the activity from create through resume and visible, so any dialog or route
     * chosen at start already exists when this returns.
     */
    private ActivityController<SplashActivity> start() {
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    @Test
    public void firstStartAsksConsentAndOkGoesToLogin() {
        ActivityController<SplashActivity> c = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_ok).performClick();

        // OK stores "ok", opens login and finishes the splash.
        assertEquals("ok", BcUtils.getfirst());
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(UserLogInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(c.get().isFinishing());

        // a later start skips the dialog
        ShadowDialog.reset();
        // The dialog record was reset just above, so a null latest dialog proves this start showed
        // none. With "ok" stored but no parent id, the route is still login.
        ActivityController<SplashActivity> again = start();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(UserLogInActivity.class.getName(),
                shadowOf(again.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingStoresNoAndOpensLoginWithoutFinishing() {
        ActivityController<SplashActivity> c = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();

        // Refusing stores "no" and shows this exact toast text before routing.
        assertEquals("no", BcUtils.getfirst());
        assertEquals("拒绝隐私政策会导致内容展示不完全", ShadowToast.getTextOfLatestToast());
        assertEquals(UserLogInActivity.class.getName(),
                shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        // Unlike OK, refusing leaves the splash running after login is started.
        assertFalse(c.get().isFinishing());
    }

    @Test
    public void storedParentGoesToHome() {
        // Consent and a parent id stored before start select the home route.
        BcUtils.setfirst("ok");
        BcUtils.setPid("p1");
        ActivityController<SplashActivity> c = start();
        assertEquals(MainActivity.class.getName(),
                shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
