/*
 * Draws one animation frame of a sprite held in a single bitmap. A state s and a frame index k are
 * looked up in count to get a frame id. That id goes with the init and xy tables, the bitmap and
 * the shared matrix to one of three myMath draw routines, chosen by mode. Callers bound k with
 * getStateLengh(s).
 */
package role;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class myfish_2 extends Role {

	
	
	private Matrix mMatrix = new Matrix();//动画绘制用的变换矩阵
	private Bitmap myb=null;

	int n = 8;
	int init[][] = { { 0, 0, 49, 46, 0, },{ 52, 0, 49, 50, 0,},{106,2,49,48,0,},{158,0,50,50,0,},{209,0,52,51,0,},
			{266,0,50,48,0,},{320,1,42,50,0,},{362,0,41,53,0,},{409,1,51,59,0,},{411,0,49,46,2,},{359,0,49,50,2,},{305,2,49,48,2,},
			{252,0,50,50,2,},{98,1,42,50,2,},{57,0,41,53,2,},{0,1,51,59,2,},{199,0,52,51,2,},{144,0,50,48,2} } ;
	
	int xy[][][] = { 
			{ { 0, 0, 0, } },
			{ { 1, 0, -2, } },
			{ { 2, 0, 0, } } ,
			{ { 3, -1, -2, } } ,
			{ { 6, 1, 1, } } ,
			{ { 7, -1, -2, } } ,
			{ { 8, -5, -7, } } ,
			{ { 4, -4, -2, } } ,
			{ { 5, -5, -2, } } ,
			{ { 9, 0, 0, } } ,
			{ { 10, 0, -2, } } ,
			{ { 11, 0, 0, } } ,
			{ { 12, 0, -2, } } ,
			{ { 13, 0, -2, } } ,
			{ { 14, 1, -5, } } ,
			{ { 15, -8, -9, } } ,
			{ { 16, 2, -2, } } ,
			{ { 17, 1, 1, } }  
	};

	/**
	 * Row s lists the frame ids of state s. Here there are six states of 4, 3, 2, 4, 3 and 2
	 * frames, so count[1][2] is 6. Every id lies in 0 to 17, matching the 18 rows of init and the
	 * 18 entries of xy.
	 */
	int[][] count = { { 0, 1, 2, 3, }, { 4, 5, 6,}, { 7, 8 },{ 9, 10, 11, 12 },{ 13, 14, 15},{ 16, 17}, };
	private static final int TRANS_MIRROR = 2;
	private static final int TRANS_NONE = 0;
	private static final int TRANS_MIRROR_ROT180 = 1;
	public myfish_2(Context mContext, Bitmap myb) {
		mMatrix.setValues(myMath.matrix_V); // 给mMatrix索引,不必每次都重新定义内存		
		this.myb= myb;
	}
	
	
	@Override
	public void Show(Canvas  c,Bitmap m1,int x,int y,int s,int k,int mode,Paint p)
	{
		// A mode other than 0, 1 or 2 matches no case and draws nothing. A k at or past
		// getStateLengh(s) throws ArrayIndexOutOfBoundsException on count[s][k] before any drawing
		// starts.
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
		// This is the exclusive upper bound for k in Show. For example, state 5 gives 2, so only k
		// 0 and 1 are valid.
		return count[i].length ;
	}

}
