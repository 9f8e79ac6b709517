/*
 * Checks recolorPng on an 8-bit indexed PNG with a full 256-entry palette. The single pixel uses
 * entry 200, which is set to pure red, and mapping red to blue must give a blue pixel.
 */
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

public class PaletteTest extends GameSession {

	@Test
	public void recolorSwapsAColorOfAFullPalette() throws Exception {
		phone = Phone.start("http://localhost:1/");
		// Red is 0 in every entry but 200, so only that entry matches the red being swapped.
		byte[] red = new byte[256], green = new byte[256], blue = new byte[256];
		for (int i = 0; i < 256; i++) {
			green[i] = (byte) i;
		}
		red[200] = (byte) 0xff;
		green[200] = 0;
		BufferedImage indexed = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_INDEXED,
				new IndexColorModel(8, 256, red, green, blue));
		indexed.getRaster().setSample(0, 0, 0, 200);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(indexed, "png", png);
		byte[] bytes = png.toByteArray();

		int[] pixel = new int[1];
		phone.game.recolorPng(bytes, 0, bytes.length, new int[] {0xff0000}, new int[] {0x0000ff})
				.getRGB(pixel, 0, 1, 0, 0, 1, 1);
		// The alpha byte is masked off before comparing.
		assertEquals(0x0000ff, pixel[0] & 0xffffff);
	}
}
