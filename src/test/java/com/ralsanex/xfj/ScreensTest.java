/*
 * Runs one parameterized test for each activity name found in the manifest. Before each run, a
 * static agent session is placed in AppContext and the login type is saved as manager or saler
 * based on the name. The test builds the activity with the extras its callers would put in the
 * intent and checks that the content view has children. It then uses reflection to assert that
 * every public @ViewAnno View field is filled, first on the activity and then on each support
 * fragment after every tab is clicked.
 */
package com.ralsanex.xfj;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.bean.CashRemovalRecordBean;
import com.ralsanex.xfj.bean.CommInfoBean;
import com.ralsanex.xfj.bean.CustomBase;
import com.ralsanex.xfj.bean.DeliverData;
import com.ralsanex.xfj.bean.StatisticsFollowed;
import com.ralsanex.xfj.bean.StatisticsMessage;
import com.ralsanex.xfj.bean.StatisticsUnfollowed;
import com.ralsanex.xfj.bean.UnHandlePhone;
import com.ralsanex.xfj.http.StandinTest;
import com.ralsanex.xfj.managers.UserDateManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Every activity of the manifest opens, with the extras its callers pass, for a logged-in agent
 * (under the manager's login type for the manager's screens), and shows its layout: the content
 * is there, and each view that the screen and its fragments (each tab of the hosts) bind by
 * @ViewAnno was found in it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensTest extends StandinTest {
	/**
	 * The fully qualified activity class name; it is both the class the test loads and the run's
	 * display name.
	 */
	private final String name;

	public ScreensTest(String name) {
		this.name = name;
	}

	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> activities() throws Exception {
		// The path is relative to the working directory, so the run must start from the module's
		// folder.
		String manifest = new String(Files.readAllBytes(new File("src/main/AndroidManifest.xml")
				.toPath()), "UTF-8");
		List<Object[]> names = new ArrayList<Object[]>();
		// Only a double-quoted android:name inside the same opening tag matches. A name that
		// starts with a dot gets the package prepended, so ".GuideAct" becomes
		// "com.ralsanex.xfj.GuideAct".
		Matcher m = Pattern.compile("<activity[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
		while (m.find()) {
			names.add(new Object[] { m.group(1).startsWith(".") ? "com.ralsanex.xfj" + m.group(1)
					: m.group(1) });
		}
		return names;
	}

	/** The agent's session: registered once through the app, then bound to a project. */
	private static Agent session;

	@Before
	public void logIn() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The session is static, so newBoundAgent runs only for the first test. Every later test
		// reuses the same Agent object, which is marked as certified.
		if (session == null) {
			session = newBoundAgent();
			session.user.is_certificate = "1";
		}
		AppContext.agent = session;
		// The name picks the login type. For example, com.ralsanex.xfj.ACHMainActivity and any
		// class under an .employee. or .office. package are saved as TYPE_MANAGER.
		boolean manager = name.contains("ACH") || name.contains(".employee.")
				|| name.contains(".office.");
		UserDateManager.getInstace(app).saveLoginType(
				manager ? UserDateManager.TYPE_MANAGER : UserDateManager.TYPE_SALER);
	}

	/** What the screen's callers put in its intent. */
	private static void extras(String simpleName, Intent intent) {
		// One customer and an empty DeliverData are built for every call, and only the cases below
		// use them.
		CustomBase custom = new CustomBase();
		custom.id = 1;
		custom.cid = "1";
		custom.name = "李四";
		custom.phone_number = "13900000009";
		DeliverData deliver = new DeliverData();
		// A simple name that no case lists gets no extras at all.
		switch (simpleName) {
		case "RecordPhonesAct":
			UnHandlePhone phone = new UnHandlePhone();
			phone.mobile = "13900000009";
			intent.putExtra("RecordPhonesAct", 0).putExtra("UnHandlePhone", phone);
			break;
		case "CustomUnfollowedAct":
			intent.putExtra("unfollowed", new StatisticsUnfollowed());
			break;
		case "CustomFollowedAct":
			intent.putExtra("followed", new StatisticsFollowed()).putExtra("flag", 1);
			break;
		case "CustomMessageAct":
			intent.putExtra("message", new StatisticsMessage());
			break;
		case "CustomRecordAct":
			intent.putExtra("phone_number", "13900000009").putExtra("from", 1)
					.putExtra("name", "李四").putExtra("sourcetype", 1).putExtra("cid", "1");
			break;
		case "CustomManageAct":
		case "CustomLogAct":
			intent.putExtra("custom", custom);
			break;
		case "CustomInfoAct":
			intent.putExtra("key", custom);
			break;
		case "CustomSearchAct":
			intent.putExtra("type", 0);
			break;
		case "PointCallAct":
			intent.putExtra("rule", "1;1;2;2;3;3;4;4;5;5").putExtra("index", 3);
			break;
		case "Act_ACHEmployeeDetail":
			intent.putExtra("uid", "10001");
			break;
		case "Act_ACHEmployeeList":
			intent.putExtra("state", "tongxunlu");
			break;
		case "WebViewActivity":
		case "WebViewAct":
			intent.putExtra("url", "http://127.0.0.1:1/page").putExtra("title", "页面");
			break;
		case "AuthWebViewAct":
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mcate", "1");
			intent.putExtra("url", "http://127.0.0.1:1/promote").putExtra("title", "楼盘广播")
					.putExtra("button", "发送").putExtra("params", params)
					.putExtra("receivedtitle", false);
			break;
		case "MessageListAct":
			intent.putExtra("source", "weibo");
			break;
		case "ChatActivity":
			intent.putExtra("uid", "app_20001").putExtra("nickName", "李四").putExtra("source", "app");
			break;
		case "CashRemovalActivity":
			intent.putExtra("balance", "100");
			break;
		case "CashRemovalSucessActivity":
			intent.putExtra("money", "100.0");
			break;
		case "CashRemovalDetailActivity":
			intent.putExtra("bean", new CashRemovalRecordBean());
			break;
		case "CommissionDetailAct":
			intent.putExtra("detail", new CommInfoBean());
			break;
		case "IncomeAndExpensesActivity":
			intent.putExtra("FROM_WHERE", "all_record");
			break;
		case "MyBankActivity":
		case "PhoneChargeActivity":
		case "PhoneChargeSuccessActivity":
		case "NewChargeAwardActivity":
		case "SelectChargeWayActivity":
		case "EditSafePwdActivity":
		case "AddBankActivity":
		case "UnionCommissionActivity":
			intent.putExtra("DeliverData", deliver);
			break;
		}
	}

	@Test
	public void opensAndShowsItsLayout() throws Exception {
		// The class is loaded by its manifest name, so a listed activity with no such class fails
		// here with ClassNotFoundException.
		Class<?> cls = Class.forName(name);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		extras(cls.getSimpleName(), intent);
		// The cast is unchecked because a manifest entry is only assumed to name an Activity
		// subclass.
		@SuppressWarnings("unchecked")
		Activity activity = Robolectric.buildActivity((Class<? extends Activity>) cls, intent)
				.setup().get();
		// A screen that finishes during setup and is not a BaseActivity skips every check below.
		if (activity.isFinishing() && !(activity instanceof BaseActivity)) {
			return; // the chat's notification trampoline: it hands on and shows nothing
		}
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		assertTrue(name + " shows nothing", content.getChildCount() > 0);
		// The baseContent check only runs when that container is present in the layout.
		if (activity instanceof BaseActivity && content.findViewById(R.id.baseContent) != null) {
			assertTrue(name + " adds no layout",
					((ViewGroup) content.findViewById(R.id.baseContent)).getChildCount() > 0);
		}
		assertBound(activity);
		View tabs = activity.findViewById(R.id.menuGroup);
		// The loop ends at once when there is no menuGroup. Each click is followed by idling the
		// main looper, so that tab's fragment is added before the fragments are listed.
		for (int i = 0; tabs != null && i < ((ViewGroup) tabs).getChildCount(); i++) {
			((ViewGroup) tabs).getChildAt(i).performClick(); // each tab of the two hosts
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fragments are listed only after every tab has been clicked, so each tab's fragment is
		// among those checked.
		if (activity instanceof FragmentActivity) {
			for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager()
					.getFragments()) {
				assertBound(fragment);
			}
		}
	}

	private void assertBound(Object screen) throws Exception {
		// getFields returns only public fields, including inherited ones, so a private @ViewAnno
		// field is never checked.
		for (Field field : screen.getClass().getFields()) {
			if (field.getAnnotation(ViewAnno.class) != null && View.class.isAssignableFrom(
					field.getType())) {
				// The failure message names the screen class and the field that stayed null.
				assertNotNull(screen.getClass().getSimpleName() + "." + field.getName()
						+ " is not in the layout", field.get(screen));
			}
		}
	}
}
