/*
 * Lists six recent exam papers, each pairing a title with a cover image, and opens the
 * answer-sheet screen when a row is tapped. The list and its tap handler are set up once, when the
 * screen is created.
 */
package com.obdario.jinglunstudent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.adapter.LatestPaperAdapter;
import com.obdario.jinglunstudent.base.BaseActivity;

public class LatestPaperActivity extends BaseActivity{
	private ListView listView=null;
	private LatestPaperAdapter adapter=null;
	/**
	 * Paired by index with imgId, so both arrays must keep the same length and order for each
	 * title to sit next to its image.
	 */
	private String[] name={"1月试卷","12月试卷","11月试卷","10月试卷","9月试卷","8月试卷"};
	private int[] imgId={R.drawable.shijuan1,R.drawable.shijuan2,R.drawable.shijuan3,R.drawable.shijuan4,R.drawable.shijuan5,R.drawable.shijuan6};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_latestpapers);
		findViews();
		
	}
	private void findViews(){
		initTitle("最新试卷");
		listView=(ListView) findViewById(R.id.latestpaper_listview);
		adapter=new LatestPaperAdapter(this, name, imgId);
		listView.setAdapter(adapter);
		// Every row opens the same answer-sheet screen, because neither the position nor the id is
		// passed on in the intent.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				startActivity(new Intent(LatestPaperActivity.this, LatestAnswerSheetActivity.class));
			}
		});
	}
}
