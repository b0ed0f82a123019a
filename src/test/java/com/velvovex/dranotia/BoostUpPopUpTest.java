/*
 * Runs the same flow as the overlay test for BoostUpPopUp. Here the intro, when not yet seen,
 * fills the container, and its confirm button opens the offers dialog. Ticking the first offer and
 * confirming puts a panel into the container. That panel's button either spends the coins or, when
 * the balance is short, opens BuyCoins.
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
public class BoostUpPopUpTest {

	private Activity host;
	private LinearLayout container;

	/** Signs the user in and opens the boost pop-up from a screen hosting a container, as the pop-up expects. */
	private void showOffers(String userId, boolean introSeenBefore) {
		TestSupport.signIn(userId);
		host = Robolectric.buildActivity(Activity.class).setup().get();
		DranoTiaDB.setDonotShowBoostMessage(host, introSeenBefore);
		container = new LinearLayout(host);
		host.setContentView(container);
		new BoostUpPopUp(host, container).showBoostUpOffers();
	}

	/** Ticks the first offer in the offers dialog and confirms; the confirmation then shows in the container. */
	private Button confirmFirstOffer() {
		// Reads the latest dialog, so it must only be called once the offers dialog has opened.
		Dialog offers = ShadowDialog.getLatestDialog();
		assertEquals("Boost for 1 hour", ((TextView) offers.findViewById(R.id.txt_boost_offer1)).getText().toString());
		offers.findViewById(R.id.img_boost1).performClick();
		offers.findViewById(R.id.btn_boost_confirm).performClick();
		// The returned button belongs to the panel that confirming put in the container, not to
		// the dialog.
		return (Button) container.findViewById(R.id.buttom_custom_poi);
	}

	@Test
	public void offersShowAfterTheIntroAndABoostSpendsCoins() {
		showOffers("u1", false);
		TestSupport.waitFor(() -> container.getChildCount() > 0);
		container.findViewById(R.id.button_confirm).performClick();

		Button confirm = confirmFirstOffer();
		// u1 holds 30 coins and the first offer costs 20, hence this prompt and the 10 left after
		// the spend.
		assertEquals("Use 20 of your 30 coins", ((TextView) container.findViewById(R.id.add_custom_poi)).getText().toString());
		confirm.performClick();
		// showedToast matches any toast shown during the test, not only the latest one.
		TestSupport.waitFor(() -> ShadowToast.showedToast("20 coins used. You have 10 coins left."));
		assertEquals(10, BackendStandInStarter.coins("u1"));
	}

	@Test
	public void shortOfCoinsTheBoostSendsToBuyCoins() {
		showOffers("u2", true);
		// With the intro already seen, the pop-up goes straight to the dialog, so the wait is for
		// the dialog's offer view rather than for the container.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.txt_boost_offer1) != null);
		assertEquals(0, container.getChildCount());
		Button buy = confirmFirstOffer();
		// u2 holds 5 coins, fewer than 20, so the panel offers to buy credits instead of spending,
		// and the balance stays 5.
		assertEquals("Buy Credits", buy.getText().toString());
		buy.performClick();
		assertEquals(BuyCoins.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		assertEquals(5, BackendStandInStarter.coins("u2"));
	}
}
