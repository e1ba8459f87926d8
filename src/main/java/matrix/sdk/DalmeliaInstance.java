package matrix.sdk;

import java.io.File;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import matrix.sdk.countly.OpenUDID_manager;
import matrix.sdk.message.WChatException;
import matrix.sdk.protocol.MetaMessageType;
import matrix.sdk.protocol.WChatMessage;
import matrix.sdk.util.FileEntity;
import matrix.sdk.util.HttpCallback;
import matrix.sdk.util.ManagerCenter;
import matrix.sdk.util.MessageEntity;
import matrix.sdk.util.WChatStore;
import matrix.sdk.util.WChatUtil;

/**
 * The SDK's calls: messages over the chat socket, and the short* calls over the chat HTTP API
 * (timeout in seconds). A conversation is a uid, or a group's "G" id (GroupIdConv); its folder is
 * "conv-uid" or "group-gid".
 */
public class DalmeliaInstance {

	private static DalmeliaInstance instance;
	private final WChatApiImpl api = new WChatApiImpl();
	private final WChatStore wChatStore = WChatStore.getWChatStore();

	public static synchronized DalmeliaInstance getInstance() {
		if (instance == null) {
			instance = new DalmeliaInstance();
		}
		return instance;
	}

	/**
	 * The app came to the front: reconnect soon if the connection is down.
	 */
	public void active() {
		ManagerCenter mc = ManagerCenter.getInstance();
		if (!mc.isConnected()) {
			mc.reSetRetryCon();
			mc.reConnectLater();
		}
	}

	/**
	 * Sends a text to a conversation. Notices: sendfinished once written, then sendback with the
	 * server's receipt, or exception 601 after timeout seconds without one.
	 */
	public boolean sendText(String msgId, String convId, String text, byte[] ext, int timeout) throws WChatException {
		String tag = wChatStore.getIncrementID(msgId);
		return send(convId, tag, WChatUtil.generatedTextMeta(tag, convId, text, ext, MetaMessageType.text), timeout);
	}

	/**
	 * Sends a file in slices of sliceSize bytes, then its meta, whose content is the file's id;
	 * the peer fetches it with downloadFile.
	 */
	public boolean sendFile(String msgId, String convId, String filePath, MetaMessageType type, byte[] thumb,
			byte[] ext, int sliceSize, int timeout) throws WChatException {
		File file = new File(filePath);
		int length = (int) file.length();
		int limit = Math.max(1, (length + sliceSize - 1) / sliceSize);
		String fileId = UUID.randomUUID().toString();
		for (int i = 1; i <= limit; i++) {
			put(new MessageEntity(new FileEntity(filePath, i, limit, i < limit ? sliceSize : length - sliceSize * (limit - 1), fileId)));
		}
		String tag = wChatStore.getIncrementID(msgId);
		return send(convId, tag, WChatUtil.generatedFileMeta(tag, fileId, convId, type, thumb, ext, length,
				file.getName(), limit), timeout);
	}

	/**
	 * Fetches the limit slices of a received file into filePath; downloadfile tells when it is whole.
	 */
	public void downloadFile(String fileId, int limit, String filePath) throws WChatException {
		wChatStore.downloadFileMessage.put(fileId, filePath);
		for (int i = 1; i <= limit; i++) {
			put(WChatUtil.getFile(fileId, limit, i));
		}
	}

	private boolean send(String convId, String tag, WChatMessage.Meta meta, int timeout) throws WChatException {
		String folderId = convId.startsWith("G") ? "group-" + GroupIdConv.gidTouid(convId) : "conv-" + convId;
		wChatStore.timeoutList.put(tag, timeout);
		// compute, not get then add: a sync that takes the queue meanwhile must not lose the meta
		wChatStore.sendMeta.compute(folderId, (k, q) -> {
			Queue queue = q == null ? new ConcurrentLinkedQueue() : (Queue) q;
			queue.add(meta);
			return queue;
		});
		return WChatUtil.sync(folderId);
	}

	private void put(MessageEntity entity) throws WChatException {
		try {
			wChatStore.messageQ.put(entity);
		} catch (InterruptedException e) {
			throw new WChatException("send interrupted", e, 608);
		}
	}

	public void shortAddBlack(String uid, HttpCallback callback, int timeout) {
		api.post("/blacklist/add", callback, timeout, "uid", uid);
	}

	public void shortGetBlack(HttpCallback callback, int timeout) {
		api.post("/blacklist/list", callback, timeout);
	}

	public void shortDelBlack(String uid, HttpCallback callback, int timeout) {
		api.post("/blacklist/delete", callback, timeout, "uid", uid);
	}

	/** Answers with the new group's gid. */
	public void shortGroupCreate(HttpCallback callback, int timeout) {
		api.post("/groups/create", new ApiResultParser(api, callback, "gid"), timeout);
	}

	public void shortGroupuserAdd(long gid, String uid, HttpCallback callback, int timeout) {
		api.post("/groups/users/add", callback, timeout, "gid", "" + gid, "uid", uid);
	}

	public void shortGroupuserDel(long gid, String uid, HttpCallback callback, int timeout) {
		api.post("/groups/users/delete", callback, timeout, "gid", "" + gid, "uid", uid);
	}

	/** Answers with the members' uids as a list, "[a, b]". */
	public void shortGroupuserList(long gid, HttpCallback callback, int timeout) {
		api.post("/groups/users", new ApiResultParser(api, callback, "roles"), timeout, "gid", "" + gid);
	}

	/** Answers with the user's gids as a list, "[1, 2]". */
	public void shortGroupList(String uid, HttpCallback callback, int timeout) {
		api.post("/groups/list", new ApiResultParser(api, callback, "groups"), timeout, "uid", uid);
	}

	public void shortExitGroup(long gid, HttpCallback callback, int timeout) {
		api.post("/groups/exit", callback, timeout, "gid", "" + gid);
	}

	/**
	 * Pushes to this device between the hours startTime and endTime; the device is named as the
	 * push server registers it, "android-" and the OpenUDID.
	 */
	public void shortPushCreate(String startTime, String endTime, HttpCallback callback, int timeout) {
		api.post("/push/create", callback, timeout, "start_time", startTime, "end_time", endTime,
				"device_token", "android-" + OpenUDID_manager.getOpenUDID());
	}

	public void shortPushCancel(HttpCallback callback, int timeout) {
		api.post("/push/cancel", callback, timeout);
	}

	public void shortPushShowUser(HttpCallback callback, int timeout) {
		api.post("/push/show", callback, timeout);
	}
}
