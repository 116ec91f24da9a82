/*
 * Draws one animation frame of a second character from its sprite bitmap, using the same table
 * scheme. Show looks up count[sindex][findex] and passes that frame, with init, xy, partCount, the
 * matrix and the paint, to the myMath routine chosen by type.
 */
package role;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class NPC_sl extends Role
{
	private static final int TRANS_NONE  = 0;
	private static final int TRANS_MIRROR= 2;
	private Matrix mMatrix = new Matrix();
	private Bitmap sprite = null;
	
	public NPC_sl(Bitmap sp)
	{
		mMatrix.setValues(myMath.matrix_V);
		sprite = sp;
	}
	
	int partCount = 9;
	/**
	 * Ten rows, all flagged TRANS_NONE.
	 */
	int init[][] = new int[][] {
		new int[] {  0,  0, 31, 33 ,TRANS_NONE},	//0
		new int[] { 34,  0, 37, 38 ,TRANS_NONE},	//1
		new int[] { 20, 38, 29, 29 ,TRANS_NONE},	//2
		new int[] {  0, 43, 20, 19 ,TRANS_NONE},	//3
		new int[] { 76,  4, 63, 60 ,TRANS_NONE},	//4
		new int[] {139,  4, 64, 61 ,TRANS_NONE},	//5
		new int[] {203,  4, 64, 62 ,TRANS_NONE},	//6
		new int[] {267,  4, 64, 63 ,TRANS_NONE},	//7
		new int[] {331,  4, 64, 63 ,TRANS_NONE},	//8
		new int[] {395,  4, 63, 63 ,TRANS_NONE},	//9
	};
	
	/**
	 * Frames 1 to 3 each hold two triples, the second starting with 0; frames 0 and 4 to 9 hold
	 * one triple.
	 */
	int[][][] xy = new int [][][] { 
			new int[][] { new int[] {  0, 0, 0}},
			new int[][] { new int[] {  3, 6,-7},
			   	  		  new int[] {  0, 0, 1}},
			new int[][] { new int[] {  2, 2,-12},
					      new int[] {  0, 0, 2}},
			new int[][] { new int[] {  1,-3,-19},
						  new int[] {  0, 0, 1}},
			
			new int[][] { new int[] {  4,-16,-9}},
			new int[][] { new int[] {  5,-17,-9}},
			new int[][] { new int[] {  6,-17,-9}},
			new int[][] { new int[] {  7,-17,-9}},
			new int[][] { new int[] {  8,-17,-9}},
			new int[][] { new int[] {  9,-17,-9}},
			
	};

	/**
	 * States 0 and 2 cycle frames 0 to 3, and states 1 and 3 cycle frames 4 to 9, so findex 5 in
	 * state 1 gives frame 9.
	 */
	int[][] count = new int[][] {
		new int[] { 0,1,2,3},
		new int[] { 4,5,6,7,8,9},
		new int[] { 0,1,2,3},
		new int[] { 4,5,6,7,8,9},
		
	};
	
	@Override
	public void Show(Canvas canvas, Bitmap sourceBmp, int x, int y, int sindex, int findex,int type,Paint paint) 
	{
		// Draws from sprite and ignores sourceBmp; unknown types draw nothing.
		switch (type) {
		case 0:
			myMath.draw0(canvas, sprite, x, y, count[sindex][findex], partCount, init, xy, mMatrix,paint);
			break;
		case 1:
			myMath.draw1(canvas, sprite, x, y, count[sindex][findex], partCount, init, xy, mMatrix,paint);
			break;
		case 2:
			myMath.draw2(canvas, sprite, x, y, count[sindex][findex], partCount, init, xy, mMatrix,paint);
			break;
		}
	}

	@Override
	public int getStateLengh(int s) 
	{ 
		// Returns 4 for states 0 and 2 and 6 for states 1 and 3.
		return count[s].length;
	}
}
