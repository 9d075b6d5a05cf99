/*
 * Single-method callback; its implementer receives the clicked option's index.
 */
package com.obdario.jinglunstudent.jinterface;

/**
 * 选项点击回调，position 为选项的序号（从 0 开始）
 */
public interface onAnswerClickListener {
	void onAnswerClick(int position);
}
