/* Stand-in for the calendar view library (com.haibin.calendarview), which no registry serves: only the members this app calls. Shows one month as rows of day cells, marks the scheme days in their colour and reports a tapped day. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final int curYear, curMonth, curDay;
    private int shownYear, shownMonth, selectedDay;
    private int minKey = 0, maxKey = Integer.MAX_VALUE;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener listener;

    public CalendarView(Context context) { this(context, null); }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        selectedDay = curDay;
        build();
    }

    public int getCurYear() { return curYear; }
    public int getCurMonth() { return curMonth; }
    public int getCurDay() { return curDay; }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = minYear * 10000 + minMonth * 100 + minDay;
        maxKey = maxYear * 10000 + maxMonth * 100 + maxDay;
        build();
    }

    /**
     * Months change only through these calls here; the library's CalendarView also pages between
     * months by swiping.
     */
    public void scrollToPre() { move(-1); }
    public void scrollToNext() { move(1); }

    public void scrollToCalendar(int year, int month, int day) {
        shownYear = year;
        shownMonth = month;
        select(day, false);
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes == null ? new HashMap<>() : schemes;
        build();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) { this.listener = listener; }

    private void move(int by) {
        int m = shownYear * 12 + shownMonth - 1 + by;
        int y = m / 12, mon = m % 12 + 1;
        if (y * 10000 + mon * 100 + 31 < minKey || y * 10000 + mon * 100 + 1 > maxKey) return;
        shownYear = y;
        shownMonth = mon;
        select(1, false);
    }

    private void select(int day, boolean isClick) {
        selectedDay = day;
        build();
        Calendar c = day(day);
        if (listener == null) return;
        int key = shownYear * 10000 + shownMonth * 100 + day;
        if (key < minKey || key > maxKey) listener.onCalendarOutOfRange(c);
        else listener.onCalendarSelect(c, isClick);
    }

    private Calendar day(int day) {
        Calendar c = new Calendar();
        c.setYear(shownYear);
        c.setMonth(shownMonth);
        c.setDay(day);
        return c;
    }

    /**
     * Draws only the shown month's own days, with no row of week names and no days of the
     * neighbouring months, both of which the library's month view shows by default.
     */
    private void build() {
        removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.set(shownYear, shownMonth - 1, 1);
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int lead = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        LinearLayout row = null;
        for (int cell = 0; cell < lead + days; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView t = new TextView(getContext());
            t.setGravity(Gravity.CENTER);
            t.setPadding(0, 12, 0, 12);
            if (cell >= lead) {
                int d = cell - lead + 1;
                t.setText(String.valueOf(d));
                Calendar scheme = schemes.get(day(d).toString());
                if (scheme != null) { t.setBackgroundColor(scheme.getSchemeColor()); t.setTextColor(Color.WHITE); }
                if (d == selectedDay) t.setTypeface(null, android.graphics.Typeface.BOLD);
                t.setOnClickListener(v -> select(d, true));
            }
            row.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
