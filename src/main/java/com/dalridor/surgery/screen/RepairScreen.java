package com.dalridor.surgery.screen;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalridor.surgery.R;
import com.dalridor.surgery.tools.Graphics;

/**
 * The repair: the player drags the repair tool over the worn repair area until the patch covers
 * it, cell by cell.
 */
public class RepairScreen extends MolarScreen {

	private Bitmap bmpWorn;
	private Bitmap bmpPatch;

	RepairScreen(Context context, ScreenManager father) {
		super(context, father);
	}

	@Override
	protected void LoadWorkRes() {
		super.LoadWorkRes();
		bmpWorn = father.LoadBmp(R.drawable.worn);
		bmpPatch = father.LoadBmp(R.drawable.repairpatch);
		bmpTool = father.LoadBmp(R.drawable.repairtool);
	}

	@Override
	protected void ReleaseWorkRes() {
		super.ReleaseWorkRes();
		bmpWorn.recycle();
		bmpPatch.recycle();
	}

	@Override
	public void InitAll() {
		super.InitAll();
		InitArea(cCaries.iToothFixAreaX, cCaries.iToothFixAreaY, cCaries.iToothFixAreaW, cCaries.iToothFixAreaH);
	}

	@Override
	protected void DrawArea(Graphics g) {
		DrawCells(g, bmpWorn, false);
		DrawCells(g, bmpPatch, true);
	}
}
