import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

	@Test
	public void soundPromptLeadsThroughTheTitleToTheMainMenu() throws Exception {
		Phone phone = Phone.start("http://localhost:1/");
		assertEquals(-1, GameCanvas.state);
		phone.key(Phone.DOWN);
		assertEquals(1, phone.game.menuIndex2);
		phone.key(Phone.FIRE);
		assertEquals(1, phone.game.confirmFlag);
		phone.await(() -> GameCanvas.state == 1 && phone.game.menuIndex2 == 1);
		phone.key(Phone.FIRE);
		phone.awaitState(2);
		phone.stop();
	}
}
