/*
 * Builds and shows a platform AlertDialog announcing an update. The Builder collects name, size,
 * change log, force flag and URL, and show() assembles and displays the dialog in one call.
 * Strings default to empty, so an unset field prints blank, while an unset URL makes the update
 * button open nothing.
 */
package com.xy.basics.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Tells of a new version: its name, size and changes; "更新" opens the download URL. A forced
 * update cannot be dismissed.
 */
public final class UpdateDialog {

    public static final class Builder {
        private final Context context;
        private String versionName = "";
        private String fileSize = "";
        private boolean forceUpdate;
        private String updateLog = "";
        private String downloadUrl;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder setFileSize(String fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setUpdateLog(String updateLog) {
            this.updateLog = updateLog;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public AlertDialog show() {
            // The size gets "M" appended, so setFileSize("12.5") shows "12.5M" below the change
            // log.
            AlertDialog.Builder b = new AlertDialog.Builder(context)
                    .setTitle("发现新版本 " + versionName)
                    .setMessage(updateLog + "\n" + fileSize + "M")
                    .setCancelable(!forceUpdate)
                    .setPositiveButton("更新", (d, w) -> {
                        if (downloadUrl != null) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                        }
                    });
            // A forced dialog gets no cancel button; together with setCancelable(false) it cannot
            // be closed by back or by tapping outside.
            if (!forceUpdate) {
                b.setNegativeButton("取消", null);
            }
            // getButton works only once the dialog is shown, so the forced-mode override must come
            // after show().
            AlertDialog dialog = b.show();
            if (forceUpdate) {
                // Replacing the button's own click listener skips the dialog's dismiss-on-click,
                // so a forced dialog stays open after the download page is opened.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                    if (downloadUrl != null) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                    }
                });
            }
            return dialog;
        }
    }
}
