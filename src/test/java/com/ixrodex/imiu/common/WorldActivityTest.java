/*
 * Robolectric tests of Main's world tab and the screens it opens, run against the stub server's
 * tables. Each test seeds users, follows, posts and comments as rows, logs a user in with
 * Tabs.main, then opens tab 2 or a screen built from the intent the previous screen started. Loads
 * run asynchronously, so every check on list contents or toasts waits through Server.waitUntil
 * before asserting on rows, started intents, toasts or the stored rows. The network is cut either
 * through the ConnectivityManager shadow or through Tabs.offline, which points the proxy port at 1
 * so that connections fail.
 */
package com.ixrodex.imiu.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.activity.ImageSelectActivity;
import com.ixrodex.imiu.activity.IxrodexWorld;
import com.ixrodex.imiu.activity.Link_Activity;
import com.ixrodex.imiu.activity.Nearby_PersonalActivity;
import com.ixrodex.imiu.activity.Remind_Activity;
import com.ixrodex.imiu.activity.W_WriteTalk_Activity;
import com.ixrodex.imiu.activity.WorldComment_Activity;
import com.ixrodex.imiu.activity.WorldText_Actvity;
import com.ixrodex.imiu.utils.Bimp;
import com.ixrodex.imiu.view.XListView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The world tab: follow and hot feeds, the post screen, reminders, new posts, the search. */
@RunWith(RobolectricTestRunner.class)
public class WorldActivityTest {

	/**
	 * Usernames of three users made fresh for each test; Tabs.user skips any username a stored row
	 * already holds, so rows left by earlier tests never match them.
	 */
	private String me, amy, ben;

	@Before
	public void setUp() {
		Server.start();
		// Only the post table is emptied; follows, comments and users from earlier tests stay,
		// which is why each test works with new usernames.
		StubServer.remove("post", r -> true); // the hot feed and the search show every world post
		me = Tabs.user("小王").get("user_username");
		amy = Tabs.user("Amy").get("user_username");
		ben = Tabs.user("Ben").get("user_username");
	}

	/**
	 * The follower's follow feed then includes the followed user's posts, as the follow-feed tests
	 * expect.
	 */
	private static void follow(String follower, String followed) {
		StubServer.insert("attent", "username", follower, "friendusername", followed);
	}

	/** A world post, stored as FriendRing_Insert_Servlet stores it; more: further columns. */
	private static String post(String author, String say, String... more) {
		// Type "w" makes it a world post; a single space in f_image or f_link means none. Every
		// post gets the same f_time, so the tests expect feeds to order posts by insertion, with
		// the last inserted shown first.
		List<String> kv = new ArrayList<String>(Arrays.asList("f_username", author, "f_say", say, "f_type", "w",
				"f_image", " ", "f_link", " ", "f_time", "2026-01-01 10:00:00"));
		// The extra pairs come after the defaults, and the tests rely on a later pair winning,
		// e.g. f_link "example.org" replacing " ".
		kv.addAll(Arrays.asList(more));
		// The id is what the screens pass on as the "id" extra.
		return StubServer.insert("post", kv.toArray(new String[0])).get("id");
	}

	/** Main's world tab, u logged in. */
	private static WorldActivity world(String u) {
		// Tabs.main needs the whole stored row for the login fields; index 2 is the world tab, and
		// Tabs.open checks that its intent names WorldActivity.
		Tabs.main(Tabs.stored(u));
		return Tabs.open(2, WorldActivity.class);
	}

	/** The list of the world tab's page i (0 follow, 1 hot). */
	private static XListView page(WorldActivity w, int i) {
		// Both pages use the same list id, so the lookup is scoped to the page's own child view.
		return (XListView) w.viewpager.getChildAt(i).findViewById(R.id.listView);
	}

	private static <T extends Activity> T start(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/**
	 * Index i counts data rows only, since Tabs.rows unwraps the header adapter; a null
	 * convertView builds a fresh row.
	 */
	private static View row(XListView list, int i) {
		return Tabs.rows(list).getView(i, null, list);
	}

	/**
	 * The last position of the full adapter is the "more" footer, the same view Tabs.more clicks.
	 */
	private static View footer(XListView list) {
		return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/**
	 * Null until a toast has shown, so the waits compare with the literal first.
	 */
	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void aTabTapOrASwipeSwitchesPageAndHighlightAndPenAndBellOpenTheirScreens() {
		WorldActivity w = world(me);
		LinearLayout tabs = (LinearLayout) w.findViewById(R.id.ll_quan);
		// Child 1 is the hot tab and child 0 the follow tab.
		tabs.getChildAt(1).performClick();
		assertEquals(1, w.viewpager.getCurrentItem());
		assertTrue(tabs.getChildAt(1).isSelected() && !tabs.getChildAt(0).isSelected());
		// Only the pager's page-change listener can move the highlight here, since no tab is
		// clicked.
		w.viewpager.setCurrentItem(0); // as a swipe ends
		assertTrue(tabs.getChildAt(0).isSelected() && !tabs.getChildAt(1).isSelected());
		assertEquals(View.VISIBLE, tabs.getChildAt(0).findViewById(R.id.quan_tab_bg_select).getVisibility());
		w.findViewById(R.id.image).performClick();
		Tabs.started(w, W_WriteTalk_Activity.class);
		w.findViewById(R.id.lingdang).performClick();
		Tabs.started(w, Remind_Activity.class);
	}

	@Test
	public void followFeedListsTheFollowedUsersPostsNewestFirstWithRepostsAndPages() {
		follow(me, amy);
		String quoted = post(ben, "原文");
		post(ben, "没关注的人");
		// Amy gets 20 plain posts and then one repost, 21 in all; only A19 has a link, which the
		// link icon below checks. Ben's two posts are unfollowed and must not appear.
		for (int i = 0; i < 20; i++) {
			post(amy, "A" + i, "f_link", i == 19 ? "example.org" : " ");
		}
		post(amy, "转发", "f_fid", quoted);
		WorldActivity w = world(me);
		XListView list = page(w, 0);
		// One page holds 20 rows: the repost (inserted last) comes first, then A19 down to A1.
		Server.waitUntil(() -> Tabs.count(list) == 20);
		View repost = row(list, 0);
		assertEquals("转发", text(repost, R.id.adapter_world_focus_z_contentTV));
		assertEquals("原文", text(repost, R.id.yw_contentTV));
		// The repost shows its original's text and opens the original's id, not its own.
		repost.findViewById(R.id.yuanwenchakan).performClick();
		assertEquals(quoted, Tabs.started(w, WorldText_Actvity.class).getStringExtra("id"));
		View plain = row(list, 1);
		assertEquals("A19", text(plain, R.id.adapter_world_focus_y_contentTV));
		plain.performClick();
		String id = Tabs.started(w, WorldText_Actvity.class).getStringExtra("id");
		assertEquals("A19", StubServer.first("post", r -> r.get("id").equals(id)).get("f_say"));
		plain.findViewById(R.id.adapter_world_focus_y_userPhotoIV).performClick();
		assertEquals(amy, Tabs.started(w, Nearby_PersonalActivity.class).getStringExtra("User_username"));
		plain.findViewById(R.id.adapter_world_focus_y_linkIV).performClick();
		assertEquals("example.org", Tabs.started(w, Link_Activity.class).getStringExtra("url"));

		// The second page holds only A0, so the list grows from 20 to 21.
		Tabs.more(list);
		Server.waitUntil(() -> Tabs.count(list) == 21);
		assertEquals("A0", text(row(list, 20), R.id.adapter_world_focus_y_contentTV));
		post(amy, "刚发的");
		// A pull reloads from the first page, so the count drops back to 20 with the new post on
		// top, A1 and A0 now beyond the page.
		Tabs.pull(list);
		Server.waitUntil(() -> Tabs.count(list) == 20 && text(row(list, 0), R.id.adapter_world_focus_y_contentTV).equals("刚发的"));
	}

	@Test
	public void aPostForwardedFromTheOldWorldScreenKeepsItsTextWhole() {
		post(amy, "猫&狗");
		Tabs.main(Tabs.stored(me));
		IxrodexWorld old = start(IxrodexWorld.class, new Intent());
		XListView feed = (XListView) old.findViewById(R.id.listView);
		Server.waitUntil(() -> Tabs.count(feed) == 1);
		row(feed, 0).findViewById(R.id.adapter_talk_forward).performClick();
		// The forward tap opens a popup; its btn_take_photo button confirms the forward.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_photo).performClick();
		Server.waitUntil(() -> "转发成功！！".equals(toast()));
		assertEquals("猫&狗", StubServer.first("post", r -> me.equals(r.get("f_username"))).get("f_say"));
	}

	@Test
	public void aRoseOnAFollowedPostIsCountedAndASecondVoteIsRefused() {
		follow(me, amy);
		String id = post(amy, "投票");
		XListView list = page(world(me), 0);
		Server.waitUntil(() -> Tabs.count(list) == 1);
		row(list, 0).findViewById(R.id.y_goodClickLL).performClick();
		// The row is read again inside the wait, since the list reloads after the vote.
		Server.waitUntil(() -> Tabs.count(list) == 1 && text(row(list, 0), R.id.adapter_world_focus_y_goodTV).equals("1"));
		assertEquals(1, StubServer.select("good", r -> r.get("g_fid").equals(id) && r.get("g_username").equals(me)).size());
		// A bad vote after a rose on the same post is refused by the server, so bad stays "0" and
		// the post keeps one good row.
		row(list, 0).findViewById(R.id.y_badClickLL).performClick();
		Server.waitUntil(() -> "以点过了，不能重复点击".equals(toast()));
		assertEquals("0", text(row(list, 0), R.id.adapter_world_focus_y_badTV));
		assertEquals(1, StubServer.select("good", r -> r.get("g_fid").equals(id)).size());
	}

	@Test
	public void withoutNetworkTheFollowFeedShowsTheKeptCopy() {
		follow(me, amy);
		post(amy, "在线时");
		XListView online = page(world(me), 0);
		Server.waitUntil(() -> Tabs.count(online) == 1);
		// With the posts gone from the server, any row shown below can only come from the kept
		// copy.
		StubServer.remove("post", r -> true);
		Context app = RuntimeEnvironment.getApplication();
		// A null active network is how the app is told there is no network, without touching the
		// proxy.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		XListView offline = page(Tabs.open(2, WorldActivity.class), 0);
		assertEquals(1, Tabs.count(offline));
		assertEquals("在线时", text(row(offline, 0), R.id.adapter_world_focus_y_contentTV));
		// The pull leaves the kept row in place; the footer tap is refused with the network toast.
		Tabs.pull(offline);
		assertEquals(1, Tabs.count(offline));
		Tabs.more(offline);
		assertEquals("请检查当前网络状态..", toast());
	}

	@Test
	public void hotFeedListsWorldPostsByClicksPagesToTheEndAndARowTapCountsAClick() {
		// Clicks run from 0 to 20, alternating authors, so the hot feed sorts 热20 first and 热0
		// last, on the second page.
		for (int i = 0; i < 21; i++) {
			post(i % 2 == 0 ? amy : ben, "热" + i, "f_count", String.valueOf(i));
		}
		WorldActivity w = world(me);
		XListView list = page(w, 1);
		Server.waitUntil(() -> Tabs.count(list) == 20);
		assertEquals("热20", text(row(list, 0), R.id.chat_content));
		assertEquals("/ 20", text(row(list, 0), R.id.hot));
		Tabs.more(list);
		Server.waitUntil(() -> Tabs.count(list) == 21);
		assertEquals("热0", text(row(list, 20), R.id.chat_content));
		Tabs.more(list);
		// A third load finds nothing, shows "加载完成" and hides the footer content.
		Server.waitUntil(() -> "加载完成".equals(toast()));
		assertEquals(View.GONE, footer(list).findViewById(R.id.xlistview_footer_content).getVisibility());

		// Position 2 counts the list's header at 0, so it is data row 1, 热19.
		list.performItemClick(row(list, 1), 2, 2);
		String id = Tabs.started(w, WorldText_Actvity.class).getStringExtra("id");
		Map<String, String> post = StubServer.first("post", r -> r.get("id").equals(id));
		assertEquals("热19", post.get("f_say"));
		// Opening the post screen counts a click: 热19's f_count goes from 19 to 20.
		start(WorldText_Actvity.class, new Intent().putExtra("id", id));
		Server.waitUntil(() -> "20".equals(post.get("f_count")));
	}

	@Test
	public void whenTheHotRequestFailsTheKeptPageIsShownAndARowOpensItsPost() {
		String id = post(amy, "存下的");
		XListView online = page(world(me), 1);
		Server.waitUntil(() -> Tabs.count(online) == 1);
		// Requests fail inside this block; the reopened tab must still show the page kept from the
		// earlier load.
		Tabs.offline(() -> {
			WorldActivity w = Tabs.open(2, WorldActivity.class);
			XListView kept = page(w, 1);
			Server.waitUntil(() -> Tabs.count(kept) == 1);
			assertEquals("存下的", text(row(kept, 0), R.id.chat_content));
			// Position 1 is the first data row after the header.
			kept.performItemClick(row(kept, 0), 1, 1);
			assertEquals(id, Tabs.started(w, WorldText_Actvity.class).getStringExtra("id"));
		});
	}

	@Test
	public void afterPagingAFailedPullDownOnTheHotFeedShowsTheRowsItHadShown() {
		for (int i = 0; i < 21; i++) {
			post(amy, "热" + i, "f_count", String.valueOf(i));
		}
		XListView list = page(world(me), 1);
		Server.waitUntil(() -> Tabs.count(list) == 20);
		// After paging, 21 rows are shown: 热20 down to 热0.
		Tabs.more(list);
		Server.waitUntil(() -> Tabs.count(list) == 21);
		ListAdapter shown = Tabs.rows(list);
		Tabs.offline(() -> {
			Tabs.pull(list);
			// The count stays 21 either way, so a new adapter object is the sign that the failed
			// pull has finished.
			Server.waitUntil(() -> Tabs.rows(list) != shown);
		});
		// The failed pull restores all 21 rows shown before, not just the first page.
		assertEquals(21, Tabs.count(list));
		assertEquals("热20", text(row(list, 0), R.id.chat_content));
	}

	@Test
	public void aTabThatFailsToLoadOnTheOldWorldScreenStopsTheWheelAndShowsTheList() {
		post(amy, "p");
		Tabs.main(Tabs.stored(me));
		IxrodexWorld old = start(IxrodexWorld.class, new Intent());
		XListView feed = (XListView) old.findViewById(R.id.listView);
		Server.waitUntil(() -> Tabs.count(feed) == 1);
		Tabs.offline(() -> {
			old.findViewById(R.id.btn_hot).performClick();
			// Tabs.spinning reads ProgressWheel's private spinning field by reflection.
			Server.waitUntil(() -> !Tabs.spinning(old));
		});
		assertEquals(View.VISIBLE, feed.getVisibility());
	}

	@Test
	public void loadMoreAfterAPullDownOnTheOldWorldScreenAppendsTheNextTwenty() {
		// 45 posts make pages of 20, 20 and 5.
		for (int i = 0; i < 45; i++) {
			post(amy, "p" + i);
		}
		Tabs.main(Tabs.stored(me));
		XListView feed = (XListView) start(IxrodexWorld.class, new Intent()).findViewById(R.id.listView);
		Server.waitUntil(() -> Tabs.count(feed) == 20);
		Tabs.more(feed);
		Server.waitUntil(() -> Tabs.count(feed) == 40);
		// The pull resets the list to its first 20.
		Tabs.pull(feed);
		Server.waitUntil(() -> Tabs.count(feed) == 20);
		Tabs.more(feed);
		// If load-more carried on from the old offset of 40, it would append the last 5 and stop
		// at 25; the test waits for at least 25 and then requires 40, the next twenty after the
		// reset.
		Server.waitUntil(() -> Tabs.count(feed) >= 25);
		assertEquals(40, Tabs.count(feed));
	}

	@Test
	public void anUnknownUsersHotQueryIsRefusedWithTheToast() {
		// My stored row with only the username changed; Tabs.main writes it to local login state,
		// and no server row is made for it.
		Map<String, String> stranger = new HashMap<String, String>(Tabs.stored(me));
		stranger.put("user_username", "49999");
		Tabs.main(stranger);
		Tabs.open(2, WorldActivity.class);
		Server.waitUntil(() -> "世界圈查询失败".equals(toast()));
	}

	@Test
	public void postScreenTakesVotesOnThePostAndItsCommentsAndAComposedCommentIsListed() {
		// Two images and a link on the post, one comment by Ben on it.
		String id = post(amy, "帖子", "f_image", "40002/p1,40002/p2", "f_link", "example.org");
		StubServer.insert("comment", "c_fid", id, "c_username", ben, "c_text", "第一", "c_image", " ", "c_time", "2026-01-01");
		Tabs.main(Tabs.stored(me));
		WorldText_Actvity t = start(WorldText_Actvity.class, new Intent().putExtra("id", id)); // as the feeds open it
		XListView list = (XListView) t.findViewById(R.id.worldtext_xlistView);
		Server.waitUntil(() -> Tabs.count(list) == 1);
		// Position 0 of the full adapter is the pull header and position 1 the post's own header
		// view, so row(list, 0) below is the first comment.
		View top = list.getAdapter().getView(1, null, list);
		assertEquals("帖子", text(top, R.id.tv_content));
		assertEquals("Amy", text(top, R.id.name));
		top.findViewById(R.id.image1).performClick();
		assertEquals("40002/p1,40002/p2", Tabs.started(t, ImageSelectActivity.class).getStringExtra("image"));
		top.findViewById(R.id.imagelianjie).performClick();
		assertEquals("example.org", Tabs.started(t, Link_Activity.class).getStringExtra("url"));
		top.findViewById(R.id.iv_xianhua).performClick();
		Server.waitUntil(() -> text(top, R.id.tv_xianhua).equals("1"));
		// Once the rose is counted, a bad vote on the same post is refused and tv_shi stays "0".
		top.findViewById(R.id.iv_shi).performClick();
		Server.waitUntil(() -> "以点过了，不能重复点击".equals(toast()));
		assertEquals("0", text(top, R.id.tv_shi));
		assertEquals("第一", text(row(list, 0), R.id.tv_content));
		row(list, 0).findViewById(R.id.avatar).performClick();
		assertEquals(ben, Tabs.started(t, Nearby_PersonalActivity.class).getStringExtra("User_username"));
		row(list, 0).findViewById(R.id.iv_xianhua).performClick();
		Server.waitUntil(() -> text(row(list, 0), R.id.tv_xianhua).equals("1"));

		top.findViewById(R.id.iv_pl).performClick();
		// The comment pen closes the post screen before starting the composer.
		assertTrue(t.isFinishing());
		WorldComment_Activity c = start(WorldComment_Activity.class, Tabs.started(t, WorldComment_Activity.class));
		// Spaces and an ampersand check that the comment is stored whole.
		type(c, R.id.etComment, "说得对 & 好");
		c.findViewById(R.id.btnSendComment).performClick();
		Server.waitUntil(c::isFinishing);
		// Sending closes the composer and starts the post screen again; it then lists the old
		// comment first and the new one second.
		WorldText_Actvity back = start(WorldText_Actvity.class, Tabs.started(c, WorldText_Actvity.class));
		XListView again = (XListView) back.findViewById(R.id.worldtext_xlistView);
		Server.waitUntil(() -> Tabs.count(again) == 2);
		assertEquals("说得对 & 好", text(row(again, 1), R.id.tv_content));
		// The rose on the first comment was stored, since the reloaded screen shows it.
		assertEquals("1", text(row(again, 0), R.id.tv_xianhua));
	}

	@Test
	public void anEmptyCommentIsRefusedWithTheComposersToastAndNothingSent() throws Exception {
		String id = post(amy, "帖子");
		// An empty name extra, as when no comment is being replied to.
		WorldComment_Activity c = start(WorldComment_Activity.class, new Intent().putExtra("id", id).putExtra("name", ""));
		c.findViewById(R.id.btnSendComment).performClick();
		// The pause leaves time for a request, were one sent, before the check that no comment row
		// reached the table.
		Thread.sleep(300);
		Server.waitUntil(() -> true);
		assertEquals("评论内容不能为空", toast());
		assertFalse(c.isFinishing());
		assertTrue(StubServer.select("comment", r -> r.get("c_fid").equals(id)).isEmpty());
	}

	@Test
	public void remindersListVotesAndCommentsOnMyPostsOpenThePostAndClear() throws Exception {
		String id = post(me, "我的");
		// Tabs.call sends the votes and comments as Amy and Ben would, straight to the servlets,
		// so the reminder rows are made on the server side.
		Tabs.call("Good_Insert_Servlet?g_fid=" + id + "&g_username=" + amy + "&g_type=f&g_is=g");
		// The Chinese text is URL-encoded; c_image is a single space, meaning no image.
		Tabs.call("F_Comment_Insert_Servlet?c_fid=" + id + "&c_username=" + ben + "&c_text=" + URLEncoder.encode("好", "UTF-8")
				+ "&c_image=%20");
		WorldActivity w = world(me);
		w.findViewById(R.id.lingdang).performClick();
		Remind_Activity r = start(Remind_Activity.class, Tabs.started(w, Remind_Activity.class));
		XListView list = (XListView) r.findViewById(R.id.listView);
		// Newest first: Ben's comment is row 0 and Amy's rose row 1, which shows the flower icon.
		Server.waitUntil(() -> Tabs.count(list) == 2);
		assertEquals("Ben", text(row(list, 0), R.id.adapter_name));
		assertEquals("好", text(row(list, 0), R.id.adapter_text));
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_xianhua).getVisibility());
		list.performItemClick(row(list, 0), 1, 1);
		assertEquals(id, Tabs.started(r, WorldText_Actvity.class).getStringExtra("id"));

		r.findViewById(R.id.iv_qingk).performClick();
		Server.waitUntil(r::isFinishing);
		assertEquals("已清空", toast());
		// The clear removes every f_ctr row of mine, the rows the reminders are read from.
		assertTrue(StubServer.select("f_ctr", n -> me.equals(n.get("username"))).isEmpty());
		Remind_Activity empty = start(Remind_Activity.class, new Intent());
		// With nothing left, the reopened screen shows its empty notice tv.
		Server.waitUntil(() -> empty.findViewById(R.id.tv).getVisibility() == View.VISIBLE);
	}

	@Test
	public void remindersLoadMoreAppendsTheNextPageAndAnEmptyPageKeepsTheRows() throws Exception {
		String id = post(me, "我的");
		// 22 comments give a first page of 20 and a second of 2.
		for (int i = 0; i < 22; i++) {
			Tabs.call("F_Comment_Insert_Servlet?c_fid=" + id + "&c_username=" + ben + "&c_text=c" + i + "&c_image=%20");
		}
		WorldActivity w = world(me);
		w.findViewById(R.id.lingdang).performClick();
		XListView list = (XListView) Tabs.next(w, Remind_Activity.class).findViewById(R.id.listView);
		Server.waitUntil(() -> Tabs.count(list) == 20);
		Tabs.more(list);
		Server.waitUntil(() -> Tabs.count(list) == 22);
		// Newest first across both pages: c21 on top, c0 last.
		assertEquals("c21", text(row(list, 0), R.id.adapter_text));
		assertEquals("c0", text(row(list, 21), R.id.adapter_text));
		// The third load is empty: it toasts "加载完成" and leaves all 22 rows and the list showing.
		Tabs.more(list);
		Server.waitUntil(() -> "加载完成".equals(toast()));
		assertEquals(22, Tabs.count(list));
		assertEquals(View.VISIBLE, list.getVisibility());
	}

	@Test
	public void aReusedRowShowsOnlyWhatItsOwnItemHas() throws Exception {
		follow(me, amy);
		post(amy, "无图");
		post(amy, "有图", "f_image", "40002/p1");
		String q = post(ben, "原文");
		post(amy, "转无", "f_fid", q);
		post(amy, "转有", "f_fid", q, "f_image", "40002/p1");
		String id = post(me, "我的");
		Tabs.call("Good_Insert_Servlet?g_fid=" + id + "&g_username=" + amy + "&g_type=f&g_is=g");
		Tabs.call("F_Comment_Insert_Servlet?c_fid=" + id + "&c_username=" + ben + "&c_text=c&c_image=%20");
		XListView feed = page(world(me), 0);
		// Four rows, newest first: 转有, 转无, 有图, 无图; my own post is not in my follow feed.
		Server.waitUntil(() -> Tabs.count(feed) == 4);
		// 无图 is drawn into 有图's reused view, so the old image grid must be dropped.
		View plain = Tabs.rows(feed).getView(3, row(feed, 2), feed);
		assertNull(((GridView) plain.findViewById(R.id.adapter_world_focus_y_imgListGV)).getAdapter());
		// Likewise 转无 is drawn into 转有's view.
		View repost = Tabs.rows(feed).getView(1, row(feed, 0), feed);
		assertNull(((GridView) repost.findViewById(R.id.adapter_world_focus_z_imgListGV)).getAdapter());
		XListView list = (XListView) start(Remind_Activity.class, new Intent()).findViewById(R.id.listView);
		Server.waitUntil(() -> Tabs.count(list) == 2);
		// The rose reminder reuses the comment's view and must clear the comment text.
		View rose = Tabs.rows(list).getView(1, row(list, 0), list);
		assertEquals("", text(rose, R.id.adapter_text));
		// The comment reuses the rose's view and must hide the flower icon.
		View comment = Tabs.rows(list).getView(0, rose, list);
		assertEquals(View.GONE, comment.findViewById(R.id.iv_xianhua).getVisibility());
	}

	@Test
	public void aReusedRepostRowDropsTheOldOriginalsPicture() {
		follow(me, amy);
		post(amy, "转无图", "f_fid", post(ben, "原文无图"));
		post(amy, "转有图", "f_fid", post(ben, "原文有图", "f_image", "40002/p1"));
		XListView feed = page(world(me), 0);
		Server.waitUntil(() -> Tabs.count(feed) == 2);
		View withPic = row(feed, 0);
		// Row 0 is 转有图, whose original has a picture.
		assertTrue(((android.widget.ImageView) withPic.findViewById(R.id.yw_infoIV)).getDrawable() != null);
		// Row 1's original has no picture, so the reused view must lose the old drawable.
		View reused = Tabs.rows(feed).getView(1, withPic, feed);
		assertEquals("原文无图", text(reused, R.id.yw_contentTV));
		assertNull(((android.widget.ImageView) reused.findViewById(R.id.yw_infoIV)).getDrawable());
	}

	@Test
	public void aNewWorldPostReloadsTheOpenFollowFeedAndReachesTheHotFeedAndMyFollowers() {
		follow(me, amy);
		follow(ben, me);
		post(amy, "旧的");
		WorldActivity w = world(me);
		XListView focus = page(w, 0);
		Server.waitUntil(() -> Tabs.count(focus) == 1);
		post(amy, "新的"); // from Amy's phone meanwhile
		// Bimp's fields are static; clearing them keeps pictures chosen in other tests out of this
		// post.
		Bimp.tempSelectBitmap.clear();
		Bimp.max = 0;
		w.findViewById(R.id.image).performClick();
		W_WriteTalk_Activity write = start(W_WriteTalk_Activity.class, Tabs.started(w, W_WriteTalk_Activity.class));
		type(write, R.id.word_message, "我的世界");
		write.findViewById(R.id.iv_shuanxuan).performClick();
		Server.waitUntil(write::isFinishing);
		// The follow feed now holds Amy's two posts; 我的世界 is mine and not in my own follow feed.
		Server.waitUntil(() -> Tabs.count(focus) == 2); // the composer's broadcast reloaded it

		WorldActivity follower = world(ben);
		// Ben follows only me, so his follow feed has just my post; his hot feed has every world
		// post: 旧的, 新的 and 我的世界, mine on top.
		Server.waitUntil(() -> Tabs.count(page(follower, 0)) == 1 && Tabs.count(page(follower, 1)) == 3);
		assertEquals("我的世界", text(row(page(follower, 0), 0), R.id.adapter_world_focus_y_contentTV));
		assertEquals("我的世界", text(row(page(follower, 1), 0), R.id.chat_content));
	}

	@Test
	public void aSecondSearchListsOnlyItsOwnMatches() {
		post(amy, "春天的花");
		post(ben, "花开了");
		Tabs.main(Tabs.stored(me));
		SearchActivity s = start(SearchActivity.class, new Intent());
		XListView list = (XListView) s.findViewById(R.id.listView);
		type(s, R.id.et_sousuo, "花");
		s.findViewById(R.id.sousuo).performClick();
		Server.waitUntil(() -> Tabs.count(list) == 2);
		type(s, R.id.et_sousuo, "开");
		s.findViewById(R.id.sousuo).performClick();
		// The second search replaces the first result: only 花开了 contains 开.
		Server.waitUntil(() -> Tabs.count(list) == 1);
		assertEquals("花开了", text(row(list, 0), R.id.adapter_talk_content));
	}

	@Test
	public void searchFromTheOldWorldScreenListsTheMatchesAndANoMatchGivesTheToast() {
		post(amy, "春天的花");
		post(ben, "花开了");
		post(ben, "下雨");
		Tabs.main(Tabs.stored(me));
		IxrodexWorld old = start(IxrodexWorld.class, new Intent());
		XListView feed = (XListView) old.findViewById(R.id.listView);
		// The screen first shows every world post, all three.
		Server.waitUntil(() -> Tabs.count(feed) == 3);
		follow(me, ben);
		old.findViewById(R.id.btn_hot).performClick(); // the follow tab
		Server.waitUntil(() -> Tabs.count(feed) == 2);
		old.findViewById(R.id.btn_found).performClick(); // the hot tab
		Server.waitUntil(() -> Tabs.count(feed) == 3);
		old.findViewById(R.id.world_search_id).performClick();
		SearchActivity s = start(SearchActivity.class, Tabs.started(old, SearchActivity.class));
		XListView list = (XListView) s.findViewById(R.id.listView);
		type(s, R.id.et_sousuo, "花");
		s.findViewById(R.id.sousuo).performClick();
		// Both posts contain 花; 花开了 was inserted later and is listed first.
		Server.waitUntil(() -> Tabs.count(list) == 2);
		assertEquals("花开了", text(row(list, 0), R.id.adapter_talk_content));
		type(s, R.id.et_sousuo, "雪");
		s.findViewById(R.id.sousuo).performClick();
		// No post contains 雪, which gives the failure toast.
		Server.waitUntil(() -> "查询失败".equals(toast()));
	}
}
