/*
 * Robolectric tests for SuccessActivity. setUp starts ModuleHost and signs in, taking the intent
 * the sign-in started. One test checks that a score of 87 with getPoints gives 8 points, shown in
 * a toast and in the label, and added to the user's pointrecord. The other swaps the default
 * ProxySelector so that any network request waits until the dialog tap has returned; it then
 * checks that no request timed out waiting, which means the tap did not block on the upload.
 */
package com.xy.zuoyebao.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import host.Host;

/** Z21: the old result screen claims one point per full ten marks of the set's score and shows the new total. */
@RunWith(RobolectricTestRunner.class)
public class SuccessActivityTest {
    private DataApplication module;

    @Before
    public void setUp() throws Exception {
        module = ModuleHost.start();
        // The started activity is taken off the queue so that later checks see only what
        // SuccessActivity starts.
        shadowOf(ModuleHost.signIn("13800000001", "123456")).getNextStartedActivity();
    }

    @Test
    public void scoreOf87ClaimsEightPoints() throws Exception {
        // Read before the screen opens, so the check can compare against it plus 8.
        int before = module.getUser_2().getInt("pointrecord");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SuccessActivity.class)
                .putExtra("busyworkId", 4002).putExtra("busyworkType", 2).putExtra("score", 87)
                .putExtra("getPoints", true).putExtra("errorQuestions", "[]");
        SuccessActivity a = Robolectric.buildActivity(SuccessActivity.class, start).setup().get();
        // Polls up to 40 × 250 ms, or 10 s, for the toast; 87 holds eight full tens, so 8 points.
        for (int i = 0; i < 40 && !"获得8积分".equals(ShadowToast.getTextOfLatestToast()); i++) Host.waitIdle(250);
        assertEquals("获得8积分", ShadowToast.getTextOfLatestToast());
        assertEquals("x8", ((TextView) a.findViewById(R.id.scoreTimesLab)).getText().toString());
        assertEquals(before + 8, module.getUser_2().getInt("pointrecord"));
    }

    /** The retry dialog's continue: the recordings go up in the background, and the tap returns at once. */
    @Test
    public void continueLeavesTheUploadToTheBackground() throws Exception {
        // the storage client's requests wait for the tap to return, so one that the tap waits for holds both
        CountDownLatch tapped = new CountDownLatch(1);
        // Set when a request's proxy lookup waited the full 5 s without the tap having returned.
        AtomicBoolean tapWaited = new AtomicBoolean();
        ProxySelector redirect = ProxySelector.getDefault();
        // Connections that use the default selector call select first, so each request is held
        // here until the latch opens.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                try {
                    // If the upload ran inside the tap, the latch only opens after the tap, so the
                    // wait times out and the flag is set.
                    if (!tapped.await(5, TimeUnit.SECONDS)) tapWaited.set(true);
                } catch (InterruptedException e) {
                    // Restores the interrupt status that catching the exception cleared.
                    Thread.currentThread().interrupt();
                }
                // The actual routing is left to the selector that was saved.
                return redirect.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                redirect.connectFailed(uri, address, e);
            }
        });
        try {
            // A three-byte recording under the app's external files directory, in the folder for
            // busyworkId 4002.
            File wav = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "zuoyebao/busyworkId4002/1.wav");
            wav.getParentFile().mkdirs();
            Files.write(wav.toPath(), new byte[]{1, 2, 3});
            Intent start = new Intent(RuntimeEnvironment.getApplication(), SuccessActivity.class)
                    .putExtra("busyworkId", 4002).putExtra("busyworkType", 2).putExtra("score", 87).putExtra("errorQuestions", "[]")
                    .putExtra("studentSoundsTempPathList", "[{\"wavPath\":\"" + wav + "\",\"objectKey\":\"k/1.wav\"}]");
            SuccessActivity a = Robolectric.buildActivity(SuccessActivity.class, start).setup().get();
            a.uploadLuYinTrueOrFalse();
            // The latest dialog's positive button is the continue tap being timed.
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
            // Opens the latch only after the click has returned, which releases any request still
            // waiting in select.
            tapped.countDown();
        } finally {
            // Puts the saved selector back even if the test fails, so later tests use normal
            // routing.
            ProxySelector.setDefault(redirect);
        }
        // False means no request had to wait out the 5 s, so the upload did not hold up the tap.
        assertFalse(tapWaited.get());
    }
}
