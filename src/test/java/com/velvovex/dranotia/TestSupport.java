package com.velvovex.dranotia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privaria.utils.VeeDB;
import com.velvovex.dranotia.premiumsubscirption.DranotiaUserCacheManager;
import com.velvovex.stubserver.BackendStandInStarter;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** Shared by the tests: the backend stand-in, the signed-in user, and waiting for Volley's answers. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Starts the backend stand-in with its seed state and stores the signed-in user as sign-in would. */
	public static void signIn(String userId) {
		// Reset first, so each test starts from the seed state whatever earlier tests spent or
		// saved.
		BackendStandInStarter.reset();
		VeeDB.saveUserId(RuntimeEnvironment.getApplication(), userId);
	}

	/** Signs the user in and loads them into the user cache, as the start does. */
	public static void signInAndLoad(String userId) {
		signIn(userId);
		// Cleared so the wait below ends only once this user is loaded, not on a user left from
		// before.
		DranotiaUserCacheManager.mUserDto = null;
		DranotiaUserCacheManager.getInstance().syncUserData(RuntimeEnvironment.getApplication());
		waitFor(() -> DranotiaUserCacheManager.mUserDto != null);
	}

	/** Runs the main looper (where Volley delivers) until the condition holds, for up to ten seconds. */
	public static void waitFor(Callable<Boolean> condition) {
		long deadline = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call()) {
				// The condition is checked before any idling, so one that already holds returns at
				// once. After ten seconds the test fails.
				if (System.currentTimeMillis() > deadline)
					fail("timed out waiting");
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} catch (Exception e) {
			// Exceptions from the condition or the sleep become test failures. The AssertionError
			// from fail is an Error, so it passes through unwrapped.
			throw new AssertionError(e);
		}
	}
}
