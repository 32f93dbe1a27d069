package com.dalridor.surgery.screen;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalridor.surgery.R;
import com.dalridor.surgery.tools.Graphics;

/**
 * The drill: the player drags the drill's tip over the cavity until it is worn away. The cavity
 * stays only in the cells the tip has not passed.
 */
public class DentalDrill extends MolarScreen {

	private Bitmap bmpCaries;

	DentalDrill(Context context, ScreenManager father) {
		super(context, father);
	}

	@Override
	protected void LoadWorkRes() {
		super.LoadWorkRes();
		bmpCaries = father.LoadBmp(R.drawable.caries);
		bmpTool = father.LoadBmp(R.drawable.drill);
	}

	@Override
	protected void ReleaseWorkRes() {
		super.ReleaseWorkRes();
		bmpCaries.recycle();
	}

	@Override
	public void InitAll() {
		super.InitAll();
		InitArea(cCaries.iCariesAreaX, cCaries.iCariesAreaY, cCaries.iCariesAreaW, cCaries.iCariesAreaH);
	}

	@Override
	protected void DrawArea(Graphics g) {
		DrawCells(g, bmpCaries, false);
	}
}
