/*
 * Stand-in backend: the game room, result, ranking and record endpoints.
 */
package stubserver;

import java.util.Map;

class GameServlets {

	static String answer(String name, Map<String, String> p) {
		switch (name) {
		default:
			return null;
		}
	}
}
