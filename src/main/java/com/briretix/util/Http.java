/*
 * Fetches one URL into a file and reports progress, failure or success to a listener, all on the
 * calling thread.
 */
package com.briretix.util;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Plain HTTP download of one file, reporting progress in percent (blocking: callers run it on a thread). */
public final class Http {
    private Http() {
    }

    public interface DownloadProgress {
        void progress(int percent);

        void error();

        void success();
    }

    public static void downloadWithProgress(String url, String path, DownloadProgress listener) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // getResponseCode sends the request; any status outside 200–299, such as 404 (404/100
            // = 4), ends in error before the file is opened.
            if (conn.getResponseCode() / 100 != 2) {
                listener.error();
                return;
            }
            // This is -1 when the server gives no length; progress is then never reported, only
            // success.
            long total = conn.getContentLengthLong();
            long done = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        // done is a long, so done*100 cannot overflow on large files; 8192 bytes
                        // of 200000 gives 4.
                        listener.progress((int) (done * 100 / total));
                    }
                }
            }
            listener.success();
        } catch (Exception e) {
            listener.error();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
