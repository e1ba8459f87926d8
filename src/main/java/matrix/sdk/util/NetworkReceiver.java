/*
 * Reacts to Android connectivity broadcasts by comparing the active network with the one carried
 * in the intent and with the type last saved in ManagerCenter. A switch to a different connected
 * type, or a WIFI-to-WIFI change, resets the retry state and posts a networkType notice plus a
 * logging notice on NotifyCenter.clientNotifyChannel. It then saves the new type and asks
 * ManagerCenter to reconnect later. Losing the active network posts a NONE notice once, because
 * the saved type then becomes NONE and later broadcasts skip that branch.
 */
package matrix.sdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import matrix.sdk.message.NetworkType;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WeimiNotice;

public class NetworkReceiver extends BroadcastReceiver {
	
	/**
	 * Shared singleton whose saved network type is the reference each broadcast is compared
	 * against.
	 */
	ManagerCenter managerCenter = ManagerCenter.getInstance();
	WeimiNotice dalmeliaNotice;
	NetworkType currentNetworkType;
	
	@Override
	public void onReceive(final Context context, final Intent intent) {
		if(context != null) {
			NetworkInfo currentInfo = NetworkUtil.getNetworkInfo(context);
			// getExtras() is dereferenced without a check, so the broadcast must carry extras.
			NetworkInfo changedInfo = (NetworkInfo) intent.getExtras().get("networkInfo");

			if (currentInfo != null && currentInfo.isConnected()) {
				if (changedInfo != null && changedInfo.isConnected()) {
					// only act when the network in the intent is the active one
					if (currentInfo.getType() == changedInfo.getType()) {
						currentNetworkType = NetworkUtil.getNetworkTypeName(currentInfo);
						
						// A change from the saved type, for example saved NONE and now WIFI,
						// reaches this branch; only here is NetworkConnector stopped before the
						// later reconnect.
						if(!currentNetworkType.equals(managerCenter.getNetworkType())){ 
							if(DebugConfig.DEBUG)System.out.println(currentNetworkType.name());
							// signal reconnect
							managerCenter.reSetRetryCon();
							NetworkConnector.stop();
							
							dalmeliaNotice = new WeimiNotice(NoticeType.networkType, 
									currentNetworkType, ""); 
							NotifyCenter.clientNotifyChannel.add(dalmeliaNotice);
							WeimiNotice logInfo = new WeimiNotice(NoticeType.logging, currentNetworkType.name(), "");
							NotifyCenter.clientNotifyChannel.add(logInfo);
							
							// save the data
							managerCenter.setNetworkType(currentNetworkType);
							managerCenter.reConnectLater();
						}
						// same network type: only WIFI to WIFI triggers a reconnect
						else{
							// For the same type as saved, only WIFI to WIFI resets and reconnects,
							// without stopping the connector; any other repeated type is ignored,
							// so duplicate broadcasts cause no reconnect.
							if(currentNetworkType.equals(NetworkType.WIFI)
									&& managerCenter.getNetworkType().equals(NetworkType.WIFI)){
								if(DebugConfig.DEBUG)System.out.println(currentNetworkType.name());
								// signal reconnect
								managerCenter.reSetRetryCon();
								
								dalmeliaNotice = new WeimiNotice(NoticeType.networkType, 
										currentNetworkType, ""); 
								NotifyCenter.clientNotifyChannel.add(dalmeliaNotice);
								WeimiNotice logInfo = new WeimiNotice(NoticeType.logging, currentNetworkType.name(), "");
								NotifyCenter.clientNotifyChannel.add(logInfo);
								
								// save the data
								managerCenter.setNetworkType(currentNetworkType);
								managerCenter.reConnectLater();
							}
						}
						
					}
				} 
			} 
			else {
				// Reached when there is no active network or it is not connected. A connected
				// active network whose intent network is missing or disconnected does nothing at
				// all.
				if (!managerCenter.getNetworkType().equals(NetworkType.NONE)) {
					if(DebugConfig.DEBUG)System.out.println("没有网络");
					dalmeliaNotice = new WeimiNotice(NoticeType.networkType, NetworkType.NONE, "");
					NotifyCenter.clientNotifyChannel.add(dalmeliaNotice);
					WeimiNotice logInfo = new WeimiNotice(NoticeType.logging, "没有网络", "");
					NotifyCenter.clientNotifyChannel.add(logInfo);
					// save the data
					managerCenter.setNetworkType(NetworkType.NONE);
				}
			}

		}	
	}

}
