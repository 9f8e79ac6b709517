/*
 * Runs the tutorial (state 11) to its end, pressing what each tutorialStep needs, then checks
 * where it returns. After character creation it returns to the options (state 18); from help it
 * returns to help (state 3).
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TutorialTest extends GameSession {

	/** Plays the tutorial with the keys its text asks for, until it leaves state 11. */
	void playTutorial() throws Exception {
		while (GameCanvas.state == 11) {
			int step = phone.game.tutorialStep;
			// Steps 1 and 8 get no key. Steps 7, 10 and 11 get their direction keys first, then
			// FIRE only while tickCount is between 40 and 50.
			if (step == 4) {
				phone.key(Phone.LEFT, Phone.FIRE);
			} else if (step == 7 || step == 10 || step == 11) {
				if (step == 10) {
					phone.key(Phone.LEFT);
				} else if (step == 11) {
					phone.key(Phone.LEFT, Phone.UP);
				}
				phone.await(() -> phone.game.tickCount > 40 && phone.game.tickCount < 50);
				phone.key(Phone.FIRE);
			} else if (step != 1 && step != 8) {
				phone.key(Phone.FIRE);
			}
			// The pause lets the step advance before tutorialStep is read again.
			Thread.sleep(60);
		}
	}

	@Test
	public void afterCreationTheTutorialEndsInTheOptions() throws Exception {
		phone = Phone.atMenu("http://localhost:1/");
		phone.key(Phone.FIRE);
		phone.awaitState(14);
		phone.game.nicknames[0] = "ab";
		phone.key(Phone.DOWN, Phone.DOWN, Phone.FIRE);
		phone.awaitState(11);
		playTutorial();
		assertEquals(18, GameCanvas.state);
	}

	@Test
	public void fromHelpTheTutorialReturnsToHelp() throws Exception {
		phone = Phone.atMenu("http://localhost:1/");
		phone.key(Phone.DOWN, Phone.FIRE);
		phone.awaitState(3);
		phone.key(Phone.FIRE);
		phone.awaitState(11);
		// Entered from help, the first FIRE leaves tutorialStep at 0.
		phone.key(Phone.FIRE);
		assertEquals(0, phone.game.tutorialStep);
		playTutorial();
		assertEquals(3, GameCanvas.state);
	}
}
