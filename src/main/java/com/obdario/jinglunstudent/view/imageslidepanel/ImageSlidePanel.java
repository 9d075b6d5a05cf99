/*
 * Keeps a RelativeLayout hidden until startInAnim, then shows it and slides each direct child in
 * from the right, one after another. Each child gets its own translate animation with a start
 * delay that grows with its index.
 */
package com.obdario.jinglunstudent.view.imageslidepanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * 练习页的按钮面板：开始时不可见，调用 startInAnim() 后显示，
 * 子 View 依次从右侧滑入。
 */
public class ImageSlidePanel extends RelativeLayout {
	private static final long DURATION = 500;
	private static final long DELAY_STEP = 150;

	public ImageSlidePanel(Context context) {
		super(context);
		init();
	}

	public ImageSlidePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ImageSlidePanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setVisibility(View.INVISIBLE);
	}

	/** 显示面板，并让每个子 View 依次从右侧滑入 */
	public void startInAnim() {
		setVisibility(View.VISIBLE);
		// Before the first layout the width is 0, so the screen width is used instead.
		int width = getWidth();
		if (width <= 0) {
			// 还没布局时用屏幕宽度
			width = getResources().getDisplayMetrics().widthPixels;
		}
		for (int i = 0; i < getChildCount(); i++) {
			// Only x moves: from one full width to the right back to the laid-out position.
			TranslateAnimation anim = new TranslateAnimation(width, 0, 0, 0);
			anim.setDuration(DURATION);
			// Child 0 starts at once and child 2 after 300 ms; each slide lasts 500 ms.
			anim.setStartOffset(DELAY_STEP * i);
			anim.setInterpolator(new DecelerateInterpolator());
			getChildAt(i).startAnimation(anim);
		}
	}
}
