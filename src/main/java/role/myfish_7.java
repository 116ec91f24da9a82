/*
 * Draws one frame of a fish sprite from a single bitmap, picking the frame by state and step. Show
 * looks up count[st][c] and passes it, with the init, xy and n tables and the matrix set in the
 * constructor, to the myMath draw method that action selects. getStateLengh tells callers how many
 * steps each state has.
 */
package role;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Rows 9 to 17 of init mirror rows 0 to 8 in order across a 534-pixel strip, e.g. 0 + 477 + 57 for
 * rows 0 and 9. Entry i of xy uses frame i, so state 3 (frames 9 to 12) replays state 0 (frames 0
 * to 3) mirrored.
 */
public class myfish_7 extends Role {	private static final int TRANS_NONE = 0;	private static final int TRANS_MIRROR_ROT180 = 1;
	private static final int TRANS_MIRROR = 2;

	// one row per frame; the last column is the frame's transform
	int[][] init = {{0,1,57,51,0},{59,1,56,50,0},{118,2,56,50,0},{177,2,58,50,0},{242,2,59,51,0},{303,2,60,51,0},{363,0,50,56,0},
			{415,1,56,60,0},{479,1,55,52,0}

	,{477,1,57,51,TRANS_MIRROR},{419,1,56,50,TRANS_MIRROR},{360,2,56,50,TRANS_MIRROR},{299,2,58,50,TRANS_MIRROR}
		,{233,2,59,51,TRANS_MIRROR}
	,{171,2,60,51,TRANS_MIRROR},{121,0,50,56,TRANS_MIRROR},{63,1,56,60,TRANS_MIRROR},{0,1,55,52,TRANS_MIRROR}
	};
	// parts drawn for each frame: frame index followed by two offsets
	int[][][] xy = {{{0,0,0}},{{1,1,0}},{{2,1,0}},{{3,1,0}},{{4,-4,1}},{{5,-5,1}},
			{{6,0,0}},
			{{7,-11,1}},
			{{8,4,0}},{{9,0,1}},
			{{10,-1,1}},{{11,-2,1}},{{12,-3,1}},{{13,0,2}},{{14,0,2}},
			{{15,4,1}},{{16,10,1}},{{17,-5,-1}}};
			
	// frame sequence for each state
	int[][]count={{0,1,2,3},{4,5},{6,7,8},{9,10,11,12},{13,14},{15,16,17}};
	int n=8;
	
	private Matrix mMatrix = new Matrix();
	private Bitmap myb = null;
	 
	public myfish_7(Context mContext, Bitmap myb)
	{ 	
		mMatrix.setValues(myMath.matrix_V);
		this.myb=myb;
	 	
	}
	 
	@Override
	public void Show(Canvas mCanvas,Bitmap myb,int x, int y, int st, int c, int action,Paint mPat) 
	{
		 
		// An action outside 0 to 2 matches no case, so nothing is drawn. Each case uses this.myb,
		// the bitmap stored by the constructor.
		switch (action) {
		
		case TRANS_NONE:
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
 		// The lengths are 4, 2, 3, 4, 2, 3, so an st above 5 throws
 		// ArrayIndexOutOfBoundsException.
 		return (count[st].length);
	}
	 
}
