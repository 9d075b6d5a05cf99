/*
 * Draws one rounded stroke through points given as two parallel integer lists, smoothing each
 * corner with a quadratic curve. setData stores the lists and asks for a redraw. onDraw rebuilds
 * the one shared Path from scratch on every pass, so the lists can be swapped between draws.
 */
package com.obdario.jinglunstudent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.obdario.jinglunstudent.R;

import java.util.ArrayList;

/**
 * 闯关地图上的道路：按顺序经过各点的平滑曲线。
 * 点 i 的坐标为 (xRawData[i], yRawData[i])，单位是本 View 的像素。
 */
public class LineGraphicView extends View {
	private ArrayList<Integer> yRawData;
	private ArrayList<Integer> xRawData;
	private Paint paint;
	private Path path = new Path();

	public LineGraphicView(Context context) {
		super(context);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		// Six density-independent pixels turned into real pixels, e.g. 18 px at density 3.
		paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
		paint.setColor(getResources().getColor(R.color.stage_button));
	}

	public void setData(ArrayList<Integer> yRawData, ArrayList<Integer> xRawData) {
		this.yRawData = yRawData;
		this.xRawData = xRawData;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (yRawData == null || xRawData == null) {
			return;
		}
		// Entries past the end of the shorter list are ignored; with fewer than two usable points
		// nothing is drawn.
		int n = Math.min(yRawData.size(), xRawData.size());
		if (n < 2) {
			return;
		}
		path.reset();
		path.moveTo(xRawData.get(0), yRawData.get(0));
		// 以相邻两点的中点为端点、中间的点为控制点画二次贝塞尔曲线
		for (int i = 1; i < n - 1; i++) {
			float cx = xRawData.get(i);
			float cy = yRawData.get(i);
			float mx = (cx + xRawData.get(i + 1)) / 2f;
			float my = (cy + yRawData.get(i + 1)) / 2f;
			// For points A, B, C the loop runs once: from A it curves through control B to the
			// midpoint of B and C, and the straight segment below finishes at C.
			path.quadTo(cx, cy, mx, my);
		}
		// With exactly two points the loop does not run and the path is one straight line.
		path.lineTo(xRawData.get(n - 1), yRawData.get(n - 1));
		canvas.drawPath(path, paint);
	}
}
