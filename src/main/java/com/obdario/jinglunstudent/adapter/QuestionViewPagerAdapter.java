/*
 * Serves a fixed list of prebuilt GridView pages to a ViewPager. Each page is added to the
 * container when shown and removed when the pager drops it, and the view itself is the key object.
 */
package com.obdario.jinglunstudent.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * 题号分页：每页一个 GridView
 */
public class QuestionViewPagerAdapter extends PagerAdapter {
	private Context mContext;
	private ArrayList<GridView> pages;

	public QuestionViewPagerAdapter(Context context, ArrayList<GridView> pages) {
		mContext = context;
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		// Returning the same view lets isViewFromObject match it by identity.
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
