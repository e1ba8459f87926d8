package com.ralsanex.xfj.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralsanex.library.util.DeviceInfo;
import com.ralsanex.library.util.Logger;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.bean.Note;
import com.ralsanex.xfj.bean.Project;
import com.ralsanex.xfj.bean.UserInfo;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpComplexAuthClient;
import com.ralsanex.xfj.http.HttpSimpleAuthClient;
import com.ralsanex.xfj.usercenter.RegisterAct;
import com.ralsanex.xfj.util.Rsa;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDateManager implements HttpCallBack<UserInfo>{
	private static UserDateManager instance = null;
	private static final int USERTYPE_LOGIN = 1;
	private static final int USERTYPE_UPDATE = 2;
	
	Context mContext = null;
	private static int userType = USERTYPE_LOGIN;
	
	RegisterAct.RegisterCallBack callBack;
	
	private UserDateManager(Context context){
		mContext = context;
	}
	
	public static UserDateManager getInstace(Context context){
		if(instance ==null){
			instance = new UserDateManager(context);
		}
		return instance;
	}
	
	public static final String TYPE_MANAGER = "manager";
	public static final String TYPE_SALER = "saler";
	/**
	 * 保存登录类型
	 * @param type
	 */
	public void  saveLoginType(String type){
		if(!TextUtils.isEmpty(type)){
			SharedPreferences settings = mContext.getSharedPreferences(
					 "xfj_login_type", Context.MODE_PRIVATE);
			  SharedPreferences.Editor editor = settings.edit();
			  editor.putString("loginType", type);
			  editor.commit();
		}
		
	}
	
	/**
	 * 获取登录类型(manager 还是saler)
	 * @return
	 */
	public String getLoginType(){
		SharedPreferences settings = mContext.getSharedPreferences(
				 "xfj_login_type", Context.MODE_PRIVATE);
		  Logger.e("getlogintype==="+settings.getString("loginType", ""));
		return settings.getString("loginType", "");
	}
	
	/**
	 * 更新用户信息。
	 */
	public void upDateSalerInfo(FragmentActivity activity){
		if (AppContext.agent != null &&UserDateManager.getInstace(null).getLoginType().equals(UserDateManager.TYPE_SALER)) {
			userType = USERTYPE_UPDATE;
			HttpClent<UserInfo> clent = new HttpComplexAuthClient<UserInfo>(activity);
			clent.setUrlPath("user/getuserinfo");
			clent.addNode("user", UserInfo.class);
			clent.addNode("house", Project.class);
			clent.addNode("note", Note.class);
			clent.addNode("msgnote", String.class);
			clent.addNode("sourcetype", String.class);
			clent.addNode("imsourcetype", String.class);
			clent.addNode("waitfollowsourcetype", String.class);
			clent.setLogTag("leju");
			clent.setHttpCallBack(this);
			clent.sendPostRequest();
		}
	}
	
	/**
	 * 管理员登录
	 * 
	 * @param fragmentActivity
	 * @param name
	 * @param pwd
	 */
	public void loginManager(final FragmentActivity fragmentActivity,
			String name, String pwd) {
		String urlPath = "manager/login";
		HttpClent<JSONObject> clent = new HttpSimpleAuthClient<JSONObject>(fragmentActivity);
		clent.setLogTag("lw");
		clent.setUrlPath(urlPath);
		clent.addParam("phone", Rsa.encryptByPublic(name));
		clent.addParam("pass_word", Rsa.encryptByPublic(pwd));

		clent.addParam("token", DeviceInfo.getIMEI(mContext));
		clent.setMode(HttpClent.MODE_CALLBACK_JSON);
		clent.setHttpCallBack(new HttpCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject object, Object... subObjs) {
				if (object != null) {
					Agent agent = new Agent();
					UserInfo userInfo = new UserInfo();
					userInfo.uid = object.optString("mid");
					userInfo.realname = object.optString("realname");
					userInfo.phone = object.optString("phone");
					userInfo.cdate = object.optString("cdate");
					userInfo.status = object.optString("status");
					userInfo.auth_token = Rsa.decryptByPublic(object.optString("auth_token"));

					agent.user = userInfo;
					agent.house.house_id = object.optString("house_id");
					agent.house.lx_id = object.optString("lx_id");
					agent.house.name = object.optString("house_name");
					agent.house.price_url = object.optString("price_url");
					AppContext.agent = agent;
					LoginStateManager.getInstance(mContext).saveAgentInfo(agent);
					LoginStateManager.getInstance(mContext).notityLogin(agent);
					UserDateManager.getInstace(null).saveLoginType(TYPE_MANAGER);
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				
				LoginStateManager.getInstance(mContext).notityLogInError(content);
			}

			@Override
			public void onFinish() {

			}
		});
		clent.sendPostRequest();
	}
	
	public void logoutManager(){
		LoginStateManager.getInstance(mContext).notityLogout();
	}
	
	public void logoutSaler(){
		LoginStateManager.getInstance(mContext).Logout();
	}
	
	
	public void registerSaler(String phoneNum,String password,String realName,String authCode,RegisterAct.RegisterCallBack callBack){
		userType = USERTYPE_LOGIN;
		this.callBack = callBack;
		HttpClent<UserInfo> clent = new HttpSimpleAuthClient<UserInfo>(mContext);
		clent.setUrlPath("user/register");
		clent.addNode("user", UserInfo.class);
		clent.addNode("house", Project.class);
		clent.addNode("note", Note.class);
		clent.addNode("msgnote", String.class);
		clent.addNode("sourcetype", String.class);
		clent.addNode("imsourcetype", String.class);
		clent.addNode("waitfollowsourcetype", String.class);
		clent.setLogTag("leju");
		clent.addParam("phone_num", phoneNum);
		clent.addParam("password", password);
		clent.addParam("real_name", realName);
		clent.addParam("auth_code", authCode);
		clent.setHttpCallBack(this);
		clent.sendPostRequest();
	}
	
	/**
	 * 登录
	 * @param name
	 * @param pwd
	 */
	public void loginSaler(String name,String pwd){
		userType = USERTYPE_LOGIN;
		HttpClent<UserInfo> clent = new HttpSimpleAuthClient<UserInfo>(mContext);
		clent.setUrlPath("user/login");
		clent.setHttpCallBack(this);
		clent.setLogTag("lw");
		clent.addNode("user", UserInfo.class);
		clent.addNode("house", Project.class);
		clent.addNode("note", Note.class);
		clent.addNode("msgnote", String.class);
		clent.addNode("sourcetype", String.class);
		clent.addNode("imsourcetype", String.class);
		clent.addNode("waitfollowsourcetype", String.class);
		clent.addParam("phone", Rsa.encryptByPublic(name));
		clent.addParam("pass_word", Rsa.encryptByPublic(pwd));
		clent.sendPostRequest();
	}
	
	@Override
	public void onSuccess(UserInfo result, Object... subObjs) {
		if(AppContext.agent == null){
			AppContext.agent = new Agent();
		}
		if(result != null){
			if(TextUtils.isEmpty(result.auth_token)){
				result.auth_token =  AppContext.agent.user.auth_token;
			}else{
				result.auth_token = Rsa.decryptByPublic(result.auth_token);
			}
			AppContext.agent.user = result;
		}
		Logger.e("认证状态："+(result != null ? result.is_certificate : null));
		if(subObjs[0]!=null){
			AppContext.agent.house = (Project) subObjs[0];
		}
		if(subObjs[1]!=null){
			AppContext.agent.note = (ArrayList) subObjs[1];
		}
		if(subObjs[2]!=null){
			String jsonString = (String) subObjs[2];
			try {
				JSONArray array = new JSONArray(jsonString);
				AppContext.agent.msgnote.clear();
				for (int i = 0; i < array.length(); i++) {
					AppContext.agent.msgnote.add(array.optString(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(subObjs[3]!=null){
			String jsonString = (String) subObjs[3];
			AppContext.agent.followedTypeMap.clear();
			try {
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				JSONObject array = new JSONObject(jsonString);
				Iterator<String> iterator = array.keys();
				String key;
				while (iterator.hasNext()) {
					key = iterator.next();
					map.put(key, array.optString(key));
				}
				AppContext.agent.followedTypeMap.put("0", "全部来源");
				Object[] keys = map.keySet().toArray();
				Arrays.sort(keys);
				for(Object current:keys){
					AppContext.agent.followedTypeMap.put(String.valueOf(current), map.get(current));
				}
				map.clear();
				map = null;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(subObjs.length>4&&subObjs[4]!=null){
			String jsonString = (String) subObjs[4];
			AppContext.agent.imsourceTypeMap.clear();
			try {
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				JSONObject array = new JSONObject(jsonString);
				Iterator<String> iterator = array.keys();
				String key;
				while (iterator.hasNext()) {
					key = iterator.next();
					map.put(key, array.optString(key));
				}
				AppContext.agent.imsourceTypeMap.put("", "所有来源");
				Object[] keys = map.keySet().toArray();
				
				for(Object current:keys){
					AppContext.agent.imsourceTypeMap.put(String.valueOf(current), map.get(current));
				}
				
				map.clear();
				map = null;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(subObjs.length>5&&subObjs[5]!=null){
			String jsonString = (String) subObjs[5];
			AppContext.agent.unfollowedTypeMap.clear();
			try {
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				JSONObject array = new JSONObject(jsonString);
				Iterator<String> iterator = array.keys();
				String key;
				while (iterator.hasNext()) {
					key = iterator.next();
					map.put(key, array.optString(key));
				}
				AppContext.agent.unfollowedTypeMap.put("", "所有来源");
				Object[] keys = map.keySet().toArray();
				 
				for(Object current:keys){
					AppContext.agent.unfollowedTypeMap.put(String.valueOf(current), map.get(current));
				}

				map.clear();
				map = null;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		saveLoginType(TYPE_SALER);
		if(callBack!=null){
			RegisterAct.RegisterCallBack cb = callBack;
			callBack = null;
			cb.onResult(true);
		}
		LoginStateManager.getInstance(mContext).saveAgentInfo(AppContext.agent);
		if(userType==USERTYPE_LOGIN){
			LoginStateManager.getInstance(mContext).notityLogin(AppContext.agent);
		}else{
			LoginStateManager.getInstance(mContext).notiyUpdate(AppContext.agent);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
		if (userType==USERTYPE_LOGIN) {
			LoginStateManager.getInstance(mContext).notityLogInError(content);
		}
		if(callBack!=null){
			RegisterAct.RegisterCallBack cb = callBack;
			callBack = null;
			cb.onResult(false);
		}
	}

	@Override
	public void onFinish() {

	}
}
