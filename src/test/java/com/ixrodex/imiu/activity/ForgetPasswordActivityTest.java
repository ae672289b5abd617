/*
 * Tests password recovery: a code is requested for a registered phone, the code the server stored
 * is typed back, and NewPasswordActivity sets the new password. Each test uses a random phone and
 * a user row that holds it. The result is checked both in that row and through the server's login
 * check endpoint. Refusals are asserted after a pause, so a late request would already be visible.
 */
package com.ixrodex.imiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

	private String phone;
	private Map<String, String> user;
	private ForgetPasswordActivity activity;

	@Before
	public void setUp() {
		Server.start();
		// "138" plus eight digits from 10000000 to 99999998 gives an eleven-digit phone.
		phone = "138" + (10000000 + new Random().nextInt(89999999));
		// The user number is "3" plus the phone from index 5.
		user = StubServer.insert("user", "user_username", "3" + phone.substring(5), "password", "old123",
				"user_openname", "忘记", "user_phone", phone);
		// started as LoginActivity starts it: no extras
		activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
	}

	/**
	 * Calls the test server directly over HTTP on the loopback address, outside the app, and
	 * returns the body as UTF-8.
	 */
	static String get(String path) throws Exception {
		try (InputStream in = new URL("http://127.0.0.1:" + StubServer.PORT + "/" + path).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private List<Map<String, String>> codes() {
		return StubServer.select("verify_code", r -> phone.equals(r.get("phone")));
	}

	private void type(int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Asks for a code and waits until the server has made it; returns it. */
	private String askCode() {
		type(R.id.edit_username, phone);
		activity.findViewById(R.id.but_yanzheng).performClick();
		// Both a stored code and the shown countdown are required, so the code row read below is
		// the one this request made.
		Server.waitUntil(() -> !codes().isEmpty() && activity.findViewById(R.id.tv_sj).getVisibility() == View.VISIBLE);
		return codes().get(codes().size() - 1).get("code");
	}

	@Test
	public void codeThenNewPasswordReplacesTheOldOne() throws Exception {
		String code = askCode();
		type(R.id.edit_yanzheng, code);
		// the code's answer may still be on its way: click again until the next screen opens
		Server.waitUntil(() -> {
			activity.findViewById(R.id.tv_next).performClick();
			return shadowOf(activity).peekNextStartedActivity() != null;
		});
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewPasswordActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(phone, next.getStringExtra("phone"));

		NewPasswordActivity np = Robolectric.buildActivity(NewPasswordActivity.class, next).setup().get();
		((EditText) np.findViewById(R.id.et_password)).setText("new456");
		((EditText) np.findViewById(R.id.et_password2)).setText("new456");
		np.findViewById(R.id.bt_queren).performClick();
		Server.waitUntil(np::isFinishing);
		assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
		Intent login = shadowOf(np).getNextStartedActivity();
		// The login screen is started through the launcher category with CLEAR_TOP, so the
		// recovery screens above it are cleared.
		assertTrue(login.hasCategory(Intent.CATEGORY_LAUNCHER));
		assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		assertEquals("new456", user.get("password"));
		String iu = user.get("user_username");
		// The login check answers "yes" for the new password and "no" for the old one, so the old
		// password no longer works.
		assertTrue(get("User_Check_Servlet?username=" + iu + "&password=new456").contains("\"message\":\"yes\""));
		assertTrue(get("User_Check_Servlet?username=" + iu + "&password=old123").contains("\"message\":\"no\""));
	}

	@Test
	public void emptyOrMalformedPhoneIsRefusedAndNothingSent() throws Exception {
		int before = StubServer.table("verify_code").size();
		// The button is clicked first with the field empty and then with a seven-digit number.
		// Both are refused before any code is requested.
		activity.findViewById(R.id.but_yanzheng).performClick();
		assertEquals("亲，请输入您的手机号哟", ShadowToast.getTextOfLatestToast());
		type(R.id.edit_username, "1234567");
		activity.findViewById(R.id.but_yanzheng).performClick();
		assertEquals("亲，您输入的手机格式不正确哟", ShadowToast.getTextOfLatestToast());
		Thread.sleep(300);
		Server.waitUntil(() -> true);
		assertEquals(before, StubServer.table("verify_code").size());
		assertEquals(View.GONE, activity.findViewById(R.id.tv_sj).getVisibility());
	}

	@Test
	public void unknownPhoneGetsNoCode() {
		// Builds an eleven-digit phone 1390000 plus 1000 to 9998. Phones from the other tests are
		// "139" or "138" followed by eight digits starting with 1 to 9, so none of them can begin
		// 1390000.
		phone = "1390000" + (1000 + new Random().nextInt(8999));
		type(R.id.edit_username, phone);
		activity.findViewById(R.id.but_yanzheng).performClick();
		Server.waitUntil(() -> "亲，该手机号不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(codes().isEmpty());
	}

	@Test
	public void wrongCodeDoesNotOpenTheNextScreen() throws Exception {
		String code = askCode();
		type(R.id.edit_yanzheng, code.equals("111111") ? "222222" : "111111");
		// The pause lets the code's answer arrive before the click, so the refusal comes from the
		// wrong code and not from a code not yet known.
		Thread.sleep(300);
		Server.waitUntil(() -> true);
		activity.findViewById(R.id.tv_next).performClick();
		assertEquals("亲，您输入的验证码不正确哟", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void codeForOnePhoneDoesNotOpenTheNextScreenForAnother() throws Exception {
		// A second user holds a phone with the same last eight digits. The code sent to the first
		// phone must not open the next screen for this one.
		String other = "139" + phone.substring(3);
		StubServer.insert("user", "user_username", "6" + phone.substring(5), "password", "pw", "user_phone", other);
		String code = askCode();
		Thread.sleep(300);
		Server.waitUntil(() -> true);
		type(R.id.edit_username, other);
		type(R.id.edit_yanzheng, code);
		activity.findViewById(R.id.tv_next).performClick();
		assertEquals("亲，您输入的验证码不正确哟", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void differentNewPasswordsAreRefused() throws Exception {
		// NewPasswordActivity is built directly with only the phone extra, as the code screen
		// passes it.
		Intent it = new Intent().putExtra("phone", phone);
		NewPasswordActivity np = Robolectric.buildActivity(NewPasswordActivity.class, it).setup().get();
		((EditText) np.findViewById(R.id.et_password)).setText("abc123");
		((EditText) np.findViewById(R.id.et_password2)).setText("abc124");
		np.findViewById(R.id.bt_queren).performClick();
		assertEquals("亲，两次输入的密码不一致哟", ShadowToast.getTextOfLatestToast());
		Thread.sleep(300);
		Server.waitUntil(() -> true);
		assertFalse(np.isFinishing());
		// The row's password is unchanged after the refusal.
		assertEquals("old123", user.get("password"));
	}
}
