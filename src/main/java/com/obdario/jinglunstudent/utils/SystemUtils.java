/*
 * Static helpers for debug-only logging, checking mobile numbers, converting dp to pixels, and
 * reading the screen size from the display metrics.
 */
package com.obdario.jinglunstudent.utils;

import android.content.Context;
import android.util.Log;

import com.obdario.jinglunstudent.BuildConfig;

import java.util.regex.Pattern;

/**
 * 常用工具：调试输出、手机号校验、尺寸换算
 */
public class SystemUtils {

	private static final String TAG = "jinglun";
	/** 大陆手机号：1 开头，第二位 3-9，共 11 位 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	public static void print(String msg) {
		// Release builds print nothing.
		if (BuildConfig.DEBUG) {
			Log.d(TAG, msg);
		}
	}

	public static boolean isMobile(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	public static int dipToPixel(Context context, int dip) {
		// Adding 0.5 before the int cast rounds to the nearest pixel: 3 dip at density 1.5 gives
		// 4.5 + 0.5 = 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
