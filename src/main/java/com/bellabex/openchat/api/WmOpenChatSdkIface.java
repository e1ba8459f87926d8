package com.bellabex.openchat.api;

import android.app.Activity;
import android.content.Context;

import com.bellabex.openchat.api.bean.NotiTime;
import com.bellabex.openchat.core.observer.ObserverIface;

import matrix.sdk.util.HttpCallback;

/**
 * 开放SDK统一接口
 * 
 */
public interface WmOpenChatSdkIface
{
	/**
	 * 初始化SDK，必须先调用此接口初始化sdk,才能正常使用
	 * 
	 */
	public void init(Context context);

	/**
	 * 退出
	 * 
	 */
	public void exit(Context context, Observers.ExitListener exitListener);

	/**
	 * 登录
	 */
	public void login(Context context, String uniqueId, String clientId, String clientSecret, boolean testChatPlatform, Observers.LoginListener loginListener, Observers.LoginStatusChangedListener loginStatusChangedListener);

	/**
	 * 获取登录状态
	 */
	public int getLoginStatus();

	/**
	 * 获取登录用户ID
	 */
	public String getLoginUserId();

	/**
	 * 设置手机端推送消息时间区间
	 */
	public void setNotiTime(int startTime, int endTime, Observers.HandleListener resultListener);

	/**
	 * 获取手机端推送消息时间区间
	 */
	public NotiTime getNotiTime();
	
	/**
	 * 取消通知
	 * @param resultListener
	 */
	public void cancelNoti(final Observers.HandleListener resultListener);
	
	/**
	 * 添加黑名单
	 * 
	 * @param resultListener
	 */
	@Deprecated
	public void addBlack(String userId, final Observers.HandleListener resultListener);

	/**
	 * 获取黑名单列表
	 * 
	 * @param resultListener
	 */
	@Deprecated
	public void getBlackList(final Observers.HandleListener resultListener);

	/**
	 * 删除黑名单
	 * 
	 * @param resultListener
	 */
	@Deprecated
	public void delBlack(String userId, final Observers.HandleListener resultListener);
	
	/**
	 * 添加黑名单
	 * 
	 * @param httpCallback
	 */
	public void addBlack(String uid, HttpCallback httpCallback);
	
	/**
	 * 获取黑名单列表
	 * 
	 * @param httpCallback
	 */
	public void getBlackList(HttpCallback httpCallback);
	
	/**
	 * 删除黑名单
	 * 
	 * @param httpCallback
	 */
	public void delBlack(String uid, HttpCallback httpCallback);

	/**
	 * 进入聊天界面
	 * 
	 * @param uid
	 * @param currentActivity
	 */
	public void gotoChatPage(String uid, Activity currentActivity);

	/**
	 * 进入对话列表界面
	 * 
	 * @param currentActivity
	 */
	public void gotoConversationPage(Activity currentActivity);

	/**
	 * 添加消息接受监听
	 * 
	 * @param statusChangedObserver
	 */
	public void registMsgReceiveObserver(ObserverIface.MsgReceiveObserver statusChangedObserver);

	/**
	 * 移除消息接受监听
	 * 
	 * @param statusChangedObserver
	 */
	public void unregistMsgReceiveObserver(ObserverIface.MsgReceiveObserver statusChangedObserver);

	/**
	 * 创建群
	 * 
	 * @param httpCallback
	 */
	public void createGroup(HttpCallback httpCallback);

	/**
	 * 添加群成员
	 * 
	 * @param gid
	 * @param uid
	 * @param httpCallback
	 */
	public void addGroupUser(long gid, String uid, HttpCallback httpCallback);

	/**
	 * 删除群成员
	 * 
	 * @param gid
	 * @param uid
	 * @param httpCallback
	 */
	public void delGroupUser(long gid, String uid, HttpCallback httpCallback);

	/**
	 * 获取群成员列表
	 * 
	 * @param gid
	 * @param httpCallback
	 */
	public void getGroupUsers(long gid, HttpCallback httpCallback);

	/**
	 * 进入群聊天界面
	 * 
	 * @param gid
	 * @param currentActivity
	 */
	public void gotoGroupChatPage(long gid, Activity currentActivity);

	/**
	 * 获取群列表
	 */
	public void getGroupList(HttpCallback httpCallback);
	
	/**
	 * Deletes local records of the single chat with uid. The listener is only called when logged
	 * in.
	 */
	public void clearSingleChatRecord(String uid, Observers.HandleListener resultListener);
	
	/**
	 * gid may be given with or without the "G" prefix; an unprefixed id is converted first.
	 */
	public void clearGroupChatRecord(String gid, Observers.HandleListener resultListener);
	
	/**
	 * Deletes all local chat records. The listener is only called when logged in.
	 */
	public void clearChatRecord(Observers.HandleListener resultListener);
	
	/**
	 * Unlike most group calls that launch a page, this performs no online check before the
	 * request.
	 */
	public void exitGroup(long gid, HttpCallback httpCallback);
	
	/**
	 * Fetches a token, then updates the nickname on the server. Null is sent as an empty string,
	 * and the local value changes only on success.
	 */
	public void setPushNickName(final String pushNickName, final Observers.HandleListener resultListener);

	/**
	 * 设置收到消息后是否播放声音的设置
	 * @param isSound
	 */
	public void setNotiSound(boolean isSound, boolean groupMsg);
	
	/**
	 * Returns false when offline, regardless of the stored setting. groupMsg selects the group or
	 * single-chat flag.
	 */
	public boolean isNotiSound(boolean groupMsg);
	
	/**
	 * 设置收到消息后是否震动的设置
	 * @param isVibrate
	 */
	public void setNotiVibrate(boolean isVibrate, boolean groupMsg);
	
	/**
	 * Returns false when offline, regardless of the stored setting. groupMsg selects the group or
	 * single-chat flag.
	 */
	public boolean isNotiVibrate(boolean groupMsg);
}
