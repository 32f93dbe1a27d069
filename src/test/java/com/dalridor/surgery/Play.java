package com.dalridor.surgery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import android.graphics.Bitmap;

/**
 * The start: plays the steps of -Dplay, separated by ';': wait MS, tap X Y, drag X1 Y1 X2 Y2,
 * back, shot NAME (the frame as target/play/NAME.png). Not part of the default test run:
 * mvn -B test -Dtest=Play -Dplay="wait 2500; shot menu"
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play extends GameHost {
    @Test
    public void play() throws Exception {
        for (String step : System.getProperty("play", "").split(";")) {
            String[] w = step.trim().split("\\s+");
            switch (w[0]) {
                case "wait":
                    waitMs(Long.parseLong(w[1]));
                    break;
                case "tap":
                    tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
                    break;
                case "drag":
                    drag(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
                    break;
                case "back":
                    back();
                    break;
                case "shot":
                    new File("target/play").mkdirs();
                    try (FileOutputStream out = new FileOutputStream("target/play/" + w[1] + ".png")) {
                        frame().compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    break;
                default:
                    break;
            }
            System.out.println(step.trim() + " -> " + screen().getClass().getSimpleName());
        }
    }
}
