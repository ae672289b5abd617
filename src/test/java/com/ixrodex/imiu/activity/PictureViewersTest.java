/*
 * Checks the picture viewers against two stored PNGs that setUp seeds under the keys 10007/p1 and
 * 10007/p2, which each test then passes in its extras. Each test opens a viewer activity, waits
 * until a loaded bitmap has replaced the placeholder, and then checks that a tap finishes the
 * activity. The grid adapter test instead checks that a tap starts the full-picture activity with
 * a URL built from the key, and that this intent alone loads the picture. setUp must run before
 * any viewer is built so the keys exist when the viewers fetch them.
 */
package com.ixrodex.imiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.focus.ImageViewActivity;
import com.ixrodex.imiu.focus.adapter.MyGridViewAdapter;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PictureViewersTest {

	@Before
	public void setUp() {
		Server.start();
		// Two solid colours make p1 and p2 distinct images, and the keys match the ones each test
		// puts into its extras.
		StubServer.objects().put("10007/p1", png(0xffff0000));
		StubServer.objects().put("10007/p2", png(0xff0000ff));
	}

	/**
	 * Encodes a 30x20 bitmap filled with one ARGB colour as PNG bytes; the quality value 100 has
	 * no effect because PNG is lossless.
	 */
	private static byte[] png(int color) {
		Bitmap bm = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		bm.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** Waits until the image view shows the picture loaded from the storage host, not the placeholder. */
	private static void waitForPicture(ImageView v) {
		Server.waitUntil(() -> {
			Drawable d = v.getDrawable();
			// With a crossfade, the loaded image sits as layer 1 of a TransitionDrawable, so it is
			// unwrapped before the type check.
			if (d instanceof TransitionDrawable) {
				d = ((TransitionDrawable) d).getDrawable(1);
			}
			// Only a GlideBitmapDrawable ends the wait, so a placeholder or any other drawable
			// keeps it polling.
			return d instanceof GlideBitmapDrawable;
		});
	}

	@Test
	public void aPostsPicturesArePagedFromStorage() {
		// started as FriendsAdapter and WorldText_Actvity start it
		Activity a = Robolectric.buildActivity(ImageSelectActivity.class,
				new Intent().putExtra("image", "10007/p1,10007/p2,")).setup().get();
		ViewPager pager = (ViewPager) a.findViewById(R.id.image_slide_page);
		// The trailing comma in the extra still gives two pages, so the empty text after the last
		// comma does not become a page.
		assertEquals(2, pager.getAdapter().getCount());
		// The pager's first child is taken as the page for p1, the first key in the extra.
		ImageView first = (ImageView) pager.getChildAt(0);
		waitForPicture(first);
		((View) pager.getParent()).performClick();
		// Tapping the pager's parent, not the image itself, is what closes this viewer.
		assertTrue(a.isFinishing());
	}

	@Test
	public void onePictureIsShownAndATapCloses() {
		// This viewer takes a single key with no trailing comma.
		Activity a = Robolectric.buildActivity(ImageActivity.class, new Intent().putExtra("image", "10007/p2")).setup().get();
		ImageView image = (ImageView) a.findViewById(R.id.image);
		waitForPicture(image);
		image.performClick();
		assertTrue(a.isFinishing());

		// as adapter/WorldBaseAdapter starts it: the post's first picture
		Activity b = Robolectric.buildActivity(AImageSelectActivity.class, new Intent().putExtra("model", "10007/p1"))
				.setup().get();
		// AImageSelectActivity reads its key from the model extra rather than from image.
		waitForPicture((ImageView) b.findViewById(R.id.imageView1));
		b.findViewById(R.id.imageView1).performClick();
		assertTrue(b.isFinishing());
	}

	@Test
	public void aGridTapOpensTheFullPicture() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout parent = new LinearLayout(host);
		MyGridViewAdapter adapter = new MyGridViewAdapter("10007/p1,10007/p2,", Arrays.asList("10007/p1", "10007/p2"), host);
		// Position 1 is p2, and the row view is built directly with a bare LinearLayout as parent,
		// so no list or layout pass is needed.
		adapter.getView(1, null, parent).performClick();
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(ImageViewActivity.class.getName(), intent.getComponent().getClassName());
		// The started intent carries a full URL, the storage host followed by the key, not the
		// bare key.
		assertEquals("http://media-bucket.example/10007/p2", intent.getStringExtra("url"));
		// Building a new activity from the captured intent checks that the url extra alone is
		// enough to load the picture.
		Activity v = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
		waitForPicture((ImageView) v.findViewById(R.id.iv_photo));
	}
}
