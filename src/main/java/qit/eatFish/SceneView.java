/*
 * Game surface that creates the game thread and passes lifecycle and input to it. When the surface
 * appears, it either starts the thread or, if the thread was paused, resumes it. Losing the
 * surface pauses the thread. Key and trackball handlers write direction flags and accumulated
 * trackball deltas straight into fields of the thread object.
 */
package qit.eatFish;

import android.app.Activity;
import android.hardware.SensorListener;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class SceneView extends SurfaceView implements SurfaceHolder.Callback,SensorListener
{

	SurfaceHolder mSurfaceHolder = this.getHolder();
	Activity mContext ;
	PlatThread mThread;
	public SceneView(Activity context)
	{
		super(context);
		// 注册
		mSurfaceHolder.addCallback(this);
		mContext = context;
		// 创建游戏线程
		mThread = new PlatThread(mContext, mSurfaceHolder);
	}
	
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
	{
	
	}

	public void surfaceCreated(SurfaceHolder holder) 
	{
		
		if (mThread!=null)
		{
			// A paused flag means the thread already runs, so it is resumed in place instead of
			// being started again. Music reopens only if it was enabled, and the contact and
			// more-games screens are closed.
			if(mThread.m_IsPause==true)
			{
				mThread.m_IsPause =false;
				if(mThread.m_IsOpenMusic==true)
				{
					mThread.m_MyGame.OpenMusic();
				}
				
				// 代表从联系我们返回
				mThread.m_MyGame.m_IsContactUs = false;
				mThread.m_MyGame.m_IsMoreGame = false;
			}
			else
			{	
				mThread.start();
			}
			
		}
		
	}

	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		
		mThread.Pause();
	}

	
	/*
	 * 功能: 键盘输入接口
	 */
	public boolean doKeyDown(int KeyCode, KeyEvent Msg)
	{
		// Only the four D-pad directions and Enter set a flag; any other key is still reported as
		// handled.
		switch(KeyCode)
		{
			case KeyEvent.KEYCODE_DPAD_LEFT:
				mThread.LEFT = true;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				mThread.RIGHT = true;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				mThread.DOWN = true;
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				mThread.UP = true;
				break;
			case KeyEvent.KEYCODE_ENTER:
				mThread.ENTER = true;
				break;
		}
		
		return true;
	}
	/*
	 * 功能: 轨迹球输入接口
	 */
	public boolean doKeyDown(float x,float y)
	{	
		// Deltas add up across calls rather than replacing the previous value.
		mThread.m_TrackX += x;
		mThread.m_TrackY += y;
		return true;
	}
	/*
	 *  功能：键盘输入接口
	 */	
	public boolean doKeyUp(int KeyCode, KeyEvent Msg)
	{
		// Clears the same flag that the matching key-down set, so each flag stays true while its
		// key is held.
		switch(KeyCode)
		{
			case KeyEvent.KEYCODE_DPAD_LEFT:
				mThread.LEFT = false;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				mThread.RIGHT = false;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				mThread.DOWN = false;
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				mThread.UP = false;
				break;
			case KeyEvent.KEYCODE_ENTER:
				mThread.ENTER = false;
				break;
		}
		return true;
		
	}


	public void onAccuracyChanged(int sensor, int accuracy) 
	{
	}

	public void onSensorChanged(int sensor, float[] values) 
	{
	}
	
}
