/*
 * Shows a menu with two entries that both open ErrorquestionBankActivity with a boolean "type"
 * extra. The entry with false lists wrong answers, and the one with true lists favorites.
 */
package com.obdario.jinglunstudent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.base.BaseActivity;

// 错题收藏
public class ErrorBankActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_error_bank);
		initView();
		findViews();
	}
	
	private void initView() {
		initTitle("错题收藏");
	}

	private void findViews() {
		findViewById(R.id.cuotiiku).setOnClickListener(this);
		findViewById(R.id.shoucangtiku).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cuotiiku:
			Intent intent = new Intent(this, ErrorquestionBankActivity.class);
			// ErrorquestionBankActivity reads "type" with a default of false, so this entry and a
			// missing extra both load wrong answers.
			intent.putExtra("type", false);
			startActivity(intent);
			break;
		case R.id.shoucangtiku:
			Intent intent1 = new Intent(this, ErrorquestionBankActivity.class);
			intent1.putExtra("type", true);
			startActivity(intent1);
			break;

		default:
			break;
		}
	}
}
