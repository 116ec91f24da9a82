/*
 * Abstract base for drawable characters: subclasses draw one frame of a state and report each
 * state's frame count.
 */
package role;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

//基类
public abstract class Role 
{ 
	//指定角色，画方法
	public abstract void Show(Canvas canvas, Bitmap sourceBmp,int x,int y,int sindex,int findex,int flags,Paint p);
	
	public abstract int getStateLengh(int s);
}
