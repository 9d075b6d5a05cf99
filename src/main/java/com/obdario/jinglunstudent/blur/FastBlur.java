package com.obdario.jinglunstudent.blur;

import android.graphics.Bitmap;

/**
 * 图片模糊，交给 ImageBlur 的本地方法处理
 */
public class FastBlur {

	/**
	 * Blurs the bitmap with the given radius. Unless canReuseInBitmap is true, a copy is blurred
	 * and the original is left as it was.
	 */
	public static Bitmap doBlurJniBitMap(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		Bitmap bitmap = canReuseInBitmap ? sentBitmap
				: sentBitmap.copy(sentBitmap.getConfig(), true);
		if (radius < 1) {
			return null;
		}
		ImageBlur.blurBitMap(bitmap, radius);
		return bitmap;
	}
}
