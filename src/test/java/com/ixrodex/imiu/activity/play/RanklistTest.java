/*
 * Exercises the ranking screen's team, personal and friend tabs, reached from the lobby's game
 * menu. setUp stores 21 personal results spread over three players with scores 1 to 21, and 21
 * teams scored 1 to 21. It adds a team scored 500 whose member account does not exist and makes
 * 30002 a friend of the logged-in 30001. Each tab's ListView is read out of the screen's page
 * object by reflection and fills asynchronously, so tests wait for a row count. A page holds 20
 * rows, and the footer loads the next page.
 */
package com.ixrodex.imiu.activity.play;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.common.v.ViewSofa;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RanklistTest {

	private static final String[] PLAYERS = { "30001", "30002", "30003" };
	private static final String[] NAMES = { "阿明", "Bob", "Carl" };

	@Before
	public void setUp() {
		Games.setUp();
		// i % 3 spreads the results: 30001 gets 3, 6 up to 21, 30002 gets 1, 4 up to 19 (seven
		// results), and 30003 gets 2, 5 up to 20.
		for (int i = 1; i <= 21; i++) {
			StubServer.insert("flytoer", "ftr_fid", "1", "ftr_username", PLAYERS[i % 3], "ftr_sum", String.valueOf(i),
					"ftr_time", "20:00:00", "ftr_name", "Team", "ftr_image", "t.png", "ftr_uname", NAMES[i % 3],
					"ftr_uimage", "u.png", "ftr_country", "");
			StubServer.insert("flyto", "ft_fid", String.valueOf(i), "ft_name", "Team " + i, "ft_image", "t.png",
					"ft_members", "30001,30002", "ft_sum", String.valueOf(i));
		}
		// a team whose players' accounts are gone
		StubServer.insert("flyto", "ft_fid", "99", "ft_name", "Gone", "ft_image", "t.png", "ft_members", "gone1",
				"ft_sum", "500");
		// Games.setUp does not clear the friend table, so the pair is added only when it is
		// missing, which keeps it from being doubled.
		if (StubServer.select("friend", r -> "30001".equals(r.get("username")) && "30002".equals(r.get("friendusername"))).isEmpty()) {
			StubServer.insert("friend", "username", "30001", "friendusername", "30002");
		}
		Games.login("30001");
	}

	@After
	public void tearDown() {
		Games.tearDown();
	}

	private Ranklist ranklist() {
		ViewSofa sofa = Games.start(ViewSofa.class, new Intent(RuntimeEnvironment.getApplication(), ViewSofa.class));
		sofa.findViewById(R.id.game_in_id).performClick();
		OnCreateGameActivity menu = Games.next(sofa, OnCreateGameActivity.class);
		menu.findViewById(R.id.ll_003).performClick();
		return Games.next(menu, Ranklist.class);
	}

	private ListView page(Ranklist r, String name) {
		// Reads the screen's private field of that name, then that object's own listView field.
		return (ListView) Games.field(Games.field(r, name), "listView");
	}

	private void waitRows(ListView list, int n) {
		// The adapter is null until the first answer is shown, hence the null check before
		// counting.
		Server.waitUntil(() -> list.getAdapter() != null && Games.rows(list).getCount() == n);
	}

	@Test
	public void teamRankingByScoreTwentyAPage() {
		ListView teams = page(ranklist(), "team");
		waitRows(teams, 20);
		// The team scored 500 comes first even though no account backs it: teams are ranked by
		// score, highest first.
		assertEquals("Gone", Games.row(teams, 0, R.id.team_name));
		assertEquals("500", Games.row(teams, 0, R.id.team_counts));
		assertEquals("21", Games.row(teams, 1, R.id.team_counts));
		GridView members = (GridView) Games.rows(teams).getView(1, null, teams).findViewById(R.id.team_list);
		// Team 21's members, 30001 and 30002, give two cells in its member grid.
		assertEquals(2, members.getAdapter().getCount());
		Games.more(teams);
		// 21 teams plus the 500 team make 22, so the second page adds the last two.
		waitRows(teams, 22);
		assertEquals("1", Games.row(teams, 21, R.id.team_counts));
	}

	@Test
	public void aPullDownStartsTheTeamPagesOver() {
		ListView teams = page(ranklist(), "team");
		waitRows(teams, 20);
		Games.more(teams);
		waitRows(teams, 22);
		// A pull drops back to the first 20 rows; loading more then gives 22 again, which shows
		// the page count was reset rather than moved on to a third page.
		com.ixrodex.imiu.common.Tabs.pull(teams);
		waitRows(teams, 20);
		Games.more(teams);
		waitRows(teams, 22);
	}

	@Test
	public void personalRankingByScoreTwentyAPage() {
		ListView self = page(ranklist(), "self");
		waitRows(self, 20);
		assertEquals("21", Games.row(self, 0, R.id.team_counts));
		assertEquals("阿明", Games.row(self, 0, R.id.team_name));
		// 21 results, highest first, put score 2 in the twentieth row, leaving score 1 for the
		// second page.
		assertEquals("2", Games.row(self, 19, R.id.team_counts));
		Games.more(self);
		waitRows(self, 21);
		assertEquals("1", Games.row(self, 20, R.id.team_counts));
	}

	@Test
	public void aLoadMoreAfterAFailedOneShowsThePageThatFailed() {
		ListView self = page(ranklist(), "self");
		waitRows(self, 20);
		String port = System.getProperty("http.proxyPort");
		// Setting the proxy port to 1 is what makes the next request fail here; finally restores
		// it so later requests reach the server.
		System.setProperty("http.proxyPort", "1");
		try {
			Games.more(self);
			Server.waitUntil(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		Games.more(self);
		waitRows(self, 21);
		// The retry shows score 1, the page that failed, rather than skipping past it.
		assertEquals("1", Games.row(self, 20, R.id.team_counts));
	}

	@Test
	public void twoQuickLoadMoresOnTheFriendRankingShowNoRowTwice() {
		// 38 more results for 30002, scored 100 to 137, plus its seven from setUp make 45 friend
		// rows.
		for (int i = 0; i < 38; i++) {
			StubServer.insert("flytoer", "ftr_fid", "1", "ftr_username", "30002", "ftr_sum", String.valueOf(100 + i),
					"ftr_time", "20:00:00", "ftr_name", "Team", "ftr_image", "t.png", "ftr_uname", "Bob",
					"ftr_uimage", "u.png", "ftr_country", "");
		}
		ListView friends = page(ranklist(), "friend");
		waitRows(friends, 20);
		Games.more(friends);
		// Both taps go out before either answer arrives.
		Games.more(friends);
		// 45 or more rows only once both answers are in
		Server.waitUntil(() -> Games.rows(friends).getCount() >= 45);
		// Exactly 45, so neither page was added twice.
		assertEquals(45, Games.rows(friends).getCount());
	}

	@Test
	public void friendRankingHoldsOnlyFriendsResults() {
		ListView friends = page(ranklist(), "friend");
		// Only 30002's seven results count; the logged-in player's own and 30003's are left out.
		waitRows(friends, 7);
		for (int i = 0; i < 7; i++) {
			assertEquals("Bob", Games.row(friends, i, R.id.team_name));
		}
		assertEquals("19", Games.row(friends, 0, R.id.team_counts));
		assertEquals("1", Games.row(friends, 6, R.id.team_counts));
	}
}
