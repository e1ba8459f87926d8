/*
 * Stand-in for the chat server that matrix.sdk speaks to over its socket: frames of
 * [version][command][int32 length][DalmeliaPacket] with the WChatMessage schema. It keeps users'
 * folders of messages, groups, blacklists, push settings and files in memory; a message one user
 * sends lands in the peer's folder and comes with the peer's next sync; a peer who is not on the
 * socket gets it pushed through pushServer, when the peer's push is on (a device token set with
 * the push settings) and the hour is within the peer's push hours. From a user's chat login on, the
 * push settings hold every hour and the device that the push client registered, until the user sets
 * or cancels them. ChatApi answers the chat HTTP API on the same state.
 */
package standin;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import matrix.sdk.protocol.Dalmelia.Attribute;
import matrix.sdk.protocol.Dalmelia.DalmeliaPacket;
import matrix.sdk.protocol.GroupOperationType;
import matrix.sdk.protocol.MetaMessageType;
import matrix.sdk.protocol.WChatMessage.*;

public class ChatServer {

	/** At most this many messages come with one sync answer. */
	static final int BATCH = 20;

	static class Folder {
		final List<Meta> metas = new ArrayList<Meta>();
		/** Position the user's last sync started from: what it has read. */
		int read;
	}

	final Map<String, String> tokens = new HashMap<String, String>();
	final Map<String, String> nicknames = new HashMap<String, String>();
	final Map<String, Map<String, Folder>> folders = new HashMap<String, Map<String, Folder>>();
	final Map<String, Set<String>> groups = new HashMap<String, Set<String>>();
	final Map<String, Set<String>> blacklists = new HashMap<String, Set<String>>();
	final Map<String, Map<String, Object>> pushSettings = new HashMap<String, Map<String, Object>>();
	/** The users whose push settings take the device that the push client registered last. */
	final Set<String> pushClient = new HashSet<String>();
	/** The client id each user's app signed in with: the app id of the pushes to it. */
	final Map<String, String> apps = new HashMap<String, String>();
	/** Reaches the users who are not on the socket; no pushes while null. */
	public PushServer pushServer;
	private final Map<String, ByteArrayOutputStream> files = new HashMap<String, ByteArrayOutputStream>();
	private final Map<String, Conn> online = new HashMap<String, Conn>();
	private final Set<Conn> conns = new HashSet<Conn>();
	private final ServerSocket server;
	private int lastId;

	public ChatServer(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while (true) {
						Conn c = new Conn(server.accept());
						synchronized (ChatServer.this) {
							conns.add(c);
						}
						new Thread(c, "chat-standin-conn").start();
					}
				} catch (IOException e) {
				}
			}
		}, "chat-standin");
		t.setDaemon(true);
		t.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public synchronized String issueToken(String uid) {
		String token = UUID.randomUUID().toString();
		tokens.put(token, uid);
		return token;
	}

	synchronized String newId() {
		return String.valueOf(++lastId);
	}

	/** A user who is not on the socket (a customer, say) sends a text. */
	public synchronized void send(String from, String to, String text) {
		send(from, to, text, null);
	}

	/**
	 * The same with the extension (JSON) that the sender's client puts in a message, e.g. a web
	 * visitor's {"opensdk_content":{"source":"touch","touch_type":"wb","nickname":"..."}}.
	 */
	public synchronized void send(String from, String to, String text, String ext) {
		Meta.Builder meta = Meta.newBuilder().setId(newId()).setType(ByteString.copyFrom(new byte[] { MetaMessageType.text.toByte() }))
				.setFrom(from).setTo(to).setTime(System.currentTimeMillis() / 1000).setContent(ByteString.copyFromUtf8(text));
		if (ext != null) {
			meta.setContentExt(DalmeliaExtContent.newBuilder().setContent(ByteString.copyFromUtf8(ext)).build().toByteString());
		}
		deliver(meta.build());
	}

	/** Closes every client connection; the server goes on listening. */
	public synchronized void dropConnections() {
		for (Conn c : new ArrayList<Conn>(conns)) {
			c.close();
		}
	}

	public synchronized void close() throws IOException {
		server.close();
		dropConnections();
	}

	private Folder folder(String uid, String folderId) {
		Map<String, Folder> own = folders.get(uid);
		if (own == null) {
			folders.put(uid, own = new HashMap<String, Folder>());
		}
		Folder f = own.get(folderId);
		if (f == null) {
			own.put(folderId, f = new Folder());
		}
		return f;
	}

	/** A message to a "G" id goes to the group's other members, else to the user unless they block the sender. */
	private void deliver(Meta meta) {
		String to = meta.getTo();
		if (to.startsWith("G")) {
			Set<String> members = groups.get(to.substring(1));
			if (members != null && members.contains(meta.getFrom())) {
				for (String member : members) {
					if (!member.equals(meta.getFrom())) {
						add(member, "group-" + to.substring(1), meta);
					}
				}
			}
		} else {
			Set<String> black = blacklists.get(to);
			if (black == null || !black.contains(meta.getFrom())) {
				add(to, "conv-" + meta.getFrom(), meta);
			}
		}
	}

	private void add(String uid, String folderId, Meta meta) {
		Folder f = folder(uid, folderId);
		f.metas.add(meta);
		Conn c = online.get(uid);
		if (c != null) {
			Notice notice = Notice.newBuilder().addUnread(Unread.newBuilder().setFolderId(folderId)
					.setNum(f.metas.size() - f.read)).build();
			c.send(DalmeliaPacket.newBuilder().setSort(257).setCallbackId("2").setCode(200)
					.setContent(notice.toByteString()).build());
		} else {
			push(uid, folderId, meta);
		}
	}

	/** A user's push settings; from the chat login on, every hour to the push client's device. */
	synchronized Map<String, Object> pushSetting(String uid) {
		if (!pushSettings.containsKey(uid) && tokens.containsValue(uid)) {
			Map<String, Object> push = new HashMap<String, Object>();
			push.put("start_time", 0);
			push.put("end_time", 24);
			pushSettings.put(uid, push);
			pushClient.add(uid);
		}
		String device = pushServer == null ? null : pushServer.lastDevice();
		if (pushClient.contains(uid) && device != null) {
			pushSettings.get(uid).put("device_token", device);
		}
		return pushSettings.get(uid);
	}

	/** "sender:text" to the user's device, unless push is off or it is outside the push hours. */
	private void push(String uid, String folderId, Meta meta) {
		Map<String, Object> setting = pushSetting(uid);
		if (pushServer == null || setting == null || setting.get("device_token") == null) {
			return;
		}
		int start = (Integer) setting.get("start_time");
		int end = (Integer) setting.get("end_time");
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		if (start <= end ? hour < start || hour >= end : hour < start && hour >= end) {
			return;
		}
		String from = nicknames.containsKey(meta.getFrom()) ? nicknames.get(meta.getFrom()) : meta.getFrom();
		String text = meta.getType().byteAt(0) == MetaMessageType.text.toByte() ? meta.getContent().toStringUtf8() : "[新消息]";
		pushServer.push((String) setting.get("device_token"), apps.get(uid), from + ":" + text, "default",
				Collections.singletonMap("folder", folderId));
	}

	private static int position(String key, Folder f) {
		int pos = key == null || key.length() == 0 ? 0 : Integer.parseInt(key.split(":")[0]);
		return Math.max(0, Math.min(pos, f.metas.size()));
	}

	/** Answers one request of a signed-in user; null sends no answer. */
	private ByteString answer(String uid, String uri, ByteString content) throws IOException {
		if (uri.equals("Sync")) {
			SyncReq req = SyncReq.parseFrom(content);
			Folder f = folder(uid, req.getFolderId());
			int pos = position(req.getKey(), f);
			f.read = pos;
			SyncResp.Builder resp = SyncResp.newBuilder().setFolderId(req.getFolderId()).setIsFullSync(false);
			for (Meta change : req.getClientChangesList()) {
				String id = newId();
				long time = System.currentTimeMillis() / 1000;
				deliver(change.toBuilder().setId(id).setFrom(uid).setTime(time).build());
				resp.addClientChanges(Meta.newBuilder().setId(change.getId()).setTime(time).setContent(ByteString.copyFromUtf8(id)));
			}
			int end = Math.min(f.metas.size(), pos + BATCH);
			resp.addAllServerChanges(f.metas.subList(pos, end)).setNextKey(end + ":" + (end - pos));
			return resp.build().toByteString();
		} else if (uri.equals("GetItemUnread")) {
			GetItemUnreadResp.Builder resp = GetItemUnreadResp.newBuilder();
			Map<String, Folder> own = folders.containsKey(uid) ? folders.get(uid) : new HashMap<String, Folder>();
			for (Map.Entry<String, Folder> e : own.entrySet()) {
				int num = e.getValue().metas.size() - e.getValue().read;
				if (num > 0) {
					resp.addUnread(Unread.newBuilder().setFolderId(e.getKey()).setNum(num));
				}
			}
			return resp.build().toByteString();
		} else if (uri.equals("FolderSync")) {
			FolderSyncReq req = FolderSyncReq.parseFrom(content);
			return FolderSyncResp.newBuilder().setId(req.getId())
					.setNextKey(folder(uid, req.getId()).metas.size() + ":0").build().toByteString();
		} else if (uri.equals("FolderCreate")) {
			FolderCreateReq req = FolderCreateReq.parseFrom(content);
			FolderCreateResp.Builder resp = FolderCreateResp.newBuilder().setUserChatWith(req.getUserChatWith());
			if (req.getAnotherUserCount() > 0) {
				String gid = newId();
				Set<String> members = new HashSet<String>(req.getAnotherUserList());
				members.add(uid);
				groups.put(gid, members);
				resp.setFolderId("group-" + gid).addAllAnotherUser(req.getAnotherUserList());
			} else {
				resp.setFolderId("conv-" + req.getUserChatWith());
			}
			folder(uid, resp.getFolderId());
			return resp.build().toByteString();
		} else if (uri.equals("FolderDelete")) {
			FolderDeleteReq req = FolderDeleteReq.parseFrom(content);
			String folderId = req.hasFolderId() ? req.getFolderId() : "conv-" + req.getUserChatWith();
			if (req.getIsContentOnly()) {
				Folder f = folder(uid, folderId);
				f.metas.clear();
				f.read = 0;
			} else if (folders.containsKey(uid)) {
				folders.get(uid).remove(folderId);
			}
			return ByteString.EMPTY;
		} else if (uri.equals("SendFile")) {
			FileData file = FileData.parseFrom(content);
			for (DataSlice slice : file.getSliceList()) {
				if (slice.getIndex() == 1) {
					files.put(file.getId(), new ByteArrayOutputStream());
				}
				if (files.containsKey(file.getId())) {
					slice.getData().writeTo(files.get(file.getId()));
				}
			}
			return null;
		} else if (uri.equals("GetFile")) {
			FileData req = FileData.parseFrom(content);
			if (!files.containsKey(req.getId())) {
				return null;
			}
			byte[] data = files.get(req.getId()).toByteArray();
			DataSlice want = req.getSliceCount() > 0 ? req.getSlice(0) : DataSlice.newBuilder().setIndex(1).setLimit(1).build();
			int piece = (data.length + want.getLimit() - 1) / want.getLimit();
			int from = Math.min(data.length, (want.getIndex() - 1) * piece);
			return FileData.newBuilder().setId(req.getId()).addSlice(want.toBuilder()
					.setData(ByteString.copyFrom(data, from, Math.min(data.length, from + piece) - from))).build().toByteString();
		} else if (uri.equals("ItemOperations")) {
			for (Meta meta : MetaSet.parseFrom(content).getMetaList()) {
				GroupOperation op = GroupOperation.parseFrom(meta.getContent());
				Set<String> members = groups.get(op.getGroupId());
				if (members == null || !members.contains(uid)) {
					continue;
				}
				if (op.getType().byteAt(0) == GroupOperationType.addUser.toByte()) {
					members.add(op.getUsername());
				} else if (op.getType().byteAt(0) == GroupOperationType.delUser.toByte()
						|| op.getUsername().equals(uid)) {
					members.remove(op.getUsername());
				}
			}
			return ByteString.EMPTY;
		}
		throw new InvalidProtocolBufferException("unknown uri " + uri);
	}

	private class Conn implements Runnable {
		private final Socket socket;
		private DataOutputStream out;
		private String uid;

		Conn(Socket socket) {
			this.socket = socket;
		}

		@Override
		public void run() {
			try {
				out = new DataOutputStream(socket.getOutputStream());
				DataInputStream in = new DataInputStream(socket.getInputStream());
				send(DalmeliaPacket.newBuilder().setSort(257).setCallbackId("1").setCode(200).build());
				while (true) {
					in.readByte();
					in.readByte();
					byte[] body = new byte[in.readInt()];
					in.readFully(body);
					DalmeliaPacket packet = DalmeliaPacket.parseFrom(body);
					synchronized (ChatServer.this) {
						handle(packet);
					}
				}
			} catch (IOException e) {
			} finally {
				close();
			}
		}

		private void handle(DalmeliaPacket packet) {
			String uri = packet.getUri().toStringUtf8();
			DalmeliaPacket.Builder reply = DalmeliaPacket.newBuilder().setSort(packet.getSort())
					.setCallbackId(packet.getCallbackId()).setCode(200);
			if (uri.equals("Handshake")) {
				String user = null;
				for (Attribute header : packet.getHttpReq().getHeadersList()) {
					String[] auth = header.getValue().split(" ", 2);
					if (header.getName().equals("Authorization") && auth.length == 2) {
						user = auth[0].equals("MWOAuth") ? tokens.get(auth[1]) : auth[0].equals("MWBasic") ? auth[1] : null;
					}
				}
				if (user != null && user.equals(packet.getUid())) {
					uid = user;
					online.put(uid, this);
				} else {
					reply.setCode(401);
				}
			} else if (uid == null) {
				reply.setCode(401);
			} else {
				try {
					ByteString content = answer(uid, uri, packet.getContent());
					if (content == null && uri.equals("SendFile")) {
						return;
					}
					if (content == null) {
						reply.setCode(404).setContent(packet.getContent());
					} else {
						reply.setContent(content);
					}
				} catch (IOException e) {
					reply.setCode(400);
				}
			}
			send(reply.build());
		}

		void send(DalmeliaPacket packet) {
			byte[] body = packet.toByteArray();
			try {
				synchronized (this) {
					out.writeByte(1);
					out.writeByte(1);
					out.writeInt(body.length);
					out.write(body);
					out.flush();
				}
			} catch (IOException e) {
				close();
			}
		}

		void close() {
			synchronized (ChatServer.this) {
				conns.remove(this);
				if (uid != null && online.get(uid) == this) {
					online.remove(uid);
				}
			}
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}
}
