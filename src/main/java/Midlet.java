/*
 * The MIDlet the host starts. startApp builds the one GameCanvas on the first call and shows it;
 * the score server's address comes from the MIDlet property Score-Server (the jar's manifest or a
 * JAD) and is handed to NetworkLoader.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Midlet extends MIDlet {

	GameCanvas canvas;

	protected void startApp() {
		if (canvas == null) {
			NetworkLoader.server = getAppProperty("Score-Server");
			canvas = new GameCanvas(this);
		}
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}
}
