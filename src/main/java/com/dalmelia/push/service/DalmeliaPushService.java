/*
 * Runs the push connection as an Android service and turns each received payload into an app
 * broadcast. onCreate builds the shared DalmeliaPushManager, registers a connectivity receiver and
 * subscribes this service as packet listener. Every onStartCommand re-arms a ten-minute wakeup
 * alarm and then connects, taking the host from the start intent or from saved preferences.
 * onDestroy cancels that alarm, unregisters the receiver, disconnects and ends the process, while
 * bound clients may register callbacks through the binder.
 */
package com.dalmelia.push.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.SystemClock;

import com.dalmelia.push.client.DalmeliaPushManager;
import com.dalmelia.push.data.PayLoadMessage;
import com.dalmelia.push.util.NetworkReceiver;
import com.dalmelia.push.util.PacketListener;
import com.dalmelia.push.util.SharedPrefsWrapper;

public class DalmeliaPushService extends Service implements PacketListener {

    /**
     * Static, so one manager is shared by every instance; it is set in onCreate, which Android
     * runs before onStartCommand, so handleCommand can rely on it.
     */
    private static DalmeliaPushManager wPush;
    private NetworkReceiver receiver = new NetworkReceiver();
    private SharedPrefsWrapper sharedPrefsWrapper;
    /**
     * Built lazily and identically in onStartCommand and onDestroy; matching intents yield an
     * equal PendingIntent, so the cancel in onDestroy hits the alarm set earlier.
     */
    PendingIntent restartServicePendingIntent = null;
    AlarmManager alarmService = null;


    /**
     * Holds the callbacks that bound clients register and unregister through mBinder.
     */
    private final CusRemoteCallbackList<ISocketServiceCallback> mCallbacks =
            new CusRemoteCallbackList<ISocketServiceCallback>();

    /**
     * Both overrides only call super, so a dead client's callback gets RemoteCallbackList's
     * default handling.
     */
    private class CusRemoteCallbackList<E extends IInterface> extends RemoteCallbackList<E> {

        @Override
        public void onCallbackDied(final E callback) {
            super.onCallbackDied(callback);
        }

        @Override
        public void onCallbackDied(final E callback, final Object cookie) {
            super.onCallbackDied(callback, cookie);
        }

    }

    // stub
    private ISocketService.Stub mBinder = new ISocketService.Stub() {


        @Override
        public int request(final Bundle mBundle) throws RemoteException {
            final byte[] data = mBundle.getByteArray("data");
            // Returns 0 for every request.
            return 0;
        }

        @Override
        public void registerCallback(Bundle mBundle, ISocketServiceCallback cb) throws RemoteException {
            // Null callbacks are ignored instead of being passed to the list.
            if (cb != null) {
                mCallbacks.register(cb);
            }
        }

        @Override
        public void unregisterCallback(Bundle mBundle, ISocketServiceCallback cb) throws RemoteException {
            if (cb != null) {
                mCallbacks.unregister(cb);
            }
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();

        // Only below API 18 does the service go foreground, with id 1414 and an empty
        // Notification; onDestroy calls stopForeground under the same check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(1414, new Notification());
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(1000);
        // onDestroy unregisters this receiver through DalmeliaPushManager.context and swallows any
        // failure.
        registerReceiver(receiver, filter);
        sharedPrefsWrapper = new SharedPrefsWrapper(this);

        wPush = new DalmeliaPushManager(this);

        // From here on, payloads arrive in processPacket.
        wPush.addPacketListener(this);

    }


    @Override
    public void processPacket(PayLoadMessage payLoad) {
        String appid = payLoad.appId;
        // A null or empty app id, or one containing "-", falls back to "1". For example, "a-b" is
        // broadcast on action "me.dalmelia.push.action.1".
        if (appid == null || appid.equals("") || appid.contains("-")) {
            appid = "1";
        }
        // Each app id gets its own action, "me.dalmelia.push.action.<appid>", with the payload under
        // the "payload" extra.
        Intent intent = new Intent("me.dalmelia.push.action." + appid);
        // named to this app, or its manifest receiver never hears it (Android 8 on)
        intent.setPackage(getPackageName());
        Bundle bundle = new Bundle();
        // putSerializable requires PayLoadMessage to be Serializable; receivers read it back under
        // the "payload" key.
        bundle.putSerializable("payload", payLoad);
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            stopForeground(true);
        }
        try {
            if (restartServicePendingIntent == null) {
                Intent restartServiceIntent = new Intent("me.dalmelia.PushService.BIND");
                restartServiceIntent.setPackage(getPackageName());
                Bundle bundle = new Bundle();
                bundle.putBoolean("ALARM_RESTART_SERVICE", true);
                restartServiceIntent.putExtras(bundle);
                restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 0, restartServiceIntent, PendingIntent.FLAG_IMMUTABLE);
            }
            if (alarmService == null) {
                alarmService = (AlarmManager) getApplicationContext().getSystemService(
                        Context.ALARM_SERVICE);
            }

            // Cancelling keeps the pending alarm from firing its restart intent after the service
            // is gone; failures are swallowed so teardown continues.
            alarmService.cancel(restartServicePendingIntent);
        } catch (Exception e) {

        }
        try {
            if (receiver != null) {
                DalmeliaPushManager.context.unregisterReceiver(receiver);
            }
        } catch (Exception e) {

        }

        // Disconnect comes before killProcess, which ends the whole app process, not just this
        // service.
        wPush.disconnect();
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Only binds whose action equals this class's full name get the binder. Any other action,
        // including "me.dalmelia.PushService.BIND", gets null.
        return DalmeliaPushService.class.getName().equals(intent.getAction()) ? mBinder : null;

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        try {
            if (restartServicePendingIntent == null) {
                Intent restartServiceIntent = new Intent("me.dalmelia.PushService.BIND");
                restartServiceIntent.setPackage(getPackageName());
                Bundle bundle = new Bundle();
                bundle.putBoolean("ALARM_RESTART_SERVICE", true);
                restartServiceIntent.putExtras(bundle);
                restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 0, restartServiceIntent, PendingIntent.FLAG_IMMUTABLE);
            }
            if (alarmService == null) {
                alarmService = (AlarmManager) getApplicationContext().getSystemService(
                        Context.ALARM_SERVICE);
            }

            // 10 * 60 * 1000 = 600,000 ms of elapsed realtime, waking the device; setting the same
            // PendingIntent replaces the earlier alarm, so each start pushes the restart ten
            // minutes out, and failures are swallowed so handleCommand still runs.
            alarmService.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 10 * 60 * 1000,
                    restartServicePendingIntent);
        } catch (Exception e) {

        }
        handleCommand(intent);
        // START_STICKY lets the system recreate the service after it is killed and call
        // onStartCommand with a null intent, which handleCommand serves with the saved host.
        return START_STICKY;
    }

    /**
     * An explicit host in the intent wins; an alarm restart or a null or extra-less intent uses
     * the saved host; extras with neither key connect nothing.
     */
    private void handleCommand(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();

            if (bundle.containsKey("pushServerHost")) {
                String pushServerHost = bundle.getString("pushServerHost");
                boolean isLogEnable = bundle.getBoolean("isLogEnable");

                // Connects first, then saves host and log flag so later restarts without a host
                // reuse them.
                wPush.connect(pushServerHost);
                sharedPrefsWrapper.setPushServerHost(pushServerHost);
                sharedPrefsWrapper.setLogEnable(isLogEnable);

            } else if (bundle.containsKey("ALARM_RESTART_SERVICE")) {
                String pushServerHost = sharedPrefsWrapper.getPushServerHost();
                boolean isLogEnable = sharedPrefsWrapper.getLogEnable();

                wPush.connect(pushServerHost);
            }
        } else {
            // Same as the alarm path; a sticky recreation with a null intent reconnects to the
            // last host saved by the pushServerHost branch.
            String pushServerHost = sharedPrefsWrapper.getPushServerHost();
            boolean isLogEnable = sharedPrefsWrapper.getLogEnable();
            wPush.connect(pushServerHost);
        }
    }
}
