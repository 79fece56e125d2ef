/*
 * An AsyncTask. doInBackground fetches the first URL passed to execute() on a worker thread and
 * streams it into the file fixed by the constructor. onPostExecute then hands the status string to
 * the callback on the main thread. A failure during the transfer deletes the partly written file.
 */
package com.tt.education.pad.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.tt.education.pad.widge.AsyncTaskCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file into <external files dir>/pdfFile/<fileName> and reports "0" when it is saved
 * or "1" when it failed.
 */
public class DownloadFileTask extends AsyncTask<String, Void, String> {

    private final File file;
    private final AsyncTaskCallback callback;

    public DownloadFileTask(Context context, String fileName, AsyncTaskCallback callback) {
        // The same fileName always gives the same path, so a new download overwrites an earlier
        // one.
        this.file = new File(context.getExternalFilesDir(null), "/" + "pdfFile" + "/" + fileName);
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Any status other than 200, even 204, reports "1" before the file is touched.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "1";
            }
            // Creates the pdfFile folder when it is missing and does nothing when it already
            // exists.
            file.getParentFile().mkdirs();
            // Copies in 8 KB chunks. Try-with-resources closes both streams, finishing the file,
            // before "0" is returned.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return "0";
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a half-written file so that no truncated copy stays behind.
            file.delete();
            return "1";
        } finally {
            // Runs on every path, including the early "1" return.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        callback.onTaskCompleted(result);
    }
}
