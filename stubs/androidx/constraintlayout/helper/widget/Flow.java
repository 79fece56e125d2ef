/*
 * Stand-in for ConstraintLayout's Flow helper (androidx.constraintlayout), whose served AAR carries resources that
 * Debian's aapt rejects (attributes defined twice). The home screen's binding only names the type; the helper lays
 * nothing out, so this is an empty, zero-size view.
 */
package androidx.constraintlayout.helper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Arranges no referenced views, unlike the real Flow helper.
 */
public class Flow extends View {
    public Flow(Context context) {
        super(context);
    }

    public Flow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
