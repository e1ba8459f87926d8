/*
 * Keeps one blocking TCP connection to a push server, shared through static volatile fields.
 * reconn checks the network, closes any old connection, resets the state and queues a
 * ConnectRunnable on a single-thread executor. That runnable makes up to three attempts; on
 * success it opens the streams, starts a ReceiveRunnable, registers and starts the heartbeat. The
 * receiver splits the stream into frames with a 6-byte header (version, command, big-endian int
 * length), builds Packets for ResponseProcessor, and calls reconn when the stream ends. sendSocket
 * writes frames in the same format.
 */
package com.dalmelia.push.client.socket;

import android.net.NetworkInfo;

import com.dalmelia.push.client.HeartBeat;
import com.dalmelia.push.client.DalmeliaPushManager;
import com.dalmelia.push.client.codec.WPushUtil;
import com.dalmelia.push.data.NetworkType;
import com.dalmelia.push.data.Packet;
import com.dalmelia.push.handler.ResponseProcessor;
import com.dalmelia.push.util.NetworkUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import matrix.sdk.countly.OpenUDID_manager;

public class OioSocketClient {

	private static ExecutorService executorService;

	private static volatile Socket client = null;
	private static volatile PushbackInputStream inputStream = null;
	private static volatile OutputStream outputStream = null;

	private static Thread connectThread = null;
	private static Thread receiverThread = null;

	public String HOST = "203.0.113.10";
	private int PORT = 2199;

	private final int STATE_OPEN = 1;
	private final int STATE_CLOSE = 2;
	private final int STATE_CONNECT_START = 4;
	private final int STATE_CONNECT_SUCCESS = 8;
	private final int STATE_CONNECT_FAILED = 16;
	private final int STATE_CONNECT_WAIT = 32;

	/**
	 * Holds exactly one STATE_ value at a time, because it is always changed with set(). The
	 * values are powers of two but are only compared for equality.
	 */
	private AtomicInteger state = new AtomicInteger(STATE_OPEN);

	private ResponseProcessor processor = new ResponseProcessor();

	private OioSocketClient() {
		executorService = Executors.newSingleThreadExecutor();
	}

	public static OioSocketClient getInstance() {
		return SingletonClassInstance.instance;
	}

	private static class SingletonClassInstance {
		private static final OioSocketClient instance = new OioSocketClient();
	}

	/**
	 * A connection is needed unless the state is CONNECT_SUCCESS and the receiver thread is alive.
	 * After the server drops the link, ReceiveRunnable sets CONNECT_FAILED, so this returns true.
	 */
	private boolean isNeedConn() {
		return state.get() != STATE_CONNECT_SUCCESS || receiverThread == null
				|| !receiverThread.isAlive();
	}

	// 连接
	public void connect() {
		reconn();
	}

	// 重连
	private synchronized void reconn() {
		if (isNeedConn()) {
			NetworkInfo info = NetworkUtil
					.getNetworkInfo(DalmeliaPushManager.context);
			if (info != null && info.isConnected()) {

				NetworkType networkType = NetworkUtil.getNetworkTypeName(info);
				NetworkUtil.setNetworkType(networkType);
				close();
				// close() leaves STATE_CLOSE behind. Without this reset, the ConnectRunnable loop
				// condition would fail at once and no attempt would be made.
				state.set(STATE_OPEN);
				executorService.execute(new ConnectRunnable());
			} else {
				NetworkUtil.setNetworkType(NetworkType.NONE);
			}
		}
	}

	// 关闭
	private synchronized void close() {
		try {
			// When the state is already STATE_CLOSE, a second close does nothing.
			if (state.get() != STATE_CLOSE) {
				HeartBeat.stopTimer();
				try {
					if (client != null) {
						client.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					client = null;
				}
				try {
					if (outputStream != null) {
						outputStream.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					outputStream = null;
				}
				try {
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					inputStream = null;
				}
				try {
					if (connectThread != null && connectThread.isAlive()) {
						connectThread.interrupt();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					connectThread = null;
				}
				try {
					if (receiverThread != null && receiverThread.isAlive()) {
						receiverThread.interrupt();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Nulling the field matters as much as the interrupt. The closed socket makes
					// the old receiver's read fail, and the identity check in ReceiveRunnable then
					// stops that thread from calling reconn.
					receiverThread = null;
				}
				state.set(STATE_CLOSE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void disconnect() {
		close();
	}

	private class ConnectRunnable implements Runnable {
		@Override
		public void run() {

			try {
				int count = 0;
				// The loop runs while no attempt has succeeded, close() has not run and fewer than
				// three attempts are done. With three failures it sleeps 15 s after each one, then
				// gives up until connect() is called again.
				while (state.get() != STATE_CLOSE
						&& state.get() != STATE_CONNECT_START
						&& state.get() != STATE_CONNECT_SUCCESS && count < 3) {

					count++;
					try {
						state.set(STATE_CONNECT_START);
						client = new Socket();
						SocketAddress socketAddress = new InetSocketAddress(
								HOST, Integer.getInteger("xfj.push.port", PORT));
						client.connect(socketAddress, 15 * 1000);
						state.set(STATE_CONNECT_SUCCESS);
					} catch (Exception e) {
						e.printStackTrace();
						state.set(STATE_CONNECT_FAILED);
					}
					if (state.get() == STATE_CONNECT_SUCCESS) {
						try {
							outputStream = client.getOutputStream();
							inputStream = new PushbackInputStream(
									client.getInputStream(), 6);
						} catch (IOException e) {
							e.printStackTrace();
						}

						receiverThread = new Thread(new ReceiveRunnable());
						receiverThread.start();

						// sendRegist can poll until the id is ready, which holds the executor
						// thread while it waits.
						sendRegist();
						HeartBeat.startTimer(240, 240);

						return;
					} else {
						state.set(STATE_CONNECT_WAIT);
						if (!NetworkUtil.isNetworkAvailable()) {
							return;
						}
						try {
							Thread.sleep(15 * 1000);
						} catch (InterruptedException e) {
							break;
						}
					}
				}
			} catch (Exception e) {

			}
		}
	}

	private class ReceiveRunnable implements Runnable {
		@Override
		public void run() {
			try {
				while (inputStream != null) {
					// The count includes bytes pushed back earlier. So a header that was unread
					// because its body was incomplete is seen again on the next pass.
					final int re = inputStream.available();
					if (re > 0) {
						if (re < 6) {
							continue;
						}

						byte[] headArray = new byte[6];
						inputStream.read(headArray);
						ByteBuffer headBuffer = ByteBuffer.wrap(headArray);
						byte version = headBuffer.get(0);
						byte cmd = headBuffer.get(1);
						int length = headBuffer.getInt(2);
						if (length < 0) {
							throw new IOException("Invalid packet length: " + length);
						}

						// The sum is computed as a long so that a length near Integer.MAX_VALUE
						// cannot wrap around. For example, length 100 with 50 bytes available
						// gives 50 < 106, so the header is pushed back and reading waits for the
						// rest.
						final long needCount = (long) length + 6;
						if (re < needCount) {
							// The pushback buffer was created with room for 6 bytes, exactly one
							// header.
							inputStream.unread(headArray);
							continue;
						}

						byte[] content = new byte[length];
						inputStream.read(content);

						final Packet packet = new Packet(version, cmd, length,
								content);
						processor.process(packet);

					} else {
						int by;
						// With nothing available, a blocking one-byte read waits for data and then
						// pushes the byte back. A result of -1 means end of stream and ends the
						// loop.
						if ((by = inputStream.read()) >= 0) {
							inputStream.unread(by);
						} else {
							break;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// the server closed the socket (not close()): let reconn() see it
			synchronized (OioSocketClient.this) {
				// Only the receiver still registered in the field triggers a reconnect. One that
				// close() has detached exits without acting.
				if (receiverThread == Thread.currentThread()) {
					state.set(STATE_CONNECT_FAILED);
					reconn();
				}
			}
		}
	}

	private void sendSocket(byte cmd, String payload, String methodName) {
		try {
			byte[] contentArray = WPushUtil.generateRequestEntity(methodName,
					0, payload);
			int contentLen = contentArray.length;
			// The frame is version 0x01, the command, the content length, then the content. A
			// 20-byte body gives a 26-byte array, and array() returns all of it.
			ByteBuffer bb = ByteBuffer.allocate(contentLen + 6);
			bb.put((byte) 0x01);
			bb.put(cmd);
			bb.putInt(contentLen);
			bb.put(contentArray);
			bb.flip();
			byte[] dst = bb.array();
			outputStream.write(dst);
		} catch (Exception e) {

		}
	}

	public void sendHeartBeat() {
		// Heartbeats are command 1 with a null payload. Registration uses command 10.
		sendSocket((byte) 1, null, "HeartBeat");
	}

	public void sendRegist() {
		// registers the real id once OpenUDID_manager.sync has settled on it
		while (!OpenUDID_manager.isInitialized()) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
		String openUDID = OpenUDID_manager.getOpenUDID();
		String payload = "android-" + openUDID;
		sendSocket((byte) 10, payload, "Regist");
	}
}
