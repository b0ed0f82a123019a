/*
 * Tests UserPersonalInfoInputFragmentActivity, the questionnaire that asks for the profile
 * settings a user still lacks. For seeded u2 the pager gets two pages, education and income. Each
 * tapped choice turns the page after half a second. After the last answer the values reach the
 * backend, settingEditResponseMap is written under the app's Dranotia directory, and
 * StaggeredHomeScreen opens. Seeded u1 lacks nothing and goes home at once. Other cases recreate
 * the screen mid-quiz, or stop the backend so that loading or saving fails.
 */
package com.velvovex.dranotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.velvovex.dranotia.widgets.ToggleTextView;
import com.velvovex.stubserver.BackendStandInStarter;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserPersonalInfoInputFragmentActivityTest {

	/**
	 * Depth-first search of the view tree that returns the first ToggleTextView, in child order,
	 * whose text equals the given text, or null when none does.
	 */
	private static ToggleTextView choice(View view, String text) {
		if (view instanceof ToggleTextView && text.equals(((ToggleTextView) view).getText().toString()))
			return (ToggleTextView) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ToggleTextView found = choice(((ViewGroup) view).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Taps a choice on the pager's current page and lets the half-second page turn pass. */
	private static void answer(ViewPager pager, String text) {
		// Treats the pager child at the current item's index as the current page, which relies on
		// the pager's children being in page order. A missing choice yields null here and throws.
		choice(pager.getChildAt(pager.getCurrentItem()), text).performClick();
		// Moves the looper clock past the 500 ms the page turn waits, so the next answer lands on
		// the next page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** The answers are kept in a static field that outlives the screen; a case that does not reach home leaves them set. */
	@After
	public void forgetAnswers() throws Exception {
		// The field is private and static, so it is cleared by name through reflection; renaming
		// it in the activity breaks this teardown.
		Field answers = UserPersonalInfoInputFragmentActivity.class.getDeclaredField("mUserProfileSettingDto");
		answers.setAccessible(true);
		answers.set(null, null);
	}

	@Test
	public void missingSettingsAreAskedSavedThenHomeOpens() {
		TestSupport.signIn("u2");
		UserPersonalInfoInputFragmentActivity quiz = Robolectric.buildActivity(UserPersonalInfoInputFragmentActivity.class).setup().get();
		ViewPager pager = (ViewPager) quiz.findViewById(R.id.viewpager);
		// Pages are added only after the user comes back from the backend; two pages means u2's
		// two missing settings.
		TestSupport.waitFor(() -> pager.getAdapter().getCount() == 2);
		assertEquals("EDUCATION", pager.getAdapter().getPageTitle(0));
		assertEquals("INCOME", pager.getAdapter().getPageTitle(1));
		answer(pager, "AIIMS");
		assertEquals(1, pager.getCurrentItem());
		answer(pager, "Rs 5-10 lakh");
		TestSupport.waitFor(quiz::isFinishing);
		assertEquals(StaggeredHomeScreen.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
		assertEquals("AIIMS", BackendStandInStarter.userValue("u2", "education"));
		// The choice "Rs 5-10 lakh" is stored as a map with lower bound 5 and upper bound 10,
		// printed as {lev=5, uev=10}.
		assertEquals("{lev=5, uev=10}", BackendStandInStarter.userValue("u2", "income"));
		assertTrue(new File(quiz.getDir("Dranotia", Context.MODE_PRIVATE), "settingEditResponseMap").exists());
	}

	@Test
	public void nothingMissingGoesStraightHome() {
		TestSupport.signIn("u1");
		UserPersonalInfoInputFragmentActivity quiz = Robolectric.buildActivity(UserPersonalInfoInputFragmentActivity.class).setup().get();
		TestSupport.waitFor(quiz::isFinishing);
		assertEquals(StaggeredHomeScreen.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
		// With nothing to ask, the adapter was left with zero pages.
		assertEquals(0, ((ViewPager) quiz.findViewById(R.id.viewpager)).getAdapter().getCount());
	}

	@Test
	public void questionsGoOnAfterTheScreenIsRecreated() {
		TestSupport.signIn("u2");
		ActivityController<UserPersonalInfoInputFragmentActivity> controller = Robolectric.buildActivity(UserPersonalInfoInputFragmentActivity.class).setup();
		TestSupport.waitFor(() -> ((ViewPager) controller.get().findViewById(R.id.viewpager)).getAdapter().getCount() == 2);
		// recreate destroys and rebuilds the activity. The answers below go to the rebuilt one, so
		// the two questions must survive the recreation.
		controller.recreate();
		UserPersonalInfoInputFragmentActivity quiz = controller.get();
		ViewPager pager = (ViewPager) quiz.findViewById(R.id.viewpager);
		answer(pager, "AIIMS");
		answer(pager, "Rs 5-10 lakh");
		TestSupport.waitFor(quiz::isFinishing);
		assertEquals("AIIMS", BackendStandInStarter.userValue("u2", "education"));
	}

	@Test
	public void failedUserLoadTakesTheSpinnerDown() {
		TestSupport.signIn("u2");
		// Stopping the backend before setup makes the user fetch fail; the spinner shown during
		// setup must still close.
		BackendStandInStarter.stop();
		Robolectric.buildActivity(UserPersonalInfoInputFragmentActivity.class).setup();
		// Taken right after setup, so the latest dialog is the loading spinner.
		Dialog spinner = ShadowDialog.getLatestDialog();
		TestSupport.waitFor(() -> !spinner.isShowing());
	}

	@Test
	public void failedSaveTakesTheSpinnerDownAndIsReported() {
		TestSupport.signIn("u2");
		UserPersonalInfoInputFragmentActivity quiz = Robolectric.buildActivity(UserPersonalInfoInputFragmentActivity.class).setup().get();
		ViewPager pager = (ViewPager) quiz.findViewById(R.id.viewpager);
		TestSupport.waitFor(() -> pager.getAdapter().getCount() == 2);
		answer(pager, "AIIMS");
		// Stopped after the first answer, so only the save sent by the last answer fails.
		BackendStandInStarter.stop();
		answer(pager, "Rs 5-10 lakh");
		Dialog saving = ShadowDialog.getLatestDialog();
		TestSupport.waitFor(() -> !saving.isShowing());
		// The failed save is reported with this toast after the saving dialog closes.
		assertEquals("Sorry something went wrong!", ShadowToast.getTextOfLatestToast());
	}
}
