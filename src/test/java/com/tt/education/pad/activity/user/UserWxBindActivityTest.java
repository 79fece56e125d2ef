/*
 * Binds a WeChat openid to a phone and password on the bind screen, then checks that this also
 * logs in. Home must be the next screen, and the openid and student id must be saved. A home
 * screen built from that intent must run its own account check without closing. The test resets
 * the server and preferences first and uses PasswordScreensTest's binding and next helpers.
 */
package com.tt.education.pad.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.tt.education.pad.activity.home.MainActivity;
import com.tt.education.pad.databinding.ActivityWxbindBinding;
import com.tt.education.pad.utils.BcUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;

/** U06: a WeChat account is bound to a phone and password, then the student is loaded and home opens and stays. */
@RunWith(RobolectricTestRunner.class)
public class UserWxBindActivityTest {

    @Before
    public void setUp() {
        Host.freshServer();
        Host.resetPrefs();
    }

    @Test
    public void bindingLogsIn() throws Exception {
        // The openid comes in as an extra, as the bind screen is started after a WeChat sign-in.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UserWxBindActivity.class).putExtra("openid", "wx-open-1");
        UserWxBindActivity a = Robolectric.buildActivity(UserWxBindActivity.class, start).setup().get();
        ActivityWxbindBinding b = (ActivityWxbindBinding) PasswordScreensTest.binding(a);
        b.editPhone.setText("13800000001");
        b.editPwdok.setText("123456");
        b.btnRes.performClick();
        Intent next = PasswordScreensTest.next(a);
        // The short class name is relative to the app's package, hence the leading dot.
        assertEquals(".activity.home.MainActivity", next.getComponent().getShortClassName());
        assertEquals("wx-open-1", BcUtils.getOpenId());
        assertEquals("2001", BcUtils.getStudentId());

        // the account check of home finds the parent of the bound pupil, so the pupil stays on home
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Two seconds lets home's account request come back before isFinishing is read; read
        // earlier, the check would pass without having run.
        Host.waitIdle(2000);
        assertFalse(home.isFinishing());
    }
}
