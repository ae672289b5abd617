/*
 * Exercises the code-word matching screen (Entertainment_Activity) against the stub server. A user
 * sends a code, gets an entertain_wait row, and the screen polls until someone sends the same
 * code; then it opens a chat and each side gets an entertain_record row. Tests log in through
 * login(), open a fresh screen with open(), type with sendCode(), and watch the server with
 * waiting() and started activities with nextChat(). Cases cover an empty code, an ampersand, a
 * match with its records, the countdown ending, an abandoned code, and the waiting list.
 */
package com.ixrodex.imiu.entertainment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.core.SDKCoreHelper;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.view.XListView;
import com.yuntongxun.kitsdk.ECDeviceKit;
import com.yuntongxun.kitsdk.ui.ECChattingActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EntertainmentActivityTest {

	/**
	 * Its own start value, two usernames per setUp.
	 */
	private static int next = 45100;
	private String he, she;

	@Before
	public void setUp() {
		Server.start();
		he = String.valueOf(next++);
		she = String.valueOf(next++);
		StubServer.insert("user", "user_username", he, "user_name", "阿明" + he, "user_sex", "男", "user_image", " ",
				"user_city", "北京", "user_sign", "hi");
		StubServer.insert("user", "user_username", she, "user_name", "阿红" + she, "user_sex", "女", "user_image", " ",
				"user_city", "上海", "user_sign", "hey");
		ECDeviceKit.init(he, RuntimeEnvironment.getApplication(), SDKCoreHelper.getInstance());
	}

	/** The screen as HomeActivity.jietouClick starts it (no extras), for the given logged-in user. */
	private Entertainment_Activity open(String username) {
		// The login is stored before the screen is built, so each new screen starts with that user
		// stored.
		login(username);
		return Robolectric.buildActivity(Entertainment_Activity.class).setup().get();
	}

	private void login(String username) {
		// Every login uses id "1"; only the username tells the users apart.
		ShareDataLocal.getInstance(RuntimeEnvironment.getApplication()).setUserInfo("1", username, "", "中文", "guoqi1", "",
				"zh", "", "", "", "zh");
	}

	private void sendCode(Entertainment_Activity a, String code) {
		((EditText) a.findViewById(R.id.entertainment_et_anhao)).setText(code);
		a.findViewById(R.id.entertainment_btn_anhao).performClick();
	}

	private boolean waiting(String username) {
		// True while any wait row exists for the user.
		return !StubServer.select("entertain_wait", r -> username.equals(r.get("username"))).isEmpty();
	}

	private Intent nextChat() {
		// Read through the application's shadow, so a chat started by any of the open screens is
		// found; each call consumes one start.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void emptyCodeIsRefused() throws Exception {
		Entertainment_Activity a = open(he);
		// A code of only spaces must be refused like an empty one.
		sendCode(a, "  ");
		// The sleep and pass give any request the click might have sent time to land before the
		// server is checked.
		Thread.sleep(300);
		Server.waitUntil(() -> true);
		assertEquals("暗号不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(!waiting(he));
	}

	@Test
	public void aCodeWithAnAmpersandReachesTheServerWhole() {
		// An unencoded "&" would split the query, so comparing the stored key with the whole code
		// proves it arrived intact.
		String code = "R&B" + he;
		Entertainment_Activity a = open(he);
		sendCode(a, code);
		Server.waitUntil(() -> waiting(he));
		assertEquals(code, StubServer.first("entertain_wait", r -> he.equals(r.get("username"))).get("key"));
		// Finishing removes his wait row, so no waiter is left for later tests.
		a.findViewById(R.id.entertainment_btn_finish).performClick();
		Server.waitUntil(() -> !waiting(he));
	}

	@Test
	public void twoUsersWithTheSameCodeAreMatchedAndRecorded() {
		String code = "月亮" + he;
		Entertainment_Activity a = open(he);
		sendCode(a, code);
		Server.waitUntil(() -> waiting(he));

		Entertainment_Activity b = open(she);
		sendCode(b, code);
		Intent chat = null;
		// Polls for up to 10 s of wall clock, because the match answer arrives asynchronously and
		// only becomes a started chat after a pass.
		for (long end = System.currentTimeMillis() + 10000; chat == null && System.currentTimeMillis() < end;) {
			Server.waitUntil(() -> true);
			chat = nextChat();
		}
		assertNotNull(chat);
		assertEquals(ECChattingActivity.class.getName(), chat.getComponent().getClassName());
		// She is matched with him, so her chat targets him under his display name.
		assertEquals(he, chat.getStringExtra("com.yuntongxun.kitsdk.conversation.target"));
		assertEquals("阿明" + he, chat.getStringExtra("contact_user"));
		// the next search shows the searching message again
		assertEquals("正在寻找对上暗号的人...", ((TextView) b.findViewById(R.id.entertainment_tv_text)).getText().toString());

		// his next poll, 5 s later on the screen's clock, brings her
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// Same bounded wait, now for his chat with her.
		Intent his = null;
		for (long end = System.currentTimeMillis() + 10000; his == null && System.currentTimeMillis() < end;) {
			Server.waitUntil(() -> true);
			his = nextChat();
		}
		assertNotNull(his);
		assertEquals(she, his.getStringExtra("com.yuntongxun.kitsdk.conversation.target"));
		// A match removes both wait rows.
		assertTrue(!waiting(he) && !waiting(she));

		// records (popup item 3) list the match; long-press → confirm → deleted
		a.findViewById(R.id.entertainment_img_topright).performClick();
		ListView pop = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lsv_content);
		pop.performItemClick(null, 2, 2);
		Intent it = shadowOf(a).getNextStartedActivity();
		assertEquals(Jt_RecordActivity.class.getName(), it.getComponent().getClassName());
		// open(she) left her as the stored user, so he logs in again before his records page is
		// built.
		login(he);
		Jt_RecordActivity rec = Robolectric.buildActivity(Jt_RecordActivity.class, it).setup().get();
		ListView list = (ListView) rec.findViewById(R.id.listView);
		Server.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("阿红" + she, ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals(code, ((TextView) row.findViewById(R.id.anhao)).getText().toString());
		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Server.waitUntil(() -> list.getAdapter().getCount() == 0);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// Deleting removes only his record; hers stays, so each side owns its own copy.
		assertTrue(StubServer.select("entertain_record", r -> he.equals(r.get("owner"))).isEmpty());
		assertEquals(1, StubServer.select("entertain_record", r -> she.equals(r.get("owner"))).size());
	}

	@Test
	public void aloneTheCountdownEndsWithTheNoMatchToast() throws Exception {
		Entertainment_Activity a = open(he);
		sendCode(a, "无人知晓" + he);
		Server.waitUntil(() -> waiting(he));
		// a minute of polls on the screen's clock; each answers "still waiting"
		for (int i = 0; i < 12; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			Thread.sleep(100);
			Server.waitUntil(() -> true);
		}
		assertTrue(waiting(he));
		// the countdown runs on a java.util.Timer (wall clock), which Robolectric's clock does not drive:
		// skip to its last seconds
		Field f = Entertainment_Activity.class.getDeclaredField("jietou_time");
		f.setAccessible(true);
		// 2 leaves the countdown two ticks from its end.
		f.setInt(a, 2);
		// Ending with no match shows the toast and removes his wait row.
		Server.waitUntil(() -> "没有匹配到，建议您换个词再来".equals(ShadowToast.getTextOfLatestToast()) && !waiting(he));
		// The code entry area is shown again so a new code can be sent.
		assertEquals(View.VISIBLE, a.findViewById(R.id.entertainment_rl_anhao).getVisibility());
	}

	@Test
	public void aNewSearchNoLongerPollsTheAbandonedCode() throws Exception {
		Entertainment_Activity a = open(he);
		sendCode(a, "旧" + he);
		Server.waitUntil(() -> waiting(he));
		a.findViewById(R.id.entertainment_btn_finish).performClick();
		Thread.sleep(300);
		Server.waitUntil(() -> !waiting(he)); // and the stop's answer is in before the next search
		sendCode(a, "新" + he);
		// She sends his abandoned code; if his screen still polled it, a record would be made.
		sendCode(open(she), "旧" + he);
		Server.waitUntil(() -> waiting(she));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the next polls
		Thread.sleep(500);
		Server.waitUntil(() -> true);
		assertTrue(StubServer.select("entertain_record", r -> he.equals(r.get("owner"))).isEmpty());
		// Both wait rows are removed by hand, because neither screen is finished here and later
		// tests must not match them.
		StubServer.remove("entertain_wait", r -> he.equals(r.get("username")) || she.equals(r.get("username")));
	}

	@Test
	public void waitingListShowsWaitingUsersAndOpensAChat() {
		Entertainment_Activity a = open(he);
		sendCode(a, "咖啡" + he);
		Server.waitUntil(() -> waiting(he));
		Entertainment_Activity b = open(she);
		// The relative view opens SearchActivity, the list of waiting users.
		b.findViewById(R.id.relative).performClick();
		Intent it = shadowOf(b).getNextStartedActivity();
		SearchActivity s = Robolectric.buildActivity(SearchActivity.class, it).setup().get();
		XListView list = (XListView) s.findViewById(R.id.list);
		// XListView has header and footer views, so its adapter is a HeaderViewListAdapter; the
		// wrapped one is set once the list arrives.
		Server.waitUntil(() -> list.getAdapter() != null && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() != null);
		Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		View mine = null;
		// Other waiters may be listed too, so the row is picked by his display name.
		for (int i = 0; i < rows.getCount(); i++) {
			View v = rows.getView(i, null, list);
			if (("阿明" + he).equals(((TextView) v.findViewById(R.id.name)).getText().toString())) {
				mine = v;
			}
		}
		assertNotNull(mine);
		// The city view shows his sign "hi", not his city.
		assertEquals("hi", ((TextView) mine.findViewById(R.id.city)).getText().toString());
		mine.findViewById(R.id.jietou).performClick();
		Intent chat = nextChat();
		assertEquals(he, chat.getStringExtra("com.yuntongxun.kitsdk.conversation.target"));
		assertEquals("阿明" + he, chat.getStringExtra("contact_user"));
		a.findViewById(R.id.entertainment_btn_finish).performClick();
		Server.waitUntil(() -> !waiting(he));
	}
}
