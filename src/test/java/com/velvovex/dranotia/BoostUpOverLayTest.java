/*
 * Drives BoostUpOverLay against the test backend started by BackendStandInStarter. Each case signs
 * a seeded user in, stores whether the boost intro was seen, and opens the offers over a
 * LinearLayout in a plain Activity. If the intro was not seen, it is inflated into the container
 * and its confirm button leads on to the offers dialog. If it was seen, the dialog opens at once
 * and the container stays empty. Balances are read back from the backend after each attempt to
 * buy.
 */
package com.velvovex.dranotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovex.dranotia.utils.DranoTiaDB;
import com.velvovex.stubserver.BackendStandInStarter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BoostUpOverLayTest {

	/**
	 * host and container are reassigned by every showOffers call, so each test reads only the
	 * screen it set up itself.
	 */
	private Activity host;
	private LinearLayout container;

	/** Signs the user in and opens the boost offers from a screen hosting a container, as the overlay expects. */
	private void showOffers(String userId, boolean introSeenBefore) {
		TestSupport.signIn(userId);
		host = Robolectric.buildActivity(Activity.class).setup().get();
		// Stored before the overlay is built, because this flag decides whether the intro goes
		// into the container or the offers dialog opens straight away.
		DranoTiaDB.setDonotShowBoostMessage(host, introSeenBefore);
		container = new LinearLayout(host);
		host.setContentView(container);
		new BoostUpOverLay(host, container).showBoostUpOffers();
	}

	private static LinearLayout offerRows() {
		// Searches whichever dialog opened last, so it returns null until the offers dialog
		// exists; callers wait for that first.
		return (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.boost_linearlayout);
	}

	@Test
	public void boostIsBoughtWithCoinsAfterTheIntro() {
		showOffers("u1", false);
		// The wait covers the backend round trip that fetches the balance quoted at the end of the
		// intro text.
		TestSupport.waitFor(() -> container.getChildCount() > 0);
		assertTrue(((TextView) container.findViewById(R.id.super_like_txt)).getText().toString().endsWith("You have 30 coins."));
		container.findViewById(R.id.button_confirm).performClick();

		assertEquals(3, offerRows().getChildCount());
		offerRows().getChildAt(0).performClick();
		// u1 is seeded with 30 coins and the first offer costs 20, so the toast and the remaining
		// balance both come to 30 − 20 = 10.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_boost_confirm).performClick();
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("20 coins used. You have 10 coins left.", ShadowToast.getTextOfLatestToast());
		assertEquals(10, BackendStandInStarter.coins("u1"));
	}

	@Test
	public void shortOfCoinsTheBoostSendsToBuyCoins() {
		showOffers("u2", true);
		// u2 is seeded with 5 coins, fewer than the 20 the first offer costs. The confirm button
		// therefore reads Buy and opens BuyCoins, and the balance stays at 5.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && offerRows() != null);
		assertEquals(0, container.getChildCount());
		offerRows().getChildAt(0).performClick();
		Button confirm = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.btn_boost_confirm);
		assertEquals("Buy", confirm.getText().toString());
		confirm.performClick();
		assertEquals(BuyCoins.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		assertEquals(5, BackendStandInStarter.coins("u2"));
	}

	@Test
	public void aDeselectedOfferIsNotBought() {
		showOffers("u1", true);
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && offerRows() != null);
		offerRows().getChildAt(1).performClick();
		// A second click on the same row clears its selection, so confirming only shows the prompt
		// and all 30 coins remain.
		offerRows().getChildAt(1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_boost_confirm).performClick();
		assertEquals("Please select Boost Plan", ShadowToast.getTextOfLatestToast());
		assertEquals(30, BackendStandInStarter.coins("u1"));
	}

	@Test
	public void confirmingTheIntroKeepsTheSuperLikeChoice() {
		showOffers("u1", false);
		// Set after the overlay opened but before its intro is confirmed, so the assertion shows
		// that confirming the boost intro leaves this separate flag as stored.
		DranoTiaDB.setDonotShowSuperLikeMessage(host, true);
		TestSupport.waitFor(() -> container.getChildCount() > 0);
		container.findViewById(R.id.button_confirm).performClick();
		assertTrue(DranoTiaDB.getDonotShowSuperLikeMessage(host));
	}
}
