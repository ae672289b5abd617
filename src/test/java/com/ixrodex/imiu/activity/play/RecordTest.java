/*
 * Checks the record screen, which lists the games of teams the logged-in player belongs to, and
 * how it behaves when its request fails. played builds a room through the server with Games.room,
 * then stores a result of that score for it with FlyToer_Insert_Servlet, the way a finished game
 * would.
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

@RunWith(RobolectricTestRunner.class)
public class RecordTest {

	@Before
	public void setUp() {
		Games.setUp();
	}

	@After
	public void tearDown() {
		Games.tearDown();
	}

	private void played(String name, int sum, String owner, String... others) {
		int id = Games.room(name, owner, others);
		Games.call("FlyToer_Insert_Servlet?fid=" + id + "&username=" + owner + "&sum=" + sum + "&type=1&gametime=20:00:00");
	}

	@Test
	public void myTeamsGamesAreListedWithTheirMembers() {
		played("Alpha", 50, "30001", "30002");
		// 30002 is a member of Alpha and Beta but not of Gamma, so two rows are expected.
		played("Beta", 30, "30002");
		played("Gamma", 70, "30003");
		Games.login("30002");
		ViewSofa sofa = Games.start(ViewSofa.class, new Intent(RuntimeEnvironment.getApplication(), ViewSofa.class));
		sofa.findViewById(R.id.game_in_id).performClick();
		OnCreateGameActivity menu = Games.next(sofa, OnCreateGameActivity.class);
		menu.findViewById(R.id.ll_004).performClick();
		Record record = Games.next(menu, Record.class);

		ListView list = (ListView) record.findViewById(R.id.record_list);
		// The list fills asynchronously and its adapter starts out null, so both are checked while
		// waiting.
		Server.waitUntil(() -> list.getAdapter() != null && Games.rows(list).getCount() == 2);
		// Beta comes before Alpha although its score is lower, so the list is not ordered by
		// score.
		assertEquals("Beta", Games.row(list, 0, R.id.team_name));
		assertEquals("30", Games.row(list, 0, R.id.team_counts));
		assertEquals("Alpha", Games.row(list, 1, R.id.team_name));
		assertEquals("50", Games.row(list, 1, R.id.team_counts));
		// Alpha's owner and 30002 give two member cells.
		GridView members = (GridView) Games.rows(list).getView(1, null, list).findViewById(R.id.team_list);
		assertEquals(2, members.getAdapter().getCount());
	}

	@Test
	public void offlineTheRecordsSayTheLoadFailedAndStopTheWheel() {
		Games.login("30002");
		String port = System.getProperty("http.proxyPort");
		// Port 1 makes the screen's first request fail; finally restores the setting for later
		// tests.
		System.setProperty("http.proxyPort", "1");
		try {
			Record record = Games.start(Record.class, new Intent(RuntimeEnvironment.getApplication(), Record.class));
			Server.waitUntil(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
			// spinning, read by reflection from the progress view, must be false once the failure
			// toast has shown.
			assertEquals(false, Games.field(record.findViewById(R.id.waitProgressBar), "spinning"));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}
}
