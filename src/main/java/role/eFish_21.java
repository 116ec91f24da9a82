/*
 * Draws an animated fish from one Bitmap. count turns a state and step into a frame, and xy lists
 * that frame's pieces as {init row, dx, dy}. flag then picks the myMath routine that draws them.
 * Several frames stack two pieces, such as frame 0 with init rows 0 and 5. States 0 and 1 run
 * frames 0, 1, 2, 1, so the fourth step returns to the middle frame, and states 3 and 4 do the
 * same with frames 5, 6, 7, 6.
 */
package role;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class eFish_21 extends Role {
	private Matrix mMatrix = new Matrix();
	private Bitmap myb = null;

	private static final int TRANS_NONE = 0;
	private static final int TRANS_MIRROR = 2;

	private int n = 6;

	public eFish_21(Bitmap myb) {
		// Copies myMath.matrix_V into this instance's own Matrix for every draw call.
		mMatrix.setValues(myMath.matrix_V);
		this.myb = myb;
	}

	@Override
	public void Show(Canvas canvas, Bitmap bmp, int x, int y, int state,
			int frame, int flag, Paint paint) {
		// Example: state 3, step 3 gives count[3][3] = 6, which draws init rows 9 and 10 at
		// offsets (-9, 1) and (0, 2). States 0 to 2 touch only TRANS_NONE rows and states 3 to 5
		// only TRANS_MIRROR rows.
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
	int init[][] = { { 0, 0, 110, 51, TRANS_NONE }, { 111, 0, 121, 51, TRANS_NONE },
			{ 234, 0, 109, 46, TRANS_NONE },
			{ 0, 51, 51, 46, TRANS_NONE }, { 51, 51, 78, 49, TRANS_NONE },
			{ 129, 51, 136, 45, TRANS_NONE },
			{ 275, 52, 115, 46, TRANS_NONE },{ 280, 0, 110, 51, TRANS_MIRROR },  
			{125, 51, 136, 45, TRANS_MIRROR },
			{ 158, 0, 121, 51, TRANS_MIRROR }, { 0, 52, 115, 46, TRANS_MIRROR }, { 47, 0,
					109, 46, TRANS_MIRROR }, { 339, 51, 51, 46, TRANS_MIRROR },
			{ 261, 51, 78, 49, TRANS_MIRROR }, };

	// frames: { piece, dx, dy } per piece
	int xy[][][] = { { { 0, 7, 1 }, { 5, 0, 4 } }, // 0

			{ { 1, 3, 2 }, { 6, 0, 3 } }, // 1

			{ { 2, 5, 5 }, { 5, 0, 4 } }, // 2

			{ { 3, -3, 0 } }, // 3

			{ { 4, -8, 4 } }, // 4

			{ { 7, -2, 0 }, { 8, -21, 3 } }, // 5

			{ { 9, -9, 1 }, { 10, 0, 2 } }, // 6

			{ { 11, 1, 4 }, { 8, -21, 3 } }, // 7

			{ { 12, 54, -1 } }, // 8

			{ { 13, 32, 0 } }, // 9

	};

	// frame sequence per state
	int count[][] = { { 0, 1, 2, 1 }, // 0
			{ 0, 1, 2, 1 }, // 1

			{ 3, 4 }, // 2

			{ 5, 6, 7, 6 }, // 3
			{ 5, 6, 7, 6 }, // 4

			{ 8, 9 }, // 5

	};

	@Override
	public int getStateLengh(int state) {
		// Four steps for states 0, 1, 3 and 4, and two for states 2 and 5; the frame passed to
		// Show must stay below this.
		return count[state].length;
	}

}
