/*
 * Captures microphone audio while the dialog is up and turns it into a WAV file that either
 * reaches the caller or is deleted. onCreate starts a thread that copies raw PCM into an in-memory
 * buffer. stop() ends that loop, releases the AudioRecord and writes header plus samples to the
 * file chosen in start(). Both buttons go through answer(), which always stops before dismissing.
 * A non-null recorder means a recording is still live, and onDetachedFromWindow relies on that.
 */
package com.tt.education.pad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tt.education.pad.R;
import com.xy.basics.workjichu.PcmToWavUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the pupil's spoken answer while it is open. "Send" stops the recording and hands the
 * file's path to OnSignOut; "cancel" drops it and answers nothing.
 */
public class Dialog_AiAnswerNew extends Dialog {

    public interface OnSignOut {
        void onClick(String path);
    }

    private final OnSignOut onSignOut;
    private static final int RATE = 16000;
    private AudioRecord recorder;
    private Thread thread;
    /**
     * Set on the UI thread and read by the capture loop, so it is volatile to make the loop see
     * false promptly.
     */
    private volatile boolean recording;
    private final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
    private File file;

    public Dialog_AiAnswerNew(Context context, OnSignOut onSignOut) {
        super(context, R.style.no_border_dialog);
        this.onSignOut = onSignOut;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // Back presses and outside taps cannot close the dialog, so only a button or detachment
        // ends the recording.
        setCancelable(false);
        ((TextView) findViewById(R.id.txt_title)).setText("正在录音");
        ((TextView) findViewById(R.id.txt_info)).setText("请说出你的回答，说完后点击“发送”");
        ((TextView) findViewById(R.id.btn_ok)).setText("发送");
        ((TextView) findViewById(R.id.btn_no)).setText("取消");
        findViewById(R.id.btn_ok).setOnClickListener(this::answer);
        findViewById(R.id.btn_no).setOnClickListener(this::answer);
        start();
    }

    private void start() {
        File dir = new File(getContext().getExternalFilesDir(null), "aiAnswer");
        dir.mkdirs();
        file = new File(dir, "answer_" + System.currentTimeMillis() + ".wav");
        try {
            // The buffer is at least RATE / 5 = 3200 bytes, which is 1600 16-bit samples or 100 ms
            // of mono audio. The max also covers a negative error code from getMinBufferSize. If
            // this call or startRecording throws, recorder stays null and stop() later returns
            // false.
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), RATE / 5));
            recorder.startRecording();
        } catch (Exception e) {
            e.printStackTrace();
            recorder = null;
            return;
        }
        recording = true;
        final AudioRecord rec = recorder;
        thread = new Thread(() -> {
            // Reads 640 bytes at a time, which is 320 samples or 20 ms at 16 kHz. The loop ends
            // when recording turns false or read returns 0 or a negative error.
            byte[] buf = new byte[RATE / 25];
            int n;
            while (recording && (n = rec.read(buf, 0, buf.length)) > 0) {
                pcm.write(buf, 0, n);
            }
        });
        thread.start();
    }

    /** Stops the microphone and writes what it heard as a 16 kHz 16-bit mono WAV file. */
    private boolean stop() {
        if (recorder == null) {
            return false;
        }
        recording = false;
        try {
            // join waits for the loop's last read to finish, so every captured byte is in pcm
            // before toByteArray.
            thread.join();
            recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            recorder.release();
            // With recorder nulled, a second stop() returns false at once. This is why
            // onDetachedFromWindow skips a recording that answer() already handled.
            recorder = null;
        }
        byte[] data = pcm.toByteArray();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The header is built from the sample byte count and written first, so the file is
            // valid only once both writes succeed.
            out.write(PcmToWavUtil.header(data.length));
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (recorder != null) {
            stop();
            // Detachment without a button press throws the recording away: stop() writes the file,
            // and then it is deleted.
            file.delete();
        }
    }

    private void answer(View v) {
        // Stops before dismiss, so recorder is already null when the dialog detaches and the file
        // is kept for the callback.
        boolean recorded = stop();
        dismiss();
        if (v.getId() == R.id.btn_ok) {
            if (recorded) {
                // From here the caller owns the file; this dialog never deletes it after a
                // successful send.
                onSignOut.onClick(file.getAbsolutePath());
            } else {
                com.tt.education.pad.utils.Tools.toast("录音失败，请重试");
            }
        } else if (file != null) {
            file.delete();
        }
    }
}
