package com.dalridor.surgery.screen;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalridor.surgery.tools.Graphics;

/**
 * One screen of the game, run by ScreenManager: LoadRes then InitAll when it opens, Logic, Draw
 * and NextScreenProc every frame, ReleaseRes then DestroyAll when it closes.
 */
public abstract class StandardScreen {
    public abstract void LoadRes();

    public abstract void ReleaseRes();

    public abstract void OnTouchEvent(MotionEvent event);

    public abstract void OnKey(KeyEvent event);

    public abstract void Logic();

    public abstract void Draw(Graphics g);

    public void InitAll() {
    }

    public void DestroyAll() {
    }

    public void HideNotify() {
    }

    public void ShowNotify() {
    }

    public void NextScreenProc() {
    }
}
