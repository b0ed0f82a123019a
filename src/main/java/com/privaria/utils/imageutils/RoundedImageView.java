package com.privaria.utils.imageutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture cut to the round shape fitting its bounds (user photos).
 */
public class RoundedImageView extends ImageView {

	private final Path mClip = new Path();

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mClip.reset();
		// The oval fills the whole bounds, so a square view gives a circle and any other shape an
		// ellipse; padding is not subtracted.
		mClip.addOval(0, 0, getWidth(), getHeight(), Path.Direction.CW);
		// save and restore keep the clip from reaching anything drawn after this view.
		canvas.save();
		canvas.clipPath(mClip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
