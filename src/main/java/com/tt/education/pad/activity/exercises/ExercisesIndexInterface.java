/*
 * Callback that receives the tapped index button's string.
 */
package com.tt.education.pad.activity.exercises;

public interface ExercisesIndexInterface {
    void taskIndexOnClick(String btnIndex);
}
