/*
 * Drives the character screens with key presses on a Phone and checks GameCanvas fields after each
 * step. Each test starts at the main menu (state 2) with a fresh record store. The first menu
 * entry opens state 14 while every slot is empty and state 6 once one is filled. Slots are seeded
 * in memory. Persistence is then checked in one of two ways: loadState must bring back what was
 * written, or the MIDlet is stopped and restarted on the same record store.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class CharacterTest extends GameSession {

	@Test
	public void createACharacterThroughTheNameForm() throws Exception {
		phone = Phone.atMenu("http://localhost:1/");
		phone.key(Phone.FIRE);
		phone.awaitState(14);
		// With nicknames[0] still empty, DOWN, DOWN, FIRE does not leave state 14; it raises a
		// pending dialog, whose first line is checked.
		phone.key(Phone.DOWN, Phone.DOWN, Phone.FIRE);
		assertTrue(phone.game.messagePending);
		assertEquals("名字不能为空", phone.game.dialogLines[0]);
		// FIRE dismisses the dialog, and UP, UP returns to the entry whose FIRE shows the name
		// form.
		phone.key(Phone.FIRE, Phone.UP, Phone.UP);

		phone.key(Phone.FIRE);
		NameInputForm form = phone.game.nameInput;
		phone.await(() -> phone.game.display.getCurrent() == form);
		// deleteCommand drops the last character, so "abc" becomes "ab".
		form.textField.setString("abc");
		form.commandAction(NameInputForm.deleteCommand, form);
		assertEquals("ab", form.textField.getString());
		// okCommand stores the text with its leading space gone: " ab" arrives in nicknames[0] as
		// "ab".
		form.textField.setString(" ab");
		form.commandAction(NameInputForm.okCommand, form);
		phone.await(() -> phone.game.display.getCurrent() == phone.game);
		assertEquals("ab", phone.game.nicknames[0]);

		// DOWN reaches the first attribute; RIGHT raises attributes[0][0] from 0 to 1 and LEFT
		// takes it back to 0.
		phone.key(Phone.DOWN, Phone.RIGHT);
		assertEquals(1, phone.game.attributes[0][0]);
		phone.key(Phone.LEFT);
		assertEquals(0, phone.game.attributes[0][0]);
		phone.key(Phone.DOWN, Phone.FIRE);
		phone.awaitState(11);
		// Blanking the name in memory before loadState shows that the name reached the record
		// store on the way to state 11.
		phone.game.nicknames[0] = "";
		phone.game.loadState();
		assertEquals("ab", phone.game.nicknames[0]);
	}

	@Test
	public void cancelClearsTheSlot() throws Exception {
		phone = Phone.atMenu("http://localhost:1/");
		phone.key(Phone.FIRE);
		phone.awaitState(14);
		// The name is set in memory only; UP, FIRE leaves state 14 and empties both the name and
		// attributes[0][2].
		phone.game.nicknames[0] = "ab";
		phone.key(Phone.UP, Phone.FIRE);
		phone.awaitState(2);
		assertEquals("", phone.game.nicknames[0]);
		assertEquals(0, phone.game.attributes[0][2]);
	}

	@Test
	public void deleteACharacter() throws Exception {
		phone = Phone.atMenu("http://localhost:1/");
		// With slot 1 filled, the first entry opens state 6 instead of 14.
		phone.seed(1, "ab", 500);
		phone.key(Phone.FIRE);
		phone.awaitState(6);
		phone.key(Phone.DOWN, Phone.FIRE);
		phone.awaitState(17);
		// FIRE on the first slot, which is empty, only shows a dialog; after RIGHT, FIRE opens
		// state 20.
		phone.key(Phone.FIRE);
		assertEquals("没有可删除的人物", phone.game.dialogLines[0]);
		phone.key(Phone.FIRE, Phone.RIGHT, Phone.FIRE);
		phone.awaitState(20);
		// Key '2' goes back to state 17; key '1' ends in state 2 with slot 1's name and score
		// cleared.
		phone.key('2');
		phone.awaitState(17);
		phone.key(Phone.RIGHT, Phone.FIRE);
		phone.awaitState(20);
		phone.key('1');
		phone.awaitState(2);
		assertEquals("", phone.game.nicknames[1]);
		assertEquals(0, phone.game.playerStats[1][0]);
		// Slot 0 is read back empty even though slot 1 is refilled in memory, so nothing was left
		// stored.
		phone.game.nicknames[1] = "ab";
		phone.game.loadState();
		assertEquals("", phone.game.nicknames[0]);
	}

	@Test
	public void charactersAndThePhoneNumberSurviveARestart() throws Exception {
		// Slots 0 and 2 are saved, but "cd" and its attribute come back in slot 1, so loading
		// packs characters into the lowest slots.
		phone = Phone.atMenu("http://localhost:1/");
		phone.seed(0, "ab", 1234);
		phone.seed(2, "cd", 99);
		phone.game.attributes[2][0] = 1;
		phone.game.phoneNumber = "13800000000";
		phone.game.saveState();
		phone.stop();
		phone = Phone.restart("http://localhost:1/");
		assertEquals("ab", phone.game.nicknames[0]);
		assertEquals(1234, phone.game.playerStats[0][0]);
		assertEquals("cd", phone.game.nicknames[1]);
		assertEquals(1, phone.game.attributes[1][0]);
		assertEquals("13800000000", phone.game.phoneNumber);
	}

	@Test
	public void exitSavesAndEndsTheMidlet() throws Exception {
		phone = Phone.atMenu("http://localhost:1/");
		phone.seed(0, "ab", 7);
		// UP wraps to the last menu entry; its FIRE ends the MIDlet, so the context is gone, and
		// it saves the seeded slot, as the restart shows.
		phone.key(Phone.UP, Phone.FIRE);
		assertNull(MIDletBridge.getMIDletContext(phone.midlet));
		phone.stop();
		phone = Phone.restart("http://localhost:1/");
		assertEquals("ab", phone.game.nicknames[0]);
	}
}
