/*
 * Draws an animated fish from one Bitmap. count maps a state and step to a frame, and xy lists
 * that frame's pieces as {init row, dx, dy}. flag then picks which myMath routine draws it. Every
 * frame here holds one piece: states 0 to 2 draw the six TRANS_NONE rows of init, and states 3 to
 * 5 the six TRANS_MIRROR rows.
 */
package role;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class eFish_20 extends Role {
	private Matrix mMatrix = new Matrix();
	private Bitmap myb = null;

	private static final int TRANS_NONE = 0;
	private static final int TRANS_MIRROR = 2;

	private int n = 5;

	public eFish_20(Bitmap myb) {
		// Copies the values of myMath.matrix_V into this instance's own Matrix.
		mMatrix.setValues(myMath.matrix_V);
		this.myb = myb;
	}

	@Override
	public void Show(Canvas canvas, Bitmap bmp, int x, int y, int state,
			int frame, int flag, Paint paint) {
		// Example: state 3, frame 2 gives count[3][2] = 8, which draws init row 8, a TRANS_MIRROR
		// piece, at offset (2, -2). Flag values other than 0, 1 and 2 draw nothing.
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
	int init[][] = { { 0, 0, 118, 37, TRANS_NONE }, { 0, 37, 118, 37, TRANS_NONE },
			{ 118, 0, 124, 48, TRANS_NONE },
			{ 123, 49, 116, 41, TRANS_NONE }, { 244, 0, 80, 46, TRANS_NONE },
			{ 240, 48, 83, 49, TRANS_NONE },
			{ 206, 0, 118, 37, TRANS_MIRROR },
			{ 82, 0, 124, 48, TRANS_MIRROR },
			{ 85, 49, 116, 41, TRANS_MIRROR },
			{ 206, 37, 118, 37, TRANS_MIRROR },
			{ 0, 0, 80, 46, TRANS_MIRROR }, { 1, 48, 83, 49, TRANS_MIRROR } };

	// frames: { piece, dx, dy } per piece
	int xy[][][] = { { { 0, 0, 0 } }, // 0

			{ { 2, -7, -8 } }, // 1

			{ { 3, -1, -2 } }, // 2

			{ { 1, 0, 0 } }, // 3

			{ { 4, -9, -4 } }, // 4

			{ { 5, -2, -3 } }, // 5

			{ { 6, 0, 0 } }, // 6

			{ { 7, 0, -9 } }, // 7

			{ { 8, 2, -2 } }, // 8

			{ { 9, 0, 0 } }, // 9

			{ { 10, 21, -5 } }, // 10

			{ { 11, 10, -4 } }, // 11

	};

	// frame sequence per state
	int count[][] = { { 0, 1, 2, 3 }, // 0

			{ 0, 1, 2, 3 }, // 1

			{ 4, 5 }, // 2

			{ 6, 7, 8, 9 }, // 3

			{ 6, 7, 8, 9 }, // 4

			{ 10, 11 }, // 5

	};

	@Override
	public int getStateLengh(int state) {
		// Returns 4 for states 0, 1, 3 and 4 and 2 for states 2 and 5; the frame passed to Show
		// must be below this.
		return count[state].length;
	}

}
