/*
 * Builds a table of 17 dental mark rectangles given as {left, top, width, height} in a 960 by 680
 * design space, then scales each one to DeviceConfig's current width and height and turns width
 * and height into right and bottom edges. A new array is built on each call, so DeviceConfig must
 * already hold the screen size, which MainActivity's InitApp sets.
 */
package com.dalridor.surgery.mark;

import com.dalridor.surgery.tools.DeviceConfig;

public class DentalMark {
	
	private int [][] iDental;
	
	public int [][] getDentalMark(){
	
		// A new array on every call, replacing the one held in iDental, so each result reflects
		// DeviceConfig at call time.
		iDental = new int [17][4];
		 
		/** Area{x,y,w,h} x(width) ,y(height) */
		  iDental[0][0] = 162;
		  iDental[0][1] = 0;
		  iDental[0][2] = 518;
		  iDental[0][3] = 513;
		
		  iDental[1][0] = 165;
		  iDental[1][1] = 0;
		  iDental[1][2] = 515;
		  iDental[1][3] = 512;
		
		  iDental[2][0] = 168;
		  iDental[2][1] = 0;
		  iDental[2][2] = 512;
		  iDental[2][3] = 510;
	
		  iDental[3][0] = 170;
		  iDental[3][1] = 0;
		  iDental[3][2] = 510;
		  iDental[3][3] = 509;
		
		  iDental[4][0] = 173;
		  iDental[4][1] = 0;
		  iDental[4][2] = 507;
		  iDental[4][3] = 508;
		
		  iDental[5][0] = 175;
		  iDental[5][1] = 0;
		  iDental[5][2] = 506;
		  iDental[5][3] = 509;
		
		  iDental[6][0] = 178;
		  iDental[6][1] = 2;
		  iDental[6][2] = 507;
		  iDental[6][3] = 509;
		
		  iDental[7][0] = 158;
		  iDental[7][1] = 0;
		  iDental[7][2] = 526;
		  iDental[7][3] = 506;
		
		  iDental[8][0] = 155;
		  iDental[8][1] = 0;
		  iDental[8][2] = 525;
		  iDental[8][3] = 503;
	
		  iDental[9][0] = 178;
		  iDental[9][1] = 0;
		  iDental[9][2] = 516;
		  iDental[9][3] = 505;
		
		  iDental[10][0] = 191;
		  iDental[10][1] = 0;
		  iDental[10][2] = 489;
		  iDental[10][3] = 481;
				
		  iDental[11][0] = 256;
		  // Negative tops place the area partly above the screen; integer scaling truncates toward
		  // zero, e.g. -64 on a 1000-pixel height gives -94.
		  iDental[11][1] = -64;
		  iDental[11][2] = 489;
		  iDental[11][3] = 481;

		  iDental[12][0] = 320;
		  iDental[12][1] = -128;
		  iDental[12][2] = 489;
		  iDental[12][3] = 481;
		
		  iDental[13][0] = 260;
		  iDental[13][1] = 457;
		  iDental[13][2] = 74;
		  iDental[13][3] = 125;
		
		  iDental[14][0] = 186;
		  iDental[14][1] = 0;
		  iDental[14][2] = 485;
		  iDental[14][3] = 482;

		  iDental[15][0] = 190;
		  iDental[15][1] = 0;
		  iDental[15][2] = 429;
		  iDental[15][3] = 427;

		  iDental[16][0] = 240;
		  iDental[16][1] = -50;
		  iDental[16][2] = 429;
		  iDental[16][3] = 427;

		  iDental[16][0] = 320;
		  iDental[16][1] = -100;
		  iDental[16][2] = 429;
		  iDental[16][3] = 427;
		  
		  /** 依螢幕解析度換算, w/h 轉為右下角座標 */
		  for(int i = 0;i<17;i++)
			{
				// Column order matters: columns 2 and 3 add the already scaled columns 0 and 1.
				// Example on 1920 by 1360: row 0 {162, 0, 518, 513} becomes {324, 0,
				// 324+1036=1360, 0+1026=1026}.
				for(int j = 0;j<4;j++)
				{
					if(j==0)
					{
						iDental[i][j]= iDental[i][j]*DeviceConfig.WIDTH/960;
													
					}
				else if(j==1)
					{
						iDental[i][j]= iDental[i][j]*DeviceConfig.HEIGHT/680;	
					}
				else if(j==2)
					{
						iDental[i][j]= iDental[i][j]*DeviceConfig.WIDTH/960+iDental[i][0];	
					}
				else if(j==3)
					{
						iDental[i][j]= iDental[i][j]*DeviceConfig.HEIGHT/680+iDental[i][1];	
					}
				}
			}
		  
		return iDental;
	}

}
