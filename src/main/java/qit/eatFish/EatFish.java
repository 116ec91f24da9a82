/*
 * Hosts the full-screen game view and forwards input to it and to its game thread. onCreate
 * initialises the payment library, then creates SceneView and sets it as the content. The key,
 * touch and trackball handlers store positions in static PlatThread fields or set flags on
 * sceneView.mThread, and most of them then pass the event on to the view. When FishGame signals
 * the end (isOver on an Enter or trackball press, bb_close on a touch), the thread is paused, the
 * activity is finished and the process is killed. onDestroy releases the thread and waits for it
 * to stop.
 */
package qit.eatFish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.uc.paymentsdk.payment.PaymentsActivity;

public class EatFish extends Activity {

	
	SceneView sceneView;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// Android requires requestWindowFeature to be called before setContentView, so the title
		// bar is dropped here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		

	
		// 初始化支付
        PaymentsActivity.init(this);

		
		sceneView = new SceneView(this);
		setContentView(sceneView);


	}

	
	protected void onRestart()
	{
		super.onRestart();
		
	}


	protected void onStart()
	{
		sceneView.mThread.LT_clearPoint();
		
		super.onStart();
	}

	public boolean onKeyDown(int KeyCode, KeyEvent Msg) {
		boolean returnValue = false;
		switch (KeyCode) {
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_BACK:
			// Outside the menu, Menu and Back only raise a flag for the game thread. The method
			// then returns false at once, so these keys never reach SceneView or the base Activity
			// here.
			if ( FishGame.m_State != FishGame.S_MENU)
			{
				if (sceneView != null && sceneView.mThread != null)
					sceneView.mThread.MENU_BACK = true;

			}
			return returnValue;
			
		case KeyEvent.KEYCODE_ENTER :
			{
				if (sceneView != null && sceneView.mThread != null && sceneView.mThread.m_MyGame != null
						&& sceneView.mThread.m_MyGame.isOver() ) 
				{		
					sceneView.mThread.Pause();
					finish();

					// Killing the process after finish ends the app outright instead of leaving it
					// running in the background.
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}
			break;
			
		case KeyEvent.KEYCODE_HOME:
			{
				// Home pauses and finishes, but unlike the branches above it still reaches the
				// view and base handlers below.
				sceneView.mThread.Pause();
				this.finish();
			}
			break;
			
		default:
			break;
		}
		
		sceneView.doKeyDown(KeyCode, Msg);
		returnValue = super.onKeyDown(KeyCode, Msg);
		
		return returnValue;
	}

	
	public boolean onTouchEvent(MotionEvent _event) {
		
        float nX = _event.getX();
        float nY = _event.getY();
        
		switch (_event.getAction()) {
	
		case MotionEvent.ACTION_DOWN:
		{
			// A press seeds all four static coordinate pairs with the same point; later moves
			// update only the current pair.
			PlatThread.m_ClickPosX = (int) nX;
			PlatThread.m_ClickPosY = (int) nY;

			PlatThread.m_OriginalX = (int) nX;
			PlatThread.m_OriginalY = (int) nY;

			PlatThread.m_CurrentX = (int) nX;
			PlatThread.m_CurrentY = (int) nY;

			PlatThread.m_Downx = (int) nX;
			PlatThread.m_Downy = (int) nY;

			if (sceneView != null && sceneView.mThread != null && sceneView.mThread.m_MyGame != null
					) 
			{		
				// This overload is called for its effect on FishGame.bb_close, and a set flag
				// closes the app the same way as Enter on a finished game.
				sceneView.mThread.m_MyGame.isOver((int)nX,(int)nY);
				if (FishGame.bb_close)
				{
					sceneView.mThread.Pause();
					finish();

					android.os.Process.killProcess(android.os.Process.myPid());
				}

			}
		}
			return true;
			
		case MotionEvent.ACTION_MOVE:
		{
			PlatThread.m_CurrentX = (int) nX;
			PlatThread.m_CurrentY = (int) nY;

			try {
				// Sleeping 40 ms on the event thread slows how fast move events are taken in.
				Thread.sleep(40); 
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
			return true;
		case MotionEvent.ACTION_UP: 
			PlatThread.LT_clearPoint();
			sceneView.mThread.clearPoint();
			return true;
			
		default:
			return false;
		}

	}

	
	public boolean onTrackballEvent(MotionEvent _event ) {
		float nX = _event.getX();
		float nY = _event.getY();
		
		if( _event.getAction() == MotionEvent.ACTION_DOWN )
		{
			sceneView.mThread.ENTER = true ;
			
			if (sceneView != null && sceneView.mThread != null && sceneView.mThread.m_MyGame != null
					&&sceneView.mThread.m_MyGame.isOver()) 
			{		
				sceneView.mThread.Pause();
				finish();

				android.os.Process.killProcess(android.os.Process.myPid());
			}
			
		}
		else if ( _event.getAction() == MotionEvent.ACTION_UP )
		{
			sceneView.mThread.ENTER = false ;
		}
		// Every trackball event, whatever its action, also passes its position to the view.
		sceneView.doKeyDown(nX,nY);
		try {
			Thread.sleep(40);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		return super.onTrackballEvent(_event);
	}

	public boolean onKeyUp(int KeyCode, KeyEvent Msg) {
		sceneView.doKeyUp(KeyCode, Msg);
		return super.onKeyUp(KeyCode, Msg);
	}

	protected void onResume()
	{
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}  

	protected void onStop()
	{
		super.onStop();
	}

	protected void onDestroy() {
		

		super.onDestroy();

		if (sceneView.mThread != null)
			sceneView.mThread.Release();

		// Stops the loop, then retries the join after any interrupt, so onDestroy returns only
		// once the game thread has ended.
		boolean retry = true;
		sceneView.mThread.setRunAble(false);
		while (retry) {
			try {

				sceneView.mThread.join();
				retry = false;
			} catch (InterruptedException e) {

			}
		}

	}
	
	
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 0:
            FishGame.game_state = 2023;
            // -1 equals Activity.RESULT_OK; paid becomes 0 on success and 1 for any other result.
            if (-1 == resultCode) {
                // 成功
                FishGame.paid = 0;
                data.getStringExtra("number");
                data.getStringExtra("orderId");
            } else {
                // 没成功
                FishGame.paid = 1; //付费失败
            }
            break;
     
        default:
            break;
        }
    }
}
