/*
 * Shows a three-page help viewer whose page index picks the full-screen background and the state
 * of two corner buttons. LoadRes must run before InitAll, because InitAll sizes both buttons from
 * the back bitmap. A touch down only highlights a button and may play the click sound. The
 * matching touch up either changes page or leaves for the menu or the main game, chosen by the
 * constructor's back-target value. Draw reads the same page index and press flags to pick each
 * bitmap.
 */
package com.dalridor.surgery.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalridor.surgery.R;
import com.dalridor.surgery.tools.CollisionTools;
import com.dalridor.surgery.tools.DeviceConfig;
import com.dalridor.surgery.tools.Graphics;
import com.dalridor.surgery.tools.LevelTools;

import java.util.Locale;

public class HelpScreen extends StandardScreen {

    /**
     * Static, so it is shared by every instance; each element is the background for the page with
     * the same index.
     */
    public static Bitmap[] bmpBg; //bg image

    //*******************button**********************
    private Bitmap bmpMenuBack[];//back button image
    private Bitmap bmpMenuNext[];//next page button image
    private Bitmap bmpMenuOk[];//ok button image
    /**
     * Button size scaled from a 1400x800 layout; InitAll sets it, and both the hit tests and the
     * drawing use it.
     */
    private int iMenuH;
    private int iMenuW;
    private boolean bMenuBack;
    private boolean bMenuNext;
    //*******************button**********************

    private int iBackLocal = 0;//which screen need to back
    private final int BACK_MENU = 0; //from menu to here
    private final int BACK_MAIN_GAME = 1; //from mainGame to here
    /**
     * Current page, kept between 0 and 2 by the touch handler; it indexes bmpBg and picks the next
     * or ok image.
     */
    private int iNextNum = 0;

    private Context context;
    private ScreenManager father;

    HelpScreen(Context context, ScreenManager father, int iBackLocal) {
        this.context = context;
        this.father = father;
        this.iBackLocal = iBackLocal;
    }

    public void LoadRes() {
        bmpBg = new Bitmap[3];
        //for luanguage
        String language = Locale.getDefault().getLanguage();//get the language envirement of the system
        // Only the first page is localised; an unmatched language falls back to help0, while pages
        // 1 and 2 are the same for every locale.
        if(language.equals("de"))
            bmpBg[0] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.help_de));
        else if(language.equals("ko"))
            bmpBg[0] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.help_ko));
        else if(language.equals("ja"))
            bmpBg[0] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.help_ja));
        else if(language.equals("ru"))
            bmpBg[0] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.help_ru));
        else
            bmpBg[0] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.help0));
        bmpBg[1] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.help1));
        bmpBg[2] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.help2));

        // In each two-image button array, index 0 is drawn while released and index 1 while
        // pressed.
        bmpMenuBack = new Bitmap[2];
        bmpMenuBack[0] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.stop0));
        bmpMenuBack[1] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.stop1));

        bmpMenuNext = new Bitmap[2];
        bmpMenuNext[0] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.next1));
        bmpMenuNext[1] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.next0));

        bmpMenuOk = new Bitmap[2];
        bmpMenuOk[0] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.ok1));
        bmpMenuOk[1] = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.ok0));
    }

    /**
     * Assumes LoadRes has filled every array, or the loops dereference null.
     */
    public void ReleaseRes() {
        int i;
        for (i = 0; i < bmpBg.length; i++) {
            bmpBg[i].recycle();
        }

        for (i = 0; i < bmpMenuBack.length; i++) {
            bmpMenuBack[i].recycle();
        }

        for (i = 0; i < bmpMenuNext.length; i++) {
            bmpMenuNext[i].recycle();
        }

        for (i = 0; i < bmpMenuOk.length; i++) {
            bmpMenuOk[i].recycle();
        }
    }

    public void InitAll() {
        super.InitAll();
        // Multiplying before dividing keeps integer precision: a 100px-tall bitmap on a
        // 1600px-high screen gives 100*1600/800 = 200.
        iMenuH = bmpMenuBack[0].getHeight() * DeviceConfig.HEIGHT / 800;
        iMenuW = bmpMenuBack[0].getWidth() * DeviceConfig.WIDTH / 1400;
    }

    public void OnTouchEvent(MotionEvent event) {
        int action = event.getAction();

        int x = (int) event.getX();
        int y = (int) event.getY();

        if (action == MotionEvent.ACTION_DOWN) {
            // The back hit box starts one sixth of a button width from the left edge and touches
            // the bottom, matching where DrawMenu draws it.
            if (CollisionTools.inArea(x, y, iMenuW / 6, DeviceConfig.HEIGHT - iMenuH, iMenuW, iMenuH)) {
                bMenuBack = true;
                if (LevelTools.bMusicFlag) {
                    father.mpButton.start();
                }
            }

            // The next box is inset one sixth of a width from the right and raised a quarter of
            // its height above the bottom.
            if (CollisionTools.inArea(x, y, DeviceConfig.WIDTH - iMenuW - iMenuW / 6,
                    DeviceConfig.HEIGHT - iMenuH - iMenuH / 4, iMenuW, iMenuH)) {
                bMenuNext = true;
                if (LevelTools.bMusicFlag) {
                    father.mpButton.start();
                }
            }
        }

        // Only the release position decides the action, so a press that began elsewhere still acts
        // if it ends on a button.
        if (action == MotionEvent.ACTION_UP) {
            if (CollisionTools.inArea(x, y, iMenuW / 6, DeviceConfig.HEIGHT - iMenuH, iMenuW, iMenuH)) {
                // On the first page back leaves the help screen; otherwise it steps back one page.
                if (iNextNum == 0) {
                    if (iBackLocal == BACK_MENU) {
                        father.setCurrentScreen(new MenuScreen(context, father));
                    } else if (iBackLocal == BACK_MAIN_GAME) {
                        father.setCurrentScreen(new MainGame(context, father));
                    }
                } else {
                    iNextNum--;
                }
            }

            if (CollisionTools.inArea(x, y, DeviceConfig.WIDTH - iMenuW - iMenuW / 6,
                    DeviceConfig.HEIGHT - iMenuH - iMenuH / 4, iMenuW, iMenuH)) {
                // On the last page the button shows ok and exits instead of going past index 2.
                if (iNextNum == 2) {
                    if (iBackLocal == BACK_MENU) {
                        father.setCurrentScreen(new MenuScreen(context, father));
                    } else if (iBackLocal == BACK_MAIN_GAME) {
                        father.setCurrentScreen(new MainGame(context, father));
                    }
                } else {
                    iNextNum++;
                }
            }
            // Cleared on every release, even off the buttons, so no button stays highlighted.
            bMenuBack = false;
            bMenuNext = false;
        }
    }

    public void OnKey(KeyEvent event) {

    }

    public void Logic() {

    }

    public void Draw(Graphics g) {
        // The current page is stretched over the whole screen before the buttons, so the buttons
        // stay on top.
        g.drawRectImage(bmpBg[iNextNum], 0, 0, DeviceConfig.WIDTH, DeviceConfig.HEIGHT, 4097);
        DrawMenu(g);
    }

    private void DrawMenu(Graphics g) {
        //*****************back******************
        if (bMenuBack) {
            g.drawRectImage(bmpMenuBack[1], iMenuW / 6, DeviceConfig.HEIGHT - iMenuH, iMenuW + iMenuW / 6,
                    DeviceConfig.HEIGHT, 4097);
        } else {
            g.drawRectImage(bmpMenuBack[0], iMenuW / 6, DeviceConfig.HEIGHT - iMenuH, iMenuW + iMenuW / 6,
                    DeviceConfig.HEIGHT, 4097);
        }

        //******************next button********************
        if (bMenuNext) {
            // The last page swaps the next image for ok, matching the exit behaviour in the touch
            // handler.
            if (iNextNum == 2) {
                g.drawRectImage(bmpMenuOk[1], DeviceConfig.WIDTH - iMenuW - iMenuW / 6,
                        DeviceConfig.HEIGHT - iMenuH - iMenuH / 4, DeviceConfig.WIDTH - iMenuW / 6,
                        DeviceConfig.HEIGHT - iMenuH / 4, 4097);
            } else {
                g.drawRectImage(bmpMenuNext[1], DeviceConfig.WIDTH - iMenuW - iMenuW / 6,
                        DeviceConfig.HEIGHT - iMenuH - iMenuH / 4, DeviceConfig.WIDTH - iMenuW / 6,
                        DeviceConfig.HEIGHT - iMenuH / 4, 4097);
            }
        } else {
            if (iNextNum == 2) {
                g.drawRectImage(bmpMenuOk[0], DeviceConfig.WIDTH - iMenuW - iMenuW / 6,
                        DeviceConfig.HEIGHT - iMenuH - iMenuH / 4, DeviceConfig.WIDTH - iMenuW / 6,
                        DeviceConfig.HEIGHT - iMenuH / 4, 4097);
            } else {
                g.drawRectImage(bmpMenuNext[0], DeviceConfig.WIDTH - iMenuW - iMenuW / 6,
                        DeviceConfig.HEIGHT - iMenuH - iMenuH / 4, DeviceConfig.WIDTH - iMenuW / 6,
                        DeviceConfig.HEIGHT - iMenuH / 4, 4097);
            }
        }
        //******************next button********************
    }
}
