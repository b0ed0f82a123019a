/*
 * Static helpers over two SQLite tables: TABLE_CHAT_HISTORY, with one row per message keyed by
 * channel and message id, and TABLE_PAIR_DETAIL, with one row per chat partner. Every query is
 * built from the two column-name arrays by position, and cursor reads use fixed indexes, so arrays
 * and select lists must stay in step. The caller owns and opens the SQLiteDatabase; most methods
 * do nothing or return empty results when it is null, and the read methods swallow exceptions.
 * Channel id links the two tables, while message id links an insert to later status, text, image
 * and bulk deletes.
 */
package com.privaria.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;
import android.util.Log;

import com.velvovex.dranotia.utils.PairDetailBean;
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.privaria.model.AllChatsFromDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

public class ChatHistoryDataSource {

	private static final String TAG = ChatHistoryDataSource.class.getName();

	/**
	 * Positions used throughout: 0 id (the row id used for DESC ordering), 1 channel_id, 2
	 * pair_user_id, 3 message_id, 4 message, 5 message_date, 6 entry_date, 7 message_status. The
	 * date filters below compare against entry_date, not message_date.
	 */
	public static String[] allColumnsTableChatHistory = { "id", "channel_id", "pair_user_id", "message_id", "message", "message_date", "entry_date",
			"message_status" };

	/**
	 * getAllPairDetails and getPairDetail read select * by index 1 to 9, which assumes the table's
	 * columns are in this same order.
	 */
	public static String[] allColumnsTablePairDetail = { "id", "pair_channel_id", "pair_user_id", "pair_profile_pic", "pair_name", "pair_location",
			"pair_device", "pair_save_history", "pair_last_activity", "pair_last_message" };

	/**
	 * To add a message in TABLE_CHAT_HISTORY in database
	 * 
	 * @param sampleDB
	 * @param channel_id
	 * @param userId
	 * @param message
	 * @param message_date
	 * @param message_id
	 */
	public static void createMessage(SQLiteDatabase sampleDB, String channel_id, String userId, String message, String message_date, String message_id) {
		// entry_date and message_status are not set here. With CONFLICT_REPLACE a row that breaks
		// a uniqueness constraint is deleted and this one inserted, so values held only by the old
		// row are lost.
		ContentValues values = new ContentValues();
		values.put(allColumnsTableChatHistory[1], channel_id);
		values.put(allColumnsTableChatHistory[2], userId);
		values.put(allColumnsTableChatHistory[3], message_id);
		values.put(allColumnsTableChatHistory[4], message);
		values.put(allColumnsTableChatHistory[5], message_date);
		// With a null database the message is dropped silently.
		if (sampleDB != null)
			sampleDB.insertWithOnConflict("TABLE_CHAT_HISTORY", null, values, SQLiteDatabase.CONFLICT_REPLACE);

	}

	/**
	 * to get all messages of a particular date within the channel
	 */
	public static AllChatsFromDatabase getAllMessagesBYDateANDChannel(SQLiteDatabase sampleDB, String channel_id, String date,
			Hashtable<String, ChatHistoryBean> hashTable, ArrayList<String> arrListMessageIds) {

		// Passing the collections from an earlier call lets results from several dates accumulate
		// in one table and list; null starts fresh ones.
		if (hashTable == null) {
			hashTable = new Hashtable<String, ChatHistoryBean>();
		}
		if (arrListMessageIds == null) {
			arrListMessageIds = new ArrayList<String>();
		}

		AllChatsFromDatabase allChatsFromDatabase = new AllChatsFromDatabase();
		// Any exception, such as a missing table, is swallowed and the object built so far is
		// returned.
		try {
			if (sampleDB != null) {
				// Select order differs from array order: cursor index 4 is message_status and 5 is
				// entry_date. Rows come newest id first.
				String query = "select " + allColumnsTableChatHistory[2] + "," + allColumnsTableChatHistory[3] + "," + allColumnsTableChatHistory[4]
						+ "," + allColumnsTableChatHistory[5] + "," + allColumnsTableChatHistory[7] + "," + allColumnsTableChatHistory[6]
						+ " from TABLE_CHAT_HISTORY where " + allColumnsTableChatHistory[1] + "=? and "
						+ allColumnsTableChatHistory[6] + "=? ORDER BY " + allColumnsTableChatHistory[0] + " DESC";

				// String.valueOf on a null String gives the text "null", so a null channel or date
				// binds "null" and normally matches nothing.
				Cursor res = sampleDB.rawQuery(query, new String[] { String.valueOf(channel_id), String.valueOf(date) });

				// With zero rows the loop is skipped and the cursor is still closed below.
				if (res.getCount() > 0) {
					res.moveToFirst();
					for (int i = 0; i < res.getCount(); i++) {
						ChatHistoryBean chBean = new ChatHistoryBean();
						chBean.setFrom(res.getString(0));
						chBean.setChatId(res.getString(1));
						chBean.setMessage(res.getString(2));
						chBean.setPublishDate(res.getString(3));
						chBean.setMessageStatus(res.getString(4));
						chBean.setEntryDate(res.getString(5));
						// A message id already in the table is skipped, so the first bean stored
						// for it is kept. Inserting at index 0 reverses the descending rows: ids
						// 30, 20, 10 arriving into an existing list [40, 50] give [10, 20, 30, 40,
						// 50].
						if (hashTable.containsKey(res.getString(1))) {
							DranoTiaConstants.printLogs("error", "message id already exist");
						} else {
							arrListMessageIds.add(0, res.getString(1));
							hashTable.put(res.getString(1), chBean);
						}
						res.moveToNext();
					}

					// Reached only when rows were found; on an empty result the returned object
					// has neither collection set, even if the caller passed some in.
					allChatsFromDatabase.setArrListMessageIds(arrListMessageIds);
					allChatsFromDatabase.setHashTable(hashTable);
				}
				res.close();
			}
		} catch (Exception e) {
		}

		return allChatsFromDatabase;
	}

	/**
	 * To get list of message ids from database
	 * 
	 * @param sampleDB
	 * @param channel_id
	 * @param date
	 * @param arrListUserChatIds
	 */
	public static ArrayList<String> getAllMessagesIdsBYDateANDChannel(SQLiteDatabase sampleDB, String channel_id, String date,
			ArrayList<String> arrListUserChatIds) {

		// Uses the same channel and entry_date filter as getAllMessagesBYDateANDChannel but
		// collects only message ids. Each id is inserted at the front of the caller's list and
		// null ids are skipped; duplicates are not checked.
		if (arrListUserChatIds == null) {
			arrListUserChatIds = new ArrayList<String>();
		}

		try {
			String query = "";
			if (sampleDB != null) {
				query = "select " + allColumnsTableChatHistory[3] + " from TABLE_CHAT_HISTORY" + " where " + allColumnsTableChatHistory[1] + "=? and "
						+ allColumnsTableChatHistory[6] + "=? ORDER BY " + allColumnsTableChatHistory[0]
						+ " DESC";
				Cursor res = sampleDB.rawQuery(query, new String[] { String.valueOf(channel_id), String.valueOf(date) });

				if (res.getCount() > 0) {
					res.moveToFirst();
					for (int i = 0; i < res.getCount(); i++) {

						if (res.getString(0) != null) {
							arrListUserChatIds.add(0, res.getString(0));
						}
						res.moveToNext();
					}
				}
				res.close();
			}
		} catch (Exception e) {
		}

		return arrListUserChatIds;
	}

	/**
	 * to get all messages of a particular date without limit
	 */
	public static ArrayList<ChatHistoryBean> getAllMessagesBYDateANDChannelNoLimit(SQLiteDatabase sampleDB, String channel_id, String date) {

		// No ORDER BY here, so row order is whatever SQLite returns. The beans carry only sender,
		// id, text and message date; status and entry date stay null.
		ArrayList<ChatHistoryBean> arrListMessages = new ArrayList<ChatHistoryBean>();

		try {
			String query = "";
			if (sampleDB != null) {
				query = "select " + allColumnsTableChatHistory[2] + "," + allColumnsTableChatHistory[3] + "," + allColumnsTableChatHistory[4] + ","
						+ allColumnsTableChatHistory[5] + " from TABLE_CHAT_HISTORY" + " where " + allColumnsTableChatHistory[1] + "=? and "
						+ allColumnsTableChatHistory[6] + "=?";
				Cursor res = sampleDB.rawQuery(query, new String[] { String.valueOf(channel_id), String.valueOf(date) });

				if (res.getCount() > 0) {
					res.moveToFirst();
					for (int i = 0; i < res.getCount(); i++) {
						ChatHistoryBean chBean = new ChatHistoryBean();
						chBean.setFrom(res.getString(0));
						chBean.setChatId(res.getString(1));
						chBean.setMessage(res.getString(2));
						chBean.setPublishDate(res.getString(3));
						arrListMessages.add(chBean);
						res.moveToNext();
					}
				}

				res.close();
			}
		} catch (Exception e) {
		}

		return arrListMessages;
	}

	/**
	 * to get all messages of a channel
	 */
	public static ArrayList<ChatHistoryBean> getAllMessagesBYChannel(SQLiteDatabase sampleDB, String channel_id) {

		// Same four columns as the no-limit query but across every date of the channel, again
		// unordered.
		ArrayList<ChatHistoryBean> arrListMessages = new ArrayList<ChatHistoryBean>();

		try {
			String query = "";
			if (sampleDB != null) {
				query = "select " + allColumnsTableChatHistory[2] + "," + allColumnsTableChatHistory[3] + "," + allColumnsTableChatHistory[4] + ","
						+ allColumnsTableChatHistory[5] + " from TABLE_CHAT_HISTORY" + " where " + allColumnsTableChatHistory[1] + "=?";
				Cursor res = sampleDB.rawQuery(query, new String[] { String.valueOf(channel_id) });

				if (res.getCount() > 0) {
					res.moveToFirst();
					for (int i = 0; i < res.getCount(); i++) {
						ChatHistoryBean chBean = new ChatHistoryBean();
						chBean.setFrom(res.getString(0));
						chBean.setChatId(res.getString(1));
						chBean.setMessage(res.getString(2));
						chBean.setPublishDate(res.getString(3));
						arrListMessages.add(chBean);
						res.moveToNext();
					}
				}

				res.close();
			}
		} catch (Exception e) {
		}

		return arrListMessages;
	}

	/**
	 * To get list of unique date
	 * 
	 * @param sampleDB
	 * @param channel_id
	 */
	public static ArrayList<String> getUniqueDates(SQLiteDatabase sampleDB, String channel_id) {
		ArrayList<String> arrListDates = new ArrayList<String>();
		try {
			String query = "";
			if (sampleDB != null) {
				// One entry per distinct entry_date of the channel; a null date is dropped.
				query = "select DISTINCT " + allColumnsTableChatHistory[6] + " from TABLE_CHAT_HISTORY" + " where " + allColumnsTableChatHistory[1]
						+ "=? ORDER BY " + allColumnsTableChatHistory[0] + " DESC";
				Cursor res = sampleDB.rawQuery(query, new String[] { String.valueOf(channel_id) });

				if (res.getCount() > 0) {
					res.moveToFirst();
					for (int i = 0; i < res.getCount(); i++) {

						if (res.getString(0) != null) {
							arrListDates.add(res.getString(0));
						}
						res.moveToNext();
					}
				}
				res.close();
			}
		} catch (Exception e) {
		}

		return arrListDates;
	}

	/**
	 * To add a pair in TABLE_PAIR_DETAIL in database
	 * 
	 * @param sampleDB
	 * @param channel_id
	 * @param userId
	 * @param profilePic
	 * @param name
	 * @param location
	 * @param device
	 * @param saveHistory
	 * 
	 */
	public static void addPairEntry(SQLiteDatabase sampleDB, String channel_id, String userId, String profilePic, String name, String location,
			String device, String saveHistory) {
		// Plain insert: pair_last_activity and pair_last_message are left unset, and a failed
		// insert returns -1, which is ignored here.
		ContentValues values = new ContentValues();
		values.put(allColumnsTablePairDetail[1], channel_id);
		values.put(allColumnsTablePairDetail[2], userId);
		values.put(allColumnsTablePairDetail[3], profilePic);
		values.put(allColumnsTablePairDetail[4], name);
		values.put(allColumnsTablePairDetail[5], location);
		values.put(allColumnsTablePairDetail[6], device);
		values.put(allColumnsTablePairDetail[7], saveHistory);

		if (sampleDB != null)
			sampleDB.insert("TABLE_PAIR_DETAIL", null, values);
	}

	/**
	 * To delete a pair and its chat history from database by passing channel id
	 * 
	 * @param sampleDB
	 */
	public static void deletePairEntry(SQLiteDatabase sampleDB, String pairChannelId) {
		// Chat rows are matched on their channel_id against the pair's pair_channel_id. The two
		// deletes run one after the other without a transaction, and a SQLException from execSQL
		// propagates to the caller.
		String deletePair = "DELETE from TABLE_PAIR_DETAIL where " + allColumnsTablePairDetail[1] + "=?";
		String deletePairChat = "DELETE from TABLE_CHAT_HISTORY where " + allColumnsTableChatHistory[1] + "=?";
		if (sampleDB != null) {
			sampleDB.execSQL(deletePair, new Object[] { String.valueOf(pairChannelId) });
			// Image files named after these messages are not touched here;
			// deleteImagesFromSDCardOfParticulerUser needs the rows, so it has to run first.
			sampleDB.execSQL(deletePairChat, new Object[] { String.valueOf(pairChannelId) });
		}
	}

	/**
	 * To get all pair details from database
	 * 
	 * @param sampleDB
	 */
	public static ArrayList<PairDetailBean> getAllPairDetails(SQLiteDatabase sampleDB) {
		// Index 0, the row id, is skipped; indexes 1 to 9 map onto the pair bean in array order.
		ArrayList<PairDetailBean> arrListPairs = new ArrayList<PairDetailBean>();

		try {
			String query = "";
			if (sampleDB != null) {
				query = "select * from TABLE_PAIR_DETAIL";

				Cursor res = sampleDB.rawQuery(query, null);

				if (res.getCount() > 0) {
					res.moveToFirst();
					for (int i = 0; i < res.getCount(); i++) {

						PairDetailBean chPair = new PairDetailBean();
						chPair.setChannelId(res.getString(1));
						chPair.setPairUserId(res.getString(2));
						chPair.setPairProfilePic(res.getString(3));
						chPair.setPairName(res.getString(4));
						chPair.setPairLocation(res.getString(5));
						chPair.setPairDevice(res.getString(6));
						chPair.setPairSaveHistory(res.getString(7));
						chPair.setPairLastActivity(res.getString(8));
						chPair.setLastMessage(res.getString(9));

						arrListPairs.add(chPair);
						res.moveToNext();
					}
				}
				res.close();
			}
		} catch (Exception e) {
		}

		return arrListPairs;
	}

	/**
	 * 
	 * To delete chat history of channel
	 * 
	 * @param sampleDB
	 */
	public static void deleteChatHistoryOfChannel(SQLiteDatabase sampleDB, String pairChannelId) {
		String deletePairChat = "DELETE from TABLE_CHAT_HISTORY where " + allColumnsTableChatHistory[1] + "=?";
		if (sampleDB != null) {
			sampleDB.execSQL(deletePairChat, new Object[] { String.valueOf(pairChannelId) });
		}
	}

	/**
	 * To get pair details from database
	 * 
	 * @param sampleDB
	 * @param pairId
	 */
	public static PairDetailBean getPairDetail(SQLiteDatabase sampleDB, String pairId) {

		// Looks up by pair_user_id and reads only the first matching row, without
		// pair_last_message. No match returns an empty bean, never null.
		PairDetailBean pairDetailBean = new PairDetailBean();
		try {
			String query = "";
			if (sampleDB != null) {
				query = "select * from TABLE_PAIR_DETAIL where " + allColumnsTablePairDetail[2] + "=?";
				Cursor res = sampleDB.rawQuery(query, new String[] { String.valueOf(pairId) });

				if (res.getCount() > 0) {
					res.moveToFirst();
					pairDetailBean.setChannelId(res.getString(1));
					pairDetailBean.setPairUserId(res.getString(2));
					pairDetailBean.setPairProfilePic(res.getString(3));
					pairDetailBean.setPairName(res.getString(4));
					pairDetailBean.setPairLocation(res.getString(5));
					pairDetailBean.setPairDevice(res.getString(6));
					pairDetailBean.setPairSaveHistory(res.getString(7));
					pairDetailBean.setPairLastActivity(res.getString(8));
				}
				res.close();
			}
		} catch (Exception e) {
		}

		return pairDetailBean;
	}

	/**
	 * To get all pair user ids from database
	 * 
	 * @param sampleDB
	 */
	public static ArrayList<String> getAllPairUserIds(SQLiteDatabase sampleDB) {
		ArrayList<String> arrListPairsUseIds = new ArrayList<String>();

		try {
			String query = "";
			if (sampleDB != null) {
				// One user id per pair row, in the order SQLite returns them; null ids are kept.
				query = "select " + allColumnsTablePairDetail[2] + " from TABLE_PAIR_DETAIL";
				Cursor res = sampleDB.rawQuery(query, null);

				if (res.getCount() > 0) {
					res.moveToFirst();
					for (int i = 0; i < res.getCount(); i++) {
						arrListPairsUseIds.add(res.getString(0));
						res.moveToNext();
					}
				}

				res.close();
			}
		} catch (Exception e) {
		}

		return arrListPairsUseIds;
	}

	/**
	 * To get all pair channel ids from database
	 * 
	 * @param sampleDB
	 */
	public static ArrayList<String> getAllPairChannels(SQLiteDatabase sampleDB) {
		ArrayList<String> arrListPairsChannels = new ArrayList<String>();

		try {
			String query = "";
			if (sampleDB != null) {
				// Channel ids of every pair, unordered; these are the values the chat-history
				// methods take as channel_id.
				query = "select " + allColumnsTablePairDetail[1] + " from TABLE_PAIR_DETAIL";

				Cursor res = sampleDB.rawQuery(query, null);

				Log.d(TAG, "channel count " + res.getCount());
				if (res.getCount() > 0) {
					res.moveToFirst();
					for (int i = 0; i < res.getCount(); i++) {

						arrListPairsChannels.add(res.getString(0));
						res.moveToNext();
					}
				}

				res.close();
			}
		} catch (Exception e) {
		}

		return arrListPairsChannels;
	}

	/**
	 * To update the save-chat flag of a pair.
	 * 
	 * @param sampleDB
	 * @param pairId
	 * @param saveChatFlag
	 * 
	 */
	public static void updateSaveChatOfUser(SQLiteDatabase sampleDB, String pairId, String saveChatFlag) {
		// Matches on pair_user_id, so every row for that user is updated; the flag is stored as
		// text.
		String updateSaveChatQuery = "UPDATE TABLE_PAIR_DETAIL set " + allColumnsTablePairDetail[7] + "=? where "
				+ allColumnsTablePairDetail[2] + "=?";
		if (sampleDB != null) {
			// A null flag is bound as the text "null" by String.valueOf.
			sampleDB.execSQL(updateSaveChatQuery, new Object[] { String.valueOf(saveChatFlag), String.valueOf(pairId) });
		}
	}

	/**
	 * To delete entire data for deactivation
	 * 
	 * @param sampleDB
	 */
	public static void deactivateAccount(SQLiteDatabase sampleDB) {
		// Clears both tables for deactivation. A SQLException is printed, and if the first delete
		// fails the second is not attempted.
		if (sampleDB != null)
			try {
				sampleDB.execSQL("delete from TABLE_CHAT_HISTORY");
				sampleDB.execSQL("delete from TABLE_PAIR_DETAIL");
			} catch (SQLException e) {
				e.printStackTrace();
			}
	}

	/**
	 * To update the status of message
	 * 
	 * @param sampleDB
	 * @param messageId
	 * @param messageStatus
	 * 
	 */
	public static void updateMssageStatus(SQLiteDatabase sampleDB, String messageId, String messageStatus) {
		// Every row with this message_id gets the new status; matching no rows raises nothing.
		String updateMessageStatusQuery = "UPDATE TABLE_CHAT_HISTORY set " + allColumnsTableChatHistory[7] + "=? where "
				+ allColumnsTableChatHistory[3] + "=?";
		if (sampleDB != null) {
			sampleDB.execSQL(updateMessageStatusQuery, new Object[] { String.valueOf(messageStatus), String.valueOf(messageId) });
		}
	}

	/**
	 * To update the message string
	 * 
	 * @param sampleDB
	 * @param messageId
	 * @param newMessage
	 * 
	 */
	public static void updateMssage(SQLiteDatabase sampleDB, String messageId, String newMessage) {
		// Rewrites the text of every row with this message_id.
		String updateMessageQuery = "UPDATE TABLE_CHAT_HISTORY set " + allColumnsTableChatHistory[4] + "=? where "
				+ allColumnsTableChatHistory[3] + "=?";
		if (sampleDB != null) {
			sampleDB.execSQL(updateMessageQuery, new Object[] { String.valueOf(newMessage), String.valueOf(messageId) });
		}
	}

	/**
	 * To delete all the images from the sd card based on channel id
	 * 
	 * @param sampleDB
	 * @param channelId
	 */
	public static void deleteImagesFromSDCardOfParticulerUser(SQLiteDatabase sampleDB, String channelId) {

		// Finds the channel's messages whose text contains the <veeimage> marker and deletes the
		// JPEG named after each message id under external storage; for example, id 77 maps to
		// Vee/Vee Images/77.jpeg. Only files are removed and the rows stay, so this must run
		// before the channel's history is deleted, or no ids remain to find. There is no null
		// check on sampleDB.
		String query = "SELECT " + allColumnsTableChatHistory[3] + " FROM TABLE_CHAT_HISTORY WHERE " + allColumnsTableChatHistory[1] + "=? and "
				+ allColumnsTableChatHistory[4] + " LIKE '%<veeimage>%'";
		Cursor res = sampleDB.rawQuery(query, new String[] { String.valueOf(channelId) });

		if (res.getCount() > 0) {
			res.moveToFirst();
			for (int i = 0; i < res.getCount(); i++) {
				String messageId = res.getString(0);
				String path = Environment.getExternalStorageDirectory().getPath() + "/Vee/Vee Images/" + messageId + ".jpeg";

				File file = new File(path);
				if (file.exists()) {
					// The result of delete is not checked; the printed message only says whether
					// the file existed.
					file.delete();
					System.out.println("file deleted");
				} else {
					System.out.println("file not found");
				}
				res.moveToNext();
			}
		}

	}

	/**
	 * To delete the messages from db based on message id's
	 * 
	 * @param sampleDB
	 * 
	 */

	public static void deleteSelectedMessagesfromDB(SQLiteDatabase sampleDB, ArrayList<String> arrMessageIds) {

		// One compiled statement is rebound for each id inside a single transaction. arrMessageIds
		// must be non-null; an empty list commits an empty transaction, and an id with no row
		// simply deletes nothing.
		String deleteQuery = "DELETE FROM " + "TABLE_CHAT_HISTORY WHERE " + allColumnsTableChatHistory[3] + " = ?;";
		SQLiteStatement statement;
		if (sampleDB != null) {
			statement = sampleDB.compileStatement(deleteQuery);

			sampleDB.beginTransaction();
			for (int i = 0; i < arrMessageIds.size(); i++) {
				statement.clearBindings();
				statement.bindString(1, arrMessageIds.get(i));
				statement.execute();
			}
			// Marking success before endTransaction is what makes the deletes commit; without it
			// they are rolled back together.
			sampleDB.setTransactionSuccessful();
			sampleDB.endTransaction();
		}
	}

}
