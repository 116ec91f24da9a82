package role;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Rows 9 to 17 of init keep the sizes of rows 0 to 8, and x plus mirrored x plus width is the
 * 531-pixel strip, e.g. 0 + 472 + 59, as in myfish_0.
 */
public class myfish_5 extends Role {	private static final int TRANS_NONE = 0;	private static final int TRANS_MIRROR_ROT180 = 1;
	private static final int TRANS_MIRROR = 2;

	// one row per frame; the last column is the frame's transform
	int[][] init = {
			{ 0, 0, 59, 51, 0 },
			{ 64, 0, 58, 50, 0 },
			{ 128, 0, 60, 52, 0 },
			{ 193, 0, 61, 51, 0 },
			{ 260, 0, 62, 55, 0 },
			{ 327, 0, 65, 53, 0 },
			{ 398, 0, 49, 50, 0 },
			{ 449, 1, 39, 55, 0 },
			{ 490, 1, 41, 56, 0 },
			{ 472, 0, 59, 51, TRANS_MIRROR },
			{ 409, 0, 58, 50, TRANS_MIRROR },
			{ 343, 0, 60, 52, TRANS_MIRROR },
			{ 277, 0, 61, 51, TRANS_MIRROR },
			{ 139, 0, 65, 53, TRANS_MIRROR },
			{ 209, 0, 62, 55, TRANS_MIRROR },
			{ 84, 0, 49, 50, TRANS_MIRROR },
			{ 43, 1, 39, 55, TRANS_MIRROR },
			{ 0, 1, 41, 56, TRANS_MIRROR } };
	 
	// parts drawn for each frame: frame index followed by two offsets
	int[][][] xy = { 
			{ { 0, 1, 0 } },
			{ { 1, 1, 0 } },
			{ { 2, 2, 0 } },
			{ { 3, 1, 0 } },
			{ { 5, -4, 0 } },
			{ { 4, -4, -1 } },
			{ { 6, -4, 1 } },
			{ { 7, 2, -5 } },
			{ { 8, 8, -5 } },
			{ { 9, 1, 0 } },
			{ { 10, 2, 0 } },
			{ { 11, -1, 0 } },
			{ { 12, -1, 0 } },
			{ { 13, -1, 0 } },
			{ { 14, 2, 0 } }, 
			{ { 15, 8, 0 } },
			{ { 16, 10, -6 } },
			{ { 17, 6, -2 } } };

	// frame sequence for each state
	int[][] count = { 
			{ 0, 1, 2, 3 }, 
			{ 4, 5 }, 
			{ 6, 7, 8 }, 
			{ 9, 10, 11, 12 }, 
			{ 13, 14 }, 
			{ 15, 16, 17 } };
	int n = 8;
	
	private Matrix mMatrix = new Matrix();
	private Bitmap myb = null;
	 
	public myfish_5(Context mContext, Bitmap myb)
	{ 	
		mMatrix.setValues(myMath.matrix_V);
		this.myb=myb;
	 	
	}
	 
	@Override
	public void Show(Canvas mCanvas,Bitmap myb,int x, int y, int st, int c, int action,Paint mPat) 
	{
		 
		// An action other than 0, 1 or 2 draws nothing.
		switch (action) {
		
		case TRANS_NONE:
			// Show always draws from the constructor's bitmap, not its myb argument. st must be
			// below 6 and c below getStateLengh(st), or count[st][c] throws.
			myMath.draw0(mCanvas,this.myb, x, y, count[st][c], n, init, xy, mMatrix,mPat); 
				break;
		case TRANS_MIRROR_ROT180:
			myMath.draw1(mCanvas,this.myb, x, y, count[st][c], n, init, xy, mMatrix,mPat); 
			
			break;
		case TRANS_MIRROR: 
			myMath.draw2(mCanvas,this.myb, x, y, count[st][c], n, init, xy, mMatrix,mPat); 
			
			break;
		 
		}

	}
	 
	@Override
	public int getStateLengh(int st) {
 		return (count[st].length);
	}
	 
}
