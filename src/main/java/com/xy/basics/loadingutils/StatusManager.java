/*
 * Creates one WaitDialog lazily and shows or dismisses it; nothing is shown for an activity that
 * is not a FragmentActivity.
 */
package com.xy.basics.loadingutils;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Shows a loading dialog (WaitDialog) over an activity until showComplete.
 */
public final class StatusManager {
    private BaseDialog mDialog;

    public void showLoading(Activity activity) {
        if (mDialog == null && activity instanceof FragmentActivity) {
            // Built once, so it stays bound to the first activity passed in.
            mDialog = new WaitDialog.Builder((FragmentActivity) activity).setMessage("加载中...").create();
        }
        // Skips showing on a finishing activity, and avoids a second show while the dialog is
        // visible.
        if (mDialog != null && !mDialog.isShowing() && !activity.isFinishing()) {
            mDialog.show();
        }
    }

    public void showComplete() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
}
