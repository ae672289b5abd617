/*
 * Tests binding a phone number from the personal data screen. BindingActivity is reached by
 * clicking the phone row, then a code is requested for the phone, and the code the server stored
 * is typed back. Each test uses a random phone and a user with no phone, and reads codes from the
 * verify_code table by phone. Refusals are checked after a pause, so that any late request would
 * already have changed the user row being asserted on.
 */
package com.ixrodex.imiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.utils.ShareDataLocal;

import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BindingActivityTest {

	private String phone;
	private Map<String, String> user;
	private BindingActivity activity;
	private Personal_dataActivity data;

	@Before
	public void setUp() {
		Server.start();
		// nextInt(89999999) gives 0 to 89999998, so the eight digits run from 10000000 to
		// 99999998. For example, 12345678 gives 22345678 and the phone 15822345678.
		phone = "158" + (10000000 + new Random().nextInt(89999999));
		// The user number is "4" plus the phone from index 5, e.g. 15822345678 gives 4345678. An
		// empty user_phone means no phone is bound yet.
		user = StubServer.insert("user", "user_username", "4" + phone.substring(5), "password", "pw",
				"user_openname", "绑定", "user_phone", "", "user_language", "zh");
		ShareDataLocal.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(user.get("id"),
				user.get("user_username"), "绑定", "中文", "guoqi1", "", "zh", "", "", "", "zh");
		// started from the phone row of the personal data screen
		data = Robolectric.buildActivity(Personal_dataActivity.class).setup().get();
		data.findViewById(R.id.rl_phone).performClick();
		Intent it = shadowOf(data).getNextStartedActivity();
		assertEquals(BindingActivity.class.getName(), it.getComponent().getClassName());
		activity = Robolectric.buildActivity(BindingActivity.class, it).setup().get();
	}

	private List<Map<String, String>> codes() {
		return StubServer.select("verify_code", r -> phone.equals(r.get("phone")));
	}

	private void type(int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Waits until a code row exists and the countdown is shown, then pauses so the send has fully
	 * finished. The last row is returned because a phone may already have older codes.
	 */
	private String askCode() throws Exception {
		type(R.id.edit_username, phone);
		activity.findViewById(R.id.but_yanzheng).performClick();
		Server.waitUntil(() -> !codes().isEmpty() && activity.findViewById(R.id.tv_sj).getVisibility() == View.VISIBLE);
		Thread.sleep(300);
		Server.waitUntil(() -> true);
		return codes().get(codes().size() - 1).get("code");
	}

	@Test
	public void phoneIsBoundOnTheServerAndLocally() throws Exception {
		type(R.id.edit_yanzheng, askCode());
		activity.findViewById(R.id.tv_next).performClick();
		Server.waitUntil(activity::isFinishing);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		// The row returned by insert is read again, and it shows the server's update as well as
		// the locally stored user.
		assertEquals(phone, user.get("user_phone"));
		assertEquals(phone, ShareDataLocal.getInstance(activity).getUserInfo().user_phone);
	}

	@Test
	public void personalDataShowsTheBoundPhoneWhenBack() throws Exception {
		type(R.id.edit_yanzheng, askCode());
		activity.findViewById(R.id.tv_next).performClick();
		Server.waitUntil(activity::isFinishing);
		// Hands the binding screen's result back to the personal data screen, as returning to it
		// would.
		shadowOf(data).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), null);
		Server.waitUntil(() -> phone.equals(((TextView) data.findViewById(R.id.tv_phone)).getText().toString()));
	}

	@Test
	public void wrongCodeIsRefused() throws Exception {
		String code = askCode();
		// Types a six-digit code that is surely not the real one.
		type(R.id.edit_yanzheng, code.equals("111111") ? "222222" : "111111");
		activity.findViewById(R.id.tv_next).performClick();
		assertEquals("亲，您输入的验证码不正确哟", ShadowToast.getTextOfLatestToast());
		Thread.sleep(300);
		Server.waitUntil(() -> true);
		assertFalse(activity.isFinishing());
		assertEquals("", user.get("user_phone"));
	}

	@Test
	public void codeForOnePhoneDoesNotBindAnother() throws Exception {
		String code = askCode();
		// Keeps the same last eight digits under a different prefix, so only the phone differs
		// from the one the code was sent to.
		type(R.id.edit_username, "159" + phone.substring(3));
		type(R.id.edit_yanzheng, code);
		activity.findViewById(R.id.tv_next).performClick();
		assertEquals("亲，您输入的验证码不正确哟", ShadowToast.getTextOfLatestToast());
		Thread.sleep(300);
		Server.waitUntil(() -> true);
		assertEquals("", user.get("user_phone"));
	}

	@Test
	public void phoneOfAnotherUserGetsNoCode() {
		// Another user already holds this phone, so asking for a code is refused and no code row
		// is made.
		StubServer.insert("user", "user_username", "5" + phone.substring(5), "user_phone", phone);
		type(R.id.edit_username, phone);
		activity.findViewById(R.id.but_yanzheng).performClick();
		Server.waitUntil(() -> "亲，该手机号已被注册呦".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, codes().size());
	}
}
