/*
 * Shares a single static MediaPlayer, so a new sound replaces the one before it. playSound
 * prepares in the background and starts when ready; release() frees the player until the next call
 * creates another.
 */
package com.xy.basics.annex.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * One MediaPlayer for short sounds (word audio): plays a URL or path, released on demand.
 */
public class MediaManager {
    private static MediaPlayer mPlayer;

    public static void playSound(String url, MediaPlayer.OnCompletionListener listener) {
        try {
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
            } else {
                // reset() stops any current sound and clears its source, which setDataSource needs
                // before the player is reused.
                mPlayer.reset();
            }
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnCompletionListener(listener);
            mPlayer.setDataSource(url);
            mPlayer.setOnPreparedListener(MediaPlayer::start);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            // Errors from setting the source are only printed; the caller gets no signal.
            e.printStackTrace();
        }
    }

    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
