/*
 * Covers picking tag suggestions, the TypefaceSpan fonts on dialog text and on italic spans,
 * SelectableTabsLayout choices whose icons download asynchronously, and downloaded sticker and
 * symbol data. Fonts are checked by applying the first TypefaceSpan to a TextPaint and reading the
 * family name from Robolectric's typeface shadow. Icons and files that arrive later are polled
 * with TestSupport.waitFor while the main looper is advanced.
 */
package com.privaria.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.view.inputmethod.CompletionInfo;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotia.searchpreferences.model.SettingData;
import com.dranotia.searchpreferences.model.SettingDataWrapper;
import com.dranotia.searchpreferences.model.SettingEnum;
import com.privaria.utils.TypefaceSpan;
import com.privaria.utils.VeeDB;
import com.privaria.utils.VeeUIUtils;
import com.privaria.utils.cacheutils.DownloadUtils;
import com.rockerhieu.emojicons.emoji.Emojicon;
import com.rockerhieu.emojicons.emoji.Symbols;
import com.rockerhieu.emojicons.emoji.VeeStickers;
import com.rockerhieu.emojicons.emoji.VeeStickersEmojicon;
import com.velvovex.dranotia.TestSupport;
import com.velvovex.dranotia.widgets.SelectableTabsLayout;
import com.velvovex.dranotia.widgets.ToggleTextView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTypeface;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetsAndTextTest {

	private Activity activity;

	@Before
	public void setUp() {
		TestSupport.signIn("u1");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void aPickedSuggestionBecomesATagToken() {
		ContactsCompletionView tags = new ContactsCompletionView(activity, Robolectric.buildAttributeSet().build());
		FrameLayout frame = new FrameLayout(activity);
		frame.addView(tags);
		// Made the activity's content so the view is attached to a window before its drop-down is
		// shown.
		activity.setContentView(frame);
		tags.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				Arrays.asList("Travel", "Trekking", "Music")));
		tags.append("Tre");
		// Tre matches only Trekking, since Travel begins with Tra. The ArrayAdapter filter runs on
		// a worker thread, so the count is polled.
		TestSupport.waitFor(() -> tags.getAdapter().getCount() == 1);
		tags.showDropDown();
		// Committing the completion replaces the typed Tre with a token, followed by a comma and a
		// space.
		tags.onCommitCompletion(new CompletionInfo(0, 0, "Trekking"));

		Spanned text = tags.getText();
		assertEquals("Trekking, ", text.toString());
		assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);
	}

	/**
	 * Applies the first TypefaceSpan found on styled to a fresh TextPaint. Throws if styled is not
	 * Spanned or has no such span.
	 */
	private static String fontOf(CharSequence styled) {
		TextPaint paint = new TextPaint();
		((Spanned) styled).getSpans(0, styled.length(), TypefaceSpan.class)[0].updateDrawState(paint);
		return ((ShadowTypeface) Shadow.extract(paint.getTypeface())).getFontDescription().familyName;
	}

	@Test
	public void theLocationDialogSetsItsTextInTheFontsItNames() {
		// The message and the positive button text are each expected to carry their own font, Book
		// and Medium.
		VeeUIUtils.enableLocationPopUp("Turn on location to see members near you", activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		CharSequence message = ((TextView) dialog.findViewById(android.R.id.message)).getText();
		assertEquals("Turn on location to see members near you", message.toString());
		assertEquals("GothamRnd-Book.ttf", fontOf(message));
		assertEquals("GothamRnd-Medium.ttf", fontOf(dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()));
	}

	@Test
	public void theItalicSpansFindTheirBundledFonts() {
		// Each italic font name is put into a span and must come back as the family name.
		for (String font : Arrays.asList("GothamRnd-BoldIta.ttf", "GothamRnd-LightIta.ttf", "GothamRnd-MedIta.ttf")) {
			SpannableString text = new SpannableString("Hello");
			text.setSpan(new TypefaceSpan(activity, font), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			assertEquals(font, fontOf(text));
		}
	}

	/** Lays the choices out as the questionnaire's page does and returns the first one. */
	private ToggleTextView firstChoice(SettingData setting) {
		// One choice in single-select mode. Child 1 of the layout is expected to hold the choices,
		// so its child 0 is the first choice.
		SettingDataWrapper wrapper = new SettingDataWrapper();
		wrapper.setSettingDatas(Arrays.asList(setting));
		wrapper.setIsMultiSelect(false);
		SelectableTabsLayout layout = new SelectableTabsLayout(activity);
		layout.init(SettingEnum.EDUCATION, wrapper, v -> { });
		return (ToggleTextView) ((LinearLayout) layout.getChildAt(1)).getChildAt(0);
	}

	/**
	 * Index 1 of getCompoundDrawables is the top drawable. Advancing the looper 50 ms lets posted
	 * image callbacks run.
	 */
	private static boolean iconShown(ToggleTextView choice) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		return choice.getCompoundDrawables()[1] != null;
	}

	@Test
	public void aChoiceWithOnlyANormalIconIsLaidOut() {
		// Only one icon URL and null for the fourth argument; the choice must still be laid out
		// with its label.
		ToggleTextView choice = firstChoice(new SettingData("AIIMS", "AIIMS", false, null, "https://services.example/media/img/aiims/SMALL.png"));
		assertEquals("AIIMS", choice.getText().toString());
	}

	@Test
	public void aChoicesIconsArriveThoughMemoryIsCollectedDuringTheirDownload() {
		// Two icon URLs. A garbage collection runs mid-download and the first icon must still
		// appear; after a click, an icon must appear again.
		ToggleTextView choice = firstChoice(new SettingData("CEPT", "CEPT", false, null,
				"https://services.example/media/img/cept/SMALL.png", "https://services.example/media/img/cept/LARGE.png"));
		System.gc();
		TestSupport.waitFor(() -> iconShown(choice));
		choice.performClick();
		TestSupport.waitFor(() -> iconShown(choice));
	}

	@Test
	public void downloadedStickersAndSymbolsAreReadyToShow() {
		// Starts the asset download and waits for hello.png, then reloadData picks up the sticker
		// files.
		new DownloadUtils().downloadsAssets(activity);
		final File sticker = new File(VeeDB.velvoVexAssetsDir(activity), "assets/VeeStickers/smile.png");
		TestSupport.waitFor(() -> new File(VeeDB.velvoVexAssetsDir(activity), "assets/VeeTextStickers/hello.png").exists());
		VeeStickers.reloadData();
		// Two stickers are expected. The first must point at heart.png in the same folder as
		// smile.png and decode as a bitmap.
		assertEquals(2, VeeStickers.DATA.length);
		VeeStickersEmojicon heart = VeeStickers.DATA[0];
		assertEquals(new File(sticker.getParentFile(), "heart.png").getAbsolutePath(), heart.getStickerUrl());
		assertNotNull(BitmapFactory.decodeFile(heart.getStickerUrl()));
		assertEquals(1, VeeStickers.velvoVexDynamicTextStickers().length);

		TextView view = new TextView(activity);
		// All symbols are joined into one TextView text. The first symbol's string and one other
		// expected sequence are checked in it.
		StringBuilder shown = new StringBuilder();
		for (Emojicon symbol : Symbols.DATA)
			shown.append(symbol.getEmoji());
		view.setText(shown);
		assertEquals("1\u20e3", Symbols.DATA[0].getEmoji());
		assertTrue(view.getText().toString().contains("\ud83d\udd1f"));
	}
}
