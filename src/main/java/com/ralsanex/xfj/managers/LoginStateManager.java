package com.ralsanex.xfj.managers;

import android.content.Context;

import com.bellabex.openchat.api.Observers;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.usercenter.RegisterAct;
import com.ralsanex.xfj.util.SerializableUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The logged-in agent (or manager), kept under "agent" so that it outlives the process, and the
 * screens that hear of login, logout and updates, each under a name.
 */
public class LoginStateManager {
	private static final String AGENT_KEY = "agent";
	private static LoginStateManager instance = null;

	Context context = null;
	HashMap<String, LoginStateObserveImpl> impls = new HashMap<String, LoginStateObserveImpl>();
	HashMap<String, UserInfoUpDateListener> updateListeners = new HashMap<String, UserInfoUpDateListener>();
	HashMap<String, Observers.LoginListener> wmLoginListeners = new HashMap<String, Observers.LoginListener>();

	private LoginStateManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static LoginStateManager getInstance(Context context) {
		if (instance == null) {
			instance = new LoginStateManager(context);
		}
		return instance;
	}

	public Agent getAgentInfo() {
		return (Agent) SerializableUtil.readObjectFromSharedPreferences(context, AGENT_KEY);
	}

	public void saveAgentInfo(Agent agent) {
		SerializableUtil.saveObjectToSharedPreferences(context, AGENT_KEY, agent);
	}

	/** Agent login: the answer comes back through notityLogin or notityLogInError. */
	public void Login(String phone, String passWord) {
		UserDateManager.getInstace(context).loginSaler(phone, passWord);
	}

	public void register(String phoneNum, String password, String realName, String authCode,
			RegisterAct.RegisterCallBack callBack) {
		UserDateManager.getInstace(context).registerSaler(phoneNum, password, realName, authCode,
				callBack);
	}

	/**
	 * Forgets the stored session without telling the observers (onLogout handlers call it).
	 */
	public void Logout() {
		saveAgentInfo(null);
		AppContext.agent = null;
		UploadRecordMessageManager.getInstance(context).stopUpload(); // it reads the agent
	}

	public void notityLogin(Agent agent) {
		for (LoginStateObserveImpl impl : new ArrayList<LoginStateObserveImpl>(impls.values())) {
			impl.onHasLonin(agent);
		}
	}

	public void notityLogInError(String message) {
		for (LoginStateObserveImpl impl : new ArrayList<LoginStateObserveImpl>(impls.values())) {
			impl.onLoginError(message);
		}
	}

	/** Clears the session, then tells every observer. */
	public void notityLogout() {
		Logout();
		for (LoginStateObserveImpl impl : new ArrayList<LoginStateObserveImpl>(impls.values())) {
			impl.onLogout();
		}
	}

	public void notiyUpdate(Agent agent) {
		for (UserInfoUpDateListener listener : new ArrayList<UserInfoUpDateListener>(
				updateListeners.values())) {
			listener.onUpdate(agent);
		}
	}

	public void addLoginStateObserveImpl(String key, LoginStateObserveImpl impl) {
		impls.put(key, impl);
	}

	public void removeLoginStateObserveImpl(String key) {
		impls.remove(key);
	}

	public void addUpdateListener(String key, UserInfoUpDateListener listener) {
		updateListeners.put(key, listener);
	}

	public void removeUpdateListener(String key) {
		updateListeners.remove(key);
	}

	/** Kept for the chat login, which tells each whether it succeeded. */
	public void addWMLoginListener(String key, Observers.LoginListener listener) {
		wmLoginListeners.put(key, listener);
	}

	public void removeAllListener() {
		impls.clear();
		updateListeners.clear();
		wmLoginListeners.clear();
	}

	public static interface LoginStateObserveImpl {
		public void onHasLonin(Agent agent);

		public void onLoginError(String message);

		public void onLogout();
	}

	public static interface UserInfoUpDateListener {
		public void onUpdate(Agent agent);
	}
}
