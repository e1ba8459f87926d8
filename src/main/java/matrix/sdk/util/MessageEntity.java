package matrix.sdk.util;

import java.util.List;

/**
 * One entry of messageQ: a request's bytes with the ids of the metas it carries, or a file slice
 * that the sender reads from disk.
 */
public class MessageEntity {
	private final byte[] httpEntity;
	private final List<String> msgId;
	private final FileEntity fileEntity;
	private String timeoutTag;

	public MessageEntity(byte[] httpEntity) {
		this(null, httpEntity);
	}

	public MessageEntity(List msgId, byte[] httpEntity) {
		this.msgId = msgId;
		this.httpEntity = httpEntity;
		this.fileEntity = null;
	}

	public MessageEntity(FileEntity fileEntity) {
		this.msgId = null;
		this.httpEntity = null;
		this.fileEntity = fileEntity;
	}

	public byte[] getHttpEntity() {
		return httpEntity;
	}

	public FileEntity getFileEntity() {
		return fileEntity;
	}

	public String getTimeoutTag() {
		return timeoutTag;
	}

	public List<String> getMsgId() {
		return msgId;
	}
}
