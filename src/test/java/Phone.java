/*
 * Test helper: starts the real Midlet in MicroEmulator's headless mode (record store in files under
 * user.home, which the build points into target/) and drives its GameCanvas with key codes.
 */
import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.Callable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

class Phone {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	Midlet midlet;
	GameCanvas game;

	/** Starts the game with a fresh record store and the given Score-Server property. */
	static Phone start(String server) throws Exception {
		delete(new File(System.getProperty("user.home"), ".microemulator"));
		return restart(server);
	}

	static Phone restart(String server) throws Exception {
		Object before = MIDletBridge.getCurrentMIDlet();
		File jad = File.createTempFile("dance", ".jad");
		FileWriter out = new FileWriter(jad);
		out.write("MIDlet-1: Dance,,Midlet\nScore-Server: " + server + "\n");
		out.close();
		Headless.main(new String[] {"--rms", "file", "--appclassloader", "system", "--propertiesjad", jad.getPath(), "Midlet"});
		Phone phone = new Phone();
		for (int i = 0; i < 200 && phone.game == null; i++) {
			Object m = MIDletBridge.getCurrentMIDlet();
			if (m != null && m != before) {
				phone.midlet = (Midlet) m;
				phone.game = phone.midlet.canvas;
			}
			Thread.sleep(25);
		}
		return phone;
	}

	/** The title screen's main menu (state 2), reached from the sound prompt with sound off. */
	static Phone atMenu(String server) throws Exception {
		Phone phone = start(server);
		phone.key(DOWN, FIRE);
		phone.await(() -> GameCanvas.state == 1 && phone.game.subState == 1);
		phone.key(FIRE);
		phone.awaitState(2);
		return phone;
	}

	/** Puts a character in a slot, as a saved game would after loadState. */
	void seed(int slot, String name, int score) {
		game.nicknames[slot] = name;
		game.playerStats[slot][0] = score;
	}

	void key(int... codes) throws Exception {
		for (int code : codes) {
			game.keyPressed(code);
			Thread.sleep(60);
		}
	}

	void awaitState(int state) throws Exception {
		await(() -> GameCanvas.state == state);
	}

	void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 300; i++) {
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out in state " + GameCanvas.state);
	}

	/** Ends the MIDlet and its game thread, so the next start owns the static state alone. */
	void stop() throws Exception {
		if (MIDletBridge.getMIDletContext(midlet) != null) {
			midlet.notifyDestroyed();
		}
		// Only the game's own exit clears running, so it is cleared here until the thread has ended.
		while (game.thread.isAlive()) {
			game.running = false;
			game.thread.join(100);
		}
	}

	static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}
}
