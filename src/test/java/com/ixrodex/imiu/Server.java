package com.ixrodex.imiu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.koushikdutta.ion.Ion;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Test support: the stand-in server, and waiting on the main looper for its answers. */
public class Server {

	public static void start() {
		StubServer.start();
		// Ion ignores http.proxyHost: the same setting, given to it
		Ion.getDefault(RuntimeEnvironment.getApplication()).configure().proxy("127.0.0.1", StubServer.PORT);
	}

	/** Runs the main looper until the condition holds (an HTTP answer has been handled), for at most 10 s. */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
