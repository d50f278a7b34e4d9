/*
 * Stand-in for the game's server, which is not rebuilt: a plain program for port 8010 that the
 * app's two links (the activity's and the engine's) connect to. Per connection it reads the
 * 12-char greeting, then sends every client a type-2 message with the number of clients
 * connected, and prints each 129-char message a client sends. Each line typed on its standard
 * input goes to every client as a type-1 message: 120 chars of text, zero-padded, in GBK.
 * Run: java stubs/gameserver/GameServer.java
 */
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameServer {
	static final int MESSAGE_LENGTH = 129;
	static final Charset GBK = Charset.forName("GBK");
	static final List<OutputStream> clients = new CopyOnWriteArrayList<>();

	public static void main(String[] args) throws IOException {
		ServerSocket server = new ServerSocket(8010);
		System.out.println("game server on port 8010");
		new Thread(GameServer::console).start();
		while (true) {
			Socket socket = server.accept();
			new Thread(() -> serve(socket)).start();
		}
	}

	static void serve(Socket socket) {
		String who = socket.getRemoteSocketAddress().toString();
		OutputStream out = null;
		try (socket) {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			byte[] greeting = new byte[12];
			in.readFully(greeting);
			System.out.println(who + " greeting " + Arrays.toString(greeting));
			out = socket.getOutputStream();
			join(out);
			byte[] message = new byte[MESSAGE_LENGTH];
			while (true) {
				in.readFully(message);
				System.out.println(who + " message type '" + (char) message[0] + "' ("
						+ (int) message[0] + ") " + new String(message, 1, MESSAGE_LENGTH - 1, GBK).trim());
			}
		} catch (IOException e) {
			System.out.println(who + " closed");
		}
		clients.remove(out);
	}

	static synchronized void join(OutputStream out) {
		clients.add(out);
		char[] count = new char[MESSAGE_LENGTH];
		count[0] = 2;
		count[1] = (char) clients.size();
		sendAll(count);
	}

	static void console() {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		try {
			for (String line; (line = in.readLine()) != null;) {
				char[] text = new char[MESSAGE_LENGTH];
				text[0] = 1;
				line.getChars(0, Math.min(line.length(), 120), text, 1);
				sendAll(text);
			}
		} catch (IOException e) {
			System.out.println("console closed");
		}
	}

	static synchronized void sendAll(char[] message) {
		byte[] bytes = new String(message).getBytes(GBK);
		for (OutputStream out : clients) {
			try {
				out.write(bytes);
				out.flush();
			} catch (IOException e) {
				clients.remove(out);
			}
		}
	}
}
