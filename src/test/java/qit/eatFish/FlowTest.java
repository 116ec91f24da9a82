/*
 * Each test drives the running game through GameHarness. It writes a save first where needed,
 * reaches the menu through the start screen, and then acts only by taps and keys, waiting on
 * FishGame.m_State between steps. Private game state is read by reflection, and savedFile reads
 * the save anew from disk, so the tests check what was actually written.
 */
package qit.eatFish;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * New game and continue, passing and losing a stage, the challenge hall, the save across runs,
 * and the pause page.
 */
public class FlowTest extends GameHarness
{
	@Test
	public void aNewGameGoesThroughTheConfirmPageToStageOne()
	{
		// The save holds stage 6, 4 lives and score 800, yet the new game starts at stage 1 with 9
		// lives and no score, and the in-memory save goes back to stage 0.
		save(6, 4, 800);
		toMenu();
		menu(1);
		waitState(FishGame.S_GAMEMODE_MENU);
		tap(160, 120);
		waitState(FishGame.S_G_NEWGAMEHINT_MENU);
		tap(130, 160);
		waitState(FishGame.S_GAMING);
		assertEquals(1, game().m_CurStageNum);
		assertEquals(9, player().getLifeNum());
		assertEquals(0, player().m_Score);
		assertEquals(0, FishGame.m_MyFile.m_MyCurData.m_StageNum);
	}

	@Test
	public void continueResumesAtTheSavedStagePlusOneWithTheSavedLivesAndScore()
	{
		// Stage 4 is the last one passed, so continue opens stage 5.
		save(4, 5, 1234);
		toMenu();
		continueGame();
		assertEquals(5, game().m_CurStageNum);
		assertEquals(5, player().getLifeNum());
		assertEquals(1234, player().m_Score);
	}

	@Test
	public void aPassedStageShowsThePassPageLeftLeadsToTheNextStageRightToTheMenuAndTheSaveSurvives()
			throws Exception
	{
		play(1);
		// Set directly so the pass page's first string has a known value.
		player().m_MinDie = 7;
		passStage();
		frames(2);
		@SuppressWarnings("unchecked")
		Page pass = ((ArrayList<Page>) get(game(), "m_AllPage")).get(FishGame.MN_PASSING);
		assertEquals("7", ((ArrayList<?>) get(pass, "m_String")).get(0));
		leftKey();
		waitState(FishGame.S_GAMING);
		assertEquals(2, game().m_CurStageNum);
		assertEquals(1, savedFile().m_MyCurData.m_StageNum);
		player().m_Score = 4321;
		passStage();
		rightKey();
		waitState(FishGame.S_MENU);
		EatFishFile file = savedFile();
		assertEquals(2, file.m_MyCurData.m_StageNum);
		assertEquals(4321, file.m_MyCurData.m_Score);
		// 再次启动: 继续从第3关开始
		closeApp();
		toMenu();
		continueGame();
		assertEquals(3, game().m_CurStageNum);
		assertEquals(4321, player().m_Score);
	}

	@Test
	public void losingAllLivesShowsTheLosePageWhoseRetryRestartsAndWhoseMenuSetsTheSaveBack()
	{
		play(2);
		lastLife();
		runPayment();
		// A changeTime at or below 0 marks the page as settled, so the taps that follow land on
		// its options.
		waitFor(() -> FishGame.m_State == FishGame.S_LOSE && game().changeTime <= 0, "the lose page");
		// 重试: 页面停在 -80, 选项在 y 165
		tap(96, 190);
		waitState(FishGame.S_GAMING);
		assertEquals(2, game().m_CurStageNum);
		assertEquals(9, player().getLifeNum());
		lastLife();
		runPayment();
		waitFor(() -> FishGame.m_State == FishGame.S_LOSE && game().changeTime <= 0, "the lose page");
		tap(226, 190);
		waitState(FishGame.S_MENU);
		EatFishFile file = savedFile();
		// The save shows the values that play(2) wrote: stage 1, 9 lives, no score.
		assertEquals(1, file.m_MyCurData.m_StageNum);
		assertEquals(9, file.m_MyCurData.m_LifeNum);
		assertEquals(0, file.m_MyCurData.m_Score);
	}

	@Test
	public void theChallengeIsLockedUntilAllStagesArePassed()
	{
		toMenu();
		menu(4);
		waitFor(() -> FishGame.m_State == FishGame.S_NOTICE, "the notice");
		// Thirty frames later the notice is still up; it then returns to the menu with no input.
		frames(30);
		assertEquals(FishGame.S_NOTICE, FishGame.m_State);
		waitState(FishGame.S_MENU);
	}

	@Test
	public void theChallengeHallMovesShowsTheRecordsAndKeepsTheBetterOnes() throws Exception
	{
		EatFishFile file = save(0, 9, 0);
		// Unlocks the hall and gives stage 2 a record of 700 points in 75 seconds, which the bar
		// shows as 1 minute and 15 seconds.
		file.crossAllStage();
		file.setChallengeModeScore(2, 700);
		file.setChallengeModeTime(2, 75);
		file.fileWrite();
		toMenu();
		menu(4);
		waitState(FishGame.S_SELECTSTAGE);
		Page hall = game().m_GameHallMenu;
		assertEquals(24, hall.getOptionNum());
		key(android.view.KeyEvent.KEYCODE_DPAD_RIGHT);
		frames(2);
		assertEquals(2, hall.getSingleCurOption());
		ArrayList<?> bar = (ArrayList<?>) get(game().m_ChallageBarPage, "m_String");
		assertEquals("700", bar.get(0));
		assertEquals("1", bar.get(1));
		assertEquals("15", bar.get(2));
		// The bar lands at 122 and its score, minutes and seconds show on it, inside the screen.
		frames(2);
		android.graphics.Bitmap screen = shot("hall");
		assertEquals(0xff141e3c, screen.getPixel(123, 1));
		assertTrue(white(screen, 198, 9, 24) && white(screen, 198, 25, 8) && white(screen, 218, 25, 16));
		leftKey();
		waitState(FishGame.S_GAMING);
		assertEquals(2, game().m_CurStageNum);
		// 500 is below the record, so the best score stays 700, while the new time, under 75
		// seconds, replaces the old one.
		player().m_Score = 500;
		passStage();
		rightKey();
		waitState(FishGame.S_MENU);
		EatFishFile saved = savedFile();
		assertEquals(700, saved.m_MyChallengeMode[1].m_MaxScore);
		assertTrue(saved.m_MyChallengeMode[1].m_MinTime < 75);
	}

	private static boolean white(android.graphics.Bitmap screen, int x, int y, int width)
	{
		// Any single pure white pixel in a box `width` wide and 12 high from (x, y) counts as the
		// text being drawn.
		for (int i = x; i < x + width; i++)
		{
			for (int j = y; j < y + 12; j++)
			{
				if (screen.getPixel(i, j) == 0xffffffff)
				{
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void anInterruptedStageShowsThePausePageAndResumes()
	{
		play(1);
		// 关卡计时在暂停后接着走
		set(game(), "m_CSFrame", 1001);
		// frames(0) returns at once, so the pause state must already be set once the callbacks
		// return.
		surfaceDestroyed();
		frames(0);
		assertEquals(FishGame.S_PAUSE, FishGame.m_State);
		surfaceCreated();
		frames(5);
		assertEquals(FishGame.S_PAUSE, FishGame.m_State);
		tap(160, 85);
		waitState(FishGame.S_GAMING);
		assertTrue((Integer) get(game(), "m_CSFrame") > 1001);
	}
}
