/*
 * Two opposite window setups: fullScreen hides the status bar, and setWindowStatusBarColor undoes
 * that and colours a visible bar.
 */
package com.tt.education.pad.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/** Full-screen windows and the status bar's colour. */
public class StatusBarUtils {

    /** Hides the status bar; called before the content is set. */
    public static void fullScreen(Activity activity) {
        // The flag serves as both value and mask, so no other window flag changes.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setWindowStatusBarColor(Activity activity, int colorId) {
        // Clears the full-screen flag that fullScreen may have set, which would otherwise keep the
        // bar hidden.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorId is a colour resource id that is resolved here, not a colour value.
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorId));
        // Gives dark icons for a light bar. It replaces every other system UI visibility flag of
        // the decor view.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
