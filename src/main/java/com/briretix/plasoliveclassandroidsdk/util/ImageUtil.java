package com.briretix.plasoliveclassandroidsdk.util;

import android.graphics.BitmapFactory;

/** Image helpers of the classroom. */
public final class ImageUtil {
    private ImageUtil() {
    }

    /** Width and height in pixels of an image file, read from its header only; 0, 0 when it is not an image. */
    public static int[] getBitmapSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(0, options.outWidth), Math.max(0, options.outHeight)};
    }
}
