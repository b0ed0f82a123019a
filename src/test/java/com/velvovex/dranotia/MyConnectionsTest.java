/*
 * Tests MyConnections, the list of a user's pairs. visit opens the screen and waits until the
 * request queue reports a finished request, and rowOf finds the single row carrying a name. The
 * one case visits twice to show that a pair fetched again is stored once, then opens the chat from
 * that row. It then stores an unknown user id so the next fetch fails, and checks the stored pair
 * is still listed.
 */
package com.velvovex.dranotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.privaria.utils.VeeDB;
import com.velvovex.dranotia.utils.PairDetailBean;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyConnectionsTest {

	/** Opens the list and waits until the server's answer (or its failure) has been handled; returns the screen. */
	public static MyConnections visit() {
		final AtomicBoolean answered = new AtomicBoolean();
		// A finished listener fires on success and failure alike, so the wait covers both. It is
		// registered before the activity is built, so the screen's first request cannot finish
		// unseen.
		ApplicationController.getInstance().getRequestQueue().addRequestFinishedListener(request -> answered.set(true));
		MyConnections screen = Robolectric.buildActivity(MyConnections.class).setup().get();
		TestSupport.waitFor(answered::get);
		return screen;
	}

	/** The list position whose row shows the given pair name. */
	public static int rowOf(MyConnections screen, String name) {
		ListView list = screen.getListView();
		int found = -1;
		// Scans every row instead of stopping at the first match, so a second row with the same
		// name fails "stored once". If nothing matches, found stays -1 and "listed" fails.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView member = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_chatmember);
			if (name.equals(member.getText().toString())) {
				assertEquals("stored once", -1, found);
				found = i;
			}
		}
		assertTrue("listed", found >= 0);
		return found;
	}

	@Test
	public void pairsAreStoredOnceListedAndOpenTheChatAndStayListedWhenTheFetchFails() {
		TestSupport.signIn("u4");
		visit();
		// The second visit fetches the same pairs again; rowOf then proves they were not added
		// twice.
		MyConnections screen = visit();
		int kabir = rowOf(screen, "Kabir Khan");

		screen.getListView().performItemClick(null, kabir, kabir);
		Intent chat = shadowOf(screen).getNextStartedActivity();
		assertEquals(VeeChatSDKChatScreen.class.getName(), chat.getComponent().getClassName());
		// The chat screen receives the whole pair bean under this key; the seeded channel for u4
		// and u5 is ch-u4-u5.
		PairDetailBean pair = (PairDetailBean) chat.getSerializableExtra("pair_Detail_bean_key");
		assertEquals("ch-u4-u5", pair.getChannelId());
		assertEquals("u5", pair.getPairUserId());

		// With an id the backend does not know, the next fetch fails with the "User Id not exist"
		// toast, yet rows kept from earlier visits still show.
		VeeDB.saveUserId(RuntimeEnvironment.getApplication(), "nobody");
		screen = visit();
		assertEquals("User Id not exist", ShadowToast.getTextOfLatestToast());
		rowOf(screen, "Kabir Khan");
	}
}
