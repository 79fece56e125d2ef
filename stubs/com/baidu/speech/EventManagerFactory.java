/*
 * Stand-in for the cloud speech recogniser (com.baidu.speech): not the vendor's SDK and no speech recognition,
 * which is the cloud's work. "asr.start" (JSON params; "outfile" names the PCM file to keep) records the
 * microphone as 16 kHz 16-bit mono PCM and answers "asr.ready"; "asr.stop" ends the take, writes the outfile and
 * answers from what the recording holds: with no voice in it, "asr.finish" with sub_error 7001 (nothing
 * recognised); else "asr.partial" whose results_recognition holds one "?" per stretch of voice (the stand-in
 * hears that something was said, not what), then "asr.finish" with sub_error 0. Callbacks arrive on the main
 * thread.
 */
package com.baidu.speech;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class EventManagerFactory {
    static final int RATE = 16000;
    /** 20 ms frames. */
    static final int FRAME = RATE / 50;
    /** A frame whose RMS is above this (of 32768) holds voice. */
    static final double VOICE_RMS = 500;
    /** This many quiet frames (200 ms) end a stretch of voice. */
    static final int GAP_FRAMES = 10;

    /**
     * The name is ignored and every call gets a recogniser, where the SDK chooses its engine by
     * this name.
     */
    public static EventManager create(Context context, String name) {
        return new Recogniser();
    }

    /** The number of separate stretches of voice in 16-bit little-endian mono PCM. */
    static int voicedStretches(byte[] pcm) {
        int stretches = 0, quiet = GAP_FRAMES;
        for (int at = 0; at + FRAME * 2 <= pcm.length; at += FRAME * 2) {
            double sum = 0;
            for (int i = at; i < at + FRAME * 2; i += 2) {
                short s = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
                sum += (double) s * s;
            }
            if (Math.sqrt(sum / FRAME) > VOICE_RMS) {
                if (quiet >= GAP_FRAMES) stretches++;
                quiet = 0;
            } else {
                quiet++;
            }
        }
        return stretches;
    }

    static class Recogniser implements EventManager {
        private final List<EventListener> listeners = new ArrayList<>();
        private final Handler main = new Handler(Looper.getMainLooper());
        private volatile boolean recording;
        private AudioRecord audioRecord;
        private Thread thread;
        private ByteArrayOutputStream pcm;
        private String outfile;

        @Override
        public void registerListener(EventListener listener) {
            listeners.add(listener);
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        private void emit(final String name, final String params) {
            main.post(() -> {
                for (EventListener l : new ArrayList<>(listeners)) l.onEvent(name, params, null, 0, 0);
            });
        }

        @Override
        public synchronized void send(String name, String params, byte[] data, int offset, int length) {
            // A take ends only on "asr.stop" or "asr.cancel": there is no voice-activity detection
            // to end it after silence, as the SDK does by default.
            if ("asr.start".equals(name)) {
                start(params);
            } else if ("asr.stop".equals(name) || "asr.cancel".equals(name)) {
                stop("asr.stop".equals(name));
            }
        }

        private void start(String params) {
            if (recording) stop(false);
            try {
                outfile = new JSONObject(params == null ? "{}" : params).optString("outfile", null);
            } catch (Exception e) {
                outfile = null;
            }
            int min = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(min, FRAME * 8));
                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) throw new IllegalStateException("microphone not ready");
                audioRecord.startRecording();
            } catch (RuntimeException e) {
                audioRecord = null;
                emit("asr.finish", "{\"error\":3,\"sub_error\":3001}");
                return;
            }
            final ByteArrayOutputStream out = pcm = new ByteArrayOutputStream();
            final AudioRecord rec = audioRecord;
            recording = true;
            thread = new Thread(() -> {
                byte[] buf = new byte[FRAME * 2];
                long begin = System.nanoTime(), taken = 0;
                while (recording) {
                    // a device's read blocks until the frame has been heard; keep to that pace
                    long due = begin + taken * 1_000_000_000L / (RATE * 2);
                    long wait = (due - System.nanoTime()) / 1_000_000L;
                    if (wait > 0) {
                        try {
                            Thread.sleep(wait);
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                    int n;
                    try {
                        n = rec.read(buf, 0, buf.length);
                    } catch (RuntimeException e) {
                        break;
                    }
                    if (n > 0) taken += n;
                    if (n > 0) {
                        synchronized (out) {
                            out.write(buf, 0, n);
                        }
                    } else if (n < 0) {
                        break;
                    }
                }
            }, "asr-record");
            thread.start();
            emit("asr.ready", "{}");
        }

        private void stop(boolean answer) {
            if (!recording) return;
            recording = false;
            thread.interrupt();
            try {
                thread.join(1000);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
            try {
                audioRecord.stop();
            } catch (RuntimeException ignored) {
                // never started
            }
            audioRecord.release();
            audioRecord = null;
            byte[] bytes;
            synchronized (pcm) {
                bytes = pcm.toByteArray();
            }
            if (outfile != null) {
                File f = new File(outfile);
                if (f.getParentFile() != null) f.getParentFile().mkdirs();
                try (FileOutputStream o = new FileOutputStream(f)) {
                    o.write(bytes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!answer) return;
            int stretches = voicedStretches(bytes);
            if (stretches == 0) {
                emit("asr.finish", "{\"error\":7,\"sub_error\":7001}");
                return;
            }
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < stretches; i++) text.append(i == 0 ? "?" : " ?");
            try {
                JSONObject partial = new JSONObject().put("error", 0).put("result_type", "final_result")
                        .put("results_recognition", new JSONArray().put(text.toString()));
                emit("asr.partial", partial.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike the SDK, no "asr.begin", "asr.end" or "asr.exit" event is ever sent, so a
            // listener that waits for "asr.exit" to tidy up is never called.
            emit("asr.finish", "{\"error\":0,\"sub_error\":0}");
        }
    }
}
