/* Stand-in for the picker view library (com.bigkoo.pickerview), which no registry serves: only the members this app calls. A plain dialog with number pickers (time) or a list (options) that hands the choice to the listener. */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private String title = "";
    private boolean[] type = {true, true, true, false, false, false};
    private String[] labels = {"", "", "", "", "", ""};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setTitleText(String title) { this.title = title; return this; }
    /**
     * The color is ignored in this stub, unlike the library, which colors the cancel button with
     * it.
     */
    public TimePickerBuilder setCancelColor(int color) { return this; }
    /** Which of year, month, day, hour, minute, second are picked. */
    public TimePickerBuilder setType(boolean[] type) { this.type = type; return this; }
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }
    public TimePickerView build() { return new TimePickerView(context, listener, title, type, labels); }
}
