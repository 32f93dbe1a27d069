/*
 * Shows a square logo centred on the screen until NextScreenProc is called. NextScreenProc loads
 * the main game resources and then replaces this screen with the menu.
 */
package com.dalridor.surgery.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalridor.surgery.R;
import com.dalridor.surgery.tools.DeviceConfig;
import com.dalridor.surgery.tools.Graphics;

public class LogoScreen extends StandardScreen implements Runnable {
    private Bitmap bmpLogo;//logo image
    private int iLogoX;
    private int iLogoY;
    private int iLogoW;
    private int iLogoH;

    private Context context;
    private ScreenManager father;

    LogoScreen(Context context, ScreenManager father) {
        this.context = context;
        this.father = father;
    }

    @Override
    public void InitAll() {
        super.InitAll();
        // Both sides come from the width so the logo stays square; a 1920px-wide screen gives
        // 1920*200/960 = 400px.
        this.iLogoW = DeviceConfig.WIDTH * 200 / 960;
        this.iLogoH = DeviceConfig.WIDTH * 200 / 960;

        // Subtracting half the size from the screen centre centres the logo.
        this.iLogoX = DeviceConfig.WIDTH_HALF - iLogoW / 2;
        this.iLogoY = DeviceConfig.HEIGHT_HALF - iLogoH / 2;
    }

    public void LoadRes() {
        bmpLogo = father.LoadBmp(R.drawable.logo0);
    }

    public void ReleaseRes() {
        // The null check lets release run even if LoadRes never loaded the logo.
        if (bmpLogo != null) {
            bmpLogo.recycle();
        }
    }

    public void run() {

    }

    public void OnTouchEvent(MotionEvent event) {

    }

    public void OnKey(KeyEvent event) {

    }

    public void NextScreenProc() {
        //when this screen ending

        //here make the main game resource loading
        father.LoadMainGameScreenRes();

        //then set the current screen as menu screen
        father.setCurrentScreen(new MenuScreen(context, father));
    }

    public void Logic() {

    }
    public void Draw(Graphics g) {
        g.drawRectImage(bmpLogo, iLogoX, iLogoY, iLogoX + iLogoW, iLogoY + iLogoH, 4097);

    }


}
