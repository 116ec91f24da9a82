/*
 * Plays stages 1 to 24 in one test. For each stage it checks, by reflection, the arrays the stage
 * filled, makes the player invincible, forces the pass with passStage() and leaves the pass page
 * with leftKey(). After the last stage it waits for S_WIN and then for the menu.
 */
package qit.eatFish;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Every stage loads into play with every slot filled, its goal passes it, the pass page's left key
 * leads through the hall to the next, and stage 24 ends in the win.
 */
public class StageTest extends GameHarness
{
	@Test
	public void everyStageLoadsIntoPlayAndItsGoalPassesItUpToTheWin() throws Exception
	{
		play(1);
		for (int n = 1; n <= 24; n++)
		{
			assertEquals(n, game().m_CurStageNum);
			Stage stage = (Stage) get(game(), "m_Stage");
			assertEquals(n, stage.m_StageNum);
			Fish[] fish = fish();
			// The fish array holds the player plus m_EnemyFishNum enemies, and no slot may be
			// null.
			assertEquals(stage.m_EnemyFishNum + 1, fish.length);
			for (Fish f : fish)
			{
				assertNotNull("stage " + n, f);
			}
			Object[][] parts = { (Object[]) get(game(), "m_NPC"), (Object[]) get(game(), "m_Bubble"),
					(Object[]) get(game(), "m_GoldFish") };
			for (Object[] part : parts)
			{
				// A null array counts as an empty part; only its filled slots are checked.
				for (int i = 0; part != null && i < part.length; i++)
				{
					assertNotNull("stage " + n, part[i]);
				}
			}
			assertEquals(stage.m_ItemNum, ((ArrayList<?>) get(game(), "m_Item")).size());
			// 一路无敌, 免得命在24关里用完
			player().m_Overwhelm = 100000;
			frames(3);
			passStage();
			leftKey();
			if (n < 24)
			{
				waitState(FishGame.S_GAMING);
				// Before the next stage starts, the save records the stage just passed.
				assertEquals(n, savedFile().m_MyCurData.m_StageNum);
			}
		}
		waitFor(() -> FishGame.m_State == FishGame.S_WIN, "the win");
		// 胜利图从屏幕下方升起
		frames(20);
		// Twenty frames in, the point (160,225) near the bottom must not be opaque black.
		assertTrue(shot("win").getPixel(160, 225) != 0xff000000);
		// 长长的滚动图, 直接跳到结尾
		set(game(), "m_WinTime", 1);
		waitState(FishGame.S_MENU);
		EatFishFile file = savedFile();
		assertTrue(file.isCrossAllStage());
		// After the win, the save shows every stage crossed and the run reset to stage 0 with 9
		// lives.
		assertEquals(0, file.m_MyCurData.m_StageNum);
		assertEquals(9, file.m_MyCurData.m_LifeNum);
	}
}
