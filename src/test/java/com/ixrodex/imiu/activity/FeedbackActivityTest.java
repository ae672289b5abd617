/*
 * Tests the feedback screen, started with no extras. The entered text is sent to the server and
 * stored as an opinion row, under the stored user's number or under noname when the checkbox is
 * checked. Rows are found by their exact text. The empty case compares the table's size before and
 * after, after a pause long enough for any request to have arrived.
 */
package com.ixrodex.imiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.utils.ShareDataLocal;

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

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

	private FeedbackActivity activity;

	@Before
	public void setUp() {
		Server.start();
		// The stored user's number 10007 is what a named opinion must carry.
		ShareDataLocal.getInstance(RuntimeEnvironment.getApplication()).setUserInfo("7", "10007", "小明", "中文", "guoqi1",
				"", "zh", "", "", "", "zh");
		// started as SetActivity and ToolboxActivity start it: no extras
		activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
	}

	private List<Map<String, String>> opinions(String text) {
		return StubServer.select("opinion", r -> text.equals(r.get("text")));
	}

	private void submit(String text) {
		((EditText) activity.findViewById(R.id.edit)).setText(text);
		activity.findViewById(R.id.but).performClick();
	}

	@Test
	public void feedbackIsStoredUnderTheUserAndTheScreenCloses() {
		// The text holds & and #, which would cut short an unescaped query or form value. The
		// stored row must hold the full text.
		String text = "很好用 & fast #1";
		submit(text);
		Server.waitUntil(activity::isFinishing);
		assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, opinions(text).size());
		assertEquals("10007", opinions(text).get(0).get("username"));
	}

	@Test
	public void anonymousFeedbackIsStoredUnderNoname() {
		((CheckBox) activity.findViewById(R.id.xieyi)).setChecked(true);
		// With the checkbox checked, the row's username is "noname" and not the user's number.
		submit("匿名意见");
		Server.waitUntil(activity::isFinishing);
		assertEquals("noname", opinions("匿名意见").get(0).get("username"));
	}

	@Test
	public void emptyFeedbackIsRefusedAndNothingSent() throws Exception {
		// The table's full size is counted because an empty text selects no row of its own.
		int before = StubServer.table("opinion").size();
		submit("");
		Thread.sleep(300);
		Server.waitUntil(() -> true);
		assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertEquals(before, StubServer.table("opinion").size());
	}
}
