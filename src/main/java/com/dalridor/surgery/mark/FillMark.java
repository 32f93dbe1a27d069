/*
 * Returns nine rectangles for the filling step, converted like the other mark tables into scaled
 * left, top, right and bottom values, except that the design height here is 576 rather than 680.
 */
package com.dalridor.surgery.mark;

import com.dalridor.surgery.tools.DeviceConfig;

public class FillMark {
	private int [][] iFill;
	public int [][] getDentalMark(){
	  	
		iFill = new int [9][4];
		  
			/** Area{x,y,w,h} x(width) ,y(height) */
			iFill[0][0] = 0;
			iFill[0][1] = 0;
			iFill[0][2] = 960;
			iFill[0][3] = 576;
				
			iFill[1][0] = 216;
			iFill[1][1] = 166;
			iFill[1][2] = 165;
			iFill[1][3] = 211;
			
			iFill[2][0] = 271;
			iFill[2][1] = 357;
			iFill[2][2] = 185;
			iFill[2][3] = 206;
			
			iFill[3][0] = 189;
			iFill[3][1] = 168;
			iFill[3][2] = 185;
			iFill[3][3] = 206;
							
			iFill[4][0] = 342;
			iFill[4][1] = 335;
			iFill[4][2] = 800;
			iFill[4][3] = 214;
		
			iFill[5][0] = 320;
			iFill[5][1] = 420;
			iFill[5][2] = 116;
			iFill[5][3] = 105;
			
			iFill[6][0] = 300;
			iFill[6][1] = 380;
			iFill[6][2] = 60;
			iFill[6][3] = 73;
			
			iFill[7][0] = 226;
			iFill[7][1] = 206;
			iFill[7][2] = 147;
			iFill[7][3] = 180;
			
			iFill[8][0] = 208;
			iFill[8][1] = 198;
			iFill[8][2] = 96;
			iFill[8][3] = 112;
		  
			/** 依螢幕解析度換算, w/h 轉為右下角座標 */
			for(int i = 0;i<9;i++)
				{
					for(int j = 0;j<4;j++)
					{
						// Example on 1920 by 1152, twice the design size: row 5 {320, 420, 116,
						// 105} becomes {640, 840, 640+232=872, 840+210=1050}.
						if(j==0)
						{
							iFill[i][j]= iFill[i][j]*DeviceConfig.WIDTH/960;
						}
						else if(j==1)
						{
							iFill[i][j]= iFill[i][j]*DeviceConfig.HEIGHT/576;	
						}
						else if(j==2)
						{
							iFill[i][j]= iFill[i][j]*DeviceConfig.WIDTH/960+iFill[i][0];	
						}
						else if(j==3)
						{
							iFill[i][j]= iFill[i][j]*DeviceConfig.HEIGHT/576+iFill[i][1];	
						}
					}
				}

		return iFill;
	}
}
