/*
 * Plain JUnit tests of EatFishFile against a real file under target. Each test starts with the
 * file deleted, writes through one EatFishFile and reads back with a new one. A file whose flags
 * are broken reads as defaults, which these tests show as stage 0, 9 lives and not all stages
 * crossed.
 */
package qit.eatFish;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * What the save file keeps across runs, and what it refuses.
 */
public class SaveTest
{
	private final String m_Path = new File("target/save-test.ini").getAbsolutePath();

	@Before
	public void fresh()
	{
		// mkdirs makes sure the folder exists, and the delete keeps an earlier run's data from
		// being read back.
		new File(m_Path).getParentFile().mkdirs();
		new File(m_Path).delete();
	}

	@Test
	public void everyFieldSurvivesARun()
	{
		EatFishFile file = new EatFishFile(m_Path);
		file.setCurData(7, 4, 12345);
		// The one-argument setCurData is the form that sets m_buy, as the read-back of 1 shows.
		file.setCurData(1);
		file.crossAllStage();
		file.setChallengeModeScore(24, 900);
		file.setChallengeModeTime(24, 61);
		file.fileWrite();

		EatFishFile again = new EatFishFile(m_Path);
		assertEquals(7, again.m_MyCurData.m_StageNum);
		assertEquals(4, again.m_MyCurData.m_LifeNum);
		assertEquals(12345, again.m_MyCurData.m_Score);
		assertEquals(1, again.m_MyCurData.m_buy);
		assertTrue(again.isCrossAllStage());
		// Challenge stages are numbered from 1, so stage 24 is kept in slot 23.
		assertEquals(900, again.m_MyChallengeMode[23].m_MaxScore);
		assertEquals(61, again.m_MyChallengeMode[23].m_MinTime);
	}

	@Test
	public void aFileWithoutItsFlagsIsNotTrusted() throws Exception
	{
		EatFishFile file = new EatFishFile(m_Path);
		file.setCurData(7, 2, 500);
		file.fileWrite();
		RandomAccessFile raw = new RandomAccessFile(m_Path, "rw");
		// Zeroing the last of the SIZE bytes breaks the file's flags, so the whole file falls back
		// to defaults.
		raw.seek(EatFishFile.SIZE - 1);
		raw.write(0);
		raw.close();

		EatFishFile again = new EatFishFile(m_Path);
		assertEquals(0, again.m_MyCurData.m_StageNum);
		assertEquals(9, again.m_MyCurData.m_LifeNum);
		assertFalse(again.isCrossAllStage());
	}

	@Test
	public void challengeRecordsKeepTheBetterScoreAndTimeOfStagesOneToTwentyFour()
	{
		EatFishFile file = new EatFishFile(m_Path);
		file.setChallengeModeScore(3, 800);
		// The lower score 600 leaves 800 in place, and of the times 90, 120 and 45 the least is
		// kept; stages 25 and 0 lie outside 1 to 24 and change neither slot 23 nor slot 0.
		file.setChallengeModeScore(3, 600);
		file.setChallengeModeTime(3, 90);
		file.setChallengeModeTime(3, 120);
		file.setChallengeModeTime(3, 45);
		file.setChallengeModeScore(25, 5000);
		file.setChallengeModeScore(0, 5000);
		assertEquals(800, file.m_MyChallengeMode[2].m_MaxScore);
		assertEquals(45, file.m_MyChallengeMode[2].m_MinTime);
		assertEquals(0, file.m_MyChallengeMode[0].m_MaxScore);
		assertEquals(0, file.m_MyChallengeMode[23].m_MaxScore);
	}
}
