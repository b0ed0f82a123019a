/*
 * Checks that BuyCoins lists the backend's two coin offers, then follows a purchase through
 * PayuActivity. Picking an offer starts the payment screen. The test then marks that transaction
 * paid on the backend. Finally the gateway's return lets the payment screen credit the coins and
 * finish.
 */
package com.velvovex.dranotia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.velvovex.payment.PayuActivity;
import com.velvovex.payment.PayuActivityTest;
import com.velvovex.stubserver.BackendStandInStarter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyCoinsTest {

	@Test
	public void coinOffersAreShownAndAPaidOfferAddsItsCoins() {
		TestSupport.signIn("u2");
		final BuyCoins screen = Robolectric.buildActivity(BuyCoins.class).setup().get();
		final ListView offers = screen.getListView();
		TestSupport.waitFor(() -> offers.getAdapter() != null);
		assertEquals(2, offers.getAdapter().getCount());
		TextView price = (TextView) offers.getAdapter().getView(1, null, offers).findViewById(R.id.textView2);
		// The second offer's price is rendered with an "Rs. " prefix and the decimal form of 499.
		assertEquals("Rs. 499.0", price.getText().toString());

		offers.performItemClick(null, 0, 0);
		TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		PayuActivity payu = Robolectric.buildActivity(PayuActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		// Before payment the balance is still the seeded 5; once offer 0 is paid it becomes 105.
		assertEquals(5, BackendStandInStarter.coins("u2"));
		// lastTransactionId reads the transaction created by the click above, so the click and the
		// started PayuActivity must come first.
		BackendStandInStarter.markPaid(BackendStandInStarter.lastTransactionId("u2"));
		PayuActivityTest.gatewayReturns(payu);
		TestSupport.waitFor(() -> payu.isFinishing());
		assertEquals(105, BackendStandInStarter.coins("u2"));
	}
}
