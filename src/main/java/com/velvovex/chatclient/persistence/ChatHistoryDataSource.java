/*
 * Reads and writes the local SQLite chat store through a DatabaseHelper. It uses two tables:
 * TABLE_CHAT_HISTORY holds message rows keyed by message_id and grouped by channel_id and
 * entry_date, and TABLE_PAIR_DETAIL holds one row per chat partner. Callers must call open()
 * before any other method, because every query goes through the database field that open()
 * assigns. Column names come from the two name arrays, picked by index. Queries that read by
 * cursor position therefore depend on the order of the selected columns. Read results are copied
 * into beans, lists or the caller's Hashtable, and each cursor is closed before the method
 * returns.
 */
package com.velvovex.chatclient.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

public class ChatHistoryDataSource {

	/**
	 * Stays null until open() runs, so any query made before that throws a NullPointerException.
	 */
	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;
	private static final String TAG = ChatHistoryDataSource.class.getName();

	//all column names of tables
	public static String[] allColumnsTableChatHistory = {"id","channel_id",
			"pair_user_id","message_id",
			"message","message_date","entry_date", "message_status"};


	/**
	 * Indexes 0 to 9 follow the table's column order. The select * readers below read by these
	 * positions, so reordering this array or the table breaks them.
	 */
	private String[] allColumnsTablePairDetail = {"id","pair_channel_id",
			"pair_user_id", "pair_profile_pic",
			"pair_name", "pair_location",
			"pair_device", "pair_save_history",
			"pair_last_activity","pair_last_message"};


	public ChatHistoryDataSource(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	/**
	 * open database connection
	 * @throws SQLException
     */
	public SQLiteDatabase open() throws SQLException {
		// The same SQLiteDatabase instance serves every later call until close().
		database = dbHelper.getWritableDatabase();
		return database;
	}

	/**
	 * close database connection
     */
	public void close() {
		// Closes the connection through the helper. The database field still points at the closed
		// instance, so open() must be called again before further queries.
		dbHelper.close();
	}

	/**
	 * create message in db
	 * @param channelId
	 * @param userId
	 * @param message
	 * @param messageDate
	 * @param messageId
     */
	public void createMessage(String channelId, String userId, String message,
							  String messageDate, String messageId) {
		ContentValues values = new ContentValues();
		values.put(allColumnsTableChatHistory[1], channelId);
		values.put(allColumnsTableChatHistory[2], userId);
		values.put(allColumnsTableChatHistory[3], messageId);
		values.put(allColumnsTableChatHistory[4], message);
		values.put(allColumnsTableChatHistory[5], messageDate);
		// On a constraint conflict, CONFLICT_REPLACE deletes the clashing row and inserts this
		// one, so saving a message again overwrites it instead of failing. The insert does not
		// write entry_date or message_status. The returned id is -1 if the insert fails.
		long insertId = database.insertWithOnConflict("TABLE_CHAT_HISTORY", null,values,SQLiteDatabase.CONFLICT_REPLACE);
		Log.d(TAG, "insert id= " + insertId);
	}

	/**
	 * get all messages of a channel for an entry date, keyed by message id
	 * @param channelId
	 * @return
     */

	public Hashtable<String,ChatHistoryBean> getAllMessagesBYDateANDChannel(String channelId,String entryDate,Hashtable<String,ChatHistoryBean> hashTableMessages){
		// Selects six columns in a fixed order: 0 pair_user_id, 1 message_id, 2 message, 3
		// message_date, 4 message_status and 5 entry_date. The getString indexes below rely on
		// that order. The channel id and date are bound as arguments instead of being joined into
		// the SQL text.
		Cursor cursor = database.rawQuery("select " + allColumnsTableChatHistory[2] + ","+allColumnsTableChatHistory[3]+","+allColumnsTableChatHistory[4]+","+allColumnsTableChatHistory[5]+","+allColumnsTableChatHistory[7]+","+allColumnsTableChatHistory[6] +  " from "
				+ "TABLE_CHAT_HISTORY" + " where "+allColumnsTableChatHistory[1] + "=? and "+allColumnsTableChatHistory[6]+"=?", new String[]{channelId, entryDate});
		Log.d(TAG, "message count " + cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			// Walks the cursor by count instead of testing the return value of moveToNext, which
			// works because moveToFirst has already placed it on row 0.
			for(int i =0;i<cursor.getCount();i++){
				ChatHistoryBean chatMessage = new ChatHistoryBean();
				chatMessage.setFrom(cursor.getString(0));
				chatMessage.setChatId(cursor.getString(1));
				chatMessage.setMessage(cursor.getString(2));
				chatMessage.setPublishDate(cursor.getString(3));
				chatMessage.setMessageStatus(cursor.getString(4));
				chatMessage.setEntryDate(cursor.getString(5));
				// The map is keyed by message_id. A row whose id is already in the caller's table
				// replaces the earlier bean, and a null id makes Hashtable.put throw.
				hashTableMessages.put(cursor.getString(1),chatMessage);
				cursor.moveToNext();
			}


		}
		cursor.close();
		return hashTableMessages;
	}

	/**
	 * get all message ids of a channel for an entry date
	 * @param channelId
	 * @return
	 */

	public ArrayList<String> getAllMessagesIdsBYDateANDChannel(String channelId,String entryDate,ArrayList<String> arrListMessagesIds){
		// Rows arrive in descending row-id order and each one is inserted at index 0, which leaves
		// them ascending. For example, ids 3, 2, 1 go in as [3], then [2,3], then [1,2,3]. If the
		// caller's list already held [x], the result is [1,2,3,x].
		Cursor cursor = database.rawQuery("select " + allColumnsTableChatHistory[3] + " from "
				+ "TABLE_CHAT_HISTORY" + " where "+allColumnsTableChatHistory[1] + "=? and "+allColumnsTableChatHistory[6]+"=? ORDER BY " + allColumnsTableChatHistory[0] +" DESC"  , new String[]{channelId, entryDate});
		Log.d(TAG, "message ids count "+ cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for(int i =0;i<cursor.getCount();i++){
				arrListMessagesIds.add(0,cursor.getString(0));
				cursor.moveToNext();
			}


		}
		cursor.close();
		return arrListMessagesIds;
	}

	public ArrayList<ChatHistoryBean> getAllMessagesBYDateANDChannelNoLimit(String channelId,String entryDate){
		ArrayList<ChatHistoryBean> arrListMessages = new ArrayList<>();
		// Reads only four columns, so the beans returned here have no message status or entry
		// date.
		Cursor cursor = database.rawQuery("select " + allColumnsTableChatHistory[2] + ","+allColumnsTableChatHistory[3]+","+allColumnsTableChatHistory[4]+","+allColumnsTableChatHistory[5]+
				" from "+ "TABLE_CHAT_HISTORY" + " where "+allColumnsTableChatHistory[1] + "=? and "+allColumnsTableChatHistory[6]+"=?", new String[]{channelId, entryDate});
		Log.d(TAG, "message count " + cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for(int i =0;i<cursor.getCount();i++){
				ChatHistoryBean chatMessage = new ChatHistoryBean();
				chatMessage.setFrom(cursor.getString(0));
				chatMessage.setChatId(cursor.getString(1));
				chatMessage.setMessage(cursor.getString(2));
				chatMessage.setPublishDate(cursor.getString(3));
				arrListMessages.add(chatMessage);
				cursor.moveToNext();
			}


		}
		cursor.close();
		return arrListMessages;
	}

	/**
	 * Returns every message of the channel regardless of entry date, with the same four fields as
	 * the date-limited variant and in the order SQLite returns the rows.
	 */
	public ArrayList<ChatHistoryBean> getAllMessagesBYChannel(String channelId) {
		ArrayList<ChatHistoryBean> arrListMessages = new ArrayList<>();
		Cursor cursor = database.rawQuery("select " + allColumnsTableChatHistory[2] + ","+allColumnsTableChatHistory[3]+","+allColumnsTableChatHistory[4]+","+allColumnsTableChatHistory[5]+
				" from "+"TABLE_CHAT_HISTORY" + " where "+allColumnsTableChatHistory[1] + "=?", new String[]{channelId});
		Log.d(TAG, "message count " + cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for(int i =0;i<cursor.getCount();i++){
				ChatHistoryBean chatMessage = new ChatHistoryBean();
				chatMessage.setFrom(cursor.getString(0));
				chatMessage.setChatId(cursor.getString(1));
				chatMessage.setMessage(cursor.getString(2));
				chatMessage.setPublishDate(cursor.getString(3));
				arrListMessages.add(chatMessage);
				cursor.moveToNext();
			}


		}
		cursor.close();
		return arrListMessages;
	}


    /**
     * get all unique dates
     * @param channelId
     * @return
     */

    public ArrayList<String> getUniqueDates(String channelId){

        ArrayList<String> arrListDates = new ArrayList<>();
        // Returns each entry_date of the channel once, ordered by descending row id, so it can
        // drive day-by-day calls to the per-date readers above.
        Cursor cursor = database.rawQuery("select DISTINCT " + allColumnsTableChatHistory[6] + " from "
                + "TABLE_CHAT_HISTORY" + " where "+allColumnsTableChatHistory[1] + "=? ORDER BY " + allColumnsTableChatHistory[0] +" DESC"  , new String[]{channelId});
        Log.d(TAG, "unique date count "+ cursor.getCount());

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            for(int i =0;i<cursor.getCount();i++){
                arrListDates.add(cursor.getString(0));
                cursor.moveToNext();
            }

        }
        cursor.close();
        return arrListDates;
    }




	/**
	 * add new enty in database
	 * @param pairChannelId
	 */
	public void addPairEntry(String pairChannelId,String userId,String pairProfilePicurl,String name,String location,String device,String saveChatHistory) {
		ContentValues values = new ContentValues();
		values.put(allColumnsTablePairDetail[1], pairChannelId);
		values.put(allColumnsTablePairDetail[2], userId);
		values.put(allColumnsTablePairDetail[3], pairProfilePicurl);
		values.put(allColumnsTablePairDetail[4], name);
		values.put(allColumnsTablePairDetail[5], location);
		values.put(allColumnsTablePairDetail[6], device);
		values.put(allColumnsTablePairDetail[7], saveChatHistory);
		// Uses a plain insert, so a constraint violation is not replaced; the insert returns -1
		// and the row is not added. pair_last_activity and pair_last_message are left for the
		// update methods.
		long insertId = database.insert("TABLE_PAIR_DETAIL", null,values);
		Log.d(TAG, "insert id= " + insertId);
	}

	public void deletePairEntry(String pairChannelId){
		String deletePair = "DELETE from "+"TABLE_PAIR_DETAIL" +" where "+allColumnsTablePairDetail[1]+"=?";
		String deletePairChat = "DELETE from "+"TABLE_CHAT_HISTORY" +" where "+allColumnsTableChatHistory[1]+"=?";
		// Removes the pair row first and then every history row of the same channel. These are two
		// separate statements.
		database.execSQL(deletePair, new Object[]{pairChannelId});
		database.execSQL(deletePairChat, new Object[]{pairChannelId});
		Log.d(TAG, "deleted pair and history");

	}




	/**
	 * get all pair details
	 * @return
     */
	public ArrayList<PairDetailBean> getAllPairDetails(){
		ArrayList<PairDetailBean> arrListPairs = new ArrayList<>();
		Cursor cursor = database.rawQuery("select * from "
				+ "TABLE_PAIR_DETAIL" , null);
		Log.d(TAG, "pair count " + cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for(int i =0;i<cursor.getCount();i++){
				PairDetailBean pairDetailBean = new PairDetailBean();
				pairDetailBean.setChannelId(cursor.getString(1));
				pairDetailBean.setPairUserId(cursor.getString(2));
				pairDetailBean.setPairProfilePic(cursor.getString(3));
				pairDetailBean.setPairName(cursor.getString(4));
				pairDetailBean.setPairLocation(cursor.getString(5));
				pairDetailBean.setPairDevice(cursor.getString(6));
				pairDetailBean.setPairSaveHistory(cursor.getString(7));
				pairDetailBean.setPairLastActivity(cursor.getString(8));
				pairDetailBean.setLastMessage(cursor.getString(9));
				arrListPairs.add(pairDetailBean);

				cursor.moveToNext();
			}
		}
		cursor.close();
		return arrListPairs;
	}

	/**
	 * delete history of particular user
	 * @param pairChannelId
     */
	public void deleteChatHistoryOfChannel(String pairChannelId){
		String deletePairChat = "DELETE from "+"TABLE_CHAT_HISTORY" +" where "+allColumnsTableChatHistory[1]+"=?";
		database.execSQL(deletePairChat, new Object[]{pairChannelId});
		Log.d(TAG, "deleted pair chat history");

	}

	/**
	 * get paird detail
	 * @param pairId
	 * @return
     */
	public PairDetailBean getPairDetail(String pairId){
		// Starts from an empty bean, so when no row matches pair_user_id every field is null
		// instead of the method returning null.
		PairDetailBean pairDetailBean = new PairDetailBean();
		Cursor cursor = database.rawQuery("select * from "
				+ "TABLE_PAIR_DETAIL" + " where "+allColumnsTablePairDetail[2]+"=?", new String[]{pairId});
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			// Copies columns 1 to 8 only; column 9, pair_last_message, is not read into this bean.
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
	 * get all pairs user ids
	 * @return
     */
	public ArrayList<String> getAllPairUserIds(){
		ArrayList<String> arrListPairsUseIds = new ArrayList<>();
		Cursor cursor = database.rawQuery("select " + allColumnsTablePairDetail[2] + " from "
				+ "TABLE_PAIR_DETAIL"  , null);
		Log.d(TAG, "pair count " + cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for(int i =0;i<cursor.getCount();i++){
				arrListPairsUseIds.add(cursor.getString(0));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return arrListPairsUseIds;
	}

	/**
	 * get all pair channels
	 * @return
     */
	public ArrayList<String> getAllPairChannels(){
		ArrayList<String> arrListPairsChannels = new ArrayList<>();
		Cursor cursor = database.rawQuery("select " + allColumnsTablePairDetail[1] + " from "
				+ "TABLE_PAIR_DETAIL"  , null);
		Log.d(TAG, "channel count " + cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for(int i =0;i<cursor.getCount();i++){
				arrListPairsChannels.add(cursor.getString(0));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return arrListPairsChannels;
	}

	/**
	 * update last activity of user id
	 * @param pairId
	 * @param lastActivity
     */
	public void updateLastActivityOfPair(String pairId,String lastActivity){
		System.out.println("update last activity");
		String updateLastActivityQuery = "UPDATE "+"TABLE_PAIR_DETAIL" +" set "+allColumnsTablePairDetail[8]+"=? where "+allColumnsTablePairDetail[2]+"=?";
		// Binds lastActivity first and pairId second, in the order of the two placeholders in the
		// statement.
		database.execSQL(updateLastActivityQuery, new Object[]{lastActivity, pairId});
	}

	/**
	 * update flag of save chat history
	 * @param pairId
	 * @param saveChatFlag
     */
	public void updateSaveChatOfUser(String pairId,String saveChatFlag){
		// Changes only pair_save_history. The flag is stored as a string, and this method does not
		// touch the chat rows.
		String updateLastActivityQuery = "UPDATE "+"TABLE_PAIR_DETAIL" +" set "+allColumnsTablePairDetail[7]+"=? where "+allColumnsTablePairDetail[2]+"=?";
		System.out.println("query "+updateLastActivityQuery);
		database.execSQL(updateLastActivityQuery, new Object[]{saveChatFlag, pairId});
	}

	/**
	 * update last message
	 * @param pairId
	 * @param lastMessage
     */
	public void updateLastMessageOfPair(String pairId,String lastMessage){
		System.out.println("update last message");
		String updateLastActivityQuery = "UPDATE "+"TABLE_PAIR_DETAIL" +" set "+allColumnsTablePairDetail[9]+"=? where "+allColumnsTablePairDetail[2]+"=?";
		database.execSQL(updateLastActivityQuery, new Object[]{lastMessage, pairId});
	}

	/**
	 * delete all chat history and pair details from database
	 */
	public void deactivateAccount(){
		// Empties both tables of every row and keeps the tables themselves.
		database.execSQL("delete from "+ "TABLE_CHAT_HISTORY");
		database.execSQL("delete from "+ "TABLE_PAIR_DETAIL");
	}

	/**
	 * update message status
	 * @param messageId
	 * @param status
     */
	public void updateMssageStatus(String messageId,String status){
		System.out.println("update message status");
		// Matches on message_id, so every row sharing that id gets the new status string.
		String updateMessageStatusQuery = "UPDATE "+"TABLE_CHAT_HISTORY" +" set "+allColumnsTableChatHistory[7]+"=? where "+allColumnsTableChatHistory[3]+"=?";
		database.execSQL(updateMessageStatusQuery, new Object[]{status, messageId});
	}

	/**
	 * update message
	 * @param messageId
	 * @param newMessage
     */
	public void updateMssage(String messageId,String newMessage){
		System.out.println("update message");
		// Replaces the message text only; the status and dates of the row stay as they were.
		String updateMessageStatusQuery = "UPDATE "+"TABLE_CHAT_HISTORY" +" set "+allColumnsTableChatHistory[4]+"=? where "+allColumnsTableChatHistory[3]+"=?";
		database.execSQL(updateMessageStatusQuery, new Object[]{newMessage, messageId});
	}

	/**
	 * delete images from sdcard for particular user
	 * @param channelId
     */
	public void deleteImagesFromSDCardOfParticulerUser(String channelId){
		System.out.println("delete images from sdcard");
		// Finds the message ids of this channel whose text contains the marker <veeimage>. Each id
		// is the file name of an image stored under external storage.
		String getMessageIdOfImages = "SELECT "+allColumnsTableChatHistory[3]+" FROM "+"TABLE_CHAT_HISTORY" +" WHERE "+allColumnsTableChatHistory[1]+"=? and "+allColumnsTableChatHistory[4]+" LIKE '%<veeimage>%'";
		Cursor cursor = database.rawQuery(getMessageIdOfImages, new String[]{channelId});
		System.out.println(cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for(int i =0;i<cursor.getCount();i++){
				String messageId = cursor.getString(0);
				// Builds the path as external storage root, then Vee/Vee Images, then the message
				// id with a .jpeg extension. A file is deleted only if it exists at exactly that
				// path.
				String imagePath = Environment.getExternalStorageDirectory().getPath()+"/"+"Vee"+"/"+"Vee Images"+"/"+messageId+".jpeg";

				File fileImage = new File(imagePath);
				if (fileImage.exists()) {
					fileImage.delete();
					System.out.println("file deleted");
				} else {
					System.out.println("file not found");
				}

				cursor.moveToNext();
			}
		}
		cursor.close();
	}



	/**
	 * delete selected messages from database
	 * @param arrMessageIds
     */
	public void deleteSelectedMessagesfromDB(ArrayList<String> arrMessageIds){
		// Compiled once and rebound for each id, so a long list does not reparse the SQL.
		String DELETE_SELECTED_MESSAGES = "DELETE FROM "+"TABLE_CHAT_HISTORY"+" WHERE "+ allColumnsTableChatHistory[3] +" = ?;";
		System.out.println(DELETE_SELECTED_MESSAGES);
		SQLiteStatement stmt = database.compileStatement(DELETE_SELECTED_MESSAGES);
		// All deletions run in one transaction, so they are committed together at endTransaction.
		// An empty list commits a transaction with no changes.
		database.beginTransaction();

		for (int i=0; i< arrMessageIds.size(); i++){
			// Clears the previous id so every execution binds only the current one.
			stmt.clearBindings();
			stmt.bindString(1,arrMessageIds.get(i));
			stmt.execute();
		}
		database.setTransactionSuccessful();
		database.endTransaction();
	}

}
