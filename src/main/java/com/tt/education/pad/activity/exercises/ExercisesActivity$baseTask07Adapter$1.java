/*
 * Runnable that calls next07 with the captured indexNum and the adapter's maxNum. It acts only
 * when the activity's exitQuizOrCutOut is 1 at run time.
 */
package com.tt.education.pad.activity.exercises;

class ExercisesActivity$baseTask07Adapter$1 implements Runnable{
    final ExercisesActivity.baseTask07Adapter this$1;
    final String val$indexNum;

    ExercisesActivity$baseTask07Adapter$1(ExercisesActivity.baseTask07Adapter adapter, String indexNum) {
        this.this$1 = adapter;
        this.val$indexNum = indexNum;
    }

    public void run() {
        //只有等于1的时候，说明刚进来的第一个
        if (this.this$1.this$0.exitQuizOrCutOut == 1) {
            // maxNum is read when the runnable runs, not when it is created.
            this.this$1.this$0.next07(this.val$indexNum, this.this$1.maxNum);
        }
    }
}
