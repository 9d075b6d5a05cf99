/*
 * View subclass with only the two standard constructors, so it draws just what View does.
 */
package com.obdario.jinglunstudent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DrawView extends View {

	public DrawView(Context context) {
		super(context);
	}

	public DrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
