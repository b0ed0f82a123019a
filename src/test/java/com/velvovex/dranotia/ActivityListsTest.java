/*
 * Hosts each activity-list fragment in a bare FragmentActivity and signs in as a seeded user. It
 * then checks the rows the server sends, what tapping a row starts, and the coin-gated unlock
 * pop-up. It also covers paging through a footer row, the empty and offline states, and reloading
 * after the view or the activity is rebuilt. host commits the fragment synchronously, and rows
 * waits until the adapter holds an exact count. tap and touch click a row, and confirmUnlock
 * drives the pop-up. Coin balances are read back through BackendStandInStarter.coins.
 */
package com.velvovex.dranotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.android.velvovex.ui.DranotiaUserProfileActivity;
import com.privaria.actionmanager.LikeDislikeManager;
import com.privaria.utils.VeeDB;
import com.velvovex.stubserver.BackendStandInStarter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The activity lists (liked / liked me / viewed me / selected / selected me) hosted in a FragmentActivity. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListsTest {

	private static FragmentActivity host(Fragment fragment) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// Running the pending transaction makes the fragment's view exist before host returns, so
		// callers can search the decor view at once.
		activity.getSupportFragmentManager().executePendingTransactions();
		return activity;
	}

	/** Waits for the fragment's list to show rows and returns it. */
	private static ListView rows(View root, int count) {
		final ListView list = (ListView) root.findViewById(R.id.listview_notificationscreen);
		// The count must match exactly, so the wait keeps going while rows are still arriving or
		// if more arrive than expected.
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		return list;
	}

	private static String name(ListView list, int position) {
		// Builds a fresh row from the adapter instead of reading an on-screen child, so it also
		// works for rows scrolled out of view.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.txt_chatmember)).getText().toString();
	}

	private static Intent tap(FragmentActivity activity, ListView list, int position) {
		// Calls performItemClick directly, bypassing touch handling. The returned intent is
		// consumed, and it is null when the tap opened a pop-up instead of an activity.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Scrolls the list down until it shows the loading row of the next page. */
	private static void scrollToTheFooter(ListView list) {
		// At most 40 steps of 20 pixels. A footer view appears once the next page starts loading,
		// and the assert fails if none ever appeared.
		for (int i = 0; i < 40 && list.getFooterViewsCount() == 0; i++)
			list.scrollListBy(20);
		assertEquals(1, list.getFooterViewsCount());
	}

	/** Taps the list on the given row as a finger would. */
	private static void touch(ListView list, View row) {
		long t = SystemClock.uptimeMillis();
		// Uses the centre of the row in the list's own coordinates, taken from the row's layout
		// bounds.
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Advances the main looper by a second, so delayed click handling runs before the caller
		// looks for a started activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Taps the unlock pop-up's confirm button and waits for the profile the unlock opens. */
	private static Intent confirmUnlock(FragmentActivity activity) {
		TextView confirm = (TextView) activity.findViewById(R.id.buttom_custom_poi);
		assertEquals("Confirm", confirm.getText().toString());
		confirm.performClick();
		// Peek leaves the intent queued, so getNextStartedActivity can return it on the next line.
		TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void aLikeMadeInTheAppShowsInTheOtherUsersLikedMeList() {
		TestSupport.signIn("u5");
		// The like is sent as u5, and the toast must announce a pair. The saved user id is then
		// switched to u1, so the hosted fragment loads u1's liked-me list, now three rows with u5
		// first.
		LikeDislikeManager.getInstance().likeUser("u1", RuntimeEnvironment.getApplication());
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("It's a match! You and Asha are now paired", ShadowToast.getTextOfLatestToast());
		VeeDB.saveUserId(RuntimeEnvironment.getApplication(), "u1");
		FragmentActivity activity = host(UserLikedMeFragment.newInstance("others"));
		ListView list = rows(activity.getWindow().getDecorView(), 3);
		assertEquals("Kabir, 32", name(list, 0));
		Intent profile = tap(activity, list, 0);
		assertEquals(DranotiaUserProfileActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("u5", profile.getStringExtra("toUserId"));
	}

	@Test
	public void aSuperLikeFromSomeoneILikeShowsItsMessageBeforeTheProfile() {
		TestSupport.signIn("u1");
		LikeDislikeManager.getInstance().likeUser("u3", RuntimeEnvironment.getApplication());
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		FragmentActivity activity = host(UserLikedMeFragment.newInstance("others"));
		ListView list = rows(activity.getWindow().getDecorView(), 2);
		assertEquals("Vikram, 33", name(list, 0));
		// No activity starts on this tap. The row first opens a pop-up with the liker's message,
		// and the click on the blur view below then opens the profile.
		assertNull(tap(activity, list, 0));
		assertEquals("Vikram says: Fellow IITian, coffee sometime?",
				((TextView) activity.findViewById(R.id.add_custom_poi)).getText().toString());
		activity.findViewById(R.id.unl_add_poi_blur).performClick();
		assertEquals("u3", shadowOf(activity).getNextStartedActivity().getStringExtra("toUserId"));
	}

	@Test
	public void iLikedAndISelectedListMyActionsAndOpenTheProfile() {
		TestSupport.signIn("u1");
		FragmentActivity liked = host(UsersILikedFragment.newInstance());
		ListView list = rows(liked.getWindow().getDecorView(), 1);
		assertEquals("Kabir, 32", name(list, 0));
		Intent profile = tap(liked, list, 0);
		assertEquals("u5", profile.getStringExtra("toUserId"));
		// Profiles opened from the I-liked list carry hide_header set to true.
		assertEquals(true, profile.getBooleanExtra("hide_header", false));
		FragmentActivity selected = host(UserISelectedFragment.newInstance());
		list = rows(selected.getWindow().getDecorView(), 1);
		assertEquals("Vikram, 33", name(list, 0));
		assertEquals("u3", tap(selected, list, 0).getStringExtra("toUserId"));
	}

	@Test
	public void switcherStartsOnLikedMeAndSwitchesBack() {
		TestSupport.signIn("u1");
		FragmentActivity activity = host(UserLikedParentFragment.newInstance(1));
		View likedMe = activity.findViewById(R.id.frag_likedme), iLiked = activity.findViewById(R.id.frag_iliked);
		assertEquals(View.VISIBLE, likedMe.getVisibility());
		assertEquals(View.GONE, iLiked.getVisibility());
		// Both child lists load their rows even while one of them is hidden.
		rows(likedMe, 2);
		rows(iLiked, 1);
		((Switch) activity.findViewById(R.id.switch_liked)).setChecked(false);
		assertEquals(View.VISIBLE, iLiked.getVisibility());
		assertEquals(View.GONE, likedMe.getVisibility());
	}

	@Test
	public void aLockedLikerIsUnlockedWithCoinsAndOpened() {
		TestSupport.signIn("u1");
		FragmentActivity activity = host(UserLikedMeFragment.newInstance("others"));
		ListView list = rows(activity.getWindow().getDecorView(), 2);
		// A locked liker's row shows only a city. The tap opens the unlock pop-up, not the
		// profile, and confirming spends coins, leaving u1 with 20.
		assertEquals("Someone from Pune", name(list, 1));
		assertNull(tap(activity, list, 1));
		Intent profile = confirmUnlock(activity);
		assertEquals("u2", profile.getStringExtra("toUserId"));
		assertEquals(20, BackendStandInStarter.coins("u1"));
	}

	@Test
	public void unlockingSomeoneWhoSelectedMeOpensTheirProfile() {
		TestSupport.signIn("u1");
		FragmentActivity activity = host(UserSelectedMeFragment.newInstance());
		ListView list = rows(activity.getWindow().getDecorView(), 1);
		assertEquals("Someone from Chennai", name(list, 0));
		assertNull(tap(activity, list, 0));
		// The same unlock flow from the selected-me list ends at the same balance of 20.
		assertEquals("u4", confirmUnlock(activity).getStringExtra("toUserId"));
		assertEquals(20, BackendStandInStarter.coins("u1"));
	}

	@Test
	public void shortOfCoinsTheGateOpensBuyCoins() {
		TestSupport.signIn("u2");
		FragmentActivity activity = host(UserLikedMeFragment.newInstance("VIEWED"));
		// u2's viewed list has four rows. With too few coins, the pop-up's button reads Buy
		// Credits and opens BuyCoins, and the balance stays at 5.
		ListView list = rows(activity.getWindow().getDecorView(), 4);
		tap(activity, list, 0);
		TextView buy = (TextView) activity.findViewById(R.id.buttom_custom_poi);
		assertEquals("Buy Credits", buy.getText().toString());
		buy.performClick();
		assertEquals(BuyCoins.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(5, BackendStandInStarter.coins("u2"));
	}

	/**
	 * The short 250dp screen keeps the four rows from all fitting, so scrolling can reach the
	 * footer. The fifth row arrives with the second page, and the footer is then removed.
	 */
	@Test
	@Config(qualifiers = "h250dp")
	public void scrollingToTheEndFetchesTheNextPage() {
		TestSupport.signIn("u2");
		FragmentActivity activity = host(UserLikedMeFragment.newInstance("VIEWED"));
		final ListView list = rows(activity.getWindow().getDecorView(), 4);
		scrollToTheFooter(list);
		TestSupport.waitFor(() -> list.getFooterViewsCount() == 0);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("Someone from Chennai", name(list, 4));
	}

	@Test
	public void anEmptyListSaysSo() {
		TestSupport.signIn("u6");
		FragmentActivity activity = host(UsersILikedFragment.newInstance());
		final TextView message = (TextView) activity.findViewById(R.id.textview_notificationScreen_first);
		TestSupport.waitFor(() -> message.getVisibility() == View.VISIBLE);
		assertEquals(activity.getString(R.string.iliked_tab_no_data_mesage), message.getText().toString());
	}

	@Test
	public void offlineTheListShowsTheNetworkError() {
		TestSupport.signIn("u1");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the fragment shows its error view and never sets an adapter.
		// This is checked right after hosting, with no wait.
		shadowOf(cm).setActiveNetworkInfo(null);
		FragmentActivity activity = host(UserSelectedMeFragment.newInstance());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_search_error).getVisibility());
		assertNull(((ListView) activity.findViewById(R.id.listview_notificationscreen)).getAdapter());
	}

	@Test
	@Config(qualifiers = "h250dp")
	public void aPageThatFailedToLoadIsFetchedOnTheNextScroll() {
		TestSupport.signIn("u2");
		FragmentActivity activity = host(UserLikedMeFragment.newInstance("VIEWED"));
		final ListView list = rows(activity.getWindow().getDecorView(), 4);
		// The server stops after the first page, so the next page request fails and the footer
		// goes away without adding rows.
		BackendStandInStarter.stop();
		scrollToTheFooter(list);
		TestSupport.waitFor(() -> list.getFooterViewsCount() == 0);
		BackendStandInStarter.ensureStarted();
		// Scrolls back to the top so that scrolling down again triggers a new page request. That
		// request now succeeds, since the server has been restarted.
		for (int i = 0; i < 40 && list.getFirstVisiblePosition() > 0; i++)
			list.scrollListBy(-20);
		scrollToTheFooter(list);
		TestSupport.waitFor(() -> list.getFooterViewsCount() == 0);
		assertEquals("Someone from Chennai", name(list, 4));
	}

	@Test
	@Config(qualifiers = "h250dp")
	public void tappingTheLoadingRowOpensNothing() {
		TestSupport.signIn("u2");
		FragmentActivity activity = host(UserLikedMeFragment.newInstance("VIEWED"));
		ListView list = rows(activity.getWindow().getDecorView(), 4);
		scrollToTheFooter(list);
		// the page's answer is held back, so it stays loading
		ApplicationController.getInstance().getRequestQueue().cancelAll(req -> true);
		// Idling after cancelling leaves the footer row in place with no page answer to replace
		// it.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 40 && list.getLastVisiblePosition() < 4; i++)
			list.scrollListBy(20);
		// The extra scroll brings the footer row fully into view. Its child index is its position,
		// 4, minus the first visible position.
		list.scrollListBy(100);
		touch(list, list.getChildAt(4 - list.getFirstVisiblePosition()));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aLikedMeListRecreatedBySystemLoadsItsRows() {
		TestSupport.signIn("u1");
		ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		controller.get().getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, UserLikedMeFragment.newInstance("others")).commit();
		controller.get().getSupportFragmentManager().executePendingTransactions();
		// recreate destroys and rebuilds the activity, and the restored fragment must load its
		// list again into the new view.
		controller.recreate();
		assertEquals("Someone from Mumbai", name(rows(controller.get().getWindow().getDecorView(), 2), 0));
	}

	@Test
	public void aListWhoseViewIsRebuiltShowsItsRowsAgain() {
		TestSupport.signIn("u1");
		Fragment[] lists = { UsersILikedFragment.newInstance(), UserLikedMeFragment.newInstance("others"),
				UserISelectedFragment.newInstance(), UserSelectedMeFragment.newInstance() };
		// Each count is the number of rows u1 sees in the list at the same index above.
		int[] counts = { 1, 2, 1, 1 };
		for (int i = 0; i < lists.length; i++) {
			FragmentActivity activity = host(lists[i]);
			rows(lists[i].getView(), counts[i]);
			// Detaching and re-attaching rebuilds only the fragment's view, so each list must fill
			// its new ListView again with the same count.
			activity.getSupportFragmentManager().beginTransaction().detach(lists[i]).commit();
			activity.getSupportFragmentManager().executePendingTransactions();
			activity.getSupportFragmentManager().beginTransaction().attach(lists[i]).commit();
			activity.getSupportFragmentManager().executePendingTransactions();
			rows(lists[i].getView(), counts[i]);
		}
	}
}
