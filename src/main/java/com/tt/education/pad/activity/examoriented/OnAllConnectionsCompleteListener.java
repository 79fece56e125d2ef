/*
 * Callback run when every item on both sides is linked.
 */
package com.tt.education.pad.activity.examoriented;

public interface OnAllConnectionsCompleteListener {
    void onAllConnectionsComplete(boolean isAllCorrect); // 是否全对
}
