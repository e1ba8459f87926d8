package com.ralsanex.xfj;

import com.ralsanex.xfj.http.StandinTest;
import com.ralsanex.xfj.managers.UploadRecordMessageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The manager's jobs: the app starts from its launcher and the seeded manager logs in through
 * ACHLogin, against the API stand-in.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public abstract class ManagerTest extends StandinTest {

	protected static AppHost logIn() {
		// an agent's chat-peer upload loop left by an earlier test would read the agent we drop
		UploadRecordMessageManager.getInstance(RuntimeEnvironment.getApplication()).stopUpload();
		AppContext.agent = null; // a new install (the managers outlive earlier tests)
		AppHost host = new AppHost().launch().waitFor(GuideAct.class, 5000);
		host.click("btnEnter").click("btnLoginManager");
		host.type("telView", "13900000001").type("editPassWord", "manager1").click("btnLogin");
		return host.waitFor(ACHMainActivity.class, 5000).settle(500);
	}

	/** Lets the app run until the texts in front hold the words (five seconds at most). */
	protected static String until(AppHost host, String words) {
		for (int i = 0; i < 50 && !host.texts().toString().contains(words); i++) {
			host.settle(100);
		}
		return host.texts().toString();
	}
}
