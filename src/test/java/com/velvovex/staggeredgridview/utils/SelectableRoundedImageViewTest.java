package com.velvovex.staggeredgridview.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.velvovex.dranotia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectableRoundedImageViewTest {

	@Test
	public void cornerRadiusBorderAndHeightRatioShape() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SelectableRoundedImageView image = new SelectableRoundedImageView(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.sriv_left_top_corner_radius, "30px")
				.addAttribute(R.attr.sriv_border_width, "4px")
				.addAttribute(R.attr.sriv_border_color, "#ff0000")
				.build());
		image.setImageDrawable(new ColorDrawable(Color.BLUE));
		image.setHeightRatio(1.5);
		image.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		assertEquals(150, image.getMeasuredHeight());

		image.layout(0, 0, 100, 150);
		Bitmap drawn = Bitmap.createBitmap(100, 150, Bitmap.Config.ARGB_8888);
		image.draw(new Canvas(drawn));
		assertEquals(Color.TRANSPARENT, drawn.getPixel(2, 2));
		assertEquals(Color.RED, drawn.getPixel(98, 1));
		assertEquals(Color.BLUE, drawn.getPixel(50, 75));
	}
}
