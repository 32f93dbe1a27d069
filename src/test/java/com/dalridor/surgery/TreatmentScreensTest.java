/*
 * Plays each treatment screen from the mouth. A level is seeded with one {tooth, game point, tool
 * slot} triple, the slot is picked, a helper does the screen's work, and the test waits for the
 * mouth again. treatAlone checks the shared result of a lone treatment: the score above 100, the
 * tooth at 100, the treated flag set and no points left. The helpers find their targets from the
 * screen's cCaries geometry, the FillMark box table or DeviceConfig sizes, with pictures centred
 * on the screen.
 */
package com.dalridor.surgery;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.dalridor.surgery.mark.CariesToothStrToMolar;
import com.dalridor.surgery.mark.FillMark;
import com.dalridor.surgery.screen.DentalDrill;
import com.dalridor.surgery.screen.MainGame;
import com.dalridor.surgery.screen.RepairScreen;
import com.dalridor.surgery.tools.DeviceConfig;
import com.dalridor.surgery.tools.LevelTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The drill, repair, fill and stain screens, played from the mouth's tool pick through the work
 * and back, with their rules, the pause menu, the clock and a level of two treatments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TreatmentScreensTest extends GameHost {

    @Test
    public void drill() {
        // The four single-treatment tests use the pairings that the rules test proves: a cavity on
        // front tooth 3 with slot 2, a molar repair with slot 3, a molar fill with slot 4, and a
        // front-tooth stain with slot 5.
        treatAlone(3, 2, 2, "DentalDrill", this::drillCavity);
    }

    @Test
    public void repair() {
        treatAlone(8, 0, 3, "RepairScreen", this::repairArea);
    }

    @Test
    public void fill() {
        treatAlone(8, 1, 4, "FillScreen", this::fillHole);
    }

    @Test
    public void stain() {
        treatAlone(3, 1, 5, "StainScreen", this::rubStain);
    }

    /** Off-target strokes move nothing and cost one slip each, a tap does not finish. */
    @Test
    public void drillRules() {
        open(3, 2, 2);
        CariesToothStrToMolar m = ((DentalDrill) screen()).cCaries;
        // The cavity box's offsets are relative to the tooth picture, which picX and picY centre
        // on the screen. The pixel just inside its top-left corner is sampled to show that the
        // strokes removed nothing.
        int x = picX(m) + m.iCariesAreaX, y = picY(m) + m.iCariesAreaY;
        int cavity = frame().getPixel(x + 3, y + 3);
        drag(picX(m) + 60, 700, picX(m) + 700, 700); // on the tooth, off the cavity: one slip
        drag(20, 100, 200, 700); // off the tooth: nothing
        // A tap on the far corner of the cavity does not finish the drill, even after a second.
        tap(x + m.iCariesAreaW - 3, y + m.iCariesAreaH - 3);
        waitMs(1000);
        assertEquals("DentalDrill", screen().getClass().getSimpleName());
        assertEquals(cavity, frame().getPixel(x + 3, y + 3));
        drillCavity();
        waitFor("MainGame");
        assertEquals(100 + 90, screens.iCurrLevelScore);
    }

    @Test
    public void pauseMenu() {
        open(3, 1, 5);
        back();
        assertTrue(screens.bTimePauseFlag);
        tap(633, 340); // Resume
        assertFalse(screens.bTimePauseFlag);
        assertEquals("StainScreen", screen().getClass().getSimpleName());
        back();
        tap(633, 498); // Levels
        assertEquals("LevelsScreen", screen().getClass().getSimpleName());
    }

    @Test
    public void timeOut() {
        open(8, 1, 4);
        // With one second left, the clock runs out and the level ends on level select.
        screens.iCurrLevelTime = 1;
        waitFor("LevelsScreen");
    }

    /** A repair and a stain in one level, then its result with three stars. */
    @Test
    public void levelOfTwo() {
        toMenu();
        startLevelWith(1, new int[] {8, 0, 3}, new int[] {3, 1, 5});
        treat(8, 3);
        repairArea();
        waitFor("MainGame");
        assertEquals(1, screens.iGamePointCnt);
        // Tapping inside tooth 8's touch box after its repair leaves the tool menu off, while one
        // point remains for tooth 3.
        tap(screens.sToothInfo[8].TouchNewPointX + 20, screens.sToothInfo[8].TouchNewPointY + 20);
        assertFalse(MainGame.bMenuEnFlg); // the treated tooth asks for no tool
        treat(3, 5);
        assertEquals("StainScreen", screen().getClass().getSimpleName());
        rubStain();
        waitFor("MainGame");
        assertEquals(100, screens.sToothInfo[3].iToothGamePoint);
        assertEquals(0, screens.iGamePointCnt);
        waitFor("LevelsScreen");
        // Finishing both treatments ends the level with three stars.
        assertEquals(3, LevelTools.sState_1);
    }

    private void open(int tooth, int point, int slot) {
        toMenu();
        startLevelWith(1, new int[] {tooth, point, slot});
        treat(tooth, slot);
    }

    private void treatAlone(int tooth, int point, int slot, String name, Runnable work) {
        open(tooth, point, slot);
        assertEquals(name, screen().getClass().getSimpleName());
        work.run();
        waitFor("MainGame");
        assertTrue(screens.iCurrLevelScore > 100);
        assertEquals(100, screens.sToothInfo[tooth].iToothGamePoint);
        assertTrue(screens.bTreatedDisplayFlag[0]);
        assertEquals(0, screens.iGamePointCnt);
    }

    private int picX(CariesToothStrToMolar m) {
        // Centres the picture: a 600 px wide tooth on a 1280 px wide screen, for instance, starts
        // at x 340.
        return (DeviceConfig.WIDTH - m.iToothWidth) / 2;
    }

    private int picY(CariesToothStrToMolar m) {
        return (DeviceConfig.HEIGHT - m.iToothHeight) / 2;
    }

    private void repairArea() {
        CariesToothStrToMolar m = ((RepairScreen) screen()).cCaries;
        sweep(picX(m) + m.iToothFixAreaX, picY(m) + m.iToothFixAreaY, m.iToothFixAreaW, m.iToothFixAreaH);
    }

    /** Drags the paste (row 2) onto the smallest hole (row 8) and holds it there. */
    private void fillHole() {
        // Each row of the table holds a box's corners, so averaging columns 0 and 2, and columns 1
        // and 3, gives its centre. Ten ACTION_MOVE steps 30 ms apart carry the finger a tenth of
        // the way each, halfway at i = 5. The 2600 ms wait comes before ACTION_UP.
        int[][] box = new FillMark().getDentalMark();
        int x1 = (box[2][0] + box[2][2]) / 2, y1 = (box[2][1] + box[2][3]) / 2;
        int x2 = (box[8][0] + box[8][2]) / 2, y2 = (box[8][1] + box[8][3]) / 2;
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
            waitMs(30);
        }
        waitMs(2600);
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    /** Rubs across the middle of the front tooth close-up. */
    private void rubStain() {
        // The close-up is 500x560 at an 800 px height and scales with DeviceConfig.HEIGHT. At
        // 1280x800 it sits at x 390, y 120, and the ten strokes, 45 px apart, run from y + 40 to y
        // + 445.
        int w = 500 * DeviceConfig.HEIGHT / 800, h = 560 * DeviceConfig.HEIGHT / 800;
        int x = (DeviceConfig.WIDTH - w) / 2, y = (DeviceConfig.HEIGHT - h) / 2;
        for (int i = 0; i < 10; i++) {
            drag(x + 20, y + 40 + i * 45, x + w - 20, y + 40 + i * 45);
        }
    }
}
