/*
 * Exercises the home tab built the way the main tab host builds it: home launches Main, then
 * starts HomeActivity with the intent the host holds for tag 0. setUp sets the local user to 63000
 * and seeds users 63001 to 63025 where they are absent. It also counts how many other users the
 * stub server holds, because the second page depends on that total. With the Choreographer paused,
 * frames advances the main looper in 16 ms steps until a condition holds, and the waits in this
 * class all go through it. The tests cover paging, the holiday picture, balloon placement, the
 * offline cache, two links and the update check with a downloaded apk.
 */
package com.ixrodex.imiu.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.ixrodex.imiu.Main;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.activity.Nearby_GaoDeActivity;
import com.ixrodex.imiu.activity.Nearby_PersonalActivity;
import com.ixrodex.imiu.activity.ProfileTest;
import com.ixrodex.imiu.entertainment.Entertainment_Activity;
import com.ixrodex.imiu.utils.ShareDataLocal;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import stubserver.StubServer;

/** The home tab: balloons of the other users, the cache, the links and the update check. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * Number of user rows other than 63000, counted after seeding; the second page must stop at
	 * this total when it is below 40.
	 */
	private int others;

	@Before
	public void setUp() {
		Server.start();
		// the balloons drift without end: frames run only as the test's clock moves on
		ShadowChoreographer.setPaused(true);
		ShareDataLocal.getInstance(RuntimeEnvironment.getApplication()).setUserInfo("63", "63000", "我", "中文", "guoqi1",
				"", "zh", "", "", "", "zh");
		for (int i = 1; i <= 25; i++) {
			String u = String.valueOf(63000 + i);
			// Users are inserted only when missing, so running setUp again does not add
			// duplicates.
			if (StubServer.first("user", r -> u.equals(r.get("user_username"))) == null) {
				// Even i gives 女 and odd i 男, and the image path repeats the username, for example
				// 63004/63004 when i is 4.
				StubServer.insert("user", "user_username", u, "user_name", "球" + i, "user_sex", i % 2 == 0 ? "女" : "男",
						"user_image", u + "/" + u, "user_sign", "飘" + i, "user_country", "guoqi1");
			}
		}
		others = StubServer.select("user", r -> r.get("user_username") != null && !"63000".equals(r.get("user_username"))).size();
	}

	@After
	public void tearDown() {
		// Emptying both tables keeps a version or holiday row inserted by one test out of the
		// next.
		StubServer.remove("app_version", r -> true);
		StubServer.remove("holiday", r -> true);
	}

	/** Runs frames (16 ms of the test's clock each) until cond holds. */
	static void frames(BooleanSupplier cond) {
		Server.waitUntil(() -> {
			// Each pass moves the looper's clock by 16 ms, so paused frames and delayed posts run,
			// and the condition is checked after every step.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			return cond.getAsBoolean();
		});
	}

	static HomeActivity home() {
		Robolectric.buildActivity(Main.class).setup();
		Intent tab = shadowOf(shadowOf(Main.tabHost).getSpecByTag("0")).getContentAsIntent();
		return Robolectric.buildActivity(HomeActivity.class, tab).setup().get();
	}

	@Test
	public void balloonsShowOtherUsersPageAtTheBottomAndOpenProfiles() {
		ListView list = home().getListView();
		// The first page holds 20 balloons, and its first row is 球25, user 63025.
		frames(() -> list.getAdapter().getCount() == 20);
		assertEquals("球25", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.adapter_item_name)).getText());
		// Selecting the last of the 20 rows loads the next page; the count then reaches 40, or the
		// total of other users when that is smaller.
		list.setSelection(19);
		frames(() -> list.getAdapter().getCount() == Math.min(40, others));

		list.getAdapter().getView(0, null, list).findViewById(R.id.adapter_item_rl).performClick();
		Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Nearby_PersonalActivity.class.getName(), profile.getComponent().getClassName());
		// Row 0 is 球25, so the profile it opens must carry 63025.
		assertEquals("63025", profile.getStringExtra("User_username"));
	}

	@Test
	public void onAHolidayTheHomeTabShowsTheHolidayPicture() {
		StubServer.insert("holiday", "date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
		HomeActivity a = home();
		ImageView bg = (ImageView) a.findViewById(R.id.imageView);
		frames(() -> {
			Drawable d = bg.getDrawable();
			// A cross-fade can wrap the loaded picture in a TransitionDrawable, and in that case
			// its layer 1 is checked instead of the drawable itself.
			return (d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d) instanceof GlideBitmapDrawable;
		});
	}

	@Test
	public void theSecondBalloonSitsAtTheRight() {
		ListView list = home().getListView();
		frames(() -> list.getChildCount() > 1);
		// The child index is the adapter position minus the first visible position, so this picks
		// adapter row 1 even if the list has scrolled.
		View second = list.getChildAt(1 - list.getFirstVisiblePosition()).findViewById(R.id.adapter_item_rl);
		// The second balloon's right edge must sit 80 pixels in from the list's right edge.
		assertEquals(list.getWidth() - 80, second.getRight());
	}

	@Test
	public void withoutNetworkTheCachedPageIsShown() {
		ListView online = home().getListView();
		frames(() -> online.getAdapter().getCount() == 20);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline, so the second home screen must show
		// its 20 rows from what the first one kept, with no wait.
		shadowOf(cm).setActiveNetworkInfo(null);
		ListView offline = home().getListView();
		assertEquals(20, offline.getAdapter().getCount());
	}

	@Test
	public void linksOpenCodeWordMatchingAndNearby() {
		HomeActivity a = home();
		ProfileTest.byText(a.getWindow().getDecorView(), "街头").performClick();
		assertEquals(Entertainment_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		ProfileTest.byText(a.getWindow().getDecorView(), "附近").performClick();
		assertEquals(Nearby_GaoDeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void sameVersionShowsNoDialog() {
		StubServer.insert("app_version", "android_code", "1");
		ListView list = home().getListView();
		frames(() -> list.getAdapter().getCount() == 20);
		// Thirty single frame steps, 480 ms of the test's clock, give the version check time to
		// answer before the test asserts that no dialog appeared.
		for (int i = 0; i < 30; i++) {
			frames(() -> true);
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aNewerVersionIsDownloadedAndAForeignApkRefused() throws Exception {
		byte[] apk = foreignApk();
		StubServer.objects().put("APP/IU.apk", apk);
		StubServer.insert("app_version", "android_code", "2");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The external storage is marked mounted and given block counts so the download finds a
		// card with room.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		HomeActivity a = home();
		frames(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("检测到新的版本，是否现在更新？", shadowOf(offer).getMessage().toString());
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Dialog bar = ShadowDialog.getLatestDialog(); // the download's progress, dismissed when it has arrived
		// The progress dialog closing marks the download's end, and one more frame lets anything
		// posted after it run.
		frames(() -> !bar.isShowing());
		frames(() -> true);

		File dir = new File(Environment.getExternalStorageDirectory(), "Download");
		// The file in the first Download subfolder must match the served bytes, and the next lines
		// require that no activity was started and the screen is not finishing.
		assertArrayEquals(apk, Files.readAllBytes(new File(dir.listFiles()[0], "IMIU.apk").toPath()));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());
	}

	/** An apk of another package, built by aapt as the build builds this app's resources. */
	private static byte[] foreignApk() throws Exception {
		File dir = Files.createTempDirectory("foreign").toFile();
		File manifest = new File(dir, "AndroidManifest.xml");
		// The manifest declares another package name with versionCode 9, so the built apk belongs
		// to a different package than this app.
		Files.writeString(manifest.toPath(), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" "
				+ "package=\"com.example.other\" android:versionCode=\"9\"><application /></manifest>");
		File apk = new File(dir, "other.apk");
		// aapt must be on the path and the framework resources at this fixed path; a non-zero exit
		// code fails the test.
		Process p = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I",
				"/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
		assertEquals(0, p.waitFor());
		return Files.readAllBytes(apk.toPath());
	}
}
