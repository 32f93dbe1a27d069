package com.dalridor.surgery.tools;

public class CollisionTools {
    /**
     * True when the point lies inside the box of the given top-left corner and size, edges
     * included.
     */
    public static boolean inArea(int x, int y, int left, int top, int width, int height) {
        return x >= left && x <= left + width && y >= top && y <= top + height;
    }
}
