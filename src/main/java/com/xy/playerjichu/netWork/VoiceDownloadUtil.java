/*
 * Downloads each requested URL into a cache file named by cacheFile, on a shared pool of worker
 * threads, and skips the network when that file already exists. download wraps the caller's
 * listener so that every callback is posted to the main looper. A single worker posts one
 * download's callbacks in order, so a caller sees progress, then 100, then success, or else a
 * failure.
 */
package com.xy.playerjichu.netWork;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xy.basics.main.DataApplicationJichu;
import com.xy.playerjichu.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches question audio ahead of time into the player's cache (cacheDir/splayer, named as the
 * player names it), so that it plays at once later. Progress is reported with the very URL string
 * that was asked for; a file already cached reports 100 at once. The callbacks come on the main thread, one at a
 * time: the callers count finished URLs down in plain lists and start their screens from them.
 */
public class VoiceDownloadUtil {
    private static final VoiceDownloadUtil INSTANCE = new VoiceDownloadUtil();
    /**
     * At most four downloads run at once; further requests wait in the pool's queue, and the
     * threads are never shut down.
     */
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    public static VoiceDownloadUtil instance() {
        return INSTANCE;
    }

    public void download(final String url, final OnDownloadListener to) {
        final Handler main = new Handler(Looper.getMainLooper());
        final OnDownloadListener listener = new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                main.post(() -> to.onDownloadSuccess(file));
            }

            @Override
            public void onDownloading(int progress, String filePath) {
                main.post(() -> to.onDownloading(progress, filePath));
            }

            @Override
            public void onDownloadFailed(Exception e) {
                main.post(() -> to.onDownloadFailed(e));
            }
        };
        pool.execute(() -> {
            try {
                File file = cacheFile(url);
                if (!file.exists()) {
                    // Data is written to a sibling .part file and renamed only after the stream
                    // ends, so a file under the final name is complete and the exists check does
                    // not accept a broken download.
                    File part = new File(file.getParentFile(), file.getName() + ".part");
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        long total = c.getContentLength(), done = 0;
                        byte[] buf = new byte[8192];
                        int last = -1;
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // This is the percentage of the declared length; with no length
                            // (getContentLength gives -1) it stays 0. For a 20000-byte file read
                            // in 8192-byte chunks it gives 40, then 81, then 100, and the 100 is
                            // held back.
                            int p = total > 0 ? (int) (done * 100 / total) : 0;
                            // Only changed values below 100 are sent here, so 100 arrives exactly
                            // once, after the file is in place, for fresh and cached files alike.
                            if (p != last && p < 100) {
                                last = p;
                                listener.onDownloading(p, url);
                            }
                        }
                    } finally {
                        c.disconnect();
                    }
                    if (!part.renameTo(file)) {
                        throw new java.io.IOException("cannot keep " + file);
                    }
                }
                listener.onDownloading(100, url);
                listener.onDownloadSuccess(file);
            } catch (Exception e) {
                listener.onDownloadFailed(e);
            }
        });
    }

    static File cacheFile(String url) {
        Context context = DataApplicationJichu.getContext();
        File dir = new File(context.getCacheDir(), "splayer");
        dir.mkdirs();
        // The name is the hex hash of the whole URL, then an underscore, then the last path
        // segment with every character other than letters, digits, dot, underscore and hyphen
        // removed, so a segment "q 1.mp3" becomes "q1.mp3". The hash separates equal names from
        // different paths unless the hashes collide, and changing this format makes files cached
        // earlier miss.
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.substring(url.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", ""));
    }
}
