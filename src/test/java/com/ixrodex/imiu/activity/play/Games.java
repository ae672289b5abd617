package com.ixrodex.imiu.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.utils.ShareDataLocal;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Test support for the game screens: players, the server's game tables, screens started as their callers start them. */
class Games {

	static final List<Activity> rooms = new ArrayList<Activity>();

	/** Empty game tables, two (or more) known players, Ion's requests to the stand-in server. */
	static void setUp() {
		Server.start();
		for (String t : new String[] { "fly", "flyto", "flytoer" }) {
			List<?> rows = StubServer.table(t);
			synchronized (rows) {
				rows.clear();
			}
		}
		player("30001", "阿明", "guoqi1");
		player("30002", "Bob", "guoqi2");
		player("30003", "Carl", "");
		rooms.clear();
	}

	/** Leaves the room screens a test opened, which stops their polling. */
	static void tearDown() {
		for (Activity a : rooms) {
			a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
	}

	static void player(String username, String name, String country) {
		if (StubServer.select("user", r -> username.equals(r.get("user_username"))).isEmpty()) {
			StubServer.insert("user", "user_username", username, "user_name", name, "user_openname", name,
					"user_country", country, "user_image", username + ".png", "user_language", "zh");
		}
	}

	/** Stores the user the next screens read. */
	static void login(String username) {
		String name = StubServer.select("user", r -> username.equals(r.get("user_username"))).get(0).get("user_name");
		ShareDataLocal.getInstance(RuntimeEnvironment.getApplication()).setUserInfo("1", username, name, "中文", "",
				"", "zh", username + ".png", "", "", "zh");
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		if (a instanceof IntoMyGame || a instanceof FastCreateGame || a instanceof RandomJoinGame) {
			rooms.add(a);
		}
		return a;
	}

	/** The screen {@code from} has started, which must be a {@code cls}, started with that intent. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent it = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", it);
		assertEquals(cls.getName(), it.getComponent().getClassName());
		return start(cls, it);
	}

	/** Waits until {@code from} has started a screen, and returns its intent. */
	static Intent started(Activity from) {
		Intent[] it = new Intent[1];
		Server.waitUntil(() -> (it[0] = shadowOf(from).getNextStartedActivity()) != null);
		return it[0];
	}

	/** The names shown in a room screen's member grid. */
	static List<String> members(Activity room) {
		GridView grid = (GridView) room.findViewById(R.id.team_list);
		List<String> names = new ArrayList<String>();
		for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
			TextView tv = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.teammate);
			names.add(tv.getText().toString());
		}
		return names;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Another player's request, sent straight to the server: its JSON answer. */
	static JSONObject call(String servlet) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.PORT + "/" + servlet).openConnection();
			try (InputStream in = c.getInputStream()) {
				return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** A room made by {@code owner} (who joins it, as the room screens do) and joined by {@code others}: its id. */
	static int room(String name, String owner, String... others) {
		int id = call("Fly_Insert_Servlet?username=" + owner + "&name=" + java.net.URLEncoder.encode(name, StandardCharsets.UTF_8) + "&image=" + owner + ".png&psd=%20&ispsd=0")
				.optJSONObject("ay_fly").optInt("id");
		call("FlyTo_Insert_Servlet?id=" + id + "&username=" + owner);
		for (String o : others) {
			call("FlyTo_Insert_Servlet?id=" + id + "&username=" + o);
		}
		return id;
	}

	/** The rows an XListView shows (header and footer left out). */
	static ListAdapter rows(ListView list) {
		ListAdapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** The text of view {@code id} in row {@code i}. */
	static String row(ListView list, int i, int id) {
		return ((TextView) rows(list).getView(i, null, list).findViewById(id)).getText().toString();
	}

	/** Taps an XListView's "more" footer. */
	static void more(ListView list) {
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
	}

	static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
