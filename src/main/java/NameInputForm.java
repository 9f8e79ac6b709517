/*
 * Shows a single text field and reports the outcome through public fields rather than a callback.
 * result stays -1 until a command fires. After a delete it holds Command.CANCEL; after OK it holds
 * 4 and text holds the trimmed entry. The form is its own CommandListener, and the two static
 * commands are shared by all instances.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

class NameInputForm extends Form implements CommandListener {

	public GameCanvas owner;
	public TextField textField;
	public String text;
	public int result;
	public Display display;
	static final Command okCommand;
	static final Command deleteCommand;

	NameInputForm(Display display, GameCanvas owner, String title,
			String prompt, int maxSize, int inputConstraints,
			String displayText, String hint) {

		super(title);
		this.result = -1;
		this.display = display;
		this.owner = owner;

		// A value of 1 requests a numeric-only field.
		if (inputConstraints == 1) {
			// The prompt is passed as the field's initial contents, and the numeric branch never
			// uses displayText.
			this.textField = new TextField("", prompt, maxSize,
					TextField.NUMERIC);
		} else {
			this.textField = new TextField("", prompt, maxSize, TextField.ANY);
			this.textField.setString(displayText);
		}
		this.textField.setMaxSize(maxSize);
		this.append(this.textField);

		this.addCommand(deleteCommand);
		this.addCommand(okCommand);
		this.setCommandListener(this);
	}

	@Override
	public void commandAction(Command cmd, Displayable displayable) {
		switch (cmd.getCommandType()) {
		case Command.CANCEL: {
			// Delete removes only the last character, does nothing on an empty field and leaves
			// the form showing.
			if (textField.size() > 0) {
				textField.delete(textField.size() - 1, 1);
			}
			result = Command.CANCEL;
			break;
		}
		case Command.OK: {
			text = textField.getString();
			text = text.trim();
			result = Command.OK;
			return;
		}
		}
	}

	static {
		okCommand = new Command("\u786E\u5b9a", Command.OK, 0);
		deleteCommand = new Command("\u5220\u9664", Command.CANCEL, 1);
	}
}
