/*
 * Afloat items move by a fixed vertical speed and go back to waiting once they leave the scene, so
 * the same object can be released again by setVisible. The effect state counts m_CurFrame up to
 * m_TimeFrame. Positions stay in scene coordinates and become screen coordinates only for drawing
 * and pickup tests.
 */
package qit.eatFish;

import android.content.Context;
import android.graphics.Canvas;

/**
 * One item of play. States: 0 afloat and can be picked up, 1 waiting to be released, 2 used, 3
 * showing its effect (flash bomb and attract), then used.
 */
public class Item
{
	public MyRect m_PickupRegion;

	private int m_Type;
	private int m_CurState;
	private Scene m_CurScene;
	private MyPicture[] m_Pic;
	// 场景坐标
	private Vector2D m_Postion;
	private Vector2D m_Speed;
	private int m_SpeedSize;
	private int m_CurFrame;
	private int m_TimeFrame;

	/**
	 * pics[0] is the item; for the flash bomb and attract the rest are the frames of the effect.
	 * speed is how many pixels it moves a frame. A purchase passes a null scene and null pictures
	 * and reads only the type and the magic value.
	 */
	public Item(int type, Scene scene, int speed, MyPicture[] pics, Context c)
	{
		m_Type = type;
		m_CurScene = scene;
		m_SpeedSize = speed;
		m_Pic = pics;
		m_CurState = 1;
		m_Postion = new Vector2D();
		m_Speed = new Vector2D();
		if (pics != null)
		{
			m_PickupRegion = new MyRect(0, 0, pics[0].getWidth(), pics[0].getHeight());
			// Two frames for each effect picture: with five pictures, the four effect pictures
			// play once in 8 frames. With a single picture this is 0, and logic ends the effect on
			// its first frame in state 3. setTimeFrame can override the value.
			m_TimeFrame = (pics.length - 1) * 2;
		}
		else
		{
			m_PickupRegion = new MyRect();
		}
	}

	public int getType()
	{
		return m_Type;
	}

	/**
	 * Frames an effect lasts, or the amount it gives, by type.
	 */
	public int getMagicValue()
	{
		switch (m_Type)
		{
		case 0:// 双倍积分
			return 400;
		case 1:// 生命
			return 1;
		case 3:// 加时
			return 400;
		case 4:// 闪电加速
			return 300;
		case 5:// 无敌
			return 300;
		case 6:// 镜像
			return 300;
		case 8:// 星星
			return 200;
		case 9:// 珍珠
			return 500;
		case 11:// 闪光弹 眩晕
			return 100;
		case 12:// 定身
			return 200;
		case 13:// 吸引
			return 100;
		case 14:// 加分
			return 1000;
		}
		// Types with no case here, such as 2, 7 and 10, give 0.
		return 0;
	}

	public int getCurState()
	{
		return m_CurState;
	}

	public void changeState(int state)
	{
		m_CurFrame = 0;
		m_CurState = state;
	}

	public void setTimeFrame(int time)
	{
		m_TimeFrame = time;
	}

	/**
	 * how 0: released at the bottom of the scene and rising; how 1: dropped beside the goldfish
	 * and sinking.
	 */
	public void setVisible(int x, int y, int how)
	{
		m_Postion.m_x = x;
		m_Postion.m_y = y;
		m_Speed.m_x = 0;
		m_Speed.m_y = (how == 0) ? -m_SpeedSize : m_SpeedSize;
		changeState(0);
	}

	public void logic(int frame)
	{
		switch (m_CurState)
		{
		case 0:
			m_Postion.add(m_Postion, m_Speed);
			// 离开场景后重新等待释放
			if (m_Postion.m_y + m_PickupRegion.m_Bottom < 0 || m_Postion.m_y > m_CurScene.m_Height)
			{
				changeState(1);
			}
			break;
		case 3:
			m_CurFrame++;
			if (m_CurFrame >= m_TimeFrame)
			{
				changeState(2);
			}
			break;
		}
	}

	public void render(Canvas c)
	{
		MyPicture pic;
		switch (m_CurState)
		{
		case 0:
			pic = m_Pic[0];
			break;
		case 3:
			// Picture 0 is the item itself, so the effect cycles over pictures 1 onward, each
			// shown for two frames. At m_CurFrame 5 with four pictures, 5 / 2 = 2 and 2 % 3 = 2,
			// so picture 3 is drawn.
			pic = m_Pic[1 + m_CurFrame / 2 % (m_Pic.length - 1)];
			break;
		default:
			return;
		}
		int x = (int) m_Postion.m_x + m_CurScene.getX();
		int y = (int) m_Postion.m_y + m_CurScene.getY();
		pic.drawPic(c, x, y, x + pic.getWidth(), y + pic.getHeight());
	}

	/**
	 * The pickup box in screen coordinates, as EnemyFish's regions are.
	 */
	public MyRect getPickupRegion(MyRect result)
	{
		// Adding the scene offset turns the scene position into screen coordinates, so the result
		// can be compared with the player's regions.
		return m_PickupRegion.translation(result, (int) m_Postion.m_x + m_CurScene.getX(), (int) m_Postion.m_y
				+ m_CurScene.getY());
	}

	public Vector2D getPostion()
	{
		return m_Postion;
	}

	public void playMusic(int id)
	{
		FishGame.m_Music.play(id, 0);
	}
}
