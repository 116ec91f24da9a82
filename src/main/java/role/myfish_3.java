/*
 * Draws one animation frame of a sprite from a single bitmap. Show turns state s and frame index k
 * into a frame id through count. It then passes that id, the init and xy tables, the bitmap and
 * the matrix to the myMath draw routine that mode selects. getStateLengh reports how many frames a
 * state holds, which is the valid range for k.
 */
package role;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class myfish_3 extends Role {

	
	
	private Matrix mMatrix = new Matrix();//动画绘制用的变换矩阵
	private Bitmap myb=null;

	int n = 8;
	int init[][] = { { 0,0,61,50,0, },{ 68,0,69,50,0, },{ 143,0,66,51,0, },{ 214,0,69,51,0, },{ 0,52,65,53,0, },{ 72,54,53,44,0, },
			{ 137,54,47,55,0, },{ 193,55,45,51,0, },{ 247,57,65,51,0},{ 251,0,61,50,2,},{ 175,0,69,50,2,},{ 103,0,66,51,2, },
			{ 29,0,69,51,2,},{ 247,52,65,53,2,},{ 0,57,65,51,2,},{ 187,54,53,44,2},{ 128,54,47,55,2 },{ 74,55,45,51,2,} };
	
	int xy[][][] = { 
			{ { 0, 1, 0, } },
			{ { 1, -2, 0, } },
			{ { 2, -4, 0, } },
			{ { 3, -2, -1, } } ,
			{ { 4, -4, -2, } } ,
			{ { 8, -4, -1, } } ,
			{ { 5, 0, 1, } } ,
			{ { 6, -2, -3, } } ,
			{ { 7, 0, -1, } } ,
			{ { 9, 0, 0, } } ,
			{ { 10, -5, 0, } } ,
			{ { 11, -1, -1, } } ,
			{ { 12, -5, -1, } } ,
			{ { 13, 0, 0, } } ,
			{ { 14, 0, 1, } } ,
			{ { 15, 3, 1, } } ,
			{ { 16, 9, -4, } } ,
			{ { 17, 11, -4, } }  
	};

	/**
	 * Six states of 4, 2, 3, 4, 2 and 3 frames. For example, count[2][0] yields frame id 6. All
	 * ids stay within 0 to 17, so each one indexes a row of the 18-row init and xy tables.
	 */
	int[][] count = { { 0, 1, 2, 3, }, { 4, 5,}, { 6, 7, 8, },{ 9, 10, 11, 12 },{ 13, 14},{ 15, 16, 17 }, };
	private static final int TRANS_MIRROR = 2;
	private static final int TRANS_NONE = 0;
	private static final int TRANS_MIRROR_ROT180 = 1;
	public myfish_3(Context mContext, Bitmap myb) {
		// Matrix.setValues copies the nine values in, so the matrix starts from myMath.matrix_V's
		// contents at construction time.
		mMatrix.setValues(myMath.matrix_V); // 给mMatrix索引,不必每次都重新定义内存		
		this.myb= myb;
	}
	
	
	@Override
	public void Show(Canvas  c,Bitmap m1,int x,int y,int s,int k,int mode,Paint p)
	{
		// Only modes 0, 1 and 2 draw; any other value returns without output. An out-of-range s or
		// k fails on count[s][k] with ArrayIndexOutOfBoundsException.
		switch (mode) {
		case TRANS_NONE: 
			myMath.draw0(c, myb, x, y, count[s][k], n, init, xy, mMatrix,p);
			break;
		case TRANS_MIRROR_ROT180:
			myMath.draw1(c, myb, x, y, count[s][k], n, init, xy, mMatrix,p);
			break;
		case TRANS_MIRROR:
			myMath.draw2(c, myb, x, y, count[s][k], n, init, xy, mMatrix,p);
			break;
		}
	}
	
	@Override
	public int getStateLengh(int i)
	{
		// This is the number of frames in state i, such as 2 for state 1. Valid k values for Show
		// run from 0 up to this minus one.
		return count[i].length ;
	}

}
