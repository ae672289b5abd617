/*
 * Stand-in backend: the friends, friend requests, notices, user lookups and groups endpoints.
 */
package stubserver;

import java.util.Map;

class FriendServlets {

	static String answer(String name, Map<String, String> p) {
		switch (name) {
		default:
			return null;
		}
	}
}
