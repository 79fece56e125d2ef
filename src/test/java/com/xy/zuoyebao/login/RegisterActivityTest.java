/*
 * Registers a number the server does not yet know: a code is requested for it, read back from the
 * server's stored codes and entered with a password, and the next button must start the profile
 * set-up screen and leave a token on the module.
 */
package com.xy.zuoyebao.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.xy.zuoyebao.ModuleHost;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.Encrypt;
import com.xy.zuoyebao.main.DataApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import host.Host;
import stub.server.SchoolServer;

/** Z12: a new phone number registers with a texted code and goes on to set up its profile. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private static final String PHONE = "13800000009";
    private DataApplication module;

    @Before
    public void setUp() throws Exception {
        module = ModuleHost.start();
    }

    @Test
    public void newNumberRegistersAndSetsUpItsProfile() throws Exception {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.phoneTxt)).setText(PHONE);
        a.findViewById(R.id.codeBtn).performClick();
        Host.waitIdle(1000);
        // The texted code is read from SchoolServer's private static map of codes by reflection,
        // under the encrypted phone, as in the password reset test.
        Method map = SchoolServer.class.getDeclaredMethod("map", String.class);
        map.setAccessible(true);
        String code = ((JsonObject) map.invoke(null, "codes")).get(Encrypt.encrypt(PHONE)).getAsString();
        ((EditText) a.findViewById(R.id.codeTxt)).setText(code);
        ((EditText) a.findViewById(R.id.pwdTxt)).setText("abc789");
        // selected is called directly on the check button rather than by clicking it.
        a.selected(a.findViewById(R.id.checkBtn));
        a.findViewById(R.id.nextBtn).performClick();
        Host.waitIdle(1000);
        assertEquals(StudentSetActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A non-empty token shows the new account is signed in straight after registering.
        assertFalse(module.getToken().isEmpty());
    }
}
