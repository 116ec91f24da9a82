/*
 * Runs the game loop on its own thread. On each tick it hands the input gathered since the last
 * tick (touch points, key flags, accelerometer values and a track offset) to FishGame, clears the
 * per-tick values, calls looping, and sleeps out the rest of a 50 ms frame. The accelerometer
 * listener and the input handlers write the public and static fields from other threads, and the
 * loop reads them. Pause makes the loop wait in 100 ms sleeps until m_IsPause is cleared, and
 * setRunAble(false) ends the loop after the current pass.
 */
package qit.eatFish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.SurfaceHolder;

public class PlatThread extends Thread {

	public float m_TrackX;
	public float m_TrackY;

	public float m_GraviteX;
	public float m_GraviteY;
	public float m_GraviteZ;

	public boolean m_IsPause;
	public boolean m_IsOpenMusic;

	public FishGame m_MyGame;
	private SurfaceHolder mSurfaceHolder;
	/**
	 * Volatile so that a setRunAble call from another thread is seen by the loop.
	 */
	private volatile boolean m_RunAble;
	public boolean m_b;
	/**
	 * Target frame length in milliseconds, about 20 ticks per second.
	 */
	private static final long sleepTime = 50;

	private Activity mContext;

	public float m_X, m_Y;
	/**
	 * Static so the touch handlers can write them without a thread instance; -1 means no point.
	 */
	public static int m_OriginalX, m_OriginalY, m_CurrentX, m_CurrentY;
	public static int m_Downx, m_Downy;
	public static int m_ClickPosX, m_ClickPosY;

	public boolean UP, DOWN, LEFT, RIGHT, ENTER, MENU_BACK;

	public PlatThread(Activity c, SurfaceHolder sh) {
		mContext = c;
		mSurfaceHolder = sh;
		m_MyGame = new FishGame(mContext, mSurfaceHolder, this);

		m_IsPause = false;
		m_RunAble = true;
		m_IsOpenMusic = false;
		clearKey();
		clearPoint();
		m_X = 0;
		m_Y = 0;

		m_b = false;
		InitSensor(); // 初始化重力传感器
	}

	// 定义重力连接器
	SensorManager sensorMgr;
	SensorEventListener lsn;
	Sensor sensor;

	private void InitSensor() {
		sensorMgr = (SensorManager) mContext
				.getSystemService(Context.SENSOR_SERVICE);
		lsn = new SensorEventListener() {
			public void onSensorChanged(SensorEvent e) {
				// The first two axes are swapped: values[0] goes to m_GraviteY and values[1] to
				// m_GraviteX.
				if (e.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
					float[] vals = e.values;
					m_GraviteY = vals[0];
					m_GraviteX = vals[1];
					m_GraviteZ = vals[2];
				}
			}

			public void onAccuracyChanged(Sensor s, int accuracy) {
			}
		};
		sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorMgr
				.registerListener(lsn, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public FishGame getMyGame() {
		return m_MyGame;
	}

	public void setRunAble(boolean b) {
		m_RunAble = b;
	}

	/**
	 * Unregisters the sensor listener so no more accelerometer callbacks write into this object.
	 */
	public void Release() {
		sensorMgr.unregisterListener(lsn);
		m_MyGame.Release();
		if (null != m_MyGame) {
			m_MyGame = null;
		}
	}

	/**
	 * Records whether music was playing so it can be turned back on when play resumes, then stops
	 * it.
	 */
	public void Pause() {
		m_IsPause = true;
		if (FishGame.m_Music.m_IsStop)
			m_IsOpenMusic = false;
		else
			m_IsOpenMusic = true;

		if (null != m_MyGame) {
			m_MyGame.StopMusic();
			// Play interrupted (screen lost, home key): the pause page shows on return.
			if (FishGame.m_State == FishGame.S_GAMING)
				m_MyGame.changeState(FishGame.S_PAUSE);
		}
	}

	/**
	 * Leaves MENU_BACK untouched; clearPoint resets that flag.
	 */
	public void clearKey() {
		UP = false;
		DOWN = false;
		LEFT = false;
		RIGHT = false;
		ENTER = false;
	}

	public static void LT_clearPoint() {
		m_OriginalX = -1;
		m_OriginalY = -1;
		m_CurrentX = -1;
		m_CurrentY = -1;
		m_ClickPosX = -1;
		m_ClickPosY = -1;
	}

	/**
	 * Zeroes the gravity values too, so if no sensor event arrives between two ticks the game sees
	 * all-zero gravity.
	 */
	public void clearPoint() {
		m_TrackX = 0;
		m_TrackY = 0;
		m_GraviteX = 0;
		m_GraviteY = 0;
		m_GraviteZ = 0;
		MENU_BACK = false;
	}

	@Override
	public void run() {

		/* 刷新变量 */
		long Time1, Time2;

		while (m_RunAble) {
			if (m_IsPause) {
				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				Time1 = System.currentTimeMillis();

				m_MyGame.updateKey(m_ClickPosX, m_ClickPosY);
				m_MyGame.updateKey(UP, DOWN, LEFT, RIGHT, ENTER, MENU_BACK);
				m_MyGame.updateKey(m_OriginalX, m_OriginalY, m_CurrentX,
						m_CurrentY);
				m_MyGame.updateKey(m_GraviteX, m_GraviteY, m_GraviteZ);

				m_MyGame.AddTrack(m_TrackX, m_TrackY);

				m_MyGame.setDown(m_Downx, m_Downy);

				// Clears the values after passing them on, so each key press or track offset
				// reaches the game for only one tick.
				clearPoint();
				clearKey();

				m_MyGame.looping();

				// Once the game has used a drag, the start point moves to the current point, so
				// the next tick sees only the new movement.
				if (m_MyGame.m_IsTouch) {
					m_OriginalX = m_CurrentX;
					m_OriginalY = m_CurrentY;
					m_MyGame.m_IsTouch = false;
				}

				// Opens the fixed address in whatever activity handles ACTION_VIEW, and clears the
				// flag first so this happens once per request.
				if (m_MyGame.m_IsMoreGame) {
					m_MyGame.m_IsMoreGame = false;
					Uri uri = Uri.parse("http://wapgame.189.cn");
					Intent mBuyIntent = new Intent(Intent.ACTION_VIEW, uri);
					mContext.startActivity(mBuyIntent);
				}

				Time2 = System.currentTimeMillis();

				// A 12 ms tick sleeps 38 ms; a tick of 50 ms or more still sleeps 1 ms, leaving
				// other threads a chance to run.
				long runTime = Time2 - Time1;
				try {
					if (runTime < sleepTime) {
						sleep(sleepTime - runTime);
					} else {
						sleep(1);
					}
				} catch (Exception ignored) {
				}
			}
		}
	}

}
