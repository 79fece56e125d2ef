/* Stand-in for the picker view library (com.bigkoo.pickerview), which no registry serves: only the members this app calls. A plain dialog with number pickers (time) or a list (options) that hands the choice to the listener. */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public <T> OptionsPickerView<T> build() { return new OptionsPickerView<>(context, listener); }
}
