/*
 * Tests where the premium entry leads and what the premium member screen shows. openPremium is
 * also used by the chat screen test. It signs a user in and loads their data, has
 * DranoTiaUtils.launchPremiumScreen start from a bare Activity, and returns the intent that was
 * started. Here u3 lands on PremiumMemberScreen and u1 on PremiumSubscriptionScreen.
 */
package com.velvovex.dranotia.premiumsubscirption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovex.dranotia.R;
import com.velvovex.dranotia.TestSupport;
import com.velvovex.dranotia.VeeChatSDKChatScreen;
import com.velvovex.dranotia.utils.DranoTiaUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PremiumMemberScreenTest {

	/** Loads the signed-in user into the cache as the app does, then taps a screen's premium entry. */
	public static Intent openPremium(String userId) {
		TestSupport.signInAndLoad(userId);
		// A plain Activity is enough as host, since only the intent it is asked to start is
		// inspected.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		DranoTiaUtils.launchPremiumScreen(host);
		return shadowOf(host).getNextStartedActivity();
	}

	@Test
	public void premiumMemberSeesPlanExpiryAndBenefits() {
		Intent intent = openPremium("u3");
		assertEquals(PremiumMemberScreen.class.getName(), intent.getComponent().getClassName());
		PremiumMemberScreen screen = Robolectric.buildActivity(PremiumMemberScreen.class, intent).setup().get();

		assertEquals("You are a Gold member", ((TextView) screen.findViewById(R.id.premium_header_text)).getText().toString());
		// The header names the plan. The pay text shows the expiry instead of a price, and u3's
		// plan lists three benefit rows in the bullets layout.
		assertTrue(((TextView) screen.findViewById(R.id.premium_pay_text)).getText().toString().startsWith("Plan expires on "));
		LinearLayout bullets = (LinearLayout) screen.findViewById(R.id.screen_one_bullets_points);
		assertEquals(3, bullets.getChildCount());
		assertEquals("Unlimited likes", ((TextView) bullets.getChildAt(0)).getText().toString());
	}

	@Test
	public void memberButtonsOpenThePlansAndTheAdvisorChat() {
		PremiumMemberScreen screen = Robolectric.buildActivity(PremiumMemberScreen.class, openPremium("u3")).setup().get();
		// showScreenTwo must start the plans screen, and chatWithAdvisor must start the chat with
		// the advisor id in pair_Detail_bean_key.
		screen.showScreenTwo(null);
		assertEquals(PremiumSubscriptionScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.chatWithAdvisor(null);
		Intent chat = shadowOf(screen).getNextStartedActivity();
		assertEquals(VeeChatSDKChatScreen.class.getName(), chat.getComponent().getClassName());
		assertEquals("54357f9b5c3051876d3cc67f", chat.getStringExtra("pair_Detail_bean_key"));
	}

	@Test
	public void nonMemberIsSentToThePlans() {
		assertEquals(PremiumSubscriptionScreen.class.getName(), openPremium("u1").getComponent().getClassName());
	}
}
