/*
 * Turns key presses into screen changes for a state machine held in the static state field.
 * keyPressed dispatches on state and moves cursors such as menuIndex2, cursor and combo2. It edits
 * the per-character arrays indexed by selected, then changes screen through setState or by
 * assigning state directly. Three character slots share parallel arrays (nicknames, playerStats,
 * attributes, equipment2, itemIndex), and an empty nickname marks a free slot. Wardrobe slots pack
 * owned items as 4-bit entries under a 0xF marker nibble. A message is raised by filling
 * dialogLines and setting messagePending, and the next key press clears it; each method first
 * returns early unless a gate field equals its BoardTable.gateKeys entry.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

// Key handling, menu state logic and outlined text drawing of the game canvas.
// Members used here and declared elsewhere in the class:
//   String[] menuLabels
//   public void setState(int state)
//   public void initLevel()
//   public int[] splitNibbles(int value)
//   private int findLevel(long time)
//   private void handleKey(int key)
//   public int[] sortOrder(int first, int second, int third)
//   public void playMusic(int trackIndex, int volume)
//   public void playMusicLoop(int trackIndex, int volume)
//   public void stopMusic()
//   public void saveState()
//   void requestData(String data)
public class GameCanvas extends Canvas implements Runnable, GameConstants {
    public Display display;
    public Midlet midlet;
    /**
     * Current screen id shared by every instance; keyPressed switches on it, and some branches
     * assign it directly instead of calling setState.
     */
    public static int state;
    /**
     * One row per character slot; column 0 is the track passed to playMusicLoop, columns 1 to 3
     * are the options cycled on screen 18.
     */
    public int[][] itemIndex = new int[3][4];
    // Assigned in the static initializer of the class
    static final String[] helpLines;
    /**
     * Index (0 to 2) of the character slot that the screens act on; every per-character array is
     * indexed by it.
     */
    int selected = 0;
    /**
     * Per-slot counters; column 0 is the score used for ranking and level lookup, column 2 is the
     * balance spent on screen 24.
     */
    int[][] playerStats = new int[3][4];
    /**
     * Per-slot appearance values; column 0 is toggled between 0 and 1 on screen 14 and selects the
     * SCORE_TABLE row, and columns 2 and up hold worn items.
     */
    int[][] attributes = new int[3][7];
    /**
     * Per-slot wardrobes, one int per row (four outfit rows and a pet row), each holding owned
     * items as nibbles shifted in below a 15 marker.
     */
    int[][] equipment2 = new int[3][5];
    /**
     * An empty string marks a free slot; several screens count or test slots this way.
     */
    String[] nicknames = {"", "", ""};
    boolean paused = false;
    boolean running = true;
    boolean bonusShown = false;
    /**
     * Shared cursor for whichever menu the current state shows; its range depends on the screen
     * (2, 3, 4 or 5 entries, or page counts on 26 and 27).
     */
    int menuIndex2 = 0;
    /**
     * Main-menu cursor on screen 2, wrapping over entries 0 to 5.
     */
    int combo2 = 0;
    static long startTime;
    static long frameTime;
    static long endTime;
    FaceRenderer faceRenderer;
    int combo = 0;
    /**
     * Column cursor on the shop and wardrobe screens; it resets to 0 whenever the row (menuIndex2)
     * changes.
     */
    int cursor = 0;
    /**
     * Try-on values written on screen 24 at index menuIndex2 + 2, so indices 2 to 6 follow rows 0
     * to 4.
     */
    int[] equipment = new int[7];
    /**
     * Per-option counts used as moduli on screen 18; entries 0, 2 and 3 must be nonzero or the
     * modulo throws ArithmeticException.
     */
    int[] maxOptions = new int[6];
    Animator animator;
    int animationTick = 0;
    /**
     * Digits typed on screen 28, capped at 11 before more are accepted; it is sent as the last
     * field of the request string.
     */
    String extraText = "";
    public int listOffset = 0; // 成绩表格纵向滚动偏移（单位：行）
    /**
     * Holds the chosen entry of two-option screens; on screen 4 a value of 1 stops music, and
     * screen 9 entry 1 flips it.
     */
    int confirmFlag = 0;
    /**
     * While true the next key press only clears it, so the message in dialogLines stays up for
     * exactly one press.
     */
    boolean messagePending = false;
    /**
     * Two text lines for the pending message; screens write both, using "" for an unused second
     * line.
     */
    String[] dialogLines = new String[2];
    /**
     * Last key seen; keyPressed stores the raw, possibly negative code, and onKeyAction may then
     * overwrite it with the normalized one.
     */
    static int lastKey2;
    NameInputForm nameInput;

    // Self-check values, compared at runtime against BoardTable.gateKeys[]
    public static int gate0 = 40817;
    public static int gate2 = 40817;
    public static int gate3 = 31065;
    public static int gate5 = 19500;

    /**
     * Main input handler — processes a key press according to the current {@code state}
     * (game/menu screen).
     *
     * @param key the key code reported by the platform (negated on some phones)
     */
    public void keyPressed(int key) {
        // Tamper check — compare marker against BoardTable gate key
        if (gate5 != BoardTable.gateKeys[5]) {
            // Returning here drops the key entirely: no state change and no repaint.
            return;
        }

        // If an inline message is active, any key press dismisses it
        if (messagePending) {
            // The key that dismisses a message does no other work and triggers no repaint.
            messagePending = false;
            return;
        }

        // Resume paused music — select the track based on the current state
        if (paused && state != 8 && state != -1) {
            // States 8 and -1 never resume music here; state 11 gets track 4, states 0, 15 and 9
            // get none, and every other state gets track 0. In every case paused is cleared.
            if (state == 11) {
                playMusic(4, 255);
            } else if (state != 0 && state != 15 && state != 9) {
                playMusic(0, 255);
            }
            paused = false;
        }
        // The raw code is stored before Math.abs, so lastKey2 may be negative while the switch
        // below only sees the absolute value.
        lastKey2 = key;
        key = Math.abs(key); // Normalize key code (some phones report negative values)

        switch (state) {
            case -1:
                // Either key group flips the cursor between the two entries; confirming stores the
                // entry in confirmFlag before moving to state 0.
                if (key == 2 || key == 56 || key == 50 || key == 1) {
                    menuIndex2 = (menuIndex2 + 1) % 2;
                } else if (key == 6 || key == 5 || key == 53) {
                    confirmFlag = menuIndex2;
                    setState(0);
                }
                break;

            case 1:
                // Any nonzero key on entry 1 restarts animationTick and advances the cursor to 2.
                if (key != 0 && menuIndex2 == 1) {
                    animationTick = 0;
                    menuIndex2 = 2;
                }
                break;

            case 2: // 主菜单
                // Keys 2 and 56 step forward and keys 50 and 1 step back over the six entries,
                // wrapping 5 to 0 and 0 to 5.
                if (key == 2 || key == 56) {
                    if (combo2 == 5) {
                        combo2 = 0;
                    } else {
                        combo2++;
                    }
                } else if (key == 50 || key == 1) {
                    if (combo2 == 0) {
                        combo2 = 5;
                    } else {
                        combo2--;
                    }
                } else if (key == 6 || key == 5 || key == 53) {
                    switch (combo2) {
                        case 0: {
                            // Counts used slots; with none, slot 0 is selected and the creation
                            // screen (14) opens instead of slot selection (6).
                            int i3 = 0;
                            for (int i = 0; i < 3; i++) {
                                if (!nicknames[i].equals("")) {
                                    i3++;
                                }
                            }
                            if (i3 <= 0) {
                                selected = 0;
                                setState(14);
                                break;
                            }
                            setState(6);
                            break;
                        }
                        case 1:
                            setState(3);
                            break;
                        case 2:
                            setState(13);
                            break;
                        case 3:
                            setState(4);
                            break;
                        case 4:
                            setState(5);
                            break;
                        case 5:
                            exitApp(); // 退出
                            break;
                        default:
                            break;
                    }
                }
                break;

            case 3:
                if (key == 2 || key == 56) {
                    // Stepping back adds 2 instead of subtracting 1 so the modulo stays
                    // non-negative: from 0, (0 + 2) % 3 = 2.
                    menuIndex2 = (menuIndex2 + 1) % 3;
                } else if (key == 50 || key == 1) {
                    menuIndex2 = (menuIndex2 + 2) % 3;
                }
                if (key == 6 || key == 5 || key == 53) {
                    if (menuIndex2 == 0) {
                        setState(11);
                    } else if (menuIndex2 == 1) {
                        setState(26);
                    } else {
                        setState(27);
                    }
                }
                if (key == 7) {
                    setState(2);
                }
                break;

            case 4: // 设置页面 音乐开关
                if (key == 2 || key == 56 || key == 50 || key == 1) {
                    menuIndex2 = (menuIndex2 + 1) % 2;
                }
                if (key == 6 || key == 5 || key == 53) {
                    // Entry 1 stops music and entry 0 starts track 0 at volume 255, then the main
                    // menu opens either way.
                    confirmFlag = menuIndex2;
                    if (confirmFlag == 1) {
                        stopMusic();
                    } else {
                        playMusic(0, 255);
                    }
                    setState(2);
                }
                if (key == 7) {
                    setState(2);
                }
                break;

            case 5:
                if (key == 7) {
                    setState(2);
                }
                break;

            case 6:
                // Two entries: 0 goes to slot selection (10), 1 to the delete-slot screen (17).
                if (key == 2 || key == 56 || key == 50 || key == 1) {
                    menuIndex2 = (menuIndex2 + 1) % 2;
                }
                if (key == 7) {
                    setState(2);
                }
                if (key == 6 || key == 5 || key == 53) {
                    if (menuIndex2 == 0) {
                        setState(10);
                    } else {
                        setState(17);
                    }
                }
                break;

            case 8:
                // During play, keys go through onKeyAction, which can pause or record the key.
                onKeyAction(key);
                break;

            case 9:
                // Four-entry pause menu; stepping back adds 3 so that (0 + 3) % 4 = 3 wraps to the
                // last entry.
                if (key == 2 || key == 56) {
                    menuIndex2 = (menuIndex2 + 1) % 4;
                } else if (key == 50 || key == 1) {
                    menuIndex2 = (menuIndex2 + 3) % 4;
                } else if (key == 6 || key == 5 || key == 53) {
                    if (menuIndex2 == 0) {
                        // Resuming restarts the slot's track loop and resets startTime; state is
                        // assigned directly instead of through setState.
                        playMusicLoop(itemIndex[selected][0], 1);
                        startTime = System.currentTimeMillis();
                        state = 8;
                    } else if (menuIndex2 == 1) {
                        // Entry 1 flips confirmFlag between 0 and 1 before resuming the same way
                        // as entry 0.
                        if (confirmFlag == 0) {
                            confirmFlag = 1;
                        } else {
                            confirmFlag = 0;
                        }
                        playMusicLoop(itemIndex[selected][0], 1);
                        startTime = System.currentTimeMillis();
                        state = 8;
                    } else if (menuIndex2 == 2) {
                        // Entry 2 calls initLevel and enters play without restarting music or
                        // startTime.
                        initLevel();
                        state = 8;
                    } else {
                        setState(2);
                    }
                }
                if (key == 7) {
                    // Key 7 resumes play exactly like entry 0.
                    playMusicLoop(itemIndex[selected][0], 1);
                    startTime = System.currentTimeMillis();
                    state = 8;
                }
                break;

            case 10: // 选择人物
                // The cursor is clamped to 0..2 here rather than wrapping.
                if (key == 4 || key == 54) {
                    if (menuIndex2 < 2) {
                        menuIndex2++;
                    }
                } else if ((key == 52 || key == 3) && menuIndex2 > 0) {
                    menuIndex2--;
                }
                if (key == 6 || key == 5 || key == 53) {
                    // An empty slot goes to character creation (14); a used one goes to level
                    // selection (18). Both set selected first.
                    if (nicknames[menuIndex2].equals("")) {
                        selected = menuIndex2;
                        setState(14);
                    } else {
                        selected = menuIndex2;
                        setState(18);
                    }
                }
                if (key == 7) {
                    setState(2);
                }
                break;

            case 11:
                handleKey(key);
                break;

            case 12:
                if (key == 2 || key == 56) {
                    // Three-slot picker for the wardrobe and shop; stepping back adds 2 to keep
                    // the modulo non-negative.
                    menuIndex2 = (menuIndex2 + 1) % 3;
                } else if (key == 50 || key == 1) {
                    menuIndex2 = (menuIndex2 + 2) % 3;
                }
                if (key == 6 || key == 5 || key == 53) {
                    // Picking an empty slot only shows a message; a used slot becomes selected and
                    // opens screen 23.
                    if (nicknames[menuIndex2].equals("")) {
                        dialogLines[0] = "没有可使用的人物";
                        dialogLines[1] = "";
                        messagePending = true;
                    } else {
                        selected = menuIndex2;
                        setState(23);
                    }
                }
                if (key == 7) {
                    setState(2);
                }
                break;

            case 13: { // 成绩排名
                // i1 counts used slots; it bounds listOffset and gates the submit action.
                int i1 = 0;
                for (int i = 0; i < 3; i++) {
                    if (!nicknames[i].equals("")) {
                        i1++;
                    }
                }
                if (key == 6 || key == 5 || key == 53) {
                    // Empty slots are passed as -1 so they cannot outrank a real score; i2[0] is
                    // then used as the row index of the top entry.
                    int[] i2 = sortOrder(nicknames[0].equals("") ? -1 : playerStats[0][0],
                            nicknames[1].equals("") ? -1 : playerStats[1][0],
                            nicknames[2].equals("") ? -1 : playerStats[2][0]);
                    // A top score of 0 only shows a message. Otherwise, with no digits stored, the
                    // number-entry screen (28) opens; with digits, the request is sent at once and
                    // screen 29 opens.
                    if (playerStats[i2[0]][0] == 0) {
                        dialogLines[0] = "分数不能为0,";
                        dialogLines[1] = "请您先跳支舞吧";
                        messagePending = true;
                    } else if (i1 > 0) {
                        if (extraText == "") {
                            setState(28);
                        } else {
                            // c3 is computed from attributes[selected][0] to [5] and sent as the
                            // fourth field.
                            int c3 = attributes[selected][0] + attributes[selected][1] + attributes[selected][2] << 4
                                    + attributes[selected][3] << 8 + attributes[selected][4] << 12
                                    + attributes[selected][5] << 16;

                            StringBuffer buffer = new StringBuffer();
                            // The request fields are the selected slot's name, the top score, a
                            // literal 0, c3 and extraText, joined with "|".
                            buffer.append(nicknames[selected]).append("|").append(playerStats[i2[0]][0]).append("|")
                                    .append(0).append("|").append(c3).append("|")
                                    .append(extraText);
                            requestData(buffer.toString());
                            setState(29);
                        }
                    }
                } else if (key == 54 || key == 4) {
                    // Scrolling is clamped to rows 0 through i1 - 1; with one used slot the offset
                    // stays 0.
                    if (listOffset < (i1 - 1))
                        listOffset++;
                } else if (key == 52 || key == 3) {
                    if (listOffset > 0)
                        listOffset--;
                }
                if (key == 7) {
                    setState(2);
                }
                break;
            }

            case 14: // 创建人物
                // Four rows wrap: 0 name entry, 1 the attribute toggle, 2 confirm, 3 cancel.
                if (key == 2 || key == 56) {
                    if (menuIndex2 == 3) {
                        menuIndex2 = 0;
                    } else {
                        menuIndex2++;
                    }
                } else if (key == 50 || key == 1) {
                    if (menuIndex2 == 0) {
                        menuIndex2 = 3;
                    } else {
                        menuIndex2--;
                    }
                }
                if (key == 4 || key == 54) {
                    switch (menuIndex2) {
                        case 1:
                            // On row 1, left and right both flip attributes[selected][0] between 0
                            // and 1.
                            attributes[selected][0] = (attributes[selected][0] + 1) % 2;
                            break;
                        default:
                            break;
                    }
                }
                if (key == 3 || key == 52) {
                    switch (menuIndex2) {
                        case 1:
                            attributes[selected][0] = (attributes[selected][0] + 1) % 2;
                            break;
                        default:
                            break;
                    }
                }
                if (key == 6 || key == 5 || key == 53) {
                    switch (menuIndex2) {
                        case 0:
                            nameInput = null;
                            // A new name form is built each time with the slot's current name and
                            // handed to the display, which replaces this canvas until it returns.
                            nameInput = new NameInputForm(display, this,
                                    "请输入姓名", "", 3, 0,
                                    nicknames[selected], "guest");
                            display.setCurrent(nameInput);
                            break;
                        case 2:
                            // Creation needs a name; otherwise a message is shown and the slot
                            // stays on this screen.
                            if (!nicknames[selected].equals("")) {
                                // Each wardrobe is seeded as marker nibble F plus the currently
                                // worn value, so that item counts as owned; for example a value of
                                // 3 gives 0xF3. Slot 4 starts as the bare marker 15 with nothing
                                // owned.
                                equipment2[selected][0] = attributes[selected][2] | 0xf0;
                                equipment2[selected][1] = attributes[selected][3] | 0xf0;
                                equipment2[selected][2] = attributes[selected][5] | 0xf0;
                                equipment2[selected][3] = attributes[selected][4] | 0xf0;
                                equipment2[selected][4] = 15;
                                // The new slot is saved before moving on to state 11.
                                saveState();
                                setState(11);
                            } else {
                                messagePending = true;
                                dialogLines[0] = "名字不能为空";
                                dialogLines[1] = "";
                            }
                            break;
                        case 3:
                            // Cancel clears the name and all seven attributes but does not call
                            // saveState.
                            nicknames[selected] = "";
                            for (int i = 0; i < 7; i++) {
                                attributes[selected][i] = 0;
                            }
                            setState(2);
                            break;
                        default:
                            break;
                    }
                }
                break;

            case 15:
                // The cursor moves between 0 and 2 without wrapping.
                if (key == 3 || key == 52) {
                    if (menuIndex2 == 2) {
                        menuIndex2 = 1;
                    } else if (menuIndex2 == 1) {
                        menuIndex2 = 0;
                    }
                }
                if (key == 4 || key == 54) {
                    if (menuIndex2 == 0) {
                        menuIndex2 = 1;
                    } else if (menuIndex2 == 1) {
                        menuIndex2 = 2;
                    }
                } else if (key == 6 || key == 5 || key == 53) {
                    setState(18);
                }
                break;

            case 17: // 选择要删除的人物
                if (key == 4 || key == 54) {
                    // The cursor is clamped to 0..2 over the three slots.
                    if (menuIndex2 < 2)
                        menuIndex2++;
                } else if (key == 52 || key == 3) {
                    if (menuIndex2 > 0)
                        menuIndex2--;
                } else if (key == 6 || key == 5 || key == 53) {
                    // An empty slot cannot be deleted; a used one is selected and the confirm
                    // screen (20) is entered by direct assignment.
                    if (nicknames[menuIndex2].equals("")) {
                        dialogLines[0] = "没有可删除的人物";
                        dialogLines[1] = "";
                        messagePending = true;
                    } else {
                        selected = menuIndex2;
                        state = 20;
                    }
                }
                if (key == 7) {
                    setState(6);
                }
                break;

            case 18: // 选择关卡
                // The level is looked up from the slot's score on every key press here.
                findLevel(playerStats[selected][0]);
                // Four rows wrap from 3 to 0 and from 0 to 3.
                if (key == 2 || key == 56) {
                    if (menuIndex2 == 3) {
                        menuIndex2 = 0;
                    } else {
                        menuIndex2++;
                    }
                } else if (key == 50 || key == 1) {
                    if (menuIndex2 == 0) {
                        menuIndex2 = 3;
                    } else
                        menuIndex2--;
                }

                if (key == 4 || key == 54) {
                    switch (menuIndex2) {
                        case 0:
                            // Right advances the row's option modulo its count. Row 2 only changes
                            // while bonusShown is set.
                            itemIndex[selected][0] = (itemIndex[selected][0] + 1) % maxOptions[0];
                            break;
                        case 1:
                            itemIndex[selected][1] = (itemIndex[selected][1] + 1) % 1;
                            break;
                        case 2:
                            if (bonusShown)
                                itemIndex[selected][2] = (itemIndex[selected][2] + 1) % maxOptions[2];
                            break;
                        case 3:
                            itemIndex[selected][3] = (itemIndex[selected][3] + 1) % maxOptions[3];
                            break;
                        default:
                            break;
                    }
                }
                if (key == 3 || key == 52) {
                    switch (menuIndex2) {
                        case 0:
                            // Left adds count - 1 so the value steps back without going negative:
                            // with maxOptions[0] = 5, 0 becomes (0 + 4) % 5 = 4.
                            itemIndex[selected][0] = (itemIndex[selected][0] + (maxOptions[0] - 1)) % maxOptions[0];
                            break;
                        case 1:
                            itemIndex[selected][1] = (itemIndex[selected][1] + (maxOptions[1] - 1)) % 1;
                            break;
                        case 2:
                            if (bonusShown)
                                itemIndex[selected][2] = (itemIndex[selected][2] + (maxOptions[2] - 1)) % maxOptions[2];
                            break;
                        case 3:
                            itemIndex[selected][3] = (itemIndex[selected][3] + (maxOptions[3] - 1)) % maxOptions[3];
                            break;
                        default:
                            break;
                    }
                }
                // Only key 6 starts the level here; a value of 1 in column 1 is changed to 3
                // before entering state 8.
                if (key == 6) {
                    if (itemIndex[selected][1] == 1) {
                        itemIndex[selected][1] = 3;
                    }
                    setState(8);
                }
                if (key == 7)
                    setState(2);
                break;

            case 20: // 确认删除人物
                // Key 49 wipes every per-slot array row and saves at once; key 50 returns to the
                // delete-slot list.
                if (key == 49) {
                    nicknames[selected] = "";
                    for (int i = 0; i < playerStats[selected].length; i++) {
                        playerStats[selected][i] = 0;
                    }
                    for (int i = 0; i < attributes[selected].length; i++) {
                        attributes[selected][i] = 0;
                    }
                    for (int i = 0; i < equipment2[selected].length; i++) {
                        equipment2[selected][i] = 0;
                    }
                    for (int i = 0; i < itemIndex[selected].length; i++) {
                        itemIndex[selected][i] = 0;
                    }
                    saveState();
                    setState(2);
                } else if (key == 50) {
                    setState(17);
                }
                break;

            case 21: // 选择要购买的服装
                if (key == 2 || key == 56) {
                    // Outfit rows (0 to 3) offer 16 columns. The pet row's column count grows with
                    // combo: combo 0 gives 2 / 12 + 1 = 1, combo 10 gives 12 / 12 + 1 = 2, and
                    // combo 46 or more gives 4.
                    if (menuIndex2 < 4) { // outfit rows
                        cursor = (cursor + 1) % 16;
                    } else { // pet row
                        int units = combo + 2 < 48 ? (combo + 2) / 12 + 1 : 4;
                        cursor = (cursor + 1) % units;
                    }
                } else if (key == 50 || key == 1) {
                    if (menuIndex2 < 4) {
                        cursor = (cursor + 16 - 1) % 16;
                    } else {
                        int units = combo + 2 < 48 ? (combo + 2) / 12 + 1 : 4;
                        cursor = (cursor + units - 1) % units;
                    }
                }

                // Changing row resets the column to 0, so the cursor never points past the new
                // row's range; rows wrap over 0 to 4.
                if (key == 52 || key == 3) {
                    cursor = 0;
                    menuIndex2 = (menuIndex2 + 5 - 1) % 5;
                } else if (key == 4 || key == 54) {
                    cursor = 0;
                    menuIndex2 = (menuIndex2 + 1) % 5;
                }
                if (key == 6 || key == 5 || key == 53) {
                    // Confirming opens the try-on/buy prompt (24) by direct assignment, keeping
                    // menuIndex2 and cursor for it.
                    state = 24;
                }
                if (key == 7) {
                    setState(23);
                }
                break;

            case 22: // 衣橱
                if (key == 2 || key == 56) {
                    // Wardrobe rows use 5 columns for outfits and 4 for the pet row.
                    if (menuIndex2 < 4) {
                        cursor = (cursor + 1) % 5;
                    } else {
                        cursor = (cursor + 1) % 4;
                    }
                } else if (key == 50 || key == 1) {
                    if (menuIndex2 < 4) {
                        cursor = (cursor + 5 - 1) % 5;
                    } else {
                        cursor = (cursor + 4 - 1) % 4;
                    }
                }
                if (key == 52 || key == 3) {
                    cursor = 0;
                    menuIndex2 = (menuIndex2 + 5 - 1) % 5;
                } else if (key == 4 || key == 54) {
                    cursor = 0;
                    menuIndex2 = (menuIndex2 + 1) % 5;
                }
                if (key == 6 || key == 5 || key == 53) {
                    // The item prompt (25) only opens when the wardrobe row has more entries than
                    // the cursor index; otherwise a message is shown.
                    if (splitNibbles(equipment2[selected][menuIndex2]).length > cursor)
                        state = 25;
                    else {
                        dialogLines[0] = "没有可穿的衣服";
                        dialogLines[1] = "";
                        messagePending = true;
                    }
                }
                if (key == 7) {
                    setState(23);
                }
                break;

            case 23: // 选择换装 或者 购买
                if (key == 2 || key == 56 || key == 50 || key == 1) {
                    // Two entries: 0 opens the shop (21) and 1 opens the wardrobe (22).
                    menuIndex2 = (menuIndex2 + 1) % 2;
                }
                if (key == 6 || key == 5 || key == 53) {
                    if (menuIndex2 == 0) {
                        setState(21);
                    } else {
                        setState(22);
                    }
                }
                if (key == 7) {
                    setState(12);
                }
                break;

            case 24: // 试穿 (1) 或购买 (2)
                if (key == 49) {
                    // Trying on only writes the equipment array, offset by 2; the pet row stores
                    // cursor + 1. Nothing is bought or saved.
                    if (menuIndex2 < 4) {
                        equipment[menuIndex2 + 2] = cursor;
                    } else {
                        equipment[menuIndex2 + 2] = cursor + 1;
                    }
                    state = 21;
                } else if (key == 50) {
                    // The marker reaching the top nibble means the row is full. From 0xF3, buys of
                    // 7, 2, 1 and 5 give 0xF37215, which is at least 0xF00000, so five items is
                    // the limit.
                    if (equipment2[selected][menuIndex2] >= 0xf00000) {
                        messagePending = true;
                        dialogLines[0] = "衣橱已满";
                        dialogLines[1] = "请先删除不要的衣物";
                        state = 21;
                    } else if (hasOutfit(cursor)) {
                        messagePending = true;
                        dialogLines[0] = "您已经拥有该衣服";
                        dialogLines[1] = "不需要再次购买";
                        state = 21;
                    } else if (playerStats[selected][2] >= GameConstants.SCORE_TABLE[attributes[selected][0]][cursor + (menuIndex2 << 2)]) {
                        playerStats[selected][2] -= GameConstants.SCORE_TABLE[attributes[selected][0]][cursor + (menuIndex2 << 2)];
                        if (menuIndex2 < 4) {
                            // The bought index is shifted in as a new low nibble under the
                            // existing entries, for example 0xF3 with cursor 7 becomes 0xF37.
                            equipment2[selected][menuIndex2] = equipment2[selected][menuIndex2] << 4 | cursor;
                        } else {
                            equipment2[selected][menuIndex2] = equipment2[selected][menuIndex2] << 4 | cursor;
                        }
                        // A successful purchase is saved at once; every branch then returns to the
                        // shop screen.
                        saveState();
                        state = 21;
                    } else {
                        messagePending = true;
                        dialogLines[0] = "G币不足";
                        dialogLines[1] = "";
                        state = 21;
                    }
                }

                if (key == 7) {
                    state = 21;
                }
                break;

            case 25: // 穿上 (1) 或删除 (2)
                if (key == 49) {
                    // Wearing copies the chosen owned entry into attributes at menuIndex2 + 2; the
                    // pet row stores it plus 1.
                    int[] owned = splitNibbles(equipment2[selected][menuIndex2]);
                    if (menuIndex2 < 4) {
                        attributes[selected][menuIndex2 + 2] = owned[cursor];
                    } else {
                        attributes[selected][menuIndex2 + 2] = owned[cursor] + 1;
                    }
                    state = 22;
                } else if (key == 50) {
                    if (menuIndex2 < 4) {
                        int[] shift = splitNibbles(equipment2[selected][menuIndex2]);
                        // An item currently worn cannot be deleted, and the pet row can never be
                        // deleted.
                        if (shift[cursor] != attributes[selected][menuIndex2 + 2]) {
                            // 移位换算: rebuild the wardrobe without the selected item
                            int wardrobe = 15;
                            for (int i = 0; i < shift.length; i++) {
                                if (i != cursor) {
                                    wardrobe = wardrobe << 4 | shift[i];
                                }
                            }
                            equipment2[selected][menuIndex2] = wardrobe;
                            saveState();
                            state = 22;
                        } else {
                            dialogLines[0] = "不能删除穿在身上的衣服";
                            dialogLines[1] = "";
                            state = 22;
                            messagePending = true;
                        }
                    } else {
                        dialogLines[0] = "不能删除宠物";
                        dialogLines[1] = "";
                        messagePending = true;
                        state = 22;
                    }
                }
                if (key == 7) {
                    state = 22;
                }
                break;

            case 26:
                if (key == 54 || key == 4) {
                    // The page count is menuLabels.length / 5, for example 15 labels give 3 pages.
                    // Stepping back adds count - 1, and fewer than 5 labels would make the modulo
                    // divide by zero.
                    menuIndex2 = (menuIndex2 + 1) % (menuLabels.length / 5);
                } else if (key == 3 || key == 52) {
                    menuIndex2 = (menuIndex2 + (menuLabels.length / 5 - 1)) % (menuLabels.length / 5);
                }

                if (key == 7) {
                    setState(3);
                }
                break;

            case 27:
                if (key == 54 || key == 4) {
                    // Help pages number helpLines.length / 5 + 1; for example 12 lines give 3
                    // pages, and stepping back adds 2 to wrap 0 to 2.
                    menuIndex2 = (menuIndex2 + 1) % (helpLines.length / 5 + 1);
                } else if (key == 3 || key == 52) {
                    menuIndex2 = (menuIndex2 + helpLines.length / 5) % (helpLines.length / 5 + 1);
                }

                if (key == 7) {
                    setState(3);
                }
                break;

            case 28: // 输入手机号码
                // Digits are accepted only below 11 characters. The case labels are char
                // constants, so '1' matches key code 49 and '0' matches 48.
                if (extraText.length() < 11) {
                    switch (key) {
                        case '1':
                            extraText = extraText + "1";
                            break;
                        case '2':
                            extraText = extraText + "2";
                            break;
                        case '3':
                            extraText = extraText + "3";
                            break;
                        case '4':
                            extraText = extraText + "4";
                            break;
                        case '5':
                            extraText = extraText + "5";
                            break;
                        case '6':
                            extraText = extraText + "6";
                            break;
                        case '7':
                            extraText = extraText + "7";
                            break;
                        case '8':
                            extraText = extraText + "8";
                            break;
                        case '9':
                            extraText = extraText + "9";
                            break;
                        case '0':
                            extraText = extraText + "0";
                            break;
                        default:
                            break;
                    }
                }
                // Key 42 (the value of '*') or 8 removes the last character by copying all but the
                // final one; an empty string is left as is.
                if (key == 42 || key == 8) {
                    if (!extraText.equals("")) {
                        char[] t = extraText.toCharArray();
                        extraText = "";
                        for (int i = 0; i < t.length - 1; i++) {
                            extraText = extraText + t[i];
                        }
                    }
                }
                if (key == 5 || key == 6) {
                    // Submission needs at least 11 characters starting with '1'. The digits are
                    // saved before the request is built and sent, and a wrong entry only shows a
                    // message.
                    if (extraText.length() >= 11 && extraText.charAt(0) == '1') {
                        saveState();
                        setState(29);
                        int[] i2 = sortOrder(nicknames[0].equals("") ? -1 : playerStats[0][0],
                                nicknames[1].equals("") ? -1 : playerStats[1][0],
                                nicknames[2].equals("") ? -1 : playerStats[2][0]);
                        int c3 = attributes[selected][0] + attributes[selected][1] + attributes[selected][2] << 4
                                + attributes[selected][3] << 8 + attributes[selected][4] << 12
                                + attributes[selected][5] << 16;

                        StringBuffer buffer = new StringBuffer();
                        buffer.append(nicknames[selected]).append("|").append(playerStats[i2[0]][0]).append("|")
                                .append(0).append("|").append(c3).append("|")
                                .append(extraText);
                        requestData(buffer.toString());
                    } else {
                        messagePending = true;
                        dialogLines[0] = "手机号码长度不对";
                        dialogLines[1] = "或者首位数字不为'1'";
                    }
                }
                if (key == 7) {
                    // Leaving clears the typed digits, so the next submit from screen 13 opens
                    // this entry screen again.
                    extraText = "";
                    setState(13);
                }
                break;

            case 29:
                // Only key 7 leaves this screen, returning to the ranking screen.
                if (key == 7) {
                    setState(13);
                }
                break;

            default:
                break;
        }

        // Repaint is skipped only when the state is 0 and menuIndex2 is 1, which happens after
        // entry 1 is confirmed on screen -1.
        if (!(menuIndex2 == 1 && state == 0)) {
            repaint();
        }
    }

    /**
     * 是否已拥有该衣服
     *
     * @param cursor the outfit index to look for
     * @return true if the current wardrobe slot already holds it
     */
    public boolean hasOutfit(int cursor) {
        // Tamper check — verify gate2 still matches BoardTable.gateKeys[2]
        if (gate2 != BoardTable.gateKeys[2]) return false;
        int[] owned = splitNibbles(equipment2[selected][menuIndex2]);
        for (int i = 0; i < owned.length; i++) {
            if (owned[i] == cursor) {
                return true;
            }
        }
        return false;
    }

    /**
     * 退出应用
     */
    public void exitApp() {
        // Tamper check — verify gate3 still matches BoardTable.gateKeys[3]
        if (gate3 != BoardTable.gateKeys[3]) return;
        // Cleared first so code that checks running stops before the references below become null.
        running = false;
        stopMusic();
        saveState();
        animator = null;
        faceRenderer = null;
        midlet.destroyApp(true);
        midlet.notifyDestroyed();
    }

    /**
     * Key handling while playing: key 6 pauses, other keys are stored while time is left.
     *
     * @param keyCode the normalized key code
     */
    public void onKeyAction(int keyCode) {
        // Tamper check — verify gate0 still matches BoardTable.gateKeys[0]
        if (gate0 != BoardTable.gateKeys[0]) return;
        if (keyCode == 6) {
            hideNotify();
            return;
        }
        if (endTime > frameTime) {
            lastKey2 = keyCode;
        }
    }

    /**
     * 绘制带轮廓的文字（先画一圈轮廓色文字，再画主颜色文字，增强可读性）
     */
    protected void drawOutlinedString(Graphics g, String text, int x, int y, int anchor, int outlineColor,
                                      int fillColor) {

        // Tamper check — verify gate3 still matches BoardTable.gateKeys[3]
        if (gate3 != BoardTable.gateKeys[3]) return;

        // 描边效果
        g.setColor(outlineColor);

        g.drawString(text, x - 1, y, anchor);
        g.drawString(text, x, y - 1, anchor);
        g.drawString(text, x, y + 1, anchor);
        g.drawString(text, x + 1, y, anchor);

        // 中心彩色字
        g.setColor(fillColor);

        g.drawString(text, x, y, anchor);
    }

}
