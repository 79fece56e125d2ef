/*
 * A Dialog that takes its content from the layout id and dismisses itself two seconds after each
 * show.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.app.Dialog;
import android.content.Context;

/** A notice that shows its layout and goes away by itself after a moment. */
public class AutoDismissDialog extends Dialog {
    private static final long SHOW_MS = 2000;

    public AutoDismissDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        setContentView(layoutId);
    }

    @Override
    public void show() {
        super.show();
        getWindow().getDecorView().postDelayed(() -> {
            // The check avoids dismissing a dialog that is already closed; each show schedules its
            // own timer.
            if (isShowing()) dismiss();
        }, SHOW_MS);
    }
}
