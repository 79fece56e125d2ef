/*
 * Callback that hands over a map of string keys to Boolean flags.
 */
package com.tt.education.pad.activity.exercises;

import java.util.Map;

public interface ExercisesMapInterface {
    void taskMap(Map<String, Boolean> map);
}
