/*
 * Callback with empty defaults; subclasses override onSuccess or onFailed as needed.
 */
package com.xy.basics.annex;

/**
 * 请求回调函数
 */
public class OnTaskListener {

	public void onSuccess() {
	}

	public void onFailed() {
	}
}
