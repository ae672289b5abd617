/*
 * Stand-in backend: the account, phone binding and personal-data endpoints.
 */
package stubserver;

import static stubserver.Servlets.*;
import static stubserver.StubServer.*;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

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
			return u.isEmpty() ? message("no") : "{\"message\":\"yes\"," + object(u.get(0), LOGIN).substring(1);
		}
		case "User_Insert_New_Servlet": {
			Map<String, String> u = insert("user", "user_name", p.get("name"), "user_openname", p.get("name"), "user_sex",
					p.get("sex"), "user_date", p.get("date"), "password", p.get("password"), "user_country",
					p.get("user_country"), "user_emotion", p.get("user_emotion"), "user_learn", p.get("user_learn"),
					"user_sign", p.get("user_sign"), "user_language", "zh", "language_zh", "中文", "user_phone", "",
					"user_city", "");
			int n = 10000; // the new IU number: one above the largest given
			for (Map<String, String> r : select("user", x -> x.get("user_username") != null && x.get("user_username").matches("\\d+"))) {
				n = Math.max(n, Integer.parseInt(r.get("user_username")));
			}
			String iu = String.valueOf(n + 1);
			u.put("user_username", iu);
			u.put("user_hxpassword", p.get("password"));
			u.put("user_image", iu + "/" + iu);
			return "{\"user_username\":" + quote(iu) + ",\"user_hxpassword\":" + quote(p.get("password")) + "}";
		}
		case "User_Editionandroid_Servlet": {
			Map<String, String> v = first("app_version", r -> true); // the version code the stand-in offers
			return v == null ? message("no") : "{\"message\":\"yes\",\"test\":" + quote(v.get("android_code")) + "}";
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
			String o = object(u, DATA);
			return "{\"message\":\"yes\"," + o.substring(1, o.length() - 1) + ",\"user_work\":" + quote(u.get("work")) + "}";
		}
		case "Work_Select_Servlet": {
			List<Map<String, String>> w = select("work", r -> r.get("language").equals(p.get("language")));
			if (w.isEmpty()) {
				w = select("work", r -> r.get("language").equals("zh"));
			}
			return found("list", objects(w, r -> object(r, "w_name")));
		}
		case "F_CTR_Select_Servlet": {
			List<Map<String, String>> n = select("f_ctr", notices(p));
			java.util.Collections.reverse(n);
			return list("list", objects(page(n, Integer.parseInt(p.get("count"))), r -> object(r, NOTICE)));
		}
		case "F_CTR_Delete_Servlet":
			remove("f_ctr", notices(p));
			return message("yes");
		default:
			return null;
		}
	}

	private static Predicate<Map<String, String>> notices(Map<String, String> p) {
		return r -> p.get("username").equals(r.get("username")) && p.get("type").equals(r.get("type"));
	}

	private static Map<String, String> byId(String id) {
		return first("user", r -> r.get("id").equals(id));
	}

	private static Map<String, String> byPhone(String phone) {
		return first("user", r -> phone.equals(r.get("user_phone")));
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
}
