/*
 * Plays dance rounds. A slot's options (state 18) are opened, then the round is started (state 8).
 * Keys are timed by polling the static beatPosition, rowsEntered and regenerateRows fields of
 * GameCanvas. The round timing lives in static fields (startTime, elapsed, leadInTime,
 * roundLength), which the tests shift to skip waiting and to end a round early. The key steps
 * check the grade, the hit counters, sequenceLength and the score added to the slot.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RoundTest extends GameSession {

	/**
	 * Indexed by a sequenceRows value: 0 left, 1 up, 2 right, 3 down.
	 */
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
		// Pulling startTime 9000 ms back makes elapsed jump by 9 s, so the wait that follows is
		// about one second.
		GameCanvas.startTime -= 9000;
		phone.await(() -> GameCanvas.elapsed > GameCanvas.leadInTime);
	}

	@Test
	public void optionsFollowTheLevel() throws Exception {
		phone = Phone.atMenu("http://localhost:1/");
		phone.seed(1, "ab", 0);
		phone.seed(2, "cd", 7000000);
		// FIRE, FIRE reaches state 10. FIRE on slot 0, which is empty, opens state 14, and UP,
		// FIRE goes back to the menu.
		phone.key(Phone.FIRE, Phone.FIRE);
		phone.awaitState(10);
		phone.key(Phone.FIRE);
		phone.awaitState(14);
		phone.key(Phone.UP, Phone.FIRE);
		phone.awaitState(2);

		// At score 0, option 0 starts at 2; RIGHT wraps it to 0 and LEFT returns it to 2, so its
		// range here is 0 to 2.
		openOptions(1);
		assertEquals(2, phone.game.slotOptions[1][0]);
		phone.key(Phone.RIGHT);
		assertEquals(0, phone.game.slotOptions[1][0]);
		phone.key(Phone.LEFT);
		assertEquals(2, phone.game.slotOptions[1][0]);
		// At this level RIGHT leaves options 2 and 3 at 0.
		phone.key(Phone.DOWN, Phone.DOWN, Phone.RIGHT, Phone.DOWN, Phone.RIGHT);
		assertEquals(0, phone.game.slotOptions[1][2]);
		assertEquals(0, phone.game.slotOptions[1][3]);
		phone.key(Phone.RIGHT_SOFT);
		phone.awaitState(2);

		openOptions(2);
		// With slot 2's much larger score, four RIGHTs bring option 0 back to 0, and options 2 and
		// 3 can be raised to 1.
		phone.key(Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT);
		assertEquals(0, phone.game.slotOptions[2][0]);
		phone.key(Phone.DOWN, Phone.DOWN, Phone.RIGHT);
		assertEquals(1, phone.game.slotOptions[2][2]);
		phone.key(Phone.DOWN, Phone.RIGHT);
		assertEquals(1, phone.game.slotOptions[2][3]);
		startRound();
		// The round plays the slot whose options were opened.
		assertEquals(2, phone.game.selected);
	}

	@Test
	public void aRoundGradesTheTimedSubmitAndAddsTheScore() throws Exception {
		phone = Phone.atMenu("http://localhost:1/");
		phone.seed(0, "ab", 100);
		openOptions(0);
		startRound();

		// The expected direction of the first row is pressed while beatPosition is between 0 and
		// 20. FIRE at beatPosition 44 to 46 then grades 4 and counts in hitCounts[0][1].
		phone.await(() -> GameCanvas.beatPosition > 0 && GameCanvas.beatPosition < 20);
		phone.key(LANE_KEYS[GameCanvas.sequenceRows[0][1]]);
		phone.await(() -> GameCanvas.rowsEntered == 1);
		phone.await(() -> GameCanvas.beatPosition >= 44 && GameCanvas.beatPosition <= 46);
		phone.key(Phone.FIRE);
		phone.await(() -> phone.game.hitGrade == 4);
		assertEquals(1, GameCanvas.hitCounts[0][1]);
		// That hit grows sequenceLength to 2 and adds exactly LEVEL_SPEED_TABLE[2][0] to this
		// slot's dancer score.
		assertEquals(2, GameCanvas.sequenceLength);
		int score = phone.game.dancerScores[0][0];
		assertEquals(BoardTable.LEVEL_SPEED_TABLE[2][0], score);

		// Once the new rows are ready, a direction one lane off the expected one counts in
		// hitCounts[0][5] and resets rowsEntered to 0.
		phone.await(() -> !GameCanvas.regenerateRows && GameCanvas.beatPosition > 0 && GameCanvas.beatPosition < 20);
		phone.key(LANE_KEYS[(GameCanvas.sequenceRows[0][1] + 1) % 4]);
		phone.await(() -> GameCanvas.hitCounts[0][5] == 1);
		assertEquals(0, GameCanvas.rowsEntered);

		// FIRE with no rows entered grades 5, adds to the same counter and brings sequenceLength
		// back to 1.
		phone.await(() -> GameCanvas.beatPosition > 10 && GameCanvas.beatPosition < 30);
		phone.key(Phone.FIRE);
		phone.await(() -> phone.game.hitGrade == 5);
		assertEquals(2, GameCanvas.hitCounts[0][5]);
		assertEquals(1, GameCanvas.sequenceLength);

		// Setting roundLength 300 ms past elapsed ends the round in state 15. The dancer score has
		// then been added to playerStats and saved, as loadState shows, and FIRE returns to the
		// options.
		GameCanvas.roundLength = GameCanvas.elapsed + 300;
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
		// LEFT_SOFT pauses (state 9). FIRE resumes with roundLength unchanged and elapsed back
		// under 300.
		phone.key(Phone.LEFT_SOFT);
		phone.awaitState(9);
		long left = GameCanvas.roundLength;
		Thread.sleep(500);
		phone.key(Phone.FIRE);
		phone.awaitState(8);
		phone.await(() -> GameCanvas.elapsed < 300);
		assertEquals(left, GameCanvas.roundLength);

		// Each pause is opened again with LEFT_SOFT. The chosen entries are checked by their
		// effects: soundOff back to 0, leadInTime at 10000, and finally the menu.
		phone.key(Phone.LEFT_SOFT);
		phone.awaitState(9);
		phone.key(Phone.DOWN, Phone.FIRE);
		phone.awaitState(8);
		assertEquals(0, phone.game.soundOff);

		phone.key(Phone.LEFT_SOFT);
		phone.awaitState(9);
		phone.key(Phone.DOWN, Phone.FIRE);
		phone.awaitState(8);
		assertEquals(10000, GameCanvas.leadInTime);

		phone.key(Phone.LEFT_SOFT);
		phone.awaitState(9);
		phone.key(Phone.UP, Phone.FIRE);
		phone.awaitState(2);
	}
}
