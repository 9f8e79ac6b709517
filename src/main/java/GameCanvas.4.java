/*
 * Draws every screen of a small rhythm/dress-up game on a fixed 128x160 canvas, chosen by the
 * shared static state value, with a modal two-line message box drawn on top of any screen. paint
 * sends control to one drawing method per state. Those methods read per-character arrays indexed
 * by selected, and the paging/tab index menuIndex2 and cursor, so input code must keep those in
 * range before a repaint. Most draw paths return at once unless the gate fields still match the
 * matching entries of BoardTable.checkValues. The result screen then picks between a one-player
 * and a three-player layout, and the profile screen shows five tabs of owned items.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public class GameCanvas extends Canvas implements Runnable, GameConstants
{
    /**
     * Layout is hard-coded for this size; clips elsewhere restore to the literal 0,0,128,160, so
     * changing these alone does not move the clip.
     */
    public int screenWidth = 128;
    public int screenHeight = 160;
    /**
     * Static, so every instance shares one current screen; paint reads it on each repaint and
     * values outside -1..29 draw nothing but the message overlay.
     */
    public static int state;
    public Image[][] avatarImages;
    /**
     * Row per character slot; only column 1 of the selected row is read here, and a value above 2
     * switches the result screen to the three-participant ranking.
     */
    public int[][] itemIndex = new int[3][4];
    static final String[] helpLines;
    /**
     * Index of the current character (0..2) into nicknames, playerStats, attributes, equipment2
     * and itemIndex; an out-of-range value throws in every screen that uses it.
     */
    int selected = 0;
    /**
     * Per character: column 0 is fed to findLevel and shown as the score, column 2 appears on the
     * profile and column 3 is the second number on the solo result page.
     */
    int[][] playerStats = new int[3][4];
    /**
     * Per character look: column 0 selects the row of SONG_NAMES/SCORE_TABLE on the profile,
     * column 6 selects the animated image set (0 means none, n means avatarImages[n-1]).
     */
    int[][] attributes = new int[3][7];
    /**
     * One value per profile tab (five tabs); splitNibbles turns each into the list of items shown
     * in that tab's slots.
     */
    int[][] equipment2 = new int[3][5];
    String[] nicknames = {"", "", ""};
    int[][] comboStats = new int[2][4];
    static int[] levelTable;
    int[] combo = new int[3];
    Player music;
    /**
     * Animation tick read by the profile screen; it is divided by 3, so each avatar frame lasts
     * three ticks.
     */
    int frameCounter2 = 0;
    boolean paused = false;
    int[] counters = new int[7];
    /**
     * Reused per screen: pause-menu row, help/page number, result-screen page, or profile tab
     * (0..4).
     */
    int menuIndex2 = 0;
    static long startTime;
    static int[][] attributeValues;
    int[][] scores = new int[3][2];
    /**
     * Highlighted slot on the profile tab: 0..4 on tabs 0-3, 0..3 on tab 4.
     */
    int cursor = 0;
    AvatarRenderer faceRenderer;
    /**
     * Width of one full-width glyph in fontSmall, used to centre the pause-menu buttons.
     */
    public int charWidth = fontSmall.stringWidth("是");
    public int fontHeight = fontSmall.getHeight();
    String extraText = "";
    /**
     * Zero-based rank of the player; the solo result page shows it plus one.
     */
    public int listOffset = 0;
    /**
     * 0 shows the pause label for switching sound off, any other value the label for switching it
     * on.
     */
    int confirmFlag = 0;
    /**
     * When true, paint draws dialogLines over whatever screen state chose; both entries start
     * null, so they must be set before this is raised.
     */
    boolean messagePending = false;
    String[] dialogLines = new String[2];
    /**
     * Both start at the same constant; the draw methods compare them with BoardTable.checkValues
     * and draw nothing on a mismatch.
     */
    public static int gate0 = 40817;
    public static int gate2 = 40817;

    /**
     * Each state draws its screen first and many then call drawMenuText with a numeric argument;
     * the message box comes last so it always stays in front.
     */
    public void paint(Graphics graphics)
    {
        // integrity check against the shared value table
        if (gate0 != BoardTable.checkValues[0])
            return;
        // State -1 is the first screen; states 7 and default only set the font or do nothing,
        // leaving the previous frame's pixels in place.
        switch (state)
        {
        case -1:
            drawSplash(graphics);
            break;
        case 0:
            drawTitle(graphics);
            break;
        case 1:
            // Any exception from the intro screen is swallowed, so that frame may come out only
            // partly drawn rather than stop the paint loop.
            try
            {
                drawIntro(graphics);
            }
            catch (Exception e)
            {
                // errors while drawing this screen are ignored
            }
            break;
        case 2:
            // Resets a clip that an earlier screen, such as the profile item cells, may have
            // narrowed.
            graphics.setClip(0, 0, 128, 160);
            drawMainMenu(graphics, menuIndex2);
            break;
        case 3:
            graphics.setFont(fontSmall);
            drawTutorial(graphics);
            drawMenuText(graphics, 1);
            drawMenuText(graphics, 2);
            break;
        case 4:
            graphics.setFont(fontSmall);
            drawCoopGame(graphics);
            graphics.setFont(fontSmall);
            drawMenuText(graphics, 1);
            drawMenuText(graphics, 2);
            break;
        case 5:
            graphics.setFont(fontSmall);
            drawCoopMenu(graphics);
            drawMenuText(graphics, 2);
            break;
        case 6:
            graphics.setFont(fontSmall);
            paintMenu(graphics);
            drawMenuText(graphics, 1);
            drawMenuText(graphics, 2);
            break;
        case 7:
            graphics.setFont(fontSmall);
            break;
        case 8:
            graphics.setFont(fontSmall);
            drawStory(graphics);
            drawMenuText(graphics, 0);
            break;
        case 9:
            graphics.setFont(fontSmall);
            graphics.setColor(0x000000);
            drawBackground(graphics, 0);
            // A fresh array is built each paint, so changing label 1 below never leaks into the
            // next frame.
            String[] pauseLabels =
            {"继续游戏", "关闭声音", "重新开始", "回主菜单"};
            if (confirmFlag == 0)
            {
                pauseLabels[1] = "关闭声音";
            }
            else
            {
                pauseLabels[1] = "开启声音";
            }
            // Rows are 26 px apart from screenHeight/2 - 46; at height 160 the buttons start at y
            // 34, 60, 86 and 112, text sits 5 px lower, and the row equal to menuIndex2 gets
            // button style 1 and the purple text colour.
            for (int idx = 0; idx < pauseLabels.length; ++idx)
            {
                if (menuIndex2 == idx)
                {
                    drawButton(graphics, 1, screenWidth / 2 - 3 * charWidth + 10, screenHeight / 2 - 46
                               + 26 * idx, 60, 23);
                    drawColoredString(graphics, pauseLabels[idx], screenWidth / 2 - charWidth + 15, screenHeight / 2
                                      - 46 + 5 + 26 * idx, 17, 0xA633A9, 0xFFFFFF);
                }
                else
                {
                    drawButton(graphics, 0, screenWidth / 2 - 3 * charWidth + 10, screenHeight / 2 - 46
                               + 26 * idx, 60, 23);
                    drawColoredString(graphics, pauseLabels[idx], screenWidth / 2 - charWidth + 15, screenHeight / 2
                                      - 46 + 5 + 26 * idx, 17, 0x1360B6, 0xFFFFFF);
                }
            }
            drawMenuText(graphics, 1);
            drawMenuText(graphics, 2);
            break;
        case 10:
            graphics.setFont(fontSmall);
            paintUploadResult(graphics);
            break;
        case 11:
            graphics.setFont(fontSmall);
            paintScene(graphics);
            break;
        case 12:
            graphics.setFont(fontSmall);
            drawRankList(graphics);
            drawMenuText(graphics, 1);
            drawMenuText(graphics, 2);
            break;
        case 13:
            graphics.setFont(fontSmall);
            paintRanking(graphics);
            drawMenuText(graphics, 3);
            drawMenuText(graphics, 2);
            break;
        case 14:
            graphics.setFont(fontSmall);
            drawCharacterEdit(graphics);
            break;
        case 15:
            drawResultScreen(graphics);
            break;
        case 16:
            drawGameOverScreen(graphics);
            break;
        case 17:
            graphics.setFont(fontSmall);
            paintCharacterCard(graphics);
            drawMenuText(graphics, 1);
            drawMenuText(graphics, 2);
            break;
        case 18:
            graphics.setFont(fontSmall);
            paintOptions(graphics);
            drawMenuText(graphics, 4);
            drawMenuText(graphics, 2);
            break;
        case 19:
            // Lines at every even y (0, 2, 4 …) in the colour left by the last screen give a
            // striped dimming behind the loading text, centred by anchor 17 (HCENTER|TOP).
            for (int i2 = 0; i2 < 160; i2++)
            {
                graphics.drawLine(0, i2 << 1, 240, i2 << 1);
            }
            graphics.setFont(fontSmall);
            graphics.drawString("载入中......", 64, 100, 17);
            break;
        case 20:
            graphics.setFont(fontSmall);
            drawBackground(graphics, 0);
            drawButton(graphics, 0, screenWidth / 2 - 50, screenHeight / 2 - 35, 100, 70);
            drawColoredString(graphics, "是否删除该人物?", 64, 58, 17, 0x1360B6, 0xFFFFFF);
            drawColoredString(graphics, "1,是     2,否", 64, 88, 17, 0x1360B6, 0xFFFFFF);
            break;
        case 21:
            graphics.setFont(fontSmall);
            paintProfile(graphics);
            break;
        case 22:
            graphics.setFont(fontSmall);
            drawPlayerProfile(graphics);
            break;
        case 23:
            graphics.setFont(fontSmall);
            paintMainMenu(graphics);
            drawMenuText(graphics, 1);
            drawMenuText(graphics, 2);
            break;
        case 24:
            graphics.setFont(fontSmall);
            drawButton(graphics, 0, 30, 70, 28, 28);
            drawColoredString(graphics, "1,试穿 2,购买", 64, 50, 17, 0x1360B6, 0xFFFFFF);
            break;
        case 25:
            graphics.setFont(fontSmall);
            drawButton(graphics, 0, 30, 64, 28, 28);
            drawColoredString(graphics, "1,换装 2,删除", 64, 50, 17, 0x1360B6, 0xFFFFFF);
            break;
        case 26:
            graphics.setFont(fontSmall);
            drawBackground(graphics, 0);
            drawButton(graphics, 0, 3, 15, screenWidth - 6, screenHeight - 25);
            // Five lines per page: page menuIndex2 shows entries menuIndex2*5 to menuIndex2*5+4,
            // and the bounds test leaves the last page short, e.g. 12 lines give page 2 only
            // entries 10 and 11.
            for (int i2 = 0; i2 < 5; i2++)
            {
                if (i2 + menuIndex2 * 5 < pageLines.length)
                {
                    drawColoredString(graphics, pageLines[i2 + menuIndex2 * 5], 10, 20 + 25 * i2, 20, 0x1360B6, 0xFFFFFF);
                }
            }
            // The page indicator is one-based, so page index 0 reads "<-1->".
            drawColoredString(graphics, "<-" + (menuIndex2 + 1) + "->", screenWidth / 2, screenHeight - 25, 17, 0x1360B6, 0xFFFFFF);
            drawMenuText(graphics, 2);
            break;
        case 27:
            graphics.setFont(fontSmall);
            drawBackground(graphics, 0);
            drawButton(graphics, 0, 3, 15, screenWidth - 6, screenHeight - 25);
            // Same five-per-page paging as the state above, but over helpLines and indented 20 px
            // instead of 10.
            for (int i2 = 0; i2 < 5; i2++)
            {
                if (i2 + menuIndex2 * 5 < helpLines.length)
                {
                    drawColoredString(graphics, helpLines[i2 + menuIndex2 * 5], 20, 20 + 25 * i2, 20, 0x1360B6, 0xFFFFFF);
                }
            }
            drawColoredString(graphics, "<-" + (menuIndex2 + 1) + "->", screenWidth / 2, screenHeight - 25, 17, 0x1360B6, 0xFFFFFF);
            drawMenuText(graphics, 2);
            break;
        case 28:
            graphics.setFont(fontSmall);
            drawTipScreen(graphics);
            drawMenuText(graphics, 1);
            drawMenuText(graphics, 2);
            break;
        case 29:
            graphics.setFont(fontSmall);
            drawLogin(graphics);
            drawMenuText(graphics, 2);
            break;
        default:
            break;
        }
        // Covers the whole canvas with a button box, then prints both lines centred 20 px above
        // and 3 px below the vertical middle.
        if (messagePending)
        {
            drawButton(graphics, 0, 0, 0, screenWidth, screenHeight);
            graphics.setFont(fontSmall);
            drawColoredString(graphics, dialogLines[0], screenWidth / 2, screenHeight / 2 - 20, 17, 0x1360B6, 0);
            drawColoredString(graphics, dialogLines[1], screenWidth / 2, screenHeight / 2 + 3, 17, 0x1360B6, 0);
        }
    }

    /**
     * Shows a fixed five-line notice about the phone-number entry, each row fontHeight + 2 px
     * apart from y 20, then the typed text in a framed box near the bottom.
     */
    private void drawTipScreen(Graphics graphics)
    {
        if (gate0 != BoardTable.checkValues[0])
            return;
        graphics.setColor(0x000000);
        drawBackground(graphics, 0);
        drawButton(graphics, 0,  3, 10,  120, 135);
        graphics.setFont(fontSmall);
        drawColoredString(graphics, "提示：手机号只", screenWidth / 2, 20 + 0 * (fontHeight + 2), 17, 0x1360B6, 0xFFFFFF);
        drawColoredString(graphics, "能输入一次，无", screenWidth / 2, 20 + 1 * (fontHeight + 2), 17, 0x1360B6, 0xFFFFFF);
        drawColoredString(graphics, "效号码将无法参", screenWidth / 2, 20 + 2 * (fontHeight + 2), 17, 0x1360B6, 0xFFFFFF);
        drawColoredString(graphics, "加有奖活动。", screenWidth / 2 - 5, 20 + 3 * (fontHeight + 2), 17, 0x1360B6, 0xFFFFFF);
        drawColoredString(graphics, "*'键清除数字", screenWidth / 2, 20 + 4 * (fontHeight + 2), 17, 0x1360B6, 0xFFFFFF);
        graphics.setColor(0x000000);
        // Input box 23 px tall sitting 43 px above the bottom edge; extraText is drawn 5 px inside
        // it.
        graphics.drawRect( 10, screenHeight - 43,  screenWidth - 20, 23);
        graphics.setColor(0x000000);
        // extraText starts as the empty string but is checked for null because other code may
        // clear it that way.
        if (extraText != null)
        {
            drawColoredString(graphics, extraText, 64, screenHeight - 38, 17, 0x1360B6, 0xFFFFFF);
        }
    }

    /**
     * Guarded by gate2/checkValues[2] rather than gate0. Draws one of three pages chosen by
     * menuIndex2, with one row for a solo game or three rows ranked by score otherwise.
     */
    private void drawResultScreen(Graphics graphics)
    {
        if (gate2 != BoardTable.checkValues[2])
            return;
        // One row unless the selected character's itemIndex column 1 exceeds 2, in which case all
        // three participants are listed.
        int rowCount = 1;
        String[] labels =
        {
            nicknames[selected], "舞者1", "舞者2"
        };
        // order[row] is used as an index into labels, scores and attributeValues, so sortOrder
        // must return participant indices 0..2 with the best score first.
        int[] order = sortOrder(scores[0][0], scores[1][0], scores[2][0]);
        if (itemIndex[selected][1] > 2)
        {
            rowCount = 3;
            // Page 0 of the ranking: name box and score box per row, 27 px apart from y 40, plus
            // an arrow hinting that a next page exists.
            if (menuIndex2 == 0)
            {
                drawButton(graphics, 0, 0, 0, screenWidth, screenHeight);
                int textOffset2 = 6;
                int nameX2 = 34 - textOffset2;
                int pointX2 = 80 - textOffset2;
                int boxTopY2 = 40;
                int boxBottomY2 = 40 + 27;
                drawColoredString(graphics, "玩家", 5, 3, 0, 0x1360B6, 0xFFFFFF);
                drawColoredString(graphics, "分数", 67, 3, 0, 0x1360B6, 0xFFFFFF);
                for (int row2 = 0; row2 < rowCount; row2++)
                {
                    graphics.setColor(0x0A2E57);
                    graphics.fillRoundRect( 8 - textOffset2, boxTopY2 + row2 * 27, 50, 25, 4, 4);
                    graphics.setColor(0xffffff);
                    // labels index 0 is the player's nickname and 1 and 2 are the two other
                    // dancers, so the ranked name follows the score order.
                    graphics.drawString(labels[order[row2]], 27, boxTopY2 + 3 + row2 * 27, 17);
                    graphics.setColor(0x0A2E57);
                    graphics.fillRoundRect( nameX2 + 26, boxTopY2 + row2 * 27, 68, 25, 4, 4);
                    graphics.setColor(0xffffff);
                    drawNumber(graphics, nameX2 + 82, boxTopY2 + row2 * 27 + 10, scores[order[row2]][0]);
                }
                drawColoredString(graphics, "->", screenWidth - 60, screenHeight - fontHeight - 10, 0, 0xFFFFFF, 0);
                return;
            }
            // Page 1 shows judgement columns 0-2 of attributeValues for each ranked participant;
            // both arrows are drawn because a page exists on each side.
            if (menuIndex2 == 1)
            {
                graphics.setFont(fontSmall);
                drawButton(graphics, 0, 0, 0, screenWidth, screenHeight);
                drawColoredString(graphics, "连击", 15, 3, 0, 0x1360B6, 0xFFFFFF);
                drawColoredString(graphics, "完美", 55, 3, 0, 0x1360B6, 0xFFFFFF);
                drawColoredString(graphics, "很好", 90, 3, 0, 0x1360B6, 0xFFFFFF);
                for (int row2 = 0; row2 < rowCount; row2++)
                {
                    for (int col2 = 0; col2 < 3; col2++)
                    {
                        graphics.setColor(0x0A2E57);
                        graphics.fillRoundRect( 10 + 36 * col2, 28 + row2 * 35, 30, 30, 4, 4);
                        graphics.setColor(0xffffff);
                        graphics.drawString(attributeValues[order[row2]][col2] + "", 26 + 36 * col2, 35 + row2 * 37, 17);
                    }
                }
                drawColoredString(graphics, "<-", 20, screenHeight - fontHeight, 0, 0xFFFFFF, 0);
                drawColoredString(graphics, "->", screenWidth - 50, screenHeight - fontHeight, 0, 0xFFFFFF, 0);
                return;
            }
            // Any other page index (2 or above) shows columns 3-5, and only a back arrow since it
            // is the last page.
            graphics.setFont(fontSmall);
            drawButton(graphics, 0, 0, 0, screenWidth, screenHeight);
            drawColoredString(graphics, "一般", 15, 3, 0, 0x1360B6, 0xFFFFFF);
            drawColoredString(graphics, "勉强", 55, 3, 0, 0x1360B6, 0xFFFFFF);
            drawColoredString(graphics, "失误", 90, 3, 0, 0x1360B6, 0xFFFFFF);
            for (int row2 = 0; row2 < rowCount; row2++)
            {
                // col2 runs 3..5 but boxes are placed by col2 - 3, so this page reuses the same
                // three x positions (10, 46, 82) as page 1.
                for (int col2 = 3; col2 < 6; col2++)
                {
                    graphics.setColor(0x0A2E57);
                    graphics.fillRoundRect( 10 + 36 * (col2 - 3), 28 + row2 * 35, 30, 30, 4, 4);
                    graphics.setColor(0xffffff);
                    graphics.drawString(attributeValues[order[row2]][col2] + "", 26 + 36 * (col2 - 3), 35 + row2 * 37, 17);
                }
            }
            drawColoredString(graphics, "<-", 10, screenHeight - fontHeight, 0, 0xFFFFFF, 0);
            return;
        }
        // Solo layout, page 0: rank, name, level and two numbers for the selected character; the
        // loop body runs once because rowCount is 1 here.
        if (menuIndex2 == 0)
        {
            drawButton(graphics, 0, 0, 0, screenWidth, screenHeight);
            graphics.setFont(fontSmall);
            graphics.setColor(0x1774DB);
            graphics.fillRoundRect( 2, 30, screenWidth - 2, 110, 16, 16);
            int textOffset = 6;
            int nameX = 29 - textOffset;
            int levelX = 75 - textOffset;
            int boxTopY = 40;
            int boxBottomY = 40 + 27;
            drawColoredString(graphics, "排行", 5, 3, 0, 0x1360B6, 0xFFFFFF);
            drawColoredString(graphics, "玩家", 45, 3, 0, 0x1360B6, 0xFFFFFF);
            drawColoredString(graphics, "分数", 88, 3, 0, 0x1360B6, 0xFFFFFF);
            for (int row = 0; row < rowCount; row++)
            {
                graphics.setFont(fontSmall);
                graphics.setColor(0x0A2E57);
                graphics.fillRoundRect( 8 - textOffset, boxTopY, 20, 52, 4, 4);
                // Rank text is drawn at fixed coordinates beside the tall 52 px box, with
                // listOffset + 1 turning the zero-based rank into 1, 2, …
                drawColoredString(graphics, "" + (listOffset + 1), 10, 58, 0, 0x0A2E57, 0xFFF696);
                graphics.setColor(0x0A2E57);
                graphics.fillRoundRect( nameX, boxTopY, 43, 25, 4, 4);
                graphics.setColor(0xffffff);
                graphics.drawString(nicknames[selected], nameX + 2, boxTopY + 2, 0);
                graphics.setColor(0x0A2E57);
                graphics.fillRoundRect( nameX, boxBottomY, 43, 25, 4, 4);
                graphics.setColor(0xffffff);
                // The level comes from findLevel on the same playerStats column 0 that is printed
                // as the score to the right.
                graphics.drawString(findLevel(playerStats[selected][0]) + "级", nameX + 4, boxBottomY + 2, 0);
                graphics.setColor(0x0A2E57);
                graphics.fillRoundRect( levelX, boxTopY, 58, 25, 4, 4);
                graphics.setColor(0xffffff);
                drawNumber(graphics, screenWidth - 8, boxTopY + 5, playerStats[selected][0]);
                graphics.setColor(0x0A2E57);
                graphics.fillRoundRect( levelX, boxBottomY, 58, 25, 4, 4);
                graphics.setColor(0xffffff);
                drawNumber(graphics, screenWidth - 8, boxBottomY + 5, playerStats[selected][3]);
            }
            drawColoredString(graphics, "->", screenWidth / 2 + 35, screenHeight - 2 * fontHeight, 0, 0xFFFFFF, 0);
            return;
        }
        // Solo layout, any other page: the six judgement counts of participant 0 in two rows of
        // three, the lower row 2*(fontHeight+3) px below the upper.
        drawButton(graphics, 0, 0, 0, screenWidth, screenHeight);
        graphics.setFont(fontSmall);
        graphics.setColor(0x1774DB);
        graphics.fillRoundRect( 2, 30, screenWidth - 2, 110, 16, 16);
        int rowYHigh = 45;
        int rowYLow = 45 + 2 * (fontHeight + 3);
        int[] xCoords =
        {
            5, 45, 80, 5, 45, 80
        };
        drawColoredString(graphics, "连击", xCoords[0], rowYHigh, 0, 0x1360B6, 0xFFFFFF);
        drawColoredString(graphics, "完美", xCoords[1], rowYHigh, 0, 0x1360B6, 0xFFFFFF);
        drawColoredString(graphics, "很好", xCoords[2], rowYHigh, 0, 0x1360B6, 0xFFFFFF);
        drawColoredString(graphics, "一般", xCoords[3], rowYLow, 0, 0x1360B6, 0xFFFFFF);
        drawColoredString(graphics, "勉强", xCoords[4], rowYLow, 0, 0x1360B6, 0xFFFFFF);
        drawColoredString(graphics, "失误", xCoords[5], rowYLow, 0, 0x1360B6, 0xFFFFFF);
        for (int row = 0; row < rowCount; row++)
        {
            for (int col = 0; col < 6; col++)
            {
                graphics.setColor(0xffffff);
                // Columns 0-2 go under the upper labels and 3-5 under the lower ones; xCoords
                // repeats 5, 45, 80 so each lower value lines up under the upper one.
                if (col <= 2)
                {
                    graphics.drawString(attributeValues[0][col] + "", xCoords[col] + 5, rowYHigh + fontHeight + 3, 17);
                }
                else
                {
                    graphics.drawString(attributeValues[0][col] + "", xCoords[col] + 5, rowYLow + fontHeight + 3, 17);
                }
            }
        }
        drawColoredString(graphics, "<-", 5, screenHeight - 2 * fontHeight, 0, 0xFFFFFF, 0);
    }

    /**
     * Shows the selected character's avatar and stats on top of the main menu drawn with index -1,
     * then one of five item tabs chosen by menuIndex2 with cursor marking a slot.
     */
    private void drawPlayerProfile(Graphics graphics)
    {
        if (gate0 != BoardTable.checkValues[0])
            return;
        drawMainMenu(graphics, -1);
        graphics.setColor(0x000000);
        // Same even-row striping as the loading screen, dimming the main menu behind the profile
        // panels.
        for (int i = 0; i < 160; i++)
        {
            graphics.drawLine(0, i << 1, 240, i << 1);
        }
        drawButton(graphics, 0,  -6, 20,  12, 18);
        faceRenderer.drawAvatar(graphics,  attributes[selected],  4, 40);
        // Column 6 of attributes selects the animated image set; frames follow frameCounter2/3 % 4
        // as 0,1,0,2, so at frameCounter2 9 the value is 3 and frame 2 is drawn, anchored by
        // BOTTOM|RIGHT (40) at 72,132.
        if (attributes[selected][6] > 0)
        {
            if (frameCounter2 / 3 % 4 == 1)
            {
                graphics.drawImage(avatarImages[attributes[selected][6] - 1][1],  72, 132, 40);
            }
            else if (frameCounter2 / 3 % 4 == 3)
            {
                graphics.drawImage(avatarImages[attributes[selected][6] - 1][2],  72, 132, 40);
            }
            else
            {
                graphics.drawImage(avatarImages[attributes[selected][6] - 1][0],  72, 132, 40);
            }
        }
        drawButton(graphics, 0,  -6, 150, 12, 25);
        drawColoredString(graphics, "昵称:", 2, 163, 20, 0x1360B6, 0xFFFFFF);
        drawColoredString(graphics, nicknames[selected], 2, 188, 20, 0x1360B6, 0xFFFFFF);
        drawColoredString(graphics, "等级:", 2, 213, 20, 0x1360B6, 0xFFFFFF);
        drawColoredString(graphics, "Lv." + findLevel(playerStats[selected][0]), 2, 238, 20, 0x1360B6, 0xFFFFFF);
        drawColoredString(graphics, "" + playerStats[selected][2], 2, 288, 20, 0x1360B6, 0xFFFFFF);
        drawButton(graphics, 0,  90, 10,  26, 48);
        graphics.setColor(0x1774DB);
        graphics.fillRoundRect(98, 38,  150, 257, 8, 8);
        // x offset and width of each tab
        int[] tabMetrics =
        {
            0, 28, 28, 30, 58, 30, 88, 25, 113, 30
        };
        // Tab highlight: menuIndex2 picks an x-offset/width pair, e.g. tab 2 reads entries 4 and
        // 5, giving x 98+58 = 156 and width 30; menuIndex2 above 4 would read past the table.
        graphics.fillRoundRect( 98 + tabMetrics[menuIndex2 << 1], 18,  tabMetrics[(menuIndex2 << 1) + 1], 50, 4, 4);
        // Tab 4 has four slots shifted 20 px down and draws whole images from avatarImages, with
        // names and values from row 2 of SONG_NAMES and SCORE_TABLE.
        if (menuIndex2 == 4)
        {
            for (int i = 0; i < 4; i++)
            {
                if (cursor == i)
                {
                    drawButton(graphics, 1,  102, 46 + i * 52 + 20,  21, 6);
                    // A slot is filled only while its index is below the length of the list from
                    // splitNibbles; higher slots print the empty-slot text.
                    if (splitNibbles(equipment2[selected][menuIndex2]).length > i)
                    {
                        int index = splitNibbles(equipment2[selected][menuIndex2])[i];
                        graphics.setColor(0xEBA5F6);
                        graphics.fillRoundRect(106, 50 + i * 52 + 20, 40, 40, 8, 8);
                        // The clip confines the image to its 40x40 cell and is then reset to the
                        // full screen so later text is not cut off.
                        graphics.setClip(106, 50 + i * 52 + 20, 40, 40);
                        graphics.drawImage(avatarImages[index][0],  126, 50 + i * 52 + 20, 17);
                        graphics.setClip(0, 0, 128, 160);
                        drawColoredString(graphics, SONG_NAMES[2][index], 150, 50 + i * 52 + 20, 20, 0xA633A9, 0xFFFFFF);
                        drawColoredString(graphics, "" + SCORE_TABLE[2][index], 150, 90 + i * 52 + 20, 36, 0xA633A9, 0xFFFFFF);
                    }
                    else
                    {
                        drawColoredString(graphics, "空缺", 150, 50 + i * 52 + 20, 20, 0xA633A9, 0xFFFFFF);
                    }
                    continue;
                }
                drawButton(graphics, 0,  102, 46 + i * 52 + 20,  21, 6);
                if (splitNibbles(equipment2[selected][menuIndex2]).length > i)
                {
                    int index = splitNibbles(equipment2[selected][menuIndex2])[i];
                    graphics.setColor(0x73C4F0);
                    graphics.fillRoundRect(106, 50 + i * 52 + 20, 40, 40, 8, 8);
                    graphics.setClip(106, 50 + i * 52 + 20, 40, 40);
                    graphics.drawImage(avatarImages[index][0],  126, 50 + i * 52 + 20, 17);
                    graphics.setClip(0, 0, 128, 160);
                    drawColoredString(graphics, SONG_NAMES[2][index], 150, 50 + i * 52 + 20, 20, 0x1360B6, 0xFFFFFF);
                    drawColoredString(graphics, "" + SCORE_TABLE[2][index], 150, 90 + i * 52 + 20, 36, 0x1360B6, 0xFFFFFF);
                }
                else
                {
                    drawColoredString(graphics, "空缺", 150, 50 + i * 52 + 20, 20, 0x1360B6, 0xFFFFFF);
                }
            }
        }
        // Tabs 0-3 have five slots 52 px apart, each part drawn by faceRenderer for the current
        // look in attributes[selected].
        if (menuIndex2 < 4)
        {
            for (int i = 0; i < 5; i++)
            {
                if (cursor == i)
                {
                    drawButton(graphics, 1,  102, 46 + i * 52,  21, 6);
                    if (splitNibbles(equipment2[selected][menuIndex2]).length > i)
                    {
                        int index = splitNibbles(equipment2[selected][menuIndex2])[i];
                        graphics.setColor(0xEBA5F6);
                        graphics.fillRoundRect(106, 50 + i * 52, 40, 40, 8, 8);
                        graphics.setClip(106, 50 + i * 52, 40, 40);
                        faceRenderer.drawPart(graphics, menuIndex2, index, 116, 58 + i * 52, attributes[selected]);
                        graphics.setClip(0, 0, 128, 160);
                        // Each tab owns 16 consecutive entries in the row chosen by attributes
                        // column 0, so item 3 on tab 1 reads entry 3 + 16 = 19.
                        drawColoredString(graphics, SONG_NAMES[attributes[selected][0]][index + menuIndex2 * 16], 150, 50 + i * 52, 20, 0xA633A9, 0xFFFFFF);
                        drawColoredString(graphics, "" + SCORE_TABLE[attributes[selected][0]][index + menuIndex2 * 16], 150, 90 + i * 52, 36, 0xA633A9, 0xFFFFFF);
                    }
                    else
                    {
                        drawColoredString(graphics, "空缺", 150, 50 + i * 52, 20, 0xA633A9, 0xFFFFFF);
                    }
                    continue;
                }
                // Slots other than the cursor get button style 0 and a light-blue cell with blue
                // text, against the pink cell and purple text of the highlighted slot.
                drawButton(graphics, 0,  102, 46 + i * 52,  21, 6);
                if (splitNibbles(equipment2[selected][menuIndex2]).length > i)
                {
                    int index = splitNibbles(equipment2[selected][menuIndex2])[i];
                    graphics.setColor(0x73C4F0);
                    graphics.fillRoundRect(106, 50 + i * 52, 40, 40, 8, 8);
                    graphics.setClip(106, 50 + i * 52, 40, 40);
                    faceRenderer.drawPart(graphics, menuIndex2, index, 116, 58 + i * 52, attributes[selected]);
                    graphics.setClip(0, 0, 128, 160);
                    drawColoredString(graphics, SONG_NAMES[attributes[selected][0]][index + menuIndex2 * 16], 150, 50 + i * 52, 20, 0x1360B6, 0xFFFFFF);
                    drawColoredString(graphics, "" + SCORE_TABLE[attributes[selected][0]][index + menuIndex2 * 16], 150, 90 + i * 52, 36, 0x1360B6, 0xFFFFFF);
                }
                else
                {
                    drawColoredString(graphics, "空缺", 150, 50 + i * 52, 20, 0x1360B6, 0xFFFFFF);
                }
            }
        }
    }
}
