/*
 * Process-wide registry that fans chat-client events out to listeners held in two static maps
 * keyed by caller-chosen ids: one for connection listeners (text, open, close) and one for chat
 * listeners (messages, delivery status, typing and chat states). Callers register under an id and
 * receive broadcasts until they unregister, and the first registration for an id wins. A chat
 * message goes to the chat listeners only when at least one is registered and it comes from the
 * currently paired user; otherwise it is sent as an app-internal broadcast Intent.
 * notifyIncomingFromUser separately stores a message in the chat history database and may post a
 * system notification.
 */
package com.velvovex.chatclient.listeners;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.velvovex.chatclient.model.ChatMessage;
import com.velvovex.chatclient.model.MessageStatus;
import com.velvovex.chatclient.persistence.ChatHistoryDataSource;
import com.velvovex.chatclient.persistence.ChatSDKPreference;
import com.velvovex.chatclient.persistence.PairDetailBean;
import com.velvovex.utils.websocketsutils.VeeChatSDKManager;
import com.velvovex.utils.websocketsutils.VeeChatSDKUtils;
import com.velvovex.xmpp.chat.ChatClientManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VeeChatSDKListenersManager {

	/**
	 * Static, so registrations are shared across the process; HashMap iteration order is
	 * unspecified, so listeners are called in no fixed order.
	 */
	private static  final Map<String, VeeChatSDKMessageListener> LISTENRES_MAP = new HashMap<String, VeeChatSDKMessageListener>();
	
	private static  final Map<String, VeeChatSDKListener> CHAT_SDK_LISTENRES_MAP = new HashMap<String, VeeChatSDKListener>();
	
	public boolean registerListener(String id, VeeChatSDKMessageListener listener) {
		boolean status = false;
		// A duplicate id is rejected and the existing listener stays; a null listener is rejected,
		// while a null id is accepted because HashMap allows a null key.
		if(listener != null && ! LISTENRES_MAP.containsKey(id)) {
			LISTENRES_MAP.put(id, listener);
			status =  true;
		}
		
		return status;
	}
	
	public boolean registerChatSDKListener(String id, VeeChatSDKListener listener) {
		boolean status = false;
		// Same rule as registerListener, applied to the chat listener map.
		if(listener != null && ! CHAT_SDK_LISTENRES_MAP.containsKey(id)) {
			CHAT_SDK_LISTENRES_MAP.put(id, listener);
			status =  true;
		}
		
		return status;
	}
	
	public boolean unRegisterChatSDKListener(String id) {
		boolean isListnerRemoved = false;

		// Returns false for a null or unknown id, so the caller can tell whether anything was
		// removed.
		if (null != id && CHAT_SDK_LISTENRES_MAP.containsKey(id)) {
			CHAT_SDK_LISTENRES_MAP.remove(id);
			isListnerRemoved = true;

		}
		return isListnerRemoved;

	}
	
	public VeeChatSDKListener getChatSDKListener(String id) {
		VeeChatSDKListener veeChatSDKListener = null; 
		if (null != id && CHAT_SDK_LISTENRES_MAP.containsKey(id)) {
			veeChatSDKListener = CHAT_SDK_LISTENRES_MAP.get(id);

		}
		
		return veeChatSDKListener;
	}
	
	/**
	 * Listeners must not register or unregister from inside onTextMessage, since changing the
	 * HashMap during this loop makes its iterator throw ConcurrentModificationException; the same
	 * holds for every broadcast loop here.
	 */
	public void broadCastMessage(String textMessage) {
		for(Map.Entry<String, VeeChatSDKMessageListener> entry: LISTENRES_MAP.entrySet()) {
			System.out.println(entry.getKey() + "/" + entry.getValue());
			entry.getValue().onTextMessage(textMessage);
		}
		
	}
	
	public void broadCastUerTypingMessage(Map<String, String> valueDto) {
		
		// Only chat listeners are called, and both typing updates and chat states arrive through
		// onUserTyping.
		for(Map.Entry<String, VeeChatSDKListener> entry: CHAT_SDK_LISTENRES_MAP.entrySet()) {
			System.out.println("user typing broadcast" + entry.getKey() + "/" + entry.getValue());
			entry.getValue().onUserTyping(valueDto);
		}
		
	}
	
	public void broadCastChatMessage(ChatMessage chatMessage, Context ctx) {
		
		// Example: with paired id "A", a message from "A" goes to every chat listener, while a
		// message from "B", or any message when no chat listener is registered, goes to
		// broadcastForUserNotification. getPairedUserChatMongoId must not return null, or equals
		// throws.
		if (!CHAT_SDK_LISTENRES_MAP.isEmpty()
				&& VeeChatSDKManager.getPairedUserChatMongoId().equals(
						chatMessage.getFromId())) {
            
			for (Map.Entry<String, VeeChatSDKListener> entry : CHAT_SDK_LISTENRES_MAP
					.entrySet()) {
				System.out.println(entry.getKey() + "/" + entry.getValue());
				entry.getValue().onChatMessageRecieved(chatMessage);
			}
		} else {
          broadcastForUserNotification(chatMessage, ctx);
		}
		
	}
	
	/*
	 * Chat states ("active", "gone") from the XMPP client reach the listeners through the same
	 * callback as typing; the map value names the state.
	 */
	public void broadCastUerStates(Map<String, String> valueDto) {
		broadCastUerTypingMessage(valueDto);
	}

	/*
	 * A chat message from the XMPP client as JSON: the listeners get it when it comes from the
	 * paired user, otherwise it is broadcast (as JSON) to ChatClientManager.getACTION().
	 */
	public void broadCastChatMessage(String chatMessageJson, Context ctx) {
		// Starting from an empty object keeps malformed JSON from throwing: optString then yields
		// empty strings, and the raw text is still broadcast unchanged in the else branch.
		JSONObject json = new JSONObject();
		try {
			json = new JSONObject(chatMessageJson);
		} catch (JSONException e) {
		}
		if (!CHAT_SDK_LISTENRES_MAP.isEmpty()
				&& json.optString("fromId").equals(ChatClientManager.getPairedUserChatMongoId())) {
			// Only these five fields reach the listeners, and any missing key becomes an empty
			// string.
			ChatMessage chatMessage = new ChatMessage.Builder().fromId(json.optString("fromId"))
					.toId(json.optString("toId")).messageId(json.optString("messageId"))
					.message(json.optString("message")).timeInMilli(json.optString("timeInMilli")).build();
			for (Map.Entry<String, VeeChatSDKListener> entry : CHAT_SDK_LISTENRES_MAP.entrySet()) {
				entry.getValue().onChatMessageRecieved(chatMessage);
			}
		} else {
			// The original JSON text, not the rebuilt message, goes into the "chat_message" extra,
			// and setPackage limits delivery to receivers in this app.
			Intent broadcastIntent = new Intent();
			broadcastIntent.setAction(ChatClientManager.getACTION());
			broadcastIntent.setPackage(ctx.getPackageName());
			broadcastIntent.putExtra("chat_message", chatMessageJson);
			ctx.sendBroadcast(broadcastIntent);
		}
	}
	
	public void broadChatMessageDeliveryStatus(String messageId, MessageStatus messageStatus) {
		for(Map.Entry<String, VeeChatSDKListener> entry: CHAT_SDK_LISTENRES_MAP.entrySet()) {
			System.out.println(entry.getKey() + "/" + entry.getValue());
			entry.getValue().onChatMessageDeliveryStatus(messageId, messageStatus);
		}
	}
	
	/**
	 * onOpen and onClose reach only the connection-listener map; a VeeChatSDKListener receives
	 * them only if it was also registered through registerListener.
	 */
	public void broadCastConnectionOpenMessage() {
		for(Map.Entry<String, VeeChatSDKMessageListener> entry: LISTENRES_MAP.entrySet()) {
			System.out.println(entry.getKey() + "/" + entry.getValue());
			entry.getValue().onOpen();;
		}
	}
	
	public void broadCastOnClose(int id, String reason) {
		for(Map.Entry<String, VeeChatSDKMessageListener> entry: LISTENRES_MAP.entrySet()) {
			System.out.println(entry.getKey() + "/" + entry.getValue());
			entry.getValue().onClose(id, reason);
		}
	}
	
	public boolean unRegisterListener(String id) {
		boolean isListnerRemoved = false;

		if (null != id && LISTENRES_MAP.containsKey(id)) {
			LISTENRES_MAP.remove(id);
			isListnerRemoved = true;

		}
		return isListnerRemoved;

	}
	
	public VeeChatSDKMessageListener getListener(String id) {
		VeeChatSDKMessageListener veeChatSDKMessageListener = null; 
		if (null != id && LISTENRES_MAP.containsKey(id)) {
			veeChatSDKMessageListener = LISTENRES_MAP.get(id);

		}
		
		return veeChatSDKMessageListener;
	}
	/*
	 * Singleton instance
	 */
	private  static VeeChatSDKListenersManager instance;
	/* 
	 * private constructor to avoid instaniation of this class
	 */
	private VeeChatSDKListenersManager() {
		
	}
	/*
	 * Lazily creates the single instance of the VeeChatSDKListenersManager
	 */
	
	public static VeeChatSDKListenersManager getInstance() {
		if(instance == null) {
			instance =  new VeeChatSDKListenersManager();
		}
		
		// The instance holds no state of its own; all registrations live in the static maps.
		return instance;
	}
	
	/*
	 * Sends the chat message as a broadcast to the action returned by VeeChatSDKManager.getACTION().
	 */
	 public void broadcastForUserNotification(ChatMessage chatMessage, Context context ){
	        // The action comes from VeeChatSDKManager rather than ChatClientManager as in the JSON
	        // overload, and the extra holds whatever VeeChatSDKUtils.sendChatMessage returns for
	        // the message.
	        Intent broadcastIntent=new Intent();
	        broadcastIntent.setAction(VeeChatSDKManager.getACTION());
	        broadcastIntent.setPackage(context.getPackageName());
	        broadcastIntent.putExtra("chat_message", VeeChatSDKUtils.sendChatMessage(chatMessage));
	        context.sendBroadcast(broadcastIntent);  
	    }
	      
	 /**
	  * Stores the incoming message in the chat history under the sender's pair. When the
	  * stop-notification preference returns true and a target activity class is configured, it
	  * also posts a notification that opens that activity with the pair details. Nothing is stored
	  * or shown when the sender has no pair.
	  */
	 public void notifyIncomingFromUser(ChatMessage chatMessage, Context context)
	    {
	        String ns = Context.NOTIFICATION_SERVICE;
	        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);

	        String tickerText;
	        CharSequence contentText;
	        String message =chatMessage.getMessage();
	       String from = chatMessage.getFromId();
	      // A message containing the <veeimage> marker shows as "Image" in both ticker and text;
	      // any other message shows its full text.
	      if(message.contains("<veeimage>")) { 
	                tickerText = "Image";
	                contentText = "Image";
	            } else {
	                tickerText= message;
	                contentText = message;
	            }
	         System.out.println("!!!!chat notification");
	       ChatHistoryDataSource  chatHistoryDataSource =new ChatHistoryDataSource(context); 
	       chatHistoryDataSource.open();
	       PairDetailBean  pairDetailBean =  chatHistoryDataSource.getPairDetail(from);
	       // getPairDetail must return a bean rather than null; an unknown sender shows up as a
	       // null pair user id.
	       if(pairDetailBean.getPairUserId() == null) {
	    	   System.out.println("pair not found");
	    	   
	       } else {
	    	
	    	    // persist the message in the database
	    	  
	    	   long timeInMillis = Long.valueOf(chatMessage.getTimeInMilli());
	    	 // The time is parsed from getTimeInMilli as a long, which throws
	    	 // NumberFormatException on non-numeric text, and is stored in a 12-hour format with
	    	 // an AM/PM marker.
	    	 String   fullDate = VeeChatSDKUtils.convertToDate(timeInMillis, "yyyy-MM-dd hh:mm aa");
	    	  
	    	 chatHistoryDataSource.createMessage(pairDetailBean.getChannelId(), from,
						message, fullDate, chatMessage.getMessageId());
	    	 chatHistoryDataSource.close();
	    	 // The message is stored before this check, so it is kept whether or not a
	    	 // notification is shown.
	    	 if(ChatSDKPreference.getStopNotificationFlag(context)) {
	       CharSequence contentTitle = pairDetailBean.getPairName();
	      
	        Class<?> className = VeeChatSDKManager.getNotificationActionActivity();
	        if(className != null) {
	        Intent notificationIntent = new Intent(context,className);
	        
	        notificationIntent.putExtra("pair_Detail_bean_key",pairDetailBean);
	        // PendingIntent treats intents that differ only in extras as equal, so a time-based
	        // action makes each one distinct; with flag 0, an equal intent would reuse an earlier
	        // PendingIntent with its old pair details.
	        notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
	        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
	        notificationIntent, 0);
               
	        
	        NotificationCompat.Builder  builder =new NotificationCompat.Builder(context);
	        builder.setAutoCancel(true);
	        builder.setContentText(contentText);
	        builder.setTicker(tickerText);
	        builder.setContentTitle(contentTitle);
	        builder.setSmallIcon(VeeChatSDKManager.getNotificationIconId());
	        builder.setContentIntent(contentIntent);
	        builder.setSound(RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
	        // The tag is the sender id and the id is fixed at 1, so a new message from the same
	        // sender replaces that sender's notification, while different senders each keep their
	        // own.
	        int noti_id = 1;
	        mNotificationManager.notify(chatMessage.getFromId(), noti_id,
	        builder.getNotification());
	        System.out.println("notification send");
	        
	        } else {
	        	System.out.println("!!!!chat notification failed because class name not defined");
	        }
	    	 }
	       }
	        
	       
	    }
}
