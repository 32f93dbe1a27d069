package com.dalridor.surgery.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dalridor.surgery.MainActivity;
import com.dalridor.surgery.R;
import com.dalridor.surgery.tools.DeviceConfig;
import com.dalridor.surgery.tools.Graphics;
import com.dalridor.surgery.tools.LevelTools;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The game view. A frame tick on the main looper runs the current screen's Logic, Draw (into an
 * off-screen frame that onDraw shows), NextScreenProc and the level timer. It holds the shared
 * bitmaps and sounds, and the state of the level being played: the mouth's teeth and diseases,
 * the time and the score.
 */
public class ScreenManager extends View {

	private final int FRAME_TIME = 30;
	private final int LOGO_TIME = 2000;

	/** Set when a level is left from the pause menu, so the level screen requests an ad. */
	public static boolean bBackHomeFlag = false;

	private StandardScreen cCurrentScreen;
	private long lScreenBeginTime;
	private boolean bInterrupt = true;
	private boolean bBackgroundPaused = false;
	private Bitmap bmpFrame;
	private Graphics cGraphics;
	private Handler hTick = new Handler(Looper.getMainLooper());
	private Runnable rTick = new Runnable() {
		public void run() {
			FrameProc();
		}
	};

	//*****************the mouth: bmpOral is drawn HEIGHT x HEIGHT in the middle*****************
	public int CURR_PIC_X = (DeviceConfig.WIDTH - DeviceConfig.HEIGHT) / 2;
	public int CURR_PIC_WIDTH = DeviceConfig.HEIGHT;
	public int CURR_PIC_HEIGHT = DeviceConfig.HEIGHT;

	/** Tooth boxes on the 1280x1280 base: upper teeth 0..9, lower teeth 10..19, then the canines. */
	private final int[] TOOTH_BASE_X = {195, 284, 462, 551, 640, 729, 907, 996, 106, 1085,
			197, 286, 464, 553, 642, 731, 909, 998, 108, 1087, 373, 818, 375, 820};
	private final int[] TOOTH_BASE_Y = {336, 304, 264, 257, 256, 264, 304, 335, 376, 375,
			857, 889, 929, 936, 937, 929, 889, 858, 818, 818, 280, 280, 913, 913};
	private final int[] MOLAR_TOOTH = {0, 7, 8, 9, 10, 17, 18, 19};
	private final int[] LOOSE_TOOTH = {1, 6, 11, 16};

	public ToothInfo[] sToothInfo = new ToothInfo[20];
	public ToothInfo[] sCanineToothInfo = new ToothInfo[4];
	public ArrayList<ToothStrct> aToothStrct = new ArrayList<ToothStrct>();
	/** Per aToothStrct entry: treated. */
	public boolean[] bTreatedDisplayFlag = new boolean[20];
	/** Per tooth: loose or pulled out, so its healthy picture is not drawn. */
	public boolean[] bLooseDisplayFlag = new boolean[20];
	/** Per front tooth: stained, so its healthy picture is not drawn. */
	public boolean[] bStainDisplayFlag = new boolean[20];
	/** Per tooth: an implant stands in the gap. */
	public boolean[] bInsertToothFlag = new boolean[20];

	//*****************the level*****************
	/** Stars for the average score per treatment (0..100). */
	public final int GAME_1STAR_SCORE = 50;
	public final int GAME_2STAR_SCORE = 70;
	public final int GAME_3STAR_SCORE = 90;
	/** Per level 1..12: diseases, loose teeth (two treatments each), scaler, seconds. */
	private final int[] LEVEL_DISEASE = {1, 2, 1, 2, 3, 3, 4, 4, 5, 5, 6, 7};
	private final int[] LEVEL_LOOSE = {0, 0, 0, 1, 0, 1, 1, 2, 1, 2, 2, 2};
	private final int[] LEVEL_SCALER = {0, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 1};
	private final int[] LEVEL_TIME = {90, 90, 100, 110, 120, 130, 140, 150, 160, 165, 175, 185};

	public int iCurrLevelIdx = 1;
	public int iGamePointCnt = 0;
	public int iGamePointSave = 0;
	public int iIsScalerFlag = 0;
	public int iCurrLevelTime = 0;
	public int iCurrLevelScore = 100;
	private long lTimerOldTime = 0;
	public boolean bTimePauseFlag = true;
	public boolean bTimeOverFlag = false;
	public boolean bBackMenuEnFlag = true;
	public boolean bBackGroundSoundFirst = false;
	public boolean bFirstMainGame = false;
	public boolean bInMainGameFlag = false;
	public boolean bRateFlag = false;
	public int iTouchToothIdx = 0;
	public int iMenuTouchVal = 100;

	//*****************shared bitmaps and sounds*****************
	public Bitmap bmpBackground;
	public Bitmap bmpOral;
	public Bitmap[][] bmpBuToothClass;
	public Bitmap[] bmpToolsOnSel;
	public Bitmap bmpToolsOffSel;
	public Bitmap bmpToolsSelError;
	public Bitmap bmpMagnifier;
	public Bitmap bmpScore;
	public Bitmap[] bmpFocus;
	public Bitmap bmpStar;
	public Bitmap bmpLight;
	public Bitmap[] bmpDigital;
	public Bitmap[] bmpClock;
	public Bitmap bmpClockOver;
	public Bitmap bmpScoreResult;
	public Bitmap bmpGameOver;
	public Bitmap[] bmpAccuracy;
	public Bitmap bmpBackMenu;
	public Bitmap bmpBackStarUp;
	public Bitmap bmpBackStarDown;
	public Bitmap bmpBackMusicOn;
	public Bitmap bmpBackMusicOff;
	public Bitmap bmpBackHomeUp;
	public Bitmap bmpBackHomeDown;
	public Bitmap bmpBackHelpUp;
	public Bitmap bmpBackHelpDown;
	public MediaPlayer mpButton;
	public MediaPlayer mpBackground;

	public ScreenManager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		bmpFrame = Bitmap.createBitmap(DeviceConfig.WIDTH, DeviceConfig.HEIGHT, Bitmap.Config.ARGB_8888);
		cGraphics = new Graphics(new Canvas(bmpFrame));
		for (int i = 0; i < 24; i++) {
			boolean bFront = (i >= 2 && i <= 5) || (i >= 12 && i <= 15);
			ToothInfo cTooth = new ToothInfo(i, CURR_PIC_X, TOOTH_BASE_X[i], TOOTH_BASE_Y[i], (i < 10 || i == 20 || i == 21) ? 88 : 84, bFront);
			if (i < 20) {
				sToothInfo[i] = cTooth;
			} else {
				sCanineToothInfo[i - 20] = cTooth;
			}
		}
		setCurrentScreen(new LogoScreen(context, this));
	}

	/**
	 * Closes the current screen (ReleaseRes, DestroyAll) and opens the new one (LoadRes, InitAll).
	 * Back on the level screen after the first clear of level 1, the rate dialog asks once.
	 */
	public void setCurrentScreen(StandardScreen cScreen) {
		if (cCurrentScreen != null) {
			cCurrentScreen.ReleaseRes();
			cCurrentScreen.DestroyAll();
		}
		cCurrentScreen = cScreen;
		lScreenBeginTime = SystemClock.uptimeMillis();
		cScreen.LoadRes();
		cScreen.InitAll();
		if (bRateFlag && cScreen instanceof LevelsScreen) {
			bRateFlag = false;
			if (!LevelTools.bRateFlag) {
				MainActivity.m_oMainActivity.ShowRateDialog();
			}
		}
	}

	public StandardScreen getCurrentScreen() {
		return cCurrentScreen;
	}

	private void FrameProc() {
		if (bInterrupt) {
			return;
		}
		cCurrentScreen.Logic();
		cCurrentScreen.Draw(cGraphics);
		// The logo stays for LOGO_TIME; every other screen checks for its next screen each frame.
		if (!(cCurrentScreen instanceof LogoScreen)
				|| SystemClock.uptimeMillis() - lScreenBeginTime >= LOGO_TIME) {
			cCurrentScreen.NextScreenProc();
		}
		TimerProc();
		invalidate();
		hTick.postDelayed(rTick, FRAME_TIME);
	}

	/**
	 * The level clock: one second off each second while it is neither paused nor over.
	 */
	private void TimerProc() {
		long lNow = SystemClock.uptimeMillis();
		if (bTimePauseFlag || bTimeOverFlag) {
			lTimerOldTime = lNow;
		} else if (lNow - lTimerOldTime >= 1000) {
			lTimerOldTime += 1000;
			iCurrLevelTime--;
			if (iCurrLevelTime <= 0) {
				iCurrLevelTime = 0;
				bTimeOverFlag = true;
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bmpFrame, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		cCurrentScreen.OnTouchEvent(event);
		return true;
	}

	/**
	 * The back key reaches the screen once a press; a held key's repeats are ignored.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getRepeatCount() == 0) {
			cCurrentScreen.OnKey(event);
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return true;
	}

	/**
	 * True while the activity is paused: the tick and the background music stop.
	 */
	public void setInterrupt(boolean bFlag) {
		bInterrupt = bFlag;
		hTick.removeCallbacks(rTick);
		if (bFlag) {
			if (mpBackground != null && mpBackground.isPlaying()) {
				mpBackground.pause();
				bBackgroundPaused = true;
			}
			cCurrentScreen.HideNotify();
		} else {
			cCurrentScreen.ShowNotify();
			if (bBackgroundPaused) {
				bBackgroundPaused = false;
				mpBackground.start();
			}
			lTimerOldTime = SystemClock.uptimeMillis();
			hTick.post(rTick);
		}
	}

	public void exit() {
		MainActivity.m_oMainActivity.exit();
	}

	/**
	 * Releases the screen, the sounds and the tick when the game ends.
	 */
	public void ScreenRelease() {
		bInterrupt = true;
		hTick.removeCallbacks(rTick);
		cCurrentScreen.ReleaseRes();
		cCurrentScreen.DestroyAll();
		if (mpButton != null) {
			mpButton.release();
			mpButton = null;
		}
		if (mpBackground != null) {
			mpBackground.release();
			mpBackground = null;
		}
	}

	/** Decodes the resource's bitmap and closes its stream. */
	Bitmap LoadBmp(int iResId) {
		InputStream is = getResources().openRawResource(iResId);
		Bitmap bmp = BitmapFactory.decodeStream(is);
		try {
			is.close();
		} catch (IOException e) {
			// The bitmap is decoded; a failed close loses nothing.
		}
		return bmp;
	}

	/**
	 * Loads the bitmaps and sounds that the menu, level and game screens share.
	 */
	public void LoadMainGameScreenRes() {
		bmpBackground = LoadBmp(R.drawable.gamebg);
		bmpOral = LoadBmp(R.drawable.oral);
		Bitmap[] bmpBuLayer = {LoadBmp(R.drawable.butooth0), LoadBmp(R.drawable.butooth1), LoadBmp(R.drawable.butooth2)};
		bmpBuToothClass = new Bitmap[20][3];
		for (int i = 0; i < 20; i++) {
			bmpBuToothClass[i] = bmpBuLayer;
		}
		int[] iToolsId = {R.drawable.tool0, R.drawable.tool1, R.drawable.tool2, R.drawable.tool3,
				R.drawable.tool4, R.drawable.tool5, R.drawable.tool6, R.drawable.tool7};
		bmpToolsOnSel = new Bitmap[8];
		for (int i = 0; i < 8; i++) {
			bmpToolsOnSel[i] = LoadBmp(iToolsId[i]);
		}
		bmpToolsOffSel = LoadBmp(R.drawable.toolsoff);
		bmpToolsSelError = LoadBmp(R.drawable.toolserror);
		bmpMagnifier = LoadBmp(R.drawable.magnifier);
		bmpScore = LoadBmp(R.drawable.subscore);
		bmpFocus = new Bitmap[] {LoadBmp(R.drawable.focus0), LoadBmp(R.drawable.focus1), LoadBmp(R.drawable.focus2)};
		bmpStar = LoadBmp(R.drawable.sparkle);
		bmpLight = LoadBmp(R.drawable.light);
		int[] iDigitalId = {R.drawable.num0, R.drawable.num1, R.drawable.num2, R.drawable.num3, R.drawable.num4,
				R.drawable.num5, R.drawable.num6, R.drawable.num7, R.drawable.num8, R.drawable.num9};
		bmpDigital = new Bitmap[10];
		for (int i = 0; i < 10; i++) {
			bmpDigital[i] = LoadBmp(iDigitalId[i]);
		}
		bmpClock = new Bitmap[] {LoadBmp(R.drawable.clock0), LoadBmp(R.drawable.clock1),
				LoadBmp(R.drawable.clock2), LoadBmp(R.drawable.clock3)};
		bmpClockOver = LoadBmp(R.drawable.clockover);
		bmpScoreResult = LoadBmp(R.drawable.scorebox);
		bmpGameOver = LoadBmp(R.drawable.gameover);
		bmpAccuracy = new Bitmap[] {LoadBmp(R.drawable.accuracy), LoadBmp(R.drawable.percent)};
		bmpBackMenu = LoadBmp(R.drawable.pausebg);
		bmpBackStarUp = LoadBmp(R.drawable.resume0);
		bmpBackStarDown = LoadBmp(R.drawable.resume1);
		bmpBackMusicOn = LoadBmp(R.drawable.musicon);
		bmpBackMusicOff = LoadBmp(R.drawable.musicoff);
		bmpBackHomeUp = LoadBmp(R.drawable.home0);
		bmpBackHomeDown = LoadBmp(R.drawable.home1);
		bmpBackHelpUp = LoadBmp(R.drawable.phelp0);
		bmpBackHelpDown = LoadBmp(R.drawable.phelp1);

		mpButton = MediaPlayer.create(getContext(), R.raw.button);
		mpBackground = MediaPlayer.create(getContext(), R.raw.background);
		mpBackground.setLooping(true);
	}

	/**
	 * Sets up level iCurrLevelIdx: its treatments, scaler, time and a fresh score of 100, with the
	 * clock stopped until a game screen starts it.
	 */
	public void GameLevelPointSet() {
		int iLevel = iCurrLevelIdx - 1;
		iGamePointCnt = LEVEL_DISEASE[iLevel] + LEVEL_LOOSE[iLevel] * 2;
		iGamePointSave = iGamePointCnt;
		iIsScalerFlag = LEVEL_SCALER[iLevel];
		iCurrLevelTime = LEVEL_TIME[iLevel];
		iCurrLevelScore = 100;
		bTimeOverFlag = false;
		bTimePauseFlag = true;
		bBackMenuEnFlag = true;
	}

	/**
	 * Makes the level's loose teeth and diseases at random. A layer 0 disease needs a molar; layer
	 * 1 is a stain on a front tooth and a hole elsewhere; layer 2 is a cavity on any tooth.
	 */
	public void ProcessRandomData() {
		int iLevel = iCurrLevelIdx - 1;
		ArrayList<Integer> aLoose = new ArrayList<Integer>();
		for (int iTooth : LOOSE_TOOTH) {
			aLoose.add(iTooth);
		}
		Collections.shuffle(aLoose);
		for (int i = 0; i < LEVEL_LOOSE[iLevel]; i++) {
			int iTooth = aLoose.get(i);
			sToothInfo[iTooth].iToothGamePoint = 4;
			sToothInfo[iTooth].iToolsSel = 0;
			bLooseDisplayFlag[iTooth] = true;
		}
		int iDisease = 0;
		for (int iTooth : ToothPointRandom(20)) {
			if (iDisease == LEVEL_DISEASE[iLevel]) {
				break;
			}
			if (bLooseDisplayFlag[iTooth]) {
				continue;
			}
			boolean bMolar = false;
			for (int iMolar : MOLAR_TOOTH) {
				bMolar |= (iMolar == iTooth);
			}
			boolean bFront = (iTooth >= 2 && iTooth <= 5) || (iTooth >= 12 && iTooth <= 15);
			int iLayer = bMolar ? (int) (Math.random() * 3) : 1 + (int) (Math.random() * 2);
			int[] iLayerTools = {3, bFront ? 5 : 4, 2};
			sToothInfo[iTooth].iToothGamePoint = iLayer;
			sToothInfo[iTooth].iToolsSel = iLayerTools[iLayer];
			bStainDisplayFlag[iTooth] = bFront && iLayer == 1;
			aToothStrct.add(new ToothStrct(iTooth, iLayer));
			iDisease++;
		}
	}

	/**
	 * Ends the treatment of tooth iTouchToothIdx, whichever screen did it. A pulled tooth leaves a
	 * gap that asks for the implant (tool 6); an implant stands in the gap; any other tooth is
	 * healthy again. One treatment less is left.
	 */
	public void ToothTreatEnd() {
		ToothInfo cTooth = sToothInfo[iTouchToothIdx];
		for (int i = 0; i < aToothStrct.size(); i++) {
			if (aToothStrct.get(i).iToothIndex == cTooth.ToothIdx) {
				bTreatedDisplayFlag[i] = true;
			}
		}
		if (cTooth.iToothGamePoint == 4) {
			cTooth.iToothGamePoint = 3;
			cTooth.iToolsSel = 6;
		} else {
			if (cTooth.iToothGamePoint == 3) {
				bLooseDisplayFlag[cTooth.ToothIdx] = false;
				bInsertToothFlag[cTooth.ToothIdx] = true;
			}
			cTooth.iToothGamePoint = 100;
		}
		iGamePointCnt--;
	}

	/**
	 * Brings the mouth and the level state back to healthy and stops the clock.
	 */
	public void OldLevelReset() {
		for (int i = 0; i < 20; i++) {
			sToothInfo[i].iToothGamePoint = 100;
			bTreatedDisplayFlag[i] = false;
			bLooseDisplayFlag[i] = false;
			bStainDisplayFlag[i] = false;
			bInsertToothFlag[i] = false;
		}
		aToothStrct.clear();
		iGamePointCnt = 0;
		iIsScalerFlag = 0;
		bTimePauseFlag = true;
		bTimeOverFlag = false;
		bBackMenuEnFlag = true;
		bBackHomeFlag = false;
	}

	/**
	 * iNum distinct tooth indices 0..19 in random order.
	 */
	public ArrayList<Integer> ToothPointRandom(int iNum) {
		ArrayList<Integer> aAll = new ArrayList<Integer>();
		for (int i = 0; i < 20; i++) {
			aAll.add(i);
		}
		Collections.shuffle(aAll);
		return new ArrayList<Integer>(aAll.subList(0, iNum));
	}
}
