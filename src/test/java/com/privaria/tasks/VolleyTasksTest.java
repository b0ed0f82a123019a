/*
 * Checks tasks that queue a Volley request and hand nothing back to the test. For several of them,
 * building the object is the whole call, since the constructor sends. The test then waits on the
 * server's state through BackendStandInStarter.userValue or lastRecord.
 * CheckPairStatusAndNotifications differs: it reports to a listener, and on failure it also shows
 * a toast carrying the server's message.
 */
package com.privaria.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.privaria.utils.CheckPairStatusAndNotifications;
import com.velvovex.dranotia.TestSupport;
import com.velvovex.stubserver.BackendStandInStarter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The tasks that send their request through the Volley queue, checked by the stand-in's state. */
@RunWith(RobolectricTestRunner.class)
public class VolleyTasksTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Matches with contains, so a key holding a list or map passes once the expected item appears
	 * anywhere in its text.
	 */
	private static void waitForState(String userId, String key, String expected) {
		TestSupport.waitFor(() -> BackendStandInStarter.userValue(userId, key).contains(expected));
	}

	@Test
	public void friendsFromFacebookAreMatchedToUsers() {
		TestSupport.signIn("u1");
		// The friend entry's id must end up matched to user u5 among u1's friends.
		new SendUserFriendsData("token", "u1", "[{\"id\":\"100005\",\"name\":\"Kabir\"}]");
		waitForState("u1", "friends", "u5");
	}

	@Test
	public void pageLikesAreSaved() {
		TestSupport.signIn("u1");
		new SendUserPageLikeData("token", "u1", "[{\"name\":\"Carnatic music\"}]", "{\"next\":\"\"}");
		TestSupport.waitFor(() -> BackendStandInStarter.lastRecord("pageLikes").contains("Carnatic music"));
	}

	@Test
	public void reportAndDeactivateAreRecorded() {
		TestSupport.signIn("u1");
		// reportStatusMethod takes a target user and a text for a report, or only a reason for
		// deactivate. The record's type field tells the two apart.
		new ReportStatusTask("abuse").reportStatusMethod("token", "u1", "u2", "Rude messages");
		TestSupport.waitFor(() -> BackendStandInStarter.lastRecord("report").contains("target=u2"));
		assertTrue(BackendStandInStarter.lastRecord("report").contains("text=Rude messages"));
		new ReportStatusTask("deactivate").reportStatusMethod("token", "u1", "Found someone");
		TestSupport.waitFor(() -> BackendStandInStarter.lastRecord("report").contains("type=deactivate"));
	}

	@Test
	public void appLogIsSavedForTheSignedInUser() {
		TestSupport.signIn("u2");
		// The user id is not passed in. The record must carry the signed-in user, u2 here.
		new SendAppLogs(app, "APP_OPEN");
		TestSupport.waitFor(() -> BackendStandInStarter.lastRecord("log").contains("activity=APP_OPEN"));
		assertTrue(BackendStandInStarter.lastRecord("log").contains("userId=u2"));
	}

	@Test
	public void aboutMeIsSavedAndToasted() {
		TestSupport.signIn("u1");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new SaveUserProfileInfo(activity, "Chai and long runs");
		// Waits for any toast to appear, then checks its text and the stored value separately.
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Your about me is updated", ShadowToast.getTextOfLatestToast());
		assertEquals("Chai and long runs", BackendStandInStarter.userValue("u1", "aboutMe"));
	}

	@Test
	public void pairStatusReachesTheCallersListener() throws Exception {
		TestSupport.signIn("u4");
		RecordingListener l = new RecordingListener();
		new CheckPairStatusAndNotifications(app, l);
		// The listener receives the status as JSON text holding the user's status and a pairs
		// array.
		JSONObject status = new JSONObject((String) l.await().result);
		assertEquals("PAIRED", status.getString("userStatus"));
		assertEquals("u5", status.getJSONArray("pairs").getJSONObject(0).getString("pairUserId"));
	}

	@Test
	public void pairStatusOfAnUnknownUserToastsTheServersMessageAndReachesOnErrors() {
		TestSupport.signIn("nobody");
		RecordingListener l = new RecordingListener();
		new CheckPairStatusAndNotifications(app, l);
		assertTrue(l.await().error);
		// The toast text is the server's message for an unknown user id.
		assertEquals("User Id not exist", ShadowToast.getTextOfLatestToast());
	}
}
