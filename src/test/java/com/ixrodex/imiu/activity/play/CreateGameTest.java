/*
 * Checks room creation end to end: player 30001 goes from the lobby through the game menu to the
 * create form, and the room screen that opens must match the fly row StubServer stored.
 * Games.setUp empties the game tables, and Games.tearDown backs out of any room screens so their
 * polling stops before the next test.
 */
package com.ixrodex.imiu.activity.play;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Server;
import com.ixrodex.imiu.common.v.ViewSofa;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CreateGameTest {

	@Before
	public void setUp() {
		Games.setUp();
	}

	@After
	public void tearDown() {
		Games.tearDown();
	}

	/** 30001 creates a room from the lobby's menu: the intent of the room screen it opens. */
	private Intent create(String name, String psd) {
		Games.login("30001");
		// the lobby, started as ToolboxActivity starts it
		ViewSofa sofa = Games.start(ViewSofa.class, new Intent(RuntimeEnvironment.getApplication(), ViewSofa.class));
		sofa.findViewById(R.id.game_in_id).performClick();
		OnCreateGameActivity menu = Games.next(sofa, OnCreateGameActivity.class);
		menu.findViewById(R.id.ll_001).performClick();
		CreateGame create = Games.next(menu, CreateGame.class);
		((EditText) create.findViewById(R.id.game_name)).setText(name);
		((EditText) create.findViewById(R.id.game_psd)).setText(psd);
		create.findViewById(R.id.create).performClick();
		// The room screen is started only after the server answers the create request, so started
		// waits for it rather than reading the queue once.
		return Games.started(create);
	}

	@Test
	public void aCreatedRoomOpensWithItsOwnerAsMember() {
		// Both the name and the password hold & and #, so their stored values show each was sent
		// encoded.
		Intent it = create("飞行 & 队 #1", "a&b#c");
		List<Map<String, String>> rooms = StubServer.select("fly", r -> "飞行 & 队 #1".equals(r.get("f_name")));
		assertEquals(1, rooms.size());
		assertEquals("30001", rooms.get(0).get("f_username"));
		assertEquals("a&b#c", rooms.get(0).get("f_psd"));
		// The new row's id reaches the room screen as its id extra.
		assertEquals(Integer.parseInt(rooms.get(0).get("id")), it.getIntExtra("id", 0));

		IntoMyGame room = Games.start(IntoMyGame.class, it);
		// Members come in by polling, so wait; the owner joining his own room makes f_members
		// exactly 30001.
		Server.waitUntil(() -> Games.members(room).size() == 1);
		assertEquals(Arrays.asList("阿明"), Games.members(room));
		assertEquals("飞行 & 队 #1", Games.text(room, R.id.team_name));
		assertEquals("30001", StubServer.select("fly", r -> "飞行 & 队 #1".equals(r.get("f_name"))).get(0).get("f_members"));
	}
}
