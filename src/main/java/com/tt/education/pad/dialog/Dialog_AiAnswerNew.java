package com.tt.education.pad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.tt.education.pad.R;

import java.io.File;

/**
 * Records the pupil's spoken answer while it is open. "Send" stops the recording and hands the
 * file's path to OnSignOut; "cancel" drops it and answers nothing.
 */
public class Dialog_AiAnswerNew extends Dialog {

    public interface OnSignOut {
        void onClick(String path);
    }

    private final OnSignOut onSignOut;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public Dialog_AiAnswerNew(Context context, OnSignOut onSignOut) {
        super(context, R.style.no_border_dialog);
        this.onSignOut = onSignOut;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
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
        file = new File(dir, "answer_" + System.currentTimeMillis() + ".m4a");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            e.printStackTrace();
            recorder = null;
        }
    }

    private boolean stop() {
        if (recorder == null) {
            return false;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any audio was taken
            file.delete();
            return false;
        } finally {
            recorder.release();
            recorder = null;
        }
        return SystemClock.elapsedRealtime() - startTime > 0;
    }

    private void answer(View v) {
        boolean recorded = stop();
        dismiss();
        if (v.getId() == R.id.btn_ok) {
            if (recorded) {
                onSignOut.onClick(file.getAbsolutePath());
            } else {
                com.tt.education.pad.utils.Tools.toast("录音失败，请重试");
            }
        } else if (file != null) {
            file.delete();
        }
    }
}
