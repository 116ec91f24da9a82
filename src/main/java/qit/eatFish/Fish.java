/*
 * Each effect setter overwrites its timer rather than adding to it, so a second effect of the same
 * kind restarts at the new length instead of extending it. setAttract and setProdSpeed copy
 * coordinates into vectors the fish owns, so the caller may reuse its vector. setMirror rebuilds
 * its own list, while setCrazy takes the caller's list itself. Relese drops every picture array
 * and the shared m_AllFish and m_AllNPC references.
 */
package qit.eatFish;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Base of the player (MyFish) and the enemy fish (EnemyFish): what both hold, and the effects
 * that items, NPCs and purchases put on a fish. The subclasses count the timers down in logic.
 */
public abstract class Fish extends Character
{
	public int m_Type;
	public int m_Level;
	// 0 游动, 1 吃, 2 转身, 3 被吃, 4 静止, 5 死亡
	public int m_State;
	// 0 向右, 1 向左
	public int m_Direction;

	public int m_TurnFrame;
	public int m_IdleFrame;
	public int m_SwimFrame;
	public int m_EatFrame;
	public int m_LoricaeFrame;
	public int m_CurLoricaeFrame;

	public MyPicture[] m_FishTurn;
	public MyPicture[] m_FishIdle;
	public MyPicture[] m_FishSwim;
	public MyPicture[] m_FishEat;
	public MyPicture[] m_FishLoricae;
	public Bitmap m_FishDizzy;

	/**
	 * Every fish and NPC of the stage, held by reference; Relese only nulls this fish's references
	 * to them.
	 */
	public Fish[] m_AllFish;
	public NPC[] m_AllNPC;

	// 效果计时(帧)
	public int m_Dizzy;
	public int m_BeShock;
	public int m_BeStop;
	public int m_Attract;
	public int m_Overwhelm;
	public int m_Mirror;
	public int m_BlackCruel;
	public int m_GreenCruel;
	public int m_Prod;

	// 被吸引到的位置(场景坐标)
	public Vector2D m_AttractPos = new Vector2D();
	// 冲疾的速度
	public Vector2D m_ProdSpeed = new Vector2D();
	// 镜像相对主角的偏移
	public ArrayList<Vector2D> m_MirrorPos = new ArrayList<Vector2D>();
	// 疯狂冲刺经过的位置
	public ArrayList<Vector2D> m_CrazyPos = new ArrayList<Vector2D>();
	public boolean m_IsCrazy;
	public boolean m_IsLoricae;

	public void setDizzy(int time)
	{
		m_Dizzy = time;
	}

	public void setShock(int time)
	{
		m_BeShock = time;
	}

	public void setStop(int time)
	{
		m_BeStop = time;
	}

	public void setBlackCruel(int time)
	{
		m_BlackCruel = time;
	}

	public void setGreenCruel(int time)
	{
		m_GreenCruel = time;
	}

	public void setOverwhelm(int time)
	{
		m_Overwhelm = time;
	}

	public void setAttract(int time, Vector2D pos)
	{
		m_Attract = time;
		m_AttractPos.m_x = pos.m_x;
		m_AttractPos.m_y = pos.m_y;
	}

	public void setProdSpeed(Vector2D speed)
	{
		m_ProdSpeed.m_x = speed.m_x;
		m_ProdSpeed.m_y = speed.m_y;
	}

	/**
	 * Two mirror copies at (x, y1) and (x, y2) from the fish, for time frames.
	 */
	public void setMirror(int time, int x, int y1, int y2)
	{
		m_Mirror = time;
		m_MirrorPos.clear();
		m_MirrorPos.add(new Vector2D(x, y1));
		m_MirrorPos.add(new Vector2D(x, y2));
	}

	/**
	 * pos[0] is where the run starts and ends; MyFish.logic jumps through the others in order.
	 */
	public void setCrazy(ArrayList<Vector2D> pos)
	{
		// The caller's list is kept, not copied, so later changes to it show up in the run.
		m_CrazyPos = pos;
		m_IsCrazy = true;
	}

	// 转身
	public void changeDire()
	{
		// Any value other than 0 becomes 1, and 1 becomes 0.
		m_Direction = (m_Direction == 0) ? 1 : 0;
	}

	public void Relese()
	{
		m_FishTurn = null;
		m_FishIdle = null;
		m_FishSwim = null;
		m_FishEat = null;
		m_FishLoricae = null;
		m_FishDizzy = null;
		m_AllFish = null;
		m_AllNPC = null;
	}
}
