/*
 * Picks one of three caries shapes at random and converts the tooth image size, a fixed repair
 * area and the chosen caries area from the 800 by 800 source image into drawn screen values. Init
 * does all the work through the DrawPicStr helper, copying its iNowDraw result fields right after
 * each call, because both area calculations report through the same iNowDrawSomePoint fields.
 * Callers read the public i* fields after Init; before it they are all 0.
 */
package com.dalridor.surgery.mark;

import com.dalridor.surgery.screen.DrawPicStr;

public class CariesToothStrToMolar {
	
	
	private static int TOOTH_HEIGHT = 800;
	private static int TOOTH_WIDTH  = 800;
	
	private static int TOOTH_FIX_AREA_X = 266;
	private static int TOOTH_FIX_AREA_Y = 266;
	private static int TOOTH_FIX_AREA_H = 244;
	private static int TOOTH_FIX_AREA_W = 244;
	
	private static int CARIES_TYPE_NUM = 3;
	
	public int iRdmType = 0;							/** 使用哪一型Caries */
	private int [] CARIES_AREA_X = new int [CARIES_TYPE_NUM];
	private int [] CARIES_AREA_Y = new int [CARIES_TYPE_NUM];
	private int [] CARIES_AREA_W = new int [CARIES_TYPE_NUM];
	private int [] CARIES_AREA_H = new int [CARIES_TYPE_NUM];
	
	
	public int iToothWidth = 0;
	public int iToothHeight = 0;
	
	public int iToothFixAreaX = 0;
	public int iToothFixAreaY = 0;	
	public int iToothFixAreaW = 0;
	public int iToothFixAreaH = 0;
	
	public int iCariesAreaX = 0;
	public int iCariesAreaY = 0;
	public int iCariesAreaW = 0;
	public int iCariesAreaH = 0;
	
	/** 型象 */
	public DrawPicStr cCariesTooth = new DrawPicStr();
	
	public CariesToothStrToMolar()
	{
		// All three shapes start at (240, 300) in the 800 by 800 tooth image and differ only in
		// width and height.
		CARIES_AREA_X[0] = 240;
		CARIES_AREA_Y[0] = 300;
		CARIES_AREA_W[0] = 272;
		CARIES_AREA_H[0] = 39;
		
		CARIES_AREA_X[1] = 240;
		CARIES_AREA_Y[1] = 300;
		CARIES_AREA_W[1] = 257;
		CARIES_AREA_H[1] = 170;

		CARIES_AREA_X[2] = 240;
		CARIES_AREA_Y[2] = 300;
		CARIES_AREA_W[2] = 238;
		CARIES_AREA_H[2] = 184;
	}
	
	public void Init()
	{
		// Math.random() lies in [0, 1), so the product lies in [0, 3) and the cast yields 0, 1 or
		// 2, always a valid index into the CARIES_AREA arrays.
		iRdmType = (int)(Math.random()*CARIES_TYPE_NUM);
		
		/** 牙齒對照 */
		cCariesTooth.DrawPicCale(1280, 800, TOOTH_HEIGHT, TOOTH_WIDTH, 800);
        iToothWidth = cCariesTooth.iNowDrawPicW;
        iToothHeight = cCariesTooth.iNowDrawPicH;
        
        /** 取得牙齒修補區域的位置資料 */
        cCariesTooth.DrawPicSomePointCale(TOOTH_FIX_AREA_X, TOOTH_FIX_AREA_Y, 
        		                          TOOTH_FIX_AREA_W, TOOTH_FIX_AREA_H, 
        		                          TOOTH_WIDTH, TOOTH_HEIGHT);
        // Copied out at once because the caries calculation below reports through these same
        // iNowDrawSomePoint fields.
        iToothFixAreaX = cCariesTooth.iNowDrawSomePointX;
        iToothFixAreaY = cCariesTooth.iNowDrawSomePointY;
        iToothFixAreaW = cCariesTooth.iNowDrawSomePointW;
        iToothFixAreaH = cCariesTooth.iNowDrawSomePointH;
        
        /** 取得出現蛀牙區域的位置資料 */
        cCariesTooth.DrawPicSomePointCale(CARIES_AREA_X[iRdmType], 
        		                          CARIES_AREA_Y[iRdmType],
        		                          CARIES_AREA_W[iRdmType], 
        		                          CARIES_AREA_H[iRdmType], TOOTH_WIDTH, TOOTH_HEIGHT);
        
         
        iCariesAreaX = cCariesTooth.iNowDrawSomePointX;
        iCariesAreaY = cCariesTooth.iNowDrawSomePointY;
        iCariesAreaW = cCariesTooth.iNowDrawSomePointW;
        iCariesAreaH = cCariesTooth.iNowDrawSomePointH;
        
        
	}
}
