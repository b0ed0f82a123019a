/*
 * Checks the two tasks that need no server. The first is the address lookup, whose Geocoder answer
 * is fixed through a shadow; the second moves cached chat messages from SharedPreferences into
 * SQLite. addressOf stores a position in VeeDB, sets what every Geocoder returns, runs the task
 * and waits for its listener. The chat test gets no listener call, so it waits on the sink flag
 * the task sets in VeeDB and then reads the database back.
 */
package com.privaria.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Geocoder;

import com.privaria.database.manager.DatabaseManager;
import com.privaria.utils.ChatHistoryBean;
import com.privaria.utils.ChatHistoryDataSource;
import com.privaria.utils.VeeDB;
import com.velvovex.dranotia.TestSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The tasks that work on the device alone (address from lat/long, chat cache to DB). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocalTasksTest.ShadowFoundGeocoder.class)
public class LocalTasksTest {

	/** The task makes its own Geocoder, so what every Geocoder finds is set here (ShadowGeocoder keeps it per instance). */
	@Implements(Geocoder.class)
	public static class ShadowFoundGeocoder {
		/**
		 * Static, so it reaches the Geocoder the task builds itself. Each test sets it before the
		 * task runs, and an empty list drives the error path.
		 */
		static List<Address> found;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			return found;
		}
	}

	private final Context app = RuntimeEnvironment.getApplication();

	private RecordingListener addressOf(List<Address> found) {
		// The task reads its position from VeeDB rather than from a parameter, so the position is
		// saved first. The shadow ignores the numbers.
		VeeDB.saveCurrentLat(app, "19.0596");
		VeeDB.saveCurrentLong(app, "72.8295");
		ShadowFoundGeocoder.found = found;
		RecordingListener l = new RecordingListener();
		new GetAddressFromLatLongTask(app, l).execute();
		return l.await();
	}

	@Test
	public void addressIsLookedUpAndSaved() {
		Address bandra = new Address(Locale.getDefault());
		bandra.setLocality("Mumbai");
		bandra.setSubLocality("Bandra");
		bandra.setCountryName("India");
		// The result joins locality and country with a comma and no space. The group place name is
		// saved separately as sub-locality and locality, joined by a comma and a space.
		assertEquals("Mumbai,India", addressOf(List.of(bandra)).result);
		assertEquals("Mumbai,India", VeeDB.getCurrentLocation(app));
		assertEquals("Bandra, Mumbai", VeeDB.getCreateGroupPlaceName(app));
	}

	@Test
	public void noAddressReachesOnErrors() {
		assertTrue(addressOf(Collections.emptyList()).error);
	}

	@Test
	public void cachedChatsMoveToTheDatabaseInOrder() throws Exception {
		String channel = "ch-u4-u5";
		// The newer message (sortBy 2000) is written first. Reading back the older one first
		// therefore shows that the stored order follows sortBy, not the order the entries were
		// written.
		String[][] msgs = { { "m2", "See you at six", "2000" }, { "m1", "Hi Kabir", "1000" } };
		for (String[] m : msgs)
			app.getSharedPreferences(channel, Context.MODE_PRIVATE).edit().putString(m[0], new JSONObject().put("channelId", channel)
					.put("userId", "u4").put("message_id", m[0]).put("message", m[1]).put("dateTime", "2026-12-12 10:00 AM")
					.put("message_status", "1").put("sortBy", Long.parseLong(m[2])).toString()).commit();
		new SaveToDBFromSharedPrefTask(channel, app).execute();
		// The flag value "1" in VeeDB for this channel is the only sign the copy has finished.
		TestSupport.waitFor(() -> "1".equals(VeeDB.getSinkToDBFlag(app, channel)));

		// The database is opened through DatabaseManager, so it is closed the same way once the
		// messages are read.
		SQLiteDatabase db = DatabaseManager.getInstance(app).openDatabase();
		List<String> stored = new ArrayList<>();
		for (ChatHistoryBean b : ChatHistoryDataSource.getAllMessagesBYChannel(db, channel))
			stored.add(b.getMessage());
		DatabaseManager.getInstance(app).closeDatabase();
		assertEquals(List.of("Hi Kabir", "See you at six"), stored);
		// The channel's preferences file must be empty once its messages are copied.
		assertTrue(app.getSharedPreferences(channel, Context.MODE_PRIVATE).getAll().isEmpty());
	}
}
