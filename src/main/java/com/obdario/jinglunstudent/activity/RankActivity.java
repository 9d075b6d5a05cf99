/*
 * Shows a two-tab ranking screen. A ViewPager holds the area and grade fragments, and a radio
 * group both follows and drives it. The title bar's back icon finishes the activity.
 */
package com.obdario.jinglunstudent.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.fragment.RankAreaFragment;
import com.obdario.jinglunstudent.fragment.RankGradeFragment;

/**
 * 排行榜：地区、年级两个标签
 */
public class RankActivity extends FragmentActivity {
	private ViewPager pager;
	/**
	 * Button ids in page order, matched to fragments by index when a swipe checks a button.
	 */
	private int[] tabIds = { R.id.area_rb, R.id.grade_rb };
	/**
	 * Created with the activity and returned as they are by getItem.
	 */
	private Fragment[] fragments = { new RankAreaFragment(), new RankGradeFragment() };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rank);
		((TextView) findViewById(R.id.public_tv_title)).setText("排行榜");
		findViewById(R.id.public_iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		pager = (ViewPager) findViewById(R.id.viewpager_rank);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments[position];
			}

			@Override
			public int getCount() {
				return fragments.length;
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				((RadioButton) findViewById(tabIds[position])).setChecked(true);
			}
		});
		((RadioGroup) findViewById(R.id.rg)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked id other than the grade button, the area button included, selects
				// page 0.
				pager.setCurrentItem(checkedId == R.id.grade_rb ? 1 : 0);
			}
		});
	}
}
