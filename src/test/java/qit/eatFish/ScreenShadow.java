/*
 * Robolectric shadow that makes every SurfaceView's getHolder return the one static Screen, so the
 * drawing thread locks and posts canvases over a 320x240 ARGB bitmap. lockCanvas takes the lock,
 * and unlockCanvasAndPost counts the frame and releases it, so copy() from the test thread never
 * sees a half-drawn frame. screen must be set before a view asks for its holder, or the holder is
 * null.
 */
package qit.eatFish;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The host's part under Robolectric: SceneView's holder draws into a 320x240 bitmap, as a phone's
 * surface would, and counts the frames posted.
 */
@Implements(SurfaceView.class)
public class ScreenShadow extends ShadowSurfaceView
{
	static Screen screen;

	@Implementation
	protected SurfaceHolder getHolder()
	{
		return screen;
	}

	static class Screen implements SurfaceHolder
	{
		final Bitmap m_Bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		/**
		 * Callbacks are only stored and are never called here, so surface events have to be sent
		 * by whoever uses the screen.
		 */
		final ArrayList<Callback> m_Callbacks = new ArrayList<Callback>();
		final ReentrantLock m_Lock = new ReentrantLock();
		/**
		 * volatile, so the count raised on the drawing thread is seen by other threads.
		 */
		volatile int m_Frames;

		public void addCallback(Callback callback)
		{
			m_Callbacks.add(callback);
		}

		public void removeCallback(Callback callback)
		{
			m_Callbacks.remove(callback);
		}

		public boolean isCreating()
		{
			return false;
		}

		public void setType(int type)
		{
		}

		public void setFixedSize(int width, int height)
		{
		}

		public void setSizeFromLayout()
		{
		}

		public void setFormat(int format)
		{
		}

		public void setKeepScreenOn(boolean screenOn)
		{
		}

		public Canvas lockCanvas()
		{
			m_Lock.lock();
			// The lock stays held until unlockCanvasAndPost, so each lockCanvas must be paired
			// with a post on the same thread, as a ReentrantLock requires.
			return new Canvas(m_Bitmap);
		}

		public Canvas lockCanvas(Rect dirty)
		{
			return lockCanvas();
		}

		public void unlockCanvasAndPost(Canvas canvas)
		{
			m_Frames++;
			m_Lock.unlock();
		}

		public Rect getSurfaceFrame()
		{
			return new Rect(0, 0, 320, 240);
		}

		public Surface getSurface()
		{
			return null;
		}

		Bitmap copy()
		{
			m_Lock.lock();
			try
			{
				return m_Bitmap.copy(Bitmap.Config.ARGB_8888, false);
			}
			finally
			{
				m_Lock.unlock();
			}
		}
	}
}
