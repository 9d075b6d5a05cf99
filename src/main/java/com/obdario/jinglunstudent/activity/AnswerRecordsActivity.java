/*
 * Shows the answer-record screen: once the layout is set, it builds a line chart from fixed
 * weekday labels and fixed scores and adds it to the layout's container. initView must run before
 * initLineChart, because initLineChart adds the chart to lineChartLayout, which would still be
 * null otherwise.
 */
package com.obdario.jinglunstudent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.base.BaseActivity;
import com.obdario.jinglunstudent.view.LineChartView;

// 答题记录
public class AnswerRecordsActivity extends BaseActivity {

	private LinearLayout lineChartLayout;
	private LineChartView lc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer_records);
		initView();
		initLineChart();
	}

	private void initView() {
		lineChartLayout = (LinearLayout) findViewById(R.id.ll);
	}

	// 初始化折线图
	private void initLineChart() {
		initTitle("答题记录");
		// These fixed values give the chart a 0 to 160 range with a span of 20 and one score for
		// each weekday label. The two arrays are paired by index, so Sunday ("日") gets 69.
		int Y_value_span = 20;
		float Ymax = 160;
		float Ymin = 0;
		String[] X_values = { "日", "一", "二", "三", "四", "五", "六" };
		float[] Y_values = { 69, 88, 138, 120, 77, 105, 133 };
		lc = new LineChartView(this, Y_values, X_values, Ymax, Ymin,
				Y_value_span);
		lc.setValueOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}

		});
		lineChartLayout.addView(lc);
	}
}
