/*
 * Walks the sound prompt, the title, the main menu and the screens the menu opens, asserting
 * GameCanvas.state and subState between key presses.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MenuTest extends GameSession {

	@Test
	public void soundPromptLeadsThroughTheTitleToTheMainMenu() throws Exception {
		phone = Phone.start("http://localhost:1/");
		assertEquals(-1, GameCanvas.state);
		// The prompt has two choices: UP gives subState 1 and two DOWNs come back to 1.
		phone.key(Phone.UP);
		assertEquals(1, phone.game.subState);
		phone.key(Phone.DOWN, Phone.DOWN);
		assertEquals(1, phone.game.subState);
		// FIRE on choice 1 sets soundOff to 1; the title (state 1) then needs FIRE to open the
		// menu.
		phone.key(Phone.FIRE);
		assertEquals(1, phone.game.soundOff);
		phone.await(() -> GameCanvas.state == 1 && phone.game.subState == 1);
		phone.key(Phone.FIRE);
		phone.awaitState(2);
	}

	@Test
	public void mainMenuWrapsAndOpensEachEntry() throws Exception {
		phone = Phone.atMenu("http://localhost:1/");
		// The index wraps over six entries: UP from 0 gives 5, and DOWN from 5 gives 0.
		phone.key(Phone.UP);
		assertEquals(5, phone.game.mainMenuIndex);
		phone.key(Phone.DOWN);
		assertEquals(0, phone.game.mainMenuIndex);
		// Entries 0 to 4 open these states. Entry 0, with every slot empty, is left through its
		// fourth choice; the others are left with the right soft key.
		int[] opens = {14, 3, 13, 4, 5};
		for (int entry = 0; entry < opens.length; entry++) {
			phone.game.mainMenuIndex = entry;
			phone.key(Phone.FIRE);
			phone.awaitState(opens[entry]);
			if (entry == 0) {
				phone.key(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
			} else {
				phone.key(Phone.RIGHT_SOFT);
			}
			phone.awaitState(2);
		}
		phone.seed(1, "ab", 0);
		phone.game.mainMenuIndex = 0;
		phone.key(Phone.FIRE);
		phone.awaitState(6);
	}

	@Test
	public void helpPagesSoundSettingAndAbout() throws Exception {
		phone = Phone.atMenu("http://localhost:1/");
		phone.key(Phone.DOWN, Phone.FIRE);
		phone.awaitState(3);
		// State 26 pages keyLabels five at a time: LEFT from page 0 wraps to the last page, and
		// two RIGHTs from there reach page 1.
		phone.key(Phone.DOWN, Phone.FIRE);
		phone.awaitState(26);
		phone.key(Phone.LEFT);
		assertEquals(phone.game.keyLabels.length / 5 - 1, phone.game.subState);
		phone.key(Phone.RIGHT, Phone.RIGHT);
		assertEquals(1, phone.game.subState);
		phone.key(Phone.RIGHT_SOFT);
		phone.awaitState(3);
		// The third help choice opens state 27, where LEFT from page 0 lands on helpLines.length /
		// 5.
		phone.key(Phone.DOWN, Phone.DOWN, Phone.FIRE);
		phone.awaitState(27);
		phone.key(Phone.LEFT);
		assertEquals(GameCanvas.helpLines.length / 5, phone.game.subState);
		phone.key(Phone.RIGHT_SOFT);
		phone.awaitState(3);
		phone.key(Phone.RIGHT_SOFT);
		phone.awaitState(2);

		// Entry 3 opens on subState 1, the choice made at the prompt; UP, FIRE sets soundOff back
		// to 0.
		phone.game.mainMenuIndex = 3;
		phone.key(Phone.FIRE);
		phone.awaitState(4);
		assertEquals(1, phone.game.subState);
		phone.key(Phone.UP, Phone.FIRE);
		phone.awaitState(2);
		assertEquals(0, phone.game.soundOff);

		phone.game.mainMenuIndex = 4;
		phone.key(Phone.FIRE);
		phone.awaitState(5);
		phone.key(Phone.RIGHT_SOFT);
		phone.awaitState(2);
	}
}
