/*
 * Part of the API stand-in (see ApiStandin): the wallet (mywallet/*, bankcard/*, ld/*). Each
 * agent's ledger (commission balance, the full-payment award, invite coupons, bank cards,
 * withdrawals and the income and expense records) opens with the back office's grants in
 * seed.json ("wallet") the first time the agent calls. Money moves only here, after the pay
 * password and the SMS code the app sends are checked. Codes go to ApiStandin's SMS outbox.
 */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WalletApi {
	private static final String[] JL_TYPES = { "dk", "带看", "rc", "认筹", "rg", "认购", "cx", "成销" };
	private static final String[] CARD_FIELDS = { "id", "bank_id", "card_num", "card_type",
			"bank_name", "icon" };
	private final ApiStandin api;
	private final JSONObject seed;
	private final Map<String, Ledger> ledgers = new HashMap<String, Ledger>();
	private int lastId = 0;

	/** One agent's money. Lists are newest first. */
	public class Ledger {
		BigDecimal balance = BigDecimal.ZERO, total = BigDecimal.ZERO, rollout = BigDecimal.ZERO;
		String payPassword, code, codeFor;
		final JSONObject fnd;
		/** The invite coupons: id, money, desc, status (1 pending, 2 usable, 3 given out). */
		public final List<JSONObject> invites;
		final List<JSONObject> commissions = new ArrayList<JSONObject>(), cards = new ArrayList<JSONObject>(),
				extracts = new ArrayList<JSONObject>(), records = new ArrayList<JSONObject>();

		Ledger() throws Exception {
			fnd = new JSONObject(seed.getJSONObject("fnd").toString()).put("type", "2");
			invites = list(new JSONObject(seed.getJSONObject("invites").toString()).getJSONArray("list"));
			JSONArray granted = seed.getJSONArray("commissions");
			for (int i = 0; i < granted.length(); i++) {
				JSONObject c = granted.getJSONObject(i);
				long time = System.currentTimeMillis() - c.getLong("days") * 86400000L;
				BigDecimal amount = new BigDecimal(c.getString("amount"));
				total = total.add(amount);
				balance = balance.add(amount);
				commissions.add(0, new JSONObject(c.toString()).put("log_id", i + 1)
						.put("time", time / 1000).put("amount_str", c.getString("amount"))
						.put("amount_total", total.floatValue()).put("name", c.getString("customer_name")));
				record(time, "联动佣金", amount, "0", "8", balance);
			}
		}

		void record(long time, String typename, BigDecimal money, String status, String type,
				BigDecimal after) throws Exception {
			records.add(0, new JSONObject().put("time", time).put("typename", typename)
					.put("money", money(money)).put("status", status).put("type", type)
					.put("balance", money(after)));
		}
	}

	WalletApi(final ApiStandin api) throws Exception {
		this.api = api;
		seed = api.seed.getJSONObject("wallet");

		api.on("mywallet/index", q -> {
			JSONObject agent = api.users.agent(q);
			Ledger l = ledger(q);
			int set = l.payPassword == null ? 0 : 1;
			JSONObject latest = first(l.commissions);
			int awards = new BigDecimal(l.fnd.getString("use")).signum() > 0 ? 1 : 0;
			for (JSONObject coupon : l.invites) {
				awards += "2".equals(coupon.getString("status")) ? 1 : 0;
			}
			JSONArray list = new JSONArray()
					.put(item("1", latest == null ? "" : "最新：" + reason(latest),
							latest == null ? "" : latest.getString("time"), set))
					.put(item("2", awards == 0 ? "" : "可用奖励" + awards + "项", "", set))
					.put(item("3", l.cards.isEmpty() ? "" : "已绑定" + l.cards.size() + "张银行卡", "", set));
			// ispass: real-name verified, which binding a card with name and ID does
			return new JSONObject().put("list", list).put("facephoto", agent.optString("facephoto"))
					.put("realname", agent.optString("realname")).put("phone", agent.optString("phone"))
					.put("cardnum", l.cards.isEmpty() ? "" : l.cards.get(0).getString("card_num"))
					.put("ispass", l.cards.isEmpty() ? 0 : 1).put("commission_amount", money(l.balance));
		});
		api.on("mywallet/commission", q -> {
			Ledger l = ledger(q);
			JSONObject latest = first(l.commissions);
			JSONObject extract = first(l.extracts);
			int top = 1, ranked = 0;
			for (Ledger other : ledgers.values()) {
				ranked += other.total.signum() > 0 ? 1 : 0;
				top += other.total.compareTo(l.total) > 0 ? 1 : 0;
			}
			return new JSONObject().put("total", money(l.total)).put("amount", money(l.balance))
					.put("top", l.total.signum() > 0 ? top : 0).put("rank_total", ranked)
					.put("rollout", money(l.rollout))
					.put("rollout_reason", extract == null ? ""
							: extract.getString("cdate") + " 提现至" + extract.getString("bank_name"))
					.put("new", latest == null ? new JSONObject().put("ctime", "").put("money", "0.00").put("reason", "")
							: new JSONObject().put("ctime", latest.getString("time"))
									.put("money", latest.getString("amount_str")).put("reason", reason(latest)));
		});

		// the pay password
		api.on("mywallet/authcode", q -> {
			sendCode(q, "pay");
			q.message = "验证码已发送";
			return new JSONObject().put("message", q.message);
		});
		api.on("mywallet/setpaycode", q -> {
			Ledger l = ledger(q);
			if (!q.secret("password").equals(api.users.passwords.get(api.users.agent(q)))) {
				throw new ApiStandin.Fail("登录密码错误");
			}
			if (l.payPassword != null) {
				throw new ApiStandin.Fail("支付密码已设置");
			}
			checkCode(q, l, "pay");
			l.payPassword = payPassword(q, "paycode");
			return new JSONObject().put("message", "支付密码设置成功");
		});
		api.on("mywallet/modifypassword", q -> {
			Ledger l = ledger(q);
			checkPay(q, l, "oldpassword");
			l.payPassword = payPassword(q, "newpassword");
			return new JSONObject().put("message", "支付密码修改成功");
		});
		api.on("mywallet/forgetpassword", q -> {
			Ledger l = ledger(q);
			if (!q.secret("fn_username").equals("xf_" + api.users.agent(q).getString("phone"))) {
				throw new ApiStandin.Fail("登录用户名错误");
			}
			checkCode(q, l, "pay");
			l.payPassword = payPassword(q, "safe_password");
			q.message = "支付密码已重置";
			return null;
		});

		// withdrawals
		api.on("mywallet/getextractverify", q -> {
			BigDecimal money = amount(q);
			if (money.compareTo(ledger(q).balance) > 0) {
				throw new ApiStandin.Fail("余额不足");
			}
			sendCode(q, money(money));
			q.message = "验证码已发送";
			return null;
		});
		api.on("mywallet/extract", q -> {
			Ledger l = ledger(q);
			checkPay(q, l, "pass");
			JSONObject card = find(l.cards, "id", q.param("bank"));
			BigDecimal money = amount(q);
			if (card == null) {
				throw new ApiStandin.Fail("请选择银行卡");
			}
			if (money.compareTo(l.balance) > 0) {
				throw new ApiStandin.Fail("提现金额超过可提现余额");
			}
			checkCode(q, l, money(money));
			l.balance = l.balance.subtract(money);
			l.rollout = l.rollout.add(money);
			long now = System.currentTimeMillis();
			l.extracts.add(0, new JSONObject().put("money", money(money))
					.put("cdate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now)))
					.put("bank_name", card.getString("bank_name")).put("bank_icon", card.getString("icon"))
					.put("serial_num", "TX" + now).put("status", "0"));
			l.record(now, "提现", money, "1", "8", l.balance);
			q.message = "提现申请已提交";
			return null;
		});
		api.on("mywallet/extractlist", q -> new JSONArray(ledger(q).extracts));

		// phone top-up and awards
		api.on("mywallet/amountlist", q -> amounts(q.param("type")));
		api.on("mywallet/recharge", q -> {
			Ledger l = ledger(q);
			checkPay(q, l, "pass");
			String phone = q.param("phone");
			String operator = operator(q.param("type"));
			BigDecimal money = amount(q);
			JSONObject amount = null;
			for (JSONObject offered : list(amounts(q.param("wtype")))) {
				amount = new BigDecimal(offered.getString("money")).compareTo(money) == 0 ? offered : amount;
			}
			if (!phone.matches("1\\d{10}") || operator == null || amount == null) {
				throw new ApiStandin.Fail(amount == null ? "请选择充值金额" : operator == null ? "请选择运营商" : "手机号码有误");
			}
			// paid from the balance (wtype 4), the full-payment award (2) or a usable coupon
			String wtype = q.param("wtype");
			JSONObject coupon = find(l.invites, "id", q.param("wid"));
			BigDecimal funds = "4".equals(wtype) ? l.balance : "2".equals(wtype) ? new BigDecimal(l.fnd.getString("use"))
					: coupon != null && "2".equals(coupon.getString("status")) ? new BigDecimal(coupon.getString("money"))
					: BigDecimal.ZERO;
			if (money.compareTo(funds) > 0) {
				throw new ApiStandin.Fail("4".equals(wtype) ? "余额不足" : "2".equals(wtype) ? "奖励余额不足" : "充值券不可用");
			}
			if ("1".equals(amount.getString("is_auth"))) {
				checkCode(q, l, money(money));
			}
			String name = "手机充值" + phone + "(" + operator + ")";
			long now = System.currentTimeMillis();
			if ("4".equals(wtype)) {
				l.balance = l.balance.subtract(money);
				l.record(now, name, money, "1", "8", l.balance);
			} else if ("2".equals(wtype)) {
				BigDecimal use = funds.subtract(money);
				l.fnd.put("use", money(use)).put("used", money(new BigDecimal(l.fnd.getString("used")).add(money)));
				l.record(now, name, money, "1", "1", use);
			} else {
				coupon.put("status", "3");
				l.record(now, name, money, "1", "1", BigDecimal.ZERO);
			}
			q.message = "充值成功";
			return null;
		});
		api.on("mywallet/mycoupons", q -> {
			Ledger l = ledger(q);
			JSONArray coupons = new JSONArray().put(l.fnd);
			if (!l.invites.isEmpty()) {
				JSONArray list = new JSONArray();
				for (JSONObject coupon : l.invites) {
					list.put(new JSONObject(coupon.toString()).put("type", "3"));
				}
				coupons.put(new JSONObject().put("type", "3")
						.put("title", seed.getJSONObject("invites").getString("title")).put("list", list));
			}
			return coupons;
		});

		// income and expenses: type 3 all, 1 the awards and coupons, 8 the commission account
		api.on("mywallet/expendrecodemonth", q -> {
			JSONArray months = new JSONArray();
			for (Map.Entry<String, List<JSONObject>> month : months(q).entrySet()) {
				BigDecimal income = BigDecimal.ZERO, expense = BigDecimal.ZERO;
				for (JSONObject r : month.getValue()) {
					BigDecimal money = new BigDecimal(r.getString("money"));
					income = "0".equals(r.getString("status")) ? income.add(money) : income;
					expense = "1".equals(r.getString("status")) ? expense.add(money) : expense;
				}
				months.put(new JSONObject().put("month", month.getKey())
						.put("month_year", month.getKey().replace("-", "年") + "月")
						.put("income", money(income)).put("expense", money(expense)));
			}
			return months;
		});
		// month: the position of the month in expendrecodemonth's answer
		api.on("mywallet/balpayrecords", q -> {
			List<List<JSONObject>> months = new ArrayList<List<JSONObject>>(months(q).values());
			int month = Integer.parseInt(q.param("month"));
			JSONArray list = new JSONArray();
			for (JSONObject r : month < months.size() ? months.get(month) : new ArrayList<JSONObject>()) {
				list.put(new JSONObject(r.toString()).put("date",
						new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(r.getLong("time")))));
			}
			return list;
		});

		// bank cards
		api.on("bankcard/getallbankprovince", q -> new JSONObject()
				.put("bank_list", seed.getJSONArray("banks")).put("province_list", seed.getJSONArray("provinces")));
		api.on("bankcard/getcitybyprovince", q -> {
			if (!seed.getJSONObject("cities").has(q.param("province_id"))) {
				throw new ApiStandin.Fail("请选择省份");
			}
			return seed.getJSONObject("cities").getJSONArray(q.param("province_id"));
		});
		api.on("bankcard/addbankcard", q -> {
			Ledger l = ledger(q);
			checkPay(q, l, "pay_password");
			JSONObject bank = find(list(seed.getJSONArray("banks")), "bank_id", q.param("bank_id"));
			String number = q.param("card_num");
			JSONArray cities = seed.getJSONObject("cities").optJSONArray(q.param("province_id"));
			String refused = bank == null ? "请选择银行" : !number.matches("\\d{10,22}") ? "银行卡号有误"
					: cities == null || find(list(cities), "city_id", q.param("city_id")) == null ? "请选择开户城市"
					: q.param("sub_bank").isEmpty() || q.param("realname").isEmpty()
							|| q.param("credit_num").isEmpty() ? "请填写完整的开户信息"
					: "1".equals(q.param("card_type")) && !q.param("valid_data").matches("\\d{6}") ? "请选择信用卡有效期"
					: !q.param("phone").equals(api.users.agent(q).getString("phone")) ? "手机号码须与注册手机号一致"
					: find(l.cards, "number", number) != null ? "该银行卡已绑定" : null;
			if (refused != null) {
				throw new ApiStandin.Fail(refused);
			}
			l.cards.add(new JSONObject().put("id", String.valueOf(++lastId)).put("number", number)
					.put("bank_id", bank.getString("bank_id")).put("bank_name", bank.getString("bank_name"))
					.put("card_num", number.substring(0, 4) + "****" + number.substring(number.length() - 4))
					.put("card_type", q.param("card_type")).put("icon", ""));
			q.message = "银行卡绑定成功";
			return null;
		});
		api.on("bankcard/userbankcardinfo", q -> {
			JSONArray cards = new JSONArray();
			for (JSONObject card : ledger(q).cards) {
				cards.put(new JSONObject(card, CARD_FIELDS));
			}
			return cards;
		});
		api.on("bankcard/delbankcard", q -> {
			Ledger l = ledger(q);
			checkPay(q, l, "pay_password");
			JSONObject card = find(l.cards, "id", q.param("card_id"));
			if (card == null) {
				throw new ApiStandin.Fail("银行卡不存在");
			}
			l.cards.remove(card);
			q.message = "银行卡已解绑";
			return null;
		});

		// the commission logs, paged (page from 1; page_size "" is 10), filtered by jl_type
		api.on("ld/jltotallog", q -> {
			Ledger l = ldLedger(q);
			String type = q.param("jl_type");
			List<JSONObject> logs = new ArrayList<JSONObject>();
			BigDecimal sum = BigDecimal.ZERO;
			for (JSONObject c : l.commissions) {
				if (type.isEmpty() || type.equals(c.getString("jl_type"))
						|| "qt".equals(type) && "其他".equals(label(c))) {
					logs.add(c);
					sum = sum.add(new BigDecimal(c.getString("amount_str")));
				}
			}
			int size = q.param("page_size").isEmpty() ? 10 : Integer.parseInt(q.param("page_size"));
			int page = Integer.parseInt(q.param("page"));
			JSONArray onPage = new JSONArray();
			for (int i = (page - 1) * size; i >= 0 && i < Math.min(page * size, logs.size()); i++) {
				onPage.put(logs.get(i));
			}
			return new JSONObject()
					.put("total_list", new JSONArray().put(new JSONObject().put("name", type.isEmpty() ? "全部" : type)
							.put("amount", money(sum)).put("number", logs.size())))
					.put("log_list", new JSONObject().put("sum", sum.floatValue()).put("logs", onPage))
					.put("total_page", Math.max(1, (logs.size() + size - 1) / size));
		});
		api.on("ld/jlloginfo", q -> {
			JSONObject c = find(ldLedger(q).commissions, "log_id", q.param("log_id"));
			if (c == null) {
				throw new ApiStandin.Fail("记录不存在");
			}
			return new JSONObject(c, new String[] { "reserve_id", "lixiang_name", "customer_name",
					"customer_mobile", "order_sn" });
		});
	}

	/** An agent's ledger, opened on its first call. */
	public Ledger ledger(String uid) throws Exception {
		if (!ledgers.containsKey(uid)) {
			ledgers.put(uid, new Ledger());
		}
		return ledgers.get(uid);
	}

	private Ledger ledger(ApiStandin.Call q) throws Exception {
		return ledger(api.users.agent(q).getString("uid"));
	}

	/** The ld service names the agent in its parameters too. */
	private Ledger ldLedger(ApiStandin.Call q) throws Exception {
		if (!q.param("agent_uid").equals(api.users.agent(q).getString("uid"))
				|| !"fnj".equals(q.param("user_from"))) {
			throw new ApiStandin.Fail("无权查看该经纪人的佣金");
		}
		return ledger(q);
	}

	private static JSONObject item(String type, String reason, String ctime, int ispass) throws Exception {
		return new JSONObject().put("type", type).put("reason", reason).put("ctime", ctime).put("ispass", ispass);
	}

	private static String label(JSONObject commission) throws Exception {
		for (int i = 0; i < JL_TYPES.length; i += 2) {
			if (JL_TYPES[i].equals(commission.getString("jl_type"))) {
				return JL_TYPES[i + 1];
			}
		}
		return "其他";
	}

	private static String reason(JSONObject commission) throws Exception {
		return commission.getString("lixiang_name") + " " + label(commission) + " "
				+ commission.getString("customer_name");
	}

	private static String money(BigDecimal money) {
		return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static BigDecimal amount(ApiStandin.Call q) throws ApiStandin.Fail {
		try {
			BigDecimal money = new BigDecimal(q.param("money"));
			if (money.signum() > 0) {
				return money;
			}
		} catch (NumberFormatException e) {
			// refused below
		}
		throw new ApiStandin.Fail("请输入正确的金额");
	}

	private JSONArray amounts(String type) throws Exception {
		JSONArray amounts = seed.getJSONObject("amounts").optJSONArray(type);
		return amounts == null ? new JSONArray() : amounts;
	}

	/** The operator the app names by its code. */
	private static String operator(String type) {
		return "10".equals(type) ? "中国移动" : "20".equals(type) ? "中国联通" : "30".equals(type) ? "中国电信" : null;
	}

	private static JSONObject find(List<JSONObject> list, String key, String value) {
		for (JSONObject o : list) {
			if (o.optString(key).equals(value)) {
				return o;
			}
		}
		return null;
	}

	private static JSONObject first(List<JSONObject> list) {
		return list.isEmpty() ? null : list.get(0);
	}

	private static List<JSONObject> list(JSONArray array) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	/** The records of the type by month, newest first. */
	private Map<String, List<JSONObject>> months(ApiStandin.Call q) throws Exception {
		Map<String, List<JSONObject>> months = new LinkedHashMap<String, List<JSONObject>>();
		for (JSONObject r : ledger(q).records) {
			if ("3".equals(q.param("type")) || r.getString("type").equals(q.param("type"))) {
				String month = new SimpleDateFormat("yyyy-MM").format(new Date(r.getLong("time")));
				if (!months.containsKey(month)) {
					months.put(month, new ArrayList<JSONObject>());
				}
				months.get(month).add(r);
			}
		}
		return months;
	}

	private void sendCode(ApiStandin.Call q, String codeFor) throws Exception {
		Ledger l = ledger(q);
		l.code = api.randomDigits(6);
		l.codeFor = codeFor;
		api.sendSms(api.users.agent(q).getString("phone"), "您的验证码是" + l.code);
	}

	/** The last code texted, for the same purpose (the pay password, or this amount). */
	private static void checkCode(ApiStandin.Call q, Ledger l, String codeFor) throws ApiStandin.Fail {
		if (l.code == null || !l.code.equals(q.param("verify")) || !codeFor.equals(l.codeFor)) {
			throw new ApiStandin.Fail("验证码错误");
		}
		l.code = null;
	}

	private static void checkPay(ApiStandin.Call q, Ledger l, String key) throws ApiStandin.Fail {
		if (l.payPassword == null) {
			throw new ApiStandin.Fail("请先设置支付密码");
		}
		if (!l.payPassword.equals(q.secret(key))) {
			throw new ApiStandin.Fail("支付密码错误");
		}
	}

	private static String payPassword(ApiStandin.Call q, String key) throws ApiStandin.Fail {
		String password = q.secret(key);
		if (!password.matches("\\d{6}")) {
			throw new ApiStandin.Fail("支付密码须为6位数字");
		}
		return password;
	}
}
