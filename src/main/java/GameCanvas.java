/*
 * Drives a MIDP rhythm-dance game screen. The constructor switches to full screen, looks up the
 * Display for the midlet, runs loadState, loadScene(-1,0) and setState(-1) in that order, then
 * starts its own thread. That thread's run loop calls updateScene, sleeps 50 ms and repaints, so
 * about twenty ticks a second, plus the update time. The static timing fields (startTime,
 * leadInTime, roundLength, elapsed) and the static state are shared through the class, and
 * hideNotify adjusts them when play is interrupted. Every method first compares its static
 * checkCode with the matching BoardTable.checkCodes entry and returns early, or returns 0, on a
 * mismatch.
 */
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

public class GameCanvas extends Canvas implements Runnable, BoardTable
{
	/**
	 * The midlet field must be assigned before Display.getDisplay uses it, and the thread starts
	 * last, so the first updateScene sees the loaded state and scene.
	 */
	public GameCanvas(Midlet midlet)
	{
		this.setFullScreenMode(true);
		this.midlet=midlet;

		display = Display.getDisplay(this.midlet);
		loadState();
		loadScene(-1,0);
	   
		setState(-1);

		if(thread == null){
			thread = new Thread(this);
			thread.start();
		}
	}
	public Thread thread;
	public Display display;
	public Midlet midlet;
	/**
	 * Logical screen size used for layout and for the full-screen clip that painters restore.
	 */
	public int screenWidth = 128;
	public int screenHeight = 160;
	/**
	 * Computed once at construction from screenHeight's initial value, 160 - 28 = 132; a later change to
	 * screenHeight does not update it.
	 */
	public int baseY = screenHeight - 28;
	/**
	 * Current screen id shared by every instance; keyPressed switches on it, and some branches
	 * assign it directly instead of calling setState.
	 */
	public static int state = -2;
	public Image[] backgroundImages;
	public Image[][] danceFrames;
	public Image[] arrowImages;
	public Image[] hudImages;
	public Image digitImage;
	public Image[] poseImages;
	public Image[] ratingImages;
	public Image[][] avatarImages;
	/**
	 * Per-channel tick counters; each animation frame lasts 3 ticks, so a channel wraps after
	 * frames.length * 3 ticks.
	 */
	static int[] danceTicks=new int[3];
	//背景
	public Image background=null;
	public Image[] iconImages;
	public Image[] courtImages;
	public Image[] stepImages;
	/**
	 * Per-dancer frame index handed to animator, always paired with danceTicks[i] / 3.
	 */
	int[] danceMoves=new int[3];
	//音乐处理
	Player music;

	/**
	 * Index (0 to 2) of the character slot that the screens act on; every per-character array is
	 * indexed by it. tutorialStep is the current step of the tutorial.
	 */
	public int selected=0,tutorialStep=0;
	public String[] mainMenuItems={
			"开始",
			"帮助",
			"记录",
			"选项",
			"关于",
			"退出",
	};
	/**
	 * Indexed by slotOptions[selected][0] in 设置, so that setting must stay within 0 to 12.
	 */
	public String []musicTitles={
			"canon groove",
			"B SoulFunk",

			"new York",
			"digital soul",
			"Get Down",
			"Gloomy March",
			"Let's Start It",
			"Listen",
			"Mov Mov",
			"u know",
			"who who",

			"一步",
			"放不下",
	};
	public String []modeNames={
			"个人同步模式",
			"舞蹈同步模式",
			"自由舞步模式",
			"舞蹈同步模式",
			"舞蹈普通模式",
			"舞蹈自由模式",
	};
	/**
	 * Two labels indexed by a 0/1 toggle value.
	 */
	public String[] switchLabels={"关","开"};
	public String[] venueNames={"游乐场","篮球场","星光闪耀"};
	/**
	 * One row of four settings per player slot: song, second option, reverse keys (0 or 1 into
	 * switchLabels) and stage (0 to 2 into venueNames).
	 */
	public int[][] slotOptions={
			{0,0,0,0},
			{0,0,0,0},
			{0,0,0,0},
	};
	public String[] tutorialTexts=new String[]{//教学模式的文字
			"你好，我是跳舞助手雅雅。先仔细看下我的示范动作吧。",
			"不错吧？只要你跟着我学习，就可以像我一样跳出很炫的舞步哦。",
			"第一步，你现在看到的是方向键输入框，请按照输入框中从左到右的顺序输入，你会发现，每输入一个正确的方向键，颜色就会由蓝变绿了。",
			"哇，很好，很简单吧。",
			"第二步，你会发现小球会根据音乐的节奏慢慢的向右移动，当它移动到闪光处时，你按5键就可以开始跳舞了。提示一下，只有移动到光区中间的时候，才是最完美的。怎么样，试试看吧。",
			"好棒啊，学的真快耶。好了，现在我们把前面学的2个步骤结合在一起练习吧。提示一下，只要看着输入框，选择一栏方向键输入并在小球移动到闪光区的时候，按5键就可以开始跳舞了。好，那我们开始吧。",
			"你学的真好，我们直接开始下一步吧。",
			"第三步，这是表示舞步等级的标志。当等级表示为1的时候，输入一个方向键，等级为2的时候输入2个方向键，只要根据提示，输入正确的方向键，舞步等级就会上升。",
			"从等级2开始吧，请在输入框中选择一栏方向键，试试看吧。",
			"哇，做的很好哦，很简单吧。等级3也是用同样的方法哦。",
			"哇，你跳的真好，第3步也成功了。那我们就从第一步开始，开始练习吧。",
			"哇哦，好厉害。到这里，基础模式结束了，辛苦啦。",
			"你好！现在我们要学习自由模式了。看到方向键输入框什么都没有出现哦。请输入一个任意方向键吧。",
			"有3栏方向键出现了。选择其中一栏，输入显示的方向键就可以了，等到全部选中以后按5键。",
			"哇哦，好棒。在自由模式中，当玩家任意按完第一个键之后，后面要输入已有的键，不是随便输入什么键都可以跳舞哦。好啦，自由模式就到这里了，好好加油吧。"
	};
	String[]keyLabels={
			"数字键2、4、6、8", "和方向键分别对应", "上、左、右、下。", "数字键5以及中间键",
			"用来击打节拍。","左软键：",
			"游戏中呼出菜单或",
			"返回上级。","按照提示的方向顺序","输入，在看准节拍后","迅速按下确认键，则","完成一次舞步。",
			"完美：","准确无误的击中节拍；","很好：","稍有瑕疵，按键时机","有少许误差；","一般：",
			"基本跟上了节奏；","勉强：","很勉强地完成了一次","舞步；","失误：","输入错误或根本没有",
			"跟上节拍；",
			"输入错误或根本没有","跟上节拍；",
			"随着角色等级的升高","游戏的难度会逐渐增","加,在10级后,当前","节拍如果没有按完或",
			"者失误,下一个节拍会","重新生成方向;","在30级之后,当前节","拍如果没有按完或者","失误,下一个节拍会",
			"重新生成方向，而且","按键数回到最小按键","数;在60级之后,当前","节拍如果没有按完或",
			"者失误,下一个节拍会","重新生成方向，而且","按键数回到最小按键","数,并且会休息一个","节拍;",
			""
	};

	// Assigned in the static initializer of the class
	static final String[] helpLines = {
			"积分上传需开通","手机上网业务并","连接网络，每次","上传的GPRS流","量小于1KB。用","户名由字母、数","字组成，且第一","位不能为空。游戏","只有在成绩上传","时短暂连接网络，","不会产生任何包","月费用，请您放","心使用。本公司","将定期举办“成","绩上传”有奖活","动，因此上传成","绩时请输入真实","有效的手机号，","否则在获奖后无","法与您取得联系。","请注意用户名与","手机号在第一次","上传成绩后将与","手机绑定,以后","无法修改。您的","手机号码将会得","到保密，不会转","给第三方。",
  };
	int selected2=0;
	/**
	 * Per-slot counters; column 0 is the score used for ranking and level lookup, column 2 is the
	 * balance spent on screen 24.
	 */
	int[][] playerStats=new int[3][4];
	/**
	 * One row per slot. Index 0 is the gender, used both for genderLabels and as the SONG_NAMES row.
	 * Index 1 is the skin, indexes 2 to 5 are clothing choices, and index 6 is a 1-based avatar row,
	 * where 0 draws no avatar.
	 */
	int[][] attributes=new int[3][7];
	/**
	 * Per-slot wardrobes, one int per row (four outfit rows and a pet row), each holding owned
	 * items as nibbles shifted in below a 15 marker.
	 */
	int[][] ownedItems=new int[3][5];
	/**
	 * An empty string marks a free slot; several screens count or test slots this way.
	 */
	String[] nicknames={"","",""};
	int[][] comboStats=new int[2][4];
	NameInputForm nameForm;

	Random random=new Random();

	/**
	 * Tick counter; painters divide it by 3, so each animation frame lasts three ticks.
	 */
	int tickCount=0;
	boolean paused=false;
	boolean running=true;
	/** 上一个游戏状态 */
	int 	previousState =0;
	int [] counters=new int[7];
	int [] actual=new int[7];
	/** 反向键是否已开启 */
	boolean reverseKeysUnlocked=false;
	/**
	 * A shared cursor or sub-step reused by the intro, title, sound prompt, menus and slot
	 * screens. Each screen reads it with its own meaning.
	 */
	int subState=0;
	/**
	 * Main-menu cursor on screen 2, wrapping over entries 0 to 5.
	 */
	int mainMenuIndex=0;
	/** Ticks since the last submit, 0 to 41. */
    static int waitCount=0;
		/**
		 * These static timers persist across instances. hideNotify subtracts elapsed from
		 * roundLength and leadInTime, so they must keep a common time base.
		 */
		/** 本局开始时间戳 */
		/** 开局等待时长（毫秒） */
		/** 结束前不再出题的时长（毫秒） */
		/** 本局总时长（毫秒） */
		static long startTime=0,leadInTime=0,closingTime=0,roundLength=0;
		/** 三方的提示值 */
		static int []nextMoves=new int[3];
		/** 槽位数量 */
		/** 需要初始化的行数 */
		/**
		 * Upper bound sequenceLength may grow to before an accepted submission wraps it back to the mode's
		 * starting length.
		 */
		static int slotCount=0,sequenceLength=1,maxSequenceLength=1;
		/**
		 * One row per step of the sequence: column 0 is the entry marker (2 = entered, 0 = not), and
		 * columns 1..3 hold expected lane codes that keyToIndex decodes. In row 0, -5 in a column
		 * drops that column as a candidate.
		 */
		static int[][] sequenceRows;
		/**
		 * Number of rows entered so far; the sequence is complete when it equals sequenceLength.
		 */
		/**
		 * Timing position of the submit press; processKey accepts only values strictly between 36 and
		 * 57.
		 */
		static int rowsEntered=0, beatPosition=0,flashTimer=0;
		/**
		 * hitCounts[0] counters: [0] perfect-hit multiplier, [1] perfects, [2]..[4] grades 3 to 1, [5]
		 * misses and rejected submissions.
		 */
		static int  [][]hitCounts=new int[3][6];
		/** 本局已过时间 */
		/** 上次计时 */
		static long elapsed=0,previousTime=0;
		/** 是否需要重新生成网格 */
		static boolean regenerateRows=false;
	/** 角色动画 */
	CharacterSprites animator;
	/** 网格刚被重新生成的标记 */
	boolean rowsRegenerated=false;
	/** 反向块数量 */
	int reversedRows=0;
	/**
	 * Thresholds at 10, 30 and 60 decide how much resetGrid rolls back and whether extra keys
	 * after a complete sequence count as misses.
	 */
	int playerLevel=0;
	/**
	 * restFlags[0] is set by resetGrid at playerLevel 60 or more; restFlags[1] is set when a sequence wraps
	 * at playerLevel 60 or more, and is cleared once channel 0 finishes a non-zero frame set.
	 */
	boolean[] restFlags=new boolean[2];
	/** 两名对手的出题进度 */
	int[] opponentLengths=new int[2];
	int roundIndex=0;
	/** 三方得分[方][0=分数,1=附加分] */
	int[][] dancerScores=new int[3][2];
	/**
	 * Set to -1 after a failure, so the next perfect only brings it to 0 and earns no table bonus;
	 * another grade sets it to 0, so a following perfect does earn one.
	 */
	int perfectStreak=0;
	/**
	 * Grade of the last submission: 1 to 4 from scoreHit, 5 for a rejected submission.
	 */
	int hitGrade=0;

	/**
	 * Try-on values written on screen 24 at index subState + 2, so indices 2 to 6 follow rows 0
	 * to 4.
	 */
	int[]tryOnLook=new int[7];
	static int lastMode;

	/**
	 * Column cursor on the shop and wardrobe screens; it resets to 0 whenever the row (subState)
	 * changes.
	 */
	int cursor=0;
	int rankOffsetX = 10;
	/**
	 * Per-option counts used as moduli on screen 18; entries 0, 2 and 3 must be nonzero or the
	 * modulo throws ArithmeticException.
	 */
	int[] maxOptions=new int[6];
	// 对话文字已全部显示
	public boolean finished=false;
	/**
	 * Text page for paintTextPanel (18 characters per page); in tutorial steps 4, 7, 10 and 11 it
	 * also selects which arrow image is drawn.
	 */
	int pageIndex=0  ;
	String []genderLabels={"男","女"};
	AvatarRenderer faceRenderer;
	/**
	 * 主画面
	 */
	String [] menuLabels={"开始","帮助","排行","设置","关于","退出"};
	int[] positions={135,282,83,313,175,344,-36,340,49,371,91,351,73,385,155,372};
	public Image titleImage=null;
	public Image anykeyImage=null;
	public Image logoImage=null;
	/** 插值动画帧 */
	int animFrame=0;
	/**
	 * Width of one full-width character and the font line height, measured once when the instance
	 * is built; 设置 uses the width as a column unit and the text panel uses the height for row
	 * spacing.
	 */
	public int charWidth = fontSmall.stringWidth("是");
	public int fontHeight = fontSmall.getHeight();

	/**
	 * The nine entries repeat the triple 25, 28, 13 three times.
	 */
	static final int[] patternLengths={
		25,28,13,
		25,28,13,
		25,28,13
	};

	/**
	 * Static, so every GameCanvas instance shares one value. When patternIndex picks the 0/3/6 or
	 * 1/4/7 pattern, this is treated as a linear index where 0 to 24 give distinct results. In the
	 * 2/5/8 pattern only 0 to 11 draw anything.
	 */
	/**
	 * Static and shared like patternStep. It chooses which drawing pattern paintPieces uses; only
	 * values 0 to 8 match a case, and any other value draws nothing.
	 */
	static int patternStep=1,patternIndex=0;
	/** 多窗口渲染数据 */
	int []  lightLengths;
	/**
	 * For light i, entry 2i+1 is where it turns from direction 0 to 1 and entry 2i where it turns
	 * back; entry i is also tested as a pause point for direction 0.
	 */
	public static int[][] pathPoints;
	/**
	 * Per light {x, y, direction}: direction 0 runs the head right along the top, down the right
	 * side and up the left side; direction 1 runs the other way.
	 */
	int[][] lightHeads;
	/**
	 * Per light {x, y}: the moving end of each beam drawn this frame, reset to the head at the end
	 * of drawLights.
	 */
	int[][] lightTrails;
	/** 粒子渲染坐标 */
	public static int[][] lightOrigins;
	/** 粒子渲染颜色 */
	public static int[] lightColors;

	int swapPending=0;
	/** Index of the dancer in front. */
	int leader=0;
	/**
	 * Slot 0 is the front dancer drawn at x 54, slot 1 is drawn at x 34 and slot 2 at x 74.
	 */
	int[] dancerOrder = new int[3];
	NetworkLoader dataLoader;
	/**
	 * Digits typed on screen 28, capped at 11 before more are accepted; it is sent as the last
	 * field of the request string.
	 */
	String serverReply="",phoneNumber="";
	/**
	 * Digit strip read by drawNumber, where each glyph is 5 px wide and glyph d begins at x = d*5.
	 */
	public Image smallDigitImage=null;
	/**
	 * Which entry of the sorted ranking is shown; it must stay below the number of used slots or
	 * nothing is drawn.
	 */
	public int listOffset=0;
	public int characterCount=0;
	/**
	 * Any nonzero value stops playMusic and playMusicLoop from starting a track.
	 */
	int soundOff=0,currentTrack=0,loopCount=1;
	/**
	 * When true, paint draws dialogLines over whatever screen state chose; both entries start
	 * null, so they must be set before this is raised.
	 */
	boolean messagePending =false;
	/**
	 * Two text lines for the pending message; screens write both, using "" for an unused second
	 * line.
	 */
	String []dialogLines=new String[2];
	/**
	 * Pending key code; processKey and resetGrid zero it once it is consumed, so one press is
	 * handled only once.
	 */
	static int pendingKey=0;
	/** CRC-32 table for the PNG chunks that recolorPng rewrites. */
	long[] crcTable=new long[256];
	/**
	 * Stays 0 until initCrcTable has filled crcTable; updateCrc checks it so the table is built
	 * once, on the first CRC.
	 */
	int crcReady=0;
	byte[] pngData;

	public static final int NOTE_SIZE = 25;
	NameInputForm nameInput;
	// Integrity values compared against BoardTable.checkCodes before each method runs.
	public static int checkCode0 = 40817;
	public static int checkCode1 = 12732;
	public static int checkCode2 = 40817;
	public static int checkCode3 = 31065;
	/**
	 * Check fields pair with BoardTable.checkCodes entries: checkCode0 with entry 0 in fillRandomRows,
	 * checkCode4 with 4 in update, checkCode5 with 5 in advanceOpponents, checkCode6 with 6 in
	 * initLevel and checkCode7 with 7 in setState.
	 */
	public static int checkCode4 = 31732;
	public static int checkCode5 = 19500;
	public static int checkCode6 = 40988;
	public static int checkCode7 = 27637;
	/**
	 * Returns a value from 0 to value-1. The remainder keeps the magnitude below value, and abs
	 * removes the sign: nextInt() = -17 with value 5 gives -2, then 2. A value of 0 throws
	 * ArithmeticException. A check mismatch returns 0.
	 */
	public int randomInt(int value)
	{
		if(checkCode5 != BoardTable.checkCodes[5]) return 0;
		return Math.abs(random.nextInt()%value);
	}
	/**
	 * Beyond the check, nothing is done when the canvas becomes visible again.
	 */
	protected void showNotify() {
		if(checkCode5 != BoardTable.checkCodes[5]) return;
	}
	/**
	 * This stops the music and leaves paused true. running is left alone, so the run loop keeps
	 * going. In state 8, the elapsed time is taken off both timers before switching
	 * to state 9. For example, roundLength 5000 with elapsed 120 becomes 4880.
	 */
	protected void hideNotify() {

		if(checkCode6 != BoardTable.checkCodes[6]) return;

		stopMusic();

		paused=true;
		if(GameCanvas.state==8){
			GameCanvas.roundLength-=GameCanvas.elapsed;
			GameCanvas.leadInTime-=GameCanvas.elapsed;
			GameCanvas.state=9;
		}
	}
	public void run() {
		// On a mismatch the thread ends at once, and no updates or repaints ever happen.
		if(checkCode7 != BoardTable.checkCodes[7]) return;
		while (running) {
			//更新状态
			updateScene();
			sleep(50);
			// When subState is 1 in state 0, the scene is still updated each tick, but repaint
			// is skipped.
			if(subState==1&& GameCanvas.state==0)
				continue;
			//绘制
			repaint();
		}
	}
	/**
	 * An interrupt is printed and swallowed, so the loop resumes after a shorter pause instead of
	 * stopping.
	 */
	public void sleep(int m)
	{
		if(checkCode6 != BoardTable.checkCodes[6]) return;
		try
		{
			Thread.sleep(m);
		}
		catch(InterruptedException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * This clears the finished flag, page and menu position, and replaces the animator with a
	 * fresh CharacterSprites built from the fixed seven-entry array z. The old instance is dropped
	 * before the new one is made.
	 */
	public void resetState()
	{
		if(checkCode4 != BoardTable.checkCodes[4]) return;
		finished=false;pageIndex=0;tutorialStep=0;
		int [] z={1,0,3,3,3,3,0};
		animator = null;
		animator=new CharacterSprites(z);
	}

/*
 * Sets up game states and runs the per-frame logic of a timed round in which the player faces two
 * simulated opponents. setState records the state being left, runs the setup for the new state and
 * then switches to it. Entering state 8 calls initLevel, which resets dancerScores, builds the window
 * layout, sizes the static sequenceRows, fills it through fillRandomRows, sets the round clock and starts
 * the music. update is then called each frame: it runs a 64-frame turn cycle, calls advanceOpponents
 * once per cycle in modes above 2, and at the end of the round adds the result to playerStats,
 * saves and switches to state 15. Most round data is static and shared, while per-slot arrays are
 * indexed by selected.
 */

    /**
     * 设置游戏状态并执行相应的初始化
     *
     * @param newState 新的游戏状态
     */
    public void setState(int newState) {
        // Returns before anything else when checkCode7 differs from BoardTable.checkCodes[7], including
        // before the state change, so the caller stays in the old state.
        if(checkCode7 != BoardTable.checkCodes[7])return;
        // Records the state being left; this runs before the switch, so it is updated even if a
        // case later throws.
        previousState = state;
        try {
            // Most cases only zero subState, the per-state counter; states with no case, such as
            // 19, 20, 24 and 25, fall to default and keep the old counter value.
            switch(newState) {
                case 0:
                    tickCount = 0;
                    subState = 0;
                    break;

                case 1:
                    animFrame = 0;
                    subState = 0;
                    mainMenuIndex = 0;
                    break;

                case 2:
                    selected = 0;
                    subState = 0;
                    mainMenuIndex = 0;
                    // Builds a three-window layout: pathPoints gets two rows per window (count << 1
                    // = 6), while lightHeads, lightTrails, lightOrigins and lightColors get one row
                    // each; each literal table is copied element by element into a newly allocated
                    // array.
                    int count = 3;
                    lightLengths = null;
                    lightLengths = new int[count];
                    pathPoints = null;
                    pathPoints = new int[count << 1][2];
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
                            pathPoints[i][j] = hitTimesTable[i][j];
                        }
                    }
                    lightHeads = null;
                    lightHeads = new int[count][3];
                    int[][] drawPointsTable = {
                            {40,0,0},
                            {80,0,0},
                            {160,0,1}
                    };
                    for(int i = 0; i < count; i++) {
                        for(int j = 0; j < drawPointsTable[i].length; j++) {
                            lightHeads[i][j] = drawPointsTable[i][j];
                        }
                    }
                    lightTrails = null;
                    lightTrails = new int[count][2];
                    int[][] currentPointsTable = {
                            {40,0},
                            {80,0},
                            {160,0}
                    };
                    for(int i = 0; i < count; i++) {
                        for(int j = 0; j < currentPointsTable[i].length; j++) {
                            lightTrails[i][j] = currentPointsTable[i][j];
                        }
                    }
                    lightOrigins = null;
                    lightOrigins = new int[count][2];
                    int[][] bonusTableValues = {
                            {34,65},
                            {135,65},
                            {188,98}
                    };
                    for(int i = 0; i < count; i++) {
                        for(int j = 0; j < bonusTableValues[i].length; j++) {
                            lightOrigins[i][j] = bonusTableValues[i][j];
                        }
                    }
                    lightColors = null;
                    lightColors = new int[count];
                    int[] colorValues = {10856073,10856073,15593157};
                    for(int i = 0; i < count; i++) {
                        lightColors[i] = colorValues[i];
                    }
                    // Music starts only after every layout array has been replaced.
                    playMusicLoop(1, 255);
                    break;

                case 3:
                    subState = 0;
                    break;

                case 4:
                    // Starts the counter from the value held in soundOff instead of zero.
                    subState = soundOff;
                    break;

                case 5:
                    subState = 0;
                    break;

                case 6:
                    subState = 0;
                    break;

                case 7:
                    subState = 0;
                    break;

                case 8:
                    // Loads the scene first, then runs initLevel, which resets timers, sizes sequenceRows
                    // and starts the track; the sprite set is rebuilt afterwards from the current
                    // slot's attributes.
                    loadScene(8, 0);
                    initLevel();
                    this.animator = null;
                    this.animator = new CharacterSprites(this.attributes[this.selected]);
                    // Modes above 2 add two opponents; opponentLengths, which initLevel leaves alone, must
                    // restart at 0 so that advanceOpponents reads LEVEL_SPEED_TABLE from its first
                    // row. These clears also take effect when initLevel returned early on its
                    // check.
                    if(this.slotOptions[this.selected][1] > 2) {
                        for(int i = 0; i < 2; i++) {
                            this.dancerScores[0][i] = 0;
                            this.dancerScores[1][i] = 0;
                            this.dancerScores[2][i] = 0;
                        }
                        for(int i = 0; i < 6; i++) {
                            this.hitCounts[0][i] = 0;
                            this.hitCounts[1][i] = 0;
                            this.hitCounts[2][i] = 0;
                        }
                        this.opponentLengths[0] = 0;
                        this.opponentLengths[1] = 0;
                    }
                    subState = 0;
                    break;

                case 9:
                    subState = 0;
                    break;

                case 10:
                    subState = 0;
                    break;

                case 11:
                    loadScene(11, 0);
                    // Resets through resetState, starts music 4 and puts both the state counter
                    // and the menu cursor back at the top.
                    resetState();
                    playMusic(4, 255);
                    subState = 0;
                    tutorialStep = 0;
                    break;

                case 12:
                    subState = 0;
                    break;

                case 13:
                    // Entering state 13 also returns listOffset to the first page.
                    listOffset = 0;
                    subState = 0;
                    break;

                case 14:
                    // Sets attribute entries 2 to 5 of the current slot to 1, leaving entries 0, 1
                    // and 6 unchanged.
                    this.attributes[this.selected][2] = 1;
                    this.attributes[this.selected][3] = 1;
                    this.attributes[this.selected][4] = 1;
                    this.attributes[this.selected][5] = 1;
                    subState = 0;
                    break;

                case 15:
                    subState = 0;
                    // playerLevel still holds the level computed when the round began, so this test is
                    // true only when the points just added by update raised the level. The loop
                    // looks for the new level in both rows of FRAME_INDEXES and queues the
                    // matching TIP_TEXTS pair; a later match overwrites an earlier one.
                    if(findLevel(playerStats[selected][0]) > playerLevel) {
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
                    // any tip in dialogLines; reverseKeysUnlocked stops it from repeating.
                    if(!reverseKeysUnlocked && findLevel(playerStats[selected][0]) > 5) {
                        reverseKeysUnlocked = true;
                        dialogLines[0] = "恭喜!";
                        dialogLines[1] = "反向键已经开启";
                        messagePending = true;
                    }
                    break;

                case 16:
                    subState = 0;
                    tutorialStep = 0;
                    break;

                case 17:
                    subState = 0;
                    break;

                case 18:
                    stopMusic();
                    // Recomputes the level from the slot's first stat, because it may have grown
                    // since playerLevel was last set.
                    playerLevel = findLevel(playerStats[selected][0]);
                    // maxOptions[0] is (playerLevel + 3) / 5 + 3, capped at 13: playerLevel 12 gives 15 / 5 +
                    // 3 = 6, and playerLevel 50 gives 13. maxOptions[3] is playerLevel / 10 + 1 below 30, so
                    // playerLevel 25 gives 3, and it is 3 from 30 on.
                    maxOptions[0] = (playerLevel + 3) / 5 + 3 > 13 ? 13 : (playerLevel + 3) / 5 + 3;
                    maxOptions[1] = 2;
                    maxOptions[2] = playerLevel > 5 ? 2 : 1;
                    maxOptions[3] = playerLevel < 30 ? playerLevel / 10 + 1 : 3;
                    // Every entry into this state forces track option 2 and scene option 0 for the
                    // current slot, overwriting earlier choices.
                    this.slotOptions[this.selected][0] = 2;
                    this.slotOptions[this.selected][3] = 0;
                    subState = 0;
                    // reverseKeysUnlocked follows the level here, so the unlock message in state 15 appears
                    // only when the level first rises above 5 after this point.
                    if(findLevel(playerStats[selected][0]) > 5) {
                        reverseKeysUnlocked = true;
                    } else {
                        reverseKeysUnlocked = false;
                    }
                    break;

                case 21:
                    playerLevel = findLevel(playerStats[selected][0]);
                    // Copies the slot's seven attributes into tryOnLook, a separate array, and
                    // puts cursor back at 0.
                    for(int i = 0; i < 7; i++) {
                        tryOnLook[i] = this.attributes[this.selected][i];
                    }
                    cursor = 0;
                    subState = 0;
                    break;

                case 22:
                    cursor = 0;
                    subState = 0;
                    break;

                case 23:
                    subState = 0;
                    break;

                case 26:
                    subState = 0;
                    break;

                case 27:
                    subState = 0;
                    break;

                case 28:
                    subState = 0;
                    break;

                case 29:
                    subState = 0;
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
        // Does nothing, leaving sequenceRows and reversedRows as they were, when checkCode0 differs from
        // BoardTable.checkCodes[0].
        if(checkCode0 != BoardTable.checkCodes[0])return;
        // reversedRows counts only the rows reversed by this call.
        reversedRows = 0;
        // The mode's remainder by 3 picks the row shape: 0 fills only cell 1, while 1 and 2 fill
        // cells 1 to 3. Cell 0 is left to the callers, which zero it afterwards. This needs sequenceRows
        // to have been sized by initLevel with matching widths.
        switch(slotOptions[selected][1] % 3) {
            case 0:
                // Reverse rows need a level above 5 and the reverse-key option (entry 2) set to 1.
                // The chance per row is (playerLevel / 10 + 1) * 10 percent: playerLevel 23 gives (2 + 1) * 10
                // = 30, so a randomInt(100) draw below 30 reverses that row.
                if(playerLevel > 5 && slotOptions[selected][2] == 1) {
                    for(int i = 0; i < sequenceLength; i++) {
                        if(randomInt(100) < (playerLevel / 10 + 1) * 10) {
                            reversedRows++;
                            sequenceRows[i][1] = -1 - randomInt(4); // 生成反向块
                        } else {
                            sequenceRows[i][1] = randomInt(4); // 生成块
                        }
                    }
                } else {
                    for(int i = 0; i < sequenceLength; i++) {
                        sequenceRows[i][1] = randomInt(4); // 生成块
                    }
                }
                break;

            case 1:
                if(playerLevel > 5 && slotOptions[selected][2] == 1) {
                    for(int i = 0; i < sequenceLength; i++) {
                        if(randomInt(100) < (playerLevel / 10 + 1) * 10) {
                            reversedRows++;
                            // In the wide modes the whole row is reversed together: all three
                            // cells store a draw r as -1 - r, so one row never mixes reversed and
                            // normal cells.
                            sequenceRows[i][1] = -1 - randomInt(4);
                            sequenceRows[i][2] = -1 - randomInt(4);
                            sequenceRows[i][3] = -1 - randomInt(4);
                        } else {
                            sequenceRows[i][1] = randomInt(4);
                            sequenceRows[i][2] = randomInt(4);
                            sequenceRows[i][3] = randomInt(4);
                        }
                    }
                } else {
                    for(int i = 0; i < sequenceLength; i++) {
                        sequenceRows[i][1] = randomInt(4);
                        sequenceRows[i][2] = randomInt(4);
                        sequenceRows[i][3] = randomInt(4);
                    }
                }
                break;

            case 2:
                if(playerLevel > 5 && slotOptions[selected][2] == 1) {
                    // Mode 2 starts at row 1, so row 0 is never refilled here and keeps what it
                    // held; rows 1 to 5 are refilled because initLevel sets sequenceLength to 6.
                    for(int i = 1; i < sequenceLength; i++) {
                        if(randomInt(100) < (playerLevel / 10 + 1) * 10) {
                            reversedRows++;
                            sequenceRows[i][1] = -1 - randomInt(4);
                            sequenceRows[i][2] = -1 - randomInt(4);
                            sequenceRows[i][3] = -1 - randomInt(4);
                        } else {
                            sequenceRows[i][1] = randomInt(4);
                            sequenceRows[i][2] = randomInt(4);
                            sequenceRows[i][3] = randomInt(4);
                        }
                    }
                } else {
                    for(int i = 1; i < sequenceLength; i++) {
                        sequenceRows[i][1] = randomInt(4);
                        sequenceRows[i][2] = randomInt(4);
                        sequenceRows[i][3] = randomInt(4);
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
        // Returns without resetting anything when checkCode6 differs from BoardTable.checkCodes[6].
        if(checkCode6 != BoardTable.checkCodes[6])return;
        // dancerOrder starts as 0, 1, 2, so each side holds the rank matching its own index until
        // something reorders them.
        for(int i = 0; i < 3; i++) {
            this.nextMoves[i] = 0;
            danceTicks[i] = 0;
            this.dancerOrder[i] = i;
            this.danceMoves[i] = 0;
        }
        for(int i = 0; i < 2; i++) {
            this.dancerScores[0][i] = 0;
            this.dancerScores[1][i] = 0;
            this.dancerScores[2][i] = 0;
        }
        for(int i = 0; i < 6; i++) {
            this.hitCounts[0][i] = 0;
            this.hitCounts[1][i] = 0;
            this.hitCounts[2][i] = 0;
        }
        // playerLevel must be set before the row count and fillRandomRows below, because both read it.
        this.playerLevel = findLevel(playerStats[selected][0]);
        this.leader = 0;
        // The scene option picks the window layout: 0 builds four windows at fixed coordinates, 2
        // builds three windows whose right-hand endpoints use screenWidth, and any other value
        // keeps the arrays from the previous setup.
        switch(this.slotOptions[this.selected][3]) {
            case 0:
                int count = 4;
                this.lightLengths = new int[count];
                pathPoints = null;
                // Each window takes two pathPoints rows, so four windows need 8 rows.
                pathPoints = new int[count << 1][2];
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
                        pathPoints[i][j] = hitTimesTable[i][j];
                    }
                }
                lightHeads = null;
                lightHeads = new int[count][3];
                int[][] drawPointsTable = {
                        {40,0,0},
                        {80,0,0},
                        {152,0,1},
                        {192,0,1}
                };
                for(int i = 0; i < count; i++) {
                    for(int j = 0; j < drawPointsTable[i].length; j++) {
                        lightHeads[i][j] = drawPointsTable[i][j];
                    }
                }
                lightTrails = null;
                lightTrails = new int[count][2];
                int[][] currentPointsTable = {
                        {41,0},
                        {81,0},
                        {150,0},
                        {190,0}
                };
                for(int i = 0; i < count; i++) {
                    for(int j = 0; j < currentPointsTable[i].length; j++) {
                        lightTrails[i][j] = currentPointsTable[i][j];
                    }
                }
                lightOrigins = null;
                lightOrigins = new int[count][2];
                int[][] bonusTableValues = {
                        {9,74},
                        {39,74},
                        {199,74},
                        {231,74}
                };
                for(int i = 0; i < count; i++) {
                    for(int j = 0; j < bonusTableValues[i].length; j++) {
                        lightOrigins[i][j] = bonusTableValues[i][j];
                    }
                }
                lightColors = null;
                lightColors = new int[count];
                int[] colorValues = {13369343,16768935,13369295,16777099};
                for(int i = 0; i < count; i++) {
                    lightColors[i] = colorValues[i];
                }
                break;

            case 2:
                int count2 = 3;
                this.lightLengths = null;
                this.lightLengths = new int[count2];
                pathPoints = null;
                pathPoints = new int[count2 << 1][2];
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
                        pathPoints[i][j] = hitTimesTable2[i][j];
                    }
                }
                lightHeads = null;
                lightHeads = new int[count2][3];
                int[][] drawPointsTable2 = {
                        {0,40,0},
                        {0,40,0},
                        {screenWidth,40,1}
                };
                for(int i = 0; i < count2; i++) {
                    for(int j = 0; j < drawPointsTable2[i].length; j++) {
                        lightHeads[i][j] = drawPointsTable2[i][j];
                    }
                }
                lightTrails = null;
                lightTrails = new int[count2][2];
                int[][] currentPointsTable2 = {
                        {0,40},
                        {0,40},
                        {screenWidth,40}
                };
                for(int i = 0; i < count2; i++) {
                    for(int j = 0; j < currentPointsTable2[i].length; j++) {
                        lightTrails[i][j] = currentPointsTable2[i][j];
                    }
                }
                lightOrigins = null;
                lightOrigins = new int[count2][2];
                int[][] bonusTableValues2 = {
                        {5,70},
                        {65,65},
                        {125,70}
                };
                for(int i = 0; i < count2; i++) {
                    for(int j = 0; j < bonusTableValues2[i].length; j++) {
                        lightOrigins[i][j] = bonusTableValues2[i][j];
                    }
                }
                lightColors = null;
                lightColors = new int[count2];
                int[] colorValues2 = {16316905,16316905,16316905};
                for(int i = 0; i < count2; i++) {
                    lightColors[i] = colorValues2[i];
                }
                break;

            default:
                break;
        }
        // Round timing in milliseconds: leadInTime is the lead-in before play, elapsed is the
        // closing stretch in which no new turns start, and roundLength, the total length, comes
        // from row 1 of ITEM_PRICES indexed by the track option.
        waitCount = 0;
        GameCanvas.leadInTime = 10000L;
        GameCanvas.closingTime = 1000L;
        GameCanvas.roundLength = ITEM_PRICES[1][this.slotOptions[this.selected][0]];
        GameCanvas.nextMoves[0] = 0;
        GameCanvas.nextMoves[1] = 0;
        GameCanvas.nextMoves[2] = 0;
        GameCanvas.slotCount = 3;
        // The row count rises with the level in bands of 6: playerLevel 14 falls in the third band and
        // gives 8 rows, and 18 or more gives 9.
        if(playerLevel < 6) {
            GameCanvas.maxSequenceLength = 6;
        } else if(playerLevel < 12) {
            GameCanvas.maxSequenceLength = 7;
        } else if(playerLevel < 18) {
            GameCanvas.maxSequenceLength = 8;
        } else {
            GameCanvas.maxSequenceLength = 9;
        }
        GameCanvas.sequenceRows = null;
        // Remainder 0 uses two columns (cell 0 plus one cell), and 1 and 2 use four. sequenceLength
        // is the number of rows filled: 1 in the first two cases and 6 in the last, which never
        // exceeds the 6 or more rows allocated.
        if(this.slotOptions[this.selected][1] % 3 == 0) {
            GameCanvas.sequenceLength = 1;
            GameCanvas.sequenceRows = new int[maxSequenceLength][2];
        } else if(this.slotOptions[this.selected][1] % 3 == 1) {
            GameCanvas.sequenceLength = 1;
            GameCanvas.sequenceRows = new int[maxSequenceLength][4];
        } else {
            GameCanvas.sequenceLength = 6;
            GameCanvas.sequenceRows = new int[maxSequenceLength][4];
        }
        // Must come after the allocation above, because fillRandomRows writes into sequenceRows; cell 0 of
        // every filled row is cleared next.
        fillRandomRows();
        for(int i = 0; i < GameCanvas.sequenceLength; i++) {
            GameCanvas.sequenceRows[i][0] = 0; // 空块
        }
        GameCanvas.regenerateRows = false;
        GameCanvas.rowsEntered = 0;
        GameCanvas.beatPosition = 0;
        GameCanvas.flashTimer = 0;
        GameCanvas.pendingKey = 0;
        for(int i = 0; i < 6; i++) {
            GameCanvas.hitCounts[0][i] = 0;
        }
        GameCanvas.elapsed = 0L;
        this.subState = 0;
        GameCanvas.patternStep = 0;
        // startTime is taken just before the music starts, so the round clock in update counts
        // from this call.
        GameCanvas.startTime = System.currentTimeMillis();
        this.perfectStreak = 0;
        GameCanvas.previousTime = 0L;
        this.restFlags[0] = false;
        this.restFlags[1] = false;
        // Plays the selected track with argument 1; the menu music calls pass 255.
        playMusic(this.slotOptions[this.selected][0], 1);
    }
    /**
     * 游戏主更新方法
     * 处理对手出题、游戏时间管理、本局结算和状态更新
     */
    public void update() {
        // Skips the whole frame when checkCode4 differs from BoardTable.checkCodes[4].
        if(checkCode4 != BoardTable.checkCodes[4])return;
        // In modes above 2, both opponents act once per 64-frame cycle, on the frame where beatPosition
        // is 0, and only inside the play window after the lead-in and before the closing stretch.
        // elapsed here still holds the previous frame's time, because it is refreshed just
        // below.
        if(this.slotOptions[this.selected][1] > 2) {
            if(GameCanvas.beatPosition == 0) {
                if(GameCanvas.elapsed > GameCanvas.leadInTime && GameCanvas.elapsed < GameCanvas.roundLength - GameCanvas.closingTime) {
                    advanceOpponents();
                }
            }
        }
        // Time elapsed in the round, in milliseconds, since initLevel stored startTime.
        GameCanvas.elapsed = System.currentTimeMillis() - GameCanvas.startTime;
        if(GameCanvas.elapsed >= GameCanvas.roundLength) {
            stopMusic();
            if(this.slotOptions[this.selected][1] > 2) {
                // Strictly beating both opponents adds twice the score, 170 percent of the extra
                // points and twice the extra: score 300 with extra 20 adds 600, 34 and 40. Beating
                // only one adds the score, 85 percent of the extra (20 gives 17) and the extra
                // itself. Beating neither strictly adds nothing.
                if(dancerScores[0][0] > dancerScores[1][0] && dancerScores[0][0] > dancerScores[2][0]) {
                    this.playerStats[this.selected][0] = (dancerScores[0][0] << 1) + this.playerStats[this.selected][0];
                    // Stat 1 grows by the player's count in category 1 of hitCounts.
                    this.playerStats[this.selected][1] = this.playerStats[this.selected][1] + this.hitCounts[0][1];
                    this.playerStats[this.selected][2] = dancerScores[0][1] * 170 / 100 + this.playerStats[this.selected][2];
                    this.playerStats[this.selected][3] = this.playerStats[this.selected][3] + (dancerScores[0][1] << 1);
                } else if(dancerScores[0][0] > dancerScores[1][0] || dancerScores[0][0] > dancerScores[2][0]) {
                    this.playerStats[this.selected][0] = dancerScores[0][0] + this.playerStats[this.selected][0];
                    this.playerStats[this.selected][1] = this.playerStats[this.selected][1] + this.hitCounts[0][1];
                    this.playerStats[this.selected][2] = dancerScores[0][1] * 85 / 100 + this.playerStats[this.selected][2];
                    this.playerStats[this.selected][3] = this.playerStats[this.selected][3] + dancerScores[0][1];
                }
            } else {
                // Solo modes always get the single-rate reward, whatever the score.
                this.playerStats[this.selected][0] = dancerScores[0][0] + this.playerStats[this.selected][0];
                this.playerStats[this.selected][1] = this.playerStats[this.selected][1] + this.hitCounts[0][1];
                this.playerStats[this.selected][2] = dancerScores[0][1] * 85 / 100 + this.playerStats[this.selected][2];
                this.playerStats[this.selected][3] = this.playerStats[this.selected][3] + dancerScores[0][1];
            }
            // Saves before switching to the result state. update does not return here, so the rest
            // of this frame's logic still runs after setState(15).
            saveState();
            setState(15);
        }
        // The cycle restarts here only when the elapsed time equals leadInTime to the exact
        // millisecond; otherwise beatPosition keeps counting from its current value.
        if(GameCanvas.elapsed == GameCanvas.leadInTime) {
            GameCanvas.beatPosition = 1;
            GameCanvas.pendingKey = 0;
        } else {
            // beatPosition runs from 0 to 63 and wraps: below 63 it steps up each frame, and the frame
            // that finds 63 handles the last turn and resets it to 0, which gives 64 frames per
            // cycle.
            if(GameCanvas.beatPosition < 63) {
                GameCanvas.beatPosition++;
                // The player's turn is processed on every frame of the cycle while neither restFlags
                // entry is set and the clock is inside the play window.
                if(!restFlags[0] && !restFlags[1] && GameCanvas.elapsed > GameCanvas.leadInTime && GameCanvas.elapsed < GameCanvas.roundLength - GameCanvas.closingTime) {
                    processKey();
                }
                // At frame 60 a set restFlags[0] is cleared along with pendingKey; otherwise, from
                // level 10 on, resetGrid is told whether the rows have not been regenerated in
                // this cycle.
                if(GameCanvas.beatPosition == 60) {
                    if(restFlags[0]) {
                        GameCanvas.pendingKey = 0;
                        restFlags[0] = false;
                    } else if(playerLevel >= 10) {
                        resetGrid(!rowsRegenerated);
                    }
                }
            } else if(GameCanvas.beatPosition == 63) {
                // Frame 63 processes a turn even when a restFlags entry is set, then clears rowsRegenerated,
                // so the regeneration marker lasts at most one cycle.
                if(GameCanvas.elapsed > GameCanvas.leadInTime && GameCanvas.elapsed < GameCanvas.roundLength - GameCanvas.closingTime) {
                    processKey();
                }
                GameCanvas.beatPosition = 0;
                rowsRegenerated = false;
            }
            // flashTimer is not advanced in this method; when it reaches 66, rowsEntered and
            // waitCount start over.
            if(GameCanvas.flashTimer == 66) {
                GameCanvas.flashTimer = 0;
                GameCanvas.rowsEntered = 0;
                GameCanvas.waitCount = 0;
            }
            // waitCount counts frames up to 41 and then stays there, so from then on every frame
            // clears nextMoves[0] and hitGrade until waitCount is reset.
            if(GameCanvas.waitCount < 41) {
                GameCanvas.waitCount++;
            } else if(GameCanvas.waitCount == 41) {
                GameCanvas.nextMoves[0] = 0;
                hitGrade = 0;
            }
            // A redraw request regenerates the rows, clears cell 0 of each and sets rowsRegenerated, so
            // the frame-60 check passes false to resetGrid for the rest of this cycle.
            if(GameCanvas.regenerateRows) {
                fillRandomRows();
                for(int i = 0; i < GameCanvas.sequenceLength; i++) {
                    GameCanvas.sequenceRows[i][0] = 0; // 重置为空块
                }
                rowsRegenerated = true;
                GameCanvas.regenerateRows = false;
            }
        }
        // The beat steps forward when tickCount is a multiple of 3. patternStep counts up to
        // patternLengths[patternIndex] - 1, and then a new patternIndex is drawn with randomInt(9). For a
        // length of 4, patternStep goes 0, 1, 2, 3, and the next step switches to a new pattern.
        if(tickCount % 3 == 0) {
            if(patternStep == patternLengths[patternIndex] - 1) {
                patternIndex = randomInt(9);
                patternStep = 0;
            } else {
                patternStep++;
            }
        }
    }
    /**
     * 模拟两名对手的一次出手，按等级对应的概率累计其得分
     */
    public void advanceOpponents() {
        // Does nothing when checkCode5 differs from BoardTable.checkCodes[5].
        if(checkCode5 != BoardTable.checkCodes[5])return;
        // Opponent 1 uses side 1 of the stats and opponentLengths[0]. Tiers 1 to 4 are tried in order, and
        // the first success ends the loop, so a later tier is reached only after the earlier rolls
        // fail: with weights 40 and 30, tier 2 happens 0.6 × 0.3 = 18 percent of the time. The
        // weight row is chosen by playerLevel / 10.
        for(int i = 1; i < 5; i++) {
            if(randomInt(100) < PERCENT_WEIGHTS[playerLevel / 10][i - 1]) {
                // On tier 1, a further 50 percent roll also counts category 0, counts category 1
                // one extra time and adds a randomInt(9) draw to the extra points.
                if(i == 1 && randomInt(100) < 50) {
                    this.hitCounts[1][0]++;
                    this.hitCounts[1][i]++;
                    this.dancerScores[1][1] = this.dancerScores[1][1] + randomInt(9);
                }
                this.hitCounts[1][i]++;
                // Points come from the LEVEL_SPEED_TABLE row given by this opponent's progress and
                // the column given by the tier; progress then moves down one row.
                this.dancerScores[1][0] = this.dancerScores[1][0] + LEVEL_SPEED_TABLE[this.opponentLengths[0]][i - 1];
                this.opponentLengths[0]++;
                // Progress wraps at maxSequenceLength: modes 3 and 4 restart at row 0, and any other
                // mode restarts at row 6, so later passes skip the first six rows.
                if(this.opponentLengths[0] >= GameCanvas.maxSequenceLength) {
                    if(this.slotOptions[this.selected][1] == 4 || this.slotOptions[this.selected][1] == 3) {
                        this.opponentLengths[0] = 0;
                    } else {
                        this.opponentLengths[0] = 6;
                    }
                }
                // After a hit nextMoves[1] gets randomInt(10) + 1, and after a miss it gets 0, so the
                // value shows how this opponent's last turn went.
                GameCanvas.nextMoves[1] = randomInt(10) + 1;
                break;
            }
            // Reached only when all four rolls failed, because a success breaks out first, so
            // category 5 counts misses.
            if(i == 4) {
                this.hitCounts[1][5]++;
                GameCanvas.nextMoves[1] = 0;
            }
        }
        // Opponent 2 repeats the same steps with side 2, opponentLengths[1] and nextMoves[2], using its own
        // separate rolls.
        for(int j = 1; j < 5; j++) {
            if(randomInt(100) < PERCENT_WEIGHTS[playerLevel / 10][j - 1]) {
                if(j == 1 && randomInt(100) < 50) {
                    this.hitCounts[2][0]++;
                    this.hitCounts[2][j]++;
                    this.dancerScores[2][1] = this.dancerScores[2][1] + randomInt(9);
                }
                this.hitCounts[2][j]++;
                this.dancerScores[2][0] = this.dancerScores[2][0] + LEVEL_SPEED_TABLE[this.opponentLengths[1]][j - 1];
                this.opponentLengths[1]++;
                if(this.opponentLengths[1] >= GameCanvas.maxSequenceLength) {
                    if(this.slotOptions[this.selected][1] == 4 || this.slotOptions[this.selected][1] == 3) {
                        this.opponentLengths[1] = 0;
                    } else {
                        this.opponentLengths[1] = 6;
                    }
                }
                GameCanvas.nextMoves[2] = randomInt(10) + 1;
                break;
            }
            if(j == 4) {
                this.hitCounts[2][5]++;
                GameCanvas.nextMoves[2] = 0;
            }
        }
    }

/*
 * Runs a key-sequence timing game on a MIDP canvas and loads its images and music state by state.
 * Lane keys are matched against the expected lanes stored in sequenceRows, and the centre key submits
 * the sequence. A submission is then either accepted and graded by beatPosition through scoreHit,
 * or rejected and rolled back through resetGrid. updateScene is the per-tick step: it wraps
 * tickCount, advances up to three animation channels whose next frame set comes from nextMoves, and
 * copies text back from an NameInputForm. Most round state is static and shared between these
 * methods, and pendingKey is zeroed once a key has been handled.
 */

    /**
     * Consumes pendingKey: a lane key extends or breaks the sequence being entered, and the submit
     * key either accepts it and scores its timing, or rejects it and rolls it back.
     */
    public void processKey() {
        if (checkCode0 != BoardTable.checkCodes[0]) {
            return;
        }
        // 53 and 5 submit the entered sequence; other keys are step inputs
        if (pendingKey != 53 && pendingKey != 5) {
            if (pendingKey > 0) {
                // Single-lane mode: each row must match its column 1 lane exactly.
                if (slotOptions[selected][1] % 3 == 0) {
                    if (rowsEntered < sequenceLength && keyToIndex(sequenceRows[rowsEntered][1]) == keyToLane(pendingKey)) {
                        sequenceRows[rowsEntered][0] = 2;
                        rowsEntered++;
                    } else if (playerLevel >= 10 || rowsEntered != sequenceLength) {
                        hitCounts[0][5]++;
                        // A partly entered sequence is wiped so it has to be entered from its
                        // first row again.
                        if (rowsEntered < sequenceLength) {
                            for (int i = 0; i < sequenceLength; i++) {
                                sequenceRows[i][0] = 0;
                            }
                            rowsEntered = 0;
                        }
                        resetGrid(true);
                    }
                } else if (slotOptions[selected][1] % 3 == 1) {
                    // A key is accepted while any column not yet dropped (row 0 value not -5)
                    // expects this lane at the current row; columns that disagree are dropped, so
                    // later keys must follow one of the remaining paths.
                    if (rowsEntered < sequenceLength
                            && (sequenceRows[0][1] != -5 && keyToIndex(sequenceRows[rowsEntered][1]) == keyToLane(pendingKey)
                            || sequenceRows[0][2] != -5 && keyToIndex(sequenceRows[rowsEntered][2]) == keyToLane(pendingKey)
                            || sequenceRows[0][3] != -5 && keyToIndex(sequenceRows[rowsEntered][3]) == keyToLane(pendingKey))) {
                        if (keyToIndex(sequenceRows[rowsEntered][1]) != keyToLane(pendingKey)) {
                            sequenceRows[0][1] = -5;
                        }
                        if (keyToIndex(sequenceRows[rowsEntered][2]) != keyToLane(pendingKey)) {
                            sequenceRows[0][2] = -5;
                        }
                        if (keyToIndex(sequenceRows[rowsEntered][3]) != keyToLane(pendingKey)) {
                            sequenceRows[0][3] = -5;
                        }
                        sequenceRows[rowsEntered][0] = 2;
                        rowsEntered++;
                    } else if (playerLevel >= 10 || rowsEntered != sequenceLength) {
                        // A miss is counted only if something had been entered; a wrong first key
                        // just restarts.
                        if (rowsEntered != 0) {
                            hitCounts[0][5]++;
                            for (int i = 0; i < sequenceLength; i++) {
                                sequenceRows[i][0] = 0;
                            }
                        }
                        rowsEntered = 0;
                        regenerateRows = true;
                        resetGrid(true);
                    }
                } else if (rowsEntered == 0) {
                    if (keyToLane(pendingKey) >= 0) {
                        sequenceRows[0][0] = 2;
                        sequenceRows[0][1] = keyToLane(pendingKey);
                        sequenceRows[0][2] = keyToLane(pendingKey);
                        sequenceRows[0][3] = keyToLane(pendingKey);
                        rowsEntered++;
                    }
                } else if (rowsEntered < sequenceLength
                        && (sequenceRows[0][1] != -5 && keyToIndex(sequenceRows[rowsEntered][1]) == keyToLane(pendingKey)
                        || sequenceRows[0][2] != -5 && keyToIndex(sequenceRows[rowsEntered][2]) == keyToLane(pendingKey)
                        || sequenceRows[0][3] != -5 && keyToIndex(sequenceRows[rowsEntered][3]) == keyToLane(pendingKey))) {
                    if (keyToIndex(sequenceRows[rowsEntered][1]) != keyToLane(pendingKey)) {
                        sequenceRows[0][1] = -5;
                    }
                    if (keyToIndex(sequenceRows[rowsEntered][2]) != keyToLane(pendingKey)) {
                        sequenceRows[0][2] = -5;
                    }
                    if (keyToIndex(sequenceRows[rowsEntered][3]) != keyToLane(pendingKey)) {
                        sequenceRows[0][3] = -5;
                    }
                    sequenceRows[rowsEntered][0] = 2;
                    rowsEntered++;
                } else if (playerLevel >= 10 || rowsEntered != sequenceLength) {
                    hitCounts[0][5]++;
                    for (int i = 0; i < sequenceLength; i++) {
                        sequenceRows[i][0] = 0;
                    }
                    rowsEntered = 0;
                    resetGrid(true);
                }
                pendingKey = 0;
            }
            return;
        }
        // Rejected when the sequence is incomplete or the press falls outside the 37..56 window,
        // for example when beatPosition is 36 or 57.
        if (rowsEntered != sequenceLength || beatPosition <= 36 || beatPosition >= 57) {
            for (int i = 0; i < sequenceLength; i++) {
                sequenceRows[i][0] = 0;
                // Each mode restarts from its starting length: 1 row for modes 0 and 1, 6 rows for
                // mode 2.
                if (slotOptions[selected][1] % 3 == 0) {
                    sequenceLength = 1;
                } else if (slotOptions[selected][1] % 3 == 1) {
                    sequenceLength = 1;
                } else {
                    sequenceLength = 6;
                }
                nextMoves[0] = 0;
                hitGrade = 5;
                perfectStreak = 0;
            }
            rowsEntered = 0;
            hitCounts[0][5]++;
            flashTimer = 66;
            regenerateRows = true;
            resetGrid(true);
            // Set after resetGrid, so perfectStreak is -1 whatever playerLevel resetGrid saw.
            perfectStreak = -1;
            waitCount = 0;
        } else {
            // Accepted: the next sequence is one row longer until maxSequenceLength, then it goes back to
            // the starting length. rowsEntered is only reset on that wrap.
            if (sequenceLength < maxSequenceLength) {
                sequenceLength++;
            } else {
                if (slotOptions[selected][1] % 3 == 0) {
                    sequenceLength = 1;
                } else if (slotOptions[selected][1] % 3 == 1) {
                    sequenceLength = 1;
                } else {
                    sequenceLength = 6;
                }
                if (playerLevel >= 60) {
                    restFlags[1] = true;
                }
                rowsEntered = 0;
            }
            // Only positions 37..56 get here, so scoreHit never sees its outermost values 36 and
            // 57 from this call.
            scoreHit(beatPosition);
            // Longer sequences pick from later frame sets, offset by 1, 6 and 9; updateScene moves
            // nextMoves[0] into danceMoves[0] when channel 0 ends its current animation.
            if (sequenceLength < 3) {
                nextMoves[0] = randomInt(5) + 1;
            } else if (sequenceLength <= 6) {
                nextMoves[0] = randomInt(3) + 6;
            } else {
                nextMoves[0] = randomInt(3) + 9;
            }
            flashTimer = 66;
            regenerateRows = true;
            // waitCount is zeroed only in single-lane mode or when dancerOrder[0] is 0.
            if (slotOptions[selected][1] % 3 == 0 || dancerOrder[0] == 0) {
                waitCount = 0;
            }
        }
        pendingKey = 0;
    }
    /**
     * With rollBack false, only the pending key is cleared. With rollBack true, entry markers, rowsEntered and
     * nextMoves[0] are always reset; from playerLevel 30 sequenceLength also returns to the mode's start (6 for
     * mode 2, else 1) and perfectStreak to -1, and from playerLevel 60 restFlags[0] is set as well.
     */
    public void resetGrid(boolean rollBack) {
        if (checkCode3 != BoardTable.checkCodes[3]) {
            return;
        }
        if (playerLevel >= 60 && rollBack) {
            // Clearing uses the current sequenceLength before it is shortened, so every row that was in
            // use is reset.
            for (int i = 0; i < sequenceLength; i++) {
                sequenceRows[i][0] = 0;
            }
            regenerateRows = true;
            rowsEntered = 0;
            if (slotOptions[selected][1] % 3 == 2) {
                sequenceLength = 6;
            } else {
                sequenceLength = 1;
            }
            perfectStreak = -1;
            nextMoves[0] = 0;
            restFlags[0] = true;
        } else if (playerLevel >= 30 && rollBack) {
            for (int i = 0; i < sequenceLength; i++) {
                sequenceRows[i][0] = 0;
            }
            regenerateRows = true;
            rowsEntered = 0;
            if (slotOptions[selected][1] % 3 == 2) {
                sequenceLength = 6;
            } else {
                sequenceLength = 1;
            }
            nextMoves[0] = 0;
            perfectStreak = -1;
        } else if (playerLevel >= 10 && rollBack) {
            for (int i = 0; i < sequenceLength; i++) {
                sequenceRows[i][0] = 0;
            }
            regenerateRows = true;
            rowsEntered = 0;
            nextMoves[0] = 0;
        } else if (rollBack) {
            for (int i = 0; i < sequenceLength; i++) {
                sequenceRows[i][0] = 0;
            }
            regenerateRows = true;
            rowsEntered = 0;
            nextMoves[0] = 0;
        }
        pendingKey = 0;
    }
    /**
     * Non-negative codes are already lanes and are returned unchanged. Negative codes -1, -2 and
     * -3 map to lanes 2, 3 and 0, and any other negative code maps to 1; for example -2 gives
     * index 1, which returns 3.
     */
    private int keyToIndex(int code) {
        if (checkCode3 != BoardTable.checkCodes[3]) {
            return 0;
        }
        if (code >= 0) {
            return code;
        }
        int index;
        if ((index = -1 - code) == 0) {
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
    public void scoreHit(int position) {
        if (checkCode7 != BoardTable.checkCodes[7]) {
            return;
        }
        dancerScores[0][0] += reversedRows * 100;
        dancerScores[0][1] = dancerScores[0][1] + reversedRows;
        if (position >= 36 && position < 39 || position > 54 && position <= 57) {
            hitCounts[0][4]++;
            if (sequenceLength > 0) {
                dancerScores[0][0] += BoardTable.LEVEL_SPEED_TABLE[sequenceLength - 1][3];
            }
            perfectStreak = 0;
            hitGrade = 1;
            return;
        }
        if (position >= 39 && position < 42 || position > 51 && position <= 54) {
            hitCounts[0][3]++;
            if (sequenceLength > 0 && sequenceLength < 10) {
                dancerScores[0][0] += BoardTable.LEVEL_SPEED_TABLE[sequenceLength - 1][2];
            }
            perfectStreak = 0;
            hitGrade = 2;
            return;
        }
        if (position >= 42 && position < 45 || position > 48 && position <= 51) {
            hitCounts[0][2]++;
            if (sequenceLength > 0 && sequenceLength < 10) {
                dancerScores[0][0] += BoardTable.LEVEL_SPEED_TABLE[sequenceLength - 1][1];
            }
            perfectStreak = 0;
            hitGrade = 3;
            return;
        }
        // Perfect band. With sequenceLength = 2 and hitCounts[0][0] = 4, a perfectStreak above 0 adds
        // LEVEL_SPEED_TABLE[1][0] * 4 / 2 + LEVEL_SPEED_TABLE[2][0].
        if (position >= 45 && position <= 48) {
            perfectStreak++;
            hitCounts[0][1]++;
            if (perfectStreak > 0) {
                if (sequenceLength > 0 && sequenceLength < 10) {
                    dancerScores[0][0] += BoardTable.LEVEL_SPEED_TABLE[sequenceLength - 1][0] * hitCounts[0][0] / 2
                            + BoardTable.LEVEL_SPEED_TABLE[sequenceLength][0];
                } else if (sequenceLength > 0 && sequenceLength < 10) {
                    dancerScores[0][0] += BoardTable.LEVEL_SPEED_TABLE[sequenceLength - 1][0];
                }
            }
            // The multiplier hitCounts[0][0] grows by 2 on consecutive perfects and by 1 on the first,
            // so the bonus rises faster during a run.
            if (perfectStreak > 1) {
                hitCounts[0][0]++;
            }
            hitCounts[0][0]++;
            if (sequenceLength > 0 && sequenceLength < 10) {
                dancerScores[0][1] = dancerScores[0][1] + sequenceLength;
            }
            hitGrade = 4;
        }
    }
    /**
     * Fixed permutation of 0..9 (for example 2 gives 3 and 9 gives 4); 10, 11 and any other value
     * give 0.
     */
    public int keyToButton(int n) {
        if (checkCode4 != BoardTable.checkCodes[4]) {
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
    public int keyToLane(int keyCode) {
        if (checkCode2 != BoardTable.checkCodes[2]) {
            return 0;
        }
        if (keyCode != 3 && keyCode != 52) {
            if (keyCode != 1 && keyCode != 50) {
                if (keyCode != 4 && keyCode != 54) {
                    if (keyCode != 2 && keyCode != 56) {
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
     * never overflows, state 11 delegates to 更新电影, and state 8 drives the game animation
     * and then update().
     */
    public void updateScene() {
        if (checkCode2 != BoardTable.checkCodes[2]) {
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
                更新电影();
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
                // All three channels animate only when slotOptions[selected][1] is above 2; otherwise only channel
                // 0 runs. At the end of its set, a channel restarts at tick 0 with the set chosen
                // by its nextMoves entry.
                if (slotOptions[selected][1] > 2) {
                    // For a 4-frame set the counter runs 0..11 before switching, so each frame is
                    // shown for 3 ticks.
                    if (danceTicks[0] < animator.frameSprites[danceMoves[0]].length * 3 - 1) {
                        danceTicks[0]++;
                    } else {
                        if (restFlags[1] && danceMoves[0] != 0) {
                            restFlags[1] = false;
                        }
                        danceTicks[0] = 0;
                        danceMoves[0] = nextMoves[0];
                    }
                    if (danceTicks[1] < animator.frameSprites[danceMoves[1]].length * 3 - 1) {
                        danceTicks[1]++;
                    } else {
                        danceTicks[1] = 0;
                        danceMoves[1] = nextMoves[1];
                    }
                    if (danceTicks[2] < animator.frameSprites[danceMoves[2]].length * 3 - 1) {
                        danceTicks[2]++;
                    } else {
                        danceTicks[2] = 0;
                        danceMoves[2] = nextMoves[2];
                    }
                } else if (danceTicks[0] < animator.frameSprites[danceMoves[0]].length * 3 - 1) {
                    danceTicks[0]++;
                } else {
                    if (restFlags[1] && danceMoves[0] != 0) {
                        restFlags[1] = false;
                    }
                    danceTicks[0] = 0;
                    danceMoves[0] = nextMoves[0];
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
                if (subState == 0 && nameInput != null && nameInput.result == Command.OK) {
                    nicknames[selected] = nameInput.text.toString();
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
        if (checkCode1 != BoardTable.checkCodes[1]) {
            return;
        }
        try {
            switch (n) {
                case -1:
                    {
                        background = Image.createImage("/LoadBg00.png");
                        logoImage = Image.createImage("/logo.png");
                        return;
                    }
                case 0:
                    switch (subState) {
                        // Order matters: shared images are loaded before initScreen, and music is
                        // prepared before state 1 begins.
                        case 1:
                            titleImage = Image.createImage("/title.png");
                            anykeyImage = Image.createImage("/anykey.png");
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
                    // Cleared first, so a background index other than 0, 1 or 2 leaves backgroundImages
                    // null.
                    backgroundImages = null;
                    // Index 0 loads the bg2 set, 1 loads bg1 and 2 loads bg0; each set is four
                    // images numbered from 01.
                    switch (slotOptions[selected][3]) {
                        case 0:
                            backgroundImages = new Image[4];
                            for (int i = 0; i < backgroundImages.length; i++) {
                                if (i < 9) {
                                    backgroundImages[i] = Image.createImage("/bg2_0" + (i + 1) + ".png");
                                } else {
                                    backgroundImages[i] = Image.createImage("/bg2_" + (i + 1) + ".png");
                                }
                            }
                            return;
                        case 1:
                            backgroundImages = new Image[4];
                            for (int i = 0; i < backgroundImages.length; i++) {
                                backgroundImages[i] = Image.createImage("/bg1_0" + (i + 1) + ".png");
                            }
                            return;
                        case 2:
                            backgroundImages = new Image[4];
                            for (int i = 0; i < backgroundImages.length; i++) {
                                backgroundImages[i] = Image.createImage("/bg0_0" + (i + 1) + ".png");
                            }
                            return;
                        default:
                            return;
                    }
                case 11:
                    // The results screen uses seven bg0 images, bg0_01 to bg0_07.
                    backgroundImages = new Image[7];
                    for (int i = 0; i < backgroundImages.length; i++) {
                        backgroundImages[i] = Image.createImage("/bg0_0" + (i + 1) + ".png");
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
        if (checkCode6 != BoardTable.checkCodes[6]) {
            return;
        }
        try {
            smallDigitImage = Image.createImage("/imgNum.png");
            arrowImages = new Image[11];
            for (int i = 0; i < 10; i++) {
                // Zero-padded names: indexes 0..9 give zoo_000..zoo_009, and index 10 is loaded on
                // its own as zoo_010.
                arrowImages[i] = Image.createImage("/zoo_00" + i + ".png");
            }
            arrowImages[10] = Image.createImage("/zoo_010.png");
            hudImages = new Image[10];
            for (int i = 0; i < hudImages.length; i++) {
                hudImages[i] = Image.createImage("/push_00" + i + ".png");
            }
            digitImage = Image.createImage("/score_num.png");
            // Only the outer array is created; its ten rows stay null here.
            danceFrames = new Image[10][];
            poseImages = new Image[5];
            for (int i = 0; i < poseImages.length; i++) {
                poseImages[i] = Image.createImage("/round_00" + i + ".png");
            }
            // Only slots 2, 5, 8, 11, 14, 15, 16 and 17 of the 27 are loaded; drawing code has to
            // skip the null slots.
            ratingImages = new Image[27];
            for (int i = 0; i < ratingImages.length; i++) {
                if (i < 10) {
                    if (i == 2 || i == 5 || i == 8) {
                        ratingImages[i] = Image.createImage("/push_font_00" + i + ".png");
                    }
                } else if (i == 11 || i == 14 || i == 15 || i == 16 || i == 17) {
                    ratingImages[i] = Image.createImage("/push_font_0" + i + ".png");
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
     * music stays null.
     */
    public void playMusic(int n) {
        if (checkCode2 != BoardTable.checkCodes[2]) {
            return;
        }
        try {
            if (music != null) {
                music.close();
                music = null;
            }
            InputStream stream;
            // The track number is padded to two digits: 3 loads /03.mid and 12 loads /12.mid.
            if (n < 10) {
                stream = getClass().getResourceAsStream("/0" + n + ".mid");
            } else {
                stream = getClass().getResourceAsStream("/" + n + ".mid");
            }
            music = Manager.createPlayer(stream, "audio/midi");
            return;
        } catch (Exception ex) {
            return;
        }
    }
    public void handleSound(int n) {
        if (checkCode2 != BoardTable.checkCodes[2]) {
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
        if (checkCode0 != BoardTable.checkCodes[0]) {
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

/*
 * Draws every screen of a small rhythm/dress-up game on a fixed 128x160 canvas, chosen by the
 * shared static state value, with a modal two-line message box drawn on top of any screen. paint
 * sends control to one drawing method per state. Those methods read per-character arrays indexed
 * by selected, and the paging/tab index subState and cursor, so input code must keep those in
 * range before a repaint. Most draw paths return at once unless the gate fields still match the
 * matching entries of BoardTable.checkCodes. The result screen then picks between a one-player
 * and a three-player layout, and the profile screen shows five tabs of owned items.
 */

    /**
     * Each state draws its screen first and many then call drawMenuText with a numeric argument;
     * the message box comes last so it always stays in front.
     */
    public void paint(Graphics graphics)
    {
        // integrity check against the shared value table
        if (checkCode0 != BoardTable.checkCodes[0])
            return;
        // State -1 is the first screen; states 7 and default only set the font or do nothing,
        // leaving the previous frame's pixels in place.
        switch (state)
        {
        case -1:
            drawSoundPrompt(graphics);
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
            graphics.setClip(0, 0, screenWidth, screenHeight);
            drawMainMenu(graphics, subState);
            break;
        case 3:
            graphics.setFont(fontSmall);
            drawMainMenu(graphics);
            drawMenuText(graphics, 1);
            drawMenuText(graphics, 2);
            break;
        case 4:
            graphics.setFont(fontSmall);
            drawSoundMenu(graphics);
            graphics.setFont(fontSmall);
            drawMenuText(graphics, 1);
            drawMenuText(graphics, 2);
            break;
        case 5:
            graphics.setFont(fontSmall);
            drawContact(graphics);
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
            drawGame(graphics);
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
            if (soundOff == 0)
            {
                pauseLabels[1] = "关闭声音";
            }
            else
            {
                pauseLabels[1] = "开启声音";
            }
            // Rows are 26 px apart from screenHeight/2 - 46; at height 160 the buttons start at y
            // 34, 60, 86 and 112, text sits 5 px lower, and the row equal to subState gets
            // button style 1 and the purple text colour.
            for (int idx = 0; idx < pauseLabels.length; ++idx)
            {
                if (subState == idx)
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
            drawCharacterPreview(graphics);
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
            drawPauseBlank(graphics);
            break;
        case 17:
            graphics.setFont(fontSmall);
            星梦(graphics);
            drawMenuText(graphics, 1);
            drawMenuText(graphics, 2);
            break;
        case 18:
            graphics.setFont(fontSmall);
            设置(graphics);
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
            人物(graphics);
            break;
        case 22:
            graphics.setFont(fontSmall);
            drawPlayerProfile(graphics);
            break;
        case 23:
            graphics.setFont(fontSmall);
            休息(graphics);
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
            // Five lines per page: page subState shows entries subState*5 to subState*5+4,
            // and the bounds test leaves the last page short, e.g. 12 lines give page 2 only
            // entries 10 and 11.
            for (int i2 = 0; i2 < 5; i2++)
            {
                if (i2 + subState * 5 < keyLabels.length)
                {
                    drawColoredString(graphics, keyLabels[i2 + subState * 5], 10, 20 + 25 * i2, 20, 0x1360B6, 0xFFFFFF);
                }
            }
            // The page indicator is one-based, so page index 0 reads "<-1->".
            drawColoredString(graphics, "<-" + (subState + 1) + "->", screenWidth / 2, screenHeight - 25, 17, 0x1360B6, 0xFFFFFF);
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
                if (i2 + subState * 5 < helpLines.length)
                {
                    drawColoredString(graphics, helpLines[i2 + subState * 5], 20, 20 + 25 * i2, 20, 0x1360B6, 0xFFFFFF);
                }
            }
            drawColoredString(graphics, "<-" + (subState + 1) + "->", screenWidth / 2, screenHeight - 25, 17, 0x1360B6, 0xFFFFFF);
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
            paintUploadResult(graphics);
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
        if (checkCode0 != BoardTable.checkCodes[0])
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
        // Input box 23 px tall sitting 43 px above the bottom edge; phoneNumber is drawn 5 px inside
        // it.
        graphics.drawRect( 10, screenHeight - 43,  screenWidth - 20, 23);
        graphics.setColor(0x000000);
        // phoneNumber starts as the empty string but is checked for null because other code may
        // clear it that way.
        if (phoneNumber != null)
        {
            drawColoredString(graphics, phoneNumber, 64, screenHeight - 38, 17, 0x1360B6, 0xFFFFFF);
        }
    }
    /**
     * Guarded by checkCode2/checkCodes[2] rather than checkCode0. Draws one of three pages chosen by
     * subState, with one row for a solo game or three rows ranked by score otherwise.
     */
    private void drawResultScreen(Graphics graphics)
    {
        if (checkCode2 != BoardTable.checkCodes[2])
            return;
        // One row unless the selected character's slotOptions column 1 exceeds 2, in which case all
        // three participants are listed.
        int rowCount = 1;
        String[] labels =
        {
            nicknames[selected], "舞者1", "舞者2"
        };
        // order[row] is used as an index into labels, scores and hitCounts, so sortIndicesDescending
        // must return participant indices 0..2 with the best score first.
        int[] order = sortIndicesDescending(dancerScores[0][0], dancerScores[1][0], dancerScores[2][0]);
        if (slotOptions[selected][1] > 2)
        {
            rowCount = 3;
            // Page 0 of the ranking: name box and score box per row, 27 px apart from y 40, plus
            // an arrow hinting that a next page exists.
            if (subState == 0)
            {
                drawButton(graphics, 0, 0, 0, screenWidth, screenHeight);
                int textOffset = 6;
                int nameX = 34 - textOffset;
                int boxTopY = 40;
                drawColoredString(graphics, "玩家", 5, 3, 0, 0x1360B6, 0xFFFFFF);
                drawColoredString(graphics, "分数", 67, 3, 0, 0x1360B6, 0xFFFFFF);
                for (int row = 0; row < rowCount; row++)
                {
                    graphics.setColor(0x0A2E57);
                    graphics.fillRoundRect( 8 - textOffset, boxTopY + row * 27, 50, 25, 4, 4);
                    graphics.setColor(0xffffff);
                    // labels index 0 is the player's nickname and 1 and 2 are the two other
                    // dancers, so the ranked name follows the score order.
                    graphics.drawString(labels[order[row]], 27, boxTopY + 3 + row * 27, 17);
                    graphics.setColor(0x0A2E57);
                    graphics.fillRoundRect( nameX + 26, boxTopY + row * 27, 68, 25, 4, 4);
                    graphics.setColor(0xffffff);
                    drawNumber(graphics, nameX + 82, boxTopY + row * 27 + 10, dancerScores[order[row]][0]);
                }
                drawColoredString(graphics, "->", screenWidth - 60, screenHeight - fontHeight - 10, 0, 0xFFFFFF, 0);
                return;
            }
            // Page 1 shows judgement columns 0-2 of hitCounts for each ranked participant;
            // both arrows are drawn because a page exists on each side.
            if (subState == 1)
            {
                graphics.setFont(fontSmall);
                drawButton(graphics, 0, 0, 0, screenWidth, screenHeight);
                drawColoredString(graphics, "连击", 15, 3, 0, 0x1360B6, 0xFFFFFF);
                drawColoredString(graphics, "完美", 55, 3, 0, 0x1360B6, 0xFFFFFF);
                drawColoredString(graphics, "很好", 90, 3, 0, 0x1360B6, 0xFFFFFF);
                for (int row = 0; row < rowCount; row++)
                {
                    for (int col = 0; col < 3; col++)
                    {
                        graphics.setColor(0x0A2E57);
                        graphics.fillRoundRect( 10 + 36 * col, 28 + row * 35, 30, 30, 4, 4);
                        graphics.setColor(0xffffff);
                        graphics.drawString(hitCounts[order[row]][col] + "", 26 + 36 * col, 35 + row * 37, 17);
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
            for (int row = 0; row < rowCount; row++)
            {
                // col runs 3..5 but boxes are placed by col - 3, so this page reuses the same
                // three x positions (10, 46, 82) as page 1.
                for (int col = 3; col < 6; col++)
                {
                    graphics.setColor(0x0A2E57);
                    graphics.fillRoundRect( 10 + 36 * (col - 3), 28 + row * 35, 30, 30, 4, 4);
                    graphics.setColor(0xffffff);
                    graphics.drawString(hitCounts[order[row]][col] + "", 26 + 36 * (col - 3), 35 + row * 37, 17);
                }
            }
            drawColoredString(graphics, "<-", 10, screenHeight - fontHeight, 0, 0xFFFFFF, 0);
            return;
        }
        // Solo layout, page 0: rank, name, level and two numbers for the selected character; the
        // loop body runs once because rowCount is 1 here.
        if (subState == 0)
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
                    graphics.drawString(hitCounts[0][col] + "", xCoords[col] + 5, rowYHigh + fontHeight + 3, 17);
                }
                else
                {
                    graphics.drawString(hitCounts[0][col] + "", xCoords[col] + 5, rowYLow + fontHeight + 3, 17);
                }
            }
        }
        drawColoredString(graphics, "<-", 5, screenHeight - 2 * fontHeight, 0, 0xFFFFFF, 0);
    }
    /**
     * Shows the selected character's avatar and stats on top of the main menu drawn with index -1,
     * then one of five item tabs chosen by subState with cursor marking a slot.
     */
    private void drawPlayerProfile(Graphics graphics)
    {
        if (checkCode0 != BoardTable.checkCodes[0])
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
        // Column 6 of attributes selects the animated image set; frames follow tickCount/3 % 4
        // as 0,1,0,2, so at tickCount 9 the value is 3 and frame 2 is drawn, anchored by
        // BOTTOM|RIGHT (40) at 72,132.
        if (attributes[selected][6] > 0)
        {
            if (tickCount / 3 % 4 == 1)
            {
                graphics.drawImage(avatarImages[attributes[selected][6] - 1][1],  72, 132, 40);
            }
            else if (tickCount / 3 % 4 == 3)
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
        // Tab highlight: subState picks an x-offset/width pair, e.g. tab 2 reads entries 4 and
        // 5, giving x 98+58 = 156 and width 30; subState above 4 would read past the table.
        graphics.fillRoundRect( 98 + tabMetrics[subState << 1], 18,  tabMetrics[(subState << 1) + 1], 50, 4, 4);
        // Tab 4 has four slots shifted 20 px down and draws whole images from avatarImages, with
        // names and values from row 2 of SONG_NAMES and LEVEL_REWARDS.
        if (subState == 4)
        {
            for (int i = 0; i < 4; i++)
            {
                if (cursor == i)
                {
                    drawButton(graphics, 1,  102, 46 + i * 52 + 20,  21, 6);
                    // A slot is filled only while its index is below the length of the list from
                    // splitHexDigits; higher slots print the empty-slot text.
                    if (splitHexDigits(ownedItems[selected][subState]).length > i)
                    {
                        int index = splitHexDigits(ownedItems[selected][subState])[i];
                        graphics.setColor(0xEBA5F6);
                        graphics.fillRoundRect(106, 50 + i * 52 + 20, 40, 40, 8, 8);
                        // The clip confines the image to its 40x40 cell and is then reset to the
                        // full screen so later text is not cut off.
                        graphics.setClip(106, 50 + i * 52 + 20, 40, 40);
                        graphics.drawImage(avatarImages[index][0],  126, 50 + i * 52 + 20, 17);
                        graphics.setClip(0, 0, screenWidth, screenHeight);
                        drawColoredString(graphics, SONG_NAMES[2][index], 150, 50 + i * 52 + 20, 20, 0xA633A9, 0xFFFFFF);
                        drawColoredString(graphics, "" + LEVEL_REWARDS[2][index], 150, 90 + i * 52 + 20, 36, 0xA633A9, 0xFFFFFF);
                    }
                    else
                    {
                        drawColoredString(graphics, "空缺", 150, 50 + i * 52 + 20, 20, 0xA633A9, 0xFFFFFF);
                    }
                    continue;
                }
                drawButton(graphics, 0,  102, 46 + i * 52 + 20,  21, 6);
                if (splitHexDigits(ownedItems[selected][subState]).length > i)
                {
                    int index = splitHexDigits(ownedItems[selected][subState])[i];
                    graphics.setColor(0x73C4F0);
                    graphics.fillRoundRect(106, 50 + i * 52 + 20, 40, 40, 8, 8);
                    graphics.setClip(106, 50 + i * 52 + 20, 40, 40);
                    graphics.drawImage(avatarImages[index][0],  126, 50 + i * 52 + 20, 17);
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                    drawColoredString(graphics, SONG_NAMES[2][index], 150, 50 + i * 52 + 20, 20, 0x1360B6, 0xFFFFFF);
                    drawColoredString(graphics, "" + LEVEL_REWARDS[2][index], 150, 90 + i * 52 + 20, 36, 0x1360B6, 0xFFFFFF);
                }
                else
                {
                    drawColoredString(graphics, "空缺", 150, 50 + i * 52 + 20, 20, 0x1360B6, 0xFFFFFF);
                }
            }
        }
        // Tabs 0-3 have five slots 52 px apart, each part drawn by faceRenderer for the current
        // look in attributes[selected].
        if (subState < 4)
        {
            for (int i = 0; i < 5; i++)
            {
                if (cursor == i)
                {
                    drawButton(graphics, 1,  102, 46 + i * 52,  21, 6);
                    if (splitHexDigits(ownedItems[selected][subState]).length > i)
                    {
                        int index = splitHexDigits(ownedItems[selected][subState])[i];
                        graphics.setColor(0xEBA5F6);
                        graphics.fillRoundRect(106, 50 + i * 52, 40, 40, 8, 8);
                        graphics.setClip(106, 50 + i * 52, 40, 40);
                        faceRenderer.drawPart(graphics, subState, index, 116, 58 + i * 52, attributes[selected]);
                        graphics.setClip(0, 0, screenWidth, screenHeight);
                        // Each tab owns 16 consecutive entries in the row chosen by attributes
                        // column 0, so item 3 on tab 1 reads entry 3 + 16 = 19.
                        drawColoredString(graphics, SONG_NAMES[attributes[selected][0]][index + subState * 16], 150, 50 + i * 52, 20, 0xA633A9, 0xFFFFFF);
                        drawColoredString(graphics, "" + LEVEL_REWARDS[attributes[selected][0]][index + subState * 16], 150, 90 + i * 52, 36, 0xA633A9, 0xFFFFFF);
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
                if (splitHexDigits(ownedItems[selected][subState]).length > i)
                {
                    int index = splitHexDigits(ownedItems[selected][subState])[i];
                    graphics.setColor(0x73C4F0);
                    graphics.fillRoundRect(106, 50 + i * 52, 40, 40, 8, 8);
                    graphics.setClip(106, 50 + i * 52, 40, 40);
                    faceRenderer.drawPart(graphics, subState, index, 116, 58 + i * 52, attributes[selected]);
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                    drawColoredString(graphics, SONG_NAMES[attributes[selected][0]][index + subState * 16], 150, 50 + i * 52, 20, 0x1360B6, 0xFFFFFF);
                    drawColoredString(graphics, "" + LEVEL_REWARDS[attributes[selected][0]][index + subState * 16], 150, 90 + i * 52, 36, 0x1360B6, 0xFFFFFF);
                }
                else
                {
                    drawColoredString(graphics, "空缺", 150, 50 + i * 52, 20, 0x1360B6, 0xFFFFFF);
                }
            }
        }
    }

/*
 * Draws the menu, profile and tutorial screens of a dance game on a MIDP Canvas, one private
 * painter per screen. Shared fields carry state across calls: selected picks the player slot that indexes
 * nicknames, playerStats, attributes and slotOptions; subState is the highlighted item of whichever screen is shown; tutorialStep is the
 * tutorial step. 更新电影 advances tickCount and tutorialStep once per tick, and paintScene draws the step it
 * reaches, so the two must see the same step numbers. Every painter first compares one static
 * checkCode value with a BoardTable.checkCodes entry and draws nothing when they differ.
 */

	/**
	 * Collects hex digits by shifting off the low nibble while value exceeds 15, then reverses
	 * them. Trace for 419 (0x1A3): tt gets 3, then 10, the loop stops at 1, and the result is {10,
	 * 3}. Values 0 to 15 give an empty array; a failed check gives null.
	 */
	public int[] splitHexDigits(int value)
	{
		if (checkCode0 != BoardTable.checkCodes[0])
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
		if (checkCode5 != BoardTable.checkCodes[5])
			return;

		// Draws the main menu behind, then black lines on every second row over it.
		drawMainMenu(g, -1);
		g.setColor(0);
		for (int i = 0; i < 160; i++) {
			g.drawLine(0, i << 1, 240, i << 1);
		}
		drawButton(g, 0, -6, 20, 12, 18);
		faceRenderer.drawAvatar(g, tryOnLook, 4, 40);
		if (tryOnLook[6] > 0) {

			// (tickCount / 3) % 4 cycles 0..3: phase 1 shows face frame 1, phase 3 frame 2, phases 0
			// and 2 frame 0. For example, tickCount 9 to 11 gives phase 3.
			if ((tickCount / 3) % 4 == 1) {
				g.drawImage(avatarImages[tryOnLook[6] - 1][1], 72, 132, 40);
			} else if ((tickCount / 3) % 4 == 3) {
				g.drawImage(avatarImages[tryOnLook[6] - 1][2], 72, 132, 40);

			} else {
				g.drawImage(avatarImages[tryOnLook[6] - 1][0], 72, 132, 40);
			}
		}

		drawButton(g, 0, -6, 150, 12, 25);
		drawColoredString(g, "昵称:", 2, 163, 20, 1269942, 16777215);

		drawColoredString(g, nicknames[selected], 2, 188, 20, 1269942, 16777215);

		drawColoredString(g, "等级:", 2, 213, 20, 1269942, 16777215);
		drawColoredString(g, "Lv." + findLevel(playerStats[selected][0]), 2, 238, 20, 1269942,
				16777215);

		drawColoredString(g, "" + playerStats[selected][2], 2, 288, 20, 1269942, 16777215);

		drawButton(g, 0, 90, 10, 26, 48);
		g.setColor(1537243);
		g.fillRoundRect(98, 38, 150, 257, 8, 8);
		// 每个标签的横向偏移与宽度
		int[] 标签位置 = { 0, 28, 28, 30, 58, 30, 88, 25, 113, 30 };
		g.fillRoundRect(98 + 标签位置[(subState << 1)], 18, 标签位置[(subState << 1) + 1], 50,
				4, 4);

		if (subState == 4) {
			// Row count is (playerLevel + 2) / 12 + 1 until playerLevel + 2 reaches 48, then 4. For example,
			// playerLevel 10 gives 2 rows; any non-negative value gives 1 to 4.
			for (int i = 0; i < ((playerLevel + 2 < 48) ? (playerLevel + 2) / 12 + 1 : 4); i++) {
				if (cursor == i) {
					drawButton(g, 1, 102, 46 + i * 52 + 20, 21, 6);
					g.setColor(15443446);
					g.fillRoundRect(106, 50 + i * 52 + 20, 40, 40,
							8, 8);
					// Clips to the 40 by 40 box so the face is cropped to it, then restores the
					// full-screen clip before drawing text.
					g.setClip(106, 50 + i * 52 + 20, 40, 40);
					g.drawImage(avatarImages[i][0], 126, 50 + i * 52 + 20,
							17);
					g.setClip(0, 0, screenWidth, screenHeight);
					drawColoredString(g, SONG_NAMES[2][i], 150, 50 + i * 52
							+ 20, 20, 10892201, 16777215);
					drawColoredString(g, "" + LEVEL_REWARDS[2][i], 150, 90
							+ i * 52 + 20, 36, 10892201,
							16777215);
				} else {
					drawButton(g, 0, 102, 46 + i * 52 + 20, 21, 6);
					g.setColor(7587056);
					g.fillRoundRect(106, 50 + i * 52 + 20, 40, 40,
							8, 8);
					g.setClip(106, 50 + i * 52 + 20, 40, 40);
					g.drawImage(avatarImages[i][0], 126, 50 + i * 52 + 20,
							17);
					g.setClip(0, 0, screenWidth, screenHeight);
					drawColoredString(g, SONG_NAMES[2][i], 150, 50 + i * 52
							+ 20, 20, 1269942, 16777215);
					drawColoredString(g, "" + LEVEL_REWARDS[2][i], 150, 90
							+ i * 52 + 20, 36, 1269942,
							16777215);
				}
			}
		}

		// Tabs 0 to 3 always show four rows with the first highlighted. Entry index is (cursor + i)
		// % 16 + subState * 16, so each tab owns 16 consecutive entries; tab 1 with cursor 15 and i = 1
		// reads entry 16.
		if (subState < 4) {
			for (int i = 0; i < 4; i++) {
				if (0 == i) {
					drawButton(g, 1, 102, 46 + i * 52 + 20, 21, 6);
					g.setColor(15443446);
					g.fillRoundRect(106, 50 + i * 52 + 20, 40, 40,
							8, 8);
					g.setClip(106, 50 + i * 52 + 20, 40, 40);
					faceRenderer.drawPart(g, subState, cursor + i, 116,
							58 + i * 52 + 20, attributes[selected]);
					g.setClip(0, 0, screenWidth, screenHeight);
					drawColoredString(g, SONG_NAMES[attributes[selected][0]][(cursor + i) % 16
							+ (subState << 4)], 150, 50 + i * 52 + 20,
							20, 10892201, 16777215);
					drawColoredString(g, ""
							+ LEVEL_REWARDS[attributes[selected][0]][(cursor + i) % 16
									+ (subState << 4)], 150, 90 + i * 52
							+ 20, 36, 10892201, 16777215);
				} else {
					drawButton(g, 0, 102, 46 + i * 52 + 20, 21, 6);
					g.setColor(7587056);
					g.fillRoundRect(106, 50 + i * 52 + 20, 40, 40,
							8, 8);
					g.setClip(106, 50 + i * 52 + 20, 40, 40);
					faceRenderer.drawPart(g, subState, (cursor + i) % 16, 116,
							58 + i * 52 + 20, attributes[selected]);
					g.setClip(0, 0, screenWidth, screenHeight);
					drawColoredString(g, SONG_NAMES[attributes[selected][0]][(cursor + i) % 16
							+ (subState << 4)], 150, 50 + i * 52 + 20,
							20, 1269942, 16777215);
					drawColoredString(g, ""
							+ LEVEL_REWARDS[attributes[selected][0]][(cursor + i) % 16
									+ (subState << 4)], 150, 90 + i * 52
							+ 20, 36, 1269942, 16777215);
				}
			}
		}

	}
	private void 休息(Graphics g) {
		if (checkCode4 != BoardTable.checkCodes[4])
			return;

		g.setColor(0);
		drawMainMenu(g, -1);
		for (int i = 0; i < 160; i++)
			g.drawLine(0, i << 1, 240, i << 1);
		// Option 0 highlights the first button; any other value highlights the second.
		if (subState == 0) {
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
		if (checkCode5 != BoardTable.checkCodes[5])
			return;

		g.setColor(0);

		drawBackground(g, 0);
		// Centres a 90 by 70 box shifted by 5; on 128 by 160 this gives cx 24, cy 50.
		int cx = screenWidth / 2 - 90 / 2 + 5;
		int cy = screenHeight / 2 - 70 / 2 + 5;

		int sum = 0;

		for (int i = 0; i < 3; i++) {
			if (!nicknames[i].equals("")) {
				++sum;
			}
		}

		// With no named slot it switches to state 14 from inside painting and skips the rest of
		// this screen.
		if (sum == 0) {
			setState(14);
			
			return;
		}

		drawButton(g, 1, 0, 0, screenWidth, screenHeight);
		g.setColor(15443446);

		if (nicknames[subState].equals("")) {
			drawColoredString(g, "没有人物", cx + 12, cy + fontHeight + 10, 20, 10892201,
					16777215);
		} else {
			g.setClip(0, 0, screenWidth, screenHeight);
			drawColoredString(g, "昵称:" + nicknames[subState], cx + 10, cy + 10, 20,
					10892201, 16777215);
			drawColoredString(g, "Lv." + findLevel(playerStats[subState][0]) + " "
					+ TITLE_NAMES[findLevel(playerStats[subState][0]) / 5], cx + 10, cy + fontHeight
					+ 3 + 10, 20, 10892201, 16777215);
			g.setClip(0, 0, screenWidth, screenHeight);
		}

		// Slot 0 shows only a right arrow, slot 2 only a left arrow, and slot 1 both, which
		// assumes subState stays 0 to 2.
		if (subState == 0) {
			drawColoredString(g, ">", screenWidth - 5, screenHeight / 2 - fontHeight / 2, 17,
					10892201, 16777215);
		} else if (subState == 2) {
			drawColoredString(g, "<", 5, screenHeight / 2 - fontHeight / 2, 17, 10892201,
					16777215);
		} else {
			drawColoredString(g, ">", screenWidth - 5, screenHeight / 2 - fontHeight / 2, 17,
					10892201, 16777215);
			drawColoredString(g, "<", 5, screenHeight / 2 - fontHeight / 2, 17, 10892201,
					16777215);
		}

	}
	private void 设置(Graphics g)

	{
		if (checkCode7 != BoardTable.checkCodes[7])
			return;

		g.setColor(0);

		drawBackground(g, 0);

		int y = 26;
		int height = 12 + 13;
		String[] item = { "音乐 ", " ", "反向键 ", "舞台 ", "", "" };
		String[] value = { "", "", "", "", "开始", "退出" };
		// Each value string is built from the current slot's setting, so every slotOptions entry must be
		// a valid index into its name array.
		value[0] += musicTitles[slotOptions[selected][0]];
		value[1] += modeNames[slotOptions[selected][1]];
		value[2] += switchLabels[slotOptions[selected][2]];
		value[3] += venueNames[slotOptions[selected][3]];

		// Only rows 0 to 3 are drawn; row i sits at y 25 + 26 * i.
		for (int i = 0; i < 4; i++) {
			if (subState == i) {
				drawButton(g, 1, 0, height + i * 26, screenWidth - 2, 23);
				drawColoredString(g, item[i], 5, height + 5 + i * y, 20, 10892201,
						16777215);
				drawColoredString(g, value[i], 5 + 15 + charWidth * 5, height + 5
						+ i * y, 17, 10892201, 16777215);
			} else {
				drawButton(g, 0, 0, height + i * 26, screenWidth - 2, 23);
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
		if (checkCode2 != BoardTable.checkCodes[2])
			return 0;

		int level = 1;

		while (level < SCORE_THRESHOLDS.length
				&& SCORE_THRESHOLDS[level] < exp) {
			level++;
		}

		return level;
	}
	public void paintPanelFrame(Graphics g, int rx) {
		if (checkCode7 != BoardTable.checkCodes[7])
			return;

	}
	// ign 为 0 时按页（pageIndex）显示文字，否则只显示前 18 个字
	public void paintTextPanel(Graphics g, int ign, String text) {
		if (checkCode1 != BoardTable.checkCodes[1])
			return;

		try {
			int y = 95;
			drawButton(g, 0, 3, y, screenWidth - 6, 55);

			// The panel holds 3 rows of 6 characters. With ign 0 the index is pageIndex * 18 + i * 6 +
			// j, so page 1, row 2, column 3 reads character 33. Any index past the end sets finished,
			// which this method never clears.
			char[] characters = text.toCharArray();

			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 6; j++) {
					if (ign == 0) {
						if (pageIndex * 18 + j + i * 6 < characters.length) {
							drawColoredString(
									g,
									characters[pageIndex * 18 + j + i * 6] + "",
									9 + j * 20,
									y + 5 + i * (fontHeight + 2),
									20,
									1269942,
									16777215);
						} else {
							finished = true;
						}
					} else if (j + i * 6 < characters.length) {
						drawColoredString(g, characters[j + i * 6] + "", 9 + j
								* 20, y + 5 + i * (fontHeight + 2), 20, 1269942,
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
		if (checkCode1 != BoardTable.checkCodes[1])
			return;

		switch (tutorialStep) {
		case 0:

			break;

		// Counts to 20, then moves to step 2 without resetting tickCount, so the next step starts at
		// 20.
		case 1:
			if (tickCount < 20) {
				tickCount += 1;
			} else {
				tutorialStep++;
			}
			break;
		case 2:
			break;
		case 3:

			break;
		case 4:

			// tickCount loops 0 to 120. When it hits 6 while pageIndex is 1, the step advances and pageIndex
			// resets to 0.
			if (tickCount < 120) {
				tickCount += 1;
			} else {
				tickCount = 0;
			}
			if (tickCount == 6 && pageIndex == 1) {
				pageIndex = 0;
				tutorialStep++;
			}
			break;
		case 5:

			break;
		case 6:

			break;
		case 7:
			if (tickCount < 66) {
				tickCount += 1;
			} else {
				tickCount = 0;
			}

			break;
		// Advances after 66 ticks; tickCount is not reset here.
		case 8:
			if (tickCount < 66) {
				tickCount += 1;
			} else {
				pageIndex = 0;
				tutorialStep++;
			}

			break;
		case 9:

			break;
		case 10:
			if (tickCount < 66) {
				tickCount += 1;
			} else {
				tickCount = 0;
			}

			break;
		case 11:
			if (tickCount < 66) {
				tickCount += 1;
			} else {
				tickCount = 0;
			}

			break;
		}

	}
	public void paintScene(Graphics g)

	{
		if (checkCode7 != BoardTable.checkCodes[7])
			return;

		try {
			g.setClip(0, 0, screenWidth, screenHeight);
			// Stacks four background strips vertically, spaced by the height of the first image.
			for (int i = 0; i < 4; i++) {
				g.drawImage(backgroundImages[i], 0, i * backgroundImages[0].getHeight(), 0);
			}
			switch (tutorialStep) {
			case 0:

				paintTextPanel(g, 0, tutorialTexts[0]);

				break;
			case 1:
				try {
					// Draw errors in this step are swallowed so the rest of the frame still
					// paints.
					animator.drawFrame(g, 1, (tickCount / 3)
							% animator.frameSprites[1].length, 54, 100);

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

				animator.drawFrame(g, 0, (tickCount / 3)
						% animator.frameSprites[0].length, 54, 100);

				g.drawImage(arrowImages[4], screenWidth / 2, screenHeight - 30, 17);

				// pageIndex 0 shows arrow image 1, 1 shows image 0, and 2 shows neither but opens the
				// hint panel.
				if (pageIndex == 0) {
					g.drawImage(arrowImages[1], screenWidth / 2, screenHeight - 28,
							17);
				} else if (pageIndex == 1) {
					g.drawImage(arrowImages[0], screenWidth / 2, screenHeight - 28,
							17);
				}
				g.drawImage(arrowImages[6], screenWidth / 2, screenHeight - 26, 17);
				if (pageIndex == 2) {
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
				animator.drawFrame(g, 0, (tickCount / 3)
						% animator.frameSprites[0].length, 54, 100);

				g.drawImage(arrowImages[4], screenWidth / 2, screenHeight - 30, 17);

				g.drawImage(arrowImages[0], screenWidth / 2, screenHeight - 28, 17);
				g.drawImage(arrowImages[6], screenWidth / 2, screenHeight - 26, 17);
				drawColoredString(g, "Level " + 1, 5 + 20, screenHeight - 48, 17, 1269942,
						16777215);
				g.setClip(0, 0, screenWidth, screenHeight);
				g.drawImage(
						hudImages[0],
						screenWidth - hudImages[0].getWidth() - 5,
						screenHeight - 45,
						20);
				// HUD images 1 to 3 cycle every three ticks: tickCount 7 gives 7 % 9 / 3 = 2, so
				// hudImages[3].
				g.drawImage(
						hudImages[1 + tickCount % 9 / 3],
						screenWidth - hudImages[0].getWidth() - 5 + 48,
						screenHeight - 45 + 1,
						17);
				// This marker moves one pixel right per tick of tickCount.
				g.drawImage(
						hudImages[4],
						screenWidth - hudImages[0].getWidth() - 5
								+ (1 * (tickCount - 1)),
						screenHeight - 45,
						20);

				if (pageIndex == 1) {// 错误
					paintTextPanel(g, 1, "失误，请重新尝试。");
				}

				break;

			case 8:

				animator.drawFrame(g, 1, (tickCount / 3)
						% animator.frameSprites[1].length, 54, 100);

				break;
			case 9:

				paintPanelFrame(g, 5);
				paintTextPanel(g, 0, tutorialTexts[5]);

				break;
			case 10:

				paintPanelFrame(g, 5);
				animator.drawFrame(g, 0, (tickCount / 3)
						% animator.frameSprites[0].length, 54, 100);

				g.drawImage(arrowImages[4], screenWidth / 2, screenHeight - 30, 17);

				if (pageIndex == 0) {
					g.drawImage(arrowImages[1], screenWidth / 2, screenHeight - 28,
							17);
				} else if (pageIndex == 1) {
					g.drawImage(arrowImages[0], screenWidth / 2, screenHeight - 28,
							17);
				}
				g.drawImage(arrowImages[6], screenWidth / 2, screenHeight - 26, 17);

				g.drawImage(hudImages[0],
						screenWidth - hudImages[0].getWidth() - 5,
						screenHeight - 45, 20);
				drawColoredString(g, "Level " + 1, 5 + 20, screenHeight - 48, 17, 1269942,
						16777215);
				g.setClip(0, 0, screenWidth, screenHeight);

				g.drawImage(hudImages[0],
						screenWidth - hudImages[0].getWidth() - 5,
						screenHeight - 45, 20);

				g.drawImage(
						hudImages[1 + tickCount % 9 / 3],
						screenWidth - hudImages[0].getWidth() - 5 + 48,
						screenHeight - 45 + 1, 17);
				g.drawImage(
						hudImages[4],
						screenWidth - hudImages[0].getWidth() - 5
								+ (1 * (tickCount - 1)),
						screenHeight - 45, 20);
				break;
			case 11:

				animator.drawFrame(g, 2, (tickCount / 3)
						% animator.frameSprites[2].length, 54, 100);

				paintPanelFrame(g, 5);

				g.drawImage(arrowImages[4], screenWidth / 2, screenHeight - 30, 17);
				// Two arrows sit at x offsets -9 and +9 from centre. Arrow i shows image 0 once
				// pageIndex exceeds i, so pageIndex 0, 1 and 2 mark none, the first, or both.
				for (int i = 0; i < 2; i++) {
					if (pageIndex <= i) {
						g.drawImage(arrowImages[1], screenWidth / 2 + (18 + i * 18 - 27),
								screenHeight - 28, 17);
					} else {
						g.drawImage(arrowImages[0], screenWidth / 2 + (18 + i * 18 - 27),
								screenHeight - 28, 17);
					}
					g.drawImage(arrowImages[6 + i], screenWidth / 2
							+ (18 + i * 18 - 27), screenHeight - 26, 17);
				}
				drawColoredString(g, "Level " + 2, 5 + 20, screenHeight - 48, 17, 1269942,
						16777215);
				g.drawImage(hudImages[0],
						screenWidth - hudImages[0].getWidth() - 5,
						screenHeight - 45, 20);
				g.drawImage(
						hudImages[1 + tickCount % 9 / 3],
						screenWidth - hudImages[0].getWidth() - 5 + 48,
						screenHeight - 45 + 1, 17);
				g.drawImage(
						hudImages[4],
						screenWidth - hudImages[0].getWidth() - 5
								+ (1 * (tickCount - 1)),
						screenHeight - 45, 20);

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

				animator.drawFrame(g, 0, (tickCount / 3)
						% animator.frameSprites[0].length, 54, 100);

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
	public void 游戏中(Graphics g)

	{
		if (checkCode7 != BoardTable.checkCodes[7])
			return;

	}

/*
 * A single Canvas drives a small dance game's screens: the title wipe, the splash and sound
 * prompt, the main menu, the character slots and editor, a key-driven tutorial and the in-game
 * layers. Each draw method paints one screen from shared fields. subState is the cursor or
 * sub-step, animFrame steps the animations, and attributes, nicknames and playerStats hold the
 * three character slots. handleKey moves the step fields tutorialStep and pageIndex, and the draw
 * methods read those fields on the next frame. Several methods end a screen by calling setState or
 * loadScene.
 */

	// steps 4, 10 and 11 wait for a key sequence; other steps advance on confirm
	private void handleKey(int key) {

		if(!(checkCode5== BoardTable.checkCodes[5])) return;
		// Step 4: on page 0, key 3 or 52 opens page 1 and any other key opens page 2. On page 1,
		// key 5, 6 or 53 moves to step 5. On page 2 the same keys only return to page 0.
		if (tutorialStep == 4) {
			if (pageIndex == 0) {
				if (key == 3 || key == 52) { pageIndex=1; tickCount=0; return; }
				pageIndex = 2;
			}else if (pageIndex == 1) {
				if (key == 6 || key == 5 || key == 53) {
					pageIndex = 0;tickCount = 0;
					tutorialStep++;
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
		}else if (tutorialStep == 10) {
			if (pageIndex == 0) {
				if (key == 3 || key == 52) { pageIndex=1; return; }
			}else if (pageIndex == 1) {
				// The key counts only while tickCount is 37 to 56. Outside that window, or for
				// another key, page 1 falls back to page 0 and the sequence starts over.
				if ((tickCount > 36 && tickCount < 57) &&  (key == 5 || key == 53)) {pageIndex = 0;tickCount = 0;tutorialStep++;return; }
				pageIndex = 0;
			}
			return;
		}else if (tutorialStep == 11) {
			if (pageIndex == 0) {
				if (key == 3 || key == 52) { pageIndex=1; return; }
			}else if (pageIndex == 1) {
				if ((key == 1 || key == 50)) {pageIndex = 2; return; }

			}else if (pageIndex == 2) {
				// Setting finished and returning keeps it true for the next key. A following 5, 6
				// or 53 then reaches the finished branch: with tutorialStep now 12 it calls
				// setState(18) when previousState is 14, or setState(3) when previousState is 3.
				if ((tickCount > 36 && tickCount < 57) &&  (key == 5 || key == 53)) {pageIndex = 0;tickCount = 0;tutorialStep++;finished = true; return; }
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
							pageIndex = 0;tickCount = 0;
							// Before step 11 a finished page steps straight to the next step. At
							// 11 and above, control passes to setState depending on previousState.
							if (tutorialStep < 11) { tutorialStep++; }
							else if (previousState == 14 ){setState(18);}
							else if (previousState == 3){setState(3);}
						}else{
							switch (tutorialStep) {
											case 5:
											if (pageIndex >= 0 ) { pageIndex++; }
											break;
											case 7:
											// Step 7: a confirm inside the frame window advances
											// the step. Otherwise each confirm toggles between
											// pages 0 and 1.
											if (pageIndex == 0 && tickCount > 36 && tickCount < 57) { pageIndex = 0; tutorialStep++; }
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
			if(!(checkCode6== BoardTable.checkCodes[6])) return;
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
				// TOP|LEFT. The row equal to subState gets the purple style-1 button, and the
				// others get blue.
				if (subState == count) {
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
			if (subState == 2) {
				drawButton(g,1,43,85,51,23);
				drawColoredString(g, "确定", 58, 88,20,0xA633A9, 0xFFFFFF);
			} else {
				drawButton(g,0,43,85,51,23);
				drawColoredString(g, "确定", 58, 88,20,0x1360B6, 0xFFFFFF);
			}

			//戻
			if (subState == 3) {
				drawButton(g,1,43,118,51,23);
				drawColoredString(g, "离开", 58, 121,20,0xA633A9, 0xFFFFFF);
			} else {
				drawButton(g,0,43,118,51,23);
				drawColoredString(g, "离开", 58, 121,20,0x1360B6, 0xFFFFFF);
			}
	}
	public void drawCharacterPreview(Graphics g) {

			if(!(checkCode6== BoardTable.checkCodes[6])) return;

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
			if (nicknames[subState].equals("")) {
				drawColoredString(g, "建立人物", x + 12, y + fontHeight+10,20,0xA633A9, 0xFFFFFF);
			} else {
				g.setClip(0, 0, screenWidth, screenHeight);
				drawColoredString(g, "昵称:" + nicknames[subState], x + 10, y +10,20,0xA633A9, 0xFFFFFF);
				// The title index is the level divided by 5. For example, level 12 shows
				// TITLE_NAMES[2].
				drawColoredString(g,"Lv." + findLevel(playerStats[subState][0]) + " " + TITLE_NAMES[findLevel(playerStats[subState][0]) / 5],x + 10, y + fontHeight + 3+10,20,0xA633A9, 0xFFFFFF);
				g.setClip(0, 0, screenWidth, screenHeight);
			}
			// left/right arrows
			if (subState == 0) {
				drawColoredString(g, ">", screenWidth - 5 , screenHeight / 2 - fontHeight / 2,17,0xA633A9, 0xFFFFFF);
			} else if (subState == 2) {
				drawColoredString(g, "<", 5 , screenHeight / 2 - fontHeight / 2,17,0xA633A9, 0xFFFFFF);
			} else {
				drawColoredString(g, ">", screenWidth - 5 , screenHeight / 2 - fontHeight / 2,17,0xA633A9, 0xFFFFFF);
				drawColoredString(g, "<", 5 , screenHeight / 2 - fontHeight / 2,17,0xA633A9, 0xFFFFFF);
			}
		}
		private void initScreen() {
			if(!(checkCode2== BoardTable.checkCodes[2])) return;
			faceRenderer = new AvatarRenderer();
		}
		/**
		 * Draws six stacked buttons 25 pixels apart, highlighting mainMenuIndex. Text sits 3
		 * pixels below each button top, offset left of center by one glyph width.
		 */
		public void drawMainMenu(Graphics g,int style) {

			if(!(checkCode1== BoardTable.checkCodes[1])) return;

			drawBackground(g, 0);
			for (int count = 0; count < 6; count++) {
				g.setColor(0xffffff);
				if (mainMenuIndex == count) {
					drawButton(g,1,42, 5 + count * 25, 48, 22);
				} else {
					drawButton(g,0,42, 5 + count * 25, 48, 22);
				}
				g.setColor(0x000000);
				g.drawString(menuLabels[count], screenWidth / 2 - (charWidth), 8 + count * 25, 0);
			}
		}
		/**
		 * Sub-step 0 reveals the title from the bottom up. The clip height is (animFrame/2)*20, so
		 * animFrame 10 shows the bottom 100 pixels. At 34 the sub-step advances and the music
		 * loops, unless soundOff is set. Sub-step 1 blinks the prompt while animFrame % 6 is 0
		 * to 2. Sub-step 2 moves on to state 2.
		 */
		public void drawIntro(Graphics g) {

				if(!(checkCode3== BoardTable.checkCodes[3])) return;

					if (subState == 0) {
						if (animFrame < 34) {
							animFrame += 1;
							g.setClip(0, screenHeight - (animFrame / 2) * 20, screenWidth, (animFrame / 2) * 20);
							g.drawImage(titleImage, 0, 0, 0);
						} else {
							animFrame = 0;
							subState += 1;
							try {
								if (soundOff == 0) { music.setLoopCount(255);
								music.start();}
							} catch (MediaException e) {
								e.printStackTrace();
							}
						}
					} else if (subState == 1) {
						g.drawImage(titleImage, 0, 0, 0);
						if (animFrame % 6 < 3) {
							g.drawImage(anykeyImage, screenWidth / 2 - anykeyImage.getWidth() / 2, screenHeight - 25, 0);
						}
					} else if (subState == 2){
						setState(2);
					}
				}
		public void drawSplash(Graphics g)  {

				if(!(checkCode1== BoardTable.checkCodes[1])) return;

				g.setColor(0xffffff);
				g.fillRect(0, 0, screenWidth, screenHeight);
				g.drawImage(logoImage, screenWidth/2 - logoImage.getWidth()/2, screenHeight/2 - logoImage.getHeight()/2, 0);

		}
		/**
		 * Sub-step 0 advances the wipe before clipping, so the clip width animFrame/2*20 covers
		 * the full 128 pixels from animFrame 14. On the frame where advanceIntro rolls over,
		 * animFrame is 0 and the clip hides the splash.
		 */
		public void drawTitle(Graphics g) {

				if(!(checkCode4== BoardTable.checkCodes[4])) return;

				switch (subState) {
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

				if(!(checkCode5== BoardTable.checkCodes[5])) return;

					// Counts to 26 only while subState is 0. Otherwise it resets animFrame,
					// advances subState and loads scene 0.
					if (animFrame < 26 && subState == 0) {
						animFrame++;
					} else {
						animFrame = 0;
						subState++;
						loadScene(0, 0);
					}

		}
		public void drawSoundPrompt(Graphics g) {

				if(!(checkCode4== BoardTable.checkCodes[4])) return;

				int soundIndex = 5;
				drawBackground(g, 0);
				drawButton(g,0, screenWidth/2 - charWidth*7/2 - charWidth , screenHeight/2 - 3*fontSmall.getHeight(),100,30);
				g.setColor(0x000000);
				g.drawString("是否开启声音？", screenWidth/2 - charWidth*7/2 - soundIndex , screenHeight/2 - 2*fontSmall.getHeight() - soundIndex, 0);

				// subState 0 highlights the yes button with a 48-pixel style-1 button. Any other
				// value highlights no. The unselected option gets a 36-pixel style-0 button.
				if (subState == 0) {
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

				if(!(checkCode5== BoardTable.checkCodes[5])) return;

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

				if(!(checkCode5== BoardTable.checkCodes[5])) return;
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

			if(!(checkCode4== BoardTable.checkCodes[4])) return;
			try{
				drawBackground(g);

				drawDancers(g);

				if (attributes[selected][6] > 0) {
					// Each pose is held for 3 frames over a 12-frame cycle. Frames 0 to 2 show
					// pose 0, 3 to 5 pose 1, 6 to 8 pose 0 and 9 to 11 pose 2.
					if ((tickCount/3) % 4 == 1){
						g.drawImage(avatarImages[attributes[selected][6] - 1][1], 180, 225, Graphics.BOTTOM | Graphics.RIGHT);
					}else if ((tickCount/3) % 4 == 3){
						g.drawImage(avatarImages[attributes[selected][6] - 1][2], 180, 225, Graphics.BOTTOM | Graphics.RIGHT);
					}else {
						g.drawImage(avatarImages[attributes[selected][6] - 1][0], 180, 225, Graphics.BOTTOM | Graphics.RIGHT);
					}
				}

				if (!(restFlags[0] || restFlags[1] )) {
					// Slots are drawn only when neither flag is set and elapsed lies
					// strictly between leadInTime and roundLength - elapsed.
					if (elapsed > leadInTime && elapsed < roundLength - closingTime) {
						drawSlots(g);
					}
				}

				drawLevelInfo(g);

				drawNumber(g, screenWidth-5,1, dancerScores[0][0]);
				drawRating(g);

				g.setFont(fontSmall);
				drawCountdown(g);
			}catch(Exception e){}
			}
		/**
		 * The tens digit of code picks the column, at x 24, 84, 143 or 203, and the units digit
		 * picks the row. For example, 12 draws image 4 at (84, 39). Row 3 uses image 6, shifted 5
		 * pixels left. Negative codes -3 to -33 draw image 5 on the matching column. Any other
		 * value draws nothing.
		 */
		public void drawIcon(Graphics g, int code) {
				if (!(checkCode2== BoardTable.checkCodes[2])) return;
				switch (code) {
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

/*
 * Draws a set of icons onto a Graphics by passing integer codes to drawIcon, with the set chosen
 * from two static cursor values, patternIndex and patternStep. paintPieces takes no other input
 * besides the Graphics and returns nothing. Each call passes a code
 * of the form tens*10 + units, with tens 0 to 3 and units 0 to 6; some calls pass a units-3 code
 * negated. Whatever code updates the two cursors must do so before a paint for the new icons to
 * appear, since paintPieces only reads them.
 */

  /** Draws the icons that belong to the current cursor state. */
  public void paintPieces(Graphics g) {
    // On a mismatch the method returns before any drawIcon call, so the screen gets no pieces from
    // this method at all. Changing either this field or that table entry turns piece drawing off.
    if (checkCode1 != BoardTable.checkCodes[1])
      return;

    // Cases 0, 3 and 6 run identical code, as do 1, 4 and 7, and 2, 5 and 8. For patternIndex 0 to
    // 8, the result therefore depends only on patternIndex % 3. An edit to one case must be copied
    // into its two twins, or the patterns drift apart.
    switch(patternIndex) {
      case 0:
        // Units 3 never appears in the inner switch below, so this test is the only place the
        // branch draws that column. For every cursor except 5, 11, 15 and 21, the four codes go
        // out negated (-3, -13, -23, -33); for those four cursors they go out positive.
        if (patternStep != 5 &&
            patternStep != 11 &&
            patternStep != 15 &&
            patternStep != 21)
          {
          drawIcon(g, -3);
          drawIcon(g, -13);
          drawIcon(g, -23);
          drawIcon(g, -33);
          }
        else
          {
          drawIcon(g, 0+3);
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, 30+3);
          }

        // Cases are mirrored around 12: cursor k shares a case with 24 - k (1/23, 2/22, 3/21, 4/20
        // and so on). Each case draws a set of units digits for all four tens rows. Example:
        // cursor 5 takes the positive path above, then draws units 6, 5, 4 and 2 here, for twenty
        // calls in all. Cursor 0, cursor 24, any value above 24 and negative values hit no case
        // and leave only the four column-3 codes.
        switch (patternStep) {
          // Only units 6 is drawn, across all four tens rows.
          case 1:
          case 23:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            break;

          // Units 5 is added to units 6.
          case 2:
          case 22:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            break;

          // Four cursors share this case, so the set of units does not grow strictly with distance
          // from the edges. Cursors 3 and 4 both draw units 6, 5 and 4.
          case 3:
          case 4:
          case 20:
          case 21:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            break;

          // Units 2 is added, but units 3 is skipped because the outer test above already drew
          // that column.
          case 5:
          case 19:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            break;

          // Units 1 joins, giving five units: 6, 5, 4, 2 and 1.
          case 6:
          case 18:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          // From here toward the centre, units 6 is replaced by units 0. Cursors 7 and 17 draw
          // units 0, 5, 4, 2 and 1.
          case 7:
          case 17:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          // Units 5 drops out, leaving 0, 4, 2 and 1.
          case 8:
          case 16:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          // Units 4 drops out, leaving 0, 2 and 1; cursors 9, 10, 14 and 15 all share it.
          case 9:
          case 10:
          case 14:
          case 15:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          // Only units 0 and 1 remain.
          case 11:
          case 13:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          // Cursor 12 is its own mirror (24 - 12 = 12), so it has no partner and draws only units
          // 0.
          case 12:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            break;
        }
        // Without this break, execution would fall into case 1 and also draw the cursor-code
        // pattern.
        break;

      // Converts the linear cursor into the tens/units code using seven units per tens row. For
      // example, 17 gives 17/7*10 + 17%7 = 20 + 3 = 23, and 6 gives 0 + 6 = 6. A cursor of 28 or
      // more yields a tens digit of 4 or higher, beyond the 0 to 3 rows used everywhere else.
      case 1:
        drawIcon(g, patternStep/7*10+patternStep%7);
        // Cursors 3, 10, 17 and 24 are the ones with 3 as their units digit (each % 7 == 3), in
        // tens rows 0 to 3. For these, the row's negated code is drawn in addition to the positive
        // code from the line above. The other three rows go out positive. Example: cursor 10 draws
        // 13, then 3, -13, 23 and 33.
        if (patternStep == 3) {
          drawIcon(g, -3);
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, 30+3);
        }
        else if (patternStep == 10) {
          drawIcon(g, 0+3);
          drawIcon(g, -13);
          drawIcon(g, 20+3);
          drawIcon(g, 30+3);
        }
        else if (patternStep == 17) {
          drawIcon(g, 10+3);
          drawIcon(g, -23);
          drawIcon(g, 0+3);
          drawIcon(g, 30+3);
        }
        else if (patternStep == 24) {
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, -33);
          drawIcon(g, 0+3);
        }
        else {
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, 0+3);
          drawIcon(g, 30+3);
        }
        break;

      // Only units-3 codes are drawn here, as a subset chosen by cursors 0 to 11. Cursors 0 to 3
      // draw a shrinking tail of positive codes, from all four down to 33 alone. From cursor 4 on,
      // negated codes are mixed in.
      case 2:
        switch(patternStep) {
          case 0:
            drawIcon(g, 0+3);
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 1:
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 2:
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 3:
            drawIcon(g, 30+3);
            break;

          // 0-3 evaluates to -3, the same code written as -3 in other cases.
          case 4:
            drawIcon(g, 0-3);
            break;

          case 5:
            drawIcon(g, 0+3);
            drawIcon(g, -13);
            break;

          // Cursor 6 leaves out 33 and draws only the first three rows positive.
          case 6:
            drawIcon(g, 0+3);
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            break;

          case 7:
            drawIcon(g, 0+3);
            drawIcon(g, 10+3);
            drawIcon(g, -23);
            drawIcon(g, 30+3);
            break;

          // The first row is negated while the other three stay positive.
          case 8:
            drawIcon(g, 0-3);
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 9:
            drawIcon(g, -13);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 10:
            drawIcon(g, -23);
            drawIcon(g, 30+3);
            break;

          // A lone -33. Cursors above 11 match no case in this switch and draw nothing.
          case 11:
            drawIcon(g, -33);
            break;
        }
        break;

      // Identical to case 0; keep the two in step when editing either.
      case 3:
        if (patternStep != 5 &&
            patternStep != 11 &&
            patternStep != 15 &&
            patternStep != 21)
          {
          drawIcon(g, -3);
          drawIcon(g, -13);
          drawIcon(g, -23);
          drawIcon(g, -33);
          }
        else
          {
          drawIcon(g, 0+3);
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, 30+3);
          }

        // Same mirrored table as in case 0. Cursors 0, 24 and out-of-range values again get only
        // the four column-3 codes from the test above.
        switch (patternStep) {
          case 1:
          case 23:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            break;

          case 2:
          case 22:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            break;

          case 3:
          case 4:
          case 20:
          case 21:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            break;

          case 5:
          case 19:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            break;

          case 6:
          case 18:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          case 7:
          case 17:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          case 8:
          case 16:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          case 9:
          case 10:
          case 14:
          case 15:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          case 11:
          case 13:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          case 12:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            break;
        }
        break;

      // Identical to case 1, including the seven-per-row cursor conversion and the special
      // handling of cursors 3, 10, 17 and 24.
      case 4:
        drawIcon(g, patternStep/7*10+patternStep%7);
        // As in case 1, for these four cursors the row's code is drawn twice, once positive from
        // the conversion above and once negated.
        if (patternStep == 3) {
          drawIcon(g, -3);
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, 30+3);
        }
        else if (patternStep == 10) {
          drawIcon(g, 0+3);
          drawIcon(g, -13);
          drawIcon(g, 20+3);
          drawIcon(g, 30+3);
        }
        else if (patternStep == 17) {
          drawIcon(g, 10+3);
          drawIcon(g, -23);
          drawIcon(g, 0+3);
          drawIcon(g, 30+3);
        }
        else if (patternStep == 24) {
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, -33);
          drawIcon(g, 0+3);
        }
        else {
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, 0+3);
          drawIcon(g, 30+3);
        }
        break;

      // Identical to case 2. Only cursors 0 to 11 produce any drawIcon call.
      case 5:
        switch(patternStep) {
          case 0:
            drawIcon(g, 0+3);
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 1:
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 2:
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 3:
            drawIcon(g, 30+3);
            break;

          case 4:
            drawIcon(g, 0-3);
            break;

          case 5:
            drawIcon(g, 0+3);
            drawIcon(g, -13);
            break;

          case 6:
            drawIcon(g, 0+3);
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            break;

          case 7:
            drawIcon(g, 0+3);
            drawIcon(g, 10+3);
            drawIcon(g, -23);
            drawIcon(g, 30+3);
            break;

          case 8:
            drawIcon(g, 0-3);
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 9:
            drawIcon(g, -13);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 10:
            drawIcon(g, -23);
            drawIcon(g, 30+3);
            break;

          case 11:
            drawIcon(g, -33);
            break;
        }
        break;

      // Identical to cases 0 and 3; the outer test still decides the sign of the column-3 codes.
      case 6:
        if (patternStep != 5 &&
            patternStep != 11 &&
            patternStep != 15 &&
            patternStep != 21)
          {
          drawIcon(g, -3);
          drawIcon(g, -13);
          drawIcon(g, -23);
          drawIcon(g, -33);
          }
        else
          {
          drawIcon(g, 0+3);
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, 30+3);
          }

        // Same mirrored units table; the cursor pair k and 24 - k draws the same units digits.
        switch (patternStep) {
          case 1:
          case 23:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            break;

          case 2:
          case 22:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            break;

          case 3:
          case 4:
          case 20:
          case 21:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            break;

          case 5:
          case 19:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            break;

          case 6:
          case 18:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          case 7:
          case 17:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          case 8:
          case 16:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          case 9:
          case 10:
          case 14:
          case 15:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          case 11:
          case 13:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          case 12:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            break;
        }
        break;

      // Identical to cases 1 and 4.
      case 7:
        drawIcon(g, patternStep/7*10+patternStep%7);
        if (patternStep == 3) {
          drawIcon(g, -3);
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, 30+3);
        }
        else if (patternStep == 10) {
          drawIcon(g, 0+3);
          drawIcon(g, -13);
          drawIcon(g, 20+3);
          drawIcon(g, 30+3);
        }
        else if (patternStep == 17) {
          drawIcon(g, 10+3);
          drawIcon(g, -23);
          drawIcon(g, 0+3);
          drawIcon(g, 30+3);
        }
        else if (patternStep == 24) {
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, -33);
          drawIcon(g, 0+3);
        }
        else {
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, 0+3);
          drawIcon(g, 30+3);
        }
        break;

      // Identical to cases 2 and 5. Cursors outside 0 to 11 draw nothing here.
      case 8:
        switch(patternStep) {
          case 0:
            drawIcon(g, 0+3);
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 1:
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 2:
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 3:
            drawIcon(g, 30+3);
            break;

          case 4:
            drawIcon(g, 0-3);
            break;

          case 5:
            drawIcon(g, 0+3);
            drawIcon(g, -13);
            break;

          case 6:
            drawIcon(g, 0+3);
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            break;

          case 7:
            drawIcon(g, 0+3);
            drawIcon(g, 10+3);
            drawIcon(g, -23);
            drawIcon(g, 30+3);
            break;

          case 8:
            drawIcon(g, 0-3);
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 9:
            drawIcon(g, -13);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 10:
            drawIcon(g, -23);
            drawIcon(g, 30+3);
            break;

          // As in the twin branches, cursor 11 draws only -33.
          case 11:
            drawIcon(g, -33);
            break;
        }
        break;
    }
  } // paintPieces

/*
 * Draws a dance-game screen with a Canvas: a border of light beams, a countdown, the leading
 * dancer's pose, dancer sprites with labels and scores, and rating images. Each drawing method
 * returns at once, drawing nothing, unless its checkCode3, checkCode5, checkCode6 or checkCode7 field equals
 * the matching BoardTable.checkCodes entry. Shared fields tell the painters what to show.
 * slotOptions[selected] picks the background and the number of dancers, dancerScores and
 * dancerOrder decide who stands in front, waitCount and nextMoves choose the pose, and elapsed
 * against leadInTime drives the countdown. drawLights keeps light positions in lightHeads and
 * lightTrails between calls, so it is meant to be called once per frame with a rising frame count.
 */

    public void drawBackground(Graphics graphics) {
        if (checkCode5 != BoardTable.checkCodes[5]) {
            return;
        }
        // Each mode stacks four 40-pixel bands with anchor 20 (TOP|LEFT); only mode 2 adds the
        // three animated lights, and any other value draws nothing.
        switch (slotOptions[selected][3]) {
            case 0:
                graphics.drawImage(backgroundImages[0], 0, 0, 20);
                graphics.drawImage(backgroundImages[1], 0, 40, 20);
                graphics.drawImage(backgroundImages[2], 0, 80, 20);
                graphics.drawImage(backgroundImages[3], 0, 120, 20);
                break;
            case 1:
                graphics.drawImage(backgroundImages[0], 0, 0, 20);
                graphics.drawImage(backgroundImages[1], 0, 40, 20);
                graphics.drawImage(backgroundImages[2], 0, 80, 20);
                graphics.drawImage(backgroundImages[3], 0, 120, 20);
                return;
            case 2:
                graphics.drawImage(backgroundImages[0], 0, 0, 20);
                graphics.drawImage(backgroundImages[1], 0, 40, 20);
                graphics.drawImage(backgroundImages[2], 0, 80, 20);
                graphics.drawImage(backgroundImages[3], 0, 120, 20);
                // Beam length is a triangle wave of tickCount in 0..20: frame 0 gives 20, frame
                // 20 gives 0 and frame 39 gives 19, so the fan grows and shrinks over 40 frames.
                drawLights(graphics, lightOrigins, Math.abs(20 - tickCount % 40), 3, 0, tickCount);
                return;
            default:
                break;
        }
    }
    /**
     * Draws spotlight beams from the given origins to heads that travel
     * clockwise or counter-clockwise along the screen border.
     */
    public void drawLights(Graphics graphics, int[][] origins, int length, int count, int mode, int frame) {
        if (checkCode3 != BoardTable.checkCodes[3]) {
            return;
        }
        // 3 * step + 1 is 13, so a head parked on its pause or turn point moves on only when frame
        // % 13 is 12, one call in thirteen.
        int step = 4;
        for (int light = 0; light < count; light++) {
            // In mode 1 a black strip at y 63..72 is painted before the third light, covering what
            // the first two drew there.
            if (mode == 1 && light == 2) {
                graphics.setColor(0);
                graphics.fillRect(0, 63, 128, 10);
            }
            graphics.setColor(lightColors[light]);
            // The length is refreshed to the requested value unless the head is waiting at its
            // turn point; while it waits, the previous length is kept.
            if (lightHeads[light][2] == 0 && (lightHeads[light][0] != pathPoints[(light << 1) + 1][0] || lightHeads[light][1] != pathPoints[(light << 1) + 1][1]
                    || frame % (3 * step + 1) >= 3 * step)) {
                lightLengths[light] = length;
            }
            if (lightHeads[light][2] == 1
                    && (lightHeads[light][0] != pathPoints[light << 1][0] || lightHeads[light][1] != pathPoints[light << 1][1] || frame % (3 * step + 1) >= 3 * step)) {
                lightLengths[light] = length;
            }
            // Walks the trail one pixel at a time along the border for lightLengths + 10 steps and
            // draws a line from the origin at each step, so one call paints a filled fan of beams;
            // length 20 gives 30 lines.
            for (int beam = 0; beam < lightLengths[light] + 10; beam++) {
                if (lightHeads[light][2] == 0) {
                    // Direction 0 trail rules: leave the top-left corner going right, run right
                    // along the top, turn down at the top-right corner, and climb the left side.
                    if (lightTrails[light][0] == 0 && lightTrails[light][1] == 0) {
                        lightTrails[light][0]++;
                    } else if (lightTrails[light][1] == 0 && lightTrails[light][0] > 0 && lightTrails[light][0] < screenWidth) {
                        lightTrails[light][0]++;
                    } else if (lightTrails[light][0] == screenWidth && lightTrails[light][1] == 0) {
                        lightTrails[light][1]++;
                    } else if (lightTrails[light][0] == 0 && lightTrails[light][1] > 0) {
                        lightTrails[light][1]--;
                    } else if (lightTrails[light][0] == screenWidth && lightTrails[light][1] > 0 && lightTrails[light][1] < pathPoints[(light << 1) + 1][1]) {
                        lightTrails[light][1]++;
                        if (lightTrails[light][1] == pathPoints[(light << 1) + 1][1]) {
                            lightHeads[light][2] = 1;
                            lightHeads[light][0] = pathPoints[(light << 1) + 1][0];
                            lightHeads[light][1] = pathPoints[(light << 1) + 1][1];
                        }
                    }
                    graphics.drawLine(origins[light][0], origins[light][1], lightTrails[light][0], lightTrails[light][1]);
                }
                if (lightHeads[light][2] == 1) {
                    // Direction 1 mirrors the rules above: left along the top, up the right side,
                    // and down the left side until the y of pathPoints[2i] flips it back to
                    // direction 0.
                    if (lightTrails[light][0] == 0 && lightTrails[light][1] == 0) {
                        lightTrails[light][1]++;
                    } else if (lightTrails[light][1] == 0 && lightTrails[light][0] > 0 && lightTrails[light][0] < screenWidth) {
                        lightTrails[light][0]--;
                    } else if (lightTrails[light][0] == screenWidth && lightTrails[light][1] == 0) {
                        lightTrails[light][0]--;
                    } else if (lightTrails[light][1] > 0 && lightTrails[light][0] == screenWidth) {
                        lightTrails[light][1]--;
                    } else if (lightTrails[light][0] == 0 && lightTrails[light][1] > 0 && lightTrails[light][1] < pathPoints[light << 1][1]) {
                        lightTrails[light][1]++;
                        if (lightTrails[light][1] == pathPoints[light << 1][1]) {
                            lightHeads[light][2] = 0;
                            lightHeads[light][0] = pathPoints[light << 1][0];
                            lightHeads[light][1] = pathPoints[light << 1][1];
                        }
                    }
                    graphics.drawLine(origins[light][0], origins[light][1], lightTrails[light][0], lightTrails[light][1]);
                }
            }
            // Advances the head by 4 pixels in its current direction with the same edge rules as
            // the trail; a head that is on no edge and no corner matches no rule and stays put.
            if (lightHeads[light][2] == 0) {
                if (lightHeads[light][0] != pathPoints[light][0] || lightHeads[light][1] != pathPoints[light][1] || frame % (3 * step + 1) >= 3 * step) {
                    if (lightHeads[light][0] == 0 && lightHeads[light][1] == 0) {
                        lightHeads[light][0] += step;
                    } else if (lightHeads[light][1] == 0 && lightHeads[light][0] > 0 && lightHeads[light][0] < screenWidth) {
                        lightHeads[light][0] += step;
                    } else if (lightHeads[light][0] == screenWidth && lightHeads[light][1] == 0) {
                        lightHeads[light][1] += step;
                    } else if (lightHeads[light][0] == 0 && lightHeads[light][1] > 0) {
                        lightHeads[light][1] -= step;
                    } else if (lightHeads[light][0] == screenWidth && lightHeads[light][1] > 0) {
                        lightHeads[light][1] += step;
                    }
                }
            } else if (lightHeads[light][2] == 1 && (lightHeads[light][0] != pathPoints[(light << 1) + 1][0] || lightHeads[light][1] != pathPoints[(light << 1) + 1][1]
                    || frame % (3 * step + 1) >= 3 * step)) {
                if (lightHeads[light][0] == 0 && lightHeads[light][1] == 0) {
                    lightHeads[light][1] += step;
                } else if (lightHeads[light][1] == 0 && lightHeads[light][0] > 0 && lightHeads[light][0] < screenWidth) {
                    lightHeads[light][0] -= step;
                } else if (lightHeads[light][0] == screenWidth && lightHeads[light][1] == 0) {
                    lightHeads[light][0] -= step;
                } else if (lightHeads[light][0] == screenWidth && lightHeads[light][1] > 0) {
                    lightHeads[light][1] -= step;
                } else if (lightHeads[light][0] == 0 && lightHeads[light][1] > 0) {
                    lightHeads[light][1] += step;
                }
            }
            // The next call starts its trail walk from the new head, so the fan moves along the
            // border as the head does.
            lightTrails[light][0] = lightHeads[light][0];
            lightTrails[light][1] = lightHeads[light][1];
        }
    }
    /** Shows the ready / start / 3-2-1 countdown before the dance begins. */
    public void drawCountdown(Graphics graphics) {
        if (checkCode3 != BoardTable.checkCodes[3]) {
            return;
        }
        // Each label shows only inside its window before leadInTime. The first shows while
        // elapsed is more than 10000 before it, the second from 9400 to 6000 before, then 3, 2
        // and 1 in 1400-wide windows ending at 4000, 2000 and 0. Between windows nothing is drawn,
        // so each label flashes.
        if (elapsed < leadInTime - 10000L) {
            // The two-glyph labels are shifted left of centre by half a glyph, while the digits
            // use the exact centre; all use anchor 17 (TOP|HCENTER).
            drawOutlinedString(graphics, "\u51c6\u5907", screenWidth / 2 - charWidth / 2, screenHeight / 2 - fontHeight / 2, 17, 1269942, 16777215);
            return;
        }
        if (elapsed < leadInTime - 6000L && elapsed > leadInTime - 9400L) {
            drawOutlinedString(graphics, "\u5f00\u59cb", screenWidth / 2 - charWidth / 2, screenHeight / 2 - fontHeight / 2, 17, 1269942, 16777215);
            return;
        }
        if (elapsed < leadInTime - 4000L && elapsed > leadInTime - 5400L) {
            drawOutlinedString(graphics, "3", screenWidth / 2, screenHeight / 2 - fontHeight / 2, 17, 1269942, 16777215);
            return;
        }
        if (elapsed < leadInTime - 2000L && elapsed > leadInTime - 3400L) {
            drawOutlinedString(graphics, "2", screenWidth / 2, screenHeight / 2 - fontHeight / 2, 17, 1269942, 16777215);
            return;
        }
        if (elapsed < leadInTime && elapsed > leadInTime - 1400L) {
            drawOutlinedString(graphics, "1", screenWidth / 2, screenHeight / 2 - fontHeight / 2, 17, 1269942, 16777215);
        }
    }
    public void drawPose(Graphics graphics, int offsetX) {
        if (checkCode5 != BoardTable.checkCodes[5]) {
            return;
        }
        // Vertical centre of the pose; perfectStreak follows the front dancer's sprite offset so the
        // pose tracks its movement.
        int y = 100;
        // When the leader's nextMoves entry is 0, pose 0 is used whatever the rank. Otherwise
        // ranks pair up: 0-1 gives 1, 2-3 gives 2, 4-5 gives 3, 6-7 gives 4 and anything else
        // gives 0, so rank 5 draws poseImages[3].
        if (nextMoves[leader] != 0) {
            if (waitCount != 0 && waitCount != 1) {
                if (waitCount != 2 && waitCount != 3) {
                    if (waitCount != 4 && waitCount != 5) {
                        if (waitCount != 6 && waitCount != 7) {
                            drawPoseImage(graphics, 0, screenWidth / 2 + offsetX, y);
                            return;
                        }
                        drawPoseImage(graphics, 4, screenWidth / 2 + offsetX, y);
                        return;
                    }
                    drawPoseImage(graphics, 3, screenWidth / 2 + offsetX, y);
                    return;
                }
                drawPoseImage(graphics, 2, screenWidth / 2 + offsetX, y);
                return;
            }
            drawPoseImage(graphics, 1, screenWidth / 2 + offsetX, y);
            return;
        }
        drawPoseImage(graphics, 0, screenWidth / 2 + offsetX, y);
    }
    public void drawPoseImage(Graphics graphics, int index, int x, int y) {
        if (checkCode5 != BoardTable.checkCodes[5]) {
            return;
        }
        // y is treated as the vertical centre, so the top is lifted by half the image height. The
        // image uses anchor 24 (TOP|RIGHT) and ends at x, while the overlay call gets anchor 20
        // (TOP|LEFT) at the same point.
        graphics.drawImage(poseImages[index], x, y - poseImages[index].getHeight() / 2, 24);
        drawImageRegion(graphics, poseImages[index], x, y - poseImages[index].getHeight() / 2, 20, 2);
    }
    public void drawRating(Graphics graphics) {
        if (checkCode7 != BoardTable.checkCodes[7]) {
            return;
        }
        int y;
        // Levels whose column 1 is not a multiple of 3 raise the rating 15 pixels above centre.
        if (slotOptions[selected][1] % 3 > 0) {
            y = screenHeight / 2 - 15;
        } else {
            y = screenHeight / 2;
        }
        // Ratings show only for waitCount 0..5. hitGrade 1 to 4 picks images 11, 8, 5 and 2 and
        // state 5 picks image 14, each with anchor 17 at height y.
        if (hitGrade != 0 && waitCount >= 0 && waitCount < 6) {
            switch (hitGrade) {
                case 1:
                    graphics.drawImage(ratingImages[11], screenWidth / 2, y, 17);
                    if (waitCount < 3) {
                        return;
                    }
                    break;
                case 2:
                    graphics.drawImage(ratingImages[8], screenWidth / 2, y, 17);
                    if (waitCount < 3) {
                        return;
                    }
                    break;
                case 3:
                    graphics.drawImage(ratingImages[5], screenWidth / 2, y, 17);
                    if (waitCount < 3) {
                        return;
                    }
                    break;
                case 4:
                    {
                        graphics.drawImage(ratingImages[2], screenWidth / 2, y, 17);
                        System.out.println("count_draw: " + this.perfectStreak);
                        if (waitCount < 3) {
                            return;
                        }
                        break;
                    }
                case 5:
                    {
                        // x 64 matches screenWidth / 2 only for the default width of 128.
                        graphics.drawImage(ratingImages[14], 64, y, 17);
                        break;
                    }
                default:
                    break;
            }
        }
    }
    /** Returns the index (0, 1 or 2) of the largest of the three values. */
    public int indexOfMax(int first, int second, int third) {
        // When checkCode7 does not match, the answer is always 0, so drawDancers then treats dancer 0
        // as the best.
        if (checkCode7 != BoardTable.checkCodes[7]) {
            return 0;
        }
        // Ties go to the earlier index: (5, 5, 1) returns 0 and (1, 7, 7) returns 1.
        if (first >= second && second >= third) {
            return 0;
        }
        if (first >= third && third >= second) {
            return 0;
        }
        if (second >= first && first >= third) {
            return 1;
        }
        if (second >= third && third >= first) {
            return 1;
        }
        if (third >= first && first >= second) {
            return 2;
        }
        if (third >= second && second >= first) {
            return 2;
        }
        return 0;
    }
    /** Returns the indices of the three values ordered from largest to smallest. */
    public int[] sortIndicesDescending(int first, int second, int third) {
        // Returns null when checkCode6 does not match, so callers must handle a null array.
        if (checkCode6 != BoardTable.checkCodes[6]) {
            return null;
        }
        int[] order = new int[3];
        // Every matching case overwrites order, so on ties the last matching case wins: all-equal
        // values give {2, 1, 0}, and (4, 4, 1) gives {1, 0, 2}.
        if (first >= second && second >= third) {
            order[0] = 0;
            order[1] = 1;
            order[2] = 2;
        }
        if (first >= third && third >= second) {
            order[0] = 0;
            order[1] = 2;
            order[2] = 1;
        }
        if (second >= first && first >= third) {
            order[0] = 1;
            order[1] = 0;
            order[2] = 2;
        }
        if (second >= third && third >= first) {
            order[0] = 1;
            order[1] = 2;
            order[2] = 0;
        }
        if (third >= first && first >= second) {
            order[0] = 2;
            order[1] = 0;
            order[2] = 1;
        }
        if (third >= second && second >= first) {
            order[0] = 2;
            order[1] = 1;
            order[2] = 0;
        }
        return order;
    }
    public void drawDancer(Graphics graphics, int dancer, int x, int y) {
        if (checkCode7 != BoardTable.checkCodes[7]) {
            return;
        }
        // Any exception, for example from a null animator or danceTicks or an out-of-range index, is
        // swallowed and that dancer is not drawn this frame.
        try {
            switch (dancer) {
                case 0:
                    // Dancer 0 is drawn without a label or score.
                    animator.drawFrame(graphics, danceMoves[0], danceTicks[0] / 3, x, y);
                    return;
                case 1:
                    // label with a dark outline, then the score above it
                    graphics.setColor(3947580);
                    // The four dark copies are offset one pixel diagonally and the label is drawn
                    // on top. It sits 60 pixels above y with anchor 33 (BOTTOM|HCENTER) and is
                    // shifted by the sprite's current x offset so it follows the dance.
                    graphics.drawString("\u821e\u80051", x + 1 + animator.getFrameX(danceMoves[1], danceTicks[1] / 3), y - 60 + 1, 33);
                    graphics.drawString("\u821e\u80051", x - 1 + animator.getFrameX(danceMoves[1], danceTicks[1] / 3), y - 60 - 1, 33);
                    graphics.drawString("\u821e\u80051", x + 1 + animator.getFrameX(danceMoves[1], danceTicks[1] / 3), y - 60 - 1, 33);
                    graphics.drawString("\u821e\u80051", x - 1 + animator.getFrameX(danceMoves[1], danceTicks[1] / 3), y - 60 + 1, 33);
                    graphics.setColor(16777215);
                    graphics.drawString("\u821e\u80051", x + animator.getFrameX(danceMoves[1], danceTicks[1] / 3), y - 60, 33);
                    // The score sits 81 pixels above y, above the label.
                    drawNumber(graphics, x + animator.getFrameX(danceMoves[1], danceTicks[1] / 3), y - 81, (long) dancerScores[1][0]);
                    animator.drawFrame(graphics, danceMoves[1], danceTicks[1] / 3, x, y);
                    return;
                case 2:
                    graphics.setColor(3947580);
                    // Dancer 2's label and score are shifted a further 10 pixels right.
                    graphics.drawString("\u821e\u80052", x + 1 + animator.getFrameX(danceMoves[2], danceTicks[2] / 3) + 10, y - 60 + 1, 33);
                    graphics.drawString("\u821e\u80052", x - 1 + animator.getFrameX(danceMoves[2], danceTicks[2] / 3) + 10, y - 60 - 1, 33);
                    graphics.drawString("\u821e\u80052", x + 1 + animator.getFrameX(danceMoves[2], danceTicks[2] / 3) + 10, y - 60 - 1, 33);
                    graphics.drawString("\u821e\u80052", x - 1 + animator.getFrameX(danceMoves[2], danceTicks[2] / 3) + 10, y - 60 + 1, 33);
                    graphics.setColor(16777215);
                    graphics.drawString("\u821e\u80052", x + animator.getFrameX(danceMoves[2], danceTicks[2] / 3) + 10, y - 60, 33);
                    drawNumber(graphics, x + animator.getFrameX(danceMoves[2], danceTicks[2] / 3) + 10, y - 81, (long) dancerScores[2][0]);
                    animator.drawFrame(graphics, danceMoves[2], danceTicks[2] / 3, x, y);
                    break;
                default:
                    break;
            }
            return;
        } catch (Exception e1) {
            return;
        }
    }
    public void drawDancers(Graphics graphics) {
        if (checkCode5 != BoardTable.checkCodes[5]) {
            return;
        }
        // Column 1 above 2 selects three-dancer mode; otherwise only dancer 0 is drawn.
        if (slotOptions[selected][1] > 2) {
            try {
                int best;
                // Ties resolve to the lower index, which can itself start a swap when the current
                // leader has a higher index.
                if ((best = indexOfMax(dancerScores[0][0], dancerScores[1][0], dancerScores[2][0])) != leader) {
                    swapPending = 1;
                }
                // the leading dancer changed: swap positions so the new leader is in front
                if (swapPending > 0) {
                    // For one frame the dancers are drawn at in-between positions without the
                    // pose. The new leader then takes slot 0 and the old front dancer takes its
                    // slot. Example: order {0, 1, 2} with scores {5, 9, 3} gives best 1 in slot 1,
                    // so order becomes {1, 0, 2} and leader becomes 1.
                    if (best == dancerOrder[1]) {
                        drawDancer(graphics, dancerOrder[1], 34, 100);
                        drawDancer(graphics, dancerOrder[2], 74, 95);
                        drawDancer(graphics, dancerOrder[0], 44, 105);
                        dancerOrder[1] = dancerOrder[0];
                        dancerOrder[0] = best;
                        leader = best;
                        swapPending = 0;
                        return;
                    }
                    // Any other case takes the new leader to be in slot 2 and exchanges it with
                    // slot 0.
                    drawDancer(graphics, dancerOrder[1], 34, 95);
                    drawDancer(graphics, dancerOrder[2], 64, 100);
                    drawDancer(graphics, dancerOrder[0], 64, 95);
                    dancerOrder[2] = dancerOrder[0];
                    dancerOrder[0] = best;
                    leader = best;
                    swapPending = 0;
                    return;
                }
                // The pose follows the front dancer's sprite offset; a failure here is logged and
                // the dancers are still drawn.
                try {
                    if (dancerOrder[0] == 0) {
                        drawPose(graphics, animator.getFrameX(danceMoves[0], danceTicks[0] / 3));
                    } else if (dancerOrder[0] == 1) {
                        drawPose(graphics, animator.getFrameX(danceMoves[1], danceTicks[1] / 3));
                    } else {
                        drawPose(graphics, animator.getFrameX(danceMoves[2], danceTicks[2] / 3));
                    }
                } catch (Exception e1) {
                    System.out.println("m" + e1.toString());
                }
                // The back dancers are drawn first at x 34 and 74, and the front dancer last and 7
                // pixels lower so it overlaps them.
                drawDancer(graphics, dancerOrder[1], 34, 98);
                drawDancer(graphics, dancerOrder[2], 74, 98);
                drawDancer(graphics, dancerOrder[0], 54, 105);
                return;
            } catch (Exception e1) {
                System.out.println("drawDances three person error" + e1.toString());
                return;
            }
        }
        try {
            // In single-dancer mode the pose and dancer 0's sprite are drawn at x 54, y 100, and
            // errors are ignored.
            drawPose(graphics, animator.getFrameX(danceMoves[0], danceTicks[0] / 3));
            animator.drawFrame(graphics, danceMoves[0], danceTicks[0] / 3, 54, 100);
            return;
        } catch (Exception e1) {
            return;
        }
    }

/*
 * Renders the game's screens on an MIDP Canvas: arrow cells with a per-cell animation, a level and
 * status panel, digit numbers with group separators, the main and sound menus, a contact card and
 * a three-entry ranking list. Every drawing method first compares one of the static checkCode
 * fields with BoardTable.checkCodes and returns without drawing on a mismatch. The play view is driven
 * by the static waitCount, sequenceLength, sequenceRows, rowsEntered and beatPosition, with selected and slotOptions
 * choosing its layout. subState, nicknames, attributes and playerStats feed the menus and the ranking list.
 * drawSlots also rewrites arrow states while it paints, so each repaint moves the cell animation
 * one step.
 */

	/**
	 * Draws the arrow cells in one of three layouts: case 0 is a single row near the bottom, and
	 * cases 1 and 2 repeat it for up to three rows 25 pixels apart from y 244. When waitCount is below
	 * 2, one image stands in for each row's cells.
	 */
	public void drawSlots(Graphics g){
		if (checkCode4 != BoardTable.checkCodes[4])
			return;
		switch(slotOptions[selected][1] % 3){
		case 0:
			if(waitCount < 2){
				g.drawImage(arrowImages[5], screenWidth/2, this.screenHeight - 30, Graphics.HCENTER | Graphics.TOP);
			}
			else{
				g.drawImage(arrowImages[4], screenWidth/2, this.screenHeight - 30, Graphics.HCENTER | Graphics.TOP);
				for(int i = 0; i < sequenceLength; i++){
			 
					// Cells sit 11 pixels apart around screenWidth/2; for level 3 the offset
					// (level+1)*11/2 is 22, giving x = 53, 64 and 75.
					int xindex = screenWidth / 2 + (11 + i*11 - (sequenceLength+1)*11/2);
					// State steps once per paint: 2 draws the cell with overlay 3 and moves to 3,
					// 3 draws only image 2 and moves to 4, 4 draws the overlay again and moves to
					// 1, and 1 stays as the plain cell.
					if(sequenceRows[i][0] == 1){
						g.drawImage(arrowImages[0], xindex, this.screenHeight - 28, Graphics.HCENTER | Graphics.TOP);
						// Values map into arrowImages from index 6: v >= 0 uses 6 + v and a
						// negative v uses 6 - 1 - v, so 0 and -1 both use index 6, and 2 and -3
						// both use index 8.
						if(sequenceRows[i][1] >= 0)
							g.drawImage(arrowImages[sequenceRows[i][1]+6], xindex, this.screenHeight - 26, Graphics.HCENTER | Graphics.TOP);
						else
							g.drawImage(arrowImages[-1-sequenceRows[i][1]+6], xindex, this.screenHeight - 26, Graphics.HCENTER | Graphics.TOP);
					}
					else if(sequenceRows[i][0] == 3){
						g.drawImage(arrowImages[2], xindex, this.screenHeight - 28, Graphics.HCENTER | Graphics.TOP);
						sequenceRows[i][0] = 4;
					}
					else if(sequenceRows[i][0] == 2){
						g.drawImage(arrowImages[0], xindex, this.screenHeight - 28, Graphics.HCENTER | Graphics.TOP);
						if(sequenceRows[i][1] >= 0)
							g.drawImage(arrowImages[sequenceRows[i][1]+6], xindex, this.screenHeight - 26, Graphics.HCENTER | Graphics.TOP);
						else
							g.drawImage(arrowImages[-1-sequenceRows[i][1]+6], xindex, this.screenHeight - 26, Graphics.HCENTER | Graphics.TOP);
						g.drawImage(arrowImages[3], xindex, this.screenHeight - 28, Graphics.HCENTER | Graphics.TOP);
						sequenceRows[i][0] = 3;
					}
					else if(sequenceRows[i][0] == 4){
						g.drawImage(arrowImages[0], xindex, this.screenHeight - 28, Graphics.HCENTER | Graphics.TOP);
						if(sequenceRows[i][1] >= 0)
							g.drawImage(arrowImages[sequenceRows[i][1]+6], xindex, this.screenHeight - 26, Graphics.HCENTER | Graphics.TOP);
						else
							g.drawImage(arrowImages[-1-sequenceRows[i][1]+6], xindex, this.screenHeight - 26, Graphics.HCENTER | Graphics.TOP);
						g.drawImage(arrowImages[3], xindex, this.screenHeight - 28, Graphics.HCENTER | Graphics.TOP);
						sequenceRows[i][0] = 1;
					}
					else{
						// Any other state draws background 1 or 10 by the value's sign, the only
						// thing telling a negative value from its positive twin.
						if(sequenceRows[i][1] >= 0)
							g.drawImage(arrowImages[1], xindex, this.screenHeight - 28, Graphics.HCENTER | Graphics.TOP);
						else
							g.drawImage(arrowImages[10], xindex, this.screenHeight - 28, Graphics.HCENTER | Graphics.TOP);
						if(sequenceRows[i][1] >= 0)
							g.drawImage(arrowImages[sequenceRows[i][1]+6], xindex, this.screenHeight - 26, Graphics.HCENTER | Graphics.TOP);
						else
							g.drawImage(arrowImages[-1-sequenceRows[i][1]+6], xindex, this.screenHeight - 26, Graphics.HCENTER | Graphics.TOP);
					}
				}

				// Draws one to three waitCount icons hudImages[5+waitCount], 40 pixels apart: one at x 64
				// below level 4, two at 44 and 84 for levels 4 to 7, and three at 24, 64 and 104
				// from level 8.
				if(waitCount >= 1 && waitCount <= 4){
					int xpos;
					if(sequenceLength < 4)
						xpos = 64;
					else if(sequenceLength < 8)
						xpos = 44;
					else
						xpos = 24;
						
					int xdis = 40;
					g.drawImage(hudImages[5+waitCount], xpos + xdis * 0, baseY, Graphics.HCENTER | Graphics.TOP);
					if(sequenceLength >= 4)
						g.drawImage(hudImages[5+waitCount], xpos + xdis * 1, baseY, Graphics.HCENTER | Graphics.TOP);
					if(sequenceLength >= 8)
						g.drawImage(hudImages[5+waitCount], xpos + xdis * 2, baseY, Graphics.HCENTER | Graphics.TOP);
				}
			}
			break;
		case 1:
			// Row i reads its value from column 1+i of every cell.
			for(int i = 0; i < 3; i++){
				int ypos = 244 + i * 25;
				// A -5 in the first cell's column for this row skips the whole row.
				if(sequenceRows[0][1+i] == -5)
					continue;
				if(waitCount < 2){
					g.drawImage(arrowImages[5], screenWidth/2, this.screenHeight - 30, Graphics.HCENTER | Graphics.TOP);
				}				
				else{
					g.drawImage(arrowImages[4], screenWidth/2, this.screenHeight - 30, Graphics.HCENTER | Graphics.TOP);
					for(int k = 0; k < sequenceLength; k++){

						int xindex = screenWidth / 2 + (11 + k*11 - (sequenceLength+1)*11/2);
						if(sequenceRows[k][0] == 1){
							g.drawImage(arrowImages[0], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
							if(sequenceRows[k][1+i] >= 0)
								g.drawImage(arrowImages[sequenceRows[k][1+i]+6], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
							else
								g.drawImage(arrowImages[-1-sequenceRows[k][1+i]+6], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
						}
						else if(sequenceRows[k][0] == 3){
							g.drawImage(arrowImages[2], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
							sequenceRows[k][0] = 4;
						}
						else if(sequenceRows[k][0] == 2){
							g.drawImage(arrowImages[0], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
							if(sequenceRows[k][1+i] >= 0)
								g.drawImage(arrowImages[sequenceRows[k][1+i]+6], xindex, ypos, 
									Graphics.HCENTER | Graphics.TOP);
							else
								g.drawImage(arrowImages[-1-sequenceRows[k][1+i]+6], xindex, ypos, 
										Graphics.HCENTER | Graphics.TOP);
							g.drawImage(arrowImages[3], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
							sequenceRows[k][0] = 3;
						}
						else if(sequenceRows[k][0] == 4){
							g.drawImage(arrowImages[0], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
							if(sequenceRows[k][1+i] >= 0)
								g.drawImage(arrowImages[sequenceRows[k][1+i]+6], xindex, ypos, 
										Graphics.HCENTER | Graphics.TOP);
							else
								g.drawImage(arrowImages[-1-sequenceRows[k][1+i]+6], xindex, ypos, 
										Graphics.HCENTER | Graphics.TOP);
							g.drawImage(arrowImages[3], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
							sequenceRows[k][0] = 1;
						}else{		
							if(sequenceRows[k][1+i] >= 0)
								g.drawImage(arrowImages[1], xindex, this.screenHeight - 28 + i * 25, Graphics.HCENTER | Graphics.TOP);
							else
								g.drawImage(arrowImages[10], xindex, this.screenHeight - 28 + i * 25, Graphics.HCENTER | Graphics.TOP);
							if(sequenceRows[k][1+i] >= 0)
								g.drawImage(arrowImages[sequenceRows[k][1+i]+6], xindex, ypos, 
								Graphics.HCENTER | Graphics.TOP);
							else
								g.drawImage(arrowImages[-1-sequenceRows[k][1+i]+6], xindex, ypos, 
								Graphics.HCENTER | Graphics.TOP);
						}
					}

					// Same icon spacing as case 0, but each row's icons sit at y 225 + i*25.
					if(waitCount >= 1 && waitCount <= 4){
						int xpos;
						if(sequenceLength < 4)
							xpos = 64;
						else if(sequenceLength < 8)
							xpos = 44;
						else
							xpos = 24;
							
						int xdis = 40;
						g.drawImage(hudImages[5+waitCount], xpos + xdis * 0, 240 + i * 25 - 15, Graphics.HCENTER | Graphics.TOP);
						if(sequenceLength >= 4)
							g.drawImage(hudImages[5+waitCount], xpos + xdis * 1, 240 + i * 25 - 15, Graphics.HCENTER | Graphics.TOP);
						if(sequenceLength >= 8)
							g.drawImage(hudImages[5+waitCount], xpos + xdis * 2, 240 + i * 25 - 15, Graphics.HCENTER | Graphics.TOP);
					}
				}
			}
			break;
		case 2:
			// With rowsEntered at 0, only image 4 at the bottom centre is drawn and no cells.
			if(rowsEntered == 0){
				for(int i = 0; i < 3; i++){
					g.drawImage(arrowImages[4], screenWidth/2, this.screenHeight - 30, Graphics.HCENTER | Graphics.TOP);
				}	
			}
			else{
				for(int i = 0; i < 3; i++){
					int ypos = 244 + i * 25;
					if(sequenceRows[0][1+i] == -5)
						continue;
					// Unlike case 1, a waitCount below 2 puts image 5 on each row, at x 64 and y 240 +
					// i*25.
					if(waitCount < 2){
						g.drawImage(arrowImages[5], 64, 240 + i * 25, Graphics.HCENTER | Graphics.TOP);
					}				
					else{
						g.drawImage(arrowImages[4], screenWidth/2, this.screenHeight - 30, Graphics.HCENTER | Graphics.TOP);
						for(int k = 0; k < sequenceLength; k++){

							int xindex = screenWidth / 2 + (11 + k*11 - (sequenceLength+1)*11/2);
							if(sequenceRows[k][0] == 1){
								g.drawImage(arrowImages[0], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
								if(sequenceRows[k][1+i] >= 0)
									g.drawImage(arrowImages[sequenceRows[k][1+i]+6], xindex, ypos, 
									Graphics.HCENTER | Graphics.TOP);
								else
									g.drawImage(arrowImages[-1-sequenceRows[k][1+i]+6], xindex, ypos, 
									Graphics.HCENTER | Graphics.TOP);
							}
							else if(sequenceRows[k][0] == 3){
								g.drawImage(arrowImages[2], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
								sequenceRows[k][0] = 4;
							}
							else if(sequenceRows[k][0] == 2){
								g.drawImage(arrowImages[0], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
								if(sequenceRows[k][1+i] >= 0)
									g.drawImage(arrowImages[sequenceRows[k][1+i]+6], xindex, ypos, 
									Graphics.HCENTER | Graphics.TOP);
								else
									g.drawImage(arrowImages[-1-sequenceRows[k][1+i]+6], xindex, ypos, 
									Graphics.HCENTER | Graphics.TOP);
								g.drawImage(arrowImages[3], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
								sequenceRows[k][0] = 3;
							}
							else if(sequenceRows[k][0] == 4){
								g.drawImage(arrowImages[0], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
								if(sequenceRows[k][1+i] >= 0)
									g.drawImage(arrowImages[sequenceRows[k][1+i]+6], xindex, ypos, 
										Graphics.HCENTER | Graphics.TOP);
								else
									g.drawImage(arrowImages[-1-sequenceRows[k][1+i]+6], xindex, ypos, 
										Graphics.HCENTER | Graphics.TOP);
								g.drawImage(arrowImages[3], xindex, ypos, Graphics.HCENTER | Graphics.TOP);
								sequenceRows[k][0] = 1;
							}else{		
								if(sequenceRows[k][1+i] >= 0)
									g.drawImage(arrowImages[1], xindex, this.screenHeight - 28 + i * 25, Graphics.HCENTER | Graphics.TOP);
								else
									g.drawImage(arrowImages[10], xindex, this.screenHeight - 28 + i * 25, Graphics.HCENTER | Graphics.TOP);
								if(sequenceRows[k][1+i] >= 0)
									g.drawImage(arrowImages[sequenceRows[k][1+i]+6], xindex, ypos, 
									Graphics.HCENTER | Graphics.TOP);
								else
									g.drawImage(arrowImages[-1-sequenceRows[k][1+i]+6], xindex, ypos, 
									Graphics.HCENTER | Graphics.TOP);
							}
						}

						if(waitCount >= 1 && waitCount <= 4){
							int xpos;
							if(sequenceLength < 4)
								xpos = 64;
							else if(sequenceLength < 8)
								xpos = 44;
							else
								xpos = 24;
								
							int xdis = 40;
							g.drawImage(hudImages[5+waitCount], xpos + xdis * 0, 240 + i * 25 - 15, Graphics.HCENTER | Graphics.TOP);
							if(sequenceLength >= 4)
								g.drawImage(hudImages[5+waitCount], xpos + xdis * 1, 240 + i * 25 - 15, Graphics.HCENTER | Graphics.TOP);
							if(sequenceLength >= 8)
								g.drawImage(hudImages[5+waitCount], xpos + xdis * 2, 240 + i * 25 - 15, Graphics.HCENTER | Graphics.TOP);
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
	 * panel, and only case 1 adds hudImages[5] anchored by its bottom-left corner at (35, 239).
	 */
	public void drawLevelInfo(Graphics g){
		if(checkCode5 == BoardTable.checkCodes[5])
		{


		switch(slotOptions[selected][1] % 3){
		case 0:{
			drawColoredString(g, "Level " + sequenceLength, 25, this.screenHeight - 48, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);

			drawColoredString(g, "Level " + sequenceLength, 25, this.screenHeight - 48, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);

			// The panel's left edge is screenWidth - width - 5, so it ends 5 pixels from the right
			// screen edge; the next two images are placed relative to that edge.
			g.drawImage(hudImages[0], screenWidth - hudImages[0].getWidth() - 5,this.screenHeight - 45, 
				Graphics.LEFT | Graphics.TOP);
			// tickCount % 9 / 3 + 1 cycles through hudImages 1, 2 and 3, each held for three
			// frames: counts 0 to 2 give 1, 3 to 5 give 2 and 6 to 8 give 3.
			g.drawImage(hudImages[tickCount%9/3+1], screenWidth - hudImages[0].getWidth() - 5 + 48,this.screenHeight - 44, Graphics.HCENTER | Graphics.TOP);
			// Unless beatPosition is 66, marker image 4 sits beatPosition - 1 pixels right of
			// the panel's left edge, so a value of 1 puts it on the edge.
			if(beatPosition != 66)
				g.drawImage(hudImages[4], screenWidth - hudImages[0].getWidth() - 5 + 1*(beatPosition-1),this.screenHeight - 45,
					Graphics.LEFT | Graphics.TOP);
			break;
		}
		case 1:{
			g.drawImage(hudImages[5], 35, 239, Graphics.BOTTOM | Graphics.LEFT);

			drawColoredString(g, "Level " + sequenceLength, 25, this.screenHeight - 48, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);

			g.drawImage(hudImages[0], screenWidth - hudImages[0].getWidth() - 5,this.screenHeight - 45, 
				Graphics.LEFT | Graphics.TOP);
			g.drawImage(hudImages[tickCount%9/3+1], screenWidth - hudImages[0].getWidth() - 5 + 48,this.screenHeight - 44, Graphics.HCENTER | Graphics.TOP);
			if(beatPosition != 66)
				g.drawImage(hudImages[4], screenWidth - hudImages[0].getWidth() - 5 + 1*(beatPosition-1),this.screenHeight - 45,
					Graphics.LEFT | Graphics.TOP);
			break;
		}
		case 2:{
			drawColoredString(g, "Level " + sequenceLength, 25, this.screenHeight - 48, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);

			drawColoredString(g, "Level " + sequenceLength, 25, this.screenHeight - 48, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);

			g.drawImage(hudImages[0], screenWidth - hudImages[0].getWidth() - 5,this.screenHeight - 45, 
				Graphics.LEFT | Graphics.TOP);
			g.drawImage(hudImages[tickCount%9/3+1], screenWidth - hudImages[0].getWidth() - 5 + 48,this.screenHeight - 44, Graphics.HCENTER | Graphics.TOP);
			if(beatPosition != 66)
				g.drawImage(hudImages[4], screenWidth - hudImages[0].getWidth() - 5 + 1*(beatPosition-1),this.screenHeight - 45,
					Graphics.LEFT | Graphics.TOP);
			break;
		}
		default: 
		}
		
		}

	}
	/**
	 * Draws number so that its last digit ends at x, one 7-by-15 clipped cell per glyph cut from
	 * the strip digitImage, with a separator after every three digits.
	 */
	public void drawNumber(Graphics g, int x, int y, long number){
		if(checkCode4 != BoardTable.checkCodes[4])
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

					g.drawImage(digitImage, x-7*(i+1)+7, y, Graphics.RIGHT|Graphics.TOP);
					g.setClip(0, 0, screenWidth, screenHeight);
				}
			}
			else{
			int d = (int)number%10;
			number = number/10;	
			g.setClip(x-7*(i+1), y, 7, 15);
			// Anchoring the right edge at the cell's left + (11 - d) * 7 shows the glyph (11 - d)
			// cells from the strip's right end, so 9 uses the second glyph and 0 the eleventh.
			g.drawImage(digitImage, x-7*(i+1)+(11-d)*7, y, Graphics.RIGHT|Graphics.TOP);
			// The full-screen clip is restored after each glyph so that later drawing is not cut
			// to the cell.
			g.setClip(0, 0, screenWidth, screenHeight);
			}
		}
	}
	/**
	 * Counts decimal digits by dividing by 10 until at most 9 remains, so 0 to 9 give 1 and 1000
	 * gives 4; a guard mismatch returns 0.
	 */
	public int countDigits(long number){
		if(checkCode3 != BoardTable.checkCodes[3])
			return 0;
		int n = 1;
		while(number > 9){
			number = number / 10;
			n++;
		}
		return n;
	}
	public void drawPauseBlank(Graphics g){
		if(checkCode1 != BoardTable.checkCodes[1])
			return;
	}
	/**
	 * Three buttons 40 pixels apart from y 30; the item equal to subState gets button style 1 and
	 * the highlight text color, the others style 0 and the normal color.
	 */
	public void drawMainMenu(Graphics g){
		if(checkCode2 != BoardTable.checkCodes[2])
			return;
		g.setColor(0);
		this.drawBackground(g, 0);
		String[] itemLabel = {"基础模式","按键说明", "积分上传"};
		for(int i=0;i<0+3;i++)
		{
			if(subState == i){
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
	 * The selected option, the first when subState is 0 and otherwise the second, gets style 1
	 * and a 60-pixel button; the other gets a 50-pixel one.
	 */
	public void drawSoundMenu(Graphics g){
		if(checkCode5 != BoardTable.checkCodes[5])
			return;
		g.setColor(0);
		this.drawBackground(g, 0);
		if(subState == 0){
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
		if(checkCode6 != BoardTable.checkCodes[6])
			return;
		g.setColor(0);
		this.drawBackground(g, 0);
		this.drawButton(g, 0, 3, 10, 120, 135);
		g.setFont(BoardTable.fontSmall);
		this.drawColoredString(g, "电话", screenWidth / 2, 20, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);
		this.drawColoredString(g, "010－55501234", screenWidth / 2, 40, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);
		this.drawColoredString(g, "email", screenWidth / 2, 60, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);
		this.drawColoredString(g, "support@game.example", screenWidth / 2, 80, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);
		g.setFont(BoardTable.fontMedium);
	
		this.drawColoredString(g, "www.game.example", screenWidth / 2, 100, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);
		this.drawColoredString(g, "示例工作室", screenWidth / 2, 120, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);
	}
	/**
	 * Draws three ranking entries 90 pixels apart from y 23, each with a small button and, for a
	 * named entry, an avatar box with name and level lines; rankOffsetX moves the avatar and text
	 * left by the same amount.
	 */
	private void drawRankList(Graphics g){
		if(checkCode6 != BoardTable.checkCodes[6])
			return;
		g.setColor(0);
		this.drawBackground(g, -1);
		// Horizontal lines on every second pixel row, from y 0 to 318, drawn over the screen fill
		// in color 0.
		for(int i = 0; i < 160; i++)
			g.drawLine(0, i<<1, 240, i<<1);
		int basicPosition = 23;
		for(int i = 0; i < 3; i++){
			if(subState == i){
				this.drawButton(g, 1, 34, basicPosition+2+i*90, 27, 11);
				// This color fills the avatar backdrop below, so the selected entry's backdrop
				// differs from the others.
				g.setColor(0xeba5f6);
				if(nicknames[i].equals(""))
					this.drawColoredString(g, "没有人物", 64, basicPosition+28+i*90, Graphics.HCENTER | Graphics.TOP, 0xa633a9, 0xffffff);
				else{
					g.fillRoundRect(48-rankOffsetX, basicPosition+15+i*90, 45, 55, 2, 2);
					// Clips to the 45-by-55 backdrop so the avatar stays inside it, then restores
					// the full-screen clip.
					g.setClip(48-rankOffsetX, basicPosition+15+i*90, 45, 55);
					faceRenderer.drawAvatar(g, attributes[i], 50 - rankOffsetX, basicPosition+13+i*90);
					g.setClip(0, 0, screenWidth, screenHeight);
					this.drawColoredString(g, "昵称:"+ nicknames[i], 100-rankOffsetX, basicPosition+7+i*90, Graphics.LEFT | Graphics.TOP, 0xa633a9, 0xffffff);
					// findLevel(playerStats[i][0]) gives the level shown, and TITLE_NAMES is indexed by
					// level / 5, so levels 0 to 4 share title 0 and level 12 uses title 2.
					this.drawColoredString(g, "Lv."+findLevel(playerStats[i][0])+ " " + TITLE_NAMES[findLevel(playerStats[i][0])/5], 100 - rankOffsetX, basicPosition+32+i*90, Graphics.LEFT | Graphics.TOP, 0xa633a9, 0xffffff);				
					
					g.setClip(0, 0, screenWidth, screenHeight);
				}
			}
			else{
				this.drawButton(g, 0, 34, basicPosition+2+i*90, 27, 11);
				g.setColor(0x73c4f0);
				if(nicknames[i].equals(""))
					this.drawColoredString(g, "没有人物", 64, basicPosition+28+i*90, Graphics.HCENTER | Graphics.TOP, 0x1360b6, 0xffffff);
				else{
						
					g.fillRoundRect(48-rankOffsetX, basicPosition+15+i*90, 45, 55, 2, 2);
					g.setClip(48-rankOffsetX, basicPosition+15+i*90, 45, 55);
					faceRenderer.drawAvatar(g, attributes[i], 50 - rankOffsetX, basicPosition+13+i*90);
					g.setClip(0, 0, screenWidth, screenHeight);
					this.drawColoredString(g, "昵称:"+ nicknames[i], 100-rankOffsetX, basicPosition+7+i*90, Graphics.LEFT | Graphics.TOP, 0x1360b6, 0xffffff);
					this.drawColoredString(g, "Lv."+findLevel(playerStats[i][0])+ " " + TITLE_NAMES[findLevel(playerStats[i][0])/5], 100 - rankOffsetX, basicPosition+32+i*90, Graphics.LEFT | Graphics.TOP, 0x1360b6, 0xffffff);				
					g.setClip(0, 0, screenWidth, screenHeight);
				}

			}
		}
	}

/*
 * Draws several screens of a MIDP game canvas and controls its background music. The screens are
 * an upload-result page built from a delimited server reply held by NetworkLoader, a local ranking
 * page for up to three character slots, and a two-button menu. Each method runs its body only when
 * its static guard key equals the matching BoardTable.checkCodes entry, and otherwise does
 * nothing. requestData has to run before paintUploadResult, because that method reads
 * dataLoader.response on every repaint. The music methods share the single music player;
 * soundOff decides whether a track starts, and the count passed in how often it loops.
 */

	//----------------上传成绩结果界面----------------
	public void paintUploadResult(Graphics g)
	{
		if(checkCode7==BoardTable.checkCodes[7]){
		drawButton(g, 0, 0, 0, screenWidth, screenHeight);

		// There is no reply yet, so a waiting message is drawn and drawing stops here; a later
		// repaint checks again.
		if (dataLoader.response == null)
		{
			g.setColor(0xf000000);
			drawColoredString(g, "联网中,请等待!", 64, 60, 17, 0x1360b6, 0xffffff);
			return;
		}
		// A reply of exactly "~" is treated as a network failure.
		if (dataLoader.response.equals( "~"))
		{
			g.setColor(0);
			drawColoredString(g, "网络故障,稍后再试!", 64, 60, 17, 0x1360b6, 0xffffff);
			return;
		}

		serverReply = dataLoader.response;
		g.setColor(0);
		char[] chs = serverReply.toCharArray();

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
			g.drawString(ss[16], 240 - tickCount, 3, Graphics.LEFT | Graphics.TOP);
			Font f1 = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			int tw = f1.charWidth('我');
			if (tickCount > tw * ss[16].length() + 240)
				tickCount = 0;
			tickCount += 4;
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
		if(checkCode4==BoardTable.checkCodes[4]){
		dataLoader = new NetworkLoader();
		dataLoader.request(word);
		}
	}
	public void drawNumber(Graphics g, int x, int y, int num)
	{
		if(checkCode6==BoardTable.checkCodes[6]){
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
			g.drawImage(smallDigitImage, x - dx1 * i - digit * offset, y, Graphics.LEFT | Graphics.TOP);
			g.setClip(0, 0, screenWidth, screenHeight);
		}
		}
	}
	//-----排名界面-----
	private void paintRanking(Graphics g)
	{
		if(checkCode7==BoardTable.checkCodes[7]){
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

		// An unused slot gets the score -1 so it still has a value for sortIndicesDescending; dat is then read
		// as slot indices in display order.
		int a = nicknames[0].equals( "") ? -1: playerStats[0][0];
		int b = nicknames[1].equals( "") ? -1: playerStats[1][0];
		int c = nicknames[2].equals( "") ? -1: playerStats[2][0];
		int[] dat = sortIndicesDescending(a, b, c);

		int[] idx = new int[3];
		int length = 0;
		for (int i = 0; i < 3; i++)
		{
			if (!nicknames[i].equals( ""))
			{
				idx[length] = i;
				length++;
			}
		}
		characterCount = length;
		// The slot shown first in the ranking is stored in selected, but only when at least one
		// character exists.
		if (length > 0)
			selected = dat[0];
		if (length == 0)
		{
			g.setFont(fontSmall);
			drawColoredString(g, "暂时没有人物可显示", 10, 50, 0, 0x0a2e57, 0xfff696);
			drawColoredString(g, "请进入舞台开始游戏", 10, 80, 0, 0x0a2e57, 0xfff696);
			return;
		}
		if (listOffset < length)
		{
			g.setFont(fontSmall);
			// 排名
			g.setColor(0x0a2e57);
			g.fillRoundRect(7 + dx2, y, 16, 52, 4, 4);
			drawColoredString(g, "" + (listOffset + 1), 5, 58, 0, 0x0a2e57, 0xfff696);
			// 玩家
			g.setColor(0x0a2e57);
			g.fillRoundRect(x - 5, y, 50, 25, 4, 4);
			g.setColor(0xffffff);
			g.drawString(nicknames[dat[listOffset]], x - 2, y + 2, 0);
			g.setColor(0x0a2e57);
			g.fillRoundRect(x - 5, y + h, 50, 25, 4, 4);
			g.setColor(0xffffff);
			g.drawString(findLevel(playerStats[dat[listOffset]][0]) + "级", x + 7, y + h + 2, 0);
			// 分数
			g.setColor(0x0a2e57);
			g.fillRoundRect(x1, y, 58, 25, 4, 4);
			g.setColor(0xffffff);
			drawNumber(g, screenWidth - 8, y + 5, playerStats[dat[listOffset]][0]);
			// 经验
			g.setColor(0x0a2e57);
			g.fillRoundRect(x1, y + h, 58, 25, 4, 4);
			g.setColor(0xffffff);
			drawNumber(g, screenWidth - 8, y + h + 5, playerStats[dat[listOffset]][3]);
			// The arrows show which way browsing can go: '>' when a later entry exists and '<'
			// when an earlier one does.
			if (length == 2)
			{
				if (listOffset == 0)
				{
					g.drawString( ">", screenWidth / 2 + 20, screenHeight - 35, 0);
				}
				else if (listOffset == 1)
				{
					g.drawString( "<", screenWidth / 2 - 20, screenHeight - 35, 0);
				}
			}
			else if (length == 3)
			{
				if (listOffset == 0)
				{
					g.drawString( ">", screenWidth / 2 + 20, screenHeight - 35, 0);
				}
				else if (listOffset == 1)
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
		if(checkCode4==BoardTable.checkCodes[4]){
		g.setColor(0);
		drawBackground(g, 0);

		// The selected button is drawn in style 1 with purple text, and the other in style 0 with
		// blue text.
		if (subState == 0)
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
		if(checkCode4==BoardTable.checkCodes[4]){
		// Stopping first means a new track replaces the current one; playMusicLoop skips this step
		// and starts over whatever is loaded.
		stopMusic();
		try
		{
			if (soundOff == 0)
			{
				playMusic(number);
				music.setLoopCount(count);
				// Remembers the track number and loop count that were last started.
				currentTrack = number;
				loopCount = count;
				music.start();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}}
	}
	public void playMusicLoop(int number, int count)
	{
		if(checkCode3==BoardTable.checkCodes[3]){
		try
		{
			if (soundOff == 0)
			{
				playMusic(number);
				music.setLoopCount(count);
				currentTrack = number;
				loopCount = count;
				music.start();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}}
	}
	public void stopMusic()
	{
		if(checkCode3==BoardTable.checkCodes[3]){
		// Exceptions are ignored, so calling this before any track has started, or a second time,
		// has no effect.
		try
		{
			music.stop();
			music.close();
		}
		catch (Exception e)
		{
		}}
	}

/*
 * Turns key presses into screen changes for a state machine held in the static state field.
 * keyPressed dispatches on state and moves cursors such as subState, cursor and mainMenuIndex. It edits
 * the per-character arrays indexed by selected, then changes screen through setState or by
 * assigning state directly. Three character slots share parallel arrays (nicknames, playerStats,
 * attributes, ownedItems, slotOptions), and an empty nickname marks a free slot. Wardrobe slots pack
 * owned items as 4-bit entries under a 0xF marker nibble. A message is raised by filling
 * dialogLines and setting messagePending, and the next key press clears it; each method first
 * returns early unless a gate field equals its BoardTable.checkCodes entry.
 */

    /**
     * Main input handler — processes a key press according to the current {@code state}
     * (game/menu screen).
     *
     * @param key the key code reported by the platform (negated on some phones)
     */
    public void keyPressed(int key) {
        // Tamper check — compare marker against BoardTable gate key
        if (checkCode5 != BoardTable.checkCodes[5]) {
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
        // The raw code is stored before Math.abs, so pendingKey may be negative while the switch
        // below only sees the absolute value.
        pendingKey = key;
        key = Math.abs(key); // Normalize key code (some phones report negative values)

        switch (state) {
            case -1:
                // Either key group flips the cursor between the two entries; confirming stores the
                // entry in soundOff before moving to state 0.
                if (key == 2 || key == 56 || key == 50 || key == 1) {
                    subState = (subState + 1) % 2;
                } else if (key == 6 || key == 5 || key == 53) {
                    soundOff = subState;
                    setState(0);
                }
                break;

            case 1:
                // Any nonzero key on entry 1 restarts animFrame and advances the cursor to 2.
                if (key != 0 && subState == 1) {
                    animFrame = 0;
                    subState = 2;
                }
                break;

            case 2: // 主菜单
                // Keys 2 and 56 step forward and keys 50 and 1 step back over the six entries,
                // wrapping 5 to 0 and 0 to 5.
                if (key == 2 || key == 56) {
                    if (mainMenuIndex == 5) {
                        mainMenuIndex = 0;
                    } else {
                        mainMenuIndex++;
                    }
                } else if (key == 50 || key == 1) {
                    if (mainMenuIndex == 0) {
                        mainMenuIndex = 5;
                    } else {
                        mainMenuIndex--;
                    }
                } else if (key == 6 || key == 5 || key == 53) {
                    switch (mainMenuIndex) {
                        case 0: {
                            // Counts used slots; with none, slot 0 is selected and the creation
                            // screen (14) opens instead of slot selection (6).
                            int usedSlots = 0;
                            for (int i = 0; i < 3; i++) {
                                if (!nicknames[i].equals("")) {
                                    usedSlots++;
                                }
                            }
                            if (usedSlots <= 0) {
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
                    subState = (subState + 1) % 3;
                } else if (key == 50 || key == 1) {
                    subState = (subState + 2) % 3;
                }
                if (key == 6 || key == 5 || key == 53) {
                    if (subState == 0) {
                        setState(11);
                    } else if (subState == 1) {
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
                    subState = (subState + 1) % 2;
                }
                if (key == 6 || key == 5 || key == 53) {
                    // Entry 1 stops music and entry 0 starts track 0 at volume 255, then the main
                    // menu opens either way.
                    soundOff = subState;
                    if (soundOff == 1) {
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
                    subState = (subState + 1) % 2;
                }
                if (key == 7) {
                    setState(2);
                }
                if (key == 6 || key == 5 || key == 53) {
                    if (subState == 0) {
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
                    subState = (subState + 1) % 4;
                } else if (key == 50 || key == 1) {
                    subState = (subState + 3) % 4;
                } else if (key == 6 || key == 5 || key == 53) {
                    if (subState == 0) {
                        // Resuming restarts the slot's track loop and resets startTime; state is
                        // assigned directly instead of through setState.
                        playMusicLoop(slotOptions[selected][0], 1);
                        startTime = System.currentTimeMillis();
                        state = 8;
                    } else if (subState == 1) {
                        // Entry 1 flips soundOff between 0 and 1 before resuming the same way
                        // as entry 0.
                        if (soundOff == 0) {
                            soundOff = 1;
                        } else {
                            soundOff = 0;
                        }
                        playMusicLoop(slotOptions[selected][0], 1);
                        startTime = System.currentTimeMillis();
                        state = 8;
                    } else if (subState == 2) {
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
                    playMusicLoop(slotOptions[selected][0], 1);
                    startTime = System.currentTimeMillis();
                    state = 8;
                }
                break;

            case 10: // 选择人物
                // The cursor is clamped to 0..2 here rather than wrapping.
                if (key == 4 || key == 54) {
                    if (subState < 2) {
                        subState++;
                    }
                } else if ((key == 52 || key == 3) && subState > 0) {
                    subState--;
                }
                if (key == 6 || key == 5 || key == 53) {
                    // An empty slot goes to character creation (14); a used one goes to level
                    // selection (18). Both set selected first.
                    if (nicknames[subState].equals("")) {
                        selected = subState;
                        setState(14);
                    } else {
                        selected = subState;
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
                    subState = (subState + 1) % 3;
                } else if (key == 50 || key == 1) {
                    subState = (subState + 2) % 3;
                }
                if (key == 6 || key == 5 || key == 53) {
                    // Picking an empty slot only shows a message; a used slot becomes selected and
                    // opens screen 23.
                    if (nicknames[subState].equals("")) {
                        dialogLines[0] = "没有可使用的人物";
                        dialogLines[1] = "";
                        messagePending = true;
                    } else {
                        selected = subState;
                        setState(23);
                    }
                }
                if (key == 7) {
                    setState(2);
                }
                break;

            case 13: { // 成绩排名
                // usedSlots counts used slots; it bounds listOffset and gates the submit action.
                int usedSlots = 0;
                for (int i = 0; i < 3; i++) {
                    if (!nicknames[i].equals("")) {
                        usedSlots++;
                    }
                }
                if (key == 6 || key == 5 || key == 53) {
                    // Empty slots are passed as -1 so they cannot outrank a real score; order[0] is
                    // then used as the row index of the top entry.
                    int[] order = sortIndicesDescending(nicknames[0].equals("") ? -1 : playerStats[0][0],
                            nicknames[1].equals("") ? -1 : playerStats[1][0],
                            nicknames[2].equals("") ? -1 : playerStats[2][0]);
                    // A top score of 0 only shows a message. Otherwise, with no digits stored, the
                    // number-entry screen (28) opens; with digits, the request is sent at once and
                    // screen 29 opens.
                    if (playerStats[order[0]][0] == 0) {
                        dialogLines[0] = "分数不能为0,";
                        dialogLines[1] = "请您先跳支舞吧";
                        messagePending = true;
                    } else if (usedSlots > 0) {
                        if (phoneNumber == "") {
                            setState(28);
                        } else {
                            // look is computed from attributes[selected][0] to [5] and sent as the
                            // fourth field.
                            int look = attributes[selected][0] + attributes[selected][1] + (attributes[selected][2] << 4)
                                    + (attributes[selected][3] << 8) + (attributes[selected][4] << 12)
                                    + (attributes[selected][5] << 16);

                            StringBuffer buffer = new StringBuffer();
                            // The request fields are the selected slot's name, the top score, a
                            // literal 0, look and phoneNumber, joined with "|".
                            buffer.append(nicknames[selected]).append("|").append(playerStats[order[0]][0]).append("|")
                                    .append(0).append("|").append(look).append("|")
                                    .append(phoneNumber);
                            requestData(buffer.toString());
                            setState(29);
                        }
                    }
                } else if (key == 54 || key == 4) {
                    // Scrolling is clamped to rows 0 through usedSlots - 1; with one used slot the offset
                    // stays 0.
                    if (listOffset < (usedSlots - 1))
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
                    if (subState == 3) {
                        subState = 0;
                    } else {
                        subState++;
                    }
                } else if (key == 50 || key == 1) {
                    if (subState == 0) {
                        subState = 3;
                    } else {
                        subState--;
                    }
                }
                if (key == 4 || key == 54) {
                    switch (subState) {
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
                    switch (subState) {
                        case 1:
                            attributes[selected][0] = (attributes[selected][0] + 1) % 2;
                            break;
                        default:
                            break;
                    }
                }
                if (key == 6 || key == 5 || key == 53) {
                    switch (subState) {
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
                                ownedItems[selected][0] = attributes[selected][2] | 0xf0;
                                ownedItems[selected][1] = attributes[selected][3] | 0xf0;
                                ownedItems[selected][2] = attributes[selected][5] | 0xf0;
                                ownedItems[selected][3] = attributes[selected][4] | 0xf0;
                                ownedItems[selected][4] = 15;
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
                    if (subState == 2) {
                        subState = 1;
                    } else if (subState == 1) {
                        subState = 0;
                    }
                }
                if (key == 4 || key == 54) {
                    if (subState == 0) {
                        subState = 1;
                    } else if (subState == 1) {
                        subState = 2;
                    }
                } else if (key == 6 || key == 5 || key == 53) {
                    setState(18);
                }
                break;

            case 17: // 选择要删除的人物
                if (key == 4 || key == 54) {
                    // The cursor is clamped to 0..2 over the three slots.
                    if (subState < 2)
                        subState++;
                } else if (key == 52 || key == 3) {
                    if (subState > 0)
                        subState--;
                } else if (key == 6 || key == 5 || key == 53) {
                    // An empty slot cannot be deleted; a used one is selected and the confirm
                    // screen (20) is entered by direct assignment.
                    if (nicknames[subState].equals("")) {
                        dialogLines[0] = "没有可删除的人物";
                        dialogLines[1] = "";
                        messagePending = true;
                    } else {
                        selected = subState;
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
                    if (subState == 3) {
                        subState = 0;
                    } else {
                        subState++;
                    }
                } else if (key == 50 || key == 1) {
                    if (subState == 0) {
                        subState = 3;
                    } else
                        subState--;
                }

                if (key == 4 || key == 54) {
                    switch (subState) {
                        case 0:
                            // Right advances the row's option modulo its count. Row 2 only changes
                            // while reverseKeysUnlocked is set.
                            slotOptions[selected][0] = (slotOptions[selected][0] + 1) % maxOptions[0];
                            break;
                        case 1:
                            slotOptions[selected][1] = (slotOptions[selected][1] + 1) % 1;
                            break;
                        case 2:
                            if (reverseKeysUnlocked)
                                slotOptions[selected][2] = (slotOptions[selected][2] + 1) % maxOptions[2];
                            break;
                        case 3:
                            slotOptions[selected][3] = (slotOptions[selected][3] + 1) % maxOptions[3];
                            break;
                        default:
                            break;
                    }
                }
                if (key == 3 || key == 52) {
                    switch (subState) {
                        case 0:
                            // Left adds count - 1 so the value steps back without going negative:
                            // with maxOptions[0] = 5, 0 becomes (0 + 4) % 5 = 4.
                            slotOptions[selected][0] = (slotOptions[selected][0] + (maxOptions[0] - 1)) % maxOptions[0];
                            break;
                        case 1:
                            slotOptions[selected][1] = (slotOptions[selected][1] + (maxOptions[1] - 1)) % 1;
                            break;
                        case 2:
                            if (reverseKeysUnlocked)
                                slotOptions[selected][2] = (slotOptions[selected][2] + (maxOptions[2] - 1)) % maxOptions[2];
                            break;
                        case 3:
                            slotOptions[selected][3] = (slotOptions[selected][3] + (maxOptions[3] - 1)) % maxOptions[3];
                            break;
                        default:
                            break;
                    }
                }
                // Only key 6 starts the level here; a value of 1 in column 1 is changed to 3
                // before entering state 8.
                if (key == 6) {
                    if (slotOptions[selected][1] == 1) {
                        slotOptions[selected][1] = 3;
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
                    for (int i = 0; i < ownedItems[selected].length; i++) {
                        ownedItems[selected][i] = 0;
                    }
                    for (int i = 0; i < slotOptions[selected].length; i++) {
                        slotOptions[selected][i] = 0;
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
                    // playerLevel: playerLevel 0 gives 2 / 12 + 1 = 1, playerLevel 10 gives 12 / 12 + 1 = 2, and
                    // playerLevel 46 or more gives 4.
                    if (subState < 4) { // outfit rows
                        cursor = (cursor + 1) % 16;
                    } else { // pet row
                        int units = playerLevel + 2 < 48 ? (playerLevel + 2) / 12 + 1 : 4;
                        cursor = (cursor + 1) % units;
                    }
                } else if (key == 50 || key == 1) {
                    if (subState < 4) {
                        cursor = (cursor + 16 - 1) % 16;
                    } else {
                        int units = playerLevel + 2 < 48 ? (playerLevel + 2) / 12 + 1 : 4;
                        cursor = (cursor + units - 1) % units;
                    }
                }

                // Changing row resets the column to 0, so the cursor never points past the new
                // row's range; rows wrap over 0 to 4.
                if (key == 52 || key == 3) {
                    cursor = 0;
                    subState = (subState + 5 - 1) % 5;
                } else if (key == 4 || key == 54) {
                    cursor = 0;
                    subState = (subState + 1) % 5;
                }
                if (key == 6 || key == 5 || key == 53) {
                    // Confirming opens the try-on/buy prompt (24) by direct assignment, keeping
                    // subState and cursor for it.
                    state = 24;
                }
                if (key == 7) {
                    setState(23);
                }
                break;

            case 22: // 衣橱
                if (key == 2 || key == 56) {
                    // Wardrobe rows use 5 columns for outfits and 4 for the pet row.
                    if (subState < 4) {
                        cursor = (cursor + 1) % 5;
                    } else {
                        cursor = (cursor + 1) % 4;
                    }
                } else if (key == 50 || key == 1) {
                    if (subState < 4) {
                        cursor = (cursor + 5 - 1) % 5;
                    } else {
                        cursor = (cursor + 4 - 1) % 4;
                    }
                }
                if (key == 52 || key == 3) {
                    cursor = 0;
                    subState = (subState + 5 - 1) % 5;
                } else if (key == 4 || key == 54) {
                    cursor = 0;
                    subState = (subState + 1) % 5;
                }
                if (key == 6 || key == 5 || key == 53) {
                    // The item prompt (25) only opens when the wardrobe row has more entries than
                    // the cursor index; otherwise a message is shown.
                    if (splitHexDigits(ownedItems[selected][subState]).length > cursor)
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
                    subState = (subState + 1) % 2;
                }
                if (key == 6 || key == 5 || key == 53) {
                    if (subState == 0) {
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
                    // Trying on only writes the tryOnLook array, offset by 2; the pet row stores
                    // cursor + 1. Nothing is bought or saved.
                    if (subState < 4) {
                        tryOnLook[subState + 2] = cursor;
                    } else {
                        tryOnLook[subState + 2] = cursor + 1;
                    }
                    state = 21;
                } else if (key == 50) {
                    // The marker reaching the top nibble means the row is full. From 0xF3, buys of
                    // 7, 2, 1 and 5 give 0xF37215, which is at least 0xF00000, so five items is
                    // the limit.
                    if (ownedItems[selected][subState] >= 0xf00000) {
                        messagePending = true;
                        dialogLines[0] = "衣橱已满";
                        dialogLines[1] = "请先删除不要的衣物";
                        state = 21;
                    } else if (hasOutfit(cursor)) {
                        messagePending = true;
                        dialogLines[0] = "您已经拥有该衣服";
                        dialogLines[1] = "不需要再次购买";
                        state = 21;
                    } else if (playerStats[selected][2] >= BoardTable.LEVEL_REWARDS[attributes[selected][0]][cursor + (subState << 2)]) {
                        playerStats[selected][2] -= BoardTable.LEVEL_REWARDS[attributes[selected][0]][cursor + (subState << 2)];
                        if (subState < 4) {
                            // The bought index is shifted in as a new low nibble under the
                            // existing entries, for example 0xF3 with cursor 7 becomes 0xF37.
                            ownedItems[selected][subState] = ownedItems[selected][subState] << 4 | cursor;
                        } else {
                            ownedItems[selected][subState] = ownedItems[selected][subState] << 4 | cursor;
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
                    // Wearing copies the chosen owned entry into attributes at subState + 2; the
                    // pet row stores it plus 1.
                    int[] owned = splitHexDigits(ownedItems[selected][subState]);
                    if (subState < 4) {
                        attributes[selected][subState + 2] = owned[cursor];
                    } else {
                        attributes[selected][subState + 2] = owned[cursor] + 1;
                    }
                    state = 22;
                } else if (key == 50) {
                    if (subState < 4) {
                        int[] shift = splitHexDigits(ownedItems[selected][subState]);
                        // An item currently worn cannot be deleted, and the pet row can never be
                        // deleted.
                        if (shift[cursor] != attributes[selected][subState + 2]) {
                            // 移位换算: rebuild the wardrobe without the selected item
                            int wardrobe = 15;
                            for (int i = 0; i < shift.length; i++) {
                                if (i != cursor) {
                                    wardrobe = wardrobe << 4 | shift[i];
                                }
                            }
                            ownedItems[selected][subState] = wardrobe;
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
                    // The page count is keyLabels.length / 5, for example 15 labels give 3 pages.
                    // Stepping back adds count - 1, and fewer than 5 labels would make the modulo
                    // divide by zero.
                    subState = (subState + 1) % (keyLabels.length / 5);
                } else if (key == 3 || key == 52) {
                    subState = (subState + (keyLabels.length / 5 - 1)) % (keyLabels.length / 5);
                }

                if (key == 7) {
                    setState(3);
                }
                break;

            case 27:
                if (key == 54 || key == 4) {
                    // Help pages number helpLines.length / 5 + 1; for example 12 lines give 3
                    // pages, and stepping back adds 2 to wrap 0 to 2.
                    subState = (subState + 1) % (helpLines.length / 5 + 1);
                } else if (key == 3 || key == 52) {
                    subState = (subState + helpLines.length / 5) % (helpLines.length / 5 + 1);
                }

                if (key == 7) {
                    setState(3);
                }
                break;

            case 28: // 输入手机号码
                // Digits are accepted only below 11 characters. The case labels are char
                // constants, so '1' matches key code 49 and '0' matches 48.
                if (phoneNumber.length() < 11) {
                    switch (key) {
                        case '1':
                            phoneNumber = phoneNumber + "1";
                            break;
                        case '2':
                            phoneNumber = phoneNumber + "2";
                            break;
                        case '3':
                            phoneNumber = phoneNumber + "3";
                            break;
                        case '4':
                            phoneNumber = phoneNumber + "4";
                            break;
                        case '5':
                            phoneNumber = phoneNumber + "5";
                            break;
                        case '6':
                            phoneNumber = phoneNumber + "6";
                            break;
                        case '7':
                            phoneNumber = phoneNumber + "7";
                            break;
                        case '8':
                            phoneNumber = phoneNumber + "8";
                            break;
                        case '9':
                            phoneNumber = phoneNumber + "9";
                            break;
                        case '0':
                            phoneNumber = phoneNumber + "0";
                            break;
                        default:
                            break;
                    }
                }
                // Key 42 (the value of '*') or 8 removes the last character by copying all but the
                // final one; an empty string is left as is.
                if (key == 42 || key == 8) {
                    if (!phoneNumber.equals("")) {
                        char[] t = phoneNumber.toCharArray();
                        phoneNumber = "";
                        for (int i = 0; i < t.length - 1; i++) {
                            phoneNumber = phoneNumber + t[i];
                        }
                    }
                }
                if (key == 5 || key == 6) {
                    // Submission needs at least 11 characters starting with '1'. The digits are
                    // saved before the request is built and sent, and a wrong entry only shows a
                    // message.
                    if (phoneNumber.length() >= 11 && phoneNumber.charAt(0) == '1') {
                        saveState();
                        setState(29);
                        int[] order = sortIndicesDescending(nicknames[0].equals("") ? -1 : playerStats[0][0],
                                nicknames[1].equals("") ? -1 : playerStats[1][0],
                                nicknames[2].equals("") ? -1 : playerStats[2][0]);
                        int look = attributes[selected][0] + attributes[selected][1] + (attributes[selected][2] << 4)
                                + (attributes[selected][3] << 8) + (attributes[selected][4] << 12)
                                + (attributes[selected][5] << 16);

                        StringBuffer buffer = new StringBuffer();
                        buffer.append(nicknames[selected]).append("|").append(playerStats[order[0]][0]).append("|")
                                .append(0).append("|").append(look).append("|")
                                .append(phoneNumber);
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
                    phoneNumber = "";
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

        // Repaint is skipped only when the state is 0 and subState is 1, which happens after
        // entry 1 is confirmed on screen -1.
        if (!(subState == 1 && state == 0)) {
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
        // Tamper check — verify checkCode2 still matches BoardTable.checkCodes[2]
        if (checkCode2 != BoardTable.checkCodes[2]) return false;
        int[] owned = splitHexDigits(ownedItems[selected][subState]);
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
        // Tamper check — verify checkCode3 still matches BoardTable.checkCodes[3]
        if (checkCode3 != BoardTable.checkCodes[3]) return;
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
        // Tamper check — verify checkCode0 still matches BoardTable.checkCodes[0]
        if (checkCode0 != BoardTable.checkCodes[0]) return;
        if (keyCode == 6) {
            hideNotify();
            return;
        }
        if (elapsed > leadInTime) {
            pendingKey = keyCode;
        }
    }
    /**
     * 绘制带轮廓的文字（先画一圈轮廓色文字，再画主颜色文字，增强可读性）
     */
    protected void drawOutlinedString(Graphics g, String text, int x, int y, int anchor, int outlineColor,
                                      int fillColor) {

        // Tamper check — verify checkCode3 still matches BoardTable.checkCodes[3]
        if (checkCode3 != BoardTable.checkCodes[3]) return;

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

/*
 * Draws text and images for the game canvas, recolors indexed PNG images by rewriting their
 * palette, and saves and restores up to three player slots in a record store. Every method first
 * compares one of the static guard fields with an entry of BoardTable.checkCodes and returns at
 * once, with 0, null or nothing, when they differ. Recoloring runs through recolorPng, which fills
 * the shared pngData buffer via readBytes, swaps palette entries using channelByte, then recomputes
 * the palette chunk CRC through crc32, updateCrc and the lazily built crcTable. Saving turns
 * nicknames, playerStats, attributes and ownedItems into one delimited string for writeRecord, and
 * loadState parses that same format back.
 */

  /**
   * Draws the character four times, offset one pixel left, right, down and up, then once in place,
   * so the glyph gets a one-pixel border in the same color.
   */
  public void drawOutlinedChar (Graphics gr, char cl, int pos_x, int pos_y, int anchor, int transparency, int colorbase) {
    if (checkCode1 != BoardTable.checkCodes[1]) return;
    gr.setColor(colorbase & tickCount%255*1048575 + tickCount%255*4095 + tickCount%255*15);
    gr.drawString(""+cl, pos_x-1, pos_y, anchor);
    gr.drawString(""+cl, pos_x+1, pos_y, anchor);
    gr.drawString(""+cl, pos_x, pos_y+1, anchor);
    gr.drawString(""+cl, pos_x, pos_y-1, anchor);
    gr.drawString(""+cl, pos_x, pos_y, anchor);
  }
  /**
   * Maps 0 to the large system font, 1 to medium, and any other value to small.
   */
  public void setFontSize (Graphics gr, int font)
  {
    if ( checkCode5 != BoardTable.checkCodes[5] ) return;
    if (font == 0) {
      gr.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_LARGE));
    } else if (font == 1) {
      gr.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
    } else {
      gr.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
    }
  }
  public void drawColoredString (Graphics gr, String str, int x, int y, int anchor, int transparency, int colorbase) {
    if ( checkCode4 != BoardTable.checkCodes[4] ) return;
    gr.setColor(colorbase);
    gr.drawString(str,x,y,anchor);
  }
  /**
   * Draws the whole image with the given drawRegion transform.
   */
  public void drawImageRegion (Graphics gr, Image img, int x, int y, int anchor, int transform) {
    if ( checkCode3 != BoardTable.checkCodes[3] ) return;
    gr.drawRegion(img,0,0,img.getWidth(),img.getHeight(),transform,x,y,anchor);
  }
  /**
   * Steps current forward and wraps to first after last, e.g. nextIndex(0, 2, 1) gives 2 and
   * nextIndex(0, 2, 2) gives 0.
   */
  public int nextIndex (int first, int last, int current) {
    if ( checkCode0 != BoardTable.checkCodes[0] ) return 0;
    if (current < last) {
    current++;
    } else {
    current= first;
    }
    return current;
  }
  /**
   * Works on the shared pngData field, so it is overwritten by each call and readBytes must fill it
   * before the palette is read.
   */
  public Image recolorPng (byte[] src, int offset, int length, int[] oldColor, int[] newColor)  {
    if ( checkCode0 != BoardTable.checkCodes[0] ) return null;
    int i, l, k;

    pngData = new byte[length];
    l = readBytes(src, offset, length);
    l--;

    // Byte 25 is the IHDR color type in a PNG; 3 means palette-indexed, the only kind with a PLTE
    // chunk to edit.
    if (pngData[25] != 3) {
      return null;
    }
    
    // looking for PLTE chunk index in binary data
    k = 0;
    // k ends at the index of the chunk type bytes; the chunk's length sits in the four bytes
    // before it, and a palette of at most 256 entries needs only the low two of them.
    for (i = 25; i < pngData.length; i++) {
      if ((pngData[i] == 'P') && (pngData[i+1] == 'L') && (pngData[i+2] == 'T') && (pngData[i+3] == 'E')) {
        k = i;
        break;
      }
    }

    // filling PLTE chunk data in new array
    byte [] tempData = new byte[4 + ((pngData[k-2] & 0xff) << 8 | pngData[k-1] & 0xff)];
    // Copies the chunk type plus palette bytes, which are exactly the bytes the PNG chunk CRC
    // covers.
    for (i = 0; i < tempData.length; i++) {
      tempData[i] = pngData[k + i];
    }

    // pallete colors swapping
    for (i = k+4; i < k + tempData.length; i+=3) {
      // Each palette entry is three bytes (red, green, blue); the first oldColor entry that
      // matches all three is replaced by the newColor entry at the same index, in both pngData and
      // tempData.
      for (int j = 0; j < oldColor.length; j++) {
        if ((pngData[i] == channelByte(oldColor[j],0)) && (pngData[i+1] == channelByte(oldColor[j],1)) && (pngData[i+2] == channelByte(oldColor[j],2))) {
          // swap color in PLTE chunk array to calculate crc
          tempData[i-k] = channelByte(newColor[j],0);
          // swap color in binary png data
          pngData[k + i-k] = channelByte(newColor[j],0);

          tempData[i-k+1] = channelByte(newColor[j],1);
          pngData[k + i-k+1] = channelByte(newColor[j],1);

          tempData[i-k+2] = channelByte(newColor[j],2);
          pngData[k + i-k+2] = channelByte(newColor[j],2);

          j = oldColor.length + 1;
        }
      }
    }
    // The chunk CRC follows the palette data directly, so i points at its first byte; it is
    // written big-endian, high byte first.
    i = k + tempData.length;

    // calculating crc
    long crc = crc32(tempData, tempData.length);

    // fill data with new crc value
    pngData[i  ] = (byte) ((crc &   ~0xffffffL  ) >> 24);
    pngData[i+1] = (byte) ((crc &    0xff0000L  ) >> 16);
    pngData[i+2] = (byte) ((crc &      0xff00L  ) >> 8 );
    pngData[i+3] = (byte)  (crc &        0xffL);

    // l+1 restores the byte count returned by readBytes, so the image is built from exactly the
    // bytes that were read.
    return Image.createImage(pngData, 0, l+1);
  }
  /**
   * Copies length bytes of src from offset into data and returns how many were read, or -1 if the
   * stream fails.
   */
  public int readBytes(byte[] src, int offset, int length)
  {
    if ( checkCode2 != BoardTable.checkCodes[2] ) return 0;
    try {
      ByteArrayInputStream in;
      int l;
      in = new ByteArrayInputStream(src, offset, length);
      l = in.read(pngData);
      in.close();
      return l;
    } catch(Exception e) {
      return -1;
    }
  }
  /**
   * Extracts one 8-bit channel from a 0xRRGGBB color: channel 0 is red, 1 green, 2 blue; e.g.
   * 0x12AB34 with channel 1 gives 0xAB. Any other channel gives 0.
   */
  public byte channelByte (int color, int channel) {  
    if ( checkCode4 != BoardTable.checkCodes[4] ) return 0;
    byte b = 0;
    switch (channel) {
      case 0:
        b = (byte) ((color & 0xff0000) >> 16);
        break;
      case 1:
        b = (byte) ((color & 0xff00) >> 8);
        break;
      case 2:
        b = (byte) (color & 0xff);
    }
    return b;
  }
  /**
   * Standard CRC-32: start from all ones, fold in the first size bytes, then invert all 32 bits.
   */
  public long crc32 (byte[] array, int size) {
    if ( checkCode1 != BoardTable.checkCodes[1] ) return 0;
    long crc;
    crc = 0xffffffffL;

    // update CRC buffer
    crc = updateCrc(crc, array, size);

    // invert bits in CRC buffer
    return crc^0xffffffffL;
  }
  /**
   * Builds the 256-entry lookup table, one entry per byte value, each from eight shift-and-xor
   * steps.
   */
  public void initCrcTable() {
    if ( checkCode1 != BoardTable.checkCodes[1] ) return;
    int n, k;
    long c;
    
    for (n = 0; n < 256; n++) {
      c = n;

      // process 8 bits with the reflected CRC32 polynomial
      for (k = 0; k < 8; k++) {
        if ((c & 0x01) != 0) {
          c = 0xedb88320L^(c>>1);
        } else {
          c >>= 1;
        }
      }
      crcTable[n] = c;
    }
    crcReady = 1;
  }
  public long updateCrc(long crc, byte[] array, int size) {
    if ( checkCode4 != BoardTable.checkCodes[4] ) return 0;
    long c;
    c = crc;

    if (crcReady == 0) {
      initCrcTable();
    }

    int i, n;

    for (n = 0; n < size; n++) {
      // Only the low 8 bits of the running CRC xor the next byte pick the table entry; the rest
      // shifts down by a byte.
      i = ((int)(c^array[n])) & 0xff;
      c = crcTable[i]^(c>>8);
    }

    return c;
  }
  /**
   * Writes each used slot as nickname then 16 numbers joined by "|", ends every slot, used or not,
   * with ";", and appends phoneNumber as one more ";"-ended field.
   */
  public void saveState() {
    if ( checkCode3 != BoardTable.checkCodes[3] ) return;
    String outStr = "";
		for(int i=0; i<3; i++) {
		  if(!nicknames[i].equals("")) {
  			outStr += nicknames[i];
  			for(int j=0; j<playerStats[i].length;j++) {
  			  outStr += "|" + String.valueOf(playerStats[i][j]);
  			}
  			for(int j=0; j<attributes[i].length;j++) {
  			  outStr += "|" + String.valueOf(attributes[i][j]);
  			}
  			for(int j=0; j<ownedItems[i].length;j++) {
  			  outStr += "|" + String.valueOf(ownedItems[i][j]);
  			}
		  }
		  outStr += ";";
		}
		
		if(phoneNumber != "") {
		  outStr += (phoneNumber + ";");
		}
		
		try {
			writeRecord(outStr.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

  }
  /**
   * The store keeps one record with id 1: it is added when the store is empty and overwritten on
   * later saves.
   */
  public void writeRecord(byte[] outRecord) {
    if ( checkCode3 != BoardTable.checkCodes[3] ) return;
		final String STATE = "dance1";
		
		try {
			RecordStore rs = RecordStore.openRecordStore(STATE, true);
			
			// If no records have been written to the DB so far, add one; otherwise overwrite it
			if (rs.getNumRecords() <= 0) {
				rs.addRecord(outRecord, 0, outRecord.length);
			} else {
				rs.setRecord(1, outRecord, 0, outRecord.length);
			}
			rs.closeRecordStore();
		} catch (Exception re) {
			re.printStackTrace();
		}
  }
  /**
   * Reads record 1 and splits it on ";" into entries and on "|" into fields, filling slots in
   * order from 0.
   */
  public void loadState() {
    if ( checkCode2 != BoardTable.checkCodes[2] ) return;
		final String STATE = "dance1";
		try {
			RecordStore rs = RecordStore.openRecordStore(STATE, true);
          
			int recordNumber = rs.getNumRecords();
			if (recordNumber == 0) {
			  rs.closeRecordStore();
			  return;
			}
			else {
			byte[] inRecord = rs.getRecord(1);
			rs.closeRecordStore();

			if (inRecord.length > 0) {
			  int k = 0, h = 0;
				// Holds one entry's fields: the nickname and 16 numbers need 17 slots, and h is
				// capped at 18 so extra "|" separators never go past the array.
				String[] inStr = new String[19];
				for(int i=0; i < inStr.length; i++) {
				  inStr[i] = "";
				}
				char[] subStr = new String(inRecord, "UTF-8").toCharArray();
        for(int j=0; j < subStr.length; j++) {
          if(subStr[j] == ';') {
            // A first field longer than four characters is taken as extra text, not a nickname;
            // empty entries from unused slots are skipped and do not advance k.
            if(inStr[0].length() > 4) {
              phoneNumber += inStr[0];
            } else if(!inStr[0].equals("")){
					    nicknames[k] = inStr[0];
					    
					    //Load playerStats
					    int counter = 1;
					    for(int i=0; i<playerStats[k].length;i++) {
					      playerStats[k][i] = Integer.parseInt(inStr[counter++]);
					    }
					    //Load attributes
					    for(int i=0; i<attributes[k].length; i++) {
					      attributes[k][i] = Integer.parseInt(inStr[counter++]);
					    }
					    //Load equipment
					    for(int i=0; i<ownedItems[k].length; i++) {
					      ownedItems[k][i] = Integer.parseInt(inStr[counter++]);
					    }
					    // Fields are cleared only after a slot is loaded, so the next entry starts
					    // from index 0 with empty strings.
					    k++;
					    h = 0;
					    for(int i=0; i < inStr.length; i++) {
					      inStr[i] = "";
					    }
				    }
				  } else if (subStr[j] == '|') {
				    if(h<18)
  				    h++;
				  } else {
				    inStr[h] += subStr[j];
				  }
        }
      }
    }
			
		} catch (Exception e) {
			e.printStackTrace();
		}
  }
}
