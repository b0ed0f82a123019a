/*
 * Callback with the new and previous scroll offsets of an ObservableScrollView.
 */
package com.velvovex.dranotia.utils;

public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView, int x, int y,
                         int oldx, int oldy);
}
