/*
 * Runs an external command on a background thread and reports its exit code to an OnTaskListener
 * on the UI thread.
 */
package com.xy.basics.annex;

import android.os.AsyncTask;
import android.util.Log;

public class PingTask extends AsyncTask<String, Void, String> {
	private OnTaskListener mListener = null;

	public PingTask(OnTaskListener listener) {
		mListener = listener;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected String doInBackground(String... params) {
		Runtime runtime = Runtime.getRuntime();

		try {

			Process ipProcess = runtime.exec("");
			int exitValue = ipProcess.waitFor();

			Log.i("******", "Process:" + exitValue);

			return String.valueOf(exitValue);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "-1";
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		// Exit code 0 means success. Any other code, including the -1 returned when exec or
		// waitFor throws, calls onFailed.
		if (result.equals("0")) {
			mListener.onSuccess();
		} else {
			mListener.onFailed();
		}

	}

}
