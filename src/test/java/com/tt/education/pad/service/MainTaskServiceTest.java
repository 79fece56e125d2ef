/*
 * Starts MainTaskService once and follows the chain it sets up. The service schedules an alarm on
 * the elapsed-realtime wakeup clock that targets AlarmssReceiver. Given the alarm's saved intent,
 * that receiver starts the service again. The test calls onReceive itself instead of letting the
 * alarm fire.
 */
package com.tt.education.pad.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** S08 (no caller): the refresh service arms a 5 s alarm whose receiver starts the service again. */
@RunWith(RobolectricTestRunner.class)
public class MainTaskServiceTest {

    @Test
    public void theAlarmRestartsTheService() {
        Application app = RuntimeEnvironment.getApplication();
        // startCommand(0, 1) passes no flags and start id 1; the alarm must already be scheduled
        // when it returns.
        Robolectric.buildService(MainTaskService.class).create().startCommand(0, 1);
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(manager).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
        // The alarm's PendingIntent is unwrapped to the intent it would send, so the receiver is
        // handed exactly that intent.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmssReceiver.class.getName(), fired.getComponent().getClassName());

        new AlarmssReceiver().onReceive(app, fired);
        assertEquals(MainTaskService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
