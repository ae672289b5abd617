/*
 * Stand-in backend: the code-word matching endpoints (Entertain_*) and the translation API host
 * (openapi.baidu.com /public/2.0/bmt/translate: a plain stand-in translation, "[to] text").
 * Tables: entertain_wait (username, sex, key, time, matched = the user who matched this one),
 * entertain_record (owner, username, name, c_key, image, city, sex, c_time); user is read.
 */
package stubserver;

import static stubserver.Servlets.*;
import static stubserver.StubServer.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ChatServlets {

	static String answer(String name, Map<String, String> p) {
		String me = p.get("username");
		switch (name) {
		case "translate": {
			if (!p.get("_path").equals("/public/2.0/bmt/translate")) {
				return null;
			}
			String q = p.getOrDefault("q", "");
			String from = p.get("from");
			if ("auto".equals(from)) {
				from = q.matches(".*[\\u4e00-\\u9fa5].*") ? "zh" : "en";
			}
			return "{\"from\":" + q(from) + ",\"to\":" + q(p.get("to")) + ",\"trans_result\":[{\"src\":" + q(q)
					+ ",\"dst\":" + q("[" + p.get("to") + "] " + q) + "}]}";
		}
		case "Entertain_Insert_Servlet": {
			List<Map<String, String>> mine = select("entertain_wait", r -> me.equals(r.get("username")));
			if (!mine.isEmpty() && mine.get(0).get("matched") != null) {
				remove("entertain_wait", r -> me.equals(r.get("username")));
				return matched(user(mine.get(0).get("matched"), true));
			}
			remove("entertain_wait", r -> me.equals(r.get("username")));
			String key = p.get("key");
			String sex = p.get("sex");
			Map<String, String> u = user(me, true);
			for (Map<String, String> w : select("entertain_wait", r -> key.equals(r.get("key")) && r.get("matched") == null)) {
				Map<String, String> o = user(w.get("username"), true);
				if (fits(sex, u, o) && fits(w.get("sex"), o, u)) {
					synchronized (table("entertain_wait")) {
						w.put("matched", me);
					}
					String time = now("yyyy-MM-dd HH:mm");
					record(me, o, key, time);
					record(o.get("user_username"), u, key, time);
					return matched(o);
				}
			}
			insert("entertain_wait", "username", me, "sex", sex, "key", key, "time", String.valueOf(System.currentTimeMillis()));
			return "{\"message\":\"yes\",\"ay_user\":{\"id\":0}}";
		}
		case "Entertain_Wait_Servlet":
		case "Entertain_Key_Servlet":
			return message(remove("entertain_wait", r -> me.equals(r.get("username"))) ? "yes" : "no");
		case "Entertain_Servlet_Iswait_Servlet": {
			List<Map<String, String>> waiting = select("entertain_wait", r -> r.get("matched") == null);
			List<String> rows = new ArrayList<>();
			for (Map<String, String> w : page(waiting, Integer.parseInt(p.getOrDefault("count", "0")))) {
				Map<String, String> u = user(w.get("username"), true);
				rows.add("{\"user_username\":" + q(u.get("user_username")) + ",\"user_name\":" + q(u.get("user_name"))
						+ ",\"user_image\":" + q(u.getOrDefault("user_image", " ")) + ",\"text\":"
						+ q(u.getOrDefault("user_sign", "")) + "}");
			}
			return list("list", rows);
		}
		case "Entertain_ChatRecord_Select_Servlet": {
			List<String> rows = objects(select("entertain_record", r -> me.equals(r.get("owner"))),
					r -> object(k -> k.equals("id") ? r.get("id") : q(r.get(k)), "id", "name", "c_key", "image", "city", "sex", "c_time"));
			java.util.Collections.reverse(rows);
			return list("list", rows);
		}
		case "Entertain_ChatRecord_Delete_Servlet":
			return message(remove("entertain_record", r -> p.get("id").equals(r.get("id"))) ? "yes" : "no");
		default:
			return null;
		}
	}

	/** "0" asks for the same sex, "1" for the other. */
	private static boolean fits(String sex, Map<String, String> a, Map<String, String> b) {
		boolean same = String.valueOf(a.get("user_sex")).equals(b.get("user_sex"));
		return "0".equals(sex) ? same : !same;
	}

	private static void record(String owner, Map<String, String> o, String key, String time) {
		insert("entertain_record", "owner", owner, "username", o.get("user_username"), "name", o.get("user_name"),
				"c_key", key, "image", o.getOrDefault("user_image", " "), "city", o.getOrDefault("user_city", ""),
				"sex", o.getOrDefault("user_sex", ""), "c_time", time);
	}

	private static String matched(Map<String, String> o) {
		return "{\"message\":\"yes\",\"ay_user\":{\"id\":" + o.get("id") + ",\"user_username\":" + q(o.get("user_username"))
				+ ",\"user_image\":" + q(o.getOrDefault("user_image", " ")) + ",\"user_name\":" + q(o.get("user_name"))
				+ ",\"user_city\":" + q(o.getOrDefault("user_city", "")) + "}}";
	}
}
