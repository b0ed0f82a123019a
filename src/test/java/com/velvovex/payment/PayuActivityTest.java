package com.velvovex.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.velvovex.dranotia.ApplicationController;
import com.velvovex.dranotia.BuyCoins;
import com.velvovex.dranotia.R;
import com.velvovex.dranotia.TestSupport;
import com.velvovex.dranotia.VeeCredit;
import com.velvovex.dranotia.premiumsubscirption.DranotiaUserCacheManager;
import com.velvovex.dranotia.premiumsubscirption.PremiumMemberScreen;
import com.velvovex.stubserver.BackendStandInStarter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayuActivityTest {

	@Before
	public void signIn() {
		TestSupport.signIn("u1");
		DranotiaUserCacheManager.mUserDto = null;
	}

	/** Starts a payment for the product as the plan and coin screens do, and opens the pay screen it leads to. */
	private static PayuActivity pay(String productId, ProductType type) {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		TransactionInformationDTO dto = new TransactionInformationDTO();
		dto.setUserId("u1");
		dto.setPaymentMode(PaymentMode.DEBIT_CARD);
		dto.setProductId(productId);
		dto.setPaymentStatus(PaymentStatus.IN_TRANSACTION);
		TransactionInformationAPI.getTransactionInformationData(dto, host, null, null, type);
		TestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(PayuActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
	}

	/** The gateway's page sends the WebView back to the response page once the user is done. */
	public static void gatewayReturns(PayuActivity payu) {
		WebView web = (WebView) payu.findViewById(R.id.web_view);
		shadowOf(web).getWebViewClient().onPageFinished(web, "https://services.payhost.example:9080/response");
	}

	@Test
	public void unpaidPaymentGrantsNothing() {
		PayuActivity payu = pay("coins-100", ProductType.COINS);
		String tx = BackendStandInStarter.lastTransactionId("u1");
		assertEquals("https://services.payhost.example:9080/doPay/" + tx, shadowOf((WebView) payu.findViewById(R.id.web_view)).getLastLoadedUrl());

		final boolean[] answered = new boolean[1];
		ApplicationController.getInstance().getRequestQueue().addRequestFinishedListener(
				(RequestQueue.RequestFinishedListener<Object>) request -> answered[0] = true);
		gatewayReturns(payu);
		TestSupport.waitFor(() -> answered[0]);
		assertEquals(View.GONE, payu.findViewById(R.id.sucess_layout).getVisibility());
		assertEquals(View.GONE, payu.findViewById(R.id.failure_layout).getVisibility());
		assertNull(shadowOf(payu).getNextStartedActivity());
		assertEquals(30, BackendStandInStarter.coins("u1"));
	}

	@Test
	public void paidPlanMakesThePremiumMember() {
		PayuActivity payu = pay("plan-gold", ProductType.PLAN);
		assertTrue(BackendStandInStarter.markPaid(BackendStandInStarter.lastTransactionId("u1")));
		gatewayReturns(payu);
		TestSupport.waitFor(() -> shadowOf(payu).peekNextStartedActivity() != null);
		assertEquals(View.VISIBLE, payu.findViewById(R.id.sucess_layout).getVisibility());
		Intent next = shadowOf(payu).getNextStartedActivity();
		assertEquals(PremiumMemberScreen.class.getName(), next.getComponent().getClassName());
		PremiumMemberScreen member = Robolectric.buildActivity(PremiumMemberScreen.class, next).setup().get();
		assertEquals("You are a Gold member", ((TextView) member.findViewById(R.id.premium_header_text)).getText().toString());
	}

	@Test
	public void paidCoinsAreCreditedAndTheCoinsScreenOpens() {
		PayuActivity payu = pay("coins-100", ProductType.COINS);
		BackendStandInStarter.markPaid(BackendStandInStarter.lastTransactionId("u1"));
		gatewayReturns(payu);
		TestSupport.waitFor(() -> shadowOf(payu).peekNextStartedActivity() != null);
		assertEquals(VeeCredit.class.getName(), shadowOf(payu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(payu.isFinishing());
		assertEquals(130, BackendStandInStarter.coins("u1"));
	}

	@Test
	public void failedPaymentOffersARetry() {
		final PayuActivity payu = pay("coins-100", ProductType.COINS);
		BackendStandInStarter.markFailed(BackendStandInStarter.lastTransactionId("u1"));
		gatewayReturns(payu);
		TestSupport.waitFor(() -> payu.findViewById(R.id.failure_layout).getVisibility() == View.VISIBLE);
		payu.retryTransaction(null);
		assertEquals(BuyCoins.class.getName(), shadowOf(payu).getNextStartedActivity().getComponent().getClassName());
		assertEquals(30, BackendStandInStarter.coins("u1"));
	}
}
