/*
 * Opens, and on first use creates, a local SQLite file with two tables: one row per chat message
 * and one row per paired user and channel. The public constants are the column names other code
 * uses to build queries, so they must match the literal names written inside the CREATE TABLE
 * strings. SQLiteOpenHelper calls onCreate only when the file does not exist yet, and onUpgrade
 * only logs.
 */
package com.velvovex.chatclient.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "VEE_CHAT_HISTORY.db";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file, and a higher value here
	 * triggers onUpgrade, which leaves the tables as they are.
	 */
	private static final int DATABASE_VERSION = 1;

	private static final String TAG = DatabaseHelper.class.getName();

	public static final String TABLE_CHAT_HISTORY = "TABLE_CHAT_HISTORY";
	public static final String TABLE_CHAT_HISTORY_ID = "id";
	public static final String TABLE_CHAT_HISTORY_CHANNEL_ID = "channel_id";
	/**
	 * Same text as TABLE_PAIR_DETAIL_USER_ID, so both tables name this column pair_user_id.
	 */
	public static final String TABLE_CHAT_HISTORY_USER_ID = "pair_user_id";
	public static final String TABLE_CHAT_HISTORY_MESSAGEID = "message_id";
	public static final String TABLE_CHAT_HISTORY_MESSAGE = "message";
	public static final String TABLE_CHAT_HISTORY_MESSAGE_DATE = "message_date";
	public static final String TABLE_CHAT_HISTORY_ENTRY_DATE = "entry_date";
	public static final String TABLE_CHAT_HISTORY_MESSAGE_STATUS = "message_status";

	public static final String TABLE_PAIR_DETAIL = "TABLE_PAIR_DETAIL";
	public static final String TABLE_PAIR_DETAIL_ID = "id";
	public static final String TABLE_PAIR_DETAIL_CHANNEL_ID = "pair_channel_id";
	public static final String TABLE_PAIR_DETAIL_USER_ID = "pair_user_id";
	public static final String TABLE_PAIR_DETAIL_PROFILE_PIC = "pair_profile_pic";
	public static final String TABLE_PAIR_DETAIL_PAIR_NAME = "pair_name";
	public static final String TABLE_PAIR_DETAIL_PAIR_LOCATION = "pair_location";
	public static final String TABLE_PAIR_DETAIL_PAIR_DEVICE = "pair_device";
	public static final String TABLE_PAIR_DETAIL_PAIR_SAVE_HISTORY = "pair_save_history";
	public static final String TABLE_PAIR_DETAIL_PAIR_LAST_ACTIVITY = "pair_last_activity";
	public static final String TABLE_PAIR_DETAIL_PAIR_LAST_MESSAGE = "pair_last_message";

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		Log.d(TAG, "db created");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		
		Log.d(TAG, "table chat history created");
		// entry_date defaults to date('now','localtime'), which stores only the local calendar day
		// with no time of day. message_status defaults to '0', the same text as MESSAGE_NO_STATUS.
		String CREATE_CHAT_HISTORY_TABLE = "CREATE TABLE " + TABLE_CHAT_HISTORY
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT,channel_id TEXT,pair_user_id TEXT,"
				+ "message_id TEXT,message TEXT,message_date TEXT,"
				+ "entry_date DATETIME DEFAULT (date('now','localtime')),message_status TEXT DEFAULT '0'" + ")";

		Log.d(TAG, "table pair detail created");

		// pair_last_activity and pair_last_message default to an empty string, so a row inserted
		// without them reads back '' rather than null.
		String CREATE_PAIR_DETAIL_TABLE = "CREATE TABLE " + TABLE_PAIR_DETAIL
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT,pair_channel_id TEXT,pair_user_id TEXT,pair_profile_pic TEXT,"
				+ "pair_name TEXT,pair_location  TEXT, "
				+ "pair_device  TEXT, pair_save_history  TEXT, pair_last_activity TEXT DEFAULT '', pair_last_message TEXT DEFAULT ''"
				+ ")";

		db.execSQL(CREATE_CHAT_HISTORY_TABLE);
		db.execSQL(CREATE_PAIR_DETAIL_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(TAG, "on upgrade");
	}

}
