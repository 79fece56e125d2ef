/* Stand-in for the picker view library (com.bigkoo.pickerview), which no registry serves: only the members this app calls. A plain dialog with number pickers (time) or a list (options) that hands the choice to the listener. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
