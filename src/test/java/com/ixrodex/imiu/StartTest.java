/*
 * Drives the app's start path under Robolectric against the local test server: logging in from the
 * launcher screen, registering with an avatar, Main's tabs, logging out and the kick-off
 * broadcast. Each screen is built directly and fed the intent or result that the previous screen
 * produced, read through the shadow's queue of started activities. Server answers arrive
 * asynchronously, so any assertion that depends on one waits with Server.waitUntil first. The user
 * kept by ShareDataLocal is cleared before each test, but StubServer rows outlive a test, so the
 * shared row is inserted only when it is absent.
 */
package com.ixrodex.imiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.ixrodex.imiu.activity.SetActivity;
import com.ixrodex.imiu.activity.UserRegistActivity;
import com.ixrodex.imiu.common.Contacts11Activity;
import com.ixrodex.imiu.common.History1Activity;
import com.ixrodex.imiu.common.HomeActivity;
import com.ixrodex.imiu.common.MySelf1Activity;
import com.ixrodex.imiu.common.WorldActivity;
import com.ixrodex.imiu.utils.ShareDataLocal;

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

/** The start: log in, register, Main's tabs, log out, kicked off. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private Context app;

	/**
	 * Server.start() runs before every test, so it must tolerate a server that is already running.
	 * The user row 20001 is looked up first, so runs of several tests in one JVM keep a single row
	 * for it.
	 */
	@Before
	public void setUp() {
		Server.start();
		app = RuntimeEnvironment.getApplication();
		ShareDataLocal.getInstance(app).clearUserInfo(); // kept in a static between tests
		if (StubServer.first("user", r -> "20001".equals(r.get("user_username"))) == null) {
			StubServer.insert("user", "user_username", "20001", "password", "pw1", "user_openname", "小红", "language_zh",
					"中文", "user_country", "guoqi2", "user_sign", "你好", "user_language", "kor", "user_image",
					"20001/20001", "user_phone", "13800000001", "user_city", "上海");
		}
	}

	/** Starts the launcher as the system does. */
	private LoginActivity launch() {
		// The intent comes from the package manager as the system would give it, with the MAIN
		// action and LAUNCHER category, and not from a hand-made intent.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return (LoginActivity) Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	private static String next(Activity a) {
		// getNextStartedActivity removes the intent it returns from the shadow's queue. Each call
		// therefore reports the next start not yet read, or null when no start is left.
		Intent intent = shadowOf(a).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Only fills the form and clicks. The login request is answered asynchronously, so callers
	 * wait on its effects themselves.
	 */
	private LoginActivity logIn(String username, String password) {
		LoginActivity login = launch();
		type(login, R.id.login_username, username);
		type(login, R.id.login_password, password);
		login.findViewById(R.id.login_button).performClick();
		return login;
	}

	/**
	 * Stores a logged-in user before Main is built, so Main starts as it would after a successful
	 * login. Its user number 20001 matches the row inserted in setUp.
	 */
	private Main main() {
		ShareDataLocal.getInstance(app).setUserInfo("1", "20001", "小红", "中文", "guoqi2", "你好", "ko", "", "", "上海",
				"kor");
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	@Test
	public void rightPasswordStoresTheUserAndOpensMain() {
		LoginActivity login = logIn("20001", "pw1");
		// The activity finishes only once the server's answer has been handled, so waiting for
		// that finish also guarantees the stored user below is set.
		Server.waitUntil(login::isFinishing);
		assertEquals(Main.class.getName(), next(login));
		assertEquals("20001", ShareDataLocal.getInstance(app).getUserInfo().username);
		// The server row holds "kor" as user_language, but the stored user holds "ko", so this
		// pins the conversion that login performs.
		assertEquals("ko", ShareDataLocal.getInstance(app).getUserInfo().user_language);
		// Login also writes "yes" under "name" in the State preferences. The logout test expects
		// "no" there afterwards.
		assertEquals("yes", app.getSharedPreferences("State", 0).getString("name", ""));
		assertEquals("20001", LoginActivity.USERNAME_IMIU);
	}

	@Test
	public void wrongPasswordShowsAToastAndStays() {
		LoginActivity login = logIn("20001", "bad");
		// The rejection arrives with the server's answer, so the test waits for that exact toast
		// text. Nothing is stored and no screen is started.
		Server.waitUntil(() -> "用户名密码不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertNull(next(login));
		assertNull(ShareDataLocal.getInstance(app).getUserInfo());
	}

	@Test
	public void emptyFieldShowsAToastAndSendsNothing() {
		LoginActivity login = logIn("20001", "");
		// No wait is needed: an empty field is caught before any request is sent. So the toast is
		// already shown and no dialog has been opened.
		assertEquals("帐号或密码不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestDialog());
		assertFalse(login.isFinishing());
	}

	@Test
	public void storedUserGoesStraightToMainAndTheFormStartsTheOtherScreens() {
		LoginActivity form = launch();
		// Each click starts one screen, and next() consumes it, so the second assertion sees only
		// the second start.
		form.findViewById(R.id.login_regist).performClick();
		assertEquals(UserRegistActivity.class.getName(), next(form));
		form.findViewById(R.id.login_forget).performClick();
		assertEquals("com.ixrodex.imiu.activity.ForgetPasswordActivity", next(form));

		ShareDataLocal.getInstance(app).setUserInfo("1", "20001", "小红", "中文", "guoqi2", "你好", "ko", "", "", "上海",
				"kor");
		// With a user already stored, the launcher screen finishes during setup and starts Main
		// without showing the form.
		LoginActivity auto = launch();
		assertTrue(auto.isFinishing());
		assertEquals(Main.class.getName(), next(auto));
	}

	@Test
	public void registerCreatesTheUserUploadsTheAvatarAndOpensMain() throws Exception {
		launch();
		UserRegistActivity reg = Robolectric.buildActivity(UserRegistActivity.class).setup().get();
		// avatar from the album, then cropped
		reg.findViewById(R.id.imagev).performClick();
		// Item 1 of the avatar dialog is the album choice, as the PICK intent asserted next shows.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(reg).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The album result makes the screen ask for a crop. The crop's answer carries the cropped
		// image as the "data" bitmap extra, so a 30 by 30 bitmap filled with one colour is handed
		// back.
		shadowOf(reg).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://album/1")));
		Intent crop = shadowOf(reg).getNextStartedActivityForResult().intent;
		Bitmap photo = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xff3366cc);
		shadowOf(reg).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		type(reg, R.id.nickName, "Neo");
		type(reg, R.id.usergxqm, "hi");
		type(reg, R.id.userPassword, "pw9");
		reg.findViewById(R.id.sexRela).performClick();
		// Item 1 of the sex dialog is the one later stored as user_sex "女".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		reg.findViewById(R.id.guojia).performClick();
		Intent country = shadowOf(reg).getNextStartedActivityForResult().intent;
		// The country screen's result is returned with request code 333 and a "guoqi" extra, which
		// ends up as user_country.
		shadowOf(reg).receiveResult(country, 333, new Intent().putExtra("guoqi", "guoqi3"));
		reg.findViewById(R.id.bt_into).performClick();
		Server.waitUntil(reg::isFinishing);

		assertEquals(Main.class.getName(), next(reg));
		// The user number is assigned by the server, so the new row is found by its nickname and
		// the number is read from it.
		Map<String, String> user = StubServer.first("user", r -> "Neo".equals(r.get("user_name")));
		String iu = user.get("user_username");
		assertEquals("女", user.get("user_sex"));
		assertEquals("guoqi3", user.get("user_country"));
		assertEquals(iu, ShareDataLocal.getInstance(app).getUserInfo().username);
		assertEquals(iu, LoginActivity.USERNAME_IMIU);
		// The avatar upload finishes separately from registration, so the test waits for an object
		// stored under the key number/number.
		Server.waitUntil(() -> StubServer.objects().containsKey(iu + "/" + iu));
	}

	@Test
	public void registerWithAnAmpersandInThePasswordLogsInAndOpensMain() {
		launch();
		UserRegistActivity reg = Robolectric.buildActivity(UserRegistActivity.class).setup().get();
		type(reg, R.id.nickName, "Trin");
		// The password holds & and +, which would split or change a form-encoded value if it were
		// not escaped. The server row must hold it unchanged.
		type(reg, R.id.userPassword, "p&w+9");
		reg.findViewById(R.id.bt_into).performClick();
		Server.waitUntil(reg::isFinishing);
		assertEquals(Main.class.getName(), next(reg));
		assertEquals("p&w+9", StubServer.first("user", r -> "Trin".equals(r.get("user_name"))).get("password"));
	}

	/** Robolectric's TabHost keeps each tab's spec but starts no tab: a tab is started from the intent Main gives it. */
	private static <T extends Activity> T open(int i, Class<T> c) {
		// Main's tabs are tagged with their index as a string ("0" to "4"), and each spec's
		// content is an intent naming the tab's activity.
		Intent intent = shadowOf(shadowOf(Main.tabHost).getSpecByTag(i + "")).getContentAsIntent();
		assertEquals(c.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	@Test
	public void mainOpensItsFiveTabsAndATapSwitches() {
		main();
		assertNotNull(Main.db);
		// After Main starts, the push alias is the stored user's number.
		assertEquals("20001", cn.jpush.android.api.JPushInterface.alias);
		open(0, HomeActivity.class);
		open(1, History1Activity.class);
		open(2, WorldActivity.class);
		open(3, Contacts11Activity.class);
		open(4, MySelf1Activity.class);
		// The tabs are visited out of order, 2 then 4 then 0, so each click is shown to select its
		// own tab and not simply the next one.
		for (int i : new int[] { 2, 4, 0 }) {
			shadowOf(shadowOf(Main.tabHost).getSpecByTag(i + "")).getIndicatorAsView()
					.findViewById(R.id.tab_linearlayout).performClick();
			assertEquals(i, Main.tabHost.getCurrentTab());
		}
	}

	@Test
	public void logoutStoresStateNoAndTheNextStartShowsTheForm() {
		main();
		MySelf1Activity me = open(4, MySelf1Activity.class);
		me.findViewById(R.id.rl_shezhi).performClick();
		SetActivity set = Robolectric.buildActivity(SetActivity.class, shadowOf(me).getNextStartedActivity()).setup()
				.get();
		set.findViewById(R.id.btn_logout).performClick();
		// The positive button of the confirm dialog logs out. The main looper is then idled so
		// that work posted by the logout has run before the assertions.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("no", app.getSharedPreferences("State", 0).getString("name", ""));
		assertEquals(LoginActivity.class.getName(), next(set));
		assertTrue(set.isFinishing());
		// Logging out finishes the Myself tab's screen as well as the settings screen, and the
		// next launch shows the login form again.
		assertTrue(me.isFinishing());
		LoginActivity again = launch();
		assertFalse(again.isFinishing());
		assertNotNull(again.findViewById(R.id.login_username));
	}

	@Test
	public void destroyedMainNoLongerShowsTheKickOffDialog() {
		ShareDataLocal.getInstance(app).setUserInfo("1", "20001", "小红", "中文", "guoqi2", "你好", "ko", "", "", "上海",
				"kor");
		// Main is taken through pause, stop and destroy before the broadcast, so its kick-off
		// receiver must be gone by then.
		Robolectric.buildActivity(Main.class).setup().pause().stop().destroy();
		app.sendBroadcast(new Intent("com.yuntongxun.Intent_ACTION_KICK_OFF").putExtra("kickoffText", "帐号在其他设备登录"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void kickOffShowsTheDialogAndConfirmGoesToLogin() {
		Main main = main();
		// The broadcast is delivered on the main looper, so it is idled before the dialog is read.
		app.sendBroadcast(new Intent("com.yuntongxun.Intent_ACTION_KICK_OFF").putExtra("kickoffText", "帐号在其他设备登录"));
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals("帐号在其他设备登录", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(), next(main));
	}

	@Test
	public void aKickOffFromAnotherAppShowsNoDialog() throws Exception {
		main();
		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		other.applicationInfo = new ApplicationInfo();
		other.applicationInfo.packageName = other.packageName;
		// A second package is installed and the same broadcast is sent from its context, which
		// must not show the dialog in Main.
		shadowOf(app.getPackageManager()).installPackage(other);
		app.createPackageContext(other.packageName, 0).sendBroadcast(new Intent("com.yuntongxun.Intent_ACTION_KICK_OFF").putExtra("kickoffText", "帐号在其他设备登录"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
