import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RoundTest extends GameSession {

	static final int[] LANE_KEYS = {Phone.LEFT, Phone.UP, Phone.RIGHT, Phone.DOWN};

	/** From the menu through 开始, 开始舞蹈 and the slot choice to the options of that slot. */
	void openOptions(int slot) throws Exception {
		phone.key(Phone.FIRE);
		phone.awaitState(6);
		phone.key(Phone.FIRE);
		phone.awaitState(10);
		for (int i = 0; i < slot; i++) {
			phone.key(Phone.RIGHT);
		}
		phone.key(Phone.FIRE);
		phone.awaitState(18);
	}

	/** Starts the round and skips most of its 10 s lead-in. */
	void startRound() throws Exception {
		phone.key(Phone.LEFT_SOFT);
		phone.awaitState(8);
		GameCanvas.startTime -= 9000;
		phone.await(() -> GameCanvas.elapsed > GameCanvas.clockTime);
	}

	@Test
	public void optionsFollowTheLevel() throws Exception {
		phone = Phone.atMenu("http://localhost:1/");
		phone.seed(1, "ab", 0);
		phone.seed(2, "cd", 7000000);
		phone.key(Phone.FIRE, Phone.FIRE);
		phone.awaitState(10);
		phone.key(Phone.FIRE);
		phone.awaitState(14);
		phone.key(Phone.UP, Phone.FIRE);
		phone.awaitState(2);

		openOptions(1);
		assertEquals(2, phone.game.itemIndex[1][0]);
		phone.key(Phone.RIGHT);
		assertEquals(0, phone.game.itemIndex[1][0]);
		phone.key(Phone.LEFT);
		assertEquals(2, phone.game.itemIndex[1][0]);
		phone.key(Phone.DOWN, Phone.DOWN, Phone.RIGHT, Phone.DOWN, Phone.RIGHT);
		assertEquals(0, phone.game.itemIndex[1][2]);
		assertEquals(0, phone.game.itemIndex[1][3]);
		phone.key(Phone.RIGHT_SOFT);
		phone.awaitState(2);

		openOptions(2);
		phone.key(Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT);
		assertEquals(0, phone.game.itemIndex[2][0]);
		phone.key(Phone.DOWN, Phone.DOWN, Phone.RIGHT);
		assertEquals(1, phone.game.itemIndex[2][2]);
		phone.key(Phone.DOWN, Phone.RIGHT);
		assertEquals(1, phone.game.itemIndex[2][3]);
		startRound();
		assertEquals(2, phone.game.selected);
	}

	@Test
	public void aRoundGradesTheTimedSubmitAndAddsTheScore() throws Exception {
		phone = Phone.atMenu("http://localhost:1/");
		phone.seed(0, "ab", 100);
		openOptions(0);
		startRound();

		phone.await(() -> GameCanvas.lastKey > 0 && GameCanvas.lastKey < 20);
		phone.key(LANE_KEYS[GameCanvas.beatPattern[0][1]]);
		phone.await(() -> GameCanvas.cursorRow == 1);
		phone.await(() -> GameCanvas.lastKey >= 44 && GameCanvas.lastKey <= 46);
		phone.key(Phone.FIRE);
		phone.await(() -> phone.game.offsetY == 4);
		assertEquals(1, GameCanvas.attributeValues[0][1]);
		assertEquals(2, GameCanvas.levelNumber);
		int score = phone.game.slotPositions[0][0];
		assertEquals(BoardTable.LEVEL_SPEED_TABLE[2][0], score);

		phone.await(() -> !GameCanvas.timeLock && GameCanvas.lastKey > 0 && GameCanvas.lastKey < 20);
		phone.key(LANE_KEYS[(GameCanvas.beatPattern[0][1] + 1) % 4]);
		phone.await(() -> GameCanvas.attributeValues[0][5] == 1);
		assertEquals(0, GameCanvas.cursorRow);

		phone.await(() -> GameCanvas.lastKey > 10 && GameCanvas.lastKey < 30);
		phone.key(Phone.FIRE);
		phone.await(() -> phone.game.offsetY == 5);
		assertEquals(2, GameCanvas.attributeValues[0][5]);
		assertEquals(1, GameCanvas.levelNumber);

		GameCanvas.accumulated = GameCanvas.elapsed + 300;
		phone.awaitState(15);
		assertEquals(100 + score, phone.game.playerStats[0][0]);
		phone.game.playerStats[0][0] = 0;
		phone.game.loadState();
		assertEquals(100 + score, phone.game.playerStats[0][0]);
		phone.key(Phone.FIRE);
		phone.awaitState(18);
	}

	@Test
	public void pauseMenuResumesSoundRestartsAndLeaves() throws Exception {
		phone = Phone.atMenu("http://localhost:1/");
		phone.seed(0, "ab", 100);
		openOptions(0);
		startRound();
		phone.key(Phone.LEFT_SOFT);
		phone.awaitState(9);
		long left = GameCanvas.accumulated;
		Thread.sleep(500);
		phone.key(Phone.FIRE);
		phone.awaitState(8);
		phone.await(() -> GameCanvas.elapsed < 300);
		assertEquals(left, GameCanvas.accumulated);

		phone.key(Phone.LEFT_SOFT);
		phone.awaitState(9);
		phone.key(Phone.DOWN, Phone.FIRE);
		phone.awaitState(8);
		assertEquals(0, phone.game.confirmFlag);

		phone.key(Phone.LEFT_SOFT);
		phone.awaitState(9);
		phone.key(Phone.DOWN, Phone.FIRE);
		phone.awaitState(8);
		assertEquals(10000, GameCanvas.clockTime);

		phone.key(Phone.LEFT_SOFT);
		phone.awaitState(9);
		phone.key(Phone.UP, Phone.FIRE);
		phone.awaitState(2);
	}
}
