/*
 * Sends screen and location broadcasts through the Robolectric application and checks what
 * follows. Screen on and off must start ScreenOnOffReceiverService with a boolean screen_state
 * extra. A signed-in start through SplashScreen must post a simulated network fix to u1's record,
 * which is read back with BackendStandInStarter.userValue. With the network provider disabled, the
 * stored latitude must stay as it was.
 */
package com.privaria.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.privaria.tasks.ScreenOnOffReceiverService;
import com.velvovex.dranotia.SplashScreen;
import com.velvovex.dranotia.TestSupport;
import com.velvovex.stubserver.BackendStandInStarter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screen on/off and location receivers, as the host delivers their broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

	@Test
	public void screenOnAndOffStartTheServiceWithTheScreenState() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		// Broadcasts are delivered on the main looper, so it has to be idled before the started
		// service can be read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent on = shadowOf(app).getNextStartedService();
		assertEquals(ScreenOnOffReceiverService.class.getName(), on.getComponent().getClassName());
		// The false default makes this fail when the extra is missing, not only when it is false.
		assertTrue(on.getBooleanExtra("screen_state", false));

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		// The true default likewise makes a missing extra fail the check.
		assertFalse(shadowOf(app).getNextStartedService().getBooleanExtra("screen_state", true));
	}

	@Test
	public void locationFromTheStartIsPostedForTheUser() {
		TestSupport.signIn("u1");
		// Permission is granted before the splash starts, and the fix is simulated only after the
		// splash has finished.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		TestSupport.waitFor(splash::isFinishing);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(18.5204);
		fix.setLongitude(73.8567);
		shadowOf((LocationManager) splash.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// Coordinates are stored as strings. The post is asynchronous, so latitude is polled, and
		// longitude is checked once latitude has landed.
		TestSupport.waitFor(() -> "18.5204".equals(BackendStandInStarter.userValue("u1", "lat")));
		assertEquals("73.8567", BackendStandInStarter.userValue("u1", "lon"));
	}

	@Test
	public void withTheProviderOffTheStartPostsNoLocation() throws Exception {
		TestSupport.signIn("u1");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		TestSupport.waitFor(splash::isFinishing);
		// time for a post sent on the provider's broadcast to land
		Thread.sleep(1000);
		// No fix was simulated and the provider is off, so the stored latitude is expected to
		// remain 19.076.
		assertEquals("19.076", BackendStandInStarter.userValue("u1", "lat"));
	}
}
