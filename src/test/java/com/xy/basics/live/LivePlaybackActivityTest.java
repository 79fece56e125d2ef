/*
 * Builds LivePlaybackActivity from a replay report JSON plus teacher-name and attendance extras.
 * It checks that the header line, course name, course time and feedback views are filled from
 * them. No login is needed because everything the screen shows comes from the intent.
 */
package com.xy.basics.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.xy.basics.BasicsHost;
import com.xy.basics.R;
import com.xy.basics.live.activity.LivePlaybackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B20: a lesson's replay report from the extras. */
@RunWith(RobolectricTestRunner.class)
public class LivePlaybackActivityTest {

    @Before
    public void setUp() {
        BasicsHost.module();
    }

    @After
    public void tearDown() {
        BasicsHost.release();
    }

    @Test
    public void reportShowsPupilTeacherAndCourse() {
        // The report wraps its fields in status 200 and result. Its videoUrl is empty and its
        // sentence list holds one correction, so the screen must render with both present.
        String report = "{\"status\":200,\"result\":{\"studentName\":\"Lily\",\"courseName\":\"Starter 3\",\"courseTime\":\"2026-12-01 18:00\","
                + "\"headphone\":true,\"posture\":1,\"disturbingTheClass\":false,\"distracted\":1,\"participation\":2,\"videoUrl\":\"\","
                + "\"vocabularyPronunciations\":[\"apple\"],\"sentences\":[{\"content\":\"I has a pen\",\"correct\":\"I have a pen\",\"error\":\"has\"}],\"feedBack\":\"Good\"}}";
        LivePlaybackActivity a = Robolectric.buildActivity(LivePlaybackActivity.class, new Intent()
                .putExtra("playbackResponse", report).putExtra("teacherName", "Ms Wang").putExtra("attendance", "到课")).setup().get();

        // The information line joins the three labelled parts with five spaces between each.
        // Because the whole string is compared, the spacing must match exactly.
        assertEquals("学生：Lily     老师：Ms Wang     考勤：到课", ((TextView) a.findViewById(R.id.palyback_information)).getText().toString());
        assertEquals("课程：Starter 3", ((TextView) a.findViewById(R.id.palyback_classname)).getText().toString());
        assertEquals("课程时间：2026-12-01 18:00", ((TextView) a.findViewById(R.id.palyback_time)).getText().toString());
        // the teacher's feedback, not the no-feedback placeholder
        assertEquals("Good", ((TextView) a.findViewById(R.id.fb_feedBack)).getText().toString());
    }
}
