/*
 * Drives the friend and world post composers through Robolectric the way a user would: typing
 * text, reaching the album through the picture dialog, tapping grid cells, returning and sending.
 * Each test then checks the rows and uploaded objects StubServer holds. setUp starts the server,
 * stores a logged-in user and empties the static Bimp selection, which outlives each test's
 * activities. It also writes three single-colour PNGs into DCIM and registers Media under the
 * MediaStore authority, so album queries return those paths. A receiver records each broadcast as
 * its action followed by its UPADTE extra, which shows which feeds were told.
 */
package com.ixrodex.imiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.photo.Album_F_Activity;
import com.ixrodex.imiu.photo.GalleryActivity;
import com.ixrodex.imiu.utils.Bimp;
import com.ixrodex.imiu.utils.CompressionImageUtil;
import com.ixrodex.imiu.utils.ImageItem;
import com.ixrodex.imiu.utils.ShareDataLocal;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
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
public class WriteTalkActivityTest {

	/** The device's picture store, as MediaStore answers it. */
	public static class Media extends ContentProvider {
		/**
		 * Static, so the provider instance Robolectric creates and the tests read one list; setUp
		 * refills it before each test.
		 */
		static final List<String> paths = new ArrayList<>();

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Only the _data column exists, and every query answers one row per stored path in
			// list order, whatever its uri, selection or sort order.
			MatrixCursor c = new MatrixCursor(new String[] { "_data" });
			for (String p : paths) {
				c.addRow(new Object[] { p });
			}
			return c;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Each broadcast seen, as action plus UPADTE extra; an intent without that extra adds the text
	 * null, as in WWRITEnull.
	 */
	private final List<String> received = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		Server.start();
		Context app = RuntimeEnvironment.getApplication();
		// Username 10007 is what the friend post test later expects in f_username and at the start
		// of every image key.
		ShareDataLocal.getInstance(app).setUserInfo("7", "10007", "小明", "中文", "guoqi1", "", "zh", "", "", "", "zh");
		// The selection and its counter are static, so leftovers from an earlier test would show
		// up as pictures already picked.
		Bimp.tempSelectBitmap.clear();
		Bimp.max = 0;
		Media.paths.clear();
		Media.paths.add(picture("a", 0xffff0000));
		Media.paths.add(picture("b", 0xff00ff00));
		Media.paths.add(picture("c", 0xff0000ff));
		// Created after the three files exist, so the first album query already sees all of them.
		Robolectric.buildContentProvider(Media.class).create("media");
		BroadcastReceiver r = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				received.add(intent.getAction() + intent.getStringExtra("UPADTE"));
			}
		};
		IntentFilter f = new IntentFilter("UPADTE");
		f.addAction("WWRITE");
		f.addAction("SEND_SUCCESS");
		app.registerReceiver(r, f);
	}

	/**
	 * Writes a 40 by 30 PNG filled with one ARGB colour into external storage's DCIM folder and
	 * returns its absolute path; mkdirs does nothing when the folder is already there.
	 */
	private static String picture(String name, int color) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
		dir.mkdirs();
		File file = new File(dir, name + ".png");
		Bitmap bm = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bm.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getAbsolutePath();
	}

	private static <T extends Activity> T start(Class<T> c, Intent intent) {
		// setup carries the activity from creation to resumed, so its views and click handlers are
		// live on return.
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	private static Intent next(Activity a) {
		// Takes the next intent the activity started off Robolectric's queue, so a second call
		// sees the one after it; nothing started fails the test here.
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertNotNull(intent);
		return intent;
	}

	/** Opens the album from the composer's picture button, as the user does. */
	private static Album_F_Activity openAlbum(WriteTalk_Activity w) {
		w.findViewById(R.id.imageView2).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Item 0 of the dialog the picture button shows leads to the album, and the composer
		// finishes instead of waiting for a result.
		shadowOf(dialog).clickOnItem(0);
		assertTrue(w.isFinishing());
		Intent intent = next(w);
		assertEquals(Album_F_Activity.class.getName(), intent.getComponent().getClassName());
		// The album starts from the composer's own intent, so any extras it set travel along.
		return start(Album_F_Activity.class, intent);
	}

	private static void pick(Album_F_Activity album, int position) {
		GridView grid = (GridView) album.findViewById(R.id.myGrid);
		// A click needs a view, so the adapter builds a fresh one for the position, and the
		// position doubles as the row id.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static List<Map<String, String>> posts(String say) {
		// Matches f_say exactly, so a text altered on the way, even by one character, finds no
		// row.
		return StubServer.select("post", r -> say.equals(r.get("f_say")));
	}

	@Test
	public void friendPostWithTwoPicturesAndALinkIsStoredAndThePicturesUploaded() {
		// started as MySelf1Activity starts it
		WriteTalk_Activity first = start(WriteTalk_Activity.class, new Intent().putExtra("name", ""));
		// In a query string an & ends a parameter and a # starts a fragment, so finding this exact
		// text stored shows it was sent encoded.
		String say = "今天 & 明天 #1";
		type(first, R.id.word_message, say);
		Album_F_Activity album = openAlbum(first);
		pick(album, 0);
		// Two different cells, hence two different files and two distinct upload keys later.
		pick(album, 2);
		album.findViewById(R.id.ok_button).performClick();
		Intent back = next(album);
		assertEquals(WriteTalk_Activity.class.getName(), back.getComponent().getClassName());
		WriteTalk_Activity w = start(WriteTalk_Activity.class, back);
		// Text typed before the album trip is still there after the composer is rebuilt from the
		// album's intent.
		assertEquals(say, ((EditText) w.findViewById(R.id.word_message)).getText().toString());
		// Bimp.max reaches 2 only once the composer has handled both picks, which does not happen
		// during setup, hence the wait before sending.
		Server.waitUntil(() -> Bimp.max == 2);

		w.findViewById(R.id.iv_lianjie).performClick();
		String link = "http://example.org/a?b=1&c=2";
		type(w, R.id.et_lianjie, link);
		w.findViewById(R.id.iv_shuanxuan).performClick();
		// The composer finishes after sending, so its finishing marks the point where the post row
		// can be read.
		Server.waitUntil(w::isFinishing);

		// Exactly one row, so the post was not sent twice.
		assertEquals(1, posts(say).size());
		Map<String, String> post = posts(say).get(0);
		assertEquals("10007", post.get("f_username"));
		assertEquals("f", post.get("f_type"));
		assertEquals(link, post.get("f_link"));
		assertEquals("北京市", post.get("f_city"));
		String[] keys = post.get("f_image").split(",");
		assertEquals(2, keys.length);
		assertFalse(keys[0].equals(keys[1]));
		for (String key : keys) {
			// Each key is the username, a slash, then a name that starts with the username and m.
			assertTrue(key, key.startsWith("10007/10007m"));
			// Uploads can land after the post row, so each key is waited for on its own.
			Server.waitUntil(() -> StubServer.objects().containsKey(key));
			assertTrue(StubServer.objects().get(key).length > 0);
		}
		// The friend composer broadcasts UPADTE with the extra 0.
		assertTrue(received.contains("UPADTE0"));
		// The selection is emptied after sending, so the next composer opens without pictures.
		assertEquals(0, Bimp.tempSelectBitmap.size());
	}

	@Test
	public void aCompressedPictureThatCannotBeWrittenGivesNoPath() throws Exception {
		File notAFolder = new File(Environment.getExternalStorageDirectory(), "notAFolder");
		notAFolder.createNewFile();
		// A plain file sits where the output's parent folder would be, so notAFolder/a can't be
		// written and perUploadPic must return null rather than a path.
		assertNull(CompressionImageUtil.perUploadPic(Media.paths.get(0), notAFolder.getPath() + "/a"));
	}

	@Test
	public void emptyPostIsRefusedAndNothingSent() throws Exception {
		WriteTalk_Activity w = start(WriteTalk_Activity.class, new Intent().putExtra("name", ""));
		// Counted first so the assertion holds whatever rows earlier tests left behind.
		int before = StubServer.table("post").size();
		w.findViewById(R.id.iv_shuanxuan).performClick();
		// A refused post gives nothing to wait for, so a fixed pause lets any request that was
		// sent arrive before the table is counted.
		Thread.sleep(300);
		Server.waitUntil(() -> true);
		// The toast names the refusal: the content may not be empty.
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(w.isFinishing());
		assertEquals(before, StubServer.table("post").size());
	}

	@Test
	public void worldPostIsStoredAsTypeWAndTheFeedsAreTold() {
		// started as WorldActivity and ViewFound1 start it: no extras
		W_WriteTalk_Activity first = start(W_WriteTalk_Activity.class, new Intent());
		String say = "世界你好";
		type(first, R.id.word_message, say);
		// the album comes back to the world composer
		Album_F_Activity album = openAlbum(first);
		pick(album, 1);
		album.findViewById(R.id.ok_button).performClick();
		Intent back = next(album);
		assertEquals(W_WriteTalk_Activity.class.getName(), back.getComponent().getClassName());
		W_WriteTalk_Activity w = start(W_WriteTalk_Activity.class, back);
		w.findViewById(R.id.iv_shuanxuan).performClick();
		Server.waitUntil(w::isFinishing);

		assertEquals(1, posts(say).size());
		// World posts are stored with type w, friend posts with f.
		assertEquals("w", posts(say).get(0).get("f_type"));
		String key = posts(say).get(0).get("f_image").split(",")[0];
		Server.waitUntil(() -> StubServer.objects().containsKey(key));
		// The world composer announces WWRITE and SEND_SUCCESS, neither carrying the extra, and
		// never sends the friend refresh UPADTE0.
		assertTrue(received.contains("WWRITEnull"));
		assertTrue(received.contains("SEND_SUCCESSnull"));
		assertFalse(received.contains("UPADTE0"));
		// It also reports RESULT_OK to whichever screen started it for a result.
		assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
	}

	@Test
	public void deletingAPictureInTheGalleryTakesItOutOfTheSelection() {
		// Puts pictures a and b straight into the selection, as if picked earlier, before the
		// composer starts.
		for (int i = 0; i < 2; i++) {
			ImageItem item = new ImageItem();
			item.setImagePath(Media.paths.get(i));
			Bimp.tempSelectBitmap.add(item);
		}
		WriteTalk_Activity w = start(WriteTalk_Activity.class, new Intent().putExtra("name", ""));
		Server.waitUntil(() -> Bimp.max == 2);
		GridView grid = (GridView) w.findViewById(R.id.noScrollgridview);
		// Tapping the second thumbnail opens the gallery on it.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		Intent intent = next(w);
		assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
		GalleryActivity g = start(GalleryActivity.class, intent);

		// The gallery is showing index 1, so deleting removes picture b, leaving a alone and the
		// counter down to 1.
		g.findViewById(R.id.gallery_del).performClick();
		assertEquals(1, Bimp.tempSelectBitmap.size());
		assertEquals(Media.paths.get(0), Bimp.tempSelectBitmap.get(0).imagePath);
		assertEquals(1, Bimp.max);
		// Sending from the gallery goes back to the composer and closes the gallery.
		g.findViewById(R.id.send_button).performClick();
		assertEquals(WriteTalk_Activity.class.getName(), next(g).getComponent().getClassName());
		assertTrue(g.isFinishing());
	}

	@Test
	public void aDeletedRecordingIsNotPosted() {
		WriteTalk_Activity w = start(WriteTalk_Activity.class, new Intent().putExtra("name", ""));
		// imageView4 brings up the voice controls that hold bt_yuyin.
		w.findViewById(R.id.imageView4).performClick();
		long t = SystemClock.uptimeMillis();
		// A press of two seconds, down at t and up at t plus 2000 ms, makes a recording, which
		// shangchu then deletes.
		w.findViewById(R.id.bt_yuyin).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		w.findViewById(R.id.bt_yuyin).dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 5, 5, 0));
		w.findViewById(R.id.shangchu).performClick();
		type(w, R.id.word_message, "没有录音");
		w.findViewById(R.id.iv_shuanxuan).performClick();
		Server.waitUntil(w::isFinishing);
		// With the recording gone, f_voice holds a single space rather than a file reference.
		assertEquals(" ", posts("没有录音").get(0).get("f_voice"));
	}
}
