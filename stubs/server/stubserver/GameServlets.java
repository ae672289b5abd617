/*
 * Stand-in backend: the game room, result, ranking and record endpoints.
 * Tables: fly (rooms; f_members a comma list of usernames, owner first), flyto (one team record per room,
 * ft_sum raised by its winners' scores), flytoer (one row per player result).
 */
package stubserver;

import static stubserver.Servlets.*;
import static stubserver.StubServer.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

class GameServlets {

	/** Players a room holds. */
	static final int ROOM_SIZE = 4;

	private static final String[] ROOM = { "id", "f_name", "f_image", "f_psd", "f_ispsd", "f_username", "f_members",
			"f_count", "f_use" };
	private static final String[] MEMBER = { "id", "user_country", "user_image", "user_language", "user_name",
			"user_openname", "user_username" };
	private static final String[] TEAM = { "id", "ft_name", "ft_image", "ft_members", "ft_sum" };
	private static final String[] RESULT = { "id", "ftr_image", "ftr_name", "ftr_sum", "ftr_time", "ftr_username",
			"ftr_fid", "ftr_country", "ftr_uimage", "ftr_uname" };
	private static final Set<String> INTS = Set.of("id", "f_ispsd", "f_count", "f_use", "ft_sum", "ftr_sum", "ftr_fid");

	static String answer(String name, Map<String, String> p) {
		Map<String, String> room = p.containsKey("id") ? room(p.get("id")) : null;
		String user = p.get("username");
		switch (name) {
		case "Fly_Insert_Servlet":
			room = insert("fly", "f_name", p.get("name"), "f_image", p.get("image"), "f_psd", p.get("psd"), "f_ispsd",
					p.get("ispsd"), "f_username", user, "f_members", "", "f_count", "0", "f_use", "0");
			return "{\"message\":\"yes\",\"ay_fly\":" + obj(room, ROOM) + "}";
		case "FlyTo_Insert_Servlet":
			if (room == null) {
				return "{\"message\":\"no\",\"ischeck\":\"no\"}";
			}
			synchronized (table("fly")) {
				List<String> members = members(room);
				if (!members.contains(user)) {
					if (members.size() >= ROOM_SIZE) {
						return "{\"message\":\"nono\",\"ischeck\":\"no\"}";
					}
					members.add(user);
					setMembers(room, members);
				}
			}
			return roomAnswer(room, user);
		case "Fly_Select_Id_Servlet":
			return room == null ? "{\"message\":\"no\",\"ischeck\":\"no\"}" : roomAnswer(room, user);
		case "Fly_Is_Select_Id_Servlet":
			if (room == null) {
				return "{\"message\":\"no\",\"start\":\"0\"}";
			}
			return "{\"message\":\"" + (room.get("f_count").equals(p.get("count")) ? "no" : "yes") + "\",\"start\":\""
					+ room.get("f_use") + "\"}";
		case "Fly_Use_Servlet":
			if (room == null || !members(room).contains(user)) {
				return message("no");
			}
			synchronized (table("fly")) {
				room.put("f_use", "1");
			}
			return message("yes");
		case "Fly_Delete_Username_Servlet":
			leave(room, user);
			return message("yes");
		case "Fly_Username_Servlet":
			if (room == null || !user.equals(room.get("f_username"))) {
				return message("no");
			}
			leave(room, p.get("friendusername"));
			return message("yes");
		case "Fly_Random_Servlet": {
			List<Map<String, String>> open = select("fly",
					r -> r.get("f_use").equals("0") && Integer.parseInt(r.get("f_count")) < ROOM_SIZE);
			return open.isEmpty() ? message("no")
					: "{\"message\":\"yes\",\"ay_fly\":" + obj(open.get(new Random().nextInt(open.size())), ROOM) + "}";
		}
		case "Fly_Search_Id_Servlet":
			return ranks(select("fly", r -> r.get("f_name").contains(p.get("name")) || r.get("id").equals(p.get("name"))),
					0, ROOM);
		case "FlyToer_Insert_Servlet":
			return result(p);
		case "Fly_Select_Id_All_Servlet":
			return scoreboard(p.get("id"), user);
		case "FlyTo_Team_Servlet":
			return ranks(sorted(select("flyto", r -> true), "ft_sum"), Integer.parseInt(p.get("count")), TEAM);
		case "FlyTo_Select_Servlet": {
			List<Map<String, String>> mine = select("flyto", r -> Arrays.asList(r.get("ft_members").split(",")).contains(user));
			mine.sort(Comparator.comparing((Map<String, String> r) -> Integer.parseInt(r.get("id"))).reversed());
			return ranks(mine, Integer.parseInt(p.get("count")), TEAM);
		}
		case "FlyTo_Personal_Servlet":
			return ranks(sorted(select("flytoer", r -> true), "ftr_sum"), Integer.parseInt(p.get("count")), RESULT);
		case "FlyToer_Friend_Select_Servlet": {
			List<String> friends = new ArrayList<>();
			for (Map<String, String> f : select("friend", r -> user.equals(r.get("username")))) {
				friends.add(f.get("friendusername"));
			}
			return ranks(sorted(select("flytoer", r -> friends.contains(r.get("ftr_username"))), "ftr_sum"),
					Integer.parseInt(p.get("count")), RESULT);
		}
		default:
			return null;
		}
	}

	private static Map<String, String> room(String id) {
		return first("fly", row -> row.get("id").equals(id));
	}

	private static List<String> members(Map<String, String> room) {
		return room.get("f_members").isEmpty() ? new ArrayList<>()
				: new ArrayList<>(Arrays.asList(room.get("f_members").split(",")));
	}

	private static void setMembers(Map<String, String> room, List<String> members) {
		synchronized (table("fly")) {
			room.put("f_members", String.join(",", members));
			room.put("f_count", String.valueOf(members.size()));
		}
	}

	/** The member leaves; the owner leaving, or the last member, dissolves the room. */
	private static void leave(Map<String, String> room, String user) {
		if (room == null) {
			return;
		}
		List<String> members = members(room);
		members.remove(user);
		setMembers(room, members);
		if (members.isEmpty() || user.equals(room.get("f_username"))) {
			remove("fly", r -> r == room);
		}
	}

	private static String roomAnswer(Map<String, String> room, String user) {
		StringBuilder sb = new StringBuilder("{\"message\":\"yes\",\"ischeck\":\"")
				.append(room.get("f_username").equals(user) ? "yes" : "no").append("\",\"ay_fly\":")
				.append(obj(room, ROOM)).append(",\"list_user\":");
		return sb.append(users(room.get("f_members"))).append('}').toString();
	}

	/** The MEMBER objects of the known users among a comma list of usernames. */
	private static String users(String usernames) {
		List<String> out = new ArrayList<>();
		for (String u : usernames.split(",")) {
			Map<String, String> row = user(u, false);
			if (row != null) {
				out.add(obj(row, MEMBER));
			}
		}
		return "[" + String.join(",", out) + "]";
	}

	/** Stores a player's result; a winner's (type 1) raises the room's team record. The room may start again. */
	private static String result(Map<String, String> p) {
		Map<String, String> room = room(p.get("fid"));
		if (room == null) {
			return message("no");
		}
		Map<String, String> player = Objects.requireNonNullElse(user(p.get("username"), false), Map.of());
		insert("flytoer", "ftr_fid", p.get("fid"), "ftr_username", p.get("username"), "ftr_sum", p.get("sum"),
				"ftr_time", p.get("gametime"), "ftr_name", room.get("f_name"), "ftr_image", room.get("f_image"),
				"ftr_uname", player.get("user_name"), "ftr_uimage", player.get("user_image"), "ftr_country",
				player.get("user_country"));
		synchronized (table("flyto")) {
			if ("1".equals(p.get("type"))) {
				List<Map<String, String>> t = select("flyto", r -> r.get("ft_fid").equals(p.get("fid")));
				Map<String, String> team = t.isEmpty() ? insert("flyto", "ft_fid", p.get("fid"), "ft_sum", "0") : t.get(0);
				team.put("ft_name", room.get("f_name"));
				team.put("ft_image", room.get("f_image"));
				team.put("ft_members", room.get("f_members"));
				team.put("ft_sum", String.valueOf(Integer.parseInt(team.get("ft_sum")) + Integer.parseInt(p.get("sum"))));
			}
		}
		synchronized (table("fly")) {
			room.put("f_use", "0");
		}
		return message("yes");
	}

	/**
	 * The room's latest result of each player. The asking player posts their own result at the same moment,
	 * so the answer waits (up to 2 s) until it is stored.
	 */
	private static String scoreboard(String id, String user) {
		for (int i = 0; i < 40 && select("flytoer", r -> r.get("ftr_fid").equals(id) && r.get("ftr_username").equals(user)).isEmpty(); i++) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				break;
			}
		}
		List<Map<String, String>> latest = new ArrayList<>();
		for (Map<String, String> r : select("flytoer", r -> r.get("ftr_fid").equals(id))) {
			latest.removeIf(o -> o.get("ftr_username").equals(r.get("ftr_username")));
			latest.add(r);
		}
		return list("list_flytoer", objects(latest, r -> obj(r, RESULT)));
	}

	private static List<Map<String, String>> sorted(List<Map<String, String>> rows, String key) {
		rows.sort(Comparator.comparing((Map<String, String> r) -> Integer.parseInt(r.get(key))).reversed());
		return rows;
	}

	/** {"message":"yes","list":[...]}: 20 rows from offset {@code from}, team records with their members. */
	private static String ranks(List<Map<String, String>> rows, int from, String[] keys) {
		return list("list", objects(page(rows, from), r -> {
			String o = obj(r, keys);
			return keys != TEAM ? o : o.substring(0, o.length() - 1) + ",\"user_list\":" + users(r.get("ft_members")) + "}";
		}));
	}

	/** The row's values of the given keys; those in INTS as numbers (null as 0). */
	private static String obj(Map<String, String> row, String[] keys) {
		return object(k -> INTS.contains(k) ? String.valueOf(row.get(k) == null ? 0 : Integer.parseInt(row.get(k))) : quote(row.get(k)), keys);
	}
}
