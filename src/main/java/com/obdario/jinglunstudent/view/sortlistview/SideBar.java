/*
 * Draws A to Z and # stacked over the full height and reports which letter a finger is on. Each
 * letter owns an equal band of the height. onTouchEvent maps the touch y to a band index and
 * stores it in choose, so onDraw highlights that letter. It calls the listener only when the index
 * changes, and lifting the finger clears the highlight.
 */
package com.obdario.jinglunstudent.view.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.obdario.jinglunstudent.R;

/**
 * 右侧字母导航条：A-Z 和 #，触摸时回调所在位置的字母
 */
public class SideBar extends View {
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
			"Y", "Z", "#" };

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	/** 当前选中的字母下标，-1 表示没有 */
	private int choose = -1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int normalColor;
	private int chooseColor;
	/**
	 * Upper limit on the letter size, 14 sp in pixels; onDraw may use less on short views.
	 */
	private float maxTextSize;

	public SideBar(Context context) {
		super(context);
		init(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		normalColor = context.getResources().getColor(R.color.gray);
		chooseColor = context.getResources().getColor(R.color.blue);
		maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				context.getResources().getDisplayMetrics());
		paint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		// E.g. a height of 540 gives 27 bands of 20 px, so the text size is the smaller of 14 sp
		// and 16 px.
		float singleHeight = (float) getHeight() / LETTERS.length;
		// 字号不超过每个字母所占的高度
		paint.setTextSize(Math.min(maxTextSize, singleHeight * 0.8f));
		for (int i = 0; i < LETTERS.length; i++) {
			if (i == choose) {
				paint.setColor(chooseColor);
				paint.setTypeface(Typeface.DEFAULT_BOLD);
			} else {
				paint.setColor(normalColor);
				paint.setTypeface(Typeface.DEFAULT);
			}
			// Centres the glyph in its band: band 0 of 20 px has its middle at y = 10, and the
			// ascent/descent term pushes the baseline below that.
			float y = singleHeight * i + singleHeight / 2f - (paint.ascent() + paint.descent()) / 2f;
			canvas.drawText(LETTERS[i], width / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				if (getHeight() <= 0) {
					break;
				}
				// E.g. y = 270 in a height of 540 gives 13, "N". The cast truncates toward zero,
				// so a y just above the top still gives 0, and a y at or below the bottom gives
				// 27, which the check rejects.
				int index = (int) (event.getY() / getHeight() * LETTERS.length);
				// Sliding within one band fires the listener once, not on every move.
				if (index >= 0 && index < LETTERS.length && index != choose) {
					choose = index;
					if (onTouchingLetterChangedListener != null) {
						onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
					}
					invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				choose = -1;
				invalidate();
				break;
			default:
				break;
		}
		// Consuming every event keeps MOVE and UP coming to this view for the whole gesture.
		return true;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.onTouchingLetterChangedListener = listener;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
