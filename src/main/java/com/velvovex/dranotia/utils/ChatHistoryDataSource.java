/*
 * Stores and reads chat messages and paired-contact records in two SQLite tables,
 * TABLE_CHAT_HISTORY and TABLE_PAIR_DETAIL, opened through a DatabaseHelper. Instance methods use
 * the handle kept by open(), so open() must run before them and close() ends that session. Static
 * twins take a SQLiteDatabase from the caller, and most of them skip their work or return empty
 * results when it is null. Columns are referred to by position in two shared name arrays, both
 * when building SQL and when reading cursor positions. Messages are matched by message_id for
 * updates and deletes; pair rows are matched by pair_user_id for updates and by pair_channel_id
 * for deletes, which also clear that channel's history.
 */
package com.velvovex.dranotia.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;
import android.util.Log;

import com.velvovex.dranotia.model.AllChatsFromDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

public class ChatHistoryDataSource {
	// Database fields
	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;
	private static final String TAG = ChatHistoryDataSource.class.getName();
	/**
	 * Positions act as column references everywhere below, for example [3] is message_id, [6] is
	 * entry_date and [7] is message_status, so inserting or reordering a name here retargets every
	 * query and cursor read that uses an index.
	 */
	public static String[] allColumnsTableChatHistory = { "id",
			"channel_id", "pair_user_id", "message_id", "message", 
			"message_date", "entry_date" ,"message_status" };
	/**
	 * Indexes match the physical column order that getAllPairDetails and getPairDetail assume when
	 * they read "select *" results by position, so this array and the table layout must stay in
	 * step.
	 */
	private static String[] allColumnsTablePairDetail = { "id",
		"pair_channel_id", "pair_user_id", "pair_profile_pic", "pair_name", 
		"pair_location", "pair_device" ,"pair_save_history",
		"pair_last_activity","pair_last_message" };

	public ChatHistoryDataSource(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	/**
	 * Keeps the writable handle for the instance methods and also returns it, so the same handle
	 * can be passed to the static variants.
	 */
	public SQLiteDatabase open() throws SQLException {
		database = dbHelper.getWritableDatabase();
		return database;
	}

	/**
	 * Closing the helper closes its database, but the field still holds that handle, so instance
	 * methods need a fresh open() before further use.
	 */
	public void close() {
		dbHelper.close();
	}

	/**
	 * Sets channel, sender, message_id, text and message_date only; id, entry_date and
	 * message_status are left out, so they get whatever the table supplies for missing columns.
	 * With CONFLICT_REPLACE, a row that breaks a uniqueness constraint replaces the existing row
	 * instead of failing.
	 */
	public void createMessage(String channel_id, String user_id, String message,
			String message_date, String message_id) {
		ContentValues values = new ContentValues();
		values.put(allColumnsTableChatHistory[1], channel_id);
		values.put(allColumnsTableChatHistory[2], user_id);
		values.put(allColumnsTableChatHistory[3], message_id);
		values.put(allColumnsTableChatHistory[4], message);
		values.put(allColumnsTableChatHistory[5], message_date);
		long insertId = database
				.insertWithOnConflict("TABLE_CHAT_HISTORY", null, values,
						SQLiteDatabase.CONFLICT_REPLACE);

		// insertWithOnConflict returns -1 when the insert fails, so a logged -1 means nothing was
		// written.
		Log.d(TAG, "insert id= " + insertId);
	}

	/**
	 * Adds the channel's messages for one entry_date to the caller's table, keyed by message_id,
	 * and returns that same object. Entries already present for other ids are kept, and a row
	 * whose id is already a key replaces the earlier bean.
	 */
	public Hashtable<String, ChatHistoryBean> getAllMessagesBYDateANDChannel(
			String channel_id, String entry_date,
			Hashtable<String, ChatHistoryBean> hashTable) {
		// Columns come back as pair_user_id, message_id, message, message_date, message_status,
		// entry_date, and the getString indexes 0 to 5 below follow that order. Status [7] is
		// selected before entry_date [6].
		Cursor cursor = database.rawQuery("select "
				+ allColumnsTableChatHistory[2] + ","
				+ allColumnsTableChatHistory[3] + ","
				+ allColumnsTableChatHistory[4] + ","
				+ allColumnsTableChatHistory[5] + ","
				+ allColumnsTableChatHistory[7] + ","
				+ allColumnsTableChatHistory[6] + " from "
				+ "TABLE_CHAT_HISTORY" + " where "
				+ allColumnsTableChatHistory[1] + "=?"
				+ " and " + allColumnsTableChatHistory[6] + "=?",
				new String[] { channel_id, entry_date });
		Log.d(TAG, "message count " + cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				ChatHistoryBean bean = new ChatHistoryBean();
				bean.setFrom(cursor.getString(0));
				bean.setChatId(cursor.getString(1));
				bean.setMessage(cursor.getString(2));
				bean.setPublishDate(cursor.getString(3));
				bean.setMessageStatus(cursor.getString(4));
				bean.setEntryDate(cursor.getString(5));
				// Hashtable rejects null keys, so a row whose message_id is null throws
				// NullPointerException here.
				hashTable.put(cursor.getString(1), bean);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return hashTable;
	}
	
	/**
	 * Prepends the message ids of one channel and entry_date to the caller's list and returns the
	 * same list.
	 */
	public ArrayList<String> getAllMessagesIdsBYDateANDChannel(
			String channel_id, String entry_date,
			ArrayList<String> arrList) {
		Cursor cursor = database.rawQuery("select "
				+ allColumnsTableChatHistory[3] 
				+ " from "
				+ "TABLE_CHAT_HISTORY" + " where "
				+ allColumnsTableChatHistory[1] + "=?"
				+ " and " + allColumnsTableChatHistory[6] + "=? ORDER BY "
				+ allColumnsTableChatHistory[0] + " DESC",
				new String[] { channel_id, entry_date });
		Log.d(TAG, "message ids count " + cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				// Rows arrive newest id first and each one is inserted at index 0, which reverses
				// them. Example: existing list [a] and rows with ids 3, 2, 1 give [3,a], then
				// [2,3,a], then [1,2,3,a].
				arrList.add(0,cursor.getString(0));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return arrList;
	}
	
	/**
	 * Same filter as getAllMessagesBYDateANDChannel, but returns a new list and fills only sender,
	 * id, text and publish date. Status and entry date stay unset, and with no ORDER BY the row
	 * order is whatever SQLite returns.
	 */
	public ArrayList<ChatHistoryBean> getAllMessagesBYDateANDChannelNoLimit(
			String channel_id, String entry_date) {
		ArrayList<ChatHistoryBean> arrListMessages = new ArrayList<ChatHistoryBean>();
		Cursor cursor = database.rawQuery("select "
				+ allColumnsTableChatHistory[2] + ","
				+ allColumnsTableChatHistory[3] + ","
				+ allColumnsTableChatHistory[4] + ","
				+ allColumnsTableChatHistory[5] + " from "
				+ "TABLE_CHAT_HISTORY" + " where "
				+ allColumnsTableChatHistory[1] + "=?"
				+ " and " + allColumnsTableChatHistory[6] + "=?",
				new String[] { channel_id, entry_date });
		Log.d(TAG, "message count " + cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				ChatHistoryBean bean = new ChatHistoryBean();
				bean.setFrom(cursor.getString(0));
				bean.setChatId(cursor.getString(1));
				bean.setMessage(cursor.getString(2));
				bean.setPublishDate(cursor.getString(3));
				arrListMessages.add(bean);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return arrListMessages;
	}
	
	/**
	 * Reads every message of the channel regardless of entry_date, filling the same four bean
	 * fields as the no-limit variant.
	 */
	public ArrayList<ChatHistoryBean> getAllMessagesBYChannel(String channel_id) {
		ArrayList<ChatHistoryBean> arrListMessages = new ArrayList<ChatHistoryBean>();
		Cursor cursor = database.rawQuery("select "
				+ allColumnsTableChatHistory[2] + ","
				+ allColumnsTableChatHistory[3] + ","
				+ allColumnsTableChatHistory[4] + ","
				+ allColumnsTableChatHistory[5] 
				+ " from "
				+ "TABLE_CHAT_HISTORY" + " where "
				+ allColumnsTableChatHistory[1] + "=?",
				new String[] { channel_id });
		Log.d(TAG, "message count " + cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				ChatHistoryBean bean = new ChatHistoryBean();
				bean.setFrom(cursor.getString(0));
				bean.setChatId(cursor.getString(1));
				bean.setMessage(cursor.getString(2));
				bean.setPublishDate(cursor.getString(3));
				arrListMessages.add(bean);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return arrListMessages;
	}

	/**
	 * Returns each entry_date of the channel once, in the order SQLite produces for the DISTINCT
	 * query with ORDER BY id DESC. An empty list means the channel has no stored messages.
	 */
	public ArrayList<String> getUniqueDates(String channel_id) {
		ArrayList<String> arrListDates = new ArrayList<String>();
		Cursor cursor = database.rawQuery("select DISTINCT "
				+ allColumnsTableChatHistory[6] + " from "
				+ "TABLE_CHAT_HISTORY" + " where "
				+ allColumnsTableChatHistory[1] + "=?"
				+ " ORDER BY " + allColumnsTableChatHistory[0] + " DESC" , new String[] { channel_id });
		Log.d(TAG, "unique date count " + cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				arrListDates.add(cursor.getString(0));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return arrListDates;
	}

	/**
	 * Uses plain insert, which returns -1 instead of throwing when a constraint is broken.
	 * pair_last_activity and pair_last_message are not set here and are written later by the
	 * update methods.
	 */
	public void addPairEntry(String pair_channel_id, String pair_user_id,
			String pair_profile_pic, String pair_name, String pair_location,
			String pair_device,String pair_history) {
		ContentValues values = new ContentValues();
		values.put(allColumnsTablePairDetail[1], pair_channel_id);
		values.put(allColumnsTablePairDetail[2], pair_user_id);
		values.put(allColumnsTablePairDetail[3], pair_profile_pic);
		values.put(allColumnsTablePairDetail[4], pair_name);
		values.put(allColumnsTablePairDetail[5], pair_location);
		values.put(allColumnsTablePairDetail[6], pair_device);
		values.put(allColumnsTablePairDetail[7], pair_history);
		long insertId = database.insert("TABLE_PAIR_DETAIL", null,
				values);
		Log.d(TAG, "insert id= " + insertId);
	}

	/**
	 * Deletes the pair row by channel and then every message of that channel as two separate
	 * statements. Images are removed from storage by a lookup in the chat table, so
	 * deleteImagesFromSDCardOfParticulerUser has to run before this to still find the message ids.
	 */
	public void deletePairEntry(String pair_channel_id) {
		String deletePair = "DELETE from " + "TABLE_PAIR_DETAIL"
				+ " where " + allColumnsTablePairDetail[1] + "=?";
		String deletePairChat = "DELETE from "
				+ "TABLE_CHAT_HISTORY" + " where "
				+ allColumnsTableChatHistory[1] + "=?";
		database.execSQL(deletePair, new Object[] { pair_channel_id });
		database.execSQL(deletePairChat, new Object[] { pair_channel_id });
		Log.d(TAG, "deleted pair and history");
	}
	
	/**
	 * "select *" is read by position, with indexes 1 to 9 mapped to channel, user id, picture,
	 * name, location, device, save flag, last activity and last message. Index 0, the row id, is
	 * not copied.
	 */
	public ArrayList<PairDetailBean> getAllPairDetails() {
		ArrayList<PairDetailBean> arrListPairs = new ArrayList<PairDetailBean>();
		Cursor cursor = database.rawQuery("select * from " + "TABLE_PAIR_DETAIL",null);
		Log.d(TAG, "pair count " + cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				PairDetailBean bean = new PairDetailBean();
				bean.setChannelId(cursor.getString(1));
				bean.setPairUserId(cursor.getString(2));
				bean.setPairProfilePic(cursor.getString(3));
				bean.setPairName(cursor.getString(4));
				bean.setPairLocation(cursor.getString(5));
				bean.setPairDevice(cursor.getString(6));
				bean.setPairSaveHistory(cursor.getString(7));
				bean.setPairLastActivity(cursor.getString(8));
				bean.setLastMessage(cursor.getString(9));
				arrListPairs.add(bean);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return arrListPairs;
	}

	/**
	 * Clears only the channel's messages, leaving its pair row in place.
	 */
	public void deleteChatHistoryOfChannel(String pair_channel_id) {		
		String deletePairChat = "DELETE from "
				+ "TABLE_CHAT_HISTORY" + " where "
				+ allColumnsTableChatHistory[1] + "=?";
		Logging.log("query "+deletePairChat);
		database.execSQL(deletePairChat, new Object[] { pair_channel_id });
		Log.d(TAG, "deleted pair chat history");
	}
	
	/**
	 * Returns a bean filled from the first row whose pair_user_id matches. With no match the bean
	 * comes back empty rather than null, so callers cannot tell a missing pair by a null check.
	 */
	public PairDetailBean getPairDetail(String pairUserId) {
		PairDetailBean pairDetailBean = new PairDetailBean();
		Cursor cursor = database.rawQuery("select * from " + "TABLE_PAIR_DETAIL" + " where " + allColumnsTablePairDetail[2] + "=?", new String[] { pairUserId });
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
				pairDetailBean.setChannelId(cursor.getString(1));
				pairDetailBean.setPairUserId(cursor.getString(2));
				pairDetailBean.setPairProfilePic(cursor.getString(3));
				pairDetailBean.setPairName(cursor.getString(4));
				pairDetailBean.setPairLocation(cursor.getString(5));
				pairDetailBean.setPairDevice(cursor.getString(6));
				pairDetailBean.setPairSaveHistory(cursor.getString(7));
				pairDetailBean.setPairLastActivity(cursor.getString(8));
		}
		cursor.close();
		return pairDetailBean;
	}
	
	/**
	 * Lists pair_user_id from every pair row in query order; an empty table gives an empty list.
	 */
	public ArrayList<String> getAllPairUserIds() {
		ArrayList<String> arrListPairsUseIds = new ArrayList<String>();
		Cursor cursor = database.rawQuery("select " 
				+ allColumnsTablePairDetail[2] + 
				" from " + "TABLE_PAIR_DETAIL",null);
		Log.d(TAG, "pair count " + cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				arrListPairsUseIds.add(cursor.getString(0));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return arrListPairsUseIds;
	}
	
	/**
	 * Lists pair_channel_id from every pair row, in the same way as getAllPairUserIds.
	 */
	public ArrayList<String> getAllPairChannels() {
		ArrayList<String> arrListPairsChannels = new ArrayList<String>();
		Cursor cursor = database.rawQuery("select " 
				+ allColumnsTablePairDetail[1] + 
				" from " + "TABLE_PAIR_DETAIL",null);
		Log.d(TAG, "channel count " + cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				arrListPairsChannels.add(cursor.getString(0));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return arrListPairsChannels;
	}
	
	/**
	 * pairId is compared to pair_user_id, so every pair row with that user id is updated, and a
	 * user id with no row changes nothing without any error.
	 */
	public void updateLastActivityOfPair(String pairId, String lastActivity) {
		Logging.log("update last activity");
		String updateLastActivityQuery = "UPDATE " + "TABLE_PAIR_DETAIL"
				+ " set " + allColumnsTablePairDetail[8] 
				+ "=?"
				+ " where " + allColumnsTablePairDetail[2] + "=?";
		database.execSQL(updateLastActivityQuery, new Object[] { lastActivity, pairId });
	}
	
	/**
	 * Sets pair_save_history for every row matching the user id; the flag is stored exactly as the
	 * string passed in.
	 */
	public void updateSaveChatOfUser(String pairId, String saveChatFlag) {		
		String updateSaveChatQuery = "UPDATE " + "TABLE_PAIR_DETAIL"
				+ " set " + allColumnsTablePairDetail[7]
				+ "=?"
				+ " where " + allColumnsTablePairDetail[2]
				+ "=?" ;
		Logging.log("query "+updateSaveChatQuery);
		database.execSQL(updateSaveChatQuery, new Object[] { saveChatFlag, pairId });
	}
	
	/**
	 * Same update pattern as updateLastActivityOfPair, writing column [9], pair_last_message.
	 */
	public void updateLastMessageOfPair(String pairId, String lastMessage) {
		Logging.log("update last message");
		String updateLastMessageQuery = "UPDATE " + "TABLE_PAIR_DETAIL"
				+ " set " + allColumnsTablePairDetail[9] 
				+ "=?"
				+ " where " + allColumnsTablePairDetail[2] + "=?";
		database.execSQL(updateLastMessageQuery, new Object[] { lastMessage, pairId });
	}
	
	/**
	 * Empties both tables but keeps their definitions, so the data source stays usable afterwards
	 * without reopening.
	 */
	public void deactivateAccount(){
		 database.execSQL("delete from "+"TABLE_CHAT_HISTORY");
		 database.execSQL("delete from "+"TABLE_PAIR_DETAIL");
	}
		
	/**
	 * Updates the status of every chat row with this message_id, whichever channel it is in.
	 */
	public void updateMssageStatus(String messageid, String messageStatus) {
		Logging.log("update message status");
		String updateMessageStatusQuery = "UPDATE " + "TABLE_CHAT_HISTORY"
				+ " set " + allColumnsTableChatHistory[7] 
				+ "=?"
				+ " where " + allColumnsTableChatHistory[3] + "=?";
		database.execSQL(updateMessageStatusQuery, new Object[] { messageStatus, messageid });
	}
	
	/**
	 * Changes only the message column; dates, status and channel stay as they were.
	 */
	public void updateMssage(String messageid, String newMessage) {
		Logging.log("update message");
		// message text is bound as an argument so quotes in it cannot break the statement
		String updateMessageQuery = "UPDATE " + "TABLE_CHAT_HISTORY"
				+ " set " + allColumnsTableChatHistory[4] 
				+ "=?" + " where " + allColumnsTableChatHistory[3] + "=?";
		database.execSQL(updateMessageQuery, new Object[] { newMessage, messageid });
	}
	
	/**
	 * Looks up the channel's messages whose text contains the literal marker <veeimage> and
	 * deletes one jpeg named after each message id. The chat rows themselves stay in the table.
	 */
	public void deleteImagesFromSDCardOfParticulerUser(String channelId){
		Logging.log("delete images from sdcard");
		String getMessageIdOfImages = "SELECT " + allColumnsTableChatHistory[3] + " FROM " + "TABLE_CHAT_HISTORY" 
				+ " WHERE " + allColumnsTableChatHistory[1] + "=?"+" and "
				+ allColumnsTableChatHistory[4] + " LIKE '%<veeimage>%'";
		Cursor cursor = database.rawQuery(getMessageIdOfImages, new String[] { channelId });
		Logging.log(""+cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				String messageId = cursor.getString(0);
				// The file name is built from the message id, for example id "m42" gives
				// ".../DranoTia/DranoTia Images/m42.jpeg".
				String path = Environment.getExternalStorageDirectory().getPath() + "/DranoTia/DranoTia Images/"+messageId+".jpeg";
				File file = new File(path);
				// A missing file is only logged, so images already removed do not stop the loop.
				if(file.exists()){
					file.delete();
					Logging.log("file deleted");
				} else{
					Logging.log("file not found");
				}
				cursor.moveToNext();
			}
		}
		cursor.close();
	}
	
	/**
	 * Deletes each listed message_id with one compiled statement inside a single transaction, so
	 * all the deletes commit together. Example: ["m1","m2"] runs the statement twice; an empty
	 * list commits an empty transaction.
	 */
	public void deleteSelectedMessagesfromDB(ArrayList<String> arrMessageIds) {
		String sql = "DELETE FROM " + "TABLE_CHAT_HISTORY"
				+ " WHERE " + allColumnsTableChatHistory[3]+" = ?;";
		Logging.log(""+sql);
		  SQLiteStatement statement = database.compileStatement(sql);
		  database.beginTransaction();
		for (int i = 0; i < arrMessageIds.size(); i++) {
			// Clearing before each bind makes sure only the current id is bound to the single
			// placeholder.
			statement.clearBindings();
		    statement.bindString(1, arrMessageIds.get(i));
		    statement.execute();
		}
		// Marking the transaction successful before endTransaction is what commits it; without
		// this step endTransaction rolls back every delete above.
		database.setTransactionSuccessful();
		database.endTransaction();
	}
	
	// static variants that work on a database passed in by the caller
	
	public static void createMessage(SQLiteDatabase database,String channel_id, String user_id, String message,
			String message_date, String message_id) {
		// Same insert and replace-on-conflict rule as the instance createMessage, on a
		// caller-supplied handle. The values are built first, and with a null database the call
		// does nothing and reports nothing.
		ContentValues values = new ContentValues();
		values.put(allColumnsTableChatHistory[1], channel_id);
		values.put(allColumnsTableChatHistory[2], user_id);
		values.put(allColumnsTableChatHistory[3], message_id);
		values.put(allColumnsTableChatHistory[4], message);
		values.put(allColumnsTableChatHistory[5], message_date);
		if(database!=null)
			database
				.insertWithOnConflict("TABLE_CHAT_HISTORY", null, values,
						SQLiteDatabase.CONFLICT_REPLACE);
	}
	
	/**
	 * Same update as the instance variant, and a null database makes it a no-op.
	 */
	public static void updateMssageStatus(SQLiteDatabase database,String messageid, String messageStatus) {
		String updateMessageStatusQuery = "UPDATE " + "TABLE_CHAT_HISTORY"
				+ " set " + allColumnsTableChatHistory[7] 
				+ "=?"
				+ " where " + allColumnsTableChatHistory[3] + "=?";
		if(database!=null)
			database.execSQL(updateMessageStatusQuery, new Object[] { messageStatus, messageid });
	}
	
	public static void updateMssage(SQLiteDatabase database,String messageid, String newMessage) {
		// message text is bound as an argument so quotes in it cannot break the statement
		String updateMessageQuery = "UPDATE " + "TABLE_CHAT_HISTORY"
				+ " set " + allColumnsTableChatHistory[4] 
				+ "=?" + " where " + allColumnsTableChatHistory[3] + "=?";
		// With a null database the update is skipped without any error.
		if(database!=null)
			database.execSQL(updateMessageQuery, new Object[] { newMessage, messageid });
	}
	
	/**
	 * Unlike the instance variant, null dates are skipped and any exception is caught and ignored.
	 * The method then returns whatever dates were gathered, possibly none.
	 */
	public static ArrayList<String> getUniqueDates(SQLiteDatabase database, String channel_id) {
		ArrayList<String> arrListDates = new ArrayList<String>();
		if(database!=null){
			try {
			Cursor cursor = database.rawQuery("select DISTINCT "
				+ allColumnsTableChatHistory[6] + " from "
				+ "TABLE_CHAT_HISTORY" + " where "
				+ allColumnsTableChatHistory[1] + "=?"
				+ " ORDER BY " + allColumnsTableChatHistory[0] + " DESC" , new String[] { channel_id });
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					if(cursor.getString(0)!=null){
						arrListDates.add(cursor.getString(0));
					}
					cursor.moveToNext();
				}
			}
			cursor.close();
			} catch (Exception e) {

		}
		}
		return arrListDates;
	}
	
	/**
	 * A null list is replaced by a new one, so the result is never null. Null ids are skipped, and
	 * the same prepend-reversal as the instance variant turns newest-first rows into ascending id
	 * order.
	 */
	public static ArrayList<String> getAllMessagesIdsBYDateANDChannel(SQLiteDatabase database,
			String channel_id, String entry_date,
			ArrayList<String> arrList) {
		if(arrList==null)
			arrList = new ArrayList<String>();
		if(database!=null){
			try {
			Cursor cursor = database.rawQuery("select "
				+ allColumnsTableChatHistory[3] 
				+ " from "
				+ "TABLE_CHAT_HISTORY" + " where "
				+ allColumnsTableChatHistory[1] + "=?"
				+ " and " + allColumnsTableChatHistory[6] + "=? ORDER BY "
				+ allColumnsTableChatHistory[0] + " DESC",
				new String[] { channel_id, entry_date });
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					if(cursor.getString(0)!=null){
						arrList.add(0,cursor.getString(0));
					}
					cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (Exception e) {

		}
		}
		return arrList;
	}
	
	/**
	 * Collects one channel's messages for an entry_date into the caller's table and id list and
	 * wraps both in an AllChatsFromDatabase. The setters run only when at least one row matched,
	 * so with no rows, a null database or an exception the returned object never receives the
	 * lists.
	 */
	public static AllChatsFromDatabase getAllMessagesBYDateANDChannel(SQLiteDatabase database,
			String channel_id, String entry_date,
			Hashtable<String, ChatHistoryBean> hashTable , ArrayList<String> arrListMessageIds) {
		if(hashTable==null)
			hashTable = new Hashtable<String, ChatHistoryBean>();
		if(arrListMessageIds==null)
			arrListMessageIds = new ArrayList<String>();
		AllChatsFromDatabase allChatsFromDatabase = new AllChatsFromDatabase();
		try {
		if(database!=null){
			Cursor cursor = database.rawQuery("select "
				+ allColumnsTableChatHistory[2] + ","
				+ allColumnsTableChatHistory[3] + ","
				+ allColumnsTableChatHistory[4] + ","
				+ allColumnsTableChatHistory[5] + ","
				+ allColumnsTableChatHistory[7] + ","
				+ allColumnsTableChatHistory[6] + " from "
				+ "TABLE_CHAT_HISTORY" + " where "
				+ allColumnsTableChatHistory[1] + "=?"
				+ " and " + allColumnsTableChatHistory[6] + "=?"
				+ " ORDER BY " + allColumnsTableChatHistory[0] + " DESC",
				new String[] { channel_id, entry_date });
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					ChatHistoryBean bean = new ChatHistoryBean();
					bean.setFrom(cursor.getString(0));
					bean.setChatId(cursor.getString(1));
					bean.setMessage(cursor.getString(2));
					bean.setPublishDate(cursor.getString(3));
					bean.setMessageStatus(cursor.getString(4));
					bean.setEntryDate(cursor.getString(5));
					// A message id already in the table is logged and skipped, so the bean already
					// present wins, unlike the instance variant, which overwrites. Example: the
					// table holds m2 and rows arrive as m3, m2, m1; the id list gains m1 then m3
					// at its front, and m2 is not added again.
					if (hashTable.containsKey(cursor.getString(1))) {
						DranoTiaConstants.printLogs("error", "message id already exist");
					} else {
						arrListMessageIds.add(0,cursor.getString(1));
						hashTable.put(cursor.getString(1), bean);
					}
					
					
					cursor.moveToNext();
				}
				// The same list and table the caller passed in, now extended, are stored, so
				// changes are visible through both the arguments and the result.
				allChatsFromDatabase.setArrListMessageIds(arrListMessageIds);
				allChatsFromDatabase.setHashTable(hashTable);
			}
			cursor.close();
		}
		} catch (Exception e) {

		}
		return allChatsFromDatabase;
	}
	
	/**
	 * Null database or any exception yields the list built so far, which may be empty; the rows
	 * have no ORDER BY.
	 */
	public static ArrayList<ChatHistoryBean> getAllMessagesBYDateANDChannelNoLimit(SQLiteDatabase database,
			String channel_id, String entry_date) {
		ArrayList<ChatHistoryBean> arrListMessages = new ArrayList<ChatHistoryBean>();
		if(database!=null){
		try {
		Cursor cursor = database.rawQuery("select "
				+ allColumnsTableChatHistory[2] + ","
				+ allColumnsTableChatHistory[3] + ","
				+ allColumnsTableChatHistory[4] + ","
				+ allColumnsTableChatHistory[5] + " from "
				+ "TABLE_CHAT_HISTORY" + " where "
				+ allColumnsTableChatHistory[1] + "=?"
				+ " and " + allColumnsTableChatHistory[6] + "=?",
				new String[] { channel_id, entry_date });
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				ChatHistoryBean bean = new ChatHistoryBean();
				bean.setFrom(cursor.getString(0));
				bean.setChatId(cursor.getString(1));
				bean.setMessage(cursor.getString(2));
				bean.setPublishDate(cursor.getString(3));
				arrListMessages.add(bean);
				cursor.moveToNext();
			}
		}
		cursor.close();
		} catch (Exception e) {
	
}
	}
		return arrListMessages;
	}
	
/**
 * Static form of getAllMessagesBYChannel; exceptions are swallowed and a null database returns an
 * empty list.
 */
public static ArrayList<ChatHistoryBean> getAllMessagesBYChannel(SQLiteDatabase database,String channel_id) {
	ArrayList<ChatHistoryBean> arrListMessages = new ArrayList<ChatHistoryBean>();
	if(database!=null){
	try {
	Cursor cursor = database.rawQuery("select "
			+ allColumnsTableChatHistory[2] + ","
			+ allColumnsTableChatHistory[3] + ","
			+ allColumnsTableChatHistory[4] + ","
			+ allColumnsTableChatHistory[5] 
			+ " from "
			+ "TABLE_CHAT_HISTORY" + " where "
			+ allColumnsTableChatHistory[1] + "=?",
			new String[] { channel_id });
	if (cursor.getCount() > 0) {
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			ChatHistoryBean bean = new ChatHistoryBean();
			bean.setFrom(cursor.getString(0));
			bean.setChatId(cursor.getString(1));
			bean.setMessage(cursor.getString(2));
			bean.setPublishDate(cursor.getString(3));
			arrListMessages.add(bean);
			cursor.moveToNext();
		}
	}
	cursor.close();
	} catch (Exception e) {

}
	}
	return arrListMessages;
}
	
	/**
	 * Removes the channel's messages only when a database is supplied, and keeps the pair row.
	 */
	public static void deleteChatHistoryOfChannel(SQLiteDatabase database,String pair_channel_id) {		
		String deletePairChat = "DELETE from "
				+ "TABLE_CHAT_HISTORY" + " where "
				+ allColumnsTableChatHistory[1] + "=?";
		if(database!=null)
			database.execSQL(deletePairChat, new Object[] { pair_channel_id });
	}
	
	/**
	 * Null database skips the update; otherwise it updates every pair row with that pair_user_id.
	 */
	public static void updateSaveChatOfUser(SQLiteDatabase database,String pairId, String saveChatFlag) {		
		String updateSaveChatQuery = "UPDATE " + "TABLE_PAIR_DETAIL"
				+ " set " + allColumnsTablePairDetail[7]
				+ "=?"
				+ " where " + allColumnsTablePairDetail[2]
				+ "=?" ;
		if(database!=null)
			database.execSQL(updateSaveChatQuery, new Object[] { saveChatFlag, pairId });
	}
	
	/**
	 * Same marker search and file naming as the instance variant, but it logs to standard output
	 * instead of the app logger.
	 */
	public static void deleteImagesFromSDCardOfParticulerUser(SQLiteDatabase database,String channelId){
		String getMessageIdOfImages = "SELECT " + allColumnsTableChatHistory[3] + " FROM " + "TABLE_CHAT_HISTORY" 
				+ " WHERE " + allColumnsTableChatHistory[1] + "=?"+" and "
				+ allColumnsTableChatHistory[4] + " LIKE '%<veeimage>%'";
		Cursor cursor = database.rawQuery(getMessageIdOfImages, new String[] { channelId });
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				String messageId = cursor.getString(0);
				String path = Environment.getExternalStorageDirectory().getPath() + "/DranoTia/DranoTia Images/"+messageId+".jpeg";
				File file = new File(path);
				if(file.exists()){
					file.delete();
					System.out.println("file deleted");
				} else{
					System.out.println("file not found");
				}
				cursor.moveToNext();
			}
		}
		cursor.close();
	}
	
	/**
	 * Deletes the pair row and then the channel's messages; with a null database neither statement
	 * runs.
	 */
	public static void deletePairEntry(SQLiteDatabase database,String pair_channel_id) {
		String deletePair = "DELETE from " + "TABLE_PAIR_DETAIL"
				+ " where " + allColumnsTablePairDetail[1] + "=?";
		String deletePairChat = "DELETE from "
				+ "TABLE_CHAT_HISTORY" + " where "
				+ allColumnsTableChatHistory[1] + "=?";
		if(database!=null){
			database.execSQL(deletePair, new Object[] { pair_channel_id });
			database.execSQL(deletePairChat, new Object[] { pair_channel_id });
		}
	}
}
