package matrix.sdk.util;

import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.concurrent.atomic.AtomicBoolean;

import matrix.sdk.countly.DataBaseManager;
import matrix.sdk.handler.PacketHandler;
import matrix.sdk.protocol.Dalmelia;

/**
 * The chat socket. Frames are [version][command][int32 length][DalmeliaPacket]; one thread reads
 * them and hands each packet to its handler, MessageSender writes.
 */
public class NetworkConnector {

	public static volatile SocketChannel socketChannel;
	public static final byte protocolVersion = 1;
	public static final byte command = 1;
	public static final int headerSize = 6;
	/** True while no MessageSender runs. */
	public static final AtomicBoolean senderIdle = new AtomicBoolean(true);
	static ManagerCenter managerCenter = ManagerCenter.getInstance();
	private static Thread sender;
	private static Thread receiver;
	static WChatStore wChatStore = WChatStore.getWChatStore();

	/**
	 * Opens a new connection. Requests left from the last one are dropped and the messages that
	 * were waiting for an answer are reported as interrupted. The sender starts even when the
	 * connection fails: what is sent meanwhile fails (610) and times out (601).
	 */
	static synchronized boolean connect(String host, int port) {
		if (senderIdle.compareAndSet(true, false)) {
			sender = new Thread(new MessageSender(), "dalmelia-sender");
			sender.start();
		}
		final SocketChannel channel;
		try {
			channel = SocketChannel.open();
			channel.socket().connect(new InetSocketAddress(host, port), 15000);
		} catch (IOException e) {
			return false;
		}
		wChatStore.resetCurrentResources();
		wChatStore.resetConnectionState();
		socketChannel = channel;
		receiver = new Thread(new Runnable() {
			@Override
			public void run() {
				receive(channel);
			}
		}, "dalmelia-receiver");
		receiver.start();
		return true;
	}

	/**
	 * Closes the connection and waits until its sender and receiver have ended, so that nothing
	 * of it touches the next one (signing out).
	 */
	static void halt() {
		stop();
		for (Thread thread : new Thread[] { sender, receiver }) {
			if (thread != null && thread != Thread.currentThread()) {
				thread.interrupt();
				try {
					thread.join(5000);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	/**
	 * Closes the connection; the receiver then ends without a reconnect.
	 */
	public static synchronized void stop() {
		managerCenter.connected = false;
		managerCenter.authHeader = false;
		SocketChannel channel = socketChannel;
		if (channel != null) {
			try {
				channel.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Runs until the channel fails. A failure of the current channel (not one closed by stop)
	 * drops the connection and schedules a reconnect.
	 */
	private static void receive(SocketChannel channel) {
		ByteBuffer header = ByteBuffer.allocate(headerSize);
		try {
			while (true) {
				header.clear();
				readFully(channel, header);
				ByteBuffer body = ByteBuffer.allocate(header.getInt(2));
				readFully(channel, body);
				if (managerCenter.CountlyEnable) {
					DataBaseManager.getInstance().updateTrafficData("chat_response", headerSize + body.capacity());
				}
				PacketHandler.dispatch(Dalmelia.DalmeliaPacket.parseFrom(body.array()));
			}
		} catch (IOException e) {
			if (DebugConfig.DEBUG) {
				System.out.println("receiver stop: " + e);
			}
		}
		if (channel == socketChannel && channel.isOpen()) {
			managerCenter.setConnected(false);
			managerCenter.reConnectLater();
		}
	}

	private static void readFully(SocketChannel channel, ByteBuffer buffer) throws IOException {
		while (buffer.hasRemaining()) {
			if (channel.read(buffer) < 0) {
				throw new EOFException();
			}
		}
	}
}
