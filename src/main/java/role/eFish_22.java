/*
 * Draws an animated fish from one Bitmap. count turns a state and step into a frame, and xy lists
 * that frame's pieces as {init row, dx, dy}. flag then picks the myMath routine that draws them.
 * States 0 to 2 use only the eight TRANS_NONE rows of init and states 3 to 5 only the eight
 * TRANS_MIRROR rows. Frames 7 and 15 add a second piece, rows 4 and 15, placed well away from the
 * first at (-20, 30) and (57, 29).
 */
package role;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class eFish_22 extends Role {
	private Matrix mMatrix = new Matrix();
	private Bitmap myb = null;

	private static final int TRANS_NONE = 0;
	private static final int TRANS_MIRROR = 2;

	private int n = 7;

	public eFish_22(Bitmap myb) {
		// Copies myMath.matrix_V into this instance's own Matrix.
		mMatrix.setValues(myMath.matrix_V);
		this.myb = myb;
	}

	@Override
	public void Show(Canvas canvas, Bitmap bmp, int x, int y, int state,
			int frame, int flag, Paint paint) {
		// Example: state 4, step 2 gives count[4][2] = 15, which draws init row 9 at (1, -1) and
		// row 15 at (57, 29). Flags other than 0, 1 and 2 draw nothing.
		switch (flag) {
		case TRANS_NONE:
			myMath.draw0(canvas, myb, x, y, count[state][frame], n, init, xy,
					mMatrix, paint);
			break;

		case TRANS_MIRROR:
			myMath.draw2(canvas, myb, x, y, count[state][frame], n, init, xy,
					mMatrix, paint);
			break;

		case 1:
			myMath.draw1(canvas, myb, x, y, count[state][frame], n, init, xy,
					mMatrix, paint);
		}
	}

	// sprite sheet pieces with their transform
	int init[][] = { { 0, 0, 86, 50, TRANS_NONE }, { 88, 0, 97, 51, TRANS_NONE },
			{ 185, 0, 83, 50, TRANS_NONE },
			{ 268, 0, 78, 60, TRANS_NONE }, { 260, 65, 59, 16, TRANS_NONE },
			{ 0, 50, 98, 55, TRANS_NONE },
			{ 98, 51, 97, 56, TRANS_NONE }, { 196, 50, 61, 69, TRANS_NONE },
			{ 260, 0, 86, 50 ,TRANS_MIRROR}, 
			{ 161, 0, 97, 51 ,TRANS_MIRROR}, { 78, 0, 83, 50,TRANS_MIRROR }, { 0, 0, 78,
					60,TRANS_MIRROR }, { 89, 50, 61, 69,TRANS_MIRROR }, { 248, 50, 98, 55
					,TRANS_MIRROR}, { 151, 51, 97, 56,TRANS_MIRROR }, { 27, 65, 59, 16
					,TRANS_MIRROR}, };

	// frames: { piece, dx, dy } per piece
	int xy[][][] = { { { 0, 0, 0 } }, // 0

			{ { 1, -1, -1 } }, // 1
			{ { 2, -1, -1 } }, // 2
			{ { 3, -9, -9 } }, // 3

			{ { 7, -5, -4 } }, // 4
			{ { 5, 0, -4 } }, // 5
			{ { 6, 0, -4 } }, // 6

			{ { 1, -2, 0 }, { 4, -20, 30 } }, // 7

			{ { 8, 0, 0 } }, // 8

			{ { 9, -11, -1 } }, // 9
			{ { 10, 3, -1 } }, // 10
			{ { 11, 9, -7 } }, // 11
			{ { 12, 10, -3 } }, // 12
			{ { 13, -8, -4 } }, // 13
			{ { 14, -7, -4 } }, // 14

			{ { 9, 1, -1 }, { 15, 57, 29 } }, // 15
	};

	// frame sequence per state
	int count[][] = { { 0, 1, 2, 1 }, // 0

			{ 5, 6, 7 }, // 1

			{ 3, 4 }, // 2

			{ 8, 9, 10, 9 }, // 3

			{ 13, 14, 15 }, // 4

			{ 11, 12 }, // 5

	};

	@Override
	public int getStateLengh(int state) {
		// Lengths are 4, 3, 2, 4, 3, 2 for states 0 to 5; the frame in Show must stay below the
		// length for its state.
		return count[state].length;
	}

}
