package com.privaria.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.privaria.tasks.ScreenOnOffReceiverService;
import com.velvovex.dranotia.TestSupport;
import com.velvovex.stubserver.BackendStandInStarter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 20: the screen on/off and location receivers, as the host delivers their broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

	@Test
	public void screenOnAndOffStartTheServiceWithTheScreenState() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		Intent on = shadowOf(app).getNextStartedService();
		assertEquals(ScreenOnOffReceiverService.class.getName(), on.getComponent().getClassName());
		assertTrue(on.getBooleanExtra("screen_state", false));

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadowOf(app).getNextStartedService().getBooleanExtra("screen_state", true));
	}

	@Test
	public void locationBroadcastPostsTheUsersLocation() {
		TestSupport.signIn("u1");
		String seeded = BackendStandInStarter.userValue("u1", "lat");
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(app, VelvoVexLocationReceiver.class));
		TestSupport.waitFor(() -> !seeded.equals(BackendStandInStarter.userValue("u1", "lat")));
	}
}
