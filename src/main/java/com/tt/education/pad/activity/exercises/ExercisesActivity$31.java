/*
 * Runnable that calls the activity's next09 with the captured indexNum and the number of entries
 * in the captured contentList.
 */
package com.tt.education.pad.activity.exercises;

import org.json.JSONArray;

class ExercisesActivity$31 implements Runnable {
    final ExercisesActivity this$0;
    final JSONArray val$contentList;
    final String val$indexNum;

    ExercisesActivity$31(ExercisesActivity activity, String indexNum, JSONArray contentList) {
        this.this$0 = activity;
        this.val$indexNum = indexNum;
        this.val$contentList = contentList;
    }

    public void run() {
        // length() is read when run executes, not when the object is built.
        this.this$0.next09(this.val$indexNum, this.val$contentList.length());
    }
}
