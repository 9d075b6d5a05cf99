/*
 * Wraps an array for WheelView: the count is the array length and each label is the element's
 * toString. A null array counts as empty.
 */
package com.obdario.jinglunstudent.view.wheelview;

/**
 * 以数组为数据源的滚轮适配器。空位(null)和越界的位置显示为空字符串。
 */
public class ArrayWheelAdapter<T> {
	private T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	public String getItem(int index) {
		if (items == null || index < 0 || index >= items.length || items[index] == null) {
			return "";
		}
		return items[index].toString();
	}
}
