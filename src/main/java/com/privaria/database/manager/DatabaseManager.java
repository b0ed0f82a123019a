package com.privaria.database.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velvovex.dranotia.utils.DatabaseHelper;

/**
 * One shared handle on the chat history database. Each openDatabase() must be matched by a
 * closeDatabase(); the database is closed when the last user closes it.
 */
public class DatabaseManager {

	private static DatabaseManager instance;
	private DatabaseHelper mDatabaseHelper;
	private SQLiteDatabase mDatabase;
	private int mOpenCounter;

	private DatabaseManager(Context context) {
		// Built from the application context so the singleton holds no Activity.
		mDatabaseHelper = new DatabaseHelper(context.getApplicationContext());
	}

	public static synchronized DatabaseManager getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseManager(context);
		}
		return instance;
	}

	public synchronized SQLiteDatabase openDatabase() {
		// Only the first opener creates the handle; later openers share the same one.
		mOpenCounter++;
		if (mOpenCounter == 1) {
			mDatabase = mDatabaseHelper.getWritableDatabase();
		}
		return mDatabase;
	}

	public synchronized void closeDatabase() {
		// Closes only when the count is back to 0, e.g. after two opens and two closes.
		mOpenCounter--;
		if (mOpenCounter == 0) {
			mDatabase.close();
		}
	}
}
