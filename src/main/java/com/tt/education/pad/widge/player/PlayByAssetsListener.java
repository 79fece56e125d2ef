/*
 * A single callback that receives the SMediaPlayer whose playback has completed.
 */
package com.tt.education.pad.widge.player;

public interface PlayByAssetsListener {
    void onCompletion(com.tt.education.pad.widge.player.SMediaPlayer mediaPlayer);

}
