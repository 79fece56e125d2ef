package com.tt.education.pad.activity.home;

import static com.tt.education.pad.activity.home.HomeListsTest.open;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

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
    public void studyReportShowsTheMonthsMakeUps() {
        StudyReportNewActivity a = open(StudyReportNewActivity.class, null);
        assertEquals("100%", ((TextView) a.findViewById(R.id.txt_makeupRate)).getText().toString());
    }

    @Test
    public void oldStudyReportShowsTheMonthsMakeUps() {
        StudyReportActivity a = open(StudyReportActivity.class, null);
        assertEquals("100%", ((TextView) a.findViewById(R.id.txt_makeupRate)).getText().toString());
    }
}
