/*
 * Shows the latest-paper screen, whose start button opens LatestPaperActivity. findViews runs once
 * in onCreate, after setContentView, so the title can be set and the button found and wired.
 */
package com.obdario.jinglunstudent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.base.BaseActivity;

public class LatestAnswerSheetActivity extends BaseActivity{
	private Button startExam;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_latestpapers_answersheet);
		this.findViews();
	}
	
	private void findViews() {
		this.initTitle("最新试卷");
		startExam = (Button) this.findViewById(R.id.bn_startexam);
		startExam.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(LatestAnswerSheetActivity.this,LatestPaperActivity.class);
				startActivity(intent);
			}
		});
	}
}
