package com.velvovex.utils.websocketsutils;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Static holder for an unbounded thread-safe queue of user query payload strings, with add, clear,
 * size and iterator access. Its iterator does not throw if other threads change the queue during
 * iteration.
 */
public class VeeChatSDKDS{
	
	// Unbounded queue of user query payloads.
	private static final Queue<String> userQueriesMessageQueue = new ConcurrentLinkedQueue<String>();
	
	public static boolean addUserqueriesmessagequeue(String message) {
		return userQueriesMessageQueue.add(message);
	}

	public static void clearUserQueriesMessagequeue() {
		userQueriesMessageQueue.clear();
	}

	public static int getSizeForUserQueriesMessagequeue() {
		return userQueriesMessageQueue.size();
	}

	public static Iterator<String> userQueriesMessagequeueIterator() {
		return userQueriesMessageQueue.iterator();
	}
}
