package com.ralsanex.xfj.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.MainActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.http.StandinTest;
import com.ralsanex.xfj.managers.UploadRecordMessageManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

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
		AppHost host = new AppHost().launch().waitFor(MainActivity.class, 5000);
		// the home page's loading dialog covers the tabs until its answer comes
		return host.waitUntil(() -> ShadowDialog.getLatestDialog() == null
				|| !ShadowDialog.getLatestDialog().isShowing(), 5000);
	}

	/** After a tap that takes a photo: a picture picked from the gallery, cropped (CameraAct). */
	protected static void pickPicture(AppHost host) throws Exception {
		Activity screen = host.front();
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		File picture = new File(screen.getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(
				Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture)));
		View crop = screen.findViewById(R.id.cropImageView);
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
