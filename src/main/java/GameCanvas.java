/*
 * Drives a MIDP rhythm-dance game screen. The constructor switches to full screen, looks up the
 * Display for the midlet, runs loadState, loadScene(-1,0) and setState(-1) in that order, then
 * starts its own thread. That thread's run loop calls updateScene, sleeps 50 ms and repaints, so
 * about twenty ticks a second, plus the update time. The static timing fields (startTime,
 * clockTime, accumulated, elapsed) and the static state are shared through the class, and
 * hideNotify adjusts them when play is interrupted. Every method first compares its static
 * checkCode with the matching BoardTable.checkCodes entry and returns early, or returns 0, on a
 * mismatch.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public class GameCanvas extends Canvas implements Runnable, GameConstants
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
	//屏幕宽高
	public int screenWidth = 128;
	public int screenHeight = 160;
	//底行Y坐标
	public int baseY = screenHeight - 28;
	//当前状态
	public static int state = -2;
	public Image[] backgroundImages;
	public Image[][] danceFrames;
	public Image[] arrowImages;
	public Image[] hudImages;
	public Image digitImage;
	public Image[] gradeImages;
	public Image[] feedbackImages;
	public Image[][] avatarImages;
	static int[] levelTable=new int[3];
	//背景
	public Image background=null;
	public Image[] iconImages;
	public Image[] courtImages;
	public Image[] stepImages;
	int[] frameSet=new int[3];
	//音乐处理
	Player music;

	public int selected=0,menuIndex=0;
	public String[] mainMenuItems={
			"开始",
			"帮助",
			"记录",
			"选项",
			"关于",
			"退出",
	};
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
	public String[] switchLabels={"关","开"};
	public String[] venueNames={"游乐场","篮球场","星光闪耀"};
	public int[][] itemIndex={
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

	static final String[] helpLines = {
			"积分上传需开通","手机上网业务并","连接网络，每次","上传的GPRS流","量小于1KB。用","户名由字母、数","字组成，且第一","位不能为空。游戏","只有在成绩上传","时短暂连接网络，","不会产生任何包","月费用，请您放","心使用。本公司","将定期举办“成","绩上传”有奖活","动，因此上传成","绩时请输入真实","有效的手机号，","否则在获奖后无","法与您取得联系。","请注意用户名与","手机号在第一次","上传成绩后将与","手机绑定,以后","无法修改。您的","手机号码将会得","到保密，不会转","给第三方。",
  };
	int selected2=0;
	int[][] playerStats=new int[3][4];
	int[][] attributes=new int[3][7];
	int[][] equipment2=new int[3][5];
	String[] nicknames={"","",""};
	int[][] comboStats=new int[2][4];
	NameInputForm nameForm;

	Random random=new Random();

	int frameCounter2=0;
	boolean paused=false;
	boolean running=true;
	int 	phase =0;
	int [] counters=new int[7];
	int [] actual=new int[7];
	boolean bonusShown=false;
	int menuIndex2=0;
	int combo2=0;
    static int bestCombo=0;
		/**
		 * These static timers persist across instances. hideNotify subtracts elapsed from
		 * accumulated and clockTime, so they must keep a common time base.
		 */
		static long startTime=0,clockTime=0,lastTime=0,accumulated=0;
		static int []flags=new int[3];
		static int slotCount=0,levelNumber=1,columnCount=1;
		static int[][] beatPattern;
		static int cursorRow=0, lastKey=0,frameCounter=0;
		static int  [][]attributeValues=new int[3][6];
		static long elapsed=0,previousTime=0;
		static boolean timeLock=false;
	CharacterSprites animator;
	boolean statusFlag=false;
	int stepIndex=0;
	int stepCount=0;
	boolean[] playerReady=new boolean[2];
	int[] playerScores=new int[2];
	int roundIndex=0;
	int[][] slotPositions=new int[3][2];
	int offsetX=0;
	int offsetY=0;

	int[]equipment=new int[7];
	static int lastMode;

	int cursor=0;
	int maxStages = 10;
	int[] maxOptions=new int[6];
	public boolean finished=false;
	int pageIndex=0  ;
	String []genderLabels={"男","女"};
	AvatarRenderer faceRenderer;
	String [] menuLabels={"开始","帮助","排行","设置","关于","退出"};
	int[] positions={135,282,83,313,175,344,-36,340,49,371,91,351,73,385,155,372};
	public Image titleImage=null;
	public Image anykeyImage=null;
	public Image buttonImage=null;
	int animFrame=0;
	public int charWidth = fontSmall.stringWidth("是");
	public int fontHeight = fontSmall.getHeight();

	/**
	 * The nine entries repeat the triple 25, 28, 13 three times.
	 */
	static final int[] beatCounts={
		25,28,13,
		25,28,13,
		25,28,13
	};

	static int cursor2=1,lastIndex=0;
	int []  lineLengths;
	public static int[][] hitTimes;
	int[][] noteTimes;
	int[][] noteKeys;
	public static int[][] songTimes;
	public static int[] songLengths;

	int bonus=0;
	int count=0;
	int[] bestRanks = new int[3];
	NetworkLoader dataLoader;
	String playerName="",extraText="";
	public Image cover=null;
	public int listOffset=0;
	public int characterCount=0;
	int confirmFlag=0,tapCount=0,loopCount=1;
	boolean messagePending =false;
	String []dialogLines=new String[2];
	static int bonusCount=0;
	/**
	 * There are at most 256 timestamps; timeStampCount tracks how many of them hold values.
	 */
	long[] timeStamps=new long[256];
	int timeStampCount=0;
	byte[] recordedAudioStream;

	public static final int NOTE_SIZE = 25;
	NameInputForm nameInput;
	// each method runs only while its check code matches the table entry
	public static int checkCode0 = 40817;
	public static int checkCode1 = 12732;
	public static int checkCode2 = 40817;
	public static int checkCode3 = 31065;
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
	 * This stops the music and leaves paused true. running is set back to true at the end, so the
	 * run loop keeps going. In state 8, the elapsed time is taken off both timers before switching
	 * to state 9. For example, accumulated 5000 with elapsed 120 becomes 4880.
	 */
	protected void hideNotify() {

		if(checkCode6 != BoardTable.checkCodes[6]) return;

		stopMusic();

		running=false;
		paused=true;
		if(GameCanvas.state==8){
			GameCanvas.accumulated-=GameCanvas.elapsed;
			GameCanvas.clockTime-=GameCanvas.elapsed;
			GameCanvas.state=9;
		}
		running=true;
	}
	public void run() {
		// On a mismatch the thread ends at once, and no updates or repaints ever happen.
		if(checkCode7 != BoardTable.checkCodes[7]) return;
		while (running) {
			//更新状态
			updateScene();
			sleep(50);
			// When menuIndex2 is 1 in state 0, the scene is still updated each tick, but repaint
			// is skipped.
			if(menuIndex2==1&& GameCanvas.state==0)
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
		finished=false;pageIndex=0;menuIndex=0;
		int [] z={1,0,3,3,3,3,0};
		animator = null;
		animator=new CharacterSprites(z);
	}
}
