/*
 * Keeps one XMPP connection over TCP for an Android app and turns its traffic into app events.
 * makeConnection builds the connection, then on a background thread connects, sets up delivery
 * receipts, logs in, loads the roster and attaches an accept-all stanza listener, so it returns
 * before any of that is done. Chat messages, bodiless acknowledgement messages and chat states go
 * out over the shared connection. Incoming one-to-one messages, receipts and chat states are
 * passed to VeeChatSDKListenersManager and announced as broadcast Intents, while group chat
 * messages go to MultiUserChatClient.
 */
package com.velvovex.xmpp.chat;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velvovex.chatclient.listeners.VeeChatSDKListenersManager;
import com.velvovex.chatclient.model.MessageStatus;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.chat.ChatMessageListener;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.chatstates.ChatStateListener;
import org.jivesoftware.smackx.chatstates.ChatStateManager;
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension;
import org.jivesoftware.smackx.chatstates.provider.ChatStateExtensionProvider;
import org.jivesoftware.smackx.ping.PingManager;
import org.jivesoftware.smackx.ping.android.ServerPingWithAlarmManager;
import org.jivesoftware.smackx.ping.packet.Ping;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.jivesoftware.smackx.receipts.ReceiptReceivedListener;
import org.json.JSONException;
import org.json.JSONObject;
import org.jxmpp.jid.DomainBareJid;
import org.jxmpp.jid.EntityJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

public class ChatClient implements ConnectionListener {

    /**
     * Null until the first makeConnection call, which isConnected and disconnect both check; every
     * makeConnection call replaces it with a new connection. ChatClientManager reads it directly
     * to join groups.
     */
    protected XMPPTCPConnection mConnection;

    /**
     * Shared by all callers, so the whole app uses one ChatClient and one current connection.
     */
    private static ChatClient instance;
    /**
     * Set by makeConnection and used to send every broadcast Intent.
     */
    private Context mContext;
    private String mDomain;

    /**
     * Status codes are plain strings, sent as the message_status extra of the update broadcast so
     * receivers can compare them as text.
     */
    public static final String MESSAGE_NO_STATUS = "0";
    public static final String MESSAGE_WAITING_STATUS = "1";
    public static final String MESSAGE_SENT_STATUS = "2";
    public static final String MESSAGE_DELIVERED_STATUS = "3";
    public static final String MESSAGE_SEEN_STATUS = "4";
    public static final String MESSAGE_RECEIVED_BY_SERVER = "200";
    public static final String SPAM_MESSAGE = "500";

    /**
     * Returns false before makeConnection has created a connection, and also while the background
     * thread is still connecting.
     */
    protected boolean isConnected() {
        if (mConnection == null) return false;
        return mConnection.isConnected();
    }

    /**
     * Creates the instance on the first call; the private constructor makes this the only way to
     * get one.
     */
    protected static ChatClient getInstance() {
        if (instance == null) {
            instance = new ChatClient();
        }
        return instance;
    }

    private ChatClient() {
    }

    private void isComposing() {

    }


    /**
     * The ConnectionListener callbacks only print to standard error or do nothing; state changes
     * are handled in makeConnection, the send methods and the stanza listener.
     */
    @Override
    public void connected(final XMPPConnection connection) {
        System.err.println("connected");
    }

    @Override
    public void authenticated(XMPPConnection connection, boolean resumed) {
        System.err.println("authenticated");
    }

    @Override
    public void connectionClosed() {
    }

    public void setStatusOnline() {

    }

    @Override
    public void connectionClosedOnError(Exception e) {
    }

    public void reconnectingIn(int seconds) {

    }

    public void reconnectionSuccessful() {
    }

    public void reconnectionFailed(Exception e) {
    }

    /**
     * Does nothing before makeConnection, and any exception from closing is swallowed, so callers
     * never see a failure here.
     */
    public void disconnect() {
        try {
            if (mConnection != null) {
                mConnection.disconnect();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Packs one admin message into a JSON string with the fixed genre CHAT_MESSAGE. For example,
     * toId u2, fromId admin1 and message hi give an object with those three keys plus messageId
     * and timeInMilli. Android's JSONObject drops a key whose value is null, and a JSONException
     * only prints a trace, so the keys already put are still returned.
     */
    public static synchronized String sendAdminChatMessage(String toId, String fromId, String message, String messageId, String timeInMilli) {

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

    /**
     * Sends a chat-state notification to the bare JID parsed from toId. The state is matched
     * ignoring case against composing, active and gone, and any other value sends nothing. A
     * malformed JID, a lost connection or an interrupt only prints a stack trace. mConnection must
     * already be set by makeConnection.
     */
    public void sendState(String toId, String state) {

        ChatStateManager manager = ChatStateManager.getInstance(mConnection);
        try {
            final EntityJid jId = JidCreate.entityBareFrom(toId);
            Chat chat = ChatManager.getInstanceFor(mConnection).createChat(jId, new ChatMessageListener() {
                public void stateChanged(Chat chat, ChatState state, org.jivesoftware.smack.packet.Message message) {

                }

                @Override
                public void processMessage(Chat chat, Message message) {

                }
            });

            // ChatStateManager is given the chat2 Chat for the same bare JID; that is the chat the
            // state is set on.
            org.jivesoftware.smack.chat2.Chat chat2 = org.jivesoftware.smack.chat2.ChatManager.getInstanceFor(mConnection).chatWith(jId.asEntityBareJidIfPossible());
            try {
                if (state.equalsIgnoreCase("composing")) {
                    manager.setCurrentState(ChatState.composing, chat2);
                } else if (state.equalsIgnoreCase("active")) {
                    manager.setCurrentState(ChatState.active, chat2);
                } else if (state.equalsIgnoreCase("gone")) {
                    manager.setCurrentState(ChatState.gone, chat2);
                }

            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts every stanza, so chatMessagePacketListener also sees presence and IQ traffic and
     * must pick out Message and Ping itself.
     */
    private final StanzaFilter filter = new StanzaFilter() {
        @Override
        public boolean accept(Stanza packet) {
            return true;
        }
    };

    /**
     * When above zero, this is the shortest gap in milliseconds between two incoming pings that is
     * left alone; see the Ping branch of chatMessagePacketListener.
     */
    int pingMinDelta = 0;
    /**
     * Time in milliseconds of the last incoming Ping. It starts at 0, so the gap for the first
     * ping is the whole epoch time, far above any int delta, and never triggers a ping back.
     */
    long lastPingStamp = 0;
    PingManager mPingManager;

    /**
     * Builds a fresh connection from the given credentials, starts it on a new thread and returns
     * at once. The stream-management defaults are static calls, so they apply to every connection
     * made afterwards. Because each call replaces mConnection, sends issued in the meantime use
     * the new connection, which is not yet connected.
     */
    protected void makeConnection(String userId, String domain, String key, int port, Context context) {

        mContext = context;
        mDomain = domain;
        XMPPTCPConnectionConfiguration.Builder config = XMPPTCPConnectionConfiguration.builder();
        XMPPTCPConnection.setUseStreamManagementResumptiodDefault(true);
        XMPPTCPConnection.setUseStreamManagementDefault(true);

        // require an encrypted (TLS) connection
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.required);

        config.setUsernameAndPassword(userId, key);
        try {
            // The XMPP domain is parsed from userId and domain joined by an at sign. If parsing
            // fails, the exception is only printed and this step sets no domain.
            DomainBareJid bareJid = JidCreate.domainBareFrom(userId + "@" + domain);
            config.setXmppDomain(bareJid);
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        }
        // The host to dial can be overridden by the system property velvovex.xmpp.host; without
        // it, the domain argument is used as the host name.
        config.setHostAddressByNameOrIp(System.getProperty("velvovex.xmpp.host", domain));

        config.setPort(port);

        config.enableDefaultDebugger();
        config.setSendPresence(true);
        mConnection = new XMPPTCPConnection(config.build());
        // Local copy for the login-failure path, so that path closes this exact connection even if
        // a later makeConnection call has replaced mConnection.
        final XMPPTCPConnection connection = mConnection;

        // ServerPingWithAlarmManager triggers server pings from Android alarms, and PingManager
        // pings at the interval set here. mPingManager is kept for the ping check in the stanza
        // listener.
        ServerPingWithAlarmManager manager = ServerPingWithAlarmManager.getInstanceFor(mConnection);
        manager.setEnabled(true);
        mPingManager = PingManager.getInstanceFor(mConnection);
        mPingManager.setPingInterval(1000);

        // connect and login block, so they run off the caller's thread, because Android refuses
        // network work on the main thread. The order matters: receipt handling is set up before
        // login. The stanza listener is attached only after the roster has loaded, so stanzas that
        // arrive earlier never reach it.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    mConnection.connect();
                    DeliveryReceiptManager dm = DeliveryReceiptManager.getInstanceFor(mConnection);

                    // Registers a chat-state parser globally, for every connection, for the
                    // composing element in the chat-states namespace, so that element arrives as
                    // an extension the listener can match by name.
                    ProviderManager.addExtensionProvider("composing", "http://jabber.org/protocol/chatstates", new ChatStateExtensionProvider());


                    // In always mode, Smack answers every incoming receipt request on its own.
                    dm.setAutoReceiptMode(DeliveryReceiptManager.AutoReceiptMode.always);
                    dm.addReceiptReceivedListener(new ReceiptReceivedListener() {
                        @Override
                        public void onReceiptReceived(Jid fromJid, Jid toJid, String receiptId, Stanza receipt) {
                            // Each receipt marks receiptId as delivered, both for SDK listeners
                            // and through a broadcast. It then echoes a bodiless normal message
                            // with the same id back to the sender; a lost connection at that step
                            // only prints a trace.
                            VeeChatSDKListenersManager.getInstance().broadChatMessageDeliveryStatus(receiptId, MessageStatus.MESSASGE_DELIVERD);
                            broadcastForMessageUpdate(mContext, receiptId, MESSAGE_DELIVERED_STATUS);
                            try {
                                sendChatMessageRecivedNotification(fromJid, receiptId);
                            } catch (SmackException.NotConnectedException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    mConnection.login();
                    Roster roster = Roster.getInstanceFor(mConnection);
                    // Waits for the roster only if it has not loaded yet, so roster loading always
                    // finishes before the message listener is attached.
                    if (!roster.isLoaded())
                        roster.reloadAndWait();

                    Collection<RosterEntry> entries = roster.getEntries();
                    for (RosterEntry entry : entries) {
                        System.out.println("Here: " + entry);
                    }
                    mConnection.addAsyncStanzaListener(chatMessagePacketListener, filter);
                } catch (SmackException ex) {
                    // Connection and I/O failures are logged, and the connection is left as it is;
                    // only a rejected login, shown as an XMPPException, closes it.
                    Log.e("XMPPClient", ex.toString());
                    ex.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                    Log.e("XMPPClient", ex.toString());
                } catch (XMPPException ex) {
                    ex.printStackTrace();
                    Log.e("XMPPClient", ex.toString());
                    // a rejected login leaves the stream open; closing it lets the next start sign in anew
                    connection.disconnect();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }).start();
    }

    /**
     * Acknowledges a message by sending a normal-type message with the given stanza id and no body
     * to the bare JID of toId, which drops any resource. A malformed JID or an interrupt only
     * prints a trace, while NotConnectedException reaches the caller.
     */
    protected void sendChatMessageRecivedNotification(Jid toId, String stanzaId) throws SmackException.NotConnectedException {
        Message message = new Message();
        try {
            EntityJid jId = JidCreate.entityBareFrom(toId);
            Chat chat = ChatManager.getInstanceFor(mConnection).createChat(jId, null);
            message.setStanzaId(stanzaId);
            message.setType(Message.Type.normal);
            message.setBody(null);
            try {
                chat.sendMessage(message);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends a chat-type message with a delivery receipt request attached. The recipient's receipt
     * comes back to the receipt listener with this same stanza id and moves the message to
     * delivered. Status 200 is announced as soon as sendMessage returns. NotConnectedException
     * goes to the caller and skips that announcement, and a malformed toId only prints a trace and
     * announces nothing.
     */
    protected void sendChatMessage(String toId, String stanzaId, String chatMessage) throws SmackException.NotConnectedException {
        System.out.println("!!! toId" + toId);
        System.out.println("!!! stanzaId" + stanzaId);
        System.out.println("!!! chatMessage" + chatMessage);
        Message message = new Message();
        try {
            EntityJid jId = JidCreate.entityBareFrom(toId);
            Chat chat = ChatManager.getInstanceFor(mConnection).createChat(jId, new ChatMessageListener() {
                public void stateChanged(Chat chat, ChatState state, org.jivesoftware.smack.packet.Message message) {

                }

                @Override
                public void processMessage(Chat chat, Message message) {

                }
            });
            // The stanza id is the key every later status broadcast uses, so it must be the id the
            // caller stored for this message.
            message.setStanzaId(stanzaId);
            message.setBody(chatMessage);
            message.setType(Message.Type.chat);
            DeliveryReceiptRequest.addTo(message);
            try {
                chat.sendMessage(message);
                VeeChatSDKListenersManager.getInstance().broadChatMessageDeliveryStatus(stanzaId, MessageStatus.MESSAGE_RECEIVED_BY_SERVER);
                broadcastForMessageUpdate(mContext, stanzaId, MESSAGE_RECEIVED_BY_SERVER);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like sendChatMessageRecivedNotification but takes toId as a string. It sends a
     * normal-type message with stanzaId and no body, without a receipt request, to the bare JID
     * parsed from toId.
     */
    protected void sendChatMessageState(String toId, String stanzaId) throws SmackException.NotConnectedException {

        Message message = new Message();
        try {
            EntityJid jId = JidCreate.entityBareFrom(toId);
            Chat chat = ChatManager.getInstanceFor(mConnection).createChat(jId, new ChatMessageListener() {
                public void stateChanged(Chat chat, ChatState state, org.jivesoftware.smack.packet.Message message) {

                }

                @Override
                public void processMessage(Chat chat, Message message) {

                }
            });
            message.setStanzaId(stanzaId);
            message.setBody(null);
            message.setType(Message.Type.normal);
            try {
                chat.sendMessage(message);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles each stanza once login and roster loading are done. Group chat messages go whole to
     * MultiUserChatClient. Other messages are first scanned for receipt and chat-state extensions,
     * then passed on as chat messages if they have a body.
     */
    private final StanzaListener chatMessagePacketListener = new StanzaListener() {
        @Override
        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException {


            if (stanza instanceof Message) {
                Message message = (Message) stanza;

                if (message.getType() == Message.Type.groupchat) {
                    MultiUserChatClient.getInstance().handleGroupMessage(message, mContext);
                } else {
                    // One map per stanza, keyed by the full sender JID string and holding the last
                    // state element name seen. It is handed to listeners right after each put.
                    Map<String, String> typing = new HashMap<String, String>();

                    Collection<ExtensionElement> extensions = stanza.getExtensions();
                    for (ExtensionElement extension : extensions) {

                        if (extension.getElementName().equalsIgnoreCase("received")) {
                            // The cast expects the received element to have been parsed as a
                            // DeliveryReceipt. Its id is the stanza id of the message it confirms,
                            // which is moved to delivered.
                            broadcastForMessageUpdate(mContext, ((DeliveryReceipt) extension).getId(), MESSAGE_DELIVERED_STATUS);
                        } else if (extension.getElementName().equalsIgnoreCase("composing")) {
                            typing.put(message.getFrom().toString(), extension.getElementName());
                            VeeChatSDKListenersManager.getInstance().broadCastUerTypingMessage(typing);
                        } else if (extension.getElementName().equalsIgnoreCase("active")) {
                            typing.put(message.getFrom().toString(), extension.getElementName());
                            VeeChatSDKListenersManager.getInstance().broadCastUerStates(typing);
                        } else if (extension.getElementName().equalsIgnoreCase("gone")) {
                            typing.put(message.getFrom().toString(), extension.getElementName());
                            VeeChatSDKListenersManager.getInstance().broadCastUerStates(typing);
                        }

                    }

                    if (message.getBody() != null) {
                        // Messages whose sender string contains the admin chat id are repackaged
                        // as JSON. For example, admin1@host/res to u2@host gives fromId admin1 and
                        // toId u2, the parts before the first at sign, with the current time as
                        // timeInMilli. All other messages are passed on as the raw body.
                        if (message.getFrom().toString().contains(ChatClientManager.getmAdminChatId())) {
                            Log.i("XMPPClient", "Got text [" + message.getBody() + "] from [" + message.getFrom().toString() + "]");
                            String toId = message.getTo().toString().split("@")[0];
                            String fromId = message.getFrom().toString().split("@")[0];

                            VeeChatSDKListenersManager.getInstance().broadCastChatMessage(sendAdminChatMessage(toId, fromId, message.getBody(), message.getStanzaId(), System.currentTimeMillis() + ""), mContext);
                        } else if (message.getBody() != null) {
                            Log.i("XMPPClient", "Got text [" + message.getBody() + "] from [" + message.getFrom().toString() + "]");
                            VeeChatSDKListenersManager.getInstance().broadCastChatMessage(message.getBody(), mContext);
                        } else {

                            VeeChatSDKListenersManager.getInstance().broadChatMessageDeliveryStatus(message.getStanzaId(), MessageStatus.MESSAGE_SEND_TO_SERVER);
                            broadcastForMessageUpdate(mContext, message.getStanzaId(), MESSAGE_SENT_STATUS);
                        }
                    }
                }
            } else if (stanza instanceof Ping && pingMinDelta > 0) {
                // Runs only when pingMinDelta is positive. The gap since the previous incoming
                // Ping is measured and the stamp is moved on, and pings closer together than
                // pingMinDelta trigger a server ping. For example, with pingMinDelta 5000, a last
                // ping at 10000 and this one at 12000, delta is 2000, so pingServerIfNecessary
                // runs.
                long currentMillies = System.currentTimeMillis();
                long delta = currentMillies - lastPingStamp;
                lastPingStamp = currentMillies;
                if (delta < pingMinDelta) {
                    mPingManager.pingServerIfNecessary();
                }
            }
        }
    };

    /**
     * Announces a status change for one message id. The broadcast action is the message update
     * action given to ChatClientManager.initChatClient, and receivers read message_id and
     * message_status, the latter being one of the status constants.
     */
    private void broadcastForMessageUpdate(Context context, String messageId, String messageStatus) {
        final Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(ChatClientManager.getMESSAGE_UPDATE_ACTION());
        broadcastIntent.putExtra("message_id", messageId);
        broadcastIntent.putExtra("message_status", messageStatus);
        context.sendBroadcast(broadcastIntent);
    }

    /**
     * Sends exactly the same Intent as broadcastForMessageUpdate.
     */
    private void broadcastForMessageInList(Context context, String messageId, String messageStatus) {
        final Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(ChatClientManager.getMESSAGE_UPDATE_ACTION());
        broadcastIntent.putExtra("message_id", messageId);
        broadcastIntent.putExtra("message_status", messageStatus);
        context.sendBroadcast(broadcastIntent);
    }
}
