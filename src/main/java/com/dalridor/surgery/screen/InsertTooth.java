package com.dalridor.surgery.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.dalridor.surgery.MainActivity;
import com.dalridor.surgery.R;
import com.dalridor.surgery.mark.DisposeMark;
import com.dalridor.surgery.tools.CollisionTools;
import com.dalridor.surgery.tools.DeviceConfig;
import com.dalridor.surgery.tools.Graphics;
import com.dalridor.surgery.tools.LevelTools;

/**
 * Sets an implant in a gap. The first time, a help page shows until a tap. Each press on the
 * implant between the two guide lines drives it one mark down (DisposeMark rows 0 to 3); a press
 * elsewhere is a slip. Once it is seated, the next button ends the work.
 */
public class InsertTooth extends TreatmentScreen {

	/** DisposeMark rows. */
	private final int MARK_LAST = 3;
	private final int GUM = 4;
	private final int TOOL = 5;
	private final int NEXT_BTN = 6;
	private final int LINE_A = 7;
	private final int LINE_B = 8;

	private Bitmap bmpImplant;
	private Bitmap bmpGum;
	private Bitmap bmpTool;
	private Bitmap bmpNext;
	private Bitmap bmpLine;
	private Bitmap bmpHelp;
	private int[][] iMark;
	/** The implant's mark: row 0 to 3. */
	private int iStep = 0;
	private boolean bHelpFlag;

	InsertTooth(Context context, ScreenManager father) {
		super(context, father);
	}

	@Override
	protected void LoadWorkRes() {
		bmpImplant = father.LoadBmp(R.drawable.implant);
		bmpGum = father.LoadBmp(R.drawable.gum);
		bmpTool = father.LoadBmp(R.drawable.implanttool);
		bmpNext = father.LoadBmp(R.drawable.nextbtn);
		bmpLine = father.LoadBmp(R.drawable.guideline);
		bmpHelp = father.LoadBmp(R.drawable.inserthelp);
		iMark = new DisposeMark().getDentalMark();
	}

	@Override
	protected void ReleaseWorkRes() {
		bmpImplant.recycle();
		bmpGum.recycle();
		bmpTool.recycle();
		bmpNext.recycle();
		bmpLine.recycle();
		bmpHelp.recycle();
	}

	@Override
	public void InitAll() {
		super.InitAll();
		bHelpFlag = LevelTools.bInsertToothHelpFlag;
	}

	@Override
	protected void WorkTouch(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (bHelpFlag) {
			//说明只显示一次
			if (event.getAction() == MotionEvent.ACTION_UP) {
				bHelpFlag = false;
				LevelTools.bInsertToothHelpFlag = false;
				MainActivity.StorageData();
			}
			return;
		}
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			return;
		}
		if (iStep == MARK_LAST) {
			if (InBox(x, y, iMark[NEXT_BTN])) {
				bWorkDone = true;
			}
			return;
		}
		int iLeft = Math.min(iMark[LINE_A][0], iMark[LINE_B][0]);
		int iRight = Math.max(iMark[LINE_A][2], iMark[LINE_B][2]);
		if (x >= iLeft && x <= iRight && InBox(x, y, iMark[iStep])) {
			iStep++;
		} else {
			//压歪了
			iSlipNum++;
		}
	}

	private boolean InBox(int x, int y, int[] iBox) {
		return CollisionTools.inArea(x, y, iBox[0], iBox[1], iBox[2] - iBox[0], iBox[3] - iBox[1]);
	}

	@Override
	protected void DrawWork(Graphics g) {
		DrawMark(g, bmpGum, GUM, 0);
		DrawMark(g, bmpImplant, iStep, 0);
		// The tool follows the implant down.
		DrawMark(g, bmpTool, TOOL, iMark[iStep][1] - iMark[0][1]);
		DrawMark(g, bmpLine, LINE_A, 0);
		DrawMark(g, bmpLine, LINE_B, 0);
		if (iStep == MARK_LAST) {
			DrawMark(g, bmpNext, NEXT_BTN, 0);
		}
	}

	private void DrawMark(Graphics g, Bitmap bmp, int iRow, int iDown) {
		int[] iBox = iMark[iRow];
		g.drawRectImage(bmp, iBox[0], iBox[1] + iDown, iBox[2], iBox[3] + iDown, 4097);
	}

	/** The help page covers everything, the clock too, unless the pause menu is open. */
	@Override
	public void Draw(Graphics g) {
		super.Draw(g);
		if (bHelpFlag && !cPublicScreen.bBackMenuFlag) {
			g.drawRectImage(bmpHelp, 0, 0, DeviceConfig.WIDTH, DeviceConfig.HEIGHT, 4097);
		}
	}
}
