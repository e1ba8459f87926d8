/*
 * Stand-in for the chat HTTP API that matrix.sdk.DalmeliaInstance and WmOpenChatSdk call:
 * app tokens, nickname, blacklist, groups and push settings, on ChatServer's state. Form posts
 * in, JSON out; every call but /app/token names its user with "Authorization: Bearer <token>".
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatApi implements HttpHandler {

	private final ChatServer chat;
	private final HttpServer server;

	public ChatApi(ChatServer chat, int port) throws IOException {
		this.chat = chat;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		InputStream in = exchange.getRequestBody();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			raw.write(buf, 0, n);
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : raw.toString("UTF-8").split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
			}
		}
		String auth = exchange.getRequestHeaders().getFirst("Authorization");
		int status = 200;
		String body;
		synchronized (chat) {
			String uid = auth != null && auth.startsWith("Bearer ") ? chat.tokens.get(auth.substring(7)) : null;
			try {
				String path = exchange.getRequestURI().getPath();
				JSONObject answer = uid == null && !path.equals("/app/token") ? null : answer(path, form, uid);
				if (answer == null) {
					status = uid == null ? 401 : 404;
					answer = new JSONObject().put("apistatus", 0);
				}
				body = answer.toString();
			} catch (JSONException e) {
				status = 500;
				body = "{}";
			}
		}
		byte[] out = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	private static JSONObject ok(Object result) throws JSONException {
		return new JSONObject().put("apistatus", 1).put("result", result);
	}

	private static Set<String> get(Map<String, Set<String>> map, String key) {
		if (!map.containsKey(key)) {
			map.put(key, new TreeSet<String>());
		}
		return map.get(key);
	}

	private JSONObject answer(String path, Map<String, String> form, String uid) throws JSONException {
		Set<String> members = chat.groups.get(form.get("gid"));
		boolean member = members != null && members.contains(uid);
		if (path.equals("/app/token")) {
			boolean given = "udid".equals(form.get("grant_type")) && form.get("client_id") != null
					&& form.get("client_secret") != null && form.get("udid") != null;
			if (given) {
				chat.apps.put(form.get("udid"), form.get("client_id"));
			}
			return given ? ok(new JSONObject().put("access_token", chat.issueToken(form.get("udid"))))
					: new JSONObject().put("apistatus", 0);
		} else if (path.equals("/users/update")) {
			chat.nicknames.put(uid, form.get("nickname"));
			return new JSONObject().put("apistatus", 1);
		} else if (path.equals("/blacklist/add")) {
			get(chat.blacklists, uid).add(form.get("uid"));
			return ok(true);
		} else if (path.equals("/blacklist/list")) {
			return ok(new JSONObject().put("users", new JSONArray(get(chat.blacklists, uid))));
		} else if (path.equals("/blacklist/delete")) {
			return ok(get(chat.blacklists, uid).remove(form.get("uid")));
		} else if (path.equals("/groups/create")) {
			String gid = chat.newId();
			chat.groups.put(gid, new HashSet<String>());
			chat.groups.get(gid).add(uid);
			return ok(new JSONObject().put("gid", gid).toString());
		} else if (path.equals("/groups/users/add")) {
			return ok(member && members.add(form.get("uid")));
		} else if (path.equals("/groups/users/delete")) {
			return ok(member && members.remove(form.get("uid")));
		} else if (path.equals("/groups/exit")) {
			return ok(member && members.remove(uid));
		} else if (path.equals("/groups/users")) {
			JSONArray roles = new JSONArray();
			for (String m : member ? new TreeSet<String>(members) : new TreeSet<String>()) {
				roles.put(new JSONObject().put("id", m));
			}
			return ok(new JSONObject().put("roles", roles));
		} else if (path.equals("/groups/list")) {
			JSONArray list = new JSONArray();
			for (Map.Entry<String, Set<String>> g : chat.groups.entrySet()) {
				if (g.getValue().contains(form.get("uid"))) {
					list.put(new JSONObject().put("gid", g.getKey()));
				}
			}
			return ok(new JSONObject().put("groups", list));
		} else if (path.equals("/push/create")) {
			Map<String, Object> push = new HashMap<String, Object>();
			push.put("device_token", form.get("device_token"));
			push.put("start_time", Integer.parseInt(form.get("start_time")));
			push.put("end_time", Integer.parseInt(form.get("end_time")));
			chat.pushSettings.put(uid, push);
			chat.pushClient.remove(uid);
			return new JSONObject().put("code", "200").put("msg", new JSONObject(push));
		} else if (path.equals("/push/cancel")) {
			Map<String, Object> push = chat.pushSetting(uid);
			if (push != null) {
				push.remove("device_token");
			}
			chat.pushClient.remove(uid);
			return new JSONObject().put("code", "200");
		} else if (path.equals("/push/show")) {
			Map<String, Object> push = chat.pushSetting(uid);
			return push == null ? new JSONObject().put("code", "404")
					: new JSONObject().put("code", "200").put("msg", new JSONObject(push));
		}
		return null;
	}
}
