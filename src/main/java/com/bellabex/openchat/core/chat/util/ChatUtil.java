package com.bellabex.openchat.core.chat.util;

import com.bellabex.openchat.bean.Conversation;
import com.bellabex.openchat.bean.Message;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.core.observer.ObserverManager;
import com.bellabex.openchat.core.util.CommonSettingHelper;
import com.bellabex.openchat.db.tables.ConversationTbl;
import com.bellabex.openchat.db.tables.MessageTbl;
import com.bellabex.openchat.ui.chat.ChatActivityManager;
import com.ralsanex.xfj.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import matrix.sdk.DalmeliaInstance;
import matrix.sdk.message.SendBackMessage;
import matrix.sdk.message.WChatException;
import matrix.sdk.message.WeimiNotice;
import matrix.sdk.protocol.MetaMessageType;
import matrix.sdk.protocol.WChatMessage;

/**
 * Keeps the records of the chats: what arrives and what is sent, in the conversation and message
 * tables, and tells the observers.
 */
public class ChatUtil {
	/** Seconds a sent message waits for the server's receipt. */
	private static final int SEND_TIMEOUT = 30;

	/**
	 * One notice of the chat core: a message arrived, or a sent one was received or failed.
	 */
	public static void handleNotice(WeimiNotice notice) {
		switch (notice.getNoticeType()) {
		case textmessage:
		case voicemessage:
		case filemessage:
			receive((WChatMessage.Meta) notice.getObject());
			break;
		case sendback:
			SendBackMessage back = (SendBackMessage) notice.getObject();
			Message sent = MessageTbl.getInstance().getMessage(back.withtag);
			if (sent != null) {
				// the server's time, which orders it among the messages received
				sent.time = back.sendbacktime;
				sent.status = Message.STATUS_SENT;
				MessageTbl.getInstance().replace(sent);
				ObserverManager.getInstance().notifyAddOrUpdateConversation(sent.convId);
			}
			break;
		case exception:
			if (notice.getObject() instanceof WChatException && ((WChatException) notice.getObject()).getCode() == 601) {
				setStatus(notice.getWithtag(), Message.STATUS_FAILED);
			}
			break;
		case networkInterruption:
			setStatus(notice.getWithtag(), Message.STATUS_FAILED);
			break;
		default:
			break;
		}
	}

	private static void setStatus(String msgId, int status) {
		Message msg = MessageTbl.getInstance().getMessage(msgId);
		if (msg != null) {
			MessageTbl.getInstance().setStatus(msgId, status);
			ObserverManager.getInstance().notifyAddOrUpdateConversation(msg.convId);
		}
	}

	/**
	 * A message to a group belongs to the group's conversation, else to its sender's. A voice is
	 * kept as a file.
	 */
	private static void receive(WChatMessage.Meta meta) {
		Message msg = new Message();
		msg.id = meta.getId();
		msg.convId = meta.getTo().startsWith("G") ? meta.getTo() : meta.getFrom();
		msg.from = meta.getFrom();
		msg.type = meta.getType().byteAt(0);
		msg.time = meta.getTime() * 1000L;
		msg.status = Message.STATUS_SENT;
		msg.content = meta.getContent().toStringUtf8();
		if (msg.type == MetaMessageType.voice.toByte()) {
			File file = new File(LoginManager.applicationContext.getFilesDir(), "wm_voice_" + msg.id);
			try {
				FileOutputStream out = new FileOutputStream(file);
				try {
					out.write(meta.getContent().toByteArray());
				} finally {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			msg.content = file.getPath();
		}
		MessageTbl.getInstance().replace(msg);

		Conversation conversation = getConversation(msg);
		conversation.setExtra(msg.from);
		conversation.setExtendMsg(getExtendMsg(meta));
		boolean notify = checkMsgNeedNotifycation(conversation);
		if (notify) {
			conversation.setCount(conversation.getCount() + 1);
		}
		ConversationTbl.getInstance().replace(conversation);

		ObserverManager.getInstance().notifyMsgReceive(msg);
		ObserverManager.getInstance().notifyAddOrUpdateConversation(conversation);
		ObserverManager.getInstance().notifyShowNotification(conversation, msg.from, null);
		if (notify) {
			boolean group = msg.convId.startsWith("G");
			CommonSettingHelper setting = CommonSettingHelper.getInstance();
			if (group ? setting.getMsgVibrationGroup() : setting.getMsgVibration()) {
				SoundVibrateUtil.checkIntervalTimeAndVibrate(LoginManager.applicationContext);
			}
			if (group ? setting.getShowMsgSoundGroup() : setting.getShowMsgSound()) {
				SoundVibrateUtil.checkIntervalTimeAndSound(LoginManager.applicationContext);
			}
		}
	}

	/** The message's conversation, its newest message set to this one. */
	private static Conversation getConversation(Message msg) {
		Conversation conversation = ConversationTbl.getInstance().getConversation(msg.convId);
		if (conversation == null) {
			conversation = new Conversation();
			conversation.setId(msg.convId);
		}
		conversation.setContent(msg.content);
		conversation.setType(msg.type);
		conversation.setTime(msg.time);
		return conversation;
	}

	/** The extension text that the sender put in contentExt; "{}" when there is none. */
	private static String getExtendMsg(WChatMessage.Meta meta) {
		try {
			byte[] ext = WChatMessage.DalmeliaExtContent.parseFrom(meta.getContentExt()).getContent().toByteArray();
			return ext.length == 0 || (ext.length == 1 && ext[0] == 0) ? "{}" : new String(ext, "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Sends a text to a conversation (a uid or a group's "G" id); the message is recorded as
	 * sending until the server's receipt.
	 */
	public static Message sendText(String convId, String text) {
		Message msg = new Message();
		msg.id = UUID.randomUUID().toString();
		msg.convId = convId;
		msg.from = LoginManager.loginUserInfo.getId();
		msg.content = text;
		msg.type = MetaMessageType.text.toByte();
		msg.time = System.currentTimeMillis();
		msg.status = Message.STATUS_SENDING;
		MessageTbl.getInstance().replace(msg);
		ConversationTbl.getInstance().replace(getConversation(msg));
		try {
			DalmeliaInstance.getInstance().sendText(msg.id, convId, text, null, SEND_TIMEOUT);
		} catch (WChatException e) {
			msg.status = Message.STATUS_FAILED;
			MessageTbl.getInstance().setStatus(msg.id, msg.status);
		}
		ObserverManager.getInstance().notifyAddOrUpdateConversation(convId);
		return msg;
	}

	/** The conversation is on screen: its messages count as read. */
	public static void readConversation(String convId) {
		Conversation conversation = ConversationTbl.getInstance().getConversation(convId);
		if (conversation != null && conversation.getCount() > 0) {
			conversation.setCount(0);
			ConversationTbl.getInstance().replace(conversation);
			ObserverManager.getInstance().notifyAddOrUpdateConversation(convId);
		}
	}

	public static void deleteChatRecord(String convId) {
		MessageTbl.getInstance().delete(convId);
		ConversationTbl.getInstance().delete(convId);
		ObserverManager.getInstance().notifyAddOrUpdateConversation(convId);
	}

	/** Every chat's records. */
	public static void deleteChatRecord() {
		MessageTbl.getInstance().delete(null);
		ConversationTbl.getInstance().delete(null);
	}

	/** Unless the conversation is on screen. */
	public static boolean checkMsgNeedNotifycation(Conversation conversation) {
		return ChatActivityManager.getInstance().inChatActivityOfConvId(conversation.getId());
	}

	/**
	 * The newest message in brief: a text itself, the kind of any other.
	 */
	public static String genBriefMsgFromUnreadInfo(Conversation conversation) {
		int type = conversation.getType();
		if (type == MetaMessageType.text.toByte()) {
			return conversation.getContent();
		}
		int res = type == MetaMessageType.voice.toByte() ? R.string.wm_msg_audio
				: type == MetaMessageType.image.toByte() ? R.string.wm_msg_image : R.string.wm_unknow;
		return LoginManager.applicationContext.getString(res);
	}
}
