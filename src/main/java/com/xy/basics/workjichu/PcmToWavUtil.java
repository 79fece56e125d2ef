/*
 * Copies a PCM file into a new WAV file behind a 44-byte header from header(), then calls the
 * listener on the calling thread.
 */
package com.xy.basics.workjichu;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wraps a recording's raw PCM (16 kHz, 16-bit, mono, as the speech engine writes it) in a WAV header.
 * The listener hears of the WAV file before pcmToWav returns.
 */
public class PcmToWavUtil {
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int BITS = 16;
    private PcmToWavListener listener;

    public void setPcmToWavListener(PcmToWavListener listener) {
        this.listener = listener;
    }

    public void pcmToWav(String pcmPath, String wavPath) {
        File pcm = new File(pcmPath);
        File wav = new File(wavPath);
        // Creates the WAV file's folder first, since FileOutputStream fails when the folder is
        // missing.
        if (wav.getParentFile() != null) {
            wav.getParentFile().mkdirs();
        }
        // The PCM stream opens first, so a missing PCM file fails before any WAV file is created
        // or truncated.
        try (InputStream in = new FileInputStream(pcm); OutputStream out = new FileOutputStream(wav)) {
            // The header's sizes come from the PCM file's length as read before copying.
            out.write(header(pcm.length()));
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On any I/O error the listener is not called.
            return;
        }
        if (listener != null) {
            listener.convertFinished(wavPath);
        }
    }

    public static byte[] header(long dataLength) {
        // 16000 × 1 × 16 / 8 gives 32000 bytes per second.
        long byteRate = (long) SAMPLE_RATE * CHANNELS * BITS / 8;
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        // The RIFF size is the whole file minus its first 8 bytes: the data plus the 36 header
        // bytes after them.
        putInt(h, 4, dataLength + 36);
        put(h, 8, "WAVE");
        put(h, 12, "fmt ");
        putInt(h, 16, 16);
        // Bytes left unset stay 0, so these one-byte writes fill two-byte little-endian fields.
        h[20] = 1; // PCM
        h[22] = (byte) CHANNELS;
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, byteRate);
        // Block align: 1 × 16 / 8 gives 2 bytes per sample frame.
        h[32] = (byte) (CHANNELS * BITS / 8);
        h[34] = (byte) BITS;
        put(h, 36, "data");
        putInt(h, 40, dataLength);
        return h;
    }

    private static void put(byte[] h, int at, String s) {
        for (int i = 0; i < 4; i++) {
            // Copies the first four characters as single bytes, so s needs at least four.
            h[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] h, int at, long v) {
        for (int i = 0; i < 4; i++) {
            // Little-endian, low byte first; only the low 32 bits of v are written.
            h[at + i] = (byte) (v >> (8 * i));
        }
    }
}
