/*
 * A singleton with an empty recycle hook, plus a static helper that reads an image's dimensions
 * without decoding its pixels.
 */
package com.briretix.plasoliveclassandroidsdk.util;

import android.graphics.BitmapFactory;

/** Image helpers of the classroom. */
public final class ImageUtil {
    private static final ImageUtil instance = new ImageUtil();

    private ImageUtil() {
    }

    public static ImageUtil getInsatnce() {
        return instance;
    }

    /** Frees the classroom's cached bitmaps when it closes; the images here are read from files and none is kept. */
    public void onRecycleBitmap() {
    }

    /** Width and height in pixels of an image file, read from its header only; 0, 0 when it is not an image. */
    public static int[] getBitmapSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // decodeFile leaves outWidth and outHeight at -1 when the file can't be decoded, and max
        // turns that into 0.
        return new int[]{Math.max(0, options.outWidth), Math.max(0, options.outHeight)};
    }
}
