/*
 * Runs the forgot-password screen through a full code check with the server and preferences reset
 * before each test. A click on the send button makes the server issue a code. A wrong code must
 * leave the screen in place. The real code must start the next screen and carry the phone with it.
 * The code itself is read out of SchoolServer's static db by reflection. The binding and
 * next-intent helpers come from PasswordScreensTest.
 */
package com.tt.education.pad.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.tt.education.pad.databinding.ActivityUserforgetpwdBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import host.Host;
import stub.server.SchoolServer;

/** U03's first screen: a code is sent to the phone; only the right code opens the new-password screen. */
@RunWith(RobolectricTestRunner.class)
public class UserForgetPwdActivityTest {

    @Before
    public void setUp() {
        // Both resets run before each test, so codes and saved logins from an earlier test cannot
        // carry into this one.
        Host.freshServer();
        Host.resetPrefs();
    }

    /** The code that the stand-in server sent to the phone (it has no SMS). */
    private static String sentCode(String phone) throws Exception {
        Field db = SchoolServer.class.getDeclaredField("db");
        db.setAccessible(true);
        // Reads db.codes[phone] and throws if no code was stored for that phone, so call it only
        // after the send click has been answered.
        return ((JsonObject) db.get(null)).getAsJsonObject("codes").get(phone).getAsString();
    }

    @Test
    public void rightCodeOpensTheNewPasswordScreen() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UserForgetPwdActivity.class).putExtra("phone", "13800000001");
        UserForgetPwdActivity a = Robolectric.buildActivity(UserForgetPwdActivity.class, start).setup().get();
        ActivityUserforgetpwdBinding b = (ActivityUserforgetpwdBinding) PasswordScreensTest.binding(a);
        b.btnSendCode.performClick();
        Host.waitIdle(1000);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        // Putting any character in front of the sent code makes a value that can never equal it,
        // whatever the code is.
        b.editCode.setText("x" + sentCode("13800000001"));
        b.btnRes.performClick();
        Host.waitIdle(1000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Null means the rejected code started no screen.
        assertNull(shadowOf(a).getNextStartedActivity());

        // The code is read again from the server's db, so this attempt uses exactly what the
        // server holds.
        b.editCode.setText(sentCode("13800000001"));
        b.btnRes.performClick();
        Intent next = PasswordScreensTest.next(a);
        assertEquals(UserSendPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", next.getStringExtra("phone"));
    }
}
