/*
 * Base activity that, on creation, picks up the application object and its signed-in user, then
 * gives screens a shared wait dialog, one-at-a-time sound playback and drawing helpers. Every play
 * call first stops whatever mPlayer or audioTrack is running. onDestroy closes the dialog and
 * releases both, so a subclass that overrides it must call super. Completions reach subclasses
 * through onCompletion and onAudioTrackCompletion, which do nothing here.
 */
package com.xy.zuoyebao.main;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.xy.zuoyebao.annex.Levenshtein;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Base of the module's screens: the signed-in user, toasts, a wait spinner, sound playback (URL, raw resource,
 * recorded PCM), keyboard hiding, input checks and the text/bitmap helpers that the question screens draw with.
 */
public class ParentActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {

	public DataApplication dataApp;
	public JSONObject user;
	public ParentActivity activity;
	/** Header labels that the ranking and result screens fill. */
	protected TextView schoolLab;
	protected TextView pointrecordLab;
	protected Context mContext;
	/** Font of the question texts. */
	public Typeface mtypeface = Typeface.DEFAULT;
	protected DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	/** The player of playSound; subclasses compare completions against it. */
	protected MediaPlayer mPlayer;
	/** Size that traced drawings and their model letters are scaled to before comparison. */
	protected int bitmapWidth = 100;
	protected int bitmapHeight = 100;
	/** Set while a recognition or network check is running, so that a second tap is ignored. */
	protected boolean isPinging = false;

	private Dialog waitDialog;
	private AudioTrack audioTrack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		mContext = this;
		dataApp = DataApplication.getInstance();
		if (dataApp != null) {
			// user stays null when the application instance is missing, so subclasses must check
			// it.
			user = dataApp.getUser_2();
		}
	}

	public void toast(String msg) {
		// players report their errors on their own threads
		runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
	}

	public void beginWait() {
		// There is one dialog per activity, created lazily and reused; the back key cannot cancel
		// it, so only endWait closes it.
		if (waitDialog == null) {
			waitDialog = new Dialog(this);
			waitDialog.setContentView(new ProgressBar(this));
			waitDialog.setCancelable(false);
		}
		// Calls do not nest: a second beginWait while the dialog is showing does nothing, and a
		// single endWait closes it. Showing is skipped while the activity finishes.
		if (!isFinishing() && !waitDialog.isShowing()) {
			waitDialog.show();
		}
	}

	public void endWait() {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
	}

	public boolean isWait() {
		return waitDialog != null && waitDialog.isShowing();
	}

	public void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && v != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	/** A mainland mobile number: 11 digits starting with 1. */
	public boolean isMobile(String phone) {
		return phone != null && Pattern.matches("^1[0-9]{10}$", phone);
	}

	/** A password of 6 to 20 letters and digits holding at least two of: lower case, upper case, digits. */
	public boolean isLetterDigit(String str) {
		// The lookaheads reject strings made only of digits, only of lower-case letters or only of
		// upper-case letters: "abc123" and "abcDEF" pass, while "abcdef" and "123456" fail.
		return str != null && Pattern.matches("^(?![0-9]+$)(?![a-z]+$)(?![A-Z]+$)[0-9A-Za-z]{6,20}$", str);
	}

	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
		// which gives 5.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int sp2px(Context context, float spValue) {
		return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	/** The number of letters and digits (Chinese characters included), punctuation and spaces left out. */
	public int lengthWithoutPunctuation(String s) {
		// Unicode punctuation, symbols and whitespace are removed before counting, so "Hi, 你好!"
		// counts 4.
		return s == null ? 0 : s.replaceAll("[\\p{P}\\p{S}\\s]", "").length();
	}

	/** Similarity 0..1 of two word sequences (edit distance over words). */
	public float levenshtein(String a, String b) {
		return Levenshtein.speechScore(a, b);
	}

	/** Plays a sound from a URL or a file path. */
	public void playSound(String url) {
		try {
			// Any earlier player or PCM track is stopped first, so only one sound plays at a time.
			pauseAllSounds();
			mPlayer = new MediaPlayer();
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mPlayer.setOnCompletionListener(this);
			mPlayer.setDataSource(url);
			// Playback starts once the asynchronous preparation ends. If setDataSource fails, the
			// error is only printed, and mPlayer stays set but unprepared.
			mPlayer.setOnPreparedListener(MediaPlayer::start);
			mPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Plays a raw resource (0 = none). */
	public void playSound(int rawId) {
		if (rawId == 0) {
			return;
		}
		pauseAllSounds();
		// create returns null when the resource cannot be played, which leaves mPlayer null and
		// nothing playing.
		mPlayer = MediaPlayer.create(this, rawId);
		if (mPlayer != null) {
			mPlayer.setOnCompletionListener(this);
			mPlayer.start();
		}
	}

	public void pauseAllSounds() {
		if (mPlayer != null) {
			// stop can throw on a player that never got prepared; the exception is printed, and
			// mPlayer is still cleared below.
			try {
				mPlayer.stop();
				mPlayer.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
			mPlayer = null;
		}
		if (audioTrack != null) {
			try {
				audioTrack.stop();
				audioTrack.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Clearing audioTrack is also the stop signal for a running playPcm loop, which
			// compares the field with its own track.
			audioTrack = null;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}

	/** Plays a recorded PCM file (16 kHz mono 16-bit), then calls onAudioTrackCompletion on the UI thread. */
	public void playPcm(final String pcmPath) {
		new Thread() {
			@Override
			public void run() {
				try (FileInputStream in = new FileInputStream(pcmPath)) {
					int min = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
					AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 16000, AudioFormat.CHANNEL_OUT_MONO,
							AudioFormat.ENCODING_PCM_16BIT, Math.max(min, 4096), AudioTrack.MODE_STREAM);
					audioTrack = track;
					track.play();
					byte[] buf = new byte[Math.max(min, 4096)];
					int n;
					// Writing stops at the end of the file, or as soon as audioTrack no longer
					// holds this track because pauseAllSounds or a newer playPcm replaced it.
					while ((n = in.read(buf)) > 0 && audioTrack == track) {
						track.write(buf, 0, n);
					}
					// Only the thread whose track is still current stops, releases and clears it.
					if (audioTrack == track) {
						track.stop();
						track.release();
						audioTrack = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The completion is posted in every case: after a normal end, after an
				// interruption and after an exception.
				new Handler(Looper.getMainLooper()).post(() -> onAudioTrackCompletion());
			}
		}.start();
	}

	/** Called when playPcm has played its file. */
	public void onAudioTrackCompletion() {
	}

	/** Called when a recording's progress ring is stopped; the work screens close the ring and show Next. */
	public void progressComplete() {
	}

	/** For the login screen's push messages; this module receives none. */
	public void registerMessageReceiver() {
	}

	/** The text drawn in color on a bitmapWidth × bitmapHeight bitmap, scaled to fill it (the model of a trace). */
	public Bitmap textAsBitmap(View view, String text, int color) {
		Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setTypeface(mtypeface);
		paint.setTextSize(bitmapHeight * 0.8f);
		float w = paint.measureText(text);
		if (w > bitmapWidth) {
			// Text wider than the bitmap is shrunk in proportion: at width 100, size 80 and a
			// measured 160 px, the size becomes 50.
			paint.setTextSize(paint.getTextSize() * bitmapWidth / w);
			w = paint.measureText(text);
		}
		Paint.FontMetrics fm = paint.getFontMetrics();
		// The baseline (height - ascent - descent) / 2 centres the glyphs vertically, because
		// ascent is negative.
		canvas.drawText(text, (bitmapWidth - w) / 2, (bitmapHeight - fm.ascent - fm.descent) / 2, paint);
		return bitmap;
	}

	/** The largest text size at which text fits in width pixels. */
	public float getMaxtTextsize(String text, int width) {
		Paint paint = new Paint();
		paint.setTypeface(mtypeface);
		float size = 100;
		paint.setTextSize(size);
		float w = paint.measureText(text == null ? "" : text);
		// Width grows linearly with text size, so one measurement at size 100 is enough: text 250
		// px wide at 100 and a width of 500 give 200. Empty text returns 100.
		return w <= 0 ? size : size * width / w;
	}

	/** The bitmaps at the given indexes laid side by side, scaled into one width × height bitmap. */
	public Bitmap connectImage(List<Bitmap> bitmaps, List<Integer> indexes, int width, int height) {
		int total = 0;
		for (Bitmap b : bitmaps) {
			total += b.getWidth();
		}
		Bitmap result = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawColor(Color.TRANSPARENT);
		// One scale maps the summed widths onto width: bitmaps 30 and 70 wide drawn into 200 give
		// a scale of 2.
		float scale = total == 0 ? 1 : (float) width / total;
		float x = 0;
		for (int i = 0; i < bitmaps.size(); i++) {
			Bitmap b = bitmaps.get(i);
			if (indexes.contains(i)) {
				// Each selected bitmap is stretched to the full height, and its width is scaled,
				// at least 1 px.
				canvas.drawBitmap(Bitmap.createScaledBitmap(b, Math.max(1, (int) (b.getWidth() * scale)), Math.max(1, height), true), x, 0, null);
			}
			// x advances for every bitmap, selected or not, so unselected ones leave a transparent
			// gap: with the sizes above and only the second selected, it is drawn 140 wide at x
			// 60.
			x += b.getWidth() * scale;
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before super.onDestroy so that it does not outlive the window,
		// and the players are released so that no sound continues after the screen is gone.
		endWait();
		pauseAllSounds();
		super.onDestroy();
	}
}
