package com.dalridor.surgery.screen;

import android.content.Context;
import android.view.MotionEvent;

import com.dalridor.surgery.tools.Graphics;

public class DentalDrill extends TreatmentScreen {
	DentalDrill(Context context, ScreenManager father) {
		super(context, father);
	}

	protected void LoadWorkRes() {
	}

	protected void ReleaseWorkRes() {
	}

	protected void WorkTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			bWorkDone = true;
		}
	}

	protected void DrawWork(Graphics g) {
	}
}
