package com.dalridor.surgery;

import static org.junit.Assert.*;

import com.dalridor.surgery.screen.ToothInfo;
import com.dalridor.surgery.tools.LevelTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The loose tooth pulled with the pliers and the implant set in its gap, each picked in the mouth
 * and played to the end, and their rules: slips, touches off the target, the help page, the pause
 * menu and the clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExtractionInsertTest extends GameHost {
    /** Whether the frame shows the colour at x, y, give or take 15 in each channel. */
    private boolean shows(int x, int y, int rgb) {
        int pixel = frame().getPixel(x, y);
        return Math.abs(((pixel >> 16) & 0xFF) - (rgb >> 16)) < 16 && Math.abs(((pixel >> 8) & 0xFF) - ((rgb >> 8) & 0xFF)) < 16
                && Math.abs((pixel & 0xFF) - (rgb & 0xFF)) < 16;
    }

    /** Whether the help page shows: its blue at a spot that nothing else of the screen covers. */
    private boolean helpShown() {
        return shows(1000, 400, 0x20405E);
    }

    /** Whether the middle of the tooth's place in the mouth shows plain gum. */
    private boolean gumAt(int tooth) {
        ToothInfo info = screens.sToothInfo[tooth];
        return shows(info.TouchNewPointX + info.TouchNewLocalW / 2, info.TouchNewPointY + info.TouchNewLocalH / 2, 0xF1A0B3);
    }

    private String current() {
        return screen().getClass().getSimpleName();
    }

    /** Level 1 with tooth 1 loose, its pliers picked. */
    private void openExtraction() {
        toMenu();
        startLevelWith(1, new int[] {1, 4, 0});
        treat(1, 0);
        assertEquals("ExtractionTooth", current());
    }

    /** Swipes on the tooth, right first, then left and right in turn. */
    private void swipes(int times) {
        for (int i = 0; i < times; i++) {
            if (i % 2 == 0) {
                drag(400, 300, 600, 300);
            } else {
                drag(600, 300, 400, 300);
            }
        }
    }

    private void pullOut() {
        drag(500, 300, 500, 100);
    }

    /** Waits for the score to be added and the mouth to come back; returns the score added. */
    private int scoreAdded(int before) {
        waitMs(6000);
        assertEquals("MainGame", current());
        return screens.iCurrLevelScore - before;
    }

    /** Three presses between the guide lines and Next. */
    private void setImplant() {
        for (int i = 0; i < 3; i++) {
            tap(600, 600);
        }
        tap(70, 730);
    }

    @Test
    public void pullsTheLooseToothOut() {
        openExtraction();
        int score = screens.iCurrLevelScore;
        swipes(10);
        pullOut();
        assertEquals(100, scoreAdded(score));
        assertTrue(gumAt(1));
        ToothInfo tooth = screens.sToothInfo[1];
        assertEquals(3, tooth.iToothGamePoint);
        assertEquals(6, tooth.iToolsSel);
        assertEquals(1, screens.iGamePointCnt);
    }

    @Test
    public void setsTheImplantAndEndsTheLevel() {
        LevelTools.bInsertToothHelpFlag = true;
        openExtraction();
        swipes(10);
        pullOut();
        scoreAdded(0);
        int score = screens.iCurrLevelScore;
        treat(1, 6);
        assertEquals("InsertTooth", current());
        waitMs(60);
        assertTrue(helpShown());
        tap(600, 600);
        assertFalse(LevelTools.bInsertToothHelpFlag);
        assertFalse(helpShown());
        setImplant();
        assertEquals(100, scoreAdded(score));
        assertTrue(screens.bInsertToothFlag[1]);
        assertFalse(gumAt(1));
        assertFalse(screens.bLooseDisplayFlag[1]);
        assertEquals(0, screens.iGamePointCnt);
        waitMs(10000);
        assertEquals("LevelsScreen", current());
        assertTrue(LevelTools.sState_1 >= 1);
    }

    @Test
    public void pausesAndRunsOutOfTime() {
        openExtraction();
        back();
        int time = screens.iCurrLevelTime;
        waitMs(3000);
        assertEquals(time, screens.iCurrLevelTime);
        tap(640, 340);
        assertFalse(screens.bTimePauseFlag);
        waitMs(2000);
        assertTrue(screens.iCurrLevelTime < time);
        screens.iCurrLevelTime = 1;
        waitMs(5000);
        assertEquals("LevelsScreen", current());
    }

    @Test
    public void slipsAndTouchesOffTheTarget() {
        openExtraction();
        int score = screens.iCurrLevelScore;
        tap(1100, 700);
        swipes(9);
        // Off the tooth the last rock does not count: the pull still finds the tooth in.
        drag(600, 700, 400, 700);
        pullOut();
        waitMs(1000);
        assertEquals("ExtractionTooth", current());
        drag(600, 300, 400, 300);
        pullOut();
        assertEquals(80, scoreAdded(score));

        // Once its help has been closed, it stays closed; presses off the guide band neither
        // drive the implant nor let Next end it.
        LevelTools.bInsertToothHelpFlag = false;
        score = screens.iCurrLevelScore;
        treat(1, 6);
        waitMs(60);
        assertFalse(helpShown());
        for (int i = 0; i < 3; i++) {
            tap(750, 600);
        }
        tap(70, 730);
        waitMs(1000);
        assertEquals("InsertTooth", current());
        setImplant();
        // The early press on Next is off the band too: four slips.
        assertEquals(60, scoreAdded(score));
    }
}
