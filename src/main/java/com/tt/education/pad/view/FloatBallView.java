/*
 * Keeps at most one overlay TextView, drawn as a blue circle, in the window manager. getInstance
 * hands out one shared object bound to the application context, so no activity is kept alive.
 * onFloatViewClick may be called before or after createFloatView: the listener is stored and
 * applied when the ball is built. removeFloatView takes the view out and clears it, so a later
 * createFloatView can add a fresh ball.
 */
package com.tt.education.pad.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A floating ball drawn over other apps (overlay permission) at the right edge; its tap runs the
 * listener given to onFloatViewClick. One ball per app.
 */
public class FloatBallView {

    /**
     * Held statically, so the ball and its listener live as long as the process.
     */
    private static FloatBallView instance;

    private final Context context;
    private final WindowManager windowManager;
    private TextView ballView;
    /**
     * Kept so that a listener set before the ball exists is still attached when createFloatView
     * builds it.
     */
    private View.OnClickListener clickListener;

    private FloatBallView(Context context) {
        this.context = context.getApplicationContext();
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized FloatBallView getInstance(Context context) {
        if (instance == null) {
            instance = new FloatBallView(context);
        }
        return instance;
    }

    public void onFloatViewClick(View.OnClickListener listener) {
        clickListener = listener;
        if (ballView != null) {
            ballView.setOnClickListener(listener);
        }
    }

    /** Shows the ball; type 1 is the question analysis ball. Does nothing while it is shown. */
    public void createFloatView(int type) {
        if (ballView != null) {
            return;
        }
        // 64 dp converted to pixels; at density 2 this is 128 px.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        ballView = new TextView(context);
        ballView.setText(type == 1 ? "解析" : "");
        ballView.setTextColor(0xFFFFFFFF);
        ballView.setGravity(Gravity.CENTER);
        GradientDrawable ball = new GradientDrawable();
        ball.setShape(GradientDrawable.OVAL);
        ball.setColor(0xFF5798F2);
        ballView.setBackground(ball);
        ballView.setOnClickListener(clickListener);
        // FLAG_NOT_FOCUSABLE lets key input go on to the window underneath while the ball still
        // takes taps.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        // The left side of the ball sits at the screen's right edge minus its size. Its top, not
        // its centre, is at half the screen height, measured from the top.
        params.x = context.getResources().getDisplayMetrics().widthPixels - size;
        params.y = context.getResources().getDisplayMetrics().heightPixels / 2;
        windowManager.addView(ballView, params);
    }

    public void removeFloatView() {
        if (ballView != null) {
            windowManager.removeView(ballView);
            ballView = null;
        }
    }

}
