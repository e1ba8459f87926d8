/*
 * Reacts to connectivity broadcasts by comparing the active network's type with the type last
 * recorded in NetworkUtil and driving the shared OioSocketClient from the difference. A changed
 * type disconnects, records and reconnects; a repeated WIFI event reconnects; losing the network
 * records NONE and disconnects.
 */
package com.dalmelia.push.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.dalmelia.push.client.socket.OioSocketClient;
import com.dalmelia.push.data.NetworkType;

public class NetworkReceiver extends BroadcastReceiver {

    NetworkType networkType;

    /**
     * Static singleton, so every receiver instance drives the same client.
     */
    private static OioSocketClient client = OioSocketClient.getInstance();

    /**
     * Reconnects the push client when the active network changes and
     * disconnects it when no network is available.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        if (null == context) {
            return;
        }

        NetworkInfo networkInfo = NetworkUtil.getNetworkInfo(context);

        // Acts only when this broadcast's networkInfo extra is connected and of the active
        // network's type, so events about another network are ignored.
        NetworkInfo intentNetworkInfo = (NetworkInfo) intent.getExtras().get("networkInfo");

        if (networkInfo != null && networkInfo.isConnected()) {
            if (intentNetworkInfo != null && intentNetworkInfo.isConnected() && networkInfo.getType() == intentNetworkInfo.getType()) {

                networkType = NetworkUtil.getNetworkTypeName(networkInfo);
                if (!networkType.equals(NetworkUtil.getNetworkType())) {
                    // 从某一地方切到另一个地方
                    client.disconnect();
                    NetworkUtil.setNetworkType(networkType);
                    client.connect();
                } else if (networkType.equals(NetworkType.WIFI)) {
                    // wifi ip变化
                    if (NetworkUtil.getNetworkType().equals(NetworkType.WIFI)) {
                        // A repeated type reconnects only for WIFI, without disconnecting first;
                        // any other repeated type does nothing.
                        NetworkUtil.setNetworkType(networkType);
                        client.connect();
                    }
                }
            }
        } else {
            // Only the first loss disconnects; later events while NONE is recorded change nothing.
            if (!NetworkUtil.getNetworkType().equals(NetworkType.NONE)) {
                NetworkUtil.setNetworkType(NetworkType.NONE);
                client.disconnect();
            }
        }

    }
}
