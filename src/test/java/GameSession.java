import org.junit.After;

/** Base of the tests: each plays one session of the game on a Phone, ended after the test. */
public abstract class GameSession {

	Phone phone;

	@After
	public void stop() throws Exception {
		phone.stop();
	}
}
