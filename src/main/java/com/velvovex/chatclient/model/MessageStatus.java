package com.velvovex.chatclient.model;

/**
 * Declaration order gives each constant its ordinal; appending keeps existing ordinals stable,
 * inserting shifts them.
 */
public enum MessageStatus {
	MESSAGE_READY_TO_SEND, // when message fill all validations but not sent on socket
	MESSAGE_SENT_WAITING_FOR_ACK, // when message is sent on socket but not ack received
	MESSAGE_SEND_FAILED, // failed to send message ( any reason (may be validations))
	
	MESSAGE_SEND_TO_SERVER, // message is sent to server 
	MESSASGE_DELIVERD, // message is delivered to receiver application ( will receive ack back from receiver side)
	MESSAGE_SEEN, // message was seen by the user.( user opened that particular chatwindow)
	
	MESSAGE_RECEIVED_BY_SERVER, // if receiver is offline then status of the message will be this. to notify that message is received by server

	/**
	 * Unlike the states above, these two carry no comment describing when they apply.
	 */
	SPAM_MESSAGE,
	
	FIRE_AND_FORGET
	
}
