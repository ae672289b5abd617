/*
 * Stand-in backend: the "me" tab's friend circle and the life services.
 * Tables read: post, turn, comment (PostServlets), user, friend, attent (FriendServlets), f_ctr (AccountServlets).
 * Table serve (life services): f_username, f_name, f_nameimage, f_say, f_image, f_voice, f_voicetime, f_city,
 * f_position, f_time, f_times, f_type, f_count, f_top, f_toper, f_istime, f_link, i_count.
 */
package stubserver;

import static stubserver.Servlets.*;
import static stubserver.StubServer.*;

import java.util.ArrayList;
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
			List<String> list = new ArrayList<>(), turns = new ArrayList<>(), comments = new ArrayList<>();
			for (Map<String, String> post : rows) {
				list.add(post(post, me));
				for (Map<String, String> t : select("turn", r -> post.get("id").equals(r.get("t_fid")))) {
					Map<String, String> u = person(t.get("t_username"));
					turns.add(object(k -> quote(k.equals("t_name") ? s(u, "user_name") : k.equals("image") ? s(u, "user_image")
							: s(t, k)), "t_fid", "t_username", "t_name", "image"));
				}
				for (Map<String, String> c : select("comment", r -> post.get("id").equals(r.get("c_fid")))) {
					Map<String, String> u = person(c.get("c_username"));
					comments.add(object(k -> quote(k.equals("c_name") ? s(u, "user_name") : k.equals("c_image") ? s(u, "user_image")
							: k.equals("language") ? s(u, "user_language") : k.equals("c_country") ? s(u, "user_country")
							: s(c, k)), "c_fid", "c_name", "c_text", "c_image", "c_time", "language", "c_country", "c_username"));
				}
			}
			int notices = select("f_ctr", r -> me.equals(r.get("username")) && "f".equals(r.get("type"))).size();
			return "{\"message\":\"yes\",\"count\":" + posts.size() + ",\"list_ctr_count\":\"" + notices + "\",\"list\":["
					+ String.join(",", list) + "],\"list_turn\":[" + String.join(",", turns) + "],\"list_comment\":["
					+ String.join(",", comments) + "]}";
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

	/** A post as the feed reads it: its own columns, its author's, and the asking user's flags. */
	private static String post(Map<String, String> post, String me) {
		String id = post.get("id");
		Map<String, String> u = person(post.get("f_username"));
		String attent = select("attent", r -> me.equals(r.get("username")) && post.get("f_username").equals(r.get("friendusername")))
				.isEmpty() ? "no" : "yes";
		String turn = select("turn", r -> id.equals(r.get("t_fid")) && me.equals(r.get("t_username"))).isEmpty() ? "no" : "yes";
		return "{\"id\":" + id + "," + object(k -> {
			switch (k) {
			case "f_name":
				return quote(s(u, "user_name"));
			case "f_nameimage":
				return quote(s(u, "user_image"));
			case "sex":
				return quote(s(u, "user_sex"));
			case "country":
				return quote(s(u, "user_country"));
			case "language":
				return quote(s(u, "user_language"));
			case "user_ver":
				return quote(u.getOrDefault("user_ver", "no"));
			case "attent":
				return q(attent);
			case "turn":
				return q(turn);
			case "isgif":
				return quote(post.getOrDefault("isgif", "no"));
			case "c_count":
				return q(String.valueOf(select("comment", r -> id.equals(r.get("c_fid"))).size()));
			case "t_count":
				return q(String.valueOf(select("turn", r -> id.equals(r.get("t_fid"))).size()));
			case "r_count":
				return q(String.valueOf(select("post", r -> id.equals(r.get("f_fid"))).size()));
			default:
				return quote(s(post, k));
			}
		}, "f_name", "f_say", "f_position", "f_time", "f_nameimage", "f_username", "sex", "f_voice", "attent", "f_city",
				"c_count", "t_count", "r_count", "language", "f_voicetime", "f_image", "isgif", "turn", "country", "f_link",
				"user_ver").substring(1);
	}

	/** The user's row, or one with only the username as name (a user no longer stored). */
	private static Map<String, String> person(String username) {
		Map<String, String> u = user(username, false);
		return u != null ? u : Map.of("user_name", String.valueOf(username));
	}

	/** The row's value of k, " " (blank, as the app reads it) where it has none. */
	private static String s(Map<String, String> row, String k) {
		return row.get(k) == null ? " " : row.get(k);
	}

	private static boolean friends(String a, String b) {
		return !select("friend", r -> a.equals(r.get("username")) && String.valueOf(b).equals(r.get("friendusername"))).isEmpty();
	}
}
