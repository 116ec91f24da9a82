/*
 * Drives one computer-controlled fish that swims along a randomly bent path of Vector2D waypoints
 * across the scene, eats or is eaten by other fish and NPCs when rectangles overlap, and draws
 * itself through a Role sprite. initData sets hit rectangles, experience, speed and score from
 * m_Level and m_Type. reborn and createPath place the fish just outside a scene edge, and setSpeed
 * with turnDirection steer it and rebuild the path when its end is reached. Each frame logic
 * counts down effect timers, moves the fish and tests collisions, while render advances the
 * animation counter and draws. Both methods read and change state, count and m_State, so the order
 * in which they run decides how turn and eat animations end.
 */
package qit.eatFish;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Random;

import role.Role;
import role.myTool;

public class EnemyFish extends Fish
{
	/**
	 * Shared by all instances: reborn adds one, and logic subtracts one each time a fish is eaten
	 * (m_State 3).
	 */
	public static int AllAliveNum = 0;

	private Role role;
	/**
	 * Animation row passed to role; changeState keeps it at 0, 1 or 2, and render adds point to it
	 * to pick the facing.
	 */
	public int state = 0;   //状态
	/**
	 * Frame index inside the current row; changeState sets it to -1 when entering row 1 or 2, so
	 * the next increment in render shows frame 0.
	 */
	public int count = 0;   //当前帧数
	/**
	 * Row offset: 3 when swimming right and 0 when swimming left, so rows 0 to 2 serve one facing
	 * and rows 3 to 5 the other.
	 */
	public int point = 0;   //是否翻转

	private Vector2D m_Postion;
	private Vector2D m_Speed;
	/**
	 * Waypoints ordered along the swim direction; the first entry is the m_Postion object itself,
	 * and setSpeed treats the last entry as the turning point.
	 */
	private ArrayList<Vector2D> m_Path;
	/**
	 * Cleared after a random turn or a flight from a predator, and set again every 150 frames and
	 * by createPath, which limits how often the fish turns.
	 */
	public boolean m_CanTurn;
	/**
	 * Set by changeMin; selects the 0 argument for role.Show instead of 1, and is cleared by
	 * reborn and by turns of types 36 and up.
	 */
	private boolean m_isTurnMin;

	/**
	 * Used only in m_State 4; m_CurFrame advances on every second logic call, counted by
	 * m_FrameManager.
	 */
	private int m_CurFrame;
	private int m_FrameManager;
	/**
	 * Remaining lives, lowered by one each time the fish is eaten.
	 */
	private int m_LifeNum;
	/**
	 * Level from the constructor, restored by reborn, and by turnDirection for types 36 and up,
	 * after changeMin has lowered m_Level.
	 */
	private int m_OriginLevel;
	private int m_Scale;

	/**
	 * Template rectangles relative to the fish position: index 0 is used when m_Direction is 1,
	 * index 1 when it is 0.
	 */
	private MyRect m_LookRegion[]=new MyRect[2];
	private MyRect m_EatRegion[]=new MyRect[2];
	/**
	 * Body rectangle that others' mouths are tested against; its m_Right also decides how far off
	 * screen createPath starts a new path.
	 */
	public  MyRect m_BeEatRegion;

	private Scene m_CurScene;
	private Random m_Random;

	private int m_Experience;     //吃了该怪物可以获得的经验值
	private int m_Score;
	private int m_SpeedSize;      //移动速度

	private int Dizzy_int = 0;     //眩晕特效下标

	/**
	 * The fish starts in m_State 5, so logic does nothing and render draws nothing until reborn is
	 * called; the frame counts come from the lengths of the picture arrays.
	 */
	public EnemyFish(int type,int lifeNum,Scene curScene,MyPicture fishTurn[],MyPicture
			fishIdle[],MyPicture fishSwim[],MyPicture fishEat[], Bitmap dizzy ,Fish allFish[],NPC allNPC[],int level ,Role role)
	{
		this.role=role;

		m_FrameManager=0;

		m_Type=type;
		m_LifeNum=lifeNum;
		m_Level=level;
		m_CurScene=curScene;
		m_State=5;

		m_isTurnMin = false;
		m_OriginLevel=m_Level;
		m_Path=new ArrayList<Vector2D>();

		m_TurnFrame=fishTurn.length;
		m_IdleFrame=fishIdle.length;
		m_SwimFrame=fishSwim.length;
		m_EatFrame=fishEat.length;

		m_FishTurn=fishTurn;
		m_FishIdle=fishIdle;
		m_FishSwim=fishSwim;
		m_FishEat=fishEat;
		m_FishDizzy = dizzy;

		m_AllFish=allFish;
		m_AllNPC=allNPC;

		m_Random=new Random();

		m_Postion=new Vector2D(0,0);
		m_Speed=new Vector2D(0,0);
		m_CanTurn=true;

		initData();
	}

	/**  根据鱼的等级和类型 设置各区域、经验值、速度和分数  **/
	private void initData()
	{
		// The level selects the region set; a type not listed under its level leaves regions and
		// values as they were, and levels 2 and 4 set experience and speed after the inner switch
		// whatever the type.
		switch(m_Level)
		{
		case 0:
			switch(m_Type)
			{
				case 9:
				{
					// Each look region reaches 30 pixels ahead of the body on its side: x -30 to 0
					// when facing left, 30 to 60 when facing right.
					m_LookRegion[0]=new MyRect(-30,-10,0,30);
					m_LookRegion[1]=new MyRect(30,-10,60,30);
					m_EatRegion[0]=new MyRect(0,3,6,15);
					m_EatRegion[1]=new MyRect(24,3,30,15);
					m_BeEatRegion=new MyRect(3,12,28,19);
					m_Experience=50;
					m_SpeedSize=3;
					break;
				}
				
				case 10:
				{
					m_LookRegion[0]=new MyRect(-30,-10,0,30);
					m_LookRegion[1]=new MyRect(30,-10,60,30);
					m_EatRegion[0]=new MyRect(0,3,6,15);
					m_EatRegion[1]=new MyRect(24,3,30,15);
					m_BeEatRegion=new MyRect(3,12,28,19);
					m_Experience=50;
					m_SpeedSize=3;
				}
				break;
				
				case 11:
				{
					m_LookRegion[0]=new MyRect(-30,-10,0,30);
					m_LookRegion[1]=new MyRect(30,-10,60,30);
					m_EatRegion[0]=new MyRect(0,3,6,15);
					m_EatRegion[1]=new MyRect(24,3,30,15);
					m_BeEatRegion=new MyRect(0,9,27,29);
					m_Experience=50;
					m_SpeedSize=3;
					break;
				}
				
				case 36:{
					// Type 36 gets no look regions; logic asks for the look region only when
					// m_Type is below 36.
					m_EatRegion[0]=new MyRect(0,3,6,15);
					m_EatRegion[1]=new MyRect(24,3,30,15);
					m_BeEatRegion=new MyRect(3,12,40,42);
					m_Experience=900;
					m_SpeedSize=3;		
					break;
				}
			}
			break;
		
		case 2:
			switch(m_Type)
			{
				case 18:
					{
						m_LookRegion[0]=new MyRect(-30,-10,0,30);
						m_LookRegion[1]=new MyRect(30,-10,60,30);
						m_EatRegion[0]=new MyRect(2,34,12,46);
						m_EatRegion[1]=new MyRect(50,34,60,46);
						m_BeEatRegion=new MyRect(5,28,57,46);
						break;
					}
					
				case 19:
					{
						m_LookRegion[0]=new MyRect(-30,-10,0,30);
						m_LookRegion[1]=new MyRect(30,-10,60,30);
						m_EatRegion[0]=new MyRect(8,24,17,34);
						m_EatRegion[1]=new MyRect(47,25,55,34);
						m_BeEatRegion=new MyRect(18,18,50,40);
						break;
					}
					
				case 20:
					{
						m_LookRegion[0]=new MyRect(-30,-10,0,30);
						m_LookRegion[1]=new MyRect(30,-10,60,30);
						m_EatRegion[0]=new MyRect(4,23,14,34);
						m_EatRegion[1]=new MyRect(48,23,58,34);
						m_BeEatRegion=new MyRect(11,16,32,32);
						break;
					}
					
				case 21:
					{
						m_LookRegion[0]=new MyRect(-30,-10,0,30);
						m_LookRegion[1]=new MyRect(30,-10,60,30);
						m_EatRegion[0]=new MyRect(3,28,13,38);
						m_EatRegion[1]=new MyRect(50,28,59,38);
						m_BeEatRegion=new MyRect(9,22,51,41);
						break;
					}
					
				case 22:
					{
						m_LookRegion[0]=new MyRect(-30,-10,0,30);
						m_LookRegion[1]=new MyRect(30,-10,60,30);
						m_EatRegion[0]=new MyRect(3,30,10,39);
						m_EatRegion[1]=new MyRect(53,30,61,39);
						m_BeEatRegion=new MyRect(8,22,52,45);
						break;
					}
					
				case 23:
					{
						m_LookRegion[0]=new MyRect(-30,-10,0,30);
						m_LookRegion[1]=new MyRect(30,-10,60,30);
						m_EatRegion[0]=new MyRect(3,25,12,36);
						m_EatRegion[1]=new MyRect(50,25,59,36);
						m_BeEatRegion=new MyRect(11,20,52,41);
						break;
					}
					
				case 24:
					{
						m_LookRegion[0]=new MyRect(-30,-10,0,30);
						m_LookRegion[1]=new MyRect(30,-10,60,30);
						m_EatRegion[0]=new MyRect(7,25,16,36);
						m_EatRegion[1]=new MyRect(50,25,59,36);
						m_BeEatRegion=new MyRect(9,24,52,41);
						break;
					}
					
				case 29:
					{
						m_LookRegion[0]=new MyRect(-30,-10,0,30);
						m_LookRegion[1]=new MyRect(30,-10,60,30);
						m_EatRegion[0]=new MyRect(2,28,11,37);
						m_EatRegion[1]=new MyRect(52,28,60,38);
						m_BeEatRegion=new MyRect(10,22,55,40);
						break;
					}
					
				case 30:
					{
						m_LookRegion[0]=new MyRect(-30,-10,0,30);
						m_LookRegion[1]=new MyRect(30,-10,60,30);
						m_EatRegion[0]=new MyRect(10,36,19,45);
						m_EatRegion[1]=new MyRect(43,37,52,46);
						m_BeEatRegion=new MyRect(24,28,45,48);
						break;
					}
			}
			
			m_Experience=120;
			m_SpeedSize=4;
			break;
						
		case 4:
			switch(m_Type)
			{
				case 27:
					{
						m_LookRegion[0]=new MyRect(-30,-10,0,30);
						m_LookRegion[1]=new MyRect(30,-10,60,30);
						m_EatRegion[0]=new MyRect(10,49,22,58);
						m_EatRegion[1]=new MyRect(69,49,82,58);
						m_BeEatRegion=new MyRect(17,42,79,58);
						break;
					}
					
				case 28:
					{
						m_LookRegion[0]=new MyRect(-30,-10,0,30);
						m_LookRegion[1]=new MyRect(30,-10,60,30);
						m_EatRegion[0]=new MyRect(4,48,34,54);
						m_EatRegion[1]=new MyRect(64,48,94,54);
						m_BeEatRegion=new MyRect(10,40,68,55);
						break;
					}
					
				case 31:
					{
						m_LookRegion[0]=new MyRect(-30,-10,0,30);
						m_LookRegion[1]=new MyRect(30,-10,60,30);
						m_EatRegion[0]=new MyRect(8,58,15,71);
						m_EatRegion[1]=new MyRect(81,59,88,71);
						m_BeEatRegion=new MyRect(26,43,84,71);
						break;
					}
			}
			
			m_Experience=250;
			m_SpeedSize=5;
			break;
					
		case 10:
			{
				// Level 10 gets empty look regions, and its body rectangle spans both mouths
				// horizontally, x 11 to 114.
				m_LookRegion[0]=new MyRect();
				m_LookRegion[1]=new MyRect();
				m_EatRegion[0]=new MyRect(11,56,40,78);
				m_EatRegion[1]=new MyRect(84,56,114,79);
				m_BeEatRegion=new MyRect(11,56,114,79);
				m_Experience=900;
				m_SpeedSize=8;
				break;
			}
		}
		
		// Score depends on the type alone; an unlisted type keeps its previous score, which is 0
		// for a new fish.
		switch(m_Type)
		{
			case 9:
				m_Score=50;
				break;

			case 10:
				m_Score=50;
				break;

			case 11:
				m_Score=50;
				break;

			case 12:
				m_Score=60;
				break;

			case 13:
				m_Score=60;
				break;

			case 14:
				m_Score=60;
				break;

			case 15:
				m_Score=70;
				break;

			case 16:
				m_Score=70;
				break;

			case 17:
				m_Score=70;
				break;

			case 18:
				m_Score=100;
				break;

			case 19:
				m_Score=100;
				break;

			case 20:
				m_Score=100;
				break;

			case 21:
				m_Score=120;
				break;

			case 22:
				m_Score=120;
				break;
				
			case 23:
				m_Score=120;
				break;

			case 24:
				m_Score=150;
				break;

			case 25:
				m_Score=150;
				break;

			case 26:
				m_Score=150;
				break;
							
			case 27:
				m_Score=200;
				break;
								
			case 28:
				m_Score=200;
				break;

			case 29:
				m_Score=180;
				break;

			case 30:
				m_Score=180;
				break;

			case 31:
				m_Score=220;
				break;
									
			case 32:
				m_Score=220;
				break;

			case 33:
				m_Score=250;
				break;

			case 34:
				m_Score=250;
				break;
															
			case 36:
				m_Score=500;
				break;
									
			case 37:
				m_Score=500;
				break;
		}
			
	}

	public int getExper()
	{
		return m_Experience;
	}

	public int getScore(){
		return m_Score;
	}

	/**
	 * Moves the fish one step of m_Speed; logic calls it right after setSpeed whenever the fish is
	 * not dizzy, shocked or stopped.
	 */
	private void setPos()     //设置坐标
	{
		m_Postion.add(m_Postion,m_Speed);
	}
	
	/**
	 * Picks this frame's velocity: toward m_AttractPos while m_Attract lasts, otherwise along the
	 * current path segment, scaled to m_SpeedSize in both cases.
	 */
	private void setSpeed()    //设置速度
	{
		if(m_Attract>0)
		{
			// Derives m_Speed from the attraction point and the position, then normalizes it and
			// scales it to m_SpeedSize.
			m_AttractPos.sub(m_Speed,m_Postion);
			m_Speed.Nomalize(m_Speed).multiply(m_Speed,m_SpeedSize);
		}
		else
		{
			int len=m_Path.size();

			if(m_Direction==0)     //往右游
			{
				// Past the last waypoint the fish turns back; types 36 and up return on a straight
				// path, the others get one random bend.
				if(m_Postion.m_x>=m_Path.get(len-1).m_x)
				{
					if(m_Type>=36)
					{
						turnDirection(0);
					}
					else
					{
						turnDirection(1);
					}
					return;
				}
					
				// Scans the waypoints from the end; the first one already passed starts the
				// current segment. Example: waypoints at x -80, 400 and 850 with position 500 pick
				// i=1, so speed points from (400, y) toward (850, Y).
				for(int i=len-2;i>=0;i--)
				{
					// Because m_Path.get(0) is m_Postion itself, the test for i=0 always holds, so
					// a segment is always found.
					if(m_Postion.m_x>=m_Path.get(i).m_x)
					{
						m_Path.get(i+1).sub(m_Speed,m_Path.get(i));
						m_Speed.Nomalize(m_Speed).multiply(m_Speed,m_SpeedSize);
						return ;
					}
				}				
			}
			else         //往左游
			{
				// The same tests mirrored for leftward paths, whose x values decrease.
				if(m_Postion.m_x<=m_Path.get(len-1).m_x)
				{
					if(m_Type>=36)
					{
						turnDirection(0);
					}
					else
					{
						turnDirection(1);
					}
					return;
				}
					
				for(int i=len-2;i>=0;i--)
				{
					if(m_Postion.m_x<=m_Path.get(i).m_x)
					{
						m_Path.get(i+1).sub(m_Speed,m_Path.get(i));
						m_Speed.Nomalize(m_Speed).multiply(m_Speed,m_SpeedSize);
						return ;
					}
				}	
			}
		}	
	}
	
	/**
	 * Starts a turn: rebuilds m_Path toward the opposite edge with flexNum random bends and stops
	 * the fish; m_Direction is left as it is here, and logic calls changeDire when the turn
	 * animation ends.
	 */
	public void turnDirection(int flexNum)     //转向api
	{
		// Types 36 and up regain their original level and regions on every turn, undoing
		// changeMin.
		if(m_Type>=36)
		{
			m_Level=m_OriginLevel;
			m_isTurnMin = false;
			initData();
		}
		
		changeState(2);
		
		Random r=new Random();
		if(m_Direction==0)
		{
			m_Path.clear();
			m_Path.add(m_Postion);
			int x,y;
			// Bends are spaced evenly between the position and x 0. Example: x 600 with flexNum 1
			// gives unitX 300, so the path is the position, (300, random y), (0, current y).
			int unitX=(int)m_Postion.m_x/(flexNum+1);
			Vector2D temp;
			
			for(int i=flexNum;i>=1;i--)
			{
				x=unitX*i;
				// nextInt needs a positive scene height, otherwise it throws
				// IllegalArgumentException.
				y=r.nextInt(m_CurScene.m_Height);
				temp=new Vector2D(x,y);
				m_Path.add(temp);
			}
			
			Vector2D end=new Vector2D(0,m_Postion.m_y);
			m_Path.add(end);
		}
		else
		{
			m_Path.clear();
			m_Path.add(m_Postion);
			int x,y;
			// Mirrored toward the right edge: width 800, x 200 and flexNum 1 give unitX 300 and a
			// bend at x 500 before (800, current y).
			int unitX=(m_CurScene.m_Width-(int)m_Postion.m_x)/(flexNum+1);
			Vector2D temp;
			
			for(int i=1;i<=flexNum;i++)
			{
				x=(int)m_Postion.m_x+unitX*i;
				y=r.nextInt(m_CurScene.m_Height);
				temp=new Vector2D(x,y);
				m_Path.add(temp);
			}
			
			Vector2D end=new Vector2D(m_CurScene.m_Width,m_Postion.m_y);
			m_Path.add(end);
		}			
		// Zero speed keeps the fish still during the turn, since logic does not move it in m_State
		// 2.
		m_Speed.m_x=0;
		m_Speed.m_y=0;
	}

	/**
	 * Builds a fresh crossing of the scene in a random direction and puts the fish at its start;
	 * it returns false only for a negative flexNum, which also keeps flexNum+1 from being zero.
	 */
	private boolean createPath(int flexNum)      //创造路径
	{
		if(flexNum<0)
		{
			return false;
		}
		
		m_Path.clear();
		Random r=new Random();
		int rNum=r.nextInt(2);
		int Y;
		Vector2D begin;
		Vector2D end;
		
		if(rNum==0)     //往右
		{
			// Start and end share one height in [50, height-50); the scene must be taller than
			// 100, or nextInt throws.
			Y=r.nextInt(m_CurScene.m_Height-100)+50;
			// Starts far enough left that the whole body, up to m_BeEatRegion.m_Right, is 50
			// pixels off screen. Example: width 800 and flexNum 1 give waypoints (-R-50, Y), (400,
			// y), (850, Y).
			begin=new Vector2D(-m_BeEatRegion.m_Right-50,Y);
			end=new Vector2D(m_CurScene.m_Width+50,Y);
			m_Path.add(begin);
			int x,y;
			int unitX=m_CurScene.m_Width/(flexNum+1);
			Vector2D temp;
			
			for(int i=1;i<=flexNum;i++)
			{
				x=unitX*i;
				y=r.nextInt(m_CurScene.m_Height);
				temp=new Vector2D(x,y);
				m_Path.add(temp);
			}
			
			m_Direction=0;
		}
		else             //往左
		{
			Y=r.nextInt(m_CurScene.m_Height-100)+50;
			begin=new Vector2D(m_CurScene.m_Width+50,Y);
			// Leftward paths end 150 pixels past the body instead of 50.
			end=new Vector2D(-m_BeEatRegion.m_Right-150,Y);
			m_Path.add(begin);
			int x,y;
			int unitX=m_CurScene.m_Width/(flexNum+1);
			Vector2D temp;
			
			// Bends are added with decreasing x, so the list stays ordered along the swim
			// direction as setSpeed expects.
			for(int i=flexNum;i>=1;i--)
			{	
				x=unitX*i;
				y=r.nextInt(m_CurScene.m_Height);
				temp=new Vector2D(x,y);
				m_Path.add(temp);
			}
			
			m_Direction=1;
		}
		
		m_Path.add(end);
		// The position becomes the first waypoint object itself.
		m_Postion=m_Path.get(0);
		m_Speed.m_x=0;
		m_Speed.m_y=0;
		m_CanTurn=true;
		
		return true;
	}
	
	/**  逻辑 **/
	@Override
	public void logic(int curFrame)
	{
        // Effect timers count down once per logic call; while any of dizzy, shock or stop is above
        // zero the fish does not move.
        if(m_Dizzy>0) m_Dizzy--;
        if(m_BeShock>0) m_BeShock--;
        if(m_BeStop>0) m_BeStop--;
        if(m_Attract>0) m_Attract--;
        
		switch(m_State)
		{
			case 0:
				// Already swimming, so this only sets the animation row back to 0.
				if (count == role.getStateLengh(state) - 1) {
					changeState(0);
				}
				if(m_Dizzy<=0&&m_BeShock<=0&&m_BeStop<=0)
				{
					setSpeed();
					setPos();

					// Every 200 frames there is a one-in-three chance to turn if m_CanTurn allows;
					// at frame 600 the turn check runs before the 150-frame reset turns m_CanTurn
					// back on.
					if(curFrame%200==0)
					{
						int temp = m_Random.nextInt(3);
						if(temp==0&&m_CanTurn)
						{
							turnDirection(1);
							m_CanTurn=false;
						}
					}

					if(curFrame%150==0)
					{
						m_CanTurn=true;
					}
				}
				break;
			
			case 1:
				// Eating ends here as soon as count reaches the last frame of the row.
				if (count == role.getStateLengh(state) - 1) {
					changeState(0);
				}
				if(m_Dizzy<=0&&m_BeShock<=0&&m_BeStop<=0)
				{
					setSpeed();
					setPos();
				}
				
				break;
				
			case 2:
				// changeDire runs only if logic sees the last frame; if render reaches it first,
				// it returns to swimming without changeDire, so logic has to run between renders.
				if (count == role.getStateLengh(state) - 1) {
					changeDire();
					changeState(0);
				}
				break;
				
			case 3:
				{
					// Being eaten costs one alive fish and one life, then m_State 5 keeps the fish
					// out of movement, drawing and collisions until reborn.
					AllAliveNum--;
					m_LifeNum--;
					changeState(5);
				}
				break;
			
			case 4:
				{
					// After reborn, once m_CurFrame reaches m_IdleFrame/2, changeState(4) resets
					// the animation row to 0 while m_State stays 4.
					if(m_FrameManager%2==0) m_CurFrame+=1;
					m_FrameManager++;
					
					if(m_CurFrame>=m_IdleFrame/2)
					{
						changeState(4);
					}

					if(m_Dizzy<=0&&m_BeShock<=0&&m_BeStop<=0)
					{
						setSpeed();
						setPos();
					}
					
					// Once the path yields a speed, the fish swims if it moves toward its facing
					// and turns if it moves against it. Example: m_Direction 1 with speed x above
					// 0 gives m_State 2.
					if(m_Speed.length()!=0)
					{
						if(m_Speed.m_x>0)
						{
							if(m_Direction==1)
							{
								changeState(2);
							}
							else
							{
								changeState(0);
							}
						}
						else if(m_Speed.m_x<0)
						{
							if(m_Direction==0)
							{
								changeState(2);
							}
							else
							{
								changeState(0);
							}
						}
					}
				}
				break;
				
			default:
				break;
		}
		
		// Collisions are tested only for active fish and only against fish after this one in
		// m_AllFish, so each pair is tested once per frame; every entry is cast to EnemyFish.
		if(m_State!=5&&m_AllFish!=null)
		{
			int len=m_AllFish.length;
			for(int i=0;i<len;i++)
			{
				if(this==m_AllFish[i])
				{
					for(int j=i+1;j<len;j++)
					{
						if(m_AllFish[j].m_State!=5)
						{
							EnemyFish temp=(EnemyFish)m_AllFish[j];
							
							// A higher-level fish eats this one when its mouth overlaps this body;
							// types 36 and up are never eaten here, and fish of equal level ignore
							// each other.
							if(temp.m_Level>m_Level&&m_Type<36)
							{
								MyRect beEatRegion=new MyRect();
								this.getBeEatRegion(beEatRegion);

								MyRect eatRegion=new MyRect();
								temp.getEatRegion(eatRegion);

								MyRect lookRegion=new MyRect();
								this.getLookRegion(lookRegion);
						  
								if(eatRegion.isBullet(beEatRegion))
								{
									temp.changeState(1);
									this.changeState(3);
								}
								
								// A level-0 fish flees by turning when a higher-level mouth comes
								// into its look region, subject to m_CanTurn and only while not
								// stopped, dizzy or shocked.
								if(m_Level==0&&lookRegion.isBullet(eatRegion)&&m_CanTurn&&m_BeStop<=0&&m_Dizzy<=0&&m_BeShock<=0)
								{
									turnDirection(1);
									m_CanTurn=false;
								}
							}
							else if(temp.m_Level<m_Level)
							{
								MyRect beEatRegion=new MyRect();
								temp.getBeEatRegion(beEatRegion);
									
								MyRect eatRegion=new MyRect();
								this.getEatRegion(eatRegion);
								
								if(beEatRegion.isBullet(eatRegion))
								{
									temp.changeState(3);
									this.changeState(1);
								}
							}
						}
					}
					break;
				}
			}
			
			// Level 10 fish ignore NPCs. Hidden and dying NPCs are skipped.
			if(m_Level!=10)
			{
				int NPCLen=0;
				// A null NPC array leaves the length at 0, so the loop is skipped.
				if(m_AllNPC!=null)
				{
					 NPCLen=m_AllNPC.length;
				}
		
				for(int i=0;i<NPCLen;i++)
				{
					if(m_AllNPC[i].getCurState()!=NPC.S_DISAPPEAR&&m_AllNPC[i].getCurState()!=NPC.S_DIE)
					{
						if(m_AllNPC[i].getCanEat())
						{
							MyRect beEatRegion=new MyRect();
							this.getBeEatRegion(beEatRegion);

							MyRect eatRegion=new MyRect();
							m_AllNPC[i].getEatRegion(eatRegion);

							if(eatRegion.isBullet(beEatRegion))
							{
								// An NPC mouth on this body has an effect that depends on the NPC
								// type; only T_BECK and T_TORPEDO eat the fish, and T_TORPEDO also
								// enters its own eat state.
								switch(m_AllNPC[i].getType())
								{
									case NPC.T_BECK:
										this.changeState(3);
										break;
										
									case NPC.T_MEDUSA:
										this.setDizzy(60);
										break;
										
									case NPC.T_TORPEDO:
										m_AllNPC[i].changeState(NPC.S_EAT);
										this.changeState(3);
										break;
										
									case NPC.T_CUTTLE:
										this.setBlackCruel(100);
										break;
										
									case NPC.T_NUMBFISH:
										this.setShock(60);
										break;
								}
							}
						}
					}
				}
			 }
		}
	}
	
	@Override
	public void render(Canvas c)
	{
		//surface的渲染进这里
		int x=(int)m_Postion.m_x+m_CurScene.getX();
		int y=(int)m_Postion.m_y+m_CurScene.getY();

		if (m_Direction==0)     //向右游
		{
			point = 3;
		}
		else     //向左游
		{
			point = 0;
		}
		switch(m_State)
		{
			case 0:
				// Swimming loops count back to 0 after the last frame.
				if (count < role.getStateLengh(state) - 1) {
					count++;
				} else {
					count = 0;
				}
				if(m_isTurnMin){role.Show(c,null,x,y,state + point,count, 0,null);}
				else role.Show(c,null,x,y,state + point,count, 1,null);
				break;
			case 1:
				// Eat and turn rows play once; after the last frame count returns to -1, the fish
				// goes back to swimming and nothing is drawn on that call.
				if (count < role.getStateLengh(state) - 1) {
					count++;
					if(m_isTurnMin){role.Show(c,null,x,y,state + point,count, 0,null);}
					else role.Show(c,null,x,y,state + point,count, 1,null);
				}
				else {
					count = -1;
					changeState(0);
				}
				break;

			case 2:
				if (count < role.getStateLengh(state) - 1) {
					count++;
					if(m_isTurnMin){role.Show(c,null,x,y,state + point,count, 0,null);}
					else role.Show(c,null,x,y,state + point,count, 1,null);
				}
				else {
					count = -1;
					changeState(0);
				}
				break;
			case 4:
				// The reborn row ends by switching to state 0 without resetting count.
				if (count < role.getStateLengh(state) - 1) {
					count++;
					if(m_isTurnMin){role.Show(c,null,x,y,state + point,count, 0,null);}
					else role.Show(c,null,x,y,state + point,count, 1,null);
				}
				else {
					changeState(0);
				}
				break;
		}

		// The dizzy overlay cycles through frames 0, 1 and 2 and is placed using the half-width of
		// the body rectangle.
		if(m_Dizzy>0)
		{
			MyRect r=new MyRect();
			this.getBeEatRegion(r);
			int x1 = (r.m_Right-r.m_Left)/2+x-16;
			int y1 = y;
			myTool.Yun_show(c, m_FishDizzy, x1+10, y1,0, Dizzy_int);
			if(Dizzy_int<2) Dizzy_int++;
			else Dizzy_int = 0;
		}
	}

	
	/**
	 * Copies the template for the current facing into result and moves it to screen coordinates; a
	 * direction other than 0 or 1 moves result's old values instead.
	 */
	public MyRect getLookRegion(MyRect result)     //获取看到的鱼的区域
	{
		if(m_Direction==1)
		{
			result.m_Bottom=m_LookRegion[0].m_Bottom;
			result.m_Left=m_LookRegion[0].m_Left;
			result.m_Right=m_LookRegion[0].m_Right;
			result.m_Top=m_LookRegion[0].m_Top;
		}
		else if(m_Direction==0)
		{
			result.m_Bottom=m_LookRegion[1].m_Bottom;
			result.m_Left=m_LookRegion[1].m_Left;
			result.m_Right=m_LookRegion[1].m_Right;
			result.m_Top=m_LookRegion[1].m_Top;
		}
		
		result.translation(result,(int)m_Postion.m_x+m_CurScene.getX(),(int)m_Postion.m_y+m_CurScene.getY());
		
		return result;
	}
	
	public MyRect getEatRegion(MyRect result)     //获取吃的鱼的区域
	{
		if(m_Direction==1)
		{
			result.m_Bottom=m_EatRegion[0].m_Bottom;
			result.m_Left=m_EatRegion[0].m_Left;
			result.m_Right=m_EatRegion[0].m_Right;
			result.m_Top=m_EatRegion[0].m_Top;
		}
		else if(m_Direction==0)
		{
			result.m_Bottom=m_EatRegion[1].m_Bottom;
			result.m_Left=m_EatRegion[1].m_Left;
			result.m_Right=m_EatRegion[1].m_Right;
			result.m_Top=m_EatRegion[1].m_Top;
		}
		
		result.translation(result,(int)m_Postion.m_x+m_CurScene.getX(),(int)m_Postion.m_y+m_CurScene.getY());
		
		return result;
	}
	
	/**
	 * Like the other getters, but one rectangle serves both facings.
	 */
	public MyRect getBeEatRegion(MyRect result)    //获取被吃的鱼的区域
	{
		result.m_Bottom=m_BeEatRegion.m_Bottom;
		result.m_Left=m_BeEatRegion.m_Left;
		result.m_Right=m_BeEatRegion.m_Right;
		result.m_Top=m_BeEatRegion.m_Top;
		
		result.translation(result,(int)m_Postion.m_x+m_CurScene.getX(),(int)m_Postion.m_y+m_CurScene.getY());
		
		return result;
	}
	
	/**
	 * Sets m_State and keeps the animation row in step: 0 and 4 map to row 0, rows 1 and 2 restart
	 * only when the row actually changes, and other values leave the row alone.
	 */
	public void changeState(int state)
	{
		switch(state)
		{
		case 0:
			this.state=0;
			break;

		case 1:
			if(this.state!=1)
			{
				count = -1;
				this.state=1;
			}
			break;
			
		case 2:
			if(this.state!=2)
			{
				count = -1;
				this.state=2;
			}
			break;
			
		case 4:
			this.state=0;
			break;
		}
		m_State=state;
	}
	
	/**
	 * Brings the fish back: clears every effect timer, restores the original level and regions,
	 * counts it as alive and starts a new crossing in m_State 4, straight for level 10 and with
	 * one bend otherwise.
	 */
	public void reborn()    //复活
	{
		m_CurFrame=0;
		m_State=4;
		m_Attract=0;     
		m_BeStop=0;      
		m_BeShock=0;    
		m_Dizzy=0;		
		m_Level=m_OriginLevel;

		m_isTurnMin = false;
		initData();

		AllAliveNum++;
		
		if(m_Level==10)
		{
			createPath(0);
		}
		else
		{
			createPath(1);
		}
	}
	
	public int getLifeNum()
	{
		return m_LifeNum;
	}
	
	public Vector2D getPos()
	{
		return m_Postion;
	}

	//变成最小等级
	public void changeMin()
	{
		// At level 0 any higher-level fish can eat it in logic unless its type is 36 or more, and
		// initData switches to the level-0 regions for its type.
		m_Level = 0;
		m_isTurnMin = true;
		initData();
	}
	
}
