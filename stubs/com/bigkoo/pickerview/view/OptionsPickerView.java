/* Stand-in for the picker view library (com.bigkoo.pickerview), which no registry serves: only the members this app calls. A plain dialog with number pickers (time) or a list (options) that hands the choice to the listener. */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Only the first column is shown; the other two are not used by this app. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) { this.options1 = options1; }

    public void show() {
        CharSequence[] items = new CharSequence[options1.size()];
        for (int i = 0; i < items.length; i++) items[i] = String.valueOf(options1.get(i));
        // Tapping an item reports it at once with a null view, while the library reports on
        // confirm and passes that button.
        new AlertDialog.Builder(context).setItems(items, (d, which) -> listener.onOptionsSelect(which, 0, 0, null)).show();
    }
}
