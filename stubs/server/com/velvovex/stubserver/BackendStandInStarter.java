/*
 * Test helper for the backend stand-in (BackendStandIn): not part of the app. ensureStarted() starts
 * the stand-in once per JVM, whichever class loader asks (Robolectric loads test classes in its own
 * sandbox loader, so the running server is kept in the system properties and reached by
 * reflection). While another JVM holds the ports (a parallel test run), it waits for them, up to
 * -Dstandin.waitSeconds (180). main() is the README's start command. The seed file is stubs/server/seed.json, or
 * the file named by -Dstandin.seed.
 */
package com.velvovex.stubserver;

import java.io.File;
import java.lang.reflect.Method;

public final class BackendStandInStarter {

	/** System property holding the running server; the interned literal is also the JVM-wide lock. */
	private static final String KEY = "com.velvovex.stubserver.running";

	private BackendStandInStarter() {
	}

	/** Starts the stand-in unless this JVM already runs it; safe to call from every test. */
	public static void ensureStarted() {
		synchronized (KEY) {
			if (System.getProperties().get(KEY) != null)
				return;
			// Another JVM (a parallel test run) may hold the ports for a while: wait for them.
			long deadline = System.currentTimeMillis() + 1000L * Integer.getInteger("standin.waitSeconds", 180);
			while (true) {
				try {
					BackendStandIn server = new BackendStandIn(seedFile());
					server.start();
					System.getProperties().put(KEY, server);
					Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
					return;
				} catch (java.net.BindException e) {
					if (System.currentTimeMillis() > deadline)
						throw new IllegalStateException("Backend stand-in ports stay in use", e);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException ie) {
						throw new IllegalStateException(ie);
					}
				} catch (Exception e) {
					throw new IllegalStateException("Backend stand-in could not start", e);
				}
			}
		}
	}

	/** Marks an unpaid transaction paid, as the payment gateway would. */
	public static boolean markPaid(String txId) {
		return (Boolean) call("markPaid", txId);
	}

	public static boolean markFailed(String txId) {
		return (Boolean) call("markFailed", txId);
	}

	/** The one-time code the stand-in "sent" to the user's phone. */
	public static String verificationCode(String userId) {
		return (String) call("verificationCode", userId);
	}

	public static int coins(String userId) {
		return (Integer) call("coins", userId);
	}

	public static String lastTransactionId(String userId) {
		return (String) call("lastTransactionId", userId);
	}

	public static String userValue(String userId, String key) {
		return (String) call("userValue", userId, key);
	}

	public static String lastRecord(String kind) {
		return (String) call("lastRecord", kind);
	}

	/** Reloads the seed, dropping every change made since. */
	public static void reset() {
		call("reset");
	}

	public static void stop() {
		synchronized (KEY) {
			if (System.getProperties().get(KEY) != null)
				call("stop");
			System.getProperties().remove(KEY);
		}
	}

	private static Object call(String name, String... args) {
		ensureStarted();
		Object server = System.getProperties().get(KEY);
		try {
			Class<?>[] types = new Class<?>[args.length];
			java.util.Arrays.fill(types, String.class);
			Method m = server.getClass().getMethod(name, types);
			return m.invoke(server, (Object[]) args);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static File seedFile() {
		String named = System.getProperty("standin.seed");
		if (named != null)
			return new File(named);
		for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
			File f = new File(dir, "stubs/server/seed.json");
			if (f.isFile())
				return f;
		}
		throw new IllegalStateException("stubs/server/seed.json not found; set -Dstandin.seed");
	}

	/** README start command: runs the stand-in until the process is stopped. */
	public static void main(String[] args) throws InterruptedException {
		ensureStarted();
		System.out.println("Backend stand-in listening on 127.0.0.1 ports 443, 8881, 8882, 8887, 8981, 9080");
		Thread.currentThread().join();
	}
}
