/*
 * Opens an exercise paper with ExercisesActivityTest's helpers and starts a recording. It then
 * sends the platform's close-system-dialogs broadcast with reason homekey. It checks that the
 * activity's receiver ended the recording, set the exit flag back and released the player's
 * MediaPlayer. setUp stores a student so the paper opens for a known pupil.
 */
package com.tt.education.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.exercises.ExercisesActivity;
import com.tt.education.pad.activity.exercises.ExercisesActivityTest;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.widge.player.SPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import host.Host;

/** S06: Home pressed while a paper is open (the receiver that ExercisesActivity registers) pauses the answering. */
@RunWith(RobolectricTestRunner.class)
public class InnerReceiverTest {

    @Before
    public void setUp() {
        Host.freshServer();
        Host.resetPrefs();
        // Both the info JSON and the id are set, since the exercise screen takes its student from
        // BcUtils.
        BcUtils.setStudentInfo("{\"stId\":\"2001\",\"schId\":\"31\",\"stName\":\"Lily\"}");
        BcUtils.setStudentId("2001");
    }

    private static boolean recording(ExercisesActivity a) throws Exception {
        // The recording state is a private boolean, so it is read by reflection.
        Field f = ExercisesActivity.class.getDeclaredField("btnRecordingBoolean");
        f.setAccessible(true);
        return f.getBoolean(a);
    }

    @Test
    public void homeKeyStopsRecordingAndAudio() throws Exception {
        ExercisesActivity a = ExercisesActivityTest.open("P1", "1", "0", null);
        ExercisesActivityTest.press(a, R.id.btnRecording);
        assertTrue(recording(a));
        // exitQuizOrCutOut is 1 while recording; the home key must bring it back to 0.
        assertEquals(1, a.exitQuizOrCutOut);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // The broadcast is delivered on the main looper, so the state is read only after idling.
        Host.waitIdle(300);
        assertEquals(0, a.exitQuizOrCutOut);
        assertFalse(recording(a));
        assertNull(SPlayer.instance().getMediaPlayer());
    }
}
