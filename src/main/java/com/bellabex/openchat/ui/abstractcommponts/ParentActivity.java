/*
 * Base activity that applies the chat theme and closes itself when ObserverManager broadcasts the
 * OpenChat exit event. It also keeps LoginManager.isForeground in step with the app moving to the
 * background and back. onStop clears the flag only when the whole app has left the screen, and the
 * next onStart reactivates the SDK and sets the flag again.
 */
package com.bellabex.openchat.ui.abstractcommponts;

import android.app.Activity;
import android.os.Bundle;

import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.core.observer.ObserverIface;
import com.bellabex.openchat.core.observer.ObserverManager;
import com.bellabex.openchat.core.util.AppUtil;
import com.bellabex.openchat.lib.ResStyle;

import matrix.sdk.DalmeliaInstance;

/**
 * 用于监听
 */
public class ParentActivity  extends Activity {
	private static final String TAG = ParentActivity.class.getSimpleName();
	private OpenChatExitObserverImpl openChatExitObserverImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applied in onCreate so the theme is in place before any layout is inflated by code that
		// runs after super.onCreate.
		setTheme(ResStyle.getStype_chat_common_style());
		openChatExitObserverImpl = new OpenChatExitObserverImpl();
		ObserverManager.getInstance().addOpenChatExitObserver(
				openChatExitObserverImpl);
	}

	
	@Override
	protected void onStop() {
		super.onStop();
		if(AppUtil.isApplicationBroughtToBackground(this)){
			LoginManager.isForeground = false;
		}
	}


	@Override
	protected void onStart() {
		super.onStart();
		// Reactivates the SDK when a screen starts while the flag says the app is in the
		// background; the app is in front again.
		if (!LoginManager.isForeground) {
			DalmeliaInstance.getInstance().active();
			LoginManager.isForeground = true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the observer added in onCreate, so a destroyed activity no longer receives
		// exit broadcasts.
		ObserverManager.getInstance().removeOpenChatExitObserver(
				openChatExitObserverImpl);
	}

	class OpenChatExitObserverImpl implements ObserverIface.OpenChatExitObserver {

		@Override
		public void handle() {
			// The exit event closes this screen.
			finish();
		}

	}
}
