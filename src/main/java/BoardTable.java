/*
 * Holds the constants and lookup tables the game shares: layout sizes, state codes, fonts,
 * per-level rewards and speeds, prices, song and title names, and score thresholds. Classes reach
 * them by implementing the interface, as CharacterSprites and AvatarRenderer do, so every field is
 * read unqualified and is implicitly public, static and final. Several tables line up by position
 * rather than by key, so rows that are read together must keep matching lengths. Only the array
 * references are final, so writing to any element changes it for every implementor.
 */
import javax.microedition.lcdui.Font;

public interface BoardTable {
    int ICON_SIZE = 8;
    /**
     * The hex values are PANEL_HEIGHT 32 and ITEM_PADDING 16; likewise ROW_HEIGHT is 22 and
     * BASE_HEIGHT 160.
     */
    int PANEL_HEIGHT = 0x20;
    int ITEM_PADDING = 0x10;
    int PAGE_STEP = 4;
    /**
     * The state codes are distinct but not contiguous: no state takes 4, and STATE_OVER (5) is
     * lower than STATE_PAUSED (6), so only equality tests keep their meaning if values change.
     */
    int STATE_READY = 1;
    int STATE_PLAYING = 2;
    int STATE_LEVEL = 3;
    int STATE_PAUSED = 6;
    int STATE_OVER = 5;
    /**
     * A single bit, 128, lies above every state code, so it can be OR-ed onto a state and masked
     * off again without changing the low bits.
     */
    int FLAG_RETRY = 0x80;
    int ROW_HEIGHT = 0x16;
    int BASE_HEIGHT = 0xa0;
    /**
     * The three fonts are created once, when the interface is initialized, and every implementor
     * shares them; they differ only in size.
     */
    Font fontSmall = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    Font fontMedium = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    Font fontLarge = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
    /**
     * The first two rows have 64 entries each, the same length as the first two rows of
     * SONG_NAMES, and the third has 4, the same as the third SONG_NAMES row, so one index fits
     * both tables.
     */
    int[][] LEVEL_REWARDS = {{9000, 8000, 7000, 6000, 10000, 9000, 8000, 7000, 11000, 10000, 9000,
            8000, 12000, 11000, 10000, 9000, 15000, 15000, 14000, 14000, 16000, 16000, 15000, 15000, 17000, 17000,
            16000, 16000, 18000, 18000, 17000, 17000, 5000, 6000, 8000, 7000, 6000, 7000, 9000, 8000, 7000, 8000,
            10000, 9000, 8000, 9000, 11000, 10000, 12000, 13000, 11000, 12000, 13000, 14000, 12000, 13000, 14000, 15000,
            13000, 14000, 15000, 16000, 14000, 15000},
            {9000, 7000, 8000, 6000, 10000, 8000, 9000, 7000, 11000, 9000, 10000, 8000, 12000,
                    10000, 11000, 9000, 15000, 15000, 14000, 14000, 16000, 16000, 15000, 15000, 17000, 17000, 16000,
                    16000, 18000, 18000, 17000, 17000, 5000, 8000, 7000, 6000, 6000, 9000, 8000, 7000, 7000, 10000, 9000,
                    8000, 8000, 11000, 10000, 9000, 12000, 13000, 12000, 11000, 13000, 14000, 13000, 12000, 14000, 15000,
                    14000, 13000, 15000, 16000, 15000, 14000},
            {16000, 20000, 18000, 15000}};
    /**
     * There are seven rows of five weights; moving down the rows, weight shifts toward the first
     * column (5, 10, 15, 20, 30, 40, 60) and the trailing columns fall to zero.
     */
    int[][] PERCENT_WEIGHTS = {{0x5, 0x19, 0x28, 0x19, 0x5}, {0xa, 0x32, 0x1e, 0xf, 0x0}, {0xf, 0x32,
            0x19, 0xa, 0x0}, {0x14, 0x32, 0x14, 0xa, 0x0}, {0x1e, 0x32, 0x14, 0x0, 0x0}, {0x28,
                    0x32, 0xa, 0x0, 0x0}, {0x3c, 0x1e, 0xa, 0x0, 0x0}};
    int CODE_NONE = -1;
    int CODE_ZERO = 0;
    int CODE_ONE = 1;
    int CODE_TWO = 2;
    int CODE_THREE = 3;
    int CODE_FOUR = 4;
    int CODE_FIVE = 5;
    int CODE_SIX = 6;
    int CODE_SEVEN = 7;
    int CODE_EIGHT = 8;
    int CODE_NINE = 9;
    int CODE_TEN = 10;
    int CODE_ELEVEN = 11;
    /**
     * The value is 16, though it is declared among the codes near 12.
     */
    int CODE_SIXTEEN = 0x10;
    int CODE_TWELVE = 12;
    int CODE_THIRTEEN = 13;
    int CODE_FOURTEEN = 14;
    int CODE_FIFTEEN = 15;
    int CODE_EIGHTEEN = 18;
    int CODE_SEVENTEEN = 17;
    int CODE_TWENTY = 20;
    int CODE_NINETEEN = 19;
    int CODE_TWENTY_ONE = 21;
    int CODE_TWENTY_FOUR = 24;
    int CODE_TWENTY_TWO = 22;
    int CODE_TWENTY_FIVE = 25;
    int CODE_TWENTY_THREE = 23;
    int CODE_TWENTY_SIX = 26;
    int CODE_TWENTY_SEVEN = 27;
    int CODE_TWENTY_EIGHT = 28;
    /**
     * Several names share a value (CODE_ONE and CODE_ONE_ALT, CODE_SIX, CODE_SIX_ALT and
     * CODE_SIX_B, and these two), so only one name from each group can be a case label in a single
     * switch, because duplicate labels do not compile.
     */
    int CODE_TWENTY_NINE_A = 29;
    int CODE_TWENTY_NINE_B = 29;
    int CODE_ONE_ALT = 1;
    int CODE_TWO_ALT = 2;
    int CODE_THREE_ALT = 3;
    int CODE_FOUR_ALT = 4;
    int CODE_FIVE_ALT = 5;
    int CODE_SIX_ALT = 6;
    int CODE_SEVEN_ALT = 7;
    int CODE_SIX_B = 6;
    /**
     * There are eleven rows of four values, and each row falls from left to right, e.g. 120, 90,
     * 60, 41; the last two rows are identical, so the final two row indexes give the same speeds.
     */
    int[][] LEVEL_SPEED_TABLE = new int[][]{{120, 90, 60, 41},
            {150, 112, 75, 52},
            {180, 135, 90, 62},
            {210, 157, 105, 73},
            {240, 180, 120, 84},

            {540, 405, 270, 189},
            {640, 480, 320, 224},
            {740, 630, 420, 294},
            {840, 730, 520, 394},
            {940, 830, 620, 494},
            {940, 830, 620, 494},};
    String[][] TIP_TEXTS = {{"\u53ef\u4ee5\u4f7f\u7528\u65b0\u7684\u97f3\u4e50", ""},
            {"\u53ef\u4ee5\u4f7f\u7528\u65b0\u7684\u573a\u666f", ""}};
    /**
     * Two rows of 13 entries; column k of the first row pairs with column k of the second, so both
     * rows must change together.
     */
    int[][] ITEM_PRICES = {{105, 104, 96, 102, 100, 92, 99, 98, 107, 90, 84, 109, 100},
            {59200, 138020, 120000, 112280, 115060, 114050, 116110, 122130, 125180, 128000, 125210, 125220, 153180}};
    /**
     * Two rows of 64 names and two of 4; in the first three rows each name sits at the same
     * position as its LEVEL_REWARDS entry.
     */
    String[][] SONG_NAMES = {{"\u6d6a\u5b50\u60c5\u60001", "\u8c6a\u8fc8\u98ce\u60c51", "\u7206\u70b8\u72c2\u91ce1",
            "\u4e0d\u7f81\u6d6a\u6f2b1", "\u6d6a\u5b50\u60c5\u60002", "\u8c6a\u8fc8\u98ce\u60c52", "\u7206\u70b8\u72c2\u91ce2",
            "\u4e0d\u7f81\u6d6a\u6f2b2", "\u6d6a\u5b50\u60c5\u60003", "\u8c6a\u8fc8\u98ce\u60c53", "\u7206\u70b8\u72c2\u91ce3",
            "\u4e0d\u7f81\u6d6a\u6f2b3", "\u6d6a\u5b50\u60c5\u60004", "\u8c6a\u8fc8\u98ce\u60c54", "\u7206\u70b8\u72c2\u91ce4",
            "\u4e0d\u7f81\u6d6a\u6f2b4", "\u9752\u6da9\u5e74\u534e1", "\u6df1\u60c5\u8dc3\u52a81", "\u7eaf\u8272\u771f\u60c51",
            "\u95ea\u70c1\u5149\u5f711", "\u9752\u6da9\u5e74\u534e2", "\u6df1\u60c5\u8dc3\u52a82", "\u7eaf\u8272\u771f\u60c52",
            "\u95ea\u70c1\u5149\u5f712", "\u9752\u6da9\u5e74\u534e3", "\u6df1\u60c5\u8dc3\u52a83", "\u7eaf\u8272\u771f\u60c53",
            "\u95ea\u70c1\u5149\u5f713", "\u9752\u6da9\u5e74\u534e4", "\u6df1\u60c5\u8dc3\u52a84", "\u7eaf\u8272\u771f\u60c54",
            "\u95ea\u70c1\u5149\u5f714", "\u5feb\u4e50\u6162\u8dd11", "\u7ecf\u5178\u5de8\u661f1", "\u8d8a\u91ce\u519b\u65c51",
            "\u8fd0\u52a8\u5168\u80fd1", "\u5feb\u4e50\u6162\u8dd12", "\u7ecf\u5178\u5de8\u661f2", "\u8d8a\u91ce\u519b\u65c52",
            "\u8fd0\u52a8\u5168\u80fd2", "\u5feb\u4e50\u6162\u8dd13", "\u7ecf\u5178\u5de8\u661f3", "\u8d8a\u91ce\u519b\u65c53",
            "\u8fd0\u52a8\u5168\u80fd3", "\u5feb\u4e50\u6162\u8dd14", "\u7ecf\u5178\u5de8\u661f4", "\u8d8a\u91ce\u519b\u65c54",
            "\u8fd0\u52a8\u5168\u80fd4", "\u7d27\u8eab\u725b\u4ed41", "\u519b\u8425\u6218\u6b4c1", "\u98ce\u66b4\u70ed\u88e41",
            "\u4e07\u80fd\u4f11\u95f21", "\u7d27\u8eab\u725b\u4ed42", "\u519b\u8425\u6218\u6b4c2", "\u98ce\u66b4\u70ed\u88e42",
            "\u4e07\u80fd\u4f11\u95f22", "\u7d27\u8eab\u725b\u4ed43", "\u519b\u8425\u6218\u6b4c3", "\u98ce\u66b4\u70ed\u88e43",
            "\u4e07\u80fd\u4f11\u95f23", "\u7d27\u8eab\u725b\u4ed44", "\u519b\u8425\u6218\u6b4c4", "\u98ce\u66b4\u70ed\u88e44",
            "\u4e07\u80fd\u4f11\u95f24"},

            {"\u51ac\u65e5\u604b\u6b4c1", "\u77ed\u8273\u6151\u76ee1", "\u52a8\u611f\u6d41\u5e741", "\u90bb\u5bb6\u6e05\u7eaf1",
                    "\u51ac\u65e5\u604b\u6b4c2", "\u77ed\u8273\u6151\u76ee2", "\u52a8\u611f\u6d41\u5e742", "\u90bb\u5bb6\u6e05\u7eaf2",
                    "\u51ac\u65e5\u604b\u6b4c3", "\u77ed\u8273\u6151\u76ee3", "\u52a8\u611f\u6d41\u5e743", "\u90bb\u5bb6\u6e05\u7eaf3",
                    "\u51ac\u65e5\u604b\u6b4c4", "\u77ed\u8273\u6151\u76ee4", "\u52a8\u611f\u6d41\u5e744", "\u90bb\u5bb6\u6e05\u7eaf4",
                    "\u70ed\u8fa3\u8282\u62cd1", "\u82e5\u4e1d\u6697\u6d8c1", "\u98ce\u60c5\u4e07\u79cd1", "\u7d27\u8eab\u72c2\u91ce1",
                    "\u70ed\u8fa3\u8282\u62cd2", "\u82e5\u4e1d\u6697\u6d8c2", "\u98ce\u60c5\u4e07\u79cd2", "\u7d27\u8eab\u72c2\u91ce2",
                    "\u70ed\u8fa3\u8282\u62cd3", "\u82e5\u4e1d\u6697\u6d8c3", "\u98ce\u60c5\u4e07\u79cd3", "\u7d27\u8eab\u72c2\u91ce3",
                    "\u70ed\u8fa3\u8282\u62cd4", "\u82e5\u4e1d\u6697\u6d8c4", "\u98ce\u60c5\u4e07\u79cd4", "\u7d27\u8eab\u72c2\u91ce4",
                    "\u7eff\u91ce\u4ed9\u8e2a1", "\u5feb\u4e50\u5973\u795e1", "\u4f18\u96c5\u594f\u66f21", "\u821e\u52a8\u5947\u8ff91",
                    "\u7eff\u91ce\u4ed9\u8e2a2", "\u5feb\u4e50\u5973\u795e2", "\u4f18\u96c5\u594f\u66f22", "\u821e\u52a8\u5947\u8ff92",
                    "\u7eff\u91ce\u4ed9\u8e2a3", "\u5feb\u4e50\u5973\u795e3", "\u4f18\u96c5\u594f\u66f23", "\u821e\u52a8\u5947\u8ff93",
                    "\u7eff\u91ce\u4ed9\u8e2a4", "\u5feb\u4e50\u5973\u795e4", "\u4f18\u96c5\u594f\u66f24", "\u821e\u52a8\u5947\u8ff94",
                    "\u6211\u5fc3\u503e\u52a81", "\u7709\u98de\u8272\u821e1", "\u8ff7\u4e71\u6f29\u6da11", "\u7ecf\u5178\u821e\u795e1",
                    "\u6211\u5fc3\u503e\u52a82", "\u7709\u98de\u8272\u821e2", "\u8ff7\u4e71\u6f29\u6da12", "\u7ecf\u5178\u821e\u795e2",
                    "\u6211\u5fc3\u503e\u52a83", "\u7709\u98de\u8272\u821e3", "\u8ff7\u4e71\u6f29\u6da13", "\u7ecf\u5178\u821e\u795e3",
                    "\u6211\u5fc3\u503e\u52a84", "\u7709\u98de\u8272\u821e4", "\u8ff7\u4e71\u6f29\u6da14", "\u7ecf\u5178\u821e\u795e4"},

            {"\u83ca\u82b1\u795e\u732a", "\u6015\u51b7\u4f01\u9e45", "\u50b2\u9a84\u806a\u72ac", "\u7231\u60c5\u8d1e\u5b50"},
            {"\u9ec4\u8272\u76ae\u80a4", "\u767d\u8272\u76ae\u80a4", "\u68d5\u8272\u76ae\u80a4", "\u9ed1\u8272\u76ae\u80a4"}};
    /**
     * The seventy entries start at 0. The largest, 1,800,000,000, is below Integer.MAX_VALUE
     * (2,147,483,647), so any added threshold must stay under that limit or the int literal will
     * not compile.
     */
    int[] SCORE_THRESHOLDS = {0, 200000, 660000, 1280000, 2040000, 3050000, 4969000, 6900000, 1005000,
            2545000, 3710000, 5900000, 9120000, 15370000, 18650000, 19960000, 22305000, 22685000, 23100000, 23545000,
            24035000, 25560000, 26120000, 27725000, 28370000, 29055000, 33780000, 38555000, 42370000, 50230000, 61135000,
            72085000, 83085000, 94135000, 115230000, 126380000, 137575000, 148825000, 150120000, 161475000, 172880000,
            184340000, 195850000, 207420000, 219045000, 220725000, 232465000, 244260000, 256110000, 268025000, 270000000,
            283000000, 296500000, 300000000, 314000000, 328500000, 333500000, 349000000, 353000000, 378500000, 384000000,
            390000000, 436500000, 502500000, 709000000, 901600000, 1023500000, 1131500000, 1240000000, 1800000000};
    /**
     * There are fourteen titles, and the last two hold the same text, so indexes 12 and 13 show
     * the same title.
     */
    String[] TITLE_NAMES = {"\u821e\u75f4", "\u65b0\u624b", "\u8857\u5934\u821e\u5458", "\u4f34\u821e\u5458",
            "\u4e1a\u4f59\u821e\u5458", "\u9886\u821e\u8005", "\u4e3b\u821e\u8e48\u5bb6", "\u804c\u4e1a\u821e\u5458", "\u8df3\u821e\u9ad8\u624b",
            "\u821e\u738b\u821e\u540e", "\u4e16\u754c\u660e\u661f", "\u821e\u9b42", "\u821e\u795e", "\u821e\u795e"};
    /**
     * The first row steps by five from 2 to 52, so entry k is 2 + 5k (k = 4 gives 22); the second
     * row holds 10 and 20.
     */
    int[][] FRAME_INDEXES = {{
            0x2, 0x7, 0xc, 0x11, 0x16,
            0x1b, 0x20, 0x25, 0x2a, 0x2f,
            0x34},
            {0xa, 0x14}};
    int CODE_FIFTY = 50;
    /**
     * The integrity table: entry k pairs with GameCanvas' checkCode0..7 (k = 0..7),
     * CharacterSprites' checkSeed8..13 and AvatarRenderer's checkSeed14..17.
     */
    int[] checkCodes = {40817, 12732, 40817, 31065, 31732, 19500, 40988, 27637, 0x2026, 0xbf8c, 0x932f, 0x4b05,
            0x6bf5, 0x276d, 0x8FA8, 0xD11F, 0x529E, 0xEF11};
}
