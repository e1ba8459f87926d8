package com.bellabex.openchat.bean;

/**
 * One chat in the conversation list: a peer's uid, or a group's "G" id, with its newest message
 * and the number of messages not yet read.
 */
public class Conversation implements Cloneable {
	private String id;
	/** The uid that sent the newest incoming message. */
	private String extra;
	/** The extension (JSON) of the newest incoming message. */
	private String extendMsg;
	private int count;
	/** The newest message: its text (a file's id or path for other kinds), kind and time in ms. */
	private String content;
	private int type;
	private long time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getExtendMsg() {
		return extendMsg;
	}

	public void setExtendMsg(String extendMsg) {
		this.extendMsg = extendMsg;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
