/*
 * Play tests on stages 1, 4 and 6 built on the GameHarness. Each starts with play(n), moves fish
 * with shift() so that one region lands on another, advances with frames() and waitFor(), and then
 * checks fields of the player or an enemy. A large m_Overwhelm keeps the player from being eaten
 * while a test is busy elsewhere. npc() finds an NPC of a type in the m_NPC array, spawn() brings
 * it in by setting m_CSFrame, and bump() presses an NPC's mouth on the player until a condition
 * holds or 20 frames pass.
 */
package qit.eatFish;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Play on stage 1: steering, eating, being eaten, growing, the NPCs, and the effect timers.
 */
public class PlayTest extends GameHarness
{
	private float distance(Vector2D p, int x, int y)
	{
		return new Vector2D(p.m_x - x, p.m_y - y).length();
	}

	/** The player's x in the scene, whether it swam or the map scrolled. */
	private float worldX()
	{
		return player().getPos().m_x - scene().getX();
	}

	@Test
	public void touchSteersThePlayerTowardTheFinger()
	{
		play(1);
		player().m_Overwhelm = 100000;
		frames(40);
		Vector2D pos = player().getPos();
		// The same position vector is read again after the touch, so the check relies on getPos
		// returning the live object; ten frames after the finger lifts, the fish must be over 20
		// pixels closer to (120,150).
		float before = distance(pos, 120, 150);
		touch(MotionEvent.ACTION_DOWN, 120, 150);
		frames(2);
		touch(MotionEvent.ACTION_UP, 120, 150);
		frames(10);
		assertTrue(distance(pos, 120, 150) < before - 20);
	}

	@Test
	public void dragTrackballAndTiltSteerOnceChosenOnTheControlPage()
	{
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadow = shadowOf(sm);
		// The accelerometer is added to the shadow sensor manager before play(1), so it is there
		// whenever the game looks for one.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadow.addSensor(accelerometer);
		play(1);
		frames(40);
		// 抽屉 → 控制 → 轨迹球/拖动
		key(KeyEvent.KEYCODE_MENU);
		frames(5);
		tap(120, 220);
		assertEquals(FishGame.S_GAME_CONTRAL, FishGame.m_State);
		// On the control page, (150,170) chooses the trackball/drag control and clears
		// m_ContrIsTouched, and (269,230) returns to play.
		tap(150, 170);
		assertFalse(FishGame.m_ContrIsTouched);
		tap(269, 230);
		waitState(FishGame.S_GAMING);
		MyFish me = player();
		// 无敌, 免得鱼和陷阱打断操作
		me.m_Overwhelm = 100000;
		float x = worldX();
		for (int i = 0; i < 6; i++)
		{
			// Six trackball moves with x of -1 must give a leftward speed within three frames and
			// a smaller scene x five frames later.
			m_Activity.onTrackballEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, -1, 0, 0));
		}
		frames(3);
		assertTrue(me.m_Speed.m_x < 0);
		frames(5);
		assertTrue(worldX() < x);
		// 拖动
		frames(20);
		x = worldX();
		// A 100 pixel drag to the right must carry the player more than 5 pixels right in scene
		// terms.
		touch(MotionEvent.ACTION_DOWN, 100, 120);
		touch(MotionEvent.ACTION_MOVE, 200, 120);
		frames(4);
		touch(MotionEvent.ACTION_UP, 200, 120);
		frames(4);
		assertTrue(worldX() > x + 5);

		// 重力感应
		key(KeyEvent.KEYCODE_MENU);
		frames(5);
		tap(120, 220);
		tap(150, 127);
		assertTrue(FishGame.m_ContrIsGravite);
		tap(269, 230);
		waitState(FishGame.S_GAMING);
		frames(5);
		for (int i = 0; i < 6; i++)
		{
			// Each event carries 5 on the first axis only; six of them, a frame apart, must leave
			// a positive y speed.
			SensorEvent e = SensorEventBuilder.newBuilder(accelerometer, new float[] { 5, 0, 0 }).build();
			shadow.sendSensorEventToListeners(e);
			frames(1);
		}
		assertTrue(me.m_Speed.m_y > 0);

		// 回到触屏
		key(KeyEvent.KEYCODE_MENU);
		frames(5);
		tap(120, 220);
		tap(150, 83);
		assertTrue(FishGame.m_ContrIsTouched);
		assertFalse(FishGame.m_ContrIsGravite);

		// 退出时放开传感器
		surfaceDestroyed();
		// Destroying the surface and taking the controller through pause, stop and destroy must
		// unregister the listener held in the scene thread's lsn field.
		m_Controller.pause().stop().destroy();
		assertFalse(shadow.hasListener(m_Activity.sceneView.mThread.lsn));
	}

	@Test
	public void eatingSmallerFishScoresAndFiveQuickKillsRaiseTheMultiplier()
	{
		play(1);
		final MyFish me = player();
		me.m_Overwhelm = 100000;
		// 连击要在 100 帧内吃到五条: 等五条小鱼都游出来
		waitFor(() -> {
			int n = 0;
			for (Fish f : fish())
			{
				// Counts level-0 fish not in state 5, a state an eaten fish ends in.
				n += (f.m_Level == 0 && f.m_State != 5) ? 1 : 0;
			}
			return n >= 5;
		}, "five small fish");
		final EnemyFish first = enemy(0);
		int score = me.m_Score;
		int exp = me.m_CurExperience;
		// feed is given the fish and the condition to stop on; score and experience must then rise
		// by exactly that fish's getScore and getExper.
		feed(first, () -> me.m_MinDie == 1);
		assertEquals(score + first.getScore(), me.m_Score);
		assertEquals(exp + first.getExper(), me.m_CurExperience);
		assertTrue(first.m_State == 3 || first.m_State == 5);
		// Kills two to five come straight after the first; two frames after the fifth, m_ScoreMult
		// must read 2.
		for (int k = 2; k <= 5; k++)
		{
			final int kills = k;
			feed(enemy(0), () -> me.m_MinDie == kills);
		}
		frames(2);
		assertEquals(2, me.m_ScoreMult);
	}

	@Test
	public void aBiggerFishBiteCostsALifeAndThePlayerIsRebornBlinkingUnlessInvincible()
	{
		play(1);
		final MyFish me = player();
		final EnemyFish big = enemy(2);
		int lives = me.getLifeNum();
		// 无敌时不会被吃
		me.m_Overwhelm = 60;
		// With m_Overwhelm at 60, five bites in a row take no life; at 0, the loop tries for up to
		// 40 frames until one bite does.
		for (int i = 0; i < 5; i++)
		{
			shift(big.getPos(), big.getEatRegion(new MyRect()), me.getBeEatRegion(new MyRect()));
			frames(1);
		}
		assertEquals(lives, me.getLifeNum());
		me.m_Overwhelm = 0;
		for (int i = 0; i < 40 && me.getLifeNum() == lives; i++)
		{
			shift(big.getPos(), big.getEatRegion(new MyRect()), me.getBeEatRegion(new MyRect()));
			frames(1);
		}
		assertEquals(lives - 1, me.getLifeNum());
		// After the bite one life is gone, m_Overwhelm is set again for the blinking, and the
		// reborn player is at x 208.
		assertTrue(me.m_Overwhelm > 0);
		assertEquals(208, (int) me.getPos().m_x);
	}

	@Test
	public void experiencePastTheFirstBandGrowsThePlayer()
	{
		play(1);
		MyFish me = player();
		assertEquals(1, me.m_Level);
		// 900 / 4 + 1 = 226 experience must take the player from level 1 straight to level 3
		// within three frames.
		me.m_CurExperience = 900 / 4 + 1;
		frames(3);
		assertEquals(3, me.m_Level);
	}

	@Test
	public void aBiggerFishEatsASmallerOneAtTheMouthOnTheSideItFaces()
	{
		// 第6关: 二级鱼是23号, 面向左时嘴在 (3,25)-(12,36)
		play(6);
		player().m_Overwhelm = 100000;
		EnemyFish big = enemy(2);
		EnemyFish small = enemy(0);
		// Both fish are held with a long stop, so only shift moves them.
		big.m_BeStop = 100000;
		small.m_BeStop = 100000;
		for (int i = 0; i < 10 && small.m_State != 5; i++)
		{
			// m_Direction is set to 1 every frame before placing; the small fish's right edge goes
			// to x0+8 and its top to y0+25, inside the mouth given in the comment above.
			big.m_Direction = 1;
			int x0 = (int) big.getPos().m_x + scene().getX();
			int y0 = (int) big.getPos().m_y + scene().getY();
			MyRect body = small.getBeEatRegion(new MyRect());
			shift(small.getPos(), body, new MyRect(x0 + 8 - (body.m_Right - body.m_Left), y0 + 25, 0, 0));
			frames(1);
		}
		assertEquals(5, small.m_State);
	}

	@Test
	public void npcsComeInFromOffScreenAndLeaveAtTheEndOfTheirPathsToComeAgain()
	{
		// 第4关: 水母, 鱼雷, 墨鱼, 毒鱼, 每100帧出来一个
		play(4);
		player().m_Overwhelm = 100000;
		// Each spawn sets the counter two before a multiple of 100, so the NPCs come in 100 frames
		// apart.
		spawn(npc(NPC.T_MEDUSA), 98);
		final NPC torpedo = npc(NPC.T_TORPEDO);
		for (int frame = 198; frame <= 298; frame += 100)
		{
			// 鱼雷从屏幕上方落下, 到底就消失, 下次再从上方来
			spawn(torpedo, frame);
			// m_Postion is read by reflection; setting y past the scene's height must make the
			// torpedo disappear.
			Vector2D pos = (Vector2D) get(torpedo, "m_Postion");
			assertTrue(pos.m_y < 0);
			pos.m_y = scene().m_Height + 1;
			waitFor(() -> torpedo.getCurState() == NPC.S_DISAPPEAR, "torpedo gone");
		}
		// After the two torpedo rounds, the cuttle comes in at 398 and the venom fish at 498.
		spawn(npc(NPC.T_CUTTLE), 398);
		// 毒鱼从左向右游, 面向右, 出右边就消失
		final NPC ven = npc(NPC.T_VEN);
		spawn(ven, 498);
		frames(3);
		assertEquals(NPC.D_RIGHT, ven.m_Direction);
		((Vector2D) get(ven, "m_Postion")).m_x = scene().m_Width + 1;
		waitFor(() -> ven.getCurState() == NPC.S_DISAPPEAR, "venom fish gone");
	}

	/** Sets the frame counter two before the spawn at frame + 2, and waits for npc to swim in. */
	private void spawn(final NPC npc, int frame)
	{
		set(game(), "m_CSFrame", frame);
		waitFor(() -> npc.getCurState() == NPC.S_SWIM, "npc " + npc.getType());
	}

	private NPC npc(int type)
	{
		// Returns the first NPC of this type; if there is none, the test fails.
		for (NPC n : (NPC[]) get(game(), "m_NPC"))
		{
			if (n.getType() == type)
			{
				return n;
			}
		}
		throw new AssertionError("no npc " + type);
	}

	/** Puts the NPC's mouth on the unprotected player each frame until hit holds. */
	private void bump(NPC npc, java.util.concurrent.Callable<Boolean> hit) throws Exception
	{
		MyFish me = player();
		// m_Overwhelm is cleared so that the hit can land; the loop gives up after 20 frames and
		// leaves the check to the caller.
		me.m_Overwhelm = 0;
		for (int i = 0; i < 20 && !hit.call(); i++)
		{
			shift((Vector2D) get(npc, "m_Postion"), npc.getEatRegion(new MyRect()), me.getBeEatRegion(new MyRect()));
			frames(1);
		}
	}

	@Test
	public void npcsStunDriftAndReverseTheControls() throws Exception
	{
		play(1);
		final MyFish me = player();
		// 水母: 碰到就眩晕
		NPC medusa = npc(NPC.T_MEDUSA);
		spawn(medusa, 98);
		bump(medusa, () -> me.m_Dizzy > 0);
		assertTrue(me.m_Dizzy > 0);
		// 墨鱼: 吐墨时碰到就乱漂
		// 每100帧出现下一个, 出现后逢100帧吐墨
		NPC cuttle = npc(NPC.T_CUTTLE);
		spawn(cuttle, 198);
		set(game(), "m_CSFrame", 298);
		waitFor(() -> cuttle.getCurState() == NPC.S_EAT, "cuttle ink");
		bump(cuttle, () -> me.m_BlackCruel > 0);
		assertTrue(me.m_BlackCruel > 0);
		// 毒鱼: 吃了它, 操作反向
		NPC ven = npc(NPC.T_VEN);
		// The venom fish is only waited for here, not spawned with set().
		waitFor(() -> ven.getCurState() == NPC.S_SWIM, "venom fish");
		for (int i = 0; i < 20 && me.m_GreenCruel == 0; i++)
		{
			// Here the fish's body goes to the player's mouth, the reverse of bump, so the player
			// eats it and it must end in S_DIE.
			shift((Vector2D) get(ven, "m_Postion"), ven.getBeEatRegion(new MyRect()), me.getEatRegion(new MyRect()));
			frames(1);
		}
		assertTrue(me.m_GreenCruel > 0);
		assertEquals(NPC.S_DIE, ven.getCurState());
	}

	@Test
	public void aStoppedDizzyOrShockedEnemyHoldsStillAndMovesWhenItsTimerRunsOut()
	{
		play(1);
		player().m_Overwhelm = 100000;
		EnemyFish e = enemy(2);
		int[] kinds = { 0, 1, 2 };
		for (int kind : kinds)
		{
			switch (kind)
			{
			case 0:
				// Stop, dizzy and shock are each set to 10; after one frame, x must hold for five
				// more frames and change within ten after that, unless the fish has meanwhile
				// reached state 5.
				e.setStop(10);
				break;
			case 1:
				e.setDizzy(10);
				break;
			case 2:
				e.setShock(10);
				break;
			}
			frames(1);
			float x = e.getPos().m_x;
			frames(5);
			assertEquals(x, e.getPos().m_x, 0.01);
			frames(10);
			assertTrue(e.getPos().m_x != x || e.m_State == 5);
		}
	}

	@Test
	public void theMirrorCopiesEatToo()
	{
		play(1);
		final MyFish me = player();
		me.m_Overwhelm = 100000;
		me.setMirror(200, 0, 40, -40);
		final EnemyFish e = enemy(0);
		// 鱼放到下方镜像的嘴上, 主角本身吃不到
		for (int i = 0; i < 40 && me.m_MinDie == 0; i++)
		{
			// translation gives a copy of the mouth rectangle moved 40 pixels down, where the
			// lower mirror's mouth is placed.
			MyRect mouth = me.getEatRegion(new MyRect()).translation(new MyRect(), 0, 40);
			shift(e.getPos(), e.getBeEatRegion(new MyRect()), mouth);
			frames(1);
		}
		assertEquals(1, me.m_MinDie);
	}
}
