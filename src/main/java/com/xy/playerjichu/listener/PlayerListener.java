/*
 * Callbacks passing an SMediaPlayer on load success, loading with an index, and completion, or an
 * exception.
 */
package com.xy.playerjichu.listener;

import com.tt.education.pad.widge.player.SMediaPlayer;

public interface PlayerListener {
    void LoadSuccess(SMediaPlayer sMediaPlayer);

    void Loading(SMediaPlayer sMediaPlayer, int index);

    void onCompletion(SMediaPlayer sMediaPlayer);

    void onError(Exception e);
}
