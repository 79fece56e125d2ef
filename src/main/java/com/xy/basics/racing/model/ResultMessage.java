/*
 * User-facing Chinese texts, one per ResultCode constant and under the same name, so a code and
 * its message can be paired by name.
 */
package com.xy.basics.racing.model;

/**
 * 类功能描述：自定义响应信息
 */
public interface ResultMessage {
  String SUCCESS="成功";
  String UNKNOWN_EXCEPTION = "未知异常";
  String HAS_LOGIN="当前账号已经登录";
  String PLAYER_NO_EXIST="玩家不存在";
  String PASSWORD_ERROR="密码错误";
  /**
   * Tells the player that user information could not be obtained and asks them to re-enter the
   * game.
   */
  String REENTER_THE_GAME="未获取到用户信息，请重新进入游戏";
  String PARAM_NULL="参数为空";
  //加入匹配队列失败
  String MATE_FAIL="加入匹配队列失败";
  //对手尚未答完
  String OPPONENT_NOT_END="对手尚未答完";
  //未找到执行者
  String NO_INVOKER="未找到执行者";
  //退出匹配失败
  String EXIT_MATE_FAIL = "退出匹配失败";
  //取题失败
  String QUESTIONS_FAIL="取题失败";
  //游戏已结束
  String GAME_IS_OVER="游戏已结束";

}
