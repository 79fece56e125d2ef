/*
 * Each start runs one capture. The service goes to the foreground first, turns the granted result
 * into a MediaProjection, mirrors the screen into an ImageReader through a virtual display, and
 * writes the first frame it gets to a PNG. A missing projection, a null frame or a save error
 * still ends in sendShot without a path, so the classroom hears back on failure as well as on
 * success. The reader and the display are kept in fields so both the frame callback and onDestroy
 * can release them.
 */
package com.briretix.plasoliveclassandroidsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.briretix.plogger.upime.UpimeLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

/**
 * The foreground service that screen capture needs (type mediaProjection): it takes the projection that the user
 * granted (extras resultCode, data), keeps it in BaseUpimeActivity.mMediaProjection, captures one frame of the
 * screen to a PNG and broadcasts SCREEN_INTENT with its path (SHOT_PATH) to the classroom.
 */
public class ScreenShotService extends Service {
    private static final String TAG = "ScreenShotService";
    private static final String CHANNEL_ID = "upime_screenshot";
    private static final int NOTIFICATION_ID = 1609;

    private VirtualDisplay virtualDisplay;
    private ImageReader imageReader;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so the service is only used through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service must be in the foreground before getMediaProjection is called, and a started
        // foreground service must call startForeground promptly.
        startInForeground();
        if (intent == null) {
            // A null intent carries no grant, so nothing is captured or broadcast.
            return START_NOT_STICKY;
        }
        // 0 is the fallback when resultCode is missing; getMediaProjection is only tried when a
        // data intent is present.
        int resultCode = intent.getIntExtra("resultCode", 0);
        Intent data = intent.getParcelableExtra("data");
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        MediaProjection projection = manager == null || data == null ? null : manager.getMediaProjection(resultCode, data);
        // The projection is stored even when null, so a failed grant clears any projection left
        // over from an earlier start.
        BaseUpimeActivity.mMediaProjection = projection;
        if (projection == null) {
            UpimeLog.e(TAG, "no media projection");
            sendShot(null);
            return START_NOT_STICKY;
        }
        capture(projection);
        // With NOT_STICKY a killed service is not restarted, and a restart would have no grant to
        // reuse anyway.
        return START_NOT_STICKY;
    }

    private void startInForeground() {
        Notification.Builder builder;
        // Notification channels exist from API 26 on; creating a channel that already exists
        // changes nothing, so every start can call this.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Screen shot", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder.setSmallIcon(android.R.drawable.ic_menu_camera)
                .setContentTitle("Screen shot").build();
        // From API 29 on the foreground type must be given, and a projection needs the
        // mediaProjection type.
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    private void capture(MediaProjection projection) {
        // The capture uses the full display size and density, so a 1080 by 2340 screen gives a
        // 1080 by 2340 PNG.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // maxImages is 1 because only one frame is needed, and acquireLatestImage drops any older
        // ones.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
        // The listener runs on the main looper; the first frame releases the display and the
        // reader, so each start yields at most one shot.
        imageReader.setOnImageAvailableListener(reader -> {
            String path = null;
            // try-with-resources closes the Image even when saving throws.
            try (Image image = reader.acquireLatestImage()) {
                if (image != null) {
                    path = save(image, width, height);
                }
            } catch (Exception e) {
                UpimeLog.e(TAG, "capture failed: " + e);
            }
            // Release happens after the frame is read and before the broadcast, whether or not
            // saving worked.
            release();
            sendShot(path);
        }, new Handler(Looper.getMainLooper()));
        // Creating the display starts frames flowing into the reader's surface; the listener was
        // attached first so the first frame is caught.
        virtualDisplay = projection.createVirtualDisplay("upime_screenshot", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);
    }

    private String save(Image image, int width, int height) throws Exception {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        // A row can be wider than width pixels; with width 1080, pixel stride 4 and row stride
        // 4352, the padding is 32 bytes, which is 8 extra pixels.
        int rowPadding = plane.getRowStride() - plane.getPixelStride() * width;
        // The bitmap is as wide as a padded row so copyPixelsFromBuffer lines up row by row; the
        // next step crops it back to width.
        Bitmap padded = Bitmap.createBitmap(width + rowPadding / plane.getPixelStride(), height, Bitmap.Config.ARGB_8888);
        padded.copyPixelsFromBuffer(buffer);
        Bitmap bitmap = Bitmap.createBitmap(padded, 0, 0, width, height);
        // Uses app-specific external storage when it exists and internal files otherwise; neither
        // one needs a storage permission.
        File dir = new File(getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir(), "shot");
        dir.mkdirs();
        // Millisecond timestamps keep the names of successive shots apart.
        File file = new File(dir, "shot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private void sendShot(String path) {
        // setPackage limits the broadcast to receivers inside this app.
        Intent shot = new Intent(BaseUpimeActivity.SCREEN_INTENT).setPackage(getPackageName());
        if (path != null) {
            shot.putExtra(BaseUpimeActivity.SHOT_PATH, path);
        }
        sendBroadcast(shot);
    }

    private void release() {
        // Each field is null-checked and then set to null, so running release from both the frame
        // callback and onDestroy does no double release.
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
