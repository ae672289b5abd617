/*
 * Stand-in backend: the friends, friend requests, notices, user lookups and groups endpoints.
 * Tables: user, friend (username, friendusername; one row per direction), friend_request (username = from,
 * friendusername = to, system, time), notice (username = owner, type "0" = text notice, else the request's id;
 * user_name, user_time, user_username), groups (g_userid, g_username, g_name, g_text, g_sum, g_isopen, g_image),
 * group_member (g_userid, username), greeting (name, image, text); attent (username follows friendusername) is read.
 */
package stubserver;

import static stubserver.Servlets.*;
import static stubserver.StubServer.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FriendServlets {

	private static final String[] FRIEND = { "user_name", "user_username", "user_image", "text", "user_date", "user_sex",
			"user_openname", "user_country", "user_sign" };
	private static final String[] PERSON = { "user_name", "user_username", "user_sex", "user_image" };
	private static final String[] INFO = { "user_name", "user_username", "user_image", "user_sign", "user_country",
			"user_sex", "user_date", "language_zh", "user_label", "user_work", "user_position" };

	static String answer(String name, Map<String, String> p) {
		String me = p.get("username");
		String other = p.get("friendusername");
		switch (name) {
		case "Friend_Select_Servlet": {
			List<Map<String, String>> ids = select("user", r -> r.get("id").equals(p.get("id")));
			List<String> rows = new ArrayList<>();
			if (!ids.isEmpty()) {
				String u = ids.get(0).get("user_username");
				for (Map<String, String> f : select("friend", r -> u.equals(r.get("username")))) {
					Map<String, String> row = user(f.get("friendusername"), false);
					if (row != null) {
						rows.add(json(with(row, "text", f.getOrDefault("text", "")), FRIEND));
					}
				}
			}
			return found("list", rows);
		}
		case "Jdpush_Servlet": {
			if (friends(me, other)) {
				return message("nono");
			}
			if (!select("friend_request", r -> me.equals(r.get("username")) && other.equals(r.get("friendusername"))).isEmpty()) {
				return message("no");
			}
			String time = now("yyyy-MM-dd HH:mm");
			Map<String, String> req = insert("friend_request", "username", me, "friendusername", other, "system",
					String.valueOf(p.get("system")), "time", time);
			Map<String, String> u = user(me, false);
			insert("notice", "username", other, "type", req.get("id"), "user_name", u == null ? me : u.get("user_name"),
					"user_time", time, "user_username", me);
			return message("yes");
		}
		case "Jdpush_Select_Servlet": {
			List<String> rows = new ArrayList<>();
			for (Map<String, String> r : select("friend_request", r -> me.equals(r.get("friendusername")))) {
				Map<String, String> u = user(r.get("username"), false);
				if (u != null) {
					rows.add(json(u, PERSON));
				}
			}
			return found("list", rows);
		}
		case "User_KNRS_Servlet":
			return found("list", objects(select("user", r -> !r.get("user_username").equals(me) && !friends(me, r.get("user_username"))),
					u -> json(u, PERSON)));
		case "Friend_Insert_Servlet": {
			boolean had = remove("friend_request", r -> other.equals(r.get("username")) && me.equals(r.get("friendusername")));
			remove("notice", r -> me.equals(r.get("username")) && other.equals(r.get("user_username")) && !"0".equals(r.get("type")));
			if (!had) {
				return message("no");
			}
			if ("yes".equals(p.get("type"))) {
				if (friends(me, other)) {
					return message("no2");
				}
				insert("friend", "username", me, "friendusername", other, "text", "");
				insert("friend", "username", other, "friendusername", me, "text", "");
			}
			return message("yes");
		}
		case "Message_Select_Android_Servlet": {
			List<String> rows = objects(select("notice", r -> me.equals(r.get("username"))),
					n -> json(with(n, "id", n.get("type")), "id", "user_name", "user_time", "user_username"));
			Collections.reverse(rows);
			return found("list_fmessage", rows);
		}
		case "Message_Delete_Servlet":
			return message(remove("notice", r -> me.equals(r.get("username")) && p.get("text").equals(r.get("user_name"))) ? "yes" : "no");
		case "Message_Select_Servlet":
			return found("list", objects(select("greeting", r -> true), g -> json(g, "name", "image", "text")));
		case "Group_Select_All_Servlet":
			return found("list", objects(select("groups", r -> true), g -> json(group(g, "isusername",
					member(g.get("g_userid"), me) ? "yes" : "no"), "g_username", "g_userid", "g_name", "g_text", "g_count", "g_sum",
					"g_isopen", "isusername")));
		case "Group_Isopen_Servlet":
			return found("f_list", objects(select("groups", r -> member(r.get("g_userid"), me)), g -> json(group(g, "g_image",
					g.getOrDefault("g_image", " ")), "g_username", "g_userid", "g_name", "g_text", "g_count", "g_sum", "g_image")));
		case "Group_Select_Servlet": {
			List<String> rows = new ArrayList<>();
			for (Map<String, String> m : select("group_member", r -> r.get("g_userid").equals(p.get("userid")))) {
				Map<String, String> u = user(m.get("username"), false);
				if (u != null) {
					String image = u.getOrDefault("user_image", "");
					rows.add("{\"user_image\":" + q(image.isEmpty() ? " " : image) + ",\"user_name\":" + q(u.get("user_name")) + "}");
				}
			}
			return found("list", rows);
		}
		case "Friend_Info_Servlet": {
			Map<String, String> u = user(other, false);
			if (u == null) {
				return message("no");
			}
			int follows = select("attent", r -> other.equals(r.get("username"))).size();
			int fans = select("attent", r -> other.equals(r.get("friendusername"))).size();
			boolean attent = !select("attent", r -> other.equals(r.get("friendusername")) && me.equals(r.get("username"))).isEmpty();
			return "{\"message\":\"yes\",\"u_list\":\"" + follows + "\",\"f_list\":\"" + fans + "\",\"isattent\":\""
					+ (attent ? "yes" : "no") + "\",\"isfriend\":\"" + (friends(me, other) ? "yes" : "no") + "\","
					+ json(u, INFO).substring(1);
		}
		default:
			return null;
		}
	}

	private static boolean friends(String a, String b) {
		return !select("friend", r -> String.valueOf(a).equals(r.get("username")) && String.valueOf(b).equals(r.get("friendusername"))).isEmpty();
	}

	private static boolean member(String group, String username) {
		return !select("group_member", r -> group.equals(r.get("g_userid")) && String.valueOf(username).equals(r.get("username"))).isEmpty();
	}

	/** The group with its member count and one more value. */
	private static Map<String, String> group(Map<String, String> g, String key, String value) {
		String count = String.valueOf(select("group_member", r -> g.get("g_userid").equals(r.get("g_userid"))).size());
		return with(with(g, "g_count", count), key, value);
	}

	private static Map<String, String> with(Map<String, String> row, String key, String value) {
		Map<String, String> copy = new HashMap<>(row);
		copy.put(key, value);
		return copy;
	}

	/** The row's values of the given keys as a JSON object of strings ("" where absent, "null" where null). */
	private static String json(Map<String, String> row, String... keys) {
		return object(k -> q(row.getOrDefault(k, "")), keys);
	}
}
