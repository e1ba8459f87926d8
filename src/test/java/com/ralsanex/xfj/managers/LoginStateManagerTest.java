/*
 * Checks LoginStateManager and UserDateManager against the api server: registration, logout and
 * login, a wrong password, a password change, a stale token and a manager login. Before each case,
 * an Observer added under the key test records the agent, error or logout the manager reports, and
 * the tests wait on its fields. newManagers clears both singletons by reflection, so getInstance
 * rebuilds them from what was stored. observe also resets AppContext.agent so that no agent from
 * an earlier test is seen.
 */
package com.ralsanex.xfj.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.http.AuthCodeHandler;
import com.ralsanex.xfj.http.HttpComplexAuthClient;
import com.ralsanex.xfj.http.StandinTest;
import com.ralsanex.xfj.util.Rsa;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginStateManagerTest extends StandinTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final Observer observer = new Observer();

	/**
	 * Each field is set by one callback; tests reset agent to null before a call whose outcome
	 * they wait for.
	 */
	static class Observer implements LoginStateManager.LoginStateObserveImpl {
		Agent agent;
		String error;
		boolean loggedOut;

		public void onHasLonin(Agent agent) {
			this.agent = agent;
		}

		public void onLoginError(String message) {
			error = message;
		}

		public void onLogout() {
			loggedOut = true;
		}
	}

	/** As after a restart: no manager in memory, only what was stored. */
	private LoginStateManager newManagers() throws Exception {
		// Each class keeps its singleton in a private static field named instance, and setting it
		// to null makes getInstance build a new one.
		for (Class<?> c : new Class<?>[] { LoginStateManager.class, UserDateManager.class }) {
			Field instance = c.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		return LoginStateManager.getInstance(app);
	}

	@Before
	public void observe() throws Exception {
		AppContext.agent = null;
		// The new manager does not know the old observer, so the observer is added after the
		// reset.
		newManagers().addLoginStateObserveImpl("test", observer);
	}

	/**
	 * This follows the same steps as StandinTest.newAgent, but it waits on the observer and
	 * asserts that the register callback passed true.
	 */
	private void register(String phone, String password) throws Exception {
		AuthCodeHandler handler = new AuthCodeHandler(app);
		handler.setHttpCallBack(new Recorder<String>());
		handler.getAuthCode(phone);
		await(() -> api.lastSms(phone) != null);
		// A one-element array lets the lambda write the result.
		boolean[] result = new boolean[1];
		LoginStateManager.getInstance(app).register(Rsa.encryptByPublic(phone),
				Rsa.encryptByPublic(password), "张三", smsCode(phone), ok -> result[0] = ok);
		await(() -> observer.agent != null);
		assertTrue(result[0]);
	}

	@Test
	public void agentRegistersLogsInAndIsStored() throws Exception {
		String phone = newPhone();
		register(phone, "secret1");
		String uid = observer.agent.user.uid;
		assertEquals(phone, AppContext.agent.user.phone);
		// The first key of the followed-type map is expected to be 0.
		assertEquals("0", AppContext.agent.followedTypeMap.keySet().iterator().next());
		assertEquals("saler", UserDateManager.getInstace(app).getLoginType());

		LoginStateManager manager = LoginStateManager.getInstance(app);
		manager.Logout();
		assertNull(manager.getAgentInfo());
		// Clearing agent here means the wait below sees only the new login's callback.
		observer.agent = null;
		manager.Login(phone, "secret1");
		await(() -> observer.agent != null);
		assertEquals(uid, AppContext.agent.user.uid);

		// The rebuilt managers read the agent from storage, and the uid, the token and two message
		// notes must come back.
		Agent stored = newManagers().getAgentInfo();
		assertEquals(uid, stored.user.uid);
		assertEquals(AppContext.agent.user.auth_token, stored.user.auth_token);
		assertEquals(2, stored.msgnote.size());
	}

	@Test
	public void wrongPasswordReachesLoginError() throws Exception {
		String phone = newPhone();
		register(phone, "secret1");
		observer.agent = null;
		LoginStateManager.getInstance(app).Login(phone, "wrong");
		// The error is the server's message, and onHasLonin does not fire.
		await(() -> observer.error != null);
		assertEquals("手机号码或密码错误", observer.error);
		assertNull(observer.agent);
	}

	/** Mode 0 answers with the message; the new password then logs in. */
	@Test
	public void changedPasswordLogsIn() throws Exception {
		String phone = newPhone();
		register(phone, "secret1");
		Recorder<String> reply = new Recorder<String>();
		HttpComplexAuthClient<String> client = new HttpComplexAuthClient<String>(app);
		client.setUrlPath("user/modifypassword");
		client.addParam("old_pwd", Rsa.encryptByPublic("secret1"));
		client.addParam("new_pwd", Rsa.encryptByPublic("secret2"));
		// Mode 0 with no nodes makes the reply's message arrive as the String bean.
		client.setMode(0);
		client.setHttpCallBack(reply);
		client.sendPostRequest();
		await(() -> reply.finished);
		assertEquals("密码修改成功", reply.success.get(0));

		observer.agent = null;
		LoginStateManager.getInstance(app).Login(phone, "secret2");
		await(() -> observer.agent != null);
	}

	/** Code 9001 on a logged-in call ends the session. */
	@Test
	public void staleTokenLogsOut() throws Exception {
		register(newPhone(), "secret1");
		// Replacing the token is expected to make the server reject upDateSalerInfo's request with
		// code 9001.
		AppContext.agent.user.auth_token = "stale";
		// upDateSalerInfo takes an activity, so a bare FragmentActivity is built and set up for
		// it.
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		UserDateManager.getInstace(app).upDateSalerInfo(activity);
		await(() -> observer.loggedOut);
		// The logout clears both the agent in AppContext and the stored info.
		assertNull(AppContext.agent);
		assertNull(LoginStateManager.getInstance(app).getAgentInfo());
	}

	@Test
	public void managerLogsIn() throws Exception {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The manager login reports through the same observer and stores the login type as
		// manager.
		UserDateManager.getInstace(app).loginManager(activity, "13900000001", "manager1");
		await(() -> observer.agent != null);
		assertEquals("900001", observer.agent.user.uid);
		assertEquals("5001", observer.agent.house.lx_id);
		assertEquals("manager", UserDateManager.getInstace(app).getLoginType());
		assertEquals("900001", LoginStateManager.getInstance(app).getAgentInfo().user.uid);
	}
}
