/*
 * Tests the password screens and provides helpers other tests reuse. binding() reads an activity's
 * private binding field by reflection. next() runs the main looper in 100 ms steps until the
 * activity starts another one or 5 s pass. logIn() fills in the login form, clicks checkboxDl,
 * submits and returns the short class name of the screen started. The tests cover a forced change
 * of a default password, which ends in a logout and a new login. They also cover a
 * forgotten-password reset and an ordinary change, both of which first refuse two new passwords
 * that differ.
 */
package com.tt.education.pad.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tt.education.pad.databinding.ActivitySendpwdBinding;
import com.tt.education.pad.databinding.ActivityUppwdBinding;
import com.tt.education.pad.utils.BcUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import host.Host;

/** U02 forced change of the default password, U03 reset of a forgotten one, U04 change password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordScreensTest {

    @Before
    public void setUp() {
        Host.freshServer();
        Host.resetPrefs();
    }

    public static Object binding(Activity a) throws Exception {
        // getDeclaredField only sees fields on the activity's own class, so a binding declared on
        // a superclass throws NoSuchFieldException.
        Field f = a.getClass().getDeclaredField("binding");
        f.setAccessible(true);
        return f.get(a);
    }

    /** Runs the looper until the activity starts another one (or 5 s pass). */
    public static Intent next(Activity a) {
        long end = System.currentTimeMillis() + 5000;
        Intent next;
        // Returns the first started activity, or null if none starts within 5 s, which callers
        // that dereference the result would turn into an exception.
        while ((next = shadowOf(a).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Host.waitIdle(100);
        }
        return next;
    }

    /** Logs in through the login screen and says where it went. */
    public static String logIn(String phone, String pwd) throws Exception {
        UserLogInActivity login = Robolectric.buildActivity(UserLogInActivity.class).setup().get();
        com.tt.education.pad.databinding.ActivityUserloginBinding b =
                (com.tt.education.pad.databinding.ActivityUserloginBinding) binding(login);
        b.editPhone.setText(phone);
        b.editPwd.setText(pwd);
        // One click toggles checkboxDl, so it ends checked only if a fresh login screen starts
        // unchecked.
        b.checkboxDl.performClick();
        b.btnRes.performClick();
        Intent i = next(login);
        // The short class name is relative to the app package, such as
        // .activity.home.MainActivity, which is the form callers compare against.
        return i == null ? null : i.getComponent().getShortClassName();
    }

    @Test
    public void defaultPasswordIsChangedThenLoginGoesHome() throws Exception {
        // Logging in with the default 888888 sends the second account to UserUpPwdnoCloseActivity
        // instead of home.
        assertEquals(".activity.user.UserUpPwdnoCloseActivity", logIn("13800000002", "888888"));
        UserUpPwdnoCloseActivity a = Robolectric.buildActivity(UserUpPwdnoCloseActivity.class).setup().get();
        ActivityUppwdBinding b = (ActivityUppwdBinding) binding(a);
        b.editYpwd.setText("888888");
        b.editPwd.setText("abc123");
        b.editPwdok.setText("abc123");
        b.btnRes.performClick();
        assertEquals(UserPwdSuccessActivity.class.getName(), next(a).getComponent().getClassName());

        // the success screen logs out and goes to the login screen after 3 s
        UserPwdSuccessActivity done = Robolectric.buildActivity(UserPwdSuccessActivity.class).setup().get();
        // Opening the success screen alone clears the stored pid, before any delay runs.
        assertEquals("", BcUtils.getPid());
        // Advancing the looper clock 4 s passes the success screen's 3 s delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(UserLogInActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        // Only one login screen may be started.
        assertNull(shadowOf(done).getNextStartedActivity());

        // The new password must now lead to home, which proves the server stored the change.
        assertEquals(".activity.home.MainActivity", logIn("13800000002", "abc123"));
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UserSendPwdActivity.class).putExtra("phone", "13800000001");
        UserSendPwdActivity a = Robolectric.buildActivity(UserSendPwdActivity.class, start).setup().get();
        ActivitySendpwdBinding b = (ActivitySendpwdBinding) binding(a);
        b.editPwd.setText("newpw1");
        b.editPwdok.setText("newpw2");
        b.btnRes.performClick();
        // The two new passwords differ, so the passwords-differ toast is expected.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // A mismatch starts no screen.
        assertNull(shadowOf(a).getNextStartedActivity());

        b.editPwdok.setText("newpw1");
        b.btnRes.performClick();
        assertEquals(UserPwdSuccessActivity.class.getName(), next(a).getComponent().getClassName());
        // The reset password must work for a normal login afterwards.
        assertEquals(".activity.home.MainActivity", logIn("13800000001", "newpw1"));
    }

    @Test
    public void changePasswordChecksTheTwoNewOnes() throws Exception {
        assertEquals(".activity.home.MainActivity", logIn("13800000001", "123456"));
        UserUpPwdActivity a = Robolectric.buildActivity(UserUpPwdActivity.class).setup().get();
        ActivityUppwdBinding b = (ActivityUppwdBinding) binding(a);
        b.editYpwd.setText("123456");
        b.editPwd.setText("pw0001");
        b.editPwdok.setText("pw0002");
        b.btnRes.performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // Nothing starts after the mismatch, so the same screen can be resubmitted with the fixed
        // confirmation.
        assertNull(shadowOf(a).getNextStartedActivity());

        b.editPwdok.setText("pw0001");
        b.btnRes.performClick();
        Intent done = next(a);
        assertNotNull(done);
        assertEquals(UserPwdUpSuccessActivity.class.getName(), done.getComponent().getClassName());
        // The old password 123456 is replaced, and pw0001 must now reach home.
        assertEquals(".activity.home.MainActivity", logIn("13800000001", "pw0001"));
    }
}
