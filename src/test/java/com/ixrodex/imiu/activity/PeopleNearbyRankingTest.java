/*
 * Exercises Nearby_GaoDeActivity's list and map of nearby people and RankingActivity's follower
 * ranking. setUp logs in as 62001, replaces all 6200-prefixed users with four seeded ones, and
 * sets the amap.latitude, longitude and address system properties to a point in Shanghai; tearDown
 * clears them. The tests wait on row counts through ProfileTest helpers and drive load more,
 * pull-to-refresh and the filter popup. Taps on rows and map markers are checked through the
 * User_username extra of the started intent.
 */
package com.ixrodex.imiu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.utils.ShareDataLocal;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** People nearby (from the home tab) on the list and the map, and the ranking. */
@RunWith(RobolectricTestRunner.class)
public class PeopleNearbyRankingTest {

	@Before
	public void setUp() {
		Server.start();
		ShareDataLocal.getInstance(RuntimeEnvironment.getApplication()).setUserInfo("62", "62001", "我", "中文", "guoqi1",
				"", "zh", "", "", "", "zh");
		// me in Shanghai; a woman 1 km away, a man about 5 km away, a woman in Beijing
		String[][] users = { { "62001", "我", "男", null, null, null }, { "62002", "近邻", "女", "31.2394", "121.4737", "上海" },
				{ "62003", "远邻", "男", "31.2304", "121.5264", "上海" }, { "62004", "京人", "女", "39.9087", "116.3975", "北京" } };
		// Removes every username starting with 6200, including 620010 to 620030 added by the
		// paging test, so each test starts from the same four users.
		StubServer.remove("user", r -> r.getOrDefault("user_username", "").startsWith("6200"));
		for (String[] u : users) {
			// putAll adds position and city only to users with coordinates; 62001 has none until
			// the screen stores its own place.
			StubServer.insert("user", "user_username", u[0], "user_name", u[1], "user_sex", u[2], "user_image", " ",
					"user_sign", "", "user_date", "1990", "user_country", "guoqi1").putAll(u[3] == null ? java.util.Map.of()
							: java.util.Map.of("user_lat", u[3], "user_lon", u[4], "city", u[5]));
		}
		// From this point, 近邻 lies 0.009 degrees of latitude north, about 1.0 km, and 远邻 lies
		// 0.0527 degrees of longitude east, about 5.0 km at this latitude; these match the
		// distances asserted below.
		System.setProperty("amap.latitude", "31.2304");
		System.setProperty("amap.longitude", "121.4737");
		System.setProperty("amap.address", "上海市黄浦区人民大道");
	}

	@After
	public void tearDown() {
		System.clearProperty("amap.latitude");
		System.clearProperty("amap.longitude");
		System.clearProperty("amap.address");
	}

	/** Started as the home tab's 附近 button starts it (no extras). */
	private static Nearby_GaoDeActivity nearby() {
		return Robolectric.buildActivity(Nearby_GaoDeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), Nearby_GaoDeActivity.class)).setup().get();
	}

	/** The names the list shows, and its rows' distances. */
	private static List<String> names(ListView list) {
		// Skips header and footer positions; each entry is the name, a space and the distance
		// text, and callers compare prefixes because the distance text can run on, e.g. the 8
		// characters of "近邻 1.0km".
		List<String> names = new ArrayList<String>();
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			names.add(((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.time)).getText());
		}
		return names;
	}

	@Test
	public void myFixStoresMyPlaceAndListsPeopleOfMyCityByDistance() {
		Nearby_GaoDeActivity a = nearby();
		ListView list = (ListView) a.findViewById(R.id.fujinlist);
		Server.waitUntil(() -> list.getAdapter() != null && ProfileTest.rows(list) > 0);
		List<String> names = names(list);
		// Only the two other Shanghai users are listed: 62004 is in Beijing, and 62001 is the
		// logged-in user.
		assertEquals(2, names.size());
		assertEquals("近邻 1.0km", names.get(0).substring(0, 8));
		assertEquals("远邻 5.0km", names.get(1).substring(0, 8));
		assertEquals("上海", StubServer.first("user", r -> "62001".equals(r.get("user_username"))).get("city"));

		// Position 1 opens 62002, the first person listed, so exactly one header comes before the
		// rows.
		list.performItemClick(null, 1, 1);
		assertEquals("62002", shadowOf(a).getNextStartedActivity().getStringExtra("User_username"));

		// The iv_shuanxuan popup holds the sex filter; btn_pick_photo leaves only the man 远邻, and
		// btn_take_photo (used below) leaves only women.
		a.findViewById(R.id.iv_shuanxuan).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_pick_photo).performClick();
		Server.waitUntil(() -> names(list).size() == 1);
		assertEquals("远邻", names(list).get(0).substring(0, 2));
	}

	/**
	 * Triggers load more and waits until the list grows past the first page of 20, then requires
	 * the exact total.
	 */
	private static void more(ListView list, int rows) {
		ProfileTest.loadMore(list);
		Server.waitUntil(() -> ProfileTest.rows(list) > 20);
		assertEquals(rows, ProfileTest.rows(list));
	}

	@Test
	public void loadMoreFollowsOnWithoutRepeatsAndStartsAgainOnRefreshAndFilter() {
		// 21 women at my exact position, plus 近邻 and 远邻, make 23 people nearby, 22 of them women.
		for (int i = 10; i < 31; i++) { // 21 women here, so 23 people nearby, 22 women
			StubServer.insert("user", "user_username", "6200" + i, "user_name", "邻" + i, "user_sex", "女", "user_image", " ",
					"user_sign", "", "user_date", "1990", "user_country", "guoqi1", "user_lat", "31.2304", "user_lon", "121.4737",
					"city", "上海");
		}
		Nearby_GaoDeActivity a = nearby();
		ListView list = (ListView) a.findViewById(R.id.fujinlist);
		Server.waitUntil(() -> list.getAdapter() != null && ProfileTest.rows(list) == 20);
		more(list, 23);
		// Pull-to-refresh restarts from the first page, so the count drops back to 20, and load
		// more then reaches 23 again without repeats.
		com.ixrodex.imiu.common.Tabs.pull(list);
		Server.waitUntil(() -> ProfileTest.rows(list) == 20);
		more(list, 23);
		// Changing the filter also restarts paging: 20 first, then 22 women.
		a.findViewById(R.id.iv_shuanxuan).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_take_photo).performClick();
		Server.waitUntil(() -> ProfileTest.rows(list) == 20);
		more(list, 22);
	}

	@Test
	public void theMapShowsAMarkerPerPersonAndATapOpensTheProfile() {
		Nearby_GaoDeActivity a = nearby();
		ListView list = (ListView) a.findViewById(R.id.fujinlist);
		Server.waitUntil(() -> list.getAdapter() != null && ProfileTest.rows(list) == 2);
		// btn_ditumoshi switches to the map, which gets one marker per listed person; the marker
		// at index 1 opens 62003.
		a.findViewById(R.id.btn_ditumoshi).performClick();
		AMap map = ((MapView) a.findViewById(R.id.map)).getMap();
		List<Marker> markers = map.getMapScreenMarkers();
		assertEquals(2, markers.size());
		map.clickMarker(markers.get(1));
		assertEquals("62003", shadowOf(a).getNextStartedActivity().getStringExtra("User_username"));
	}

	@Test
	public void rankingPutsTheMostFollowedFirstPagesByTwentyAndReloads() {
		// Clearing first and then adding 30 followers gives 62004 exactly 30 across runs, so it
		// ranks first.
		StubServer.remove("attent", r -> "62004".equals(r.get("friendusername")));
		for (int i = 0; i < 30; i++) {
			StubServer.insert("attent", "username", "fan" + i, "friendusername", "62004");
		}
		// The ranking covers every user row, so the expected total is the current user count,
		// which includes rows left by other tests.
		int users = StubServer.select("user", r -> r.get("user_username") != null).size();
		RankingActivity a = Robolectric.buildActivity(RankingActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.list);
		Server.waitUntil(() -> list.getAdapter() != null);
		assertEquals(Math.min(20, users), ProfileTest.rows(list));
		// Position 1 holds 京人, the most followed user, so the first row comes after one header.
		assertEquals("京人", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.name)).getText().toString());
		list.performItemClick(null, 1, 1);
		assertEquals("62004", shadowOf(a).getNextStartedActivity().getStringExtra("User_username"));

		// Loads page after page until the 加载完成 toast appears; each round waits for either more
		// rows or that toast.
		while (!"加载完成".equals(ShadowToast.getTextOfLatestToast())) {
			int before = ProfileTest.rows(list);
			ProfileTest.loadMore(list);
			Server.waitUntil(() -> ProfileTest.rows(list) > before || "加载完成".equals(ShadowToast.getTextOfLatestToast()));
		}
		assertEquals(users, ProfileTest.rows(list));

		// With the list at the top, a drag from y 100 to 500 is a pull-down, which reloads only
		// the first page.
		long t = SystemClock.uptimeMillis();
		list.setSelection(0);
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_MOVE, 50, 500, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2, MotionEvent.ACTION_UP, 50, 500, 0));
		Server.waitUntil(() -> ProfileTest.rows(list) == Math.min(20, users));
	}
}
