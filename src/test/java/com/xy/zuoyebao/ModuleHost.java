/*
 * Builds the homework module's runtime for a Robolectric test and signs a pupil in through the
 * module's real login screen. start resets the server and prefs, fixes the student id, grants the
 * permissions the screens use, then creates both module Applications and attaches and starts them
 * by hand. signIn drives the login form and waits for the request to finish. Each test class calls
 * start in its setUp, and most then call signIn.
 */
package com.xy.zuoyebao;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.widget.EditText;

import com.tt.education.pad.constans.App;
import com.tt.education.pad.utils.BcUtils;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.zuoyebao.login.LoginActivity;
import com.xy.zuoyebao.main.DataApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import host.Host;

/** The homework module as the pad runs it: the stand-in server, the module Applications of this test's App, a signed-in pupil. */
public final class ModuleHost {
    private ModuleHost() {
    }

    /** A fresh server and prefs; the pad's App attaches the module (once per process, so again here) and its home runs onCreate. */
    public static DataApplication start() throws Exception {
        Host.freshServer();
        Host.resetPrefs();
        // The student id set here is the one later checked in the monthly report URL
        // ("studentId=2001").
        BcUtils.setStudentId("2001");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET, Manifest.permission.CAMERA);
        // Both instances go into App's static fields first; each is then attached to the test
        // Application's base context, and only after that is onCreate called, because an
        // Application has no context before attach.
        App.moduleApplication = new DataApplication();
        App.moduleappjichu = new DataApplicationJichu();
        // attach is not public on Application, so it is looked up by reflection and made
        // accessible before the two invoke calls.
        Method attach = Application.class.getDeclaredMethod("attach", Context.class);
        attach.setAccessible(true);
        attach.invoke(App.moduleApplication, app.getBaseContext());
        attach.invoke(App.moduleappjichu, app.getBaseContext());
        App.moduleApplication.onCreate();
        App.moduleappjichu.onCreate();
        return DataApplication.getInstance();
    }

    /** Signs in through the module's login screen (Z11) and returns it. */
    public static LoginActivity signIn(String phone, String pwd) {
        // setup() runs create, start and resume, so the views looked up below already exist.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.checkBtn).performClick();
        ((EditText) a.findViewById(R.id.phone_txt)).setText(phone);
        ((EditText) a.findViewById(R.id.pwd_txt)).setText(pwd);
        a.findViewById(R.id.login_btn).performClick();
        // The main looper is advanced 200 ms so that delayed posts run, then Host.waitIdle(2000)
        // is called before the caller checks which screen was started.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Host.waitIdle(2000);
        return a;
    }
}
