/*
 * Runs a small state machine that logic advances once a frame and render draws. While swimming it
 * moves SPEED pixels a frame until it leaves the scene. An overlap between the player's lure
 * region and its own box starts the throw animation, and when that animation ends m_Throw is
 * raised and a turn follows. m_HaveThrown allows one throw per crossing and is reset by
 * setVisible; nothing in this class ever clears m_Throw.
 */
package qit.eatFish;

import android.graphics.Canvas;

import java.util.Random;

/**
 * The goldfish swims across the scene from a side edge. When the player's lure region reaches it,
 * it throws a starfish (m_Throw, which FishGame turns into an item), turns and swims back out.
 * States: 0 swim, 1 turn, 2 throw, 4 hidden until setVisible. Positions are scene coordinates.
 */
public class GoldFish extends Character
{
	public boolean m_Throw;
	public MyRect m_BeEatRegion;

	private MyFish m_MyFish;
	private Scene m_CurScene;
	private MyPicture[] m_Swim;
	private MyPicture[] m_Turn;
	private MyPicture[] m_ThrowPic;

	private int m_State;
	// 0 向右, 1 向左
	private int m_Direction;
	private int m_CurFrame;
	private boolean m_HaveThrown;
	private Vector2D m_Postion;
	private Random m_Random;

	private static final int SPEED = 2;

	public GoldFish(MyFish myFish, Scene scene)
	{
		m_MyFish = myFish;
		m_CurScene = scene;
		m_State = 4;
		m_Postion = new Vector2D();
		m_Random = new Random();
	}

	public void initPicture(MyPicture[] swim, MyPicture[] turn, MyPicture[] throwPic)
	{
		m_Swim = swim;
		m_Turn = turn;
		m_ThrowPic = throwPic;
		m_BeEatRegion = new MyRect(0, 0, swim[0].getWidth(), swim[0].getHeight());
	}

	public int getState()
	{
		return m_State;
	}

	public int getDire()
	{
		return m_Direction;
	}

	public Vector2D getPos()
	{
		return m_Postion;
	}

	// 从场景左边或右边出现
	public void setVisible()
	{
		m_Direction = m_Random.nextInt(2);
		// Starts just off the chosen edge: going right, one full body width left of 0; going left,
		// at the scene width. It therefore swims in from outside the view.
		m_Postion.m_x = (m_Direction == 0) ? -m_BeEatRegion.m_Right : m_CurScene.m_Width;
		// The top is drawn from 0 up to the scene height less the body height, so the whole body
		// fits vertically; nextInt needs that difference to be positive.
		m_Postion.m_y = m_Random.nextInt(m_CurScene.m_Height - m_BeEatRegion.m_Bottom);
		m_HaveThrown = false;
		changeState(0);
	}

	private void changeState(int state)
	{
		m_CurFrame = 0;
		m_State = state;
	}

	public void logic(int frame)
	{
		m_CurFrame++;
		switch (m_State)
		{
		case 0:
			m_Postion.m_x += (m_Direction == 0) ? SPEED : -SPEED;
			if (m_Postion.m_x < -m_BeEatRegion.m_Right || m_Postion.m_x > m_CurScene.m_Width)
			{
				changeState(4);
				break;
			}
			if (!m_HaveThrown)
			{
				MyRect lure = m_MyFish.getAttractRegion(new MyRect());
				// The lure region is in screen coordinates, so the scene offset is added to the
				// scene position before the two boxes are compared.
				MyRect me = m_BeEatRegion.translation(new MyRect(), (int) m_Postion.m_x + m_CurScene.getX(),
						(int) m_Postion.m_y + m_CurScene.getY());
				if (lure.isBullet(me))
				{
					changeState(2);
				}
			}
			break;
		case 1:
			// changeState reset m_CurFrame to 0, so the turn lasts one frame per turn picture
			// before the direction flips.
			if (m_CurFrame >= m_Turn.length)
			{
				changeDire();
				changeState(0);
			}
			break;
		case 2:
			if (m_CurFrame >= m_ThrowPic.length)
			{
				m_Throw = true;
				m_HaveThrown = true;
				changeState(1);
			}
			break;
		}
	}

	private void changeDire()
	{
		m_Direction = (m_Direction == 0) ? 1 : 0;
	}

	public void render(Canvas c)
	{
		MyPicture pic;
		switch (m_State)
		{
		case 0:
			pic = m_Swim[m_CurFrame % m_Swim.length];
			break;
		case 1:
			pic = m_Turn[Math.min(m_CurFrame, m_Turn.length - 1)];
			break;
		case 2:
			pic = m_ThrowPic[Math.min(m_CurFrame, m_ThrowPic.length - 1)];
			break;
		default:
			return;
		}
		int x = (int) m_Postion.m_x + m_CurScene.getX();
		int y = (int) m_Postion.m_y + m_CurScene.getY();
		pic.drawPic(c, x, y, x + pic.getWidth(), y + pic.getHeight());
	}
}
