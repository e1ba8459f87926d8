/*
 * Makes one reconnect attempt after removing the retry entry from tagTimeList. On success it
 * resets the retry state; on failure it schedules another attempt only while the device reports a
 * connected network.
 */
package matrix.sdk.util;

import android.net.NetworkInfo;

import java.util.TimerTask;

final class ReconnectTask extends TimerTask {
	final ManagerCenter manager;

	ReconnectTask(ManagerCenter manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		ManagerCenter.wChatStore.tagTimeList.remove(ManagerCenter.retryConnectMsgid);

		boolean status = ManagerCenter.managerCenter.startConnection(true);
		// 重连不成功，检查监控中心，看是否需要再次重连
		if (status) {
			// 处理成功，重新设置重连计数和间隔
			manager.reSetRetryCon();
		} else {
			NetworkInfo nwi = NetworkUtil.getNetworkInfo(manager.mContext);
			if (nwi != null && nwi.isConnected()) {
				manager.reConnectLater();
			}
		}
	}
}
