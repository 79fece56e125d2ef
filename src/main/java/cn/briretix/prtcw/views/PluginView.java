/*
 * Wraps one inner view in a FrameLayout and keeps a reference to it, so its manager can reach the
 * inner view again when routing commands or removing it.
 */
package cn.briretix.prtcw.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds one native view shown over Flutter. It fills the window, so that what is inside may be placed and moved
 * anywhere over the board.
 */
public class PluginView extends FrameLayout {
    private final View view;

    public PluginView(Context context, View view, LayoutParams params) {
        super(context);
        this.view = view;
        addView(view, params);
    }

    public View getView() {
        return view;
    }
}
