/*
 * Holds the game's saved progress and settings in static fields, one state field for each of
 * levels 1 to 12 plus the sound, vibration, help and rating flags. Screens can read and write
 * these fields directly or through the plain getters and setters. LevelStorage reads and writes a
 * level's field through the private getState and setState switches, which turn a level number into
 * its field, and then has MainActivity store everything.
 */
package com.dalridor.surgery.tools;

import com.dalridor.surgery.MainActivity;

/**
 * Saved progress. A level's state is 0 locked, -1 open with no stars, or 1 to 3 its stars.
 * iLevels is the 1-based level being played.
 */
public class LevelTools {
    public static int sFirstIn = 0;
    public static int sState_1 = 0;
    public static int sState_2 = 0;
    public static int sState_3 = 0;
    public static int sState_4 = 0;
    public static int sState_5 = 0;
    public static int sState_6 = 0;
    public static int sState_7 = 0;
    public static int sState_8 = 0;
    public static int sState_9 = 0;
    public static int sState_10 = 0;
    public static int sState_11 = 0;
    public static int sState_12 = 0;
    /**
     * Starts at 1, so LevelStorage updates level 1 if nothing has set the level first.
     */
    public static int iLevels = 1;
    public static boolean bInsertToothHelpFlag = true;
    public static boolean bFirstHelpFlag = true;
    public static boolean bFirstRateFlag = false;
    public static boolean bMusicFlag = true;
    public static boolean bRateFlag = false;
    public static boolean bVibratorFlag = true;

    public static int getsFirstIn() {
        return sFirstIn;
    }

    public static void setsFirstIn(int iFirstIn) {
        sFirstIn = iFirstIn;
    }

    public static int getsState_1() {
        return sState_1;
    }

    /**
     * Each setter stores the value as given, with no check against the 0, -1 or 1 to 3 range, so
     * only LevelStorage keeps a star count from dropping.
     */
    public static void setsState_1(int iState) {
        sState_1 = iState;
    }

    public static int getsState_2() {
        return sState_2;
    }

    public static void setsState_2(int iState) {
        sState_2 = iState;
    }

    public static int getsState_3() {
        return sState_3;
    }

    public static void setsState_3(int iState) {
        sState_3 = iState;
    }

    public static int getsState_4() {
        return sState_4;
    }

    public static void setsState_4(int iState) {
        sState_4 = iState;
    }

    public static int getsState_5() {
        return sState_5;
    }

    public static void setsState_5(int iState) {
        sState_5 = iState;
    }

    public static int getsState_6() {
        return sState_6;
    }

    public static void setsState_6(int iState) {
        sState_6 = iState;
    }

    public static int getsState_7() {
        return sState_7;
    }

    public static void setsState_7(int iState) {
        sState_7 = iState;
    }

    public static int getsState_8() {
        return sState_8;
    }

    public static void setsState_8(int iState) {
        sState_8 = iState;
    }

    public static int getsState_9() {
        return sState_9;
    }

    public static void setsState_9(int iState) {
        sState_9 = iState;
    }

    public static int getsState_10() {
        return sState_10;
    }

    public static void setsState_10(int iState) {
        sState_10 = iState;
    }

    public static int getsState_11() {
        return sState_11;
    }

    public static void setsState_11(int iState) {
        sState_11 = iState;
    }

    public static int getsState_12() {
        return sState_12;
    }

    public static void setsState_12(int iState) {
        sState_12 = iState;
    }

    public static void setbInsertToothHelpFlag(boolean bFlag) {
        bInsertToothHelpFlag = bFlag;
    }

    public static void setbFirstHelpFlag(boolean bFlag) {
        bFirstHelpFlag = bFlag;
    }

    public static void setbFirstRateFlag(boolean bFlag) {
        bFirstRateFlag = bFlag;
    }

    public static void setbMusicFlag(boolean bFlag) {
        bMusicFlag = bFlag;
    }

    public static void setbRateFlag(boolean bFlag) {
        bRateFlag = bFlag;
    }

    public static void setbVibratorFlag(boolean bFlag) {
        bVibratorFlag = bFlag;
    }

    /**
     * Called when level iLevels ends with iStars stars. A clear (1 to 3 stars) keeps the better of
     * the old and new counts and opens the next level; 0 or -1 changes nothing. Progress is saved.
     */
    public static void LevelStorage(int iStars) {
        // Only a clear changes anything; for 0 or -1 the states stay as they are, but the save at
        // the end still runs.
        if (iStars >= 1) {
            int iOld = getState(iLevels);
            // Keeps the better result: an old 3 with a new 2 stays 3, while an old -1 with a new 2
            // becomes 2.
            setState(iLevels, Math.max(iOld, iStars));
            // Level 12 has no next level. The next level is opened only while it is still locked
            // at 0, so a state that is already -1 or has stars is never reset to -1.
            if (iLevels < 12 && getState(iLevels + 1) == 0) {
                setState(iLevels + 1, -1);
            }
        }
        // Runs on every call, clear or not.
        MainActivity.StorageData();
    }

    private static int getState(int iLevel) {
        // A number outside 1 to 11, such as 0, a negative or anything above 12, falls to the
        // default and reads level 12.
        switch (iLevel) {
            case 1: return sState_1;
            case 2: return sState_2;
            case 3: return sState_3;
            case 4: return sState_4;
            case 5: return sState_5;
            case 6: return sState_6;
            case 7: return sState_7;
            case 8: return sState_8;
            case 9: return sState_9;
            case 10: return sState_10;
            case 11: return sState_11;
            default: return sState_12;
        }
    }

    private static void setState(int iLevel, int iState) {
        // A number outside 1 to 11 writes level 12, just as getState reads it; the two switches
        // must keep the same mapping, or LevelStorage would compare one level and write another.
        switch (iLevel) {
            case 1: sState_1 = iState; break;
            case 2: sState_2 = iState; break;
            case 3: sState_3 = iState; break;
            case 4: sState_4 = iState; break;
            case 5: sState_5 = iState; break;
            case 6: sState_6 = iState; break;
            case 7: sState_7 = iState; break;
            case 8: sState_8 = iState; break;
            case 9: sState_9 = iState; break;
            case 10: sState_10 = iState; break;
            case 11: sState_11 = iState; break;
            default: sState_12 = iState; break;
        }
    }
}
