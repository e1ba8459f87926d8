/*
 * Sets up process-wide services when the application starts. It configures the image loader,
 * initialises the chat SDK and the URL setup from isDebug, and loads the saved agent into the
 * static agent field. It then starts the push polling service only if the network is reachable at
 * that moment. The static fields are shared state for the whole process.
 */
package com.ralsanex.xfj;

import android.app.Application;
import android.content.Context;

import com.bellabex.openchat.api.WmOpenChatSdk;
import com.ralsanex.library.LibImageLoader;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.ralsanex.library.util.DeviceInfo;
import com.ralsanex.library.util.Logger;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.http.UrlControler;
import com.ralsanex.xfj.managers.LoginStateManager;
import com.ralsanex.xfj.messagecenter.PushService;
import com.ralsanex.xfj.util.ConversationSupport;
import com.ralsanex.xfj.util.ImageDownloadSwitch;

public class AppContext extends Application {

	public static boolean IS_PSW_SET_SUCC = false;
	public static String wm_id = null;
	public static Agent agent = null;
	/**
	 * Read once, in onCreate; changing it afterwards does not call UrlControler.init again.
	 */
	public static boolean isDebug = false;

	public void onCreate() {
		super.onCreate();
		initImageLoader(getApplicationContext());
		WmOpenChatSdk.getInstance().init(this);
		
		UrlControler.init(isDebug);
		agent = LoginStateManager.getInstance(getApplicationContext()).getAgentInfo();
		
		ConversationSupport.getInstance().init();
		ImageDownloadSwitch.getInstance(getApplicationContext()).CheckState();
		
		// Connectivity is checked only once, at startup; when offline, the push service is not
		// started here.
		if (DeviceInfo.checkNetwork(this)) {
			Logger.d("启动轮训服务~");
			PushService.actionStartService(this);
		} else {
			Logger.d("网络不可用~");
		}
	}

	public void initImageLoader(Context context) {

		// Decode threads run at priority NORM_PRIORITY - 2, which is 3. The newest requests are
		// loaded first (LIFO), the memory cache keeps one size per image, and disk cache files are
		// named by MD5.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs() // Remove for
																					// release app
				.build();
		// Initialize ImageLoader with configuration.
		LibImageLoader.getInstance().init(config);

	}
}
