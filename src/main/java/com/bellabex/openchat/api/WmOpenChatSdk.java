/*
 * Exposes one process-wide entry point for the chat SDK and forwards each call to login, push,
 * blacklist, group, chat-record, observer and setting helpers. Most methods first check
 * LoginManager.isOnLine(). When offline, the reaction differs by method: some report false to the
 * listener, some return without any callback, and getters return null or false. The deprecated
 * blacklist overloads parse the server JSON into a boolean or string for a HandleListener, while
 * their replacements pass the raw HttpCallback straight through. Setting the push nickname chains
 * a token request, an update request and a local cache write, in that order.
 */
package com.bellabex.openchat.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bellabex.openchat.api.bean.NotiTime;
import com.bellabex.openchat.core.chat.push.PushUtil;
import com.bellabex.openchat.core.chat.util.ChatUtil;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.core.observer.ObserverIface;
import com.bellabex.openchat.core.observer.ObserverManager;
import com.bellabex.openchat.core.util.CommonSettingHelper;
import com.bellabex.openchat.http.HttpParams;
import com.bellabex.openchat.http.HttpRequest;
import com.bellabex.openchat.http.HttpRequestListener;
import com.bellabex.openchat.http.RequestError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import matrix.sdk.GroupIdConv;
import matrix.sdk.DalmeliaInstance;
import matrix.sdk.util.HttpCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开放聊天统一接口
 * 
 */
public class WmOpenChatSdk implements WmOpenChatSdkIface
{
	/**
	 * Created lazily by getInstance and never reset.
	 */
	private static WmOpenChatSdk wmOpenChatSdk;

	/**
	 * Private so that instances can only come from getInstance.
	 */
	private WmOpenChatSdk()
	{
	}

	/**
	 * The outer null check skips locking once the instance exists. The inner check, done under the
	 * class lock, stops two threads that both saw null from each building an instance.
	 */
	public static WmOpenChatSdk getInstance()
	{
		if(wmOpenChatSdk == null)
		{
			synchronized(WmOpenChatSdk.class)
			{
				if(wmOpenChatSdk == null)
				{
					wmOpenChatSdk = new WmOpenChatSdk();
				}
			}
		}
		return wmOpenChatSdk;
	}

	@Override
	public void init(Context context)
	{
		LoginManager.init(context);
	}

	@Override
	public void exit(Context context, Observers.ExitListener exitListener)
	{
		LoginManager.exit(context, exitListener);
	}

	@Override
	public void login(final Context context, final String uniqueId, final String clientId, final String clientSecret, boolean isTestPlatform, Observers.LoginListener loginListener, Observers.LoginStatusChangedListener loginStatusChangedListener)
	{
		LoginManager.login(context, uniqueId, clientId, clientSecret, isTestPlatform, loginListener, loginStatusChangedListener);
	}

	/**
	 * 获取登录状态
	 */
	@Override
	public int getLoginStatus()
	{
		// Returns LoginManager's static field directly. Its values are whatever LoginManager
		// assigns.
		return LoginManager.loginStatus;
	}

	@Override
	public String getLoginUserId()
	{
		// Unlike most methods here, this does no online check. It reads the id straight from
		// LoginManager's cached user info.
		return LoginManager.loginUserInfo.getId();
	}

	/**
	 * 设置手机端推送消息时间区间
	 */
	@Override
	public void setNotiTime(int startTime, int endTime, Observers.HandleListener resultListener)
	{
		// When offline, no request is sent and a non-null listener gets false with null data.
		if(!LoginManager.isOnLine())
		{
			if(resultListener != null)
			{
				resultListener.result(false, null);
			}

		}
		else
		{
			PushUtil.setPushTime(startTime, endTime, resultListener);
		}
	}
	
	/**
	 * 取消通知
	 * @param resultListener
	 */
	@Override
	public void cancelNoti(final Observers.HandleListener resultListener)
	{
		if(!LoginManager.isOnLine())
		{
			if(resultListener != null)
			{
				resultListener.result(false, null);
			}

		}
		else
		{
			PushUtil.cancelPush(resultListener);
		}
	}

	/**
	 * 获取手机端推送消息时间区间
	 */
	@Override
	public NotiTime getNotiTime()
	{
		// Stays null when offline or when PushUtil.pushInfo has not been loaded, so callers must
		// null-check the result.
		NotiTime notiTime = null;
		if(!LoginManager.isOnLine())
		{

		}
		else
		{
			if(PushUtil.pushInfo != null)
			{
				notiTime = new NotiTime();
				// A missing, empty or literal "null" device token is reported as a 0 to 0 window
				// instead of the stored times. For example, a token of "null" gives start 0 and
				// end 0.
				if(PushUtil.pushInfo.getDevice_token() == null || PushUtil.pushInfo.getDevice_token().equals("") || PushUtil.pushInfo.getDevice_token().equals("null"))
				{
					notiTime.setStart(0);
					notiTime.setEnd(0);
				}
				else
				{
					notiTime.setStart(PushUtil.pushInfo.getStart_time());
					notiTime.setEnd(PushUtil.pushInfo.getEnd_time());
				}

			}
		}

		return notiTime;
	}

	/**
	 * 添加黑名单
	 * 
	 * @param resultListener
	 */
	@Deprecated
	@Override
	public void addBlack(String userId, final Observers.HandleListener resultListener)
	{
		// Offline calls report false to the listener and return before any request is made.
		if(!LoginManager.isOnLine())
		{
			if(resultListener != null)
			{
				resultListener.result(false, null);
			}
			return;
		}

		DalmeliaInstance.getInstance().shortAddBlack(userId, new HttpCallback() {

			// The history callback is not used for this request, so it is left empty.
			@Override
			public void onResponseHistory(List list)
			{
			}

			@Override
			public void onResponse(String resultstr)
			{
				boolean result = false;
				try
				{
					// Success needs apistatus 1 and result true. {"apistatus":1,"result":false}
					// reports false, and a missing apistatus defaults to 0, which also reports
					// false. Malformed JSON is caught here and reported as false.
					JSONObject jsonResult = new JSONObject(resultstr);
					if(jsonResult.optInt("apistatus", 0) == 1)
					{
						boolean ret = jsonResult.optBoolean("result", false);
						if(ret)
						{
							result = true;
						}
					}
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}

				if(resultListener != null)
				{
					resultListener.result(result, null);
				}
			}

			@Override
			public void onError(Exception e)
			{
				// Network errors become a plain false, and the exception detail is dropped.
				if(resultListener != null)
				{
					resultListener.result(false, null);
				}
			}
		}, 120);
	}
	
	/**
	 * 添加黑名单
	 * 
	 * @param httpCallback
	 */
	@Override
	public void addBlack(String uid, HttpCallback httpCallback)
	{
		// Unlike the deprecated overload, this one does no online check and hands the raw response
		// to the caller. The 120 argument is passed unchanged, as in every DalmeliaInstance call
		// here.
		DalmeliaInstance.getInstance().shortAddBlack(uid, httpCallback, 120);
	}

	/**
	 * 获取黑名单列表
	 * 
	 */
	@Deprecated
	@Override
	public void getBlackList(final Observers.HandleListener resultListener)
	{
		if(!LoginManager.isOnLine())
		{
			if(resultListener != null)
			{
				resultListener.result(false, null);
			}
			return;
		}

		DalmeliaInstance.getInstance().shortGetBlack(new HttpCallback() {

			@Override
			public void onResponseHistory(List list)
			{
			}

			@Override
			public void onResponse(String resultstr)
			{
				boolean result = false;
				String blackList = null;
				try
				{
					// Only a response shaped like {"apistatus":1,"result":{"users":[...]}}
					// succeeds. The listener then gets true plus the users array serialised back
					// to JSON text. Any missing level gives false and null.
					JSONObject jsonResult = new JSONObject(resultstr);
					if(jsonResult.optInt("apistatus", 0) == 1)
					{
						JSONObject jsonUsers = jsonResult.optJSONObject("result");
						if(jsonUsers != null)
						{
							JSONArray jsonArray = jsonUsers.optJSONArray("users");
							if(jsonArray != null)
							{
								result = true;
								blackList = jsonArray.toString();
							}
						}
					}
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}

				if(resultListener != null)
				{
					resultListener.result(result, blackList);
				}
			}

			@Override
			public void onError(Exception e)
			{
				if(resultListener != null)
				{
					resultListener.result(false, null);
				}
			}
		}, 120);
	}

	/**
	 * 获取黑名单列表
	 * 
	 * @param httpCallback
	 */
	@Override
	public void getBlackList(HttpCallback httpCallback)
	{
		DalmeliaInstance.getInstance().shortGetBlack(httpCallback, 120);
	}

	/**
	 * 删除黑名单
	 * 
	 * @param resultListener
	 */
	@Deprecated
	@Override
	public void delBlack(String userId, final Observers.HandleListener resultListener)
	{
		if(!LoginManager.isOnLine())
		{
			if(resultListener != null)
			{
				resultListener.result(false, null);
			}
			return;
		}

		// Response handling matches the deprecated addBlack: apistatus 1 and result true are both
		// required.
		DalmeliaInstance.getInstance().shortDelBlack(userId, new HttpCallback() {

			@Override
			public void onResponseHistory(List list)
			{
			}
			@Override
			public void onResponse(String resultstr)
			{
				boolean result = false;
				try
				{
					JSONObject jsonResult = new JSONObject(resultstr);
					if(jsonResult.optInt("apistatus", 0) == 1)
					{
						boolean ret = jsonResult.optBoolean("result", false);
						if(ret)
						{
							result = true;
						}
					}
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}

				if(resultListener != null)
				{
					resultListener.result(result, null);
				}
			}

			@Override
			public void onError(Exception e)
			{
				if(resultListener != null)
				{
					resultListener.result(false, null);
				}
			}
		}, 120);
	}
	
	/**
	 * 删除黑名单
	 * 
	 * @param httpCallback
	 */
	@Override
	public void delBlack(String uid, HttpCallback httpCallback)
	{
		// Does no online check and leaves response parsing to the caller.
		DalmeliaInstance.getInstance().shortDelBlack(uid, httpCallback, 120);
	}

	/**
	 * 进入聊天界面
	 * 
	 * @param uid
	 * @param currentActivity
	 */
	@Override
	public void gotoChatPage(String uid, Activity currentActivity)
	{
		// Offline calls and empty or null uids return silently, and nothing tells the caller that
		// no screen opened.
		if(!LoginManager.isOnLine())
		{
			return;
		}
		if(uid == null || uid.equals(""))
		{
			return;
		}

		try
		{
			// The activity class is looked up by name at runtime, so this class compiles without a
			// reference to it. If the class is absent, the exception is printed and nothing opens.
			Intent intent = new Intent(currentActivity, Class.forName("com.bellabex.openchat.opensource.ChatActivity"));
			// One-to-one chats are keyed by the "uid" extra. gotoGroupChatPage opens the same
			// activity with "gid" instead.
			intent.putExtra("uid", uid);
			currentActivity.startActivity(intent);
		}
		catch(ClassNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 进入对话列表界面
	 * 
	 * @param currentActivity
	 */
	@Override
	public void gotoConversationPage(Activity currentActivity)
	{
		if(!LoginManager.isOnLine())
		{
			return;
		}

		try
		{
			// Uses the same by-name lookup as gotoChatPage, and no extras are passed.
			Intent intent = new Intent(currentActivity, Class.forName("com.bellabex.openchat.opensource.ConversationActivity"));
			currentActivity.startActivity(intent);
		}
		catch(ClassNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void registMsgReceiveObserver(ObserverIface.MsgReceiveObserver statusChangedObserver)
	{
		// Removal in unregistMsgReceiveObserver goes through the same ObserverManager, so callers
		// should pass the same observer instance to both.
		ObserverManager.getInstance().addMsgReceiveObserver(statusChangedObserver);
	}

	@Override
	public void unregistMsgReceiveObserver(ObserverIface.MsgReceiveObserver statusChangedObserver)
	{
		ObserverManager.getInstance().removeMsgReceiveObserver(statusChangedObserver);
	}

	/**
	 * 创建群
	 * 
	 * @param httpCallback
	 */
	@Override
	public void createGroup(HttpCallback httpCallback)
	{
		// Group calls here do no online check and hand the raw response to the caller.
		DalmeliaInstance.getInstance().shortGroupCreate(httpCallback, 120);
	}

	/**
	 * 添加群成员
	 * 
	 * @param gid
	 * @param uid
	 * @param httpCallback
	 */
	@Override
	public void addGroupUser(long gid, String uid, HttpCallback httpCallback)
	{
		DalmeliaInstance.getInstance().shortGroupuserAdd(gid, uid, httpCallback, 120);
	}

	/**
	 * 删除群成员
	 * 
	 * @param gid
	 * @param uid
	 * @param httpCallback
	 */
	@Override
	public void delGroupUser(long gid, String uid, HttpCallback httpCallback)
	{
		DalmeliaInstance.getInstance().shortGroupuserDel(gid, uid, httpCallback, 120);
	}

	/**
	 * 获取群成员列表
	 * 
	 * @param gid
	 * @param httpCallback
	 */
	@Override
	public void getGroupUsers(long gid, HttpCallback httpCallback)
	{
		DalmeliaInstance.getInstance().shortGroupuserList(gid, httpCallback, 120);
	}

	/**
	 * 进入群聊天界面
	 * 
	 * @param gid
	 * @param currentActivity
	 */
	@Override
	public void gotoGroupChatPage(long gid, Activity currentActivity)
	{
		if(!LoginManager.isOnLine())
		{
			return;
		}

		// Zero and negative group ids are rejected silently.
		if(gid <= 0)
		{
			return;
		}

		try
		{
			Intent intent = new Intent(currentActivity, Class.forName("com.bellabex.openchat.opensource.ChatActivity"));
			// The id is passed as a string extra, so 42 becomes "42".
			intent.putExtra("gid", gid + "");
			currentActivity.startActivity(intent);
		}
		catch(ClassNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 获取群列表
	 */
	@Override
	public void getGroupList(HttpCallback httpCallback)
	{
		// When offline, the callback is never invoked, so callers waiting on it get no reply.
		if(!LoginManager.isOnLine())
		{
			return;
		}
		// Lists groups for the currently logged-in user's id.
		DalmeliaInstance.getInstance().shortGroupList(LoginManager.loginUserInfo.getId(), httpCallback, 120);
	}
	
	@Override
	public void clearSingleChatRecord(String uid, Observers.HandleListener resultListener)
	{
		// When offline, the listener is not called. Otherwise the record is deleted in place and
		// true is always reported. The listener is dereferenced without a null check, so it must
		// not be null.
		if(!LoginManager.isOnLine())
		{
			return;
		}
		ChatUtil.deleteChatRecord(uid);
		resultListener.result(true, "");
	}
	
	@Override
	public void clearGroupChatRecord(String gid, Observers.HandleListener resultListener)
	{
		if(!LoginManager.isOnLine())
		{
			return;
		}
		// An id that already starts with "G" is used as is, and any other id goes through
		// GroupIdConv first. gid must not be null, because startsWith is called on it directly.
		if(!gid.startsWith("G"))
		{
			gid = GroupIdConv.uidTogid(gid);
		}
		ChatUtil.deleteChatRecord(gid);
		resultListener.result(true, "");
	}
	
	@Override
	public void clearChatRecord(Observers.HandleListener resultListener)
	{
		if(!LoginManager.isOnLine())
		{
			return;
		}
		// The no-argument deleteChatRecord overload is used here, as opposed to the per-id one
		// above.
		ChatUtil.deleteChatRecord();
		resultListener.result(true, "");
	}
	
	@Override
	public void exitGroup(long gid, HttpCallback httpCallback)
	{
		DalmeliaInstance.getInstance().shortExitGroup(gid, httpCallback, 120);
	}
	
	@Override
	public void setPushNickName(final String pushNickName, final Observers.HandleListener resultListener)
	{
		if(!LoginManager.isOnLine())
		{
			return;
		}
		// Uses the client id, secret and unique id that LoginManager currently holds, then starts
		// the token-then-update chain.
		uploadPushNickName(LoginManager.getCurrentClientId(), LoginManager.getCurrentClientSecret(), LoginManager.getCurrentUniqueId(), pushNickName, resultListener);
	}
	
	/**
	 * First step: requests an access token from /app/token, sending the udid grant type with the
	 * client credentials and the device unique id.
	 */
	private static void uploadPushNickName(final String clientId, final String clientSecret, String uniqueId, final String pushNickName, final Observers.HandleListener resultListener)
	{
    	HttpParams params = new HttpParams();
    	params.put("grant_type", "udid");
    	params.put("client_id", clientId);
    	params.put("client_secret", clientSecret);
    	params.put("redirect_url", "urn:ietf:wg:oauth:2.0:oob");
    	params.put("udid", uniqueId);
    	HttpRequest httpRequest = new HttpRequest();
    	httpRequest.post(LoginManager.getApiHost() + "/app/token", params, null, new HttpRequestListener() {
			
			@Override
			public void result(String httpResponse)
			{
				String wmAccessToken = null;
				try
				{
					JSONObject jsonObj = new JSONObject(httpResponse);
					if(jsonObj.optInt("apistatus", 0) == 1)
					{
						JSONObject jsonResult = jsonObj.optJSONObject("result");
						if(jsonResult != null)
						{
							// The null fallback means a missing access_token leaves wmAccessToken
							// null, and that path reports failure below.
							wmAccessToken = jsonResult.optString("access_token", null);
						}
					}
					
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
				
				if(wmAccessToken != null)
				{
					// Only a token obtained here leads to the second request. Every other outcome
					// ends the chain with false.
					uploadPushNickName(wmAccessToken, clientId, pushNickName, resultListener);
				}
				else
				{
					if(resultListener != null)
					{
						resultListener.result(false, "");
					}
				}
			}
			
			@Override
			public void error(RequestError requestError)
			{
				if(resultListener != null)
				{
					resultListener.result(false, "");
				}
			}
		});
    }
	
	/**
	 * Second step. It has four parameters where the first step has five, and that is how the
	 * overloads are told apart.
	 */
	private static void uploadPushNickName(String wmAccessToken, String clientId, final String pushNickName, final Observers.HandleListener resultListener)
	{
		HttpParams params = new HttpParams();
		// A null nickname is sent as an empty string.
		params.put("nickname", pushNickName==null ? "" : pushNickName);
		params.put("client_id", clientId);
		Map<String,String> headers = new HashMap<String,String>();
		// Authenticates with the token from the first step as a bearer credential.
		headers.put("Authorization", "Bearer "+wmAccessToken);
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.post(LoginManager.getApiHost() + "/users/update", params, headers, new HttpRequestListener() {
			
			@Override
			public void result(String httpResponse)
			{
				boolean result = false;
				try
				{
					JSONObject jsonObj = new JSONObject(httpResponse);
					int apistatus = jsonObj.optInt("apistatus", 0);
					// Only apistatus 1 counts as success, and the response body is not otherwise
					// checked.
					if(apistatus==1)
					{
						result = true;
					}
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
				
				if(result)
				{
					// The locally cached nickname changes only after the server accepts it, so a
					// failed update keeps the previous value.
					LoginManager.setMyPushNickName(pushNickName);
					
					if(resultListener != null)
					{
						resultListener.result(true, "");
					}
				}
				else
				{
					if(resultListener != null)
					{
						resultListener.result(false, "");
					}
				}
				
			}
			
			@Override
			public void error(RequestError requestError)
			{
				if(resultListener != null)
				{
					resultListener.result(false, "");
				}
			}
		});
	}

	@Override
	public void setNotiSound(boolean isSound, boolean groupMsg)
	{
		if(!LoginManager.isOnLine())
		{
			return;
		}
		
		// groupMsg chooses between the group-chat and single-chat setting. Offline calls are
		// ignored without notice.
		if(groupMsg)
		{
			CommonSettingHelper.getInstance().setShowMsgSoundGroup(isSound);
		}
		else
		{
			CommonSettingHelper.getInstance().setShowMsgSound(isSound);
		}
	}

	@Override
	public boolean isNotiSound(boolean groupMsg)
	{
		// When offline, this returns false whatever setting is stored.
		if(!LoginManager.isOnLine())
		{
			return false;
		}
		
		return groupMsg ? CommonSettingHelper.getInstance().getShowMsgSoundGroup() : CommonSettingHelper.getInstance().getShowMsgSound();
	}

	@Override
	public void setNotiVibrate(boolean isVibrate, boolean groupMsg)
	{
		if(!LoginManager.isOnLine())
		{
			return;
		}
		
		// Works like setNotiSound: groupMsg picks the group or single-chat vibration flag.
		if(groupMsg)
		{
			CommonSettingHelper.getInstance().setMsgVibrationGroup(isVibrate);
		}
		else
		{
			CommonSettingHelper.getInstance().setMsgVibration(isVibrate);
		}
	}

	@Override
	public boolean isNotiVibrate(boolean groupMsg)
	{
		if(!LoginManager.isOnLine())
		{
			return false;
		}
		
		return groupMsg ? CommonSettingHelper.getInstance().getMsgVibrationGroup() : CommonSettingHelper.getInstance().getMsgVibration();
	}

}
