/*
 * Robolectric tests for the basics module's account screens: resetting a password with a texted
 * code, editing the profile, uploading an avatar and joining a second class. Each test gets the
 * module from BasicsHost.module() and frees it with BasicsHost.release() afterward.
 * BasicsHost.logIn both starts a session and reads the stored account back from the server, so it
 * also checks what a screen saved. BasicsHost.run, runUntil and waitFor let asynchronous requests
 * finish before assertions.
 */
package com.xy.basics.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.xy.basics.BasicsHost;
import com.xy.basics.R;
import com.xy.basics.annex.Encrypt;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;

import stub.server.Redirect;
import stub.server.SchoolServer;

/** B04 reset password; B06 edit the profile, join a second class. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private DataApplicationJichu m;

    @Before
    public void setUp() {
        m = BasicsHost.module();
    }

    @After
    public void tearDown() {
        BasicsHost.release();
    }

    /** The code the stand-in "sent" to the phone. */
    private static String codeSentTo(String phone) throws Exception {
        // The server's static code table is keyed by the encrypted phone, so the lookup must
        // encrypt the phone the same way. If no code was sent, Gson's get returns null and
        // getAsString throws.
        Field f = SchoolServer.class.getDeclaredField("db");
        f.setAccessible(true);
        return ((JsonObject) f.get(null)).getAsJsonObject("codes").get(Encrypt.encrypt(phone)).getAsString();
    }

    @Test
    public void forgottenPasswordIsResetByCodeAndTheNewOneLogsIn() throws Exception {
        ForgetActivity a = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.phoneTxt)).setText("13800000001");
        a.findViewById(R.id.codeBtn).performClick();
        // Requesting the code and waiting here puts the code in the table before codeSentTo reads
        // it.
        BasicsHost.run(1500);

        ((EditText) a.findViewById(R.id.codeTxt)).setText(codeSentTo("13800000001"));
        ((EditText) a.findViewById(R.id.pwdTxt1)).setText("abc123");
        ((EditText) a.findViewById(R.id.pwdTxt2)).setText("abc124");
        // The mismatched second password is refused with a toast before any request is sent, and
        // the matching value below then goes through.
        a.next(null);
        assertEquals("两次输入的密码必须一致", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.pwdTxt2)).setText("abc123");
        a.next(null);
        BasicsHost.run(2000);

        assertEquals("密码已修改, 请重新登录", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password shows that the server stored it.
        assertEquals("Lily", BasicsHost.logIn(m, "13800000001", "abc123").getString("userName"));
    }

    @Test
    public void profileEditIsSavedAndStored() throws Exception {
        // Logging in first lets ModifyActivity load this user's profile when it is set up.
        BasicsHost.logIn(m, "13800000001", "123456");
        ModifyActivity a = Robolectric.buildActivity(ModifyActivity.class).setup().get();
        BasicsHost.run(500);
        ((EditText) a.findViewById(R.id.nameTxt)).setText("Lily");
        ((EditText) a.findViewById(R.id.nicknameTxt)).setText("Lulu");
        ((android.widget.Button) a.findViewById(R.id.yearBtn)).setText("2016");
        ((android.widget.Button) a.findViewById(R.id.monthBtn)).setText("5");
        ((android.widget.Button) a.findViewById(R.id.dayBtn)).setText("1");
        a.next(a.findViewById(R.id.confirmBtn));
        BasicsHost.runUntil(a::isFinishing, 5000);

        assertTrue(a.isFinishing());
        // The nickname must be updated both in the module's local user record and on the server,
        // which the new login returns.
        assertEquals("Lulu", m.getUser_2().getString("nickName"));
        assertEquals("Lulu", BasicsHost.logIn(m, "13800000001", "123456").getString("nickName"));
    }

    /** A cropped photo whose upload fails (storage not reachable) closes the progress dialog and says so. */
    @Test
    public void failedAvatarUploadClosesTheProgressAndSaysSo() throws Exception {
        BasicsHost.logIn(m, "13800000001", "123456");
        ModifyActivity a = Robolectric.buildActivity(ModifyActivity.class).setup().get();
        BasicsHost.run(500);
        a.uploadface(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_img).performClick();
        File photo = File.createTempFile("face", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ShadowActivity sa = shadowOf(a);
        // Answers the image pick with a file URI, and the screen then starts a crop request whose
        // EXTRA_OUTPUT names the file it will upload.
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = sa.getNextStartedActivityForResult().intent;
        Files.copy(photo.toPath(), new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath());
        // Binds a free port and closes it at once, leaving an address where connections are
        // expected to be refused. Redirect.install then points requests there, so the upload
        // fails.
        int dead;
        try (ServerSocket s = new ServerSocket(0)) {
            dead = s.getLocalPort();
        }
        Redirect.install("http://127.0.0.1:" + dead);
        sa.receiveResult(crop, Activity.RESULT_OK, new Intent());
        BasicsHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("当前网络连接质量不佳，请稍候再试。", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the upload progress, and it must be closed once the failure is
        // reported.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The menu's 第二班级 opens the screen while the pupil has no second class, and not once she has. */
    @Test
    public void secondClassIsJoinedByItsCode() throws Exception {
        BasicsHost.logIn(m, "13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no second class, goToClass must start the join screen.
        main.goToClass(null);
        BasicsHost.run(2000);
        assertEquals(GoSecondClassActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        GoSecondClassActivity a = Robolectric.buildActivity(GoSecondClassActivity.class).setup().get();
        a.findViewById(R.id.goClassBtn).performClick();
        // An empty code is refused with a toast before any request is sent.
        assertEquals("请填写进班码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.goClassCode)).setText("B12");
        a.findViewById(R.id.goClassBtn).performClick();
        BasicsHost.run(2000);

        assertEquals("进班成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Code B12 joins class 12, and the server then returns that class as classes2Id.
        assertEquals("12", BasicsHost.logIn(m, "13800000001", "123456").getString("classes2Id"));
        // Clears the queue so the next check sees only what the second goToClass call starts.
        shadowOf(main).clearNextStartedActivities();
        main.goToClass(null);
        BasicsHost.run(2000);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
