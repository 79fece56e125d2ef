/*
 * Static helpers for the classroom's file handling: a media limit taken from MediaCount, a device
 * check through Globals, a 100 MiB size test, name extraction, and folders for downloads and
 * picked files. getPath turns a picked Uri into a readable file path, copying content URIs into
 * the cache under the name the provider gives.
 */
package com.briretix.plasoliveclassandroidsdk.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import cn.briretix.Globals;
import cn.briretix.prtcw.model.MediaCount;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Classroom helpers: the media cap, picked files' paths and names, the download folder. */
public final class CommUtil {
    /** Larger files are not inserted onto the board. */
    public static final long MAX_FILE_LENGTH = 100L * 1024 * 1024;

    private CommUtil() {
    }

    /** The class's cap on open audio, video and screen streams together: the one MediaCount checks. */
    public static int getMaxMediaCount(Context context) {
        // The context is not used; every class gets the same constant.
        return MediaCount.MAX_MEDIA_COUNT;
    }

    public static boolean isPad(Context context) {
        return Globals.INSTANCE.isPad(context);
    }

    public static boolean isLongFileLength(String path) {
        // A missing file has length 0, so it is never too long. The limit is 104857600 bytes.
        return new File(path).length() > MAX_FILE_LENGTH;
    }

    public static String getFileNameByPath(String path) {
        // Returns everything after the last slash, so a/b.png gives b.png; a path without a slash
        // is returned whole.
        return path == null ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getDownloadFilePath(Context context, String fileName) {
        File base = context.getExternalFilesDir(null);
        // Falls back to internal storage when external storage is unavailable; an existing folder
        // is reused.
        File dir = new File(base != null ? base : context.getFilesDir(), "download");
        dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }

    /** A picked file's path: a file URI's own, or a copy of the content (named as the provider names it) in the cache. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The last path segment is the fallback name when the provider gives no display name.
        String name = uri.getLastPathSegment();
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // the provider gives no name: the URI's last segment is used
        }
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        // getFileNameByPath strips anything up to a slash in the name, so the copy stays inside
        // picked; a null name becomes the text null.
        File file = new File(dir, getFileNameByPath(String.valueOf(name)));
        // A failed read or write returns null, and a file with the same name is overwritten.
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
