/*
 * Runs register, login, password reset and change, logout and restart end to end. Each test drives
 * an AppHost from launch and checks which activity is in front and which toast showed last. The
 * helpers chain: loginChoice() passes the guide, authCode() types a phone and waits until the API
 * holds a new text for it, register() builds on both and ends on MainActivity, and loggedOut()
 * ends the session and restarts to LoginSelceAct. LoginStateManager is a singleton that survives
 * between tests, so newInstall() logs out before each one. Agents get fresh numbers from
 * newPhone(), while the manager uses the fixed MANAGER number.
 */
package com.ralsanex.xfj.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsanex.xfj.ACHMainActivity;
import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.GuideAct;
import com.ralsanex.xfj.MainActivity;
import com.ralsanex.xfj.http.StandinTest;
import com.ralsanex.xfj.managers.LoginStateManager;
import com.ralsanex.xfj.mine.PersonalInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs as a user does them, from a new install: register, log in, reset and change
 * the password, log out, and start again.
 */
public class AccountJobsTest extends StandinTest {
	/**
	 * One manager account is shared by every test, and a test that changes its password sets it
	 * back to manager1 so the others can still log in.
	 */
	private static final String MANAGER = "13900000001";

	@Before
	public void newInstall() {
		// no session left by earlier tests (the managers outlive them)
		LoginStateManager.getInstance(RuntimeEnvironment.getApplication()).Logout();
	}

	/** From the guide to LoginSelceAct. */
	private static AppHost loginChoice() {
		// A new install shows GuideAct first, and btnEnter leads on to the login choice.
		return new AppHost().launch().waitFor(GuideAct.class, 5000).click("btnEnter");
	}

	/** Asks for an auth code for the phone and waits for its text. */
	private static AppHost authCode(AppHost host, String phone) {
		// String.valueOf turns a null (no text yet) into "null", so the compare also works on the
		// first request. Waiting for a change makes smsCode() read this request's code rather than
		// an earlier one.
		String before = String.valueOf(api.lastSms(phone));
		return host.type("userName", phone).click("btnGetVerCode")
				.waitUntil(() -> !before.equals(String.valueOf(api.lastSms(phone))), 5000);
	}

	/** An agent registers through LoginAct and RegisterAct. */
	private static AppHost register(String phone, String password) {
		// btnLoginSaler opens LoginAct, and btnRegister then opens RegisterAct, where the code is
		// asked for.
		AppHost host = authCode(loginChoice().click("btnLoginSaler").click("btnRegister"), phone);
		return host.click("checkBox").type("editInvCode", smsCode(phone)).type("realName", "张三")
				.type("editPassWord", password).type("confimPassword", password)
				.click("btnRegister").waitFor(MainActivity.class, 5000);
	}

	/** A registered agent, logged out the way the app does it: LoginSelceAct in front. */
	private static AppHost loggedOut(String phone, String password) {
		AppHost host = register(phone, password);
		// notityLogout() ends the session, so the restart lands on LoginSelceAct instead of
		// MainActivity.
		LoginStateManager.getInstance(RuntimeEnvironment.getApplication()).notityLogout();
		return host.restart().waitFor(LoginSelceAct.class, 5000);
	}

	private static AppHost managerLogin(AppHost host, String password) {
		return host.click("btnLoginManager").type("telView", MANAGER).type("editPassWord", password)
				.click("btnLogin").waitFor(ACHMainActivity.class, 5000);
	}

	private static String toast() {
		// String.valueOf gives "null" before any toast, so callers can use startsWith and equals
		// without a null check.
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void agentRegistersAndLandsOnMain() {
		String phone = newPhone();
		AppHost host = register(phone, "secret1");
		assertTrue(host.front() instanceof MainActivity);
		host.back(); // the login screens closed with the registration
		assertNull(host.front());

		newInstall(); // the same phone on another device
		// This launch skips the guide and opens straight on the login choice.
		new AppHost().launch().waitFor(LoginSelceAct.class, 5000).click("btnLoginSaler")
				.click("btnRegister").type("userName", phone).click("btnGetVerCode")
				.waitUntil(() -> toast().startsWith("该手机号码已经注册"), 5000);
		assertEquals("该手机号码已经注册,请更换其他号码。", toast());
	}

	@Test
	public void agentLogsIn() {
		String phone = newPhone();
		AppHost host = loggedOut(phone, "secret1").click("btnLoginSaler").type("telView", phone)
				.click("btnLogin");
		// An empty password is refused before any request, so the toast is there without waiting.
		assertEquals("请输入密码", toast());
		host.type("editPassWord", "wrong").click("btnLogin")
				.waitUntil(() -> toast().equals("手机号码或密码错误"), 5000);
		// A wrong password leaves LoginAct in front.
		assertTrue(host.front() instanceof LoginAct);
		host.type("editPassWord", "secret1").click("btnLogin").waitFor(MainActivity.class, 5000);
		assertTrue(host.front() instanceof MainActivity);
	}

	@Test
	public void managerLogsIn() {
		assertTrue(managerLogin(loginChoice(), "manager1").front() instanceof ACHMainActivity);
	}

	@Test
	public void agentResetsPasswordAndLogsInWithIt() {
		String phone = newPhone();
		// btnFindPassWord leads to the reset screen, where the code is asked for the same way as
		// in registration.
		AppHost host = authCode(loggedOut(phone, "secret1").click("btnLoginSaler")
				.click("btnFindPassWord"), phone);
		// The reset takes only the texted code. Back on LoginAct, that same code then works as the
		// password.
		host.type("editInvCode", smsCode(phone)).click("btnLogin").waitFor(LoginAct.class, 5000);
		host.type("telView", phone).type("editPassWord", smsCode(phone)).click("btnLogin")
				.waitFor(MainActivity.class, 5000);
		assertTrue(host.front() instanceof MainActivity);
	}

	/** The reset password is changed back from the Mine tab, which the next login proves. */
	@Test
	public void managerResetsPasswordThenChangesItFromMine() {
		// The manager's reset follows the same path but returns to ACHLogin.
		AppHost host = authCode(loginChoice().click("btnLoginManager").click("btnFindPassWord"),
				MANAGER);
		host.type("editInvCode", smsCode(MANAGER)).click("btnLogin").waitFor(ACHLogin.class, 5000);
		host.type("telView", MANAGER).type("editPassWord", smsCode(MANAGER)).click("btnLogin")
				.waitFor(ACHMainActivity.class, 5000);
		// The old password is the texted code, and it is set back to manager1, which the other
		// tests rely on.
		host.click("radio_mine").click("changePassWordView").type("oldPassWordView", smsCode(MANAGER))
				.type("newPassWordView", "manager1").type("reInputView", "manager1")
				.click("btnChangePassWord").waitFor(ACHMainActivity.class, 5000);
		assertEquals("修改密码成功", toast());

		// logoutView ends the session without a confirm step, so the choice screen is in front at
		// once.
		host.click("logoutView");
		assertTrue(host.front() instanceof LoginSelceAct);
		assertTrue(managerLogin(host, "manager1").front() instanceof ACHMainActivity);
	}

	@Test
	public void agentChangesPasswordFromProfile() {
		String phone = newPhone();
		// On the agent path, Mine leads to agentInfoLayout (PersonalInfo) and then to
		// resetPassWordView.
		AppHost host = register(phone, "secret1").click("radio_mine").click("agentInfoLayout")
				.click("resetPassWordView").type("oldPassWordView", "secret1")
				.type("newPassWordView", "secret2").type("reInputView", "secret2")
				.click("btnChangePassWord").waitFor(PersonalInfo.class, 5000);
		assertEquals("修改密码成功", toast());

		// The session is ended and the app restarted, so the login below proves the new password.
		LoginStateManager.getInstance(RuntimeEnvironment.getApplication()).notityLogout();
		host.restart().waitFor(LoginSelceAct.class, 5000).click("btnLoginSaler")
				.type("telView", phone).type("editPassWord", "secret2").click("btnLogin")
				.waitFor(MainActivity.class, 5000);
		assertTrue(host.front() instanceof MainActivity);
	}

	@Test
	public void logoutFromProfileOrMineEndsTheSession() {
		// recreate() runs while the exit question is up, as happens on rotation.
		AppHost host = register(newPhone(), "secret1").click("radio_mine").click("agentInfoLayout")
				.click("btnExit").recreate();
		// turned while it asked: the question, which could no longer be answered, is gone
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// button1 is the dialog's positive button, which confirms the logout.
		host.click("btnExit").click("button1");
		assertTrue(host.front() instanceof LoginSelceAct);
		host.back();
		assertNull(host.front()); // MainActivity closed too
		// A restart shows the login choice, so the session did not survive.
		assertTrue(host.restart().waitFor(LoginSelceAct.class, 5000).front() instanceof LoginSelceAct);

		// The manager logs out from Mine with no confirm step.
		managerLogin(host, "manager1").click("radio_mine").click("logoutView");
		assertTrue(host.front() instanceof LoginSelceAct);
		host.back();
		assertNull(host.front());
		assertTrue(host.restart().waitFor(LoginSelceAct.class, 5000).front() instanceof LoginSelceAct);
	}

	@Test
	public void restartGoesToTheHostOfTheStoredLoginType() {
		// Registering stores the agent login type, so a restart goes straight to MainActivity.
		AppHost host = register(newPhone(), "secret1").restart().waitFor(MainActivity.class, 5000);
		assertTrue(host.front() instanceof MainActivity);
		LoginStateManager.getInstance(RuntimeEnvironment.getApplication()).notityLogout();
		// After a manager login the stored type changes, so the next restart goes to
		// ACHMainActivity.
		managerLogin(host.restart().waitFor(LoginSelceAct.class, 5000), "manager1");
		assertTrue(host.restart().waitFor(ACHMainActivity.class, 5000).front() instanceof ACHMainActivity);
	}
}
