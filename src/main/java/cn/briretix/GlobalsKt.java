/*
 * Copies a download's bytes to a file on disk. saveToFile creates any missing parent folders, then
 * copies the stream in 8 KB chunks until it ends.
 */
package cn.briretix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers beside Globals. */
public final class GlobalsKt {
    private GlobalsKt() {
    }

    /** Writes the stream to the file at path (parent folders made), and closes the stream. */
    public static void saveToFile(InputStream in, String path) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        // A bare file name has no parent. The result of mkdirs is not checked, so a folder that
        // cannot be made shows up as FileOutputStream failing.
        if (dir != null) {
            dir.mkdirs();
        }
        // Try-with-resources closes both the given stream and the file, even when a read or write
        // throws. An existing file is overwritten.
        try (InputStream is = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
    }
}
