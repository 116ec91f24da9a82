/*
 * Moves the stage frame counter to just before the goldfish appears and sets a large m_Overwhelm
 * on the player. It then places the goldfish inside the player's lure region and moves the thrown
 * starfish onto the player's body. Finally it checks that the score rises by the starfish's magic
 * value.
 */
package qit.eatFish;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * On stage 2 a goldfish shows, throws a starfish when the player comes near, and the starfish is
 * an item the player picks up for score.
 */
public class GoldFishTest extends GameHarness
{
	@Test
	public void theGoldfishThrowsAStarfishThatThePlayerPicksUpForScore()
	{
		play(2);
		final GoldFish gold = ((GoldFish[]) get(game(), "m_GoldFish"))[0];
		assertEquals(4, gold.getState());
		// 每500帧出现一次
		set(game(), "m_CSFrame", 498);
		waitFor(() -> gold.getState() == 0, "the goldfish");
		MyFish me = player();
		me.m_Overwhelm = 100000;
		@SuppressWarnings("unchecked")
		final ArrayList<Item> items = (ArrayList<Item>) get(game(), "m_Item");
		final int count = items.size();
		// 游到主角的诱惑区域里
		MyRect lure = me.getAttractRegion(new MyRect());
		// The lure region is in screen coordinates and the goldfish position in scene coordinates,
		// so the scene offset is subtracted.
		gold.getPos().m_x = lure.m_Left + 10 - scene().getX();
		gold.getPos().m_y = lure.m_Top + 10 - scene().getY();
		waitFor(() -> items.size() == count + 1, "the starfish");
		Item star = items.get(count);
		assertEquals(8, star.getType());
		assertEquals(0, star.getCurState());
		// The turn may already be over by now, so either state passes.
		assertTrue(gold.getState() == 1 || gold.getState() == 0);
		int score = me.m_Score;
		MyRect body = me.getBeEatRegion(new MyRect());
		star.getPostion().m_x = body.m_Left - scene().getX();
		star.getPostion().m_y = body.m_Top - scene().getY();
		waitFor(() -> star.getCurState() == 2, "the pickup");
		assertEquals(score + star.getMagicValue(), me.m_Score);
	}
}
