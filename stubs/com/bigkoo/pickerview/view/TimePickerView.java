/* Stand-in for the picker view library (com.bigkoo.pickerview), which no registry serves: only the members this app calls. A plain dialog with number pickers (time) or a list (options) that hands the choice to the listener. */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final AlertDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, String title, boolean[] type, String[] labels) {
        Calendar now = Calendar.getInstance();
        LinearLayout row = new LinearLayout(context);
        NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) continue;
            NumberPicker p = new NumberPicker(context);
            int shift = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            // Day bounds come from the current month and never follow the picked year or month,
            // unlike the library's day wheel.
            p.setMinValue(FIELDS[i] == Calendar.YEAR ? 1900 : now.getActualMinimum(FIELDS[i]) + shift);
            p.setMaxValue(FIELDS[i] == Calendar.YEAR ? 2100 : now.getActualMaximum(FIELDS[i]) + shift);
            p.setValue(now.get(FIELDS[i]) + shift);
            final String label = labels[i];
            p.setFormatter(v -> v + label);
            row.addView(p);
            pickers[i] = p;
        }
        dialog = new AlertDialog.Builder(context).setTitle(title).setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(now.get(Calendar.YEAR), 0, 1);
                    for (int i = 0; i < FIELDS.length; i++) {
                        if (pickers[i] != null) picked.set(FIELDS[i], pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                    }
                    listener.onTimeSelect(picked.getTime(), row);
                }).create();
    }

    public void show() { dialog.show(); }
    public void dismiss() { dialog.dismiss(); }
}
