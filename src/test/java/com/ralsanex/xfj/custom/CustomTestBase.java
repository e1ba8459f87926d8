package com.ralsanex.xfj.custom;

import android.content.Context;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.MainActivity;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.bean.CustomStatistics;
import com.ralsanex.xfj.bean.Project;
import com.ralsanex.xfj.bean.StatisticsMessage;
import com.ralsanex.xfj.http.HttpComplexAuthClient;
import com.ralsanex.xfj.http.HttpSimpleAuthClient;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.http.StandinTest;
import com.ralsanex.xfj.managers.LoginStateManager;
import com.ralsanex.xfj.managers.UploadRecordMessageManager;
import com.ralsanex.library.LibJsonParse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * A new agent for each test, registered through the app and stored as the app stores a login, of
 * the project 阳光花园 (lx 5001, its calls in seed.json); customers and chat peers written through
 * the app's HTTP clients, as the screens that write them do. Chat peers are a project's, so those
 * of earlier tests stay: a test's peers are named by its agent's uid.
 */
public abstract class CustomTestBase extends StandinTest {
	protected Agent agent;

	@Before
	public void logIn() throws Exception {
		agent = newBoundAgent();
		agent.user.is_certificate = "1";
		agent.house.address = "朝阳路88号";
		agent.house.info = "三居、四居在售";
		keepLoggedIn(agent);
	}

	/** MainActivity started the minutely upload of chat peers; later tests have no agent. */
	@After
	public void stopUpload() {
		UploadRecordMessageManager.getInstance(RuntimeEnvironment.getApplication()).stopUpload();
	}

	/**
	 * Binds the agent to a project of the seed, as AuthenticationAct does, on the server too (where
	 * the project's manager then sees the agent).
	 */
	protected void bind(String houseId) throws Exception {
		JSONArray projects = api.seed.getJSONArray("projects");
		for (int i = 0; i < projects.length(); i++) {
			JSONObject project = projects.getJSONObject(i);
			if (project.getString("house_id").equals(houseId)) {
				agent.house = (Project) LibJsonParse.getBean(Project.class, project);
				agent.user.citycode = project.getString("city_en");
			}
		}
		Context app = RuntimeEnvironment.getApplication();
		Recorder<Object> bound = new Recorder<Object>();
		HttpComplexAuthClient<Object> certify = new HttpComplexAuthClient<Object>(app);
		certify.setUrlPath("user/userhousecertification");
		certify.setMode(0);
		certify.setHttpCallBack(bound);
		certify.addParam("type", "info");
		certify.addParam("city_en", agent.user.citycode);
		certify.addParam("house_id", houseId);
		certify.addParam("uid", agent.user.uid);
		certify.sendPostRequest();
		await(() -> bound.finished);
		LoginStateManager.getInstance(app).saveAgentInfo(agent);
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
		HttpXfjAuthClient<String> client = new HttpXfjAuthClient<String>(
				RuntimeEnvironment.getApplication());
		client.setUrlPath("client/addclient");
		client.setGenericClass(String.class);
		client.setHttpCallBack(done);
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

	/**
	 * Chat peers uploaded as UploadRecordMessageManager does: [peer_id after the agent's uid,
	 * nick_name, source, time] each.
	 */
	protected void chatted(String[]... peers) throws Exception {
		JSONArray list = new JSONArray();
		for (String[] peer : peers) {
			list.put(new JSONObject().put("peer_id", agent.user.uid + peer[0]).put("nick_name", peer[1])
					.put("source", peer[2]).put("time", Long.parseLong(peer[3])));
		}
		Recorder<Object> done = new Recorder<Object>();
		HttpSimpleAuthClient<Object> client = new HttpSimpleAuthClient<Object>(
				RuntimeEnvironment.getApplication());
		client.setUrlPath("chat/saveconversation");
		client.setMode(0);
		client.setHttpCallBack(done);
		client.addParam("house_id", agent.house.house_id);
		client.addParam("peer_list", list.toString());
		client.sendPostRequest();
		await(() -> done.finished);
	}

	/** The project's chat customers, counted by client/gettalknumber as the Customers tab reads it. */
	protected StatisticsMessage chats() throws Exception {
		Recorder<CustomStatistics> done = new Recorder<CustomStatistics>();
		HttpXfjAuthClient<CustomStatistics> client = new HttpXfjAuthClient<CustomStatistics>(
				RuntimeEnvironment.getApplication());
		client.setUrlPath("client/gettalknumber");
		client.setGenericClass(CustomStatistics.class);
		client.setHttpCallBack(done);
		client.addParam("agent_phone", agent.user.phone);
		client.addParam("lx_id", agent.house.lx_id);
		client.sendPostRequest();
		await(() -> done.finished);
		return ((CustomStatistics) done.success.get(0)).info;
	}
}
