/*
 * Stand-in for the push server that com.dalmelia.push keeps a socket to. Same frames as the client,
 * [0x01][cmd][int32 length][WpnsPacket], on loopback: it answers "Regist" (cmd 10) and "HeartBeat"
 * (cmd 1) with the same cmd, keeps each registered device's socket, and push() sends a payload to a
 * device (cmd 2), as the chat server does for a user whose push is on. It prints a line for each
 * frame it takes and each push.
 */
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.dalmelia.push.protocol.DalmeliaPushProtos.WpnsPacket;

public class PushServer {
	private final ServerSocket serverSocket;
	private final Map<String, Socket> devices = new ConcurrentHashMap<String, Socket>();
	private final List<Socket> sockets = new CopyOnWriteArrayList<Socket>();
	/** Every "Regist" payload in order of arrival, re-registrations included. */
	public final List<String> registrations = new ArrayList<String>();
	public final AtomicInteger heartbeats = new AtomicInteger();

	/** Listens on 127.0.0.1 at the port (0: any free one). */
	public PushServer(int port) throws IOException {
		serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread accept = new Thread(new Runnable() {
			public void run() {
				try {
					while (true) {
						final Socket socket = serverSocket.accept();
						sockets.add(socket);
						Thread reader = new Thread(new Runnable() {
							public void run() {
								serve(socket);
							}
						}, "push-standin-conn");
						reader.setDaemon(true);
						reader.start();
					}
				} catch (IOException closed) {
				}
			}
		}, "push-standin");
		accept.setDaemon(true);
		accept.start();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	private void serve(Socket socket) {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			while (true) {
				in.readByte();
				byte cmd = in.readByte();
				byte[] body = new byte[in.readInt()];
				in.readFully(body);
				WpnsPacket packet = WpnsPacket.parseFrom(body);
				System.out.println("[push] " + packet.getMethod() + " " + packet.getPayload());
				if (cmd == 10) {
					devices.put(packet.getPayload(), socket);
					synchronized (registrations) {
						registrations.add(packet.getPayload());
					}
				} else if (cmd == 1) {
					heartbeats.incrementAndGet();
				}
				send(socket, cmd, WpnsPacket.newBuilder().setMethod(packet.getMethod()).setCode(200).build());
			}
		} catch (IOException e) {
			devices.values().remove(socket);
			close(socket);
		}
	}

	private static synchronized void send(Socket socket, byte cmd, WpnsPacket packet) throws IOException {
		byte[] body = packet.toByteArray();
		ByteBuffer frame = ByteBuffer.allocate(body.length + 6);
		frame.put((byte) 0x01).put(cmd).putInt(body.length).put(body);
		OutputStream out = socket.getOutputStream();
		out.write(frame.array());
		out.flush();
	}

	/** The device that registered last, null before any. */
	public String lastDevice() {
		synchronized (registrations) {
			return registrations.isEmpty() ? null : registrations.get(registrations.size() - 1);
		}
	}

	/** Pushes to a registered device ("android-<OpenUDID>"); false when it isn't connected. */
	public boolean push(String deviceId, String appId, String alert, String sound, Map<String, String> customDictionary) {
		Socket socket = devices.get(deviceId);
		if (socket == null) {
			return false;
		}
		WpnsPacket.Builder packet = WpnsPacket.newBuilder().setMethod("Push").setAppId(appId).setAlert(alert)
				.putAllCustomDictionary(customDictionary);
		if (sound != null) {
			packet.setSound(sound);
		}
		try {
			System.out.println("[push] Push to " + deviceId + ": " + alert);
			send(socket, (byte) 2, packet.build());
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Closes a device's connection, as a server going away does. */
	public void drop(String deviceId) {
		Socket socket = devices.remove(deviceId);
		if (socket != null) {
			close(socket);
		}
	}

	public void stop() {
		try {
			serverSocket.close();
		} catch (IOException e) {
		}
		for (Socket socket : sockets) {
			close(socket);
		}
	}

	private static void close(Socket socket) {
		try {
			socket.close();
		} catch (IOException e) {
		}
	}
}
