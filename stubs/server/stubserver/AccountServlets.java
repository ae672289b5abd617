/*
 * Stand-in backend: the account, phone binding and personal-data endpoints.
 */
package stubserver;

import static stubserver.Servlets.message;
import static stubserver.StubServer.insert;
import static stubserver.StubServer.select;
import static stubserver.StubServer.table;

import java.util.List;
import java.util.Map;
import java.util.Random;

class AccountServlets {

	/** The columns User_UpdateData_Servlet sets, by parameter name. */
	private static final String[] PROFILE = { "user_name", "user_openname", "user_date", "user_label", "user_sign",
			"user_language", "area", "work", "user_sex", "user_country", "user_emotion", "user_learn" };
	private static final String[] LOGIN = { "id", "user_username", "user_openname", "language_zh", "user_country",
			"user_sign", "user_language", "user_image", "user_phone", "user_city", "user_hxpassword" };
	private static final String[] DATA = { "id", "user_username", "user_name", "user_openname", "user_date",
			"user_label", "user_sign", "user_language", "area", "user_work", "user_sex", "user_country",
			"user_emotion", "user_learn", "user_islable", "user_image", "user_phone", "user_city" };
	private static final String[] NOTICE = { "ctr_fid", "ctr_name", "ctr_time", "image", "ctr_text", "f_image",
			"f_country" };

	static String answer(String name, Map<String, String> p) {
		switch (name) {
		case "User_Check_Servlet": {
			List<Map<String, String>> u = select("user", r -> (p.get("username").equals(r.get("user_username"))
					|| p.get("username").equals(r.get("user_phone"))) && p.get("password").equals(r.get("password")));
			return u.isEmpty() ? message("no") : object(u.get(0), LOGIN);
		}
		case "Phone_Servlet":
			return message(byPhone(p.get("username")) == null ? "no" : "yes");
		case "User_Test_Servlet": {
			String code = String.valueOf(100000 + new Random().nextInt(900000));
			insert("verify_code", "phone", p.get("user_usernamer"), "code", code);
			return "{\"message\":\"yes\",\"test\":\"" + code + "\"}";
		}
		case "User_Phone_Servlet":
			return update(byId(p.get("id")), "user_phone", p.get("user_phone"));
		case "User_UpdatePassword_Servlet":
			return update(byPhone(p.get("phone")), "password", p.get("password"));
		case "User_UpdateData_Servlet": {
			Map<String, String> u = byId(p.get("id"));
			if (u == null) {
				return message("no");
			}
			for (String k : PROFILE) {
				if (p.containsKey(k)) {
					update(u, k, p.get(k));
				}
			}
			return "{\"message\":\"yes\",\"user_language\":" + quote(u.get("user_language")) + "}";
		}
		case "User_UpdateDataer_Servlet":
			return update(byId(p.get("id")), "user_islable", p.get("user_islable"));
		case "User_Select_Servlet": {
			Map<String, String> u = byId(p.get("id"));
			if (u == null) {
				return message("no");
			}
			StringBuilder sb = new StringBuilder(object(u, DATA));
			return sb.insert(sb.length() - 1, ",\"user_work\":" + quote(u.get("work"))).toString();
		}
		case "Work_Select_Servlet": {
			List<Map<String, String>> w = select("work", r -> r.get("language").equals(p.get("language")));
			if (w.isEmpty()) {
				w = select("work", r -> r.get("language").equals("zh"));
			}
			return w.isEmpty() ? message("no") : list(w, 0, w.size(), "w_name");
		}
		case "F_CTR_Select_Servlet": {
			List<Map<String, String>> n = notices(p);
			java.util.Collections.reverse(n);
			int from = Integer.parseInt(p.get("count"));
			return list(n, from, from + 20, NOTICE);
		}
		case "F_CTR_Delete_Servlet": {
			List<Map<String, String>> rows = table("f_ctr");
			List<Map<String, String>> n = notices(p);
			synchronized (rows) {
				rows.removeAll(n);
			}
			return message("yes");
		}
		default:
			return null;
		}
	}

	private static List<Map<String, String>> notices(Map<String, String> p) {
		return select("f_ctr", r -> p.get("username").equals(r.get("username")) && p.get("type").equals(r.get("type")));
	}

	private static Map<String, String> byId(String id) {
		List<Map<String, String>> u = select("user", r -> r.get("id").equals(id));
		return u.isEmpty() ? null : u.get(0);
	}

	private static Map<String, String> byPhone(String phone) {
		List<Map<String, String>> u = select("user", r -> phone.equals(r.get("user_phone")));
		return u.isEmpty() ? null : u.get(0);
	}

	private static String update(Map<String, String> row, String k, String v) {
		if (row == null) {
			return message("no");
		}
		List<Map<String, String>> rows = table("user");
		synchronized (rows) {
			row.put(k, v);
		}
		return message("yes");
	}

	/** {"message":"yes", key: value, ...} of a row; absent columns as "". */
	private static String object(Map<String, String> row, String... keys) {
		StringBuilder sb = new StringBuilder("{\"message\":\"yes\"");
		for (String k : keys) {
			sb.append(',').append(quote(k)).append(':').append(quote(row.get(k)));
		}
		return sb.append('}').toString();
	}

	/** {"message":"yes","list":[...]} of rows from..to (exclusive). */
	private static String list(List<Map<String, String>> rows, int from, int to, String... keys) {
		StringBuilder sb = new StringBuilder("{\"message\":\"yes\",\"list\":[");
		for (int i = from; i < Math.min(to, rows.size()); i++) {
			String o = object(rows.get(i), keys);
			sb.append(i > from ? "," : "").append('{').append(o.substring(o.indexOf(',') + 1));
		}
		return sb.append("]}").toString();
	}

	static String quote(String s) {
		if (s == null) {
			return "\"\"";
		}
		StringBuilder sb = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.append('"').toString();
	}
}
