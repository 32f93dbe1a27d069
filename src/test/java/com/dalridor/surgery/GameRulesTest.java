/*
 * Checks the rules that play depends on by calling into LevelTools and the shared screens object
 * directly rather than through taps. It covers star storage, the level clock, pausing with the
 * activity, random disease setup for every level, how treatments end, picture scaling and the
 * rating dialog. Most tests set static or screen fields first and then call a method or wait, so
 * the results depend on those fields being read when the call or the clock tick happens.
 */
package com.dalridor.surgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;

import com.dalridor.surgery.screen.DrawPicStr;
import com.dalridor.surgery.screen.LevelsScreen;
import com.dalridor.surgery.screen.ToothInfo;
import com.dalridor.surgery.screen.ToothStrct;
import com.dalridor.surgery.tools.LevelTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The rules that play rests on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRulesTest extends GameHost {

    @Test
    public void levelStorageKeepsTheBestStarsOpensTheNextLevelAndSaves() {
        // LevelStorage(stars) acts on level iLevels and keeps the better result: 1 against a
        // stored 2 leaves 2, while 3 replaces it and is written as state3. A 1-star result on
        // level 3 leaves level 4 at -1.
        LevelTools.iLevels = 3;
        LevelTools.sState_3 = 2;
        LevelTools.LevelStorage(1);
        assertEquals(2, LevelTools.sState_3);
        assertEquals(-1, LevelTools.sState_4);
        LevelTools.LevelStorage(3);
        assertEquals(3, LevelTools.sState_3);
        assertEquals(3, activity.getSharedPreferences("Dentist", Context.MODE_PRIVATE).getInt("state3", 0));

        LevelTools.iLevels = 5;
        // For level 5 at -1, results of 0 and then -1 leave its own state at -1, while level 6
        // reads 0 afterwards.
        LevelTools.sState_5 = -1;
        LevelTools.LevelStorage(0);
        LevelTools.LevelStorage(-1);
        assertEquals(-1, LevelTools.sState_5);
        assertEquals(0, LevelTools.sState_6);

        // Level 12, the last one, still takes an improvement from 1 to 2.
        LevelTools.iLevels = 12;
        LevelTools.sState_12 = 1;
        LevelTools.LevelStorage(2);
        assertEquals(2, LevelTools.sState_12);
    }

    @Test
    public void timerCountsSecondsOnlyWhileRunningAndEndsAtZero() {
        toMenu();
        startLevel(1);
        int time = screens.iCurrLevelTime;
        // The clock loses one second per 1000 ms of running time. The extra 10 ms past 3000 makes
        // sure the third tick has fired.
        waitMs(3010);
        assertEquals(time - 3, screens.iCurrLevelTime);
        screens.bTimePauseFlag = true;
        waitMs(2000);
        assertEquals(time - 3, screens.iCurrLevelTime);
        screens.bTimePauseFlag = false;
        // Starting from 1, one tick reaches 0 and sets bTimeOverFlag. A further second does not
        // take the time below 0.
        screens.iCurrLevelTime = 1;
        waitMs(1010);
        assertEquals(0, screens.iCurrLevelTime);
        assertTrue(screens.bTimeOverFlag);
        waitMs(1000);
        assertTrue(screens.iCurrLevelTime >= 0);
    }

    @Test
    public void pausingTheActivityStopsTheClockAndTheMusicUntilItResumes() {
        waitMs(2500);
        // 2500 ms reaches the menu. Clearing bFirstHelpFlag skips the first-game help, so
        // startLevel lands in the mouth.
        LevelTools.bFirstHelpFlag = false;
        startLevel(1);
        waitMs(100);
        assertTrue(screens.mpBackground.isPlaying());
        // Pausing the activity through the controller stops mpBackground and freezes the clock.
        // Resuming restarts the music at once, and the clock moves again within 2 s.
        controller.pause();
        int time = screens.iCurrLevelTime;
        waitMs(3000);
        assertEquals(time, screens.iCurrLevelTime);
        assertFalse(screens.mpBackground.isPlaying());
        controller.resume();
        assertTrue(screens.mpBackground.isPlaying());
        waitMs(2010);
        assertTrue(screens.iCurrLevelTime < time);
    }

    @Test
    public void everyLevelGetsValidDiseasesForItsTreatmentCount() {
        // Teeth 1, 6, 11 and 16 are in neither list; they are the only teeth checked for point 4,
        // the loose tooth. A cavity of point 0 occurs only on a molar and takes slot 3. Point 1
        // takes slot 5 with a stain on front teeth and slot 4 elsewhere. Any other point takes
        // slot 2.
        List<Integer> molars = Arrays.asList(0, 7, 8, 9, 10, 17, 18, 19);
        List<Integer> front = Arrays.asList(2, 3, 4, 5, 12, 13, 14, 15);
        for (int level = 1; level <= 12; level++) {
            // Each round resets the previous level, sets the index, and then runs
            // GameLevelPointSet before ProcessRandomData.
            screens.OldLevelReset();
            screens.iCurrLevelIdx = level;
            screens.GameLevelPointSet();
            screens.ProcessRandomData();
            int loose = 0;
            for (int tooth : new int[] {1, 6, 11, 16}) {
                if (screens.sToothInfo[tooth].iToothGamePoint == 4) {
                    loose++;
                    assertTrue(screens.bLooseDisplayFlag[tooth]);
                    assertEquals(0, screens.sToothInfo[tooth].iToolsSel);
                }
            }
            // A loose tooth counts twice in iGamePointCnt and has no aToothStrct entry. For
            // example, two entries plus one loose tooth give a count of 4. A level with no points
            // at all must be the scaler level.
            assertEquals(screens.iGamePointCnt, screens.aToothStrct.size() + loose * 2);
            assertTrue(screens.iGamePointCnt > 0 || screens.iIsScalerFlag == 1);
            for (ToothStrct entry : screens.aToothStrct) {
                ToothInfo tooth = screens.sToothInfo[entry.iToothIndex];
                assertEquals(entry.iToothPoint, tooth.iToothGamePoint);
                if (entry.iToothPoint == 0) {
                    assertTrue(molars.contains(entry.iToothIndex));
                    assertEquals(3, tooth.iToolsSel);
                } else if (entry.iToothPoint == 1) {
                    assertEquals(front.contains(entry.iToothIndex) ? 5 : 4, tooth.iToolsSel);
                    assertEquals(front.contains(entry.iToothIndex), screens.bStainDisplayFlag[entry.iToothIndex]);
                } else {
                    assertEquals(2, tooth.iToolsSel);
                }
            }
        }
    }

    @Test
    public void treatmentEndLeavesAGapAfterExtractionAnImplantAfterItAndHealsTheRest() {
        // A loose tooth takes two ToothTreatEnd calls. The first moves point 4 to 3 with tool 6
        // and keeps it loose. The second sets it to 100, clears the loose flag and marks an
        // inserted tooth. The three calls in this test take the count from 3 to 0, and only then
        // does bTreatedDisplayFlag[0] turn on.
        screens.iGamePointCnt = 3;
        screens.sToothInfo[6].iToothGamePoint = 4;
        screens.bLooseDisplayFlag[6] = true;
        screens.sToothInfo[9].iToothGamePoint = 0;
        screens.aToothStrct.add(new ToothStrct(9, 0));

        screens.iTouchToothIdx = 6;
        screens.ToothTreatEnd();
        assertEquals(3, screens.sToothInfo[6].iToothGamePoint);
        assertEquals(6, screens.sToothInfo[6].iToolsSel);
        assertTrue(screens.bLooseDisplayFlag[6]);
        screens.ToothTreatEnd();
        assertEquals(100, screens.sToothInfo[6].iToothGamePoint);
        assertFalse(screens.bLooseDisplayFlag[6]);
        assertTrue(screens.bInsertToothFlag[6]);
        assertFalse(screens.bTreatedDisplayFlag[0]);

        screens.iTouchToothIdx = 9;
        screens.ToothTreatEnd();
        assertEquals(100, screens.sToothInfo[9].iToothGamePoint);
        assertTrue(screens.bTreatedDisplayFlag[0]);
        assertEquals(0, screens.iGamePointCnt);
    }

    @Test
    public void drawPicStrScalesByTheSmallerRatioAndKeepsTheAspect() {
        DrawPicStr pic = new DrawPicStr();
        // On this 1280x800 screen the reference 960x680 gives the ratios 1.33 and 1.18. The
        // smaller one scales 480 to 480*800/680 = 564, and the 100x50 aspect makes the height 282.
        pic.DrawPicCale(960, 680, 100, 50, 480);
        assertEquals(480 * 800 / 680, pic.iNowDrawPicW);
        assertEquals(pic.iNowDrawPicW / 2, pic.iNowDrawPicH);
        // At the screen's own size, the 522x404 picture drawn 520 wide gets a height of
        // 404*520/522 = 402.45, truncated to 402. The partial box scales by 520/522 in the same
        // way: 10 to 9, 140 to 139, 261 to 260 and 202 to 201.
        pic.DrawPicCale(1280, 800, 522, 404, 520);
        assertEquals(520, pic.iNowDrawPicW);
        assertEquals(402, pic.iNowDrawPicH);
        pic.DrawPicSomePointCale(10, 140, 261, 202, 522, 404);
        assertEquals(9, pic.iNowDrawSomePointX);
        assertEquals(139, pic.iNowDrawSomePointY);
        assertEquals(260, pic.iNowDrawSomePointW);
        assertEquals(201, pic.iNowDrawSomePointH);
    }

    @Test
    public void rateDialogOkOpensTheMarketAndIsNotShownOnceRated() {
        toMenu();
        // With screens.bRateFlag set, the Start tap on the menu raises the rating dialog. OK
        // records bRateFlag in LevelTools and the preferences and starts the market intent.
        screens.bRateFlag = true;
        tap(160, 380);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitMs(30);
        assertTrue(LevelTools.bRateFlag);
        assertTrue(activity.getSharedPreferences("Dentist", Context.MODE_PRIVATE).getBoolean("bRateFlag", false));
        assertEquals("market://details?id=com.dalridor.surgery", shadowOf(activity).getNextStartedActivity().getDataString());

        ShadowAlertDialog.reset();
        tap(120, 755);
        // Once the game is rated, the request is dropped: the tap reaches level select, no dialog
        // appears, and screens.bRateFlag is cleared.
        screens.bRateFlag = true;
        tap(160, 380);
        assertTrue(screen() instanceof LevelsScreen);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(screens.bRateFlag);

        LevelTools.bRateFlag = false;
        // With activity checking on, the market intent resolves to nothing, yet OK still keeps the
        // rating.
        shadowOf(activity.getApplication()).checkActivities(true);
        tap(120, 755);
        screens.bRateFlag = true;
        tap(160, 380);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitMs(30);
        assertTrue("no app store: the rating is kept", LevelTools.bRateFlag);
    }
}
