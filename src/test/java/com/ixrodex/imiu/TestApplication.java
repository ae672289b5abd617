package com.ixrodex.imiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.koushikdutta.ion.Ion;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.robolectric.TestLifecycleApplication;

/**
 * Test support: the application the tests run under (robolectric.properties names it). A test's end is
 * where the app's process would end; the JVM goes on to the next test, so after each test this ends what
 * the test left running: the Timers its screens hold are cancelled, and the main looper runs until no
 * request, image load or worker thread of the app, the stand-ins or the served clients is still at work.
 * So nothing of one test posts to the main looper in the next.
 */
public class TestApplication extends Application implements TestLifecycleApplication {
	/** Frames of work done off the main thread for the app: a thread running one may still post. */
	private static final String[] WORK = { "com.ixrodex.", "net.tsz.afinal.", "com.lidroid.xutils.",
			"com.alibaba.sdk.", "com.yuntongxun.", "com.easemob.", "com.loopj.android.http.AsyncHttpRequest",
			"com.bumptech.glide.load.engine.EngineRunnable" };
	private final List<Activity> screens = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity activity, Bundle state) {
				screens.add(activity);
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityResumed(Activity activity) {
			}

			public void onActivityPaused(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle state) {
			}

			public void onActivityDestroyed(Activity activity) {
			}
		});
	}

	@Override
	public void beforeTest(Method method) {
	}

	@Override
	public void prepareTest(Object test) {
	}

	@Override
	public void afterTest(Method method) {
		try {
			for (Activity screen : screens) {
				for (Class<?> c = screen.getClass(); c != Activity.class; c = c.getSuperclass()) {
					for (Field f : c.getDeclaredFields()) {
						if (f.getType() == Timer.class) {
							f.setAccessible(true);
							Timer timer = (Timer) f.get(screen);
							if (timer != null) {
								timer.cancel();
							}
						}
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		long end = System.currentTimeMillis() + 10000;
		String atWork;
		int quiet = 0;
		do {
			// answers run on the main looper, and its clock moves on as the app's would (frames, posted work)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			atWork = atWork();
			quiet = atWork == null ? quiet + 1 : 0;
			// what the main looper still holds is dropped when Robolectric resets it; nothing posts after that
			if (quiet == 2) {
				return;
			}
		} while (System.currentTimeMillis() < end);
		throw new AssertionError("still at work after " + method.getName() + ": " + atWork);
	}

	/** What is still at work for the app off the main thread, or null. */
	private String atWork() {
		for (Activity screen : screens) {
			if (Ion.getDefault(this).getPendingRequestCount(screen) > 0) {
				return "Ion requests of " + screen;
			}
		}
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			// a thread waiting without a timeout (an empty looper, an idle pool) starts nothing itself
			if (t.getKey() == Thread.currentThread() || t.getKey().getState() == Thread.State.WAITING) {
				continue;
			}
			for (StackTraceElement frame : t.getValue()) {
				for (String work : WORK) {
					if (frame.getClassName().startsWith(work)) {
						return t.getKey().getName() + " in " + frame;
					}
				}
			}
		}
		return null;
	}
}
