package com.obdario.jinglunstudent.utils;

/**
 * 数字转中文数字
 */
public class MoneyUtil {

	private static final String[] DIGITS = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };
	private static final String[] UNITS = { "", "十", "百", "千" };

	/**
	 * Translates one part of up to four digits (0..9999) into Chinese numerals, for example 1 ->
	 * 一, 10 -> 十, 16 -> 十六, 105 -> 一百零五.
	 */
	public static String partTranslate(int num) {
		if (num == 0) {
			return DIGITS[0];
		}
		StringBuilder sb = new StringBuilder();
		boolean zero = false;
		for (int unit = 3; unit >= 0; unit--) {
			int digit = num / (int) Math.pow(10, unit) % 10;
			if (digit == 0) {
				zero = sb.length() > 0;
				continue;
			}
			if (zero) {
				sb.append(DIGITS[0]);
				zero = false;
			}
			// 10..19 读作“十几”，不读“一十几”
			if (!(digit == 1 && unit == 1 && sb.length() == 0)) {
				sb.append(DIGITS[digit]);
			}
			sb.append(UNITS[unit]);
		}
		return sb.toString();
	}
}
