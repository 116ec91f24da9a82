/*
 * Draws one animation frame of a sprite cut from a single bitmap. The caller picks a state s and a
 * frame index k below getStateLengh(s). Show maps them through count to a frame id. It forwards
 * that id, the init and xy tables, the bitmap and one reused matrix to draw0, draw1 or draw2
 * according to mode.
 */
package role;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class myfish_4 extends Role {

	
	
	private Matrix mMatrix = new Matrix();//动画绘制用的变换矩阵
	private Bitmap myb=null;

	int n = 8;
	/**
	 * The init table has 18 rows, one for each frame id that count can yield (0 to 17).
	 */
	int init[][] = { { 0, 0, 62, 40, 0, },{ 67, 0, 59, 40, 0, },{ 131, 0, 58, 40, 0, },{ 194, 0, 59, 40, 0,},
			{ 257, 0, 58, 41, 0, },{ 3, 42, 59, 41, 0, },{ 66, 43, 60, 40, 0, },{ 135, 44, 45, 45, 0, },
			{ 187, 47, 51, 40, 0, },{ 253, 0, 62, 40, 2, },{ 189, 0, 59, 40, 2, },{ 126, 0, 58, 40, 2,},
			{ 62, 0, 59, 40, 2 },{ 253, 42, 59, 41, 2, },{ 0, 0, 58, 41, 2,},{ 189, 43, 60, 40, 2 },
			{ 135, 44, 45, 45, 2 },{ 77, 47, 51, 40, 2 }
	};
	
	int xy[][][] = { 
			{ { 0, 0, 0, } },
			{ { 1, 1, 0, } },
			{ { 2, 1, 0, } },
			{ { 3, 1, 0, } } ,
			{ { 5, 0, 1, } } ,
			{ { 4, 1, 0, } } ,
			{ { 6, -5, 1, } } ,
			{ { 7, -1, -3, } } ,
			{ { 8, -2, 0, } } ,
			{ { 9, 0, 0, } } ,
			{ { 10, 2, 0, } } ,
			{ { 11, 3, 0, } } ,
			{ { 12, 2, 0, } } ,
			{ { 13, 3, 0, } } ,
			{ { 14, 3, 0, } } ,
			{ { 15, 6, 0, } } ,
			{ { 16, 11, -1, } } ,
			{ { 17, 5, 2, } }  
	};

	/**
	 * States hold 4, 2, 3, 4, 2 and 3 frames. For example, count[3][3] is 12 and count[5][2] is
	 * 17, the largest id used.
	 */
	int[][] count = { { 0, 1, 2, 3, }, { 4, 5,}, { 6, 7, 8, },{ 9, 10, 11, 12 },{ 13, 14},{ 15, 16, 17 }, };
	private static final int TRANS_MIRROR = 2;
	private static final int TRANS_NONE = 0;
	private static final int TRANS_MIRROR_ROT180 = 1;
	public myfish_4(Context mContext, Bitmap myb) {
		// setValues copies the nine values from myMath.matrix_V into the one matrix that every
		// Show call on this object reuses.
		mMatrix.setValues(myMath.matrix_V); // 给mMatrix索引,不必每次都重新定义内存		
		this.myb= myb;
	}
	
	
	@Override
	public void Show(Canvas  c,Bitmap m1,int x,int y,int s,int k,int mode,Paint p)
	{
		// A mode outside 0, 1 and 2 falls through with nothing drawn. If k is at least
		// count[s].length, indexing count[s][k] throws before any draw routine runs.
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
		// Returns the frame count of state i, which callers use to cycle k. State 0 gives 4, so k
		// runs 0 to 3.
		return count[i].length ;
	}

}
