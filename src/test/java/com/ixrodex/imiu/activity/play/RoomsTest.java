/*
 * Covers reaching and leaving game rooms: quick game with random join, a full room, search by
 * name, and leaving. Rooms are built either through the screens or straight through the server
 * with Games.room. Each test then checks the fly row's f_members, the comma-separated usernames
 * the server keeps for the room. Room screens poll the server, so assertions on members or on a
 * started game wait for them; Games.tearDown backs out of those screens afterwards.
 */
package com.ixrodex.imiu.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.common.v.ViewSofa;

import java.util.Arrays;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RoomsTest {

	@Before
	public void setUp() {
		Games.setUp();
	}

	@After
	public void tearDown() {
		Games.tearDown();
	}

	/** The game menu, reached from the lobby as ToolboxActivity opens it. */
	private OnCreateGameActivity menu() {
		ViewSofa sofa = Games.start(ViewSofa.class, new Intent(RuntimeEnvironment.getApplication(), ViewSofa.class));
		sofa.findViewById(R.id.game_in_id).performClick();
		return Games.next(sofa, OnCreateGameActivity.class);
	}

	/**
	 * The fly row with that id; get(0) throws and fails the test when no such row exists.
	 */
	private Map<String, String> room(int id) {
		return StubServer.select("fly", r -> r.get("id").equals(String.valueOf(id))).get(0);
	}

	@Test
	public void fastGameAndRandomJoinShareTheRoomAndBothStart() {
		Games.login("30001");
		OnCreateGameActivity menu = menu();
		menu.findViewById(R.id.ll_006).performClick();
		FastCreateGame fast = Games.next(menu, FastCreateGame.class);
		Server.waitUntil(() -> Games.members(fast).size() == 1);

		// The login is switched while the quick game screen keeps running, so the random join is
		// made as 30002 and the owner stays 30001.
		Games.login("30002");
		menu.findViewById(R.id.ll_002).performClick();
		RandomJoinGame random = Games.next(menu, RandomJoinGame.class);
		// the joiner's screen lists both at once; the owner's sees the newcomer by polling
		Server.waitUntil(() -> Games.members(random).size() == 2 && Games.members(fast).size() == 2);
		assertEquals(Arrays.asList("阿明", "Bob"), Games.members(fast));
		assertEquals(Arrays.asList("阿明", "Bob"), Games.members(random));
		assertEquals("阿明", Games.text(random, R.id.team_name));
		// Only the owner's screen shows the start button.
		assertEquals(View.GONE, random.findViewById(R.id.start).getVisibility());

		fast.findViewById(R.id.start).performClick();
		Intent owner = Games.started(fast);
		// The room id is taken from the game intent and used to look the row up.
		int id = owner.getIntExtra("key_roomid", 0);
		assertEquals(AppActivity.class.getName(), owner.getComponent().getClassName());
		assertEquals("30001", owner.getStringExtra("key_username"));
		// The owner starts the game with type 3; the member who follows gets type 2.
		assertEquals(3, owner.getIntExtra("type", 0));
		// Both members are still stored when the game starts.
		assertEquals("30001,30002", room(id).get("f_members"));
		// the member's polling sees the start and follows into the game
		Intent member = Games.started(random);
		assertEquals(AppActivity.class.getName(), member.getComponent().getClassName());
		assertEquals("30002", member.getStringExtra("key_username"));
		assertEquals(id, member.getIntExtra("key_roomid", 0));
		assertEquals(2, member.getIntExtra("type", 0));
		assertTrue(fast.isFinishing() && random.isFinishing());
	}

	@Test
	public void aFullRoomIsRefused() {
		// The owner and three others already make four members, so the join by 30002 is refused
		// and the list stays as it was.
		int id = Games.room("满员", "30001", "30003", "u3", "u4");
		Games.login("30002");
		Intent it = new Intent(RuntimeEnvironment.getApplication(), IntoMyGame.class).putExtra("id", id)
				.putExtra("isTag", "false");
		Games.start(IntoMyGame.class, it);
		Server.waitUntil(() -> "房间人满".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("30001,30003,u3,u4", room(id).get("f_members"));
	}

	private SearchTeam search(String name) {
		OnCreateGameActivity menu = menu();
		((EditText) menu.findViewById(R.id._id)).setText(name);
		menu.findViewById(R.id.search).performClick();
		return Games.next(menu, SearchTeam.class);
	}

	@Test
	public void aRoomFoundByNameIsJoinedByATap() {
		int id = Games.room("Sky 飞", "30001");
		Games.room("Other", "30003");
		Games.login("30002");
		SearchTeam search = search("Sky");
		ListView list = (ListView) search.findViewById(R.id.search_list);
		Server.waitUntil(() -> list.getAdapter() != null && Games.rows(list).getCount() == 1);
		assertEquals("Sky 飞", Games.row(list, 0, R.id.search_item_name));
		// Position 1 is the first result because the list's header sits at position 0; no view is
		// needed for the click.
		list.performItemClick(null, 1, 0);
		IntoMyGame room = Games.next(search, IntoMyGame.class);
		Server.waitUntil(() -> Games.members(room).size() == 2);
		assertEquals(Arrays.asList("阿明", "Bob"), Games.members(room));
		// The joiner is added after the owner.
		assertEquals("30001,30002", room(id).get("f_members"));
	}

	@Test
	public void aSearchForANameWithAnAmpersandFindsOnlyThatRoom() {
		// Unencoded, the & would end the name at R, which Rock matches too, so a single row shows
		// the whole name was sent.
		Games.room("R&D", "30001");
		Games.room("Rock", "30003");
		Games.login("30002");
		ListView list = (ListView) search("R&D").findViewById(R.id.search_list);
		// Only the adapter is waited for; the count must then be exactly one, with no second row
		// arriving later.
		Server.waitUntil(() -> list.getAdapter() != null);
		assertEquals(1, Games.rows(list).getCount());
		assertEquals("R&D", Games.row(list, 0, R.id.search_item_name));
	}

	@Test
	public void aSearchWithoutMatchSaysSoAndCloses() {
		Games.room("Sky", "30001");
		Games.login("30002");
		SearchTeam search = search("无此房间");
		// With no match the search screen shows a toast and closes itself.
		Server.waitUntil(search::isFinishing);
		assertEquals("没有该房间", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leavingARoomTakesTheMemberOffTheServer() {
		int id = Games.room("Leave", "30001");
		Games.login("30002");
		Intent it = new Intent(RuntimeEnvironment.getApplication(), IntoMyGame.class).putExtra("id", id)
				.putExtra("isTag", "false");
		IntoMyGame room = Games.start(IntoMyGame.class, it);
		Server.waitUntil(() -> Games.members(room).size() == 2);
		// Leaving through the back control removes the member on the server before the screen
		// finishes.
		room.findViewById(R.id.back).performClick();
		Server.waitUntil(room::isFinishing);
		// Only the owner is left, and the count drops to 1.
		assertEquals("30001", room(id).get("f_members"));
		assertEquals("1", room(id).get("f_count"));
	}
}
