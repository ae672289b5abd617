package com.ixrodex.imiu.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrodex.imiu.LoginActivity;
import com.ixrodex.imiu.Main;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.core.SDKCoreHelper;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.widget.ProgressWheel;
import com.yuntongxun.kitsdk.ECDeviceKit;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Test support for Main's tabs: users on the server, logging in, a tab started from the intent Main gives it. */
public class Tabs {

	private static int next = 47100;

	/** A new user on the server (a username no row holds yet): its row. */
	static Map<String, String> user(String name) {
		String u = String.valueOf(next++);
		while (stored(u) != null) {
			u = String.valueOf(next++);
		}
		return StubServer.insert("user", "user_username", u, "user_name", name, "user_openname", name, "user_sex", "男",
				"user_country", "guoqi3", "user_sign", name + "的签名", "user_language", "kor", "user_image", u + "/" + u,
				"user_city", "上海", "user_phone", "");
	}

	static Map<String, String> stored(String username) {
		return StubServer.first("user", r -> username.equals(r.get("user_username")));
	}

	/** Both are friends, as Friend_Insert_Servlet makes them. */
	static void friends(Map<String, String> a, Map<String, String> b) {
		StubServer.insert("friend", "username", a.get("user_username"), "friendusername", b.get("user_username"), "text", "");
		StubServer.insert("friend", "username", b.get("user_username"), "friendusername", a.get("user_username"), "text", "");
	}

	/** Logs u in as LoginActivity does, then starts Main. */
	static Main main(Map<String, String> u) {
		String iu = u.get("user_username");
		ShareDataLocal.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(u.get("id"), iu, u.get("user_openname"),
				"中文", u.get("user_country"), u.get("user_sign"), "ko", u.get("user_image"), u.get("user_phone"),
				u.get("user_city"), u.get("user_language"));
		LoginActivity.USERNAME_IMIU = iu;
		ECDeviceKit.init(iu, RuntimeEnvironment.getApplication(), SDKCoreHelper.getInstance());
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	/** Tab i, started from the intent Main gives it (Robolectric's TabHost starts none). */
	static <T extends Activity> T open(int i, Class<T> c) {
		Intent intent = shadowOf(shadowOf(Main.tabHost).getSpecByTag(i + "")).getContentAsIntent();
		assertEquals(c.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** The screen from has just started, which must be a cls, started with that intent. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
	}

	/** The intent from has just started, which must open a cls. */
	static Intent started(Activity from, Class<?> cls) {
		Intent it = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", it);
		assertEquals(cls.getName(), it.getComponent().getClassName());
		return it;
	}

	/** The rows a list shows (headers and footer left out), or null before it has any. */
	static ListAdapter rows(ListView list) {
		ListAdapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	static int count(ListView list) {
		return rows(list) == null ? 0 : rows(list).getCount();
	}

	/** The text of view id in row i. */
	static String row(ListView list, int i, int id) {
		return ((TextView) rows(list).getView(i, null, list).findViewById(id)).getText().toString();
	}

	/** Pulls a list down past its header, which refreshes it. */
	public static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 50, 100 + 40 * i, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 500, 0));
	}

	/** Taps a list's "more" footer. */
	static void more(ListView list) {
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
	}

	/** Another user's request, sent straight to the server: its answer. */
	static String call(String path) throws Exception {
		try (InputStream in = new URL("http://127.0.0.1:" + StubServer.PORT + "/" + path).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Whether a's waiting wheel still turns. */
	static boolean spinning(Activity a) {
		try {
			Field f = ProgressWheel.class.getDeclaredField("spinning");
			f.setAccessible(true);
			return f.getBoolean(a.findViewById(R.id.waitProgressBar));
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs r with the network down: every request of the app fails to connect. */
	static void offline(Runnable r) {
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			r.run();
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}
}
