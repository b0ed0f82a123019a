/*
 * Runs each task that posts a form with a RecordingListener, then checks what the listener
 * received and, through BackendStandInStarter.userValue, what the server stored. Before each test,
 * signIn signs in as u1. The helpers data and ids unwrap the two result shapes these tasks answer
 * with. One shape is a JSON string whose result.data object holds the answer. The other is a
 * MatchingProfileBeanCategory whose feeds give user ids in order. The failing cases (an unknown
 * user, a stopped server) are checked only through the listener's error flag.
 */
package com.privaria.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.privaria.utils.MatchingProfileBean;
import com.privaria.utils.MatchingProfileBeanCategory;
import com.velvovex.dranotia.TestSupport;
import com.velvovex.stubserver.BackendStandInStarter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tasks that post a form to the old API, each run as its caller would and its listener told. */
@RunWith(RobolectricTestRunner.class)
public class FormTasksTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void signIn() {
		TestSupport.signIn("u1");
	}

	/**
	 * Only for tasks whose result is JSON text. Call it after await(), since the cast and parse
	 * need the result to have arrived.
	 */
	private static JSONObject data(RecordingListener l) throws Exception {
		return new JSONObject((String) l.result).getJSONObject("result").getJSONObject("data");
	}

	/**
	 * Keeps the feed order, so a test asserts both which users came back and in what order.
	 */
	private static List<String> ids(RecordingListener l) {
		List<String> ids = new ArrayList<>();
		for (MatchingProfileBean b : ((MatchingProfileBeanCategory) l.result).getFeeds())
			ids.add(b.getUserId());
		return ids;
	}

	@Test
	public void registrationCreatesTheUser() throws Exception {
		RecordingListener l = new RecordingListener();
		new Registration(app, l).execute("token", "u9", "Neha Rao", "Delhi", "https://services.example/media/img/neha/LARGE.png",
				"neha@mail.example", "Architect", "Single", "female", "03/04/1994", "[]", "Loves maps");
		assertTrue(data(l.await()).getBoolean("is_new_user"));
		assertEquals("Neha Rao", BackendStandInStarter.userValue("u9", "fullName"));
	}

	@Test
	public void searchListsTheOtherGenderNotYetLiked() {
		RecordingListener l = new RecordingListener();
		// One answer carries both the feed and the coin balance, so a single call checks both.
		new SearchingMatchTask(app, l).execute("token", "u1", "19.07", "72.87", "Mumbai", "female", "0");
		l.await();
		assertEquals(List.of("u2", "u3"), ids(l));
		assertEquals(30, ((MatchingProfileBeanCategory) l.result).getBalanceCoin());
	}

	@Test
	public void searchOfAnUnknownUserReachesOnErrors() {
		RecordingListener l = new RecordingListener();
		new SearchingMatchTask(app, l).execute("token", "nobody", "19.07", "72.87", "Mumbai", "female", "0");
		assertTrue(l.await().error);
	}

	@Test
	public void myProfileAndPairProfileAreParsed() {
		RecordingListener mine = new RecordingListener();
		// Asking for the user's own profile answers a feed holding just that user.
		new MyprofileInfo(app, mine).execute("token", "u1");
		assertEquals(List.of("u1"), ids(mine.await()));
		RecordingListener pair = new RecordingListener();
		// Two ids go in. The first feed entry belongs to the second id, u5, and carries two
		// separate sun-sign fields.
		new MatchProfileInfo(app, pair).execute("token", "u4", "u5");
		MatchingProfileBean kabir = ((MatchingProfileBeanCategory) pair.await().result).getFeeds().get(0);
		assertEquals("u5", kabir.getUserId());
		assertEquals("CAPRICORN", kabir.getMySunSign());
		assertEquals("GEMINI", kabir.getMatchSunSign());
	}

	@Test
	public void likingSomeoneWhoSuperLikedYouPairsThenBreakUpUnpairs() throws Exception {
		RecordingListener like = new RecordingListener();
		// The answer's is_paired must already be true after this single like. The break-up that
		// follows uses the same ten-argument form with the action break_up.
		new LikeProfileTask(app, like).execute("token", "u1", "u3", "like", "Asha", "Vikram", "", "", "Mumbai", "Mumbai");
		assertTrue(data(like.await()).getBoolean("is_paired"));
		RecordingListener breakUp = new RecordingListener();
		// BreakUpTask takes the listener before the context, unlike the other tasks here.
		new BreakUpTask(breakUp, app).execute("token", "u1", "u3", "break_up", "Asha", "Vikram", "", "", "Mumbai", "Mumbai");
		assertEquals("BREAK_UP", data(breakUp.await()).getString("relation"));
		// Reads the result already received from the break-up again, so no second await is needed.
		assertEquals(false, data(breakUp).getBoolean("is_paired"));
	}

	@Test
	public void aboutMeIsSavedAndAnsweredWithTheNewText() {
		RecordingListener l = new RecordingListener();
		new UpdatingAboutMe(app, l).execute("token", "u1", "Runner and reader");
		// UpdatingAboutMe answers with the saved text itself, not a JSON document.
		assertEquals("Runner and reader", l.await().result);
		assertEquals("Runner and reader", BackendStandInStarter.userValue("u1", "aboutMe"));

		RecordingListener unknown = new RecordingListener();
		// An unknown user id reaches OnErrors rather than an empty result.
		new UpdatingAboutMe(app, unknown).execute("token", "nobody", "x");
		assertTrue(unknown.await().error);
	}

	@Test
	public void deletingAPictureAnswersItsIndex() {
		RecordingListener l = new RecordingListener();
		new DeleteProfilePicTask(app, l).execute("token", "u1", "1");
		// The answer is the index that was passed in, as text. Afterwards the media list still
		// holds the first picture and no longer holds the second, so index 1 names the second
		// picture.
		assertEquals("1", l.await().result);
		assertTrue(BackendStandInStarter.userValue("u1", "media").contains("asha-1"));
		assertTrue(!BackendStandInStarter.userValue("u1", "media").contains("asha-2"));
	}

	@Test
	public void anUnreachableServerReachesOnErrors() {
		// The server stays stopped for the rest of this test, so the profile request's connection
		// failure must surface as OnErrors.
		BackendStandInStarter.stop();
		RecordingListener l = new RecordingListener();
		new MyprofileInfo(app, l).execute("token", "u1");
		assertTrue(l.await().error);
	}
}
