/*
 * Exercises the manager's mine tab by changing the avatar through the gallery and crop screens,
 * then opening the tab's links. The gallery choice is simulated by writing a PNG to the cache
 * directory and delivering it to the main activity as the result of an ACTION_PICK intent. The
 * test then polls until the crop view is laid out and confirms the crop. Finally it checks that
 * the new photo URL points at the api server and matches what LoginStateManager stored.
 */
package com.ralsanex.xfj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.AppHost;
import com.ralsanex.xfj.ManagerTest;
import com.ralsanex.xfj.impl.WebViewActivity;
import com.ralsanex.xfj.managers.LoginStateManager;
import com.ralsanex.xfj.mine.MoreAct;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class ACHMineFragmentTest extends ManagerTest {

	@Test
	public void theManagersAvatarIsTakenFromTheGalleryAndTheLinksOpen() throws Exception {
		AppHost host = logIn().click("radio_mine");
		Activity main = host.front();
		host.click("managerinfo");
		// Item 1 of the dialog opened by managerinfo is taken as the gallery choice, since the
		// result delivered below answers an ACTION_PICK.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		File picture = new File(main.getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG,
				100, out);
		out.close();
		shadowOf(main).receiveResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture)));
		View crop = main.findViewById(com.ralsanex.xfj.R.id.cropImageView);
		// This allows up to 100 rounds of 20 ms, about two seconds, for the crop view to get a
		// width, and the loop stops as soon as it has one.
		for (int i = 0; i < 100 && crop.getLayoutParams().width <= 0; i++) {
			host.settle(20); // the picture is read off the main thread
		}
		// The long settle gives the upload time to finish before the photo URL is read.
		host.click("btn_sure").settle(1000);
		String url = AppContext.agent.user.facephoto;
		assertTrue(url, url.startsWith(api.url()));
		// The stored login must carry the same URL as the agent held in AppContext.
		assertEquals(url, LoginStateManager.getInstance(RuntimeEnvironment.getApplication())
				.getAgentInfo().user.facephoto);

		// the price analysis opens the project's price page, when it has one
		assertEquals(!TextUtils.isEmpty(AppContext.agent.house.price_url),
				host.find("priceanalysis").isEnabled());
		host.click("calculator");
		assertTrue(host.front() instanceof WebViewActivity);
		host.back().click("serviceConsult");
		assertTrue(host.front() instanceof WebViewActivity);
		host.back().click("moreLayout");
		assertTrue(host.front() instanceof MoreAct);
	}
}
