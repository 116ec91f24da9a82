/*
 * Draws one animation frame cut from a sprite sheet onto a Canvas at (x, y). Each method rebuilds
 * three tables on every call: init rows hold a sheet rectangle as left, top, width and height,
 * each xy entry lists a frame's parts as an init index plus x and y offsets, and count[s][k] picks
 * the frame. Each part is shown by clipping the canvas to its target rectangle and drawing the
 * whole sheet shifted so that rectangle lands inside the clip.
 */
package role;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class myTool {

	/**
	 * Only s = 0 and k from 0 to 2 are valid, since count has one row of three frames; other
	 * values throw ArrayIndexOutOfBoundsException. For k = 1, part {1, -35, -18} with init[1] =
	 * {2, 21, 67, 20} clips (x-35, y-18) to (x+32, y+2) and draws the sheet at (x-37, y-39),
	 * putting sheet pixel (2, 21) at the clip's top-left corner.
	 */
	public static void Yun_show(Canvas c, Bitmap W9Img, int x, int y, int s,
			int k) {
		int[][] init = new int[3][];
		init[0] = new int[] { 2, 2, 64, 17, 0 };
		init[1] = new int[] { 2, 21, 67, 20, 0 };
		init[2] = new int[] { 2, 43, 64, 23, 0 };
		int[][][] xy = new int[3][][];
		xy[0] = new int[][] { { 0, -31, -17 } };
		xy[1] = new int[][] { { 1, -35, -18 } };
		xy[2] = new int[][] { { 2, -34, -21 } };
		int[][] count = new int[1][];
		count[0] = new int[] { 0, 1, 2 };
		int i;
		for (i = 0; i < xy[count[s][k]].length; i++) {
			// Each clip is undone by restore because clipRect only narrows the current clip;
			// without it the next part, and any later drawing on this canvas, would be cut to the
			// intersection.
			c.save();
			c.clipRect(xy[count[s][k]][i][1] + x, xy[count[s][k]][i][2] + y,
					xy[count[s][k]][i][1] + x + init[xy[count[s][k]][i][0]][2],
					xy[count[s][k]][i][2] + y + init[xy[count[s][k]][i][0]][3]);
			c.drawBitmap(W9Img, xy[count[s][k]][i][1] + x
					- init[xy[count[s][k]][i][0]][0], xy[count[s][k]][i][2] + y
					- init[xy[count[s][k]][i][0]][1], null);
			c.restore();
		}
	}

	/**
	 * Works like Yun_show with its own rectangles; s must be 0 and k from 0 to 2.
	 */
	public static void pp_show(Canvas c, Bitmap W9Img, int x, int y, int s,
			int k) {
		int init[][] = new int[3][];
		init[0] = new int[] { 1, 1, 44, 44, 0 };
		init[1] = new int[] { 47, 1, 44, 42, 0 };
		init[2] = new int[] { 93, 1, 42, 44, 0 };
		int xy[][][] = new int[3][][];
		xy[0] = new int[][] { { 0, -22, -44 } };
		xy[1] = new int[][] { { 1, -22, -43 } };
		xy[2] = new int[][] { { 2, -21, -44 } };
		int count[][] = new int[1][];
		count[0] = new int[] { 0, 1, 2 };
		int i;
		for (i = 0; i < xy[count[s][k]].length; i++) {

			c.save();
			c.clipRect(xy[count[s][k]][i][1] + x, xy[count[s][k]][i][2] + y,
					xy[count[s][k]][i][1] + x + init[xy[count[s][k]][i][0]][2],
					xy[count[s][k]][i][2] + y + init[xy[count[s][k]][i][0]][3]);
			c.drawBitmap(W9Img, xy[count[s][k]][i][1] + x
					- init[xy[count[s][k]][i][0]][0], xy[count[s][k]][i][2] + y
					- init[xy[count[s][k]][i][0]][1], null);
			c.restore();
		}
	}

	/**
	 * Here s and k each run from 0 to 2, selecting one of nine frames.
	 */
	public static void QH_show(Canvas c, Bitmap W9Img, int x, int y, int s,
			int k) {
		int init[][] = new int[12][];
		init[0] = new int[] { 0, 0, 72, 15, 0 };
		init[1] = new int[] { 0, 17, 70, 17, 0 };
		init[2] = new int[] { 0, 36, 84, 17, 0 };
		init[3] = new int[] { 0, 66, 93, 89, 0 };
		init[4] = new int[] { 104, 66, 105, 100, 0 };
		init[5] = new int[] { 96, 0, 96, 18, 0 };
		init[6] = new int[] { 99, 19, 88, 21, 0 };
		init[7] = new int[] { 96, 41, 106, 22, 0 };
		init[8] = new int[] { 214, 0, 121, 40, 0 };
		init[9] = new int[] { 214, 40, 123, 35, 0 };
		init[10] = new int[] { 214, 75, 121, 44, 0 };
		init[11] = new int[] { 350, 6, 141, 138, 0 };

		int xy[][][] = new int[9][][];
		xy[0] = new int[][] { { 3, 0, 0 }, { 0, 16, 14 } };
		xy[1] = new int[][] { { 4, -5, -6 }, { 5, 4, -6 } };
		xy[2] = new int[][] { { 11, -19, -20 }, { 8, -10, -52 } };
		xy[3] = new int[][] { { 3, 0, 0 }, { 1, 17, 12 } };
		xy[4] = new int[][] { { 4, -5, -6 }, { 6, 7, -8 } };
		xy[5] = new int[][] { { 11, -19, -20 }, { 9, -10, -49 } };
		xy[6] = new int[][] { { 3, 0, 0 }, { 2, 12, 12 } };
		xy[7] = new int[][] { { 4, -5, -6 }, { 7, -3, -8 } };
		xy[8] = new int[][] { { 11, -19, -20 }, { 10, -9, -53 } };

		int count[][] = new int[3][];
		count[0] = new int[] { 0, 1, 2 };
		count[1] = new int[] { 3, 4, 5 };
		count[2] = new int[] { 6, 7, 8 };

		int i;
		// Every frame here has two parts, and the second is drawn over the first. For s = 1, k =
		// 2, frame 5 draws init[11] clipped to (x-19, y-20) through (x+122, y+118), then init[9]
		// clipped to (x-10, y-49) through (x+113, y-14), which reaches above the first part.
		for (i = 0; i < xy[count[s][k]].length; i++) {
			c.save();
			c.clipRect(xy[count[s][k]][i][1] + x, xy[count[s][k]][i][2] + y,
					xy[count[s][k]][i][1] + x + init[xy[count[s][k]][i][0]][2],
					xy[count[s][k]][i][2] + y + init[xy[count[s][k]][i][0]][3]);
			c.drawBitmap(W9Img, xy[count[s][k]][i][1] + x
					- init[xy[count[s][k]][i][0]][0], xy[count[s][k]][i][2] + y
					- init[xy[count[s][k]][i][0]][1], null);
			c.restore();
		}
	}
}
