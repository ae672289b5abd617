/*
 * Checks the friend-request notice page (ViewNotice) against the stub server. setUp seeds three
 * users, has two of them ask me for friendship through Jdpush_Servlet, logs in as me, and waits
 * until both requests are drawn as rows. The tests accept one request, reject the other, or delete
 * one by a confirmed long-press. They then check the remaining rows, and the server state through
 * get(), StubServer.select and Friend_Select_Servlet.
 */
package com.ixrodex.imiu.common.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.utils.ShareDataLocal;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ViewNoticeTest {

	/**
	 * Separate start from the other test classes, three usernames per setUp.
	 */
	private static int next = 43100;
	private String me, a, b, meId, aId;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		Server.start();
		me = String.valueOf(next++);
		a = String.valueOf(next++);
		b = String.valueOf(next++);
		meId = StubServer.insert("user", "user_username", me, "user_name", "小明" + me).get("id");
		aId = StubServer.insert("user", "user_username", a, "user_name", "小红" + a).get("id");
		StubServer.insert("user", "user_username", b, "user_name", "小刚" + b);
		// a and b ask me to be friends, as InviteIuActivity does
		get("Jdpush_Servlet?username=" + a + "&friendusername=" + me + "&system=android");
		get("Jdpush_Servlet?username=" + b + "&friendusername=" + me + "&system=android");
		ShareDataLocal.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(meId, me, "小明", "中文", "guoqi1",
				"", "zh", "", "", "", "");
		// built as History1Activity builds its second page: onCreateView in onCreate, message() in onResume
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ViewNotice notice = new ViewNotice(host);
		host.setContentView(notice.onCreateView());
		// Called as the host's onResume would call it; rows are filled asynchronously afterwards.
		notice.message();
		list = (ListView) host.findViewById(R.id.list);
		// Two children, one per request, means both rows are drawn before any test looks one up.
		Server.waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);
	}

	/**
	 * Reads the whole answer as UTF-8 and closes the stream; an HTTP error status makes openStream
	 * throw, failing the test.
	 */
	private static String get(String path) throws Exception {
		try (InputStream in = new URL("http://127.0.0.1:" + StubServer.PORT + "/" + path).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The shown row of the request from the user named name. */
	private int row(String name) {
		// Matches by prefix, so "小红43101" finds the row "小红43101请求加您为好友"; a missing row throws,
		// failing the test.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (((TextView) list.getChildAt(i).findViewById(R.id.child_text)).getText().toString().startsWith(name)) {
				return i;
			}
		}
		throw new AssertionError("no row for " + name);
	}

	private boolean requested(String from) {
		// True while the request row from that user to me still exists on the server.
		return !StubServer.select("friend_request", r -> from.equals(r.get("username")) && me.equals(r.get("friendusername"))).isEmpty();
	}

	@Test
	public void acceptingMakesBothFriendsOnTheServer() throws Exception {
		assertEquals("小红" + a + "请求加您为好友", ((TextView) list.getChildAt(row("小红" + a)).findViewById(R.id.child_text)).getText().toString());
		// button1 accepts.
		list.getChildAt(row("小红" + a)).findViewById(R.id.button1).performClick();
		Server.waitUntil(() -> list.getAdapter().getCount() == 1);
		// The adapter count drops first; the drawn children follow on the next layout.
		Server.waitUntil(() -> list.getChildCount() == 1);
		// Throws if b's row went too, so this asserts that accepting a leaves b's request shown.
		row("小刚" + b);
		// Friendship must exist in both directions, checked in each user's JSON friend list.
		assertTrue(get("Friend_Select_Servlet?id=" + meId).contains("\"user_username\":\"" + a + "\""));
		assertTrue(get("Friend_Select_Servlet?id=" + aId).contains("\"user_username\":\"" + me + "\""));
		assertFalse(requested(a));
	}

	@Test
	public void rejectingRemovesTheRequest() throws Exception {
		// button2 rejects.
		list.getChildAt(row("小刚" + b)).findViewById(R.id.button2).performClick();
		Server.waitUntil(() -> list.getAdapter().getCount() == 1);
		assertFalse(requested(b));
		// Rejecting b must leave a's request untouched.
		assertTrue(requested(a));
		assertFalse(get("Friend_Select_Servlet?id=" + meId).contains("\"user_username\":\"" + b + "\""));
	}

	@Test
	public void aConfirmedLongPressDeletesTheNotice() {
		int i = row("小红" + a);
		list.getChildAt(i).performLongClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The dialog alone removes nothing; only the positive button deletes.
		assertEquals(2, list.getAdapter().getCount());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Server.waitUntil(() -> list.getAdapter().getCount() == 1);
		// a's notice is gone while b's single notice to me remains.
		assertTrue(StubServer.select("notice", r -> me.equals(r.get("username")) && a.equals(r.get("user_username"))).isEmpty());
		assertEquals(1, StubServer.select("notice", r -> me.equals(r.get("username"))).size());
	}
}
