/*
 * Feeds five tags to a HorizontalListView that is 60 pixels wide, then checks three behaviours.
 * Every item must be laid out side by side. Repeated right-to-left drags must scroll to the end,
 * where the last item's right edge meets the view's right edge. A tap on the last item must report
 * position 4 to the click listener. touch sends one synthetic event at a given x and a fixed y of
 * 5.
 */
package com.privaria.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privaria.adapters.UserSocialInfoAdapter;
import com.velvovex.dranotia.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HorizontalListViewTest {

	@Test
	public void showsAdapterItemsInARowThatScrollsAndClicks() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		HorizontalListView list = new HorizontalListView(activity, Robolectric.buildAttributeSet().build());
		new FrameLayout(activity).addView(list);
		list.setAdapter(new UserSocialInfoAdapter(Arrays.asList("Jazz", "Rock", "Blues", "Soul", "Funk"),
				Arrays.asList("", "", "", "", ""), activity));
		final int[] clicked = {-1};
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				clicked[0] = position;
			}
		});
		list.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		list.layout(0, 0, 60, list.getMeasuredHeight());

		// All five children exist although only 60 pixels show, so the view lays out every item
		// rather than only the visible ones.
		assertEquals(5, list.getChildCount());
		assertEquals("Rock", ((TextView) list.getChildAt(1).findViewById(R.id.txt_commontags)).getText().toString());
		assertEquals(list.getChildAt(0).getRight(), list.getChildAt(1).getLeft());

		// Each round drags 50 pixels leftward, from 55 to 5. Six rounds go past the end, so the
		// assert below checks that scrolling stops at the last item instead of overshooting.
		for (int i = 0; i < 6; i++) {
			touch(list, MotionEvent.ACTION_DOWN, 55);
			touch(list, MotionEvent.ACTION_MOVE, 30);
			touch(list, MotionEvent.ACTION_MOVE, 5);
			touch(list, MotionEvent.ACTION_UP, 5);
		}
		View last = list.getChildAt(4);
		assertEquals(last.getRight(), list.getScrollX() + list.getWidth());

		// Converts the last child's left edge from content to on-screen coordinates by subtracting
		// the scroll, plus one pixel to land inside the item.
		touch(list, MotionEvent.ACTION_DOWN, last.getLeft() - list.getScrollX() + 1);
		touch(list, MotionEvent.ACTION_UP, last.getLeft() - list.getScrollX() + 1);
		assertEquals(4, clicked[0]);
	}

	private static void touch(View view, int action, int x) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, 5, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
