package com.ralsanex.xfj.custom;

import android.content.Context;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.MainActivity;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.bean.Project;
import com.ralsanex.xfj.http.AuthCodeHandler;
import com.ralsanex.xfj.http.HttpComplexAuthClient;
import com.ralsanex.xfj.http.HttpSimpleAuthClient;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.http.StandinTest;
import com.ralsanex.xfj.managers.LoginStateManager;
import com.ralsanex.xfj.managers.UploadRecordMessageManager;
import com.ralsanex.xfj.managers.UserDateManager;
import com.ralsanex.library.util.ApkInfoUtils;
import com.ralsanex.xfj.util.Rsa;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * A new agent for each test, registered through the app and stored as the app stores a login,
 * bound to a project; customers and chat peers written through the app's HTTP clients, as the
 * screens that write them do.
 */
public abstract class CustomTestBase extends StandinTest {
	protected Agent agent;

	@Before
	public void logIn() throws Exception {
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
		agent = AppContext.agent;
		// the project bound as AuthenticationAct binds it
		Recorder<String> bound = new Recorder<String>();
		HttpComplexAuthClient<String> certify = new HttpComplexAuthClient<String>(app);
		certify.setUrlPath("user/userhousecertification");
		certify.setGenericClass(String.class);
		certify.setHttpCallBack(bound);
		certify.addParam("city_en", "bj");
		certify.addParam("house_id", "1001");
		certify.addParam("uid", agent.user.uid);
		certify.addParam("type", "info");
		certify.sendPostRequest();
		await(() -> bound.finished);
		agent.user.is_certificate = "1";
		agent.user.citycode = "bj";
		agent.house = new Project();
		agent.house.house_id = "1001";
		agent.house.lx_id = "5001";
		agent.house.name = "阳光花园";
		agent.house.address = "朝阳路88号";
		agent.house.info = "三居、四居在售";
		LoginStateManager.getInstance(app).saveAgentInfo(agent);
		UserDateManager.getInstace(app).saveLoginType(UserDateManager.TYPE_SALER);
		app.getSharedPreferences("leju", 0).edit()
				.putBoolean("showGuide" + ApkInfoUtils.getVersion(app), false).commit();
	}

	/** MainActivity started the minutely upload of chat peers; later tests have no agent. */
	@After
	public void stopUpload() {
		UploadRecordMessageManager.getInstance(RuntimeEnvironment.getApplication()).stopUpload();
	}

	/** From the launcher to the agent's Customers tab. */
	protected AppHost customersTab() {
		AppHost host = new AppHost().launch().waitFor(MainActivity.class, 8000);
		return host.click("radio_cus").settle(500);
	}

	/** The rows of the pull-to-refresh list in front, all of them, not only those on screen. */
	protected static ListAdapter rows(AppHost host) {
		return ((HeaderViewListAdapter) ((PullToRefreshListView) host.find("list"))
				.getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	/** A customer recorded as RecordPhonesAct records one (addclient); returns its cid. */
	protected String record(String cid, String name, String phone, int intention, int sourcetype,
			int status) throws Exception {
		Recorder<String> done = new Recorder<String>();
		HttpXfjAuthClient<String> client = client("client/addclient", done);
		client.setTokenType(1);
		client.addParam("cid", cid);
		client.addParam("name", name);
		client.addParam("phone_number", phone);
		client.addParam("intention", intention);
		client.addParam("sourcetype", sourcetype);
		client.addParam("status", status);
		client.addNode("cid", String.class);
		client.sendPostRequest();
		await(() -> done.finished);
		return (String) done.success.get(0);
	}

	/** Chat peers uploaded as the app uploads them: [peer_id, nick_name, source, time] each. */
	protected void chatted(String[]... peers) throws Exception {
		JSONArray list = new JSONArray();
		for (String[] peer : peers) {
			list.put(new JSONObject().put("peer_id", peer[0]).put("nick_name", peer[1])
					.put("source", peer[2]).put("time", Long.parseLong(peer[3])));
		}
		Recorder<String> done = new Recorder<String>();
		HttpSimpleAuthClient<String> client = new HttpSimpleAuthClient<String>(RuntimeEnvironment.getApplication());
		client.setUrlPath("chat/saveconversation");
		client.setMode(0);
		client.setHttpCallBack(done);
		client.addParam("house_id", agent.house.house_id);
		client.addParam("peer_list", list.toString());
		client.sendPostRequest();
		await(() -> done.finished);
	}

	private static HttpXfjAuthClient<String> client(String path, Recorder<String> done) {
		HttpXfjAuthClient<String> client = new HttpXfjAuthClient<String>(
				RuntimeEnvironment.getApplication());
		client.setUrlPath(path);
		client.setGenericClass(String.class);
		client.setHttpCallBack(done);
		return client;
	}
}
