/*
 * Part of the API stand-in (see ApiStandin): the manager's pages. A manager sees the agents of
 * his project, that is the agents UserApi keeps whose house_id is the manager's: certified
 * (is_certificate "1"), waiting ("0") or refused ("2"). Their activity (calls, dials, online
 * days, customers), the office's fans, promotions, 400 grabbers, bound sales and car customers
 * are back-office data from seed.json ("manager"); the agents it lists there join UserApi's.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerApi {
	private static final String[] INTENTIONS = { "5", "6", "8", "7", "9" };
	private final ApiStandin api;
	private final JSONObject projects;
	/** Back-office activity of agents, by uid. */
	private final Map<String, JSONObject> stats = new HashMap<String, JSONObject>();
	private int photos = 0;

	ManagerApi(ApiStandin api) throws Exception {
		this.api = api;
		JSONObject seed = api.seed.getJSONObject("manager");
		projects = seed.getJSONObject("projects");
		JSONArray agents = seed.getJSONArray("agents");
		for (int i = 0; i < agents.length(); i++) {
			JSONObject agent = new JSONObject(agents.getJSONObject(i).toString());
			Object stat = agent.remove("stats");
			if (stat != null) {
				stats.put(agent.getString("uid"), (JSONObject) stat);
			}
			api.users.agents.put(agent.getString("phone"), agent);
		}

		api.on("manager/index", this::index);
		api.on("manager/salerstatics", q -> {
			List<JSONObject> sales = agents(q, "1");
			return new JSONObject().put("sale_count", sales.size())
					.put("yesterday_add", count(sales, a -> a.optString("cdate").equals(day(1)) ? 1 : 0))
					.put("yesterday_online", count(sales, a -> online(a, 6)))
					.put("wait_auth", agents(q, "0").size()).put("reject_auth", agents(q, "2").size());
		});
		api.on("manager/userprofiles", this::userProfiles);
		api.on("manager/sales", q -> page(q, agents(q, "1")));
		api.on("manager/usercertlist", q -> page(q,
				agents(q, "manager_uncert".equals(q.param("type")) ? "2" : "0")));
		api.on("manager/usercert", this::userCert);
		api.on("manager/salerinfo", q -> {
			JSONObject agent = agent(q, q.param("uid"));
			List<JSONObject> one = one(agent);
			JSONObject data = effect(one);
			put(data, "imfollow", sum(one, "imfollow"), followed(one));
			for (int i = 0; i < 3; i++) {
				put(data, "intention" + INTENTIONS[i], intention(one, INTENTIONS[i]), followed(one));
			}
			return data.put("latest_seven_online", sevenDays(one)).put("user", employee(q, agent, 0));
		});
		api.on("managerstatics/effect", q -> effect(agents(q, "1")));
		api.on("managerstatics/calleffect", this::callEffect);
		api.on("managerstatics/clienteffect", this::clientEffect);
		api.on("managersaleoffice/index", this::office);
		api.on("managersaleoffice/get400rush", q -> {
			JSONObject data = new JSONObject().put("callcenter_phone",
					api.users.project(house(q)).optString("phone_extension"));
			JSONArray rush = project(q).getJSONArray("rush400");
			String[] order = { "first", "second", "third" };
			for (int i = 0; i < rush.length() && i < 3; i++) {
				JSONObject agent = byUid(rush.getString(i));
				data.put(order[i] + "_rush_uid", agent.getString("uid"))
						.put(order[i] + "_rush_facephoto", agent.optString("facephoto"))
						.put(order[i] + "_rush_agentname", agent.optString("realname"));
			}
			return data;
		});
		api.on("managersaleoffice/fansdetails", q -> {
			JSONObject fans = project(q).getJSONObject("fans");
			JSONObject data = new JSONObject();
			for (String channel : new String[] { "weibo", "weixin" }) {
				JSONObject f = fans.getJSONObject(channel);
				data.put(channel, new JSONObject().put("yestoday_fans", f.getInt("total"))
						.put("new7day", sum(f, "new")).put("cancel7day", sum(f, "cancel"))
						.put("increase7day", sum(f, "new") - sum(f, "cancel")));
			}
			return data;
		});
		api.on("400/saleoffice/getsalelist.json", q -> {
			JSONArray list = new JSONArray();
			for (JSONObject agent : bound(q)) {
				list.put(new JSONObject().put("user_id", agent.getString("uid"))
						.put("salename", agent.optString("realname")).put("phone", agent.optString("phone"))
						.put("facephoto", agent.optString("facephoto")));
			}
			return new JSONObject().put("salelist", list).put("rules", project(q).optString("rules"));
		});
		api.on("didi/getlist", this::cars);
		// the app's simple client carries no session: the manager is the mid it sends
		api.on("manager/modifyheadfile", q -> {
			JSONObject manager = null;
			for (JSONObject m : api.users.managers.values()) {
				manager = m.optString("mid").equals(q.param("mid")) ? m : manager;
			}
			if (manager == null || !q.files.containsKey("facephoto")) {
				throw new ApiStandin.Fail("头像上传失败");
			}
			// kept where anyone may fetch it
			String path = "files/face_" + manager.getString("mid") + "_" + ++photos + ".jpg";
			api.putFile(path, new ApiStandin.Raw("image/jpeg", q.files.get("facephoto")));
			manager.put("facephoto", api.url() + path);
			return new JSONObject().put("facephoto", manager.getString("facephoto"));
		});
	}

	/** The manager's home: his project's counts and notices; news in the message center since time. */
	private Object index(ApiStandin.Call q) throws Exception {
		List<JSONObject> sales = agents(q, "1");
		JSONObject project = project(q);
		int online = count(sales, a -> online(a, 6));
		JSONObject fans = project.getJSONObject("fans");
		return new JSONObject().put("saler_count", sales.size()).put("yesterday_login", online)
				.put("login_rate", rate(online, sales.size())).put("call_count", sum(sales, "calls"))
				.put("im_count", sum(sales, "im")).put("follow_count", followed(sales))
				.put("weibo_fans", String.valueOf(fans.getJSONObject("weibo").getInt("total")))
				.put("weixin_fans", String.valueOf(fans.getJSONObject("weixin").getInt("total")))
				.put("liandong_count", project.getInt("liandong_count"))
				.put("didi_count", project.getJSONArray("cars").length())
				.put("oldclient_count", project.getInt("oldclient_count"))
				.put("sms", api.calls.news(q.param("time")))
				.put("notice", project.getJSONArray("notice"));
	}

	private Object userProfiles(ApiStandin.Call q) throws Exception {
		List<JSONObject> sales = agents(q, "1");
		JSONObject data = new JSONObject();
		data.put("usage", new JSONObject()
				.put("switchcount", String.valueOf(project(q).getJSONArray("rush400").length()))
				.put("saledepartcount", String.valueOf(bound(q).size())));
		data.put("certification", new JSONObject().put("cert_count", String.valueOf(sales.size()))
				.put("uncert_count", String.valueOf(agents(q, "0").size())));
		data.put("topuseractiverecocall", top(q, sales, a -> sum(stat(a), "dials7")));
		data.put("toppoints", top(q, sales, a -> stat(a).optInt("experience")));
		return data.put("managersales", new JSONObject().put("sales_count", sales.size())
				.put("yesterday_login_count", count(sales, a -> online(a, 6)))
				.put("latest_seven_online", sevenDays(sales)));
	}

	/** manager_cert certifies, manager_uncert refuses (or takes off the project), unbind frees. */
	private Object userCert(ApiStandin.Call q) throws Exception {
		JSONObject agent = agent(q, q.param("uid"));
		switch (q.param("type")) {
		case "manager_cert":
			agent.put("is_certificate", "1");
			q.message = "已通过认证";
			break;
		case "manager_uncert":
			agent.put("is_certificate", "2");
			q.message = "已拒绝认证";
			break;
		case "unbind":
			agent.remove("house_id");
			agent.put("is_certificate", "0");
			q.message = "已解除绑定";
			break;
		default:
			throw new ApiStandin.Fail("未知的操作");
		}
		return null;
	}

	/** Calls, dials, chats and customers of the agents, summed. */
	private JSONObject effect(List<JSONObject> sales) throws Exception {
		JSONObject data = new JSONObject();
		put(data, "call", sum(sales, "calls"), -1);
		put(data, "connect", sum(sales, "connected"), sum(sales, "calls"));
		put(data, "dial", sum(sales, "dials"), -1);
		data.put("day_dial_count", count(sales, a -> sum(stat(a), "dials7")) / 7);
		data.put("yesterday_dial_count", count(sales, a -> stat(a).has("dials7")
				? stat(a).optJSONArray("dials7").optInt(6) : 0));
		put(data, "im", sum(sales, "im"), -1);
		data.put("im_rate", rate(sum(sales, "imfollow"), sum(sales, "im")));
		data.put("unfollow_count", sum(sales, "unfollow")).put("follow_count", followed(sales));
		return data.put("imfollow_count", sum(sales, "imfollow"));
	}

	private Object callEffect(ApiStandin.Call q) throws Exception {
		List<JSONObject> sales = agents(q, "1");
		JSONObject effect = effect(sales);
		JSONObject data = new JSONObject();
		for (String key : new String[] { "call_count", "connect_count", "connect_rate" }) {
			data.put(key, effect.get(key));
		}
		data.put("call400_count", sum(sales, "call400"))
				.put("saleoffice_count", sum(sales, "saleoffice"))
				.put("re_count", effect.get("dial_count"))
				.put("re_day_count", effect.get("day_dial_count"))
				.put("re_yesterday_count", effect.get("yesterday_dial_count"));
		for (String intention : INTENTIONS) {
			put(data, "re_intention" + intention, intention(sales, intention), followed(sales));
		}
		data.put("market_top10", top(q, sales, a -> stat(a).optInt("calls7")));
		return data.put("follow_top10", top(q, sales, a -> followed(one(a))));
	}

	private Object clientEffect(ApiStandin.Call q) throws Exception {
		List<JSONObject> sales = agents(q, "1");
		int calls = sum(sales, "calls");
		JSONObject data = new JSONObject().put("unfollow_count", sum(sales, "unfollow"))
				.put("follow_count", followed(sales)).put("imfollow_count", sum(sales, "imfollow"));
		put(data, "call400", sum(sales, "call400"), calls);
		put(data, "saleoffice", sum(sales, "saleoffice"), calls);
		data.put("call7_count", sum(sales, "calls7")).put("connect7_count", sum(sales, "connected7"));
		put(data, "follow7", sum(sales, "follow7"), sum(sales, "connected7"));
		for (int i = 0; i < 3; i++) {
			put(data, "intention" + INTENTIONS[i], intention(sales, INTENTIONS[i]), followed(sales));
		}
		data.put("re_count", sum(sales, "dials"));
		put(data, "refollow", sum(sales, "refollow"), sum(sales, "dials"));
		return data;
	}

	private Object office(ApiStandin.Call q) throws Exception {
		JSONObject project = project(q);
		JSONObject fans = project.getJSONObject("fans");
		JSONObject fansInfo = new JSONObject();
		for (String channel : new String[] { "weibo", "weixin" }) {
			JSONObject f = fans.getJSONObject(channel);
			int total = f.getInt("total");
			int up = sum(f, "new") - sum(f, "cancel");
			// the change over the seven days, in percent of the total before them
			float per = total == up ? 0 : Math.round(1000f * up / (total - up)) / 10f;
			fansInfo.put(channel + "_count", total).put(channel + "_7day", up)
					.put(channel + "_per", Math.abs(per))
					.put(channel + "_per_updown", per < 0 ? "down" : "up");
		}
		return new JSONObject().put("rush_400_count", project.getJSONArray("rush400").length())
				.put("saleoffice_info", project.getJSONObject("saleoffice"))
				.put("bind_info", new JSONObject().put("rules", project.optString("rules"))
						.put("count", bound(q).size()))
				.put("fans_info", fansInfo).put("promote_info", project.getJSONObject("promote"))
				.put("liandong_count", project.getInt("liandong_count"))
				.put("didi_count", project.getJSONArray("cars").length())
				.put("oldclient_count", project.getInt("oldclient_count"));
	}

	/** Car customers of the house: a numeric keyword searches the phone, sorted by call time. */
	private Object cars(ApiStandin.Call q) throws Exception {
		manager(q);
		JSONObject project = projects.optJSONObject(q.param("house_id"));
		JSONArray all = project == null ? new JSONArray() : project.getJSONArray("cars");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("phone_number").contains(q.param("keyword"))) {
				found.add(all.getJSONObject(i));
			}
		}
		Comparator<JSONObject> byTime = Comparator.comparing(c -> c.optString("call_time"));
		found.sort("asc".equals(q.param("sort")) ? byTime : byTime.reversed());
		int size = Math.max(1, number(q.param("page_size"), 12));
		int page = Math.max(1, number(q.param("page"), 1));
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
			list.put(found.get(i));
		}
		return new JSONObject().put("client_list", list).put("current_page", page)
				.put("total_page", (found.size() + size - 1) / size).put("total", found.size());
	}

	/** The agents of the caller's project in a state: "1" certified, "0" waiting, "2" refused. */
	private List<JSONObject> agents(ApiStandin.Call q, String state) throws Exception {
		String house = house(q);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject agent : api.users.agents.values()) {
			if (house.equals(agent.optString("house_id"))
					&& state.equals(agent.optString("is_certificate", "0"))) {
				found.add(agent);
			}
		}
		found.sort(Comparator.comparing(a -> a.optString("uid")));
		return found;
	}

	/** An agent of the caller's project, in any state. */
	private JSONObject agent(ApiStandin.Call q, String uid) throws Exception {
		JSONObject agent = byUid(uid);
		if (agent == null || !house(q).equals(agent.optString("house_id"))) {
			throw new ApiStandin.Fail("该销售员不在您的楼盘");
		}
		return agent;
	}

	private JSONObject byUid(String uid) {
		for (JSONObject agent : api.users.agents.values()) {
			if (agent.optString("uid").equals(uid)) {
				return agent;
			}
		}
		return null;
	}

	/** The calling manager; an agent's session is refused without ending it. */
	private static JSONObject manager(ApiStandin.Call q) throws ApiStandin.Fail {
		JSONObject account = q.account();
		if (!account.has("mid")) {
			throw new ApiStandin.Fail("请用管理员账号登录");
		}
		return account;
	}

	private String house(ApiStandin.Call q) throws Exception {
		return manager(q).optString("house_id");
	}

	private JSONObject project(ApiStandin.Call q) throws Exception {
		JSONObject project = projects.optJSONObject(house(q));
		if (project == null) {
			throw new ApiStandin.Fail("楼盘暂无数据");
		}
		return project;
	}

	/** The certified agents bound to the sales office. */
	private List<JSONObject> bound(ApiStandin.Call q) throws Exception {
		List<JSONObject> found = new ArrayList<JSONObject>();
		String uids = project(q).getJSONArray("bound").toString();
		for (JSONObject agent : agents(q, "1")) {
			if (uids.contains("\"" + agent.getString("uid") + "\"")) {
				found.add(agent);
			}
		}
		return found;
	}

	/** One page of agents as the app's Employee rows. */
	private JSONArray page(ApiStandin.Call q, List<JSONObject> agents) throws Exception {
		int limit = Math.max(1, number(q.param("limit"), 20));
		int page = Math.max(1, number(q.param("page"), 1));
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * limit; i < agents.size() && i < page * limit; i++) {
			list.put(employee(q, agents.get(i), 0));
		}
		return list;
	}

	/** The ten best agents by the score, best first, with their rank. */
	private JSONArray top(ApiStandin.Call q, List<JSONObject> agents, ToIntFunction<JSONObject> score)
			throws Exception {
		List<JSONObject> sorted = new ArrayList<JSONObject>(agents);
		sorted.sort(Comparator.comparingInt(score).reversed());
		JSONArray list = new JSONArray();
		for (int i = 0; i < sorted.size() && i < 10; i++) {
			list.put(employee(q, sorted.get(i), i + 1));
		}
		return list;
	}

	private JSONObject employee(ApiStandin.Call q, JSONObject agent, int rank) throws Exception {
		JSONObject s = stat(agent);
		List<JSONObject> one = one(agent);
		int online = count(one, a -> online(a, 0) + online(a, 1) + online(a, 2) + online(a, 3)
				+ online(a, 4) + online(a, 5) + online(a, 6));
		String uid = agent.getString("uid");
		return new JSONObject().put("uid", uid).put("realname", agent.optString("realname"))
				.put("phone", agent.optString("phone")).put("facephoto", agent.optString("facephoto"))
				.put("employee_id", agent.optString("employee_id")).put("level", agent.optString("level"))
				.put("points", number(agent.optString("points"), 0))
				.put("house_name", api.users.project(agent.optString("house_id")).optString("name"))
				.put("is_certificate", "1".equals(agent.optString("is_certificate")) ? 1 : 0)
				.put("is_400right", project(q).getJSONArray("rush400").toString()
						.contains("\"" + uid + "\"") ? 1 : 0)
				.put("is_saleoffice", bound(q).contains(agent) ? 1 : 0)
				.put("customer_follow_rate", rate(followed(one), followed(one) + s.optInt("unfollow")))
				.put("tel_connect_rate", rate(s.optInt("connected"), s.optInt("calls")))
				.put("response_rate", rate(s.optInt("connected7"), s.optInt("calls7")))
				.put("latest_seven_online", rate(online, 7))
				.put("call_count", String.valueOf(s.optInt("calls7")))
				.put("latest_seven_calls", String.valueOf(sum(s, "dials7")))
				.put("follow_count", String.valueOf(followed(one)))
				.put("intention_count", String.valueOf(s.optJSONObject("intention") == null ? 0
						: s.getJSONObject("intention").optInt("5")))
				.put("experience", s.optInt("experience")).put("index", rank).put("number", rank)
				.put("crown_pic", "");
	}

	/** The last seven days up to yesterday: who was online, each day's share, and their sums. */
	private JSONObject sevenDays(List<JSONObject> agents) throws Exception {
		JSONArray online = new JSONArray();
		int days = 0;
		float pers = 0;
		for (int i = 0; i < 7; i++) {
			final int day = i;
			int count = count(agents, a -> online(a, day));
			float per = agents.isEmpty() ? 0 : (float) count / agents.size();
			days += count > 0 ? 1 : 0;
			pers += per;
			online.put(new JSONObject().put("date", day(7 - i).substring(5)).put("per", per)
					.put("is_online", count > 0 ? 1 : 0));
		}
		return new JSONObject().put("online", online).put("count", days).put("rate", rate(days, 7))
				.put("avg_online_per", Math.round(pers * 100 / 7) + "%");
	}

	/** count + rate nodes: name_count, and name_rate of the whole unless whole is -1. */
	private static void put(JSONObject data, String name, int count, int whole) throws Exception {
		data.put(name + "_count", count);
		if (whole >= 0) {
			data.put(name + "_rate", rate(count, whole));
		}
	}

	private static String rate(int part, int whole) {
		return (whole == 0 ? 0 : Math.round(100f * part / whole)) + "%";
	}

	private JSONObject stat(JSONObject agent) {
		JSONObject s = stats.get(agent.optString("uid"));
		return s == null ? new JSONObject() : s;
	}

	/** 1 if the agent was online day i of the last seven (6 is yesterday). */
	private int online(JSONObject agent, int i) {
		JSONArray days = stat(agent).optJSONArray("online7");
		return days == null ? 0 : days.optInt(i);
	}

	private int sum(List<JSONObject> agents, String key) {
		return count(agents, a -> stat(a).optInt(key));
	}

	private static int count(List<JSONObject> agents, ToIntFunction<JSONObject> value) {
		int sum = 0;
		for (JSONObject agent : agents) {
			sum += value.applyAsInt(agent);
		}
		return sum;
	}

	/** The sum of an array field. */
	private static int sum(JSONObject o, String key) {
		JSONArray values = o.optJSONArray(key);
		int sum = 0;
		for (int i = 0; values != null && i < values.length(); i++) {
			sum += values.optInt(i);
		}
		return sum;
	}

	private int intention(List<JSONObject> agents, String intention) {
		return count(agents, a -> stat(a).optJSONObject("intention") == null ? 0
				: stat(a).optJSONObject("intention").optInt(intention));
	}

	/** Customers followed: those with an intention recorded. */
	private int followed(List<JSONObject> agents) {
		int sum = 0;
		for (String intention : INTENTIONS) {
			sum += intention(agents, intention);
		}
		return sum;
	}

	private static List<JSONObject> one(JSONObject agent) {
		List<JSONObject> one = new ArrayList<JSONObject>();
		one.add(agent);
		return one;
	}

	private static int number(String text, int otherwise) {
		return text.matches("\\d+") ? Integer.parseInt(text) : otherwise;
	}

	/** The date days ago, yyyy-MM-dd. */
	private static String day(int ago) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -ago);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}
}
