/*
 * Drives the contacts tab and the contacts screen a profile opens, against a stub server seeded
 * with six users. setUp makes Amy and Ben friends of the logged-in user and has Cat and Dan send
 * friend requests through the push servlet. Each test therefore starts with two friends, two
 * requests, and Eve with no link to anyone. The helpers turn list rows into compact strings or
 * views. friends joins name and signature, people joins May_know names between bars, and shown
 * lays the request list out so its child views exist. Results are checked on screen and in the
 * stub server's friend and friend_request tables.
 */
package com.ixrodex.imiu.common;

import static com.ixrodex.imiu.common.Tabs.count;
import static com.ixrodex.imiu.common.Tabs.row;
import static com.ixrodex.imiu.common.Tabs.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.activity.AddFriendActivity;
import com.ixrodex.imiu.activity.GroupsActivity;
import com.ixrodex.imiu.activity.Nearby_PersonalActivity;
import com.ixrodex.imiu.vo.May_know;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The contacts tab (ViewFriends) and common/ContactsActivity: friends, requests, people you may know. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {

	/**
	 * Each map is one user row; tests read its user_username to build servlet calls and table
	 * checks.
	 */
	private Map<String, String> me, amy, ben, cat, dan, eve;

	@Before
	public void setUp() throws Exception {
		Server.start();
		me = Tabs.user("小明");
		amy = Tabs.user("Amy");
		ben = Tabs.user("Ben");
		cat = Tabs.user("Cat");
		dan = Tabs.user("Dan");
		eve = Tabs.user("Eve");
		Tabs.friends(me, amy);
		Tabs.friends(me, ben);
		// Cat and Dan ask me to be friends, as InviteIuActivity does
		for (Map<String, String> u : new Map[] { cat, dan }) {
			Tabs.call("Jdpush_Servlet?username=" + u.get("user_username") + "&friendusername=" + me.get("user_username")
					+ "&system=android");
		}
		Tabs.main(me);
	}

	private static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	/** The names of the shown friends. */
	private static String friends(ListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count(list); i++) {
			sb.append(row(list, i, R.id.name)).append(':').append(row(list, i, R.id.signature)).append('|');
		}
		return sb.toString();
	}

	/** The names in a list of requests or people you may know. */
	private static String people(ListView list) {
		// Starting with a bar as well as ending each name with one lets a caller match a whole
		// name, as contains("|Eve|") does, without matching a longer name that merely contains it.
		StringBuilder sb = new StringBuilder("|");
		for (int i = 0; i < count(list); i++) {
			sb.append(((May_know) rows(list).getItem(i)).getName()).append('|');
		}
		return sb.toString();
	}

	/** The row of list_k the user sees at position i. */
	private static View shown(ListView list, int i) {
		// A ListView creates row views only during layout, so the list is measured and laid out at
		// a fixed 1080 by 1920 size before getChildAt is read; without this the rows could be
		// null.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
		return list.getChildAt(i);
	}

	private static String name(View row) {
		return ((TextView) row.findViewById(R.id.name)).getText().toString();
	}

	private boolean friendsOnServer(Map<String, String> u) {
		// Only the row from the logged-in user to u is checked; a friend row in the other
		// direction alone would not count.
		return !StubServer.select("friend", r -> me.get("user_username").equals(r.get("username"))
				&& u.get("user_username").equals(r.get("friendusername"))).isEmpty();
	}

	@Test
	public void myFriendsAreListedKeptForOfflineAndARowOpensTheProfile() {
		Contacts11Activity tab = Tabs.open(3, Contacts11Activity.class);
		ListView list = list(tab, R.id.list);
		Server.waitUntil(() -> count(list) == 2);
		assertEquals("Amy:Amy的签名|Ben:Ben的签名|", friends(list));
		// Position 2 opens Ben, not Amy, because the list keeps one row ahead of the friends; the
		// contacts screen test below clicks position 1 and gets Amy.
		list.performItemClick(null, 2, 0);
		Intent profile = shadowOf(tab).getNextStartedActivityForResult().intent;
		assertEquals(Nearby_PersonalActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(ben.get("user_username"), profile.getStringExtra("User_username"));
		tab.findViewById(R.id.imageadd).performClick();
		Tabs.started(tab, AddFriendActivity.class);
		tab.findViewById(R.id.iv_new_contact).performClick();
		Tabs.started(tab, GroupsActivity.class);

		// Reopening the tab offline must still list both friends with their signatures, so the
		// rows have to come from what the online load kept.
		Tabs.offline(() -> {
			ListView cached = list(Tabs.open(3, Contacts11Activity.class), R.id.list);
			Server.waitUntil(() -> count(cached) == 2);
			assertEquals("Amy:Amy的签名|Ben:Ben的签名|", friends(cached));
		});
	}

	@Test
	public void acceptingARequestMakesAFriendAndRejectingRemovesIt() {
		Contacts11Activity tab = Tabs.open(3, Contacts11Activity.class);
		tab.findViewById(R.id.btn_ditumoshi).performClick();
		ListView requests = list(tab, R.id.list_k), others = list(tab, R.id.list_knrs);
		// Both lists must have loaded before rows are read; the suggestion list only has to be
		// non-empty because it may offer more users than Eve.
		Server.waitUntil(() -> count(requests) == 2 && count(others) > 0);
		assertEquals(View.VISIBLE, requests.getVisibility());
		assertTrue(people(others).contains("|Eve|"));
		assertEquals("Cat", name(shown(requests, 0)));
		assertEquals("Dan", name(shown(requests, 1)));

		// Accepting Cat removes her row, so Dan moves to position 0 and the reject button is then
		// pressed on his row there.
		shown(requests, 0).findViewById(R.id.but_jieshou).performClick();
		Server.waitUntil(() -> friendsOnServer(cat));
		assertEquals("Dan", name(shown(requests, 0)));
		shown(requests, 0).findViewById(R.id.but_jujue).performClick();
		// Rejection is checked twice: Dan's friend_request row disappears and no friend row is
		// made for him.
		Server.waitUntil(() -> StubServer.select("friend_request", r -> dan.get("user_username").equals(r.get("username"))).isEmpty());
		assertEquals(0, count(requests));
		assertFalse(friendsOnServer(dan));

		tab.findViewById(R.id.btn_fujinderen).performClick();
		ListView list = list(tab, R.id.list);
		// A pull refreshes the friend list, and the count of three is Amy, Ben and the newly
		// accepted Cat.
		Tabs.pull(list);
		Server.waitUntil(() -> count(list) == 3);
		assertTrue(friends(list).contains("Cat:Cat的签名|"));
	}

	@Test
	public void theSuggestionsOpenedASecondTimeAreListedWithoutACrash() {
		Intent intent = new Intent().putExtra("iu", amy.get("user_username")).putExtra("image", " ").putExtra("name", "Amy");
		ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, intent).setup().get();
		ListView others = list(contacts, R.id.list_knrs);
		contacts.findViewById(R.id.btn_ditumoshi).performClick();
		Server.waitUntil(() -> count(others) > 0);
		int n = count(others);
		shown(others, 0);
		contacts.findViewById(R.id.btn_ditumoshi).performClick();
		// Laying the list out again at another height between the second tap and its answer makes
		// the new data arrive on a list that has just changed size; the test passes if the count
		// returns to n without an exception.
		others.layout(0, 0, 1080, 1900); // laid out before the answer comes
		Server.waitUntil(() -> count(others) == n);
	}

	@Test
	public void theSuggestionDialogsCloseWhenTheRequestsFail() {
		Contacts11Activity tab = Tabs.open(3, Contacts11Activity.class);
		Tabs.offline(() -> {
			tab.findViewById(R.id.btn_ditumoshi).performClick();
			// Every dialog the tap showed must be closed, not only the latest, once the offline
			// requests have failed.
			Server.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
		});
	}

	@Test
	public void theContactsScreenTheProfileOpensDoesTheSame() {
		// started as Nearby_PersonalActivity starts it
		Intent intent = new Intent().putExtra("iu", amy.get("user_username")).putExtra("image", " ").putExtra("name", "Amy");
		ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, intent).setup().get();
		ListView list = list(contacts, R.id.list);
		Server.waitUntil(() -> count(list) == 2);
		assertEquals("Amy:Amy的签名|Ben:Ben的签名|", friends(list));
		list.performItemClick(null, 1, 0);
		assertEquals(amy.get("user_username"), shadowOf(contacts).getNextStartedActivityForResult().intent.getStringExtra("User_username"));

		contacts.findViewById(R.id.but_probably).performClick();
		ListView requests = list(contacts, R.id.list_k);
		Server.waitUntil(() -> count(requests) == 2);
		// Position 1 is Dan, so accepting there leaves Cat alone at position 0 and one row in the
		// list.
		shown(requests, 1).findViewById(R.id.but_jieshou).performClick();
		Server.waitUntil(() -> friendsOnServer(dan));
		assertEquals("Cat", name(shown(requests, 0)));
		assertEquals(1, count(requests));
	}
}
