package com.dalridor.surgery.screen;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalridor.surgery.tools.DeviceConfig;
import com.dalridor.surgery.tools.Graphics;

/**
 * What the six treatment screens share: the public screen in its treatment layout (clock, score,
 * pause menu, game over), the treated tooth, the score from the time taken and the slips, and the
 * way back to the mouth once the score has been added.
 */
public abstract class TreatmentScreen extends StandardScreen {

	/** Return codes of cPublicScreen.TouchEvent, as in MainGame. */
	private final int PAUSE_SEL = 1;
	private final int BACK_LEVEL = 3;
	private final int BACK_HELP = 4;
	/** Full marks up to this many seconds, then SCORE_UNIT off a second, as the scaler scores. */
	private final int BEST_TIME = 20;
	private final int SCORE_UNIT = 5;
	/** Points off a slip. */
	private final int SLIP_SCORE = 10;

	protected Context context;
	protected ScreenManager father;
	protected PublicScreen cPublicScreen = new PublicScreen();
	/** The tooth being treated. */
	protected ToothInfo cTooth;
	/** Slips the screen has counted. */
	protected int iSlipNum = 0;
	/** Set by the screen when its work is done: the score then shows and the screen ends. */
	protected boolean bWorkDone = false;
	private long lBeginTime;
	private long lEndTime;
	private int iScore = -1;

	TreatmentScreen(Context context, ScreenManager father) {
		this.context = context;
		this.father = father;
		this.cTooth = father.sToothInfo[father.iTouchToothIdx];
	}

	/** The screen's own bitmaps. */
	protected abstract void LoadWorkRes();

	protected abstract void ReleaseWorkRes();

	/** The player's touches while working. */
	protected abstract void WorkTouch(MotionEvent event);

	/** The close-up and the work done so far. */
	protected abstract void DrawWork(Graphics g);

	@Override
	public void LoadRes() {
		cPublicScreen.LoadBmp(context, father);
		LoadWorkRes();
	}

	@Override
	public void ReleaseRes() {
		ReleaseWorkRes();
		cPublicScreen.Release();
	}

	@Override
	public void InitAll() {
		super.InitAll();
		cPublicScreen.InitBmpData();
		lBeginTime = System.currentTimeMillis();
		//开始计时
		father.bTimePauseFlag = false;
	}

	@Override
	public void OnKey(KeyEvent event) {
		cPublicScreen.bBackMenuFlag = cPublicScreen.OnKey();
	}

	@Override
	public void OnTouchEvent(MotionEvent event) {
		// The pause menu takes every touch while it is open, as in MainGame.
		if (cPublicScreen.bBackMenuFlag) {
			switch (cPublicScreen.TouchEvent(event)) {
			case PAUSE_SEL:
				cPublicScreen.bBackMenuFlag = false;
				father.bTimePauseFlag = false;
				break;
			case BACK_LEVEL:
				ScreenManager.bBackHomeFlag = true;
				father.setCurrentScreen(new LevelsScreen(context, father));
				father.OldLevelReset();
				break;
			case BACK_HELP:
				father.setCurrentScreen(new HelpScreen(context, father, 1));
				break;
			default:
				break;
			}
			return;
		}
		if (father.bTimeOverFlag || bWorkDone) {
			return;
		}
		WorkTouch(event);
	}

	/**
	 * Once the work is done, the score is shown until the public screen has added it; then the
	 * treatment ends and the mouth comes back.
	 */
	@Override
	public void Logic() {
		if (cPublicScreen.bBackMenuFlag || father.bTimeOverFlag || !bWorkDone) {
			return;
		}
		if (iScore < 0) {
			lEndTime = System.currentTimeMillis();
			iScore = ScoreCale();
		}
		if (cPublicScreen.DisplayScoreResult(iScore)) {
			father.ToothTreatEnd();
			father.setCurrentScreen(new MainGame(context, father));
		}
	}

	/**
	 * 100 up to BEST_TIME seconds, SCORE_UNIT off each second past it and SLIP_SCORE off each
	 * slip, never below 0.
	 */
	int ScoreCale() {
		int iSeconds = (int) ((lEndTime - lBeginTime) / 1000);
		int iTimeScore = 100 - Math.max(0, iSeconds - BEST_TIME) * SCORE_UNIT;
		return Math.max(0, iTimeScore - iSlipNum * SLIP_SCORE);
	}

	@Override
	public void Draw(Graphics g) {
		g.drawRectImage(father.bmpBackground, 0, 0, DeviceConfig.WIDTH, DeviceConfig.HEIGHT, 4097);
		DrawWork(g);
		cPublicScreen.DrawBmp(g);
	}

	@Override
	public void NextScreenProc() {
		cPublicScreen.GameOverProc();
	}
}
