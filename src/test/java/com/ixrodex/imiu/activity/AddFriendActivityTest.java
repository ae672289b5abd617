/*
 * Tests the friend search: a number is entered in AddFriendActivity, the InviteIuActivity it
 * starts shows that user, and the add button stores a friend request. Each test makes two fresh
 * user numbers from a static counter, one for the local user and one for the user looked up. Rows
 * from earlier tests in the same JVM therefore never match. The lookup and the add are both
 * answered asynchronously, so text and finishing are waited for before the tables are read.
 */
package com.ixrodex.imiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.utils.ShareDataLocal;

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
public class AddFriendActivityTest {

	/**
	 * Counts up by two per test, e.g. the first test uses 41100 as me and 41101 as other, and the
	 * next uses 41102 and 41103.
	 */
	private static int next = 41100;
	private String me, other;

	@Before
	public void setUp() {
		Server.start();
		me = String.valueOf(next++);
		other = String.valueOf(next++);
		// insert returns the stored row, including the id the server gave it, and that id becomes
		// the local user's id.
		Map<String, String> row = StubServer.insert("user", "user_username", me, "user_name", "小明");
		StubServer.insert("user", "user_username", other, "user_name", "小红", "user_sign", "你好", "user_image", other + "/" + other,
				"user_country", "guoqi1");
		ShareDataLocal.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(row.get("id"), me, "小明", "中文", "guoqi1",
				"", "zh", "", "", "", "zh");
	}

	/** AddFriendActivity (started with no extras) → enter the number → the InviteIuActivity it opens. */
	private InviteIuActivity lookUp(String iu) {
		AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
		((EditText) add.findViewById(R.id.edit_iu)).setText(iu);
		add.findViewById(R.id.but_search).performClick();
		Intent started = shadowOf(add).getNextStartedActivity();
		assertEquals(InviteIuActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(InviteIuActivity.class, started).setup().get();
	}

	private int requests() {
		// Counts only requests from me to other, so rows left by other tests do not affect the
		// count.
		return StubServer.select("friend_request", r -> me.equals(r.get("username")) && other.equals(r.get("friendusername"))).size();
	}

	@Test
	public void theUserIsShownAndTheRequestIsStored() {
		final InviteIuActivity invite = lookUp(other);
		final TextView names = (TextView) invite.findViewById(R.id.names);
		// The name appears only after the lookup answers, so the click below happens once the
		// screen knows the user.
		Server.waitUntil(() -> names.getText().length() > 0);
		assertEquals("小红", names.getText().toString());
		assertEquals("你好", ((TextView) invite.findViewById(R.id.signature)).getText().toString());
		invite.findViewById(R.id.indicator).performClick();
		Server.waitUntil(invite::isFinishing);
		assertEquals("请求已发送", ShadowToast.getTextOfLatestToast());
		assertEquals(1, requests());
	}

	@Test
	public void anAddTappedBeforeTheLookupAnswersStoresNoRequest() throws Exception {
		AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
		((EditText) add.findViewById(R.id.edit_iu)).setText(other);
		add.findViewById(R.id.but_search).performClick();
		// Only create() is run and the add is clicked at once, before the lookup can answer. The
		// pause then lets any request the click sent reach the server before the table is read.
		InviteIuActivity invite = Robolectric.buildActivity(InviteIuActivity.class, shadowOf(add).getNextStartedActivity()).create().get();
		invite.findViewById(R.id.indicator).performClick();
		Thread.sleep(300);
		Server.waitUntil(() -> true);
		// No request may be stored with the literal text "null" as the friend's number.
		assertTrue(StubServer.select("friend_request", r -> "null".equals(r.get("friendusername"))).isEmpty());
	}

	@Test
	public void anUnknownNumberIsReported() {
		final InviteIuActivity invite = lookUp("99999999");
		Server.waitUntil(() -> "没有此用户".equals(ShadowToast.getTextOfLatestToast()));
		// For an unknown number the add button is hidden.
		assertEquals(View.GONE, invite.findViewById(R.id.indicator).getVisibility());
	}

	@Test
	public void alreadyFriendsAreToldSoAndNoRequestIsStored() {
		// The friendship is stored in both directions before the lookup.
		StubServer.insert("friend", "username", me, "friendusername", other, "text", "");
		StubServer.insert("friend", "username", other, "friendusername", me, "text", "");
		final InviteIuActivity invite = lookUp(other);
		Server.waitUntil(() -> ((TextView) invite.findViewById(R.id.names)).getText().length() > 0);
		invite.findViewById(R.id.indicator).performClick();
		Server.waitUntil(invite::isFinishing);
		assertEquals("你们已是好友", ShadowToast.getTextOfLatestToast());
		assertEquals(0, requests());
		// Neither a request nor a notice row is made for an existing friend.
		assertTrue(StubServer.select("notice", r -> other.equals(r.get("username")) && me.equals(r.get("user_username"))).isEmpty());
	}
}
