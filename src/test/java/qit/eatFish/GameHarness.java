package qit.eatFish;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.uc.paymentsdk.payment.PaymentsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;

/**
 * Runs EatFish as the phone would: Robolectric hosts the activity, SceneView draws into
 * ScreenShadow's bitmap, and PlatThread runs the real loop at 20 frames a second. Tests act only
 * through the activity's own handlers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScreenShadow.class)
public abstract class GameHarness
{
	static final String SAVE = "/data/data/qit.eatFish/billbord.ini";

	ActivityController<EatFish> m_Controller;
	EatFish m_Activity;
	ScreenShadow.Screen m_Screen;

	@Before
	public void installApp()
	{
		// 设备在安装时建立数据目录
		new File(SAVE).getParentFile().mkdirs();
		new File(SAVE).delete();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		FishGame.game_state = 0;
		FishGame.paid = 100;
		FishGame.b_close = false;
		FishGame.bb_close = false;
		PaymentsActivity.setPay(false);
	}

	@After
	public void closeApp() throws Exception
	{
		if (m_Controller != null && !m_Activity.isDestroyed())
		{
			// The surface goes before the activity, as on a phone, so the loop is paused.
			surfaceDestroyed();
			Thread.sleep(200);
			m_Controller.pause().stop().destroy();
		}
	}

	void launch()
	{
		m_Screen = new ScreenShadow.Screen();
		ScreenShadow.screen = m_Screen;
		m_Controller = Robolectric.buildActivity(EatFish.class).setup();
		m_Activity = m_Controller.get();
		surfaceCreated();
	}

	void surfaceCreated()
	{
		for (SurfaceHolder.Callback cb : m_Screen.m_Callbacks)
		{
			cb.surfaceCreated(m_Screen);
		}
	}

	void surfaceDestroyed()
	{
		for (SurfaceHolder.Callback cb : m_Screen.m_Callbacks)
		{
			cb.surfaceDestroyed(m_Screen);
		}
	}

	FishGame game()
	{
		return m_Activity.sceneView.mThread.m_MyGame;
	}

	static Object get(Object o, String name)
	{
		try
		{
			Field f = findField(o.getClass(), name);
			return f.get(o);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	static void set(Object o, String name, Object value)
	{
		try
		{
			findField(o.getClass(), name).set(o, value);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	private static Field findField(Class<?> c, String name) throws NoSuchFieldException
	{
		for (; c != null; c = c.getSuperclass())
		{
			try
			{
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			}
			catch (NoSuchFieldException e)
			{
			}
		}
		throw new NoSuchFieldException(name);
	}

	void frames(int n)
	{
		final int target = m_Screen.m_Frames + n;
		waitFor(() -> m_Screen.m_Frames >= target, n + " frames");
	}

	void waitFor(Callable<Boolean> cond, String what)
	{
		long end = System.currentTimeMillis() + 90000;
		try
		{
			while (!cond.call())
			{
				if (System.currentTimeMillis() > end)
				{
					fail("timed out waiting for " + what + " in state " + FishGame.m_State);
				}
				Thread.sleep(10);
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	boolean ready()
	{
		return !(Boolean) get(game(), "m_isBegin") && !(Boolean) get(game(), "m_isOver");
	}

	void waitState(final int state)
	{
		waitFor(() -> FishGame.m_State == state && ready(), "state " + state);
	}

	void touch(int action, int x, int y)
	{
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		m_Activity.onTouchEvent(e);
		e.recycle();
	}

	/** A press held for two frames, as a finger does. */
	void tap(int x, int y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	void key(int code)
	{
		m_Activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		frames(2);
		m_Activity.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
		frames(1);
	}

	/** Writes a save as the game keeps it, before the app starts. */
	static EatFishFile save(int stage, int lives, int score)
	{
		EatFishFile file = new EatFishFile(SAVE);
		file.setCurData(stage, lives, score);
		file.fileWrite();
		return file;
	}

	/** From the start to the main menu, through the touch-to-start screen. */
	void toMenu()
	{
		launch();
		waitState(FishGame.S_TOUCH_TO_START);
		tap(160, 120);
		waitState(FishGame.S_MENU);
	}

	/** Main menu option i (1 to 7) by touch. */
	void menu(int option)
	{
		tap(160, 30 + 30 * (option - 1));
	}

	/** Plays the stage after the saved one: menu, new game, continue. */
	void play(int stage)
	{
		if (stage > 1)
		{
			save(stage - 1, 9, 0);
		}
		toMenu();
		menu(1);
		waitState(FishGame.S_GAMEMODE_MENU);
		tap(160, 180);
		waitState(FishGame.S_GAMING);
	}

	MyFish player()
	{
		return (MyFish) get(game(), "m_MyFish");
	}

	Bitmap shot(String name) throws Exception
	{
		Bitmap b = m_Screen.copy();
		new File("target").mkdirs();
		FileOutputStream out = new FileOutputStream("target/" + name + ".png");
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return b;
	}
}
