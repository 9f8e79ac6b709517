/*
 * Draws several screens of a MIDP game canvas and controls its background music. The screens are
 * an upload-result page built from a delimited server reply held by NetworkLoader, a local ranking
 * page for up to three character slots, and a two-button menu. Each method runs its body only when
 * its static guard key equals the matching BoardTable.guardValues entry, and otherwise does
 * nothing. requestData has to run before paintUploadResult, because that method reads
 * networkLoader.response on every repaint. The music methods share the single bgm player, and
 * loopCount and bgmEnd decide whether a track starts and how it loops.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public class GameCanvas extends Canvas implements Runnable, GameConstants
{
	public int screenWidth = 128;

	public int screenHeight = 160;

	int facing = 0;

	/**
	 * Per character slot; column 0 is the score that ranking sorts on and level is derived from,
	 * and column 3 is shown as experience.
	 */
	int[][] levelData = new int[3][4];

	int[][] equipment = new int[3][5];

	/**
	 * An empty name marks an unused slot, and paintRanking skips such slots.
	 */
	String[] playerNames = new String[]{"", "", ""};

	static int[] levelTable;

	int[] frameCount = new int[3];

	Player bgm;

	/**
	 * Horizontal scroll offset for the marquee text on the upload-result page; it grows by 4 on
	 * each paint.
	 */
	int frameCounter2 = 0;

	/**
	 * Selects the menu button to highlight: 0 for the first button, any other value for the
	 * second.
	 */
	int menuIndex2 = 0;

	/**
	 * Width of one CJK glyph in fontSmall; the menu sizes its buttons as six of these.
	 */
	public int charWidth = fontSmall.stringWidth("是");

	NetworkLoader networkLoader;

	String playerName = "";

	/**
	 * Digit strip read by drawNumber, where each glyph is 5 px wide and glyph d begins at x = d*5.
	 */
	public Image cover = null;

	/**
	 * Which entry of the sorted ranking is shown; it must stay below the number of used slots or
	 * nothing is drawn.
	 */
	public int rankIndex = 0;

	public int characterCount = 0;

	/**
	 * Any nonzero value stops playMusic and playMusicLoop from starting a track.
	 */
	int bgmEnd = 0;

	int tapCount = 0;

	/**
	 * Last loop count applied; setLoopCount is called only when a new count differs from it.
	 */
	int loopCount = 1;
	public static int guardKey3 = 31065;
	public static int guardKey4=31732;
	public static int guardKey6=40988;
	public static int guardKey7=27637;

	//----------------上传成绩结果界面----------------
	public void paintUploadResult(Graphics g)
	{
		if(guardKey7==BoardTable.guardValues[7]){
		drawButton(g, 0, 0, 0, screenWidth, screenHeight);

		// There is no reply yet, so a waiting message is drawn and drawing stops here; a later
		// repaint checks again.
		if (networkLoader.response == null)
		{
			g.setColor(0xf000000);
			drawColoredString(g, "联网中,请等待!", 64, 60, 17, 0x1360b6, 0xffffff);
			return;
		}
		// A reply of exactly "~" is treated as a network failure.
		if (networkLoader.response.equals( "~"))
		{
			g.setColor(0);
			drawColoredString(g, "网络故障,稍后再试!", 64, 60, 17, 0x1360b6, 0xffffff);
			return;
		}

		playerName = networkLoader.response;
		g.setColor(0);
		char[] chs = playerName.toCharArray();

		String[] ss = new String[17];
		for (int i = 0; i < 17; i++)
		{
			ss[i] = "";
		}

		// Splits the reply into fields. '|' or '#' moves to the next field but never past 14, '&'
		// jumps to the rank field 15, and '%' jumps to the marquee field 16. For example,
		// "A|120|5#B|90|3&2" gives ss[0..5] = A,120,5,B,90,3 and ss[15] = 2.
		int c = 0;
		for (int i = 0; i < chs.length; i++)
		{
			if (chs[i] == '|' || chs[i] == '#')
			{
				if (c < 14)
				{
					c++;
				}
			}
			else if (chs[i] == '&')
			{
				c = 15; // 名次数据
			}
			else if (chs[i] == '%')
			{
				c = 16;
			}
			else
			{
				ss[c] = ss[c] + chs[i];
			}
		}
		if (!ss[16].equals( ""))
		{
			g.setColor(0);
			// Scrolls leftward from x=240; the offset resets to 0 once it passes 240 plus a
			// text-width bound.
			g.drawString(ss[16], 240 - frameCounter2, 3, Graphics.LEFT | Graphics.TOP);
			Font f1 = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			int tw = f1.charWidth('我');
			if (frameCounter2 > tw * ss[11].length() + 240)
				frameCounter2 = 0;
			frameCounter2 += 4;
		}
		// A reply whose first field is "03" and whose second is empty gets the first-upload
		// message in place of a table.
		if (ss[0].equals( "03") && ss[1].equals( ""))
		{
			drawColoredString(g, "恭喜！！！", 64, 40, 17, 0x1360b6, 0xffffff);
			drawColoredString(g, "您是第一个上传该", 64, 70, 17, 0x1360b6, 0xffffff);
			drawColoredString(g, "地图成绩的用户！", 64, 100, 17, 0x1360b6, 0xffffff);
			return;
		}

		try
		{
			int length = 0;
			// Counts the groups of three, name/score/third field, that are all filled, giving at
			// most three rows.
			for (int i = 0; i < 3; i++)
			{
				if (!ss[i * 3].equals( "") && !ss[i * 3 + 1].equals( "") && !ss[i * 3 + 2].equals( ""))
					length++;
			}
			int dx2 = -6;
			int x = 29 + dx2;
			int x1 = 75 + dx2;
			int y = 25;
			int h = 27;
			for (int i = 0; i < length; i++)
			{
				g.setFont(fontSmall);
				g.setColor(0x0a2e57);
				g.fillRoundRect(8 + dx2, y + i * h, 15, 25, 4, 4);
				g.setColor(0xffffff);
				g.drawString( "" + (i + 1), 7, y + i * h, 0x11);

				g.setColor(0x0a2e57);
				g.fillRoundRect(x - 5, y + i * h, 48, 25, 4, 4);
				g.setColor(0xffffff);
				g.drawString(ss[i * 3], x + 1 + 17, y + i * h + 3, 17);
				g.setColor(0x0a2e57);
				g.fillRoundRect(x1, y + i * h, 58, 25, 4, 4);
				g.setColor(0xffffff);
				// If a score field is not numeric, parseInt throws, the catch below ends the loop
				// and any later rows are skipped.
				drawNumber(g, screenWidth - 8, y + i * h + 6, Integer.parseInt(ss[i * 3 + 1]));
			}
		}
		catch (Exception e) {
		}
		if (!ss[15].equals( ""))
		{
			g.drawString( "您是第" + ss[15] + "名", 10, screenHeight - 30, 0);
		}
		}
	}
	
	//-----获取玩家名次所需数据-----
	public void requestData(String word)
	{
		if(guardKey4==BoardTable.guardValues[4]){
		networkLoader = new NetworkLoader();
		networkLoader.request(word);
		}
	}
	
	public void drawNumber(Graphics g, int x, int y, int num)
	{
		if(guardKey6==BoardTable.guardValues[6]){
		// Draws right-aligned from the least significant digit, each one 6 px left of the last.
		// For 305, 5 goes at x, 0 at x-6 and 3 at x-12.
		int length = countDigits((long) num);
		int offset = 5;
		int dx = 1;
		int i;
		for (i = 0; i < length; ++i)
		{
			int digit = num % 10;
			num /= 10;
			int dx1 = offset + dx;
			// A 5x19 clip window, with the strip shifted left by digit*5, leaves only that digit's
			// glyph visible; the clip is then reset to the full screen.
			g.setClip(x - dx1 * i, y, offset, 19);
			g.drawImage(cover, x - dx1 * i - digit * offset, y, Graphics.LEFT | Graphics.TOP);
			g.setClip(0, 0, screenWidth, screenHeight);
		}
		}
	}
	
	//-----排名界面-----
	private void paintRanking(Graphics g)
	{
		if(guardKey7==BoardTable.guardValues[7]){
		g.setColor(0);
		drawMainMenu(g, -1);
		// Draws a line on every other row over the menu backdrop, reaching down to y=318.
		for (int i = 0; i < 160; i++)
		{
			g.drawLine(0, i << 1, 240, i << 1);
		}
		drawButton(g, 0, 0, 0, screenWidth, screenHeight);
		g.setFont(fontSmall);

		g.setColor(0x1774db);
		g.fillRoundRect(2, 30, screenWidth - 2, 110, 16, 16);
		drawColoredString(g, "排行", 5, 3, 0, 0x1360b6, 0xffffff);
		drawColoredString(g, "玩家", 40, 3, 0, 0x1360b6, 0xffffff);
		drawColoredString(g, "分数/经验", 70, 3, 0, 0x1360b6, 0xffffff);

		int dx2 = -6;
		int x = 29 + dx2;
		int x1 = 75 + dx2;
		int y = 40;
		int h = 27;

		// An unused slot gets the score -1 so it still has a value for sortOrder; dat is then read
		// as slot indices in display order.
		int a = playerNames[0].equals( "") ? -1: levelData[0][0];
		int b = playerNames[1].equals( "") ? -1: levelData[1][0];
		int c = playerNames[2].equals( "") ? -1: levelData[2][0];
		int[] dat = sortOrder(a, b, c);

		int[] idx = new int[3];
		int length = 0;
		for (int i = 0; i < 3; i++)
		{
			if (!playerNames[i].equals( ""))
			{
				idx[length] = i;
				length++;
			}
		}
		characterCount = length;
		// The slot shown first in the ranking is stored in facing, but only when at least one
		// character exists.
		if (length > 0)
			facing = dat[0];
		if (length == 0)
		{
			g.setFont(fontSmall);
			drawColoredString(g, "暂时没有人物可显示", 10, 50, 0, 0x0a2e57, 0xfff696);
			drawColoredString(g, "请进入舞台开始游戏", 10, 80, 0, 0x0a2e57, 0xfff696);
			return;
		}
		if (rankIndex < length)
		{
			g.setFont(fontSmall);
			// 排名
			g.setColor(0x0a2e57);
			g.fillRoundRect(7 + dx2, y, 16, 52, 4, 4);
			drawColoredString(g, "" + (rankIndex + 1), 5, 58, 0, 0x0a2e57, 0xfff696);
			// 玩家
			g.setColor(0x0a2e57);
			g.fillRoundRect(x - 5, y, 50, 25, 4, 4);
			g.setColor(0xffffff);
			g.drawString(playerNames[dat[rankIndex]], x - 2, y + 2, 0);
			g.setColor(0x0a2e57);
			g.fillRoundRect(x - 5, y + h, 50, 25, 4, 4);
			g.setColor(0xffffff);
			g.drawString(findLevel(levelData[dat[rankIndex]][0]) + "级", x + 7, y + h + 2, 0);
			// 分数
			g.setColor(0x0a2e57);
			g.fillRoundRect(x1, y, 58, 25, 4, 4);
			g.setColor(0xffffff);
			drawNumber(g, screenWidth - 8, y + 5, levelData[dat[rankIndex]][0]);
			// 经验
			g.setColor(0x0a2e57);
			g.fillRoundRect(x1, y + h, 58, 25, 4, 4);
			g.setColor(0xffffff);
			drawNumber(g, screenWidth - 8, y + h + 5, levelData[dat[rankIndex]][3]);
			// The arrows show which way browsing can go: '>' when a later entry exists and '<'
			// when an earlier one does.
			if (length == 2)
			{
				if (rankIndex == 0)
				{
					g.drawString( ">", screenWidth / 2 + 20, screenHeight - 35, 0);
				}
				else if (rankIndex == 1)
				{
					g.drawString( "<", screenWidth / 2 - 20, screenHeight - 35, 0);
				}
			}
			else if (length == 3)
			{
				if (rankIndex == 0)
				{
					g.drawString( ">", screenWidth / 2 + 20, screenHeight - 35, 0);
				}
				else if (rankIndex == 1)
				{
					g.drawString( ">", screenWidth / 2 + 20, screenHeight - 35, 0);
					g.drawString( "<", screenWidth / 2 - 20, screenHeight - 35, 0);
				}
				else
				{
					g.drawString( "<", screenWidth / 2 - 20, screenHeight - 35, 0);
				}
			}
		}
		}
	}
	
	public void paintMenu(Graphics g)
	{
		if(guardKey4==BoardTable.guardValues[4]){
		g.setColor(0);
		drawBackground(g, 0);

		// The selected button is drawn in style 1 with purple text, and the other in style 0 with
		// blue text.
		if (menuIndex2 == 0)
		{
			drawButton(g, 1, screenWidth / 2 - 3 * charWidth, screenHeight / 2 - 46 + 10, 6 * charWidth, 23);
			drawColoredString(g, "开始舞蹈", screenWidth / 2 - 3 * charWidth + 10, screenHeight / 2 - 46 + 10 + 5, 20, 0xa633a9,
					0xffffff);

			drawButton(g, 0, screenWidth / 2 - 3 * charWidth, screenHeight / 2 + 10, 6 * charWidth, 23);
			drawColoredString(g, "删除人物", screenWidth / 2 - 3 * charWidth + 10, screenHeight / 2 + 10 + 5, 20, 0x1360b6,
					0xffffff);
		}
		else
		{
			drawButton(g, 0, screenWidth / 2 - 3 * charWidth, screenHeight / 2 - 46 + 10, 6 * charWidth, 23);
			drawColoredString(g, "开始舞蹈", screenWidth / 2 - 3 * charWidth + 10, screenHeight / 2 + 10 - 46 + 5, 20, 0x1360b6,
					0xffffff);

			drawButton(g, 1, screenWidth / 2 - 3 * charWidth, screenHeight / 2 + 10, 6 * charWidth, 23);
			drawColoredString(g, "删除人物", screenWidth / 2 - 3 * charWidth + 10, screenHeight / 2 + 5 + 10, 20, 0xa633a9,
					0xffffff);
		}}
	}
	
	public void playMusic(int number, int count)
	{
		if(guardKey4==BoardTable.guardValues[4]){
		// Stopping first means a new track replaces the current one; playMusicLoop skips this step
		// and starts over whatever is loaded.
		stopMusic();
		try
		{
			if (bgmEnd == 0)
			{
				playMusic(number);
				if (count != loopCount)
					bgm.setLoopCount(count);
				// Remembers the track number and loop count that were last started.
				tapCount = number;
				loopCount = count;
				bgm.start();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}}
	}
	
	public void playMusicLoop(int number, int count)
	{
		if(guardKey3==BoardTable.guardValues[3]){
		try
		{
			if (bgmEnd == 0)
			{
				playMusic(number);
				if (count != loopCount)
					bgm.setLoopCount(count);
				tapCount = number;
				loopCount = count;
				bgm.start();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}}
	}
	
	public void stopMusic()
	{
		if(guardKey3==BoardTable.guardValues[3]){
		// Exceptions are ignored, so calling this before any track has started, or a second time,
		// has no effect.
		try
		{
			bgm.stop();
			bgm.close();
		}
		catch (Exception e)
		{
		}}
	}
	
}
