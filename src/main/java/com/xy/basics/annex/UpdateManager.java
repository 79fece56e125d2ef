/*
 * Downloads an app package to a file and launches the system installer for it, reporting through
 * UpdateCallback. The constructor reads the version, url and size from the JSON object. tuUpdate
 * and downloadPackage work on their own threads, and every result reaches the callback through
 * updateHandler. update needs a completed download, because it opens whatever file is at the save
 * path.
 */
package com.xy.basics.annex;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 软件版本更新类
 */
public class UpdateManager {
	private Context ctx;
	private UpdateCallback callback;

	// 记录进度条数量
	private int progress;
	// 是否取消更新
	private Boolean canceled;

	private final String saveName;
	private String savefolder = "/sdcard/";

	private String curVersion;
	private int curVersionCode;
	private String newVersion;
	private String downUrl;
	private String updateInfo;

	private Boolean hasNewVersion;

	private int length = 0;

	private static final int UPDATE_CHECKCOMPLETED = 1;
	private static final int UPDATE_DOWNLOADING = 2;
	private static final int UPDATE_DOWNLOAD_ERROR = 3;
	private static final int UPDATE_DOWNLOAD_COMPLETED = 4;
	private static final int UPDATE_DOWNLOAD_CANCELED = 5;
	/**
	 * The no-argument constructor binds the handler to the Looper of the thread that builds the
	 * UpdateManager. That thread needs a Looper, and every callback method runs on it.
	 */
	Handler updateHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_CHECKCOMPLETED:
				callback.checkUpdateCompleted(hasNewVersion, newVersion);
				break;
			case UPDATE_DOWNLOADING:
				callback.downloadProgressChanged(progress, length);
				break;
			case UPDATE_DOWNLOAD_ERROR:
				callback.downloadCompleted(false, msg.obj.toString());
				break;
			case UPDATE_DOWNLOAD_COMPLETED:
				callback.downloadCompleted(true, "");
				break;
			case UPDATE_DOWNLOAD_CANCELED:
				callback.downloadCanceled();
				break;
			}
		}

	};

	// 构造
	public UpdateManager(Context context, JSONObject obj, String _saveName,
			UpdateCallback callback) {
		ctx = context;
		this.callback = callback;
		canceled = false;
		try {
			newVersion = obj.getString("version");
			downUrl = obj.getString("url");
			// Size is stored in thousands of bytes to match progress, so a size of 2,500,000 gives
			// 2500. If a field is missing, the exception is only printed and the fields after it
			// stay unset.
			length = obj.getInt("size") / 1000;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		saveName = _saveName;
		getCurVersion();
	}

	private void getCurVersion() {
		try {
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(), 0);
			curVersion = pi.versionName;
			curVersionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("update", e.getMessage());
			// Fallback values used when the package manager cannot find this app.
			curVersion = "1.0.0";
			curVersionCode = 100;
		}
	}

	public void tuUpdate() {
		hasNewVersion = false;
		// The thread sets hasNewVersion to true and posts UPDATE_CHECKCOMPLETED. The handler then
		// passes the constructor's newVersion to checkUpdateCompleted.
		new Thread() {
			@Override
			public void run() {
				updateInfo = "";
				hasNewVersion = true;
				updateHandler.sendEmptyMessage(UPDATE_CHECKCOMPLETED);
			}
		}.start();

	}

	public void update() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		File file = new File(savefolder, saveName);
		// The package MIME type makes the intent open the installer. The file path comes from
		// savefolder and saveName, the same path downloadPackage writes to.
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		ctx.startActivity(intent);
	}

	public void downloadPackage() {
		new Thread() {
			@Override
			public void run() {
				try {
					URL url = new URL(downUrl);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.connect();
					InputStream is = conn.getInputStream();

					File file = new File(savefolder, saveName);

					if (file.exists()) {
						file.delete();
					}

					FileOutputStream fos = new FileOutputStream(file);

					int count = 0;
					byte[] buf = new byte[512];

					// Each 512-byte read posts a progress message with progress = count / 1000.
					// For example, 1,000,000 bytes read reports 1000 of a length of 2500. A read
					// of zero or less posts UPDATE_DOWNLOAD_COMPLETED and leaves the loop.
					do {
						int numread = is.read(buf);
						count += numread;
						progress = count / 1000;
						updateHandler.sendMessage(updateHandler
								.obtainMessage(UPDATE_DOWNLOADING));
						if (numread <= 0) {
							updateHandler
									.sendEmptyMessage(UPDATE_DOWNLOAD_COMPLETED);
							break;
						}
						fos.write(buf, 0, numread);
					} while (!canceled);
					// canceled is checked only after each write, so cancelDownload takes effect at
					// the next chunk and the partial file stays on disk.
					if (canceled) {
						updateHandler
								.sendEmptyMessage(UPDATE_DOWNLOAD_CANCELED);
					}
					fos.close();
					is.close();
				} catch (MalformedURLException e) {
					e.printStackTrace();
					// The exception message travels in msg.obj and becomes errorMsg in
					// downloadCompleted(false, ...).
					updateHandler.sendMessage(updateHandler.obtainMessage(
							UPDATE_DOWNLOAD_ERROR, e.getMessage()));
				} catch (IOException e) {
					e.printStackTrace();
					updateHandler.sendMessage(updateHandler.obtainMessage(
							UPDATE_DOWNLOAD_ERROR, e.getMessage()));
				}

			}
		}.start();
	}

	public void cancelDownload() {
		canceled = true;
	}

	public interface UpdateCallback {
		public void checkUpdateCompleted(Boolean hasUpdate,
				CharSequence updateInfo);

		public void downloadProgressChanged(int progress, int total);

		public void downloadCompleted(Boolean sucess, CharSequence errorMsg);

		public void downloadCanceled();
	}

}
