/*
 * Shows a modal confirmation with a positive and a negative button; the resource-id overload
 * resolves all four texts through the activity and delegates to the text overload.
 */
package com.xy.zuoyebao.annex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A two-button confirmation dialog (the update and download prompts).
 */
public class DialogHelper {

    public static void Confirm(Activity ctx, int title, int message, int okText, DialogInterface.OnClickListener okListener,
                               int cancelText, DialogInterface.OnClickListener cancelListener) {
        Confirm(ctx, ctx.getText(title), ctx.getText(message), ctx.getText(okText), okListener, ctx.getText(cancelText), cancelListener);
    }

    public static void Confirm(Activity ctx, CharSequence title, CharSequence message, CharSequence okText,
                               DialogInterface.OnClickListener okListener, CharSequence cancelText,
                               DialogInterface.OnClickListener cancelListener) {
        // The dialog attaches to ctx's window, so ctx must be a running activity; a null listener
        // leaves its button only dismissing the dialog.
        new AlertDialog.Builder(ctx).setTitle(title).setMessage(message)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, cancelListener)
                .show();
    }
}
