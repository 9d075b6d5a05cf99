/*
 * Declares native blur routines for a bitmap or a pixel array, and loads the ImageBlur library
 * when the class loads.
 */
package com.obdario.jinglunstudent.blur;

import android.graphics.Bitmap;

public class ImageBlur {

	static {
		 System.loadLibrary("ImageBlur");
	}
	
	public static native void blurBitMap(Bitmap bitmap, int radius);
	
	public static native void blurIntArray(int[] colors, int width, int height,
            int radius);

}
