/*
 * Starts SuccessActivity directly with the extras a finished set would pass, with getPoints on. It
 * checks that a score of 87 claims 8 points in three places: the toast, the multiplier label and
 * the user's stored pointrecord.
 */
package com.xy.zuoyebao.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.xy.zuoyebao.ModuleHost;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.main.DataApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Host;

/** Z21: the old result screen claims one point per full ten marks of the set's score and shows the new total. */
@RunWith(RobolectricTestRunner.class)
public class SuccessActivityTest {
    private DataApplication module;

    @Before
    public void setUp() throws Exception {
        module = ModuleHost.start();
        shadowOf(ModuleHost.signIn("13800000001", "123456")).getNextStartedActivity();
    }

    @Test
    public void scoreOf87ClaimsEightPoints() throws Exception {
        // The total is read before the screen starts, so the check is relative to whatever the
        // signed-in user already holds.
        int before = module.getUser_2().getInt("pointrecord");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SuccessActivity.class)
                .putExtra("busyworkId", 4002).putExtra("busyworkType", 2).putExtra("score", 87)
                .putExtra("getPoints", true).putExtra("errorQuestions", "[]");
        SuccessActivity a = Robolectric.buildActivity(SuccessActivity.class, start).setup().get();
        // The claim is a network round trip, so the toast is polled every 250 ms, up to 40 times
        // (about 10 s), rather than read once.
        for (int i = 0; i < 40 && !"获得8积分".equals(ShadowToast.getTextOfLatestToast()); i++) Host.waitIdle(250);
        assertEquals("获得8积分", ShadowToast.getTextOfLatestToast());
        assertEquals("x8", ((TextView) a.findViewById(R.id.scoreTimesLab)).getText().toString());
        // One point per full ten marks: 87 holds eight full tens, so the stored total grows by
        // exactly 8.
        assertEquals(before + 8, module.getUser_2().getInt("pointrecord"));
    }
}
