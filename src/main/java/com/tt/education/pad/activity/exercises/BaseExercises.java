package com.tt.education.pad.activity.exercises;

import com.tt.education.pad.activity.exercises.cont.BaseCorrectExercises;

/**
 * The homework screens' base under its first name: the question builders and their adapters stand in
 * BaseCorrectExercises, whose holder bindings are found by that class's name.
 */
public class BaseExercises extends BaseCorrectExercises {
}
