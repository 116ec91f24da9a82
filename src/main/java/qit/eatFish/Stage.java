/*
 * createStage copies one row of T_STAGE and one of T_ITEM into the public fields and derives the
 * rest. The scene number picks a background and its foreground pictures. Stages 4, 9, 14, 19 and
 * 24 get drag 0.15, and every other stage 0.5. Enemy life numbers are fixed, totals are summed,
 * and the time limit in seconds becomes frames. The same object is refilled for each stage, and
 * each field holds its value until the next call sets it.
 */
package qit.eatFish;

/**
 * What one stage holds: scene, player fish, enemies, NPCs, items, goal and time. createStage(n)
 * fills it for n = 1 to 24 from the tables below.
 */
public class Stage
{
	public int m_StageNum;

	// 场景
	public int m_BackId;
	public int m_FontPicNum;
	public int[] m_FontId;
	public Vector2D[] m_FontPos;
	public float m_Drag;

	public int m_MyFishType;

	// 敌兵
	public int m_EnemyFishOne;
	public int m_EnemyFishTwo;
	public int m_EnemyFishThree;
	public int m_SuperFishType;
	public int m_EFOneNum;
	public int m_EFTwoNum;
	public int m_EFThreeNum;
	public int m_SuperFishNum;
	public int m_EFOneLifeNum;
	public int m_EFTwoLifeNum;
	public int m_EFThreeLifeNum;
	public int m_SuperFishLifeNum;
	public int m_EnemyFishNum;

	// 陷阱
	public int m_MedusaNum;
	public int m_TorpedoNum;
	public int m_CuttleNum;
	public int m_VenNum;
	public int m_BeckNum;
	public int m_NumbfishNum;
	public int m_NPCNum;

	// 道具
	public int m_StartfishNum;
	public int m_ScoreAddNum;
	public int m_LifeNum;
	public int m_MushroomNum;
	public int m_LightnNum;
	public int m_TimeNum;
	public int m_OverWhelmNum;
	public int m_StopNum;
	public int m_MirrorNum;
	public int m_CrazyNum;
	public int m_PearlNum;
	public int m_LoricaeNum;
	public int m_FlashbombNum;
	public int m_AttractNum;
	public int m_AddScoreNum;
	public int m_ItemNum;

	public int m_GoldFishNum;
	public int m_BubbleNum;
	public int m_Experience;
	public boolean m_HaveTime;
	public int m_TimeCount;

	/**
	 * Row k-1 holds scene k: the background first, then one to three foreground pictures.
	 */
	private static final int[][] T_SCENE = {
			{ R.drawable.b_scene01_bg, R.drawable.b_scene01_front01, R.drawable.b_scene01_front02 },
			{ R.drawable.b_scene02_bg, R.drawable.b_scene02_front01, R.drawable.b_scene02_front02 },
			{ R.drawable.b_scene03_bg, R.drawable.b_scene03_front01 },
			{ R.drawable.b_scene04_bg, R.drawable.b_scene04_front01, R.drawable.b_scene04_front02,
					R.drawable.b_scene04_front03 },
			{ R.drawable.b_scene05_bg, R.drawable.b_scene05_front01, R.drawable.b_scene05_front02 } };
	// 前景位置, 320高的布局
	private static final int[][] T_FONTPOS = { { 0, 260 }, { 300, 250 }, { 520, 270 } };

	/**
	 * 每关: 场景, 主角, 一级鱼类型, 数量, 二级鱼类型, 数量, 三级鱼类型, 数量, 超级鱼类型, 数量, 水母, 水雷, 墨鱼, 毒鱼,
	 * 金鳞鱼, 过关经验, 限时(秒, 0为不限时). Every fifth stage from 2 has a goldfish, from 3 a time limit, from 4 ice
	 * (little drag), from 5 every item but time; stage 8 has every item. Time items only come on
	 * timed stages, since the time drawn on pause must not go below 0.
	 */
	private static final int[][] T_STAGE = {
			{ 1, 0, 9, 6, 18, 2, 27, 1, 0, 0, 1, 0, 1, 1, 0, 900, 0 },
			{ 1, 0, 10, 6, 19, 2, 27, 1, 0, 0, 1, 0, 1, 1, 1, 1000, 0 },
			{ 1, 0, 11, 6, 20, 2, 28, 1, 0, 0, 1, 0, 1, 1, 0, 1100, 90 },
			{ 1, 0, 9, 6, 21, 3, 28, 1, 0, 0, 1, 1, 1, 1, 0, 1200, 0 },
			{ 1, 0, 10, 6, 22, 3, 31, 1, 0, 0, 1, 1, 1, 1, 0, 1300, 0 },
			{ 2, 1, 11, 6, 23, 3, 27, 2, 0, 0, 1, 1, 1, 1, 0, 1400, 0 },
			{ 2, 1, 9, 6, 24, 3, 28, 2, 0, 0, 1, 1, 1, 1, 1, 1500, 0 },
			{ 2, 1, 10, 6, 29, 3, 31, 2, 0, 0, 2, 1, 1, 1, 0, 1600, 100 },
			{ 2, 1, 11, 6, 30, 3, 27, 2, 0, 0, 2, 1, 1, 1, 0, 1700, 0 },
			{ 2, 1, 9, 6, 18, 4, 28, 2, 0, 0, 2, 1, 1, 1, 0, 1800, 0 },
			{ 3, 2, 10, 5, 19, 4, 31, 2, 0, 0, 2, 1, 1, 1, 0, 1900, 0 },
			{ 3, 2, 11, 5, 20, 4, 27, 2, 37, 1, 2, 1, 1, 1, 1, 2000, 0 },
			{ 3, 2, 9, 5, 21, 4, 28, 2, 37, 1, 2, 2, 1, 1, 0, 2100, 110 },
			{ 3, 2, 10, 5, 22, 4, 31, 2, 37, 1, 2, 2, 1, 1, 0, 2200, 0 },
			{ 3, 2, 11, 5, 23, 4, 27, 3, 37, 1, 2, 2, 1, 1, 0, 2300, 0 },
			{ 4, 3, 9, 5, 24, 4, 28, 3, 37, 1, 2, 2, 2, 1, 0, 2400, 0 },
			{ 4, 3, 10, 5, 29, 5, 31, 3, 37, 1, 2, 2, 2, 1, 1, 2500, 0 },
			{ 4, 3, 11, 5, 30, 5, 27, 3, 37, 1, 2, 2, 2, 1, 0, 2600, 120 },
			{ 4, 3, 9, 5, 18, 5, 28, 3, 37, 1, 3, 2, 2, 1, 0, 2700, 0 },
			{ 4, 3, 10, 5, 19, 5, 31, 3, 37, 2, 3, 2, 2, 1, 0, 2800, 0 },
			{ 5, 4, 11, 4, 20, 5, 27, 3, 37, 2, 3, 3, 2, 2, 0, 2900, 0 },
			{ 5, 4, 9, 4, 21, 5, 28, 3, 37, 2, 3, 3, 2, 2, 2, 3000, 0 },
			{ 5, 4, 10, 4, 22, 5, 31, 3, 37, 2, 3, 3, 2, 2, 0, 3100, 120 },
			// 最后一关只有超级鱼给足经验: 用蘑菇把它变小再吃
			{ 5, 4, 11, 4, 29, 5, 31, 3, 36, 3, 3, 3, 2, 2, 0, 2700, 0 } };

	/**
	 * 每关道具: 星星, 双倍积分, 生命, 蘑菇, 闪电, 加时, 无敌, 定身, 镜像, 疯狂, 珍珠, 护甲, 闪光弹, 吸引
	 */
	private static final int[][] T_ITEM = {
			{ 1, 1, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0 },
			{ 1, 0, 1, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0 },
			{ 1, 1, 0, 0, 0, 2, 0, 1, 0, 0, 0, 0, 0, 0 },
			{ 1, 0, 1, 0, 0, 0, 1, 0, 0, 1, 0, 1, 0, 0 },
			{ 2, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1 },
			{ 1, 1, 1, 1, 0, 0, 0, 0, 1, 0, 0, 0, 1, 0 },
			{ 1, 0, 1, 0, 1, 0, 1, 0, 0, 0, 1, 0, 0, 1 },
			{ 1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 1 },
			{ 1, 0, 1, 1, 0, 0, 1, 0, 0, 0, 0, 1, 1, 0 },
			{ 2, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1 },
			{ 1, 1, 1, 1, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0 },
			{ 1, 0, 1, 1, 1, 0, 1, 0, 0, 0, 1, 0, 0, 1 },
			{ 1, 1, 0, 1, 0, 2, 0, 1, 0, 1, 0, 0, 1, 0 },
			{ 1, 0, 1, 1, 0, 0, 1, 0, 1, 0, 0, 1, 0, 0 },
			{ 2, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1 },
			{ 1, 1, 1, 1, 0, 0, 1, 1, 0, 0, 1, 0, 0, 0 },
			{ 1, 0, 1, 1, 1, 0, 0, 0, 1, 1, 0, 1, 0, 1 },
			{ 1, 1, 0, 1, 0, 2, 1, 1, 0, 0, 0, 0, 1, 0 },
			{ 1, 0, 1, 1, 0, 0, 1, 0, 1, 0, 1, 1, 0, 0 },
			{ 2, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1 },
			{ 1, 1, 1, 2, 0, 0, 1, 1, 0, 0, 0, 1, 1, 0 },
			{ 1, 0, 1, 2, 1, 0, 1, 0, 1, 1, 0, 0, 0, 1 },
			{ 1, 1, 0, 2, 0, 2, 1, 1, 0, 0, 1, 1, 1, 0 },
			{ 1, 1, 1, 4, 1, 0, 1, 1, 1, 0, 0, 1, 1, 0 } };

	/**
	 * stageNum is 1-based. For example, createStage(3) reads row 2 of each table: scene 1 with two
	 * foreground pictures, a 90-second limit, and 1 + 1 + 2 + 1 = 5 items.
	 */
	public void createStage(int stageNum)
	{
		// Both rows are fetched before any field is written, so a number outside 1 to 24 throws
		// ArrayIndexOutOfBoundsException and leaves the old stage untouched.
		int[] s = T_STAGE[stageNum - 1];
		int[] it = T_ITEM[stageNum - 1];
		m_StageNum = stageNum;

		// s[0] is a 1-based scene number, so scene 1 takes T_SCENE[0].
		int[] scene = T_SCENE[s[0] - 1];
		m_BackId = scene[0];
		m_FontPicNum = scene.length - 1;
		m_FontId = new int[m_FontPicNum];
		m_FontPos = new Vector2D[m_FontPicNum];
		// Foreground i is placed at row i of T_FONTPOS, so a scene can have no more foreground
		// pictures than that table has rows, which is three.
		for (int i = 0; i < m_FontPicNum; i++)
		{
			m_FontId[i] = scene[i + 1];
			m_FontPos[i] = new Vector2D(T_FONTPOS[i][0], T_FONTPOS[i][1]);
		}
		// 冰关卡摩擦力小
		m_Drag = (stageNum % 5 == 4) ? 0.15f : 0.5f;

		m_MyFishType = s[1];

		m_EnemyFishOne = s[2];
		m_EFOneNum = s[3];
		m_EnemyFishTwo = s[4];
		m_EFTwoNum = s[5];
		m_EnemyFishThree = s[6];
		m_EFThreeNum = s[7];
		m_SuperFishType = s[8];
		m_SuperFishNum = s[9];
		// These life numbers are the same on every stage and are not read from the table: 30 for
		// level one, 12 for level two, 6 for level three and 3 for the super fish.
		m_EFOneLifeNum = 30;
		m_EFTwoLifeNum = 12;
		m_EFThreeLifeNum = 6;
		m_SuperFishLifeNum = 3;
		// For stage 1 this sums to 6 + 2 + 1 + 0 = 9.
		m_EnemyFishNum = m_EFOneNum + m_EFTwoNum + m_EFThreeNum + m_SuperFishNum;

		m_MedusaNum = s[10];
		m_TorpedoNum = s[11];
		m_CuttleNum = s[12];
		m_VenNum = s[13];
		// Only these four NPC kinds are counted. m_BeckNum and m_NumbfishNum are not set here, so
		// they keep their earlier value or 0. Stage 1 gives 1 + 0 + 1 + 1 = 3.
		m_NPCNum = m_MedusaNum + m_TorpedoNum + m_CuttleNum + m_VenNum;

		m_StartfishNum = it[0];
		m_ScoreAddNum = it[1];
		m_LifeNum = it[2];
		m_MushroomNum = it[3];
		m_LightnNum = it[4];
		m_TimeNum = it[5];
		m_OverWhelmNum = it[6];
		m_StopNum = it[7];
		m_MirrorNum = it[8];
		m_CrazyNum = it[9];
		m_PearlNum = it[10];
		m_LoricaeNum = it[11];
		m_FlashbombNum = it[12];
		m_AttractNum = it[13];
		// Reset before summing, since the object may already hold a previous stage's total.
		m_ItemNum = 0;
		for (int i = 0; i < it.length; i++)
		{
			// Every column counts, so stage 8 gives thirteen 1s and one 2, 15 items in all.
			m_ItemNum += it[i];
		}

		// Column 14 gives the number of goldfish; stage 22 has 2.
		m_GoldFishNum = s[14];
		// Three bubbles on every stage, not taken from the table.
		m_BubbleNum = 3;
		m_Experience = s[15];
		// A 0 limit leaves m_HaveTime false and m_TimeCount 0; stage 3's 90 seconds become 1800
		// frames.
		m_HaveTime = s[16] > 0;
		// 每秒20帧
		m_TimeCount = s[16] * 20;
	}
}
