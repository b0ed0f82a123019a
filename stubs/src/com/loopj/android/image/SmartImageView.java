/*
 * Stand-in for loopj's android-smart-image-view com.loopj.android.image.SmartImageView (no registry
 * serves it): an ImageView that loads its picture from a URL. The loading is handed on to Picasso.
 */
package com.loopj.android.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class SmartImageView extends ImageView {

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setImageUrl(String url) {
		// Like the original, a blank URL loads nothing instead of throwing (Picasso rejects "").
		Picasso.with(getContext()).load(url == null || url.trim().length() == 0 ? null : url).into(this);
	}
}
