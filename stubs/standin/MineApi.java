/*
 * Part of the API stand-in (see ApiStandin): the Mine tab and the profile. Profile edits and
 * pictures, the project certification with its city and project search, the tab's hints,
 * points and level, the version check and the recommended apps with their packages, and the
 * sales office page of the 400 service. Cities, point rules, levels, the latest version and the
 * apps are back-office data from seed.json ("mine"); projects are its "projects".
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class MineApi {
	/** The profile's fields whose filling makes its integrity (0 to 10), with their names. */
	private static final String[][] PROFILE = { { "facephoto", "头像" }, { "email", "邮箱" },
			{ "mobile", "电话" }, { "qq", "QQ" }, { "company_name", "公司" }, { "department", "部门" },
			{ "position", "职位" }, { "work_time", "工作时间" }, { "weixin", "微信" },
			{ "house_id", "认证楼盘" } };
	/** What user/useredit type=info sets as sent; "weibo" is the Weibo uid. */
	private static final String[] EDITABLE = { "email", "mobile", "qq", "company_name",
			"department", "position", "employee_id", "is_yiju", "work_time", "weixin", "weiboname",
			"access_token", "expires_in" };
	/**
	 * The one-off tasks of the points rules, each done when the agent's field is filled (bank
	 * cards are the wallet's, not kept on the agent).
	 */
	private static final String[][] EXTRAS = { { "register", "uid" }, { "facephoto", "facephoto" },
			{ "userhousecert", "house_id" }, { "bindweixin", "weixin" }, { "bindweibo", "weibouid" },
			{ "bindbank", "bank_card" } };

	private final ApiStandin api;
	private final JSONObject seed;
	private int lastFile = 0;

	MineApi(final ApiStandin api) throws Exception {
		this.api = api;
		seed = api.seed.getJSONObject("mine");
		final JSONObject version = seed.getJSONObject("version");
		api.putFile(version.getString("apk"), apk("新房加 " + version.getString("latest_version")));
		final JSONArray apps = seed.getJSONArray("apps");
		for (int i = 0; i < apps.length(); i++) {
			api.putFile(apps.getJSONObject(i).getString("apk"), apk(apps.getJSONObject(i)
					.getString("title")));
		}

		api.on("my/hint", q -> seed.getJSONObject("hint"));
		api.on("pub/fnjver", q -> {
			// read beside the envelope's fields
			q.extra.put("android", new JSONObject().put("latest_version",
					version.getString("latest_version")).put("web_url",
					api.url() + version.getString("apk")));
			return null;
		});
		api.on("mleju/apprecommend", q -> {
			JSONArray list = new JSONArray();
			for (int i = 0; i < apps.length(); i++) {
				JSONObject app = apps.getJSONObject(i);
				list.put(new JSONObject().put("title", app.get("title")).put("logo", "")
						.put("version", app.get("version")).put("description", app.get("description"))
						.put("download_link", api.url() + app.getString("apk")));
			}
			return list;
		});
		api.on("city/search", q -> {
			String keyword = q.param("keyword").toLowerCase();
			JSONArray cities = seed.getJSONArray("cities");
			JSONArray found = new JSONArray();
			for (int i = 0; i < cities.length(); i++) {
				JSONObject city = cities.getJSONObject(i);
				if (city.getString("cn").contains(keyword) || city.getString("en").startsWith(keyword)) {
					found.put(new JSONObject().put(city.getString("en"), city.getString("cn")));
				}
			}
			return found;
		});
		api.on("housedata/search", q -> {
			JSONArray projects = api.seed.getJSONArray("projects");
			JSONArray found = new JSONArray();
			for (int i = 0; i < projects.length(); i++) {
				JSONObject project = projects.getJSONObject(i);
				if (project.getString("city_en").equals(q.param("city_en"))
						&& project.getString("name").contains(q.param("keyword"))) {
					found.put(project);
				}
			}
			return new JSONObject().put("house_list", found);
		});
		api.on("user/useredit", this::edit);
		api.on("user/userhousecertification", this::certify);
		api.on("points/userpointsrule", q -> pointRules(api.users.agent(q)));
		api.on("400/h5/saleoffice/bind", this::salesOffice);
	}

	/** type info: the fields sent ("weibo" "" unbinds); type facephoto: the picture. */
	private Object edit(ApiStandin.Call q) throws Exception {
		JSONObject agent = api.users.agent(q);
		if (q.param("type").trim().equals("facephoto")) {
			agent.put("facephoto", picture(q, "facephoto"));
			return new JSONObject().put("purl", agent.get("facephoto"));
		}
		for (String key : EDITABLE) {
			if (q.params.containsKey(key)) {
				agent.put(key, q.param(key));
			}
		}
		if (q.params.containsKey("weibo")) {
			agent.put("weibouid", q.param("weibo"));
		}
		if ("0".equals(q.param("is_yiju"))) {
			agent.put("employee_id", "");
		}
		return new JSONObject().put("user", user(agent));
	}

	/** type info binds the project of the city; id_card and mp_photo are its pictures. */
	private Object certify(ApiStandin.Call q) throws Exception {
		JSONObject agent = api.users.agent(q);
		JSONObject house = api.users.project(q.param("house_id"));
		if (!q.param("city_en").equals(house.optString("city_en"))) {
			throw new ApiStandin.Fail("该城市没有这个楼盘");
		}
		String type = q.param("type");
		if (type.equals("info")) {
			if (!house.getString("house_id").equals(agent.optString("house_id"))) {
				agent.put("is_certificate", "0"); // a new project certifies anew
			}
			agent.put("house_id", house.getString("house_id")).put("citycode", q.param("city_en"))
					.put("city_cn", cityName(q.param("city_en")));
			return new JSONObject().put("user", user(agent)).put("house", house);
		}
		if (!type.equals("id_card") && !type.equals("mp_photo")) {
			throw new ApiStandin.Fail("参数错误");
		}
		agent.put(type, picture(q, type)).put("is_certificate", "0");
		return new JSONObject().put("purl", agent.get(type));
	}

	/** The page where an agent enters the sales office: its state, and xfj:// links. */
	private Object salesOffice(ApiStandin.Call q) throws Exception {
		api.users.agent(q);
		String cert = q.param("certstatus");
		String page = "<html><body><a href=\"xfj://back\">返回</a><h3>我的售楼处</h3><p>"
				+ q.param("sale_name") + " " + q.param("lx_name") + "</p><p>"
				+ (cert.equals("2") ? "已认证" : cert.equals("1") ? "认证审核中"
						: "未认证 <a href=\"xfj://office\">去认证</a>") + "</p><p>"
				+ (bound(q.param("weibo")) || bound(q.param("weixin")) ? "已绑定微博、微信"
						: "<a href=\"xfj://bind\">绑定微博、微信</a>") + "</p><p>"
				+ (bound(q.param("dalmelia")) ? "已入驻" : "<a href=\"xfj://dalmelia\">入驻售楼处</a>")
				+ "</p><a href=\"xfj://preview\">预览售楼处</a></body></html>";
		return new ApiStandin.Raw("text/html; charset=utf-8", page.getBytes("UTF-8"));
	}

	private static boolean bound(String id) {
		return !id.isEmpty() && !id.equals("0");
	}

	/** The agent as the app reads a user: integrity, points and level worked out. */
	private JSONObject user(JSONObject agent) throws Exception {
		int filled = 0;
		String missing = "";
		for (String[] field : PROFILE) {
			if (agent.optString(field[0]).isEmpty()) {
				missing += (missing.isEmpty() ? "还需填写：" : "、") + field[1];
			} else {
				filled++;
			}
		}
		agent.put("integrity", filled).put("have_fill", missing);
		pointRules(agent);
		return new JSONObject(agent.toString()).put("auth_token", "");
	}

	/** Each task's points and progress; the agent's points and level follow from them. */
	private JSONObject pointRules(JSONObject agent) throws Exception {
		JSONObject points = seed.getJSONObject("points");
		JSONObject rules = new JSONObject();
		int all = 0;
		int earned = points.getInt("login"); // the day's login: the agent is in
		for (String[] extra : EXTRAS) {
			boolean done = !agent.optString(extra[1]).isEmpty();
			rules.put(extra[0], item(1, done ? 1 : 0, points.getInt(extra[0])));
			all += points.getInt(extra[0]);
			earned += done ? points.getInt(extra[0]) : 0;
		}
		rules.put("total", item(1, 0, all)).put("login", item(1, 1, points.getInt("login")));
		// follow-ups and recommended calls are counted where they are kept, not here
		rules.put("followcustomer", item(5, 0, points.getInt("followcustomer")));
		rules.put("recocall", item(10, 0, 0)).put("recocallprides", points.get("recocallprides"));
		JSONArray levels = seed.getJSONArray("levels");
		int level = 1;
		while (level < levels.length() && earned >= levels.getInt(level)) {
			level++;
		}
		agent.put("points", String.valueOf(earned)).put("level", level).put("upgrade_distance",
				level < levels.length() ? levels.getInt(level) - earned : 0);
		return rules;
	}

	private static JSONObject item(int total, int current, int points) throws Exception {
		return new JSONObject().put("total", total).put("current", current)
				.put("succ", current >= total ? 1 : 0).put("points", points);
	}

	private String cityName(String en) throws Exception {
		JSONArray cities = seed.getJSONArray("cities");
		for (int i = 0; i < cities.length(); i++) {
			if (cities.getJSONObject(i).getString("en").equals(en)) {
				return cities.getJSONObject(i).getString("cn");
			}
		}
		return "";
	}

	/** Keeps the picture uploaded under the field; anyone may fetch it at the address returned. */
	private String picture(ApiStandin.Call q, String field) throws Exception {
		byte[] bytes = q.files.get(field);
		if (bytes == null) {
			throw new ApiStandin.Fail("请上传图片");
		}
		String path = "files/" + (++lastFile) + "_" + field + ".jpg";
		api.putFile(path, new ApiStandin.Raw("image/jpeg", bytes));
		return api.url() + path;
	}

	/** A package to download: a zip whose one entry names the app. */
	private static ApiStandin.Raw apk(String name) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("assets/app.txt"));
		zip.write(name.getBytes("UTF-8"));
		zip.close();
		return new ApiStandin.Raw("application/vnd.android.package-archive", bytes.toByteArray());
	}
}
