/*
 * Loads one character's animation set and draws its frames part by part. The constructor copies
 * seven config values, and config[0] (0 or 1) picks the resource prefix "m" or "w" for thirteen
 * PNG sheets and a "40.dat" layout file. The layout fills offsetTable, one row per placed sprite
 * with a mirror sign, x and y offsets and a sheet index, and frameSprites, which lists the
 * offsetTable rows of each frame's parts. drawFrame and getFrameX both resolve a (frame, part)
 * pair through these two tables, so loading must succeed before either is called.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CharacterSprites implements BoardTable {

	int[] configValues;
	public int frameCount = 0;
	public int frameTotal;
	public short[][][] partMapA;
	public short[][][] partMapB;
	public short[][] spriteTable;
	public short[][] offsetTable;
	public short[][] frameSprites;
	String[] pathPrefixes;
	String errorMessage;
	Image[] frames;
	Image[] extraImages;
	/**
	 * Each public method compares one of these seeds with an entry of BoardTable.checkCodes
	 * and returns early on a mismatch: then nothing is loaded, nothing is drawn, or getFrameX
	 * returns 0.
	 */
	public static int checkSeed8 = 0x2026;
	public static int checkSeed9 = 0xbf8c;
	public static int checkSeed10 = 0x932f;
	public static int checkSeed11 = 0x4b05;
	public static int checkSeed12 = 0x6bf5;
	public static int checkSeed13 = 0x276d;

	public CharacterSprites(int[] config) {
		configValues = new int[7];
		frames = new Image[13];
		pathPrefixes = new String[] { "m", "w" };
		errorMessage = "";

		// Only the first seven entries are read, so config must hold at least seven.
		for (int i = 0; i < 7; i++) {
			configValues[i] = config[i];
		}

		loadImagesAndData();
	}

	public void loadImagesAndData() {
		// Nothing is loaded when the integrity check value does not match.
		if (checkSeed8 != BoardTable.checkCodes[8]) {
			return;
		}

		try {
			// Names use two digits: i = 9 builds "/" + "m" + "09.png", that is "/m09.png" for
			// prefix 0, and i = 10 gives "/m10.png"; sheet i is stored in frames[i - 1], so sheet
			// indexes in offsetTable must run from 0 to 12.
			for (int i = 1; i < 14; i++) {
				if (i < 10) {
					frames[i - 1] = Image.createImage("/" + pathPrefixes[configValues[0]] + "0" + i + ".png");
				} else {
					frames[i - 1] = Image.createImage("/" + pathPrefixes[configValues[0]] + i + ".png");
				}
			}

			System.out.println("loadimage ok");
			InputStream inputStream = getClass().getResourceAsStream("/" + pathPrefixes[configValues[0]] + "40.dat");
			DataInputStream dataInputStream = new DataInputStream(inputStream);
			// A record count comes first as an unsigned short, then four signed shorts per record:
			// mirror sign, x offset, y offset and sheet index.
			offsetTable = new short[dataInputStream.readUnsignedShort()][4];
			for (int i = 0; i < offsetTable.length; i++) {
				offsetTable[i][0] = dataInputStream.readShort();
				offsetTable[i][1] = dataInputStream.readShort();
				offsetTable[i][2] = dataInputStream.readShort();
				offsetTable[i][3] = dataInputStream.readShort();
			}

			System.out.println("data a ok");
			frameCount = dataInputStream.readUnsignedShort();
			frameSprites = new short[frameCount][];
			for (int frameIndex = 0; frameIndex < frameSprites.length; frameIndex++) {
				// Each frame carries its own part count, so frames can have different numbers of
				// parts.
				int partCount = dataInputStream.readUnsignedShort();
				frameSprites[frameIndex] = new short[partCount];
				for (int partIndex = 0; partIndex < partCount; partIndex++) {
					frameSprites[frameIndex][partIndex] = dataInputStream.readShort();
				}

			}

			System.out.println("load body ok ......1");
			dataInputStream.close();
		} catch (Exception exception) {
			// On any failure the exception text is kept in errorMessage, and the tables stay
			// partly built or null.
			errorMessage = exception.toString();
			System.out.println("load body error ......1" + exception);
		}
	}

	public void drawFrame(Graphics graphics, int frame, int part, int x, int y) {
		if (checkSeed12 != BoardTable.checkCodes[12]) {
			return;
		}

		// A negative first entry marks a mirrored sprite.
		if (offsetTable[frameSprites[frame][part]][0] >= 0) {
			// Anchor 20 is TOP|LEFT, so the offset marks the sheet's top-left corner.
			graphics.drawImage(
					frames[offsetTable[frameSprites[frame][part]][3]],
					x + offsetTable[frameSprites[frame][part]][1],
					y + offsetTable[frameSprites[frame][part]][2], 20);
		} else {
			// Transform 2 is Sprite.TRANS_MIRROR and anchor 24 is TOP|RIGHT, so the offset of a
			// mirrored part marks its right edge.
			graphics.drawRegion(frames[offsetTable[frameSprites[frame][part]][3]], 0,
					0, frames[offsetTable[frameSprites[frame][part]][3]].getWidth(),
					frames[offsetTable[frameSprites[frame][part]][3]].getHeight(), 2,
					x + offsetTable[frameSprites[frame][part]][1],
					y + offsetTable[frameSprites[frame][part]][2], 24);
		}
		// Resets the clip to the full 240 by 320 area after every part.
		graphics.setClip(0, 0, 240, 320);
	}

	public void drawImageRegion(Graphics graphics, Image image, int x, int y,
			int anchor, int transform) {
		if (checkSeed12 != BoardTable.checkCodes[12]) {
			return;
		} else {
			graphics.drawRegion(image, 0, 0, image.getWidth(),
					image.getHeight(), transform, x, y, anchor);
			return;
		}
	}

	public int getFrameX(int frame, int part) {
		if (checkSeed11 != BoardTable.checkCodes[11]) {
			return 0;
		}

		// Returns the part's horizontal centre minus 10, relative to the frame origin. With offset
		// 30 and width 20, an unmirrored part gives 30 + 10 - 10 = 30; a mirrored one, whose
		// offset is its right edge, gives 30 - 10 - 10 = 10.
		if (offsetTable[frameSprites[frame][part]][0] >= 0) {
			return offsetTable[frameSprites[frame][part]][1]
					+ frames[offsetTable[frameSprites[frame][part]][3]].getWidth() / 2 - 10;
		} else {
			return offsetTable[frameSprites[frame][part]][1]
					- frames[offsetTable[frameSprites[frame][part]][3]].getWidth() / 2 - 10;
		}
	}

}
