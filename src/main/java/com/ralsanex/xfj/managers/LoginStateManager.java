package com.ralsanex.xfj.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bellabex.openchat.api.Observers;
import com.bellabex.openchat.api.WmOpenChatSdk;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.core.observer.ObserverManager;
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
	/** The app's ids at the chat service (the client id is also the app id of its pushes). */
	private static final String WM_CLIENT_ID = "1";
	private static final String WM_CLIENT_SECRET = "xfj";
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
		// the agent's chat and its counts end with the session
		WmOpenChatSdk.getInstance().exit(context, null);
		AppContext.wm_id = null;
		ObserverManager.getInstance().removeAddOrUpdateConversationObserver(
				MessageNumManager.getInstance(context).conversationObserverImpl);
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

	/**
	 * Kept for the chat login, which tells each whether it succeeded: at once when chat is
	 * already online, else when the login that this starts (unless one runs) ends.
	 */
	public void addWMLoginListener(String key, Observers.LoginListener listener) {
		wmLoginListeners.put(key, listener);
		int status = WmOpenChatSdk.getInstance().getLoginStatus();
		if (status == LoginManager.STATUS_ONLINE) {
			listener.result(true, AppContext.wm_id);
		} else if (status == LoginManager.STATUS_OFFLINE) {
			loginWM();
		}
	}

	/**
	 * The agent's chat login, with the agent's uid as its chat id: on success wm_id holds it and
	 * the unread counts follow the conversations; the listeners hear the result on the main
	 * thread.
	 */
	public void loginWM() {
		final Handler main = new Handler(Looper.getMainLooper());
		WmOpenChatSdk.getInstance().login(context, AppContext.agent.user.uid, WM_CLIENT_ID, WM_CLIENT_SECRET,
				false, new Observers.LoginListener() {
					@Override
					public void result(final boolean success, final String msg) {
						main.post(new Runnable() {
							@Override
							public void run() {
								if (success) {
									AppContext.wm_id = msg;
									MessageNumManager.getInstance(context).init();
								}
								for (Observers.LoginListener listener : new ArrayList<Observers.LoginListener>(
										wmLoginListeners.values())) {
									listener.result(success, msg);
								}
							}
						});
					}
				}, null);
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
