/*
 * Stand-in for the app's backend (the *_Servlet endpoints under R.string.url): a small HTTP server on
 * the JDK's com.sun.net.httpserver, listening on 127.0.0.1:8080 (-Dstubserver.port), with its tables kept in memory.
 * The app's fixed hosts, 127.0.0.1:8080 included, reach it through the http.proxyHost/proxyPort setting.
 * Each endpoint answers as the app's client code reads it and does the real work on the tables.
 * Started once per JVM: the tables live in the system properties (JDK types only), so that every
 * Robolectric sandbox, which loads this class anew, reaches the same server and the same rows.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class StubServer {

	public static final int PORT = Integer.getInteger("stubserver.port", 8080);
	private static final String KEY = "stubserver.tables";
	private static final String OBJECTS = "stubserver.objects";

	/** Starts the server unless this JVM already runs it. */
	public static void start() {
		synchronized (System.class) {
			if (System.getProperties().get(KEY) != null) {
				return;
			}
			try {
				HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
				server.createContext("/", StubServer::handle);
				server.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "stubserver");
					t.setDaemon(true);
					return t;
				}));
				server.start();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			System.getProperties().put(KEY, new HashMap<String, List<Map<String, String>>>());
			System.getProperties().put(OBJECTS, new ConcurrentHashMap<String, byte[]>());
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, List<Map<String, String>>> tables() {
		return (Map<String, List<Map<String, String>>>) System.getProperties().get(KEY);
	}

	/** The storage hosts' objects, by key. */
	@SuppressWarnings("unchecked")
	public static Map<String, byte[]> objects() {
		return (Map<String, byte[]>) System.getProperties().get(OBJECTS);
	}

	/** The rows of a table (created empty on first use); callers synchronize on it. */
	public static List<Map<String, String>> table(String name) {
		Map<String, List<Map<String, String>>> t = tables();
		synchronized (t) {
			return t.computeIfAbsent(name, k -> new ArrayList<>());
		}
	}

	/** Inserts a row, giving it an id its table has not given before in this run; returns the row. */
	public static Map<String, String> insert(String table, String... keyValues) {
		Map<String, String> row = new LinkedHashMap<>();
		for (int i = 0; i < keyValues.length; i += 2) {
			row.put(keyValues[i], keyValues[i + 1]);
		}
		List<Map<String, String>> rows = table(table);
		synchronized (rows) {
			int id = (Integer) System.getProperties().getOrDefault(KEY + "." + table, 0);
			for (Map<String, String> r : rows) {
				id = Math.max(id, Integer.parseInt(r.get("id")));
			}
			row.put("id", String.valueOf(id + 1));
			System.getProperties().put(KEY + "." + table, id + 1);
			rows.add(row);
		}
		return row;
	}

	public static List<Map<String, String>> select(String table, Predicate<Map<String, String>> where) {
		List<Map<String, String>> rows = table(table);
		List<Map<String, String>> out = new ArrayList<>();
		synchronized (rows) {
			for (Map<String, String> r : rows) {
				if (where.test(r)) {
					out.add(r);
				}
			}
		}
		return out;
	}

	/** The first row that matches, or null. */
	public static Map<String, String> first(String table, Predicate<Map<String, String>> where) {
		List<Map<String, String>> rows = select(table, where);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** Removes the rows that match; returns whether there were any. */
	public static boolean remove(String table, Predicate<Map<String, String>> where) {
		List<Map<String, String>> rows = table(table);
		synchronized (rows) {
			return rows.removeIf(where);
		}
	}

	// ---- HTTP ----

	private static void handle(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		parse(ex.getRequestURI().getRawQuery(), p);
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		in.transferTo(body);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			parse(body.toString(StandardCharsets.UTF_8), p);
		}
		String path = ex.getRequestURI().getPath();
		String servlet = path.substring(path.lastIndexOf('/') + 1);
		p.put("_host", String.valueOf(ex.getRequestHeaders().getFirst("Host")));
		p.put("_path", path);
		String answer;
		int status = 200;
		try {
			answer = Servlets.answer(servlet, p);
		} catch (RuntimeException e) {
			answer = "{\"message\":\"no\",\"error\":\"" + e + "\"}";
			status = 500;
		}
		byte[] bytes;
		if (answer != null) {
			bytes = answer.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		} else {
			// any other path is an object of the storage hosts, by key (the path less its first "/")
			String key = path.substring(1);
			if (!"GET".equals(ex.getRequestMethod())) {
				objects().put(key, body.toByteArray());
			}
			bytes = objects().get(key);
			if (bytes == null) {
				bytes = new byte[0];
				status = 404;
			}
		}
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static void parse(String query, Map<String, String> into) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}
}
