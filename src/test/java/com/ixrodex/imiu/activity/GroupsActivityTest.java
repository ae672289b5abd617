/*
 * Drives the group screens against the stub server under Robolectric. setUp seeds two users, two
 * groups and their memberships, then logs in locally as the first user. Each test builds an
 * activity, waits with Server.waitUntil until its list adapter is set, and reads rows by inflating
 * adapter views. The first test follows a row click from GroupsActivity into GroupMembersActivity.
 * The second follows the newgroups button into HomeGroupActivity and taps a row's join control.
 */
package com.ixrodex.imiu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.common.v.GroupMembersActivity;
import com.ixrodex.imiu.utils.ShareDataLocal;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GroupsActivityTest {

	/**
	 * Each setUp takes four ids from this counter, for me, friend, g1 and g2; the first run gets
	 * 42100 to 42103. While the counter keeps its value, every test's users and groups use ids
	 * that no earlier test inserted.
	 */
	private static int next = 42100;
	private String me, friend, g1, g2;

	@Before
	public void setUp() {
		Server.start();
		me = String.valueOf(next++);
		friend = String.valueOf(next++);
		g1 = String.valueOf(next++);
		g2 = String.valueOf(next++);
		// The returned row is kept because its generated "id" becomes the local user id passed to
		// setUserInfo below.
		Map<String, String> row = StubServer.insert("user", "user_username", me, "user_name", "小明", "user_image", "");
		StubServer.insert("user", "user_username", friend, "user_name", "小红", "user_image", friend + "/" + friend);
		StubServer.insert("groups", "g_userid", g1, "g_username", me, "g_name", "读书会" + g1, "g_text", "每周一本书", "g_sum", "50",
				"g_isopen", "yes");
		StubServer.insert("groups", "g_userid", g2, "g_username", friend, "g_name", "跑步团" + g2, "g_text", "早上跑步", "g_sum", "20",
				"g_isopen", "yes");
		// g1 has both users as members and g2 only the friend; the counts asserted below (one
		// group for me, 2/50, two members) depend on exactly this.
		StubServer.insert("group_member", "g_userid", g1, "username", me);
		StubServer.insert("group_member", "g_userid", g1, "username", friend);
		StubServer.insert("group_member", "g_userid", g2, "username", friend);
		ShareDataLocal.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(row.get("id"), me, "小明", "中文", "guoqi1",
				"", "zh", "", "", "", "zh");
	}

	/**
	 * Builds a fresh row view for the position from the adapter, with no recycled view, so the
	 * list need not be laid out before its text is read.
	 */
	private static String text(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * The adapter is set only after the asynchronous server reply arrives, so callers must not
	 * read rows before this returns.
	 */
	private static ListView loaded(android.app.Activity activity) {
		final ListView list = (ListView) activity.findViewById(R.id.list);
		Server.waitUntil(() -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void myGroupsAreListedAndARowListsItsMembers() {
		GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class).setup().get();
		ListView list = loaded(groups);
		// Only g1 has me as a member, so my list holds exactly one group.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("读书会" + g1, text(list, 0, R.id.group_name));
		assertEquals("50", text(list, 0, R.id.group_sum));

		list.performItemClick(list, 0, 0);
		Intent started = shadowOf(groups).getNextStartedActivity();
		assertEquals(GroupMembersActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(g1, started.getStringExtra("id"));
		// The members screen is built from the captured intent, so it receives the same "id" extra
		// the click put there.
		GroupMembersActivity members = Robolectric.buildActivity(GroupMembersActivity.class, started).setup().get();
		ListView names = loaded(members);
		// Both members of g1 appear, in the order they were inserted: me, then friend.
		assertEquals(2, names.getAdapter().getCount());
		assertEquals("小明", text(names, 0, R.id.name));
		assertEquals("小红", text(names, 1, R.id.name));
	}

	@Test
	public void theGroupHallListsAllGroupsAndAsksToJoinOne() {
		GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class).setup().get();
		groups.findViewById(R.id.newgroups).performClick();
		Intent started = shadowOf(groups).getNextStartedActivity();
		assertEquals(HomeGroupActivity.class.getName(), started.getComponent().getClassName());

		HomeGroupActivity hall = Robolectric.buildActivity(HomeGroupActivity.class, started).setup().get();
		ListView list = loaded(hall);
		// Rows are found by name because the hall may also list groups seeded by earlier tests; if
		// a name is missing, its index stays -1 and the text() calls below fail.
		int mine = -1, other = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			String name = text(list, i, R.id.name);
			mine = name.equals("读书会" + g1) ? i : mine;
			other = name.equals("跑步团" + g2) ? i : other;
		}
		assertEquals("进入", text(list, mine, R.id.tv_paiming));
		assertEquals("2/50", text(list, mine, R.id.ren));
		assertEquals("加入", text(list, other, R.id.tv_paiming));

		// The join request is sent from a freshly inflated row of the other group; success is
		// visible only as the send_the_request_is toast, hence the wait.
		View row = list.getAdapter().getView(other, null, list);
		row.findViewById(R.id.jietou).performClick();
		String sent = hall.getString(R.string.send_the_request_is);
		Server.waitUntil(() -> ShadowToast.showedToast(sent));
	}
}
