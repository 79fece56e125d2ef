/*
 * Stand-in for BGAPhotoPicker's BGAPhotoHelper (not served): the system gallery, camera and crop intents
 * and the files they write to (in the given folder; the camera's through the app's FileProvider
 * "<package>.fileprovider" where one is declared). Only the called members.
 */
package cn.bingoogolapple.photopicker.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

public class BGAPhotoHelper {
    private final File mCameraFileDir;
    private String mCameraFilePath;
    private String mCropFilePath;

    public BGAPhotoHelper(File cameraFileDir) {
        mCameraFileDir = cameraFileDir;
        if (cameraFileDir != null && !cameraFileDir.exists()) {
            cameraFileDir.mkdirs();
        }
    }

    public Intent getChooseSystemGalleryIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
    }

    public Intent getTakePhotoIntent() throws IOException {
        File file = new File(mCameraFileDir, "camera_" + System.currentTimeMillis() + ".jpg");
        mCameraFilePath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public Intent getCropIntent(String inputFilePath, int width, int height) {
        File out = new File(mCameraFileDir, "crop_" + System.currentTimeMillis() + ".jpg");
        mCropFilePath = out.getAbsolutePath();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uriOf(new File(inputFilePath)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    private static Uri uriOf(File file) {
        Context c = BGAPhotoPickerUtil.app();
        if (c != null) {
            try {
                return (Uri) Class.forName("androidx.core.content.FileProvider")
                        .getMethod("getUriForFile", Context.class, String.class, File.class)
                        .invoke(null, c, c.getPackageName() + ".fileprovider", file);
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // no provider for this file: a file URI
            }
        }
        return Uri.fromFile(file);
    }

    public String getCameraFilePath() {
        return mCameraFilePath;
    }

    public String getCropFilePath() {
        return mCropFilePath;
    }

    public void deleteCameraFile() {
        delete(mCameraFilePath);
        mCameraFilePath = null;
    }

    public void deleteCropFile() {
        delete(mCropFilePath);
        mCropFilePath = null;
    }

    private static void delete(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /** The file behind a gallery URI: its path column, or the URI's own path. */
    public static String getFilePathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context c = BGAPhotoPickerUtil.app();
        if (c != null) {
            try (Cursor cursor = c.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException ignored) {
                // not a media URI
            }
        }
        return uri.getPath();
    }

    public static void onSaveInstanceState(BGAPhotoHelper helper, Bundle out) {
        if (helper != null && out != null) {
            out.putString("bga_camera_path", helper.mCameraFilePath);
            out.putString("bga_crop_path", helper.mCropFilePath);
        }
    }

    public static void onRestoreInstanceState(BGAPhotoHelper helper, Bundle in) {
        if (helper != null && in != null) {
            helper.mCameraFilePath = in.getString("bga_camera_path");
            helper.mCropFilePath = in.getString("bga_crop_path");
        }
    }
}
