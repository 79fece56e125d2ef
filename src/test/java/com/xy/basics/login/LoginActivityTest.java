/*
 * Drives LoginActivity through its phone and password fields, agreement box and login button. It
 * then checks what the module stored: the user JSON, token and preferences on success, or a queued
 * upload log on failure. typeAndLogIn is the shared path: it fills both fields, ticks the
 * agreement, clicks login and runs the host 3000 ms, so the reply is handled before any assertion.
 */
package com.xy.basics.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.xy.basics.BasicsHost;
import com.xy.basics.R;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** B02: the module's own login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private DataApplicationJichu m;

    @Before
    public void setUp() {
        m = BasicsHost.module();
    }

    @After
    public void tearDown() {
        BasicsHost.release();
    }

    /**
     * Returns the activity so callers can read the intent it started or its toast.
     */
    private LoginActivity typeAndLogIn(String phone, String pwd) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.phone_txt)).setText(phone);
        ((EditText) a.findViewById(R.id.pwd_txt)).setText(pwd);
        ((CheckBox) a.findViewById(R.id.agree_ck)).setChecked(true);
        a.findViewById(R.id.login_btn).performClick();
        BasicsHost.run(3000);
        return a;
    }

    @Test
    public void rightPasswordStoresTheUserAndOpensTheMainScreen() throws Exception {
        LoginActivity a = typeAndLogIn("13800000001", "123456");

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Lily", m.getUser_2().getString("userName"));
        assertTrue(m.getToken().length() > 0);
        assertEquals("13800000001", m.getSharedPreferencesValue("phone"));
        // The birthday preference holds month and day only, in MM-dd form.
        assertEquals("05-01", m.getSharedPreferencesValue("birthday"));
    }

    @Test
    public void wrongPasswordRetriesThenGivesUpAndQueuesALog() {
        LoginActivity a = typeAndLogIn("13800000001", "654321");
        // A further 5000 ms lets any follow-up attempts on the failed login finish before the
        // checks.
        BasicsHost.run(5000);

        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(m.getUser_2());
        // Only the first queued log is taken, and only its existence is checked. An empty map
        // makes next throw NoSuchElementException here instead of failing an assertion.
        assertNotNull(m.getUploadServerLogs().values().iterator().next());
    }

    @Test
    public void loginNeedsTheAgreementAndBothFields() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.login_btn).performClick();
        // The agreement check comes first: with the box unticked and both fields empty, the
        // agreement toast shows, not the empty-field one.
        assertEquals("请同意《用户协议》《隐私政策》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.agree_ck)).setChecked(true);
        a.findViewById(R.id.login_btn).performClick();
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
    }
}
