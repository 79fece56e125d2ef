/*
 * Stand-in for the cloud speech-scoring engine (com.stkouyu SkEgnManager): not the vendor's SDK and no speech
 * recognition. It records the microphone (16 kHz mono PCM) into a WAV file, and on stopRecord scores that
 * recording by what it can measure in the signal: how much of the expected speech time (by the words of the
 * reference text) holds voice (integrity), how few pauses break it (fluency), how steady its loudness is
 * (rhythm), how clearly it stands above the background (pronunciation). Silence scores 0 everywhere. The
 * result JSON has the fields that the app reads: result.{overall, pronunciation, integrity, fluency, rhythm,
 * stress, words[].phonemes[].pronunciation}. Callbacks arrive on the main thread.
 */
package com.stkouyu;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.listener.OnRecorderListener;
import com.stkouyu.setting.EngineSetting;
import com.stkouyu.setting.RecordSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

public class SkEgnManager {
    static final int RATE = 16000;
    /** 20 ms frames. */
    static final int FRAME = RATE / 50;
    /** A frame whose RMS is above this (of 32768) holds voice. */
    static final double VOICE_RMS = 500;
    /** Expected speaking time per word of the reference text, in seconds. */
    static final double SECONDS_PER_WORD = 0.4;

    private static SkEgnManager instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String engineType;
    private String lastRecordPath;
    private volatile boolean recording;
    private Thread thread;
    private AudioRecord audioRecord;
    private ByteArrayOutputStream pcm;
    private RecordSetting recordSetting;
    private OnRecorderListener listener;

    private SkEgnManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized SkEgnManager getInstance(Context context) {
        if (instance == null) instance = new SkEgnManager(context);
        return instance;
    }

    public void initCloudEngine(String appKey, String secretKey, String userId, EngineSetting setting) {
        OnInitEngineListener l = setting == null ? null : setting.getOnInitEngineListener();
        if (l != null) l.onStartInitEngine();
        engineType = "cloud";
        if (l != null) l.onInitEngineSuccess();
    }

    public String getCurrentEngineType() {
        return engineType;
    }

    public String getLastRecordPath() {
        return lastRecordPath;
    }

    public synchronized void startRecord(RecordSetting setting, OnRecorderListener l) {
        if (recording) stopRecord();
        recordSetting = setting;
        listener = l;
        int min = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(min, FRAME * 2 * 4));
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) throw new IllegalStateException("microphone not ready");
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            audioRecord = null;
            main.post(() -> l.onStartRecordFail(String.valueOf(e.getMessage())));
            return;
        }
        pcm = new ByteArrayOutputStream();
        recording = true;
        final AudioRecord rec = audioRecord;
        final ByteArrayOutputStream out = pcm;
        thread = new Thread(() -> {
            byte[] buf = new byte[FRAME * 2];
            long begin = System.nanoTime(), taken = 0;
            while (recording) {
                // a device's read blocks until the frame has been heard; keep to that pace
                long wait = (begin + taken * 1_000_000_000L / (RATE * 2) - System.nanoTime()) / 1_000_000L;
                if (wait > 0) {
                    try {
                        Thread.sleep(wait);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                int n = rec.read(buf, 0, buf.length);
                if (n > 0) {
                    taken += n;
                    synchronized (out) {
                        out.write(buf, 0, n);
                    }
                } else if (n < 0) {
                    break;
                }
            }
        }, "skegn-record");
        thread.start();
        main.post(l::onStart);
    }

    public synchronized void stopRecord() {
        if (!recording) return;
        recording = false;
        try {
            thread.join(2000);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
        byte[] data;
        synchronized (pcm) {
            data = pcm.toByteArray();
        }
        final OnRecorderListener l = listener;
        String result;
        try {
            lastRecordPath = writeWav(data);
            result = score(toSamples(data), recordSetting).toString();
        } catch (IOException | JSONException e) {
            result = "{\"errId\":\"60000\",\"error\":\"" + e.getMessage() + "\"}";
        }
        final String r = result;
        main.post(() -> {
            l.onRecordEnd();
            l.onScore(r);
        });
    }

    private String writeWav(byte[] data) throws IOException {
        File dir = new File(context.getCacheDir(), "skegn");
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("no folder " + dir);
        File f = new File(dir, UUID.randomUUID() + ".wav");
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + data.length).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data.length);
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(h.array());
            o.write(data);
        }
        return f.getAbsolutePath();
    }

    static short[] toSamples(byte[] data) {
        short[] s = new short[data.length / 2];
        ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(s);
        return s;
    }

    /** Scores one recording against the reference text of its setting. */
    static JSONObject score(short[] samples, RecordSetting setting) throws JSONException {
        int frames = samples.length / FRAME;
        double[] rms = new double[frames];
        for (int f = 0; f < frames; f++) {
            double sum = 0;
            for (int i = f * FRAME; i < (f + 1) * FRAME; i++) sum += (double) samples[i] * samples[i];
            rms[f] = Math.sqrt(sum / FRAME);
        }
        int voiced = 0, first = -1, last = -1;
        double voiceSum = 0, voiceSq = 0, quietSum = 0;
        for (int f = 0; f < frames; f++) {
            if (rms[f] > VOICE_RMS) {
                voiced++;
                voiceSum += rms[f];
                voiceSq += rms[f] * rms[f];
                if (first < 0) first = f;
                last = f;
            } else {
                quietSum += rms[f];
            }
        }
        String ref = setting == null ? "" : setting.getRefText().trim();
        String[] words = ref.isEmpty() ? new String[]{""} : ref.split("\\s+");
        int integrity = 0, fluency = 0, rhythm = 0, pronunciation = 0;
        if (voiced > 0) {
            double expected = Math.max(1, words.length) * SECONDS_PER_WORD;
            integrity = clamp(100.0 * voiced * FRAME / RATE / expected);
            fluency = clamp(100.0 * voiced / (last - first + 1));
            double mean = voiceSum / voiced;
            double sd = Math.sqrt(Math.max(0, voiceSq / voiced - mean * mean));
            rhythm = clamp(100.0 * (1 - sd / mean));
            double quiet = frames > voiced ? quietSum / (frames - voiced) : 0;
            pronunciation = clamp(100.0 * (1 - quiet / mean));
        }
        int stress = (pronunciation + rhythm) / 2;
        int overall = (pronunciation + integrity + fluency) / 3;
        JSONArray wordArray = new JSONArray();
        for (String w : words) {
            JSONArray phonemes = new JSONArray();
            int n = Math.max(1, w.replaceAll("[^A-Za-z]", "").length());
            for (int i = 0; i < n; i++) phonemes.put(new JSONObject().put("pronunciation", pronunciation));
            wordArray.put(new JSONObject().put("word", w).put("pronunciation", pronunciation).put("phonemes", phonemes));
        }
        JSONObject result = new JSONObject()
                .put("overall", overall).put("pronunciation", pronunciation).put("integrity", integrity)
                .put("fluency", fluency).put("rhythm", rhythm).put("stress", stress)
                .put("duration", String.valueOf(samples.length * 1000L / RATE)).put("words", wordArray);
        return new JSONObject().put("refText", ref)
                .put("coreType", setting == null ? "" : setting.getCoreType()).put("result", result);
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(100, Math.round(v)));
    }
}
