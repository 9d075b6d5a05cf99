/*
 * Draws a line chart from the values given to its constructor: axes, Y ticks, X labels, a
 * polyline, and a dot with its number at each point. xAt centres each point in one of several
 * equal columns. yAt maps a value linearly from yMin at the bottom of the plot area to yMax at the
 * top. onTouchEvent reuses both mappers to find whether a tap hit a point.
 */
package com.obdario.jinglunstudent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.obdario.jinglunstudent.R;

/**
 * 简单折线图：Y 轴从 yMin 到 yMax 每 ySpan 一个刻度，X 轴标签等距排列，
 * 每个数值画一个圆点并在上方写出数值。点击圆点附近时回调监听器。
 */
public class LineChartView extends View {
	private float[] yValues;
	private String[] xValues;
	private float yMax;
	private float yMin;
	private int ySpan;

	private View.OnClickListener valueListener;

	private float density;
	private Paint axisPaint;
	private Paint labelPaint;
	private Paint linePaint;
	private Paint dotPaint;
	private Paint valuePaint;
	private Path linePath = new Path();

	public LineChartView(Context context, float[] yValues, String[] xValues,
			float yMax, float yMin, int ySpan) {
		super(context);
		// Null arrays become empty, so the loops and columns() below need no null checks.
		this.yValues = yValues == null ? new float[0] : yValues;
		this.xValues = xValues == null ? new String[0] : xValues;
		this.yMax = yMax;
		this.yMin = yMin;
		this.ySpan = ySpan;

		density = getResources().getDisplayMetrics().density;
		int blue = getResources().getColor(R.color.blue);

		axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		axisPaint.setColor(getResources().getColor(R.color.gray));
		axisPaint.setStrokeWidth(1 * density);

		labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setColor(getResources().getColor(R.color.text_color_black));
		labelPaint.setTextSize(12 * density);

		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(blue);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2 * density);
		linePaint.setStrokeJoin(Paint.Join.ROUND);

		dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dotPaint.setColor(blue);
		dotPaint.setStyle(Paint.Style.FILL);

		valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		valuePaint.setColor(blue);
		valuePaint.setTextSize(12 * density);
		valuePaint.setTextAlign(Paint.Align.CENTER);
	}

	/** 点击某个数值圆点时回调 onClick(this) */
	public void setValueOnClickListener(View.OnClickListener listener) {
		this.valueListener = listener;
	}

	// 绘图区边距（给标签留位置）
	private float left() { return 40 * density; }
	private float top() { return 30 * density; }
	/**
	 * Depends on getWidth and getHeight, so it is meaningful only after layout; onDraw stops early
	 * when the plot area has no room.
	 */
	private float right() { return getWidth() - 20 * density; }
	private float bottom() { return getHeight() - 30 * density; }

	// X 方向的格数：取数值和标签中较多的一个
	private int columns() {
		// At least 1, so xAt never divides by zero; for example, 5 values with 3 labels give 5
		// columns.
		return Math.max(1, Math.max(yValues.length, xValues.length));
	}

	private float xAt(int i) {
		// With left 40, right 340 and 3 columns, index 0 lands at 90 and index 2 lands at 290.
		return left() + (right() - left()) * (i + 0.5f) / columns();
	}

	private float yAt(float value) {
		float range = yMax - yMin;
		// A flat range would divide by zero, so every value is drawn on the bottom line instead.
		if (range == 0) {
			return bottom();
		}
		// With yMin 0, yMax 100, bottom 500 and top 100, the value 25 gives 500 - 0.25 * 400 =
		// 400.
		return bottom() - (value - yMin) / range * (bottom() - top());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// With no width limit from the parent, the screen width is used.
		if (widthMode == MeasureSpec.UNSPECIFIED) {
			width = getResources().getDisplayMetrics().widthPixels;
		}
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// The default of 300 dp is used as-is when unconstrained, replaced when the size is exact,
		// and capped when an upper limit is given.
		int height = (int) (300 * density);
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(height, heightSize);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float l = left(), t = top(), r = right(), b = bottom();
		if (r <= l || b <= t) {
			return;
		}

		// 坐标轴
		canvas.drawLine(l, t, l, b, axisPaint);
		canvas.drawLine(l, b, r, b, axisPaint);

		// Y 轴刻度和标签
		Paint.FontMetrics fm = labelPaint.getFontMetrics();
		// Negative half the text height; subtracting it from a tick's y centres the label
		// vertically on the tick.
		float textHalf = (fm.ascent + fm.descent) / 2f;
		labelPaint.setTextAlign(Paint.Align.RIGHT);
		if (ySpan > 0 && yMax > yMin) {
			// The epsilon keeps the last tick when float steps overshoot slightly; 0 to 100 by 20
			// draws 0, 20, 40, 60, 80 and 100.
			for (float v = yMin; v <= yMax + 0.0001f; v += ySpan) {
				float y = yAt(v);
				canvas.drawLine(l, y, l + 4 * density, y, axisPaint);
				canvas.drawText(format(v), l - 6 * density, y - textHalf, labelPaint);
			}
		} else {
			// Without a usable step or range, only the two end labels are drawn.
			canvas.drawText(format(yMin), l - 6 * density, yAt(yMin) - textHalf, labelPaint);
			canvas.drawText(format(yMax), l - 6 * density, yAt(yMax) - textHalf, labelPaint);
		}

		// X 轴标签
		labelPaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < xValues.length; i++) {
			float x = xAt(i);
			canvas.drawLine(x, b, x, b - 4 * density, axisPaint);
			if (xValues[i] != null) {
				// The ascent is negative, so subtracting it puts the top of the label 8 dp below
				// the axis.
				canvas.drawText(xValues[i], x, b + 8 * density - fm.ascent, labelPaint);
			}
		}

		if (yValues.length == 0) {
			return;
		}

		// 折线
		linePath.reset();
		for (int i = 0; i < yValues.length; i++) {
			float x = xAt(i);
			float y = yAt(yValues[i]);
			if (i == 0) {
				linePath.moveTo(x, y);
			} else {
				linePath.lineTo(x, y);
			}
		}
		canvas.drawPath(linePath, linePaint);

		// 圆点和数值
		for (int i = 0; i < yValues.length; i++) {
			float x = xAt(i);
			float y = yAt(yValues[i]);
			canvas.drawCircle(x, y, 4 * density, dotPaint);
			canvas.drawText(format(yValues[i]), x, y - 8 * density, valuePaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Claiming DOWN is what lets this view receive the later UP.
			return true;
		case MotionEvent.ACTION_UP:
			// A tap counts when it ends within 20 dp of a point's centre; the first match calls
			// the listener with this view and the loop stops.
			float touchRange = 20 * density;
			for (int i = 0; i < yValues.length; i++) {
				float dx = event.getX() - xAt(i);
				float dy = event.getY() - yAt(yValues[i]);
				if (dx * dx + dy * dy <= touchRange * touchRange) {
					if (valueListener != null) {
						valueListener.onClick(this);
					}
					break;
				}
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	// 整数不带小数点
	private static String format(float v) {
		// Example: 80.0 prints as "80" and 82.5 prints as "82.5".
		if (v == (int) v) {
			return String.valueOf((int) v);
		}
		return String.valueOf(v);
	}
}
