/*
 * Integer rectangle with inclusive edges, offering point containment, rectangle containment and
 * overlap tests.
 */
package qit.eatFish;

public class MyRect {
	
	public int m_Left;
	public int m_Right;
	public int m_Top;
	public int m_Bottom;
	
	public MyRect() {
		
		m_Left = 0;
		m_Right = 0;
		m_Top = 0;
		m_Bottom = 0;
	}
	
	/**
	 * Arguments come in left, top, right, bottom order, unlike the field declarations.
	 */
	public MyRect(int left,int top,int right,int bottom)
	{
		m_Left = left;
		m_Right = right;
		m_Top = top;
		m_Bottom = bottom;
	}
	
	public void reSetRect(int left,int top,int right,int bottom)
	{
		m_Left = left;
		m_Right = right;
		m_Top = top;
		m_Bottom = bottom;
	}
	
	/**
	 * Counts r's corners lying inside this rectangle and returns true only when all four do,
	 * meaning r lies wholly inside, edges included.
	 */
	public boolean isContain(MyRect r)
	{
		int num = 0;
		
		if(m_Left <= r.m_Left && r.m_Left <= m_Right && m_Top <= r.m_Top && r.m_Top <= m_Bottom)
			num += 1;
		if(m_Left <= r.m_Right && r.m_Right <= m_Right && m_Top <= r.m_Top && r.m_Top <= m_Bottom)
			num += 1;
		if(m_Left <= r.m_Left && r.m_Left <= m_Right && m_Top <= r.m_Bottom && r.m_Bottom <= m_Bottom)
			num += 1;
		if(m_Left <= r.m_Right && r.m_Right <= m_Right && m_Top <= r.m_Bottom && r.m_Bottom <= m_Bottom)
			num += 1;
		return num == 4;
	}
	
	public boolean isContain(float PosX,float Posy)
	{
		return m_Left <= PosX && PosX <= m_Right && m_Top <= Posy && Posy <= m_Bottom;
	}
	
	/**
	 * Writes the shifted edges into result, which may be this object, and returns it; this
	 * rectangle changes only when passed as result.
	 */
	public MyRect translation(MyRect result,int x, int y) {
		result.m_Left = m_Left + x;
		result.m_Right = m_Right + x;
		result.m_Bottom = m_Bottom + y;
		result.m_Top = m_Top + y;
		
		return result;
	}
	
	/**
	 * Overlap test: true if any corner of either rect lies inside the other, or if they cross with
	 * no corner inside. Touching edges count as a hit.
	 */
	public boolean isBullet(MyRect r)
	{
		// The last two clauses catch a cross: for this = (0,10,30,20) and r = (10,0,20,30) no
		// corner lies inside either, yet the ninth clause holds because 0<=10, 20<=30, 0<=10 and
		// 20<=30.
		return m_Left <= r.m_Left && r.m_Left <= m_Right && m_Top <= r.m_Top && r.m_Top <= m_Bottom ||
			   m_Left <= r.m_Right && r.m_Right <= m_Right && m_Top <= r.m_Top && r.m_Top <= m_Bottom ||
			   m_Left <= r.m_Left && r.m_Left <= m_Right && m_Top <= r.m_Bottom && r.m_Bottom <= m_Bottom ||
			   m_Left <= r.m_Right && r.m_Right <= m_Right && m_Top <= r.m_Bottom && r.m_Bottom <= m_Bottom ||
			   r.m_Left <= m_Left && m_Left <= r.m_Right && r.m_Top <= m_Top && m_Top <= r.m_Bottom ||
			   r.m_Left <= m_Right && m_Right <= r.m_Right && r.m_Top <= m_Top && m_Top <= r.m_Bottom ||
			   r.m_Left <= m_Left && m_Left <= r.m_Right && r.m_Top <= m_Bottom && m_Bottom <= r.m_Bottom ||
			   r.m_Left <= m_Right && m_Right <= r.m_Right && r.m_Top <= m_Bottom && m_Bottom <= r.m_Bottom ||
			   m_Left <= r.m_Left && r.m_Right <= m_Right && r.m_Top <= m_Top && m_Bottom <= r.m_Bottom ||
			   r.m_Left <= m_Left && m_Right <= r.m_Right && m_Top <= r.m_Top && r.m_Bottom <= m_Bottom;
	}
	
	/**
	 * Builds a temporary MyRect on every call and delegates to the rectangle overload.
	 */
	public boolean isBullet(int left,int top,int right,int bottom) {
		MyRect r = new MyRect(left, top, right, bottom);
		return isBullet(r);
	}
	
}
