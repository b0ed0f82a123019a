/*
 * Tests UserALreadyPaired, the screen shown once two users are paired. It runs with native
 * graphics so the pair's picture can be decoded. Before each case u4 signs in, and the screen is
 * built from an Intent carrying a PairDetailBean for u5 under the key the chat list uses. The
 * cases check the greeting and picture, the drawer rows, the chat button and the options menu.
 * Each reads the Intent the screen started through Robolectric's shadow.
 */
package com.velvovex.dranotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.velvovex.ui.DranotiaUserProfileActivity;
import com.velvovex.dranotia.utils.PairDetailBean;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserALreadyPairedTest {

	/**
	 * Rebuilt by start before every test, so no case sees another's clicks.
	 */
	private UserALreadyPaired screen;

	/** Meera (u4) is paired with Kabir (u5): the pair as the chat list hands it on. */
	@Before
	public void start() {
		TestSupport.signIn("u4");
		PairDetailBean pair = new PairDetailBean();
		pair.setPairUserId("u5");
		pair.setPairName("Kabir Khan");
		// The address the screen loads into matched_usr_img; the spinner stays up until that
		// picture arrives.
		pair.setPairProfilePic("https://services.example/media/img/kabir-1/SMALL.png");
		screen = Robolectric.buildActivity(UserALreadyPaired.class,
				new Intent(Intent.ACTION_MAIN).putExtra("pair_Detail_bean_key", pair)).setup().get();
	}

	private Intent clickRow(int row) {
		ListView drawer = (ListView) screen.findViewById(R.id.left_drawer);
		// Passes a freshly built row view with the row index as both position and id, so the
		// drawer's item click listener runs as on a real tap.
		drawer.performItemClick(drawer.getAdapter().getView(row, null, drawer), row, row);
		// getNextStartedActivity removes the Intent it returns, so each clickRow sees only what
		// its own click started.
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void showsThePairAndTheirPicture() {
		assertEquals("You and Kabir Khan", ((TextView) screen.findViewById(R.id.great_txtview)).getText().toString());
		// Picasso's dispatcher hands its decoded picture over after a delay on the looper clock
		TestSupport.waitFor(() -> {
			// Each pass advances the looper clock by 50 ms so the delayed hand-over can run; the
			// spinner going GONE marks the picture as set.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return screen.findViewById(R.id.progress_spinner).getVisibility() == View.GONE;
		});
		assertNotNull(((android.widget.ImageView) screen.findViewById(R.id.matched_usr_img)).getDrawable());
		screen.findViewById(R.id.matched_usr_img).performClick();
		Intent profile = shadowOf(screen).getNextStartedActivity();
		assertEquals(DranotiaUserProfileActivity.class.getName(), profile.getComponent().getClassName());
		// Tapping the picture opens the pair's profile with its header hidden, addressed by the
		// pair's user id u5.
		assertTrue(profile.getBooleanExtra("hide_header", false));
		assertEquals("u5", profile.getStringExtra("toUserId"));
	}

	@Test
	public void drawerRowsOpenTheirScreens() {
		// Row 0's screen gets hideLikeDislikeButton set to 1; rows 2 to 5 are checked by the class
		// they open.
		assertEquals(1, clickRow(0).getIntExtra("hideLikeDislikeButton", 0));
		assertEquals(EditProfile.class.getName(), clickRow(2).getComponent().getClassName());
		Intent search = clickRow(3);
		assertEquals(SearchPreferencesScreen.class.getName(), search.getComponent().getClassName());
		assertTrue(search.getBooleanExtra("fromAlreadyPaired", false));
		assertEquals(VeeCredit.class.getName(), clickRow(4).getComponent().getClassName());
		assertEquals(DranotiaShareAndEarn.class.getName(), clickRow(5).getComponent().getClassName());
	}

	@Test
	public void chatNowOpensConnectionsAndCloses() {
		screen.findViewById(R.id.button_chat_now).performClick();
		assertEquals(MyConnections.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// Besides starting MyConnections, the chat button finishes this screen.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void menuItemsOpenTheirScreensAndClose() {
		// Calls onOptionsItemSelected directly with a RoboMenuItem, so no menu needs inflating;
		// each started Intent is consumed before the next call.
		screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_notification));
		assertEquals(NotificationScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_chat));
		assertEquals(MyConnections.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
		assertEquals(SearchPreferencesScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// Finishing is checked once after all three items, so it holds if any of them closed the
		// screen.
		assertTrue(screen.isFinishing());
	}
}
