/*
 * Callbacks for taps on audio, with or without the tapped ImageView, and for index taps.
 */
package com.tt.education.pad.activity.exercises;

import android.widget.ImageView;

public interface ExercisesStartAudioInterface {
    void audioOnClick(String audioStr);
    void audioOnClick(String audioStr, ImageView v);
    void indexOnClick(String index);
}
