/*
 * Drives stage 8 through the GameHarness and checks its items. items() reads the game's m_Item
 * list by reflection. item() picks an item of a given type that is still in state 1, and pickUp()
 * releases that item onto the player's body so that the following frames collect it. beside()
 * first moves an enemy of a given level next to the player, so that items acting on nearby fish
 * have a target. Each test calls play(8) before any helper, because the helpers read the running
 * game.
 */
package qit.eatFish;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The items of play on stage 8, which has every kind.
 */
public class ItemTest extends GameHarness
{
	@SuppressWarnings("unchecked")
	private ArrayList<Item> items()
	{
		return (ArrayList<Item>) get(game(), "m_Item");
	}

	/**
	 * Returns the first item of this type in state 1 and skips items in other states, so a used
	 * item (state 2 or 3) is never returned again; if none is left, the test fails.
	 */
	private Item item(int type)
	{
		for (Item it : items())
		{
			if (it.getType() == type && it.getCurState() == 1)
			{
				return it;
			}
		}
		throw new AssertionError("no item " + type);
	}

	/** Releases the item where the player's body is, and lets the player pick it up. */
	private Item pickUp(int type)
	{
		final Item it = item(type);
		MyRect body = player().getBeEatRegion(new MyRect());
		// The body rectangle is in screen terms, so subtracting the scene offset gives the item a
		// map position under the player, the same conversion PlayTest's worldX uses.
		it.setVisible(body.m_Left - scene().getX(), body.m_Top - scene().getY(), 1);
		// A collected item moves to state 2 or beyond; the flash item, for instance, stays in
		// state 3 while it acts.
		waitFor(() -> it.getCurState() >= 2, "item " + type + " picked up");
		return it;
	}

	/** Puts an enemy of this level just beside the player, on screen. */
	private EnemyFish beside(int level)
	{
		EnemyFish e = enemy(level);
		MyRect body = player().getBeEatRegion(new MyRect());
		// This zero-size rectangle sits 20 pixels right of the body's right edge, at its top;
		// shift is given the enemy's position and body region to move onto it.
		MyRect to = new MyRect(body.m_Right + 20, body.m_Top, 0, 0);
		shift(e.getPos(), e.getBeEatRegion(new MyRect()), to);
		return e;
	}

	@Test
	public void itemsAreReleasedDuringPlay()
	{
		play(8);
		int afloat = 0;
		for (Item it : items())
		{
			// Counts the items in state 0, which this test takes as released; after m_CSFrame is
			// set to 198, exactly one more must join within four frames.
			afloat += it.getCurState() == 0 ? 1 : 0;
		}
		set(game(), "m_CSFrame", 198);
		frames(4);
		int now = 0;
		for (Item it : items())
		{
			now += it.getCurState() == 0 ? 1 : 0;
		}
		assertEquals(afloat + 1, now);
	}

	@Test
	public void eachKindOfItemTakesEffectWhenThePlayerTouchesIt()
	{
		play(8);
		MyFish me = player();
		Stage stage = (Stage) get(game(), "m_Stage");
		// A large m_Overwhelm keeps the level-2 fish placed beside the player from eating it.
		me.m_Overwhelm = 100000;

		EnemyFish big = beside(2);
		pickUp(13);
		assertTrue(big.m_Attract > 0);
		big = beside(2);
		pickUp(2);
		// The fish is placed beside the player again because item 13 may have drawn it away; item
		// 2 must then bring its level to 0.
		assertEquals(0, big.m_Level);

		EnemyFish small = beside(0);
		Item flash = pickUp(11);
		assertTrue(small.m_Dizzy > 0);
		assertEquals(3, flash.getCurState());
		// Waiting for the flash to return to state 2 lets its effect end before the next fish is
		// placed.
		waitFor(() -> flash.getCurState() == 2, "the flash to end");
		small = beside(0);
		// m_BeStop is zeroed first, so the check after item 12 shows a fresh stop longer than 100.
		small.m_BeStop = 0;
		pickUp(12);
		assertTrue(small.m_BeStop > 100);
		small = beside(0);
		// This counts the small and middle fish eaten so far; item 7's run must add to it before
		// m_IsCrazy clears.
		int eaten = me.m_MinDie + me.m_MiddleDie;
		pickUp(7);
		waitFor(() -> !me.m_IsCrazy, "the crazy run");
		assertTrue(me.m_MinDie + me.m_MiddleDie > eaten);

		pickUp(0);
		assertTrue(me.m_DoubleScoreTime > 0);
		int lives = me.getLifeNum();
		pickUp(1);
		assertEquals(lives + 1, me.getLifeNum());
		int time = stage.m_TimeCount;
		pickUp(3);
		// Item 3 must add exactly 400 to the stage's m_TimeCount.
		assertEquals(time + 400, stage.m_TimeCount);
		pickUp(4);
		assertTrue(me.m_DoubleSpeedTime > 0);
		pickUp(5);
		assertTrue(me.m_Overwhelm <= 300);
		// Item 5 leaves m_Overwhelm at 300 or less, so it is raised again to keep the rest of the
		// pick-ups from being interrupted.
		me.m_Overwhelm = 100000;
		pickUp(6);
		assertTrue(me.m_Mirror > 0);
		assertEquals(2, me.m_MirrorPos.size());
		me.m_Mirror = 0;
		int score = me.m_Score;
		pickUp(8);
		// Item 8 adds exactly 200 to the score, and item 9 (the pearl) adds 500.
		assertEquals(score + 200, me.m_Score);
		score = me.m_Score;
		Item pearl = pickUp(9);
		assertEquals(score + 500, me.m_Score);
		pickUp(10);
		assertTrue(me.m_IsLoricae);

		// 用过的道具不会再被拾取
		score = me.m_Score;
		MyRect body = me.getBeEatRegion(new MyRect());
		// The used pearl, now in state 2, is set straight under the player; three frames later the
		// score and the pearl's state must be unchanged.
		pearl.getPostion().m_x = body.m_Left - scene().getX();
		pearl.getPostion().m_y = body.m_Top - scene().getY();
		frames(3);
		assertEquals(score, me.m_Score);
		assertEquals(2, pearl.getCurState());
	}
}
