/*
 * Draws a placeholder avatar bitmap through one shared instance.
 */
package cn.briretix.prtcw.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

/**
 * Stands in for a member's missing avatar.
 */
public class ImageUtil {
    private static final ImageUtil sInstance = new ImageUtil();
    private static final int[] COLORS = {0xFF3F7FBF, 0xFF3FA46F, 0xFFBF7F3F, 0xFF8F5FBF, 0xFFBF4F5F, 0xFF2F9FAF};

    public static ImageUtil getInsatnce() {
        return sInstance;
    }

    /**
     * A 16:9 image with the name's first character in white on a colour picked by the login name, so a member
     * keeps one colour.
     */
    public Bitmap createTextImage1609(String name, String loginName) {
        int w = 160, h = 90;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // hashCode % 6 lies in -5..5, and Math.abs keeps the index in range; a null login name
        // always takes the first colour.
        int key = loginName == null ? 0 : Math.abs(loginName.hashCode() % COLORS.length);
        canvas.drawColor(COLORS[key]);
        String text = TextUtils.isEmpty(name) ? "?" : name.substring(0, 1);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The text is half the image height, 45 px.
        paint.setTextSize(h / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the glyphs are centred on the vertical middle at 45.
        canvas.drawText(text, w / 2f, h / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return bitmap;
    }
}
