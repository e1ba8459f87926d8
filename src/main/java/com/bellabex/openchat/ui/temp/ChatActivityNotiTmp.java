/*
 * Trampoline activity for a notification tap. It leaves at once when LoginManager has no
 * application context. Otherwise it starts a login if offline and forwards its own intent, extras
 * included, to ChatActivity loaded by class name, then finishes.
 */
package com.bellabex.openchat.ui.temp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellabex.openchat.api.Observers;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.core.util.MySettingHelper;

/**
 * 点击启动activity接收通知
 */
@Deprecated
public class ChatActivityNotiTmp extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(LoginManager.applicationContext == null){  //表示不在 openchat
			finish();
		}else{
			try {
				Intent intent = getIntent();
				// The forward below does not wait on this login's outcome.
				if(!LoginManager.isOnLine()){
					loginWmOpenSdk(LoginManager.getCurrentUniqueId(), LoginManager.getCurrentClientId(), 
							LoginManager.getCurrentClientSecret(), MySettingHelper.getInstance().isTestPlatForm(),0);
				}
				// Reusing the incoming intent only retargets it, so every extra from the
				// notification reaches the chat screen.
				intent.setClass(this, Class.forName("com.bellabex.openchat.opensource.ChatActivity"));
				startActivity(intent);
				finish();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
	}
	private void loginWmOpenSdk(final String uniqueId, final String clientId,
			final String clientSecret, final boolean isTestPlatform,final int count) {
		// Same bounded retry: attempts run with count 0 to 3, four at most.
		LoginManager.login(LoginManager.applicationContext,uniqueId,clientId, clientSecret, isTestPlatform, new Observers.LoginListener() {
			@Override
			public void result(boolean success, String msg) {
				if (!success) {
					if(count < 3){
						loginWmOpenSdk(uniqueId, clientId, clientSecret, isTestPlatform,count + 1);
					}
				}
			}
		},null);
	}
}
