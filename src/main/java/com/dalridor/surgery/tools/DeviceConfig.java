package com.dalridor.surgery.tools;

/**
 * The screen size in pixels, measured by MainActivity.InitApp before any screen is built.
 */
public class DeviceConfig {
    public static int WIDTH = 0;
    public static int HEIGHT = 0;
    public static int WIDTH_HALF = 0;
    public static int HEIGHT_HALF = 0;
}
