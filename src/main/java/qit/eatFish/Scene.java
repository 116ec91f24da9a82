/*
 * Holds a background picture and a list of foreground pictures placed at offsets, and draws both
 * at the current scene position so the whole layer scrolls together. Callers shift the position
 * with move, or reset it with setZero or reCreate. They read it back through getX, getY or
 * getRegion, and draw with drawBack before drawFront so the foreground pictures land over the
 * background.
 */
package qit.eatFish;

import android.graphics.Canvas;

import java.util.ArrayList;

public class Scene {
		
		/*
		 * 场景坐标
		 */		
		private int     m_CurX = 0;
		private int     m_CurY = 0;
		// 移动目标坐标,因为会有滚场景的操作
		private int     m_AimX = 0;
		private int     m_AimY =0;
		/**
		 * Largest step per logic call when easing the current coordinate toward the aim
		 * coordinate.
		 */
		private int     m_SpeedSize = 3;
		
		private MyPicture  m_BackGround;
		private ArrayList<Vector2D> m_FrontPos;
		private ArrayList<MyPicture> m_FrontGround;
		
		/**
		 * Taken from the background size at construction; reCreate leaves these as they were.
		 */
		public int m_Width = 0;
		public int m_Height = 0;	
		// 滚动系数
		private float     m_Drag;
		/*
		 * 构造方法
		 */
		public Scene(MyPicture back, float drag)
		{
			m_BackGround = back;
			m_Drag = drag;
			m_CurX = 0;
			m_CurY = 0;
			m_AimX = 0;
			m_AimY = 0;
			m_SpeedSize = 3;
			m_FrontPos = new ArrayList<Vector2D>();
			m_FrontGround = new ArrayList<MyPicture>();
			
			m_Width = m_BackGround.getWidth();
			m_Height = m_BackGround.getHeight();
			
		}
		
		public void setZero()
		{
			m_CurX = 0;
			m_CurY = 0;
		}
		
		public void reCreate(MyPicture back, float drag)
		{
			m_BackGround = back;
			m_Drag = drag;
			m_CurX = 0;
			m_CurY = 0;
			if (m_FrontPos!=null)
			{
				m_FrontPos.clear();
			}
			if ( m_FrontGround!=null)
			{
				m_FrontGround.clear();
			}
			
		}
		
		/**
		 * Fills the caller's rectangle rather than allocating one, covering a background-sized
		 * area at the current position.
		 */
		public MyRect getRegion(MyRect result)
		{
			result.m_Left = m_CurX;
			result.m_Right= m_CurX + m_Width;
			result.m_Bottom = m_CurY + m_Height;
			result.m_Top = m_CurY;
			
			return result;
		}
		
		public void addFront(int x, int y, MyPicture pic)
		{
			// Rescales y from a 320-unit-high layout to the current height, while x is kept as
			// given: with FishGame.h at 480, y 160 becomes 240.
			y = (int) (( (float)FishGame.h * (float)y /(float)320));
			Vector2D temp = new Vector2D(x, y);
			m_FrontPos.add(temp);
			m_FrontGround.add(pic);
		}
		
		/*
		 * 功能: 移动场景
		 */
		public void move(int x, int y)
		{
			m_CurX = m_CurX + x;
			m_CurY = m_CurY + y;
		}
		/*
		 * 功能: 先逻辑一下，方便缓慢滚动
		 */
		private void logic()
		{
			// Steps by at most m_SpeedSize and snaps once within range: from 0 toward 10 with
			// speed 3 it goes 3, 6, 9, then 10.
			if (m_CurX!=m_AimX)
			{
				if (m_AimX - m_CurX < -m_SpeedSize)
				{
					m_CurX = m_CurX - m_SpeedSize;
				}
				else if (m_AimX - m_CurX > m_SpeedSize)
				{
					m_CurX = m_CurX + m_SpeedSize; 
				}
				else 
				{
					m_CurX = m_AimX;
				}
			}
		}
		/*
		 * 功能: 绘制场景
		 */
		public void drawBack(Canvas c)
		{
			if (m_BackGround!=null)
			{
				m_BackGround.drawPic(c, m_CurX, m_CurY, m_CurX + m_BackGround.getWidth(), m_CurY +  m_BackGround.getHeight());
			}
		}
		public void drawFront(Canvas c)
		{
			int len = m_FrontGround.size();
			
			for (int i=0; i<len; ++i)
			{
				// 加上偏移
				int x = m_CurX + (int)m_FrontPos.get(i).m_x;
				int y = m_CurY +  (int)m_FrontPos.get(i).m_y;	
				m_FrontGround.get(i).drawPic(c,x,y,
						x+ m_FrontGround.get(i).getWidth(), y + m_FrontGround.get(i).getHeight());
			}
		}
		
		public int getX()
		{
			return m_CurX;
		}
		public int getY()
		{
			return m_CurY;
		}
		public float getDrag()
		{
			return m_Drag;
		}
}
