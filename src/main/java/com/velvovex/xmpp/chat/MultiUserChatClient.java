/*
 * One process-wide instance maps group names to joined rooms. join fills that map on a background
 * thread, sendMessage looks a room up and sends to it, and handleGroupMessage drops echoes before
 * broadcasting the text. The map is guarded by its own lock because join writes it off the
 * caller's thread. A sendMessage right after join can therefore find no room yet and return
 * without sending.
 */
package com.velvovex.xmpp.chat;

import android.content.Context;
import android.util.Log;

import com.velvovex.chatclient.listeners.VeeChatSDKListenersManager;

import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

/**
 * Group chat (XEP-0045): a group is the room "group@conference.domain", joined with the user id as
 * nickname. Group messages that arrive are broadcast like one-to-one messages.
 */
public class MultiUserChatClient {

    private static MultiUserChatClient instance;

    private final Map<String, MultiUserChat> joinedGroups = new HashMap<String, MultiUserChat>();
    /**
     * Set by the most recent join and shared by all groups; handleGroupMessage compares it with
     * the sender's resource to spot its own messages.
     */
    private String mNickname;

    /**
     * Lazily created; synchronized so two threads cannot each build an instance.
     */
    public static synchronized MultiUserChatClient getInstance() {
        if (instance == null) {
            instance = new MultiUserChatClient();
        }
        return instance;
    }

    private MultiUserChatClient() {

    }

    public void join(final String groupName, final XMPPConnection connection, final String userId, final String domain) {
        mNickname = userId;
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    EntityBareJid roomJid = JidCreate.entityBareFrom(groupName + "@conference." + domain);
                    MultiUserChat muc = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(roomJid);
                    MultiUserChat.MucCreateConfigFormHandle handle = muc.createOrJoin(Resourcepart.from(userId));
                    // a room made by this join stays locked until it is configured
                    if (handle != null) {
                        handle.makeInstant();
                    }
                    synchronized (joinedGroups) {
                        joinedGroups.put(groupName, muc);
                    }
                } catch (Exception e) {
                    // Any failure here, such as a malformed JID or a refused join, is only logged,
                    // and the group stays out of the map.
                    Log.e("XMPPClient", e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void sendMessage(String groupName, String message) throws SmackException.NotConnectedException, XMPPException {
        MultiUserChat muc;
        synchronized (joinedGroups) {
            muc = joinedGroups.get(groupName);
        }
        if (muc == null) {
            Log.e("XMPPClient", "group not joined " + groupName);
            return;
        }
        try {
            muc.sendMessage(message);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void handleGroupMessage(Message message, Context context) {
        // the room sends every message back to its sender as well
        if (message.getBody() == null || message.getFrom().getResourceOrEmpty().toString().equals(mNickname)) {
            return;
        }
        Log.i("XMPPClient", "Got group text [" + message.getBody() + "] from [" + message.getFrom().toString() + "]");
        VeeChatSDKListenersManager.getInstance().broadCastChatMessage(message.getBody(), context);
    }
}
