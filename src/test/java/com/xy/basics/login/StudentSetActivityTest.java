/*
 * Fills the profile in StudentSetActivity for a logged-in user, chooses the join-code option and
 * enters B12. It then waits for the confirmation dialog that names the class. Clicking the
 * dialog's positive button saves the profile; the test waits until the activity finishes and
 * checks the nickname in the module's stored user.
 */
package com.xy.basics.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.xy.basics.BasicsHost;
import com.xy.basics.R;
import com.xy.basics.main.DataApplicationJichu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** B05: completing the profile; a join code names the class, which the pupil confirms. */
@RunWith(RobolectricTestRunner.class)
public class StudentSetActivityTest {
    private DataApplicationJichu m;

    @Before
    public void setUp() throws Exception {
        m = BasicsHost.module();
        BasicsHost.logIn(m, "13800000001", "123456");
    }

    @After
    public void tearDown() {
        BasicsHost.release();
    }

    @Test
    public void joinCodeShowsTheClassAndConfirmingSavesTheProfile() throws Exception {
        StudentSetActivity a = Robolectric.buildActivity(StudentSetActivity.class).setup().get();
        BasicsHost.run(1000);
        ((EditText) a.findViewById(R.id.nameTxt)).setText("Lily");
        ((EditText) a.findViewById(R.id.nicknameTxt)).setText("Lulu");
        // The two choice buttons are clicked in this order so comecodeBtn1 is the last one chosen
        // when the code is typed.
        a.findViewById(R.id.comecodeBtn2).performClick();
        a.findViewById(R.id.comecodeBtn1).performClick();
        ((EditText) a.findViewById(R.id.comecodeTxt)).setText("B12");
        a.findViewById(R.id.confirmBtn).performClick();
        // The dialog's ids come from com.xy.zuoyebao's R class. Waiting for the message view as
        // well as the dialog keeps the test from reading it before its content is in place.
        BasicsHost.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(com.xy.zuoyebao.R.id.message) != null, 5000);

        Dialog confirm = ShadowDialog.getLatestDialog();
        // The message must name the class of code B12, whose name contains Scene B.
        assertTrue(((android.widget.TextView) confirm.findViewById(com.xy.zuoyebao.R.id.message)).getText().toString().contains("Scene B"));
        confirm.findViewById(com.xy.zuoyebao.R.id.positiveButton).performClick();
        BasicsHost.runUntil(a::isFinishing, 5000);

        assertTrue(a.isFinishing());
        assertEquals("Lulu", m.getUser_2().getString("nickName"));
    }
}
