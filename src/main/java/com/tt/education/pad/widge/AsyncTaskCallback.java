/*
 * A single method that receives the task's result text.
 */
package com.tt.education.pad.widge;

/**
 * Told the outcome of a background task, on the main thread.
 */
public interface AsyncTaskCallback {
    void onTaskCompleted(String result);
}
