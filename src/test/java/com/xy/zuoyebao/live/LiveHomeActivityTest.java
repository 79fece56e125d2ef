/*
 * Opens the live-lesson home after sign-in and checks that the tab layout has exactly as many tabs
 * as the view pager has pages: one of each.
 */
package com.xy.zuoyebao.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.xy.zuoyebao.ModuleHost;
import com.xy.zuoyebao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Z20: the live-lesson home opens with one tab per page (the Chinese-teacher lessons). */
@RunWith(RobolectricTestRunner.class)
public class LiveHomeActivityTest {

    @Before
    public void setUp() throws Exception {
        ModuleHost.start();
        shadowOf(ModuleHost.signIn("13800000001", "123456")).getNextStartedActivity();
    }

    @Test
    public void oneTabPerPage() {
        LiveHomeActivity a = Robolectric.buildActivity(LiveHomeActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.live_tablayout);
        ViewPager pages = a.findViewById(R.id.live_viewpager);
        // The pager's adapter count and the tab count are both asserted, so an extra or missing
        // tab fails even when the pages are right.
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals(1, tabs.getTabCount());
    }
}
