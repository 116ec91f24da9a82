/*
 * Wraps a Bitmap decoded from a resource id, or cut from another MyPicture's bitmap, and draws it
 * at any requested size. drawPic keeps one scaled copy whose size is held in m_ScaleSizeW and
 * m_ScaleSizeH, so repeated draws at one size reuse it.
 */
package qit.eatFish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import role.myMath;

public class MyPicture {
	public static final int F_DRAWABLE = 2;
	public static final int F_BITMAP = 1;
	 
	 private int m_ID;
	 private Context m_Context;
	 private Bitmap m_MyBitmap;
	 private Bitmap m_ScaleBitmap;
	 private Drawable m_MyDrawable;
	 public int m_ScaleSizeW;
	 public int m_ScaleSizeH;
	 
	 private int m_Format = F_BITMAP;
	 
	 public MyPicture(Context con,int id)
	 {
		 m_ID = id;
		 m_Context = con;
		 loading(m_Context, m_ID);
		 
	 }
	 
	 public MyPicture() {
		 
	 }
	 
	 /**
	  * Frame i is the divW by divH region starting at x = divW*i on the bitmap's top row; returns
	  * null when no bitmap is loaded.
	  */
	 public MyPicture[] cutPic(int num,int divW,int divH)
	 {
		 MyPicture[] rePic = new MyPicture[num];
		 if(m_MyBitmap != null)
		 {
			 for(int i = 0;i < num;i++)
			 {
				 rePic[i] = new MyPicture();
				 rePic[i].iniPicture(m_MyBitmap, divW*i, 0, divW, divH, 0);
			 }
		 }
		 else
			 return null;
		 return rePic;
	 }
	 
	 public MyPicture cutPicOne(int x,int y,int divW,int divH)
	 {
		 MyPicture rePic = new MyPicture();
		 rePic.iniPicture(m_MyBitmap, x, y, divW, divH, 0);
		 
		 return rePic;
	 }
	 
	 private void iniPicture(Bitmap image, int x, int y,
		int width, int height, int transform)
	 {
		try{
			 // createBitmap throws if the region leaves the source; the exception is only printed,
			 // leaving this picture with no bitmap and unset sizes.
			 m_MyBitmap = Bitmap.createBitmap(image, x, y, width, height);
			 m_ScaleSizeW = m_MyBitmap.getWidth();
			 m_ScaleSizeH = m_MyBitmap.getHeight();
		}catch (Exception e) {
			e.printStackTrace();
		}

	 }
	 
	 private void loading(Context con, int id)
	 {
		 m_MyBitmap = myMath.decodeResource(con.getResources(), id);
		 m_ScaleSizeW = m_MyBitmap.getWidth();
		 m_ScaleSizeH = m_MyBitmap.getHeight();
	 }
	 
	 public void drawPic(Canvas can, int left, int top, int right, int bottom) {
		 
		 if(m_Format == F_BITMAP)
		 {
			 // A draw at the original size uses the original and releases the scaled copy,
			 // resetting the cached size.
			 if(right - left == m_MyBitmap.getWidth() && bottom - top == m_MyBitmap.getHeight())
			 {
				 if(m_ScaleBitmap != null)
				 {
					 m_ScaleBitmap = null;
					 m_ScaleSizeW = m_MyBitmap.getWidth();
					 m_ScaleSizeH = m_MyBitmap.getHeight();
				 }
					 can.drawBitmap(m_MyBitmap, left, top, null);
			 }
			 else
			 {
				 // Cache hit when the last scaled size matches. Example: a 100x50 bitmap drawn
				 // into (0,0,200,100) first scales by 2.0 both ways and stores 200x100; the next
				 // draw of that size reuses the copy.
				 if(m_ScaleSizeW == right - left && m_ScaleSizeH == bottom - top)
				 {
					 can.drawBitmap(m_ScaleBitmap, left, top, null);
				 }
				 else
				 {
					 scale(right - left, bottom - top);
					 m_ScaleSizeW = right - left;
					 m_ScaleSizeH = bottom - top;
					 
				     can.drawBitmap(m_ScaleBitmap, left, top, null);
				 }
			 }
		 }
	 }
	 
	 public void scale(int newW,int newH)
	 {
		 float scaleWidth = ((float)newW)/m_MyBitmap.getWidth();
		 float scaleHeight = ((float)newH)/m_MyBitmap.getHeight();
		 Matrix t = new Matrix();
		 t.postScale(scaleWidth, scaleHeight);
		 // The true argument enables filtering while scaling.
		 m_ScaleBitmap = Bitmap.createBitmap(m_MyBitmap, 0, 0, m_MyBitmap.getWidth(),
				                                m_MyBitmap.getHeight(), t, true);
	 }
	 
	 public void setAlpha(int alpha)
	 {
		 if(m_Format == F_DRAWABLE)
			 m_MyDrawable.setAlpha(alpha);
	 }
	 
	 public int getWidth() {
		 int rz = 0;
		 if(m_Format == F_DRAWABLE)
			 rz = m_MyDrawable.getIntrinsicWidth();
		 else if(m_Format == F_BITMAP)
			 rz = m_MyBitmap.getWidth();
		 return rz;
	 }
	 
	 public int getHeight() {
		 int rz = 0;
		 if(m_Format == F_DRAWABLE)
			 rz = m_MyDrawable.getIntrinsicHeight();
		 else if(m_Format == F_BITMAP)
			 rz = m_MyBitmap.getHeight();
		 return rz;
	 }
}
