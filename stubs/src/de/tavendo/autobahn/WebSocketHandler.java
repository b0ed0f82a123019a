/*
 * Stand-in for Autobahn|Android's de.tavendo.autobahn.WebSocketHandler (Autobahn|Android 0.5 is on no
 * registry): the connection's callbacks, which WebSocketConnection delivers on the main thread.
 * Subclasses override the ones they need.
 */
package de.tavendo.autobahn;

/**
 * This stub has no onRawTextMessage or onBinaryMessage, unlike Autobahn.
 */
public class WebSocketHandler {

	/** Close codes as Autobahn reports them to onClose. */
	public static final int CLOSE_NORMAL = 1;
	public static final int CLOSE_CANNOT_CONNECT = 2;
	public static final int CLOSE_CONNECTION_LOST = 3;

	public void onOpen() {
	}

	public void onClose(int code, String reason) {
	}

	public void onTextMessage(String payload) {
	}
}
