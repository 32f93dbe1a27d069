/*
 * Returns nine rectangles for the disposal step in the same 960 by 680 design space and with the
 * same conversion as DentalMark: each is scaled to DeviceConfig's size and its width and height
 * are replaced by right and bottom edges.
 */
package com.dalridor.surgery.mark;

import com.dalridor.surgery.tools.DeviceConfig;

public class DisposeMark {
	private int [][] iDispose;
	/**
	 * Named like DentalMark's method but returns this class's own nine rows, freshly built on each
	 * call.
	 */
	public int [][] getDentalMark(){
	
		iDispose = new int [9][4];
		  
			/** Area{x,y,w,h} x(width) ,y(height) */
		  iDispose[0][0] = 383;
		  iDispose[0][1] = 281;
		  iDispose[0][2] = 225;
		  iDispose[0][3] = 492;
			//mark 1 ,x=383 y=281,width=225,height=492
				
		  iDispose[1][0] = 383;
		  iDispose[1][1] = 321;
		  iDispose[1][2] = 225;
		  iDispose[1][3] = 492;
			//mark 2 ,x=383 y=321,width=225,height=492
			
		  iDispose[2][0] = 383;
		  iDispose[2][1] = 361;
		  iDispose[2][2] = 225;
		  iDispose[2][3] = 492;
		  //mark 3 ,x=383 y=361,width=225,height=492
		  
		  iDispose[3][0] = 383;
		  iDispose[3][1] = 401;
		  iDispose[3][2] = 225;
		  iDispose[3][3] = 492;
		  //mark 4 ,x=383 y=401,width=225,height=492
						  
		  iDispose[4][0] = 0;
		  iDispose[4][1] = 375;
		  iDispose[4][2] = 960;
		  iDispose[4][3] = 307;
		  //mark a ,x=0,y=375,width=960,height=307
		  
		  iDispose[5][0] = 330;
		  iDispose[5][1] = -20;
		  iDispose[5][2] = 480;
		  iDispose[5][3] = 259;
		  //mark b ,x=330,y=-20,width=480,height=259
		  
		  iDispose[6][0] = 0;
		  iDispose[6][1] = 565;
		  iDispose[6][2] = 115;
		  iDispose[6][3] = 115;
		 //mark nextbtn ,x=0,y=565,width=115,height=115
		 
		  iDispose[7][0] = 492;
		  iDispose[7][1] = 0;
		  iDispose[7][2] = 5;
		  iDispose[7][3] = 680;
		  //mark ,x=492,y=0,width=5,height=680
		  
		  iDispose[8][0] = 368;
		  iDispose[8][1] = 180;
		  iDispose[8][2] = 5;
		  iDispose[8][3] = 680;
		  //mark ,x=368,y=180,width=5,height=680
		  
		  /** 依螢幕解析度換算, w/h 轉為右下角座標 */
		  for(int i = 0;i<9;i++)
			{
				// Example on 1280 by 800: the next-button row {0, 565, 115, 115} becomes top
				// 565*800/680=664, right 115*1280/960=153, bottom 135+664=799, i.e. {0, 664, 153,
				// 799}, a corner square.
				for(int j = 0;j<4;j++)
				{
					if(j==0)
					{
						iDispose[i][j]= iDispose[i][j]*DeviceConfig.WIDTH/960;
													
					}
				else if(j==1)
					{
						iDispose[i][j]= iDispose[i][j]*DeviceConfig.HEIGHT/680;	
					}
				else if(j==2)
					{
						iDispose[i][j]= iDispose[i][j]*DeviceConfig.WIDTH/960+iDispose[i][0];	
					}
				else if(j==3)
					{
						iDispose[i][j]= iDispose[i][j]*DeviceConfig.HEIGHT/680+iDispose[i][1];	
					}
				}
			}
		  
				  
		return iDispose;
	}



}
