/*
 * Tests the plans screen for signed-in user u1. Plans are loaded from the backend into a
 * ViewPager, and subscribing starts the payment screen with a transaction the backend recorded.
 * With the backend stopped, the screen shows an error toast and no pages, and after the screen is
 * recreated the plans are shown again. Loading runs in the background, so each test waits for the
 * adapter count before it reads the pages.
 */
package com.velvovex.dranotia.premiumsubscirption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.velvovex.dranotia.R;
import com.velvovex.dranotia.TestSupport;
import com.velvovex.payment.PayuActivity;
import com.velvovex.payment.TransactionInformationDTO;
import com.velvovex.stubserver.BackendStandInStarter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PremiumSubscriptionScreenTest {

	@Test
	public void plansComeFromTheServerAndSubscribeStartsThePayment() {
		TestSupport.signIn("u1");
		final PremiumSubscriptionScreen screen = Robolectric.buildActivity(PremiumSubscriptionScreen.class).setup().get();
		final ViewPager pager = (ViewPager) screen.findViewById(R.id.credit_pager);
		// The backend offers two plans, in the order Gold then Platinum.
		TestSupport.waitFor(() -> pager.getAdapter().getCount() == 2);
		assertEquals("Gold", pager.getAdapter().getPageTitle(0));
		assertEquals("Platinum", pager.getAdapter().getPageTitle(1));
		View gold = pager.getChildAt(0);
		assertEquals("Rs 1499 for 3 months", ((TextView) gold.findViewById(R.id.premium_pay_text)).getText().toString());

		gold.findViewById(R.id.subscribe_button).performClick();
		// peek leaves the intent in place, so the get below still returns it.
		TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent pay = shadowOf(screen).getNextStartedActivity();
		assertEquals(PayuActivity.class.getName(), pay.getComponent().getClassName());
		// The transaction passed to the payment screen must be the one the backend last created
		// for u1, sent with product type PLAN.
		assertEquals(BackendStandInStarter.lastTransactionId("u1"), ((TransactionInformationDTO) pay.getSerializableExtra("transaction_data")).getId());
		assertEquals("PLAN", pay.getStringExtra("product_type"));
	}

	@Test
	public void plansThatCannotBeLoadedAreReported() {
		TestSupport.signIn("u1");
		// Stopping the backend before the screen is built makes the plan request fail.
		BackendStandInStarter.stop();
		final PremiumSubscriptionScreen screen = Robolectric.buildActivity(PremiumSubscriptionScreen.class).setup().get();
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Sorry something went wrong!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ViewPager) screen.findViewById(R.id.credit_pager)).getAdapter().getCount());
		// A failed load must not start any other screen.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void plansAreShownAgainAfterTheScreenIsRecreated() {
		TestSupport.signIn("u1");
		ActivityController<PremiumSubscriptionScreen> controller = Robolectric.buildActivity(PremiumSubscriptionScreen.class).setup();
		TestSupport.waitFor(() -> ((ViewPager) controller.get().findViewById(R.id.credit_pager)).getAdapter().getCount() == 2);
		// Recreate builds a new activity instance, so the pager is looked up again from
		// controller.get(), and the test waits for its two pages before reading the price.
		controller.recreate();
		final ViewPager pager = (ViewPager) controller.get().findViewById(R.id.credit_pager);
		TestSupport.waitFor(() -> pager.getAdapter().getCount() == 2);
		assertEquals("Rs 1499 for 3 months", ((TextView) pager.getChildAt(0).findViewById(R.id.premium_pay_text)).getText().toString());
	}
}
