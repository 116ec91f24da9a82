/*
 * Loads every sound once into one pool at construction and keeps the pool ids in a table indexed
 * by effect id minus one. play looks the id up there and does nothing while m_IsStop is set.
 */
package qit.eatFish;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Sound effects by FishGame's ids (CURSOR_MOVE 1 ... WIN_MUSIC 7) over one SoundPool. Silent, with
 * m_IsStop true, until Open; StopAll silences it again.
 */
public class HardWare_SFX_Player
{
	// 下标 = 音效编号 - 1
	private static final int[] SOUND_RES = { R.raw.cursor_move, R.raw.bubble, R.raw.eat, R.raw.gameback,
			R.raw.onebubble, R.raw.manybubble, R.raw.win_music };

	public boolean m_IsStop;

	private SoundPool m_SoundPool;
	private int[] m_SoundId = new int[SOUND_RES.length];

	public HardWare_SFX_Player(Context c)
	{
		m_SoundPool = new SoundPool(SOUND_RES.length, AudioManager.STREAM_MUSIC, 0);
		for (int i = 0; i < SOUND_RES.length; i++)
		{
			m_SoundId[i] = m_SoundPool.load(c, SOUND_RES[i], 1);
		}
		m_IsStop = true;
	}

	public void Open()
	{
		m_IsStop = false;
	}

	public void StopAll()
	{
		m_IsStop = true;
		m_SoundPool.autoPause();
	}

	public void play(int id, int loop)
	{
		if (!m_IsStop)
		{
			// id must lie from 1 to 7; loop is passed to SoundPool, where -1 repeats forever.
			m_SoundPool.play(m_SoundId[id - 1], 1, 1, 0, loop, 1);
		}
	}
}
