package com.tt.education.pad.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.message.MessageActivity;
import com.tt.education.pad.constans.App;
import com.tt.education.pad.constans.Constants;
import com.tt.education.pad.service.EyeCareService;
import com.tt.education.pad.utils.BcUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import host.Host;

/** U09 the my page and its rows, U05 the agreement pages, U10 eye-care mode, U11 log upload. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    private MyActivity my;

    @Before
    public void setUp() throws Exception {
        // ButterKnife lets one tap through per frame (a static flag that a posted runnable sets
        // again); a test's looper is dropped with the flag still down, so it is raised here
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so null is passed as the instance.
        enabled.setBoolean(null, true);
        Host.freshServer();
        Host.resetPrefs();
        BcUtils.setPid("1001");
        BcUtils.setStudentInfo("{\"stId\":\"2001\",\"schId\":\"31\",\"stName\":\"Lily\"}");
        BcUtils.setStudentId("2001");
        // the my page is reached from home, whose onCreate sets up the modules (S04)
        App.moduleApplication.onCreate();
        App.moduleappjichu.onCreate();
        my = Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    private String tap(int id) {
        // Idling runs the posted runnable that lifts ButterKnife's debounce after the previous
        // tap, so consecutive taps in one test all get through.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        my.findViewById(id).performClick();
        Intent next = shadowOf(my).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreens() {
        assertEquals("Lily", ((TextView) my.findViewById(R.id.txt_name)).getText().toString());
        assertEquals(MySetUpActivity.class.getName(), tap(R.id.btn_setup));
        assertEquals(MyAboutActivity.class.getName(), tap(R.id.btn_guanyuwomen));
        assertEquals(MyPerMissonActivity.class.getName(), tap(R.id.btn_quanxian));
        assertEquals(MyFeedbackActivity.class.getName(), tap(R.id.btn_yijian));
        assertEquals(MySdkListActivity.class.getName(), tap(R.id.btnsdkList));
        // The suspend-class row starts no screen and only shows its toast.
        assertEquals(null, tap(R.id.btn_tingke));
        assertEquals("停课", ShadowToast.getTextOfLatestToast());
        // bottom bar: messages tab
        assertEquals(MessageActivity.class.getName(), tap(R.id.cd_btn2));
    }

    @Test
    public void privacyRowShowsThePrivacyPolicy() {
        my.findViewById(R.id.btn_yinsi).performClick();
        Intent next = shadowOf(my).getNextStartedActivity();
        MyWebViewInfoActivity page = Robolectric.buildActivity(MyWebViewInfoActivity.class, next).setup().get();
        assertEquals(Constants.YINSIZHENGCE, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void eyeCareAsksForTheOverlayThenRuns() {
        // With overlays denied, the first tap is expected to ask for the permission instead of
        // starting the service.
        ShadowSettings.setCanDrawOverlays(false);
        CheckBox box = my.findViewById(R.id.checkbox);
        box.performClick();
        Intent ask = shadowOf(my).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        // The permission is granted before the result is delivered, so the result handler finds it
        // and starts EyeCareService.
        shadowOf(my).receiveResult(ask, android.app.Activity.RESULT_OK, null);
        Intent service = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(service);
        assertEquals(EyeCareService.class.getName(), service.getComponent().getClassName());

        // The second tap turns the mode off, which must stop the same service.
        box.performClick();
        assertEquals(EyeCareService.class.getName(),
                shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void logsAreZippedAndUploaded() throws Exception {
        // One small file in the logs folder under the external files dir is enough for a zip to be
        // made and uploaded.
        java.io.File logs = new java.io.File(my.getExternalFilesDir(null), "logs");
        logs.mkdirs();
        java.nio.file.Files.write(new java.io.File(logs, "a.txt").toPath(), "log line".getBytes());
        // Clearing the recorded objects first means the check below can only match this test's
        // upload.
        stub.server.Oss.OBJECTS.clear();
        my.findViewById(R.id.btn_uplogs).performClick();
        // Polls for up to 60 × 250 ms = 15 s for the upload-success toast.
        for (int i = 0; i < 60 && !"上传成功".equals(ShadowToast.getTextOfLatestToast()); i++) Host.waitIdle(250);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(stub.server.Oss.OBJECTS.keySet().stream().anyMatch(k -> k.startsWith("tttxlogs/") && k.endsWith(".zip")));
    }

    @Test
    public void noLogsToUpload() {
        my.findViewById(R.id.btn_uplogs).performClick();
        assertEquals("未找到可上传的日志", ShadowToast.getTextOfLatestToast());
        // After refusing for lack of logs, the button is expected to stay enabled.
        assertTrue(my.findViewById(R.id.btn_uplogs).isEnabled());
    }
}
