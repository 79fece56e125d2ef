/*
 * Stand-in for ConstraintLayout (androidx.constraintlayout), whose served AAR carries resources that Debian's aapt
 * rejects (attributes defined twice). The classroom only names the type and sizes its children by their layout
 * params, so this is a FrameLayout: children stand where their gravity and margins put them.
 */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Constraints are ignored here, unlike the real ConstraintLayout; FrameLayout rules place
 * children.
 */
public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
