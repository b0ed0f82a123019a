/*
 * Starts SplashScreen, which registers the device for push, and then checks three things. A
 * registration id must be stored in SplashScreen's preferences, and the server must list it among
 * u1's devices. Exactly one register-device request must have finished, counted by a
 * request-finished listener on the Volley queue. Before reading anything, the test waits for the
 * splash to finish and for no register-device request to remain queued.
 */
package com.privaria.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.velvovex.dranotia.ApplicationController;
import com.velvovex.dranotia.SplashScreen;
import com.velvovex.dranotia.TestSupport;
import com.velvovex.stubserver.BackendStandInStarter;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Device registration for push through the GCM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterGcmIdTest {

	@Test
	public void registersOnceStoresTheIdAndPostsTheDeviceOnce() {
		TestSupport.signIn("u1");
		Application app = RuntimeEnvironment.getApplication();
		RequestQueue queue = ApplicationController.getInstance().getRequestQueue();
		AtomicInteger posts = new AtomicInteger();
		// Counts finished requests by URL suffix, so requests to other endpoints do not affect the
		// count of 1.
		queue.addRequestFinishedListener(r -> posts.addAndGet(r.getUrl().endsWith("/register-device") ? 1 : 0));
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the task's work runs before we wait
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get(); // the start registers the device
		TestSupport.waitFor(splash::isFinishing);
		shadowOf(Looper.getMainLooper()).idle();
		AtomicInteger inFlight = new AtomicInteger();
		TestSupport.waitFor(() -> {
			inFlight.set(0);
			// cancelAll is used only to visit queued requests. The filter counts the
			// register-device ones and always returns false, so nothing is cancelled. The wait
			// ends once a pass counts zero.
			queue.cancelAll(r -> inFlight.addAndGet(r.getUrl().endsWith("/register-device") ? 1 : 0) < 0);
			return inFlight.get() == 0;
		});

		String regId = app.getSharedPreferences(SplashScreen.class.getSimpleName(), Context.MODE_PRIVATE)
				.getString(RegisterGcmId.REG_ID, "");
		// Only the prefix is checked; the rest of the id is not.
		assertTrue(regId.startsWith("APA91"));
		assertTrue(BackendStandInStarter.userValue("u1", "devices").contains("deviceId=" + regId));
		assertEquals(1, posts.get());
		assertEquals(regId, new RegisterGcmId(app).registerGCM()); // a stored id is reused
	}
}
