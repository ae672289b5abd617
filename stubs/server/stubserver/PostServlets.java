/*
 * Stand-in backend: the posting, likes, comments, relation chain endpoints and the storage hosts.
 * Tables: post (f_username, f_say, f_image = comma list of storage keys, f_voice, f_voicetime, f_city, f_position,
 * f_type f|w, f_link, f_time), turn (t_fid, t_username: one like per user and post), comment (c_fid, c_username,
 * c_text, c_image, c_time); user and friend (one row per direction) are read for the relation chain.
 * Storage objects (any path no servlet answers) are kept by StubServer.
 */
package stubserver;

import static stubserver.Servlets.*;
import static stubserver.StubServer.*;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class PostServlets {

	static String answer(String name, Map<String, String> p) {
		switch (name) {
		case "FriendRing_Insert_Servlet":
			if (p.get("username") == null || p.get("say") == null) {
				return message("no");
			}
			insert("post", "f_username", p.get("username"), "f_say", p.get("say"), "f_image", p.get("image"),
					"f_voice", p.get("voice"), "f_voicetime", p.get("voicetime"), "f_city", p.get("city"),
					"f_position", p.get("position"), "f_type", p.get("type"), "f_link", p.get("link"), "f_time", now("yyyy-MM-dd HH:mm:ss"));
			return message("yes");
		case "F_Turn_Insert_Servlet": {
			if (post(p.get("t_fid")) == null) {
				return message("no");
			}
			if (remove("turn", r -> r.get("t_fid").equals(p.get("t_fid")) && r.get("t_username").equals(p.get("t_username")))) {
				return message("nono");
			}
			insert("turn", "t_fid", p.get("t_fid"), "t_username", p.get("t_username"));
			return message("yes");
		}
		case "F_Comment_Insert_Servlet":
			if (post(p.get("c_fid")) == null || p.get("c_text") == null) {
				return message("no");
			}
			insert("comment", "c_fid", p.get("c_fid"), "c_username", p.get("c_username"), "c_text", p.get("c_text"),
					"c_image", p.get("c_image"), "c_time", now("yyyy-MM-dd HH:mm:ss"));
			WorldServlets.commented(p.get("c_fid"), p.get("c_username"), p.get("c_text"));
			return message("yes");
		case "FriendRing_Delete_Servlet": {
			Map<String, String> post = post(p.get("id"));
			if (post == null) {
				return message("no");
			}
			remove("post", r -> r == post);
			remove("turn", r -> r.get("t_fid").equals(post.get("id")));
			remove("comment", r -> r.get("c_fid").equals(post.get("id")));
			return message("yes");
		}
		case "User_Friend_Relation_Servlet": {
			List<String> chain = chain(p.get("username"), p.get("friendusername"));
			if (chain == null) {
				return message("no");
			}
			List<String> users = new ArrayList<>();
			for (String u : chain) {
				Map<String, String> user = Objects.requireNonNullElse(user(u, false), Map.of());
				users.add("{\"user_name\":" + q(user.getOrDefault("user_name", u)) + ",\"user_image\":"
						+ q(user.getOrDefault("user_image", u + "/" + u)) + "}");
			}
			return list("list_user", users);
		}
		default:
			return null;
		}
	}

	private static Map<String, String> post(String id) {
		return first("post", r -> r.get("id").equals(id));
	}

	/** The shortest friend chain from a to b, both ends included (breadth-first over the friend table), or null. */
	private static List<String> chain(String a, String b) {
		Map<String, String> from = new HashMap<>();
		ArrayDeque<String> queue = new ArrayDeque<>();
		from.put(a, null);
		queue.add(a);
		while (!queue.isEmpty()) {
			String u = queue.poll();
			if (u.equals(b)) {
				List<String> path = new ArrayList<>();
				for (String v = b; v != null; v = from.get(v)) {
					path.add(0, v);
				}
				return path;
			}
			for (Map<String, String> f : select("friend", r -> u.equals(r.get("username")))) {
				if (!from.containsKey(f.get("friendusername"))) {
					from.put(f.get("friendusername"), u);
					queue.add(f.get("friendusername"));
				}
			}
		}
		return null;
	}
}
