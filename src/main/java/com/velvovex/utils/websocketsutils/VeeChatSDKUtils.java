/*
 * Builds and parses the JSON text packets of a websocket chat protocol, each tagged with a "genre"
 * field that names its kind. Outgoing builders return the packet as a string. The ack senders wrap
 * a state packet in a QueryMessage and pass it to VeeChatSDKManager.sendUserQueryToServer, keyed
 * by the message id. The parsers read incoming packets and update the static queues and maps held
 * in VeeChatSDKChatService. Most methods are static synchronized, so they share one lock on the
 * class and run one at a time across threads.
 */
package com.velvovex.utils.websocketsutils;

import android.content.Context;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.velvovex.chatclient.model.ChatMessage;
import com.velvovex.chatclient.model.MessageStatus;
import com.velvovex.chatclient.model.QueryMessage;
import com.velvovex.chatclient.persistence.ChatHistoryDataSource;
import com.velvovex.chatclient.persistence.ChatSDKPreference;
import com.velvovex.chatclient.persistence.PairDetailBean;
import com.velvovex.chatclient.utils.Logging;
import com.velvovex.chatclient.utils.VeeChatSDKConstants;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so it is used without creating an instance.
 */
public class VeeChatSDKUtils {
	/**
	 * Read without the class lock by isLoggingEnabled, while setLoggingEnabled writes it under the
	 * lock.
	 */
	private static boolean loggingEnabled = false;

	/**
	 * @return whether logging is enabled
	 */
	public static  boolean isLoggingEnabled() {
		return loggingEnabled;
	}
	/**
	 * @param isLoggingEnabled whether logging should be enabled
	 */
	public static synchronized void setLoggingEnabled(boolean isLoggingEnabled) {
		loggingEnabled = isLoggingEnabled;
	}


	/**
	 * The same three inputs in the same millisecond give the same id. For example, "a", "b" and
	 * time 1000 hash the source "ab1000". The random UUID is returned only if UTF-8 encoding
	 * throws.
	 */
	public static synchronized String getUniqueId(String toId,String fromId) {
		UUID messageId = UUID.randomUUID();
		String idSource = toId + fromId + currentTimeMillisec();
		try {
			messageId = UUID.nameUUIDFromBytes(idSource.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return messageId.toString();
	}
	
	/**
	 * Returns "" for a null list, a null user or an empty list. Otherwise ids are joined with
	 * commas, so ["a","b","c"] becomes "a,b,c".
	 */
	public static synchronized String getConnectedUsersPresence(
			ArrayList<String> arrConnectedIds, String userId) {
		if (arrConnectedIds == null || userId == null)
			return "";
		int arrListSize = arrConnectedIds.size();
		
		if (arrListSize == 0) 
			return "";
		
		JSONObject jsonobj = new JSONObject();
		String connectedIds = "";
		if(arrListSize == 1){
			connectedIds = arrConnectedIds.get(0);
		} else {
			for (int i = 0; i < arrListSize; i++) {
				if (i == 0)
					connectedIds = arrConnectedIds.get(i);
				else
					connectedIds += "," + arrConnectedIds.get(i);
			}
		}
		try {
			jsonobj.put("genre", "REQUIRE_PRESENCE_LIST");
			jsonobj.put("userMongoIds", connectedIds);
			jsonobj.put("fromId", userId);
		} catch (JSONException e) {
			// On a JSON failure the packet is still returned, holding whatever fields were put
			// before the failure.
			Logging.log("");
		}
		return jsonobj.toString();
	}

	public static synchronized String updateMyPresence(String mongoUserId,
			String state, boolean isService) {
		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put("userMongoId", mongoUserId);
			jsonobj.put("status", state);
			// The device field is always the fixed code "AD" here.
			jsonobj.put("device", "AD");
			jsonobj.put("genre", "UPDATE_MY_PRESENCE");
			jsonobj.put("isService", isService);			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonobj.toString();
	}

	/**
	 * A field passed as null is left out of the packet, because org.json's put removes the key for
	 * a null value.
	 */
	public static synchronized String sendChatMessage(String toId,String fromId,
			String message, String messageId, String timeInMilli) {
		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put("toId", toId);
			jsonobj.put("fromId", fromId);
			jsonobj.put("genre", "CHAT_MESSAGE");
			jsonobj.put("message", message);
			jsonobj.put("messageId", messageId);
			jsonobj.put("timeInMilli", timeInMilli);			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonobj.toString();
	}

	public static synchronized String getSendTypingJson(String toId,boolean isTyping) {
		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put("toId", toId);
			// The sender is taken from VeeChatSDKManager, not from a parameter.
			jsonobj.put("fromId", VeeChatSDKManager.getuserID());
			jsonobj.put("genre", "USER_TYPING");
			// The flag is sent as the string "true" or "false", not as a JSON boolean.
			jsonobj.put("isTyping", String.valueOf(isTyping));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonobj.toString();
	}
	
	
	public static synchronized String sendChatMessage(ChatMessage chatMessage) {
		JSONObject jsonobj = new JSONObject();
		String fromId = chatMessage.getFromId();
		String message = chatMessage.getMessage();
		String messageId = chatMessage.getMessageId();
		String timeInMilli = chatMessage.getTimeInMilli();
		String toId = chatMessage.getToId();
		// These asserts run only when assertions are enabled, so null fields are not otherwise
		// rejected before the packet is built.
		assert fromId != null;
		assert message != null;
		assert messageId != null;
		assert timeInMilli != null;
		assert toId != null;
		
		try {
			jsonobj.put("toId", toId);
			jsonobj.put("fromId", fromId);
			jsonobj.put("genre", "CHAT_MESSAGE");
			jsonobj.put("message", message);
			jsonobj.put("messageId", messageId);
			jsonobj.put("timeInMilli", timeInMilli);			
		} catch (JSONException e) {
			Logging.log("Exception in creating Json object for message");
		} catch (Exception exception) {
			Logging.log("Exception in creating Json object for message");
		}
		return jsonobj.toString();
	}
	
	public static synchronized String currentTimeMillisec() {
		
		return String.valueOf(System.currentTimeMillis());

	}

	// The state packet goes back to the original sender, so the ids are swapped.
	public static synchronized String sendChatMessageNotification(String toId,String fromId,
			String messageId, String timeInMilli, String state) {
		JSONObject jsonobj = new JSONObject();
		try {
			// For example, toId "A" and fromId "B" produce a packet with toId "B" and fromId "A".
			jsonobj.put("toId", fromId);
			jsonobj.put("fromId", toId);
			jsonobj.put("genre", "CHAT_MESSAGE_STATE");
			jsonobj.put("messageId", messageId);
			jsonobj.put("timeInMilli", timeInMilli);
			jsonobj.put("state", state);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonobj.toString();
	}

	/**
	 * Differs from sendChatMessageAck only by action "require" instead of "update". Both take the
	 * sender from the stored preference user id.
	 */
	public static synchronized String getChatMessageAck(String messageId,Context mContext) {
		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put("genre", "CHAT_MESSAGE_STATE");
			jsonobj.put("messageId", messageId);			
			jsonobj.put("action", "require");
			jsonobj.put("fromId", ChatSDKPreference.getUserId(mContext));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonobj.toString();
	}
	
	public static synchronized String sendChatMessageAck(String messageId, Context context) {
		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put("genre", "CHAT_MESSAGE_STATE");
			jsonobj.put("messageId", messageId);			
			jsonobj.put("action", "update");
			jsonobj.put("fromId", ChatSDKPreference.getUserId(context));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonobj.toString();
	}
	/**
	 * Returns false when no network is active. A network that is present but not yet connected
	 * also counts as unavailable.
	 */
	public static boolean isNetworkAvailable(Context mContext) {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	/**
	 * Sends state "2". Because sendChatMessageNotification swaps ids, the packet is addressed to
	 * fromId, the original sender.
	 */
	protected static synchronized void sendMessageRecievedAckToServer(String timeInMilli, String toId,
			String fromId, String messageId) {
		String messageRecivedPacketServer = sendChatMessageNotification(toId,fromId,
				messageId, timeInMilli, "2");
		Log.d("vee.ws","ChatScreen:- sendChatMessageNotification: "+messageRecivedPacketServer);
		QueryMessage queryMessage = new QueryMessage.Builder().message(messageRecivedPacketServer).
				status(MessageStatus.MESSAGE_READY_TO_SEND).build();
		VeeChatSDKManager.sendUserQueryToServer(messageId, queryMessage);
				}
	/**
	 * Same flow as the other ack senders, with state "3".
	 */
	protected static synchronized void sendMessageDeliveredAckToServer(String timeInMilli, String toId,
			String fromId, String messageId) {
		
		String messageDeliveredPacketServer = sendChatMessageNotification(toId,fromId,
				messageId, timeInMilli, "3");
		Log.d("vee.ws","ChatScreen:- sendChatMessageNotification: "+messageDeliveredPacketServer);
		QueryMessage queryMessage = new QueryMessage.Builder().message(messageDeliveredPacketServer).
				status(MessageStatus.MESSAGE_READY_TO_SEND).build();
		VeeChatSDKManager.sendUserQueryToServer(messageId, queryMessage);
	}
	/**
	 * Sends state "4" back to the sender of messageId.
	 */
	protected static synchronized void sendMessageSeenAckToServer(String timeInMilli, String toId,
			String fromId, String messageId) {
		String messageSeenPacketServer = sendChatMessageNotification(toId,fromId,
				messageId, timeInMilli, "4");
		Log.d("vee.ws","ChatScreen:- sendChatMessageNotification: "+messageSeenPacketServer);
		QueryMessage queryMessage = new QueryMessage.Builder().message(messageSeenPacketServer).
				status(MessageStatus.MESSAGE_READY_TO_SEND).build();
		VeeChatSDKManager.sendUserQueryToServer(messageId, queryMessage);	
	}
	/**
	 * Sends state "5", queued under messageId like the other acks.
	 */
	protected static synchronized void sendMessageSeenRecAckToServer(String timeInMilli, String toId,
			String fromId, String messageId) {
		String messageSeenRecPacketServer = sendChatMessageNotification(toId,fromId,
				messageId, timeInMilli, "5");
		Log.d("vee.ws","ChatScreen:- sendChatMessageNotification: "+messageSeenRecPacketServer);
		QueryMessage queryMessage = new QueryMessage.Builder().message(messageSeenRecPacketServer).
				status(MessageStatus.MESSAGE_READY_TO_SEND).build();
		VeeChatSDKManager.sendUserQueryToServer(messageId, queryMessage);
		}

	/**
	 * Returns null for unparseable JSON, a missing genre, an unknown genre or an unhandled state.
	 * For CHAT_MESSAGE_STATE_ACK, only state 200 returns a map, and that map is empty. A missing
	 * required field makes getString or getInt throw, which leads to the final null.
	 */
	public static synchronized Map<String, String> isChatDeliveryResponse(String jsonResponse){
		Map<String, String> messageIdStateMap = new HashMap<String, String>();		
		try {
			JSONObject jObj = new JSONObject(jsonResponse);
			if (jObj.has("genre")) {
				String genre = jObj.getString("genre");
				if (genre != null) {
					if (genre.equals("CHAT_MESSAGE_STATE_ACK")) {
						int state = jObj.getInt("state");
						String messageId = jObj.getString("messageId");
						if(state == 200){
							Log.d("vee.ws", "CHAT_MESSAGE_STATUS_ACK: ");
							// The acknowledged query is dropped from the outgoing queue, so it is
							// not sent again.
							VeeChatSDKChatService.userQueriesMessageQueue.remove(messageId);
							return messageIdStateMap;
						}
						return null;
					} else if (genre.equals("CHAT_MESSAGE_STATE")) {
						
						int state = jObj.getInt("state");
						String messageId = jObj.getString("messageId");
						String timeInMillsec = jObj.getString("timeInMilli");
						if(messageId == null)
							return null;
						String fromId = jObj.getString("fromId");
						String toId = jObj.getString("toId");
						if (messageId != null && fromId != null && toId != null) {
							// The map is filled before the state is checked, but it is returned
							// only for states 500, 200, 2 and 4. States such as 3 or 5 give null.
							messageIdStateMap.put("messageId", messageId);
							messageIdStateMap.put("CHAT_MESSAGE_STATE", state+"");
							messageIdStateMap.put("fromId", fromId);
							messageIdStateMap.put("toId", toId);
							messageIdStateMap.put("timeInMilli", timeInMillsec);
						} else {
							return null;
						}
						// States 500 and 200 both end tracking of the message in chatMessageMap.
						// States 2 and 4 leave the entry in place.
						if (state == 500) {
							Log.d("vee.ws", "CHAT_MESSAGE_STATUS: ");
							VeeChatSDKChatService.chatMessageMap.remove(jObj.getString("messageId"));
							return messageIdStateMap;
						} 
						else if(state == 200){
							Log.d("vee.ws", "CHAT_MESSAGE_STATUS: ");
							VeeChatSDKChatService.chatMessageMap.remove(jObj.getString("messageId"));
							return messageIdStateMap;
						}
						else if(state == 2)
						{
							Log.d("vee.ws", "CHAT_MESSAGE_STATUS: ");
							return messageIdStateMap;
						}
						else if(state == 4)	
						{
							return messageIdStateMap;
						}
						return null;
					}
					else  
						return null;
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static synchronized boolean isChatMessageDelivered(String jsonResponse,Context context) {
		return false;
	}

	public static synchronized boolean isChatMessageSeen(String jsonResponse,Context context) {
		
		return false;
	}

	/**
	 * Returns the parsed ChatMessage for a CHAT_MESSAGE packet and null for any other genre or bad
	 * JSON. As a side effect it sends a seen or received ack back to the sender.
	 */
	public static synchronized ChatMessage isChatMessage(String jsonResponse,Context context) {
		try {
			JSONObject jObj = new JSONObject(jsonResponse);
			if (jObj.has("genre")) {
				String genre = jObj.getString("genre");
				if (genre != null && genre.equals("CHAT_MESSAGE")) {
					String message = jObj.getString("message");
					String timeInMilli = jObj.getString("timeInMilli");
					String toId = jObj.getString("toId");
					String fromId = jObj.getString("fromId");
					String messageId = jObj.getString("messageId");
					// Fills the cached user id from preferences on first use, once it is known to
					// be empty.
					if(VeeChatSDKConstants.USER_ID.equals("")){
						VeeChatSDKConstants.USER_ID = ChatSDKPreference.getUserId(context);
					}

					ChatMessage chatMessage =  new ChatMessage.Builder().fromId(fromId).messageId(messageId).toId(toId).message(message).
							timeInMilli(timeInMilli).status(MessageStatus.MESSAGE_READY_TO_SEND).build();
					// A message from the currently paired user is seen right away
					if(VeeChatSDKManager.getPairedUserChatMongoId().equals(fromId)){
					sendMessageSeenAckToServer(String.valueOf(System.currentTimeMillis()),toId,fromId, messageId);
					return chatMessage;
					} 
					// Messages from other users get a received ack (state 2) and are then recorded
					// for their channel below.
					sendMessageRecievedAckToServer(String.valueOf(System.currentTimeMillis()),
							toId, fromId, messageId);

					try {
						
						ChatHistoryDataSource datasource;
						datasource = new ChatHistoryDataSource(context);
						datasource.open();
						PairDetailBean pairDetail = null;
						pairDetail = datasource.getPairDetail(fromId);
						// The data source is closed before pairDetail is used, so the bean must
						// already hold its channel id.
						datasource.close();
						String channelId = pairDetail.getChannelId();
						ArrayList<String> messageIds;
						// Appends to the channel's existing id list, or starts a new list. The put
						// stores the same list again, or registers the new one.
						if( VeeChatSDKChatService.channelIdMessageIdMap.containsKey(channelId) ) {
							messageIds = VeeChatSDKChatService.channelIdMessageIdMap.get(channelId);
						}
						else {
							messageIds = new ArrayList<String>();
						}
						messageIds.add(chatMessage.getMessageId());
						VeeChatSDKChatService.channelIdMessageIdMap.put(channelId, messageIds);
						

					} catch(SQLException exception) {
						exception.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}					
					
					return chatMessage;
				} else {
					return null;
				}
			
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
		
	}

	/**
	 * Uses the device's default locale and time zone. For example, pattern "HH:mm" gives the local
	 * hour and minute of milliSec.
	 */
	public static String convertToDate(long milliSec,String dateFormat){
		DateFormat formatter = new SimpleDateFormat(dateFormat);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(milliSec);
		return formatter.format(calendar.getTime());
	}
	
	/**
	 * The message id is built from the cached own user id, toId and the current time, then
	 * returned so the caller can match later state packets for this message.
	 */
	public static synchronized String sendMessageToServer(String channelId, String encryptedMessage,String toId,String timeInMilli) {
		String messageId = getUniqueId(VeeChatSDKConstants.USER_ID, toId);
		Log.d("vee.ws","ChatScreen already connected to sending message ");
		ChatMessage chatMessage = new ChatMessage.Builder().fromId(
				VeeChatSDKConstants.USER_ID).messageId(messageId).toId(toId).
				message(encryptedMessage).timeInMilli(timeInMilli).
				status(MessageStatus.MESSAGE_READY_TO_SEND).build();
		// The sender is VeeChatSDKConstants.USER_ID, so it must already be set, for example by
		// isChatMessage, before this call.
		VeeChatSDKManager.sendChatMessage(channelId,chatMessage);
		Logging.log("From Id " + VeeChatSDKConstants.USER_ID);
		Logging.log("To Id " + toId);
		Logging.log("textMessage " + encryptedMessage);
		Logging.log("textMessage Id " + messageId);
		Logging.log("timeInMilli " + timeInMilli);
		return messageId;
	}

}
