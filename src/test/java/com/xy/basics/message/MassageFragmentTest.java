/*
 * Checks that the notice list shows the logged-in pupil's notices. Each test logs a pupil in
 * through BasicsHost, hosts the fragment inside a started MainActivity, lets its load run and then
 * counts the list rows; the host is released after each test.
 */
package com.xy.basics.message;

import static org.junit.Assert.assertEquals;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.xy.basics.BasicsHost;
import com.xy.basics.R;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B19: the notice list (a fragment of the main screen that no tab shows). */
@RunWith(RobolectricTestRunner.class)
public class MassageFragmentTest {

    @Before
    public void setUp() throws Exception {
        DataApplicationJichu m = BasicsHost.module();
        BasicsHost.logIn(m, "13800000001", "123456");
    }

    @After
    public void tearDown() {
        BasicsHost.release();
    }

    @Test
    public void noticesOfThePupilAreListed() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        MassageFragment f = new MassageFragment();
        // commitNow attaches the fragment at once rather than on a later loop pass, so getView()
        // below is already non-null.
        a.getSupportFragmentManager().beginTransaction().replace(android.R.id.tabcontent, f).commitNow();
        BasicsHost.run(2000);

        ListView list = f.getView().findViewById(R.id.tableView);
        // The list has header views, so its adapter is a HeaderViewListAdapter; only the wrapped
        // adapter's count leaves out the header rows.
        assertEquals(10, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }
}
