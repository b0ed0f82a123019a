/*
 * Opens a local SQLite database file at schema version 1 through SQLiteOpenHelper and, when the
 * file is first created, builds two tables: one row per stored chat message and one row per paired
 * user with their last activity and last message. Table and column names are public constants so
 * other code can build queries and ContentValues with the same strings. onUpgrade only logs, so
 * raising the version leaves existing tables as they are.
 */
package com.velvovex.dranotia.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = DatabaseHelper.class.getName();
    private static final String DATABASE_NAME = "VEE_CHAT_HISTORY.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs; that method
     * alters no table, so the schema from onCreate stays in place.
     */
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_CHAT_HISTORY = "TABLE_CHAT_HISTORY";
    public static final String TABLE_CHAT_HISTORY_ID = "id";
    public static final String TABLE_CHAT_HISTORY_CHANNEL_ID = "channel_id";
    /**
     * Same column name, pair_user_id, as TABLE_PAIR_DETAIL_USER_ID, here in the chat history
     * table.
     */
    public static final String TABLE_CHAT_HISTORY_USER_ID = "pair_user_id";
    public static final String TABLE_CHAT_HISTORY_MESSAGEID = "message_id";
    public static final String TABLE_CHAT_HISTORY_MESSAGE = "message";
    public static final String TABLE_CHAT_HISTORY_MESSAGE_DATE = "message_date";
    public static final String TABLE_CHAT_HISTORY_MESSAGE_STATUS = "message_status";
    public static final String TABLE_CHAT_HISTORY_ENTRY_DATE = "entry_date";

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

    /**
     * The constructor does not open the file; SQLiteOpenHelper creates it and calls onCreate
     * lazily on the first getReadableDatabase or getWritableDatabase call, so this log line prints
     * before any table exists.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        Log.d(TAG, "db created");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "table chat history created");
        // entry_date defaults to SQLite's date('now','localtime'), a local day as YYYY-MM-DD text
        // without a time, and message_status defaults to the text '0' when an insert omits them.
        final String CREATE_CHAT_HISTORY_TABLE = "CREATE TABLE " + TABLE_CHAT_HISTORY + "("
                + TABLE_CHAT_HISTORY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + TABLE_CHAT_HISTORY_CHANNEL_ID + " TEXT,"
                + TABLE_CHAT_HISTORY_USER_ID + " TEXT,"
                + TABLE_CHAT_HISTORY_MESSAGEID + " TEXT,"
                + TABLE_CHAT_HISTORY_MESSAGE + " TEXT,"
                + TABLE_CHAT_HISTORY_MESSAGE_DATE + " TEXT,"
                + TABLE_CHAT_HISTORY_ENTRY_DATE + " DATETIME DEFAULT (date('now','localtime')),"
                + TABLE_CHAT_HISTORY_MESSAGE_STATUS + " TEXT DEFAULT '0')";

        Log.d(TAG, "table pair detail created");
        // The last activity and last message columns default to an empty string rather than NULL,
        // so rows inserted without them read back as empty text.
        final String CREATE_PAIR_DETAIL_TABLE = "CREATE TABLE " + TABLE_PAIR_DETAIL + "("
                + TABLE_PAIR_DETAIL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + TABLE_PAIR_DETAIL_CHANNEL_ID + " TEXT,"
                + TABLE_PAIR_DETAIL_USER_ID + " TEXT,"
                + TABLE_PAIR_DETAIL_PROFILE_PIC + " TEXT,"
                + TABLE_PAIR_DETAIL_PAIR_NAME + " TEXT,"
                + TABLE_PAIR_DETAIL_PAIR_LOCATION + "  TEXT, "
                + TABLE_PAIR_DETAIL_PAIR_DEVICE + "  TEXT, "
                + TABLE_PAIR_DETAIL_PAIR_SAVE_HISTORY + "  TEXT, "
                + TABLE_PAIR_DETAIL_PAIR_LAST_ACTIVITY + " TEXT DEFAULT '', "
                + TABLE_PAIR_DETAIL_PAIR_LAST_MESSAGE + " TEXT DEFAULT '')";
        // onCreate runs once per database file, so these tables are not rebuilt on later launches.
        db.execSQL(CREATE_CHAT_HISTORY_TABLE);
        db.execSQL(CREATE_PAIR_DETAIL_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "on upgrade");
    }


}
