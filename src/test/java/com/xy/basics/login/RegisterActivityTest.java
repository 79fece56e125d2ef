/*
 * Registers a new number through RegisterActivity. The test requests a code, reads it from
 * SchoolServer's db, fills the form with join code A11, then confirms the account by logging in. A
 * second test checks the code button's countdown: the button is disabled after a request, enabled
 * again after 62 s, and disabled by the next request.
 */
package com.xy.basics.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.xy.basics.BasicsHost;
import com.xy.basics.R;
import com.xy.basics.annex.Encrypt;
import com.xy.basics.main.DataApplicationJichu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stub.server.SchoolServer;

/** B03: register with a code sent to the phone and a class's join code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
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
     * Reads the code by reflection from the static db, keyed by the encrypted phone. It throws if
     * no code was stored for that number.
     */
    private static String codeSentTo(String phone) throws Exception {
        Field f = SchoolServer.class.getDeclaredField("db");
        f.setAccessible(true);
        return ((JsonObject) f.get(null)).getAsJsonObject("codes").get(Encrypt.encrypt(phone)).getAsString();
    }

    /**
     * The id must name an EditText in RegisterActivity's layout, or the cast throws
     * ClassCastException.
     */
    private static void type(RegisterActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void newPupilRegistersIntoTheClassOfTheCodeAndCanLogIn() throws Exception {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.phoneTxt, "13800000009");
        a.findViewById(R.id.codeBtn).performClick();
        BasicsHost.run(1500);

        type(a, R.id.pwdTxt1, "abc123");
        type(a, R.id.pwdTxt2, "abc123");
        type(a, R.id.codeTxt, codeSentTo("13800000009"));
        type(a, R.id.nameTxt, "Mia");
        type(a, R.id.nicknameTxt, "Mia");
        a.findViewById(R.id.comecodeBtn1).performClick(); // the birthday keeps the screen's starting date
        type(a, R.id.comecodeTxt1, "A11");
        a.findViewById(R.id.nextBtn).performClick();
        BasicsHost.run(2000);

        assertEquals("注册成功，请进行登录", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Join code A11 puts the new pupil in class 11, which login returns as classesId.
        assertEquals("11", BasicsHost.logIn(m, "13800000009", "abc123").getString("classesId"));
    }

    @Test
    public void aSecondCodeRequestCountsDownAgain() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.phoneTxt, "13800000009");
        a.findViewById(R.id.codeBtn).performClick();
        // Running 62000 ms takes the countdown past its end, so the button is enabled again. This
        // holds only if the countdown is shorter than 62 s.
        BasicsHost.run(62000);
        assertTrue(a.findViewById(R.id.codeBtn).isEnabled());

        a.findViewById(R.id.codeBtn).performClick();
        BasicsHost.run(1500);
        // Within 1500 ms the second request has disabled the button again, which shows the
        // countdown starts anew.
        assertFalse(a.findViewById(R.id.codeBtn).isEnabled());
    }
}
