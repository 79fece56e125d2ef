/*
 * Acts as a click handler that stores two image views, a map and a JSON array when built and, on
 * each click, hands them together with the clicked view to ExercisesActivity.onBaseTask09Click, so
 * all click behaviour lives in that activity method.
 */
package com.tt.education.pad.activity.exercises;

import android.view.View;
import android.widget.ImageView;

import java.util.Map;

import org.json.JSONArray;

/**
 * 将点击事件转交给ExercisesActivity的baseTask09处理
 */
public final class ExercisesActivityClickListener implements 
  View.OnClickListener {
 public final JSONArray array;
 public final ImageView firstView;
 public final ExercisesActivity activity;
 public final ImageView secondView;
 public final Map map;

 @Override
 public final void onClick(View view) {
  this.activity.onBaseTask09Click(this.firstView, this.secondView, this.map, this.array, view);
 }

 public ExercisesActivityClickListener(ExercisesActivity activity, ImageView firstView, ImageView secondView, Map map, JSONArray array) {
  super();
  this.activity = activity;
  this.firstView = firstView;
  this.secondView = secondView;
  this.map = map;
  this.array = array;
 }
}
