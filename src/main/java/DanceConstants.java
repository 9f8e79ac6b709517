/*
 * Holds the screen size, three system fonts, numeric codes and lookup tables as interface
 * constants, so any class that implements the interface can use them without qualifying the names.
 * The int constants are compile-time constants, which Java copies into every class that reads
 * them, so changing one means recompiling those classes. The fonts and arrays are built once, when
 * the interface is initialized. Several tables match in shape: SONG_NAME_TABLE and SCORE_TABLE
 * both have two 64-entry rows followed by a 4-entry row. The arrays stay mutable, because final
 * only fixes the reference.
 */
import javax.microedition.lcdui.Font;

public interface DanceConstants {

    /**
     * A 240 by 320 pixel screen; with ROW_HEIGHT 22, 320 / 22 gives 14 full rows with 12 pixels
     * left over.
     */
    public static final int SCREEN_WIDTH = 240;
    public static final int SCREEN_HEIGHT = 320;

    /**
     * Style 0 is Font.STYLE_PLAIN. getFont runs once, during interface initialization, and every
     * reader then shares the result.
     */
    public static final Font FONT_SMALL = Font.getFont(Font.FACE_SYSTEM,0,Font.SIZE_SMALL);
    public static final Font FONT_MEDIUM = Font.getFont(Font.FACE_SYSTEM,0,Font.SIZE_MEDIUM);
    public static final Font FONT_LARGE = Font.getFont(Font.FACE_SYSTEM,0,Font.SIZE_LARGE);

    public static final int ROW_HEIGHT = 22;
    /**
     * 8192 is 2^13.
     */
    public static final int CHUNK_SIZE = 8192;

    /**
     * Several codes share a value: MASK_16 and MASK_16_ALT are both 16, STATE_29 and STATE_29_ALT
     * are 29, LEVEL_6 and LEVEL_6_ALT are 6, each LEVEL_n equals STATE_n, and TYPE_INT equals
     * STATE_7. Two codes with the same value cannot both be case labels in one switch, and an
     * equality test cannot tell them apart.
     */
    public static final int MODE_NORMAL = 1;
    public static final int MASK_16 = 16;
    public static final int QUAD_COUNT = 4;
    public static final int BYTE_BITS = 8;
    public static final int BIT_32 = 32;
    public static final int NONE = -1;
    public static final int ZERO = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    public static final int STATE_6 = 6;
    public static final int STATE_7 = 7;
    public static final int STATE_8 = 8;
    public static final int STATE_9 = 9;
    public static final int STATE_10 = 10;
    public static final int STATE_11 = 11;
    public static final int MASK_16_ALT = 16;
    public static final int TYPE_CHAR = 12;
    public static final int TYPE_LONG = 13;
    public static final int TYPE_BYTE = 14;
    public static final int STATE_15 = 15;
    public static final int STATE_ENEMY = 18;
    public static final int STATE_17 = 17;
    public static final int TYPE_NEW = 20;
    public static final int STATE_NEXT = 19;
    public static final int STATE_21 = 21;
    public static final int STATE_24 = 24;
    public static final int STATE_22 = 22;
    public static final int STATE_25 = 25;
    public static final int TYPE_ELSE = 23;
    public static final int STATE_26 = 26;
    public static final int TYPE_VOID = 27;
    public static final int STATE_28 = 28;
    public static final int STATE_29 = 29;
    public static final int STATE_29_ALT = 29;
    public static final int STATE_30 = 30;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_4 = 4;
    public static final int LEVEL_5 = 5;
    public static final int LEVEL_6 = 6;
    public static final int TYPE_INT = 7;
    public static final int LEVEL_6_ALT = 6;
    public static final int MAX_SCORE = 50;

    /**
     * Eleven rows of four values. Rows 9 and 10 are identical, so both indexes give the same
     * numbers. Column 0 rises by 30 per row over the first five rows: 120, 150, 180, 210, 240.
     */
    public static final int[][] LEVEL_SPEED_TABLE = {
        {120, 90, 60, 41},
        {150, 112, 75, 52},
        {180, 135, 90, 62},
        {210, 157, 105, 73},
        {240, 180, 120, 84},
        {540, 405, 270, 189},
        {640, 480, 320, 224},
        {740, 630, 420, 294},
        {840, 730, 520, 394},
        {940, 830, 620, 494},
        {940, 830, 620, 494},
    };
    /**
     * Seventy entries. The largest, 2000000000, still fits in an int, whose maximum is 2147483647.
     */
    public static final int[] SCORE_THRESHOLDS = {
        0, 200000, 660000, 1280000,
        2040000, 3050000, 4969000, 6900000,
        1005000, 2545000, 3710000, 5900000,
        9120000, 15370000, 18650000, 19960000,
        22305000, 22685000, 23100000, 23545000,
        24035000, 25560000, 26120000, 27725000,
        28370000, 29055000, 33780000, 38555000,
        42370000, 50230000, 61135000, 72085000,
        83085000, 94135000, 115230000, 126380000,
        137575000, 148825000, 150120000, 161475000,
        172880000, 184340000, 195850000, 207420000,
        219045000, 220725000, 232465000, 244260000,
        256110000, 268025000, 270000000, 283000000,
        296500000, 300000000, 314000000, 328500000,
        333500000, 349000000, 353000000, 378500000,
        384000000, 390000000, 436500000, 502500000,
        709000000, 901600000, 1023500000, 1131500000,
        1240000000, 2000000000,
    };

    /**
     * In rows 0 and 1, entry i uses base name (i / 16) * 4 + i % 4 with suffix (i % 16) / 4 + 1.
     * For example, i = 21 gives block 1, position 1, suffix 5 / 4 + 1 = 2, so row 0 yields
     * "深情跃动2". Rows 2 and 3 hold four plain names each.
     */
    public static final String[][] SONG_NAME_TABLE = {
        { "浪子情怀1", "豪迈风情1", "爆炸狂野1", "不羁浪漫1", "浪子情怀2", "豪迈风情2", "爆炸狂野2", "不羁浪漫2", "浪子情怀3", "豪迈风情3", "爆炸狂野3", "不羁浪漫3", "浪子情怀4", "豪迈风情4", "爆炸狂野4", "不羁浪漫4", "青涩年华1", "深情跃动1", "纯色真情1", "闪烁光影1", "青涩年华2", "深情跃动2", "纯色真情2", "闪烁光影2", "青涩年华3", "深情跃动3", "纯色真情3", "闪烁光影3", "青涩年华4", "深情跃动4", "纯色真情4", "闪烁光影4", "紧身牛仔1", "军营战歌1", "风暴热裤1", "万能休闲1", "紧身牛仔2", "军营战歌2", "风暴热裤2", "万能休闲2", "紧身牛仔3", "军营战歌3", "风暴热裤3", "万能休闲3", "紧身牛仔4", "军营战歌4", "风暴热裤4", "万能休闲4", "快乐慢跑1", "经典巨星1", "越野军旅1", "运动全能1", "快乐慢跑2", "经典巨星2", "越野军旅2", "运动全能2", "快乐慢跑3", "经典巨星3", "越野军旅3", "运动全能3", "快乐慢跑4", "经典巨星4", "越野军旅4", "运动全能4"},
        { "冬日恋歌1", "短艳慑目1", "动感流年1", "邻家清纯1", "冬日恋歌2", "短艳慑目2", "动感流年2", "邻家清纯2", "冬日恋歌3", "短艳慑目3", "动感流年3", "邻家清纯3", "冬日恋歌4", "短艳慑目4", "动感流年4", "邻家清纯4", "热辣节拍1", "若丝暗涌1", "风情万种1", "紧身狂野1", "热辣节拍2", "若丝暗涌2", "风情万种2", "紧身狂野2", "热辣节拍3", "若丝暗涌3", "风情万种3", "紧身狂野3", "热辣节拍4", "若丝暗涌4", "风情万种4", "紧身狂野4", "我心倾动1", "眉飞色舞1", "迷乱漩涡1", "经典舞神1", "我心倾动2", "眉飞色舞2", "迷乱漩涡2", "经典舞神2", "我心倾动3", "眉飞色舞3", "迷乱漩涡3", "经典舞神3", "我心倾动4", "眉飞色舞4", "迷乱漩涡4", "经典舞神4", "绿野仙踪1", "快乐女神1", "优雅奏曲1", "舞动奇迹1", "绿野仙踪2", "快乐女神2", "优雅奏曲2", "舞动奇迹2", "绿野仙踪3", "快乐女神3", "优雅奏曲3", "舞动奇迹3", "绿野仙踪4", "快乐女神4", "优雅奏曲4", "舞动奇迹4"},
        { "菊花神猪", "怕冷企鹅", "傲骄聪犬", "爱情贞子"},
        { "黄色皮肤", "白色皮肤", "棕色皮肤", "黑色皮肤" }
    };
    /**
     * Products such as 9*1000 fold to 9000 at compile time. Entries 16 to 31 are the same in rows
     * 0 and 1. Elsewhere, row 1 reorders values within each group of four: index 1 is 8000 in row
     * 0 but 7000 in row 1.
     */
    public static final int[][] SCORE_TABLE = {
        {9*1000, 8*1000, 7*1000, 6*1000,
        10*1000, 9*1000, 8*1000, 7*1000,
        11*1000, 10*1000, 9*1000, 8*1000,
        12*1000, 11*1000, 10*1000, 9*1000,
        15*1000, 15*1000, 14*1000, 14*1000,
        16*1000, 16*1000, 15*1000, 15*1000,
        17*1000, 17*1000, 16*1000, 16*1000,
        18*1000, 18*1000, 17*1000, 17*1000,
        5*1000, 6*1000, 8*1000, 7*1000,
        6*1000, 7*1000, 9*1000, 8*1000,
        7*1000, 8*1000, 10*1000, 9*1000,
        8*1000, 9*1000, 11*1000, 10*1000,
        12*1000, 13*1000, 11*1000, 12*1000,
        13*1000, 14*1000, 12*1000, 13*1000,
        14*1000, 15*1000, 13*1000, 14*1000,
        15*1000, 16*1000, 14*1000, 15*1000,
        },
        {
        9*1000, 7*1000, 8*1000, 6*1000,
        10*1000, 8*1000, 9*1000, 7*1000,
        11*1000, 9*1000, 10*1000, 8*1000,
        12*1000, 10*1000, 11*1000, 9*1000,
        15*1000, 15*1000, 14*1000, 14*1000,
        16*1000, 16*1000, 15*1000, 15*1000,
        17*1000, 17*1000, 16*1000, 16*1000,
        18*1000, 18*1000, 17*1000, 17*1000, 
        5*1000, 8*1000, 7*1000, 6*1000,
        6*1000, 9*1000, 8*1000, 7*1000,
        7*1000, 10*1000, 9*1000, 8*1000,
        8*1000, 11*1000, 10*1000, 9*1000,
        12*1000, 13*1000, 12*1000, 11*1000,
        13*1000, 14*1000, 13*1000, 12*1000,
        14*1000, 15*1000, 14*1000, 13*1000,
        15*1000, 16*1000, 15*1000, 14*1000,
        },{
           16*1000, 20*1000, 18*1000, 15*1000
        }
    };
    /**
     * Two rows of 13 entries each, so any index from 0 to 12 is valid in both rows.
     */
    public static final int[][] COMBO_TABLE = {
        {
        105, 104, 96, 102,
        100, 92, 99, 98,
        107, 90, 84, 109,
        100
        }, {
        119050, 138020, 120000, 112280,
        115060, 114050, 116110, 122130,
        125180, 128000, 125210, 125220,
        153180}
    };
    /**
     * Fifteen names, and indexes 12, 13 and 14 hold the same string, so those ranks show the same
     * text.
     */
    public static final String[] RANK_NAMES = {
        "舞痴", "新手", "街头舞员", "伴舞员", "业余舞员",
        "领舞者", "主舞蹈家", "职业舞员", "跳舞高手", "舞王舞后",
        "世界明星", "舞魂", "舞神", "舞神", "舞神"
    };
    /**
     * Eight rows of five values. Every row never decreases and ends at 100; row 0, for example,
     * runs 30, 40, 80, 90, 100.
     */
    public static final int[][] STEP_TABLE = {
        {30, 40, 80, 90, 100},
        {40, 70, 80, 90, 100},
        {50, 70, 80, 90, 100},
        {60, 70, 90, 95, 100},
        {60, 80, 90, 100, 100},
        {70, 80, 90, 100, 100},
        {80, 90, 100, 100, 100},
        {90, 100, 100, 100, 100},
    };
    /**
     * Four entries, each a pair of strings: index 0 holds the first line and index 1 the second.
     */
    public static final String[][] TIP_TABLE = {
        {"恭喜您有新的宠物出现", "请到商城里购买"}, {"恭喜您有新的音乐出现", "请在舞蹈开始前选择"},
        {"恭喜您有新的模式出现", "请在舞蹈开始前选择"}, {"恭喜您有新的场景出现", "请在舞蹈开始前选择"}
    };
    /**
     * A jagged table with row lengths 3, 11, 4 and 2, so any column index must be checked against
     * the length of its own row. Row 0 steps by 12, from 12 to 36, and row 1 steps by 5, from 2 to
     * 52.
     */
    public static final int[][] BEAT_TABLE = {{12, 24, 36}, {2, 7, 12, 17, 22, 27, 32, 37, 42, 47, 52}, {5, 11, 16, 21}, {10, 20}};
}
