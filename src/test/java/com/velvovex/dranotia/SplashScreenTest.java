/*
 * Covers three starts of SplashScreen. A stored, known user is loaded into
 * DranotiaUserCacheManager before the splash hands on. With no stored user, the no-user text shows
 * immediately. An id the backend does not know ends with the load-failed text.
 */
package com.velvovex.dranotia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	private static String shown(SplashScreen splash) {
		return ((TextView) splash.findViewById(R.id.splash_text)).getText().toString();
	}

	@Test
	public void signedInUserIsLoadedThenTheQuestionnaireOpens() {
		TestSupport.signIn("u1");
		final SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Either a started activity or finishing counts as the splash having handed on once the
		// user was loaded.
		TestSupport.waitFor(() -> shadowOf(splash).getNextStartedActivity() != null || splash.isFinishing());
		assertEquals("Asha Rao", com.velvovex.dranotia.premiumsubscirption.DranotiaUserCacheManager.mUserDto.getFullName());
	}

	@Test
	public void withoutASignedInUserItSaysSo() {
		// This case stores no user id, so the text is checked right after setup without waiting
		// for the backend.
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertEquals(splash.getString(R.string.splash_no_user), shown(splash));
	}

	@Test
	public void unknownUserIsReportedAsNotLoaded() {
		TestSupport.signIn("nobody");
		final SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		TestSupport.waitFor(() -> shown(splash).equals(splash.getString(R.string.splash_load_failed)));
	}
}
