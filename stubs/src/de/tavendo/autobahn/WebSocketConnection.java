/*
 * Stand-in for Autobahn|Android's de.tavendo.autobahn.WebSocketConnection (Autobahn|Android 0.5 is on
 * no registry). The WebSocket work is handed on to Java-WebSocket (org.java-websocket); as in
 * Autobahn, the handler's callbacks are delivered on the main thread.
 */
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import java.net.URI;
import java.net.URISyntaxException;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketConnection {

	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private WebSocketClient mClient;

	public void connect(String wsUri, final WebSocketHandler wsHandler, WebSocketOptions options) throws WebSocketException {
		if (isConnected()) {
			throw new WebSocketException("already connected");
		}
		URI uri;
		try {
			uri = new URI(wsUri);
		} catch (URISyntaxException e) {
			throw new WebSocketException("invalid WebSockets URI");
		}
		if (!"ws".equals(uri.getScheme()) && !"wss".equals(uri.getScheme())) {
			throw new WebSocketException("unsupported scheme for WebSockets URI");
		}
		mClient = new WebSocketClient(uri, new Draft_6455(), null, options.getSocketConnectTimeout()) {
			private volatile boolean mOpened;

			@Override
			public void onOpen(ServerHandshake handshake) {
				mOpened = true;
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						wsHandler.onOpen();
					}
				});
			}

			@Override
			public void onMessage(final String message) {
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						wsHandler.onTextMessage(message);
					}
				});
			}

			@Override
			public void onClose(int code, final String reason, boolean remote) {
				// Only these three close codes come out of this stub; Autobahn also reports
				// protocol, internal and server errors with codes of their own.
				final int closeCode = !mOpened ? WebSocketHandler.CLOSE_CANNOT_CONNECT
						: code == CloseFrame.NORMAL ? WebSocketHandler.CLOSE_NORMAL : WebSocketHandler.CLOSE_CONNECTION_LOST;
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						wsHandler.onClose(closeCode, reason);
					}
				});
			}

			@Override
			public void onError(Exception ex) {
				// Java-WebSocket follows every error with onClose, which reports it.
			}
		};
		mClient.connect();
	}

	public boolean isConnected() {
		return mClient != null && mClient.isOpen();
	}

	public void sendTextMessage(String payload) {
		try {
			mClient.send(payload);
		} catch (WebsocketNotConnectedException e) {
			// As in Autobahn, text sent on a closed connection is dropped; onClose reports the close.
		}
	}

	public void disconnect() {
		if (mClient != null) {
			mClient.close();
		}
	}
}
