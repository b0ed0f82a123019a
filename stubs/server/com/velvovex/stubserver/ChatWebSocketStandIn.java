/* Stand-in for the chat SDK's WebSocket chat server, for tests and runs on loopback (not part of the app). */
package com.velvovex.stubserver;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONObject;

/**
 * A stand-in for the chat SDK's WebSocket chat server (test use only, loopback), over Java-WebSocket's
 * WebSocketServer. It speaks the JSON protocol of com.velvovex.utils.websocketsutils.VeeChatSDKUtils:
 * UPDATE_MY_PRESENCE binds the socket to userMongoId ("online") or unbinds it ("offline");
 * CHAT_MESSAGE is acknowledged to the sender with CHAT_MESSAGE_STATE state 200 and forwarded to toId;
 * CHAT_MESSAGE_STATE is acknowledged with CHAT_MESSAGE_STATE_ACK state 200 and forwarded to toId;
 * USER_TYPING is forwarded to toId. Messages and states for a user who is not connected wait until
 * the user's next presence.
 */
public class ChatWebSocketStandIn extends WebSocketServer {

	private final Map<String, WebSocket> users = new ConcurrentHashMap<String, WebSocket>();
	private final Map<String, List<String>> pending = new ConcurrentHashMap<String, List<String>>();
	private final CountDownLatch started = new CountDownLatch(1);

	private ChatWebSocketStandIn(int port) {
		super(new InetSocketAddress("127.0.0.1", port));
		setReuseAddr(true);
		setDaemon(true);
	}

	/** Starts the server on 127.0.0.1:port (0 picks a free port) and returns once it listens. */
	public static ChatWebSocketStandIn start(int port) throws InterruptedException {
		ChatWebSocketStandIn server = new ChatWebSocketStandIn(port);
		server.start();
		if (!server.started.await(10, TimeUnit.SECONDS)) {
			throw new IllegalStateException("chat WebSocket stand-in did not start on port " + port);
		}
		return server;
	}

	/** The URL to hand to VeeChatSDKManager.init, e.g. ws://127.0.0.1:8765/ */
	public String getUrl() {
		return "ws://127.0.0.1:" + getPort() + "/";
	}

	@Override
	public void onStart() {
		started.countDown();
	}

	@Override
	public void onOpen(WebSocket conn, ClientHandshake handshake) {
	}

	@Override
	public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
		String userId = conn.getAttachment();
		if (userId != null) {
			users.remove(userId, conn);
		}
	}

	@Override
	public void onError(WebSocket conn, Exception ex) {
		ex.printStackTrace();
	}

	@Override
	public synchronized void onMessage(WebSocket conn, String payload) {
		try {
			JSONObject packet = new JSONObject(payload);
			String genre = packet.optString("genre");
			if ("UPDATE_MY_PRESENCE".equals(genre)) {
				String userId = packet.getString("userMongoId");
				if ("online".equals(packet.optString("status"))) {
					conn.setAttachment(userId);
					users.put(userId, conn);
					List<String> waiting = pending.remove(userId);
					if (waiting != null) {
						for (String text : waiting) {
							conn.send(text);
						}
					}
				} else {
					users.remove(userId, conn);
				}
			} else if ("CHAT_MESSAGE".equals(genre)) {
				JSONObject ack = new JSONObject();
				ack.put("genre", "CHAT_MESSAGE_STATE");
				ack.put("state", 200);
				ack.put("messageId", packet.getString("messageId"));
				ack.put("timeInMilli", String.valueOf(System.currentTimeMillis()));
				ack.put("fromId", packet.getString("fromId"));
				ack.put("toId", packet.getString("toId"));
				conn.send(ack.toString());
				deliver(packet.getString("toId"), payload, true);
			} else if ("CHAT_MESSAGE_STATE".equals(genre)) {
				JSONObject ack = new JSONObject();
				ack.put("genre", "CHAT_MESSAGE_STATE_ACK");
				ack.put("state", 200);
				ack.put("messageId", packet.getString("messageId"));
				conn.send(ack.toString());
				if (packet.has("toId")) {
					deliver(packet.getString("toId"), payload, true);
				}
			} else if ("USER_TYPING".equals(genre)) {
				deliver(packet.getString("toId"), payload, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void deliver(String toId, String text, boolean keepIfOffline) {
		WebSocket peer = users.get(toId);
		if (peer != null && peer.isOpen()) {
			peer.send(text);
		} else if (keepIfOffline) {
			List<String> waiting = pending.get(toId);
			if (waiting == null) {
				waiting = new ArrayList<String>();
				pending.put(toId, waiting);
			}
			waiting.add(text);
		}
	}
}
