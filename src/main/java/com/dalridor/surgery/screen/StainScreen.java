package com.dalridor.surgery.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dalridor.surgery.R;
import com.dalridor.surgery.tools.CollisionTools;
import com.dalridor.surgery.tools.DeviceConfig;
import com.dalridor.surgery.tools.Graphics;

/**
 * The whitening: the player rubs the stained front tooth with the whitening tool; the stain fades
 * with the way rubbed on the tooth, RUB_LENGTH in all. A stroke off the tooth is a slip.
 */
public class StainScreen extends ToolScreen {

	/** The close-up's size and the rubbing that cleans it, on an 800 high screen. */
	private final int TOOTH_W = 500;
	private final int TOOTH_H = 560;
	private final int RUB_LENGTH = 4000;

	private Bitmap bmpClean;
	private Bitmap bmpStain;
	private Paint pStainPaint = new Paint();
	private int iPicX, iPicY, iPicW, iPicH;

	StainScreen(Context context, ScreenManager father) {
		super(context, father);
	}

	@Override
	protected void LoadWorkRes() {
		bmpClean = father.LoadBmp(R.drawable.stainclose);
		bmpStain = father.LoadBmp(R.drawable.stain);
		bmpTool = father.LoadBmp(R.drawable.whitentool);
	}

	@Override
	protected void ReleaseWorkRes() {
		super.ReleaseWorkRes();
		bmpClean.recycle();
		bmpStain.recycle();
	}

	@Override
	public void InitAll() {
		super.InitAll();
		iPicW = TOOTH_W * DeviceConfig.HEIGHT / 800;
		iPicH = TOOTH_H * DeviceConfig.HEIGHT / 800;
		iPicX = (DeviceConfig.WIDTH - iPicW) / 2;
		iPicY = (DeviceConfig.HEIGHT - iPicH) / 2;
		iWorkNeed = RUB_LENGTH * DeviceConfig.HEIGHT / 800;
		InitHandTool(iPicX + iPicW);
	}

	private boolean OnTooth(int x, int y) {
		return CollisionTools.inArea(x, y, iPicX, iPicY, iPicW, iPicH);
	}

	@Override
	protected void Rub(int iFromX, int iFromY, int iToX, int iToY) {
		if (!OnTooth(iToX, iToY)) {
			Slip();
		} else if (OnTooth(iFromX, iFromY)) {
			AddWork((int) Math.hypot(iToX - iFromX, iToY - iFromY));
		}
	}

	@Override
	protected void DrawWork(Graphics g) {
		Rect rTooth = new Rect(iPicX, iPicY, iPicX + iPicW, iPicY + iPicH);
		g.m_oCanvas.drawBitmap(bmpClean, null, rTooth, null);
		pStainPaint.setAlpha(255 - 255 * iWorkNum / iWorkNeed);
		g.m_oCanvas.drawBitmap(bmpStain, null, rTooth, pStainPaint);
		DrawTool(g);
	}
}
