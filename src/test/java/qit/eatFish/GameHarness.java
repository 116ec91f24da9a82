/*
 * Every test starts from a fresh install: installApp deletes the save and resets FishGame's static
 * flags so one test's values do not carry into the next. launch builds the activity and fires
 * surfaceCreated to the registered callbacks by hand, and closeApp fires surfaceDestroyed before
 * tearing the activity down. Waiting is done by polling: frames counts the screens drawn, and
 * waitFor checks a condition every 10 ms for up to 90 seconds.
 */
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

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
	/**
	 * Used by save, savedFile and installApp alike.
	 */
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
		// Robolectric's media player needs info for every source it plays; here every source
		// reports 1000 ms and no preparation delay.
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
		// The guard lets closeApp run a second time, since a test may call it itself before @After
		// does.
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
		// The shadow reads this static field, so each launch draws into a new Screen whose frame
		// count starts afresh.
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
		// Walks up from the object's class, so fields declared in a superclass are found too;
		// setAccessible lets private fields be read and written.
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
		// Counts from the frames drawn so far, so frames(0) returns at once and frames(n) waits
		// for n more.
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
			// fail throws an AssertionError, which is not an Exception, so it passes through
			// uncaught; only errors from cond or from the sleep are wrapped here.
			throw new RuntimeException(e);
		}
	}

	boolean ready()
	{
		// waitState returns only once both of these flags are false.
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

	/** A short press: lifted once the loop has taken it, as a quick finger is. */
	void tap(final int x, final int y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The finger is lifted only after the game has recorded this exact position. A tap that
		// repeats the previous position passes this check at once.
		waitFor(() -> (Integer) get(game(), "m_ClickPosX") == x && (Integer) get(game(), "m_ClickPosY") == y, "the tap");
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	void key(int code)
	{
		// Two frames between down and up, so the loop sees the key held.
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
		// Options are 30 pixels apart from y 30: option 1 at y 30, option 4 at y 120.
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
		continueGame();
	}

	void continueGame()
	{
		menu(1);
		waitState(FishGame.S_GAMEMODE_MENU);
		tap(160, 180);
		waitState(FishGame.S_GAMING);
	}

	/** The phone's part: runs the payment screen the game started and hands its result back. */
	void runPayment()
	{
		final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		// Polls until the game has started an activity for a result, runs PaymentsActivity on that
		// intent, and hands its result code and data back to the game.
		waitFor(() -> (started[0] = shadowOf(m_Activity).getNextStartedActivityForResult()) != null, "the payment screen");
		PaymentsActivity pay = Robolectric.buildActivity(PaymentsActivity.class, started[0].intent).setup().get();
		shadowOf(m_Activity).receiveResult(started[0].intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		frames(3);
	}

	/** Passes the stage in play, as its goal does: experience, or time up on a timed stage. */
	void passStage()
	{
		Stage stage = (Stage) get(game(), "m_Stage");
		if (stage.m_HaveTime)
		{
			// A count of 1 runs out almost at once; an untimed stage is passed by reaching its
			// experience goal instead.
			stage.m_TimeCount = 1;
		}
		else
		{
			player().m_CurExperience = stage.m_Experience;
		}
		waitFor(() -> FishGame.m_State == FishGame.S_PASSING && game().changeTime <= 0, "the pass page");
	}

	/** The soft keys at the bottom corners. */
	void leftKey()
	{
		tap(50, 230);
	}

	void rightKey()
	{
		tap(270, 230);
	}

	/** Kills the player with no lives left, as a last bite does. */
	void lastLife()
	{
		MyFish me = player();
		me.m_Overwhelm = 0;
		me.m_IsLoricae = false;
		me.m_LifeNum = 0;
		// State 3 is being eaten; the m_Overwhelm and armour effects are cleared first so that
		// neither shields the fish.
		me.m_State = 3;
	}

	static EatFishFile savedFile()
	{
		return new EatFishFile(SAVE);
	}

	MyFish player()
	{
		return (MyFish) get(game(), "m_MyFish");
	}

	Fish[] fish()
	{
		return (Fish[]) get(game(), "m_Fish");
	}

	Scene scene()
	{
		return (Scene) get(game(), "m_CurScene");
	}

	/** Waits for an enemy of this level to swim, as the stage's respawn brings them. */
	EnemyFish enemy(final int level)
	{
		final EnemyFish[] found = new EnemyFish[1];
		waitFor(() -> {
			for (Fish f : fish())
			{
				// State 5 is dead, so only a live enemy of that level is returned.
				if (f instanceof EnemyFish && f.m_Level == level && f.m_State != 5)
				{
					found[0] = (EnemyFish) f;
					return true;
				}
			}
			return false;
		}, "an enemy of level " + level);
		return found[0];
	}

	/** Moves an actor's position so that its box from lands on to (both in screen coordinates). */
	static void shift(Vector2D pos, MyRect from, MyRect to)
	{
		// Only the difference between the two top-left corners is added, so pos can be in scene or
		// screen coordinates.
		pos.m_x += to.m_Left - from.m_Left;
		pos.m_y += to.m_Top - from.m_Top;
	}

	/** Puts the enemy's body on the player's mouth each frame until cond holds. */
	void feed(EnemyFish e, Callable<Boolean> cond)
	{
		// The enemy is moved back every frame, for up to 40 frames, before the test fails.
		for (int i = 0; i < 40; i++)
		{
			shift(e.getPos(), e.getBeEatRegion(new MyRect()), player().getEatRegion(new MyRect()));
			frames(1);
			try
			{
				if (cond.call())
				{
					return;
				}
			}
			catch (Exception ex)
			{
				throw new RuntimeException(ex);
			}
		}
		fail("the player did not eat the fish");
	}

	Bitmap shot(String name) throws Exception
	{
		Bitmap b = m_Screen.copy();
		// Each shot is also written to target/<name>.png.
		new File("target").mkdirs();
		FileOutputStream out = new FileOutputStream("target/" + name + ".png");
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return b;
	}
}
