/*
 * The corner shape is built from attributes read once in the constructor. Each draw clips the
 * canvas to that shape before ImageView paints its content, then strokes the same path for the
 * border. Measuring is overridden only while a positive height ratio is set.
 */
package com.velvovex.staggeredgridview.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velvovex.staggeredgridviewlib.R;

/**
 * An ImageView whose four corners are rounded each by its own sriv_*_corner_radius (or cut to an oval with
 * sriv_oval), with a sriv_border_width / sriv_border_color outline; setHeightRatio makes its height that
 * multiple of its width.
 */
public class SelectableRoundedImageView extends ImageView {

    /**
     * Holds the radii in the layout addRoundRect takes: an x,y pair per corner, clockwise from
     * top-left. Both values of a pair are equal, so every corner is a circular arc.
     */
    private final float[] mRadii = new float[8];
    private final boolean mOval;
    private final float mBorderWidth;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private double mHeightRatio;

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectableRoundedImageView);
        int[] corners = {R.styleable.SelectableRoundedImageView_sriv_left_top_corner_radius,
                R.styleable.SelectableRoundedImageView_sriv_right_top_corner_radius,
                R.styleable.SelectableRoundedImageView_sriv_right_bottom_corner_radius,
                R.styleable.SelectableRoundedImageView_sriv_left_bottom_corner_radius};
        for (int i = 0; i < corners.length; i++) {
            // Corner i fills slots 2i and 2i+1; for example, the right-bottom radius (i = 2) goes
            // into slots 4 and 5. A missing attribute gives 0, which leaves that corner square.
            mRadii[2 * i] = mRadii[2 * i + 1] = a.getDimension(corners[i], 0);
        }
        mOval = a.getBoolean(R.styleable.SelectableRoundedImageView_sriv_oval, false);
        mBorderWidth = a.getDimension(R.styleable.SelectableRoundedImageView_sriv_border_width, 0);
        mBorderPaint.setColor(a.getColor(R.styleable.SelectableRoundedImageView_sriv_border_color, Color.BLACK));
        a.recycle();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // drawn along the clip path, so only the inner half of the stroke shows
        mBorderPaint.setStrokeWidth(mBorderWidth * 2);
    }

    public void setHeightRatio(double ratio) {
        // Equal ratios are skipped to avoid a needless layout pass. A ratio of zero or less
        // switches the override off in onMeasure.
        if (ratio != mHeightRatio) {
            mHeightRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeightRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height follows the width alone and ignores the height spec. For example, width 300
            // with ratio 1.5 gives 450, and the int cast drops any fraction.
            setMeasuredDimension(width, (int) (width * mHeightRatio));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw from the current size, so it follows resizes without
        // any size-change hook.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        if (mOval) {
            mPath.addOval(mRect, Path.Direction.CW);
        } else {
            mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        }
        // save and restore bracket the clip so it does not carry over to later drawing on the same
        // canvas.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        if (mBorderWidth > 0) {
            canvas.drawPath(mPath, mBorderPaint);
        }
        canvas.restore();
    }
}
