/*
 * Sets up game states and runs the per-frame logic of a timed round in which the player faces two
 * simulated opponents. setState records the state being left, runs the setup for the new state and
 * then switches to it. Entering state 8 calls initLevel, which resets scores, builds the window
 * layout, sizes the static grid, fills it through fillRandomRows, sets the round clock and starts
 * the music. update is then called each frame: it runs a 64-frame turn cycle, calls advanceLanes
 * once per cycle in modes above 2, and at the end of the round adds the result to playerStats,
 * saves and switches to state 15. Most round data is static and shared, while per-slot arrays are
 * indexed by selected.
 */
import javax.microedition.lcdui.Canvas;

/**
 * 游戏主Canvas类
 *
 * 负责管理游戏的状态切换、关卡初始化和每帧的逻辑更新
 */
public class GameCanvas extends Canvas implements Runnable, GameConstants {

    // ==================== 屏幕参数 ====================
    /** 屏幕宽度，128像素 */
    public int screenWidth = 128;

    // ==================== 游戏状态 ====================
    /** 当前游戏状态 */
    public static int state;

    // ==================== 游戏核心变量 ====================
    /** 当前菜单索引 */
    public int menuIndex = 0;
    /** 各存档的选项设置[存档索引][0=曲目,1=模式,2=反向键,3=场景] */
    public int itemIndex[][] = new int[3][4];
    /** 当前存档索引 */
    int selected = 0;
    /** 各存档数据[存档索引][属性索引] */
    int playerStats[][] = new int[3][4];
    /** 各存档的属性数据 */
    int attributes[][] = new int[3][7];
    /** 角色昵称数据 */
    String nicknames[] = {"", "", ""};
    /** 三方的状态数据 */
    static int levelTable[];
    /** 三方的计数数据 */
    int frameSet[] = new int[3];
    /** 全局帧计数器 */
    int frameCounter2 = 0;
    /** 上一个游戏状态 */
    int phase = 0;
    /** 反向键是否已开启 */
    boolean bonusShown = false;
    /** 状态内计数器，切换状态时重置 */
    int menuIndex2 = 0;
    /** 备用临时变量 */
    int combo2 = 0;

    // ==================== 游戏核心变量 ====================
    /** 提示显示计时 */
    static int bestCombo;
    /** 本局开始时间戳 */
    static long startTime;
    /** 开局等待时长（毫秒） */
    static long clockTime;
    /** 结束前不再出题的时长（毫秒） */
    static long elapsed;
    /** 本局总时长（毫秒） */
    static long accumulated;
    /** 三方的提示值 */
    static int[] flags;
    /** 槽位数量 */
    static int slotCount;
    /** 需要初始化的行数 */
    static int levelNumber;
    /** 网格行数 */
    static int columnCount;
    /** 游戏网格数据[行索引] */
    static int[][] grid;
    /** 游戏循环控制变量 */
    static int cursorRow;
    /** 出题周期计数器 */
    static int lastKey;
    /** 重置计数器 */
    static int frameCounter;
    /** 三方的按键统计[方][类别] */
    static int[][] attributeValues;
    /** 本局已过时间 */
    static long countdownStart;
    /** 上次计时 */
    static long lastTick;
    /** 是否需要重新生成网格 */
    static boolean needRedraw;
    /** 角色动画 */
    CharacterSprites animator;
    /** 网格刚被重新生成的标记 */
    boolean gameOver = false;
    /** 反向块数量 */
    int bonus2 = 0;
    /** 玩家等级 */
    int combo = 0;
    /** 两个按键状态标记 */
    boolean[] flags2 = new boolean[2];
    /** 两名对手的出题进度 */
    int[] keyHits = new int[2];
    /** 三方得分[方][0=分数,1=附加分] */
    int scores[][] = new int[3][2];
    /** 存档选择标记 */
    int drawCount = 0;
    /** 菜单选择索引 */
    int labelType = 0;
    /** 当前选中的项索引 */
    int cursor = 0;
    /** 属性数据副本 */
    int[] equipment = new int[7];
    /** 各选项的上限 */
    int[] maxOptions = new int[6];
    /** 插值动画帧 */
    int animFrame = 0;
    /** 节拍长度表 */
    static final int[] beatCounts;
    /** 节拍计数 */
    static int cursor2;
    /** 当前节拍表索引 */
    static int lastIndex;
    /** 多窗口渲染数据 */
    int[] lineLengths;
    /** 多窗口渲染数据坐标 */
    public static int[][] hitTimes;
    /** 多窗口渲染数据坐标 */
    int[][] drawPoints;
    /** 多窗口渲染数据坐标 */
    int[][] currentPoints;
    /** 粒子渲染坐标 */
    public static int[][] bonusTable;
    /** 粒子渲染颜色 */
    public static int[] colors;
    /** 临时变量 */
    int count = 0;
    /** 三方的排名 */
    int[] bestRanks = new int[3];
    /** 选项翻页控制 */
    public  int listOffset = 0;
    /** 进入商店时的初始计数 */
    int confirmFlag = 0;
    /** 有提示待显示 */
    boolean messagePending = false;
    /** 提示文字（两行） */
    String[] dialogLines = new String[2];
    /** 按键提示计数 */
    static int lastKey2;
    // 校验值，与 BoardTable 中的值不符时方法直接返回
    public static int gate0 = 40817;
    /**
     * Check fields pair with BoardTable.checks entries: gate0 with entry 0 in fillRandomRows,
     * channelEnabled with 4 in update, keyCheck5 with 5 in advanceLanes, guard6 with 6 in
     * initLevel and gate7 with 7 in setState.
     */
    public static int channelEnabled = 31732;
    public static int keyCheck5 = 19500;
    public static int guard6 = 40988;
    public static int gate7 = 27637;

    /**
     * 设置游戏状态并执行相应的初始化
     *
     * @param newState 新的游戏状态
     */
    public void setState(int newState) {
        // Returns before anything else when gate7 differs from BoardTable.checks[7], including
        // before the state change, so the caller stays in the old state.
        if(gate7 != BoardTable.checks[7])return;
        // Records the state being left; this runs before the switch, so it is updated even if a
        // case later throws.
        phase = state;
        try {
            // Most cases only zero menuIndex2, the per-state counter; states with no case, such as
            // 19, 20, 24 and 25, fall to default and keep the old counter value.
            switch(newState) {
                case 0:
                    frameCounter2 = 0;
                    menuIndex2 = 0;
                    break;

                case 1:
                    animFrame = 0;
                    menuIndex2 = 0;
                    combo2 = 0;
                    break;

                case 2:
                    selected = 0;
                    menuIndex2 = 0;
                    combo2 = 0;
                    // Builds a three-window layout: hitTimes gets two rows per window (count << 1
                    // = 6), while drawPoints, currentPoints, bonusTable and colors get one row
                    // each; each literal table is copied element by element into a newly allocated
                    // array.
                    int count = 3;
                    lineLengths = null;
                    lineLengths = new int[count];
                    hitTimes = null;
                    hitTimes = new int[count << 1][2];
                    int[][] hitTimesTable = {
                            {0,24},
                            {240, 24},
                            {0,24},
                            {240, 24},
                            {0,72},
                            {240, 72}
                    };
                    for(int i = 0; i < count << 1; i++) {
                        for(int j = 0; j < hitTimesTable[i].length; j++) {
                            hitTimes[i][j] = hitTimesTable[i][j];
                        }
                    }
                    drawPoints = null;
                    drawPoints = new int[count][3];
                    int[][] drawPointsTable = {
                            {40,0,0},
                            {80,0,0},
                            {160,0,1}
                    };
                    for(int i = 0; i < count; i++) {
                        for(int j = 0; j < drawPointsTable[i].length; j++) {
                            drawPoints[i][j] = drawPointsTable[i][j];
                        }
                    }
                    currentPoints = null;
                    currentPoints = new int[count][2];
                    int[][] currentPointsTable = {
                            {40,0},
                            {80,0},
                            {160,0}
                    };
                    for(int i = 0; i < count; i++) {
                        for(int j = 0; j < currentPointsTable[i].length; j++) {
                            currentPoints[i][j] = currentPointsTable[i][j];
                        }
                    }
                    bonusTable = null;
                    bonusTable = new int[count][2];
                    int[][] bonusTableValues = {
                            {34,65},
                            {135,65},
                            {188,98}
                    };
                    for(int i = 0; i < count; i++) {
                        for(int j = 0; j < bonusTableValues[i].length; j++) {
                            bonusTable[i][j] = bonusTableValues[i][j];
                        }
                    }
                    colors = null;
                    colors = new int[count];
                    int[] colorValues = {10856073,10856073,15593157};
                    for(int i = 0; i < count; i++) {
                        colors[i] = colorValues[i];
                    }
                    // Music starts only after every layout array has been replaced.
                    playMusicLoop(1, 255);
                    break;

                case 3:
                    menuIndex2 = 0;
                    break;

                case 4:
                    // Starts the counter from the value held in confirmFlag instead of zero.
                    menuIndex2 = confirmFlag;
                    break;

                case 5:
                    menuIndex2 = 0;
                    break;

                case 6:
                    menuIndex2 = 0;
                    break;

                case 7:
                    menuIndex2 = 0;
                    break;

                case 8:
                    // Loads the scene first, then runs initLevel, which resets timers, sizes grid
                    // and starts the track; the sprite set is rebuilt afterwards from the current
                    // slot's attributes.
                    loadScene(8, 0);
                    initLevel();
                    this.animator = null;
                    this.animator = new CharacterSprites(this.attributes[this.selected]);
                    // Modes above 2 add two opponents; keyHits, which initLevel leaves alone, must
                    // restart at 0 so that advanceLanes reads LEVEL_SPEED_TABLE from its first
                    // row. These clears also take effect when initLevel returned early on its
                    // check.
                    if(this.itemIndex[this.selected][1] > 2) {
                        for(int i = 0; i < 2; i++) {
                            this.scores[0][i] = 0;
                            this.scores[1][i] = 0;
                            this.scores[2][i] = 0;
                        }
                        for(int i = 0; i < 6; i++) {
                            this.attributeValues[0][i] = 0;
                            this.attributeValues[1][i] = 0;
                            this.attributeValues[2][i] = 0;
                        }
                        this.keyHits[0] = 0;
                        this.keyHits[1] = 0;
                    }
                    menuIndex2 = 0;
                    break;

                case 9:
                    menuIndex2 = 0;
                    break;

                case 10:
                    menuIndex2 = 0;
                    break;

                case 11:
                    loadScene(11, 0);
                    // Resets through resetState, starts music 4 and puts both the state counter
                    // and the menu cursor back at the top.
                    resetState();
                    playMusic(4, 255);
                    menuIndex2 = 0;
                    menuIndex = 0;
                    break;

                case 12:
                    menuIndex2 = 0;
                    break;

                case 13:
                    // Entering state 13 also returns listOffset to the first page.
                    listOffset = 0;
                    menuIndex2 = 0;
                    break;

                case 14:
                    // Sets attribute entries 2 to 5 of the current slot to 1, leaving entries 0, 1
                    // and 6 unchanged.
                    this.attributes[this.selected][2] = 1;
                    this.attributes[this.selected][3] = 1;
                    this.attributes[this.selected][4] = 1;
                    this.attributes[this.selected][5] = 1;
                    menuIndex2 = 0;
                    break;

                case 15:
                    menuIndex2 = 0;
                    // combo still holds the level computed when the round began, so this test is
                    // true only when the points just added by update raised the level. The loop
                    // looks for the new level in both rows of FRAME_INDEXES and queues the
                    // matching TIP_TEXTS pair; a later match overwrites an earlier one.
                    if(findLevel(playerStats[selected][0]) > combo) {
                        for(int i = 0; i < 2; i++) {
                            for(int j = 0; j < FRAME_INDEXES[i].length; j++) {
                                if(findLevel(playerStats[selected][0]) == FRAME_INDEXES[i][j]) {
                                    dialogLines[0] = TIP_TEXTS[i][0];
                                    dialogLines[1] = TIP_TEXTS[i][1];
                                    messagePending = true;
                                }
                            }
                        }
                    }
                    // Checked after the tip, so on the first level above 5 this message replaces
                    // any tip in dialogLines; bonusShown stops it from repeating.
                    if(!bonusShown && findLevel(playerStats[selected][0]) > 5) {
                        bonusShown = true;
                        dialogLines[0] = "恭喜!";
                        dialogLines[1] = "反向键已经开启";
                        messagePending = true;
                    }
                    break;

                case 16:
                    menuIndex2 = 0;
                    menuIndex = 0;
                    break;

                case 17:
                    menuIndex2 = 0;
                    break;

                case 18:
                    stopMusic();
                    // Recomputes the level from the slot's first stat, because it may have grown
                    // since combo was last set.
                    combo = findLevel(playerStats[selected][0]);
                    // maxOptions[0] is (combo + 3) / 5 + 3, capped at 13: combo 12 gives 15 / 5 +
                    // 3 = 6, and combo 50 gives 13. maxOptions[3] is combo / 10 + 1 below 30, so
                    // combo 25 gives 3, and it is 3 from 30 on.
                    maxOptions[0] = (combo + 3) / 5 + 3 > 13 ? 13 : (combo + 3) / 5 + 3;
                    maxOptions[1] = 2;
                    maxOptions[2] = combo > 5 ? 2 : 1;
                    maxOptions[3] = combo < 30 ? combo / 10 + 1 : 3;
                    // Every entry into this state forces track option 2 and scene option 0 for the
                    // current slot, overwriting earlier choices.
                    this.itemIndex[this.selected][0] = 2;
                    this.itemIndex[this.selected][3] = 0;
                    menuIndex2 = 0;
                    // bonusShown follows the level here, so the unlock message in state 15 appears
                    // only when the level first rises above 5 after this point.
                    if(findLevel(playerStats[selected][0]) > 5) {
                        bonusShown = true;
                    } else {
                        bonusShown = false;
                    }
                    break;

                case 21:
                    combo = findLevel(playerStats[selected][0]);
                    // Copies the slot's seven attributes into equipment, a separate array, and
                    // puts cursor back at 0.
                    for(int i = 0; i < 7; i++) {
                        equipment[i] = this.attributes[this.selected][i];
                    }
                    cursor = 0;
                    menuIndex2 = 0;
                    break;

                case 22:
                    cursor = 0;
                    menuIndex2 = 0;
                    break;

                case 23:
                    menuIndex2 = 0;
                    break;

                case 26:
                    menuIndex2 = 0;
                    break;

                case 27:
                    menuIndex2 = 0;
                    break;

                case 28:
                    menuIndex2 = 0;
                    break;

                case 29:
                    menuIndex2 = 0;
                    break;

                default:
                    break;
            }
        } catch(Exception e) {
            ;
        }
        // state is static, so the new value is shared by every GameCanvas instance.
        state = newState;
    }

    /**
     * 用随机值填充游戏网格
     * 等级大于5且开启反向键时，每行有 (等级/10+1)*10% 的概率生成反向块
     */
    public void fillRandomRows() {
        // Does nothing, leaving grid and bonus2 as they were, when gate0 differs from
        // BoardTable.checks[0].
        if(gate0 != BoardTable.checks[0])return;
        // bonus2 counts only the rows reversed by this call.
        bonus2 = 0;
        // The mode's remainder by 3 picks the row shape: 0 fills only cell 1, while 1 and 2 fill
        // cells 1 to 3. Cell 0 is left to the callers, which zero it afterwards. This needs grid
        // to have been sized by initLevel with matching widths.
        switch(itemIndex[selected][1] % 3) {
            case 0:
                // Reverse rows need a level above 5 and the reverse-key option (entry 2) set to 1.
                // The chance per row is (combo / 10 + 1) * 10 percent: combo 23 gives (2 + 1) * 10
                // = 30, so a randomInt(100) draw below 30 reverses that row.
                if(combo > 5 && itemIndex[selected][2] == 1) {
                    for(int i = 0; i < levelNumber; i++) {
                        if(randomInt(100) < (combo / 10 + 1) * 10) {
                            bonus2++;
                            grid[i][1] = -1 - randomInt(4); // 生成反向块
                        } else {
                            grid[i][1] = randomInt(4); // 生成块
                        }
                    }
                } else {
                    for(int i = 0; i < levelNumber; i++) {
                        grid[i][1] = randomInt(4); // 生成块
                    }
                }
                break;

            case 1:
                if(combo > 5 && itemIndex[selected][2] == 1) {
                    for(int i = 0; i < levelNumber; i++) {
                        if(randomInt(100) < (combo / 10 + 1) * 10) {
                            bonus2++;
                            // In the wide modes the whole row is reversed together: all three
                            // cells store a draw r as -1 - r, so one row never mixes reversed and
                            // normal cells.
                            grid[i][1] = -1 - randomInt(4);
                            grid[i][2] = -1 - randomInt(4);
                            grid[i][3] = -1 - randomInt(4);
                        } else {
                            grid[i][1] = randomInt(4);
                            grid[i][2] = randomInt(4);
                            grid[i][3] = randomInt(4);
                        }
                    }
                } else {
                    for(int i = 0; i < levelNumber; i++) {
                        grid[i][1] = randomInt(4);
                        grid[i][2] = randomInt(4);
                        grid[i][3] = randomInt(4);
                    }
                }
                break;

            case 2:
                if(combo > 5 && itemIndex[selected][2] == 1) {
                    // Mode 2 starts at row 1, so row 0 is never refilled here and keeps what it
                    // held; rows 1 to 5 are refilled because initLevel sets levelNumber to 6.
                    for(int i = 1; i < levelNumber; i++) {
                        if(randomInt(100) < (combo / 10 + 1) * 10) {
                            bonus2++;
                            grid[i][1] = -1 - randomInt(4);
                            grid[i][2] = -1 - randomInt(4);
                            grid[i][3] = -1 - randomInt(4);
                        } else {
                            grid[i][1] = randomInt(4);
                            grid[i][2] = randomInt(4);
                            grid[i][3] = randomInt(4);
                        }
                    }
                } else {
                    for(int i = 1; i < levelNumber; i++) {
                        grid[i][1] = randomInt(4);
                        grid[i][2] = randomInt(4);
                        grid[i][3] = randomInt(4);
                    }
                }
                break;
        }
    }

    /**
     * 初始化游戏关卡
     * 重置游戏状态、计时器、按场景设置渲染数据并创建新网格
     */
    public void initLevel() {
        // Returns without resetting anything when guard6 differs from BoardTable.checks[6].
        if(guard6 != BoardTable.checks[6])return;
        // bestRanks starts as 0, 1, 2, so each side holds the rank matching its own index until
        // something reorders them.
        for(int i = 0; i < 3; i++) {
            this.flags[i] = 0;
            levelTable[i] = 0;
            this.bestRanks[i] = i;
            this.frameSet[i] = 0;
        }
        for(int i = 0; i < 2; i++) {
            this.scores[0][i] = 0;
            this.scores[1][i] = 0;
            this.scores[2][i] = 0;
        }
        for(int i = 0; i < 6; i++) {
            this.attributeValues[0][i] = 0;
            this.attributeValues[1][i] = 0;
            this.attributeValues[2][i] = 0;
        }
        // combo must be set before the row count and fillRandomRows below, because both read it.
        this.combo = findLevel(playerStats[selected][0]);
        this.count = 0;
        // The scene option picks the window layout: 0 builds four windows at fixed coordinates, 2
        // builds three windows whose right-hand endpoints use screenWidth, and any other value
        // keeps the arrays from the previous setup.
        switch(this.itemIndex[this.selected][3]) {
            case 0:
                int count = 4;
                this.lineLengths = new int[count];
                hitTimes = null;
                // Each window takes two hitTimes rows, so four windows need 8 rows.
                hitTimes = new int[count << 1][2];
                int[][] hitTimesTable = {
                        {0,56},
                        {240, 56},
                        {0,56},
                        {240, 56},
                        {0,64},
                        {240, 64},
                        {0,64},
                        {240, 64}
                };
                for(int i = 0; i < count << 1; i++) {
                    for(int j = 0; j < hitTimesTable[i].length; j++) {
                        hitTimes[i][j] = hitTimesTable[i][j];
                    }
                }
                drawPoints = null;
                drawPoints = new int[count][3];
                int[][] drawPointsTable = {
                        {40,0,0},
                        {80,0,0},
                        {152,0,1},
                        {192,0,1}
                };
                for(int i = 0; i < count; i++) {
                    for(int j = 0; j < drawPointsTable[i].length; j++) {
                        drawPoints[i][j] = drawPointsTable[i][j];
                    }
                }
                currentPoints = null;
                currentPoints = new int[count][2];
                int[][] currentPointsTable = {
                        {41,0},
                        {81,0},
                        {150,0},
                        {190,0}
                };
                for(int i = 0; i < count; i++) {
                    for(int j = 0; j < currentPointsTable[i].length; j++) {
                        currentPoints[i][j] = currentPointsTable[i][j];
                    }
                }
                bonusTable = null;
                bonusTable = new int[count][2];
                int[][] bonusTableValues = {
                        {9,74},
                        {39,74},
                        {199,74},
                        {231,74}
                };
                for(int i = 0; i < count; i++) {
                    for(int j = 0; j < bonusTableValues[i].length; j++) {
                        bonusTable[i][j] = bonusTableValues[i][j];
                    }
                }
                colors = null;
                colors = new int[count];
                int[] colorValues = {13369343,16768935,13369295,16777099};
                for(int i = 0; i < count; i++) {
                    colors[i] = colorValues[i];
                }
                break;

            case 2:
                int count2 = 3;
                this.lineLengths = null;
                this.lineLengths = new int[count2];
                hitTimes = null;
                hitTimes = new int[count2 << 1][2];
                int[][] hitTimesTable2 = {
                        {0,80},
                        {screenWidth,80},
                        {0,80},
                        {screenWidth,80},
                        {0,80},
                        {screenWidth,80}
                };
                for(int i = 0; i < count2 << 1; i++) {
                    for(int j = 0; j < hitTimesTable2[i].length; j++) {
                        hitTimes[i][j] = hitTimesTable2[i][j];
                    }
                }
                drawPoints = null;
                drawPoints = new int[count2][3];
                int[][] drawPointsTable2 = {
                        {0,40,0},
                        {0,40,0},
                        {screenWidth,40,1}
                };
                for(int i = 0; i < count2; i++) {
                    for(int j = 0; j < drawPointsTable2[i].length; j++) {
                        drawPoints[i][j] = drawPointsTable2[i][j];
                    }
                }
                currentPoints = null;
                currentPoints = new int[count2][2];
                int[][] currentPointsTable2 = {
                        {0,40},
                        {0,40},
                        {screenWidth,40}
                };
                for(int i = 0; i < count2; i++) {
                    for(int j = 0; j < currentPointsTable2[i].length; j++) {
                        currentPoints[i][j] = currentPointsTable2[i][j];
                    }
                }
                bonusTable = null;
                bonusTable = new int[count2][2];
                int[][] bonusTableValues2 = {
                        {5,70},
                        {65,65},
                        {125,70}
                };
                for(int i = 0; i < count2; i++) {
                    for(int j = 0; j < bonusTableValues2[i].length; j++) {
                        bonusTable[i][j] = bonusTableValues2[i][j];
                    }
                }
                colors = null;
                colors = new int[count2];
                int[] colorValues2 = {16316905,16316905,16316905};
                for(int i = 0; i < count2; i++) {
                    colors[i] = colorValues2[i];
                }
                break;

            default:
                break;
        }
        // Round timing in milliseconds: clockTime is the lead-in before play, elapsed is the
        // closing stretch in which no new turns start, and accumulated, the total length, comes
        // from row 1 of ITEM_PRICES indexed by the track option.
        bestCombo = 0;
        GameCanvas.clockTime = 10000L;
        GameCanvas.elapsed = 1000L;
        GameCanvas.accumulated = ITEM_PRICES[1][this.itemIndex[this.selected][0]];
        GameCanvas.flags[0] = 0;
        GameCanvas.flags[1] = 0;
        GameCanvas.flags[2] = 0;
        GameCanvas.slotCount = 3;
        // The row count rises with the level in bands of 6: combo 14 falls in the third band and
        // gives 8 rows, and 18 or more gives 9.
        if(combo < 6) {
            GameCanvas.columnCount = 6;
        } else if(combo < 12) {
            GameCanvas.columnCount = 7;
        } else if(combo < 18) {
            GameCanvas.columnCount = 8;
        } else {
            GameCanvas.columnCount = 9;
        }
        GameCanvas.grid = null;
        // Remainder 0 uses two columns (cell 0 plus one cell), and 1 and 2 use four. levelNumber
        // is the number of rows filled: 1 in the first two cases and 6 in the last, which never
        // exceeds the 6 or more rows allocated.
        if(this.itemIndex[this.selected][1] % 3 == 0) {
            GameCanvas.levelNumber = 1;
            GameCanvas.grid = new int[columnCount][2];
        } else if(this.itemIndex[this.selected][1] % 3 == 1) {
            GameCanvas.levelNumber = 1;
            GameCanvas.grid = new int[columnCount][4];
        } else {
            GameCanvas.levelNumber = 6;
            GameCanvas.grid = new int[columnCount][4];
        }
        // Must come after the allocation above, because fillRandomRows writes into grid; cell 0 of
        // every filled row is cleared next.
        fillRandomRows();
        for(int i = 0; i < GameCanvas.levelNumber; i++) {
            GameCanvas.grid[i][0] = 0; // 空块
        }
        GameCanvas.needRedraw = false;
        GameCanvas.cursorRow = 0;
        GameCanvas.lastKey = 0;
        GameCanvas.frameCounter = 0;
        GameCanvas.lastKey2 = 0;
        for(int i = 0; i < 6; i++) {
            GameCanvas.attributeValues[0][i] = 0;
        }
        GameCanvas.countdownStart = 0L;
        this.menuIndex2 = 0;
        GameCanvas.cursor2 = 0;
        // startTime is taken just before the music starts, so the round clock in update counts
        // from this call.
        GameCanvas.startTime = System.currentTimeMillis();
        this.drawCount = 0;
        GameCanvas.lastTick = 0L;
        this.flags2[0] = false;
        this.flags2[1] = false;
        // Plays the selected track with argument 1; the menu music calls pass 255.
        playMusic(this.itemIndex[this.selected][0], 1);
    }

    /**
     * 游戏主更新方法
     * 处理对手出题、游戏时间管理、本局结算和状态更新
     */
    public void update() {
        // Skips the whole frame when channelEnabled differs from BoardTable.checks[4].
        if(channelEnabled != BoardTable.checks[4])return;
        // In modes above 2, both opponents act once per 64-frame cycle, on the frame where lastKey
        // is 0, and only inside the play window after the lead-in and before the closing stretch.
        // countdownStart here still holds the previous frame's time, because it is refreshed just
        // below.
        if(this.itemIndex[this.selected][1] > 2) {
            if(GameCanvas.lastKey == 0) {
                if(GameCanvas.countdownStart > GameCanvas.clockTime && GameCanvas.countdownStart < GameCanvas.accumulated - GameCanvas.elapsed) {
                    advanceLanes();
                }
            }
        }
        // Time elapsed in the round, in milliseconds, since initLevel stored startTime.
        GameCanvas.countdownStart = System.currentTimeMillis() - GameCanvas.startTime;
        if(GameCanvas.countdownStart >= GameCanvas.accumulated) {
            stopMusic();
            if(this.itemIndex[this.selected][1] > 2) {
                // Strictly beating both opponents adds twice the score, 170 percent of the extra
                // points and twice the extra: score 300 with extra 20 adds 600, 34 and 40. Beating
                // only one adds the score, 85 percent of the extra (20 gives 17) and the extra
                // itself. Beating neither strictly adds nothing.
                if(scores[0][0] > scores[1][0] && scores[0][0] > scores[2][0]) {
                    this.playerStats[this.selected][0] = (scores[0][0] << 1) + this.playerStats[this.selected][0];
                    // Stat 1 grows by the player's count in category 1 of attributeValues.
                    this.playerStats[this.selected][1] = this.playerStats[this.selected][1] + this.attributeValues[0][1];
                    this.playerStats[this.selected][2] = scores[0][1] * 170 / 100 + this.playerStats[this.selected][2];
                    this.playerStats[this.selected][3] = this.playerStats[this.selected][3] + (scores[0][1] << 1);
                } else if(scores[0][0] > scores[1][0] || scores[0][0] > scores[2][0]) {
                    this.playerStats[this.selected][0] = scores[0][0] + this.playerStats[this.selected][0];
                    this.playerStats[this.selected][1] = this.playerStats[this.selected][1] + this.attributeValues[0][1];
                    this.playerStats[this.selected][2] = scores[0][1] * 85 / 100 + this.playerStats[this.selected][2];
                    this.playerStats[this.selected][3] = this.playerStats[this.selected][3] + scores[0][1];
                }
            } else {
                // Solo modes always get the single-rate reward, whatever the score.
                this.playerStats[this.selected][0] = scores[0][0] + this.playerStats[this.selected][0];
                this.playerStats[this.selected][1] = this.playerStats[this.selected][1] + this.attributeValues[0][1];
                this.playerStats[this.selected][2] = scores[0][1] * 85 / 100 + this.playerStats[this.selected][2];
                this.playerStats[this.selected][3] = this.playerStats[this.selected][3] + scores[0][1];
            }
            // Saves before switching to the result state. update does not return here, so the rest
            // of this frame's logic still runs after setState(15).
            saveState();
            setState(15);
        }
        // The cycle restarts here only when the elapsed time equals clockTime to the exact
        // millisecond; otherwise lastKey keeps counting from its current value.
        if(GameCanvas.countdownStart == GameCanvas.clockTime) {
            GameCanvas.lastKey = 1;
            GameCanvas.lastKey2 = 0;
        } else {
            // lastKey runs from 0 to 63 and wraps: below 63 it steps up each frame, and the frame
            // that finds 63 handles the last turn and resets it to 0, which gives 64 frames per
            // cycle.
            if(GameCanvas.lastKey < 63) {
                GameCanvas.lastKey++;
                // The player's turn is processed on every frame of the cycle while neither flags2
                // entry is set and the clock is inside the play window.
                if(!flags2[0] && !flags2[1] && GameCanvas.countdownStart > GameCanvas.clockTime && GameCanvas.countdownStart < GameCanvas.accumulated - GameCanvas.elapsed) {
                    processKey();
                }
                // At frame 60 a set flags2[0] is cleared along with lastKey2; otherwise, from
                // level 10 on, resetGrid is told whether the rows have not been regenerated in
                // this cycle.
                if(GameCanvas.lastKey == 60) {
                    if(flags2[0]) {
                        GameCanvas.lastKey2 = 0;
                        flags2[0] = false;
                    } else if(combo >= 10) {
                        resetGrid(!gameOver);
                    }
                }
            } else if(GameCanvas.lastKey == 63) {
                // Frame 63 processes a turn even when a flags2 entry is set, then clears gameOver,
                // so the regeneration marker lasts at most one cycle.
                if(GameCanvas.countdownStart > GameCanvas.clockTime && GameCanvas.countdownStart < GameCanvas.accumulated - GameCanvas.elapsed) {
                    processKey();
                }
                GameCanvas.lastKey = 0;
                gameOver = false;
            }
            // frameCounter is not advanced in this method; when it reaches 66, cursorRow and
            // bestCombo start over.
            if(GameCanvas.frameCounter == 66) {
                GameCanvas.frameCounter = 0;
                GameCanvas.cursorRow = 0;
                GameCanvas.bestCombo = 0;
            }
            // bestCombo counts frames up to 41 and then stays there, so from then on every frame
            // clears flags[0] and labelType until bestCombo is reset.
            if(GameCanvas.bestCombo < 41) {
                GameCanvas.bestCombo++;
            } else if(GameCanvas.bestCombo == 41) {
                GameCanvas.flags[0] = 0;
                labelType = 0;
            }
            // A redraw request regenerates the rows, clears cell 0 of each and sets gameOver, so
            // the frame-60 check passes false to resetGrid for the rest of this cycle.
            if(GameCanvas.needRedraw) {
                fillRandomRows();
                for(int i = 0; i < GameCanvas.levelNumber; i++) {
                    GameCanvas.grid[i][0] = 0; // 重置为空块
                }
                gameOver = true;
                GameCanvas.needRedraw = false;
            }
        }
        // The beat steps forward when frameCounter2 is a multiple of 3. cursor2 counts up to
        // beatCounts[lastIndex] - 1, and then a new lastIndex is drawn with randomInt(9). For a
        // length of 4, cursor2 goes 0, 1, 2, 3, and the next step switches to a new pattern.
        if(frameCounter2 % 3 == 0) {
            if(cursor2 == beatCounts[lastIndex] - 1) {
                lastIndex = randomInt(9);
                cursor2 = 0;
            } else {
                cursor2++;
            }
        }
    }

    /**
     * 模拟两名对手的一次出手，按等级对应的概率累计其得分
     */
    public void advanceLanes() {
        // Does nothing when keyCheck5 differs from BoardTable.checks[5].
        if(keyCheck5 != BoardTable.checks[5])return;
        // Opponent 1 uses side 1 of the stats and keyHits[0]. Tiers 1 to 4 are tried in order, and
        // the first success ends the loop, so a later tier is reached only after the earlier rolls
        // fail: with weights 40 and 30, tier 2 happens 0.6 × 0.3 = 18 percent of the time. The
        // weight row is chosen by combo / 10.
        for(int i = 1; i < 5; i++) {
            if(randomInt(100) < PERCENT_WEIGHTS[combo / 10][i - 1]) {
                // On tier 1, a further 50 percent roll also counts category 0, counts category 1
                // one extra time and adds a randomInt(9) draw to the extra points.
                if(i == 1 && randomInt(100) < 50) {
                    this.attributeValues[1][0]++;
                    this.attributeValues[1][i]++;
                    this.scores[1][1] = this.scores[1][1] + randomInt(9);
                }
                this.attributeValues[1][i]++;
                // Points come from the LEVEL_SPEED_TABLE row given by this opponent's progress and
                // the column given by the tier; progress then moves down one row.
                this.scores[1][0] = this.scores[1][0] + LEVEL_SPEED_TABLE[this.keyHits[0]][i - 1];
                this.keyHits[0]++;
                // Progress wraps at columnCount: modes 3 and 4 restart at row 0, and any other
                // mode restarts at row 6, so later passes skip the first six rows.
                if(this.keyHits[0] >= GameCanvas.columnCount) {
                    if(this.itemIndex[this.selected][1] == 4 || this.itemIndex[this.selected][1] == 3) {
                        this.keyHits[0] = 0;
                    } else {
                        this.keyHits[0] = 6;
                    }
                }
                // After a hit flags[1] gets randomInt(10) + 1, and after a miss it gets 0, so the
                // value shows how this opponent's last turn went.
                GameCanvas.flags[1] = randomInt(10) + 1;
                break;
            }
            // Reached only when all four rolls failed, because a success breaks out first, so
            // category 5 counts misses.
            if(i == 4) {
                this.attributeValues[1][5]++;
                GameCanvas.flags[1] = 0;
            }
        }
        // Opponent 2 repeats the same steps with side 2, keyHits[1] and flags[2], using its own
        // separate rolls.
        for(int j = 1; j < 5; j++) {
            if(randomInt(100) < PERCENT_WEIGHTS[combo / 10][j - 1]) {
                if(j == 1 && randomInt(100) < 50) {
                    this.attributeValues[2][0]++;
                    this.attributeValues[2][j]++;
                    this.scores[2][1] = this.scores[2][1] + randomInt(9);
                }
                this.attributeValues[2][j]++;
                this.scores[2][0] = this.scores[2][0] + LEVEL_SPEED_TABLE[this.keyHits[1]][j - 1];
                this.keyHits[1]++;
                if(this.keyHits[1] >= GameCanvas.columnCount) {
                    if(this.itemIndex[this.selected][1] == 4 || this.itemIndex[this.selected][1] == 3) {
                        this.keyHits[1] = 0;
                    } else {
                        this.keyHits[1] = 6;
                    }
                }
                GameCanvas.flags[2] = randomInt(10) + 1;
                break;
            }
            if(j == 4) {
                this.attributeValues[2][5]++;
                GameCanvas.flags[2] = 0;
            }
        }
    }
}
