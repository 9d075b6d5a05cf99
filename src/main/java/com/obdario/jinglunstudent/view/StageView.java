/*
 * Draws a round stage button with a white rim, a centred label and a row of up to three stars.
 * setData fixes the square size and the label, and setStarNum sets the star count; each requests a
 * redraw. onDraw derives every radius, font size and offset from the shorter side of the view,
 * falling back to size before layout. One Path is reused for every star.
 */
package com.obdario.jinglunstudent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import com.obdario.jinglunstudent.R;

/**
 * 闯关地图上的圆形关卡按钮：圆内居中显示关卡号，下方显示 0~3 颗星。
 */
public class StageView extends View {
	/**
	 * Fully opaque star fill colour in ARGB form.
	 */
	private static final int STAR_COLOR = 0xFFFFD700;

	private int size;
	private String text = "";
	private int starNum;

	private Paint fillPaint;
	private Paint borderPaint;
	private Paint textPaint;
	private Paint starPaint;
	private Path starPath = new Path();

	public StageView(Context context) {
		super(context);
		// Lets the view take taps and show a pressed state before any listener is attached.
		setClickable(true);
		float density = getResources().getDisplayMetrics().density;

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(getResources().getColor(R.color.stage_button));

		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2 * density);
		borderPaint.setColor(Color.WHITE);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setFakeBoldText(true);
		textPaint.setTextAlign(Paint.Align.CENTER);

		starPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		starPaint.setStyle(Paint.Style.FILL);
		starPaint.setColor(STAR_COLOR);
	}

	/** size：按钮宽高（像素）；text：关卡号 */
	public void setData(int size, String text) {
		this.size = size;
		// A null label becomes empty, so drawText and the content description always get a string.
		this.text = text == null ? "" : text;
		setContentDescription(this.text);
		// requestLayout is needed because size drives onMeasure; invalidate alone would keep the
		// old dimensions.
		requestLayout();
		invalidate();
	}

	/** 星星数量 0~3 */
	public void setStarNum(int starNum) {
		// Clamped into 0..3, e.g. 5 becomes 3 and -1 becomes 0.
		this.starNum = Math.max(0, Math.min(3, starNum));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A positive size always gives a square of that size, whatever the parent asks; zero falls
		// back to default measuring.
		if (size > 0) {
			setMeasuredDimension(size, size);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float d = Math.min(getWidth(), getHeight());
		if (d <= 0) {
			d = size;
		}
		if (d <= 0) {
			return;
		}
		float cx = getWidth() > 0 ? getWidth() / 2f : d / 2f;
		float cy = getHeight() > 0 ? getHeight() / 2f : d / 2f;
		float border = borderPaint.getStrokeWidth();
		// The rim stroke straddles the circle line, so subtracting its full width keeps it inside
		// the view: d = 120 with a 4 px border gives radius 56, and the rim reaches 58.
		float radius = d / 2f - border;

		// 圆和白边
		canvas.drawCircle(cx, cy, radius, fillPaint);
		canvas.drawCircle(cx, cy, radius, borderPaint);

		// 关卡号，略偏上给星星留位置
		textPaint.setTextSize(d / 3f);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		float textCenterY = cy - radius * 0.1f;
		// Ascent is negative and descent positive, so subtracting half their sum moves the
		// baseline down until the glyph box is centred on textCenterY.
		float baseline = textCenterY - (fm.ascent + fm.descent) / 2f;
		canvas.drawText(text, cx, baseline, textPaint);

		// 星星一行，位于圆的下部
		if (starNum > 0) {
			float starR = radius * 0.14f;
			float gap = starR * 2.2f;
			float starY = cy + radius * 0.55f;
			// Centres the row on cx: three stars sit at cx - gap, cx and cx + gap; a single star
			// sits at cx.
			float startX = cx - gap * (starNum - 1) / 2f;
			for (int i = 0; i < starNum; i++) {
				drawStar(canvas, startX + gap * i, starY, starR);
			}
		}
	}

	// 五角星：外顶点与内顶点交替，共 10 个点
	private void drawStar(Canvas canvas, float cx, float cy, float outerR) {
		float innerR = outerR * 0.4f;
		starPath.reset();
		for (int i = 0; i < 10; i++) {
			// Starting at -90 degrees puts the first outer tip straight up; ten 36-degree steps
			// give five tips 72 degrees apart.
			double angle = Math.toRadians(-90 + 36 * i);
			float r = (i % 2 == 0) ? outerR : innerR;
			float x = cx + (float) (r * Math.cos(angle));
			float y = cy + (float) (r * Math.sin(angle));
			if (i == 0) {
				starPath.moveTo(x, y);
			} else {
				starPath.lineTo(x, y);
			}
		}
		starPath.close();
		canvas.drawPath(starPath, starPaint);
	}
}
