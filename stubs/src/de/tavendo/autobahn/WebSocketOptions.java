/*
 * Stand-in for Autobahn|Android's de.tavendo.autobahn.WebSocketOptions (Autobahn|Android 0.5 is on no
 * registry): the options of one connection; only the socket connect timeout is used.
 */
package de.tavendo.autobahn;

public class WebSocketOptions {

	private int mSocketConnectTimeout = 6000;

	public void setSocketConnectTimeout(int timeoutMs) {
		mSocketConnectTimeout = timeoutMs;
	}

	public int getSocketConnectTimeout() {
		return mSocketConnectTimeout;
	}
}
