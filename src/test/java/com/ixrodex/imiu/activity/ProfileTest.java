/*
 * Drives the profile screen, Nearby_PersonalActivity, against StubServer tables. setUp signs in as
 * ME, clears every attent, friend, friend_request and post row that names one of the four 6100x
 * users, makes sure those users exist, and makes ME and FRIEND friends. Each test opens a profile
 * through open and then uses the helpers to click buttons, menu rows and list rows. Because
 * answers arrive asynchronously, the tests wait on toasts, labels or row counts before asserting.
 * Results are checked both on screen and in the stored rows, so each test adds its own posts and
 * follows after setUp.
 */
package com.ixrodex.imiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.yuntongxun.kitsdk.ECDeviceKit;
import com.yuntongxun.kitsdk.ui.ECChattingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The profile screen and what it opens: follows, fans, friend actions, the private circle. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/**
	 * All four numbers fit the pattern in ours, 6100 plus one digit, so cleanup finds every row
	 * these tests leave.
	 */
	static final String ME = "61001", FRIEND = "61002", OTHER = "61003", FAN = "61004";

	@Before
	public void setUp() {
		Server.start();
		ShareDataLocal.getInstance(RuntimeEnvironment.getApplication()).setUserInfo("61", ME, "我", "中文", "guoqi1", "",
				"zh", "", "", "", "zh");
		// Cleaning before each test rather than after also removes rows left behind by an earlier
		// test that failed partway.
		for (String t : new String[] { "attent", "friend", "friend_request", "post" }) {
			StubServer.remove(t, ProfileTest::ours);
		}
		String[][] users = { { ME, "我", "男" }, { FRIEND, "老友", "女" }, { OTHER, "路人", "男" }, { FAN, "粉丝甲", "女" } };
		for (String[] u : users) {
			// Users are inserted only when missing, because the user table is not in the cleanup
			// list and repeated runs would otherwise add duplicates.
			if (StubServer.first("user", r -> u[0].equals(r.get("user_username"))) == null) {
				StubServer.insert("user", "user_username", u[0], "user_name", u[1], "user_sex", u[2], "user_image", u[0] + "/" + u[0],
						"user_sign", "签名" + u[0], "user_country", "guoqi1", "user_date", "1990-01-01", "language_zh", "中文",
						"user_work", "学生", "user_position", "北京市", "user_label", "");
			}
		}
		// Friendship is seeded as two rows, one per direction; the next setUp removes both because
		// each names a 6100x user.
		StubServer.insert("friend", "username", ME, "friendusername", FRIEND, "text", "");
		StubServer.insert("friend", "username", FRIEND, "friendusername", ME, "text", "");
	}

	/** A row naming one of this test's users. */
	static boolean ours(java.util.Map<String, String> r) {
		// String.matches must match the whole value, so 61002 matches while 69999 and 610021 do
		// not.
		return r.values().stream().anyMatch(v -> v != null && v.matches("6100\\d"));
	}

	/** Opens a profile as a feed row does (extras username and User_username) and waits for its header. */
	static Nearby_PersonalActivity open(String iu) {
		// The profile shown is chosen by User_username, as the name and number assertions confirm;
		// username only carries x.
		Nearby_PersonalActivity a = Robolectric.buildActivity(Nearby_PersonalActivity.class,
				new Intent().putExtra("username", "x").putExtra("User_username", iu)).setup().get();
		// The progress bar reaching GONE marks that the profile answer has arrived, so the header
		// fields are filled when open returns.
		Server.waitUntil(() -> a.findViewById(R.id.waitProgressBar).getVisibility() == View.GONE);
		return a;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Pulls up the list: clicks its load-more footer, the adapter's last view. */
	static void loadMore(ListView list) {
		ListAdapter ad = list.getAdapter();
		// The footer is the adapter's last position, so count - 1 reaches it whether or not a
		// header comes first.
		ad.getView(ad.getCount() - 1, null, list).performClick();
	}

	/** Row i as the list shows it on screen (scrolled to and laid out). */
	static View row(ListView list, int i) {
		// Adapter positions are shifted by the header count; with one header, row 0 is adapter
		// position 1.
		list.setSelection(i + list.getHeaderViewsCount());
		// Idling the main looper runs the pending scroll and layout, so the child views exist
		// before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		// getChildAt counts only visible children, so the first visible position is subtracted;
		// adapter position 5 with first visible 3 is child 2.
		return list.getChildAt(i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	static int rows(ListView list) {
		// Counts data rows only, leaving out headers and footers such as the load-more footer.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The view under root that shows text. */
	public static View byText(View root, String text) {
		return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
	}

	/**
	 * Depth-first search in child order that tests root first and returns the first match, or null
	 * if nothing matches.
	 */
	static View find(View root, java.util.function.Predicate<View> p) {
		if (p.test(root)) {
			return root;
		}
		// The instanceof test in the loop condition makes a leaf view end the loop before any cast
		// is made.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View v = find(((ViewGroup) root).getChildAt(i), p);
			if (v != null) {
				return v;
			}
		}
		return null;
	}

	/** Chooses row i of the more-menu popup. */
	static void menu(Activity a, int i) {
		a.findViewById(R.id.gengduo).performClick();
		// The popup is taken from the application's latest popup window, so this must follow the
		// click that opens it.
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lsv_content);
		// Row order picks the action: the tests use 0 to edit the remark, 1 to delete the friend
		// and 2 to unfollow.
		menu.performItemClick(null, i, i);
	}

	static void confirm() {
		// Presses the positive button on the newest dialog, then idles the main looper so its
		// click handler has run before the test goes on.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void profileShowsTheUserAndPagesTheirWorldPosts() {
		// Twenty-one posts make two pages: the first load shows 20, and the second load adds the
		// 21st.
		for (int i = 1; i <= 21; i++) {
			StubServer.insert("post", "f_username", FRIEND, "f_say", "世界" + i, "f_type", "w", "f_time", "2026-01-01");
		}
		// One follower makes the fan count 1, and because FRIEND follows nobody, the follow count
		// is 0.
		StubServer.insert("attent", "username", FAN, "friendusername", FRIEND);
		Nearby_PersonalActivity a = open(FRIEND);
		assertEquals("老友", text(a, R.id.nearby_personal_tv_name));
		assertEquals("签名61002", text(a, R.id.nearby_personal_tv_location));
		assertEquals("IU:61002", text(a, R.id.iu_number));
		assertEquals("1", text(a, R.id.personal_top_tv_fensi));
		assertEquals("0", text(a, R.id.personal_top_tv_guanzhu));
		assertEquals("学生", text(a, R.id.zhiye_id));
		assertEquals(a.getString(R.string.individual_yshy), text(a, R.id.personal_top_btn_addfriend));
		assertEquals(a.getString(R.string.complete_jgz), text(a, R.id.personal_top_btn_intimacy));

		ListView list = (ListView) a.findViewById(R.id.person_listView);
		loadMore(list);
		Server.waitUntil(() -> rows(list) == 20);
		// The last inserted post, 世界21, is the first row, so the list shows posts newest first.
		assertEquals("世界21", ((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
				.findViewById(R.id.adapter_world_focus_y_contentTV)).getText().toString());
		loadMore(list);
		Server.waitUntil(() -> rows(list) == 21);
	}

	@Test
	public void aRepostShowsAndEachPostAvatarOpensTheAuthorsProfile() {
		// The generated id of the inserted row becomes the repost's f_fid, which links the repost
		// to OTHER's original.
		String fid = StubServer.insert("post", "f_username", OTHER, "f_say", "原文", "f_type", "w").get("id");
		StubServer.insert("post", "f_username", FRIEND, "f_say", "转发", "f_type", "w", "f_fid", fid);
		StubServer.insert("post", "f_username", FRIEND, "f_say", "自己的", "f_type", "w");
		Nearby_PersonalActivity a = open(FRIEND);
		ListView list = (ListView) a.findViewById(R.id.person_listView);
		loadMore(list);
		// Only FRIEND's two posts become rows; OTHER's original is shown inside the repost row
		// instead of as a row of its own.
		Server.waitUntil(() -> rows(list) == 2);
		row(list, 0).findViewById(R.id.adapter_world_focus_y_userPhotoIV).performClick();
		assertEquals(FRIEND, shadowOf(a).getNextStartedActivity().getStringExtra("User_username"));
		View repost = row(list, 1);
		assertEquals("原文", ((TextView) repost.findViewById(R.id.yw_contentTV)).getText().toString());
		// Even on a repost, this avatar opens FRIEND, the reposter, not OTHER, the original
		// author.
		repost.findViewById(R.id.adapter_world_focus_z_userPhotoIV).performClick();
		assertEquals(FRIEND, shadowOf(a).getNextStartedActivity().getStringExtra("User_username"));
	}

	@Test
	public void aRoseGoesToTheTappedRow() {
		StubServer.insert("post", "f_username", FRIEND, "f_say", "甲", "f_type", "w");
		StubServer.insert("post", "f_username", FRIEND, "f_say", "乙", "f_type", "w");
		ListView list = (ListView) open(FRIEND).findViewById(R.id.person_listView);
		loadMore(list);
		Server.waitUntil(() -> rows(list) == 2);
		// The first row is held from before the tap so that the count is read from the same view
		// the tap hit.
		View first = row(list, 0);
		first.findViewById(R.id.y_goodClickLL).performClick();
		Server.waitUntil(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", ((TextView) first.findViewById(R.id.adapter_world_focus_y_goodTV)).getText().toString());
		// The second row staying at 0 shows that the like did not land on another row.
		assertEquals("0", ((TextView) row(list, 1).findViewById(R.id.adapter_world_focus_y_goodTV)).getText().toString());
	}

	@Test
	public void longPressOnMyOwnWorldPostDeletesIt() {
		StubServer.insert("post", "f_username", ME, "f_say", "我的", "f_type", "w");
		Nearby_PersonalActivity a = open(ME);
		ListView list = (ListView) a.findViewById(R.id.person_listView);
		loadMore(list);
		Server.waitUntil(() -> rows(list) == 1);
		// A long press opens a confirm dialog, and the post is removed only after the positive
		// button is pressed.
		row(list, 0).performLongClick();
		confirm();
		Server.waitUntil(() -> rows(list) == 0);
		assertNull(StubServer.first("post", r -> ME.equals(r.get("f_username"))));
	}

	@Test
	public void unknownUserShowsTheFailureToast() {
		// 69999 is not among the seeded users, so the profile lookup fails.
		open("69999");
		assertEquals("查询失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void followRaisesTheFanCountAndTheMenuUnfollows() {
		Nearby_PersonalActivity a = open(OTHER);
		a.findViewById(R.id.personal_top_btn_intimacy).performClick();
		Server.waitUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		// Each count is read from a newly opened profile, so the value comes from the server
		// rather than from the screen already open.
		assertEquals("1", text(open(OTHER), R.id.personal_top_tv_fensi));
		assertEquals("1", text(open(ME), R.id.personal_top_tv_guanzhu));

		menu(a, 2);
		// Once the unfollow is done, the button shows the follow label again.
		Server.waitUntil(() -> a.getString(R.string.complete_jgz).equals(text(a, R.id.personal_top_btn_intimacy)));
		assertEquals("0", text(open(OTHER), R.id.personal_top_tv_fensi));
	}

	@Test
	public void friendRequestChatRemarkAndRelationChain() {
		Nearby_PersonalActivity a = open(OTHER);
		a.findViewById(R.id.personal_top_btn_addfriend).performClick();
		Server.waitUntil(() -> "好友请求已经发送".equals(ShadowToast.getTextOfLatestToast()));
		// The key names of the request row are not checked; it is enough that OTHER appears among
		// the values of ME's row.
		assertTrue(StubServer.first("friend_request", r -> ME.equals(r.get("username"))).containsValue(OTHER));

		// The chat kit is initialised as ME before the chat tap, and the target user is read from
		// ECChattingActivity.TARGET.
		ECDeviceKit.init(ME, RuntimeEnvironment.getApplication(), null);
		a.findViewById(R.id.personal_top_btn_chat).performClick();
		Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ECChattingActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(OTHER, chat.getStringExtra(ECChattingActivity.TARGET));

		a.findViewById(R.id.personal_top_tv_userinfo).performClick();
		Intent chain = shadowOf(a).getNextStartedActivity();
		assertEquals(IntimacyActivity.class.getName(), chain.getComponent().getClassName());
		assertEquals(OTHER, chain.getStringExtra("iu"));

		Nearby_PersonalActivity f = open(FRIEND);
		// Row 0 opens a dialog holding an EditText for the remark, and find locates it in the
		// dialog's decor view.
		menu(f, 0);
		((EditText) find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), v -> v instanceof EditText))
				.setText("老朋友");
		confirm();
		Server.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		// The new remark is stored in ME's own friend row.
		assertTrue(StubServer.first("friend", r -> ME.equals(r.get("username"))).containsValue("老朋友"));
	}

	@Test
	public void ownProfileRefusesFriendRequestChatAndChain() {
		Nearby_PersonalActivity a = open(ME);
		a.findViewById(R.id.personal_top_btn_addfriend).performClick();
		assertEquals("不能添加自己为好友哦", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.personal_top_btn_chat).performClick();
		assertEquals("不能与自己聊天哦", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.personal_top_tv_userinfo).performClick();
		assertEquals("不能查询和自己的人脉哦", ShadowToast.getTextOfLatestToast());
		// None of the three refused taps started an activity or stored a friend request.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertNull(StubServer.first("friend_request", r -> ME.equals(r.get("username"))));
	}

	@Test
	public void privateCircleTappedBeforeTheProfileAnswersOpensNothing() {
		Nearby_PersonalActivity a = Robolectric.buildActivity(Nearby_PersonalActivity.class,
				new Intent().putExtra("username", "x").putExtra("User_username", OTHER)).create().get();
		a.simiquan(null); // the 私密圈 header text's onClick; the header is not laid out yet
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void deleteFriendBroadcastsAndEndsTheFriendship() {
		Nearby_PersonalActivity a = open(FRIEND);
		menu(a, 1);
		// Waiting for the activity to finish gives the delete time to complete before the toast,
		// table and broadcast are checked.
		Server.waitUntil(a::isFinishing);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// Both direction rows are gone, because no friend row names any 6100x user.
		assertNull(StubServer.first("friend", ProfileTest::ours));
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "FRIENDD".equals(i.getAction())).findFirst().get();
		// The broadcast action and its extra share the name FRIENDD, and the value sent is 0.
		assertEquals("0", sent.getStringExtra("FRIENDD"));
	}

	@Test
	public void fansAndFollowsListsOpenProfiles() {
		StubServer.insert("attent", "username", FAN, "friendusername", FRIEND);
		StubServer.insert("attent", "username", FRIEND, "friendusername", OTHER);
		// The 粉丝 and 关注 labels sit inside the list's header, and the click goes to each label's
		// parent.
		Nearby_PersonalActivity a = open(FRIEND);
		((View) byText(a.findViewById(R.id.person_listView), "粉丝").getParent()).performClick();
		Intent fans = shadowOf(a).getNextStartedActivity();
		assertEquals(FeiSiActivity.class.getName(), fans.getComponent().getClassName());
		// FAN follows FRIEND, so the fans list shows FAN.
		assertList(Robolectric.buildActivity(FeiSiActivity.class, fans).setup().get(), "粉丝甲", FAN);

		((View) byText(a.findViewById(R.id.person_listView), "关注").getParent()).performClick();
		Intent follows = shadowOf(a).getNextStartedActivity();
		assertEquals(GuanzhuActivity.class.getName(), follows.getComponent().getClassName());
		// FRIEND follows OTHER, so the follows list shows OTHER.
		assertList(Robolectric.buildActivity(GuanzhuActivity.class, follows).setup().get(), "路人", OTHER);
	}

	/** The list shows one row, name; a tap opens that user's profile. */
	private static void assertList(Activity a, String name, String iu) {
		ListView list = (ListView) a.findViewById(R.id.list);
		// The adapter is set only once the list data arrives, so its presence is the signal that
		// the rows can be read.
		Server.waitUntil(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(name, ((TextView) row.findViewById(R.id.name)).getText().toString());
		list.performItemClick(row, 0, 0);
		assertEquals(iu, shadowOf(a).getNextStartedActivity().getStringExtra("User_username"));
	}

	@Test
	public void privateCircleIsForFriendsPagesByTenAndDeletesMyPost() {
		Nearby_PersonalActivity other = open(OTHER);
		// OTHER is not ME's friend, so the private circle is refused with a toast and nothing is
		// started.
		byText(other.findViewById(R.id.person_listView), "私密圈").performClick();
		assertEquals("不是好友不能查看", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(other).getNextStartedActivity());

		Nearby_PersonalActivity friend = open(FRIEND);
		byText(friend.findViewById(R.id.person_listView), "私密圈").performClick();
		// For a friend, the intent carries the profile owner's number as username.
		assertEquals(FRIEND, shadowOf(friend).getNextStartedActivity().getStringExtra("username"));

		for (int i = 1; i <= 12; i++) {
			// Twelve posts of type f give a first page of 10 and a second page of 2.
			StubServer.insert("post", "f_username", ME, "f_say", "圈" + i, "f_type", "f", "f_time", "2026-01-01");
		}
		Nearby_PersonalActivity mine = open(ME);
		byText(mine.findViewById(R.id.person_listView), "私密圈").performClick();
		Intent intent = shadowOf(mine).getNextStartedActivity();
		assertEquals(ME, intent.getStringExtra("username"));
		PrivateActivity p = Robolectric.buildActivity(PrivateActivity.class, intent).setup().get();
		ListView list = (ListView) p.findViewById(R.id.friend_xlistView);
		// The first page is waited for before loadMore, because the footer exists only once the
		// adapter is set.
		Server.waitUntil(() -> list.getAdapter() != null && rows(list) == 10);
		loadMore(list);
		Server.waitUntil(() -> rows(list) == 12);
		// Rows are newest first, so row 11 holds 圈1 and row 0 holds 圈12.
		assertEquals("圈1", ((TextView) row(list, 11).findViewById(R.id.tvContent)).getText().toString());
		View first = row(list, 0);
		assertEquals("圈12", ((TextView) first.findViewById(R.id.tvContent)).getText().toString());
		// The long press targets rl1 inside the row rather than the row view itself.
		first.findViewById(R.id.rl1).performLongClick();
		confirm();
		Server.waitUntil(() -> rows(list) == 11);
		assertNull(StubServer.first("post", r -> "圈12".equals(r.get("f_say"))));
	}
}
