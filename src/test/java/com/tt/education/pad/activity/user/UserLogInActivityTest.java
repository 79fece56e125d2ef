/*
 * Checks the login screen's rules against a freshly reset server. A good login stores the account
 * and opens home, and a default password opens the no-close change screen. An empty phone or an
 * unticked agreement sends nothing, and a wrong password stays on the screen. The agreement and
 * forgot links start their own screens. setUp builds a new activity and pulls its private binding
 * by reflection. logIn fills the fields, sets both checkboxes, taps the button and returns the
 * next started intent, or null if there is none.
 */
package com.tt.education.pad.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tt.education.pad.activity.home.MainActivity;
import com.tt.education.pad.activity.my.MyWebViewInfoActivity;
import com.tt.education.pad.databinding.ActivityUserloginBinding;
import com.tt.education.pad.utils.BcUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import host.Host;

/** U01: log in with phone and password against the stand-in server; its rules and the next start. */
@RunWith(RobolectricTestRunner.class)
public class UserLogInActivityTest {

    private UserLogInActivity activity;
    private ActivityUserloginBinding binding;

    @Before
    public void setUp() throws Exception {
        Host.freshServer();
        Host.resetPrefs();
        activity = Robolectric.buildActivity(UserLogInActivity.class).setup().get();
        binding = binding(activity);
    }

    private static ActivityUserloginBinding binding(UserLogInActivity a) throws Exception {
        // Reads the activity's private binding field by reflection; this breaks if the field is
        // renamed.
        Field f = UserLogInActivity.class.getDeclaredField("binding");
        f.setAccessible(true);
        return (ActivityUserloginBinding) f.get(a);
    }

    private Intent logIn(String phone, String pwd, boolean agree, boolean remember) {
        binding.editPhone.setText(phone);
        binding.editPwd.setText(pwd);
        // Clicking only when the state differs leaves each box in the wanted state whatever it
        // started as; an unconditional click would turn off a box that already matches.
        if (binding.checkboxDl.isChecked() != agree) {
            binding.checkboxDl.performClick();
        }
        if (binding.checkbox.isChecked() != remember) {
            binding.checkbox.performClick();
        }
        binding.btnRes.performClick();
        // Gives the login request up to 3 s to be answered on the main thread before the started
        // intent is read.
        Host.waitIdle(3000);
        // Each call consumes one started intent, so a later call returns the next one or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loginStoresTheFirstStudentAndOpensHome() throws Exception {
        Intent next = logIn("13800000001", "123456", true, true);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // These ids, the two-student list and the phone come from what the fresh server holds for
        // this account.
        assertEquals("1001", BcUtils.getPid());
        assertEquals("2001", BcUtils.getStudentId());
        assertEquals(2, BcUtils.getStudentUserInfoList().size());
        assertEquals("13800000001", BcUtils.getPhone());
        // The version label is filled in on the screen and must begin with "v".
        assertTrue(binding.txtVesion.getText().toString().startsWith("v"));

        // remembered: the next login screen is filled in
        UserLogInActivity again = Robolectric.buildActivity(UserLogInActivity.class).setup().get();
        ActivityUserloginBinding b = binding(again);
        assertEquals("13800000001", b.editPhone.getText().toString());
        assertEquals("123456", b.editPwd.getText().toString());

        // "remember" unticked at that login: the screen after it is empty
        b.checkbox.performClick();
        b.btnRes.performClick();
        Host.waitIdle(3000);
        // A third screen is built only to see what the login with remember unticked saved: its
        // phone field must be empty.
        b = binding(Robolectric.buildActivity(UserLogInActivity.class).setup().get());
        assertEquals("", b.editPhone.getText().toString());
    }

    @Test
    public void defaultPasswordForcesAChange() {
        // The same flow as the first test with another account and password ends on the
        // forced-change screen instead of home.
        Intent next = logIn("13800000002", "888888", true, false);
        assertEquals(UserUpPwdnoCloseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyPhoneOrUntickedAgreementSendsNothing() {
        // Each refused attempt returns null because no screen was started, and the toast names the
        // reason.
        assertNull(logIn("", "123456", true, false));
        assertEquals("登录手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(logIn("13800000001", "123456", false, false));
        assertEquals("请阅读并勾选《服务协议》和《隐私协议》", ShadowToast.getTextOfLatestToast());
        // An empty pid shows neither refused attempt got as far as storing a login.
        assertEquals("", BcUtils.getPid());
    }

    @Test
    public void wrongPasswordStaysHere() {
        assertNull(logIn("13800000001", "000000", true, false));
        assertEquals("", BcUtils.getPid());
        // The button must be enabled again after the failed request so the user can retry.
        assertTrue(binding.btnRes.isEnabled());
    }

    @Test
    public void agreementLinkOpensTheAgreement() {
        binding.btnFuwu.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebViewInfoActivity.class.getName(), next.getComponent().getClassName());
        // The agreement screen is told which document to show by the string extra "1".
        assertEquals("1", next.getStringExtra("type"));
    }

    @Test
    public void forgotPasswordOpensOnceWithThePhone() {
        binding.editPhone.setText("13800000001");
        binding.btnForget.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserForgetPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", next.getStringExtra("phone"));
        // A second read returning null proves the click started the screen only once.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
