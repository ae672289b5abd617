/*
 * Tests XListView's pull-to-refresh header and load-more footer with synthetic drags. setUp builds
 * a three-item list with both enabled and a listener that counts onRefresh and onLoadMore calls.
 * drag() sends a down, ten even moves and an up, then idles the main looper so posted work
 * finishes before the counts are read.
 */
package com.ixrodex.imiu.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {
	private XListView listView;
	private int refreshes, loads;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		listView = new XListView(activity);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				refreshes++;
			}

			@Override
			public void onLoadMore() {
				loads++;
			}
		});
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "a", "b", "c" }));
		activity.setContentView(listView);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void drag(float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			// Moves step evenly: drag(100, 500) sends y = 140, 180, up to 500, 10 ms apart.
			listView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50,
					fromY + (toY - fromY) * i / 10, 0));
		}
		listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, toY, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pullDownPastHeaderRefreshesOnce() {
		// A 40 px pull stays short of the refresh threshold; the 400 px pull refreshes exactly
		// once.
		drag(100, 140);
		assertEquals(0, refreshes);
		drag(100, 500);
		assertEquals(1, refreshes);
		assertEquals(0, loads);
	}

	@Test
	public void footerLoadsMoreOnlyWhenEnabled() {
		// Dragging up 300 px past the short list's end triggers one load.
		drag(400, 100);
		assertEquals(1, loads);
		listView.stopLoadMore();
		// With loading disabled, the same drag calls nothing.
		listView.setPullLoadEnable(false);
		drag(400, 100);
		assertEquals(1, loads);
		listView.setPullLoadEnable(true);
		// The last child is the footer; once re-enabled, clicking it loads again.
		listView.getChildAt(listView.getChildCount() - 1).performClick();
		assertEquals(2, loads);
		assertEquals(0, refreshes);
	}
}
