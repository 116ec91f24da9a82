/*
 * Runs a fish-eating game on an Android SurfaceHolder as a state machine: each call to looping()
 * advances one frame of the screen named by m_State, drawing into a locked canvas and acting on
 * the input flags and tap position that the updateKey overloads, setDown and AddTrack stored
 * beforehand. changeState either applies a new state at once through CSReal, or first lets Cushion
 * close a black curtain over CUSHION_TIME frames, after which CSReal runs the leave and enter
 * actions and usually opens the curtain again. A stage is prepared in two steps: createStage
 * configures m_Stage, sizes the actor arrays and starts a LoadThread, and S_LOADING waits for its
 * pace to reach 100 before building the scene, fish, NPCs, items and bubbles from the loaded
 * pictures. Progress and challenge records go through the shared EatFishFile, and a slide-in shop
 * opens a payment activity and then reacts to the static game_state and paid values.
 */
package qit.eatFish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.uc.paymentsdk.payment.PaymentInfo;
import com.uc.paymentsdk.payment.PaymentsActivity;

import java.util.ArrayList;
import java.util.Random;

import role.Role;
import role.eFish_20;
import role.eFish_21;
import role.eFish_22;
import role.myMath;

/**
 * One instance holds every screen's state; m_State, w, h, m_Music, m_MyFile, game_state and paid
 * are static, so they are shared by all instances and can be read without one.
 */
public class FishGame
{
	// 画布信息
	public static int w = 0; // 宽
	public static int h = 0; // 高

	Page m_About;
	private MyPicture m_AboutPic;
	Page m_Help;
	private MyPicture m_HelpPic;

	/**
	 * Top-left positions of the 24 stage buttons on the stage hall page, stored flat as x, y
	 * pairs: stage button i reads entries 2 * i and 2 * i + 1, so the first stage sits at (43,
	 * 66).
	 */
	private static final int[] T_GameHallPos = {
			43, 66, 45, 91, 50, 113, 62, 129, 87, 136, 111, 150, 131, 166, 126, 186, 105, 192, 83, 199, 62, 212, 69, 232,
			95, 243, 127, 242, 153, 233, 168, 214, 194, 207, 211, 193, 216, 172, 207, 150, 194, 127, 181, 112, 167, 93,
			163, 67 };
	/**
	 * Marker spots for stages 1 to 24 in a 480 x 320 layout, indexed by m_CurStageNum - 1;
	 * loadingDraw scales them to the w x h canvas, so the first stage's (24, 109) becomes (16, 81)
	 * at 320 x 240.
	 */
	private static final int T_GameHallPosXY[][] = {
	// 横坐标 纵坐标
			{ 24, 109 }, { 14, 126 }, { 27, 142 }, { 24, 164 }, { 56, 176 }, { 85, 159 }, { 111, 147 }, { 141, 152 },
			{ 175, 138 }, { 209, 146 }, { 242, 150 }, { 261, 170 }, { 246, 193 }, { 273, 212 }, { 304, 226 }, { 334, 214 },
			{ 369, 198 }, { 403, 196 }, { 431, 183 }, { 448, 163 }, { 456, 141 }, { 440, 125 }, { 417, 110 }, { 397, 95 } };

	// ------------------------
	// Game State
	// ------------------------
	public final static int S_LOGO = 1; // Logo画面
	public final static int S_MENU = 2; // 主菜单
	public final static int S_STAGESHOW = 3; // 过关动画
	public final static int S_LOADING = 4; // 加载过程
	public final static int S_GAMING = 5; // 游戏进行中
	public final static int S_PAUSE = 6; // 游戏暂停
	public final static int S_PASSING = 7; // 游戏过关
	public final static int S_WIN = 8; // 所有关卡完成
	public final static int S_LOSE = 9; // 挑战失败
	public final static int S_GAMEOVER = 10;

	public final static int S_GAMEMODE = 11; // 选择游戏模式
	public final static int S_GAMEMODE_MENU = 12; // 选择游戏模式
	public final static int S_GAMEHALL = 13; // 关卡选择
	public final static int S_SELECTSTAGE = 14; // 选择游戏关卡
	public final static int S_G_NEWGAMEHINT_MENU = 16;
	public final static int S_NOTICE = 17; // 公告（通关后提示）
	public final static int S_HELP = 18; // 帮助
	public final static int S_ABOUT = 19; // 关于制作人员
	public final static int S_TOUCH_TO_START = 20; // 点击屏幕开始游戏
	public final static int S_GAME_CONTRAL = 21; // 游戏控制模式设定

	// ------------------------
	// Menu State
	// ------------------------
	public final static int MN_MAIN = 0;
	/**
	 * MN_MAIN through MN_PASSING are indices into m_AllPage and must follow the order in which
	 * createAllPage adds its six pages; setCurPage rebuilds MN_BILLBORD in place so the indices
	 * stay aligned.
	 */
	public final static int MN_MUSIC = 1;
	public final static int MN_BILLBORD = 2;
	public final static int MN_PAUSE = 3;
	public final static int MN_LOSE = 4;
	public final static int MN_PASSING = 5;
	public final static int MN_WIN = 6;
	/**
	 * Although listed among the page indices, 15 fills the gap in the S_ numbers and is passed to
	 * changeState as a state: looping then builds the new-game confirmation page and moves on to
	 * S_G_NEWGAMEHINT_MENU.
	 */
	public final static int G_NEWGAMEHINT_MODE = 15;// 新游戏难度选择

	// ------------------------
	// Sound Effect
	// ------------------------
	public final static int CURSOR_MOVE = 1;
	/**
	 * Effect ids handed to m_Music.play; in this class only ONEBUBBLE is played, when a bubble of
	 * level 3 or 4 is revived.
	 */
	public final static int BUBBLE = 2;
	public final static int EAT = 3;
	public final static int GAMEBACK = 4;
	public final static int ONEBUBBLE = 5;
	public final static int MANYBUBBLE = 6;
	public final static int WIN_MUSIC = 7;

	// ---------------------
	// Key State
	// ---------------------
	public final static int KS_KEYBOARD = 0;
	public final static int KS_TOUCH = 1;
	public final static int KS_SENSOR = 2;

	/**
	 * Control mode, chosen on the S_GAME_CONTRAL screen: gravity wins when m_ContrIsGravite is
	 * set, otherwise touch steering applies when m_ContrIsTouched is set, otherwise drag and
	 * trackball steering; manageKey and the selection mark drawn on that screen both test them in
	 * this order.
	 */
	public static boolean m_ContrIsGravite;
	public static boolean m_ContrIsTouched;
	/**
	 * Last touch-down point from setDown; touch steering acts only while both coordinates are
	 * above 0.
	 */
	public static int m_DownX;
	public static int m_DownY;

	/**
	 * Frames a curtain takes to close or open. Each bar moves w / 2 / CUSHION_TIME pixels per
	 * frame in integer arithmetic, which is 160 / 30 = 5 at w = 320, so a fully closed curtain
	 * consists of two 150-pixel bars.
	 */
	public final static int CUSHION_TIME = 30;

	public final static int SEND_USERCANCLE = 1;
	public final static int SEND_FAIL = 2;
	public final static int SEND_SUCCESS = 0;
	public final static int SEND_NOREC = -1;

	/**
	 * Values of game_state that drawShop handles: PAID starts a payment request, PAID2 shows the
	 * success box and PAID3 applies or abandons the selected product according to paid.
	 */
	public final static int PAID = 2020;
	public final static int PAID1 = 2021;
	public final static int PAID2 = 2022;
	public final static int PAID3 = 2023;

	/**
	 * Frames the notice stays on screen; S_NOTICE counts it down only while the menu-back panel is
	 * closed and restores 60 when it leaves. changeTime is the slide-in time of the pass and lose
	 * pages, restored to 40 by CSReal when either state is left.
	 */
	public int HINT_TIME = 60;
	public int changeTime = 40;
	/**
	 * Set to 500 when S_WIN is entered and decreased once per frame; the win picture scrolls while
	 * it is at least 0, and the game returns to the menu once it reaches -10.
	 */
	private int m_WinTime;// 所有关卡完成后动画时间轴

	private Bubble[] m_Bubble;
	private Scene m_CurScene;

	private Stage m_Stage;
	public int m_CurStageNum;

	/**
	 * m_isBegin is set while a curtain opens and m_isOver while one closes; most states ignore
	 * confirming input while either is set, so a second change cannot start mid-transition.
	 */
	private boolean m_isBegin = false;// 过渡开始标志
	private boolean m_isOver = false;// 过渡结束标志

	/**
	 * Frames elapsed in the running curtain; m_CushionOriState holds the state that CSReal applies
	 * when a closing curtain completes.
	 */
	private int m_curTime = 0;
	public int m_CushionOriState = -1;

	private NPC[] m_NPC;

	private Activity m_Context;
	private SurfaceHolder m_SH;
	public PlatThread m_PT;
	private MyPicture[] m_Option = new MyPicture[4];
	private ArrayList<Page> m_AllPage;
	public int m_CurPage;

	/**
	 * Screen to go back to from help, about and control settings. CSReal records them only when
	 * coming from another kind of screen, so moving between those three still returns to the first
	 * screen left.
	 */
	public int m_OriPage;
	private int m_OriState;

	public static int m_State;
	private int m_KeyState;
	public boolean m_OpenMusic;

	/**
	 * Last tap position from updateKey(float, float); -1 means no tap has been received, which
	 * S_TOUCH_TO_START waits on. Menu pages and region hit tests compare against it every frame.
	 */
	private int m_ClickPosX;
	private int m_ClickPosY;

	/**
	 * Frames played in the current stage; reset to 0 when loading finishes and advanced only while
	 * the stage logic runs. Spawn and reveal timers use its multiples, and dividing by 20 gives
	 * seconds, so 1200 frames are one minute.
	 */
	private int m_CSFrame;
	private float m_GraviteX;
	private float m_GraviteY;
	private float m_GraviteZ;

	public boolean UP;
	public boolean DOWN;
	public boolean LEFT;
	public boolean RIGHT;
	public boolean ENTER;
	/**
	 * MENU_BACK opens the slide-up panel of about, help, control and quit icons; MENU_LEFT and
	 * MENU_RIGHT are taps on the two softkey areas m_leftRect and m_rightRect.
	 */
	public boolean MENU_BACK;
	public boolean MENU_LEFT;
	public boolean MENU_RIGHT;

	private Fish[] m_Fish;
	private GoldFish[] m_GoldFish;
	private MyFish m_MyFish;
	private ArrayList<Item> m_Item;
	public static HardWare_SFX_Player m_Music;
	/**
	 * Frame counter for drag steering: the drag vector is applied to the fish every third frame
	 * while a drag is held.
	 */
	private int m_MoveFrame;

	public boolean m_IsTouch;

	/**
	 * Accumulated trackball motion: during play manageKey spends it one unit at a time as a speed
	 * push, elsewhere AddTrack turns whole units into arrow flags.
	 */
	public float m_TrackX;
	public float m_TrackY;

	/**
	 * Drag start and current point from updateKey with four floats; manageKey treats an
	 * m_OriginalX of -1 as no drag.
	 */
	private int m_OriginalX;
	private int m_OriginalY;

	private int m_CurrentX;
	private int m_CurrentY;

	private TimeInfo m_TimeInfo;
	private MyPicture m_TimePic;

	public LoadThread m_LoadThread;
	Bitmap m_loading;
	/**
	 * Number of stages; reaching it in S_PASSING leads to S_WIN, and T_GameHallPos and
	 * T_GameHallPosXY hold one entry for each.
	 */
	private final static int STAGENUM = 24;
	private Random m_Random;

	/**
	 * Plays the counter animation drawn by drawTime a set number of times, with a pause of
	 * TIME_STEP render calls between plays; it advances only when Render is called, so it runs
	 * only while the pause screen draws it.
	 */
	class TimeInfo
	{
		private static final int TIME_STEP = 20;

		public int m_CurFrame;
		public MyPicture[] m_Pic;
		public int m_PicLen;
		public int m_ShowNum;

		public int m_CurTimeStep;
		public boolean m_IsIdle;

		public TimeInfo(MyPicture[] Pic)
		{
			m_PicLen = Pic.length;
			m_Pic = Pic;
			m_ShowNum = 3;
			m_CurFrame = 0;
			m_CurTimeStep = 0;
		}

		/**
		 * Resets to the first frame but keeps the idle flag, so a counter that has gone idle
		 * resumes after at most TIME_STEP more renders.
		 */
		public void SetShowNum(int Num)
		{
			m_ShowNum = Num;
			m_CurFrame = 0;
		}

		/**
		 * Alternates playing and idling. With m_ShowNum 3 and four pictures it draws frames 0 to 3
		 * on four calls, lowers ShowNum to 2 and idles for 20 calls, and so on; after the third
		 * play ShowNum is 0 and it stays idle, drawing nothing.
		 */
		public void Render(Canvas c, int x, int y)
		{
			if (m_IsIdle)
			{
				m_CurTimeStep++;
				if (m_CurTimeStep >= TIME_STEP)
				{
					if (m_ShowNum > 0)
					{
						m_IsIdle = false;
					}
					m_CurTimeStep = 0;
				}
			}
			else
			{
				m_Pic[m_CurFrame].drawPic(c, x, y, m_Pic[m_CurFrame].getWidth() + x, m_Pic[m_CurFrame].getHeight() + y);
				m_CurFrame++;
				if (m_CurFrame >= m_PicLen)
				{
					m_CurFrame = 0;
					m_ShowNum--;
					m_IsIdle = true;
				}
			}
		}
	}

	/**
	 * Sets up layout and shared objects only; the pictures, pages and music players it refers to
	 * are loaded later by LoadSrc and createAllPage once the logo has played, so nothing drawn
	 * after S_LOGO may run first.
	 */
	public FishGame(Activity c, SurfaceHolder s, PlatThread p)
	{
		m_BackMusic = new MediaPlayer[9];

		// Logical canvas size; every region and position below is derived from these values, so
		// they are set before anything else.
		w = 320;
		h = 240;

		// Centres the 324 x 244 control-settings panel: (320 - 324) / 2 = -2 and (240 - 244) / 2 =
		// -2. The selection marks and the three 191 x 41 option rows, 44 pixels apart, are offsets
		// from this point.
		m_GCPos = new Vector2D((w - 324) / 2, (h - 244) / 2);

		m_SelectTouchPos = new Vector2D((int) m_GCPos.m_x + 57, (int) m_GCPos.m_y + 75);
		m_SelectTrackPos = new Vector2D((int) m_GCPos.m_x + 57, (int) m_GCPos.m_y + 159);
		m_SelectAjustPos = new Vector2D((int) m_GCPos.m_x + 57, (int) m_GCPos.m_y + 117);

		m_CTouchRegion = new MyRect((int) m_GCPos.m_x + 54, (int) m_GCPos.m_y + 65, (int) m_GCPos.m_x + 54 + 191,
				(int) m_GCPos.m_y + 65 + 41);
		m_CAjustRegion = new MyRect((int) m_GCPos.m_x + 54, (int) m_GCPos.m_y + 109, (int) m_GCPos.m_x + 54 + 191,
				(int) m_GCPos.m_y + 109 + 41);
		m_CTrackRegion = new MyRect((int) m_GCPos.m_x + 54, (int) m_GCPos.m_y + 153, (int) m_GCPos.m_x + 54 + 191,
				(int) m_GCPos.m_y + 153 + 41);

		m_GCBackRegion = new MyRect((int) m_GCPos.m_x + 270, (int) m_GCPos.m_y + 200, (int) m_GCPos.m_x + 270 + 54,
				(int) m_GCPos.m_y + 200 + 44);

		// Builds the four icon regions of the menu-back panel along the bottom 38 pixels, 45
		// pixels apart: icon i spans x from i * 45 + 12 to i * 45 + 50, so the control icon (i =
		// 2) covers 102 to 140. tempf is a field initialised before this body runs, so its length
		// of 4 is available here.
		for (int i = 0; i < tempf.length; i++)
		{
			switch (i)
			{
			case 0:
				m_AboutRegion = new MyRect(i * 45 + 2 * 6, h - 38, i * 45 + 38 + 12, h);
				break;
			case 1:
				m_HelpRegion = new MyRect(i * 45 + 2 * 6, h - 38, i * 45 + 38 + 12, h);
				break;
			case 2:
				m_GCRegion = new MyRect(i * 45 + 2 * 6, h - 38, i * 45 + 38 + 12, h);
				break;
			case 3:
				m_OverRegion = new MyRect(i * 45 + 2 * 6, h - 38, i * 45 + 38 + 12, h);
				break;
			}
		}
		m_ShopRegion = new MyRect(w - 50, h - 50, w, h);

		m_ContrIsGravite = false;
		m_ContrIsTouched = true;

		m_Context = c;
		m_SH = s;
		m_PT = p;

		// Opens the save data before the stage number is read from it, so m_CurStageNum starts at
		// the saved stage.
		m_MyFile = new EatFishFile("/data/data/qit.eatFish/billbord.ini");

		m_Stage = new Stage();
		m_CurStageNum = m_MyFile.m_MyCurData.m_StageNum;

		m_CSFrame = 0;

		m_AllPage = new ArrayList<Page>();
		m_Item = new ArrayList<Item>();

		m_Music = new HardWare_SFX_Player(m_Context);

		m_State = S_LOGO;
		m_OpenMusic = false;

		m_ClickPosX = -1;

		m_ClickPosY = -1;

		m_MoveFrame = 0;

		m_IsTouch = false;

		m_Random = new Random();

		// Default softkey areas from Menu_int sizes; CSReal replaces both with 100 x 30 corners
		// when entering the pass or stage-select screens.
		m_leftRect = new MyRect(5, h - 40, Menu_int.int_d[2][2] + 5, h - 40 + Menu_int.int_d[2][3]);
		m_rightRect = new MyRect(w - 90, h - 40, w - 90 + Menu_int.int_d[3][2], h - 40 + Menu_int.int_d[3][3]);
	}

	public void AddTrack(float x, float y)
	{
		// During play the motion is only accumulated: when its sign differs from the stored value,
		// the stored value is flipped instead of added to, so 2.5 followed by -0.3 becomes -2.5
		// and the -0.3 itself is dropped.
		if (m_State == S_GAMING)
		{
			boolean Frag = false;
			if (m_TrackX > 0 && x < 0)
			{
				m_TrackX = -m_TrackX;
				Frag = true;
			}
			if (m_TrackX < 0 && x > 0)
			{
				m_TrackX = -m_TrackX;
				Frag = true;
			}
			if (!Frag)
			{
				m_TrackX += x;
			}
			Frag = false;
			if (m_TrackY > 0 && y < 0)
			{
				m_TrackY = -m_TrackY;
				Frag = true;
			}
			if (m_TrackY < 0 && y > 0)
			{
				m_TrackY = -m_TrackY;
				Frag = true;
			}
			if (!Frag)
			{
				m_TrackY += y;
			}
		}
		else
		{
			// Each whole unit of motion sets a flag once and is subtracted. For example, 0.6 + 0.5
			// = 1.1 sets RIGHT and leaves 0.1 for the next call. Flags set by the keys stay.
			m_TrackX += x;
			m_TrackY += y;
			if (m_TrackX >= 1)
			{
				RIGHT = true;
				m_TrackX -= 1;
			}
			if (m_TrackX <= -1)
			{
				LEFT = true;
				m_TrackX += 1;
			}
			if (m_TrackY >= 1)
			{
				DOWN = true;
				m_TrackY -= 1;
			}
			if (m_TrackY <= -1)
			{
				UP = true;
				m_TrackY += 1;
			}
		}
	}

	public int getMyFishScore()
	{
		return m_MyFish.m_Score;
	}

	private void SetMenuSelect(boolean left, boolean right)
	{
		MENU_LEFT = left;
		MENU_RIGHT = right;
	}

	/**
	 * Reports true only on the main menu page with option 4 current, stopping all music first; any
	 * other state or page gives false.
	 */
	public boolean isOver()
	{
		Page PassPage;
		if (m_State == S_MENU && m_CurPage == MN_MAIN && m_AllPage != null)
		{
			PassPage = m_AllPage.get(MN_MAIN);
			if (PassPage != null && PassPage.getSingleCurOption() == 4)
			{
				StopMusic();
				return true;
			}
		}
		return false;
	}

	public boolean isOver(int x, int y)
	{
		Page PassPage;
		if (m_State == S_MENU && m_CurPage == MN_MAIN && m_AllPage != null)
		{
			PassPage = m_AllPage.get(MN_MAIN);
		}
		return false;
	}

	/**
	 * Drops the item, NPC and fish references without calling Relese on each object, which
	 * ReleseOneStage does.
	 */
	public void Release()
	{
		if (m_Item != null)
		{
			m_Item = null;
		}
		if (m_NPC != null)
		{
			m_NPC = null;
		}

		if (m_Fish != null)
		{
			m_Fish = null;
		}
	}

	/**
	 * The billboard page is removed and a new one inserted at the same index, so the MN_ indices
	 * into m_AllPage stay valid; every other page is reused after Rebord.
	 */
	public void setCurPage(int pageIndex)
	{
		if (pageIndex == MN_BILLBORD)
		{
			m_AllPage.remove(pageIndex);

			Page billbord = new Page(null, 0, 0, Page.T_NOSELECT, m_Option[0], null, 0, 0);
			billbord.addChar(m_CharType1);
			billbord.addNum(m_NumType1);
			billbord.addNum(m_NumType2);

			m_AllPage.add(pageIndex, billbord);
		}
		else
		{
			Page m_Page = m_AllPage.get(pageIndex);
			m_Page.Rebord();
		}
		m_CurPage = pageIndex;
	}

	private Bitmap bit_close;

	private MyPicture m_SelectPic;
	private MyPicture m_GCPic;
	Bitmap b_MenuBackPic = null;

	private MyPicture m_GameSuccesful, Hint;

	private MyPicture[] m_NumType1 = new MyPicture[10];
	private MyPicture[] m_NumType2 = new MyPicture[11];

	private MyPicture[] m_CharType1 = new MyPicture[26];

	private Vector2D m_GCPos = null;
	private Vector2D m_SelectTouchPos = null;
	private Vector2D m_SelectTrackPos = null;
	private Vector2D m_SelectAjustPos = null;
	private MyRect m_CTouchRegion = null;
	private MyRect m_CTrackRegion = null;
	private MyRect m_CAjustRegion = null;
	private MyRect m_GCBackRegion = null;

	private MyRect m_AboutRegion = null;
	private MyRect m_HelpRegion = null;
	private MyRect m_GCRegion = null;
	private MyRect m_OverRegion = null;
	private MyRect m_ShopRegion = null;

	private MyPicture m_MenuGB;
	/**
	 * The constructor reads only the length of tempf, four, to build the panel icon regions.
	 */
	int tempf[][] = { { 127, 170, 52, 52 }, { 0, 167, 50, 52 }, { 63, 169, 52, 52 }, { 193, 172, 52, 52 } };
	int tempb[][] = { { 13, 67 }, { 85, 56 } };

	private MyRect m_ContactUs = new MyRect(97, 204, 202, 234);
	private MyRect m_MoreGame = new MyRect(266, 204, 371, 234);
	public boolean m_IsContactUs = false;
	public boolean m_IsMoreGame = false;

	private Bitmap[] m_Logo = null;
	private MyPicture[] m_MainMenuOption = new MyPicture[2];
	private MyPicture[] m_NewGameMenuOption = new MyPicture[3];
	private MyPicture[] m_GameStage = new MyPicture[STAGENUM];
	private MyPicture m_NewGameMenu;

	Page m_GameHallMenu;
	Page m_NewGameModeMenu;
	Page m_ChallageBarPage;

	private MyPicture m_MainMenu;
	Page m_GameModeMenu;

	private MyPicture m_ChallageBarBG;// 挑战赛完成数据背景
	private MyPicture[] m_PauseOption = new MyPicture[5];
	private MyPicture[] m_LoseOption = new MyPicture[5];
	private MyPicture[] m_PassOption = new MyPicture[4];

	private MyPicture[] m_NumType3 = new MyPicture[10];

	public MediaPlayer[] m_BackMusic;

	public static EatFishFile m_MyFile;

	private final static int OPTIONNUM = 4;
	private final static int PAGEBGTNUM = 4;
	private int m_TouchSequ = 0;
	private int m_TouchFrame = -1;

	Bitmap[] m_Touch = null;
	MyPicture[] m_tM_BG = new MyPicture[5];
	MyPicture[] m_tM_BtnWord = new MyPicture[19];// 按钮字体

	private int logo_count = 0;

	/**
	 * B_Shop says whether the shop is open; Shop_count runs from 0 (hidden) to 4 (fully in), one
	 * step per frame in drawShop, and taps on the shop icon toggle B_Shop only at those two ends.
	 */
	private boolean B_Shop = false;
	int Shop_count = 0;
	Bitmap[] b_Shop = new Bitmap[2];
	/**
	 * Selected shop product. -1 means none. 30 and 31 are the life and stage offers opened by
	 * the game itself.
	 */
	int Shop_xh = -1;

	/**
	 * Shop_y is the top of the shop list panel, Shop_y1 the scroll thumb offset kept between 0 and
	 * the thumb travel, and Shop_y0 the resulting top of the first product, which the hit test in
	 * drawShop uses.
	 */
	int Shop_y = 0;
	int Shop_y0 = 0;
	float Shop_y1 = 9;

	MyRect s_l = null;
	MyRect s_r = null;
	MyRect s_b = null;

	/**
	 * Slide step of the menu-back panel, 0 when closed and 4 when fully open; drawMenu moves it
	 * one step per frame.
	 */
	int MENU_BACK_count = 0;

	Bitmap b_hp[] = new Bitmap[3];
	Bitmap b_sc[] = new Bitmap[3];
	Bitmap b_state[] = new Bitmap[3];

	private int hp_count = 0;
	private int sc_count = 0;

	int Load_count = 0;
	Paint strP = new Paint();

	private final static int STORY = 1;
	/**
	 * game_state and paid drive the payment steps in drawShop: paid 100 means no request pending,
	 * 50 a request started, and 0 and 1 are the two outcomes that PAID3 tells apart.
	 */
	public static int game_state = 0;
	public static int paid = 100;

	/**
	 * GAMEMODE_NEW plays the stages in order from the saved progress; GAMEMODE_CONTINUE is the
	 * challenge mode, where any of the 24 stages can be picked and best score and time are saved
	 * per stage.
	 */
	private static final int GAMEMODE_NEW = 1;
	private static final int GAMEMODE_CONTINUE = 2;
	private int m_GameMode;
	private int m_GameModeSelect;
	private final static int FREE = 2;
	/**
	 * Divisor from drag distance to speed: a 100-pixel drag to the right gives a speed change of
	 * 5.
	 */
	private final static int TOUCHSPEED = 20;

	public static int about_c; // 作者介绍循环的值
	public static boolean b_close = false; // 是否显示退出确认框
	public static boolean bb_close = false; // 是否完全退出游戏
	public static int help_count = 0; // 帮助循环的值

	public MyRect m_leftRect;
	public MyRect m_rightRect;

	public int getState()
	{
		return m_State;
	}

	public void updateKeyState(int ks)
	{
		m_KeyState = ks;
	}

	/**
	 * All five direction flags are overwritten on each call. Back only toggles MENU_BACK when the
	 * panel is fully closed or fully open, so a press during its slide is ignored.
	 */
	public void updateKey(boolean up, boolean down, boolean left, boolean right, boolean enter, boolean back)
	{
		UP = up;
		DOWN = down;
		LEFT = left;
		RIGHT = right;
		ENTER = enter;
		if (back && (MENU_BACK_count == 0 || MENU_BACK_count == 4))
		{
			MENU_BACK = !MENU_BACK;
		}
	}

	public void updateKey(boolean left, boolean right)
	{
		MENU_LEFT = left;
		MENU_RIGHT = right;
	}

	public void setDown(int x, int y)
	{
		m_DownX = x;
		m_DownY = y;
	}

	/**
	 * Turns the stored input into the player's speed once per frame. Nothing happens outside
	 * S_GAMING, while the player's m_State is 5, or while any of m_BeShock, m_Dizzy and m_Prod is
	 * above 0.
	 */
	private void manageKey()
	{
		MyFish temp = (MyFish) m_Fish[0];
		if ((m_State == S_GAMING) && temp.m_State != 5 && temp.m_BeShock <= 0 && temp.m_Dizzy <= 0
				&& temp.m_Prod <= 0)
		{
			// Tilt steering: a reading beyond 1 either way sets that axis to 6 times the speed
			// size with the tilt's sign; within -1 to 1 the axis keeps its current speed.
			// m_GreenCruel then reverses both axes.
			if (m_ContrIsGravite)
			{
				// 重力感应控制
				if (m_GraviteX > 1)
				{
					temp.m_Speed.m_x = temp.getSpeedSize() * 6;
				}
				else if (m_GraviteX < -1)
				{
					temp.m_Speed.m_x = -temp.getSpeedSize() * 6;
				}
				if (m_GraviteY > 1)
				{
					temp.m_Speed.m_y = temp.getSpeedSize() * 6;
				}
				else if (m_GraviteY < -1)
				{
					temp.m_Speed.m_y = -temp.getSpeedSize() * 6;
				}
				if (temp.m_GreenCruel > 0)
				{
					temp.m_Speed.m_x = -temp.m_Speed.m_x;
					temp.m_Speed.m_y = -temp.m_Speed.m_y;
				}
			}
			// 触屏控制
			else if (m_ContrIsTouched)
			{

				// Touch steering heads for the touch point at 6 times the speed size, but each
				// axis is capped at the remaining distance so the fish does not overshoot: with
				// speed size 1 and the finger 3 pixels right of the centre, the step of 6 becomes
				// 3.
				if (m_DownX > 0 && m_DownY > 0)
				{
					float speedSize = temp.getSpeedSize() * 6;
					MyRect r = new MyRect();
					temp.getBeEatRegion(r);
					float x = r.m_Left + (r.m_Right - r.m_Left) / 2;
					float y = r.m_Top + (r.m_Bottom - r.m_Top) / 2;

					Vector2D d = new Vector2D();

					float downx = m_DownX;
					float downy = m_DownY;
					// With reversed controls, the touch point is mirrored through the fish's centre
					// before the direction is taken, so the fish moves away from the finger.
					if (temp.m_GreenCruel > 0)
					{
						downx = 2 * x - m_DownX;
						downy = 2 * y - m_DownY;
					}

					d.m_x = downx - x;
					d.m_y = downy - y;

					d.Nomalize(d);
					d.multiply(d, speedSize);

					// The cap keeps the sign: a positive step is lowered to a smaller positive
					// distance and a negative one raised to a smaller negative one.
					if (d.m_x > 0)
					{
						if (d.m_x > downx - x)
						{
							d.m_x = downx - x;
						}
					}
					else
					{
						if (d.m_x < downx - x)
						{
							d.m_x = downx - x;
						}
					}

					if (d.m_y > 0)
					{
						if (d.m_y > downy - y)
						{
							d.m_y = downy - y;
						}
					}
					else
					{
						if (d.m_y < downy - y)
						{
							d.m_y = downy - y;
						}
					}
					temp.m_Speed.m_x = d.m_x;
					temp.m_Speed.m_y = d.m_y;
				}
			}
			// 拖尾控制
			else
			{
				// Drag steering: while a drag is held, every third frame adds the drag vector
				// divided by TOUCHSPEED to the speed; once the drag ends the frame counter
				// restarts.
				if (m_OriginalX != -1)
				{
					m_MoveFrame++;
					if (m_MoveFrame == 3)
					{
						m_MoveFrame = 0;
						m_IsTouch = true;
						Vector2D SpeedTemp = new Vector2D(m_CurrentX - m_OriginalX, m_CurrentY - m_OriginalY);
						SpeedTemp.div(SpeedTemp, TOUCHSPEED);

						if (temp.m_GreenCruel > 0)
						{
							SpeedTemp.m_x = -SpeedTemp.m_x;
							SpeedTemp.m_y = -SpeedTemp.m_y;
						}
						temp.changeSpeed(SpeedTemp.m_x, SpeedTemp.m_y);
					}
				}
				else
				{
					m_MoveFrame = 0;
				}
				// Trackball steering spends one unit of the accumulated track per frame: the unit
				// vector is taken off m_TrackX and m_TrackY and, scaled by 3 times the speed size,
				// pushes the speed. Motion under one unit waits for more input.
				Vector2D sp = new Vector2D(m_TrackX, m_TrackY);
				if (!(sp.length() < 1))
				{
					sp.Nomalize(sp);
					m_TrackX = m_TrackX - sp.m_x;
					m_TrackY = m_TrackY - sp.m_y;
					Vector2D KeySpeed = new Vector2D(sp.m_x, sp.m_y);
					KeySpeed.m_x *= temp.getSpeedSize() * 3;
					KeySpeed.m_y *= temp.getSpeedSize() * 3;
					// Per axis, a push against the current direction flips the speed instead of
					// adding to it; a push in the same direction is dropped if it would take the
					// speed past 10 times the speed size, so at speed size 1 a speed of 8 plus 3
					// stays 8.
					boolean Frag = false;
					if (temp.m_Speed.m_x > 0 && KeySpeed.m_x < 0)
					{
						temp.m_Speed.m_x = -temp.m_Speed.m_x;
						Frag = true;
					}
					if (temp.m_Speed.m_x < 0 && KeySpeed.m_x > 0)
					{
						temp.m_Speed.m_x = -temp.m_Speed.m_x;
						Frag = true;
					}
					if (!Frag)
					{
						if (temp.m_Speed.m_x + KeySpeed.m_x > 10 * temp.getSpeedSize())
						{
							KeySpeed.m_x = 0;
						}
						else if (temp.m_Speed.m_x + KeySpeed.m_x < -10 * temp.getSpeedSize())
						{
							KeySpeed.m_x = 0;
						}
						temp.m_Speed.m_x = temp.m_Speed.m_x + KeySpeed.m_x;
					}
					Frag = false;
					if (temp.m_Speed.m_y > 0 && KeySpeed.m_y < 0)
					{
						temp.m_Speed.m_y = -temp.m_Speed.m_y;
						Frag = true;
					}
					if (temp.m_Speed.m_y < 0 && KeySpeed.m_y > 0)
					{
						temp.m_Speed.m_y = -temp.m_Speed.m_y;
						Frag = true;
					}
					if (!Frag)
					{
						if (temp.m_Speed.m_y + KeySpeed.m_y > 10 * temp.getSpeedSize())
						{
							KeySpeed.m_y = 0;
						}
						else if (temp.m_Speed.m_y + KeySpeed.m_y < -10 * temp.getSpeedSize())
						{
							KeySpeed.m_y = 0;
						}

						temp.m_Speed.m_y = temp.m_Speed.m_y + KeySpeed.m_y;
					}

					// Reversed controls negate both axes after the push, on every frame in which a
					// unit is spent.
					if (temp.m_GreenCruel > 0)
					{
						temp.m_Speed.m_x = -temp.m_Speed.m_x;
						temp.m_Speed.m_y = -temp.m_Speed.m_y;
					}
				}
			}
		}
	}

	/**
	 * Records a tap, sets the softkey flags from m_leftRect and m_rightRect, and during play
	 * toggles the shop when the tap hits its icon, but only while the shop is fully hidden or
	 * fully shown.
	 */
	public void updateKey(float x, float y)
	{
		m_ClickPosX = (int) x;
		m_ClickPosY = (int) y;

		boolean left = false;
		boolean right = false;

		if (m_leftRect.isContain(m_ClickPosX, m_ClickPosY))
		{
			left = true;
		}
		if (m_rightRect.isContain(m_ClickPosX, m_ClickPosY))
		{
			right = true;
		}

		if (m_State == S_GAMING)
		{
			if (m_ShopRegion.isContain(m_ClickPosX, m_ClickPosY))
			{
				if ((Shop_count == 0))
				{
					B_Shop = !B_Shop;
				}
				else
				{
					if ((Shop_count == 4))
					{
						B_Shop = !B_Shop;
					}
				}
			}
		}
		SetMenuSelect(left, right);
	}

	/**
	 * A drag that starts in the shop list scrolls it; any other drag is stored for drag steering.
	 * The list area is 178 pixels wide and 100 tall and starts Shop_y1 below Shop_y.
	 */
	public void updateKey(float originalX, float originalY, float curX, float curY)
	{
		float mw = (Menu_int.Shop_ints_0[0][3] - 6);
		float mw1 = (Menu_int.Shop_ints_1.length * 53 - 4 - mw);
		float ww = (Menu_int.Shop_ints_0[0][3] - 18 - Menu_int.Shop_ints_1[1][3] * 0 - Menu_int.Shop_ints_0[1][3]);

		// scale converts thumb travel into list travel: mw1 is the list's extra height, products
		// being 53 pixels apart, and ww the travel allowed for the thumb, so moving the thumb over
		// all of ww scrolls the list by all of mw1.
		float scale = mw1 / ww;
		float temp_y = curY - originalY;

		MyRect rect = new MyRect(w - 180, (int) (Shop_y1) + Shop_y, w - 2, (int) (Shop_y1) + Shop_y + 100);

		if (rect.isContain(originalX, originalY) && temp_y != 0)
		{
			// The thumb moves by the vertical drag and is clamped to 0 .. ww, then Shop_y0 is
			// recomputed from it, starting 3 pixels below the panel top.
			if (temp_y > 0)
			{
				if (((Shop_y1 + temp_y) < ww))
				{
					Shop_y1 += temp_y;
				}
				else
				{
					Shop_y1 = ww;
				}
			}
			else if (temp_y < 0)
			{
				if (((Shop_y1 + temp_y) > 0))
				{
					Shop_y1 += temp_y;
				}
				else
				{
					Shop_y1 = 0;
				}
			}
			Shop_y0 = Shop_y + 3 - (int) (Shop_y1 * scale);
		}
		else
		{
			m_OriginalX = (int) (originalX);
			m_OriginalY = (int) (originalY);
			m_CurrentX = (int) (curX);
			m_CurrentY = (int) (curY);
		}
	}

	public void updateKey(float x, float y, float z)
	{
		m_GraviteX = x;
		m_GraviteY = y;
		m_GraviteZ = z;
	}

	/**
	 * Frees the previous stage before a new one loads: stops and drops the loader, calls Relese on
	 * each fish and NPC, nulls the NPC slots and the scene, then asks for a garbage collection.
	 */
	private void ReleseOneStage()
	{
		int len, i;

		if (m_LoadThread != null)
		{
			m_LoadThread.Relese();
			m_LoadThread = null;
		}

		if (m_Fish != null)
		{
			len = m_Fish.length;
		}
		else
		{
			len = 0;
		}
		for (i = 0; i < len; i++)
		{
			if (m_Fish[i] != null)
			{
				m_Fish[i].Relese();
			}
		}

		if (m_NPC != null)
		{
			len = m_NPC.length;
		}
		else
		{
			len = 0;
		}
		for (i = 0; i < len; i++)
		{
			if (m_NPC[i] != null)
			{
				m_NPC[i].Relese();
				m_NPC[i] = null;
			}
		}

		if (m_CurScene != null)
		{
			m_CurScene = null;
		}
		System.gc();
	}

	/**
	 * createStage calls this after m_Stage.createStage, so the new LoadThread is handed the
	 * already configured stage; StageNum itself is not read.
	 */
	public void loading(int StageNum)
	{
		ReleseOneStage();
		m_LoadThread = new LoadThread(m_Context, m_Stage);
		m_LoadThread.start();
	}

	/**
	 * Track index by state: 0 for the menu, m_CurStageNum % 6 + 1 during play so stages cycle
	 * through tracks 1 to 6 (stage 7 plays track 2), 7 for the pass screen and 8 for the lose
	 * screen, matching the order in which LoadSrc creates them.
	 */
	public void OpenMusic()
	{
		m_Music.Open();
		m_OpenMusic = true;

		switch (m_State)
		{
		case S_MENU:
			PlayBackMusic(0);
			break;
		case S_GAMING:
			PlayBackMusic(m_CurStageNum % 6 + 1);
			break;
		case S_PASSING:
			PlayBackMusic(7);
			break;
		case S_LOSE:
			PlayBackMusic(8);
			break;
		}
	}

	/**
	 * Stops effects and pauses all nine tracks; pausing keeps each track's position, so
	 * PlayBackMusic continues where it stopped.
	 */
	public void StopMusic()
	{
		if (m_Music != null)
		{
			m_Music.StopAll();
			for (int i = 0; i < 9; i++)
			{
				PauseBackMusic(i);
			}
		}
	}

	/**
	 * Shows the saved best score and time of the 1-based stage nStageIndex. The time is stored in
	 * seconds and split into minutes and seconds, so 135 shows as 2 and 15. The first call adds
	 * the three strings and later calls overwrite them, so the page never holds more than three.
	 */
	private void challageDataRender(int nStageIndex, Canvas gr)
	{
		int nBestScore = m_MyFile.m_MyChallengeMode[nStageIndex - 1].m_MaxScore;
		int nBestTime = m_MyFile.m_MyChallengeMode[nStageIndex - 1].m_MinTime;

		int nBestTimeFen = nBestTime / 60;
		int nBestTimeMiao = nBestTime % 60;

		// 画分数记录
		if (m_ChallageBarPage.getStringLength() == 0)
		{
			m_ChallageBarPage.addString("" + nBestScore, 76, 9);
			m_ChallageBarPage.addString("" + nBestTimeFen, 76, 25);
			m_ChallageBarPage.addString("" + nBestTimeMiao, 96, 25);
		}
		else
		{
			m_ChallageBarPage.setString(0, "" + nBestScore, 76, 9);
			m_ChallageBarPage.setString(1, "" + nBestTimeFen, 76, 25);
			m_ChallageBarPage.setString(2, "" + nBestTimeMiao, 96, 25);
		}
		m_ChallageBarPage.render(gr);
	}

	/**
	 * Runs one frame of the current state. Drawing states lock the canvas, draw under the holder's
	 * lock and post it, then act on input, and most call changeState only when no curtain is
	 * running. Several states exist only to build a page and pass straight on.
	 */
	public void looping()
	{
		Canvas m_gr = null;
		switch (m_State)
		{
		case S_LOGO:
		{
			try
			{
				// The canvas is posted in finally, so an exception while drawing still releases
				// it.
				m_gr = m_SH.lockCanvas(null);
				synchronized (m_SH)
				{
					m_gr.drawARGB(255, 255, 255, 255);
					// The two logo bitmaps are decoded once, on the first frame, and dropped when
					// the tap-to-start screen runs.
					if (m_Logo == null)
					{
						m_Logo = new Bitmap[2];

						for (int i = 0; i < m_Logo.length; i++)
						{
							m_Logo[i] = myMath.decodeResource(m_Context.getResources(), 2130837516 + i);
						}
					}
					// The first logo shows while logo_count is 0 to 19 and the second from 20;
					// once 23 frames are drawn and no curtain runs, the remaining pictures and
					// pages load and the tap-to-start screen follows at once, as that state does
					// not use a curtain.
					if (logo_count < 20)
					{
						m_gr.drawBitmap(m_Logo[0],
								(m_gr.getWidth() - m_Logo[0].getWidth()) / 2,
								(m_gr.getHeight() - m_Logo[0].getHeight()) / 2, null);
					}
					else
					{
						m_gr.drawBitmap(m_Logo[1],
								(m_gr.getWidth() - m_Logo[1].getWidth()) / 2,
								(m_gr.getHeight() - m_Logo[1].getHeight()) / 2, null);
					}
					logo_count++;
					Cushion(m_gr);
				}
			}
			finally
			{
				if (m_gr != null)
				{
					m_SH.unlockCanvasAndPost(m_gr);
				}
			}
			if (!m_isBegin && !m_isOver && logo_count > 22)
			{
				LoadSrc();
				createAllPage();
				changeState(S_TOUCH_TO_START);
			}
		}
			break;

		case S_MENU:
		{
			Page m_Page = m_AllPage.get(m_CurPage);
			switch (m_CurPage)
			{
			case MN_MAIN:
			{
				try
				{
					m_gr = m_SH.lockCanvas(null);
					synchronized (m_SH)
					{
						drawBG(m_gr);
						m_Page.render(m_gr);
						drawMenu(m_gr);
						Cushion(m_gr);
					}
				}
				finally
				{
					if (m_gr != null)
					{
						m_SH.unlockCanvasAndPost(m_gr);
					}
				}
				// The page collects input until it reports exit, and input is ignored while the
				// menu-back panel is open. Options are acted on only with the quit dialog closed
				// and no curtain running.
				if (!m_Page.isExit())
				{
					if (!MENU_BACK)
					{
						m_Page.manageKey(UP, DOWN, false, false, ENTER, m_ClickPosX, m_ClickPosY, false);
					}
				}
				else
				{
					if (!b_close)
						if (!m_isOver && !m_isBegin)
						{
							int option = m_Page.getSingleCurOption();
							switch (option)
							{
							case 1:// 1新游戏
								m_GameMode = GAMEMODE_NEW;
								changeState(S_GAMEMODE);
								break;
							case 2:// 2其它游戏
								m_Page.Rebord();
								m_IsMoreGame = true;
								break;
							case 3:// 3音乐
								setCurPage(MN_MUSIC);
								break;
							case 4:// 4挑战赛
								if (m_MyFile.isCrossAllStage())
								{
									m_GameMode = GAMEMODE_CONTINUE;
									changeState(S_GAMEHALL);
								}
								else
								{
									changeState(S_NOTICE);
								}
								break;
							case 5:// 5游戏信息
								changeState(S_ABOUT);
								break;
							case 6:// 6帮助
								changeState(S_HELP);
								break;
							case 7:// 7退出
								b_close = true;
								m_Page.Rebord();
								break;
							}
							// 退出时保留当前选项
							if (option != 7)
							{
								m_Page.setCurOption(1);
							}
						}
				}
			}
				break;
			// The music page turns music on or off with option 1 and returns to the main page with
			// option 2; setMusic hands the page the new setting after each toggle.
			case MN_MUSIC:
				if (!m_Page.isExit())
				{
					if (!MENU_BACK)
					{
						m_Page.manageKey(UP, DOWN, false, false, ENTER, m_ClickPosX, m_ClickPosY, true);
					}
					try
					{
						m_gr = m_SH.lockCanvas(null);
						synchronized (m_SH)
						{
							drawBG(m_gr);
							m_Page.render(m_gr);
							drawMenu(m_gr);
							Cushion(m_gr);
						}
					}
					finally
					{
						if (m_gr != null)
						{
							m_SH.unlockCanvasAndPost(m_gr);
						}
					}
				}
				else
				{
					m_Page.Rebord();
					int option = m_Page.getSingleCurOption();
					if (option == 1)
					{
						m_OpenMusic = !m_OpenMusic;
						m_Page.setMusic(m_OpenMusic);
						if (m_OpenMusic == false)
						{
							StopMusic();
						}
						else
						{
							OpenMusic();
						}
					}
					else if (option == 2)
					{
						setCurPage(MN_MAIN);
					}
				}
				break;
			// The billboard page takes input until it exits, then the main page is shown again.
			case MN_BILLBORD:

				if (!m_Page.isExit())
				{
					m_Page.manageKey(UP, DOWN, false, false, ENTER, m_ClickPosX, m_ClickPosY, false);
					try
					{
						m_gr = m_SH.lockCanvas(null);
						synchronized (m_SH)
						{
							drawBG(m_gr);
							m_Page.render(m_gr);
							Cushion(m_gr);
						}
					}
					finally
					{
						if (m_gr != null)
						{
							m_SH.unlockCanvasAndPost(m_gr);
						}
					}
				}
				else
				{
					setCurPage(MN_MAIN);
				}
				break;
			}
		}
			break;
		// Prepares the chosen stage, marks it on the stage hall page and starts loading; S_LOADING
		// is applied at once, without a curtain.
		case S_STAGESHOW:
			createStage(m_CurStageNum);
			m_GameHallMenu.setCurOption(m_CurStageNum);
			changeState(S_LOADING);
			break;
		// Draws the stage hall with the loading bar until the loader's pace reaches 100, then
		// builds the whole stage on that frame.
		case S_LOADING:
		{
			try
			{
				m_gr = m_SH.lockCanvas(null);
				synchronized (m_SH)
				{
					drawBG(m_gr);
					m_GameHallMenu.render(m_gr);

					loadingDraw(m_LoadThread.getPace(), m_gr);

					drawMenu(m_gr);
					Cushion(m_gr);
				}
			}
			finally
			{
				if (m_gr != null)
				{
					m_SH.unlockCanvasAndPost(m_gr);
				}
			}
			if (m_LoadThread.getPace() >= 100 && !m_isOver && !m_isBegin)
			{
				if (m_CurScene != null)
				{
					m_CurScene.reCreate(m_LoadThread.m_BackScene, m_Stage.m_Drag);
				}
				else
				{
					m_CurScene = new Scene(m_LoadThread.m_BackScene, m_Stage.m_Drag);
				}
				// Front decorations, gold fish and bubbles are built from the loader's pictures;
				// the bubble picture is decoded here once and shared by every bubble.
				for (int i = 0; i < m_Stage.m_FontPicNum; i++)
				{
					m_CurScene.addFront((int) m_Stage.m_FontPos[i].m_x, (int) m_Stage.m_FontPos[i].m_y,
							m_LoadThread.m_FontScene[i]);
				}

				for (int i = 0; i < m_Stage.m_GoldFishNum; i++)
				{
					m_GoldFish[i] = new GoldFish(m_MyFish, m_CurScene);
					m_GoldFish[i].initPicture(m_LoadThread.m_GoldSwim, m_LoadThread.m_GoldTurn, m_LoadThread.m_GoldThrow);
				}
				Bitmap bubble = myMath.decodeResource(m_Context.getResources(), R.drawable.fx_bubble_d0);
				for (int i = 0; i < m_Stage.m_BubbleNum; i++)
				{
					m_Bubble[i] = new Bubble(bubble, m_CurScene, m_Context);
				}

				m_MyFish.initResource(m_LoadThread.m_MyFishTurn, m_LoadThread.m_MyFishIdle, m_LoadThread.m_MyFishSwim,
						m_LoadThread.m_MyFishEat, m_LoadThread.m_FishDizzy, m_LoadThread.m_FishLoricae,
						m_LoadThread.m_AddScorePic, m_Fish, m_NPC, m_LoadThread.role_2);

				m_MyFish.initData(m_Stage.m_Drag, new MyRect(m_CurScene.getX(), m_CurScene.getY(), m_CurScene.m_Width
						+ m_CurScene.getX(), m_CurScene.m_Height + m_CurScene.getY()), m_Stage);

				m_MyFish.getDR(m_LoadThread.dr_00, m_LoadThread.dr_10, m_LoadThread.dr_20, m_LoadThread.dr_SUP);

				// m_Fish[0] is the player, so enemies fill from slot 1 in a fixed order: type one,
				// two, three, then super fish, passed 0, 2, 4 and 10, the numbers the revival code
				// in S_GAMING compares m_Level with. sum must not pass m_Fish.length, which
				// createStage sets to m_Stage.m_EnemyFishNum + 1.
				int i = 0, sum = 1;

				for (i = 0; i < m_Stage.m_EFOneNum; i++)
				{
					m_Fish[sum++] = new EnemyFish(m_Stage.m_EnemyFishOne, m_Stage.m_EFOneLifeNum, m_CurScene,
							m_LoadThread.m_EnOneFishTurn, m_LoadThread.m_EnOneFishIdle, m_LoadThread.m_EnOneFishSwim,
							m_LoadThread.m_EnOneFishEat, m_LoadThread.m_FishDizzy, m_Fish, m_NPC, 0, m_LoadThread.dr_00);
				}
				for (i = 0; i < m_Stage.m_EFTwoNum; i++)
				{
					m_Fish[sum++] = new EnemyFish(m_Stage.m_EnemyFishTwo, m_Stage.m_EFTwoLifeNum, m_CurScene,
							m_LoadThread.m_EnTwoFishTurn, m_LoadThread.m_EnTwoFishIdle, m_LoadThread.m_EnTwoFishSwim,
							m_LoadThread.m_EnTwoFishEat, m_LoadThread.m_FishDizzy, m_Fish, m_NPC, 2, m_LoadThread.dr_10);
				}
				for (i = 0; i < m_Stage.m_EFThreeNum; i++)
				{
					m_Fish[sum++] = new EnemyFish(m_Stage.m_EnemyFishThree, m_Stage.m_EFThreeLifeNum, m_CurScene,
							m_LoadThread.m_EnThreeFishTurn, m_LoadThread.m_EnThreeFishIdle, m_LoadThread.m_EnThreeFishSwim,
							m_LoadThread.m_EnThreeFishEat, m_LoadThread.m_FishDizzy, m_Fish, m_NPC, 4, m_LoadThread.dr_20);
				}
				for (i = 0; i < m_Stage.m_SuperFishNum; i++)
				{
					m_Fish[sum++] = new EnemyFish(m_Stage.m_SuperFishType, m_Stage.m_SuperFishLifeNum, m_CurScene,
							m_LoadThread.m_SuperFishTurn, m_LoadThread.m_SuperFishIdle, m_LoadThread.m_SuperFishSwim,
							m_LoadThread.m_SuperFishEat, m_LoadThread.m_FishDizzy, m_Fish, m_NPC, 10, m_LoadThread.dr_SUP);
				}

				// m_NPCxl holds one picture set per NPC type present, in the order medusa,
				// torpedo, cuttle, ven. temp2 advances only past types with a count above 0, so
				// with no medusa and two torpedoes both torpedoes use set 0 and fill NPC slots 0
				// and 1.
				int sum2 = 0, temp2 = 0;
				for (i = 0; i < m_Stage.m_MedusaNum; i++)
				{
					m_NPC[sum2 + i] = new NPC(m_CurScene, NPC.T_MEDUSA, m_LoadThread.m_NPCxl.get(temp2));
				}
				if (m_Stage.m_MedusaNum > 0)
				{
					temp2++;
					sum2 += m_Stage.m_MedusaNum;
				}
				for (i = 0; i < m_Stage.m_TorpedoNum; i++)
				{
					m_NPC[sum2 + i] = new NPC(m_CurScene, NPC.T_TORPEDO, m_LoadThread.m_NPCxl.get(temp2));
				}
				if (m_Stage.m_TorpedoNum > 0)
				{
					temp2++;
					sum2 += m_Stage.m_TorpedoNum;
				}
				for (i = 0; i < m_Stage.m_CuttleNum; i++)
				{
					m_NPC[sum2 + i] = new NPC(m_CurScene, NPC.T_CUTTLE, m_LoadThread.m_NPCxl.get(temp2));
				}
				if (m_Stage.m_CuttleNum > 0)
				{
					temp2++;
					sum2 += m_Stage.m_CuttleNum;
				}
				for (i = 0; i < m_Stage.m_VenNum; i++)
				{
					m_NPC[sum2 + i] = new NPC(m_CurScene, NPC.T_VEN, m_LoadThread.m_NPCxl.get(temp2));
				}
				if (m_Stage.m_VenNum > 0)
				{
					temp2++;
					sum2 += m_Stage.m_VenNum;
				}

				// Items follow the same rule over m_LoadThread.m_Item, taking counts in the order
				// m_StartfishNum, m_ScoreAddNum, m_LifeNum, m_MushroomNum, m_LightnNum, m_TimeNum,
				// m_OverWhelmNum, m_StopNum, m_MirrorNum, m_CrazyNum, m_PearlNum, m_LoricaeNum,
				// m_FlashbombNum and m_AttractNum, which become item types 8, 0, 1, 2, 4, 3, 5,
				// 12, 6, 7, 9, 10, 11 and 13.
				temp2 = 0;
				for (i = 0; i < m_Stage.m_StartfishNum; i++)
				{
					Item temp = new Item(8, m_CurScene, 1, m_LoadThread.m_Item.get(temp2), m_Context);
					m_Item.add(temp);

				}
				if (m_Stage.m_StartfishNum > 0)
				{
					temp2++;
				}

				for (i = 0; i < m_Stage.m_ScoreAddNum; i++)
				{
					Item temp = new Item(0, m_CurScene, 1, m_LoadThread.m_Item.get(temp2), m_Context);
					m_Item.add(temp);
				}
				if (m_Stage.m_ScoreAddNum > 0)
				{
					temp2++;
				}

				for (i = 0; i < m_Stage.m_LifeNum; i++)
				{
					Item temp = new Item(1, m_CurScene, 1, m_LoadThread.m_Item.get(temp2), m_Context);
					m_Item.add(temp);
				}
				if (m_Stage.m_LifeNum > 0)
				{
					temp2++;
				}

				for (i = 0; i < m_Stage.m_MushroomNum; i++)
				{
					Item temp = new Item(2, m_CurScene, 1, m_LoadThread.m_Item.get(temp2), m_Context);
					m_Item.add(temp);
				}
				if (m_Stage.m_MushroomNum > 0)
				{
					temp2++;
				}

				for (i = 0; i < m_Stage.m_LightnNum; i++)
				{
					Item temp = new Item(4, m_CurScene, 1, m_LoadThread.m_Item.get(temp2), m_Context);
					m_Item.add(temp);
				}
				if (m_Stage.m_LightnNum > 0)
				{
					temp2++;
				}

				for (i = 0; i < m_Stage.m_TimeNum; i++)
				{
					Item temp = new Item(3, m_CurScene, 1, m_LoadThread.m_Item.get(temp2), m_Context);
					m_Item.add(temp);
				}
				if (m_Stage.m_TimeNum > 0)
				{
					temp2++;
				}

				for (i = 0; i < m_Stage.m_OverWhelmNum; i++)
				{
					Item temp = new Item(5, m_CurScene, 1, m_LoadThread.m_Item.get(temp2), m_Context);
					m_Item.add(temp);
				}
				if (m_Stage.m_OverWhelmNum > 0)
				{
					temp2++;
				}

				for (i = 0; i < m_Stage.m_StopNum; i++)
				{
					Item temp = new Item(12, m_CurScene, 1, m_LoadThread.m_Item.get(temp2), m_Context);
					m_Item.add(temp);
				}
				if (m_Stage.m_StopNum > 0)
				{
					temp2++;
				}

				for (i = 0; i < m_Stage.m_MirrorNum; i++)
				{
					Item temp = new Item(6, m_CurScene, 1, m_LoadThread.m_Item.get(temp2), m_Context);
					m_Item.add(temp);
				}
				if (m_Stage.m_MirrorNum > 0)
				{
					temp2++;
				}

				for (i = 0; i < m_Stage.m_CrazyNum; i++)
				{
					Item temp = new Item(7, m_CurScene, 1, m_LoadThread.m_Item.get(temp2), m_Context);
					m_Item.add(temp);
				}
				if (m_Stage.m_CrazyNum > 0)
				{
					temp2++;
				}

				for (i = 0; i < m_Stage.m_PearlNum; i++)
				{
					Item temp = new Item(9, m_CurScene, 1, m_LoadThread.m_Item.get(temp2), m_Context);
					m_Item.add(temp);
				}
				if (m_Stage.m_PearlNum > 0)
				{
					temp2++;
				}

				for (i = 0; i < m_Stage.m_LoricaeNum; i++)
				{
					Item temp = new Item(10, m_CurScene, 1, m_LoadThread.m_Item.get(temp2), m_Context);
					m_Item.add(temp);
				}
				if (m_Stage.m_LoricaeNum > 0)
				{
					temp2++;
				}

				for (i = 0; i < m_Stage.m_FlashbombNum; i++)
				{
					Item temp = new Item(11, m_CurScene, 1, m_LoadThread.m_Item.get(temp2), m_Context);
					m_Item.add(temp);
				}
				if (m_Stage.m_FlashbombNum > 0)
				{
					temp2++;
				}

				for (i = 0; i < m_Stage.m_AttractNum; i++)
				{
					Item temp = new Item(13, m_CurScene, 1, m_LoadThread.m_Item.get(temp2), m_Context);
					m_Item.add(temp);
				}
				if (m_Stage.m_AttractNum > 0)
				{
					temp2++;
				}

				m_TrackX = 0;
				m_TrackY = 0;

				int ii = 0;
				// The HUD pictures for life, score and stage are decoded each time a stage
				// finishes loading.
				for (ii = 0; ii < b_hp.length; ii++)
				{
					b_hp[ii] = myMath.decodeResource(m_Context.getResources(), 2130837574 + ii);

				}
				for (ii = 0; ii < b_sc.length; ii++)
				{
					b_sc[ii] = myMath.decodeResource(m_Context.getResources(), 2130837622 + ii);
				}
				for (ii = 0; ii < b_state.length; ii++)
				{
					b_state[ii] = myMath.decodeResource(m_Context.getResources(), 2130837533 + ii);
				}

				// The frame count restarts before play so spawn timers and the stage clock start
				// from zero.
				m_CSFrame = 0;
				changeState(S_GAMING);

			}
		}
			break;

		case S_GAMING:
		{
			int bLen, fLen, nLen, iLen;

			// Logic runs only with the menu-back panel and the shop closed, so either one freezes
			// the stage and its frame count while drawing goes on.
			if (!MENU_BACK && !B_Shop)
			{
				m_CSFrame++;
				manageKey();

				fLen = m_Fish.length;
				for (int f = 0; f < fLen; f++)
				{
					m_Fish[f].logic(m_CSFrame);
				}

				pickupItem();// 拾取道具
				// While fewer enemies are alive than the stage holds, every 10th frame may revive
				// one: a roll of 0 to 9 picks level 0 on 6 to 9, level 2 on 3 to 5, level 4 on 1
				// or 2, and nothing on 0. Each loop starts at 1 to skip the player and revives
				// only the first match.
				if (m_Stage.m_EnemyFishNum > EnemyFish.AllAliveNum)
				{
					if (m_CSFrame % 10 == 0)
					{

						int r = m_Random.nextInt(10);
						if (r > 5)
						{
							int i;
							for (i = 1; i < fLen; i++)
							{
								EnemyFish temp = (EnemyFish) m_Fish[i];
								if (temp.m_State == 5 && temp.getLifeNum() > 0 && temp.m_Level == 0)
								{
									temp.reborn();
									break;
								}
							}
						}
						else if (r > 2)
						{
							int i;
							for (i = 1; i < fLen; i++)
							{
								EnemyFish temp = (EnemyFish) m_Fish[i];
								if (temp.m_State == 5 && temp.getLifeNum() > 0 && temp.m_Level == 2)
								{
									temp.reborn();
									break;
								}
							}
						}
						else if (r != 0)
						{
							int i;
							for (i = 1; i < fLen; i++)
							{
								EnemyFish temp = (EnemyFish) m_Fish[i];
								if (temp.m_State == 5 && temp.getLifeNum() > 0 && temp.m_Level == 4)
								{
									temp.reborn();
									break;
								}
							}

						}

						// Independently of the roll, one level-10 super fish with lives left is
						// revived on the same frames.
						int i;
						for (i = 1; i < fLen; i++)
						{
							EnemyFish temp = (EnemyFish) m_Fish[i];
							if (temp.m_State == 5 && temp.getLifeNum() > 0 && temp.m_Level == 10)
							{
								temp.reborn();
								break;
							}
						}

					}
				}

				// The scene scrolls by the offsets the player fish reports, after the fish have
				// moved this frame.
				m_CurScene.move(m_MyFish.getScrollX(), m_MyFish.getScrollY());

				if (m_NPC != null)
				{
					nLen = m_NPC.length;
				}
				else
				{
					nLen = 0;
				}
				for (int n = 0; n < nLen; n++)
				{
					m_NPC[n].logic(m_CSFrame);
				}

				// Every 100 frames, the first hidden NPC is made visible.
				if (m_CSFrame % 100 == 0)
				{
					int i;
					for (i = 0; i < nLen; i++)
					{
						if (m_NPC[i].getCurState() == NPC.S_DISAPPEAR)
						{
							m_NPC[i].setVisible();
							break;
						}
					}
				}

				if (m_Item != null)
				{
					iLen = m_Item.size();
				}
				else
				{
					iLen = 0;
				}
				for (int i = 0; i < iLen; i++)
				{
					m_Item.get(i).logic(m_CSFrame);
				}

				// Every 200 frames one waiting item (state 1) is chosen uniformly: index counts
				// down over the waiting items, and the one that takes it below 0 is shown with y
				// equal to the scene height and x below 80% of the scene width, so under 512 for a
				// width of 640.
				if (m_CSFrame % 200 == 0)
				{
					int sum = 0;
					for (int i = 0; i < iLen; i++)
					{
						Item item = m_Item.get(i);
						if (item.getCurState() == 1)
						{
							sum++;
						}
					}
					if (sum > 0)
					{
						int index = m_Random.nextInt(sum);
						for (int i = 0; i < iLen; i++)
						{

							Item item = m_Item.get(i);
							if (item.getCurState() == 1)
							{
								index--;
								if (index < 0)
								{
									int x = m_Random.nextInt(m_CurScene.m_Width / 10 * 8);
									item.setVisible(x, m_CurScene.m_Height, 0);
									break;
								}
							}
						}
					}
				}

				if (m_Bubble != null)
				{
					bLen = m_Bubble.length;
				}
				else
				{
					bLen = 0;
				}
				for (int b = 0; b < bLen; b++)
				{
					m_Bubble[b].logic();
				}
				// Every 100 frames, 1 to 3 bubbles that are not visible are revived. x ranges from
				// the scene's x - 10 across its width, and y lies in the lower half.
				if (m_CSFrame % 100 == 0)
				{
					int i;
					int num = m_Random.nextInt(3) + 1;
					// 重生气泡
					for (i = 0; i < bLen; i++)
					{
						if (m_Bubble[i].getState() != Bubble.VISIBLE)
						{
							int iX = m_Random.nextInt(m_CurScene.m_Width) + m_CurScene.getX() - 10;
							int iY = m_Random.nextInt(m_CurScene.m_Height / 2) + m_CurScene.m_Height / 2;
							int level = m_Random.nextInt(5);
							int speed = m_Random.nextInt(3) + 5;

							// Levels 3 and 4 of the 0 to 4 range play the one-bubble sound.
							if (level >= 3 && m_OpenMusic == true)
							{
								m_Music.play(ONEBUBBLE, 0);
							}

							m_Bubble[i].reBorn(iX, iY, level, speed);

							num--;
							if (num == 0)
							{
								break;
							}
						}
					}
				}

				// Every 500 frames the first gold fish in state 4 is shown again; gold fish in
				// state 4 or 5 get no logic.
				if (m_CSFrame % 500 == 0)
				{
					for (int i = 0; i < m_Stage.m_GoldFishNum; i++)
					{
						if (m_GoldFish[i].getState() == 4)
						{
							m_GoldFish[i].setVisible();
							break;
						}
					}

				}

				for (int g = 0; g < m_Stage.m_GoldFishNum; g++)
				{
					if (m_GoldFish[g].getState() != 5
							&& m_GoldFish[g].getState() != 4)
					{
						m_GoldFish[g].logic(m_CSFrame);
						if (m_GoldFish[g].m_Throw == true)
						{
							m_GoldFish[g].m_Throw = false;
							Item additem = new Item(8, m_CurScene, 1, m_LoadThread.m_StarFish, m_Context);
							int x;
							// A dropped starfish item is placed beside the gold fish: past its
							// body width when it faces direction 1, otherwise one item width
							// before its position.
							if (m_GoldFish[g].getDire() == 1)
							{
								x = (int) m_GoldFish[g].getPos().m_x + m_GoldFish[g].m_BeEatRegion.m_Right
										- m_GoldFish[g].m_BeEatRegion.m_Left;
							}
							else
							{
								x = (int) m_GoldFish[g].getPos().m_x - additem.m_PickupRegion.m_Right
										+ additem.m_PickupRegion.m_Left;
							}
							int y = (int) m_GoldFish[g].getPos().m_y;
							additem.setVisible(x, y, 1);

							m_Item.add(additem);
						}
					}
				}

				// 等级升级
				float temp = m_Stage.m_Experience / 4.5f;
				float temp2 = (m_Stage.m_Experience / 4.5f) * 1.5f;
				float temp3 = (m_Stage.m_Experience / 4.5f) * 2.0f;
				// Upgrade thresholds use t = m_Experience / 4.5: level 1 upgrades past t and level
				// 3 past t + 1.5t = 2.5t, so with 900 experience at 200 and at 500.
				if (m_MyFish.m_Level == 1)
				{
					if (m_MyFish.m_CurExperience > temp)
					{
						m_MyFish.upgrade();
						m_MyFish.setHintFrame(40);
					}
				}
				else if (m_MyFish.m_Level == 3)
				{
					if (m_MyFish.m_CurExperience > temp + temp2)
					{
						m_MyFish.upgrade();
						m_MyFish.setHintFrame(40);
					}
				}

				// A timed stage ends in the pass screen when the clock runs out; an untimed one
				// ends when enough experience is gathered and the player is in state 0 or 4, which
				// is then forced to 4.
				if (m_Stage.m_HaveTime)
				{
					if (m_Stage.m_TimeCount <= m_CSFrame)// 如果关卡剩余时间为0了
					{
						changeState(S_PASSING);
					}
				}
				else
				{
					if (m_MyFish.m_CurExperience >= m_Stage.m_Experience)
					{
						if (m_MyFish.m_State == 0 || m_MyFish.m_State == 4)
						{
							m_MyFish.m_State = 4;
							changeState(S_PASSING);
						}
					}
				}
				// With no lives left, the life offer (Shop_xh 30) is opened instead of the lose
				// screen.
				if (m_MyFish.m_State == 5 && m_MyFish.getLifeNum() == 0)
				{
					game_state = PAID;
					B_Shop = true;
					Shop_xh = 30;
				}

			}

			try
			{

				if (m_Bubble != null)
				{
					bLen = m_Bubble.length;
				}
				else
				{
					bLen = 0;
				}
				fLen = m_Fish.length;
				if (m_NPC != null)
				{
					nLen = m_NPC.length;
				}
				else
				{
					nLen = 0;
				}
				if (m_Item != null)
				{
					iLen = m_Item.size();
				}
				else
				{
					iLen = 0;
				}

				// Drawing order sets the layering: background, bubbles, fish, gold fish, NPCs,
				// items, front scenery, then HUD, shop, menu panel and finally the curtain over
				// everything.
				m_gr = m_SH.lockCanvas(null);
				synchronized (m_SH)
				{
					m_CurScene.drawBack(m_gr);
					int i;

					for (i = 0; i < bLen; i++)
					{
						m_Bubble[i].render(m_gr);
					}
					for (i = 0; i < fLen; i++)
					{
						m_Fish[i].render(m_gr);
					}

					for (int j = 0; j < m_Stage.m_GoldFishNum; j++)
					{
						m_GoldFish[j].render(m_gr);
					}
					for (i = 0; i < nLen; i++)
					{
						m_NPC[i].render(m_gr);
					}
					for (i = 0; i < iLen; i++)
					{
						m_Item.get(i).render(m_gr);
					}
					m_CurScene.drawFront(m_gr);
					myFishInfoShow(m_gr);
					drawShop(m_gr);
					drawMenu(m_gr);
					Cushion(m_gr);
				}
			}
			finally
			{
				if (m_gr != null)
				{
					m_SH.unlockCanvasAndPost(m_gr);
				}
			}
		}

			break;
		case S_PAUSE:
			// The pause screen draws the frozen stage with the stage clock and the pause page on
			// top; option 1 resumes play and options 2 and 3 return to the menu.
			Page m_Page = m_AllPage.get(MN_PAUSE);
			if (!m_Page.isExit())
			{
				if (!MENU_BACK)
				{
					m_Page.manageKey(UP, DOWN, false, false, ENTER, m_ClickPosX, m_ClickPosY, true);
				}
				try
				{
					m_gr = m_SH.lockCanvas(null);
					synchronized (m_SH)
					{
						m_CurScene.drawBack(m_gr);
						int bLen, fLen, nLen, iLen;
						if (m_Bubble != null)
						{
							bLen = m_Bubble.length;
						}
						else
						{
							bLen = 0;
						}
						fLen = m_Fish.length;
						if (m_NPC != null)
						{
							nLen = m_NPC.length;
						}
						else
						{
							nLen = 0;
						}
						if (m_Item != null)
						{
							iLen = m_Item.size();
						}
						else
						{
							iLen = 0;
						}
						for (int i = 0; i < bLen; i++)
						{
							m_Bubble[i].render(m_gr);
						}
						for (int i = 0; i < fLen; i++)
						{
							m_Fish[i].render(m_gr);
						}
						for (int i = 0; i < nLen; i++)
						{
							m_NPC[i].render(m_gr);
						}
						for (int i = 0; i < iLen; i++)
						{
							m_Item.get(i).render(m_gr);
						}
						m_CurScene.drawFront(m_gr);
						myFishInfoShow(m_gr);
						drawTime(m_gr);
						m_Page.render(m_gr);
						drawMenu(m_gr);
						Cushion(m_gr);
					}
				}
				finally
				{
					if (m_gr != null)
					{
						m_SH.unlockCanvasAndPost(m_gr);
					}
				}
			}
			else
			{
				m_Page.Rebord();
				int option = m_Page.getSingleCurOption();
				switch (option)
				{
				case 1:
					changeState(S_GAMING);
					break;
				case 2:
					changeState(S_MENU);
					break;
				case 3:
					changeState(S_MENU);
					break;
				}
				m_Page.setCurOption(1);
			}
			break;
		// After a pass every actor but the player in slot 0 keeps moving. The pass page slides up
		// h / 40 = 6 pixels per frame while changeTime is above 0, 39 frames or 234 pixels in all
		// from where CSReal placed it; after that the softkeys decide.
		case S_PASSING:
			changeTime--;

			Page PassPage = m_AllPage.get(MN_PASSING);
			// ----------logic----------
			int fLen, nLen, iLen, bLen;
			fLen = m_Fish.length;
			for (int i = 1; i < fLen; i++)
			{
				m_Fish[i].logic(m_CSFrame);
			}
			if (m_NPC != null)
			{
				nLen = m_NPC.length;
			}
			else
			{
				nLen = 0;
			}
			for (int i = 0; i < nLen; i++)
			{
				m_NPC[i].logic(m_CSFrame);
			}
			if (m_Item != null)
			{
				iLen = m_Item.size();
			}
			else
			{
				iLen = 0;
			}
			for (int i = 0; i < iLen; i++)
			{
				m_Item.get(i).logic(m_CSFrame);
			}

			if (m_Bubble != null)
			{
				bLen = m_Bubble.length;
			}
			else
			{
				bLen = 0;
			}
			for (int b = 0; b < bLen; b++)
			{
				m_Bubble[b].logic();
			}

			for (int g = 0; g < m_Stage.m_GoldFishNum; g++)
			{
				if (m_GoldFish[g].getState() != 5 && m_GoldFish[g].getState() != 4)
				{
					m_GoldFish[g].logic(m_CSFrame);
					if (m_GoldFish[g].m_Throw == true)
					{
						m_GoldFish[g].m_Throw = false;
						Item additem = new Item(8, m_CurScene, 1, m_LoadThread.m_StarFish, m_Context);
						int x;
						if (m_GoldFish[g].getDire() == 1)
						{
							x = (int) m_GoldFish[g].getPos().m_x + m_GoldFish[g].m_BeEatRegion.m_Right
									- m_GoldFish[g].m_BeEatRegion.m_Left;
						}
						else
						{
							x = (int) m_GoldFish[g].getPos().m_x - additem.m_PickupRegion.m_Right
									+ additem.m_PickupRegion.m_Left;
						}
						int y = (int) m_GoldFish[g].getPos().m_y;
						additem.setVisible(x, y, 1);

						m_Item.add(additem);
					}
				}
			}

			if (changeTime <= 0)
			{
				// --------------render---------------
				try
				{
					m_gr = m_SH.lockCanvas(null);
					synchronized (m_SH)
					{
						m_CurScene.drawBack(m_gr);
						for (int i = 0; i < bLen; i++)
						{
							m_Bubble[i].render(m_gr);
						}
						for (int i = 0; i < fLen; i++)
						{
							m_Fish[i].render(m_gr);
						}
						for (int i = 0; i < nLen; i++)
						{
							m_NPC[i].render(m_gr);
						}
						for (int i = 0; i < iLen; i++)
						{
							m_Item.get(i).render(m_gr);
						}
						m_CurScene.drawFront(m_gr);
						PassPage.render(m_gr);
						Cushion(m_gr);
					}
				}
				finally
				{
					if (m_gr != null)
					{
						m_SH.unlockCanvasAndPost(m_gr);
					}
				}
				if (MENU_LEFT || MENU_RIGHT)
				{
					if (!MENU_BACK)
					{
						if (!m_isOver && !m_isBegin)
						{
							if (MENU_LEFT)
							{
								// Left softkey: after the last stage the win screen follows;
								// otherwise progress is saved, the stage number advances and the
								// stage hall is shown for it.
								if (m_CurStageNum >= STAGENUM)// 最后一关卡
								{
									changeState(S_WIN);

									writePassData();

								}
								else
								{// 不是最后一关
									writePassData();

									m_CurStageNum++;
									m_GameHallMenu.setCurOption(m_CurStageNum);

									// The hall label shows the number as one string below 10, at x
									// 55, or as tens at 51 and units at 59; a second string is
									// added or reused so exactly one or two exist, so 12 gives 1
									// and 2.
									if (m_CurStageNum < 10)
									{
										String str = m_CurStageNum + "";

										m_GameHallMenu.setString(0, str, 55, 12);

										if (m_GameHallMenu.getStringLength() == 2)
										{
											m_GameHallMenu.removeString(1);
										}
									}
									else
									{
										String str = m_CurStageNum / 10 + "";

										m_GameHallMenu.setString(0, str, 51, 12);
										if (m_GameHallMenu.getStringLength() == 1)
										{
											String str1 = m_CurStageNum % 10 + "";

											m_GameHallMenu.addString(str1, 59, 12);
										}
										else if (m_GameHallMenu.getStringLength() == 2)
										{
											String str1 = m_CurStageNum % 10 + "";

											m_GameHallMenu.setString(1, str1, 59, 12);
										}
									}
									changeState(S_GAMEHALL);

									m_MyFile.fileWrite();
								}
							}
							else if (MENU_RIGHT)
							{
								// Right softkey saves the pass and returns to the menu; the stage
								// number still advances.
								writePassData();

								m_CurStageNum++;
								changeState(S_MENU);
							}
							PassPage.setCurOption(1);
						}
					}
				}
			}
			else
			{
				PassPage.setPos(0, PassPage.getY() - h / 40);
				try
				{
					m_gr = m_SH.lockCanvas(null);
					synchronized (m_SH)
					{
						m_CurScene.drawBack(m_gr);
						for (int i = 0; i < bLen; i++)
						{
							m_Bubble[i].render(m_gr);
						}
						for (int i = 0; i < fLen; i++)
						{
							m_Fish[i].render(m_gr);
						}
						for (int i = 0; i < nLen; i++)
						{
							m_NPC[i].render(m_gr);
						}
						for (int i = 0; i < iLen; i++)
						{
							m_Item.get(i).render(m_gr);
						}
						m_CurScene.drawFront(m_gr);
						PassPage.render(m_gr);
					}
				}
				finally
				{
					if (m_gr != null)
					{
						m_SH.unlockCanvasAndPost(m_gr);
					}
				}
			}
			break;

		case S_WIN:
			m_WinTime--;
			try
			{
				m_gr = m_SH.lockCanvas(null);
				synchronized (m_SH)
				{
					Paint p = new Paint();
					p.setColor(Color.BLACK);
					m_gr.drawRect(0, 0, w, h, p);

					if (m_WinTime >= 0)
					{
						// The win picture, 1394 pixels tall, scrolls up over 500 frames: y is 0 at
						// m_WinTime 500, placing its top at h, and -1634 at 0, placing its bottom
						// at the top edge. It then stays there until m_WinTime reaches -10.
						int y = (int) ((m_WinTime - 500) * ((1394f + h) / 500f));
						m_GameSuccesful.drawPic(m_gr, 11, y + h, 469, y + 1394 + h);
					}
					else
					{
						m_GameSuccesful.drawPic(m_gr, 11, -1394, 469, 0);
					}
					Cushion(m_gr);
				}
			}
			finally
			{
				if (m_gr != null)
				{
					m_SH.unlockCanvasAndPost(m_gr);
				}
			}
			if (m_WinTime <= -10 && !m_isOver && !m_isBegin)
			{
				changeState(S_MENU);
			}
			break;
		// The lose screen keeps the other actors moving and slides its page down 6 pixels per
		// frame for 39 frames, then waits for an option: 1 replays the stage, 2 to 4 return to the
		// menu, and the lose data is written after any choice.
		case S_LOSE:
			changeTime--;
			Page LosePage = m_AllPage.get(MN_LOSE);
			// ----------logic----------
			fLen = m_Fish.length;
			for (int i = 1; i < fLen; i++)
			{
				m_Fish[i].logic(m_CSFrame);
			}
			if (m_NPC != null)
			{
				nLen = m_NPC.length;
			}
			else
			{
				nLen = 0;
			}
			for (int i = 0; i < nLen; i++)
			{
				m_NPC[i].logic(m_CSFrame);
			}
			if (m_Item != null)
			{
				iLen = m_Item.size();
			}
			else
			{
				iLen = 0;
			}
			for (int i = 0; i < iLen; i++)
			{
				m_Item.get(i).logic(m_CSFrame);
			}
			if (m_Bubble != null)
			{
				bLen = m_Bubble.length;
			}
			else
			{
				bLen = 0;
			}
			for (int b = 0; b < bLen; b++)
			{
				m_Bubble[b].logic();
			}

			for (int g = 0; g < m_Stage.m_GoldFishNum; g++)
			{
				if (m_GoldFish[g].getState() != 5 && m_GoldFish[g].getState() != 4)
				{
					m_GoldFish[g].logic(m_CSFrame);
					if (m_GoldFish[g].m_Throw == true)
					{
						m_GoldFish[g].m_Throw = false;
						Item additem = new Item(8, m_CurScene, 1, m_LoadThread.m_StarFish, m_Context);
						int x;
						if (m_GoldFish[g].getDire() == 1)
						{
							x = (int) m_GoldFish[g].getPos().m_x + m_GoldFish[g].m_BeEatRegion.m_Right
									- m_GoldFish[g].m_BeEatRegion.m_Left;
						}
						else
						{
							x = (int) m_GoldFish[g].getPos().m_x - additem.m_PickupRegion.m_Right
									+ additem.m_PickupRegion.m_Left;
						}
						int y = (int) m_GoldFish[g].getPos().m_y;
						additem.setVisible(x, y, 1);

						m_Item.add(additem);
					}
				}
			}

			if (changeTime <= 0)
			{
				// --------------render---------------
				try
				{
					if (m_Bubble != null)
					{
						bLen = m_Bubble.length;
					}
					else
					{
						bLen = 0;
					}
					fLen = m_Fish.length;
					if (m_NPC != null)
					{
						nLen = m_NPC.length;
					}
					else
					{
						nLen = 0;
					}
					if (m_Item != null)
					{
						iLen = m_Item.size();
					}
					else
					{
						iLen = 0;
					}

					m_gr = m_SH.lockCanvas(null);
					synchronized (m_SH)
					{
						m_CurScene.drawBack(m_gr);
						for (int i = 0; i < bLen; i++)
						{
							m_Bubble[i].render(m_gr);
						}
						for (int i = 0; i < fLen; i++)
						{
							m_Fish[i].render(m_gr);
						}
						for (int i = 0; i < nLen; i++)
						{
							m_NPC[i].render(m_gr);
						}
						for (int i = 0; i < iLen; i++)
						{
							m_Item.get(i).render(m_gr);
						}
						m_CurScene.drawFront(m_gr);
						myFishInfoShow(m_gr);
						LosePage.render(m_gr);
						drawMenu(m_gr);
						Cushion(m_gr);
					}
				}
				finally
				{
					if (m_gr != null)
					{
						m_SH.unlockCanvasAndPost(m_gr);
					}
				}
				if (!LosePage.isExit())
				{
					if (!MENU_BACK)
					{
						LosePage.manageKey(UP, DOWN, false, false, ENTER, m_ClickPosX, m_ClickPosY, true);
					}
				}
				else
				{
					if (!m_isOver && !m_isBegin)
					{
						int option = LosePage.getSingleCurOption();

						switch (option)
						{
						case 1:
							changeState(S_STAGESHOW);
							break;
						case 2:
							changeState(S_MENU);
							break;
						case 3:
							changeState(S_MENU);
							break;
						case 4:// 跳过
							changeState(S_MENU);
							break;
						}
						LosePage.setCurOption(1);

						// ---------write data---------------------
						writeLoseData();
					}
				}

			}
			else
			{
				LosePage.setPos(0, LosePage.getY() + h / 40);
				try
				{
					m_gr = m_SH.lockCanvas(null);
					synchronized (m_SH)
					{
						m_CurScene.drawBack(m_gr);
						for (int i = 0; i < bLen; i++)
						{
							m_Bubble[i].render(m_gr);
						}
						for (int i = 0; i < fLen; i++)
						{
							m_Fish[i].render(m_gr);
						}
						for (int i = 0; i < nLen; i++)
						{
							m_NPC[i].render(m_gr);
						}
						for (int i = 0; i < iLen; i++)
						{
							m_Item.get(i).render(m_gr);
						}
						m_CurScene.drawFront(m_gr);
						myFishInfoShow(m_gr);
						LosePage.render(m_gr);
					}
				}
				finally
				{
					if (m_gr != null)
					{
						m_SH.unlockCanvasAndPost(m_gr);
					}
				}
			}
			break;

		// Builds the mode page fresh each time, with two buttons centred horizontally around y 120
		// and 180, then shows it; S_GAMEMODE_MENU is applied at once and opens the curtain.
		case S_GAMEMODE:
			m_MainMenu = m_tM_BG[0];

			m_MainMenuOption[0] = m_tM_BtnWord[8];
			m_MainMenuOption[1] = m_tM_BtnWord[12];

			m_GameModeMenu = new Page(null, 0, 0, Page.T_SINGLESELECT, m_MainMenuOption[0], null, 1, 0);

			int t[] = new int[2];
			t[0] = 4;
			t[1] = 5;

			Bitmap t_map[] = new Bitmap[1];

			t_map[0] = temp[3];

			m_GameModeMenu.setBitMap(t_map);
			m_GameModeMenu.setT_ints(t);

			m_GameModeMenu.addOption(null, w / 2 - Menu_int.int_d[0][2] / 2, 120 - Menu_int.int_d[0][3] / 2);
			m_GameModeMenu.addOption(null, w / 2 - Menu_int.int_d[0][2] / 2, 180 - Menu_int.int_d[0][3] / 2);

			changeState(S_GAMEMODE_MENU);
			break;

		case S_GAMEMODE_MENU:
		{
			try
			{
				m_gr = m_SH.lockCanvas(null);
				synchronized (m_SH)
				{
					drawBG(m_gr);
					m_GameModeMenu.render(m_gr);
					drawMenu(m_gr);

					Menu_int.draw_cmd(m_gr, temp[3], 1);
					Cushion(m_gr);
				}
			}
			finally
			{
				if (m_gr != null)
				{
					m_SH.unlockCanvasAndPost(m_gr);
				}
			}

			// The right softkey returns to the menu from here, whatever the page state.
			if (!m_isOver && !m_isBegin)
			{
				if (MENU_RIGHT)
				{
					changeState(S_MENU);
				}
			}
			if (!m_GameModeMenu.isExit())
			{
				if (!MENU_BACK)
				{
					m_GameModeMenu.manageKey(UP, DOWN, false, false, ENTER, m_ClickPosX, m_ClickPosY, false);
				}
			}
			else
			{
				if (!m_isOver && !m_isBegin)
				{
					int option = m_GameModeMenu.getSingleCurOption();

					switch (option)
					{
					case 1:
						// New game: with lives left in the save a confirmation is asked first;
						// otherwise the save is reset with setCurData(0, 9, 0) and play starts at
						// stage 1.
						if (m_MyFile.m_MyCurData.m_LifeNum > 0)
						{
							changeState(G_NEWGAMEHINT_MODE);
						}
						else
						{
							m_GameModeSelect = 1;
							m_MyFile.setCurData(0, 9, 0);
							m_CurStageNum = 1;
							changeState(S_GAMEHALL);
						}
						break;
					case 2:
						// Continue: an empty save is reset first, then play resumes at the stage
						// after the saved one.
						if (m_MyFile.m_MyCurData.m_LifeNum <= 0)
						{
							m_MyFile.setCurData(0, 9, 0);
							m_CurStageNum = 1;
						}
						m_GameModeSelect = 2;
						m_CurStageNum = m_MyFile.m_MyCurData.m_StageNum + 1;
						changeState(S_GAMEHALL);
						break;
					}
					m_GameModeMenu.setCurOption(1);
				}
			}
		}
			break;
		case S_GAMEHALL:
		{
			// The hall lists stages up to the current one in a new game and all 24 in the
			// challenge; stages 1, 5, 9, 13, 17, 21 and 24 use the large button.
			int nStageNum = 0;
			if (m_GameMode == GAMEMODE_NEW)
			{
				nStageNum = m_CurStageNum;
			}
			else if (m_GameMode == GAMEMODE_CONTINUE)
			{
				nStageNum = STAGENUM;
			}
			for (int i = 0; i < nStageNum; i++)
			{
				if (i == 0 || i == 4 || i == 8 || i == 12 || i == 16 || i == 20 || i == 23)
				{
					m_GameStage[i] = new MyPicture(m_Context, R.drawable.m_game_stagebig);

				}
				else
				{
					m_GameStage[i] = new MyPicture(m_Context, R.drawable.m_game_stagesmall);

				}
			}

			MyPicture temp_p = new MyPicture(m_Context, R.drawable.gg05);

			m_GameHallMenu = new Page(temp_p, -Page.TRANSLATION, 0, Page.T_SINGLESELECT, m_GameStage[0], null, 2, 1);
			for (int i = 0; i < nStageNum; i++)
			{
				m_GameHallMenu.addOption(m_GameStage[i], T_GameHallPos[2 * i], T_GameHallPos[2 * i + 1]);
			}
			// A new game goes straight to the current stage; the challenge adds its record bar and
			// waits in S_SELECTSTAGE.
			if (m_GameMode == GAMEMODE_NEW)
			{
				changeState(S_STAGESHOW);

				String str = nStageNum + "";
				m_GameHallMenu.setString(0, str, 59, 12);
			}
			else if (m_GameMode == GAMEMODE_CONTINUE)
			{
				m_ChallageBarBG = new MyPicture(m_Context, R.drawable.m_hallbar);
				m_ChallageBarPage = new Page(m_ChallageBarBG, 122 - Page.TRANSLATION, 0, Page.T_SINGLESELECT, null, null, 0, 0);

				m_ChallageBarPage.addNum(m_NumType1);
				changeState(S_SELECTSTAGE);
			}

		}
			break;
		case S_SELECTSTAGE: // 挑战赛选择
			// With no softkey pressed, the arrow keys move through the stages, as LEFT and RIGHT
			// are passed in the page's up and down slots, and the label follows the current
			// choice. The left softkey plays the chosen stage and the right one returns to the
			// menu.
			if (!MENU_LEFT && !MENU_RIGHT)
			{
				String str = m_GameHallMenu.getSingleCurOption() + "";
				m_GameHallMenu.setString(0, str, 59, 12);
				if (!MENU_BACK)
				{
					m_GameHallMenu.manageKey(LEFT, RIGHT, false, false, ENTER, m_ClickPosX, m_ClickPosY, false);
				}
				try
				{
					m_gr = m_SH.lockCanvas(null);
					synchronized (m_SH)
					{
						drawBG(m_gr);
						m_GameHallMenu.render(m_gr);
						if (m_GameMode == GAMEMODE_CONTINUE)
						{
							challageDataRender(m_GameHallMenu.getSingleCurOption(), m_gr);
						}

						drawMenu(m_gr);
						Cushion(m_gr);
					}
				}
				finally
				{
					if (m_gr != null)
					{
						m_SH.unlockCanvasAndPost(m_gr);
					}
				}
			}
			// 左键: 进入所选关卡
			else if (MENU_LEFT)
			{
				if (!MENU_BACK)
				{
					int option = m_GameHallMenu.getSingleCurOption();
					m_CurStageNum = option;
					changeState(S_STAGESHOW);
				}
			}
			// 右键: 返回主菜单
			else if (MENU_RIGHT)
			{
				if (!MENU_BACK)
				{
					changeState(S_MENU);
				}
			}
			break;

		// Builds the new-game confirmation page, centred, with its two buttons 160 pixels apart,
		// and shows it.
		case G_NEWGAMEHINT_MODE:
			m_NewGameMenu = m_tM_BG[4];

			m_NewGameMenuOption[0] = new MyPicture(m_Context, R.drawable.m_newgame_hint);
			m_NewGameMenuOption[1] = m_tM_BtnWord[0];
			m_NewGameMenuOption[2] = m_tM_BtnWord[1];

			m_NewGameModeMenu = new Page(m_NewGameMenuOption[0],// 新游戏界面位置
					w / 2 - m_NewGameMenuOption[0].getWidth() / 2 - Page.TRANSLATION, h / 2 - m_NewGameMenuOption[0].getHeight()
							/ 2, Page.T_SINGLESELECT, m_NewGameMenuOption[0], null, 1, 5);

			m_NewGameModeMenu.addOption(null, w / 2 - 120 + 85, h / 2 - m_NewGameMenuOption[0].getHeight() / 2 - 45
					+ 60);
			m_NewGameModeMenu.addOption(null, w / 2 + 40 + 85, h / 2 - m_NewGameMenuOption[0].getHeight() / 2 - 45 + 60);

			changeState(S_G_NEWGAMEHINT_MENU);
			break;
		case S_G_NEWGAMEHINT_MENU:
		{
			try
			{
				m_gr = m_SH.lockCanvas(null);
				synchronized (m_SH)
				{
					drawBG(m_gr);
					m_NewGameModeMenu.render(m_gr);
					drawMenu(m_gr);
					Cushion(m_gr);
				}
			}
			finally
			{
				if (m_gr != null)
				{
					m_SH.unlockCanvasAndPost(m_gr);
				}
			}

			if (!m_NewGameModeMenu.isExit())
			{
				if (!MENU_BACK)
				{
					// Here LEFT and RIGHT fill the page's left and right slots, so the two buttons
					// sit side by side; option 1 resets the save and starts stage 1, anything else
					// goes back to the mode page.
					m_NewGameModeMenu.manageKey(false, false, LEFT, RIGHT, ENTER, m_ClickPosX, m_ClickPosY, false);
				}
			}
			else
			{
				m_NewGameModeMenu.Rebord();

				int option = m_NewGameModeMenu.getSingleCurOption();

				switch (option)
				{
				case 1:
					m_GameModeSelect = 1;
					m_MyFile.setCurData(0, 9, 0);
					m_CurStageNum = 1;
					changeState(S_GAMEHALL);
					break;
				default:
					changeState(S_GAMEMODE);
					break;
				}
				m_NewGameModeMenu.setCurOption(1);
			}
		}
			break;
		case S_NOTICE:
			// When the notice runs out the menu is applied at once, since leaving S_NOTICE
			// bypasses the curtain, and the frame ends without drawing.
			if (HINT_TIME <= 0)
			{
				changeState(S_MENU);
				HINT_TIME = 60;
				break;
			}
			else
			{
				if (!MENU_BACK)
				{
					HINT_TIME--;
				}
			}
			try
			{
				final Page mainPage = m_AllPage.get(MN_MAIN);
				m_gr = m_SH.lockCanvas(null);
				synchronized (m_SH)
				{
					drawBG(m_gr);
					mainPage.render(m_gr);
					Hint.drawPic(m_gr, 170, 70, Hint.getWidth() + 170, Hint.getHeight() + 70);
					drawMenu(m_gr);
					Cushion(m_gr);
				}
			}
			finally
			{
				if (m_gr != null)
				{
					m_SH.unlockCanvasAndPost(m_gr);
				}
			}
			break;
		case S_HELP:
			try
			{
				m_gr = m_SH.lockCanvas(null);
				synchronized (m_SH)
				{
					drawBG(m_gr);
					m_Help.render(m_gr);
					drawMenu(m_gr);
					Cushion(m_gr);
				}
			}
			finally
			{
				if (m_gr != null)
				{
					m_SH.unlockCanvasAndPost(m_gr);
				}
			}
			if (!m_Help.isExit())
			{
				if (!MENU_BACK)
				{
					m_Help.manageKey(UP, DOWN, false, false, ENTER, m_ClickPosX, m_ClickPosY, false);
				}
			}
			else
			{
				if (!m_isOver && !m_isBegin)
				{
					// m_CurPage is restored after changeState, because entering S_MENU through
					// CSReal resets it to MN_MAIN.
					changeState(m_OriState);
					m_CurPage = m_OriPage;
				}
			}
			break;

		case S_ABOUT:
			try
			{
				m_gr = m_SH.lockCanvas(null);
				synchronized (m_SH)
				{
					drawBG(m_gr);
					m_About.render(m_gr);
					drawMenu(m_gr);
					Cushion(m_gr);
				}
			}
			finally
			{
				if (m_gr != null)
				{
					m_SH.unlockCanvasAndPost(m_gr);
				}
			}
			if (!m_About.isExit())
			{
				if (!MENU_BACK)
				{
					m_About.manageKey(UP, DOWN, false, false, ENTER, m_ClickPosX, m_ClickPosY, false);
				}
			}
			else
			{
				if (!m_isOver && !m_isBegin)
				{
					changeState(m_OriState);
					m_CurPage = m_OriPage;
				}
			}
			break;

		case S_TOUCH_TO_START:
			if (m_Logo != null)
			{
				m_Logo = null;
			}
			try
			{
				// m_TouchSequ and m_TouchFrame count frames; logo_count is reused as the start
				// animation's step, cycling 0 to 3 after its first reset from the logo count.
				m_TouchSequ++;
				if ((m_TouchSequ >= 20))
				{
					if ((m_TouchSequ % 2 == 0))
					{
						m_TouchFrame++;
						if (m_TouchFrame > 15)
						{
							m_TouchFrame = 15;
						}
					}
				}
				m_gr = m_SH.lockCanvas(null);
				synchronized (m_SH)
				{
					if (m_Touch == null)
					{
						m_Touch = new Bitmap[2];
						for (int i = 0; i < m_Touch.length; i++)
						{
							m_Touch[i] = myMath.decodeResource(m_Context.getResources(), 2130837625 + i);
						}
					}

					m_gr.drawBitmap(m_Touch[0], 0, 0, null);
					if (logo_count < 3)
						logo_count++;
					else
						logo_count = 0;

					play_Start_touch(m_gr, m_Touch[1], w - 40, (h - 40) + 30 + 20, 0, logo_count);

					Cushion(m_gr);
				}
			}
			finally
			{
				if (m_gr != null)
				{
					m_SH.unlockCanvasAndPost(m_gr);
				}
			}
			// Any tap since start-up leads to the menu through a curtain, and the start pictures
			// are dropped.
			if (m_ClickPosX != -1 && !m_isBegin && !m_isOver)
			{
				changeState(S_MENU);
				m_Touch = null;
			}
			break;
		case S_GAME_CONTRAL:
			try
			{
				m_gr = m_SH.lockCanvas(null);
				synchronized (m_SH)
				{
					drawBG(m_gr);
					m_GCPic.drawPic(m_gr, (int) m_GCPos.m_x, (int) m_GCPos.m_y + 5, (int) m_GCPos.m_x
							+ m_GCPic.getWidth(), (int) m_GCPos.m_y + 5 + m_GCPic.getHeight());

					if (m_ContrIsGravite)
					{
						m_SelectPic.drawPic(m_gr, (int) m_SelectAjustPos.m_x, (int) m_SelectAjustPos.m_y,
								(int) m_SelectAjustPos.m_x + m_SelectPic.getWidth(), (int) m_SelectAjustPos.m_y
										+ m_SelectPic.getHeight());
					}
					else if (m_ContrIsTouched)
					{
						m_SelectPic.drawPic(m_gr, (int) m_SelectTouchPos.m_x, (int) m_SelectTouchPos.m_y,
								(int) m_SelectTouchPos.m_x + m_SelectPic.getWidth(), (int) m_SelectTouchPos.m_y
										+ m_SelectPic.getHeight());
					}
					else
					{
						m_SelectPic.drawPic(m_gr, (int) m_SelectTrackPos.m_x, (int) m_SelectTrackPos.m_y,
								(int) m_SelectTrackPos.m_x + m_SelectPic.getWidth(), (int) m_SelectTrackPos.m_y
										+ m_SelectPic.getHeight());
					}
					drawMenu(m_gr);
					Cushion(m_gr);
				}
			}
			finally
			{
				if (m_gr != null)
				{
					m_SH.unlockCanvasAndPost(m_gr);
				}
			}
			// A tap on a row picks the mode: touch also clears PlatThread's stored down point,
			// track clears both flags, and adjust sets gravity without changing m_ContrIsTouched.
			// The back region returns to the screen that opened this one.
			if (m_CTouchRegion.isContain(m_ClickPosX, m_ClickPosY))
			{
				m_ContrIsGravite = false;
				m_ContrIsTouched = true;
				PlatThread.m_Downx = -1;
				PlatThread.m_Downy = -1;
			}
			else if (m_CTrackRegion.isContain(m_ClickPosX, m_ClickPosY))
			{
				m_ContrIsGravite = false;
				m_ContrIsTouched = false;
			}
			else if (m_CAjustRegion.isContain(m_ClickPosX, m_ClickPosY))
			{
				m_ContrIsGravite = true;
			}
			else if (m_GCBackRegion.isContain(m_ClickPosX, m_ClickPosY))
			{
				changeState(m_OriState);
				m_CurPage = m_OriPage;
			}
			break;
		}
	}

	/**
	 * Draws the shop icon and the sliding product list every play frame, moves the slide one step
	 * toward open or closed, hit-tests taps on products once fully open, and then advances the
	 * payment steps kept in game_state and paid.
	 */
	private void drawShop(Canvas g)
	{
		// s_b is the centred popup; s_l and s_r are its two 54 x 36 buttons, 145 pixels down and
		// at 0 and 235 pixels from its left edge.
		s_b = new MyRect((w - b_Shop[1].getWidth()) / 2, (h - b_Shop[1].getHeight()) / 2, (w + b_Shop[1].getWidth()) / 2,
				(h + b_Shop[1].getHeight()) / 2);
		s_l = new MyRect((w - b_Shop[1].getWidth()) / 2, (h - b_Shop[1].getHeight()) / 2 + 145,
				(w - b_Shop[1].getWidth()) / 2 + 54, (h - b_Shop[1].getHeight()) / 2 + 145 + 36);
		s_r = new MyRect((w - b_Shop[1].getWidth()) / 2 + 235, (h - b_Shop[1].getHeight()) / 2 + 145,
				(w - b_Shop[1].getWidth()) / 2 + 235 + 54, (h - b_Shop[1].getHeight()) / 2 + 145 + 36);

		Menu_int.Shop_show(g, b_Shop[0], w - 50, h - 50);

		// Shop_count * -76 is passed as the list's slide offset, so each of the four steps moves
		// it 76 pixels.
		Menu_int.Shop_show(g, b_Shop[0], FishGame.w, Shop_y, Shop_count * -76, Shop_y0, (int) Shop_y1);

		if (B_Shop)
		{
			if (Shop_count < 4)
			{
				Shop_count++;
			}
		}
		else
		{
			if (Shop_count > 0)
			{
				Shop_count--;
			}
		}

		if (B_Shop)
		{
			if (Shop_count == 4)
			{
				// Products are 53 pixels apart and 49 tall, shown in a window from h0 to h1, 3
				// pixels inside the panel. A product cut by the top edge is hit only on its
				// visible part, one cut by the bottom edge only down to h1, and the first product
				// starting at or below h1 ends the search, as all later ones are lower. The first
				// hit selects Shop_xh and starts payment.
				MyRect sss = new MyRect(w - Menu_int.Shop_ints_0[0][2], Shop_y, w, Shop_y + Menu_int.Shop_ints_0[0][3]);
				if (sss.isContain(m_ClickPosX, m_ClickPosY))
				{
					int x0 = w - Menu_int.Shop_ints_0[0][2];
					int h0 = Shop_y + 3;
					int h1 = Shop_y + Menu_int.Shop_ints_0[0][3] - 3;

					for (int i = 0; i < Menu_int.Shop_ints_1.length; i++)
					{

						if ((Shop_y0 + i * 53 + 49) > h0)
						{
							if (Shop_y0 + i * 53 + 49 <= h1)
							{
								if ((Shop_y0 + i * 53) < h0)
								{
									// This local w is the product's visible height and hides the
									// screen width field inside this block.
									int w = (Shop_y0 + i * 53 + 49 - h0);
									MyRect sc = new MyRect(x0, h0, x0 + 80, h0 + w);
									if (sc.isContain(m_ClickPosX, m_ClickPosY))
									{
										Shop_xh = i;
										game_state = PAID;
										break;
									}
								}
								else
								{
									MyRect sc = new MyRect(x0, Shop_y0 + i * 53, x0 + 80, (Shop_y0 + i * 53 + Menu_int.Shop_ints_1[i][3]));
									if (sc.isContain(m_ClickPosX, m_ClickPosY))
									{
										Shop_xh = i;
										game_state = PAID;
										break;
									}
								}

							}
							else
							{
								if (h1 <= (Shop_y0 + i * 53))
								{
									break;
								}
								else
								{
									MyRect sc = new MyRect(x0, Shop_y0 + i * 53, x0 + 80, h1);
									if (sc.isContain(m_ClickPosX, m_ClickPosY))
									{
										Shop_xh = i;
										game_state = PAID;
										break;
									}
								}
							}
						}
					}
				}
			}
		}

		switch (game_state)
		{
		case PAID:
			// paid moves from 100 to 50 so the payment activity is started once per request;
			// Shop_xh picks the description text passed along.
			if (paid == 100)
			{
				paid = 50;
				int num = 0;
				String context = "";
				switch (Shop_xh)
				{
				case 0:
					num = 20;
					context = "主角本关移动速度提高50%";
					break;
				case 1:
					num = 20;
					context = "使视野内的鱼儿眩晕10S";
					break;
				case 2:
					num = 20;
					context = "当前关卡让主角化身鲨鱼,可以无视等级克制剑鱼";
					break;
				case 3:
					num = 20;
					context = "当前关卡让主角化身电鳗,可以无视等级克制鲨鱼";
					break;
				case 4:
					num = 20;
					context = "当前关卡让主角化身剑鱼,可以无视等级克制电鳗";
					break;
				case 5:
					num = 20;
					context = "购买经验值2000点:";
					break;
				case 30:
					num = 20;
					context = "购买生命点数:";
					break;
				case 31:
					num = 40;
					context = "购买游戏关卡计费";
					break;
				}
				msg_mad(num, context);
			}
			break;
		// The success box closes, and the shop state resets, when either button is tapped with
		// paid at 0.
		case PAID2:
			paid_draw2(g);
			if ((s_l.isContain(m_ClickPosX, m_ClickPosY) || s_r.isContain(m_ClickPosX, m_ClickPosY)) && paid == 0)
			{
				paid = 100;
				Shop_xh = -1;
				game_state = 0;
			}
			break;
		// With paid 0 the product is applied: 0 a speed boost through pickupItem(1000), 1 the
		// effect of item type 12, 2 to 4 a role swap, 5 adds 2000 experience, 30 adds three lives
		// and 31 calls setCurData(1); then all shop state is reset and the shop closes.
		case PAID3:
			if (paid == 0)
			{
				switch (Shop_xh)
				{
				case 0:
					pickupItem(1000);
					break;
				case 1:
					pickupItem(12);
					break;
				case 2:
					Bitmap b = myMath.decodeResource(m_Context.getResources(), R.drawable.dr_22);
					Role r = new eFish_22(b);
					m_MyFish.setRole(r);
					m_MyFish.setMy3_XH(0);
					break;
				case 3:
					b = myMath.decodeResource(m_Context.getResources(), R.drawable.dr_20);
					r = new eFish_20(b);
					m_MyFish.setRole(r);
					m_MyFish.setMy3_XH(1);
					break;
				case 4:
					b = myMath.decodeResource(m_Context.getResources(), R.drawable.dr_21);
					r = new eFish_21(b);
					m_MyFish.setRole(r);
					m_MyFish.setMy3_XH(2);
					break;
				case 5:
					m_MyFish.m_CurExperience = m_MyFish.m_CurExperience + 2000;
					break;
				case 30:
					m_MyFish.addLife(3);
					break;
				case 31:
					m_MyFile.setCurData(1);
					break;
				}
				paid = 100;
				Shop_xh = -1;
				game_state = 0;
				B_Shop = false;

			}
			else
			{
				// With paid 1 the offers opened by the game fall back, the life offer to the lose
				// screen and the stage offer to the menu; any other product just resets the shop
				// state.
				if (paid == 1)
				{
					if (Shop_xh == 30)
					{
						changeState(S_LOSE);
						B_Shop = false;
					}
					if (Shop_xh == 31)
					{
						changeState(S_MENU);
						B_Shop = false;
					}
					paid = 100;
					Shop_xh = -1;
					game_state = 0;
				}
			}
			break;
		}
	}

	/**
	 * Draws the menu-back panel and handles its icons while it is open: about, help or control
	 * settings open their screen and close the panel, the quit icon opens the quit dialog, which
	 * this method also draws and handles.
	 */
	private void drawMenu(Canvas c)
	{
		draw_MenuBackPic(c, b_MenuBackPic, MENU_BACK_count);
		// The panel slides one step per frame, up to 4 when open and down to 0 when closed; the
		// quit icon returns early, so the dialog first appears on the next frame.
		if (MENU_BACK)
		{
			if (m_AboutRegion.isContain(m_ClickPosX, m_ClickPosY))
			{
				changeState(S_ABOUT);
				MENU_BACK = false;
			}
			else if (m_HelpRegion.isContain(m_ClickPosX, m_ClickPosY))
			{
				changeState(S_HELP);
				MENU_BACK = false;
			}
			else if (m_GCRegion.isContain(m_ClickPosX, m_ClickPosY))
			{
				changeState(S_GAME_CONTRAL);
				MENU_BACK = false;
			}
			else if (m_OverRegion.isContain(m_ClickPosX, m_ClickPosY))
			{
				b_close = true;
				return;
			}
			else if (MENU_BACK_count < 4)
			{
				MENU_BACK_count++;
			}
		}
		else
		{
			if (MENU_BACK_count > 0)
			{
				MENU_BACK_count--;
			}
		}
		if (b_close)
		{
			c.drawBitmap(bit_close, (w - bit_close.getWidth()) / 2, (h - bit_close.getHeight()) / 2, null);
			// The hit areas of the dialog's two buttons are padded by 15 pixels: the left one
			// confirms quitting, the right one closes the dialog.
			MyRect zml = new MyRect((w - bit_close.getWidth()) / 2 - 15, (h - bit_close.getHeight()) / 2 + 48 - 15, (w
					- bit_close.getWidth())
					/ 2 + 40 + 30, (h - bit_close.getHeight()) / 2 + 48 + 26 + 30);
			MyRect zmr = new MyRect((w - bit_close.getWidth()) / 2 + 163 - 15, (h - bit_close.getHeight()) / 2 + 48 - 15,
					(w - bit_close.getWidth()) / 2 + 163 + 40 + 30, (h - bit_close.getHeight()) / 2 + 48 + 26 + 30);
			if (zml.isContain(m_ClickPosX, m_ClickPosY))
			{
				// On the main page, confirming sets bb_close to leave the game; anywhere else it
				// stops music and returns to the menu instead.
				if (m_State == S_MENU && m_CurPage == MN_MAIN)
				{
					StopMusic();
					bb_close = true;
				}
				else
				{
					StopMusic();
					b_close = false;
					MENU_BACK = false;
					changeState(S_MENU);
				}
			}
			else if (zmr.isContain(m_ClickPosX, m_ClickPosY))
			{
				b_close = false;
			}
		}
	}

	/**
	 * Shows the panel picture rising 23 pixels per step, capped at step 2, so it stands 46 pixels
	 * tall at slide steps 2 to 4.
	 */
	private void draw_MenuBackPic(Canvas c, Bitmap picture, int count)
	{
		int fame = count > 2 ? 2 : count;
		c.drawBitmap(picture, 0, h - fame * 23, null);
	}

	/**
	 * Only a new game saves on a loss: the stage before the current one is stored with 9 and 0,
	 * the same values the new-game reset passes.
	 */
	private void writeLoseData()
	{
		if (m_GameMode == GAMEMODE_NEW)
		{
			m_MyFile.setCurData(m_CurStageNum - 1, 9, 0);
			m_MyFile.fileWrite();
		}
	}

	/**
	 * Challenge mode keeps the stage's score and its time in seconds (frames / 20); a new game
	 * stores the next starting point, or after the last stage resets the save and marks every
	 * stage crossed. The file is written in every case.
	 */
	private void writePassData()
	{
		if (m_GameMode == GAMEMODE_CONTINUE) // 挑战赛模式分数
		{
			int temp = m_CSFrame / 20;
			m_MyFile.setChallengeModeScore(m_CurStageNum, m_MyFish.m_Score);
			m_MyFile.setChallengeModeTime(m_CurStageNum, temp);
		}
		else if (m_GameMode == GAMEMODE_NEW)
		{
			if (m_CurStageNum >= STAGENUM)// 最后一关卡
			{
				m_MyFile.setCurData(0, 9, 0);
				m_MyFile.crossAllStage();
			}
			else
			{
				m_MyFile.setCurData(m_CurStageNum, m_MyFish.getLifeNum(), m_MyFish.m_Score);
			}
		}
		m_MyFile.fileWrite();
	}

	/**
	 * Draws the play HUD: three experience bars, score and lives with their icon animations, and
	 * the stage number.
	 */
	private void myFishInfoShow(Canvas c)
	{
		float[] pace = new float[3];

		int int_exp[][][] = { { { 1, 1, 30, 20 }, { 32, 1, 28, 19 }, { 61, 1, 28, 19 } },
				{ { 1, 23, 34, 24 }, { 36, 24, 33, 22 }, { 70, 24, 33, 22 } },
				{ { 1, 49, 44, 30 }, { 46, 49, 42, 29 }, { 89, 49, 42, 29 } } };

		float temp1 = m_Stage.m_Experience / 4.5f;
		float temp2 = (m_Stage.m_Experience / 4.5f) * 1.5f;
		float temp3 = (m_Stage.m_Experience / 4.5f) * 2.0f;

		// The three bars hold t, 1.5t and 2t with t = m_Experience / 4.5, together the whole stage
		// target. With 900 experience they hold 200, 300 and 400, so at 350 the first is full and
		// the second half full.
		if (m_MyFish.m_CurExperience > temp2 + temp1)
		{
			pace[2] = (m_MyFish.m_CurExperience - temp2 - temp1) / temp3;
			pace[1] = 1;
			pace[0] = 1;
		}
		else if (m_MyFish.m_CurExperience > temp1)
		{
			pace[1] = (m_MyFish.m_CurExperience - temp1) / temp2;
			pace[0] = 1;
			// On stage 3, once the middle bar passes 80% and nothing is bought or under way, the
			// stage offer (Shop_xh 31) opens; not while the curtain closes on the way out.
			if (pace[1] > 0.8 && m_CurStageNum == 3 && m_MyFile.m_MyCurData.m_buy != 1 && game_state == 0 && !m_isOver)
			{
				B_Shop = true;
				game_state = PAID;
				Shop_xh = 31;
			}

		}
		else
		{
			pace[0] = m_MyFish.m_CurExperience / temp1;
		}

		// The third bar is drawn at the top, at y 2, and the first lowest, at y 63, each with its
		// own cell sizes from int_exp.
		draw_EXP(c, 2, 2, int_exp[2], pace[2]);
		draw_EXP(c, 4, 36, int_exp[1], pace[1]);
		draw_EXP(c, 4, 63, int_exp[0], pace[0]);

		// 显示分数
		String score = "" + m_MyFish.m_Score;
		final int ss = score.length();

		// The score and life icons step through frames 0 to 2, one per frame.
		c.drawBitmap(b_sc[2], w - 117, 49, null);
		play_Gaming_HP(c, b_sc[0], w - 96, 94, 0, sc_count);
		if (sc_count < 2)
		{
			sc_count++;
		}
		else
		{
			sc_count = 0;
		}
		myMath.draw_Num(c, b_sc[1], 0, m_MyFish.m_Score, w - 42 - 10, 74 - 10, null);

		// 显示血条数值
		String life = "" + m_MyFish.getLifeNum();
		final int l = life.length();

		c.drawBitmap(b_hp[2], w - 93, 2, null);
		play_Gaming_HP(c, b_hp[0], w - 71, 47, 0, hp_count);
		if (hp_count < 2)
		{
			hp_count++;
		}
		else
		{
			hp_count = 0;
		}
		myMath.draw_Num(c, b_hp[1], 2, m_MyFish.getLifeNum(), w - 41 + 2, 24 - 10, null);

		// 显示游戏关卡
		String s = m_CurStageNum + "";

		int[][] temp_s = { { 2, 58, 35, 30 }, { 39, 57, 73, 37 } };

		// The stage label is cut from b_state[0] by clipping to its 35 x 30 source cell before the
		// number is drawn beside it.
		c.drawBitmap(b_state[2], (w - b_state[2].getWidth()) / 2, 2, null);
		c.save();
		c.clipRect((w - temp_s[1][2]) / 2 - 2, 4, (w - temp_s[1][2]) / 2 - 2 + temp_s[0][2], temp_s[0][3] + 2);
		c.drawBitmap(b_state[0], (w - temp_s[1][2]) / 2 - 2 - temp_s[0][0], 4 - temp_s[0][1], null);
		c.restore();

		myMath.draw_Num(c, b_state[0], 3, m_CurStageNum, w / 2 + 5 - 3, 16 - 10, null);
	}

	/**
	 * Each bar is three clipped draws from b_state[1], whose rows hold source x, y, width and
	 * height: frame, fill and top layer. The fill's clip width is its width times pace, so a
	 * 28-pixel fill at 0.5 shows 14 pixels.
	 */
	private void draw_EXP(Canvas c, int x, int y, int[][] bars, float pace)
	{
		c.save();
		c.clipRect(x, y, x + bars[0][2], y + bars[0][3]);
		c.drawBitmap(b_state[1], x - bars[0][0], y - bars[0][1], null);
		c.restore();

		c.save();
		c.clipRect(x + 1, y, x + 1 + bars[1][2] * pace, y + bars[1][3]);
		c.drawBitmap(b_state[1], x + 1 - bars[1][0], y - bars[1][1], null);
		c.restore();

		c.save();
		c.clipRect(x + 1, y, x + bars[2][2], y + bars[2][3]);
		c.drawBitmap(b_state[1], x - bars[2][0], y - bars[2][1], null);
		c.restore();
	}

	/**
	 * Collects every item in state 0 that overlaps the player's region, applies its effect by
	 * type, plays its sound if music is on, and moves it to state 2, or 3 for types 11 and 13.
	 */
	private void pickupItem()
	{
		int f, fLen, lLen, iLen;

		if (m_Item != null)
		{
			iLen = m_Item.size();
		}
		else
		{
			return;
		}

		MyRect fish = new MyRect();
		m_MyFish.getBeEatRegion(fish);
		MyRect item = new MyRect();

		for (int i = 0; i < iLen; i++)
		{
			Item it = m_Item.get(i);
			if (it.getCurState() == 0)
			{
				it.getPickupRegion(item);
				if (fish.isBullet(item))
				{
					switch (it.getType())
					{
					case 0:
						m_MyFish.setDoubleScore(it.getMagicValue());
						break;
					case 1:
						m_MyFish.addLife(it.getMagicValue());
						break;
					// Type 2 calls changeMin on every living enemy overlapping a 160 x 240 box
					// centred on the player.
					case 2:
					{
						int x = (int) m_MyFish.getPos().m_x;
						int y = (int) m_MyFish.getPos().m_y;

						MyRect region = new MyRect(x - 80, y - 120, x + 80, y + 120);
						MyRect enemyFish = new MyRect();
						if (m_Fish != null)
						{
							fLen = m_Fish.length;
							for (lLen = 1; lLen < fLen; lLen++)
							{
								if (m_Fish[lLen].m_State != 5)
								{
									EnemyFish temp = (EnemyFish) m_Fish[lLen];

									temp.getBeEatRegion(enemyFish);
									if (region.isBullet(enemyFish))
									{
										temp.changeMin();
									}
								}
							}
						}
					}
						break;
					case 3:
						m_Stage.m_TimeCount += it.getMagicValue();
						break;
					case 4:
						m_MyFish.setDoubleSpeed(it.getMagicValue());
						break;
					case 5:
						m_MyFish.setOverwhelm(it.getMagicValue());
						break;
					case 6:
						m_MyFish.setMirror(it.getMagicValue(), 0, 40, -40);
						break;
					// Type 7 builds a path that starts at the player and lists each on-screen
					// enemy of lower level in scene coordinates, moved left by the player's width
					// and right by half the enemy's when the player faces direction 0. All enemies
					// then stop for 7 frames per target, so three targets give 21.
					case 7:
					{
						MyRect tempRectCr = new MyRect();
						if (m_Fish != null)
						{
							ArrayList<Vector2D> tempAr = new ArrayList<Vector2D>();
							Vector2D playerPos = new Vector2D(m_MyFish.getPos().m_x, m_MyFish.getPos().m_y);

							tempAr.add(playerPos);

							MyRect r = new MyRect();
							m_MyFish.getBeEatRegion(r);

							int time = 0;
							fLen = m_Fish.length;
							for (f = 1; f < fLen; f++)
							{
								if (m_Fish[f].m_State != 5)
								{
									EnemyFish temp = (EnemyFish) m_Fish[f];
									temp.getBeEatRegion(tempRectCr);
									if (m_MyFish.m_ScreenRect.isBullet(tempRectCr) && temp.m_Level < m_MyFish.m_Level)
									{
										Vector2D fishPos = new Vector2D(temp.getPos().m_x + m_CurScene.getX(),
												temp.getPos().m_y + m_CurScene.getY());
										if (m_MyFish.m_Direction == 0)
										{
											fishPos.m_x = fishPos.m_x - r.m_Right + r.m_Left + (tempRectCr.m_Right - tempRectCr.m_Left)
													/ 2;
										}

										time++;
										tempAr.add(fishPos);
									}
								}
							}

							for (f = 1; f < fLen; f++)
							{
								m_Fish[f].setStop(time * 7);
							}

							m_MyFish.setCrazy(tempAr);
						}
					}
						break;
					case 8:
						m_MyFish.addScore(it.getMagicValue());
						break;
					case 9:
						m_MyFish.addScore(it.getMagicValue());
						break;
					case 10:
						m_MyFish.setLoricae(true);
						break;
					// Type 11 calls setDizzy and type 12 setStop with the item's value on every
					// living enemy and active NPC inside the player's screen area.
					case 11:
					{
						MyRect tempRect = new MyRect();
						if (m_Fish != null)
						{
							fLen = m_Fish.length;

							for (f = 1; f < fLen; f++)
							{
								if (m_Fish[f].m_State != 5)
								{
									EnemyFish temp = (EnemyFish) m_Fish[f];
									temp.getBeEatRegion(tempRect);
									if (m_MyFish.m_ScreenRect.isBullet(tempRect))
									{
										temp.setDizzy(it.getMagicValue());
									}
								}
							}
						}
						if (m_NPC != null)
						{
							lLen = m_NPC.length;
							for (f = 0; f < lLen; f++)
							{
								// Hidden and dying NPCs are skipped; only active ones are
								// stunned.
								if (m_NPC[f].getCurState() != NPC.S_DIE && m_NPC[f].getCurState() != NPC.S_DISAPPEAR)
								{
									m_NPC[f].getBeEatRegion(tempRect);
									if (m_MyFish.m_ScreenRect.isBullet(tempRect))
									{
										m_NPC[f].setDizzy(it.getMagicValue());
									}
								}
							}
						}
					}
						break;
					case 12:
					{
						MyRect tempRect = new MyRect();
						if (m_Fish != null)
						{
							fLen = m_Fish.length;

							for (f = 1; f < fLen; f++)
							{
								if (m_Fish[f].m_State != 5)
								{
									EnemyFish temp = (EnemyFish) m_Fish[f];
									temp.getBeEatRegion(tempRect);
									if (m_MyFish.m_ScreenRect.isBullet(tempRect))
									{
										m_Fish[f].setStop(it.getMagicValue());
									}
								}
							}
						}
						if (m_NPC != null)
						{
							lLen = m_NPC.length;
							for (f = 0; f < lLen; f++)
							{
								if (m_NPC[f].getCurState() != NPC.S_DIE && m_NPC[f].getCurState() != NPC.S_DISAPPEAR)
								{
									m_NPC[f].getBeEatRegion(tempRect);
									if (m_MyFish.m_ScreenRect.isBullet(tempRect))
									{
										m_NPC[f].setStop(it.getMagicValue());
									}
								}
							}
						}
					}
						break;
					// Type 13 calls setAttract with the item's value and position on every enemy
					// above the player's level.
					case 13:
					{
						fLen = m_Fish.length;
						for (f = 1; f < fLen; f++)
						{
							EnemyFish temp = (EnemyFish) m_Fish[f];
							if (temp.m_Level > m_MyFish.m_Level)
							{
								temp.setAttract(it.getMagicValue(), it.getPostion());
							}
						}
					}
						break;
					case 14:
						m_MyFish.addScore(it.getMagicValue());
						break;
					}
					if (m_OpenMusic)
					{
						it.playMusic(1);
					}
					// Types 11 and 13 go to state 3, and 13 also gets its value as a timer; all
					// others go to state 2.
					if (it.getType() == 11 || it.getType() == 13)
					{
						if (it.getType() == 13)
						{
							it.setTimeFrame(it.getMagicValue());
						}
						it.changeState(3);
					}
					else
					{
						it.changeState(2);
					}
				}
			}
		}
	}

	/**
	 * Applies a bought effect without any pickup: a new Item with no scene or picture supplies the
	 * effect values, and num 1000 sets a speed boost of 300000.
	 */
	private void pickupItem(int num)
	{
		int f, fLen, lLen;

		Item it = new Item(num, null, 1, null, m_Context);

		switch (num)
		{
		case 0:
			m_MyFish.setDoubleScore(it.getMagicValue());
			break;
		case 1:
			m_MyFish.addLife(it.getMagicValue());
			break;
		case 2:
		{
			int x = (int) m_MyFish.getPos().m_x;
			int y = (int) m_MyFish.getPos().m_y;

			MyRect region = new MyRect(x - 80, y - 120, x + 80, y + 120);
			MyRect enemyFish = new MyRect();
			if (m_Fish != null)
			{
				fLen = m_Fish.length;
				for (lLen = 1; lLen < fLen; lLen++)
				{
					if (m_Fish[lLen].m_State != 5)
					{
						EnemyFish temp = (EnemyFish) m_Fish[lLen];

						temp.getBeEatRegion(enemyFish);
						if (region.isBullet(enemyFish))
						{
							temp.changeMin();
						}
					}
				}
			}
		}
			break;
		case 3:
			m_Stage.m_TimeCount += it.getMagicValue();
			break;
		case 4:
			m_MyFish.setDoubleSpeed(it.getMagicValue());
		case 1000:
			m_MyFish.setDoubleSpeed(300000);
			break;
		case 5:
			m_MyFish.setOverwhelm(it.getMagicValue());
			break;
		case 6:
			m_MyFish.setMirror(it.getMagicValue(), 0, 40, -40);
			break;
		case 7:
		{
			MyRect tempRectCr = new MyRect();
			if (m_Fish != null)
			{
				ArrayList<Vector2D> tempAr = new ArrayList<Vector2D>();
				Vector2D playerPos = new Vector2D(m_MyFish.getPos().m_x, m_MyFish.getPos().m_y);

				tempAr.add(playerPos);

				MyRect r = new MyRect();
				m_MyFish.getBeEatRegion(r);

				int time = 0;
				fLen = m_Fish.length;
				for (f = 1; f < fLen; f++)
				{
					if (m_Fish[f].m_State != 5)
					{
						EnemyFish temp = (EnemyFish) m_Fish[f];
						temp.getBeEatRegion(tempRectCr);
						if (m_MyFish.m_ScreenRect.isBullet(tempRectCr) && temp.m_Level < m_MyFish.m_Level)
						{
							Vector2D fishPos = new Vector2D(temp.getPos().m_x + m_CurScene.getX(), temp.getPos().m_y
									+ m_CurScene.getY());
							if (m_MyFish.m_Direction == 0)
							{
								fishPos.m_x = fishPos.m_x - r.m_Right + r.m_Left + (tempRectCr.m_Right - tempRectCr.m_Left)
										/ 2;
							}

							time++;
							tempAr.add(fishPos);
						}
					}
				}

				for (f = 1; f < fLen; f++)
				{
					m_Fish[f].setStop(time * 7);
				}

				m_MyFish.setCrazy(tempAr);
			}
		}
			break;
		case 8:
			m_MyFish.addScore(it.getMagicValue());
			break;
		case 9:
			m_MyFish.addScore(it.getMagicValue());
			break;
		case 10:
			m_MyFish.setLoricae(true);
			break;
		case 11:
		{
			MyRect tempRect = new MyRect();
			if (m_Fish != null)
			{
				fLen = m_Fish.length;

				for (f = 1; f < fLen; f++)
				{
					if (m_Fish[f].m_State != 5)
					{
						EnemyFish temp = (EnemyFish) m_Fish[f];
						temp.getBeEatRegion(tempRect);
						if (m_MyFish.m_ScreenRect.isBullet(tempRect))
						{
							temp.setDizzy(it.getMagicValue());
						}
					}
				}
			}
			if (m_NPC != null)
			{
				lLen = m_NPC.length;
				for (f = 0; f < lLen; f++)
				{
					if (m_NPC[f].getCurState() != NPC.S_DIE && m_NPC[f].getCurState() != NPC.S_DISAPPEAR)
					{
						m_NPC[f].getBeEatRegion(tempRect);
						if (m_MyFish.m_ScreenRect.isBullet(tempRect))
						{
							m_NPC[f].setDizzy(it.getMagicValue());
						}
					}
				}
			}
		}
			break;
		case 12:
		{
			MyRect tempRect = new MyRect();
			if (m_Fish != null)
			{
				fLen = m_Fish.length;

				for (f = 1; f < fLen; f++)
				{
					if (m_Fish[f].m_State != 5)
					{
						EnemyFish temp = (EnemyFish) m_Fish[f];
						temp.getBeEatRegion(tempRect);
						if (m_MyFish.m_ScreenRect.isBullet(tempRect))
						{
							m_Fish[f].setStop(it.getMagicValue());
						}
					}
				}
			}
			if (m_NPC != null)
			{
				lLen = m_NPC.length;
				for (f = 0; f < lLen; f++)
				{
					if (m_NPC[f].getCurState() != NPC.S_DIE && m_NPC[f].getCurState() != NPC.S_DISAPPEAR)
					{
						m_NPC[f].getBeEatRegion(tempRect);
						if (m_MyFish.m_ScreenRect.isBullet(tempRect))
						{
							m_NPC[f].setStop(it.getMagicValue());
						}
					}
				}
			}
		}
			break;
		case 13:
		{
			fLen = m_Fish.length;
			for (f = 1; f < fLen; f++)
			{
				EnemyFish temp = (EnemyFish) m_Fish[f];
				if (temp.m_Level > m_MyFish.m_Level)
				{
					temp.setAttract(it.getMagicValue(), it.getPostion());
				}
			}
		}
			break;
		case 14:
			m_MyFish.addScore(it.getMagicValue());
			break;
		}
		if (m_OpenMusic)
		{
			it.playMusic(1);
		}
		if (it.getType() == 11 || it.getType() == 13)
		{
			if (it.getType() == 13)
			{
				it.setTimeFrame(it.getMagicValue());
			}
			it.changeState(3);
		}
		else
		{
			it.changeState(2);
		}

	}

	/**
	 * Draws the loading bar 55 pixels above the bottom from three cells of m_loading: background,
	 * fill clipped to pace percent of 184 pixels (92 at pace 50), and frame, then an animated
	 * marker at the current stage.
	 */
	private void loadingDraw(int pace, Canvas c)
	{
		int[][] temp = { { 2, 1, 196, 37 }, { 2, 40, 184, 25 }, { 2, 67, 202, 43 } };

		c.save();
		c.clipRect((c.getWidth() - temp[2][2]) / 2, c.getHeight() - 55, (c.getWidth() + temp[2][2]) / 2, c.getHeight()
				- 55 + temp[2][3]);
		c.drawBitmap(m_loading, (c.getWidth() - temp[2][2]) / 2 - temp[2][0], c.getHeight() - 55 - temp[2][1], null);
		c.restore();

		c.save();
		c.clipRect((c.getWidth() - temp[1][2]) / 2, c.getHeight() - 55 + 9, (c.getWidth() - temp[1][2]) / 2 + temp[1][2]
				* pace / 100, c.getHeight() - 55 + temp[1][3] + 9);
		c.drawBitmap(m_loading, (c.getWidth() - temp[1][2]) / 2 - temp[1][0], c.getHeight() - 55 + 9 - temp[1][1], null);
		c.restore();

		c.save();
		c.clipRect((c.getWidth() - temp[0][2]) / 2, c.getHeight() - 55 + 3, (c.getWidth() + temp[0][2]) / 2, c
				.getHeight()
				- 55 + 3 + temp[0][3]);
		c.drawBitmap(m_loading, (c.getWidth() - temp[0][2]) / 2 - temp[0][0], c.getHeight() - 55 + 3 - temp[0][1], null);
		c.restore();

		// Stage positions are in a 480 x 320 layout and are scaled to the canvas; the marker is
		// drawn 16 pixels left of and 35 above the scaled point, cycling through six frames.
		int tempX = (int) ((float) T_GameHallPosXY[m_CurStageNum - 1][0] * (float) w / (float) 480);
		int tempY = (int) ((float) T_GameHallPosXY[m_CurStageNum - 1][1] * (float) h / (float) 320);

		play_Loading(c, this.temp[4], tempX - 16, tempY - 35, 0, Load_count);
		if (Load_count < 5)
		{
			Load_count++;
		}
		else
		{
			Load_count = 0;
		}

	}

	/**
	 * Configures m_Stage for the number, starts loading, and sizes the actor arrays that S_LOADING
	 * fills when the loader is done.
	 */
	public void createStage(int curStageNum)
	{
		m_Stage.createStage(curStageNum);

		loading(curStageNum);

		// The player fish is built only when none exists; CSReal(S_MENU) drops it, so each run
		// from the menu starts with a new one, while passing to the next stage keeps it.
		if (m_MyFish == null)
		{
			m_MyFish = new MyFish(m_Stage.m_MyFishType, m_Music);

			Bitmap m_teatSpecialCut = myMath.decodeResource(m_Context.getResources(), R.drawable.s_yammy);

			Bitmap m_tHintFishCut = myMath.decodeResource(m_Context.getResources(), R.drawable.hintfish);
			m_MyFish.loadSpecial(m_teatSpecialCut, m_tHintFishCut);

		}

		// Outside challenge mode the player's lives and score come from the save.
		if (m_GameMode != GAMEMODE_CONTINUE)
		{
			m_MyFish.m_LifeNum = m_MyFile.m_MyCurData.m_LifeNum;
			m_MyFish.m_Score = m_MyFile.m_MyCurData.m_Score;
		}

		// A stage with no enemies keeps the previous fish array; otherwise slot 0 is the player
		// and the alive count restarts.
		if (m_Stage.m_EnemyFishNum != 0)
		{
			m_Fish = new Fish[m_Stage.m_EnemyFishNum + 1];
			m_Fish[0] = m_MyFish;

			EnemyFish.AllAliveNum = 0;
		}

		m_Item.clear();// 把所有道具清空

		// Arrays are null when the stage has none of a kind; the frame loops guard NPCs and
		// bubbles by null and gold fish by m_Stage.m_GoldFishNum.
		if (m_Stage.m_NPCNum != 0)
		{
			m_NPC = new NPC[m_Stage.m_NPCNum];
		}
		else
		{
			m_NPC = null;
		}

		if (m_Stage.m_BubbleNum != 0)
		{
			m_Bubble = new Bubble[m_Stage.m_BubbleNum];
		}
		else
		{
			m_Bubble = null;
		}

		if (m_Stage.m_GoldFishNum != 0)
		{
			m_GoldFish = new GoldFish[m_Stage.m_GoldFishNum];
		}
		else
		{
			m_GoldFish = null;
		}

		// The pause counter is rearmed for three plays on every stage.
		m_TimeInfo.SetShowNum(3);
	}

	/**
	 * Starts the track looping, but only when music is on; a paused track resumes from where it
	 * stopped.
	 */
	private void PlayBackMusic(int num)
	{
		if (m_OpenMusic)
		{
			m_BackMusic[num].setLooping(true);
			m_BackMusic[num].start();
		}
	}

	private void PauseBackMusic(int num)
	{
		if (m_BackMusic[num] != null)
		{
			if (m_BackMusic[num].isPlaying())
			{
				m_BackMusic[num].pause();
			}
		}
	}

	// 场景切换的黑幕过渡效果
	private void Cushion(Canvas c)
	{
		// A closing curtain grows two black bars from the edges 5 pixels per frame at w = 320, and
		// after CUSHION_TIME frames CSReal applies the stored state. An opening one shrinks bars
		// from the centre the same way until the flags clear. The transition advances only on
		// frames whose state calls this method.
		if (m_isOver)
		{
			m_curTime++;
			Paint t = new Paint();
			t.setColor(Color.BLACK);
			Rect r1 = new Rect(0, 0, w / 2 / CUSHION_TIME * m_curTime, h);
			Rect r2 = new Rect(w - w / 2 / CUSHION_TIME * m_curTime, 0, w, h);
			c.drawRect(r1, t);
			c.drawRect(r2, t);
			if (m_curTime >= CUSHION_TIME)
			{
				CSReal(m_CushionOriState);
			}
		}
		else if (m_isBegin)
		{
			m_curTime++;
			Paint t = new Paint();
			t.setColor(Color.BLACK);
			Rect r1 = new Rect(0, 0, w / 2 - w / 2 / CUSHION_TIME * m_curTime, h);
			Rect r2 = new Rect(w / 2 + w / 2 / CUSHION_TIME * m_curTime, 0, w, h);
			c.drawRect(r1, t);
			c.drawRect(r2, t);
			if (m_curTime >= CUSHION_TIME)
			{
				m_isBegin = false;
				m_curTime = 0;
			}
		}
	}

	/**
	 * Applies a state change in two passes, first actions for the state being entered, then
	 * clean-up for the state being left, and only then updates m_State, so both passes still see
	 * the old state.
	 */
	private void CSReal(int state)
	{
		m_isOver = false;
		switch (state)
		{
		case S_LOGO:
			m_isBegin = true;
			m_curTime = 0;
			break;
		// Entering the menu drops the player fish so the next game builds a new one, plays the
		// menu track and opens the curtain on the main page.
		case S_MENU:
			if (m_Touch != null)
			{
				m_Touch = null;
			}
			m_MyFish = null;
			PlayBackMusic(0);
			m_CurPage = MN_MAIN;
			m_isBegin = true;
			m_curTime = 0;
			break;
		// Entering play pauses the menu track and plays the stage's track.
		case S_GAMING:
			m_isBegin = true;
			m_curTime = 0;
			m_BackMusic[0].pause();
			PlayBackMusic(m_CurStageNum % 6 + 1);
			break;
		// Entering the pass screen moves the softkeys to 100 x 30 corners, places the page below
		// the screen and fills it with kill counts for the enemy types present, the score and the
		// time.
		case S_PASSING:
		{
			PlayBackMusic(7);
			m_leftRect = new MyRect(0, h - 30, 100, h);
			m_rightRect = new MyRect(w - 100, h - 30, w, h);
			Page PassPage = m_AllPage.get(MN_PASSING);
			PassPage.setPos(0, h);
			PassPage.clearOption();
			PassPage.clearString();
			PassPage.setMf(m_MyFish);
			if (m_Stage.m_EFOneNum > 0)
			{
				String min = "" + m_MyFish.m_MinDie;
				PassPage.addString(min, w / 2 - 40, 85);
			}
			if (m_Stage.m_EFTwoNum > 0)
			{
				String middle = "" + m_MyFish.m_MiddleDie;
				PassPage.addString(middle, w / 2 + 100, 85);
			}
			if (m_Stage.m_EFThreeNum > 0)
			{
				String max = "" + m_MyFish.m_MaxDie;
				PassPage.addString(max, w / 2 - 140, 145);
			}
			String score = "" + m_MyFish.m_Score;
			PassPage.addString(score, w / 2 - 20, 240);

			// 用时: 秒
			int time = m_CSFrame / 20 % 60;
			// Both parts are zero-padded to two digits, and minutes are capped at 60: 2500 frames
			// are 125 seconds, shown as 02 and 05.
			if (time >= 10)
			{
				String timeS = "" + time;
				PassPage.addString(timeS, w / 2 + 40, 200);
			}
			else
			{
				String timeS = "0" + time;
				PassPage.addString(timeS, w / 2 + 40, 200);
			}
			// 用时: 分
			time = m_CSFrame / 20 / 60;
			if (time >= 60)
			{
				time = 60;
			}
			if (time >= 10)
			{
				String timeM = "" + time;
				PassPage.addString(timeM, w / 2 - 40, 200);
			}
			else
			{
				String timeM = "0" + time;
				PassPage.addString(timeM, w / 2 - 40, 200);
			}
			System.gc();
		}
			break;
		case S_WIN:
			m_WinTime = 500;
			break;
		// The lose page starts 320 pixels above and slides down once the lose screen runs.
		case S_LOSE:
			PlayBackMusic(8);
			m_AllPage.get(MN_LOSE).setPos(0, -320);
			break;
		case S_GAMEMODE_MENU:
			m_isBegin = true;
			m_curTime = 0;
			break;
		// Entering stage select adds the saved stage number to the hall page as one or two digit
		// strings, laid out like the pass screen's label.
		case S_SELECTSTAGE:
		{
			m_isBegin = true;
			m_curTime = 0;
			m_leftRect = new MyRect(0, h - 30, 100, h);
			m_rightRect = new MyRect(w - 100, h - 30, w, h);
			m_GameHallMenu.addNum(m_NumType1);
			if (m_MyFile.m_MyCurData.m_StageNum < 10)
			{
				String str = "" + m_MyFile.m_MyCurData.m_StageNum;
				m_GameHallMenu.addString(str, 55, 12);
				if (m_GameHallMenu.getStringLength() == 2)
				{
					m_GameHallMenu.removeString(1);
				}
			}
			else
			{
				String str = "" + m_MyFile.m_MyCurData.m_StageNum / 10;
				m_GameHallMenu.addString(str, 51, 12);
				String str1 = "" + m_MyFile.m_MyCurData.m_StageNum % 10;
				m_GameHallMenu.addString(str1, 59, 12);
			}
		}
			break;
		case S_HELP:
			if (m_Help == null)
			{
				m_Help = new Page(m_HelpPic, (w - 323) / 2 - Page.TRANSLATION, (h - 244) / 2, Page.T_NOSELECT, null, null, 100, 100);
			}
			m_Help.Rebord();
			// Help, about and control settings remember where they were opened from only when not
			// opened from one another.
			if (m_State != S_HELP && m_State != S_ABOUT && m_State != S_GAME_CONTRAL)
			{
				m_OriState = m_State;
			}
			m_OriPage = m_CurPage;
			break;
		case S_ABOUT:
			if (m_About == null)
			{
				m_About = new Page(m_AboutPic, (w - 323) / 2 - Page.TRANSLATION, (h - 244) / 2, Page.T_NOSELECT, null, null, 100, 100);
			}
			m_About.Rebord();
			if (m_State != S_HELP && m_State != S_ABOUT && m_State != S_GAME_CONTRAL)
			{
				m_OriState = m_State;
			}
			m_OriPage = m_CurPage;
			break;
		case S_GAME_CONTRAL:
			if (m_State != S_HELP && m_State != S_ABOUT && m_State != S_GAME_CONTRAL)
			{
				m_OriState = m_State;
			}
			m_OriPage = m_CurPage;
			break;
		}

		// 离开当前状态时的清理
		switch (m_State)
		{
		case S_MENU:
		{
			Page mainPage = m_AllPage.get(MN_MAIN);
			mainPage.Rebord();
		}
			break;
		case S_STAGESHOW:
			m_isBegin = false;
			break;
		// Leaving play pauses the stage track; leaving the pass or lose screen pauses its track
		// and rearms changeTime for the next slide.
		case S_GAMING:
			PauseBackMusic(m_CurStageNum % 6 + 1);
			break;
		case S_PASSING:
			m_BackMusic[7].pause();
			changeTime = 40;
			break;
		case S_LOSE:
		{
			changeTime = 40;
			m_BackMusic[8].pause();
			Page LosePage = m_AllPage.get(MN_LOSE);
			LosePage.Rebord();
		}
			break;
		case S_GAMEHALL:
			m_isBegin = false;
			break;
		case S_NOTICE:
			m_isBegin = false;
			break;
		case S_HELP:
			m_isBegin = false;
			break;
		case S_ABOUT:
			m_isBegin = false;
			break;
		case S_GAME_CONTRAL:
			m_isBegin = false;
			break;
		}
		m_State = state;
	}

	/**
	 * Targets S_MENU, S_GAMING and S_GAMEMODE go through a closing curtain unless leaving notice,
	 * about, help or control settings; all other changes apply at once. && binds tighter than ||,
	 * so the three target tests form one group.
	 */
	public void changeState(int state)
	{
		if (state != S_MENU && state != S_GAMING && state != S_GAMEMODE || m_State == S_NOTICE || m_State == S_ABOUT
				|| m_State == S_HELP || m_State == S_GAME_CONTRAL)
		{
			CSReal(state);
		}
		else
		{
			// 先播放过渡动画, 结束后再切换状态
			m_isOver = true;
			m_curTime = 0;
			m_CushionOriState = state;
		}
	}

	/**
	 * Remaining time is (m_TimeCount - frame) / 20 seconds, drawn with the counter animation; 1300
	 * frames left show minutes 1 and seconds 5, without padding.
	 */
	private void drawTime(Canvas c)
	{
		if (m_Stage.m_TimeCount > 0)
		{
			int time = (m_Stage.m_TimeCount - m_CSFrame) / 20;
			int timeS = time % 60;
			int timeM = time / 60;
			String sTimeS = "" + timeS;
			String sTimeM = "" + timeM;
			int len = sTimeM.length();
			m_TimePic.drawPic(c, 230, 0, m_TimePic.getWidth() + 230, m_TimePic.getHeight());
			for (int i = 0; i < len; i++)
			{
				MyPicture numPic = m_NumType3[sTimeM.charAt(i) - '0'];
				int x = numPic.getWidth() * i + 255;
				int y = 10;
				numPic.drawPic(c, x, y, numPic.getWidth() + x, numPic.getHeight() + y);
			}
			len = sTimeS.length();
			for (int i = 0; i < len; i++)
			{
				MyPicture numPic = m_NumType3[sTimeS.charAt(i) - '0'];
				int x = numPic.getWidth() * i + 265;
				int y = 10;
				numPic.drawPic(c, x, y, numPic.getWidth() + x, numPic.getHeight() + y);
			}
			m_TimeInfo.Render(c, 230, 0);
		}
	}

	/**
	 * Fills the canvas with the menu background picture temp[5].
	 */
	private void drawBG(Canvas c)
	{
		myMath.draw_Fill(c, temp[5], w, h, null);
	}

	/**
	 * Loads, after the logo, the pictures and tracks that the screens after it read.
	 */
	private void LoadSrc()
	{
		// temp indices are fixed: 3 is the button sheet, 4 the loading marker and 5 the menu
		// background; pages and states read them by index.
		temp = new Bitmap[6];
		temp[0] = myMath.decodeResource(m_Context.getResources(), R.drawable.a_manububble);// 主菜单
		temp[1] = myMath.decodeResource(m_Context.getResources(), R.drawable.music);// 音乐菜单
		temp[2] = myMath.decodeResource(m_Context.getResources(), R.drawable.lastmovie);// 过关动画
		temp[3] = myMath.decodeResource(m_Context.getResources(), R.drawable.m_button);// 按钮
		temp[4] = myMath.decodeResource(m_Context.getResources(), R.drawable.point01);// 读条标记
		temp[5] = myMath.decodeResource(m_Context.getResources(), R.drawable.a_menuback);// 菜单背景

		m_loading = myMath.decodeResource(m_Context.getResources(), R.drawable.m_loading);
		b_MenuBackPic = myMath.decodeResource(m_Context.getResources(), R.drawable.menu_back);
		bit_close = myMath.decodeResource(m_Context.getResources(), R.drawable.bb_close);
		b_Shop[0] = myMath.decodeResource(m_Context.getResources(), R.drawable.shop00);
		b_Shop[1] = myMath.decodeResource(m_Context.getResources(), R.drawable.shop01);

		m_GCPic = new MyPicture(m_Context, R.drawable.gamecontrols);
		m_SelectPic = new MyPicture(m_Context, R.drawable.chosed);
		m_AboutPic = new MyPicture(m_Context, R.drawable.aboutus);
		m_HelpPic = new MyPicture(m_Context, R.drawable.help);
		Hint = new MyPicture(m_Context, R.drawable.notice);
		m_GameSuccesful = new MyPicture(m_Context, R.drawable.win);
		// The placeholder arrays' lengths, 5 and 19, are passed as the first cutPic argument, so
		// resizing those arrays changes it.
		m_tM_BG = new MyPicture(m_Context, R.drawable.m_interfaceall).cutPic(m_tM_BG.length, 64, 48);
		m_tM_BtnWord = new MyPicture(m_Context, R.drawable.m_buttonword).cutPic(m_tM_BtnWord.length, 32, 16);

		m_NumType1 = new MyPicture(m_Context, R.drawable.num_small).cutPic(10, 8, 12);
		m_NumType3 = new MyPicture(m_Context, R.drawable.num_big_yellow).cutPic(10, 10, 14);
		m_TimePic = new MyPicture(m_Context, R.drawable.time);
		m_TimeInfo = new TimeInfo(new MyPicture(m_Context, R.drawable.m_pause_counter).cutPic(4, 24, 24));

		// Track order fixes the indices used by OpenMusic and CSReal: 0 menu, 1 to 6 stages, 7
		// pass and 8 lose.
		int[] music = { R.raw.back_menu, R.raw.back_stage1, R.raw.back_stage2, R.raw.back_stage3, R.raw.back_stage4,
				R.raw.back_stage5, R.raw.back_stage6, R.raw.back_pass, R.raw.back_lose };
		for (int i = 0; i < m_BackMusic.length; i++)
		{
			m_BackMusic[i] = MediaPlayer.create(m_Context, music[i]);
		}
	}

	/**
	 * Builds m_AllPage in MN_ order.
	 */
	private void createAllPage()
	{
		// 主菜单: 新游戏, 更多游戏, 音乐, 挑战赛, 游戏信息, 帮助, 退出
		Page main = new Page(null, 0, 0, Page.T_SINGLESELECT, null, null, 1, 0);
		main.setBitMap(new Bitmap[] { temp[0] });
		// The seven main options are centred and stacked from y 15, one option height apart.
		for (int i = 0; i < 7; i++)
		{
			main.addOption(null, (w - Menu_int.int_nd[0][2]) / 2, 15 + i * Menu_int.int_nd[0][3]);
		}
		m_AllPage.add(main);

		// 音乐: 开关, 返回
		Page music = new Page(null, 0, 0, Page.T_SINGLESELECT, null, null, 1, 3);
		music.setBitMap(new Bitmap[] { temp[1] });
		music.addOption(null, 60, 90);
		music.addOption(null, 180, 90);
		music.setMusic(m_OpenMusic);
		m_AllPage.add(music);

		// 排行榜, setCurPage 重建
		m_AllPage.add(new Page(null, 0, 0, Page.T_NOSELECT, null, null, 0, 0));

		// 暂停: 继续, 主菜单
		Page pause = new Page(null, 0, 0, Page.T_SINGLESELECT, null, null, 1, 0);
		pause.setBitMap(new Bitmap[] { temp[3] });
		pause.setT_ints(new int[] { 5, 6 });
		pause.addOption(null, (w - Menu_int.int_d[0][2]) / 2, 60);
		pause.addOption(null, (w - Menu_int.int_d[0][2]) / 2, 130);
		m_AllPage.add(pause);

		// 失败: 重试, 主菜单; 页面从 -320 滑到 -80
		Page lose = new Page(null, 0, 0, Page.T_SINGLESELECT, null, null, 1, 2);
		lose.setBitMap(new Bitmap[] { temp[3], myMath.decodeResource(m_Context.getResources(), R.drawable.losegame) });
		lose.addOption(null, 40, 245);
		lose.addOption(null, 170, 245);
		m_AllPage.add(lose);

		// 过关: 数字画在 m_pass_bar02 上
		Page pass = new Page(null, 0, 0, Page.T_NOSELECT, null, null, 0, 4);
		pass.setBitMap(new Bitmap[] { temp[3], myMath.decodeResource(m_Context.getResources(), R.drawable.m_pass_bar02),
				temp[2] });
		m_AllPage.add(pass);
	}

	public void billbord()
	{
	}

	/**
	 * Only returns to the menu; the name and score are not stored.
	 */
	public void inputBillbordData(String name, int score)
	{
		changeState(S_MENU);
	}

	/**
	 * Frame-table renderer: init rows hold source x, y, width and height in the sheet, xy lists
	 * per frame the parts to draw with their offsets, and count[s][k] maps animation s and step k
	 * to a frame, so k must stay below six here.
	 */
	private void play_Loading(Canvas c, Bitmap W9Img, int x, int y, int s, int k)
	{
		// 每帧: 源图x, 源图y, 宽, 高
		int[][] init = { { 2, 3, 32, 29, 0 }, { 36, 2, 22, 29, 0 }, { 60, 2, 14, 29, 0 }, { 76, 2, 5, 28, 0 },
				{ 83, 2, 14, 29, 0 }, { 99, 2, 22, 29, 0 } };
		// 每帧: 图块序号, 偏移x, 偏移y
		int[][][] xy = { { { 0, 0, 0 } }, { { 1, 5, -2 } }, { { 2, 9, -3 } }, { { 3, 13, -6 } }, { { 4, 8, -4 } },
				{ { 5, 4, -2 } } };
		int[][] count = { { 0, 1, 2, 3, 4, 5 } };
		int frame = count[s][k];
		for (int i = 0; i < xy[frame].length; i++)
		{
			int[] part = xy[frame][i];
			c.save();
			c.clipRect(part[1] + x, part[2] + y, part[1] + x + init[part[0]][2], part[2] + y + init[part[0]][3]);
			c.drawBitmap(W9Img, part[1] + x - init[part[0]][0], part[2] + y - init[part[0]][1], null);
			c.restore();
		}
	}

	/**
	 * Same scheme with three 44-pixel frames offset by about -22, -44, so (x, y) is their bottom
	 * centre; callers cycle k through 0 to 2.
	 */
	private void play_Gaming_HP(Canvas c, Bitmap W9Img, int x, int y, int s, int k)
	{
		int[][] init = { { 1, 1, 44, 44, 0 }, { 46, 1, 44, 42, 0 }, { 91, 1, 42, 44, 0 } };
		int[][][] xy = { { { 0, -22, -44 } }, { { 1, -22, -43 } }, { { 2, -21, -44 } } };
		int[][] count = { { 0, 1, 2 } };
		int frame = count[s][k];
		for (int i = 0; i < xy[frame].length; i++)
		{
			int[] part = xy[frame][i];
			c.save();
			c.clipRect(part[1] + x, part[2] + y, part[1] + x + init[part[0]][2], part[2] + y + init[part[0]][3]);
			c.drawBitmap(W9Img, part[1] + x - init[part[0]][0], part[2] + y - init[part[0]][1], null);
			c.restore();
		}
	}

	/**
	 * Ten frames are defined; the tap-to-start screen passes k 0 to 3, alternating parts 4 and 5.
	 */
	private void play_Start_touch(Canvas c, Bitmap W9Img, int x, int y, int s, int k)
	{
		int[][] init = { { 1, 1, 86, 86, 0 }, { 88, 2, 88, 89, 0 }, { 1, 88, 86, 89, 0 }, { 89, 92, 88, 87, 0 },
				{ 1, 178, 40, 42, 0 }, { 42, 178, 42, 40, 0 } };
		int[][][] xy = { { { 4, -20, -64 } }, { { 5, -21, -63 } }, { { 4, -20, -64 } }, { { 5, -21, -63 } },
				{ { 0, -43, -86 } }, { { 1, -42, -84 } }, { { 2, -42, -84 } }, { { 1, -42, -84 } },
				{ { 3, -42, -82 } }, { { 1, -42, -84 } } };
		int[][] count = { { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 } };
		int frame = count[s][k];
		for (int i = 0; i < xy[frame].length; i++)
		{
			int[] part = xy[frame][i];
			c.save();
			c.clipRect(part[1] + x, part[2] + y, part[1] + x + init[part[0]][2], part[2] + y + init[part[0]][3]);
			c.drawBitmap(W9Img, part[1] + x - init[part[0]][0], part[2] + y - init[part[0]][1], null);
			c.restore();
		}
	}

	// 打开支付界面
	public void msg_mad(int num, String msn)
	{
		// Shop_xh is padded to two digits for the product code, so 5 becomes 05 and 30 stays 30;
		// the payment info goes in as an extra and the activity is started for a result with
		// request code 0.
		Intent intent = new Intent(m_Context.getApplicationContext(), PaymentsActivity.class);
		String stemp;
		if (String.valueOf(Shop_xh).length() == 1)
		{
			stemp = "0" + String.valueOf(Shop_xh);
		}
		else
		{
			stemp = String.valueOf(Shop_xh);
		}
		PaymentInfo info = new PaymentInfo("支付点名称", "00", stemp, msn, 20);
		intent.putExtra("com.mappn.sdk.paymentinfo", info);
		m_Context.startActivityForResult(intent, 0);
	}

	private void paid_draw(Canvas g, int k)
	{
		g.drawBitmap(b_Shop[1], s_b.m_Left, s_b.m_Top, null);
		strP.setColor(Color.WHITE);
		String[] S1 = { "" };
		switch (k)
		{
		case 0:
			S1 = new String[] { "购买主角加速移动:", "信息费1元，通过", "短信代收1元/条，", "（不含通讯费）", "是否确认购买？" };
			break;
		case 1:
			S1 = new String[] { "购买怪物减速:", "信息费1元，通过", "短信代收1元/条，", "（不含通讯费）", "是否确认购买？" };
			break;
		case 2:
			S1 = new String[] { "购买当前关卡变身鲨鱼：", "信息费1元，通过", "短信代收1元/条，", "（不含通讯费）", "是否确认购买？" };
			break;
		case 3:
			S1 = new String[] { "购买当前关卡变身电鳗：", "信息费1元，通过", "短信代收1元/条，", "（不含通讯费）", "是否确认购买？" };
			break;
		case 4:
			S1 = new String[] { "购买当前关卡变身剑鱼:", "信息费1元，通过", "短信代收1元/条，", "（不含通讯费）", "是否确认购买？" };
			break;
		case 5:
			S1 = new String[] { "购买经验值2000点:", "信息费1元，通过", "短信代收1元/条，", "（不含通讯费）", "是否确认购买？" };
			break;
		case 100:
			S1 = new String[] { "购买生命点数:", "信息费2元，通过", "短信代收2元/条，", "（不含通讯费）", "是否确认购买？" };
			break;
		case 101:
			S1 = new String[] { "购买游戏关卡计费", "信息费3元，通过", "短信代收3元/条，", "（不含通讯费）", "是否确认购买？" };
			break;
		}
		for (int i = 0; i < S1.length; i++)
		{
			g.drawText(S1[i], s_b.m_Left + 20, s_b.m_Top + i * 30 + 25, strP);
		}
	}

	/**
	 * Draws one status line for paid: 100 asks for confirmation, 50 says sending, 0 success and
	 * any other value failure.
	 */
	private void paid_draw1(Canvas g)
	{
		g.drawBitmap(b_Shop[1], s_b.m_Left, s_b.m_Top, null);
		strP.setColor(Color.WHITE);
		String S1;
		if (paid == 100)
		{
			S1 = "是否确认购买.";
		}
		else if (paid == 50)
		{
			S1 = "短信发送中";
		}
		else if (paid == 0)
		{
			S1 = "发送成功";
		}
		else
		{
			S1 = "发送失败";
		}
		g.drawText(S1, s_b.m_Left + 20, s_b.m_Top + 25, strP);
	}

	/**
	 * Success box drawn while game_state is PAID2.
	 */
	private void paid_draw2(Canvas g)
	{
		g.drawBitmap(b_Shop[1], s_b.m_Left, s_b.m_Top, null);
		strP.setColor(Color.WHITE);
		String[] S1 = { "计费成功。" };
		for (int i = 0; i < S1.length; i++)
		{
			g.drawText(S1[i], s_b.m_Left + 20, s_b.m_Top + i * 30 + 25, strP);
		}
	}

	/**
	 * Sheets loaded by LoadSrc; null until the logo ends, so code that runs before then must not
	 * read it.
	 */
	Bitmap[] temp;
}
