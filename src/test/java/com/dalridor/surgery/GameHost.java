package com.dalridor.surgery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.dalridor.surgery.mark.CariesToothStrToMolar;
import com.dalridor.surgery.screen.DentalDrill;
import com.dalridor.surgery.screen.MainGame;
import com.dalridor.surgery.screen.ScreenManager;
import com.dalridor.surgery.screen.StandardScreen;
import com.dalridor.surgery.screen.ToothInfo;
import com.dalridor.surgery.screen.ToothStrct;
import com.dalridor.surgery.tools.DeviceConfig;
import com.dalridor.surgery.tools.LevelTools;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * The host's part for a run of the game: sound media for Robolectric's MediaPlayer, the activity,
 * and a player's touches, back key and waits on the main looper's clock.
 */
public abstract class GameHost {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected ScreenManager screens;

    @Before
    public void launch() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        screens = (ScreenManager) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    protected void waitMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected StandardScreen screen() {
        return screens.getCurrentScreen();
    }

    protected void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        screens.dispatchTouchEvent(event);
        event.recycle();
    }

    protected void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        waitMs(30);
    }

    /** Drags in steps of about 20 px, one frame each. */
    protected void drag(int x1, int y1, int x2, int y2) {
        dragThrough(new int[][] {{x1, y1}, {x2, y2}});
    }

    /** One drag through the points in order. */
    protected void dragThrough(int[][] points) {
        touch(MotionEvent.ACTION_DOWN, points[0][0], points[0][1]);
        for (int p = 1; p < points.length; p++) {
            int x1 = points[p - 1][0], y1 = points[p - 1][1], x2 = points[p][0], y2 = points[p][1];
            int steps = Math.max(1, (int) Math.hypot(x2 - x1, y2 - y1) / 20);
            for (int i = 1; i <= steps; i++) {
                touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
                waitMs(30);
            }
        }
        int[] last = points[points.length - 1];
        touch(MotionEvent.ACTION_UP, last[0], last[1]);
        waitMs(30);
    }

    protected void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitMs(30);
    }

    /** From the start to the menu, with music off so that a tool pick need not wait for its sound. */
    protected void toMenu() {
        waitMs(2500);
        LevelTools.bMusicFlag = false;
        LevelTools.bFirstHelpFlag = false;
    }

    /** From the menu, Start and the level's tile (levels 1 to 6 are on the first page). */
    protected void startLevel(int level) {
        tap(160, 380);
        int col = (level - 1) % 3, row = (level - 1) / 3;
        tap(265 + col * 372, 240 + row * 315);
    }

    /**
     * From the menu, Start and then the level with the given diseases instead of its random ones,
     * each {tooth, layer 0 to 2 or 4 for a loose tooth, tool slot}, as the level's tile would set
     * them up.
     */
    protected void startLevelWith(int level, int[]... diseases) {
        tap(160, 380);
        LevelTools.iLevels = level;
        screens.iCurrLevelIdx = level;
        screens.GameLevelPointSet();
        screens.iGamePointCnt = 0;
        for (int[] disease : diseases) {
            int tooth = disease[0], point = disease[1];
            screens.sToothInfo[tooth].iToothGamePoint = point;
            screens.sToothInfo[tooth].iToolsSel = disease[2];
            if (point == 4) {
                screens.bLooseDisplayFlag[tooth] = true;
                screens.iGamePointCnt += 2;
            } else {
                screens.aToothStrct.add(new ToothStrct(tooth, point));
                screens.bStainDisplayFlag[tooth] = disease[2] == 5;
                screens.iGamePointCnt++;
            }
        }
        screens.iGamePointSave = screens.iGamePointCnt;
        screens.setCurrentScreen(new MainGame(activity, screens));
        waitMs(30);
    }

    /** Waits up to 10 s for the screen; a score or a result shows for a few seconds first. */
    protected void waitFor(String name) {
        for (int i = 0; i < 100 && !name.equals(screen().getClass().getSimpleName()); i++) {
            waitMs(100);
        }
        assertEquals(name, screen().getClass().getSimpleName());
    }

    /** Drags along the box row by row, 15 px apart, staying inside it. */
    protected void sweep(int x, int y, int w, int h) {
        for (int row = y + 4; row < y + h - 3; row += 15) {
            drag(x + 3, row, x + w - 4, row);
        }
        drag(x + 3, y + h - 4, x + w - 4, y + h - 4);
    }

    /** In the drill's close-up, drills the whole cavity away. */
    protected void drillCavity() {
        CariesToothStrToMolar m = ((DentalDrill) screen()).cCaries;
        sweep((DeviceConfig.WIDTH - m.iToothWidth) / 2 + m.iCariesAreaX,
                (DeviceConfig.HEIGHT - m.iToothHeight) / 2 + m.iCariesAreaY, m.iCariesAreaW, m.iCariesAreaH);
    }

    /** Taps the tooth, waits for the tool menu to slide in and picks the slot. */
    protected void treat(int tooth, int slot) {
        ToothInfo info = screens.sToothInfo[tooth];
        tap(info.TouchNewPointX + info.TouchNewLocalW / 2, info.TouchNewPointY + info.TouchNewLocalH / 2);
        waitMs(1500);
        tap(slot < 4 ? 105 : 1174, 105 + (slot % 4) * 196);
    }

    protected Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(screens.getWidth(), screens.getHeight(), Bitmap.Config.ARGB_8888);
        screens.draw(new Canvas(bitmap));
        return bitmap;
    }
}
