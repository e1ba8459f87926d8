package com.bellabex.openchat.core.observer;

import com.bellabex.openchat.bean.Conversation;
import com.bellabex.openchat.bean.Message;

/**
 * What the chat SDK tells the screens. Observers are called on the SDK's own thread.
 */
public class ObserverIface {

	/** A message arrived. */
	public interface MsgReceiveObserver {
		public void handle(Message message);
	}

	/** A message arrived that may need a notification; fromuid is its sender. */
	public interface ShowNotificationObserver {
		public void handle(Conversation conversation, String fromuid, String pushNickName);
	}

	/** The user left chat: the chat screens close. */
	public interface OpenChatExitObserver {
		public void handle();
	}

	/**
	 * A conversation got a message, or (by id) changed otherwise: a receipt, records cleared.
	 */
	public interface AddOrUpdateConversationObserver {
		public void handle(Conversation conversation);

		public void handle(String conversationId);
	}
}
