/*
 * Callbacks for each tap-made link, chosen by whether the pair's texts match the answer key.
 */
package com.tt.education.pad.activity.examoriented;

import java.util.List;

public interface OnConnectionListener {
    // 连接正确时的回调
    void onConnectionCorrect(List<String> leftNodes, String  selectedNode, String connectedNode);

    // 连接错误时的回调
    void onConnectionWrong(List<String> leftNodes,  String selectedNode, String connectedNode);
}
