/*
 * Checks what opening the home screen does after a real login. setUp logs in through the login
 * screen with PasswordScreensTest.logIn and requires it to land on MainActivity. Each test then
 * builds MainActivity and waits for its startup work to finish. One test checks that the module
 * singletons exist afterwards. Another checks that a valid account keeps its pid and is never sent
 * to UserLogInActivity. A third replaces the stored phone before home opens and expects the pid
 * cleared and a login screen started.
 */
package com.tt.education.pad.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tt.education.pad.activity.user.PasswordScreensTest;
import com.tt.education.pad.activity.user.UserLogInActivity;
import com.tt.education.pad.constans.App;
import com.tt.education.pad.utils.BcUtils;
import com.xy.basics.main.DataApplicationJichu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Host;

/** S04 the modules are set up when home opens; U07 home checks that the account is still valid. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Before
    public void setUp() throws Exception {
        Host.freshServer();
        Host.resetPrefs();
        // logIn returns the started activity's short class name, so setUp fails if the login went
        // anywhere but home.
        assertEquals(".activity.home.MainActivity", PasswordScreensTest.logIn("13800000001", "123456"));
    }

    private MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait gives home's startup work time to run before the tests read stored state or
        // started activities.
        Host.waitIdle(1500);
        return main;
    }

    @Test
    public void homeSetsUpTheModulesAndTheLiveClass() {
        home();
        assertNotNull(DataApplicationJichu.getInstance());
        assertNotNull(App.styleUpime);
    }

    @Test
    public void aValidAccountStays() {
        MainActivity main = home();
        assertEquals("1001", BcUtils.getPid());
        Intent next;
        // Drains every activity home started; an empty queue ends the loop, so the test also
        // passes when home starts nothing.
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            assertNotEquals(UserLogInActivity.class.getName(), next.getComponent().getClassName());
            assertNotNull(next);
        }
    }

    @Test
    public void anAccountNoLongerValidIsLoggedOut() {
        // The phone is replaced after setUp's login, so the account home checks is no longer the
        // one that logged in.
        BcUtils.setPhone("13800000002");
        MainActivity main = home();
        assertEquals("", BcUtils.getPid());
        Intent next, login = null;
        // All started activities are scanned rather than only the first, since home may start
        // others before the login screen.
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            if (UserLogInActivity.class.getName().equals(next.getComponent().getClassName())) {
                login = next;
            }
        }
        assertNotNull(login);
    }

    private static void assertNotEquals(String a, String b) {
        org.junit.Assert.assertNotEquals(a, b);
    }
}
