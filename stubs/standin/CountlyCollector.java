/*
 * Stand-in for the analytics collector that matrix.sdk.countly posts to: on loopback it accepts
 * POST /i with a form body (app_key, uid, device_id, timestamp, begin_session and metrics,
 * end_session and session_duration, events as URL-encoded JSON), keeps each request's fields and
 * each event, prints them a line each request, and answers 200.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class CountlyCollector {
	private final HttpServer server;
	/** Each request's fields, decoded, in order of arrival. */
	public final List<Map<String, String>> requests = new CopyOnWriteArrayList<Map<String, String>>();
	/** Every event of every request. */
	public final List<JSONObject> events = new CopyOnWriteArrayList<JSONObject>();

	/** Listens on 127.0.0.1 at the port (0: any free one); the SDK's server URL is getUrl(). */
	public CountlyCollector(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/i", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				int status = 405;
				if ("POST".equals(exchange.getRequestMethod())) {
					status = 200;
					try {
						keep(read(exchange.getRequestBody()));
					} catch (JSONException e) {
						status = 400;
					}
				}
				exchange.sendResponseHeaders(status, -1);
				exchange.close();
			}
		});
		server.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private void keep(String body) throws IOException, JSONException {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		if (fields.containsKey("events")) {
			JSONArray array = new JSONArray(fields.get("events"));
			for (int i = 0; i < array.length(); i++) {
				events.add(array.getJSONObject(i));
			}
		}
		System.out.println("[countly] " + fields);
		requests.add(fields);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toString("UTF-8");
	}

	public void stop() {
		server.stop(0);
	}
}
