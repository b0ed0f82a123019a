/*
 * Callback for ObservableScrollView scroll changes, giving new and previous offsets.
 */
package com.privaria.utils;

public interface ScrollViewListener {
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx,	int oldy);
}
