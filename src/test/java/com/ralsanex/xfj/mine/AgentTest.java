package com.ralsanex.xfj.mine;

import android.view.View;

import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.MainActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.http.StandinTest;
import com.ralsanex.xfj.managers.UploadRecordMessageManager;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app started from its launcher by an agent who registered (through the app's register)
 * and is kept as the app keeps a login, so that the start goes straight to MainActivity.
 */
public abstract class AgentTest extends StandinTest {

	/** With bound, the agent is kept as bound to the stand-in's project 1001 in bj. */
	protected AppHost start(boolean bound) throws Exception {
		if (bound) {
			newBoundAgent().user.city_cn = "北京";
		} else {
			newAgent();
		}
		keepLoggedIn(AppContext.agent);
		return new AppHost().launch().waitFor(MainActivity.class, 5000);
	}

	/** After a tap that takes a photo: a picture picked from the gallery, cropped (CameraAct). */
	protected static void pickPicture(AppHost host) throws Exception {
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		host.settle(100).pick();
		View crop = host.front().findViewById(R.id.cropImageView);
		for (int i = 0; i < 100 && crop.getLayoutParams().width <= 0; i++) {
			host.settle(20); // the picture is read off the main thread
		}
		host.click("btn_sure").settle(500);
	}

	/** MainActivity started the minutely upload of chat peers; later tests have no agent. */
	@After
	public void stopUpload() {
		UploadRecordMessageManager.getInstance(RuntimeEnvironment.getApplication()).stopUpload();
	}
}
