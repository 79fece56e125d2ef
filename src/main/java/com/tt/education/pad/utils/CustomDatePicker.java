/*
 * Wraps the system date dialog and, when precise time is on, a time dialog that opens after it.
 * Both dialogs write into one Calendar seeded from the starting moment, and the finished value
 * goes to the callback as milliseconds. cancelable is read when show() builds the dialog, so set
 * it first. The constructor's bounds limit both the seed and the days that can be picked.
 */
package com.tt.education.pad.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * Picks a day (and, when precise time is on, a time of day) between two moments; the choice is
 * handed to the callback as a timestamp.
 */
public class CustomDatePicker {

    /**
     * Called once for each completed choice; cancelling a dialog calls nothing.
     */
    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Context context;
    private final Callback callback;
    private final long beginTimestamp;
    private final long endTimestamp;
    private boolean cancelable = true;
    private boolean canShowPreciseTime;

    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        this.context = context;
        this.callback = callback;
        this.beginTimestamp = beginTimestamp;
        this.endTimestamp = endTimestamp;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        this.canShowPreciseTime = canShowPreciseTime;
    }

    /** The wheels of the original picker; a calendar has none to loop. */
    public void setScrollLoop(boolean canLoop) {
    }

    /** The opening animation of the original picker; the system dialog has its own. */
    public void setCanShowAnim(boolean canShowAnim) {
    }

    /** Opens on the given day ("yyyy-MM-dd", or with a time when precise time is on); else on today. */
    public void show(String dateStr) {
        // Unparsable text yields 0, which falls outside the range whenever beginTimestamp is
        // positive and so goes to the clamp below.
        long start = DateFormatUtils.str2Long(dateStr, canShowPreciseTime);
        if (start < beginTimestamp || start > endTimestamp) {
            // Now is clamped into the range: after endTimestamp the dialog opens on endTimestamp,
            // before beginTimestamp it opens on beginTimestamp.
            start = Math.max(beginTimestamp, Math.min(endTimestamp, System.currentTimeMillis()));
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            // Only year, month and day change, so the seed's hour and minute stay. Without precise
            // time, the callback therefore gets the chosen day at the seed's time of day. The
            // month is zero-based in both the dialog and Calendar, so it passes through unchanged.
            calendar.set(year, month, day);
            if (canShowPreciseTime) {
                // Opens on the seed's hour and minute, in 24-hour form.
                new TimePickerDialog(context, (v, hour, minute) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    callback.onTimeSelected(calendar.getTimeInMillis());
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            } else {
                callback.onTimeSelected(calendar.getTimeInMillis());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Days outside the range cannot be tapped in the calendar.
        dialog.getDatePicker().setMinDate(beginTimestamp);
        dialog.getDatePicker().setMaxDate(endTimestamp);
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
