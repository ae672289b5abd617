/*
 * Checks the history tab's two pages, recent chats and notices, and the two-tab strip above them.
 * The test seeds one chat message from Amy, sent through the chat kit under her login, and one
 * friend request from Ben. Once loaded, the chat list therefore holds one row beyond its headers
 * and the notice list one row. It switches pages by tapping the second tab and by a synthetic
 * swipe, and each time chosen confirms that only the matching tab is marked. Last, it sends the
 * LANGUAGE broadcast and expects the strip to be rebuilt with the same two labels.
 */
package com.ixrodex.imiu.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.core.SDKCoreHelper;
import com.yuntongxun.kitsdk.ECDeviceKit;
import com.yuntongxun.kitsdk.db.IMessageSqlManager;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The history tab: recent chats and notices as two pages. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTabTest {

	private static String label(LinearLayout strip, int i) {
		return ((TextView) strip.getChildAt(i).findViewById(R.id.hsv_quan_tv)).getText().toString();
	}

	/** Whether tab i of the strip is marked as the chosen one, and no other. */
	private static boolean chosen(LinearLayout strip, int i) {
		// 1 - i picks the other tab, so this works only for a strip of exactly two; a tab counts
		// as chosen only when its selected flag and its select background both say so.
		View other = strip.getChildAt(1 - i);
		return strip.getChildAt(i).isSelected() && strip.getChildAt(i).findViewById(R.id.quan_tab_bg_select).getVisibility() == View.VISIBLE
				&& !other.isSelected() && other.findViewById(R.id.quan_tab_bg_select).getVisibility() == View.GONE;
	}

	@Test
	public void chatsAndNoticesAreTwoPagesSwitchedByTapAndSwipeAndRelabelledOnALanguageChange() throws Exception {
		Server.start();
		Map<String, String> me = Tabs.user("小明"), amy = Tabs.user("Amy"), ben = Tabs.user("Ben");
		Tabs.friends(me, amy);
		// Amy wrote to me (on her login), Ben asks me to be friends
		ECDeviceKit.init(amy.get("user_username"), RuntimeEnvironment.getApplication(), SDKCoreHelper.getInstance());
		IMessageSqlManager.sendText(me.get("user_username"), "小明", "Amy", "你好");
		Tabs.call("Jdpush_Servlet?username=" + ben.get("user_username") + "&friendusername=" + me.get("user_username")
				+ "&system=android");
		Tabs.main(me);
		History1Activity tab = Tabs.open(1, History1Activity.class);
		LinearLayout strip = (LinearLayout) tab.findViewById(R.id.ll_quan);
		ViewPager pager = tab.viewpager;
		ListView chats = (ListView) tab.findViewById(R.id.main_chatting_lv), notices = (ListView) tab.findViewById(R.id.list);
		// The chat adapter's count includes its header views, so one message shows as the headers
		// plus one; the notice adapter is null until it loads.
		Server.waitUntil(() -> chats.getAdapter().getCount() == chats.getHeaderViewsCount() + 1
				&& notices.getAdapter() != null && notices.getAdapter().getCount() == 1);
		assertEquals("最近", label(strip, 0));
		assertEquals("通知", label(strip, 1));
		assertEquals(0, pager.getCurrentItem());
		assertTrue(chosen(strip, 0));

		strip.getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(chosen(strip, 1));
		// a swipe to the right brings back the chats
		long t = SystemClock.uptimeMillis();
		// The swipe starts at x 100, moves right in five 120-pixel steps 10 ms apart to 700, and
		// lifts there at 60 ms; that drag must be long and fast enough to turn the pager from page
		// 1 back to page 0.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		for (int i = 1; i <= 5; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100 + 120 * i, 300, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 700, 300, 0));
		assertEquals(0, pager.getCurrentItem());
		assertTrue(chosen(strip, 0));

		View before = strip.getChildAt(0);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("LANGUAGE"));
		// The labels stay the same after the broadcast, so rebuilding is detected by the first tab
		// being a new view object.
		Server.waitUntil(() -> strip.getChildAt(0) != before);
		assertEquals(2, strip.getChildCount());
		assertEquals("最近", label(strip, 0));
		assertEquals("通知", label(strip, 1));
	}
}
