package com.ralsanex.xfj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bellabex.openchat.api.WmOpenChatSdk;
import com.bellabex.openchat.core.login.LoginManager;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.http.AuthCodeHandler;
import com.ralsanex.xfj.http.StandinTest;
import com.ralsanex.xfj.managers.LoginStateManager;
import com.ralsanex.xfj.util.Rsa;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import standin.ApiStandin;
import standin.ChatApi;
import standin.ChatServer;
import standin.PushServer;
import standin.UserApi;

/**
 * The two sides of the chat jobs: an agent in the app, registered through it, and the customers on
 * the chat stand-in, with the chat, chat API and push stand-ins on ephemeral ports and the chat
 * server pushing through the push server. A test's rule: up before it, down after it.
 */
public class AgentChat extends ExternalResource {
	/** A weibo visitor's extension, as the web chat puts it in a message. */
	public static final String WEIBO = "{\"opensdk_content\":{\"source\":\"touch\",\"touch_type\":\"wb\",\"nickname\":\"微博网友\"}}";
	public static final String WEIXIN = "{\"opensdk_content\":{\"source\":\"touch\",\"touch_type\":\"wx\",\"nickname\":\"微信网友\"}}";
	private static int lastPhone = 0;

	public Context app;
	public ChatServer chat;
	public ChatApi chatApi;
	public PushServer push;
	public String phone;
	private AppHost host;

	@Override
	protected void before() throws Exception {
		app = RuntimeEnvironment.getApplication();
		chat = new ChatServer(0);
		chatApi = new ChatApi(chat, 0);
		push = new PushServer(0);
		chat.pushServer = push;
		System.setProperty("xfj.chat.port", "" + chat.getPort());
		System.setProperty("xfj.chat.api", "http://127.0.0.1:" + chatApi.getPort());
		System.setProperty("xfj.push.port", "" + push.getPort());
	}

	/** An agent registered through the app, which keeps it as logged in. */
	public Agent register(ApiStandin api) throws Exception {
		phone = String.format("135%08d", ++lastPhone);
		AuthCodeHandler handler = new AuthCodeHandler(app);
		handler.setHttpCallBack(new StandinTest.Recorder<String>());
		handler.getAuthCode(phone);
		await(() -> api.lastSms(phone) != null);
		AppContext.agent = null;
		LoginStateManager.getInstance(app).register(Rsa.encryptByPublic(phone), Rsa.encryptByPublic("secret1"),
				"张三", api.lastSms(phone).replaceAll("\\D", ""), ok -> {
				});
		await(() -> AppContext.agent != null && AppContext.agent.user != null);
		return AppContext.agent;
	}

	/**
	 * What the agent has bound (weibouid, weixin, house_id), as the back office keeps it; the app
	 * hears of it at its next login.
	 */
	@SuppressWarnings("unchecked")
	public void bind(ApiStandin api, String key, String value) throws Exception {
		Field agents = UserApi.class.getDeclaredField("agents");
		agents.setAccessible(true);
		((Map<String, JSONObject>) agents.get(api.users)).get(phone).put(key, value);
		LoginStateManager.getInstance(app).Login(phone, "secret1");
		await(() -> value.equals(AppContext.agent.user.weibouid) || value.equals(AppContext.agent.user.weixin)
				|| value.equals(AppContext.agent.house.house_id));
	}

	/** The app from its launcher with the agent kept: through the guide to MainActivity and the chat. */
	public AppHost launch() throws Exception {
		return online(new AppHost().launch().waitFor(GuideAct.class, 5000).click("btnEnter").waitFor(MainActivity.class, 5000));
	}

	/** Once the chat login that MainActivity starts is through. */
	public AppHost online(AppHost host) throws Exception {
		this.host = host;
		String uid = AppContext.agent.user.uid;
		until(() -> uid.equals(AppContext.wm_id)
				&& WmOpenChatSdk.getInstance().getLoginStatus() == LoginManager.STATUS_ONLINE);
		return host;
	}

	/** Runs the app until the condition holds, 10 s at most. */
	public void until(BooleanSupplier condition) {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			host.settle(100);
		}
		assertTrue(host.report() + " chat " + WmOpenChatSdk.getInstance().getLoginStatus() + " " + AppContext.wm_id,
				condition.getAsBoolean());
	}

	@Override
	protected void after() {
		// with no network the push client, once stopped, stays down
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		if (host != null) {
			host.close();
		}
		LoginStateManager.getInstance(app).Logout();
		try {
			chat.close();
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
		chatApi.stop();
		push.stop();
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
