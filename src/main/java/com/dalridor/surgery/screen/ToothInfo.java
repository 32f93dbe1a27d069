package com.dalridor.surgery.screen;

import com.dalridor.surgery.tools.CollisionTools;
import com.dalridor.surgery.tools.DeviceConfig;

/**
 * One tooth of the mouth picture. Its boxes are laid out on the 1280x1280 base of bmpOral and
 * scaled to the screen, where the picture is drawn HEIGHT x HEIGHT from CURR_PIC_X.
 */
public class ToothInfo {
    public int ToothIdx;
    /** 100 healthy or treated, 0 to 2 a disease on that layer, 3 a gap, 4 a loose tooth. */
    public int iToothGamePoint = 100;
    /** The tool menu slot that treats the tooth. */
    public int iToolsSel = 0;
    /** Layer boxes: 0 the whole tooth, 1 the hole or stain, 2 the cavity. */
    public int[] ToothNewPointX = new int[3];
    public int[] ToothNewPointY = new int[3];
    public int[] ToothNewLocalW = new int[3];
    public int[] ToothNewLocalH = new int[3];
    public int TouchNewPointX;
    public int TouchNewPointY;
    public int TouchNewLocalW;
    public int TouchNewLocalH;

    /**
     * iPicX: where the mouth picture starts on screen. bWholeStain: layer 1 covers the whole
     * tooth, as on the front teeth.
     */
    public ToothInfo(int iToothIdx, int iPicX, int iBaseX, int iBaseY, int iBaseSize, boolean bWholeStain) {
        ToothIdx = iToothIdx;
        int iX = iPicX + iBaseX * DeviceConfig.HEIGHT / 1280;
        int iY = iBaseY * DeviceConfig.HEIGHT / 1280;
        int iSize = iBaseSize * DeviceConfig.HEIGHT / 1280;
        SetLayer(0, iX, iY, iSize);
        if (bWholeStain) {
            SetLayer(1, iX, iY, iSize);
        } else {
            SetLayer(1, iX + iSize / 5, iY + iSize / 5, iSize * 3 / 5);
        }
        SetLayer(2, iX + iSize * 3 / 10, iY + iSize * 3 / 10, iSize * 2 / 5);
        TouchNewPointX = iX;
        TouchNewPointY = iY;
        TouchNewLocalW = iSize;
        TouchNewLocalH = iSize;
    }

    private void SetLayer(int iLayer, int iX, int iY, int iSize) {
        ToothNewPointX[iLayer] = iX;
        ToothNewPointY[iLayer] = iY;
        ToothNewLocalW[iLayer] = iSize;
        ToothNewLocalH[iLayer] = iSize;
    }

    public boolean TouchLocalCale(int x, int y) {
        return CollisionTools.inArea(x, y, TouchNewPointX, TouchNewPointY, TouchNewLocalW, TouchNewLocalH);
    }
}
