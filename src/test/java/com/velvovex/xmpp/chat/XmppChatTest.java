package com.velvovex.xmpp.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.privaria.database.manager.DatabaseManager;
import com.privaria.utils.ChatHistoryDataSource;
import com.privaria.utils.VeeObjectMapper;
import com.velvovex.chatclient.listeners.VeeChatSDKListener;
import com.velvovex.chatclient.listeners.VeeChatSDKListenersManager;
import com.velvovex.chatclient.model.MessageStatus;
import com.velvovex.dranotia.TestSupport;
import com.velvovex.dranotia.premiumsubscirption.DranotiaUserCacheManager;
import com.velvovex.userdatacommon.dtos.UserDTO;

import chat.ChatSocketManager;
import chat.models.ChatMessage;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** XMPP chat against the prosody server: the app signs in as u1, the peer u2 is a plain Smack connection. */
@RunWith(RobolectricTestRunner.class)
public class XmppChatTest {

	private static final String DOMAIN = "chat-service.example";
	private final Application app = RuntimeEnvironment.getApplication();
	private final LinkedBlockingQueue<Message> peerInbox = new LinkedBlockingQueue<Message>();
	private XMPPTCPConnection peer;

	@Before
	public void setUp() throws Exception {
		TestSupport.signInAndLoad("u1");
		SQLiteDatabase db = DatabaseManager.getInstance(app).openDatabase();
		ChatHistoryDataSource.addPairEntry(db, "c12", "u2", "", "Rohan", "", "AD", "true");
		DatabaseManager.getInstance(app).closeDatabase();

		peer = peer("u2", "rohan123", peerInbox);
	}

	/** The other side: a plain Smack connection that sends receipts and puts each message it gets in the inbox. */
	public static XMPPTCPConnection peer(String userId, String password, final LinkedBlockingQueue<Message> inbox) throws Exception {
		XMPPTCPConnection peer = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setXmppDomain(DOMAIN)
				.setHostAddress(InetAddress.getByName("127.0.0.1")).setUsernameAndPassword(userId, password)
				.setResource("peer").build());
		DeliveryReceiptManager.getInstanceFor(peer).setAutoReceiptMode(DeliveryReceiptManager.AutoReceiptMode.always);
		peer.addAsyncStanzaListener(new StanzaListener() {
			@Override
			public void processStanza(Stanza stanza) {
				inbox.add((Message) stanza);
			}
		}, StanzaTypeFilter.MESSAGE);
		peer.connect().login();
		return peer;
	}

	@After
	public void tearDown() {
		VeeChatSDKListenersManager.getInstance().unRegisterChatSDKListener("test");
		ChatClientManager.disconnect();
		peer.disconnect();
	}

	/** Waits until the app's session is logged in and its roster loaded, the step before it starts listening for messages. */
	public static void loggedIn() {
		TestSupport.waitFor(() -> ChatClient.getInstance().mConnection != null
				&& ChatClient.getInstance().mConnection.isAuthenticated()
				&& Roster.getInstanceFor(ChatClient.getInstance().mConnection).isLoaded());
	}

	private Message peerReceives(String elementOrBody) throws InterruptedException {
		return receives(peerInbox, elementOrBody);
	}

	/** The next message in the inbox with that body text, chat state or receipt namespace. */
	public static Message receives(LinkedBlockingQueue<Message> inbox, String elementOrBody) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < deadline) {
			Message m = inbox.poll(200, TimeUnit.MILLISECONDS);
			if (m != null && ((m.getBody() != null && m.getBody().contains(elementOrBody))
					|| m.getExtension(elementOrBody, "http://jabber.org/protocol/chatstates") != null
					|| m.getExtension("received", elementOrBody) != null))
				return m;
		}
		throw new AssertionError("peer got no " + elementOrBody);
	}

	private String status(String messageId) {
		SQLiteDatabase db = DatabaseManager.getInstance(app).openDatabase();
		Cursor c = db.rawQuery("select message_status from TABLE_CHAT_HISTORY where message_id=?", new String[] { messageId });
		String status = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		DatabaseManager.getInstance(app).closeDatabase();
		return status;
	}

	private String store(String from, String message, String messageId) {
		SQLiteDatabase db = DatabaseManager.getInstance(app).openDatabase();
		ChatHistoryDataSource.createMessage(db, "c12", from, message, "2023-11-14", messageId);
		DatabaseManager.getInstance(app).closeDatabase();
		return messageId;
	}

	public static String json(String from, String to, String message, String messageId) {
		return VeeObjectMapper.convertToJson(new ChatMessage.Builder().message(message).messageId(messageId).fromId(from)
				.toId(to).timeInMilli("1700000000000").build());
	}

	@Test
	public void sentMessageReachesThePeerAndItsReceiptMarksItDelivered() throws Exception {
		new ChatSocketManager(app);
		loggedIn();
		final String id = store("u1", "hello Rohan", UUID.randomUUID().toString());

		ChatClientManager.sendChatMessage("u2@" + DOMAIN, id, json("u1", "u2", "hello Rohan", id));

		Message got = peerReceives("hello Rohan");
		assertEquals(id, got.getStanzaId());
		assertEquals("u1", new JSONObject(got.getBody()).getString("fromId"));
		TestSupport.waitFor(() -> "3".equals(status(id)));
		for (Intent update : shadowOf(app).getBroadcastIntents())
			if (update.hasExtra("message_id"))
				assertEquals(id, update.getStringExtra("message_id"));
	}

	@Test
	public void incomingMessageIsStoredNotifiedAndReceipted() throws Exception {
		new ChatSocketManager(app);
		loggedIn();
		final String id = UUID.randomUUID().toString();
		Message message = new Message(JidCreate.entityBareFrom("u1@" + DOMAIN), json("u2", "u1", "hi Asha", id));
		message.setStanzaId(id);
		DeliveryReceiptRequest.addTo(message);
		peer.sendStanza(message);

		TestSupport.waitFor(() -> "0".equals(status(id)));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("hi Asha", shadowOf(nm).getNotification("u2", 1).extras.getString(Notification.EXTRA_TEXT));
		assertEquals(id, DeliveryReceipt.from(peerReceives("urn:xmpp:receipts")).getId());
	}

	@Test
	public void chatStatesGoBothWays() throws Exception {
		final Map<String, String> typing = new ConcurrentHashMap<String, String>();
		VeeChatSDKListenersManager.getInstance().registerChatSDKListener("test", new TypingListener(typing));
		new ChatSocketManager(app);
		loggedIn();

		ChatClientManager.sendState("u2@" + DOMAIN, "composing");
		peerReceives("composing");
		Message composing = new Message(JidCreate.entityBareFrom("u1@" + DOMAIN), Message.Type.chat);
		composing.addExtension(new ChatStateExtension(ChatState.composing));
		peer.sendStanza(composing);
		TestSupport.waitFor(() -> "composing".equals(typing.get("u2@" + DOMAIN + "/peer")));
	}

	/** A new room that the peer is in and the app's chat session, once started, has joined. */
	private MultiUserChat joinedRoom(String group) throws Exception {
		MultiUserChat room = MultiUserChatManager.getInstanceFor(peer).getMultiUserChat(JidCreate.entityBareFrom(group + "@conference." + DOMAIN));
		room.createOrJoin(Resourcepart.from("u2"));
		new ChatSocketManager(app);
		loggedIn();

		ChatClientManager.joinGrp(group);
		// the peer sees the app join before the app's own join returns, so wait for the app's side too
		TestSupport.waitFor(() -> room.getOccupantsCount() == 2
				&& MultiUserChatManager.getInstanceFor(ChatClient.getInstance().mConnection).getJoinedRooms().contains(room.getRoom()));
		return room;
	}

	@Test
	public void groupChatMessagesGoBothWays() throws Exception {
		String group = "g" + System.nanoTime();
		MultiUserChat room = joinedRoom(group);
		ChatClientManager.sendGroupChatMessage(group, json("u1", group, "hello group", "g1"));
		assertEquals(Message.Type.groupchat, peerReceives("hello group").getType());
		final String id = UUID.randomUUID().toString();
		room.sendMessage(json("u2", group, "hi group", id));
		TestSupport.waitFor(() -> "0".equals(status(id)));
	}

	@Test
	public void networkChangeStartsTheChatSession() {
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		loggedIn();
		assertEquals("u1", ChatClient.getInstance().mConnection.getUser().getLocalpart().toString());
	}

	@Test
	public void bootStartsTheChatSession() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		loggedIn();
		assertEquals("u1", ChatClient.getInstance().mConnection.getUser().getLocalpart().toString());
	}

	@Test
	public void networkChangeWithoutANetworkStartsNoSession() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		XMPPTCPConnection before = ChatClient.getInstance().mConnection;
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(before, ChatClient.getInstance().mConnection);
	}

	@Test
	public void sendsOverAClosedSessionReportFailure() throws Exception {
		String group = "g" + System.nanoTime();
		joinedRoom(group);

		ChatClientManager.disconnect();
		assertFalse(ChatClientManager.sendChatMessage("u2@" + DOMAIN, "x1", json("u1", "u2", "hello Rohan", "x1")));
		assertFalse(ChatClientManager.sendGroupChatMessage(group, json("u1", group, "hello group", "x2")));
	}

	@Test
	public void aRejectedSignInLeavesNoSessionSoTheNextStartSignsIn() throws Exception {
		// a fresh process: no chat session was started before
		Field userId = ChatClientManager.class.getDeclaredField("USER_ID");
		userId.setAccessible(true);
		userId.set(null, "");
		UserDTO user = DranotiaUserCacheManager.getInstance().getCachedUserDto(app);
		String password = user.getPassword();
		user.setPassword("not-" + password);
		new ChatSocketManager(app);
		final AtomicBoolean closed = new AtomicBoolean();
		ChatClient.getInstance().mConnection.addConnectionListener(new AbstractConnectionListener() {
			@Override
			public void connectionClosed() {
				closed.set(true);
			}
		});
		TestSupport.waitFor(closed::get);

		user.setPassword(password);
		new ChatSocketManager(app);
		loggedIn();
	}

	private static class TypingListener implements VeeChatSDKListener {
		private final Map<String, String> typing;

		TypingListener(Map<String, String> typing) {
			this.typing = typing;
		}

		public void onUserTyping(Map<String, String> valueDto) {
			typing.putAll(valueDto);
		}

		public void onChatMessageRecieved(com.velvovex.chatclient.model.ChatMessage chatMessage) {
		}

		public void onChatMessageDeliveryStatus(String messageId, MessageStatus status) {
		}

		public void onTextMessage(String message) {
		}

		public void onOpen() {
		}

		public void onClose(int id, String reason) {
		}
	}
}
