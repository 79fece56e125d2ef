/*
 * Single callback that receives an SMediaPlayer on completion.
 */
package com.xy.playerjichu.listener;

import com.tt.education.pad.widge.player.SMediaPlayer;

public interface PlayByAssetsListener {
    void onCompletion(SMediaPlayer sMediaPlayer);


}
