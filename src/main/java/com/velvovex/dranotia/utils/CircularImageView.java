/*
 * onDraw rebuilds a circular clip from the view's current size on every frame. It applies the
 * clip, lets SmartImageView draw, and then restores the canvas so drawing after it is not clipped.
 */
package com.velvovex.dranotia.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.loopj.android.image.SmartImageView;

/**
 * A SmartImageView (picture loaded from a URL) drawn inside the largest circle of its bounds.
 */
public class CircularImageView extends SmartImageView {

    /**
     * One path is reused and reset each frame so onDraw does not allocate.
     */
    private final Path mClip = new Path();

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClip.reset();
        // A 200x100 view gives centre (100, 50) and radius 50, so the circle fits the shorter
        // side.
        mClip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
