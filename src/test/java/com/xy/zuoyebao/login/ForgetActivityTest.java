/*
 * Runs the forgotten-password flow: the code is requested for the phone, read back from the
 * server's stored codes, and entered; that starts the reset screen with the phone, and the new
 * password set there must then sign in and open the module home. textedCode reads the server's
 * private code map by reflection, keyed by the encrypted phone.
 */
package com.xy.zuoyebao.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.xy.zuoyebao.ModuleHost;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.Encrypt;
import com.xy.zuoyebao.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import host.Host;
import stub.server.SchoolServer;

/** Z13: a forgotten password is reset with a texted code, and the new one signs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {
    private static final String PHONE = "13800000001";

    @Before
    public void setUp() throws Exception {
        ModuleHost.start();
    }

    @Test
    public void codeThenNewPasswordSignsIn() throws Exception {
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.phoneTxt)).setText(PHONE);
        forget.findViewById(R.id.codeBtn).performClick();
        Host.waitIdle(1000);
        ((EditText) forget.findViewById(R.id.codeTxt)).setText(textedCode(PHONE));
        // next is called directly with the code field as its view; the reset screen must then be
        // the next started activity and must carry the phone in "phone".
        forget.next(forget.findViewById(R.id.codeTxt));
        Host.waitIdle(1000);
        Intent reset = shadowOf(forget).getNextStartedActivity();
        assertEquals(ResetpwdActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(PHONE, reset.getStringExtra("phone"));

        ResetpwdActivity r = Robolectric.buildActivity(ResetpwdActivity.class, reset).setup().get();
        ((EditText) r.findViewById(R.id.pwdTxt1)).setText("abc789");
        ((EditText) r.findViewById(R.id.pwdTxt2)).setText("abc789");
        // After submit the old password is no longer used; signing in with "abc789" is what proves
        // the reset was stored.
        r.submit(r.findViewById(R.id.pwdTxt1));
        Host.waitIdle(1000);

        LoginActivity login = ModuleHost.signIn(PHONE, "abc789");
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** The code the stand-in server texted to the phone (kept under the phone as the app sends it). */
    private static String textedCode(String phone) throws Exception {
        // map is private and static on SchoolServer, so it is found by reflection and invoked with
        // a null receiver.
        Method map = SchoolServer.class.getDeclaredMethod("map", String.class);
        map.setAccessible(true);
        // Codes are kept under Encrypt.encrypt(phone), not the plain number, so the lookup key has
        // to be encrypted the same way.
        return ((JsonObject) map.invoke(null, "codes")).get(Encrypt.encrypt(phone)).getAsString();
    }
}
