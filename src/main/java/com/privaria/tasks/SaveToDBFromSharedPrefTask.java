/*
 * Moves one channel's chat messages from a shared preferences file named after the channel into
 * TABLE_CHAT_HISTORY, then empties that file. onPreExecute sets the channel's sink flag to "0" and
 * opens the database on the main thread. doInBackground sorts the stored JSON strings by their
 * sortBy time and inserts them in one transaction through a single compiled statement.
 * onPostExecute sets the flag to "1" and clears the file. The db field carries the open database
 * from onPreExecute into doInBackground, so the steps rely on AsyncTask's call order.
 */
package com.privaria.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;

import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.privaria.database.manager.DatabaseManager;
import com.privaria.utils.ChatHistoryDataSource;
import com.privaria.utils.VeeDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveToDBFromSharedPrefTask extends AsyncTask<String, String, String> {
	private static final String TAG = "SaveToDBFromSharedPref";
	private Context context;
	private String channelId;
	private SQLiteDatabase db;

	public SaveToDBFromSharedPrefTask(String channelId, Context context) {
		this.context = context;
		this.channelId = channelId;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// The flag stays "0" while copying runs and is set to "1" in onPostExecute once it ends.
		VeeDB.saveSinkToDBFlag(context, channelId, "0");

		db = DatabaseManager.getInstance(context).openDatabase();
	}

	@Override
	protected String doInBackground(String... params) {

		// Inserts into the columns at indexes 1 to 5 and 7 of allColumnsTableChatHistory; the six
		// bindString calls below must follow this same column order.
		String insertChatHistoryQuery = "INSERT INTO "
				+ "TABLE_CHAT_HISTORY" + " ("
				+ ChatHistoryDataSource.allColumnsTableChatHistory[1] + ","
				+ ChatHistoryDataSource.allColumnsTableChatHistory[2] + ","
				+ ChatHistoryDataSource.allColumnsTableChatHistory[3] + ","
				+ ChatHistoryDataSource.allColumnsTableChatHistory[4] + ","
				+ ChatHistoryDataSource.allColumnsTableChatHistory[5] + ","
				+ ChatHistoryDataSource.allColumnsTableChatHistory[7] + ") VALUES "
				+ "(?,?,?,?,?,?);";

		SQLiteStatement statement = db.compileStatement(insertChatHistoryQuery);

		// Every insert shares this transaction, so all rows are committed together at
		// setTransactionSuccessful and endTransaction.
		db.beginTransaction();

		// putting all channel specific chats in shared pref into arraylist
		SharedPreferences sp = context.getSharedPreferences(channelId, Context.MODE_PRIVATE);

		// Each value in the file is cast to String below, so a value of any other type would throw
		// ClassCastException.
		Map<String, ?> allData = sp.getAll();

		ArrayList<String> sortedList = new ArrayList<String>();

		if (!allData.isEmpty()) {

			Set<String> key = allData.keySet();
			Iterator<String> it = key.iterator();

			while (it.hasNext()) {
				String msg = (String) allData.get(it.next());

				sortedList.add(msg);

				// After the loop the list is in ascending sortBy order; stored messages with
				// sortBy 200 and 100 are inserted as 100, then 200.
				Collections.sort(sortedList, new MyComparator());

			}

		}

		for (int j = 0; j < sortedList.size(); j++) {
			// A message missing any of the six keys throws JSONException before execute, which is
			// printed and skips only that message; the rest are still inserted.
			try {

				JSONObject jobj;
				jobj = new JSONObject(sortedList.get(j));

				statement.clearBindings();

				statement.bindString(1, jobj.getString("channelId"));
				statement.bindString(2, jobj.getString("userId"));
				statement.bindString(3, jobj.getString("message_id"));
				statement.bindString(4, jobj.getString("message"));
				statement.bindString(5, jobj.getString("dateTime"));

				statement.bindString(6, jobj.getString("message_status"));

				statement.execute();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

		}

		// The transaction is marked successful whether or not any messages were skipped.
		db.setTransactionSuccessful();
		db.endTransaction();
		DatabaseManager.getInstance(context).closeDatabase();

		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		DranoTiaConstants.printLogs(TAG, "moved all chats from shared pref to DB");
		VeeDB.saveSinkToDBFlag(context, channelId, "1");

		// clearing shared pref data as not required now
		SharedPreferences.Editor editor = context.getSharedPreferences(channelId, Context.MODE_PRIVATE).edit();
		// Removes every entry of the channel file, including messages skipped above for JSON
		// errors.
		editor.clear();
		editor.commit();

	}

	/**
	 * Orders message JSON strings by their numeric sortBy field, ascending; if either string fails
	 * to parse or lacks sortBy, the pair compares as equal.
	 */
	private class MyComparator implements Comparator<String> {

		@Override
		public int compare(String lhs, String rhs) {

			int cmp = 0;
			try {
				Long milliSec1 = new JSONObject(lhs).getLong("sortBy");
				Long milliSec2 = new JSONObject(rhs).getLong("sortBy");

				cmp = milliSec1.compareTo(milliSec2);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return cmp;
		}
	}

}
