/*
 * Checks that IntimacyActivity shows the friend chain between the logged-in user 51001 and the
 * user passed in extra "iu". setUp logs in and seeds users and friendships, and the tests wait
 * either for the galleryLinearLayout strip to fill or for the failure toast.
 */
package com.ixrodex.imiu.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.utils.ShareDataLocal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IntimacyActivityTest {

	@Before
	public void setUp() {
		Server.start();
		ShareDataLocal.getInstance(RuntimeEnvironment.getApplication()).setUserInfo("7", "51001", "甲", "中文", "guoqi1",
				"", "zh", "", "", "", "zh");
		// Seeding runs only while 51001 is absent, so repeated setUp calls against the same stub
		// server never duplicate users or friend rows.
		if (StubServer.select("user", r -> "51001".equals(r.get("user_username"))).isEmpty()) {
			for (String u : new String[] { "51001", "51002", "51003", "51004", "51009" }) {
				StubServer.insert("user", "user_username", u, "user_name", "用户" + u, "user_image", u + "/" + u);
			}
			// 51001 - 51002 - 51003, and 51001 - 51004 - 51002 (a longer way); 51009 knows nobody
			friends("51001", "51002");
			friends("51002", "51003");
			friends("51001", "51004");
			friends("51004", "51002");
		}
	}

	/**
	 * Each friendship is stored in both directions, so a path can be followed from either end.
	 */
	private static void friends(String a, String b) {
		StubServer.insert("friend", "username", a, "friendusername", b);
		StubServer.insert("friend", "username", b, "friendusername", a);
	}

	/** Started as Nearby_PersonalActivity starts it: extra iu = the profile's user. */
	private static Activity open(String iu) {
		return Robolectric.buildActivity(IntimacyActivity.class, new Intent().putExtra("iu", iu)).setup().get();
	}

	@Test
	public void theChainBetweenTheTwoUsersIsShown() {
		Activity a = open("51003");
		LinearLayout strip = (LinearLayout) a.findViewById(R.id.galleryLinearLayout);
		Server.waitUntil(() -> strip.getChildCount() > 0);
		// Three children match the shortest chain, 51001-51002-51003, rather than the longer way
		// through 51004.
		assertEquals(3, strip.getChildCount());
	}

	@Test
	public void noChainShowsTheFailureToast() {
		Activity a = open("51009");
		// 51009 has no friend rows, so no chain exists and the strip must stay empty once the
		// toast appears.
		Server.waitUntil(() -> "查看失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, ((LinearLayout) a.findViewById(R.id.galleryLinearLayout)).getChildCount());
	}
}
