/*
 * Static front for the chat layer. initChatClient stores the user's credentials, port, context and
 * broadcast action names in static fields and starts ChatClient's connection. The other methods
 * forward to the shared ChatClient or to MultiUserChatClient. isConnected reuses the stored values
 * to start a new connection when none is up, and the send methods return false instead of throwing
 * NotConnectedException.
 */
package com.velvovex.xmpp.chat;

import android.content.Context;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.util.StringUtils;

public class ChatClientManager {

    /**
     * Stored password, kept so isConnected can connect again without asking the caller.
     */
    private static String KEY = "";
    private static String USER_ID = "";
    private static boolean showNotification = true;
    private static String ACTION = "";
    private static String MESSAGE_UPDATE_ACTION = "";
    private static String pairedUserChatMongoId = "";
    /**
     * Matched against incoming senders by ChatClient; it is null until initChatClient runs.
     */
    private static String mAdminChatId;
    private static String DOMAIN = "";
    private static int PORT;

    private static Context mContext;
    public static boolean showNotification() {
        return showNotification;
    }

    public static void setShowNotification(boolean showNotification) {
        ChatClientManager.showNotification = showNotification;
    }

    public static String getMESSAGE_UPDATE_ACTION() {
        return MESSAGE_UPDATE_ACTION;
    }

    public static String getACTION() {
        return ACTION;
    }

    public static String getPairedUserChatMongoId() {
        return pairedUserChatMongoId;
    }
        
    public static String getmAdminChatId() {
		return mAdminChatId;
	}

    /**
     * Does nothing while not connected. Otherwise it passes the live connection and the stored
     * user id and domain to MultiUserChatClient.
     */
    public static void joinGrp(String grpName){
        if(ChatClient.getInstance().isConnected()){
           MultiUserChatClient.getInstance().join(grpName, ChatClient.getInstance().mConnection, USER_ID,DOMAIN);
        }

    }

    /**
     * The values are stored before makeConnection so isConnected can reconnect with them.
     * makeConnection returns before connecting, and mAdminChatId is assigned only after that call.
     */
    public static void initChatClient(String userId, String domain, String key, int port, Context context, final String action, final String messageUpdateAction, String chatAdminId) {
        ACTION = action;
        MESSAGE_UPDATE_ACTION = messageUpdateAction;
        DOMAIN = domain;
        USER_ID = userId;
        KEY = key;
        PORT = port;
        mContext = context;
        ChatClient.getInstance().makeConnection(userId, domain, key, port, context);
        mAdminChatId = chatAdminId;
    }

    /**
     * Uses the same derivation as ChatUtils.getUniqueId.
     */
    public static synchronized String getUniqueId(String toId, String fromId) {
        UUID messageId = UUID.randomUUID();
        String s = toId + fromId + System.currentTimeMillis();
        try {
            messageId = UUID.nameUUIDFromBytes(s.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return messageId.toString();
    }

    /**
     * Always returns true; whether the state was actually sent is not reported.
     */
    public static synchronized boolean sendState(String toId, final String state) {
        getUniqueId(USER_ID, toId);
        Log.e("", "ChatScreen already connected to sending message ");
        ChatClient.getInstance().sendState(toId,state);
        return true;
    }

    public static synchronized void disconnect() {
        ChatClient.getInstance().disconnect();
    }

    public static synchronized boolean sendChatMessage(String toId,final String stanzaId,final String chatMessage) {
        Log.e("", "ChatScreen already connected to sending message ");
        return sendMessage(toId, stanzaId, chatMessage);
    }


    /**
     * Returns the state seen before any reconnect. A false result means a new connection was only
     * started, and only if a user id is stored; every such call while disconnected starts another
     * one.
     */
    public static boolean isConnected() {
        boolean isConnected = ChatClient.getInstance().isConnected();
        if (!isConnected) {
            if (StringUtils.isNotEmpty(USER_ID)) {
                ChatClient.getInstance().makeConnection(USER_ID, DOMAIN, KEY, PORT, mContext);
            }
        }
        return isConnected;
    }

    /**
     * Returns false only on NotConnectedException. A malformed toId is handled inside ChatClient
     * and still yields true.
     */
    private static boolean sendMessage(String toId, String stanzaId, String message) {
        boolean sent = false;
        try {
            ChatClient.getInstance().sendChatMessage(toId,stanzaId, message);
            sent = true;
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
        return sent;

    }

    public static void setPairedUserChatMongoId(String pairedUserChatMongoId) {
        ChatClientManager.pairedUserChatMongoId = pairedUserChatMongoId;
    }

    /**
     * Returns true unless MultiUserChatClient throws NotConnectedException or XMPPException.
     */
    private static boolean sendGRPMessage(String groupName, String message) {
        boolean sent = false;
        try {
             MultiUserChatClient.getInstance().sendMessage(groupName,message);
            sent = true;
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        } catch (XMPPException e) {
            e.printStackTrace();
        }
        return sent;

    }

    public static synchronized boolean sendGroupChatMessage(String groupName,final String chatMessage) {
        Log.e("", "ChatScreen already connected to sending group message to GroupName :- " + groupName);
        return sendGRPMessage(groupName, chatMessage);
    }
}
