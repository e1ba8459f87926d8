package com.ralsanex.xfj.http;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ralsanex.library.util.ApkInfoUtils;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.bean.Project;
import com.ralsanex.xfj.managers.LoginStateManager;
import com.ralsanex.xfj.managers.UserDateManager;
import com.ralsanex.xfj.util.Rsa;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiStandin;

/**
 * Starts the API stand-in on its own port and points UrlControler at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandinTest {
	protected static ApiStandin api;
	private static int lastPhone = 0;

	@Before
	public void pointAtStandin() throws Exception {
		if (api == null) {
			api = ApiStandin.start(0);
			System.setProperty("xfj.api", api.url());
		}
		UrlControler.init(false);
	}

	/** A phone number no test has used. */
	protected static String newPhone() {
		return String.format("138%08d", ++lastPhone);
	}

	/** The digits of the last text the stand-in sent to the phone. */
	protected static String smsCode(String phone) {
		return api.lastSms(phone).replaceAll("\\D", "");
	}

	/** A new agent registered through the app (an auth code, then register): AppContext.agent. */
	protected static Agent newAgent() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String phone = newPhone();
		AuthCodeHandler handler = new AuthCodeHandler(app);
		handler.setHttpCallBack(new Recorder<String>());
		handler.getAuthCode(phone);
		await(() -> api.lastSms(phone) != null);
		AppContext.agent = null;
		LoginStateManager.getInstance(app).register(Rsa.encryptByPublic(phone),
				Rsa.encryptByPublic("secret1"), "张三", smsCode(phone), ok -> {
				});
		await(() -> AppContext.agent != null && AppContext.agent.user != null);
		return AppContext.agent;
	}

	/** A new agent (newAgent) with the stand-in's project 1001, 阳光花园 in bj, as its own. */
	protected static Agent newBoundAgent() throws Exception {
		Agent agent = newAgent();
		agent.user.citycode = "bj";
		agent.house = new Project();
		agent.house.house_id = "1001";
		agent.house.lx_id = "5001";
		agent.house.name = "阳光花园";
		return agent;
	}

	/** The agent kept as the app keeps a login, the guide seen: the launcher goes to MainActivity. */
	protected static void keepLoggedIn(Agent agent) {
		Context app = RuntimeEnvironment.getApplication();
		LoginStateManager.getInstance(app).saveAgentInfo(agent);
		UserDateManager.getInstace(app).saveLoginType(UserDateManager.TYPE_SALER);
		app.getSharedPreferences("leju", 0).edit()
				.putBoolean("showGuide" + ApkInfoUtils.getVersion(app), false).commit();
	}

	/** Runs the main looper until done, or fails after ten seconds. */
	protected static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Keeps what a call answered; finished once onFinish or a lone onFailure came. */
	public static class Recorder<M> implements HttpCallBack<M> {
		public final List<Object> success = new ArrayList<Object>();
		public String failure;
		public boolean finished;

		@Override
		public void onSuccess(M bean, Object... other) {
			success.add(bean);
			if (other != null) {
				for (Object o : other) {
					success.add(o);
				}
			}
		}

		@Override
		public void onFailure(Throwable error, String message) {
			failure = message;
		}

		@Override
		public void onFinish() {
			finished = true;
		}
	}
}
