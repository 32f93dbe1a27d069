package com.dalridor.surgery.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.dalridor.surgery.R;
import com.dalridor.surgery.mark.DentalMark;
import com.dalridor.surgery.tools.CollisionTools;
import com.dalridor.surgery.tools.DeviceConfig;
import com.dalridor.surgery.tools.Graphics;

/**
 * Pulls a loose tooth. The pliers grip the tooth and each swipe, left and right in turn, rocks it
 * one box on through DentalMark rows 0 to 10; then upward drags lift it through rows 11 and 12 and
 * out. A press off the tooth is a slip.
 */
public class ExtractionTooth extends TreatmentScreen {

	/** DentalMark rows: the last rocking box, the two rising boxes, the socket, the pulled tooth. */
	private final int ROCK_LAST = 10;
	private final int RISE_LAST = 12;
	private final int SOCKET = 13;
	private final int PULLED = 16;
	/** A swipe must move this far across, a pull this far up. */
	private final int SWIPE_DIST = DeviceConfig.WIDTH / 20;
	private final int PULL_DIST = DeviceConfig.HEIGHT / 20;

	private Bitmap bmpTooth;
	private Bitmap bmpSocket;
	private Bitmap bmpPliers;
	private int[][] iMark;
	/** The tooth's box: 0 to 12, then PULLED once it is out. */
	private int iStep = 0;
	/** -1 left, 1 right: the way the last rock went, so the next must go back. */
	private int iLastDir = 0;
	private boolean bHoldFlag = false;
	private int iAnchorX, iAnchorY;
	private int iFingerX, iFingerY;

	ExtractionTooth(Context context, ScreenManager father) {
		super(context, father);
	}

	@Override
	protected void LoadWorkRes() {
		bmpTooth = father.LoadBmp(R.drawable.pulltooth);
		bmpSocket = father.LoadBmp(R.drawable.socket);
		bmpPliers = father.LoadBmp(R.drawable.pliers);
		iMark = new DentalMark().getDentalMark();
	}

	@Override
	protected void ReleaseWorkRes() {
		bmpTooth.recycle();
		bmpSocket.recycle();
		bmpPliers.recycle();
	}

	@Override
	protected void WorkTouch(MotionEvent event) {
		iFingerX = (int) event.getX();
		iFingerY = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			int[] iBox = iMark[iStep];
			bHoldFlag = CollisionTools.inArea(iFingerX, iFingerY, iBox[0], iBox[1], iBox[2] - iBox[0], iBox[3] - iBox[1]);
			if (!bHoldFlag) {
				//没夹住牙
				iSlipNum++;
			}
			iAnchorX = iFingerX;
			iAnchorY = iFingerY;
			break;
		case MotionEvent.ACTION_MOVE:
			if (bHoldFlag) {
				HoldMove();
			}
			break;
		default:
			bHoldFlag = false;
			break;
		}
	}

	/**
	 * While rocking, a swipe across the other way from the last rock moves the tooth one box on;
	 * then each pull upwards lifts it one box, and out after row 12.
	 */
	private void HoldMove() {
		if (iStep < ROCK_LAST) {
			int iDir = iFingerX - iAnchorX >= SWIPE_DIST ? 1 : (iAnchorX - iFingerX >= SWIPE_DIST ? -1 : 0);
			if (iDir != 0 && iDir != iLastDir) {
				iLastDir = iDir;
				iStep++;
				iAnchorX = iFingerX;
			}
		} else if (iAnchorY - iFingerY >= PULL_DIST) {
			iAnchorY = iFingerY;
			if (iStep < RISE_LAST) {
				iStep++;
			} else {
				//拔出来了
				iStep = PULLED;
				bHoldFlag = false;
				bWorkDone = true;
			}
		}
	}

	@Override
	protected void DrawWork(Graphics g) {
		int[] iBox = iMark[SOCKET];
		g.drawRectImage(bmpSocket, iBox[0], iBox[1], iBox[2], iBox[3], 4097);
		iBox = iMark[iStep];
		g.drawRectImage(bmpTooth, iBox[0], iBox[1], iBox[2], iBox[3], 4097);
		if (bHoldFlag) {
			// The jaws at the top of the pliers sit under the finger.
			int iW = bmpPliers.getWidth() * DeviceConfig.WIDTH / 1280;
			int iH = bmpPliers.getHeight() * DeviceConfig.WIDTH / 1280;
			g.drawRectImage(bmpPliers, iFingerX - iW / 2, iFingerY, iFingerX + iW / 2, iFingerY + iH, 4097);
		}
	}
}
