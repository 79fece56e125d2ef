/*
 * Callbacks for a download's progress, resulting file, or failure exception.
 */
package com.tt.education.pad.widge.player;

import java.io.File;

public interface OnDownloadListener {
    void onDownloadSuccess(File file);

    void onDownloading(int progress, String url);

    void onDownloadFailed(Exception e);
}
