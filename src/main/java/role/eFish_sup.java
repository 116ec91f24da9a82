/*
 * Draws an animated fish from parts cut out of one sprite sheet. init holds the part rectangles,
 * xy lists which parts each frame draws and at what offset, and count groups frames into states.
 * Show picks the frame for state s and step k, then hands all three tables to one of myMath's
 * three draw routines.
 */
package role;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class eFish_sup extends Role{
	/**
	 * Each row is a part rectangle {left, top, width, height, flag} in the sheet; rows with index
	 * above n are cropped as mirrored, with left measured from the sheet's right edge.
	 */
	int[][]init;
	/**
	 * Each frame is a list of {part index into init, x offset, y offset} drawn in order; frame 0
	 * draws part 0 at (x+1, y-3), then part 11 at (x-11, y-20).
	 */
	int[][][]xy;
	private Matrix mMatrix = new Matrix();
	private static final int TRANS_NONE = 0;
	private static final int TRANS_MIRROR = 2;
	private Bitmap myb=null;
	/**
	 * Rows are states and entries are frame indices into xy; state 0 plays frames 0, 1, 2, 1, so
	 * frame 1 repeats.
	 */
	int[][] count;
	/**
	 * Part indices greater than n, so 13 and up, are cropped through mMatrix.
	 */
	private int n=12;
	public eFish_sup(Bitmap b){
		super();
		init=new int[][]{
				{0,0,99,72,0}, {101,0,113,72,0},{217,0,104,71,0},{325,0,105,71,0},
		    	{0,72,110,78,0},{112,72,117,59,0}, {229,71,88,79,0},{322,71,90,87,0},
		    	{0,150,59,40,0},{61,150,50,24,0}, {120,131,58,14,0}, {117,151,48,47,0}, {167,150,112,77,0},{113,71,88,79,2}, {265,151,48,47,2},
		    	{331,0,99,72,2}, {216,0,113,72,2},{109,0,104,71,2},{319,150,50,24,2},{252,131,58,14,2},{18,71,90,87,2},{151,150,112,77,2}, 
		    	{320,72,110,78,2}, {201,72,117,59,2}, {371,150,59,40,2}
		    };
		xy=new int[][][]{
				 {{0,1,-3}, { 11,-11,-20}},
				 {{1,0,-4}, { 11,-10,-18}},
			     {{2,1,-2}, { 11,-9,-16}},
			     {{6,-4,-7}, { 9,-45,1}, { 11,-18,-20}},  
			     {{10,-41,-2}, { 11,-10,-23}, { 7,-10,-12}},
			     {{13,-24,-5}, { 14,30,-18}},
			     {{12,-8,-4}, { 11,-21,-22}},
			     {{4,-10,-6}, { 11,-25,-26}},
			     {{5,-9,0}, { 11,-20,-13}, { 8,-38,17}},
			     {{15,0,0}, { 14,63,-17}}, 
			     {{16,-12,-1}, { 14,63,-15}},
			     {{17,-5,1}, { 14,61,-13}},
			     {{13,7,-4}, { 18,86,4}, { 14,61,-17}},
			     {{19,67,-3}, { 14,46,-24}, { 20,4,-13}},
			     {{21,-8,4}, { 14,69,-14}},
			     {{22,-8,2}, { 14,69,-18}},
			     {{23,-13,2}, { 14,67,-11}, { 24,74,19}},
			     {{6,-1,-13}, { 11,-15,-26}}
	   };
		count=new int[][]{
				{0,1,2,1},
				{6,7,8},
				{3,4,17},
				{9,10,11,10},
				{14,15,16},
				{12,13,5}
		};
		// Loads the left-right flip so mirrored parts are cut out facing the other way.
		mMatrix.setValues(myMath.matrix_V);
		myb=b;
	}
	/**
	 * k must be below getStateLengh(s); mode 0 draws at 0.8 scale, 1 at sheet size and 2 at 1.25,
	 * while any other mode draws nothing.
	 */
	public void Show(Canvas c, Bitmap m1,int x, int y,int s, int k,int mode, Paint p){
			switch (mode){
				case 0:
					myMath.draw0(c,myb, x,y,count[s][k],n, init,xy,mMatrix,p);
					break;
				case 1:
					myMath.draw1(c,myb, x,y,count[s][k],n, init,xy,mMatrix,p);
					break;
				case 2:
					myMath.draw2(c,myb, x,y,count[s][k],n, init,xy,mMatrix,p);
					break;
			}
	}
	public int getStateLengh(int i) {
		return count[i].length;
	}
}
