/*
 * Checks the translation screen and TranslateUtils against the translation answers that Server
 * provides. The service returns the target language code in brackets followed by the source text.
 * setUp opens TranslationActivity with no extras. One test sends a Chinese line with the zh button
 * and an English line with the en button, then waits for both bubbles. The other test calls the
 * translation method directly to check that each answer belongs to its own request.
 */
package com.ixrodex.imiu.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.TranslateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TranslationActivityTest {

	private TranslationActivity activity;

	@Before
	public void setUp() {
		Server.start();
		// started as ToolboxActivity starts it: no extras
		activity = Robolectric.buildActivity(TranslationActivity.class).setup().get();
	}

	private View bubble(int i) {
		ListView list = (ListView) activity.findViewById(R.id.listview);
		// Measuring and laying out the list in a 1080x1920 box makes it create its child views, so
		// getChildAt can find the bubbles.
		list.measure(0, 0);
		list.layout(0, 0, 1080, 1920);
		return list.getChildAt(i);
	}

	@Test
	public void sentTextShowsItsTranslationFromTheService() {
		((EditText) activity.findViewById(R.id.et_sendmessage)).setText("你好");
		activity.findViewById(R.id.btn_send_zh).performClick();
		((EditText) activity.findViewById(R.id.et_sendmessage)).setText("good morning");
		activity.findViewById(R.id.btn_send_en).performClick();
		// Both sends are awaited together, and bubble 0 is the first message sent.
		Server.waitUntil(() -> bubble(1) != null
				&& ((TextView) bubble(1).findViewById(R.id.tv_chatcontents)).getText().length() > 0
				&& ((TextView) bubble(0).findViewById(R.id.tv_chatcontents)).getText().length() > 0);
		assertEquals("你好", ((TextView) bubble(0).findViewById(R.id.tv_chatcontent)).getText().toString());
		// The zh button sends the text to be translated into en, so 你好 comes back as [en] 你好.
		assertEquals("[en] 你好", ((TextView) bubble(0).findViewById(R.id.tv_chatcontents)).getText().toString());
		assertEquals("good morning", ((TextView) bubble(1).findViewById(R.id.tv_chatcontent)).getText().toString());
		assertEquals("[zh] good morning", ((TextView) bubble(1).findViewById(R.id.tv_chatcontents)).getText().toString());
	}

	@Test
	public void theReturningTranslationIsThisRequestsOwn() {
		assertEquals("[en] 你好", TranslateUtils.translateByHttpMasterPost4(null, "zh", "en", "你好"));
		assertEquals("[zh] good", TranslateUtils.translateByHttpMasterPost4(null, "en", "zh", "good"));
	}
}
