package com.xy.basics.ella;

/**
 * 点击，当前页面消失
 *
 */
public interface OnDismissListener {
	/**
	 * 关闭当前页面
	 */
	void onDismiss();

}
