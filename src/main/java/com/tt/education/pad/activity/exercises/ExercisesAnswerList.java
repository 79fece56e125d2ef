/*
 * Converts string-keyed answers to integer keys before handing them on.
 */
package com.tt.education.pad.activity.exercises;

import java.util.Map;
import java.util.TreeMap;

/**
 * Answers of the vertical true/false list by row number. It is an ExercisesMapInterface: the row keys that the
 * list reports are turned into numbers, in row order.
 */
public interface ExercisesAnswerList extends ExercisesMapInterface {
    void mapAnswerClick(Map<Integer, Boolean> map);

    @Override
    default void taskMap(Map<String, Boolean> map) {
        // A TreeMap sorts the keys numerically, so "10" comes after "2", where string order would
        // put it first.
        Map<Integer, Boolean> rows = new TreeMap<>();
        for (Map.Entry<String, Boolean> entry : map.entrySet()) {
            // A non-numeric key throws NumberFormatException; "01" and "1" become one key, and the
            // later value wins.
            rows.put(Integer.valueOf(entry.getKey()), entry.getValue());
        }
        mapAnswerClick(rows);
    }
}
