/*
 * Gathers the string keys, message type names and status codes the chat client shares, so the code
 * that writes a message and the code that reads it use the same literal values. Every member is
 * static, and all but USER_ID are final.
 */
package com.velvovex.chatclient.utils;

public class VeeChatSDKConstants {
	
	/**
	 * Not final: a single process-wide value that starts empty, can be reassigned by any code at
	 * runtime, and shows every reader the latest write.
	 */
	public static String USER_ID = "";
	public static final String TAG = "vee.ws";
	public static final String MESSAGE_ID = "messageId";
	public static final String CHAT_MESSAGE_STATE = "CHAT_MESSAGE_STATE";
	public static final String CHAT_MESSAGE_STATE_ACK ="CHAT_MESSAGE_STATE_ACK";
	public static final String CHAT_MESSAGE = "CHAT_MESSAGE";
	public static final String USERMONGO_ID_KEY = "userMongoId";
	public static final String EMPTY_STRING = "";
	public static final String FROM_ID = "fromId";
	public static final String MESSAGE = "message";
	public static final String STATUS_KEY = "status";
	
	/**
	 * Holds the same text as STATUS_KEY, so either name refers to the same field.
	 */
	public static final String CHAT_MESSAGE_DELIVERY_STATUS = "status";
	public static final String CHAT_MESSAGE_DELIVERY_STATE = "state";
	public static final String CHAT_MESSAGE_ACTION_UPDATE = "update";
	public static final String CHAT_MESSAGE_ACTION_REQUIRE = "require";
	
	public static final String CHAT_MESSAGE_MAP = "chatMessageMap";
	public static final String RECIEVED_CHAT_MESSAGE_MAP = "recievedChatMessageMap";
	public static final String USER_QUERIES_MESSAGEQUEUE = "userQueriesMessageQueue";
	
	
	/**
	 * These codes are strings, so they are compared with equals, not ==. The statuses 0 to 4 run
	 * from no status through waiting, sent and delivered to seen, and "0" is also the
	 * message_status column default.
	 */
	public static final String MESSAGE_RECEIVED_BY_SERVER = "200";
	public static final String MESSAGE_NO_STATUS = "0";
	public static final String MESSAGE_WAITING_STATUS = "1";
	public static final String MESSAGE_SENT_STATUS = "2";
	public static final String MESSAGE_DELIVERED_STATUS = "3";
	public static final String MESSAGE_SEEN_STATUS = "4";
	
	
	/**
	 * Acknowledgement codes reuse the digits of the matching statuses: a received ack is "2", like
	 * MESSAGE_SENT_STATUS, and a delivered ack is "3", like MESSAGE_DELIVERED_STATUS.
	 */
	public static final String MSG_RECIEVED_ACK = "2";
	public static final int MSG_RECIEVED_ACK_VAL = 2;
	public static final String MSG_DELIVERED_ACK = "3";
	public static final String MSG_SEEN_ACK = "4";
	public static final int MSG_SEEN_ACK_VAL = 3;
	public static final String STOP_NOTIFICATION_FLAG = "stop_notification_flag";
	public static final String MSG_SEEN_REC_ACK = "5";
	public static final String PAIR_DETAIL_BEAN_KEY = "pair_Detail_bean_key";
	
	public static final String IS_TYPING = "isTyping";
	public static final String USER_TYPING = "USER_TYPING";
	public static final String TIME_IN_MILLI = "timeInMilli";
	public static final String REQUIRE_PRESENCE_LIST = "REQUIRE_PRESENCE_LIST";
	
	public static final String STATE_ONLINE = "online";
	public static final String STATE_OFFLINE = "offline";
	
	
	public static final String IMAGE_IDENTIFIER = "<veeimage>";
	public static final String COUPON_IDENTIFIER = "<veecoupon>";
	public static final String VIDEO_IDENTIFIER = "<veevideo>";
	public static final String VEEBUTTON_IDENTIFIER = "<veebutton>";
	
	public static final String GENRE = "genre" ;
	
	public static final String GENDER = "gender";

	public static final String TO_ID = "toId";
	
   public static final String CHANNEL_ID_MESSAGEID_MAP = "channelIdMessageIdMap";

	public static final String SPAM_MESSAGE = "500";
	
	public static final String VEE_IMAGES_FOLDER_NAME = "Vee Images";
		
	public static final String VEE_DIR_NAME = "VeeDir";
	public static final String VEE_FOLDER_NAME = "Vee";

}
