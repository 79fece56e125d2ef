/*
 * Integer response codes: 200 is success and 201 to 212 are error cases.
 */
package com.xy.basics.racing.model;

/**
 * 类功能描述：自定义响应码
 */
public interface ResultCode {
  int SUCCESS=200;
  int UNKNOWN_EXCEPTION = 201;
  int HAS_LOGIN=202;
  int PLAYER_NO_EXIST=203;
  int PASSWORD_ERROR=204;
  int REENTER_THE_GAME=205;
  int PARAM_NULL=206;
  //加入匹配队列失败
  int MATE_FAIL=207;
  //对手尚未答完
  int OPPONENT_NOT_END=208;
  //未找到执行者
  int NO_INVOKER=209;
  /**
   * Each code here has a text constant of the same name in ResultMessage.
   */
  int EXIT_MATE_FAIL = 210;
  //取题失败
  int QUESTIONS_FAIL=211;
  //游戏已结束
  int GAME_IS_OVER=212;
}
