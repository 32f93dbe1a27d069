package com.dalridor.surgery.screen;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalridor.surgery.R;
import com.dalridor.surgery.mark.FillMark;
import com.dalridor.surgery.tools.CollisionTools;
import com.dalridor.surgery.tools.Graphics;

/**
 * The filling: the player drags the filler's paste onto the hole and holds it there. Each
 * STEP_TIME held on the hole, the hole closes a step (FillMark rows 1, 3, 7, 8) and the paste in
 * the filler runs low (rows 2, 5, 6). Held off the hole for STEP_TIME in a press is a slip.
 */
public class FillScreen extends ToolScreen {

	private final int STEP_TIME = 600;
	/** FillMark rows: the frame, the filler at rest, the hole and the paste step by step. */
	private final int FRAME_ROW = 0;
	private final int FILLER_ROW = 4;
	private final int[] HOLE_ROW = {1, 3, 7, 8};
	private final int[] PASTE_ROW = {2, 5, 6};

	/** {left, top, right, bottom} on screen. */
	private int[][] iFill;
	private Bitmap bmpFrame;
	private Bitmap bmpHole;
	private Bitmap bmpPaste;
	private long lOldTime;
	/** Time held off the hole in this press. */
	private int iOffTime = 0;

	FillScreen(Context context, ScreenManager father) {
		super(context, father);
	}

	@Override
	protected void LoadWorkRes() {
		bmpFrame = father.LoadBmp(R.drawable.fillframe);
		bmpHole = father.LoadBmp(R.drawable.fillhole);
		bmpPaste = father.LoadBmp(R.drawable.filling);
		bmpTool = father.LoadBmp(R.drawable.filler);
	}

	@Override
	protected void ReleaseWorkRes() {
		super.ReleaseWorkRes();
		bmpFrame.recycle();
		bmpHole.recycle();
		bmpPaste.recycle();
	}

	@Override
	public void InitAll() {
		super.InitAll();
		iFill = new FillMark().getDentalMark();
		int[] iFiller = iFill[FILLER_ROW];
		int[] iPaste = iFill[PASTE_ROW[0]];
		// The tip is the middle of the paste.
		InitTool(iFiller[2] - iFiller[0], iFiller[3] - iFiller[1], iFiller[0], iFiller[1],
				(iPaste[0] + iPaste[2]) / 2 - iFiller[0], (iPaste[1] + iPaste[3]) / 2 - iFiller[1]);
		iWorkNeed = STEP_TIME * HOLE_ROW.length;
		lOldTime = System.currentTimeMillis();
	}

	/** Steps done: 0 to 4. */
	private int Step() {
		return iWorkNum / STEP_TIME;
	}

	/** The filler works by the time it is held, in Logic. */
	@Override
	protected void Rub(int iFromX, int iFromY, int iToX, int iToY) {
	}

	@Override
	public void Logic() {
		super.Logic();
		long lNow = System.currentTimeMillis();
		int iTime = (int) (lNow - lOldTime);
		lOldTime = lNow;
		if (!bHoldFlag || bWorkDone) {
			iOffTime = 0;
			return;
		}
		int[] iHole = iFill[HOLE_ROW[Step()]];
		if (CollisionTools.inArea(iTipX, iTipY, iHole[0], iHole[1], iHole[2] - iHole[0], iHole[3] - iHole[1])) {
			AddWork(iTime);
		} else {
			iOffTime += iTime;
			if (iOffTime >= STEP_TIME) {
				Slip();
			}
		}
	}

	@Override
	protected void DrawWork(Graphics g) {
		int[] iBox = iFill[FRAME_ROW];
		g.drawRectImage(bmpFrame, iBox[0], iBox[1], iBox[2], iBox[3], 4097);
		if (Step() < HOLE_ROW.length) {
			iBox = iFill[HOLE_ROW[Step()]];
			g.drawRectImage(bmpHole, iBox[0], iBox[1], iBox[2], iBox[3], 4097);
		}
		DrawTool(g);
		if (Step() < PASTE_ROW.length) {
			// The paste moves with the filler.
			int iDX = ToolX() - iToolRestX;
			int iDY = ToolY() - iToolRestY;
			iBox = iFill[PASTE_ROW[Step()]];
			g.drawRectImage(bmpPaste, iBox[0] + iDX, iBox[1] + iDY, iBox[2] + iDX, iBox[3] + iDY, 4097);
		}
	}
}
