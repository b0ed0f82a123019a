package com.privaria.utils.imageutils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.velvovex.dranotia.utils.CircularImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The two round picture views (RoundedImageView, CircularImageView): the picture is cut to a round shape. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedImageViewTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** Draws a blue picture in a 100x100 view and checks the corner is see-through, the middle and top edge blue. */
	private static void assertDrawnRound(ImageView image) {
		image.setImageDrawable(new ColorDrawable(Color.BLUE));
		image.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		image.layout(0, 0, 100, 100);
		Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		// Pixels can be read back only because the class runs in native graphics mode.
		image.draw(new Canvas(drawn));

		// (2,2) lies outside the round shape of a 100x100 view. (50,1) is the middle of the top
		// edge, which is still inside a circle of radius 50.
		assertEquals(Color.TRANSPARENT, drawn.getPixel(2, 2));
		assertEquals(Color.BLUE, drawn.getPixel(50, 50));
		assertEquals(Color.BLUE, drawn.getPixel(50, 1));
	}

	@Test
	public void pictureIsCutToARoundShape() {
		assertDrawnRound(new RoundedImageView(activity, Robolectric.buildAttributeSet().build()));
	}

	@Test
	public void pictureIsCutToACircle() {
		assertDrawnRound(new CircularImageView(activity, Robolectric.buildAttributeSet().build()));
	}
}
