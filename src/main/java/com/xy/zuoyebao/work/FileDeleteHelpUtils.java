/*
 * Deletes a file or a directory tree depth-first, children before their parent; failed deletions
 * are ignored.
 */
package com.xy.zuoyebao.work;

import java.io.File;

/**
 * Deletes a folder with everything in it.
 */
public class FileDeleteHelpUtils {

    public static void delFolder(String folderPath) {
        delete(new File(folderPath));
    }

    private static void delete(File f) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion there.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }
}
