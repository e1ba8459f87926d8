package matrix.sdk.util;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import matrix.sdk.countly.Countly;
import matrix.sdk.message.NetworkType;

/**
 * The signed-in user and the state of the chat connection. The chat server is the setting
 * xfj.chat.host / xfj.chat.port (default this machine, port 8390).
 */
public class ManagerCenter {

	public static ManagerCenter managerCenter;
	public static WChatStore wChatStore = WChatStore.getWChatStore();
	/** Key of the pending reconnect in wChatStore.tagTimeList. */
	public static final String retryConnectMsgid = "retryConnect";

	public Context mContext;
	/**
	 * Whether the analytics run: a Countly session per signed-in user, chat traffic counted. The
	 * collector is the setting xfj.countly (default this machine, port 8392).
	 */
	public boolean CountlyEnable = true;
	public final ScheduledExecutorService scheduledTimer = Executors.newScheduledThreadPool(1, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "dalmelia-timer");
			t.setDaemon(true);
			return t;
		}
	});

	private String uid;
	private String accessToken;
	String authType;
	volatile boolean authHeader;
	private volatile boolean started;
	volatile boolean connected;
	private NetworkType networkType = NetworkType.NONE;
	private int retryCount;
	/** Where the NetworkReceiver is registered. */
	private Context receiverContext;

	public static synchronized ManagerCenter getInstance() {
		if (managerCenter == null) {
			managerCenter = new ManagerCenter();
		}
		return managerCenter;
	}

	/**
	 * Signs in a user: the uid and, for OAuth, the access token of the chat API. A null token
	 * signs in with the uid alone (MWBasic).
	 */
	public void init(Context context, String uid, String accessToken) {
		close();
		this.mContext = context;
		this.uid = uid;
		this.accessToken = accessToken;
		this.networkType = NetworkUtil.getNetworkTypeName(NetworkUtil.getNetworkInfo(context));
		if (context != null && context.getApplicationContext() != receiverContext) {
			receiverContext = context.getApplicationContext();
			receiverContext.registerReceiver(new NetworkReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
		reSetRetryCon();
		started = true;
		if (CountlyEnable) {
			Countly.sharedInstance().init(context);
			Countly.sharedInstance().setConfig(System.getProperty("xfj.countly", "http://127.0.0.1:8392"), context.getPackageName());
			Countly.sharedInstance().onStart();
		}
	}

	/**
	 * Signs out: no reconnect, the connection is closed and the user's sync state dropped.
	 */
	public void close() {
		if (started && CountlyEnable) {
			Countly.sharedInstance().onStop();
		}
		started = false;
		ScheduledFuture retry = (ScheduledFuture) wChatStore.tagTimeList.remove(retryConnectMsgid);
		if (retry != null) {
			retry.cancel(false);
		}
		NetworkConnector.halt();
		wChatStore.clearWChatStore();
	}

	public Context getContext() {
		return mContext;
	}

	public String getUid() {
		return uid;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public boolean isOauth() {
		return accessToken != null;
	}

	String getCredential() {
		return isOauth() ? accessToken : uid;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public void setAuthHeader(boolean authHeader) {
		this.authHeader = authHeader;
	}

	public NetworkType getNetworkType() {
		return networkType;
	}

	public void setNetworkType(NetworkType networkType) {
		this.networkType = networkType;
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * False closes the socket; the next connection starts with a new handshake.
	 */
	public void setConnected(boolean connected) {
		if (connected) {
			this.connected = true;
		} else {
			NetworkConnector.stop();
		}
	}

	/**
	 * Connects to the chat server unless already connected; the server then asks for the
	 * handshake.
	 */
	public synchronized boolean startConnection(boolean isReconnect) {
		if (!started) {
			return false;
		}
		if (!connected) {
			connected = NetworkConnector.connect(System.getProperty("xfj.chat.host", "127.0.0.1"),
					Integer.getInteger("xfj.chat.port", 8390));
		}
		return connected;
	}

	public synchronized void reSetRetryCon() {
		retryCount = 0;
	}

	/**
	 * Schedules one reconnect, 1 s after the last success and twice as long after each failure,
	 * at most 64 s.
	 */
	public synchronized void reConnectLater() {
		if (!started || wChatStore.tagTimeList.containsKey(retryConnectMsgid)) {
			return;
		}
		long delay = 1L << Math.min(retryCount++, 6);
		wChatStore.tagTimeList.put(retryConnectMsgid, scheduledTimer.schedule(new ReconnectTask(this), delay, TimeUnit.SECONDS));
	}
}
