// Stand-in for the picture library the classroom uses (net.soulwolf picturelib, not served): a screen shot's result.
package net.soulwolf.image.picturelib.listener;

import android.graphics.Bitmap;

public interface OnShotListener {
    void onSuccess(Bitmap bitmap);

    void onFailed();
}
