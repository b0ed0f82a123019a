/*
 * Process-wide registry for WebSocket events, kept in two static maps keyed by caller-chosen ids:
 * connection listeners receive text, open and close, and chat listeners receive chat messages and
 * delivery status. Registration keeps the first listener for an id and returns false for a
 * duplicate id or a null listener; unregistering returns whether an entry was removed. Unlike the
 * chat SDK registry, broadCastChatMessage delivers every message to all chat listeners, with no
 * sender check and no fallback broadcast. Each delivery is logged through Logging.log.
 */
package com.velvovex.chatclient.listeners;

import com.velvovex.chatclient.model.ChatMessage;
import com.velvovex.chatclient.model.MessageStatus;
import com.velvovex.chatclient.utils.Logging;

import java.util.HashMap;
import java.util.Map;

public class WebSocketMessageListenersManager {

	/**
	 * A chat listener also gets open and close events only if it is registered in this map as
	 * well.
	 */
	private static  final Map<String, WebSocketMessageListener> LISTENRES_MAP = new HashMap<String, WebSocketMessageListener>();
	
	private static  final Map<String, VeeChatSDKListener> CHAT_SDK_LISTENRES_MAP = new HashMap<String, VeeChatSDKListener>();
	
	public boolean registerListener(String id, WebSocketMessageListener listener) {
		boolean status = false;
		if(listener != null && ! LISTENRES_MAP.containsKey(id)) {
			LISTENRES_MAP.put(id, listener);
			status =  true;
		}
		
		return status;
	}
	
	public boolean registerChatSDKListener(String id, VeeChatSDKListener listener) {
		boolean status = false;
		if(listener != null && ! CHAT_SDK_LISTENRES_MAP.containsKey(id)) {
			CHAT_SDK_LISTENRES_MAP.put(id, listener);
			status =  true;
		}
		
		return status;
	}
	
	public boolean unRegisterChatSDKListener(String id) {
		boolean isListnerRemoved = false;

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
	
	public void broadCastMessage(String textMessage) {
		for(Map.Entry<String, WebSocketMessageListener> entry: LISTENRES_MAP.entrySet()) {
			Logging.log(entry.getKey() + "/" + entry.getValue());
			entry.getValue().onTextMessage(textMessage);;
		}
		
	}
	
	public void broadCastChatMessage(ChatMessage chatMessage) {
		
		// With no chat listener registered, the message reaches no one and is simply dropped.
		for(Map.Entry<String, VeeChatSDKListener> entry: CHAT_SDK_LISTENRES_MAP.entrySet()) {
			Logging.log(entry.getKey() + "/" + entry.getValue());
			entry.getValue().onChatMessageRecieved(chatMessage);
		}
		
	}
	
	public void broadChatMessageDeliveryStatus(String messageId, MessageStatus messageStatus) {
		for(Map.Entry<String, VeeChatSDKListener> entry: CHAT_SDK_LISTENRES_MAP.entrySet()) {
			Logging.log(entry.getKey() + "/" + entry.getValue());
			entry.getValue().onChatMessageDeliveryStatus(messageId, messageStatus);
		}
	}
	
	public void broadCastConnectionOpenMessage() {
		for(Map.Entry<String, WebSocketMessageListener> entry: LISTENRES_MAP.entrySet()) {
			Logging.log(entry.getKey() + "/" + entry.getValue());
			entry.getValue().onOpen();;
		}
	}
	
	public void broadCastOnClose(int id, String reason) {
		for(Map.Entry<String, WebSocketMessageListener> entry: LISTENRES_MAP.entrySet()) {
			Logging.log(entry.getKey() + "/" + entry.getValue());
			entry.getValue().onClose(id, reason);;
		}
	}
	
	/**
	 * A null id always returns false and leaves the map unchanged.
	 */
	public boolean unRegisterListener(String id) {
		boolean isListnerRemoved = false;

		if (null != id && LISTENRES_MAP.containsKey(id)) {
			LISTENRES_MAP.remove(id);
			isListnerRemoved = true;

		}
		return isListnerRemoved;

	}
	
	public WebSocketMessageListener getListener(String id) {
		WebSocketMessageListener webSocketMessageListener = null; 
		if (null != id && LISTENRES_MAP.containsKey(id)) {
			webSocketMessageListener = LISTENRES_MAP.get(id);

		}
		
		return webSocketMessageListener;
	}
	/*
	 * Singleton instance
	 */
	private  static WebSocketMessageListenersManager instance;
	/* 
	 * private constructor to avoid instaniation of this class
	 */
	private WebSocketMessageListenersManager() {
		
	}
	/*
	 * Lazily creates the single instance of the WebSocketMessageListenersManager
	 */
	
	public static WebSocketMessageListenersManager getInstance() {
		// The maps are static, so the registrations do not depend on which instance is used.
		if(instance == null) {
			instance =  new WebSocketMessageListenersManager();
		}
		
		return instance;
	}
}
