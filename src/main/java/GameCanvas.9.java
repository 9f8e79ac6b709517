/*
 * Renders the game's screens on an MIDP Canvas: arrow cells with a per-cell animation, a level and
 * status panel, digit numbers with group separators, the main and sound menus, a contact card and
 * a three-entry ranking list. Every drawing method first compares one of the static checkKey
 * fields with CheckTable.values and returns without drawing on a mismatch. The play view is driven
 * by the static role, level, arrows, diamond and tempHighscore, with selected and slotData
 * choosing its layout. menuIndex, name, attr and info feed the menus and the ranking list.
 * drawSlots also rewrites arrow states while it paints, so each repaint moves the cell animation
 * one step.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public class GameCanvas extends Canvas implements Runnable, GameConstants
{
	/**
	 * Logical screen size used for layout; the clip resets in drawNumber and drawRankList use the
	 * literal 128 by 160 instead, so changing these fields does not change those clips.
	 */
	public int SCR_W = 128;
	public int SCR_H = 160;
	/**
	 * Computed once at construction from SCR_H's initial value, 160 - 28 = 132; a later change to
	 * SCR_H does not update it.
	 */
	public int arrowPositionY = (SCR_H - 28);

	public Image arrowImages[];
	public Image imgSystem[];
	public Image numberImage;
	/**
	 * Row selected, entry 1, modulo 3 chooses the layout case in drawSlots and drawLevelInfo; a
	 * negative entry gives a negative remainder, which falls to the default case and draws
	 * nothing.
	 */
	public int slotData[][] = new int[3][4];
	int selected = 0;

	/**
	 * info[i][0] is passed to findLevel for the level and title shown for ranking entry i.
	 */
	int[][] info = new int[3][4];

	int[][] attr = new int[3][7];
	/**
	 * An empty string marks a ranking entry with no character, for which drawRankList shows a
	 * placeholder instead of the avatar and stats.
	 */
	String name[] = {"", "", ""};
	NameInputForm nif;
	Player music;
	Random random = new Random();
	int frameCount = 0;
	boolean enabled = true;

	/**
	 * Index of the highlighted item in the main menu, the sound menu and the ranking list.
	 */
	int menuIndex = 0;

	static int role;
	static int level;
	/**
	 * One row per arrow cell, at least level rows: column 0 is the cell's animation state, which
	 * drawSlots rewrites, and columns 1 to 3 hold the value shown in each of up to three rows.
	 */
	static int[][] arrows;
	static int diamond;
	static int tempHighscore;

	int rankOffsetX = 10;
	AvatarRenderer renderer;
	// Each drawing method runs only while its key matches the entry in CheckTable.values
	public static int checkKey1 = 12732;
	public static int checkKey2 = 40817;
	public static int checkKey3 = 31065;
	public static int checkKey4 = 31732;
	public static int checkKey5 = 19500;
	public static int checkKey6 = 40988;



	/**
	 * Draws the arrow cells in one of three layouts: case 0 is a single row near the bottom, and
	 * cases 1 and 2 repeat it for up to three rows 25 pixels apart from y 244. When role is below
	 * 2, one image stands in for each row's cells.
	 */
	public void drawSlots(Graphics g){
		if (checkKey4 != CheckTable.values[4])
			return;
		switch(slotData[selected][1] % 3){
		case 0:
			if(role < 2){
				g.drawImage(arrowImages[5], SCR_W/2, this.SCR_H - 30, Graphics.HCENTER | Graphics.TOP);
			}
			else{
				g.drawImage(arrowImages[4], SCR_W/2, this.SCR_H - 30, Graphics.HCENTER | Graphics.TOP);
				for(int i = 0; i < level; i++){
			 
					// Cells sit 11 pixels apart around SCR_W/2; for level 3 the offset
					// (level+1)*11/2 is 22, giving x = 53, 64 and 75.
					int xindex = SCR_W / 2 + (11 + i*11 - (level+1)*11/2);
					// State steps once per paint: 2 draws the cell with overlay 3 and moves to 3,
					// 3 draws only image 2 and moves to 4, 4 draws the overlay again and moves to
					// 1, and 1 stays as the plain cell.
					if(arrows[i][0] == 1){
						g.drawImage(arrowImages[0], xindex, this.SCR_H - 28, Graphics.HCENTER | Graphics.TOP);
						// Values map into arrowImages from index 6: v >= 0 uses 6 + v and a
						// negative v uses 6 - 1 - v, so 0 and -1 both use index 6, and 2 and -3
						// both use index 8.
						if(arrows[i][1] >= 0)
							g.drawImage(arrowImages[arrows[i][1]+6], xindex, this.SCR_H - 26, Graphics.HCENTER | Graphics.TOP);
						else
							g.drawImage(arrowImages[-1-arrows[i][1]+6], xindex, this.SCR_H - 26, Graphics.HCENTER | Graphics.TOP);
					}
					else if(arrows[i][0] == 3){
						g.drawImage(arrowImages[2], xindex, this.SCR_H - 28, Graphics.HCENTER | Graphics.TOP);
						arrows[i][0] = 4;
					}
					else if(arrows[i][0] == 2){
						g.drawImage(arrowImages[0], xindex, this.SCR_H - 28, Graphics.HCENTER | Graphics.TOP);
						if(arrows[i][1] >= 0)
							g.drawImage(arrowImages[arrows[i][1]+6], xindex, this.SCR_H - 26, Graphics.HCENTER | Graphics.TOP);
						else
							g.drawImage(arrowImages[-1-arrows[i][1]+6], xindex, this.SCR_H - 26, Graphics.HCENTER | Graphics.TOP);
						g.drawImage(arrowImages[3], xindex, this.SCR_H - 28, Graphics.HCENTER | Graphics.TOP);
						arrows[i][0] = 3;
					}
					else if(arrows[i][0] == 4){
						g.drawImage(arrowImages[0], xindex, this.SCR_H - 28, Graphics.HCENTER | Graphics.TOP);
						if(arrows[i][1] >= 0)
							g.drawImage(arrowImages[arrows[i][1]+6], xindex, this.SCR_H - 26, Graphics.HCENTER | Graphics.TOP);
						else
							g.drawImage(arrowImages[-1-arrows[i][1]+6], xindex, this.SCR_H - 26, Graphics.HCENTER | Graphics.TOP);
						g.drawImage(arrowImages[3], xindex, this.SCR_H - 28, Graphics.HCENTER | Graphics.TOP);
						arrows[i][0] = 1;
					}
					else{
						// Any other state draws background 1 or 10 by the value's sign, the only
						// thing telling a negative value from its positive twin.
						if(arrows[i][1] >= 0)
							g.drawImage(arrowImages[1], xindex, this.SCR_H - 28, Graphics.HCENTER | Graphics.TOP);
						else
							g.drawImage(arrowImages[10], xindex, this.SCR_H - 28, Graphics.HCENTER | Graphics.TOP);
						if(arrows[i][1] >= 0)
							g.drawImage(arrowImages[arrows[i][1]+6], xindex, this.SCR_H - 26, Graphics.HCENTER | Graphics.TOP);
						else
							g.drawImage(arrowImages[-1-arrows[i][1]+6], xindex, this.SCR_H - 26, Graphics.HCENTER | Graphics.TOP);
					}
				}

				// Draws one to three role icons imgSystem[5+role], 40 pixels apart: one at x 64
				// below level 4, two at 44 and 84 for levels 4 to 7, and three at 24, 64 and 104
				// from level 8.
				if(role >= 1 && role <= 4){
					int xpos;
					if(level < 4)
						xpos = 64;
					else if(level < 8)
						xpos = 44;
					else
						xpos = 24;
						
					int xdis = 40;
					g.drawImage(imgSystem[5+role], xpos + xdis * 0, arrowPositionY, Graphics.HCENTER | Graphics.TOP);
					if(level >= 4)
						g.drawImage(imgSystem[5+role], xpos + xdis * 1, arrowPositionY, Graphics.HCENTER | Graphics.TOP);
					if(level >= 8)
						g.drawImage(imgSystem[5+role], xpos + xdis * 2, arrowPositionY, Graphics.HCENTER | Graphics.TOP);
				}
			}
			break;
		case 1:
			// Row i reads its value from column 1+i of every cell.
			for(int i = 0; i < 3; i++){
				int ypos = 244 + i * 25;
				// A -5 in the first cell's column for this row skips the whole row.
				if(arrows[0][1+i] == -5)
					continue;
				if(role < 2){
					g.drawImage(arrowImages[5], SCR_W/2, this.SCR_H - 30, Graphics.HCENTER | Graphics.TOP);
				}				
				else{
					g.drawImage(arrowImages[4], SCR_W/2, this.SCR_H - 30, Graphics.HCENTER | Graphics.TOP);
					for(int k = 0; k < level; k++){

						int xindex = SCR_W / 2 + (11 + k*11 - (level+1)*11/2);
						if(arrows[k][0] == 1){
							g.drawImage(arrowImages[0], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
							if(arrows[k][1+i] >= 0)
								g.drawImage(arrowImages[arrows[k][1+i]+6], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
							else
								g.drawImage(arrowImages[-1-arrows[k][1+i]+6], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
						}
						else if(arrows[k][0] == 3){
							g.drawImage(arrowImages[2], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
							arrows[k][0] = 4;
						}
						else if(arrows[k][0] == 2){
							g.drawImage(arrowImages[0], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
							if(arrows[k][1+i] >= 0)
								g.drawImage(arrowImages[arrows[k][1+i]+6], xindex, ypos, 
									Graphics.HCENTER | Graphics.TOP);
							else
								g.drawImage(arrowImages[-1-arrows[k][1+i]+6], xindex, ypos, 
										Graphics.HCENTER | Graphics.TOP);
							g.drawImage(arrowImages[3], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
							arrows[k][0] = 3;
						}
						else if(arrows[k][0] == 4){
							g.drawImage(arrowImages[0], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
							if(arrows[k][1+i] >= 0)
								g.drawImage(arrowImages[arrows[k][1+i]+6], xindex, ypos, 
										Graphics.HCENTER | Graphics.TOP);
							else
								g.drawImage(arrowImages[-1-arrows[k][1+i]+6], xindex, ypos, 
										Graphics.HCENTER | Graphics.TOP);
							g.drawImage(arrowImages[3], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
							arrows[k][0] = 1;
						}else{		
							if(arrows[k][1+i] >= 0)
								g.drawImage(arrowImages[1], xindex, this.SCR_H - 28 + i * 25, Graphics.HCENTER | Graphics.TOP);
							else
								g.drawImage(arrowImages[10], xindex, this.SCR_H - 28 + i * 25, Graphics.HCENTER | Graphics.TOP);
							if(arrows[k][1+i] >= 0)
								g.drawImage(arrowImages[arrows[k][1+i]+6], xindex, ypos, 
								Graphics.HCENTER | Graphics.TOP);
							else
								g.drawImage(arrowImages[-1-arrows[k][1+i]+6], xindex, ypos, 
								Graphics.HCENTER | Graphics.TOP);
						}
					}

					// Same icon spacing as case 0, but each row's icons sit at y 225 + i*25.
					if(role >= 1 && role <= 4){
						int xpos;
						if(level < 4)
							xpos = 64;
						else if(level < 8)
							xpos = 44;
						else
							xpos = 24;
							
						int xdis = 40;
						g.drawImage(imgSystem[5+role], xpos + xdis * 0, 240 + i * 25 - 15, Graphics.HCENTER | Graphics.TOP);
						if(level >= 4)
							g.drawImage(imgSystem[5+role], xpos + xdis * 1, 240 + i * 25 - 15, Graphics.HCENTER | Graphics.TOP);
						if(level >= 8)
							g.drawImage(imgSystem[5+role], xpos + xdis * 2, 240 + i * 25 - 15, Graphics.HCENTER | Graphics.TOP);
					}
				}
			}
			break;
		case 2:
			// With diamond at 0, only image 4 at the bottom centre is drawn and no cells.
			if(diamond == 0){
				for(int i = 0; i < 3; i++){
					g.drawImage(arrowImages[4], SCR_W/2, this.SCR_H - 30, Graphics.HCENTER | Graphics.TOP);
				}	
			}
			else{
				for(int i = 0; i < 3; i++){
					int ypos = 244 + i * 25;
					if(arrows[0][1+i] == -5)
						continue;
					// Unlike case 1, a role below 2 puts image 5 on each row, at x 64 and y 240 +
					// i*25.
					if(role < 2){
						g.drawImage(arrowImages[5], 64, 240 + i * 25, Graphics.HCENTER | Graphics.TOP);
					}				
					else{
						g.drawImage(arrowImages[4], SCR_W/2, this.SCR_H - 30, Graphics.HCENTER | Graphics.TOP);
						for(int k = 0; k < level; k++){

							int xindex = SCR_W / 2 + (11 + k*11 - (level+1)*11/2);
							if(arrows[k][0] == 1){
								g.drawImage(arrowImages[0], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
								if(arrows[k][1+i] >= 0)
									g.drawImage(arrowImages[arrows[k][1+i]+6], xindex, ypos, 
									Graphics.HCENTER | Graphics.TOP);
								else
									g.drawImage(arrowImages[-1-arrows[k][1+i]+6], xindex, ypos, 
									Graphics.HCENTER | Graphics.TOP);
							}
							else if(arrows[k][0] == 3){
								g.drawImage(arrowImages[2], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
								arrows[k][0] = 4;
							}
							else if(arrows[k][0] == 2){
								g.drawImage(arrowImages[0], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
								if(arrows[k][1+i] >= 0)
									g.drawImage(arrowImages[arrows[k][1+i]+6], xindex, ypos, 
									Graphics.HCENTER | Graphics.TOP);
								else
									g.drawImage(arrowImages[-1-arrows[k][1+i]+6], xindex, ypos, 
									Graphics.HCENTER | Graphics.TOP);
								g.drawImage(arrowImages[3], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
								arrows[k][0] = 3;
							}
							else if(arrows[k][0] == 4){
								g.drawImage(arrowImages[0], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
								if(arrows[k][1+i] >= 0)
									g.drawImage(arrowImages[arrows[k][1+i]+6], xindex, ypos, 
										Graphics.HCENTER | Graphics.TOP);
								else
									g.drawImage(arrowImages[-1-arrows[k][1+i]+6], xindex, ypos, 
										Graphics.HCENTER | Graphics.TOP);
								g.drawImage(arrowImages[3], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
								arrows[k][0] = 1;
							}else{		
								if(arrows[k][1+i] >= 0)
									g.drawImage(arrowImages[1], xindex, this.SCR_H - 28 + i * 25, Graphics.HCENTER | Graphics.TOP);
								else
									g.drawImage(arrowImages[10], xindex, this.SCR_H - 28 + i * 25, Graphics.HCENTER | Graphics.TOP);
								if(arrows[k][1+i] >= 0)
									g.drawImage(arrowImages[arrows[k][1+i]+6], xindex, ypos, 
									Graphics.HCENTER | Graphics.TOP);
								else
									g.drawImage(arrowImages[-1-arrows[k][1+i]+6], xindex, ypos, 
									Graphics.HCENTER | Graphics.TOP);
							}
						}

						if(role >= 1 && role <= 4){
							int xpos;
							if(level < 4)
								xpos = 64;
							else if(level < 8)
								xpos = 44;
							else
								xpos = 24;
								
							int xdis = 40;
							g.drawImage(imgSystem[5+role], xpos + xdis * 0, 240 + i * 25 - 15, Graphics.HCENTER | Graphics.TOP);
							if(level >= 4)
								g.drawImage(imgSystem[5+role], xpos + xdis * 1, 240 + i * 25 - 15, Graphics.HCENTER | Graphics.TOP);
							if(level >= 8)
								g.drawImage(imgSystem[5+role], xpos + xdis * 2, 240 + i * 25 - 15, Graphics.HCENTER | Graphics.TOP);
						}
					}
				}
			}
				
			break;
		default: 
		}
	}
	
	/**
	 * Draws the level label and a status panel at the right; all three layouts draw the same
	 * panel, and only case 1 adds imgSystem[5] anchored by its bottom-left corner at (35, 239).
	 */
	public void drawLevelInfo(Graphics g){
		if(checkKey5 == CheckTable.values[5])
		{


		switch(slotData[selected][1] % 3){
		case 0:{
			drawColoredString(g, "Level " + level, 25, this.SCR_H - 48, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);

			drawColoredString(g, "Level " + level, 25, this.SCR_H - 48, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);

			// The panel's left edge is SCR_W - width - 5, so it ends 5 pixels from the right
			// screen edge; the next two images are placed relative to that edge.
			g.drawImage(imgSystem[0], SCR_W - imgSystem[0].getWidth() - 5,this.SCR_H - 45, 
				Graphics.LEFT | Graphics.TOP);
			// frameCount % 9 / 3 + 1 cycles through imgSystem 1, 2 and 3, each held for three
			// frames: counts 0 to 2 give 1, 3 to 5 give 2 and 6 to 8 give 3.
			g.drawImage(imgSystem[frameCount%9/3+1], SCR_W - imgSystem[0].getWidth() - 5 + 48,this.SCR_H - 44, Graphics.HCENTER | Graphics.TOP);
			// Unless tempHighscore is 66, marker image 4 sits tempHighscore - 1 pixels right of
			// the panel's left edge, so a value of 1 puts it on the edge.
			if(tempHighscore != 66)
				g.drawImage(imgSystem[4], SCR_W - imgSystem[0].getWidth() - 5 + 1*(tempHighscore-1),this.SCR_H - 45,
					Graphics.LEFT | Graphics.TOP);
			break;
		}
		case 1:{
			g.drawImage(imgSystem[5], 35, 239, Graphics.BOTTOM | Graphics.LEFT);

			drawColoredString(g, "Level " + level, 25, this.SCR_H - 48, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);

			g.drawImage(imgSystem[0], SCR_W - imgSystem[0].getWidth() - 5,this.SCR_H - 45, 
				Graphics.LEFT | Graphics.TOP);
			g.drawImage(imgSystem[frameCount%9/3+1], SCR_W - imgSystem[0].getWidth() - 5 + 48,this.SCR_H - 44, Graphics.HCENTER | Graphics.TOP);
			if(tempHighscore != 66)
				g.drawImage(imgSystem[4], SCR_W - imgSystem[0].getWidth() - 5 + 1*(tempHighscore-1),this.SCR_H - 45,
					Graphics.LEFT | Graphics.TOP);
			break;
		}
		case 2:{
			drawColoredString(g, "Level " + level, 25, this.SCR_H - 48, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);

			drawColoredString(g, "Level " + level, 25, this.SCR_H - 48, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);

			g.drawImage(imgSystem[0], SCR_W - imgSystem[0].getWidth() - 5,this.SCR_H - 45, 
				Graphics.LEFT | Graphics.TOP);
			g.drawImage(imgSystem[frameCount%9/3+1], SCR_W - imgSystem[0].getWidth() - 5 + 48,this.SCR_H - 44, Graphics.HCENTER | Graphics.TOP);
			if(tempHighscore != 66)
				g.drawImage(imgSystem[4], SCR_W - imgSystem[0].getWidth() - 5 + 1*(tempHighscore-1),this.SCR_H - 45,
					Graphics.LEFT | Graphics.TOP);
			break;
		}
		default: 
		}
		
		}

	}
	
	/**
	 * Draws number so that its last digit ends at x, one 7-by-15 clipped cell per glyph cut from
	 * the strip numberImage, with a separator after every three digits.
	 */
	public void drawNumber(Graphics g, int x, int y, long number){
		if(checkKey4 != CheckTable.values[4])
			return;
		// If countDigits fails its guard and returns 0, the loop runs no times and nothing is
		// drawn.
		int n = countDigits(number);
		// Digits are drawn right to left; every fourth cell is a group separator
		for(int i = 0; i < n+n/3; i++){
			// For 1234567, n is 7 and the loop covers 7 + 2 = 9 cells: digits 7, 6, 5, a
			// separator, 4, 3, 2, a separator, then 1.
			if(i%4 == 3){
				// A separator that would be the leftmost cell is skipped: a six-digit number has 8
				// cells, cell 7 falls here, and no leading separator appears.
				if(i < n + n/3 - 1)
				{
					// Anchoring the strip's right edge at the cell's left + 7 shows only its
					// rightmost glyph, the separator, inside the 7-pixel clip.
					g.setClip(x-7*(i+1), y, 7, 15);

					g.drawImage(numberImage, x-7*(i+1)+7, y, Graphics.RIGHT|Graphics.TOP);
					g.setClip(0, 0, 128, 160);
				}
			}
			else{
			int d = (int)number%10;
			number = number/10;	
			g.setClip(x-7*(i+1), y, 7, 15);
			// Anchoring the right edge at the cell's left + (11 - d) * 7 shows the glyph (11 - d)
			// cells from the strip's right end, so 9 uses the second glyph and 0 the eleventh.
			g.drawImage(numberImage, x-7*(i+1)+(11-d)*7, y, Graphics.RIGHT|Graphics.TOP);
			// The full-screen clip is restored after each glyph so that later drawing is not cut
			// to the cell.
			g.setClip(0, 0, 128, 160);
			}
		}
	}

	/**
	 * Counts decimal digits by dividing by 10 until at most 9 remains, so 0 to 9 give 1 and 1000
	 * gives 4; a guard mismatch returns 0.
	 */
	public int countDigits(long number){
		if(checkKey3 != CheckTable.values[3])
			return 0;
		int n = 1;
		while(number > 9){
			number = number / 10;
			n++;
		}
		return n;
	}
	
	public void drawPauseBlank(Graphics g){
		if(checkKey1 != CheckTable.values[1])
			return;
	}

	/**
	 * Three buttons 40 pixels apart from y 30; the item equal to menuIndex gets button style 1 and
	 * the highlight text color, the others style 0 and the normal color.
	 */
	public void drawMainMenu(Graphics g){
		if(checkKey2 != CheckTable.values[2])
			return;
		g.setColor(0);
		this.drawBackground(g, 0);
		String[] itemLabel = {"基础模式","按键说明", "积分上传"};
		for(int i=0;i<0+3;i++)
		{
			if(menuIndex == i){
				this.drawButton(g, 1, 30, 30+i*40, 70, 23);
				this.drawColoredString(g, itemLabel[i], 40, 30+5+i*40, Graphics.LEFT | Graphics.TOP, 0xa633a9, 0xffffff);
			}
			else{
				this.drawButton(g, 0, 30, 30+i*40, 70, 23);
				this.drawColoredString(g, itemLabel[i], 40, 30+5+i*40, Graphics.LEFT | Graphics.TOP, 0x1360b6, 0xffffff);
			}
		}
	}
	
	/**
	 * The selected option, the first when menuIndex is 0 and otherwise the second, gets style 1
	 * and a 60-pixel button; the other gets a 50-pixel one.
	 */
	public void drawSoundMenu(Graphics g){
		if(checkKey5 != CheckTable.values[5])
			return;
		g.setColor(0);
		this.drawBackground(g, 0);
		if(menuIndex == 0){
			this.drawButton(g, 1, 35, 40, 60, 23);
			this.drawColoredString(g, "声音 开", 40, 40+5, Graphics.LEFT | Graphics.TOP, 0xa633a9, 0xffffff);
			this.drawButton(g, 0, 35, 70, 50, 23);
			this.drawColoredString(g, "声音 关", 40, 70+5, Graphics.LEFT | Graphics.TOP, 0x1360b6, 0xffffff);
		}
		else{
			this.drawButton(g, 0, 35, 40, 50, 23);
			this.drawColoredString(g, "声音 开", 40, 40+5, Graphics.LEFT | Graphics.TOP, 0x1360b6, 0xffffff);
			this.drawButton(g, 1, 35, 70, 60, 23);
			this.drawColoredString(g, "声音 关", 40, 70+5, Graphics.LEFT | Graphics.TOP, 0xa633a9, 0xffffff);
		}
	}
	
	
	/**
	 * Draws a fixed contact card on one large button; the first four lines use the small font and
	 * the last two the medium font, which stays set on g afterwards.
	 */
	public void drawContact(Graphics g){
		if(checkKey6 != CheckTable.values[6])
			return;
		g.setColor(0);
		this.drawBackground(g, 0);
		this.drawButton(g, 0, 3, 10, 120, 135);
		g.setFont(GameConstants.fontSmall);
		this.drawColoredString(g, "电话", SCR_W / 2, 20, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);
		this.drawColoredString(g, "010－55501234", SCR_W / 2, 40, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);
		this.drawColoredString(g, "email", SCR_W / 2, 60, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);
		this.drawColoredString(g, "support@game.example", SCR_W / 2, 80, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);
		g.setFont(GameConstants.fontMedium);
	
		this.drawColoredString(g, "www.game.example", SCR_W / 2, 100, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);
		this.drawColoredString(g, "示例工作室", SCR_W / 2, 120, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);
	}
	
	/**
	 * Draws three ranking entries 90 pixels apart from y 23, each with a small button and, for a
	 * named entry, an avatar box with name and level lines; rankOffsetX moves the avatar and text
	 * left by the same amount.
	 */
	private void drawRankList(Graphics g){
		if(checkKey6 != CheckTable.values[6])
			return;
		g.setColor(0);
		this.fillScreen(g, -1);
		// Horizontal lines on every second pixel row, from y 0 to 318, drawn over the screen fill
		// in color 0.
		for(int i = 0; i < 160; i++)
			g.drawLine(0, i<<1, 240, i<<1);
		int basicPosition = 23;
		for(int i = 0; i < 3; i++){
			if(menuIndex == i){
				this.drawButton(g, 1, 34, basicPosition+2+i*90, 27, 11);
				// This color fills the avatar backdrop below, so the selected entry's backdrop
				// differs from the others.
				g.setColor(0xeba5f6);
				if(name[i].equals(""))
					this.drawColoredString(g, "没有人物", 64, basicPosition+28+i*90, Graphics.HCENTER | Graphics.TOP, 0xa633a9, 0xffffff);
				else{
					g.fillRoundRect(48-rankOffsetX, basicPosition+15+i*90, 45, 55, 2, 2);
					// Clips to the 45-by-55 backdrop so the avatar stays inside it, then restores
					// the full-screen clip.
					g.setClip(48-rankOffsetX, basicPosition+15+i*90, 45, 55);
					renderer.drawAvatar(g, attr[i], 50 - rankOffsetX, basicPosition+13+i*90);
					g.setClip(0, 0, 128, 160);
					this.drawColoredString(g, "昵称:"+ name[i], 100-rankOffsetX, basicPosition+7+i*90, Graphics.LEFT | Graphics.TOP, 0xa633a9, 0xffffff);
					// findLevel(info[i][0]) gives the level shown, and TITLE_NAMES is indexed by
					// level / 5, so levels 0 to 4 share title 0 and level 12 uses title 2.
					this.drawColoredString(g, "Lv."+findLevel(info[i][0])+ " " + TITLE_NAMES[findLevel(info[i][0])/5], 100 - rankOffsetX, basicPosition+32+i*90, Graphics.LEFT | Graphics.TOP, 0xa633a9, 0xffffff);				
					
					g.setClip(0, 0, 128, 160);
				}
			}
			else{
				this.drawButton(g, 0, 34, basicPosition+2+i*90, 27, 11);
				g.setColor(0x73c4f0);
				if(name[i].equals(""))
					this.drawColoredString(g, "没有人物", 64, basicPosition+28+i*90, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);
				else{
						
					g.fillRoundRect(48-rankOffsetX, basicPosition+15+i*90, 45, 55, 2, 2);
					g.setClip(48-rankOffsetX, basicPosition+15+i*90, 45, 55);
					renderer.drawAvatar(g, attr[i], 50 - rankOffsetX, basicPosition+13+i*90);
					g.setClip(0, 0, 128, 160);
					this.drawColoredString(g, "昵称:"+ name[i], 100-rankOffsetX, basicPosition+7+i*90, Graphics.LEFT | Graphics.TOP, 0x1360b6, 0xffffff);
					this.drawColoredString(g, "Lv."+findLevel(info[i][0])+ " " + TITLE_NAMES[findLevel(info[i][0])/5], 100 - rankOffsetX, basicPosition+32+i*90, Graphics.LEFT | Graphics.TOP, 0x1360b6, 0xffffff);				
					g.setClip(0, 0, 128, 160);
				}

			}
		}
	}


}
