/*
 * Runs a key-sequence timing game on a MIDP canvas and loads its images and music state by state.
 * Lane keys are matched against the expected lanes stored in dropGrid, and the centre key submits
 * the sequence. A submission is then either accepted and graded by hitPosition through scoreHit,
 * or rejected and rolled back through resetGrid. updateScene is the per-tick step: it wraps
 * tickCount, advances up to three animation channels whose next frame set comes from speed, and
 * copies text back from an InputScreen. Most round state is static and shared between these
 * methods, and lastKey2 is zeroed once a key has been handled.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class GameCanvas extends Canvas implements Runnable, GameConstants {

    public Display display;
    /**
     * Default screen size, also used to place the bottom softkey labels in drawMenuText.
     */
    public int screenWidth = 128;
    public int screenHeight = 160;
    public static int state;
    public Image[] bgImgs;
    public Image[][] chaImgs;
    public Image[] buff_bm;
    public Image[] boxImg;
    public Image scoreNumImg;
    public Image background = null;
    public Image[] roundImgs;
    public Image[] pushFontImgs;
    /**
     * Two labels indexed by a 0/1 toggle value.
     */
    public String[] onoff = {"关", "开"};

    /**
     * Rows are indexed by m; column 1 modulo 3 selects the input mode (0 single lane, 1 three
     * candidate columns, 2 free first key) and column 3 selects the background set in loadScene.
     */
    public int[][] ie = new int[3][4];

    int m = 0;
    int[][] scene = new int[3][4];
    /**
     * Text per slot m, filled from the InputScreen when state 14 completes.
     */
    String[] mib = {"", "", ""};
    /**
     * Per-channel tick counters; each animation frame lasts 3 ticks, so a channel wraps after
     * frames.length * 3 ticks.
     */
    static int[] spaceFrame;
    /**
     * Index into frameData.frames for each of the three animation channels.
     */
    int[] frameSet = new int[3];
    Player midiPlayer;
    int tickCount = 0;
    int subState = 0;
    static int waitCount;
    static int[] speed;
    static int dropRows;
    /**
     * Upper bound dropRows may grow to before an accepted submission wraps it back to the mode's
     * starting length.
     */
    static int maxRows;
    /**
     * One row per step of the sequence: column 0 is the entry marker (2 = entered, 0 = not), and
     * columns 1..3 hold expected lane codes that keyToIndex decodes. In row 0, -5 in a column
     * drops that column as a candidate.
     */
    static int[][] dropGrid;
    /**
     * Number of rows entered so far; the sequence is complete when it equals dropRows.
     */
    static int drawCount;
    /**
     * Timing position of the submit press; processKey accepts only values strictly between 36 and
     * 57.
     */
    static int hitPosition;
    static int flashTimer;
    /**
     * stats[0] counters: [0] perfect-hit multiplier, [1] perfects, [2]..[4] grades 3 to 1, [5]
     * misses and rejected submissions.
     */
    static int[][] stats;
    static boolean drawPlayer;
    FrameData frameData;
    int bonus = 0;
    /**
     * Thresholds at 10, 30 and 60 decide how much resetGrid rolls back and whether extra keys
     * after a complete sequence count as misses.
     */
    int progress = 0;
    /**
     * flags[0] is set by resetGrid at progress 60 or more; flags[1] is set when a sequence wraps
     * at progress 60 or more, and is cleared once channel 0 finishes a non-zero frame set.
     */
    boolean[] flags = new boolean[2];
    /**
     * scores[0][0] holds points and scores[0][1] a second tally that grows by bonus and by
     * dropRows on perfect hits.
     */
    int[][] scores = new int[3][2];
    /**
     * Set to -1 after a failure, so the next perfect only brings it to 0 and earns no table bonus;
     * another grade sets it to 0, so a following perfect does earn one.
     */
    int streak = 0;
    /**
     * Grade of the last submission: 1 to 4 from scoreHit, 5 for a rejected submission.
     */
    int hitGrade = 0;
    public Image titleImg = null;
    public Image buttonImage = null;
    public Image logoImg = null;
    /**
     * Measured once from a single CJK glyph; two of these give the width reserved for the
     * right-hand label.
     */
    public int charWidth = GameConstants.FONT.stringWidth("是");
    public int fontHeight = GameConstants.FONT.getHeight();
    int[] settings = new int[3];
    public Image imgNum = null;
    /**
     * Pending key code; processKey and resetGrid zero it once it is consumed, so one press is
     * handled only once.
     */
    static int lastKey2;
    InputScreen gs_playerBuilder;

    // Integrity values compared against BoardTable.checks before each method runs.
    public static int gate0 = 40817;
    /**
     * Each gate field is paired with one BoardTable.checks index (gate0 with 0, gate1 with 1,
     * gate2 with 2, keyCheck3 with 3, channelEnabled with 4, guard6 with 6, gate7 with 7). When
     * they differ, the method returns at once, or returns 0 if it returns a value.
     */
    public static int gate1 = 12732;
    public static int gate2 = 40817;
    public static int keyCheck3 = 31065;
    public static int channelEnabled = 31732;
    public static int guard6 = 40988;
    public static int gate7 = 27637;

    /**
     * Consumes lastKey2: a lane key extends or breaks the sequence being entered, and the submit
     * key either accepts it and scores its timing, or rejects it and rolls it back.
     */
    public void processKey() {
        if (gate0 != BoardTable.checks[0]) {
            return;
        }
        // 53 and 5 submit the entered sequence; other keys are step inputs
        if (lastKey2 != 53 && lastKey2 != 5) {
            if (lastKey2 > 0) {
                // Single-lane mode: each row must match its column 1 lane exactly.
                if (ie[m][1] % 3 == 0) {
                    if (drawCount < dropRows && keyToIndex(dropGrid[drawCount][1]) == keyToDigit(lastKey2)) {
                        dropGrid[drawCount][0] = 2;
                        drawCount++;
                    } else if (progress >= 10 || drawCount != dropRows) {
                        stats[0][5]++;
                        // A partly entered sequence is wiped so it has to be entered from its
                        // first row again.
                        if (drawCount < dropRows) {
                            for (int i = 0; i < dropRows; i++) {
                                dropGrid[i][0] = 0;
                            }
                            drawCount = 0;
                        }
                        resetGrid(true);
                    }
                } else if (ie[m][1] % 3 == 1) {
                    // A key is accepted while any column not yet dropped (row 0 value not -5)
                    // expects this lane at the current row; columns that disagree are dropped, so
                    // later keys must follow one of the remaining paths.
                    if (drawCount < dropRows
                            && (dropGrid[0][1] != -5 && keyToIndex(dropGrid[drawCount][1]) == keyToDigit(lastKey2)
                            || dropGrid[0][2] != -5 && keyToIndex(dropGrid[drawCount][2]) == keyToDigit(lastKey2)
                            || dropGrid[0][3] != -5 && keyToIndex(dropGrid[drawCount][3]) == keyToDigit(lastKey2))) {
                        if (keyToIndex(dropGrid[drawCount][1]) != keyToDigit(lastKey2)) {
                            dropGrid[0][1] = -5;
                        }
                        if (keyToIndex(dropGrid[drawCount][2]) != keyToDigit(lastKey2)) {
                            dropGrid[0][2] = -5;
                        }
                        if (keyToIndex(dropGrid[drawCount][3]) != keyToDigit(lastKey2)) {
                            dropGrid[0][3] = -5;
                        }
                        dropGrid[drawCount][0] = 2;
                        drawCount++;
                    } else if (progress >= 10 || drawCount != dropRows) {
                        // A miss is counted only if something had been entered; a wrong first key
                        // just restarts.
                        if (drawCount != 0) {
                            stats[0][5]++;
                            for (int i = 0; i < dropRows; i++) {
                                dropGrid[i][0] = 0;
                            }
                        }
                        drawCount = 0;
                        drawPlayer = true;
                        resetGrid(true);
                    }
                } else if (drawCount == 0) {
                    if (keyToDigit(lastKey2) >= 0) {
                        dropGrid[0][0] = 2;
                        dropGrid[0][1] = keyToDigit(lastKey2);
                        dropGrid[0][2] = keyToDigit(lastKey2);
                        dropGrid[0][3] = keyToDigit(lastKey2);
                        drawCount++;
                    }
                } else if (drawCount < dropRows
                        && (dropGrid[0][1] != -5 && keyToIndex(dropGrid[drawCount][1]) == keyToDigit(lastKey2)
                        || dropGrid[0][2] != -5 && keyToIndex(dropGrid[drawCount][2]) == keyToDigit(lastKey2)
                        || dropGrid[0][3] != -5 && keyToIndex(dropGrid[drawCount][3]) == keyToDigit(lastKey2))) {
                    if (keyToIndex(dropGrid[drawCount][1]) != keyToDigit(lastKey2)) {
                        dropGrid[0][1] = -5;
                    }
                    if (keyToIndex(dropGrid[drawCount][2]) != keyToDigit(lastKey2)) {
                        dropGrid[0][2] = -5;
                    }
                    if (keyToIndex(dropGrid[drawCount][3]) != keyToDigit(lastKey2)) {
                        dropGrid[0][3] = -5;
                    }
                    dropGrid[drawCount][0] = 2;
                    drawCount++;
                } else if (progress >= 10 || drawCount != dropRows) {
                    stats[0][5]++;
                    for (int i = 0; i < dropRows; i++) {
                        dropGrid[i][0] = 0;
                    }
                    drawCount = 0;
                    resetGrid(true);
                }
                lastKey2 = 0;
            }
            return;
        }
        // Rejected when the sequence is incomplete or the press falls outside the 37..56 window,
        // for example when hitPosition is 36 or 57.
        if (drawCount != dropRows || hitPosition <= 36 || hitPosition >= 57) {
            for (int i = 0; i < dropRows; i++) {
                dropGrid[i][0] = 0;
                // Each mode restarts from its starting length: 1 row for modes 0 and 1, 6 rows for
                // mode 2.
                if (ie[m][1] % 3 == 0) {
                    dropRows = 1;
                } else if (ie[m][1] % 3 == 1) {
                    dropRows = 1;
                } else {
                    dropRows = 6;
                }
                speed[0] = 0;
                hitGrade = 5;
                streak = 0;
            }
            drawCount = 0;
            stats[0][5]++;
            flashTimer = 66;
            drawPlayer = true;
            resetGrid(true);
            // Set after resetGrid, so streak is -1 whatever progress resetGrid saw.
            streak = -1;
            waitCount = 0;
        } else {
            // Accepted: the next sequence is one row longer until maxRows, then it goes back to
            // the starting length. drawCount is only reset on that wrap.
            if (dropRows < maxRows) {
                dropRows++;
            } else {
                if (ie[m][1] % 3 == 0) {
                    dropRows = 1;
                } else if (ie[m][1] % 3 == 1) {
                    dropRows = 1;
                } else {
                    dropRows = 6;
                }
                if (progress >= 60) {
                    flags[1] = true;
                }
                drawCount = 0;
            }
            // Only positions 37..56 get here, so scoreHit never sees its outermost values 36 and
            // 57 from this call.
            scoreHit(hitPosition);
            // Longer sequences pick from later frame sets, offset by 1, 6 and 9; updateScene moves
            // speed[0] into frameSet[0] when channel 0 ends its current animation.
            if (dropRows < 3) {
                speed[0] = randomInt(5) + 1;
            } else if (dropRows <= 6) {
                speed[0] = randomInt(3) + 6;
            } else {
                speed[0] = randomInt(3) + 9;
            }
            flashTimer = 66;
            drawPlayer = true;
            // waitCount is zeroed only in single-lane mode or when settings[0] is 0.
            if (ie[m][1] % 3 == 0 || settings[0] == 0) {
                waitCount = 0;
            }
        }
        lastKey2 = 0;
    }

    /**
     * With b1 false, only the pending key is cleared. With b1 true, entry markers, drawCount and
     * speed[0] are always reset; from progress 30 dropRows also returns to the mode's start (6 for
     * mode 2, else 1) and streak to -1, and from progress 60 flags[0] is set as well.
     */
    public void resetGrid(boolean b1) {
        if (keyCheck3 != BoardTable.checks[3]) {
            return;
        }
        if (progress >= 60 && b1) {
            // Clearing uses the current dropRows before it is shortened, so every row that was in
            // use is reset.
            for (int i = 0; i < dropRows; i++) {
                dropGrid[i][0] = 0;
            }
            drawPlayer = true;
            drawCount = 0;
            if (ie[m][1] % 3 == 2) {
                dropRows = 6;
            } else {
                dropRows = 1;
            }
            streak = -1;
            speed[0] = 0;
            flags[0] = true;
        } else if (progress >= 30 && b1) {
            for (int i = 0; i < dropRows; i++) {
                dropGrid[i][0] = 0;
            }
            drawPlayer = true;
            drawCount = 0;
            if (ie[m][1] % 3 == 2) {
                dropRows = 6;
            } else {
                dropRows = 1;
            }
            speed[0] = 0;
            streak = -1;
        } else if (progress >= 10 && b1) {
            for (int i = 0; i < dropRows; i++) {
                dropGrid[i][0] = 0;
            }
            drawPlayer = true;
            drawCount = 0;
            speed[0] = 0;
        } else if (b1) {
            for (int i = 0; i < dropRows; i++) {
                dropGrid[i][0] = 0;
            }
            drawPlayer = true;
            drawCount = 0;
            speed[0] = 0;
        }
        lastKey2 = 0;
    }

    /**
     * Non-negative codes are already lanes and are returned unchanged. Negative codes -1, -2 and
     * -3 map to lanes 2, 3 and 0, and any other negative code maps to 1; for example -2 gives
     * index 1, which returns 3.
     */
    private int keyToIndex(int n) {
        if (keyCheck3 != BoardTable.checks[3]) {
            return 0;
        }
        if (n >= 0) {
            return n;
        }
        int index;
        if ((index = -1 - n) == 0) {
            return 2;
        }
        if (index == 1) {
            return 3;
        }
        if (index == 2) {
            return 0;
        }
        return 1;
    }

    // Scores a hit by its position: the closer to the centre band (45..48), the better the grade
    public void scoreHit(int n) {
        if (gate7 != BoardTable.checks[7]) {
            return;
        }
        if (progress >= 60 || progress >= 30 || progress < 10) {
        }
        scores[0][0] += bonus * 100;
        scores[0][1] = scores[0][1] + bonus;
        if (n >= 36 && n < 39 || n > 54 && n <= 57) {
            stats[0][4]++;
            if (dropRows > 0) {
                scores[0][0] += GameConstants.LEVEL_SPEED_TABLE[dropRows - 1][3];
            }
            streak = 0;
            hitGrade = 1;
            return;
        }
        if (n >= 39 && n < 42 || n > 51 && n <= 54) {
            stats[0][3]++;
            if (dropRows > 0 && dropRows < 10) {
                scores[0][0] += GameConstants.LEVEL_SPEED_TABLE[dropRows - 1][2];
            }
            streak = 0;
            hitGrade = 2;
            return;
        }
        if (n >= 42 && n < 45 || n > 48 && n <= 51) {
            stats[0][2]++;
            if (dropRows > 0 && dropRows < 10) {
                scores[0][0] += GameConstants.LEVEL_SPEED_TABLE[dropRows - 1][1];
            }
            streak = 0;
            hitGrade = 3;
            return;
        }
        // Perfect band. With dropRows = 2 and stats[0][0] = 4, a streak above 0 adds
        // LEVEL_SPEED_TABLE[1][0] * 4 / 2 + LEVEL_SPEED_TABLE[2][0].
        if (n >= 45 && n <= 48) {
            streak++;
            stats[0][1]++;
            if (streak > 0) {
                if (dropRows > 0 && dropRows < 10) {
                    scores[0][0] += GameConstants.LEVEL_SPEED_TABLE[dropRows - 1][0] * stats[0][0] / 2
                            + GameConstants.LEVEL_SPEED_TABLE[dropRows][0];
                } else if (dropRows > 0 && dropRows < 10) {
                    scores[0][0] += GameConstants.LEVEL_SPEED_TABLE[dropRows - 1][0];
                }
            }
            // The multiplier stats[0][0] grows by 2 on consecutive perfects and by 1 on the first,
            // so the bonus rises faster during a run.
            if (streak > 1) {
                stats[0][0]++;
            }
            stats[0][0]++;
            if (dropRows > 0 && dropRows < 10) {
                scores[0][1] = scores[0][1] + dropRows;
            }
            hitGrade = 4;
        }
    }

    /**
     * Fixed permutation of 0..9 (for example 2 gives 3 and 9 gives 4); 10, 11 and any other value
     * give 0.
     */
    public int keyToButton(int n) {
        if (channelEnabled != BoardTable.checks[4]) {
            return 0;
        }
        switch (n) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 3;
            case 3:
                return 6;
            case 4:
                return 7;
            case 5:
                return 8;
            case 6:
                return 2;
            case 7:
                return 5;
            case 8:
                return 9;
            case 9:
                return 4;
            case 10:
                return 0;
            case 11:
                return 0;
            default:
                return 0;
        }
    }

    // Maps a key code to a lane 0..3, or -1 for other keys
    public int keyToDigit(int n) {
        if (gate2 != BoardTable.checks[2]) {
            return 0;
        }
        if (n != 3 && n != 52) {
            if (n != 1 && n != 50) {
                if (n != 4 && n != 54) {
                    if (n != 2 && n != 56) {
                        return -1;
                    }
                    return 3;
                }
                return 2;
            }
            return 1;
        }
        return 0;
    }

    /**
     * One tick for the current state. Idle states only wrap tickCount (at 30000 or 40000) so it
     * never overflows, state 11 delegates to updateState, and state 8 drives the game animation
     * and then update().
     */
    public void updateScene() {
        if (gate2 != BoardTable.checks[2]) {
            return;
        }
        switch (state) {
            case 0:
                if (tickCount >= 30000) {
                    tickCount = 0;
                    return;
                }
                tickCount++;
                return;
            case 2:
                if (tickCount >= 40000) {
                    tickCount = 0;
                    return;
                }
                tickCount++;
                // fall through
            case 3:
            case 4:
            case 12:
            case 13:
            case 17:
            case 18:
            case 23:
                return;
            case 22:
                if (tickCount >= 40000) {
                    tickCount = 0;
                    return;
                }
                tickCount++;
                // fall through
            case 5:
            case 6:
                return;
            case 11:
                updateState();
                // fall through
            case 7:
            case 10:
            case 16:
                return;
            case 8:
                if (tickCount >= 30000) {
                    tickCount = 0;
                } else {
                    tickCount++;
                }
                // All three channels animate only when ie[m][1] is above 2; otherwise only channel
                // 0 runs. At the end of its set, a channel restarts at tick 0 with the set chosen
                // by its speed entry.
                if (ie[m][1] > 2) {
                    // For a 4-frame set the counter runs 0..11 before switching, so each frame is
                    // shown for 3 ticks.
                    if (spaceFrame[0] < frameData.frames[frameSet[0]].length * 3 - 1) {
                        spaceFrame[0]++;
                    } else {
                        if (flags[1] && frameSet[0] != 0) {
                            flags[1] = false;
                        }
                        spaceFrame[0] = 0;
                        frameSet[0] = speed[0];
                    }
                    if (spaceFrame[1] < frameData.frames[frameSet[1]].length * 3 - 1) {
                        spaceFrame[1]++;
                    } else {
                        spaceFrame[1] = 0;
                        frameSet[1] = speed[1];
                    }
                    if (spaceFrame[2] < frameData.frames[frameSet[2]].length * 3 - 1) {
                        spaceFrame[2]++;
                    } else {
                        spaceFrame[2] = 0;
                        frameSet[2] = speed[2];
                    }
                } else if (spaceFrame[0] < frameData.frames[frameSet[0]].length * 3 - 1) {
                    spaceFrame[0]++;
                } else {
                    if (flags[1] && frameSet[0] != 0) {
                        flags[1] = false;
                    }
                    spaceFrame[0] = 0;
                    frameSet[0] = speed[0];
                }
                // An exception in update() is printed and the tick ends, so the next tick tries
                // again.
                try {
                    update();
                    return;
                } catch (Exception ex) {
                    System.out.println(ex.toString() + "doGame error");
                    break;
                }
            case 14:
                // When the input screen reports result 4, its text is stored for the current slot
                // and the canvas is shown again.
                if (subState == 0 && gs_playerBuilder != null && gs_playerBuilder.result == 4) {
                    mib[m] = gs_playerBuilder.text.toString();
                    display.setCurrent(this);
                    return;
                }
                break;
            case 21:
                if (tickCount >= 40000) {
                    tickCount = 0;
                    return;
                }
                tickCount++;
                return;
            default:
                break;
        }
    }

    /**
     * Loads resources for state n; n2 is not read. Any failing image is printed and ignored, so
     * arrays can remain partly filled.
     */
    public void loadScene(int n, int n2) {
        if (gate1 != BoardTable.checks[1]) {
            return;
        }
        try {
            switch (n) {
                case -1:
                    {
                        background = Image.createImage("/LoadBg00.png");
                        logoImg = Image.createImage("/logo.png");
                        (new int[1])[0] = 1269942;
                        (new int[1])[0] = 10892201;
                        int[] logoPos = {156, 150};
                        int[] layout = {132, 113, 107, 131, 113, 98, 133, 105, 134};
                        int[] darkColors = {1269942, 1537243, 3188198};
                        int[] lightColors = {10892201, 12664005, 13069782};
                        return;
                    }
                case 0:
                    switch (subState) {
                        // Order matters: shared images are loaded before initScreen, and music is
                        // prepared before state 1 begins.
                        case 1:
                            titleImg = Image.createImage("/title.png");
                            buttonImage = Image.createImage("/anykey.png");
                            loadImages();
                            initScreen();
                            playMusic(0);
                            setState(1);
                            return;
                        default:
                            return;
                    }
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 12:
                case 13:
                case 17:
                case 18:
                    return;
                case 7:
                case 10:
                case 16:
                    break;
                case 8:
                    // Cleared first, so a background index other than 0, 1 or 2 leaves bgImgs
                    // null.
                    bgImgs = null;
                    // Index 0 loads the bg2 set, 1 loads bg1 and 2 loads bg0; each set is four
                    // images numbered from 01.
                    switch (ie[m][3]) {
                        case 0:
                            bgImgs = new Image[4];
                            for (int i = 0; i < bgImgs.length; i++) {
                                if (i < 9) {
                                    bgImgs[i] = Image.createImage("/bg2_0" + (i + 1) + ".png");
                                } else {
                                    bgImgs[i] = Image.createImage("/bg2_" + (i + 1) + ".png");
                                }
                            }
                            return;
                        case 1:
                            bgImgs = new Image[4];
                            for (int i = 0; i < bgImgs.length; i++) {
                                bgImgs[i] = Image.createImage("/bg1_0" + (i + 1) + ".png");
                            }
                            return;
                        case 2:
                            bgImgs = new Image[4];
                            for (int i = 0; i < bgImgs.length; i++) {
                                bgImgs[i] = Image.createImage("/bg0_0" + (i + 1) + ".png");
                            }
                            return;
                        default:
                            return;
                    }
                case 11:
                    // The results screen uses seven bg0 images, bg0_01 to bg0_07.
                    bgImgs = new Image[7];
                    for (int i = 0; i < bgImgs.length; i++) {
                        bgImgs[i] = Image.createImage("/bg0_0" + (i + 1) + ".png");
                    }
                    break;
                default:
                    return;
            }
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
    }

    /**
     * Loads the shared in-game images. The first failing resource ends the whole load, and the
     * images after it stay null.
     */
    public void loadImages() {
        if (guard6 != BoardTable.checks[6]) {
            return;
        }
        try {
            imgNum = Image.createImage("/imgNum.png");
            buff_bm = new Image[11];
            for (int i = 0; i < 10; i++) {
                // Zero-padded names: indexes 0..9 give zoo_000..zoo_009, and index 10 is loaded on
                // its own as zoo_010.
                buff_bm[i] = Image.createImage("/zoo_00" + i + ".png");
            }
            buff_bm[10] = Image.createImage("/zoo_010.png");
            boxImg = new Image[10];
            for (int i = 0; i < boxImg.length; i++) {
                boxImg[i] = Image.createImage("/push_00" + i + ".png");
            }
            scoreNumImg = Image.createImage("/score_num.png");
            // Only the outer array is created; its ten rows stay null here.
            chaImgs = new Image[10][];
            roundImgs = new Image[5];
            for (int i = 0; i < roundImgs.length; i++) {
                roundImgs[i] = Image.createImage("/round_00" + i + ".png");
            }
            // Only slots 2, 5, 8, 11, 14, 15, 16 and 17 of the 27 are loaded; drawing code has to
            // skip the null slots.
            pushFontImgs = new Image[27];
            for (int i = 0; i < pushFontImgs.length; i++) {
                if (i < 10) {
                    if (i == 2 || i == 5 || i == 8) {
                        pushFontImgs[i] = Image.createImage("/push_font_00" + i + ".png");
                    }
                } else if (i == 11 || i == 14 || i == 15 || i == 16 || i == 17) {
                    pushFontImgs[i] = Image.createImage("/push_font_0" + i + ".png");
                }
            }
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
    }

    /**
     * Closes any previous player before making a new one, so only one player is held at a time.
     * The player is created but not started here. If loading fails, the exception is swallowed and
     * midiPlayer stays null.
     */
    public void playMusic(int n) {
        if (gate2 != BoardTable.checks[2]) {
            return;
        }
        try {
            if (midiPlayer != null) {
                midiPlayer.close();
                midiPlayer = null;
            }
            InputStream stream;
            // The track number is padded to two digits: 3 loads /03.mid and 12 loads /12.mid.
            if (n < 10) {
                stream = getClass().getResourceAsStream("/0" + n + ".mid");
            } else {
                stream = getClass().getResourceAsStream("/" + n + ".mid");
            }
            midiPlayer = Manager.createPlayer(stream, "audio/midi");
            return;
        } catch (Exception ex) {
            return;
        }
    }

    public void handleSound(int n) {
        if (gate2 != BoardTable.checks[2]) {
            return;
        }
        try {
            switch (n) {
                default:
                    break;
            }
            return;
        } catch (Exception ex) {
            return;
        }
    }

    /**
     * Draws one softkey label on the bottom line, fontHeight + 3 pixels above the screen edge.
     * Codes 1, 3 and 4 go at the left, code 2 goes at the right, and code 0 draws nothing.
     */
    public void drawMenuText(Graphics g, int n) {
        if (gate0 != BoardTable.checks[0]) {
            return;
        }
        switch (n) {
            case 0:
                return;
            case 1:
                drawColoredString(g, "确认", 2, screenHeight - fontHeight - 3, 0, 0x1360B6, 0);
                return;
            case 2:
                // Right-aligned for a two-character label: with a width of 128 and a charWidth of
                // 12, x = 128 - 24 - 5 = 99.
                drawColoredString(g, "返回", screenWidth - (charWidth << 1) - 5, screenHeight - fontHeight - 3, 0, 0x1360B6, 0);
                return;
            case 3:
                drawColoredString(g, "上传成绩", 2, screenHeight - fontHeight - 3, 0, 0x1360B6, 0);
                return;
            case 4:
                drawColoredString(g, "开始", 2, screenHeight - fontHeight - 3, 0, 0x1360B6, 0);
                break;
            default:
                break;
        }
    }

}
