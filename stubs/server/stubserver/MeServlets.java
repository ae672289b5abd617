/*
 * Stand-in backend: the "me" tab's friend circle and the life services.
 * Tables read: post (rows built by WorldServlets.lists), user, friend (FriendServlets), f_ctr (AccountServlets).
 * Table serve (life services): f_username, f_name, f_nameimage, f_say, f_image, f_voice, f_voicetime, f_city,
 * f_position, f_time, f_times, f_type, f_count, f_top, f_toper, f_istime, f_link, i_count.
 */
package stubserver;

import static stubserver.Servlets.*;
import static stubserver.StubServer.*;

import java.util.Collections;
import java.util.List;
import java.util.Map;

class MeServlets {

	private static final String[] SERVE = { "f_username", "f_name", "f_nameimage", "f_say", "f_image", "f_voice",
			"f_voicetime", "f_city", "f_position", "f_time", "f_times", "f_type", "f_count", "f_top", "f_toper",
			"f_istime", "f_link", "i_count" };

	static String answer(String name, Map<String, String> p) {
		switch (name) {
		case "FriendRing_Select_Servlet": {
			String me = p.get("username");
			if (user(me, false) == null) {
				return "{\"message\":\"no\",\"count\":0,\"list_ctr_count\":\"0\"}";
			}
			// my posts and my friends' of the type, newest first; rows start..stop
			List<Map<String, String>> posts = select("post", r -> p.get("type").equals(r.get("f_type"))
					&& (me.equals(r.get("f_username")) || friends(me, r.get("f_username"))));
			Collections.reverse(posts);
			List<Map<String, String>> rows = posts.subList(Math.min(Integer.parseInt(p.get("start")), posts.size()),
					Math.min(Integer.parseInt(p.get("stop")) + 1, posts.size()));
			int notices = select("f_ctr", r -> me.equals(r.get("username")) && "f".equals(r.get("type"))).size();
			return "{\"message\":\"yes\",\"count\":" + posts.size() + ",\"list_ctr_count\":\"" + notices + "\","
					+ WorldServlets.lists(rows, me) + "}";
		}
		case "Life_City_Select_Servlet": {
			List<Map<String, String>> all = select("serve", r -> p.get("city").equals(r.get("f_city")));
			if (all.isEmpty()) {
				return "{\"message\":\"no\",\"count\":0}";
			}
			int from = Math.min(Integer.parseInt(p.get("count")), all.size());
			List<String> rows = objects(all.subList(from, Math.min(from + 10, all.size())),
					r -> "{\"id\":" + r.get("id") + "," + object(k -> quote(s(r, k)), SERVE).substring(1));
			return "{\"message\":\"yes\",\"count\":" + rows.size() + ",\"list\":[" + String.join(",", rows) + "]}";
		}
		default:
			return null;
		}
	}

	/** The row's value of k, " " (blank, as the app reads it) where it has none. */
	private static String s(Map<String, String> row, String k) {
		return row.get(k) == null ? " " : row.get(k);
	}

	private static boolean friends(String a, String b) {
		return !select("friend", r -> a.equals(r.get("username")) && String.valueOf(b).equals(r.get("friendusername"))).isEmpty();
	}
}
