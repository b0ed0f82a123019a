package com.velvovex.staggeredgridview.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The title text of a home grid tile (its callers use only TextView's own members).
 */
public class DynamicHeightTextView extends TextView {

    /**
     * Layout inflation from XML calls this two-argument constructor.
     */
    public DynamicHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
