/*
 * Callback that MainActivity implements to open the image picker for a new avatar.
 */
package com.obdario.jinglunstudent.jinterface;

/**
 * 已登录用户点击头像的回调
 */
public interface OnAvatarClickListener {
	void onAvatarClick();
}
