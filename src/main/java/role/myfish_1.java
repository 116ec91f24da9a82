/*
 * Draws a second animated sprite the same way: the constructor fills sheet rectangles, per-frame
 * parts and state sequences, and Show maps state s and step k through count to a frame that one of
 * myMath's draw methods renders from the bitmap kept at construction.
 */
package role;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class myfish_1 extends Role {
	int init[][];
	int xy[][][];
	int count[][];
	int frameCount = 8;
	private static final int TRANS_NONE = 0;
	private static final int TRANS_MIRROR_ROT180 = 1;
	private static final int TRANS_MIRROR = 2;
	private Matrix mMatrix = new Matrix();
	private Bitmap myb = null;

	public myfish_1(Context mContext, Bitmap bitmap) {
		init = new int[18][];
		int i = 0;
		// init is filled through a running index, so rows keep the order written; the 18 rows fill
		// the array exactly and one more would throw.
		init[i++] = new int[] { 0, 0, 63, 63, 0 };
		init[i++] = new int[] { 68, 0, 64, 64, 0 };
		init[i++] = new int[] { 137, 0, 77, 64, 0 };

		init[i++] = new int[] { 217, 0, 68, 66, 0 };
		init[i++] = new int[] { 291, 0, 79, 65, 0 };

		init[i++] = new int[] { 374, 1, 82, 64, 0 };

		init[i++] = new int[] { 460, 1, 50, 67, 0 };
		init[i++] = new int[] { 514, 1, 54, 68, 0 };

		init[i++] = new int[] { 572, 2, 61, 67, 0 };
		// From here rows repeat the sizes of rows 0 to 8 in reverse, measured from the other end
		// of a sheet 633 wide: 570 + 63 = 633, where row 8 ends (572 + 61), and the fifth value
		// switches from 0 to 2.
		init[i++] = new int[] { 570, 0, 63, 63, 2 };
		init[i++] = new int[] { 501, 0, 64, 64, 2 };

		init[i++] = new int[] { 419, 0, 77, 64, 2 };
		init[i++] = new int[] { 348, 0, 68, 66, 2 };

		init[i++] = new int[] { 263, 0, 79, 65, 2 };

		init[i++] = new int[] { 177, 1, 82, 64, 2 };

		init[i++] = new int[] { 123, 1, 50, 67, 2 };
		init[i++] = new int[] { 65, 1, 54, 68, 2 };

		init[i++] = new int[] { 0, 2, 61, 67, 2 };
		xy = new int[18][][];

		xy[0] = new int[][] { { 0, 0, 0 } };
		xy[1] = new int[][] { { 1, 0, -1 } };
		xy[2] = new int[][] { { 2, -2, -1 } };
		xy[3] = new int[][] { { 3, -4, -3 } };
		xy[4] = new int[][] { { 4, -8, -2 } };
		xy[5] = new int[][] { { 5, -10, -1 } };
		xy[6] = new int[][] { { 6, 6, -4 } };
		xy[7] = new int[][] { { 7, 0, 0 } };
		xy[8] = new int[][] { { 8, 5, 0 } };
		xy[9] = new int[][] { { 9, 0, 0 } };
		xy[10] = new int[][] { { 10, -1, -1 } };
		xy[11] = new int[][] { { 11, -13, -1 } };

		xy[12] = new int[][] { { 12, -3, -3 } };
		xy[13] = new int[][] { { 13, -12, -2 } };
		xy[14] = new int[][] { { 14, -11, -1 } };
		xy[15] = new int[][] { { 15, -1, -3 } };
		xy[16] = new int[][] { { 16, 2, -6 } };
		xy[17] = new int[][] { { 17, -5, -6 } };

		// Only six states, with no all-frames state, so s in Show and k in getStateLengh must be 0
		// to 5.
		count = new int[6][];
		count[0] = new int[] { 0, 1, 2, 3 };
		count[1] = new int[] { 4, 5 };
		count[2] = new int[] { 6, 7, 8 };
		count[3] = new int[] { 9, 10, 11, 12 };
		count[4] = new int[] { 13, 14 };
		count[5] = new int[] { 15, 16, 17 };

		mMatrix.setValues(myMath.matrix_V);
		myb = bitmap;
	}

	/**
	 * The bitmap argument is ignored in favour of the stored one; k must be below
	 * getStateLengh(s), and other showType values draw nothing.
	 */
	@Override
	/**
	 * 状态的显示
	 * @param c 画布
	 * @param bitmap 资源
	 * @param s  标示类别下的状态
	 * @param k  标注一个状态下图片的状态
	 * @param showType 角色的显示种类 0/1/2
	 */
	public void Show(Canvas c, Bitmap bitmap, int x, int y, int s, int k,
			int showType, Paint p) {
		switch (showType) {
		case 0: {//正常状态
			myMath.draw0(c, myb, x, y, count[s][k], frameCount, init, xy,
					mMatrix, p);
			break;
		}
		case 1: {//变清
			myMath.draw1(c, myb, x, y, count[s][k], frameCount, init, xy,
					mMatrix, p);
			break;
		}
		case 2: {//闪烁
			myMath.draw2(c, myb, x, y, count[s][k], frameCount, init, xy,
					mMatrix, p);
			break;
		}
		}
	}

	@Override
	/**
	 * 得到当前状态的种类
	 * @param k  动画的种类
	 */
	public int getStateLengh(int k) {
		return count[k].length;
	}
}
