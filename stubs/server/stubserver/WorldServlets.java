/*
 * Stand-in backend: the world ring endpoints (follow, hot, found and search feeds, one post with its comments,
 * clicks, votes) and the reminders they leave for a post's owner.
 * Tables read: post (PostServlets; f_type "w" = world post, f_fid = the reposted post's id, f_count = clicks),
 * comment, turn (likes), user, attent (username follows friendusername). Written: good (g_fid, g_username,
 * g_type "f" = a post, "c" = a comment, g_is "g" rose / "b" dung: one vote per user and target), post.f_count and
 * f_ctr (AccountServlets' reminders: username = owner, type = the post's f_type, ctr_fid = the post's id).
 */
package stubserver;

import static stubserver.Servlets.*;
import static stubserver.StubServer.*;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class WorldServlets {

	private static final String[] FOUND = { "f_name", "f_say", "f_position", "f_time", "f_nameimage", "f_username", "sex",
			"f_voice", "attent", "f_city", "isgif", "language", "f_voicetime", "f_image", "turn", "country", "f_link",
			"user_ver", "c_count", "t_count", "r_count" };
	private static final String[] FOCUS = { "f_username", "f_name", "f_say", "f_nameimage", "country", "f_city", "f_time",
			"f_count", "f_country", "f_comments", "f_image", "f_link", "f_isgood" };
	private static final String[] QUOTED = { "f_name", "f_say", "f_nameimage", "f_country", "f_city", "f_count",
			"f_image", "country" };
	private static final String[] ONE = { "id", "f_name", "f_city", "f_time", "f_say", "f_nameimage", "f_isgood",
			"f_username", "f_good", "f_bad", "f_country", "f_count", "ranking", "country", "f_link", "f_image" };
	private static final String[] COMMENT = { "id", "c_fid", "c_username", "c_name", "c_text", "c_image", "c_time",
			"c_country", "city", "sex", "language", "c_link", "c_img", "c_isgood" };

	static String answer(String name, Map<String, String> p) {
		String me = p.get("username");
		switch (name) {
		case "WorldRing_Attent_New_Servlet": {
			List<String> rows = objects(page(newest(r -> follows(me, r.get("f_username"))), Integer.parseInt(p.get("count"))),
					r -> focus(r, me));
			return "{\"count\":" + rows.size() + ",\"list\":[" + String.join(",", rows) + "]}";
		}
		case "WorldRing_Found_New_Android_Servlet":
			return window(p, hottest(), true);
		case "WorldRing_Found_Android_Servlet":
			return window(p, newest(r -> true), false);
		case "WorldRing_Hot_Android_Servlet":
			return window(p, hottest(), false);
		case "Attent_Select_Servlet":
			return window(p, newest(r -> follows(me, r.get("f_username"))), false);
		case "WorldRing_SearchSay_Servlet": {
			List<Map<String, String>> rows = page(newest(r -> r.get("f_say") != null && r.get("f_say").contains(p.get("name"))),
					Integer.parseInt(p.get("count")));
			return rows.isEmpty() ? message("no") : "{\"message\":\"yes\"," + lists(rows, me) + "}";
		}
		case "WorldRing_Click_Servlet": {
			Map<String, String> post = post(p.get("id"));
			if (post == null) {
				return message("no");
			}
			synchronized (table("post")) {
				post.put("f_count", String.valueOf(clicks(post) + 1));
			}
			return message("yes");
		}
		case "WorldRing_One_Servlet": {
			Map<String, String> post = post(p.get("id"));
			if (post == null) {
				return message("no");
			}
			List<String> comments = objects(page(select("comment", r -> r.get("c_fid").equals(post.get("id"))),
					Integer.parseInt(p.get("count"))), c -> comment(c, me));
			return "{\"message\":\"yes\",\"ay_friend\":" + object(k -> quote(value(post, k, me)), ONE) + ",\"list_comment\":["
					+ String.join(",", comments) + "]}";
		}
		case "Good_Insert_Servlet": {
			String fid = p.get("g_fid");
			String type = p.get("g_type");
			Map<String, String> target = "c".equals(type) ? first("comment", r -> r.get("id").equals(fid)) : post(fid);
			if (target == null || !("g".equals(p.get("g_is")) || "b".equals(p.get("g_is")))) {
				return message("no");
			}
			if (first("good", vote(fid, type, p.get("g_username"))) != null) {
				return message("nono");
			}
			insert("good", "g_fid", fid, "g_username", p.get("g_username"), "g_type", type, "g_is", p.get("g_is"));
			Map<String, String> post = "c".equals(type) ? post(target.get("c_fid")) : target;
			remind(post, "c".equals(type) ? target.get("c_username") : post.get("f_username"), p.get("g_username"),
					"g".equals(p.get("g_is")) ? "鲜花" : "狗屎");
			return message("yes");
		}
		default:
			return null;
		}
	}

	/** Leaves the owner of a post (or of a comment on it) a reminder of what user did; none for one's own doings. */
	private static void remind(Map<String, String> post, String owner, String username, String text) {
		if (post == null || owner == null || owner.equals(username)) {
			return;
		}
		Map<String, String> u = author(username);
		insert("f_ctr", "username", owner, "type", post.get("f_type"), "ctr_fid", post.get("id"), "ctr_name", name(u),
				"ctr_time", now("yyyy-MM-dd HH:mm:ss"), "image", or(u.get("user_image")),
				"ctr_text", text, "f_image", or(post.get("f_image")).split(",")[0], "f_country", or(u.get("user_country")));
	}

	/** The reminder a comment leaves the post's owner. */
	static void commented(String fid, String username, String text) {
		Map<String, String> post = post(fid);
		remind(post, post == null ? null : post.get("f_username"), username, text);
	}

	/**
	 * {message, count, list} of the rows start..stop of all: plain, as the hot feed reads them (id, f_count, f_country
	 * numbers), else with their list_turn and list_comment; "no" for a user the server does not know.
	 */
	private static String window(Map<String, String> p, List<Map<String, String>> all, boolean plain) {
		String me = p.get("username");
		if (user(me, false) == null) {
			return "{\"message\":\"no\",\"count\":0}";
		}
		List<Map<String, String>> rows = all.subList(Math.min(Integer.parseInt(p.get("start")), all.size()),
				Math.min(Integer.parseInt(p.get("stop")) + 1, all.size()));
		String list = plain ? "\"list\":[" + String.join(",", objects(rows, r -> object(k -> k.equals("id") || k.equals("f_count")
				|| k.equals("f_country") ? value(r, k, me) : quote(value(r, k, me)), concat("id", concat("f_count", concat("f_country",
				FOUND)))))) + "]" : lists(rows, me);
		return "{\"message\":\"yes\",\"count\":" + rows.size() + "," + list + "}";
	}

	/** "list":[posts],"list_turn":[likes of them],"list_comment":[comments on them], as the feeds with likes read them. */
	static String lists(List<Map<String, String>> rows, String me) {
		List<String> turns = new ArrayList<>();
		List<String> comments = new ArrayList<>();
		for (Map<String, String> r : rows) {
			for (Map<String, String> t : select("turn", t -> t.get("t_fid").equals(r.get("id")))) {
				Map<String, String> u = author(t.get("t_username"));
				turns.add("{\"t_fid\":" + r.get("id") + ",\"t_username\":" + quote(t.get("t_username")) + ",\"t_name\":"
						+ quote(name(u)) + ",\"image\":" + quote(or(u.get("user_image"))) + "}");
			}
			for (Map<String, String> c : select("comment", c -> c.get("c_fid").equals(r.get("id")))) {
				Map<String, String> u = author(c.get("c_username"));
				comments.add("{\"c_fid\":" + r.get("id") + ",\"c_username\":" + quote(c.get("c_username")) + ",\"c_name\":"
						+ quote(name(u)) + ",\"c_text\":" + quote(c.get("c_text")) + ",\"c_image\":" + quote(or(u.get("user_image")))
						+ ",\"c_time\":" + quote(c.get("c_time")) + ",\"language\":" + quote(or(u.get("user_language")))
						+ ",\"c_country\":" + quote(or(u.get("user_country"))) + "}");
			}
		}
		return "\"list\":[" + String.join(",", objects(rows, r -> found(r, me))) + "],\"list_turn\":[" + String.join(",", turns)
				+ "],\"list_comment\":[" + String.join(",", comments) + "]";
	}

	private static String found(Map<String, String> r, String me) {
		return object(k -> k.equals("id") ? r.get("id") : quote(value(r, k, me)), concat("id", FOUND));
	}

	/** A follow feed row (also the shape of a user's own posts); a repost carries the post it quotes as f_friend_say. */
	static String focus(Map<String, String> r, String me) {
		Map<String, String> quoted = post(r.get("f_fid"));
		String o = object(k -> k.equals("id") || k.equals("f_fid") || k.equals("f_good") || k.equals("f_bad") ? value(r, k, me)
				: quote(value(r, k, me)), concat("id", concat("f_fid", concat("f_good", concat("f_bad", FOCUS)))));
		return quoted == null ? o : o.substring(0, o.length() - 1) + ",\"f_friend_say\":"
				+ object(k -> k.equals("id") ? quoted.get("id") : quote(value(quoted, k, me)), concat("id", QUOTED)) + "}";
	}

	private static String comment(Map<String, String> c, String me) {
		Map<String, String> u = author(c.get("c_username"));
		String id = c.get("id");
		String o = object(k -> {
			switch (k) {
			case "c_name":
				return quote(name(u));
			case "c_image":
				return quote(or(u.get("user_image")));
			case "c_country":
				return quote(or(u.get("user_country")));
			case "city":
				return quote(or(u.get("user_city")));
			case "sex":
				return quote(or(u.get("user_sex")));
			case "language":
				return quote(or(u.get("user_language")));
			case "c_img":
			case "c_link":
				return quote(or(c.get(k)));
			case "c_isgood":
				return quote(first("good", vote(id, "c", me)) != null ? "yes" : "no");
			default:
				return quote(c.get(k));
			}
		}, COMMENT);
		return o.substring(0, o.length() - 1) + ",\"c_good\":" + votes(id, "c", "g") + ",\"c_bad\":" + votes(id, "c", "b") + "}";
	}

	/** A post's value of key k as the viewer me sees it, author data and counts computed from the tables. */
	private static String value(Map<String, String> r, String k, String me) {
		Map<String, String> u = author(r.get("f_username"));
		String id = r.get("id");
		switch (k) {
		case "f_name":
			return name(u);
		case "f_nameimage":
			return or(u.get("user_image"));
		case "sex":
			return or(u.get("user_sex"));
		case "country":
			return or(u.get("user_country"));
		case "language":
			return or(u.get("user_language"));
		case "user_ver":
			return u.getOrDefault("user_ver", "no");
		case "attent":
			return follows(me, r.get("f_username")) ? "yes" : "no";
		case "turn":
			return first("turn", t -> t.get("t_fid").equals(id) && t.get("t_username").equals(me)) != null ? "yes" : "no";
		case "f_isgood":
			return first("good", vote(id, "f", me)) != null ? "yes" : "no";
		case "isgif":
			return r.getOrDefault("isgif", "no");
		case "f_voicetime":
			return r.getOrDefault("f_voicetime", "0");
		case "f_fid":
			return r.getOrDefault("f_fid", "0");
		case "f_count":
			return String.valueOf(clicks(r));
		case "f_good":
			return String.valueOf(votes(id, "f", "g"));
		case "f_bad":
			return String.valueOf(votes(id, "f", "b"));
		case "c_count":
		case "f_comments":
			return String.valueOf(select("comment", c -> c.get("c_fid").equals(id)).size());
		case "t_count":
			return String.valueOf(select("turn", t -> t.get("t_fid").equals(id)).size());
		case "r_count":
			return String.valueOf(select("post", o -> id.equals(o.get("f_fid"))).size());
		case "f_country": { // the countries taking part: of the commenters
			Set<String> countries = new HashSet<>();
			for (Map<String, String> c : select("comment", c -> c.get("c_fid").equals(id))) {
				countries.add(or(author(c.get("c_username")).get("user_country")));
			}
			return String.valueOf(countries.size());
		}
		case "ranking":
			return String.valueOf(hottest().indexOf(r) + 1);
		default:
			return or(r.get(k));
		}
	}

	/** World posts matching where, newest first. */
	static List<Map<String, String>> newest(Predicate<Map<String, String>> where) {
		List<Map<String, String>> rows = select("post", r -> "w".equals(r.get("f_type")) && where.test(r));
		rows.sort(Comparator.comparing((Map<String, String> r) -> Integer.parseInt(r.get("id"))).reversed());
		return rows;
	}

	/** World posts, most clicked first (newest first among equals). */
	private static List<Map<String, String>> hottest() {
		List<Map<String, String>> rows = newest(r -> true);
		rows.sort(Comparator.comparing(WorldServlets::clicks).reversed());
		return rows;
	}

	private static int clicks(Map<String, String> post) {
		return Integer.parseInt(post.getOrDefault("f_count", "0"));
	}

	private static int votes(String fid, String type, String is) {
		return select("good", r -> r.get("g_fid").equals(fid) && r.get("g_type").equals(type) && r.get("g_is").equals(is)).size();
	}

	private static Predicate<Map<String, String>> vote(String fid, String type, String username) {
		return r -> r.get("g_fid").equals(fid) && r.get("g_type").equals(type) && r.get("g_username").equals(username);
	}

	static boolean follows(String username, String followed) {
		return first("attent", r -> String.valueOf(username).equals(r.get("username")) && String.valueOf(followed).equals(r.get("friendusername"))) != null;
	}

	private static Map<String, String> post(String id) {
		return first("post", r -> r.get("id").equals(id));
	}

	/** The user, or an empty row for one the server does not know. */
	private static Map<String, String> author(String username) {
		Map<String, String> u = user(username, false);
		return u == null ? Map.of() : u;
	}

	private static String name(Map<String, String> u) {
		return or(u.getOrDefault("user_name", u.get("user_openname")));
	}

	/** s, or " " (the app's "none") where null or empty. */
	private static String or(String s) {
		return s == null || s.isEmpty() ? " " : s;
	}

	private static String[] concat(String first, String... rest) {
		String[] all = new String[rest.length + 1];
		all[0] = first;
		System.arraycopy(rest, 0, all, 1, rest.length);
		return all;
	}
}
