/*
 * Starts single home screens with explicit intents and checks what each loads, plays or shows,
 * plus that the four result actions resolve to their screens. The WebView check reads the shadow's
 * last loaded URL, and the video check registers the media's length with ShadowMediaPlayer first.
 */
package com.tt.education.pad.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;
import com.tt.education.pad.utils.BcUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import host.Host;

/** Home screens H11, H16, H27-H32 and H35, started as their callers start them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Before
    public void setUp() {
        Host.freshServer();
        Host.resetPrefs();
        BcUtils.setStudentInfo("{\"stId\":\"2001\",\"schId\":\"31\",\"stName\":\"Lily\"}");
        BcUtils.setStudentId("2001");
    }

    /**
     * An explicit intent naming the screen directly, as its callers start it.
     */
    private static Intent to(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** H11: a scanned audio-library code opens its page. */
    @Test
    public void scannedCodePageLoadsTheCode() {
        // The whole scanned code is passed unchanged under "sign" and expected back as the loaded
        // URL.
        String code = "https://media.example/book?id=7&tianTong=audioLibrary";
        WebviewActivity a = Robolectric.buildActivity(WebviewActivity.class, to(WebviewActivity.class).putExtra("sign", code)).setup().get();
        assertEquals(code, shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** H16: a micro-course video plays the URL that getPlayerUrl gave. */
    @Test
    public void microCourseVideoPlaysItsUrl() {
        String url = "http://media.example/weike/1.mp4";
        // Registers a 60000 ms length for this URL before the player starts, since
        // ShadowMediaPlayer refuses a data source it has no info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        VideoPlayerActivity a = Robolectric.buildActivity(VideoPlayerActivity.class, to(VideoPlayerActivity.class).putExtra("url", url)).setup().get();
        JzvdStd player = a.findViewById(R.id.jcvideoView);
        assertEquals(url, player.video_url);
        // Jzvd.CURRENT_JZVD is static, so this shows the screen's own player is the one started.
        assertSame(player, Jzvd.CURRENT_JZVD);
        // Gives the player time to prepare before its length is read.
        Host.waitIdle(200);
        assertEquals(60000, player.getDuration());
    }

    /** H27, H28, H30, H32: the work screens start the result screens by action name. */
    @Test
    public void resultScreensAnswerTheirActions() {
        String[][] pairs = {{"PracticeOverActivity", PracticeOverActivity.class.getName()},
                {"SceneOverActivity", SceneOverActivity.class.getName()},
                {"PracticeChangetOverActivity", PracticeChangetOverActivity.class.getName()},
                {"SceneChangetOverActivity", SceneChangetOverActivity.class.getName()}};
        for (String[] p : pairs) {
            Intent i = new Intent(p[0]);
            i.setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo r = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0);
            // The action is the failure message, which names the one that did not resolve.
            assertNotNull(p[0], r);
            assertEquals(p[1], r.activityInfo.name);
        }
    }

    /** H35: the trial-test answers of the pupil, from exam/testcourse/getStuTestCourseAnswer. */
    @Test
    public void trialAnswersListThePupilsRecords() {
        TrialQuestionsActivity a = Robolectric.buildActivity(TrialQuestionsActivity.class, to(TrialQuestionsActivity.class)).setup().get();
        Host.waitIdle(1500);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // One trial-test record is seeded for this pupil.
        assertEquals(1, list.getAdapter().getItemCount());
        // performClick returns true only when a listener is attached to the back button.
        assertTrue(a.findViewById(R.id.cd_img_fanhui).performClick());
        assertTrue(a.isFinishing());
    }
}
