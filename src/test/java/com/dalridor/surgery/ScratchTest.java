package com.dalridor.surgery;

import static org.junit.Assert.*;

import com.dalridor.surgery.screen.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchTest extends GameHost {
    @Test
    public void pick() throws Exception {
        toMenu();
        startLevel(1);
        assertEquals("MainGame", screen().getClass().getSimpleName());
        setDisease(3, 2, 2);
        treat(3, 2);
        assertEquals("DentalDrill", screen().getClass().getSimpleName());
        tap(600, 400);
        waitMs(6000);
        assertEquals("MainGame", screen().getClass().getSimpleName());
        assertEquals(0, screens.iGamePointCnt);
        waitMs(8000);
        assertEquals("LevelsScreen", screen().getClass().getSimpleName());
        assertEquals(3, com.dalridor.surgery.tools.LevelTools.sState_1);
    }
}
