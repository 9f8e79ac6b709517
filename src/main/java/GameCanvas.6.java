/*
 * A single Canvas drives a small dance game's screens: the title wipe, the splash and sound
 * prompt, the main menu, the character slots and editor, a key-driven tutorial and the in-game
 * layers. Each draw method paints one screen from shared fields. menuIndex2 is the cursor or
 * sub-step, animFrame steps the animations, and attributes, nicknames and playerStats hold the
 * three character slots. handleKey moves the step fields menuIndex and pageIndex, and the draw
 * methods read those fields on the next frame. Several methods end a screen by calling setState or
 * loadScene.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class GameCanvas extends Canvas implements Runnable, GameConstants {

/**
 * Logical screen size. Every layout position below is computed from these values or from fixed
 * offsets that assume 128x160.
 */
public int screenWidth = 128;
public int screenHeight = 160;

public Image background = null;
public int menuIndex = 0;
public Image[] backgroundImages;
int selected =0;
/**
 * One row per character slot. Column 0 is passed to findLevel for the level and title shown in the
 * slot preview.
 */
int[][] playerStats = new int[3][4];
/**
 * One row per slot. Index 0 is the gender, used both for genderLabels and as the SONG_NAMES row.
 * Index 1 is the skin, indexes 2 to 5 are clothing choices, and index 6 is a 1-based avatar row,
 * where 0 draws no avatar.
 */
int[][] attributes =new int[3][7];
int[][] equipment2 = new int[3][5];
/**
 * An empty string marks an empty slot. drawCharacterPreview counts slots by this test.
 */
String[] nicknames = {"", "", ""};
GameData gameData;
static int[] sharedTable;
Player music;
Random random = new Random();

/**
 * Frame counter used for the timed key window (37 to 56) in handleKey and for the avatar pose
 * cycle in drawGame.
 */
int frameCounter2 = 0;
int phase = 0;
int[] counters = new int[7];
int mainMenuIndex = 0;
static long clockTime;
static long elapsed;
static long accumulated;
static long countdownStart;
boolean[] flags2 = new boolean[2];
int[][] scores = new int[3][2];
int pageIndex = 0;
String[] genderLabels = {"男", "女"};
public Image[][] avatarImages;
AvatarRenderer faceRenderer;
public boolean finished = false;
public Image titleImage = null;
public Image anykeyImage = null;
public Image buttonImage = null;
int animFrame = 0;
/**
 * Width of one glyph in fontSmall. It is used to center the menu text and the sound prompt.
 */
public int charWidth = fontSmall.stringWidth("是");
public int fontHeight = fontSmall.getHeight();
int confirmFlag = 0;
/**
 * Each guarded method returns at once unless its field equals the matching Guard.values entry.
 * gate1 pairs with index 1, gate2 with 2, keyCheck3 with 3, channelEnabled with 4, keyCheck5 with
 * 5 and guard6 with 6. On a mismatch the method does nothing.
 */
public static int gate1 = 12732;
public static int gate2 = 40817;
public static int keyCheck3 = 31065;
public static int channelEnabled = 31732;
public static int keyCheck5 = 19500;
public static int guard6 = 40988;

	// steps 4, 10 and 11 wait for a key sequence; other steps advance on confirm
	private void handleKey(int key) {

		if(!(keyCheck5== Guard.values[5])) return;
		// Step 4: on page 0, key 3 or 52 opens page 1 and any other key opens page 2. On page 1,
		// key 5, 6 or 53 moves to step 5. On page 2 the same keys only return to page 0.
		if (menuIndex == 4) {
			if (pageIndex == 0) {
				if (key == 3 || key == 52) { pageIndex=1; frameCounter2=0; return; }
				pageIndex = 2;
			}else if (pageIndex == 1) {
				if (key == 6 || key == 5 || key == 53) {
					pageIndex = 0;frameCounter2 = 0;
					menuIndex++;
					return;
				}
			}
			else if (pageIndex == 2) {
				if (key == 6 || key == 5 || key == 53) {
					pageIndex = 0;
					return;
				}
			}
			// Returning here skips the reset of finished at the end of the method.
			return;
		}else if (menuIndex == 10) {
			if (pageIndex == 0) {
				if (key == 3 || key == 52) { pageIndex=1; return; }
			}else if (pageIndex == 1) {
				// The key counts only while frameCounter2 is 37 to 56. Outside that window, or for
				// another key, page 1 falls back to page 0 and the sequence starts over.
				if ((frameCounter2 > 36 && frameCounter2 < 57) &&  (key == 5 || key == 53)) {pageIndex = 0;frameCounter2 = 0;menuIndex++;return; }
				pageIndex = 0;
			}
			return;
		}else if (menuIndex == 11) {
			if (pageIndex == 0) {
				if (key == 3 || key == 52) { pageIndex=1; return; }
			}else if (pageIndex == 1) {
				if ((key == 1 || key == 50)) {pageIndex = 2; return; }

			}else if (pageIndex == 2) {
				// Setting finished and returning keeps it true for the next key. A following 5, 6
				// or 53 then reaches the finished branch: with menuIndex now 12 it calls
				// setState(18) when phase is 14, or setState(3) when phase is 3.
				if ((frameCounter2 > 36 && frameCounter2 < 57) &&  (key == 5 || key == 53)) {pageIndex = 0;frameCounter2 = 0;menuIndex++;finished = true; return; }
				pageIndex = 0;
			}
			return;
		}
		switch (key) {
			case 53:
			case 5:
			case 6:
						// finished is cleared after any key, so a non-confirm key pressed while it
						// is true drops the pending advance.
						if(finished){
							pageIndex = 0;frameCounter2 = 0;
							// Before step 11 a finished page steps straight to the next step. At
							// 11 and above, control passes to setState depending on phase.
							if (menuIndex < 11) { menuIndex++; }
							else if (phase == 14 ){setState(18);}
							else if (phase == 3){setState(3);}
						}else{
							switch (menuIndex) {
											case 5:
											if (pageIndex >= 0 ) { pageIndex++; }
											break;
											case 7:
											// Step 7: a confirm inside the frame window advances
											// the step. Otherwise each confirm toggles between
											// pages 0 and 1.
											if (pageIndex == 0 && frameCounter2 > 36 && frameCounter2 < 57) { pageIndex = 0; menuIndex++; }
											else if (pageIndex == 0 ) { pageIndex=1; }
											else if (pageIndex == 1 ) { pageIndex=0; }
											break;
											case 9:
											case 16:
											if (pageIndex >= 0 ) { pageIndex++; }
											break;
											case 18:
											case 13:
											if (pageIndex >= 0 ) { pageIndex++; }
											break;
											case 0:
											case 20:
											case 12:
											case 3:
											case 6:
											case 2:
											case 14:
											if (pageIndex >= 0 ) { pageIndex++; }
											break;
							}
						}
		}
		finished = false;
	}

	public void drawCharacterEdit(Graphics g) {
			if(!(guard6== Guard.values[6])) return;
			int count = 0;
			String[] list = new String[]{
					"昵称 ", "性别 ", "肤色 ", "发型 ", "上衣 ", "裤子 ", "鞋子 "};

			drawBackground(g, 0);
			g.setColor(0x000000);

			g.setFont(fontSmall);

			// Every label appends the current slot's choice. Clothing columns are offset by 16, 32
			// and 48 within the gender's SONG_NAMES row, so each item owns a block of 16 entries.
			// Skin always reads row 3.
			list[0] = list[0] + nicknames[selected];
			list[1] = list[1] + genderLabels[attributes[selected][0]];
			list[2] = list[2] + SONG_NAMES[3][attributes[selected][1]];
			list[3] = list[3] + SONG_NAMES[+attributes[selected][0]][attributes[selected][2]];
			list[4] = list[4] + SONG_NAMES[+attributes[selected][0]][attributes[selected][3]+16];
			list[5] = list[5] + SONG_NAMES[+attributes[selected][0]][attributes[selected][4]+32];
			list[6] = list[6] + SONG_NAMES[+attributes[selected][0]][attributes[selected][5]+48];

			//枠
			for (count = 0; count < 2; count++) {
				// The loop draws the nickname and gender rows at y 19 and 52. Anchor 20 is
				// TOP|LEFT. The row equal to menuIndex2 gets the purple style-1 button, and the
				// others get blue.
				if (menuIndex2 == count) {
					drawButton(g,1,33, 19+33*count,71,23);
					if (count == 0){
						drawColoredString(g, list[count], 38, 22+33*count,20,0xA633A9, 0xFFFFFF);
					} else {
						drawColoredString(g, list[count], 48, 22+33*count,20,0xA633A9, 0xFFFFFF);
					}
				} else {
					drawButton(g,0,33, 19+33*count,71,23);
					if (count == 0){
						drawColoredString(g, list[count], 38, 22+33*count,20,0x1360B6, 0xFFFFFF);
					} else {
						drawColoredString(g, list[count], 48, 22+33*count,20,0x1360B6, 0xFFFFFF);
					}
				}
			}

			//決
			if (menuIndex2 == 2) {
				drawButton(g,1,43,85,51,23);
				drawColoredString(g, "确定", 58, 88,20,0xA633A9, 0xFFFFFF);
			} else {
				drawButton(g,0,43,85,51,23);
				drawColoredString(g, "确定", 58, 88,20,0x1360B6, 0xFFFFFF);
			}

			//戻
			if (menuIndex2 == 3) {
				drawButton(g,1,43,118,51,23);
				drawColoredString(g, "离开", 58, 121,20,0xA633A9, 0xFFFFFF);
			} else {
				drawButton(g,0,43,118,51,23);
				drawColoredString(g, "离开", 58, 121,20,0x1360B6, 0xFFFFFF);
			}
	}

	public void drawCharacterPreview(Graphics g) {

			if(!(guard6== Guard.values[6])) return;

			g.setColor(0x000000);
			drawBackground(g, 0);

			int size2 = 70;
			int size = 90;
			// Text origin inside a 90x70 box. For example, x = 64 - 45 + 5 = 24 and y = 80 - 35 +
			// 5 = 50.
			int x = screenWidth / 2 - size / 2 +5;
			int y = screenHeight / 2 - size2 / 2 +5;

			int count = 0;
			int count2 = 0;

			for (count = 0; count < 3; count++) {

				// count the characters that have a nickname
				if (!nicknames[count].equals("")) {count2++;}

			}

			// With no named slot there is nothing to preview, so control moves to state 14 before
			// anything more is drawn.
			if (count2 == 0) {

				setState(14);
				return;

			}

			//背景
			drawButton(g,1,0, screenHeight / 2 - size2 / 2,screenWidth,size2);

			g.setColor(0xEBA5F6);

			//文字
			if (nicknames[menuIndex2].equals("")) {
				drawColoredString(g, "建立人物", x + 12, y + fontHeight+10,20,0xA633A9, 0xFFFFFF);
			} else {
				g.setClip(0, 0, 128, 160);
				drawColoredString(g, "昵称:" + nicknames[menuIndex2], x + 10, y +10,20,0xA633A9, 0xFFFFFF);
				// The title index is the level divided by 5. For example, level 12 shows
				// TITLE_NAMES[2].
				drawColoredString(g,"Lv." + findLevel(playerStats[menuIndex2][0]) + " " + TITLE_NAMES[findLevel(playerStats[menuIndex2][0]) / 5],x + 10, y + fontHeight + 3+10,20,0xA633A9, 0xFFFFFF);
				g.setClip(0, 0, 128, 160);
			}
			// left/right arrows
			if (menuIndex2 == 0) {
				drawColoredString(g, ">", screenWidth - 5 , screenHeight / 2 - fontHeight / 2,17,0xA633A9, 0xFFFFFF);
			} else if (menuIndex2 == 2) {
				drawColoredString(g, "<", 5 , screenHeight / 2 - fontHeight / 2,17,0xA633A9, 0xFFFFFF);
			} else {
				drawColoredString(g, ">", screenWidth - 5 , screenHeight / 2 - fontHeight / 2,17,0xA633A9, 0xFFFFFF);
				drawColoredString(g, "<", 5 , screenHeight / 2 - fontHeight / 2,17,0xA633A9, 0xFFFFFF);
			}
		}

		private void initScreen() {
			if(!(gate2== Guard.values[2])) return;
			faceRenderer = new AvatarRenderer();
		}

		/**
		 * A shared cursor or sub-step reused by the intro, title, sound prompt, menus and slot
		 * screens. Each screen reads it with its own meaning.
		 */
		int menuIndex2 = 0;
		/**
		 * 主画面
		 */
		String[] mainMenu = {
				"开始", "帮助", "排行", "设置", "关于", "退出"
		};

		/**
		 * Draws six stacked buttons 25 pixels apart, highlighting mainMenuIndex. Text sits 3
		 * pixels below each button top, offset left of center by one glyph width.
		 */
		public void drawMainMenu(Graphics g,int style) {

			if(!(gate1== Guard.values[1])) return;

			drawBackground(g, 0);
			for (int count = 0; count < 6; count++) {
				g.setColor(0xffffff);
				if (mainMenuIndex == count) {
					drawButton(g,1,42, 5 + count * 25, 48, 22);
				} else {
					drawButton(g,0,42, 5 + count * 25, 48, 22);
				}
				g.setColor(0x000000);
				g.drawString(mainMenu[count], screenWidth / 2 - (charWidth), 8 + count * 25, 0);
			}
		}

		/**
		 * Sub-step 0 reveals the title from the bottom up. The clip height is (animFrame/2)*20, so
		 * animFrame 10 shows the bottom 100 pixels. At 34 the sub-step advances and the music
		 * loops, unless confirmFlag is set. Sub-step 1 blinks the prompt while animFrame % 6 is 0
		 * to 2. Sub-step 2 moves on to state 2.
		 */
		public void drawIntro(Graphics g) {

				if(!(keyCheck3== Guard.values[3])) return;

					if (menuIndex2 == 0) {
						if (animFrame < 34) {
							animFrame += 1;
							g.setClip(0, screenHeight - (animFrame / 2) * 20, screenWidth, (animFrame / 2) * 20);
							g.drawImage(titleImage, 0, 0, 0);
						} else {
							animFrame = 0;
							menuIndex2 += 1;
							try {
								if (confirmFlag == 0) { music.setLoopCount(255);
								music.start();}
							} catch (MediaException e) {
								e.printStackTrace();
							}
						}
					} else if (menuIndex2 == 1) {
						g.drawImage(titleImage, 0, 0, 0);
						if (animFrame % 6 < 3) {
							g.drawImage(anykeyImage, screenWidth / 2 - anykeyImage.getWidth() / 2, screenHeight - 25, 0);
						}
					} else if (menuIndex2 == 2){
						setState(2);
					}
				}
		public void drawSplash(Graphics g)  {

				if(!(gate1== Guard.values[1])) return;

				g.setColor(0xffffff);
				g.fillRect(0, 0, screenWidth, screenHeight);
				g.drawImage(buttonImage, screenWidth/2 - buttonImage.getWidth()/2, screenHeight/2 - buttonImage.getHeight()/2, 0);

		}

		/**
		 * Sub-step 0 advances the wipe before clipping, so the clip width animFrame/2*20 covers
		 * the full 128 pixels from animFrame 14. On the frame where advanceIntro rolls over,
		 * animFrame is 0 and the clip hides the splash.
		 */
		public void drawTitle(Graphics g) {

				if(!(channelEnabled== Guard.values[4])) return;

				switch (menuIndex2) {
					case 0:
						advanceIntro();
						g.setClip(0, 0, animFrame / 2 * 20, 320);
						drawSplash(g);
						break;
					case 1:
						drawSplash(g);
						break;
				}
		}

		public void advanceIntro() {

				if(!(keyCheck5== Guard.values[5])) return;

					// Counts to 26 only while menuIndex2 is 0. Otherwise it resets animFrame,
					// advances menuIndex2 and loads scene 0.
					if (animFrame < 26 && menuIndex2 == 0) {
						animFrame++;
					} else {
						animFrame = 0;
						menuIndex2++;
						loadScene(0, 0);
					}

		}

		public void drawSoundPrompt(Graphics g) {

				if(!(channelEnabled== Guard.values[4])) return;

				int soundIndex = 5;
				drawBackground(g, 0);
				drawButton(g,0, screenWidth/2 - charWidth*7/2 - charWidth , screenHeight/2 - 3*fontSmall.getHeight(),100,30);
				g.setColor(0x000000);
				g.drawString("是否开启声音？", screenWidth/2 - charWidth*7/2 - soundIndex , screenHeight/2 - 2*fontSmall.getHeight() - soundIndex, 0);

				// menuIndex2 0 highlights the yes button with a 48-pixel style-1 button. Any other
				// value highlights no. The unselected option gets a 36-pixel style-0 button.
				if (menuIndex2 == 0) {
					drawButton(g,1, 18 , screenHeight/2 - fontSmall.getHeight()/2 + 10,48,23);
					g.setColor(0x000000);
					g.drawString("是", screenWidth/2 - charWidth*7/2 + soundIndex, screenHeight/2 + 10, 0);

					drawButton(g,0, 18 , screenHeight/2 + 2*fontSmall.getHeight() + fontSmall.getHeight() - 5,36,23);
					g.setColor(0x000000);
					g.drawString("否", screenWidth/2 - charWidth*7/2 + soundIndex, screenHeight/2 + 3*fontSmall.getHeight(), 0);
				} else {
					drawButton(g,0, 18 , screenHeight/2 - fontSmall.getHeight()/2 + 10,36,23);
					g.setColor(0x000000);
					g.drawString("是", screenWidth/2 - charWidth*7/2 + soundIndex, screenHeight/2 + 10, 0);

					drawButton(g,1, 18 , screenHeight/2 + 2*fontSmall.getHeight() + fontSmall.getHeight() - 5,48,23);
					g.setColor(0x000000);
					g.drawString("否", screenWidth/2 - charWidth*7/2 + soundIndex, screenHeight/2 + 3*fontSmall.getHeight(), 0);
				}
		}
		/**
		 * Style 0 draws blue and any other style draws purple. Each style fills a rounded
		 * rectangle, then outlines it one pixel inside twice, with arcs 12 and 16.
		 */
		public void drawButton(Graphics g, int style,int x,int y,int width,int height){

				if(!(keyCheck5== Guard.values[5])) return;

				if (style == 0){
					g.setColor(0x30A5E6);
					g.fillRoundRect(x,y,width,height,16,16);
					g.setColor(0x1774DB);
					g.setColor(0x1360B6);
					g.drawRoundRect(x+1, y+1,width-2,height-2,12,12);
					g.drawRoundRect(x+1, y+1,width-2,height-2,16,16);
					return;
				}else{

					g.setColor(0xC76DD6);
					g.fillRoundRect(x,y,width,height,16,16);
					g.setColor(0xC13CC8);
					g.setColor(0xA633A9);
					g.drawRoundRect(x+1, y+1,width-2,height-2,12,12);
					g.drawRoundRect(x+1, y+1,width-2,height-2,16,16);
					return;
				}
		}

		public void drawBackground(Graphics g, int pageNumber) {

				if(!(keyCheck5== Guard.values[5])) return;
				int i = 0;
				int j = 0;
				// The +1 covers the leftover strip when the screen is not a whole number of tiles.
				// For example, a 40-pixel tile gives 128/40 + 1 = 4 columns, covering 160 pixels.
				for (i = 0; i < screenWidth / background.getWidth() + 1; i = i + 1) {
					for (j = 0; j < screenHeight / background.getHeight() + 1; j = j + 1)
						g.drawImage(background, i * background.getWidth(), j * background.getHeight(), 0);
				}

		}
		/**
		 * Layers are painted back to front: stage, dances, avatar, slots, level info, score,
		 * label, countdown. An exception in any layer ends this frame's drawing at that point.
		 */
		public void drawGame(Graphics g) {

			if(!(channelEnabled== Guard.values[4])) return;
			try{
				drawStage(g);

				drawDances(g);

				if (attributes[selected][6] > 0) {
					// Each pose is held for 3 frames over a 12-frame cycle. Frames 0 to 2 show
					// pose 0, 3 to 5 pose 1, 6 to 8 pose 0 and 9 to 11 pose 2.
					if ((frameCounter2/3) % 4 == 1){
						g.drawImage(avatarImages[attributes[selected][6] - 1][1], 180, 225, Graphics.BOTTOM | Graphics.RIGHT);
					}else if ((frameCounter2/3) % 4 == 3){
						g.drawImage(avatarImages[attributes[selected][6] - 1][2], 180, 225, Graphics.BOTTOM | Graphics.RIGHT);
					}else {
						g.drawImage(avatarImages[attributes[selected][6] - 1][0], 180, 225, Graphics.BOTTOM | Graphics.RIGHT);
					}
				}

				if (!(flags2[0] || flags2[1] )) {
					// Slots are drawn only when neither flag is set and countdownStart lies
					// strictly between clockTime and accumulated - elapsed.
					if (countdownStart > clockTime && countdownStart < accumulated - elapsed) {
						drawSlots(g);
					}
				}

				drawLevelInfo(g);

				drawNumber(g, screenWidth-5,1, scores[0][0]);
				drawLabel(g);

				g.setFont(fontSmall);
				drawCountdown(g);
			}catch(Exception e){}
			}

		/**
		 * The tens digit of score picks the column, at x 24, 84, 143 or 203, and the units digit
		 * picks the row. For example, 12 draws image 4 at (84, 39). Row 3 uses image 6, shifted 5
		 * pixels left. Negative codes -3 to -33 draw image 5 on the matching column. Any other
		 * value draws nothing.
		 */
		public void drawIcon(Graphics g, int score) {
				if (!(gate2== Guard.values[2])) return;
				switch (score) {
					case -3:
						g.drawImage(backgroundImages[5],17,61,Graphics.TOP | Graphics.LEFT);
						break;
					case -13:
						g.drawImage(backgroundImages[5],77,56,Graphics.TOP | Graphics.LEFT);
						break;
					case -23:
						g.drawImage(backgroundImages[5],136,56,Graphics.TOP | Graphics.LEFT);
						break;
					case -33:
						g.drawImage(backgroundImages[5],196,61,Graphics.TOP | Graphics.LEFT);
						break;

					case 0:
						g.drawImage(backgroundImages[4], 24, 6, Graphics.TOP | Graphics.LEFT);
						break;
					case 1:
						g.drawImage(backgroundImages[4], 24, 25, Graphics.TOP | Graphics.LEFT);
						break;
					case 2:
						g.drawImage(backgroundImages[4], 24, 44, Graphics.TOP | Graphics.LEFT);
						break;
					case 3:
						g.drawImage(backgroundImages[6],19,63,Graphics.TOP | Graphics.LEFT);
						break;
					case 4:
						g.drawImage(backgroundImages[4], 24, 92, Graphics.TOP | Graphics.LEFT);
						break;
					case 5:
						g.drawImage(backgroundImages[4], 24, 111, Graphics.TOP | Graphics.LEFT);
						break;
					case 6:
						g.drawImage(backgroundImages[4], 24, 130, Graphics.TOP | Graphics.LEFT);
						break;

					case 10:
						g.drawImage(backgroundImages[4], 84, 1, Graphics.TOP | Graphics.LEFT);
						break;
					case 11:
						g.drawImage(backgroundImages[4], 84, 20, Graphics.TOP | Graphics.LEFT);
						break;
					case 12:
						g.drawImage(backgroundImages[4], 84, 39, Graphics.TOP | Graphics.LEFT);
						break;
					case 13:
						g.drawImage(backgroundImages[6],79,58,Graphics.TOP | Graphics.LEFT);
						break;
					case 14:
						g.drawImage(backgroundImages[4], 84, 87, Graphics.TOP | Graphics.LEFT);
						break;
					case 15:
						g.drawImage(backgroundImages[4], 84, 106, Graphics.TOP | Graphics.LEFT);
						break;
					case 16:
						g.drawImage(backgroundImages[4], 84, 125, Graphics.TOP | Graphics.LEFT);
						break;
					case 20:
						g.drawImage(backgroundImages[4], 143, 1, Graphics.TOP | Graphics.LEFT);
						break;
					case 21:
						g.drawImage(backgroundImages[4], 143, 20, Graphics.TOP | Graphics.LEFT);
						break;
					case 22:
						g.drawImage(backgroundImages[4], 143, 39, Graphics.TOP | Graphics.LEFT);
						break;
					case 23:
						g.drawImage(backgroundImages[6],138,58,Graphics.TOP | Graphics.LEFT);
						break;
					case 24:
						g.drawImage(backgroundImages[4], 143, 87, Graphics.TOP | Graphics.LEFT);
						break;
					case 25:
						g.drawImage(backgroundImages[4], 143, 106, Graphics.TOP | Graphics.LEFT);
						break;
					case 26:
						g.drawImage(backgroundImages[4], 143, 125, Graphics.TOP | Graphics.LEFT);
						break;
					case 30:
						g.drawImage(backgroundImages[4], 203, 6, Graphics.TOP | Graphics.LEFT);
						break;
					case 31:
						g.drawImage(backgroundImages[4], 203, 25, Graphics.TOP | Graphics.LEFT);
						break;
					case 32:
						g.drawImage(backgroundImages[4], 203, 44, Graphics.TOP | Graphics.LEFT);
						break;
					case 33:
						g.drawImage(backgroundImages[6],198,63,Graphics.TOP | Graphics.LEFT);
						break;
					case 34:
						g.drawImage(backgroundImages[4], 203, 92, Graphics.TOP | Graphics.LEFT);
						break;
					case 35:
						g.drawImage(backgroundImages[4], 203, 111, Graphics.TOP | Graphics.LEFT);
						break;
					case 36:
						g.drawImage(backgroundImages[4], 203, 130, Graphics.TOP | Graphics.LEFT);
						break;

				}
		}
}
