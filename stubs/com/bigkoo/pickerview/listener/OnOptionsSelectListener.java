/* Stand-in for the picker view library (com.bigkoo.pickerview), which no registry serves: only the members this app calls. A plain dialog with number pickers (time) or a list (options) that hands the choice to the listener. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
