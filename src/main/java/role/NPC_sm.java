/*
 * Draws one animation frame of a character from its sprite bitmap. Show turns sindex and findex
 * into a frame through count and hands it, with init, xy, partCount, the shared matrix and the
 * paint, to the myMath routine chosen by type.
 */
package role;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class NPC_sm extends Role
{
	private static final int TRANS_NONE  = 0;
	private static final int TRANS_MIRROR= 2;
	private Matrix mMatrix = new Matrix();
	private Bitmap sprite = null;
	
	public NPC_sm(Bitmap sp)
	{
		// The matrix is set once here and reused across all Show calls.
		mMatrix.setValues(myMath.matrix_V);
		sprite = sp;
	}
	
	int partCount = 5;
	int init[][] = new int[][] {
		new int[] {  5,  0, 49, 52  ,TRANS_NONE},
		new int[] { 63,  0, 50, 54  ,TRANS_NONE},
		new int[] {120,  0, 59, 41  ,TRANS_NONE},
		new int[] {129, 46, 33, 65  ,TRANS_NONE},
		new int[] { 69, 56, 38, 55  ,TRANS_NONE},
		new int[] {  0, 57, 58, 49  ,TRANS_NONE},
		
	};
	
	/**
	 * Six frames with one triple each; frame 3 starts with 5 and frame 5 with 3, so frames do not
	 * follow init's row order.
	 */
	int[][][] xy = new int [][][] { 
			new int[][] { new int[] {  0, -23,-50}},
			new int[][] { new int[] {  1, -24,-47}},
			new int[][] { new int[] {  2, -27,-43}},
			new int[][] { new int[] {  5, -27,-38}},
			new int[][] { new int[] {  4, -18,-47}},
			new int[][] { new int[] {  3, -17,-58}},
	};

	/**
	 * All four states play the same frames 0 to 5, so sindex does not change what is drawn.
	 */
	int[][] count = new int[][] {
		new int[] { 0,1,2,3,4,5},
		new int[] { 0,1,2,3,4,5},
		new int[] { 0,1,2,3,4,5},
		new int[] { 0,1,2,3,4,5}
		
	};
	
	@Override
	public void Show(Canvas canvas, Bitmap sourceBmp, int x, int y, int sindex, int findex,int type,Paint paint) 
	{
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
