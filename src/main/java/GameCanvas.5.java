/*
 * Draws the menu, profile and tutorial screens of a dance game on a MIDP Canvas, one private
 * painter per screen. Shared fields carry state across calls: 您 picks the player slot that indexes
 * name, 梦想, 星梦结晶 and 功能设置; 当前选项 is the highlighted item of whichever screen is shown; 菜单选项 is the
 * tutorial step. 更新电影 advances count and 菜单选项 once per tick, and paintScene draws the step it
 * reaches, so the two must see the same step numbers. Every painter first compares one static
 * CHECK_ value with an IntegrityCheck.CODES entry and draws nothing when they differ.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable, GameConstants {

	/**
	 * Used for centring and layout, but several setClip calls pass 128 and 160 literally, so
	 * changing these two values alone does not move those clips.
	 */
	public int 屏幕宽度 = 128;
	public int 屏幕高度 = 160;

	public Image[] 背景图片;
	public Image[] 箭头图片;
	public Image[] HUD图片;

	public Image[][] face;

	// 当前场景步骤
	public int 菜单选项 = 0;

	/**
	 * Indexed by 功能设置[您][0] in 设置, so that setting must stay within 0 to 12.
	 */
	public String[] 曲名 = { "canon groove", "B SoulFunk", "new York",
			"digital soul", "Get Down", "Gloomy March", "Let's Start It",
			"Listen", "Mov Mov", "u know", "who who", "一步", "放不下" };

	public String[] 开关选项 = { "关", "开" };

	public String[] 舞台名称 = { "游乐场", "篮球场", "星光闪耀" };

	/**
	 * One row of four settings per player slot: song, second option, reverse keys (0 or 1 into
	 * 开关选项) and stage (0 to 2 into 舞台名称).
	 */
	public int[][] 功能设置 = new int[3][4];

	/**
	 * Current player slot, 0 to 2; every per-player array here is indexed by it.
	 */
	int 您 = 0;
	/**
	 * Column 0 is passed to findLevel as experience; column 2 is printed as a plain number on the
	 * profile screen.
	 */
	int 梦想[][] = new int[3][4];

	/**
	 * Column 0 selects the row of SONG_NAMES and SCORE_TABLE used by the profile list; the whole
	 * row goes to drawPart.
	 */
	int[][] 星梦结晶 = new int[3][7];
	/**
	 * An empty string marks an unused slot; 星梦 counts the non-empty ones.
	 */
	String[] name = { "", "", "" };

	NameInputForm 输入表单;

	static int[] 经验值;

	Random rnd = new Random();

	/**
	 * Tick counter; painters divide it by 3, so each animation frame lasts three ticks.
	 */
	int count = 0;

	boolean 电影 = false;
	/**
	 * Meaning depends on the screen: tab 0 to 4 in 人物, button 0 or 1 in 休息, slot 0 to 2 in 星梦, row
	 * 0 to 3 in 设置.
	 */
	int 当前选项 = 0;

	static long 时间值;

	SpriteAnimation magic;

	/**
	 * Bounds how many rows tab 4 of the profile screen shows.
	 */
	int 解锁进度 = 0;
	int 列表位置 = 0;
	/**
	 * Seven outfit values for drawAvatar; a positive entry 6 picks face row 装扮[6] - 1.
	 */
	int[] 装扮 = new int[7];

	// 对话文字已全部显示
	public boolean 文本结束 = false;
	/**
	 * Text page for paintTextPanel (18 characters per page); in tutorial steps 4, 7, 10 and 11 it
	 * also selects which arrow image is drawn.
	 */
	int 电影状态 = 0;

	AvatarPainter 角色样式;

	/**
	 * Collects hex digits by shifting off the low nibble while value exceeds 15, then reverses
	 * them. Trace for 419 (0x1A3): tt gets 3, then 10, the loop stops at 1, and the result is {10,
	 * 3}. Values 0 to 15 give an empty array; a failed check gives null.
	 */
	public int[] splitHexDigits(int value)
	{
		if (CHECK_0 != IntegrityCheck.CODES[0])
			return null;

		int[] tt = new int[5];
		int yy = 0;
		for (; value > 15; value >>= 4) {
			tt[yy] = (value & 0xF);
			yy++;
		}
		int[] vv = new int[yy];
		for (int x = 0; x < yy; x++)
			vv[x] = tt[(yy - x) - 1];

		return vv;

	}

	private void 人物(Graphics g)

	{
		if (CHECK_5 != IntegrityCheck.CODES[5])
			return;

		// Draws the main menu behind, then black lines on every second row over it.
		drawMainMenu(g, -1);
		g.setColor(0);
		for (int i = 0; i < 160; i++) {
			g.drawLine(0, i << 1, 240, i << 1);
		}
		drawButton(g, 0, -6, 20, 12, 18);
		角色样式.drawAvatar(g, 装扮, 4, 40);
		if (装扮[6] > 0) {

			// (count / 3) % 4 cycles 0..3: phase 1 shows face frame 1, phase 3 frame 2, phases 0
			// and 2 frame 0. For example, count 9 to 11 gives phase 3.
			if ((count / 3) % 4 == 1) {
				g.drawImage(face[装扮[6] - 1][1], 72, 132, 40);
			} else if ((count / 3) % 4 == 3) {
				g.drawImage(face[装扮[6] - 1][2], 72, 132, 40);

			} else {
				g.drawImage(face[装扮[6] - 1][0], 72, 132, 40);
			}
		}

		drawButton(g, 0, -6, 150, 12, 25);
		drawColoredString(g, "昵称:", 2, 163, 20, 1269942, 16777215);

		drawColoredString(g, name[您], 2, 188, 20, 1269942, 16777215);

		drawColoredString(g, "等级:", 2, 213, 20, 1269942, 16777215);
		drawColoredString(g, "Lv." + findLevel(梦想[您][0]), 2, 238, 20, 1269942,
				16777215);

		drawColoredString(g, "" + 梦想[您][2], 2, 288, 20, 1269942, 16777215);

		drawButton(g, 0, 90, 10, 26, 48);
		g.setColor(1537243);
		g.fillRoundRect(98, 38, 150, 257, 8, 8);
		// 每个标签的横向偏移与宽度
		int[] 标签位置 = { 0, 28, 28, 30, 58, 30, 88, 25, 113, 30 };
		g.fillRoundRect(98 + 标签位置[(当前选项 << 1)], 18, 标签位置[(当前选项 << 1) + 1], 50,
				4, 4);

		if (当前选项 == 4) {
			// Row count is (解锁进度 + 2) / 12 + 1 until 解锁进度 + 2 reaches 48, then 4. For example,
			// 解锁进度 10 gives 2 rows; any non-negative value gives 1 to 4.
			for (int i = 0; i < ((解锁进度 + 2 < 48) ? (解锁进度 + 2) / 12 + 1 : 4); i++) {
				if (列表位置 == i) {
					drawButton(g, 1, 102, 46 + i * 52 + 20, 21, 6);
					g.setColor(15443446);
					g.fillRoundRect(106, 50 + i * 52 + 20, 40, 40,
							8, 8);
					// Clips to the 40 by 40 box so the face is cropped to it, then restores the
					// full-screen clip before drawing text.
					g.setClip(106, 50 + i * 52 + 20, 40, 40);
					g.drawImage(face[i][0], 126, 50 + i * 52 + 20,
							17);
					g.setClip(0, 0, 128, 160);
					drawColoredString(g, SONG_NAMES[2][i], 150, 50 + i * 52
							+ 20, 20, 10892201, 16777215);
					drawColoredString(g, "" + SCORE_TABLE[2][i], 150, 90
							+ i * 52 + 20, 36, 10892201,
							16777215);
				} else {
					drawButton(g, 0, 102, 46 + i * 52 + 20, 21, 6);
					g.setColor(7587056);
					g.fillRoundRect(106, 50 + i * 52 + 20, 40, 40,
							8, 8);
					g.setClip(106, 50 + i * 52 + 20, 40, 40);
					g.drawImage(face[i][0], 126, 50 + i * 52 + 20,
							17);
					g.setClip(0, 0, 128, 160);
					drawColoredString(g, SONG_NAMES[2][i], 150, 50 + i * 52
							+ 20, 20, 1269942, 16777215);
					drawColoredString(g, "" + SCORE_TABLE[2][i], 150, 90
							+ i * 52 + 20, 36, 1269942,
							16777215);
				}
			}
		}

		// Tabs 0 to 3 always show four rows with the first highlighted. Entry index is (列表位置 + i)
		// % 16 + 当前选项 * 16, so each tab owns 16 consecutive entries; tab 1 with 列表位置 15 and i = 1
		// reads entry 16.
		if (当前选项 < 4) {
			for (int i = 0; i < 4; i++) {
				if (0 == i) {
					drawButton(g, 1, 102, 46 + i * 52 + 20, 21, 6);
					g.setColor(15443446);
					g.fillRoundRect(106, 50 + i * 52 + 20, 40, 40,
							8, 8);
					g.setClip(106, 50 + i * 52 + 20, 40, 40);
					角色样式.drawPart(g, 当前选项, 列表位置 + i, 116,
							58 + i * 52 + 20, 星梦结晶[您]);
					g.setClip(0, 0, 128, 160);
					drawColoredString(g, SONG_NAMES[星梦结晶[您][0]][(列表位置 + i) % 16
							+ (当前选项 << 4)], 150, 50 + i * 52 + 20,
							20, 10892201, 16777215);
					drawColoredString(g, ""
							+ SCORE_TABLE[星梦结晶[您][0]][(列表位置 + i) % 16
									+ (当前选项 << 4)], 150, 90 + i * 52
							+ 20, 36, 10892201, 16777215);
				} else {
					drawButton(g, 0, 102, 46 + i * 52 + 20, 21, 6);
					g.setColor(7587056);
					g.fillRoundRect(106, 50 + i * 52 + 20, 40, 40,
							8, 8);
					g.setClip(106, 50 + i * 52 + 20, 40, 40);
					角色样式.drawPart(g, 当前选项, (列表位置 + i) % 16, 116,
							58 + i * 52 + 20, 星梦结晶[您]);
					g.setClip(0, 0, 128, 160);
					drawColoredString(g, SONG_NAMES[星梦结晶[您][0]][(列表位置 + i) % 16
							+ (当前选项 << 4)], 150, 50 + i * 52 + 20,
							20, 1269942, 16777215);
					drawColoredString(g, ""
							+ SCORE_TABLE[星梦结晶[您][0]][(列表位置 + i) % 16
									+ (当前选项 << 4)], 150, 90 + i * 52
							+ 20, 36, 1269942, 16777215);
				}
			}
		}

	}

	private void 休息(Graphics g) {
		if (CHECK_4 != IntegrityCheck.CODES[4])
			return;

		g.setColor(0);
		drawMainMenu(g, -1);
		for (int i = 0; i < 160; i++)
			g.drawLine(0, i << 1, 240, i << 1);
		// Option 0 highlights the first button; any other value highlights the second.
		if (当前选项 == 0) {
			drawButton(g, 1, 90, 170, 21, 3);
			drawColoredString(g, "进入商城", 134, 175, 20, 10892201, 16777215);
			drawButton(g, 0, 90, 210, 20, 3);
			drawColoredString(g, "更换服装", 134, 215, 20, 1269942, 16777215);
		} else {
			drawButton(g, 0, 90, 170, 20, 3);
			drawColoredString(g, "进入商城", 134, 175, 20, 1269942, 16777215);
			drawButton(g, 1, 90, 210, 21, 3);
			drawColoredString(g, "更换服装", 134, 215, 20, 10892201, 16777215);
		}
	}

	private void 星梦(Graphics g)

	{
		if (CHECK_5 != IntegrityCheck.CODES[5])
			return;

		g.setColor(0);

		drawBackground(g, 0);
		// Centres a 90 by 70 box shifted by 5; on 128 by 160 this gives cx 24, cy 50.
		int cx = 屏幕宽度 / 2 - 90 / 2 + 5;
		int cy = 屏幕高度 / 2 - 70 / 2 + 5;

		int sum = 0;

		for (int i = 0; i < 3; i++) {
			if (!name[i].equals("")) {
				++sum;
			}
		}

		// With no named slot it switches to state 14 from inside painting and skips the rest of
		// this screen.
		if (sum == 0) {
			setState(14);
			
			return;
		}

		drawButton(g, 1, 0, 0, 屏幕宽度, 屏幕高度);
		g.setColor(15443446);

		if (name[当前选项].equals("")) {
			drawColoredString(g, "没有人物", cx + 12, cy + charHeight + 10, 20, 10892201,
					16777215);
		} else {
			g.setClip(0, 0, 128, 160);
			drawColoredString(g, "昵称:" + name[当前选项], cx + 10, cy + 10, 20,
					10892201, 16777215);
			drawColoredString(g, "Lv." + findLevel(梦想[当前选项][0]) + " "
					+ TITLE_NAMES[findLevel(梦想[当前选项][0]) / 5], cx + 10, cy + charHeight
					+ 3 + 10, 20, 10892201, 16777215);
			g.setClip(0, 0, 128, 160);
		}

		// Slot 0 shows only a right arrow, slot 2 only a left arrow, and slot 1 both, which
		// assumes 当前选项 stays 0 to 2.
		if (当前选项 == 0) {
			drawColoredString(g, ">", 屏幕宽度 - 5, 屏幕高度 / 2 - charHeight / 2, 17,
					10892201, 16777215);
		} else if (当前选项 == 2) {
			drawColoredString(g, "<", 5, 屏幕高度 / 2 - charHeight / 2, 17, 10892201,
					16777215);
		} else {
			drawColoredString(g, ">", 屏幕宽度 - 5, 屏幕高度 / 2 - charHeight / 2, 17,
					10892201, 16777215);
			drawColoredString(g, "<", 5, 屏幕高度 / 2 - charHeight / 2, 17, 10892201,
					16777215);
		}

	}

	private void 设置(Graphics g)

	{
		if (CHECK_7 != IntegrityCheck.CODES[7])
			return;

		g.setColor(0);

		drawBackground(g, 0);

		int y = 26;
		int height = 12 + 13;
		String[] item = { "音乐 ", " ", "反向键 ", "舞台 ", "", "" };
		String[] value = { "", "", "", "", "开始", "退出" };
		// Each value string is built from the current slot's setting, so every 功能设置 entry must be
		// a valid index into its name array.
		value[0] += 曲名[功能设置[您][0]];
		value[1] += 第二项选项[功能设置[您][1]];
		value[2] += 开关选项[功能设置[您][2]];
		value[3] += 舞台名称[功能设置[您][3]];

		// Only rows 0 to 3 are drawn; row i sits at y 25 + 26 * i.
		for (int i = 0; i < 4; i++) {
			if (当前选项 == i) {
				drawButton(g, 1, 0, height + i * 26, 屏幕宽度 - 2, 23);
				drawColoredString(g, item[i], 5, height + 5 + i * y, 20, 10892201,
						16777215);
				drawColoredString(g, value[i], 5 + 15 + charWidth * 5, height + 5
						+ i * y, 17, 10892201, 16777215);
			} else {
				drawButton(g, 0, 0, height + i * 26, 屏幕宽度 - 2, 23);
				drawColoredString(g, item[i], 5, height + 5 + i * y, 20, 1269942,
						16777215);
				drawColoredString(g, value[i], 5 + 20 + (charWidth << 2), height + 5
						+ i * y, 17, 10892201, 16777215);
			}
		}

	}

	/**
	 * Starts at 1 and climbs while the threshold at the current level is strictly below exp, so an
	 * exp equal to a threshold stays at that level. The result never exceeds
	 * SCORE_THRESHOLDS.length; a failed check returns 0.
	 */
	private int findLevel(long exp)
	{
		if (CHECK_2 != IntegrityCheck.CODES[2])
			return 0;

		int level = 1;

		while (level < SCORE_THRESHOLDS.length
				&& SCORE_THRESHOLDS[level] < exp) {
			level++;
		}

		return level;
	}

	public void paintPanelFrame(Graphics g, int rx) {
		if (CHECK_7 != IntegrityCheck.CODES[7])
			return;

		int[] x2 = { 148, 32, 198, 32, 174, 8, 174, 56, 174, 32 };

	}

	// ign 为 0 时按页（电影状态）显示文字，否则只显示前 18 个字
	public void paintTextPanel(Graphics g, int ign, String text) {
		if (CHECK_1 != IntegrityCheck.CODES[1])
			return;

		try {
			int y = 95;
			drawButton(g, 0, 3, y, 屏幕宽度 - 6, 55);

			// The panel holds 3 rows of 6 characters. With ign 0 the index is 电影状态 * 18 + i * 6 +
			// j, so page 1, row 2, column 3 reads character 33. Any index past the end sets 文本结束,
			// which this method never clears.
			char[] dialogs2 = text.toCharArray();

			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 6; j++) {
					if (ign == 0) {
						if (电影状态 * 18 + j + i * 6 < dialogs2.length) {
							drawColoredString(
									g,
									dialogs2[电影状态 * 18 + j + i * 6] + "",
									9 + j * 20,
									y + 5 + i * (charHeight + 2),
									20,
									1269942,
									16777215);
						} else {
							文本结束 = true;
						}
					} else if (j + i * 6 < dialogs2.length) {
						drawColoredString(g, dialogs2[j + i * 6] + "", 9 + j
								* 20, y + 5 + i * (charHeight + 2), 20, 1269942,
								16777215);
					} else
						break;
				}
			}
		} catch (Exception e) {
			return;
		}

	}

	private void 更新电影() {
		if (CHECK_1 != IntegrityCheck.CODES[1])
			return;

		switch (菜单选项) {
		case 0:

			break;

		// Counts to 20, then moves to step 2 without resetting count, so the next step starts at
		// 20.
		case 1:
			if (count < 20) {
				count += 1;
			} else {
				菜单选项++;
			}
			break;
		case 2:
			break;
		case 3:

			break;
		case 4:

			// count loops 0 to 120. When it hits 6 while 电影状态 is 1, the step advances and 电影状态
			// resets to 0.
			if (count < 120) {
				count += 1;
			} else {
				count = 0;
			}
			if (count == 6 && 电影状态 == 1) {
				电影状态 = 0;
				菜单选项++;
			}
			break;
		case 5:

			break;
		case 6:

			break;
		case 7:
			if (count < 66) {
				count += 1;
			} else {
				count = 0;
			}

			break;
		// Advances after 66 ticks; count is not reset here.
		case 8:
			if (count < 66) {
				count += 1;
			} else {
				电影状态 = 0;
				菜单选项++;
			}

			break;
		case 9:

			break;
		case 10:
			if (count < 66) {
				count += 1;
			} else {
				count = 0;
			}

			break;
		case 11:
			if (count < 66) {
				count += 1;
			} else {
				count = 0;
			}

			break;
		}

	}

	public void paintScene(Graphics g)

	{
		if (CHECK_7 != IntegrityCheck.CODES[7])
			return;

		try {
			g.setClip(0, 0, 屏幕宽度, 屏幕高度);
			// Stacks four background strips vertically, spaced by the height of the first image.
			for (int i = 0; i < 4; i++) {
				g.drawImage(背景图片[i], 0, i * 背景图片[0].getHeight(), 0);
			}
			switch (菜单选项) {
			case 0:

				paintTextPanel(g, 0, tutorialTexts[0]);

				break;
			case 1:
				try {
					// Draw errors in this step are swallowed so the rest of the frame still
					// paints.
					magic.drawFrame(g, 1, (count / 3)
							% magic.frameSprites[1].length, 54, 100);

				} catch (Exception e) {

				}

				break;
			case 2:

				paintTextPanel(g, 0, tutorialTexts[1]);
				break;
			case 3:

				paintPanelFrame(g, 5);
				paintTextPanel(g, 0, tutorialTexts[2]);

				break;
			case 4:

				paintPanelFrame(g, 0);

				magic.drawFrame(g, 0, (count / 3)
						% magic.frameSprites[0].length, 54, 100);

				g.drawImage(箭头图片[4], 屏幕宽度 / 2, 屏幕高度 - 30, 17);

				// 电影状态 0 shows arrow image 1, 1 shows image 0, and 2 shows neither but opens the
				// hint panel.
				if (电影状态 == 0) {
					g.drawImage(箭头图片[1], 屏幕宽度 / 2, 屏幕高度 - 28,
							17);
				} else if (电影状态 == 1) {
					g.drawImage(箭头图片[0], 屏幕宽度 / 2, 屏幕高度 - 28,
							17);
				}
				g.drawImage(箭头图片[6], 屏幕宽度 / 2, 屏幕高度 - 26, 17);
				if (电影状态 == 2) {
					paintTextPanel(g, 1, "注意提示");
				}

				break;
			case 5:

				paintPanelFrame(g, 5);
				paintTextPanel(g, 0, tutorialTexts[3]);

				break;
			case 6:

				paintPanelFrame(g, 5);
				paintTextPanel(g, 0, tutorialTexts[4]);

				break;
			case 7:

				paintPanelFrame(g, 4);
				magic.drawFrame(g, 0, (count / 3)
						% magic.frameSprites[0].length, 54, 100);

				g.drawImage(箭头图片[4], 屏幕宽度 / 2, 屏幕高度 - 30, 17);

				g.drawImage(箭头图片[0], 屏幕宽度 / 2, 屏幕高度 - 28, 17);
				g.drawImage(箭头图片[6], 屏幕宽度 / 2, 屏幕高度 - 26, 17);
				drawColoredString(g, "Level " + 1, 5 + 20, 屏幕高度 - 48, 17, 1269942,
						16777215);
				g.setClip(0, 0, 128, 160);
				g.drawImage(
						HUD图片[0],
						屏幕宽度 - HUD图片[0].getWidth() - 5,
						屏幕高度 - 45,
						20);
				// HUD images 1 to 3 cycle every three ticks: count 7 gives 7 % 9 / 3 = 2, so
				// HUD图片[3].
				g.drawImage(
						HUD图片[1 + count % 9 / 3],
						屏幕宽度 - HUD图片[0].getWidth() - 5 + 48,
						屏幕高度 - 45 + 1,
						17);
				// This marker moves one pixel right per tick of count.
				g.drawImage(
						HUD图片[4],
						屏幕宽度 - HUD图片[0].getWidth() - 5
								+ (1 * (count - 1)),
						屏幕高度 - 45,
						20);

				if (电影状态 == 1) {// 错误
					paintTextPanel(g, 1, "失误，请重新尝试。");
				}

				break;

			case 8:

				magic.drawFrame(g, 1, (count / 3)
						% magic.frameSprites[1].length, 54, 100);

				break;
			case 9:

				paintPanelFrame(g, 5);
				paintTextPanel(g, 0, tutorialTexts[5]);

				break;
			case 10:

				paintPanelFrame(g, 5);
				magic.drawFrame(g, 0, (count / 3)
						% magic.frameSprites[0].length, 54, 100);

				g.drawImage(箭头图片[4], 屏幕宽度 / 2, 屏幕高度 - 30, 17);

				if (电影状态 == 0) {
					g.drawImage(箭头图片[1], 屏幕宽度 / 2, 屏幕高度 - 28,
							17);
				} else if (电影状态 == 1) {
					g.drawImage(箭头图片[0], 屏幕宽度 / 2, 屏幕高度 - 28,
							17);
				}
				g.drawImage(箭头图片[6], 屏幕宽度 / 2, 屏幕高度 - 26, 17);

				g.drawImage(HUD图片[0],
						屏幕宽度 - HUD图片[0].getWidth() - 5,
						屏幕高度 - 45, 20);
				drawColoredString(g, "Level " + 1, 5 + 20, 屏幕高度 - 48, 17, 1269942,
						16777215);
				g.setClip(0, 0, 128, 160);

				g.drawImage(HUD图片[0],
						屏幕宽度 - HUD图片[0].getWidth() - 5,
						屏幕高度 - 45, 20);

				g.drawImage(
						HUD图片[1 + count % 9 / 3],
						屏幕宽度 - HUD图片[0].getWidth() - 5 + 48,
						屏幕高度 - 45 + 1, 17);
				g.drawImage(
						HUD图片[4],
						屏幕宽度 - HUD图片[0].getWidth() - 5
								+ (1 * (count - 1)),
						屏幕高度 - 45, 20);
				break;
			case 11:

				magic.drawFrame(g, 2, (count / 3)
						% magic.frameSprites[2].length, 54, 100);

				paintPanelFrame(g, 5);

				g.drawImage(箭头图片[4], 屏幕宽度 / 2, 屏幕高度 - 30, 17);
				// Two arrows sit at x offsets -9 and +9 from centre. Arrow i shows image 0 once
				// 电影状态 exceeds i, so 电影状态 0, 1 and 2 mark none, the first, or both.
				for (int i = 0; i < 2; i++) {
					if (电影状态 <= i) {
						g.drawImage(箭头图片[1], 屏幕宽度 / 2 + (18 + i * 18 - 27),
								屏幕高度 - 28, 17);
					} else {
						g.drawImage(箭头图片[0], 屏幕宽度 / 2 + (18 + i * 18 - 27),
								屏幕高度 - 28, 17);
					}
					g.drawImage(箭头图片[6 + i], 屏幕宽度 / 2
							+ (18 + i * 18 - 27), 屏幕高度 - 26, 17);
				}
				drawColoredString(g, "Level " + 2, 5 + 20, 屏幕高度 - 48, 17, 1269942,
						16777215);
				g.drawImage(HUD图片[0],
						屏幕宽度 - HUD图片[0].getWidth() - 5,
						屏幕高度 - 45, 20);
				g.drawImage(
						HUD图片[1 + count % 9 / 3],
						屏幕宽度 - HUD图片[0].getWidth() - 5 + 48,
						屏幕高度 - 45 + 1, 17);
				g.drawImage(
						HUD图片[4],
						屏幕宽度 - HUD图片[0].getWidth() - 5
								+ (1 * (count - 1)),
						屏幕高度 - 45, 20);

				break;
			case 12:

				paintPanelFrame(g, 5);
				paintTextPanel(g, 0, tutorialTexts[11]);

				break;
			case 13:
				paintPanelFrame(g, 5);
				paintTextPanel(g, 0, tutorialTexts[7]);

				break;
			case 14:
				paintPanelFrame(g, 5);
				paintTextPanel(g, 0, tutorialTexts[8]);

				break;
			case 15:

				magic.drawFrame(g, 0, (count / 3)
						% magic.frameSprites[0].length, 54, 100);

				drawSlots(g);
				drawLevelInfo(g);

				break;
			case 16:

				paintPanelFrame(g, 5);
				paintTextPanel(g, 0, tutorialTexts[9]);

			case 17:

				break;
			case 18:

				paintPanelFrame(g, 5);
				paintTextPanel(g, 0, tutorialTexts[10]);

			case 19:

				break;
			case 20:

				paintPanelFrame(g, 5);
				paintTextPanel(g, 0, tutorialTexts[11]);

				break;
			}
		} catch (Exception e) {
			System.out.println("" + e);
		}

	}

	/**
	 * Width of one full-width character and the font line height, measured once when the instance
	 * is built; 设置 uses the width as a column unit and the text panel uses the height for row
	 * spacing.
	 */
	public int charWidth = font2.stringWidth("是");
	public int charHeight = font2.getHeight();

	// 完整性校验值，与 IntegrityCheck.CODES 中对应项比较
	public static int CHECK_0 = 40817;
	public static int CHECK_1 = 12732;
	public static int CHECK_2 = 40817;
	public static int CHECK_4 = 31732;
	public static int CHECK_5 = 19500;
	public static int CHECK_7 = 27637;

	public void 游戏中(Graphics g)

	{
		if (CHECK_7 != IntegrityCheck.CODES[7])
			return;

	}
}
