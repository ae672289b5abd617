/*
 * Plays one two-player game through to its end and checks what follows: the scoreboard screen, the
 * stored result and the return to the room screen. The opponent's use of the room and its result
 * go in through direct servlet calls before the second player logs in and leaves the game screen.
 * The result screen therefore has both results to list. The test then reads the table, the stub
 * server's flytoer row for the second player and the intent the result screen starts. It also
 * opens that room screen to check its members and the room's f_use value.
 */
package com.ixrodex.imiu.activity.play;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShowGameCountsTest {

	@Before
	public void setUp() {
		Games.setUp();
	}

	@After
	public void tearDown() {
		Games.tearDown();
	}

	@Test
	public void theResultIsStoredTheScoreboardShownAndTheRoomReopened() {
		// The room's id ties every later step together: the servlet queries, the game intent, the
		// stored ftr_fid and the room intent all carry it.
		int id = Games.room("Duel", "30001", "30002");
		Games.call("Fly_Use_Servlet?id=" + id + "&username=30001");
		// the other player finished first, with the same score (the game's default result is 100, first place)
		Games.call("FlyToer_Insert_Servlet?fid=" + id + "&username=30001&sum=100&type=1&gametime=20:00:01");
		Games.login("30002");
		// the game, started as IntoMyGame starts it, is left
		Intent game = new Intent(RuntimeEnvironment.getApplication(), AppActivity.class).putExtra("key_username", "30002")
				.putExtra("key_roomid", id).putExtra("type", 1);
		AppActivity app = Games.start(AppActivity.class, game);
		app.onBackPressed();
		ShowGameCounts counts = Games.next(app, ShowGameCounts.class);

		TableLayout table = (TableLayout) counts.findViewById(R.id.table);
		Server.waitUntil(() -> table.getChildCount() == 2);
		// Two results of 100 each give the total of 200, and the loop requires both table rows to
		// show the room name Duel and the score 100.
		assertEquals("200", Games.text(counts, R.id.sum));
		for (int i = 0; i < 2; i++) {
			TableRow row = (TableRow) table.getChildAt(i);
			assertEquals("Duel", ((TextView) row.getChildAt(0)).getText().toString());
			assertEquals("100", ((TextView) row.getChildAt(1)).getText().toString());
		}
		// Exactly one flytoer row must exist for 30002, so leaving the game stores the result once
		// and not again when the scoreboard shows.
		List<Map<String, String>> mine = StubServer.select("flytoer", r -> "30002".equals(r.get("ftr_username")));
		assertEquals(1, mine.size());
		assertEquals("100", mine.get(0).get("ftr_sum"));
		assertEquals(String.valueOf(id), mine.get(0).get("ftr_fid"));

		// after 3 s the room screen of the game's type comes back, without joining again
		Intent back = Games.started(counts);
		assertEquals(IntoMyGame.class.getName(), back.getComponent().getClassName());
		assertEquals("true", back.getStringExtra("isTag"));
		assertEquals(id, back.getIntExtra("id", 0));
		IntoMyGame room = Games.start(IntoMyGame.class, back);
		Server.waitUntil(() -> Games.members(room).size() == 2);
		assertEquals(Arrays.asList("阿明", "Bob"), Games.members(room));
		assertEquals("0", StubServer.select("fly", r -> r.get("id").equals(String.valueOf(id))).get(0).get("f_use"));
	}
}
