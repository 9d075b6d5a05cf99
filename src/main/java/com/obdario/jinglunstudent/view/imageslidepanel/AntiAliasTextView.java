/*
 * A TextView whose every constructor turns on anti-aliasing for its text, whether it is built in
 * code or inflated from XML.
 */
package com.obdario.jinglunstudent.view.imageslidepanel;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字抗锯齿的 TextView。
 */
public class AntiAliasTextView extends TextView {

	public AntiAliasTextView(Context context) {
		super(context);
		init();
	}

	public AntiAliasTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AntiAliasTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// OR-ing keeps the flags already set and only adds anti-aliasing.
		setPaintFlags(getPaintFlags() | Paint.ANTI_ALIAS_FLAG);
	}
}
