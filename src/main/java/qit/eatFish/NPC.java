/*
 * Models one enemy or prop in the fish game: a per-tick state machine (disappear, prepare, eat,
 * swim, die) that also moves it along a randomly generated path and draws it through a Role
 * animation. setVisible starts a run by switching to swim and building a fresh path for the type,
 * logic then advances the frame counters and calls setSpeed and setPos to move, and render draws
 * the row for the current state and facing. setSpeed reads m_Path and the position and writes
 * m_Speed, m_Direction and, at the path's end, the disappear state. getEatRegion and
 * getBeEatRegion give collision boxes in screen coordinates, and changeState keeps the can-eat and
 * can-be-eaten flags in step with the eat state.
 */
package qit.eatFish;

import android.graphics.Canvas;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

import role.Role;

public class NPC { //继承对象:用于生成各种NPC，具有基本的移动与切换动作功能
	private Scene m_CurScene = null; //贴图所属的场景
	
	private int  	m_Type;      //NPC的类型
	private Vector2D m_Speed;    //NPC移动的速度
	private Vector2D m_Postion;  //NPC当前的位置
	private ArrayList m_Path;     //NPC移动的路径
	
	
	private int m_CurFrame;	  //NPC的当前帧
	private int m_CurState;      //NPC运行的状态
	private int m_PreEatFrame;   //NPC预备动作的帧数
	private int m_EatFrame;      //NPC吞食动作的帧数
	private int m_SwimFrame;     //NPC游泳动作的帧数
	/**
	 * Holds D_RIGHT (0) for the standing type, D_LEFT (1) for types that move up or down, and 2
	 * for types that move sideways; setSpeed and logic branch on this value rather than on
	 * m_Direction.
	 */
	private int m_WalkDir;		  //NPC行进时的方向
	
	private int m_SpeedSize;     //NPC移动速度的大小
	/**
	 * Number of ticks the prepare state holds its last frame before switching to S_EAT; it is only
	 * assigned in initData.
	 */
	private int m_WaitFrame;

	public static final int S_DISAPPEAR = 0;
	public static final int S_PREEAT    = 1;
	public static final int S_EAT       = 2;
	public static final int S_SWIM      = 3;
	public static final int S_DIE       = 4;
	
	public static final int D_RIGHT = 0;
	public static final int D_LEFT  = 1;
	/**
	 * Facing used to pick the eat-region slot and the render row; only the sideways branch of
	 * setSpeed changes it after construction.
	 */
	public int m_Direction;
	
    //NPC鱼和水母都终于同一个图片资源，所以将他们归于同一类型
	//虾作为随时消失的鱼出现在大屏幕上面的
	public static final int T_BECK      = 0;
	public static final int T_MEDUSA    = 1;
	public static final int T_TORPEDO   = 2;
	public static final int T_CUTTLE    = 3;
	public static final int T_NUMBFISH  = 4;
	public static final int T_VEN       = 5;
	public static final int T_PRODFISH  = 8;
	
	

	/**
	 * Slot 0 is used when facing D_LEFT and slot 1 when facing D_RIGHT; the rectangles are offsets
	 * from the NPC position, not scene coordinates.
	 */
	private MyRect       m_EatRegion[] = new MyRect[2];       //NPC的吃敌区域
	private MyRect       m_BeEatRegion;       //NPC的被吃区域
	
	private boolean 	m_CanEat;
	private boolean		m_CanBeEat;
	
	/**
	 * Remaining ticks the NPC is frozen; logic counts it down before testing it.
	 */
	private int      	m_BeStop;
	/**
	 * Remaining ticks the NPC animates but does not move in the prepare and swim states; it also
	 * counts down while frozen.
	 */
	private int 		m_Dizzy;
	
	public NPC(Scene  curScene, int Type, Role r)
	{ //构造函数，NPC类的初始化，动作帧数取自角色资源
		
		m_CurScene = curScene;
		m_Type = Type; 
		m_Path = new ArrayList();
		this.r = r;
		
		// The prepare and swim actions both take their length from animation state 0, and eating
		// from state 1.
		m_PreEatFrame = r.getStateLengh(0); //获取该类型NPC不同动作的帧数
		m_EatFrame = r.getStateLengh(1);
		m_SwimFrame = r.getStateLengh(0);

		
		m_CurState = S_DISAPPEAR;
		// Only the standing type starts already in the swim state; every other type stays in
		// S_DISAPPEAR until setVisible is called.
		if (m_Type == T_BECK) // 根据 NPC的类型决定其初始运动的方向是横向，纵向，还是不动
		{
			m_WalkDir = D_RIGHT;
			m_CurState =S_SWIM; // 不动类型的NPC对象的初始转态就直接是 SWIM ;
		}
		else if(m_Type==T_MEDUSA || m_Type==T_TORPEDO)
		{
			m_WalkDir = D_LEFT;
		}
		else
		{
			m_WalkDir = 2;
		}

		m_Postion = new Vector2D(0,0);
		m_Speed = new Vector2D(0,0);
		m_Direction = D_LEFT;
		initData();
	}
	
	/**
	 * Takes the frame counts from the lengths of the given picture arrays; the arrays themselves
	 * are not stored, and no Role is set here.
	 */
	public NPC(Scene  curScene, int Type, MyPicture preEat[], MyPicture eat[], MyPicture  swim[])
	{ //构造函数，NPC类的初始化，需要的参数有NPC的类型，和该类型NPC的图片资源
		
		m_CurScene = curScene;
		m_Type = Type; 
		m_Path = new ArrayList();
		
		
		m_PreEatFrame = preEat.length; //获取该类型NPC不同动作的帧数
		m_EatFrame = eat.length;
		m_SwimFrame = swim.length;

		
		m_CurState = S_DISAPPEAR;
		if (m_Type == T_BECK) // 根据 NPC的类型决定其初始运动的方向是横向，纵向，还是不动
		{
			m_WalkDir = D_RIGHT;
			m_CurState =S_SWIM; // 不动类型的NPC对象的初始转态就直接是 SWIM ;
		}
		else if(m_Type==T_MEDUSA || m_Type==T_TORPEDO)
		{
			m_WalkDir = D_LEFT;
		}
		else
		{
			m_WalkDir = 2;
		}

		m_Postion = new Vector2D(0,0);
		m_Speed = new Vector2D(0,0);
		m_Direction = D_LEFT;
		initData();
	}
	
	public void Relese()
	{
		
	}
	
	/**
	 * Sets per-type flags, collision rectangles, speed and wait time; a type with no case here
	 * keeps false flags, null regions and zero speed.
	 */
	private void initData()
	{
		switch (m_Type)
		{
			case T_BECK:
				m_CanEat = false;
				m_CanBeEat = false;
				
				m_EatRegion[0] = new MyRect(0,   0, 0, 0);
				m_EatRegion[1] = new MyRect(0, 0, 0, 0);
				
				m_BeEatRegion = new MyRect(0, 0, 0, 0);
				m_SpeedSize =  0;
				m_WaitFrame = 60;
				break;

			case T_MEDUSA:
				m_CanEat = true;
				m_CanBeEat = false;
				
				m_EatRegion[0] = new MyRect(15,  3,  44, 45);
				m_EatRegion[1] = new MyRect(15,  3,  44, 45);
				
				m_BeEatRegion = new MyRect(15, 3, 44, 45);
				
				m_SpeedSize =  3;
				m_WaitFrame = 0;
				
				break;
				
			case T_NUMBFISH:
				m_CanBeEat = true;
				m_CanEat = false;
				
				m_EatRegion[0] = new MyRect(0,0,10,10);
				m_EatRegion[1] = new MyRect(0,0,10,10);
				
				m_BeEatRegion = new MyRect(15, 3, 44, 45);
				
				m_SpeedSize =  3;
				m_WaitFrame = 0;
				
				break;

			case T_TORPEDO:
				m_CanEat = true;
				m_CanBeEat = false;
				
				m_EatRegion[0] = new MyRect(4,  4,  15, 15);
				m_EatRegion[1] = new MyRect(4, 4,  15, 15);
				
				m_BeEatRegion = new MyRect(4, 4, 15, 15);
				
				m_SpeedSize =  3;
				m_WaitFrame = 0;
				
				break;
				
			case T_CUTTLE:
				m_CanBeEat = true;
				m_CanEat = false;
				
				m_EatRegion[0] = new MyRect(7, 27, 57, 39);
				m_EatRegion[1] = new MyRect(7, 27, 57, 39);
				
				m_BeEatRegion = new MyRect(7, 27, 57, 39);
				
				m_SpeedSize =  3;
				m_WaitFrame = 0;
				
				break;
				
			case T_VEN:
				m_CanBeEat = true;
				m_CanEat = false;
				
				m_EatRegion[0] = new MyRect(6, 11, 27, 17);
				m_EatRegion[1] = new MyRect(6, 11, 27, 17);
				
				m_BeEatRegion = new MyRect(6, 11, 27, 17);
				
				m_SpeedSize =  3;
				m_WaitFrame = 0;
				
				break;

			case T_PRODFISH:
				m_CanBeEat = true;
				m_CanEat = false;
				
				m_EatRegion[0] = new MyRect(0,   0,  0, 0);
				m_EatRegion[1] = new MyRect(0, 0,    0, 0);
				
				m_BeEatRegion = new MyRect(0, 0, 0, 0);
				
				m_SpeedSize =  3;
				m_WaitFrame = 0;
				
				break;
		}
	}

	/**
	 * Moves by exactly one speed vector per call, so a speed of size 3 moves about 3 scene units
	 * per logic tick.
	 */
	private void setPos()
	{ //设置NPC对象的当前位置
		m_Postion.add(m_Postion,  m_Speed); 
	}

	/**
	 * The stationary type (m_WalkDir D_RIGHT) has no path and stands still. The others expect at
	 * least two path points, since indexes 0 and 1 are read.
	 */
	private void setSpeed()
	{ // 设置NPC对象的当前速度向量
		if(m_WalkDir == D_RIGHT)
		{
			m_Speed.m_x = 0.0f;
			m_Speed.m_y = 0.0f;
			return;
		}
		
		int len = m_Path.size(); // 获取当前的路径长度
		Vector2D temp;		//临时向量供转换十字交路之用
		
		// Default direction from the first segment; it stays in effect when no later segment
		// matches the position, such as before the NPC reaches the first point.
		temp = (Vector2D)m_Path.get(1);  // 获取路径上的第二个特殊点
		temp.sub(m_Speed, (Vector2D)m_Path.get(0)); // 计算前两个路径特殊点之间的差向量，并赋值给速度向量
		m_Speed.Nomalize(m_Speed).multiply(m_Speed,  m_SpeedSize); // 将计算出来的差速度向量转换成对应的控制速度
		
		if (m_WalkDir == D_LEFT)
		{
			// Compares the first and last point to learn whether the path runs downward or upward.
			if(((Vector2D)m_Path.get(0)).m_y  <  ((Vector2D)m_Path.get(len-1)).m_y)  // NPC类型对象是从 设置的路径上顶端依次向底端移动
			{
				if(m_Postion.m_y > ((Vector2D)m_Path.get(len-1)).m_y) // 判断其是否已经移动到了路径终点，如果是则
				{
					changeState(S_DISAPPEAR);		// 将其当前转态设置为 DISAPPEAR 即消失状态，并返回。
					return;
				}
				
				// Picks the last segment whose start is not below the position: with point y
				// values 0, 100 and 200 and the NPC at y 150, i = 1 matches and the NPC heads from
				// the second point to the third.
				for (int i = len-2; i>=0;	i--)  //选取小于等于当前运行坐标的最近路径顶点，
				{												 //并以该顶点到下一顶点的方向作为速度方向
					if (m_Postion.m_y >= (((Vector2D)m_Path.get(i))).m_y)
					{
						temp = (Vector2D)m_Path.get(i+1);
						temp.sub(m_Speed, (Vector2D)m_Path.get(i));
						m_Speed.Nomalize(m_Speed).multiply(m_Speed,  m_SpeedSize);	
						return;
					}
				}
				
			}else{ // NPC类型对象是从 设置的路径上底端依次向顶端移动
				if(m_Postion.m_y < ((Vector2D)m_Path.get(len-1)).m_y)
				{
					changeState(S_DISAPPEAR);
					return;
				}
					
				for (int i = len-2; i>=0; 	i--)
				{
					if ( m_Postion.m_y <= (((Vector2D)m_Path.get(i))).m_y)
					{
						temp = (Vector2D)m_Path.get(i+1);
						temp.sub(m_Speed, (Vector2D)m_Path.get(i));
						m_Speed.Nomalize(m_Speed).multiply(m_Speed,  m_SpeedSize);
						return;
					}
				}
			}
		}
		else if (m_WalkDir == 2)
		{
			// Sideways paths choose left-to-right when the first x is smaller than the last;
			// unlike the vertical branches, these do not return after disappearing, so m_Direction
			// is still set below.
			if( ((Vector2D)m_Path.get(0)).m_x < ((Vector2D)m_Path.get(len-1)).m_x)
			{
				if(m_Postion.m_x > ((Vector2D)m_Path.get(len-1)).m_x)
				{
					changeState(S_DISAPPEAR);
				}	
				else
				{
					for (int i = len-2; i>=0; i--)
					{
						if(m_Postion.m_x >=  ( ((Vector2D)m_Path.get(i)).m_x )    )
						{
							temp = (Vector2D)m_Path.get(i+1);
							temp.sub(m_Speed, (Vector2D)m_Path.get(i));
							m_Speed.Nomalize(m_Speed).multiply(m_Speed,  m_SpeedSize);
							break;
						}
					}
				}
				m_Direction = D_RIGHT;
			}
			else
			{
				if(m_Postion.m_x < ((Vector2D)m_Path.get(len-1)).m_x)
					changeState(S_DISAPPEAR);
				else {
					for (int i = len-2; i>=0; i--)
					{
						// For right-to-left paths the match is the last point at or to the right
						// of the NPC: with x values 480, 240 and -150 and the NPC at x 300, only i
						// = 0 matches.
						if ((((Vector2D)m_Path.get(i))).m_x >= m_Postion.m_x)
						{
							temp = (Vector2D)m_Path.get(i+1);
							temp.sub(m_Speed, (Vector2D)m_Path.get(i));
							m_Speed.Nomalize(m_Speed).multiply(m_Speed,  m_SpeedSize);
							break;
						}
					}
				}
				m_Direction = D_LEFT;
			}
		}
	}

	
	/**
	 * Replaces m_Path with a start point, SpotNum evenly spaced middle points and an end point.
	 * Direction 2 goes top to bottom, and any value other than 0, 1 or 2 goes bottom to top. A
	 * negative SpotNum returns false and adds nothing.
	 */
	private boolean createPath(int SpotNum, int Direction) //路径的创建
	{
	
		// With SpotNum 0, as setVisible always passes, no middle points are added and the path is
		// just p1 and p2.
		if (SpotNum < 0)		{return false;}
		m_Path.clear();
		
		Vector2D p1,p2,p;
		Random rand = new Random();
		
		
		if( Direction == NPC.D_RIGHT)
		{// 从左边开始到右边结束
			int x, y;
			// Random.nextInt requires a positive bound, so the scene width and height must be
			// above zero before a path is built.
			y = rand.nextInt(m_CurScene.m_Height);
			// Starts the NPC to the left of the scene by its hit box width: for the NUMBFISH
			// region (right edge 44) the start is x = -44; start and end share one y, so a path
			// without middle points is a straight horizontal line.
			p1 = new Vector2D(-m_BeEatRegion.m_Right, y);
			p2 = new Vector2D(m_CurScene.m_Width, y);
			m_Path.add(p1);

			// Spreads middle points evenly in x: with width 480 and SpotNum 3, avgWidth is 120 and
			// the points sit at x 120, 240 and 360, each at a random y.
			int avgWidth = m_CurScene.m_Width / (SpotNum+1);
			for (int i = 1; i<= SpotNum; i ++)
			{
				x =  avgWidth * i;
				y =  rand.nextInt(m_CurScene.m_Height);
				p = new Vector2D(x, y);
				m_Path.add(p);
			}

		}
		else if (Direction == NPC.D_LEFT)
		{ //从右边开始到左边结束
			int x, y;
			y = rand.nextInt(m_CurScene.m_Height);
			p1 = new Vector2D(m_CurScene.m_Width, y);
			p2 = new Vector2D(-150, y);
			m_Path.add(p1);

			int avgWidth = m_CurScene.m_Width / (SpotNum + 1);

			for (int i = SpotNum; i>=1; i--)
			{
				x = avgWidth * i;
				y = rand.nextInt(m_CurScene.m_Height);
				p = new Vector2D(x, y);
				m_Path.add(p);
			}
		}
		else if (Direction == 2)
		{ //从上方开始   到下方结束
			int x, y;
			
			x= rand.nextInt(m_CurScene.m_Width);
			// A downward path starts above the scene by the hit box bottom, for example y = -15
			// for the TORPEDO region.
			p1 = new Vector2D(x,  -m_BeEatRegion.m_Bottom);
			p2 = new Vector2D(x,  m_CurScene.m_Height);
			m_Path.add(p1);

			int segHeight = m_CurScene.m_Height / (SpotNum+1);
			for (int i =1; i<= SpotNum; i++)
			{
				y = segHeight* i;
				x = rand.nextInt(m_CurScene.m_Width);
				p = new Vector2D(x, y);
				m_Path.add(p);
			}
		}
		else
		{ //从下方开始   到上方结束
			int x, y;
			x= rand.nextInt(m_CurScene.m_Width);
			p1 = new Vector2D(x,  m_CurScene.m_Height);
			p2 = new Vector2D(x,  -100);
			m_Path.add(p1);

			int segHeight = m_CurScene.m_Height / (SpotNum+1);
			// Middle points are added from the largest y down so they stay in travel order for an
			// upward path.
			for (int i = SpotNum; i >=1; i--)
			{
				y = segHeight * i;
				x = rand.nextInt(m_CurScene.m_Width);
				p = new Vector2D(x, y);
				m_Path.add(p);
			}
			
		}
			// The end point goes last because setSpeed treats the last entry as the finish line
			// for its disappear test.
			m_Path.add(p2);
			// The position starts as a copy of the first path point, so the path stays fixed while
			// the NPC moves along it.
			m_Postion = new Vector2D(p1.m_x, p1.m_y);
			m_Speed.m_x = 0.0f;
			m_Speed.m_y = 0.0f;
		// 依次添加路径特殊点， p1为初始点， p2为末尾点
		return true;
		
	}
	
	public void createPoint(int x, int y)
	{   //直接设置NPC对象位置
		m_Postion.m_x = x;
		m_Postion.m_y = y;
	}
	
	public int getCurState()
	{
		return m_CurState;
	}
	
	public int getType()
	{
		return m_Type;
	}
	
	/**
	 * Resets the animation frame on every call, including a switch to the state already in effect,
	 * which logic uses to loop the swim animation.
	 */
	public void changeState(int NextState)
	{  //状态转换函数，设置NPC对象的状态，以及对应的可被吃和可吃
		m_CurFrame = 0;
		
		// While eating, NUMBFISH and PRODFISH can eat but cannot be eaten; the block below gives
		// the flags back when the eat state is left.
		if (NextState == S_EAT)
		{
			m_CanEat = true;
			if (m_Type == T_NUMBFISH || m_Type == T_PRODFISH) {m_CanBeEat = false;}
		}
		
		if(m_CurState == S_EAT)
		{
			m_CanEat = false;
			if(m_Type == T_NUMBFISH || m_Type == T_PRODFISH)
				m_CanBeEat = true;
		}

		Log.i("set ", NextState+"");
		m_CurState = NextState;
	}
	
	public void setEat(boolean CanEat)
	{   // 设置NPC是否能够吃其他对象的函数，用来控制吃那些距离很近，但是却只是无意相碰的NPC对象
		m_CanEat = CanEat;
	}
	
	public void setBeEat(boolean CanBeEat)
	{// 设置该NPC对象是否能够被吃
		m_CanBeEat = CanBeEat;
	}
	
	
	public boolean getCanBeEat()
	{
		return m_CanBeEat;
	}
	
	public boolean getCanEat()
	{
		return m_CanEat;
	}
	
	/**
	 * Fills and returns the caller's rectangle instead of allocating one, so the result is
	 * overwritten by the next call that reuses it.
	 */
	public MyRect getEatRegion(MyRect region)
	{ //获取NPC对象的吃敌区域
		if (m_Direction == D_LEFT)
		{
			region.m_Left = m_EatRegion[0].m_Left;
			region.m_Bottom = m_EatRegion[0].m_Bottom;
			region.m_Right = m_EatRegion[0].m_Right;
			region.m_Top = m_EatRegion[0].m_Top;
		}
		else 
			if (m_Direction == D_RIGHT)
			{
				region.m_Left = m_EatRegion[1].m_Left;
				region.m_Bottom = m_EatRegion[1].m_Bottom;
				region.m_Right = m_EatRegion[1].m_Right;
				region.m_Top = m_EatRegion[1].m_Top;
			}
		
		// Converts the local offsets to screen coordinates by adding the NPC position and the
		// scene's offset.
		region.translation(region,(int)m_Postion.m_x + m_CurScene.getX(), (int)m_Postion.m_y + m_CurScene.getY());
		
		return region;
	}
	
	/**
	 * Works like getEatRegion but uses the single be-eaten rectangle for both facings.
	 */
	public MyRect getBeEatRegion(MyRect region)
	{ //获取NPC对象的被吃区域
		if (m_Direction == D_LEFT)
		{
			region.m_Left = m_BeEatRegion.m_Left;
			region.m_Bottom = m_BeEatRegion.m_Bottom;
			region.m_Right = m_BeEatRegion.m_Right;
			region.m_Top = m_BeEatRegion.m_Top;
		}
		else if (m_Direction == D_RIGHT)
		{
			region.m_Left = m_BeEatRegion.m_Left;
			region.m_Bottom = m_BeEatRegion.m_Bottom;
			region.m_Right = m_BeEatRegion.m_Right;
			region.m_Top = m_BeEatRegion.m_Top;
		}
		
		region.translation(region, (int)m_Postion.m_x + m_CurScene.getX(), (int)m_Postion.m_y + m_CurScene.getY());		
		return region;
	}
	
	/**
	 * Tick counter used only to advance the swim frame on every second tick; it is never reset.
	 */
	private int m_FrameManager = 0;
	
	/**
	 * Advances one game tick; Frame is the caller's global tick count, used for the
	 * every-100-ticks attack timer.
	 */
	public void logic(int Frame)
	{
		if(m_BeStop > 0)
		{
			m_BeStop --;
		}

		if(m_Dizzy > 0)
		{
			m_Dizzy --;
		}
		
		// Because the counter drops before this test, setStop(3) freezes the NPC for two ticks and
		// it moves on the third; setStop(1) does not freeze it at all.
		if(m_BeStop > 0)
		{
			return;
		}
		
		switch (m_CurState)
		{
			case S_PREEAT:
			{
				m_CurFrame ++;
				if(m_WalkDir == 2)
				{
					if (m_CurFrame >=  m_PreEatFrame)
					{
						// Holds the last prepare frame while m_WaitFrame counts down, then moves
						// to eating.
						m_CurFrame --;
						if ( m_WaitFrame>0)
							m_WaitFrame--;
						else
						 changeState(S_EAT);
					}
				}
				else
				{
					if (m_CurFrame >=  m_PreEatFrame)
					{
						m_CurFrame --;
						if ( m_WaitFrame>0)
							m_WaitFrame--;
						else
						 changeState(S_EAT);
					}					
				}
				
				
				// A dizzy NPC keeps animating in place; neither speed nor position is updated.
				if (m_Dizzy>0)
				{
					
				}
				else
				{
					setSpeed();
					setPos();
				}
				
				break;
			}
			
			case S_EAT:
			{
				m_CurFrame ++;
				if (m_WalkDir == 2)
				{
					if (m_CurFrame >= m_EatFrame)
					{
						// A TORPEDO ends in S_DIE after one eat action, and since logic has no
						// case for S_DIE it stops updating; the other types return to swimming.
						if (m_Type == T_TORPEDO)
							changeState(S_DIE);
						else
							changeState(S_SWIM);
					}
				}
				else
				{
					if (m_CurFrame >= m_EatFrame)
					{
						if (m_Type == T_TORPEDO)
							changeState(S_DIE);
						else
							changeState(S_SWIM);							
					}
				}
				
				// PRODFISH stays in place while eating; other types keep following their path, and
				// being dizzy does not stop movement here.
				if(m_Type == T_PRODFISH)
				{
				}
				else	
				{
					setSpeed();
					setPos();
				}
				break;
			}
				
			case S_SWIM:
			{			
				// Advances the swim frame every second tick, so a 4-frame swim takes 8 ticks per
				// loop.
				if(0 == m_FrameManager % 2)
				{
					m_CurFrame ++;		
				}
				m_FrameManager ++;
				if(m_WalkDir == 2)
				{
					// Re-entering S_SWIM only resets the frame to 0, restarting the swim
					// animation.
					if (m_CurFrame >= m_SwimFrame)
					{
						changeState(S_SWIM);
					}
				}
				else
				{
					if (m_CurFrame >= m_SwimFrame)
					{
						changeState(S_SWIM);
					}
					
				}
				
				// On every tick whose count is a multiple of 100, including tick 0, CUTTLE,
				// NUMBFISH, BECK and PRODFISH start preparing to eat; MEDUSA, TORPEDO and VEN have
				// no case and keep swimming.
				switch (m_Type)
				{
				case T_CUTTLE:
				{
					if (Frame%(100) == 0)
						changeState(S_PREEAT); 
					break;
				}
					
				case T_NUMBFISH:
				{
					if (Frame%(100) == 0)
						changeState(S_PREEAT); 
					break;
				}
					
				case T_BECK:
				{
					if (Frame%(100) == 0)
						changeState(S_PREEAT); 
					
					break;
				}
					
				case T_PRODFISH:
				{
					if (Frame%(100) == 0)
						changeState(S_PREEAT); 
					break;
				}
				
				}
				
				if (m_Dizzy>0)
				{
				}
				else
				{
					setSpeed();
					setPos();
				}
			}
					
			break;
		}
	}
	
	public void setStop(int time)
	{
		m_BeStop = time;
	}
	
	public void setDizzy(int time)
	{
		m_Dizzy = time;
	}
	
	/**
	 * Starts a new run: clears freeze and dizziness and, unless the NPC has died, switches to
	 * swimming and rebuilds the path, which also resets the position and speed.
	 */
	public void setVisible()
	{
		m_BeStop = 0;
		m_Dizzy = 0;

		if (m_CurState != S_DIE)
		{
			changeState(S_SWIM);
			
			switch(m_Type)
			{
				case T_MEDUSA:{
					// Direction 3 matches none of 0, 1 or 2, so createPath builds a bottom-to-top
					// path for MEDUSA; BECK has no case here and keeps its empty path, which it
					// never reads because it stands still.
					createPath(0, 3);
					break;
				}
				
				case T_TORPEDO:{
					createPath(0, 2);
					break;
				}
				
				case T_CUTTLE:{
					createPath(0 , D_LEFT);
					break;
				}
				
				case T_NUMBFISH:{
					createPath(0 , D_RIGHT);
					break;
				}
				
				case T_VEN:{
					createPath(0 , D_RIGHT);
					break;
				}
				
				case T_PRODFISH:{
					createPath(0 , D_RIGHT);
					break;
				}
			}
		}		
	}
	
	private Role r;

	/**
	 * Render-side frame index, separate from m_CurFrame and not reset by changeState.
	 */
	private int count = 0;
	private int state_1 = 0;
	/**
	 * Draws at the same screen position used by the collision regions.
	 */
	public void render(Canvas c)
	{
		int x = (int)m_Postion.m_x + m_CurScene.getX();
		int y = (int)m_Postion.m_y + m_CurScene.getY();
	
		Log.i("m_Direction", " "+m_Direction);
		// Picks the animation row as base state plus twice the facing: swim and prepare use rows 0
		// (left) or 2 (right), and eating uses 1 or 3.
		if(m_Direction ==D_RIGHT)
			{
				state_1 = 1;
			}else
				{
				state_1=0;
				}

		switch(m_CurState)
		{
		case S_PREEAT:
			
			r.Show(c, null, x, y, state_1+state_1, count, 1, null);
			// Loops the render frame: with a state length of 4, count goes 0, 1, 2, 3 and back to
			// 0.
			if(count<r.getStateLengh(0)-1)
			{
				count++;
			}else
				count=0;
					
			break;
		case S_EAT:

			r.Show(c, null, x, y, 1+state_1+state_1, count, 1, null);
			if(count<r.getStateLengh(1)-1)
			{
				count++;
			}else
				count=0;			

			break;
		case S_SWIM:
		{
			
			r.Show(c, null, x, y, 0+state_1+state_1, count, 1, null);
			if(count<r.getStateLengh(0)-1)
			{
				count++;
			}else
			{
				count =0;
			}
			if(m_Type == T_MEDUSA)
			{
			}
			
			break;
		}
		
		// Dead and disappeared NPCs are not drawn.
		case S_DIE:{
			break;
		}				
		}
		
	}
}
