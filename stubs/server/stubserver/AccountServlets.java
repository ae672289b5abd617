/*
 * Stand-in backend: the account, phone binding and personal-data endpoints.
 */
package stubserver;

import java.util.Map;

class AccountServlets {

	static String answer(String name, Map<String, String> p) {
		switch (name) {
		default:
			return null;
		}
	}
}
