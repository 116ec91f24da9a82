/*
 * Runs the app from launch() through the logo, the touch-to-start screen and a tap to the main
 * menu, then saves a shot of it as screen.
 */
package qit.eatFish;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * The start command: logo, touch to start, a tap, the main menu (target/screen.png).
 */
public class StartTest extends GameHarness
{
	@Test
	public void logoThenTouchToStartThenMainMenu() throws Exception
	{
		launch();
		frames(3);
		assertEquals(FishGame.S_LOGO, FishGame.m_State);
		waitState(FishGame.S_TOUCH_TO_START);
		frames(3);
		assertEquals(FishGame.S_TOUCH_TO_START, FishGame.m_State);
		tap(160, 120);
		waitState(FishGame.S_MENU);
		assertEquals(FishGame.MN_MAIN, game().m_CurPage);
		frames(2);
		Bitmap screen = shot("screen");
		// 菜单选项画在背景上
		assertNotEquals(screen.getPixel(5, 120), screen.getPixel(110, 20));
		assertNotEquals(Color.BLACK, screen.getPixel(5, 120));
	}
}
