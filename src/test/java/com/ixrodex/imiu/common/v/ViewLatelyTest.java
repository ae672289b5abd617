/*
 * Drives the recent-conversations page (ViewLately), hosted in a bare BaseActivity, against the
 * stub server. setUp seeds two users who are friends both ways, stores one text from the friend to
 * me, logs in as me and builds the page in the order History1Activity uses. The tests then read
 * the drawn rows through row(). One test opens a row's chat, sends a reply, sees the row show it,
 * and deletes the conversation from the long-press menu; the other adds a server greeting and
 * finds it on the greetings screen.
 */
package com.ixrodex.imiu.common.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.activity.HiActivity;
import com.ixrodex.imiu.core.SDKCoreHelper;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.yuntongxun.kitsdk.ECDeviceKit;
import com.yuntongxun.kitsdk.db.IMessageSqlManager;
import com.yuntongxun.kitsdk.ui.ECChattingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ViewLatelyTest {

	/**
	 * Static counter that gives each setUp two usernames no earlier test in the run used, so one
	 * test's seeded rows cannot match another's. The first setUp gets 44100 and 44101, the next
	 * 44102 and 44103.
	 */
	private static int next = 44100;
	private String me, friend;
	private ActivityController<BaseActivity> host;
	private ViewLately lately;
	private ListView list;

	@Before
	public void setUp() {
		Server.start();
		me = String.valueOf(next++);
		friend = String.valueOf(next++);
		// The row's generated id is kept because setUserInfo below needs my id as well as my
		// username.
		String meId = StubServer.insert("user", "user_username", me, "user_name", "小明" + me, "user_image", " ").get("id");
		StubServer.insert("user", "user_username", friend, "user_name", "小红" + friend, "user_image", " ");
		// Friendship is inserted in both directions, one row per owner.
		StubServer.insert("friend", "username", me, "friendusername", friend, "text", "");
		StubServer.insert("friend", "username", friend, "friendusername", me, "text", "");
		// the friend wrote to me (on the friend's login), then I log in as LoginActivity does
		ECDeviceKit.init(friend, RuntimeEnvironment.getApplication(), SDKCoreHelper.getInstance());
		IMessageSqlManager.sendText(me, me, friend, "你好");
		ShareDataLocal.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(meId, me, "小明", "中文", "guoqi1",
				"", "zh", "", "", "", "zh");
		ECDeviceKit.init(me, RuntimeEnvironment.getApplication(), SDKCoreHelper.getInstance());
		// built as History1Activity builds its first page; its onResume/onPause call the page's
		host = Robolectric.buildActivity(BaseActivity.class).setup();
		lately = new ViewLately(host.get());
		lately.onCreate();
		host.get().setContentView(lately.onCreateView());
		lately.onResume();
		// The list is looked up only after setContentView, because findViewById searches the
		// activity's current content.
		list = (ListView) host.get().findViewById(R.id.main_chatting_lv);
	}

	/** The texts of the shown conversation row i (after the banner header). */
	private String row(int i) {
		// Measures and lays out on every call because a ListView has no child views until layout,
		// and rows the adapter filled since the last call appear only after a new pass.
		list.measure(0, 0);
		list.layout(0, 0, 1080, 1920);
		// Child 0 is the banner header, so conversation row i is child i plus the header count;
		// null means the row is not drawn yet, which the waitUntil callers poll on.
		View v = list.getChildAt(i + list.getHeaderViewsCount());
		if (v == null) {
			return null;
		}
		ViewGroup g = (ViewGroup) v;
		// Joins the first two text views of the row, e.g. "小红44101  (1)|你好" for the seeded message
		// with one unread.
		return ((TextView) g.getChildAt(0)).getText() + "|" + ((TextView) g.getChildAt(1)).getText();
	}

	@Test
	public void chatFromTheListThenDeleteIt() {
		// the friend's name comes from Friend_Select_Servlet; one unread message
		Server.waitUntil(() -> row(0) != null && row(0).startsWith("小红" + friend + "  (1)|你好"));
		// Position 1 is the first conversation, since the header holds position 0.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent chat = shadowOf(host.get()).getNextStartedActivity();
		assertEquals(ECChattingActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(friend, chat.getStringExtra("com.yuntongxun.kitsdk.conversation.target"));
		assertEquals("小红" + friend, chat.getStringExtra("contact_user"));

		// The page is paused before its host, as the host's own onPause would do for its page.
		lately.onPause();
		host.pause();
		ActivityController<ECChattingActivity> c = Robolectric.buildActivity(ECChattingActivity.class, chat).setup();
		View root = c.get().getWindow().getDecorView();
		ListView history = (ListView) root.findViewWithTag("chatting_history_lv");
		assertEquals("小红" + friend + ": 你好", history.getAdapter().getItem(0));
		((EditText) root.findViewWithTag("chatting_content_et")).setText("晚上见");
		root.findViewWithTag("chatting_send_btn").performClick();
		Server.waitUntil(() -> history.getAdapter().getCount() == 2);
		assertEquals("我: 晚上见", history.getAdapter().getItem(1));
		c.pause().stop().destroy();
		// After the chat closes, resuming host and page makes the row refresh; the expected text
		// has no "(1)", so the unread count is gone.
		host.resume();
		lately.onResume();
		Server.waitUntil(() -> row(0) != null && row(0).startsWith("小红" + friend + "|晚上见"));

		// long-press → 删除该聊天 → gone
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
		// The menu's ListView sits somewhere inside the dialog's decor view, so it is found by
		// search rather than by id.
		ListView menu = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertEquals("删除该聊天", menu.getAdapter().getItem(0));
		menu.performItemClick(null, 0, 0);
		// Done only when the adapter holds just the header rows and a toast has appeared.
		Server.waitUntil(() -> list.getAdapter().getCount() == list.getHeaderViewsCount()
				&& ShadowToast.getTextOfLatestToast() != null);
		assertEquals("聊天记录已清空", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Depth-first search that returns the first ListView in pre-order, or null when the tree holds
	 * none.
	 */
	private static ListView findList(View v) {
		if (v instanceof ListView) {
			return (ListView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView l = findList(((ViewGroup) v).getChildAt(i));
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}

	@Test
	public void greetingsRowListsTheServersGreetings() {
		String text = "你好呀" + me;
		StubServer.insert("greeting", "name", "小刚", "image", " ", "text", text);
		host.get().findViewById(R.id.rl_hi).performClick();
		Intent it = shadowOf(host.get()).getNextStartedActivity();
		assertEquals(HiActivity.class.getName(), it.getComponent().getClassName());
		HiActivity hi = Robolectric.buildActivity(HiActivity.class, it).setup().get();
		ListView hiList = (ListView) hi.findViewById(R.id.list);
		// The adapter is set once the greetings answer arrives, so it is null until then.
		Server.waitUntil(() -> hiList.getAdapter() != null);
		boolean found = false;
		for (int i = 0; i < hiList.getAdapter().getCount(); i++) {
			// Each row is built through getView instead of read from laid-out children, so rows
			// past the screen are checked too.
			View v = hiList.getAdapter().getView(i, null, hiList);
			// The or-assign keeps found true once any row matches.
			found |= text.equals(((TextView) v.findViewById(R.id.city)).getText().toString());
		}
		assertTrue(found);
	}
}
