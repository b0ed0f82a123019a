/*
 * Lays out three 40x20 children in a FlowLayout that is 100 pixels wide and checks the wrapping.
 * The first two fit on one line, from 0 to 80. The third would end at 120, so it starts a second
 * line at the left edge, 20 down. The measured height is therefore two rows, 40.
 */
package com.privaria.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

	@Test
	public void childrenThatDoNotFitStartANewLine() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FlowLayout tags = new FlowLayout(activity, Robolectric.buildAttributeSet().build());
		for (int i = 0; i < 3; i++) {
			View tag = new View(activity);
			tag.setLayoutParams(new ViewGroup.LayoutParams(40, 20));
			tags.addView(tag);
		}
		// An unspecified height lets the layout report the height its rows need, which layout then
		// uses.
		tags.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		tags.layout(0, 0, 100, tags.getMeasuredHeight());

		assertEquals(40, tags.getMeasuredHeight());
		assertEquals(40, tags.getChildAt(1).getLeft());
		assertEquals(0, tags.getChildAt(1).getTop());
		assertEquals(0, tags.getChildAt(2).getLeft());
		assertEquals(20, tags.getChildAt(2).getTop());
	}
}
