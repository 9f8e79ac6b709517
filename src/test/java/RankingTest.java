/*
 * Tests the ranking screen (state 13) and the score upload through NetworkLoader. One test runs
 * stubs/ScoreServer.java as a separate JVM on a free port and reads the replies the game keeps.
 * The others point the game at localhost port 1, where the upload ends in "~".
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

public class RankingTest extends GameSession {

	// Gender, skin and four parts; the look goes up as 1 + 2 + 3<<4 + 4<<8 + 5<<12 + 6<<16.
	static final int[] LOOK = {1, 2, 3, 4, 5, 6, 0};

	/**
	 * The score server process, set only by the test that starts one and destroyed after it.
	 */
	Process server;

	@After
	public void stopServer() {
		if (server != null) {
			server.destroy();
		}
	}

	/**
	 * Main menu entry 2 opens the ranking.
	 */
	void openRanking() throws Exception {
		phone.game.mainMenuIndex = 2;
		phone.key(Phone.FIRE);
		phone.awaitState(13);
	}

	@Test
	public void rankingScrollsAndChecksThePhoneNumber() throws Exception {
		// With the only character at score 0, FIRE shows a dialog instead of opening number entry.
		phone = Phone.atMenu("http://localhost:1/");
		phone.seed(0, "ab", 0);
		openRanking();
		phone.key(Phone.FIRE);
		assertEquals("分数不能为0,", phone.game.dialogLines[0]);
		phone.key(Phone.FIRE, Phone.RIGHT_SOFT);
		phone.awaitState(2);

		phone.seed(0, "ab", 300);
		phone.seed(2, "cd", 500);
		// selected settles on slot 2, the higher score; the later raise of slot 0 to 800 moves it
		// there instead.
		openRanking();
		phone.await(() -> phone.game.selected == 2 && phone.game.characterCount == 2);
		// Two RIGHTs leave listOffset at 1 with two characters; LEFT brings it back to 0.
		phone.key(Phone.RIGHT, Phone.RIGHT);
		assertEquals(1, phone.game.listOffset);
		phone.key(Phone.LEFT);
		assertEquals(0, phone.game.listOffset);

		phone.key(Phone.FIRE);
		phone.awaitState(28);
		// Input stops at 11 characters, so the last two of these 13 keys are dropped.
		phone.key('2', '1', '3', '8', '0', '0', '0', '0', '0', '0', '0', '0', '7');
		assertEquals("21380000000", phone.game.phoneNumber);
		// FIRE on this number raises a dialog instead of sending it.
		phone.key(Phone.FIRE);
		assertEquals("手机号码长度不对", phone.game.dialogLines[0]);
		// '*' removes the last digit; leaving with the right soft key empties phoneNumber.
		phone.key(Phone.FIRE, '*');
		assertEquals("2138000000", phone.game.phoneNumber);
		phone.key(Phone.RIGHT_SOFT);
		phone.awaitState(13);
		assertEquals("", phone.game.phoneNumber);
	}

	@Test
	public void uploadTheBestScoreToTheScoreServer() throws Exception {
		// Binding port 0 yields a free port number, which is released for the server to take.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ScoreServer.java", "" + port)
				.redirectErrorStream(true).start();
		// Blocks until the server process writes its first byte, so the game does not connect
		// before it has started.
		server.getInputStream().read();
		phone = Phone.atMenu("http://localhost:" + port + "/");
		phone.seed(0, "ab", 300);
		phone.seed(1, "cd", 500);
		phone.game.attributes[1] = LOOK.clone();
		openRanking();
		phone.key(Phone.FIRE);
		phone.awaitState(28);
		phone.key('1', '3', '8', '0', '0', '0', '0', '0', '0', '0', '0', Phone.FIRE);
		phone.awaitState(29);
		// The fields are the best character's name and score, 0, the look 414771 (3 + 48 + 1024 +
		// 20480 + 393216 from LOOK) and the phone number.
		assertEquals("cd|500|0|414771|13800000000", phone.game.dataLoader.word);
		// The server answers the first upload it receives with "03".
		phone.await(() -> "03".equals(phone.game.serverReply));

		phone.key(Phone.RIGHT_SOFT);
		phone.awaitState(13);
		// Raising slot 0 to 800 makes it the best. Its upload gets back the top rows joined by
		// '#', then '&' and rank 1.
		phone.game.playerStats[0][0] = 800;
		phone.await(() -> phone.game.selected == 0);
		phone.key(Phone.FIRE);
		phone.awaitState(29);
		phone.await(() -> phone.game.serverReply.startsWith("ab"));
		assertEquals("ab|800|0#cd|500|0&1", phone.game.serverReply);

		// A reply's marquee text after '%' scrolls until all of it has passed.
		phone.game.dataLoader.response = "ab|800|0&1%" + "0123456789".replace("", "滚动");
		// tickCount is sampled after each of 200 paints, and its peak must pass 400.
		Graphics g = Image.createImage(240, 320).getGraphics();
		int farthest = 0;
		for (int i = 0; i < 200; i++) {
			phone.game.paintUploadResult(g);
			farthest = Math.max(farthest, phone.game.tickCount);
		}
		assertTrue(farthest > 400);
	}

	@Test
	public void withNoServerTheUploadShowsTheNetworkFault() throws Exception {
		phone = Phone.atMenu("http://localhost:1/");
		phone.seed(0, "ab", 300);
		phone.game.attributes[0] = LOOK.clone();
		phone.game.phoneNumber = "13800000000";
		openRanking();
		phone.key(Phone.FIRE);
		phone.awaitState(29);
		// With phoneNumber preset, FIRE goes straight to state 29 and skips number entry;
		// connecting to port 1 ends with response "~".
		assertEquals("ab|300|0|414771|13800000000", phone.game.dataLoader.word);
		phone.await(() -> "~".equals(phone.game.dataLoader.response));
	}
}
