/*
 * Stand-in backend: profiles, follows and fans, friend actions, a user's own posts, people nearby, the ranking
 * and the home tab's balloons.
 * Tables: attent (username follows friendusername); user gets user_lon, user_lat, user_time, user_position and
 * city (the located city) from LonLat_Update_Servlet; holiday (date yyyy-MM-dd) sets the balloons' festive flag.
 * Read: user; friend (one row per direction, text = the remark); post (rows built by WorldServlets).
 */
package stubserver;

import static stubserver.Servlets.*;
import static stubserver.StubServer.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

class ProfileServlets {

	private static final String[] FAN = { "user_name", "user_image", "user_username", "user_sign" };
	private static final String[] NEARBY = { "user_name", "user_username", "user_sex", "user_image", "user_time",
			"range", "user_date", "user_lon", "user_lat", "user_country", "user_sign" };

	static String answer(String name, Map<String, String> p) {
		String me = p.get("username");
		String other = p.get("friendusername");
		switch (name) {
		case "Attent_Insert_Servlet":
			if (me.equals(other) || user(other, false) == null || WorldServlets.follows(me, other)) {
				return message("no");
			}
			insert("attent", "username", me, "friendusername", other);
			return message("yes");
		case "Attent_Delete_Servlet":
			return message(remove("attent", r -> me.equals(r.get("username")) && other.equals(r.get("friendusername"))) ? "yes" : "no");
		case "Attent_FriendUser_Servlet": // who follows username
			return found("list", users(select("attent", r -> me.equals(r.get("friendusername"))), "username"));
		case "Attent_User_Servlet": // whom username follows
			return found("list", users(select("attent", r -> me.equals(r.get("username"))), "friendusername"));
		case "Remarks_Insert_Servlet": { // the remark is kept on my friend row
			Map<String, String> f = first("friend", r -> p.get("r_username").equals(r.get("username"))
					&& p.get("r_fusername").equals(r.get("friendusername")));
			if (f == null) {
				return message("no");
			}
			synchronized (table("friend")) {
				f.put("text", p.get("r_name"));
			}
			return message("yes");
		}
		case "Friend_Delete_Servlet":
			return message(remove("friend", r -> pair(r, me, p.get("friend")) || pair(r, p.get("friend"), me)) ? "yes" : "no");
		case "WorldRing_Own_New_Servlet": {
			List<Map<String, String>> posts = posts(r -> me.equals(r.get("f_username")) && "w".equals(r.get("f_type")));
			return "{\"list\":[" + String.join(",", objects(page(posts, Integer.parseInt(p.get("count"))), r -> WorldServlets.focus(r, me))) + "]}";
		}
		case "FriendRing_Own_Servlet":
			return circle(me, posts(r -> me.equals(r.get("f_username")) && "f".equals(r.get("f_type"))),
					Integer.parseInt(p.get("start")), Integer.parseInt(p.get("stop")));
		case "LonLat_Update_Servlet":
			return nearby(me, p);
		case "User_Ranking_Servlet": { // by fans, most first
			List<Map<String, String>> users = select("user", r -> r.get("user_username") != null);
			users.sort(Comparator.comparingInt((Map<String, String> u) -> -fans(u.get("user_username")))
					.thenComparingInt(u -> Integer.parseInt(u.get("id"))));
			return list("list", objects(page(users, Integer.parseInt(p.get("count"))), u -> object(u, FAN)));
		}
		case "User_Sign_Servlet": { // the balloons: the other users, newest first
			List<Map<String, String>> users = select("user", r -> r.get("user_username") != null && !r.get("user_username").equals(me));
			Collections.reverse(users);
			String today = now("yyyy-MM-dd");
			return "{\"jieri\":\"" + (first("holiday", r -> today.equals(r.get("date"))) == null ? "no" : "yes") + "\",\"list\":["
					+ String.join(",", objects(page(users, Integer.parseInt(p.get("count"))),
							u -> object(u, "user_name", "user_sign", "user_sex", "user_image", "user_country", "user_username")))
					+ "]}";
		}
		default:
			return null;
		}
	}

	private static int fans(String u) {
		return select("attent", r -> u.equals(r.get("friendusername"))).size();
	}

	private static boolean pair(Map<String, String> r, String a, String b) {
		return String.valueOf(a).equals(r.get("username")) && String.valueOf(b).equals(r.get("friendusername"));
	}

	/** The users named in column key of the rows, as the fans/follows lists show them. */
	private static List<String> users(List<Map<String, String>> rows, String key) {
		List<String> out = new ArrayList<>();
		for (Map<String, String> r : rows) {
			Map<String, String> u = user(r.get(key), false);
			if (u != null) {
				out.add(object(u, FAN));
			}
		}
		return out;
	}

	/** The posts that match, newest first. */
	private static List<Map<String, String>> posts(Predicate<Map<String, String>> where) {
		List<Map<String, String>> posts = select("post", where);
		Collections.reverse(posts);
		return posts;
	}

	/** A page of friend-circle posts, rows start..stop-1, with their likes and comments. */
	private static String circle(String me, List<Map<String, String>> posts, int start, int stop) {
		List<Map<String, String>> rows = posts.subList(Math.min(start, posts.size()), Math.min(stop, posts.size()));
		return "{\"message\":\"yes\",\"count\":" + posts.size() + "," + WorldServlets.lists(rows, me) + "}";
	}

	/** Stores my position, then the others located in my city (of the sex asked, if any) by distance, rows start..stop. */
	private static String nearby(String me, Map<String, String> p) {
		Map<String, String> u = user(me, false);
		if (u == null) {
			return message("no");
		}
		double lat = Double.parseDouble(p.get("lat")), lon = Double.parseDouble(p.get("lon"));
		synchronized (table("user")) {
			u.put("user_lat", p.get("lat"));
			u.put("user_lon", p.get("lon"));
			u.put("city", p.get("city"));
			u.put("user_position", p.get("position"));
			u.put("user_time", now("yyyy-MM-dd HH:mm"));
		}
		String sex = p.getOrDefault("sex", "");
		List<Map<String, String>> others = new ArrayList<>();
		for (Map<String, String> o : select("user", r -> r.get("user_lat") != null && p.get("city").equals(r.get("city"))
				&& !me.equals(r.get("user_username")) && (!sex.matches("男|女") || sex.equals(r.get("user_sex"))))) {
			Map<String, String> row = new HashMap<>(o);
			double km = km(lat, lon, Double.parseDouble(o.get("user_lat")), Double.parseDouble(o.get("user_lon")));
			row.put("range", String.format(Locale.ROOT, "%.1f", km));
			row.put("km", String.valueOf(km));
			others.add(row);
		}
		others.sort(Comparator.comparingDouble(r -> Double.parseDouble(r.get("km"))));
		int start = Integer.parseInt(p.get("start")), stop = Integer.parseInt(p.get("stop"));
		List<Map<String, String>> rows = others.subList(Math.min(start, others.size()), Math.min(stop + 1, others.size()));
		return list("list", objects(rows, r -> object(r, NEARBY)));
	}

	/** Great-circle distance in km. */
	private static double km(double lat1, double lon1, double lat2, double lon2) {
		double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}
}
