/*
 * Part of the API stand-in (see ApiStandin): accounts and their auth. Agents register here;
 * managers come from seed.json. Auth codes and reset passwords go to ApiStandin's SMS outbox.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserApi {
	private final ApiStandin api;
	/** Accounts by phone; the password is kept beside each. */
	final Map<String, JSONObject> agents = new HashMap<String, JSONObject>();
	final Map<String, JSONObject> managers = new HashMap<String, JSONObject>();
	final Map<JSONObject, String> passwords = new IdentityHashMap<JSONObject, String>();
	/** Auth codes by type and phone. */
	private final Map<String, String> codes = new HashMap<String, String>();
	private int lastUid = 10000;

	UserApi(final ApiStandin api) throws Exception {
		this.api = api;
		JSONArray seeded = api.seed.getJSONArray("managers");
		for (int i = 0; i < seeded.length(); i++) {
			JSONObject manager = new JSONObject(seeded.getJSONObject(i).toString());
			passwords.put(manager, (String) manager.remove("password"));
			managers.put(manager.getString("phone"), manager);
		}

		api.on("user/authcode", this::authCode);
		api.on("user/register", q -> {
			String phone = q.secret("phone_num");
			if (agents.containsKey(phone)) {
				throw new ApiStandin.Fail("该手机号码已经注册");
			}
			checkCode(q, "1", phone);
			JSONObject agent = new JSONObject().put("uid", String.valueOf(++lastUid))
					.put("realname", q.param("real_name")).put("phone", phone).put("status", "1")
					.put("is_certificate", "0").put("points", "0").put("level", 1)
					.put("cdate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
			agents.put(phone, agent);
			passwords.put(agent, q.secret("password"));
			return agentData(agent, api.login(agent));
		});
		api.on("user/login", q -> {
			JSONObject agent = checkPassword(agents, q.secret("phone"), q.secret("pass_word"));
			return agentData(agent, api.login(agent));
		});
		api.on("user/getuserinfo", q -> agentData(agent(q), ""));
		api.on("manager/login", q -> {
			JSONObject manager = checkPassword(managers, q.secret("phone"), q.secret("pass_word"));
			JSONObject house = project(manager.optString("house_id"));
			return new JSONObject(manager.toString()).put("auth_token", api.login(manager))
					.put("lx_id", house.opt("lx_id")).put("house_name", house.opt("name"))
					.put("price_url", house.opt("price_url"));
		});
		api.on("user/resetpasswd", q -> resetPassword(q, "3", agents));
		api.on("manager/resetpasswd", q -> resetPassword(q, "4", managers));
		api.on("user/modifypassword", q -> modifyPassword(q, agent(q)));
		api.on("manager/modifypassword", q -> modifyPassword(q, manager(q)));
	}

	/** The calling agent, by the token's session. */
	JSONObject agent(ApiStandin.Call q) throws ApiStandin.Fail {
		JSONObject account = q.account();
		if (!account.has("uid")) {
			throw new ApiStandin.Fail(9001, "请用经纪人账号登录");
		}
		return account;
	}

	JSONObject manager(ApiStandin.Call q) throws ApiStandin.Fail {
		JSONObject account = q.account();
		if (!account.has("mid")) {
			throw new ApiStandin.Fail(9001, "请用管理员账号登录");
		}
		return account;
	}

	/** A project of the seed, or an empty one. */
	JSONObject project(String houseId) throws Exception {
		JSONArray projects = api.seed.getJSONArray("projects");
		for (int i = 0; i < projects.length(); i++) {
			if (projects.getJSONObject(i).getString("house_id").equals(houseId)) {
				return projects.getJSONObject(i);
			}
		}
		return new JSONObject();
	}

	/**
	 * type 1 register (checkuser 1: the phone must be new), 3 agent and 4 manager reset (the
	 * account must exist). userflag: 1 sent to a new phone, 2 to an account, 3 already registered,
	 * 4 refused with msg.
	 */
	private Object authCode(ApiStandin.Call q) throws Exception {
		String type = q.param("type");
		String phone = q.param("phone_num");
		boolean known = ("4".equals(type) ? managers : agents).containsKey(phone);
		if (known && "1".equals(q.param("checkuser"))) {
			q.extra.put("userflag", 3);
		} else if (!known && !"1".equals(type)) {
			q.extra.put("userflag", 4).put("msg", "该手机号码尚未注册");
		} else {
			String code = api.randomDigits(6);
			codes.put(type + phone, code);
			api.sendSms(phone, "您的验证码是" + code);
			q.extra.put("userflag", known ? 2 : 1);
		}
		return null;
	}

	private void checkCode(ApiStandin.Call q, String type, String phone) throws ApiStandin.Fail {
		if (!q.param("auth_code").equals(codes.get(type + phone))) {
			throw new ApiStandin.Fail("验证码错误");
		}
		codes.remove(type + phone);
	}

	private JSONObject checkPassword(Map<String, JSONObject> accounts, String phone,
			String password) throws ApiStandin.Fail {
		JSONObject account = accounts.get(phone);
		if (account == null || !password.equals(passwords.get(account))) {
			throw new ApiStandin.Fail("手机号码或密码错误");
		}
		return account;
	}

	/** The nodes of user/login, register and getuserinfo; token "" keeps the app's own. */
	private JSONObject agentData(JSONObject agent, String token) throws Exception {
		JSONObject data = new JSONObject().put("user",
				new JSONObject(agent.toString()).put("auth_token", token));
		if (agent.has("house_id")) {
			data.put("house", project(agent.getString("house_id")));
		}
		JSONObject login = api.seed.getJSONObject("login");
		for (Iterator<String> keys = login.keys(); keys.hasNext();) {
			String key = keys.next();
			data.put(key, login.get(key));
		}
		return data;
	}

	private Object resetPassword(ApiStandin.Call q, String type, Map<String, JSONObject> accounts)
			throws Exception {
		String phone = q.secret("phone_num");
		checkCode(q, type, phone);
		String password = api.randomDigits(6);
		passwords.put(accounts.get(phone), password);
		api.sendSms(phone, "您的新密码是" + password);
		q.message = "重置密码已下发";
		return new JSONObject();
	}

	private Object modifyPassword(ApiStandin.Call q, JSONObject account) throws Exception {
		if (!q.secret("old_pwd").equals(passwords.get(account))) {
			throw new ApiStandin.Fail("原密码错误");
		}
		passwords.put(account, q.secret("new_pwd"));
		q.message = "密码修改成功";
		return null;
	}
}
