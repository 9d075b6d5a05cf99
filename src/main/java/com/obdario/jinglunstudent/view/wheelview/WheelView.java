/*
 * A vertical picker that draws a window of items around currentItem, with the current one in the
 * centre band between two lines. setAdapter supplies the labels and only resets an out-of-range
 * index to 0, without notifying anyone. setCurrentItem clamps or wraps the index and notifies
 * every listener. onMeasure sizes the view from the widest label and visibleItems. onDraw renders
 * straight from currentItem with no scroll offset, and onTouchEvent turns each full itemHeight of
 * drag into one step.
 */
package com.obdario.jinglunstudent.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.obdario.jinglunstudent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器：当前项显示在中间两条分割线之间，上下拖动切换选项。
 */
public class WheelView extends View {
	/** 默认可见项数 */
	private static final int DEF_VISIBLE_ITEMS = 5;

	/**
	 * A null adapter counts as zero items.
	 */
	private ArrayWheelAdapter<?> adapter;
	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	private boolean cyclic = false;
	/**
	 * Called in the order added; the same listener added twice is called twice.
	 */
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private Paint itemPaint;
	private Paint centerPaint;
	private Paint linePaint;
	/** 每一项的高度(px) */
	private int itemHeight;

	/** 拖动时上一次换项的位置 */
	private float lastY;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				context.getResources().getDisplayMetrics());
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
				context.getResources().getDisplayMetrics());

		itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemPaint.setTextSize(textSize);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		itemPaint.setColor(context.getResources().getColor(R.color.content_color));

		centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		centerPaint.setTextSize(textSize);
		centerPaint.setTextAlign(Paint.Align.CENTER);
		centerPaint.setColor(context.getResources().getColor(R.color.wheelview_center));

		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(context.getResources().getColor(R.color.wheelview_line));
		// At least 1 px, even on low-density screens.
		linePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
	}

	public void setVisibleItems(int count) {
		// A remeasure is needed because the default height depends on this count; drawing uses
		// count / 2 rows on each side of the centre.
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		cyclic = isCyclic;
		invalidate();
	}

	public void setAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		int count = getItemsCount();
		// The current index is kept if it still fits; otherwise, including for an empty adapter,
		// it becomes 0.
		if (currentItem < 0 || currentItem >= count) {
			currentItem = 0;
		}
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 设置当前项：越界时截断到首尾，循环模式下绕回；值改变时通知监听器并重绘
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (cyclic) {
				// Wraps around, e.g. with count 5, -1 becomes 4 and 7 becomes 2.
				index = ((index % count) + count) % count;
			} else {
				// Clamps, e.g. with count 5, -3 becomes 0 and 9 becomes 4.
				index = Math.max(0, Math.min(index, count - 1));
			}
		}
		// An unchanged index, such as being clamped at an end again during a drag, fires nothing
		// and skips the redraw.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// Iterating over a copy lets a listener add listeners during its callback without a
			// ConcurrentModificationException.
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, index);
			}
			invalidate();
		}
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width;
		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else {
			// 按最长的文字计算宽度
			float max = 0;
			for (int i = 0; i < getItemsCount(); i++) {
				max = Math.max(max, centerPaint.measureText(adapter.getItem(i)));
			}
			// Adds half an item height of slack to the widest label plus padding, e.g. 90.2 px and
			// itemHeight 120 give 91 + 60 = 151 before padding.
			width = (int) Math.ceil(max) + getPaddingLeft() + getPaddingRight() + itemHeight / 2;
			width = Math.max(width, getSuggestedMinimumWidth());
			if (widthMode == MeasureSpec.AT_MOST) {
				width = Math.min(width, widthSize);
			}
		}

		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			// E.g. 5 items of 120 px give 600 px plus padding.
			height = visibleItems * itemHeight + getPaddingTop() + getPaddingBottom();
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		// Centre of the padded area, e.g. width 300 with left padding 20 and right 0 gives 160.
		float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
		float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;

		// 中间两条分割线
		float top = centerY - itemHeight / 2f;
		float bottom = centerY + itemHeight / 2f;
		// The lines span the full width and ignore padding.
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);

		if (count == 0) {
			return;
		}
		int half = visibleItems / 2;
		// Non-cyclic with currentItem 0 and half 2: rows -2 and -1 are skipped, leaving the top
		// two rows empty.
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= count) {
				if (!cyclic) {
					continue;
				}
				// E.g. cyclic with count 3, index -2 wraps to 1.
				index = ((index % count) + count) % count;
			}
			Paint paint = i == 0 ? centerPaint : itemPaint;
			// 文字在该项内竖直居中
			float baseline = centerY + i * itemHeight - (paint.ascent() + paint.descent()) / 2f;
			canvas.drawText(adapter.getItem(index), centerX, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null) {
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				if (getParent() != null) {
					// Stops a scrolling parent from taking over the drag; the request is withdrawn
					// on up or cancel.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// 手指每移动一项的高度，当前项变化一次：上移为下一项
				float y = event.getY();
				// E.g. itemHeight 120 and a 250 px upward move in one event give two steps
				// forward, and lastY moves 240 px, leaving 10 px. At an end, setCurrentItem clamps
				// but lastY still advances.
				while (lastY - y >= itemHeight) {
					setCurrentItem(currentItem + 1);
					lastY -= itemHeight;
				}
				while (y - lastY >= itemHeight) {
					setCurrentItem(currentItem - 1);
					lastY += itemHeight;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				break;
			default:
				break;
		}
		// Returning true keeps the rest of the gesture coming here.
		return true;
	}
}
