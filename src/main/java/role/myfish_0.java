/*
 * Draws an animated sprite whose frames come from the bitmap stored at construction. The
 * constructor fills init with 18 sheet rectangles, xy with one part per frame giving its init
 * index and x and y offsets, and count with the frame sequence of each state. Show turns state s
 * and step k into a frame index through count and passes it, with these tables, frameCount and the
 * matrix, to one of myMath's three draw methods.
 */
package role;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class myfish_0 extends Role {
	int init[][];
	int xy[][][];
	int count[][];
	int frameCount = 8;
	private static final int TRANS_NONE = 0;
	private static final int TRANS_MIRROR_ROT180 = 1;
	private static final int TRANS_MIRROR = 2;
	private Matrix mMatrix = new Matrix();
	private Bitmap myb = null;

	public myfish_0(Context mContext, Bitmap bitmap) {
		init = new int[18][];
		init[0] = new int[] { 0, 0, 55, 45, 0 };
		init[1] = new int[] { 60, 0, 53, 46, 0 };
		init[2] = new int[] { 119, 0, 54, 45, 0 };
		init[3] = new int[] { 180, 0, 53, 45, 0 };
		init[4] = new int[] { 239, 0, 67, 50, 0 };
		init[5] = new int[] { 309, 0, 66, 41, 0 };
		init[6] = new int[] { 381, 1, 46, 41, 0 };
		init[7] = new int[] { 434, 1, 47, 49, 0 };
		init[8] = new int[] { 488, 1, 43, 50, 0 };

		// Rows 9 to 17 repeat the sizes of rows 0 to 8 in reverse, with x counted from the other
		// end of a sheet 531 wide: row 9 starts at 476 and 476 + 55 = 531, where row 8 ends (488 +
		// 43). Their fifth value is 2, equal to TRANS_MIRROR, while rows 0 to 8 use 0.
		init[9] = new int[] { 476, 0, 55, 45, 2 };
		init[10] = new int[] { 418, 0, 53, 46, 2 };
		init[11] = new int[] { 358, 0, 54, 45, 2 };
		init[12] = new int[] { 298, 0, 53, 45, 2 };
		init[13] = new int[] { 225, 0, 67, 50, 2 };
		init[14] = new int[] { 156, 0, 66, 41, 2 };
		init[15] = new int[] { 104, 1, 46, 41, 2 };
		init[16] = new int[] { 50, 1, 47, 49, 2 };
		init[17] = new int[] { 0, 1, 43, 50, 2 };
		xy = new int[18][][];

		xy[0] = new int[][] { { 0, 1, 0 } };
		xy[1] = new int[][] { { 1, 1, -1 } };
		xy[2] = new int[][] { { 2, 1, 0 } };
		xy[3] = new int[][] { { 3, 1, 0 } };
		xy[4] = new int[][] { { 4, -11, -4 } };
		xy[5] = new int[][] { { 5, -12, 0 } };
		xy[6] = new int[][] { { 6, -1, 1 } };
		xy[7] = new int[][] { { 7, -8, 2 } };
		xy[8] = new int[][] { { 8, 1, -2 } };
		xy[9] = new int[][] { { 9, 1, 0 } };
		xy[10] = new int[][] { { 10, 3, -1 } };
		xy[11] = new int[][] { { 11, 2, 0 } };

		xy[12] = new int[][] { { 12, 3, 0 } };
		xy[13] = new int[][] { { 13, 1, -4 } };
		xy[14] = new int[][] { { 14, 1, 0 } };
		xy[15] = new int[][] { { 15, 11, 0 } };
		xy[16] = new int[][] { { 16, 11, -1 } };
		xy[17] = new int[][] { { 17, 5, -4 } };

		// States 0 to 2 step through frames 0 to 8 and states 3 to 5 through the matching frames 9
		// to 17; state 6 plays all 18 frames in order.
		count = new int[7][];
		count[0] = new int[] { 0, 1, 2, 3 };
		count[1] = new int[] { 4, 5 };
		count[2] = new int[] { 6, 7, 8 };
		count[3] = new int[] { 9, 10, 11, 12 };
		count[4] = new int[] { 13, 14 };
		count[5] = new int[] { 15, 16, 17 };
		count[6] = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
				14, 15, 16, 17 };

		mMatrix.setValues(myMath.matrix_V);
		myb = bitmap;
	}

	/**
	 * Draws from the bitmap given to the constructor; the bitmap argument is not read. s must be
	 * below 7 and k below getStateLengh(s), and a showType other than 0, 1 or 2 draws nothing.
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

	/**
	 * Gives the exclusive upper bound for k in Show when k is passed as s there.
	 */
	@Override
	/**
	 * 得到当前状态的种类
	 * @param k  动画的种类
	 */
	public int getStateLengh(int k) {
		return count[k].length;
	}
}
