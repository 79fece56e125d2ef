/*
 * Stand-in for BGAPhotoPicker's BGAPhotoPickerUtil (not served): shows a toast. Only the called members.
 */
package cn.bingoogolapple.photopicker.util;

import android.app.Application;
import android.widget.Toast;

public class BGAPhotoPickerUtil {

    static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static void show(int resId) {
        Application a = app();
        if (a != null) {
            Toast.makeText(a, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(CharSequence text) {
        Application a = app();
        if (a != null) {
            Toast.makeText(a, text, Toast.LENGTH_SHORT).show();
        }
    }
}
