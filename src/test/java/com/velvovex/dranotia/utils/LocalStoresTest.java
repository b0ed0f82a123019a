/*
 * Covers the app's local stores for signed-in user u1. These are the chat history database reached
 * through three data-source classes, the file cache for the user DTO and static messages, a lite
 * user lookup, the bitmap cache, the downloaded fonts and assets, the two preference wrappers, and
 * the full wipe by clearApplicationData. setUp clears the static copies held by
 * DranotiaUserCacheManager before each test, so reads go through the files and not through objects
 * left by an earlier test.
 */
package com.velvovex.dranotia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.privaria.utils.TypeFaceUtils;
import com.privaria.utils.VeeDB;
import com.privaria.utils.VeeListener;
import com.privaria.utils.cacheutils.BitmapCacheUtil;
import com.velvovex.dranotia.TestSupport;
import com.velvovex.dranotia.premiumsubscirption.DranotiaLiteUserHandler;
import com.velvovex.dranotia.premiumsubscirption.DranotiaStaticMessageHandler;
import com.velvovex.dranotia.premiumsubscirption.DranotiaUserCacheManager;
import com.velvovex.location.tracing.dtos.UserInformationDTO;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class LocalStoresTest {

	private Activity activity;

	@Before
	public void setUp() {
		TestSupport.signIn("u1");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		DranotiaUserCacheManager.mUserDto = null;
		DranotiaUserCacheManager.staticMessages = null;
	}

	@Test
	public void theThreeChatHistorySourcesShareOneStore() {
		// getUniqueDates is expected to return today for a message stamped with a fixed day, so
		// grouping follows the day of insertion, not the timestamp string.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Fully qualified because three classes named ChatHistoryDataSource are used here; rows
		// written through the chat client's class must be visible through the app's class.
		com.velvovex.chatclient.persistence.ChatHistoryDataSource client = new com.velvovex.chatclient.persistence.ChatHistoryDataSource(activity);
		client.open();
		client.addPairEntry("c7", "u2", "https://services.example/media/img/u2/SMALL.png", "Rohan", "Pune", "android", "true");
		client.createMessage("c7", "u2", "Hello Asha", "2026-01-05 10:00 AM", "m1");
		client.close();

		ChatHistoryDataSource app = new ChatHistoryDataSource(activity);
		app.open();
		assertEquals(Arrays.asList(today), app.getUniqueDates("c7"));
		// The Hashtable is filled and returned keyed by message id, so m1 looks up the row written
		// above.
		assertEquals("Hello Asha", app.getAllMessagesBYDateANDChannel("c7", today, new Hashtable<String, ChatHistoryBean>()).get("m1").getMessage());
		app.createMessage("c7", "u1", "Hi Rohan", "2026-01-05 10:01 AM", "m2");
		app.updateMssageStatus("m2", "4");
		app.close();

		// Here open() returns the SQLiteDatabase, which the static helpers take as their first
		// argument.
		SQLiteDatabase db = new ChatHistoryDataSource(activity).open();
		assertEquals("Rohan", com.privaria.utils.ChatHistoryDataSource.getAllPairDetails(db).get(0).getPairName());
		// Deleting m1 leaves m2 as the only message in channel c7.
		com.privaria.utils.ChatHistoryDataSource.deleteSelectedMessagesfromDB(db, new ArrayList<String>(Arrays.asList("m1")));
		List<com.privaria.utils.ChatHistoryBean> left = com.privaria.utils.ChatHistoryDataSource.getAllMessagesBYChannel(db, "c7");
		db.close();
		assertEquals(1, left.size());
		assertEquals("Hi Rohan", left.get(0).getMessage());
	}

	@Test
	public void staticMessagesAreReadBackFromTheCacheFileAndClearingDropsTheOldUser() {
		final List<Object> results = new ArrayList<Object>();
		// Building the handler starts the fetch; the result arrives through OnResults.
		new DranotiaStaticMessageHandler(activity, new VeeListener() {
			public void OnResults(Object object) {
				results.add(object);
			}

			public void OnErrors() {
			}
		});
		TestSupport.waitFor(() -> !results.isEmpty());
		// Dropped so the read below comes from the cache file the handler wrote.
		DranotiaUserCacheManager.staticMessages = null;
		assertEquals("Invite a friend and you both get 20 coins.",
				DranotiaUserCacheManager.getInstance().getCachedStaticMessages(activity).getReferralMessage());

		DranotiaUserCacheManager.getInstance().cacheUserDto("{\"id\":\"u1\"}", activity);
		// An extra object under /DranotiaUserMissingDTO; the checks below show that clearUserData
		// removes it along with the user DTO and the static messages.
		com.privaria.utils.cacheutils.FileCacheUtils.writeObjectToFile(activity.getDir("Dranotia", Context.MODE_PRIVATE), new java.util.HashMap<>(), "/DranotiaUserMissingDTO");
		DranotiaUserCacheManager.getInstance().clearUserData(activity);
		assertNull(com.privaria.utils.cacheutils.FileCacheUtils.readObjectFromFile("/DranotiaUserMissingDTO", activity));
		assertNull(DranotiaUserCacheManager.getInstance().getCachedUserDto(activity));
		assertNull(DranotiaUserCacheManager.getInstance().getCachedStaticMessages(activity));
	}

	@Test
	public void liteUserInfoReachesTheListenerAndAnUnknownUserIsAnError() {
		final List<Object> results = new ArrayList<Object>();
		DranoTiaRequestListener listener = new DranoTiaRequestListener() {
			public void OnResults(Object result, int requestId) {
				results.add(result);
			}

			public void OnErrors(int requestId) {
				results.add("error " + requestId);
			}

			public void OnResults(Object results) {
			}

			public void OnErrors() {
			}
		};
		// The request id comes back with the result or the error, which tells the two calls apart;
		// an unknown user ends in OnErrors with id 8.
		new DranotiaLiteUserHandler(activity, listener, 7, "u2");
		TestSupport.waitFor(() -> results.size() == 1);
		assertEquals("Rohan Mehta", ((UserInformationDTO) results.get(0)).getUserDTO().getFullName());
		new DranotiaLiteUserHandler(activity, listener, 8, "nobody");
		TestSupport.waitFor(() -> results.size() == 2);
		assertEquals("error 8", results.get(1));
	}

	@Test
	public void aCachedBitmapComesBackFromItsFile() {
		Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		// nanoTime makes the URL unique, so no entry cached in an earlier run can satisfy the
		// read.
		String url = "https://services.example/media/img/opt-" + System.nanoTime() + "/SMALL.png";
		BitmapCacheUtil.getInstance(activity).cacheBitmap(url, bitmap);
		Bitmap cached = BitmapCacheUtil.getInstance(activity).getCachedImage(url);
		assertEquals(4, cached.getWidth());
		assertEquals(Color.RED, cached.getPixel(1, 1));
		// A URL that was never cached gives null rather than some other image.
		assertNull(BitmapCacheUtil.getInstance(activity).getCachedImage("https://services.example/media/img/other/SMALL.png"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aMissingDownloadedFontFetchesTheAssetsZip() throws Exception {
		// With the font file absent, getting it starts the assets download. The test waits until a
		// sticker image exists, then checks the text file from the same archive.
		assertNotNull(TypeFaceUtils.getGothamBook(activity));
		final File members = new File(VeeDB.velvoVexAssetsDir(activity), "assets/members.txt");
		TestSupport.waitFor(() -> new File(members.getParentFile(), "VeeTextStickers/hello.png").exists());
		assertEquals("6 members\n", new String(Files.readAllBytes(members.toPath()), "UTF-8"));
	}

	@Test
	public void theTwoPreferenceStoresShareTheSerializedWidgetList() {
		// Starts empty; a list saved through VeeDB must read back unchanged through DranoTiaDB, so
		// both use the same preferences and serialization.
		assertNull(DranoTiaDB.getWidgetList(activity));
		VeeDB.saveWidgetList(activity, new ArrayList<String>(Arrays.asList("QNA", "PEOPLE")));
		assertEquals(Arrays.asList("QNA", "PEOPLE"), DranoTiaDB.getWidgetList(activity));
	}

	@Test
	public void clearApplicationDataWipesPreferencesChatsAndFiles() throws Exception {
		DranoTiaDB.saveUserName(activity, "Asha");
		VeeDB.saveLastMessage(activity, "c7", "Hello");
		activity.getSharedPreferences("c7", Context.MODE_PRIVATE).edit().putString("m1", "Hello").commit();
		ChatHistoryDataSource store = new ChatHistoryDataSource(activity);
		store.open();
		store.addPairEntry("c7", "u2", "", "Rohan", "Pune", "android", "true");
		store.createMessage("c7", "u2", "Hello", "2026-01-05 10:00 AM", "m1");
		store.close();
		File cached = new File(activity.getDir("Dranotia", Context.MODE_PRIVATE), "DranotiaUserDTO");
		assertTrue(cached.createNewFile());

		// Must clear the user preferences, a per-channel preference file, the cached user file and
		// the chat tables, as the checks below show.
		DranoTiaUtils.clearApplicationData(activity);

		assertNull(DranoTiaDB.getUserId(activity));
		assertNull(DranoTiaDB.getUserName(activity));
		assertFalse(activity.getSharedPreferences("c7", Context.MODE_PRIVATE).contains("m1"));
		assertFalse(cached.exists());
		store.open();
		assertTrue(store.getAllPairChannels().isEmpty());
		store.close();
	}
}
