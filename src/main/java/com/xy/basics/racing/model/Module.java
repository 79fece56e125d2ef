package com.xy.basics.racing.model;

/**
 * Command codes passed to Request.setCommand. Values 0 to 16 run in sequence, while the
 * reconnect-success code stands apart at 101.
 */
public interface Module {
    //连接
    int CONNECTION = 0;
    //比赛匹配
    int MATE = 1;
    //匹配成功,对手信息
    int MATE_TO_OPPONENT = 2;
    //退出匹配池
    int EXIT_MATE_POOL = 3;
    //题目信息
    int QUESTIONS = 4;
    //答题
    int QUESTION_ANSWER = 5;
    //比赛结束
    int GAME_OVER = 6;
    //重新连接
    int RECONNECTION = 7;
    //上传题目状态
    int UPLOAD_QUESTION=8;
    //同步题目信息
    int SYNCHRONIZE_QUESTION=9;
    //对手是否在线
    int OPPONENT_IS_ONLINE=10;
    //心跳
    int HEART=11;
    //创建房间
    int CREATE_ROOM=12;
    //邀请加入房间
    int INVITATION=13;
    //退出房间
    int REMOVE_ROOM=14;
    //退出游戏
    int EXIT_GAME=15;
    /**
     * 在线好友信息
     */
    int ONLINE_FRIENDS=16;

    /**
     * 成功重连
     */
    int SUCCESS_RECONNECT_APP=101;
}
