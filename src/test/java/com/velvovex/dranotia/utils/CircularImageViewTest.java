package com.velvovex.dranotia.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircularImageViewTest {

	@Test
	public void pictureIsCutToACircle() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CircularImageView image = new CircularImageView(activity, Robolectric.buildAttributeSet().build());
		image.setImageDrawable(new ColorDrawable(Color.BLUE));
		image.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		image.layout(0, 0, 100, 100);
		Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		image.draw(new Canvas(drawn));

		assertEquals(Color.TRANSPARENT, drawn.getPixel(2, 2));
		assertEquals(Color.BLUE, drawn.getPixel(50, 50));
		assertEquals(Color.BLUE, drawn.getPixel(50, 1));
	}
}
