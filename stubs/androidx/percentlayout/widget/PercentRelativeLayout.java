/*
 * Stand-in for androidx.percentlayout's PercentRelativeLayout (not served on Maven Central): a RelativeLayout;
 * percent sizes are not read. Only what the app uses.
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Ignores percent attributes, unlike the real PercentRelativeLayout.
 */
public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
