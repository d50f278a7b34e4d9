/*
 * Plays the game server. It listens where the app connects, launches the activity and expects two
 * connections, each opening with the same 12-byte greeting. On the first link it writes 129-byte
 * messages, one split across two writes, and checks the text and peer value the activity stores.
 * Tapping New Game must send a 129-byte request on the second link, whose reply gets logged.
 * onDestroy must close that link, after which sendmsg returns -1.
 */
package net.melsalia.wuziqi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** Both links of the app to a game server in the test, on 127.0.0.1:8010 (gameserver.example). */
@RunWith(RobolectricTestRunner.class)
public class NetTest {
	private static final byte[] GREETING = { 0, 0, 12, 0, 0, 0, 0, 0, 0, 0, 3, 0 };

	private static byte[] read(Socket socket, int length) throws Exception {
		byte[] bytes = new byte[length];
		new DataInputStream(socket.getInputStream()).readFully(bytes);
		return bytes;
	}

	/**
	 * Polls up to 100 times, 50 ms apart, which is about five seconds, before failing.
	 */
	private static void waitFor(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		if (!condition.getAsBoolean())
			throw new AssertionError("timed out");
	}

	@Test
	public void bothLinksGreetAndCarryMessages() throws Exception {
		// The server is bound before launch so the app's connections queue up for accept; the 5 s
		// timeouts stop a missing connection or read from hanging the test.
		try (ServerSocket server = new ServerSocket(8010, 5, InetAddress.getByName("127.0.0.1"))) {
			server.setSoTimeout(5000);
			WuziqiActivity activity = AppHost.launch();
			Socket link = server.accept();
			link.setSoTimeout(5000);
			assertArrayEquals(GREETING, read(link, 12));
			Socket engineLink = server.accept();
			engineLink.setSoTimeout(5000);
			assertArrayEquals(GREETING, read(engineLink, 12));

			byte[] text = new byte[129];
			text[0] = 1;
			text[1] = 'h';
			text[2] = 'i';
			OutputStream out = link.getOutputStream();
			// The 129-byte text message goes out as 50 bytes and then 79 bytes after a pause; it
			// must still arrive whole.
			out.write(text, 0, 50);
			out.flush();
			Thread.sleep(100);
			out.write(text, 50, 79);
			waitFor(() -> activity.messageText != null && activity.messageText[0] == 'h');
			// The third char reads as a space, not as the zero byte that was sent.
			assertEquals("hi ", new String(activity.messageText, 0, 3));
			byte[] peers = new byte[129];
			// A message of type 2 carries the peer value in its second byte.
			peers[0] = 2;
			peers[1] = 7;
			out.write(peers);
			waitFor(() -> activity.peerValue == 7);

			AppHost.tapButton(AppHost.view(activity), 4);
			byte[] newGame = new byte[129];
			newGame[0] = 'g';
			// New Game sends 129 bytes: 'g' and then zeros.
			assertArrayEquals(newGame, read(engineLink, 129));
			engineLink.getOutputStream().write(new byte[] { 'o', 'k' });
			// The two-byte reply is logged under tag 123 with result 2.
			waitFor(() -> ShadowLog.getLogsForTag("123").stream().anyMatch(log -> log.msg.startsWith("result=2 buf2=111ok")));
			activity.onDestroy();
			// End of stream shows that onDestroy closed the link, and sendmsg then reports -1.
			assertEquals(-1, engineLink.getInputStream().read());
			assertEquals(-1, activity.sendmsg(new char[129]));
		}
	}
}
