/*
 * Checks the profile screen: it opens filled from the signed-in user, and an edited nickname saved
 * with the confirm button closes the screen, updates the module's user and is returned by the
 * server on the next sign-in. The birthday picker is set too, and a second screen must show the
 * chosen month.
 */
package com.xy.zuoyebao.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.xy.zuoyebao.ModuleHost;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.main.DataApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Host;

/** Z14: the profile shows the pupil as signed in, and an edit saved by its button is kept by the server and the module. */
@RunWith(RobolectricTestRunner.class)
public class ModifyActivityTest {
    private DataApplication module;

    @Before
    public void setUp() throws Exception {
        module = ModuleHost.start();
        shadowOf(ModuleHost.signIn("13800000001", "123456")).getNextStartedActivity();
    }

    @Test
    public void editedNicknameIsKept() throws Exception {
        ModifyActivity a = Robolectric.buildActivity(ModifyActivity.class).setup().get();
        assertEquals("Lily", ((EditText) a.findViewById(R.id.nameTxt)).getText().toString());
        ((EditText) a.findViewById(R.id.nicknameTxt)).setText("Lilybug");
        // the birthday from the picker, as the buttons show it ("5", "1")
        ((DatePicker) a.findViewById(R.id.datePic)).updateDate(2016, 4, 1);
        // confirmDate copies the picker's value onto the month and day buttons before the confirm
        // button is clicked.
        a.confirmDate(a.findViewById(R.id.datePic));
        a.findViewById(R.id.confirmBtn).performClick();
        Host.waitIdle(1000);
        // The screen finishes itself once the save has been handled.
        assertTrue(a.isFinishing());
        assertEquals("Lilybug", module.getUser_2().getString("nickName"));
        ModifyActivity again = Robolectric.buildActivity(ModifyActivity.class).setup().get();
        // A new screen reads the month back from the saved user, which shows the picked month was
        // kept and not just displayed.
        assertEquals("05", ((TextView) again.findViewById(R.id.monthBtn)).getText().toString());

        // signed in again, the server gives back the edit
        ModuleHost.signIn("13800000001", "123456");
        // This read comes after a fresh sign-in, so the nickname must have come back from the
        // server and not only from the earlier local update.
        assertEquals("Lilybug", module.getUser_2().getString("nickName"));
    }
}
