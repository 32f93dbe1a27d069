/*
 * Runs a level select screen that shows two pages of six level tiles in a 3x2 grid, with star
 * images, a menu button and a next-page button. LoadRes decodes the bitmaps and picks each tile's
 * image from that level's LevelTools state. InitAll may post an ad message and then works out
 * pixel layout from DeviceConfig. Draw paints whichever page bNextIn selects. OnTouchEvent shares
 * flags with Draw: a press highlights a tile or button, a horizontal swipe of at least a tenth of
 * the screen width flips pages, and a release inside a tile that passes its state test stores the
 * level index and switches to the help or game screen through eventlevel. ReleaseRes recycles what
 * LoadRes decoded.
 */
package com.dalridor.surgery.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalridor.surgery.MainActivity;
import com.dalridor.surgery.R;
import com.dalridor.surgery.tools.CollisionTools;
import com.dalridor.surgery.tools.DeviceConfig;
import com.dalridor.surgery.tools.Graphics;
import com.dalridor.surgery.tools.LevelTools;

public class LevelsScreen extends StandardScreen {
	/**
	 * Used to open raw drawable resources and passed on to every screen that eventlevel creates.
	 */
	private Context context;
	/**
	 * Supplies the click sound, the full-screen background and the current level index, and
	 * performs screen switches for this screen.
	 */
	private ScreenManager father;
	//
	private Bitmap bmpBg;//背景
	/**
	 * Slot k holds the tile image for level k+1. LoadRes picks it once from the level's state, so
	 * a later state change shows only after resources are loaded again.
	 */
	private Bitmap[] bmpLevel;//关卡
	/**
	 * Draw indexes this array directly with a level state, so every state other than -1 must lie
	 * in 0..3.
	 */
	private Bitmap[] bmpStar;//星星
	/**
	 * Slots 0 and 1 belong to the menu button and slots 2 and 3 to the next button. Slot 0 also
	 * sets the drawn size of both buttons in initVariable.
	 */
	private Bitmap[] bmpButton;//按钮
	private Bitmap bmpFrame;//边框
	private int iHighW, iHighH, iLevelW, iLevelH, iStarSH, iStarH;
	/**
	 * iFrameX and iFrameY are set on touch-down to the top-left corner of the pressed tile. iMenuW
	 * and iMenuH are the scaled button size, used both for drawing and for the button hit areas.
	 */
	private int iFrameX,iFrameY, iMenuW, iMenuH;
	private int frameW, frameH;//边框绘制尺寸
	/**
	 * bNextIn is true while the second page (levels 7 to 12) is shown, and it is the only one of
	 * these flags that survives ACTION_UP. bNext, frame and bMenu mark a press in progress and are
	 * all cleared on release.
	 */
	private boolean bNextIn, bNext, frame, bMenu;
	/**
	 * Computed once when the object is created, so DeviceConfig.WIDTH must already be set. At 800
	 * pixels wide a swipe needs 80 pixels.
	 */
	private int iBetweenX=DeviceConfig.WIDTH/10;//滑动改变界面的阈值
	private int iMoveX, iInitX;//触屏按下与移动的X坐标
	/**
	 * Being public and static, it outlives any one screen instance. InitAll clears it right after
	 * posting the ad message, so each setting causes one post.
	 */
	public static boolean bGameCompleteFlag = false;//游戏通关标识，处理展示广告
	/**
	 * Drawn as a horizontally centred strip just above the bottom edge, under the buttons and
	 * tiles.
	 */
	private Bitmap bmpMask;
	/**
	 * Only stores references. No bitmaps exist until LoadRes runs, and no layout exists until
	 * InitAll runs.
	 */
	LevelsScreen(Context context, ScreenManager father) {
		this.context = context;
		this.father = father;
	}

	@Override
	public void InitAll() {
		super.InitAll();
		//
		if ( bGameCompleteFlag || ScreenManager.bBackHomeFlag ){
			//展示广告
			bGameCompleteFlag = false;
    		// obtainMessage(0) builds a message with what = 0. sendMessage queues it, so the
    		// handler acts on it on its own looper rather than inside this call.
    		Message msg = MainActivity.myHandlerDisplayAds.obtainMessage(0);
    		MainActivity.myHandlerDisplayAds.sendMessage(msg);
    	}
		//
		initVariable();
	}

	/**
	 * Works out the layout from the screen size. Example at 800x480: iHighW=100, iHighH=68,
	 * iLevelW=133, iLevelH=155, iStarSH=116, iStarH=38. The columns then start at x=100, 333 and
	 * 566, and the second row starts at y=68*3/2+155=257. This reads bmpFrame and bmpButton[0], so
	 * LoadRes must have run first.
	 */
	private void initVariable() {
		iHighW = DeviceConfig.WIDTH/8;//边框距屏幕左边距
		iHighH = DeviceConfig.HEIGHT/7;//边框距屏幕上边距
		iStarSH = DeviceConfig.HEIGHT*116/480;//星星距关卡上边距
		iLevelW = DeviceConfig.WIDTH*133/800;//关卡宽度
		iLevelH = DeviceConfig.HEIGHT*155/480;//关卡高度
		iStarH = DeviceConfig.HEIGHT*38/480;//星星高度
		// The frame bitmap is scaled from an 800x480 design size, independent of the tile size
		// iLevelW by iLevelH.
		frameW = bmpFrame.getWidth()*DeviceConfig.WIDTH/800;
		frameH = bmpFrame.getHeight()*DeviceConfig.HEIGHT/480;
		// The buttons use other divisors: height times HEIGHT/800 and width times WIDTH/1400. For
		// example, a 140x80 bitmap at 800x480 gives iMenuH = 80*480/800 = 48 and iMenuW =
		// 140*800/1400 = 80. The multiplication comes first, so truncation happens only once.
		iMenuH = bmpButton[0].getHeight()*DeviceConfig.HEIGHT/800;
		iMenuW = bmpButton[0].getWidth()*DeviceConfig.WIDTH/1400;//菜单宽度
	}

	@Override
	public void LoadRes() {
			// Each tile reads one drawable pair: state 0 or -1 takes the first of the pair and any
			// other state takes the second. For example, tile 0 uses level00 or level01, and tile
			// 11 uses level22 or level23.
			bmpLevel = new Bitmap[12];
			bmpBg = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.levelbg));
			if (LevelTools.sState_1 == 0 || LevelTools.sState_1 == -1){
				bmpLevel[0] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level00));
			}else{
				bmpLevel[0] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level01));
			}
			if (LevelTools.sState_2 == 0 || LevelTools.sState_2 == -1){
				bmpLevel[1] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level02));
			}else{
				bmpLevel[1] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level03));
			}
			if (LevelTools.sState_3 == 0 || LevelTools.sState_3 == -1){
				bmpLevel[2] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level04));
			}else{
				bmpLevel[2] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level05));
			}
			if (LevelTools.sState_4 == 0 || LevelTools.sState_4 == -1){
				bmpLevel[3] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level06));
			}else{
				bmpLevel[3] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level07));
			}
			if (LevelTools.sState_5 == 0 || LevelTools.sState_5 == -1){
				bmpLevel[4] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level08));
			}else{
				bmpLevel[4] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level09));
			}
			if (LevelTools.sState_6 == 0 || LevelTools.sState_6 == -1){
				bmpLevel[5] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level10));
			}else{
				bmpLevel[5] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level11));
			}
			if (LevelTools.sState_7 == 0 || LevelTools.sState_7 == -1){
				bmpLevel[6] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level12));
			}else{
				bmpLevel[6] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level13));
			}
			if (LevelTools.sState_8 == 0 || LevelTools.sState_8 == -1){
				bmpLevel[7] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level14));
			}else{
				bmpLevel[7] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level15));
			}
			if (LevelTools.sState_9 == 0 || LevelTools.sState_9 == -1){
				bmpLevel[8] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level16));
			}else{
				bmpLevel[8] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level17));
			}
			if (LevelTools.sState_10 == 0 || LevelTools.sState_10 == -1){
				bmpLevel[9] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level18));
			}else{
				bmpLevel[9] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level19));
			}
			if (LevelTools.sState_11 == 0 || LevelTools.sState_11 == -1){
				bmpLevel[10] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level20));
			}else{
				bmpLevel[10] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level21));
			}
			if (LevelTools.sState_12 == 0 || LevelTools.sState_12 == -1){
				bmpLevel[11] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level22));
			}else{
				bmpLevel[11] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.level23));
			}
			bmpStar = new Bitmap[4];
			bmpStar[0] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.star0));
			bmpStar[1] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.star1));
			bmpStar[2] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.star2));
			bmpStar[3] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.star3));
			bmpMask = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.maskbg));
			
		bmpButton = new Bitmap[4];
		bmpButton[0] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.stop0));//menu
		bmpButton[1] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.stop1));//menu
		bmpButton[2] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.next0));//next
		bmpButton[3] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.next1));//next
		bmpFrame = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.frame));
	}

	@Override
	public void ReleaseRes() {
		// Every bitmap from LoadRes is dereferenced without a null check, so LoadRes must have run
		// and filled every slot. father.bmpBackground is left alone because this screen never
		// decoded it. Draw must not run after this, since it would use recycled bitmaps.
		bmpMask.recycle();
		for(int i=0;i<bmpLevel.length;i++){
			bmpLevel[i].recycle();
		}
		for (int i=0;i<bmpStar.length;i++){
			bmpStar[i].recycle();
		}
		for (int i=0;i<bmpButton.length;i++){
			bmpButton[i].recycle();
		}
		bmpFrame.recycle();
		bmpBg.recycle();
		
	}

	@Override
	public void OnTouchEvent(MotionEvent event) {
		// The action is compared unmasked. Pointer events from a second finger carry a pointer
		// index, so they match no branch and are ignored, and only the first finger drives this
		// screen.
		int tmp_nAction = event.getAction();
		if (tmp_nAction == MotionEvent.ACTION_DOWN) {
			int tmp_nX = (int) event.getX();
			int tmp_nY = (int) event.getY();
			// Seeding both values with the down position means a release with no ACTION_MOVE
			// measures a distance of 0 and never counts as a swipe.
			iInitX=tmp_nX;
			iMoveX=tmp_nX;
			// The level 1-6 tests carry !bNextIn. On page 2 they fall through to the level 7-12
			// tests, which reuse the same rectangles. These branches only move the highlight
			// frame to the tile.
			if (CollisionTools.inArea(tmp_nX,tmp_nY,
					iHighW, iHighH, iLevelW, iLevelH)
					&& LevelTools.getsState_1()!=0
					&& !bNextIn){
				// A press only sets the highlight and plays the sound. The level starts on
				// ACTION_UP and is tested at the release point, so sliding off the tile before
				// lifting does not start it.
				frame=true;
				if (LevelTools.bMusicFlag) {
					// The click sound plays only while LevelTools.bMusicFlag is set, and every
					// sound in this method has the same guard.
					father.mpButton.start();
				}
				iFrameX = iHighW;
				iFrameY = iHighH;
			}else if (CollisionTools.inArea(tmp_nX,tmp_nY,
					iHighW*2+iLevelW, iHighH, iLevelW, iLevelH)
					&& LevelTools.getsState_2()!=0
					&& !bNextIn){
				frame=true;
				if (LevelTools.bMusicFlag) {
					father.mpButton.start();
				}
				iFrameX = iHighW*2+iLevelW;
				iFrameY = iHighH;
			}else if (CollisionTools.inArea(tmp_nX,tmp_nY,
					iHighW*3+iLevelW*2, iHighH, iLevelW, iLevelH)
					&& LevelTools.getsState_3()!=0
					&& !bNextIn){
				frame=true;
				if (LevelTools.bMusicFlag) {
					father.mpButton.start();
				}
				iFrameX = iHighW*3+iLevelW*2;
				iFrameY = iHighH;
			}else if (CollisionTools.inArea(tmp_nX, tmp_nY,
					iHighW,iHighH*3/2+iLevelH, iLevelW, iLevelH)
					&& LevelTools.getsState_4()!=0
					&& !bNextIn){
				frame=true;
				if (LevelTools.bMusicFlag) {
					father.mpButton.start();
				}
				iFrameX = iHighW;
				iFrameY = iHighH*3/2+iLevelH;
			}else if (CollisionTools.inArea(tmp_nX, tmp_nY,
					iHighW*2+iLevelW,iHighH*3/2+iLevelH, iLevelW, iLevelH)
					&& LevelTools.getsState_5()!=0
					&& !bNextIn){
				frame=true;
				if (LevelTools.bMusicFlag) {
					father.mpButton.start();
				}
				iFrameX = iHighW*2+iLevelW;
				iFrameY = iHighH*3/2+iLevelH;
			}else if (CollisionTools.inArea(tmp_nX, tmp_nY,
					iHighW*3+iLevelW*2,iHighH*3/2+iLevelH, iLevelW, iLevelH)
					&& LevelTools.getsState_6()!=0
					&& !bNextIn){
				frame=true;
				if (LevelTools.bMusicFlag) {
					father.mpButton.start();
				}
				iFrameX = iHighW*3+iLevelW*2;
				iFrameY = iHighH*3/2+iLevelH;
			}else if (CollisionTools.inArea(tmp_nX,tmp_nY,
					iHighW, iHighH, iLevelW, iLevelH)
					&& LevelTools.getsState_7()!=0){
				frame=true;
				if (LevelTools.bMusicFlag) {
					father.mpButton.start();
				}
				iFrameX = iHighW;
				iFrameY = iHighH;
			}else if (CollisionTools.inArea(tmp_nX,tmp_nY,
					iHighW*2+iLevelW, iHighH, iLevelW, iLevelH)
					&& LevelTools.getsState_8()!=0){
				frame=true;
				if (LevelTools.bMusicFlag) {
					father.mpButton.start();
				}
				iFrameX = iHighW*2+iLevelW;
				iFrameY = iHighH;
			}else if (CollisionTools.inArea(tmp_nX,tmp_nY,
					iHighW*3+iLevelW*2, iHighH, iLevelW, iLevelH)
					&& LevelTools.getsState_9()!=0){
				frame=true;
				if (LevelTools.bMusicFlag) {
					father.mpButton.start();
				}
				iFrameX = iHighW*3+iLevelW*2;
				iFrameY = iHighH;
			}else if (CollisionTools.inArea(tmp_nX, tmp_nY,
					iHighW,iHighH*3/2+iLevelH, iLevelW, iLevelH)
					&& LevelTools.getsState_10()!=0){
				frame=true;
				if (LevelTools.bMusicFlag) {
					father.mpButton.start();
				}
				iFrameX = iHighW;
				iFrameY = iHighH*3/2+iLevelH;
			}else if (CollisionTools.inArea(tmp_nX, tmp_nY,
					iHighW*2+iLevelW,iHighH*3/2+iLevelH, iLevelW, iLevelH)
					&& LevelTools.getsState_11()!=0){
				frame=true;
				if (LevelTools.bMusicFlag) {
					father.mpButton.start();
				}
				iFrameX = iHighW*2+iLevelW;
				iFrameY = iHighH*3/2+iLevelH;
			}else if (CollisionTools.inArea(tmp_nX, tmp_nY,
					iHighW*3+iLevelW*2,iHighH*3/2+iLevelH, iLevelW, iLevelH)
					&& LevelTools.getsState_12()!=0){
				frame=true;
				if (LevelTools.bMusicFlag) {
					father.mpButton.start();
				}
				iFrameX = iHighW*3+iLevelW*2;
				iFrameY = iHighH*3/2+iLevelH;
			}else if (CollisionTools.inArea(tmp_nX, tmp_nY,
					0, DeviceConfig.HEIGHT-iMenuH-iMenuH/4, iMenuW, iMenuH-iMenuH/4)){
				// With iMenuW = 80 and iMenuH = 48 at 800x480, this press area spans x 0..80 and y
				// 420..456. bMenu only switches DrawMenu to the pressed image.
				bMenu=true;
				if (LevelTools.bMusicFlag) {
					father.mpButton.start();
				}
			}else if (CollisionTools.inArea(tmp_nX, tmp_nY,
					DeviceConfig.WIDTH-iMenuW-iMenuW/6, DeviceConfig.HEIGHT-iMenuH-iMenuH/4, iMenuW, iMenuH)){
				// bNext is set on either page, but the sound plays only on page 1 because DrawMenu
				// hides the next button while bNextIn is true.
				bNext=true;
				if (!bNextIn){
					if (LevelTools.bMusicFlag) {
						father.mpButton.start();
					}
				}
			}
		}else if (tmp_nAction == MotionEvent.ACTION_MOVE) {
			int tmp_nX = (int) event.getX();
			// Only X is tracked, so vertical movement never affects page switching.
			iMoveX=tmp_nX;
		}else if (tmp_nAction == MotionEvent.ACTION_UP) {
			//滑动改变界面
			if (iMoveX-iInitX>=iBetweenX&&bNextIn){
				// A rightward swipe of at least iBetweenX returns from page 2 to page 1. On page 1
				// it does nothing.
				bNextIn=false;
				if (LevelTools.bMusicFlag) {
					father.mpButton.start();
				}
			}
			// A leftward swipe of at least iBetweenX shows page 2, and it clicks even if page 2 is
			// already shown. At 800 wide, a press at x = 500 released at x = 400 gives 100 >= 80.
			// With a positive threshold, this check and the one above cannot both pass, because
			// their differences have opposite signs.
			if (iInitX-iMoveX>=iBetweenX) {
				bNextIn = true;
				if (LevelTools.bMusicFlag) {
					father.mpButton.start();
				}
			}
			iInitX=0;
			iMoveX=0;
			// The tap tests below run after the swipe checks, so they see bNextIn as just changed.
			// A swipe that ends over a tile is tested against the newly shown page.
			int tmp_nX = (int) event.getX();
			int tmp_nY = (int) event.getY();
			if (CollisionTools.inArea(tmp_nX,tmp_nY,
					iHighW, iHighH, iLevelW, iLevelH)
					&& !bNextIn){
				// Both copies of the index are set before eventlevel, which reads
				// father.iCurrLevelIdx for InLevelCont. GameLevelPointSet and ProcessRandomData
				// run before the new screen object is built.
				LevelTools.iLevels=1;
				father.iCurrLevelIdx = 1;
				father.GameLevelPointSet();
				//随机数处理
				father.ProcessRandomData();
				eventlevel(1);
			}else if (CollisionTools.inArea(tmp_nX,tmp_nY,
					iHighW*2+iLevelW, iHighH, iLevelW, iLevelH)
					&& LevelTools.getsState_2()!=0
					&& !bNextIn){
				LevelTools.iLevels=2;
				father.iCurrLevelIdx = 2;
				father.GameLevelPointSet();
				//随机数处理
				father.ProcessRandomData();
				eventlevel(1);
			}else if (CollisionTools.inArea(tmp_nX,tmp_nY,
					iHighW*3+iLevelW*2, iHighH, iLevelW, iLevelH)
					&& LevelTools.getsState_3()!=0
					&& !bNextIn){
				LevelTools.iLevels=3;
				father.iCurrLevelIdx = 3;
				father.GameLevelPointSet();
				//随机数处理
				father.ProcessRandomData();
				eventlevel(1);
			}else if (CollisionTools.inArea(tmp_nX, tmp_nY,
					iHighW,iHighH*3/2+iLevelH, iLevelW, iLevelH)
					&& LevelTools.getsState_4()!=0
					&& !bNextIn){
				LevelTools.iLevels=4;
				father.iCurrLevelIdx = 4;
				father.GameLevelPointSet();
				//随机数处理
				father.ProcessRandomData();
				eventlevel(1);
			}else if (CollisionTools.inArea(tmp_nX, tmp_nY,
					iHighW*2+iLevelW,iHighH*3/2+iLevelH, iLevelW, iLevelH)
					&& LevelTools.getsState_5()!=0
					&& !bNextIn){
				LevelTools.iLevels=5;
				father.iCurrLevelIdx = 5;
				father.GameLevelPointSet();
				//随机数处理
				father.ProcessRandomData();
				eventlevel(1);
			}else if (CollisionTools.inArea(tmp_nX, tmp_nY,
					iHighW*3+iLevelW*2,iHighH*3/2+iLevelH, iLevelW, iLevelH)
					&& LevelTools.getsState_6()!=0
					&& !bNextIn){
				LevelTools.iLevels=6;
				father.iCurrLevelIdx = 6;
				father.GameLevelPointSet();
				//随机数处理
				father.ProcessRandomData();
				eventlevel(1);
			}else if (CollisionTools.inArea(tmp_nX,tmp_nY,
					iHighW, iHighH, iLevelW, iLevelH)
					&& LevelTools.getsState_7()!=0){
				// On page 2, a release on the top-left tile fails the level 1 test on !bNextIn and
				// reaches this branch, which starts level 7 when its state is nonzero.
				LevelTools.iLevels=7;
				father.iCurrLevelIdx = 7;
				father.GameLevelPointSet();
				//随机数处理
				father.ProcessRandomData();
				eventlevel(1);
			}else if (CollisionTools.inArea(tmp_nX,tmp_nY,
					iHighW*2+iLevelW, iHighH, iLevelW, iLevelH)
					&& LevelTools.getsState_8()!=0){
				LevelTools.iLevels=8;
				father.iCurrLevelIdx = 8;
				father.GameLevelPointSet();
				//随机数处理
				father.ProcessRandomData();
				eventlevel(1);
			}else if (CollisionTools.inArea(tmp_nX,tmp_nY,
					iHighW*3+iLevelW*2, iHighH, iLevelW, iLevelH)
					&& LevelTools.getsState_9()!=0){
				LevelTools.iLevels=9;
				father.iCurrLevelIdx = 9;
				father.GameLevelPointSet();
				//随机数处理
				father.ProcessRandomData();
				eventlevel(1);
			}else if (CollisionTools.inArea(tmp_nX, tmp_nY,
					iHighW,iHighH*3/2+iLevelH, iLevelW, iLevelH)
					&& LevelTools.getsState_10()!=0){
				LevelTools.iLevels=10;
				father.iCurrLevelIdx = 10;
				father.GameLevelPointSet();
				//随机数处理
				father.ProcessRandomData();
				eventlevel(1);
			}else if (CollisionTools.inArea(tmp_nX, tmp_nY,
					iHighW*2+iLevelW,iHighH*3/2+iLevelH, iLevelW, iLevelH)
					&& LevelTools.getsState_11()!=0){
				LevelTools.iLevels=11;
				father.iCurrLevelIdx = 11;
				father.GameLevelPointSet();
				//随机数处理
				father.ProcessRandomData();
				eventlevel(1);
			}else if (CollisionTools.inArea(tmp_nX, tmp_nY,
					iHighW*3+iLevelW*2,iHighH*3/2+iLevelH, iLevelW, iLevelH)
					&& LevelTools.getsState_12()!=0){
				LevelTools.iLevels=12;
				father.iCurrLevelIdx = 12;
				father.GameLevelPointSet();
				//随机数处理
				father.ProcessRandomData();
				eventlevel(1);
			}else if (CollisionTools.inArea(tmp_nX, tmp_nY,
					iMenuW/6, DeviceConfig.HEIGHT-iMenuH, iMenuW, iMenuH)){
				// On page 2 the menu button acts as a way back to page 1. Only on page 1 does it
				// open the menu screen.
				if (bNextIn){
					bNextIn=false;
				}else{
					eventlevel(2);
				}
			}else if (CollisionTools.inArea(tmp_nX, tmp_nY,
					DeviceConfig.WIDTH-iMenuW-iMenuW/6, DeviceConfig.HEIGHT-iMenuH-iMenuH/4, iMenuW, iMenuH)){
				// This sets page 2 even when the next button is hidden, so a release here on page
				// 2 leaves the page unchanged.
				bNextIn=true;
			}
			// These are cleared after every release, including one that already switched screens
			// through eventlevel. The pressed images and the highlight therefore last only while
			// the finger is down.
			bNext=false;
			frame=false;
			bMenu=false;
		}
	}

	/**
	 * 1 starts the level in father.iCurrLevelIdx, 2 opens the menu screen, and any other value
	 * does nothing. Each call builds a new screen object and hands it to father.setCurrentScreen.
	 */
	private void eventlevel(int iEvent) {
		switch (iEvent) {
		case 1:
			// While bFirstHelpFlag is set, the help screen comes before the game. The flag is
			// overwritten with father.bFirstMainGame, so whether help shows next time depends on
			// that value.
			if (LevelTools.bFirstHelpFlag){
				//help
				LevelTools.bFirstHelpFlag = father.bFirstMainGame;
				// InLevelCont receives the level number on both branches, before the screen
				// switch.
				MainActivity.m_oMainActivity.InLevelCont(father.iCurrLevelIdx);
				father.setCurrentScreen(new HelpScreen(context, father, 1));
			}else{
				//game
				MainActivity.m_oMainActivity.InLevelCont(father.iCurrLevelIdx);
				father.setCurrentScreen(new MainGame(context, father));
			}
			break;
		case 2:
			father.setCurrentScreen(new MenuScreen(context, father));
			break;
		default:
			break;
		}

	}

	/**
	 * Keys are ignored, and all navigation here is by touch.
	 */
	@Override
	public void OnKey(KeyEvent event) {

	}

	/**
	 * Nothing changes per frame, because all state changes happen in OnTouchEvent.
	 */
	@Override
	public void Logic() {

	}

	@Override
	public void Draw(Graphics g) {
			// Drawing order is the full-screen background, the mask, the buttons, then each tile's
			// backing, image and stars, and the highlight frame last so it sits on top. As the
			// tile calls show, drawRectImage takes left, top, right and bottom edges.
			g.drawRectImage(father.bmpBackground, 0, 0, DeviceConfig.WIDTH, DeviceConfig.HEIGHT, 4097);
			// The mask is scaled from 800x480, centred on WIDTH_HALF, and ends HEIGHT/30 above the
			// bottom. For a 600x60 mask at 800x480 that gives x 100..700 and y 404..464.
			g.drawRectImage(bmpMask, DeviceConfig.WIDTH_HALF - bmpMask.getWidth()/2*DeviceConfig.WIDTH/800, 
					DeviceConfig.HEIGHT-bmpMask.getHeight()*DeviceConfig.HEIGHT/480-DeviceConfig.HEIGHT/30, 
					DeviceConfig.WIDTH_HALF - bmpMask.getWidth()/2*DeviceConfig.WIDTH/800 + bmpMask.getWidth()*DeviceConfig.WIDTH/800, 
					DeviceConfig.HEIGHT-DeviceConfig.HEIGHT/30, 4097);//mask
			DrawMenu(g);
			g.drawRectImage(bmpBg, iHighW, iHighH, iHighW+iLevelW, iHighH+iLevelH, 4097);//背景1
			// bNextIn chooses which page's image goes on each tile. The backing drawn under it is
			// the same on both pages.
			if (bNextIn){
				g.drawRectImage(bmpLevel[6], iHighW, iHighH, iHighW+iLevelW, iHighH+iLevelH, 4097);//关卡7
			}else{
				g.drawRectImage(bmpLevel[0], iHighW, iHighH, iHighW+iLevelW, iHighH+iLevelH, 4097);//关卡1
			}
			// A state of -1 draws no stars. Any other state draws bmpStar[state] across the tile,
			// iStarSH below its top (rows at 184..222 at 800x480).
			if (LevelTools.getsState_1()!=-1
					&& !bNextIn){
				g.drawRectImage(bmpStar[LevelTools.getsState_1()], iHighW, iHighH+iStarSH, iHighW+iLevelW, iHighH+iStarSH+iStarH, 4097);
			}
			if (LevelTools.getsState_7()!=-1
					&& bNextIn){
				g.drawRectImage(bmpStar[LevelTools.getsState_7()], iHighW, iHighH+iStarSH, iHighW+iLevelW, iHighH+iStarSH+iStarH, 4097);
			}
			g.drawRectImage(bmpBg, iHighW*2+iLevelW, iHighH, iHighW*2+iLevelW*2, iHighH+iLevelH, 4097);//背景2
			if (bNextIn){
				g.drawRectImage(bmpLevel[7], iHighW*2+iLevelW, iHighH, iHighW*2+iLevelW*2, iHighH+iLevelH, 4097);//关卡8
			}else{
				g.drawRectImage(bmpLevel[1], iHighW*2+iLevelW, iHighH, iHighW*2+iLevelW*2, iHighH+iLevelH, 4097);//关卡2
			}
			if (LevelTools.getsState_2()!=-1
					&& !bNextIn){
				g.drawRectImage(bmpStar[LevelTools.getsState_2()], iHighW*2+iLevelW, iHighH+iStarSH, iHighW*2+iLevelW*2, iHighH+iStarSH+iStarH, 4097);
			}
			if (LevelTools.getsState_8()!=-1
					&& bNextIn){
				g.drawRectImage(bmpStar[LevelTools.getsState_8()], iHighW*2+iLevelW, iHighH+iStarSH, iHighW*2+iLevelW*2, iHighH+iStarSH+iStarH, 4097);
			}
			g.drawRectImage(bmpBg, iHighW*3+iLevelW*2, iHighH, iHighW*3+iLevelW*3, iHighH+iLevelH, 4097);//背景3
			if (bNextIn){
				g.drawRectImage(bmpLevel[8], iHighW*3+iLevelW*2, iHighH, iHighW*3+iLevelW*3, iHighH+iLevelH, 4097);//关卡9
			}else{
				g.drawRectImage(bmpLevel[2], iHighW*3+iLevelW*2, iHighH, iHighW*3+iLevelW*3, iHighH+iLevelH, 4097);//关卡3
			}
			if (LevelTools.getsState_3()!=-1
					&& !bNextIn){
				g.drawRectImage(bmpStar[LevelTools.getsState_3()], iHighW*3+iLevelW*2, iHighH+iStarSH, iHighW*3+iLevelW*3, iHighH+iStarSH+iStarH, 4097);
			}
			if (LevelTools.getsState_9()!=-1
					&& bNextIn){
				g.drawRectImage(bmpStar[LevelTools.getsState_9()], iHighW*3+iLevelW*2, iHighH+iStarSH, iHighW*3+iLevelW*3, iHighH+iStarSH+iStarH, 4097);
			}
			g.drawRectImage(bmpBg, iHighW, iHighH*3/2+iLevelH, iHighW+iLevelW, iHighH*3/2+iLevelH*2, 4097);//背景4
			if (bNextIn){
				g.drawRectImage(bmpLevel[9], iHighW, iHighH*3/2+iLevelH, iHighW+iLevelW, iHighH*3/2+iLevelH*2, 4097);//关卡10
			}else{
				g.drawRectImage(bmpLevel[3], iHighW, iHighH*3/2+iLevelH, iHighW+iLevelW, iHighH*3/2+iLevelH*2, 4097);//关卡4
			}
			// Second-row stars use a different formula from the first row. At 800x480 they span y
			// 372..410, which is 115 below the row's tile top of 257, while the first row uses
			// 116. A change to iStarSH or iLevelH shifts the two rows differently.
			if (LevelTools.getsState_4()!=-1
					&& !bNextIn){
				g.drawRectImage(bmpStar[LevelTools.getsState_4()], iHighW, iHighH*3/2+iStarSH*2+iStarH, iHighW+iLevelW, iHighH*3/2+iStarSH*2+iStarH*2, 4097);
			}
			if (LevelTools.getsState_10()!=-1
					&& bNextIn){
				g.drawRectImage(bmpStar[LevelTools.getsState_10()], iHighW, iHighH*3/2+iStarSH*2+iStarH, iHighW+iLevelW, iHighH*3/2+iStarSH*2+iStarH*2, 4097);
			}
			g.drawRectImage(bmpBg, iHighW*2+iLevelW, iHighH*3/2+iLevelH, iHighW*2+iLevelW*2, iHighH*3/2+iLevelH*2, 4097);//背景5
			if (bNextIn){
				g.drawRectImage(bmpLevel[10], iHighW*2+iLevelW, iHighH*3/2+iLevelH, iHighW*2+iLevelW*2, iHighH*3/2+iLevelH*2, 4097);//关卡11
			}else{
				g.drawRectImage(bmpLevel[4], iHighW*2+iLevelW, iHighH*3/2+iLevelH, iHighW*2+iLevelW*2, iHighH*3/2+iLevelH*2, 4097);//关卡5
			}
			if (LevelTools.getsState_5()!=-1
					&& !bNextIn){
				g.drawRectImage(bmpStar[LevelTools.getsState_5()], iHighW*2+iLevelW, iHighH*3/2+iStarSH*2+iStarH, iHighW*2+iLevelW*2, iHighH*3/2+iStarSH*2+iStarH*2, 4097);
			}
			if (LevelTools.getsState_11()!=-1
					&& bNextIn){
				g.drawRectImage(bmpStar[LevelTools.getsState_11()], iHighW*2+iLevelW, iHighH*3/2+iStarSH*2+iStarH, iHighW*2+iLevelW*2, iHighH*3/2+iStarSH*2+iStarH*2, 4097);
			}
			g.drawRectImage(bmpBg, iHighW*3+iLevelW*2, iHighH*3/2+iLevelH, iHighW*3+iLevelW*3, iHighH*3/2+iLevelH*2, 4097);//背景6
			if (bNextIn){
				g.drawRectImage(bmpLevel[11], iHighW*3+iLevelW*2, iHighH*3/2+iLevelH, iHighW*3+iLevelW*3, iHighH*3/2+iLevelH*2, 4097);//关卡12
			}else{
				g.drawRectImage(bmpLevel[5], iHighW*3+iLevelW*2, iHighH*3/2+iLevelH, iHighW*3+iLevelW*3, iHighH*3/2+iLevelH*2, 4097);//关卡6
			}
			if (LevelTools.getsState_6()!=-1
					&& !bNextIn){
				g.drawRectImage(bmpStar[LevelTools.getsState_6()], iHighW*3+iLevelW*2, iHighH*3/2+iStarSH*2+iStarH, iHighW*3+iLevelW*3, iHighH*3/2+iStarSH*2+iStarH*2, 4097);
			}
			if (LevelTools.getsState_12()!=-1
					&& bNextIn){
				g.drawRectImage(bmpStar[LevelTools.getsState_12()], iHighW*3+iLevelW*2, iHighH*3/2+iStarSH*2+iStarH, iHighW*3+iLevelW*3, iHighH*3/2+iStarSH*2+iStarH*2, 4097);
			}
			// frame is true only between a press on a tile and the next release. Its corner comes
			// from iFrameX and iFrameY, and its size comes from the frame bitmap, not the tile.
			if (frame){
				g.drawRectImage(bmpFrame, iFrameX, iFrameY, iFrameX+frameW, iFrameY+frameH, 4097);
			}

	}

	/**
	 * Menu button: bmpButton[1] while pressed and bmpButton[0] otherwise. Next button: bmpButton[2]
	 * while pressed and bmpButton[3] otherwise. Both share the bottom row, inset by a sixth of the
	 * button width from the screen edge.
	 */
	private void DrawMenu(Graphics g){
		if (bMenu){
			g.drawRectImage(bmpButton[1], iMenuW/6, DeviceConfig.HEIGHT-iMenuH-iMenuH/4, iMenuW+iMenuW/6, DeviceConfig.HEIGHT-iMenuH/4, 4097);
		}else{
			g.drawRectImage(bmpButton[0], iMenuW/6, DeviceConfig.HEIGHT-iMenuH-iMenuH/4, iMenuW+iMenuW/6, DeviceConfig.HEIGHT-iMenuH/4, 4097);
		}
		//下一页
		if (!bNextIn){
			// Hidden on page 2. From there, the way back is the menu button or a rightward swipe.
			if (bNext){
				g.drawRectImage(bmpButton[2], DeviceConfig.WIDTH-iMenuW-iMenuW/6, DeviceConfig.HEIGHT-iMenuH-iMenuH/4, DeviceConfig.WIDTH-iMenuW/6, DeviceConfig.HEIGHT-iMenuH/4, 4097);
			}else{
				g.drawRectImage(bmpButton[3], DeviceConfig.WIDTH-iMenuW-iMenuW/6, DeviceConfig.HEIGHT-iMenuH-iMenuH/4, DeviceConfig.WIDTH-iMenuW/6, DeviceConfig.HEIGHT-iMenuH/4, 4097);
			}
		}
	}
}
