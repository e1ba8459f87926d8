/*
 * Part of the API stand-in (see ApiStandin): the agent's home page, call records and 400 number
 * (index/firstpage and the 400 service's phone/getrecord.json and fnb/*), and the web pages the
 * app opens (loan, calculator, customer service, agreements, house prices, message center). The
 * projects' incoming calls, recommended numbers, 400 receivers, notices, messages and pages come
 * from seed.json ("phones").
 * Each agent gets the project's calls as its own records; a call is followed once the agent has
 * recorded its customer (customer_id, per number) through client/addclient (CustomerApi), which
 * also unlocks the next recommended number.
 */
package standin;

import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class AgentApi {
	private static final String[] RANKS = { "first", "second", "third" };
	private final ApiStandin api;
	private final JSONObject seed;
	private final long started = System.currentTimeMillis() / 1000;
	private int lastLog = 0;
	/** The clock of the 400 periods: each starts on Monday at the project's time. */
	public Clock clock = Clock.systemDefaultZone();
	/** Each agent's project, calls and unlocked recommendations, by uid. */
	private final Map<String, Desk> desks = new HashMap<String, Desk>();
	/**
	 * The 400 receivers of each project's period (lx_id@start): three slots of {uid, name}, null
	 * when free; each period starts with the seed's holders.
	 */
	private final Map<String, JSONObject[]> slots = new HashMap<String, JSONObject[]>();
	/** The agents who asked to be told when a receiver of the period gives up. */
	private final Map<String, Set<JSONObject>> waiting = new HashMap<String, Set<JSONObject>>();

	private static class Desk {
		String lx;
		JSONArray calls = new JSONArray();
		int unlocked;
	}

	AgentApi(final ApiStandin api) throws Exception {
		this.api = api;
		seed = api.seed.getJSONObject("phones");
		JSONArray projects = api.seed.getJSONArray("projects");
		for (int i = 0; i < projects.length(); i++) {
			JSONObject project = projects.getJSONObject(i);
			if (!project.getString("price_url").startsWith("http")) {
				project.put("price_url", api.url() + project.getString("price_url"));
			}
		}

		api.on("index/firstpage", q -> {
			Desk desk = desk(q);
			return new JSONObject().put("notice", seed.getJSONArray("notice"))
					.put("call", records(q, desk, "N", "", "", "", 1, 2))
					.put("recommend", recommend(desk)).put("sms", news(q.param("time")))
					.put("price_url", project("lx_id", desk.lx).optString("price_url"));
		});
		api.on("400/phone/getrecord.json", q -> {
			String size = q.param("page_size").isEmpty() ? q.param("returncount") : q.param("page_size");
			return records(q, desk(q), q.param("isconnect"), q.param("source"), q.param("timesorting"),
					q.param("searchmobile"), Integer.parseInt("0" + q.param("page")),
					size.isEmpty() ? 10 : Integer.parseInt(size));
		});
		api.on("400/fnb/getagenthome.json", this::home);
		api.on("400/fnb/rushhome.json", q -> {
			JSONObject agent = api.users.agent(q);
			JSONObject[] receivers = receivers(desk(q).lx);
			if (opens(desk(q).lx).isAfter(ZonedDateTime.now(clock))) {
				throw new ApiStandin.Fail("本期抢号尚未开始");
			}
			if (rank(receivers, agent) < 0) {
				int free = rank(receivers, null);
				if (free < 0) {
					throw new ApiStandin.Fail("本期接听人已满");
				}
				receivers[free] = new JSONObject().put("uid", agent.getString("uid"))
						.put("name", agent.getString("realname"));
			}
			return home(q);
		});
		api.on("400/fnb/derushhome.json", q -> {
			String lx = desk(q).lx;
			JSONObject[] receivers = receivers(lx);
			int rank = rank(receivers, api.users.agent(q));
			if (rank < 0) {
				throw new ApiStandin.Fail("您不是本期接听人");
			}
			receivers[rank] = null;
			Set<JSONObject> told = waiting.remove(period(lx));
			for (JSONObject agent : told == null ? new LinkedHashSet<JSONObject>() : told) {
				api.sendSms(agent.getString("phone"), "本期400转接权有空位了，快去抢号吧");
			}
			return new JSONObject();
		});
		api.on("400/fnb/degoldnotify.json", q -> {
			String period = period(desk(q).lx);
			Set<JSONObject> told = waiting.get(period);
			if (told == null) {
				waiting.put(period, told = new LinkedHashSet<JSONObject>());
			}
			told.add(api.users.agent(q));
			return new JSONObject();
		});

		api.customers.recommend = this::recorded;

		JSONObject pages = seed.getJSONObject("pages");
		api.page("fnd/", q -> html("乐居贷", pages.optString("loan/" + q.param("act"))));
		ApiStandin.Endpoint named = q -> html("", pages.optString(q.path.substring(q.path.lastIndexOf('/') + 1)));
		api.page("touch/", named);
		api.page("user_agreement.html", named);
		api.page("h5/houseprice", q -> {
			JSONObject house = project("house_id", q.param("house_id"));
			return html("房价点评", "<h3>" + house.optString("name") + "</h3><p>"
					+ house.optString("address") + "</p><p>"
					+ seed.getJSONObject("prices").optString(q.param("house_id")) + "</p>");
		});
		api.page("h5/messagecenter", q -> {
			StringBuilder sb = new StringBuilder();
			for (JSONObject message : messages()) {
				sb.append("<h3>").append(message.getString("title")).append("</h3><p>")
						.append(message.getString("content")).append("</p><p>")
						.append(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(
								new Date(message.getLong("time") * 1000))).append("</p>");
			}
			return html("消息中心", sb.toString());
		});
	}

	/**
	 * client/addclient's "recommend": recording the next recommended number unlocks it; answers
	 * the numbers then.
	 */
	private JSONObject recorded(ApiStandin.Call q) throws Exception {
		Desk desk = desks.get(api.users.agent(q).getString("uid"));
		if (desk == null) {
			return recommend(new Desk());
		}
		JSONArray numbers = seed.getJSONObject("recommend").optJSONArray(desk.lx);
		if (numbers != null && desk.unlocked < numbers.length() && numbers.getJSONObject(
				desk.unlocked).getString("mobile").equals(q.param("phone_number"))) {
			desk.unlocked++;
		}
		return recommend(desk);
	}

	/** Whether the message center holds messages since time (seconds). */
	public boolean news(String time) throws Exception {
		List<JSONObject> messages = messages();
		return !messages.isEmpty() && messages.get(0).getLong("time") > Long.parseLong("0" + time);
	}

	/** The agent's connected calls not yet followed, of a source ("" all): CustomerApi's counts. */
	public int unfollowed(ApiStandin.Call q, String source) throws Exception {
		JSONArray calls = records(q, desk(q), "Y", source, "", "", 1, 1000).getJSONArray("mobile");
		int count = 0;
		for (int i = 0; i < calls.length(); i++) {
			count += 1 - calls.getJSONObject(i).getInt("is_follow");
		}
		return count;
	}

	/** The calling agent's desk: on the first call, the project's calls become the agent's. */
	private Desk desk(ApiStandin.Call q) throws Exception {
		String uid = api.users.agent(q).getString("uid");
		Desk desk = desks.get(uid);
		if (desk == null) {
			desk = new Desk();
			desk.lx = q.param("lx_id");
			JSONArray calls = seed.getJSONObject("calls").optJSONArray(desk.lx);
			JSONObject labels = api.seed.getJSONObject("login").getJSONObject("sourcetype");
			for (int i = 0; calls != null && i < calls.length(); i++) {
				JSONObject call = new JSONObject(calls.getJSONObject(i).toString());
				call.put("dateline", String.valueOf(started - (Integer) call.remove("ago")))
						.put("logid", String.valueOf(++lastLog))
						.put("customer_id", "tel" + call.getString("mobile")).put("name", "")
						.put("sourceword", labels.optString(call.getString("source")));
				desk.calls.put(call);
			}
			desks.put(uid, desk);
		}
		return desk;
	}

	/**
	 * One page of the agent's calls: isconnect Y connected, N missed, else all; source "" or "0"
	 * all; timesorting 1 oldest first, 2 newest first, else those not followed first.
	 */
	private JSONObject records(ApiStandin.Call q, Desk desk, String isconnect, String source,
			String sort, String search, int page, int size) throws Exception {
		List<JSONObject> found = new ArrayList<JSONObject>();
		int connected = 0;
		int unhandled = 0;
		String uid = api.users.agent(q).getString("uid");
		for (int i = 0; i < desk.calls.length(); i++) {
			JSONObject call = desk.calls.getJSONObject(i);
			int followed = api.customers.followed(uid, call.getString("customer_id")) ? 1 : 0;
			call.put("is_follow", followed).put("exist_contacts", String.valueOf(followed));
			connected += call.getInt("isconnect");
			if (isconnect.length() > 0 && call.getInt("isconnect") != ("Y".equals(isconnect) ? 1 : 0)) {
				continue;
			}
			unhandled += 1 - call.getInt("is_follow");
			if ((source.isEmpty() || "0".equals(source) || source.equals(call.getString("source")))
					&& call.getString("mobile").contains(search)) {
				found.add(call);
			}
		}
		Comparator<JSONObject> newest = Comparator.comparingLong(call -> -call.optLong("dateline"));
		found.sort("1".equals(sort) ? newest.reversed() : "2".equals(sort) ? newest
				: Comparator.<JSONObject> comparingInt(call -> call.optInt("is_follow")).thenComparing(newest));
		int pages = (found.size() + size - 1) / size;
		page = Math.max(page, 1);
		JSONObject[] receivers = receivers(desk.lx);
		return new JSONObject().put("unhandlecount", unhandled).put("connectcount", connected)
				.put("unconnectcount", desk.calls.length() - connected).put("current_page", page)
				.put("page_total", pages)
				.put("rush400status", rank(receivers, api.users.agent(q)) < 0 ? 0 : 1)
				.put("mobilesalebindstatus", api.users.agent(q).optInt("mobilesalebindstatus"))
				.put("mobile", new JSONArray(found.subList(Math.min((page - 1) * size, found.size()),
						Math.min(page * size, found.size()))));
	}

	/** The recommended numbers: those unlocked, and the next one (empty when all are). */
	private JSONObject recommend(Desk desk) throws Exception {
		JSONArray numbers = seed.getJSONObject("recommend").optJSONArray(desk.lx);
		int count = numbers == null ? 0 : numbers.length();
		JSONArray unlocked = new JSONArray();
		JSONObject next = new JSONObject();
		for (int i = 0; i < count && i <= desk.unlocked; i++) {
			JSONObject number = new JSONObject(numbers.getJSONObject(i).toString());
			number.put("customer_id", "tel" + number.getString("mobile"));
			if (i < desk.unlocked) {
				unlocked.put(number);
			} else {
				next = number;
			}
		}
		return new JSONObject().put("user_count", count).put("user_list", unlocked)
				.put("user_info", next);
	}

	/**
	 * The agent's 400 home: status 1 a receiver, 3 before the rush opens, 2 all three slots
	 * taken, else 0.
	 */
	private JSONObject home(ApiStandin.Call q) throws Exception {
		JSONObject agent = api.users.agent(q);
		Desk desk = desk(q);
		JSONObject rush = seed.getJSONObject("rush").optJSONObject(desk.lx);
		if (rush == null) {
			throw new ApiStandin.Fail("该楼盘尚未开通400转接");
		}
		ZonedDateTime opens = opens(desk.lx);
		ZonedDateTime now = ZonedDateTime.now(clock);
		JSONObject[] receivers = receivers(desk.lx);
		int calls = 0;
		for (int i = 0; i < desk.calls.length(); i++) {
			JSONObject call = desk.calls.getJSONObject(i);
			calls += call.getInt("source") == 1 && call.getLong("dateline") >= opens.toEpochSecond() ? 1 : 0;
		}
		int taken = 0;
		JSONObject home = new JSONObject();
		for (int i = 0; i < 3; i++) {
			taken += receivers[i] == null ? 0 : 1;
			home.put(RANKS[i] + "_rush_agentname", receivers[i] == null ? "" : receivers[i].getString("name"));
		}
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat time = new SimpleDateFormat("MM-dd HH:mm");
		Date start = new Date(opens.toEpochSecond() * 1000);
		Date end = new Date(opens.plusWeeks(1).toEpochSecond() * 1000);
		return home.put("status", rank(receivers, agent) >= 0 ? 1 : now.isBefore(opens) ? 3 : taken == 3 ? 2 : 0)
				.put("lx_id", desk.lx).put("lx_name", project("lx_id", desk.lx).optString("name"))
				.put("server_time", String.valueOf(now.toEpochSecond()))
				.put("server_rushtime", String.valueOf(opens.toEpochSecond()))
				.put("rush_start_time", "每周一" + rush.getString("time"))
				.put("valid_start_time", rush.getString("time")).put("valid_end_time", rush.getString("time"))
				.put("current_startdate", day.format(start)).put("current_enddate", day.format(end))
				.put("rush_time1", time.format(start)).put("rush_time2", time.format(end))
				.put("rush_desc", rush.getString("desc")).put("vote", rush.getString("vote"))
				.put("vote_count", rush.getString("vote_count")).put("call_count", String.valueOf(calls))
				.put("total_call", String.valueOf(calls)).put("total_rush_count", String.valueOf(taken));
	}

	/** When this week's period of the agent's project starts, and its rush opens. */
	private ZonedDateTime opens(String lx) throws Exception {
		ZonedDateTime now = ZonedDateTime.now(clock);
		JSONObject rush = seed.getJSONObject("rush").optJSONObject(lx);
		return now.toLocalDate().with(DayOfWeek.MONDAY)
				.atTime(LocalTime.parse(rush == null ? "00:00" : rush.getString("time"))).atZone(now.getZone());
	}

	private String period(String lx) throws Exception {
		return lx + "@" + opens(lx).toEpochSecond();
	}

	private JSONObject[] receivers(String lx) throws Exception {
		String period = period(lx);
		JSONObject[] receivers = slots.get(period);
		if (receivers == null) {
			receivers = new JSONObject[3];
			JSONObject rush = seed.getJSONObject("rush").optJSONObject(lx);
			JSONArray holders = rush == null ? new JSONArray() : rush.getJSONArray("holders");
			for (int i = 0; i < holders.length(); i++) {
				receivers[i] = new JSONObject().put("uid", "").put("name", holders.getString(i));
			}
			slots.put(period, receivers);
		}
		return receivers;
	}

	/** The slot the agent holds (a free one for null), or -1. */
	private static int rank(JSONObject[] receivers, JSONObject agent) throws Exception {
		for (int i = 0; i < receivers.length; i++) {
			if (agent == null ? receivers[i] == null
					: receivers[i] != null && receivers[i].getString("uid").equals(agent.getString("uid"))) {
				return i;
			}
		}
		return -1;
	}

	private JSONObject project(String key, String value) throws Exception {
		JSONArray projects = api.seed.getJSONArray("projects");
		for (int i = 0; i < projects.length(); i++) {
			if (projects.getJSONObject(i).getString(key).equals(value)) {
				return projects.getJSONObject(i);
			}
		}
		return new JSONObject();
	}

	/** The message center's messages, newest first. */
	private List<JSONObject> messages() throws Exception {
		JSONArray seeded = seed.getJSONArray("messages");
		List<JSONObject> messages = new ArrayList<JSONObject>();
		for (int i = 0; i < seeded.length(); i++) {
			JSONObject message = seeded.getJSONObject(i);
			messages.add(new JSONObject(message.toString()).put("time", started - message.getLong("ago")));
		}
		messages.sort(Comparator.comparingLong(message -> -message.optLong("time")));
		return messages;
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
				+ "</title></head><body>" + body + "</body></html>";
	}
}
