/*
 * Subclasses AppCompatDialog only to add a constructor and typed callbacks that receive the
 * BaseDialog itself, so a handler can use it without casting from DialogInterface.
 */
package com.xy.basics.loadingutils;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The module's dialog: an AppCompatDialog whose listeners get the dialog itself.
 */
public class BaseDialog extends AppCompatDialog {

    public interface AnimStyle {
        /** Scale in and out. */
        int SCALE = android.R.style.Animation_Dialog;
        int TOAST = android.R.style.Animation_Toast;
    }

    /**
     * V lets the listener receive the clicked view already typed; BaseDialogFragment.Builder binds
     * it to a view by id.
     */
    public interface OnClickListener<V extends View> {
        void onClick(BaseDialog dialog, V view);
    }

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    public interface OnCancelListener {
        void onCancel(BaseDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
