// Stand-in for the picture library the classroom uses (net.soulwolf picturelib, a modified fork; not served). It does
// the work with the platform: a photo through the camera app (ACTION_IMAGE_CAPTURE into a cache file) or a picture
// from the gallery (ACTION_GET_CONTENT, copied into the cache); the activity hands the result back through
// onProcessResult. "Clip" and cropImageFile keep the whole picture (a JPEG copy: no crop screen is rebuilt), the
// orientation hint is kept, and screenShot draws a view into a bitmap and saves it to the album (MediaStore).
package net.soulwolf.image.picturelib;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import net.soulwolf.image.picturelib.exception.CameraOpenException;
import net.soulwolf.image.picturelib.listener.OnPicturePickListener;
import net.soulwolf.image.picturelib.listener.OnShotListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class PictureProcess {
    public static final int REQUEST_CAMERA = 1105;
    public static final int REQUEST_GALLERY = 1106;

    private final Activity activity;
    private PictureFrom from = PictureFrom.GALLERY;
    private boolean clip;
    private int maxPictureCount = 1;
    private int orientation;
    private OnPicturePickListener listener;
    private File cameraFile;

    public PictureProcess(Activity activity) {
        this.activity = activity;
    }

    public void setPictureFrom(PictureFrom from) {
        this.from = from;
    }

    public void setClip(boolean clip) {
        this.clip = clip;
    }

    public void setMaxPictureCount(int count) {
        maxPictureCount = count;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void execute(OnPicturePickListener listener) {
        this.listener = listener;
        if (from == PictureFrom.CAMERA) {
            cameraFile = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                listener.onError(new CameraOpenException("no camera app"));
                return;
            }
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxPictureCount > 1);
            activity.startActivityForResult(intent, REQUEST_GALLERY);
        }
    }

    public void onProcessResult(int requestCode, int resultCode, Intent data) {
        if (listener == null || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY)) return;
        if (resultCode != Activity.RESULT_OK) return;
        try {
            File picked;
            if (requestCode == REQUEST_CAMERA) {
                picked = cameraFile;
            } else {
                picked = new File(activity.getCacheDir(), "gallery_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(picked)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            }
            listener.onSuccess(Collections.singletonList(picked.getAbsolutePath()));
        } catch (Exception e) {
            listener.onError(e);
        }
    }

    /** The picture as a JPEG in the cache, whole. */
    public void cropImageFile(File file, OnPicturePickListener listener) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            listener.onError(new IllegalArgumentException("not a picture: " + file));
            return;
        }
        File out = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, os);
            listener.onSuccess(Collections.singletonList(out.getAbsolutePath()));
        } catch (Exception e) {
            listener.onError(e);
        }
    }

    /** Draws the view and saves it to the album. */
    public void screenShot(View view, MediaProjection projection, OnShotListener listener) {
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            listener.onFailed();
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "class_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream os = activity.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            listener.onSuccess(bitmap);
        } catch (Exception e) {
            listener.onFailed();
        }
    }

    public void shutdown() {
        listener = null;
    }
}
