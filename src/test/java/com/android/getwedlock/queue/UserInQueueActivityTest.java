/*
 * Robolectric tests start the queue screen for signed-in user u1 with queue number 7. They check
 * the drawer, the menu, and the path with no number. Each screen that gets opened is read from the
 * shadow's next started activity. Data loaded in the background is awaited by polling the shared
 * user cache with TestSupport.waitFor.
 */
package com.android.getwedlock.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.velvovex.ui.DranotiaUserProfileActivity;
import com.velvovex.dranotia.MyConnections;
import com.velvovex.dranotia.R;
import com.velvovex.dranotia.TestSupport;
import com.velvovex.dranotia.VeeCredit;
import com.velvovex.dranotia.premiumsubscirption.DranotiaUserCacheManager;
import com.velvovex.dranotia.premiumsubscirption.DranotiaUserHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInQueueActivityTest {

	private static UserInQueueActivity start() {
		TestSupport.signIn("u1");
		// The extra key must match what the activity reads; the queue_count check below proves
		// that 7 got through.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInQueueActivity.class).putExtra("quqeNo", 7);
		return Robolectric.buildActivity(UserInQueueActivity.class, intent).setup().get();
	}

	private static String next(UserInQueueActivity queue) {
		return shadowOf(queue).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void queueNumberIsShownAndDrawerRowsOpenTheirScreens() {
		UserInQueueActivity queue = start();
		assertEquals("7", ((TextView) queue.findViewById(R.id.queue_count)).getText().toString());
		ListView drawer = (ListView) queue.findViewById(R.id.left_drawer);
		assertEquals(6, drawer.getAdapter().getCount());
		// Drawer position 4 is expected to open VeeCredit, and position 0 the people screen, whose
		// intent must carry hideLikeDislikeButton.
		drawer.performItemClick(null, 4, 4);
		assertEquals(VeeCredit.class.getName(), next(queue));
		drawer.performItemClick(null, 0, 0);
		Intent people = shadowOf(queue).getNextStartedActivity();
		assertTrue(people.hasExtra("hideLikeDislikeButton"));

		// Clearing the cache first makes the wait end only after the handler has reloaded the
		// user, so the drawer header shows the loaded name.
		DranotiaUserCacheManager.mUserDto = null;
		new DranotiaUserHandler(queue);
		TestSupport.waitFor(() -> DranotiaUserCacheManager.mUserDto != null);
		assertEquals("Asha Rao", ((TextView) drawer.getAdapter().getView(0, null, drawer).findViewById(R.id.txt_drawer_username)).getText().toString());
		// The card is built from the drawer's own intent, so it keeps the hide flag, and the like
		// button is expected to be invisible.
		final DranotiaUserProfileActivity own = Robolectric.buildActivity(DranotiaUserProfileActivity.class, people).setup().get();
		TestSupport.waitFor(() -> own.getmUserCrossingInformationDTO() != null);
		assertEquals("Asha, 28", ((TextView) own.findViewById(R.id.txt_detailcard_name)).getText().toString());
		assertEquals(View.INVISIBLE, own.findViewById(R.id.btn_like).getVisibility());
	}

	@Test
	public void menuItemsOpenTheirScreensAndLeaveTheQueue() {
		UserInQueueActivity queue = start();
		queue.onOptionsItemSelected(new RoboMenuItem(R.id.action_profile));
		assertEquals("Profile screen not available now.", ShadowToast.getTextOfLatestToast());
		queue.onOptionsItemSelected(new RoboMenuItem(R.id.action_chat));
		assertEquals(MyConnections.class.getName(), next(queue));
		// The chat item both starts MyConnections and finishes the queue screen.
		assertTrue(queue.isFinishing());
	}

	@Test
	public void withoutAQueueNumberItCloses() {
		// Built with no intent extras at all, the screen is expected to finish at once.
		UserInQueueActivity queue = Robolectric.buildActivity(UserInQueueActivity.class).setup().get();
		assertTrue(queue.isFinishing());
	}
}
