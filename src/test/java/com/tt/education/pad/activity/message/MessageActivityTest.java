/*
 * Opens the messages tab for a stored student and checks its list and badge. Six message types are
 * listed, and the bottom bar shows the unread total of 15. Tapping the first row starts
 * MessageInfoActivity with that type's id and name. The RecyclerView is measured and laid out by
 * hand at 1200 by 2000. That binds its rows, so findViewHolderForAdapterPosition has a holder to
 * return.
 */
package com.tt.education.pad.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;
import com.tt.education.pad.utils.BcUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Host;

/** U12's start: the messages tab lists the message types with their unread counts; a row opens its messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void setUp() {
        Host.freshServer();
        Host.resetPrefs();
        BcUtils.setPid("1001");
        BcUtils.setStudentInfo("{\"stId\":\"2001\",\"schId\":\"31\",\"stName\":\"Lily\"}");
        BcUtils.setStudentId("2001");
    }

    @Test
    public void typesAreListedAndOpenTheirMessages() {
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Host.waitIdle(1500);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertEquals(6, rv.getAdapter().getItemCount());
        // unread messages of all types on the bottom bar
        assertEquals("15", ((TextView) a.findViewById(R.id.cd_txt_num)).getText().toString());

        // Without this layout pass no rows are bound, and the holder lookup below returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1200, 2000);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        row.itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MessageInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("messageTypeId"));
        // The first type has id "1", and its displayed name is passed to the next screen
        // unchanged.
        assertEquals("电话回访", next.getStringExtra("name"));
    }
}
