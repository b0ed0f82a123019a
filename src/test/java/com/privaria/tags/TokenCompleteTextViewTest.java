/*
 * Types two comma-separated tags into a ContactsCompletionView attached to a parent, puts the
 * cursor at the end and presses Enter. Only the last tag becomes an ImageSpan token: in "travel,
 * music, " the span runs from offset 8 to 13, covering music, and a comma and space are appended.
 */
package com.privaria.tags;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenCompleteTextViewTest {

	@Test
	public void enterTurnsTheTypedTagIntoAToken() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ContactsCompletionView tags = new ContactsCompletionView(activity, Robolectric.buildAttributeSet().build());
		new FrameLayout(activity).addView(tags);
		tags.setText("travel, music");
		tags.setSelection(tags.length());
		tags.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

		Spanned text = tags.getText();
		assertEquals("travel, music, ", text.toString());
		ImageSpan[] tokens = text.getSpans(0, text.length(), ImageSpan.class);
		assertEquals(1, tokens.length);
		assertEquals(8, text.getSpanStart(tokens[0]));
		assertEquals(13, text.getSpanEnd(tokens[0]));
	}
}
