package com.android.velvovex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.privaria.actionmanager.ReduceCoinsManager;
import com.privaria.animationmanager.AnimationManager;
import com.velvovex.dranotia.BuyCoins;
import com.velvovex.dranotia.R;
import com.velvovex.dranotia.TestSupport;
import com.velvovex.dranotia.premiumsubscirption.DranotiaUserCacheManager;
import com.velvovex.dranotia.premiumsubscirption.DranotiaUserHandler;
import com.velvovex.dranotia.utils.DranoTiaUtils;
import com.velvovex.stubserver.BackendStandInStarter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The profile card as the activity lists start it, and the like, unlock, shortlist and share actions on it. */
@RunWith(RobolectricTestRunner.class)
public class DranotiaUserProfileActivityTest {

	/** Signs in, loads the user as the splash screen does and opens the card from the cached copy. */
	static DranotiaUserProfileActivity open(String me, String other) {
		// Each test signs in its own user, so each balance check reads that user's coins.
		TestSupport.signIn(me);
		// Cleared first so the wait ends only once DranotiaUserHandler has stored a freshly loaded
		// user.
		DranotiaUserCacheManager.mUserDto = null;
		new DranotiaUserHandler(RuntimeEnvironment.getApplication());
		TestSupport.waitFor(() -> DranotiaUserCacheManager.mUserDto != null);
		// Emptied again before the card opens, so the card cannot rely on mUserDto still being
		// set.
		DranotiaUserCacheManager.mUserDto = null;
		return show(other);
	}

	/**
	 * Opens a card for whoever is already signed in, without reloading anything. Tests call it
	 * directly to get a second card for the same pair.
	 */
	static DranotiaUserProfileActivity show(String other) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DranotiaUserProfileActivity.class);
		intent.putExtra("toUserId", other);
		final DranotiaUserProfileActivity profile = Robolectric.buildActivity(DranotiaUserProfileActivity.class, intent).setup().get();
		// Returns only after the card's crossing-information load has finished, so later
		// assertions see filled-in views.
		TestSupport.waitFor(() -> profile.getmUserCrossingInformationDTO() != null);
		return profile;
	}

	private static String popUp(DranotiaUserProfileActivity profile) {
		// Waits until a pop-up carrying add_custom_poi sits in the container, then returns its
		// message; tests confirm it with buttom_custom_poi.
		TestSupport.waitFor(() -> profile.container.findViewById(R.id.add_custom_poi) != null);
		return ((TextView) profile.container.findViewById(R.id.add_custom_poi)).getText().toString();
	}

	private static void toast(String text) {
		// Polls until the latest toast equals the text, so an earlier toast with different text
		// does not end the wait.
		TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void cardShowsTheUserWithPicturesCardsAndInstagram() {
		final DranotiaUserProfileActivity profile = open("u2", "u1");
		assertEquals("Asha, 28", profile.mInitialCardUserNameTv.getText().toString());
		assertEquals("CANCER", profile.sunSignMineTv.getText().toString());
		assertEquals("PISCES", profile.sunSignOtherUserTv.getText().toString());
		assertEquals(2, profile.mUserImagesViewPager.getAdapter().getCount());
		assertEquals(1, profile.mListMusic.getAdapter().getCount());
		assertEquals(1, profile.mListMovies.getAdapter().getCount());
		assertEquals(1, profile.mListFood.getAdapter().getCount());
		assertEquals(1, profile.mCommonTags.getChildCount());
		assertEquals(1, profile.mListFamliyMembers.getAdapter().getCount());
		assertEquals(1, profile.mListCommonFriends.getAdapter().getCount());
		// Instagram posts load separately, so their count is awaited rather than asserted at once.
		TestSupport.waitFor(() -> profile.txtInsta.getText().toString().equals("2 Instagram photos"));
		assertEquals(2, profile.listInstaPosts.getAdapter().getCount());
		// Expanding the card animates, so each poll advances the main looper 50 ms until the
		// family section is visible.
		profile.rlLikeDislike.performClick();
		TestSupport.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return profile.rlFamilyMembers.getVisibility() == View.VISIBLE;
		});
		assertEquals("TAP TO CLOSE", profile.mSwipeUpTv.getText().toString());
	}

	@Test
	public void likeSpendsCoinsThroughTheGate() {
		DranotiaUserProfileActivity profile = open("u1", "u4");
		profile.mLikeButton.performClick();
		// Worked case: u1 has 30 coins and a like costs 10, so confirming must leave 20.
		assertEquals("Use 10 of your 30 coins to like Meera.", popUp(profile));
		profile.container.findViewById(R.id.buttom_custom_poi).performClick();
		toast("You liked Meera");
		assertEquals(20, BackendStandInStarter.coins("u1"));
	}

	@Test
	public void likeWithoutCoinsOpensBuyCoins() {
		DranotiaUserProfileActivity profile = open("u4", "u2");
		profile.mLikeButton.performClick();
		// u4 holds 0 coins, so the pop-up's button opens BuyCoins instead of spending.
		assertEquals("You need 10 coins to like Rohan but have 0. Buy coins to continue.", popUp(profile));
		profile.container.findViewById(R.id.buttom_custom_poi).performClick();
		assertEquals(BuyCoins.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void superLikeIsRefusedWhenTheCoinsRanOutMeanwhile() {
		DranotiaUserProfileActivity profile = open("u1", "u4");
		profile.onOptionsItemSelected(new RoboMenuItem(R.id.action_superlike));
		// The first confirm is clicked before any note is typed. The coin pop-up only appears
		// after the second confirm, with the note filled in.
		profile.container.findViewById(R.id.button_confirm).performClick();
		((EditText) profile.container.findViewById(R.id.super_like_txt)).setText("Hello Meera");
		profile.container.findViewById(R.id.button_confirm).performClick();
		assertEquals("Use 25 of your 30 coins to super like Meera.", popUp(profile));
		// Spends 10 of u1's coins behind the open pop-up by unlocking u2, so the balance falls
		// from 30 to 20 before confirming.
		ReduceCoinsManager.getInstance().unlock("u2", profile, null, 0, "LIKED");
		TestSupport.waitFor(() -> BackendStandInStarter.coins("u1") == 20);
		// Confirming now needs 25 against 20, so it is refused with the toast below and the
		// balance stays at 20.
		profile.container.findViewById(R.id.buttom_custom_poi).performClick();
		toast("You need 25 coins but have 20. Buy coins to continue.");
		assertEquals(20, BackendStandInStarter.coins("u1"));
	}

	@Test
	public void secondLikeIsAnsweredAlreadyLiked() {
		DranotiaUserProfileActivity first = open("u3", "u2");
		// A second card for the same pair. Once the first card's like succeeds, the second like
		// must be reported as a repeat.
		DranotiaUserProfileActivity second = show("u2");
		first.mLikeButton.performClick();
		toast("You liked Rohan");
		second.mLikeButton.performClick();
		toast("You already liked Rohan");
	}

	@Test
	public void dislikeIsSavedAndTheCardCloses() {
		final DranotiaUserProfileActivity profile = open("u3", "u2");
		profile.mDislikeButton.performClick();
		toast("Rohan will not be shown to you again");
		// The card closes only after the dislike is saved, so the finish is awaited rather than
		// checked right away.
		TestSupport.waitFor(() -> profile.isFinishing());
	}

	@Test
	public void dislikeIsSavedWhenTheProfileCarriesNoAccessInfo() {
		final DranotiaUserProfileActivity profile = open("u3", "u2");
		// Dropping the access info checks that saving a dislike does not depend on it.
		profile.getmUserCrossingInformationDTO().setProfileAccessInfo(null);
		profile.mDislikeButton.performClick();
		toast("Rohan will not be shown to you again");
	}

	@Test
	public void lockedProfileIsUnlockedWithCoins() {
		DranotiaUserProfileActivity profile = open("u1", "u6");
		// Picasso's dispatcher hands over its decoded pictures after a delay on the looper clock.
		TestSupport.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return profile.container.getChildCount() > 0;
		});
		// Same arithmetic as liking: 30 - 10 = 20 after unlocking u6.
		assertEquals("Use 10 of your 30 coins to see Priya's profile.", popUp(profile));
		profile.container.findViewById(R.id.buttom_custom_poi).performClick();
		// The unlock updates the card's access info in place, which is what this wait watches.
		TestSupport.waitFor(() -> !profile.getmUserCrossingInformationDTO().getProfileAccessInfo().isLocked());
		assertEquals(20, BackendStandInStarter.coins("u1"));
	}

	@Test
	public void shortlistIsSavedOnce() {
		DranotiaUserProfileActivity profile = open("u1", "u2");
		// Saving twice: the second save must be answered as a duplicate rather than added again.
		profile.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		toast("Rohan is added to your shortlist");
		profile.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
		toast("Rohan is already in your shortlist");
	}

	@Test
	public void profileIsSharedBySmsEmailAndWhatsApp() {
		DranotiaUserProfileActivity profile = open("u1", "u2");
		profile.onOptionsItemSelected(new RoboMenuItem(R.id.share_profile));
		String url = profile.getmUserCrossingInformationDTO().getUserDTO().getShareUrl();
		// The share link ends with the viewed user's id.
		assertTrue(url.endsWith("/u2"));
		profile.findViewById(R.id.sms_share).performClick();
		assertEquals(url, shadowOf(profile).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
		profile.findViewById(R.id.email_share).performClick();
		// Email is offered through a chooser, so the mail intent is the EXTRA_INTENT wrapped
		// inside it.
		Intent mail = shadowOf(profile).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(url, mail.getStringExtra(Intent.EXTRA_TEXT));
		profile.findViewById(R.id.whatsapp_share).performClick();
		// WhatsApp is targeted by package name rather than through a chooser.
		assertEquals("com.whatsapp", shadowOf(profile).getNextStartedActivity().getPackage());
	}

	@Test
	public void sharedLinkIsMailedInTheBody() {
		DranotiaUserProfileActivity profile = open("u1", "u2");
		// quickActionId is static state that picks the share channel; 2 is expected to produce the
		// mail intent, and the test sets it back to -1 at the end.
		DranoTiaUtils.quickActionId = 2;
		DranoTiaUtils.showShareActionItems(null, profile, "u2", new ImageView(profile));
		// Peeks first so the wait does not consume the intent, then takes it below.
		TestSupport.waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
		Intent mail = shadowOf(profile).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Share Profile", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("/share_user_profile/get_id/u2"));
		DranoTiaUtils.quickActionId = -1;
	}

	@Test
	public void aCardHiddenWithTheSharedAnimationKeepsItsSlide() {
		View card = new View(RuntimeEnvironment.getApplication());
		// After hiding, the view must still carry an animation object.
		AnimationManager.getInstance().hideCardsWithAnimation(card, 0);
		assertNotNull(card.getAnimation());
	}
}
