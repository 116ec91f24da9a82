/*
 * Draws menu, button, music-option and shop graphics by cutting regions out of a sprite-sheet
 * Bitmap the caller passes in. Each int[][] row holds {source x, source y, width, height} inside
 * that sheet. Every draw saves the canvas, clips to a destination rectangle of the row's width and
 * height, draws the whole sheet shifted back by the row's source x and y so only the wanted region
 * falls inside the clip, then restores so the clip does not leak into later drawing.
 */
package qit.eatFish;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Menu_int {
	
	public static int[][] Shop_ints_0 = {
		{273,2,306,168},
		{275,174,14,102},
		{299,174,50,50},
		{354,175,50,50}
	};
	/**
	 * Item images for the scrolling shop list, all 270 by 49; the seven-argument Shop_show stacks
	 * them 53 pixels apart and its visibility tests hard-code the 49 height.
	 */
	public static int[][] Shop_ints_1 = {
		{0,3,270,49},
		{0,56,270,49},
		{0,109,270,49},
		{0,162,270,49},
		{0,215,270,49},
		{0,269,270,49}
	};
	
	
	//游戏主菜单界面图片资源在bitmap中的坐标和宽高
	public static int[][] int_nd = {
			  {0,0,109,30},
			  {0,30,109,207}
	};
	//游戏主菜单界面按钮图片资源在bitmap中的坐标和宽高
	public static int[][] int_d = {
			    {2,77,112,54},       
			    {2,134,113,48},
			    {232,126,78,39},
			    {230,53,79,35}
	};
	//游戏主菜单界面文字资源在bitmap中的坐标和宽高
	public static int[][] int_wz = {
	            //1级关卡
			    {1,2,89,24},
			    {93,2,89,24},
			    {185,2,94,24},
			    {282,2,94,24},
			    //2级关卡
			    {2,28,70,24},
			    {75,28,94,24},
			    {173,28,94,24},
			    //3级关卡
			    {2,55,71,18},
			    {76,55,71,18},
			    {151,55,76,18}
	};
	//General选择音乐菜单界面部分文字和按钮
	public static int[][] music_b = {
		{4,42,58,59},
		{100,47,39,39}
	};
	//General选择音乐菜单界面部分文字和按钮
	public static int[][] music_z = {
		{87,1,41,34},
		{128,3,40,34},
		{168,1, 35,43}
	};
	
	/**
	 * For n = 1 at (10, 20) the clip spans 10..119 by 20..227 and the sheet is drawn at (10, -10),
	 * so source pixel (0, 30) lands at the clip's top-left.
	 */
	public static void draw_nMenu(Canvas c,Bitmap b,int x,int y,int n) { //主游戏界面菜单
		c.save();
		c.clipRect(x, y, x + int_nd[n][2], y + int_nd[n][3]);
		c.drawBitmap(b, x - int_nd[n][0], y - int_nd[n][1], null);
		c.restore();
	}
	public static void draw_D(Canvas c,Bitmap b,int x,int y,int i,int n) { //按钮的画法
		 switch(i) {
		    case 0 : {
		    	//底图
		        c.save();
		        c.clipRect(x, y, x+int_d[0][2], y+int_d[0][3]);
		        c.drawBitmap(b, x-int_d[0][0], y-int_d[0][1], null);
		        c.restore();
		    }
		    break;
		    case 1 : {
		    	//底图
		        c.save();
		        c.clipRect(x, y, x+int_d[1][2], y+int_d[1][3]);
		        c.drawBitmap(b, x-int_d[1][0], y-int_d[1][1], null);
		        c.restore();
		    }
		    break;			
		 }
		 //文字
		 c.save();
		 // The int_wz label n is centred on the int_d background i by integer division, which
		 // truncates toward zero: for i = 0 (112x54) and n = 0 (89x24), (89-112)/2 = -11 and
		 // (24-54)/2 = -15, so the label goes at (x+11, y+15). For i of 2 or 3 no background is
		 // drawn, but the label is still centred against that int_d row.
		 c.clipRect(x-(int_wz[n][2]-int_d[i][2])/2, y-(int_wz[n][3]-int_d[i][3])/2,
				 x-(int_wz[n][2]-int_d[i][2])/2+int_wz[n][2], y-(int_wz[n][3]-int_d[i][3])/2+int_wz[n][3]);
		 c.drawBitmap(b,x-(int_wz[n][2]-int_d[i][2])/2-int_wz[n][0],y-(int_wz[n][3]-int_d[i][3])/2-int_wz[n][1],null);
		 c.restore();
	}
	/**
	 * m picks one of three buttons anchored to the canvas bottom: 0 and 2 share background
	 * int_d[2] at (5, height-40) with labels int_wz[7] or int_wz[9] at (8, height-30), while 1
	 * puts int_d[3] at (width-90, height-40) with int_wz[8]. Any other m draws nothing.
	 */
	public static void  draw_cmd(Canvas c,Bitmap b,int m) {
		 switch(m) {
		    case 0 : {
		    	c.save();
		    	c.clipRect(5, c.getHeight()-40,5+int_d[2][2], c.getHeight()-40+int_d[2][3]);
		    	c.drawBitmap(b, 5-int_d[2][0], c.getHeight()-40-int_d[2][1],null);
		    	c.restore();
		    	c.save();
		    	c.clipRect(8, c.getHeight()-30, 8+int_wz[7][2], c.getHeight()-30+int_wz[7][3]);
		    	c.drawBitmap(b, 8-int_wz[7][0], c.getHeight()-30-int_wz[7][1],null);
		    	c.restore();
		    }
		    break;
		    
		    
		    case 1 : {
		    	c.save();
		    	c.clipRect(c.getWidth()-90,c.getHeight()-40,c.getWidth()-90+int_d[3][2],c.getHeight()-40+int_d[3][3]);
		    	c.drawBitmap(b, c.getWidth()-90-int_d[3][0], c.getHeight()-40-int_d[3][1],null);
		    	c.restore();
		    	c.save();
		    	c.clipRect(c.getWidth()-83,c.getHeight()-32,c.getWidth()-83+int_wz[8][2],c.getHeight()-32+int_wz[8][3]);
		    	c.drawBitmap(b, c.getWidth()-83-int_wz[8][0], c.getHeight()-32-int_wz[8][1],null);
		    	c.restore();
		    }
		    break;
		    
		    
		    case 2 : {
		    	c.save();
		    	c.clipRect(5, c.getHeight()-40,5+int_d[2][2], c.getHeight()-40+int_d[2][3]);
		    	c.drawBitmap(b, 5-int_d[2][0], c.getHeight()-40-int_d[2][1],null);
		    	c.restore();
		    	c.save();
		    	c.clipRect(8, c.getHeight()-30, 8+int_wz[9][2], c.getHeight()-30+int_wz[9][3]);
		    	c.drawBitmap(b, 8-int_wz[9][0], c.getHeight()-30-int_wz[9][1],null);
		    	c.restore();
		    }
		    break;
		 }
	}
	/**
	 * Draws frame music_b[0] at (x, y), then overlays the music_z row n, inset by (9, 12) for rows
	 * 0 and 1 and by (11, 8) for row 2; any other n leaves only the frame.
	 */
	public static void draw_music(Canvas c,Bitmap b,float x,float y,int n,int k) {   //声音及音乐
		 c.save();
		 c.clipRect(x, y, x+music_b[0][2], y+music_b[0][3]);
		 c.drawBitmap(b, x-music_b[0][0], y-music_b[0][1], null);
		 c.restore();
		 switch(n) {
		   case 0:{ //音乐
		        c.save();
		        c.clipRect(x+9, y+12, x+9+music_z[0][2], y+12+music_z[0][3]);
		        c.drawBitmap(b, x+9-music_z[0][0], y+12-music_z[0][1], null);
		        c.restore();	   
		   }
		   break;
		   case 1:{
			   c.save();
		       c.clipRect(x+9, y+12, x+9+music_z[1][2], y+12+music_z[1][3]);
		       c.drawBitmap(b, x+9-music_z[1][0], y+12-music_z[1][1], null);
		       c.restore();	   
		   }
		   break;
		   case 2:{
			   c.save();
		       c.clipRect(x+11, y+8, x+11+music_z[2][2], y+8+music_z[2][3]);
		       c.drawBitmap(b, x+11-music_z[2][0], y+8-music_z[2][1], null);
		       c.restore();	   
		   }
		   break;	
		 }	
	}
	
	public static void Shop_show(Canvas c,Bitmap b,int x,int y) { //商店选取是否付钱时商店的画法
		 c.save();
		 c.clipRect(x, y, x+Shop_ints_0[2][2], y+Shop_ints_0[2][3]);
		 c.drawBitmap(b, x-Shop_ints_0[2][0], y-Shop_ints_0[2][1], null);
		 c.restore();
	}
	
	public static void Shop_zMenu(Canvas c,Bitmap b,int x,int y) { //棕色商店菜单
		 c.save();
		 c.clipRect(x, y, x+Shop_ints_0[3][2], y+Shop_ints_0[3][3]);
		 c.drawBitmap(b, x-Shop_ints_0[3][0], y-Shop_ints_0[3][1], null);
		 c.restore();
	}
	
	/**
	 * mx shifts everything sideways, Shop_Y is the scrolled top of item 0 and shop_y1 moves the
	 * side strip vertically. Items show only between lineTop and lineButton, three pixels inside
	 * the panel's edges.
	 */
	public static void Shop_show(Canvas c,Bitmap b,int x,int y,int mx,int Shop_Y,int shop_y1) { //商店画法
		   int lineTop = y+3;
		   int lineButton = y+Shop_ints_0[0][3]-3;
		   c.save();
		   c.clipRect(x+mx, y,x+mx+Shop_ints_0[0][2],y+Shop_ints_0[0][3]);
		   c.drawBitmap(b, x+mx-Shop_ints_0[0][0], y-Shop_ints_0[0][1], null);
		   c.restore();
		   
		 //   画商品图片
		   int ShopPicX = x + 5;
		   for(int i = 0; i < Shop_ints_1.length; i++) {
			   // Item i spans Shop_Y+i*53 to +49. With y = 0 and Shop_Y = -30 (band 3..165): item
			   // 0 (-30..19) is clipped to 3..19, items 1 and 2 are drawn whole, item 3 (129..178)
			   // is clipped to 129..165, and item 4 starts at 182, at or below lineButton, so the
			   // loop breaks because every later item lies lower still.
			   if(Shop_Y+49+i*53 > lineTop ) {
				   if (Shop_Y+49+i*53 <= lineButton) {
					   if(Shop_Y+i*53 >= lineTop) {
						   c.save();
						   c.clipRect(ShopPicX + mx, Shop_Y+i*53, ShopPicX + mx + Shop_ints_1[i][2], Shop_Y+Shop_ints_1[i][3]+i*53);
						   c.drawBitmap(b, ShopPicX + mx - Shop_ints_1[i][0], Shop_Y + i*53 - Shop_ints_1[i][1], null);
						   c.restore();
					   }
					   else {
						   // 上端超出显示区域，裁掉超出部分
						   int f = Shop_Y+49+i*53 - lineTop;
						   c.save();
						   c.clipRect(ShopPicX + mx, lineTop, ShopPicX  + mx +Shop_ints_1[i][2], lineTop+f);
						   c.drawBitmap(b, ShopPicX + mx - Shop_ints_1[i][0], Shop_Y + i*53 - Shop_ints_1[i][1], null);
						   c.restore();
					   }
				   }
				   else {
					   if(lineButton <= Shop_Y+i*53) {
						   break;
					   }
					   // 下端超出显示区域，裁到底线
					   c.save();
					   c.clipRect(ShopPicX + mx, Shop_Y+i*53, ShopPicX + mx + Shop_ints_1[i][2], lineButton);
					   c.drawBitmap(b, ShopPicX + mx - Shop_ints_1[i][0], Shop_Y + i*53 - Shop_ints_1[i][1], null);
					   c.restore();
				   }
			   }
		   }
		   
		   
		 //   X
		   c.save();
		   c.clipRect(ShopPicX+mx + 272, y+shop_y1 + 9, ShopPicX+mx+272+Shop_ints_0[1][2], y+shop_y1 + 9+Shop_ints_0[1][3]);
		   c.drawBitmap(b, ShopPicX+mx + 272 - Shop_ints_0[1][0], y+shop_y1 + 9 - Shop_ints_0[1][1] , null);
		   c.restore();
	}
}
