/*
 * Draws the shared on-screen panel of a level (a head picture, an animated clock with the
 * remaining time, the running total score) and, on top of it, the end-of-level overlays: the
 * per-piece score popup, the win result with rotating light, score, accuracy and stars, the
 * game-over panel and the pause menu with its buttons. LoadBmp must run first to store the context
 * and ScreenManager and decode bitmaps, then InitBmpData to lay everything out, build light frames
 * and create sounds, then DrawBmp each frame, and Release at the end. Every animation is a small
 * time-driven state machine stepped from DrawBmp by comparing System.currentTimeMillis with a
 * stored timestamp. Callers poll DisplayScoreResult, ScoreAndResult or GameOverAnim each frame;
 * these raise flags that DrawBmp acts on and return true once the animation and its sound have
 * finished. Pause and menu availability are shared with the ScreenManager through its
 * bTimePauseFlag and bBackMenuEnFlag fields.
 */
package com.dalridor.surgery.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import com.dalridor.surgery.R;
import com.dalridor.surgery.tools.CollisionTools;
import com.dalridor.surgery.tools.DeviceConfig;
import com.dalridor.surgery.tools.Graphics;
import com.dalridor.surgery.tools.LevelTools;

/**
 * 游戏中的公有部分
 * 
 */
public class PublicScreen {
	
	/**
	 * Static, so one value is shared by every instance; true draws bmpHead[0], false draws
	 * bmpHead[1].
	 */
	public static boolean bLose = true;  //是否输了
	/**
	 * Milliseconds between light frames in ResultFrame.
	 */
	private static int SUCCESS_TIME = 100; // 成功时时间
	// 游戏中的动画
	private ScreenManager father;// 屏幕管理器
	/**
	 * Two pictures chosen per level in LoadBmp, indexed by bLose.
	 */
	public Bitmap[] bmpHead;// 人头
	/**
	 * Three rating bars drawn as bmpStar[iStarSum - 1], so iStarSum must be 1 to 3 when stars are
	 * shown.
	 */
	private Bitmap[] bmpStar;// 评星
	private PlusScore cPlusScore;
	/*-------------------------------------------------------------*/
	private Bitmap[] NewBitmap;
	private Context context;
	private int iHeadX = 0, iHeadY = 0;
	private int iHeadW = 0, iHeadH = 0;
	private int iClockX = 0;
	private int iClockW = 0, iClockH = 0;
	private int iSumScoreX = 0, iSumScoreY = 0;
	private int iSumScoreW = 0, iSumScoreH = 0;
	private int iSumDigital =0;
	private int iScoreX = 0, iScoreY = 0;
	private int iScoreW = 0, iScoreH = 0;
	private int iAccuracyX, iAccuracyY;
	private int iAccuracyW, iAccuracyH;
	private int iAccuracyScoreX, iAccuracyScoreY; //accuracy
	private int iAccuracyScoreW, iAccuracyScoreH;
	private int iAccuracySecondX,iAccuracySecondY;
	private int iAccuracySecondW,iAccuracySecondH;
	private int iAccuracyScoreS;
	private int iStarSum;
	private int iStarX = 0, iStarY = 0;
	private int iStarW = 0, iStarH = 0;
	private int iResultX = 0, iResultY = 0;
	private int iResultW = 0, iResultH = 0;
	private int iGameOverW = 0,iGameOverH = 0;
	private int iGameOverX = 0,iGameOverY = 0;
	private long lClockOldTime = 0, lClockNowTime = 0;
	private long lResultOldTime = 0, lResultNowTime = 0;
	private long lStarOldTime = 0, lStarNowTime = 0;
	private long lScoreEndOldTime = 0, lScoreEndNowTime = 0;
	private long lSumScoreEndOldTime =0, lSumScoreEndNowTime = 0;
	private final int iOldScoreW = 20, iOldScoreH = 35;
	/**
	 * Index into father.bmpClock, cycling 0 to 3 every 500 ms, so at least four clock frames are
	 * needed.
	 */
	private int iClockFrameCont = 0;// 时间帧动画
	/**
	 * Growth ticks of the piece-score popup; it grows for 24 ticks, then waits for its sound.
	 */
	private int iScoreNum = 0;// first time
	/**
	 * Growth ticks of the win result; 11 growth ticks, and the 12th sets bStar.
	 */
	private int iScoreResultNum = 0;
	/**
	 * Shrink ticks of the piece-score popup; 7 shrinks, then PlusScore takes over.
	 */
	private int iScoreMoveNum = 0;// move time
	private int iStarNum = 0;
	private float pScaleWidth = 0, pScaleHeight = 0;
	private float fRotateNum = 0f;
	private int iRotateNum = 0;
	/**
	 * Light frame currently drawn, 0 to 2, advanced by ResultFrame.
	 */
	private int iMatrixNum = 0;
	/**
	 * Light size at a 1280-pixel-wide reference screen, scaled to the real width in InitBmpData.
	 */
	private final int LIGHT_ORIG_W = 784, LIGHT_ORIG_H = 784;
	private int LIGHT_NOW_W = 0, LIGHT_NOW_H = 0; // 灯的实际宽高

	private int iBtnX = 0, iBtnY = 0;
	private int iBtnW = 0, iBtnH = 0;

	private int iBgX = 0, iBgY = 0;
	private int iBgW = 0, iBgH = 0;

	private int iSpace = 0;

	//PlusScore
	public int iResultScore = 0;// 分数变化值 eg:100
	private float[] piOffsetTmpX, piOffsetTmpY; // 缩放的X/Y偏移量
	private Matrix pmMatrix;// 变换矩阵
	/**
	 * Pressed state of the pause-menu buttons; indices 0, 3 and 4 are used for back to game, home
	 * and help.
	 */
	private boolean[] iPressDown = new boolean[5]; // 按下的键
	/**
	 * Set by DisplayScoreResult; enables the piece-score chain in DrawBmp.
	 */
	private boolean bResultScore = false;
	private boolean bScale = false;
	private Paint pClockOverFlagPaint;// 绘图的Paint
	private boolean bScoreFlag = false;
	private boolean bOverFlag = false;
	private int iOverNum = 0;
	private long lOverOldTime = 0;
	private long lOverNowTime = 0;
	/**
	 * Becomes true 1000 ms after bStarEnd is set; it is what ScoreAndResult and GameOverAnim
	 * report back.
	 */
	private boolean bEnd = false;// score end
	private boolean bStarEnd = false;// star end
	/**
	 * Set in InitChange to the right edge of the total-score frame plus 5 pixels, matching where
	 * the non-main layout draws the total digits.
	 */
	public int SCORE_LOCAL_X = 0, SCORE_LOCAL_Y = 0;// Move and check local
	/**
	 * Base period in milliseconds; the popup, game-over and star animations tick at this value,
	 * half of it, or half plus 20.
	 */
	public final int SCORE_TIME = 80; // 星星缩放时间
	private int iAccuracy = 0;
	private long lNowSuccessTime = 0, lOldSuccessTime = 0;
	private boolean bResultScorePlusFlag = false;
	private boolean bResultScoreMoveFlag = false;
	public boolean bResult;
	public boolean bBackMenuFlag = false;
	public boolean bStar;// star' display
	/**
	 * Lets only the first DisplayScoreResult call start the growth stage, since later calls run
	 * every frame.
	 */
	private boolean bResultMark = true; // 结算图片的周期标记
	private boolean bMoveCheck = false;// 点点移动后的检查消失
	private boolean bMoveCheckIn = true;// MoveCheck只执行一次
	private boolean bScoreEnd = false;	// 得分动画结束
	private boolean bMainGameFlag = false;// 是否为主游戏
	private boolean bAccuracyFlag = false;
	/**
	 * Current alpha of the clock warning overlay; it climbs in steps of 20 and wraps to 0.
	 */
	private int iAlphaVal = 0; // 透明度的取值 0-255
	private final int ALPHA_TIME = 50; // AlPHA的变化周期
	private long lNowAlphaTime = 0, lOldAlphaTime = 0;
	private int TIME_WARNING = 20; // 多少时间开始变红呢。
	private boolean bGameOverFlag = false; // GameOver动画

	// Sound effect
	MediaPlayer mpAllWinSound = null ;//all win sound
	MediaPlayer mpWinSound = null ;//win sound
	MediaPlayer mpAllFailure = null;//failure sound
	MediaPlayer mpFailure = null;//Failure sound
	/*-----------------------------------------------------------------*/
	private boolean bPartScoreSoundFlag = true;
	private boolean bGameoverSoundFlag = true;
	/**
	 * Stays true while the piece-score sound plays; the popup only moves on once it turns false.
	 */
	private boolean bPartSoundEndJumpFlag =true;
	private boolean bGameOverEndJumpFlag =true;
	/*-----------------------------------------------------------------*/
	private boolean bAllWinJumpFlag = true;
	private boolean bAllWinSoundFlag = true;
	/**
	 * Set by ScoreAndResult so the all-win sound plays only for a win, not for game over.
	 */
	private boolean bDisplayWin = false;
	
	/**
	 * Without a flag, bMainGameFlag stays false: the panel uses unshifted positions and no light
	 * frames are built.
	 */
	public PublicScreen() {
		
	}


	/**
	 * The flag picks the shifted main-game layout in DrawBmp and decides whether InitBmpData
	 * builds the light frames.
	 */
	public PublicScreen(boolean bMainGameFlag) { // 判断是否主游戏道具绘制或者面板
		this.bMainGameFlag = bMainGameFlag;
		
	}

	/**
	 * Needs the context stored by LoadBmp; the four players are created from raw resources and any
	 * exception from prepare is swallowed so initialisation carries on.
	 */
	private void InitSound() {
		mpAllWinSound = MediaPlayer.create(context, R.raw.allwinning);
		mpWinSound = MediaPlayer.create(context, R.raw.winning);
		mpAllFailure = MediaPlayer.create(context, R.raw.allfailure);
		mpFailure = MediaPlayer.create(context, R.raw.failure);	
		try {
			mpAllWinSound.prepare();
			mpWinSound.prepare();
			mpAllFailure.prepare();
			mpFailure.prepare();
		} catch (Exception e) {
		}
	}
	/**
	 * Each player is released only if it exists, so this can run even if creation produced null.
	 */
	private void ReleaseSound(){
		if (null!=mpAllWinSound) {
			mpAllWinSound.release();
		}
		if (null!=mpWinSound) {
			mpWinSound.release();
		}
		if (null!=mpAllFailure) {
			mpAllFailure.release();
		}
		if (null!=mpFailure) {
			mpFailure.release();
		}
	}
	/**
	 * @function：对主游戏局变量进行复位
	 */
	public void DisplayLocalReset() {

		// Switches DrawBmp to the unshifted layout; Release also reads this flag to decide whether
		// to free the light frames.
		bMainGameFlag = false;
	}

	/**
	 * @function：主游戏中道具随动
	 */
	public void DisplayMove() {
		// Switches DrawBmp to the layout shifted by MainGame's tool area.
		bMainGameFlag = true;
	}
	/**
	 * @function:资源释放
	 */
	public void Release(){
		// Requires LoadBmp and InitBmpData to have run, with bMainGameFlag unchanged since then.
		bmpHead[0].recycle();
		bmpHead[1].recycle();
		// The light frames are freed only in main-game mode, the only mode in which InitBmpData
		// allocated them.
		if (bMainGameFlag) {
			for (int i = 0; i < NewBitmap.length; i++) {
				if (NewBitmap[i] != null) {
					NewBitmap[i].recycle();
				}
			}
		}
		bmpStar[0].recycle();
		bmpStar[1].recycle();
		bmpStar[2].recycle();
		ReleaseSound();
	}
	/**
	 * 载入图片
	 * 
	 * @param sr
	 */
	public void LoadBmp(Context context, ScreenManager sr) {
		
		// The context is kept for InitSound and for the LevelsScreen built in GameOverProc.
		this.context = context;
		this.father = sr;
		bmpHead = new Bitmap[2];
		bmpStar = new Bitmap[3];
		// Levels 1 to 12 each map to their own pair of head drawables; any other level falls back
		// to level 1's pair.
		switch (LevelTools.iLevels) {
		case 1:
			bmpHead[0] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level00));
			bmpHead[1] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level01));
			break;
		case 2:
			bmpHead[0] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level02));
			bmpHead[1] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level03));
			break;
		case 3:
			bmpHead[0] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level04));
			bmpHead[1] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level05));
			break;
		case 4:
			bmpHead[0] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level06));
			bmpHead[1] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level07));
			break;
		case 5:
			bmpHead[0] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level08));
			bmpHead[1] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level09));
			break;
		case 6:
			bmpHead[0] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level10));
			bmpHead[1] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level11));
			break;
		case 7:
			bmpHead[0] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level12));
			bmpHead[1] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level13));
			break;
		case 8:
			bmpHead[0] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level14));
			bmpHead[1] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level15));
			break;
		case 9:
			bmpHead[0] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level16));
			bmpHead[1] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level17));
			break;
		case 10:
			bmpHead[0] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level18));
			bmpHead[1] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level19));
			break;
		case 11:
			bmpHead[0] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level20));
			bmpHead[1] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level21));
			break;
		case 12:
			bmpHead[0] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level22));
			bmpHead[1] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level23));
			break;
		default:
			bmpHead[0] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level00));
			bmpHead[1] = BitmapFactory
					.decodeStream(this.context.getResources().openRawResource(R.drawable.level01));
			break;
		}
		// The three rating bars are loaded the same way for every level.
		bmpStar[0] = BitmapFactory.decodeStream(this.context.getResources()
				.openRawResource(R.drawable.star1));
		bmpStar[1] = BitmapFactory.decodeStream(this.context.getResources()
				.openRawResource(R.drawable.star2));
		bmpStar[2] = BitmapFactory.decodeStream(this.context.getResources()
				.openRawResource(R.drawable.star3));
	}

	/**
	 * 载入图片数据
	 */
	public void InitBmpData() {

		// InitChange reads bmpHead and father's bitmaps, so LoadBmp must have run before this.
		InitChange();
		InitBack();
		InitResult();
		// 在载入的时候确定灯的大小。
		LIGHT_NOW_W = (DeviceConfig.WIDTH * LIGHT_ORIG_W) / 1280;
		// Both sides are derived from the width so the light stays square: a 1280-wide screen
		// gives 784 x 784, a 960-wide one 588 x 588.
		LIGHT_NOW_H = (DeviceConfig.WIDTH * LIGHT_ORIG_H) / 1280;
		pmMatrix = new Matrix();
		// Scale factors map father.bmpLight's real size to the target light size; they become the
		// base of pmMatrix before rotation.
		pScaleWidth = ((float) LIGHT_NOW_W) / father.bmpLight.getWidth();
		pScaleHeight = ((float) LIGHT_NOW_H) / father.bmpLight.getHeight();
		pmMatrix.setScale(pScaleWidth, pScaleHeight);
		// NewBitmap and the offset arrays exist only if bMainGameFlag was true when this ran. The
		// bScoreFlag drawing path and Release both depend on that same flag value.
		if (bMainGameFlag) {
			NewBitmap = new Bitmap[3];
			piOffsetTmpX = new float[3];
			piOffsetTmpY = new float[3];
			LightAnimation(); // 灯的动画
		}
		// This paint is only used for the clock warning overlay; ClockOverFlagAlphaTime changes
		// its alpha.
		pClockOverFlagPaint = new Paint();
		pClockOverFlagPaint.setAntiAlias(true); // 去除锯齿
		pClockOverFlagPaint.setStyle(Paint.Style.STROKE);
		// Sounds are created last, after layout and light frames.
		InitSound();
	}
	//评星初始化
	private void InitResult() {
		// Sizes are relative to a 960-wide reference; on a 1280-wide screen 242 x 70 becomes 322 x
		// 93 after integer division. The bar starts one bar height above the vertical center.
		iStarW = (DeviceConfig.WIDTH * 242) / 960; // 242X70
		iStarH = (DeviceConfig.WIDTH * 70) / 960;
		iStarX = DeviceConfig.WIDTH_HALF - iStarW / 2;
		iStarY = DeviceConfig.HEIGHT_HALF - iStarH;
	}
	
	/**
	 * 灯，开始动画
	 */
	private void LightAnimation() {

		// fRotateNum accumulates to 15, 30 and 45 degrees, and postRotate compounds onto the same
		// matrix. The three frames are therefore rotated by 15, 45 and 90 degrees in total, on top
		// of the scale set in InitBmpData.
		for (int i = 0; i < 3; i++) {
			fRotateNum += 15.0f;
			pmMatrix.postRotate(fRotateNum); // 变换矩阵 顺时针动画15度;
			NewBitmap[i] = Bitmap.createBitmap(father.bmpLight, 0, 0,
					father.bmpLight.getWidth(), father.bmpLight.getHeight(),
					pmMatrix, true);
			// A rotated bitmap has a larger bounding box than the light target, so these offsets
			// are negative and re-center each frame on the same spot.
			piOffsetTmpX[i] = (LIGHT_NOW_W - NewBitmap[i].getWidth()) / 2f;
			piOffsetTmpY[i] = (LIGHT_NOW_H - NewBitmap[i].getHeight()) / 2f;
		}
	}
	//大面积地一些变换初始化 
	private void InitChange() {
		// Height is 127/1280 of the width and width keeps bmpHead[0]'s aspect ratio; at width 1280
		// a 200 x 100 picture becomes 254 x 127.
		iHeadH = (DeviceConfig.WIDTH * 127) / 1280;
		iHeadW = (iHeadH * bmpHead[0].getWidth()) / bmpHead[0].getHeight();
		iHeadX = 10;
		iHeadY = 5;
		iAccuracyW = (DeviceConfig.WIDTH * 50) / 1280; // 50
		iAccuracyH = (DeviceConfig.WIDTH * 15) / 1280; // 15
		
		iAccuracySecondW = (DeviceConfig.WIDTH * 10) /800; //10
		iAccuracySecondH = (DeviceConfig.WIDTH * 10) /800;	//10
		
		// Digit width scaled to the screen; every number on the panel is drawn at half of this
		// width.
		iSumDigital = (father.bmpDigital[0].getWidth() * DeviceConfig.WIDTH) / 1280;
		iClockW = (father.bmpClock[0].getWidth() * DeviceConfig.WIDTH / 1280);
		iClockH = iClockW * father.bmpClock[0].getHeight()
				/ father.bmpClock[0].getWidth();
		// The clock sits left of center by its own width plus one and a half digit widths, leaving
		// room for the time digits drawn after it.
		iClockX = DeviceConfig.WIDTH_HALF - iClockW - (iSumDigital/2)*3;
		// GAMEOVER
		iGameOverW = (DeviceConfig.WIDTH * 100)/ 1280; //  100 
		iGameOverH = (DeviceConfig.WIDTH * 77)/ 1280;	//77
		iGameOverX = DeviceConfig.WIDTH_HALF - iGameOverW/2;
		iGameOverY = DeviceConfig.HEIGHT_HALF - iGameOverH/2;
		// 总得分
		iSumScoreW = (father.bmpScoreResult.getWidth() * DeviceConfig.WIDTH) / 1280;
		iSumScoreH = (iSumScoreW * father.bmpScoreResult.getHeight())
				/ father.bmpScoreResult.getWidth();
		// The total-score frame is right-aligned, leaving a seventh of its width plus two digit
		// widths for the digits after it.
		iSumScoreX = DeviceConfig.WIDTH - iSumScoreW - iSumScoreW / 7
				- (2 * iSumDigital);
		// Vertically centred on the clock's middle, so the time and score line up on one row.
		iSumScoreY = iHeadY + iClockH / 2 - iSumScoreH / 2;
		// 结束得分
		iScoreW = (DeviceConfig.WIDTH * 20) / 1280;
		iScoreH = (iScoreW * 35) / 20;
		iResultW = (DeviceConfig.WIDTH * 600) / 960;
		iResultH = (DeviceConfig.WIDTH * 600) / 960;
		iResultX = DeviceConfig.WIDTH_HALF - iResultW / 2;
		iResultY = DeviceConfig.HEIGHT_HALF - iResultH / 2;
		// Points just right of the total-score frame, where the non-main layout draws the total
		// digits.
		SCORE_LOCAL_X = iSumScoreX + iSumScoreW + 5;
		SCORE_LOCAL_Y = iSumScoreY;
		
	}
	
	//底版初始化
	
	private void InitBack() {
		// Pause-menu panel with a 512 x 349 aspect, sized relative to a 760-wide reference and
		// centred.
		iBgW = (DeviceConfig.WIDTH * 512) / 760;
		iBgH = (iBgW * 349) / 512;
		iBgX = DeviceConfig.WIDTH_HALF - iBgW / 2;
		iBgY = DeviceConfig.HEIGHT_HALF - iBgH / 2;
		// BTN
		iBtnW = (DeviceConfig.WIDTH * 256) / 1280;
		iBtnH = (iBtnW * 43) / 256;
		// Buttons start left of center by 317/3000 of the width and below the panel top by
		// 246/1000 of the panel width; button k sits at iBtnY + k * (iBtnH + iSpace), the same
		// slots TouchEvent tests.
		iBtnX = DeviceConfig.WIDTH_HALF - (DeviceConfig.WIDTH * 317) / 3000;
		iBtnY = iBgY + (iBgW * 246) / 1000;
		iSpace = (DeviceConfig.WIDTH * 4) / 140;
	}

	/**
	 * Advances the light frame 0, 1, 2, 0 at most once per SUCCESS_TIME ms, however often DrawBmp
	 * runs.
	 */
	private void ResultFrame() {
		lNowSuccessTime = System.currentTimeMillis();
		if (lNowSuccessTime - lOldSuccessTime >= SUCCESS_TIME) {
			lOldSuccessTime = lNowSuccessTime;
			if (iMatrixNum < 2) {
				iMatrixNum++;
			} else {
				iMatrixNum = 0;
			}
		}
	}
	/**
	 * 绘制图片
	 * @param g
	 */
	public void DrawBmp(Graphics g) {
		//根据标记判定是否为主游戏
		if (bMainGameFlag) {
			// In main-game mode the head is shifted right by MainGame's tool area and the total
			// score is shifted left by it; the clock is not shifted in either mode.
			if (bLose) {
				g.drawRectImage(bmpHead[0], MainGame.iToolsWidth + iHeadX + MainGame.iToolsLeftX, iHeadY,MainGame.iToolsWidth+
						iHeadX + iHeadW + MainGame.iToolsLeftX, iHeadH+iHeadY,4097);
			} else {
				g.drawRectImage(bmpHead[1], MainGame.iToolsWidth + iHeadX + MainGame.iToolsLeftX, iHeadY,MainGame.iToolsWidth+
						iHeadX + iHeadW + MainGame.iToolsLeftX, iHeadH+iHeadY,4097);
			}
			//ClockOver
			ClockFrameCale();
			ClockOverFlagAlphaTime();
			// Clock frame and warning alpha are stepped just before drawing so the overlay uses
			// the current alpha.
			g.m_oCanvas.drawBitmap(father.bmpClock[iClockFrameCont], null,
					new Rect(iClockX, iHeadY, iClockX + iClockW, iClockH
							+ iHeadY), null);//Bmp
			// The blinking overlay appears once the remaining level time is at or below
			// TIME_WARNING (20).
			if (father.iCurrLevelTime <= TIME_WARNING) {
				g.m_oCanvas.drawBitmap(father.bmpClockOver, null, new Rect(
						iClockX, iHeadY, iClockX + iClockW, iClockH + iHeadY),
						pClockOverFlagPaint);
			}
			// The remaining time is drawn at half digit width right after the clock, on the score
			// row.
			DrawDisplayNum(father.iCurrLevelTime, father.bmpDigital,
					iClockX + iClockW + 5, iSumScoreY, iSumDigital / 2,
					iSumScoreH, g, null);
			// drawRect
			g.drawRectImage(father.bmpScoreResult,iSumScoreX-MainGame.iToolsLeftX-MainGame.iToolsWidth, iSumScoreY
					,iSumScoreX+iSumScoreW-MainGame.iToolsLeftX-MainGame.iToolsWidth, iSumScoreY+iSumScoreH,4097);
			DrawDisplayNum(father.iCurrLevelScore, father.bmpDigital,
					iSumScoreX + iSumScoreW + 5-MainGame.iToolsLeftX-MainGame.iToolsWidth, iSumScoreY,// 改为得分
					iSumDigital / 2, iSumScoreH, g, null);
		} else {
			if (bLose) {
				g.drawRectImage(bmpHead[0], iHeadX, iHeadY,iHeadX+ iHeadW, iHeadH+iHeadY,4097);
			} else {
				g.drawRectImage(bmpHead[1], iHeadX, iHeadY,iHeadX+ iHeadW, iHeadH+iHeadY,4097);	
			}
			/////ClockOver
			ClockFrameCale();
			ClockOverFlagAlphaTime();
			g.m_oCanvas.drawBitmap(father.bmpClock[iClockFrameCont], null,
					new Rect(iClockX, iHeadY, iClockX + iClockW, iClockH
							+ iHeadY), null);//Bmp
			if (father.iCurrLevelTime <= TIME_WARNING) {
				g.m_oCanvas.drawBitmap(father.bmpClockOver, null, new Rect(
						iClockX, iHeadY, iClockX + iClockW, iClockH + iHeadY),
						pClockOverFlagPaint);
			}
			DrawDisplayNum(father.iCurrLevelTime, father.bmpDigital,
					iClockX + iClockW + 5, iSumScoreY, iSumDigital / 2,
					iSumScoreH, g, null);
			// 总得分框
			g.drawRectImage(father.bmpScoreResult, iSumScoreX,iSumScoreY,iSumScoreX+ iSumScoreW, iSumScoreY+ iSumScoreH,4097);
			DrawDisplayNum(father.iCurrLevelScore, father.bmpDigital,
					iSumScoreX + iSumScoreW + 5, iSumScoreY,
					iSumDigital / 2, iSumScoreH, g, null);
		}
		
		//清关卡分数
		if (bResultScore) {

			// Three stages run in order: growth with its sound (bResult), shrink
			// (bResultScoreMoveFlag), then travel by PlusScore (bResultScorePlusFlag).
			if (bResult) {// 单独showScore
				ScoreAnimation();
				DrawDisplayNum(iResultScore, father.bmpDigital, iScoreX, iScoreY,
						iScoreW, iScoreH, g, null);

			} else if (bResultScoreMoveFlag) {// ScoreMove
				ScoreMoveAnimation();
				DrawDisplayNum(iResultScore, father.bmpDigital, iScoreX, iScoreY,
						iScoreW, iScoreH, g, null);

			} else if (bResultScorePlusFlag) { // draw plusScore
				if (!bMoveCheck) {// moveCheck.false
					// While the pause menu is open the popup stops moving but is still drawn.
					if (!bBackMenuFlag) {
						// Once MoveAndCheck returns true, bMoveCheck stays true, so the piece
						// score is added to the level total exactly once and the popup is no
						// longer drawn.
						bMoveCheck = cPlusScore.MoveAndCheck();
						if (bMoveCheck) {
							father.iCurrLevelScore = father.iCurrLevelScore
									+ iResultScore;
						}
					}
					DrawDisplayNum(iResultScore, father.bmpDigital,
							cPlusScore.iScoreX, cPlusScore.iScoreY, iScoreW,
							iScoreH, g, null);
				}
				// Called every frame of this stage so it can time 1000 ms from the moment the
				// popup arrived.
				ScoreEndAnimation(); //ScorEnd
			}
		}
		
		//关卡动画
		if (bOverFlag) {
			// The game-over picture grows first; the accuracy line is shown only when GameOverAnim
			// received an accuracy.
			OverAnimation();
			g.drawRectImage(father.bmpGameOver, iGameOverX, iGameOverY, iGameOverX+iGameOverW, iGameOverY+iGameOverH, 4097);
			if (bAccuracyFlag) {
				//绘制
				g.drawRectImage(father.bmpAccuracy[0], iAccuracyX, iAccuracyY, iAccuracyX+iAccuracyW, iAccuracyY+iAccuracyH, 4097);//Accuracy
				DrawDisplayNum(iAccuracy, father.bmpDigital,iAccuracyScoreX, iAccuracyScoreY, iAccuracyScoreW, iAccuracyScoreH, g, null);
				g.drawRectImage(father.bmpAccuracy[1], iAccuracySecondX, iAccuracySecondY, iAccuracySecondX+iAccuracySecondW, iAccuracySecondY+iAccuracySecondH, 4097);//'%'
			}
			// Counts the closing delay once OverAnimation has set bStarEnd.
			SumScoreEndAnimation();
		}

		// 精度
		if (bScoreFlag) {
			// Win result: NewBitmap exists only if the light frames were built in main-game mode.
			ResultFrame(); // ScoreBackground
			g.m_oCanvas.drawBitmap(NewBitmap[iMatrixNum],
					DeviceConfig.WIDTH_HALF - LIGHT_NOW_W / 2
							+ piOffsetTmpX[iMatrixNum],
					DeviceConfig.HEIGHT_HALF - LIGHT_NOW_H / 2
							+ piOffsetTmpY[iMatrixNum], null);
			// The growth that follows also resizes the accuracy picture and number, so they grow
			// together with the score.
			bScale = true;
			ScoreAnimation();// Score
			DrawDisplayNum(father.iCurrLevelScore, father.bmpDigital, iScoreX,
					iScoreY, iScoreW, iScoreH, g, null);
			
			g.drawRectImage(father.bmpAccuracy[0], iAccuracyX, iAccuracyY, iAccuracyX+iAccuracyW, iAccuracyY+iAccuracyH, 4097);
			DrawDisplayNum(iAccuracy, father.bmpDigital,iAccuracyScoreX, iAccuracyScoreY, iAccuracyScoreW, iAccuracyScoreH, g, null);
			g.drawRectImage(father.bmpAccuracy[1], iAccuracySecondX, iAccuracySecondY, iAccuracySecondX+iAccuracySecondW, iAccuracySecondY+iAccuracySecondH, 4097);//'%'
			
			if (bStar) { //Star
				// Stars appear only after ScoreAnimation finishes its growth and sets bStar.
				StarAnimation();
				g.drawRectImage(bmpStar[iStarSum-1], iStarX, iStarY, iStarX+iStarW, iStarY+iStarH,4097);
				SumScoreEndAnimation();
			}
		}
		// GameOver
		if (father.bTimeOverFlag) {
			// The no-argument GameOverAnim is stored each frame; GameOverProc leaves for the level
			// list once it reports true.
			bGameOverFlag = GameOverAnim(); // Show
		}

		// backMenu
		if (bBackMenuFlag) {

			// Panel with four stacked button slots: back to game, music, home and help.
			g.drawRectImage(father.bmpBackMenu, iBgX, iBgY, iBgX+iBgW, iBgY+iBgH,4097);
			
			//back to game button
			if (iPressDown[0]) {
				g.drawRectImage(father.bmpBackStarDown, iBtnX, iBtnY, iBtnX+iBtnW, iBtnY+iBtnH,4097);

			} else {
				g.drawRectImage(father.bmpBackStarUp, iBtnX, iBtnY, iBtnX+iBtnW, iBtnY+iBtnH,4097);
			}

			// The "on" picture is shown while music is off, so the button offers the opposite
			// state.
			if (!LevelTools.bMusicFlag) {//声音开关按钮
				g.drawRectImage(father.bmpBackMusicOn, iBtnX, iBtnY+iBtnH+iSpace, iBtnX+iBtnW,  iBtnY+2*iBtnH+iSpace,4097);
				
			} else {
				g.drawRectImage(father.bmpBackMusicOff, iBtnX, iBtnY+iBtnH+iSpace, iBtnX+iBtnW, iBtnY+2*iBtnH+iSpace,4097);

			}

			//back to menu button
			if (iPressDown[3]) {
				g.drawRectImage(father.bmpBackHomeDown, iBtnX, iBtnY+2*iSpace+2*iBtnH, iBtnX+iBtnW, iBtnY+3*iBtnH+2*iSpace,4097);

			} else {

				g.drawRectImage(father.bmpBackHomeUp, iBtnX, iBtnY+2*iSpace+2*iBtnH, iBtnX+iBtnW, iBtnY+3*iBtnH+2*iSpace,4097);

			}


			//help button
			if (iPressDown[4]) {
				g.drawRectImage(father.bmpBackHelpDown, iBtnX,iBtnY+3*iSpace+3*iBtnH, iBtnX+iBtnW, iBtnY+4*iBtnH+3*iSpace,4097);

			} else {
				g.drawRectImage(father.bmpBackHelpUp, iBtnX, iBtnY+3*iSpace+3*iBtnH, iBtnX+iBtnW, iBtnY+4*iBtnH+3*iSpace,4097);

			}

		}

	}

	/**
	 * 游戏结束处理
	 */
	public void GameOverProc() {

		// Acts only after the game-over animation has finished; the old level is reset before the
		// level list replaces this screen.
		if (bGameOverFlag) {

			father.OldLevelReset();
			father.setCurrentScreen(new LevelsScreen(context, father));
		}
	}

	/**
	 * Score
	 */
	private void ScoreAnimation() {
		// Two modes share one timer: the win result (bScoreFlag) and the piece-score popup
		// (bResult).
		if (bScoreFlag) {  //ScoreResult
			lResultNowTime = System.currentTimeMillis();
			if (lResultNowTime - lResultOldTime >= SCORE_TIME) {
				lResultOldTime = lResultNowTime;
				iScoreResultNum++;
				if (iScoreResultNum < 12) {
					// Each tick grows sizes by 12/10 with integer truncation, e.g. a 20-pixel
					// digit goes 24, 28, 33.
					iScoreW = (iScoreW * 12) / 10;
					iScoreH = (iScoreH * 12) / 10;
					iAccuracyW = (iAccuracyW * 12) /10;
					iAccuracyH = (iAccuracyH * 12) /10;
					// DrawDisplayNum puts digits in fixed slots, so x is chosen by digit count to
					// center the number: two digits use half-width minus 2W, putting tens and ones
					// on either side of center; three digits use 1.5W. Totals below 10 keep the
					// previous x.
					if ((father.iCurrLevelScore >= 1000) && (bScoreFlag)) {
						iScoreX = DeviceConfig.WIDTH_HALF - iScoreW * 2;
					} else if ((father.iCurrLevelScore >= 100) && (bScoreFlag)) {
						iScoreX = DeviceConfig.WIDTH_HALF - (iScoreW * 3) / 2;
					} else if ((father.iCurrLevelScore <= 99)
							&& (father.iCurrLevelScore >= 10) && (bScoreFlag)) {
						iScoreX = DeviceConfig.WIDTH_HALF - iScoreW * 2;
					}
					// The score drifts down 2 pixels per tick while it grows.
					iScoreY = DeviceConfig.HEIGHT_HALF - iScoreH / 2
							+ iScoreResultNum * 2;
					// accuracy
					iAccuracyX = DeviceConfig.WIDTH_HALF - iAccuracyW + iAccuracyW/10;
					iAccuracyY = iScoreY + iScoreH+iScoreResultNum/2;
					
					iAccuracyScoreW = (iAccuracySecondW*12)/10 - iAccuracySecondW/3;
					iAccuracyScoreH = iAccuracyH;
					//百分比
					iAccuracySecondW = (iAccuracySecondW*12)/ 10;
					iAccuracySecondH = iAccuracyH;
					
					// An accuracy of 100 has three digits, so the number and the percent sign are
					// placed further right.
					if (iAccuracy >= 100) {
						iAccuracyScoreX = DeviceConfig.WIDTH_HALF + iAccuracyW/6;
						iAccuracySecondX = DeviceConfig.WIDTH_HALF + iAccuracySecondW*3
								+ iAccuracyW/8;
					}
					else {
						iAccuracyScoreX = DeviceConfig.WIDTH_HALF - iAccuracyScoreW + iAccuracyW/6;
						iAccuracySecondX = DeviceConfig.WIDTH_HALF + iAccuracySecondW*5/2;
					}
					iAccuracyScoreY = iScoreY + iScoreH +iScoreResultNum/2;
					iAccuracySecondY = iScoreY + iScoreH +iScoreResultNum/2;
				} else {
					// After the growth ticks, stars take over via DrawBmp.
					bStar = true;
				}
			}
		} else if (bResult) {//Score
			lResultNowTime = System.currentTimeMillis();
			// The popup ticks at half the base period, 40 ms.
			if (lResultNowTime - lResultOldTime >= (SCORE_TIME / 2)) {
				lResultOldTime = lResultNowTime;
				iScoreNum++;
				if (iScoreNum < 25) {
					iScoreW = (iScoreW * 11) / 10;
					iScoreH = (iScoreH * 11) / 10;
					//move and Result
					if (iResultScore >= 100) {
						iScoreX = DeviceConfig.WIDTH_HALF - (iScoreW * 3) / 2;
					} else if ((iResultScore <= 99) && (iResultScore >= 10)) {
						iScoreX = DeviceConfig.WIDTH_HALF - iScoreW * 2;
					} else if ((iResultScore <= 9) && (iResultScore >= 0)) {
						// A single digit is drawn only in slot 2, so x is pulled left by nearly
						// three widths to put that slot near the center.
						iScoreX = DeviceConfig.WIDTH_HALF - iScoreW * 3
								+ iScoreW / 3;
					}
					iScoreY = DeviceConfig.HEIGHT_HALF - iScoreH / 2;
				} else {
					//ring sound
					if (iResultScore>=60) {						
						if (bPartScoreSoundFlag) {
							bPartScoreSoundFlag = false;
							if (LevelTools.bMusicFlag) {
								mpWinSound.start();
							}							
						}
						bPartSoundEndJumpFlag = mpWinSound.isPlaying();
					}
					else {
						if (bPartScoreSoundFlag) {
							bPartScoreSoundFlag = false;
							if (LevelTools.bMusicFlag) {
								mpFailure.start();
							}
						}
						bPartSoundEndJumpFlag = mpFailure.isPlaying();
					}					
				    // Only when the sound has ended does the popup move on to shrinking.
				    if (!bPartSoundEndJumpFlag) {
				    	bResult = false;
						bResultScoreMoveFlag = true;
					}				
				}
			}
		}
	}

	/**
	 * GameOver accuracy
	 */
	private void OverAnimation() {
		// Grows the game-over picture, and the accuracy line when present, for 17 ticks at 40 ms,
		// then plays the failure sound once and sets bStarEnd after it stops.
		if (bOverFlag) {   //bOverFlag
			lOverNowTime = System.currentTimeMillis();
			if (lOverNowTime - lOverOldTime >= (SCORE_TIME / 2)) {
				lOverOldTime = lOverNowTime;
				iOverNum++;
				if (iOverNum < 18) {
					iGameOverW = (iGameOverW * 11) / 10;
					iGameOverH = (iGameOverH * 11) / 10;
					iGameOverX = DeviceConfig.WIDTH_HALF - iGameOverW/2;
					iGameOverY = DeviceConfig.HEIGHT_HALF - iGameOverH/2;
					
					if (bAccuracyFlag) {
						// The accuracy line grows slightly faster than the game-over picture,
						// 113/100 and 112/100 against 11/10.
						iAccuracyW = (iAccuracyW*113)/ 100;
						iAccuracyH = (iAccuracyH*113)/ 100;
					
						iAccuracySecondW = (iAccuracySecondW*112)/100;
						iAccuracySecondH = (iAccuracySecondH*112)/100;
						
						iAccuracyScoreW =  iAccuracySecondW - iAccuracySecondW/6;
						iAccuracyScoreH = iAccuracySecondH;
						
						iAccuracyX = DeviceConfig.WIDTH_HALF - iAccuracyW + iAccuracySecondW;
						iAccuracyY = iGameOverY + iGameOverH +iOverNum/2;
						//百分比
						if (iAccuracy >= 100) {
							iAccuracyScoreX = DeviceConfig.WIDTH_HALF + iAccuracySecondW/3;
							iAccuracySecondX = DeviceConfig.WIDTH_HALF + iAccuracySecondW*4;
						}
						else {
							iAccuracyScoreX = DeviceConfig.WIDTH_HALF + iAccuracySecondW/4;
							iAccuracySecondX = DeviceConfig.WIDTH_HALF + iAccuracySecondW*3;
						}
						iAccuracyScoreY = iGameOverY + iGameOverH +iOverNum/2;
						iAccuracySecondY = iGameOverY + iGameOverH +iOverNum/2;
					}	
				}
				else {
					//ring sound
					if (bGameoverSoundFlag) {
						bGameoverSoundFlag = false;
						if (LevelTools.bMusicFlag) {
							mpAllFailure.start();
						}					
					}
				    bGameOverEndJumpFlag = mpAllFailure.isPlaying();
				    if (!bGameOverEndJumpFlag) {
				    	 bStarEnd = true;
					}
				}
			}
		}
	}

	/*********************************
	 * ScoreMove
	 */
	private void ScoreMoveAnimation() {
		if (bResultScoreMoveFlag) {
			lResultNowTime = System.currentTimeMillis();
			if (lResultNowTime - lResultOldTime >= SCORE_TIME / 2) {
				lResultOldTime = lResultNowTime;
				iScoreMoveNum++;
				if (iScoreMoveNum < 8) {
					// Each tick shrinks the popup by 9/11.
					iScoreW = (iScoreW * 9) / 11;
					iScoreH = (iScoreH * 9) / 11;
					//Move and Result
					if (iResultScore == 100) {
						iScoreX = DeviceConfig.WIDTH_HALF - (iScoreW * 3) / 2;
						iScoreY = DeviceConfig.HEIGHT_HALF - iScoreH / 2;
					} else if ((iResultScore / 100 == 0)
							&& (iResultScore / 10 % 10 == 0)) {
						iScoreX = DeviceConfig.WIDTH_HALF - iScoreW * 3
								+ iScoreW / 3;
						iScoreY = DeviceConfig.HEIGHT_HALF - iScoreH / 2;
					} else if (iResultScore / 100 == 0) {
						iScoreX = DeviceConfig.WIDTH_HALF - iScoreW * 2;
						iScoreY = DeviceConfig.HEIGHT_HALF - iScoreH / 2;
					}
				} else {
					// The popup's final position is handed to a new PlusScore, which moves it on
					// from there.
					cPlusScore = new PlusScore(iScoreX, iScoreY, 20, this);
					bResultScorePlusFlag = true;
					bResultScoreMoveFlag = false;
				}
			}
		}
	}

	/*********************************
	 * ScoreStar
	 */
	private void StarAnimation() {
		// Ticks every 60 ms, grows the bar 7 times by 11/10 while keeping it centred above the
		// middle, then sets bStarEnd.
		lStarNowTime = System.currentTimeMillis();
		if (lStarNowTime - lStarOldTime >= (SCORE_TIME / 2) + 20) {
			lStarOldTime = lStarNowTime;
			iStarNum++;
			if (iStarNum < 8) {
				iStarW = (iStarW * 11) / 10;
				iStarH = (iStarH * 11) / 10;
				iStarX = DeviceConfig.WIDTH_HALF - iStarW / 2;
				iStarY = DeviceConfig.HEIGHT_HALF - (iStarH * 3) / 2;
			} else {
				bStarEnd = true;
				SumScoreEndAnimation();
			}
		}
	}

	/*
	 * ScoreEnd
	 */
	private void ScoreEndAnimation() {
		// The start time is refreshed every frame until the popup arrives, so the 1000 ms counts
		// from arrival. Sizes are restored only once, via bMoveCheckIn.
		if (bMoveCheck) {
			lScoreEndNowTime = System.currentTimeMillis();
			if (lScoreEndNowTime - lScoreEndOldTime >= 1000) {
				bScoreEnd = true;
				if (bMoveCheckIn) { // reset data
					iScoreW = (DeviceConfig.WIDTH * 20) / 1280;
					iScoreH = (iScoreW * 35) / 20;
					bMoveCheckIn = false;
				}
			}
		} else {
			lScoreEndOldTime = System.currentTimeMillis();
		}
	}
	/*function:JudgeTheFinalResult
	 * 
	 */
	private void AllWinSoundCtrl(){		
		// Starts the all-win sound only once; each later call just polls whether it is still
		// playing.
		if (bAllWinSoundFlag) {
	
			if (LevelTools.bMusicFlag) {
				mpAllWinSound.start();
			}			
			bAllWinSoundFlag = false;
		}
      // With music off nothing is playing, so this turns false at once and does not hold up
      // ScoreAndResult.
      bAllWinJumpFlag =mpAllWinSound.isPlaying();      
	}

	/**sumscoreendanimation
	 * 
	 * 
	 */
	private void SumScoreEndAnimation(){
		// Same timing pattern: the clock is refreshed until bStarEnd, then bEnd is set 1000 ms
		// later.
		if(bStarEnd){
			if (bDisplayWin) {
				AllWinSoundCtrl();
			}
			lSumScoreEndNowTime = System.currentTimeMillis();
			if(lSumScoreEndNowTime -lSumScoreEndOldTime >=1000){
				bEnd = true;
			}
		}else{
			lSumScoreEndOldTime = System.currentTimeMillis();
		}
	}  
	/**
	 * @param event
	 *            菜单点击事件处理
	 * @return 0无效 1BacktoGame 2TurnOffMusic 3MainMenu 4Help
	 */
	public int TouchEvent(MotionEvent event) {

		// Press shows a button as held and plays the click; release on a button returns its code.
		// Release on the music slot toggles music, which has no held picture.
		int tAction = event.getAction(); 

		int iEventX = (int) event.getX();
		int iEventY = (int) event.getY();

		if (tAction == MotionEvent.ACTION_DOWN) {
			// Hit tests use the same slot formula as DrawBmp: back to game at slot 0, home at slot
			// 2, help at slot 3.
			if (CollisionTools.inArea(iEventX, iEventY, iBtnX, iBtnY, iBtnW,iBtnH)) {
				iPressDown[0] = true;
				if (LevelTools.bMusicFlag) {
					father.mpButton.start();
				}
				
			} else if (CollisionTools.inArea(iEventX, iEventY, iBtnX, iBtnY
					+ 2*iSpace + iBtnH*2, iBtnW, iBtnH)) {
				iPressDown[3] = true;
				if (LevelTools.bMusicFlag) {
					father.mpButton.start();
				}
			} else if (CollisionTools.inArea(iEventX, iEventY, iBtnX, iBtnY
					+ 3*iSpace + iBtnH*3, iBtnW, iBtnH)) {
				iPressDown[4] = true;
				if (LevelTools.bMusicFlag) {
					father.mpButton.start();
				}		
			}
		}
		if (tAction == MotionEvent.ACTION_UP) {
			if (CollisionTools.inArea(iEventX, iEventY, iBtnX, iBtnY, iBtnW,
					iBtnH)) {
				iPressDown[0] = false;// backtoGame
				return 1;
			} else if (CollisionTools.inArea(iEventX, iEventY, iBtnX, iBtnY
					+ iBtnH + iSpace, iBtnW, iBtnH)) { // offOrOnMusic
				//声音和文件的开关逻辑
				if (LevelTools.bMusicFlag) {
					LevelTools.bMusicFlag = false;
					father.mpBackground.pause();
				}else{
					LevelTools.bMusicFlag = true;
					father.mpBackground.start();
				}
				return 2;
			} else if (CollisionTools.inArea(iEventX, iEventY, iBtnX, iBtnY
					+ 2*iSpace + iBtnH*2, iBtnW, iBtnH)) {// BackToManu
				// Choosing home also closes the menu before the caller acts on code 3.
				bBackMenuFlag = false;
				iPressDown[3] = false;
				return 3;
			} else if (CollisionTools.inArea(iEventX, iEventY, iBtnX, iBtnY
					+  3*iSpace + iBtnH*3, iBtnW, iBtnH)) {// Help
				iPressDown[4] = false;
				return 4;
			}
			// A release on no button clears every pressed state.
			iPressDown[0] = false;
			iPressDown[3] = false;
			iPressDown[4] = false;
		}
		return 0; // 无效识别
	}

	private void ClockFrameCale() {//时间帧动画

		// The clock frame is frozen while paused or after time runs out.
		if ((!father.bTimePauseFlag) && (father.bTimeOverFlag == false)) {
			lClockNowTime = System.currentTimeMillis();
			if (lClockNowTime - lClockOldTime >= 500) {
				lClockOldTime = lClockNowTime;
				iClockFrameCont++;
				if (iClockFrameCont > 3) {
					iClockFrameCont = 0;
				}
			}
		}

	}

	/**
	 * 按键处理
	 * @return
	 */
	public boolean OnKey() {

		// The menu toggles only while the ScreenManager allows it, and the pause flag always
		// follows the menu state.
		if (father.bBackMenuEnFlag) {
			bBackMenuFlag = !bBackMenuFlag;
			if (bBackMenuFlag) {
				father.bTimePauseFlag = true; // 计时器暂停 GamePause
			} else {
				father.bTimePauseFlag = false; // closeGamePause
			}
		}
		return bBackMenuFlag;
	}

	/**
	 * @param iScore
	 * 
	 *            清除某关卡时的得分动画
	 */
	public boolean DisplayScoreResult(int iScore) {
		// Meant to be called each frame: the menu is locked and the timer paused until bScoreEnd,
		// then both are released and true is returned.
		father.bBackMenuEnFlag = false;
		bResultScore = true;
		father.bTimePauseFlag = true;
		if (bResultMark) {
			bResult = true;
			bResultMark = false;
		}
		iResultScore = iScore;
		if (bScoreEnd) {
			father.bTimePauseFlag = false;
		}
		if (bScoreEnd) {
			father.bBackMenuEnFlag = true;
		}
		return bScoreEnd;
	}

	/**
	 * @函数功能：在接近到TIME_WARING时，时间会闪动
	 */
	private void ClockOverFlagAlphaTime() {
		if ((father.bTimePauseFlag == false) && (father.bTimeOverFlag == false)
				&& (father.iCurrLevelTime <= TIME_WARNING)) {
			lNowAlphaTime = System.currentTimeMillis();
			if (lNowAlphaTime - lOldAlphaTime >= ALPHA_TIME) {
				lOldAlphaTime = lNowAlphaTime;
				// The value set here is the one from the previous step, since iAlphaVal is updated
				// after.
				pClockOverFlagPaint.setAlpha(iAlphaVal);
				// Alpha is applied every ALPHA_TIME (50 ms), rising by 20 per tick. It resets to 0
				// on the tick after it reaches 255 or more, so the warning overlay blinks while
				// time is at or below TIME_WARNING.
				if (iAlphaVal >= 255) {
					iAlphaVal = 0;
				} else {
					iAlphaVal = iAlphaVal + 20;
				}
			}
		}
	}

	/**
	 * @param iStarSum
	 * @param iAccuracy
	 * @return 整个关卡动画 allWin
	 */
	public boolean ScoreAndResult(int iStarSum, int iAccuracy) {
		// Called each frame for a win; it starts the result only if time has not run out, and
		// reports true once bEnd is set and the all-win sound has stopped, which also resumes the
		// timer.
		father.bBackMenuEnFlag = false;
		bDisplayWin = true;
		father.bTimePauseFlag = true;
		if (father.bTimeOverFlag == false) {
			this.bScoreFlag = true;
			this.iStarSum = iStarSum;
			this.iAccuracy = iAccuracy; // 精度
		}
		if (bEnd  && !bAllWinJumpFlag) {
			//计时不再暂停
			father.bTimePauseFlag = false;		
		}
		// The menu is re-enabled once bEnd is set, even if the all-win sound is still playing.
		if (bEnd) {
			
			father.bBackMenuEnFlag =true;
		}
		return bEnd && !bAllWinJumpFlag;
	}

	/**
	 * 关卡失败动画面板预算 GamePause
	 * 
	 * @return
	 */
	public boolean GameOverAnim(int iAccuracy) {
		// Game-over variant with an accuracy line; returns true once bEnd is set, re-enabling the
		// menu.
		father.bBackMenuEnFlag = false;
		this.iAccuracy = iAccuracy;
		bAccuracyFlag = true;
		bOverFlag = true;
		if (bEnd) {
			
			father.bBackMenuEnFlag =true;
		}
		return bEnd;
	}
	/**
	 * 关卡失败动画面板预算  GameRevive
	 * @return
	 */
	public boolean GameOverAnim(){
		// Game-over variant without an accuracy line; DrawBmp calls this one each frame while time
		// is over.
		father.bBackMenuEnFlag = false;
		bAccuracyFlag = false;
		bOverFlag = true;
		if (bEnd) {
			
			father.bBackMenuEnFlag =true;
		}
		return bEnd;
	}

	/**
	 * 数字显示函数：通过显示不同的数字图画显示出数字
	 * 
	 * @param iNum 要显示的数字
	 * @param bmpNumPic 保存的是0~9的数字对应的图形
	 * @param g
	 */
	private void DrawDisplayNum(int iNum, Bitmap[] bmpNumPic, int iDisplayX,
			int iDisplayY, int iNumPicW, int iNumPicH, Graphics g, Paint pPaint) {
		int iNumGewei;// 个位
		int iNumShiwei;// 十位
		int iNumBaiwei;// 百位
		int iNumQianwei;// 千位

		// Negative values are drawn as 0.
		if (iNum < 0) {
			iNum = 0;
		}
		// Four digits take four slots with growing gaps of W/20, W/10 and W/5; e.g. 1234 draws 1,
		// 2, 3, 4. The thousands digit is iNum/1000, so only values up to 9999 map to a single
		// digit image.
		if (iNum >= 1000) {
			iNumGewei = iNum % 10;
			iNumShiwei = (iNum / 10) % 10;
			iNumBaiwei = (iNum / 100) % 10;
			iNumQianwei = iNum / 1000;
			g.m_oCanvas.drawBitmap(bmpNumPic[iNumQianwei], null, new Rect(
					iDisplayX, iDisplayY, iDisplayX + iNumPicW, iDisplayY
							+ iNumPicH), null);
			g.m_oCanvas.drawBitmap(bmpNumPic[iNumBaiwei], null, new Rect(
					iDisplayX + iNumPicW + iNumPicW / 20, iDisplayY, iNumPicW
							* 2 + iDisplayX + iNumPicW / 20, iDisplayY
							+ iNumPicH), null);
			g.m_oCanvas.drawBitmap(bmpNumPic[iNumShiwei], null, new Rect(
					iNumPicW * 2 + iDisplayX + iNumPicW / 10, iDisplayY,
					iNumPicW * 3 + iDisplayX + iNumPicW / 10, iDisplayY
							+ iNumPicH), null);
			g.m_oCanvas.drawBitmap(bmpNumPic[iNumGewei], null, new Rect(
					iNumPicW * 3 + iDisplayX + iNumPicW / 5, iDisplayY,
					iNumPicW * 4 + iDisplayX + iNumPicW / 5, iDisplayY
							+ iNumPicH), null);
		} else {
			// Below 1000 there are three fixed slots: hundreds in slot 0, tens in slot 1, ones in
			// slot 2. Leading zeros are skipped, so 105 draws 1, 0, 5 while 7 draws only slot 2.
			iNumGewei = iNum % 10;
			iNumShiwei = (iNum / 10) % 10;
			iNumBaiwei = (iNum / 100);
			if (iNumBaiwei != 0) {
				g.m_oCanvas.drawBitmap(bmpNumPic[iNumBaiwei], null, new Rect(
						iDisplayX, iDisplayY, iDisplayX + iNumPicW, iDisplayY
								+ iNumPicH), null);
			}
			// Tens are drawn when the hundreds digit or the tens digit is nonzero, so a zero tens
			// digit still appears inside 105.
			if (iNumBaiwei == 0 && (iNumShiwei != 0)) {
				g.m_oCanvas.drawBitmap(bmpNumPic[iNumShiwei], null, new Rect(
						iDisplayX + iNumPicW + iNumPicW / 20, iDisplayY, iNumPicW
								* 2 + iDisplayX + iNumPicW / 20, iDisplayY
								+ iNumPicH), null);
			}
			if (iNumBaiwei != 0) {
				g.m_oCanvas.drawBitmap(bmpNumPic[iNumShiwei], null, new Rect(
						iDisplayX + iNumPicW + iNumPicW / 20, iDisplayY, iNumPicW
								* 2 + iDisplayX + iNumPicW / 20, iDisplayY
								+ iNumPicH), null);
			}
			g.m_oCanvas.drawBitmap(bmpNumPic[iNumGewei], null, new Rect(
					iNumPicW * 2 + iDisplayX + iNumPicW / 10, iDisplayY,
					iNumPicW * 3 + iDisplayX + iNumPicW / 10, iDisplayY
							+ iNumPicH), null);

		}
	
	}

}
