/*
 * Vibrates the device once, for the given number of milliseconds, through the system vibrator
 * service.
 */
package com.dalridor.surgery.tools;

import android.content.Context;
import android.os.Vibrator;

public class VibratorTools {
    public static void Vibrate(Context context, long lMilliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(lMilliseconds);
    }
}
