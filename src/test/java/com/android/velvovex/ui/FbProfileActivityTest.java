/*
 * Drives a family row on a user profile card through to the page it opens. The intent queued by
 * the click is replayed into FbProfileActivity, its action bar title and loaded web view URL are
 * checked, and the home item must finish it.
 */
package com.android.velvovex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.velvovex.dranotia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class FbProfileActivityTest {

	@Test
	public void familyRowOnTheCardOpensTheMembersPage() {
		DranotiaUserProfileActivity profile = DranotiaUserProfileActivityTest.open("u2", "u1");
		profile.mListFamliyMembers.performItemClick(null, 0, 0);
		// getNextStartedActivity only hands back the intent the click queued without starting
		// anything, so the member page is built from that intent here.
		Intent page = shadowOf(profile).getNextStartedActivity();
		FbProfileActivity member = Robolectric.buildActivity(FbProfileActivity.class, page).setup().get();
		assertEquals("Brother - Ravi Rao", member.getActionBar().getTitle().toString());
		assertEquals("https://www.facebook.com/app_scoped_user_id/200001",
				shadowOf((WebView) member.findViewById(R.id.fb_webview)).getLastLoadedUrl());
		member.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(member.isFinishing());
	}
}
