/*
 * Draws one animation frame of a character from one sprite bitmap using fixed lookup tables. Show
 * turns a state and frame number into a frame through count. It then hands that frame, with init,
 * xy, partCount, the shared matrix and the paint, to one of three myMath drawing routines picked
 * by type. getStateLengh tells callers how many frames each state has, which is the bound for
 * findex.
 */
package role;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class NPC_dy extends Role
{
	private static final int TRANS_NONE  = 0;
	private static final int TRANS_MIRROR= 2;
	/**
	 * Loaded once from myMath.matrix_V in the constructor, then reused by every Show call on this
	 * object.
	 */
	private Matrix mMatrix = new Matrix();
	private Bitmap sprite = null;

	public NPC_dy(Bitmap sp)
	{
		mMatrix.setValues(myMath.matrix_V);
		sprite = sp;
	}

	int partCount = 6;
	/**
	 * Thirteen rows of four numbers plus a transform flag: TRANS_NONE for rows 0 to 6 and
	 * TRANS_MIRROR for rows 7 to 12.
	 */
	int init[][] = new int[][] {
		new int[] {0,0,48,14,TRANS_NONE},		//0
		new int[] {50,0,45,14,TRANS_NONE},		//1
		new int[] {105,0,44,14,TRANS_NONE},		//2
		new int[] {0,17,26,16,TRANS_NONE},		//3
		new int[] {34,19,39,21,TRANS_NONE},		//4
		new int[] {73,16,36,16,TRANS_NONE},		//5
		
		new int[] {110,19,45,14,TRANS_NONE},	//6
        new int[] {107,0,48,14,TRANS_MIRROR},	//7
        new int[] {60,0,45,14,TRANS_MIRROR},	//8
        new int[] {6,0,44,14,TRANS_MIRROR},		//9

        new int[] {46,16,36,16,TRANS_MIRROR},	//10
        new int[] {129,17,26,16,TRANS_MIRROR},	//11
        new int[] {82,19,39,21,TRANS_MIRROR},	//12
	};

	/**
	 * Twelve frames, each a list of triples; the first number of every triple lies between 0 and
	 * 12, inside init's row range.
	 */
	int[][][] xy = new int [][][] { 
		new int[][] { new int[] {  0,-11 ,  0 } },
		new int[][] { new int[] {  1,-10 ,  0 } },
		new int[][] { new int[] {  2,-10 ,  0 } },
		new int[][] { new int[] {  5, -7 , -3 } },
		new int[][] { new int[] {  3, -4  ,-2 } },
		new int[][] { new int[] {  4, -4 , -4 } },
		new int[][] { new int[] {  7,  0,   0 } },
		new int[][] { new int[] {  8,  2,   0 } },
		new int[][] { new int[] {  9,  3,   0 } },
		new int[][] { new int[] { 10, 10  ,-4 } },
		new int[][] { new int[] { 11, 16  ,-4 } },
		new int[][] { new int[] { 12,  3  ,-5 } },
	};

	/**
	 * Four states of three frames each; Show with sindex 1 and findex 2 passes count[1][2] = 11,
	 * the last xy entry.
	 */
	int[][] count = new int[][] { 
		new int[] { 6,7,8},
		new int[] { 9,10,11},
		new int[] { 0,1,2},
		new int[] { 3,4,5},
	};

	@Override
	public void Show(Canvas canvas, Bitmap sourceBmp, int x, int y, int sindex,
			int findex, int type,Paint paint) 
	{
		// sprite is drawn, not sourceBmp; any type other than 0, 1 or 2 draws nothing.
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
		// Every state here has 3 frames; s outside 0 to 3 throws ArrayIndexOutOfBoundsException.
		return count[s].length;
	}
}
