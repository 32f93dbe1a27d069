/*
 * Runs the main mouth screen in one of two modes that InitAll picks. In tooth-selection mode,
 * tapping an untreated tooth slides in an eight-slot tool menu, and the matching slot opens that
 * tooth's treatment screen. In cleaning mode, the player picks a foam tool and drags it over all
 * 24 tooth and canine slots, then picks the scaler and drags it over them again, moving
 * iScalerStep from 1 to 4. OnTouchEvent only records touches and sets flags, Logic advances every
 * timed animation and step change, and Draw paints layers from those same fields. Most game state
 * lives on the ScreenManager father, while the menu geometry and mode flags are static fields
 * shared by every instance. NextScreenProc leaves for the level screen once a result or game-over
 * animation sets bBackLevelFlag.
 */
package com.dalridor.surgery.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalridor.surgery.R;
import com.dalridor.surgery.tools.DeviceConfig;
import com.dalridor.surgery.tools.Graphics;
import com.dalridor.surgery.tools.LevelTools;

import java.util.ArrayList;

/**
 * Every animation below keeps its own old and new timestamps from System.currentTimeMillis(), so
 * it advances only when its own interval has passed, however often Logic is called.
 */
public class MainGame extends StandardScreen
{
	// 工具栏 宽 位置 （X1 X2）
	
	public static  int         iToolsWidth=0;//工具菜单宽度
	/**
	 * iToolsWidth above is set equal to iToolsHeight in InitFoamInfo. iToolsLeftX is the live X of
	 * the left column: DisplayMoveMenu slides it from -iToolsWidth to TOOLS_LSPACE, and
	 * DetectMenuCale hit-tests against it, so touches follow the menu while it slides.
	 */
	public static  int         iToolsLeftX=0;//左边工具X坐标
	/**
	 * Mirror of the left edge: it starts at DeviceConfig.WIDTH and slides left to WIDTH -
	 * iToolsWidth - TOOLS_LSPACE.
	 */
	public static  int         iToolsRightX=0;//右边工具X坐标
	
	//弹出工具状态
	public static boolean bMainMenuOrFoamSel=false;
	//工具是否弹出
	public static boolean bMenuEnFlg=false;
	//石牙齿动画
	
	private static int ROCK_TOOTH_DELAY=10;
	/**
	 * ROCK_TOOTH_DELAY above is the number of milliseconds between rocking frames. The four foam
	 * frames are indexed 0..3 in iFoamAnimaIdx, where -1 means the slot has no foam.
	 */
	private static int FOAM_FRAME_NUM=4;
	//工具选择
	public final int  SOUND_SEL=2;
	/**
	 * These are return codes of cPublicScreen.TouchEvent while the pause menu is open;
	 * OnTouchEvent acts on PAUSE_SEL, BACK_LEVEL and BACK_HELP, and its default branch ignores
	 * every other value, SOUND_SEL included.
	 */
	public final int  PAUSE_SEL=1;
	public final int  BACK_LEVEL=3;
	public final int  BACK_HELP=4;
	
	//最大牙数据
	private final int  MAX_TOOTH_DATA=20;
	/**
	 * Sentinel for "no tooth" and "no menu slot". DetectTouchLocal and DetectMenuCale return it on
	 * a miss, and it is stored in father.iMenuTouchVal when nothing is selected.
	 */
	private final int  DATA_NULL=100;
	//牙齿的各个点
	private final int   MAX_TOOTH_POINT=3;
	
	//舌头头部
	private Bitmap    bmpTongueClass;
	//舌头动画逻辑
	private final int TONGUE_INTERVAL_TIME=5000;//间隔时间
	/**
	 * The tongue animation is rearmed every TONGUE_INTERVAL_TIME and then takes one step per
	 * TONGUE_ANIMA_TIME over DISPLAY_FRAME_NUM steps; DisplayTongueCale traces the exact frames.
	 */
	private final int TONGUE_ANIMA_TIME=100;//动画时间
	private final int FOCUS_ANIMA_TIME=200;//焦点动画时间
	private final int MENU_MOVE_TIME=50;//菜单滑动时间
	/**
	 * Pixels each menu column moves per MENU_MOVE_TIME tick.
	 */
	private final int MENU_MOVE_STEP=10;
	private final int TONGUE_FRAME_NUM=8;//舌头动总画帧
	private final int DISPLAY_FRAME_NUM=16;//舌头下舌动画帧
	
	//动画逻辑
	private long lTongAnaCurTime=0;
	private long lTongAnaOldTime=0;
	private long lTongValCurTime=0;
	private long lTongValOldTime=0;
	private long lFocusAnaCurTime=0;
	private long lFocusAnaOldTime=0;
	/**
	 * Index into father.bmpFocus, cycling through 0, 1 and 2 while the focus marker is shown.
	 */
	private int iFocusFramIdx=0;
	//弹出菜单计时
	private long lMenuAnaCurrTime=0;
	private long lMenuAnaOldTime=0;
	
	/**
	 * Tongue frame that Draw paints, kept in 0..TONGUE_FRAME_NUM-1.
	 */
	private int iTonFramIdx=0;
	private int iFrameCont=0;
	/**
	 * Gates the tongue animation; it starts true, so the tongue moves as soon as the screen opens.
	 */
	private boolean NewFramFlag=true;
	/**
	 * False while tongue frames count up, true while they count back down.
	 */
	private boolean bTonFramFlag=false;
	/**
	 * When true, Draw paints the focus marker at iFocusX/iFocusY with size iFocusW by iFocusH.
	 * Every caller sets both W and H from TouchNewLocalH, so the marker is square.
	 */
	private boolean bFocusFlg=false;
	private int iFocusX=0,iFocusY=0;
	private int iFocusW=0,iFocusH=0;
	
	//菜单位置
	private final int TOOLS_TBSPACE=5;//上下间距
	private final int TOOLS_SPACE=10;//左右间距
	private final int TOOLS_LSPACE=10;//目录的边界
	/**
	 * Four rows, three TOOLS_TBSPACE gaps and two TOOLS_LSPACE borders share the screen height.
	 * For HEIGHT 800 this is (800-15-20)/4 = 191. Field initializers read DeviceConfig.HEIGHT when
	 * the object is built, so it must already be set by then.
	 */
	private int  iToolsHeight=(DeviceConfig.HEIGHT-TOOLS_TBSPACE*3-TOOLS_LSPACE*2)/4;//菜单高度
	/**
	 * Centers the four rows vertically. For HEIGHT 800 it is (800-764-15)/2 = 10, so the rows
	 * start at 10, 206, 402 and 598.
	 */
	private int  ToolsBorder=(DeviceConfig.HEIGHT-iToolsHeight*4-TOOLS_TBSPACE*3)/2;
	/**
	 * Slots 0..3 are the left column from top to bottom and 4..7 the right column; the right rows
	 * copy the left Y values.
	 */
	private int[]             iToolsMenuY=new int[8];//菜单Y坐标
	private int[]             iToolsMenuX=new int[8];//菜单X坐标
	/**
	 * Pressed state per slot. DetectMenuCale sets it on ACTION_DOWN, OnTouchEvent clears all eight
	 * on ACTION_UP, and Draw adds the pressed overlay while a slot is set.
	 */
	boolean[]		          bMenuOkFlg=new boolean[8];
	
	//石牙齿动画计时
	private long lCurrRockTime=0;
	private long lOldRockTime=0;
	/**
	 * Rocking frame index, running 0..20 to match the 21 frames in each bmpRock*Tooth array.
	 */
	private int  iRockCont=0;
	
	//工具选错误动画
	private int iSelToolsErrorAlpha=255;

	//选错工具减分动画
	private int iSelSubScoreAlpha=255;
	/**
	 * True while the minus-score image fades out; when the fade ends, DisplayMenuErrorScore takes
	 * 10 points from the level score.
	 */
	private boolean bSubScoreFlag;
	//工具菜单错误
	private Paint pSelToolsErrorPaint=new Paint();
	//减分动画（牙的扣分动画）
	private Paint pSubScorePaint=new Paint();
	//减分图片位置
	private int iScoreX;
	private int iScoreY;
	private int iScoreW;
	private int iScoreH;

	private Bitmap    bmpTongue[];//舌头动画效果
	private  Bitmap   bmpTools;
	//放大镜宽度高
	private int       iMagnWidth=DeviceConfig.HEIGHT/5;
	/**
	 * Keeps the magnifier at a 100:63 shape; for HEIGHT 800 it is 160 by 100.
	 */
	private int       iMagnHeight=iMagnWidth*63/100;
	
	//放大镜初始位置
	private int iTouchX=DeviceConfig.WIDTH-DeviceConfig.HEIGHT/5-50;
	/**
	 * iTouchX and iTouchY start at the magnifier's rest spot near the lower right, which is (1070,
	 * 650) on 1280x800. Each accepted touch overwrites them, so the magnifier Draw paints follows
	 * the finger.
	 */
	private int iTouchY=DeviceConfig.HEIGHT-iMagnHeight-50;
	
	/**
	 * Per-point average that GameAllScoreCale computes once and passes to the result or game-over
	 * animation.
	 */
	private int 	  iGameAverageScore=0;

	//所有牙齿Class 1层为上层 2层为下层 3层为蛀牙 
	private Bitmap[][]  bmpToothClass;
	//所有狗牙齿
	private Bitmap   bmpCanineTooth[];
	/**
	 * Implant images for teeth 1, 6, 11 and 16, stored at indices 0, 1, 2 and 3 in that order, as
	 * Draw picks them.
	 */
	private Bitmap   bmpInsertTooth[];
	
	/**
	 * Sprite sheets that LoadRes slices and then recycles, so only the cut-out bitmaps are used
	 * after loading.
	 */
	private Bitmap   bmpAllToothClass;
	private Bitmap   bmpAllQuchiClass;
	//石牙齿 4种 每一种为21帧
	private Bitmap   bmpRockLTTooth[];
	/**
	 * Each rocking array is allocated only for a loose tooth whose iToothGamePoint is 4 and only
	 * when iGamePointCnt is not 0; otherwise it stays null.
	 */
	private Bitmap   bmpRockRTTooth[];
	private Bitmap   bmpRockLBTooth[];
	private Bitmap   bmpRockRBTooth[];
	
	//泡沫动画效果
	private Bitmap   bmpFoamAnima[];
	/**
	 * Foam frame per slot, from -1 (none) up to FOAM_FRAME_NUM-1, using the same 24-slot split
	 * described on bFoamIncFlag.
	 */
	private int 	 iFoamAnimaIdx[];
	/**
	 * Size calculators for each foam frame; Draw reads iNowDrawPicW/H from the entry whose index
	 * matches the slot's current frame.
	 */
	private DrawPicStr             cFoamAnimaData[]=new DrawPicStr[FOAM_FRAME_NUM];
	/**
	 * Milliseconds that must pass before one slot's foam steps to its next frame.
	 */
	private int                    iFoamFrameTime=200;
	private long                   lFoamNewTime[];
	private long                   lFoamOldTime[];
	
	
	/**
	 * Slots 0..19 are sToothInfo[0..19] and slots 20..23 are sCanineToothInfo[0..3]. Every loop over
	 * foam keeps this split.
	 */
	boolean                        bFoamIncFlag[]=new boolean[24];
	/**
	 * Set when the scaler tip passes over a slot. All 24 set ends the suction phase, and nothing
	 * in this class clears them again.
	 */
	boolean                        bFoamReduceFlag[]=new boolean[24];
	private  long                  lFoamDelayCurrTime=0;
	private  long			       lFoamDelayOldTime=0;
	/**
	 * One-shot arms for the FOAM_DELAY waits in FoamAnimFramProcess. Each is cleared when its wait
	 * starts and is never set true again, so each wait runs once per screen.
	 */
	private  boolean   	           bFoamIncDelayBeginFlg=true;
	private  boolean  	           bFoamRecDelayBeginFlg=true;
	/**
	 * Milliseconds to wait after all slots are foamed, or all sucked, before moving on.
	 */
	private  int       FOAM_DELAY=1000;
	//泡沫调整值
	private  int iFoamAdjuValX0=50;
	/**
	 * Raw offsets that InitScalerTools passes through cFoamToolsData.DrawPicSomePointCale. The
	 * resulting iNow values shift the foam bubbles of teeth 0, 1, 7, 17, 18 and 19 to the left in
	 * Draw, and tooth 7 also moves up.
	 */
	private  int iFoamAdjuValX1=30;
	private  int iFoamAdjuValX7=30;
	private  int iFoamAdjuValX19=30;
	private  int iFoamAdjuValX18=30;
	private  int iFoamAdjuValX17=30;

	/**
	 * Becomes the upward shift of the foam bubble for every other tooth and for all four canines.
	 */
	private  int iFoamAdjuVal1YAll=20;
	private  int iNowFoamAdjuValX0=0;
	private  int iNowFoamAdjuValX1=0;
	private  int iNowFoamAdjuValX7=0;
	private  int iNowFoamAdjuValX19=0;
	private  int iNowFoamAdjuValX18=0;
	private  int iNowFoamAdjuValX17=0;
	private  int iNowFoamAdjuVal1YAll=0;
	//滑动处理
	private  int iFirstTouchX=0;
	private  int iFirstTouchY=0;
	/**
	 * Drag offset from the ACTION_DOWN point. The active tool is drawn, and its tip hit-tested, at
	 * iScalerInitX/Y plus this offset, and ACTION_UP returns it to 0.
	 */
	private  int iSubTouchX=0;
	private  int iSubTouchY=0;
	//泡沫工具的起点位置	
	private  final int	FOAM_TOOLS_POINT_TIP_X=10;
	/**
	 * InitScalerTools passes this point, together with the 522x404 tool size, to
	 * DrawPicSomePointCale. The resulting iNowDrawSomePointX/Y is added to the tool position to
	 * get the point tested against teeth while foam is added.
	 */
	private  final int	FOAM_TOOLS_POINT_TIP_Y=140;
	private  final int	FOAM_TOOLS_WIDTH=522;
	private  final int	FOAM_TOOLS_HEIGHT=404;

	//洗牙器起点尖位置
	private  final int	SCALER_TOOLS_POINT_TIP_X=10;
	/**
	 * Same role for the scaler: the scaler tip is the point tested while foam is removed.
	 */
	private  final int	SCALER_TOOLS_POINT_TIP_Y=105;
	private  final int	SCALER_TOOLS_WIDTH=530;
	private  final int	SCALER_TOOLS_HEIGHT=528;

	//初始X Y
	private  final int  iScalerInitX=DeviceConfig.WIDTH/2;
	/**
	 * Rest position of both tools' top-left corner: the horizontal center, a third of the way
	 * down.
	 */
	private  final int  iScalerInitY=DeviceConfig.HEIGHT/3;
	private int				  iScalerFlagH;
	private int	 			  iScalerFlagW;
	
	private Bitmap			  bmpScalerFlag[];
	
	/**
	 * Indices 0 and 1 are the two flashing nozzle frames chosen by iScalerNum; index 2 is the full
	 * scaler body.
	 */
	private Bitmap			  bmpScalerTools[];
	/**
	 * Index 0 is the foam tool body; 1..3 are the nozzle frames cycled through by iScalerFrameCnt.
	 */
	private Bitmap			  bmpFoamTools[];
	//牙的图片
	private Bitmap            bmpScalerTooth; 

	private final int		  SCALER_FRAME=4;
	/**
	 * Nozzle frame while foam is added. CalcScalerFrame cycles it 1, 2, 3 and skips 0, the body.
	 */
	private int				  iScalerFrameCnt=0;
	/**
	 * Toggles between 0 and 1 while foam is removed, which flashes the scaler nozzle.
	 */
	private int               iScalerNum=0;
	private long              lScalerNewTime=0;
	private long              lScalerOldTime=0;
	/**
	 * Milliseconds between nozzle frame changes for both tools.
	 */
	private int               iScalerFrameTime=100;
	private int				  iScalerW;
	private int				  iScalerH;

	//泡沫工具X X 位置
	private DrawPicStr        cFoamToolsData;

	//洗牙器数据
	private DrawPicStr		  cScalerToolsData;




	private Bitmap            bmpScalerToolsClass;


	//位置标志

	private int               iScalerFlagX;
	private int               iScalerFlagY;
	/**
	 * Vertical gap between the two hint banners drawn at step 1.
	 */
	private int               iScalerFlagS;
	/**
	 * Paint for the hint banners; CalcScalerFlagAlphaTime changes its alpha to make them blink.
	 */
	private  Paint            pScalerFlagPaint;
	
	//舌头位置信息
	private int               iTongueX;
	private int               iTongueY;
	private int               iTongueW;
	private int               iTongueH;


	private int		          iFoamW;
	private int		          iFoamH;

	//随机最大数目
	private final int         RANDOM_STAR_NUM=5;
	/**
	 * The star sparkle runs while this is true; StarAnimation clears it and moves iScalerStep to
	 * 4.
	 */
	private boolean           bStarFlag=false;
	//A B随机数据
	private int               sStarInfoA[]=new int[5];
	/**
	 * sStarInfoA and sStarInfoB hold five tooth indices each, filled by StarRandomData and read by
	 * DrawStar.
	 */
	private int               sStarInfoB[]=new int[5];
	private int               iStarW=DeviceConfig.WIDTH*55/1280;
	private int               iStarH=DeviceConfig.WIDTH*66/1280;
	/**
	 * Current index into sStarInfoA for the first sparkle.
	 */
	private int				  iStarKeyA;
	private int				  iStarKeyB;
	/**
	 * Trails iStarKeyA. While the two are equal the sparkle fades, and when A moves ahead the fade
	 * restarts at full alpha and this key catches up.
	 */
	private int               iStarFKey;
	private final int         STAR_TIME_A=200;
	private final int		  STAR_TIME_B=300;
	private final int         STAR_F_TIME=50;
	private long              lNowStarATime;
	private long              lOldStarATime;
	private long              lNowStarBTime;
	private long              lOldStarBTime;
	private long              lNowStarFTime;
	private long              lOldStarFTime;
	
	
	private Paint             pStarPaint=new Paint();
	/**
	 * Alpha shared by both sparkles through pStarPaint.
	 */
	private int               iStarAlpha=255;
	
	/**
	 * Starts the red flash over the pressed slot; DisplayMenuTouchError runs the flash and then
	 * clears this flag.
	 */
	private boolean           bSelToolsErrorFlag=false;//出错标志
	/**
	 * True while foam is being added and false once the scaler is picked in step 2. It selects
	 * which tool tip, flag array and frame direction the foam code uses, and whether Draw shows
	 * separate teeth or bmpScalerTooth.
	 */
	private boolean 		  bFoamIncre=true; 
	
	/**
	 * Number of fade cycles per error flash.
	 */
	private final int         SEL_TOOLS_ERROR_ANIM_NUM=1;
	private int			      iToolsSelErrorFrameCont=0;
	private final int         SEL_TOOLS_ERROR_TIME=50;
	private long			  lNowToolsErrorTime=0;
	private long			  lOldToolsErrorTime=0;
	
	private final int         SUB_SCORE_TIME=100;
	private long              lNowSubScoreTime=0;
	private long 			  lOldSubScoreTime=0;
	
	//透明度数值
	private int iAlphaVal=0;
	private final int ALPHA_TIME=50;
	private long lNowAlphaTime=0;
	private long lOldAlphaTime=0;
	
	/**
	 * Cleaning progress: 1 picks the foam tool and spouts, 2 picks the scaler and sucks, 3 shows
	 * the scaler score and stars, 4 shows the final rating.
	 */
	private  int         iScalerStep=1;//洗牙步骤
	private  boolean	 bFoamSpoutFlag=false;//泡沫开始喷
	private  boolean	 bFoamSuckInFlag=false;//洗牙器吸入
	private  boolean     bMainGameFlag=true;
	/**
	 * Holds the last return value of cPublicScreen.DisplayScoreResult; true moves cleaning to step
	 * 3.
	 */
	private  boolean     bScalerScoreFlag;//牙结论标志	
	
	//洗牙器时间处理
	private final int		  SCALER_ON=1;
	private final int 		  SCALER_OFF=0;
	/**
	 * lScaleBeginTime is taken on each ACTION_DOWN over the step-1 menu, and lScaleEndTime on the
	 * first frame every slot has been sucked; ScalerScoreCale scores the gap between them.
	 */
	private long              lScaleBeginTime=0;
	private long			  lScaleEndTime=0;
	//洗牙器扣分判断
	private  int              SCALER_BEST_TIME=20;
	private 				  int  SCALER_SCORE_UNIT=5;
	private 				  int iScalerScore=0;
	//公用界面
	private PublicScreen cPublicScreen=new PublicScreen(bMainGameFlag);
	
	//关卡结束标志
	private boolean           bBackLevelFlag=false;
	/**
	 * True once the scaler score starts showing; from then on the scaler tool is hidden and its
	 * sound control stops acting.
	 */
	private boolean			  bScalerScoreDisplayFlag=false;
	
	/**
	 * Stays -1 until GameAllScoreCale rates the level, and that value limits the calculation to
	 * one run.
	 */
	private int               iStarNum=-1;
	
	
	
	//音效相关
	MediaPlayer mpFoamSpoutSound=null;//泡沫喷射音效
	MediaPlayer mpFoamSuckInSound=null;//洗牙器吸入音效
	MediaPlayer mpSelToolsOk=null;//选中工具OK音效
	MediaPlayer mpSelToolsError=null;//选错工具错误音效
	/**
	 * Cleared for good once every slot holds foam, which ends FoamSpoutSoundCtrl for this screen;
	 * bFoamSuckInSoundFlag does the same for suction.
	 */
	private boolean bFoamSpoutSoundFlag = true;
	private boolean bFoamSuckInSoundFlag = true;
	/**
	 * Counts wrong tool picks in tooth-selection mode, stopping at 2. At 2, Draw shows the
	 * bmpTools hint on the correct slot.
	 */
	private int iErrorNum;
	//提示计时
	private int iOldFoamCount=0;
	private long lOldFoamContTime=0;
	/**
	 * Set once in InitAll and nowhere else in this class, so the untreated-tooth hint measures its
	 * 5 seconds from screen start.
	 */
	private long lOldDentalContTime=0;
	private long lNewDentalContTime=0;
	private long lNewFoamContTime=0;
	private int FOAM_TIME=3000;
	private int PROMPT_TIME=5000;
	/**
	 * Scratch list of unfoamed slot numbers rebuilt each frame by FoamSpoutDelayProcess; only the
	 * first iCurrFoamCount entries are current.
	 */
	private int[]  	 FOAM_NO_SPOUT=new int[24];
	private int  	 iDisplayFocusLocal=0;
	/**
	 * Allows one random foam hint per stall and is rearmed whenever the unfoamed count changes.
	 */
	private boolean  bFirstCaleFoamFocusFlag=true;

	private Context context;
	private ScreenManager father;


	/**
	 * Only stores the context and the screen manager; the Init and Load methods do the real setup.
	 */
	public MainGame( Context context, ScreenManager father )
	{
		this.context = context;
		this.father = father;
	
			
	}
	/**
	 * Also arms bBackGroundSoundFirst, so the first Logic call starts the background music once.
	 * Any exception from the prepare calls is caught and ignored, and later uses check each player
	 * for null.
	 */
	private void InitSound()
	{
		father.bBackGroundSoundFirst=true;
		mpFoamSpoutSound=MediaPlayer.create(context, R.raw.foamspout);
		mpFoamSuckInSound=MediaPlayer.create(context, R.raw.foamsuckin);
		mpSelToolsOk=MediaPlayer.create(context, R.raw.seltoolsok);
		mpSelToolsError=MediaPlayer.create(context, R.raw.seltoolserror);
		try {
			mpFoamSpoutSound.prepare();
			mpFoamSuckInSound.prepare();
			mpSelToolsOk.prepare();
			mpSelToolsError.prepare();
		} catch (Exception e) {
			
		}
	
	}
	//泡沫喷暂停声音
	private void FoamSpoutSoundPause()
	{
		// Pauses only when the player exists, is playing and music is turned on.
		if (mpFoamSpoutSound != null && mpFoamSpoutSound.isPlaying() && LevelTools.bMusicFlag)
		{
			mpFoamSpoutSound.pause();
		}
	}
	//泡沫吸入暂停
	private void FoamSuckInSoundPause()
	{
		if(mpFoamSuckInSound != null && mpFoamSuckInSound.isPlaying() && LevelTools.bMusicFlag)
		{
			mpFoamSuckInSound.pause();
		}
	}
	
	/**
	 * ReleaseRes calls this to free the four effect players; players that were never created are
	 * skipped.
	 */
	private void ReleaseSound()
	{
		if(mpFoamSpoutSound != null)
	    {
   	         mpFoamSpoutSound.release();
	    }
		if(mpFoamSuckInSound != null)
	    {
	    	mpFoamSuckInSound.release();
	    }
		if(mpSelToolsOk != null)
	    {
	    	mpSelToolsOk.release();
	    }
		if(mpSelToolsError != null)
	    {
		   mpSelToolsError.release();
	    }
	
		
	}
	@Override
	public void InitAll()
	{
		// The calls below depend on their order. InitFoamInfo sets iToolsWidth, which
		// InitMenuLocalInfo reads when it places rows and the hidden X position.
		super.InitAll();
		// The later Init calls below read father's bitmaps and sizes, so father must already hold
		// them.
		cPublicScreen.InitBmpData();
		
		InitTongueInfo();
		InitFoamInfo();
		InitScalerTools();
		InitScore();
		InitMenuLocalInfo();
		StarRandomData();
		InitSound();
		
	    // Starts the 5-second clock for the untreated-tooth hint in DentalDiseaseDelayProcess.
	    // Nothing resets it, so after it expires the hint fires on any frame with the menu hidden.
	    lOldDentalContTime=System.currentTimeMillis();
	  
	    
		// Cleaning mode starts when father.iGamePointCnt is 0 and father.iIsScalerFlag is 1, with
		// the menu already sliding in. Any other combination starts tooth-selection mode with the
		// menu hidden.
		if( (father.iGamePointCnt == 0)&&(father.iIsScalerFlag==1) )
		{
			bMainMenuOrFoamSel=false;
			bMenuEnFlg=true;
		}
		else
		{
			bMainMenuOrFoamSel=true;
			bMenuEnFlg=false;
		}

		//初始化计时
		father.bTimePauseFlag=false;
		// Starts with no slot selected, so an ACTION_UP before any slot press does nothing.
		father.iMenuTouchVal=DATA_NULL;
	}
	/**
	 * All sizes scale with HEIGHT/1280, and X positions are offset from father.CURR_PIC_X, where
	 * Draw places the mouth image. For HEIGHT 800 the tongue is 518 by 436.
	 */
	private void InitTongueInfo()
	{
		
		iTongueH=DeviceConfig.HEIGHT*698/1280;
		iTongueW=DeviceConfig.HEIGHT*830/1280;

		iTongueX=father.CURR_PIC_X+DeviceConfig.HEIGHT*224/1280;
		iTongueY=DeviceConfig.HEIGHT*354/1280;

    	iScalerFlagH=DeviceConfig.HEIGHT*281/1280;
    	iScalerFlagW=DeviceConfig.HEIGHT*1000/1280;
    	iScalerFlagS=DeviceConfig.HEIGHT*424/1280;

		iScalerFlagX=father.CURR_PIC_X+DeviceConfig.HEIGHT*140/1280;
		iScalerFlagY=DeviceConfig.HEIGHT*170/1280;

		
	}
	/**
	 * Both columns start fully off-screen, the left at -iToolsWidth and the right at WIDTH, so
	 * DisplayMoveMenu can slide them in; iToolsLeftX/RightX copy slots 0 and 4.
	 */
	private void InitMenuLocalInfo()
	{
		
	
		iToolsMenuY[0]=ToolsBorder;
		iToolsMenuY[1]=ToolsBorder+(iToolsHeight+TOOLS_TBSPACE);
		// Rows 2 and 3 are spaced with iToolsWidth. InitFoamInfo has already set it equal to
		// iToolsHeight, so all four rows are 191+5 apart for a height of 800.
		iToolsMenuY[2]=ToolsBorder+(iToolsWidth+TOOLS_TBSPACE)*2;
		iToolsMenuY[3]=ToolsBorder+(iToolsWidth+TOOLS_TBSPACE)*3;
		iToolsMenuY[4]=iToolsMenuY[0];
		iToolsMenuY[5]=iToolsMenuY[1];
		iToolsMenuY[6]=iToolsMenuY[2];
		iToolsMenuY[7]=iToolsMenuY[3];
		//默认左边并排四个，右边并排四个收缩效果
		iToolsMenuX[0]=0-iToolsWidth;
		iToolsMenuX[1]=0-iToolsWidth;
		iToolsMenuX[2]=0-iToolsWidth;
		iToolsMenuX[3]=0-iToolsWidth;
		iToolsMenuX[4]=DeviceConfig.WIDTH;
		iToolsMenuX[5]=DeviceConfig.WIDTH;
		iToolsMenuX[6]=DeviceConfig.WIDTH;
		iToolsMenuX[7]=DeviceConfig.WIDTH;
		
		iToolsLeftX=iToolsMenuX[0];
		iToolsRightX=iToolsMenuX[4];
	}
	/**
	 * The position centers the bitmap at its own size, while the drawn size scales it by WIDTH/800
	 * and keeps its aspect ratio. For example, a 200x100 bitmap on a 1280-wide screen is drawn 320
	 * by 160.
	 */
	private void InitScore()
	{
		iScoreX=DeviceConfig.WIDTH_HALF-father.bmpScore.getWidth()/2;
		iScoreY=DeviceConfig.HEIGHT_HALF-father.bmpScore.getHeight()/2;
		iScoreW=father.bmpScore.getWidth()*DeviceConfig.WIDTH/800;
		iScoreH=father.bmpScore.getHeight()*iScoreW/father.bmpScore.getWidth();
	}
	@Override
	public void DestroyAll()
	{
		super.DestroyAll();
	}
	/**
	 * Builds the size calculators for both cleaning tools. Values are read from cFoamToolsData
	 * right after each call, so the order of calls decides which result ends up in which field.
	 */
	public void InitScalerTools()
	{
		
		
		cFoamToolsData=new DrawPicStr();

		
		cFoamToolsData.DrawPicCale(1280, 800, 522, 404,520);

		
		// Nozzle frame size scaled from 35x151 at 1280x800, the size of the bmpFoamTools[1..3]
		// slices.
		iFoamW=DeviceConfig.WIDTH*35/1280;
    	iFoamH=DeviceConfig.HEIGHT*151/800;
    	
    	iScalerW=DeviceConfig.WIDTH*59/1280;
    	// Scaler nozzle size with a fixed 59:106 shape; on a 1280-wide screen it is 59 by 106.
    	iScalerH=iScalerW*106/59;
		
		
		// Each call overwrites iNowDrawSomePointW/H, so each result is copied into its own iNow
		// field before the next call.
		cFoamToolsData.DrawPicSomePointCale(100, 100, iFoamAdjuValX0, 100, 522, 404);
		iNowFoamAdjuValX0=cFoamToolsData.iNowDrawSomePointW;
		cFoamToolsData.DrawPicSomePointCale(100, 100, iFoamAdjuValX1, 100, 522, 404);
		iNowFoamAdjuValX1=cFoamToolsData.iNowDrawSomePointW;
		
		cFoamToolsData.DrawPicSomePointCale(100, 100, iFoamAdjuValX7, 100, 522, 404);
		iNowFoamAdjuValX7=cFoamToolsData.iNowDrawSomePointW;
		
		cFoamToolsData.DrawPicSomePointCale(100, 100, iFoamAdjuValX17, 100, 522, 404);
		iNowFoamAdjuValX17=cFoamToolsData.iNowDrawSomePointW;
		
		cFoamToolsData.DrawPicSomePointCale(100, 100, iFoamAdjuValX18, 100, 522, 404);
		iNowFoamAdjuValX18=cFoamToolsData.iNowDrawSomePointW;
		
		cFoamToolsData.DrawPicSomePointCale(100, 100, iFoamAdjuValX19, 100, 522, 404);
		iNowFoamAdjuValX19=cFoamToolsData.iNowDrawSomePointW;
		
		cFoamToolsData.DrawPicSomePointCale(100, 100, 100, iFoamAdjuVal1YAll, 522, 404);
		iNowFoamAdjuVal1YAll=cFoamToolsData.iNowDrawSomePointH;
		// Must stay last. It leaves iNowDrawSomePointX/Y on cFoamToolsData at the tool tip, and
		// both the hit test and the spout sound add that tip to the tool position.
		cFoamToolsData.DrawPicSomePointCale(FOAM_TOOLS_POINT_TIP_X, FOAM_TOOLS_POINT_TIP_Y, 100, 100, 522, 404);
		
		
		cScalerToolsData=new DrawPicStr();
		// The scaler has its own calculator, so its tip offset never overwrites the foam tool's.
		cScalerToolsData.DrawPicCale(1280, 800, 530, 528,530);
		
		cScalerToolsData.DrawPicSomePointCale(SCALER_TOOLS_POINT_TIP_X, SCALER_TOOLS_POINT_TIP_Y, 100, 100, 530, 528);
		
	}
	public void InitFoamInfo()
	{
		// Makes every slot square. iToolsWidth is static, so all MainGame instances see the value
		// set last.
		iToolsWidth=iToolsHeight;
		iFoamAnimaIdx=new int[24];
		
		lFoamNewTime=new long[24];
		lFoamOldTime=new long[24];
		
		// Paint for the blinking hint banners; only its alpha matters when bitmaps are drawn with
		// it.
		pScalerFlagPaint=new Paint();
		pScalerFlagPaint.setAntiAlias(true);
		pScalerFlagPaint.setStyle(Paint.Style.STROKE);  	
	
		// -1 means no foam on the slot, and Draw skips such slots. Zero old times make each slot's
		// first frame step happen on its first call.
		for(int i=0;i<24;i++)
		{
			iFoamAnimaIdx[i]=-1;
			lFoamNewTime[i]=0;
			lFoamOldTime[i]=0;
		}	
		
		for(int i=0;i<FOAM_FRAME_NUM;i++)
		{
			cFoamAnimaData[i]=new DrawPicStr();
		}
		
		// All four foam frames use the same size, so any index gives the same width and height.
		cFoamAnimaData[0].DrawPicCale(1280, 800, 200, 200, 140);
		cFoamAnimaData[1].DrawPicCale(1280, 800, 200, 200, 140);
		cFoamAnimaData[2].DrawPicCale(1280, 800, 200, 200, 140);
		cFoamAnimaData[3].DrawPicCale(1280, 800, 200, 200, 140);

	}
	//泡沫喷射音效控制
	private void FoamSpoutSoundCtrl()
	{
		//判断泡沫声音开始
		boolean            bTempFlg1=false;
		boolean            bTempFlg2=false;
		
		 // Nothing happens in tooth-selection mode or after the spout sound has been retired.
		 if( (bFoamSpoutSoundFlag == false) || (bMainMenuOrFoamSel == true) )
		 {
			 return;
		 }
		 // While spouting, the sound plays only when the foam tool's tip is over some tooth or
		 // canine; moving between teeth pauses it.
		 if( (bFoamIncre == true) && (bFoamSpoutFlag == true))
		 {
			 //增大
			 for(int i=0;i<MAX_TOOTH_DATA;i++)
			 {
				  bTempFlg1=father.sToothInfo[i].TouchLocalCale(iScalerInitX+iSubTouchX+cFoamToolsData.iNowDrawSomePointX, iScalerInitY+iSubTouchY+cFoamToolsData.iNowDrawSomePointY);
				  if(bTempFlg1 == true)
				  {
					  break;
				  }
			 }
			 for(int i=0;i<4;i++)
			 {
				  bTempFlg2=father.sCanineToothInfo[i].TouchLocalCale(iScalerInitX+iSubTouchX+cFoamToolsData.iNowDrawSomePointX, iScalerInitY+iSubTouchY+cFoamToolsData.iNowDrawSomePointY);
				  if(bTempFlg2 == true)
				  {
					  break;
				  }
			 }
			 //属于移动不进行声音开启，暂停
			 if( (bTempFlg1 == false) && (bTempFlg2 == false ) )
			 {
				 //暂停
				 FoamSpoutSoundPause();
				 return;
			 }
			 //开始
			 if ( (LevelTools.bMusicFlag == true) && (mpFoamSpoutSound != null) )
			 {
				 mpFoamSpoutSound.start();
			 }
		 }
		 else //全部还原
		 {
			 // Outside spouting, once every slot holds foam the sound is paused and this control
			 // is switched off for the rest of the screen.
			 if( DetectIncreaseAllFoam() == true )
			 {
				//暂停
				FoamSpoutSoundPause();
				bFoamSpoutSoundFlag = false;
				return;
			 }
		 }
		
	}
	/**
	 * Same scheme as FoamSpoutSoundCtrl, but for the scaler: it acts only in step 2, after the
	 * scaler is picked and before its score shows, tests at the scaler's tip, and is retired once
	 * every slot has been sucked.
	 */
	private void FoamSuckInSoundCtrl()
	{
		//判断泡沫声音开始
		boolean            bTempFlg1=false;
		boolean            bTempFlg2=false;
		 
		 if( (bFoamSuckInSoundFlag == false)|| (bMainMenuOrFoamSel == true) )
		 {
			 return;
		 }	
		 if( (bFoamIncre == false) && (bFoamSuckInFlag == true) && (iScalerStep == 2) && (bScalerScoreDisplayFlag == false) )
		 {
			 //变小
			 for(int i=0;i<MAX_TOOTH_DATA;i++)
			 {
				  bTempFlg1=father.sToothInfo[i].TouchLocalCale(iScalerInitX+iSubTouchX+cScalerToolsData.iNowDrawSomePointX, iScalerInitY+iSubTouchY+cScalerToolsData.iNowDrawSomePointY);
				  if(bTempFlg1 == true)
				  {
					  break;
				  }
			 }
			 for(int i=0;i<4;i++)
			 {
				  bTempFlg2=father.sCanineToothInfo[i].TouchLocalCale(iScalerInitX+iSubTouchX+cScalerToolsData.iNowDrawSomePointX, iScalerInitY+iSubTouchY+cScalerToolsData.iNowDrawSomePointY);
				  if(bTempFlg2 == true)
				  {
					  break;
				  }
			 }
			 if( (bTempFlg1 == false) && (bTempFlg2 == false) )
			 {
				 //不开启，暂停
				 FoamSuckInSoundPause();
				 return;
			 }
			 //开启声音
			 if ( ( (LevelTools.bMusicFlag == true) && (mpFoamSuckInSound != null) ) )
			 {
				 mpFoamSuckInSound.start();
			 }
		 }
		 else
		 {
			 //还原所有泡沫全部结束
			 if( (DetectReduceAllFoam() == true) )
			 {
				//暂停
				FoamSuckInSoundPause();
				bFoamSuckInSoundFlag = false;
				return;
			 }
		 }
	}
	/**
	 * Marks at most one sToothInfo slot and one sCanineToothInfo slot per call, the first hit in each
	 * list. Flags are only set here; the increase flag is cleared again by CalcFoamFrame as foam
	 * is sucked away.
	 */
	public void DetectFoamLocal(int iScalerX,int iScalerY)
	{
		
		if(bFoamIncre)
		{
			//顺时针进行检测
			for(int i=0;i<MAX_TOOTH_DATA;i++)
			{
				if(father.sToothInfo[i].TouchLocalCale(iScalerX, iScalerY))
				{
					bFoamIncFlag[i]=true;
					break;
				}
				
			}
			for(int i=0;i<4;i++)
			{
				if(father.sCanineToothInfo[i].TouchLocalCale(iScalerX, iScalerY))
				{
					bFoamIncFlag[i+20]=true;
					break;
				}
			}
		}
		else
		{
		
			// Same first-hit test at the scaler tip, filling the reduce flags that
			// DetectReduceAllFoam checks.
			for(int i=0;i<MAX_TOOTH_DATA;i++)
			{
				if(father.sToothInfo[i].TouchLocalCale(iScalerX, iScalerY))
				{
					bFoamReduceFlag[i]=true;
					break;
				}
				
			}
			for(int i=0;i<4;i++)
			{
				if(father.sCanineToothInfo[i].TouchLocalCale(iScalerX, iScalerY))
				{
					bFoamReduceFlag[i+20]=true;
					break;
				}
			}
			
		}
	}
	/**
	 * Returns the ToothIdx of the first slot under the point whose iToothGamePoint is not 100, or
	 * DATA_NULL if there is none. With bTimeout true every slot counts as touched, so it returns
	 * the first such tooth in array order; DentalDiseaseDelayProcess uses this for its hint.
	 */
	public int DetectTouchLocal(int iTouchX,int iTouchY,boolean bTimeout)
	{
		int iToothIdx=0;
		boolean bTouchFlg=false;
		for(int i=0;i<MAX_TOOTH_DATA;i++)
		{
			bTouchFlg=father.sToothInfo[i].TouchLocalCale(iTouchX, iTouchY);
			if( bTimeout == true )
			{
				bTouchFlg = true;
			}
			if( (bTouchFlg) && (father.sToothInfo[i].iToothGamePoint != 100) )
			{
				//存在牙位置置位
				iToothIdx=father.sToothInfo[i].ToothIdx;
				break;
			}
			// Reset on each miss, so after the loop the result is DATA_NULL unless a hit ended the
			// loop early.
			iToothIdx=DATA_NULL;
		}
		return iToothIdx;
	}
	
	
	/**
	 * Returns the slot 0..7 under the point and marks it pressed, or DATA_NULL when the point is
	 * on no slot. The left column is tested first.
	 */
	public int DetectMenuCale(int iTouchX,int iTouchY)
	{
		int iRetVal = DATA_NULL;
		// Ranges include both ends, and X is tested against the sliding column edges, so a menu
		// that is still sliding in can already be hit.
		if( (iTouchX >= iToolsLeftX) && (iTouchX <= (iToolsLeftX+iToolsWidth)) )
		{
			if( (iTouchY >= iToolsMenuY[0]) && (iTouchY <= (iToolsMenuY[0]+iToolsHeight)) )
			{
				bMenuOkFlg[0]=true;
				iRetVal = 0;
			}
			else if( (iTouchY >= iToolsMenuY[1]) && (iTouchY <= (iToolsMenuY[1]+iToolsHeight)) )
			{
				bMenuOkFlg[1]=true;
				iRetVal = 1;
			}
			else if( (iTouchY >= iToolsMenuY[2]) && (iTouchY <= (iToolsMenuY[2]+iToolsHeight)) )
			{
				bMenuOkFlg[2]=true;
				iRetVal = 2;
			}
			else if( (iTouchY >= iToolsMenuY[3]) && (iTouchY <= (iToolsMenuY[3]+iToolsHeight)) )
			{
				bMenuOkFlg[3]=true;
				iRetVal = 3;
			}
			
		}
		else if( (iTouchX >= iToolsRightX) && (iTouchX <= (iToolsRightX+iToolsWidth)) )
		{
			if( (iTouchY >= iToolsMenuY[4]) && (iTouchY <= (iToolsMenuY[4]+iToolsHeight)) )
			{
				bMenuOkFlg[4]=true;
				iRetVal = 4;
			}
			else if( (iTouchY >= iToolsMenuY[5]) && (iTouchY <= (iToolsMenuY[5]+iToolsHeight)) )
			{
				bMenuOkFlg[5]=true;
				iRetVal = 5;
			}
			else if( (iTouchY >= iToolsMenuY[6]) && (iTouchY <= (iToolsMenuY[6]+iToolsHeight)) )
			{
				bMenuOkFlg[6]=true;
				iRetVal = 6;
			}
			else if( (iTouchY >= iToolsMenuY[7]) && (iTouchY <= (iToolsMenuY[7]+iToolsHeight)) )
			{
				bMenuOkFlg[7]=true;
				iRetVal = 7;
			}
		}
		else
		{
			iRetVal = DATA_NULL;
		}
		
		return iRetVal;
	}
	@Override
	public void OnTouchEvent(MotionEvent event)
	{
		// While the pause menu is open, every touch goes to it and the rest of the game ignores
		// it.
		if( cPublicScreen.bBackMenuFlag )
		{
			switch(cPublicScreen.TouchEvent(event))
			{
			case PAUSE_SEL:
				//点继续直接返回游戏
				cPublicScreen.bBackMenuFlag=false;
				father.bTimePauseFlag=false;
				break;	
			case BACK_LEVEL:
				//返回关卡界面
				ScreenManager.bBackHomeFlag=true;
				// Leaving for the level list also calls OldLevelReset, the same reset
				// NextScreenProc uses after a finished level.
				father.setCurrentScreen(new LevelsScreen(context, father));
				father.OldLevelReset();
				
				break;
			case BACK_HELP:
				//返回帮助界面
				father.setCurrentScreen(new HelpScreen(context,father,1));
				break;	
				
			default:
				break;
			}
			return;
		}
		// After time runs out, touches are dropped before iTouchX/iTouchY update, so the magnifier
		// stays where it was.
		if(father.bTimeOverFlag == true)
		{
			//时间结束不进行动作
			return;
		}
		else
		{
			iTouchX = (int)event.getX();
			iTouchY = (int)event.getY();				
				
		}
		//故障排除(菜单滑出)
		if(bMainMenuOrFoamSel)
		{
			//菜单弹出后可断定已经选中牙牙
			if(bMenuEnFlg == false)
			{
				//当为此状态时进行牙位置选中
				
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					// A tap on an untreated tooth puts the focus marker on it and opens the tool
					// menu; a tap elsewhere only records where the drag starts.
					father.iTouchToothIdx=DetectTouchLocal(iTouchX, iTouchY,false);	
					if(father.iTouchToothIdx!=DATA_NULL)
					{
						//进行焦点图移动处理
						bFocusFlg=true;
						iFocusX=father.sToothInfo[father.iTouchToothIdx].TouchNewPointX;
						iFocusY=father.sToothInfo[father.iTouchToothIdx].TouchNewPointY;
						iFocusW=father.sToothInfo[father.iTouchToothIdx].TouchNewLocalH;
						iFocusH=father.sToothInfo[father.iTouchToothIdx].TouchNewLocalH;
						//弹出菜单
						bMenuEnFlg=true;	
					}
					//记录第一次按下位置
					iFirstTouchX=iTouchX;
					iFirstTouchY=iTouchY;
				}
				else if(event.getAction() == MotionEvent.ACTION_MOVE)
				{
					// Drag offset is measured from the ACTION_DOWN point and cleared on ACTION_UP.
					iSubTouchX=iTouchX-iFirstTouchX;
					iSubTouchY=iTouchY-iFirstTouchY;
				}
				else if(event.getAction() == MotionEvent.ACTION_UP)
				{
					iSubTouchX=0;
					iSubTouchY=0;
					iFirstTouchX=0;
					iFirstTouchY=0;
				}
			}
			else
			{
				if ( event.getAction() == MotionEvent.ACTION_DOWN )
				{
					// ACTION_DOWN marks the pressed slot and ACTION_UP acts on it, so a press that
					// slides off the slot before lifting still counts.
					father.iMenuTouchVal = DetectMenuCale(iTouchX,iTouchY);
				}
				else if ( event.getAction() == MotionEvent.ACTION_UP )
				{
					// father.iTouchToothIdx is the tooth picked on the earlier tap, and its
					// iToolsSel names the one slot that opens its treatment screen.
					if ( father.iMenuTouchVal != DATA_NULL )
					{
						//选中相应的工具进入相应关卡
						if ( father.sToothInfo[father.iTouchToothIdx].iToolsSel == father.iMenuTouchVal )
						{
							if( (LevelTools.bMusicFlag == true) && (mpSelToolsOk != null) )
							{
								mpSelToolsOk.start();
							}
							// Waits on this thread until the OK sound ends, so it is heard before
							// the screen changes. With music off the sound was not started,
							// isPlaying is false, and the wait ends at once.
							if ( mpSelToolsOk != null )
							{
							    while( mpSelToolsOk.isPlaying() );
							}
							
							EventLevelSel(father.iMenuTouchVal);
						}
						else
						{
							// Only the first two wrong picks flash and cost points. After that
							// iErrorNum stays at 2, wrong picks do nothing, and Draw shows the
							// hint on the correct slot.
							if(iErrorNum < 2)
							{
								//错误时声音
								iErrorNum++;
								if( (LevelTools.bMusicFlag == true) && (mpSelToolsError != null) )
								{
									mpSelToolsError.start();
								}
								//开启闪烁计时
								bSelToolsErrorFlag=true;
								//减分动画开启
								bSubScoreFlag=true;
							}
						}
					}
					
					// Clears the pressed look on every release, whether or not a slot was hit.
					for(int i=0;i<8;i++)
					{
						bMenuOkFlg[i]=false;
					}
				}
				
			}
	
		}
		else
		{
			// Cleaning step 1: only slot 7 starts the foam. Every ACTION_DOWN here restarts the
			// scaler timer, so timing runs from the press that picks slot 7, because later presses
			// no longer reach this branch.
			if(bMenuEnFlg && iScalerStep == 1)
			{
	
			
				//工具开启并且触屏坐标正确
				if((event.getAction() == MotionEvent.ACTION_DOWN))
				{
					father.iMenuTouchVal = DetectMenuCale(iTouchX,iTouchY);
					//开始计时(主要是触屏时间）
					lScaleBeginTime=System.currentTimeMillis();
				}
				else if ((event.getAction() == MotionEvent.ACTION_UP))
				{
					if ( father.iMenuTouchVal != DATA_NULL )
					{
						//主要是进入下一个关卡的标志（泡沫放出）
						if ( ( 7 == father.iMenuTouchVal ) )
						{
							//进入下一步
							bFoamSpoutFlag=true;//泡沫开始喷
							bMenuEnFlg=false;
							cPublicScreen.DisplayLocalReset();
							// The drag restarts at zero so the foam tool appears at its rest
							// position.
							iSubTouchX=0;
							iSubTouchY=0;
							iFirstTouchX=0;
							iFirstTouchY=0;
							if( (LevelTools.bMusicFlag == true) && (mpSelToolsOk != null) )
							{
								mpSelToolsOk.start();
							}
										
						}
						else 
						{
							//开启闪烁计时
							bSelToolsErrorFlag=true;
							//减分动画开启
							bSubScoreFlag=true;
							
							// Wrong slots in cleaning mode never add to iErrorNum, so each one
							// flashes and can cost another 10 points when its fade ends.
							if( (LevelTools.bMusicFlag == true) && (mpSelToolsError != null) )
							{
								mpSelToolsError.start();
							}
							
						}
					}
				    
					for(int i=0;i<8;i++)
					{
						bMenuOkFlg[i]=false;
					}
				}
			}
			else if(bMenuEnFlg && iScalerStep == 2)
			{
				//工具开启并且触屏坐标正确
				if((event.getAction() == MotionEvent.ACTION_DOWN))
				{
					father.iMenuTouchVal=DetectMenuCale(iTouchX,iTouchY);
		
				}
				else if ((event.getAction() == MotionEvent.ACTION_UP))
				{
					if ( father.iMenuTouchVal != DATA_NULL )
					{
						//主要是进入下一个关卡的标志（泡沫吸入）
						if ( 1 == father.iMenuTouchVal )
						{
							//进入下一步
							bFoamSuckInFlag=true;//洗牙器吸入泡沫
											
							// Picking slot 1 hides the menu and flips bFoamIncre. From then on
							// FoamAnimFramProcess tests the scaler tip and shrinks foam instead of
							// adding it.
							bMenuEnFlg=false;
							//泡沫吸出
							bFoamIncre=false;
							cPublicScreen.DisplayLocalReset();
							iSubTouchX=0;
							iSubTouchY=0;
							iFirstTouchX=0;
							iFirstTouchY=0;
							if( (LevelTools.bMusicFlag == true) && (mpSelToolsOk != null) )
							{
								mpSelToolsOk.start();
							}
												
						}
						else 
						{
							//开启闪烁计时
							bSelToolsErrorFlag=true;
							//减分动画开启
							bSubScoreFlag=true;
							if( (LevelTools.bMusicFlag == true) && (mpSelToolsError != null) )
							{
								mpSelToolsError.start();	
							}
						}
					}
			
					for(int i=0;i<8;i++)
					{
						bMenuOkFlg[i]=false;
					}
				}
			}
			else
			{
				// With no menu in cleaning mode, touches only drag the active tool relative to
				// where the finger went down, and lifting snaps it back to its rest position.
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
						//记录第一次按下位置
						iFirstTouchX=iTouchX;
						iFirstTouchY=iTouchY;
				}
				else if(event.getAction() == MotionEvent.ACTION_MOVE)
				{
					iSubTouchX=iTouchX-iFirstTouchX;
					iSubTouchY=iTouchY-iFirstTouchY;
				}
				else if(event.getAction() == MotionEvent.ACTION_UP)
				{
					iSubTouchX=0;
					iSubTouchY=0;
					iFirstTouchX=0;
					iFirstTouchY=0;
				}
			}
		}
	}
	/**
	 * Maps a correctly picked slot to its treatment screen. Slots 1 and 7 have no screen here, so
	 * a matching pick of either leaves the player on this screen.
	 */
	public void EventLevelSel(int iToolsSel)
	{
		if ( 0 == iToolsSel )
		{
			father.setCurrentScreen(new ExtractionTooth(context, father));
		}
		else if ( 2 == iToolsSel )
		{
			father.setCurrentScreen( new DentalDrill(context, father) );
		}
		else if ( 3 == iToolsSel )
		{
			father.setCurrentScreen(new RepairScreen( context,father ) );
		}
		else if ( 4 == iToolsSel )
		{
			father.setCurrentScreen( new FillScreen(context, father) );
		}
		else if ( 5 == iToolsSel )
		{
			father.setCurrentScreen( new StainScreen(context, father) );
		}
		else if ( 6 == iToolsSel )
		{
			father.setCurrentScreen( new InsertTooth(context, father) );
		}
	}
	@Override
	public void LoadRes()
	{
		cPublicScreen.LoadBmp( context,father );
		bmpCanineTooth=new Bitmap[4];
		bmpToothClass=new Bitmap[MAX_TOOTH_DATA][MAX_TOOTH_POINT];
		bmpInsertTooth=new Bitmap[4];
		bmpTongue=new Bitmap[TONGUE_FRAME_NUM];
		//加载工具提示/舌头
		bmpTools = father.LoadBmp(R.drawable.toolsd);
		bmpTongueClass = father.LoadBmp(R.drawable.tongue);

		// The tongue sheet is a grid of 256x256 frames, two per row, read row by row; the sheet is
		// recycled once all eight frames are cut.
		bmpTongue[0]= Bitmap.createBitmap( bmpTongueClass, 0, 0, 256, 256 );
		bmpTongue[1]= Bitmap.createBitmap( bmpTongueClass, 256, 0, 256, 256 );
		bmpTongue[2]= Bitmap.createBitmap( bmpTongueClass, 0, 256, 256, 256 );
		bmpTongue[3]= Bitmap.createBitmap( bmpTongueClass, 256, 256, 256, 256 );
		bmpTongue[4]= Bitmap.createBitmap( bmpTongueClass, 0, 512, 256, 256 );
		bmpTongue[5]= Bitmap.createBitmap( bmpTongueClass, 256, 512, 256, 256 );
		bmpTongue[6]= Bitmap.createBitmap( bmpTongueClass, 0, 768, 256, 256 );
		bmpTongue[7]= Bitmap.createBitmap( bmpTongueClass, 256, 768, 256, 256 );
		
		bmpTongueClass.recycle();
		//加载牙齿
		bmpAllToothClass=father.LoadBmp(R.drawable.alltoothclass);
		//加载狗牙
		bmpCanineTooth[0]=Bitmap.createBitmap(bmpAllToothClass, 2, 107, 74, 103);
		bmpCanineTooth[1]=Bitmap.createBitmap(bmpAllToothClass, 885, 261, 63, 88);
		bmpCanineTooth[2]=Bitmap.createBitmap(bmpAllToothClass, 2, 2, 74, 103);
		bmpCanineTooth[3]=Bitmap.createBitmap(bmpAllToothClass, 872, 2, 63, 88);
		
		
		// Layer 1 of teeth 2..5 and 12..15 comes from the tooth sheet and is cut only when
		// father.iGamePointCnt is not 0.
		if(father.iGamePointCnt!=0)
		{
			bmpToothClass[2][1]=Bitmap.createBitmap(bmpAllToothClass, 692, 771, 78, 89);
			bmpToothClass[3][1]=Bitmap.createBitmap(bmpAllToothClass, 456, 399, 84, 94);
			bmpToothClass[4][1]=Bitmap.createBitmap(bmpAllToothClass, 186, 813, 83, 95);
			bmpToothClass[5][1]=Bitmap.createBitmap(bmpAllToothClass, 689, 873, 78, 89);
			bmpToothClass[12][1]=Bitmap.createBitmap(bmpAllToothClass, 884, 351, 63, 78);
			bmpToothClass[13][1]=Bitmap.createBitmap(bmpAllToothClass, 954, 170, 67, 77);
			bmpToothClass[14][1]=Bitmap.createBitmap(bmpAllToothClass, 954, 91, 67, 77);
			bmpToothClass[15][1]=Bitmap.createBitmap(bmpAllToothClass, 950, 327, 63, 78);
		}
		//植入牙齿0 1 2 3
		bmpInsertTooth[0]=Bitmap.createBitmap(bmpAllToothClass, 837, 524, 90, 93);
		bmpInsertTooth[1]=Bitmap.createBitmap(bmpAllToothClass, 827, 626, 91, 93);
		bmpInsertTooth[2]=Bitmap.createBitmap(bmpAllToothClass, 872, 815, 84, 87);
		bmpInsertTooth[3]=Bitmap.createBitmap(bmpAllToothClass, 829, 728, 86, 87);
		//拔牙1 11 6 16		
		if(father.bLooseDisplayFlag[1] == false)
		{
			// Layer 0 of teeth 1, 6, 11 and 16 loads only when bLooseDisplayFlag is false, the same
			// test Draw uses before drawing it.
			bmpToothClass[1][0]=Bitmap.createBitmap(bmpAllToothClass, 276, 605, 92, 94);
		}
		if(father.bLooseDisplayFlag[11] == false)
		{
			bmpToothClass[11][0]=Bitmap.createBitmap(bmpAllToothClass, 937, 2, 85, 87);
		}
		if(father.bLooseDisplayFlag[6] == false)
		{
			bmpToothClass[6][0]=Bitmap.createBitmap(bmpAllToothClass, 367, 501, 92, 94);
		}
		if(father.bLooseDisplayFlag[16] == false)
		{
			bmpToothClass[16][0]=Bitmap.createBitmap(bmpAllToothClass, 769, 862, 86, 87);
		}
		
		//牙齿正常显示
		if( father.bStainDisplayFlag[2] == false )
		{
			// Layer 0 of teeth 2..5 and 12..15 follows bStainDisplayFlag, as in Draw.
			bmpToothClass[2][0]=Bitmap.createBitmap(bmpAllToothClass, 792, 2,78, 89);
		}
		if( father.bStainDisplayFlag[3] == false )
		{
			bmpToothClass[3][0]=Bitmap.createBitmap(bmpAllToothClass, 370, 597, 82, 93);
		}
		if( father.bStainDisplayFlag[4] == false )
		{
			bmpToothClass[4][0]=Bitmap.createBitmap(bmpAllToothClass, 362, 701, 83, 93);
		}
		if( father.bStainDisplayFlag[5] == false )
		{
			bmpToothClass[5][0]=Bitmap.createBitmap(bmpAllToothClass, 791, 93, 78, 89);
		}
		if( father.bStainDisplayFlag[12] == false )
		{
			bmpToothClass[12][0]=Bitmap.createBitmap(bmpAllToothClass, 882, 431, 62, 77);
		}
		if( father.bStainDisplayFlag[13] == false )
		{
			bmpToothClass[13][0]=Bitmap.createBitmap(bmpAllToothClass, 953, 249, 66, 76);
		}
		if( father.bStainDisplayFlag[14] == false )
		{
			bmpToothClass[14][0]=Bitmap.createBitmap(bmpAllToothClass, 885, 183, 66, 76);
		}
		if( father.bStainDisplayFlag[15] == false )
		{
			bmpToothClass[15][0]=Bitmap.createBitmap(bmpAllToothClass, 949, 407, 63, 77);
		}
			
			
			
			
	
		//石牙各个牙
		if(father.iGamePointCnt!=0)
		{
			// Rocking frames are loaded only for a tooth whose bLooseDisplayFlag is set and whose
			// game point is 4. ReleaseRes repeats the same test before touching the array.
			if(father.bLooseDisplayFlag[1])
			{
				if( (father.sToothInfo[1].iToothGamePoint == 4) )
				{
					// 21 frames, indices 0..20, the same range DisplayRockTooth cycles iRockCont
					// through.
					bmpRockLTTooth=new Bitmap[20+1];
					bmpRockLTTooth[0]=Bitmap.createBitmap(bmpAllToothClass, 523, 100, 93, 95);
					bmpRockLTTooth[1]=Bitmap.createBitmap(bmpAllToothClass, 174, 915, 92, 95);
					bmpRockLTTooth[2]=Bitmap.createBitmap(bmpAllToothClass, 183, 618, 91, 96);
					bmpRockLTTooth[3]=Bitmap.createBitmap(bmpAllToothClass, 360, 203, 90, 97);
					bmpRockLTTooth[4]=Bitmap.createBitmap(bmpAllToothClass, 91, 620, 90, 98);
					bmpRockLTTooth[5]=Bitmap.createBitmap(bmpAllToothClass, 91, 519, 89, 99);
					bmpRockLTTooth[6]=Bitmap.createBitmap(bmpAllToothClass, 2, 727, 88, 100);
					bmpRockLTTooth[7]=Bitmap.createBitmap(bmpAllToothClass, 2, 212, 88, 101);
					bmpRockLTTooth[8]=Bitmap.createBitmap(bmpAllToothClass, 2, 315, 87, 101);
					bmpRockLTTooth[9]=Bitmap.createBitmap(bmpAllToothClass, 78, 105, 87, 101);
					bmpRockLTTooth[10]=Bitmap.createBitmap(bmpAllToothClass, 2, 624, 87, 101);
					bmpRockLTTooth[11]=Bitmap.createBitmap(bmpAllToothClass, 2, 521, 87, 101);
					bmpRockLTTooth[12]=Bitmap.createBitmap(bmpAllToothClass, 2, 418, 87, 101);
					bmpRockLTTooth[13]=Bitmap.createBitmap(bmpAllToothClass, 78, 2, 88, 101);
					bmpRockLTTooth[14]=Bitmap.createBitmap(bmpAllToothClass, 2, 829, 88, 100);
					bmpRockLTTooth[15]=Bitmap.createBitmap(bmpAllToothClass, 178, 417, 89, 99);
					bmpRockLTTooth[16]=Bitmap.createBitmap(bmpAllToothClass, 182, 518, 90, 98);
					bmpRockLTTooth[17]=Bitmap.createBitmap(bmpAllToothClass, 431, 102, 90, 97);
					bmpRockLTTooth[18]=Bitmap.createBitmap(bmpAllToothClass, 274, 507, 91, 96);
					bmpRockLTTooth[19]=Bitmap.createBitmap(bmpAllToothClass, 185, 716, 92, 95);	
					bmpRockLTTooth[20]=Bitmap.createBitmap(bmpAllToothClass, 452, 201, 93, 95);					

				}
			}
			
			if( father.bLooseDisplayFlag[6] )
			{
				if(  (father.sToothInfo[6].iToothGamePoint == 4) )
				{
					bmpRockRTTooth=new Bitmap[20+1];
					bmpRockRTTooth[0]=Bitmap.createBitmap(bmpAllToothClass, 451, 302, 93, 95);
					bmpRockRTTooth[1]=Bitmap.createBitmap(bmpAllToothClass, 92, 818, 92, 95);
					bmpRockRTTooth[2]=Bitmap.createBitmap(bmpAllToothClass, 432, 2, 91, 96);
					bmpRockRTTooth[3]=Bitmap.createBitmap(bmpAllToothClass, 269, 408, 90, 97);
					bmpRockRTTooth[4]=Bitmap.createBitmap(bmpAllToothClass, 268, 308, 89, 98);
					bmpRockRTTooth[5]=Bitmap.createBitmap(bmpAllToothClass, 342, 103, 87, 98);
					bmpRockRTTooth[6]=Bitmap.createBitmap(bmpAllToothClass, 179, 310, 87, 99);
					bmpRockRTTooth[7]=Bitmap.createBitmap(bmpAllToothClass, 254, 104, 86, 99);
					bmpRockRTTooth[8]=Bitmap.createBitmap(bmpAllToothClass, 91, 315, 86, 100);
					bmpRockRTTooth[9]=Bitmap.createBitmap(bmpAllToothClass, 167, 105, 85, 100);
					bmpRockRTTooth[10]=Bitmap.createBitmap(bmpAllToothClass, 91, 417, 85, 100);
					bmpRockRTTooth[11]=Bitmap.createBitmap(bmpAllToothClass, 168, 2, 85, 100);
					bmpRockRTTooth[12]=Bitmap.createBitmap(bmpAllToothClass, 92, 208, 86, 100);
					bmpRockRTTooth[13]=Bitmap.createBitmap(bmpAllToothClass, 255, 2, 86, 99);
					bmpRockRTTooth[14]=Bitmap.createBitmap(bmpAllToothClass, 180, 207, 87, 99);
					bmpRockRTTooth[15]=Bitmap.createBitmap(bmpAllToothClass, 343, 2, 87, 98);
					bmpRockRTTooth[16]=Bitmap.createBitmap(bmpAllToothClass, 269, 205, 89, 98);
					bmpRockRTTooth[17]=Bitmap.createBitmap(bmpAllToothClass, 359, 305, 90, 97);
					bmpRockRTTooth[18]=Bitmap.createBitmap(bmpAllToothClass, 92, 720, 91, 96);
					bmpRockRTTooth[19]=Bitmap.createBitmap(bmpAllToothClass, 525, 2, 92, 95);
					bmpRockRTTooth[20]=Bitmap.createBitmap(bmpAllToothClass, 361, 404, 93, 95);
				
					
				}
			}
			if( father.bLooseDisplayFlag[11] )
			{
				if( (father.sToothInfo[11].iToothGamePoint == 4) )
				{
					bmpRockLBTooth=new Bitmap[20+1];	
					bmpRockLBTooth[0]=Bitmap.createBitmap(bmpAllToothClass, 627, 392, 86, 89);
					bmpRockLBTooth[1]=Bitmap.createBitmap(bmpAllToothClass, 619, 2, 85, 90);
					bmpRockLBTooth[2]=Bitmap.createBitmap(bmpAllToothClass, 517, 891, 84, 90);
					bmpRockLBTooth[3]=Bitmap.createBitmap(bmpAllToothClass, 2, 931, 84, 91);
					bmpRockLBTooth[4]=Bitmap.createBitmap(bmpAllToothClass, 454, 597, 83, 92);
					bmpRockLBTooth[5]=Bitmap.createBitmap(bmpAllToothClass, 447, 692, 83, 92);
					bmpRockLBTooth[6]=Bitmap.createBitmap(bmpAllToothClass, 546, 298, 82, 92);
					bmpRockLBTooth[7]=Bitmap.createBitmap(bmpAllToothClass, 434, 893, 81, 93);
					bmpRockLBTooth[8]=Bitmap.createBitmap(bmpAllToothClass, 271, 813, 81, 94);
					bmpRockLBTooth[9]=Bitmap.createBitmap(bmpAllToothClass, 268, 910, 81, 94);
					bmpRockLBTooth[10]=Bitmap.createBitmap(bmpAllToothClass, 354, 797, 81, 94);
					bmpRockLBTooth[11]=Bitmap.createBitmap(bmpAllToothClass, 351, 909, 81, 94);
					bmpRockLBTooth[12]=Bitmap.createBitmap(bmpAllToothClass, 279, 701, 81, 94);
					bmpRockLBTooth[13]=Bitmap.createBitmap(bmpAllToothClass, 437, 796, 81, 93);
					bmpRockLBTooth[14]=Bitmap.createBitmap(bmpAllToothClass, 547, 197, 82, 92);
					bmpRockLBTooth[15]=Bitmap.createBitmap(bmpAllToothClass, 542, 399, 83, 92);
					bmpRockLBTooth[16]=Bitmap.createBitmap(bmpAllToothClass, 461, 495, 83, 92);
					bmpRockLBTooth[17]=Bitmap.createBitmap(bmpAllToothClass, 88, 931, 84, 91);
					bmpRockLBTooth[18]=Bitmap.createBitmap(bmpAllToothClass, 520, 786, 84, 90);
					bmpRockLBTooth[19]=Bitmap.createBitmap(bmpAllToothClass, 618, 99, 85, 90);
					bmpRockLBTooth[20]=Bitmap.createBitmap(bmpAllToothClass, 546, 493, 86, 89);			
					
				}
			}
			if( father.bLooseDisplayFlag[16] )
			{
				if( (father.sToothInfo[16].iToothGamePoint == 4) )
				{
					bmpRockRBTooth=new Bitmap[20+1];
					bmpRockRBTooth[0]=Bitmap.createBitmap(bmpAllToothClass, 539, 589, 86, 89);
					bmpRockRBTooth[1]=Bitmap.createBitmap(bmpAllToothClass, 631, 191, 85, 89);
					bmpRockRBTooth[2]=Bitmap.createBitmap(bmpAllToothClass, 603, 878, 84, 89);
					bmpRockRBTooth[3]=Bitmap.createBitmap(bmpAllToothClass, 706, 2, 84, 89);
					bmpRockRBTooth[4]=Bitmap.createBitmap(bmpAllToothClass, 705, 94, 84, 89);
					bmpRockRBTooth[5]=Bitmap.createBitmap(bmpAllToothClass, 715, 382, 82, 89);
					bmpRockRBTooth[6]=Bitmap.createBitmap(bmpAllToothClass, 634, 483, 82, 89);
					bmpRockRBTooth[7]=Bitmap.createBitmap(bmpAllToothClass, 718, 473, 81, 88);
					bmpRockRBTooth[8]=Bitmap.createBitmap(bmpAllToothClass, 713, 574, 81, 88);
					bmpRockRBTooth[9]=Bitmap.createBitmap(bmpAllToothClass, 706, 675, 81, 88);
					bmpRockRBTooth[10]=Bitmap.createBitmap(bmpAllToothClass, 871, 93, 81, 88);
					bmpRockRBTooth[11]=Bitmap.createBitmap(bmpAllToothClass, 802, 184, 81, 88);
					bmpRockRBTooth[12]=Bitmap.createBitmap(bmpAllToothClass, 801, 276, 81, 88);
					bmpRockRBTooth[13]=Bitmap.createBitmap(bmpAllToothClass, 799, 373, 81, 88);
					bmpRockRBTooth[14]=Bitmap.createBitmap(bmpAllToothClass, 718, 185, 82, 89);
					bmpRockRBTooth[15]=Bitmap.createBitmap(bmpAllToothClass, 717, 282, 82, 89);
					bmpRockRBTooth[16]=Bitmap.createBitmap(bmpAllToothClass, 627, 584, 84, 89);
					bmpRockRBTooth[17]=Bitmap.createBitmap(bmpAllToothClass, 620, 680, 84, 89);
					bmpRockRBTooth[18]=Bitmap.createBitmap(bmpAllToothClass, 606, 782, 84, 89);
					bmpRockRBTooth[19]=Bitmap.createBitmap(bmpAllToothClass, 630, 291, 85, 89);
					bmpRockRBTooth[20]=Bitmap.createBitmap(bmpAllToothClass, 532, 691, 86, 89);
				}
			}

		}
		//事先将图片释放
		bmpAllToothClass.recycle();
		//加载蛀牙
		if(father.iGamePointCnt!=0)
		{
			// The second sheet supplies layers 1 and 2 for most teeth, plus layer 0 for teeth 0,
			// 7..10 and 17..19. It is loaded only when iGamePointCnt is not 0 and recycled once
			// sliced.
			bmpAllQuchiClass=father.LoadBmp(R.drawable.allquchi);
			bmpToothClass[0][0]=Bitmap.createBitmap(bmpAllQuchiClass, 243, 201, 41, 42);
			bmpToothClass[0][1]=Bitmap.createBitmap(bmpAllQuchiClass, 133, 208, 34, 30);
			bmpToothClass[0][2]=Bitmap.createBitmap(bmpAllQuchiClass, 446, 158, 59, 62);
			bmpToothClass[1][1]=Bitmap.createBitmap(bmpAllQuchiClass, 2, 288, 29, 34);
			bmpToothClass[1][2]=Bitmap.createBitmap(bmpAllQuchiClass, 446, 158, 59, 62);
			bmpToothClass[2][2]=Bitmap.createBitmap(bmpAllQuchiClass, 168, 296, 31, 42);
			bmpToothClass[3][2]=Bitmap.createBitmap(bmpAllQuchiClass, 247, 154, 37, 45);
			bmpToothClass[4][2]=Bitmap.createBitmap(bmpAllQuchiClass, 169, 249, 42, 45);
			bmpToothClass[5][2]=Bitmap.createBitmap(bmpAllQuchiClass, 79, 248, 43, 32);
			bmpToothClass[6][1]=Bitmap.createBitmap(bmpAllQuchiClass, 2, 252, 30, 34);
			bmpToothClass[6][2]=Bitmap.createBitmap(bmpAllQuchiClass, 359, 195, 59, 62);
			
			bmpToothClass[7][0]=Bitmap.createBitmap(bmpAllQuchiClass, 243, 245, 41, 42);
			bmpToothClass[7][1]=Bitmap.createBitmap(bmpAllQuchiClass, 133, 240, 34, 30);
			bmpToothClass[7][2]=Bitmap.createBitmap(bmpAllQuchiClass, 359, 195, 59, 62);
			bmpToothClass[8][0]=Bitmap.createBitmap(bmpAllQuchiClass, 110, 2,106,65);
			bmpToothClass[8][1]=Bitmap.createBitmap(bmpAllQuchiClass, 371, 96,79,43);
			bmpToothClass[8][2]=Bitmap.createBitmap(bmpAllQuchiClass, 288, 83,81,40);
			bmpToothClass[9][0]=Bitmap.createBitmap(bmpAllQuchiClass,2,2,106,67);
			bmpToothClass[9][1]=Bitmap.createBitmap(bmpAllQuchiClass, 371, 96,79,43);
			bmpToothClass[9][2]=Bitmap.createBitmap(bmpAllQuchiClass, 2, 204,75,46);
			bmpToothClass[10][0]=Bitmap.createBitmap(bmpAllQuchiClass, 170, 189,71,58);
			bmpToothClass[10][1]=Bitmap.createBitmap(bmpAllQuchiClass, 202, 75,84,77);
			bmpToothClass[10][2]=Bitmap.createBitmap(bmpAllQuchiClass, 91, 154,77,52);
	
			bmpToothClass[11][1]=Bitmap.createBitmap(bmpAllQuchiClass, 452, 96,58,60);
			bmpToothClass[11][2]=Bitmap.createBitmap(bmpAllQuchiClass, 367, 141,77,52);
			bmpToothClass[12][2]=Bitmap.createBitmap(bmpAllQuchiClass, 34, 252,29,37);
			bmpToothClass[13][2]=Bitmap.createBitmap(bmpAllQuchiClass, 79, 208,52,38);
	
			bmpToothClass[14][2]=Bitmap.createBitmap(bmpAllQuchiClass, 124, 272,42,44);
			
			bmpToothClass[16][1]=Bitmap.createBitmap(bmpAllQuchiClass, 286, 243,56,75);
			bmpToothClass[16][2]=Bitmap.createBitmap(bmpAllQuchiClass, 2, 71,87,66);
			
			bmpToothClass[15][2]=Bitmap.createBitmap(bmpAllQuchiClass, 213, 289,42,37);
			
			bmpToothClass[17][0]=Bitmap.createBitmap(bmpAllQuchiClass, 286, 183,71,58);
			bmpToothClass[17][1]=Bitmap.createBitmap(bmpAllQuchiClass, 314, 2,84,79);
			bmpToothClass[17][2]=Bitmap.createBitmap(bmpAllQuchiClass, 2,139,87,63);
			bmpToothClass[18][0]=Bitmap.createBitmap(bmpAllQuchiClass, 218, 2,94,71);
			bmpToothClass[18][1]=Bitmap.createBitmap(bmpAllQuchiClass, 400, 49,81,45);
			bmpToothClass[18][2]=Bitmap.createBitmap(bmpAllQuchiClass, 288, 125,77,56);
	
			bmpToothClass[19][0]=Bitmap.createBitmap(bmpAllQuchiClass, 110, 69,90,83);
			bmpToothClass[19][1]=Bitmap.createBitmap(bmpAllQuchiClass, 400, 2,81,45);
			bmpToothClass[19][2]=Bitmap.createBitmap(bmpAllQuchiClass,170,154,75,33);
			bmpAllQuchiClass.recycle();
		}
		

		//加载洗牙器
		if( (father.iGamePointCnt == 0)&&(father.iIsScalerFlag==1) )
		{
			// Cleaning-mode art is loaded under the same test InitAll uses to choose cleaning
			// mode, and ReleaseRes repeats that test before freeing it.
			bmpFoamAnima=new Bitmap[FOAM_FRAME_NUM];
			bmpScalerFlag=new Bitmap[2];
			bmpScalerTools=new Bitmap[3];
			bmpFoamTools=new Bitmap[4];
						
			bmpScalerToolsClass=father.LoadBmp(R.drawable.scalertools);
			bmpFoamAnima[0]= Bitmap.createBitmap(bmpScalerToolsClass,526, 680, 200, 200 );
			bmpFoamAnima[1]= Bitmap.createBitmap(bmpScalerToolsClass,736, 478, 200, 200 );
			bmpFoamAnima[2]= Bitmap.createBitmap(bmpScalerToolsClass,534, 478, 200, 200 );
			bmpFoamAnima[3]= Bitmap.createBitmap(bmpScalerToolsClass,736, 276, 200, 200 );
			
			bmpScalerFlag[0]=Bitmap.createBitmap(bmpScalerToolsClass, 534, 139, 480,135);
			bmpScalerFlag[1]=Bitmap.createBitmap(bmpScalerToolsClass, 534, 2, 480,135);
			
			bmpScalerTools[0]=Bitmap.createBitmap(bmpScalerToolsClass, 938, 397, 58,119);
			bmpScalerTools[1]=Bitmap.createBitmap(bmpScalerToolsClass, 938, 276, 58,119);
			bmpScalerTools[2]=Bitmap.createBitmap(bmpScalerToolsClass, 2, 2, 530,528);	
			
			bmpFoamTools[0]= Bitmap.createBitmap(bmpScalerToolsClass,2, 532, 522, 404 );
			bmpFoamTools[1]=Bitmap.createBitmap(bmpScalerToolsClass, 938, 671, 35,151);
			bmpFoamTools[2]=Bitmap.createBitmap(bmpScalerToolsClass, 975, 518, 35,151);
			bmpFoamTools[3]=Bitmap.createBitmap(bmpScalerToolsClass, 938, 518, 35,151);
			
			// The tool sheet is recycled once sliced. The combined tooth image loaded next is kept
			// whole and drawn over the mouth during suction.
			bmpScalerToolsClass.recycle();
			//牙的显示
			bmpScalerTooth=father.LoadBmp(R.drawable.scalertooth);
		}
		
	}
	@Override
	public void ReleaseRes()
	{
		//释放牙齿
		for(int i=0;i<MAX_TOOTH_DATA;i++)
		{
			for(int j=0;j<MAX_TOOTH_POINT;j++)
			{
				// Slots LoadRes never filled are null and are skipped.
				if( bmpToothClass[i][j] != null )
				{
					bmpToothClass[i][j].recycle();
				}	
			}
		}
		//释放石牙
		if( father.bLooseDisplayFlag[1] )
		{
			// Repeats the loading test, so a rocking array is touched only when LoadRes allocated
			// it.
			if( (father.sToothInfo[1].iToothGamePoint == 4) && (father.iGamePointCnt != 0) )
			{
				for(int i=0;i<(20+1);i++)
				{
					if( bmpRockLTTooth[i] != null )
					{
						bmpRockLTTooth[i].recycle();
					}
				}
			}
		}
		if( father.bLooseDisplayFlag[6] )
		{
			if( (father.sToothInfo[6].iToothGamePoint == 4) && (father.iGamePointCnt != 0) )
			{
				for(int i=0;i<(20+1);i++)
				{
					if( bmpRockRTTooth[i] != null )
					{
						bmpRockRTTooth[i].recycle();
					}
				}
			}
		}
		if( father.bLooseDisplayFlag[11] )
		{
			if( (father.sToothInfo[11].iToothGamePoint == 4) && (father.iGamePointCnt != 0) )
			{
				for(int i=0;i<(20+1);i++)
				{
					if( bmpRockLBTooth[i] != null )
					{
						bmpRockLBTooth[i].recycle();
					}
				}
			}
		}
		if( father.bLooseDisplayFlag[16] )
		{
			if( (father.sToothInfo[16].iToothGamePoint == 4) && (father.iGamePointCnt != 0) )
			{
				for(int i=0;i<(20+1);i++)
				{
					if( bmpRockRBTooth[i] != null )
					{
						bmpRockRBTooth[i].recycle();
					}
				}
			}
		}
		//释放植入牙
		for(int i=0;i<4;i++)
		{
			if( bmpInsertTooth[i] != null )
			{
				bmpInsertTooth[i].recycle();
			}
		}
		//释放狗牙
		for(int i=0;i<4;i++)
		{
			if( bmpCanineTooth[i] != null )
			{
				bmpCanineTooth[i].recycle();
			}
		}
		for(int i=0;i<TONGUE_FRAME_NUM;i++)
		{
			if( bmpTongue[i] != null )
			{
				bmpTongue[i].recycle();
			}
		}
		
		//释放洗牙器
		if( (father.iGamePointCnt == 0)&&(father.iIsScalerFlag==1) )
		{
			for(int i=0;i<FOAM_FRAME_NUM;i++)
			{
				if( bmpFoamAnima[i] != null )
				{
					bmpFoamAnima[i].recycle();
				}
			}
			for(int i=0;i<2;i++)
			{
				if(bmpScalerFlag[i] != null)
				{
					bmpScalerFlag[i].recycle();
				}			
			}
			for(int i=0;i<3;i++)
			{
				if(bmpScalerTools[i] != null)
				{
					bmpScalerTools[i].recycle();
				}				
			}
			for(int i=0;i<4;i++)
			{
				if(bmpFoamTools[i] != null)
				{
					bmpFoamTools[i].recycle();
				}
			}
			if(bmpScalerTooth != null)
			{
				bmpScalerTooth.recycle();
			}
		}
		// Frees the shared screens' bitmaps, the hint bitmap and the four effect players last.
		cPublicScreen.Release();
		bmpTools.recycle();
		ReleaseSound();
	}
	@Override
	public void OnKey(KeyEvent event)
	{
		// The key result decides whether the pause menu is open; while it is, Logic does nothing
		// and touches go to the menu.
		cPublicScreen.bBackMenuFlag=cPublicScreen.OnKey();
	}
	@Override
	public void Logic()
	{
		// With the pause menu open, or after time is over, no animation or step advances.
		if( cPublicScreen.bBackMenuFlag == false )
		{
			if ( father.bTimeOverFlag == true )
			{
				return;
			}
			// Each step below is checked every frame, but most act only when their own timer has
			// elapsed or their flags allow.
			StartBackgroundSound();
			DisplayTongueCale();
			DisplayFocusCale();
			DisplayMoveMenu();
			DisplayRockTooth();
			DisplayMenuTouchError();
			DisplayMenuErrorScore();
			FoamAnimFramProcess();
			CalcScalerFlagAlphaTime();
			FoamSpoutSoundCtrl();
			FoamSuckInSoundCtrl();
			StarAnimation();
			DisplayGameResult();//显示结论
			// Runs after DisplayGameResult, so if both set bBackLevelFlag in the same frame, the
			// game-over value from here is the one NextScreenProc sees.
			ScoreIsZero();
			FoamSpoutDelayProcess();
			DentalDiseaseDelayProcess();
		}
		
		
	}
	private void ScoreIsZero()
	{
		// A level score of 0 or less plays the game-over animation, and its return value decides
		// when the screen leaves.
		if( father.iCurrLevelScore <= 0 )
		{
			//游戏结束
			bBackLevelFlag=cPublicScreen.GameOverAnim();
		}
	}
	private void StartBackgroundSound()
	{
		// Starts the background music once; InitSound arms the flag and this clears it on the
		// first frame.
		if( father.bBackGroundSoundFirst == true )
		{
			father.bBackGroundSoundFirst=false;
			if( LevelTools.bMusicFlag == true )
			{
				father.mpBackground.start();
			}
		}
	}
	
	/**
	 * Rates the level once. The scaler adds iIsScalerFlag to iGamePointSave, so it counts as one
	 * more scored point.
	 */
	private void GameAllScoreCale()
	{
		// The -1 guard matters because DisplayGameResult calls this on every frame; without it,
		// iGamePointSave would grow by iIsScalerFlag each frame.
		if( iStarNum == -1 )
		{
			father.iGamePointSave +=  father.iIsScalerFlag;
			// For example, a level score of 370 with iGamePointSave 3 gives (370-100)/3 = 90.
			// That average is compared against the star thresholds.
			iGameAverageScore=(father.iCurrLevelScore-100)/father.iGamePointSave;
			
			if( iGameAverageScore >= father.GAME_3STAR_SCORE )
			{
				iStarNum=3;
			}
			else if( iGameAverageScore >= father.GAME_2STAR_SCORE )
			{
				iStarNum=2;
			}
			else if( iGameAverageScore >= father.GAME_1STAR_SCORE )
			{
				iStarNum=1;
			}
			else
			{
				iStarNum=0;
			}
		}
	}
	private void DisplayGameResult()
	{
		// Reached once the star sparkle sets step 4, or on every frame when father.iGamePointCnt
		// and father.iIsScalerFlag are both 0.
		if( (iScalerStep == 4) || ( (father.iGamePointCnt == 0) && (father.iIsScalerFlag==0) ) )
		{
			// Stops the level timer while the result shows.
			father.bTimePauseFlag=true;
			GameAllScoreCale();
			if( iStarNum != 0 )
			{
				/**
				 * 第一关通关后评价
				 */
				if( father.iCurrLevelIdx == 1 )
				{
					// The rating prompt is requested after a starred finish of level 1, and only
					// while LevelTools.bFirstRateFlag is still false.
					if( LevelTools.bFirstRateFlag == false )
					{
						LevelTools.bFirstRateFlag = true;
						father.bRateFlag = true;
					}
				}
				
				// Called on every frame while the result shows; its return value goes into
				// bBackLevelFlag, which NextScreenProc checks.
				bBackLevelFlag= cPublicScreen.ScoreAndResult(iStarNum,iGameAverageScore);
			}
			else
			{
				bBackLevelFlag= cPublicScreen.GameOverAnim(iGameAverageScore);
			}
		}

	}
	@Override
	public void NextScreenProc()
	{
		if( bBackLevelFlag )
		{
			//将上个底图进行恢复
			father.OldLevelReset();
			// Stores the star count fixed by GameAllScoreCale before switching screens.
			LevelTools.LevelStorage(iStarNum);
			father.bInMainGameFlag=true;
			//表示关卡完成
			LevelsScreen.bGameCompleteFlag=true;
			father.setCurrentScreen(new LevelsScreen(context, father));
		}
		// Runs on every frame, whether or not the screen is leaving.
		cPublicScreen.GameOverProc();
	}
	private void StarAnimation()
	{
		// Star A moves every 200 ms and stops at index 4. Star B moves every 300 ms, and one tick
		// after it reaches index 4 the sparkle ends and step 4 begins. The old timestamps start at
		// 0, so both stars step on the first frame, and B finishes about 1.2 s later. Every 50 ms
		// the shared alpha drops by 40 while iStarFKey equals iStarKeyA, and it jumps back to 255
		// when A moves on.
		if( bStarFlag == true )
		{
			//闪烁计时
			lNowStarFTime=System.currentTimeMillis();
			if(lNowStarFTime - lOldStarFTime >= STAR_F_TIME)
			{
				lOldStarFTime=lNowStarFTime;
				if( iStarKeyA == iStarFKey)
				{
					//星星闪烁
					iStarAlpha-=40;
					pStarPaint.setAlpha(iStarAlpha);
				}
				else
				{
					iStarAlpha=255;
					iStarFKey++;	
				}
			}
			lNowStarATime=System.currentTimeMillis();
			if(lNowStarATime - lOldStarATime >= STAR_TIME_A)
			{
				lOldStarATime=lNowStarATime;
				if( iStarKeyA < RANDOM_STAR_NUM-1 )
				{
					iStarKeyA++;
				}
			}
			lNowStarBTime=System.currentTimeMillis();
			if(lNowStarBTime - lOldStarBTime >= STAR_TIME_B)
			{
				lOldStarBTime=lNowStarBTime;
				if( iStarKeyB >= RANDOM_STAR_NUM-1 )
				{
					bStarFlag=false;
					iScalerStep=4;
				}
				else
				{
					iStarKeyB++;
				}
			}
			
		}
	}
	private void CalcScalerFlagAlphaTime()
	{
		// Only in cleaning mode, alpha rises by 20 every 50 ms and wraps to 0 once it reaches 255,
		// a blink of about 0.7 s. It runs at every step, but Draw uses it only for the step-1
		// banners.
		if(bMainMenuOrFoamSel == false)
		{
			lNowAlphaTime=System.currentTimeMillis();
			if(lNowAlphaTime - lOldAlphaTime>=ALPHA_TIME)
			{
				lOldAlphaTime=lNowAlphaTime;
				pScalerFlagPaint.setAlpha(iAlphaVal);
				if(iAlphaVal>=255)
				{
					iAlphaVal=0;
				}
				else
				{
					iAlphaVal+=20;
				}
			}
		}
	}

	private void MenuLocalReset()
	{
		// Sends both columns back off-screen and clears the selected slot, so the step-2 menu
		// slides in again and no step-1 press carries over.
		iToolsMenuX[0]=0-iToolsWidth;
		iToolsMenuX[1]=0-iToolsWidth;
		iToolsMenuX[2]=0-iToolsWidth;
		iToolsMenuX[3]=0-iToolsWidth;
		iToolsMenuX[4]=DeviceConfig.WIDTH;
		iToolsMenuX[5]=DeviceConfig.WIDTH;
		iToolsMenuX[6]=DeviceConfig.WIDTH;
		iToolsMenuX[7]=DeviceConfig.WIDTH;
		
		iToolsLeftX=iToolsMenuX[0];
		iToolsRightX=iToolsMenuX[4];
		father.iMenuTouchVal=DATA_NULL;
	}
	private void FoamSpoutDelayProcess()
	{
		// While spouting, lists the slots still without foam each frame and watches whether that
		// count changes.
		int iCurrFoamCount=0;
		if( (bFoamIncre == true) && (bFoamSpoutFlag == true) )
		{
			lNewFoamContTime = System.currentTimeMillis();
			for(int i=0;i<24;i++)
			{
				if( bFoamIncFlag[i] == false )
				{
					FOAM_NO_SPOUT[iCurrFoamCount] = i;
					iCurrFoamCount++;
				}
			}
			// Any progress hides the hint marker, rearms the one-shot hint and restarts the
			// 3-second timer; the first frame always counts as a change, from 0 to 24.
			if( iOldFoamCount != iCurrFoamCount )
			{
				bFocusFlg = false;
				bFirstCaleFoamFocusFlag = true;
				iOldFoamCount = iCurrFoamCount;
				lOldFoamContTime=lNewFoamContTime;
			}
			else if( (lNewFoamContTime - lOldFoamContTime >= FOAM_TIME) && (bFirstCaleFoamFocusFlag == true) )
			{
				bFirstCaleFoamFocusFlag = false;
				// Picks one unfoamed slot at random. For example, with 5 left and Math.random()
				// giving 0.63, iRandomIdx is 3 and the hint goes to FOAM_NO_SPOUT[3].
				int  iRandomIdx = (int)(Math.random()*iCurrFoamCount);
				iDisplayFocusLocal= FOAM_NO_SPOUT[iRandomIdx];
				bFocusFlg = true;
				// Slots 0..19 are teeth and 20..23 are canines 0..3, so the canine index is the
				// slot minus 20.
				if( iDisplayFocusLocal <= 19 )
				{
					iFocusX=father.sToothInfo[iDisplayFocusLocal].TouchNewPointX;
					iFocusY=father.sToothInfo[iDisplayFocusLocal].TouchNewPointY;
					iFocusW=father.sToothInfo[iDisplayFocusLocal].TouchNewLocalH;
					iFocusH=father.sToothInfo[iDisplayFocusLocal].TouchNewLocalH;
				}
				else
				{
					iFocusX=father.sCanineToothInfo[iDisplayFocusLocal-20].TouchNewPointX;
					iFocusY=father.sCanineToothInfo[iDisplayFocusLocal-20].TouchNewPointY;
					iFocusW=father.sCanineToothInfo[iDisplayFocusLocal-20].TouchNewLocalH;
					iFocusH=father.sCanineToothInfo[iDisplayFocusLocal-20].TouchNewLocalH;
				}
				
			}
			
			
		}
	}
	private void DentalDiseaseDelayProcess()
	{
		//时间超过5秒进行病牙提示
		lNewDentalContTime = System.currentTimeMillis();
		// Once 5 s have passed since InitAll, this fires on any frame with the menu hidden, in
		// either mode.
		if( (lNewDentalContTime - lOldDentalContTime >= PROMPT_TIME) && (bMenuEnFlg == false) )
		{
			// bTimeout true makes every slot count as touched, so this picks the first tooth whose
			// game point is not 100, just as a tap on it would.
			father.iTouchToothIdx=DetectTouchLocal(0, 0,true);	
			if(father.iTouchToothIdx!=DATA_NULL)
			{
				//进行焦点图移动处理
				bFocusFlg=true;
				iFocusFramIdx=0;
				iFocusX=father.sToothInfo[father.iTouchToothIdx].TouchNewPointX;
				iFocusY=father.sToothInfo[father.iTouchToothIdx].TouchNewPointY;
				iFocusW=father.sToothInfo[father.iTouchToothIdx].TouchNewLocalH;
				iFocusH=father.sToothInfo[father.iTouchToothIdx].TouchNewLocalH;
				//弹出菜单
				bMenuEnFlg=true;	
			}
		}	
	}	
	//泡沫帧满，则弹出洗牙器菜单
	private void FoamAnimFramProcess()
	{
		// Only in cleaning mode, this moves through the steps: once every slot is foamed and
		// FOAM_DELAY has passed, it opens the step-2 menu; once every slot is sucked, it scores
		// and shows the result. On every frame it also hit-tests the active tool and advances the
		// foam frames.
		if( bMainMenuOrFoamSel == false )
		{
			//计算每一帧
			CalcScalerFrame();
			// All 24 slots foamed: the first such frame starts the 1-second wait.
			if(DetectIncreaseAllFoam())
			{
				//以下进行延迟
				if(bFoamIncDelayBeginFlg)
				{
					lFoamDelayOldTime=System.currentTimeMillis();
					bFoamIncDelayBeginFlg=false;
				}
				lFoamDelayCurrTime=System.currentTimeMillis();
				if(lFoamDelayCurrTime-lFoamDelayOldTime>=FOAM_DELAY)
				{
					// Only the first expiry while spouting moves to step 2. Clearing
					// bFoamSpoutFlag makes this happen once and hides the foam tool.
					if( bFoamSpoutFlag )
					{
						iScalerStep=2;//吸泡沫进行
						MenuLocalReset();
						bMenuEnFlg=true;
						cPublicScreen.DisplayMove();
					}
					bFoamSpoutFlag=false;//泡沫喷结束
				}
			}
			else if(DetectReduceAllFoam())
			{
				// Reachable only after some increase flag has been cleared, which CalcFoamFrame
				// does when a slot's foam shrinks back to -1. The end time and the scaler score
				// are fixed once, on the first frame all reduce flags are set.
				if(bFoamRecDelayBeginFlg)
				{
					lFoamDelayOldTime=System.currentTimeMillis();
					lScaleEndTime=lFoamDelayOldTime;
					ScalerScoreCale();
					bFoamRecDelayBeginFlg=false;
				}
				lFoamDelayCurrTime=System.currentTimeMillis();
				if(lFoamDelayCurrTime-lFoamDelayOldTime>=FOAM_DELAY && (iScalerStep == 2) )
				{
					//进行结论显示判断
					bScalerScoreDisplayFlag=true;
					// Called on every frame after the 1-second wait until it returns true. That
					// return starts the stars and pauses the level timer.
					bScalerScoreFlag=cPublicScreen.DisplayScoreResult(iScalerScore);
					if( bScalerScoreFlag == true )
					{
						iScalerStep=3;
						bStarFlag=true;
						father.bTimePauseFlag=true;
					}					
				}
			}
			//检测泡沫的集合可能有点浪费效率
			if(bFoamIncre)
			{
				// The hit test runs on every cleaning-mode frame, even before a tool is picked. It
				// uses the foam tool's tip while adding foam and the scaler's tip while removing
				// it.
				DetectFoamLocal( iScalerInitX+iSubTouchX+cFoamToolsData.iNowDrawSomePointX, iScalerInitY+iSubTouchY+cFoamToolsData.iNowDrawSomePointY);
			}
			else
			{
				DetectFoamLocal( iScalerInitX+iSubTouchX+cScalerToolsData.iNowDrawSomePointX, iScalerInitY+iSubTouchY+cScalerToolsData.iNowDrawSomePointY);
			}
			
			//计算洗牙器每一次的泡沫
			if(bFoamIncre)
			{
				// Each flagged slot steps its foam frame on its own clock. While removing, slots
				// without a reduce flag keep their foam.
				for(int i=0;i<24;i++)
				{
					if(bFoamIncFlag[i])
					{
						//计算某一个帧部分的泡沫
						CalcFoamFrame(i);
					}
				}
			}
			else
			{
				for(int i=0;i<24;i++)
				{
					if(bFoamReduceFlag[i])
					{
						//计算某一个帧部分的泡沫
						CalcFoamFrame(i);
					}
				}
			}
		}
		
	}
	private void ScalerScoreCale()
	{
		// Time is counted in whole seconds, truncated. For example, 26.9 s counts as 26, giving
		// 100 - (26-20)*5 = 70. Any time of 40 s or more ends at 0 after the clamp below.
		if( (lScaleEndTime-lScaleBeginTime)/1000 <= SCALER_BEST_TIME )
		{
			iScalerScore=100;
		}	
		else
		{
			iScalerScore=(100-(int)((lScaleEndTime-lScaleBeginTime)/1000-SCALER_BEST_TIME)*SCALER_SCORE_UNIT);
		}
		if( iScalerScore < 0 )
		{
			iScalerScore=0;
		}
		
	}
	//菜单选错显示
	private void DisplayMenuTouchError()
	{
		// Idle while there is no flash and fewer than two errors. Otherwise the alpha drops by 32
		// every 50 ms, from 255 to 0 in eight ticks, and the next tick ends the fade, about 0.45 s
		// in all. Once iErrorNum reaches 2 the idle test never holds, so the fade repeats without
		// end, and the bmpTools hint drawn with this paint keeps pulsing.
		if((bSelToolsErrorFlag == false) && (iErrorNum < 2))
		{
			iSelToolsErrorAlpha=255;
			iToolsSelErrorFrameCont=0;
		}
		else
		{
			pSelToolsErrorPaint.setAlpha(iSelToolsErrorAlpha);
			if( iToolsSelErrorFrameCont < SEL_TOOLS_ERROR_ANIM_NUM )
			{
				//闪烁处理
				lNowToolsErrorTime=System.currentTimeMillis();
				if(lNowToolsErrorTime-lOldToolsErrorTime>=SEL_TOOLS_ERROR_TIME)
				{
					lOldToolsErrorTime=lNowToolsErrorTime;
					if( iSelToolsErrorAlpha > 0 )
					{
						iSelToolsErrorAlpha-=32;
	
						if( iSelToolsErrorAlpha < 0 )
						{
								iSelToolsErrorAlpha = 0;
						}
					}
					else
					{
						iToolsSelErrorFrameCont++;
						if(iToolsSelErrorFrameCont < SEL_TOOLS_ERROR_ANIM_NUM)
						{
							iSelToolsErrorAlpha=255;
						}
					}		
				}
	
			}
			else
			{
				bSelToolsErrorFlag=false;
				iToolsSelErrorFrameCont=0;
				iSelToolsErrorAlpha=255;
			}
		}
	}
	//错误分效果
	private void DisplayMenuErrorScore()
	{
		// The alpha drops by 32 every 100 ms. The tick after it reaches 0 resets it, clears the
		// flag and takes 10 points, about 0.9 s after the error. A second error during the fade
		// sets an already-set flag, so it leads to one deduction only.
		if(bSubScoreFlag)
		{
			pSubScorePaint.setAlpha(iSelSubScoreAlpha);
			lNowSubScoreTime=System.currentTimeMillis();
			if( lNowSubScoreTime-lOldSubScoreTime >= SUB_SCORE_TIME )
			{
				lOldSubScoreTime=lNowSubScoreTime;
				if( iSelSubScoreAlpha > 0 )
				{
					iSelSubScoreAlpha-=32;
					if( iSelSubScoreAlpha <= 0 )
					{
						iSelSubScoreAlpha=0;
					}
				}
				else
				{
					iSelSubScoreAlpha=255;
					bSubScoreFlag=false;
					father.iCurrLevelScore-=10;
				}
			}
		}
	}
	//洗牙器帧处理
	public void CalcScalerFrame()
	{
		// While foam is added, the nozzle frame steps on each tick longer than iScalerFrameTime;
		// while foam is removed, the scaler nozzle flashes instead.
		if(bFoamIncre)
		{
			lScalerNewTime=System.currentTimeMillis();
			if( (lScalerNewTime-lScalerOldTime) > iScalerFrameTime )
			{
				lScalerOldTime=lScalerNewTime;

				if( (iScalerFrameCnt >= (SCALER_FRAME-1)) )
				{
					// Wraps from 3 back to 1, skipping 0, because bmpFoamTools[0] is the tool
					// body.
					iScalerFrameCnt=1;
				}
				else
				{
					iScalerFrameCnt++;
				}
			}
		}
		else//闪动
		{
			// Toggles iScalerNum between the two nozzle bitmaps.
			lScalerNewTime=System.currentTimeMillis();
			if( (lScalerNewTime-lScalerOldTime) > iScalerFrameTime )
			{
				lScalerOldTime=lScalerNewTime;
				if( iScalerNum == 0 )
				{
					iScalerNum=1;
				}
				else
				{
					iScalerNum=0;
				}
			}
		}
	}
	
	//统计现有泡沫值，若有一个未增加则暂停
	//进入延迟方法
	private boolean DetectIncreaseAllFoam()
	{
		// True only when all 24 slots, teeth and canines, have foam flags set; one missing slot
		// keeps it false.
		boolean bTempVal=true;
		for(int i=0;i<24;i++)
		{
			if(bFoamIncFlag[i]==false)
			{
				bTempVal=false;
				break;
			}
		}
		return bTempVal;
	}
	/**
	 * Same test over bFoamReduceFlag. Those flags are never cleared in this class, so once this
	 * returns true it keeps returning true.
	 */
	public boolean DetectReduceAllFoam()
	{
		boolean bTempVal=true;
		for(int i=0;i<24;i++)
		{
			if(bFoamReduceFlag[i]==false)
			{
				bTempVal=false;
				break;
			}
		}
		return bTempVal;
	}
	//泡沫帧推进或回退
	public void CalcFoamFrame(int iToothIdx)
	{

		//泡沫依序各帧
		if(bFoamIncre)
		{
			// Adding foam: one frame step per tick longer than 200 ms, from -1 through 0..3, then
			// holding at 3. A fresh slot is full after four steps, the first on its first call.
			lFoamNewTime[iToothIdx]=System.currentTimeMillis();
			if( (lFoamNewTime[iToothIdx]-lFoamOldTime[iToothIdx]) > iFoamFrameTime )
			{
				lFoamOldTime[iToothIdx]=lFoamNewTime[iToothIdx];
			
				iFoamAnimaIdx[iToothIdx]++;
				
				if(iFoamAnimaIdx[iToothIdx] >= (FOAM_FRAME_NUM-1))
				{	
					iFoamAnimaIdx[iToothIdx] = FOAM_FRAME_NUM-1;
				}
			}
		}
		else
		{
			
			// Removing foam: steps down to -1 and then clears the slot's increase flag, so Draw
			// stops drawing it and DetectIncreaseAllFoam returns false.
			lFoamNewTime[iToothIdx]=System.currentTimeMillis();
			if( (lFoamNewTime[iToothIdx]-lFoamOldTime[iToothIdx]) > iFoamFrameTime )
			{
				lFoamOldTime[iToothIdx]=lFoamNewTime[iToothIdx];
		
				iFoamAnimaIdx[iToothIdx]--;
				
				if(iFoamAnimaIdx[iToothIdx] <= -1)	
				{
					iFoamAnimaIdx[iToothIdx] = -1;
					bFoamIncFlag[iToothIdx]=false;
				}
			}
		}
	}
	
	//菜单滑动显示
	public void DisplayMoveMenu()
	{
		//待确认是否弹出
		if(bMenuEnFlg == true)
		{
			// Each tick longer than 50 ms moves both columns 10 px inward. With width 191 on a
			// 1280-wide screen, the left edge goes from -191 to 19 in 21 ticks and is clamped to
			// 10, and the right edge snaps to 1280-191-10 = 1079, in about 1.1 s.
			lMenuAnaCurrTime=System.currentTimeMillis(); 
			if( (lMenuAnaCurrTime-lMenuAnaOldTime) > MENU_MOVE_TIME )
			{
				//X轴调整
				lMenuAnaOldTime = lMenuAnaCurrTime;
				//直接显示
				if( iToolsLeftX >= TOOLS_LSPACE )
				{
					iToolsLeftX = TOOLS_LSPACE;
				}
				else
				{
					iToolsLeftX = iToolsLeftX + MENU_MOVE_STEP;
					iToolsRightX = iToolsRightX - MENU_MOVE_STEP;
					if( iToolsLeftX >= TOOLS_LSPACE )
					{
						iToolsLeftX = TOOLS_LSPACE;
						// The right edge is snapped rather than stepped into place, so both
						// columns end exactly TOOLS_LSPACE from the screen edges.
						iToolsRightX = DeviceConfig.WIDTH - iToolsWidth - TOOLS_LSPACE;
					}
				}
			}
			// Copied on every frame the menu is open, so DetectMenuCale and Draw see the same
			// positions.
			iToolsMenuX[0]=iToolsLeftX;
			iToolsMenuX[1]=iToolsLeftX;
			iToolsMenuX[2]=iToolsLeftX;
			iToolsMenuX[3]=iToolsLeftX;
			iToolsMenuX[4]=iToolsRightX;
			iToolsMenuX[5]=iToolsRightX;
			iToolsMenuX[6]=iToolsRightX;
			iToolsMenuX[7]=iToolsRightX;
		}
	}
	//牙齿抖动处理
	public void DisplayRockTooth()
	{
		// Steps through 0..20 and back to 0, one step per tick longer than 10 ms, on every frame
		// whether or not a rocking tooth is shown.
		lCurrRockTime=System.currentTimeMillis();
		if( (lCurrRockTime-lOldRockTime) > ROCK_TOOTH_DELAY )
		{
			lOldRockTime=lCurrRockTime;
			if(iRockCont>=MAX_TOOTH_DATA)
			{
				iRockCont=0;
			}
			else
			{
				iRockCont++;
			}
		}
	}
	public void DisplayFocusCale()
	{
		// Cycles the marker through frames 0, 1 and 2, one step per tick longer than 200 ms, while
		// it is shown.
		if( bFocusFlg == true)
		{
			lFocusAnaCurTime=System.currentTimeMillis();
			if( (lFocusAnaCurTime-lFocusAnaOldTime) > FOCUS_ANIMA_TIME )
			{
				lFocusAnaOldTime = lFocusAnaCurTime;
				iFocusFramIdx++;
				if( iFocusFramIdx >= 3 )
				{
					iFocusFramIdx = 0;
				}
			}
		}
	}
	
	public void DisplayTongueCale()
	{
	
		// Every 5 s this rearms the animation. The first call rearms it at once because the old
		// time starts at 0.
		lTongValCurTime=System.currentTimeMillis();
		if( (lTongValCurTime - lTongValOldTime) >= TONGUE_INTERVAL_TIME )
		{
			lTongValOldTime = lTongValCurTime;
			NewFramFlag=true;
		}
		lTongAnaCurTime=System.currentTimeMillis();
		// Each 100 ms step shows frames 1..7, holds 7, counts back 6..0 and holds 0, which makes
		// 16 steps or about 1.6 s before it stops and waits to be rearmed.
		if( (lTongAnaCurTime - lTongAnaOldTime) >= TONGUE_ANIMA_TIME && NewFramFlag )
		{
			lTongAnaOldTime = lTongAnaCurTime;
			if( bTonFramFlag == false )
			{
				iTonFramIdx++;
				if( iTonFramIdx == TONGUE_FRAME_NUM )
				{
					iTonFramIdx = TONGUE_FRAME_NUM - 1;
					bTonFramFlag = true;
				}
			}
			else
			{
				iTonFramIdx--;
				if( iTonFramIdx < 0 )
				{
					iTonFramIdx = 0;
					bTonFramFlag = false;
				}
			}
			// The 16-step count, not the frame index, ends the sequence, and it resets the frame
			// and direction for the next run.
			iFrameCont ++;
			if( iFrameCont == DISPLAY_FRAME_NUM )
			{
				iFrameCont = 0;
				NewFramFlag=false;
				iTonFramIdx = 0;
				bTonFramFlag = false;
			}
		}
		
	}
	@Override
	public void Draw(Graphics g)
	{
		// Layers are painted back to front: background, mouth, tongue, teeth and overlays, menu
		// and hints, foam and tools, focus marker, stars, and the shared screens on top.
		g.m_oCanvas.drawBitmap(father.bmpBackground, null, new  Rect( 0,0,DeviceConfig.WIDTH,DeviceConfig.HEIGHT), null );
		g.m_oCanvas.drawBitmap(father.bmpOral,null, new Rect(father.CURR_PIC_X,0,father.CURR_PIC_X+father.CURR_PIC_WIDTH,0+father.CURR_PIC_HEIGHT), null);
		
		g.m_oCanvas.drawBitmap(bmpTongue[iTonFramIdx],null, new Rect(iTongueX,iTongueY,iTongueX+iTongueW,iTongueY+iTongueH), null);
		//石牙动画
		if( father.bLooseDisplayFlag[1] )
		{
			// Rocking teeth use the same loose-tooth and game-point-4 test as LoadRes, with the
			// frame chosen by iRockCont.
			if( father.sToothInfo[1].iToothGamePoint == 4 )
			{
			   g.m_oCanvas.drawBitmap(bmpRockLTTooth[iRockCont], null, new Rect(father.sToothInfo[1].ToothNewPointX[0],
				    																father.sToothInfo[1].ToothNewPointY[0], 
			    																	father.sToothInfo[1].ToothNewPointX[0]+father.sToothInfo[1].ToothNewLocalW[0],
			    																	father.sToothInfo[1].ToothNewPointY[0]+father.sToothInfo[1].ToothNewLocalH[0]), null);	
			}	
		}
		if( father.bLooseDisplayFlag[6] )
		{
			if( father.sToothInfo[6].iToothGamePoint == 4 )
			{
			   g.m_oCanvas.drawBitmap(bmpRockRTTooth[iRockCont], null, new Rect(father.sToothInfo[6].ToothNewPointX[0],
				    																father.sToothInfo[6].ToothNewPointY[0], 
			    																	father.sToothInfo[6].ToothNewPointX[0]+father.sToothInfo[6].ToothNewLocalW[0],
			    																	father.sToothInfo[6].ToothNewPointY[0]+father.sToothInfo[6].ToothNewLocalH[0]), null);	
			}	
		}
		if( father.bLooseDisplayFlag[11] )
		{
			if( father.sToothInfo[11].iToothGamePoint == 4 )
			{
			   g.m_oCanvas.drawBitmap(bmpRockLBTooth[iRockCont], null, new Rect(father.sToothInfo[11].ToothNewPointX[0],
				    																father.sToothInfo[11].ToothNewPointY[0], 
			    																	father.sToothInfo[11].ToothNewPointX[0]+father.sToothInfo[11].ToothNewLocalW[0],
			    																	father.sToothInfo[11].ToothNewPointY[0]+father.sToothInfo[11].ToothNewLocalH[0]), null);
			}	
		}
		if( father.bLooseDisplayFlag[16] )
		{
			if( father.sToothInfo[16].iToothGamePoint == 4 )
			{
			   g.m_oCanvas.drawBitmap(bmpRockRBTooth[iRockCont], null, new Rect(father.sToothInfo[16].ToothNewPointX[0],
				    																father.sToothInfo[16].ToothNewPointY[0], 
			    																	father.sToothInfo[16].ToothNewPointX[0]+father.sToothInfo[16].ToothNewLocalW[0],
			    																	father.sToothInfo[16].ToothNewPointY[0]+father.sToothInfo[16].ToothNewLocalH[0]), null);
			}	
		}
		//前提牙存在
		
		if(bFoamIncre)
		{
			// Teeth 1, 11, 6 and 16 are drawn here only when not loose: as an implant if
			// bInsertToothFlag is set, otherwise as their normal image. During suction this whole
			// block is skipped, and bmpScalerTooth stands in for all teeth.
			if( father.bLooseDisplayFlag[1] == false )
			{
				if(father.bInsertToothFlag[1] == true)
				{
					//植入牙齿显示
					g.m_oCanvas.drawBitmap(bmpInsertTooth[0], null, new Rect(father.sToothInfo[1].ToothNewPointX[0],
	   		     			 														father.sToothInfo[1].ToothNewPointY[0], 
	   		     			 														father.sToothInfo[1].ToothNewPointX[0]+father.sToothInfo[1].ToothNewLocalW[0],
	   		     			 														father.sToothInfo[1].ToothNewPointY[0]+father.sToothInfo[1].ToothNewLocalH[0]), null);	
				}
				else
				{
					g.m_oCanvas.drawBitmap(bmpToothClass[1][0], null, new Rect(father.sToothInfo[1].ToothNewPointX[0],
		    																	father.sToothInfo[1].ToothNewPointY[0], 
		    																	father.sToothInfo[1].ToothNewPointX[0]+father.sToothInfo[1].ToothNewLocalW[0],
		    																	father.sToothInfo[1].ToothNewPointY[0]+father.sToothInfo[1].ToothNewLocalH[0]), null);
				}		
			}
			if( father.bLooseDisplayFlag[11] == false )
			{
				if(father.bInsertToothFlag[11] == true)
				{
					//植入牙齿显示
					g.m_oCanvas.drawBitmap(bmpInsertTooth[2], null, new Rect(father.sToothInfo[11].ToothNewPointX[0],
	   		     			 														father.sToothInfo[11].ToothNewPointY[0], 
	   		     			 														father.sToothInfo[11].ToothNewPointX[0]+father.sToothInfo[11].ToothNewLocalW[0],
	   		     			 														father.sToothInfo[11].ToothNewPointY[0]+father.sToothInfo[11].ToothNewLocalH[0]), null);	
				
				}
				else
				{
					g.m_oCanvas.drawBitmap(bmpToothClass[11][0], null, new Rect(father.sToothInfo[11].ToothNewPointX[0],
							father.sToothInfo[11].ToothNewPointY[0], 
																				father.sToothInfo[11].ToothNewPointX[0]+father.sToothInfo[11].ToothNewLocalW[0],
																				father.sToothInfo[11].ToothNewPointY[0]+father.sToothInfo[11].ToothNewLocalH[0]), null);
				}
				
			}
			if( father.bLooseDisplayFlag[6] == false )
			{
				if(father.bInsertToothFlag[6] == true)
				{
					//植入牙齿显示
					g.m_oCanvas.drawBitmap(bmpInsertTooth[1], null, new Rect(father.sToothInfo[6].ToothNewPointX[0],
	   		     			 														father.sToothInfo[6].ToothNewPointY[0], 
	   		     			 														father.sToothInfo[6].ToothNewPointX[0]+father.sToothInfo[6].ToothNewLocalW[0],
	   		     			 														father.sToothInfo[6].ToothNewPointY[0]+father.sToothInfo[6].ToothNewLocalH[0]), null);
				}
				else
				{
					g.m_oCanvas.drawBitmap(bmpToothClass[6][0], null, new Rect(father.sToothInfo[6].ToothNewPointX[0],
	   		     			 															father.sToothInfo[6].ToothNewPointY[0], 
	   		     			 															father.sToothInfo[6].ToothNewPointX[0]+father.sToothInfo[6].ToothNewLocalW[0],
	   		     			 															father.sToothInfo[6].ToothNewPointY[0]+father.sToothInfo[6].ToothNewLocalH[0]), null);
				}
				
			}
			if( father.bLooseDisplayFlag[16] == false )
			{
				if(father.bInsertToothFlag[16] == true)
				{
					//植入牙齿显示
					g.m_oCanvas.drawBitmap(bmpInsertTooth[3], null, new Rect(father.sToothInfo[16].ToothNewPointX[0],
	   		     			 														father.sToothInfo[16].ToothNewPointY[0], 
	   		     			 														father.sToothInfo[16].ToothNewPointX[0]+father.sToothInfo[16].ToothNewLocalW[0],
	   		     			 														father.sToothInfo[16].ToothNewPointY[0]+father.sToothInfo[16].ToothNewLocalH[0]), null);
				}
				else
				{
				    g.m_oCanvas.drawBitmap(bmpToothClass[16][0], null, new Rect(father.sToothInfo[16].ToothNewPointX[0],
		   		     			 															father.sToothInfo[16].ToothNewPointY[0], 
		   		     			 															father.sToothInfo[16].ToothNewPointX[0]+father.sToothInfo[16].ToothNewLocalW[0],
		   		     			 														father.sToothInfo[16].ToothNewPointY[0]+father.sToothInfo[16].ToothNewLocalH[0]), null);	   
				}
				
				
			}
			
		}
		if(  bFoamIncre )
		{
			//跳蚤狗牙显示
			g.m_oCanvas.drawBitmap(bmpCanineTooth[0], null, new Rect(father.sCanineToothInfo[0].ToothNewPointX[0], 
				    															father.sCanineToothInfo[0].ToothNewPointY[0], 
			    																father.sCanineToothInfo[0].ToothNewPointX[0]+father.sCanineToothInfo[0].ToothNewLocalW[0],
			    																father.sCanineToothInfo[0].ToothNewPointY[0]+father.sCanineToothInfo[0].ToothNewLocalH[0]), null);	   
			g.m_oCanvas.drawBitmap(bmpCanineTooth[1], null, new Rect(father.sCanineToothInfo[1].ToothNewPointX[0], 
												    							father.sCanineToothInfo[1].ToothNewPointY[0], 
												    							father.sCanineToothInfo[1].ToothNewPointX[0]+father.sCanineToothInfo[1].ToothNewLocalW[0],
												    							father.sCanineToothInfo[1].ToothNewPointY[0]+father.sCanineToothInfo[1].ToothNewLocalH[0]), null);
			g.m_oCanvas.drawBitmap(bmpCanineTooth[2], null, new Rect(father.sCanineToothInfo[2].ToothNewPointX[0], 
												    							father.sCanineToothInfo[2].ToothNewPointY[0], 
												    							father.sCanineToothInfo[2].ToothNewPointX[0]+father.sCanineToothInfo[2].ToothNewLocalW[0],
												    							father.sCanineToothInfo[2].ToothNewPointY[0]+father.sCanineToothInfo[2].ToothNewLocalH[0]), null);
			g.m_oCanvas.drawBitmap(bmpCanineTooth[3], null, new Rect(father.sCanineToothInfo[3].ToothNewPointX[0], 
												    							father.sCanineToothInfo[3].ToothNewPointY[0], 
												    							father.sCanineToothInfo[3].ToothNewPointX[0]+father.sCanineToothInfo[3].ToothNewLocalW[0],
												    							father.sCanineToothInfo[3].ToothNewPointY[0]+father.sCanineToothInfo[3].ToothNewLocalH[0]), null);	
			// Teeth 2..5 and 12..15 get their plain image only while unstained, the same test
			// LoadRes used to cut it.
			for(int i=0;i<4;i++)
			{
				if( father.bStainDisplayFlag[i+2] == false )
				{
					//牙齿总显示
					g.m_oCanvas.drawBitmap(bmpToothClass[i+2][0], null, new Rect(father.sToothInfo[i+2].ToothNewPointX[0],
			   		     																father.sToothInfo[i+2].ToothNewPointY[0], 
			   		     																father.sToothInfo[i+2].ToothNewPointX[0]+father.sToothInfo[i+2].ToothNewLocalW[0],
			   		     																father.sToothInfo[i+2].ToothNewPointY[0]+father.sToothInfo[i+2].ToothNewLocalH[0]), null);	 
				}
			}
			for(int i=0;i<4;i++)
			{
				if( father.bStainDisplayFlag[i+12] == false )
				{
					//牙齿总显示
					g.m_oCanvas.drawBitmap(bmpToothClass[i+12][0], null, new Rect(father.sToothInfo[i+12].ToothNewPointX[0],
			   		     																			father.sToothInfo[i+12].ToothNewPointY[0], 
			   		     																			father.sToothInfo[i+12].ToothNewPointX[0]+father.sToothInfo[i+12].ToothNewLocalW[0],
			   		     																			father.sToothInfo[i+12].ToothNewPointY[0]+father.sToothInfo[i+12].ToothNewLocalH[0]), null);
				}
			}

		}
		// Untreated entries of father.aToothStrct draw this screen's overlay for their tooth and
		// layer. Treated ones are drawn from father.bmpBuToothClass below, above the suction
		// image.
		for(int i=0;i<father.aToothStrct.size();i++)
		{
			if( father.bTreatedDisplayFlag[i] == false )
			{
				//牙齿总显示
				g.m_oCanvas.drawBitmap(bmpToothClass[father.aToothStrct.get(i).iToothIndex][father.aToothStrct.get(i).iToothPoint], null, new Rect(father.sToothInfo[father.aToothStrct.get(i).iToothIndex].ToothNewPointX[father.aToothStrct.get(i).iToothPoint],
																							father.sToothInfo[father.aToothStrct.get(i).iToothIndex].ToothNewPointY[father.aToothStrct.get(i).iToothPoint], 
																							father.sToothInfo[father.aToothStrct.get(i).iToothIndex].ToothNewPointX[father.aToothStrct.get(i).iToothPoint]+father.sToothInfo[father.aToothStrct.get(i).iToothIndex].ToothNewLocalW[father.aToothStrct.get(i).iToothPoint],
																							father.sToothInfo[father.aToothStrct.get(i).iToothIndex].ToothNewPointY[father.aToothStrct.get(i).iToothPoint]+father.sToothInfo[father.aToothStrct.get(i).iToothIndex].ToothNewLocalH[father.aToothStrct.get(i).iToothPoint]), null);	   					
			}
	    }
		//洗牙器蓝色指示牙
		if( bFoamIncre == false )
		{
			//所有牙正常，合成一张图
			g.m_oCanvas.drawBitmap(bmpScalerTooth, null, new Rect(father.CURR_PIC_X,
					0,
					father.CURR_PIC_X+father.CURR_PIC_WIDTH,
					0+father.CURR_PIC_HEIGHT), null);
		}
		// Treated overlays come after bmpScalerTooth, so they stay visible during suction.
		for(int i=0;i<father.aToothStrct.size();i++)
		{
			if( father.bTreatedDisplayFlag[i] )
			{
				//牙齿总显示
			g.m_oCanvas.drawBitmap(father.bmpBuToothClass[father.aToothStrct.get(i).iToothIndex][father.aToothStrct.get(i).iToothPoint], null, new Rect(father.sToothInfo[father.aToothStrct.get(i).iToothIndex].ToothNewPointX[father.aToothStrct.get(i).iToothPoint],
																							father.sToothInfo[father.aToothStrct.get(i).iToothIndex].ToothNewPointY[father.aToothStrct.get(i).iToothPoint], 
																							father.sToothInfo[father.aToothStrct.get(i).iToothIndex].ToothNewPointX[father.aToothStrct.get(i).iToothPoint]+father.sToothInfo[father.aToothStrct.get(i).iToothIndex].ToothNewLocalW[father.aToothStrct.get(i).iToothPoint],
																							father.sToothInfo[father.aToothStrct.get(i).iToothIndex].ToothNewPointY[father.aToothStrct.get(i).iToothPoint]+father.sToothInfo[father.aToothStrct.get(i).iToothIndex].ToothNewLocalH[father.aToothStrct.get(i).iToothPoint]), null); 		
			}
		}
		//以下为工具菜单
		if(bMenuEnFlg == true)
		{
			//可划动显示

			for(int i=0;i<8;i++)
			{
				// Both branches draw the slot image. A pressed slot also gets the bmpToothOffSel
				// overlay, but only while fewer than two wrong picks have been made.
				if( bMenuOkFlg[i] == false )
				{
					g.m_oCanvas.drawBitmap(father.bmpToolsOnSel[i], null, new Rect(iToolsMenuX[i],
																						iToolsMenuY[i], 
																						iToolsMenuX[i]+iToolsWidth,
																						iToolsMenuY[i]+iToolsHeight), null);	   					
				}
				else
				{
					g.m_oCanvas.drawBitmap(father.bmpToolsOnSel[i], null, new Rect(iToolsMenuX[i],
																						iToolsMenuY[i], 
																						iToolsMenuX[i]+iToolsWidth,
																						iToolsMenuY[i]+iToolsHeight), null);
					//为选对时进行谈出框
					if(iErrorNum < 2)
					{
						g.m_oCanvas.drawBitmap(father.bmpToolsOffSel, null, new Rect(iToolsMenuX[i],
																					iToolsMenuY[i], 
																					iToolsMenuX[i]+iToolsWidth,
																					iToolsMenuY[i]+iToolsHeight), null);
					}
				}
			}
			if(bSelToolsErrorFlag && (father.iMenuTouchVal != DATA_NULL))//需要闪烁
			{
				// The flash follows the pressed slot; a press on no slot hides it while it runs.
				g.m_oCanvas.drawBitmap(father.bmpToolsSelError, null, new Rect( iToolsMenuX[father.iMenuTouchVal],
																					iToolsMenuY[father.iMenuTouchVal], 
																					iToolsMenuX[father.iMenuTouchVal]+iToolsWidth,
																					iToolsMenuY[father.iMenuTouchVal]+iToolsHeight), pSelToolsErrorPaint);
			}
			
		}
		// Once two wrong picks are made, the hint is drawn whether or not the menu is open. It
		// covers the slot that the chosen tooth needs and pulses with the error paint's alpha.
		if(iErrorNum >= 2)
		{
			g.m_oCanvas.drawBitmap(bmpTools, null, new Rect( iToolsMenuX[father.sToothInfo[father.iTouchToothIdx].iToolsSel],
					iToolsMenuY[father.sToothInfo[father.iTouchToothIdx].iToolsSel], 
					iToolsMenuX[father.sToothInfo[father.iTouchToothIdx].iToolsSel]+iToolsWidth,
					iToolsMenuY[father.sToothInfo[father.iTouchToothIdx].iToolsSel]+iToolsHeight), pSelToolsErrorPaint);
		}
		// The magnifier shows only in tooth-selection mode while the menu is hidden, at the last
		// touch point.
		if(!(bMenuEnFlg) && (bMainMenuOrFoamSel))
		{
			g.m_oCanvas.drawBitmap(father.bmpMagnifier, null, new Rect(iTouchX,
																		iTouchY,
																		iTouchX+iMagnWidth,
																		iTouchY+iMagnHeight),null);
		}
		// The minus-score image fades with pSubScorePaint until DisplayMenuErrorScore clears the
		// flag.
		if(bSubScoreFlag)
		{
			g.m_oCanvas.drawBitmap(father.bmpScore, null, new Rect( iScoreX,
																	iScoreY, 
																	iScoreX+iScoreW,
																	iScoreY+iScoreH), pSubScorePaint);
		}
		
		//泡沫泡值
		if(bMainMenuOrFoamSel == false)
		{ 
			for(int i=0;i<MAX_TOOTH_DATA;i++)
			{
				// During suction the increase flags stay set until CalcFoamFrame clears them, so
				// shrinking foam is still drawn. Teeth 0, 1, 7, 17, 18 and 19 shift left by their
				// own offset, tooth 7 also up; every other tooth shifts up by
				// iNowFoamAdjuVal1YAll.
				if( (bFoamIncFlag[i]) && (iFoamAnimaIdx[i] >= 0) )
				{
					if( i == 0 )
					{
						g.m_oCanvas.drawBitmap(bmpFoamAnima[iFoamAnimaIdx[i]], null, new  Rect( father.sToothInfo[i].ToothNewPointX[0]-iNowFoamAdjuValX0,
								father.sToothInfo[i].ToothNewPointY[0], 
								father.sToothInfo[i].ToothNewPointX[0]-iNowFoamAdjuValX0+cFoamAnimaData[iFoamAnimaIdx[i]].iNowDrawPicW,
								father.sToothInfo[i].ToothNewPointY[0]+cFoamAnimaData[iFoamAnimaIdx[i]].iNowDrawPicH), null);
					}
					else if( i == 1 )
					{
						g.m_oCanvas.drawBitmap(bmpFoamAnima[iFoamAnimaIdx[i]], null, new  Rect( father.sToothInfo[i].ToothNewPointX[0]-iNowFoamAdjuValX1,
								father.sToothInfo[i].ToothNewPointY[0], 
								father.sToothInfo[i].ToothNewPointX[0]-iNowFoamAdjuValX1+cFoamAnimaData[iFoamAnimaIdx[i]].iNowDrawPicW,
								father.sToothInfo[i].ToothNewPointY[0]+cFoamAnimaData[iFoamAnimaIdx[i]].iNowDrawPicH), null);
					}
					else if( i == 7 )
					{
						g.m_oCanvas.drawBitmap(bmpFoamAnima[iFoamAnimaIdx[i]], null, new  Rect( father.sToothInfo[i].ToothNewPointX[0]-iNowFoamAdjuValX7,
								father.sToothInfo[i].ToothNewPointY[0]-iNowFoamAdjuValX7, 
								father.sToothInfo[i].ToothNewPointX[0]-iNowFoamAdjuValX7+cFoamAnimaData[iFoamAnimaIdx[i]].iNowDrawPicW,
								father.sToothInfo[i].ToothNewPointY[0]-iNowFoamAdjuValX7+cFoamAnimaData[iFoamAnimaIdx[i]].iNowDrawPicH), null);
					}
					else if( i == 17 )
					{
						g.m_oCanvas.drawBitmap(bmpFoamAnima[iFoamAnimaIdx[i]], null, new  Rect( father.sToothInfo[i].ToothNewPointX[0]-iNowFoamAdjuValX17,
								father.sToothInfo[i].ToothNewPointY[0], 
								father.sToothInfo[i].ToothNewPointX[0]-iNowFoamAdjuValX17+cFoamAnimaData[iFoamAnimaIdx[i]].iNowDrawPicW,
								father.sToothInfo[i].ToothNewPointY[0]+cFoamAnimaData[iFoamAnimaIdx[i]].iNowDrawPicH), null);
					}
					else if( i == 18 )
					{
						g.m_oCanvas.drawBitmap(bmpFoamAnima[iFoamAnimaIdx[i]], null, new  Rect( father.sToothInfo[i].ToothNewPointX[0]-iNowFoamAdjuValX18,
								father.sToothInfo[i].ToothNewPointY[0], 
								father.sToothInfo[i].ToothNewPointX[0]-iNowFoamAdjuValX18+cFoamAnimaData[iFoamAnimaIdx[i]].iNowDrawPicW,
								father.sToothInfo[i].ToothNewPointY[0]+cFoamAnimaData[iFoamAnimaIdx[i]].iNowDrawPicH), null);
					}
					else if( i == 19 )
					{
						g.m_oCanvas.drawBitmap(bmpFoamAnima[iFoamAnimaIdx[i]], null, new  Rect( father.sToothInfo[i].ToothNewPointX[0]-iNowFoamAdjuValX19,
								father.sToothInfo[i].ToothNewPointY[0], 
								father.sToothInfo[i].ToothNewPointX[0]-iNowFoamAdjuValX19+cFoamAnimaData[iFoamAnimaIdx[i]].iNowDrawPicW,
								father.sToothInfo[i].ToothNewPointY[0]+cFoamAnimaData[iFoamAnimaIdx[i]].iNowDrawPicH), null);
					}
					else
					{
						g.m_oCanvas.drawBitmap(bmpFoamAnima[iFoamAnimaIdx[i]], null, new  Rect( father.sToothInfo[i].ToothNewPointX[0],
								father.sToothInfo[i].ToothNewPointY[0]-iNowFoamAdjuVal1YAll,
								father.sToothInfo[i].ToothNewPointX[0]+cFoamAnimaData[iFoamAnimaIdx[i]].iNowDrawPicW,
								father.sToothInfo[i].ToothNewPointY[0]-iNowFoamAdjuVal1YAll+cFoamAnimaData[iFoamAnimaIdx[i]].iNowDrawPicH), null);
					}
					
					
				} 
			}
			// The hint banners show only in step 1 before the foam tool is picked, with the second
			// banner placed one banner height plus iScalerFlagS below the first.
			if(bFoamSpoutFlag==false && iScalerStep == 1)
			{
				g.m_oCanvas.drawBitmap(bmpScalerFlag[0], null, new  Rect( iScalerFlagX,
																		iScalerFlagY, 
																		iScalerFlagX+iScalerFlagW,
																		iScalerFlagY+iScalerFlagH), pScalerFlagPaint);
				g.m_oCanvas.drawBitmap(bmpScalerFlag[1], null, new  Rect( iScalerFlagX,
																		iScalerFlagY+iScalerFlagH+iScalerFlagS, 
																		iScalerFlagX+iScalerFlagW,
																		iScalerFlagY+iScalerFlagH*2+iScalerFlagS), pScalerFlagPaint);
			}
			// Canine slots 20..23 map to sCanineToothInfo[0..3] and share the common upward shift.
			for(int i=0;i<4;i++)
			{
				if( ( bFoamIncFlag[i+20] ) && ( iFoamAnimaIdx[i+20] >= 0 ) )
				{
					g.m_oCanvas.drawBitmap( bmpFoamAnima[iFoamAnimaIdx[i+20]], null, new  Rect( father.sCanineToothInfo[i].ToothNewPointX[0],
																									  father.sCanineToothInfo[i].ToothNewPointY[0]-iNowFoamAdjuVal1YAll,
																									  father.sCanineToothInfo[i].ToothNewPointX[0]+cFoamAnimaData[iFoamAnimaIdx[i+20]].iNowDrawPicW,
																									  father.sCanineToothInfo[i].ToothNewPointY[0]-iNowFoamAdjuVal1YAll+cFoamAnimaData[iFoamAnimaIdx[i+20]].iNowDrawPicH), null);							   
				}    
			}
	
			// The foam tool is drawn only while spouting. The scaler is drawn only in step 2,
			// after it is picked and before its score appears. Both follow the drag offset, and
			// each draws its nozzle frame and body at the same corner.
			if( bFoamIncre && bFoamSpoutFlag )
			{
				g.m_oCanvas.drawBitmap(bmpFoamTools[iScalerFrameCnt], null, new  Rect( iScalerInitX+iSubTouchX,
																							iScalerInitY+iSubTouchY,
																							iScalerInitX+iSubTouchX+iFoamW,
																							iScalerInitY+iSubTouchY+iFoamH ), null);
				g.m_oCanvas.drawBitmap(bmpFoamTools[0], null, new  Rect( iScalerInitX+iSubTouchX,
																		iScalerInitY+iSubTouchY,
																		iScalerInitX+iSubTouchX+cFoamToolsData.iNowDrawPicW,
																		iScalerInitY+iSubTouchY+cFoamToolsData.iNowDrawPicH ), null);					
			}
			else if( (!bFoamIncre) && bFoamSuckInFlag && (iScalerStep == 2) && (bScalerScoreDisplayFlag == false) )//吸泡沫
			{
				g.m_oCanvas.drawBitmap(bmpScalerTools[2],null, new  Rect( iScalerInitX+iSubTouchX,
																		iScalerInitY+iSubTouchY,
																		iScalerInitX+iSubTouchX+cScalerToolsData.iNowDrawPicW,
																		iScalerInitY+iSubTouchY+cScalerToolsData.iNowDrawPicH), null);
				g.m_oCanvas.drawBitmap(bmpScalerTools[iScalerNum],null, new  Rect( iScalerInitX+iSubTouchX,
																					iScalerInitY+iSubTouchY,
																					iScalerInitX+iSubTouchX+iScalerW,
																					iScalerInitY+iSubTouchY+iScalerH ), null);
			}
		}
		
		
		//故障排除(焦点工具)
		if( bFocusFlg )
		{
			g.m_oCanvas.drawBitmap(father.bmpFocus[iFocusFramIdx], null , new Rect(iFocusX, iFocusY, 
					iFocusX+ iFocusW, iFocusY+ iFocusH), null);	
		}
		// The stars show only while the sparkle runs in step 3.
		if( (bStarFlag == true) && (iScalerStep == 3) )
		{
			DrawStar(g);
		}
		// Drawn last, so the pause, result and game-over screens cover everything above.
		cPublicScreen.DrawBmp(g);
	}
	private void DrawStar(Graphics g)
	{
		// Each sparkle sits at the first point of the tooth its key selects, at a fixed iStarW by
		// iStarH size, and both share pStarPaint's alpha.
		g.m_oCanvas.drawBitmap(father.bmpStar, null, new  Rect( father.sToothInfo[sStarInfoA[iStarKeyA]].ToothNewPointX[0],
				father.sToothInfo[sStarInfoA[iStarKeyA]].ToothNewPointY[0], 
																			father.sToothInfo[sStarInfoA[iStarKeyA]].ToothNewPointX[0]+iStarW,
				father.sToothInfo[sStarInfoA[iStarKeyA]].ToothNewPointY[0]+iStarH), pStarPaint);
		g.m_oCanvas.drawBitmap(father.bmpStar, null, new  Rect( father.sToothInfo[sStarInfoB[iStarKeyB]].ToothNewPointX[0],
				father.sToothInfo[sStarInfoB[iStarKeyB]].ToothNewPointY[0], 
				father.sToothInfo[sStarInfoB[iStarKeyB]].ToothNewPointX[0]+iStarW,
				father.sToothInfo[sStarInfoB[iStarKeyB]].ToothNewPointY[0]+iStarH), pStarPaint); 
	}
	private void StarRandomData()
	{
		// A fresh Paint starts at full alpha. The two random lists from father.ToothPointRandom
		// are copied into the five-entry arrays, and DrawStar uses the values as sToothInfo
		// indices.
		pStarPaint=new Paint();
		ArrayList<Integer> RandomTmpA=father.ToothPointRandom(RANDOM_STAR_NUM);
		for(int i=0;i<RandomTmpA.size();i++)
		{
			sStarInfoA[i] = RandomTmpA.get(i);
		}
		ArrayList<Integer> RandomTmpB=father.ToothPointRandom(RANDOM_STAR_NUM);
		for(int i=0;i<RandomTmpB.size();i++)
		{
			sStarInfoB[i] = RandomTmpB.get(i);
		}	
	}
	
}
