/*
 * Runs the game's main menu: it loads language-specific button art, slides a title image down from
 * above the screen, then slides three menu buttons in from the left and finally shows a column of
 * setting icons on the right. Logic advances two step counters on a 30 ms clock, and Draw reads
 * those counters to place the title and buttons, so the same fields drive both animation and
 * layout. Touches are split by phase: ACTION_DOWN marks a button as pressed or flips the vibration
 * and music settings, and ACTION_UP performs navigation and clears the pressed marks. The bitmaps
 * from LoadRes must already exist when InitAll runs, because initVariable sizes everything from
 * them.
 */
package com.dalridor.surgery.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalridor.surgery.MainActivity;
import com.dalridor.surgery.R;
import com.dalridor.surgery.tools.CollisionTools;
import com.dalridor.surgery.tools.DeviceConfig;
import com.dalridor.surgery.tools.Graphics;
import com.dalridor.surgery.tools.LevelTools;
import com.dalridor.surgery.tools.VibratorTools;

import java.util.Locale;

/**
 * Layout uses integer arithmetic on DeviceConfig sizes, and the touch hit boxes repeat the same
 * formulas as the drawing code, so a change to any position has to be made both in touch and in
 * paintMenu or DrawShare.
 */
public class MenuScreen extends StandardScreen {
    private Context context;

    /**
     * Setting icons: slots 0 and 3 are vibration on and off, 1 and 4 the rate icon normal and
     * pressed, 2 and 5 music on and off.
     */
    private Bitmap [] bmpShare;

    private Bitmap m_bmpBG;
    /**
     * Menu button images: 0 to 2 are the top, middle and bottom buttons, and 3 to 5 are their
     * pressed versions in the same order.
     */
    private Bitmap[] m_aBmpButton;
    private Bitmap bmpName;

    /**
     * Screen manager that owns the shared media players and switches screens.
     */
    private ScreenManager father;

    private int  menuBtnW;
    private int menuBtnH;

    /**
     * Top edge of the first menu button, a thirteenth of the screen height above the middle; for
     * example with HEIGHT 780 and HEIGHT_HALF 390 it is 390 - 60 = 330. It is computed from
     * DeviceConfig once, when the instance is constructed.
     */
    private final int BUTTON_LOCAL = DeviceConfig.HEIGHT_HALF - DeviceConfig.HEIGHT/13;
    private int menuSpacing;

    /**
     * Pressed marks for the three menu buttons, set on ACTION_DOWN and cleared on every ACTION_UP;
     * paintMenu swaps in the pressed image while one is set.
     */
    private boolean bStart;
    private boolean bHelp;
    private boolean bExit;

    private int iShareW;
    private int iShareH;
    private int iShareX;
    private int iShareY  ;
    private int iShareSpacing ;
    /**
     * Local copy of LevelTools.bVibratorFlag, read in initVariable and kept in step whenever the
     * vibration icon is toggled.
     */
    private boolean bShareV;
    private boolean bShareT;
    private boolean bShareF;

    /**
     * Static, so other classes can tell the menu is active: true from InitAll until DestroyAll.
     */
    public static boolean bMenuScreenFlag = false;

    private int iNameW;
    private int iNameH ;
    private int iNameX ;
    private int iNameY ;
    /**
     * Animation steps taken by the title; each step moves it 15 pixels down.
     */
    private int iNameNum ;
    /**
     * While true, Logic keeps advancing iNameNum; DrawName clears it once the title has come into
     * view.
     */
    private boolean bGameName ;
    /**
     * Clock for the title steps; lNowTime and lOldTime are kept apart from nowTime and oldTime,
     * which time the button slide.
     */
    private long lNowTime ;
    private long lOldTime ;
    /**
     * Set by DrawName when the title arrives; from then on Logic advances iBtnNum every 30 ms, and
     * nothing clears it, so iBtnNum keeps counting past 12, where paintMenu stops caring about its
     * exact value.
     */
    private boolean bBtnName ;
    private int iBtnNum ;
    private long nowTime ;
    private long oldTime;

    /**
     * Only stores the context and manager; bitmaps and layout come later from LoadRes and InitAll.
     */
    MenuScreen(Context oContext, ScreenManager oFather) {
        context = oContext;
        father = oFather;
    }

    @Override
    public void InitAll() {
        super.InitAll();
        bMenuScreenFlag = true;
        initVariable();
    }

    @Override
    public void DestroyAll() {
        super.DestroyAll();
        bMenuScreenFlag = false;
    }

    @Override
    public void LoadRes() {
        m_aBmpButton = new Bitmap[6];
        // The language code comes from the device's default locale at load time; German, Korean,
        // Japanese and Russian get their own button and title images, and every other language
        // falls back to the default set.
        String str = Locale.getDefault().getLanguage();
        if(str.equals("de")){
            m_aBmpButton[0] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.de1));
            m_aBmpButton[1] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.de2));
            m_aBmpButton[2] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.de3));
            m_aBmpButton[3] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.de4));
            m_aBmpButton[4] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.de5));
            m_aBmpButton[5] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.de6));
            bmpName = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.name_de));
        } else if(str.equals("ko")){
            m_aBmpButton[0] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.ko1));
            m_aBmpButton[1] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.ko2));
            m_aBmpButton[2] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.ko3));
            m_aBmpButton[3] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.ko4));
            m_aBmpButton[4] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.ko5));
            m_aBmpButton[5] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.ko6));
            bmpName = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.name_ko));
        }  else if(str.equals("ja")){
            m_aBmpButton[0] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.ja1));
            m_aBmpButton[1] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.ja2));
            m_aBmpButton[2] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.ja3));
            m_aBmpButton[3] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.ja4));
            m_aBmpButton[4] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.ja5));
            m_aBmpButton[5] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.ja6));
            bmpName = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.name_ja));
        }  else if(str.equals("ru")){
            m_aBmpButton[0] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.ru1));
            m_aBmpButton[1] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.ru2));
            m_aBmpButton[2] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.ru3));
            m_aBmpButton[3] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.ru4));
            m_aBmpButton[4] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.ru5));
            m_aBmpButton[5] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.ru6));
            bmpName = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.name_ru));
        }else {
            m_aBmpButton[0] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.menubtn1));
            m_aBmpButton[1] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.menubtn2));
            m_aBmpButton[2] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.menubtn3));
            m_aBmpButton[3] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.menubtn4));
            m_aBmpButton[4] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.menubtn5));
            m_aBmpButton[5] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.menubtn6));
            bmpName = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.name));
        }
        // The setting icons are the same for all languages, so they load outside the language
        // branch.
        bmpShare = new Bitmap[8];
        bmpShare[0] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.onvibration));
        bmpShare[1] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.share2));
        bmpShare[2] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.share3));
        bmpShare[3] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.offvibration));
        bmpShare[4] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.share5));
        bmpShare[5] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.share6));
        bmpShare[6] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.share_up));
        bmpShare[7] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.share_down));

        m_bmpBG = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.bg));
    }

    @Override
    public void ReleaseRes() {
        // Every bitmap is recycled and then dropped, so Draw and initVariable cannot be used again
        // until LoadRes reloads them.
        m_bmpBG.recycle();
        for (int i=0;i<m_aBmpButton.length;i++) {
            m_aBmpButton[i].recycle();
        }

        for (int i=0;i<bmpShare.length;i++) {
            bmpShare[i].recycle();
        }
        bmpName.recycle();

        bmpShare = null;
        m_bmpBG = null;
        m_aBmpButton = null;
        bmpName = null;
    }

    @Override
    public void OnTouchEvent(MotionEvent event) {
        touch(event);
    }

    /**
     * Key events are ignored on this screen.
     */
    @Override
    public void OnKey(KeyEvent event) {

    }

    /**
     * Each active counter advances at most one step per call, and only when 30 ms or more have
     * passed since its last step, so frames faster than 30 ms do not speed the animation up, while
     * a slower caller still gets only one step per call.
     */
    @Override
    public void Logic() {
        if(bGameName){
            lNowTime = System.currentTimeMillis();
            if (lNowTime - lOldTime >= 30) {
                lOldTime = lNowTime;
                iNameNum ++ ;
            }
        }
        if(bBtnName){
            nowTime = System.currentTimeMillis();
            if (nowTime - oldTime >= 30) {
                oldTime = nowTime;
                iBtnNum ++ ;
            }
        }
    }

    @Override
    public void Draw(Graphics g) {
        // The background is stretched over the whole screen first on every frame, covering
        // whatever was drawn before.
        g.drawRectImage(m_bmpBG, 0, 0, DeviceConfig.WIDTH, DeviceConfig.HEIGHT, 4097);

        DrawName(g);
    }

    /**
     * Title y is iNameY + iNameNum*15, starting at -iNameH. With iNameH 90, step 6 gives 0 and
     * step 7 gives 15; the first y above zero stops the title and starts the buttons, so the title
     * comes to rest up to 15 pixels below the top edge.
     */
    private void DrawName(Graphics g){

        // Once the sliding title has entered the screen, the menu buttons start sliding in
        if(iNameY + iNameNum*15 > 0){
            bGameName = false;
            bBtnName = true;
            paintMenu(g);
        }
        // Drawn after paintMenu so the title sits on top of the menu.
        g.drawRectImage(bmpName, iNameX, iNameY + iNameNum*15,iNameX + iNameW,iNameY + iNameH + iNameNum*15, 4097);
    }

    @Override
    public void HideNotify() {

    }

    @Override
    public void ShowNotify() {

    }

    /**
     * Reads the loaded bitmaps' sizes, so LoadRes must have run first.
     */
    private void initVariable() {

        bShareV = LevelTools.bVibratorFlag;

        bGameName = true;

        // Button art is scaled from a 1280x760 design size; for example a 320-pixel-wide image on
        // a 640-pixel-wide screen gives menuBtnW 160. Multiplying before dividing keeps integer
        // rounding to a single step.
        menuBtnW = m_aBmpButton[0].getWidth()*DeviceConfig.WIDTH/1280;
        menuBtnH = m_aBmpButton[0].getHeight()*DeviceConfig.HEIGHT/760;

        // The title uses its own 960x570 design size and sits at 316/960 of the screen width.
        iNameW = bmpName.getWidth()*DeviceConfig.WIDTH/960;
        iNameH = bmpName.getHeight()*DeviceConfig.HEIGHT/570;
        iNameX = DeviceConfig.WIDTH*316/960;
        // iNameY is still its default 0 here, so this places the title exactly one title height
        // above the screen.
        iNameY -= iNameH;

        // Spreads what is left of the lower half, after three buttons and a margin of a 24th of
        // the height, into three equal gaps; with HEIGHT_HALF 390, HEIGHT 780 and menuBtnH 80 that
        // is (390 - 240 - 32) / 3 = 39.
        menuSpacing = (DeviceConfig.HEIGHT_HALF - menuBtnH*3 - DeviceConfig.HEIGHT/24)/3;

        // Icons use a 1200x720 design size; iShareX leaves a right margin of a sixth of the icon
        // width, and the column starts at the vertical middle with the rate icon, vibration one
        // step lower and music two steps lower.
        iShareW = bmpShare[0].getWidth()*DeviceConfig.WIDTH/1200;
        iShareH = bmpShare[0].getHeight()*DeviceConfig.HEIGHT/720;
        iShareX = DeviceConfig.WIDTH-iShareW - iShareW/6;
        iShareY = DeviceConfig.HEIGHT_HALF;
        iShareSpacing = (DeviceConfig.HEIGHT_HALF - iShareH*3)/3;
    }

    /**
     * Only ACTION_DOWN and ACTION_UP are handled; moves are ignored, so a pressed image stays
     * until the finger lifts. Hit boxes use the final button positions, so they respond even while
     * the buttons are still sliding in or not yet drawn.
     */
    private void touch(MotionEvent event){
        int tmp_nAction = event.getAction();
        int tmp_nX = (int) event.getX();
        int tmp_nY = (int) event.getY();

        if (tmp_nAction == MotionEvent.ACTION_DOWN) {

            // The checks form one else-if chain, so only the first box containing the point
            // reacts; the middle box is shifted right by a third of a button width to match
            // paintMenu.
            if (CollisionTools.inArea(tmp_nX, tmp_nY, DeviceConfig.WIDTH/80, BUTTON_LOCAL, menuBtnW, menuBtnH)) {
                bStart = true;
                if (LevelTools.bMusicFlag && father.mpButton != null)
                    father.mpButton.start();
            }else if (CollisionTools.inArea(tmp_nX, tmp_nY, DeviceConfig.WIDTH/80 + menuBtnW/3, BUTTON_LOCAL + menuBtnH +menuSpacing, menuBtnW, menuBtnH)) {
                bHelp = true;
                if (LevelTools.bMusicFlag && father.mpButton != null)
                    father.mpButton.start();
            }else if (CollisionTools.inArea(tmp_nX, tmp_nY, DeviceConfig.WIDTH/80, BUTTON_LOCAL + menuBtnH*2+menuSpacing*2, menuBtnW, menuBtnH)) {
                bExit = true;
                if (LevelTools.bMusicFlag && father.mpButton != null)
                    father.mpButton.start();
            }

            //Share
            else if (CollisionTools.inArea(tmp_nX, tmp_nY, iShareX, iShareY + iShareH + iShareSpacing, iShareW, iShareH)) {
                // Vibration toggles on press, not release; both the local copy and the global flag
                // flip, and a 100 ms vibration confirms turning it on.
                if(bShareV){
                    bShareV = false;
                    LevelTools.bVibratorFlag = false;
                }else{
                    bShareV = true;
                    LevelTools.bVibratorFlag = true;
                    VibratorTools.Vibrate(MainActivity.m_oMainActivity,100);
                }
                if(LevelTools.bMusicFlag)
                    father.mpButton.start();
            }else if (CollisionTools.inArea(tmp_nX, tmp_nY, iShareX, iShareY - iShareH - iShareSpacing, iShareW, iShareH)) {
                bShareF = true;
                if(LevelTools.bMusicFlag)
                    father.mpButton.start();
            }else if (CollisionTools.inArea(tmp_nX, tmp_nY, iShareX, iShareY, iShareW, iShareH)) {
                bShareT = true;
                if (LevelTools.bMusicFlag && father.mpButton != null)
                    father.mpButton.start();
            }else if (CollisionTools.inArea(tmp_nX, tmp_nY, iShareX, iShareY + iShareH*2 + iShareSpacing*2, iShareW, iShareH)) {
                // Music also toggles on press: turning it off pauses the background track only if
                // it is playing, and turning it on restarts the track and plays the click so the
                // change is heard.
                if(LevelTools.bMusicFlag){
                    LevelTools.bMusicFlag = false;
                    if(father.mpBackground != null && father.mpBackground.isPlaying()) {
                        father.mpBackground.pause();
                    }
                }else{
                    LevelTools.bMusicFlag = true;
                    if(father.mpBackground != null)
                        father.mpBackground.start();
                    if (father.mpButton != null)
                        father.mpButton.start();
                }
            }
        }

        // Navigation happens on release, and only when the release point lies inside a button's
        // box, wherever the press started.
        if (tmp_nAction == MotionEvent.ACTION_UP) {
            if (CollisionTools.inArea(tmp_nX, tmp_nY, DeviceConfig.WIDTH/80, BUTTON_LOCAL, menuBtnW, menuBtnH)) {
                enterMenu(1);
            }else if (CollisionTools.inArea(tmp_nX, tmp_nY, DeviceConfig.WIDTH/80 + menuBtnW/3, BUTTON_LOCAL + menuBtnH +menuSpacing, menuBtnW, menuBtnH)) {
                // The help button reports its tap to the activity before the help screen opens.
                MainActivity.m_oMainActivity.TouchRateHelpEvent();
                enterMenu(2);
            }else if (CollisionTools.inArea(tmp_nX, tmp_nY, DeviceConfig.WIDTH/80, BUTTON_LOCAL + menuBtnH*2+menuSpacing*2, menuBtnW, menuBtnH)) {
                enterMenu(0);
            }


            //Share
            else if (CollisionTools.inArea(tmp_nX, tmp_nY, iShareX, iShareY, iShareW, iShareH)) {
                // The rate icon reports its tap and then opens the store page through the
                // activity.
                MainActivity.m_oMainActivity.TouchRateBtnEvent();
                MainActivity.m_oMainActivity.OpenMarketPage();
            }else if (CollisionTools.inArea(tmp_nX, tmp_nY, iShareX, iShareY + iShareH + iShareSpacing, iShareW, iShareH)) {

            }

            // Pressed marks are cleared on every release, inside a box or not, so dragging off a
            // button drops its pressed image without navigating. bShareV is left alone because it
            // holds a setting, not a press.
            bStart = false;
            bHelp = false;
            bExit = false;
            bShareF = false;
            bShareT = false;
        }
    }

    /**
     * While iBtnNum is below 12, each button is drawn without press states at its final x minus
     * menuBtnW plus iBtnNum/12 of a width; with menuBtnW 240, step 0 puts it fully left of its
     * spot and step 6 halfway in. From step 12 on, the buttons sit at their final spots and show
     * pressed images from the press flags.
     */
    private void paintMenu(Graphics g){
        if(iBtnNum<12){
            g.drawRectImage(m_aBmpButton[0], DeviceConfig.WIDTH/80- menuBtnW + iBtnNum*menuBtnW/12, BUTTON_LOCAL, DeviceConfig.WIDTH/80 + menuBtnW- menuBtnW + iBtnNum*menuBtnW/12, BUTTON_LOCAL + menuBtnH, 4097);
            g.drawRectImage(m_aBmpButton[1], DeviceConfig.WIDTH/80 + menuBtnW/3- menuBtnW + iBtnNum*menuBtnW/12, BUTTON_LOCAL + menuBtnH +menuSpacing, DeviceConfig.WIDTH/80 + menuBtnW + menuBtnW/3- menuBtnW + iBtnNum*menuBtnW/12, BUTTON_LOCAL + menuBtnH*2 +menuSpacing, 4097);
            g.drawRectImage(m_aBmpButton[2], DeviceConfig.WIDTH/80- menuBtnW + iBtnNum*menuBtnW/12, BUTTON_LOCAL + menuBtnH*2+menuSpacing*2, DeviceConfig.WIDTH/80 + menuBtnW- menuBtnW + iBtnNum*menuBtnW/12, BUTTON_LOCAL + menuBtnH*3+menuSpacing*2, 4097);
        }else{
            if(bStart)
                g.drawRectImage(m_aBmpButton[3], DeviceConfig.WIDTH/80, BUTTON_LOCAL, DeviceConfig.WIDTH/80 + menuBtnW, BUTTON_LOCAL + menuBtnH, 4097);
            else
                g.drawRectImage(m_aBmpButton[0], DeviceConfig.WIDTH/80, BUTTON_LOCAL, DeviceConfig.WIDTH/80 + menuBtnW, BUTTON_LOCAL + menuBtnH, 4097);
            if(bHelp)
                g.drawRectImage(m_aBmpButton[4], DeviceConfig.WIDTH/80 + menuBtnW/3, BUTTON_LOCAL + menuBtnH +menuSpacing, DeviceConfig.WIDTH/80 + menuBtnW + menuBtnW/3, BUTTON_LOCAL + menuBtnH*2 +menuSpacing, 4097);
            else
                g.drawRectImage(m_aBmpButton[1], DeviceConfig.WIDTH/80 + menuBtnW/3, BUTTON_LOCAL + menuBtnH +menuSpacing, DeviceConfig.WIDTH/80 + menuBtnW + menuBtnW/3, BUTTON_LOCAL + menuBtnH*2 +menuSpacing, 4097);
            if(bExit)
                g.drawRectImage(m_aBmpButton[5], DeviceConfig.WIDTH/80, BUTTON_LOCAL + menuBtnH*2+menuSpacing*2, DeviceConfig.WIDTH/80 + menuBtnW, BUTTON_LOCAL + menuBtnH*3+menuSpacing*2, 4097);
            else
                g.drawRectImage(m_aBmpButton[2], DeviceConfig.WIDTH/80, BUTTON_LOCAL + menuBtnH*2+menuSpacing*2, DeviceConfig.WIDTH/80 + menuBtnW, BUTTON_LOCAL + menuBtnH*3+menuSpacing*2, 4097);

            // The setting icons appear only after the slide ends.
            DrawShare(g);
        }
    }

    /**
     * The rate icon shows its pressed image while bShareT is set, and the vibration and music
     * icons show the current setting, the music one read straight from LevelTools.bMusicFlag.
     */
    private void DrawShare(Graphics g){
        if(bShareT)
            g.drawRectImage(bmpShare[4], iShareX, iShareY, iShareX + iShareW, iShareY + iShareH, 4097);
        else
            g.drawRectImage(bmpShare[1], iShareX, iShareY, iShareX + iShareW, iShareY + iShareH, 4097);
        if(bShareV)
            g.drawRectImage(bmpShare[0], iShareX, iShareY + iShareH + iShareSpacing, iShareX + iShareW, iShareY + iShareH*2 + iShareSpacing, 4097);
        else
            g.drawRectImage(bmpShare[3], iShareX, iShareY + iShareH + iShareSpacing, iShareX + iShareW, iShareY + iShareH*2 + iShareSpacing, 4097);
        if(LevelTools.bMusicFlag){
            g.drawRectImage(bmpShare[2], iShareX, iShareY + iShareH*2 + iShareSpacing*2, iShareX + iShareW, iShareY + iShareH*3 + iShareSpacing*2, 4097);
        }else{
            g.drawRectImage(bmpShare[5], iShareX, iShareY + iShareH*2 + iShareSpacing*2, iShareX + iShareW, iShareY + iShareH*3 + iShareSpacing*2, 4097);
        }
    }

    /**
     * Maps the menu codes used by touch: 1 opens the level list, 2 the help screen, 0 asks the
     * manager to exit, and any other value does nothing. Each call creates a new screen object.
     */
    private void enterMenu(int iMenu) {
        switch (iMenu) {
            case 1:
                father.setCurrentScreen(new LevelsScreen(context, father));
                break;
            case 0:
                father.exit();
                break;
            case 2:
                father.setCurrentScreen(new HelpScreen(context, father,0));
                break;
            default:
                break;
        }
    }
}
