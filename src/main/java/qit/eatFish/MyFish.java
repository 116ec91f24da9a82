/*
 * Implements the player fish: each frame, logic() advances effect timers, its animation state
 * machine and movement, then checks collisions against the shared fish and NPC arrays. render()
 * draws score popups, the eat hint, the body, mirror copies and the dizzy and armor overlays.
 * Movement in action() applies friction per axis. When the body leaves the no-scroll rectangle,
 * action() turns the move into a map scroll, records it in m_ScrollX/m_ScrollY and applies it to
 * m_MapRect. Logic and render share animation state: the eat and turn states end only once render
 * has stepped zr_state to the last frame of the current role row. Before logic or render runs,
 * initResource must supply the role, pictures and fish arrays, initData the stage and map
 * rectangle, and loadSpecial and getDR the hint images.
 */
package qit.eatFish;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

import role.Role;
import role.myMath;
import role.myTool;

/**
 * State numbers used throughout: 0 swim, 1 eat, 2 turn, 3 caught by a bigger fish, 4 idle, 5 dead.
 * The player's levels are 1, 3 and 5, while the enemy levels tested here are 0, 2 and 4, so a
 * level comparison decides who eats whom. Direction 1 faces left and direction 0 faces right,
 * since positive x speed makes a direction-1 fish turn.
 */
public class MyFish extends Fish
{
	/** 音效编号 **/
	private static final int MUSIC_EAT 	= 1;
	private static final int MUSIC_BEEAT 	= 2;
	private static final int MUSIC_DIE 	= 3;
	private static final int MUSIC_TURN 	= 4;
	private static final int MUSIC_GROW 	= 5;

	/**主角的加分信息**/
	public ArrayList<AddScore> m_AS;

	/**地图的位置**/
	public MyRect m_MapRect;


	/**一次的X方向上的滚屏**/
	private int m_ScrollX;
	/**一次的Y方向上的滚屏**/
	private int m_ScrollY;

	/**经验值**/
	public int m_CurExperience;
	/**小鱼吃的鱼**/
	public int m_MinDie;
	/**中鱼吃的鱼**/
	public int m_MiddleDie;
	/**大鱼吃的鱼**/
	public int m_MaxDie;

	/**每一关的局信息**/
	private Stage m_CurStage;

	/**连续击杀的数目（用来记连击的）**/
	private int m_KillNum;
	/**连续吃鱼的得分倍数**/
	public int m_ScoreMult;
	/**主角连续吃鱼的时间**/
	private int m_EatTime;
	/**连续吃鱼的时间限制**/
	private int m_TimeLimit;


	/**加分图片**/
	public Bitmap m_ScorePicture;


	/**小鱼的画面大小**/
	public static int PICSIZE_MIN 	= 40;
	/**中鱼的画面大小**/
	public static int PICSIZE_MIDDLE = 64;
	/**大鱼的画面大小**/
	public static int PICSIZE_MAX 	= 80;

	/**可以吃到的区域**/
	private MyRect[] m_EatRegion = new MyRect[6];
	/**可以被吃的区域（在主角进行逃亡的时候）**/
	public MyRect[] m_BeEatRegion =  new MyRect[3];

	//视野的不滚动的区域
	private MyRect m_NoScroll;

	//主角的诱惑区域
	private MyRect m_AttractRect;

	//点的位置
	private Vector2D m_Postion;

	//主角的速度
	public Vector2D m_Speed;

	//主角的拖动速度
	public float m_SpeedSize;

	//主角吮吸的音乐
	private HardWare_SFX_Player m_Music;

	//吃鱼特效的位置
	private MyRect m_EatSpePos;

	/**
	 * Lives left. State 5 spends one to respawn; at zero the fish stays in state 5, which also
	 * stops every collision check in logic().
	 */
	public int m_LifeNum;

	/**
	 * Running total, raised in this class only through addScore, which also spawns the floating
	 * popup.
	 */
	public int m_Score;

	/**
	 * Screen-space bounds that the body is clamped against once the map has no scroll left in the
	 * direction of travel.
	 */
	public MyRect m_ScreenRect;

	private boolean m_IsOpenMusic;

	/**
	 * Frame countdowns lowered once per logic call. While positive, they add one to the score
	 * multiplier or raise getSpeedSize to 1.5.
	 */
	public int m_DoubleSpeedTime;
	public int m_DoubleScoreTime;

	//主角的摩擦力
	private float m_Drag;
	/**
	 * Reset by every changeState. States 0 and 4 raise it every second logic frame to decide when
	 * to restart their loop, and the eat effect index in render reads it.
	 */
	private int m_CurFrame;

	//帧计数器
	private int m_FrameManager = 0;

	/**
	 * Frame index within the role_2 row chosen by zr_count. render advances and wraps it, and
	 * logic ends the eat and turn states when it equals the row's last frame.
	 */
	private int zr_state = 0;//游龙状态
	/**
	 * Row offset into role_2: 0 for swim and idle, 1 for eat, 2 for turn. When drawing, 0 or 3 is
	 * added according to facing.
	 */
	private int zr_count = 0;//游龙总帧数
	/**
	 * Cycles 0, 1, 2 to pick the frame of the dizzy overlay.
	 */
	private int Dizzy_int = 0;
	/**
	 * Cycles 0, 1, 2 to pick the frame of the combo eat effect.
	 */
	private int qh_count = 0;

	/**
	 * Static, so a single value is shared by every MyFish. logic() pairs it with this fish's
	 * my3_XH to allow eating regardless of level.
	 */
	private  static int dr3_XH = -1;//人物隐形是否可以吃鬼的虚化

	/**
	 * Changes the shared value for all instances at once.
	 */
	public static void setDr3_XH(int dr3_XH) {
		MyFish.dr3_XH = dr3_XH;
	}

	public void setMy3_XH(int my3_XH) {
		this.my3_XH = my3_XH;
	}

	/**
	 * When true, and dr3_XH with my3_XH forms one of the accepted pairs, the player may eat any
	 * later fish in the array whatever its level.
	 */
	private boolean B_shop_F = false;//所有的NPC虚化
	private int my3_XH = -1;//主角隐形是否可以吃鬼的虚化

	/**
	 * Body sprite sheet. It must be set through setRole or initResource before logic or render,
	 * since both call getStateLengh on it.
	 */
	private Role role_2;

	private Bitmap m_EatSpecial;

	private Bitmap m_HintFish;

	/**
	 * Countdown lowered in render, not logic. The hint is drawn while it is positive, and respawn
	 * sets it to 40.
	 */
	private int m_HintFrame;

	/**
	 * Roles drawn inside the hint bubble at levels 1, 3 and 5 respectively, set through getDR.
	 */
	Role dr_00,dr_10,dr_20,dr_b;

	/**
	 * Must be called before render shows a hint or a combo effect, since both bitmaps are drawn
	 * without null checks.
	 */
	public void loadSpecial(Bitmap EatSpecial, Bitmap HintFish){
		m_EatSpecial = EatSpecial;
		m_HintFish = HintFish;
	}

	/**
	 * Scroll applied to the map during the last logic call. It is zero when the map did not move,
	 * because logic and action both clear it first.
	 */
	public int getScrollX(){
		return m_ScrollX;
	}

	public int getScrollY(){
		return m_ScrollY;
	}

	private void clearScrooll()
	{
		m_ScrollX = 0;
		m_ScrollY = 0;
	}

	//给主角的速度添加上新的速度
	public void changeSpeed(float addx, float addy)
	{
		// Adds to the current velocity instead of replacing it; friction in action() then bleeds
		// the push off over the next frames.
		Vector2D speed = new Vector2D(addx, addy);
		m_Speed.add(m_Speed, speed);
	}

	//直接给主角设置速度
	public void setSpeed(Vector2D speed)
	{
		// Copies the components, so the caller keeps its own vector and later changes to it do not
		// move the fish.
		m_Speed.m_x = speed.m_x;
		m_Speed.m_y = speed.m_y;
	}

	//获得主角自己的被吃的区域
	public MyRect getBeEatRegion(MyRect result)
	{
		// Copies the local body rectangle for levels 1, 3 or 5, then offsets it by the current
		// position. For any other level, the caller's rectangle values are kept and only offset.
		// The caller should pass a fresh rectangle.
		switch(m_Level)
		{
			case 1:
				result.m_Left   = m_BeEatRegion[0].m_Left;
				result.m_Right  = m_BeEatRegion[0].m_Right;
				result.m_Bottom = m_BeEatRegion[0].m_Bottom;
				result.m_Top    = m_BeEatRegion[0].m_Top;
				break;
			case 3:
				result.m_Left   = m_BeEatRegion[1].m_Left;
				result.m_Right  = m_BeEatRegion[1].m_Right;
				result.m_Bottom = m_BeEatRegion[1].m_Bottom;
				result.m_Top    = m_BeEatRegion[1].m_Top;
				break;
			case 5:
				result.m_Left   = m_BeEatRegion[2].m_Left;
				result.m_Right  = m_BeEatRegion[2].m_Right;
				result.m_Bottom = m_BeEatRegion[2].m_Bottom;
				result.m_Top    = m_BeEatRegion[2].m_Top;
				break;
		}
		result.translation(result, (int)m_Postion.m_x, (int)m_Postion.m_y);
		return result;
	}

	//获得主角自己的诱惑区域
	public MyRect getAttractRegion(MyRect result)
	{
		// Same pattern as getBeEatRegion: a fixed local rectangle moved to the current position,
		// written into the caller's object.
		result.m_Left   = m_AttractRect.m_Left;
		result.m_Right  = m_AttractRect.m_Right;
		result.m_Bottom = m_AttractRect.m_Bottom;
		result.m_Top    = m_AttractRect.m_Top;
		result.translation(result, (int)m_Postion.m_x, (int)m_Postion.m_y);
		return result;
	}

	//主角的行动函数
	private void action()
	{
		//主角移动是有摩擦力的，主角就按照自己的速度移动就可以接着算摩擦力了
		if ((m_Speed.length() == 0) && (m_State == 0))
		{
			// A stopped fish in the swim state drops to idle and skips friction. Position update
			// and scroll handling below still run.
			changeState(4);
		}
		else
		{
			// Friction: each axis moves toward zero by m_Drag and snaps to zero instead of
			// crossing it. For example, x speed 2.5 with drag 1 becomes 1.5, while 0.4 becomes 0.
			if(m_Speed.m_x > 0)
			{
				if(m_Speed.m_x > m_Drag)
				{
					m_Speed.m_x = m_Speed.m_x - m_Drag;
				}
				else
				{
					m_Speed.m_x = 0;
				}
			}
			else if(m_Speed.m_x < 0)
			{
				if(m_Speed.m_x < -m_Drag)
				{
					m_Speed.m_x = m_Speed.m_x + m_Drag;
				}
				else
				{
					m_Speed.m_x = 0;
				}
			}

			if(m_Speed.m_y > 0)
			{
				if(m_Speed.m_y > m_Drag)
				{
					m_Speed.m_y = m_Speed.m_y - m_Drag;
				}
				else
				{
					m_Speed.m_y = 0;
				}
			}
			else if(m_Speed.m_y < 0)
			{
				if(m_Speed.m_y < -m_Drag)
				{
					m_Speed.m_y = m_Speed.m_y + m_Drag;
				}
				else
				{
					m_Speed.m_y = 0;
				}
			}
		}

		//主角的新的位置
		m_Postion.add(m_Postion, m_Speed);
		//主角如果要是有冲疾的话
		if(m_Prod > 0)
		{
			// While dashing, the velocity after friction is handed to setProdSpeed. logic() copies
			// m_ProdSpeed back into m_Speed on each dash frame.
			setProdSpeed(m_Speed);
		}
		// Scroll is recomputed from zero on every call, so a frame without scrolling reports 0.
		clearScrooll();
		//这里是出现碰墙后地图的一个滚动
		//主角的可以被吃的区域
		MyRect beEatRegion = new MyRect();
		// The body rectangle is taken at the tentative new position, before any axis is undone.
		// Both the horizontal and vertical tests therefore see the same rectangle.
		getBeEatRegion(beEatRegion);
		//判断到现在主角是不是在不滚动的区域里
		//如果不在
		if(!m_NoScroll.isContain(beEatRegion))
		{
			//主角现在有向右的速度，而且有出界的可能性
			if(m_Speed.m_x > 0 && beEatRegion.m_Right > m_NoScroll.m_Right)
			{
				//主角在X方向上的速度
				Vector2D speed = new Vector2D(m_Speed.m_x,0);
				//主角的位置要修改回源来的位置
				m_Postion.sub(m_Postion, speed);
				//如果地图的右边 > 屏幕的右边 + 主角的位移
				if(m_MapRect.m_Right > m_ScreenRect.m_Right + m_Speed.m_x)
				{
					//地图的滚屏就正常滚动就可以啦
					m_ScrollX = -(int)m_Speed.m_x;
					//地图的新的位置就是 ，原来的位置 减去 一个位移
					m_MapRect.translation(m_MapRect, m_ScrollX, 0);
				}
				//如果要是地图没有用户速度那么多的位移了
				else
				{
					//地图只滚动剩下的距离，其余的位移由主角自己移动
					float middle = m_MapRect.m_Right - m_ScreenRect.m_Right;
					// Partial scroll: the map moves only by the gap between map and screen edges,
					// and the fish covers the rest itself. For example, speed x 5 with the map
					// edge 3 past the screen edge scrolls the map by -3 and leaves 2 pixels for
					// the fish. If that would cross the screen edge, the fish gets only the
					// remaining gap and its x speed is zeroed.
					m_ScrollX = -(int)middle;
					m_MapRect.translation(m_MapRect, m_ScrollX, 0);
					middle = (int)m_Speed.m_x - (int)middle;
					if(beEatRegion.m_Right + middle < m_ScreenRect.m_Right)
					{
						Vector2D temp = new Vector2D(middle , 0);
						m_Postion.add(m_Postion, temp);
					}
					else
					{
						middle = m_ScreenRect.m_Right -beEatRegion.m_Right;
						Vector2D temp = new Vector2D(middle , 0);
						m_Postion.add(m_Postion, temp);
						m_Speed.m_x = 0;
					}
				}
			}
			//主角现在有向左的速度，而且有出界的可能性
			else if(m_Speed.m_x < 0 && beEatRegion.m_Left < m_NoScroll.m_Left)
			{
				//主角在X方向上的速度
				Vector2D speed = new Vector2D(m_Speed.m_x,0);
				//主角的位置要修改回源来的位置
				m_Postion.sub(m_Postion, speed);
				//如果地图的左边 < 屏幕的左边 + 主角的位移
				if(m_MapRect.m_Left < m_ScreenRect.m_Left + m_Speed.m_x)
				{
					//地图的滚屏就正常滚动就可以啦
					m_ScrollX = -(int)m_Speed.m_x;
					//地图的新的位置就是 ，原来的位置 加上 一个位移
					m_MapRect.translation(m_MapRect, m_ScrollX, 0);
				}
				//如果要是地图没有用户速度那么多的位移了
				else
				{
					//地图只滚动剩下的距离，其余的位移由主角自己移动
					float middle = m_MapRect.m_Left - m_ScreenRect.m_Left;
					// Mirror of the rightward case. Here middle is map left minus screen left, so
					// m_ScrollX comes out positive as the map moves right.
					m_ScrollX = -(int)middle;
					m_MapRect.translation(m_MapRect, m_ScrollX, 0);
					middle = (int)m_Speed.m_x - (int)middle;
					if(beEatRegion.m_Left + middle > m_ScreenRect.m_Left)
					{
						Vector2D temp = new Vector2D(middle , 0);
						m_Postion.add(m_Postion, temp);
					}
					else
					{
						middle = m_ScreenRect.m_Left -beEatRegion.m_Left;
						Vector2D temp = new Vector2D(middle , 0);
						m_Postion.add(m_Postion, temp);
						m_Speed.m_x = 0;
					}
				}
			}
			//主角现在有向下的速度的吧，而且有出界的可能性
			if(m_Speed.m_y > 0 && beEatRegion.m_Bottom > m_NoScroll.m_Bottom)
			{
				//主角在Y方向上的速度
				Vector2D speed = new Vector2D(0, m_Speed.m_y);
				//主角的位置要修改回源来的位置
				m_Postion.sub(m_Postion, speed);
				//如果地图的下边 - 屏幕的下边 > 主角的位移
				if(m_MapRect.m_Bottom - m_ScreenRect.m_Bottom > m_Speed.m_y)
				{
					//地图的滚屏就正常滚动就可以啦
					m_ScrollY = (int)-m_Speed.m_y;
					//地图的新的位置就是 ，原来的位置 减去 一个位移
					m_MapRect.translation(m_MapRect, 0, m_ScrollY);
				}
				//如果要是地图没有用户速度那么多的位移了
				else
				{
					//地图只滚动剩下的距离，其余的位移由主角自己移动
					float middle = m_MapRect.m_Bottom - m_ScreenRect.m_Bottom;
					// Vertical counterpart of the horizontal handling: the map scrolls up by the
					// leftover distance below, the fish covers the rest, and at the screen bottom
					// its y speed is zeroed.
					m_ScrollY = -(int)middle;
					m_MapRect.translation(m_MapRect, 0, m_ScrollY);
					middle = (int)m_Speed.m_y - (int)middle;
					if(beEatRegion.m_Bottom + middle < m_ScreenRect.m_Bottom)
					{
						Vector2D temp = new Vector2D(0, middle);
						m_Postion.add(m_Postion, temp);
					}
					else
					{
						middle = m_ScreenRect.m_Bottom - beEatRegion.m_Bottom;
						Vector2D temp = new Vector2D( 0, middle);
						m_Postion.add(m_Postion, temp);
						//清除掉用户Y速度，这样就永远不会出界了
						m_Speed.m_y = 0;
					}
				}
			}
			//主角现在有向上的速度，而且有出界的可能性
			else if(m_Speed.m_y < 0 && beEatRegion.m_Top < m_NoScroll.m_Top)
			{
				//主角在Y方向上的速度
				Vector2D speed = new Vector2D(0 , m_Speed.m_y);
				//主角的位置要修改回源来的位置
				m_Postion.sub(m_Postion, speed);
				//如果地图的上边 - 屏幕的上边 < 主角的位移
				if(m_MapRect.m_Top - m_ScreenRect.m_Top < m_Speed.m_y)
				{
					//地图的滚屏就正常滚动就可以啦
					m_ScrollY = (int)-m_Speed.m_y;
					//地图的新的位置就是 ，原来的位置 加上 一个位移
					m_MapRect.translation(m_MapRect, 0, m_ScrollY);
				}
				//如果要是地图没有用户速度那么多的位移了
				else
				{
					//地图只滚动剩下的距离，其余的位移由主角自己移动
					float middle = m_MapRect.m_Top - m_ScreenRect.m_Top;
					// Upward case: m_ScrollY is the negated gap between the map top and the screen
					// top, and the fish stops at the screen top when that gap is used up.
					m_ScrollY = -(int)middle;
					m_MapRect.translation(m_MapRect, 0, m_ScrollY);
					middle = (int)m_Speed.m_y - (int)middle;
					if(beEatRegion.m_Top + middle > m_ScreenRect.m_Top)
					{
						Vector2D temp = new Vector2D(0, middle);
						m_Postion.add(m_Postion, temp);
					}
					else
					{
						middle = m_ScreenRect.m_Top - beEatRegion.m_Top;
						Vector2D temp = new Vector2D( 0, middle);
						m_Postion.add(m_Postion, temp);
						//清除掉用户Y速度，这样就永远不会出界了
						m_Speed.m_y = 0;
					}
				}
			}
		}
	}

	//主角的摩擦力设置
	public void setDrag(float drag)
	{
		// Friction per logic frame. initReborn also writes it, with the value from initData or the
		// current value on respawn.
		m_Drag = drag;
	}

	//获得主角可以吃的区域
	public MyRect getEatRegion(MyRect result)
	{
		// The mouth rectangle depends on level and facing: direction 1 uses entries 0, 2 and 4,
		// and direction 0 uses 1, 3 and 5. For other levels or directions, the caller's values are
		// only offset by the position.
		switch(m_Level)
		{
			case 1:
				if(m_Direction == 1)
				{
					result.m_Left   = m_EatRegion[0].m_Left;
					result.m_Right  = m_EatRegion[0].m_Right;
					result.m_Bottom = m_EatRegion[0].m_Bottom;
					result.m_Top    = m_EatRegion[0].m_Top;
				}
				else if(m_Direction == 0)
				{
					result.m_Left   = m_EatRegion[1].m_Left;
					result.m_Right  = m_EatRegion[1].m_Right;
					result.m_Bottom = m_EatRegion[1].m_Bottom;
					result.m_Top    = m_EatRegion[1].m_Top;
				}
				break;
			case 3:
				if(m_Direction == 1)
				{
					result.m_Left   = m_EatRegion[2].m_Left;
					result.m_Right  = m_EatRegion[2].m_Right;
					result.m_Bottom = m_EatRegion[2].m_Bottom;
					result.m_Top    = m_EatRegion[2].m_Top;
				}
				else if(m_Direction == 0)
				{
					result.m_Left   = m_EatRegion[3].m_Left;
					result.m_Right  = m_EatRegion[3].m_Right;
					result.m_Bottom = m_EatRegion[3].m_Bottom;
					result.m_Top    = m_EatRegion[3].m_Top;
				}
				break;
			case 5:
				if(m_Direction == 1)
				{
					result.m_Left   = m_EatRegion[4].m_Left;
					result.m_Right  = m_EatRegion[4].m_Right;
					result.m_Bottom = m_EatRegion[4].m_Bottom;
					result.m_Top    = m_EatRegion[4].m_Top;
				}
				else if(m_Direction == 0)
				{
					result.m_Left   = m_EatRegion[5].m_Left;
					result.m_Right  = m_EatRegion[5].m_Right;
					result.m_Bottom = m_EatRegion[5].m_Bottom;
					result.m_Top    = m_EatRegion[5].m_Top;
				}
				break;
		}
		result.translation(result, (int)m_Postion.m_x, (int)m_Postion.m_y);
		return result;
	}

	//主角的构造函数
	public MyFish(int type, HardWare_SFX_Player music)
	{
		// Regions set here are defaults in local sprite coordinates. initRect rewrites the same
		// objects per fish type, so a type outside 0..4 keeps these.
		m_Type = type;
		m_Score = 0;
		m_LifeNum = 3;

		//主角在Screen层区域
		m_ScreenRect = new MyRect(0,0,320,240);

		//主角的不滚动区域
		m_NoScroll = new MyRect(80,80,320,240);

		//主角的诱惑区域
		m_AttractRect = new MyRect(-50, -50, 100, 100);

		//主角的可以吃的区域
		m_EatRegion[0] = new MyRect(0,5,12,10);
		m_EatRegion[1] = new MyRect(11,5,22,10);
		m_EatRegion[2] = new MyRect(0,10,22,20);
		m_EatRegion[3] = new MyRect(21,10,42,20);
		m_EatRegion[4] = new MyRect(0,15,32,40);
		m_EatRegion[5] = new MyRect(32,15,64,40);

		//主角的能被吃的区域是以他不动的时候的矩形,将来也是可以改变的
		m_BeEatRegion[0] = new MyRect(0, 5, 20, 16);
		m_BeEatRegion[1] = new MyRect(0, 5, 40, 27);
		m_BeEatRegion[2] = new MyRect(0, 5, 60, 39);

		//默认位置
		m_Postion = new Vector2D(0,0);

		//主角速度是 0，0 这里是进行一个初始化而已
		m_Speed = new Vector2D(0,0);

		// Reused object that changeState(1) fills with the screen position of the combo eat
		// effect.
		m_EatSpePos = new MyRect();

		//加分
		m_AS = new ArrayList<AddScore>();

		m_Music = music;
	}



	//主角的逻辑处理函数
	@Override
	public void logic(int vCurFrame)
	{
		//处理地图的滚屏
		clearScrooll();

		// Dead popups are removed before the survivors are stepped, so a popup that expires in
		// this pass is dropped on the next call. i and scorelen step back after each removal so no
		// entry is skipped.
		int scorelen = m_AS.size();
		for(int i = 0; i< scorelen; i++)
		{
			if(m_AS.get(i).m_IsDie == true)
			{
				m_AS.remove(i);
				i--;
				scorelen--;
			}
		}

		for(int i = 0; i < scorelen; i++)
		{
			m_AS.get(i).Logic();
		}
		//获得主角的连续吃鱼的技能
		int curScoreMultiple = getScMult(vCurFrame);
		//循环冲冲冲 结束团团转
		if(m_IsCrazy && m_State != 1)
		{
			// Crazy mode walks the fish along m_CrazyPos: when the position equals a stored point,
			// it jumps to the next one. At the last point it returns to the first, ends crazy
			// mode, goes idle and clears the list. The check runs only outside state 1 and forces
			// state 1, so one step happens per eat animation. A position that matches no point
			// moves nothing.
			changeState(1);
			int len = m_CrazyPos.size();
			for(int i = 0; i < len; i++)
			{
				if(m_Postion.m_x == m_CrazyPos.get(i).m_x && m_Postion.m_y == m_CrazyPos.get(i).m_y)
				{
					if(i == len - 1)
					{
						m_IsCrazy = false;
						m_Postion.m_x = m_CrazyPos.get(0).m_x;
						m_Postion.m_y = m_CrazyPos.get(0).m_y;
						changeState(4);
						m_CrazyPos.clear();
					}
					else
					{
						m_Postion.m_x = m_CrazyPos.get(i + 1).m_x;
						m_Postion.m_y = m_CrazyPos.get(i + 1).m_y;
					}
					break;
				}
			}
		}
		// Effect timers each lose one per logic frame and stop at zero. They are started through
		// setters such as setDizzy, setOverwhelm or setBlackCruel.
		if(m_DoubleSpeedTime > 0)
		{
			m_DoubleSpeedTime--;
		}


		if(m_DoubleScoreTime > 0)
		{
			m_DoubleScoreTime--;
		}

		if(m_Overwhelm>0)
		{
			m_Overwhelm--;
		}

		if(m_Dizzy > 0)
		{
			m_Dizzy--;
		}

		if(m_Mirror > 0)
		{
			m_Mirror--;
		}

		if(m_BlackCruel > 0)
		{
			m_BlackCruel--;
			// Cuttle ink: each frame adds a random push of -2..1 on each axis to the velocity.
			Random r = new Random();
			int x = r.nextInt(4) - 2;
			int y = r.nextInt(4) - 2;
			changeSpeed(x, y);
		}

		if(m_GreenCruel > 0)
		{
			m_GreenCruel--;
		}


		if(m_BeShock > 0)
		{
			m_BeShock--;
		}

		if(m_Prod > 0)
		{
			// A dash overwrites the velocity every frame with the stored dash speed, before
			// action() applies friction to it.
			m_Prod--;
			//初始化这个速度
			m_Speed.m_x = m_ProdSpeed.m_x;
			m_Speed.m_y = m_ProdSpeed.m_y;
		}
		switch(m_State)
		{
			// Swim loop: m_CurFrame rises every second frame. For example, with 8 swim pictures it
			// restarts after reaching 4, about every 8 logic frames.
			case 0:
				//动画动作 和变换 在这里 巧妙的动画处理 2帧切换一次吧
				if(m_FrameManager % 2 == 0)
				{
					m_CurFrame++;
				}
				m_FrameManager++;
				//播放完后重新开始游动状态
				if(m_CurFrame >= m_SwimFrame / 2)
				{
					changeState(0);
				}
				//速度位移的运动变化
				action();
				//没有冲疾时，速度与朝向相反就转身
				if(m_Prod <= 0)
				{
					// Moving against the facing starts a turn, unless a dash is running.
					if(m_Direction == 1)
					{
						if(m_Speed.m_x > 0)
						{
							changeState(2);
						}
					}
					else if(m_Direction == 0)
					{
						if(m_Speed.m_x < 0)
						{
							changeState(2);
						}
					}
				}
				break;
			case 1:
				// Eat ends when render has reached the last frame of row zr_count. In crazy mode
				// the fish is not moved here, because the waypoint walk places it.
				if(zr_state == role_2.getStateLengh(zr_count)-1)
				{
					changeState(4);
				}

				if(!m_IsCrazy)
				{
					action();
				}
				break;
			case 2:
				// Turn ends at the row's last frame: the facing flips and swimming resumes.
				if(zr_state == role_2.getStateLengh(zr_count)-1)
				{
					changeDire();
					changeState(0);
				}
				//速度位移的运动变化
				action();
				break;
			case 3:
				//被吃：没有无敌时，有护甲就消耗护甲，否则死亡
				if(m_Overwhelm <= 0)
				{
					// Caught by a bigger fish: invincibility cancels the hit; otherwise armor is
					// spent for 10 frames of invincibility, and without armor the fish dies.
					if(m_IsLoricae)
					{
						m_IsLoricae = false;
						setOverwhelm(10);
						changeState(4);
					}
					else
					{
						changeState(5);
					}
				}
				else
				{
					changeState(4);
				}
				break;
			case 4:
				//动画动作 和变换 在这里 巧妙的动画处理 2帧切换一次吧
				if(m_FrameManager % 2 == 0)
				{
					m_CurFrame++;
				}
				m_FrameManager++;
				//播放完后,IDLE状态播放结束后回到等待状态
				if(m_CurFrame >= m_IdleFrame / 2)
				{
					changeState(4);
				}
				// Idle ends as soon as there is any velocity. The fish turns first if its x speed
				// opposes the facing; pure vertical motion goes straight to swimming.
				if(m_Speed.length() != 0)
				{
					if(m_Speed.m_x > 0)
					{
						if(m_Direction == 1)
						{
							//means the fish is turning
							changeState(2);
						}
						else
						{
							//means the fish keeps its direction
							changeState(0);
						}
					}
					else if(m_Speed.m_x < 0)
					{
						if(m_Direction == 0)
						{
							//means the fish is turning
							changeState(2);
						}
						else
						{
							//means the fish keeps its direction
							changeState(0);
						}
					}
					else
					{
						//means the fish is still to up or to down
						changeState(0);
					}
				}
				break;
			case 5:
				//如果有生命就 -1，初始化所有的状态
				if(m_LifeNum > 0)
				{
					// Dead with lives left: one is spent and initReborn restores the fish with the
					// current drag. With none left, it stays in state 5.
					m_LifeNum--;
					initReborn(m_Drag);
				}
				break;
		}



		// While dead, the fish neither eats nor can be eaten.
		if(m_State != 5)//判断主角是否可以接着进行这样的操作
		{

			//主角和其他鱼的逻辑
			int len = m_AllFish.length;
			// Only fish stored after the player in m_AllFish are checked, each cast to EnemyFish,
			// and the outer loop stops after the player's index. Dead enemies (state 5) are
			// skipped.
			for(int i = 0; i < len; i++)
			{
				if(this == m_AllFish[i])
				{
					for(int j = i +1; j < len; j++)
					{
						if(m_AllFish[j].m_State != 5)
						{
							EnemyFish temp = (EnemyFish)m_AllFish[j];

							// The player may eat when the enemy's level is lower, or when B_shop_F
							// is set and the static dr3_XH with this fish's my3_XH forms one of
							// the pairs 0/2, 1/0 or 2/1.
							if((MyFish.this.B_shop_F  && ((dr3_XH == 0 && my3_XH == 2) || (dr3_XH == 1 && my3_XH == 0) || (dr3_XH == 2 && my3_XH == 1)))|| MyFish.this.m_AllFish[j].m_Level < MyFish.this.m_Level)
							{
								MyRect eatRegion = new MyRect();
								getEatRegion(eatRegion);

								MyRect beEatRegion = new MyRect();
								temp.getBeEatRegion(beEatRegion);

								MyRect lookRegion = new MyRect();
								temp.getLookRegion(lookRegion);


								// On a hit, the kill is counted by the enemy's level 0, 2 or 4,
								// the enemy goes to state 3 and the player to eat. The score is
								// the enemy's value times the multiplier taken at the start of
								// this frame; for example, 30 at multiplier 3 adds 90.
								if(beEatRegion.isBullet(eatRegion))
								{
									switch(m_AllFish[j].m_Level)
									{
										case 0:
											m_MinDie++;
											break;
										case 2:
											m_MiddleDie++;
											break;
										case 4:
											m_MaxDie++;
											break;
									}
									temp.changeState(3);
									changeState(1);
									m_KillNum++;
									addScore(temp.getScore() * curScoreMultiple);
									// On stage 24, only enemy types from 0x24 upward give their
									// own experience value; lower types give a flat 10.
									if(m_CurStage.m_StageNum == 24)
									{
										if(temp.m_Type >=0x24)
											m_CurExperience += temp.getExper();
										else
										{
											m_CurExperience +=10;
										}
									}
									else
									{
										m_CurExperience += temp.getExper();
									}
									if(m_IsCrazy)
									{
										// In crazy mode at most one fish is eaten per frame,
										// because this leaves the enemy loop.
										break;
									}
								}
								// Mirror copies can eat as well. getScMult is called again for
								// each mirror kill, so the combo window and count can change
								// within one frame.
								if(m_Mirror > 0)
								{
									int MirLen = m_MirrorPos.size();
									MyRect MirTemp = new MyRect();
									getEatRegion(MirTemp);
									for(int k = 0; k < MirLen; k++)
									{
										MyRect MirEat = new MyRect();
										// Each mirror copy has its own eat region, offset from the
										// player's by its stored position. An enemy already eaten
										// this frame (state 3) is not counted again.
										MirTemp.translation(MirEat, (int)m_MirrorPos.get(k).m_x, (int)m_MirrorPos.get(k).m_y);
										if(temp.m_State != 3 && MirEat.isBullet(beEatRegion))
										{
											switch(m_AllFish[j].m_Level)
											{
												case 0:
													m_MinDie++;
													break;
												case 2:
													m_MiddleDie++;
													break;
												case 4:
													m_MaxDie++;
													break;
											}
											temp.changeState(3);
											changeState(1);
											m_KillNum++;
											addScore(temp.getScore() * getScMult(vCurFrame));
											m_CurExperience += temp.getExper();
										}
									}
								}
								// Small fish (level 0) that see the player's mouth turn away, at
								// most once, unless they are stopped, dizzy or shocked.
								if(temp.m_Level == 0)
								{
									if(lookRegion.isBullet(eatRegion) && temp.m_CanTurn)
									{
										//if the fish sees the player and can turn, it turns away
										if(temp.m_BeStop <= 0)
										{
											if(temp.m_Dizzy <= 0)
											{
												if(temp.m_BeShock <= 0)
												{
													temp.turnDirection(1);
													//after that, the fish can not turn again
													temp.m_CanTurn = false;
												}
											}
										}
									}
								}
							}
							else
							{
								if(MyFish.this.m_AllFish[j].m_Level > m_Level)
								{
									// A bigger enemy catches the player only when the player is
									// neither invincible nor in crazy mode. The player enters
									// state 3, and the next logic call settles the outcome.
									if(m_Overwhelm <=0)
									{
										if(!m_IsCrazy)
										{
											MyRect beEatRegion = new MyRect();
											getBeEatRegion(beEatRegion);

											MyRect eatRegion = new MyRect();
											temp.getEatRegion(eatRegion);

											if(eatRegion.isBullet(beEatRegion))
											{
												if(getLifeNum() <= 0)
												{
													int ii = 0;
													int i1 = ii + 1;
												}
												temp.changeState(1);
												changeState(3);
											}
											// A mirror copy touched by the enemy's mouth is
											// removed instead of the player, and the enemy still
											// plays its eat state. k and MirLen step back so the
											// next copy is not skipped.
											if(m_Mirror > 0)
											{
												int MirLen = m_MirrorPos.size();
												MyRect MirTemp = new MyRect();
												getBeEatRegion(MirTemp);
												for(int k = 0; k < MirLen; k++)
												{
													MyRect MirBeEat = new MyRect();
													MirTemp.translation(MirBeEat, (int)m_MirrorPos.get(k).m_x, (int)m_MirrorPos.get(k).m_y);
													if(eatRegion.isBullet(MirBeEat))
													{
														temp.changeState(1);

														m_MirrorPos.remove(k);
														k--;
														MirLen--;
													}
												}
											}
										}
									}
								}
							}
						}
					}
					break;
				}
			}
			// A null NPC array means the NPC checks are skipped.
			if(m_AllNPC != null)
			{
				len = m_AllNPC.length;
			}
			else
			{
				len = 0;
			}
			for(int i = 0; i < len; i++)
			{
				// Hidden and dying NPCs are ignored for both eating and being eaten.
				if(m_AllNPC[i].getCurState() == NPC.S_DISAPPEAR || m_AllNPC[i].getCurState() == NPC.S_DIE)
				{
					continue;
				}

				// Touching any edible NPC outside crazy mode starts the eat animation. Only T_VEN
				// is also killed, giving 100 frames of GreenCruel.
				if(m_AllNPC[i].getCanBeEat())
				{
					if(!m_IsCrazy)
					{
						MyRect eatRegion = new MyRect();
						getEatRegion(eatRegion);
						MyRect beEatRegion = new MyRect();
						m_AllNPC[i].getBeEatRegion(beEatRegion);
						if(beEatRegion.isBullet(eatRegion))
						{
							switch(m_AllNPC[i].getType())
							{
								case NPC.T_VEN:
									m_AllNPC[i].changeState(NPC.S_DIE);
									setGreenCruel(100);
									break;
							}
							changeState(1);
						}
					}
				}
				// NPCs that can eat are ignored while the player is invincible or in crazy mode.
				if(m_AllNPC[i].getCanEat() && m_Overwhelm <= 0)
				{
					if(!m_IsCrazy)
					{
						MyRect beEatRegion = new MyRect();
						getBeEatRegion(beEatRegion);
						MyRect eatRegion = new MyRect();
						if(m_AllNPC[i].getEatRegion(eatRegion).isBullet(beEatRegion))
						{
							switch(m_AllNPC[i].getType())
							{
								// The medusa stuns for 60 frames, the torpedo eats the player, and
								// the cuttle starts 100 frames of random drift. Invincibility blocks
								// all of them.
								case NPC.T_MEDUSA:
									setDizzy(60);
									break;
								case NPC.T_TORPEDO:
									m_AllNPC[i].changeState(NPC.S_EAT);
									changeState(3);
									break;
								case NPC.T_CUTTLE:
									setBlackCruel(100);
									break;
							}
						}
					}
				}
			}
		}
	}



	//动画的变换
	private void changeState(int state)
	{
		// Only m_CurFrame is reset; zr_state keeps counting in render. State 1 also plays a sound
		// and fixes the eat effect position from the current mouth rectangle: 70 px left of it
		// when facing left, 10 px left when facing right, 40 px above in both cases. States 3 and
		// 5 change only m_State.
		m_CurFrame = 0;
		switch(state)
		{
			case 0:
				zr_count = 0;
				break;
			case 1:
				zr_count = 1;
				FishGame.m_Music.play(MUSIC_DIE, 0);

				MyRect r = new MyRect();
				getEatRegion(r);
				if(m_Direction == 1)
				{
					m_EatSpePos.m_Left = r.m_Left - 70;
					m_EatSpePos.m_Top = r.m_Top - 40;
				}else{
					m_EatSpePos.m_Left = r.m_Left - 10;
					m_EatSpePos.m_Top = r.m_Top - 40;
				}
				break;
			case 2:
				zr_count = 2;
				break;
			case 4:
				zr_count = 0;
				break;
		}
		m_State = state;
	}


	//主角的渲染函数
	@Override
	public void render(Canvas c)
	{
		//加分
		int scorelen = m_AS.size();
		// Score popups are drawn first, so they still show on the frames where the invincibility
		// blink hides the body.
		for(int i = 0; i < scorelen; i++)
		{
			m_AS.get(i).Render(c);
		}
		// The hint countdown runs in render, so it counts draw calls, not logic frames. Facing
		// left, the bitmap sits up and to the left of the mouth rectangle; facing right, it is
		// transformed with myMath.matrix_V and placed at the rectangle's right edge.
		m_HintFrame--;
		if(m_HintFrame > 0)
		{
			MyRect r = new MyRect();
			getEatRegion(r);
			switch(m_Level)
			{
				case 1:
					int left,top;
					if(m_Direction == 1)
					{
						left = r.m_Left - m_HintFish.getWidth();
						top = r.m_Top - m_HintFish.getHeight();
						c.drawBitmap(m_HintFish, left, top, null);
						dr_00.Show(c, null, left+20, top+30, 0, 0, 1, null);
					}
					else
					{
						left = r.m_Right;
						top = r.m_Top - m_HintFish.getHeight();
						Matrix m = new Matrix();
						// A transformed copy of the bitmap is created on every draw while the hint
						// shows facing right.
						m.setValues(myMath.matrix_V);
						Bitmap b = Bitmap.createBitmap(m_HintFish, 0, 0, m_HintFish.getWidth(), m_HintFish.getHeight(), m, true);
						c.drawBitmap(b, left, top, null);
						dr_00.Show(c, null, left+20, top+30, 0, 0, 1, null);
					}

					break;
				case 3:
					// Levels 3 and 5 show the hint only while the stage reports a positive
					// m_EFTwoNum or m_EFThreeNum.
					if(m_CurStage.m_EFTwoNum>0)
					{
						MyRect r1 = new MyRect();
						getEatRegion(r1);
						if(m_Direction == 1)
						{
							left = r1.m_Left - m_HintFish.getWidth();
							top = r1.m_Top - m_HintFish.getHeight();
							c.drawBitmap(m_HintFish, left, top, null);
							dr_10.Show(c, null, left+20, top+15, 0, 0, 1, null);
						}
						else
						{
							left = r1.m_Right;
							top = r1.m_Top - m_HintFish.getHeight();
							Matrix m = new Matrix();
						    m.setValues(myMath.matrix_V);
						    Bitmap b = Bitmap.createBitmap(m_HintFish, 0, 0, m_HintFish.getWidth(), m_HintFish.getHeight(), m, true);
							c.drawBitmap(b, left, top, null);
							dr_10.Show(c, null, left+20, top+15, 0, 0, 1, null);
						}
					}
					break;
				case 5:
					if(m_CurStage.m_EFThreeNum>0)
					{
						MyRect r1 = new MyRect();
						getEatRegion(r1);
						if(m_Direction == 1)
						{
							left = r1.m_Left - m_HintFish.getWidth();
							top = r1.m_Top - m_HintFish.getHeight();
							c.drawBitmap(m_HintFish, left, top, null);
							dr_20.Show(c, null, left+20, top+20, 0, 0, 1, null);
						}
						else
						{
							left = r1.m_Right;
							top = r1.m_Top - m_HintFish.getHeight();
							Matrix m = new Matrix();
						    m.setValues(myMath.matrix_V);
						    Bitmap b = Bitmap.createBitmap(m_HintFish, 0, 0, m_HintFish.getWidth(), m_HintFish.getHeight(), m, true);
							c.drawBitmap(b, left, top, null);
							dr_20.Show(c, null, left+20, top+20, 0, 0, 1, null);
						}
					}
					break;
			}
		}



		//无敌时闪烁
		if(m_Overwhelm > 0)
		{
			// Invincibility blink: on even counts everything below is skipped, including the body,
			// mirrors, eat effect and the dizzy and armor overlays.
			if(m_Overwhelm % 2 == 0)
			{
				return;
			}
		}

		int curFrame = 0;
		// Row base 0 when facing left and 3 when facing right. The row drawn is this base plus
		// zr_count, and the last number passed to Show is 0, 1 or 2 for levels 1, 3 and 5.
		if(m_Direction == 1)
		{
			curFrame = 0;
		}
		else if(m_Direction == 0)
		{
			curFrame = 3;
		}
		// States 3 and 5 have no case here, so the body is not drawn while caught or dead.
		switch(m_State)
		{
			case 0:
				// zr_state wraps to 0 after the row's last frame; logic reads the value to end the
				// eat and turn states.
				if(zr_state < role_2.getStateLengh(zr_count)-1)	zr_state++;
				else zr_state = 0;

				switch(m_Level)
				{
					case 1:
						role_2.Show(c,null,(int)m_Postion.m_x,(int)m_Postion.m_y,zr_count+curFrame,zr_state,0,null);
						break;
					case 3:
						role_2.Show(c,null,(int)m_Postion.m_x,(int)m_Postion.m_y,zr_count+curFrame,zr_state,1,null);
						break;
					case 5:
						role_2.Show(c,null,(int)m_Postion.m_x,(int)m_Postion.m_y,zr_count+curFrame,zr_state,2,null);
						break;
				}

				// Mirror copies are drawn with the same row and frame as the body, offset by their
				// stored positions.
				if(m_Mirror > 0)
				{
					int len = m_MirrorPos.size();
					for(int i = 0; i < len; i++)
					{
						int x = (int)m_MirrorPos.get(i).m_x, y = (int)m_MirrorPos.get(i).m_y;
						//draw mirror images
						switch(m_Level)
						{
							case 1:
								role_2.Show(c,null,(int)m_Postion.m_x+x,(int)m_Postion.m_y+y,zr_count+curFrame,zr_state,0,null);
								break;
							case 3:
								role_2.Show(c,null,(int)m_Postion.m_x+x,(int)m_Postion.m_y+y,zr_count+curFrame,zr_state,1,null);
								break;
							case 5:
								role_2.Show(c,null,(int)m_Postion.m_x+x,(int)m_Postion.m_y+y,zr_count+curFrame,zr_state,2,null);
								break;
						}
					}
				}
				break;
			case 1:
				if(zr_state < role_2.getStateLengh(zr_count)-1)	zr_state++;
				else zr_state = 0;
				switch(m_Level)
				{
					case 1:
						role_2.Show(c,null,(int)m_Postion.m_x,(int)m_Postion.m_y,zr_count+curFrame,zr_state,0,null);
						break;
					case 3:
						role_2.Show(c,null,(int)m_Postion.m_x,(int)m_Postion.m_y,zr_count+curFrame,zr_state,1,null);
						break;
					case 5:
						role_2.Show(c,null,(int)m_Postion.m_x,(int)m_Postion.m_y,zr_count+curFrame,zr_state,2,null);
						break;
				}
				if(m_Mirror > 0)
				{
					int len = m_MirrorPos.size();
					for(int i = 0; i < len; i++)
					{
						int x = (int)m_MirrorPos.get(i).m_x, y = (int)m_MirrorPos.get(i).m_y;
						//draw mirror images
						switch(m_Level)
						{
							case 1:
								role_2.Show(c,null,(int)m_Postion.m_x+x,(int)m_Postion.m_y+y,zr_count+curFrame,zr_state,0,null);
								break;
							case 3:
								role_2.Show(c,null,(int)m_Postion.m_x+x,(int)m_Postion.m_y+y,zr_count+curFrame,zr_state,1,null);
								break;
							case 5:
								role_2.Show(c,null,(int)m_Postion.m_x+x,(int)m_Postion.m_y+y,zr_count+curFrame,zr_state,2,null);
								break;
						}
					}
				}
				else if(m_ScoreMult >= 2)
				{
					// The combo effect is drawn only in the eat state without mirrors and at
					// multiplier 2 or more, at the spot changeState(1) stored.
					Log.i("EatSpecial",m_CurFrame / (m_EatFrame / 2) + (m_ScoreMult - 2) * 2 + ";m_CurFrame = " + m_CurFrame + ";m_EatFrame = " + m_EatFrame + ";m_ScoreMult = " + m_ScoreMult);
					int t_int = 0;
					// m_CurFrame stays 0 in state 1, since only states 0 and 4 raise it, so the
					// index is (m_ScoreMult - 2) * 2. Multipliers 2, 3 and 4 give 0, 2 and 4,
					// which pick effect frames 0, 1 and 2; any other result falls back to 0.
					switch(m_CurFrame / (m_EatFrame / 2) + (m_ScoreMult - 2) * 2)
					{
						case 0:t_int = 0;break;
						case 2:t_int = 1;break;
						case 4:t_int = 2;break;
					}
					myTool.QH_show(c, m_EatSpecial, m_EatSpePos.m_Left, m_EatSpePos.m_Top, t_int, qh_count);
					if(qh_count < 2)
					{
						qh_count++;
					}
					else
					{
						qh_count = 0;
					}
				}
				break;
			case 2:
				if(zr_state < role_2.getStateLengh(zr_count)-1)	zr_state++;
				else zr_state = 0;
				switch(m_Level)
				{
				case 1:
					role_2.Show(c,null,(int)m_Postion.m_x,(int)m_Postion.m_y,zr_count+curFrame,zr_state,0,null);
					break;
				case 3:
					role_2.Show(c,null,(int)m_Postion.m_x,(int)m_Postion.m_y,zr_count+curFrame,zr_state,1,null);
					break;
				case 5:
					role_2.Show(c,null,(int)m_Postion.m_x,(int)m_Postion.m_y,zr_count+curFrame,zr_state,2,null);
					break;
				}

				if(m_Mirror > 0)
				{
					int len = m_MirrorPos.size();
					for(int i = 0; i < len; i++)
					{
						int x = (int)m_MirrorPos.get(i).m_x, y = (int)m_MirrorPos.get(i).m_y;
						//draw mirror images
						switch(m_Level)
						{
							case 1:
								role_2.Show(c,null,(int)m_Postion.m_x+x,(int)m_Postion.m_y+y,zr_count+curFrame,zr_state,0,null);
								break;
							case 3:
								role_2.Show(c,null,(int)m_Postion.m_x+x,(int)m_Postion.m_y+y,zr_count+curFrame,zr_state,1,null);
								break;
							case 5:
								role_2.Show(c,null,(int)m_Postion.m_x+x,(int)m_Postion.m_y+y,zr_count+curFrame,zr_state,2,null);
								break;
						}
					}
				}
				break;
			case 4:
				if(zr_state < role_2.getStateLengh(zr_count)-1)	zr_state++;
				else zr_state = 0;
				switch(m_Level)
				{
					case 1:
						role_2.Show(c,null,(int)m_Postion.m_x,(int)m_Postion.m_y,zr_count+curFrame,zr_state,0,null);
						break;
					case 3:
						role_2.Show(c,null,(int)m_Postion.m_x,(int)m_Postion.m_y,zr_count+curFrame,zr_state,1,null);
						break;
					case 5:
						role_2.Show(c,null,(int)m_Postion.m_x,(int)m_Postion.m_y,zr_count+curFrame,zr_state,2,null);
						break;
				}
				if(m_Mirror > 0)
				{
					int len = m_MirrorPos.size();
					for(int i = 0; i < len; i++)
					{
						int x = (int)m_MirrorPos.get(i).m_x, y = (int)m_MirrorPos.get(i).m_y;
						//draw mirror images
						switch(m_Level)
						{
							case 1:
								role_2.Show(c,null,(int)m_Postion.m_x+x,(int)m_Postion.m_y+y,zr_count+curFrame,zr_state,0,null);
								break;
							case 3:
								role_2.Show(c,null,(int)m_Postion.m_x+x,(int)m_Postion.m_y+y,zr_count+curFrame,zr_state,1,null);
								break;
							case 5:
								role_2.Show(c,null,(int)m_Postion.m_x+x,(int)m_Postion.m_y+y,zr_count+curFrame,zr_state,2,null);
								break;
						}
					}
				}
				break;
		}



		if(m_Dizzy > 0)
		{
			MyRect r = new MyRect();
			getBeEatRegion(r);
			int x,y;
			// Dizzy stars are placed over the body: from the fish's x, add half the body width,
			// subtract 16, then add 10.
			x = (int)m_Postion.m_x + (r.m_Right - r.m_Left)/ 2 - 16;
			y = (int)m_Postion.m_y;
			myTool.Yun_show(c, m_FishDizzy, x+10, y, 0, Dizzy_int);

			if(Dizzy_int < 2)
			{
				Dizzy_int++;
			}
			else
			{
				Dizzy_int = 0;
			}
		}
		if(m_IsLoricae)
		{
			// The armor animation loops through its pictures by frame count modulo m_LoricaeFrame
			// and is stretched to the picture size of the current level.
			m_CurLoricaeFrame++;
			switch(m_Level)
			{
			case 1:
				m_FishLoricae[m_CurLoricaeFrame % m_LoricaeFrame].drawPic(c, (int)m_Postion.m_x, (int)m_Postion.m_y,(int)m_Postion.m_x + PICSIZE_MIN, (int)m_Postion.m_y + PICSIZE_MIN);
				break;
			case 3:
				m_FishLoricae[m_CurLoricaeFrame % m_LoricaeFrame].drawPic(c, (int)m_Postion.m_x, (int)m_Postion.m_y, (int)m_Postion.m_x + PICSIZE_MIDDLE, (int)m_Postion.m_y + PICSIZE_MIDDLE);
				break;
			case 5:
				m_FishLoricae[m_CurLoricaeFrame % m_LoricaeFrame].drawPic(c, (int)m_Postion.m_x, (int)m_Postion.m_y, (int)m_Postion.m_x + PICSIZE_MAX, (int)m_Postion.m_y + PICSIZE_MAX);
				break;
			}
		}
	}

	//护甲的设置
	public void setLoricae(boolean loricae)
	{
		// A pickup while already armored adds 500 points instead. The flag can only be set here,
		// never cleared, because the argument is assigned only when the flag is already false.
		if(m_IsLoricae)
		{
			addScore(500);
		}
		else
		{
			m_IsLoricae = loricae;
		}
		m_CurLoricaeFrame = 0;
	}

	//获得生命
	public int getLifeNum()
	{
		return m_LifeNum;
	}

	//加生命
	public void addLife(int lifeNum)
	{
		// No upper limit is applied to lives.
		m_LifeNum += lifeNum;
	}

	//得分的内容
	public void addScore(int score)
	{
		// Popups start 20 px above the mouth rectangle. When facing left, they shift left by 26,
		// 39 or 52 px for scores under 100, under 1000, and 1000 or more. For example, 250 facing
		// left with mouth left 100 and top 60 starts at (61, 40).
		m_Score += score;
		AddScore temp = new AddScore();
		MyRect r = new MyRect();
		getEatRegion(r);
		if(score < 100)
		{
			int iX;
			if(m_Direction == 1)
			{
				iX = r.m_Left - 26;
			}
			else
			{
				iX = r.m_Left;
			}
			temp.init(iX, r.m_Top - 20, m_ScorePicture, score);
		}
		else if(score < 1000)
		{
			int iX;
			if(m_Direction == 1)
			{
				iX = r.m_Left - 39;
			}
			else
			{
				iX = r.m_Left;
			}
			temp.init(iX, r.m_Top - 20, m_ScorePicture, score);
		}
		else
		{
			int iX;
			if(m_Direction == 1)
			{
				iX = r.m_Left - 52;
			}
			else
			{
				iX = r.m_Left;
			}
			temp.init(iX, r.m_Top - 20, m_ScorePicture, score);
		}
		m_AS.add(temp);

	}

	//判断一下升级
	public void upgrade()
	{
		// Grows from level 1 to 3 to 5, with 30 frames of invincibility each time; at level 5
		// nothing changes.
		if(m_Level == 1)
		{
			m_Level = 3;
			setOverwhelm(30);
		}
		else if(m_Level == 3)
		{
			m_Level = 5;
			setOverwhelm(30);
		}
	}

	//启动双倍积分
	public void setDoubleScore(int time)
	{
		m_DoubleScoreTime = time;
	}

	//启动双倍速度
	public void setDoubleSpeed(int time)
	{
		m_DoubleSpeedTime = time;
	}

	//连续吃鱼的参数
	public int getScMult(int allFrame)
	{
		//超时后，如果连续击杀小于等于1，倍率就降低
		if(allFrame - m_EatTime > m_TimeLimit)
		{
			// After m_TimeLimit frames since m_EatTime, a new window starts and the kill count
			// resets. The multiplier drops by one unless it is above 1 with more than one kill.
			// m_EatTime moves only on a timeout or a reward, not on each kill.
			if(m_ScoreMult > 1 && m_KillNum > 1)
			{
				m_EatTime = allFrame;
				m_KillNum = 0;
			}
			else
			{
				m_EatTime = allFrame;
				m_KillNum = 0;
				if(m_ScoreMult > 1)
				{
					m_ScoreMult--;
				}
			}
		}

		// Five kills in one window raise the multiplier by one, up to 4, and start a new window.
		if(m_KillNum >= 5)
		{
			//给予奖励，重新计时并提高倍率
			m_EatTime = allFrame;
			m_KillNum = 0;
			if(m_ScoreMult < 4)
			{
				m_ScoreMult++;
			}
		}
		int scoreMult = 1;
		// Double score adds one before clamping to 1..4, so multiplier 4 with double score still
		// returns 4, and 2 returns 3.
		if(m_DoubleScoreTime > 0)
		{

			scoreMult = m_ScoreMult + 1;
		}
		else
		{
			scoreMult = m_ScoreMult;
		}

		//decide the scoreMult value
		if(scoreMult > 4)
		{
			scoreMult = 4;
		}
		if(scoreMult < 1)
		{
			scoreMult = 1;
		}

		//把算好的分数返回
		return scoreMult;
	}

	public float getSpeedSize()
	{
		// Factor for callers to scale movement by: 1.5 while double speed lasts, otherwise 1.
		float result = 1;

		if(m_DoubleSpeedTime > 0)
		{
			//让速度为原来的1.5倍
			result *= 1.5;
		}

		//返回给逻辑层，让他自己计算
		return result;
	}

	public Vector2D getPos()
	{
		// Returns the live position vector, so a caller that changes it moves the fish.
		return m_Postion;
	}

	//重生的动作的处理
	private void initReborn(float drag)
	{
		// Respawn clears the pending touch point so the old target is not chased. It places the
		// fish at a fixed spot with downward speed 8, idle and facing right. Dizziness, green
		// effect, double score and speed, armor and mirrors are cleared, while the kill count and
		// multiplier are kept. It then grants 30 frames of shock, 40 of invincibility and a
		// 40-frame hint.
		m_Drag = drag;
		//把点击到屏幕的东西全部清空
		PlatThread.m_Downx = -1;
		PlatThread.m_Downy = -1;
		m_Postion.m_x = 208;
		m_Postion.m_y = 30;
		m_Speed.m_x = 0;
		m_Speed.m_y = 8;
		m_SpeedSize = (float)1.4;
		m_CurFrame = 0;
		m_DoubleScoreTime = 0;
		m_DoubleSpeedTime = 0;
		m_Dizzy = 0;
		m_GreenCruel = 0;
		m_IsLoricae = false;
		m_State = 4;
		m_Direction = 0;
		m_Mirror = 0;
		// With m_EatTime at 0, the next getScMult call starts a fresh window as soon as the frame
		// number passes the 100-frame limit.
		m_EatTime = 0;
		m_TimeLimit = 100;

		m_HintFrame = 40;
		setShock(30);
		setOverwhelm(40);
	}

	/**
	 * Lets callers show the hint for a chosen number of render calls.
	 */
	public void setHintFrame(int vHintFrame)
	{
		m_HintFrame = vHintFrame;
	}

	//控制边界的设置
	public void initRect()
	{
		// Writes the mouth and body rectangles for all three levels for the given fish type. A
		// type outside 0..4 leaves the previous values in place.
		switch(m_Type)
		{
			case 0:
				//修改鱼的可以吃和能被吃的位置
				m_EatRegion[0].reSetRect(2,15,18,31);
				m_EatRegion[1].reSetRect(22,15,38,31);
				m_EatRegion[2].reSetRect(4,25,31,48);
				m_EatRegion[3].reSetRect(33,25,60,48);
				m_EatRegion[4].reSetRect(5,31,35,60);
				m_EatRegion[5].reSetRect(45,31,75,60);

				m_BeEatRegion[0].reSetRect(1,14,37,29);
				m_BeEatRegion[1].reSetRect(6, 28, 57, 46);
				m_BeEatRegion[2].reSetRect(3, 28, 74, 59);
				break;
			case 1:
				m_EatRegion[0].reSetRect(5,11,18,26);
				m_EatRegion[1].reSetRect(22,11,35,26);
				m_EatRegion[2].reSetRect(8,18,32,41);
				m_EatRegion[3].reSetRect(32,18,60,41);
				m_EatRegion[4].reSetRect(10,22,36,52);
				m_EatRegion[5].reSetRect(44,23,70,52);
				m_BeEatRegion[0].reSetRect(10,11,32,25);
				m_BeEatRegion[1].reSetRect(21, 18, 50, 40);
				m_BeEatRegion[2].reSetRect(15, 21, 64, 52);
				break;
			case 2:
				m_EatRegion[0].reSetRect(3,10,20,29);
				m_EatRegion[1].reSetRect(20,10,37,29);
				m_EatRegion[2].reSetRect(6,17,31,45);
				m_EatRegion[3].reSetRect(33,17,58,45);
				m_EatRegion[4].reSetRect(7,21,39,57);
				m_EatRegion[5].reSetRect(41,21,73,57);
				m_BeEatRegion[0].reSetRect(5,9,30,26);
				m_BeEatRegion[1].reSetRect(11, 16, 40, 40);
				m_BeEatRegion[2].reSetRect(10, 21, 61, 53);
				break;
			case 3:
				m_EatRegion[0].reSetRect(3,10,20,29);
				m_EatRegion[1].reSetRect(20,10,37,29);
				m_EatRegion[2].reSetRect(5,23,31,47);
				m_EatRegion[3].reSetRect(33,23,59,47);
				m_EatRegion[4].reSetRect(6,28,39,59);
				m_EatRegion[5].reSetRect(41,28,74,59);

				m_BeEatRegion[0].reSetRect(2,11,34,27);
				m_BeEatRegion[1].reSetRect(9, 22, 51, 41);
				m_BeEatRegion[2].reSetRect(5, 26, 69, 53);
				break;
			case 4:
				m_EatRegion[0].reSetRect(1,11,17,33);
				m_EatRegion[1].reSetRect(23,11,39,33);
				m_EatRegion[2].reSetRect(3,18,27,52);
				m_EatRegion[3].reSetRect(30,18,61,52);
				m_EatRegion[4].reSetRect(3,22,34,65);
				m_EatRegion[5].reSetRect(46,22,77,65);
				m_BeEatRegion[0].reSetRect(4,9,35,29);
				m_BeEatRegion[1].reSetRect(14, 21, 54, 46);
				m_BeEatRegion[2].reSetRect(4, 18, 68, 62);
				break;
		}
	}

	/**
	 * Starts a stage: kill counts, experience, combo and popups are reset, the level returns to 1,
	 * and the type comes from the stage before initRect and initReborn run. mapRect is kept by
	 * reference, and action() moves that same object.
	 */
	public void initData(float drag,MyRect mapRect,Stage curStage)
	{
		//设置一大批变量的东西
		m_CurStage = curStage;
		m_MinDie = 0;
		m_MiddleDie = 0;
		m_MaxDie = 0;
		m_CurExperience = 0;
		m_MapRect = mapRect;
		m_KillNum = 0;
		m_ScoreMult = 1;
		m_AS.clear();
		m_Level = 1;
		m_Type = m_CurStage.m_MyFishType;
		initRect();
		initReborn(drag);
	}

	public void setRole(Role role)
	{
		role_2 = role;
	}

	/**
	 * Frame counts come from the array lengths. render divides by m_EatFrame / 2 and takes modulo
	 * m_LoricaeFrame, so the eat and armor arrays need at least 2 and 1 pictures.
	 */
	public void initResource(MyPicture[] fishTurn, MyPicture[] fishIdle, MyPicture[] fishSwim, MyPicture[] fishEat, Bitmap fishDizzy, MyPicture[] fishLoricae,Bitmap scorePicture,Fish[] allFish,NPC[] AllNPC,Role role)
	{
		setRole(role);

		m_TurnFrame 	    = fishTurn.length;
		m_IdleFrame 	    = fishIdle.length;
		m_SwimFrame 	    = fishSwim.length;
		m_EatFrame 		    = fishEat.length;
		m_LoricaeFrame 	    = fishLoricae.length;

		m_FishTurn	    = fishTurn;
		m_FishIdle	    = fishIdle;
		m_FishSwim	    = fishSwim;
		m_FishEat	    = fishEat;
		m_FishDizzy     = fishDizzy;
		m_FishLoricae   = fishLoricae;
		m_ScorePicture  = scorePicture;

		//设置鱼的信息
		m_AllFish = allFish;
		m_AllNPC = AllNPC;
	}


	public void initMusic(int eat,int beEat,int die,int turn,int grow,boolean isOpenMusic)
	{
		m_IsOpenMusic = isOpenMusic;
	}


	//人物相关东西加载
	public void getDR(Role dr_00,Role dr_10,Role dr_20,Role drSUP)
	{
		// Hint roles used by render at levels 1, 3 and 5; each must be set before a hint is shown
		// at that level.
		this.dr_00=dr_00;
		this.dr_10=dr_10;
		this.dr_20=dr_20;
		this.dr_b=drSUP;
	}


	/**
	 * Floating score popup: it lives 20 logic frames, rises 2 px on each of the first 19, then
	 * flags itself dead for logic() to remove on its next pass.
	 */
	class AddScore
	{
		//加分图片
		public Bitmap m_ScorePic;
		public int m_Score;
		public Vector2D m_Postion;
		public int m_Frame;

		//清屏的信息
		public boolean m_IsDie;
		public int m_Height;
		public int m_Width;
		public AddScore()
		{
			m_Postion = new Vector2D(0,0);
			m_Frame = 20;
			m_IsDie = false;

			m_Height = 0;
			m_Width = 0;
		}

		public void init(int x,int y, Bitmap pic, int score)
		{
			m_Postion.m_x = x;
			m_Postion.m_y = y;
			m_ScorePic = pic;
			m_Score = score;
		}

		public void Logic()
		{
			// The countdown drops before the check, so the popup moves on frames 19 down to 1 and
			// dies on the twentieth call.
			m_Frame--;
			if(m_Frame <= 0)
			{
				m_IsDie = true;
			}
			else
			{
				Move();
			}
		}

		private void Move()
		{
			m_Postion.m_y -= 2;
		}

		public void Render(Canvas c)
		{
			myMath.draw_Num(c, m_ScorePic, 0, m_Score, (int)m_Postion.m_x, (int)m_Postion.m_y, null);
		}
	}
}
