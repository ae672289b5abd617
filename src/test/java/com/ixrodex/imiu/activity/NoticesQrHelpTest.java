/*
 * Covers Comment_Details_Activity's list of notices from the f_ctr table, Banks_Dialog's QR card,
 * and two help pages. Each setUp logs in under a random username from 700000 to 999998, so the
 * notice tests seed rows owned by that user, which other tests rarely share. The notice tests wait
 * for the adapter, then check paging by twenty, load more, and clearing. The QR test decodes the
 * displayed bitmap with ZXing.
 */
package com.ixrodex.imiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.Comment_Details;

import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Notices on my posts, the QR card and the help pages. */
@RunWith(RobolectricTestRunner.class)
public class NoticesQrHelpTest {

	/**
	 * The logged-in username, which is also the owner of every notice the tests insert.
	 */
	private String iu;

	@Before
	public void setUp() {
		Server.start();
		iu = String.valueOf(700000 + new Random().nextInt(299999));
		ShareDataLocal.getInstance(RuntimeEnvironment.getApplication()).setUserInfo("99", iu, "名片", "中文", "guoqi1",
				"", "zh", "", "", "", "zh");
	}

	/**
	 * Counts notice rows directly in the stub table, independent of any screen.
	 */
	private int notices(String username, String type) {
		return StubServer.select("f_ctr", r -> username.equals(r.get("username")) && type.equals(r.get("type"))).size();
	}

	/**
	 * When the list has header or footer views its adapter is a HeaderViewListAdapter; unwrapping
	 * it makes counts and positions cover only the data rows.
	 */
	private static ListAdapter rows(ListView list) {
		ListAdapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	@Test
	public void noticesAreListedTwentyAtATimeAndCleared() {
		// Inserts 25 type-f notices, oldest first; odd i get 评论 plus i and even i get 点赞, so the
		// newest, i = 25, reads 评论25.
		for (int i = 1; i <= 25; i++) {
			StubServer.insert("f_ctr", "username", iu, "type", "f", "ctr_fid", "5", "ctr_name", "朋友" + i,
					"ctr_time", "2014-10-" + i, "image", " ", "ctr_text", i % 2 == 0 ? "点赞" : "评论" + i,
					"f_image", "p/" + i, "f_country", "guoqi" + (i % 3));
		}
		// A type-w notice for the same user; after clearing, it must still be there, which shows
		// clearing removes only type f.
		StubServer.insert("f_ctr", "username", iu, "type", "w", "ctr_fid", "6", "ctr_name", "别处", "ctr_time", "",
				"image", " ", "ctr_text", "鲜花", "f_image", "", "f_country", "");
		// started as MySelf1Activity's relat row starts it: no extras
		Comment_Details_Activity a = Robolectric.buildActivity(Comment_Details_Activity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.listView);
		Server.waitUntil(() -> rows(list) != null);
		// Only the first page is loaded, 20 of the 25.
		assertEquals(20, rows(list).getCount());
		Comment_Details newest = (Comment_Details) rows(list).getItem(0);
		assertEquals("朋友25", newest.getCtr_name());
		assertEquals("评论25", newest.getCtr_text());
		// populateItems creates the child views; the first data row sits after any header views.
		shadowOf(list).populateItems();
		View row = list.getChildAt(list.getHeaderViewsCount());
		assertEquals("朋友25", ((TextView) row.findViewById(R.id.adapter_name)).getText().toString());

		// iv_qingkong deletes the notices, shows the 已清空 toast and finishes the screen, so the
		// wait is on isFinishing.
		a.findViewById(R.id.iv_qingkong).performClick();
		Server.waitUntil(a::isFinishing);
		assertEquals("已清空", ShadowToast.getTextOfLatestToast());
		assertEquals(0, notices(iu, "f"));
		assertEquals(1, notices(iu, "w"));

		Comment_Details_Activity again = Robolectric.buildActivity(Comment_Details_Activity.class).setup().get();
		ListView list2 = (ListView) again.findViewById(R.id.listView);
		Server.waitUntil(() -> rows(list2) != null);
		// A fresh screen reads the emptied table and shows nothing, even though the type-w row
		// remains.
		assertEquals(0, rows(list2).getCount());
	}

	@Test
	public void loadMoreKeepsTheFirstPage() {
		for (int i = 1; i <= 25; i++) {
			StubServer.insert("f_ctr", "username", iu, "type", "f", "ctr_fid", "5", "ctr_name", "朋友" + i,
					"ctr_time", "", "image", " ", "ctr_text", "评论", "f_image", "", "f_country", "");
		}
		Comment_Details_Activity a = Robolectric.buildActivity(Comment_Details_Activity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.listView);
		Server.waitUntil(() -> rows(list) != null);
		// Clicks the last position of the wrapping adapter, which includes footers, to fetch the
		// next page; the remaining 5 rows append after the first 20, so positions 0 and 24 hold
		// 朋友25 and 朋友1.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		Server.waitUntil(() -> rows(list).getCount() == 25);
		assertEquals("朋友25", ((Comment_Details) rows(list).getItem(0)).getCtr_name());
		assertEquals("朋友1", ((Comment_Details) rows(list).getItem(24)).getCtr_name());
	}

	@Test
	public void qrCardHoldsTheUsername() throws Exception {
		// started as ToolboxActivity's my_ll_code row starts it: no extras
		Activity a = Robolectric.buildActivity(Banks_Dialog.class).setup().get();
		assertEquals("IU:" + iu, ((TextView) a.findViewById(R.id.textv)).getText().toString());
		// Copies the shown bitmap's pixels and decodes them as a QR code; the payload is the bare
		// username, while the label shows it after IU:.
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
		assertEquals(iu, new QRCodeReader().decode(image).getText());
	}

	private void helpPageOpensAndCloses(Class<? extends Activity> page) {
		// started as SetActivity (ll_black_list) and MySelfActivity (tv_n) start them: no extras
		Activity a = Robolectric.buildActivity(page).setup().get();
		// The page's inflated root: child 0 is the back control, whose click must finish the page,
		// and child 1 is the title containing 帮助.
		ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((TextView) root.getChildAt(1)).getText().toString().contains("帮助"));
		root.getChildAt(0).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void helpPagesOpenAndCloseWithBack() {
		helpPageOpensAndCloses(Help_Activity.class);
		helpPageOpensAndCloses(HelpInfoActivity.class);
	}
}
