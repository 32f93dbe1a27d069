/*
 * Drives the game under Robolectric as a player would on a landscape 1280x800 screen. It uses the
 * inherited tap, drag, back and waitMs helpers to move between the logo, menu, help, level select,
 * mouth and treatment screens. Each test checks the outcome through the current screen's class,
 * static flags and level states in LevelTools, fields of the shared screens object, pixels of the
 * drawn frame, the "Dentist" preferences file, and the AdMob log lines counted by adLogs. The tap
 * coordinates are button positions at this configured size.
 */
package com.dalridor.surgery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalridor.surgery.screen.HelpScreen;
import com.dalridor.surgery.screen.LevelsScreen;
import com.dalridor.surgery.screen.LogoScreen;
import com.dalridor.surgery.screen.MainGame;
import com.dalridor.surgery.screen.MenuScreen;
import com.dalridor.surgery.tools.LevelTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The game played from its start as a player plays it, at 1280x800.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GamePlayTest extends GameHost {

    /**
     * Counts log entries under the AdMob tag whose message starts with the given text. The ad
     * classes log "banner requested for", "interstitial requested for" and "interstitial shown
     * for", each followed by the unit id, so matching on the prefix counts one kind of event for
     * any unit. The count covers everything logged so far in the running test.
     */
    private long adLogs(String text) {
        return ShadowLog.getLogsForTag("AdMob").stream().filter(log -> log.msg.startsWith(text)).count();
    }

    @Test
    public void launchLoadsProgressShowsLogoThenMenuAndRequestsAds() {
        // A fresh launch has stored isFirstIn as 1, and level 1 reads -1 both in the preferences
        // and in LevelTools.sState_1.
        SharedPreferences data = activity.getSharedPreferences("Dentist", Context.MODE_PRIVATE);
        assertEquals(1, data.getInt("isFirstIn", 0));
        assertEquals(-1, data.getInt("state1", 0));
        assertEquals(-1, LevelTools.sState_1);
        // The logo is still up at 1000 ms and gone by 2500 ms, which brackets how long it shows.
        // Other tests wait 2100 or 2500 ms to reach the menu for the same reason.
        assertTrue(screen() instanceof LogoScreen);
        waitMs(1000);
        assertTrue(screen() instanceof LogoScreen);
        waitMs(1500);
        assertTrue(screen() instanceof MenuScreen);
        // By the time the menu shows, there has been exactly one banner request and one
        // interstitial request, and the interstitial has been shown once.
        assertEquals(1, adLogs("banner requested"));
        assertEquals(1, adLogs("interstitial requested"));
        assertEquals(1, adLogs("interstitial shown"));
    }

    @Test
    public void menuSlidesInAndItsButtonsWork() {
        waitMs(2100);
        // Pixel (166,386) lies where the Start button comes to rest. Sampling it at 2100 ms and
        // again at 3600 ms shows that the button moved in between.
        int before = frame().getPixel(166, 386);
        waitMs(1500);
        assertNotEquals("the Start button has slid in", before, frame().getPixel(166, 386));

        // (1216,583) toggles vibration: the first tap turns it off and the second turns it back
        // on. (1216,716) turns music off, and the quit at the end writes that to the preferences.
        tap(1216, 583);
        assertFalse(LevelTools.bVibratorFlag);
        tap(1216, 583);
        assertTrue(LevelTools.bVibratorFlag);
        tap(1216, 716);
        assertFalse(LevelTools.bMusicFlag);
        tap(1216, 450);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.dalridor.surgery", market.getDataString());
        // With activity checking on, nothing resolves the market intent, so the second tap on
        // (1216,450) must leave the menu in place rather than fail.
        shadowOf(activity.getApplication()).checkActivities(true);
        tap(1216, 450);
        assertTrue("no app store: the menu stays", screen() instanceof MenuScreen);

        // (266,508) opens help, (120,755) is the back button on the help and level screens,
        // (160,380) opens level select, and (166,630) quits and finishes the activity.
        tap(266, 508);
        assertTrue(screen() instanceof HelpScreen);
        tap(120, 755);
        tap(160, 380);
        assertTrue(screen() instanceof LevelsScreen);
        tap(120, 755);
        assertTrue(screen() instanceof MenuScreen);
        tap(166, 630);
        assertTrue(activity.isFinishing());
        assertFalse(activity.getSharedPreferences("Dentist", Context.MODE_PRIVATE).getBoolean("bMusicFlag", true));
    }

    @Test
    public void helpHasThreePagesAndReturnsWhereItCameFrom() {
        toMenu();
        tap(266, 508);
        // Two taps on next at (1159,733) reach the third help page. Two back taps return to page
        // one, still on HelpScreen, and only a third back leaves to the menu.
        tap(1159, 733);
        tap(1159, 733);
        tap(120, 755);
        tap(120, 755);
        assertTrue(screen() instanceof HelpScreen);
        tap(120, 755);
        assertTrue(screen() instanceof MenuScreen);

        startLevel(1);
        back();
        // Help opened from the pause menu at (633,570) leads back into the level rather than the
        // menu. A next tap on the last page is the way out.
        tap(633, 570);
        assertTrue(screen() instanceof HelpScreen);
        tap(1159, 733);
        tap(1159, 733);
        tap(1159, 733);
        assertTrue(screen() instanceof MainGame);
    }

    @Test
    public void levelSelectPagesLocksAndFirstGameHelp() {
        // Giving level 7 the same -1 state that level 1 has at launch makes it playable further
        // down, while level 8 keeps its launch state and stays locked. The first tile of a page is
        // at (265,240) and the second at (637,240).
        LevelTools.sState_7 = -1;
        waitMs(2500);
        tap(160, 380);
        tap(637, 240);
        assertTrue("level 2 is locked", screen() instanceof LevelsScreen);
        tap(265, 240);
        assertTrue("help comes first on the first game", screen() instanceof HelpScreen);
        // The first game goes through help before the mouth, and this flag is cleared by then.
        // That is why the later start of level 7 lands straight in MainGame.
        assertFalse(LevelTools.bFirstHelpFlag);
        tap(1159, 733);
        tap(1159, 733);
        tap(1159, 733);
        assertTrue(screen() instanceof MainGame);

        back();
        // (633,498) in the pause menu leaves for level select. Coming back there makes the second
        // interstitial request after the launch one.
        tap(633, 498);
        assertTrue(screen() instanceof LevelsScreen);
        assertEquals("the interstitial is requested on coming back", 2, adLogs("interstitial requested"));
        // A 400 px leftward drag turns to the second page, whose first tile is level 7, as iLevels
        // confirms.
        drag(1000, 400, 600, 400);
        tap(265, 240);
        assertTrue(screen() instanceof MainGame);
        assertEquals(7, LevelTools.iLevels);

        back();
        tap(633, 498);
        tap(1159, 733);
        tap(637, 240);
        assertTrue("level 8 is locked", screen() instanceof LevelsScreen);
        tap(120, 755);
        tap(120, 755);
        assertTrue(screen() instanceof MenuScreen);
    }

    @Test
    public void mouthPicksToothWrongToolsCostPointsRightToolOpensTreatment() {
        toMenu();
        // Each triple seeds a tooth as {index, game point, tool slot}. Here molar 8 needs
        // treatment 0 with slot 3, and treat(8, 1) picks the wrong slot 1.
        startLevelWith(1, new int[] {8, 0, 3});
        treat(8, 1);
        tap(640, 400);
        frame();
        // frame() draws once so that the static iToolsLeftX is read after the tap has been drawn.
        assertEquals(10, MainGame.iToolsLeftX);
        waitMs(1500);
        // Each of the first two wrong picks costs 10 points: the score reads 90, then 80. The 1500
        // ms waits let each penalty land before it is read.
        assertEquals(90, screens.iCurrLevelScore);
        tap(105, 301);
        waitMs(1500);
        assertEquals(80, screens.iCurrLevelScore);
        tap(105, 301);
        waitMs(1500);
        assertEquals("from the third mistake on the right slot is only hinted", 80, screens.iCurrLevelScore);
        // (105,693) is the right slot, 3, and it opens the repair screen.
        tap(105, 693);
        assertEquals("RepairScreen", screen().getClass().getSimpleName());
    }

    @Test
    public void idleMouthShowsADiseasedTooth() {
        toMenu();
        startLevelWith(1, new int[] {8, 0, 3});
        assertFalse(MainGame.bMenuEnFlg);
        // Left idle for 5.5 s, the mouth enables the tool menu on its own and points
        // iTouchToothIdx at the seeded diseased tooth 8.
        waitMs(5500);
        assertTrue(MainGame.bMenuEnFlg);
        assertEquals(8, screens.iTouchToothIdx);
    }

    @Test
    public void pauseMenuResumesTogglesMusicAndLeaves() {
        toMenu();
        startLevel(1);
        back();
        assertTrue(screens.bTimePauseFlag);
        // While paused, the level clock holds for 3 s. After resuming with (633,340), it has
        // counted down within 3 s.
        int time = screens.iCurrLevelTime;
        waitMs(3000);
        assertEquals(time, screens.iCurrLevelTime);
        tap(633, 420);
        assertTrue(LevelTools.bMusicFlag);
        tap(633, 340);
        assertFalse(screens.bTimePauseFlag);
        waitMs(3000);
        assertTrue(screens.iCurrLevelTime < time);
        back();
        tap(633, 498);
        assertTrue(screen() instanceof LevelsScreen);
        // Leaving the level empties aToothStrct, the list of diseased teeth seeded for it.
        assertEquals(0, screens.aToothStrct.size());
    }

    /** One drag from the tool's rest tip through the centre of every tooth, canines included. */
    private void sweepTeeth(int tipX, int tipY) {
        // Builds 25 points: the rest tip first, then the centre of each of the 24 touch boxes.
        // Indices below 20 read sToothInfo, and 20 to 23 read sCanineToothInfo[0] to [3]; tooth
        // 21, for example, uses the centre of sCanineToothInfo[1]. The order lists each index from
        // 0 to 23 once.
        int[][] points = new int[25][];
        points[0] = new int[] {tipX, tipY};
        int[] order = {8, 0, 1, 20, 2, 3, 4, 5, 21, 6, 7, 9, 19, 17, 16, 23, 15, 14, 13, 12, 22, 11, 10, 18};
        for (int i = 0; i < 24; i++) {
            int tooth = order[i];
            com.dalridor.surgery.screen.ToothInfo info = tooth < 20 ? screens.sToothInfo[tooth] : screens.sCanineToothInfo[tooth - 20];
            points[i + 1] = new int[] {info.TouchNewPointX + info.TouchNewLocalW / 2, info.TouchNewPointY + info.TouchNewLocalH / 2};
        }
        dragThrough(points);
    }

    @Test
    public void scalerLevelFoamsAndCleansEveryToothThenRates() {
        toMenu();
        startLevelWith(3);
        waitMs(1500);
        // Level 3 has the scaler. (1174,693) picks the first tool, and a sweep from its tip at
        // (649,405) foams the teeth. After the pause, (105,301) switches tools and a sweep from
        // (650,370) cleans them.
        tap(1174, 693);
        sweepTeeth(649, 405);
        waitMs(2000);
        tap(105, 301);
        waitMs(100);
        sweepTeeth(650, 370);
        waitMs(8000);
        assertTrue("the scaler score was added", screens.iCurrLevelScore >= 190);
        waitMs(12000);
        // About 20 s after the clean, the level has ended on level select with three stars for
        // level 3.
        assertTrue(screen() instanceof LevelsScreen);
        assertEquals(3, LevelTools.sState_3);
    }

    @Test
    public void levelEndSavesStarsAndOpensTheNextLevel() {
        clearLevelOne();
        assertTrue(screen() instanceof LevelsScreen);
        // After the clear, level 1 holds at least one star, and the same value is stored as
        // state1. Level 2 still reads -1 in memory and in the preferences.
        assertTrue(LevelTools.sState_1 >= 1);
        assertEquals(-1, LevelTools.sState_2);
        SharedPreferences data = activity.getSharedPreferences("Dentist", Context.MODE_PRIVATE);
        assertEquals(LevelTools.sState_1, data.getInt("state1", 0));
        assertEquals(-1, data.getInt("state2", 0));
    }

    @Test
    public void scoreAtZeroOrTimeOutEndsInGameOver() {
        toMenu();
        startLevel(1);
        // A score forced to 0 ends the level within 6 s, back on level select, and level 1 keeps
        // its -1 state.
        screens.iCurrLevelScore = 0;
        waitMs(6000);
        assertTrue(screen() instanceof LevelsScreen);
        assertEquals(-1, LevelTools.sState_1);

        startLevelAgain();
        // With 2 s left, the clock runs out during the 3 s wait. The game may already have moved
        // on to level select from bTimeOverFlag, so either state is accepted before the final
        // check.
        screens.iCurrLevelTime = 2;
        waitMs(3000);
        assertTrue(screens.bTimeOverFlag || screen() instanceof LevelsScreen);
        waitMs(5000);
        assertTrue(screen() instanceof LevelsScreen);
        assertEquals(-1, LevelTools.sState_1);
    }

    @Test
    public void ratePromptAfterTheFirstClearOfLevelOneAsksOnce() {
        clearLevelOne();
        // The first clear of level 1 raises the rating dialog. Declining with the negative button
        // closes it and keeps bRateFlag false.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitMs(30);
        assertFalse(dialog.isShowing());
        assertFalse(LevelTools.bRateFlag);

        // After the reset, getLatestAlertDialog returns null unless a new dialog appears, so the
        // null at the end proves that a second clear does not ask again.
        ShadowAlertDialog.reset();
        tap(120, 755);
        clearLevelOne();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** From the level screen, level 1 again. */
    private void startLevelAgain() {
        // The first tile of the first page, (265,240), is level 1.
        tap(265, 240);
        assertTrue(screen() instanceof MainGame);
    }

    /** From the menu, level 1 with a cavity, drilled away; the level ends on the level screen. */
    private void clearLevelOne() {
        toMenu();
        startLevelWith(1, new int[] {3, 2, 2});
        treat(3, 2);
        drillCavity();
        // The wait for MainGame lets the drill screen hand back to the mouth. With its only
        // diseased tooth treated, the level then ends on the level screen.
        waitFor("MainGame");
        waitFor("LevelsScreen");
    }
}
