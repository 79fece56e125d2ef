/*
 * A started service that adds one full-screen view, tinted with filterColor(FILTER_PERCENT), as an
 * overlay window when it is created, and removes that view when it is destroyed. filterView links
 * the two steps: it is null whenever no view is attached, either because adding the view failed or
 * because onDestroy has already run.
 */
package com.tt.education.pad.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

/**
 * Eye-care mode: while it runs, a warm translucent layer lies over the whole screen (an overlay
 * window that lets every touch through). Stopping the service removes it.
 */
public class EyeCareService extends Service {

    /** The strength of the filter, 10 to 80, as BaseActivity.getFilterColor takes it. */
    private static final int FILTER_PERCENT = 30;

    private WindowManager windowManager;
    private View filterView;

    /**
     * Binding is not offered; the service is only started and stopped.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        filterView = new View(this);
        filterView.setBackgroundColor(filterColor(FILTER_PERCENT));
        // TYPE_APPLICATION_OVERLAY replaces the phone type from API 26 on. NOT_TOUCHABLE sends
        // every touch to the windows beneath, and NOT_FOCUSABLE leaves key input with them.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        // Adding fails, for instance, without the overlay permission; the service then keeps
        // running with no layer.
        try {
            windowManager.addView(filterView, params);
        } catch (Exception e) {
            e.printStackTrace();
            filterView = null;
        }
    }

    /** Clamped to 10..80 and scaled so that 80 gives the strongest layer. */
    static int filterColor(int percent) {
        // A trace for 30 gives delta 0.375 and argb(67, 128, 116, 37). The value 80 gives (180,
        // 10, 10, 0) and 10 gives (22, 176, 158, 52), so a higher percent means more opacity and a
        // darker colour.
        percent = Math.max(10, Math.min(80, percent));
        float delta = percent / 80f;
        return Color.argb((int) (180 * delta), (int) (200 - 190 * delta), (int) (180 - 170 * delta),
                (int) (60 - 60 * delta));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (filterView != null) {
            windowManager.removeView(filterView);
            filterView = null;
        }
    }
}
