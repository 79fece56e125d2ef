/*
 * On each global layout of the activity's window, measures how much of the screen's bottom is
 * hidden and passes that height to the listener whenever it changes.
 */
package com.briretix.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Watches the window's visible height and reports the soft keyboard's height as it shows and hides. */
public class SoftKeyboardUtil {
    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeyboardHeight, boolean visible);
    }

    private OnSoftKeyboardChangeListener listener;

    public void setListener(OnSoftKeyboardChangeListener listener) {
        this.listener = listener;
    }

    public void observeSoftKeyboard(Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // -1 matches no real height, so the first layout always reports.
            private int previousHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // The root height minus the bottom of the visible frame is the height covered at
                // the bottom, for example 2000 - 1200 = 800.
                int keyboardHeight = decorView.getRootView().getHeight() - rect.bottom;
                // Only changes are reported; with a root height of 2000, 800 hidden counts as
                // visible (over 400) and 100 does not.
                if (keyboardHeight != previousHeight && listener != null) {
                    // less than a fifth of the screen is a bar, not a keyboard
                    boolean visible = keyboardHeight > decorView.getRootView().getHeight() / 5;
                    listener.onSoftKeyBoardChange(keyboardHeight, visible);
                }
                previousHeight = keyboardHeight;
            }
        });
    }
}
