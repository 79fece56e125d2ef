/*
 * Callbacks that follow an SMediaPlayer through loading progress, load success, completion and
 * errors.
 */
package com.tt.education.pad.widge.player;

public interface PlayerListener {
    void onCompletion(SMediaPlayer player);

    void onError(Exception e);

    /**
     * 读取音频中..
     */
    void Loading(SMediaPlayer mp, int percent);

    /**
     * 读取音频成功,可进行播放操作
     */
    void LoadSuccess(SMediaPlayer mp);
}
