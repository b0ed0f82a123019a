package com.velvovex.utils.websocketsutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.privaria.database.manager.DatabaseManager;
import com.velvovex.chatclient.listeners.VeeChatSDKListener;
import com.velvovex.chatclient.listeners.VeeChatSDKListenersManager;
import com.velvovex.chatclient.model.ChatMessage;
import com.velvovex.chatclient.model.MessageStatus;
import com.velvovex.chatclient.persistence.ChatHistoryBean;
import com.velvovex.chatclient.persistence.ChatHistoryDataSource;
import com.velvovex.stubserver.ChatWebSocketStandIn;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The WebSocket chat SDK against the stand-in server: the app is u1, the peer u2 a plain WebSocket client. */
@RunWith(RobolectricTestRunner.class)
public class VeeChatSDKTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<String> peerInbox = new CopyOnWriteArrayList<String>();
	private final Map<String, String> typing = new ConcurrentHashMap<String, String>();
	private final List<ChatMessage> heard = new CopyOnWriteArrayList<ChatMessage>();
	private ChatWebSocketStandIn server;
	private WebSocketClient peer;
	private ServiceController<VeeChatSDKChatService> service;

	@Before
	public void setUp() throws Exception {
		// these singletons keep the first context they are given for the life of the process; each test has a new one
		for (Class<?> singleton : new Class<?>[] { WebSocketUtils.class, DatabaseManager.class }) {
			Field instance = singleton.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		server = ChatWebSocketStandIn.start(0);
		peer = new WebSocketClient(new URI(server.getUrl())) {
			public void onOpen(ServerHandshake handshake) {
			}

			public void onMessage(String message) {
				peerInbox.add(message);
			}

			public void onClose(int code, String reason, boolean remote) {
			}

			public void onError(Exception ex) {
			}
		};
		peer.connectBlocking();
		peer.send("{\"genre\":\"UPDATE_MY_PRESENCE\",\"userMongoId\":\"u2\",\"status\":\"online\",\"device\":\"AD\"}");
		ChatHistoryDataSource store = new ChatHistoryDataSource(app);
		store.open();
		store.addPairEntry("c12", "u2", "", "Rohan", "", "AD", "true");
		store.close();
		VeeChatSDKListenersManager.getInstance().registerChatSDKListener("test", new Listener());
	}

	@After
	public void tearDown() throws Exception {
		VeeChatSDKListenersManager.getInstance().unRegisterChatSDKListener("test");
		VeeChatSDKManager.setPairedUserChatMongoId("");
		if (service != null)
			service.destroy();
		peer.closeBlocking();
		server.stop(1000);
	}

	/** init as the host app calls it, then the service it starts, created as the system would. */
	private void startSdk() throws Exception {
		VeeChatSDKManager.init(app, "u1", server.getUrl(), "com.dranotia.veeChatSdkNotify", "com.dranotia.veeChatSdkMessageUpdateNotify");
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(VeeChatSDKChatService.class.getName(), started.getComponent().getClassName());
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, VeeChatSDKChatService.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
		service = Robolectric.buildService(VeeChatSDKChatService.class, started).create().startCommand(0, 1);
		waitFor(() -> WebSocketUtils.getInstance(app).isSocketConnected());
	}

	/** Runs the main looper, where the socket's callbacks and the service's 500 ms send loop run. */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > deadline)
				throw new AssertionError("timed out waiting");
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private JSONObject peerGets(final String genre, final String key, final String value) throws Exception {
		final JSONObject[] found = new JSONObject[1];
		waitFor(() -> {
			for (String text : peerInbox) {
				JSONObject packet = new JSONObject(text);
				if (packet.optString("genre").equals(genre) && packet.optString(key).equals(value))
					found[0] = packet;
			}
			return found[0] != null;
		});
		return found[0];
	}

	private String status(String messageId) {
		ChatHistoryDataSource store = new ChatHistoryDataSource(app);
		store.open();
		String status = null;
		for (String date : store.getUniqueDates("c12")) {
			ChatHistoryBean bean = store.getAllMessagesBYDateANDChannel("c12", date, new Hashtable<String, ChatHistoryBean>()).get(messageId);
			status = bean != null ? bean.getMessageStatus() : status;
		}
		store.close();
		return status;
	}

	@Test
	public void queuedMessageIsSentOnceTheServiceConnectsAndItsStatusFollowsTheAcks() throws Exception {
		VeeChatSDKManager.init(app, "u1", server.getUrl(), "com.dranotia.veeChatSdkNotify", "com.dranotia.veeChatSdkMessageUpdateNotify");
		final String id = VeeChatSDKUtils.sendMessageToServer("c12", "hello Rohan", "u2", String.valueOf(System.currentTimeMillis()));
		VeeChatSDKManager.saveChatMessageToDB("c12", "u1", "hello Rohan", "2023-11-14", id);
		startSdk();

		assertEquals("hello Rohan", peerGets("CHAT_MESSAGE", "messageId", id).getString("message"));
		waitFor(() -> "200".equals(status(id)));
		peer.send(VeeChatSDKUtils.sendChatMessageNotification("u2", "u1", id, String.valueOf(System.currentTimeMillis()), "2"));
		waitFor(() -> "3".equals(status(id)));
		assertEquals(id, peerGets("CHAT_MESSAGE_STATE", "state", "3").getString("messageId"));
	}

	@Test
	public void incomingMessageIsAcknowledgedStoredNotifiedAndSeen() throws Exception {
		startSdk();
		final String id = "w" + System.nanoTime();
		peer.send(VeeChatSDKUtils.sendChatMessage("u1", "u2", "hi Asha", id, String.valueOf(System.currentTimeMillis())));

		assertEquals(id, peerGets("CHAT_MESSAGE_STATE", "state", "2").getString("messageId"));
		waitFor(() -> "0".equals(status(id)));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("hi Asha", shadowOf(nm).getNotification("u2", 1).extras.getString(Notification.EXTRA_TEXT));
		VeeChatSDKManager.sendMessageSeenNotification("c12");
		assertEquals(id, peerGets("CHAT_MESSAGE_STATE", "state", "4").getString("messageId"));
	}

	@Test
	public void typingAndSeenReachThePairedUserAndListenersHearTheChat() throws Exception {
		VeeChatSDKManager.setPairedUserChatMongoId("u2");
		startSdk();

		VeeChatSDKManager.sendTypingStat("u2", true);
		peerGets("USER_TYPING", "isTyping", "true");
		peer.send("{\"genre\":\"USER_TYPING\",\"toId\":\"u1\",\"fromId\":\"u2\",\"isTyping\":\"true\"}");
		waitFor(() -> "u2".equals(typing.get("fromId")));
		final String id = "w" + System.nanoTime();
		peer.send(VeeChatSDKUtils.sendChatMessage("u1", "u2", "are you there?", id, String.valueOf(System.currentTimeMillis())));
		waitFor(() -> !heard.isEmpty());
		assertEquals("are you there?", heard.get(0).getMessage());
		assertEquals(id, peerGets("CHAT_MESSAGE_STATE", "state", "4").getString("messageId"));
	}

	@Test
	public void initWithoutANetworkStartsNoService() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		VeeChatSDKManager.init(app, "u1", server.getUrl(), "com.dranotia.veeChatSdkNotify", "com.dranotia.veeChatSdkMessageUpdateNotify");
		assertNull(shadowOf(app).getNextStartedService());
	}

	private class Listener implements VeeChatSDKListener {
		public void onUserTyping(Map<String, String> valueDto) {
			typing.putAll(valueDto);
		}

		public void onChatMessageRecieved(ChatMessage chatMessage) {
			heard.add(chatMessage);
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
