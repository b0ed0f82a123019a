package com.velvovex.dranotia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: brings the backend stand-in up, stores a signed-in user from its seed (-Duser=, u2 by
 * default, who has quick-bio questions left), launches SplashScreen in Robolectric as the host would, and prints what it
 * and the screens it opens show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		TestSupport.signIn(System.getProperty("user", "u2"));
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		show(splash);
		// Stops waiting once the loading text is gone or the splash has finished.
		TestSupport.waitFor(() -> splash.isFinishing() || !text(splash.getWindow().getDecorView()).contains("Loading"));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// a screen that closes at once (the questionnaire with nothing left to ask) hands on to the next one
		while (next != null) {
			Activity screen = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			// Five seconds of 100 ms sleeps, idling the main looper each time, so answers
			// delivered there are handled before the screen is printed.
			for (int i = 0; i < 50; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
			}
			show(screen);
			// Only a finished screen hands on; one that is still open ends the walk.
			next = screen.isFinishing() ? shadowOf(screen).getNextStartedActivity() : null;
		}
	}

	static void show(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName() + " shows:");
		System.out.print(text(screen.getWindow().getDecorView()));
	}

	static String text(View view) {
		StringBuilder shown = new StringBuilder();
		// A hidden view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		// Empty texts are left out so blank views add no lines.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			shown.append("  ").append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// of a pager, only the page in view
				if (view instanceof ViewPager && ((ViewGroup) view).getChildAt(i).getLeft() != view.getScrollX())
					continue;
				shown.append(text(((ViewGroup) view).getChildAt(i)));
			}
		}
		return shown.toString();
	}
}
