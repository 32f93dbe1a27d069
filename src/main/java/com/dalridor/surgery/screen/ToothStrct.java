package com.dalridor.surgery.screen;

/**
 * A disease of the level: the tooth and the layer it is on.
 */
public class ToothStrct {
    public int iToothIndex;
    public int iToothPoint;

    public ToothStrct(int iToothIndex, int iToothPoint) {
        this.iToothIndex = iToothIndex;
        this.iToothPoint = iToothPoint;
    }
}
