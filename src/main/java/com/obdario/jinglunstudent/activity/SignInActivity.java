/*
 * Shows today's date and weekday, and turns the sign-in label into its pressed look when tapped.
 * Both values are read once, when the screen is set up. Tapping does not send or save anything; it
 * only changes how the label looks.
 */
package com.obdario.jinglunstudent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 签到页面
 */
public class SignInActivity extends BaseActivity implements View.OnClickListener {
	private TextView dateTV;
	private TextView weekTV;
	private TextView signState;
	private String currentDate = "";
	private int year, month, day;
	private int year_c, month_c, day_c;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_in);
		findView();
	}

	private void findView() {
		initTitle("签到");
		dateTV = (TextView) findViewById(R.id.sign_date);
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The zero-padded "yyyy-MM-dd" text is split on dashes and parsed, so a month written as
		// "03" becomes the int 3 before it is shown.
		currentDate = sdf.format(date);
		year = Integer.parseInt(currentDate.split("-")[0]);
		month = Integer.parseInt(currentDate.split("-")[1]);
		day = Integer.parseInt(currentDate.split("-")[2]);
		year_c = year;
		month_c = month;
		day_c = day;
		dateTV.setText(year_c + "年" + month_c + "月" + day_c + "日");
		weekTV = (TextView) findViewById(R.id.sign_week);
		// 获取今天是星期几
		int week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so case 1 maps to "日" and
		// case 7 maps to "六".
		switch (week) {
		case 1:
			weekTV.setText("日");
			break;
		case 2:
			weekTV.setText("一");
			break;
		case 3:
			weekTV.setText("二");
			break;
		case 4:
			weekTV.setText("三");
			break;
		case 5:
			weekTV.setText("四");
			break;
		case 6:
			weekTV.setText("五");
			break;

		case 7:
			weekTV.setText("六");
			break;
		}

		signState = (TextView) findViewById(R.id.sign_state);
		// Makes the label focusable, and registers this activity as its click listener.
		signState.setFocusable(true);
		signState.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.public_iv_back:
			finish();
			break;
		// 签到
		case R.id.sign_state:
				signState.setText("\ufffd\ufffd\u01e9\ufffd\ufffd");
				// Tapping greys the text and switches the background to the pressed drawable.
				// Nothing stops the label from being tapped again.
				signState.setTextColor(getResources().getColor(R.color.gray));
				signState.setBackgroundResource(R.drawable.sign_pressed_bg);

			break;

		}
	}
}
