/*
 * Receives an ObservableScrollView's new scroll offset together with its previous one.
 */
package com.xy.basics.annex;

public interface ScrollViewListener {

	void onScrollChanged(ObservableScrollView scrollView, int x, int y,
			int oldx, int oldy);

}
