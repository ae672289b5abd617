/*
 * Covers the me tab and the screens reached from it: header and friend-circle feed, likes and
 * comments, posting, paging, settings switches, the version check, the toolbox and the paged
 * life-services list. setUp seeds the logged-in user with Amy as a friend and Ben unconnected. It
 * also empties the serve table, so each test lists only the services it adds. post sends posts
 * through the same servlet the post screens call. open logs in, opens tab 4 and waits until the
 * feed list has an adapter. Checks read list rows through the Tabs helpers, stub server tables,
 * shared preferences and Robolectric's toast and dialog shadows.
 */
package com.ixrodex.imiu.common;

import static com.ixrodex.imiu.common.Tabs.count;
import static com.ixrodex.imiu.common.Tabs.row;
import static com.ixrodex.imiu.common.Tabs.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.activity.Banks_Dialog;
import com.ixrodex.imiu.activity.Comment_Details_Activity;
import com.ixrodex.imiu.activity.FeedbackActivity;
import com.ixrodex.imiu.activity.Friends_CircleActivity;
import com.ixrodex.imiu.activity.Help_Activity;
import com.ixrodex.imiu.activity.ImageSelectActivity;
import com.ixrodex.imiu.activity.LanguageActivity;
import com.ixrodex.imiu.activity.LinkInfoActivity;
import com.ixrodex.imiu.activity.Nearby_PersonalActivity;
import com.ixrodex.imiu.activity.Personal_dataActivity;
import com.ixrodex.imiu.activity.ServImageSelectActivity;
import com.ixrodex.imiu.activity.SetActivity;
import com.ixrodex.imiu.activity.ToolboxActivity;
import com.ixrodex.imiu.activity.TranslationActivity;
import com.ixrodex.imiu.activity.WriteTalk_Activity;
import com.ixrodex.imiu.common.v.ViewFootlist;
import com.ixrodex.imiu.common.v.ViewSofa;
import com.ixrodex.imiu.vo.Comment;
import com.ixrodex.imiu.vo.Model;
import com.yuntongxun.kitsdk.ui.chatting.model.DescriptionRxRow;
import com.yuntongxun.kitsdk.ui.chatting.model.DescriptionTxRow;

import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The me tab: header and friend circle, settings, toolbox, life services. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

	private Map<String, String> me, amy, ben;
	/**
	 * The logged-in user's username, compared with header texts, intent extras and the username
	 * columns of turn and comment rows.
	 */
	private String iu;

	@Before
	public void setUp() {
		Server.start();
		me = Tabs.user("小明");
		amy = Tabs.user("Amy");
		ben = Tabs.user("Ben");
		iu = me.get("user_username");
		Tabs.friends(me, amy);
		List<?> serve = StubServer.table("serve");
		// The list is cleared while holding its own monitor, so code that synchronizes on the same
		// list does not see it half-cleared.
		synchronized (serve) {
			serve.clear();
		}
	}

	/** A post sent as the post screens send it. */
	private static void post(Map<String, String> u, String say, String type) throws Exception {
		// Only the say text is encoded here because the other fields are written already encoded;
		// image a/1.png is what the picture tap later passes on, and type f posts reach the feed
		// while the w post in the first test does not.
		Tabs.call("FriendRing_Insert_Servlet?username=" + u.get("user_username") + "&say=" + URLEncoder.encode(say, "UTF-8")
				+ "&image=a/1.png&voice=%20&voicetime=0&city=%E5%8C%97%E4%BA%AC&position=%20&type=" + type + "&link=%20");
	}

	/** The me tab of the logged-in user, once its feed has come. */
	private MySelf1Activity open() {
		Tabs.main(me);
		MySelf1Activity tab = Tabs.open(4, MySelf1Activity.class);
		// rows stays null until the feed's adapter is set, so open returns only after the first
		// feed load has produced an adapter.
		Server.waitUntil(() -> rows(feed(tab)) != null);
		return tab;
	}

	private static ListView feed(Activity tab) {
		return (ListView) tab.findViewById(R.id.friend_xlistView);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String says(ListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count(list); i++) {
			sb.append(row(list, i, R.id.tvContent)).append('|');
		}
		return sb.toString();
	}

	@Test
	public void headerAndFeedShowMeAndMyFriendsAndEachPartOpensItsScreen() throws Exception {
		post(me, "我的第一条", "f");
		post(amy, "Amy的朋友圈", "f");
		post(ben, "陌生人的", "f");
		post(me, "世界说说", "w");
		// Two f_ctr rows for this user are what the header counter must show as 2.
		StubServer.insert("f_ctr", "username", iu, "type", "f");
		StubServer.insert("f_ctr", "username", iu, "type", "f");
		MySelf1Activity tab = open();

		assertEquals(iu, text(tab, R.id.textView));
		assertEquals("IU:" + iu, text(tab, R.id.iu));
		assertEquals("小明", text(tab, R.id.iu_number));
		assertEquals("上海", text(tab, R.id.address));
		assertEquals("小明的签名", text(tab, R.id.nickName));
		assertEquals("2", text(tab, R.id.tv));
		assertEquals(R.drawable.guoqi3, shadowOf(((ImageView) tab.findViewById(R.id.imageview)).getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, tab.findViewById(R.id.imagevd).getVisibility());
		ListView list = feed(tab);
		// Only the user's and Amy's f posts appear, with Amy's first; Ben is not a friend and the
		// w post is of another type.
		assertEquals("Amy的朋友圈|我的第一条|", says(list));
		assertEquals("Amy", row(list, 0, R.id.name));

		rows(list).getView(0, null, list).findViewById(R.id.image1).performClick();
		assertEquals("a/1.png", Tabs.started(tab, ImageSelectActivity.class).getStringExtra("image"));
		// Each pair is a view id and the activity its tap must start, checked in this order.
		Object[][] taps = { { R.id.relat, Comment_Details_Activity.class }, { R.id.rl_setting, WriteTalk_Activity.class },
				{ R.id.toolbox, ToolboxActivity.class }, { R.id.data, Personal_dataActivity.class },
				{ R.id.rl_shezhi, SetActivity.class }, { R.id.userPhoto, Nearby_PersonalActivity.class } };
		for (Object[] t : taps) {
			tab.findViewById((Integer) t[0]).performClick();
			Tabs.started(tab, (Class<?>) t[1]);
		}
		// A second tap on the photo gives a fresh intent, and its User_username must be the user's
		// own IU.
		tab.findViewById(R.id.userPhoto).performClick();
		assertEquals(iu, shadowOf(tab).getNextStartedActivity().getStringExtra("User_username"));
	}

	@Test
	public void aLikeTogglesAndACommentIsListed() throws Exception {
		post(amy, "第一次", "f");
		MySelf1Activity tab = open();
		ListView list = feed(tab);
		String fid = StubServer.first("post", r -> "第一次".equals(r.get("f_say"))).get("id");

		// The first tap on linearLayout1 must add one turn row for this post and user and show 1;
		// the second tap must remove it and show 0.
		rows(list).getView(0, null, list).findViewById(R.id.linearLayout1).performClick();
		Server.waitUntil(() -> "1".equals(row(list, 0, R.id.tv_dz)));
		assertEquals(1, StubServer.select("turn", r -> fid.equals(r.get("t_fid")) && iu.equals(r.get("t_username"))).size());
		rows(list).getView(0, null, list).findViewById(R.id.linearLayout1).performClick();
		Server.waitUntil(() -> "0".equals(row(list, 0, R.id.tv_dz)));
		assertTrue(StubServer.select("turn", r -> fid.equals(r.get("t_fid"))).isEmpty());

		EditText box = (EditText) rows(list).getView(0, null, list).findViewById(R.id.password);
		// The space and the ampersand check that the comment reaches the comment table and the
		// reply list whole.
		box.setText("真好 & 对");
		box.onEditorAction(EditorInfo.IME_ACTION_SEND);
		Server.waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(iu, StubServer.first("comment", r -> fid.equals(r.get("c_fid"))).get("c_username"));
		ListView replies = (ListView) rows(list).getView(0, null, list).findViewById(R.id.lv_user_comment_replys);
		assertEquals("真好 & 对", ((Comment) replies.getAdapter().getItem(0)).getText());
		assertEquals("小明", row(replies, 0, R.id.name));
	}

	@Test
	public void postsKeepTheirPlaceAndAPostWithoutCommentsTakesOne() throws Exception {
		Tabs.call("FriendRing_Insert_Servlet?username=" + amy.get("user_username") + "&say=s&image=%20&voice=%20&voicetime=0"
				+ "&city=%E4%B8%8A%E6%B5%B7&position=" + URLEncoder.encode("人民广场", "UTF-8") + "&type=f&link=%20");
		// The position field sent to the servlet must come back as the Model's address, here 人民广场.
		assertEquals("人民广场", ((Model) rows(feed(open())).getItem(0)).getAddress());

		// Friends_CircleActivity shows the same single post, and a first comment on a post with no
		// comments must appear in its reply list.
		ListView list = feed(Robolectric.buildActivity(Friends_CircleActivity.class).setup().get());
		Server.waitUntil(() -> count(list) == 1);
		assertEquals("人民广场", ((Model) rows(list).getItem(0)).getAddress());
		EditText box = (EditText) rows(list).getView(0, null, list).findViewById(R.id.password);
		box.setText("第一条评论");
		box.onEditorAction(EditorInfo.IME_ACTION_SEND);
		Server.waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
		ListView replies = (ListView) rows(list).getView(0, null, list).findViewById(R.id.lv_user_comment_replys);
		assertEquals("第一条评论", ((Comment) replies.getAdapter().getItem(0)).getText());
	}

	@Test
	public void aSentPostAppearsOnceTheComposerHasSentIt() throws Exception {
		post(me, "旧的", "f");
		MySelf1Activity tab = open();
		tab.findViewById(R.id.rl_setting).performClick();
		// The tap starts the composer; its send button must finish it, and the tab's own feed must
		// then show the new post above the old one without being reopened.
		WriteTalk_Activity w = Tabs.next(tab, WriteTalk_Activity.class);
		((EditText) w.findViewById(R.id.word_message)).setText("新的一条");
		w.findViewById(R.id.iv_shuanxuan).performClick();
		Server.waitUntil(w::isFinishing);
		Server.waitUntil(() -> "新的一条|旧的|".equals(says(feed(tab))));
	}

	@Test
	public void loadMoreAppendsTheNextPostsOnce() throws Exception {
		// Of 25 posts the first page holds 20 and load more adds exactly the other 5; the set
		// fails on any post shown twice, and with 第5条 at row 20 and 第1条 at row 24 the order runs
		// from 第25条 down to 第1条.
		for (int i = 1; i <= 25; i++) {
			post(amy, "第" + i + "条", "f");
		}
		MySelf1Activity tab = open();
		ListView list = feed(tab);
		assertEquals(20, count(list));
		Tabs.more(list);
		Server.waitUntil(() -> count(list) == 25);
		Set<String> seen = new HashSet<>();
		for (int i = 0; i < 25; i++) {
			assertTrue(seen.add(row(list, i, R.id.tvContent)));
		}
		assertEquals("第5条", row(list, 20, R.id.tvContent));
		assertEquals("第1条", row(list, 24, R.id.tvContent));
	}

	@Test
	public void withoutNetworkTheWheelStopsAndALanguageChangeBeforeAnyFeedIsTaken() {
		Tabs.main(me);
		Tabs.offline(() -> {
			MySelf1Activity tab = Tabs.open(4, MySelf1Activity.class);
			// Offline, the loading wheel must stop; the LANGUAGE broadcast is then run on the main
			// looper and must not throw, although no feed ever arrived.
			Server.waitUntil(() -> !Tabs.spinning(tab));
		});
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("LANGUAGE"));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aUserTheServerDoesNotKnowGetsTheToast() {
		// Without the user's row the feed query fails, which must show the toast and leave the
		// feed with no adapter.
		StubServer.remove("user", r -> iu.equals(r.get("user_username")));
		Tabs.main(me);
		MySelf1Activity tab = Tabs.open(4, MySelf1Activity.class);
		Server.waitUntil(() -> "朋友圈查询失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(rows(feed(tab)));
	}

	private SetActivity settings() {
		return settings(open());
	}

	private static SetActivity settings(MySelf1Activity tab) {
		tab.findViewById(R.id.rl_shezhi).performClick();
		return Tabs.next(tab, SetActivity.class);
	}

	private static String kit(String key) {
		// The ec_kit preferences hold the message switches as strings, and a missing key reads as
		// null.
		return RuntimeEnvironment.getApplication().getSharedPreferences("ec_kit", 0).getString(key, null);
	}

	@Test
	public void theSwitchesAreStoredAndTheRowsOpenTheirScreens() {
		SetActivity set = settings();
		// Sound and vibration each have an open and a close icon: tapping open stores false, and
		// tapping close stores true again.
		set.findViewById(R.id.iv_switch_open_sound).performClick();
		assertEquals("false", kit("SETTINGS_NEW_MSG_SOUND"));
		set.findViewById(R.id.iv_switch_close_sound).performClick();
		assertEquals("true", kit("SETTINGS_NEW_MSG_SOUND"));
		set.findViewById(R.id.iv_switch_open_speaker).performClick();
		assertEquals("false", kit("SETTINGS_NEW_MSG_SHAKE"));
		assertEquals(View.VISIBLE, set.findViewById(R.id.iv_switch_close_speaker).getVisibility());

		assertEquals(View.VISIBLE, set.findViewById(R.id.iv_switch_open_fy).getVisibility());
		set.findViewById(R.id.iv_switch_open_fy).performClick();
		// Tapping the open icon sets the static state of both row types to 2; in the reopened
		// settings the close icon shows, and tapping it sets state 1 with language kor.
		assertEquals(2, DescriptionRxRow.state);
		assertEquals(2, DescriptionTxRow.state);
		// A new SetActivity from a reopened tab must read the stored switch back, not rely on the
		// first screen's views.
		SetActivity again = settings(Tabs.open(4, MySelf1Activity.class));
		assertEquals(View.VISIBLE, again.findViewById(R.id.iv_switch_close_fy).getVisibility());
		again.findViewById(R.id.iv_switch_close_fy).performClick();
		assertEquals(1, DescriptionRxRow.state);
		assertEquals("kor", DescriptionRxRow.language);

		// The first settings screen is used again here; its feedback row starts FeedbackActivity
		// and its ll_black_list row Help_Activity.
		set.findViewById(R.id.my_ll_fankui).performClick();
		Tabs.started(set, FeedbackActivity.class);
		set.findViewById(R.id.ll_black_list).performClick();
		Tabs.started(set, Help_Activity.class);
	}

	@Test
	public void vibrationOffIsShownAgainAndTheFeedTranslationIsKept() {
		settings().findViewById(R.id.iv_switch_open_speaker).performClick();
		SetActivity again = settings(Tabs.open(4, MySelf1Activity.class));
		assertEquals(View.VISIBLE, again.findViewById(R.id.iv_switch_close_speaker).getVisibility());
		// The name key of the test preferences must still be empty after the vibration switch is
		// turned off.
		assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("test", 0).getString("name", ""));
	}

	private static void version(String code) {
		// Removing every row first leaves exactly one app_version row, so the check sees only this
		// code.
		StubServer.remove("app_version", r -> true);
		StubServer.insert("app_version", "android_code", code);
	}

	/** The update dialog, if it is the latest one shown. */
	private static AlertDialog update() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Only a dialog titled 版本更新 counts, so any other alert dialog shown earlier does not pass
		// for the update offer.
		return d != null && "版本更新".equals(String.valueOf(shadowOf(d).getTitle())) ? d : null;
	}

	@Test
	public void theVersionRowSaysWhenTheAppIsUpToDate() {
		// With code 1 on the server the version row must show the up-to-date toast and no update
		// dialog.
		version("1");
		SetActivity set = settings();
		set.findViewById(R.id.l_banbengx).performClick();
		Server.waitUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(update());
	}

	@Test
	public void aNewerVersionIsDownloadedAndAnApkNotSignedAsTheAppIsRefusedAndDeleted() throws Exception {
		version("2");
		// the stand-in's update: this app's resources package, which carries no signature
		Properties config = new Properties();
		// The apk path comes from the android_resource_apk key of test_config.properties on the
		// classpath, and that file's bytes are served as APP/IU.apk.
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
			config.load(in);
		}
		StubServer.objects().put("APP/IU.apk", Files.readAllBytes(Paths.get(config.getProperty("android_resource_apk"))));
		// the device: a mounted card with room
		File sd = Environment.getExternalStorageDirectory();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(sd, 100000, 100000, 100000);
		SetActivity set = settings();
		set.findViewById(R.id.l_banbengx).performClick();
		Server.waitUntil(() -> update() != null);
		update().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The failed check must show the toast, start nothing and delete IMIU.apk, while its one
		// download subfolder remains.
		Server.waitUntil(() -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(set).getNextStartedActivity());
		File[] dirs = new File(sd, "Download").listFiles();
		assertEquals(1, dirs.length);
		assertFalse(new File(dirs[0], "IMIU.apk").exists());
	}

	private ToolboxActivity toolbox() {
		MySelf1Activity tab = open();
		tab.findViewById(R.id.toolbox).performClick();
		return Tabs.next(tab, ToolboxActivity.class);
	}

	@Test
	public void eachToolboxRowOpensItsScreen() {
		ToolboxActivity box = toolbox();
		// Each row id is paired with the activity its tap must start, checked in order.
		Object[][] taps = { { R.id.my_ll_game, ViewSofa.class }, { R.id.my_ll_fv, ViewFootlist.class },
				{ R.id.my_ll_myqianbao, TranslationActivity.class }, { R.id.my_ll_code, Banks_Dialog.class },
				{ R.id.my_ll_fankui, FeedbackActivity.class }, { R.id.my_ll_zw, LanguageActivity.class } };
		for (Object[] t : taps) {
			box.findViewById((Integer) t[0]).performClick();
			Tabs.next(box, (Class<? extends Activity>) t[1]);
		}
	}

	private static void services(int n) {
		for (int i = 1; i <= n; i++) {
			// Each service has two comma-separated images and a link ending in id=, to which the
			// row's id is added; the counts below never include the extra 别处 row.
			StubServer.insert("serve", "f_name", "服务" + i, "f_say", "说明" + i, "f_city", "北京", "f_image",
					"serve/" + i + ".png,serve/x.png", "f_link", "http://app.example:8080/serve?id=");
		}
		StubServer.insert("serve", "f_name", "别处", "f_city", "上海");
	}

	private ViewFootlist lifeServices(ToolboxActivity box) {
		box.findViewById(R.id.my_ll_fv).performClick();
		return Tabs.next(box, ViewFootlist.class);
	}

	private static ListView services(Activity a) {
		return (ListView) a.findViewById(R.id.listView);
	}

	@Test
	public void lifeServicesComeInPagesOfTenAndOpenTheirPictureAndLink() {
		// Twelve services come as a page of 10 and then 2, so row 9 is 说明10 and row 11 is 服务12.
		services(12);
		ViewFootlist life = lifeServices(toolbox());
		ListView list = services(life);
		Server.waitUntil(() -> count(list) == 10);
		assertEquals("服务1", row(list, 0, R.id.serve_name));
		assertEquals("说明10", row(list, 9, R.id.serve_say));
		Tabs.more(list);
		Server.waitUntil(() -> count(list) == 12);
		assertEquals("服务12", row(list, 11, R.id.serve_name));

		rows(list).getView(1, null, list).findViewById(R.id.image_slide_page).performClick();
		// Row 1 passes only the first of its two images, serve/2.png.
		assertEquals("serve/2.png", Tabs.started(life, ServImageSelectActivity.class).getStringExtra("model"));
		rows(list).getView(1, null, list).findViewById(R.id.imageView3).performClick();
		Intent link = Tabs.started(life, LinkInfoActivity.class);
		String id = StubServer.first("serve", r -> "服务2".equals(r.get("f_name"))).get("id");
		// The link is f_link with the service row's own id appended.
		assertEquals("http://app.example:8080/serve?id=" + id, link.getStringExtra("uri"));
		assertEquals("服务2", link.getStringExtra("name"));
	}

	@Test
	public void aLastPageOfOneShowsThePullStartsPagingAgainAndTheCopyHoldsAllShown() {
		// Twenty-one services page as 10, 10 and a last page of 1; offline, a fresh list must show
		// all 21 from what the online screen kept.
		services(21);
		ToolboxActivity box = toolbox();
		ListView list = services(lifeServices(box));
		Server.waitUntil(() -> count(list) == 10);
		Tabs.more(list);
		Server.waitUntil(() -> count(list) == 20);
		Tabs.more(list);
		Server.waitUntil(() -> count(list) == 21);
		Tabs.offline(() -> {
			ListView copy = services(lifeServices(box));
			Server.waitUntil(() -> count(copy) == 21);
		});
		ListAdapter shown = rows(list);
		// A pull replaces the adapter and restarts paging at 10, and load more then continues with
		// 服务11 at position 10.
		Tabs.pull(list);
		Server.waitUntil(() -> rows(list) != shown && count(list) == 10);
		Tabs.more(list);
		Server.waitUntil(() -> count(list) == 20);
		assertEquals("服务11", row(list, 10, R.id.serve_name));
	}

	@Test
	public void withoutNetworkTheMirroredServicesAreShown() {
		services(3);
		ToolboxActivity box = toolbox();
		ListView first = services(lifeServices(box));
		Server.waitUntil(() -> count(first) == 3);
		Tabs.offline(() -> {
			ListView list = services(lifeServices(box));
			Server.waitUntil(() -> count(list) == 3);
			assertEquals("服务3", row(list, 2, R.id.serve_name));
			ListAdapter shown = rows(list);
			Tabs.pull(list);
			// Offline, a pull must still put in a new adapter while keeping the 3 mirrored rows.
			Server.waitUntil(() -> rows(list) != shown);
			assertEquals(3, count(list));
		});
	}

	@Test
	public void aCityWithoutServicesGetsTheToast() {
		// No services are seeded after setUp empties the table, so the query fails and the toast
		// must appear.
		lifeServices(toolbox());
		Server.waitUntil(() -> "服务查询失败".equals(ShadowToast.getTextOfLatestToast()));
	}
}
