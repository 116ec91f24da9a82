/*
 * Static helpers for sprite-sheet drawing on an Android Canvas. The frame drawers cut parts out of
 * a sheet, optionally flipped and scaled, and place each one by its offset. draw_Num prints a
 * number glyph by glyph, and the remaining methods rotate, scale, decode or stretch bitmaps.
 */
package role;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.TypedValue;

public class myMath {

	// 水平翻转
	public static final float[] matrix_V = new float[] { -1, 0, 0, 0, 1, 0, 0,
			0, 1 };
	// 垂直翻转
	public static final float[] matrix_H = new float[] { 1, 0, 0, 0, -1, 0, 0,
			0, 1 };

	/**
	 * Rotates by n steps of π/15 (12 degrees) and overwrites the given matrix's values; at n = 0
	 * the translation works out to x + w − w = x and y + h − h = y, so the bitmap lands unrotated
	 * at (x, y).
	 */
	public static void myMatrix(Canvas c, Bitmap b, int x, int y, int w, int h,
			int n, Matrix mMatrix, Paint p) {
		c.save();
		double s = Math.PI / 15 * n;
		float cosa = (float) Math.cos(s);
		float sina = (float) Math.sin(s);
		mMatrix.setValues(new float[] {
				cosa,-sina,(float) (x + w + h * Math.cos(s - Math.PI / 2) + w* Math.cos(s + Math.PI)),
				sina, cosa,(float) (y + h + h * Math.sin(s - Math.PI / 2) + w* Math.sin(s + Math.PI)), 
				0, 0, 1 });
		p.setAntiAlias(true);
		c.drawBitmap(b, mMatrix, p);
		c.restore();
		
	}
	/**
	 * style selects a glyph table of {left, top, width, height} for digits 0–9 and must be 0–3,
	 * since any other value leaves temp_num null.
	 */
	public static void draw_Num(Canvas c, Bitmap b,int style,int score,int x,int y, Paint p){
		int[][] temp_num = null;
		 switch(style){
		 case 0:
			 temp_num=new int[][]{
			 		{126,0,11,14}, {1,0,11,13},{14,0,11,13},{27,0,12,14},
			 	    	{42,0,11,16}, {56,0,11,15},{70,0,12,15},{84,0,11,16},
			 	    	{98,0,12,15}, {112,0,12,16}
			 	 };
			 break;
		 case 1:
			 temp_num =new int[][]{
				 {182,3,21,23},{92,3,20,22},{113, 3,22,23}, {136, 3,22,25},{159, 2,22,26}, 
				 {92,32,20,25}, {113,28,22,26}, {136, 30,22,27}, {159, 29,22,25},{182, 32, 22, 25}
			};
			break;
		 case 2:
			 temp_num =new int[][]{
					 { 183, 0,18,20},  { 1, 0,17,20},  { 20, 0,18,20},  { 40, 0,19,23},  { 61, 0,18,23},
					 { 81, 0,18,20}, { 101, 0,19,22},  { 122, 0,19,23},  { 142, 0,19,22},  { 162, 0,19,23}
			};
			break;
		 case 3:
			 temp_num =new int[][]{
					 { 100, 31, 21, 21}, {2 , 2, 20, 23},  { 24 , 2, 22, 24},  { 48 , 2, 23, 25},  { 72 , 2, 23, 26},
					 { 97 , 2, 21, 25}, {1 , 29, 23, 26,},  { 26 , 29, 26, 27},  { 50 , 30, 23, 25},  { 75 , 30, 23, 26}
			};
			break;
		}
		int[] num=new int[10];
		int  temp_sorce=score;
		int i=0;
		// Peels digits off least significant first, so 305 gives num = {5, 0, 3} and i = 3, while
		// a score of 0 or below leaves i = 0 and nothing is drawn; ten slots fit any positive int.
		while (temp_sorce > 0) {
			num[i++] = (temp_sorce % 10);
			temp_sorce = temp_sorce / 10;
		}
		 // Draws the most significant digit first through num[i-j-1]; every slot advances by the
		 // width of glyph 0, so spacing stays fixed whatever digit is drawn.
		 for(int j=0;j<i;j++){
			 c.save();
			 // Clips to the glyph's size at its slot, then shifts the whole sheet left and up by
			 // the glyph's origin so only that glyph shows inside the clip.
			 c.clipRect(x+j*temp_num[0][2],y,x+j*temp_num[0][2]+temp_num[num[i-j-1]][2], y+temp_num[num[i-j-1]][3]);
			 c.drawBitmap(b,x+j*temp_num[0][2]-temp_num[num[i-j-1]][0],y-temp_num[num[i-j-1]][1],p);
			 c.restore(); 
		 }
	}

	public static Bitmap scale(Bitmap b, float newWH){
		Matrix t = new Matrix();
		t.postScale(newWH, newWH);
		return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), t, true);
	}
	/**
	 * Stretches to exactly w by h pixels, so the aspect ratio changes when the proportions differ.
	 */
	public static Bitmap scale(Bitmap b, float w,float h){
		Matrix t = new Matrix();
		t.postScale(w/b.getWidth(), h/b.getHeight());
		return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), t, true);
	}
	public static Bitmap decodeResource(Resources resources, int id) {  
	    TypedValue value = new TypedValue();  
	    resources.getValue(id, value, true);  
	    BitmapFactory.Options opts = new BitmapFactory.Options();  
	    // Matching the target density to the resource's own density keeps the decoded bitmap at
	    // its stored pixel size.
	    opts.inTargetDensity = value.density;  
	    return BitmapFactory.decodeResource(resources, id, opts);  
	}
	/**
	 * Builds a new scaled bitmap on every call and draws it at the canvas origin.
	 */
	public static void draw_Fill(Canvas c, Bitmap b,float w, float h, Paint p){
		Bitmap tb=scale( b,w,h);
		c.drawBitmap(tb,0,0, p);
	}
	/**
	 * For each part of frame s, an index above n crops from width − (left + width) through
	 * mMatrix, otherwise the rectangle is cropped directly; the piece is scaled by 0.8, but the xy
	 * offsets are added unscaled.
	 */
	public static void draw0(Canvas c, Bitmap src,int x,int y,int s,int n, int[][]init, int[][][] xy,Matrix mMatrix,Paint p){
		for(int i=0;i<xy[s].length;i++){
			Bitmap b;
			float scaleWH=(float) 0.8;
			if(xy[s][i][0]>n){
				b=scale(Bitmap.createBitmap(src,
	    						src.getWidth()-(init[xy[s][i][0]][0]+init[xy[s][i][0]][2]),init[xy[s][i][0]][1],
	    						init[xy[s][i][0]][2],init[xy[s][i][0]][3], mMatrix, true), scaleWH);
				c.drawBitmap(b, xy[s][i][1]+x, xy[s][i][2]+y, p);
			}
			else{
				b=scale(Bitmap.createBitmap(src, init[xy[s][i][0]][0],
						init[xy[s][i][0]][1], init[xy[s][i][0]][2],
						init[xy[s][i][0]][3]), scaleWH);
				c.drawBitmap(b, xy[s][i][1]+x, xy[s][i][2]+y, p);
			}
		}
	}
	/**
	 * Same part lookup and mirroring as draw0, with the pieces drawn at sheet size.
	 */
	public static void draw1(Canvas c, Bitmap src,int x,int y,int s,int n, int[][]init, int[][][] xy,Matrix mMatrix,Paint p){
		for(int i=0;i<xy[s].length;i++){
			Bitmap b;
			if(xy[s][i][0]>n){
				b=Bitmap.createBitmap(src,
	    						src.getWidth()-(init[xy[s][i][0]][0]+init[xy[s][i][0]][2]),init[xy[s][i][0]][1],
	    						init[xy[s][i][0]][2],init[xy[s][i][0]][3], mMatrix, true);
				c.drawBitmap(b, xy[s][i][1]+x, xy[s][i][2]+y, p);
			}
			else{
				b=Bitmap.createBitmap(src, init[xy[s][i][0]][0],
						init[xy[s][i][0]][1], init[xy[s][i][0]][2],
						init[xy[s][i][0]][3]);
				c.drawBitmap(b, xy[s][i][1]+x, xy[s][i][2]+y, p);
			}
		}
	}
	/**
	 * Same as draw0 with a 1.25 scale.
	 */
	public static void draw2(Canvas c, Bitmap src,int x,int y,int s,int n, int[][]init, int[][][] xy,Matrix mMatrix,Paint p){
		for(int i=0;i<xy[s].length;i++){
			Bitmap b;
			float scaleWH=(float) 1.25;
			if(xy[s][i][0]>n){
				b=scale(Bitmap.createBitmap(src,
	    						src.getWidth()-(init[xy[s][i][0]][0]+init[xy[s][i][0]][2]),init[xy[s][i][0]][1],
	    						init[xy[s][i][0]][2],init[xy[s][i][0]][3], mMatrix, true), scaleWH);
				c.drawBitmap(b, xy[s][i][1]+x, xy[s][i][2]+y, p);
			}
			else{
				b=scale(Bitmap.createBitmap(src, init[xy[s][i][0]][0],
						init[xy[s][i][0]][1], init[xy[s][i][0]][2],
						init[xy[s][i][0]][3]), scaleWH);
				c.drawBitmap(b, xy[s][i][1]+x, xy[s][i][2]+y, p);
			}
		}
	}
}
