/*
 * Covers the More screen of an unbound agent: the offered update, a recommended app and the cache
 * size with its clearing. Download tests first mark external storage mounted. installed() waits
 * for the view intent the app starts with the package MIME type and returns the file at its data
 * path. The cache test writes 1 MB of image cache and 0.5 MB of chat files before the screen
 * opens, and clearing must show 0 M and delete both files.
 */
package com.ralsanex.xfj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ralsanex.library.util.FileUtils;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.AppHost;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class MoreActTest extends AgentTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/** The package the app hands to the installer, once downloaded (before the host drops it). */
	private static File installed() throws Exception {
		Intent[] install = new Intent[1];
		// The intent is peeked, not taken, and polling goes on until the next started activity is
		// a view intent. The array keeps it for use after the lambda.
		await(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication())
				.peekNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(install[0].getAction()));
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		return new File(install[0].getData().getPath());
	}

	@Test
	public void aNewVersionIsOfferedAndItsPackageDownloadedForInstall() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a memory card
		AppHost host = start(false).click("radio_mine").click("moreLayout").click("versionLayout");
		assertTrue(host.texts().contains("发现新版本，是否立即更新?"));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		File apk = installed();
		assertEquals("xfj-1.1.apk", apk.getName()); // the stand-in's latest
		assertTrue(apk.length() > 0);
	}

	@Test
	public void aRecommendedAppIsDownloadedFromItsRow() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppHost host = start(false).click("radio_mine").click("moreLayout").settle(300);
		assertTrue(host.texts().containsAll(Arrays.asList("乐居买房", "口袋乐居")));
		AdapterView<?> list = ((MoreAct) host.front()).recomentAppListView;
		// Clicks the second row, position 1, passing its child view as the clicked view so the
		// list's item listener gets the row it expects.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("kdlj-2.0.apk", installed().getName());
	}

	@Test
	public void theCacheSizeCountsImagesAndChatFilesAndIsCleared() throws Exception {
		// the image loader of this run's app (it outlives the earlier tests' apps)
		ImageLoader.getInstance().destroy();
		((AppContext) app).initImageLoader(app);
		File image = new File(StorageUtils.getCacheDirectory(app, true), "image");
		File chat = new File(new FileUtils().creatSDDir("wm_chat_open"), "voice");
		write(image, 1024 * 1024);
		write(chat, 512 * 1024);
		AppHost host = start(false).click("radio_mine").click("moreLayout");
		String size = ((MoreAct) host.front()).cachSizeView.getText().toString();
		// The text is a number followed by M. 1 MB plus 0.5 MB written above gives at least 1.5;
		// more is allowed for other cached files.
		assertTrue(size, Double.parseDouble(size.replace("M", "")) >= 1.5);

		host.click("cachLayout");
		assertEquals("0 M", ((MoreAct) host.front()).cachSizeView.getText().toString());
		assertFalse(image.exists());
		assertFalse(chat.exists());
	}

	private static void write(File file, int size) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[size]);
		out.close();
	}
}
