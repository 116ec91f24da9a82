/*
 * Draws an animated fish from one Bitmap. Show turns a state and step into a frame number through
 * count. It then passes that frame, with the piece table init and the layout table xy, to the
 * myMath routine chosen by flag. Rows of xy list pieces as {init row, dx, dy}. States 0 to 2 use
 * frames built only from the nine TRANS_NONE rows of init, and states 3 to 5 only from the nine
 * TRANS_MIRROR rows.
 */
package role;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class eFish_10 extends Role {
	private Matrix mMatrix = new Matrix();
	private Bitmap myb = null;

	private static final int TRANS_NONE = 0;
	private static final int TRANS_MIRROR = 2;

	private int n = 8;

	public eFish_10(Bitmap myb) {
		// setValues copies the values of myMath.matrix_V, so each fish gets its own Matrix to hand
		// to the draw calls.
		mMatrix.setValues(myMath.matrix_V);
		this.myb = myb;
	}

	@Override
	public void Show(Canvas canvas, Bitmap bmp, int x, int y, int state,
			int frame, int flag, Paint paint) {
		// Flags 0, 2 and 1 pick draw0, draw2 and draw1, and any other value draws nothing.
		// Example: state 1, frame 1 gives count[1][1] = 5, whose xy row places init row 5 at
		// offset (-2, 0).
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
	int init[][] = { { 0, 0, 49, 43, TRANS_NONE }, { 55, 0, 47, 44, TRANS_NONE },
			{ 107, 0, 49, 44, TRANS_NONE }, { 159, 0, 50, 44, TRANS_NONE },
			{ 211, 0, 51, 46, TRANS_NONE }, { 0, 47, 50, 43, TRANS_NONE },
			{ 59, 46, 41, 45, TRANS_NONE }, { 105, 46, 36, 47, TRANS_NONE },
			{ 149, 45, 45, 53, TRANS_NONE },
			{ 213, 0, 49, 43, TRANS_MIRROR }, { 160, 0, 47, 44, TRANS_MIRROR },
			{ 106, 0, 49, 44, TRANS_MIRROR }, { 53, 0, 50, 44, TRANS_MIRROR },
			{ 0, 0, 51, 46, TRANS_MIRROR },

			{ 212, 47, 50, 43, TRANS_MIRROR },

			{ 162, 46, 41, 45, TRANS_MIRROR }, { 121, 46, 36, 47, TRANS_MIRROR },
			{ 68, 45, 45, 53, TRANS_MIRROR } };

	// frames: { piece, dx, dy } per piece
	int xy[][][] = { { { 0, 0, 0 } }, // 0

			{ { 1, 1, 0 } }, // 1

			{ { 2, 0, 0 } }, // 2

			{ { 3, 0, 0 } }, // 3

			{ { 4, -5, 0 } }, // 4

			{ { 5, -2, 0 } }, // 5

			{ { 6, -1, 0 } }, // 6

			{ { 7, -2, -2 } }, // 7

			{ { 8, -1, -2 } }, // 8
			{ { 9, 0, 0 } }, // 9
			{ { 10, 1, 0 } }, // 10

			{ { 11, -1, 0 } }, // 11

			{ { 12, -1, 0 } }, // 12

			{ { 13, 2, 0 } }, // 13

			{ { 14, 0, 0 } }, // 14

			{ { 15, 6, -1 } }, // 15
			{ { 16, 9, -2 } }, // 16

			{ { 17, 0, -2 } }, // 17

	};

	// frame sequence per state
	int count[][] = { { 0, 1, 2, 3 }, // 0
			{ 4, 5 }, // 1
			{ 6, 7, 8 }, // 2
			{ 9, 10, 11, 12 }, // 3
			{ 13, 14 }, // 4
			{ 15, 16, 17 }, // 5
	};

	@Override
	public int getStateLengh(int state) {
		// Show accepts frame values from 0 to this length minus one for the same state; a larger
		// value throws ArrayIndexOutOfBoundsException.
		return count[state].length;
	}

}
