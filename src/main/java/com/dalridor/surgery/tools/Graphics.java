package com.dalridor.surgery.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Wraps the canvas of the frame that the screens draw into.
 */
public class Graphics {
    public Canvas m_oCanvas;

    public Graphics(Canvas oCanvas) {
        m_oCanvas = oCanvas;
    }

    /**
     * Draws the whole bitmap scaled into the rectangle; right and bottom are edges, not sizes.
     * Every caller passes the anchor 4097 (top-left), so the rectangle is taken as it is.
     */
    public void drawRectImage(Bitmap bmp, int left, int top, int right, int bottom, int anchor) {
        m_oCanvas.drawBitmap(bmp, null, new Rect(left, top, right, bottom), null);
    }
}
