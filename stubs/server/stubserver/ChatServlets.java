/*
 * Stand-in backend: the greetings, translation and code-word matching endpoints.
 */
package stubserver;

import java.util.Map;

class ChatServlets {

	static String answer(String name, Map<String, String> p) {
		switch (name) {
		default:
			return null;
		}
	}
}
