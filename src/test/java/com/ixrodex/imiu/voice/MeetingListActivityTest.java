/*
 * Opens the voice-meeting list screen with no extras and checks that its adapter is empty. The
 * screen's meeting_empty_tv must be the list's empty view, shown with the no-meetings text.
 */
package com.ixrodex.imiu.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrodex.imiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeetingListActivityTest {

	@Test
	public void pageOpensWithTheEmptyMeetingList() {
		// started as MySelfActivity's tv_yy starts it: no extras
		MeetingListActivity a = Robolectric.buildActivity(MeetingListActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.meeting_lv);
		assertEquals(0, list.getAdapter().getCount());
		TextView empty = (TextView) a.findViewById(R.id.meeting_empty_tv);
		// Same instance, not an equal one, so the list hides and shows exactly this TextView.
		assertSame(empty, list.getEmptyView());
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals("暂无语音会议", empty.getText().toString());
	}
}
