/*
 * Loads the pictures and role objects a stage needs on a background thread, so a caller can start
 * it and poll getPace for a progress value from 0 to 100. The constructor stores the Context and
 * Stage, and run reads that Stage's counts and resource ids. It decodes bitmaps, cuts sprite
 * sheets into MyPicture frames, and builds trap and enemy Role objects into public fields. run
 * fills the fields in order while raising m_Pace through 10, 60, 70, 80 and 100, so callers should
 * read them only once getPace returns 100; Relese then drops most of the references.
 */
package qit.eatFish;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

import role.NPC_dy;
import role.NPC_sl;
import role.NPC_sm;
import role.NPC_wz;
import role.Role;
import role.eFish_00;
import role.eFish_10;
import role.eFish_20;
import role.eFish_21;
import role.eFish_22;
import role.eFish_sup;
import role.myMath;
import role.myfish_0;
import role.myfish_1;
import role.myfish_2;
import role.myfish_3;
import role.myfish_4;
import role.myfish_5;
import role.myfish_6;
import role.myfish_7;

public class LoadThread extends Thread {		//小型读条方法	
	/**
	 * Written only by run and read by getPace from another thread; volatile makes each new step
	 * visible to the poller without locking.
	 */
	private volatile int m_Pace;										//进度
	private Stage m_CurStage;							//从Stage类获得当前关卡
	/**
	 * run always builds role_2, dr_00, dr_10 and dr_20, but builds dr_SUP only when the stage has
	 * super fish.
	 */
	public Role role_2,dr_00,dr_10,dr_20,dr_SUP;
	public Bitmap bit_00,bit_10,bit_20,bit_sup;
	public Bitmap m_FishDizzy,m_AddScorePic;
	public MyPicture m_BackScene;					//背景图
	public MyPicture[] m_FontScene;				//前景图
	public MyPicture[] m_MyFishTurn;			//我方鱼类型的Picture
	public MyPicture[] m_MyFishSwim;
	public MyPicture[] m_MyFishIdle;
	public MyPicture[] m_MyFishEat;
	public MyPicture[] m_EnOneFishTurn;		//1级敌兵的Picture
	public MyPicture[] m_EnOneFishSwim;
	public MyPicture[] m_EnOneFishIdle;
	public MyPicture[] m_EnOneFishEat;
	public MyPicture[] m_EnTwoFishTurn;		//2级敌兵的Picture
	public MyPicture[] m_EnTwoFishSwim;
	public MyPicture[] m_EnTwoFishIdle;
	public MyPicture[] m_EnTwoFishEat;
	public MyPicture[] m_EnThreeFishTurn;		//3级敌兵的Picture
	public MyPicture[] m_EnThreeFishSwim;
	public MyPicture[] m_EnThreeFishIdle;
	public MyPicture[] m_EnThreeFishEat;
	public MyPicture[] m_SuperFishTurn;		//敌兵大恐鱼
	public MyPicture[] m_SuperFishSwim;
	public MyPicture[] m_SuperFishIdle;
	public MyPicture[] m_SuperFishEat;
	public MyPicture[] m_GoldTurn;				//金鳞鱼相关
	public MyPicture[] m_GoldSwim;
	public MyPicture[] m_GoldThrow;
	public MyPicture[] m_StarFish;				//星际鱼
	/**
	 * One array per item kind the stage uses; most hold a single icon, while the flash bomb and
	 * attract entries hold extra animation frames after the icon at position 0.
	 */
	public ArrayList<MyPicture[]> m_Item;		//道具容器
	public MyPicture[] m_FishLoricae;			//护甲
	
	private Context m_Context;						//Activity全局变量
	private int m_FontSceneNum			;		//前景图数量
	/**
	 * These frame counts are scratch values overwritten before each fish group sizes its arrays,
	 * so after run they hold only the last group's numbers.
	 */
	private int m_TurnFrame					;		//转身的帧数量,通用
	private int m_SwimFrame					;		//游动的帧数量，通用，忽略金住鱼
	/**
	 * One Role per trap kind present, in the order jellyfish, mine, cuttlefish, poison fish; a
	 * kind with count 0 is skipped, so a list position does not name a fixed kind.
	 */
	public ArrayList<Role> m_NPCxl;				//场上陷阱
	private int m_IdleFrame					;		//静止帧数量，通用
	private int m_EatFrame					;		//吃鱼帧数量,通用
	/**
	 * Does no loading itself; it creates the two lists here so run can append to them.
	 */
	LoadThread(Context context,Stage nowStage){
		m_CurStage = nowStage;									//获得当前关卡
		m_Context = context;										//获得Activity
		m_Pace=0;																//0%
		m_Item = new ArrayList<MyPicture[]>();	//道具容器
		m_NPCxl = new ArrayList<Role>();				//陷阱容器
	}
	public void run(){		//子线程执行的方法
		
		//加分图片
		m_AddScorePic = myMath.decodeResource(m_Context.getResources(), R.drawable.sorce_01);
		
		//道具的图片初始化
		final int mItemNum = 16;		//道具数量
		// Holds the 16 cut item pictures; later steps reuse entries by index, e.g. index 12 serves
		// both the star fish and the star fish item.
		MyPicture[] m_tItem = new MyPicture[mItemNum];
		MyPicture m_tItemCut = new MyPicture(m_Context,R.drawable.d_item);	//全部道具，待切
		// Each row's four numbers are passed in order to cutPicOne, so row i becomes m_tItem[i];
		// there must be no more rows than mItemNum.
		int[][] 	item_location = {															//道具切分信息
			{67,82,33,16},	{0,0,40,38},		{41,1,25,34},	{68,1,36,34},
			{104,1,33,29},	{139,1,32,31},	{0,40,38,32},	{106,74,30,30},
			{39,36,32,35},	{173,1,32,38},	{139,73,30,30}, {74,39,28,30},
			{32,75,29,29},	{1,74,29,31},		{108,35,28,27},	{139,37,31,33}
			};
		for(int i=0;i<item_location.length;i++){		//遍历切图
			m_tItem[i] = m_tItemCut.cutPicOne(item_location[i][0],item_location[i][1],item_location[i][2],item_location[i][3]);		
		}
		
		//眩晕
		m_FishDizzy = myMath.decodeResource(m_Context.getResources(), R.drawable.s_yun);
		
		//鱼类护甲
		m_FishLoricae = new MyPicture[14];	//14个图
		for(int i=0;i<14;i++){
			// Relies on the 14 armor drawables having consecutive resource ids starting at
			// s_erchong.
			m_FishLoricae[i] = new MyPicture(m_Context,R.drawable.s_erchong+i);
		}
		
		//背景图
		m_BackScene = new MyPicture(m_Context,m_CurStage.m_BackId);
		
		//前景图
		m_FontScene = new MyPicture[m_CurStage.m_FontPicNum];
		// Uses the first m_FontPicNum entries of the stage's m_FontId array.
		for(int i=0;i<m_CurStage.m_FontPicNum;i++){
			m_FontScene[i] = new MyPicture(m_Context,m_CurStage.m_FontId[i]);
		}
		m_Pace = 10;	//10%
		int m_BeckNum = m_CurStage.m_BeckNum;
		
		//初始化陷阱
		//水母
		if(m_CurStage.m_MedusaNum>0){
			// Each trap kind gets one Role built from its bitmap, whatever its count in the stage.
			Bitmap bit = myMath.decodeResource(m_Context.getResources(), R.drawable.npc_shuimu);
			Role NPCxl = new NPC_sm(bit);
			m_NPCxl.add(NPCxl);
		}
		
		//水雷
		if(m_CurStage.m_TorpedoNum>0){
			Bitmap bit = myMath.decodeResource(m_Context.getResources(), R.drawable.e_enemy_lv1_25_bomb);
			Role NPCxl = new NPC_sl(bit);
			m_NPCxl.add(NPCxl);
		}
		
		//墨鱼
		if(m_CurStage.m_CuttleNum>0){
			Bitmap bit = myMath.decodeResource(m_Context.getResources(), R.drawable.npc_moyu);
			Role NPCxl = new NPC_wz(bit);
			m_NPCxl.add(NPCxl);
		}
		
		//电鳗
		int m_NumbfishNum = m_CurStage.m_NumbfishNum;
		
		//毒鱼
		if(m_CurStage.m_VenNum>0){
			Bitmap bit = myMath.decodeResource(m_Context.getResources(), R.drawable.npc_dufish);
			Role NPCxl = new NPC_dy(bit);
			m_NPCxl.add(NPCxl);
		}
		
		//超级鱼
		if(m_CurStage.m_SuperFishNum>0){
			//动作图片数量固定
			m_TurnFrame = 10;
			m_IdleFrame = 14;
			m_SwimFrame = 14;
			m_EatFrame = 10;
			m_SuperFishTurn = new MyPicture[m_TurnFrame];
			m_SuperFishSwim = new MyPicture[m_IdleFrame];
			m_SuperFishIdle = new MyPicture[m_SwimFrame];
			m_SuperFishEat = new MyPicture[m_EatFrame];
			
			int nSuperFishFrameNum=34;		//所有图的数量
			MyPicture[] m_tSuperFishCut = new MyPicture[nSuperFishFrameNum];
			
			bit_sup = myMath.decodeResource(m_Context.getResources(), R.drawable.dr_b0);
			dr_SUP = new eFish_sup(bit_sup);
		}
		
		//金鳞鱼
		if(m_CurStage.m_GoldFishNum>0){
			//动作图片数量固定
			int turnFrame=10;
			int throwFrame=12;
			int swimFrame = 12;
			m_GoldTurn = new MyPicture[turnFrame];
			m_GoldSwim = new MyPicture[swimFrame];
			m_GoldThrow = new MyPicture[throwFrame];
			
			int nGoldFishFrameNum=18;		//总共18张图
			MyPicture[] m_tGoldFishCut = new MyPicture[nGoldFishFrameNum];
			
			MyPicture m_tGoldFishCut2 = new MyPicture(m_Context,R.drawable.npc_goldfish);
			// Cuts the sheet into 18 frames of the given size; frames 0 to 7 feed swimming and
			// frames 8 to 17 feed turning.
			m_tGoldFishCut = m_tGoldFishCut2.cutPic(nGoldFishFrameNum,32,32);
			
			// Swim frames play forward then back: i 0 to 3 take cut 0 to 3, i 4 and 5 repeat cut 2
			// and 1, i 6 to 9 take cut 4 to 7, and i 10 and 11 repeat cut 6 and 5.
			for(int i=0;i<swimFrame;i++){
				if(i<4) m_GoldSwim[i] = m_tGoldFishCut[i];
				else if(i==4) m_GoldSwim[i] = m_GoldSwim[2];		//倒着再走一遍
				else if(i==5) m_GoldSwim[i] = m_GoldSwim[1];
				else if(i<10) m_GoldSwim[i] = m_tGoldFishCut[i-2];
				else if(i==10) m_GoldSwim[i] = m_GoldSwim[8];
				else if(i==11) m_GoldSwim[i] = m_GoldSwim[7];
				
				//抛
				m_GoldThrow[i] = m_GoldSwim[i];
				
			}
			// Turn frame i is cut frame i+8, so the 10 turn frames use cut 8 to 17.
			for(int i=0;i<turnFrame;i++){
				m_GoldTurn[i] = m_tGoldFishCut[i+8];				
			}
			
			//星际鱼
			m_StarFish = new MyPicture[1];
			// Shares the same picture object as item index 12 rather than loading it again.
			m_StarFish[0] = m_tItem[12];
		}
		
		//我方鱼
		int nRoleFishIndex = 0;
		//动作图片数量固定
		m_TurnFrame = 10;
		m_IdleFrame = 12;
		m_SwimFrame = 12;
		m_EatFrame = 10;
		m_MyFishTurn = new MyPicture[m_TurnFrame];
		m_MyFishSwim = new MyPicture[m_IdleFrame];
		m_MyFishIdle = new MyPicture[m_SwimFrame];
		m_MyFishEat = new MyPicture[m_EatFrame];
		
		//根据UI选择的鱼类型，对应切图
		switch (m_CurStage.m_MyFishType) {
			case 0: nRoleFishIndex = 0;break;
			case 1: nRoleFishIndex = 1;break;
			case 2: nRoleFishIndex = 2;break;
			case 3: nRoleFishIndex = 3;break;
			case 4: nRoleFishIndex = 4;break;
		}

		// Relies on the player role drawables having consecutive ids from ivan_role_00, so index 3
		// decodes ivan_role_00+3.
		Bitmap bit = myMath.decodeResource(m_Context.getResources(), R.drawable.ivan_role_00+nRoleFishIndex);

		// The same index chooses which myfish subclass wraps the decoded bitmap.
		switch (nRoleFishIndex) {
		case 0:
			role_2 = new myfish_0(m_Context,bit);
			break;

		case 1:
			role_2 = new myfish_1(m_Context,bit);
			break;
		case 2:
			role_2 = new myfish_2(m_Context,bit);
			break;
		case 3:
			role_2 = new myfish_3(m_Context,bit);
			break;
		case 4:
			role_2 = new myfish_4(m_Context,bit);
			break;
		case 5:
			role_2 = new myfish_5(m_Context,bit);
			break;
		case 6:
			role_2 = new myfish_6(m_Context,bit);
			break;
		case 7:
			role_2 = new myfish_7(m_Context,bit);
			break;
		}
		//一级敌兵图 
		m_TurnFrame = 10;
		m_IdleFrame = 12;
		m_SwimFrame = 12;
		m_EatFrame = m_SwimFrame;
		m_EnOneFishTurn = new MyPicture[m_TurnFrame];
		m_EnOneFishSwim = new MyPicture[m_IdleFrame];
		m_EnOneFishIdle = new MyPicture[m_SwimFrame];
		// The eat array is the swim array object itself, not a copy, so a change made through one
		// is seen through the other.
		m_EnOneFishEat = m_EnOneFishSwim;
		
		bit_00 = myMath.decodeResource(m_Context.getResources(), R.drawable.dr_00);
		dr_00 = new eFish_00(bit_00);
		
		m_Pace = 60;
		
		//二级敌兵
		//动作图片数量固定
		m_TurnFrame = 10;
		m_IdleFrame = 12;
		m_SwimFrame = 12;
		m_EatFrame = 10;
		m_EnTwoFishTurn = new MyPicture[m_TurnFrame];
		m_EnTwoFishSwim = new MyPicture[m_SwimFrame];
		m_EnTwoFishIdle = new MyPicture[m_IdleFrame];
		m_EnTwoFishEat = new MyPicture[m_EatFrame];
		
		bit_10 = myMath.decodeResource(m_Context.getResources(), R.drawable.dr_10);
		dr_10 = new eFish_10(bit_10);
		m_Pace = 70;
		
		//动作图片数量固定
		m_TurnFrame = 10;
		m_IdleFrame = 12;
		m_SwimFrame = 12;
		m_EatFrame = 10;
		m_EnThreeFishTurn = new MyPicture[m_TurnFrame];
		m_EnThreeFishSwim = new MyPicture[m_SwimFrame];
		m_EnThreeFishIdle = new MyPicture[m_IdleFrame];
		m_EnThreeFishEat = new MyPicture[m_EatFrame];
		
		int nEnemyLv3FishIndex = 0;

		//三级敌兵
		switch (m_CurStage.m_EnemyFishThree) {
			case 27: nEnemyLv3FishIndex = 0;break;
			case 28: nEnemyLv3FishIndex = 1;break;
			case 29: nEnemyLv3FishIndex = 0;break;
			case 30: nEnemyLv3FishIndex = 1;break;
			case 31: nEnemyLv3FishIndex = 2;break;
			case 32: nEnemyLv3FishIndex = 2;break;
			case 33: nEnemyLv3FishIndex = 1;break;
			case 34: nEnemyLv3FishIndex = 2;break;
		}
		// The index is handed to MyFish first, then selects both the bitmap at dr_20_1 plus the
		// index and, below, whether eFish_20, eFish_21 or eFish_22 wraps it.
		MyFish.setDr3_XH(nEnemyLv3FishIndex);
		bit_20 = myMath.decodeResource(m_Context.getResources(), R.drawable.dr_20_1+nEnemyLv3FishIndex);
		
		switch (nEnemyLv3FishIndex) {
		case 0:
			dr_20 = new eFish_20(bit_20);
			break;

		case 1:
			dr_20 = new eFish_21(bit_20);
			break;
		case 2:
			dr_20 = new eFish_22(bit_20);
			break;
		}
		
		m_Pace = 80;
		
		//道具图片
		if(m_CurStage.m_ItemNum>0){
			if(m_CurStage.m_StartfishNum>0){
				MyPicture[] tMyPictures = {m_tItem[12]};
				m_Item.add(tMyPictures);
			}
			if(m_CurStage.m_ScoreAddNum>0){
				MyPicture[] tMyPictures = {m_tItem[5]};
				m_Item.add(tMyPictures);
			}
			if(m_CurStage.m_LifeNum>0){
				MyPicture[] tMyPictures = {m_tItem[0]};
				m_Item.add(tMyPictures);
			}
			if(m_CurStage.m_MushroomNum>0){
				MyPicture[] tMyPictures = {m_tItem[4]};
				m_Item.add(tMyPictures);
			}
			if(m_CurStage.m_LightnNum>0){
				MyPicture[] tMyPictures = {m_tItem[2]};
				m_Item.add(tMyPictures);
			}
			if(m_CurStage.m_TimeNum>0){
				MyPicture[] tMyPictures = {m_tItem[15]};
				m_Item.add(tMyPictures);
			}
			if(m_CurStage.m_OverWhelmNum>0){
				MyPicture[] tMyPictures = {m_tItem[13]};
				m_Item.add(tMyPictures);
			}
			if(m_CurStage.m_StopNum>0){
				MyPicture[] tMyPictures = {m_tItem[14]};
				m_Item.add(tMyPictures);
			}
			if(m_CurStage.m_MirrorNum>0){
				MyPicture[] tMyPictures = {m_tItem[3]};
				m_Item.add(tMyPictures);
			}
			if(m_CurStage.m_CrazyNum>0){
				MyPicture[] tMyPictures = {m_tItem[8]};
				m_Item.add(tMyPictures);
			}
			if(m_CurStage.m_PearlNum>0){
				MyPicture[] tMyPictures = {m_tItem[10]};
				m_Item.add(tMyPictures);
			}
			if(m_CurStage.m_LoricaeNum>0){
				MyPicture[] tMyPictures = {m_tItem[6]};
				m_Item.add(tMyPictures);
			}
			if(m_CurStage.m_FlashbombNum>0){						//单独特殊
				
				// Position 0 holds the item icon and positions 1 to 4 hold the lightning frames.
				MyPicture[] tMyPictures = new MyPicture[5];
				
				tMyPictures[0] = m_tItem[1];		//道具本体
				
				//闪电 受击 动作
				MyPicture sheet_attack_passBitmap = new MyPicture(m_Context,R.drawable.s_light);
				// Cuts s_light into 4 frames with the sizes 128 and 50, copied after the icon.
				MyPicture[] sheet_attack_pass = sheet_attack_passBitmap.cutPic(4,128, 50);

				for(int i=0;i<4;i++){
					tMyPictures[i+1] = sheet_attack_pass[i];
				}
				m_Item.add(tMyPictures);
			}
			if(m_CurStage.m_AttractNum>0){		//单独特殊，吸引
				
				// Position 0 holds the item icon and positions 1 to 11 hold star frames.
				MyPicture[] tMyPictures = new MyPicture[12];
				
				tMyPictures[0] = m_tItem[11];
				for(int i=1;i<12;i++){
					// Relies on the 11 star drawables having consecutive ids from s_star_00, so i
					// of 1 loads s_star_00 itself.
					tMyPictures[i] = new MyPicture(m_Context,R.drawable.s_star_00+i-1);
				}
				m_Item.add(tMyPictures);
			}
			if(m_CurStage.m_AddScoreNum>0){
				MyPicture[] tMyPictures = {m_tItem[7]};
				m_Item.add(tMyPictures);
			}
		}
		
		
		// Requests collection of the temporary sheets and cut arrays before progress reaches 100,
		// while the caller is still waiting.
		System.gc();
		// Reaching 100 tells the poller that every field run sets is now filled.
		m_Pace = 100;
		return;
	}
	
	/**
	 * Nulls the picture arrays, item and trap lists and shared bitmaps so they can be collected,
	 * but leaves role_2, the dr_ roles and the bit_ bitmaps in place; after it, m_Item and m_NPCxl
	 * are null.
	 */
	public void Relese(){
		m_BackScene = null;
		m_FontScene = null;
		m_MyFishTurn = null;
		m_MyFishSwim = null;
		m_MyFishIdle = null;
		m_MyFishEat = null;
		m_EnOneFishTurn = null;
		m_EnOneFishSwim = null;
		m_EnOneFishIdle = null;
		m_EnOneFishEat = null;
		m_EnTwoFishTurn = null;
		m_EnTwoFishSwim = null;
		m_EnTwoFishIdle = null;
		m_EnTwoFishEat = null;
		m_EnThreeFishTurn = null;
		m_EnThreeFishSwim = null;
		m_EnThreeFishIdle = null;
		m_EnThreeFishEat = null;
		m_SuperFishTurn = null;
		m_SuperFishSwim = null;
		m_SuperFishIdle = null;
		m_SuperFishEat = null;
		m_NPCxl = null;
		m_Item = null;
		m_GoldTurn = null;
		m_GoldSwim = null;
		m_GoldThrow = null;
		m_StarFish = null;
		m_FishDizzy = null;
		m_FishLoricae = null;
		m_AddScorePic = null;
	}
    /**
     * Returns the last step run wrote: 0 before it starts, then 10, 60, 70, 80 and finally 100.
     */
    public int getPace(){
        return this.m_Pace;
    }
}
