/*
 * Draws one animation frame of a character from its sprite bitmap. Show maps state and frame
 * through count and passes the result, with init, xy, partCount, the shared matrix and the paint,
 * to the myMath routine chosen by type.
 */
package role;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class NPC_wz extends Role
{
	private static final int TRANS_NONE  = 0;
	private static final int TRANS_MIRROR= 2;
	private Matrix mMatrix = new Matrix();
	private Bitmap sprite = null;
	
	public NPC_wz(Bitmap sp)
	{
		mMatrix.setValues(myMath.matrix_V);
		sprite = sp;
	}
	
	int partCount = 3;
	int init[][] = new int[][] {
		new int[] {  0,  0, 100, 40 ,TRANS_NONE},
		new int[] {103,  0, 108, 38 ,TRANS_NONE},
		new int[] {  0, 43, 112, 37 ,TRANS_NONE},
		new int[] {115, 43, 116, 37 ,TRANS_NONE}
	};
	
	/**
	 * Four frames of one triple each, and frame n starts with n.
	 */
	int[][][] xy = new int [][][] { 
			new int[][] { new int[] {  0, -50,-40}},
			new int[][] { new int[] {  1, -52,-40}},
			new int[][] { new int[] {  2, -55,-39}},
			new int[][] { new int[] {  3, -56,-39}},
	};
	
	/**
	 * Every state plays frames 0 to 3, so getStateLengh returns 4 for states 0 to 3.
	 */
	int[][] count = new int[][] {
		new int[] { 0,1,2,3},
		new int[] { 0,1,2,3},
		new int[] { 0,1,2,3},
		new int[] { 0,1,2,3}
		
	};
	
	@Override
	public void Show(Canvas canvas, Bitmap sourceBmp, int x, int y, int sindex, int findex,int type,Paint paint) 
	{
		// Any type but 0, 1 or 2 draws nothing.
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
