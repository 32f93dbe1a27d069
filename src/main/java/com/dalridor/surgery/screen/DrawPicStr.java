package com.dalridor.surgery.screen;

import com.dalridor.surgery.tools.DeviceConfig;

/**
 * Scales a picture laid out on a base screen to this screen, keeping its aspect.
 */
public class DrawPicStr {
    public int iNowDrawPicW = 0;
    public int iNowDrawPicH = 0;
    public int iNowDrawSomePointX = 0;
    public int iNowDrawSomePointY = 0;
    public int iNowDrawSomePointW = 0;
    public int iNowDrawSomePointH = 0;

    /**
     * The picture (iPicW x iPicH) drawn iDrawW wide on an iBaseW x iBaseH screen, scaled by the
     * smaller of WIDTH/iBaseW and HEIGHT/iBaseH. For 1280x800 and base 1280x800 it stays iDrawW.
     */
    public void DrawPicCale(int iBaseW, int iBaseH, int iPicW, int iPicH, int iDrawW) {
        if (DeviceConfig.WIDTH * iBaseH <= DeviceConfig.HEIGHT * iBaseW) {
            iNowDrawPicW = iDrawW * DeviceConfig.WIDTH / iBaseW;
        } else {
            iNowDrawPicW = iDrawW * DeviceConfig.HEIGHT / iBaseH;
        }
        iNowDrawPicH = iNowDrawPicW * iPicH / iPicW;
    }

    /**
     * The rectangle (x, y, w, h) of the iPicW x iPicH source, in pixels of the picture as
     * DrawPicCale last sized it, from its top-left corner.
     */
    public void DrawPicSomePointCale(int x, int y, int w, int h, int iPicW, int iPicH) {
        iNowDrawSomePointX = x * iNowDrawPicW / iPicW;
        iNowDrawSomePointY = y * iNowDrawPicH / iPicH;
        iNowDrawSomePointW = w * iNowDrawPicW / iPicW;
        iNowDrawSomePointH = h * iNowDrawPicH / iPicH;
    }
}
