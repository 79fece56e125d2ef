/*
 * Checks the month's study report on the new and the old report screen, both showing the make-up
 * rate as "100%". The pupil is set to the new task mode both in the profile JSON and through
 * setIsUseNewTask. The new screen's attendance rows are read only after the list is measured and
 * laid out by hand.
 */
package com.tt.education.pad.activity.home;

import static com.tt.education.pad.activity.home.HomeListsTest.open;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;
import com.tt.education.pad.utils.BcUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

/** H38: the study report of the month, from statistics/studyReport, on the new and the old screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeReportTest {

    @Before
    public void setUp() {
        Host.freshServer();
        Host.resetPrefs();
        BcUtils.setStudentInfo("{\"stId\":\"2001\",\"schId\":\"31\",\"stName\":\"Lily\",\"rights\":\"100\",\"isUseNewTask\":\"1\"}");
        BcUtils.setStudentId("2001");
        BcUtils.setIsUseNewTask("1");
    }

    @Test
    public void studyReportShowsAttendanceAndTheMonthsMakeUps() {
        StudyReportNewActivity a = open(StudyReportNewActivity.class, null);
        assertEquals("100%", ((TextView) a.findViewById(R.id.txt_makeupRate)).getText().toString());
        // the past classes, the older first: 3004 missed, 3003 attended
        RecyclerView days = a.findViewById(R.id.recyclerview_diligen);
        // A RecyclerView binds rows only after measure and layout; an exact 1280 by 800 size
        // leaves room for both rows, so position 1 has a view holder instead of null.
        days.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1280, 800);
        // Position 0 holds the older class, which was missed.
        assertEquals("缺勤", ((TextView) days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("出勤", ((TextView) days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void oldStudyReportShowsTheMonthsMakeUps() {
        StudyReportActivity a = open(StudyReportActivity.class, null);
        assertEquals("100%", ((TextView) a.findViewById(R.id.txt_makeupRate)).getText().toString());
    }
}
