/*
 * Works through the wallet for a freshly registered agent, mostly opening MyWalletActivity
 * directly by intent and checking screens by the texts they show. Setup that is not under test
 * goes straight to the API. payPassword() and card() post through HttpComplexAuthClient via
 * post(), which waits on a Recorder and fails on any error reply. shows(), toast() and rows() poll
 * before they assert, settling 50 ms at a time up to a hundred times, because screens fill in from
 * asynchronous replies. registerAgent() clears the static AppContext.IS_PSW_SET_SUCC and makes a
 * new agent and AppHost for each test.
 */
package com.ralsanex.xfj.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.library.util.ApkInfoUtils;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.MainActivity;
import com.ralsanex.xfj.http.HttpComplexAuthClient;
import com.ralsanex.xfj.http.StandinTest;
import com.ralsanex.xfj.managers.UploadRecordMessageManager;
import com.ralsanex.xfj.util.Rsa;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet's jobs for a newly registered agent, whose ledger the back office opens with its
 * grants (commissions worth 6588.50, a full-payment award of 150.00, three invite coupons).
 */
public class WalletTest extends StandinTest {
	/**
	 * The card has nineteen digits, and lists show it as its first four and last four, so
	 * 6222020200112233445 becomes 6222****3445.
	 */
	private static final String CARD = "6222020200112233445";
	private AppHost host;
	private String phone;

	@Before
	public void registerAgent() throws Exception {
		// The flag is static and outlives tests, so it is cleared before each one; the first test
		// checks it is still false after the wallet opens.
		AppContext.IS_PSW_SET_SUCC = false;
		phone = newAgent().user.phone;
		host = new AppHost();
	}

	@Test
	public void theWalletOpensFromHomeWithTheAgentAndItsItems() {
		Context app = RuntimeEnvironment.getApplication();
		// The key holds the app version, so only the current version's guide is marked seen;
		// commit() writes it before the launch reads it, and launch then reaches MainActivity.
		app.getSharedPreferences("leju", Context.MODE_PRIVATE).edit()
				.putBoolean("showGuide" + ApkInfoUtils.getVersion(app), false).commit();
		// btn_04 on MainActivity opens the wallet.
		host.launch().waitFor(MainActivity.class, 5000).click("btn_04");
		shows("张三", "已关联手机：" + phone, "联动佣金", "最新：滨江一号 认购 孙三", "可用奖励2项", "我的银行卡");
		assertFalse(AppContext.IS_PSW_SET_SUCC);
		// MainActivity's upload loop would otherwise wake in a later test, with its agent gone
		UploadRecordMessageManager.getInstance(app).stopUpload();
	}

	@Test
	public void payPasswordIsSetChangedAndResetWithTextedCodes() {
		// btnRight1 opens a menu whose entries are tapped by text. rl_set_pwd leads to setting the
		// pay password, and tv_reserve_submit asks for the code.
		openWallet().click("btnRight1").tap("安全密码").click("rl_set_pwd").click("tv_reserve_submit");
		shows("秒后重新获取");
		// The code goes in first, then the pay password twice, then the login password secret1 in
		// a confirm dialog.
		host.type("et_verify", smsCode(phone)).type("et_pwd", "123456").type("et_pwd_twice", "123456")
				.click("btn_sure").type("fnj_login_psw_et", "secret1").click("dialog_right_btn");
		toast("支付密码设置成功");
		assertTrue(host.front() instanceof EditSafePwdActivity);

		// 111111 is not the pay password, so this change is refused first.
		host.click("rl_change_pwd").type("et_old_pwd", "111111").type("et_new_pwd", "654321")
				.type("et_new_pwd_twice", "654321").click("btn_submit");
		toast("支付密码错误");
		// Only the old field is retyped, so the new fields keep 654321.
		host.type("et_old_pwd", "123456").click("btn_submit");
		toast("修改密码成功");

		// For a forgotten password the test types a new code, the phone as et_name, and 112233 as
		// the new password.
		host.click("rl_forget_pwd").click("tv_reserve_submit").type("et_verify", smsCode(phone))
				.type("et_name", phone).type("et_pwd", "112233").type("et_pwd_twice", "112233").click("btn_sure");
		toast("操作成功");
		assertTrue(host.front() instanceof EditSafePwdActivity);

		// Back in the wallet, the help page opens from the same menu.
		host.back().click("btnRight1").tap("安全保障&帮助");
		assertTrue(host.front() instanceof SafeAndHelpAct);
	}

	@Test
	public void aBankCardIsAddedWithThePickersAndUnbound() {
		// The pay password is set through the API first, because binding the card asks for it.
		payPassword();
		// Row 2 of the wallet list is the bank card entry.
		openWallet().item("list_mutliitem", 2).click("add_bank_linear");
		// Each picker opened here is accepted as it opens, with wheel_button_ok.
		host.type("card_no_et", CARD).click("bank_list_linear").click("wheel_button_ok")
				.click("province_linear").click("wheel_button_ok").click("city_linear");
		// The city picker is checked to be up before it is accepted.
		shows("取消", "确定");
		host.click("wheel_button_ok").type("branch_bank_name", "朝阳支行").type("name_et", "张三")
				.click("identify_linear").click("wheel_button_ok").type("identify_num", "110101199001011234")
				.type("phone_num", phone).click("agree_cb").click("next_btn");
		// The pay password confirms the bind.
		host.type("fnj_pay_psw", "123456").click("dialog_first_btn");
		shows("中国工商银行", "6222****3445", "储蓄卡");
		assertTrue(host.front() instanceof MyBankActivity);

		// Unbinding also asks for the pay password.
		host.item("my_bank_listview", 0).click("unbind_tv").type("fnj_pay_psw", "123456")
				.click("dialog_first_btn").settle(500);
		assertFalse(host.texts().contains("6222****3445"));
		host.back();
		shows("我的银行卡");
		// The wallet no longer counts a bound card.
		assertFalse(host.texts().contains("已绑定1张银行卡"));
	}

	@Test
	public void cashIsWithdrawnToTheCardUpToTheBalanceAndRecorded() {
		// Both the pay password and the card are set up through the API first.
		payPassword();
		card();
		openWallet().click("rl_transfer");
		// The balance shown is the 6588.50 of granted commissions.
		shows("中国工商银行(6222****3445)", "6588.50元");
		// 6588.51 is one cent over the balance, so it is refused on apply.
		host.type("money_et", "6588.51").click("apply_btn");
		toast("提现金额不能大于可提现余额");

		// This time the amount is valid, and get_yz_code texts the code that is typed next.
		host.type("money_et", "100").click("get_yz_code");
		host.type("yz_code_et", smsCode(phone)).click("apply_btn").type("fnj_pay_psw", "123456")
				.click("dialog_first_btn");
		// The result page shows the amount as 100.0, while the record list below shows 100.00.
		shows("提现金额：100.0元");
		host.click("look_record_btn");
		shows("100.00元", "未处理");
		// Opening the first record shows its detail screen.
		host.item("record_listview", 0);
		shows("100.00元", "中国工商银行", "未处理");
		assertTrue(host.front() instanceof CashRemovalDetailActivity);
	}

	@Test
	public void aLonePointIsNoAmountToWithdraw() {
		openWallet().click("rl_transfer");
		host.type("money_et", ".").click("get_yz_code");
		toast("请输入提现金额");
	}

	@Test
	public void thePhoneIsToppedUpFromTheBalanceWithACodeForLargeAmounts() {
		payPassword();
		// rl_charge and then tv_fir open the phone top-up, prefilled with the agent's phone, its
		// operator and 10元.
		openWallet().click("rl_charge").click("tv_fir");
		shows("可用余额：6588.50元", phone, "中国移动", "10元");
		// Row 2 of the amount list is 50元.
		host.click("et_charge_amount").item("list_fv", 2);
		shows("50元");
		// The 50元 top-up needs a texted code before charging; the 10元 top-up in the next test has
		// no code step.
		host.click("tv_reserve_submit").type("et_verify", smsCode(phone)).click("btn_charge")
				.type("fnj_pay_psw", "123456").click("dialog_first_btn");
		shows("已成功为手机 " + phone + " 充值50元");
		assertTrue(host.texts().contains("已成功为手机 " + phone + " 充值50元"));
		assertTrue(host.front() instanceof PhoneChargeSuccessActivity);
	}

	@Test
	public void theOperatorComesFromTheNumberAndReachesTheRecord() throws Exception {
		payPassword();
		// The operator label follows the number as it is typed.
		openWallet().click("rl_charge").click("tv_fir").type("et_phone_no", "18912345678");
		shows("中国电信");
		host.type("et_phone_no", "13012345678");
		shows("中国联通");
		host.click("btn_charge").type("fnj_pay_psw", "123456").click("dialog_first_btn");
		shows("充值10元");
		// In mode 2, post() returns the parsed list, and its first record is the top-up just made.
		JSONArray records = (JSONArray) post(2, "mywallet/balpayrecords", "month", "0", "type", "3");
		assertEquals("手机充值13012345678(中国联通)", records.getJSONObject(0).getString("typename"));
	}

	@Test
	public void anInviteCouponTopsUpThePhoneOnce() {
		payPassword();
		// Row 1 of the wallet list is the award page.
		openWallet().item("list_mutliitem", 1);
		shows("全额贷款", "邀请有奖", "您已成功邀请3位好友", "立即使用", "查看", "已发放");
		// tv_status uses a coupon and opens the top-up at its 10元.
		host.click("tv_status");
		shows("10元");
		host.click("btn_charge").type("fnj_pay_psw", "123456").click("dialog_first_btn");
		shows("充值10元");
		// Back twice to the wallet and onto the award page again: the coupon is spent and no
		// longer offered.
		host.back().back().item("list_mutliitem", 1);
		shows("您已成功邀请3位好友");
		assertFalse(host.texts().contains("立即使用"));
	}

	@Test
	public void withoutInviteCouponsTheAwardPageShowsTheFullPaymentAward() throws Exception {
		// This agent's invite coupons are emptied in the API ledger, so the page shows the
		// full-payment award instead.
		api.wallet.ledger(AppContext.agent.user.uid).invites.clear();
		openWallet().item("list_mutliitem", 1);
		shows("客户全额贷款成交，每单奖励50元话费", "150.00元");
	}

	@Test
	public void incomeAndExpensesOpenByMonth() {
		// 收支明细 in the menu lists months, and at least two are needed to open the second.
		openWallet().click("btnRight1").tap("收支明细");
		shows("收入 ", "支出 ");
		List<String> months = shown("\\d{4}年\\d{2}月");
		assertTrue(months.size() > 1);
		host.item("listview", 1);
		shows("联动佣金");
		// Every entry's date must start with the opened month, with yyyy年MM月 turned into yyyy-MM
		// for the compare.
		for (String date : shown("\\d{4}-\\d{2}-\\d{2} .*")) {
			assertTrue(date, date.startsWith(months.get(1).replace("年", "-").replace("月", "")));
		}
	}

	@Test
	public void commissionsShowTheirTotalRankAndEachLog() {
		// Row 0 of the wallet list is the commission page, which shows the rank, the amount, the
		// latest log and the grouped total.
		openWallet().item("list_mutliitem", 0);
		shows("第1名", "1000.00元", "滨江一号 认购 孙三", "6,588.50元");
		// draw_money_btn goes to the withdrawal screen with the balance shown.
		host.click("draw_money_btn");
		shows("6588.50元");
		assertTrue(host.front() instanceof CashRemovalActivity);

		openCommissions();
		shows("当前合计：6588.5元", "佣金笔数：12", "孙三");
		// Position 1 is the newest log (R5012) and position 12 the oldest (R5001), so position 0
		// is not a log.
		host.item("listview", 1);
		shows("滨江一号", "孙三", "13900001003", "100212", "R5012");
		assertTrue(host.front() instanceof CommissionDetailAct);
	}

	@Test
	public void theCommissionListStartsAtPageOneAndLoadsTheNextOnPullUp() throws Exception {
		openCommissions();
		shows("最新佣金：6588.5元", "孙三");
		// The first page holds ten of the twelve logs, and pulling up loads the other two.
		rows(10);
		pullUp();
		rows(12);
		shows("最新佣金：6588.5元");
		// A third pull finds nothing more to load.
		pullUp();
		toast("已经是最后一页了");
		host.item("listview", 12);
		shows("赵一", "100201", "R5001");
	}

	/** CommissionAct: nothing in these screens starts it, so it opens as an outside caller would. */
	private void openCommissions() {
		host.open(new Intent(RuntimeEnvironment.getApplication(), CommissionAct.class));
	}

	/** Waits for the list to hold that many logs (beside its two loading rows). */
	private void rows(int count) {
		// The adapter counts two rows that are not logs, so 12 logs give a count of 14; the loop
		// stops early once the count matches.
		for (int i = 0; i < 100 && logs().getRefreshableView().getAdapter().getCount() - 2 != count; i++) {
			host.settle(50);
		}
		// The assert runs even when the wait ran out, so a wrong count fails with both numbers
		// shown.
		assertEquals(count, logs().getRefreshableView().getAdapter().getCount() - 2);
	}

	private PullToRefreshListView logs() {
		return (PullToRefreshListView) host.find("listview");
	}

	/** What releasing a pull at the list's end calls (the library's field for it is private). */
	@SuppressWarnings("unchecked")
	private void pullUp() throws Exception {
		// getDeclaredField finds the field because it is declared on PullToRefreshBase itself, and
		// setAccessible lifts the private check.
		Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		listener.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(logs())).onPullUpToRefresh(logs());
		// This gives the next page time to load, and rows() waits further if needed.
		host.settle(300);
	}

	private AppHost openWallet() {
		// 我的银行卡 marks the wallet as loaded before callers go on.
		host.open(new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class));
		shows("我的银行卡");
		return host;
	}

	/** The shown texts that match the pattern. */
	private List<String> shown(String regex) {
		List<String> matching = new ArrayList<String>();
		for (String text : host.texts()) {
			// matches() needs the whole text to fit the pattern, not just a part of it.
			if (text.matches(regex)) {
				matching.add(text);
			}
		}
		return matching;
	}

	/** Waits until every text is shown, at most five seconds. */
	private void shows(String... texts) {
		// The loop stops early once all texts are there. The final assert names both the texts
		// wanted and those shown.
		for (int i = 0; i < 100 && !showsAll(texts); i++) {
			host.settle(50);
		}
		assertTrue(String.join(", ", texts) + " in " + host.texts(), showsAll(texts));
	}

	private boolean showsAll(String... texts) {
		// The texts are joined so that a wanted text can be found inside a longer shown one, for
		// example 6588.50元 inside 可用余额：6588.50元.
		String shown = String.join(" | ", host.texts());
		for (String text : texts) {
			if (!shown.contains(text)) {
				return false;
			}
		}
		return true;
	}

	private void toast(String text) {
		// The wait is for this exact text as the latest toast, so an earlier toast with the same
		// text satisfies it at once.
		for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
			host.settle(50);
		}
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	/** The pay password 123456, set through the app's own client the way its screen sets it. */
	private void payPassword() {
		// This mode 0 call texts a code to the agent, and smsCode() then reads it for the next
		// call.
		post(0, "mywallet/authcode");
		// The login password and the pay code are sent encrypted with Rsa.encryptByPublic.
		post(2, "mywallet/setpaycode", "password", Rsa.encryptByPublic("secret1"), "verify",
				smsCode(phone), "paycode", Rsa.encryptByPublic("123456"));
	}

	private void card() {
		// Binds CARD to the agent with the pay password from payPassword(), which must run first.
		post(0, "bankcard/addbankcard", "bank_id", "1", "card_type", "0", "card_num", CARD,
				"province_id", "11", "city_id", "1101", "sub_bank", "朝阳支行", "valid_data", "",
				"realname", "张三", "credit_type", "0", "credit_num", "110101199001011234", "phone",
				phone, "pay_password", Rsa.encryptByPublic("123456"));
	}

	/** A call as the agent through the app's client in the mode given; its answer. */
	private Object post(int mode, String path, String... params) {
		HttpComplexAuthClient<Object> client = new HttpComplexAuthClient<Object>(RuntimeEnvironment.getApplication());
		client.setUrlPath(path);
		client.setMode(mode);
		// params alternate name and value, so an odd count throws at params[i + 1].
		for (int i = 0; i < params.length; i += 2) {
			client.addParam(params[i], params[i + 1]);
		}
		Recorder<Object> answer = new Recorder<Object>();
		client.setHttpCallBack(answer);
		client.sendPostRequest();
		try {
			await(() -> answer.finished);
		} catch (InterruptedException e) {
			// The exception is wrapped so the helpers need not declare InterruptedException.
			throw new RuntimeException(e);
		}
		// Any failure reply fails the test here; otherwise the first success value is returned.
		assertNull(answer.failure);
		return answer.success.get(0);
	}
}
