/*
 * Covers app-wide pieces that have no screen of their own: the Application's startup statics, how
 * checkError chooses between a toast and the upgrade dialog, the network receiver's offline toast,
 * and the signed URL the resource provider builds for a cloud file. Each test starts from a fresh
 * server and cleared preferences.
 */
package com.tt.education.pad.constans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.tt.education.pad.activity.user.UserSendPwdActivity;
import com.tt.education.pad.dialog.Dialog_upgrade;
import com.tt.education.pad.service.NetWorkStateReceiver;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.widge.player.SPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import host.Host;

/** S01 app start, S05 server error notice, S07 offline toast, S09 signed URL of a cloud file. */
@RunWith(RobolectricTestRunner.class)
public class AppCoreTest {

    @Before
    public void setUp() {
        Host.freshServer();
        Host.resetPrefs();
    }

    @Test
    public void appStartCreatesBothModulesAndThePlayer() {
        // Robolectric has already created App for the test, so getInstance must return that same
        // object.
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertNotNull(App.moduleApplication);
        assertNotNull(App.moduleappjichu);
        // Non-null base contexts show both module Applications were attached, not only
        // constructed.
        assertNotNull(App.moduleApplication.getBaseContext());
        assertNotNull(App.moduleappjichu.getBaseContext());
        assertNotNull(BcUtils.ps);
        assertNotNull(SPlayer.instance());
    }

    @Test
    public void serverErrorShowsTheUpgradeNoticeElseAToast() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserSendPwdActivity.class).putExtra("phone", "13800000001");
        // Any started screen gives access to checkError; this one needs a phone extra to start.
        UserSendPwdActivity a = Robolectric.buildActivity(UserSendPwdActivity.class, i).setup().get();

        a.checkError(new TimeoutError());
        assertEquals("网络请求超时，请重试！", ShadowToast.getTextOfLatestToast());
        // Only the latest dialog can be read, so checking null after each toast shows those cases
        // open no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // A 500 response gets the plain server toast, while 503 below gets the upgrade dialog, so
        // the status code picks the branch.
        a.checkError(new ServerError(new NetworkResponse(500, new byte[0], false, 0, Collections.emptyList())));
        assertEquals("服务器异常！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        a.checkError(new ServerError(new NetworkResponse(503, new byte[0], false, 0, Collections.emptyList())));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof Dialog_upgrade);
        assertTrue(shown.isShowing());

        // The 503 dialog is cleared, so the next check can only pass if the error with no response
        // opens a dialog of its own.
        ShadowDialog.reset();
        // A ServerError with no NetworkResponse also ends in the upgrade dialog.
        a.checkError(new ServerError());
        assertTrue(ShadowDialog.getLatestDialog() instanceof Dialog_upgrade);
    }

    @Test
    public void lostNetworkShowsAToast() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the receiver reads as being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        new NetWorkStateReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("网络连接已断开！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cloudFileGetsASignedUrl() {
        AtomicReference<String> url = new AtomicReference<>();
        // The record is comma-separated and its second field is the file name; the URL must hold
        // that name under /oss/ with an Expires query, as a signed link does.
        App.resProvider.getExtFileName("1, lesson1.mp4, mp4", url::set);
        // The URL arrives through the callback after a request, so the test waits before reading
        // it.
        Host.waitIdle(1500);
        assertNotNull(url.get());
        assertTrue(url.get(), url.get().contains("/oss/lesson1.mp4?Expires="));
    }
}
