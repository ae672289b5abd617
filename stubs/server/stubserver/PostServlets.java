/*
 * Stand-in backend: the posting, likes, comments, relation chain endpoints and the storage hosts.
 */
package stubserver;

import java.util.Map;

class PostServlets {

	static String answer(String name, Map<String, String> p) {
		switch (name) {
		default:
			return null;
		}
	}
}
