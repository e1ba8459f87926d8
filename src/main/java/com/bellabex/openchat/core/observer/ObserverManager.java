/*
 * Keeps one list per kind of observer in a single shared instance: screens add and remove
 * observers, and ChatUtil and LoginManager call the notify methods, which hand each event to every
 * observer in the order added. The notify calls run on the caller's thread, often the notice
 * thread, while screens may register from another thread.
 */
package com.bellabex.openchat.core.observer;

import com.bellabex.openchat.bean.Conversation;
import com.bellabex.openchat.bean.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the observers of each kind and tells them in the order they were added.
 */
public class ObserverManager {
	/**
	 * Created eagerly, so every caller of getInstance shares these lists from class load on.
	 */
	private static ObserverManager observerManager = new ObserverManager();

	/**
	 * Copy-on-write lists: a notify loop walks a snapshot, so adding or removing an observer
	 * mid-loop, from that observer or from another thread, causes no
	 * ConcurrentModificationException. Such a change takes effect from the next notify.
	 */
	private final List<ObserverIface.MsgReceiveObserver> msgReceiveObservers = new CopyOnWriteArrayList<ObserverIface.MsgReceiveObserver>();
	private final List<ObserverIface.ShowNotificationObserver> showNotificationObservers = new CopyOnWriteArrayList<ObserverIface.ShowNotificationObserver>();
	private final List<ObserverIface.OpenChatExitObserver> openChatExitObservers = new CopyOnWriteArrayList<ObserverIface.OpenChatExitObserver>();
	private final List<ObserverIface.AddOrUpdateConversationObserver> conversationObservers = new CopyOnWriteArrayList<ObserverIface.AddOrUpdateConversationObserver>();

	public static ObserverManager getInstance() {
		return observerManager;
	}

	public void addMsgReceiveObserver(ObserverIface.MsgReceiveObserver observer) {
		// There is no check for duplicates: an observer added twice is told twice, and remove
		// takes out only one copy.
		msgReceiveObservers.add(observer);
	}

	public void removeMsgReceiveObserver(ObserverIface.MsgReceiveObserver observer) {
		msgReceiveObservers.remove(observer);
	}

	public void notifyMsgReceive(Message message) {
		// An exception thrown by an observer leaves this loop, so the observers after it miss that
		// event.
		for (ObserverIface.MsgReceiveObserver observer : msgReceiveObservers) {
			observer.handle(message);
		}
	}

	public void addShowNotificationObserver(ObserverIface.ShowNotificationObserver observer) {
		showNotificationObservers.add(observer);
	}

	public void notifyShowNotification(Conversation conversation, String fromuid, String pushNickName) {
		for (ObserverIface.ShowNotificationObserver observer : showNotificationObservers) {
			observer.handle(conversation, fromuid, pushNickName);
		}
	}

	public void addOpenChatExitObserver(ObserverIface.OpenChatExitObserver observer) {
		openChatExitObservers.add(observer);
	}

	public void removeOpenChatExitObserver(ObserverIface.OpenChatExitObserver observer) {
		openChatExitObservers.remove(observer);
	}

	public void notifyOpenChatExit() {
		for (ObserverIface.OpenChatExitObserver observer : openChatExitObservers) {
			observer.handle();
		}
	}

	public void addAddOrUpdateConversationObserver(ObserverIface.AddOrUpdateConversationObserver observer) {
		conversationObservers.add(observer);
	}

	public void removeAddOrUpdateConversationObserver(ObserverIface.AddOrUpdateConversationObserver observer) {
		conversationObservers.remove(observer);
	}

	public void notifyAddOrUpdateConversation(Conversation conversation) {
		for (ObserverIface.AddOrUpdateConversationObserver observer : conversationObservers) {
			observer.handle(conversation);
		}
	}

	public void notifyAddOrUpdateConversation(String conversationId) {
		for (ObserverIface.AddOrUpdateConversationObserver observer : conversationObservers) {
			observer.handle(conversationId);
		}
	}
}
