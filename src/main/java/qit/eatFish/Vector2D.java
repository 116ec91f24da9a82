/*
 * Two-component float vector whose arithmetic writes into a caller-supplied result and returns it,
 * so one object can be reused instead of allocating a new one. Passing this as the result updates
 * the vector in place.
 */
package qit.eatFish;

public class Vector2D
{
	public Vector2D()
	{
		m_x = 0.0f;
		 m_y = 0.0f;
	}
	public Vector2D(float x, float y)
	{
		m_x = x;
		m_y = y;
	}
	public float m_x;
	public float m_y;
	
	public int pp_count;	

	/*
	 * 向量点积
	 */
	public float DotX( Vector2D param)
	{
		return param.m_x*m_x + param.m_y*m_y;
	}
	/*
	 * 向量倍乘
	 */
	public Vector2D multiply( Vector2D result, float param)
	{
		result.m_x = m_x * param;
		result.m_y = m_y * param;
		return result;
	}
	/*
	 * 标准化
	 */
	public Vector2D Nomalize(Vector2D result)
	{
		float l = length();
		// A zero-length vector leaves result untouched instead of dividing by zero.
		if( l!=0 )
		{
			result.m_x = m_x/l;
			result.m_y = m_y/l;
		}
		return result;
	}
	/*
	 * 取长度
	 */
	public float length ()
	{
		return (float) Math.sqrt(m_x * m_x + m_y * m_y);
	}
	/*
	 * 向量相加
	 */
	public Vector2D add(Vector2D result, Vector2D param)
	{
		result.m_x = m_x + param.m_x;
		result.m_y = m_y + param.m_y;
		return result;
	}
	/*
	 * 向量相减
	 */
	public Vector2D sub(Vector2D result, Vector2D param)
	{
		result.m_x = m_x - param.m_x;
		result.m_y = m_y - param.m_y;
		return result;
	}
	/*
	 * 向量除数
	 */
	public  Vector2D div(Vector2D result, float param)
	{
		// There is no zero check here, so dividing by 0 follows float rules and yields infinity or
		// NaN.
		result.m_x = m_x / param;
		result.m_y = m_y / param;
		return result;
	}
	
}
