/*
 * Callback contract for a file download: progress with a file path, the finished file, or the
 * failure.
 */
package com.xy.playerjichu.listener;

import java.io.File;

public interface OnDownloadListener {

    /**
     * 下载成功
     */
    void onDownloadSuccess(File file);

    /**
     * @param progress 下载进度
     */
    void onDownloading(int progress,String filePath);

    /**
     * 下载失败
     */
    void onDownloadFailed(Exception e);
}
