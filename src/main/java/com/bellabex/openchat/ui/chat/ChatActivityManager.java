/*
 * Singleton that records which conversation the chat screen shows and whether that screen is
 * resumed; the chat activity's lifecycle calls feed it. onCreate reads the conversation id from
 * the intent and starts a login when offline. onResume and onPause toggle the resumed flag, and
 * onResume also clears that conversation's notifications. onDestroy forgets the id only when it
 * still belongs to the destroyed activity, and inChatActivityOfConvId tells callers whether a
 * conversation is not currently in view.
 */
package com.bellabex.openchat.ui.chat;

import android.app.Activity;
import android.content.Intent;

import com.bellabex.openchat.api.Observers;
import com.bellabex.openchat.core.chat.util.ChatNotificationUtil;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.core.util.MySettingHelper;

import matrix.sdk.GroupIdConv;

public class ChatActivityManager {

	private static ChatActivityManager mChatActivityManager;
	
	private String currentConvIdOfChatActivity;
	
	private boolean onResume = false;
	
	/**
	 * Double-checked lock: the class lock is taken only while no instance exists yet.
	 */
	public static ChatActivityManager getInstance(){
		if(mChatActivityManager == null){
			synchronized(ChatActivityManager.class){
				if(mChatActivityManager == null){
					mChatActivityManager = new ChatActivityManager();
				}
			}
		}
		return mChatActivityManager;
	}
	
	private ChatActivityManager(){
		
	}
	
	/**
	 * @return the currentConvIdOfChatActivity
	 */
	public String getCurrentConvIdOfChatActivity() {
		return currentConvIdOfChatActivity;
	}

	/**
	 * @return the onResume
	 */
	public boolean isOnResume() {
		return onResume;
	}

	public void onCreate(Activity activity){
		currentConvIdOfChatActivity = getConversationId(activity);
		if(!LoginManager.isOnLine()){
			loginWmOpenSdk(LoginManager.getCurrentUniqueId(), LoginManager.getCurrentClientId(), 
					LoginManager.getCurrentClientSecret(), MySettingHelper.getInstance().isTestPlatForm(),0);
		}
	}
	private void loginWmOpenSdk(final String uniqueId, final String clientId,
			final String clientSecret, final boolean isTestPlatform,final int count) {
		// Retries on failure with count raised by one until it reaches 3, so a call starting at 0
		// makes at most four attempts (0, 1, 2, 3).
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
	/**
	 * A "uid" extra wins over "gid". A group id is converted with GroupIdConv.uidTogid, and with
	 * neither extra the result is null.
	 */
	private String getConversationId(Activity activity){
		String convId = null;
		Intent intent = activity.getIntent();
		String uid = intent.getStringExtra("uid");
		if (uid != null) {
			convId = uid;
		}else{
			String gid = intent.getStringExtra("gid");
			if (gid != null) {
				convId = GroupIdConv.uidTogid(gid);
			} 
		}
		return convId;
	}
	public void onDestroy(Activity activity){
		if(currentConvIdOfChatActivity != null){
			String convId = getConversationId(activity);
			// The ids must match so that an older chat screen destroyed after a newer one has set
			// its own id does not wipe the newer id.
			if(convId!=null&&currentConvIdOfChatActivity.equals(convId)){
				currentConvIdOfChatActivity = null;
			}
		}
	}
	public void onStart(Activity activity){
		
	}
	public void onStop(Activity activity){
		
	}
	public void onResume(Activity activity){
		onResume = true;
		
		// Notifications for the conversation now on screen are removed when it comes to the front.
		ChatNotificationUtil.getInstance(LoginManager.applicationContext)
						    .cancelNotificationByConversationId(currentConvIdOfChatActivity);
	}
	
	public void onPause(Activity activity){
		onResume = false;
	}
	public void onRestart(Activity activity){
		
	}
	
	public boolean inChatActivityOfConvId(String conversationId){
		// Returns false only when the given id equals the stored one and the screen is resumed.
		// Example: with "42" stored and the screen resumed, query "42" gives false, while a paused
		// screen or query "43" gives true.
		boolean flag = true;
		if (conversationId != null && currentConvIdOfChatActivity!=null &&
				currentConvIdOfChatActivity.equals(conversationId) && onResume ) {
			flag = false;
		}
		return flag;
	}
}
