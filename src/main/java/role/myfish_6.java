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
 * Rows 9 to 17 of init mirror rows 0, 1, 2, 3, 7, 8, 4, 5, 6 in that order, and x plus mirrored x
 * plus width is 370, e.g. 279 + 47 + 44 for rows 7 and 13. The xy entries 4 to 8 use the same
 * order, so states 3 to 5 replay states 0 to 2 mirrored.
 */
public class myfish_6 extends Role {	private static final int TRANS_NONE = 0;	private static final int TRANS_MIRROR_ROT180 = 1;
	private static final int TRANS_MIRROR = 2;

	// one row per frame; the last column is the frame's transform
	int[][] init = {{0,0,41,54,0},{44,0,42,54,0},{88,0,40,55,0},{131,0,38,59,0},{174,2,38,54,0},{216,2,27,48,0},{248,2,27,50,0},
			{279,1,44,54,0},{329,2,41,54,0}

	,{329,0,41,54,TRANS_MIRROR},{284,0,42,54,TRANS_MIRROR},{242,0,40,55,TRANS_MIRROR},{201,0,38,59,TRANS_MIRROR}
		,{47,1,44,54,TRANS_MIRROR}
	,{0,2,41,54,TRANS_MIRROR},{158,2,38,54,TRANS_MIRROR},{127,2,27,48,TRANS_MIRROR},{95,2,27,50,TRANS_MIRROR}
	};
	// parts drawn for each frame: frame index followed by two offsets
	int[][][] xy = {{{0,0,0}},{{1,0,-1}},{{2,0,-1}},{{3,-1,-4}},{{7,-5,-1}},{{8,-2,0}},
			{{4,-4,3}},{{5,-5,5}},{{6,-3,0}},
			{{9,0,0}},
			{{10,-1,-2}},{{11,1,-2}},{{12,4,-5}},{{13,1,-2}},{{14,2,-1}},
			{{15,4,0}},{{16,13,4}},{{17,8,-2}}};
			
	// frame sequence for each state
	int[][]count={{0,1,2,3},{4,5},{6,7,8},{9,10,11,12},{13,14},{15,16,17}};
	int n=8;
	
	private Matrix mMatrix = new Matrix();
	private Bitmap myb = null;
	 
	public myfish_6(Context mContext, Bitmap myb)
	{ 	
		mMatrix.setValues(myMath.matrix_V);
		this.myb=myb;
	 	
	}
	 
	@Override
	public void Show(Canvas mCanvas,Bitmap myb,int x, int y, int st, int c, int action,Paint mPat) 
	{
		 
		// An action outside 0 to 2 matches no case, so nothing is drawn. Each case draws from the
		// bitmap stored by the constructor.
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
 		// The lengths are 4, 2, 3, 4, 2, 3, so c in Show must stay below this value for the same
 		// st.
 		return (count[st].length);
	}
	 
}
