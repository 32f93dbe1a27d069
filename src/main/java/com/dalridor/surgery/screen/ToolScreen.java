package com.dalridor.surgery.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.dalridor.surgery.tools.DeviceConfig;
import com.dalridor.surgery.tools.Graphics;

/**
 * What the drill, repair, fill and stain screens share: a hand tool that the player holds over
 * the close-up (its tip under the finger, back at its rest place when let go), one slip a stroke
 * at most, and the work counted up until the target is covered.
 */
abstract class ToolScreen extends TreatmentScreen {

	/** The drill's, repair tool's and whitening tool's picture size on an 800 high screen. */
	private final int HAND_TOOL_W = 200;
	private final int HAND_TOOL_H = 300;

	protected Bitmap bmpTool;
	/** The tool's size on screen, its top-left at rest, and its tip from its top-left. */
	protected int iToolW, iToolH;
	protected int iToolRestX, iToolRestY;
	protected int iTipDX, iTipDY;
	/** The finger is down, and the tip under it. */
	protected boolean bHoldFlag = false;
	protected int iTipX, iTipY;
	/** This stroke has slipped already. */
	private boolean bStrokeSlipFlag = false;
	/** The work to do and done so far, in the screen's own unit. */
	protected int iWorkNeed = 1;
	protected int iWorkNum = 0;

	ToolScreen(Context context, ScreenManager father) {
		super(context, father);
	}

	/** The tip went from (iFromX, iFromY) to (iToX, iToY) with the finger down; one point on a press. */
	protected abstract void Rub(int iFromX, int iFromY, int iToX, int iToY);

	protected void InitTool(int iW, int iH, int iRestX, int iRestY, int iDX, int iDY) {
		iToolW = iW;
		iToolH = iH;
		iToolRestX = iRestX;
		iToolRestY = iRestY;
		iTipDX = iDX;
		iTipDY = iDY;
	}

	/** A hand tool (its tip the picture's top-left corner) resting right of iLeftX. */
	protected void InitHandTool(int iLeftX) {
		int iW = HAND_TOOL_W * DeviceConfig.HEIGHT / 800;
		int iH = HAND_TOOL_H * DeviceConfig.HEIGHT / 800;
		InitTool(iW, iH, Math.min(iLeftX + iW / 10, DeviceConfig.WIDTH - iW), DeviceConfig.HEIGHT / 3, 0, 0);
	}

	@Override
	protected void ReleaseWorkRes() {
		bmpTool.recycle();
	}

	@Override
	protected void WorkTouch(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			bHoldFlag = true;
			bStrokeSlipFlag = false;
			Rub(x, y, x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			if (bHoldFlag) {
				Rub(iTipX, iTipY, x, y);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			bHoldFlag = false;
			break;
		default:
			return;
		}
		iTipX = x;
		iTipY = y;
	}

	@Override
	public void Logic() {
		// The finger's lift may never reach WorkTouch: the pause menu, the game over or the end of the
		// work takes it.
		if (cPublicScreen.bBackMenuFlag || father.bTimeOverFlag || bWorkDone) {
			bHoldFlag = false;
		}
		super.Logic();
	}

	/** One slip for this stroke, however long it stays off. */
	protected void Slip() {
		if (!bStrokeSlipFlag) {
			bStrokeSlipFlag = true;
			iSlipNum++;
		}
	}

	protected void AddWork(int iNum) {
		iWorkNum = Math.min(iWorkNeed, iWorkNum + iNum);
		if (iWorkNum >= iWorkNeed) {
			bWorkDone = true;
		}
	}

	/** The tool's top-left now: under the finger while held, else at rest. */
	protected int ToolX() {
		return bHoldFlag ? iTipX - iTipDX : iToolRestX;
	}

	protected int ToolY() {
		return bHoldFlag ? iTipY - iTipDY : iToolRestY;
	}

	protected void DrawTool(Graphics g) {
		g.drawRectImage(bmpTool, ToolX(), ToolY(), ToolX() + iToolW, ToolY() + iToolH, 4097);
	}
}
