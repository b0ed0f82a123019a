/*
 * Static entry point of the chat SDK: it holds configuration (server URL, user id, two action
 * strings, notification settings, paired user id), starts or restarts the chat service, and queues
 * outgoing chat messages and queries in the service's static maps. A persist/restore pair moves
 * those maps between memory and private files; the service calls it on destroy and create, and
 * sendChatMessage calls it itself when the service is not running. Connection checks fall back to
 * the server URL saved in preferences, so init must have run once, in this process or an earlier
 * one. Chat history rows are saved and updated through a database data source.
 */
package com.velvovex.utils.websocketsutils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.velvovex.chatclient.model.ChatMessage;
import com.velvovex.chatclient.model.MessageStatus;
import com.velvovex.chatclient.model.QueryMessage;
import com.velvovex.chatclient.persistence.ChatHistoryDataSource;
import com.velvovex.chatclient.persistence.ChatSDKPreference;
import com.velvovex.chatclient.utils.VeeChatSDKConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class VeeChatSDKManager {

	/**
	 * Application context from init; null until init runs in this process.
	 */
	private static Context mContext;
	private static int notificationIconId;
	private static String SERVER_URL = "";
	private static String ACTION = "";
	private static String MESSAGE_UPDATE_ACTION = "";
	/**
	 * Empty means no paired user; the service's idle stop timer watches for this value.
	 */
	private static String pairedUserChatMongoId = "";
	// Activity to be opened when user clicks on the message
	private static Class<?> notificationActionActivity = null;

	
	/**
	 * Writes the query and chat maps to files under an app-private directory, then clears both in
	 * memory; the received and channel maps are not written. The file names match the ones
	 * resetPersistedChatMessageObject reads back.
	 */
	public static void persisitChatMessageObject(Context context) {
		//Persist User Queries message Queue in file
		File fileStorageDir = context.getDir("VeeDir", Context.MODE_PRIVATE);

		WebSocketUtils.writeObjectToFile(
				fileStorageDir,
				VeeChatSDKChatService.userQueriesMessageQueue,
				"userQueriesMessageQueue");

		//Persist ChatMessage map in file
		WebSocketUtils.writeObjectToFile(fileStorageDir,
				VeeChatSDKChatService.chatMessageMap, "chatMessageMap");
		
		//Clear the in memory maps
		if(VeeChatSDKChatService.userQueriesMessageQueue!= null){
			VeeChatSDKChatService.userQueriesMessageQueue.clear();
		}
		if(VeeChatSDKChatService.chatMessageMap != null){
			VeeChatSDKChatService.chatMessageMap.clear();
		}

		
	}

	
	/**
	 * Each map is replaced only when its file read returns non-null; otherwise the in-memory map
	 * is left as it is. The received and channel maps are always cleared, since they are never
	 * persisted.
	 */
	public static void resetPersistedChatMessageObject(Context context) {
	
		//Read the value of User Queries message Queue from File
		ConcurrentHashMap<String,QueryMessage> messageMapFromFile = (ConcurrentHashMap<String,QueryMessage>) WebSocketUtils
				.readObjectFromFile("userQueriesMessageQueue",
						"userQueriesMessageQueue", context);
		//Read the value of Chat Message map from File
		ConcurrentHashMap<String,ChatMessage> chatMessageMapFromFile = (ConcurrentHashMap<String,ChatMessage> ) WebSocketUtils
				.readObjectFromFile("chatMessageMap", "chatMessageMap",
						context);
		
		
		//Add the messages read from persisted file to the in memory queue 
		if(messageMapFromFile!= null){
			VeeChatSDKChatService.userQueriesMessageQueue.clear();
			VeeChatSDKChatService.userQueriesMessageQueue.putAll(messageMapFromFile);
		}
		
		//Add the messages read from persisted file to chat message map 
		if(chatMessageMapFromFile!= null){
			VeeChatSDKChatService.chatMessageMap.clear();
			VeeChatSDKChatService.chatMessageMap.putAll(chatMessageMapFromFile);
		}
		
		//Reset the channelId and MessageId
		VeeChatSDKChatService.channelIdMessageIdMap.clear();
		VeeChatSDKChatService.recievedChatMessageMap.clear();
		
	}

	public static int getNotificationIconId() {
		return notificationIconId;
	}

	public static void setNotificationIconId(int notificationIconId) {
		VeeChatSDKManager.notificationIconId = notificationIconId;
	}

	public static Class<?> getNotificationActionActivity() {
		return notificationActionActivity;
	}

	public static void setNotificationActionActivity(
			Class<?> notificationActionActivity) {
		VeeChatSDKManager.notificationActionActivity = notificationActionActivity;
	}

	public static String getPairedUserChatMongoId() {
		return pairedUserChatMongoId;
	}

	public static void setPairedUserChatMongoId(String mongoId) {
		VeeChatSDKManager.pairedUserChatMongoId = mongoId;
	}

	public static String getSERVER_URL() {
		return SERVER_URL;
	}

	/**
	 * Loads the user id from preferences only while the shared constant is still empty.
	 */
	protected static synchronized String getuserID() {
		if (VeeChatSDKConstants.USER_ID.equals("")) {
			VeeChatSDKConstants.USER_ID = ChatSDKPreference.getUserId(mContext);
		}

		return VeeChatSDKConstants.USER_ID;
	}

	/**
	 * Stores the configuration in static fields and in preferences, so later connection checks can
	 * recover the URL; it connects only when the network is up.
	 */
	public static void init(Context context, String userID,
			String serverUrl, String action, String mesageUpdateAction) {
		SERVER_URL = serverUrl;
		VeeChatSDKManager.mContext = context.getApplicationContext();
		VeeChatSDKManager.ACTION = action;
		VeeChatSDKManager.MESSAGE_UPDATE_ACTION = mesageUpdateAction;
		ChatSDKPreference.saveServerUrl(mContext, serverUrl);
		ChatSDKPreference.saveUserId(mContext, userID);
		VeeChatSDKConstants.USER_ID = userID;
		if (VeeChatSDKUtils.isNetworkAvailable(mContext)) {
			connectToServer(mContext, userID, serverUrl);
		}
	}

	public static boolean isConnected(final Context context) {
		// Example: after a process restart SERVER_URL is empty, so it is reloaded from
		// preferences; if that is also empty, init never ran and the result is false.
		SERVER_URL = SERVER_URL.length() == 0 ? ChatSDKPreference
				.getServerUrl(context) : SERVER_URL;
		if (SERVER_URL.length() == 0) {
			// No server URL, the SDK has not been initialized
			return false;
		}

		// Check if service is running or not.
		boolean isServiceRunning = isMyServiceRunning(context);

		if (isServiceRunning) {
			if (WebSocketUtils.getInstance(context).getSocketConnection()
					.isConnected()) {
				return true;
			}

			// Service running but socket down: asks connectToServer to restart the service, and
			// this call still reports false.
			connectToServer(context, VeeChatSDKConstants.USER_ID, SERVER_URL);

		}

		return false;
	}

	/**
	 * This function returns connection state to the service from the service.
	 * {@link VeeChatSDKManager#isConnected(Context)} Used for web socket
	 * utility functions.
	 * 
	 * @param context
	 *            - Application or Activity's context.
	 * @return if current code is called from chat service and web socket
	 *         connection is alive then return true otherwise return false.
	 */

	protected static boolean isConnectedFromService(Context context) {
		// This call is made by VeeChatSDKService to test whether
		// SERVER_URL is initialized correctly or not?
		SERVER_URL = SERVER_URL.length() == 0 ? ChatSDKPreference
				.getServerUrl(context) : SERVER_URL;

		if (SERVER_URL.length() == 0) {
			return false;
		}

		// Check if the socket connection exists and is connected.
		return (WebSocketUtils.getInstance(context).getSocketConnection() != null)
				? WebSocketUtils.getInstance(context).getSocketConnection()
						.isConnected() : false;

	}

	/**
	 * Example cases: with no socket object or no network, a stopped service is started and a
	 * running one is left alone; with a socket and network, a running but disconnected service is
	 * stopped and started again 500 ms later so its onCreate reconnects, and a stopped service is
	 * started. Returns true only when already connected.
	 */
	private static synchronized boolean connectToServer(final Context context,
			String userID, String serverUrl) {
		// Check if service is running or not.
		boolean isServiceRunning = isMyServiceRunning(context);
		final Intent service = new Intent(context, VeeChatSDKChatService.class);
		// Create web Socket connection if network is available
		if (WebSocketUtils.getInstance(context).getSocketConnection() == null
				|| !(VeeChatSDKUtils.isNetworkAvailable(context))) {
			if (!isServiceRunning) {
				context.startService(service);
			}
		} else {
			if (isServiceRunning) {
				if (WebSocketUtils.getInstance(context).getSocketConnection()
						.isConnected()) {
					return true;
				}
				context.stopService(service);
				// new Handler() binds to the calling thread's looper, so this path needs a thread
				// that has one.
				new Handler().postDelayed(new Runnable() {
					public void run() {

						context.startService(service);
					}
				}, 500);

			} else {
				context.startService(service);
			}

		}

		return false;
	}

	/**
	 * Matches the chat service by class name among the services ActivityManager reports as
	 * running.
	 */
	public static boolean isMyServiceRunning(Context context) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (VeeChatSDKChatService.class.getName().equals(
					service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Queues a query for the service's next pass; reusing an id overwrites, so with the fixed key
	 * used by sendTypingStat only the latest typing state is kept.
	 */
	public static synchronized void sendUserQueryToServer(String messageId,
			QueryMessage queryMessage) {
		VeeChatSDKChatService.userQueriesMessageQueue.put(messageId,queryMessage);
				
	}

	/**
	 * When the service is stopped, the message has to reach the file, because the service's
	 * onCreate replaces the maps from files; so the code restores, adds, then persists, which also
	 * clears memory and empties the received and channel maps. Otherwise the running service picks
	 * the message up from the map on its next pass.
	 */
	public static synchronized void sendChatMessage(String channelId,
			ChatMessage chatMessage) {
		if(mContext != null && !isMyServiceRunning(mContext)){
			resetPersistedChatMessageObject(mContext);
			VeeChatSDKChatService.chatMessageMap.put(chatMessage.getMessageId(),
					chatMessage);
			persisitChatMessageObject(mContext);
		}else{
			VeeChatSDKChatService.chatMessageMap.put(chatMessage.getMessageId(),
				chatMessage);
		}
		
	}

	/**
	 * Acks each received message recorded under the channel and removes it, skipping ids with no
	 * received entry, then drops the channel's list, so a second call for the same channel sends
	 * nothing.
	 */
	public static synchronized void sendMessageSeenNotification(String channelId) {

		ArrayList<String> messageIdList = VeeChatSDKChatService.channelIdMessageIdMap
				.get(channelId);

		if (messageIdList != null) {
			for (String msgId : messageIdList) {
				ChatMessage chatMesssage = VeeChatSDKChatService.recievedChatMessageMap.get(msgId);
				if (chatMesssage != null) {
					// Arguments: the current time in milliseconds as text, then the received
					// message's to and from ids and its message id.
					VeeChatSDKUtils.sendMessageSeenAckToServer(String
							.valueOf(System.currentTimeMillis()),
							chatMesssage.getToId(), chatMesssage.getFromId(),
							chatMesssage.getMessageId());
					VeeChatSDKChatService.recievedChatMessageMap.remove(msgId);
				}
			}
		}
		VeeChatSDKChatService.channelIdMessageIdMap.remove(channelId);

	}

	public static synchronized void enableAckRequest(boolean isEnabled) {
		VeeChatSDKChatService.isAckReqEnabled = isEnabled;
	}

	/**
	 * Opens a data source on the init context, inserts one row and closes it; any exception is
	 * caught and reported as false instead of being thrown.
	 */
	protected synchronized static boolean saveChatMessageToDB(
			String channelId, String userId,
			String message, String messageDate, String messageId) {
		ChatHistoryDataSource mDataSource;
		boolean isSaved = false;
		try {
			mDataSource = new ChatHistoryDataSource(mContext);
			mDataSource.open();
			mDataSource.createMessage(channelId, userId,
					message, messageDate, messageId);
			mDataSource.close();
			isSaved = true;
		} catch (Exception e) {

		}
		return isSaved;
	}

	/**
	 * Queues the typing payload as fire-and-forget under the fixed key TYPE, so it is written once
	 * and removed, and a newer state replaces one not yet sent.
	 */
	public synchronized static void sendTypingStat(String recieverId,
			boolean isTyping) {
		String userTypingJson = VeeChatSDKUtils.getSendTypingJson(recieverId,
				isTyping);
		
		QueryMessage querymesssage = new QueryMessage.Builder().message(userTypingJson).status(MessageStatus.FIRE_AND_FORGET).build();
		sendUserQueryToServer("TYPE", querymesssage);

	}

	/**
	 * Same open, update, close pattern as saveChatMessageToDB, reporting any exception as false.
	 */
	protected synchronized static boolean updateChatMessageToDB(
			String messageDate, String messageId, String messageStatus) {
		ChatHistoryDataSource mDataSource;
		boolean isSaved = false;
		try {
			mDataSource = new ChatHistoryDataSource(mContext);
			mDataSource.open();
			mDataSource.updateMssageStatus(messageId, messageStatus);
			mDataSource.close();
			isSaved = true;
		} catch (Exception e) {

		}
		return isSaved;
	}

	public static String getACTION() {
		return ACTION;
	}

	public static String getMESSAGE_UPDATE_ACTION() {
		return MESSAGE_UPDATE_ACTION;
	}

}
