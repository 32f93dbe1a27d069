package com.dalridor.surgery;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.dalridor.surgery.screen.ScreenManager;
import com.dalridor.surgery.screen.StandardScreen;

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

    private void touch(int action, int x, int y) {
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
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        int steps = Math.max(1, (int) Math.hypot(x2 - x1, y2 - y1) / 20);
        for (int i = 1; i <= steps; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
            waitMs(30);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        waitMs(30);
    }

    protected void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitMs(30);
    }

    protected Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(screens.getWidth(), screens.getHeight(), Bitmap.Config.ARGB_8888);
        screens.draw(new Canvas(bitmap));
        return bitmap;
    }
}
