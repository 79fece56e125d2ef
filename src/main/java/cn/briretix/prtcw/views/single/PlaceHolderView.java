/*
 * A centred text label whose background and text colours switch together with the theme.
 */
package cn.briretix.prtcw.views.single;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import cn.briretix.prtcw.R;

/**
 * Shown in the single tile while nobody is on it.
 */
public class PlaceHolderView extends TextView {
    public PlaceHolderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(R.string.prtcw_no_video);
        // The dark look is the default until a caller passes false.
        updateThemeDark(true);
    }

    public void updateThemeDark(boolean dark) {
        setBackgroundColor(dark ? Color.rgb(0x2A, 0x2D, 0x33) : Color.rgb(0xEE, 0xEF, 0xF2));
        setTextColor(dark ? Color.rgb(0xC8, 0xCC, 0xD2) : Color.rgb(0x50, 0x55, 0x5E));
    }
}
