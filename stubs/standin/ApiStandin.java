/*
 * Stand-in for the app's back office HTTP API (the server behind UrlControler.SERVER_URL and the
 * 400 service under get400BaseUrl()), on the JDK's own HTTP server. It keeps its state in memory,
 * answers in the envelope {code, message, data} that HttpClent parses, issues the auth_token at
 * login and checks it on each call. What only the real back office creates comes from seed.json.
 * Each area's endpoints live in their own class here, registered in the constructor.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.Key;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

import org.json.JSONObject;

public class ApiStandin {
	/** The port of the start; tests take an ephemeral one. */
	public static final int PORT = 8380;

	/** The private half of the key whose public half is in util.Rsa. */
	private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAILtzX18SmFN8iFUYhEPjsQ+yetRt7tSJL5YdYOH6Zfq5sbcfhNLtdmhJLJ0Fzcx9azeA5iL57wUMoYnFQxeDJqFonVO27+CiTn8xpM6XWRtG7l5ad6ZyjS6/iVJzsw65fFKV7XKxtJVhO2kAyMnDTjxShsSaIBoogZTYbBlt/LxAgMBAAECgYAJNsXcaUviZftJTq2vFdlIz21jgYb3UwwnFsUVr6coATM39p+VvovVPWKpKgPR5ygVqrMglWSbxw/Dgp/Cf3eN/3QFTXCOOR+CRUZ6rSYH5TuMWRYeb6hKSBeLqq5zX0glmP3SpDTg5HeQKAbHpHTKJOk29Ccf34vEzSMuH+PH9QJBAKjR8e9uOIcQAkgxET9nEGa44vOJT52LItOdOAh4yqtMdzdH21/Q1xXO1NhuH0DJMgRr8tInZuHLT8VOMcugMa0CQQDGiqKNEQtsqnZXqpbGNK68SJj1e9wG1xPYBa7eCa1fZCRVIy43iHnLIJVm7fDhTAv5djJZ6/E3CloMsRvciNbVAkEAoStl5SZ+EvuGojMt+zDC6L6j9MrnVkmp4wsanoPrQOSMgBs65Vu0q549d66SacBq3uvL8zQotXHrYzuGsJbsNQJARyvJS3JRuxl8JL71H4YhIUOQ+Wb2H8mXxnd7EQM9EBXw5EghOC0HI+bBR82B7PF61WkmcY+fv5BJaYVPrIWtJQJAQKXAYzxSPPFZghEUvCoIATaYRYZa8vIwiX1lm7KRzQjw+6piyEajddPXpRlu/KaLgrwCT6ccsegUsh9iLAiE9w==";

	/** One call's answer: the data, with the message and any fields beside code. */
	public interface Endpoint {
		Object handle(Call call) throws Exception;
	}

	/** A refusal: code 9001 means the auth is no longer valid. */
	public static class Fail extends Exception {
		final int code;

		public Fail(int code, String message) {
			super(message);
			this.code = code;
		}

		public Fail(String message) {
			this(1, message);
		}
	}

	/** A reply that is no envelope: a page or a file, with its content type. */
	public static class Raw {
		final String type;
		final byte[] bytes;

		public Raw(String type, byte[] bytes) {
			this.type = type;
			this.bytes = bytes;
		}
	}

	public class Call {
		public final String path;
		public final Map<String, String> params = new HashMap<String, String>();
		public final Map<String, byte[]> files = new HashMap<String, byte[]>();
		public String message = "成功";
		/** Fields of the envelope beside code, message and data. */
		public final JSONObject extra = new JSONObject();
		String auth;

		Call(String path) {
			this.path = path;
		}

		public String param(String key) {
			String value = params.get(key);
			return value == null ? "" : value;
		}

		/** A parameter the app sent under the public key. */
		public String secret(String key) throws Fail {
			try {
				return new String(rsa(Cipher.DECRYPT_MODE).doFinal(
						Base64.getMimeDecoder().decode(param(key))), "UTF-8");
			} catch (Exception e) {
				throw new Fail("参数" + key + "无法解密");
			}
		}

		/** The account whose auth_token the call's token carries. */
		public JSONObject account() throws Fail {
			String[] parts = auth.split("\\|", 2);
			JSONObject account = parts.length == 2 ? sessions.get(parts[1]) : null;
			// the 400 service takes only tokens of type 2
			if (account == null || path.startsWith("400/") && !"2".equals(parts[0])) {
				throw new Fail(9001, "登录已失效，请重新登录");
			}
			return account;
		}
	}

	private final HttpServer server;
	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	private final Map<String, JSONObject> sessions = new HashMap<String, JSONObject>();
	private final Map<String, String> sms = new HashMap<String, String>();
	/** What anyone may fetch by path, without auth: uploaded pictures, downloads. */
	private final Map<String, Raw> files = new HashMap<String, Raw>();
	private final SecureRandom random = new SecureRandom();
	public final JSONObject seed;
	public final UserApi users;
	public final MessageApi messages;
	public final WalletApi wallet;
	public final CustomerApi customers;
	public final AgentApi calls;

	public static ApiStandin start(int port) throws Exception {
		return new ApiStandin(port);
	}

	private ApiStandin(int port) throws Exception {
		InputStream in = ApiStandin.class.getResourceAsStream("/seed.json");
		seed = new JSONObject(new String(readAll(in), "UTF-8"));
		in.close();
		users = new UserApi(this);
		messages = new MessageApi(this);
		wallet = new WalletApi(this);
		customers = new CustomerApi(this);
		new MineApi(this);
		new ManagerApi(this);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::exchange);
		calls = new AgentApi(this);
		server.start();
	}

	/** The address to give UrlControler (system property xfj.api). */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/** path as the app appends it to its base, e.g. "user/login" or "400/phone/getrecord.json". */
	public void on(String path, Endpoint endpoint) {
		endpoints.put(path, endpoint);
	}

	/**
	 * A web page the app opens in a WebView, at path and below it: the endpoint answers the page's
	 * HTML from the query (its auth, when given, names the account).
	 */
	public void page(String path, Endpoint endpoint) {
		server.createContext("/" + path, ex -> {
			String body;
			try {
				Call call = new Call(ex.getRequestURI().getPath().substring(1));
				String query = ex.getRequestURI().getRawQuery();
				parse(call, query == null ? "" : query, true);
				synchronized (this) {
					body = String.valueOf(endpoint.handle(call));
				}
			} catch (Exception e) {
				body = "<html><body>" + e.getMessage() + "</body></html>";
			}
			System.out.println("[page] " + ex.getRequestURI());
			byte[] bytes = body.getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			ex.sendResponseHeaders(200, bytes.length);
			ex.getResponseBody().write(bytes);
			ex.close();
		});
	}

	/** Serves the file at path, e.g. "files/1.jpg" at url() + that. */
	public synchronized void putFile(String path, Raw file) {
		files.put(path, file);
	}

	/** The last text sent to a phone: auth codes and new passwords. */
	public synchronized String lastSms(String phone) {
		return sms.get(phone);
	}

	synchronized void sendSms(String phone, String text) {
		sms.put(phone, text);
		System.out.println("[sms to " + phone + "] " + text);
	}

	String randomDigits(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	/** A new session for the account; the auth_token goes out under the private key. */
	String login(JSONObject account) throws Exception {
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.values().remove(account);
		sessions.put(token, account);
		return Base64.getEncoder().encodeToString(
				rsa(Cipher.ENCRYPT_MODE).doFinal(token.getBytes("UTF-8")));
	}

	private Cipher rsa(int mode) throws Exception {
		Key key = KeyFactory.getInstance("RSA").generatePrivate(
				new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(mode, key);
		return cipher;
	}

	private void exchange(HttpExchange ex) {
		JSONObject reply = new JSONObject();
		String body;
		Raw raw = null;
		try {
			String path = ex.getRequestURI().getPath().substring(1);
			Call call = new Call(path);
			String query = ex.getRequestURI().getRawQuery();
			parse(call, query == null ? "" : query, true);
			parse(call, ex.getRequestHeaders().getFirst("Content-Type"),
					readAll(ex.getRequestBody()));
			synchronized (this) {
				Endpoint endpoint = endpoints.get(path);
				raw = files.get(path);
				if (endpoint == null && raw == null) {
					ex.sendResponseHeaders(404, -1);
					return;
				}
				try {
					if (raw == null && call.auth == null) {
						throw new Fail(9001, "无效的请求");
					}
					Object data = raw != null ? raw : endpoint.handle(call);
					if (data instanceof Raw) {
						raw = (Raw) data;
					}
					reply = new JSONObject(call.extra.toString());
					reply.put("code", 0).put("message", call.message);
					if (data != null) {
						reply.put("data", data);
					}
				} catch (Fail f) {
					reply.put("code", f.code).put("message", f.getMessage());
				}
			}
			body = reply.toString();
			System.out.println("[api] " + path + " -> " + (raw != null ? raw.type : body));
		} catch (Exception e) {
			e.printStackTrace();
			body = "{\"code\":500,\"message\":\"" + e + "\"}";
		}
		try {
			byte[] bytes = raw != null ? raw.bytes : body.getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type",
					raw != null ? raw.type : "application/json; charset=utf-8");
			ex.sendResponseHeaders(200, bytes.length);
			OutputStream out = ex.getResponseBody();
			out.write(bytes);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Query or form text; the app's auth travels as "auth" (or "token" to the 400 service). */
	private void parse(Call call, String text, boolean query) throws Exception {
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				String key = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
				String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
				if (query && (key.equals("auth") || key.equals("token"))) {
					try {
						call.auth = new String(rsa(Cipher.DECRYPT_MODE).doFinal(
								Base64.getMimeDecoder().decode(value)), "UTF-8");
					} catch (Exception e) {
						call.auth = null;
					}
				} else {
					call.params.put(key, value);
				}
			}
		}
	}

	/** A form body, url-encoded or multipart (files by field name). */
	private void parse(Call call, String type, byte[] body) throws Exception {
		if (type == null || !type.startsWith("multipart/")) {
			parse(call, new String(body, "UTF-8"), false);
			return;
		}
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
		for (String part : new String(body, "ISO-8859-1").split(boundary)) {
			int split = part.indexOf("\r\n\r\n");
			int name = part.indexOf("name=\"");
			if (split < 0 || name < 0 || name > split) {
				continue;
			}
			String key = part.substring(name + 6, part.indexOf('"', name + 6));
			byte[] content = part.substring(split + 4, part.length() - 2).getBytes("ISO-8859-1");
			if (part.substring(0, split).contains("filename=")) {
				call.files.put(key, content);
			} else {
				call.params.put(key, new String(content, "UTF-8"));
			}
		}
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
