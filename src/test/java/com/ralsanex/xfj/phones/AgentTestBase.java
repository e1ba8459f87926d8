package com.ralsanex.xfj.phones;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.MainActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.Phone400_AgentHome;
import com.ralsanex.xfj.custom.CustomTestBase;
import com.ralsanex.xfj.fragment.HomeFragment;
import com.ralsanex.xfj.http.Http400AuthClient;
import com.ralsanex.xfj.http.XFJApi;

import java.io.InputStream;
import java.net.URL;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Scanner;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * CustomTestBase's agent, of the project with the house price page, in a phone with a SIM, on the
 * Wednesday of a week of the 400 service's clock that no other test has (the 400 receivers are
 * the period's), in a process with no home page loaded yet.
 */
public abstract class AgentTestBase extends CustomTestBase {
	private static int weeks = 0;
	/** This test's week: its Monday, 00:00. */
	protected ZonedDateTime week;

	@Before
	public void onAWeekday() throws Exception {
		agent.house.price_url = api.seed.getJSONArray("projects").getJSONObject(0).getString("price_url");
		week = ZonedDateTime.now().with(DayOfWeek.MONDAY).toLocalDate().atStartOfDay(ZoneId.systemDefault())
				.plusWeeks(++weeks);
		api.calls.clock = Clock.fixed(week.plusDays(2).withHour(12).toInstant(), ZoneId.systemDefault());
		HomeFragment.mIntentList.clear();
		HomeFragment.mUnhandleBean = null;
		sim(TelephonyManager.SIM_STATE_READY);
	}

	protected static void sim(int state) {
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(
				Context.TELEPHONY_SERVICE)).setSimState(state);
	}

	/** From the launcher to the agent's Home tab, its page loaded. */
	protected static AppHost home() {
		AppHost host = new AppHost().launch().waitFor(MainActivity.class, 8000);
		for (int i = 0; i < 100 && HomeFragment.mUnhandleBean == null; i++) {
			host.settle(50);
		}
		return host.settle(300);
	}

	/** The agent takes a 400 receiver's slot, as Phone400Act's rush does. */
	protected static void hold400() throws Exception {
		Recorder<Phone400_AgentHome> done = new Recorder<Phone400_AgentHome>();
		Http400AuthClient<Phone400_AgentHome> client = new Http400AuthClient<Phone400_AgentHome>(
				RuntimeEnvironment.getApplication());
		client.setUrlPath(XFJApi.fnb_rushhome);
		client.setGenericClass(Phone400_AgentHome.class);
		client.setHttpCallBack(done);
		client.sendPostRequest();
		await(() -> done.finished);
	}

	/** The page that the screen in front loaded in its web view, as the stand-in serves it. */
	protected static String page(AppHost host) throws Exception {
		String url = shadowOf((WebView) host.front().findViewById(R.id.webview)).getLastLoadedUrl();
		InputStream in = new URL(url).openStream();
		String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		return page;
	}
}
