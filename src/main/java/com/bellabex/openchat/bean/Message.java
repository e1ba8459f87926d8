package com.bellabex.openchat.bean;

/**
 * One chat message as the chat screen lists it. type is the MetaMessageType byte; content is the
 * text, a received voice's file path, or a file's id.
 */
public class Message {
	public static final int STATUS_SENDING = 0;
	public static final int STATUS_SENT = 1;
	public static final int STATUS_FAILED = 2;

	public String id;
	public String convId;
	public String from;
	public String content;
	public int type;
	public long time;
	public int status;
}
