/*
 * Checks the module's login against the server: a right password starts the module home and leaves
 * the user and token on the module Application, while a wrong one starts nothing and keeps no
 * user. The field holds the instance returned by start, so the assertions read the state that
 * sign-in left on it.
 */
package com.xy.zuoyebao.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.xy.zuoyebao.ModuleHost;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Z11: the module's login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private DataApplication module;

    @Before
    public void setUp() throws Exception {
        module = ModuleHost.start();
    }

    @Test
    public void loginKeepsTheUserAndOpensTheModuleHome() throws Exception {
        LoginActivity a = ModuleHost.signIn("13800000001", "123456");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Lily", module.getUser_2().getString("userName"));
        // A non-empty token is required, not any particular value.
        assertFalse(module.getToken().isEmpty());
    }

    @Test
    public void wrongPasswordKeepsNobodySignedIn() throws Exception {
        LoginActivity a = ModuleHost.signIn("13800000001", "654321");
        // No screen is started and getUser_2 stays null, so a failed login leaves nobody signed
        // in.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(module.getUser_2());
    }
}
