/*
 * Base activity for the module's screens. It gives them the app's stored user, shared image
 * options, a loading dialog, input checks, tracing-template bitmaps and one shared audio slot.
 * Every play call first runs closeMyAudio, so at most one MediaPlayer or AudioTrack is live at a
 * time. URL playback prepares asynchronously and marks nowPlayqib selected on start; a main-thread
 * runnable then polls every 200 ms to move nowPlaySeekBar and nowPlaySeekBarTime until playback
 * stops. Subclasses set the nowPlay views before playing and override the empty onCompletion,
 * onAudioTrackCompletion and progressComplete hooks to react to endings.
 */
package com.xy.basics.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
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
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.xy.basics.annex.Levenshtein;
import com.xy.basics.loadingutils.StatusManager;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Base of the module's screens: the module Application and its stored user, image options, the
 * loading dialog, toasts, keyboard, input checks, and one audio player (URL, raw resource or PCM
 * file) that drives the current question's play button, seek bar and time label.
 */
public class ParentJichuActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {
    /**
     * Stays null when getInstance gives null, and user is then left null too, so subclasses must
     * check both.
     */
    public DataApplicationJichu dataApp;
    public JSONObject user;
    public DisplayImageOptions options;
    /**
     * Used both to draw (textAsBitmap) and to measure (getMaxtTextsize); the fit size only holds
     * because the two use the same font.
     */
    public Typeface workmtypeface = Typeface.DEFAULT;
    /**
     * The views the current sound drives. Each may be null and is then skipped. They are read when
     * events fire, not when play starts, so reassigning them mid-play redirects the updates.
     */
    public ImageView nowPlayqib;
    public SeekBar nowPlaySeekBar;
    public TextView nowPlaySeekBarTime;
    /** The work screens' question font; the size of the last tracing template (textAsBitmap). */
    public Typeface mtypeface = Typeface.DEFAULT;
    public int bitmapWidth = 120;
    public int bitmapHeight = 120;
    /** True while a recording is being recognised. */
    public boolean isPinging;
    /** The player of the last sound started; its completion reaches onCompletion. */
    public MediaPlayer mPlayer;

    /**
     * One loading dialog shared by beginWait, endWait and isWait; onDestroy also calls
     * showComplete.
     */
    private final StatusManager statusManager = new StatusManager();
    /**
     * Bound to the main looper, so the progress runnable always touches the views on the UI
     * thread.
     */
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    /**
     * The handle closeMyAudio releases and nulls; mPlayer is not cleared there and keeps referring
     * to the released player.
     */
    private MediaPlayer mediaPlayer;
    /**
     * playPcm's thread compares this field with its own track on every write, so replacing or
     * nulling it ends that thread's loop.
     */
    private AudioTrack audioTrack;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            // Reads the field once so every step below uses the same player even if the field is
            // cleared meanwhile.
            MediaPlayer mp = mediaPlayer;
            if (mp == null) {
                return;
            }
            try {
                // getDuration is not positive when the length is unknown; the bar is then left
                // alone while the time label still updates.
                if (nowPlaySeekBar != null && mp.getDuration() > 0) {
                    nowPlaySeekBar.setMax(mp.getDuration());
                    nowPlaySeekBar.setProgress(mp.getCurrentPosition());
                }
                if (nowPlaySeekBarTime != null) {
                    // Whole seconds as mm:ss, e.g. position 75300 ms gives s = 75, shown as
                    // "01:15".
                    int s = mp.getCurrentPosition() / 1000;
                    nowPlaySeekBarTime.setText(String.format("%02d:%02d", s / 60, s % 60));
                }
                // Reschedules itself only while playing, so a pause or the end stops the loop;
                // only the prepared listener in playSoundImp starts it again.
                if (mp.isPlaying()) {
                    progressHandler.postDelayed(this, 200);
                }
            } catch (IllegalStateException ignored) {
                // released meanwhile
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataApp = DataApplicationJichu.getInstance();
        if (dataApp != null) {
            user = dataApp.getUser_2();
        }
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    @Override
    protected void onDestroy() {
        // Releases audio and removes the pending progress runnable before the activity goes, so no
        // callback reaches a destroyed screen.
        closeMyAudio();
        statusManager.showComplete();
        super.onDestroy();
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void beginWait() {
        statusManager.showLoading(this);
    }

    public void endWait() {
        statusManager.showComplete();
    }

    public boolean isWait() {
        return statusManager.isShowing();
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view is ignored; any view attached to the window supplies the token.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** An 11-digit mainland mobile number. */
    public boolean isMobile(String phone) {
        // "13812345678" matches; "12812345678" fails on the second digit, and 10 or 12 digits fail
        // on length.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /** Letters and digits only, with at least one of each. */
    public boolean isLetterDigit(String s) {
        // The two lookaheads demand a letter and a digit somewhere: "abc123" passes, "abcdef" and
        // "abc_12" fail, and the empty string fails because + needs one character.
        return s != null && Pattern.matches("^(?=.*[a-zA-Z])(?=.*\\d)[a-zA-Z\\d]+$", s);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // giving 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Count of the characters that are not punctuation. */
    public int lengthWithoutPunctuation(String text) {
        // Strips Unicode punctuation (\p{P}) and symbols (\p{S}), so "你好，world!" counts 7; the
        // count is in UTF-16 units.
        return text == null ? 0 : text.replaceAll("[\\p{P}\\p{S}]", "").length();
    }

    /** Similarity 0..1 of two sentences, word by word. */
    public float levenshtein(String a, String b) {
        return Levenshtein.speechScore(a, b);
    }

    /** Plays a sound from a URL or file path, driving the current play button and seek bar. */
    public void playSound(String url) {
        // Only forwards, so overriding playSoundImp changes every URL playback.
        playSoundImp(url);
    }

    public void playSoundImp(String url) {
        // Releases the previous player or track and stops the progress loop before the new player
        // exists.
        closeMyAudio();
        try {
            final MediaPlayer mp = new MediaPlayer();
            // Both handles point at the new player before preparation, so a close during preparing
            // releases it.
            mediaPlayer = mp;
            mPlayer = mp;
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // If this throws, the catch below only logs; the unprepared player stays in
            // mediaPlayer until the next closeMyAudio.
            mp.setDataSource(url);
            // Playback begins only once prepared; the button is selected and the progress loop
            // starts at that moment, not when play is asked.
            mp.setOnPreparedListener(p -> {
                p.start();
                if (nowPlayqib != null) {
                    nowPlayqib.setSelected(true);
                }
                progressHandler.post(progress);
            });
            // Sets the bar to its max because the last 200 ms poll may have stopped short of the
            // end. This lambda replaces the activity as listener, so it calls onCompletion itself.
            mp.setOnCompletionListener(p -> {
                if (nowPlayqib != null) {
                    nowPlayqib.setSelected(false);
                }
                if (nowPlaySeekBar != null) {
                    nowPlaySeekBar.setProgress(nowPlaySeekBar.getMax());
                }
                onCompletion(p);
            });
            mp.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Plays a raw resource. */
    public void playSound(int rawId) {
        closeMyAudio();
        // Closing happens before the check, so playSound(0) simply stops whatever was playing.
        if (rawId == 0) {
            return;
        }
        try {
            // create prepares synchronously and gives null on failure, leaving both handles null.
            // This path never touches nowPlayqib or the progress loop; the end goes straight to
            // this.onCompletion.
            mediaPlayer = MediaPlayer.create(this, rawId);
            mPlayer = mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pauseAllSounds() {
        try {
            // Pauses without releasing and leaves the seek bar where it is; the progress loop ends
            // on its next tick because isPlaying is then false.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            if (audioTrack != null) {
                audioTrack.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (nowPlayqib != null) {
            nowPlayqib.setSelected(false);
        }
    }

    /** Stops and releases whatever plays. */
    public void closeMyAudio() {
        // Removed first so no pending tick runs against a player about to be released.
        progressHandler.removeCallbacks(progress);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception ignored) {
                // already released
            }
            mediaPlayer = null;
        }
        if (audioTrack != null) {
            try {
                audioTrack.stop();
                audioTrack.release();
            } catch (Exception ignored) {
                // already released
            }
            // Nulling this makes a running playPcm thread leave its loop and skip
            // onAudioTrackCompletion.
            audioTrack = null;
        }
    }

    /** Plays a recorded PCM file (16 kHz, mono, 16 bit). */
    public void playPcm(final String path) {
        closeMyAudio();
        // If getMinBufferSize reports an error as a negative value, Math.max falls back to 4096
        // bytes.
        final int min = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        final AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 16000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(min, 4096), AudioTrack.MODE_STREAM);
        audioTrack = track;
        // File reads and the blocking stream writes run off the UI thread.
        new Thread(() -> {
            try (FileInputStream in = new FileInputStream(path)) {
                byte[] buf = new byte[Math.max(min, 4096)];
                track.play();
                int n;
                // Ends at end of file, or as soon as another play or close has replaced
                // audioTrack.
                while ((n = in.read(buf)) > 0 && audioTrack == track) {
                    track.write(buf, 0, n);
                }
                // The completion hook is posted to the UI thread only if this track is still
                // current. The track is not released here; it stays in audioTrack until the next
                // closeMyAudio.
                if (audioTrack == track) {
                    runOnUiThread(this::onAudioTrackCompletion);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /** A sound played by this screen came to its end. */
    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    /** A PCM recording played by playPcm came to its end. */
    public void onAudioTrackCompletion() {
    }

    /** The recording's progress circle came full. */
    public void progressComplete() {
    }

    /** The text drawn black-on-transparent at the view's size (a tracing template). */
    public Bitmap textAsBitmap(View view, String text, int color) {
        // Falls back to 600 × 200 when there is no view or it is not laid out yet and reports a
        // size of 0.
        int w = view != null && view.getWidth() > 0 ? view.getWidth() : 600;
        int h = view != null && view.getHeight() > 0 ? view.getHeight() : 200;
        // a drawing is scaled to this template's size before the two are compared
        bitmapWidth = w;
        bitmapHeight = h;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTypeface(workmtypeface);
        // The text is capped at 80 % of the height and at the width-fit size, e.g. h = 200 caps it
        // at 160.
        paint.setTextSize(Math.min(h * 0.8f, getMaxtTextsize(text, w)));
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // CENTER alignment centres x. Dropping the baseline by half the glyph bounds' height
        // centres the glyphs vertically, e.g. h = 200 and bounds height 100 put the baseline at
        // 150.
        canvas.drawText(text, w / 2f, h / 2f + bounds.height() / 2f, paint);
        return bitmap;
    }

    /** The largest text size at which the text fits the width. */
    public float getMaxtTextsize(String text, int width) {
        Paint paint = new Paint();
        paint.setTypeface(workmtypeface);
        float size = 200;
        paint.setTextSize(size);
        // Steps down by 2 from 200 until the text fits; it never goes below 8, which is returned
        // even if the text is still too wide. A null text measures as empty, giving 200.
        while (size > 8 && paint.measureText(text == null ? "" : text) > width) {
            size -= 2;
            paint.setTextSize(size);
        }
        return size;
    }

    /** The two images drawn one over the other at the given size. */
    public Bitmap connectImage(Bitmap first, Bitmap second, int width, int height) {
        // createBitmap rejects a zero size, hence the floor of 1; the target rectangle still uses
        // the raw width and height.
        Bitmap out = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.TRANSPARENT);
        Rect dst = new Rect(0, 0, width, height);
        if (first != null) {
            // A null source rectangle stretches the whole bitmap into the full target, and the
            // second image is painted over the first.
            canvas.drawBitmap(first, null, dst, null);
        }
        if (second != null) {
            canvas.drawBitmap(second, null, dst, null);
        }
        return out;
    }

    /**
     * The slices laid side by side in their order, drawn at the given size; only the slices whose
     * index is listed are drawn, the others leave their place empty.
     */
    public Bitmap connectImage(List<Bitmap> slices, List<Integer> shown, int width, int height) {
        // The slices' combined natural width, which the target width is shared out by.
        int total = 0;
        for (Bitmap b : slices) {
            total += b.getWidth();
        }
        Bitmap out = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        float x = 0;
        // Widths 100, 200 and 100 (total 400) into width 800 give scale 2, so slice 1 spans x 200
        // to 600.
        float scale = total > 0 ? width * 1f / total : 1f;
        for (int i = 0; i < slices.size(); i++) {
            Bitmap b = slices.get(i);
            float w = b.getWidth() * scale;
            // contains boxes i to an Integer, so this tests list membership, not position. A
            // hidden slice still advances x, leaving its gap empty.
            if (shown.contains(i)) {
                // RectF keeps fractional edges, so rounding does not build up across slices.
                canvas.drawBitmap(b, null, new android.graphics.RectF(x, 0, x + w, height), null);
            }
            x += w;
        }
        return out;
    }
}
