package com.xy.zuoyebao.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.xy.zuoyebao.ModuleHost;
import com.xy.zuoyebao.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;

/** Z16: the pupil's current sets; a tapped set is fetched and opened in the work screen. */
@RunWith(RobolectricTestRunner.class)
public class WorkIndexActivityTest {

    @Before
    public void setUp() throws Exception {
        ModuleHost.start();
        // the login opens the module's home; that start is not this job's
        shadowOf(ModuleHost.signIn("13800000001", "123456")).getNextStartedActivity();
    }

    @Test
    public void tappedSetOpensItsQuestions() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WorkIndexActivity.class).putExtra("busyworkType", 2);
        WorkIndexActivity a = Robolectric.buildActivity(WorkIndexActivity.class, start).setup().get();
        Host.waitIdle(1500);
        ListView list = a.findViewById(R.id.tableView);
        shadowOf(list).populateItems();
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.answerBtn).performClick();
        Host.waitIdle(3000);
        Intent work = shadowOf(a).getNextStartedActivity();
        assertEquals(WorkActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(4002, work.getIntExtra("busyworkId", 0));
        assertTrue(work.getBooleanExtra("submit", false));
        JSONArray qs = new JSONArray(work.getStringExtra("questions"));
        assertEquals("104", qs.getJSONObject(0).getString("id"));
    }
}
