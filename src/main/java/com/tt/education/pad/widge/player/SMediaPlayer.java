package com.tt.education.pad.widge.player;

import android.media.MediaPlayer;

/** The MediaPlayer that SPlayer hands to its listeners. */
public class SMediaPlayer extends MediaPlayer {
}
