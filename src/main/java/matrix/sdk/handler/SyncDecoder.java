package matrix.sdk.handler;

import matrix.sdk.message.NoticeType;
import matrix.sdk.message.WeimiNotice;
import matrix.sdk.protocol.MetaMessageType;
import matrix.sdk.protocol.WChatMessage;

/**
 * Turns a meta synced from the server into the notice of its kind, carrying the meta; a meta of
 * no known kind gives null.
 */
final class SyncDecoder {

	static WeimiNotice process(String folderId, WChatMessage.Meta meta) {
		MetaMessageType type = meta.getType().isEmpty() ? null : MetaMessageType.valueOf(meta.getType().byteAt(0));
		if (type == null) {
			return null;
		}
		NoticeType noticeType;
		switch (type) {
		case text:
			noticeType = NoticeType.textmessage;
			break;
		case voice:
			noticeType = NoticeType.voicemessage;
			break;
		case operation:
			noticeType = NoticeType.groupoperation;
			break;
		default:
			noticeType = NoticeType.filemessage;
		}
		return new WeimiNotice(noticeType, meta, meta.getId());
	}
}
