/*
 * Callback with no-op success and failure hooks; callers override only those they need.
 */
package com.xy.zuoyebao.annex;

public class OnTaskListener {
	public void onSuccess() {
	}

	public void onFailed() {
	}
}
