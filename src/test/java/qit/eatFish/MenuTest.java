/*
 * Menu tests driven through the GameHarness helpers. toMenu() reaches the main menu first; key(),
 * tap(), touch() and menu(n) then feed input, and frames() or waitState() let the game loop catch
 * up before the static FishGame.m_State or game().m_CurPage is checked. page() reads the m_AllPage
 * list by reflection and indexes it with the FishGame.MN_ constants. Tap coordinates are in the
 * 320x240 screen that ScreenShadow supplies.
 */
package qit.eatFish;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main menu, more games, game info and help, the drawer's exit dialog.
 */
public class MenuTest extends GameHarness
{
	@SuppressWarnings("unchecked")
	private Page page(int index)
	{
		return ((ArrayList<Page>) get(game(), "m_AllPage")).get(index);
	}

	@Test
	public void theMainMenuMovesByKeysTrackballAndTouchAndOpensItsScreens()
	{
		toMenu();
		Page main = page(FishGame.MN_MAIN);
		// The cursor starts on option 1; the down key moves it to 2 at once, while the trackball's
		// y of 1 is checked only after three frames, when it has reached 3.
		assertEquals(1, main.getSingleCurOption());
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(2, main.getSingleCurOption());
		m_Activity.onTrackballEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 1, 0));
		frames(3);
		assertEquals(3, main.getSingleCurOption());
		// 回车打开第三项: 音乐
		key(KeyEvent.KEYCODE_ENTER);
		frames(2);
		assertEquals(FishGame.MN_MUSIC, game().m_CurPage);
		// 音乐页的返回
		tap(230, 110);
		frames(2);
		assertEquals(FishGame.MN_MAIN, game().m_CurPage);
		// 触摸新游戏: 模式页, 右软键回到菜单
		menu(1);
		waitState(FishGame.S_GAMEMODE_MENU);
		rightKey();
		waitState(FishGame.S_MENU);
	}

	@Test
	public void moreGamesOpensTheBrowserOnTheGamesSite()
	{
		toMenu();
		menu(2);
		final Intent[] started = new Intent[1];
		// getNextStartedActivity gives null until an activity is started, so the one-slot array
		// keeps the intent the lambda caught; the game itself must stay in S_MENU.
		waitFor(() -> (started[0] = shadowOf(m_Activity).getNextStartedActivity()) != null, "the browser");
		assertEquals(Intent.ACTION_VIEW, started[0].getAction());
		assertEquals("http://wapgame.189.cn", started[0].getDataString());
		assertEquals(FishGame.S_MENU, FishGame.m_State);
	}

	@Test
	public void gameInfoAndHelpOpenFromTheMenuAndTheDrawerAndReturnToTheScreenBefore()
	{
		toMenu();
		menu(5);
		waitState(FishGame.S_ABOUT);
		tap(290, 215);
		waitState(FishGame.S_MENU);
		menu(6);
		waitState(FishGame.S_HELP);
		key(KeyEvent.KEYCODE_ENTER);
		waitState(FishGame.S_MENU);
		// 抽屉里的信息与帮助, 从模式页打开
		menu(1);
		waitState(FishGame.S_GAMEMODE_MENU);
		key(KeyEvent.KEYCODE_MENU);
		// Five frames let the drawer finish opening before its buttons on the row at y 225 are
		// tapped.
		frames(5);
		tap(30, 225);
		waitState(FishGame.S_ABOUT);
		tap(290, 215);
		waitState(FishGame.S_GAMEMODE_MENU);
		key(KeyEvent.KEYCODE_BACK);
		frames(5);
		tap(75, 225);
		waitState(FishGame.S_HELP);
		tap(290, 215);
		waitState(FishGame.S_GAMEMODE_MENU);
	}

	@Test
	public void theExitDialogNoClosesYesGoesToTheMenuAndYesOnTheMainMenuEndsTheApp()
	{
		toMenu();
		menu(1);
		waitState(FishGame.S_GAMEMODE_MENU);
		key(KeyEvent.KEYCODE_MENU);
		frames(5);
		tap(165, 225);
		// The drawer's button at (165,225) sets the static b_close flag; the tap at (220,130)
		// clears it and leaves the mode page in place.
		assertTrue(FishGame.b_close);
		tap(220, 130);
		assertFalse(FishGame.b_close);
		assertEquals(FishGame.S_GAMEMODE_MENU, FishGame.m_State);
		// 抽屉还开着
		tap(165, 225);
		// The tap at (60,130) also clears b_close, but it takes the game back to the main menu.
		tap(60, 130);
		waitState(FishGame.S_MENU);
		assertFalse(FishGame.b_close);
		// 主菜单的退出: 确认后下一次触摸结束程序
		menu(7);
		assertTrue(FishGame.b_close);
		tap(60, 130);
		// On the main menu, that same tap sets bb_close instead, and the next touch anywhere
		// finishes the activity.
		assertTrue(FishGame.bb_close);
		touch(MotionEvent.ACTION_DOWN, 160, 120);
		assertTrue(m_Activity.isFinishing());
	}
}
