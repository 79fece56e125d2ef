/*
 * Builds a multipart/form-data POST body by hand on one HttpURLConnection and reads the whole
 * answer back as UTF-8 text. Text fields are written first, then each file's bytes after its own
 * part header, and a closing boundary ends the body. The response code is only read after the
 * output stream is closed. Any exception is logged and gives null, and the connection is
 * disconnected in every case.
 */
package com.tt.education.pad.utils;

import android.content.Context;
import android.util.Log;

import com.tt.education.pad.widge.GetDeviceId;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/** A multipart form POST of fields and files; call it off the main thread. */
public class UploadFile {

    /**
     * Sends the fields and the files (form field name to file path) to url and returns the
     * answer's text, or null when the request fails.
     */
    public static String formUpload(Context context, String url, Map<String, String> params, Map<String, String> files) {
        // A random boundary with its dashes stripped, so it is unlikely to occur inside field
        // values or file bytes; every part and the closing line reuse it.
        String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(60000);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("deviceId", GetDeviceId.getDeviceId());
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Every header is set above this line, because headers can no longer change once the
            // output stream is obtained.
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
                }
            }
            if (files != null) {
                for (Map.Entry<String, String> e : files.entrySet()) {
                    File file = new File(e.getValue());
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                            .getBytes("UTF-8"));
                    // Copied in 8 KB chunks, so a large file is never held in memory whole.
                    try (InputStream in = new FileInputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    }
                    out.write("\r\n".getBytes("UTF-8"));
                }
            }
            // The boundary with two trailing dashes marks the end of the body.
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.flush();
            out.close();
            // For codes of 400 and above, getInputStream would throw, so the error stream is read
            // instead and an error page's text is still returned. If that stream is null, the
            // loop's guard gives an empty string.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while (in != null && (n = in.read(buf)) != -1) {
                body.write(buf, 0, n);
            }
            return body.toString("UTF-8");
        } catch (Exception e) {
            Log.e("UploadFile", "upload failed", e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
