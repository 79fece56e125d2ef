/*
 * Opens the monthly report after sign-in and checks the URL its WebView loaded: it must end with
 * the report path, the module's token, student id 2001 and the current month.
 */
package com.xy.zuoyebao.message;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.xy.zuoyebao.ModuleHost;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.main.DataApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Z20: the monthly report is the school's page for the signed-in pupil and this month. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyReportActivityTest {
    private DataApplication module;

    @Before
    public void setUp() throws Exception {
        module = ModuleHost.start();
        shadowOf(ModuleHost.signIn("13800000001", "123456")).getNextStartedActivity();
    }

    @Test
    public void reportPageIsThePupilsForThisMonth() {
        MonthlyReportActivity a = Robolectric.buildActivity(MonthlyReportActivity.class).setup().get();
        String url = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
        // "MM" gives a two-digit month, for example "03" for March, so the expected URL uses the
        // same zero-padded form; it is computed when the test runs.
        String month = new SimpleDateFormat("MM").format(new Date());
        // Only the end of the URL is compared, so the host part is not checked; the URL is passed
        // as the failure message.
        assertTrue(url, url.endsWith("teacher101/table/student?token=" + module.getToken() + "&studentId=2001&month=" + month));
    }
}
