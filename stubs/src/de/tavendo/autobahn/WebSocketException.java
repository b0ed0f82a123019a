/*
 * Stand-in for Autobahn|Android's de.tavendo.autobahn.WebSocketException (Autobahn|Android 0.5 is on
 * no registry): thrown when a connection cannot even be started.
 */
package de.tavendo.autobahn;

public class WebSocketException extends Exception {

	private static final long serialVersionUID = 1L;

	public WebSocketException(String message) {
		super(message);
	}
}
