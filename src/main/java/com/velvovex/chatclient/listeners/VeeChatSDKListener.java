/*
 * Callback interface that adds chat events to the connection callbacks: received messages,
 * delivery status by message id, and typing or chat-state updates as key-value maps.
 */
package com.velvovex.chatclient.listeners;

import com.velvovex.chatclient.model.ChatMessage;
import com.velvovex.chatclient.model.MessageStatus;

import java.util.Map;

public interface VeeChatSDKListener extends VeeChatSDKMessageListener {

	public void onChatMessageRecieved(ChatMessage chatMessage);
	
	public void onChatMessageDeliveryStatus(String messageId, MessageStatus status);

	public void onUserTyping(Map<String, String> valueDto);

}
