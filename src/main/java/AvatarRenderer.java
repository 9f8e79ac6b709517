/*
 * Loads and draws an avatar built from a body image and up to four layered part sprites.
 * loadImages reads, for each of two genders (prefix "/sm" or "/sw"), four body images and a 4-by-4
 * grid of sprites for each of four part types, then x and y offsets for each gender from
 * /shop_0.dat and /shop_1.dat. Callers pass avatarParts: entry 0 is the gender, entry 1 the body
 * image, and entries 2 to 5 the part index for types 0 to 3, where a negative value means none.
 * drawAvatar composes the whole figure, and drawPart draws one part with the body placed around it
 * so both line up.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AvatarRenderer implements BoardTable {

	Image sprites[][][][];
	Image bodyImages[][];
	/**
	 * Indexed [gender][column][partType][x or y], so an offset depends on a sprite's column, not
	 * its row.
	 */
	public short spriteOffsets[][][][];
	String errorMessage;
	String pathPrefixes[] = { "/sm", "/sw" };
	public static int checkSeed14 = 0x8FA8;
	public static int checkSeed15 = 0xD11F;
	public static int checkSeed16 = 0x529E;
	public static int checkSeed17 = 0xEF11;

	public AvatarRenderer() {
		errorMessage = "";
		loadImages();
	}

	public void loadImages() {
		// Nothing is loaded when the integrity check value does not match.
		if (checkSeed16 != BoardTable.checkCodes[16]) {
			return;
		}

		try {
			sprites = new Image[2][4][4][4];
			bodyImages = new Image[2][4];

			for (int gender = 0; gender < 2; gender++) {
				for (int skin = 0; skin < 4; skin++) {
					bodyImages[gender][skin] = Image.createImage(pathPrefixes[gender] + "body" + skin + ".png");
				}

			}

			for (int gender = 0; gender < 2; gender++) {
				for (int partType = 0; partType < 4; partType++) {
					for (int row = 0; row < 4; row++) {
						for (int column = 0; column < 4; column++) {
							// File names put the column before the row: gender 1, part type 2, row
							// 3 and column 0 load "/sw03-2.png".
							sprites[gender][partType][row][column] = Image
									.createImage(pathPrefixes[gender] + column + row + "-" + partType + ".png");
						}

					}

				}

			}

			InputStream inputstream = getClass().getResourceAsStream(
					"/shop_0.dat");
			DataInputStream datainputstream = new DataInputStream(inputstream);
			spriteOffsets = new short[2][4][4][2];
			// Each file holds sixteen records with column in the outer loop, so record k belongs
			// to column k / 4 and part type k % 4.
			for (int column = 0; column < 4; column++) {
				for (int partType = 0; partType < 4; partType++) {
					spriteOffsets[0][column][partType][0] = datainputstream.readShort();
					spriteOffsets[0][column][partType][1] = datainputstream.readShort();
				}
			}

			datainputstream.close();
			datainputstream = null;
			inputstream = null;
			inputstream = getClass().getResourceAsStream("/shop_1.dat");
			datainputstream = new DataInputStream(inputstream);
			for (int column = 0; column < 4; column++) {
				for (int partType = 0; partType < 4; partType++) {
					spriteOffsets[1][column][partType][0] = datainputstream.readShort();
					spriteOffsets[1][column][partType][1] = datainputstream.readShort();
				}

			}

			datainputstream.close();
		} catch (Exception exception) {
			// Any load failure is dropped without a message, and the arrays stay partly filled.
			return;
		}
	}

	public void drawAvatar(Graphics graphics, int[] avatarParts, int startX,
			int startY) {
		if (checkSeed14 != BoardTable.checkCodes[14]) {
			return;
		}

		// Anchor 36 is BOTTOM|LEFT, so the body's bottom edge sits at startY + 89, and each part's
		// TOP|LEFT (20) offset is measured from that same point.
		startY += 89;
		graphics.drawImage(bodyImages[avatarParts[0]][avatarParts[1]], startX,
				startY, 36);

		// Parts are drawn type 3 first and type 0 last, so type 0 ends up on top. A part index p
		// from 0 to 15 selects row p / 4 and column p % 4; p = 6 gives row 1, column 2 and the
		// offset stored for column 2.
		if (avatarParts[5] >= 0) {
			graphics.drawImage(sprites[avatarParts[0]][3][avatarParts[5] / 4][avatarParts[5] % 4],
					startX
							+ spriteOffsets[avatarParts[0]][avatarParts[5] % 4][3][0],
					startY
							+ spriteOffsets[avatarParts[0]][avatarParts[5] % 4][3][1],
					20);
		}
		if (avatarParts[4] >= 0) {
			graphics.drawImage(sprites[avatarParts[0]][2][avatarParts[4] / 4][avatarParts[4] % 4],
					startX
							+ spriteOffsets[avatarParts[0]][avatarParts[4] % 4][2][0],
					startY
							+ spriteOffsets[avatarParts[0]][avatarParts[4] % 4][2][1],
					20);
		}
		if (avatarParts[3] >= 0) {
			graphics.drawImage(sprites[avatarParts[0]][1][avatarParts[3] / 4][avatarParts[3] % 4],
					startX
							+ spriteOffsets[avatarParts[0]][avatarParts[3] % 4][1][0],
					startY
							+ spriteOffsets[avatarParts[0]][avatarParts[3] % 4][1][1],
					20);
		}

		if (avatarParts[2] >= 0) {
			graphics.drawImage(sprites[avatarParts[0]][0][avatarParts[2] / 4][avatarParts[2] % 4],
					startX
							+ spriteOffsets[avatarParts[0]][avatarParts[2] % 4][0][0],
					startY
							+ spriteOffsets[avatarParts[0]][avatarParts[2] % 4][0][1],
					20);
		}

		// Leaves the colour set to white for whatever the caller draws next.
		graphics.setColor(0xffffff);
	}

	public void drawPart(Graphics graphics, int partType, int partIndex, int x,
			int y, int avatarParts[]) {
		if (checkSeed15 != BoardTable.checkCodes[15]) {
			return;
		}

		// Moves the part up 5 pixels.
		y -= 5;

		// Subtracting the part's offset puts the body where drawAvatar would, relative to the part
		// at (x, y).
		graphics.drawImage(
				bodyImages[avatarParts[0]][avatarParts[1]],
				x - spriteOffsets[avatarParts[0]][partIndex % 4][partType][0],
				y - spriteOffsets[avatarParts[0]][partIndex % 4][partType][1],
				36);

		graphics.drawImage(
				sprites[avatarParts[0]][partType][partIndex / 4][partIndex % 4],
				x, y, 20);
	}

	public void drawImageRegion(Graphics graphics, Image image, int x, int y,
			int anchor, int transform) {
		if (checkSeed15 != BoardTable.checkCodes[15]) {
			return;
		} else {
			graphics.drawRegion(image, 0, 0, image.getWidth(),
					image.getHeight(), transform, x, y, anchor);
			return;
		}
	}

}
