/*
 * Draws one animation frame of a fish from its sprite bitmap. Show maps sindex and findex through
 * count to a frame. It passes that frame, with init, xy, partCount, the matrix loaded from
 * myMath.matrix_V and the paint, to the myMath routine chosen by type. getStateLengh reports each
 * state's frame count.
 */
package role;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

//基类的继承
public class eFish_00 extends Role
{
	private static final int TRANS_NONE  = 0;
	private static final int TRANS_MIRROR= 2;
	private Matrix mMatrix = new Matrix();
	private Bitmap sprite = null;
	
	public eFish_00(Bitmap sp)
	{
		mMatrix.setValues(myMath.matrix_V);
		sprite = sp;
	}
	
	int partCount = 6;
	/**
	 * Fourteen rows: the first seven use TRANS_NONE and the last seven use TRANS_MIRROR.
	 */
	int init[][] = new int[][] {
		new int[] {  0,  0, 64,18 ,TRANS_NONE},
		new int[] { 67,  0, 60,18 ,TRANS_NONE},
		new int[] {140,  0, 58,18 ,TRANS_NONE},
		new int[] {  0, 23, 34,21 ,TRANS_NONE},
		new int[] { 46, 26, 51,28 ,TRANS_NONE},
		new int[] { 98, 23, 47,19 ,TRANS_NONE},
		
		new int[] {147, 26, 60, 18,TRANS_NONE},
        new int[] {143,  0,  64, 18,TRANS_MIRROR},
        new int[] { 80,  0,  60,18,TRANS_MIRROR },
        new int[] {  9,  0,  58, 18,TRANS_MIRROR },
        new int[] {  0, 26,  60, 18,TRANS_MIRROR },

        new int[] {  62, 23, 47, 19,TRANS_MIRROR },
        new int[] { 173,  23,34, 21,TRANS_MIRROR },
        new int[] { 110, 26,   51, 28,TRANS_MIRROR },
	};
	
	/**
	 * Fourteen frames with one triple each; frame n starts with n, except frames 3 to 6, which
	 * start with 6, 5, 3 and 4.
	 */
	int[][][] xy = new int [][][] { 
		new int[][] { new int[] {  0,-15, 0}},
		new int[][] { new int[] {  1,-14, 0}},
		new int[][] { new int[] {  2,-14, 0}},
		new int[][] { new int[] {  6,-14, 0}},
		new int[][] { new int[] {  5, -6 , -5}},
		new int[][] { new int[] {  3, 0  ,-5}},
		new int[][] { new int[] {  4, -6  ,-4}},
		new int[][] { new int[] {  7,0 , 0 }},
		new int[][] { new int[] {  8, 3, 0 }},
		new int[][] { new int[] {  9, 5, 0   }},
		new int[][] { new int[] {  10, 3, 0}},
		
		new int[][] { new int[] {  11,10,-5}},
		new int[][] { new int[] {  12,18,-6}},
		new int[][] { new int[] {  13,-7,-6}},
	};

	/**
	 * States 1 and 4 are empty, so getStateLengh returns 0 for them, and Show with those states
	 * throws ArrayIndexOutOfBoundsException for any findex; state 3 with findex 2 gives frame 9.
	 */
	int[][] count = new int[][] {
		new int[] { 0,1,2,3},
		new int[] { },
		new int[] { 4,5,6},
		new int[] { 7,8,9,10},
		new int[] { },
		new int[] { 11,12,13},
	}
	;	
	
	@Override
	public void Show(Canvas canvas, Bitmap sourceBmp, int x, int y, int sindex, int findex,int type,Paint paint) 
	{
		// sourceBmp is not used here; sprite is drawn instead.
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
		return count[s].length;
	}
}
