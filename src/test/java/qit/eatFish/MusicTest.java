/*
 * Checks the music page through the shared FishGame.m_Music. effects() reaches its SoundPool by
 * reflection and wraps it in Robolectric's shadow, which records every resource played. Whether
 * the cursor sound plays on a menu move shows if effects are on. Tapping (110,110) on the music
 * page switches the background track and the effects together.
 */
package qit.eatFish;

import android.media.SoundPool;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The music page switches the background tracks and the sound effects.
 */
public class MusicTest extends GameHarness
{
	private ShadowSoundPool effects()
	{
		return shadowOf((SoundPool) get(FishGame.m_Music, "m_SoundPool"));
	}

	@Test
	public void musicIsOffAtStartAndTheMusicPageSwitchesTracksAndEffects()
	{
		toMenu();
		assertTrue(FishGame.m_Music.m_IsStop);
		assertFalse(game().m_BackMusic[0].isPlaying());
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		// With sound off, a cursor move plays no effect, even though the SoundPool exists.
		assertFalse(effects().wasResourcePlayed(R.raw.cursor_move));
		menu(3);
		frames(2);
		tap(110, 110);
		frames(2);
		assertTrue(game().m_OpenMusic);
		assertTrue(game().m_BackMusic[0].isPlaying());
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertTrue(effects().wasResourcePlayed(R.raw.cursor_move));
		tap(110, 110);
		frames(2);
		assertFalse(game().m_OpenMusic);
		assertFalse(game().m_BackMusic[0].isPlaying());
		// clearPlayed forgets the earlier cursor sound, so the check after the up key sees only
		// what played once music was off.
		effects().clearPlayed();
		key(KeyEvent.KEYCODE_DPAD_UP);
		assertFalse(effects().wasResourcePlayed(R.raw.cursor_move));
	}

	@Test
	public void theStageTrackPlaysDuringPlayWhileMusicIsOn()
	{
		toMenu();
		menu(3);
		frames(2);
		tap(110, 110);
		frames(2);
		// Music is left on before continueGame, so the stage track can be checked during play.
		tap(230, 110);
		frames(2);
		continueGame();
		// 第1关: 1 % 6 + 1
		assertTrue(game().m_BackMusic[2].isPlaying());
		assertFalse(game().m_BackMusic[0].isPlaying());
	}
}
