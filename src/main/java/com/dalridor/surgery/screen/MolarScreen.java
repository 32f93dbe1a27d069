package com.dalridor.surgery.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.dalridor.surgery.R;
import com.dalridor.surgery.mark.CariesToothStrToMolar;
import com.dalridor.surgery.tools.CollisionTools;
import com.dalridor.surgery.tools.DeviceConfig;
import com.dalridor.surgery.tools.Graphics;

/**
 * The molar close-up of CariesToothStrToMolar, centred, with a work area on it split into cells:
 * each cell the tool's tip passes is covered, and the tip on the tooth off the area is a slip.
 * The drill's area is the cavity, the repair tool's the repair area.
 */
abstract class MolarScreen extends ToolScreen {

	/** A cell's side on the 800x800 close-up. */
	private final int CELL_SIZE = 34;

	/** The close-up's layout; its areas are from the picture's top-left. */
	public CariesToothStrToMolar cCaries = new CariesToothStrToMolar();
	private Bitmap bmpMolar;
	private int iPicX, iPicY;
	/** The work area on screen, iCellCols x iCellRows cells. */
	private int iAreaX, iAreaY, iAreaW, iAreaH;
	private int iCellCols, iCellRows;
	private boolean[] bCellDone;

	MolarScreen(Context context, ScreenManager father) {
		super(context, father);
	}

	/** The area's own pictures, over the close-up. */
	protected abstract void DrawArea(Graphics g);

	@Override
	protected void LoadWorkRes() {
		bmpMolar = father.LoadBmp(R.drawable.molarclose);
	}

	@Override
	protected void ReleaseWorkRes() {
		super.ReleaseWorkRes();
		bmpMolar.recycle();
	}

	@Override
	public void InitAll() {
		super.InitAll();
		cCaries.Init();
		iPicX = (DeviceConfig.WIDTH - cCaries.iToothWidth) / 2;
		iPicY = (DeviceConfig.HEIGHT - cCaries.iToothHeight) / 2;
		InitHandTool(iPicX + cCaries.iToothWidth);
	}

	/** The work area, from the close-up's top-left. */
	protected void InitArea(int x, int y, int w, int h) {
		int iCell = Math.max(1, CELL_SIZE * cCaries.iToothWidth / 800);
		iAreaX = iPicX + x;
		iAreaY = iPicY + y;
		iAreaW = w;
		iAreaH = h;
		iCellCols = Math.max(1, w / iCell);
		iCellRows = Math.max(1, h / iCell);
		bCellDone = new boolean[iCellCols * iCellRows];
		iWorkNeed = bCellDone.length;
	}

	/** Covers the cells along the tip's way, in steps of half a cell. */
	@Override
	protected void Rub(int iFromX, int iFromY, int iToX, int iToY) {
		int iStep = Math.max(1, Math.min(iAreaW / iCellCols, iAreaH / iCellRows) / 2);
		int iSteps = Math.max(1, (int) Math.hypot(iToX - iFromX, iToY - iFromY) / iStep);
		for (int i = 0; i <= iSteps; i++) {
			int x = iFromX + (iToX - iFromX) * i / iSteps;
			int y = iFromY + (iToY - iFromY) * i / iSteps;
			if (CollisionTools.inArea(x, y, iAreaX, iAreaY, iAreaW - 1, iAreaH - 1)) {
				int iCell = (y - iAreaY) * iCellRows / iAreaH * iCellCols + (x - iAreaX) * iCellCols / iAreaW;
				if (!bCellDone[iCell]) {
					bCellDone[iCell] = true;
					AddWork(1);
				}
			}
		}
		if (!CollisionTools.inArea(iToX, iToY, iAreaX, iAreaY, iAreaW - 1, iAreaH - 1)
				&& CollisionTools.inArea(iToX, iToY, iPicX, iPicY, cCaries.iToothWidth, cCaries.iToothHeight)) {
			Slip();
		}
	}

	/** Draws the matching part of bmp into each cell that is covered (bDone) or not. */
	protected void DrawCells(Graphics g, Bitmap bmp, boolean bDone) {
		for (int iRow = 0; iRow < iCellRows; iRow++) {
			for (int iCol = 0; iCol < iCellCols; iCol++) {
				if (bCellDone[iRow * iCellCols + iCol] != bDone) {
					continue;
				}
				Rect rSrc = new Rect(iCol * bmp.getWidth() / iCellCols, iRow * bmp.getHeight() / iCellRows,
						(iCol + 1) * bmp.getWidth() / iCellCols, (iRow + 1) * bmp.getHeight() / iCellRows);
				Rect rDst = new Rect(iAreaX + iCol * iAreaW / iCellCols, iAreaY + iRow * iAreaH / iCellRows,
						iAreaX + (iCol + 1) * iAreaW / iCellCols, iAreaY + (iRow + 1) * iAreaH / iCellRows);
				g.m_oCanvas.drawBitmap(bmp, rSrc, rDst, null);
			}
		}
	}

	@Override
	protected void DrawWork(Graphics g) {
		g.drawRectImage(bmpMolar, iPicX, iPicY, iPicX + cCaries.iToothWidth, iPicY + cCaries.iToothHeight, 4097);
		DrawArea(g);
		DrawTool(g);
	}
}
