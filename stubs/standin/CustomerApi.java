/*
 * Part of the API stand-in (see ApiStandin): an agent's customers and their follow logs
 * (client/*), and the chat peers that become customers from chats (chat/getconversation: the
 * peers MessageApi keeps for the agent's project). All of it is what the app writes, kept in
 * memory per agent. Intentions: 5 有意向, 6 意向不明确,
 * 8 占线/挂断 are followed (the three tabs, flag 1, 2, 3); 7 and 9 are recorded but not followed.
 * Status is the stage: 0 接触, 1 跟进, 2 邀约, 3 成交.
 */
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerApi {
	private static final String[] TEXTS = { "name", "phone_number", "mark_text" };
	private static final String[] NUMBERS = { "sex", "status", "intention", "sourcetype",
			"model_room", "square_start", "square_end", "budget_start", "budget_end", "is_first" };
	private static final String[] FOLLOWED = { "5", "6", "8" };

	private final ApiStandin api;
	/** Customers by agent uid, in the order they were added. */
	private final Map<String, List<JSONObject>> customers = new HashMap<String, List<JSONObject>>();
	/** Follow logs by agent uid and cid. */
	private final Map<String, List<JSONObject>> logs = new HashMap<String, List<JSONObject>>();
	private int lastId = 0;

	/**
	 * The numbers offered next once a customer is recorded (addclient's "recommend", a
	 * Phone_Recommend); the calls' owner (the 400 service) sets it. None by default.
	 */
	public ApiStandin.Endpoint recommend = q -> new JSONObject().put("user_count", 0)
			.put("user_list", new JSONArray()).put("user_info", new JSONObject());

	CustomerApi(final ApiStandin api) {
		this.api = api;
		api.on("client/addclient", this::addClient);
		api.on("client/getoneclientinfo", q -> new JSONObject(byId(q, q.param("cid")).toString()));
		api.on("client/delclient", q -> {
			customers(q).remove(byId(q, q.param("cid")));
			q.message = "删除成功";
			return null;
		});
		api.on("client/getclientinfolist", this::list);
		api.on("client/insertfollowlog", q -> {
			logs(q, q.param("cid")).add(0, new JSONObject().put("action", num(q, "action"))
					.put("create_time", now()));
			JSONObject custom = byCid(q, q.param("cid"));
			if (custom != null) {
				custom.put("udate", now());
			}
			return null;
		});
		api.on("client/getfollowlog", q -> page(q, logs(q, q.param("cid")), "log_list"));
		api.on("client/gettalknumber", this::talkNumber);
		api.on("chat/getconversation", this::conversations);
	}

	/** Whether the agent follows the customer with this cid (a call's customer_id). */
	public boolean followed(String uid, String cid) {
		return find(customers.get(uid), "cid", cid) != null;
	}

	/**
	 * With id (CustomManageAct, CustomInfoAct): edits that customer. Else records the customer of
	 * a call or chat (cid: the call's customer_id, or source_peerid), new or again.
	 */
	private Object addClient(ApiStandin.Call q) throws Exception {
		JSONObject custom;
		if (q.param("id").length() > 0) {
			custom = byId(q, q.param("id"));
		} else {
			custom = byCid(q, q.param("cid"));
			if (custom == null) {
				custom = new JSONObject().put("id", ++lastId).put("cid", q.param("cid"))
						.put("name", "").put("phone_number", "").put("mark_text", "");
				for (String key : NUMBERS) {
					custom.put(key, 0);
				}
				if (q.param("cid").length() == 0) {
					custom.put("cid", "c" + lastId);
				}
				String house = q.param("house_id").length() > 0 ? q.param("house_id")
						: api.users.agent(q).optString("house_id");
				custom.put("house_id", house.length() > 0 ? Integer.parseInt(house) : 0)
						.put("house_name", api.users.project(house).optString("name"));
				customers(q).add(custom);
			}
		}
		for (String key : TEXTS) {
			if (q.params.containsKey(key)) {
				custom.put(key, q.param(key));
			}
		}
		for (String key : NUMBERS) {
			if (q.params.containsKey(key)) {
				custom.put(key, num(q, key));
			}
		}
		custom.put("udate", now());
		// CustomRecordAct reads the customer's cid as "callid"
		return new JSONObject().put("cid", custom.getString("cid"))
				.put("callid", custom.getString("cid")).put("status", custom.getInt("status"))
				.put("recommend", recommend.handle(q));
	}

	/** Followed customers: flag 1, 2, 3 is intention 5, 6, 8; status, sourcetype, keyword; sort by udate. */
	private Object list(ApiStandin.Call q) throws Exception {
		String flag = q.param("flag");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject custom : customers(q)) {
			String intention = custom.getString("intention");
			if ((flag.length() == 0 ? indexOf(FOLLOWED, intention) >= 0
					: indexOf(FOLLOWED, intention) == Integer.parseInt(flag) - 1)
					&& matches(q, "status", custom) && matches(q, "sourcetype", custom)
					&& (custom.getString("name").contains(q.param("keyword"))
							|| custom.getString("phone_number").contains(q.param("keyword")))) {
				found.add(0, custom);
			}
		}
		sort(found, "udate", q.param("sort"));
		JSONObject data = page(q, found, "client_list");
		return data.put("total", found.size());
	}

	private Object talkNumber(ApiStandin.Call q) throws Exception {
		int[] intentions = new int[3];
		for (JSONObject custom : customers(q)) {
			int index = indexOf(FOLLOWED, custom.getString("intention"));
			if (index >= 0) {
				intentions[index]++;
			}
		}
		JSONObject info = new JSONObject().put("infomationcount", peers(q).size()).put("show", 0);
		for (String source : new String[] { "app", "touch", "weixin", "weibo" }) {
			int count = 0;
			for (JSONObject peer : peers(q)) {
				count += source.equals(peer.optString("source")) ? 1 : 0;
			}
			info.put(source, count);
		}
		return new JSONObject()
				.put("unfollow", new JSONObject().put("waitfollow", 0).put("leju400count", 0)
						.put("salesofficescount", 0).put("show", 0))
				.put("follow", new JSONObject()
						.put("followcount", intentions[0] + intentions[1] + intentions[2])
						.put("haveintension", intentions[0]).put("intensionnotclear", intentions[1])
						.put("intensionbusy", intentions[2]).put("show", 0))
				.put("info", info);
	}

	/** The agent's chat peers: source_type, nick_name; sort by time; is_follow once recorded. */
	private Object conversations(ApiStandin.Call q) throws Exception {
		String uid = api.users.agent(q).getString("uid");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject peer : peers(q)) {
			if ((q.param("source_type").length() == 0
					|| q.param("source_type").equals(peer.optString("source")))
					&& peer.optString("nick_name").contains(q.param("nick_name"))) {
				found.add(0, new JSONObject(peer.toString()).put("uid", uid).put("is_follow",
						followed(uid, peer.optString("source") + "_" + peer.optString("peer_id")) ? 1 : 0));
			}
		}
		sort(found, "time", q.param("sort"));
		return page(q, found, "peer_list");
	}

	/** page and page_size (8 unless given) of the list, under its node with the paging nodes. */
	private static JSONObject page(ApiStandin.Call q, List<JSONObject> all, String node)
			throws Exception {
		int size = q.param("page_size").length() > 0 ? num(q, "page_size") : 8;
		int page = Math.max(1, num(q, "page"));
		JSONArray rows = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
			rows.put(all.get(i));
		}
		return new JSONObject().put(node, rows).put("current_page", page)
				.put("total_page", (all.size() + size - 1) / size);
	}

	/** asc or desc by the key; else as listed, newest first. */
	private static void sort(List<JSONObject> list, String key, String order) {
		if (order.equals("asc") || order.equals("desc")) {
			Comparator<JSONObject> byKey = Comparator.<JSONObject>comparingLong(o -> o.optLong(key))
					.thenComparingInt(o -> o.optInt("id"));
			list.sort(order.equals("asc") ? byKey : byKey.reversed());
		}
	}

	private static boolean matches(ApiStandin.Call q, String key, JSONObject custom) {
		return q.param(key).length() == 0 || q.param(key).equals(custom.optString(key));
	}

	private static int num(ApiStandin.Call q, String key) {
		return q.param(key).length() > 0 ? Integer.parseInt(q.param(key).trim()) : 0;
	}

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}

	private static int indexOf(String[] values, String value) {
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(value)) {
				return i;
			}
		}
		return -1;
	}

	private static JSONObject find(List<JSONObject> list, String key, String value) {
		for (int i = 0; list != null && i < list.size(); i++) {
			if (list.get(i).optString(key).equals(value)) {
				return list.get(i);
			}
		}
		return null;
	}

	private JSONObject byCid(ApiStandin.Call q, String cid) throws Exception {
		return find(customers(q), "cid", cid);
	}

	private JSONObject byId(ApiStandin.Call q, String id) throws Exception {
		JSONObject custom = find(customers(q), "id", id);
		if (custom == null) {
			throw new ApiStandin.Fail("客户不存在");
		}
		return custom;
	}

	private List<JSONObject> customers(ApiStandin.Call q) throws Exception {
		return of(customers, api.users.agent(q).getString("uid"));
	}

	/** The chat peers the app uploaded for the agent's project, the newest row of each. */
	private List<JSONObject> peers(ApiStandin.Call q) throws Exception {
		String houseId = api.users.agent(q).optString("house_id");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject row : api.messages.conversations) {
			if (row.optString("house_id").equals(houseId)) {
				JSONObject known = find(found, "peer_id", row.optString("peer_id"));
				if (known != null) {
					found.remove(known);
				}
				found.add(row);
			}
		}
		return found;
	}

	private List<JSONObject> logs(ApiStandin.Call q, String cid) throws Exception {
		return of(logs, api.users.agent(q).getString("uid") + "|" + cid);
	}

	private static List<JSONObject> of(Map<String, List<JSONObject>> map, String key) {
		if (!map.containsKey(key)) {
			map.put(key, new ArrayList<JSONObject>());
		}
		return map.get(key);
	}
}
